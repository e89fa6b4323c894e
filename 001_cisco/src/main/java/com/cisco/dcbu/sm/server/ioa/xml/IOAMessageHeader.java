/*
 * Holds the message header. On the way out, Java code sets only Version and Operation; IS_Resp and
 * the two response status fields have only getters, so they come from the switch's reply. Each is
 * null when its element is missing.
 */
package com.cisco.dcbu.sm.server.ioa.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Element IOAMessageHeader of the IOA XML messages that the server exchanges with a switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IOAMessageHeader")
public class IOAMessageHeader {

    @XmlElement(name = "Version")
    protected String Version;

    @XmlElement(name = "Operation")
    protected OperationEnum Operation;

    @XmlElement(name = "IS_Resp")
    protected Boolean IS_Resp;

    @XmlElement(name = "Response_Status")
    protected ResponseStatusEnum Response_Status;

    @XmlElement(name = "Response_Status_Desc")
    protected String Response_Status_Desc;

    public String getVersion() {
        return Version;
    }

    public void setVersion(String value) {
        this.Version = value;
    }

    public void setOperation(OperationEnum value) {
        this.Operation = value;
    }

    /**
     * Boolean wrapper, so an absent element yields null and unboxing it throws
     * NullPointerException.
     */
    public Boolean isIS_Resp() {
        return IS_Resp;
    }

    public ResponseStatusEnum getResponse_Status() {
        return Response_Status;
    }

    /**
     * Free text next to the status; either may be null independently.
     */
    public String getResponse_Status_Desc() {
        return Response_Status_Desc;
    }
}
