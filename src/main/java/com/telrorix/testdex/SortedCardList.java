/*
 * ArrayList of Card2 kept in order by insertSorted, plus static tables shared by every instance:
 * handTypeCount, two int arrays, and getHandName, which turns a hand type number into its
 * Vietnamese name.
 */
package com.telrorix.testdex;

import java.util.ArrayList;

public final class SortedCardList extends ArrayList<Card2> {
    public static int handTypeCount;
    public static int[] handPoints;
    public static int[] handRanks;

    static {
        // Both arrays hold exactly handTypeCount entries, so valid indexes are 0 to 19. The fields
        // are public and non-final, so any class can replace them.
        handTypeCount = 20;
        handPoints = new int[]{2, 3, 3, 4, 5, 4, 7, 8, 6, 3, 3, 3, 3, 3, 3, 3, 12, 12, 20, 20};
        SortedCardList.handRanks = new int[]{0, 1, 1, 1, 2, 1, 4, 5, 3, 1, 1, 1, 1, 1, 1, 1, 9, 9, 17, 17};
    }

    public SortedCardList() {
        super();
    }

    /**
     * Types 1 to 19 each have their own name; 0, 20 and every other value fall back to the
     * default.
     */
    public static String getHandName(int handType) {
        String name;
        switch(handType) {
        case 1: {
            name = "Chì";
            break;
        }
        case 2: {
            name = "Thông";
            break;
        }
        case 3: {
            name = "Tôm";
            break;
        }
        case 4: {
            name = "Lèo";
            break;
        }
        case 5: {
            name = "Bạch Thủ";
            break;
        }
        case 6: {
            name = "Bạch Định";
            break;
        }
        case 7: {
            name = "Tám Đỏ";
            break;
        }
        case 8: {
            name = "Bạch Thủ Chi";
            break;
        }
        case 9: {
            name = "Có chíu";
            break;
        }
        case 10: {
            name = "Thiên Khai";
            break;
        }
        case 11: {
            name = "Ăn Bòn";
            break;
        }
        case 12: {
            name = "Thiên Ù";
            break;
        }
        case 13: {
            name = "Địa Ù";
            break;
        }
        case 14: {
            name = "Chíu Ù";
            break;
        }
        case 15: {
            name = "Ù Bòn";
            break;
        }
        case 16: {
            name = "Thập Thành";
            break;
        }
        case 17: {
            name = "Kính Tứ Chi";
            break;
        }
        case 18: {
            name = "Hoa Rơi Cửa Phật";
            break;
        }
        case 19: {
            name = "Cá Lội Sân Đình";
            break;
        }
        default: {
            name = "Xuông";
        }
        }

        return name;
    }

    /**
     * Keeps the list ordered only if it already was. The card goes before the first entry whose
     * compareWith against its rank and suit is not negative, so it lands ahead of an equal card,
     * and it is appended when every entry compares below it. With results -1, -1, 0 it is inserted
     * at index 2.
     */
    public final void insertSorted(Card2 card) {
        int i = 0;
        while(i < this.size()) {
            if(this.get(i).compareWith(card.rank, card.suit) < 0) {
                ++i;
                continue;
            }

            this.add(i, card);
            return;
        }

        this.add(card);
    }
}
