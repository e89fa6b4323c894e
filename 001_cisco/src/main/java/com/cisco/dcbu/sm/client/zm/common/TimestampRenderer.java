/*
 * Table cell renderer that turns a Long count of SNMP timeticks since switch start into a
 * formatted date. The base time can be replaced after construction.
 */
package com.cisco.dcbu.sm.client.zm.common;

import com.cisco.dcbu.lib.snmp.SnmpTimeticks;

import java.util.Date;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders timetick offsets from the switch start time as dates
 */
public class TimestampRenderer extends DefaultTableCellRenderer {
    
    long switchStartTime;
    public TimestampRenderer(long baseTime) 
    { 
        switchStartTime = baseTime;
    }

    protected void setValue(Object value) 
    {
        setIcon(null);
        setText("");
        if ( value != null ) {
            // Timeticks are hundredths of a second, so multiplying by 10 gives milliseconds; base
            // 1,000,000 ms and value 500 gives 1,005,000 ms. A non-Long value fails the cast, and
            // null leaves the cell blank.
            long time = switchStartTime + 10*((Long)value).longValue();
            Date d = new Date();
            d.setTime(time);
            setText( SnmpTimeticks.getDateFormat().format(d) );
        }
    }
    public long getSwitchStartTime() {
        return switchStartTime;
    }
    public void setSwitchStartTime(long switchStartTime) {
        this.switchStartTime = switchStartTime;
    }
}
