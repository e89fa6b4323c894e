// Stand-in for com.macrovision.flexlm (a licence-checking library that asks a licence server), which no registry here serves: only the members this program calls.
package com.macrovision.flexlm;

/**
 * A source of licences. No licence server can be reached from here, so every source is refused,
 * as when no licence is present: the program runs unlicensed.
 */
public class LicenseSource {

    /** Error number of a licence that cannot be found. */
    static final int NO_LICENSE = -1;

    private LicenseSource() {
    }

    public static LicenseSource createLicenseSource(String path, VendorInfo vendorInfo, Object options)
            throws FlexlmException {
        throw new FlexlmException(NO_LICENSE, 0, "Cannot find license file: " + path);
    }

    public String[] getFeatureList() {
        return new String[0];
    }

    public Feature[] getFeatureDetails(String featureName) {
        return new Feature[0];
    }
}
