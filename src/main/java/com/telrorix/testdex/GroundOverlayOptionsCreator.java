/*
 * Writes and reads GroundOverlayOptions as a tagged Parcel record of twelve numbered fields. These
 * include a binder taken from a nested object, a nested LatLng and a nested LatLngBounds, and a
 * boolean stored as an int. writeToParcel emits each header and value in field-number order, then
 * back-fills the total length into the slot reserved after the object header. createFromParcel
 * walks field headers until the end position from readHeader, so order does not matter. Unknown
 * numbers are skipped, fields never seen keep null, zero or false, and the binder read back is
 * passed as a plain IBinder to the constructor.
 */
package com.telrorix.testdex;

import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class GroundOverlayOptionsCreator implements android.os.Parcelable.Creator {

  public static void writeToParcel(com.google.android.gms.maps.model.GroundOverlayOptions groundoverlayoptions, android.os.Parcel parcel, int i)
  {
    // Object header; its length is patched in after all fields are written
    parcel.writeInt(-45243);
    // Zero placeholder for the record length; j marks where field data begins.
    parcel.writeInt(0);
    int j = parcel.dataPosition();
    parcel.writeInt(262145);
    parcel.writeInt(groundoverlayoptions.ˊ);
    // Field 2 is the IBinder from ˋ.ˊ via asBinder; on the read side it comes back only as an
    // IBinder, not as the wrapping object.
    ParcelWriter.writeBinder(parcel, 2, groundoverlayoptions.ˋ.ˊ.asBinder());
    ParcelWriter.writeParcelable(parcel, 3, groundoverlayoptions.ˎ, i, false);
    // Int and float headers have the form (4 << 16) | field, so 262148 is field 4 with a 4-byte
    // value, checked by the reader's checkSize(parcel, k, 4).
    parcel.writeInt(262148);
    parcel.writeFloat(groundoverlayoptions.ˏ);
    parcel.writeInt(262149);
    parcel.writeFloat(groundoverlayoptions.ᐝ);
    ParcelWriter.writeParcelable(parcel, 6, groundoverlayoptions.ʻ, i, false);
    parcel.writeInt(262151);
    parcel.writeFloat(groundoverlayoptions.ʼ);
    parcel.writeInt(262152);
    parcel.writeFloat(groundoverlayoptions.ʽ);
    parcel.writeInt(262153);
    // Stored as 1 or 0; on reading, any nonzero int becomes true.
    parcel.writeInt(groundoverlayoptions.ͺ ? 1 : 0);
    parcel.writeInt(262154);
    parcel.writeFloat(groundoverlayoptions.ι);
    parcel.writeInt(262155);
    parcel.writeFloat(groundoverlayoptions.ʾ);
    parcel.writeInt(262156);
    parcel.writeFloat(groundoverlayoptions.ʿ);
    int k = parcel.dataPosition();
    // Length patch: nine 8-byte header-plus-value fields give 72 bytes, plus the bytes of fields
    // 2, 3 and 6. That count k - j goes into the slot at j - 4, and the position returns to k.
    parcel.setDataPosition(j - 4);
    parcel.writeInt(k - j);
    parcel.setDataPosition(k);
  }

  @Override
  public final Object createFromParcel(android.os.Parcel parcel)
  {
    int i = ParcelReader.readHeader(parcel);
    android.os.IBinder ibinder = null;
    int j = 0;
    LatLng latlng = null;
    float f = 0.0F;
    float f1 = 0.0F;
    LatLngBounds latlngbounds = null;
    float f2 = 0.0F;
    float f3 = 0.0F;
    boolean flag = false;
    float f4 = 0.0F;
    float f5 = 0.0F;
    float f6 = 0.0F;
    do
    {
      if (parcel.dataPosition() >= i)
      {
        if (parcel.dataPosition() != i)
        {
          // A position beyond i means the last field's declared size ran past the record end.
          throw new ParcelReader.ParseException((new StringBuilder(37)).append("Overread allowed size end=").append(i).toString(), parcel);
        } else
        {
          GroundOverlayOptions groundoverlayoptions = new GroundOverlayOptions(j, ibinder, latlng, f, f1, latlngbounds, f2, f3, flag, f4, f5, f6);
          return groundoverlayoptions;
        }
      }
      int k = parcel.readInt();
      switch (k & 0xffff)
      {
      default:
        ParcelReader.skipUnknownField(parcel, k);
        break;

      case 1:
        ParcelReader.checkSize(parcel, k, 4);
        j = parcel.readInt();
        break;

      case 2:
        ibinder = ParcelReader.readBinder(parcel, k);
        break;

      case 3:
        latlng = ParcelReader.readParcelable(parcel, k, LatLng.CREATOR);
        break;

      case 4:
        ParcelReader.checkSize(parcel, k, 4);
        f = parcel.readFloat();
        break;

      case 5:
        ParcelReader.checkSize(parcel, k, 4);
        f1 = parcel.readFloat();
        break;

      case 6:
        latlngbounds = ParcelReader.readParcelable(parcel, k, LatLngBounds.CREATOR);
        break;

      case 7:
        ParcelReader.checkSize(parcel, k, 4);
        f2 = parcel.readFloat();
        break;

      case 8:
        ParcelReader.checkSize(parcel, k, 4);
        f3 = parcel.readFloat();
        break;

      case 9:
        ParcelReader.checkSize(parcel, k, 4);
        flag = parcel.readInt() != 0;
        break;

      case 10:
        ParcelReader.checkSize(parcel, k, 4);
        f4 = parcel.readFloat();
        break;

      case 11:
        ParcelReader.checkSize(parcel, k, 4);
        f5 = parcel.readFloat();
        break;

      case 12:
        ParcelReader.checkSize(parcel, k, 4);
        f6 = parcel.readFloat();
        break;
      }
    } while (true);
  }

  @Override
  public final Object[] newArray(int i)
  {
    return new GroundOverlayOptions[i];
  }
}
