/*
 * Shows one table row per switch in the upgrade and lets the user pick system, kickstart, asm-sfn
 * and ssi image files from that switch's bootflash. Showing the panel rebuilds the rows from
 * getSwitches(), keeping earlier picks for switches that are still there. Editing an image cell
 * pops up a menu of file names fetched over SNMP and cached per switch, and choosing one writes
 * "bootflash:/<name>" into the cell. doNext turns each row into an ImageSpec, needs at least one
 * image per switch, then passes the specs to setBootVars.
 */
package com.cisco.dcbu.sm.client.upgrade.u3_0_3;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.DefaultCellEditor;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableColumnModel;

/**
 * lets user select boot image files from each switch's bootflash
 */
public class BootVarPanel extends UpgradePanel {

	SnmpKTable _table;
	JScrollPane _sp;
	int[] _sysOid = MibNode.get("ceExtSysBootImageList").getOid();
	int[] _kickOid = MibNode.get("ceExtKickstartImageList").getOid();

	public BootVarPanel(JFrame parent, UpgradeWizard wiz, Upgrade upgrade) {
		super("Step 3 of 4 - Select Downloaded Images",
					"For each switch, select images from the bootflash to use for the install. You must select at least one image for each switch.  Double-click on the table cell to choose an image.",
					parent, wiz, upgrade);

		String[] cols = new String[] { "Switch", "System", "Kickstart", "Asm-sfn", "Ssi" };
		boolean[] attrs = new boolean[] { false, true, true, true, true };
		_table = buildTable(cols, attrs, new Array());
		setAllowedAddRemoveColumn(_table, false);
		_table.setRowSelectionAllowed(true);
		TableColumnModel cm = _table.getColumnModel();
		cm.setColumnSelectionAllowed(true);

		// One editor instance serves all four image columns; it records the table, row and column
		// of each edit so actionPerformed knows where to write.
		BootCellEditor editor = new BootCellEditor();
		cm.getColumn(1).setCellEditor(editor);
		cm.getColumn(2).setCellEditor(editor);
		cm.getColumn(3).setCellEditor(editor);
		cm.getColumn(4).setCellEditor(editor);

		JPanel p = new JPanel(new BorderLayout());
		_sp = new JScrollPane(_table);
		_sp.setPreferredSize(_table.calcPreferredSize());

		p.add("Center", _sp);
		add(p);
		// Only the view drops Asm-sfn; the model keeps model column 3, so doNext still reads it
		// (normally "") and view column 3 now shows Ssi.
		_table.removeColumn(cm.getColumn(3));
	}

	public void setVisible(boolean b) {
		if (b) {
			Switch[] sws = getSwitches();
			Array data = getData(_table);
			// Rows are keyed by the Switch object in model column 0, so a pick survives only if
			// the same switch (by equals/hashCode) is still selected.
			HashMap oldSwToRow = new HashMap();
			for (int i = 0; i < data.size(); i++) {
				Object[] row = (Object[])data.elementAt(i);
				oldSwToRow.put(row[0], row);
			}
			data.clear();
			for (int i = 0; i < sws.length; i++) {
				Switch sw = sws[i];
				if (oldSwToRow.containsKey(sw)) {
					Object[] row = (Object[])oldSwToRow.get(sw);
					data.addElement(row);
				} else {
					// New rows start with empty strings, which doNext treats as "no image chosen".
					data.addElement(new Object[] { sw, "", "", "", "", null });
				}
			}
			getModel(_table).fireTableDataChanged();
		}
		super.setVisible(b);
	}

	public void doPrevious() {
		showImagePanel();
	}

	public void doNext() {
		// Ends any active edit before the rows are read.
		if (_table.isEditing())
			_table.editingStopped(null);

		Array data = getData(_table);
		// Indexed by row, which relies on setVisible having built exactly one row per switch.
		ImageSpec[] specs = new ImageSpec[getSwitches().length];
		for (int i = 0; i < data.size(); i++) {
			String[] vars = { "system", "kickstart", "asm-sfn", "ssi" };
			String[] vals = new String[vars.length];
			
			Object[] row = (Object[])data.elementAt(i);
			boolean gotOne = false;
			// Model columns 1..4 map in order to vars; e.g. {sw, "bootflash:/a", "", "", ""} gives
			// gotOne true and vals {"bootflash:/a", "", "", ""}.
			for (int j = 1; j < 5; j++) {
				gotOne |= row[j].toString().length() > 0;
				vals[j-1] = row[j].toString();
			}
			if (!gotOne) {
				error("Please specify at least one image for every switch");
				return;
			}
			specs[i] = new ImageSpec((Switch)row[0], vars, vals);
		}
		setBootVars(specs);
		showAttrPanel();
	}

	class BootCellEditor extends DefaultCellEditor implements ActionListener {
		JTable _table;
		int _row;
		int _column;
		HashMap _swToFiles = new HashMap();

		public BootCellEditor() {
			super(new JTextField());
		}

		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
			_table = table;
			_row = row;
			_column = column;

			// Looks up the switch for the edited row so its file list can be fetched or reused.
			Switch sw = (Switch)UpgradePanel.getModel((SnmpKTable)_table).getValueAt(row, _table.convertColumnIndexToView(0));
			JPopupMenu menu;
			if (_swToFiles.containsKey(sw)) {
				menu = (JPopupMenu)_swToFiles.get(sw);
			} else {
				String[] files;
				try {
					files = getFiles(sw);
					_swToFiles.put(sw, files);
				} catch (SnmpException ex) {
					files = new String[0];
					error(sw.getName() + " returned Exception: " + ex.getMessage());
					_upgrade._upgradeLogger.error(ex.getMessage(), ex);
				}
				menu = new JPopupMenu();
				JMenu currMenu = null;
				for (int j = 0; j < files.length; j++) {
					JMenuItem mi = new JMenuItem(files[j]);
					if (currMenu != null) {
						currMenu.add(mi);
					} else {
						menu.add(mi);
					}
					int num = j + 1;
					// Every tenth item, if more files remain, a nested "More..." submenu starts;
					// 25 files give 10 top-level items, 10 in the first "More..." and 5 in a
					// second one inside it, while exactly 10 files add no submenu.
					if (num % 10 == 0 && num < files.length) {
						JMenu newMenu = new JMenu("More...");
						if (currMenu != null) {
							currMenu.add(newMenu);
						} else {
							menu.add(newMenu);
						}
						currMenu = newMenu;
					}
					mi.addActionListener(this);
				}
				// This replaces the file array stored above, so the cache holds menus. After an
				// SNMP failure nothing is cached and that switch is queried again next time.
				if (_swToFiles.containsKey(sw))
					_swToFiles.put(sw, menu);
			}
			Rectangle rect = table.getCellRect(row, column, false);
			menu.show(_table, rect.x, rect.y);
			// The popup menu is the whole picker, so no in-cell component is returned.
			return null;
		}

		public void actionPerformed(ActionEvent e) {
			JMenuItem mi = (JMenuItem)e.getSource();
			// _column is a view index; converting it keeps writes in the right model column even
			// with Asm-sfn hidden.
			int modelcol = _table.convertColumnIndexToModel(_column);
			_table.getModel().setValueAt("bootflash:/" + mi.getText(), _row, modelcol);
		}

		// returns the file names found in bootflash
		String[] getFiles(Switch sw) throws SnmpException {
			SnmpPeer peer = sw.getPeer();
			int[] index = new int[] { 1, 1 };
			VarBindList vbl = new VarBindList();
			// Starts a bulk walk at the ciscoFlashFileName entry with index 1.1.
			vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("ciscoFlashFileName").getOid(), index)));
			vbl = SnmpFetch.getBulk(peer, vbl, _upgrade._upgradeLogger).getVariables();
			// An empty response gives an empty menu, not an error.
			if (vbl.size() == 0) return new String[0];
			String[] names = new String[vbl.size()];
			int num = 0;
			for (int i = 0; i < names.length; i++) {
				String f = vbl.get(i).getVar().toString();
				// Dot entries, hidden files and directory-like names are skipped, so fewer names
				// than varbinds may be kept.
				if (    f.startsWith("/.") || f.startsWith(".")
								|| f.endsWith("/")
								|| f.endsWith("/.")
								|| f.endsWith("/..")
								)
					continue;
				// A leading slash is dropped so the "bootflash:/" prefix in actionPerformed
				// doesn't double it.
				if (f.startsWith("/")) f = f.substring(1);
				names[num++] = f;
			}
			// Trims the array to the number of names kept.
			String[] vals = new String[num];
			System.arraycopy(names, 0, vals, 0, num);
			return vals;
		}
	}
}
