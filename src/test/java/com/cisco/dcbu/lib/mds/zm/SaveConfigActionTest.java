package com.cisco.dcbu.lib.mds.zm;

import static org.junit.Assert.assertEquals;

import com.cisco.dcbu.lib.snmp.MibNodeTest;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.StringReader;
import java.io.StringWriter;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The zoning editor's save to a file: the switch's uploaded configuration filtered to the zoning
 * lines of one VSAN, as a script that rebuilds them.
 */
public class SaveConfigActionTest {

    @BeforeClass
    public static void loadMib() throws Exception {
        MibNodeTest.loadMib();
    }

    /** An fcalias right after a zone's members keeps its header and members; other VSANs drop. */
    @Test
    public void zoningOfOneVsanIsKeptWithItsAliases() throws Exception {
        String config = "zone name z2 vsan 2\n"
                + "  member pwwn 21:00:00:e0:8b:00:00:03\n"
                + "zone name z1 vsan 1\n"
                + "  member pwwn 21:00:00:e0:8b:00:00:01\n"
                + "fcalias name a1 vsan 1\n"
                + "  member pwwn 21:00:00:e0:8b:00:00:02\n"
                + "zoneset activate name zs vsan 1\n";
        MdsCommandHandler handler = new MdsCommandHandler(
                new ZoneCapability(true, false, false, null, false), 1, null, null);
        StringWriter out = new StringWriter();
        SaveConfigAction.chompZoneConfig(handler, new BufferedReader(new StringReader(config)),
                new BufferedWriter(out), 1);
        String nl = System.lineSeparator();
        assertEquals(String.join(nl, "clear zone database vsan 1", "config terminal",
                "zone name z1 vsan 1", "  member pwwn 21:00:00:e0:8b:00:00:01",
                "fcalias name a1 vsan 1", "  member pwwn 21:00:00:e0:8b:00:00:02", ""),
                out.toString());
    }
}
