/*
 * Message container with four independent child parts, a SMECKMCMsgHeader, a SMEMsgHeader,
 * SMETableData and a SMETableReqHeader, each bound by field access.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEMessage, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEMessage")
public class SMEMessage {
    /**
     * With field access, the XML element is named cKMC_Msg_Header, taken from the field rather
     * than from the getter's spelling.
     */
    protected SMECKMCMsgHeader cKMC_Msg_Header;
    /**
     * SMEMsgHeader carries the operation, the response flag and the status; the other three parts
     * are separate, and any of them may be null.
     */
    protected SMEMsgHeader msg_Header;
    protected SMETableData table_Data;
    protected SMETableReqHeader table_Req_Header;

    public SMECKMCMsgHeader getCKMC_Msg_Header() {
        return cKMC_Msg_Header;
    }

    public void setCKMC_Msg_Header(SMECKMCMsgHeader value) {
        this.cKMC_Msg_Header = value;
    }

    public SMEMsgHeader getMsg_Header() {
        return msg_Header;
    }

    public void setMsg_Header(SMEMsgHeader value) {
        this.msg_Header = value;
    }

    public SMETableData getTable_Data() {
        return table_Data;
    }

    public void setTable_Data(SMETableData value) {
        this.table_Data = value;
    }

    public SMETableReqHeader getTable_Req_Header() {
        return table_Req_Header;
    }

    public void setTable_Req_Header(SMETableReqHeader value) {
        this.table_Req_Header = value;
    }
}
