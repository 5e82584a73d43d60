package com.telrorix.testdex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.Subscription;
import com.google.android.gms.fitness.request.af;

/**
 * Класс реализует методы записи и создания объекта из Parcel.
 */
public final class SubscriptionRequestCreator implements Parcelable.Creator {

    /**
     * Функция нужна для сериализации.
     * Сохраняет все поля в Parcel объект.
     * @param subscriptionRequest Сохраняемый объект.
     * @param dest Parcel-контейнер.
     */
    public static void write(af subscriptionRequest, Parcel dest, int flags) {
        // Заголовок объекта: маркер и место под длину, которая дописывается в конце
        dest.writeInt(-45243);
        // The 0 reserves the length slot that is filled in once the end position is known.
        dest.writeInt(0);
        int i = dest.dataPosition();
        SafeParcelWriter.writeParcelable(dest, 1, subscriptionRequest.ˋ, flags, false);
        // Заголовок поля: (размер << 16) | номер поля
        dest.writeInt(263144);
        // 263144 is 4 << 16 | 1000: field 1000 holding a 4-byte int.
        dest.writeInt(subscriptionRequest.ˊ);
        // 262146 is 4 << 16 | 2, so the boolean goes out as a 4-byte int, 1 or 0.
        dest.writeInt(262146);
        dest.writeInt(subscriptionRequest.ˎ ? 1 : 0);
        int end = dest.dataPosition();
        // Backfill the slot at i - 4 with the payload size, then move back to end so nothing
        // written later is overwritten.
        dest.setDataPosition(i - 4);
        dest.writeInt(end - i);
        dest.setDataPosition(end);
    }

    @Override
    public final Object[] newArray(int size) {
        return new af[size];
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
        Subscription subscription = null;
        boolean flag = false;
        while (parcel.dataPosition() < i) {
            // Получение значения по первым 16 битам
            int j = parcel.readInt();
            // The low 16 bits pick the field. Fields missing from the input keep null, false or 0,
            // and unknown ids are skipped.
            switch ((char) j) {
                case 1 :
                    subscription = SafeParcelReader.createParcelable(parcel, j, Subscription.CREATOR);
                    break;
                case 2 :
                    SafeParcelReader.ensureFieldSize(parcel, j, 4);
                    // Any nonzero int reads as true, not only the 1 the writer emits.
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
            // Overshooting the declared end aborts parsing with ParseException.
            throw new SafeParcelReader.ParseException("Overread allowed size end=".concat(String.valueOf(i)), parcel);
        } else {
            return new af(versionCode, subscription, flag);
        }
    }
}
