/*
 * Wraps an SMEITLData under a data element with no index part, so each entry in SMEITNexusGetResp
 * carries no key of its own.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEITLObject, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEITLObject")
public class SMEITLObject {
    protected SMEITLData data;

    public SMEITLData getData() {
        return data;
    }

    public void setData(SMEITLData value) {
        this.data = value;
    }
}
