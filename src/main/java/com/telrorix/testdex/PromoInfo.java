package com.telrorix.testdex;

import com.google.gson.annotations.Expose;

/**
 * Data holder with no logic; each field is null until assigned.
 */
public class PromoInfo {
    @Expose
    public AdConfig config;

    @Expose
    String img_banner;

    @Expose
    String img_horizontal;

    @Expose
    String img_vertical;

    @Expose
    String store_url;
}
