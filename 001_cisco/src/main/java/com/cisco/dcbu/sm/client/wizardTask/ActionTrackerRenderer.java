/*
 * Colours table status cells. An ObjectActionTracker value sets both background and text from its
 * status, adding "..." for states that have more detail. Any other non-null value is coloured by
 * matching substrings in its lower-cased text, and null gets the table's own background.
 */
package com.cisco.dcbu.sm.client.wizardTask;

import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.border.BevelBorder;

/**
 * Renders an cell that updates/displays an ObjectActionTracker
 * If Object is not an instance of ObjectActionTracker, this renderer shows 
 * text containing "in progress" in yellow and text containing "fail" in red. 
 */
public class ActionTrackerRenderer extends BorderCellRenderer 
{
	public ActionTrackerRenderer()
		{}
	
	public void setText(String str)
	{
		super.setText(str);
		// Text always centres; a trailing "...", which the renderer adds for in-progress, failed,
		// error, warning and unknown trackers, also gives a raised bevel border.
		setHorizontalAlignment(javax.swing.JLabel.CENTER);
		if (str != null && str.endsWith("..."))
			setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
	}
	
	/** Returns component and formats for ActionTracker instance. */
    public Component getTableCellRendererComponent(JTable table, Object value,
        boolean isSelected, boolean hasFocus, int row, int column) {

        // Called first so that the colours and text set below override what the superclass put on
        // the component.
        Component comp = super.getTableCellRendererComponent(table, value,
            isSelected, hasFocus, row, column);
        if (value instanceof ObjectActionTracker)
        {
        	ObjectActionTracker tracker = (ObjectActionTracker)value;
        	// In-progress is yellow, success light green, and failed, error or warning pink;
        	// unknown and any other status keep the table background.
        	if(tracker.getStatus()==ObjectActionTracker.INPROGRESS)
        	{
        		setBackground(Color.yellow);
        		setText(tracker.getShortMessage()+"...");
        	}
        	else if(tracker.getStatus()==ObjectActionTracker.SUCCESS)
        	{
        		setText(tracker.getShortMessage());
        		setBackground(new Color(128,255,128));
        	}
        	else if(tracker.getStatus()==ObjectActionTracker.FAILED || tracker.getStatus()==ObjectActionTracker.ERROR ||
        			tracker.getStatus()==ObjectActionTracker.WARNING)
        	{
        	  	setText(tracker.getShortMessage()+"...");
        	  	setBackground(Color.pink);
        	}
        	else if(tracker.getStatus()==ObjectActionTracker.UNKNOW)
			{
				setBackground(table.getBackground());
				setText(tracker.getShortMessage()+"...");
			}
			else
			{
				setText(tracker.getShortMessage());
				setBackground(table.getBackground());
			}
        }
        else if(value!=null)
        {
        	// Lower-casing makes "In Progress" and "FAILED" match alike. "In progress" is tested
        	// first, so text holding both phrases is yellow, and "Install failed" turns pink.
        	String status = value.toString().toLowerCase();
        	if(status.indexOf("in progress") != -1 ||
        	   status.indexOf("inprogress")!= -1 )
        		setBackground(Color.yellow);
        	else if(status.indexOf("fail")!= -1)
        	  	setBackground(Color.pink);
        	else  		  		
        		setBackground(table.getBackground());
        }
        else
        	setBackground(table.getBackground());
        return comp;
    }
   

   
}
