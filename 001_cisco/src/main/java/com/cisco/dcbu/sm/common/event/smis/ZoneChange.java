/*
 * Carries one zone change: fabric name and id, VSAN id, switch WWN, zone name, a device WWN and an
 * int state. The constructor fills every field except deviceWwn, which stays null until
 * setDeviceWwn is called.
 */
package com.cisco.dcbu.sm.common.event.smis;

import java.io.Serializable;

public class ZoneChange implements Serializable {
    private static final long serialVersionUID = 8999935368005535421L;
    
    protected String fabricName;
    protected int fid;
    protected int vsanId;
    protected String swWwn;
    protected String zoneName;
    protected String deviceWwn;
    /**
     * Raw state code, stored without conversion to an enum.
     */
    protected int state;
    
    /**
     * Here vsanId comes before swWwn in the argument list.
     */
    public ZoneChange(String fabricName, int fid, int vsanId, String swWwn, String zoneName, int state) {
        super();
        this.fabricName = fabricName;
        this.fid = fid;
        this.vsanId = vsanId;
        this.swWwn = swWwn;
        this.zoneName = zoneName;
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

    public String getZoneName() {
        return zoneName;
    }

    /**
     * Writes the same zoneName field as setZoneName below, so the two setters are interchangeable
     * and getZoneName returns whichever value was set last.
     */
    public void setZoneSetName(String zoneSetName) {
        this.zoneName = zoneSetName;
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

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getDeviceWwn() {
        return deviceWwn;
    }

    public void setDeviceWwn(String deviceWwn) {
        this.deviceWwn = deviceWwn;
    }

}
