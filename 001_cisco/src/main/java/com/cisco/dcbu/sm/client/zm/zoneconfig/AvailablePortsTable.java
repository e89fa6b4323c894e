/*
 * A drag-enabled table of end ports whose right-click menu gains an "Add To Zones..." entry that
 * puts the selected rows into zones the user picks. The handler asks the dialog action for the
 * available zones and shows a ZoneAddDlg listing them. It collects the drag object of each
 * selected row from the model and passes the zones and members to
 * addMultipleMembersToMultipleParents. Any other menu command goes to the inherited handler.
 */
package com.cisco.dcbu.sm.client.zm.zoneconfig;

import com.cisco.dcbu.lib.mds.zm.AbstractZone;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.ui.UITransferHandler;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.zm.common.DragTableModel;
import com.cisco.dcbu.sm.client.zm.common.EndPortsTableModel;
import com.cisco.dcbu.sm.client.zm.common.ZoneDragTable;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class AvailablePortsTable extends ZoneDragTable {
	private ZoneDialogAction _action = null;
	public AvailablePortsTable(KTableModel dataModel, UITransferHandler action, ZoneDialogAction dlgAction) {
		super(dataModel, action);
		_action = dlgAction;
	}

	/**
	 * Returns the end ports of the selected rows only when the model is an EndPortsTableModel;
	 * with no selection or another model it returns null.
	 */
	public EndPort[] getSelectedEndPorts() {
		int[] rows = getSelectedRows();
		if (rows != null && (rows.length > 0) && (getModel() instanceof EndPortsTableModel)) {
			EndPortsTableModel model = (EndPortsTableModel)getModel();
			return model.getEndPorts(rows);
		}
		return null;
	}

	/**
	 * Builds the right-click menu
	 */
	protected void buildPopupMenu() {
		// The base popup is built first, so the separator and the new item are appended after the
		// inherited entries.
		super.buildPopupMenu();
		_popup.addSeparator();
		// The action command "Add To Zones" set here is the string actionPerformed compares
		// against, so the two must stay equal.
		_popup.add(Util.createMenuItem("Add To Zones...", "Add To Zones", this));
	}

	/**
	 * Responds to the popup menu selections.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("Add To Zones")) {
			this.getSelectedRows();
			ArrayList availableZs = _action.getAvailableZones();
			// With no zones to choose from, an error is shown and the picker is never opened.
			if (availableZs.size() == 0) {
				Util.errorMessage(_action.getDialog(), "No zones available.");
			} else {
				StringBuffer buf1 = new StringBuffer("If selected member is already a member, then it will be ignored");
				StringBuffer buf2 = new StringBuffer("Selct Zones");
				ZoneAddDlg selectZns = new ZoneAddDlg((JFrame)SwingUtilities.windowForComponent(_action.getDialog()),
						new StringBuffer[] { buf1, buf2},  availableZs.toArray());
				selectZns.setVisible(true);
				// The picked zones are read after setVisible returns; null or an empty array means
				// nothing is added.
				Object[] dstO = selectZns.getSelectedZns();

				if (dstO != null && dstO.length > 0) {
					AbstractZone[] dst = new AbstractZone[dstO.length];
					// Copies the picked objects into a typed array; System.arraycopy throws
					// ArrayStoreException if any picked item is not an AbstractZone.
					System.arraycopy(dstO, 0, dst, 0, dstO.length);
					int[] rows = this.getSelectedRows();
					Object[] src = null;
					if (rows != null && rows.length > 0) {
						src = new Object[rows.length];
						for (int i = 0; i < rows.length; i++) {
							// Each selected row contributes the object its model hands out for
							// dragging, so the added members are the same objects a drag would
							// carry.
							src[i] = ((DragTableModel)getModel()).getDragObject(rows[i]);
						}
					}
					
					// With no selected rows nothing is added and the user is asked to select
					// members.
					if (src == null || src.length == 0) {
						Util.errorMessage(_action.getDialog(), "Please select members");
						return;
					}
					if (dst == null || dst.length == 0) {
						Util.errorMessage(_action.getDialog(), "Please select destination members");
					}
					try {
						_action.addMultipleMembersToMultipleParents(dst, src);
					} catch (SnmpException exx) {
						Util.errorMessage(_action.getDialog(), exx.getMessage());
					}
				}
			}
		} else  {
			// Other commands, such as the inherited popup items, go to the superclass handler.
			super.actionPerformed(e);
		}
	}
}
