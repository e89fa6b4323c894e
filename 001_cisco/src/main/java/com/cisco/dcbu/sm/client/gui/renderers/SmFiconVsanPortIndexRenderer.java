package com.cisco.dcbu.sm.client.gui.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.jnm.SnmpFiconPort;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;

import java.awt.Component;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;

/*
 The SmVsanPortTable displays a vsan number followed by a
 FICON port address.  In SM mode, we also show the ifNames
 of the FC ports associated with the VSAN+port address OID index.
 This renderer finds the FC ports of the current switch that match
 the FICON port address in the OID index, and displays the
 corresponding port names.
 */
public class SmFiconVsanPortIndexRenderer extends IndexCellRenderer {
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		JLabel label = (JLabel)super.
			getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (value == null)
			return null;

		// Find node
		int index[] = ((SnmpOID)value).getValue();
		// Column 0 of the view must hold this row's SnmpPeer.
		SnmpPeer node = (SnmpPeer) table.getValueAt(row, 0);

		// Find switch
		Switch sw = ClientController.getInstance().findFabricSwitchByIpAddress(node.getAddress()); 

		// Render
        StringBuffer sb = new StringBuffer();
        // index[0] is shown as the VSAN and index[1] as the FICON port address.
        sb.append(index[0]);
		sb.append(" ,");
        sb.append(SnmpFiconPort.toString(index[1]));

        // FICON addresses can be shared among multiple FC ports; show them all.
        List<FcPortBase> ports = (sw == null) ? null : sw.findFCPortsByFiconPortAddress(index[1]);  // all the FC ports that bear the FICON port address
		// A null or empty port list leaves the label without the parenthesised names.
		if (ports != null && ports.size() > 0) {
			sb.append(" (");
			for (int i=0;i<ports.size();i++) {
				if (i > 0) sb.append(',');
				// Each port's key must be a SwitchIntKey; its ifIndex gives the name, and names
				// are joined by commas with no spaces.
				int ifIndex = ((SwitchIntKey)ports.get(i).getPK()).getIfindex();
				sb.append(sw.ifIndexToName(ifIndex));
			}
			sb.append(')');
		}
        
		label.setText(sb.toString());
		return label;
	}

}
