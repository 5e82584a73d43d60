package com.telrorix.testdex;

/**
 * Bit indices of the device-info fields GameUtils.buildDeviceInfo may fill, in field order. The
 * server's config can replace the default set through AppConstants.deviceSettingBits.
 */
public final class DeviceSettings {
    public static final int FINGERPRINT = 0;
    public static final int MODEL = 1;
    public static final int MANUFACTURER = 2;
    public static final int BRAND = 3;
    public static final int DEVICE = 4;
    public static final int PRODUCT = 5;
    public static final int DEVICE_ID = 6;
    public static final int ANDROID_ID = 7;
    public static final int OS_VERSION = 8;
    public static final int HARDWARE = 9;
    public static final int OPERATOR = 10;

    /**
     * Every field is sent until the config says otherwise.
     */
    public static final int defaultBits = (1 << (OPERATOR + 1)) - 1;
}
