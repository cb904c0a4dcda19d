// Stand-in for the Amazon APS SDK's MRAID policy.
package com.amazon.device.ads;

/**
 * Only CUSTOM here; the APS SDK's enum has further policies too.
 */
public enum MRAIDPolicy {
    CUSTOM
}
