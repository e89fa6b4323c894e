/*
 * Per-interface state carried in SMEClusterInterfaceObject beside its SMEClusterInterfaceIndex:
 * three flags plus a status and a status reason drawn from two enums. The booleans are primitives
 * and cannot be null, so an element missing from the XML reads back as false and cannot be told
 * apart from an explicit false. The two enum fields stay null in that case.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEClusterInterfaceData, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEClusterInterfaceData")
public class SMEClusterInterfaceData {
    protected boolean force;
    /**
     * is_Master and is_Member_Local repeat the pair of flags in SMEClusterNodeData, but each class
     * keeps its own copy.
     */
    protected boolean is_Master;
    protected boolean is_Member_Local;
    protected SMEInterfaceStatusEnum status;
    protected SMEInterfaceStatusReasonEnum status_Reason;

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean value) {
        this.force = value;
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

    public SMEInterfaceStatusEnum getStatus() {
        return status;
    }

    public void setStatus(SMEInterfaceStatusEnum value) {
        this.status = value;
    }

    public SMEInterfaceStatusReasonEnum getStatus_Reason() {
        return status_Reason;
    }

    public void setStatus_Reason(SMEInterfaceStatusReasonEnum value) {
        this.status_Reason = value;
    }
}
