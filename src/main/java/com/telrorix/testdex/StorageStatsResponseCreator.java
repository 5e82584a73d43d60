/*
 * Converts OnStorageStatsResponse to and from a Parcel as a length-prefixed record of tagged
 * fields: an int with id 1 and a nested StorageStats with id 2. writeToParcel writes a placeholder
 * length, writes the fields, then patches in the byte count. createFromParcel reads field headers
 * until the end position from ParcelReader.readHeader, decodes id 2 with StorageStats.CREATOR and
 * skips ids it does not know.
 */
package com.telrorix.testdex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.StorageStats;
import com.google.android.gms.drive.internal.OnStorageStatsResponse;

public final class StorageStatsResponseCreator
        implements Parcelable.Creator {
    public static void writeToParcel(OnStorageStatsResponse onStorageStatsResponse, Parcel parcel, int flags) {
        // object header; its length is patched in once all fields are written
        parcel.writeInt(-45243);
        // Zero is a placeholder, replaced at start - 4 by the field byte count.
        parcel.writeInt(0);
        int start = parcel.dataPosition();
        int versionCode = onStorageStatsResponse.ˊ;
        // field header: id in the low 16 bits, size in the high 16 bits
        parcel.writeInt(262145);
        parcel.writeInt(versionCode);
        // The StorageStats value is written as field id 2 with the caller's flags, matching case 2
        // in the reader.
        ParcelWriter.writeParcelable(parcel, 2, onStorageStatsResponse.ˋ, flags, false);
        int end;
        // length is 8 bytes for field 1 plus the bytes of the stats field.
        int length = (end = parcel.dataPosition()) - start;
        parcel.setDataPosition(start - 4);
        parcel.writeInt(length);
        // Restoring end lets the next write follow this record.
        parcel.setDataPosition(end);
    }

    @Override
    public final Object[] newArray(int size) {
        return new OnStorageStatsResponse[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        StorageStats storageStats = null;
        int versionCode = 0;
        do {
            int nextVersionCode;
            int header;
            if (parcel.dataPosition() >= end) {
                break;
            }
            // The id comes from the low 16 bits. A repeated id keeps its last value, and an id
            // that is not known is skipped.
            switch ((header = parcel.readInt()) & 65535) {
                case 1: {
                    ParcelReader.validateFieldSize(parcel, header, 4);
                    nextVersionCode = parcel.readInt();
                    break;
                }
                case 2: {
                    storageStats = ParcelReader.readParcelable(parcel, header, StorageStats.CREATOR);
                    nextVersionCode = versionCode;
                    break;
                }
                default: {
                    ParcelReader.skipUnknownField(parcel, header);
                    nextVersionCode = versionCode;
                    break;
                }
            }
            // Only case 1 changes nextVersionCode, so versionCode is 0 if id 1 never appears.
            versionCode = nextVersionCode;
        } while (true);
        // The loop exits once the position is at or past end, so a mismatch here means the last
        // field read ran past end.
        if (parcel.dataPosition() != end) {
            throw new ParcelReader.ParcelOverreadException("Overread allowed size end=".concat(String.valueOf(end)), parcel);
        }
        return new OnStorageStatsResponse(versionCode, storageStats);
    }
}
