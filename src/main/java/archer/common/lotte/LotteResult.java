package archer.common.lotte;

import com.google.gson.Gson;
import com.telrorix.testdex.InputValidator;

import java.util.Calendar;
import java.util.Date;

/**
 * Holds one draw's prizes by tier. Setters store prize arrays as passed, not copied, so later
 * changes to those arrays show through here.
 */
public class LotteResult implements ILotteResult {

	/**
	 * @see ILotteResult#getDate()
	 */
	@Override
	public Date getDate() {
		return date;
	}

	/**
	 * @see ILotteResult#setDate(Date)
	 */
	@Override
	public void setDate(Date date) {
		this.date = date;
	}
	@Override
	public int getCityId() {
		return cityId;
	}

	/**
	 * Xây dựng một khóa từ ngày và ID tỉnh
	 * 
	 * @param date
	 *            ngày
	 * @param cityId
	 *            ID tỉnh
	 * @return khóa
	 */
	public static int buildKey(Date date, int cityId) {

		Calendar cal = Calendar.getInstance();
		cal.setTime(date);

		// Year, day of year and city ID each keep their own digits: day 10 of 2014 for city 49
		// gives 2014010049.
		return (cal.get(Calendar.YEAR) * 1000 + cal.get(Calendar.DAY_OF_YEAR)) * 1000 + cityId;
	}

	/**
	 * @see ILotteResult#setCity(int)
	 */
	@Override
	public void setCity(int cityId) {
		this.cityId = cityId;
	}

	/**
	 * @see ILotteResult#getSpecialPrize()
	 */
	@Override
	public String getSpecialPrize() {
		return this.specialPrize;
	}

	/**
	 * @see ILotteResult#setSpecialPrize(String)
	 */
	@Override
	public void setSpecialPrize(String prize) {
		this.specialPrize = prize;
	}

	/**
	 * @see ILotteResult#getFirstPrize()
	 */
	@Override
	public String getFirstPrize() {
		return this.firstPrize;
	}

	/**
	 * @see ILotteResult#setFirstPrize(String)
	 */
	@Override
	public void setFirstPrize(String prize) {
		this.firstPrize = prize;
	}

	/**
	 * @see ILotteResult#getSecondPrizes()
	 */
	@Override
	public String[] getSecondPrizes() {

		return this.secondPrizes;
	}

	/**
	 * @see ILotteResult#setSecondPrizes(String...)
	 */
	@Override
	public void setSecondPrizes(String... prizes) {

		this.secondPrizes = prizes;
	}

	/**
	 * @see ILotteResult#getThirdPrizes()
	 */
	@Override
	public String[] getThirdPrizes() {
		return this.thirdPrizes;
	}

	/**
	 * @see ILotteResult#setThirdPrizes(String...)
	 */
	@Override
	public void setThirdPrizes(String... prizes) {

		this.thirdPrizes = prizes;
	}

	/**
	 * @see ILotteResult#getFourthPrizes()
	 */
	@Override
	public String[] getFourthPrizes() {
		return this.fourthPrizes;
	}

	/**
	 * @see ILotteResult#setFourthPrizes(String...)
	 */
	@Override
	public void setFourthPrizes(String... prizes) {
		this.fourthPrizes = prizes;
	}

	/**
	 * @see ILotteResult#getFifthPrizes()
	 */
	@Override
	public String[] getFifthPrizes() {
		return this.fifthPrizes;
	}

	/**
	 * @see ILotteResult#setFifthPrizes(String...)
	 */
	@Override
	public void setFifthPrizes(String... prizes) {
		this.fifthPrizes = prizes;
	}

	/**
	 * @see ILotteResult#getSixthPrizes()
	 */
	@Override
	public String[] getSixthPrizes() {
		return this.sixthPrizes;
	}

	/**
	 * @see ILotteResult#setSixthPrizes(String...)
	 */
	@Override
	public void setSixthPrizes(String... prizes) {
		this.sixthPrizes = prizes;
	}

	/**
	 * @see ILotteResult#getSeventhPrizes()
	 */
	@Override
	public String[] getSeventhPrizes() {
		return this.seventhPrizes;
	}

	/**
	 * @see ILotteResult#setSeventhPrizes(String...)
	 */
	@Override
	public void setSeventhPrizes(String... prizes) {
		this.seventhPrizes = prizes;
	}

	/**
	 * date and cityId stay unset until setDate and setCity are called, and parseLotte never sets
	 * them.
	 */
	private Date date;
	private int cityId;

	private String specialPrize;
	private String firstPrize;
	private String secondPrizes[];
	private String thirdPrizes[];
	private String fourthPrizes[];
	private String fifthPrizes[];
	private String sixthPrizes[];
	private String seventhPrizes[];
	/**
	 * Only LocalLotteResult fills eighthPrizes, so national results keep it null.
	 */
	private String eighthPrizes[];

	/**
	 * The base layout does nothing. LocalLotteResult takes 18 numbers and NationalLotteResult
	 * takes 27.
	 */
	public void setNumbers(String... prizes) {
	}
	
	@Override
	public String[] getEighthPrizes() {
		return eighthPrizes;
	}

	@Override
	public void setEighthPrizes(String... prizes) {
		this.eighthPrizes = prizes;
	}

	@Override
	public boolean isCompleted() {
		// A result is complete only when the special prize is non-null, at least 5 characters long
		// and accepted by InputValidator. Other tiers are not checked.
		String sPrize = this.getSpecialPrize();
		if (sPrize != null) {
			if (sPrize.length() < 5) {
				return false;
			} else if (InputValidator.isValid(sPrize)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Nulls each prize that InputValidator rejects. Arrays are changed in place, so the array
	 * passed to a setter also sees the nulls. Null arrays are skipped.
	 */
	public void optimizeSize() {
		/*
		 * Optimize the size of the object by setting each prize of lotte to
		 * null, if it can not be parsed
		 */

		if (this.specialPrize != null && !InputValidator.isValid(this.specialPrize)) {
			this.specialPrize = null;
		}

		if (this.firstPrize != null && !InputValidator.isValid(this.firstPrize)) {
			this.firstPrize = null;
		}

		if (this.secondPrizes != null) {
			for (int i = 0; i < this.secondPrizes.length; i++) {
				if (!InputValidator.isValid(this.secondPrizes[i])) {
					this.secondPrizes[i] = null;
				}
			}
		}

		if (this.thirdPrizes != null) {
			for (int i = 0; i < this.thirdPrizes.length; i++) {
				if (!InputValidator.isValid(this.thirdPrizes[i])) {
					this.thirdPrizes[i] = null;
				}
			}
		}

		if (this.fourthPrizes != null) {
			for (int i = 0; i < this.fourthPrizes.length; i++) {
				if (!InputValidator.isValid(this.fourthPrizes[i])) {
					this.fourthPrizes[i] = null;
				}
			}
		}

		if (this.fifthPrizes != null) {
			for (int i = 0; i < this.fifthPrizes.length; i++) {
				if (!InputValidator.isValid(this.fifthPrizes[i])) {
					this.fifthPrizes[i] = null;
				}
			}
		}

		if (this.sixthPrizes != null) {
			for (int i = 0; i < this.sixthPrizes.length; i++) {
				if (!InputValidator.isValid(this.sixthPrizes[i])) {
					this.sixthPrizes[i] = null;
				}
			}
		}

		if (this.seventhPrizes != null) {
			for (int i = 0; i < this.seventhPrizes.length; i++) {
				if (!InputValidator.isValid(this.seventhPrizes[i])) {
					this.seventhPrizes[i] = null;
				}
			}
		}
		
		if (this.eighthPrizes != null) {
			for (int i = 0; i < this.eighthPrizes.length; i++) {
				if (!InputValidator.isValid(this.eighthPrizes[i])) {
					this.eighthPrizes[i] = null;
				}
			}
		}

	}

	/**
	 * Null or empty input returns null without parsing. Parsing targets LotteResult.class, so the
	 * subclass that toStringObject wrote is not asked for.
	 */
	public static ILotteResult toObjectImpl(String json) {

		if (json == null || json.length() == 0) {
			return null;
		}

		/* parses the json string */
		return new Gson().fromJson(json, LotteResult.class);
	}

	@Override
	public String toStringObject() {
		// Gson writes the runtime class, so Local and National results are written with their own
		// type's fields.
		return new Gson().toJson(this);
	}

}
