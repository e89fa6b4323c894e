// Stand-in for the vendor information class that the licence library's vendor kit generates: it holds no vendor key or seed, and grants nothing; the licence checks stay with the licence library.
package com.cisco.magellan;

import com.macrovision.flexlm.VendorInfo;

/** The vendor information handed to LicenseSource by LicenseValidatorFlexnet. */
public class ciscoInfo extends VendorInfo {

    public ciscoInfo() {
        super();
    }
}
