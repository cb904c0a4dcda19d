// Stand-in for the Amazon APS SDK's mediation network names.
package com.amazon.device.ads;

/**
 * Only MAX here; the APS SDK's enum lists other mediation networks too.
 */
public enum DTBAdNetwork {
    MAX
}
