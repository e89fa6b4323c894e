/*
 * Renders a single interface-index cell as the interface name, followed by its FICON port address
 * in parentheses when one is known. The switch is found by the IP address of the SnmpPeer in view
 * column 0 of the same row.
 */
package com.cisco.dcbu.sm.client.gui.renderers;

import com.cisco.dcbu.lib.jnm.InterfaceIndex;
import com.cisco.dcbu.lib.jnm.SnmpFiconPort;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.FcPortBase;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

public class InterfaceFiconRenderer extends BorderCellRenderer {
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		JLabel label = (JLabel)super.
			getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		if (value == null)
			return null;
		// Values that are not an InterfaceIndex keep the text the base renderer set.
		if (value instanceof InterfaceIndex == false)
			// comes as a key
			return label;

		// Find node
		int index = ((InterfaceIndex)value).getValue();
		SnmpPeer node = (SnmpPeer) table.getValueAt(row, 0);
		Switch sw = ClientController.getInstance().findFabricSwitchByIpAddress(node.getAddress()); 

		// Without a matching fabric switch no name lookup is possible, so the base text stays.
		if (sw == null)
			return label;

		// Rendering
        StringBuffer sb = new StringBuffer();
        sb.append(sw.ifIndexToName(index));

        // Ficon
        if (sw.hasFiconVsan()) {
        	FcPortBase port = sw.findFCPort(index);
        	if (port != null) {
        		int ficonAddr = port.getFiconAddress();
        		// -1 marks a port without a FICON address.
        		if (ficonAddr != -1) {
        			sb.append(" (");
        			sb.append(SnmpFiconPort.toString(ficonAddr));
        			sb.append(')');
        		}
        	}
        }

		label.setText(sb.toString());
		return label;
	}
}
