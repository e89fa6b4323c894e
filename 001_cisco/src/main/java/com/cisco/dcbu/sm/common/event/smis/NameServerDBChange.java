/*
 * Holds one name server database change: where it happened (fabric name, id, switch WWN), whether
 * the entry was added or deleted, the port WWN, a port type and an interface index. The entry
 * state is kept twice, as the raw int and as its NSEntryStateType constant.
 */
package com.cisco.dcbu.sm.common.event.smis;

import java.io.Serializable;

public class NameServerDBChange implements Serializable {
    private static final long serialVersionUID = 8999935368005535421L;
    
    protected String fabricName;
    protected int fid;
    protected String swWwn;
    protected int entryState;
    protected NSEntryStateType entryStateEnum;
    protected String pWwn;
    protected int portType;
    protected int ifindex;

    /**
     * The last argument is stored in ifindex. entryState is looked up by array position, so 0
     * gives UP ("Added"), 1 gives DOWN ("Deleted"), and any other value, such as 2 or -1, gives
     * null.
     */
    public NameServerDBChange(String fabricName, int fid, String swwwn, int entryState, String pWwn, int portType, int vsanid) {
        super();
        this.fabricName = fabricName;
        this.fid = fid;
        this.swWwn = swwwn;
        this.entryState = entryState;
        this.entryStateEnum = NSEntryStateType.getTypeByValue(entryState);
        this.pWwn = pWwn;
        this.portType = portType;
        this.ifindex = vsanid;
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

    public int getEntryState() {
        return entryState;
    }

    /**
     * Only the raw int changes here; entryStateEnum keeps its old value unless setEntryStateEnum
     * is also called.
     */
    public void setEntryState(int entryState) {
        this.entryState = entryState;
    }

    public String getpWwn() {
        return pWwn;
    }

    public void setpWwn(String pWwn) {
        this.pWwn = pWwn;
    }

    public int getPortType() {
        return portType;
    }

    public void setPortType(int portType) {
        this.portType = portType;
    }

    public NSEntryStateType getEntryStateEnum() {
        return entryStateEnum;
    }

    public void setEntryStateEnum(NSEntryStateType entryStateEnum) {
        this.entryStateEnum = entryStateEnum;
    }

    public int getIfindex() {
        return ifindex;
    }

    public void setIfindex(int ifindex) {
        this.ifindex = ifindex;
    }
    
}
