package com.telrorix.testdex;

import android.net.Uri;

/**
 * Tells the ad server that a house popup is on its way: posts SdkConfig's event JSON to
 * ConfigCache.url + "/event". Does nothing with no config URL.
 */
public final class AuxService {
    public static void init() {
        if (ConfigCache.url == null || ConfigCache.url.length() == 0) {
            return;
        }
        HttpUtil.postForm(ConfigCache.url + "/event",
                "data=" + Uri.encode(SdkConfig.buildEventJson(null, null, "popup")));
    }
}
