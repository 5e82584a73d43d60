/*
 * Reads a Middle region's results from page text by matching the labelled prize groups in order,
 * returning the 18 captured strings with the special prize first.
 */
package archer.common.lotte;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MiddleRegion extends BaseRegion {

	public MiddleRegion(int id, String name, Integer... dates) {
		super(id, name, dates);

	}

	@Override
	public String getPattern() {
		// Differs from the South pattern only in taking a five-digit special prize instead of six.
		return "B: (\\d{5}).*?" + // G. DB 5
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

		// DOTALL lets each .*? gap span line breaks, so the labels may sit on separate lines of
		// the page.
		Pattern pattern = Pattern.compile(this.getPattern(), Pattern.DOTALL);
		Matcher matcher = pattern.matcher(html);

		if (!matcher.find()) {
			return null;
		}

		String[] prizes = new String[18];
		for (int i = 1; i <= 18; i++) {
			prizes[i - 1] = matcher.group(i);
		}
		return prizes;
	}
}
