package com.cisco.dcbu.sm.client.dmmsewizard;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.npv.view.ProgressWindow;
import com.cisco.dcbu.sm.common.dto.SSHConfigInfo;
import com.cisco.dcbu.sm.common.dto.SSHConfigKey;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

/**
 *
 * Wizard step that enables secure shell on the switches selected by the user.
 */
public class EnableSSHStep extends WizardPanel {
    public static final String StepTitle = ": Enable Secure Shell";
    public static final String StepDesc = "We need to enable SSH on the selected switches. Note: only those switches that do not already have SSH enable will be modified, and only those that have no keys will have keys added.";
    public static final String SkipText = "No action necessary, detected that all switches have SSH enabled.\nClick next to continue.";
    public static final String TableText = "If a switch selected on the previous step is not listed then the feature was detected as already enabled for that switch.\n\nSwitches needing SSH enabled or keys defined:  \nFor switches that don\u0092t have at least one SSH key defined, one key will be created for protocol RSA with a numbits value of 1024, \nNote: When adding keys to SSH, SSH will be disabled first as this is the requirement.";

    /**
     * Column titles in the switch table on the centre of the panel:
     * 0) the switch 
     * 1) yes if 'SSH' is already enabled, no if not
     * 2) yes if there is at least one key already defined, no if not
     */
    static final String[] _ColLabels = {"Switch", "SSH already enabled?", "SSH keys already exist?"};
    
    private int _instanceID;
    
    /**
     * Copy of the switches previously selected by the user in a previous step.    
     */
    private List<Switch> _selectedSwitches = new ArrayList<Switch>();
    
    /**
     * SSH information for all the supplied switches, mirrors the elements in _selectedSwitches.     
     */
    private Map<SwitchBase, SSHConfigInfo> _sshInfo = null;
    
    /**
     * Table in centre of panel listing switches needing one or more actions. 
     */
    private KTable _swTable = null;
    
    /**
     * Model for the table in centre of panel listing switches needing one or more actions.    
     */
    private KTableModel _swTableModel = null;
    
    /**
     * True if at least one switch needs SSH enabled and/or needing SSH keys added, otherwise false.    
     */
    private boolean _sshEnableNecessary = false;
    
    /**
     * List of switches requiring 'SSH' enabled.   
     */
    private List<Switch> _sshEnableSwitches = new ArrayList<Switch>();
    
    /**
     * List of switches requiring at least one key added to SSH.   
     */
    private List<Switch> _switchesNeedingSshKey = new ArrayList<Switch>();
    
    /**
     * The union of _sshEnableSwitches and _switchesNeedingSshKey.   
     */
    private List<Switch> _switchesNeedingEitherChange = new ArrayList<Switch>();
    
    /**
     * True if _swTable is visible to the user, false if it is hidden.   
     */
    boolean isTableVisible = false;
    
    /**
     * Panel  that is visible if 'ssh enable' or 'create keys' is not necessary. Text indicating no action is necessary.   
     */
    JPanel _skipPanel = null;
    
    /**
     * Panel  that is visible if 'ssh enable' or 'create keys' is necessary. Table listing switche requiring one or more actions. 
     */
    JPanel _tablePanel = null;

    /**
     * Construct 'enable ssh' step panel.
     * @param wizard
     * @param stepNumber, display step number to user.
     * @param instanceID, wizard identifier.
     */
    public EnableSSHStep(DmmSeWizardBase wizard, int stepNumber, int instanceID) {
        // The title is "Step N" plus StepTitle; for example, step 2 gives "Step 2: Enable Secure
        // Shell".
        super("Step " + stepNumber + StepTitle, StepDesc, wizard, wizard.getIcon());
        _instanceID = instanceID;
        
        // The selection is copied rather than aliased, so forceRefresh can compare the wizard's
        // later selection against this snapshot.
        _selectedSwitches.clear();
        _selectedSwitches.addAll(wizard.getSelectedSwitches());
        
        // At construction _sshInfo is still null, so any selected switch lands in both lists and
        // the table panel is built.
        if (_selectedSwitches.isEmpty())
            _sshEnableNecessary = false;
        else
            determineIfSSHEnableNecessary();
        // This must follow the decision above, because initialize picks the table or the skip
        // panel from _sshEnableNecessary.
        initialize();
    }

    /**
     * If the selected switches have changed refresh, if not then do nothing.
     */
    public boolean refresh() {
        return forceRefresh(false);
    }
    
    /**
     * Force this panel to refresh.
     * 
     * @param force
     *            refresh even if the selected switches are unchanged.
     */
    public boolean forceRefresh(boolean force) {
        List<Switch> currentSelection = ((DmmSeWizardBase) getWizard()).getSelectedSwitches();
        // List.equals compares elements in order, so a reordered selection also counts as a
        // change.
        if (force || !currentSelection.equals(_selectedSwitches)) {
            _selectedSwitches.clear();
            _selectedSwitches.addAll(currentSelection);
            // SSH info is re-read from the wizard on every rebuild, which is how a forced refresh
            // picks up the configuration SetSSHThread stores after a failure.
            _sshInfo = ((DmmSeWizardBase) getWizard()).getSSHConfigInfo();
            determineIfSSHEnableNecessary();
            updateView();
        }
        
        // The superclass refresh runs whether or not the view was rebuilt.
        return super.refresh();
    }

    /**
     * Check for completion of the wizard.
     * @see com.cisco.dcbu.lib.ui.wizard.WizardPanel.doNext()
     */
    public void doNext() {
        if (_sshEnableNecessary) {
            // Next stays disabled while the thread runs, so a second click cannot start another
            // SetSSHThread; the thread re-enables it when it finishes.
            getWizard().getNavigator().getNextBtn().setEnabled(false);

            SetSSHThread setTh = new SetSSHThread(this, _sshEnableSwitches, _switchesNeedingSshKey);
            setTh.start();
        } else
            doNextNoChecking();
    }

    /**
     * Advances without contacting the switches; SetSSHThread also calls this once every change has
     * succeeded.
     */
    protected void doNextNoChecking() {
        // Check if the wizard has been disposed in the meantime
        if (!((WizardInstance) getWizard()).isDisposed(_instanceID)) {
            // Next is held disabled while the superclass moves to the next step and this step's
            // data is marked invalid, then restored.
            getWizard().getNavigator().getNextBtn().setEnabled(false);
            setDataValid(false);
            // Move to next step
            super.doNext();
            getWizard().getNavigator().getNextBtn().setEnabled(true);
        }
    }

    /**
     * Return the title of this wizard step to support WizardPanel abstractMethod.
     * 
     */
    public String getTitle() {
        return StepTitle;
    }
    
    /**
     * Determine which selected switches need SSH enabled and/or keys created.
     *
     */
    private void determineIfSSHEnableNecessary() {
        // All three lists are rebuilt from scratch, so switches deselected since the last call
        // drop out.
        _sshEnableSwitches.clear();
        _switchesNeedingSshKey.clear();
        _switchesNeedingEitherChange.clear();
        
        // With no SSH information, every selected switch is treated as needing both SSH enabled
        // and a key created.
        if (_sshInfo == null) {
            _sshEnableSwitches.addAll(_selectedSwitches);
            _switchesNeedingSshKey.addAll(_selectedSwitches);
            _switchesNeedingEitherChange.addAll(_selectedSwitches);
        } else {
            
            for (Switch nextSw : _selectedSwitches) {
                boolean swAddedToEitherList = false;
                // _sshInfo is keyed by SwitchBase, not by Switch.
                SSHConfigInfo nextInfo = _sshInfo.get(nextSw.getSwitchBase());
            
                if (!nextInfo.isEnabled()) {
                    _sshEnableSwitches.add(nextSw);
                    swAddedToEitherList = true;
                }
            
                List<SSHConfigKey> keys = nextInfo.getKeys();
                // A null key list and an empty one both count as "no keys".
                if (keys == null || keys.isEmpty()) {
                    _switchesNeedingSshKey.add(nextSw);
                    swAddedToEitherList = true;
                } 
            
                // A switch that needs both changes is added here only once.
                if (swAddedToEitherList)
                    _switchesNeedingEitherChange.add(nextSw);
            }
        }
        
        if (!_switchesNeedingEitherChange.isEmpty())
            _sshEnableNecessary = true;
        else
            _sshEnableNecessary = false;
    }
    
    /**
     * Construct UI. Either the 'table' or the 'skip' panel is constructed and made visible to the user.
     *
     */
    private void initialize() {
        if (_sshEnableNecessary) {
            createTablePanel();
            add(_tablePanel, BorderLayout.CENTER);
            isTableVisible = true;
        } else {
            createSkipPanel();
            add(_skipPanel, BorderLayout.CENTER);
            isTableVisible = false;
        }
    }
    
    /**
     * Put required switches in table and inform user what actions need to occur.
     *
     */
    private void setSwitchesInTable() {
        // Rows are appended to the Array after it is handed to the model; fireTableDataChanged
        // below makes the table redraw them.
        Array data = new Array();
        _swTableModel.setData(data);
        
        // Put switches in table and inform user what actions need to occur.
        if (_switchesNeedingEitherChange != null) {
            for (Switch next : _switchesNeedingEitherChange) {
                Object[] row = new Object[3];
                row[0] = next;
                // Membership inverts the answer: a switch that still needs SSH enabled shows "no"
                // under "SSH already enabled?".
                row[1] = _sshEnableSwitches.contains(next) ? "no" : "yes";
                row[2] = _switchesNeedingSshKey.contains(next) ? "no" : "yes";
                data.addElement(row);
            }
        }

        _swTableModel.fireTableDataChanged();
    }
    
    private void createSkipPanel() {
        _skipPanel = new JPanel();
        
        // text area that is used as an autowrapping label.
        JTextArea skipTextArea = new JTextArea(SkipText);
        skipTextArea.setOpaque(false);
        skipTextArea.setEditable(false);
        _skipPanel.add(skipTextArea);
    }
    
    private void createTablePanel() {
        // The panel and table are built only on the first call; later calls just refill the rows
        // of the existing table.
        if (_tablePanel == null) {
            _tablePanel = new JPanel(new BorderLayout());

            createSwitchTable();
            setSwitchesInTable();
            JScrollPane _scrPanel = new JScrollPane(_swTable);

            // text area that is used as an auto-wrapping label.
            JTextArea tableText = new JTextArea(TableText);
            tableText.setWrapStyleWord(true);
            tableText.setLineWrap(true);
            tableText.setOpaque(false);
            tableText.setEditable(false);

            _tablePanel.add(tableText, BorderLayout.NORTH);
            _tablePanel.add(_scrPanel, BorderLayout.CENTER);
        } else
            setSwitchesInTable();
    }

    /**
     * Crate a table that permits sort ascending and descending by header.
     *
     */
    private void createSwitchTable() {
        _swTableModel = new KTableModel();
        _swTableModel.setHeaders(_ColLabels);

        _swTable = new KTable(_swTableModel);
        _swTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        // Together with setSortable, this lets a header click sort the column ascending or
        // descending.
        _swTable.getTableHeader().addMouseListener(new HeaderListener());
        _swTable.setSortable(true);
        ((JLabel) _swTable.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(SwingConstants.LEFT);
            
    }

    /**
     * Make panel visible, either skip panel (when no action necessary) or table with list of switches 
     * that require one or more actions.
     *
     */
    private void updateView() {
        if (_sshEnableNecessary) {
            // Panels are swapped only when the other one is showing; otherwise only the rows are
            // refreshed.
            if (!isTableVisible) {
                // The skip panel exists here, because the table not being visible means initialize
                // or an earlier swap added it.
                remove(_skipPanel);
                createTablePanel();
                add(_tablePanel, BorderLayout.CENTER);
                isTableVisible = true;
            } else
                setSwitchesInTable();
        } else {
            if (isTableVisible) {
                remove(_tablePanel);
                // The skip panel is still null if the constructor built the table panel first.
                if (_skipPanel == null)
                    createSkipPanel();
                add(_skipPanel, BorderLayout.CENTER);
                isTableVisible = false;
            }
        }
    }

    /**
     * Thread that enables SSH and create keys on the selected switches.
     */
    class SetSSHThread extends Thread {
        ProgressWindow progressWindow = null;
        List<Switch> enableSSHSwitches;
        List<Switch> createKeysSwitches;
        EnableSSHStep callingStep;

        public SetSSHThread(EnableSSHStep step, List<Switch> enableSSH, List<Switch> createKeys) {
            enableSSHSwitches = enableSSH;
            createKeysSwitches = createKeys;
            callingStep = step;

            // The progress message depends on whether any keys will be created.
            if (createKeysSwitches == null || createKeysSwitches.isEmpty())
                progressWindow = new ProgressWindow(getWizard(), getWizard().getTitle(), "Enabling SSH."); 
            else
                progressWindow = new ProgressWindow(getWizard(), getWizard().getTitle(), "Creating SSH Keys."); 
            // The progress window is started in the constructor, on the caller's thread, before
            // run begins.
            progressWindow.setIndeterminate(true);
            progressWindow.start();
        }

        /*
         * If enable SSH or create key requests report an error reload key summary information.
         */
        public void run() {
            // Keys are created first and SSH is enabled afterwards, matching the note in TableText
            // that SSH is disabled while keys are added.
            boolean passed = false;
            try {
                passed = createKeys();

                // Wait five seconds between creating keys and enabling SSH.
                Thread.sleep(5 * 1000);

                // SSH is enabled only after every key creation has succeeded.
                if (passed)
                    passed = enableSSH();
            } catch (Exception e) {
                Util.errorMessage(getWizard(), "Unable to setup SSH for all the switches.\n" + "Unable to continue at this time.\n" + "Error received: " + e.getMessage());
                passed = false;
            }

            // After any failure, the SSH configuration of all selected switches is fetched again
            // and stored in the wizard, so the forced refresh below lists only the switches that
            // still need changes.
            if (!passed) {
                try {
                    progressWindow.setStatus("Unable to setup SSH for all switches, Retrieving SSH configuration.");
                    List<SwitchBase> swBases = new ArrayList<SwitchBase>();
                    for (Switch next : _selectedSwitches)
                        swBases.add(next.getSwitchBase());

                    // Retrieve the current SSH configuration of the selected switches.
                    Map<SwitchBase, SSHConfigInfo> sshInfo;

                    sshInfo = ClientController.getInstance().getDDMServerRif().getSSHConfig(swBases);
                    ((DmmSeWizardBase) getWizard()).setSSHConfigInfo(sshInfo);

                    progressWindow.stop();
                    getWizard().getNavigator().getNextBtn().setEnabled(true);
                } catch (Exception e) {
                    Util.errorMessage(getWizard(), "Unable to retrieve SSH configuration from all switches.\n"
                            + "Unable to continue at this time.\n" + "Error received: " + e.getMessage());
                    progressWindow.stop();
                    // If the fetch fails, the progress window closes and Next stays disabled.
                    return;
                }
                // This is called from this worker thread, not from the Swing event thread.
                EnableSSHStep.this.forceRefresh(true);
            } else {
                progressWindow.stop();
                getWizard().getNavigator().getNextBtn().setEnabled(true);
                // callingStep is the step that started this thread, so this advances the wizard
                // exactly as a Next without changes would.
                callingStep.doNextNoChecking();
            }
        }

        /*
         * Create keys on the switches provided and return true if all succeeded. If an error occurred alert user and return false.
         * 
         * @return true if there were no failures.
         */
        private boolean createKeys() {
            List<SwitchBase> swBases = new ArrayList<SwitchBase>();
            for (Switch next : createKeysSwitches)
                swBases.add(next.getSwitchBase());

            try {
                // The server returns a map from each failing switch to its exception; an empty map
                // means every switch succeeded.
                HashMap<SwitchBase, Exception> failures = ClientController.getInstance().getDDMServerRif().createSSHKeys(swBases);

                if (failures.size() == 0) {
                    return true;
                } else {
                    Object[] msgAndList = new Object[2];
                    msgAndList[0] = new String("Unable to Create Keys for all switches.\n" + "Unable to continue at this time.\n" + "Error(s) received:");

                    // One entry per failing switch, in the form "switch:message".
                    String[] strErrors = new String[failures.size()];
                    int index = 0;

                    for (SwitchBase sw : failures.keySet())
                    {
                        Exception err = failures.get(sw);

                        StringBuilder errMs = new StringBuilder(sw + ":");
                        errMs.append(Util.getErrorMessage(err));
                        strErrors[index++] = errMs.toString();
                    }

                    JList displayList = new JList(strErrors);
                    JScrollPane scrPan = new JScrollPane(displayList);
                    // The error list is shown in a 650 by 100 pixel scroll pane inside the message
                    // dialog.
                    scrPan.setPreferredSize(new Dimension(650, 100));

                    msgAndList[1] = scrPan;

                    JOptionPane.showMessageDialog(getWizard(), msgAndList, "Error :" + ((DmmSeWizardBase) getWizard()).getTitle(), JOptionPane.ERROR_MESSAGE);
                }
            } catch (Exception e) {
                Util.errorMessage(getWizard(), "Unable to Create Keys for all switches.\n" + "Unable to continue at this time.\n" + "Error received: " + e.getMessage());
            }
            // Both failure paths reach this point after the user has already been shown the error.
            return false;
        }

        /*
         * Enable SSH and return true if all succeeded. If an error occurred alert user and return false.
         * 
         * @return true if there were no failures.
         */
        private boolean enableSSH() {
            List<SwitchBase> swBases = new ArrayList<SwitchBase>();
            for (Switch next : enableSSHSwitches)
                swBases.add(next.getSwitchBase());

            try {
                // As with createKeys, an empty failure map means SSH was enabled on every listed
                // switch.
                HashMap<SwitchBase, Exception> failures = ClientController.getInstance().getDDMServerRif().enableSSH(swBases);

                if (failures.size() == 0) {
                    return true;
                } else {
                    Object[] msgAndList = new Object[2];
                    msgAndList[0] = new String("Unable to enableh SSH for all switches.\n" + "Unable to continue at this time.\n" + "Error(s) received: ");

                    String[] strErrors = new String[failures.size()];

                    int index = 0;

                    for (SwitchBase sw : failures.keySet())
                    {
                        Exception err = failures.get(sw);
                        StringBuilder errMs = new StringBuilder(sw + ":");

                        errMs.append(Util.getErrorMessage(err));
                        strErrors[index++] = errMs.toString();
                    }

                    JList displayList = new JList(strErrors);
                    JScrollPane scrPan = new JScrollPane(displayList);
                    scrPan.setPreferredSize(new Dimension(650, 100));

                    msgAndList[1] = scrPan;
                    JOptionPane.showMessageDialog(getWizard(), msgAndList, "Error :" + ((DmmSeWizardBase) getWizard()).getTitle(), JOptionPane.ERROR_MESSAGE);
                }
            } catch (Exception e) {
                Util.errorMessage(getWizard(), "Unable to Enable SSH for all switches.\n" + "Unable to continue at this time.\n" + "Error received: " + e.getMessage());
            }
            // Both failure paths reach this point after the error has been shown.
            return false;
        }
    }
}
