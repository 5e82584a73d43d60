/*
 * Converts StartBleScanRequest to and from a parcel of tagged, length-prefixed fields.
 * createFromParcel reads a DataType list under id 1, an IBinder under 2, an int under 3 and
 * versionCode under 1000, stopping at the end offset from ParcelReader.readHeader.
 * writeStartBleScanRequest writes the list, the binder taken from ˎ.asBinder(), and the ints. It
 * then back-fills the body length, so both methods must keep the same ids.
 */
package com.telrorix.testdex;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.StartBleScanRequest;

import java.util.ArrayList;
import java.util.Collections;

public final class StartBleScanRequestCreator implements Parcelable.Creator
{

    @Override
    public final java.lang.Object[] newArray(int size)
    {
        return new StartBleScanRequest[size];
    }

  @Override
    public final java.lang.Object createFromParcel(Parcel parcel) {

        int end = ParcelReader.readHeader(parcel);
        int versionCode = 0;
        ArrayList dataTypes = null;
        IBinder binder = null;
        int field3 = 0;
        // Fields are matched by id, in any order. The list and binder stay null, and the ints stay
        // 0, when absent.
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((header & 65535)) {
                case 1:
                    dataTypes = ParcelReader.readTypedList(parcel, header, DataType.CREATOR);
                    break;
                case 2:
                    // The binder comes back as a raw IBinder.
                    binder = ParcelReader.readBinder(parcel, header);
                    break;
                case 3:
                    ParcelReader.checkSize(parcel, header, 4);
                    field3 = parcel.readInt();
                    break;
                case 1000:
                    ParcelReader.checkSize(parcel, header, 4);
                    versionCode = parcel.readInt();
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
            }
        }

        // Reaching past end means a field's size overran the object, which is reported as a
        // ReadException.
        if (parcel.dataPosition() != end) {
            throw new ParcelReader.ReadException("Overread allowed size end="
                    + end, parcel);
        }

        return new StartBleScanRequest(versionCode, dataTypes, binder, field3);
    }

  public static void writeStartBleScanRequest(StartBleScanRequest request, Parcel parcel) {
        // object header; its length slot is filled in once all fields are written
        parcel.writeInt(-45243);
        parcel.writeInt(0);
        int start = parcel.dataPosition();
        // The list is handed to the writer through Collections.unmodifiableList, a read-only view
        // over ˋ.
        ParcelWriter.writeTypedList(parcel, 1, Collections.unmodifiableList(request.ˋ), false);
        // each field header packs (size << 16) | field id
        parcel.writeInt(263144);
        parcel.writeInt(request.ˊ);
        // ˎ goes out as its IBinder via asBinder(), matching the readBinder call on id 2.
        ParcelWriter.writeBinder(parcel, 2, request.ˎ.asBinder());
        // 262147 is (4 << 16) | 3, a four-byte int under id 3.
        parcel.writeInt(262147);
        parcel.writeInt(request.ˏ);
        int finish = parcel.dataPosition();
        // Back-fill: seek to start - 4, write the length finish - start, and return to finish.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(finish - start);
        parcel.setDataPosition(finish);
        return;
    }
}
