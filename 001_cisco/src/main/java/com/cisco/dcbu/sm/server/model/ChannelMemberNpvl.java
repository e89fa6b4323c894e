/*
 * Models one member link of an NPV port channel between a core switch and an edge switch. The
 * constructor derives the port WWN at each end from the parent link's core and edge switch, using
 * ifIndex2wwn with that switch's WWN value. It then records the parent as a key plus a transient
 * reference, and getParent looks the reference up again by key through the fabric when it is null.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;

public final class ChannelMemberNpvl extends NpvLinkImpl {
    
    private SwitchIntKey _parentKey = null;
    private transient NpvLinkImpl _parent = null;

    ChannelMemberNpvl (SwitchImpl sw1, //core switch
                       SwitchImpl sw2, //edge switch
                       int ifIndex1, 
                       int ifIndex2, 
                       NpvLinkImpl parent) {
        // The parent is dereferenced here before setParent's null check, so it must not be null;
        // the core side WWN comes from the parent's core switch and the given ifIndex1.
        super(sw1, ifIndex1, new Wwn(parent.getCoreSwitch().getBase().ifIndex2wwn(ifIndex1, parent.getCoreSwitch().getSwitchPK()._wwn.getValue()))); //hook-up w/ given switch if index
        
        // The edge side is attached as the NP port, with its WWN derived the same way from the
        // parent's edge switch and ifIndex2.
        setNpPort(sw2, ifIndex2, new Wwn(parent.getEdgeSwitch().getBase().ifIndex2wwn(ifIndex2, parent.getEdgeSwitch().getSwitchPK()._wwn.getValue())));
        
        setParent(parent);
    }
    
    public void setParent(NpvLinkImpl parent) {
        if (parent != null) {
           _parentKey = parent.getSwitch1IntKey();
           _parent = parent;
        }
    }
    
    public boolean isPortChannel() { 
        return false;
    }
    
    public NpvLinkImpl getParent() {
       if (_parent == null) {
          _parent = getSwitch1().getFabric().findNpvLink(_parentKey);
       }
       
       return _parent;
    }
    
    public String getPCMemberLinksAsString(boolean swap) {
        return null;
    }
}
