package archer.common.lotte;

import java.util.Date;

/**
 * Kết quả xổ số của một tỉnh trong một ngày, theo từng giải.
 */
public interface ILotteResult {

	Date getDate();

	void setDate(Date date);

	int getCityId();

	void setCity(int cityId);

	String getSpecialPrize();

	void setSpecialPrize(String prize);

	String getFirstPrize();

	void setFirstPrize(String prize);

	String[] getSecondPrizes();

	void setSecondPrizes(String... prizes);

	String[] getThirdPrizes();

	void setThirdPrizes(String... prizes);

	String[] getFourthPrizes();

	void setFourthPrizes(String... prizes);

	String[] getFifthPrizes();

	void setFifthPrizes(String... prizes);

	String[] getSixthPrizes();

	void setSixthPrizes(String... prizes);

	String[] getSeventhPrizes();

	void setSeventhPrizes(String... prizes);

	String[] getEighthPrizes();

	void setEighthPrizes(String... prizes);

	/** Đã có giải đặc biệt hợp lệ */
	boolean isCompleted();

	/** Chuỗi JSON của kết quả */
	String toStringObject();
}
