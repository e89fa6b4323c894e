/*
 * Wraps a disk path index for SMEDiskGroupSetReq; there is no data part, so a path in that request
 * is described by its key alone.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEDiskPathObject, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEDiskPathObject")
public class SMEDiskPathObject {
    protected SMEDiskPathIndex index;

    public SMEDiskPathIndex getIndex() {
        return index;
    }

    public void setIndex(SMEDiskPathIndex value) {
        this.index = value;
    }
}
