package com.telrorix.testdex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.BleDevice;
import com.google.android.gms.fitness.request.b;

/**
 * Класс реализует методы записи и создания объекта из Parcel.
 */
public final class BleDeviceRequestCreator implements Parcelable.Creator {

    /**
     * Функция нужна для сериализации.
     * Сохраняет все поля в Parcel объект.
     * @param bleDeviceRequest Сохраняемый объект.
     * @param dest Parcel-контейнер.
     */
    public static void write(b bleDeviceRequest, Parcel dest, int flags) {
        // Заголовок объекта: маркер и место под длину, которая дописывается в конце
        dest.writeInt(-45243);
        // Reserve the length slot. i is the payload start that the size is measured from.
        dest.writeInt(0);
        int i = dest.dataPosition();
        // Field 1 is read back as the device address string, and field 2 with BleDevice.CREATOR.
        SafeParcelWriter.writeString(dest, 1, bleDeviceRequest.ˋ, false);
        // Заголовок поля: (размер << 16) | номер поля
        dest.writeInt(263144);
        // 263144 is 4 << 16 | 1000: a 4-byte versionCode.
        dest.writeInt(bleDeviceRequest.ˊ);
        SafeParcelWriter.writeParcelable(dest, 2, bleDeviceRequest.ˎ, flags, false);
        int end = dest.dataPosition();
        // Fill the length slot with end - i and return to end so the parcel can keep growing.
        dest.setDataPosition(i - 4);
        dest.writeInt(end - i);
        dest.setDataPosition(end);
    }

    @Override
    public final Object[] newArray(int size) {
        return new b[size];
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
        String deviceAddress = null;
        BleDevice device = null;
        while (parcel.dataPosition() < i) {
            // Получение значения по первым 16 битам
            int j = parcel.readInt();
            // The low 16 bits of the header select the field. Unknown ids are skipped, and missing
            // fields keep null or 0.
            switch ((char) j) {
                case 1 :
                    deviceAddress = SafeParcelReader.createString(parcel, j);
                    break;
                case 2 :
                    device = SafeParcelReader.createParcelable(parcel, j, BleDevice.CREATOR);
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
            // An overrun past i throws instead of returning a partly read object.
            throw new SafeParcelReader.ParseException("Overread allowed size end=".concat(String.valueOf(i)), parcel);
        } else {
            return new b(versionCode, deviceAddress, device);
        }
    }
}
