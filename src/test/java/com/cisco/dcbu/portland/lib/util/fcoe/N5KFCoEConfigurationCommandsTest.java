package com.cisco.dcbu.portland.lib.util.fcoe;

import static org.junit.Assert.assertEquals;

import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.client.SM;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.LogManager;
import org.junit.Test;

/** The Ethernet side of FCoE on an N5K: what the commands send for an interface's running config. */
public class N5KFCoEConfigurationCommandsTest {

    /** A CLI session that answers every command with a prompt, and "show running-config" with the config given. */
    static class CliSession extends Vsh {
        final List<String> sent = new ArrayList<String>();
        final String runningConfig;
        String last = "";

        CliSession(String runningConfig) {
            super("127.0.0.1", null, null, false, null);
            this.runningConfig = runningConfig;
        }

        public void send(String cmd) { last = cmd.trim(); sent.add(last); }
        public String readPrompt() { return last.startsWith("show running-config") ? last + "\n" + runningConfig : last + "\n"; }
        public void expect(String match) { }
        public int expect(String[] matches) { return 1; } // reaches config-if: the user may write
        public void learn() { }
    }

    private static List<String> configure(String runningConfig) throws Exception {
        DefaultLogger._DefLogger = LogManager.getLogger(SM.class.getName()); // as SM's start sets it
        N5KFCoEConfigurationCommands cmds =
                N5KFCoEConfigurationCommands.getInstance(null, new SnmpPeer(InetAddress.getByName("127.0.0.1")));
        cmds.resetFlags();
        CliSession cli = new CliSession(runningConfig);
        cmds.vsh = cli;
        cmds.verifyInterfaceConfig("eth1/5", "100");
        return cli.sent;
    }

    /** A trunk with no allowed-vlan line carries every vlan, so FCoE leaves its list alone; an access port becomes a trunk of its vlan and the FCoE vlan. */
    @Test
    public void allowedVlansOfAnExistingTrunkStay() throws Exception {
        List<String> sent = configure("interface Ethernet1/5\n  switchport mode trunk\n");
        assertEquals("spanning-tree port type edge trunk", sent.get(sent.size() - 1));

        sent = configure("interface Ethernet1/5\n  switchport access vlan 7\n");
        assertEquals("switchport trunk allowed vlan 7,100", sent.get(sent.size() - 1));
    }
}
