/*
 * Converts Session to and from a parcel of tagged, length-prefixed fields. createFromParcel reads
 * longs under ids 1 and 2, strings under 3 to 5, an int under 7, an `a` parcelable under 8 and
 * versionCode under 1000. It reads until the end offset from ParcelReader.readHeader. writeSession
 * emits these ids with matching sizes and then back-fills the body length, so the two must change
 * together.
 */
package com.telrorix.testdex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.Session;

public final class SessionCreator implements Parcelable.Creator
{
  @Override
    public final java.lang.Object[] newArray(int size)
    {
        return new Session[size];
    }
  @Override
public final java.lang.Object createFromParcel(Parcel parcel) {
		int end = ParcelReader.readHeader(parcel);
		int versionCode = 0;
		long field1 = 0L;
		long field2 = 0L;
		// Strings and the id-8 object stay null when their ids are absent, and the numbers stay 0.
		String field3 = null;
		String field4 = null;
		String field5 = null;
		int field7 = 0;
		com.google.android.gms.fitness.data.a field8 = null;
		while (parcel.dataPosition() < end) {
			int header = parcel.readInt();
			switch ((header & 65535)) {
				case 1:
					ParcelReader.checkSize(parcel, header, 8);
					field1 = parcel.readLong();
					break;
				case 2:
					ParcelReader.checkSize(parcel, header, 8);
					field2 = parcel.readLong();
					break;
				case 3:
					// ParcelReader.readString takes the field's size from the header, so strings
					// need no fixed-size check.
					field3 = ParcelReader.readString(parcel, header);
					break;
				case 4:
					field4 = ParcelReader.readString(parcel, header);
					break;
				case 5:
					field5 = ParcelReader.readString(parcel, header);
					break;
				// No case handles id 6; a field with that id would fall to default and be skipped.
				case 7:
					ParcelReader.checkSize(parcel, header, 4);
					field7 = parcel.readInt();
					break;
				case 8:
					field8 = ParcelReader.readParcelable(parcel, header, com.google.android.gms.fitness.data.a.CREATOR);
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
		// The fields must end exactly at end. Overreading past it throws.
		if (parcel.dataPosition() == end) {
			return new Session(versionCode, field1, field2, field3, field4, field5, field7, field8);
		} else {
			throw new ParcelReader.ReadException(new StringBuilder().append("Overread allowed size end=").append(end).toString(), parcel);
		}
	}
	
	public static void writeSession(Session session, Parcel parcel, int flags) {
		// object header; its length slot is filled in once all fields are written
		parcel.writeInt(-45243);
		parcel.writeInt(0);
		int start = parcel.dataPosition();
		// each field header packs (size << 16) | field id
		parcel.writeInt(524289);
		parcel.writeLong(session.ˋ);
		parcel.writeInt(263144);
		parcel.writeInt(session.ˊ);
		parcel.writeInt(524290);
		parcel.writeLong(session.ˎ);
		ParcelWriter.writeString(parcel, 3, session.ˏ, false);
		ParcelWriter.writeString(parcel, 4, session.ᐝ, false);
		ParcelWriter.writeString(parcel, 5, session.ʻ, false);
		// 262151 is (4 << 16) | 7, a four-byte int under id 7.
		parcel.writeInt(262151);
		parcel.writeInt(session.ʼ);
		ParcelWriter.writeParcelable(parcel, 8, session.ʽ, flags, false);
		int finish = parcel.dataPosition();
		// Patch the placeholder at start - 4 with the body length finish - start, then return to
		// finish.
		parcel.setDataPosition(start - 4);
		parcel.writeInt(finish - start);
		parcel.setDataPosition(finish);
		return;
	}
}
