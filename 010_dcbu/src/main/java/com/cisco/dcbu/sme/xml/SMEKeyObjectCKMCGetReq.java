/*
 * Wraps one SMEKeyIndex, the same cluster name and GUID pair that SMEKey uses, as the lookup value
 * of a request.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEKeyObjectCKMCGetReq, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEKeyObjectCKMCGetReq")
public class SMEKeyObjectCKMCGetReq {
    /**
     * Null until set; both of its inner strings are passed as given.
     */
    protected SMEKeyIndex index;

    public SMEKeyIndex getIndex() {
        return index;
    }

    public void setIndex(SMEKeyIndex value) {
        this.index = value;
    }
}
