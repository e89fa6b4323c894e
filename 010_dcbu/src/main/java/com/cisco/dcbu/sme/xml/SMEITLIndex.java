/*
 * Keys an ITL entry by cluster name and a LUN path user configuration, and SMEITNexusGetReq
 * carries it. The path is the same type SMEDiskPathIndex uses, so one configuration bean fits
 * both.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEITLIndex, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEITLIndex")
public class SMEITLIndex {
    protected String cluster_Name;
    protected SMELunPathUserConfig iTL_Path;

    public String getCluster_Name() {
        return cluster_Name;
    }

    public void setCluster_Name(String value) {
        this.cluster_Name = value;
    }

    public SMELunPathUserConfig getITL_Path() {
        return iTL_Path;
    }

    public void setITL_Path(SMELunPathUserConfig value) {
        this.iTL_Path = value;
    }
}
