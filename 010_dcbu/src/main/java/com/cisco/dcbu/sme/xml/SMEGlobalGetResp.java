/*
 * Result of a global query: a list of interface objects and one user object.
 */
package com.cisco.dcbu.sme.xml;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEGlobalGetResp, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEGlobalGetResp")
public class SMEGlobalGetResp {
    /**
     * interface is a reserved word in Java, so the field carries a leading underscore while its
     * getter is getInterface.
     */
    protected List<SMEInterfaceObject> _interface;
    protected SMEUserObject user;

    /**
     * Creates the list on first call and returns the same live instance afterwards, never null;
     * there is no setter.
     */
    public List<SMEInterfaceObject> getInterface() {
        if (_interface == null) {
            _interface = new ArrayList<>();
        }
        return _interface;
    }

    public SMEUserObject getUser() {
        return user;
    }

    public void setUser(SMEUserObject value) {
        this.user = value;
    }
}
