/*
 * Opens an SSH or Telnet command-line session to each selected device node on the current map, and
 * enables its menu item only when a selected node's device has an IP address. For switches whose
 * isMDS() is true and for other AbstractSwitch models, the switch's own SSH and Telnet flags
 * choose the protocol, with SSH preferred. For any other device, TCP ports 22 and then 23 are
 * probed. isMDS switches also pass an SNMP address and, for SNMPv3, a user name, taken from the
 * switch's peer when it is locally manageable or from its fabric's SNMP options otherwise.
 * Failures are collected per device and shown together only when no device succeeded.
 */
package com.cisco.dcbu.sm.client.map.actions;

import com.cisco.dcbu.lib.jnm.ExternalTools;
import com.cisco.dcbu.lib.map.common.TopologyGraph;
import com.cisco.dcbu.lib.map.common.TopologyNode;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.map.DeviceNode;
import com.cisco.dcbu.sm.client.map.SmMap;
import com.cisco.dcbu.sm.client.model.AbstractSwitch;
import com.cisco.dcbu.sm.client.model.Device;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;

import java.awt.event.ActionEvent;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;

import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class LoginMapAction extends MapActionAdapter
{
    /**
     * Lazy creation without locking.
     */
    public static LoginMapAction getInstance()
    {
        if (_Instance == null)
        {
            _Instance = new LoginMapAction();
        }
        return _Instance;
    }

    public void actionPerformed(ActionEvent e)
    {
        cli();
    }

    public void cli()
    {
        SmMap map = SmMap.getSelectedMap();
        ArrayList nodes = map.getSelectedNodes();
        boolean success = false;
        StringBuffer errorMsg = new StringBuffer();
        for (int i = 0; i < nodes.size(); i++)
        {
            TopologyNode n = (TopologyNode) nodes.get(i);
            // Null entries and nodes that are not DeviceNode are skipped silently.
            if (n != null && n instanceof DeviceNode)
            {
                Device dev = (Device) n.getModel();
                boolean mds = false;
                // A device without an IP is skipped without an error message, so a selection of
                // only such devices produces the default message.
                if (dev == null || dev.getIpAddress() == null)
                    continue;
                try
                {
                    if (dev instanceof Switch)
                    {
                        mds = ((Switch) dev).isMDS();
                    }
                    if (mds)
                    {
                        Switch sw = (Switch) dev;
                        boolean telnetEnabledOnSwitch = sw.isTelnetEnabled();
                        boolean sshEnabledOnSwitch = sw.isSSHEnabled();
                        // Once the check below passes, one of the two branches always overwrites
                        // this default, so the global setting never decides the protocol here.
                        boolean useSSH = ExternalTools._UseSSH;

                        if (!sshEnabledOnSwitch && !telnetEnabledOnSwitch)
                        {
                            Util.errorMessage(BrowserFrame.getInstance(), "Please enable SSH or Telnet on "
                                    + dev.getIpAddress());
                            // The return leaves the loop, so remaining selected devices are not
                            // tried and the summary message is not shown.
                            return;
                        }

                        if (sshEnabledOnSwitch)
                        {
                            useSSH = true;
                        }
                        else if (telnetEnabledOnSwitch)
                        {
                            useSSH = false;
                        }

                        // Locally manageable switches are reached through their SNMP peer's host
                        // address. Otherwise the device IP is passed both as the target and as the
                        // SNMP address.
                        if (sw.isLocallyManageable())
                        {
                            SnmpPeer peer = sw.getPeer();
                            ExternalTools.cli(dev.getIpAddress(), peer.getAddress().getHostAddress(), peer
                                    .isV3() ? peer.getUserName() : null, useSSH);
                        }
                        else
                        {
                            Fabric fabric = ((Switch) dev).getFabric();
                            SnmpUserOpt snmpUserOpt = fabric.getSnmpUserOpt();
                            String snmpUsername = snmpUserOpt.isV3() ? snmpUserOpt.getUsername() : null;

                            ExternalTools.cli(dev.getIpAddress(), dev.getIpAddress(), snmpUsername, useSSH);
                        }
                    }
                    else if (dev instanceof AbstractSwitch)
                    {
                        AbstractSwitch abstractSwitch = (AbstractSwitch) dev;

                        boolean telnetEnabledOnSwitch = abstractSwitch.isTelnetEnabled();
                        boolean sshEnabledOnSwitch = abstractSwitch.isSSHEnabled();
                        boolean useSSH = ExternalTools._UseSSH;

                        if (!sshEnabledOnSwitch && !telnetEnabledOnSwitch)
                        {
                            Util.errorMessage(BrowserFrame.getInstance(), "Please enable SSH or Telnet on "
                                    + dev.getIpAddress());
                            return;
                        }

                        if (sshEnabledOnSwitch)
                        {
                            useSSH = true;
                        }
                        else if (telnetEnabledOnSwitch)
                        {
                            useSSH = false;
                        }

                        ExternalTools.cli(dev.getIpAddress(), useSSH);
                    }
                    else
                    {
                        // Each probe opens a real TCP connection. If neither port connects, no
                        // session is started, and the device still reaches the success assignment.
                        if (isPortEnabled(dev.getIpAddress(), SSH_PORT))
                            ExternalTools.cli(dev.getIpAddress(), true);
                        else if (isPortEnabled(dev.getIpAddress(), TELNET_PORT))
                            ExternalTools.cli(dev.getIpAddress(), false);
                    }
                    // One successful device suppresses all collected error text.
                    success = true;
                }
                catch (Exception ex)
                {
                    errorMsg.append("Exception while trying to talk to " + dev.getIpAddress()
                            + " message: " + ex.getMessage());
                    // The stack trace is logged only while SNMP tracing is on; otherwise the error
                    // exists only in the dialog text.
                    if (SnmpSession.isTrace())
                    {
                        _Logger.error(ex.getMessage(), ex);
                    }
                }

            }
        }

        if (!success)
            Util.errorMessage(BrowserFrame.getInstance(),
                    errorMsg.length() > 0 ? errorMsg.toString() : "Please select a device with IP address");
    }

    final static int TELNET_PORT = 23;
    final static int SSH_PORT = 22;

    /**
     * Returns true when a blocking TCP connect to host:port succeeds; an unknown host, a refused
     * connection or any other exception gives false. Example: a host with nothing listening on 22
     * gives false, and the caller then tries 23.
     */
    public static boolean isPortEnabled(String host, int port)
    {
        InputStream in = null;
        OutputStream out = null;
        Socket socket = null;
        boolean compatible = true;
        try
        {
            socket = new Socket(host, port);
            in = socket.getInputStream();
            out = socket.getOutputStream();
        }
        catch (Exception e)
        {
            compatible = false;
        }
        finally
        {
            // Close failures are ignored, so the result depends only on whether the connect
            // succeeded.
            try
            {
                if (in != null)
                    in.close();
                if (out != null)
                    out.close();
                if (socket != null)
                    socket.close();
            }
            catch (Exception e2)
            {
                // HARMLESS EXCEPTION HERE
            }

        }
        return compatible;
    }

    /**
     * Checks that the entity has everything to perform the action.
     * 
     */
    public void validate(JMenuItem menuitem, TopologyGraph g)
    {
        // A null graph falls back to the selected map.
        if (g == null)
        {
            g = SmMap.getSelectedMap();
        }
        ArrayList nodes = g.getSelectedNodes();
        boolean valid = false;
        boolean exists = false;
        // The item is enabled if at least one selected node's model is a Device with a non-null
        // IP. A node that throws, such as a null entry, is logged at trace level and skipped.
        for (int i = 0; i < nodes.size(); i++)
        {
            try
            {
                TopologyNode n = (TopologyNode) nodes.get(i);
                if (n.getModel() instanceof Device)
                {
                    Device dev = (Device) n.getModel();
                    if (dev != null)
                    {
                        exists = true;
                        if (dev.getIpAddress() != null)
                        {
                            valid = true;
                        }
                    }
                }
            }
            catch (Exception e)
            {
                _Logger.trace("logEmptyCatch", e); // This is not an error scenario
            }
        }
        menuitem.setEnabled(valid && exists);
    }

    private static LoginMapAction _Instance = null;

    public static Logger _Logger = Logger.getLogger(LoginMapAction.class);
}
