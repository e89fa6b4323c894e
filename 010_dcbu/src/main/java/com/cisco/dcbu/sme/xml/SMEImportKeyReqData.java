/*
 * Holds the payload of an import request: a context list, a wrap key, a key list and a password
 * context.
 */
package com.cisco.dcbu.sme.xml;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEImportKeyReqData, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEImportKeyReqData")
public class SMEImportKeyReqData {
    /**
     * Declared as List<Object>, so callers cast each entry when they read it.
     */
    protected List<Object> import_Key_Context;
    protected SMEKey import_Wrap_Key_Object;
    /**
     * Unlike the context list, this list is never created here: getKey_Objects returns null until
     * one is set, and the raw type leaves its entries unchecked.
     */
    protected List key_Objects;
    protected SMEPasswordContext password_Context;

    public List<Object> getImport_Key_Context() {
        // Created on the first call, so no setter is needed and callers add to the returned live
        // list.
        if (import_Key_Context == null) {
            import_Key_Context = new ArrayList<>();
        }
        return import_Key_Context;
    }

    public SMEKey getImport_Wrap_Key_Object() {
        return import_Wrap_Key_Object;
    }

    public void setImport_Wrap_Key_Object(SMEKey value) {
        this.import_Wrap_Key_Object = value;
    }

    public List getKey_Objects() {
        return key_Objects;
    }

    public void setKey_Objects(List value) {
        this.key_Objects = value;
    }

    public SMEPasswordContext getPassword_Context() {
        return password_Context;
    }

    public void setPassword_Context(SMEPasswordContext value) {
        this.password_Context = value;
    }
}
