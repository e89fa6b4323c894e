/*
 * Enumerates the device platforms. Each constant carries a PlatformDetails annotation whose
 * attributes give its model strings, separated by commas, and the flags isVirtualized,
 * isCdpProbeRequired and isSupported.
 */
package com.cisco.dcbu.dcm.model.enumkind;

import com.cisco.dcbu.dcm.model.PlatformDetails;

/**
 * Device platform types. Each constant carries its PlatformDetails; validFormat lists the model
 * strings that identify the platform.
 */
public enum PlatformType {
    @PlatformDetails(validFormat = "DS-C91,DS-X91,DS_C91,DS_X91")
    MDS_9100,
    @PlatformDetails(validFormat = "DS-C92,DS-X92,DS_C92,DS_X92")
    MDS_9200,
    @PlatformDetails(validFormat = "DS-C95,DS_C95")
    MDS_9500,
    /**
     * DS-C and DS-X also begin the hyphenated strings of the three MDS_9x00 constants above, so a
     * model string matching one of those also matches this entry.
     */
    @PlatformDetails(validFormat = "DS-C,DS-X")
    MDS,
    @PlatformDetails(validFormat = "N7K-C,N7F-C,N77-C")
    DC3,
    @PlatformDetails(validFormat = "N5K-C55")
    N5500,
    /**
     * N5K-C is also the start of N5500's string N5K-C55, so these two entries overlap.
     */
    @PlatformDetails(validFormat = "N5K-C")
    N5K,
    @PlatformDetails(validFormat = "N4K-")
    N4KI,
    /**
     * The annotation is bare, so every PlatformDetails attribute keeps its default.
     */
    @PlatformDetails
    N4KD,
    @PlatformDetails(validFormat = "N3K-")
    N3K,
    @PlatformDetails(isVirtualized = true, validFormat = "NEXUS1000V")
    N1KV,
    @PlatformDetails(validFormat = "NEXUS1010")
    N1010,
    @PlatformDetails(validFormat = "N10-,UCS-")
    UCS6100,
    @PlatformDetails(validFormat = "WS-C6")
    C6500,
    @PlatformDetails
    FWSM,
    @PlatformDetails
    ASA,
    @PlatformDetails(isVirtualized = true)
    ESX,
    @PlatformDetails(isCdpProbeRequired = false)
    ENDDEVICE,
    @PlatformDetails(isSupported = false)
    UNSUPPORTED
}
