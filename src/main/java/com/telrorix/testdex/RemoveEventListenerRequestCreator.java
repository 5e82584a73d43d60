/*
 * Converts RemoveEventListenerRequest to and from a Parcel as a length-prefixed record of tagged
 * fields: ints with ids 1 and 3 and a nested DriveId with id 2. writeToParcel writes them in id
 * order and then patches in the length. createFromParcel accepts them in any order up to the end
 * position given by ParcelReader.readHeader, skipping ids it does not know.
 */
package com.telrorix.testdex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.internal.RemoveEventListenerRequest;

public final class RemoveEventListenerRequestCreator
        implements Parcelable.Creator {
    public static void writeToParcel(RemoveEventListenerRequest removeEventListenerRequest, Parcel parcel, int flags) {
        // object header; its length is patched in once all fields are written
        parcel.writeInt(-45243);
        // Zero holds the length slot until the field bytes are counted.
        parcel.writeInt(0);
        int start = parcel.dataPosition();
        // value is reused: it first holds the int for id 1 and is later reassigned for id 3.
        int value = removeEventListenerRequest.ˊ;
        // field header: id in the low 16 bits, size in the high 16 bits
        parcel.writeInt(262145);
        parcel.writeInt(value);
        ParcelWriter.writeParcelable(parcel, 2, removeEventListenerRequest.ˋ, flags, false);
        value = removeEventListenerRequest.ˎ;
        // 262147 is 4 << 16 | 3: field id 3 with a 4-byte size.
        parcel.writeInt(262147);
        parcel.writeInt(value);
        int end;
        // Two int fields add 16 bytes, and the DriveId field adds its own bytes.
        int length = (end = parcel.dataPosition()) - start;
        parcel.setDataPosition(start - 4);
        parcel.writeInt(length);
        // The parcel position goes back to end so the next write follows this record.
        parcel.setDataPosition(end);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RemoveEventListenerRequest[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int versionCode = 0;
        DriveId driveId = null;
        int intValue = 0;
        while (parcel.dataPosition() < end) {
            int header;
            // The low 16 bits give the id. A repeated id overwrites the earlier value, and an id
            // that is not known is skipped.
            switch ((header = parcel.readInt()) & 65535) {
                case 1:
                    ParcelReader.validateFieldSize(parcel, header, 4);
                    versionCode = parcel.readInt();
                    continue;
                case 2:
                    driveId = ParcelReader.readParcelable(parcel, header, DriveId.CREATOR);
                    continue;
                case 3:
                    ParcelReader.validateFieldSize(parcel, header, 4);
                    intValue = parcel.readInt();
                    continue;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    continue;
            }
        }
        // Position past end means the last field read overran the record.
        if (parcel.dataPosition() != end) {
            throw new ParcelReader.ParcelOverreadException("Overread allowed size end=".concat(String.valueOf(end)), parcel);
        }
        // Ids that never appeared reach the constructor as 0 or null.
        return new RemoveEventListenerRequest(versionCode, driveId, intValue);
    }
}
