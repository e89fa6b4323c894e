/*
 * Holds a user's role as an untyped value that is null until set.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEUserData, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEUserData")
public class SMEUserData {
    /**
     * Declared as Object rather than SMEUserRoleEnum, so callers must check what the getter
     * returns.
     */
    protected Object sME_User_Role;

    public Object getSME_User_Role() {
        return sME_User_Role;
    }

    public void setSME_User_Role(Object value) {
        this.sME_User_Role = value;
    }
}
