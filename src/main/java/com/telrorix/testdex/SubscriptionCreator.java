/*
 * Converts Subscription to and from a parcel of tagged, length-prefixed fields. createFromParcel
 * reads a DataSource under id 1, a DataType under 2, a long under 3, an int under 4 and
 * versionCode under 1000. It stops at the end offset from ParcelReader.readHeader.
 * writeSubscription emits the same ids, nesting the two parcelables with
 * ParcelWriter.writeParcelable, and back-fills the length. The field table is shared by both
 * methods.
 */
package com.telrorix.testdex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Subscription;

public final class SubscriptionCreator implements Parcelable.Creator
{
  @Override
public final java.lang.Object[] newArray(int size)
    {
        return new Subscription[size];
    }
  @Override
    public final java.lang.Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int versionCode = 0;
        DataSource source = null;
        DataType type = null;
        long field3 = 0L;
        int field4 = 0;
        // Absent ids leave null or 0. The mix of break and continue below has the same effect,
        // since nothing follows the switch in the loop.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((header & 65535)) {
                case 1:
                    // DataSource.CREATOR reads the nested object, including its own header and
                    // length.
                    source = ParcelReader.readParcelable(parcel, header, DataSource.CREATOR);
                    continue;
                case 2:
                    type = ParcelReader.readParcelable(parcel, header, DataType.CREATOR);
                    continue;
                case 3:
                    ParcelReader.checkSize(parcel, header, 8);
                    field3 = parcel.readLong();
                    continue;
                case 4:
                    ParcelReader.checkSize(parcel, header, 4);
                    field4 = parcel.readInt();
                    continue;
                case 1000:
                    ParcelReader.checkSize(parcel, header, 4);
                    versionCode = parcel.readInt();
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    continue;
            }
        }
        // Fields must end exactly at end. An overrun throws rather than building the subscription.
        if (parcel.dataPosition() == end) {
            return new Subscription(versionCode, source, type, field3, field4);
        } else {
            throw new ParcelReader.ReadException(new StringBuilder().append("Overread allowed size end=").append(end).toString(), parcel);
        }
    }
    
    public static void writeSubscription(Subscription subscription, Parcel parcel, int flags) {
        // object header; its length slot is filled in once all fields are written
        parcel.writeInt(-45243);
        parcel.writeInt(0);
        int start = parcel.dataPosition();
        ParcelWriter.writeParcelable(parcel, 1, subscription.ˋ, flags, false);
        // each field header packs (size << 16) | field id
        parcel.writeInt(263144);
        parcel.writeInt(subscription.ˊ);
        ParcelWriter.writeParcelable(parcel, 2, subscription.ˎ, flags, false);
        // 524291 is (8 << 16) | 3, an eight-byte long under id 3.
        parcel.writeInt(524291);
        parcel.writeLong(subscription.ˏ);
        // 262148 is (4 << 16) | 4, a four-byte int under id 4.
        parcel.writeInt(262148);
        parcel.writeInt(subscription.ᐝ);
        int finish = parcel.dataPosition();
        // Write finish - start into the placeholder at start - 4, then go back to finish.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(finish - start);
        parcel.setDataPosition(finish);
        return;
    }
}
