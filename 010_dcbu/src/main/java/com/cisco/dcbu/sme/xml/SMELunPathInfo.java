/*
 * Carries the state of one path entry: a configured flag, a SMELunInfo, a SMEITLStatusEnum status
 * with free-text description, and isDPLunPath kept as raw text. All fields bind to XML directly,
 * and only isConfigured has a presence test.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMELunPathInfo, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMELunPathInfo")
public class SMELunPathInfo {
    protected SMELunPathConfigEnum isConfigured;
    /**
     * Stored as a String rather than a boolean, so whatever text arrives is kept unparsed.
     */
    protected String isDPLunPath;
    protected SMELunInfo lun;
    protected SMEITLStatusEnum status;
    protected String status_Desc;

    public SMELunPathConfigEnum getIsConfigured() {
        return isConfigured;
    }

    public void setIsConfigured(SMELunPathConfigEnum value) {
        this.isConfigured = value;
    }

    public String getIsDPLunPath() {
        return isDPLunPath;
    }

    public void setIsDPLunPath(String value) {
        this.isDPLunPath = value;
    }

    public SMELunInfo getLun() {
        return lun;
    }

    public void setLun(SMELunInfo value) {
        this.lun = value;
    }

    public SMEITLStatusEnum getStatus() {
        return status;
    }

    public void setStatus(SMEITLStatusEnum value) {
        this.status = value;
    }

    public String getStatus_Desc() {
        return status_Desc;
    }

    public void setStatus_Desc(String value) {
        this.status_Desc = value;
    }

    /**
     * True once isConfigured holds either enum constant; null means the element was missing or was
     * never set.
     */
    public boolean isSetIsConfigured() {
        return (this.isConfigured != null);
    }
}
