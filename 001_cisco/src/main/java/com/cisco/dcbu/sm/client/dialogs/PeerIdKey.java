/*
 * Hash key that pairs an SnmpPeer with an int id; two keys are equal only when they hold the very
 * same peer instance and the same id, and the hash XORs the peer's hash with the id.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpPeer;

class PeerIdKey
{
   SnmpPeer _peer;
   int _id;

   public PeerIdKey(SnmpPeer peer, int id)
   {
      _peer = peer;
      _id = id;
   }

   public boolean equals(Object o)
   {
      if (o == this)
         return true;
      if (o != null && o instanceof PeerIdKey)
      {
         PeerIdKey pidkey = (PeerIdKey)o;
         return pidkey._peer == _peer && pidkey._id == _id;
      }
      return false;
   }

   public int hashCode()
   {
      return _peer.hashCode() ^ _id;
   }
}
