package com.cisco.dcbu.sm.client.se;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Draws the tree column of the session table: a SessionTableRow (target or LUN) by its name and
 * icon.
 */
public class TreeNodeCellRenderer extends DefaultTableCellRenderer
{
	@Override
	public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column )
	{
		if ( value instanceof SessionTableRow )
		{
			SessionTableRow r = (SessionTableRow)value;
			super.getTableCellRendererComponent( table, r.getName(), isSelected, hasFocus, row, column );
			setIcon( SessionTableRow._icons.get( r ) );
			return this;
		}
		setIcon( null );
		return super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );
	}
}
