/*
 * Converts AuthorizeAccessRequest to and from a Parcel as one length-prefixed record of tagged
 * fields. Each field starts with a header int that holds the field id in its low 16 bits.
 * writeToParcel writes id 1 as an int, id 2 as a long and id 3 as a nested DriveId, then fills in
 * the record length. createFromParcel gets the record end from ParcelReader.readHeader and
 * dispatches on each field id until the read position reaches that end. The writer and the reader
 * must keep the same id-to-type mapping.
 */
package com.telrorix.testdex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.internal.AuthorizeAccessRequest;

public final class AuthorizeAccessRequestCreator
        implements Parcelable.Creator {
    public static void writeToParcel(AuthorizeAccessRequest authorizeAccessRequest, Parcel parcel, int flags) {
        // object header; its length is patched in once all fields are written
        parcel.writeInt(-45243);
        // Placeholder length. start is the offset just past it, so start - 4 is where the real
        // length is patched in.
        parcel.writeInt(0);
        int start = parcel.dataPosition();
        int versionCode = authorizeAccessRequest.ˊ;
        // field header: id in the low 16 bits, size in the high 16 bits
        parcel.writeInt(262145);
        parcel.writeInt(versionCode);
        long longValue = authorizeAccessRequest.ˋ;
        // 524290 is 8 << 16 | 2: field id 2 with an 8-byte size, which matches the long written
        // next.
        parcel.writeInt(524290);
        parcel.writeLong(longValue);
        ParcelWriter.writeParcelable(parcel, 3, authorizeAccessRequest.ˎ, flags, false);
        int end;
        // The length counts only the field bytes after the placeholder: 8 for field 1 and 12 for
        // field 2, plus whatever the DriveId field takes.
        int length = (end = parcel.dataPosition()) - start;
        parcel.setDataPosition(start - 4);
        parcel.writeInt(length);
        // Moving back to end makes later writes go after this record instead of over its fields.
        parcel.setDataPosition(end);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AuthorizeAccessRequest[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        DriveId driveId = null;
        long longValue = 0L;
        int versionCode = 0;
        do {
            int nextVersionCode;
            int header;
            if (parcel.dataPosition() >= end) {
                break;
            }
            // Only the low 16 bits choose the case. If an id repeats, the later value wins; if an
            // id is absent, its default of 0, 0L or null is kept.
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
                case 2: {
                    ParcelReader.validateFieldSize(parcel, header, 8);
                    long readLong = parcel.readLong();
                    nextVersionCode = versionCode;
                    longValue = readLong;
                    break;
                }
                case 3: {
                    DriveId readDriveId = ParcelReader.readParcelable(parcel, header, DriveId.CREATOR);
                    nextVersionCode = versionCode;
                    driveId = readDriveId;
                    break;
                }
            }
            // Every case sets nextVersionCode, and only case 1 gives it a new value, so
            // versionCode changes only when id 1 is read.
            versionCode = nextVersionCode;
        } while (true);
        // The loop stops once the position is at or past end, so a mismatch here means the last
        // field was read past the record end.
        if (parcel.dataPosition() != end) {
            throw new ParcelReader.ParcelOverreadException("Overread allowed size end=".concat(String.valueOf(end)), parcel);
        }
        return new AuthorizeAccessRequest(versionCode, longValue, driveId);
    }
}
