/*
 * Forms the content of every message, wrapped as the IOA_Message root by ObjectFactory: a message
 * header, a table request header naming table and opcode, and the table data holding the request
 * or response body. Requests set all three before marshalling; replies are read through the
 * getters.
 */
package com.cisco.dcbu.sm.server.ioa.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Element IOAMessage of the IOA XML messages that the server exchanges with a switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IOAMessage")
public class IOAMessage {

    @XmlElement(name = "Msg_Header")
    protected IOAMessageHeader Msg_Header;

    @XmlElement(name = "Table_Req_Header")
    protected IOATableReqHeader Table_Req_Header;

    /**
     * The body; which of its slots is filled depends on the table and opcode in Table_Req_Header,
     * though nothing here checks that the two agree.
     */
    @XmlElement(name = "Table_Data")
    protected IOATableData Table_Data;

    public IOAMessageHeader getMsg_Header() {
        return Msg_Header;
    }

    public void setMsg_Header(IOAMessageHeader value) {
        this.Msg_Header = value;
    }

    public IOATableReqHeader getTable_Req_Header() {
        return Table_Req_Header;
    }

    public void setTable_Req_Header(IOATableReqHeader value) {
        this.Table_Req_Header = value;
    }

    public IOATableData getTable_Data() {
        return Table_Data;
    }

    public void setTable_Data(IOATableData value) {
        this.Table_Data = value;
    }
}
