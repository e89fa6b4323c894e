/*
 * Holds three strings, cluster_ID, cluster_Name and master_Key_Version, each bound directly to an
 * XML element named after its field.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEMasterKeyIndex, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEMasterKeyIndex")
public class SMEMasterKeyIndex {
    protected String cluster_ID;
    protected String cluster_Name;
    /**
     * Kept as text rather than a number, so no numeric range check happens on set or unmarshal.
     */
    protected String master_Key_Version;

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

    public String getMaster_Key_Version() {
        return master_Key_Version;
    }

    public void setMaster_Key_Version(String value) {
        this.master_Key_Version = value;
    }
}
