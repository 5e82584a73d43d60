/*
 * Converts ad data between two forms. It matches size parcels to six preset AdSize values, maps
 * error enums and flag integers to numeric codes, and builds AdMetadata from request data.
 */
package com.telrorix.testdex;

import java.util.Date;
import java.util.HashSet;

@AdComponent
public final class AdMapper {

    /**
     * Scans the six presets in order and returns the first whose sizeInfo width and height equal
     * the parcel's ʻ and ˎ values. If none matches, it wraps ʻ, ˎ and ˋ in a new AdSize.
     */
    public static AdSize findAdSize(com.google.android.gms.internal.ay adSizeParcel) {
        AdSize[] adSizes = {
                AdSize.SIZE_1,
                AdSize.SIZE_2,
                AdSize.SIZE_3,
                AdSize.SIZE_4,
                AdSize.SIZE_5,
                AdSize.SIZE_6};
        for (int i = 0; i < 6; i++) {
            final AdSizeInfo sizeInfo = adSizes[i].sizeInfo;
            if (sizeInfo.width == adSizeParcel.ʻ && sizeInfo.height == adSizeParcel.ˎ) {
                return adSizes[i];
            }
        }
        return new AdSize(new AdSizeInfo(adSizeParcel.ʻ, adSizeParcel.ˎ, adSizeParcel.ˋ));
    }

    /**
     * Only flags 1 and 2 have their own kind; 0, negative or any other value falls through to
     * UNDEFINED.
     */
    private static int mapAdFlag(int flag) {
        switch (flag) {
            case 1:
                return AdTypes.AdSizeKind.TYPE_1;

            case 2:
                return AdTypes.AdSizeKind.TYPE_2;
            default:
                return AdTypes.AdSizeKind.UNDEFINED;
        }
    }

    /**
     * NO_FILL gives 3, NETWORK_ERROR gives 2 and INVALID_REQUEST gives 1. Any other constant
     * leaves the switch and returns 0, while a null argument throws NullPointerException at the
     * switch.
     */
    public static int toErrorCode(final AdTypes.AdErrorCode error) {
        switch (error) {
            case NO_FILL:
                return 3;
            case NETWORK_ERROR:
                return 2;
            case INVALID_REQUEST:
                return 1;
        }
        return 0;
    }

    public static AdMetadata toAdOptions(com.google.android.gms.internal.av adRequestData) {
        // Stays null when the request carries no collection, so AdMetadata receives null rather
        // than an empty set.
        HashSet<String> testDevices = null;
        if (adRequestData.ᐝ != null) {
            testDevices = new HashSet<String>(adRequestData.ᐝ);
        }

        // The ˋ value is used as the millisecond time of the Date, and ˏ passes through mapAdFlag.
        return new AdMetadata(new Date(adRequestData.ˋ), mapAdFlag(adRequestData.ˏ), testDevices, adRequestData.ʻ, adRequestData.ʾ);
    }
}
