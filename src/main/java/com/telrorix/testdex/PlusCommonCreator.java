/*
 * Converts com.google.android.gms.plus.internal.h instances to and from a Parcel using a framed
 * tagged-field layout. The writer emits field 1, then field 1000, then fields 2 to 9, and
 * back-patches the byte length. The reader dispatches on the field id, so the out-of-order field
 * 1000 is read like any other. It builds a new instance from whatever fields were found, leaving
 * the rest null or 0.
 */
package com.telrorix.testdex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.plus.internal.PlusCommonExtras;

public final class PlusCommonCreator implements Parcelable.Creator {
    public static void writeCommonToParcel(com.google.android.gms.plus.internal.h instance, Parcel parcel, int flags) {
        // object header; the length placeholder is patched once all fields are written
        parcel.writeInt(-45243);
        parcel.writeInt(0);
        // The patched length is counted from here, after the placeholder.
        int dataPosition = parcel.dataPosition();
        ParcelWriter.writeString(parcel, 1, instance.ˋ, false);
        // header of field 1000, four bytes long
        parcel.writeInt(263144);
        parcel.writeInt(instance.ˊ);
        ParcelWriter.writeField(parcel, 2, instance.ˎ);
        ParcelWriter.writeField(parcel, 3, instance.ˏ);
        ParcelWriter.writeField(parcel, 4, instance.ᐝ);
        ParcelWriter.writeString(parcel, 5, instance.ʻ, false);
        ParcelWriter.writeString(parcel, 6, instance.ʼ, false);
        ParcelWriter.writeString(parcel, 7, instance.ʽ, false);
        ParcelWriter.writeString(parcel, 8, instance.ͺ, false);
        // flags reaches only this nested parcelable; the other fields do not use it.
        ParcelWriter.writeParcelableField(parcel, 9, instance.ι, flags, false);
        int endPosition = parcel.dataPosition();
        parcel.setDataPosition(dataPosition - 4);
        parcel.writeInt(endPosition - dataPosition);
        parcel.setDataPosition(endPosition);
    }

    @Override
    public final Object[] newArray(int size) {
        return new com.google.android.gms.plus.internal.h[size];
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        int parcelableSize = ParcelReader.readHeader(in);
        String id = null, displayName = null;
        String[] emails = null, organizations = null, placesLived = null;
        String cover = null, coverUrl = null, urls = null;
        PlusCommonExtras extras = null;
        int version = 0;
        while (in.dataPosition() < parcelableSize) {
            int header = in.readInt();
            // Casting to char keeps 16 bits of the header, enough to tell id 1000 apart from ids 1
            // to 9.
            switch ((char) header) {
                case 1:
                    id = ParcelReader.readString(in, header);
                    break;
                case 2:
                    // Fields 2 to 4 are read back as string arrays.
                    emails = ParcelReader.readStringArray(in, header);
                    break;
                case 3:
                    organizations = ParcelReader.readStringArray(in, header);
                    break;
                case 4:
                    placesLived = ParcelReader.readStringArray(in, header);
                    break;
                case 5:
                    cover = ParcelReader.readString(in, header);
                    break;
                case 6:
                    displayName = ParcelReader.readString(in, header);
                    break;
                case 7:
                    coverUrl = ParcelReader.readString(in, header);
                    break;
                case 8:
                    urls = ParcelReader.readString(in, header);
                    break;
                case 9:
                    // A missing field 9 leaves extras null.
                    extras = ParcelReader.readParcelable(in, header, PlusCommonExtras.CREATOR);
                    break;
                case 1000:
                    ParcelReader.checkFieldSize(in, header, 4);
                    version = in.readInt();
                    break;
                default:
                    // Unknown ids are skipped by their recorded size.
                    ParcelReader.skipField(in, header);
                    break;
            }
        }
        // Ending past the recorded end throws instead of returning a partly read instance.
        if (in.dataPosition() != parcelableSize) {
            throw new ParcelReader.ParcelOverreadException("Overread allowed size end=" + parcelableSize, in);
        }
        return new com.google.android.gms.plus.internal.h(version, id, emails, organizations, placesLived, cover, displayName, coverUrl, urls, extras);
    }
}
