package com.telrorix.testdex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataSourcesRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Класс реализует методы записи и создания объекта из Parcel.
 */
public final class DataSourcesRequestCreator implements Parcelable.Creator {

    /**
     * Функция нужна для сериализации.
     * Сохраняет все поля в Parcel объект.
     * @param sourcesRequest Сохраняемый объект.
     * @param dest Parcel-контейнер.
     */
    public static void write(DataSourcesRequest sourcesRequest, Parcel dest) {
        // Заголовок объекта: маркер и место под длину, которая дописывается в конце
        dest.writeInt(-45243);
        // Length placeholder for the whole object, patched at the end.
        dest.writeInt(0);
        int i = dest.dataPosition();
        // Field 1 is read back with DataType.CREATOR. The list is passed through a read-only view.
        SafeParcelWriter.writeList(dest, 1, Collections.unmodifiableList(sourcesRequest.ˋ), false);
        // Заголовок поля: (размер << 16) | номер поля
        dest.writeInt(263144);
        // 263144 is 4 << 16 | 1000: versionCode as a 4-byte int.
        dest.writeInt(sourcesRequest.ˊ);
        List sourceTypes = sourcesRequest.ˎ;
        // When the list is null, field 2 is left out and the reader keeps sourceTypes as null.
        if (sourceTypes != null) {
            // Поле 2, длина которого записывается отдельным int
            dest.writeInt(-65534);
            dest.writeInt(0);
            int n = dest.dataPosition();
            int t = sourceTypes.size();
            // The payload is the count followed by one int per element, so 3 elements take 4 + 3 *
            // 4 = 16 bytes.
            dest.writeInt(t);
            for (int s = 0; s < t; s ++) dest.writeInt(((Integer) sourceTypes.get(s)).intValue());
            int listEnd = dest.dataPosition();
            // Write the list length listEnd - n into its own slot, then go back to listEnd.
            dest.setDataPosition(n - 4);
            dest.writeInt(listEnd - n);
            dest.setDataPosition(listEnd);
        }
        // 262147 is 4 << 16 | 3: the boolean as a 4-byte int.
        dest.writeInt(262147);
        dest.writeInt(sourcesRequest.ˏ ? 1 : 0);
        int end = dest.dataPosition();
        dest.setDataPosition(i - 4);
        // Patch the outer length after the nested one so it covers the whole list field.
        dest.writeInt(end - i);
        dest.setDataPosition(end);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DataSourcesRequest[size];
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
        int versionCode = 0;
        ArrayList dataTypes = null;
        ArrayList sourceTypes = null;
        boolean flag = false;
        while (parcel.dataPosition() < i) {
            // Получение значения по первым 16 битам
            int j = parcel.readInt();
            switch ((char) j) {
                case 1 :
                    dataTypes = SafeParcelReader.createTypedList(parcel, j, DataType.CREATOR);
                    break;
                case 2 : {
                    // Размер поля хранится в старших 16 битах заголовка или в следующем int
                    int n;
                    // High bits all ones mean the size is in the next int. Otherwise the size is
                    // the high 16 bits, so 0x00100002 gives 16.
                    if ((0xffff0000 & j) != 0xffff0000) n = ((j >> 16) & 0xffff);
                     else n = parcel.readInt();
                    int l = parcel.dataPosition();
                    // A size of 0 yields null, not an empty list.
                    if (n == 0) sourceTypes = null;
                     else {
                        sourceTypes = new ArrayList();
                        int t = parcel.readInt();
                        for (int s = 0; s < t; s ++) sourceTypes.add(Integer.valueOf(parcel.readInt()));
                        // Jump to the declared end of the field, so any bytes after the counted
                        // ints are skipped.
                        parcel.setDataPosition(l + n);
                    }
                    break;
                }
                case 3 :
                    SafeParcelReader.ensureFieldSize(parcel, j, 4);
                    // Any nonzero int reads as true.
                    flag = parcel.readInt() != 0;
                    break;
                case 1000 :
                    SafeParcelReader.ensureFieldSize(parcel, j, 4);
                    versionCode = parcel.readInt();
                    break;
                default :
                    SafeParcelReader.skipUnknownField(parcel, j);
                    break;
            }
        }
        // Если количество обработанных данных не равно изначальной разметке
        if (parcel.dataPosition() != i) {
            // Ending past i means a field overran its size, so a ParseException is thrown.
            throw new SafeParcelReader.ParseException("Overread allowed size end=".concat(String.valueOf(i)), parcel);
        } else {
            return new DataSourcesRequest(versionCode, dataTypes, sourceTypes, flag);
        }
    }
}
