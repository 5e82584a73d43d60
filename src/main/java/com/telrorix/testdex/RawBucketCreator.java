/*
 * Converts RawBucket to and from a parcel of tagged, length-prefixed fields. createFromParcel
 * reads headers up to the end offset from ParcelReader.readHeader and dispatches on field id. The
 * ids are two longs, a Session, an int, a RawDataSet list, another int, an int-encoded boolean,
 * and the id-1000 int passed as versionCode. writeRawBucket emits the same ids and sizes and then
 * back-fills the length, so the reader and writer must change together.
 */
package com.telrorix.testdex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.RawBucket;
import com.google.android.gms.fitness.data.RawDataSet;
import com.google.android.gms.fitness.data.Session;

import java.util.ArrayList;

public final class RawBucketCreator implements Parcelable.Creator
{
  @Override
    public final java.lang.Object[] newArray(int size)
    {
        return new RawBucket[size];
    }

  @Override
public final java.lang.Object createFromParcel(Parcel parcel) {
		int end = ParcelReader.readHeader(parcel);
		// Fields may arrive in any order because each is picked by id. A field that never appears
		// keeps the default set here: 0, null or false.
		int versionCode = 0;
		long field1 = 0L;
		long field2 = 0L;
		Session session = null;
		int field4 = 0;
		ArrayList dataSets = null;
		int field6 = 0;
		boolean field7 = false;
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
					session = ParcelReader.readParcelable(parcel, header, Session.CREATOR);
					break;
				case 4:
					ParcelReader.checkSize(parcel, header, 4);
					field4 = parcel.readInt();
					break;
				case 5:
					// The typed-list read handles the nested header and length itself; the nested
					// RawDataSet items come from RawDataSet.CREATOR.
					dataSets = ParcelReader.readTypedList(parcel, header, RawDataSet.CREATOR);
					break;
				case 6:
					ParcelReader.checkSize(parcel, header, 4);
					field6 = parcel.readInt();
					break;
				case 7:
					ParcelReader.checkSize(parcel, header, 4);
					// Any nonzero int reads as true; the writer only emits 1 or 0.
					field7 = parcel.readInt() != 0;
					break;
				case 1000:
					ParcelReader.checkSize(parcel, header, 4);
					versionCode = parcel.readInt();
					break;
				default:
					ParcelReader.skipField(parcel, header);
					// Both break and continue simply start the next loop pass here.
					continue;
			}
		}
		// A position past end means some field overran its object, so the read fails rather than
		// returning a partial bucket.
		if (parcel.dataPosition() == end) {
			return new RawBucket(versionCode, field1, field2, session, field4, dataSets, field6, field7);
		} else {
			throw new ParcelReader.ReadException(new StringBuilder().append("Overread allowed size end=").append(end).toString(), parcel);
		}
	}
	
	public static void writeRawBucket(RawBucket bucket, Parcel parcel, int flags) {
		// object header; its length slot is filled in once all fields are written
		parcel.writeInt(-45243);
		parcel.writeInt(0);
		int start = parcel.dataPosition();
		// each field header packs (size << 16) | field id
		parcel.writeInt(524289);
		parcel.writeLong(bucket.ˋ);
		// 263144 is (4 << 16) | 1000. Writing it second does not matter, since the reader
		// dispatches by id.
		parcel.writeInt(263144);
		parcel.writeInt(bucket.ˊ);
		parcel.writeInt(524290);
		parcel.writeLong(bucket.ˎ);
		ParcelWriter.writeParcelable(parcel, 3, bucket.ˏ, flags, false);
		parcel.writeInt(262148);
		parcel.writeInt(bucket.ᐝ);
		ParcelWriter.writeTypedList(parcel, 5, bucket.ʻ, false);
		parcel.writeInt(262150);
		parcel.writeInt(bucket.ʼ);
		parcel.writeInt(262151);
		parcel.writeInt(bucket.ʽ ? 1 : 0);
		int finish = parcel.dataPosition();
		// Back-fill the length: seek to the placeholder at start - 4, write finish - start, and
		// resume at finish.
		parcel.setDataPosition(start - 4);
		parcel.writeInt(finish - start);
		parcel.setDataPosition(finish);
		return;
	}
	
}
