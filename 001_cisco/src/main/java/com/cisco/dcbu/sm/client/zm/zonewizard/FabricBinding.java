/*
 * Builds SNMP fabric-binding configuration for IVR switches: for each switch it works out which
 * WWN and domain ID pairs each VSAN must accept, reads the switch's current fabric-binding table,
 * and turns the missing pairs into row-creating varbinds.
 * buildFabricBindingActVsanListAndCreateConfigEntries drives the work. It groups the selected end
 * ports' VSANs by switch and adds local and virtual-switch entries, then calls getFabricBindingDB
 * and buildFabricBindingVBL for each switch. getVirtualSwitchWWN derives the virtual-switch WWNs,
 * and FabricBindingEntry.getSwitchAndVsanID decodes them back for log and error text. The result
 * maps each switch to the varbinds to set on it, and the VSANs to activate come back through a
 * list the caller supplies.
 */
package com.cisco.dcbu.sm.client.zm.zonewizard;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.zm.common.IvrEndPort;
import com.cisco.dcbu.sm.client.zm.common.SmZoneUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class FabricBinding {
  /**
   * Column OIDs of the fabric-binding table; getFabricBindingDB reads the last three OID
   * components of each row as type, VSAN and index.
   */
  final static int[] SWITCH_WWN_OID        = MibNode.get("cpsmFabricBindSwitchWwn").getOid();
  final static int[] SWITCH_DID            = MibNode.get("cpsmFabricBindDomIdRev1").getOid();
  final static int[] SWITCH_FB_ROW_STATUS  = MibNode.get("cpsmFabricBindRowStatus").getOid();
  
  
  /**
   * Gets the fabric Binding database entries for the Switch.
   */
  public ArrayList getFabricBindingDB(Switch sw) throws SnmpException {
    // One getBulk over two columns; the loop below reads the response in pairs, so it relies on
    // each WWN varbind being followed by the domain ID of the same row.
    VarBindList vbLst = new VarBindList();
    vbLst.add(SWITCH_WWN_OID);
    vbLst.add(SWITCH_DID);
    
    SnmpPeer thePeer = SmZoneUtil.getSwitchPeer(sw);
    VarBindList response = SnmpFetch.getBulk(thePeer, vbLst).getVariables();
    ArrayList fbList = new ArrayList();
    for (int k = 0; k < response.size(); k+= 2) {
      FabricBindingEntry ent = new FabricBindingEntry();
      int[] oid = response.getVb(k).getOid().getValue();
      // The row index is taken from the end of the OID, so the length of the column prefix does
      // not matter.
      ent.index = oid[oid.length-1];
      ent.vsanId = oid[oid.length-2];
      ent.type = oid[oid.length-3];
      ent.wwn = response.byteValue(k);
      ent.domainId = response.intValue(k+1);
      fbList.add(ent);
    }
    return fbList;
  }

  /**
   *  Get the switch WWN for Virtual Switch for a particular VSAN. 
   *  Modify the first 12 bits to represent the VSAN 
   *  and add one to the last byte.
   */
  public static Object[] getVirtualSwitchWWN(Switch sw, int vsan) {
    // The WWN bytes go into a new array so that the writes below do not touch the array returned
    // by the switch's Wwn.
    byte[] wwn = sw.getWwn().getValue();
    byte[] vsanWWN = new byte[wwn.length];
    System.arraycopy(wwn, 0, vsanWWN, 0, wwn.length);
    // Byte 1 takes the low 8 bits of the VSAN and the low nibble of byte 0 is ORed with bits 8 to
    // 11, so VSANs up to 4095 fit; e.g. VSAN 3000 (0xBB8) on a WWN starting 0x20,0x00 gives
    // 0x2B,0xB8, and a last byte of 0x42 becomes 0x43.
    vsanWWN[1] =  (byte)vsan;
    vsanWWN[0] |= ((vsan>>8)&0xF);
    vsanWWN[vsanWWN.length-1]+=1;
    // Returned as {VSAN, virtual WWN, switch}; the callers here use only element 1.
    return new Object[] {new Integer(vsan),vsanWWN, sw} ;
  }

  /**
   *  Logs the WWN used by the Virtual Switch
   */
  void getVirtualSwitchWWN(byte[] wwn, int vsanId) {
    ArrayList swWWNFb = new ArrayList();
    // Same encoding as the static overload, but the result is only written to the debug log; main
    // calls it.
    byte[] vsanWWN = new byte[wwn.length];
    System.arraycopy(wwn,0,vsanWWN,0,wwn.length);
    vsanWWN[1] = (byte)vsanId;
    vsanWWN[0] |= ((vsanId>>8)&0xF);
    vsanWWN[vsanWWN.length-1] ++;
    DefaultLogger._DefLogger.debug("Virtual Switch WWN:"+SnmpString.toHexString(vsanWWN));
  }
  
  /**
   * Builds the Fabric Binding VBL, by comparing the existing Fabric Binding 
   * database with the requested FB list
   * It will detect if any config exists for the WWN + vsaN, and will 
   * fail if the existing domain ID is different from the configured
   */
  public static VarBindList buildFabricBindingVBL(ArrayList fbList, ArrayList existingEntries, StringBuffer switchConfiguration) throws SnmpException {
    // Each fbList element is {WWN bytes, switch, int[]{kind, source VSAN, destination VSAN, domain
    // ID}}. existingEntries must be sorted by VSAN and then by index, because the scan stops at
    // the first larger VSAN, and fbList must keep the entries for one destination VSAN together,
    // because offset is reset whenever the destination changes.
    StringBuffer buf = new StringBuffer();
    VarBindList vbLst = new VarBindList();
    int index  = 0;
    // offset counts the rows already planned in this call for the current destination VSAN, so
    // that later entries are pushed past indices that were just claimed.
    int offset = 0;
    int destinationVsanPrev = 0;
    for (int k = 0; k < fbList.size(); k++) {
      Object[] ob = (Object[])fbList.get(k);
      int[] data = (int[])ob[2];
      int destinationV = data[2];
      if (destinationVsanPrev != destinationV) {
	offset = 0;
	destinationVsanPrev = destinationV;
      }
      byte[] wwn = (byte[])ob[0];
      short did = (short)data[3];
      boolean entryExists = false;
      boolean holeFound = false;
      // index starts at 1 and advances over the existing rows of the destination VSAN until a gap
      // wider than offset appears; e.g. existing indices 1,2,5 with offset 0 stop at 2, which
      // gives new row 3, and the next entry, with offset 1, stops at 2 again and gets 2+1+1=4.
      index = 1;
      for (int i = 0; i < existingEntries.size(); i++) {
        FabricBindingEntry ent = (FabricBindingEntry)existingEntries.get(i);
	// The decoded switch and VSAN are used only in the messages below.
	Object[] obSwVsan = ent.getSwitchAndVsanID();
	if (ent.vsanId== destinationV) {
	  // A WWN already bound on the destination VSAN is not added again; a matching domain ID lets
	  // it pass, while a different one aborts the whole build with an SnmpException.
	  if (SnmpString.equals(ent.wwn , wwn)) {
	    DefaultLogger._DefLogger.debug("Skipping, as Entry exists on Vsan "+ent.vsanId+" for"+ (obSwVsan[1]!=null? " virtual ": " ") +"Switch "+obSwVsan[0]+(obSwVsan[1]!=null ? "(Vsan "+obSwVsan[1]+")": "") );
	    entryExists = true;
	    if (ent.domainId != did) {
	      DefaultLogger._DefLogger.debug("Conflict, as Entry exists on Vsan "+ent.vsanId+" for " + (obSwVsan[1]!=null ? "virtual":"")+" Switch"+obSwVsan[0]+(obSwVsan[1]!=null ? "(Vsan "+obSwVsan[1]+")": "")
	      + " with configured domain ID:"+ent.domainId +" New domainID:" +did);
	      throw new SnmpException("Conflict, as Entry exists on Vsan "+ent.vsanId+" for "+ (obSwVsan[1]!=null ? "virtual" : "")+" Switch"+obSwVsan[0]+(obSwVsan[1]!=null ? "(Vsan "+obSwVsan[1]+")": "")
	      + " with configured domain ID:"+ent.domainId +" Switch domainID:" +did +"\nPlease resolve the conflict & restart the wizard.");
	      
	    }
	    break;
	  } else if (!holeFound) {
	    if ( ent.index-index-offset>1) {
	      holeFound = true;
	    }
	    else  {
	      index = ent.index;
	    }
	    
	  }
	}
	else if (ent.vsanId > destinationV) {
	  // Rows of later VSANs end the scan, which relies on the sort order.
	  break;
	}
	
	else if (ent.vsanId < destinationV) {
	  //NOP
	}
      }
      if (!entryExists) {
	index = index+1+offset;
	offset++;
        int[] snmpIndex = new int[]{1,destinationV,index};
        // RowStatus 4 is createAndGo, so each new row is created and activated in the same set as
        // its WWN and domain ID columns; the first index component is always 1 here.
        vbLst.add(SWITCH_FB_ROW_STATUS, snmpIndex, new SnmpInt(4));
        vbLst.add(SWITCH_WWN_OID, snmpIndex, new SnmpString(wwn));
        vbLst.add(SWITCH_DID, snmpIndex, new SnmpInt(did));
	buf.append("  Configure WWN:"+SnmpString.toHexString(wwn) +"  Domain ID:"+did+" on VSAN:"+destinationV+"\n");
      }
    }
    // The caller's summary gets "No Changes" when no row was added for this switch.
    if (buf.length() == 0) {
      switchConfiguration.append("No Changes\n");
    } else {
      switchConfiguration.append(buf);
    }
    return vbLst;
  }
  
  /**
   * One row read from a switch's fabric-binding table. The class is non-static, so an instance
   * needs an enclosing FabricBinding, which is why the static builder creates one before it reads
   * any table.
   */
  class FabricBindingEntry {
    int type;
    int vsanId;
    int index;
    byte[] wwn;
    int domainId;
    
    /**
     * Linear search that returns the first entry with the given VSAN and WWN, or null when none
     * matches.
     */
    FabricBindingEntry findFabricBinding(ArrayList bindings, byte[] swWWN, int vsanId) {
      for (int i = 0; i < bindings.size(); i++) {
        FabricBindingEntry ent = (FabricBindingEntry)bindings.get(i);
        if (ent.vsanId == vsanId) {
          if (SnmpString.equals(ent.wwn , swWWN)) {
            return ent;
          }
        }
      }
      return null;
    }
    
    Object[] getSwitchAndVsanID() {
       byte[] swWWN = new byte[wwn.length];
       System.arraycopy(wwn,0,swWWN,0,wwn.length);
       // Decode the VSAN as encoded by getVirtualSwitchWWN
       int vsanIndex = ((swWWN[0]&0XF)<<8|(swWWN[1]&0XFF));
       // A non-zero value in those bits marks a virtual-switch WWN, and the encoding is undone by
       // clearing them and decrementing the last byte, so 0x2B,0xB8,...,0x43 yields VSAN 3000 and
       // 0x20,0x00,...,0x42. Any WWN with a non-zero byte 1 or a non-zero low nibble in byte 0 is
       // treated this way.
       if (vsanIndex > 0) {
        swWWN[1] = 0;
        swWWN[0] = (byte)(swWWN[0]&0XF0);
        swWWN[swWWN.length-1]--;
       }
       // Element 1 of the result is the decoded VSAN, or null for a local switch entry.
       Switch sw =  ClientController.getInstance().findFabricSwitchByWwn(new Wwn(swWWN));
       return new Object[] {sw, (vsanIndex>0? new Integer(vsanIndex) : null)};
    }
    
  }
  
  /**
   * Returns up to number row indices to use for vsanid, scanning bindings in table order; slots
   * that are not filled stay 0, so the result is all zeros when bindings has nothing at or after
   * that VSAN. With rows 1 and 2 on VSAN 10 followed by a row of VSAN 20, vsanid 10 and number 1
   * give {3}.
   */
  public static int[] getEmptyIndices(ArrayList bindings, int vsanid, int number) {
    int indicelist[] = new int[number];
    int index  = 0;
    int indices = 0;
    for (int i = 0; i < bindings.size(); i++) {
        FabricBindingEntry ent = (FabricBindingEntry)bindings.get(i);
        if (ent.vsanId>=vsanid) {
	  if (ent.vsanId>vsanid) {
	    index++;
	    indicelist[indices++]=index;
	  }
	  else if (ent.index-index >1) {
	    index = index+1;
	    indicelist[indices++]=index;
	  }
	  else {
	    index = ent.index;
	  }
	  if (indices>= number) {
	    break;
	  }
	}
    }
    return indicelist;
  }
  
  /**
   * vsanListForFBActivation is cleared and then refilled with each distinct VSAN of the selected
   * ports, as Short, with the transit VSAN added last. info collects a readable plan. The returned
   * map holds one VarBindList for each switch, keyed by its Switch. An SnmpException from any
   * table read or conflict ends the call without a map.
   */
  public static HashMap buildFabricBindingActVsanListAndCreateConfigEntries(Integer transitVsan, Array selected, ArrayList transitSwitches, ArrayList vsanListForFBActivation, StringBuffer info) throws SnmpException {
    HashMap swVsanMap = new HashMap();
    vsanListForFBActivation.clear();
    ArrayList tSwitches = new ArrayList();
    // tSwitches starts with the transit switches and gains each switch of a selected port that it
    // does not already hold.
    tSwitches.addAll(transitSwitches);
    // A transit switch holds no VSANs until a selected port of its own adds them below.
    for (int t = 0; t < transitSwitches.size(); t++) {
      swVsanMap.put(transitSwitches.get(t), new ArrayList());
    }
    // Get the Switches and VSANs of the selected end ports
    for (int k = 0; k < selected.size(); k++) {
      IvrEndPort epIvr = (IvrEndPort)selected.elementAt(k);
      EndPort prt = epIvr.getEndPort();
      Switch sw =  prt.getSwitch();
      // VSANs are kept as Short, so contains compares Short values.
      Short vsanInt  =  new Short((short)epIvr.getIvrVsan());
      
      if (!vsanListForFBActivation.contains(vsanInt)) {
        vsanListForFBActivation.add(vsanInt);
      }
      ArrayList vsanList = (ArrayList)swVsanMap.get(sw);
      if (vsanList == null) {
        vsanList = new ArrayList();
      }
      if (!vsanList.contains(vsanInt)) {
        vsanList.add(vsanInt);
      }
      swVsanMap.put(sw, vsanList);
      if (!tSwitches.contains(sw)) {
        tSwitches.add(sw);
      }
    }
    ArrayList tws = new ArrayList();
    info.append("Fabric Binding:\n");
    // transitVsan must be non-null, since it is unboxed here.
    int tVsan = transitVsan;
    info.append("Configuration for all switches for Transit Vsans \n");
    // For Configuration on First Phase of FB on all switches(including transit switches)
    for (int i = 0; i < tSwitches.size(); i++) {
      Switch sww = (Switch)tSwitches.get(i);
      int did = sww.getDomainId(transitVsan);
      
      // Each switch is bound on the transit VSAN with its own WWN and its domain ID in that VSAN;
      // tws is later appended to every switch's list, so every switch receives all of these
      // entries.
      tws.add(new Object[] {sww.getWwn().getValue(), sww, new int[] {0,tVsan,tVsan,did}});
      info.append( "  Local Switch:"+sww+" WWN:"+sww.getWwn()+" \n   Domain ID:"+did+ " For Vsan:"+tVsan+"\n" ) ;
      DefaultLogger._DefLogger.debug( "  Local Switch:"+sww+" WWN:"+sww.getWwn()+" \n   Domain ID:"+did+ " For Vsan:"+tVsan+"\n" ) ;
    }
    // For Configuration on First Phase of FB on all switches(including transit switches)
    // Configure the Virtual Switches
    FabricBinding fb = new FabricBinding();
    info.append("Configuration for all switches for Transit Vsans Virtual Switches\n");
    for (int i = 0; i < tSwitches.size(); i++) {
      Switch sww = (Switch)tSwitches.get(i);
      ArrayList swVsans = (ArrayList)swVsanMap.get(sww);
      for (int swv = 0; swv < swVsans.size(); swv++) {
        short swVsan = ((Short)swVsans.get(swv)).shortValue();
        // Each non-transit VSAN of a switch adds a kind-1 virtual switch on the transit VSAN,
        // whose WWN encodes that VSAN and whose domain ID is the switch's ID in that VSAN.
        if (swVsan != tVsan) { // This is already being done above
	  Object[] virSws = getVirtualSwitchWWN(sww, swVsan);
	  //Configure the Virtual Switch on the Transit Vsan
          int did = sww.getDomainId(swVsan);
	  tws.add(new Object[] {(byte []) virSws[1], sww, new int[] {1,swVsan,tVsan,did}});
	  info.append( "  Virtual Switch:"+sww+" WWN:"+SnmpString.toHexString((byte[])virSws[1])+" Domain ID:"+did+"\n   on VSAN " +swVsan+ " Configured on Vsan:"+tVsan+"\n");
	  DefaultLogger._DefLogger.debug( "  Virtual Switch:"+sww+" WWN:"+SnmpString.toHexString((byte[])virSws[1])+" Domain ID:"+did+"\n   on VSAN " +swVsan+ " Configured on Vsan:"+tVsan+"\n");
	}
      }
    }
    // End of Configuration for First Phase on all switches
    HashMap swVarBindMap = new HashMap();
    StringBuffer switchConfiguration = new StringBuffer("\nFabric Binding Configuration that will be set on Switch:\n");
    // Iterate over all switches
    for (int i = 0; i < tSwitches.size(); i++) {
      Switch sww = (Switch)tSwitches.get(i);
      info.append("Configuration for switch "+sww+"\n");
      DefaultLogger._DefLogger.debug("Configuration for switch "+sww+"\n");
      ArrayList swVsans = (ArrayList)swVsanMap.get(sww);
      // Local Switch's fabric bindings for all VSANs 
      ArrayList swWWNFb = new ArrayList();
      // For each non-transit VSAN of this switch, add the local switch and the virtual switches of the other VSANs
      for (int swv = 0; swv < swVsans.size(); swv++) {
        short swVsan = ((Short)swVsans.get(swv)).shortValue();
        // For each non-transit VSAN, the switch binds itself and then the virtual switches for
        // every switch's other VSANs, so these entries all share destination swVsan and stay
        // grouped as buildFabricBindingVBL needs.
        if (swVsan != tVsan) {
	  int selfDid = sww.getDomainId(swVsan);
	  swWWNFb.add(new Object[] {sww.getWwn().getValue(), sww, new int[] {0,swVsan,swVsan,selfDid}});
	  info.append("  Local Switch:"+sww+" WWN:"+sww.getWwn()+"\n   Domain ID:"+selfDid+" For Vsan:"+swVsan+"\n");
	  DefaultLogger._DefLogger.debug("  Local Switch:"+sww+" WWN:"+sww.getWwn()+"\n   Domain ID:"+selfDid+" For Vsan:"+swVsan+"\n");
	  for (int t = 0; t < tSwitches.size(); t++) {
	    Switch tsw = (Switch)tSwitches.get(t);
	    ArrayList vVs = (ArrayList)swVsanMap.get(tsw);
	    for (int vv = 0; vv < vVs.size(); vv++) {
	      short vT = ((Short)vVs.get(vv)).shortValue();
	      if (vT != swVsan) {
		Object[] virSws = getVirtualSwitchWWN(tsw, vT);
		int tDid = tsw.getDomainId(vT);
		swWWNFb.add(new Object[] {(byte []) virSws[1], tsw, new int[] {0,vT,swVsan,tDid}});
  		info.append("  Virtual Switch:"+tsw+" WWN:"+SnmpString.toHexString((byte[])virSws[1])+" Domain ID:"+tDid+"\n   on VSAN " +vT+ " Configured on Vsan:"+swVsan+"\n");
		 DefaultLogger._DefLogger.debug("  Virtual Switch:"+tsw+" WWN:"+SnmpString.toHexString((byte[])virSws[1])+" Domain ID:"+tDid+"\n   on VSAN " +vT+ " Configured on Vsan:"+swVsan+"\n");
	      }
	    }
	  }
	}
      }
      // Include the Transit VSAN FB configuration
      swWWNFb.addAll(tws);
      // The live table is read for each switch just before the comparison, so rows already present
      // are skipped and new indices avoid them.
      ArrayList fbDb = fb.getFabricBindingDB(sww);
      switchConfiguration.append("Switch:"+sww+"\n");
      VarBindList vbl = FabricBinding.buildFabricBindingVBL(swWWNFb, fbDb, switchConfiguration) ;
      swVarBindMap.put(sww, vbl);
    }
    // The transit VSAN is always in the activation list, added after the port VSANs if it is not
    // already there.
    if (!vsanListForFBActivation.contains(new Short((short)transitVsan.intValue()))) {
       vsanListForFBActivation.add(new Short((short)transitVsan.intValue()));
    }
    
    info.append(switchConfiguration);
    return swVarBindMap;
  }
  
  /**
   * Runs the logging overload on a sample WWN with VSAN 3000.
   */
  public static void main(String args[]) {
    new FabricBinding().getVirtualSwitchWWN(new byte[]{0x20,0x00,0x00,0x05,0x30,0x01,0x22,0x42}, 3000);
  }
}
