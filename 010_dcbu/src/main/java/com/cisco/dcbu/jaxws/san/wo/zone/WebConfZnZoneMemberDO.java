/*
 * Describes one member of a zone: an SNMP index array, member format code, WWN and FCID strings,
 * interface, display name, member id and device type. Field access lets JAXB map every public
 * field to the WebConfZnZoneMember XML type, and the accessors simply expose those fields.
 */
package com.cisco.dcbu.jaxws.san.wo.zone;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WebConfZnZoneMember")
public class WebConfZnZoneMemberDO implements Serializable {

    /**
     * Defaults to an empty array, so snmpIndex is never null unless a caller sets it. setSnmpIndex
     * keeps the caller's array, not a copy.
     */
    public int[] snmpIndex = new int[0];
    public int memFormat;
    public String memWWNStr = "";
    /**
     * The field and its accessors are all spelled memFCIDSt, and with field access the default XML
     * element name follows that spelling.
     */
    public String memFCIDSt = "";
    public String ifName = "";
    public String displayName = "";
    public String memId = "";
    public int devType;

    public int[] getSnmpIndex() {
        return snmpIndex;
    }

    public void setSnmpIndex(int[] snmpIndex) {
        this.snmpIndex = snmpIndex;
    }

    public int getMemFormat() {
        return memFormat;
    }

    public void setMemFormat(int memFormat) {
        this.memFormat = memFormat;
    }

    public String getMemWWNStr() {
        return memWWNStr;
    }

    public void setMemWWNStr(String memWWNStr) {
        this.memWWNStr = memWWNStr;
    }

    public String getMemFCIDSt() {
        return memFCIDSt;
    }

    public void setMemFCIDSt(String memFCIDSt) {
        this.memFCIDSt = memFCIDSt;
    }

    public String getIfName() {
        return ifName;
    }

    public void setIfName(String ifName) {
        this.ifName = ifName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getMemId() {
        return memId;
    }

    public void setMemId(String memId) {
        this.memId = memId;
    }

    public int getDevType() {
        return devType;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

}
