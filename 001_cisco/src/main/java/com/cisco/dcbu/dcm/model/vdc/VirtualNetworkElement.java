package com.cisco.dcbu.dcm.model.vdc;

/**
 * A virtual device context hosted on a physical network element.
 */
public class VirtualNetworkElement extends AbstractNetworkElement {
    private static final long serialVersionUID = 1L;

    private NetworkElement networkElementRef;

    public NetworkElement getNetworkElementRef() {
        return networkElementRef;
    }
}
