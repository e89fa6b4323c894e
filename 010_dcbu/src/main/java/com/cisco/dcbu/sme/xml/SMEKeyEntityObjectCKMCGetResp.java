/*
 * Carries an SMEKeyEntity together with an SMEKey and a status value; the entity is of the same
 * type that SMEKeyEntityObjectCKMCGetReq sends.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEKeyEntityObjectCKMCGetResp, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEKeyEntityObjectCKMCGetResp")
public class SMEKeyEntityObjectCKMCGetResp {
    protected SMEKeyEntity key_Entity;
    /**
     * Null if the element is absent, so check it before calling getData or getIndex on it.
     */
    protected SMEKey key_Object;
    /**
     * An enum value read by constant name; it is null if the element is absent.
     */
    protected SMELunStatusEnum status;

    public SMEKeyEntity getKey_Entity() {
        return key_Entity;
    }

    public void setKey_Entity(SMEKeyEntity value) {
        this.key_Entity = value;
    }

    public SMEKey getKey_Object() {
        return key_Object;
    }

    public void setKey_Object(SMEKey value) {
        this.key_Object = value;
    }

    public SMELunStatusEnum getStatus() {
        return status;
    }

    public void setStatus(SMELunStatusEnum value) {
        this.status = value;
    }
}
