/*
 * Carries the objects to write in a tape group set request, one optional object per level. It
 * mirrors the lists of SMETapeGroupGetResp but holds a single object for each.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMETapeGroupSetReq, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMETapeGroupSetReq")
public class SMETapeGroupSetReq {
    /**
     * Unlike the get response, these getters create no defaults, so each returns null until set;
     * setting one field leaves the others untouched, which matters when an instance is reused.
     */
    protected SMETapeBackupGroupObject tape_BackupGroup;
    /**
     * The device and device path objects hold only a key, so for those levels the request sends
     * names and a path but no data.
     */
    protected SMETapeDeviceObject tape_Device;
    protected SMETapeDevicePathObject tape_Device_Path;
    protected SMETapeVolumeObject tape_Volume;
    protected SMETapeVolumeGroupObject tape_VolumeGroup;

    public SMETapeBackupGroupObject getTape_BackupGroup() {
        return tape_BackupGroup;
    }

    public void setTape_BackupGroup(SMETapeBackupGroupObject value) {
        this.tape_BackupGroup = value;
    }

    public SMETapeDeviceObject getTape_Device() {
        return tape_Device;
    }

    public void setTape_Device(SMETapeDeviceObject value) {
        this.tape_Device = value;
    }

    public SMETapeDevicePathObject getTape_Device_Path() {
        return tape_Device_Path;
    }

    public void setTape_Device_Path(SMETapeDevicePathObject value) {
        this.tape_Device_Path = value;
    }

    public SMETapeVolumeObject getTape_Volume() {
        return tape_Volume;
    }

    public void setTape_Volume(SMETapeVolumeObject value) {
        this.tape_Volume = value;
    }

    public SMETapeVolumeGroupObject getTape_VolumeGroup() {
        return tape_VolumeGroup;
    }

    public void setTape_VolumeGroup(SMETapeVolumeGroupObject value) {
        this.tape_VolumeGroup = value;
    }
}
