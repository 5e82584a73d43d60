/*
 * Holds ad settings as public nullable fields, each marked @Expose so a Gson converter that
 * requires the annotation can map it.
 */
package com.telrorix.testdex;

import com.google.gson.annotations.Expose;

public class AdConfig {

    @Expose
    public String admodID_banner;
    @Expose
    public String admodID_popup;
    @Expose
    public Integer fplay_prob;
    @Expose
    public Integer admob_android;
    @Expose
    public Integer show_popup;
    @Expose
    public Integer refresh_banner;
    @Expose
    public Integer show_banner;
}
