/*
 * Carries one zone set change: fabric name and id, VSAN id, switch WWN, the zone set name and an
 * int state, all as passed to the constructor. Each field has its own getter and setter.
 */
package com.cisco.dcbu.sm.common.event.smis;

import java.io.Serializable;

public class ZoneSetChange implements Serializable {
    private static final long serialVersionUID = 8999935368005535421L;
    
    protected String fabricName;
    protected int fid;
    protected int vsanId;
    protected String swWwn;
    protected String zoneSetName;
    /**
     * Raw state code; nothing here maps it to an enum or checks its range.
     */
    protected int state;
    
    /**
     * The argument order matches ZoneChange, with the zone set name in place of the zone name.
     */
    public ZoneSetChange(String fabricName, int fid, int vsanId, String swWwn, String zoneSetName, int state) {
        super();
        this.fabricName = fabricName;
        this.fid = fid;
        this.vsanId = vsanId;
        this.swWwn = swWwn;
        this.zoneSetName = zoneSetName;
        this.state = state;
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

    public String getZoneSetName() {
        return zoneSetName;
    }

    /**
     * Despite the parameter name, this replaces zoneSetName, the value getZoneSetName returns.
     */
    public void setZoneSetName(String zoneName) {
        this.zoneSetName = zoneName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getSwWwn() {
        return swWwn;
    }

    public void setSwWwn(String zoneSwWwn) {
        this.swWwn = zoneSwWwn;
    }


}
