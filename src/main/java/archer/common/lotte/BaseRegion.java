/*
 * Holds the id, name and drawing weekdays that every region type shares, and turns page text into
 * a prize result. parseLotte asks the subclass's getNumbers for the captured prize strings, then
 * picks the result class by how many strings came back.
 */
package archer.common.lotte;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public abstract class BaseRegion implements IRegion {

	private int id;
	private String name;

	public BaseRegion(int id, String name, Integer... dates) {

		List<Integer> list = new ArrayList<Integer>();

		for (Integer d : dates) {
			list.add(d.intValue());
		}

		this.supportedDates = list;

		this.id = id;
		this.name = name;

	}

	@Override
	public boolean isSupported(Date date) {

		Calendar cal = Calendar.getInstance();
		cal.setTime(date);

		return supportedDates.contains(cal.get(Calendar.DAY_OF_WEEK));
	}

	private List<Integer> supportedDates;

	@Override
	public int getId() {
		return id;
	}

	@Override
	public String getName() {

		return name;

	}

	@Override
	public String toString() {
		return getName();
	}

	@Override
	public ILotteResult parseLotte(String html) {
		String[] numbers = getNumbers(html);

		if (numbers == null) {
			return null;
		}

		LotteResult lotte = null;
		// Eighteen strings come from the South and Middle patterns; any other count, such as
		// North's 27, goes to NationalLotteResult.
		if (numbers.length == 18) {	// tinh
			lotte = new LocalLotteResult();
		} else {
			lotte = new NationalLotteResult();
		}

		lotte.setNumbers(numbers);
		return lotte;
	}

	protected abstract String[] getNumbers(String html);
}
