/*
 * Writes and reads CircleOptions in a tagged Parcel format of eight numbered fields: an int, a
 * LatLng as a nested parcelable, a double, floats, two ints and a boolean stored as an int.
 * writeToParcel reserves a length slot and fills it once the fields are written. createFromParcel
 * loops over field headers up to the recorded end and dispatches on the low 16 bits. Unknown
 * fields are skipped, and missing ones keep zero, null or false.
 */
package com.telrorix.testdex;

import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;

public final class CircleOptionsCreator implements android.os.Parcelable.Creator {

  public static void writeToParcel(com.google.android.gms.maps.model.CircleOptions circleoptions, android.os.Parcel parcel, int i)
  {
    // Object header; its length is patched in after all fields are written
    parcel.writeInt(-45243);
    parcel.writeInt(0);
    int j = parcel.dataPosition();
    parcel.writeInt(262145);
    parcel.writeInt(circleoptions.ˊ);
    ParcelWriter.writeParcelable(parcel, 2, circleoptions.ˋ, i, false);
    // Header for the double: 524291 & 0xffff = 3, and its high part is 8, which the reader checks
    // with checkSize(parcel, i1, 8).
    parcel.writeInt(524291);
    parcel.writeDouble(circleoptions.ˎ);
    parcel.writeInt(262148);
    parcel.writeFloat(circleoptions.ˏ);
    parcel.writeInt(262149);
    parcel.writeInt(circleoptions.ᐝ);
    parcel.writeInt(262150);
    parcel.writeInt(circleoptions.ʻ);
    parcel.writeInt(262151);
    parcel.writeFloat(circleoptions.ʼ);
    parcel.writeInt(262152);
    // The boolean travels as the int 1 or 0; the reader treats any nonzero value as true.
    parcel.writeInt(circleoptions.ʽ ? 1 : 0);
    int k = parcel.dataPosition();
    // k - j is the field byte count: six 8-byte int or float fields plus a 12-byte double field
    // give 60, plus field 2's bytes. It goes into the slot at j - 4.
    parcel.setDataPosition(j - 4);
    parcel.writeInt(k - j);
    parcel.setDataPosition(k);
  }

  @Override
  public final Object createFromParcel(android.os.Parcel parcel)
  {
    int i = ParcelReader.readHeader(parcel);
    boolean flag = false;
    int j = 0;
    LatLng latlng = null;
    double d = 0.0D;
    float f = 0.0F;
    int k = 0;
    int l = 0;
    float f1 = 0.0F;
    do
    {
      if (parcel.dataPosition() >= i)
      {
        if (parcel.dataPosition() != i)
        {
          throw new ParcelReader.ParseException((new StringBuilder(37)).append("Overread allowed size end=").append(i).toString(), parcel);
        } else
        {
          CircleOptions circleoptions = new CircleOptions(j, latlng, d, f, k, l, f1, flag);
          return circleoptions;
        }
      }
      int i1 = parcel.readInt();
      // Each case reassigns its variable, so a repeated field number overwrites the earlier value,
      // and unmatched numbers go to skipUnknownField.
      switch (i1 & 0xffff)
      {
      default:
        ParcelReader.skipUnknownField(parcel, i1);
        break;

      case 1:
        ParcelReader.checkSize(parcel, i1, 4);
        j = parcel.readInt();
        break;

      case 2:
        latlng = ParcelReader.readParcelable(parcel, i1, LatLng.CREATOR);
        break;

      case 3:
        ParcelReader.checkSize(parcel, i1, 8);
        d = parcel.readDouble();
        break;

      case 4:
        ParcelReader.checkSize(parcel, i1, 4);
        f = parcel.readFloat();
        break;

      case 5:
        ParcelReader.checkSize(parcel, i1, 4);
        k = parcel.readInt();
        break;

      case 6:
        ParcelReader.checkSize(parcel, i1, 4);
        l = parcel.readInt();
        break;

      case 7:
        ParcelReader.checkSize(parcel, i1, 4);
        f1 = parcel.readFloat();
        break;

      case 8:
        ParcelReader.checkSize(parcel, i1, 4);
        flag = parcel.readInt() != 0;
        break;
      }
    } while (true);
  }

  @Override
  public final Object[] newArray(int i)
  {
    return new CircleOptions[i];
  }
}
