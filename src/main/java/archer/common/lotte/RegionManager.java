/*
 * Keeps one shared list of every province the lottery code knows, each built with its region type,
 * numeric id and drawing weekdays, and answers lookups by date or id. getInstance builds the list
 * on first call, getSupportedCities(Date) filters it through each region's isSupported, and
 * getRegion scans it for an id. The region type chosen here decides which prize pattern and result
 * class parsing uses for that province.
 */
package archer.common.lotte;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RegionManager {

	/** ID cua ha noi (mien Bac) */
	public static final int CAPITAL_ID = 0xff;

	/**
	 * getRegion returns the first entry with a given id, so a duplicate id later in this list
	 * would never be found.
	 */
	private List<IRegion> supportedCities;

	/**
	 * Private so callers go through getInstance; each entry's varargs weekdays become that
	 * region's drawing days.
	 */
	private RegionManager() {

		this.supportedCities = new ArrayList<IRegion>();

		this.supportedCities.add(new SouthRegion(49, "An Giang",
				Calendar.THURSDAY));
		this.supportedCities.add(new SouthRegion(29, "Bạc Liêu",
				Calendar.TUESDAY));
		this.supportedCities.add(new SouthRegion(31, "Bến Tre",
				Calendar.TUESDAY));
		this.supportedCities.add(new MiddleRegion(30, "Bình Định",
				Calendar.THURSDAY));
		this.supportedCities.add(new SouthRegion(14, "Bình Dương",
				Calendar.FRIDAY));
		this.supportedCities.add(new SouthRegion(51, "Bình Phước",
				Calendar.SATURDAY));
		this.supportedCities.add(new SouthRegion(22, "Bình Thuận",
				Calendar.THURSDAY));
		this.supportedCities.add(new SouthRegion(26, "Cà Mau",
				Calendar.MONDAY));
		this.supportedCities.add(new SouthRegion(39, "Cần Thơ",
				Calendar.WEDNESDAY));
		this.supportedCities.add(new MiddleRegion(40, "Đắc Nông",
				Calendar.SATURDAY));
		this.supportedCities.add(new MiddleRegion(28, "Daklak",
				Calendar.TUESDAY));
		this.supportedCities.add(new MiddleRegion(11, "Đà Nẵng",
				Calendar.WEDNESDAY, Calendar.SATURDAY));
		this.supportedCities.add(new SouthRegion(33, "Đồng Nai",
				Calendar.WEDNESDAY));
		this.supportedCities.add(new SouthRegion(27, "Đồng Tháp",
				Calendar.MONDAY));
		this.supportedCities.add(new MiddleRegion(41, "Gia Lai",
				Calendar.FRIDAY));
		// Hà Nội is the only NorthRegion and lists all seven weekdays, so it is included for every
		// date.
		this.supportedCities.add(new NorthRegion(CAPITAL_ID, "Hà Nội",
				Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY,
				Calendar.SATURDAY, Calendar.SUNDAY));
		this.supportedCities.add(new SouthRegion(52, "Hậu Giang",
				Calendar.SATURDAY));
		this.supportedCities.add(new SouthRegion(17, "Hồ Chí Minh",
				Calendar.MONDAY, Calendar.SATURDAY));
		this.supportedCities.add(new MiddleRegion(23, "Khánh Hòa",
				Calendar.SUNDAY, Calendar.WEDNESDAY));
		this.supportedCities.add(new SouthRegion(53, "Kiên Giang", 
				Calendar.SUNDAY));
		this.supportedCities.add(new MiddleRegion(42, "Kon Tum",
				Calendar.SUNDAY));
		this.supportedCities.add(new SouthRegion(61, "Long An",
				Calendar.SATURDAY));
		this.supportedCities.add(new MiddleRegion(43, "Ninh Thuận",
				Calendar.FRIDAY));
		this.supportedCities.add(new MiddleRegion(44, "Phú Yên",
				Calendar.MONDAY));
		this.supportedCities.add(new MiddleRegion(45, "Quảng Bình",
				Calendar.THURSDAY));
		this.supportedCities.add(new MiddleRegion(12, "Quảng Nam",
				Calendar.TUESDAY));
		// With no weekdays its list is empty, so isSupported is false for every date and this
		// province is reached only through getSupportedCities() or getRegion.
		this.supportedCities.add(new MiddleRegion(46, "Quảng Ngãi"));
		this.supportedCities.add(new MiddleRegion(47, "Quảng Trị",
				Calendar.THURSDAY));
		this.supportedCities.add(new SouthRegion(38, "Sóc Trăng",
				Calendar.WEDNESDAY));
		this.supportedCities.add(new SouthRegion(55, "Tây Ninh",
				Calendar.THURSDAY));
		this.supportedCities.add(new MiddleRegion(48, "Thừa Thiên Huế",
				Calendar.MONDAY));
		this.supportedCities.add(new SouthRegion(59, "Tiền Giang",
				Calendar.SUNDAY));
		this.supportedCities.add(new SouthRegion(56, "Trà Vinh",
				Calendar.FRIDAY));
		this.supportedCities.add(new SouthRegion(57, "Vĩnh Long",
				Calendar.FRIDAY));
		this.supportedCities.add(new SouthRegion(50, "Vũng Tàu",
				Calendar.TUESDAY));
	}

	/**
	 * Tra ve tat ca cac tinh ho tro do quay so
	 * 
	 * @return Tat ca cac tinh ho tro do quay so
	 */
	public List<IRegion> getSupportedCities() {
		// Returns the internal list itself, so a caller that changes it changes every later
		// lookup.
		return this.supportedCities;
	}

	/**
	 * Tra ve cac tinh quay so vao ngay da cho
	 * 
	 * @param date
	 *            Ngay
	 * @return Cac tinh quay so vao ngay do
	 */
	public List<IRegion> getSupportedCities(Date date) {
		// A fresh list per call, kept in list order; for example a Thursday yields An Giang, Bình
		// Định, Bình Thuận, Hà Nội, Quảng Bình, Quảng Trị and Tây Ninh.
		ArrayList<IRegion> list = new ArrayList<IRegion>();
		for (IRegion region : this.supportedCities) {
			if (region.isSupported(date)) {
				list.add(region);
			}
		}

		return list;
	}

	/** Thi the */
	private static RegionManager instance;

	/**
	 * Tra ve the hien cua {@link RegionManager}
	 * 
	 * @return {@link RegionManager}
	 */
	public static RegionManager getInstance() {
		// Creates the instance on first call; later calls return the same object and the same
		// list.
		if (instance == null) {
			instance = new RegionManager();
		}

		return instance;
	}

	/**
	 * Lay ve tinh theo id
	 * 
	 * @param id
	 * @return
	 */
	public IRegion getRegion(int id) {
		// Linear scan; for example id 255 (CAPITAL_ID) finds Hà Nội, and an id not in the list
		// returns null.
		for (IRegion r : this.supportedCities) {
			if (r.getId() == id) {
				return r;
			}
		}

		return null;
	}
}
