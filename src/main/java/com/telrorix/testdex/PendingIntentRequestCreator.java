/*
 * Reads and writes aa objects as a length-prefixed run of tagged fields. createFromParcel gets an
 * end offset from ParcelReader.readHeader and reads headers until it reaches that offset. Each
 * header selects a field by id: 1 is a PendingIntent and 1000 is a four-byte int passed as
 * versionCode. writePendingIntentRequest emits the same ids and back-fills the body length, so any
 * change to ids or sizes must be made on both sides.
 */
package com.telrorix.testdex;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class PendingIntentRequestCreator implements Parcelable.Creator
{
  @Override
    public final java.lang.Object[] newArray(int size)
    {
        return new com.google.android.gms.fitness.request.aa[size];
    }
  @Override
    public final java.lang.Object createFromParcel(Parcel parcel) {

        int end = ParcelReader.readHeader(parcel);
        int versionCode = 0;
        PendingIntent intent = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header are the field id. Unknown ids go to skipField instead
            // of failing the read.
            switch ((header & 65535)) {
                case 1:
                    intent = ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                case 1000:
                    ParcelReader.checkSize(parcel, header, 4);
                    versionCode = parcel.readInt();
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
            }

        }

        // The loop exits once the position reaches or passes end. Landing beyond end means a field
        // ran past the object, which becomes a ReadException.
        if (parcel.dataPosition() != end) {
            throw new ParcelReader.ReadException("Overread allowed size end="
                    + end, parcel);
        }

        return new com.google.android.gms.fitness.request.aa(versionCode, intent);
    }

  public static void writePendingIntentRequest(com.google.android.gms.fitness.request.aa request, Parcel parcel, int flags)
    {
        // object header; its length slot is filled in once all fields are written
        parcel.writeInt(-45243);
        parcel.writeInt(0);
        int start = parcel.dataPosition();
        ParcelWriter.writeParcelable(parcel, 1, request.ˋ,
                flags, false);
        // field header packs (size << 16) | field id
        parcel.writeInt(263144);
        parcel.writeInt(request.ˊ);
        int finish = parcel.dataPosition();
        // Seek back to the zero placeholder at start - 4, overwrite it with the body length finish
        // - start, then return to finish so later writes append.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(finish - start);
        parcel.setDataPosition(finish);
    }
}
