package com.cisco.dcbu.lib.util.fcoe;

import com.cisco.dcbu.lib.jnm.Vsh;

import org.junit.Test;

/** What the N5K commands make of the switch's answer to a configuration command. */
public class N5KFCoEConfigurationCommandsTest {

    /** A CLI session that answers each command with its echo, a blank line and the prompt. */
    static class CliSession extends Vsh {
        String last = "";

        CliSession() {
            super("127.0.0.1", null, null, false, null);
        }

        public void send(String cmd) { last = cmd.trim(); }
        public void expect(String match) { }
        public void expect(String match, StringBuffer buf) { buf.append(last + "\r\n\r\nswitch(config-if)#"); }
    }

    /** A blank line between the echo and the prompt is no error: setting the allowed vlans succeeds. */
    @Test
    public void blankLineInTheAnswerIsNoError() throws Exception {
        N5KFCoEConfigurationCommands cmds = new N5KFCoEConfigurationCommands(null, null, null);
        cmds.vsh = new CliSession();
        cmds.setAllowedVlansToInterface(0, "1,100");
    }
}
