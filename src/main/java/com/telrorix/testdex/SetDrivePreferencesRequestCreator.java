/*
 * Converts SetDrivePreferencesRequest to and from a Parcel as a length-prefixed record of tagged
 * fields: an int with id 1 and a nested DrivePreferences with id 2. writeToParcel writes a
 * placeholder length, writes the fields, then seeks back to store the real byte count.
 * createFromParcel reads field headers until the end position from ParcelReader.readHeader and
 * decodes id 2 with DrivePreferences.CREATOR.
 */
package com.telrorix.testdex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.DrivePreferences;
import com.google.android.gms.drive.internal.SetDrivePreferencesRequest;

public final class SetDrivePreferencesRequestCreator
        implements Parcelable.Creator {
    public static void writeToParcel(SetDrivePreferencesRequest setDrivePreferencesRequest, Parcel parcel, int flags) {
        // object header; its length is patched in once all fields are written
        parcel.writeInt(-45243);
        // Placeholder for the record length, patched in at start - 4.
        parcel.writeInt(0);
        int start = parcel.dataPosition();
        int versionCode = setDrivePreferencesRequest.ˊ;
        // field header: id in the low 16 bits, size in the high 16 bits
        parcel.writeInt(262145);
        parcel.writeInt(versionCode);
        // The preferences object is written as field id 2 with the caller's flags, and the reader
        // expects it under that id.
        ParcelWriter.writeParcelable(parcel, 2, setDrivePreferencesRequest.ˋ, flags, false);
        int end;
        // length is 8 bytes for field 1 plus the bytes of the nested preferences field.
        int length = (end = parcel.dataPosition()) - start;
        parcel.setDataPosition(start - 4);
        parcel.writeInt(length);
        // Going back to end keeps later writes after this record.
        parcel.setDataPosition(end);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SetDrivePreferencesRequest[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        DrivePreferences drivePreferences = null;
        int versionCode = 0;
        do {
            int header;
            int nextVersionCode;
            if (parcel.dataPosition() >= end) {
                break;
            }
            // The case order does not matter because the low 16 bits of the header pick the case,
            // and any id other than 1 or 2 falls to default.
            switch ((header = parcel.readInt()) & 65535) {
                default: {
                    ParcelReader.skipUnknownField(parcel, header);
                    nextVersionCode = versionCode;
                    break;
                }
                case 1: {
                    ParcelReader.validateFieldSize(parcel, header, 4);
                    nextVersionCode = parcel.readInt();
                    break;
                }
                // Case 2 is last, so without a break control goes on to the versionCode assignment
                // below.
                case 2: {
                    DrivePreferences readPreferences = ParcelReader.readParcelable(parcel, header, DrivePreferences.CREATOR);
                    nextVersionCode = versionCode;
                    drivePreferences = readPreferences;
                }
            }
            // Only case 1 gives versionCode a new value, so versionCode is 0 if id 1 is absent.
            versionCode = nextVersionCode;
        } while (true);
        // Reaching this line with the position past end means a field was read beyond the record.
        if (parcel.dataPosition() != end) {
            throw new ParcelReader.ParcelOverreadException("Overread allowed size end=".concat(String.valueOf(end)), parcel);
        }
        return new SetDrivePreferencesRequest(versionCode, drivePreferences);
    }
}
