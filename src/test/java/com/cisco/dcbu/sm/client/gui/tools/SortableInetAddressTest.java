package com.cisco.dcbu.sm.client.gui.tools;

import static org.junit.Assert.assertEquals;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The address column of the subnet sweep, whose table sorts by these addresses. */
public class SortableInetAddressTest
{
    @Test
    public void lowerAddressesSortFirst() throws Exception
    {
        List<SortableInetAddress> found = new ArrayList<SortableInetAddress>();
        for (String a : new String[] {"10.0.0.20", "10.0.1.1", "10.0.0.3"})
            found.add(new SortableInetAddress(InetAddress.getByName(a)));
        Collections.sort(found);
        assertEquals("[10.0.0.3, 10.0.0.20, 10.0.1.1]", found.toString());
    }
}
