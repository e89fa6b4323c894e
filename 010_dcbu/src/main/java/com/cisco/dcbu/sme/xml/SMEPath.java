/*
 * Describes one path by fabric, initiator and target strings plus an int vSAN;
 * SMELunPathUserConfig pairs it with a LUN string.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEPath, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEPath")
public class SMEPath {
    protected String fabric;
    /**
     * Free-form text with no format check.
     */
    protected String initiator;
    protected String target;
    /**
     * Primitive int: a missing element unmarshals as 0, and any int is accepted on set, including
     * negative values.
     */
    protected int vSAN;

    public String getFabric() {
        return fabric;
    }

    public void setFabric(String value) {
        this.fabric = value;
    }

    public String getInitiator() {
        return initiator;
    }

    public void setInitiator(String value) {
        this.initiator = value;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String value) {
        this.target = value;
    }

    public int getVSAN() {
        return vSAN;
    }

    public void setVSAN(int value) {
        this.vSAN = value;
    }
}
