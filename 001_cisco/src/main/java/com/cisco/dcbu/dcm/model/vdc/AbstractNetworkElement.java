package com.cisco.dcbu.dcm.model.vdc;

import com.cisco.dcbu.dcm.model.PersistentManagedElement;
import com.cisco.dcbu.dcm.model.enumkind.PlatformType;

/**
 * A managed network device, physical or virtual, reached at its management IP address.
 */
public abstract class AbstractNetworkElement extends PersistentManagedElement {
    private static final long serialVersionUID = 1L;

    private String mgmtIpAddress;
    private PlatformType platformType;
    private String platformVersion;

    public PlatformType getPlatformType() {
        return platformType;
    }

    public String getPlatformVersion() {
        return platformVersion;
    }
}
