/*
 * Pairs a string ID with one SMELunPathInfo; JAXB reads and writes the two fields directly, and
 * the accessors pass values through with no checks.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMELunMapEntry, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMELunMapEntry")
public class SMELunMapEntry {
    protected String iD;
    /**
     * Stays null when the element is absent, because no default object is created.
     */
    protected SMELunPathInfo lUN_Path;

    public String getID() {
        return iD;
    }

    public void setID(String value) {
        this.iD = value;
    }

    public SMELunPathInfo getLUN_Path() {
        return lUN_Path;
    }

    public void setLUN_Path(SMELunPathInfo value) {
        this.lUN_Path = value;
    }
}
