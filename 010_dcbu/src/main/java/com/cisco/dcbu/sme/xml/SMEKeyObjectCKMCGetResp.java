/*
 * Carries two SMEKey objects, key_Object and wrap_Key_Object, each with its own index and data.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEKeyObjectCKMCGetResp, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEKeyObjectCKMCGetResp")
public class SMEKeyObjectCKMCGetResp {
    protected SMEKey key_Object;
    /**
     * Independent of key_Object; either one may be null, so check each with its getter or with
     * SMEKey's isSet methods.
     */
    protected SMEKey wrap_Key_Object;

    public SMEKey getKey_Object() {
        return key_Object;
    }

    public void setKey_Object(SMEKey value) {
        this.key_Object = value;
    }

    public SMEKey getWrap_Key_Object() {
        return wrap_Key_Object;
    }

    public void setWrap_Key_Object(SMEKey value) {
        this.wrap_Key_Object = value;
    }
}
