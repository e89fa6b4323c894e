/*
 * Cluster lookup request holding five optional index fields: one each for the cluster, a host, an
 * interface, a node and a recovery share. JAXB writes only the non-null fields, so a request
 * carries just the indexes that were set.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEClusterGetReq, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEClusterGetReq")
public class SMEClusterGetReq {
    /**
     * Nothing here limits how many indexes are set at once. Any combination, including none, is
     * accepted and marshalled as is.
     */
    protected SMEClusterHostIndex host_Index;
    protected SMEClusterIndex index;
    protected SMEClusterInterfaceIndex interface_Index;
    protected SMEClusterNodeIndex node_Index;
    protected SMEClusterRecoveryIndex recovery_Share_Index;

    public SMEClusterHostIndex getHost_Index() {
        return host_Index;
    }

    public void setHost_Index(SMEClusterHostIndex value) {
        this.host_Index = value;
    }

    public SMEClusterIndex getIndex() {
        return index;
    }

    public void setIndex(SMEClusterIndex value) {
        this.index = value;
    }

    public SMEClusterInterfaceIndex getInterface_Index() {
        return interface_Index;
    }

    public void setInterface_Index(SMEClusterInterfaceIndex value) {
        this.interface_Index = value;
    }

    public SMEClusterNodeIndex getNode_Index() {
        return node_Index;
    }

    public void setNode_Index(SMEClusterNodeIndex value) {
        this.node_Index = value;
    }

    public SMEClusterRecoveryIndex getRecovery_Share_Index() {
        return recovery_Share_Index;
    }

    public void setRecovery_Share_Index(SMEClusterRecoveryIndex value) {
        this.recovery_Share_Index = value;
    }
}
