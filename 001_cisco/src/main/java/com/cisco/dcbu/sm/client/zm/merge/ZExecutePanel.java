package com.cisco.dcbu.sm.client.zm.merge;

import com.cisco.dcbu.lib.jnm.ExternalTools;
import com.cisco.dcbu.lib.jnm.IfVshStatus;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.zm.PollerManager;
import com.cisco.dcbu.lib.mds.zm.StatusIf;
import com.cisco.dcbu.lib.mds.zm.VersionPeer;
import com.cisco.dcbu.lib.mds.zm.Zone;
import com.cisco.dcbu.lib.mds.zm.ZoneSet;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.script.AbstractWorker;
import com.cisco.dcbu.lib.ui.script.Script;
import com.cisco.dcbu.lib.ui.script.ScriptHandler;
import com.cisco.dcbu.lib.ui.script.TFTPServer;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.zm.common.SmZoneAction;
import com.cisco.dcbu.sm.client.zm.common.SmZoneActivationAction;
import com.cisco.dcbu.sm.client.zm.common.SmZoneUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * This panel displays the output of the zone merge scripts run on the MDS
 * switches and activates the merged zoneset.
 *
 */
public class ZExecutePanel extends WizardPanel implements ZModelKeys {
    /**
     * Directory that ScriptHandler saves the script files into and that TFTPServer.start serves
     * from.
     */
    private String _workingDir = null;
    private String _desc = "Click on Finish button to start merge operation.";
    public static final ImageIcon ICON = Util.loadIcon("icons/zonemerge.gif");
    private Window _parent = null;
    private JButton _cancelButton = null;
    /**
     * Label that allowReDo puts on _cancelButton once every worker is done; renameOnFinishTo sets
     * it.
     */
    private String _newName = null;

    private SnmpPeer _source;
    private SnmpPeer _destination;
    /**
     * A worker stays null when its switch has no CLI script, so the close listener and the abort
     * checks must test for null.
     */
    private MergeWorker _worker1 = null;
    private MergeWorker _worker2 = null;

    private JPanel _core = new JPanel(new BorderLayout());
    private JLabel _lblVsan = new JLabel();
    private JPanel _srcPanel = new JPanel(new BorderLayout());
    private JPanel _dstPanel = new JPanel(new BorderLayout());
    private DialogSeparator _srcTitle = new DialogSeparator("Source");
    private DialogSeparator _dstTitle = new DialogSeparator("Destination");
    private JTextArea _srcOutput = new JTextArea();
    private JTextArea _dstOutput = new JTextArea();
    public static final String EMPTY_STRING = "";
    public static final String NEW_LINE = "\n";

    /**
     * Constructs the merge execution panel.
     *
     * @param workingDir working directory used for the merge scripts
     */
    public ZExecutePanel(String workingDir) {
        // The empty description passed here is replaced right away by _desc.
        super("Step 4 of 4: Merge Zones", EMPTY_STRING, ICON);
        super.setDescription(_desc);
        _workingDir = workingDir;

        try {
            JPanel local = new JPanel(new GridLayout(1, 2));
            _srcOutput.setEditable(false);
            _dstOutput.setEditable(false);
            _srcPanel.add(_srcTitle, BorderLayout.NORTH);
            _srcPanel.add(new JScrollPane(_srcOutput), BorderLayout.CENTER);
            local.add(_srcPanel);

            _dstPanel.add(_dstTitle, BorderLayout.NORTH);
            _dstPanel.add(new JScrollPane(_dstOutput), BorderLayout.CENTER);
            local.add(_dstPanel);

            JPanel top = DialogUtil.buildPanel(DialogUtil
                    .buildLabels(new String[] { "VSAN:" }),
                    new JComponent[] { _lblVsan });

            _core.add(top, BorderLayout.NORTH);
            _core.add(local, BorderLayout.CENTER);
            add(_core, BorderLayout.CENTER);
        } catch (Exception ex) {
            // Layout failures are only logged, so the panel can appear partly built.
            DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
        }
    }

    /**
     * Initializes every component on the panel.
     */
    public void doInitialize() {
        try {
            Component[] btns = new Component[2];
            btns[0] = getWizard().getNavigator().getBackBtn();
            btns[1] = getWizard().getNavigator().getNextBtn();
            // The initializer also assigns _source and _destination from the model, so both are
            // set before the labels below read them.
            SnmpPeer[] switches = {
                _source = (SnmpPeer) getModelValue("SOURCE_PEER"),
                _destination = (SnmpPeer) getModelValue("TARGET_PEER")
            };

            StringBuffer s1 = (StringBuffer) getModelValue("SOURCE_CLI");
            StringBuffer s2 = (StringBuffer) getModelValue("TARGET_CLI");

            // VSAN, SOURCE_PEER and TARGET_PEER must be in the model; a missing one throws here
            // and is only logged, leaving the panel text partly filled.
            _lblVsan.setText(getModelValue("VSAN").toString());
            _srcTitle.setLabel("CLI Session - " + _source.toString());
            _dstTitle.setLabel("CLI Session - " + _destination.toString());

            // A null CLI buffer means nothing is run on that switch; go() likewise starts no
            // worker for it.
            if (s1 != null) {
                _source = switches[0];
                _srcOutput.append("Script for: " + _source + NEW_LINE);
                _srcOutput.append(s1 + NEW_LINE);
                _srcOutput.append("End" + NEW_LINE);
                // Moves the caret to the end so the text area scrolls to the last line.
                _srcOutput.setCaretPosition(_srcOutput.getText().length());
            } else {
                _srcOutput.setText("No action to be taken for switch: "
                        + _source.toString());
            }

            if (s2 != null) {
                _destination = switches[1];
                _dstOutput.append("Script for: " + _destination + NEW_LINE);
                _dstOutput.append(s2 + NEW_LINE);
                _dstOutput.append("End" + NEW_LINE);
                _dstOutput.setCaretPosition(_dstOutput.getText().length());
            } else {
                _dstOutput.setText("No action to be taken for switch: "
                        + _destination.toString());
            }
        } catch (Exception ex) {
            DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
        }
    }

    /**
     * Starts merging the zones of the source and destination switches.
     */
    @Override
    public void doFinish() {
        try {
            // Failures are shown in the wizard status line and in an error dialog, and are also
            // logged.
            doApply();
        } catch (Exception ex) {
            getWizard().setStatus(ex.getMessage());
            Util.errorMessage(getWizard(), ex);
            DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
        }
    }

    /**
     * Cancels the process.
     */
    @Override
    public void doCancel() {
        getWizard().dispose();
    }

    /**
     * Merges switch zones between source and destination switches.
     *
     * @throws Exception if an error occurs during merge operation
     */
    public void doApply() throws Exception {
        getWizard().setStatus(EMPTY_STRING);
        go();
    }

    /**
     * Runs the merge scripts on the source and destination switches in
     * separate threads.
     */
    private void go() {
        // These buttons are disabled for the run; afterwards only the cancel button, renamed, is
        // enabled again.
        JComponent[] btns = {
            getWizard().getNavigator().getNextBtn(), getWizard().getNavigator().getBackBtn(), getWizard().getNavigator().getCancel()
        };

        SnmpPeer source = (SnmpPeer) getModelValue("SOURCE_PEER");
        SnmpPeer target = (SnmpPeer) getModelValue("TARGET_PEER");
        StringBuffer sourceCLI = (StringBuffer) getModelValue("SOURCE_CLI");
        StringBuffer targetCLI = (StringBuffer) getModelValue("TARGET_CLI");
        // Host names handed to the TFTP server, taken from the peers' toString.
        String[] devices = {source.toString(), target.toString()};
        Vsan vsan = (Vsan) getModelValue("VSAN");

        try {
            // clear the last run
            _threads = 0;
            _worker1 = null;
            _worker2 = null;
            getWizard().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            setBlockComponents(btns);
            setControlsEnabled(false);
            // This only records the button and the label; allowReDo applies them after the last
            // worker finishes.
            renameOnFinishTo(getWizard().getNavigator().getCancel(), "Close");
            // start the server
            TFTPServer.start(devices, _workingDir);

            // The TFTP server is started before any worker, so the saved script files can be
            // fetched; allowReDo stops it.
            if (sourceCLI != null) {
                _worker1 = new MergeWorker(sourceCLI, source, ExternalTools
                    .isUseSSH(), vsan, _srcOutput, _srcTitle);
                // Each side gets its own file name, so two workers running at once never write the
                // same file in _workingDir.
                _worker1.setSaveFile("cliscript1");
                // Both switches activate the same zoneset name taken from NEW_NAME.
                _worker1.setZoneSet(((String) getModelValue("NEW_NAME")));
                _worker1.start();
            }

            if (targetCLI != null) {
                _worker2 = new MergeWorker(targetCLI, target, ExternalTools
                    .isUseSSH(), vsan, _dstOutput, _dstTitle);
                _worker2.setSaveFile("cliscript2");
                _worker2.setZoneSet(((String) getModelValue("NEW_NAME")));
                _worker2.start();
            }

            // with no script on either switch nothing runs, so let the user close at once
            if (_worker1 == null && _worker2 == null) {
                allowReDo();
            }

            // abort the running workers when the wizard window is closed
            getWizard().addWindowListener(
                new WindowAdapter() {
                    @Override
                    public void windowClosing(WindowEvent e) {
                        if (_worker1 != null) {
                            _worker1.abort();
                        }

                        if (_worker2 != null) {
                            _worker2.abort();
                        }
                    }
                }
            );
        } catch (Exception ex) {
            // If startup fails, the buttons are enabled again so the user can retry.
            setControlsEnabled(true);
            Util.errorMessage(_parent, ex.getMessage());
        } finally {
            // The cursor is reset as soon as the workers are started, because the merge itself
            // goes on in the worker threads.
            getWizard().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }

    // count all threads executing.
    private static int _threads = 0;

    /**
     * The <code>MergeWorker</code> class is a low-level worker class to
     * run the zone merge script on one switch. Once the script is done,
     * the <code>finished</code> method activates the merged zoneset.
     * This class is not visible outside.
     *
     */
    class MergeWorker extends AbstractWorker implements StatusIf, IfVshStatus {
        /**
         * Thrown as an exception message so the abort appears in the output like any other
         * failure.
         */
        final static String _ABORTED = "Operation aborted";
        String _store;
        StringBuffer _script;
        SnmpPeer _device;
        JTextArea _output;
        DialogSeparator _statusComp;
        boolean _ssh;
        Vsan _vsan;
        String _zoneSet = null;
        ArrayList _newZones = null;

        /////////////////////////////////////////////
        // members accessed in the thread start from here
        Script _scr = null;

        /**
         * Cleared by abort and checked only between steps, so a step already running still
         * completes.
         */
        boolean kontinue = true;

        // members acessed in thread end
        /////////////////////////////////////////////

        /**
         * Creates a worker given a script, a switch device.
         *
         * @param script the merge script
         * @param device a switch in the fabric
         * @param ssh <code>true</code> if using SSH cli, <code>false</code>
         * otherwise
         * @param vsan VSAN to be merged
         * @param out <code>JTextArea</code> for output
         * @param statusComp separator whose label shows the status
         */
        public MergeWorker(StringBuffer script, SnmpPeer device, boolean ssh,
            Vsan vsan, JTextArea out, DialogSeparator statusComp) {
            _script = script;
            _device = device;
            _output = out;
            _ssh = ssh;
            _vsan = vsan;
            _statusComp = statusComp;
        }

        /**
         * Sets the name of the file the script is saved to for the TFTP
         * transfer.
         *
         * @param saveFile name of the script file
         */
        public void setSaveFile(String saveFile) {
            _store = saveFile;
        }

        /**
         * Sets zoneSet as this value.
         *
         * @param zoneSet the name of the zoneSet to be merged
         */
        public void setZoneSet(String zoneSet) {
            _zoneSet = zoneSet;
        }

        /**
         * Sets a list of zones that should be cleared before merge.
         *
         * @param newZones zones to be cleared
         */
        public void setClearZoneList(ArrayList newZones) {
            _newZones = newZones;
        }

        /**
         * Stops the thread.
         */
        public void abort() {
            kontinue = false;
        }

        /**
         * Saves the merge script into a file for TFTP transfer and executes
         * the script on the switch.
         *
         * @return always <code>null</code>
         */
        @Override
        public Object construct() {
            try {
                // The count goes up before any work, so allowReDo cannot run while this worker is
                // still active.
                synchronized (ZExecutePanel.class) {
                    _threads++;
                }

                ScriptHandler handler = new ScriptHandler(getWizard(),
                        _workingDir, _ssh);
                handler.setStatusListener(this);
                // The returned file name is what Script hands to the switch to fetch over TFTP.
                String filename = handler.save(_script.toString(), _store);

                // check if aborted
                if (!kontinue) {
                    throw new Exception(_ABORTED);
                }

                // clear the zones that are to be replaced
                clearNewZones();

                // check if aborted, before executing the merge script
                if (!kontinue) {
                    throw new Exception(_ABORTED);
                }

                _scr = new Script("", "", filename, _device.getAddress()
                        .getHostAddress(), 2);
                // Script.MESSAGE is indexed by status, so the status must always stay within the
                // range of that array.
                _output.append(Script.MESSAGE[_scr.getStatus()] + NEW_LINE);
                _output.setCaretPosition(_output.getText().length());

                // check if aborted
                if (!kontinue) {
                    throw new Exception(_ABORTED);
                }

                // Runs the script on the switch and blocks this thread until the result is in
                // _scr.
                handler.apply(_scr);

                // check if aborted
                if (!kontinue) {
                    throw new Exception(_ABORTED);
                }

                _output.append(_scr.getResult() + NEW_LINE);
                // Marks _scr successful only if the message contains "Success"; finished relies on
                // that status being 0.
                setStatus(Script.MESSAGE[_scr.getStatus()]);
                _output.setCaretPosition(_output.getText().length());
            } catch (Exception ex) {
                // Aborts and failures both end here. construct always returns null, and finished
                // decides from the _scr status.
                setStatus(ex.getMessage());
                Util.errorMessage(getWizard(), ex);
                DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
            }

            return null;
        }

        /**
         * Activates the zone set after the script merge.
         */
        @Override
        public void finished() {
            try {
                Switch sw = ClientController.getInstance()
                        .findFabricSwitchByIpAddress(_device.getAddress());

                // Activation runs only after a successful script; any other status releases this
                // worker at once.
                if (_scr != null && _scr.getStatus() == 0) {
                    // merge return SUCCESS
                    setStatus("Activating " + _zoneSet + " on " + _device);
                    // The status leaves 0 while activating. It returns to 0 only if activation
                    // completes without an abort, and the catch sets it to 1.
                    _scr.setStatus(2);

                    // check if aborted
                    if (!kontinue) {
                        throw new Exception(_ABORTED);
                    }

                    // The action reports its progress back through this worker as its StatusIf.
                    ZExecutePanel.MergeAction action = new ZExecutePanel.MergeAction(this);

                    // check if aborted
                    if (!kontinue) {
                        throw new Exception(_ABORTED);
                    }

                    action.setVsanSwitch(sw, _vsan);

                    // check if aborted
                    if (!kontinue) {
                        throw new Exception(_ABORTED);
                    }

                    // The zoneset index is -1 here; MergeAction's activation action discovers the
                    // real index.
                    action.activateAction(new ZoneSet(_vsan.getId(), -1,
                            _zoneSet, null, 0L), true, false, null, false);

                    // if abort was after activating zone set
                    if (!kontinue) {
                        action.stopPolling();
                    }
                    // check if aborted
                    if (!kontinue) {
                        throw new Exception(_ABORTED);
                    }

                    _scr.setStatus(0);
                } else {
                    actionFinished();
                }
            } catch (Exception ex) {
                // A failed or aborted activation is marked 1 and still counts this worker as
                // finished.
                if (_scr != null) {
                    _scr.setStatus(1);
                }
                setStatus(ex.getMessage());
                Util.errorMessage(getWizard(), ex);
                actionFinished();
            }
        }

        /**
         * Copies active zoneset to local.
         *
         * @param peer a switch
         * @param vsan identifies the vsan
         */
        private void copyActiveZonesetToLocal(SnmpPeer peer, Vsan vsan) {
            try {
                SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
                pdu.addVar(new SnmpOID(MibNode.get("zoneCopyActiveToFullOnVsan")
                        .getOid(), 0), new SnmpInt(vsan.getId()));
                peer.set(pdu);
            } catch (Exception ex) {
                DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
            }
        }

        /**
         * Clears the zones included in _newZones ArrayList
         */
        private void clearNewZones() {
            try {
                if (_newZones != null && _newZones.size() > 0) {
                    // Every element must be a Zone; otherwise the cast throws, the error is logged
                    // and nothing is cleared.
                    String[] zones = new String[_newZones.size()];

                    for (int i = 0; i < _newZones.size(); i++) {
                        zones[i] = ((Zone) _newZones.get(i)).getZoneName();
                        DefaultLogger._DefLogger.debug("Clearing zone " + zones[i]
                                + " in " + _device);
                    }

                    Switch sw = ClientController
                            .getInstance().findFabricSwitchByIpAddress(_device
                            .getAddress());
                    // The version peer picks a command handler that matches this switch's non-IVR
                    // capability.
                    VersionPeer verPeer = SmZoneUtil.buildVersionnPeer(sw);
                    Zone.clearAllZoneMembers(SmZoneUtil.getCommandHandler(verPeer
                            .getNonIvrCapability(), _vsan, verPeer, null),
                            _vsan.getId(), zones);
                }
            } catch (Exception ex) {
                DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
            }
        }

        /**
         * Sets status.
         *
         * @param status the status message
         */
        @Override
        public void setStatus(String status) {
            // Messages that arrive before _scr exists, such as during save, are dropped and shown
            // nowhere.
            if (_scr != null) {
                // The check is case-sensitive: any message containing "Success" sets status 0, and
                // any other is stored with setOtherStatus.
                if (status.indexOf("Success") != -1) {
                    _scr.setStatus(0);
                } else {
                    _scr.setOtherStatus(status);
                }

                // Each message is appended to the script result, so the result keeps the full
                // status history.
                String res = _scr.getResult();
                res += status + NEW_LINE;
                _scr.setResult(res);
                _output.append(status + NEW_LINE);
                _output.setCaretPosition(_output.getText().length());
                _statusComp.setLabel("CLI Session - " + _device + " - "
                        + status);
            }
        }

        /**
         * Handles errors.
         *
         * @param ex array of <code>Exception</code>.
         */
        @Override
        public void handleError(Exception[] ex) {
            if (ex != null) {
                for (int i = 0; i < ex.length; i++) {
                    DefaultLogger._ExLogger.warn(ex[i].getMessage(), ex[i]);
                }

                // A null array is ignored; otherwise the script is marked 1 after the errors are
                // logged.
                setStatus("Failed to activate zoneset " + _zoneSet);

                if (_scr != null) {
                    _scr.setStatus(1);
                }
            }
        }

        /**
         * Disposes.
         */
        @Override
        public void dispose() {
        }

        /**
         * Called when the worker is done. Deletes the local script file and,
         * once all workers are done, lets the user close the wizard.
         */
        @Override
        public void actionFinished() {
            // The count reaches zero only after every worker that entered construct has called
            // this.
            synchronized (ZExecutePanel.class) {
                _threads--;
            }

            // delete the local script file
            File file = _scr == null ? null : _scr.getScriptFile();

            if (file != null && !file.isDirectory() && file.exists()) {
                file.delete();
            }

            // if all threads are done, let user close
            if (_threads == 0) {
                allowReDo();
            }
        }
    }

    /**
     * Stops the TFTP server and enables the renamed close button.
     */
    private void allowReDo() {
        // The server is stopped only here, because both workers may still be fetching from it
        // until the last one is done.
        TFTPServer.stop();
        // Next and Back stay disabled after a run, so the wizard can only be closed.
        setControlsEnabled(false);

        if (_cancelButton != null) {
            _cancelButton.setText(_newName);
            _cancelButton.setEnabled(true);
        }
    }

    // components that block until update is finished
    // and unblock when we're done.
    Component[] _block = null;

    /**
     * Blocks components.
     *
     * @param block components to be blocked;
     */
    public void setBlockComponents(Component[] block) {
        // The array is kept by reference; setControlsEnabled skips null entries.
        _block = block;
    }

    /**
     * Updates the state of the specified controls.
     *
     * @param b <code>true</code> or <code>false</code>
     */
    private void setControlsEnabled(boolean b) {
        if (_block != null) {
            for (int i = 0; i < _block.length; i++) {
                if (_block[i] != null) {
                    _block[i].setEnabled(b);
                }
            }
        }
    }

    /**
     * Renames finish button.
     *
     * @param btn associated <code>JButton</code>
     * @param name new name
     */
    public void renameOnFinishTo(JButton btn, String name) {
        // The button is not changed now; allowReDo applies the name later.
        _cancelButton = btn;
        _newName = name;
    }

    // SmZoneAction whose activation actions discover the zoneset index.
    class MergeAction extends SmZoneAction {
        public MergeAction(StatusIf dialog) {
            super(dialog, null, -1);
        }

        protected void buildActivationActions(Switch sw, ZoneSet zs, boolean b,
                PollerManager manager, boolean saveConfig, String fileName)
                throws SnmpException {
            VersionPeer verPeer = SmZoneUtil.buildVersionnPeer(sw);
            SmZoneActivationAction act = (SmZoneActivationAction) SmZoneActivationAction
                    .createAction(SmZoneUtil.getCommandHandler(verPeer
                            .getNonIvrCapability(), zs.getZoneVsanId(),
                            verPeer, null), zs, b, manager, this, false, null);
            // Index discovery is needed because finished passes a ZoneSet with index -1.
            act
                    .setDiscoverZoneSetIndexFlag(
                            true);
        }
    }
}
