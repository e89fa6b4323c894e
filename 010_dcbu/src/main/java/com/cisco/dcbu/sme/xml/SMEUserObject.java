/*
 * Wraps an SMEUserData; unlike the tape volume objects, it has no index field.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEUserObject, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEUserObject")
public class SMEUserObject {
    /**
     * Null until set; the reference is stored as given.
     */
    protected SMEUserData data;

    public SMEUserData getData() {
        return data;
    }

    public void setData(SMEUserData value) {
        this.data = value;
    }
}
