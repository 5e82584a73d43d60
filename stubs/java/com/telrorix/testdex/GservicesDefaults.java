// Stand-in for the Google Mobile Ads SDK's Gservices defaults (ads are not rebuilt): the flag
// values used when the service gives none; this stand-in sets no flag.
package com.telrorix.testdex;

import android.os.Bundle;

final class GservicesDefaults {
    static Bundle getDefaultValues() {
        return new Bundle();
    }
}
