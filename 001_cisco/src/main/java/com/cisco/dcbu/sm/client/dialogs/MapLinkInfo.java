/*
 * Holds a switch peer and ifIndex along with optional link details. Constructors leave unset
 * fields at null, false or 0. Equality and hashing use only the peer and ifIndex, so entries for
 * the same port match whatever their device name, link or status.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.client.model.AbstractLink;

class MapLinkInfo {
  public SnmpPeer _peer;
  public int _ifindex;
  public String _deviceName;
  public AbstractLink _isl;
  public boolean _bIsAndiamo;
  public int _linkType;
  public int _linkStatus;

  public MapLinkInfo(SnmpPeer peer, int ifindex) {
    _peer = peer;
    _ifindex = ifindex;
  }

  public MapLinkInfo(SnmpPeer peer, int ifindex, String deviceName, AbstractLink isl) {
    _peer = peer;
    _ifindex = ifindex;
    _deviceName = deviceName;
    _isl = isl;
  }

  public MapLinkInfo(SnmpPeer peer, int ifindex, AbstractLink isl) {
    _peer = peer;
    _ifindex = ifindex;
    _isl = isl;
  }

  public MapLinkInfo(SnmpPeer peer, int ifindex, boolean bIsAndiamo, String deviceName, AbstractLink isl) {
    _peer = peer;
    _ifindex = ifindex;
    _bIsAndiamo = bIsAndiamo;
    _deviceName = deviceName;
    _isl = isl;
  }

  public MapLinkInfo(SnmpPeer peer, int ifindex, boolean bIsAndiamo, String deviceName, AbstractLink isl,
      int linkType, int linkStatus) {
    _peer = peer;
    _ifindex = ifindex;
    _bIsAndiamo = bIsAndiamo;
    _deviceName = deviceName;
    _isl = isl;
    _linkType = linkType;
    _linkStatus = linkStatus;
  }

  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if ((obj != null) && (obj instanceof MapLinkInfo)) {
      MapLinkInfo maplinkInfo = (MapLinkInfo) (obj);
      // Peers are compared with equals, so two distinct but equal peer objects count as the same
      // key.
      return (((maplinkInfo._peer).equals(this._peer)) && (maplinkInfo._ifindex == this._ifindex));
    }
    return false;
  }

  public int hashCode (){
     // Uses the same two fields as equals, so equal entries hash alike.
     return _ifindex ^ _peer.hashCode();
  }
}
