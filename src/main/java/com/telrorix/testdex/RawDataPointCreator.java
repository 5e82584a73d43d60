/*
 * Converts RawDataPoint to and from a parcel of tagged, length-prefixed fields. createFromParcel
 * reads headers until the end offset from ParcelReader.readHeader. It takes longs under ids 1, 2,
 * 6 and 7, a Value array under 3, ints under 4 and 5, and the id-1000 int as versionCode.
 * writeRawDataPoint writes the same ids with matching sizes and then patches in the body length,
 * so both methods share one field table.
 */
package com.telrorix.testdex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.RawDataPoint;
import com.google.android.gms.fitness.data.Value;

public final class RawDataPointCreator implements Parcelable.Creator
{

    @Override
    public final java.lang.Object[] newArray(int size)
    {
        return new RawDataPoint[size];
    }

  @Override
  public final java.lang.Object createFromParcel(Parcel parcel) {
		int end = ParcelReader.readHeader(parcel);
		int versionCode = 0;
		long field1 = 0L;
		long field2 = 0L;
		Value[] values = null;
		int field4 = 0;
		int field5 = 0;
		long field6 = 0L;
		long field7 = 0L;
		// Reads stop at end, not at a count of fields. Absent ids leave their defaults of 0 or
		// null.
		while (parcel.dataPosition() < end) {
			int header = parcel.readInt();
			switch ((header & 65535)) {
				case 1:
					ParcelReader.checkSize(parcel, header, 8);
					field1 = parcel.readLong();
					continue;
				case 2:
					ParcelReader.checkSize(parcel, header, 8);
					field2 = parcel.readLong();
					continue;
				case 3:
					// The array's own length and elements are read by ParcelReader.readTypedArray,
					// with each element built by Value.CREATOR.
					values = ParcelReader.readTypedArray(parcel, header, Value.CREATOR);
					continue;
				case 4:
					ParcelReader.checkSize(parcel, header, 4);
					field4 = parcel.readInt();
					continue;
				case 5:
					ParcelReader.checkSize(parcel, header, 4);
					field5 = parcel.readInt();
					continue;
				case 6:
					ParcelReader.checkSize(parcel, header, 8);
					field6 = parcel.readLong();
					continue;
				case 7:
					ParcelReader.checkSize(parcel, header, 8);
					field7 = parcel.readLong();
					continue;
				case 1000:
					ParcelReader.checkSize(parcel, header, 4);
					versionCode = parcel.readInt();
					// break here behaves like the surrounding continue statements, because nothing
					// follows the switch inside the loop.
					break;
				default:
					ParcelReader.skipField(parcel, header);
					continue;
			}
		}
		// Equality confirms the fields exactly filled the declared length. An overrun throws
		// instead of building the point.
		if (parcel.dataPosition() == end) {
			return new RawDataPoint(versionCode, field1, field2, values, field4, field5, field6, field7);
		} else {
			throw new ParcelReader.ReadException(new StringBuilder().append("Overread allowed size end=").append(end).toString(), parcel);
		}
	}
	
	public static void writeRawDataPoint(RawDataPoint point, Parcel parcel, int flags) {
		// object header; its length slot is filled in once all fields are written
		parcel.writeInt(-45243);
		parcel.writeInt(0);
		int start = parcel.dataPosition();
		// each field header packs (size << 16) | field id
		parcel.writeInt(524289);
		parcel.writeLong(point.ˋ);
		// 263144 is (4 << 16) | 1000, the int the reader passes to the constructor as versionCode.
		parcel.writeInt(263144);
		parcel.writeInt(point.ˊ);
		parcel.writeInt(524290);
		parcel.writeLong(point.ˎ);
		ParcelWriter.writeTypedArray(parcel, 3, point.ˏ, flags);
		parcel.writeInt(262148);
		parcel.writeInt(point.ᐝ);
		parcel.writeInt(262149);
		parcel.writeInt(point.ʻ);
		parcel.writeInt(524294);
		parcel.writeLong(point.ʼ);
		parcel.writeInt(524295);
		parcel.writeLong(point.ʽ);
		int finish = parcel.dataPosition();
		// Seek to the placeholder at start - 4, store finish - start as the body length, and
		// return to finish.
		parcel.setDataPosition(start - 4);
		parcel.writeInt(finish - start);
		parcel.setDataPosition(finish);
		return;
	}
	
}
