/*
 * Maps the 27 strings captured by the North pattern onto prizes: one special, one first, then
 * groups of 2, 6, 4, 6, 3 and 4 for the second through seventh; a null or wrong-length list leaves
 * it unset.
 */
package archer.common.lotte;

public class NationalLotteResult extends LotteResult {

	/**
	 * @see LotteResult#setNumbers(String...)
	 */
	@Override
	public void setNumbers(String... prizes) {
		if (prizes == null || prizes.length != 27) {
			return;
		}

		this.setSpecialPrize(prizes[0]);
		this.setFirstPrize(prizes[1]);
		this.setSecondPrizes(prizes[2], prizes[3]);
		this.setThirdPrizes(prizes[4], prizes[5], prizes[6], prizes[7], prizes[8], prizes[9]);
		this.setFourthPrizes(prizes[10], prizes[11], prizes[12], prizes[13]);
		this.setFifthPrizes(prizes[14], prizes[15], prizes[16], prizes[17], prizes[18], prizes[19]);
		this.setSixthPrizes(prizes[20], prizes[21], prizes[22]);
		this.setSeventhPrizes(prizes[23], prizes[24], prizes[25], prizes[26]);

	}

}
