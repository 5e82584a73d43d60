package com.telrorix.testdex;

/**
 * Data holder with no logic; each field is null until assigned.
 */
public class PromoInfo {
    @JsonField
    public AdConfig config;

    @JsonField
    String img_banner;

    @JsonField
    String img_horizontal;

    @JsonField
    String img_vertical;

    @JsonField
    String store_url;
}
