/*
 * Table cell renderer that colors cells by task state: yellow while in progress, light green on
 * success, pink on failure, error or warning, and the table's background otherwise. Other values
 * are colored by words found in their text. All text is centered, and text ending in "..." gets a
 * raised bevel border.
 */
package com.cisco.dcbu.sm.client.npv.view;

import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;
import com.cisco.dcbu.sm.client.npv.controller.SwitchActionTracker;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

public class TaskRenderer extends BorderCellRenderer {

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.lib.ui.table.BorderCellRenderer#setText(java.lang.String)
	 */
	@Override
	public void setText( String str ){

		super.setText( str );

		setHorizontalAlignment( SwingConstants.CENTER );
		// Any other text keeps the border it already has.
		if( str!= null && str.endsWith("...")){
			setBorder( BorderFactory.createBevelBorder( BevelBorder.RAISED) );
		}
	}

	@Override
	public Component getTableCellRendererComponent( JTable table, Object value, boolean isSeleced, boolean hasFocus, int row, int col){


		Component comp = super.getTableCellRendererComponent(table, value, isSeleced, hasFocus, row, col);

		if( value instanceof BulkActionTableModel.Task ){

			BulkActionTableModel.Task task = (BulkActionTableModel.Task)value;
			SwitchActionTracker.Status status = task.getStatus();

			// Statuses are compared by identity, so only the SwitchActionTracker constants match.
			if( status == SwitchActionTracker.INPROGRESS ){
				setBackground( Color.yellow );
			}else if( status == SwitchActionTracker.SUCCESS ){
				setBackground( new Color(128, 255, 128) );
			}else if( status == SwitchActionTracker.FAILED || status == SwitchActionTracker.ERROR || status == SwitchActionTracker.WARNING ){
				setBackground( Color.pink );

			}else if( status == SwitchActionTracker.UNKNOW ){
				setBackground(table.getBackground());
			}else{
				setBackground(table.getBackground());
			}

			// Goes through the overridden setText, so task text is also centered and checked for
			// the ellipsis.
			setText( task.toString() );

		}else if( value != null ){
			// Lowercasing makes matching case-insensitive, e.g. "Failed" contains "fail" and turns
			// pink.
			String check = value.toString().toLowerCase();
			if( check.indexOf("in progress") != -1 || check.indexOf("inprogress") != -1 ){
				setBackground( Color.yellow );
			}else if( check.indexOf("fail") != -1 ){
				setBackground( Color.pink );
			}else{
				setBackground(table.getBackground());
			}
		}else{
			setBackground(table.getBackground());
		}


		return comp;
	}

}
