/*
 * Identifies one interface by the string if_Index and serves as the index half of
 * SMEInterfaceObject.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEInterfaceIndex, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEInterfaceIndex")
public class SMEInterfaceIndex {
    /**
     * Kept as a String rather than a number, so no parsing or range check happens here.
     */
    protected String if_Index;

    public String getIf_Index() {
        return if_Index;
    }

    public void setIf_Index(String value) {
        this.if_Index = value;
    }
}
