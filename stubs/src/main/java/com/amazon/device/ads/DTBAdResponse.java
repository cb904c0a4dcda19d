// Stand-in for the Amazon APS SDK's bid answer: the sizes that were bid on.
package com.amazon.device.ads;

import java.util.List;

public class DTBAdResponse {
    private final List<DTBAdSize> sizes;

    DTBAdResponse(List<DTBAdSize> sizes) {
        this.sizes = sizes;
    }

    public List<DTBAdSize> getSizes() {
        return sizes;
    }
}
