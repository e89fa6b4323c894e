/*
 * Pairs an SMEInterfaceIndex, which names the interface, with SMEInterfaceData, which holds its
 * statistics, so one object carries both the key and the payload.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEInterfaceObject, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEInterfaceObject")
public class SMEInterfaceObject {
    /**
     * Either half is null if its element is missing; the getters return the field as stored.
     */
    protected SMEInterfaceData data;
    protected SMEInterfaceIndex index;

    public SMEInterfaceData getData() {
        return data;
    }

    public void setData(SMEInterfaceData value) {
        this.data = value;
    }

    public SMEInterfaceIndex getIndex() {
        return index;
    }

    public void setIndex(SMEInterfaceIndex value) {
        this.index = value;
    }
}
