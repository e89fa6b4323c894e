/*
 * Holds a switch peer and ifIndex along with an optional NPV link and its details. Constructors
 * leave unset fields at null, false or 0. Equality and hashing use only the peer and ifIndex, so
 * the other fields play no part in matching entries.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.client.model.NpvLink;

class NpLinkInfo {
  public SnmpPeer _peer;
  public int _ifindex;
  public String _deviceName;
  public NpvLink _npLink;
  public boolean _bIsAndiamo;
  public int _linkType;
  public int _linkStatus;

  public NpLinkInfo(SnmpPeer peer, int ifindex) {
    _peer = peer;
    _ifindex = ifindex;
  }

  public NpLinkInfo(SnmpPeer peer, int ifindex, String deviceName, NpvLink npvLink) {
    _peer = peer;
    _ifindex = ifindex;
    _deviceName = deviceName;
    _npLink = npvLink;
  }

  public NpLinkInfo(SnmpPeer peer, int ifindex, NpvLink npvLink) {
    _peer = peer;
    _ifindex = ifindex;
    _npLink = npvLink;
  }

  public NpLinkInfo(SnmpPeer peer, int ifindex, boolean bIsAndiamo, String deviceName, NpvLink npLink) {
    _peer = peer;
    _ifindex = ifindex;
    _bIsAndiamo = bIsAndiamo;
    _deviceName = deviceName;
    _npLink = npLink;
  }

  public NpLinkInfo(SnmpPeer peer, int ifindex, boolean bIsAndiamo, String deviceName, NpvLink npLink,
      int linkType, int linkStatus) {
    _peer = peer;
    _ifindex = ifindex;
    _bIsAndiamo = bIsAndiamo;
    _deviceName = deviceName;
    _npLink = npLink;
    _linkType = linkType;
    _linkStatus = linkStatus;
  }

  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if ((obj != null) && (obj instanceof NpLinkInfo)) {
      NpLinkInfo NpLinkInfo1 = (NpLinkInfo) (obj);
      // Peers are compared by reference, so two equal but distinct peer objects are different
      // keys.
      return ((NpLinkInfo1._peer == this._peer) && (NpLinkInfo1._ifindex == this._ifindex));
    }
    return false;
  }

  public int hashCode (){
     // Equal entries share the same peer object, so they hash alike.
     return (_ifindex ^ (_peer.hashCode()));
  }
}
