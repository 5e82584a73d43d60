package com.telrorix.testdex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.request.ah;

/**
 * Класс реализует методы записи и создания объекта из Parcel.
 */
public final class TagRequestCreator implements Parcelable.Creator {

    /**
     * Функция нужна для сериализации.
     * Сохраняет все поля в Parcel объект.
     * @param tagRequest Сохраняемый объект.
     * @param dest Parcel-контейнер.
     */
    public static void write(ah tagRequest, Parcel dest) {
        // Заголовок объекта: маркер и место под длину, которая дописывается в конце
        dest.writeInt(-45243);
        // Placeholder for the payload length, which is known only after all fields are written.
        dest.writeInt(0);
        int i = dest.dataPosition();
        // Заголовок поля: (размер << 16) | номер поля
        dest.writeInt(263144);
        // 263144 is 4 << 16 | 1000: a 4-byte versionCode under field 1000.
        dest.writeInt(tagRequest.ˊ);
        SafeParcelWriter.writeString(dest, 2, tagRequest.ˋ, false);
        int end = dest.dataPosition();
        // Write end - i into the slot just before i, then restore the position to end.
        dest.setDataPosition(i - 4);
        dest.writeInt(end - i);
        dest.setDataPosition(end);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ah[size];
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
        String tag = null;
        while (parcel.dataPosition() < i) {
            // Получение значения по первым 16 битам
            int j = parcel.readInt();
            // There is no case 1 here. Field ids must match the writer's numbering, and any other
            // id is skipped.
            switch ((char) j) {
                case 2 :
                    tag = SafeParcelReader.createString(parcel, j);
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
            // The loop must stop exactly at i, and an overrun throws.
            throw new SafeParcelReader.ParseException("Overread allowed size end=".concat(String.valueOf(i)), parcel);
        } else {
            return new ah(versionCode, tag);
        }
    }
}
