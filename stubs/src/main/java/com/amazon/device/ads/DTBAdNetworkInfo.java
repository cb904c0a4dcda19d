// Stand-in for the Amazon APS SDK's mediation network info.
package com.amazon.device.ads;

public class DTBAdNetworkInfo {
    public DTBAdNetworkInfo(DTBAdNetwork network) {
    }
}
