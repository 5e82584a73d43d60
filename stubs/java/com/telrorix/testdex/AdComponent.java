// Stand-in for the Google Mobile Ads SDK's internals (ads are not rebuilt): the mark its ad
// classes carry; it adds nothing.
package com.telrorix.testdex;

public @interface AdComponent {
}
