/*
 * Carries a nexus status and its description from a flow's data. Status can be set or read;
 * Status_Desc has only a getter, so it comes only from unmarshalled replies.
 */
package com.cisco.dcbu.sm.server.ioa.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Element ITNexusData of the IOA XML messages that the server exchanges with a switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ITNexusData")
public class ITNexusData {

    @XmlElement(name = "Status")
    protected ITNexusStatusEnum Status;

    @XmlElement(name = "Status_Desc")
    protected String Status_Desc;

    public ITNexusStatusEnum getStatus() {
        return Status;
    }

    public void setStatus(ITNexusStatusEnum value) {
        this.Status = value;
    }

    public String getStatus_Desc() {
        return Status_Desc;
    }
}
