/*
 * Writes and reads com.google.android.gms.maps.internal.y objects, built from an int and a Point,
 * as a tagged Parcel record. Field 1 holds the int and field 2 holds the Point as a nested
 * parcelable. createFromParcel loops over field headers until the end offset from readHeader and
 * skips unknown fields. It passes 0 or null to the constructor for any field that never appears.
 */
package com.telrorix.testdex;

import android.graphics.Point;

public final class ScreenPointCreator implements android.os.Parcelable.Creator {

  public static void writeToParcel(com.google.android.gms.maps.internal.y pointHolder, android.os.Parcel parcel, int i)
  {
    // Object header; its length is patched in after all fields are written
    parcel.writeInt(-45243);
    parcel.writeInt(0);
    int j = parcel.dataPosition();
    parcel.writeInt(262145);
    parcel.writeInt(pointHolder.ˊ);
    // The Point is written as field 2 with the caller's flags i; on reading, Point.CREATOR
    // rebuilds it.
    ParcelWriter.writeParcelable(parcel, 2, pointHolder.ˋ, i, false);
    int k = parcel.dataPosition();
    // The slot at j - 4 receives k - j: 8 bytes for field 1 plus whatever field 2 took.
    parcel.setDataPosition(j - 4);
    parcel.writeInt(k - j);
    parcel.setDataPosition(k);
  }

  @Override
  public final Object createFromParcel(android.os.Parcel parcel)
  {
    int i = ParcelReader.readHeader(parcel);
    int j = 0;
    Point point = null;
    do
    {
      if (parcel.dataPosition() >= i)
      {
        if (parcel.dataPosition() != i)
        {
          // Stopping only on an exact match with i keeps the parcel positioned right after this
          // record for whatever is read next.
          throw new ParcelReader.ParseException((new StringBuilder(37)).append("Overread allowed size end=").append(i).toString(), parcel);
        } else
        {
          com.google.android.gms.maps.internal.y pointHolder = new com.google.android.gms.maps.internal.y(j, point);
          return pointHolder;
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
        point = ParcelReader.readParcelable(parcel, k, Point.CREATOR);
        break;
      }
    } while (true);
  }

  @Override
  public final Object[] newArray(int i)
  {
    return new com.google.android.gms.maps.internal.y[i];
  }
}
