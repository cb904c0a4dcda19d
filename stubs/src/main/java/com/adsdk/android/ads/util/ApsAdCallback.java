// Stand-in for the host ad SDK's APS callback type, which calls this library.
package com.adsdk.android.ads.util;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdResponse;

public interface ApsAdCallback {
    void onSuccess(DTBAdResponse response);

    // A null error means APS was not started.
    void onFailure(AdError adError);
}
