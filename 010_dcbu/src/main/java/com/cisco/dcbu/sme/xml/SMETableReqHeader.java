/*
 * Holds the header of a table request: an opcode, the target table and a get-next count, each
 * bound straight from its field.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMETableReqHeader, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMETableReqHeader")
public class SMETableReqHeader {
    /**
     * As a primitive int, this is 0 when unset or absent and is always written on marshalling,
     * unlike opcode and table, which stay null and are omitted until set.
     */
    protected int get_Next_Count;
    protected SMEOpcodeEnum opcode;
    protected SMETableEnum table;

    public int getGet_Next_Count() {
        return get_Next_Count;
    }

    public void setGet_Next_Count(int value) {
        this.get_Next_Count = value;
    }

    public SMEOpcodeEnum getOpcode() {
        return opcode;
    }

    public void setOpcode(SMEOpcodeEnum value) {
        this.opcode = value;
    }

    public SMETableEnum getTable() {
        return table;
    }

    public void setTable(SMETableEnum value) {
        this.table = value;
    }
}
