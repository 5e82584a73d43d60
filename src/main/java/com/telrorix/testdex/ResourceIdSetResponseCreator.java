/*
 * Converts OnResourceIdSetResponse to and from a Parcel as a length-prefixed record of tagged
 * fields: an int with id 1 and a list of Strings with id 2. writeToParcel writes a placeholder
 * length, writes both fields, then patches the byte count in at start - 4. createFromParcel reads
 * each field header until the end position from ParcelReader.readHeader and builds the response
 * from what it found.
 */
package com.telrorix.testdex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.internal.OnResourceIdSetResponse;

import java.util.ArrayList;

public final class ResourceIdSetResponseCreator
        implements Parcelable.Creator {
    public static void writeToParcel(OnResourceIdSetResponse onResourceIdSetResponse, Parcel parcel) {
        // object header; its length is patched in once all fields are written
        parcel.writeInt(-45243);
        // Length placeholder; start is the first byte of the field data.
        parcel.writeInt(0);
        int start = parcel.dataPosition();
        int versionCode = onResourceIdSetResponse.ˊ;
        // field header: id in the low 16 bits, size in the high 16 bits
        parcel.writeInt(262145);
        parcel.writeInt(versionCode);
        // The list is written as field id 2 by ParcelWriter, and the reader reads it back with
        // readStringList under the same id.
        ParcelWriter.writeStringList(parcel, 2, onResourceIdSetResponse.ˋ, false);
        int end;
        // length covers the 8 bytes of field 1 plus the list field's bytes.
        int length = (end = parcel.dataPosition()) - start;
        parcel.setDataPosition(start - 4);
        parcel.writeInt(length);
        // Restoring end stops later writes from overwriting the fields just written.
        parcel.setDataPosition(end);
    }

    @Override
    public final Object[] newArray(int size) {
        return new OnResourceIdSetResponse[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        ArrayList<String> arrayList = null;
        int versionCode = 0;
        do {
            int nextVersionCode;
            int header;
            if (parcel.dataPosition() >= end) {
                break;
            }
            // The id sits in the low 16 bits, and an id that is not known goes to
            // skipUnknownField.
            switch ((header = parcel.readInt()) & 65535) {
                case 1: {
                    ParcelReader.validateFieldSize(parcel, header, 4);
                    nextVersionCode = parcel.readInt();
                    break;
                }
                case 2: {
                    // If id 2 appears more than once, the last list read replaces the earlier one.
                    ArrayList<String> readList = ParcelReader.readStringList(parcel, header);
                    nextVersionCode = versionCode;
                    arrayList = readList;
                    break;
                }
                default: {
                    ParcelReader.skipUnknownField(parcel, header);
                    nextVersionCode = versionCode;
                    break;
                }
            }
            // Only case 1 gives nextVersionCode a new value, so versionCode stays 0 when id 1 is
            // absent.
            versionCode = nextVersionCode;
        } while (true);
        // The loop stops at position >= end, so a mismatch here means a field was read past the
        // record.
        if (parcel.dataPosition() != end) {
            throw new ParcelReader.ParcelOverreadException("Overread allowed size end=".concat(String.valueOf(end)), parcel);
        }
        return new OnResourceIdSetResponse(versionCode, arrayList);
    }
}
