package com.cisco.dcbu.sm.server.discovery;

import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.jnm.SnmpLongList;
import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.SnmpCounter;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.dto.FcPortRNIDInfo;
import com.cisco.dcbu.sm.common.dto.VsanDomain;
import com.cisco.dcbu.sm.common.model.AbstractSwitchBase;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.HwInventoryComponent;
import com.cisco.dcbu.sm.common.model.PowerSupply;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.server.inventory.InventoryManager;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.IslImpl;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Discovers switch data (VSANs, FICON ports, hardware inventory) over SNMP.
 */
public class SnmpAdapter {
	static Logger _Log = LogManager.getLogger("fms.disc");
	static final SnmpOID[] _FiconPortVars;
	
	/**
	 * Column order, as read in discoverVsans: name, domain id, VSAN WWN, principal WWN, oper
	 * state, admin state, interop, MTU, load-balancing type, in-order delivery, latency, FSPF
	 * checksum.
	 */
	static final int[][] _VsanOids;

    static final int[][] _FcIfRNIDOids;
    
    static final int[] _VsanWwnOid;
    
    static final SnmpOID _FiconPortMaxVar;
    static final SnmpOID _FiconPortMapVar;
	
	/**
	 * Retrieves all VSANs out of a switch, skip certain kind of VSANs
	 */
    public static boolean discoverVsans(SwitchImpl sw) throws SnmpException {
    	SnmpPDU rspPdu = SnmpFetch.getBulk(sw.createPeer(), buildVbl(_VsanOids, 0), sw.getNumVsanConfigured());
    	VarBindList rspVbl = rspPdu.getVariables();
    	FabricImpl fabric = sw.getFabric();
    	
    	HashMap<Short, VsanImpl> vsansToQuery = new HashMap<Short, VsanImpl>();
    	// Seeded with every VSAN this switch reported last time. Keys still present after the
    	// response loop are treated as gone from the switch.
    	HashSet<VsanPK> oldVids = new HashSet<VsanPK>();
    	VsanDomain[]    domainIds = sw.getVsanDomains();
    	
        if (domainIds != null && domainIds.length > 0){
            for (int i=0; i < domainIds.length; i++)
                oldVids.add(domainIds[i]._vsanPK);
        }
    	
        VarBindList vwwnVbl = new VarBindList();
    	
        String inVsanStr = fabric.getIncludedVsanList();
        String exVsanStr = fabric.getExcludedVsanList();
        long[] inVsans = inVsanStr == null ? null : SnmpLongList.parse(inVsanStr);
        long[] exVsans = exVsanStr == null ? null : SnmpLongList.parse(exVsanStr);
        ArrayList<Integer> inVids = new ArrayList<Integer>();
        ArrayList<Integer> exVids = new ArrayList<Integer>();
        
    	for (int i=0; inVsans != null && i<inVsans.length; i++)
    	    inVids.add(new Integer((int)inVsans[i]));
    	for (int i=0; exVsans != null && i<exVsans.length; i++)
    	    exVids.add(new Integer((int)exVsans[i]));
    	
    	// The bulk response is walked one row at a time, with one varbind per column and
    	// _VsanOids.length varbinds per row. The offsets i+1 to i+11 below assume that stride. The
    	// VSAN id is taken from the last sub-identifier of the first column's OID.
    	for (int i=0; i<rspVbl.size(); i+=_VsanOids.length) {
    		SnmpVarBind vb = rspVbl.getVb(i);
    		short vid = (short)vb.getOid().getIndexFromEnd(0);

    		// check inclusion and exclusion list
    		if (  inVids.size() > 0 && (!inVids.contains(new Integer(vid))) )
    		    continue;
    		if ( exVids.size() > 0 && ( exVids.contains(new Integer(vid))) )
                    continue;
    		
    		// The oper state is read before the skip test so it can be logged for tossed rows.
    		byte operState = (byte) rspVbl.intValue(i+4);
    		byte[] vwwn = rspVbl.byteValue(i+2);
    		byte[] prinwwn = rspVbl.byteValue(i+3);
            SwitchVersion requiredVersion = new SwitchVersion("5.0(1a)");
            SwitchVersion thisVersion = new SwitchVersion(sw.getVersion());

    		// Skip VSANs with an empty principal WWN, VSAN 4094, and VSAN 4079 on version 5.0(1a) or later
    		if (GenUtil.isValueFilled(prinwwn, (byte) 0) || vid == 4094 ||
    			prinwwn.length!=8 /* skip WWN with bad length */
    			|| (vid == 4079 && !thisVersion.lessThan(requiredVersion))) {
    			if (_Log.isDebugEnabled()) {
        			_Log.debug(sw.getIpAddress() + " --- toss the isolated or suspended vsan with vid:" + vid + ", prinwwn=" + SnmpString.toHexString(prinwwn) + ", opState=" + operState);
    			}
    			continue;
    		}
    		
    		String vsanName = vb.getVar().toString();
    		
    		// Default a VSAN's name to VSANn if it is blank.
    		if (vsanName == null || vsanName.length() == 0){
    			vsanName = "VSAN" + vid;
    		}
    					
    		short domainId     = (short) rspVbl.intValue(i+1);
    		byte  adminState   = (byte)  rspVbl.intValue(i+5);
    		byte  interop      = (byte)  rspVbl.intValue(i+6);
    		int   mtu          = rspVbl.intValue(i+7);
    		byte  lbType       = (byte)  rspVbl.intValue(i+8);
    		boolean  ioDelivery= rspVbl.intValue(i+9) == 1;
    		int   latency      = rspVbl.intValue(i+10);
    		
    		// The key combines the VSAN id and the principal WWN. If the same id is seen under a
    		// different principal WWN, it gets a new key, and the old key is left in oldVids and
    		// dropped below.
    		VsanPK vkey        = new VsanPK(vid, new Wwn(prinwwn));
    		VsanImpl vsan      = fabric.createVsan(vkey, vsanName, adminState, operState, interop, mtu, lbType, ioDelivery, latency);
    		vsan.addSwitch(sw, domainId, new Wwn(vwwn));
    		
    		// Marks this VSAN as still present so the cleanup loop keeps it.
    		oldVids.remove(vkey);
    		
    		// only read VSAN WWN for VSANs with interop=4
    		if (interop == 4)
    		    vwwnVbl.add(_VsanWwnOid, vid);
    		
    		// The first switch to report a VSAN becomes its seed. Only the seed queues the VSAN
    		// for further discovery, so each VSAN is queued by one switch.
    		if (vsan.getSeed() == null)
    		    vsan.setSeed(sw);
    		if (vsan.getSeed() == sw)
                vsansToQuery.put(vid, vsan);
    		
    		vsan.syncLastScanTime();

                SnmpVar var = rspVbl.getVb(i+11).getVar();  // column 12 holds the FSPF checksum
                // Only a value of the SnmpUnsignedInt type updates the checksum. A true result
                // from the setter is logged as a changed checksum.
                if (var.getType()==66 && vsan.setFspfCheckSum(((SnmpUnsignedInt)var).getValue())) {
                    _Log.debug(sw.getIpAddress() + " -- VSAN " + vid + " FSPF checkSum differ");
                }
    	}
    	
    	// remove disappeared VSANs
    	for(VsanPK vpk : oldVids) {
            VsanImpl v = fabric.findVsan(vpk);
            if (v != null) {
                v.removeSwitch(sw);
                if (_Log.isDebugEnabled())
                    _Log.debug(sw.getIpAddress() + " -- VSAN " + vpk._id + "," + vpk._prinSwwn + " disappeared");
            }
        }
    	
    	// collect the VSAN WWN for VSANs with interop = 4
    	if (vwwnVbl.size() != 0) {
    		// All collected VSAN WWN OIDs go out in one request after the loop. A reply is skipped
    		// if it isn't a string or if no VsanDomain is found for its VSAN id.
    		SnmpPDU req = new SnmpPDU((byte) -96, vwwnVbl);
    		rspPdu = sw.createPeer().send(req);
    		rspVbl = rspPdu.getVariables();
    		
    		for( Iterator<SnmpVarBind> it = rspVbl.iterator(); it.hasNext(); ){
    			SnmpVarBind vb = it.next();
    			SnmpVar var = vb.getVar();
    			short vid = (short) vb.getOid().getIndexFromEnd(0);
    			VsanDomain vdk = sw.getVsanDomain(vid);
    			
    			if(var.getType()==4 && vdk != null){
    				Wwn vwwn = new Wwn(((SnmpString)var).getValue());
    				vdk.setVsanWwn(vwwn);
    			}
    		}
    	}
    	
        if (vsansToQuery.size() != 0) {
        	// While the fabric is being discovered, the work goes to the fabric worker; otherwise
        	// it goes straight to the discovery manager.
        	if (fabric.isDiscovering())
			    fabric.getWorker().startVsanWorker(sw, vsansToQuery);
			else
			    DiscoveryManager.getInstance().discoverVsans(vsansToQuery.values());
        }
    	
    	// This is reached only when no SnmpException was thrown, so a failed scan leaves flag 16
    	// set.
    	sw.resetDiscFlag(16);
    	return true;
    }
    
    /**
     * Reads the FICON address to port mapping when FICON is enabled and the switch
     * has a FICON VSAN; uses the port binding map on 3.0 and later and the older
     * bitmap objects otherwise.
     */
    public static boolean discoverFiconPorts(SwitchImpl sw) throws SnmpException {
    	// With FICON off, or with no FICON VSAN, the flag is cleared and any old port range is
    	// dropped.
    	if (!sw.isFeatureEnabled(AbstractSwitchBase.Feature.FICON.flag()) || !sw.hasFiconVsan()){
            sw.resetDiscFlag(128);
            sw.setFiconPortRange(null);
        	return false;	// ficon not enabled or does not even have a ficon VSAN
        }

      if (sw.isVersionGreaterThanEqual("3.0")){
          discoverFiconPorts30(sw);
      }else{
          discoverFiconPorts20(sw);
      }

      sw.resetDiscFlag(128);
      return discoverFiconPortRange(sw);
    }

    /**
     * Each 7-byte entry of the port binding map holds the unit type, the FICON
     * address and the ifIndex of the bound port.
     */
    public static void discoverFiconPorts30(SwitchImpl sw) throws SnmpException {
        VarBindList vbl = new VarBindList(1);
        SnmpPDU pdu = new SnmpPDU((byte) -96, new VarBindList(1));
        pdu.addNull(_FiconPortMaxVar);
        pdu = sw.createPeer().send(pdu);
        SnmpVar var = pdu.getVar(0);
        int max = 0;
        
        // The entry count may arrive as an SnmpCounter or an SnmpInt. Any other type leaves max at
        // 0, and the map is not read.
        if (var.getType() == 65) {
            max = (int)((SnmpCounter)var).getValue();
        } 
        else if (var.getType() == 2) {
            max = ((SnmpInt)var).getValue();
        }
        
        if (max == 0) {
            return;
        }
		        
        vbl.clear();
        vbl.add(new SnmpVarBind(_FiconPortMapVar));
        pdu = SnmpFetch.getBulk(sw.createPeer(), vbl, max);
        vbl = pdu.getVariables();	
        
        FabricImpl fabric = sw.getFabric();
        
        HashMap <Long, EndPortImpl> portByVif = new HashMap<Long, EndPortImpl>();
        
        int imax = vbl.size();
        
        for (int i = 0; i < imax; i++) {
        	byte[] bmap = vbl.byteValue(i);
        	// Rounds down to whole 7-byte entries, so a trailing partial entry is ignored. For
        	// example, 20 bytes give jmax 14, which is two entries.
        	int jmax = bmap.length / 7 * 7;
        	for (int j = 0; j < jmax; j += 7) {
        		// first byte of each entry is the unit type
        		int unitType = bmap[j] & 0xFF;
        		// Bytes j+2 to j+5 hold the ifIndex. An ifIndex of 0 marks an entry with no bound
        		// port.
        		int ifIndex = SnmpIntList.bytesToInt(bmap, j+2);
        		if (ifIndex != 0) {
        			FcPortBase fport = sw.findPort(ifIndex);
        			if (fport == null) {
        				_Log.warn(sw.getIpAddress() + " -- can not find ficon port " + ifIndex);
        				continue;
        			}
        			
        			// The FICON address is one unsigned byte, 0 to 255.
        			short ficonAddr = (short) (bmap[j+1] & 0xFF);
        			
        			fport.setFiconAddress(ficonAddr);
        			
        			// On end-port modes, every end port on the interface gets the address and is
        			// queued for the RNID query. On the ISL modes, only the ISL gets it.
        			if (fport.getIfOperMode() == 2 		|| 
        				fport.getIfOperMode() == 3 	|| 
        				fport.getIfOperMode() == 6 	|| 
        				fport.getIfOperMode() == 13 
        			) {
                                    List eps = fabric.findEndPortsBySwitchIfIndex(sw, ifIndex);
                                    if (eps != null) {
                                        for( Iterator it = eps.iterator(); it.hasNext(); ) {
                                            EndPortImpl ep = (EndPortImpl)it.next();
                                            ep.setFiconAddress(ficonAddr);
                                            // The key holds the VSAN in the upper 32 bits and the
                                            // ifIndex in the lower 32. For example, VSAN 10 with
                                            // ifIndex 4096 gives (10 << 32) + 4096.
                                            portByVif.put(((long)ep.getVsan() << 32) + ifIndex, ep);
                                        }
                                    }
        			} 
        			else if (fport.getIfOperMode() == 4 ||
        					 fport.getIfOperMode() == 12	
        			) {
        				IslImpl isl = fabric.findIsl(sw, ifIndex);
        				if (isl != null)
        					isl.setFiconAddress(ifIndex, ficonAddr);
        			}
        		}
        	}
        }
        
        if( portByVif.size()!=0 ){
        	discoverFiconRNIDInfo(sw, portByVif);
        }
        
        return;
    }
    
    
    public static void discoverFiconPorts20(SwitchImpl sw) throws SnmpException {
            
            SnmpPDU pdu = new SnmpPDU((byte) -96, new VarBindList(_FiconPortVars.length));
            for(int i=0; i<_FiconPortVars.length; i++)
                pdu.addNull(_FiconPortVars[i]);
            pdu = sw.createPeer().send(pdu);
            VarBindList vbl = pdu.getVariables();
            
            FabricImpl fabric = sw.getFabric();
            
            HashMap <Long, EndPortImpl> portByVif = new HashMap<Long, EndPortImpl>();
            
            for (int i = 0; i < vbl.size(); i++) {
                byte[] bmap = vbl.byteValue(i);
                // Rounds down to whole 6-byte entries. A zero first byte marks an unused entry.
                int max = bmap.length/6*6;
                for(int j=0; j<max; j+=6) {
                    if ((bmap[j] & 0xFF) != 0) {
                        // The ifIndex is stored low byte first in bytes 2..5 of the entry
                        int ifIndex = ((bmap[j+5] & 0xFF) << 24)
                                +     ((bmap[j+4] & 0xFF) << 16)
                                +     ((bmap[j+3] & 0xFF) << 8)
                                +     (bmap[j+2] & 0xFF);
                        if( ifIndex!=0 ){
                            short ficonAddr = (short) (bmap[j+1] & 0xFF);
                            FcPortBase fport = sw.findPort(ifIndex);
                            if (fport == null) {
                                _Log.warn(sw.getIpAddress() + " -- can not find ficon port " + ifIndex);
                                // Skips only this entry; the rest of the map is still processed.
                                continue;
                            }
                            fport.setFiconAddress(ficonAddr);
                            
                            if (fport.getIfOperMode() == 2      ||
                                fport.getIfOperMode() == 3     ||
                                fport.getIfOperMode() == 6     ||
                                fport.getIfOperMode() == 13
                            ) {
                                List eps = fabric.findEndPortsBySwitchIfIndex(sw, ifIndex);
                                if (eps != null) {
                                    for( Iterator it = eps.iterator(); it.hasNext(); ) {
                                        EndPortImpl ep = (EndPortImpl)it.next();
                                        ep.setFiconAddress(ficonAddr);
                                        portByVif.put(((long)ep.getVsan() << 32) + ifIndex, ep);
                                    }
                                }
                            } 
                            else if (fport.getIfOperMode() == 4 ||
                                     fport.getIfOperMode() == 12        
                            ) {
                                IslImpl isl = fabric.findIsl(sw, ifIndex);
                                if (isl != null)
                                    isl.setFiconAddress(ifIndex, ficonAddr);
                            }                   
                        }   
                    }
                }
            }
            
            if( portByVif.size()!=0 ){
            	discoverFiconRNIDInfo(sw, portByVif);
            }
            
            return;
        }

    public static void discoverFiconRNIDInfo(SwitchImpl sw, HashMap<Long, EndPortImpl> portByVif) throws SnmpException {
    	VarBindList vbl = new VarBindList(_FcIfRNIDOids.length*portByVif.size());
    	
    	for( Long l : portByVif.keySet() ){
            long vif = l.longValue();
            // The index is appended as ifIndex and then VSAN, so the response OID ends with the
            // VSAN. The key is rebuilt below from that order.
            int[] index = new int[]{(int)(vif & 0xffffffffl), (int)(vif >> 32)};
            for(int i=0; i<_FcIfRNIDOids.length; i++)
                vbl.add(_FcIfRNIDOids[i], index);
    	}
    	
    	SnmpPDU rspPdu = SnmpFetch.get(sw.createPeer(), vbl);
    	VarBindList rspVbl = rspPdu.getVariables();
    	// Each row reads offsets i to i+7, so the stride must equal _FcIfRNIDOids.length. Replies
    	// are assumed to come back in request order.
    	for(int i=0; i < rspVbl.size(); i += _FcIfRNIDOids.length) {
            SnmpOID   oid = rspVbl.getVb(i).getOid();
            long vif      = (((long)oid.getIndexFromEnd(0)) << 32) + oid.getIndexFromEnd(1);
            EndPortImpl ep = portByVif.get(vif);
            if( ep!=null ){
                ep.setFiconRNIDInfo(
                    new FcPortRNIDInfo(
                        (byte)   rspVbl.intValue(i), 
                        rspVbl.stringValue(i+1),
                        rspVbl.stringValue(i+2),
                        rspVbl.stringValue(i+3),
                        rspVbl.stringValue(i+4),
                        rspVbl.stringValue(i+5),
                        (byte)   rspVbl.intValue(i+6),
                        rspVbl.intValue(i+7)
                    )
                );
            }
    	}
    }
    
    /**
     * Checks whether entLastChangeTime or the active supervisor has changed, and records
     * the standby supervisor state.
     */
    public static boolean isHardwareInventoryChanged(SwitchImpl sw) throws SnmpException {
    	boolean changed = false;
    	VarBindList vbl = new VarBindList(_EntChgChkVars.length);
        for(int i=0; i<_EntChgChkVars.length; i++)
            vbl.add(new SnmpVarBind(_EntChgChkVars[i]));
            
        SnmpPDU pdu = new SnmpPDU((byte) -96, vbl);
        pdu = sw.createPeer().send(pdu);
        
        vbl = pdu.getVariables();
        // Var 0 is the change time and var 1 is the active supervisor index; either one differing
        // marks a change. The standby state in var 2 is recorded but never counts as a change.
        long chgTime = vbl.longValue(0);
        if (sw._entLastChangeTime != chgTime) {
            sw._entLastChangeTime = chgTime;
            changed = true;
        }
        // True from the setter counts as a change of the active supervisor.
        if( sw.setActiveSupPhysicalIndex(vbl.intValue(1)) )
            changed = true;
        sw.setStandbySupState(vbl.intValue(2));
            
        return changed;
    }
    
    /**
     * Reads the status of the known cards, power supplies and fans from the device
     * and updates the inventory.
     */
    public static void updateHardwareInventoryStatus(SwitchImpl sw) throws SnmpException {
    	InventoryManager im = InventoryManager.getInstance();
    	
    	// 10 is only an initial capacity; the list grows with the number of components.
    	VarBindList vbl = new VarBindList(10);
        for( Card card : im.findCards(sw.getSwitchPK()) ){
            int phyIndex = card.getPhysicalIndex();
            for(int i=0; i<_CiscoCardOids.length; i++)
            	vbl.add(_CiscoCardOids[i], phyIndex);
        }
        for( PowerSupply ps : im.findPowerSupplies(sw.getSwitchPK()) ){
            int phyIndex = ps.getPhysicalIndex();
            for(int i=0; i<_CiscoPowerOids.length; i++)
            	vbl.add(_CiscoPowerOids[i], phyIndex);
        }
        for( HwInventoryComponent fan : im.findFans(sw.getSwitchPK()) ){
            int phyIndex = fan.getPhysicalIndex();
            vbl.add(_CiscoFanOid, phyIndex);            
	}
        // With no known cards, power supplies or fans, no request is sent.
        if (vbl.size() == 0)
            return;

        SnmpPDU rspPdu = SnmpFetch.get(sw.createPeer(), vbl);
        vbl =  rspPdu.getVariables();
        // Rows are recognised by the prefix of their first OID, and each kind then consumes a
        // fixed number of following varbinds. A card uses eight and a power supply uses five, so
        // _CiscoCardOids and _CiscoPowerOids must keep that length and order. A varbind that
        // matches none of the prefixes advances by one.
        for( int i=0; i<vbl.size(); i++ ){
            SnmpOID oid = vbl.getVb(i).getOid();
            int phyIndex   = oid.getIndexFromEnd(0);
            if( oid.startsWith(_CiscoCardOids[0]) ){
            	int adminStatus      	= vbl.intValue(i);
            	// The oper status and its description come from the same varbind.
            	int operStatus          = vbl.intValue(++i);
            	String statusDescr      = vbl.enumValue(i);
            	String resetReason      = vbl.stringValue(++i);
            	long chgTime            = vbl.longValue(++i);
            	int powerAdminStatus    = vbl.intValue(++i);
                int powerOperStatus     = vbl.intValue(++i);
                int current             = vbl.intValue(++i);
            	im.updateCardStatus(sw.getSwitchPK(), phyIndex, adminStatus, operStatus, statusDescr, 
	                           resetReason, chgTime, powerAdminStatus, powerOperStatus, current);
            } 
            else if( oid.startsWith(_CiscoPowerOids[0]) ){
            	String statusDescr  = vbl.enumValue(i);
            	int mode            = vbl.intValue(++i);
            	int availCur        = vbl.intValue(++i);
            	int drawnCur        = vbl.intValue(++i);
            	String units        = vbl.stringValue(++i);
                im.updatePowerSupplyStatus(sw.getSwitchPK(), phyIndex, statusDescr, mode, availCur, drawnCur, units);
            }
            else if( oid.startsWith(_CiscoFanOid) ){
            	String statusDescr = vbl.enumValue(i);
                im.updateStatus(sw.getSwitchPK(), phyIndex, statusDescr);
            }
        }

    }

	static final int[][] _CiscoCardOids;

    static final int[][] _CiscoPowerOids;
     
    static final int[] _CiscoFanOid;
    
    static final SnmpOID[] _EntChgChkVars;
}
