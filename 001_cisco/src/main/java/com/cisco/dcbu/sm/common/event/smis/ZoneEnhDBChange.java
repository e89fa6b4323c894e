/*
 * Identifies where a zone database change happened: fabric name and id, switch WWN and VSAN id,
 * with no state or payload of its own.
 */
package com.cisco.dcbu.sm.common.event.smis;

import java.io.Serializable;

public class ZoneEnhDBChange implements Serializable {

    private static final long serialVersionUID = -5382484169058159573L;
    
    protected String fabricName;
    protected int fid;
    protected int vsanId;
    protected String swWwn;
    
    /**
     * Arguments come as (name, fabric id, switch WWN, VSAN id), which differs from the field
     * order, where vsanId precedes swWwn.
     */
    public ZoneEnhDBChange(String fabricName, int fabricID, String switchWWN, int vsanID) {
        this.fabricName = fabricName;
        this.fid = fabricID;
        this.vsanId = vsanID;
        this.swWwn = switchWWN;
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

    public int getVsanId() {
        return vsanId;
    }

    public void setVsanId(int vsanId) {
        this.vsanId = vsanId;
    }

    public String getSwWwn() {
        return swWwn;
    }

    public void setSwWwn(String zoneSwWwn) {
        this.swWwn = zoneSwWwn;
    }

}
