/*
 * Names one path to a tape device: the three device key names plus an SMELunPathUserConfig for the
 * path, so device and path keys share their string fields.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMETapeDevicePathIndex, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMETapeDevicePathIndex")
public class SMETapeDevicePathIndex {
    protected String cluster_Name;
    /**
     * The path is a nested object rather than a string, so its own fields form part of this key; a
     * null path is omitted from the XML, leaving only the three names.
     */
    protected SMELunPathUserConfig path;
    protected String tape_BackupGroup_Name;
    protected String tape_Device_Name;

    public String getCluster_Name() {
        return cluster_Name;
    }

    public void setCluster_Name(String value) {
        this.cluster_Name = value;
    }

    public SMELunPathUserConfig getPath() {
        return path;
    }

    public void setPath(SMELunPathUserConfig value) {
        this.path = value;
    }

    public String getTape_BackupGroup_Name() {
        return tape_BackupGroup_Name;
    }

    public void setTape_BackupGroup_Name(String value) {
        this.tape_BackupGroup_Name = value;
    }

    public String getTape_Device_Name() {
        return tape_Device_Name;
    }

    public void setTape_Device_Name(String value) {
        this.tape_Device_Name = value;
    }
}
