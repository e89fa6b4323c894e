/*
 * Identifies a single disk: the cluster and group it belongs to, its name, optional vital product
 * data and a key entity type. SMEDiskObject, SMEDiskGroupGetReq and both CKMC status messages
 * embed it, so a change to its fields alters each of those messages.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEDiskIndex, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEDiskIndex")
public class SMEDiskIndex {
    protected String cluster_ID;
    protected String cluster_Name;
    protected String disk_Group_Name;
    protected String disk_Name;
    /**
     * Optional nested bean; isSetDisk_VPD reports whether it was set or received.
     */
    protected SMEDiskVPD disk_VPD;
    protected SMEDiskKeyEntityTypeEnum key_Entity_Type;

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

    public String getDisk_Group_Name() {
        return disk_Group_Name;
    }

    public void setDisk_Group_Name(String value) {
        this.disk_Group_Name = value;
    }

    public String getDisk_Name() {
        return disk_Name;
    }

    public void setDisk_Name(String value) {
        this.disk_Name = value;
    }

    public SMEDiskVPD getDisk_VPD() {
        return disk_VPD;
    }

    public void setDisk_VPD(SMEDiskVPD value) {
        this.disk_VPD = value;
    }

    public SMEDiskKeyEntityTypeEnum getKey_Entity_Type() {
        return key_Entity_Type;
    }

    public void setKey_Entity_Type(SMEDiskKeyEntityTypeEnum value) {
        this.key_Entity_Type = value;
    }

    /**
     * True whenever the VPD bean is non-null; its own fields are not inspected, so a VPD with
     * every field null still counts as set.
     */
    public boolean isSetDisk_VPD() {
        return (this.disk_VPD != null);
    }
}
