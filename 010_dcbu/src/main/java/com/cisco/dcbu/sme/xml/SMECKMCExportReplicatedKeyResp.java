/*
 * Response to a replicated-key export that carries back a single key object. A null field is left
 * out of the XML when marshalled.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMECKMCExportReplicatedKeyResp, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMECKMCExportReplicatedKeyResp")
public class SMECKMCExportReplicatedKeyResp {
    protected SMEKey key_Object;

    public SMEKey getKey_Object() {
        return key_Object;
    }

    public void setKey_Object(SMEKey value) {
        this.key_Object = value;
    }
}
