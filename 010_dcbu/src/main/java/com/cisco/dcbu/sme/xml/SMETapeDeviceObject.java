/*
 * Wraps a tape device key with no data part, unlike the backup group object; it is the element of
 * the device list in get responses and the device field of set requests.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMETapeDeviceObject, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMETapeDeviceObject")
public class SMETapeDeviceObject {
    protected SMETapeDeviceIndex index;

    public SMETapeDeviceIndex getIndex() {
        return index;
    }

    public void setIndex(SMETapeDeviceIndex value) {
        this.index = value;
    }
}
