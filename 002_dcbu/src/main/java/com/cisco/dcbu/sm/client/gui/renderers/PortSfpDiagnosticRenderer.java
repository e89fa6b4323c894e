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

/**
 * A CellRenderer for SFP diagnostic sensors of ports.
 * This class will populate the name of the port and the sensor type:
 *   Case #1: No Ficon VSAN, or no Ficon address for the port.
 *            Display format: fc1/2, TxPowerLow
 *   Case #2: Ficon VSAN present and the port has a Ficon address.
 *            Display format: fc1/2 (12), TxPowerLow
 *   A lane, if any, is appended after the port name: fc1/2 lane 1, TxPowerLow
 * 
 */
public class PortSfpDiagnosticRenderer extends IndexCellRenderer {

	/**
	 * This method is called each time a cell in a column using this renderer needs to be rendered.
	 * This method determines the cell renderer component used to render the cell and returns that
	 * cell renderer component. This method can also set internal properties of the cell renderer
	 * component. The specified parameters of this method determine how the cell renderer component
	 * is rendered.
	 * 
	 * @param table is the JTable that is asking the renderer to draw.
	 * @param value is the value of the cell to be rendered.
	 * @param isSelected is true if the cell is to be rendered with the selection highlighted;
	 *                   otherwise false.
	 * @param hasFocus is true if the specified cell has the focus.
	 * @param row is the row index of the cell being drawn. When drawing the header, row is -1.
	 * @param column is the column index of the cell being drawn.
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
                                                     boolean isSelected, boolean hasFocus,
                                                     int row, int column) {
		JLabel label = (JLabel)super.getTableCellRendererComponent(table, value,
					                                                   isSelected, hasFocus, row, column);
		// The base renderer runs first; a null value then yields no component.
		if(value == null)
			return null;

		// OID holding the sensor index
		int[] index = ((SnmpOID) value).getValue();
		// Column 0 must hold the SnmpPeer, whose address identifies the switch.
		SnmpPeer node = (SnmpPeer)table.getValueAt(row, 0);
		Switch sw = ClientController.getInstance().findFabricSwitchByIpAddress(node.getAddress());
		
		//entity mib needed for 6.1(0) and later OSs
		boolean is6_1_0_above = sw.getVersion().compareTo("6.1(0)") >= 0;
		
		int slotNum = SharedUtil.getSensorSlot(is6_1_0_above, index[0]);
		int port = SharedUtil.getSensorPort(is6_1_0_above, index[0], slotNum);
		// slotNum and port are zero-based, and the card and ifIndex lookups add 1. For example,
		// slotNum 0 and ifPort 1 give slot 1, port 2.
		int cardType = sw.getCard(slotNum + 1).getType();
		int ifPort = IfIndexUtil.getPortEntity2If(port, cardType);
		// This lookup takes a one-based port.
		int ifType = FRUConstants.getPortIfType(cardType, port + 1);			
		int lane = SharedUtil.getSensorLane(is6_1_0_above, index[0], slotNum, port);
		int sens_type = SharedUtil.getSensorType(is6_1_0_above, index[0], slotNum, port, lane);
		String sens_string = MibEnum.getLabel(SharedUtil.SensorType, sens_type);

		int ifIndex = IfIndexUtil.nameToIfIndex(slotNum + 1, ifPort + 1, ifType);
		String ifName = sw.ifIndexToName(ifIndex);

		StringBuffer sb = new StringBuffer();
		sb.append(ifName);

		if (sw.hasFiconVsan())
		{
			FcPortBase fcPort = sw.findFCPort(ifIndex);
		  if (fcPort != null)
			{
				int ficonAddr = fcPort.getFiconAddress();
				// -1 means the port has no FICON address, so nothing is added in parentheses.
				if(ficonAddr != -1)
				{
					sb.append(" (");
					sb.append(SnmpFiconPort.toString(ficonAddr));
					sb.append(')');
				}
			}
		}

		// -1 means no lane. Lanes are shown one-based, so lane 0 appears as "lane 1".
		if (lane > -1) {
			sb.append(" lane ");
			sb.append(lane+1); 
		}
                
		sb.append(", ");
		sb.append(sens_string);
		label.setText(sb.toString());
		return label;
	}
}
