package com.cisco.dcbu.dcm.model.vdc;

import com.cisco.dcbu.dcm.model.PersistentManagedElement;

/**
 * A physical network device, housed in a chassis.
 */
public class NetworkElement extends AbstractNetworkElement {
    private static final long serialVersionUID = 1L;

    private PersistentManagedElement chassisRef;

    public PersistentManagedElement getChassisRef() {
        return chassisRef;
    }
}
