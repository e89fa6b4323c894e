/*
 * Points the handler's log repository at a temporary directory that holds one switch folder with
 * an accounting file, and checks the row count. A second test loads the server properties and
 * reads the sorted switch list from the configured database.
 */
package com.cisco.dcbu.sm.server.web.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.junit.Test;

import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.lib.util.GenUtil;

/** A switch's saved accounting log opens as table rows; the switch list is read. */
public class EventHandlerTest {
    @Test
    public void lineEndingAtTheMarkerIsStillARow() throws Exception {
        File repo = Files.createTempDirectory("logs").toFile();
        File dev = new File(repo, "sw1");
        dev.mkdir();
        File log = new File(dev, EventHandler.ACCOUNTING_FILE);
        try (FileWriter w = new FileWriter(log)) {
            // The first line holds only the sw1>: marker with nothing after it, and the second is
            // a full entry; both must become rows, which gives 2.
            w.write("sw1>:\nsw1>: Mon Jan 1 00:00:00 2024:update:console:admin:configure\n");
        }
        // REPOSITORY is a shared static field, so the old value is restored in finally even if the
        // read throws.
        String old = EventHandler.REPOSITORY;
        EventHandler.REPOSITORY = repo.getPath();
        try {
            assertEquals(2, EventHandler.getInstance().getSwitchList(null, "sw1", "sw1",
                    EventHandler.ACCOUNTING_FILE, EventHandler.ACCOUNTING).getRowSize());
        } finally {
            EventHandler.REPOSITORY = old;
            log.delete();
            dev.delete();
            repo.delete();
        }
    }

    /** The switch list sorted by switch, on the database of run/conf/server.properties, is read. */
    @Test
    public void listSortedBySwitchIsRead() throws Exception {
        // mds.nmsRoot must point at the run directory before loadServerProperties is called with
        // null.
        System.setProperty("mds.nmsRoot", new File("run").getAbsolutePath());
        GenUtil.loadServerProperties(null);
        // The filter gets two -1 values, the sort column sw and ASC, and the last two arguments
        // are 0 and 10; only non-null rows are required, so an empty result also passes.
        assertNotNull(EventHandler.getInstance().getList(new DbFilterDO(-1L, -1L, "sw", "ASC"), 0, 10).getRows());
    }
}
