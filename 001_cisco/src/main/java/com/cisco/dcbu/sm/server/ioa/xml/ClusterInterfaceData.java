/*
 * JAXB-bound state of one cluster interface: whether it is the master, whether the member is
 * local, a force flag, and a status with its reason. Boolean wrappers let each flag be absent,
 * which is null and omitted from the XML, rather than false.
 */
package com.cisco.dcbu.sm.server.ioa.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Element ClusterInterfaceData of the IOA XML messages that the server exchanges with a switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ClusterInterfaceData")
public class ClusterInterfaceData {

    @XmlElement(name = "Is_Master")
    protected Boolean Is_Master;

    @XmlElement(name = "Is_Member_Local")
    protected Boolean Is_Member_Local;

    @XmlElement(name = "Force")
    protected Boolean Force;

    @XmlElement(name = "Status")
    protected InterfaceStatusEnum Status;

    @XmlElement(name = "Status_Reason")
    protected InterfaceStatusReasonEnum Status_Reason;

    public void setIs_Master(Boolean value) {
        this.Is_Master = value;
    }

    public void setIs_Member_Local(Boolean value) {
        this.Is_Member_Local = value;
    }

    public void setForce(Boolean value) {
        this.Force = value;
    }

    public InterfaceStatusEnum getStatus() {
        return Status;
    }

    public void setStatus(InterfaceStatusEnum value) {
        this.Status = value;
    }

    /**
     * There is no setter for the reason; it is filled by unmarshalling, because field access binds
     * the field itself.
     */
    public InterfaceStatusReasonEnum getStatus_Reason() {
        return Status_Reason;
    }
}
