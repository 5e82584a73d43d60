/*
 * Unit tests of RegionManager's region lookup and per-region text parsing, and of LotteResult's
 * JSON round trip and its day-and-city key; every test goes through the RegionManager singleton.
 */
package archer.common.lotte;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;

/** Reading a draw's text per region, the regions of a day, the result's JSON round trip and its key. */
public class RegionManagerTest {

	/**
	 * Seven prize levels, special through G7, one per line as a label, a colon and numbers joined
	 * by " - "; the x after the special prize is dropped by the parser, as the special-prize
	 * assertion shows.
	 */
	private static final String NORTH = "Kết quả\nĐB: 12345 x\nG1: 23456\nG2: 11111 - 22222\n"
			+ "G3: 30001 - 30002 - 30003 - 30004 - 30005 - 30006\nG4: 4001 - 4002 - 4003 - 4004\n"
			+ "G5: 5001 - 5002 - 5003 - 5004 - 5005 - 5006\nG6: 601 - 602 - 603\nG7: 71 - 72 - 73 - 74";

	/**
	 * Eight levels with a six-digit special prize and an extra G8 line.
	 */
	private static final String SOUTH = "ĐB: 123456\nG1: 10001\nG2: 20002\nG3: 30001 - 30002\n"
			+ "G4: 40001 - 40002 - 40003 - 40004 - 40005 - 40006 - 40007\nG5: 5005\n"
			+ "G6: 6001 - 6002 - 6003\nG7: 707\nG8: 88";

	@Test
	public void northTextGivesTheNationalLayout() {
		ILotteResult r = RegionManager.getInstance().getRegion(RegionManager.CAPITAL_ID).parseLotte(NORTH);
		assertTrue(r instanceof NationalLotteResult);
		assertEquals("12345", r.getSpecialPrize());
		assertArrayEquals(new String[] { "11111", "22222" }, r.getSecondPrizes());
		assertArrayEquals(new String[] { "71", "72", "73", "74" }, r.getSeventhPrizes());
		// The national layout has no eighth level, so its getter gives null rather than an empty
		// array.
		assertNull(r.getEighthPrizes());
		assertTrue(r.isCompleted());
	}

	@Test
	public void southTextGivesTheLocalLayoutWithAnEighthPrize() {
		ILotteResult r = RegionManager.getInstance().getRegion(49).parseLotte(SOUTH);
		assertTrue(r instanceof LocalLotteResult);
		assertEquals("123456", r.getSpecialPrize());
		assertEquals(7, r.getFourthPrizes().length);
		assertArrayEquals(new String[] { "88" }, r.getEighthPrizes());
		// The middle pattern wants a 5-digit special prize, so it reads nothing of this text.
		assertNull(RegionManager.getInstance().getRegion(11).parseLotte(NORTH));
		// Text holding only a G1 line parses to null.
		assertNull(RegionManager.getInstance().getRegion(49).parseLotte("G1: 1"));
	}

	@Test
	public void aDayListsOnlyTheRegionsThatDrawOnIt() {
		// Which regions are listed depends on the date given; on this one 49 and the capital are
		// listed, 11 and 46 are not.
		List<IRegion> thursday = RegionManager.getInstance()
				.getSupportedCities(new GregorianCalendar(2026, Calendar.JANUARY, 1).getTime());
		assertTrue(thursday.contains(RegionManager.getInstance().getRegion(49)));
		assertTrue(thursday.contains(RegionManager.getInstance().getRegion(RegionManager.CAPITAL_ID)));
		assertFalse(thursday.contains(RegionManager.getInstance().getRegion(11)));
		assertFalse(thursday.contains(RegionManager.getInstance().getRegion(46)));
		// An id with no region gives null.
		assertNull(RegionManager.getInstance().getRegion(1));
	}

	@Test
	public void jsonRoundTripKeepsTheCityAndPrizes() {
		LotteResult r = (LotteResult) RegionManager.getInstance().getRegion(17).parseLotte(SOUTH);
		r.setCity(17);
		// The second fifth prize, x, comes back as null after the round trip, while the array
		// keeps both slots.
		r.setFifthPrizes("5005", "x");
		r.optimizeSize();
		ILotteResult back = LotteResult.toObjectImpl(r.toStringObject());
		assertEquals(17, back.getCityId());
		assertEquals("123456", back.getSpecialPrize());
		assertArrayEquals(new String[] { "5005", null }, back.getFifthPrizes());
		assertArrayEquals(new String[] { "88" }, back.getEighthPrizes());
		// An empty string converts to null.
		assertNull(LotteResult.toObjectImpl(""));
	}

	/**
	 * The second date is day 49 of its year (31 days of January plus 18), so the two calls swap
	 * day and city; a key that simply added the two would collide.
	 */
	@Test
	public void aResultsKeyTellsTheDayAndTheCityApart() {
		// day 10 for city 49 and day 49 for city 10 are two keys
		assertFalse(LotteResult.buildKey(new GregorianCalendar(2026, Calendar.JANUARY, 10).getTime(), 49)
				== LotteResult.buildKey(new GregorianCalendar(2026, Calendar.FEBRUARY, 18).getTime(), 10));
	}
}
