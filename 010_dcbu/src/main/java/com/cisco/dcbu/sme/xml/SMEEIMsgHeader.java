/*
 * Header of an export/import message, holding an export timestamp and a version as raw strings. No
 * date parsing or version comparison happens here, so both keep whatever format the sender wrote.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEEIMsgHeader, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEEIMsgHeader")
public class SMEEIMsgHeader {
    protected String export_TimeStamp;
    protected String version;

    public String getExport_TimeStamp() {
        return export_TimeStamp;
    }

    public void setExport_TimeStamp(String value) {
        this.export_TimeStamp = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }
}
