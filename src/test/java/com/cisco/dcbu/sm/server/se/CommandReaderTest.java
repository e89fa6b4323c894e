package com.cisco.dcbu.sm.server.se;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;

/** The mediator's reads of a switch's reply: a reply is returned, a silent switch ends in an error in time. */
public class CommandReaderTest {
    @Test(timeout = 5000)
    public void silentSwitchTimesOut() throws Exception {
        byte[] data = new byte[16];
        assertEquals(3, CommandReader.readData(new ByteArrayInputStream("ok\n".getBytes()), data));
        InputStream silent = new InputStream() {
            public int read() {
                try {
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                }
                return -1;
            }
        };
        try {
            CommandReader.readData(silent, data);
            fail("a read from a silent switch returned");
        } catch (IOException expected) {
        }
    }
}
