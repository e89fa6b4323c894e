/*
 * Pairs a disk group's key (SMEDiskGroupIndex) with its state (SMEDiskGroupData) so both travel as
 * one element, the form SMEDiskGroupSetReq carries. Either half may be null and is then left out
 * of the XML.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEDiskGroupObject, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEDiskGroupObject")
public class SMEDiskGroupObject {
    protected SMEDiskGroupData data;
    protected SMEDiskGroupIndex index;

    public SMEDiskGroupData getData() {
        return data;
    }

    public void setData(SMEDiskGroupData value) {
        this.data = value;
    }

    public SMEDiskGroupIndex getIndex() {
        return index;
    }

    public void setIndex(SMEDiskGroupIndex value) {
        this.index = value;
    }
}
