package archer.common.lotte;

import java.util.Date;

/**
 * Một tỉnh quay số: mã, tên, các ngày quay và mẫu đọc kết quả.
 */
public interface IRegion {

	int getId();

	String getName();

	/** Tỉnh có quay số vào ngày đã cho không */
	boolean isSupported(Date date);

	/** Đọc kết quả từ văn bản; null nếu không khớp mẫu */
	ILotteResult parseLotte(String html);

	/** Mẫu regex của các giải */
	String getPattern();
}
