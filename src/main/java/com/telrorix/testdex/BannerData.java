/*
 * Banner ad record with a click-through URL, three image URLs and two ids, all @Expose fields Gson
 * can fill.
 */
package com.telrorix.testdex;

import com.google.gson.annotations.Expose;

public class BannerData {

    @Expose
    public String url;
    @Expose
    public String img_banner;
    @Expose
    public String img_horizontal;
    @Expose
    public String img_vertical;
    @Expose
    String bannerid;
    @Expose
    String campaignid;

}
