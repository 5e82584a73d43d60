/*
 * Converts wallet Address objects to and from a Parcel in a tagged-field layout. Each field is
 * written as an int header carrying its id, followed by its value, and the whole object is framed
 * by a header and a byte length. writeAddressToParcel emits fields 1 to 12 in order and then
 * back-patches that length. createFromParcel reads headers until the recorded end and dispatches
 * on the field id, so field order does not matter and unknown ids are skipped. newArray supplies
 * typed arrays to the Parcelable framework.
 */
package com.telrorix.testdex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wallet.Address;

public final class AddressCreator implements Parcelable.Creator {
    public static void writeAddressToParcel(Address instance, Parcel parcel) {
        // object header; the length placeholder is patched once all fields are written
        parcel.writeInt(-45243);
        parcel.writeInt(0);
        // Position just past the length placeholder. The length patched in later is counted from
        // here, so it covers only the field bytes.
        int dataPosition = parcel.dataPosition();
        // header of field 1, four bytes long
        parcel.writeInt(262145);
        parcel.writeInt(instance.ˊ);
        ParcelWriter.writeString(parcel, 2, instance.ˋ, false);
        ParcelWriter.writeString(parcel, 3, instance.ˎ, false);
        ParcelWriter.writeString(parcel, 4, instance.ˏ, false);
        ParcelWriter.writeString(parcel, 5, instance.ᐝ, false);
        ParcelWriter.writeString(parcel, 6, instance.ʻ, false);
        ParcelWriter.writeString(parcel, 7, instance.ʼ, false);
        ParcelWriter.writeString(parcel, 8, instance.ʽ, false);
        ParcelWriter.writeString(parcel, 9, instance.ͺ, false);
        ParcelWriter.writeString(parcel, 10, instance.ι, false);
        // header of field 11, four bytes long
        parcel.writeInt(262155);
        parcel.writeInt(instance.ʾ ? 1 : 0);
        ParcelWriter.writeString(parcel, 12, instance.ʿ, false);
        int endPosition = parcel.dataPosition();
        // Seeks back over the four-byte placeholder, writes the field byte count, then returns to
        // the end so later writes append. For example, a start at 8 and an end at 120 store 112 at
        // offset 4.
        parcel.setDataPosition(dataPosition - 4);
        parcel.writeInt(endPosition - dataPosition);
        parcel.setDataPosition(endPosition);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Address[size];
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        // The returned value is compared with dataPosition, so it acts as the absolute offset
        // where this object's fields end.
        int parcelableSize = ParcelReader.readHeader(in);
        int version = 0;
        // Fields absent from the parcel keep these defaults of 0, null and false.
        String id = null, name = null, input1 = null, input2 = null, suggestion = null, country = null, language = null, organization = null, phone = null, address2 = null;
        boolean isOfBox = false;
        while (in.dataPosition() < parcelableSize) {
            int header = in.readInt();
            // Casting to char keeps the low 16 bits of the header, which hold the field id. A
            // repeated id overwrites the earlier value.
            switch ((char) header) {
                case 1:
                    ParcelReader.checkFieldSize(in, header, 4);
                    version = in.readInt();
                    break;
                case 2:
                    id = ParcelReader.readString(in, header);
                    break;
                case 3:
                    name = ParcelReader.readString(in, header);
                    break;
                case 4:
                    input1 = ParcelReader.readString(in, header);
                    break;
                case 5:
                    input2 = ParcelReader.readString(in, header);
                    break;
                case 6:
                    suggestion = ParcelReader.readString(in, header);
                    break;
                case 7:
                    country = ParcelReader.readString(in, header);
                    break;
                case 8:
                    language = ParcelReader.readString(in, header);
                    break;
                case 9:
                    organization = ParcelReader.readString(in, header);
                    break;
                case 10:
                    phone = ParcelReader.readString(in, header);
                    break;
                case 11:
                    ParcelReader.checkFieldSize(in, header, 4);
                    isOfBox = in.readInt() != 0;
                    break;
                case 12:
                    address2 = ParcelReader.readString(in, header);
                    break;
                default:
                    // Unknown ids are skipped by their recorded size, so parcels that carry extra
                    // fields still read.
                    ParcelReader.skipField(in, header);
                    break;
            }
        }
        // Ending past the recorded end means a field's size disagreed with the framing, so the
        // data is rejected rather than returned partly read.
        if (in.dataPosition() != parcelableSize) {
            throw new ParcelReader.ParcelOverreadException("Overread allowed size end=" + parcelableSize, in);
        }
        return new Address(version, id, name, input1, input2, suggestion, country, language, organization, phone, isOfBox, address2);
    }
}
