/*
 * Table section of an export/import message, holding one tape group bean; SMEExportImportMessage
 * carries it beside the header and cluster.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEEITableData, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEEITableData")
public class SMEEITableData {
    protected SMETapeGroupEI tapeGroup;

    public SMETapeGroupEI getTapeGroup() {
        return tapeGroup;
    }

    public void setTapeGroup(SMETapeGroupEI value) {
        this.tapeGroup = value;
    }
}
