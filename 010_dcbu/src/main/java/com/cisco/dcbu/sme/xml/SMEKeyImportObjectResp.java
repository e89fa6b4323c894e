/*
 * Carries an SMEImportKeyReq under the same element name as SMEKeyImportObjectReq, so a reply uses
 * the request's payload type.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEKeyImportObjectResp, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEKeyImportObjectResp")
public class SMEKeyImportObjectResp {
    /**
     * Null when the element is absent from the reply.
     */
    protected SMEImportKeyReq key_Import_Object;

    public SMEImportKeyReq getKey_Import_Object() {
        return key_Import_Object;
    }

    public void setKey_Import_Object(SMEImportKeyReq value) {
        this.key_Import_Object = value;
    }
}
