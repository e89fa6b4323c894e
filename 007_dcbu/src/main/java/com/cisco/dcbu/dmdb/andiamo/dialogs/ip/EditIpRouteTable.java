/*
 * Edits the device's IP route table and adds a "Routing Enabled" form check box that maps to the
 * standard ipForwarding scalar. buildTable puts an interface-port editor on the interface column.
 * The inner model keeps that column as raw SnmpVar or InterfaceIndex objects when reading, and
 * turns typed names back into ifIndex integers when writing. formSet sends the check box as one
 * SNMP set, apart from any table row edits.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.ip;

import com.cisco.dcbu.dm.DMPanel;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditFormTable;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.jnm.InterfaceIndex;
import com.cisco.dcbu.lib.mds.InterfacePortsCellEditor;
import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

public class EditIpRouteTable extends EditFormTable {
	static final int INTERFACE = 2;

	public EditIpRouteTable(String[] vars, String[] formVars) {
		super(vars, formVars);
	}

	protected Array getButtons() {
		Array btns = super.getButtons();
		// Devices older than 3.0(0) get an Apply button at list position 2, reusing the INTERFACE
		// constant as a button position.
		if (Discover.isSysVersionlessThan("3.0(0)"))
			btns.insertElementAt("Apply", INTERFACE);
		return btns;
	}

	protected JComponent buildFormComponent(int index) {
		JCheckBox cb = new JCheckBox("Routing Enabled");
		cb.addItemListener(new DMPanel.ChangedFieldListener(this));
		return cb;
	}

	protected void updateFormComponent(int index, SnmpVar v) {
		// Any value other than 1 leaves the box cleared.
		boolean isEnabled = ((SnmpInt) v).getValue() == 1;
		JCheckBox cb = (JCheckBox) _formVars[index];
		cb.setSelected(isEnabled);
		// Dropping the font lets the box inherit its container's font again now that it shows the
		// device value.
		cb.setFont(null);
	}

	protected void formSet() throws Exception {
		// Nothing is sent unless the check box changed since the last load.
		if (!isChanged(0))
			return;

		boolean isSelected = ((JCheckBox) _formVars[0]).isSelected();
		// SNMP set request
		SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG,
				new VarBindList());
		// ipForwarding.0 gets 1 (forwarding) when checked and 2 (not forwarding) when cleared, as
		// IP-MIB defines them.
		pdu.addVar(new SnmpOID(MibNode.get("ipForwarding").getOid(), 0),
				new SnmpInt(isSelected ? 1 : 2));
		// The font is reset only after sendPdu returns; if the send throws, the box keeps its
		// changed look.
		sendPdu(pdu);
		((JCheckBox) _formVars[0]).setFont(null);
	}

	protected void buildTable() {
		super.buildTable();

		int type = 2;
		PortEditorFilter filter = null;
		// Non-Oregon devices get editor type 3 and a port filter built from {2}; Oregon keeps type
		// 2 and no filter.
		if (!DmId.isOregon(Discover.getSysObjectID())) {
			type = 3;
			filter = new PortEditorFilter(new int[] { 2 });
		}

		InterfacePortsCellEditor edtrRndr = new InterfacePortsCellEditor(
				Discover.getDeviceName(), type, true, Discover.getRoot(),
				DmSystem.getCardAttributes(), filter, getPeer(), 5);
		_table.getColumnModel().getColumn(INTERFACE).setCellEditor(edtrRndr);
	}

	protected DmTableModel buildTableModel() {
		return new SnmpIpRouteTableModel();
	}

	class SnmpIpRouteTableModel extends DmTableModel {
		protected Object getTextConventionFormat(MibNode mibNode, String tc,
				SnmpVar v, int col) {
			// Interface cells skip text-convention formatting, so the raw value reaches the port
			// editor.
			if (col == INTERFACE)
				return v;
			return super.getTextConventionFormat(mibNode, tc, v, col);
		}

		public Object toCellEditTable(MibNode mibNode, SnmpPDU pdu,
				SnmpVarBind vb, String var, SnmpOID index, int row, int col) {
			SnmpVar v = vb.getVar();
			if (var.equals("cInetCidrRouteIfIndex")) {
				try {
					// The ifIndex is wrapped with getIfIndexIf(0); if that throws SnmpException
					// the cell is left null.
					return new InterfaceIndex((SnmpInt) v, getIfIndexIf(0));
				} catch (SnmpException ex) {
					return null;
				}
			}
			return super.toCellEditTable(mibNode, pdu, vb, var, index, row, col);
		}

		protected SnmpVar getChangedCell(int row, int col) throws Exception {
			if (col == INTERFACE) {
				Object o = getValueAt(row, col);
				// A String here is an interface name the user entered, so it is converted to its
				// ifIndex; otherwise the stored SnmpVar is sent as it is.
				if (o instanceof String)
					return new SnmpInt(Discover.getRoot().nameToIfIndex(
							(String) getValueAt(row, col)));
				return (SnmpVar) o;
			}
			return super.getChangedCell(row, col);
		}
	}
}
