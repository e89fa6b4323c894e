/*
 * Carries a display row for one end port: ids and names for the port, its VSAN, its fabric, the
 * attached and principal switches and the enclosure, plus zone count, traffic averages, WWN, DA
 * and a proposed zone name. equals and hashCode key on DBID alone, but compare and compareTo order
 * by zone count and then by traffic text. Two rows with different DBIDs can therefore compare as
 * 0, and a sorted collection that relies on compareTo, such as TreeSet, keeps only one of them.
 */
package com.cisco.dcbu.jaxws.san.wo.zone;

import java.io.Serializable;
import java.util.Comparator;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WebZnEndPortData")
public class WebZnEndPortDataDO implements Comparator, Comparable, Serializable {

    public long DBID;
    public String name = "";
    public String vsanName = "";
    public String fabricName = "";
    /**
     * Defaults to -1, unlike the other numeric ids, which default to 0.
     */
    public long fabricDBID = -1;
    public String ifName = "";
    public int numZones;
    public long attSwDBID;
    /**
     * attSwIpAddress, attSwName and principalSwName have no initialiser and stay null until set,
     * while principalSwIpAddress and the other strings default to empty.
     */
    public String attSwIpAddress;
    public String attSwName;
    public long vsanDBID;
    public int vsanIndex;
    public boolean isSegmentedVSAN;
    public long principalSwDBID;
    public String principalSwName;
    public String avgRx = "";
    public String avgTx = "";
    public String newZnName = "";
    public byte[] wwn = new byte[0];
    public String da = "";
    public String principalSwIpAddress = "";
    public String enclosureName = "";

    public long getDBID() {
        return DBID;
    }

    public void setDBID(long dBID) {
        DBID = dBID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFabricName() {
        return fabricName;
    }

    /**
     * setFabriName and setFabricName both write fabricName, so either spelling stores the same
     * value.
     */
    public void setFabriName(String fabricVsan) {
        this.fabricName = fabricVsan;
    }

    public String getIfName() {
        return ifName;
    }

    public void setIfName(String ifName) {
        this.ifName = ifName;
    }

    public int getNumZones() {
        return numZones;
    }

    public void setNumZones(int numZones) {
        this.numZones = numZones;
    }

    public long getAttSwDBID() {
        return attSwDBID;
    }

    public void setAttSwDBID(long attSwDBID) {
        this.attSwDBID = attSwDBID;
    }

    public String getAttSwName() {
        return attSwName;
    }

    public void setAttSwName(String attSwName) {
        this.attSwName = attSwName;
    }

    public long getVsanDBID() {
        return vsanDBID;
    }

    public void setVsanDBID(long vsanDBID) {
        this.vsanDBID = vsanDBID;
    }

    public int getVsanIndex() {
        return vsanIndex;
    }

    public void setVsanIndex(int vsanIndex) {
        this.vsanIndex = vsanIndex;
    }

    public long getPrincipalSwDBID() {
        return principalSwDBID;
    }

    public void setPrincipalSwDBID(long principalSwDBID) {
        this.principalSwDBID = principalSwDBID;
    }

    public String getPrincipalSwName() {
        return principalSwName;
    }

    public void setPrincipalSwName(String principalSwName) {
        this.principalSwName = principalSwName;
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

    public String getVsanName() {
        return vsanName;
    }

    public void setVsanName(String vsanName) {
        this.vsanName = vsanName;
    }

    public void setFabricName(String fabricName) {
        this.fabricName = fabricName;
    }

    public long getFabricDBID() {
        return fabricDBID;
    }

    public void setFabricDBID(long fabricDBID) {
        this.fabricDBID = fabricDBID;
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

    public String getPrincipalSwIpAddress() {
        return principalSwIpAddress;
    }

    public void setPrincipalSwIpAddress(String principalSwIpAddress) {
        this.principalSwIpAddress = principalSwIpAddress;
    }

    public String getAttSwIpAddress() {
        return attSwIpAddress;
    }

    public void setAttSwIpAddress(String attSwIpAddress) {
        this.attSwIpAddress = attSwIpAddress;
    }

    @Override
    public boolean equals(Object obj) {

        if (obj == null)
            return false;

        // After the null and identity checks, any other argument must be a WebZnEndPortDataDO, or
        // the cast below throws ClassCastException.
        if (this == obj)
            return true;

        WebZnEndPortDataDO z = (WebZnEndPortDataDO) obj;

        return this.DBID == z.DBID;

    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low 32 before truncating to int, giving the same result
        // as Long.hashCode. For DBID 2^32 + 5, the value shifted right by 32 is 1, and (2^32 + 5)
        // ^ 1 truncates to 4.
        return (int) (DBID ^ (DBID >>> 32));
    }

    @Override
    public int compareTo(Object arg0) {
        // Delegates with this as the first operand, so natural sorting uses the
        // zone-count-then-traffic order of compare.
        return compare(this, arg0);
    }

    @Override
    public int compare(Object o1, Object o2) {
        // The same reference returns 0 before any cast, so comparing an object with itself never
        // reads its fields.
        if (o1 == o2)
            return 0;

        WebZnEndPortDataDO z1 = (WebZnEndPortDataDO) o1;
        WebZnEndPortDataDO z2 = (WebZnEndPortDataDO) o2;
        // The sign of the difference gives the order. For example, 2 zones against 5 returns -3,
        // which puts the row with fewer zones first in an ascending sort.
        int zoneDiff = z1.numZones - z2.numZones;
        if (zoneDiff != 0)
            return zoneDiff;
        // Zone count decides first. On equal counts, order comes from avgRx followed by avgTx,
        // compared as text ignoring case. E.g. avgRx "10" vs "9", avgTx "5" for both: the keys
        // are "105" and "95", and "105" sorts first.
        String comp1 = z1.avgRx + z1.avgTx;
        String comp2 = z2.avgRx + z2.avgTx;
        return comp1.compareToIgnoreCase(comp2);
    }

    public boolean isSegmentedVSAN() {
        return isSegmentedVSAN;
    }

    public void setSegmentedVSAN(boolean isSegmentedVSAN) {
        this.isSegmentedVSAN = isSegmentedVSAN;
    }

    public String getEnclosureName() {
        return enclosureName;
    }

    public void setEnclosureName(String enclosureName) {
        this.enclosureName = enclosureName;
    }
}
