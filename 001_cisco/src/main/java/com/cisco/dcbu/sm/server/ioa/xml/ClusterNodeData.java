package com.cisco.dcbu.sm.server.ioa.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Element ClusterNodeData of the IOA XML messages that the server exchanges with a switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ClusterNodeData")
public class ClusterNodeData {

    @XmlElement(name = "Site")
    protected String Site;

    public String getSite() {
        return Site;
    }

    public void setSite(String value) {
        this.Site = value;
    }
}
