/*
 * Configures and queries a switch by sending batches of SML get and set commands through one
 * shared SmlCommandsHandler, plus a few CLI commands and interactive VshDump windows. getInstance
 * must be called before any instance method, because it installs the handler that they all use;
 * close clears it again. Most writes wrap value lines between start, save and activate commands
 * and pass one expected return code of "0" per command. Static helpers strip the marker text from
 * raw SML output and turn it into a boolean or an IP address string.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.mds9020;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.lib.jnm.SnmpInetAddress;
import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.jnm.VshDump;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.SmlCommandsHandler;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.ui.Util;

import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JFrame;

/**
 * <p>
 * Tihs Class used to run SML commands, get command result
 * </p>
 * 
 *  
 */
public class QlogicCommandHandlerDM
{
    static final String[] EDIT_ERR_CODE = new String[] { "0" };

    static final String RENAME = ".Rename.";

    /**
     * Each row pairs a raw smlsetb command line, ending in a newline, with null.
     */
    static final String[][] CLEAN_UP = {
            { "smlsetb Cmd.Switch.CancelAdmin\n", null },
    };

    /**
     * Shared instance; it holds no state of its own, since all work goes through the static
     * handler below.
     */
    static QlogicCommandHandlerDM _Instance = null;

    /**
     * Static handler used by every instance method; it is null before the first getInstance call
     * and after close.
     */
    private static SmlCommandsHandler _smlCmd;

    /**
     * get singleton instance
     * 
     * @param peer
     * @return QlogicCommandHandlerDM
     * @throws Exception
     */
    public static QlogicCommandHandlerDM getInstance(JFrame frame, SnmpPeer peer) throws Exception
    {
        // The instance is created only when missing, but the handler is rebuilt on every call, so
        // the frame and peer of the most recent call govern all later commands from anyone holding
        // the instance.
        if (_Instance == null || _smlCmd == null)
            _Instance = new QlogicCommandHandlerDM(frame, peer);

        _smlCmd = new SmlCommandsHandler(frame, peer);
        return _Instance;
    }

    /**
     * init default resources
     */
    private QlogicCommandHandlerDM(JFrame frame, SnmpPeer peer) throws Exception
    {}

    /**
     * release all the resources
     * 
     */
    static public void close()
    {
        // Clears both fields, so the next getInstance call builds a new instance and handler.
        if (_Instance != null) {
            _Instance = null;
            _smlCmd = null;
        }

    }

    public void saveConfig() throws Exception
    {
        // Success is judged by the text "100%" in the CLI output; a null output counts as success.
        String out = _smlCmd.executeCLICommand("copy running-config startup-config", (String) null, false);

        if (out != null && out.indexOf("100%") == -1)
            throw new Exception(out);
    }

    public void writeErase() throws Exception
    {
        // Success here means the device answered with its erase confirmation prompt ending in
        // "[n]"; any other output is logged and thrown as the exception message.
        String out = _smlCmd.executeCLICommand("Write Erase", (String) null, true);

        if (out.indexOf("This command will erase") != -1 && out.endsWith("[n]"))
            return;

        DefaultLogger._DefLogger.debug("out = " + out + "!");
        throw new Exception(out);
    }

    public void resetSwitch() throws Exception
    {
        ArrayList<String> cmds = new ArrayList<String>();

        cmds.add("Cmd.Switch.Reset");
        String[] arCmd = cmds.toArray(new String[cmds.size()]);

        // After the reset, this handler and the shared Vsh session are both closed, so the next
        // getInstance call starts with a fresh handler.
        _smlCmd.executeSmlCommandsAdv("smlsetb", arCmd, new String[][] { { "0" }, { "0" } }, null);

        // close vsh too after reset
        close();
        Vsh.close();
    }

    // *************************************************************
    // Syslog methods
    // *************************************************************
    /**
     * Returns a sysLogEnable
     * 
     * @return String[]
     * @throws Exception
     */
    public String[] getSyslogEnable() throws Exception
    {
        ArrayList<String> cmds = new ArrayList<String>();

        cmds.add("Config.System.RmLogEnable");

        String[] arCmd = cmds.toArray(new String[cmds.size()]);

        // The raw output array is returned as is; callers can run its entries through
        // extractSmlOutput or parseTrueValueString.
        String[] out = _smlCmd.executeSmlCommands("smlgetb", arCmd, new String[] { "0" }, null);

        return out;

    }

    /**
     * Set Syslog enable/disable
     * 
     * @throws Exception
     */
    public void setSyslogEnable(String isEnable) throws Exception
    {
        ArrayList<String> cmds = new ArrayList<String>();

        // The value line sits between StartSetup and the SaveSetup and ActSetup commands, the same
        // order the other setup writers here use.
        cmds.add("Cmd.System.StartSetup");
        // The value is appended after a dot to the key; for example, "True" gives
        // "Config.System.RmLogEnable.True".
        cmds.add("Config.System.RmLogEnable." + isEnable);
        cmds.add("Cmd.System.SaveSetup");
        cmds.add("Cmd.System.ActSetup");

        String[] arCmd = cmds.toArray(new String[cmds.size()]);

        _smlCmd.executeSmlCommandsAdv("smlsetb", arCmd, new String[][] { { "0" }, { "0" }, { "0" },
                { "0" }, { "0" } }, null);

    }

    /**
     * Return the Syslog server
     * 
     * @return String[]
     * @throws Exception
     */
    public String[] getSyslogServer() throws Exception
    {
        ArrayList<String> cmds = new ArrayList<String>();

        cmds.add("Config.System.LogHost");

        String[] arCmd = cmds.toArray(new String[cmds.size()]);

        String[] out = _smlCmd.executeSmlCommands("smlgetb", arCmd, new String[] { "0" }, null);

        return out;
    }

    /**
     * Set the Syslog server
     * 
     * @throws Exception
     */
    public void setSyslogServer(String ipAddress) throws Exception
    {
        ArrayList<String> cmds = new ArrayList<String>();

        cmds.add("Cmd.System.StartSetup");
        // The address is appended as given, with no format check here.
        cmds.add("Config.System.LogHost." + ipAddress);
        cmds.add("Cmd.System.SaveSetup");
        cmds.add("Cmd.System.ActSetup");

        String[] arCmd = cmds.toArray(new String[cmds.size()]);

        _smlCmd.executeSmlCommandsAdv("smlsetb", arCmd, new String[][] { { "0" }, { "0" }, { "0" },
                { "0" }, { "0" } }, null);

    }

    public void setCopyConfig(String cmd, String localFileName, String remoteFileName, String ipAddress) throws Exception
    {
        ArrayList<String> cmds = new ArrayList<String>();

        // The TFTP parameters are set first and the transfer command comes last; the cmd suffix,
        // appended to "Cmd.Switch.TFTP", picks the action.
        cmds.add("Cmd.Switch.TFTPSetup.LocalFileName." + localFileName);
        cmds.add("Cmd.Switch.TFTPSetup.RemoteFileName." + remoteFileName);
        cmds.add("Cmd.Switch.TFTPSetup.RemoteIPAddress." + ipAddress);
        // The remote port is fixed at 69, the standard TFTP port.
        cmds.add("Cmd.Switch.TFTPSetup.RemotePort.69");
        cmds.add("Cmd.Switch.TFTP" + cmd);
        String[] arCmd = cmds.toArray(new String[cmds.size()]);

        _smlCmd.executeSmlCommandsAdv("smlsetb", arCmd, new String[][] { { "0" }, { "0" }, { "0" },
                { "0" }, { "0" } }, null, true, false);

    }

    // *************************************************************
    // Radius server methods
    // *************************************************************
    /**
     * Returns a radius server list
     * 
     * @return String[] ip address strings
     * @throws Exception
     */
    public String[] getRadiusServerList() throws Exception
    {
        ArrayList<String> cmds;
        String[] arCmd;
        String[] out;
        int numOfServer;

        String[] servers;

        cmds = new ArrayList<String>();
        cmds.add("Config.Radius.Servers");

        arCmd = cmds.toArray(new String[cmds.size()]);

        // The first query reads how many servers are configured; a reply that is not a number
        // makes parseInt throw.
        out = _smlCmd.executeSmlCommands("smlgetb", arCmd, new String[] { "0" }, null);

        numOfServer = Integer.parseInt(out[0]);
        cmds = new ArrayList<String>();
        // With a count of 0, the empty array is returned and no second query is sent.
        servers = new String[numOfServer];

        String[][] expectedCode = new String[numOfServer][];
        if (numOfServer > 0) {
            for (int i = 0; i < numOfServer; i++) {
                // One IPAddr key per slot from 0 to count-1; for example, a count of 2 asks for
                // Server.0.IPAddr and Server.1.IPAddr in one batch.
                cmds.add("Config.Radius.Server." + i + ".IPAddr");
                expectedCode[i] = new String[] { "0" };
            }

            arCmd = cmds.toArray(new String[cmds.size()]);

            out = _smlCmd.executeSmlCommandsAdv("smlgetb", arCmd, expectedCode, null);

            // Both lengths bound the loop, so if fewer replies come back, the remaining entries
            // stay null.
            for (int i = 0; i < servers.length && i < out.length; i++) {
                // Each reply is stripped of its marker text and turned from hex into an address
                // string.
                servers[i] = parseHexIpString(out[i]);
            }

        }

        return servers;
    }

    /**
     * Returns a radius server secrets array
     * 
     * @return String[] Hex string array
     * @throws Exception
     */
    public String[] getRadiusServerSecret() throws Exception
    {
        ArrayList<String> cmds;
        String[] arCmd;
        String[] out;
        int numOfServer;
        String[] secrets;

        cmds = new ArrayList<String>();
        cmds.add("Config.Radius.Servers");

        arCmd = cmds.toArray(new String[cmds.size()]);

        out = _smlCmd.executeSmlCommands("smlgetb", arCmd, new String[] { "0" }, null);

        // The count comes from the same key that getRadiusServerList reads.
        numOfServer = Integer.parseInt(out[0]);

        cmds = new ArrayList<String>();
        secrets = new String[numOfServer];

        String[][] expectedCode = new String[numOfServer][];
        if (numOfServer > 0) {
            for (int i = 0; i < numOfServer; i++) {
                cmds.add("Config.Radius.Server." + i + ".Secret");
                expectedCode[i] = new String[] { "0" };
            }

            arCmd = cmds.toArray(new String[cmds.size()]);

            // The secrets are returned as the raw reply array, without the hex parsing used for
            // the addresses.
            out = _smlCmd.executeSmlCommandsAdv("smlgetb", arCmd, expectedCode, null);
        }

        // When the count is 0, the array returned is the reply to the count query.
        return out;
    }

    /**
     * Returns a radius server index array
     * 
     * @return String[] Hex string array
     * @throws Exception
     */
    public String[] getRadiusServerIndex(String[] ipAddress) throws Exception
    {
        ArrayList<String> cmds;
        String[] arCmd;
        String[] out;

        cmds = new ArrayList<String>();

        String[][] expectedCode = new String[ipAddress.length + 4][];
        for (int i = 0; i < ipAddress.length; i++) {
            // The address is embedded in the key, so each server's index is looked up by its
            // address.
            cmds.add("Oper.Radius.Server." + ipAddress[i] + ".Index");
            expectedCode[i + 1] = new String[] { "0" };
        }

        arCmd = cmds.toArray(new String[cmds.size()]);

        out = _smlCmd.executeSmlCommandsAdv("smlgetb", arCmd, expectedCode, null);

        return out;
    }

    /**
     * Remove or Delete radius server
     * 
     * @return String[]
     * @throws Exception
     */
    public String[] removeRadiusServer(String[] ipAddress, boolean setUserAuthOrder) throws Exception
    {
        ArrayList<String> cmds;
        String[] arCmd;
        String[] out;

        cmds = new ArrayList<String>();

        String[][] expectedCode = new String[ipAddress.length + 4][];

        // A single batch: StartSetup, one Remove per address, then SaveSetup and ActSetup.
        cmds.add("Cmd.Radius.StartSetup");

        for (int i = 0; i < ipAddress.length; i++) {
            cmds.add("Cmd.Radius.Server." + ipAddress[i] + ".Remove");
            expectedCode[i + 1] = new String[] { "0" };
        }
        cmds.add("Cmd.Radius.SaveSetup");
        cmds.add("Cmd.Radius.ActSetup");
        arCmd = cmds.toArray(new String[cmds.size()]);

        out = _smlCmd.executeSmlCommandsAdv("smlsetb", arCmd, expectedCode, null);
        // When requested, a second batch sets the user auth order to Local; the method then
        // returns the reply of that batch instead of the removal.
        if (setUserAuthOrder) {
            // now also need to switch to local
            cmds = new ArrayList<String>();
            cmds.add("Cmd.Radius.StartSetup");
            cmds.add("Config.Radius.UserAuthOrder.Local");
            cmds.add("Cmd.Radius.SaveSetup");
            cmds.add("Cmd.Radius.ActSetup");
            arCmd = cmds.toArray(new String[cmds.size()]);

            out = _smlCmd.executeSmlCommandsAdv("smlsetb", arCmd,
                    new String[][] { { "0" }, { "0" }, { "0" }, { "0" }, { "0" } }, null);
        }
        return out;
    }

    /**
     * Insert radius server
     * 
     * @param ipAddress
     * @param secret
     * @param setUserAuthOrder (switch over to radius auth)
     * @return String[]
     * @throws Exception
     */
    public String[] insertRadiusServer(String ipAddress, String secret, boolean setUserAuthOrder) throws Exception
    {
        ArrayList<String> cmds;
        String[] arCmd;
        String[] out;
        int nextIndex = 0;

        cmds = new ArrayList<String>();
        arCmd = cmds.toArray(new String[cmds.size()]);

        // Asks the device for the next free server slot.
        cmds.add("Oper.Radius.ServerOpenIndex");

        arCmd = cmds.toArray(new String[cmds.size()]);
        out = _smlCmd.executeSmlCommands("smlgetb", arCmd, new String[] { "0" }, null);

        try {
            nextIndex = Integer.parseInt(out[0]);
        } catch (Exception ex) {
            // A reply that is not a number is rethrown as a plain Exception carrying the parse
            // message.
            throw new Exception(ex.getMessage());
        }

        cmds = new ArrayList<String>();
        cmds.add("Cmd.Radius.StartSetup");
        // The server count is set to one past the open slot, and that slot gets the address and
        // secret; for example, open index 2 writes Servers.3, Server.2.IPAddr and Server.2.Secret.
        cmds.add("Config.Radius.Servers." + (nextIndex + 1));
        cmds.add("Config.Radius.Server." + nextIndex + ".IPAddr." + ipAddress);
        cmds.add("Config.Radius.Server." + nextIndex + ".Secret." + secret);
        cmds.add("Cmd.Radius.SaveSetup");
        cmds.add("Cmd.Radius.ActSetup");

        arCmd = cmds.toArray(new String[cmds.size()]);

        out = _smlCmd.executeSmlCommandsAdv("smlsetb", arCmd, new String[][] { { "0" }, { "0" }, { "0" }, { "0" },
                { "0" }, { "0" }, { "0" } }, null);

        // When requested, the auth order becomes RadiusLocal; as in removal, the returned array is
        // then the reply of this second batch.
        if (setUserAuthOrder) {
            cmds = new ArrayList<String>();
            cmds.add("Cmd.Radius.StartSetup");
            cmds.add("Config.Radius.UserAuthOrder.RadiusLocal");
            cmds.add("Cmd.Radius.SaveSetup");
            cmds.add("Cmd.Radius.ActSetup");

            arCmd = cmds.toArray(new String[cmds.size()]);
            out = _smlCmd.executeSmlCommandsAdv("smlsetb", arCmd, new String[][] { { "0" }, { "0" }, { "0" }, { "0" },
                    { "0" } }, null);

        }

        return out;
    }

    public void showFlash(SnmpPeer peer) throws Exception
    {
        try {
            // The peer argument is used only in the window title; the session itself runs against
            // Discover.getPeer(). An IOException is shown as an error dialog, and any other
            // exception propagates.
            new VshDump(DeviceManager.getInstance(), peer + " - Flash Files", new String[] { "dir\n" }, Discover
                    .getPeer()).setVisible(true);
        } catch (IOException ex) {
            Util.errorMessage(DeviceManager.getInstance(), ex);
        }
    }

    public void showProcess(SnmpPeer peer) throws Exception
    {
        try {
            new VshDump(DeviceManager.getInstance(), peer + " - Running Processes", new String[] { "show Proc\n" },
                    Discover.getPeer()).setVisible(true);
        } catch (IOException ex) {
            Util.errorMessage(DeviceManager.getInstance(), ex);
        }
    }

    public void showUsers(SnmpPeer peer) throws Exception
    {
        try {
            new VshDump(DeviceManager.getInstance(), peer + " - Show User Account", new String[] {
                    "show User-account\n", }, Discover.getPeer()).setVisible(true);
        } catch (IOException ex) {
            Util.errorMessage(DeviceManager.getInstance(), ex);
        }
    }

    public void setBeacon(int port, boolean isOn) throws Exception
    {
        // Converts the 1-based port to the 0-based slot in the key; for example, port 1 turned on
        // gives "Config.UserPort.0.0.Beacon.True".
        port--;
        ArrayList<String> cmds = new ArrayList<String>();

        // Beacon writes use the EditConfig, SaveConfig and ActConfig commands rather than the
        // setup commands.
        cmds.add("Cmd.Switch.EditConfig");
        StringBuffer sb = new StringBuffer();
        sb.append("Config.UserPort.0.");
        sb.append(port);
        sb.append(".Beacon.");
        sb.append(isOn ? "True" : "False");

        cmds.add(sb.toString());

        cmds.add("Cmd.Switch.SaveConfig");

        cmds.add("Cmd.Switch.ActConfig");

        String[] arCmd = cmds.toArray(new String[cmds.size()]);
        _smlCmd.executeSmlCommandsAdv("smlsetb", arCmd, new String[][] { { "0" }, { "0" }, { "0" },
                { "0" }, { "0" } }, null);

    }

    /**
     * Run internal or external loopback on the selected ports
     * 
     * @param selected
     *            selected ports
     * @param isInternalLoop
     *            true for internal loopback, false for external
     * @throws Exception
     */
    public void loopbackAction(PhysicalElement[] selected, boolean isInternalLoop) throws Exception
    {
        String[] cmds = new String[selected.length];
        StringBuffer nameList = new StringBuffer();

        // Builds one CLI line per selected port from the second index slot, with the "1/" part
        // fixed; for example, index {1,5} with internal loopback gives "sys health
        // internal-loopback int fc 1/5".
        for (int i = 0; i < selected.length; i++) {
            StringBuffer sb = new StringBuffer();
            sb.append("sys health ");
            sb.append(isInternalLoop ? "internal-loopback" : "external");
            sb.append(" int fc ");
            sb.append("1/");
            sb.append(selected[i].getIndex()[1]);

            nameList.append((i == 0) ? "fc " : ", ");
            nameList.append(selected[i].getIndex()[0]);
            nameList.append("/");
            nameList.append(selected[i].getIndex()[1]);

            cmds[i] = sb.toString() + "\n";
        }

        String title = isInternalLoop ? "Internal Loopback " : "External Loopback ";

        try {
            // Both modes open the same kind of window; the external mode passes an extra true flag
            // to VshDump.
            if (isInternalLoop)
                new VshDump(DeviceManager.getInstance(), title, cmds, Discover.getPeer()).setVisible(true);
            else
                new VshDump(DeviceManager.getInstance(), title, cmds, Discover.getPeer(), true).setVisible(true);
        } catch (IOException ex) {
            Util.errorMessage(DeviceManager.getInstance(), ex);
        }
    }

    /**
     * Returns the text after "returned value: ", or, if that marker is absent, the text before the first '#'.
     * 
     * @param out
     *            raw SML output
     * @return String output
     */
    public static String extractSmlOutput(String out)
    {
        // Examples: "x returned value: True" gives "True", "abc#" gives "abc", and text with
        // neither marker comes back unchanged.
        int offset = out.indexOf("returned value: ");

        if (offset != -1)
            out = out.substring(offset + "returned value: ".length());
        else {
            offset = out.indexOf('#');
            if (offset != -1)
                out = out.substring(0, offset);
        }

        return out;
    }

    public static boolean parseTrueValueString(String out) throws Exception
    {
        out = extractSmlOutput(out);

        // Only "True" or "False" is accepted, in any case; anything else throws with the extracted
        // text.
        if ((!out.equalsIgnoreCase("True")) && (!out.equalsIgnoreCase("False")))
            throw new Exception("Error: output: " + out);

        return out.equalsIgnoreCase("True");
    }

    public static String parseHexIpString(String hex) throws Exception
    {
        hex = extractSmlOutput(hex);
        // The hex text becomes raw bytes, which SnmpInetAddress formats as an address string.
        byte[] b = SnmpString.fromHexString(hex, false);
        return new SnmpInetAddress(b).toString();

    }

}
