/*
 * State of one cluster node as carried in SMEClusterNodeObject: its fabric, whether it is the
 * master, whether it is the local member, and its SMENodeStatusEnum status.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEClusterNodeData, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEClusterNodeData")
public class SMEClusterNodeData {
    /**
     * fabric is a plain string here, not a reference to SMEClusterFabricObject, so nothing in this
     * class links it to a fabric entry.
     */
    protected String fabric;
    /**
     * The flags are primitives that default to false, so a node read from XML without these
     * elements counts as neither master nor local.
     */
    protected boolean is_Master;
    protected boolean is_Member_Local;
    protected SMENodeStatusEnum status;

    public String getFabric() {
        return fabric;
    }

    public void setFabric(String value) {
        this.fabric = value;
    }

    public boolean isIs_Master() {
        return is_Master;
    }

    public void setIs_Master(boolean value) {
        this.is_Master = value;
    }

    public boolean isIs_Member_Local() {
        return is_Member_Local;
    }

    public void setIs_Member_Local(boolean value) {
        this.is_Member_Local = value;
    }

    public SMENodeStatusEnum getStatus() {
        return status;
    }

    public void setStatus(SMENodeStatusEnum value) {
        this.status = value;
    }
}
