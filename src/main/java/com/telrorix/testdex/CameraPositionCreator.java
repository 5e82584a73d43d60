/*
 * Writes and reads CameraPosition in a tagged Parcel layout. writeToParcel emits a header, a
 * length placeholder and then five numbered fields. createFromParcel reads field headers until the
 * end position from readHeader and dispatches on each field number, so field order does not
 * matter. Unknown numbers are skipped, and absent fields keep their zero or null defaults. The
 * numbers 1 to 5 written here must match the reader's cases for a round trip to work.
 */
package com.telrorix.testdex;

public final class CameraPositionCreator implements android.os.Parcelable.Creator {

  public static void writeToParcel(com.google.android.gms.maps.model.CameraPosition cameraposition, android.os.Parcel parcel, int i)
  {
    // Object header; its length is patched in after all fields are written
    parcel.writeInt(-45243);
    // Zero placeholder for the length; j records where field data starts, just after it.
    parcel.writeInt(0);
    int j = parcel.dataPosition();
    // Field headers put the field number in the low 16 bits (262145 & 0xffff = 1), and the reader
    // switches on that; the high part is 4 for the int and float fields, matching
    // checkSize(parcel, k, 4).
    parcel.writeInt(262145);
    parcel.writeInt(cameraposition.ˊ);
    ParcelWriter.writeParcelable(parcel, 2, cameraposition.ˋ, i, false);
    parcel.writeInt(262147);
    parcel.writeFloat(cameraposition.ˎ);
    parcel.writeInt(262148);
    parcel.writeFloat(cameraposition.ˏ);
    parcel.writeInt(262149);
    parcel.writeFloat(cameraposition.ᐝ);
    int k = parcel.dataPosition();
    // Back-patch the length into the slot at j - 4: four 8-byte header-plus-value fields give 32
    // bytes, plus whatever field 2 occupies. The position then returns to k so later writes append
    // after this record.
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
    float f = 0.0F;
    float f1 = 0.0F;
    float f2 = 0.0F;
    do
    {
      // Landing exactly on i ends the record; a position past i means a field's payload ran beyond
      // the declared length.
      if (parcel.dataPosition() >= i)
      {
        if (parcel.dataPosition() != i)
        {
          throw new ParcelReader.ParseException((new StringBuilder(37)).append("Overread allowed size end=").append(i).toString(), parcel);
        } else
        {
          com.google.android.gms.maps.model.CameraPosition cameraposition = new com.google.android.gms.maps.model.CameraPosition(j, latlng, f, f1, f2);
          return cameraposition;
        }
      }
      int k = parcel.readInt();
      // Each case simply reassigns its variable, so a repeated field number overwrites the earlier
      // value.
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
        ParcelReader.checkSize(parcel, k, 4);
        f = parcel.readFloat();
        break;

      case 4:
        ParcelReader.checkSize(parcel, k, 4);
        f1 = parcel.readFloat();
        break;

      case 5:
        ParcelReader.checkSize(parcel, k, 4);
        f2 = parcel.readFloat();
        break;
      }
    } while (true);
  }

  @Override
  public final Object[] newArray(int i)
  {
    // Parcelable.Creator contract: returns a typed array of the requested length with null
    // elements.
    return new com.google.android.gms.maps.model.CameraPosition[i];
  }
}
