/*
 * Records one port state change as a serializable value: the fabric name and id, the switch WWN,
 * the port state and the interface index, all as given to the constructor and never converted or
 * checked.
 */
package com.cisco.dcbu.sm.common.event.smis;

import java.io.Serializable;

public class PortChange implements Serializable {
    /**
     * Java serialization compares this value when reading a stream, so changing it makes
     * previously written PortChange objects unreadable.
     */
    private static final long serialVersionUID = 3997656223522383151L;
    
    protected String fabricName;
    protected int fid;
    protected String swWwn;
    protected int portState;
    protected int ifIndex;
    
    /**
     * No argument is checked; a null fabric name or WWN is stored as is.
     */
    public PortChange(String fabricName, int fid, String swwwn, int portState, int ifIndex) {
        super();
        this.fabricName = fabricName;
        this.fid = fid;
        this.swWwn = swwwn;
        this.portState = portState;
        this.ifIndex = ifIndex;
    }
    
    public String getFabricName() {
        return fabricName;
    }

    public void setFabricName(String fabricName) {
        this.fabricName = fabricName;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getSwWwn() {
        return swWwn;
    }

    public void setSwWwn(String swwwn) {
        this.swWwn = swwwn;
    }

    public int getPortState() {
        return portState;
    }

    public void setPortState(int portState) {
        this.portState = portState;
    }

    public int getIfIndex() {
        return ifIndex;
    }

    public void setIfIndex(int ifindex) {
        this.ifIndex = ifindex;
    }

}
