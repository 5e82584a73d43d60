/*
 * Converts q to and from a parcel of tagged, length-prefixed fields. createFromParcel reads a
 * Session under id 1, a DataSet under id 2 and versionCode under 1000, up to the end offset from
 * ParcelReader.readHeader. writeSessionDataSet writes these with each nested object framed by
 * ParcelWriter.writeParcelable, then back-fills the outer length.
 */
package com.telrorix.testdex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Session;

public final class SessionDataSetCreator implements Parcelable.Creator
{
  @Override
public final java.lang.Object[] newArray(int size)
    {
        return new com.google.android.gms.fitness.data.q[size];
    }

  @Override
    public final java.lang.Object createFromParcel(Parcel parcel)
    {
        int end = ParcelReader.readHeader(parcel);
        int versionCode = 0;
        Session session = null;
        DataSet dataSet = null;
        // The order of the case labels is irrelevant, because each header is matched by id. Either
        // nested object stays null if its id is absent.
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((header & 65535)) {
                case 1:
                    // The nested Session is read through Session.CREATOR, which consumes its own
                    // header and length inside this field.
                    session = ParcelReader.readParcelable(parcel, header,
                            Session.CREATOR);
                    break;
                case 1000:
                    ParcelReader.checkSize(parcel, header, 4);
                    versionCode = parcel.readInt();
                    break;
                case 2:
                    dataSet = ParcelReader.readParcelable(parcel, header,
                            DataSet.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
            }

        }

        // Position past end means a field overran the object; the read fails instead of returning.
        if (parcel.dataPosition() != end) {
            throw new ParcelReader.ReadException("Overread allowed size end="
                    + end, parcel);
        }

        return new com.google.android.gms.fitness.data.q(versionCode, session, dataSet);
    }

  public static void writeSessionDataSet(com.google.android.gms.fitness.data.q sessionDataSet, Parcel parcel, int flags)
    {
        // object header; its length slot is filled in once all fields are written
        parcel.writeInt(-45243);
        parcel.writeInt(0);
        int start = parcel.dataPosition();
        ParcelWriter.writeParcelable(parcel, 1,
                sessionDataSet.ˋ, flags, false);
        // field header packs (size << 16) | field id
        parcel.writeInt(263144);
        parcel.writeInt(sessionDataSet.ˊ);
        ParcelWriter.writeParcelable(parcel, 2,
                sessionDataSet.ˎ, flags,
                false);
        int finish = parcel.dataPosition();
        // Overwrite the placeholder at start - 4 with finish - start, then resume appending at
        // finish.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(finish - start);
        parcel.setDataPosition(finish);
    }
}
