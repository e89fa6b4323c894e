/*
 * Sets cell text by the value's type. Null gives "n/a", and an SnmpTimeticks uses its own
 * toString. A Long goes through SnmpTimeticks.formatTimeElapsed when positive.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.snmp.SnmpTimeticks;

import javax.swing.table.DefaultTableCellRenderer;

public class SnmpTimeTicksRenderer extends DefaultTableCellRenderer
{
	protected void setValue(Object value) 
	{
		if (value == null)
		{
			setText("n/a");
		}
		else if (value instanceof SnmpTimeticks)
		{
			setText(((SnmpTimeticks) value).toString());	
		}
		else if (value instanceof Long)
		{
			// Zero and negative longs are shown as "n/a" rather than formatted.
			String	text = 
				0 < ((Long) value).longValue() 
					? SnmpTimeticks.formatTimeElapsed(((Long) value).longValue())
					: "n/a";
				
			setText(text);	
		}
	}
}
