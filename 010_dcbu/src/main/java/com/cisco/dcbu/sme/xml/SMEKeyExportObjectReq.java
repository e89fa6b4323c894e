/*
 * Wraps one SMEExportKeyReq under the element key_Export_Object as a request body.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEKeyExportObjectReq, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEKeyExportObjectReq")
public class SMEKeyExportObjectReq {
    /**
     * Held by reference, so changes made to the wrapped object after setting show through this
     * getter.
     */
    protected SMEExportKeyReq key_Export_Object;

    public SMEExportKeyReq getKey_Export_Object() {
        return key_Export_Object;
    }

    public void setKey_Export_Object(SMEExportKeyReq value) {
        this.key_Export_Object = value;
    }
}
