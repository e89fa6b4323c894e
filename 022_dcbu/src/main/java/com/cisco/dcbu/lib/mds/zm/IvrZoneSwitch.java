/*
 * Reads the IVR-related state of a set of switches with one aggregated SNMP query and keeps each
 * switch's result in its own instance. discoverSwitchProperties builds the instances through the
 * overridable buildIvrSwitchOb factory, so passing a subclass object as the prototype yields
 * subclass instances. It then fills in the enabled flags, but only where the switch's
 * ZoneCapability reports the matching feature. The static helpers filter, test or update lists of
 * these instances by flag, capability version or peer. The IVR-enabled flag can also be changed
 * afterwards through setSwitchIvrState.
 */
package com.cisco.dcbu.lib.mds.zm;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpAggregrate;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Instances are ordered by their underlying SnmpPeer's own compare, so sorting a list of them
 * sorts by peer.
 */
public class IvrZoneSwitch implements Comparator, Comparable {
  /**
   * These are compared with the raw integer read from the switch, so only the value 2 counts as
   * enabled.
   */
  static final int IVR_ENABLED=2;
  static final int CFS_ENABLED=2;
  private VersionPeer _switch;
  private ZoneCapability _ivrCap;
  private boolean _isIvrEnabled;
  private boolean _isIvrCfsEnabled;
  private boolean _isNatEnabled;
  private boolean _isAutoTopologyEnabled;
  private String _activeIvrZnsetName;
  private boolean _isIvrMergeFailed;
  
  /**
   * Leaves every field unset, so only subclass code that fills the fields itself should use it.
   */
  protected IvrZoneSwitch() {}
  
  /**
   * Rejects any peer whose isMds() is false before capability data is read from it.
   */
  protected IvrZoneSwitch(VersionPeer sw) throws SnmpException {
    if(sw.isMds() == false) {
      throw new SnmpException("This is not a IVR capable MDS switch");
    }
    buildSwitchInfo(sw);
  }
  
  private void buildSwitchInfo(VersionPeer sw) throws SnmpException {
    if(sw.isMds() == false) {
      throw new SnmpException("This is not a IVR capable MDS switch");
    }
    _switch = sw;
    _ivrCap=sw.getIvrCapability();
  }
  
  /**
   * Only the factory of ivrSw is used, not its state. Any error PDU aborts the whole call, so no
   * partial list is returned.
   */
  public static ArrayList discoverSwitchProperties(ArrayList peersLst, IvrZoneSwitch ivrSw) throws SnmpException {
    ArrayList list = new ArrayList();

     // An empty peer list returns an empty list without sending any SNMP request.
     if(peersLst.size() > 0) {
       ArrayList peersList = VersionPeer.getSnmpPeersFromVerPeers(peersLst);
      SnmpPeer[] peers = (SnmpPeer[])(SnmpPeer[])peersList.toArray(new SnmpPeer[peersList.size()]);
      VarBindList vbl  = new VarBindList(); 
       // The position of each varbind added here is the index read back from vbData below (0
       // through 5), so reordering these lines breaks the decoding. The int arrays are instance
       // index suffixes.
       vbl.add(MibNode.get("cfcFeatureCtrlOpStatus").getOid(),1);
       vbl.add(MibNode.get("cfsFeatureOpStatus").getOid(),new int[]{3,105,118,114});
      vbl.add(MibNode.get("civrFcidNatMode").getOid(),0);
      vbl.add(MibNode.get("civrVsanTopologyAutoDisc").getOid(),0); 
      vbl.add(MibNode.get("civrZoneEnforcedZoneSetName").getOid(),0);
       vbl.add(MibNode.get("cfsMergeStatusValue").getOid(),new int[]{7,115,121,115,108,111,103,100,1});
      
      // One request carries all six variables to every peer, and one PDU comes back per peer.
      SnmpPDU[] pdus = new SnmpAggregrate().get(peers, vbl);

       for(int i=0;i<pdus.length;i++) {
        if(pdus[i].getError() != 0) {
          throw new SnmpException(pdus[i].getAddress().getHostName() + ": " + SnmpException.toError(pdus[i].getError()));
        }

        // Responses are matched back to their VersionPeer by address. A reply with no matching
        // peer is skipped.
        VersionPeer sw = VersionPeer.findVersionPeer(peersLst, pdus[i].getAddress());

        if(sw != null) {
          IvrZoneSwitch zSw = ivrSw.buildIvrSwitchOb(sw);
          VarBindList vbData = pdus[i].getVariables();
          // A flag stays false when the capability is missing, whatever the reply holds. For
          // example, an IVR-capable switch returning 2 gives true, and returning 1 gives false.
          zSw._isIvrEnabled = zSw.isIvrCapable() ? vbData.intValue(0) == IVR_ENABLED : false;
          zSw._isIvrCfsEnabled = zSw.isCfsCapable() ?  vbData.intValue(1) == CFS_ENABLED : false;
          zSw._isNatEnabled = zSw.isNatTopoCapable() ? vbData.intValue(2) == 1 : false;
          zSw._isAutoTopologyEnabled = zSw.isNatTopoCapable() ? vbData.intValue(3) == 1 : false;
          // Any non-string reply, such as an absent instance, stores null, which hasActiveZnst
          // treats as having no active zoneset.
          zSw._activeIvrZnsetName = vbData.getVb(4).getVar().getType() == SnmpVar.STRING ? vbData.stringValue(4) : null;
          zSw._isIvrMergeFailed = false;
          list.add(zSw);
        }
      }
    }

    return list;
  }
  
  /**
   * Subclasses override this so that discovery builds their own type.
   */
  protected IvrZoneSwitch buildIvrSwitchOb(VersionPeer sw) throws SnmpException {
    return new IvrZoneSwitch(sw);
  }
  
  public ZoneCapability getCapability() { return _ivrCap; }
  
  public SnmpPeer getPeer() { return _switch.getSwitchPeer(); }
  
  public boolean isIvrEnabled() { return _isIvrEnabled; }

  public boolean isIvrCapable() { return _ivrCap.isIvrCapable(); }
  
  public boolean isIvrCfsEnabled() { return _isIvrCfsEnabled; }
  
  public boolean isCfsCapable() { return _ivrCap.isCFSSupported(); }
  
  public boolean isNatTopoCapable() { return _ivrCap.isNatAutoTopoAfidSupported(); }
  
  public boolean isNatEnabled() { return _isNatEnabled; }
  
  public boolean isAutoTopologyEnabled() { return _isAutoTopologyEnabled; }
  
  /**
   * Both null and an empty name count as having no active zoneset.
   */
  public boolean hasActiveZnst() { return _activeIvrZnsetName != null && _activeIvrZnsetName.length() > 0;}
  
  public boolean isIvrMergeFailed() { return _isIvrMergeFailed; }
  
  public String getActiveIvrZnstName() { return _activeIvrZnsetName; }
  
  public String toString() { return _switch.getSwitchPeer().toString(); }
  
  // filter these switch which belong to a zoneset(active) merge failed 
  // state
  public static ArrayList getMergeFailedSwitches(ArrayList swLst) {
    // This class does not override equals, so contains only skips an instance that is already in
    // the list, not a second object for the same switch.
    ArrayList failed = new ArrayList();

     for(int i=0;i<swLst.size();i++) {
      IvrZoneSwitch sw = (IvrZoneSwitch) swLst.get(i);
      if(sw.isIvrMergeFailed() &&
         failed.contains(sw) == false) {
        failed.add(sw);
      }
    }

    return failed;
  }
  
  // All switches are version 2.1 or above
  public static boolean areAllSwitches21OrAbove(ArrayList swLst) {
    // An empty list returns true. The first switch below 2.1(0) returns false at once.
    for(int i=0;i<swLst.size();i++) {
      IvrZoneSwitch sw = (IvrZoneSwitch) swLst.get(i);
      if(sw.getCapability().isVersionLessThan("2.1(0)")) {
        return false;
      }
    }
    
    return true;
  }
  
  // All of switches are below 2.1. Therefore, no IVR2 active zoneset
  public static boolean areAllSwitchesLowerThan21(ArrayList swLst) {
    // An empty list also returns true here, so for an empty list both this and
    // areAllSwitches21OrAbove hold.
    for(int i=0;i<swLst.size();i++) {
      IvrZoneSwitch sw = (IvrZoneSwitch) swLst.get(i);
      if(sw.getCapability().isVersionGreaterThanEqual("2.1(0)")) {
        return false;
      }
    }
    
    return true;
  }
  
  // All switches whose IVR is enabled are version 2.1 or above.
  public static boolean areAllIvrEnabledSwitches21OrAbove(ArrayList swLst) {
    // Switches with IVR disabled are ignored whatever their version.
    for(int i=0;i<swLst.size();i++) {
      IvrZoneSwitch sw = (IvrZoneSwitch) swLst.get(i);
      if(sw.isIvrEnabled() &&
         sw.getCapability().isVersionLessThan("2.1(0)")) {
        return false;
      }
    }
    
    return true;
  }
  
  // Get all IVR Nat Enabled switches with switch list
  public static ArrayList getNatEnabledSwitches(ArrayList swLst) {
    ArrayList list = new ArrayList();

     for(int i=0;i<swLst.size();i++) {
      IvrZoneSwitch sw = (IvrZoneSwitch) swLst.get(i);
      if(sw.isNatEnabled() &&
         list.contains(sw) == false) {
        list.add(sw);
      }
    }

    return list;
  }
  
  // Get all IVR Nat disabled switches which have an Active IVR zoneset
  public static ArrayList getNatDisabledActiveIvrZnstSwitches(ArrayList swLst) {
    ArrayList list = new ArrayList();

     for(int i=0;i<swLst.size();i++) {
      IvrZoneSwitch sw = (IvrZoneSwitch) swLst.get(i);
      // The switch must meet all three conditions: NAT off, a non-empty active zoneset name, and
      // not yet in the list.
      if(sw.isNatEnabled() == false &&
         sw.hasActiveZnst() == true &&
         list.contains(sw) == false) {
        list.add(sw);
      }
    }

    return list;
  }  
  
  // Get all version 2.1 capable switches with switch list
  public static ArrayList getIvr2CapableZnstSwitches(ArrayList swLst) {
    ArrayList list = new ArrayList();

     for(int i=0;i<swLst.size();i++) {
      IvrZoneSwitch sw = (IvrZoneSwitch) swLst.get(i);
      if(sw.getCapability().isVersionGreaterThanEqual("2.1(0)") &&
         list.contains(sw) == false) {
        list.add(sw);
      }
    }

    return list;
  }
  
  //
  // Get All Nat Auto Topology Enabled switches
  //
  public static ArrayList getAutoTopoEnabledSwitches(ArrayList swLst) {
    ArrayList list = new ArrayList();

     for(int i=0;i<swLst.size();i++) {
      IvrZoneSwitch sw = (IvrZoneSwitch) swLst.get(i);
      if(sw.isAutoTopologyEnabled() &&
         list.contains(sw) == false) {
        list.add(sw);
      }
    }

    return list;
  }
  
  //
  // Get All IVR Enabled switches or all IVR capable (if !ivrEnabled) switches.
  //
  public static ArrayList getIvrSwitches(ArrayList swLst, boolean ivrEnabled) {
    // The result holds VersionPeer objects, not IvrZoneSwitch instances. When ivrEnabled is true,
    // switches with IVR enabled are selected; when it is false, IVR-capable switches are selected.
    ArrayList list = new ArrayList();
    
    for(int i=0;i<swLst.size();i++) {
      IvrZoneSwitch sw = (IvrZoneSwitch) swLst.get(i);
      
      if(sw.getVersionPeer().isMds() &&
         list.contains(sw) == false &&
         (((ivrEnabled && sw.isIvrEnabled()))
          ||(ivrEnabled == false && sw.isIvrCapable()))) {
        list.add(sw._switch);
      }
    }
    
    // Sorting relies on the natural ordering of VersionPeer.
    Collections.sort(list);
    return list;
  }

  //
  // Get the distinct, sorted IVR switch peers.
  //
  public static ArrayList getIvrPeers(ArrayList swLst, boolean ivrEnabled) {
    // Drops repeated peers using VersionPeer's equals, then sorts the result again.
    ArrayList sws = getIvrSwitches(swLst, ivrEnabled);
    ArrayList peers = new ArrayList();
    VersionPeer sw;
    
     for(int i=0;i<sws.size();i++) {
      sw = (VersionPeer) sws.get(i);
      if(peers.contains(sw) == false) {
        peers.add(sw);
      }
    }
    
    // sort peers
    Collections.sort(peers);
    return peers;
  }
  
  //
  // Update the IVR enabled state of the given switches.
  //
  public static void setSwitchIvrState(ArrayList sws, boolean state, ArrayList swInfoLst) {
    // Each element must be an SnmpPeer, because it is cast before the single-peer overload is
    // called.
    for(int i=0;i<sws.size();i++) {
      setSwitchIvrState((SnmpPeer)sws.get(i), state, swInfoLst);
    }
  }
  
  public static void setSwitchIvrState(SnmpPeer sws, boolean state, ArrayList swInfoLst) {
    IvrZoneSwitch zsw = findSwitchInfo(swInfoLst, sws);
    
    // A peer with no matching entry is silently ignored.
    if(zsw != null) {
      zsw._isIvrEnabled = state;
    }
  }
  
  /**
   * Linear scan that returns the first entry whose SnmpPeer compares equal (compareTo returns 0),
   * or null when none does.
   */
  public static IvrZoneSwitch findSwitchInfo(ArrayList swInfoLst, SnmpPeer sw) {
    for(int i=0;i<swInfoLst.size();i++) {
      IvrZoneSwitch zsw = (IvrZoneSwitch) swInfoLst.get(i);
      if(zsw._switch.getSwitchPeer().compareTo(sw) == 0) {
        return zsw;
      }
    }
    
    return null;
  }
  
  public VersionPeer getVersionPeer() { return _switch; }

   /**
    * Both arguments must be IvrZoneSwitch instances or the cast throws ClassCastException.
    */
   public int compare(Object o1, Object o2) {
    IvrZoneSwitch sw1 = (IvrZoneSwitch)o1;
    IvrZoneSwitch sw2 = (IvrZoneSwitch)o2;
    
    return sw1.getVersionPeer().getSwitchPeer().compare(sw1.getVersionPeer().getSwitchPeer(),
                                   sw2.getVersionPeer().getSwitchPeer());
  }
  
  public int compareTo(Object o) {
    return compare(this, o);
  }
  
}
