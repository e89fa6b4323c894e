/*
 * Renders an OID index whose first value is a flow id, optionally followed by an 8-byte LUN. The
 * row's node, read from view column 0, and the flow id are passed to SmScsiFlowModel.getFlow. A
 * found flow shows its first two entries; otherwise a placeholder naming the id is shown.
 */
package com.cisco.dcbu.sm.client.gui.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.jnm.SnmpIscsiLun;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.client.dialogs.SmScsiFlowModel;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

public class FcFlowIndexRenderer extends IndexCellRenderer {
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		JLabel label = (JLabel)super.
			getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (value == null)
			return null;

		// Find node
		int index[] = ((SnmpOID)value).getValue();
		SnmpPeer node = (SnmpPeer) table.getValueAt(row, 0);

		// Find flow
		Object flows[] = SmScsiFlowModel.getFlow(node,index[0]);

        StringBuffer sb = new StringBuffer();
		if (flows != null) {
			sb.append(flows[0]+", "+flows[1]);
		} else {
			sb.append("Flow Id "+index[0]+" (see FCWA)");
		}
		
		// Secondary index
		if (index.length == 9) {
			// A 9-value index carries a LUN in values 1 to 8, and each value is masked to its low
			// byte.
			byte lun[] = new byte[8];
			for (int i=1;i<index.length;i++) 
				lun[i-1] = (byte)(index[i]&0xff);
			sb.append(", "+ SnmpIscsiLun.toString(lun));
		}
		
		label.setText(sb.toString());
		return label;
	}

}
