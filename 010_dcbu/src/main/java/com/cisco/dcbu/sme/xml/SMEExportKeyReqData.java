/*
 * Payload of an export-key request: two lists of SMEKey and a password context. The lists have no
 * setters and are created on first access, so callers fill them through their getters.
 */
package com.cisco.dcbu.sme.xml;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEExportKeyReqData, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEExportKeyReqData")
public class SMEExportKeyReqData {
    protected List<SMEKey> key_Objects;
    protected SMEPasswordContext password_Context;
    protected List<SMEKey> wrap_Key_Objects;

    /**
     * Returns the same live list on every call and never null; an element added to the result is
     * marshalled with the request.
     */
    public List<SMEKey> getKey_Objects() {
        if (key_Objects == null) {
            key_Objects = new ArrayList<>();
        }
        return key_Objects;
    }

    public SMEPasswordContext getPassword_Context() {
        return password_Context;
    }

    public void setPassword_Context(SMEPasswordContext value) {
        this.password_Context = value;
    }

    public List<SMEKey> getWrap_Key_Objects() {
        if (wrap_Key_Objects == null) {
            wrap_Key_Objects = new ArrayList<>();
        }
        return wrap_Key_Objects;
    }
}
