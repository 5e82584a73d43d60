/*
 * Maps an integer move code to a fixed Vietnamese description through one static switch, with no
 * state.
 */
package com.telrorix.testdex;

public final class MoveDescriptions {
    // Returns a description of the move code
    public static String getMoveDescription(int moveCode) {
        // Fallback text returned for every code without a case: 7, 19, 0, negatives and anything
        // above 22.
        String txt = "không xác định";
        switch(moveCode) {
        case 1: {
            txt = "ăn treo tranh";
            break;
        }
        case 2: {
            txt = "chíu được nhưng lại ăn thường";
            break;
        }
        case 3: {
            txt = "lấy cạ có sẵn để ăn cạ";
            break;
        }
        case 4: {
            txt = "ăn cạ chuyển chờ";
            break;
        }
        case 5: {
            txt = "lấy quân trong chắn để ăn cạ";
            break;
        }
        case 6: {
            txt = "bỏ chắn ăn chắn hoặc cạ";
            break;
        }
        case 8: {
            txt = "bỏ cạ ăn cạ";
            break;
        }
        case 9: {
            txt = "bỏ chắn đánh chắn";
            break;
        }
        case 10: {
            txt = "đã đánh cạ rồi lại ăn cạ";
            break;
        }
        case 11: {
            txt = "xé cạ ăn cạ";
            break;
        }
        case 12: {
            txt = "đánh rồi ăn lại đúng cây đó";
            break;
        }
        case 13: {
            txt = "đánh cả 2 cây trong chắn";
            break;
        }
        case 14: {
            txt = "ăn rồi đánh lại đúng cây đó";
            break;
        }
        case 15: {
            txt = "ăn cạ rồi ăn chắn cùng hàng";
            break;
        }
        case 16: {
            txt = "đã ăn cạ rồi lại đánh cạ";
            break;
        }
        case 17: {
            txt = "ăn cạ đánh con cùng hàng";
            break;
        }
        case 18: {
            txt = "ăn lại quân mình trả cửa";
            break;
        }
        case 20: {
            txt = "không tìm thấy quân đánh";
            break;
        }
        case 21: {
            txt = "ăn bài không tạo thành cạ hoặc chắn";
            break;
        }
        case 22: {
            txt = "chờ chi rộng";
            break;
        }
        }

        // Callers always get a non-null string, whatever code they pass.
        return txt;
    }
}
