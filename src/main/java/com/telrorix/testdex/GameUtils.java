/*
 * Gathers static helpers for the game client. They format names, money, ranks and elapsed time,
 * and map server byte codes to string resources and activity classes. They also collect device and
 * install identity and display ads. Several methods use the "ArcherPrefsFile" preferences as a
 * cache: getSubCp and getCpId read a one-line classpath resource once and store it for later
 * calls, while getServerSettings and getAppsSuggestion return null until some other code stores
 * their keys. getGameTextName, getRoomTypeLabel and getGameActivityClass all switch on the same
 * byte game codes, which getRoomTypeLabel reads from the GameSocketClient singleton.
 */
package com.telrorix.testdex;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;

import archer.adfplay.view.AdCommonBannerView;
import com.google.android.gms.ads.AdRequest;

import talmelin.gamehd.DangnhapActivity;

import com.brinelor.gamefun.choibaionline.R;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

/**
 * Declared final and made only of static methods, so no instance state is shared between calls.
 */
public final class GameUtils {

    /**
     * Cắt bớt tên nếu quá dài
     */
    public static String abbreviateName(String displayName) {
        // A name longer than seven characters is cut to its first six plus "..", so "abcdefghi"
        // becomes "abcdef..". A name of exactly seven characters is returned whole, so the output
        // never exceeds eight characters. A null name throws NullPointerException.
        if (displayName.length() > 7) {
            return new StringBuilder(displayName.substring(0, 6)).append("..").toString();
        }
        return displayName;
    }

    public static void writeTypedValue(PacketReader packetReader,
            ValueWriter commandSender) {
        // The type byte decides how much more of the packet is read. Only types 4 and 6 read a
        // following int, so other types leave the rest of the packet untouched for later reads.
        // Type 1 sends its command with a fixed argument of 0. Every other type is sent with no
        // argument.
        byte type = packetReader.readByte();
        if (type == 1) {
            commandSender.sendCommandWithArg(type, 0);
        } else if (type != 4 && type != 6) {
            commandSender.sendCommand(type);
        } else {
            commandSender.sendCommandWithArg(type, packetReader.readInt());
        }
    }

    /**
     * Trả về dialog tương ứng với dialogType (2: sms auth, 1: multi touch auth)
     */
    public static Loadable createBannerView(
            FragmentActivity mainActivity, byte dialogType) {
        // Returns null when the activity is null or when dialogType is neither 1 nor 2, so callers
        // must check the result before using it.
        Loadable result = null;
        if (mainActivity != null) {
            if (dialogType == 2) {
                result = new SmsAuthDialog(mainActivity);
            } else if (dialogType == 1) {
                result = new AuthenticateMultiTouchDialog(mainActivity);
            }
        }
        return result;
    }

    /**
     * Kiểm tra ứng dụng có đang chạy nền hay không
     */
    public static boolean isAppInBackground(Context context) {
        // Only the single most recent task is requested. The app counts as in the background when
        // that task's top activity belongs to another package. An empty list yields false, which
        // means foreground.
        List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
        return !runningTasks.isEmpty()
                && !runningTasks.get(0).topActivity.getPackageName().equals(context.getPackageName());
    }

    /**
     * Trả về chuỗi string mô tả tên gallery game.
     */
    public static String getGameTextName(Context activity, byte actionType) {
        int resId;
        // The context must really be an Activity, because the final lookup casts it. Any code not
        // listed here, including 0, falls through to the phom string.
        if (actionType == 20) {
            resId = R.string.game_text_coup;
        } else if (actionType == 3) {
            resId = R.string.game_text_poker; //poker
        } else if (actionType == 6) { //lieng
            resId = R.string.game_text_lieng;
        } else if (actionType == 1) { //ba cay
            resId = R.string.game_text_3cay;
        } else if (actionType == 4) { //tien len
            resId = R.string.game_text_tlmn;
        } else if (actionType == 5) { //xam
            resId = R.string.game_text_xam;
        } else if (actionType == 14) { //xidzach
            resId = R.string.game_text_xidzach;
        } else if (actionType == 15) { //mau binh
            resId = R.string.game_text_maubinh;
        } else if (actionType == 23) {
            resId = R.string.game_text_tlmn_demla;
        }
        else if (actionType == 19) { // Cờ tướng
            resId = R.string.game_text_cotuong;
        } else if (actionType == 17) { // chắn
            resId = R.string.game_text_chan;
        } else if (actionType == 2) { //xito
            resId = R.string.game_text_xito;
        } else {
            //phom
            resId = R.string.game_text_phom;
        }
        return ((Activity) activity).getResources().getString(resId);

    }

    /**
     * @return format with game name
     */
    public static String getRoomTypeLabel(RoomActivity activity,
            RoomType type) {
        // The game code comes from the socket client singleton, not from a parameter, so the label
        // follows the client's current first code.
        final byte gameActionType = GameSocketClient.getInstance().getFirstCode();

        int resId;
        switch (type) {
            case BINH_DAN:
                // Codes 19 and 20 get their own labels for the basic and solo room types. Every
                // other game uses the generic labels.
                if (gameActionType == 19
                        || gameActionType == 20) {
                    resId = R.string.room_type_cocham;
                } else {
                    resId = R.string.room_type_binhdan;
                }
                break;
            case DAI_GIA:
                resId = R.string.room_type_daigia;
                break;
            case VIP:
                resId = R.string.room_type_vip;
                break;
            case SOLO:
                if (gameActionType == 19
                        || gameActionType == 20) {
                    resId = R.string.room_type_cochop;
                } else {
                    resId = R.string.room_type_solo;
                }
                break;
            default:
                resId = R.string.room_type_binhdan;
        }
        // The chosen template is filled with the game name that getGameTextName gives for the same
        // code. For example, code 3 supplies the poker name.
        return String.format(((Activity) activity).getResources().getString(
                resId), getGameTextName((Context) activity, gameActionType));
    }

    public static Class<?> getGameActivityClass(byte actionType,
            byte gameSubType, byte roomTypeCode) {
        // The checks run in a fixed order and the first match wins, so screen-level codes outrank
        // the per-game switch. For example, (4, 0, -1) returns TableListActivity because
        // roomTypeCode is negative, and only (4, 0, 0) reaches the switch and returns
        // ClientContext. (7, -1, -1) returns LoadingActivity because code 7 is tested before the
        // other two values.
        if (actionType < 0) {
            // do menu chinh
            return HomeActivity.class;
        } else if (actionType == 7) {
            return LoadingActivity.class;
        } else if (gameSubType < 0) {
            // do activity danh sach cac loai tran
            return SpecialGameActivity.class;
        } else if (roomTypeCode < 0) {
            // do activity danh sach tran
            return TableListActivity.class;
        }
        // Game codes not listed fall back to HomeActivity instead of throwing.
        switch (actionType) {
            case 6:
                return GameTableActivity.class;
            case 1:
                return ThreeCardActivity.class;
            case 4:
                return ClientContext.class;
            case 0:
                return CardGameActivity3.class;
            case 15:
                return PlayActivity.class;
            case 14:
                return DrawCardActivity.class;
            case 3:
                return GameActivity.class;
            case 17:
                return ChanActivity.class;
            case 5:
                return CardGameActivity2.class;
            case 23:
                return CardGameActivity.class;
            case 19:
                return BoardGameActivity.class;
            case 20:
                return CoUpActivity.class;
            case 2:
                return PokerActivity.class;
            default:
                return HomeActivity.class;
        }
    }

    public static String formatRank(int rank) {
        // Integer.MAX_VALUE marks an unranked player. Other ranks are zero-based and shown one
        // higher, so rank 0 prints "#1".
        return rank == Integer.MAX_VALUE ? "Không xếp hạng" : String
                .format("Hạng: #%d", rank + 1);
    }

    /**
     * Format chỉ hiện K hoặc M
     */
    public static String formatCompactNumber(int iMoney) {
        String result = "";
        // The M branch needs more than 100,000,000, so exactly 100,000,000 prints as "100000K".
        // Division truncates: 250,000,000 gives "250M", 150,999 gives "150K", and 99,999 or any
        // negative amount is printed in full.
        if (iMoney > 100000000) {
            result += iMoney / 1000000 + "M";
        } else if (iMoney >= 100000) {
            result += iMoney / 1000 + "K";
        } else {
            result += Integer.toString(iMoney);
        }
        return result;
    }

    /**
     * Format money and append $
     */
    public static String formatSignedMoney(int iMoney) {
        // Only positive amounts get a plus sign. Negative amounts keep the minus sign from
        // formatting, and zero gets no sign. With an English default locale, 1500 gives "+1,500$"
        // and -1500 gives "-1,500$". The grouping separator follows the device locale.
        final String plusSign = iMoney > 0 ? "+" : "";
        return plusSign + String.format("%,d", iMoney) + "$";
    }

    public static String buildShareLink(FragmentActivity activity) {
        String shareLink = AppConstants.talmelinPackage;
        if (!shareLink.contains("market://details?id")) {
            shareLink = String.format("market://details?id=%s", shareLink);
        }
        return shareLink + "&referrer=cpid=" + getCpId(activity);
    }

    public static String buildNickReferrerUrl() {
        // Needs a current session, because the nickname is read from it. That nickname becomes the
        // referrer on the web store link.
        String nick = GameSocketClient.getInstance().getCurrentSessionInfo()
                .getNickname();
        String shareLink = String.format(
                "https://play.google.com/store/apps/details?id=%s",
                AppConstants.talmelinPackage);
        return shareLink + "&referrer=nick=" + nick;
    }

    /**
     * @return true if installed
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean installed = false;
        PackageManager pm = context.getPackageManager();
        String tmpPackageName = packageName;
        try {
            if (tmpPackageName.contains("market://details?id=")) {
                tmpPackageName = tmpPackageName.substring(20).split("&")[0]
                        .trim();
            }
            // Only whether the lookup succeeds matters. NameNotFoundException means the package is
            // not installed.
            pm.getPackageInfo(tmpPackageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException ex) {
            installed = false;
        }
        return installed;
    }

    /**
     * Mở url bằng startActivityForResult nếu context là Activity
     */
    public static void openUriForResult(Context context, String url,
            int requestCode) {
        // When the context is not an Activity, nothing is started and the call has no effect.
        final Uri uri = Uri.parse(url);
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Shows at most one prompt per call: for the first game in AppConstants.gameNames that is not
     * installed and has no install# preference entry. Returns true only when a prompt was shown.
     * gameCodes and gameExtras are read at the same index, so they must be at least as long as
     * gameNames.
     */
    public static boolean showInstallPrompt(FragmentActivity activity,
            ExitPromptRunnable refreshRunnable) {
        boolean result = false;
        for (int i = 0; i < AppConstants.gameNames.length; i++) {
            final String gameName = AppConstants.gameNames[i];
            final String gamePackage = AppConstants.gameCodes[i];
            final String referer = AppConstants.gameExtras[i];
            // The stripped package name is needed here because it serves both as the preference
            // key and as the package passed to the dialog listener.
            String tmpPackageName = gameName;
            if (tmpPackageName.contains("market://details?id=")) {
                tmpPackageName = tmpPackageName.substring(20)
                        .split("&")[0]
                        .trim();
            }
            // isPackageInstalled receives the raw entry and does its own stripping.
            if (!isPackageInstalled(activity, gameName)) {
                String key = tmpPackageName;
                if (key.contains("market://details?id=")) {
                    key = key.substring(20)
                            .split("&")[0]
                            .trim();
                }
                // -1 is the default returned when no install# entry exists for the normalized
                // package, and only that case leads to a prompt. Any stored int, whatever its
                // value, suppresses the prompt for that game.
                if (activity.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE)
                        .getInt("install#" + InputValidator.normalizeName(key), -1) == -1) {
                    String msg;
                    if (AppConstants.rateAppEnabled) {
                        activity.getResources();
                        // gameCodes[i] fills %1$s and AppConstants.newGameBonus fills %2$s. The
                        // two templates differ only in their middle clause, chosen by
                        // rateAppEnabled.
                        msg = String
                                .format("GameZone v\u1eeba ra m\u1eaft s\u1ea3n ph\u1ea9m %1$s mi\u1ec5n ph\u00ed v\u00e0 c\u1ef1c k\u1ef3 h\u1ea5p d\u1eabn, b\u1ea1n c\u00e0i \u0111\u1eb7t b\u00ecnh ch\u1ecdn 5*, g+1 \u0111\u1ec3 nh\u1eadn ngay khuy\u1ebfn m\u00e3i %2$s xu nh\u00e9?",
                                        gamePackage,
                                        AppConstants.newGameBonus);
                    } else {
                        activity.getResources();
                        msg = String
                                .format("GameZone v\u1eeba ra m\u1eaft s\u1ea3n ph\u1ea9m %1$s mi\u1ec5n ph\u00ed v\u00e0 c\u1ef1c k\u1ef3 h\u1ea5p d\u1eabn, b\u1ea1n c\u00e0i \u0111\u1eb7t, g+1 \u0111\u1ec3 nh\u1eadn ngay khuy\u1ebfn m\u00e3i %2$s xu nh\u00e9?",
                                        gamePackage,
                                        AppConstants.newGameBonus);
                    }
                    final InputDialog dialog = new InputDialog(activity,
                            R.layout.dlg_confirm, DialogHelper.ButtonType.Confirm,
                            msg);
                    dialog.show();
                    // The callback is attached after show(). It carries the dialog, the raw game
                    // entry, the stripped package and this entry's extra, for use when the user
                    // responds.
                    dialog.callback = new RateDialogListener(dialog, gameName,
                            activity, tmpPackageName, referer, refreshRunnable);
                    result = true;
                    // Leaving the loop here keeps it to one prompt per call. Games later in the
                    // list wait for later calls.
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Lấy địa chỉ MAC của wifi, trả về "DefaultMacAddress" nếu không có
     */
    public static String getMacAddress(DangnhapActivity activity) {
        // A missing service, missing connection info or missing address all produce the same
        // "DefaultMacAddress" string, so callers never receive null.
        WifiManager wifiMan = (WifiManager) activity.
                getSystemService(Context.WIFI_SERVICE);

        if (wifiMan == null) {
            return "DefaultMacAddress";
        }

        WifiInfo wifiInf = wifiMan.getConnectionInfo();

        if (wifiInf == null) {
            return "DefaultMacAddress";
        }

        String macAddr = wifiInf.getMacAddress();
        if (macAddr == null) {
            macAddr = "DefaultMacAddress";
        }

        return macAddr;
    }

    public static String getServerSettings(DangnhapActivity activity) {
        SharedPreferences prefs = activity
                .getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE);
        // contains() separates an absent key, which returns null, from a stored value, which is
        // returned as saved. The "" default is never used when the key exists.
        if (!prefs.contains("serverSettings")) {
            return null;
        } else {
            return prefs.getString("serverSettings", "");
        }
    }


    public static String buildDeviceInfo(Context context, int settings) {
        // The result always has thirteen fields joined by twelve semicolons, even when some fields
        // are empty, so a reader can pick fields by position. The getDeviceId2 value comes first,
        // then eleven optional fields, then the fixed "3". An optional field is filled only when
        // settings is non-negative and has the bit at that field's DeviceSettings index set. A
        // negative settings value leaves all eleven optional fields blank.
        StringBuilder result = new StringBuilder();
        result.append(getDeviceId2(context));
        result.append(";");
        if ((settings >= 0)
                && ((1 << DeviceSettings.FINGERPRINT) & settings) != 0) {
            // Semicolons are removed from each optional value so it cannot create an extra field.
            // Null build values become empty strings.
            final String fingerprint = Build.FINGERPRINT == null ? "" :
                    Build.FINGERPRINT.trim().replace(";", "");
            result.append(fingerprint);
        }
        result.append(";");
        if ((settings >= 0) && ((1 << DeviceSettings.MODEL) & settings) != 0) {
            final String model = Build.MODEL == null ? ""
                    : Build.MODEL.trim().replace(";", "");
            result.append(model);
        }
        result.append(";");
        if ((settings >= 0)
                && ((1 << DeviceSettings.MANUFACTURER) & settings) != 0) {
            final String manufacturer = Build.MANUFACTURER == null ? "" :
                    Build.MANUFACTURER.trim().replace(";", "");
            result.append(manufacturer);
        }
        result.append(";");
        if ((settings >= 0) && ((1 << DeviceSettings.BRAND) & settings) != 0) {
            final String brand = Build.BRAND == null ? "" :
                    Build.BRAND.trim().replace(";", "");
            result.append(brand);
        }
        result.append(";");
        if ((settings >= 0) && ((1 << DeviceSettings.DEVICE) & settings) != 0) {
            final String device = Build.DEVICE == null ? ""
                    : Build.DEVICE.trim().replace(";", "");
            result.append(device);
        }
        result.append(";");
        if ((settings >= 0) && ((1 << DeviceSettings.PRODUCT) & settings) != 0) {
            final String product = Build.PRODUCT == null ? ""
                    : Build.PRODUCT.trim().replace(";", "");
            result.append(product);
        }
        result.append(";");
        if ((settings >= 0)
                && ((1 << DeviceSettings.DEVICE_ID) & settings) != 0) {
            // This slot holds the raw telephony device id, separate from the leading field, and it
            // is filled only when its own bit is set.
            final String deviceid = ((TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            result.append(deviceid == null ? "" : deviceid.trim().replace(";",
                    ""));

        }
        result.append(";");
        if ((settings >= 0)
                && ((1 << DeviceSettings.ANDROID_ID) & settings) != 0) {
            // ANDROID_ID is read from secure settings and emptied when null, like the other
            // fields.
            final String androidId = Settings.Secure.getString(
                    context.getContentResolver(), Settings.Secure.ANDROID_ID);
            result.append(androidId == null ? "" : androidId.trim()
                    .replace(";", ""));
        }
        result.append(";");
        if ((settings >= 0)
                && ((1 << DeviceSettings.OS_VERSION) & settings) != 0) {
            final String osversion = System.getProperty("os.version");
            result.append(osversion == null ? "" : osversion.trim().replace(";",
                    ""));
        }
        result.append(";");
        if ((settings >= 0)
                && ((1 << DeviceSettings.HARDWARE) & settings) != 0) {
            final String deviceHardware = Build.HARDWARE == null ? ""
                    : Build.HARDWARE.trim().replace(";", "");
            result.append(deviceHardware);
        }
        result.append(";");
        if ((settings >= 0)
                && ((1 << DeviceSettings.OPERATOR) & settings) != 0) {
            // Spaces are removed from the operator name as well as semicolons.
            final String mobileOperator = ((TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE))
                    .getNetworkOperatorName().trim().replace(" ", "");
            result.append(mobileOperator == null ? "" : mobileOperator.trim()
                    .replace(";", ""));
        }

        result.append(";");
        // The last field is the constant "3". Its trim and replace leave it unchanged.
        final String packageType = "3".trim()
                .replace(";", "");
        result.append(packageType);

        return result.toString();
    }

    public static boolean isValidName(String nick) {
        // Accepts a string only if it passes InputValidator.isWordString and has 6 to 20
        // characters inclusive. A 5-character name and a 21-character name both fail.
        if (!InputValidator.isWordString(nick)) {
            return false;
        }
        if (nick.length() > 20) {
            return false;
        }
        return nick.length() >= 6;
    }

    public static String getDeviceId2(Context context) {
        String deviceId;
        // The telephony id is preferred and ANDROID_ID is the fallback. If both are null, the
        // result is an empty string, never null.
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (tm.getDeviceId() != null) {
            deviceId = tm.getDeviceId();
        } else {
            deviceId = Settings.Secure.getString(context.getApplicationContext()
                    .getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        return deviceId == null ? "" : deviceId;
    }

    public static String getSubCp(DangnhapActivity activity) {
        // A stored "subcp" value wins. Only when it is absent is the first line of the
        // META-INF/provider.txt classpath resource read and stored. A missing resource returns
        // null without storing anything, so the next call tries again. Any exception during
        // reading is swallowed, and whatever value had been reached is returned.
        String value = activity.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE)
                .getString("subcp", null);
        if (value != null) {
            return value;
        }
        try {
            ClassLoader classLoader = activity.getClass().getClassLoader();
            InputStream is = classLoader
                    .getResourceAsStream("META-INF/provider.txt");

            if (is == null) {
                return null;
            }

            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    is, "UTF-8"));
            String line = reader.readLine();

            if (line != null) {
                value = line;
            }

            final SharedPreferences.Editor edit = activity.getSharedPreferences(
                    "ArcherPrefsFile", Context.MODE_PRIVATE).edit();
            edit.putString("subcp", value);
            edit.commit();
            is.close();
        } catch (Exception ignore) {
        }
        return value;
    }

    public static PaymentCarrier getMobileOperator(Context context) {
        try {
            String operatorName = ((TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE))
                    .getNetworkOperatorName().trim().replace(" ", "");
            if (operatorName.equalsIgnoreCase("MOBIFONE")) {
                return PaymentCarrier.VMS;
            }
            if (operatorName.equalsIgnoreCase("VINAPHONE")) {
                return PaymentCarrier.VNP;
            }
            if (operatorName.equalsIgnoreCase("VIETTEL")) {
                return PaymentCarrier.VTE;
            }
            if (operatorName.equalsIgnoreCase("Vietnamobile")) {
                return PaymentCarrier.VTE;
            }
            if (operatorName.equalsIgnoreCase("BeelineVN")) {
                return PaymentCarrier.VTE;
            }
        } catch (Exception ignore) {
        }
        return null;
    }

    public static int getCpId(FragmentActivity activity) {

        // -1 means "not cached yet". Without a META-INF/cpid.txt resource, 1 is stored and
        // returned. Otherwise the trimmed first line is parsed and stored. An empty resource
        // leaves -1, which is stored and so causes a fresh read next time. A line that is not a
        // number throws inside the try, so -1 is returned and nothing is stored.
        int value = activity.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE)
                .getInt("cpid", -1);
        if (value != -1) {
            return value;
        }
        try {
            ClassLoader classLoader = activity.getClass().getClassLoader();
            InputStream is = classLoader
                    .getResourceAsStream("META-INF/cpid.txt");
            if (is == null) {
                final SharedPreferences.Editor edit = activity.getSharedPreferences(
                        "ArcherPrefsFile", Context.MODE_PRIVATE).edit();
                edit.putInt("cpid", 1);
                edit.commit();
                return 1;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    is, "UTF-8"));

            String line = reader.readLine();
            is.close();
            if (line != null) {
                value = Integer.parseInt(line.trim());
            }

            final SharedPreferences.Editor edit = activity.getSharedPreferences(
                    "ArcherPrefsFile", Context.MODE_PRIVATE).edit();
            edit.putInt("cpid", value);
            edit.commit();
        } catch (Exception ignore) {
        }

        return value;
    }

    public static String getMd5(FacebookBaseActivity activity) {
        // Returns the trimmed first line of META-INF/md5.txt. If the resource is absent or
        // unreadable, the exception is swallowed and the result is null.
        String value = null;
        try {
            ClassLoader classLoader = activity.getClass().getClassLoader();
            InputStream is = classLoader
                    .getResourceAsStream("META-INF/md5.txt");
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    is, "UTF-8"));
            String line = reader.readLine();
            if (line != null) {
                value = line.trim();
            }
            is.close();
        } catch (Exception ignore) {
        }
        return value;
    }

    public static String getAppVersionName(FacebookBaseActivity activity) {
        // This hard-coded string is returned only when the package lookup fails.
        String appVersion = "0.6.8";
        PackageManager manager = activity.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(activity.getPackageName(),
                    0);
            appVersion = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appVersion;
    }

    public static boolean parseBoolFlag(String val) {
        // Only the exact strings "1" and "0" are accepted. Values such as " 1" or "true" throw
        // IllegalArgumentException, and null throws NullPointerException.
        if (val.equals("1")) {
            return true;
        }

        if (val.equals("0")) {
            return false;
        }

        throw new IllegalArgumentException(val
                + " is not a bool. Only 1 and 0 are.");
    }

    public static void copyStream(InputStream input, FileOutputStream output) {
        try {
            // Copies in chunks of up to 1024 bytes until the end of the stream. Neither stream is
            // closed, so the caller owns both. An exception ends the copy silently and can leave
            // the output partly written.
            byte[] buffer = new byte[1024];
            int read;

            while ((read = input.read(buffer, 0, buffer.length)) != -1) {
                output.write(buffer, 0, read);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Format khoảng thời gian dạng "x ngày y giờ z phút trước"
     */
    public static String formatTimeAgo(long millis) {
        // The duration is truncated to whole minutes and then split into days, hours and minutes.
        // For 90,000,000 ms this gives 1500 minutes and 25 hours, hence 1 day, 1 hour and 0
        // minutes.
        int totalMinutes = (int) (millis / 1000L) / 60;
        int totalHours = totalMinutes / 60;
        int days = totalHours / 24;
        int hours = totalHours - days * 24;
        int minutes = totalMinutes - hours * 60 - days * 24 * 60;
        StringBuilder builder = new StringBuilder();
        if (days > 0) {
            builder.append(String.format("%d nga\u0300y ", days));
            // When days are present and the hour count is zero, a zero-hour part is still written.
            // For example, exactly 86,400,000 ms gives one day, zero hours and zero minutes. Under
            // an hour, only the minute part appears.
            if (hours == 0) {
                builder.append("0 gi\u01a1\u0300 ");
            }
        }
        if (hours > 0) {
            builder.append(String.format("%d gi\u01a1\u0300 ", hours));
        }
        return builder.append(String.format("%d phu\u0301t tr\u01b0\u01a1\u0301c", minutes)).toString();
    }

    public static boolean isPointInRect(float touchX, float touchY,
            float left, float top, float right, float bottom) {
        // Points on the edges count as inside, so (5, 5) lies in the rect (0, 0, 5, 5). A rect
        // with left greater than right, or top greater than bottom, contains no point.
        if (touchX < left) {
            return false;
        }
        if (touchY < top) {
            return false;
        }
        if (touchX > right) {
            return false;
        }
        if (touchY > bottom) {
            return false;
        }
        return true;
    }

    public static int[] getScreenSize(Context ctx) {
        // Index 0 holds the width and index 1 the height of the default display, in pixels.
        int[] res = new int[2];
        WindowManager wm = (WindowManager) ctx
                .getSystemService(Context.WINDOW_SERVICE);
        res[0] = wm.getDefaultDisplay().getWidth();
        res[1] = wm.getDefaultDisplay().getHeight();
        return res;
    }

    public static String getAppsSuggestion(BaseActivity activity) {
        SharedPreferences prefs = activity
                .getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE);
        // Works the same way as getServerSettings, for the "appsSuggession" key: null when absent,
        // otherwise the stored string.
        if (!prefs.contains("appsSuggession")) {
            return null;
        } else {
            return prefs.getString("appsSuggession", "");
        }
    }

    public static Drawable loadDecorationDrawable(Context activity,
            GameResultInfo resultInfo) {
        Drawable result = null;
        try {
            // The asset name joins the lower-cased enum names of result and tier with '_' and adds
            // the fixed suffix, inside "huanchuong/". Constants FOO and BAR would give "foo_bar"
            // followed by the suffix. A missing asset yields null.
            String iconFilename = resultInfo.result.name().toLowerCase()
                    + "_"
                    + resultInfo.tier.name().toLowerCase() + "0001567673.png";
            InputStream istr = activity.getAssets().open(
                    "huanchuong/" + iconFilename);
            result = Drawable.createFromStream(istr, "");
            istr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Drawable loadAssetDrawable(Context activity, String iconFilename) {
        Drawable result = null;
        try {
            // The suffix is appended to the given base name and the file is read from "hinhanh/".
            // An IOException yields null.
            iconFilename += "0001567673.png";
            InputStream istr = activity.getAssets()
                    .open("hinhanh/" + iconFilename);
            result = Drawable.createFromStream(istr, "");
            istr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Post runnable và chờ cho đến khi latch được giải phóng
     */
    public static void runAndWait(Stage stage, Runnable runnable) {
        // The calling thread blocks until the latch reaches zero. Since the latch is local, only
        // the LatchedRunnable holding it can count it down. Calling this on the thread that drains
        // the stage's taskQueue would block forever. An interrupt ends the wait early, and the
        // method returns even if the runnable has not yet run.
        CountDownLatch latch = new CountDownLatch(1);
        Runnable latched = new LatchedRunnable(latch, runnable);
        stage.taskQueue.postRunnable(latched);
        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return id chuỗi thông báo lỗi khi liên kết tài khoản facebook
     */
    public static int getFbErrorStringRes(byte result) {
        final int msgTextId;
        // Codes 1 and 5, and any unknown code, share the incorrect-info message. Codes 2 to 4 and
        // 6 to 10 each have their own message.
        switch (result) {
            case 1:
                msgTextId = R.string.msg_link_fb_account_err_incorrect_info;
                break;
            case 2: // authfb failure
                msgTextId = R.string.msg_link_fb_account_err_authfb;
                break;
            case 3: // fb account exists
                msgTextId = R.string.msg_link_fb_account_err_fb_linked;
                break;
            case 4: // player account exists
                msgTextId = R.string.msg_link_fb_account_err_player_linked;
                break;
            case 5:
                msgTextId = R.string.msg_link_fb_account_err_incorrect_info;
                break;
            case 6: // password incorrect
                msgTextId = R.string.msg_link_fb_account_err_password_wrong;
                break;
            case 7: // name null/empty
                msgTextId = R.string.msg_link_fb_account_err_name_nul_empty;
                break;
            case 8: // invalid name
                msgTextId = R.string.msg_link_fb_account_err_name_unavaiable;
                break;
            case 9: // bad language
                msgTextId = R.string.msg_link_fb_account_err_name_prohibite;
                break;
            case 10: // duplicate name
                msgTextId = R.string.msg_link_fb_account_err_name_exist;
                break;
            default:
                msgTextId = R.string.msg_link_fb_account_err_incorrect_info;
                break;
        }
        return msgTextId;
    }

    /**
     * Show ngẫu nhiên banner ad hoặc content popup ad
     */
    public static void showBannerAd(BaseActivity activity, AdCommonBannerView bannerView) {
        // Nothing is shown without a cached promo config. The popup and banner branches run
        // independently, so one call can show both, one or neither.
        PromoInfo promoInfo = ConfigCache.getPromoInfo();

        // Kiem tra config co loi khong, neu loi thi khong show ad
        if (promoInfo == null) {
            return;
        }
        if (promoInfo.config == null) {
            return;
        }

        AdConfig promoConfig = promoInfo.config;

        // Show popup ad
        if (promoConfig.show_popup == 1) {

            // The AdController is created only on the popup path, and its context is used for the
            // connectivity check.
            AdController adController = new AdController(activity);

            // Xac dinh admob hay fplay
            PromoInfo data = ConfigCache.getPromoInfo();
            // The config is read again, and the popup is attempted only while a network connection
            // is active.
            if (data != null) {
                ConnectivityManager cm = (
                        ConnectivityManager) adController.context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                boolean connectedtoNet = activeNetwork != null && activeNetwork.isConnected();
                if (connectedtoNet && data.config != null && data.config.show_popup == 1) {

                    int adMobProb = data.config.admob_android == null ? 0 : data.config.admob_android;
                    int fplayProb = data.config.fplay_prob == null ? 0 : data.config.fplay_prob;
                    int total = adMobProb + fplayProb;

                    // total is the sum of both weights. When it is zero neither ad is shown,
                    // since Random.nextInt throws IllegalArgumentException for a bound of 0. With
                    // weights 30 and 70, draws 0 to 29 pick the Admob path, about 30% of calls.
                    if (total > 0 && new Random().nextInt(total) < adMobProb) { // Admob ad
                        AdRequest request = new AdRequest.Builder().build();
                        adController.interstitial.loadAd(request);
                        adController.interstitial.setAdListener(new PlayerStateListener(adController));

                    } else if (total > 0) { // Fplay ad
                        // The auxiliary thread starts on every non-Admob popup draw, before the
                        // check for cached popup data.
                        Thread auxInitThread = new Thread(new AuxInitRunnable(adController));
                        auxInitThread.start();
                        if (ConfigCache.getPopupData() != null) {
                            ImageAdDialog imageAdDialog = adController.popupAd;
                            // Xac nhan image da download xong
                            BannerData bannerData = ConfigCache.getPopupData();
                            if (bannerData != null) {
                                imageAdDialog.adData = bannerData;
                                // Both orientation bitmaps must already be in BitmapCache. The
                                // dialog's orientation field picks which one is shown: portrait
                                // uses img_vertical and any other value uses img_horizontal.
                                Bitmap bitmap = BitmapCache.bitmaps.get(bannerData.img_vertical);
                                Bitmap bitmap2 = BitmapCache.bitmaps.get(bannerData.img_horizontal);

                                // khi image đã download
                                if (bitmap != null && bitmap2 != null) {
                                    imageAdDialog.verticalBitmap = bitmap;
                                    imageAdDialog.horizontalBitmap = bitmap2;
                                    if (imageAdDialog.orientation == Configuration.ORIENTATION_PORTRAIT) {
                                        imageAdDialog.showDialog(bitmap, imageAdDialog.context);
                                    }
                                    else {
                                        imageAdDialog.showDialog(bitmap2, imageAdDialog.context);
                                    }
                                } else {
                                    //- Nếu image chưa từng được download thì tạo task download image
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                        imageAdDialog.new ImageLoadTask(
                                                bannerData).executeOnExecutor(
                                                AsyncTask.THREAD_POOL_EXECUTOR);
                                    } else {
                                        imageAdDialog.new ImageLoadTask(bannerData).execute();
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }

        // Quảng cáo dạng banner
        if (promoConfig.show_banner == 1) {
            // The banner branch reads the cache again and repeats its null and flag checks. A
            // failed check returns from the whole method, and since this branch is last, no other
            // step is skipped.
            PromoInfo promoInfo2 = ConfigCache.getPromoInfo();
            // Xac dinh admob hay fplay
            if (promoInfo2 == null) {
                return;
            }
            if (promoInfo2.config == null) return;
            if (promoInfo2.config.show_banner != 1) {
                return;
            }

            // As in the popup branch, a missing weight counts as 0, and with both at 0 no banner
            // is shown.
            int adMobProb = promoInfo2.config.admob_android == null ? 0 : promoInfo2.config.admob_android;
            int fplayProb = promoInfo2.config.fplay_prob == null ? 0 : promoInfo2.config.fplay_prob;
            int total = adMobProb + fplayProb;

            if (total > 0 && new Random().nextInt(total) < adMobProb) // Admob
            {
                // On the Admob path, the other banner view is set to GONE even though its
                // visibleFlag is set to true. The adView then loads a new request and gets a
                // BannerVisibilityListener for its events.
                bannerView.fplayBannerView.visibleFlag = true;
                bannerView.fplayBannerView.setVisibility(View.GONE);
                AdRequest request = new AdRequest.Builder().build();
                bannerView.adView.loadAd(request);
                bannerView.adView.setAdListener(new BannerVisibilityListener(bannerView));
            } else if (total > 0)
            // Fplay
            {
                // On the other path, the flag is set and the wrapper's refresh() is called, with
                // no ad request made here.
                bannerView.fplayBannerView.visibleFlag = true;
                bannerView.refresh();
            }
        }
    }
}
