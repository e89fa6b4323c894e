/*
 * Pairs an index with its data, so one object carries both the lookup values and the payload;
 * SMEITNexusSetReq wraps it for a set request.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEITNexusObject, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEITNexusObject")
public class SMEITNexusObject {
    /**
     * Null until it is set or read from XML; the getters do no null check, so callers test the
     * result before dereferencing it.
     */
    protected SMEITNexusData data;
    protected SMEITNexusIndex index;

    public SMEITNexusData getData() {
        return data;
    }

    public void setData(SMEITNexusData value) {
        this.data = value;
    }

    public SMEITNexusIndex getIndex() {
        return index;
    }

    public void setIndex(SMEITNexusIndex value) {
        this.index = value;
    }
}
