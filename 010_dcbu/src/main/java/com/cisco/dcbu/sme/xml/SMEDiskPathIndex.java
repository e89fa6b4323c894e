/*
 * Locates one path to a disk by cluster name, group name and disk name plus the path's user
 * configuration. SMEDiskGroupGetReq uses it to query a path and SMEDiskPathObject wraps it for a
 * set request. Unlike SMEDiskIndex it has no cluster ID, so the cluster is named only by its name.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEDiskPathIndex, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEDiskPathIndex")
public class SMEDiskPathIndex {
    protected String cluster_Name;
    protected String disk_Group_Name;
    protected String disk_Name;
    protected SMELunPathUserConfig path;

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

    public SMELunPathUserConfig getPath() {
        return path;
    }

    public void setPath(SMELunPathUserConfig value) {
        this.path = value;
    }
}
