package archer.common.lotte;

/**
 * Lớp hằng được dùng trong kết quả xổ số
 * 
 * 
 */
public class BetLotteConstanst {

	/* kiểu dữ liệu tương ứng với hằng */
	public static final byte GET_MAX_BET_MONEY = 1;
	public static final byte PLACE_BET_LOTTE = 2;
	
	/*list tiền cược max được cho mỗi kiểu cược*/
	public static final int MAX_BETMONEY_LO = 30000000;
	public static final int MAX_BETMONEY_XIEN2 = 10000000;
	public static final int MAX_BETMONEY_XIEN3 = 2000000;
	public static final int MAX_BETMONEY_XIEN4 = 1000000;
	public static final int MAX_BETMONEY_LO3CANG = 3000000;
	public static final int MAX_BETMONEY_DE = 3000000;
	public static final int MAX_BETMONEY_DE3CANG = 250000;
	public static final int MAX_BETMONEY_DEDAU = 10000000;
	/**
	 * MAX_BETMONEY_ARRAYS lists these limits in its own order, not declaration order: DEDAU is at
	 * index 6, DECUOI at 7 and DE3CANG last at 8. Reordering it changes which limit each index
	 * returns.
	 */
	public static final int MAX_BETMONEY_DECUOI = 10000000;
	
	/*mảng MAX_BETMONEY*/
	public static final int[] MAX_BETMONEY_ARRAYS = 
				{MAX_BETMONEY_LO, MAX_BETMONEY_XIEN2, MAX_BETMONEY_XIEN3, MAX_BETMONEY_XIEN4, 
				MAX_BETMONEY_LO3CANG, MAX_BETMONEY_DE, MAX_BETMONEY_DEDAU, MAX_BETMONEY_DECUOI, MAX_BETMONEY_DE3CANG};
}
