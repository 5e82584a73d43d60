/*
 * Reads and writes wallet Cart objects to a Parcel in a framed tagged-field layout with fields 1
 * to 4, the last being a typed list of LineItem. The writer back-patches the byte length after all
 * fields are written. The reader loops over field headers up to the recorded end, skips unknown
 * ids and rejects an overread.
 */
package com.telrorix.testdex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wallet.Cart;
import com.google.android.gms.wallet.LineItem;

import java.util.ArrayList;

public final class CartCreator implements Parcelable.Creator {
    public static void writeCartToParcel(Cart instance, Parcel parcel) {
        // object header; the length placeholder is patched once all fields are written
        parcel.writeInt(-45243);
        parcel.writeInt(0);
        // The patched length is counted from here, after the placeholder.
        int dataPosition = parcel.dataPosition();
        // header of field 1, four bytes long
        parcel.writeInt(262145);
        parcel.writeInt(instance.ˊ);
        ParcelWriter.writeString(parcel, 2, instance.ˋ, false);
        ParcelWriter.writeString(parcel, 3, instance.ˎ, false);
        ParcelWriter.writeTypedList(parcel, 4, instance.ˏ, false);
        int endPosition = parcel.dataPosition();
        parcel.setDataPosition(dataPosition - 4);
        parcel.writeInt(endPosition - dataPosition);
        parcel.setDataPosition(endPosition);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Cart[size];
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        int parcelableSize = ParcelReader.readHeader(in);
        int version = 0;
        String name = null, reason = null;
        // Starts as an empty list rather than null, so a parcel without field 4 yields a Cart with
        // no line items.
        ArrayList<LineItem> entries = new ArrayList();
        while (in.dataPosition() < parcelableSize) {
            int header = in.readInt();
            switch ((char) header) {
                case 1:
                    ParcelReader.checkFieldSize(in, header, 4);
                    version = in.readInt();
                    break;
                case 2:
                    name = ParcelReader.readString(in, header);
                    break;
                case 3:
                    reason = ParcelReader.readString(in, header);
                    break;
                case 4:
                    // A present field 4 replaces the default with the list built through
                    // LineItem.CREATOR.
                    entries = ParcelReader.readTypedList(in, header, LineItem.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(in, header);
                    break;
            }
        }
        // Ending past the recorded end throws instead of returning a partly read Cart.
        if (in.dataPosition() != parcelableSize) {
            throw new ParcelReader.ParcelOverreadException("Overread allowed size end=" + parcelableSize, in);
        }
        return new Cart(version, name, reason, entries);
    }
}
