/*
 * Wraps a tape device path key with no separate data part; it is the element type of the device
 * path list in get responses and of the set request's path field.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMETapeDevicePathObject, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMETapeDevicePathObject")
public class SMETapeDevicePathObject {
    protected SMETapeDevicePathIndex index;

    public SMETapeDevicePathIndex getIndex() {
        return index;
    }

    public void setIndex(SMETapeDevicePathIndex value) {
        this.index = value;
    }
}
