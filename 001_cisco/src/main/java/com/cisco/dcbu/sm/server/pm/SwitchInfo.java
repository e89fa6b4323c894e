/*
 * Plain data holder for one switch: its SNMP peer, IP address, WWN, name and two flags. It has no
 * behavior, so callers read and write the package-private fields directly.
 */
package com.cisco.dcbu.sm.server.pm;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.SnmpPeer;

import java.net.InetAddress;

//====================================================================================================================================
// SwitchInfo class represents switch in a SAN fabric.
//
class SwitchInfo {
    SnmpPeer   _peer;
    InetAddress _ip;
    Wwn       _wwn;
    boolean   _isMDS;
    boolean   _isManagable;
    String     _name;
}
