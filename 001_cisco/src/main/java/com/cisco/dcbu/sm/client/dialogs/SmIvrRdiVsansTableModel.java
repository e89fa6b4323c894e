/*
 * Table model for IVR virtual-domain VSAN lists. Before sending, buildSendPdus collects VSANs in
 * changed 2k-list cells that the topology lacks and asks once whether to continue.
 * processChangedCell pairs each 2k-list change with its 4k counterpart in the same PDU. Rows pass
 * their VSAN lists to PortInterfaceUtil as they load, and peers are limited to manageable switches
 * with IVR enabled.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.SnmpBitmap;
import com.cisco.dcbu.lib.mds.PortInterfaceUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JOptionPane;

public class SmIvrRdiVsansTableModel extends SmTableModel {
	static final int VSAN2K_COL = 1;
    
	static final int[] _civrTopologyConfigSwitchVsan2kOid = MibNode.get(
		"civrAddIvrVirtualDomainsVsans2k").getOid();

	protected HashMap buildSendPdus() throws Exception {
		Array cells = getChangeCells();
		HashMap map = new HashMap() ;
		if(cells != null) {
			//check for Missing VSAN in VSAN2KLIST COLUMN
			for(int i=0;i< cells.size(); i++) {
				Cell cell = (Cell) cells.elementAt(i);
				// Only the VSAN 2k column is checked; its text is parsed to a bitmap and compared
				// with the topology VSANs.
				if (cell._col== VSAN2K_COL) {
					Object o = getValueAt(cell._row, cell._col) ;
					byte[] bitmap = SnmpBitmap.parse(o.toString()) ;
					byte [] vsanList = SmInsertTopologyVsan.getMissingTopologyVsans(bitmap);	
					if(vsanList != null) {
						// Keyed by the row's peer, so a later changed cell for the same peer
						// replaces an earlier entry.
						map.put(getValueAt(cell._row, 0), vsanList) ; //put peer and missing vsans 
					}
								 	
				}

			}
		}
		// iterate all the missing vsans and show it on same dialog.
		if( map.size() > 0) {
				StringBuffer buf = new StringBuffer() ;
				buf.append("Following VSANs  are not present in Fabric.\n");
				Iterator itr = map.entrySet().iterator() ;
				while(itr.hasNext()) {
					Map.Entry obEntry = (Map.Entry) itr.next() ;
					byte [] vsanList = (byte []) obEntry.getValue() ;
					buf.append(obEntry.getKey() + ":  ");
					buf.append(SnmpBitmap.toString(vsanList) + "\n") ;
				} 
				buf.append(" Do you wish to include these for Virtual Domain creation?");
				// With YES_NO_OPTION, Yes is 0; No or closing the dialog returns null instead of
				// building any PDUs.
				if (JOptionPane.showOptionDialog(null, buf.toString(), "VSANs Not in Fabric",
					JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, null) != 0) 
				return null;
		}
	 
		return super.buildSendPdus();
	}

		public synchronized Object[] 
		addElement(VarBindList vbl, SnmpPeer node, SnmpOID index) {
			// The last two varbinds are taken as the 2k and 4k VSAN lists; a NULL 2k value skips
			// the check.
			SnmpVar var = vbl.getVb(vbl.size()-2).getVar(); //2nd last VSAN2k
			if (var.getType() != SnmpVar.NULL) { // skip null values
				SnmpString allowed2k = (SnmpString) 
						vbl.getVb(vbl.size()-2).getVar();
				SnmpString allowed4k = (SnmpString) 
				vbl.getVb(vbl.size()-1).getVar();
				//Following Checks for presence of vsan in fabric.
				PortInterfaceUtil.getInstance(8).getVsan(allowed2k, allowed4k, true);
			}
		return super.addElement(vbl,node,index);
	}

	protected SnmpVar processChangedCell(Cell cell, SnmpPDU pdu, 
			SnmpOID changedCellOid, int[] index)
	throws Exception {

		SnmpVar changedCellVar = super.processChangedCell(
				cell, pdu, changedCellOid, index);
		
		//Special processing for the VSAN 2k column,
		if (changedCellOid.startsWith(_civrTopologyConfigSwitchVsan2kOid)) {
			PortInterfaceUtil.getInstance(8).addVsan4k2Pdu(
					pdu, changedCellOid, changedCellVar, index);
			_fragPduOnByte = true;
		}
		return changedCellVar;
	}
    
	/**
	 * @return Array of peer instances able to work with this table model  
	 */
	protected SnmpPeer[] getWrkingPeers() {
		// Filters the parent's peers down to switches found in the fabric that are manageable and
		// IVR-enabled, caching the result in _wrkingPeers.
		_wrkingPeers = super.getWrkingPeers();
		ArrayList peers = new ArrayList();
		if (_wrkingPeers != null) {
			Switch sw;
			for (int i=0; i < _wrkingPeers.length; i++) {
				sw = ClientController.getInstance().getFabric()
						.findSwitchByIpAddress(_wrkingPeers[i].getAddress());
	
				// Must be manageable and have IVR enabled
				if (sw != null && sw.isManageable() && sw.isIvrEnabled()) {
					peers.add(_wrkingPeers[i]);
				}
			} 
		}
		_wrkingPeers = (SnmpPeer[]) peers.toArray(new SnmpPeer[peers.size()]);                        
		return _wrkingPeers;
	}	



}
