/*
 * Couples a tape volume's index with its data. SMETapeVolumeData declares no fields, so any
 * content sits in the index.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMETapeVolumeObject, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMETapeVolumeObject")
public class SMETapeVolumeObject {
    /**
     * Null until setData is called; the setters keep the reference they are given.
     */
    protected SMETapeVolumeData data;
    protected SMETapeVolumeIndex index;

    public SMETapeVolumeData getData() {
        return data;
    }

    public void setData(SMETapeVolumeData value) {
        this.data = value;
    }

    public SMETapeVolumeIndex getIndex() {
        return index;
    }

    public void setIndex(SMETapeVolumeIndex value) {
        this.index = value;
    }
}
