/*
 * Describes one end port: its database id, device alias, interface, switch address, fabric and
 * VSAN names with numeric ids, WWN bytes, name, and average receive and transmit values. The
 * fields have package access, but field-based JAXB access still binds every non-static,
 * non-transient field regardless of visibility.
 */
package com.cisco.dcbu.jaxws.san.wo.zone;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WebZnEndPort")
public class WebEndPortDO implements Serializable {
    /**
     * No field has an initialiser, so the strings and wwn stay null and the numbers stay zero
     * until they are set.
     */
    long portDBID;
    String deviceAlias;
    String ifName;
    String switchIP;
    String fabricName;
    long fabricDO;
    String vsanName;
    long vsanDO;
    byte wwn[];
    String name;
    /**
     * avgRx and avgTx are longs here, while the fields of the same names in WebZnEndPortDO are
     * Strings.
     */
    long avgRx;
    long avgTx;

    /**
     * This no-argument constructor is package-private, so code outside this package cannot
     * instantiate the class with new. JAXB can still create instances through it reflectively.
     */
    WebEndPortDO() {
    }

    public long getPortDBID() {
        return portDBID;
    }

    public void setPortDBID(long portDBID) {
        this.portDBID = portDBID;
    }

    public String getDeviceAlias() {
        return deviceAlias;
    }

    public void setDeviceAlias(String deviceAlias) {
        this.deviceAlias = deviceAlias;
    }

    public String getIfName() {
        return ifName;
    }

    public void setIfName(String ifName) {
        this.ifName = ifName;
    }

    public String getSwitchIP() {
        return switchIP;
    }

    public void setSwitchIP(String switchIP) {
        this.switchIP = switchIP;
    }

    public String getFabricName() {
        return fabricName;
    }

    public void setFabricName(String fabricName) {
        this.fabricName = fabricName;
    }

    public long getFabricDO() {
        return fabricDO;
    }

    public void setFabricDO(long fabricDO) {
        this.fabricDO = fabricDO;
    }

    public String getVsanName() {
        return vsanName;
    }

    public void setVsanName(String vsanName) {
        this.vsanName = vsanName;
    }

    public long getVsanDO() {
        return vsanDO;
    }

    public void setVsanDO(long vsanDO) {
        this.vsanDO = vsanDO;
    }

    public byte[] getWwn() {
        return wwn;
    }

    public void setWwn(byte[] wwn) {
        this.wwn = wwn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getAvgRx() {
        return avgRx;
    }

    public void setAvgRx(long avgRx) {
        this.avgRx = avgRx;
    }

    public long getAvgTx() {
        return avgTx;
    }

    public void setAvgTx(long avgTx) {
        this.avgTx = avgTx;
    }
}
