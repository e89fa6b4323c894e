/*
 * Holds the two values that identify one entry, a cluster name and an SMEPath; SMEITNexusObject
 * pairs it with SMEITNexusData.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEITNexusIndex, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEITNexusIndex")
public class SMEITNexusIndex {
    /**
     * With field access, JAXB reads and writes this field directly under the element name
     * cluster_Name, so the setter is not called while unmarshalling.
     */
    protected String cluster_Name;
    protected SMEPath i_T_Nexus_Path;

    public String getCluster_Name() {
        return cluster_Name;
    }

    public void setCluster_Name(String value) {
        this.cluster_Name = value;
    }

    public SMEPath getI_T_Nexus_Path() {
        return i_T_Nexus_Path;
    }

    public void setI_T_Nexus_Path(SMEPath value) {
        this.i_T_Nexus_Path = value;
    }
}
