/*
 * Renders SNMP counter values in a flow counter table as right-aligned text, turning the marker
 * value Long.MAX_VALUE into the word "inaccurate" and passing every other number to the formatting
 * of DefaultSnmpNumberRenderer.
 */
package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.snmp.SnmpCounter64;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;

import java.math.BigInteger;
import java.text.DecimalFormat;

import javax.swing.SwingConstants;

/**
 * Table cell renderer to be used within flow counters JNM table. 
 * Displays formatted counter value. 
 */
public class FlowCounterRenderer extends DefaultSnmpNumberRenderer
{
    private static final DecimalFormat NUM_FORMAT = new DecimalFormat("0.000");

    public FlowCounterRenderer()
    {
        setHorizontalAlignment(SwingConstants.RIGHT);
    }
    
    /**
     * Only the exact value Long.MAX_VALUE becomes "inaccurate"; Long.MAX_VALUE - 1 is formatted
     * normally.
     */
    public static String formatLong(long l)
    {
        if (l == Long.MAX_VALUE) {
            return "inaccurate";
        } else {
            return DefaultSnmpNumberRenderer.formatLong(l);
        }
    }

    public static String formatBigInt(BigInteger l)
    {
        // compareTo returns 0 only for exactly 9223372036854775807, so a 64-bit counter one above
        // that is formatted normally.
        if (l.compareTo(BigInteger.valueOf(Long.MAX_VALUE)) == 0) {
            return "inaccurate";
        } else {
            return DefaultSnmpNumberRenderer.formatBigInt(l);
        }
    }
    
    @Override
    protected void setValue(Object value)
    {
        // A null value gives an empty cell; a value that is not a Number or one of these SNMP
        // types leaves the text unchanged.
        if (value == null) {
            setText("");
        } else if (value instanceof SnmpUnsignedInt) {
            setText(formatLong(((SnmpUnsignedInt)value).getValue()));
        } else if (value instanceof SnmpInt) {
            setText(formatLong(((SnmpInt)value).getValue()));
        } else if (value instanceof SnmpCounter64) {
            setText(formatBigInt(((SnmpCounter64)value).getBigValue()));
        } else if (value instanceof Number) {
            setText(formatLong(((Number)value).longValue()));
        }
    }
}
