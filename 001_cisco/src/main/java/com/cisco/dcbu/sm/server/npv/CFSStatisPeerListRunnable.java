/*
 * Reconciles a switch's CFS static peer table with a desired peer list over SNMP.
 * setCFSStaticPeerList reads the current peers and destroys rows that are on the switch but not in
 * the desired list. It then creates rows for desired peers not yet on the switch and sends all
 * these changes in one SET PDU. run wraps that call and hands the sender either the success
 * response or an EXCEPTION response carrying the caught exception, tagged with the request id and
 * switch.
 */
package com.cisco.dcbu.sm.server.npv;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.common.dto.CfsStaticPeerDto;
import com.cisco.dcbu.sm.common.dto.QueueResponseObject;
import com.cisco.dcbu.sm.common.event.CommunicationObjectSender;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class CFSStatisPeerListRunnable extends NpvRunnable {
	static Logger _logger = LogManager.getLogger("fms.npv");
	/**
	 * Base OID of the peer row status column; each row instance is appended as an index built from
	 * the address type, the address length and the address bytes.
	 */
	static final int[] _cfsStatPeerAddrRowStatus = MibNode.get("cfsStatPeerAddrRowStatus").getOid();
	
	static final SnmpInt ACTIVE         = new SnmpInt(1);
	static final SnmpInt CREATE_AND_GO  = new SnmpInt(4);
	static final SnmpInt DESTROY        = new SnmpInt(6);


	protected SwitchBase _sw;
	protected SnmpUserOpt _snmpUserOpt;
	protected CommunicationObjectSender _sender;
	protected long _requestId;
	
	/**
	 * Desired peer list; setCFSStaticPeerList removes from this same list the peers already on the
	 * switch, so the caller's list is changed by a run.
	 */
	protected List<CfsStaticPeerDto>  _cfsPeerList;
	
	public CFSStatisPeerListRunnable(long requestId, SwitchBase sw, SnmpUserOpt snmpUserOpt, List<CfsStaticPeerDto> cfsPeerList,
			CommunicationObjectSender sender) {
		_sw = sw;
		_snmpUserOpt = snmpUserOpt;
		_sender = sender;
		_requestId = requestId;
		
		_cfsPeerList = cfsPeerList;		
	}

	public void run() {
		try {
			QueueResponseObject result = setCFSStaticPeerList();
			_sender.send(result);
		} catch (Exception se) {
			if (_logger.isDebugEnabled()) {
				_logger.debug("Unable to set CFS Static Peer List for switch:" + _sw.toString()
						+ " received error: " + se.getMessage());
			}
			// The failure response carries no message text; the caught exception itself is the
			// payload.
			QueueResponseObject result = new QueueResponseObject(_requestId, _sw,
					QueueResponseObject.EXCEPTION, null, se);
			_sender.send(result);
		}
	}

	public QueueResponseObject setCFSStaticPeerList() throws SnmpException {
		
		SnmpPeer peer = this.generatePeer(_sw, _snmpUserOpt);
		List<CfsStaticPeerDto>  currentCfsList = NPVhelper.getCFSStaticPeerList(peer);
		SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
		pdu.setIgnoreSetCount(true);
		pdu.setRetries(0);

		// Copy of the current list minus every entry equal (by CfsStaticPeerDto.equals, as
		// removeAll uses) to a desired one, leaving the rows to destroy.
		List<CfsStaticPeerDto> deleteCfsList = new ArrayList<CfsStaticPeerDto>();
		deleteCfsList.addAll(currentCfsList);
		deleteCfsList.removeAll(_cfsPeerList);
		SnmpOID localToRemove = null;
		//first delete unneeded CFS static list
		for (CfsStaticPeerDto next : deleteCfsList){
			byte[] addr = next.getAddrByteArray();
			// Row index is [addrType, length, byte0..byteN]; a 4-byte address gives 6 ints, and &
			// 0xFF turns a signed byte such as -64 into 192.
			int[] index = new int[addr.length +2];
			index[0] = next.getAddrType();
			index[1] = addr.length;
			int i = 2;
			for (byte nextB : addr){

				index[i++] = new Integer (nextB & 0xFF);
			}
			
			//Issue in Snmp to remove local IP address, be sure to remove it last
			if (next.getAddress().equals(_sw.getInetAddress())){
				localToRemove = new SnmpOID(_cfsStatPeerAddrRowStatus, index);
			}else {
			
				pdu.addVar(new SnmpOID(_cfsStatPeerAddrRowStatus, index), DESTROY);
			}
		}
		
		
		if (localToRemove != null){
			pdu.addVar(localToRemove, DESTROY);
		}
		
		// After this removeAll only desired peers not already on the switch remain, so existing
		// rows are not created again.
		_cfsPeerList.removeAll(currentCfsList);
		
		for (CfsStaticPeerDto next : _cfsPeerList){
			byte[] addr = next.getAddrByteArray();
			int addrType = next.getAddrType();
			int[] index = new int[addr.length +2];
			index[0] = addrType;
			index[1] = addr.length;
			int i = 2;
			for (byte nextB : addr){
				index[i++] = new Integer (nextB & 0xFF);
			}
			pdu.addVar(new SnmpOID(_cfsStatPeerAddrRowStatus, index), CREATE_AND_GO);
		}


		// Destroys and creations go in one request with the destroys first in PDU order, and the
		// switch's own address is the last of the destroys.
		peer.set(pdu);
		
		return new QueueResponseObject(_requestId, _sw, QueueResponseObject.SUCCESS, "Successful",
				null);
	}
}
