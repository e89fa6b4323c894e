package com.cisco.dcbu.sm.client.gui.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Base renderer for OID indexes whose label depends on the switch found from the row's node;
 * subclasses supply the text in getMixSwitchLabel.
 */
public class MixSwitchRenderer extends IndexCellRenderer {
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		JLabel label = (JLabel)super.
			getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (value == null)
			return null;

		// Find node
		int index[] = ((SnmpOID)value).getValue();

		// Read the node from the model, not the view columns
		TableModel mod = table.getModel();
		SnmpPeer node = (SnmpPeer) mod.getValueAt(row, 0);

		label.setText(getLabel(index, node));
		return label;
	}

	/*
	 Returns a label for an OID index made of a mix of switchKey/String index,
	 with the node given as the dependent column data.
	 */
	public String getLabel(int[] index, Object dependColData) {
		SnmpPeer node = (SnmpPeer)dependColData;

		// Find switch
		Switch sw = ClientController.getInstance().findFabricSwitchByIpAddress(node.getAddress()); 

		// The switch lookup result is passed on as it is; the port renderers return empty text
		// when it is null.
		return getMixSwitchLabel(index, sw);
	}

	/*
	 Subclass to override to make an MIB-specific label.
	 */
	public String getMixSwitchLabel(int[] index, Switch sw) {
		return super.getMixSwitchLabel(index, sw);
	}
}
