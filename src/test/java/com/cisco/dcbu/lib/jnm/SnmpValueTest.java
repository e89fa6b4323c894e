package com.cisco.dcbu.lib.jnm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.Test;

/**
 * The switch values that the device manager and the server read and send as octet strings: lists
 * of 32-bit ids, DateAndTime (RFC 2579) and the name server's FC4 types.
 */
public class SnmpValueTest {

    @Test
    public void listsDecodeUnsignedAndExpandLongRanges() throws Exception {
        // each entry is an unsigned 32-bit value
        assertEquals("2147483649,4294967295",
                SnmpLongList.toString(new byte[] {(byte) 0x80, 0, 0, 1, -1, -1, -1, -1}));
        // a VSAN range of a few thousand ids expands whole
        assertEquals(4093, SnmpIntList.parse("vsan1-4093").length);
    }

    @Test
    public void dateAndTimeKeepsTimeOfDayAndDaylightOffset() throws Exception {
        String typed = new SnmpDateAndTime("2024/3/5-1:2:3").toString();
        assertEquals("2024/03/05-01:02:03", typed);
        assertEquals(typed, new SnmpDateAndTime(typed).toString());

        // 14:00 local summer time in Berlin is 12:00 UTC: the offset is +2:00, not the raw +1:00
        Calendar summer = new GregorianCalendar(TimeZone.getTimeZone("Europe/Berlin"));
        summer.clear();
        summer.set(2024, Calendar.JULY, 1, 14, 0, 0);
        byte[] b = SnmpDateAndTime.toBytes(summer);
        assertArrayEquals(new byte[] {'+', 2, 0}, new byte[] {b[8], b[9], b[10]});
        assertEquals(summer.getTimeInMillis(), SnmpDateAndTime.toCalendar(b).getTimeInMillis());
    }

    @Test
    public void endPortWithoutFc4TypesIsNotVirtualized() {
        assertNull(Fc4Decoder.getVirtualized((int[]) null, new byte[0]));
    }
}
