/*
 * Shows SEAlgoInfo cells as their name, right-aligned. Any other value falls back to the default
 * rendering.
 */
package com.cisco.dcbu.sm.client.se;

import com.cisco.dcbu.sm.common.model.se.SEAlgoInfo;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class AlgorithmCellRenderer extends DefaultTableCellRenderer
{
	@Override
	public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column )
	{
		if ( value instanceof SEAlgoInfo )
		{
			String s = ((SEAlgoInfo)value).getName();
			// The name string is passed in place of the object, so the default renderer displays
			// getName.
			JLabel label = (JLabel)super.getTableCellRendererComponent( table, s, isSelected, hasFocus, row, column );
			label.setHorizontalAlignment( RIGHT );
			return label;
		}
		else
		{
			return super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );
		}
	}
}
