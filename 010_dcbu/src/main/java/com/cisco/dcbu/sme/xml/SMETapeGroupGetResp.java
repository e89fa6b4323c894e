/*
 * Holds the results of a tape group query as five lists, one per object level, which JAXB fills
 * directly into the fields. No setters exist, so callers change contents through the returned
 * lists.
 */
package com.cisco.dcbu.sme.xml;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMETapeGroupGetResp, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMETapeGroupGetResp")
public class SMETapeGroupGetResp {
    protected List<SMETapeBackupGroupObject> tape_BackupGroup;
    protected List<SMETapeDeviceObject> tape_Device;
    protected List<SMETapeDevicePathObject> tape_Device_Path;
    protected List<SMETapeVolumeObject> tape_Volume;
    protected List<SMETapeVolumeGroupObject> tape_VolumeGroup;

    public List<SMETapeBackupGroupObject> getTape_BackupGroup() {
        // A list absent from the XML leaves the field null; the first get replaces it with an
        // empty ArrayList and stores it. As a result, this getter never returns null, and later
        // calls return that same live list.
        if (tape_BackupGroup == null) {
            tape_BackupGroup = new ArrayList<>();
        }
        return tape_BackupGroup;
    }

    /**
     * The same lazy pattern applies here, and adding to the returned list changes what the next
     * marshal writes.
     */
    public List<SMETapeDeviceObject> getTape_Device() {
        if (tape_Device == null) {
            tape_Device = new ArrayList<>();
        }
        return tape_Device;
    }

    public List<SMETapeDevicePathObject> getTape_Device_Path() {
        if (tape_Device_Path == null) {
            tape_Device_Path = new ArrayList<>();
        }
        return tape_Device_Path;
    }

    public List<SMETapeVolumeObject> getTape_Volume() {
        if (tape_Volume == null) {
            tape_Volume = new ArrayList<>();
        }
        return tape_Volume;
    }

    public List<SMETapeVolumeGroupObject> getTape_VolumeGroup() {
        if (tape_VolumeGroup == null) {
            tape_VolumeGroup = new ArrayList<>();
        }
        return tape_VolumeGroup;
    }
}
