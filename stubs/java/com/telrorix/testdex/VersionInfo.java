// Stand-in for the Google Mobile Ads SDK's internals (ads are not rebuilt): the client version an
// ad request carries.
package com.telrorix.testdex;

public final class VersionInfo {
    public int versionCode;
}
