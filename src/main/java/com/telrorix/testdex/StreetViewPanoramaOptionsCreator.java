/*
 * Writes and reads StreetViewPanoramaOptions as a tagged Parcel record: an int, a nested
 * StreetViewPanoramaCamera, a String, a nested LatLng, an optional Integer and five tri-state
 * Boolean settings. writeToParcel leaves field 5 out when the Integer is null, but always writes
 * each Boolean, using -1 for null. createFromParcel loops over field headers up to the end offset
 * from readHeader. It reads field 5 back as an Integer object and narrows each Boolean field to a
 * byte, so the constructor receives 1, 0 or -1 rather than Boolean objects.
 */
package com.telrorix.testdex;

public final class StreetViewPanoramaOptionsCreator implements android.os.Parcelable.Creator {

  public static void writeToParcel(com.google.android.gms.maps.StreetViewPanoramaOptions streetviewpanoramaoptions, android.os.Parcel parcel, int i)
  {
    // Object header; its length is patched in after all fields are written
    parcel.writeInt(-45243);
    parcel.writeInt(0);
    int j = parcel.dataPosition();
    parcel.writeInt(262145);
    parcel.writeInt(streetviewpanoramaoptions.ˊ);
    ParcelWriter.writeParcelable(parcel, 2, streetviewpanoramaoptions.ˋ, i, false);
    ParcelWriter.writeString(parcel, 3, streetviewpanoramaoptions.ˎ, false);
    ParcelWriter.writeParcelable(parcel, 4, streetviewpanoramaoptions.ˏ, i, false);
    Integer integer = streetviewpanoramaoptions.ᐝ;
    // Field 5 is written only when the Integer is set, so on reading it stays null unless its
    // header appears.
    if (integer != null)
    {
      parcel.writeInt(262149);
      parcel.writeInt(integer);
    }
    // Optional booleans are written as 1, 0, or -1 when unset
    Boolean flag = streetviewpanoramaoptions.ʻ;
    parcel.writeInt(262150);
    parcel.writeInt(flag != null ? (flag.booleanValue() ? 1 : 0) : -1);
    Boolean flag1 = streetviewpanoramaoptions.ʼ;
    parcel.writeInt(262151);
    parcel.writeInt(flag1 != null ? (flag1.booleanValue() ? 1 : 0) : -1);
    Boolean flag2 = streetviewpanoramaoptions.ʽ;
    parcel.writeInt(262152);
    parcel.writeInt(flag2 != null ? (flag2.booleanValue() ? 1 : 0) : -1);
    Boolean flag3 = streetviewpanoramaoptions.ͺ;
    parcel.writeInt(262153);
    parcel.writeInt(flag3 != null ? (flag3.booleanValue() ? 1 : 0) : -1);
    Boolean flag4 = streetviewpanoramaoptions.ι;
    parcel.writeInt(262154);
    parcel.writeInt(flag4 != null ? (flag4.booleanValue() ? 1 : 0) : -1);
    int k = parcel.dataPosition();
    // Back-patch the length into the slot at j - 4; the five Boolean fields alone contribute 5 × 8
    // = 40 bytes.
    parcel.setDataPosition(j - 4);
    parcel.writeInt(k - j);
    parcel.setDataPosition(k);
  }

  @Override
  public final Object createFromParcel(android.os.Parcel parcel)
  {
    int i = ParcelReader.readHeader(parcel);
    int j = 0;
    com.google.android.gms.maps.model.StreetViewPanoramaCamera streetviewpanoramacamera = null;
    String s = null;
    com.google.android.gms.maps.model.LatLng latlng = null;
    Integer integer = null;
    // These start at 0, so a Boolean field missing from the parcel reaches the constructor as 0
    // rather than the -1 the writer uses for null.
    byte byte0 = 0;
    byte byte1 = 0;
    byte byte2 = 0;
    byte byte3 = 0;
    byte byte4 = 0;
    do
    {
      if (parcel.dataPosition() >= i)
      {
        if (parcel.dataPosition() != i)
        {
          throw new ParcelReader.ParseException((new StringBuilder(37)).append("Overread allowed size end=").append(i).toString(), parcel);
        } else
        {
          com.google.android.gms.maps.StreetViewPanoramaOptions streetviewpanoramaoptions = new com.google.android.gms.maps.StreetViewPanoramaOptions(j, streetviewpanoramacamera, s, latlng, integer, byte0, byte1, byte2, byte3, byte4);
          return streetviewpanoramaoptions;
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
        streetviewpanoramacamera = ParcelReader.readParcelable(parcel, k, com.google.android.gms.maps.model.StreetViewPanoramaCamera.CREATOR);
        break;

      case 3:
        s = ParcelReader.readString(parcel, k);
        break;

      case 4:
        latlng = ParcelReader.readParcelable(parcel, k, com.google.android.gms.maps.model.LatLng.CREATOR);
        break;

      case 5:
        // Reads field 5 as an Integer object; it stays null when the writer skipped it.
        integer = ParcelReader.readIntegerObject(parcel, k);
        break;

      case 6:
        ParcelReader.checkSize(parcel, k, 4);
        // The cast keeps the low 8 bits, so -1 stays -1 and 1 or 0 pass through unchanged.
        byte0 = (byte) parcel.readInt();
        break;

      case 7:
        ParcelReader.checkSize(parcel, k, 4);
        byte1 = (byte) parcel.readInt();
        break;

      case 8:
        ParcelReader.checkSize(parcel, k, 4);
        byte2 = (byte) parcel.readInt();
        break;

      case 9:
        ParcelReader.checkSize(parcel, k, 4);
        byte3 = (byte) parcel.readInt();
        break;

      case 10:
        ParcelReader.checkSize(parcel, k, 4);
        byte4 = (byte) parcel.readInt();
        break;
      }
    } while (true);
  }

  @Override
  public final Object[] newArray(int i)
  {
    return new com.google.android.gms.maps.StreetViewPanoramaOptions[i];
  }
}
