package com.cisco.dcbu.sm.server.ioa.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Element SiteSetReq of the IOA XML messages that the server exchanges with a switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SiteSetReq")
public class SiteSetReq {

    @XmlElement(name = "Site")
    protected SiteObject Site;

    public SiteObject getSite() {
        return Site;
    }

    public void setSite(SiteObject value) {
        this.Site = value;
    }
}
