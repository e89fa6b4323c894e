package com.cisco.dcbu.sm.client.ioa;

import com.cisco.dcbu.sm.common.model.ioa.Cluster;

/**
 * User object of the "Interfaces" and "Flows" nodes under a cluster of the IOA tree: the name
 * of the node and the cluster it belongs to. The tree shows the name.
 */
public class IOATreeNode {
    private String _name;
    private Cluster _cluster;

    public IOATreeNode() {
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }

    public Cluster getCluster() {
        return _cluster;
    }

    public void setCluster(Cluster cluster) {
        _cluster = cluster;
    }

    public String toString() {
        return _name;
    }
}
