/*
 * Key that picks one recovery share: the cluster, the master key version and recovery share
 * version strings, and an integer share_Index. SMEClusterRecoveryObject pairs it with the share
 * data.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEClusterRecoveryIndex, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEClusterRecoveryIndex")
public class SMEClusterRecoveryIndex {
    protected String cluster_Name;
    /**
     * Both versions are plain strings, and no format is checked here.
     */
    protected String master_Key_Version;
    protected String recovery_Share_Version;
    /**
     * share_Index is a primitive int, so it is 0 when unset or absent from the XML. A caller
     * cannot tell that case from a real share index of 0.
     */
    protected int share_Index;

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

    public String getRecovery_Share_Version() {
        return recovery_Share_Version;
    }

    public void setRecovery_Share_Version(String value) {
        this.recovery_Share_Version = value;
    }

    public int getShare_Index() {
        return share_Index;
    }

    public void setShare_Index(int value) {
        this.share_Index = value;
    }
}
