// Stand-in for the Google Mobile Ads SDK's internals (ads are not rebuilt): an ad's width and
// height in dp and its format name.
package com.telrorix.testdex;

public final class AdSizeInfo {
    public final int width;
    public final int height;
    public final String format;

    public AdSizeInfo(int width, int height, String format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }
}
