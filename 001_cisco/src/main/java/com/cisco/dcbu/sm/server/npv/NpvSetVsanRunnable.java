/*
 * Adds a VSAN to a switch, or ports to a VSAN, over SNMP and sends the result to the client. Job
 * type 6 runs addSwitchToVsan. It walks vsanName to see whether _vsan is present; if it is not, it
 * creates the VSAN in one SET, with default values or values copied from a given VsanBase, and
 * then rediscovers the switch's VSANs in the model. Job type 7 works on one shared peer: it
 * assigns each port to _vsan, writes per-port allowed-VSAN bitmaps built from _vsan, and then sets
 * admin status 2 and 1 on the ports; only the response from addPortsToVsan is sent. Any exception
 * becomes an EXCEPTION response.
 */
package com.cisco.dcbu.sm.server.npv;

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
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.common.dto.QueueResponseObject;
import com.cisco.dcbu.sm.common.event.CommunicationObjectSender;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.model.VsanBase;
import com.cisco.dcbu.sm.server.discovery.SnmpAdapter;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * This runnable class is used to edit the npv vsan. It only performs add
 * operations: adding a vsan to a switch or ports to a vsan.
 * 
 */
public class NpvSetVsanRunnable extends NpvRunnable {

	/**
	 * Return codes of doesVsanExist.
	 */
	final static int ALREADY_EXISTS = 1;
	final static int NOT_FOUND = 0;

	/**
	 * Column OIDs; the VSAN id or a port's ifIndex is appended as the row index.
	 */
	final static int[] _vsanRowStatusOid = MibNode.get("vsanRowStatus").getOid();
	final static int[] _vsanNameOid = MibNode.get("vsanName").getOid();
	final static int[] _vsanLoadBalancingTypeOid = MibNode.get("vsanLoadBalancingType").getOid();
	final static int[] _vsanInterOperValueOid = MibNode.get("vsanInterOperValue").getOid();
	final static int[] _vsanAdminStateOid = MibNode.get("vsanAdminState").getOid();
	final static int[] _vsanInorderDeliveryOid = MibNode.get("vsanInorderDelivery").getOid();
	final static int[] _vsanIfVsanOid = MibNode.get("vsanIfVsan").getOid();
	final static int[] _fcIfAllowedVsanList2kOid = MibNode.get("fcIfAllowedVsanList2k").getOid();
	final static int[] _fcIfAllowedVsanList4kOid = MibNode.get("fcIfAllowedVsanList4k").getOid();

	/**
	 * Mandatory fields
	 */
	private int _jobType;
	private long _requestId;
	private SwitchBase _sw;
	private List<FcPortBase> _ports;
	private SnmpUserOpt _snmpUserOpt;
	private CommunicationObjectSender _sender;
	/**
	 * _vsan is the target VSAN id, and _vsanBase is an optional template, where null means default
	 * values are used.
	 */
	private int _vsan;
	private VsanBase _vsanBase;
	/**
	 * Hold state between buildVsanList and setVsanAllowList, so they are only valid after
	 * buildVsanList has run; setVsanAllowList calls it first.
	 */
	private SnmpString _vsan2Kmap;
	private SnmpString _vsan4Kmap;

	static Logger _logger = LogManager.getLogger("fms.npv");

	/**
	 * 
	 * @param jobType
	 * @param requestId
	 * @param sw
	 * @param ports
	 * @param snmpUserOpt
	 * @param vsan
	 * @param vbase
	 * @param sender
	 */
	public NpvSetVsanRunnable(final int jobType, final long requestId, final SwitchBase sw,
			final List<FcPortBase> ports, final SnmpUserOpt snmpUserOpt, final int vsan, final VsanBase vbase,
			final CommunicationObjectSender sender) {
		_jobType = jobType;
		_requestId = requestId;
		_sw = sw;
		_ports = ports;
		_snmpUserOpt = snmpUserOpt;
		_vsan = vsan;
		_vsanBase = vbase;
		_sender = sender;
	}

	/**
	 * Run Method. Performs the vsan operation selected by the job type and
	 * sends the result to the client.
	 * 
	 */
	public void run() {
		QueueResponseObject results;

		try {
			SnmpPeer peer;
			switch(_jobType) {
			case 6:
				// create vsan if it does not exist
				results = addSwitchToVsan();
				_sender.send(results);
				break;
			// The steps run in order and any exception stops the rest. Writes already applied stay
			// on the switch, and no success response is sent.
			case 7:
				peer = generatePeer(_sw, _snmpUserOpt);
				results = addPortsToVsan(peer);
				setVsanAllowList(peer);
				setPortAdminStatus(peer, 2);
				setPortAdminStatus(peer, 1);
				_sender.send(results);
			}

		} catch(Exception se) {
			if(_logger.isDebugEnabled()) {
				_logger.debug("Unable to Add/Set VSAN for switch:" + _sw.toString() + " received error: "
						+ se.getMessage(), se);
			}
			QueueResponseObject result = new QueueResponseObject(_requestId, _sw, QueueResponseObject.EXCEPTION, null, se);
			_sender.send(result);
		}
	}

	/**
	 * 
	 * @return
	 * @throws SnmpException
	 */
	public QueueResponseObject addSwitchToVsan() throws SnmpException {

		final SnmpPeer peer = generatePeer(_sw, _snmpUserOpt);
		final int exists = doesVsanExist(peer);
		QueueResponseObject result;
		// create the vsan only if it is not there yet
		if(exists == NOT_FOUND) {
			final VarBindList varList = new VarBindList();
			// create vsan object
			varList.add(_vsanRowStatusOid, _vsan, new SnmpInt(4));
			// no vsan to copy from, use default values.
			if(_vsanBase == null) {

				// The default name is built from the id, so VSAN 10 is named "vsan_10".
				final String name = "vsan_" + _vsan;
				varList.add(_vsanNameOid, _vsan, new SnmpString(name));
				varList.add(_vsanLoadBalancingTypeOid, _vsan, new SnmpInt(2));
				varList.add(_vsanInterOperValueOid, _vsan, new SnmpInt(0));
				varList.add(_vsanAdminStateOid, _vsan, new SnmpInt(1));
				varList.add(_vsanInorderDeliveryOid, _vsan, new SnmpInt(2));
			} else {
				// vsan exists on other switches, copy the values.
				varList.add(_vsanNameOid, _vsan, new SnmpString(_vsanBase.getName()));
				varList.add(_vsanLoadBalancingTypeOid, _vsan, new SnmpInt(_vsanBase.getLoadBalancingType()));
				// The interop value 0 and in-order delivery 2 are fixed in both branches; only the
				// name, load-balancing type and admin state come from the template.
				varList.add(_vsanInterOperValueOid, _vsan, new SnmpInt(0));
				varList.add(_vsanAdminStateOid, _vsan, new SnmpInt(_vsanBase.getAdminState()));
				varList.add(_vsanInorderDeliveryOid, _vsan, new SnmpInt(2));
			}

			final SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, varList);
			pdu.setIgnoreSetCount(true);
			peer.set(pdu);

			// Refreshes the model's VSANs for the switch found by WWN and fabric PK. If
			// rediscovery fails, FAILURE is returned even though the VSAN was already created.
			SwitchImpl switchImpl = SanManager.getInstance().findSwitch(_sw.getWwn(), _sw.getFabricPK());
			boolean success = SnmpAdapter.discoverVsans(switchImpl);
			if(success) {
				result = new QueueResponseObject(_requestId, _sw, QueueResponseObject.SUCCESS, "Successful", null);
				return result;
			} else {
				// vsan was created, but rediscovery failed.
				final String message = "Unable to rediscover VSANs after successful creation";
				result = new QueueResponseObject(_requestId, _sw, QueueResponseObject.FAILURE, message, null);
				return result;
			}
		} else {
			// An existing VSAN is left untouched and reported as ALREADY_EXISTS with the message
			// "Successful".
			result = new QueueResponseObject(_requestId, _sw, QueueResponseObject.ALREADY_EXISTS, "Successful", null);
			return result;

		}

	}

	/**
	 * Assigns the ports to the vsan and reads the assignment back.
	 * 
	 * @return
	 * @throws SnmpException
	 */

	public QueueResponseObject addPortsToVsan(SnmpPeer peer) throws SnmpException {
		QueueResponseObject result;

		// One SET writes vsanIfVsan = _vsan at each port's ifIndex.
		VarBindList varList = new VarBindList();
		for(int i = 0; i < _ports.size(); i++) {
			FcPortBase nextPort = _ports.get(i);
			final int fcIndex = nextPort.getIfIndex();
			varList.add(_vsanIfVsanOid, fcIndex, new SnmpInt(_vsan));
		}

		SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, varList);
		pdu.setIgnoreSetCount(true);
		peer.set(pdu);
		varList.clear();

		// A GET of the same columns for every port; a failed GET throws here and stops run before
		// the allowed list is written.
		varList = new VarBindList();
		for(int i = 0; i < _ports.size(); i++) {
			FcPortBase nextPort = _ports.get(i);
			final int fcIndex = nextPort.getIfIndex();
			varList.add(_vsanIfVsanOid, fcIndex);
		}
		pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, varList);

		final SnmpPDU resp = peer.send(pdu);

		final VarBindList respList = resp.getVariables();
		// the values read back are not verified
		for(int i = 0; i < respList.size(); i++) {
			respList.get(i).getVar();
		}

		// SUCCESS is returned whenever neither request threw.
		result = new QueueResponseObject(_requestId, _sw, QueueResponseObject.SUCCESS, "Successful", null);
		return result;
	}

	/**
	 * walks the vsan space checking for a vsan. acts as a check before presenting
	 * and operation.
	 * 
	 * @param peer
	 * @return
	 * @throws SnmpException
	 */
	protected int doesVsanExist(SnmpPeer peer) throws SnmpException {
		// A single getBulk starting at the vsanName column. The last sub-id of each returned OID
		// is taken as a VSAN id, and the loop steps by varList.size(), which is 1, so every
		// varbind is checked. Example: a row ending in .10 with _vsan 10 returns ALREADY_EXISTS;
		// ids of -1 are skipped.
		final VarBindList varList = new VarBindList();
		varList.add(_vsanNameOid);
		final VarBindList resp = SnmpFetch.getBulk(peer, varList).getVariables();

		for(int k = 0; k < resp.size(); k += varList.size()) {
			final int[] oid = resp.getVb(k).getOid().getValue();

			final int vsanId = oid[oid.length - 1];
			if(vsanId == -1 || (vsanId != _vsan)) {
				continue;
			} else {
				return ALREADY_EXISTS;
			}
		}
		return NOT_FOUND;
	}

	/**
	 * Same write as in the port mode runnable, but it reuses the caller's peer instead of creating
	 * a new one.
	 */
	protected QueueResponseObject setPortAdminStatus(SnmpPeer peer, int portStatus) throws SnmpException {

		final VarBindList varList = new VarBindList();
		for(int i = 0; i < _ports.size(); i++) {

			FcPortBase nextPort = (_ports.get(i));
			final int fcIndex = nextPort.getIfIndex();
			varList.add(_ifAdminStatusOid, fcIndex, new SnmpInt(portStatus));

		}

		final SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, varList);
		pdu.setIgnoreSetCount(true);
		peer.set(pdu);
		return new QueueResponseObject(_requestId, _sw, QueueResponseObject.SUCCESS, "Successful",
				null);
	}

	/**
	 * Builds the bitmaps from _vsan alone and then writes two varbinds per port, the 2k list and
	 * the 4k list, in one SET.
	 */
	protected QueueResponseObject setVsanAllowList(SnmpPeer peer) throws SnmpException {
		buildVsanList(_vsan);

		final VarBindList varList = new VarBindList();
		for(int i = 0; i < _ports.size(); i++) {

			FcPortBase nextPort = (_ports.get(i));
			final int fcIndex = nextPort.getIfIndex();
			varList.add(_fcIfAllowedVsanList2kOid, fcIndex, _vsan2Kmap);

			varList.add(_fcIfAllowedVsanList4kOid, fcIndex, _vsan4Kmap);

		}

		final SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, varList);
		pdu.setIgnoreSetCount(true);
		peer.set(pdu);
		return new QueueResponseObject(_requestId, _sw, QueueResponseObject.SUCCESS, "Successful",
				null);
	}

	private void buildVsanList(int vsan) throws SnmpException {
		// The decimal id, for example "10", is parsed by SnmpBitmap.parse into the 2k bitmap.
		final String vsanbits = new Integer(vsan).toString();
		byte[] bitmap = SnmpBitmap.parse(vsanbits, false);
		_vsan2Kmap = new SnmpString(bitmap);

		PortInterfaceUtil.getInstance(1);
		// The 4k bitmap is derived from the untrimmed 2k bitmap, so the trimming below must stay
		// after this call; a null result becomes an empty array.
		byte[] vsan4Kmap = PortInterfaceUtil.getVsan4k2(new SnmpOID(_fcIfAllowedVsanList2kOid), _vsan2Kmap);
		if(vsan4Kmap == null) {
			vsan4Kmap = new byte[0];
		}
		vsan4Kmap = SnmpBitmap.trimTrailingZero(vsan4Kmap);
		//trim trailing zeros
		_vsan2Kmap = new SnmpString(SnmpBitmap.trimTrailingZero(_vsan2Kmap.getValue()));
		_vsan4Kmap = new SnmpString(vsan4Kmap);
	}
}
