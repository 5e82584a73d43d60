// Stand-in for the Google Mobile Ads SDK's Gservices internals (ads are not rebuilt): the receiver
// of the flag values that GservicesFetcher.GservicesConnection calls.
package com.telrorix.testdex;

public interface GservicesValuesReceiver extends GservicesFetcher.ValuesCallback {
}
