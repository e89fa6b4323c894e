// Stand-in for com.macrovision.flexlm (a licence-checking library that asks a licence server), which no registry here serves: only the members this program calls.
package com.macrovision.flexlm;

import java.util.ArrayList;
import java.util.List;

/** What a vendor hands to the licence checks: here only the host id kinds it registers. */
public class VendorInfo {

    private final List<HostId> hostIds = new ArrayList<HostId>();

    public VendorInfo() {
    }

    public void registerVendorHostId(HostId hostId) {
        hostIds.add(hostId);
    }

    List<HostId> getVendorHostIds() {
        return hostIds;
    }
}
