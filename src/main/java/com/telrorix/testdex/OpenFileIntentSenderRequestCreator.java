/*
 * Converts OpenFileIntentSenderRequest to and from a Parcel as a length-prefixed record of tagged
 * fields: an int with id 1, a String with id 2, a String array with id 3 and a nested DriveId with
 * id 4. writeToParcel writes the int header by hand, hands the other fields to ParcelWriter, then
 * patches in the length. createFromParcel reads headers until the end position from
 * ParcelReader.readHeader and pairs each id with the matching ParcelReader method.
 */
package com.telrorix.testdex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.internal.OpenFileIntentSenderRequest;

public final class OpenFileIntentSenderRequestCreator
        implements Parcelable.Creator {
    public static void writeToParcel(OpenFileIntentSenderRequest openFileIntentSenderRequest, Parcel parcel, int flags) {
        // object header; its length is patched in once all fields are written
        parcel.writeInt(-45243);
        // Length placeholder, overwritten at start - 4 once all fields are in.
        parcel.writeInt(0);
        int start = parcel.dataPosition();
        int versionCode = openFileIntentSenderRequest.ˊ;
        // field header: id in the low 16 bits, size in the high 16 bits
        parcel.writeInt(262145);
        parcel.writeInt(versionCode);
        // ParcelWriter writes its own header for ids 2 to 4. The reader must use readString,
        // readStringArray and readParcelable for those same ids.
        ParcelWriter.writeString(parcel, 2, openFileIntentSenderRequest.ˋ, false);
        ParcelWriter.writeStringArray(parcel, 3, openFileIntentSenderRequest.ˎ);
        ParcelWriter.writeParcelable(parcel, 4, openFileIntentSenderRequest.ˏ, flags, false);
        int end;
        // length is the byte count from just after the placeholder to the current position, so it
        // excludes the marker and the length slot.
        int length = (end = parcel.dataPosition()) - start;
        parcel.setDataPosition(start - 4);
        parcel.writeInt(length);
        // Returning to end lets later writes continue after the record.
        parcel.setDataPosition(end);
    }

    @Override
    public final Object[] newArray(int size) {
        return new OpenFileIntentSenderRequest[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int versionCode = 0;
        String stringValue = null;
        String[] stringArray = null;
        DriveId driveId = null;
        while (parcel.dataPosition() < end) {
            int header;
            // The low 16 bits select the field. A repeated id keeps its last value, and an id that
            // is not known is skipped.
            switch ((header = parcel.readInt()) & 65535) {
                case 1:
                    ParcelReader.validateFieldSize(parcel, header, 4);
                    versionCode = parcel.readInt();
                    continue;
                case 2:
                    stringValue = ParcelReader.readString(parcel, header);
                    continue;
                case 3:
                    stringArray = ParcelReader.readStringArray(parcel, header);
                    continue;
                case 4:
                    driveId = ParcelReader.readParcelable(parcel, header, DriveId.CREATOR);
                    continue;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    continue;
            }
        }
        // Position past end means the last field read ran beyond the record.
        if (parcel.dataPosition() != end) {
            throw new ParcelReader.ParcelOverreadException("Overread allowed size end=".concat(String.valueOf(end)), parcel);
        }
        // Fields that were absent are passed as 0 or null.
        return new OpenFileIntentSenderRequest(versionCode, stringValue, stringArray, driveId);
    }
}
