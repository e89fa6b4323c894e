package com.cisco.dcbu.sm.server.web.health;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.junit.Test;

/** A switch's saved accounting log opens as table rows. */
public class EventHandlerTest {
    @Test
    public void lineEndingAtTheMarkerIsStillARow() throws Exception {
        File repo = Files.createTempDirectory("logs").toFile();
        File dev = new File(repo, "sw1");
        dev.mkdir();
        File log = new File(dev, EventHandler.ACCOUNTING_FILE);
        try (FileWriter w = new FileWriter(log)) {
            w.write("sw1>:\nsw1>: Mon Jan 1 00:00:00 2024:update:console:admin:configure\n");
        }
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
}
