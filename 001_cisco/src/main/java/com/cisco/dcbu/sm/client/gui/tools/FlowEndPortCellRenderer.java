/*
 * Renders EndPort table cells. FICON-CUP ports show "FICON-CUP" plus the port WWN from the base
 * model object, with the switch name as tooltip. Other ports show their name plus the interface
 * name from their switch, or from IfIndexUtil when there is no switch.
 */
package com.cisco.dcbu.sm.client.gui.tools;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.common.model.EndPortBase;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

class FlowEndPortCellRenderer extends IndexCellRenderer {
    public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        JLabel jlabel = (JLabel)super.getTableCellRendererComponent(
            table, value, isSelected, hasFocus, row, column);

        // Empty cells get no component.
        if (value == null) {
            return null;
        }

        EndPort ep = (EndPort)value;
        String label = ep.getName();

        // Example: a name ending "FICON-CUP" with a base object becomes "FICON-CUP <port WWN>";
        // with no base object the name is kept.
        if (label.endsWith("FICON-CUP")) {
            EndPortBase epBase = (EndPortBase) ep.getBaseModelObject();
            if (epBase != null) {
                label = "FICON-CUP " + epBase.getPortWwn();
            }

        if(ep.getSwitch()!=null)
            jlabel.setToolTipText(ep.getSwitch().getName());
        }else if(ep.getSwitch()!=null)
        {
            // The tooltip and the label both get the same interface name, resolved by the port's
            // switch.
            jlabel.setToolTipText(ep.getSwitch().getName()+" "+ep.getSwitch().ifIndexToName(ep.getIfIndex()));
            label=label+" "+ep.getSwitch().ifIndexToName(ep.getIfIndex());
        }else{
           // Without a switch, the interface name comes from IfIndexUtil and no tooltip is set.
           label =label+" "+IfIndexUtil.ifIndexToName(ep.getIfIndex());
        }

        jlabel.setText(label.toString());
        return jlabel;
    }
}
