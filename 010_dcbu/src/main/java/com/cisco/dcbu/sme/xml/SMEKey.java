/*
 * Pairs an SMEKeyIndex, which locates a key by cluster name and GUID, with SMEKeyData, which
 * describes that key; many of the request and response types embed it.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEKey, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEKey")
public class SMEKey {
    protected SMEKeyData data;
    protected SMEKeyIndex index;

    public SMEKeyData getData() {
        return data;
    }

    public void setData(SMEKeyData value) {
        this.data = value;
    }

    public SMEKeyIndex getIndex() {
        return index;
    }

    public void setIndex(SMEKeyIndex value) {
        this.index = value;
    }

    /**
     * Returns true only when data is non-null, so an empty SMEKeyData still counts as set.
     */
    public boolean isSetData() {
        return (this.data != null);
    }

    public boolean isSetIndex() {
        return (this.index != null);
    }
}
