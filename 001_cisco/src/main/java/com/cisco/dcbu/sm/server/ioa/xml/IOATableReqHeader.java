/*
 * Says which table and opcode a message addresses. Table and Get_Next_Count have only setters;
 * Opcode can also be read back. A null field is left out of the marshalled XML.
 */
package com.cisco.dcbu.sm.server.ioa.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Element IOATableReqHeader of the IOA XML messages that the server exchanges with a switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IOATableReqHeader")
public class IOATableReqHeader {

    @XmlElement(name = "Table")
    protected IOATableEnum Table;

    @XmlElement(name = "Opcode")
    protected IOAOpcodeEnum Opcode;

    /**
     * Integer wrapper: leaving it null omits the element instead of sending zero.
     */
    @XmlElement(name = "Get_Next_Count")
    protected Integer Get_Next_Count;

    public void setTable(IOATableEnum value) {
        this.Table = value;
    }

    public IOAOpcodeEnum getOpcode() {
        return Opcode;
    }

    public void setOpcode(IOAOpcodeEnum value) {
        this.Opcode = value;
    }

    public void setGet_Next_Count(Integer value) {
        this.Get_Next_Count = value;
    }
}
