package com.cisco.dcbu.lib.ui.script;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * A script line that the switch does not echo back is passed over when the output is checked.
 */
public class ScriptHandlerTest {

    @Test
    public void scriptLineMissingFromOutputIsPassedOver() {
        ScriptHandler handler = new ScriptHandler(null, System.getProperty("java.io.tmpdir"));
        assertTrue(handler.resultInLine("config t\nvsan database\nvsan 10\n", "vsan database\nvsan 10\n"));
    }
}
