/*
 * Response to a disk-group query, holding lists of disks, groups and paths plus one disk-list
 * entry. Unlike the lists in SMEDiskData or SMEITNexusGetResp, these three are raw, have setters
 * and are not created lazily, so their getters return null until set and each element must be cast
 * by the caller.
 */
package com.cisco.dcbu.sme.xml;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEDiskGroupGetResp, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEDiskGroupGetResp")
public class SMEDiskGroupGetResp {
    protected List disk;
    protected List disk_Group;
    protected SMEDiskList disk_List;
    protected List disk_Path;

    public List getDisk() {
        return disk;
    }

    public void setDisk(List value) {
        this.disk = value;
    }

    public List getDisk_Group() {
        return disk_Group;
    }

    public void setDisk_Group(List value) {
        this.disk_Group = value;
    }

    public SMEDiskList getDisk_List() {
        return disk_List;
    }

    public void setDisk_List(SMEDiskList value) {
        this.disk_List = value;
    }

    public List getDisk_Path() {
        return disk_Path;
    }

    public void setDisk_Path(List value) {
        this.disk_Path = value;
    }
}
