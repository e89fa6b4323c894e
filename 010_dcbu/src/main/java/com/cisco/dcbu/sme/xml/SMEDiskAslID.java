/*
 * Names a disk ASL entry by cluster name plus an SMEDiskVPW value. Both are held by reference and
 * are null until set.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEDiskAslID, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEDiskAslID")
public class SMEDiskAslID {
    protected String cluster_Name;
    protected SMEDiskVPW disk_VPW;

    public String getCluster_Name() {
        return cluster_Name;
    }

    public void setCluster_Name(String value) {
        this.cluster_Name = value;
    }

    public SMEDiskVPW getDisk_VPW() {
        return disk_VPW;
    }

    public void setDisk_VPW(SMEDiskVPW value) {
        this.disk_VPW = value;
    }
}
