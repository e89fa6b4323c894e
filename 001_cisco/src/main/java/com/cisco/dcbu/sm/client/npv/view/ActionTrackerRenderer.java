/*
 * Draws table cells that hold either a switch action tracker or a plain status value, always
 * centering the text and coloring the background by status. For a tracker, its status picks both
 * the text, which is the short message, and the color. In-progress, failure-type and unknown
 * states get "..." appended, which the overridden setText turns into a raised bevel border. Any
 * other non-null value is colored by searching its lowercased text, and null gets the table's own
 * background.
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

public class ActionTrackerRenderer extends BorderCellRenderer
{
	/**
	 * The raised border marks text ending in "..." as having more detail, whether the renderer or
	 * a caller appended it; other text keeps whatever border the superclass left.
	 */
	public void setText(String value)
	{
		super.setText(value);
		setHorizontalAlignment(SwingConstants.CENTER);
		
		// texts ending with "..." have more details to show
		if( value != null && value.endsWith("...") )
			setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED) );
		
		
	}
	
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) 
	{
		
        // The superclass call comes first so that the background and text set below replace
        // whatever it chose for this cell.
        Component comp = super.getTableCellRendererComponent(table, value,
                    isSelected, hasFocus, row, column);
        
        if( value instanceof SwitchActionTracker)
        {
        	SwitchActionTracker tracker = (SwitchActionTracker)value;
        	// Failed, error and warning all share the pink style below.
        	if( tracker.getStatus() == SwitchActionTracker.INPROGRESS )
        	{
        		setBackground(Color.yellow);
        		setText(tracker.getShortMessage() + "...");
        	}
        	else if( tracker.getStatus() == SwitchActionTracker.SUCCESS )
        	{
        		setText(tracker.getShortMessage());
        		setBackground(new Color(128,255,128));
        	}
        	else if( tracker.getStatus() == SwitchActionTracker.FAILED ||
        			tracker.getStatus() == SwitchActionTracker.ERROR ||
        			tracker.getStatus() == SwitchActionTracker.WARNING )
        	{
        		setText(tracker.getShortMessage() + "...");
        		setBackground(Color.pink);
        	}
        	else if( tracker.getStatus() == SwitchActionTracker.UNKNOW)
        	{
        		// Unknown looks like a plain cell but still gets "..." and so the raised border.
        		setBackground(table.getBackground());
        		setText(tracker.getShortMessage() + "...");
        	}
        	else
        	{
        		// Any status not matched above shows the bare short message on the table
        		// background.
        		setText(tracker.getShortMessage());
	        	setBackground(table.getBackground());
	        	
        	}
        	
        }
        else if( value != null)
        {
        	// Lowercasing makes matching case-blind, so "Failed" and "FAILED" both contain "fail"
        	// and turn pink. "In progress" is checked first, so it wins when a text contains both.
        	String strValue = value.toString().toLowerCase();
	    	if( strValue.indexOf("in progress") != -1 || strValue.indexOf("inprogress") != -1 )
	    		setBackground(Color.yellow);
	    	else if( strValue.indexOf("fail") != -1 )
	    		setBackground(Color.pink);
	    	else
	    		setBackground(table.getBackground());
        }
        else
        	setBackground(table.getBackground());

        return comp;
	}

}
