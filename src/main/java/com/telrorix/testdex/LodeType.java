package com.telrorix.testdex;

//Lớp liệt kê các từ khóa của kiểu cược lô đề với hệ số cược.

public enum LodeType
{
	/**
	 * Declaration order fixes the ordinals, which serve as grid positions and as indexes into
	 * maxBets. Reordering constants shifts both.
	 */
	Lo(3.4f, "Lô"), 
	Xien2(10f, "Xiên 2"), 
	Xien3(40f, "Xiên 3"), 
	Xien4(100f, "Xiên 4"), 
	Lo3Cang(30f, "Lô 3 càng"), 
	De(70f, "Đề"), 
	DeDau(7f, "Đề đầu"), 
	DeCuoi(7f, "Đề cuối"), 
	De3Cang(450f, "Đề 3 càng"), 
	;
	
	/**
	 * rate is the bet multiplier; for example, Lo is 3.4 and De3Cang is 450.
	 */
	public float	rate;
	private String	label;

	private LodeType(float rate, String label)
	{
		this.label = label;
		this.rate = rate;
	}

	@Override
	public final String toString()
	{
		// The label shown in the type grid.
		return label;
	}
}
