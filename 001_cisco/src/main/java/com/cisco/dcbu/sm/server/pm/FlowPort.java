package com.cisco.dcbu.sm.server.pm;

import com.cisco.dcbu.lib.jnm.Wwn;

import java.net.InetAddress;

/** "Struct" that contains elements of a N_Port or S_Port.  This
 *  object is used as an element of a key.
 */
class FlowPort {
    InetAddress _swIp;    // switch IP this port belongs to
    String      _name;    // "fc1/1" or something
    Wwn         _wwn;     // can either be TN_Port or N_Port or S_Port WWN
    int         _vsanId;
    int         _fcId;
    int         _type;    // port type; 1 marks a target port

    boolean isTarget() {
        return _type == 1;
    }

    int getFcIdNum(int vid) {
        // vid is ignored; the same fcid is returned for every VSAN.
        return _fcId;
    }

    @Override
	public String toString() {
        return _name;
    }

    @Override
	public boolean equals(Object key) {
        if (!(key instanceof FlowPort)) { return false; }
        FlowPort fp = (FlowPort) key;
        // Equality is by WWN alone, while FlowPairKey compares fcids. The argument's _wwn must be
        // non-null.
        return fp._wwn.equals(_wwn);
    }

    @Override
	public int hashCode() {
        return _wwn == null ? 0 : _wwn.hashCode();
    }

}
