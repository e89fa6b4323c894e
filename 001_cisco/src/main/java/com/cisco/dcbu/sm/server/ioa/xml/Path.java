/*
 * Names a fabric, an initiator and a target, used as the path inside ITNexusIndex. Fabric has only
 * a setter; Initiator and Target can be set and read back. Any field may be null if its element is
 * absent.
 */
package com.cisco.dcbu.sm.server.ioa.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Element Path of the IOA XML messages that the server exchanges with a switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Path")
public class Path {

    @XmlElement(name = "Fabric")
    protected String Fabric;

    @XmlElement(name = "Initiator")
    protected String Initiator;

    @XmlElement(name = "Target")
    protected String Target;

    public void setFabric(String value) {
        this.Fabric = value;
    }

    public String getInitiator() {
        return Initiator;
    }

    public void setInitiator(String value) {
        this.Initiator = value;
    }

    public String getTarget() {
        return Target;
    }

    public void setTarget(String value) {
        this.Target = value;
    }
}
