/*
 * Converts OnSyncMoreResponse to and from a Parcel as a length-prefixed record of two 4-byte
 * fields: an int with id 1 and a boolean, stored as an int, with id 2. writeToParcel fills in the
 * length after both fields are written, and createFromParcel reads fields by id until the end
 * position that ParcelReader.readHeader returned.
 */
package com.telrorix.testdex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.internal.OnSyncMoreResponse;

public final class SyncMoreResponseCreator
        implements Parcelable.Creator {
    public static void writeToParcel(OnSyncMoreResponse onSyncMoreResponse, Parcel parcel) {
        // object header; its length is patched in once all fields are written
        parcel.writeInt(-45243);
        // Length placeholder, overwritten once the field bytes are known.
        parcel.writeInt(0);
        int start = parcel.dataPosition();
        int versionCode = onSyncMoreResponse.ˊ;
        // field header: id in the low 16 bits, size in the high 16 bits
        parcel.writeInt(262145);
        parcel.writeInt(versionCode);
        boolean value = onSyncMoreResponse.ˋ;
        // 262146 is 4 << 16 | 2: id 2 with a 4-byte size, holding 1 for true and 0 for false.
        parcel.writeInt(262146);
        parcel.writeInt(value ? 1 : 0);
        int end;
        // The length here is always 16: two 4-byte headers plus two 4-byte values.
        int length = (end = parcel.dataPosition()) - start;
        parcel.setDataPosition(start - 4);
        parcel.writeInt(length);
        // The position goes back to end so later writes do not overwrite the fields.
        parcel.setDataPosition(end);
    }

    @Override
    public final Object[] newArray(int size) {
        return new OnSyncMoreResponse[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int versionCode = 0;
        boolean value = false;
        while (parcel.dataPosition() < end) {
            int header;
            switch ((header = parcel.readInt()) & 65535) {
                case 1:
                    ParcelReader.validateFieldSize(parcel, header, 4);
                    versionCode = parcel.readInt();
                    continue;
                case 2:
                    ParcelReader.validateFieldSize(parcel, header, 4);
                    // Any nonzero int reads as true.
                    value = parcel.readInt() != 0;
                    continue;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    continue;
            }
        }
        // Position past end means a field was read beyond the record.
        if (parcel.dataPosition() != end) {
            throw new ParcelReader.ParcelOverreadException("Overread allowed size end=".concat(String.valueOf(end)), parcel);
        }
        return new OnSyncMoreResponse(versionCode, value);
    }
}
