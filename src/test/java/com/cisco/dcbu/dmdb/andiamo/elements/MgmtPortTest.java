/*
 * Checks the management port's tooltip. An anonymous MgmtPort fixes its name as mgmt0, and its
 * status field is set to down directly. The tooltip must then be exactly the HTML text with the
 * name, a break and the status.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import static org.junit.Assert.assertEquals;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.lib.snmp.MibNodeTest;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

/** The management port's tooltip tells its polled status. */
public class MgmtPortTest
{
    @BeforeClass
    public static void loadMib() throws Exception
    {
        System.setProperty("mds.nmsRoot", new File("run").getAbsolutePath());
        MibNodeTest.loadMib();
    }

    @Test
    public void aDownPortShowsDownInItsTooltip()
    {
        // toString is overridden so the name that the tooltip starts with is known.
        MgmtPort port = new MgmtPort()
        {
            public String toString()
            {
                return "mgmt0";
            }
        };
        // The status field is set directly, with no polling, before the tooltip is built.
        port._status = AbstractPort.DOWN_STATUS;
        assertEquals("<html>mgmt0<br>Status: down<html>", port.getToolTipText());
    }
}
