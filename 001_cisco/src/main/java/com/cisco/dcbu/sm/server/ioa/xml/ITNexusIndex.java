/*
 * Keys a flow by cluster name and a Path of fabric, initiator and target; IOAFlowObject uses it as
 * its Index. Either field may be null if its element is absent.
 */
package com.cisco.dcbu.sm.server.ioa.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Element ITNexusIndex of the IOA XML messages that the server exchanges with a switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ITNexusIndex")
public class ITNexusIndex {

    @XmlElement(name = "Cluster_Name")
    protected String Cluster_Name;

    @XmlElement(name = "I_T_Nexus_Path")
    protected Path I_T_Nexus_Path;

    public String getCluster_Name() {
        return Cluster_Name;
    }

    public void setCluster_Name(String value) {
        this.Cluster_Name = value;
    }

    public Path getI_T_Nexus_Path() {
        return I_T_Nexus_Path;
    }

    public void setI_T_Nexus_Path(Path value) {
        this.I_T_Nexus_Path = value;
    }
}
