package com.telrorix.testdex;

/**
 * Remote ad settings mapped through SdkConfig.config. Fields are boxed, so an unset value is null
 * rather than 0.
 */
public class AdConfig {

    @JsonExposed
    public String admodID_banner;
    @JsonExposed
    public String admodID_popup;
    @JsonExposed
    public Integer fplay_prob;
    @JsonExposed
    public Integer admob_android;
    @JsonExposed
    public Integer show_popup;
    @JsonExposed
    public Integer refresh_banner;
    @JsonExposed
    public Integer show_banner;
}
