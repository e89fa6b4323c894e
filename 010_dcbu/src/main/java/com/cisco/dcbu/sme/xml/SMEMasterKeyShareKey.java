/*
 * Wraps a single master_Key_GUID string bound to an XML element of that name; an unset value stays
 * null and is left out when marshalled.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEMasterKeyShareKey, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEMasterKeyShareKey")
public class SMEMasterKeyShareKey {
    protected String master_Key_GUID;

    public String getMaster_Key_GUID() {
        return master_Key_GUID;
    }

    public void setMaster_Key_GUID(String value) {
        this.master_Key_GUID = value;
    }
}
