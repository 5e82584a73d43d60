/*
 * Converts OpenContentsRequest to and from a Parcel as a length-prefixed record of four tagged
 * fields: ints with ids 1, 3 and 4, and a nested DriveId with id 2. writeToParcel writes them in
 * id order and then patches in the length. createFromParcel accepts them in any order and stops at
 * the end position that ParcelReader.readHeader gives.
 */
package com.telrorix.testdex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.internal.OpenContentsRequest;

public final class OpenContentsRequestCreator
        implements Parcelable.Creator {
    public static void writeToParcel(OpenContentsRequest openContentsRequest, Parcel parcel, int flags) {
        // object header; its length is patched in once all fields are written
        parcel.writeInt(-45243);
        // Placeholder for the record length, which is filled in after the fields are written.
        parcel.writeInt(0);
        int start = parcel.dataPosition();
        // The local value is reused for the fields with ids 1, 3 and 4, and each write uses it
        // right after it is reassigned.
        int value = openContentsRequest.ˊ;
        // field header: id in the low 16 bits, size in the high 16 bits
        parcel.writeInt(262145);
        parcel.writeInt(value);
        ParcelWriter.writeParcelable(parcel, 2, openContentsRequest.ˋ, flags, false);
        value = openContentsRequest.ˎ;
        // 262147 and 262148 are 4 << 16 | 3 and 4 << 16 | 4: 4-byte headers for ids 3 and 4.
        parcel.writeInt(262147);
        parcel.writeInt(value);
        value = openContentsRequest.ˏ;
        parcel.writeInt(262148);
        parcel.writeInt(value);
        int end;
        // Without the DriveId the length would be 24, that is three int fields at 8 bytes each.
        // The DriveId's bytes are added on top.
        int length = (end = parcel.dataPosition()) - start;
        parcel.setDataPosition(start - 4);
        parcel.writeInt(length);
        // Restoring end keeps the next write after this record instead of over its fields.
        parcel.setDataPosition(end);
    }

    @Override
    public final Object[] newArray(int size) {
        return new OpenContentsRequest[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int versionCode = 0;
        DriveId driveId = null;
        int intField3 = 0;
        int intField4 = 0;
        while (parcel.dataPosition() < end) {
            int header;
            // Ids are matched on the low 16 bits. A repeated id overwrites the earlier value, and
            // an id that is not known is skipped.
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
                    intField3 = parcel.readInt();
                    continue;
                case 4:
                    ParcelReader.validateFieldSize(parcel, header, 4);
                    intField4 = parcel.readInt();
                    continue;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    continue;
            }
        }
        // The loop ends at position >= end, so a difference here means a field was read past the
        // record.
        if (parcel.dataPosition() != end) {
            throw new ParcelReader.ParcelOverreadException("Overread allowed size end=".concat(String.valueOf(end)), parcel);
        }
        // Any id that did not appear reaches the constructor as 0 or null.
        return new OpenContentsRequest(versionCode, driveId, intField3, intField4);
    }
}
