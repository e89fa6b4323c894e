/*
 * Names a LUN by string and ties it to an SMEPath; both fields bind to XML by field access and may
 * be null.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMELunPathUserConfig, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMELunPathUserConfig")
public class SMELunPathUserConfig {
    protected String lun;
    /**
     * Holds the caller's SMEPath object itself, so later changes to that object show here.
     */
    protected SMEPath path;

    public String getLun() {
        return lun;
    }

    public void setLun(String value) {
        this.lun = value;
    }

    public SMEPath getPath() {
        return path;
    }

    public void setPath(SMEPath value) {
        this.path = value;
    }
}
