package com.telrorix.testdex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.e;

/**
 * Класс реализует методы записи и создания объекта из Parcel.
 */
public final class DataSetRequestCreator implements Parcelable.Creator {

    /**
     * Функция нужна для сериализации.
     * Сохраняет все поля в Parcel объект.
     * @param data Сохраняемый объект.
     * @param dest Parcel-контейнер.
     */
    public static void write(e data, Parcel dest, int flags) {
        // Заголовок объекта: маркер и место под длину, которая дописывается в конце
        dest.writeInt(-45243);
        // The 0 reserves the length slot that is filled in after the fields are written.
        dest.writeInt(0);
        int i = dest.dataPosition();
        // Field 1 is read back with DataSet.CREATOR, so ˋ must be a DataSet.
        SafeParcelWriter.writeParcelable(dest, 1, data.ˋ, flags, false);
        // Заголовок поля: (размер << 16) | номер поля
        dest.writeInt(263144);
        // 263144 is 4 << 16 | 1000: versionCode in 4 bytes.
        dest.writeInt(data.ˊ);
        int end = dest.dataPosition();
        // Write the payload size end - i into the slot at i - 4, then resume at end.
        dest.setDataPosition(i - 4);
        dest.writeInt(end - i);
        dest.setDataPosition(end);
    }

    @Override
    public final Object[] newArray(int size) {
        return new e[size];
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
        DataSet dataSet = null;
        while (parcel.dataPosition() < i) {
            // Получение значения по первым 16 битам
            int j = parcel.readInt();
            // Only the low 16 bits name the field. Unknown ids are skipped, and a missing DataSet
            // stays null.
            switch ((char) j) {
                case 1 :
                    dataSet = SafeParcelReader.createParcelable(parcel, j, DataSet.CREATOR);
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
            // The read must end exactly at i, and an overrun throws.
            throw new SafeParcelReader.ParseException("Overread allowed size end=".concat(String.valueOf(i)), parcel);
        } else {
            return new e(versionCode, dataSet);
        }
    }
}
