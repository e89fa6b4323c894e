/*
 * Builds a tape group query from up to five keys, one per level: backup group, device, device
 * path, volume group and volume. Each key is optional, a null one is left out of the XML, and
 * nothing here limits how many are set.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMETapeGroupGetReq, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMETapeGroupGetReq")
public class SMETapeGroupGetReq {
    /**
     * The keys overlap, because the device and device path keys repeat the cluster and backup
     * group names. Setting several keys at once can therefore name conflicting objects, and this
     * class does not detect that.
     */
    protected SMETapeBackupGroupIndex tape_BackupGroup_Index;
    protected SMETapeDeviceIndex tape_Device_Index;
    protected SMETapeDevicePathIndex tape_Device_Path_Index;
    protected SMETapeVolumeGroupIndex tape_VolumeGroup_Index;
    protected SMETapeVolumeIndex tape_Volume_Index;

    public SMETapeBackupGroupIndex getTape_BackupGroup_Index() {
        return tape_BackupGroup_Index;
    }

    public void setTape_BackupGroup_Index(SMETapeBackupGroupIndex value) {
        this.tape_BackupGroup_Index = value;
    }

    public SMETapeDeviceIndex getTape_Device_Index() {
        return tape_Device_Index;
    }

    public void setTape_Device_Index(SMETapeDeviceIndex value) {
        this.tape_Device_Index = value;
    }

    public SMETapeDevicePathIndex getTape_Device_Path_Index() {
        return tape_Device_Path_Index;
    }

    public void setTape_Device_Path_Index(SMETapeDevicePathIndex value) {
        this.tape_Device_Path_Index = value;
    }

    public SMETapeVolumeGroupIndex getTape_VolumeGroup_Index() {
        return tape_VolumeGroup_Index;
    }

    public void setTape_VolumeGroup_Index(SMETapeVolumeGroupIndex value) {
        this.tape_VolumeGroup_Index = value;
    }

    public SMETapeVolumeIndex getTape_Volume_Index() {
        return tape_Volume_Index;
    }

    public void setTape_Volume_Index(SMETapeVolumeIndex value) {
        this.tape_Volume_Index = value;
    }
}
