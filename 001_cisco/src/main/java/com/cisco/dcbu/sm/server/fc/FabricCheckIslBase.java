/*
 * Finds ISLs between two manageable MDS switches among the given peers, polls each switch over
 * SNMP for per-interface attributes on its ISL ports, and hands matched pairs of readings to a
 * subclass for comparison. doIt sets the order: it gathers ISLs from every fabric, lets a subclass
 * narrow them in filterSelIsllist, builds _peerToIfIndexLst, sends one GET per peer through
 * getData, waits on _data, then walks the links in populateDiscrepancyTable. Responses are stored
 * by peer in _peerToSnmpInfo through handleCallBack and read back when the table is built, so both
 * maps are cleared at the start of each run. getModIndex and validateLink are used both when
 * building requests and when matching responses, so overrides keep the two sides consistent.
 */
package com.cisco.dcbu.sm.server.fc;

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
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.IslImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Node;

/**
 * ISL discovery and discrepancy report base
 */
abstract class FabricCheckIslBase extends FabricCheckTable {

	/**
	 * Maps a peer to its response varbinds in request order: for each interface, one varbind per
	 * attribute, so the list holds attrs.length entries per index.
	 */
	HashMap _peerToSnmpInfo = new HashMap();
	/**
	 * Maps a peer to an Array of one-element int[] interface indices, one per ISL end on that
	 * switch; its size becomes the request count.
	 */
	HashMap _peerToIfIndexLst = new HashMap();
	/**
	 * ISLs under check; rebuilt from all fabrics on each run and possibly replaced by
	 * filterSelIsllist.
	 */
	Array _islLnks = new Array();
	
	/**
	 * When true, doIt still issues requests and builds the table even with no ISLs or no requests.
	 */
	boolean _ignoreIsls;
		
	protected void doIt(SnmpPeer peer, Array peers, String attrName, CheckData chkAttrs, 
		Array data, String rowAddRm, Node rtNd) throws SnmpException {
		
		String[] attrs = chkAttrs._attrs;
		
		//Set the instance variables
		_data = data;
		_attrName=attrName;
        _rndr = chkAttrs._rndr;

		// Copy the contents of the peers
		Array localPeers = new Array();
		// Copies into a new Array so that appending peer below does not grow the caller's list.
		int maxPeers = peers.size();
		for (int i = 0; i < maxPeers; i++) {
            localPeers.addElement(peers.elementAt(i));
		}
		_peers = localPeers;

		if (peer != null)
            _peers.addElement(peer);
		
		// One enum table per attribute, filled by getData; its length is also the stride used when
		// scanning response lists.
		_enums = new MibEnum[attrs.length][];
		
		// Fresh list each run holding every ISL of every fabric; links whose peers are not in
		// _peers are dropped later.
		_islLnks = new Array();
		FabricImpl[] allFa = SanManager.getInstance().getFabrics();
		int maxi = allFa.length;

		for(int i = 0; i < maxi; i++){
			FabricImpl f = allFa[i];
			IslImpl[] fisl = f.getIsls();
			
			int maxj = fisl.length;
			for(int j = 0; j < maxj; j++){
				_islLnks.addElement(fisl[j]);
			}
		}

		// Cross check the selected isllist
		filterSelIsllist();
		
		// Clear the cached information.
		_peerToSnmpInfo.clear();
		_peerToIfIndexLst.clear();

		// With no ISLs there is nothing to poll or compare, unless _ignoreIsls forces the run.
		if (!_ignoreIsls && (null==_islLnks || 0==_islLnks.size())) {
            return;			
		}

		// Map each peer to the interface indices of its ISL ports.
		populatePeerIfIndex();
			
		// One GET is sent per peer that has at least one ISL port.
		_numReqs= _peerToIfIndexLst.size();
			
		if (_ignoreIsls || _numReqs >0 ) {
            getData(attrs);
        	if (waitAllowed()) {
                try 
        		{
            		// Blocks for at most 24000 ms unless notified; the table is then built from
            		// whatever responses have arrived, and links lacking data are skipped.
            		synchronized(_data){
            			_data.wait(24000);
            		}
        		}
        		catch(Exception ex){_Logger.debug("Wait broken");}
        	}				

        	// construct the base expected table from the given list
        	populateDiscrepancyTable(_islLnks);
		}
				
	}

	/*
	 * Check the validity of the lists. The base class performs no check.
	 * This method maybe overriden in derived classes if needed.
	 */
	protected void filterSelIsllist() throws SnmpException { 
	}
	
	protected boolean waitAllowed() {
		return true;
	}
	
	/**
	 * For each present link between two manageable MDS switches whose peers are both in _peers,
	 * records switch1's ifIndex1 under its peer and switch2's ifIndex2 under its peer. Example: a
	 * link from port 3 on A to port 7 on B adds [3] to A's list and [7] to B's.
	 */
	protected void populatePeerIfIndex() throws SnmpException {

		int MAXL = _islLnks.size();
		for(int il = 0; il < MAXL; il++){
			IslImpl lk = (IslImpl) _islLnks.elementAt(il);

			if (!this.validateLink(lk)) continue;

			SwitchImpl swA = lk.getSwitch1();
			SwitchImpl swB = lk.getSwitch2();

			if(swA.isMDS() && swA.isManageable() && swB.isMDS() && swB.isManageable()) {
				// we know that they are both MDS out of band managed

				int[] toIndex = new int[1];
				int[] fromIndex = new int[1] ;
			
				fromIndex[0] = lk.getIfIndex1();
				toIndex[0] = lk.getIfIndex2();
	
				SnmpPeer toPeer = swB.getPeer();
				SnmpPeer fromPeer = swA.getPeer();

				if ((_peers.findEquals(toPeer) != -1) && (_peers.findEquals(fromPeer) !=-1)){
					Object toOb = _peerToIfIndexLst.get(toPeer);
					if (null != toOb) {
						Array toLst = (Array) toOb;
						if (-1 == toLst.find(toIndex)) toLst.addElement(toIndex);
					} else {
						Array arLst = new Array();
						arLst.addElement(toIndex);
						_peerToIfIndexLst.put(toPeer, arLst);
					}

					Object fromOb = _peerToIfIndexLst.get(fromPeer);
					if (null != fromOb) {
						Array fromLst = (Array) fromOb;
						if (-1 == fromLst.find(fromIndex)) fromLst.addElement(fromIndex);
					} else {
						Array arLst = new Array();
						arLst.addElement(fromIndex);
						_peerToIfIndexLst.put(fromPeer, arLst);
					}
				}
			}
		}
	}
	
	/**
	 * Builds one GET per peer with one varbind per attribute for every interface, each OID being
	 * the attribute base plus getModIndex of the index. Example with two attributes and indices 3
	 * and 7: base0.3, base1.3, base0.7, base1.7; populateDiscrepancyTable relies on this grouping.
	 */
	protected void getData(String[] attrs) throws SnmpException {
		
		Array arOid = new Array();

		// get all the required matrices
		for(int i = 0; i < attrs.length; i++) {
			MibNode node = MibNode.get(attrs[i]);
			_enums[i] = node.getEnums();
			int[] oid = node.getOid();
			arOid.addElement(oid);
		}
		
		for(Iterator itr = _peerToIfIndexLst.entrySet().iterator();itr.hasNext();){
			Map.Entry obEntry= (Map.Entry)itr.next();
			SnmpPeer obHmKey = (SnmpPeer) obEntry.getKey();
			Array indices = (Array) obEntry.getValue();
			VarBindList request = new VarBindList();
			
			int MAXIND = indices.size();
			for(int ind = 0; ind < MAXIND; ind++){
				int[] indice = (int[]) indices.elementAt(ind);

				int MAXOID = arOid.size();
				for (int oids =0; oids < MAXOID; oids++){
					int[] oid = (int[]) arOid.elementAt(oids);			
					request.add(new SnmpVarBind(new SnmpOID(oid, getModIndex(indice[0]))));
				}
			}
			
			SnmpFetch fx= new SnmpFetch();
			fx.get(obHmKey, request, this);
		}
	}
	
	/**
	 * Maps an ifIndex to the OID instance suffix; identity here.
	 */
	public int getModIndex(int index){
		return index;
	}
	
	/**
	 * Copies the response varbinds and stores them under the peer, replacing any earlier entry; an
	 * empty response stores nothing, so that peer's links are skipped later.
	 */
	void handleCallBack(SnmpPeer peer, SnmpPDU pdu) {
		VarBindList vbLst = pdu.getVariables();
		if (vbLst.size() > 0) {
           	Array arVlst = new Array(vbLst.size());
           	int maxik = vbLst.size();
           	for (int ik = 0; ik <maxik; ik++) { 
             	arVlst.addElement(vbLst.get(ik));
           	}
           	_peerToSnmpInfo.put(peer, arVlst);
        }
   }
	
	/**
	 * For each link, looks through each end's response list for the first varbind group whose last
	 * OID component equals getModIndex of that end's ifIndex. The scan steps by _enums.length so
	 * only group starts are tested. Both positions then go to checkDiscrepancy. Links with a null
	 * peer, no stored data or no match are skipped.
	 */
	protected void populateDiscrepancyTable(Array islLnks){
		int MAXL = islLnks.size();
		for(int il = 0; il < MAXL; il++){
			IslImpl lk = (IslImpl) islLnks.elementAt(il);

			if (!this.validateLink(lk)) continue;

			SwitchImpl swFrom = lk.getSwitch1();
			SwitchImpl swTo = lk.getSwitch2();

			if (!(swFrom.isMDS() && swFrom.isManageable() && swTo.isMDS() && swTo.isManageable())) continue;


			int prtFrom = lk.getIfIndex1();
			int prtTo = lk.getIfIndex2();

			int fromIfIndex = prtFrom;
			int toIfIndex = prtTo;

			SnmpPeer toPeer = swTo.getPeer();
			SnmpPeer fromPeer = swFrom.getPeer();

			if (null == toPeer || null ==fromPeer) continue;

			Array toVsanData = (Array)_peerToSnmpInfo.get(toPeer);
			Array fromVsanData = (Array)_peerToSnmpInfo.get(fromPeer);
			if ((null == toVsanData) || (null == fromVsanData)) continue;

			// we have valid data. We need to find the matching isl

			int matchToId = -1;
			int matchFromId = -1;

			int MAXVL = toVsanData.size();
			for (int ivl = 0; ivl<MAXVL; ivl+= _enums.length){
				SnmpVarBind theData = (SnmpVarBind) toVsanData.elementAt(ivl);	

				int[] oid = theData.getOid().getValue();
				long ifIndex = oid[oid.length-1];
				if (ifIndex == this.getModIndex(toIfIndex)) {
					matchToId = ivl;
					break;
				}
			}


			int MAXVL1 = fromVsanData.size();
			for (int ivl = 0; ivl<MAXVL1; ivl+= _enums.length){
				SnmpVarBind theData = (SnmpVarBind) fromVsanData.elementAt(ivl);

				int[] oid = theData.getOid().getValue();
				long ifIndex = oid[oid.length-1];
				if (ifIndex == this.getModIndex(fromIfIndex)) {
					matchFromId = ivl;
					break;
				}
			}

			if (-1 == matchToId || -1 == matchFromId) continue;

			// so we know that we have valid matches. Now calculate for the VSAN
			checkDiscrepancy(toVsanData, matchToId, fromVsanData, matchFromId, toPeer, fromPeer);
		}
	}
	
	/**
	 * Receives the start of each end's varbind group; a subclass reads the attribute values from
	 * there onward.
	 */
	protected abstract void checkDiscrepancy(Array toData, int toIndex, Array fromData, int fromIndex,
            SnmpPeer toPeer, SnmpPeer fromPeer);
	
	/**
	 * A link counts only if it is non-null and present.
	 */
	public boolean validateLink(IslImpl lk) {
        return (lk != null && lk.isPresent());
	}
}
