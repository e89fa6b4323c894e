/*
 * Holds start and end bounds as strings bound to XML by field access.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMERange, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMERange")
public class SMERange {
    /**
     * Stored as text rather than numbers, so nothing here checks that start precedes end or that
     * either value parses.
     */
    protected String end;
    protected String start;

    public String getEnd() {
        return end;
    }

    public void setEnd(String value) {
        this.end = value;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String value) {
        this.start = value;
    }
}
