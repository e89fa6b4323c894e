/*
 * Cluster lookup reply holding lists of clusters, hosts, interfaces and nodes, plus a single
 * recovery share object. The node list is typed and created on demand. The other three lists are
 * raw, may be null, and are replaced wholesale through their setters.
 */
package com.cisco.dcbu.sme.xml;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEClusterGetResp, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEClusterGetResp")
public class SMEClusterGetResp {
    protected List cluster;
    protected List host;
    /**
     * The leading underscore is needed because interface is a Java keyword; the accessors drop it.
     */
    protected List _interface;
    protected List<SMEClusterNodeObject> node;
    protected SMEClusterRecoveryObject recovery_Share;

    public List getCluster() {
        return cluster;
    }

    public void setCluster(List value) {
        this.cluster = value;
    }

    public List getHost() {
        return host;
    }

    public void setHost(List value) {
        this.host = value;
    }

    public List getInterface() {
        return _interface;
    }

    public void setInterface(List value) {
        this._interface = value;
    }

    public List<SMEClusterNodeObject> getNode() {
        // The list is created lazily, so getNode never returns null. There is no setter, so
        // callers add nodes through the returned live list.
        if (node == null) {
            node = new ArrayList<>();
        }
        return node;
    }

    public SMEClusterRecoveryObject getRecovery_Share() {
        return recovery_Share;
    }

    public void setRecovery_Share(SMEClusterRecoveryObject value) {
        this.recovery_Share = value;
    }
}
