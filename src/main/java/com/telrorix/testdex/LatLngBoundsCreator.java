/*
 * Writes and reads LatLngBounds as a tagged Parcel record: an int in field 1 and two LatLng values
 * as nested parcelables in fields 2 and 3. createFromParcel reads headers until the end offset
 * from readHeader, skipping unknown numbers and leaving absent LatLng fields null. It then builds
 * the bounds from the int and the two LatLng values.
 */
package com.telrorix.testdex;

public final class LatLngBoundsCreator implements android.os.Parcelable.Creator {

  public static void writeToParcel(com.google.android.gms.maps.model.LatLngBounds latlngbounds, android.os.Parcel parcel, int i)
  {
    // Object header; its length is patched in after all fields are written
    parcel.writeInt(-45243);
    parcel.writeInt(0);
    int j = parcel.dataPosition();
    parcel.writeInt(262145);
    parcel.writeInt(latlngbounds.ˊ);
    ParcelWriter.writeParcelable(parcel, 2, latlngbounds.ˋ, i, false);
    // The reader maps field 2 to the first LatLng constructor argument and field 3 to the second,
    // whatever order they arrive in, so these numbers must not be swapped.
    ParcelWriter.writeParcelable(parcel, 3, latlngbounds.ˎ, i, false);
    int k = parcel.dataPosition();
    // j - 4 is the zero slot written earlier; it receives the byte count of everything written
    // after it.
    parcel.setDataPosition(j - 4);
    parcel.writeInt(k - j);
    parcel.setDataPosition(k);
  }

  @Override
  public final Object createFromParcel(android.os.Parcel parcel)
  {
    int i = ParcelReader.readHeader(parcel);
    int j = 0;
    com.google.android.gms.maps.model.LatLng latlng = null;
    com.google.android.gms.maps.model.LatLng latlng1 = null;
    do
    {
      if (parcel.dataPosition() >= i)
      {
        if (parcel.dataPosition() != i)
        {
          throw new ParcelReader.ParseException((new StringBuilder(37)).append("Overread allowed size end=").append(i).toString(), parcel);
        } else
        {
          com.google.android.gms.maps.model.LatLngBounds latlngbounds = new com.google.android.gms.maps.model.LatLngBounds(j, latlng, latlng1);
          return latlngbounds;
        }
      }
      // The low 16 bits select the field, while the whole header k is handed to checkSize,
      // readParcelable or skipUnknownField.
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
        latlng = ParcelReader.readParcelable(parcel, k, com.google.android.gms.maps.model.LatLng.CREATOR);
        break;

      case 3:
        latlng1 = ParcelReader.readParcelable(parcel, k, com.google.android.gms.maps.model.LatLng.CREATOR);
        break;
      }
    } while (true);
  }

  @Override
  public final Object[] newArray(int i)
  {
    return new com.google.android.gms.maps.model.LatLngBounds[i];
  }
}
