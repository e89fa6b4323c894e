/*
 * Holds one iSCSI initiator or target: name, address, pWWN, VSAN bitmap, switch, matched end port
 * and its row index pair. Devices are equal when their pWWN bytes match. The hash comes from the
 * pWWN, or from the name when no Wwn can be built. It is cached in _hash, where 0 means not yet
 * computed, and once computed it is not refreshed.
 */
package com.cisco.dcbu.sm.client.iscsi;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.sm.client.model.EndPort;

import java.net.InetAddress;

public class IscsiDevice {
    String _name;
    String _address;
    byte[] _pWWN;
    byte[] _vsanList;
    InetAddress _switchAdd;
    EndPort _ep;
    int _instanceIndex;
    int _index;

    int _hash = 0;

    public boolean equals(Object ob) {
        if (ob instanceof IscsiDevice) {
            IscsiDevice init = (IscsiDevice) ob;
            return SnmpString.equals(_pWWN, init._pWWN);
        } else {
            return false;
        }
    }

    public int hashCode() {
        if (_hash == 0) {
            try {
                _hash = new Wwn(_pWWN).hashCode();
            } catch (Exception ex) {
                _hash = _name.hashCode();
            }
        }

        return _hash;
    }

    public String toString() {
        return _name;
    }

}
