package com.telrorix.testdex;

/**
 * Chắn ù announcements (xướng cước), in the order of BetDialog.optionNames: the ordinal is the
 * option id. toString is the text shown; the ones that can count several (Tôm, Lèo, Chíu, Thiên
 * Khai, Bòn) are a format whose one argument is the count.
 */
public enum BetOption
{
	Xuong("Xuông"), Chi("Chì"), Thong("Thông"), Tom("%s Tôm"), Leo("%s Lèo"), BachThu("Bạch Thủ"),
	BachDinh("Bạch Định"), TamDo("Tám Đỏ"), BachThuChi("Bạch Thủ Chi"), Chiu("%s Chíu"),
	ThienKhai("%s Thiên Khai"), Bon("%s Bòn"), ThienU("Thiên Ù"), DiaU("Địa Ù"), ChiuU("Chíu Ù"),
	UBon("Ù Bòn"), ThapThanh("Thập Thành"), KinhTuChi("Kính Tứ Chi"), HoaRoiCuaPhat("Hoa Rơi Cửa Phật"),
	CaLoiSanDinh("Cá Lội Sân Đình");

	private String	label;

	private BetOption(String label)
	{
		this.label = label;
	}

	@Override
	public final String toString()
	{
		return label;
	}
}
