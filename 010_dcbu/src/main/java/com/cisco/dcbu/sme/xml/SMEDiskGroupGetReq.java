/*
 * Query for disk-group information carrying up to three index beans, one selecting a group, one a
 * disk and one a disk path. JAXB leaves a null field out of the marshalled request, so only the
 * indexes that were set are sent.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEDiskGroupGetReq, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEDiskGroupGetReq")
public class SMEDiskGroupGetReq {
    /**
     * Names the group by cluster ID, cluster name and group name.
     */
    protected SMEDiskGroupIndex disk_Group_Index;
    protected SMEDiskIndex disk_Index;
    protected SMEDiskPathIndex disk_Path_Index;

    public SMEDiskGroupIndex getDisk_Group_Index() {
        return disk_Group_Index;
    }

    public void setDisk_Group_Index(SMEDiskGroupIndex value) {
        this.disk_Group_Index = value;
    }

    public SMEDiskIndex getDisk_Index() {
        return disk_Index;
    }

    public void setDisk_Index(SMEDiskIndex value) {
        this.disk_Index = value;
    }

    public SMEDiskPathIndex getDisk_Path_Index() {
        return disk_Path_Index;
    }

    public void setDisk_Path_Index(SMEDiskPathIndex value) {
        this.disk_Path_Index = value;
    }
}
