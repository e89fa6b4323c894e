package com.cisco.dcbu.sm.server.ioa.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Element SiteObject of the IOA XML messages that the server exchanges with a switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SiteObject")
public class SiteObject {

    @XmlElement(name = "Index")
    protected SiteIndex Index;

    public SiteIndex getIndex() {
        return Index;
    }

    public void setIndex(SiteIndex value) {
        this.Index = value;
    }
}
