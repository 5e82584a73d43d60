/*
 * Converts RawDataSet to and from a parcel of tagged, length-prefixed fields. createFromParcel
 * reads an int under id 1, an int under 2, a RawDataPoint list under 3, an int-encoded boolean
 * under 4 and versionCode under 1000. It reads until the end offset from ParcelReader.readHeader.
 * writeRawDataSet emits the same layout without a flags argument and back-fills the body length.
 */
package com.telrorix.testdex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.RawDataPoint;
import com.google.android.gms.fitness.data.RawDataSet;

import java.util.ArrayList;

public final class RawDataSetCreator implements Parcelable.Creator
{
  @Override
  public final java.lang.Object[] newArray(int size) {
		return new RawDataSet[size];
	}

  @Override
public final java.lang.Object createFromParcel(Parcel parcel) {
		int end = ParcelReader.readHeader(parcel);
		int versionCode = 0;
		int field1 = 0;
		int field2 = 0;
		ArrayList dataPoints = null;
		boolean field4 = false;
		// Ids are matched in whatever order they appear. Ids that are missing keep the defaults
		// above, and unknown ones are skipped.
		while (parcel.dataPosition() < end) {
			int header = parcel.readInt();
			switch ((header & 65535)) {
				case 1:
					ParcelReader.checkSize(parcel, header, 4);
					field1 = parcel.readInt();
					break;
				case 2:
					ParcelReader.checkSize(parcel, header, 4);
					field2 = parcel.readInt();
					break;
				case 3:
					dataPoints = ParcelReader.readTypedList(parcel, header, RawDataPoint.CREATOR);
					break;
				case 4:
					ParcelReader.checkSize(parcel, header, 4);
					// Nonzero is true; the writer stores 1 or 0.
					field4 = parcel.readInt() != 0;
					break;
				case 1000:
					ParcelReader.checkSize(parcel, header, 4);
					versionCode = parcel.readInt();
					break;
				default:
					ParcelReader.skipField(parcel, header);
					continue;
			}
		}
		// Overrunning end means a field's stated size was wrong, so this throws instead of
		// returning the set.
		if (parcel.dataPosition() == end) {
			return new RawDataSet(versionCode, field1, field2, dataPoints, field4);
		} else {
			throw new ParcelReader.ReadException(new StringBuilder().append("Overread allowed size end=").append(end).toString(), parcel);
		}
	}

  public static void writeRawDataSet(RawDataSet set, Parcel parcel) {
		// object header; its length slot is filled in once all fields are written
		parcel.writeInt(-45243);
		parcel.writeInt(0);
		int start = parcel.dataPosition();
		// each field header packs (size << 16) | field id
		parcel.writeInt(262145);
		parcel.writeInt(set.ˋ);
		parcel.writeInt(263144);
		parcel.writeInt(set.ˊ);
		parcel.writeInt(262146);
		parcel.writeInt(set.ˎ);
		ParcelWriter.writeTypedList(parcel, 3, set.ˏ, false);
		parcel.writeInt(262148);
		parcel.writeInt(set.ᐝ ? 1 : 0);
		int finish = parcel.dataPosition();
		// Seek back to the zero at start - 4, write finish - start, and continue at finish.
		parcel.setDataPosition(start - 4);
		parcel.writeInt(finish - start);
		parcel.setDataPosition(finish);
	}	
}
