/*
 * Narrows the base class's ISL list to links whose switch1 port reports fcIfOperMode 12. It then
 * compares the allowed-VSAN bitmaps read at both ends of each ISL and reports, for each side, the
 * VSANs the other side has but it lacks. filterSelIsllist sends the mode query and waits on
 * _newSelList while _filterInProgress routes responses to the filtering branch of handleCallBack;
 * the base request path then runs on the narrowed list. Each report carries varbinds that set that
 * port's bitmaps to the union of both sides.
 */
package com.cisco.dcbu.sm.server.fc;

import com.cisco.dcbu.lib.jnm.SnmpBitmap;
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
import com.cisco.dcbu.sm.server.model.IslImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * ISL Discovery and Discrepancy report
 */
class FabricCheckIslTable extends FabricCheckIslBase {

	/**
	 * ISLs kept by the filter; filled during response handling under its own lock and also used as
	 * the monitor filterSelIsllist waits on.
	 */
	Array	_newSelList;
	/**
	 * Maps switch1's peer to the ISLs queried on it, in request order; handleCallBack uses the
	 * position to pair each varbind with its ISL.
	 */
	HashMap _peerToIsl;
	/**
	 * True only while filterSelIsllist is sending and waiting, so that responses go to the filter
	 * instead of _peerToSnmpInfo.
	 */
	boolean _filterInProgress;
	
	FabricCheckIslTable() {
		// Initialize the instance variables
		 _newSelList = new Array();
		 _peerToIsl = new HashMap();
	}

	/**
	 * Sends one fcIfOperMode GET per peer covering ifIndex1 of each of its ISLs, waits up to 24000
	 * ms, then replaces _islLnks with the ISLs that qualified. ISLs not answered by then are
	 * dropped from the check.
	 */
	protected void filterSelIsllist() throws SnmpException {
		_newSelList = new Array();
		buildPeerIsl();
		_numReqs = _peerToIsl.size();
		
		int[] oid = MibNode.get("fcIfOperMode").getOid();
		_filterInProgress = true;
		for (Iterator itr = _peerToIsl.entrySet().iterator();itr.hasNext();) {
			Map.Entry obEntry= (Map.Entry)itr.next();
			SnmpPeer obHmKey = (SnmpPeer) obEntry.getKey();
			Array indices = (Array) obEntry.getValue();
			VarBindList request = new VarBindList();
			
			int MAXIND = indices.size();
			for(int ind = 0; ind < MAXIND; ind++){
				IslImpl indice = (IslImpl) indices.elementAt(ind);
				request.add(new SnmpVarBind(new SnmpOID(oid, getModIndex(indice.getIfIndex1()))));
			}
			
			SnmpFetch fx= new SnmpFetch();
			fx.get(obHmKey, request, this);
		}
		
		try 
		{
			synchronized(_newSelList){
				_newSelList.wait(24000);
			}
		}
		catch(Exception ex){_Logger.debug("Wait broken");}
		_filterInProgress = false;
		_islLnks = _newSelList;
	}

	/**
	 * Groups present links between two manageable MDS switches, with both peers in _peers, under
	 * switch1's peer only, since the filter queries just switch1's port.
	 */
	protected HashMap buildPeerIsl() throws SnmpException {
		_peerToIsl.clear();

		int MAXL = _islLnks.size();
		for(int il = 0; il < MAXL; il++){
			IslImpl lk = (IslImpl)_islLnks.elementAt(il);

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
					Object fromOb = _peerToIsl.get(fromPeer);
					if (null != fromOb) {
						Array fromLst = (Array) fromOb;
						if (-1 == fromLst.find(fromIndex)) fromLst.addElement(lk);
					} else {
						Array arLst = new Array();
						arLst.addElement(lk);
						_peerToIsl.put(fromPeer, arLst);
					}
				}
			}
		}
		return _peerToIsl;
	}
	
	/**
	 * Reads each end's interface index from the last OID component of its group start and looks up
	 * the port names. It then decodes each side's VSAN set from the varbinds at index and index+1,
	 * the first two attributes of that interface's group. A decoding exception or a null result
	 * ends the check for this ISL with nothing reported.
	 */
	protected void checkDiscrepancy(Array toData, int toIndex, Array fromData, int fromIndex,
            SnmpPeer toPeer, SnmpPeer fromPeer) {
		
		SnmpVarBind toVarBndDat = (SnmpVarBind)toData.elementAt(toIndex);
		int[] oid = toVarBndDat.getOid().getValue();
		long toIfIndex = oid[oid.length-1];
		
		SnmpVarBind fromVarBndDat = (SnmpVarBind)fromData.elementAt(fromIndex);
		oid = fromVarBndDat.getOid().getValue();
		long fromIfIndex = oid[oid.length-1];
		String toIfIndexName = "";
		String fromIfIndexName = "";
		int[] from2KOid = null;
		int[] from4KOid = null;
		int[] to2KOid = null;
		int[] to4KOid = null;
		
		toIfIndexName = SanManager.getInstance().findSwitchByIP(toPeer.getAddress()).ifIndexToName( (int) toIfIndex);
		fromIfIndexName = SanManager.getInstance().findSwitchByIP(fromPeer.getAddress()).ifIndexToName( (int) fromIfIndex);
		SnmpString toVsn = null;
		SnmpString fromVsn = null;			
		SnmpVarBind the2KData = (SnmpVarBind)toData.elementAt(toIndex);
		SnmpVarBind the4KData = (SnmpVarBind)toData.elementAt(toIndex+1);
		to2KOid = the2KData.getOid().getValue();
		to4KOid = the4KData.getOid().getValue();
		SnmpString vsn2K = (SnmpString) the2KData.getVar();
		SnmpString vsn4K = (SnmpString) the4KData.getVar();
		try {
			toVsn = PortInterfaceUtil.getInstance(1).getVsan(vsn2K,vsn4K,true);                       
		} catch (Exception ex) {
			return;
		}

		the2KData = (SnmpVarBind)fromData.elementAt(fromIndex);
		the4KData = (SnmpVarBind)fromData.elementAt(fromIndex+1);
		from2KOid = the2KData.getOid().getValue();
		from4KOid = the4KData.getOid().getValue();
		vsn2K = (SnmpString) the2KData.getVar();
		vsn4K = (SnmpString) the4KData.getVar();
		try {
			fromVsn = PortInterfaceUtil.getInstance(1).getVsan(vsn2K,vsn4K,true);
		} catch (Exception ex) {
			return;
		}

		if(null == toVsn || null == fromVsn) {
            return;
		}
		
		// Each side that lacks VSANs gets a ResolveData writing the union bitmap to both of its
		// OIDs, so resolving sets that port to every VSAN either end allows.
		MissingAllowedVsan theMissingByte = this.getMissingVsan(toVsn.getValue(), fromVsn.getValue());
			
		if(null != theMissingByte._toVsan) {
			Array toVarBnd = new Array();
			SnmpString vsan2K = PortInterfaceUtil.getInstance(1).get2KString(theMissingByte._combinedVsanList);
			SnmpString vsan4K = PortInterfaceUtil.getInstance(1).get4KString(theMissingByte._combinedVsanList);
			toVarBnd.addElement(new SnmpVarBind (new SnmpOID(to2KOid),vsan2K));
			toVarBnd.addElement(new SnmpVarBind (new SnmpOID(to4KOid),vsan4K));	
			String info = "ISL " + toIfIndexName + "-" + fromPeer + ":" + fromIfIndexName + 
			" missing VSAN " + theMissingByte._toVsanList;
			
			Array msg = new Array();
			msg.addElement(toPeer + ": adding VSANs " + theMissingByte._toVsanList);
			msg.addElement("  to ISL port " + toIfIndexName);
			this.addData(toPeer,true,this._attrName,info, new ResolveData(toVarBnd,_rndr,msg));
		}
		if(null != theMissingByte._fromVsan) {
			Array fromVarBnd = new Array();
			SnmpString vsan2K = PortInterfaceUtil.getInstance(1).get2KString(theMissingByte._combinedVsanList);
			SnmpString vsan4K = PortInterfaceUtil.getInstance(1).get4KString(theMissingByte._combinedVsanList);
			fromVarBnd.addElement(new SnmpVarBind (new SnmpOID(from2KOid),vsan2K));
			fromVarBnd.addElement(new SnmpVarBind (new SnmpOID(from4KOid),vsan4K));			
			String info = "ISL " + fromIfIndexName + "-" + toPeer + ":" + toIfIndexName +
			" missing VSAN " + theMissingByte._fromVsanList;
			
			Array msg = new Array();
			msg.addElement(fromPeer + ": adding VSANs " + theMissingByte._fromVsanList);
			msg.addElement("  to ISL port " + fromIfIndexName);
			this.addData(fromPeer,true,this._attrName,info, new ResolveData(fromVarBnd,_rndr,msg));
		}   		     	    	     					
	}
	
	/**
	 * Compares equal-length bitmaps byte by byte: to & ~from goes into _fromVsan (what from
	 * lacks), from & ~to into _toVsan, and to | from into _combinedVsanList. Example: to 0x06 and
	 * from 0x03 give common 0x02, a _fromVsan byte of 0x04, a _toVsan byte of 0x01 and a combined
	 * 0x07. A side stays null when it lacks nothing; unequal lengths return null.
	 */
	protected MissingAllowedVsan getMissingVsan(byte[] toVsan, byte[] fromVsan) {
		if (toVsan.length != fromVsan.length) return null;

		MissingAllowedVsan missVsan = new MissingAllowedVsan();

		int vsanbase = 1;

		byte[] commonMissingVsan = new byte[toVsan.length];
		byte[] toMissingVsan = null;
		byte[] fromMissingVsan = null;

		int NSMAX = toVsan.length;
		for(int ns = 0; ns < NSMAX; ns++ , vsanbase +=8) {

			// Bits set on both sides; the XORs below leave only the bits set on one side.
			commonMissingVsan[ns] = (byte)(toVsan[ns] & fromVsan[ns]);

			byte tobt = (byte)(toVsan[ns] ^  commonMissingVsan[ns]);

			if (tobt != 0) {

				if (null == fromMissingVsan) {
					fromMissingVsan = new byte[toVsan.length];
				}

				fromMissingVsan[ns] = tobt;
			}

			byte fmbt = (byte)(fromVsan[ns] ^ commonMissingVsan[ns]);

			if (fmbt != 0) {

				if (null == toMissingVsan) {
					toMissingVsan = new byte[toVsan.length];
				}

				toMissingVsan[ns] = fmbt;



			}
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

		int NSMAX1 = toVsan.length;
		for(int ns1 = 0; ns1 < NSMAX1; ns1++){
			missVsan._combinedVsanList[ns1] = (byte)(toVsan[ns1] | fromVsan[ns1]);
		}

		return missVsan;
	}
	
	/**
	 * Result of getMissingVsan: per-side missing bitmaps with their SnmpBitmap.toString texts for
	 * messages, and the union bitmap used as the value to write.
	 */
	class MissingAllowedVsan {
		String _toVsanList;
		String _fromVsanList;
		byte[] _toVsan;
		byte[] _fromVsan;
		byte[] _combinedVsanList;
	}
	
	public boolean validateLink(IslImpl lk) {
		return super.validateLink(lk);
	}
	
	/**
	 * During filtering, pairs the i-th varbind with the i-th ISL queued for this peer and keeps
	 * the ISL when the mode value is 12. The add is synchronized because _newSelList is the
	 * monitor filterSelIsllist waits on. Otherwise the response goes to the base handler.
	 */
	void handleCallBack(SnmpPeer peer, SnmpPDU pdu) {
		if (!_filterInProgress) {
			super.handleCallBack(peer,pdu);
		} else {
			Array islAr = (Array)_peerToIsl.get(peer);
			VarBindList varAr = pdu.getVariables();

			int maxi =islAr.size();
			for (int i = 0; i < maxi; i++){
				// get the isl as well as the instance
				SnmpInt ifOperMode = (SnmpInt)varAr.getVb(i).getVar();
				if (ifOperMode.getValue() == 12)
				{
					//Got a FC ISL.
					synchronized(_newSelList){
						_newSelList.addElement(islAr.elementAt(i));
					}
				}
			}
		}
	}
}
