/*
 * Couples a volume group's index with its data so both are carried together. Both parts start
 * null.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMETapeVolumeGroupObject, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMETapeVolumeGroupObject")
public class SMETapeVolumeGroupObject {
    /**
     * The setters store the reference passed in without copying, so the object may be shared with
     * the caller.
     */
    protected SMETapeVolumeGroupData data;
    protected SMETapeVolumeGroupIndex index;

    public SMETapeVolumeGroupData getData() {
        return data;
    }

    public void setData(SMETapeVolumeGroupData value) {
        this.data = value;
    }

    public SMETapeVolumeGroupIndex getIndex() {
        return index;
    }

    public void setIndex(SMETapeVolumeGroupIndex value) {
        this.index = value;
    }
}
