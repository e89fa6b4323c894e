package com.cisco.dcbu.tools;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;

/**
 * One device found by Cdp, keyed by its CDP device id. The peer is set once the device is
 * queried; the cache reply is kept until its interface reply arrives.
 */
class CdpNode implements Comparable {
    String _deviceId;
    String _platform;
    byte[] _capabilities;
    String _version;
    SnmpPeer _peer;
    boolean _isManagable;
    VarBindList _cacheVbl;

    public CdpNode(String deviceId, String platform, byte[] capabilities) {
        _deviceId = deviceId;
        _platform = platform;
        _capabilities = capabilities;
    }

    public int compareTo(Object o) {
        return _deviceId.compareTo(((CdpNode) o)._deviceId);
    }

    public String toString() {
        StringBuffer sb = new StringBuffer(_deviceId);
        sb.append(" " + _platform);
        if (_peer != null) {
            sb.append(" " + _peer.getAddress().getHostAddress());
            if (!_isManagable) {
                sb.append(" unmanageable");
            }
        }
        if (_version != null) {
            sb.append(" " + _version);
        }
        return sb.toString();
    }
}
