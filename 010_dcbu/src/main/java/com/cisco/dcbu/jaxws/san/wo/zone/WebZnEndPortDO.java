/*
 * Represents one end port by database id, WWN, DA, name, attached switch id, zone ids, eligible
 * VSAN ids, interface, current and new VSAN ids, VSAN index, average traffic strings and a new
 * zone name. copy builds a duplicate whose array fields are fresh arrays. equals, hashCode,
 * compareTo and compare all key on DBID only, so two ports with the same DBID are treated as one
 * port in sets, maps and sorted lists.
 */
package com.cisco.dcbu.jaxws.san.wo.zone;

import java.io.Serializable;
import java.util.Comparator;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WebZnEndPort")
public class WebZnEndPortDO implements Serializable, Comparator, Comparable {

    public long DBID;
    public byte[] wwn = new byte[0];
    public String da = "";
    public String name = "";
    public long attSwDBID;
    public long[] zonesDBID = new long[0];
    public int numZones;
    public long[] eligibleVsanDBIDList = new long[0];
    public String ifName = "";
    public long vsanDBID;
    public int vsanIndex;
    public long newVsanDBID;
    public String avgRx = "";
    public String avgTx = "";
    public String newZnName = "";

    /**
     * Copies a chosen subset of fields. numZones, eligibleVsanDBIDList, vsanIndex and newZnName
     * are not copied, so in the result they keep their field defaults.
     */
    public WebZnEndPortDO copy() {
        WebZnEndPortDO webz = new WebZnEndPortDO();
        webz.DBID = this.DBID;
        webz.da = this.da;
        webz.ifName = this.ifName;
        webz.attSwDBID = this.attSwDBID;
        webz.vsanDBID = this.vsanDBID;
        // The copy's newVsanDBID comes from the source's vsanDBID, not from its newVsanDBID. A
        // source with vsanDBID 7 and newVsanDBID 9 therefore yields a copy with both fields set to
        // 7.
        webz.newVsanDBID = this.vsanDBID;
        webz.name = this.name;
        webz.avgRx = this.avgRx;
        webz.avgTx = this.avgTx;
        // A null wwn is skipped, which leaves the copy with its empty-array default instead of
        // null.
        if (this.wwn != null) {
            webz.wwn = new byte[this.wwn.length];
            // The bytes go into a new array, so later writes to either object's wwn array do not
            // reach the other.
            System.arraycopy(this.wwn, 0, webz.wwn, 0, this.wwn.length);
        }
        // Zone ids follow the same rule: null leaves the copy's empty-array default, and otherwise
        // a new array of equal length receives each id.
        if (this.zonesDBID != null) {
            long zNS[] = new long[this.zonesDBID.length];
            for (int i = 0; i < this.zonesDBID.length; i++) {
                zNS[i] = this.zonesDBID[i];
            }
            webz.zonesDBID = zNS;
        }
        return webz;

    }

    public long getDBID() {
        return DBID;
    }

    public void setDBID(long dBID) {
        DBID = dBID;
    }

    public byte[] getWwn() {
        return wwn;
    }

    public void setWwn(byte[] wwn) {
        this.wwn = wwn;
    }

    public String getDa() {
        return da;
    }

    public void setDa(String da) {
        this.da = da;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getAttSwDBID() {
        return attSwDBID;
    }

    public void setAttSwDBID(long attSwDBID) {
        this.attSwDBID = attSwDBID;
    }

    public long[] getZonesDBID() {
        return zonesDBID;
    }

    public void setZonesDBID(long[] zonesDBID) {
        this.zonesDBID = zonesDBID;
    }

    public int getNumZones() {
        return numZones;
    }

    public void setNumZones(int numZones) {
        this.numZones = numZones;
    }

    public long[] getEligibleVsanDBIDList() {
        return eligibleVsanDBIDList;
    }

    public void setEligibleVsanDBIDList(long[] eligibleVsanDBIDList) {
        this.eligibleVsanDBIDList = eligibleVsanDBIDList;
    }

    public String getIfName() {
        return ifName;
    }

    public void setIfName(String ifName) {
        this.ifName = ifName;
    }

    public long getVsanDBID() {
        return vsanDBID;
    }

    public void setVsanDBID(long vsanDBID) {
        this.vsanDBID = vsanDBID;
    }

    public long getNewVsanDBID() {
        return newVsanDBID;
    }

    public void setNewVsanDBID(long newVsanDBID) {
        this.newVsanDBID = newVsanDBID;
    }

    public String getAvgRx() {
        return avgRx;
    }

    public void setAvgRx(String avgRx) {
        this.avgRx = avgRx;
    }

    public String getAvgTx() {
        return avgTx;
    }

    public void setAvgTx(String avgTx) {
        this.avgTx = avgTx;
    }

    public String getNewZnName() {
        return newZnName;
    }

    public void setNewZnName(String newZnName) {
        this.newZnName = newZnName;
    }

    @Override
    public boolean equals(Object arg) {
        if (arg == null)
            return false;

        // Casts any non-null argument, so an object of a different type throws ClassCastException
        // rather than returning false.
        return ((WebZnEndPortDO) arg).DBID == this.DBID;
    }

    @Override
    public int compareTo(Object arg0) {
        return compare(this, arg0);
    }

    @Override
    public int compare(Object arg0, Object arg1) {
        // Orders ascending by DBID through Long.compareTo, so DBID 5 against 2 gives a positive
        // result.
        return ((Long) (((WebZnEndPortDO) arg0).DBID)).compareTo(((Long) (((WebZnEndPortDO) arg1).DBID)));
    }

    @Override
    public int hashCode() {
        // Equal DBIDs give equal hashes, which keeps hashCode consistent with equals.
        return (Long.valueOf(DBID)).hashCode();
    }

    public int getVsanIndex() {
        return vsanIndex;
    }

    public void setVsanIndex(int vsanIndex) {
        this.vsanIndex = vsanIndex;
    }
}
