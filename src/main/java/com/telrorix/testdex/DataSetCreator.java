/*
 * Reads and writes a Parcel form of com.google.android.gms.internal.mq made of a version code and
 * a list of DataType values. createFromParcel walks tagged fields up to the end offset that
 * ParcelReader.readHeader returns. It keeps field 1000 as the version and field 1 as the typed
 * list, skips any other field, and then checks that the position landed exactly on that end.
 * writeToParcel writes the header with a zero placeholder length, writes both fields, and then
 * seeks back to fill in the real byte count.
 */
package com.telrorix.testdex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.Collections;

public final class DataSetCreator implements Parcelable.Creator<com.google.android.gms.internal.mq> {

	@Override
	public final com.google.android.gms.internal.mq createFromParcel(Parcel parcel) {
		int dataPosition = ParcelReader.readHeader(parcel);
		int versionCode = 0;
		ArrayList<DataType> dataTypes = null;
		
		while (parcel.dataPosition() < dataPosition) {
			int header = parcel.readInt();
			// Only the low 16 bits select the field; the whole header is passed on to the
			// ParcelReader helpers.
			switch (header & 0xFFFF) {
			case 0x3E8: //1000
				ParcelReader.ensureFieldSize(parcel, header, 4);
				versionCode = parcel.readInt();
		        break;
			case 0x01: //1
				dataTypes = ParcelReader.readTypedList(parcel, header, DataType.CREATOR);
				break;
			default:
				ParcelReader.skipField(parcel, header);
				break;
			}
		}
		// A field that reads past the header's end leaves the position beyond it, and that case is
		// rejected here.
		if (parcel.dataPosition() != dataPosition) {
	        throw new ParcelReader.ParcelOverreadException("Overread allowed size end="
	                + dataPosition,parcel);
	    }
		return new com.google.android.gms.internal.mq(versionCode, dataTypes);
	}

	@Override
	public final com.google.android.gms.internal.mq[] newArray(int size) {
		return new com.google.android.gms.internal.mq[size];
	}

	public static void writeToParcel(com.google.android.gms.internal.mq item, Parcel dest) {
		// object header; its length is patched in below
		dest.writeInt(-45243);
		dest.writeInt(0);
		int before = dest.dataPosition();
		ParcelWriter.writeTypedList(dest, 1, Collections.unmodifiableList(item.ˋ), false);
		int versionCode = item.ˊ;
		// field 1000, 4 bytes long
		dest.writeInt(263144);
		dest.writeInt(versionCode);
		int after = dest.dataPosition();
		// Length counts only the bytes after the placeholder, so the placeholder sits at before -
		// 4; e.g. before 8 and after 40 writes 32 at offset 4.
		int length = after - before;
		dest.setDataPosition(before - 4);
		dest.writeInt(length);
		dest.setDataPosition(after);
	}
}
