/*
 * Wraps a single SMEDiskData under a data element and holds no collection; SMEDiskGroupGetResp
 * keeps one as its disk list.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEDiskList, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEDiskList")
public class SMEDiskList {
    protected SMEDiskData data;

    public SMEDiskData getData() {
        return data;
    }

    public void setData(SMEDiskData value) {
        this.data = value;
    }
}
