/*
 * JAXB binding of one side of a relation in a disk key replication file: cluster, disk group,
 * disk, label, an identifier and a vendor, product and WWN triple. Field access type means JAXB
 * reads and writes the fields directly, so with no name overrides the XML element names follow the
 * field names, underscores and case included.
 */
package com.cisco.dcbu.sme.dkr.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of DKREntity, as read from a disk key replication relationship file.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DKREntity")
public class DKREntity {
    protected String cluster_Name;
    protected String disk_Group_Name;
    protected String disk_Name;
    /**
     * The identifier carries its own DKRVPW, separate from the vPW field below.
     */
    protected DKRIdentifier identifier;
    protected String label;
    protected DKRVPW vPW;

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

    public DKRIdentifier getIdentifier() {
        return identifier;
    }

    public void setIdentifier(DKRIdentifier value) {
        this.identifier = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public DKRVPW getVPW() {
        return vPW;
    }

    public void setVPW(DKRVPW value) {
        this.vPW = value;
    }

    /**
     * The isSet methods report only whether a value is present, so an empty string counts as set.
     */
    public boolean isSetCluster_Name() {
        return (this.cluster_Name != null);
    }

    public boolean isSetDisk_Group_Name() {
        return (this.disk_Group_Name != null);
    }

    public boolean isSetDisk_Name() {
        return (this.disk_Name != null);
    }
}
