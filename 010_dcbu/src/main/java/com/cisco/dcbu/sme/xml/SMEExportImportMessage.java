/*
 * Top-level export/import record made of a cluster index, a header with timestamp and version, and
 * table data holding a tape group. The three parts are independent fields, and any element missing
 * from the input leaves its field null after unmarshalling, so readers should check each for null.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEExportImportMessage, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEExportImportMessage")
public class SMEExportImportMessage {
    protected SMEClusterIndex cluster;
    protected SMEEIMsgHeader msg_Header;
    protected SMEEITableData table_Data;

    public SMEClusterIndex getCluster() {
        return cluster;
    }

    public void setCluster(SMEClusterIndex value) {
        this.cluster = value;
    }

    public SMEEIMsgHeader getMsg_Header() {
        return msg_Header;
    }

    public void setMsg_Header(SMEEIMsgHeader value) {
        this.msg_Header = value;
    }

    public SMEEITableData getTable_Data() {
        return table_Data;
    }

    public void setTable_Data(SMEEITableData value) {
        this.table_Data = value;
    }
}
