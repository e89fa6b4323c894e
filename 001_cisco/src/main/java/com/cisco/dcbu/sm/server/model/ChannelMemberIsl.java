/*
 * Models one physical ISL inside a port channel: it reports itself as not a port channel and gives
 * no member link string. The parent link is kept as a key and as a transient reference, and
 * getParent looks the parent up in the fabric again by that key whenever the reference is null.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.sm.common.type.IslPK;

public final class ChannelMemberIsl extends IslImpl {
    
    private IslPK _parentKey = null;
    private transient IslImpl _parent = null;

    ChannelMemberIsl (SwitchImpl sw1, SwitchImpl sw2, int ifIndex1, int ifIndex2, IslImpl parent) {
        super(sw1, sw2, ifIndex1, ifIndex2);
        
        setParent(parent);
    }
    
    /**
     * A null parent is ignored, leaving any earlier key and reference in place.
     */
    public void setParent(IslImpl parent) {
        if (parent != null) {
           _parentKey = parent.getIslPK();
           _parent = parent;
        }
    }
    
    public boolean isPortChannel() { 
        return false;
    }
    
    public IslImpl getParent() {
       if (_parent == null) {
          _parent = getSwitch1().getFabric().findIsl(_parentKey.getSwitchIntKey1());
       }
       
       return _parent;
    }
    
    public String getPCMemberLinksAsString(boolean swap) {
        return null;
    }
}
