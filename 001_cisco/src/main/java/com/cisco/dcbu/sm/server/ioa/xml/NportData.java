package com.cisco.dcbu.sm.server.ioa.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Element NportData of the IOA XML messages that the server exchanges with a switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NportData")
public class NportData {

    @XmlElement(name = "Site")
    protected String Site;

    @XmlElement(name = "VSAN")
    protected Integer VSAN;

    public String getSite() {
        return Site;
    }

    public void setSite(String value) {
        this.Site = value;
    }

    public void setVSAN(Integer value) {
        this.VSAN = value;
    }
}
