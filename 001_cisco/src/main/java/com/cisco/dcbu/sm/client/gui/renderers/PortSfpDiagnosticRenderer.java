/*
 * Renders an SFP sensor OID index as an interface name, an optional FICON address and lane, then
 * the sensor type label. The switch comes from the IP address of the SnmpPeer in view column 0.
 * SharedUtil decodes index[0] into slot, port, lane and sensor type. The decoding depends on
 * whether the switch version string compares, lexicographically, at or above "6.1(0)". The slot's
 * card type then turns slot and port into an ifIndex.
 */
package com.cisco.dcbu.sm.client.gui.renderers;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.jnm.SnmpFiconPort;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.SharedUtil;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.FcPortBase;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

public class PortSfpDiagnosticRenderer extends IndexCellRenderer {
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		JLabel label = (JLabel)super.
			getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (value == null)
			return null;

		// Find node
		int index[] = ((SnmpOID)value).getValue();
		SnmpPeer node = (SnmpPeer) table.getValueAt(row, 0);

		// Find switch
		Switch sw = ClientController.getInstance().findFabricSwitchByIpAddress(node.getAddress()); 

		if (sw == null)
			return label;

		// Resolve slot, port, lane, sensor type
		boolean is6_1_0_above =  ((sw.getVersion()).compareTo("6.1(0)") >= 0)?
            true:
            false;
        // Slot and port are offset by one when the card is fetched and when the ifIndex is built,
        // so slotNum 0 selects card 1.
        int slotNum = SharedUtil.getSensorSlot(is6_1_0_above,index[0]);
        int port = SharedUtil.getSensorPort(is6_1_0_above,index[0],slotNum);
        int cardType = sw.getCard(slotNum + 1).getType();
        int ifPort = IfIndexUtil.getPortEntity2If(port,cardType);
        int ifType = FRUConstants.getPortIfType(cardType, port);
        int lane = SharedUtil.getSensorLane(is6_1_0_above,index[0],slotNum,port);
        int sens_type = SharedUtil.getSensorType(is6_1_0_above,index[0],slotNum,port,lane);
        String sens_string = MibEnum.getLabel(SharedUtil.SensorType ,sens_type);

		// Resolve ifIndex
		int ifIndex = IfIndexUtil.nameToIfIndex(slotNum+1, ifPort+1, ifType);
		String ifName = sw.ifIndexToName(ifIndex);

        StringBuffer sb = new StringBuffer();
        sb.append(ifName);
        // Ficon
        if (sw.hasFiconVsan()) {
        	FcPortBase fcPort = sw.findFCPort(ifIndex);
        	if (fcPort != null) {
        		int ficonAddr = fcPort.getFiconAddress();
        		if (ficonAddr != -1) {
        			sb.append(" (");
        			sb.append(SnmpFiconPort.toString(ficonAddr));
        			sb.append(')');
        		}
        	}
        }
        
        // Lanes below 0 are not shown; other lanes print one-based, so lane 0 appears as "lane 1".
        if (lane > -1) {
        	sb.append(" lane ");
        	sb.append(lane +1);
        }

        sb.append(", ");
        sb.append(sens_string);
        
		label.setText(sb.toString());
		return label;
	}

}
