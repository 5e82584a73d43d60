// Stand-in for the Google Mobile Ads SDK's internals (ads are not rebuilt): the sizes AdMapper
// knows (the banner sizes of the ads' public API; -1 x -2 is the full-width banner) and one
// made from a request's own width and height.
package com.telrorix.testdex;

public final class AdSize {
    public static final AdSize SIZE_1 = new AdSize(new AdSizeInfo(320, 50, "320x50"));
    public static final AdSize SIZE_2 = new AdSize(new AdSizeInfo(300, 250, "300x250"));
    public static final AdSize SIZE_3 = new AdSize(new AdSizeInfo(468, 60, "468x60"));
    public static final AdSize SIZE_4 = new AdSize(new AdSizeInfo(728, 90, "728x90"));
    public static final AdSize SIZE_5 = new AdSize(new AdSizeInfo(160, 600, "160x600"));
    public static final AdSize SIZE_6 = new AdSize(new AdSizeInfo(-1, -2, "smart_banner"));

    public final AdSizeInfo sizeInfo;

    public AdSize(AdSizeInfo sizeInfo) {
        this.sizeInfo = sizeInfo;
    }
}
