/*
 * Maps an 18-string prize list, in the order the South and Middle patterns capture it, onto the
 * special through eighth prizes; a null or wrong-length list leaves the result unset.
 */
package archer.common.lotte;

public class LocalLotteResult extends LotteResult {

	/**
	 * @see LotteResult#setNumbers(String...)
	 */
	@Override
	public void setNumbers(String... prizes) {

		if (prizes == null || prizes.length != 18) {
			return;
		}

		this.setSpecialPrize(prizes[0]);
		this.setFirstPrize(prizes[1]);
		this.setSecondPrizes(prizes[2]);
		this.setThirdPrizes(prizes[3], prizes[4]);
		this.setFourthPrizes(prizes[5], prizes[6], prizes[7], prizes[8], prizes[9], prizes[10], prizes[11]);
		this.setFifthPrizes(prizes[12]);
		this.setSixthPrizes(prizes[13], prizes[14], prizes[15]);
		this.setSeventhPrizes(prizes[16]);
		this.setEighthPrizes(prizes[17]);

	}

}
