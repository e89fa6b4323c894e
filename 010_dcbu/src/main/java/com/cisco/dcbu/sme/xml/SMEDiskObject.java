/*
 * Couples a disk's identity (SMEDiskIndex) with its state (SMEDiskData) in one element, the form
 * SMEDiskGroupSetReq sends for a disk. A null half is left out when marshalled.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEDiskObject, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEDiskObject")
public class SMEDiskObject {
    protected SMEDiskData data;
    protected SMEDiskIndex index;

    public SMEDiskData getData() {
        return data;
    }

    public void setData(SMEDiskData value) {
        this.data = value;
    }

    public SMEDiskIndex getIndex() {
        return index;
    }

    public void setIndex(SMEDiskIndex value) {
        this.index = value;
    }
}
