/*
 * Converts DataReadRequest to and from the same length-prefixed field format. It carries thirteen
 * values under field ids 1 to 10, 12, 13 and 1000. write puts the version header right after field
 * 1 and forwards the caller's flags to writeParcelable for the DataSource at field 9.
 * createFromParcel reads fields in any order up to the object's end offset and rejects a parcel
 * whose last field runs past that end. No code writes or matches id 11, so an incoming id 11 goes
 * to skipUnknownField.
 */
package com.telrorix.testdex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataReadRequest;

import java.util.ArrayList;

/**
 * Класс реализует методы записи и создания объекта из Parcel.
 */
public final class DataReadRequestCreator implements Parcelable.Creator {

    /**
     * Функция нужна для сериализации.
     * Сохраняет все поля в Parcel объект.
     * @param data Сохраняемый объект.
     * @param dest Parcel-контейнер.
     */
    public static void write(DataReadRequest data, Parcel dest, int flags) {
        // Заголовок объекта: маркер и место под длину, которая дописывается в конце
        dest.writeInt(-45243);
        // Placeholder for the body length, overwritten once the body is written; i marks the body
        // start.
        dest.writeInt(0);
        int i = dest.dataPosition();
        // The reader rebuilds lists 1 and 5 with DataType.CREATOR and lists 2 and 6 with
        // DataSource.CREATOR, so their element types must not change.
        SafeParcelWriter.writeList(dest, 1, data.ˋ, false);
        // Заголовок поля: (размер << 16) | номер поля
        dest.writeInt(263144);
        dest.writeInt(data.ˊ);
        SafeParcelWriter.writeList(dest, 2, data.ˎ, false);
        // 524291 = (8 << 16) | 3 and 524292 = (8 << 16) | 4, the start and end times as 8-byte
        // longs.
        dest.writeInt(524291);
        dest.writeLong(data.ˏ);
        dest.writeInt(524292);
        dest.writeLong(data.ᐝ);
        SafeParcelWriter.writeList(dest, 5, data.ʻ, false);
        SafeParcelWriter.writeList(dest, 6, data.ʼ, false);
        // 262151 = (4 << 16) | 7, an int read back into bucketType.
        dest.writeInt(262151);
        dest.writeInt(data.ʽ);
        // 524296 is 0x00080008, meaning size 8 and field 8, read back as bucketDuration.
        dest.writeInt(524296);
        dest.writeLong(data.ͺ);
        // flags is used only here, passed on for the nested DataSource. That is why this write
        // takes a flags parameter.
        SafeParcelWriter.writeParcelable(dest, 9, data.ι, flags, false);
        // 262154 = (4 << 16) | 10, read as limit. Id 11 is never written, so the next header jumps
        // to 12.
        dest.writeInt(262154);
        dest.writeInt(data.ʾ);
        // 262156 and 262157 are size-4 headers for ids 12 and 13, with the booleans sent as 1 or
        // 0.
        dest.writeInt(262156);
        dest.writeInt(data.ʿ ? 1 : 0);
        dest.writeInt(262157);
        dest.writeInt(data.ˈ ? 1 : 0);
        // Back-patch the length and restore the position. The fixed fields take 76 bytes: version
        // 8, three longs at 12 each making 36, and four ints at 8 each making 32. The lists and
        // the DataSource come on top of that.
        int end = dest.dataPosition();
        dest.setDataPosition(i - 4);
        dest.writeInt(end - i);
        dest.setDataPosition(end);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of nulls typed as DataReadRequest, as Parcelable.Creator requires.
        return new DataReadRequest[size];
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
        // These defaults apply to any absent field. For instance, a parcel without id 9 yields a
        // null activitySource, and one without id 10 yields a limit of 0.
        int versionCode = 0;
        ArrayList<DataType> dataTypes = null;
        ArrayList<DataSource> dataSources = null;
        long startTime = 0L;
        long endTime = 0L;
        ArrayList<DataType> aggregatedDataTypes = null;
        ArrayList<DataSource> aggregatedDataSources = null;
        int bucketType = 0;
        long bucketDuration = 0L;
        DataSource activitySource = null;
        int limit = 0;
        boolean flag1 = false;
        boolean flag2 = false;
        // Each pass consumes one header and its payload; i is the absolute end offset of this
        // object.
        while (parcel.dataPosition() < i) {
            // Получение значения по первым 16 битам
            int j = parcel.readInt();
            // The low 16 bits select the case: 262156 is 0x0004000C, so its id is 12 and the size
            // 4 is ignored here.
            switch ((char) j) {
                case 1 :
                    dataTypes = SafeParcelReader.createTypedList(parcel, j, DataType.CREATOR);
                    break;
                case 2 :
                    dataSources = SafeParcelReader.createTypedList(parcel, j, DataSource.CREATOR);
                    break;
                case 3 :
                    // Size 8 matches the writer's 524291 header; the same pairing holds for cases
                    // 4 and 8.
                    SafeParcelReader.ensureFieldSize(parcel, j, 8);
                    startTime = parcel.readLong();
                    break;
                case 4 :
                    SafeParcelReader.ensureFieldSize(parcel, j, 8);
                    endTime = parcel.readLong();
                    break;
                case 5 :
                    aggregatedDataTypes = SafeParcelReader.createTypedList(parcel, j, DataType.CREATOR);
                    break;
                case 6 :
                    aggregatedDataSources = SafeParcelReader.createTypedList(parcel, j, DataSource.CREATOR);
                    break;
                case 7 :
                    SafeParcelReader.ensureFieldSize(parcel, j, 4);
                    bucketType = parcel.readInt();
                    break;
                case 8 :
                    SafeParcelReader.ensureFieldSize(parcel, j, 8);
                    bucketDuration = parcel.readLong();
                    break;
                case 9 :
                    activitySource = SafeParcelReader.createParcelable(parcel, j, DataSource.CREATOR);
                    break;
                case 10 :
                    SafeParcelReader.ensureFieldSize(parcel, j, 4);
                    limit = parcel.readInt();
                    break;
                // There is no case 11, so an id 11 falls through to the default branch.
                case 12 :
                    SafeParcelReader.ensureFieldSize(parcel, j, 4);
                    flag1 = parcel.readInt() != 0;
                    break;
                case 13 :
                    SafeParcelReader.ensureFieldSize(parcel, j, 4);
                    flag2 = parcel.readInt() != 0;
                    break;
                case 1000 :
                    SafeParcelReader.ensureFieldSize(parcel, j, 4);
                    versionCode = parcel.readInt();
                    break;
                default :
                    // An id the writer never emits, or one this reader does not know, lands here
                    // instead of aborting the read.
                    SafeParcelReader.skipUnknownField(parcel, j);
                    break;
            }
        }
        // Если количество обработанных данных не равно изначальной разметке
        if (parcel.dataPosition() != i) {
            // Reaching beyond i means a field's payload overran the declared object length, so the
            // parcel is rejected.
            throw new SafeParcelReader.ParseException("Overread allowed size end=".concat(String.valueOf(i)), parcel);
        } else {
            // Constructor arguments follow ascending field ids after the version, from 1 through
            // 10 and then 12 and 13.
            return new DataReadRequest(versionCode, dataTypes, dataSources, startTime, endTime, aggregatedDataTypes, aggregatedDataSources, bucketType, bucketDuration, activitySource, limit, flag1, flag2);
        }
    }
}
