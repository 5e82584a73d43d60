// Stand-in for the Google Mobile Ads SDK's in-app purchase internals (ads and billing are not
// rebuilt): a purchase waiting for its check.
package com.telrorix.testdex;

final class PendingPurchase {
    String title;
    String message;
}
