/*
 * Checks FCIP inter-switch links for configuration mismatches between the tunnels at their two
 * ends. getData runs two bulk-fetch phases against each switch that has an IPS card: first the six
 * FCIP profile columns, then the tunnel columns, blocking on the _data monitor for up to 24
 * seconds in each phase. callback routes replies by _numReqs, handling profile replies itself and
 * passing tunnel replies to the base class. populateDiscrepancyTable then turns the fetched rows
 * into per-peer Tunnel lists, reports profiles that no tunnel refers to, and compares tunnel and
 * profile settings across each FCIP ISL. The profile phase must come first, because each Tunnel
 * looks up its profile in _peerToProfileInfo.
 */
package com.cisco.dcbu.sm.client.fc;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Node;

// ********************************************************************
//                                                                  
// FabricCheck FcipIsl.
//                                                                    
// ********************************************************************
class FabricCheckFcipIsl extends FabricCheckIslBase
{
    /**
     * Profile replies still outstanding; callback decrements it once per reply in the profile
     * phase and wakes getData when it reaches zero.
     */
    int _numProfileReqs = 0;
    /**
     * Maps a peer to the VarBindList of its profile rows, filled by callback; a peer whose fetch
     * failed or returned nothing has no entry.
     */
    HashMap _peerToProfileInfo = new HashMap();
    /**
     * Maps a peer to its Array of Tunnel objects, rebuilt by buildTunnelList on every run.
     */
    HashMap _peerToTnlList = new HashMap();
    /**
     * Peers of switches with an IPS card; both fetch phases and the final checks use only these.
     */
    Array _peerArr = new Array();
    String[] _attrs;
    /**
     * Profile columns fetched in the first phase; getProfile and findUnusedProfiles read each
     * profile as this many consecutive varbinds, in this order.
     */
    final String[] _attrsProfile = {
        "cfmFcipEntitySACKOption",
        "cfmFcipEntityExtTcpKeepAliveTO",
        "cfmFcipEntityExtTcpMinRTO",
        "cfmFcipEntityExtTcpMaxReTx",
        "cfmFcipEntityExtPMTUEnable",
        "cfmFcipEntityExtPMTUResetTO"
   };

   public FabricCheckFcipIsl ()
   {
      _ignoreIsls = true;
   }

   protected void doIt (SnmpPeer peer, Array peers, String category, CheckData chkAttrs, Array data, String rowAddRm, Node rtNd)
      throws SnmpException
   {
      // getData builds the tunnel request from _attrs and ignores its own parameter, so the field
      // has to be set before the base class runs.
      _attrs = chkAttrs._attrs;
      super.doIt (peer, peers, category, chkAttrs, data, rowAddRm, rtNd);
   }

   /**
    * Keeps only ISLs over FCIP interfaces or FCIP port channels, replacing _islLnks with the
    * filtered list.
    */
   protected void filterSelIsllist ()
     throws SnmpException
   {
      Array filteredIsl = new Array();
      for (int i = 0, maxi = _islLnks.size(); i < maxi; ++i)
      {
         Isl isl = (Isl)_islLnks.elementAt(i);
         if (isl.isFCIP() || isl.isFcipPortChannel())
            filteredIsl.addElement (isl);
      }
      _islLnks = filteredIsl;
   }
   /**
    * getData does its own waiting on _data for both fetch phases.
    */
   protected boolean waitAllowed () { return false; }

   protected void populateDiscrepancyTable (Array islLnks)
   {
      // With no IPS-card peers nothing was fetched, so no checks run.
      if (_peerArr.size() > 0)
      {
         // Order matters: tunnel lists must exist before unused profiles are sought and before
         // ISLs are matched to tunnels.
         buildTunnelList();
         findUnusedProfiles();
         testIsls();
      }
   }

   /**
    * Left empty: every comparison for this check is made by testIsls.
    */
   protected void checkDiscrepancy (Array toData, int toInd, Array fromData, int fromInd, SnmpPeer toPeer, SnmpPeer frPeer) 
   {
   }

   protected void getData (String[] attrs)
      throws SnmpException
   {
      //get profile information if any (assuming only those switches with ips cards can have profiles)
      VarBindList requestProf = buildRequest (_attrsProfile);
      // Results of a previous run are cleared so that a switch that no longer answers leaves no
      // stale profiles behind.
      _peerToProfileInfo.clear();
      // Only switches found by address that report an IPS card are queried; a peer whose address
      // matches no switch is skipped.
      SnmpPeer[] peers = San.getInstance().getSnmpPeers();
      _peerArr.clear();
      for (int i=0; i<peers.length; i++)
      {
          Switch sw = ClientController.findFabricSwitchByIpAddress (peers[i].getAddress());
          if (null != sw && sw.hasIPSCard())
            _peerArr.addElement (peers[i]);   
      }
      _numProfileReqs = _peerArr.size();
      // Zeroing _numReqs makes callback treat every reply of this phase as a profile reply.
      _numReqs = 0;
      for (int i = 0, maxi = _peerArr.size(); i < maxi; ++i)
         new SnmpFetch().getBulk ((SnmpPeer)_peerArr.elementAt(i), requestProf, this);
      try
      {
         // The wait is skipped when there are no peers, since no callback would ever notify;
         // otherwise it ends on the notify from callback or after 24 seconds, whichever comes
         // first.
         if (_peerArr.size() > 0)
            synchronized (_data) { _data.wait (24000); }
      }
      catch (Exception ex) { DefaultLogger._DefLogger.error ("Wait broken"); }
      
      //get tunnel data
      _numProfileReqs = 0;
      // A nonzero _numReqs switches callback to the base class handling for tunnel replies; this
      // phase waits the same way as the first.
      _numReqs = _peerArr.size();
      VarBindList request = buildRequest (_attrs);
      for (int i = 0, maxi = _peerArr.size(); i < maxi; ++i)
         new SnmpFetch().getBulk ((SnmpPeer)_peerArr.elementAt(i), request, this);
      try
      {
         if (_peerArr.size() > 0)
            synchronized (_data) { _data.wait (24000); }
      }
      catch (Exception ex) { DefaultLogger._DefLogger.error ("Wait broken"); }
   }

   /**
    * Keeps the low 12 bits of an interface index (0x2005 gives 5), which testIsls compares with
    * tunnel indexes.
    */
   public int getModIndex (int index)
   {
      return index & 0XFFF;
   }

   public void callback (SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut)
   {
      if (_numReqs > 0)
         super.callback (session, reqid, pdu, timedOut);
      else
      {
         // Decremented before the error check, so failed or timed-out replies still count toward
         // completion.
         --_numProfileReqs;
         SnmpPeer peer = ClientController.findFabricSwitchByIpAddress (
                            pdu.getAddress()).getPeer();
         if (handleErrorCallBack (peer, pdu, timedOut))
         {
            VarBindList vbLst = pdu.getVariables();
            // A reply with no varbinds leaves no entry, so that peer is treated as having no
            // profiles.
            if (vbLst.size() > 0)
               _peerToProfileInfo.put (peer, vbLst);
         }
         // Zero means every profile request has answered, so getData's first wait can end before
         // its timeout.
         if (_numProfileReqs <= 0)
         {
           try
           {
             synchronized (_data) { _data.notify(); }
           }
           catch (Exception ex)
           {
              DefaultLogger._DefLogger.error ("callback notify failed: " + ex);
           }
         }
      }
   }

   /**
    * Rebuilds _peerToTnlList from the tunnel rows the base class gathered in _peerToSnmpInfo.
    */
   void buildTunnelList ()
   {
      _peerToTnlList.clear();
      for (Iterator itr = _peerToSnmpInfo.entrySet().iterator(); itr.hasNext();)
      {
         Map.Entry entry = (Map.Entry)itr.next();
         SnmpPeer key = (SnmpPeer) entry.getKey();
         Array tnlVbndArr = (Array) entry.getValue();
         Array tnlList = new Array (tnlVbndArr.size());
         // Steps one row at a time: each row holds _enums.length varbinds, and only the first
         // varbind of a row is read.
         for (int i = 0, maxi = tnlVbndArr.size(); i < maxi; i += _enums.length)
         {
            Tunnel tnl = new Tunnel();
            SnmpVarBind vbnd = (SnmpVarBind)tnlVbndArr.elementAt (i);
            int[] oid = vbnd.getOid().getValue();
            // The last OID component is taken as the tunnel index and the one before it as the
            // profile id, so an OID ending in 3.1 gives tunnel 1 with profile 3.
            tnl._index = oid[oid.length - 1];
            vbnd = (SnmpVarBind)tnlVbndArr.elementAt (i);
            tnl._passiveMode = ((SnmpInt)vbnd.getVar()).getValue ();
            // Null when the peer has no profile with that id.
            tnl._localProfile = getProfile (oid[oid.length - 2], key);
            tnlList.addElement (tnl);
         }
         _peerToTnlList.put (key, tnlList);
      }
   }
   /**
    * Scans the profile rows of the peer with the same address, six varbinds per row, and returns a
    * new Profile for the row whose last OID component equals prfId, or null if no row matches.
    */
   Profile getProfile (int prfId, SnmpPeer peer)
   {
      for (Iterator itr = _peerToProfileInfo.entrySet().iterator(); itr.hasNext();)
      {
         Map.Entry entry = (Map.Entry)itr.next();
         SnmpPeer key = (SnmpPeer) entry.getKey();
         if (!peer.getAddress().equals (key.getAddress()))
            continue;
         VarBindList prfVbndArr = (VarBindList) entry.getValue();
         for (int i = 0, maxi = prfVbndArr.size(); i < maxi; i += _attrsProfile.length)
         {
            Profile prf = new Profile();
            SnmpVarBind vbnd = prfVbndArr.get (i);
            int[] oid = vbnd.getOid().getValue();
            int prfIndex = oid[oid.length - 1];
            if (prfIndex == prfId)
            {
               prf._index = prfIndex;
               // The offsets i to i+5 follow the order of _attrsProfile.
               prf._sackOption = prfVbndArr.intValue (i);
               prf._tcpKeepAliveTo = prfVbndArr.intValue (i+1);
               prf._tcpMinRTO = prfVbndArr.intValue (i+2);
               prf._tcpMaxReTx = prfVbndArr.intValue (i+3);
               prf._pMTUEnable = prfVbndArr.intValue (i+4);
               prf._pMTUResetTO = prfVbndArr.intValue (i+5);
               return prf;
            }
         }
      }
      return null;   
   }
   /**
    * For each peer that has both profiles and tunnels, lists the profile indexes that no tunnel's
    * local profile refers to; profiles 1, 2 and 3 with tunnels using only 1 give "No tunnels for
    * profiles: 2, 3".
    */
   void findUnusedProfiles ()
   {
      for (Iterator itr = _peerToProfileInfo.entrySet().iterator(); itr.hasNext();)
      {
         Map.Entry entry = (Map.Entry)itr.next();
         SnmpPeer key = (SnmpPeer) entry.getKey();
         VarBindList prfVbndArr = (VarBindList) entry.getValue();
         Object tnlListObj = _peerToTnlList.get (key);
         // A peer without tunnel rows is skipped, so its profiles are never reported.
         if (null == tnlListObj)
            continue;
         Array unusedProfile = new Array();
         Array tnlList = (Array)tnlListObj;
         for (int i = 0, maxi = prfVbndArr.size(); i < maxi; i += _attrsProfile.length)
         {
            SnmpVarBind vbnd = prfVbndArr.get (i);
            int[] oid = vbnd.getOid().getValue();
            int prfIndex = oid[oid.length - 1];
            boolean emptyPrf = true;
            for (int j = 0, maxj = tnlList.size(); j < maxj; ++j)
            {
               Tunnel tnl = (Tunnel)tnlList.elementAt(j);
               if (null != tnl._localProfile && null != tnl._localProfile)
               {
                  if (tnl._localProfile._index == prfIndex)
                  {
                     emptyPrf = false;
                     break;
                  }
               }
            }
            if (emptyPrf)
               unusedProfile.addElement (new Integer (prfIndex));
         }
         if (unusedProfile.size() > 0)
         {
            StringBuffer buf = new StringBuffer ("No tunnels for profiles: ");
            for (int k = 0, maxk = unusedProfile.size(); k < maxk; ++k)
            {
               if (k > 0)
                  buf.append (", ");
               buf.append (unusedProfile.elementAt (k));
            }
            // Reported against that peer as not resolvable.
            addData (key, false, _attrName, buf.toString(), null);
         }
      }
   }
   /**
    * For each FCIP ISL, finds the tunnel at each end whose index equals getModIndex of that end's
    * interface index, and compares the two only when both are found.
    */
   void testIsls ()
   {
       for (int il = 0, MAXL = _islLnks.size(); il < MAXL; ++il)
      {
         Isl lk = (Isl) _islLnks.elementAt(il);
         Switch swA = lk.getSwitch1();
         Switch swB = lk.getSwitch2();

         int toTnlIndex = getModIndex(lk.getIfIndex1());
         int fromTnlIndex = getModIndex(lk.getIfIndex2());
         Tunnel toTnl = null;
         Tunnel fromTnl = null;
         //find tunnels
         Array tnlList = (Array) _peerToTnlList.get (swA.getPeer());
         if (tnlList != null) // may be null
         {
            for (int j = 0, maxj = tnlList.size(); j < maxj; ++j)
            {
               Tunnel tnl = (Tunnel)tnlList.elementAt(j);
               if (toTnlIndex == tnl._index)
               {
                  toTnl = tnl;
                  break;
               }
            }
         }
         tnlList = (Array) _peerToTnlList.get (swB.getPeer());
         if (tnlList != null) // may be null
         {
            for (int j = 0, maxj = tnlList.size(); j < maxj; ++j)
            {
               Tunnel tnl = (Tunnel)tnlList.elementAt(j);
               if (fromTnlIndex == tnl._index)
               {
                  fromTnl = tnl;
                  break;
               }
            }
         }
         if (null != toTnl && null != fromTnl) // may be null if no matching tunnel was found
         {
            StringBuffer buf = new StringBuffer ("Mismatch:");
            buf.append (swA.ifIndexToName (lk.getIfIndex1()));
            buf.append ("<->");
            buf.append (swB);
            buf.append (" ");
            buf.append (swB.ifIndexToName (lk.getIfIndex2()));
            buf.append (" ");
            StringBuffer buff = new StringBuffer();
            addTestData (buff, new Long (toTnl._checkTimestamp), new Long (fromTnl._checkTimestamp), "timeStamp");
            addTestData (buff, new Long (toTnl._numTcpConn), new Long (fromTnl._numTcpConn), "TCP connections");
            // Passive mode is compared as a boolean, so any value other than 1 counts as off.
            addTestData (buff, toTnl._passiveMode == 1, fromTnl._passiveMode == 1, "passive mode");
            addTestData (buff, new Long (toTnl._timestampTolerance), new Long (fromTnl._timestampTolerance), "timeStamp tolerance");
            // Nothing is reported when every compared value is equal.
            if (buff.length() > 0)
            {
               buf.append (buff.toString());
               // Mismatches are reported once, against switch1's peer, as not resolvable.
               addData (swA.getPeer(), false, _attrName, buf.toString(), null);
            }
            buf = new StringBuffer ("Mismatch Profile: ");
            buf.append (swA.ifIndexToName (lk.getIfIndex1()));
            buf.append ("<->");
            buf.append (swB);
            buf.append (swB.ifIndexToName (lk.getIfIndex2()));
            buf.append (" ");
            buff = new StringBuffer();
            // Profile settings are compared only when both tunnels found a profile.
            if (null != toTnl._localProfile && null != fromTnl._localProfile)
            {
               addTestData (buff, toTnl._localProfile._pMTUEnable == 1, fromTnl._localProfile._pMTUEnable == 1, "mtu enabled");
               addTestData (buff, new Long (toTnl._localProfile._pMTUResetTO), new Long (fromTnl._localProfile._pMTUResetTO), "mtu reset");
               addTestData (buff, toTnl._localProfile._sackOption == 1, fromTnl._localProfile._sackOption == 1, "sack option");
               addTestData (buff, new Long (toTnl._localProfile._tcpKeepAliveTo), new Long (fromTnl._localProfile._tcpKeepAliveTo), "keep alive");
               addTestData (buff, new Long (toTnl._localProfile._tcpMinRTO), new Long (fromTnl._localProfile._tcpMinRTO), "min rto");
               addTestData (buff, new Long (toTnl._localProfile._tcpMaxReTx), new Long (fromTnl._localProfile._tcpMaxReTx), "max re tx");
                  
               if (buff.length() > 0)
               {
                  buf.append (buff.toString());
                  addData (swA.getPeer(), false, _attrName, buf.toString(), null);
               }
            } 
         }
      }
   }
   /**
    * Compares values by their toString text, so two Longs of 30 are equal and booleans compare as
    * "true" or "false"; a difference of 60 against 30 appends "keep alive:(60, 30) ".
    */
   void addTestData (StringBuffer buf, Object toVal, Object fromVal, String prop)
   {
      if (!toVal.toString().equals (fromVal.toString()))
      {
         buf.append (prop);
         buf.append (":(");
         buf.append (toVal);
         buf.append (", ");
         buf.append (fromVal);
         buf.append (") ");
      }
   }

   /**
    * One tunnel row; buildTunnelList sets _index, _passiveMode and _localProfile, and any field
    * not set there stays zero.
    */
   class Tunnel
   {
      Profile _localProfile;
      int _index;
      int _checkTimestamp;
      long _timestampTolerance;
      int _passiveMode;
      long _numTcpConn;
   }
     
   /**
    * Settings of one FCIP profile, filled by getProfile in _attrsProfile order.
    */
   class Profile
   {
      int _index;
      int _sackOption;
      int _tcpKeepAliveTo;
      int _tcpMinRTO;
      int _tcpMaxReTx;
      int _pMTUEnable;
      int _pMTUResetTO;
   }
}
