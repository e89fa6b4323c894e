package com.cisco.dcbu.dmdb.andiamo.dialogs.syslog;

import static org.junit.Assert.assertEquals;

import com.cisco.dcbu.dm.Discover;

import org.junit.Test;

/** The rows of the device manager's link incident history. */
public class RlirLogTest
{
    @Test
    public void aSavedLogLineShowsPortInterfaceAndIncidentInTheirColumns()
    {
        Discover.setSysVersion("Version 4.2(1)");
        RlirLog log = new RlirLog(null, "Link Incidents", "rlir.log");
        String[] row = log.tokenize("Jul 31 12:56:55 sw5 %PORT-5-RLIR: %$VSAN 5: host%$ Interface fc1/3 [Port 0x30], Port state changed");
        log.dispose();
        // Port, Interface and Link Incident of the headers
        assertEquals("0x30", row[4]);
        assertEquals("fc1/3", row[5]);
        assertEquals("VSAN 5, Port state changed", row[6]);
    }
}
