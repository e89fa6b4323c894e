/*
 * Builds a SysLogQuail window with no parent and splits one switch log line with tokenize. It then
 * checks that the sequence number and the switch time land in the ID and TIMESTAMP columns.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.syslog;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The rows of the device manager's switch log. */
public class SysLogQuailTest
{
    @Test
    public void aLogLineShowsItsSwitchTime()
    {
        SysLogQuail log = new SysLogQuail(null, "SysLog", "syslog");
        String[] row = log.tokenize("[3] [Dec 20 17:30:47] Event:PortVSANMismatch [46] %PORT-5-IF_UP: Interface fc1/46 is up [20627]");
        // The row array stays usable after dispose, and the window is released before the checks
        // run.
        log.dispose();
        // The brackets are stripped, so "[3]" becomes "3" and "[Dec 20 17:30:47]" becomes the bare
        // time.
        assertEquals("3", row[SysLogQuail.ID]);
        assertEquals("Dec 20 17:30:47", row[SysLogQuail.TIMESTAMP]);
    }
}
