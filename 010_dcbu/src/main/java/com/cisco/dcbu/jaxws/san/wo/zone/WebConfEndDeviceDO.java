/*
 * Carries one end device of a zoning configuration, described by a numeric type plus name, port
 * WWN, interface, display name and FC ID strings. With field access, JAXB maps each public field
 * directly to the XML type WebConfEndDevice, and the getters and setters only read and write those
 * same fields.
 */
package com.cisco.dcbu.jaxws.san.wo.zone;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WebConfEndDevice")
public class WebConfEndDeviceDO implements Serializable {

    public int type;
    /**
     * Every String field starts as an empty string, so a freshly built object holds no null text
     * until a setter stores one.
     */
    public String name = "";
    public String pWWN = "";

    public String ifName = "";
    public String displayName = "";
    public String fcid = "";

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getpWWN() {
        return pWWN;
    }

    public void setpWWN(String pWWN) {
        this.pWWN = pWWN;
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

    public String getFcid() {
        return fcid;
    }

    public void setFcid(String fcid) {
        this.fcid = fcid;
    }
}
