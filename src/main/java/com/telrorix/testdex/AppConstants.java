/*
 * Holds the app's runtime configuration as mutable statics that start at built-in defaults and are
 * overwritten from server JSON. fetchServerConfig applies the cached settings, then tries a saved
 * host, three fixed fallback hosts and a stored private link in turn, and re-applies after a
 * success. Each request is built with buildSignedUrl and fetched with downloadServerSettings.
 * applyConfig copies each non-empty JSON key into its static, saves host, port and config links to
 * ArcherPrefsFile, and repoints the game socket when host or port changed. findGameIndex and
 * getGameName map game names to ids offset by gameIdOffset and back.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;

import talmelin.gamehd.DangnhapActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppConstants {

    /**
     * Built from the comma-separated recommendgames value. resetConfig sets it to null on every
     * apply, so it stays null when a config lacks that key.
     */
    public static GameList gameList;
    /**
     * Game server host. applyConfig also saves it under gameip and passes it with gamePort to the
     * socket client.
     */
    public static String serverIp = "games.example";
    public static int gamePort = 18090;
    public static int pingInterval = 5000;
    public static int connectTimeout = 8000;
    public static int resendTime = 2;
    public static int reconnectTime = 10;
    public static String supportPhone = "0900000000";
    public static String appVersion = "0.8.9";
    public static String minVersion = "0.0.0";
    public static int dailyBonus = 1000;
    public static int retryDelay = 1000;
    public static int fbCbBonus = 500;
    public static int fblBonus = 2000;
    public static int fbaBonus = 2000;
    public static int fbIvfBonus = 250;
    public static String fbAppId = "YOUR_FACEBOOK_APP_ID";
    public static int gplusOneBonus = 2000;
    public static int recommendBonus = 30000;
    public static int newGameBonus = 30000;
    /**
     * Parallel arrays indexed alike: entry i of gameNames, gameCodes and gameExtras comes from the
     * same name#code[#extra] item of newgamepackage.
     */
    public static String gameNames[] = new String[0];
    public static String gameCodes[] = new String[0];
    public static String gameExtras[] = new String[0];
    /**
     * Game ids are gameIdOffset plus an index into gameNames, so with the default 256 the first
     * listed game has id 256.
     */
    public static int gameIdOffset = 256;
    public static String talmelinPackage = "com.example.cardgame";
    public static String facebookPage = "http://www.facebook.com/ExampleGamePage";
    public static boolean adsEnabled = false;
    public static boolean alwaysShowPayment = false;
    public static boolean rateAppEnabled = false;
    public static boolean dailyAchievementEnabled = true;
    public static boolean hasEvent = false;
    public static boolean webUpdateEnabled = false;
    public static boolean fbLikeEnabled = false;
    public static boolean googleIapEnabled = false;
    public static boolean previewEnabled = true;
    /**
     * The three recommend strings are cleared by resetConfig on every apply, so they hold a value
     * only while the current config supplies one.
     */
    public static String recommendChan = "";
    public static String recommendPoker = "";
    public static String recommendChess = "";
    public static String webUrl = "games.example";
    public static String previewVersion = "0.0.0";
    public static String informText = "";
    public static String newsIp = "games.example";
    public static boolean deviceFlagUnused = false;
    public static boolean isNewTlmnServer = false;
    public static byte defaultPayload[] = new byte[0];
    public static String gcmEndpoint = "http://games.example/WebCommon/notification/register";
    public static String gcmSenderId = "YOUR_GCM_SENDER_ID";
    public static int deviceSettingBits = DeviceSettings.defaultBits;
    public static int generalSetting = 0;
    public static int registerBonus = 10000;
    public static int completeRegisterCount = 0;
    public static String bongdaLogoLink = "http://203.0.113.1/bongda";
    public static String admobAppId = "";
    public static int soccerImageVersion = -1;
    /**
     * Only the initial capacity of the parameter list in buildSignedUrl. Six parameters are added
     * there, so the list grows past it.
     */
    private static int sessionParamCount = 5;
    /**
     * The first six keys name the query parameters buildSignedUrl sends. The rest name fields
     * applyConfig reads from the server JSON. versionKey and appVersionKey share the value
     * "version", so the same name is sent as the app version and read back into appVersion.
     */
    private static String appIdKey = "appid";
    private static String clientIdKey = "clientid";
    private static String providerIdKey = "providerid";
    private static String osTypeKey = "ostype";
    private static String versionKey = "version";
    private static String timeKey = "time";
    private static String enableRateAppKey = "enablerateapp";
    private static String phoneNumberKey = "phonenumber";
    private static String timeoutKey = "timeout";
    private static String fbCbBonusKey = "fbcbonus";
    private static String fblBonusKey = "fblbonus";
    private static String fbaBonusKey = "fbabonus";
    private static String fbIvfBonusKey = "fbivfbonus";
    private static String fbAppIdKey = "fbappid";
    private static String fbLikeKey = "fblike";
    private static String fbFanPageKey = "fbfanpage";
    private static String dailyBonusKey = "dailybonus";
    private static String reconnectTimeKey = "reconnecttime";
    private static String resendTimeKey = "resendtime";
    private static String previewVersionKey = "previewversion";
    private static String hasEventKey = "hasevent";
    private static String talmelinPackageKey = "bigkoolpackage";
    private static String newGamePackageKey = "newgamepackage";
    private static String recommendChanKey = "recommendchan";
    private static String recommendPokerKey = "recommendpoker";
    private static String enableGoogleIapKey = "enablegoogleiap";
    private static String recommendChessKey = "recommendchess";
    private static String webUrlKey = "weburl";
    private static String webUpdateKey = "webupdate";
    private static String appVersionKey = "version";
    private static String dailyAchievementKey = "dailyachievement";
    private static String serverIpAddressKey = "serveripaddress";
    private static String newGameBonusKey = "newgamebonus";
    private static String recommendBonusKey = "recommentbonus";
    private static String minVersionKey = "minversion";
    private static String pingIntervalKey = "pingmessageinterval";
    /**
     * Its value is saved under fsip, which fetchServerConfig formats into the first config host it
     * tries.
     */
    private static String myIpKey = "myip";
    private static String alwaysShowPaymentKey = "alwaysshowpayment";
    private static String gplusOneBonusKey = "gplusonebonus";
    private static String portKey = "port";
    private static String newsIpKey = "newsip";
    private static String informTextKey = "informtext";
    /**
     * Its value is saved under bkconfiglink, the last URL fetchServerConfig tries. That URL is
     * used exactly as stored.
     */
    private static String privateLinkKey = "privatelink";
    private static String gcmEndpointKey = "gcmendpoint";
    private static String gcmSenderIdKey = "gcmsenderid";
    private static String recommendGamesKey = "recommendgames";
    private static String deviceSettingBitsKey = "devicesettingbitset";
    private static String generalSettingKey = "generalsetting";
    private static String registerBonusKey = "registerbonus";
    private static String completeRegisterKey = "completeregisterdglcount";
    private static String admobAppIdKey = "admobappid";
    private static String isNewTlmnServerKey = "isnewtlmnserver";
    private static String bongdaLogoLinkKey = "link_bongda_logo";
    private static String soccerImageVersionKey = "soccerimageversion";
    /**
     * Bit of generalSetting tested by hasDeviceSetting; 0 selects the lowest bit.
     */
    private static int deviceBitIndex = 0;
    public static int bonusTiers[][] = {
        {
            100, 200, 500
        }, {
            1000, 2000, 5000
        }, {
            10000, 20000, 30000
        }
    };

    /**
     * Case-insensitive linear search that returns gameIdOffset plus the first matching index, or
     * -1. A null name matches nothing, since equalsIgnoreCase(null) is false. Example: names
     * {"Poker","Chan"} with offset 256 give findGameIndex("chan") = 257.
     */
    public static int findGameIndex(String name) {
        for (int i = 0; i < gameNames.length; i++) {
            if (gameNames[i].equalsIgnoreCase(name)) {
                return gameIdOffset + i;
            }
        }
        return -1;
    }

    /**
     * Inverse of findGameIndex. With offset 256 and two names, 256 gives the first name, 257 the
     * second, and both 255 and 258 give null.
     */
    public static String getGameName(int gameId) {
        if (gameId < gameIdOffset) {
            return null;
        }
        int index = gameId - gameIdOffset;
        if (index >= gameNames.length) {
            return null;
        } else {
            return gameNames[index];
        }
    }

    /**
     * Returns the result of the last applyConfig that completed, which is true only when that
     * config carried serveripaddress, and false when nothing applied. Parse and format errors are
     * swallowed, leaving fields set before the failure in place. It makes blocking HTTP requests,
     * so callers must keep it off the Android main thread.
     */
    public static boolean fetchServerConfig(DangnhapActivity ctx) {
        // Applying the cached copy first gives the app its last known settings even if every
        // download below fails.
        String settings = GameUtils.getServerSettings(ctx);
        boolean applied = false;
        int status = 0;
        if (settings != null) {
            try {
                applied = applyConfig(ctx, settings);
            } catch (Exception e) {
            }
        }
        // Try the saved host first, then the fallback hosts, then the private config link.
        String apiRoot = (new StringBuilder()).append("http://%s/WebCommon/config").toString();
        // The host comes from the fsip preference, which applyConfig fills from the server's myip
        // value.
        String url = String.format(apiRoot, new Object[]{
            PrefsHelper.getConfigString(ctx, "fsip")
        });
        String signedUrl = buildSignedUrl(ctx, url);
        // status becomes 1 at the first successful download. Each later host is tried only while
        // status is still 0.
        if (downloadServerSettings(ctx, signedUrl)) {
            status = 1;
        }
        if (status == 0) {
            url = String.format(apiRoot, new Object[] {
                "config1.example"
            });
            signedUrl = buildSignedUrl(ctx, url);
            if (downloadServerSettings(ctx, signedUrl)) {
                status = 1;
            }
        }
        if (status == 0) {
            url = String.format(apiRoot, new Object[] {
                "config2.example"
            });
            signedUrl = buildSignedUrl(ctx, url);
            if (downloadServerSettings(ctx, signedUrl)) {
                status = 1;
            }
        }
        if (status == 0) {
            url = String.format(apiRoot, new Object[] {
                "config3.example"
            });
            signedUrl = buildSignedUrl(ctx, url);
            if (downloadServerSettings(ctx, signedUrl)) {
                status = 1;
            }
        }
        // The private link is fetched as stored, without the query parameters that buildSignedUrl
        // adds.
        if (status == 0 && downloadServerSettings(ctx, PrefsHelper.getConfigString(ctx, "bkconfiglink"))) {
            status = 1;
        }
        // Re-applies only after a download succeeded, reading the settings again through
        // GameUtils. If this apply throws, applied keeps the result from the cached config.
        if (status != 0) {
            try {
                applied = applyConfig(ctx, GameUtils.getServerSettings(ctx));
            } catch (Exception ex) {
            }
        }
        return applied;
    }

    /**
     * Throws JSONException on unparsable text. A non-numeric value under an integer key throws
     * NumberFormatException part-way, and keys handled earlier in this method stay applied.
     * Returns true only when serveripaddress was present, so a port-only change returns false.
     */
    private static boolean applyConfig(DangnhapActivity ctx, String raw) throws JSONException {
        boolean isIpChanged = false;
        boolean isPortChanged = false;
        JSONObject root = null;
        root = new JSONObject(raw);
        // Clears the recommend strings, gameNames, gameCodes, informText and gameList so a config
        // without those keys does not keep old values. Every other field keeps its last value when
        // its key is missing or empty.
        resetConfig();
        // optString returns an empty string for a missing key, so each block below runs only when
        // its key holds a non-empty value.
        if (root.optString(phoneNumberKey).length() > 0) {
            supportPhone = root.optString(phoneNumberKey);
        }

        if (root.optString(appVersionKey).length() > 0) {
            appVersion = root.optString(appVersionKey);
        }
        if (root.optString(minVersionKey).length() > 0) {
            minVersion = root.optString(minVersionKey);
        }
        if (root.optString(timeoutKey).length() > 0) {
            connectTimeout = Integer.parseInt(root.optString(timeoutKey));
        }
        if (root.optString(pingIntervalKey).length() > 0) {
            pingInterval = Integer.parseInt(root.optString(pingIntervalKey));
        }
        if (root.optString(resendTimeKey).length() > 0) {
            resendTime = Integer.parseInt(root.optString(resendTimeKey));
        }
        if (root.optString(reconnectTimeKey).length() > 0) {
            reconnectTime = Integer.parseInt(root.optString(reconnectTimeKey));
        }
        if (root.optString(dailyBonusKey).length() > 0) {
            dailyBonus = Integer.parseInt(root.optString(dailyBonusKey));
        }
        if (root.optString(fbCbBonusKey).length() > 0) {
            fbCbBonus = Integer.parseInt(root.optString(fbCbBonusKey));
        }
        if (root.optString(fbaBonusKey).length() > 0) {
            fbaBonus = Integer.parseInt(root.optString(fbaBonusKey));
        }
        if (root.optString(fblBonusKey).length() > 0) {
            fblBonus = Integer.parseInt(root.optString(fblBonusKey));
        }
        if (root.optString(fbIvfBonusKey).length() > 0) {
            fbIvfBonus = Integer.parseInt(root.optString(fbIvfBonusKey));
        }
        if (root.optString(fbAppIdKey).length() > 0) {
            fbAppId = root.optString(fbAppIdKey);
        }
        if (root.optString(fbFanPageKey).length() > 0) {
            facebookPage = root.optString(fbFanPageKey);
        }
        if (root.optString(gplusOneBonusKey).length() > 0) {
            gplusOneBonus = Integer.parseInt(root.optString(gplusOneBonusKey));
        }
        if (root.optString(recommendBonusKey).length() > 0) {
            recommendBonus = Integer.parseInt(root.optString(recommendBonusKey));
        }
        if (root.optString(newGameBonusKey).length() > 0) {
            newGameBonus = Integer.parseInt(root.optString(newGameBonusKey));
        }
        if (root.optString(talmelinPackageKey).length() > 0) {
            talmelinPackage = root.optString(talmelinPackageKey);
        }
        if (root.optString(recommendChanKey).length() > 0) {
            recommendChan = root.optString(recommendChanKey);
        }
        if (root.optString(recommendPokerKey).length() > 0) {
            recommendPoker = root.optString(recommendPokerKey);
        }
        if (root.optString(recommendChessKey).length() > 0) {
            recommendChess = root.optString(recommendChessKey);
        }
        if (root.optString(serverIpAddressKey).length() > 0) {
            serverIp = root.optString(serverIpAddressKey);
            String gameIp = serverIp;
            SharedPreferences.Editor editor = ctx.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE).edit();
            editor.putString("gameip", gameIp);
            editor.commit();
            // This flag both triggers the socket update further down and becomes the return value.
            isIpChanged = true;
        }
        if (root.optString(newGamePackageKey).length() > 0) {
            // Example: "Poker#pk,Chan#ch#x" gives names {Poker, Chan}, codes {pk, ch} and extras
            // {null, x}.
            String packages[] = root.optString(newGamePackageKey).split(",");
            AppConstants.gameNames = new String[packages.length];
            AppConstants.gameCodes = new String[packages.length];
            AppConstants.gameExtras = new String[packages.length];
            for (int i = 0; i < packages.length; i++) {
                // Each item needs at least one '#'. Without one, split[1] throws and the rest of
                // applyConfig is skipped.
                String split[] = packages[i].split("#");
                AppConstants.gameNames[i] = split[0];
                AppConstants.gameCodes[i] = split[1];
                if (split.length >= 3) {
                    AppConstants.gameExtras[i] = split[2];
                } else {
                    AppConstants.gameExtras[i] = null;
                }
            }

        }
        if (root.optString(alwaysShowPaymentKey).length() > 0) {
            // Any non-zero number enables this flag, while the flags below need exactly 1. The
            // value "2" turns this one on but leaves rateAppEnabled off.
            alwaysShowPayment = Integer.parseInt(root.optString(alwaysShowPaymentKey)) != 0;
        }
        if (root.optString(enableRateAppKey).length() > 0) {
            rateAppEnabled = Integer.parseInt(root.optString(enableRateAppKey)) == 1;
        }
        if (root.optString(dailyAchievementKey).length() > 0) {
            AppConstants.dailyAchievementEnabled = Integer.parseInt(root.optString(dailyAchievementKey)) == 1;
        }
        if (root.optString(hasEventKey).length() > 0) {
            AppConstants.hasEvent = Integer.parseInt(root.optString(hasEventKey)) == 1;
        }
        if (root.optString(webUpdateKey).length() > 0) {
            webUpdateEnabled = Integer.parseInt(root.optString(webUpdateKey)) == 1;
        }
        if (root.optString(webUrlKey).length() > 0) {
            webUrl = root.optString(webUrlKey);
        }
        if (root.optString(fbLikeKey).length() > 0) {
            fbLikeEnabled = Integer.parseInt(root.optString(fbLikeKey)) == 1;
        }
        if (root.optString(enableGoogleIapKey).length() > 0) {
            googleIapEnabled = Integer.parseInt(root.optString(enableGoogleIapKey)) == 1;
        }
        if (root.optString(myIpKey).length() > 0) {
            String myIp = root.optString(myIpKey);
            SharedPreferences.Editor editor = ctx.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE).edit();
            editor.putString("fsip", myIp);
            editor.commit();
        }

        if (root.optString(previewVersionKey).length() > 0) {
            previewVersion = root.optString(previewVersionKey);
        }
        if (root.optString(portKey).length() > 0) {
            gamePort = Integer.parseInt(root.optString(portKey));
            // The parsed port is written back as a string, so "08090" is stored as "8090".
            String port = String.valueOf(gamePort);
            SharedPreferences.Editor editor = ctx.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE).edit();
            editor.putString("gameport", port);
            editor.commit();
            isPortChanged = true;
        }
        if (root.optString(newsIpKey).length() > 0) {
            newsIp = root.optString(newsIpKey);
        }
        if (root.optString(informTextKey).length() > 0) {
            informText = root.optString(informTextKey);
        }
        if (root.optString(privateLinkKey).length() > 0) {
            String privateLink = root.optString(privateLinkKey);
            SharedPreferences.Editor editor = ctx.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE).edit();
            editor.putString("bkconfiglink", privateLink);
            editor.commit();
        }
        if (root.optString(gcmEndpointKey).length() > 0) {
            gcmEndpoint = root.optString(gcmEndpointKey);
        }
        if (root.optString(gcmSenderIdKey).length() > 0) {
            gcmSenderId = root.optString(gcmSenderIdKey);
        }
        if (root.optString(isNewTlmnServerKey).length() > 0) {
            isNewTlmnServer = Integer.parseInt(root.optString(isNewTlmnServerKey)) == 1;
        }
        // Runs after both host and port are read, so a config that changes both repoints the
        // socket client once with the new pair.
        if (isIpChanged || isPortChanged) {
            GameSocketClient.getInstance().setServerAddress(serverIp, gamePort);
        }
        if (root.optString(recommendGamesKey).length() > 0) {
            String recs[] = root.optString(recommendGamesKey).split(",");
            gameList = new GameList(recs);
        }
        if (root.optString(deviceSettingBitsKey).length() > 0) {
            deviceSettingBits =  Integer.parseInt(root.optString(deviceSettingBitsKey));
        }
        if (root.optString(generalSettingKey).length() > 0) {
            generalSetting = Integer.parseInt(root.optString(generalSettingKey));
        }
        if (root.optString(registerBonusKey).length() > 0) {
            registerBonus = Integer.parseInt(root.optString(registerBonusKey));
        }
        if (root.optString(completeRegisterKey).length() > 0) {
            completeRegisterCount = Integer.parseInt(root.optString(completeRegisterKey));
        }
        if (root.optString(admobAppIdKey).length() > 0) {
            admobAppId = root.optString(admobAppIdKey);
        }
        if (root.optString(configUrlKey).length() > 0) {
            configUrl = root.optString(configUrlKey);
        }
        if (root.optString(bongdaLogoLinkKey).length() > 0) {
            bongdaLogoLink = root.optString(bongdaLogoLinkKey);
        }
        if (root.optString(soccerImageVersionKey).length() > 0) {
            // Uses optInt rather than parseInt, so a non-numeric value gives 0 instead of
            // throwing.
            soccerImageVersion = root.optInt(soccerImageVersionKey);
        }
        return isIpChanged;
    }


    public static boolean hasDeviceSetting() {
        // Negative values fail the first test, so a set sign bit disables the check. Example with
        // deviceBitIndex 0: 5 gives true, 4 gives false and -1 gives false.
        return (generalSetting >= 0) && ((generalSetting & (1 << deviceBitIndex)) != 0);
    }


    private static void resetConfig() {
        recommendChan = "";
        recommendPoker = "";
        recommendChess = "";
        gameNames = new String[0];
        gameCodes = new String[0];
        informText = "";
        gameList = null;
    }


    public static String buildSignedUrl(FacebookBaseActivity ctx, String origin) {
        List<NameValuePair> params = new ArrayList<NameValuePair>(sessionParamCount);
        String packageName = ctx.getPackageName();
        String deviceId = GameUtils.getDeviceId2(ctx);
        String osType = "android";
        String versionName = GameUtils.getAppVersionName(ctx);
        String timeStamp = String.valueOf(System.currentTimeMillis());
        // getCpId takes a FragmentActivity, so ctx must be one at run time or this cast throws
        // ClassCastException.
        int providerId = GameUtils.getCpId((FragmentActivity) ctx);
        params.add(new BasicNameValuePair(appIdKey, packageName));
        params.add(new BasicNameValuePair(clientIdKey, deviceId));
        params.add(new BasicNameValuePair(osTypeKey, osType));
        params.add(new BasicNameValuePair(versionKey, versionName));
        params.add(new BasicNameValuePair(timeKey, timeStamp));
        params.add(new BasicNameValuePair(providerIdKey, String.valueOf(providerId)));
        String joined = URLEncodedUtils.format(params, "utf-8");
        // The origin must not already carry a query string, because "?" is always inserted before
        // the parameters.
        String fullUrl = String.format("%s?%s", new Object[]{origin, joined});
        return fullUrl;
    }

    /**
     * Returns true only when the body is JSON with a non-empty serveripaddress. That whole body is
     * then stored under serverSettings. Any exception, such as a network or JSON error, yields
     * false.
     */
    private static boolean downloadServerSettings(DangnhapActivity ctx, String url) {
        HttpClient httpclient = new DefaultHttpClient();
        HttpGet httpget = new HttpGet(url);
        try {
            HttpResponse response = httpclient.execute(httpget);
            HttpEntity entity = response.getEntity();
            String jsonString = EntityUtils.toString(entity);
            if (jsonString != null && !jsonString.equals("")) {
                JSONObject json = new JSONObject(jsonString);
                String serverIpFromJson = json.optString(serverIpAddressKey);
                // A body without serveripaddress counts as a failure: the caller moves on to its
                // next host and the stored settings stay unchanged.
                boolean gotConfiguration = serverIpFromJson.length() > 0;
                if (gotConfiguration) {
                    ctx.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE).edit().putString("serverSettings", jsonString).commit();
                }
                return gotConfiguration;
            }
            return false;
        }
        catch (Exception ex) {
            return false;
        }
        finally {
            // Runs on every path, since each call creates its own DefaultHttpClient.
            httpclient.getConnectionManager().shutdown();
        }
    }

    /** Base URL of the ad configuration, banner and popup JSON; empty = none (ConfigCache). */
    public static String configUrl = "";
    /**
     * Read by applyConfig only at call time, after class initialization, so declaring it below the
     * method changes nothing.
     */
    private static String configUrlKey = "adconfigurl";
}
