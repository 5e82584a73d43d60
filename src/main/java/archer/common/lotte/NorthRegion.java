package archer.common.lotte;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NorthRegion extends BaseRegion {

	/**
	 * Constructor
	 * 
	 * @param id
	 *            ID
	 * @param name
	 *            Ten
	 * @param dates
	 *            Cac ngay ma tinh do quay so
	 */
	public NorthRegion(int id, String name, Integer... dates) {
		super(id, name, dates);
	}

	/**
	 * @see IRegion#getPattern()
	 */
	@Override
	public String getPattern() {
		// Gives 27 groups, 1 + 1 + 2 + 6 + 4 + 6 + 3 + 4, in the slot order NationalLotteResult
		// reads. There is no G8 label.
		return "B: (\\d{5}).*?" + // G. DB
				"G1: (\\d{5}).*?" + // G1
				"G2: (\\d{5}) - (\\d{5}).*?" + // G2
				"G3: (\\d{5}) - (\\d{5}) - (\\d{5}) - (\\d{5}) - (\\d{5}) - (\\d{5}).*?" + // G3
				"G4: (\\d{4}) - (\\d{4}) - (\\d{4}) - (\\d{4}).*?" + // G4
				"G5: (\\d{4}) - (\\d{4}) - (\\d{4}) - (\\d{4}) - (\\d{4}) - (\\d{4}).*?" + // G5
				"G6: (\\d{3}) - (\\d{3}) - (\\d{3}).*?" + // G6
				"G7: (\\d{2}) - (\\d{2}) - (\\d{2}) - (\\d{2})"; // G7
	}

	/**
	 * @see BaseRegion#getNumbers(String)
	 */
	@Override
	public String[] getNumbers(String html) {
		if (html == null || html.trim() == "") {
			return null;
		}

		// DOTALL lets each reluctant .*? cross line breaks to reach the nearest next label. find()
		// takes the first match anywhere in the page.
		Pattern pattern = Pattern.compile(this.getPattern(), Pattern.DOTALL);
		Matcher matcher = pattern.matcher(html);

		if (!matcher.find()) {
			return null;
		}

		String[] prizes = new String[27];
		for (int i = 1; i <= 27; i++) {
			prizes[i - 1] = matcher.group(i);
		}
		return prizes;

	}
}
