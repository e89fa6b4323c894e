/*
 * Handles the map's device actions for selected topology nodes and links: starting a device
 * manager, reauthenticating switches, showing configuration, resetting a switch, opening a link's
 * element manager URL and running javaws against a switch. actionPerformed routes menu commands to
 * these methods, and validate enables or disables the matching menu items based on the current
 * selection. Each action reads the selection from SmMap.getSelectedMap() and reports problems
 * through Util.errorMessage on the browser frame. deviceManager hands supported switches to
 * forkDM, which gathers SNMP credentials. forkDM then either sends an "open" request over UDP to a
 * device manager that is still running, forks a new JVM from the locally installed jars, or falls
 * back to javaws against the switch. The static process, socket, port and new-window flag are
 * shared by every launch in the client.
 */
package com.cisco.dcbu.sm.client.map.actions;

import com.cisco.dcbu.Constants;
import com.cisco.dcbu.lib.jnm.CheckUpgrade;
import com.cisco.dcbu.lib.jnm.ExternalTools;
import com.cisco.dcbu.lib.jnm.VshDumpAdv;
import com.cisco.dcbu.lib.map.common.TopologyGraph;
import com.cisco.dcbu.lib.map.common.TopologyLink;
import com.cisco.dcbu.lib.map.common.TopologyNode;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.SmlCommandsHandler;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.JFork;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.map.SmMap;
import com.cisco.dcbu.sm.client.model.AbstractSwitch;
import com.cisco.dcbu.sm.client.model.Device;
import com.cisco.dcbu.sm.client.model.Enclosure;
import com.cisco.dcbu.sm.client.model.EthSwitch;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * Menu action handler used as one shared instance; its static fields outlive any single click, so
 * remembered URLs, the forked process and the UDP socket persist across actions.
 */
public class DMMapAction extends MapActionAdapter {

    /**
     * Shared logger; forkDM masks passwords and community strings before they are logged here.
     */
    public static Logger _Logger = Logger.getLogger(DMMapAction.class);
    
    /**
     * Creates the shared instance on the first call and returns that same object afterwards;
     * _Instance is declared near the end of the class.
     */
    public static DMMapAction getInstance() {
        if (_Instance == null)
            _Instance = new DMMapAction();
        return _Instance;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The action command string selects the handler; a command that matches no branch is
        // ignored without any message.
        String cmd = e.getActionCommand();

        if (cmd.equals("deviceManager"))
            deviceManager();
        else if (cmd.equals("reauthenticate"))
            reauthenticate();
        else if (cmd.equals("viewRunningConfig")) {
            // Each config view passes one command, trailing newline included, to
            // viewConfiguration, with the dialog title as the label.
            String cmds[] = { "Show running\n" };
            viewConfiguration(cmds, "View Running Config");
        } else if (cmd.equals("viewStartupConfig")) {
            String cmds[] = { "Show startup\n" };
            viewConfiguration(cmds, "View Startup Config");
        } else if (cmd.equals("viewConfigDiffs")) {
            String cmds[] = { "Show running diff\n" };
            viewConfiguration(cmds, "View Running and Startup Config Differences");
        }else if (cmd.equals("reset"))
            reset();
        else if (cmd.equals("linkElementManager"))
            linkElementManager();
        else if (cmd.equals("ucsManager"))
            ucsManager();
    }

    /**
     * Prompts for an element manager URL or path for the first selected link, prefilled with
     * whatever was last entered for that link, then remembers and opens it.
     */
    public void linkElementManager() {

        ArrayList links = SmMap.getSelectedMap().getSelectedLinks();
        // Only the first selected link is used; validate enables this item when exactly one link
        // is selected.
        TopologyLink topologyLink = (TopologyLink) links.get(0);
        try {
            // urlHashMap is keyed by the link's toString(), so links with equal text share one
            // remembered URL; a link with no entry starts with an empty field.
            String urlString = (String) urlHashMap.get(topologyLink.toString());
            if (urlString == null) {
                urlString = "";
            }
            Object returnObject = JOptionPane.showInputDialog(BrowserFrame.getInstance(),
                    "Element Manager URL/Path", "Element Manager",
                    JOptionPane.QUESTION_MESSAGE, null, null, urlString);

            // A cancelled dialog returns null and nothing happens; a non-empty answer is stored
            // before it is opened, so the next prompt shows it even if opening throws.
            if (returnObject != null && returnObject instanceof String) {
                urlString = (String) returnObject;
                if (urlString != null && urlString.length() > 0) {
                    urlHashMap.put(topologyLink.toString(), urlString);
                    ExternalTools.openURL(urlString);
                } else {
                    // An empty answer is rejected and not stored, so the previous entry for the
                    // link stays.
                    Util.errorMessage(BrowserFrame.getInstance(), "URL/Path cannot be empty.");
                }
            }
        } catch (Exception e) {
            // Any failure from the dialog or from ExternalTools.openURL is shown to the user
            // rather than thrown to the Swing event thread.
            Util.errorMessage(BrowserFrame.getInstance(), e);
        }
    }

    /**
     * Reauthenticates every selected Switch that has an IP address and reports all non-null
     * results of authenticate(true) together in one dialog.
     */
    public void reauthenticate() {
        ArrayList nodes = SmMap.getSelectedMap().getSelectedNodes();

        boolean success = false;
        StringBuffer msg = null;
        for (int i = 0; i < nodes.size(); i++) {
            TopologyNode n = (TopologyNode) nodes.get(i);
            // Nodes without a model, non-Switch models and switches without an IP are skipped
            // without a message.
            if (n.getModel() == null)
                continue;

            if (n.getModel() instanceof Switch) {
                Switch dev = (Switch) n.getModel();
                if (dev == null || dev.getIpAddress() == null)
                    continue;
                // success records that at least one switch was attempted, whether or not
                // authentication returned a message.
                success = true;
                String s = dev.authenticate(true);
                // A non-null return from authenticate is treated as text for the user; each one
                // becomes a line prefixed by the switch IP.
                if (s != null) {
                    if (msg == null)
                        msg = new StringBuffer();
                    msg.append(dev.getIpAddress()).append(": ")
                            .append(s).append("\n");
                }
            }
        }
        // The selection error appears only when no switch qualified; otherwise the collected
        // messages, if any, are shown.
        if (!success) {
            Util.errorMessage(BrowserFrame.getInstance(),
                    "Please select a switch with an IP address in the current map");
        } else if (msg != null) {
            // Drops the newline after the last line; msg is non-null here, so it holds at least
            // one line. For example, "ip1: a\nip2: b\n" becomes "ip1: a\nip2: b".
            msg.setLength(msg.length() - 1);
            Util.errorMessage(BrowserFrame.getInstance(), msg.toString());
        }
    }
    
    /**
     * Opens a dialog that runs cmds against the single selected node and titles it with the peer
     * text plus label; only switches for which isMDS() or isQuail() holds get a dialog.
     */
    public void viewConfiguration(String cmds[], String label) {
        ArrayList nodes = SmMap.getSelectedMap().getSelectedNodes();

        // A selection of more than one node is refused with a message; every later check returns
        // without one.
        if(nodes.size() > 1) {
            Util.errorMessage(BrowserFrame.getInstance(), "Please select one switch for this operation");
            return;
        }
        
        TopologyNode n = (TopologyNode)nodes.get(0);
        
        if (n.getModel() == null)
            return;

        if (!(n.getModel() instanceof Device))
            return;
        
        try {
            Device dev = (Device)n.getModel();
            if(dev == null)
                return;
            // Other device types, including switches failing both tests, fall through with no
            // dialog and no message.
            if(dev instanceof Switch && (((Switch)dev).isMDS() || ((Switch)dev).isQuail())) {
                SnmpPeer peer = ((Switch) dev).getSnmpPeer();
                // The dialog title is the peer's text followed by a space and the label, such as "
                // View Running Config".
                VshDumpAdv showConfig = new VshDumpAdv(BrowserFrame.getInstance(), peer.toString() + " " + label, cmds, peer);
                showConfig.setModal(true);
                showConfig.showDialog(peer, label);
            }
            
        } catch(IOException ex) {
            Util.errorMessage(BrowserFrame.getInstance(), ex);
            ex.printStackTrace();
        }
    }

    
    // launch UCS Manager from the switch via Java Web Start
    public void ucsManager() {
        // Runs javaws for every selected Device whose isUCS() is true and that has a non-empty IP
        // address, pointing it at the JNLP file served by that switch.
        ArrayList nodes = SmMap.getSelectedMap().getSelectedNodes();

        boolean success = false;
        boolean handledfail = false;
        boolean typefail = false; // we didnt handle a device manager for one of the devices 

        for (int i = 0; i < nodes.size(); i++) {
            TopologyNode n = (TopologyNode) nodes.get(i);
            if (n.getModel() == null)
                continue;

            if (n.getModel() instanceof Device) {
                Device dev = (Device) n.getModel();
                if (dev == null)
                    continue;
                // The device IP is used both in the JNLP URL and in the error log entry.
                String hostName = dev.getIpAddress();

                try {
                    if (dev instanceof Switch && ((Switch)dev).isUCS()) {
                        if (hostName != null && hostName.length() > 0) {
                            Switch sw = (Switch) dev;
                            _Logger.info("fork UCS DM - install UCS DM from switch");
                            // javaws is taken from the bin directory of the JRE running this
                            // client, located through the java.home property.
                            String javawsCmd = System.getProperty("java.home") + File.separator + "bin" + File.separator
                                    + "javaws";
                            String jnlpUrl = "http://" + hostName + "/ucsm/ucsm.jnlp";
                            // jnlpCmd is only logged; the command runs as a two-element array, so
                            // the URL reaches javaws as one argument with no shell parsing.
                            String jnlpCmd = javawsCmd + " " + jnlpUrl;
                            _Logger.info("forkDM jnlpCmd=" +  jnlpCmd);
                            Runtime.getRuntime().exec(new String[] { javawsCmd, jnlpUrl });
                            success = true;
                            // continue moves on to the next node, so several selected switches
                            // each get their own javaws process.
                            continue;
                        }
                    } 
                } catch (Exception ex) {
                    // A failure is reported for that device and sets handledfail, so the generic
                    // selection hint is not added on top of it.
                    handledfail = true;
                    Util.errorMessage(BrowserFrame.getInstance(), ex);
                    _Logger.error("Exception while trying to talk to " + hostName + " message: "
                            + ex.getMessage(), ex);
                }
            } 
        }
        // The selection hint appears only when no javaws was started and no exception was already
        // reported.
        if (!success && !handledfail) {
            Util.errorMessage(BrowserFrame.getInstance(),
                                "Please select a UCS switch with an IP address.");
        }
    }
    
    /**
     * Opens a device manager for each selected Device, choosing per device between forking the
     * local device manager, an enclosure's own URL or application, or the device's web page; ends
     * with at most one summary error when nothing launched.
     */
    public void deviceManager() {
        ArrayList nodes = SmMap.getSelectedMap().getSelectedNodes();
        boolean success = false;
        boolean handledfail = false;
        boolean typefail = false; // we didnt handle a device manager for one of the devices 
        boolean enclosureFailed = false;
        boolean switchFailed = false;

        // A null or empty selection goes straight to the final switch selection error.
        if (nodes != null && nodes.size() != 0) {

            for (int i = 0; i < nodes.size(); i++) {
                TopologyNode n = (TopologyNode) nodes.get(i);
                if (n.getModel() != null) {
                    if (n.getModel() instanceof Device) {
                        Device dev = (Device) n.getModel();
                        if (dev == null)
                            continue;
                        String hostName = dev.getIpAddress();

                        try {
                            // A switch for which isMDS() or isQuail() holds, or an N7K VDC with
                            // FCoE enabled, goes to forkDM when JFork.jvmExists() is true;
                            // otherwise it continues to the checks below.
                            if (dev instanceof Switch && (((Switch)dev).isMDS() || ((Switch)dev).isQuail()
                                    || (((Switch)dev).isN7K() && ((Switch)dev).isVdc() && ((Switch)dev).isFcoeEnabled() )) && JFork.jvmExists()) {
                                if (hostName != null && hostName.length() > 0) {
                                    Switch sw = (Switch) dev;
                                    forkDM(sw);
                                    success = true;
                                }
                                // A matching switch without an IP is skipped without setting
                                // success or switchFailed, so on its own it produces no summary
                                // message.
                                continue;
                            }

                            // N5K Ethernet switches also fork the device manager when a JVM
                            // exists; without one they skip this block and reach the web page
                            // fallback below.
                            if (n.getModel() != null && n.getModel() instanceof EthSwitch && 
                                    ((EthSwitch)n.getModel()).isN5K()) {
                                EthSwitch ethSwitch = (EthSwitch)n.getModel();
                                if(ethSwitch == null) {
                                    continue;
                                }
                                // hostName is re-read from the EthSwitch, so the fork check and
                                // the log entry use its address.
                                hostName  = ethSwitch.getIpAddress();
                                try {
                                    if ( ethSwitch.isN5K() && JFork.jvmExists()) {
                                        if (hostName != null && hostName.length() > 0) {
                                            AbstractSwitch sw = ethSwitch;
                                            forkDM(sw);
                                            success = true;
                                        }
                                        continue;
                                    }
                                } catch (Exception ex) {
                                    // A failure in the N5K fork is reported here, and control
                                    // still continues to the fallback below, which may open the
                                    // switch's web page.
                                    handledfail = true;
                                    Util.errorMessage(BrowserFrame.getInstance(), ex);
                                    _Logger.error("Exception while trying to talk to " + hostName + " message: " + ex.getMessage(), ex);
                                }
                            } else {
                                // Any N7K that did not go to forkDM above is refused with an error
                                // for that switch and does not set handledfail.
                                if (n.getModel() instanceof AbstractSwitch && ((AbstractSwitch)n.getModel()).isN7K()) {
                                    Util.errorMessage(BrowserFrame.getInstance(), new Exception("Device Manager not supported for switch: " + n));
                                    continue;
                                }

                                // enclosures may have their own DM path or URL
                                if (dev instanceof Enclosure) {
                                    String dmPath = ((Enclosure)dev).getDMPath();
                                    if (dmPath != null && dmPath.length() > 0) {
                                        // A DM path starting with "http" is opened as a URL; any
                                        // other value is run as a local application with the
                                        // device IP as its argument.
                                        if (dmPath.startsWith("http")) {
                                            if (dmPath.length() == 7) { // add ip address to url ONLY if DMPath has only http://
                                                String ipAddr = dev.getIpAddress();
                                                // When the IP is missing, the enclosure name is
                                                // appended instead; a URL longer than the bare
                                                // scheme prefix is opened unchanged.
                                                if (ipAddr == null || ipAddr.length() == 0) {
                                                    ipAddr = ((Enclosure)dev).getName();
                                                }
                                                dmPath += ipAddr;
                                            }
                                            ExternalTools.openURL(dmPath);
                                        } else {
                                            ExternalTools.invokeApp(dmPath, dev.getIpAddress());
                                        }
                                        // Either enclosure path counts as a success and skips the
                                        // web page fallback.
                                        success = true;
                                        continue;
                                    }
                                }
                            }

                            // This is the fallback for every device not handled above: open its
                            // web page over plain HTTP; without an IP, the failure is recorded by
                            // device type for the summary.
                            if (hostName != null && hostName.length() > 0) {
                                ExternalTools.openURL("http://" + hostName);
                                success = true;
                            } else if (dev instanceof Enclosure) {
                                enclosureFailed = true;
                            } else if (dev instanceof AbstractSwitch)
                                switchFailed = true;
                        } catch (Exception ex) {
                            // An exception for one device is reported right away and sets
                            // handledfail, which suppresses the selection hints in the summary.
                            handledfail = true;
                            Util.errorMessage(BrowserFrame.getInstance(), ex);
                            _Logger.error("Exception while trying to talk to " + hostName + " message: " + ex.getMessage(), ex);
                        }
                    } else {
                            // A selected node whose model is not a Device marks typefail.
                            typefail = true;
                    }
                }
            }
            // In the summary, an unsupported type wins if nothing launched; otherwise, when no
            // error was shown already, the hint names whichever of enclosure or switch lacked an
            // IP, or both.
            if (!success && typefail) {
                Util.errorMessage(BrowserFrame.getInstance(), "Device Manager does not support this switch");
            } else if (!success && !handledfail) {
                if (enclosureFailed && switchFailed)
                    Util.errorMessage(BrowserFrame.getInstance(),
                            "Please select a switch or enclosure with an IP address.");
                else if (enclosureFailed)
                    Util.errorMessage(BrowserFrame.getInstance(),
                            "Please select an enclosure with an IP address.\n IP addresses can be assigned in the Enclosures tables.");
                else if (switchFailed)
                    Util.errorMessage(BrowserFrame.getInstance(),
                            "Please select a switch with an IP address.");
            }
        } else {
            Util.errorMessage(BrowserFrame.getInstance(),
                    "Please select a switch with an IP address.");
        }
    }

    /**
     * Gathers SNMP credentials for sw, sends an open request to a still-running device manager
     * when allowed, and otherwise builds a command line and forks a JVM from the local install or
     * falls back to javaws against the switch.
     */
    private static void forkDM(AbstractSwitch sw) throws Exception {
        // A switch that is not both present and manageable gets only its host name, plus -v2c for
        // Quail, and no credentials.
        boolean isManageable = sw.isPresent() && sw.isManageable();
        boolean isQuail = sw.isQuail();

        String hostName = sw.getIpAddress();

        int version = 0;
        int authProtocol = 0;
        String userName = null;
        String authPassword = null;
        int privProtocol = 0;
        String privPassword = null;
        String readCommunity = null;
        String writeCommunity = null;
        SnmpUserOpt snmpUserOpt = null;

        // Credentials come from the switch's own peer, then from a peer looked up by address; the
        // EthSwitch SnmpUserOpt is consulted only when neither peer exists.
        SnmpPeer peer = sw.getPeer();
        if (peer == null)
            peer = SnmpPeer.findPeer(sw.getInetAddress());
        if (peer != null) {
            version = peer.getVersion();
            authProtocol = peer.getAuthProtocol();
            userName = peer.getUserName();
            authPassword = peer.getAuthPassword();
            privProtocol = peer.getPrivProtocol();
            privPassword = peer.getPrivPassword();
            readCommunity = peer.getReadCommunity();
            writeCommunity = peer.getWriteCommunity();
            
        } else if (sw instanceof EthSwitch) {
            EthSwitch ethSwitch = (EthSwitch)sw;
            snmpUserOpt = ethSwitch.getSnmpUserOpt();
            if (snmpUserOpt != null) {
                // SnmpUserOpt yields version 3 or 2 and never a write community, so a v2 launch
                // from it carries only the read community.
                if (snmpUserOpt.isV3()) {
                    version = 3;
                } else {
                    version = 2;
                }
                authProtocol = snmpUserOpt.getAuthProtocol();
                userName = snmpUserOpt.getUsername();
                authPassword = snmpUserOpt.getPassword();
                privProtocol = snmpUserOpt.getPrivProtocol();
                privPassword = snmpUserOpt.getPrivPassword();
                readCommunity = snmpUserOpt.getCommunity();
            }
        }

        // send args to already open DM via same socket
        if (!_newWinDM && _DMProcess != null) {
            // exitValue() returns only once the process has ended; the saved process is then
            // dropped, and a new one is forked further down.
            try {
                // does process exist
                _DMProcess.exitValue();
                // not alive
                _DMProcess = null;
            } catch (IllegalThreadStateException ex) {
                // IllegalThreadStateException means the device manager is still running, so it is
                // sent an open request instead of a new process being started, and the method
                // returns.
                try {
                    // The sending socket is created on first use and reused for later requests.
                    if (_DMSocket == null)
                        _DMSocket = new DatagramSocket();
                    StringBuffer buff = new StringBuffer();
                    StringBuffer infoPrintBuff = new StringBuffer();
                    // The request is "open " followed by one of three forms: the host alone when
                    // unmanageable; "v3 authProtocol host user authPassword privProtocol
                    // privPassword" for version 3; or "v2 host read [write]" otherwise. An
                    // optional " proxy addr:port " suffix follows.
                    buff.append("open ");
                    if (!isManageable) {
                        buff.append(hostName);
                        infoPrintBuff.append(hostName);
                    } else if (version == 3) {
                        buff.append("v3 ").append(Integer.toString(authProtocol))
                                .append(" ").append(hostName).append(" ").append(
                                        userName).append(" ");
                        // infoPrintBuff copies buff up to the secrets and then adds a placeholder,
                        // so the logged request never contains passwords or community strings.
                        infoPrintBuff.append(buff.toString());
                        infoPrintBuff.append(" *printing passwords skipped* ");
                        buff.append(authPassword).append(" ").append(
                                Integer.toString(privProtocol)).append(" ")
                                .append(
                                        privPassword != null ? privPassword : "");
                    } else {
                        buff.append("v2 ").append(hostName).append(" ");
                        infoPrintBuff.append(buff.toString());
                        infoPrintBuff.append(" *printing community strings skipped* ");
                        buff.append(readCommunity);
                        // The write community is appended only when non-empty, so a read-only v2
                        // request has three fields after "open".
                        if (writeCommunity != null && writeCommunity.length() > 0)
                            buff.append(" ").append(writeCommunity);
                    }
                    if (ClientController._ProxyAddress != null) {
                        buff
                                .append(" proxy ").append(
                                        ClientController._ProxyAddress
                                                .getAddress().getHostAddress())
                                .append(':').append(
                                        Integer
                                                .toString(ClientController._ProxyAddress
                                                        .getPort())).append(' ');
                        infoPrintBuff.append(" proxy ").append(
                                        ClientController._ProxyAddress
                                                .getAddress().getHostAddress())
                                .append(':').append(
                                        Integer
                                                .toString(ClientController._ProxyAddress
                                                        .getPort())).append(' ');
                    }
                    // InetAddress.getByName(null) returns the loopback address, so the request
                    // goes to a device manager on this machine at port DM_SOCKET.
                    InetAddress inetAddress = InetAddress.getByName(null);
                    if (inetAddress != null)
                        if(inetAddress.isLoopbackAddress())
                            _Logger.info("forkDM - inetAddress=" + inetAddress + " isLoopbackAddress()=true");
                        else _Logger.info("forkDM - inetAddress=" + inetAddress);
                    _Logger.info("forkDM - DeviceManagerPort=" + DM_SOCKET);
                    _Logger.info("forkDM - DMSocket dmArgs=" + infoPrintBuff);
                    // The request text is encoded with the platform default charset.
                    byte[] data = buff.toString().getBytes();
                    DatagramPacket pkt = new DatagramPacket(data, data.length,
                            inetAddress, DM_SOCKET);
                    _DMSocket.send(pkt);
                } catch (Exception e) {
                    // A send failure is shown to the user, and no new process is started because
                    // the method still returns.
                    Util.errorMessage(BrowserFrame.getInstance(), e);
                }
                return;
            }
        }

        // dmLen is the exact argument count. The base of 6 is host, -v2c, -user, read, -auth,
        // write. An unmanageable switch gets 1, or 2 with -v2c for Quail. Version 3 (host, -v3,
        // -user, user, -auth, pass, -digest, alg) is 8, and a privacy password adds -priv, pass,
        // -r, alg for 12. v2 without a write community has 4. Socket and proxy add 2 each, so v3
        // with privacy and a socket gives 14.
        int dmLen = 6;
        if (!isManageable) {
            if (isQuail)
                dmLen = 2;
            else
                dmLen = 1;
        } else if (version == 3) {
            dmLen += 2;
            if (privPassword != null)
                dmLen += 4;
        } else {
            if (writeCommunity == null || writeCommunity.length() == 0)
                dmLen -= 2;
        }
        if (!_newWinDM)
            dmLen += 2;

        if (ClientController._ProxyAddress != null)
            dmLen += 2;

        // Indices of arguments holding passwords or community strings; these are masked when
        // dmArgs is logged.
        ArrayList<Integer> dmArgIndexNotToPrint = new ArrayList<Integer>();

        String dmArgs[] = new String[dmLen];
        // Slot 0 is always the host; index then points at the next free slot, and each branch
        // below must fill exactly the slots counted in dmLen.
        dmArgs[0] = hostName;
        int index = 1;
        // The -socket port lets later open requests, sent to DM_SOCKET, reach this device manager;
        // it is left out in new-window mode, where each launch stands alone.
        if (!_newWinDM) {
            dmArgs[index] = "-socket";
            dmArgs[index + 1] = Integer.toString(DM_SOCKET);
            index += 2;
        }
        // The v3 layout needs credentials from a peer or from SnmpUserOpt; every other case uses
        // the v2 layout or the bare unmanageable forms.
        if (((peer != null) || (snmpUserOpt != null)) && version == 3 && isManageable) {
            dmArgs[index] = "-v3";
            dmArgs[index + 1] = "-user";
            dmArgs[index + 2] = userName;
            dmArgs[index + 3] = "-auth";
            dmArgs[index + 4] = authPassword;
            dmArgIndexNotToPrint.add(index + 4);
            index += 5;
            if (privPassword != null) {
                dmArgs[index] = "-priv";
                dmArgs[index + 1] = privPassword;
                dmArgIndexNotToPrint.add(index + 1);
                index += 2;
            }
            dmArgs[index] = "-digest";
            // An authProtocol of 0 maps to md5 and any other value to sha; a privProtocol of 0
            // likewise maps to DES and any other value to AES.
            dmArgs[index + 1] = (authProtocol == 0 ? "md5" : "sha");
            index += 2;
            if (privPassword != null)
            {
                dmArgs[index] = "-r";
                dmArgs[index + 1] = (privProtocol == 0 ? "DES" : "AES");
                index += 2;
            }
        } else {
            if (isManageable) {
                dmArgs[index] = "-v2c";
                dmArgs[index + 1] = "-user";
                dmArgs[index + 2] = readCommunity;
                dmArgIndexNotToPrint.add(index + 2);
                if (writeCommunity != null && writeCommunity.length() > 0) {
                    dmArgs[index + 3] = "-auth";
                    dmArgs[index + 4] = writeCommunity;
                    dmArgIndexNotToPrint.add(index + 4);
                    index += 5;
                } else
                    index += 3;
            }
            else if (isQuail) {
                // An unmanageable Quail switch gets a bare -v2c flag, filling the second of its
                // two slots.
                dmArgs[index++] = "-v2c";
            }
        }
        // The proxy goes in as one host:port value after -x, so a proxy on port 8080 yields a
        // value ending in ":8080".
        if (ClientController._ProxyAddress != null) {
            dmArgs[index] = "-x";
            dmArgs[index + 1] = ClientController._ProxyAddress.getAddress()
                    .getHostAddress()
                    + ':'
                    + Integer.toString(ClientController._ProxyAddress.getPort());
            index += 2;
        }

        String cp[] = { System.getProperty("java.class.path") };
        // Holds the child JVM options: the look and feel, each mds.* system property and the two
        // trust store settings. There are at most 14, and vmArgs later copies only the filled
        // part.
        String tmpArgs[] = new String[14];
        int vmArgCount = 0;

        String laf = System.getProperty("swing.defaultlaf");
        if (laf != null)
            tmpArgs[vmArgCount++] = "-Dswing.defaultlaf=" + laf;

        Enumeration e = System.getProperties().propertyNames();
        while (e.hasMoreElements()) {
            String key = (String) e.nextElement();
            // Every system property whose name starts with "mds." is passed on to the child as a
            // -D option.
            if (key.startsWith("mds."))
                tmpArgs[vmArgCount++] = "-D" + key + "="
                    + System.getProperty(key);
        }
        // Resets the cached install directory before any getDMInstallLocation() lookup below.
        ClientCache.resetDMInstallDir();
        // no -Djava.endorsed.dirs: the JVM (9 and later) refuses to start with it; the DM's jars are on its class path
        tmpArgs[vmArgCount++] = "-Djavax.net.ssl.trustStore=fmsKS";
        tmpArgs[vmArgCount++] = "-Djavax.net.ssl.trustStorePassword=TRUSTSTORE_PASSWORD";
 
        // Default jar directory; it is replaced below when the required jars are found and is used
        // for forking only once isDMInstalled is true.
        String libPath = ClientCache.getDMInstallLocation() + "lib"
                + File.separator;

        boolean isDMInstalled = false;
        boolean getDMFromSwitch = false;
        
        // Install detection requires the launch scripts under bin, and then every jar in
        // minimumDmJars under lib/dm or, failing that, under lib; lib/dm wins when both qualify.
        if(foundDeviceManagerScripts()) {

            if (foundDeviceManagerJars(minimumDmJars, ClientCache.getDMInstallLocation()+
                                "lib" + File.separator + "dm")) {
                _Logger.info("forkDM - foundDeviceManagerJars() in " + ClientCache.getDMInstallLocation()+
                                "lib" + File.separator + "dm" + File.separator);
                libPath = ClientCache.getDMInstallLocation() + "lib"
                        + File.separator + "dm" + File.separator;
                isDMInstalled = true;                
            }
            else if (foundDeviceManagerJars(minimumDmJars, ClientCache.getDMInstallLocation()+
                        "lib")) {
                _Logger.info("forkDM - foundDeviceManagerJars() in " + ClientCache.getDMInstallLocation()+
                        "lib" + File.separator);
                libPath = ClientCache.getDMInstallLocation() + "lib"
                        + File.separator;
                isDMInstalled = true;                
            }
            
            // Scripts present but jars missing is an error that stops here without trying the
            // switch.
            if (!isDMInstalled) {
                Util.errorMessage(BrowserFrame.getInstance(),
                    "Please verify DM installation.  DM jar files not found in:\n"
                    + ClientCache.getDMInstallLocation() + "lib" + File.separator + "dm"
                    + "\n" + ClientCache.getDMInstallLocation() + "lib");
                return;
            }
        }

        // Without the scripts, isDMInstalled stays false and the launch falls through to fetching
        // the device manager from the switch.
        if (isDMInstalled) {
            getDMFromSwitch = false;
            _Logger.info("6.3(2)");

            if (!getDMFromSwitch) {
                _Logger.info("forkDM - launch locally installed DM");
                StringBuffer classpathBuffer = new StringBuffer();
                File directory = new File(libPath);
                // Class path order is patch.jar first, then bitmaps, dm and dmdb, then every other
                // readable jar in the directory, then installer, mail and activation last. The JVM
                // loads a class from the first jar that contains it, so patch.jar overrides the
                // others.
                if (directory != null) {
                    classpathBuffer.append(libPath+"patch.jar").append(File.pathSeparator);
                    classpathBuffer.append(libPath+"bitmaps.jar").append(File.pathSeparator);
                    classpathBuffer.append(libPath+"dm.jar").append(File.pathSeparator);
                    classpathBuffer.append(libPath+"dmdb.jar").append(File.pathSeparator);

                    // The jars placed explicitly are excluded from the directory scan, so none of
                    // them appears twice on the class path.
                    HashMap<String,String> speciallyPlacedJars = new HashMap<String,String>();
                    speciallyPlacedJars.put(new String("patch.jar"),new String("patch.jar"));
                    speciallyPlacedJars.put(new String("bitmaps.jar"),new String("bitmaps.jar"));
                    speciallyPlacedJars.put(new String("dm.jar"),new String("dm.jar"));
                    speciallyPlacedJars.put(new String("dmdb.jar"),new String("dmdb.jar"));
                    speciallyPlacedJars.put(new String("activation.jar"),new String("activation.jar"));
                    speciallyPlacedJars.put(new String("installer.jar"),new String("installer.jar"));
                    speciallyPlacedJars.put(new String("mail.jar"),new String("mail.jar"));

                    File[] files = directory.listFiles();
                    for(int i=0; i<files.length; i++) {
                        File file = files[i];
                        // Only regular, readable files whose names end in "jar" are added.
                        if((file != null) && file.canRead() && file.isFile() && file.getName().endsWith("jar") &&
                            speciallyPlacedJars.get(file.getName()) == null) {
                            classpathBuffer.append(libPath+file.getName()).append(File.pathSeparator);
                        }
                    }
                    classpathBuffer.append(libPath+"installer.jar").append(File.pathSeparator);
                    classpathBuffer.append(libPath+"mail.jar").append(File.pathSeparator);  
                    classpathBuffer.append(libPath+"activation.jar");
                }
                String cp2[] = {classpathBuffer.toString()};
                _Logger.info("forkDM - " + cp2[0]);
                // vmArgs is trimmed to the options actually set, so empty slots left in tmpArgs
                // are not passed to JFork.
                String[] vmArgs = new String[vmArgCount];
                System.arraycopy(tmpArgs, 0, vmArgs, 0, vmArgCount);

                // log the DM arguments with credentials masked
                if (_Logger.isInfoEnabled() && dmArgs != null) {
                    StringBuffer dmArgsBuffer = new StringBuffer();
                    for (int i = 0; i < dmArgs.length; i++) {
                        dmArgsBuffer.append(" ");
                        if (dmArgIndexNotToPrint.contains(i))
                            dmArgsBuffer.append("*****");
                        else
                            dmArgsBuffer.append(dmArgs[i]);
                    }
                    _Logger.info("forkDM - dmArgs=" + dmArgsBuffer);
                }

                // The process is kept only in shared-window mode, so the next launch can find it
                // alive and send an open request instead of forking.
                if(!_newWinDM) {
                    _DMProcess = JFork.fork("com.cisco.dcbu.dm.DM", cp2, vmArgs, dmArgs);
                } else {
                    JFork.fork("com.cisco.dcbu.dm.DM", cp2, vmArgs, dmArgs);
                }
            }
        } else {
            getDMFromSwitch = true;
        }

        // This is the fallback when no local install was detected: N5K, UCS and VDC switches are
        // refused, and other switches run javaws on the element manager JNLP served by the switch.
        if (getDMFromSwitch) {
            if (sw.isN5K() || sw.isUCS()) {
                Util.errorMessage(BrowserFrame.getInstance(),
                    "Nexus 5000 Series Switches & UCS Fabric Interconnects do not have a Device Manager on the switch.\nPlease download the appropriate DM from Cisco or the installed DCNM-SAN Server.");
                return;
            } else if (sw.isVdc()) {
                Util.errorMessage(BrowserFrame.getInstance(),
                    "Storage VDC's do not have Device Manager on the switch.\nPlease download the appropriate DM from Cisco or the installed DCNM-SAN Server.");
                return;       
            }
            _Logger.info("forkDM - install DM from switch");
            String[] cmdarray = new String[2];
            cmdarray[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator
                    + "javaws";
            // The JNLP is fetched over plain HTTP from the switch's address.
            cmdarray[1] = "http://"+ hostName + "/cgi-bin/element-manager.jnlp";
            _Logger.info("forkDM cmdarray[]=" +  cmdarray[0] + " " + cmdarray[1]);
            Runtime.getRuntime().exec(cmdarray);
        }
    }

    

    /**
     * Loads Constants through a new class loader over the jars in dmLibPath, reads its static
     * VERSION field, and asks CheckUpgrade whether the switch version calls for an upgrade. Any
     * failure leaves the result true and the logged version "unknown".
     */
    private static boolean isNewerDMVersionOnSwitch(Switch sw,
            String dmLibPath) {
        boolean isNewerDMVersionOnSwitch = true;
        String dmVersion = "unknown";
        try {
            URL[] urls = new URL[minimumDmJars.length];
            for (int i=0; i < minimumDmJars.length; i++) {
                // dmLibPath is joined directly to each jar name, so it has to end with a
                // separator.
                urls[i] = new URL("file", "", dmLibPath + minimumDmJars[i]);
            }
            URLClassLoader cl = new URLClassLoader(urls);
            Class cls = Class.forName(Constants.class.getName(), true, cl);
            Field f = cls.getDeclaredField("VERSION");
            dmVersion = (String) f.get(null);
            
            isNewerDMVersionOnSwitch = CheckUpgrade.isUpgradeNeeded(sw.getVersion(), dmVersion, sw.getModelType());
        } catch (Exception e) {
            _Logger.error(e.getMessage(), e);
        }
        _Logger.info("   Switch Model Type : "  + FRUConstants.getMDSModelName(sw.getModelType()) +
                "   Switch Version : " + sw.getVersion() +
                "   DM version : " + dmVersion);
        return isNewerDMVersionOnSwitch;
    }

    /**
     * Reports whether the context class loader finds DM.class either at the class path root or
     * under its package path.
     */
    public static boolean foundDeviceManagerFmClasspath() {
        ClassLoader ldr = Thread.currentThread().getContextClassLoader();
        URL dmURL = ldr.getResource("DM.class");
        URL dmPathURL = ldr.getResource("com/cisco/dcbu/dm/DM.class");
        if (dmURL == null && dmPathURL == null) {
            _Logger.info("foundDeviceManagerClass FALSE");
            return false;
        }
        _Logger.info("foundDeviceManagerClass TRUE");
        return true;
    }

    /**
     * Checks for the .bat or the .sh launch script under the install location's bin directory, the
     * .bat first; either one is enough, and both paths are logged when neither exists.
     */
    public static boolean foundDeviceManagerScripts() {
        String dmBatFile = ClientCache.getDMInstallLocation()+"bin"
                + File.separator + "DeviceManager.bat";
        String dmShFile = ClientCache.getDMInstallLocation()+"bin"
                + File.separator + "DeviceManager.sh";
        File dmFile = new File(dmBatFile);
        if (dmFile.exists()) {
            _Logger.info("foundDeviceManagerScripts DeviceManager.bat TRUE " +
                                dmBatFile);
            return true;
        }
        dmFile = new File(dmShFile);
        if (dmFile.exists()) {
            _Logger.info("foundDeviceManagerScripts DeviceManager.sh TRUE " +
                                dmShFile);
            return true;
        }
        _Logger.info("foundDeviceManagerScripts FALSE " +
                            dmBatFile);
        _Logger.info("foundDeviceManagerScripts FALSE " +
                            dmShFile);
        return false;
    }
             
    /**
     * Jars that must all exist for a directory to count as a device manager install;
     * isNewerDMVersionOnSwitch also builds its class loader from them.
     */
    static String[] minimumDmJars = {
        "bitmaps.jar",
        "dm.jar",
        "dmdb.jar",
        "jchart.jar",
        "jnm.jar",
        "log4j.jar",
        "snmp.jar"
    };
    
    /**
     * Returns true only when every named jar exists under dmJarLocation, and false for null or
     * empty inputs. The loop does not stop at the first gap, so every missing jar is logged.
     */
    public static boolean foundDeviceManagerJars(String[] jarNames, String dmJarLocation) {
        if(jarNames == null || jarNames.length == 0 ||
                    dmJarLocation == null || dmJarLocation.length() == 0) {
            return false;
        }
        boolean somethingMissing = false;
        String jarName = null;
        File jarFile = null;
        for(int i=0; i < jarNames.length; i++) {
            // A separator is added here, so dmJarLocation is passed without a trailing one.
            jarName = dmJarLocation + File.separator+jarNames[i];
            jarFile = new File(jarName);
            if (!jarFile.exists()) {
                somethingMissing = true;
                _Logger.error("foundDeviceManagerJars()  missing:"+jarName);
            } else {
                _Logger.info("foundDeviceManagerJars()    found:"+jarName);
            }
        }
        if (somethingMissing) {
            return false;
        }
        return true;
    }

    /**
     * True only when exactly one node is selected and it is a manageable Device with an IP, and a
     * switch for which isMDS() or isQuail() holds; this gates the three config view items.
     */
    boolean isSelectedSwitchHasMDS() {
        ArrayList nodes = SmMap.getSelectedMap().getSelectedNodes();

        if(nodes.size() != 1)
            return false;
        
        // After the size check, this is the only selected node.
        TopologyNode lastNode = (TopologyNode)nodes.get(nodes.size() - 1);
        if(lastNode.getModel() == null)
            return false;

        if (lastNode.getModel() instanceof Device) {
            Device dev = (Device) lastNode.getModel();
            if (dev != null && dev.getIpAddress() != null) {
                if(!dev.isManageable())
                    return false;
                if (dev instanceof Switch && (((Switch)dev).isMDS() || ((Switch)dev).isQuail())) {
                    return true;
                }
            }
        }
        return false;
    }
    
    @Override
    public void validate(JMenuItem menuitem, TopologyGraph g) {
        String cmd = menuitem.getText();
        if (cmd == null || cmd.length() == 0)
            return;

        if ("Reset".equals(cmd)) {
            // Reset starts disabled and is enabled only when every check below passes.
            menuitem.setEnabled(false);
            ArrayList nodes = SmMap.getSelectedMap().getSelectedNodes();
            if (nodes.size() != 1)
                return;
            
            TopologyNode lastNode = (TopologyNode)nodes.get(nodes.size() - 1);
            if(lastNode.getModel() == null)
                return;

            if (lastNode.getModel() instanceof Device) {
                Device dev = (Device) lastNode.getModel();
                if (dev == null || dev.getIpAddress() == null)
                    return;
                if (dev instanceof Switch && (((Switch)dev).isMDS() || ((Switch)dev).isQuail())) {
                        // NPV switches only when NPV discovery is enabled
                        if (!((Switch)dev).isNpvEnabled() || ClientController.ENABLE_NPV_DISCOVERY)
                            menuitem.setEnabled(true);
                }
            }
        } else if ("Element Manager".equals(cmd)) {
            int numSelectedLinks = SmMap.getSelectedMap().getSelectedLinks().size();
            // With no link selected, the item keeps whatever state it had.
            if (numSelectedLinks == 1)
                menuitem.setEnabled(true);
            else if (numSelectedLinks > 1)
                menuitem.setEnabled(false);

            return;
        } else if(cmd.equals("View Running Config")) {
            menuitem.setEnabled(isSelectedSwitchHasMDS());
            return;
        } else if(cmd.equals("View Startup Config")) {
            menuitem.setEnabled(isSelectedSwitchHasMDS());
            return;
        } else if(cmd.equals("View Config Differences")) {
            menuitem.setEnabled(isSelectedSwitchHasMDS());
            return;
        }

        // Other items, such as Reauthenticate, are enabled when at least one selected Device has
        // an IP address or an enclosure has a DM path.
        ArrayList nodes = SmMap.getSelectedMap().getSelectedNodes();
        boolean valid = false;
        boolean exists = false;
        for (int i = 0; i < nodes.size(); i++) {
            try {
                TopologyNode n = (TopologyNode) nodes.get(i);
                if (!(n.getModel() instanceof Device)) {
                    // A non-Device N5K EthSwitch counts as valid on its own; other non-Device
                    // nodes are skipped.
                    if (!(n.getModel() instanceof EthSwitch && ((EthSwitch)n.getModel()).isN5K()))
                        continue;
                    else {
                        exists = true;
                        valid = true;
                    }
                }

                Device dev = (Device) n.getModel();
                if (dev != null) {
                    exists = true;
                    // For Reauthenticate, one NPV switch while NPV discovery is off disables the
                    // item for the whole selection, even if other nodes qualify.
                    if (cmd.equals("Reauthenticate")
                            && dev instanceof Switch
                            && ((Switch)dev).isNpvEnabled()
                            && !ClientController.ENABLE_NPV_DISCOVERY) {
                        valid = false;
                        break;
                    }
                    if (dev.getIpAddress() != null)
                        valid = true;
                    else if (dev instanceof Enclosure) {
                        String dmPath = ((Enclosure)dev).getDMPath();
                        if (dmPath != null && dmPath.length() > 0) {
                            valid = true;
                        }
                    }
                }
            } catch (Exception e) {
                // An exception for one node is logged at trace level, and the loop goes on,
                // keeping the flags set so far.
                _Logger.trace("logEmptyCatch", e);
            }
        }
        // exists requires that at least one model was examined, so an empty selection leaves the
        // item disabled.
        menuitem.setEnabled(valid && exists);
    }

    /**
     * Set only in shared-window mode, and cleared when it is found to have exited or when the port
     * changes.
     */
    private static Process _DMProcess = null; // save last process since its open
    /**
     * Created by the first open request and reused for later ones.
     */
    private static DatagramSocket _DMSocket = null;

    /**
     * When true, every launch forks a separate device manager without -socket and its process is
     * not tracked, so no open requests are sent.
     */
    public static boolean _newWinDM = false;
    /**
     * Port passed to a new device manager with -socket and used as the destination of open
     * requests on the loopback address.
     */
    public static int DM_SOCKET = 2222; // save last port since its open

    public static boolean getNewWinDM() {
        return _newWinDM;
    }

    public static void setNewWinDM(boolean flag) {
        _newWinDM = flag;
    }

    /**
     * Changing the port forgets the tracked process, so the next launch forks a device manager on
     * the new port instead of sending to the old one.
     */
    public static void setDmSocket(int portNumber) {
        DM_SOCKET = portNumber;
        _DMProcess = null;
    }

    /**
     * Remembers the last element manager URL for each link text for the life of the client.
     */
    private static HashMap urlHashMap = new HashMap();
    private static DMMapAction _Instance = null;

    /**
     * Resets the last selected switch after confirmation. validate enables Reset only for a single
     * switch with an IP for which isMDS() or isQuail() holds, and the cast to Switch depends on
     * that.
     */
    void reset() {
        ArrayList nodes = SmMap.getSelectedMap().getSelectedNodes();
        TopologyNode lastNode = (TopologyNode)nodes.get(nodes.size() - 1);
        
        Switch sw = (Switch) lastNode.getModel();
        SnmpPeer peer = sw.getPeer();
        // A switch without an SNMP peer is reported as not manageable, and nothing is sent.
        if (peer == null) {
            Util.errorMessage(BrowserFrame.getInstance(), "Switch " + sw
                    + " is not manageable!");
            return;
        }

        // The dialog defaults to "No"; answer 0 is the index of "Yes", so any other answer,
        // including closing the dialog, cancels the reset.
        int ans = JOptionPane.showOptionDialog(BrowserFrame.getDataView(),
                "Reset will disrupt traffic and lose any unsaved configuration changes.\nContinue?",
                "DCNM-SAN", JOptionPane.YES_NO_OPTION,
                JOptionPane.WARNING_MESSAGE, null, new String[] { "Yes", "No" },
                "No");

        if (ans != 0)
            return;

        try {
            // MDS switches are reset with one SNMP set of cRFCfgAdminAction instance 0, and Quail
            // switches through a single sml command.
            if (sw.isMDS()) {
                // SNMP SetRequest PDU type (0xA3)
                SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
                pdu.addVar(new SnmpOID(MibNode.get("cRFCfgAdminAction")
                        .getOid(), 0), new SnmpInt(2));
                // The peer is told to ignore its set count for this request, and the count is
                // reset once the set returns.
                pdu.setIgnoreSetCount(true);
                peer.set(pdu);
                peer.resetNumSets();
            } else if (sw.isQuail()) {
                SmlCommandsHandler smlCmd = new SmlCommandsHandler(BrowserFrame.getInstance(),
                        sw.getPeer());
                ArrayList cmds = new ArrayList();
                cmds.add("Cmd.Switch.Reset");
                String[] arCmd = (String[]) cmds.toArray(new String[cmds.size()]);
                smlCmd.executeSmlCommandsAdv("smlsetb", arCmd, new String[][] { { "0" }, { "0" } },
                        null);
                // The vsh session opened for the command is closed once the command returns.
                smlCmd.closeVsh();
            }
        } catch (Exception ex) {
            // Any failure is shown with only the exception's message, prefixed by the reset error
            // text.
            Util.errorMessage(BrowserFrame.getInstance(), "Error in switch reset: "
                    + ex.getMessage());
        }
    }
}
