/*
 * Sets up the inherited IP-address insert dialog for the static CFS peer table, using its address
 * and address-type columns. Before inserting, it builds a row index from the first switch's own
 * address and probes that row's discovery-status column with a GET. If the row looks absent, its
 * varbinds are added to the new peers' list. The dialog hides the switch list and shows a red
 * warning.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class SmInsertCfsStaticPeers extends SmInsertIpAddressIn {
	/**
	 * Row index for the local switch, non-null only while insert judged that row absent; insertRow
	 * adds that row only then.
	 */
	int[] localIndex = null;

	public SmInsertCfsStaticPeers(SnmpPeer[] peers, InsertDialog parent, SmTableModel table) {
		super(peers, parent, table);
		_supportedAddrType = 0;
		_addrIndex = getVarIndex("cfsStatPeerAddr");
		_addrTypeVar = "cfsStatPeerAddrType";
		_addrTypeIndex = getVarIndex(_addrTypeVar);
	}

	@Override
	protected boolean toShowSwitchList(String cfsfeature) {
		return false;
	}

	protected void addPeers() throws Exception {
		super.addPeers();
		JPanel newContainer = new JPanel(new BorderLayout());
		JLabel notes = new JLabel("This mode will stop dynamic discovery and rely only on these peers");
		notes.setForeground(Color.RED);
		// The inherited container moves into a new panel above the warning label and is then
		// replaced by it.
		newContainer.add(_container, BorderLayout.NORTH);
		newContainer.add(notes, BorderLayout.SOUTH);
		_container = newContainer;
	}
	
	/**
	 * Checks whether the local switch already has a static peer row. If it has none,
	 * its row is inserted together with the new peers.
	 */
	protected void insert() throws Exception{
		localIndex = null;
		if(_peers != null && _peers.length >0 && _peers[0] != null){
			InetAddress localAddr = _peers[0].getAddress();
			if(localAddr != null){

				SnmpVar[] vars = new SnmpVar[2];
				// IPv4 gives type 1 and IPv6 type 2, both encoded as raw address bytes; any other
				// address gives 16 with its textual host address.
				int type = localAddr instanceof Inet4Address ? 1 : localAddr instanceof Inet6Address ? 2 : 16;
				vars[0] = new SnmpInt(type);
				if(type == 1 || type == 2)
					vars[1] = new SnmpString(localAddr.getAddress());
				else
					vars[1] = new SnmpIpAddress(localAddr.getHostAddress());

				localIndex = getInsertIndex(vars);
				VarBindList vbl = new VarBindList();
				vbl.add(new SnmpVarBind( new SnmpOID(MibNode.get("cfsStatPeerDiscStatus").getOid(), localIndex)));

				try {
					SnmpPDU resp = _peers[0].send(new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl));
					// A non-NULL value means the local row already exists, so it is not inserted
					// again; on SnmpException localIndex stays set.
					if(resp.getVariables().get(0).getVar().getType() != SnmpVar.NULL)
						localIndex = null;
				} catch(SnmpException e) {}
			}
		}
		super.insert();
	}
	
	protected void insertRow(VarBindList vbl) throws Exception {
		if(localIndex != null){
			// The local row takes the same insert value as the new peers.
			VarBindList localVbl = buildInsertVarbind(localIndex, getInsertValue());
			for(SnmpVarBind vb:localVbl)
				vbl.add(vb);
		}
		super.insertRow(vbl);
	}
}
