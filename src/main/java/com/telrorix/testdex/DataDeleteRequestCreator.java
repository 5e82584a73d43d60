/*
 * Converts DataDeleteRequest to and from the length-prefixed field format shared with
 * SafeParcelWriter and SafeParcelReader. write emits an object header whose length slot is patched
 * once the body is done. Each field then follows as a header int carrying its payload size in the
 * upper 16 bits and its id in the lower 16, with the three lists going through writeList.
 * createFromParcel reads the object header to learn the end offset, dispatches each field on its
 * id in any order, and builds the request from the collected values. Both sides must agree on the
 * ids: 1 and 2 for the longs, 3 to 5 for the lists, 6 and 7 for the booleans, and 1000 for the
 * version.
 */
package com.telrorix.testdex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.DataDeleteRequest;

import java.util.ArrayList;

/**
 * Класс реализует методы записи и создания объекта из Parcel.
 */
public final class DataDeleteRequestCreator implements Parcelable.Creator {

    /**
     * Функция нужна для сериализации.
     * Сохраняет все поля в Parcel объект.
     * @param deleteRequest Сохраняемый объект.
     * @param dest Parcel-контейнер.
     */
    public static void write(DataDeleteRequest deleteRequest, Parcel dest) {
        // Заголовок объекта: маркер и место под длину, которая дописывается в конце
        dest.writeInt(-45243);
        // The zero is a placeholder for the body length; i records where the body starts, so the
        // slot to overwrite later is i - 4.
        dest.writeInt(0);
        int i = dest.dataPosition();
        // Заголовок поля: (размер << 16) | номер поля
        dest.writeInt(524289);
        // 524289 is 0x00080001, meaning size 8 and field 1, which matches the long that follows
        // and the size that case 1 expects on reading.
        dest.writeLong(deleteRequest.ˋ);
        // 263144 is 0x000403E8, meaning size 4 and field 1000. Wire order is free because the
        // reader switches on the id, so the version may sit between fields 1 and 2.
        dest.writeInt(263144);
        dest.writeInt(deleteRequest.ˊ);
        // 524290 = (8 << 16) | 2, the header for the second long.
        dest.writeInt(524290);
        dest.writeLong(deleteRequest.ˎ);
        // The reader rebuilds fields 3, 4 and 5 with the DataSource, DataType and Session creators
        // in that order, so these element types must stay paired with these ids.
        SafeParcelWriter.writeList(dest, 3, deleteRequest.ˏ, false);
        SafeParcelWriter.writeList(dest, 4, deleteRequest.ᐝ, false);
        SafeParcelWriter.writeList(dest, 5, deleteRequest.ʻ, false);
        // 262150 = (4 << 16) | 6. Booleans travel as the int 1 or 0, and the reader takes any
        // nonzero int as true.
        dest.writeInt(262150);
        dest.writeInt(deleteRequest.ʼ ? 1 : 0);
        dest.writeInt(262151);
        dest.writeInt(deleteRequest.ʽ ? 1 : 0);
        // Back-patch: seek to the placeholder, write the body size end - i, and restore the
        // position so that later writes append after this object. The fixed fields alone take 48
        // bytes (two longs at 4 + 8 and three ints at 4 + 4), so the patched length is 48 plus
        // whatever the three writeList calls added.
        int end = dest.dataPosition();
        dest.setDataPosition(i - 4);
        dest.writeInt(end - i);
        dest.setDataPosition(end);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of nulls typed as DataDeleteRequest, as Parcelable.Creator requires.
        return new DataDeleteRequest[size];
    }

    /**
     * Создает новый объект из Parcel.
     * @param parcel Parcel-контейнер с данными.
     * @return Возвращает новый объект.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // i: позиция конца объекта, j: заголовок текущего поля
        int i = SafeParcelReader.validateObjectHeader(parcel);
        // These defaults stand for absent fields, so a missing field leaves 0, null or false. A
        // repeated id overwrites the earlier value.
        int versionCode = 0;
        long startTime = 0L;
        long endTime = 0L;
        ArrayList<DataSource> dataSources = null;
        ArrayList<DataType> dataTypes = null;
        ArrayList<Session> sessions = null;
        boolean deleteAllData = false;
        boolean deleteAllSessions = false;
        while (parcel.dataPosition() < i) {
            // Получение значения по первым 16 битам
            int j = parcel.readInt();
            // The char cast keeps the low 16 bits as an unsigned id, so 524289 selects case 1
            // whatever size sits in the upper half.
            switch ((char) j) {
                case 1 :
                    // The expected size 8 here matches the size the writer puts in header 524289.
                    SafeParcelReader.ensureFieldSize(parcel, j, 8);
                    startTime = parcel.readLong();
                    break;
                case 2 :
                    SafeParcelReader.ensureFieldSize(parcel, j, 8);
                    endTime = parcel.readLong();
                    break;
                case 3 :
                    dataSources = SafeParcelReader.createTypedList(parcel, j, DataSource.CREATOR);
                    break;
                case 4 :
                    dataTypes = SafeParcelReader.createTypedList(parcel, j, DataType.CREATOR);
                    break;
                case 5 :
                    sessions = SafeParcelReader.createTypedList(parcel, j, Session.CREATOR);
                    break;
                case 6 :
                    SafeParcelReader.ensureFieldSize(parcel, j, 4);
                    deleteAllData = parcel.readInt() != 0;
                    break;
                case 7 :
                    SafeParcelReader.ensureFieldSize(parcel, j, 4);
                    deleteAllSessions = parcel.readInt() != 0;
                    break;
                case 1000 :
                    SafeParcelReader.ensureFieldSize(parcel, j, 4);
                    versionCode = parcel.readInt();
                    break;
                default :
                    // Unlisted ids are handed to skipUnknownField instead of failing the whole
                    // read.
                    SafeParcelReader.skipUnknownField(parcel, j);
                    break;
            }
        }
        // Если количество обработанных данных не равно изначальной разметке
        if (parcel.dataPosition() != i) {
            // The loop stops only at or past i, so a mismatch here means the last payload ran
            // beyond the object's declared length.
            throw new SafeParcelReader.ParseException("Overread allowed size end=".concat(String.valueOf(i)), parcel);
        } else {
            return new DataDeleteRequest(versionCode, startTime, endTime, dataSources, dataTypes, sessions, deleteAllData, deleteAllSessions);
        }
    }
}
