/*
 * Fetches interface rows whose index is a vsan id followed by an ifIndex, with the int _ifType
 * given at construction choosing which interface kinds are kept. For a SAN or fabric domain it
 * defers to the base fetch. Otherwise it asks the domain for filters, and single-index filters are
 * expanded so that each interface becomes one vsan/ifIndex pair per VSAN carried by the ISL on
 * that switch port, regrouped into one filter per peer. Rows returned by the walk are then dropped
 * in isSkip when their ifIndex type does not fit _ifType.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.ArrayList;
import java.util.HashMap;

public class SmFcIfVsanPrependTableModel extends SmTableModel {

	/**
	 * Interface kind code; isSkip switches on it, and type 8 also needs a switch feature check in
	 * isModelTypeSupported.
	 */
	protected int _ifType;

	/*
	 * @param ifType interface type
	 */
	public SmFcIfVsanPrependTableModel(int ifType) {
		super();
		this._ifType = ifType;
		// The ifIndex sits at position 1 of each row index because getTableVars(SmFilter[]) puts
		// the vsan id at position 0.
		this._ifIndexOffset = 1;
	}

	@Override
	protected boolean isModelTypeSupported(SnmpPeer peer) {
		boolean supported = super.isModelTypeSupported(peer);
		// Type 8 also requires FCoE to be enabled on the switch found by the peer address; other
		// types rely on the base check alone.
		if (supported && this._ifType == 8) {
			Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
			supported = sw.getSwitchBase().isFCoEEnabled();
			// N5K switches running releases before 4.0(1a) are not supported
			if (sw.isN5K() && !sw.isVersionGreaterThanEqual("4.0(1a)")) {
				supported = false;
			}
		}
		return supported;
	}

	/**
	 * isScalar is not read. The filter code is 4352 for type 1 and 4608 for every other type.
	 * Returning null when the domain yields no filters means nothing is fetched.
	 */
	public Array getTableVars(MgmtDomainIf mgmtDomain, boolean isScalar) throws SnmpException {
		if (mgmtDomain.isSan() || mgmtDomain.isFabric()) {
			return super.getTableVars(mgmtDomain);
		} else {
			SmFilter[] filters = mgmtDomain.getFilters(this._ifType == 1
					? (short) 4352 : (short) 4608,
					(short) -1);
			if (filters.length != 0) {
				_validateVbl = true;
				return getTableVars(filters);
			} else {
				return null;
			}
		}
	}

	@Override
	protected boolean isSkip(SnmpPeer peer, int[] req, SnmpVarBind firstVb, int[] index, VarBindList vbl, int reqId) {
		// index[1] is the ifIndex because index[0] holds the prepended vsan id.
		int ifIndex = index[1];
		// Types 1, 9, 10 and 11 keep only their own ifIndex type, 2 keeps all but FC, 12 drops FC,
		// FCIP, iSCSI and port-channel, and 8 keeps only switch-specific type 30. Only other codes
		// reach the base rule.
		switch (_ifType) {
		case 1:
			return IfIndexUtil.getType(ifIndex) != IfIndexUtil.FC_TYPE;
		case 2:
			return IfIndexUtil.getType(ifIndex) == IfIndexUtil.FC_TYPE;
		case 8: {
			Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
			return sw.getType(ifIndex) != 30;
		}
		case 9:
			return IfIndexUtil.getType(ifIndex) != IfIndexUtil.ISCSI_TYPE;
		case 10:
			return IfIndexUtil.getType(ifIndex) != IfIndexUtil.FCIP_TYPE;
		case 11:
			return IfIndexUtil.getType(ifIndex) != IfIndexUtil.PCHANNEL_TYPE;
		case 12:
			return IfIndexUtil.getType(ifIndex) == IfIndexUtil.FC_TYPE
					|| IfIndexUtil.getType(ifIndex) == IfIndexUtil.FCIP_TYPE
					|| IfIndexUtil.getType(ifIndex) == IfIndexUtil.ISCSI_TYPE
					|| IfIndexUtil.getType(ifIndex) == IfIndexUtil.PCHANNEL_TYPE;
		}
		return super.isSkip(peer, req, firstVb, index, vbl, reqId);
	}

	/**
	 * Left empty, so filters handed in here are not applied as a view filter.
	 */
	@Override
	protected void setViewFilter(SmFilter[] filter) {

	}
	
	@Override
	public Array getTableVars(SmFilter[] invoker) throws SnmpException {

		// Only the first filter is checked; if its index count at position 0 is not 1, all filters
		// go to the base unchanged.
		if (invoker[0].getIndicesCount(0) != 1) {
			return super.getTableVars(invoker);
		}
		
		// Build the vsan/ifIndex pairs of each ISL interface, per peer
		HashMap peer2Indices = new HashMap();
		ArrayList indices = null;
		Switch sw;
		Fabric fb;
		for (int i = 0; i < invoker.length; i++) {
			SnmpPeer peer = invoker[i].getSnmpPeer();
			sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
			fb = sw.getFabric();
			indices = (ArrayList) peer2Indices.get(peer);
			if (indices == null) {
				indices = new ArrayList();
				peer2Indices.put(peer, indices);
			}
			
			int[][] ifIndices = invoker[i].getIndices();
			for (int j = 0; j < ifIndices.length; j++) {
				// A port with no ISL adds no index. Example: an ISL carrying VSANs 1 and 10 on
				// ifIndex X adds {1, X} and {10, X}.
				Isl isl = fb.findIslBySwitchIfIndex(sw, ifIndices[j][0]);
				if (isl != null) {
					short[] vsanIds = isl.getVsanIds();
					int numVsans = isl.getNumVsans();
					for (int k = 0; k < numVsans; k++) {
						int vsanId = vsanIds[k];
						indices.add(new int[]{vsanId, ifIndices[j][0]});
					}
				}
			}
			// Indices build up across filters for the same peer, so a peer is dropped only when
			// none of its filters produced a pair.
			if (indices.size() == 0) {
				peer2Indices.remove(peer);
			}
		}
		
		// Prepare the invoker
		invoker = new SmFilter[peer2Indices.size()];
		SnmpPeer[] peers = (SnmpPeer[])peer2Indices.keySet().toArray(new SnmpPeer[peer2Indices.size()]);
		for (int i = 0; i < peers.length; i++) {
			indices = (ArrayList) peer2Indices.get(peers[i]);
			invoker[i] = new SmFilter(peers[i], (int[][])indices.toArray(new int[indices.size()][]));
		}

		return super.getTableVars(invoker);
	}

	public void mapSelectDevice(SnmpKTable table) {
		mapSelectDevice(table, true);
	}
}
