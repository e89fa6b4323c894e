/*
 * Holds the two string keys, cluster_Name and host_Pwwn, that SMEClusterHostObject uses as its
 * index. With field access JAXB reads and writes the fields directly, so these accessors serve
 * Java callers only. Either field stays null when its element is absent.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEClusterHostIndex, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEClusterHostIndex")
public class SMEClusterHostIndex {
    protected String cluster_Name;
    protected String host_Pwwn;

    public String getCluster_Name() {
        return cluster_Name;
    }

    public void setCluster_Name(String value) {
        this.cluster_Name = value;
    }

    public String getHost_Pwwn() {
        return host_Pwwn;
    }

    public void setHost_Pwwn(String value) {
        this.host_Pwwn = value;
    }
}
