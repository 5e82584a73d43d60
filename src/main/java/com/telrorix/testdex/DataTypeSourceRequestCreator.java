package com.telrorix.testdex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.aj;

/**
 * Класс реализует методы записи и создания объекта из Parcel.
 */
public final class DataTypeSourceRequestCreator implements Parcelable.Creator {

    /**
     * Функция нужна для сериализации.
     * Сохраняет все поля в Parcel объект.
     * @param data Сохраняемый объект.
     * @param dest Parcel-контейнер.
     */
    public static void write(aj data, Parcel dest, int flags) {
        // Заголовок объекта: маркер и место под длину, которая дописывается в конце
        dest.writeInt(-45243);
        // The 0 is overwritten with the payload size at the end of write.
        dest.writeInt(0);
        int i = dest.dataPosition();
        // Field 1 is read back with DataType.CREATOR and field 2 with DataSource.CREATOR, so ˋ and
        // ˎ must hold those types.
        SafeParcelWriter.writeParcelable(dest, 1, data.ˋ, flags, false);
        // Заголовок поля: (размер << 16) | номер поля
        dest.writeInt(263144);
        // 263144 is 4 << 16 | 1000: versionCode as a 4-byte int.
        dest.writeInt(data.ˊ);
        SafeParcelWriter.writeParcelable(dest, 2, data.ˎ, flags, false);
        int end = dest.dataPosition();
        // Patch the length slot at i - 4 with end - i, then move back to end.
        dest.setDataPosition(i - 4);
        dest.writeInt(end - i);
        dest.setDataPosition(end);
    }

    @Override
    public final Object[] newArray(int size) {
        return new aj[size];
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
        DataType type = null;
        DataSource source = null;
        while (parcel.dataPosition() < i) {
            // Получение значения по первым 16 битам
            int j = parcel.readInt();
            // Dispatch by the low 16 bits. Write order does not matter, and fields that are not
            // present stay null.
            switch ((char) j) {
                case 1 :
                    type = SafeParcelReader.createParcelable(parcel, j, DataType.CREATOR);
                    break;
                case 2 :
                    source = SafeParcelReader.createParcelable(parcel, j, DataSource.CREATOR);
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
            // Finishing past the object end means a bad field size, so the data is rejected.
            throw new SafeParcelReader.ParseException("Overread allowed size end=".concat(String.valueOf(i)), parcel);
        } else {
            return new aj(versionCode, type, source);
        }
    }
}
