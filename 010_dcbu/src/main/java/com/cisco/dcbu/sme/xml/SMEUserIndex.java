/*
 * Names one user with a single string field that is null until set.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEUserIndex, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEUserIndex")
public class SMEUserIndex {
    /**
     * This class makes no check on its length, case or content.
     */
    protected String sME_User_Name;

    public String getSME_User_Name() {
        return sME_User_Name;
    }

    public void setSME_User_Name(String value) {
        this.sME_User_Name = value;
    }
}
