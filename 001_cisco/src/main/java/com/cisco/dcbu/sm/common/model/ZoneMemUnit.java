/*
 * Plain mutable holder for one zone member's details: its name, WWN, zone set, fabric, VSAN id,
 * zone, type, switch interface, FCID, parent and database ids, member names, LUNs and an IVR flag.
 * It performs no validation or conversion, and the setters store the given references, so the
 * member array and LUN list stay shared with whoever passed them in.
 */
package com.cisco.dcbu.sm.common.model;

import java.util.ArrayList;

public class ZoneMemUnit {
    String zoneMemName = null;
    String zoneMemWwn = null;
    String zoneSet = null;
    String fabricName = null;
    String vsanId = null;
    String zoneName = null;
    String zoneMemType = null;
    String switchInterface = null;
    String fcid = null;
    /**
     * Both ids default to 0 until their setters are called.
     */
    long parentId;
    long zoneMemDbId;
    /**
     * Member names and LUNs stay null rather than empty until set, so readers must check for null.
     */
    String[] members = null;
    ArrayList<Long> luns = null;
    boolean isIvr;

    public String getZoneMemName() {
        return zoneMemName;
    }

    public void setZoneMemName(String zoneMemName) {
        this.zoneMemName = zoneMemName;
    }

    public String getZoneMemWwn() {
        return zoneMemWwn;
    }

    public void setZoneMemWwn(String zoneMemWwn) {
        this.zoneMemWwn = zoneMemWwn;
    }

    public String getZoneSet() {
        return zoneSet;
    }

    public void setZoneSet(String zoneSet) {
        this.zoneSet = zoneSet;
    }

    public String getFabricName() {
        return fabricName;
    }

    public void setFabricName(String fabricName) {
        this.fabricName = fabricName;
    }

    public boolean isIvr() {
        return isIvr;
    }

    public void setIvr(boolean isIvr) {
        this.isIvr = isIvr;
    }

    public String getVsanId() {
        return vsanId;
    }

    public void setVsanId(String vsanId) {
        this.vsanId = vsanId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getZoneMemType() {
        return zoneMemType;
    }

    public void setZoneMemType(String zoneMemType) {
        this.zoneMemType = zoneMemType;
    }

    public String getSwitchInterface() {
        return switchInterface;
    }

    public void setSwitchInterface(String switchInterface) {
        this.switchInterface = switchInterface;
    }

    public String getFcid() {
        return fcid;
    }

    public void setFcid(String fcid) {
        this.fcid = fcid;
    }

    /**
     * Returns the stored list itself, so changes made through the result alter this object's LUNs.
     */
    public ArrayList<Long> getLuns() {
        return luns;
    }

    public void setLuns(ArrayList<Long> luns) {
        this.luns = luns;
    }
  public long getZoneMemDbId() {
    return zoneMemDbId;
  }
  public void setZoneMemDbId(long zoneMemDbId) {
    this.zoneMemDbId = zoneMemDbId;
  }
  /**
   * Returns the stored array itself; writing into it changes this object's members.
   */
  public String[] getMembers() {
    return members;
  }
  public void setMembers(String[] members) {
    this.members = members;
  }
  public long getParentId() {
    return parentId;
  }
  public void setParentId(long parentId) {
    this.parentId = parentId;
  }
}
