/*
 * Checks, and on request refreshes, the compact flash of the affected line cards on each
 * qualifying MDS switch in the table. Each switch gets a CLI session that copies a plugin image to
 * bootflash over TFTP, attaches to each affected module and loads the plugin. buildCommandsPanel
 * fills the plugin choices from the local TFTP root, copying a bundled image there if none is
 * found. start validates the URI and report file and confirms a refresh before handing off to the
 * base class, and buildCliThreads supplies one FlashCliThread per peer. Each thread appends its
 * transcript to the shared report and calls done or error. When the last one finishes, done zips
 * and stops. The threads share tftpCommand, pluginFile and fileName, which start sets, and a
 * server user count guarded by the FlashChecker instance lock.
 */
package com.cisco.dcbu.sm.client.gui.tools;

import com.cisco.dcbu.lib.jnm.ExternalTools;
import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.lib.util.TFTP;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.Card;

import java.awt.event.ActionEvent;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class FlashChecker extends ShowTechSupport {

    /**
     * Each command gets a suffix in run: commands[0] takes the module slot id and commands[1]
     * takes the plugin file name.
     */
    final static String[] commands = {"attach module ", "load bootflash:"};
    final static String FLASH_DESCR = "Check or Refresh Compact Flash on all Cisco Storage switches running SANOS between 2.0 and 3.1(3). You'll need a TFTP Server with Access to the CF utility files if you do not use the DCNM-SAN TFTP Server.";
    /**
     * Index-aligned with _values: null entries give unlabeled rows, used for the three check boxes
     * at indices 1, 3 and 4.
     */
    final static String[] RUN_LABELS = {"Report File:", null, "Compact Flash Utility URL: tftp://", null, null};
    /**
     * Used both as the bundled resource copied into the TFTP root and as the menu entry offered
     * when that copy succeeds.
     */
    final static String DEF_PLUGIN_NAME = "m9000-lc1-gplug-mz.1.0.3.bin";
    final static String SYS_HEALTH_WARNING = "The system health will remain disabled after repfreshing the Compact Flash.";
    final static String REPAIR_WARNING = "Caution: Do not proceed with Refresh until you have referred to restrictions\nin Compact Flash Report section of the latest DCNM-SAN Release Notes.";

    /**
     * Report path taken from the first field in start; appendToFile reads it from every thread.
     */
    private String fileName;
    private String pluginFile;
    /**
     * pluginFile and tftpCommand are set only in start, before any thread runs, and feed
     * getCommandText and the bootflash commands.
     */
    private String tftpCommand;
    private JCheckBox fixChkBox;
    private JCheckBox sysHealthChkBox;

    private JCheckBox useFmTftpSrvrChkBox;
    protected FieldPanel tftpFP;
    protected TFTP tftpSrvr;
    protected String tftpSrvrAddress;
    protected MenuButton fileSelectionBtn;
    protected String userHome;
    /**
     * Sorted names of TFTP root files containing "plug" in any case; the first entry is the
     * default selection. It stays null if the TFTP instance could not be obtained.
     */
    protected ArrayList filteredTftpRootFiles;
    /**
     * Number of threads currently holding the built-in TFTP server; read and written only inside
     * synchronized (FlashChecker.this).
     */
    private int tftpUsers;

    public FlashChecker(JFrame parent) {
        super(parent, "Compact Flash Report");
    }

    protected JPanel buildCommandsPanel() {
        // Holds the first local IP address joined to the default plugin name; it becomes the
        // editable URI text when the built-in server is unchecked.
        userHome = (NetUtil.getLocalIPAddresses())[0] + File.separator + DEF_PLUGIN_NAME;

        KTextField tf = new KTextField(System.getProperty("user.home", "") + File.separator + "CompactFlashReport.txt", 40);
        JButton btn = new JButton("...");
        btn.addActionListener(this);
        btn.setMargin(DialogUtil.getInsets());
        // Sizing from RUN_LABELS keeps the labels and components paired by index when
        // DialogUtil.buildPanel lays them out.
        _values = new JComponent[RUN_LABELS.length];
        _values[0] = new FieldPanel(tf, btn);
        _values[1] = useFmTftpSrvrChkBox = new JCheckBox("Use DCNM-SAN TFTP Server", true);
        useFmTftpSrvrChkBox.addActionListener(this);

        fileSelectionBtn = new MenuButton(null);
        _values[2] = tftpFP = new FieldPanel(40, fileSelectionBtn);
        // Must run after fileSelectionBtn and tftpFP exist, since it builds the menu and sets the
        // field text.
        populateTftpRootFiles();
        // URI field is not editable
        tftpFP.getField().setEditable(false);
        _values[3] = fixChkBox = new JCheckBox("Refresh Compact Flash", false);
        fixChkBox.addActionListener(this);
        _values[4] = sysHealthChkBox = new JCheckBox("Enable System Health After Refresh", true);
        sysHealthChkBox.setEnabled(false);
        // Remove the third table column
        _table.removeColumn(_table.getColumnModel().getColumn(2));
        JPanel pnl = DialogUtil.buildPanel(DialogUtil.buildLabels(RUN_LABELS), _values);
        return pnl;
    }

    protected int getColumnOffset() {
        return 0;
    }

    /**
     * Any IOException, such as failure to obtain the TFTP instance, is only logged, which leaves
     * tftpSrvr or the file list null for start and actionPerformed to handle.
     */
    private void populateTftpRootFiles() {
        try {
            // open a local tftp socket to retreive its root
            tftpSrvr = TFTP.getInstance();
            File fRoot = new File(tftpSrvr.getRoot());
            File[] allFiles = fRoot.listFiles();
            filteredTftpRootFiles = new ArrayList();
            // listFiles returns null when the root is missing or is not a directory; the copy step
            // below still runs and creates it.
            if (allFiles != null) {
                for (int i = 0; i < allFiles.length; i++) {
                    if (allFiles[i].isFile()) {
                        String trueFileName = allFiles[i].getName();

                        // only files with plug in the (true) name are used
                        if (trueFileName.toLowerCase().indexOf("plug") != -1) {
                            filteredTftpRootFiles.add(trueFileName);
                        }
                    }
                }
                Collections.sort(filteredTftpRootFiles);
                fileSelectionBtn.buildMenu(filteredTftpRootFiles.toArray());
            }
            // The bundled image is copied only when no matching file exists, because &&
            // short-circuits.
            if (filteredTftpRootFiles.size() == 0 && copyBinFile()) {
                filteredTftpRootFiles.add(DEF_PLUGIN_NAME);
                fileSelectionBtn.buildMenu(filteredTftpRootFiles.toArray());
            }
            tftpFP.setText(filteredTftpRootFiles.size() > 0 ? filteredTftpRootFiles.get(0).toString() : "");
        } catch (IOException ioE) {
            DefaultLogger._DefLogger.error("Failed to open tftp socket:" + ioE.getMessage());
        }
    }

    /**
     * Streams the bundled plugin from the classpath into the TFTP root under the same name and
     * reports true. Any failure, including a missing resource, is logged and gives false.
     */
    private boolean copyBinFile() {
        try {
            URL url = this.getClass().getClassLoader().getResource("com/cisco/dcbu/install/native/bin/" + DEF_PLUGIN_NAME);
            // Used only for getName, which yields DEF_PLUGIN_NAME.
            File f1 = new File("com/cisco/dcbu/install/native/bin/" + DEF_PLUGIN_NAME);
            String tftpDir = tftpSrvr.getRoot();
            String fileName = tftpSrvr.getRoot() + File.separator + f1.getName();
            File fDir = new File(tftpDir);
            if (!fDir.exists()) {
                // Create the TFTP root so the output file can be opened
                fDir.mkdirs();
            }
            URLConnection conn = url.openConnection();
            // Caching is turned off so the copy reads the current resource bytes.
            conn.setDefaultUseCaches(false);
            conn.setUseCaches(false);
            conn.setRequestProperty("pragma", "no-cache");
            int size = conn.getContentLength();
            InputStream in = conn.getInputStream();
            int offset = 0;
            final int SIZE = 1000;
            byte buff[] = new byte[SIZE];
            int bytes;
            BufferedInputStream bin = new BufferedInputStream(in, size);
            File f = new File(fileName);

            BufferedOutputStream bout = new BufferedOutputStream(new FileOutputStream(f));
            try {
                // Copies in chunks of up to 1000 bytes until read returns -1.
                while ((bytes = bin.read(buff, 0, SIZE)) > 0) {
                    bout.write(buff, 0, bytes);
                    offset += bytes;
                }
            } catch (IOException ex) {
                throw ex;
            } finally {
                // Both streams are closed even when a read or write fails; the rethrown exception
                // reaches the outer catch and yields false.
                bin.close();
                bout.close();
            }
            return true;
        } catch (Exception ex) {
            DefaultLogger._DefLogger.error("Failed to copy or load " + DEF_PLUGIN_NAME + ". " + ex.getMessage());
            return false;
        }
    }

    /**
     * The refresh box gates the re-enable-health box. The TFTP box switches between a read-only
     * field fed by the menu (first plugin) and an editable field prefilled with userHome. Other
     * sources, such as the "..." button, go to the base class.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == fixChkBox) {
            sysHealthChkBox.setEnabled((fixChkBox.isSelected()));
        } else if (e.getSource() == useFmTftpSrvrChkBox) {
            fileSelectionBtn.setVisible(useFmTftpSrvrChkBox.isSelected());
            tftpFP.getField().setEditable(!useFmTftpSrvrChkBox.isSelected());
            if (useFmTftpSrvrChkBox.isSelected()) {
                tftpFP.setText((filteredTftpRootFiles != null && filteredTftpRootFiles.size() > 0) ? filteredTftpRootFiles.get(0).toString() : "");
            } else {
                tftpFP.setText(userHome);
            }
        } else {
            super.actionPerformed(e);
        }
    }

    /**
     * _values[0] is the FieldPanel built in buildCommandsPanel.
     */
    protected void setFileName(String fileName) {
        ((FieldPanel) _values[0]).setText(fileName);
    }

    protected String getDescription() {
        return FLASH_DESCR;
    }

    String getCommandText() {
        return "copy " + tftpCommand + "  bootflash:" + pluginFile;
    }

    /**
     * The fname argument is not used; each thread gets the user home directory plus the peer's
     * string form plus ".txt".
     */
    protected CliThread buildCliThreads(SnmpPeer peer, String fname, JFrame parent, int timeout) {
        return new FlashCliThread(peer, System.getProperty("user.home", "") + File.separator + peer + ".txt", parent, timeout);
    }

    protected int getTimeOut() {
        // Thirty seconds in milliseconds; run applies it as the session TCP timeout.
        return 1000 * 30;
    }

    /**
     * Keeps only MDS switches that pass the base filter and run a version from 2.0(0) up to, but
     * not including, 3.1(1).
     */
    protected boolean includeSwitch(Switch sw) {
        return super.includeSwitch(sw)
                && sw.isVersionGreaterThanEqual("2.0(0)") && sw.isMDS()
                && sw.isVersionLessThan("3.1(1)");
    }

    /**
     * Probes from the switch in the first row and takes the local address chosen to reach it; that
     * one address is then put into the copy command for every switch. On failure the error is
     * logged and tftpSrvrAddress keeps its previous value.
     */
    private void getLocalTFTPAddress() {
        try {
            SnmpPeer testPeer = null;
            if (_table.getRowCount() > 0) {
                // Column 1 of the table holds the Switch object.
                testPeer = ((Switch) _table.getValueAt(0, 1)).getSnmpPeer();
            }
            if (testPeer != null) {
                tftpSrvrAddress = NetUtil.detectSourceAddress(testPeer.getAddress()).getHostAddress();
                _status.setText("Using TFTP Address:" + tftpSrvrAddress);
                DefaultLogger._DefLogger.debug("Using TFTP Address:" + tftpSrvrAddress);
            }
        } catch (Exception ex) {
            DefaultLogger._DefLogger.error("Invalid TFTP Address: " + ex.getMessage());
        }
    }

    void start() {
        // If there are no devices then we cannot check the flash
        if (_table.getRowCount() == 0) {
            Util.errorMessage(this, "There are no switches to check/refresh Compact Flash.");
            return;
        }
        // validated URIs
        if (!useFmTftpSrvrChkBox.isSelected()) {
            tftpCommand = "tftp:" + File.separator + File.separator + tftpFP.getText().trim();
            _status.setText(" ");

            tftpCommand = tftpCommand.replace('\\', '/');
            int lastIndex = tftpCommand.lastIndexOf("/");
            pluginFile = (lastIndex != -1) ? (tftpCommand.substring(lastIndex + 1)) : "";

            if ((tftpCommand.length() == 0) || (pluginFile.length() == 0)) {
                Util.errorMessage(this, "Invalid URI");
                return;
            }
        } else {
            getLocalTFTPAddress();

            // tftpSrvr is null when populateTftpRootFiles could not obtain the instance.
            if ((tftpSrvr == null) || (tftpSrvrAddress == null) || (tftpSrvrAddress.length() == 0)) {
                Util.errorMessage(this, "Failed to detect local TFTP server address");
                return;
            }

            pluginFile = tftpFP.getText().trim();
            tftpCommand = "tftp:" + File.separator + File.separator + tftpSrvrAddress + File.separator + pluginFile;
            tftpCommand = tftpCommand.replace('\\', '/');
            _status.setText("Using TFTP root:" + tftpSrvr.getRoot());
            DefaultLogger._DefLogger.debug("Using TFTP root:" + tftpSrvr.getRoot());

            // The text is checked after the command is built, but still before any thread can use
            // it.
            if (tftpFP.getText().trim().length() == 0) {
                Util.errorMessage(this, "Invalid URI");
                return;
            }
        }

        fileName = ((FieldPanel) _values[0]).getText().trim();
        if (fileName.length() == 0) {
            Util.errorMessage(this, "Invalid File Name");
            return;
        }

        // Opening without append creates or truncates the report, so each run starts empty before
        // threads append; it also proves the path is writable.
        FileOutputStream outData = null;
        try {
            outData = new FileOutputStream(fileName);
        } catch (Exception ex) {
            Util.errorMessage(this, "File Open Error: " + ex.getMessage());
            return;
        } finally {
            if (outData != null) {
                try {
                    outData.close();
                } catch (IOException e) {
                }
            }
        }

        // Confirmation is asked only for a refresh; the health warning is added when re-enabling
        // is unchecked.
        if (fixChkBox.isSelected()) {
            String msg = REPAIR_WARNING + (!sysHealthChkBox.isSelected() ? ("\n" + SYS_HEALTH_WARNING) : "");
            if (JOptionPane.showConfirmDialog(
                    (JFrame) SwingUtilities.windowForComponent(this), msg
                    + "\nContinue?", getTitle(), JOptionPane.YES_NO_OPTION,
                    JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
                return;
            }
        }
        // Every field the threads read is set by this point.
        super.start();
    }

    /**
     * Synchronized on the FlashChecker instance, the same lock runtftpServer uses, so concurrent
     * threads append whole transcripts without interleaving. The file is reopened in append mode
     * on each call, and bytes use the platform default charset.
     */
    private synchronized boolean appendToFile(StringBuffer buf) {
        FileOutputStream outData = null;
        try {
            outData = new FileOutputStream(fileName, true);
            outData.write(buf.toString().getBytes());
            outData.flush();
            return true;
        } catch (Exception ex) {
            return false;
        } finally {
            if (outData != null) {
                try {
                    outData.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Called once per switch from its thread. It records the result in model column 3 and, when
     * the pending count reaches zero, zips the output, shows the total time and stops.
     */
    void done(SnmpPeer peer, boolean success, String msg) {
        _count--;
        Object[] row = findRow(peer);
        if (row != null) {
            row[3] = (success) ? ("Success:" + msg) : msg;
            _model.fireTableDataChanged();
            _sp.setPreferredSize(_table.calcPreferredSize());
        }

        if (_count == 0) {
            try {
                zip();
                _status.setText("Done " + _totalTime + " seconds");
            } catch (Exception ex) {
                DefaultLogger._DefLogger.error(ex.getMessage());
                _status.setText("Error: " + ex.getMessage());
            }
            stop();
        }
    }

    /**
     * Keeps only cards whose type code is in the fixed set below. A null card array gives an empty
     * list, which run reports as "No affected cards".
     */
    private ArrayList buildFlashCheckCardList(Switch sw) {
        ArrayList cardList = new ArrayList();
        Card[] cards = sw.getCards();
        if (cards != null) {
            for (int c = 0; c < cards.length; c++) {
                // only the card types affected by the compact flash check
                if (cards[c].getType() == 3
                        || cards[c].getType() == 4
                        || cards[c].getType() == 22
                        || cards[c].getType() == 27
                        || cards[c].getType() == 39
                        || cards[c].getType() == 41
                        || cards[c].getType() == 68
                        || cards[c].getType() == 6
                        || cards[c].getType() == 24) {
                    cardList.add(cards[c]);
                }
            }
        }
        return cardList;
    }

    protected class FlashCliThread extends CliThread {

        /**
         * Makes sure this thread adds to and removes from tftpUsers at most once.
         */
        private boolean _usingTftp;

        FlashCliThread(SnmpPeer peer, String fname, JFrame parent, int timeout) {
            super(peer, fname, parent, timeout);
        }

        /**
         * false stops the server once no switch is using it. true grants the peer's address access and then starts the
         * server, verbosely when SNMP tracing is on.
         */
        private void runtftpServer(boolean state) throws SnmpException {
            try {
                if (!state) {
                    synchronized (FlashChecker.this) {
                        if (_usingTftp) {
                            _usingTftp = false;
                            tftpUsers--;
                        }
                        // Also runs for threads that never started the server, for example with an
                        // external URI; whenever an instance exists and the count is zero, it
                        // calls stopServer.
                        if (tftpSrvr != null && tftpUsers == 0) {
                            tftpSrvr.stopServer();
                        }
                    }
                } else {
                    synchronized (FlashChecker.this) {
                        tftpSrvr = TFTP.getInstance();
                        tftpSrvr.addIpAccess(_peer.getAddress().getHostAddress(), "true", "true", "true");
                        if (SnmpSession.isTrace()) {
                            tftpSrvr.startServer(true);
                        } else {
                            tftpSrvr.startServer(false);
                        }
                        if (!_usingTftp) {
                            _usingTftp = true;
                            tftpUsers++;
                        }
                    }
                }
            } catch (Exception ex) {
                if (SnmpSession.isTrace()) {
                    DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
                }
                // Any failure, in either branch, is rethrown as an SnmpException.
                throw new SnmpException("Could not start tftp server: " + ex.getMessage());
            }
        }

        /**
         * Runs these steps in order: copy the plugin, disable module power-down, then for each
         * card optionally turn bootflash health off, attach, load the plugin, answer the prompt,
         * exit and optionally turn health back on. It then restores power-down and deletes the
         * plugin. On failure the catch undoes what was changed; finally closes the session,
         * appends the transcript and releases the TFTP server.
         */
        public void run() {
            StringBuffer cmdBuffer = new StringBuffer();
            // These flags record what the catch block must undo; -1 means no module currently has
            // bootflash health disabled.
            boolean powerdownOff = false;
            int healthOffModule = -1;
            try {
                ExternalTools.isUseSSH();
                String cmdResult; // Used to read the output from CLI commands
                Switch sw = ClientController.findFabricSwitchByIpAddress(_peer.getAddress());
                ArrayList cardList = buildFlashCheckCardList(sw);
                cmdBuffer.append("\n******************");
                cmdBuffer.append("Checking Flash Cards:" + _peer.getAddress().getHostAddress() + "(" + sw + ")");
                cmdBuffer.append("******************\n");
                if (cardList.size() == 0) {
                    cmdBuffer.append("No affected cards" + "\n");
                    // Success is reported without opening a session when no card is affected.
                    done(_peer, true, "No affected cards");
                } else {
                    _vsh = Vsh.getNew(_parent, _peer.getAddress().getHostAddress(),
                            _peer.getUserName(), _peer.getAuthPassword(), ExternalTools._UseSSH, null);
                    if (_vsh != null) {
                        _oldTimeout = _vsh.getTcpTimeout();
                        _vsh.setTcpTimeout(_timeout);
                        _vsh.resetRx();

                        if (useFmTftpSrvrChkBox.isSelected()) {
                            // The built-in server is started, and this switch's address allowed,
                            // before the copy command asks the switch to fetch the file.
                            runtftpServer(true);
                        }
                        _vsh.send(getCommandText() + "\n");
                        cmdResult = _vsh.readPrompt();
                        cmdBuffer.append(cmdResult);
                        // Without "success" in the copy output, the cards are skipped.
                        // powerdownOff is still false, so the catch only reports the error.
                        if (cmdResult.indexOf("success") == -1) {
                            throw new Exception("Failed to copy plugin file");
                        }
                        // Disable module power-down during the check
                        powerdownOff = true;
                        _vsh.send("debug module no-powerdown \n");
                        cmdBuffer.append(_vsh.readPrompt() + "\n");
                        for (int c = 0; c < cardList.size(); c++) {
                            Card cc = (Card) cardList.get(c);
                            cmdBuffer.append("Module Id: "
                                    + cc.getSlotId()
                                    + " Model Name: "
                                    + cc.getModelName()
                                    + "  Serial No: "
                                    + cc.getSerialNumber()
                                    + "\n");
                            int moduleId = cc.getSlotId();
                            // Health monitoring for the module's bootflash is turned off before a
                            // refresh. healthOffModule records the module so a later failure can
                            // turn it back on.
                            if (fixChkBox.isSelected()) {
                                _vsh.send("conf t\n");
                                _vsh.send("no system health module "
                                        + moduleId + " bootflash \n");
                                healthOffModule = moduleId;
                                _vsh.send("exit\n");
                                cmdBuffer.append(_vsh.readPrompt() + "\n");
                            }

                            _vsh.send(commands[0] + cc.getSlotId() + "\n");
                            try {
                                Thread.sleep(10);
                            } catch (Exception anEx) {

                            }
                            // Waits for the module's own prompt, "module-<slot>#", before loading,
                            // adding the output to the transcript.
                            _vsh.expect("module-" + cc.getSlotId() + "#",cmdBuffer);
                            _vsh.send(commands[1] + pluginFile + "\n");
                            try {
                                // A fixed one-second pause lets the load reach its prompt; "y"
                                // then refreshes and "n" only checks.
                                Thread.sleep(1000);
                            } catch (Exception anEx) {

                            }
                            _vsh.send((fixChkBox.isSelected()) ? "y\n" : "n\n");
                            try {
                                Thread.sleep(30);
                            } catch (Exception anEx) {

                            }
                            _vsh.send("exit \n");
                            cmdBuffer.append(_vsh.readPrompt() + "\n");

                            // Health is restored only if the user asked; otherwise it stays off,
                            // as SYS_HEALTH_WARNING says. The reset keeps the catch from restoring
                            // a module twice.
                            if (fixChkBox.isSelected() && sysHealthChkBox.isSelected()) {
                                _vsh.send("conf t\n");
                                _vsh.send("system health module "
                                        + moduleId + " bootflash \n");
                                _vsh.send("exit\n");
                                cmdBuffer.append(_vsh.readPrompt() + "\n");
                                healthOffModule = -1;
                            }
                        }
                        //no debug module no-powerdown
                        _vsh.send("no debug module no-powerdown \n");
                        // Remove the copied plugin file
                        _vsh.send("delete bootflash:" + pluginFile + "\n");
                        cmdBuffer.append(_vsh.readPrompt());
                        done(_peer, true, "Finished check");
                    } else {
                        cmdBuffer.append(_peer + ":  " + "Not connected" + "\n");
                        error(_peer, new Exception("Not connected"));
                    }
                }
            } catch (Exception ex) {
                // Cleanup runs only once power-down was disabled. It restores health only for the
                // last recorded module, and its own errors are ignored so the original error is
                // the one reported.
                if (_vsh != null && powerdownOff) {
                    try {
                        if (healthOffModule != -1 && sysHealthChkBox.isSelected()) {
                            _vsh.send("conf t\n");
                            _vsh.send("system health module "
                                    + healthOffModule + " bootflash \n");
                            _vsh.send("exit\n");
                        }
                        _vsh.send("no debug module no-powerdown \n");
                        _vsh.send("delete bootflash:" + pluginFile + "\n");
                        cmdBuffer.append(_vsh.readPrompt());
                    } catch (Exception cleanupEx) {
                    }
                }
                error(_peer, ex);
            } finally {
                // Make sure we close the file stream
                try {
                    if (_out != null) {
                        _out.close();
                    }
                } catch (IOException ex) {
                }
                // Make sure that the connection is also closed.
                if (_vsh != null) {
                    _vsh.disconnect();
                    _vsh = null;
                }
                DefaultLogger._DefLogger.debug(cmdBuffer);
                // The transcript is written to the report on every exit path, including failures.
                appendToFile(cmdBuffer);
                try {
                    // This runs on every exit path. It stops the server only when one was
                    // obtained and no other switch is still using it.
                    runtftpServer(false);
                } catch (SnmpException exs) {
                    // A failure to release the server is reported against this thread's peer.
                    error(_peer, exs);
                }
            }
        }
    }
}
