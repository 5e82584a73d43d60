/*
 * Holds the host, its Context and the request parameters for storing a picture. The dialog click
 * listeners read these fields.
 */
package com.telrorix.testdex;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

@AdComponent
public final class PictureDownloadData {
    final Context context;
    final AdEnvironment host;
    final Map<String, String> params;

    public PictureDownloadData(AdEnvironment host, HashMap<String, String> params) {
        this.host = host;
        this.params = params;
        this.context = host.adContext.context;
    }
}
