/*
 * Identifies a tape volume group by cluster ID, cluster name, backup-group name and volume-group
 * name. All four are plain strings with no checks.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMETapeVolumeGroupIndex, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMETapeVolumeGroupIndex")
public class SMETapeVolumeGroupIndex {
    /**
     * Null until set; isSetCluster_ID tests exactly this.
     */
    protected String cluster_ID;
    protected String cluster_Name;
    protected String tape_BackupGroup_Name;
    protected String tape_VolumeGroup_Name;

    public String getCluster_ID() {
        return cluster_ID;
    }

    public void setCluster_ID(String value) {
        this.cluster_ID = value;
    }

    public String getCluster_Name() {
        return cluster_Name;
    }

    public void setCluster_Name(String value) {
        this.cluster_Name = value;
    }

    public String getTape_BackupGroup_Name() {
        return tape_BackupGroup_Name;
    }

    public void setTape_BackupGroup_Name(String value) {
        this.tape_BackupGroup_Name = value;
    }

    public String getTape_VolumeGroup_Name() {
        return tape_VolumeGroup_Name;
    }

    public void setTape_VolumeGroup_Name(String value) {
        this.tape_VolumeGroup_Name = value;
    }

    /**
     * Reports whether cluster_ID holds a non-null value, so an empty string still counts as set.
     * None of the other three fields has such a test.
     */
    public boolean isSetCluster_ID() {
        return (this.cluster_ID != null);
    }
}
