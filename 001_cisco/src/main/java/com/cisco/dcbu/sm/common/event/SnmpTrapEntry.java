package com.cisco.dcbu.sm.common.event;

import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.net.InetAddress;
import java.util.Date;

/**
 * An SNMP trap or inform received from a switch: its source and its variable bindings.
 */
public class SnmpTrapEntry {

    private final SnmpPDU _pdu;
    private final long _received;

    public SnmpTrapEntry(SnmpPDU pdu) {
        _pdu = pdu;
        _received = pdu.getTimeReceived() > 0 ? pdu.getTimeReceived() : System.currentTimeMillis();
    }

    /** The switch that sent the trap. */
    public InetAddress getAddr() {
        return _pdu.getAddress();
    }

    public VarBindList getVarBindList() {
        return _pdu.getVariables();
    }

    /** The number of variable bindings. */
    public int getLength() {
        VarBindList vbl = _pdu.getVariables();
        return vbl == null ? 0 : vbl.size();
    }

    public SnmpVar getVar(int index) {
        return _pdu.getVar(index);
    }

    public String toString() {
        return new Date(_received) + " " + (getAddr() == null ? "" : getAddr().getHostAddress()) + " " + _pdu;
    }
}
