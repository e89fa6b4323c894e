/*
 * Builds trunk status table rows, drops any row whose first var-bind equals NONE, and adds FCoE
 * checks for interface type 8 on top of the base model's support test. The model also listens for
 * mouse clicks on the shared browser table. A double-click on a failure-cause cell whose text
 * matches one status-reason label opens the zone merge action for that row's interface and VSAN.
 * The constructor adds the listener and cleanup removes it, so cleanup must run before a model is
 * discarded or it keeps receiving clicks.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.PerspectiveIf;
import com.cisco.dcbu.lib.ui.PerspectiveManager;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.UIActions;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class TrunkStatusTableModel extends SmFcIfMultiIndexedTableModel implements MouseListener {

	/**
	 * FAILURECAUSE_MIB is the var-bind index of the failure cause, and with _offset added it is
	 * also that cause's model column.
	 */
	static final int FAILURECAUSE_MIB = 0;
	/**
	 * NONE is the failure-cause value for which addElement adds no row.
	 */
	static final int NONE = 2;

	public TrunkStatusTableModel(int ifType, short addVsanId) {
		super(ifType, addVsanId);
		// This registration on the shared table is undone only in cleanup.
		BrowserFrame.getTable().addMouseListener(this);
	}

	/**
	 * For interface type 8 the switch must have FCoE enabled, and an N5K
	 * switch must also run version 4.0(1a) or later.
	 */
	protected boolean isModelTypeSupported(SnmpPeer peer) {

		boolean supported = super.isModelTypeSupported(peer);

		// Only interface type 8 gets the extra switch checks; other types keep the base result.
		if (supported && _ifType == 8) {
			Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
			supported = sw.getSwitchBase().isFCoEEnabled();
			if (sw.isN5K() && !sw.isVersionGreaterThanEqual("4.0(1a)")) {
				supported = false;
			}
		}
		return supported;
	}

	public synchronized Object[] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index) {

		// A failure cause of 2 returns null instead of a row, and any other value goes to the base
		// model.
		if (vbl.intValue(FAILURECAUSE_MIB) == NONE) {
			return null;
		}

		return super.addElement(vbl, node, index);
	}
	
	@Override
	public void cleanup() {
		super.cleanup();
		// Removes this model from the table that the constructor registered it on.
		BrowserFrame.getTable().removeMouseListener(this);
	}

	//
	// MouseListener interface
	//
	public void mouseClicked(MouseEvent e) {
		if (e.getSource() instanceof KTable) {
			if (e.getClickCount() > 1) {
				// need to find out where the click occurred...
				Point p = e.getPoint();
				KTable t = (KTable) e.getSource();

				// Convert the click location to a point within the table...
				//
				int r = t.rowAtPoint(p);
				int c = t.columnAtPoint(p);

				// The clicked view column is converted to a model column so that moved columns
				// still match the failure-cause position.
				int modelcol = BrowserFrame.getDataView()._table.convertColumnIndexToModel(c);

				// Model columns begin with _offset leading columns, so with _offset 2 the failure
				// cause is model column 2.
				if (modelcol == FAILURECAUSE_MIB + _offset) {
					Array data = getData(); 
					Object[] row = (Object[]) data.elementAt(r);

					String failureReason = (String) row[modelcol];

					if (failureReason != null && MibVariableFormat._FcIfOperStatusReason[23].getLabel().equals(failureReason)) {

						// Column 0 of a row holds the SnmpPeer, and column 1 holds the index OID
						// whose first part is the ifIndex and whose second part is the VSAN id.
						SnmpPeer peer = (SnmpPeer) row[0];
						int ifIndex = ((SnmpOID) row[1]).getValue()[0];
						short vsanId = (short) ((SnmpOID) row[1]).getValue()[1];
						Switch sw = ClientController.getInstance().getFabric().findSwitchByIpAddress(peer.getAddress());
						
						// Switches for which isMDS is false end the click with no action.
						if (!sw.isMDS()) {
							return;
						}
						
						Vsan vsan = sw.getVsan(vsanId);
						
						try {
							PerspectiveIf view = PerspectiveManager.getInstance().getView();
							if (view != null && view.isVisible("menu","Zone Merge")) {
								UIActions.getInstance().invokeZoneMerge(sw.ifIndexToName(ifIndex), vsan, peer);
							}
							UIActions.getInstance().invokeZoneMerge(sw.ifIndexToName(ifIndex), vsan, peer);
						} catch (Exception ex) {
							Util.errorMessage(BrowserFrame.getInstance(), ex);
						}
					}
				}
			}
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

}
