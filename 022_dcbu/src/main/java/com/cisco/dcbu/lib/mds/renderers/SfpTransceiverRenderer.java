/*
 * Colours table cells by their text. A value whose string contains any major substring gets a pink
 * background. Otherwise, a value containing any minor substring gets yellow, and anything else
 * gets the table's own background. Majors are searched first on every paint, so they win when both
 * match. BorderCellRenderer then builds the component once the background is set.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

public class SfpTransceiverRenderer extends BorderCellRenderer 
{
	/**
	 * Substrings that mark a major match; they must be non-null because the loops read their
	 * length.
	 */
	String _majors[];
	String _minors[];
	
	/**
	 * Keeps the caller's arrays by reference, so later edits to them show on the next paint.
	 */
	public SfpTransceiverRenderer(String[] majors, String[] minors) {
		_majors = majors;
		_minors = minors;
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object 
		value, boolean isSelected, boolean hasFocus, int row, int column) 
	{
	    //values containing a major string are shown pink, a minor string yellow
	    if (value != null)
	    {
	        String	s = value.toString();
	        
            for (int i = 0; i < _majors.length; i++) 
			{
                if (s.indexOf(_majors[i]) != -1) 
                {
                    setBackground(Color.pink);
                    
                    return super.getTableCellRendererComponent(table, 
                            value, isSelected, hasFocus, row, column);
                
                }
			}
            
            for (int i = 0; i < _minors.length; i++) 
            {
                if (s.indexOf(_minors[i]) != -1) 
                {
                    setBackground(Color.yellow);
                    
                    return super.getTableCellRendererComponent(table, 
                            value, isSelected, hasFocus, row, column);
                
                }
			}
        
            // A Swing renderer component is reused across cells, so this reset stops an earlier
            // pink or yellow from carrying over.
            setBackground(table.getBackground());
	    }
	    else
	        setBackground(table.getBackground());
		
		return super.getTableCellRendererComponent(table, value, 
				isSelected, hasFocus, row, column);
	}
}
