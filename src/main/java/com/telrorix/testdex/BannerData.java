package com.telrorix.testdex;

/**
 * Banner ad description. bannerid and campaignid are package-private but still marked JsonExposed.
 */
public class BannerData {

    @JsonExposed
    public String url;
    @JsonExposed
    public String img_banner;
    @JsonExposed
    public String img_horizontal;
    @JsonExposed
    public String img_vertical;
    @JsonExposed
    String bannerid;
    @JsonExposed
    String campaignid;

}
