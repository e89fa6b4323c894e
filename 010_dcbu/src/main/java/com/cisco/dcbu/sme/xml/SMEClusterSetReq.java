/*
 * Request that sets one or more cluster objects: the cluster itself, a fabric, an interface, a
 * node, the pSK transport security object and a recovery officer. Each is held as an object of its
 * own type. Any field left null is left out of the marshalled XML, so a caller fills only the
 * parts it means to send.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEClusterSetReq, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEClusterSetReq")
public class SMEClusterSetReq {
    protected SMEClusterObject cluster;
    protected SMEClusterFabricObject fabric;
    /**
     * The field has a leading underscore because interface is a reserved word in Java. The
     * accessors drop the underscore and are named getInterface and setInterface.
     */
    protected SMEClusterInterfaceObject _interface;
    protected SMEClusterNodeObject node;
    /**
     * The accessors follow the field name pSK and are named getPSK and setPSK.
     */
    protected SMEClusterTransportSecurityObject pSK;
    protected SMEClusterRecoveryObject recovery_Officer;

    public SMEClusterObject getCluster() {
        return cluster;
    }

    public void setCluster(SMEClusterObject value) {
        this.cluster = value;
    }

    public SMEClusterFabricObject getFabric() {
        return fabric;
    }

    public void setFabric(SMEClusterFabricObject value) {
        this.fabric = value;
    }

    public SMEClusterInterfaceObject getInterface() {
        return _interface;
    }

    public void setInterface(SMEClusterInterfaceObject value) {
        this._interface = value;
    }

    public SMEClusterNodeObject getNode() {
        return node;
    }

    public void setNode(SMEClusterNodeObject value) {
        this.node = value;
    }

    public SMEClusterTransportSecurityObject getPSK() {
        return pSK;
    }

    public void setPSK(SMEClusterTransportSecurityObject value) {
        this.pSK = value;
    }

    public SMEClusterRecoveryObject getRecovery_Officer() {
        return recovery_Officer;
    }

    public void setRecovery_Officer(SMEClusterRecoveryObject value) {
        this.recovery_Officer = value;
    }
}
