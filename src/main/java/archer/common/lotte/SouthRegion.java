/*
 * Reads a South region's results from page text, matching a six-digit special prize and then
 * labels G1 to G8 in order. It returns the 18 captured strings, or null on null input or no match.
 */
package archer.common.lotte;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SouthRegion extends BaseRegion {

	public SouthRegion(int id, String name, Integer... dates) {
		super(id, name, dates);

	}

	@Override
	public String getPattern() {
		return "B: (\\d{6}).*?" + // G. DB
				"G1: (\\d{5}).*?" + "G2: (\\d{5}).*?" + // 2
				"G3: (\\d{5}) - (\\d{5}).*?" + // 2
				"G4: (\\d{5}) - (\\d{5}) - (\\d{5}) - (\\d{5}) - (\\d{5}) - (\\d{5}) - (\\d{5}).*?" // 7
						+ "G5: (\\d{4}).*?" + // 1
						"G6: (\\d{4}) - (\\d{4}) - (\\d{4}).*?" + // 3
						"G7: (\\d{3}).*?" + // 1
						"G8: (\\d{2})";
	}

	@Override
	public String[] getNumbers(String html) {
		if (html == null || html.trim() == "") {
			return null;
		}

		Pattern pattern = Pattern.compile(this.getPattern(), Pattern.DOTALL);
		Matcher matcher = pattern.matcher(html);

		if (!matcher.find()) {
			return null;
		}

		// Group 0 is the whole match, so captures 1 to 18 fill slots 0 to 17.
		String[] prizes = new String[18];
		for (int i = 1; i <= 18; i++) {
			prizes[i - 1] = matcher.group(i);
		}
		return prizes;
	}
}
