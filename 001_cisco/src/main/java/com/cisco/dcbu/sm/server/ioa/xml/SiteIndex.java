package com.cisco.dcbu.sm.server.ioa.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Element SiteIndex of the IOA XML messages that the server exchanges with a switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SiteIndex")
public class SiteIndex {

    @XmlElement(name = "Site_Name")
    protected String Site_Name;

    public String getSite_Name() {
        return Site_Name;
    }

    public void setSite_Name(String value) {
        this.Site_Name = value;
    }
}
