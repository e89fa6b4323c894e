/*
 * Names a disk group by cluster name and group name alone, the same pair SMEDiskGroupIndex carries
 * without its cluster ID. Both are unchecked strings bound directly from their fields.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEDiskGroupSharedKey, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEDiskGroupSharedKey")
public class SMEDiskGroupSharedKey {
    protected String cluster_Name;
    protected String disk_Group_Name;

    public String getCluster_Name() {
        return cluster_Name;
    }

    public void setCluster_Name(String value) {
        this.cluster_Name = value;
    }

    public String getDisk_Group_Name() {
        return disk_Group_Name;
    }

    public void setDisk_Group_Name(String value) {
        this.disk_Group_Name = value;
    }
}
