/*
 * Header carried inside SMEMessage. It pairs an SMEOperationEnum operation and a response flag
 * with an SMEResponseStatusEnum status, a free-text status description and a version string.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEMsgHeader, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEMsgHeader")
public class SMEMsgHeader {
    /**
     * Primitive boolean, so an absent element reads as false, meaning not a response.
     */
    protected boolean iS_Resp;
    protected SMEOperationEnum operation;
    /**
     * Null until set; compare it against constants such as SME___SUCCESS or SME___ENOMOREOBJECTS
     * rather than by string.
     */
    protected SMEResponseStatusEnum response_Status;
    protected String response_Status_Desc;
    /**
     * Plain text with no format check.
     */
    protected String version;

    public boolean isIS_Resp() {
        return iS_Resp;
    }

    public void setIS_Resp(boolean value) {
        this.iS_Resp = value;
    }

    public SMEOperationEnum getOperation() {
        return operation;
    }

    public void setOperation(SMEOperationEnum value) {
        this.operation = value;
    }

    public SMEResponseStatusEnum getResponse_Status() {
        return response_Status;
    }

    public void setResponse_Status(SMEResponseStatusEnum value) {
        this.response_Status = value;
    }

    public String getResponse_Status_Desc() {
        return response_Status_Desc;
    }

    public void setResponse_Status_Desc(String value) {
        this.response_Status_Desc = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }
}
