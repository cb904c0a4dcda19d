// Stand-in for the Amazon APS SDK's mediation network info.
package com.amazon.device.ads;

public class DTBAdNetworkInfo {
    private final DTBAdNetwork network;

    public DTBAdNetworkInfo(DTBAdNetwork network) {
        this.network = network;
    }
}
