/*
 * Writes and reads LatLng as a tagged Parcel record: an int in field 1 and two doubles in fields 2
 * and 3. createFromParcel loops over field headers up to the end from readHeader and skips unknown
 * numbers. Missing doubles stay 0.0. writeToParcel takes no flags argument because it writes no
 * nested parcelables.
 */
package com.telrorix.testdex;

public final class LatLngCreator implements android.os.Parcelable.Creator {

  public static void writeToParcel(com.google.android.gms.maps.model.LatLng latlng, android.os.Parcel parcel)
  {
    // Object header; its length is patched in after all fields are written
    parcel.writeInt(-45243);
    parcel.writeInt(0);
    int i = parcel.dataPosition();
    parcel.writeInt(262145);
    parcel.writeInt(latlng.ˊ);
    // 524290 is field 2 with 8 in its high part, paired with checkSize(parcel, k, 8) before
    // readDouble.
    parcel.writeInt(524290);
    parcel.writeDouble(latlng.ˋ);
    parcel.writeInt(524291);
    parcel.writeDouble(latlng.ˎ);
    int j = parcel.dataPosition();
    // Back-fill: header plus int is 8 bytes and each header plus double is 12, so j - i is 8 + 12
    // + 12 = 32.
    parcel.setDataPosition(i - 4);
    parcel.writeInt(j - i);
    parcel.setDataPosition(j);
  }

  @Override
  public final Object createFromParcel(android.os.Parcel parcel)
  {
    int i = ParcelReader.readHeader(parcel);
    int j = 0;
    double d = 0.0D;
    double d1 = 0.0D;
    do
    {
      if (parcel.dataPosition() >= i)
      {
        if (parcel.dataPosition() != i)
        {
          throw new ParcelReader.ParseException((new StringBuilder(37)).append("Overread allowed size end=").append(i).toString(), parcel);
        } else
        {
          com.google.android.gms.maps.model.LatLng latlng = new com.google.android.gms.maps.model.LatLng(j, d, d1);
          return latlng;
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
        ParcelReader.checkSize(parcel, k, 8);
        d = parcel.readDouble();
        break;

      case 3:
        ParcelReader.checkSize(parcel, k, 8);
        d1 = parcel.readDouble();
        break;
      }
    } while (true);
  }

  @Override
  public final Object[] newArray(int i)
  {
    return new com.google.android.gms.maps.model.LatLng[i];
  }
}
