/*
 * Converts Value to and from a parcel of tagged, length-prefixed fields. createFromParcel reads an
 * int under id 1, an int-encoded boolean under 2, a float under 3 and versionCode under 1000. It
 * reads until the end offset from ParcelReader.readHeader. writeValue writes these four fixed-size
 * fields without a flags argument and back-fills the body length. Each field is four bytes, so the
 * body here is always 32 bytes: four headers plus four values.
 */
package com.telrorix.testdex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.Value;

public final class ValueCreator implements Parcelable.Creator
{
  @Override
public final java.lang.Object[] newArray(int size)
    {
        return new Value[size];
    }

  @Override
    public final java.lang.Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int versionCode = 0;
        int field1 = 0;
        boolean field2 = false;
        float field3 = 0.0f;
        // Ids match in any order. Missing ones leave 0, false or 0.0f.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((header & 65535)) {
                case 1:
                    ParcelReader.checkSize(parcel, header, 4);
                    field1 = parcel.readInt();
                    continue;
                case 2:
                    ParcelReader.checkSize(parcel, header, 4);
                    // Any nonzero int is true; the writer emits 1 or 0.
                    field2 = parcel.readInt() != 0;
                    continue;
                case 3:
                    ParcelReader.checkSize(parcel, header, 4);
                    // A Parcel float occupies four bytes, so the same size check as for ints
                    // applies.
                    field3 = parcel.readFloat();
                    break;
                case 1000:
                    ParcelReader.checkSize(parcel, header, 4);
                    versionCode = parcel.readInt();
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    continue;
            }
        }
        // Equality means the fields fit the declared length exactly. Otherwise the read throws.
        if (parcel.dataPosition() == end) {
            return new Value(versionCode, field1, field2, field3);
        } else {
            throw new ParcelReader.ReadException(new StringBuilder().append("Overread allowed size end=").append(end).toString(), parcel);
        }
    }

  public static void writeValue(Value value, Parcel parcel) {
        // object header; its length slot is filled in once all fields are written
        parcel.writeInt(-45243);
        parcel.writeInt(0);
        int start = parcel.dataPosition();
        // each field header packs (size << 16) | field id
        parcel.writeInt(262145);
        parcel.writeInt(value.ˋ);
        parcel.writeInt(263144);
        parcel.writeInt(value.ˊ);
        parcel.writeInt(262146);
        parcel.writeInt(value.ˎ ? 1 : 0);
        parcel.writeInt(262147);
        parcel.writeFloat(value.ˏ);
        int finish = parcel.dataPosition();
        // Seek to the placeholder at start - 4, store finish - start (32 here), and resume at
        // finish.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(finish - start);
        parcel.setDataPosition(finish);
        return;
    }
}
