/*
 * Wraps one SMEKeyEntity as the lookup value of a request, in place of the SMEKeyIndex that
 * SMEKeyObjectCKMCGetReq uses.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEKeyEntityObjectCKMCGetReq, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEKeyEntityObjectCKMCGetReq")
public class SMEKeyEntityObjectCKMCGetReq {
    /**
     * Null until it is set or unmarshalled.
     */
    protected SMEKeyEntity key_Entity;

    public SMEKeyEntity getKey_Entity() {
        return key_Entity;
    }

    public void setKey_Entity(SMEKeyEntity value) {
        this.key_Entity = value;
    }
}
