package com.telrorix.testdex;

/*
 * Đây là lớp dữ liệu thể hiện Vé dự đoán lô đề
 */
public final class BetTicket
{
	//Các thuộc tính 
	public String	label;
	public String[]	numbers;
	public LodeType	type;
	public long		time;
	public boolean	isWin;
	public int		round;
	public int		bonus;

	//Hàm khởi tạo của kiểu vé dự đoán lô đề đầu tiên.
	
	public BetTicket()
	{
		super();
	}

	//Hàm khởi tạo của kiểu vé dự đoán lô đề thứ 2.
	
	public BetTicket(LodeType type, String label, long time, int session, String[] numbers)
	{
		super();
		this.type = type;
		this.label = label;
		this.time = time;
		this.round = session;
		this.numbers = numbers;
	}

	//Hàm khởi tạo của kiểu vé dự đoán lô đề thứ 3.

	public BetTicket(LodeType type, String label, long time, int session, String[] numbers, int bonus)
	{
		this(type, label, time, session, numbers);
		this.bonus = bonus;
	}

	//Hàm khởi tạo của kiểu vé dự đoán lô đề thứ 4.
	
	public BetTicket(LodeType type, long time, int session, String[] numbers, boolean isWin, int bonus)
	{
		super();
		this.type = type;
		this.time = time;
		this.round = session;
		this.numbers = numbers;
		this.isWin = isWin;
		this.bonus = bonus;
	}
}
