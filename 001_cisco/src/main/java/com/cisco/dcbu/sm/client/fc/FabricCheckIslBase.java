/*
 * Finds ISLs whose two ends disagree, using SNMP data read from both switches of each link. doIt
 * collects the ISLs of every fabric and lets a subclass narrow them with filterSelIsllist. It then
 * maps each queried peer to the ifIndexes it must report, sends one asynchronous fetch per peer
 * and waits for replies, which handleCallBack stores per peer. populateDiscrepancyTable finds each
 * link's reply group on both ends and passes the pair to the subclass's checkDiscrepancy.
 */
package com.cisco.dcbu.sm.client.fc;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Node;

abstract class FabricCheckIslBase extends FabricCheckTable {
	/**
	 * Reply varbinds keyed by SnmpPeer. handleCallBack fills it and populateDiscrepancyTable reads
	 * it, so it holds whatever replies have arrived by the time the wait in doIt ends.
	 */
	HashMap _peerToSnmpInfo = new HashMap();
	/**
	 * Keyed by SnmpPeer, each value an Array of one-element int[] ifIndexes that getData turns
	 * into request varbinds.
	 */
	HashMap _peerToIfIndexLst = new HashMap();
	Array _islLnks = new Array();
	/**
	 * When true, doIt goes on to getData and the comparison even when there are no ISLs or no
	 * peers to query.
	 */
	boolean _ignoreIsls;

	protected void doIt(SnmpPeer peer, Array peers, String category, CheckData chkAttrs,
		Array data, String rowAddRm, Node rtNd) throws SnmpException {
		String[] attrs = chkAttrs._attrs;
		_data = data;
		_attrName = category;
		_rndr = chkAttrs._rndr;
		// The caller's peer list is copied so that appending this peer below leaves the caller's
		// Array unchanged.
		Array localPeers = new Array();
		int maxPeers = peers.size();
		for(int i = 0;i < maxPeers;i++) {
			localPeers.addElement(peers.elementAt(i));
		}
		_peers = localPeers;
		_peers.addElement(peer);
		_enums = new MibEnum[attrs.length][];
		// ISLs are gathered from every fabric of the San singleton, not only the fabric of the
		// peer being checked.
		Fabric[] allFa = San.getInstance().getFabrics();
		int maxi = allFa.length;
		for(int i = 0;i < maxi;i++) {
			Fabric f = allFa[i];
			Isl[] fisl = f.getIsls();
			int maxj = fisl.length;
			for(int j = 0;j < maxj;j++) {
				_islLnks.addElement(fisl[j]);
			}
		}
		filterSelIsllist();
		_peerToSnmpInfo.clear();
		_peerToIfIndexLst.clear();
		// With no ISLs and _ignoreIsls unset there is nothing to compare, so no SNMP request is
		// sent.
		if (!_ignoreIsls && (null == _islLnks || _islLnks.size() == 0)) {
			return; //no isls
		}
		populatePeerIfIndex();
		// One request goes to each peer key, so _numReqs is the peer count, not the link count.
		_numReqs = _peerToIfIndexLst.size();
		if (_ignoreIsls || _numReqs > 0) {
			getData(attrs);
			// This blocks on the _data monitor for at most 24000 ms so the asynchronous replies
			// can reach handleCallBack. Links whose replies are not in _peerToSnmpInfo when it
			// returns are skipped by the comparison.
			if (waitAllowed()) {
				try {
					synchronized (_data) {
						_data.wait(24000);
					}
				} catch (Exception ex) {
					DefaultLogger._DefLogger.error("Wait broken");
				}
			}
			populateDiscrepancyTable(_islLnks);
		}
	}

	/**
	 * Hook for subclasses to replace _islLnks before any request is built; it does nothing here.
	 */
	protected void filterSelIsllist() throws SnmpException {

	}

	/**
	 * Subclasses return false to skip the wait on _data.
	 */
	protected boolean waitAllowed() {
		return true;
	}

	protected void populatePeerIfIndex() throws SnmpException {
		int MAXL = _islLnks.size();
		for(int il = 0;il < MAXL;il++) {
			Isl lk = (Isl)_islLnks.elementAt(il);
			if (validateLink(lk)) {
				Switch swA = lk.getSwitch1();
				Switch swB = lk.getSwitch2();
				// Only links whose two switches are both MDS and manageable are queried, and only
				// when both switch peers are in _peers. populateDiscrepancyTable applies the same
				// switch test, so skipped links are never compared.
				if (swA.isMDS() && swA.isManageable() && swB.isMDS() && swB.isManageable()) {
					int[] fromIndex = new int[1], toIndex = new int[1];
					fromIndex[0] = lk.getIfIndex1();
					toIndex[0] = lk.getIfIndex2();
					SnmpPeer toPeer = swB.getPeer();
					SnmpPeer fromPeer = swA.getPeer();
					if (-1 != _peers.findEquals(toPeer) && -1 != _peers.findEquals(fromPeer)) {
						//handle to peer
						Object toOb = _peerToIfIndexLst.get(toPeer);
						if (null != toOb) {
							Array toLst = (Array)toOb;
							int lfind = toLst.find(toIndex);
							if (-1 == lfind) {
								toLst.addElement(toIndex);
							}
						} else {
							Array arLst = new Array();
							arLst.addElement(toIndex);
							_peerToIfIndexLst.put(toPeer, arLst);
						}
						//handle from peer
						Object fromOb = _peerToIfIndexLst.get(fromPeer);
						if (null != fromOb) {
							Array fromLst = (Array)fromOb;
							int lfind = fromLst.find(fromIndex);
							if (-1 == lfind) {
								fromLst.addElement(fromIndex);
							}
						} else {
							Array arLst = new Array();
							arLst.addElement(fromIndex);
							_peerToIfIndexLst.put(fromPeer, arLst);
						}
					}//if peer found
				}//do validation of link end
			}
		}//for each link source
	}

	/**
	 * Each peer's request holds one varbind per (ifIndex, attribute) pair, with the ifIndex as the
	 * outer loop. For attributes [A, B] and ifIndexes [5, 9], the order is 5.A, 5.B, 9.A, 9.B.
	 * Replies therefore come in groups of attrs.length per ifIndex, and populateDiscrepancyTable
	 * relies on this layout. _enums[i] keeps the enum table of attribute i in the same order.
	 */
	protected void getData(String[] attrs) throws SnmpException {
		Array arOid = new Array();
		for(int i = 0;i < attrs.length;i++) {
			MibNode node = MibNode.get(attrs[i]);
			_enums[i] = node.getEnums();
			int[] oid = node.getOid();
			arOid.addElement(oid);
		}
		Iterator itr = _peerToIfIndexLst.entrySet().iterator();
		while(itr.hasNext()) {
			Map.Entry obEntry = (Map.Entry)itr.next();
			SnmpPeer obHmKey = (SnmpPeer)obEntry.getKey();
			Array indices = (Array)obEntry.getValue();
			VarBindList request = new VarBindList();
			int MAXIND = indices.size();
			for(int ind = 0;ind < MAXIND;ind++) {
				int[] indice = (int[])indices.elementAt(ind);
				int MAXOID = arOid.size();
				for(int oids = 0;oids < MAXOID;oids++) {
					int[] oid = (int[])arOid.elementAt(oids);
					request.add(new SnmpVarBind(new SnmpOID(oid, getModIndex(indice[0]))));
				}
			}
			new SnmpFetch().get(obHmKey, request, this);
		}
	}

	//maps an ifIndex to the index used in the OID; identity by default
	public int getModIndex(int index) {
		return index;
	}

	/**
	 * An empty reply adds no entry, so that peer's links are skipped later. A non-empty reply
	 * replaces any earlier list stored for the peer.
	 */
	void handleCallBack(SnmpPeer peer, SnmpPDU pdu) {
		VarBindList vbLst = pdu.getVariables();
		if (vbLst.size() > 0) {
			Array arVlst = new Array(vbLst.size());
			for(int ik = 0,maxik = vbLst.size();ik < maxik;ik++) {
				arVlst.addElement(vbLst.get(ik));
			}
			_peerToSnmpInfo.put(peer, arVlst);
		}
	}

	protected void populateDiscrepancyTable(Array islLnks) {
		int MAXL = islLnks.size();
		for(int il = 0;il < MAXL;il++) {
			Isl lk = (Isl)islLnks.elementAt(il);
			if (validateLink(lk)) {
				Switch swFrom = lk.getSwitch1();
				Switch swTo = lk.getSwitch2();
				if (swFrom.isMDS() && swFrom.isManageable() && swTo.isMDS() && swTo.isManageable()) {
					int toIfIndex;
					int fromIfIndex;
					int prtFrom = lk.getIfIndex1();
					int prtTo = lk.getIfIndex2();
					fromIfIndex = prtFrom;
					toIfIndex = prtTo;
					SnmpPeer toPeer = swTo.getPeer();
					SnmpPeer fromPeer = swFrom.getPeer();
					if (null != toPeer && null != fromPeer) {
						Array toVsanData = (Array)_peerToSnmpInfo.get(toPeer);
						Array fromVsanData = (Array)_peerToSnmpInfo.get(fromPeer);
						if (null != toVsanData && null != fromVsanData) {
							// Each match holds the position of the first varbind of the group for
							// that ifIndex, or -1 if none was found.
							int matchToId = -1, matchFromId = -1;
							//populate To
							int MAXVL = toVsanData.size();
							// The loop steps by the attribute count so it only looks at the first
							// varbind of each group. With 2 attributes it visits positions 0, 2, 4
							// and so on. The ifIndex is read as the last OID sub-identifier and
							// compared through getModIndex, because the request OIDs were built
							// the same way.
							for(int ivl = 0;ivl < MAXVL;ivl += _enums.length) {
								SnmpVarBind theData = (SnmpVarBind)toVsanData.elementAt(ivl);
								int[] oid = theData.getOid().getValue();
								long ifIndex = oid[oid.length - 1];
								if (ifIndex == getModIndex(toIfIndex)) {
									matchToId = ivl;
									break;
								}
							}
							//From
							int MAXVL1 = fromVsanData.size();
							for(int ivl = 0;ivl < MAXVL1;ivl += _enums.length) {
								SnmpVarBind theData = (SnmpVarBind)fromVsanData.elementAt(ivl);
								int[] oid = theData.getOid().getValue();
								long ifIndex = oid[oid.length - 1];
								if (ifIndex == getModIndex(fromIfIndex)) {
									matchFromId = ivl;
									break;
								}
							}
							//check discrepancy
							if (-1 != matchToId && -1 != matchFromId) {
								checkDiscrepancy(toVsanData, matchToId, 
									fromVsanData, matchFromId, toPeer, fromPeer);
							}
						}//if from and to match exists
					}//if peers not null
				}//do validation of link end
			}
		}
	}

	/**
	 * True only for a non-null link whose isPresent reports true.
	 */
	public boolean validateLink(Isl lk) {
		return !(lk ==  null || !lk.isPresent());
	}

	/**
	 * toIndex and fromIndex point at the first varbind of each end's group, so the group's other
	 * attributes follow at toIndex + 1 and onward.
	 */
	protected abstract void checkDiscrepancy(Array toData, int toIndex,
		Array fromData, int fromIndex, SnmpPeer toPeer, SnmpPeer fromPeer);
}
