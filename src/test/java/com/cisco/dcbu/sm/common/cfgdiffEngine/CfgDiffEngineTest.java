/*
 * Feeds two configuration texts to CfgDiffEngine.compare and checks the state each parsed command
 * gets on one side. A top-level block can match while a changed subcommand inside it does not, and
 * an indented first line is still parsed as a command.
 */
package com.cisco.dcbu.sm.common.cfgdiffEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * How two switch configurations are compared, command by command, for the diff view.
 */
public class CfgDiffEngineTest {

    private static List<List<CfgCommand>> compare(String left, String right, ConfigFile side) {
        // compare maps each side to its commands as a list of lists; the third argument is passed
        // as null.
        Map<ConfigFile, List<List<CfgCommand>>> result = new CfgDiffEngine().compare(
                new ByteArrayInputStream(left.getBytes()), new ByteArrayInputStream(right.getBytes()), null);
        return result.get(side);
    }

    @Test
    public void aChangedSubCommandOfAMatchedBlockIsNotMatched() {
        String block = "interface fc1/1\n  switchport speed %s\n  no shutdown\n";
        // get(0).get(0) is the interface block, whose subcommands are the speed line, then no
        // shutdown.
        CfgCommand left = compare(String.format(block, "1000"), String.format(block, "2000"), ConfigFile.LEFT).get(0).get(0);
        assertEquals(CommandState.MATCHED, left.getState());
        assertNotEquals(CommandState.MATCHED, left.getSubCommandsCol().get(0).getState());
        assertEquals(CommandState.MATCHED, left.getSubCommandsCol().get(1).getState());
    }

    @Test
    public void aFileWhoseFirstLineIsIndentedIsParsed() {
        // The left line keeps its leading spaces and is reported DELETED, not matched to the
        // right's unindented line.
        List<List<CfgCommand>> left = compare("  interface fc1/1\n  no shutdown\n", "interface fc1/1\n  no shutdown\n", ConfigFile.LEFT);
        assertEquals("  interface fc1/1", left.get(0).get(0).getCommandLine());
        assertEquals(CommandState.DELETED, left.get(0).get(0).getState());
    }
}
