/*
 * Wraps one SMEKeyIndex as the lookup value of a request, in the same shape as
 * SMEKeyObjectCKMCGetReq.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEKeyObjectGetReq, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEKeyObjectGetReq")
public class SMEKeyObjectGetReq {
    /**
     * Null until set; it is not created on access.
     */
    protected SMEKeyIndex index;

    public SMEKeyIndex getIndex() {
        return index;
    }

    public void setIndex(SMEKeyIndex value) {
        this.index = value;
    }
}
