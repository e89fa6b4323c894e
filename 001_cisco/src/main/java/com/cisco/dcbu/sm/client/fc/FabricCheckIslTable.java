/*
 * Checks that the two ports of each trunking ISL allow the same VSANs, and offers to add missing
 * ones on either side. filterSelIsllist first asks each link's first switch for the port's
 * operational mode and keeps only the links that report 12, the value the code treats as trunking.
 * The base class then fetches the allowed-VSAN data for both ports. checkDiscrepancy joins the 2K
 * and 4K strings of each port into one bitmap. It compares the two bitmaps and, for each side that
 * lacks VSANs, adds a resolvable entry that writes the union of both sides to that port. The
 * _filterInProgress flag decides whether handleCallBack feeds the filter or the base class's reply
 * table.
 */
package com.cisco.dcbu.sm.client.fc;

import com.cisco.dcbu.lib.jnm.SnmpBitmap;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.PortInterfaceUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class FabricCheckIslTable extends FabricCheckIslBase {
	/**
	 * Collects the trunking ISLs during filtering. filterSelIsllist waits on it and handleCallBack
	 * adds to it under its lock.
	 */
	Array _newSelList = new Array();
	/**
	 * Keyed by the first switch's peer, each value an Array of Isl objects in request order.
	 * handleCallBack pairs reply varbind i with element i.
	 */
	HashMap _peerToIsl = new HashMap();
	/**
	 * Set only while filterSelIsllist is waiting, so that oper-mode replies are not stored as VSAN
	 * data.
	 */
	boolean _filterInProgress;

	/**
	 * _toVsan holds VSANs set on the from port but not on the to port, and _fromVsan holds the
	 * reverse. Each is null when that side lacks nothing. The list strings are their readable
	 * forms, and _combinedVsanList is the bitwise union of both ports.
	 */
	class MissingAllowedVsan {
		String _toVsanList;
		String _fromVsanList;
		byte[] _toVsan;
		byte[] _fromVsan;
		byte[] _combinedVsanList;
	}

	protected void filterSelIsllist() throws SnmpException {
		_newSelList.clear();
		buildPeerIsl();
		// One oper-mode request goes to each first-switch peer.
		_numReqs = _peerToIsl.size();
		int[] oid = MibNode.get("fcIfOperMode").getOid();
		_filterInProgress = true;
		Iterator itr = _peerToIsl.entrySet().iterator();
		while(itr.hasNext()) {
			Map.Entry obEntry = (Map.Entry)itr.next();
			SnmpPeer obHmKey = (SnmpPeer)obEntry.getKey();
			Array indices = (Array)obEntry.getValue();
			VarBindList request = new VarBindList();
			int MAXIND = indices.size();
			for(int ind = 0;ind < MAXIND;ind++) {
				Isl indice = (Isl)indices.elementAt(ind);
				// Only the first switch's port is queried, so whether a link is kept depends on
				// the mode of that end alone.
				request.add(new SnmpVarBind(new SnmpOID(oid, getModIndex(indice.getIfIndex1()))));
			}
			new SnmpFetch().get(obHmKey, request, this);
		}//for peers
		// Waits at most 24000 ms on _newSelList. A link whose reply arrives later is left out of
		// this run.
		try {
			synchronized (_newSelList) {
				_newSelList.wait(24000);
			}
		} catch (Exception ex) {
			DefaultLogger._DefLogger.error("Wait broken");
		}
		_filterInProgress = false;
		// After this, _islLnks and _newSelList refer to the same Array object.
		_islLnks = _newSelList;
	}

	/**
	 * Uses the same tests as populatePeerIfIndex, that both switches are MDS and manageable and
	 * both peers are in _peers. It files the whole Isl under the first switch's peer only.
	 */
	protected HashMap buildPeerIsl() throws SnmpException {
		_peerToIsl.clear();
		int MAXL = _islLnks.size();
		for(int il = 0;il < MAXL;il++) {
			Isl lk = (Isl)_islLnks.elementAt(il);
			if (validateLink(lk)) {
				Switch swA = lk.getSwitch1();
				Switch swB = lk.getSwitch2();
				if (swA.isMDS() && swA.isManageable() && swB.isMDS() && swB.isManageable()) {
					//source and destination
					int[] fromIndex = new int[1], toIndex = new int[1];
					fromIndex[0] = lk.getIfIndex1();
					toIndex[0] = lk.getIfIndex2();
					SnmpPeer toPeer = swB.getPeer();
					SnmpPeer fromPeer = swA.getPeer();
					if (-1 != _peers.findEquals(toPeer) && -1 != _peers.findEquals(fromPeer)) {
						//handle from peer
						Object fromOb = _peerToIsl.get(fromPeer);
						if (null != fromOb) {
							Array fromLst = (Array)fromOb;
							int lfind = fromLst.find(fromIndex);
							if (-1 == lfind) {
								fromLst.addElement(lk);
							}
						} else {
							Array arLst = new Array();
							arLst.addElement(lk);
							_peerToIsl.put(fromPeer, arLst);
						}
					}
				}//do validation of link end
			}
		}//for each link source	
		return _peerToIsl;
	}

	protected void checkDiscrepancy(Array toData, int toIndex, 
		Array fromData, int fromIndex, SnmpPeer toPeer, SnmpPeer fromPeer) {
		// The ifIndexes are read back from the last OID sub-identifier of the matched varbinds.
		// They are turned into port names on the switches found by each peer's address.
		SnmpVarBind toVarBndDat = (SnmpVarBind)toData.elementAt(toIndex);
		int[] oid = toVarBndDat.getOid().getValue();
		long toIfIndex = oid[oid.length - 1];
		SnmpVarBind fromVarBndDat = (SnmpVarBind)fromData.elementAt(fromIndex);
		oid = fromVarBndDat.getOid().getValue();
		long fromIfIndex = oid[oid.length - 1];
		String toIfIndexName = "";
		String fromIfIndexName = "";
		int[] from2KOid = null;
		int[] from4KOid = null;
		int[] to2KOid = null;
		int[] to4KOid = null;		
		toIfIndexName = ClientController.findFabricSwitchByIpAddress(
			toPeer.getAddress()).ifIndexToName((int)toIfIndex);
		fromIfIndexName = ClientController.findFabricSwitchByIpAddress(
			fromPeer.getAddress()).ifIndexToName((int)fromIfIndex);
			
		SnmpString toVsn = null;
		SnmpString fromVsn = null;
		
		// The group is expected to hold the 2K allowed-VSAN string at the matched position and the
		// 4K string at the next one. So the attribute list must name them in that order.
		SnmpVarBind the2KData = (SnmpVarBind)toData.elementAt(toIndex);
		SnmpVarBind the4KData = (SnmpVarBind)toData.elementAt(toIndex + 1);
		to2KOid = the2KData.getOid().getValue();
		to4KOid = the4KData.getOid().getValue();
		SnmpString vsn2K = (SnmpString) the2KData.getVar();
		SnmpString vsn4K = (SnmpString) the4KData.getVar();
		// If the 2K and 4K strings cannot be combined, this link is dropped without any entry.
		try {
			toVsn = PortInterfaceUtil.getInstance(1).getVsan(vsn2K, vsn4K, true);
		} catch (Exception ex) {
			return;
		}
		the2KData = (SnmpVarBind)fromData.elementAt(fromIndex);
		the4KData = (SnmpVarBind)fromData.elementAt(fromIndex + 1);
		from2KOid = the2KData.getOid().getValue();
		from4KOid = the4KData.getOid().getValue();
		vsn2K = (SnmpString) the2KData.getVar();
		vsn4K = (SnmpString) the4KData.getVar();
		try {
			fromVsn = PortInterfaceUtil.getInstance(1).getVsan(vsn2K, vsn4K, true);
		} catch (Exception ex) {
			return;
		}
		if (null != toVsn && null != fromVsn) {
			// For example, with a to byte of 0110 and a from byte of 0011, the to port lacks 0001,
			// the from port lacks 0100 and the union is 0111.
			MissingAllowedVsan theMissingByte = getMissingVsan(toVsn.getValue(), fromVsn.getValue());
			if (null != theMissingByte._toVsan) {
				//To data
				Array toVarBnd = new Array();
				// The fix writes the union rather than only the missing VSANs, so the port keeps
				// the VSANs it already allows. The union is split back into the 2K and 4K strings
				// under the OIDs that were read.
				SnmpString vsan2K = PortInterfaceUtil.getInstance(1).get2KString(theMissingByte._combinedVsanList);
				SnmpString vsan4K = PortInterfaceUtil.getInstance(1).get4KString(theMissingByte._combinedVsanList);
				toVarBnd.addElement(new SnmpVarBind(new SnmpOID(to2KOid), vsan2K));
				toVarBnd.addElement(new SnmpVarBind(new SnmpOID(to4KOid), vsan4K));
				String info = "ISL " +  toIfIndexName + "-" + fromPeer + ":" + fromIfIndexName + 
					" missing VSAN " + theMissingByte._toVsanList;
				Array msg = new Array();
				msg.addElement(toPeer + ": adding VSANs " + theMissingByte._toVsanList);
				msg.addElement("  to ISL port " + toIfIndexName);
				// The entry is filed under the peer whose port needs the change, and that peer's
				// ResolveData carries the SET varbinds.
				addData(toPeer, true, _attrName, info, new ResolveData(toVarBnd, _rndr, msg));
			}
			if (null != theMissingByte._fromVsan) {
				//From data
				Array fromVarBnd = new Array();
				SnmpString vsan2K = PortInterfaceUtil.getInstance(1).get2KString(theMissingByte._combinedVsanList);
				SnmpString vsan4K = PortInterfaceUtil.getInstance(1).get4KString(theMissingByte._combinedVsanList);
				fromVarBnd.addElement(new SnmpVarBind(new SnmpOID(from2KOid), vsan2K));
				fromVarBnd.addElement(new SnmpVarBind(new SnmpOID(from4KOid), vsan4K));
				String info = "ISL " +  fromIfIndexName + "-" + toPeer + ":" + toIfIndexName + 
					" missing VSAN " + theMissingByte._fromVsanList;
				Array msg = new Array();
				msg.addElement(fromPeer + ": adding VSANs " + theMissingByte._fromVsanList);
				msg.addElement("  to ISL port " + fromIfIndexName);
				addData(fromPeer, true, _attrName, info, new ResolveData(fromVarBnd, _rndr, msg));
			}
		}//if not nulls
	}

	/**
	 * Returns null when the two bitmaps differ in length; otherwise it compares them byte by byte.
	 */
	protected MissingAllowedVsan getMissingVsan(byte[] toVsan, byte[] fromVsan) {
		//both data must be of equal size
		if (toVsan.length != fromVsan.length) {
			return null;
		}
		MissingAllowedVsan missVsan = new MissingAllowedVsan();
		int vsanbase = 1;
		byte[] commonMissingVsan = new byte[toVsan.length];
		byte[] toMissingVsan = null, fromMissingVsan = null;
		for(int ns = 0,NSMAX = toVsan.length;ns < NSMAX;ns++) {
			// This is the intersection of the two bitmaps, the VSANs allowed on both ports. XOR
			// with it leaves only the bits that one side has and the other lacks.
			commonMissingVsan[ns] = (byte)(toVsan[ns] & fromVsan[ns]); 
			// Bits in toVsan but not in fromVsan are VSANs the from port is missing, so they go
			// into fromMissingVsan.
			byte tobt = (byte)(toVsan[ns] ^ commonMissingVsan[ns]);
			if (0 != tobt) {
				if (null == fromMissingVsan) {
					fromMissingVsan = new byte[toVsan.length];
				}
				fromMissingVsan[ns] = tobt;
			}
			byte fmbt = (byte)(fromVsan[ns] ^ commonMissingVsan[ns]);
			if (0 != fmbt) {
				if (null == toMissingVsan) {
					toMissingVsan = new byte[toVsan.length];
				}
				toMissingVsan[ns] = fmbt;
			}
			vsanbase += 8;
		}
		missVsan._fromVsan = fromMissingVsan;
		missVsan._toVsan = toMissingVsan;
		if (null != fromMissingVsan) {
			missVsan._fromVsanList = SnmpBitmap.toString(fromMissingVsan);
		}
		if (null != toMissingVsan) {
			missVsan._toVsanList = SnmpBitmap.toString(toMissingVsan);
		}
		missVsan._combinedVsanList = new byte[toVsan.length];
		
		for(int ns = 0,NSMAX = toVsan.length;ns < NSMAX;ns++) {
			missVsan._combinedVsanList[ns] = (byte)(toVsan[ns] | fromVsan[ns]); 
		}		
		return missVsan;
	}

	public boolean validateLink(Isl lk) {
		return super.validateLink(lk);
	}

	/**
	 * While filtering, each varbind is an SnmpInt oper mode paired by position with the peer's Isl
	 * list. Outside filtering, the reply goes to the base class as VSAN data.
	 */
	void handleCallBack(SnmpPeer peer, SnmpPDU pdu) {
		if (!_filterInProgress) {
			super.handleCallBack(peer, pdu);
		} else {
			Array islAr = (Array)_peerToIsl.get(peer);
			VarBindList varAr = pdu.getVariables();
			for(int i = 0, maxi = islAr.size();i < maxi;i++) {
				SnmpInt ifOperMode = (SnmpInt)varAr.getVb(i).getVar();
				// Per the existing comment, mode 12 means trunking, and only those links stay in
				// _newSelList.
				if (ifOperMode.getValue() == 12) {
					//trunking
					synchronized (_newSelList) {
						_newSelList.addElement(islAr.elementAt(i));
					}
				}//if trunking mode
			}//for each variable
		}
	}
}
