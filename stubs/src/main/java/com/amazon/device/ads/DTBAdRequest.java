// Stand-in for the Amazon APS SDK's bid request: answers on the main looper from what it was given.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;
import java.util.Arrays;
import java.util.List;

public class DTBAdRequest {
    private List<DTBAdSize> sizes = List.of();

    public DTBAdRequest(DTBAdNetworkInfo networkInfo) {
    }

    public void setSizes(DTBAdSize... sizes) {
        this.sizes = Arrays.asList(sizes);
    }

    /**
     * Answers from the given sizes with no network request, unlike the APS SDK, which fetches bids
     * remotely.
     */
    public void loadAd(DTBAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!AdRegistration.isInitialized()) {
                callback.onFailure(new AdError("APS is not started"));
                return;
            }
            for (DTBAdSize size : sizes) {
                if (size.getSlotUUID() == null || size.getSlotUUID().trim().isEmpty()) {
                    callback.onFailure(new AdError("No slot id"));
                    return;
                }
            }
            callback.onSuccess(new DTBAdResponse(sizes));
        });
    }
}
