/*
 * Holds two index references, one SMEDiskIndex and one SMETapeDeviceIndex, and is carried by
 * SMELun and SMELunInfo.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMELUNCryptoInfo, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMELUNCryptoInfo")
public class SMELUNCryptoInfo {
    /**
     * Both fields are optional and independent; nothing here requires exactly one of them to be
     * set, so readers null-check each.
     */
    protected SMEDiskIndex disk_Index;
    protected SMETapeDeviceIndex tape_Device_Index;

    public SMEDiskIndex getDisk_Index() {
        return disk_Index;
    }

    public void setDisk_Index(SMEDiskIndex value) {
        this.disk_Index = value;
    }

    public SMETapeDeviceIndex getTape_Device_Index() {
        return tape_Device_Index;
    }

    public void setTape_Device_Index(SMETapeDeviceIndex value) {
        this.tape_Device_Index = value;
    }
}
