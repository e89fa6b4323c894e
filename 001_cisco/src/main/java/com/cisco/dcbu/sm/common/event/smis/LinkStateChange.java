/*
 * Carries one link state change of a switch interface as a serializable value: fabric name and id,
 * switch WWN, a raw link state, the interface index and the interface's admin and operational
 * status. The constructor turns the two status codes into enum constants; every other member only
 * reads or replaces a field.
 */
package com.cisco.dcbu.sm.common.event.smis;

import java.io.Serializable;

public class LinkStateChange implements Serializable {
    private static final long serialVersionUID = 8999935368005535421L;
    
    protected String fabricName;
    protected int fid;
    protected String swWwn;
    protected int linkState;
    protected int ifIndex;
    protected IfAdminStatusType ifAdminStatus;
    protected IfOperStatusType ifOperStatus;
    
    /**
     * Status codes map through each enum's getTypeByValue, which returns null for an unmatched
     * code: ifAdminStatus 2 gives DOWN, ifOperStatus 7 gives LOWERLAYERDOWN, and ifAdminStatus 0
     * leaves the field null.
     */
    public LinkStateChange(String fabricName, int fid, String swWwn, int linkState, int ifIndex, int ifAdminStatus, int ifOperStatus) {
        this.fabricName = fabricName;
        this.fid = fid;
        this.swWwn = swWwn;
        this.linkState = linkState;
        this.ifIndex = ifIndex;
        this.ifAdminStatus = IfAdminStatusType.getTypeByValue(ifAdminStatus);
        this.ifOperStatus = IfOperStatusType.getTypeByValue(ifOperStatus);
    }
    
    /**
     * Uses the same lookup as the constructor, so a code outside 1 to 3 stores null; an enum-typed
     * overload follows further down.
     */
    public void setIfAdminStatus(int ifAdminStatus) {
        this.ifAdminStatus = IfAdminStatusType.getTypeByValue(ifAdminStatus);
    }

    public int getLinkState() {
        return linkState;
    }

    public void setLinkState(int linkState) {
        this.linkState = linkState;
    }

    public IfAdminStatusType getIfAdminStatus() {
        return ifAdminStatus;
    }

    public IfOperStatusType getIfOperStatus() {
        return ifOperStatus;
    }

    public int getIfIndex() {
        return ifIndex;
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

    public void setIfIndex(int ifIndex) {
        this.ifIndex = ifIndex;
    }

    public void setIfAdminStatus(IfAdminStatusType ifAdminStatus) {
        this.ifAdminStatus = ifAdminStatus;
    }

    public void setIfOperStatus(IfOperStatusType ifOperStatus) {
        this.ifOperStatus = ifOperStatus;
    }
    
    public String getSwWwn() {
        return swWwn;
    }

    public void setSwWwn(String swWwn) {
        this.swWwn = swWwn;
    }

}
