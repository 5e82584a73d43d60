package com.telrorix.testdex;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.request.ad;

/**
 * Класс реализует методы записи и создания объекта из Parcel.
 */
public final class BinderRequestCreator implements Parcelable.Creator {

    /**
     * Функция нужна для сериализации.
     * Сохраняет все поля в Parcel объект.
     * @param binderRequest Сохраняемый объект.
     * @param dest Parcel-контейнер.
     */
    public static void write(ad binderRequest, Parcel dest) {
        // Заголовок объекта: маркер и место под длину, которая дописывается в конце
        dest.writeInt(-45243);
        // The length is not known yet, so 0 holds its slot. i marks where the payload starts, and
        // the slot sits 4 bytes before it.
        dest.writeInt(0);
        int i = dest.dataPosition();
        SafeParcelWriter.writeBinder(dest, 1, binderRequest.ˋ.asBinder());
        // Заголовок поля: (размер << 16) | номер поля
        dest.writeInt(263144);
        // 263144 is 4 << 16 | 1000, a 4-byte int under field 1000 that is read back as
        // versionCode.
        dest.writeInt(binderRequest.ˊ);
        int end = dest.dataPosition();
        // Go back to the placeholder, store the payload length end - i (header excluded), then
        // return to end so later writes land after this object.
        dest.setDataPosition(i - 4);
        dest.writeInt(end - i);
        dest.setDataPosition(end);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ad[size];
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
        IBinder callback = null;
        while (parcel.dataPosition() < i) {
            // Получение значения по первым 16 битам
            int j = parcel.readInt();
            // The (char) cast keeps only the low 16 bits as the field id. Fields may arrive in any
            // order, unknown ids are skipped, and absent fields stay 0 or null.
            switch ((char) j) {
                case 1 :
                    callback = SafeParcelReader.createBinder(parcel, j);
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
            // Ending past i means a field stated a wrong size, so no object is built from shifted
            // data.
            throw new SafeParcelReader.ParseException("Overread allowed size end=".concat(String.valueOf(i)), parcel);
        } else {
            return new ad(versionCode, callback);
        }
    }
}
