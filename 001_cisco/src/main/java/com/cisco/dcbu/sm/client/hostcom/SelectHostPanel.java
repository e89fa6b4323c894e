/*
 * Runs the first page of a host commissioning wizard. The user picks a host port WWN, a switch, a
 * VSAN and a device alias name, chooses Commission or Decommission, and may skip the zoning or
 * DPVM steps. Next, Finish and Show Details all go through nextAction. It checks the inputs,
 * resolves the host's current VSAN and gathers SNMP peers of eligible switches. It then checks
 * their Device Alias and DPVM feature state over SNMP in preRunValidate, and starts a VshAction
 * thread. runAction opens a CLI session to the chosen switch, checks the existing alias, DPVM
 * entry and zone lock, stores the selections in the wizard model through cacheData, and passes the
 * changes to HostCommisioningWizard; adjustPanels rebuilds the later pages whenever the mode or
 * Skip Zoning changes.
 */
package com.cisco.dcbu.sm.client.hostcom;

import com.cisco.dcbu.lib.jnm.ExternalTools;
import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.jnm.VshBase;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpAggregrate;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.TextOutputDialog;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.cfs.CfsSwitchPeer;
import com.cisco.dcbu.sm.client.gui.tools.FlowConfigWizard;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.zm.common.EndPortSelector;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

/**
 * The panel is its own listener: item events come from the Commission/Decommission radio buttons,
 * and action events come from the end port button, the check boxes and the detail buttons.
 */
public class SelectHostPanel extends VshActionHandlerPanel implements ActionListener, ItemListener {
    /**
     * Row labels for the form. Each index matches the component placed at the same index of the
     * values array in the constructor, and null entries give rows without a label, such as the
     * separators and the check box rows.
     */
    protected static final String[] names = {"Host Provisioning", "Host WWN:", "In Vsan:", "On Switch:", null,
    "With Name:", null, "For VSAN:", null, null, null};
    protected static final String CONFIGURE_DPVM = "Add to DPVM DB";
    protected static final String REMOVE_DPVM    = "Remove from DPVM DB";
    protected static final String CONFIGURE_DEVICE_ALIAS = "Create Device Alias";
    protected static final String REMOVE_DEVICE_ALIAS    = "Remove Device Alias";
    /**
     * Mode choices for the radio panel. Index 0 is Commission and index 1 is Decommission, so code
     * below tests getSelected() against 0, or against Selector.length - 2, which is also 0.
     */
    static final String[] Selector = {"Commission", "Decommission"};

    /**
     * Labels built from names. They are kept so adjustControls can enable or disable the device
     * alias label at DEV_ALIAS_LABEL.
     */
    protected JComponent[] labels;
    protected JComboBox switchCb;
    protected JComboBox vsanCb;
    protected DialogSeparator devAliasSeparator;
    protected DialogSeparator dpvmSeparator;
    protected FieldPanel endPortField;
    protected FieldPanel deviceAliasField;
    protected JButton portEllipsis;
    /**
     * VSAN the panel was created with. It is the context for the end port selector and the
     * fallback host VSAN in nextAction.
     */
    protected Vsan vsan;
    protected RadioButtonPanel select;
    /**
     * SNMP peers of every eligible switch in the fabric. nextAction refills it before
     * preRunValidate queries the peers.
     */
    protected SnmpPeer[] all313Peers;
    /**
     * Log window. While it is visible, commands, CLI output and validation errors are appended to
     * its text area; otherwise they go only to the logger.
     */
    private TextOutputDialog _logDialog;
    JCheckBox _skipZoningChkBox;
    JCheckBox _changeVsanChkBox;
    JCheckBox _skipDpvmChkBox;
    JLabel _inVsan;
    /**
     * VSAN the chosen host port currently belongs to, set from the end port selector or resolved
     * in nextAction. It is null when the WWN is not found in the fabric.
     */
    private Vsan oriHostVsan;

    /**
     * Instance index used to read cfcFeatureCtrlOpStatus for DPVM in buildDpvmFeatureList.
     */
    static final int DPVM_FEATURE_ID = 18;
    /**
     * Index of the "With Name:" row in both labels and values.
     */
    static final int DEV_ALIAS_LABEL = 5;
    /**
     * Index of the "In Vsan:" row in both labels and values.
     */
    static final int IN_VSAN = 2;
    /**
     * Instance suffixes for cfsFeatureOpStatus on DPVM and Device Alias. Each CFS variant is the
     * same array with a trailing 1 and is used for the pending-owner and merge-status columns.
     */
    static final int[] DPVM_INDEX = new int[]{4, 100, 112, 118, 109};
    static final int[] DPVM_CFS_INDEX = new int[]{4, 100, 112, 118, 109, 1};
    static final int[] DEVALIAS_INDEX = new int[]{12, 100, 101, 118, 105, 99, 101, 45, 97, 108, 105, 97, 115};
    static final int[] DEVALIAS_CFS_INDEX = new int[]{12, 100, 101, 118, 105, 99, 101, 45, 97, 108, 105, 97, 115, 1};

    /**
     * Builds the form rows and the initial control state. vv may be null, in which case the VSAN
     * combo box keeps its first sorted entry.
     */
    public SelectHostPanel(final JWizard wiz, final String title, final Vsan vv) {
        super("1 of 3: Select Host",
                "Please select a Host WWN & VSAN to configure Device Alias and DPVM.  \n"
                + "If Decommission radio button is selected the Device Alias and DPVM configuration will be removed for selected Host WWN.",
                wiz, HostCommisioningWizard._ImagePc);
        vsan = vv;
        // A blank text keeps the row height until a host VSAN name is set.
        _inVsan = DialogUtil.buildLabels(new String[]{" "})[0];
        _inVsan.setHorizontalAlignment(JLabel.LEFT);
        labels = DialogUtil.buildLabels(names);
        final JComponent[] values = new JComponent[labels.length];
        // The radio panel gets this panel as listener, so choosing a mode reaches
        // itemStateChanged.
        values[0] = select = new RadioButtonPanel(Selector, 2, this);
        _skipZoningChkBox = new javax.swing.JCheckBox("Skip Zoning", false);
        _skipZoningChkBox.setActionCommand("Zoning");
        _skipZoningChkBox.addActionListener(this);

        _skipDpvmChkBox = new javax.swing.JCheckBox("Skip DPVM", false);
        _skipDpvmChkBox.setActionCommand("DPVM");
        _skipDpvmChkBox.addActionListener(this);

        portEllipsis = new JButton("...");
        portEllipsis.setToolTipText("Select End Device");
        portEllipsis.setActionCommand("EndPorts");
        portEllipsis.setMargin(Util.getNoBorder());
        portEllipsis.addActionListener(this);
        endPortField = new FieldPanel(21, portEllipsis);
        deviceAliasField = new FieldPanel(21);
        devAliasSeparator = new DialogSeparator();
        devAliasSeparator.setVisible(false);
        dpvmSeparator = new DialogSeparator();
        dpvmSeparator.setVisible(false);

        final JPanel pnl = new JPanel(new BorderLayout());
        final JComponent devAliasComp = DialogUtil.buildPanel(DialogUtil
                .buildLabels(new String[]{"   With Name:"}), new JComponent[]{deviceAliasField});
        pnl.add(devAliasComp, BorderLayout.CENTER);

        final JPanel pnl1 = new JPanel(new BorderLayout());
        // Arrays.sort on this object array needs Vsan to be Comparable, and it orders the combo
        // box entries.
        final Vsan[] vSs = ClientController.getInstance().getFabric().getVsans();
        Arrays.sort(vSs);
        vsanCb = new JComboBox(vSs);

        if (vv != null) {
            vsanCb.setSelectedItem(vv);
        }

        // The switch choices come only from the VSAN selected at this moment; this class builds
        // the list only here. The filter keeps switches that report isMDS, have NPV off, run
        // 3.1(0) or later and have an SNMP peer, which is the same test nextAction uses for
        // all313Peers.
        final Switch[] swLst = ((Vsan) vsanCb.getSelectedItem()).getSwitches(false);
        final ArrayList<Switch> swAList = new ArrayList<Switch>();
        if (swLst != null) {
            for (int i = 0; i < swLst.length; i++) {
                if (swLst != null && swLst[i].isMDS()
                        && swLst[i].isNpvEnabled() == false
                        && swLst[i].isVersionGreaterThanEqual("3.1(0)")
                        && swLst[i].getSnmpPeer() != null) {
                    swAList.add(swLst[i]);
                }
            }
        }

        // Enabled only in Commission mode through adjustControls. nextAction reads both its
        // enabled state and its selected state.
        _changeVsanChkBox = new javax.swing.JCheckBox("Change Host VSAN", false);
        switchCb = new JComboBox(swAList.toArray(new Switch[swAList.size()]));
        pnl1.add(vsanCb, BorderLayout.CENTER);

        // The values order must stay aligned with names. For example, values[5] is the alias field
        // beside "With Name:" and values[7] is the VSAN combo beside "For VSAN:".
        values[1] = endPortField;
        values[2] = _inVsan;
        values[3] = switchCb;
        values[4] = devAliasSeparator;
        values[5] = deviceAliasField;
        values[6] = dpvmSeparator;
        values[7] = vsanCb;
        values[8] = _changeVsanChkBox;
        values[9] = new DialogSeparator();
        final JPanel chkBoxPnl = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 3));
        chkBoxPnl.add(_skipZoningChkBox);
        chkBoxPnl.add(_skipDpvmChkBox);
        values[10] = chkBoxPnl;


        final JPanel pnlAll = new JPanel(new BorderLayout());
        pnlAll.add(DialogUtil.buildPanel(labels, values), BorderLayout.CENTER);
        // The detail buttons start hidden; adjustPanels shows them only when Skip Zoning is
        // checked and the wizard is down to one page.
        final JPanel dtlBtnPnl = buildShowDetailsButtonPnl(this);
        pnlAll.add(dtlBtnPnl, BorderLayout.SOUTH);
        add(pnlAll, BorderLayout.CENTER);

        detailBtn[0].setVisible(false);
        detailBtn[1].setVisible(false);
    }

    /**
     * Dispatches first by event source. For any other source it uses the first character of the
     * action command: S runs a dry validation pass with the log dialog open, and C clears the log
     * text if the dialog is showing.
     */
    @Override
    public void actionPerformed(final ActionEvent e) {
        if (e.getSource() == portEllipsis) {
            // The selector opens in the wizard's window with the panel VSAN as context and all
            // fabric VSANs offered. Single selection means only ep[0] is used.
            final EndPortSelector end = new EndPortSelector((JFrame) SwingUtilities
                    .windowForComponent(getWizard()), vsan, null, 4, false
                    , null, vsan.getFabric().getVsans());
            end.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            end.setVisible(true);
            final EndPort[] ep = end.getSelectedEndPort();
            if (ep != null && ep.length > 0) {
                final String da = ep[0].getDeviceAliasAsString();
                deviceAliasField.setText(da != null ? da : "");
                // The WWN is shown as hex from the port's raw bytes, and nextAction parses this
                // text back through Wwn.
                endPortField.setText(SnmpString.toHexString(ep[0].getPortWwn().getValue()));
                switchCb.setSelectedItem(FlowConfigWizard.getRealSwitch(ep[0], vsan));
                // The VSAN chosen in the selector becomes the host VSAN, and its name fills the
                // "In Vsan:" row.
                oriHostVsan = end.getSelectedVsan(); // get vsan context
                _inVsan.setText(oriHostVsan.getName());

            } else {
                // An empty or cancelled selection clears the host VSAN, so nextAction resolves it
                // again from the typed WWN.
                oriHostVsan = null;
            }
        } else if (e.getSource() == _skipZoningChkBox) {
            // Skip Zoning changes how many pages follow, so the page list is rebuilt.
            adjustPanels();
        } else if (e.getSource() == _skipDpvmChkBox) {
        } else {
            final char ch = e.getActionCommand().charAt(0);
            switch (ch) {
                case 'S':
                    // Show Details Action
                    initLogDialog();
                    _logDialog.getTextArea().setText("Action Details (NO CONFIGURATION WILL BE CHANGED): \n");
                    // Clearing the cache makes isDataChangedFromCache report a change, so the dry
                    // run repeats every check instead of going straight to runFinished.
                    unCacheData();
                    nextAction(true);
                    break;

                case 'C':
                    // Clear the log text
                    if (_logDialog != null && _logDialog.isVisible()) {
                        _logDialog.getTextArea().setText("");
                    }
                    break;
            }
        }
    }

    /**
     * Shared path for Show Details (showOnly true) and Next/Finish (showOnly false). It parses the
     * WWN, resolves the host VSAN and applies the VSAN-change rules. It then requires an alias
     * name when commissioning, gathers peers, runs the SNMP checks and starts the CLI thread; any
     * failed step shows a message and returns before the thread starts.
     */
    public void nextAction(final boolean showOnly) {
        final String wwnData = endPortField.getText().trim();
        // The flag tells Wwn whether the typed text contains colons.
        boolean hasColon = wwnData.indexOf(":") != -1;
        try {
            final Wwn wwnHs = new Wwn(wwnData, hasColon);
            final byte[] bt = wwnHs.getValue();
            // Port WWNs are eight bytes. Any other length ends the step with this message through
            // the catch below.
            if (bt.length != 8) {
                throw new Exception("Please enter a valid port WWN.");
            }
            final EndPort epH = ClientController.getInstance().findFabricEndPortByWwn(wwnHs);
            if (epH != null) {
                // Keeps the remembered VSAN, or the panel VSAN when none is remembered, if the
                // port is a member of it; otherwise it falls back to getFirstVsan(). Example:
                // nothing remembered, panel VSAN 20, port a member of 20 gives 20; if the port is
                // not in 20, the port's first VSAN is used.
                oriHostVsan = epH.isMemberOfVsan(oriHostVsan != null ? oriHostVsan : vsan) ? (oriHostVsan != null ? oriHostVsan : vsan) : epH.getFirstVsan();
            } else {
                oriHostVsan = null;
            }

            _inVsan.setText(oriHostVsan != null ? oriHostVsan.getName() : " "); // always bump Host vsan label

            final Vsan selVsan = (Vsan) vsanCb.getSelectedItem();
            // Stores the resolved host VSAN, possibly null, under ORI_VSAN for the wizard.
            getWizard().setModelValue("ORI_VSAN", oriHostVsan);


            // This check applies whenever the Change Host VSAN box is enabled (Commission mode),
            // even when the box is unticked.
            if (_changeVsanChkBox.isEnabled() && epH != null && !epH.getSwitch().isManageable()) {
                Util.errorMessage(getWizard(), "The selected Host is attached to a Switch which cannot be managed by DCNM-SAN.\n"
                        + "The VSAN for select Host cannot be changed.");
                return;
            }

            // ask user whether to change selected port WWN vsan or warn that changing vsan for a selected
            // port changes vsan for all End Devices attached to switch port.
            if (_changeVsanChkBox.isEnabled() && _changeVsanChkBox.isSelected() && oriHostVsan != null && !oriHostVsan.equals(selVsan)) {
                final SwitchIntKey swIntKey = epH.getSwitchIntKey();
                final Switch swEh = epH.getSwitch();
                // Counts end devices on the same switch interface index. The warning appears only
                // when more than one is found, and answering No stops here.
                final ArrayList<EndPort> eports = swEh.getFabric().findEndPortsBySwitchIfIndex(swEh, swIntKey.getIfindex());
                if (eports.size() > 1
                        && JOptionPane.showConfirmDialog((JFrame) SwingUtilities
                        .windowForComponent(getWizard()), "Changing VSAN of selected End Device changes VSAN of all \n"
                        + "End Devices which are connected to same Switch Port.\n"
                        + "Continue? ", getWizard().getTitle(), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE)
                        != JOptionPane.YES_OPTION) {
                    return;
                }
            }

            // Changing the VSAN needs a known current VSAN, which is null when the WWN is not
            // found in the fabric.
            if (_changeVsanChkBox.isEnabled() && _changeVsanChkBox.isSelected() && oriHostVsan == null) {
                Util.errorMessage(getWizard(), "Please uncheck Change Host VSAN check box or select a port WWN from different VSAN.");
                return;
            }



        } catch (final Exception exx) {
            // Wwn parse failures and the length check both end here with their message.
            Util.errorMessage(getWizard(), exx.getMessage());
            return;
        }
        // Commission (index 0) needs an alias name. Decommission may leave it blank because
        // runAction fills it from the switch.
        if (select.getSelected() == 0 && deviceAliasField.getText().trim().length() == 0) {
            Util.errorMessage(getWizard(), "Please specify a Device Alias Name.");
            return;
        }

        // collect the SNMP peers of manageable MDS switches running 3.1(0) or later
        final Switch[] sw = ClientController.getInstance().getFabric().getSwitches();
        final ArrayList<SnmpPeer> snmpPrs = new ArrayList<SnmpPeer>();
        if (sw != null) {
            for (int i = 0; i < sw.length; i++) {
                if (sw[i].isMDS() && sw[i].isNpvEnabled() == false
                        && sw[i].isVersionGreaterThanEqual("3.1(0)")
                        && sw[i].getSnmpPeer() != null
                        ) {
                    snmpPrs.add(sw[i].getSnmpPeer());
                }
            }
            // When the fabric returns no switch array, the previous peer array is kept.
            this.all313Peers = snmpPrs.toArray(new SnmpPeer[snmpPrs.size()]);
        }
        // Selections unchanged since the last successful run skip all checks and move on directly.
        if (!isDataChangedFromCache()) {
            runFinished();
            return;
        }
        // The switch feature checks run synchronously here, before the background thread starts.
        // false means the user declined or an SNMP error was shown.
        if (preRunValidate(showOnly) == false) {
            return;
        }
        final VshAction act = new VshAction(this, showOnly);
        final Thread th = new Thread(act);
        getWizard().setStatus("Verifying current configuration...");
        // The processing indicator is set only for real runs on a visible single-page wizard.
        if (!showOnly && getWizard().isVisible() && getWizard().getPanelCount() == 1) {
            setProcessing(true);
        }
        th.start();
        // Next stays disabled until runAction re-enables it on the event thread.
        getWizard().getNavigator().getNextBtn().setEnabled(false);
    }

    /**
     * If the panel was marked valid but the cached VSAN is missing or differs from the combo box,
     * the data is marked invalid. The cache is then always cleared, so nextAction revalidates
     * everything.
     */
    @Override
    public void doNext() {
        if (isDataValid()) {
            // if vsan changes
            final Vsan cachVsan = (Vsan) getModelValue("VSAN");
            if (cachVsan == null || !cachVsan.equals((Vsan) vsanCb.getSelectedItem())) {
                setDataValid(false);
            }
        }
        unCacheData();
        nextAction(false);
    }

    /**
     * Reuses the dialog while it is visible. A closed dialog is replaced with a new one, so
     * earlier log text is not carried over.
     */
    private void initLogDialog() {
        if (_logDialog == null || !_logDialog.isVisible()) {
            _logDialog = new TextOutputDialog(getWizard(), "Commission/Decommission Host Log"
                    + ClientController.getInstance().getDialogFabricTitlePostfix());
            _logDialog.setVisible(true);
        }
    }

    /**
     * Opens the log first so the final run's commands and output are recorded, then follows the
     * same path as Next.
     */
    @Override
    public void doFinish() {
        initLogDialog();
        doNext();
    }

    /**
     * Returns true when any cached value is missing or differs from the current controls. The
     * commission flag is index == Selector.length - 2, that is index 0. The three check box flags
     * are read with getModelValue, while cacheData writes them through getWizard().
     */
    private boolean isDataChangedFromCache() {
        final Switch selSw = (Switch) switchCb.getSelectedItem();
        final Vsan selVsan = (Vsan) vsanCb.getSelectedItem();
        final String selEp = endPortField.getText().trim();
        final String selDA = deviceAliasField.getText().trim();
        final Boolean commission = select.getSelected() == Selector.length - 2;

        final Switch cacheSw = (Switch) getWizard().getModelValue("ZONE_PEER");
        final Vsan cacheVsan = (Vsan) getWizard().getModelValue("VSAN");
        final String cacheEp = (String) getWizard().getModelValue("HOST_PORT");
        final String cacheDA = (String) getWizard().getModelValue("DEVICE_ALIAS_NAME");
        final Boolean cacheCommission = (Boolean) getWizard().getModelValue("COMMISSION_HOST");
        final Boolean skipZoning = (Boolean) getModelValue("SKIP_ZONING");
        final Boolean changeHostVsan = (Boolean) getModelValue("CHANGE_VSAN");
        final Boolean skipDpvm = (Boolean) getModelValue("SKIP_DPVM");
        if (cacheCommission == null
                || cacheSw == null
                || cacheVsan == null
                || cacheEp == null
                || cacheDA == null
                || skipZoning == null
                || changeHostVsan == null
                || skipDpvm == null) {
            return true;
        }
        return !(cacheCommission.equals(commission)
                && cacheSw.equals(selSw)
                && cacheVsan.equals(selVsan)
                && cacheEp.equals(selEp)
                && cacheDA.equals(selDA)
                && skipZoning.equals(_skipZoningChkBox.isSelected())
                && changeHostVsan.equals(_changeVsanChkBox.isSelected())
                && skipDpvm.equals(_skipDpvmChkBox.isSelected()));
    }

    /**
     * Stores the current selections under the keys read back by isDataChangedFromCache and by the
     * later wizard steps. runAction calls it only after every CLI check passes.
     */
    private void cacheData() {
        final Switch selSw = (Switch) switchCb.getSelectedItem();
        final Vsan selVsan = (Vsan) vsanCb.getSelectedItem();
        final String selEp = endPortField.getText().trim();
        final String selDA = deviceAliasField.getText().trim();
        final Boolean commission = select.getSelected() == Selector.length - 2;
        getWizard().setModelValue("ZONE_PEER", selSw);
        getWizard().setModelValue("VSAN", selVsan);
        getWizard().setModelValue("HOST_PORT", selEp);
        getWizard().setModelValue("DEVICE_ALIAS_NAME", selDA);
        getWizard().setModelValue("COMMISSION_HOST", commission);
        getWizard().setModelValue("SKIP_ZONING", _skipZoningChkBox.isSelected());
        getWizard().setModelValue("CHANGE_VSAN", _changeVsanChkBox.isSelected());
        getWizard().setModelValue("SKIP_DPVM", _skipDpvmChkBox.isSelected());
    }

    /**
     * Also clears the CONFIGED_ keys written by runAction, so an alias or VSAN read from a switch
     * in an earlier run does not carry into a new one.
     */
    private void unCacheData() {
        getWizard().setModelValue("ZONE_PEER", null);
        getWizard().setModelValue("VSAN", null);
        getWizard().setModelValue("HOST_PORT", null);
        getWizard().setModelValue("DEVICE_ALIAS_NAME", null);
        getWizard().setModelValue("COMMISSION_HOST", null);
        getWizard().setModelValue("CONFIGED_DEVICE_ALIAS_NAME", null);
        getWizard().setModelValue("CONFIGED_VSAN", null);
        getWizard().setModelValue("SKIP_ZONING", null);
        getWizard().setModelValue("CHANGE_VSAN", null);
        getWizard().setModelValue("SKIP_DPVM", null);
    }

    /**
     * When further pages exist the wizard advances; with a single page, for example when zoning is
     * skipped, it finishes.
     */
    @Override
    protected void runFinished() {
        getWizard().setStatus("");
        final int count = getWizard().getPanelCount();
        if (count > 1) {
            super.doNext();
        } else {
            super.doFinish();
        }
    }

    /**
     * @return All Switches DA features.
     * 
     * object[] [0]-SnmpPeer [1]-int[]{featureState} [2]-CfsSwitchPeer
     */
    private ArrayList buildDAFeatureList(final SnmpPeer[] peers) throws SnmpException {
        // Requests seven variables per switch, and their order fixes the response indexes read
        // below: 0 config mode, 1 feature op status, 2 to 4 pending owner id, type and address, 5
        // merge status, and 6 distribution control.
        final ArrayList featureList = new ArrayList();
        final VarBindList vbl = new VarBindList();
        vbl.add(MibNode.get("cfdaConfigMode").getOid(), 0);
        vbl.add(MibNode.get("cfsFeatureOpStatus").getOid(), DEVALIAS_INDEX);
        vbl.add(MibNode.get("cfsPendingConfOwnerID").getOid(), DEVALIAS_CFS_INDEX);
        vbl.add(MibNode.get("cfsPendingConfOwnerIDType").getOid(), DEVALIAS_CFS_INDEX);
        vbl.add(MibNode.get("cfsPendingConfOwnerAddr").getOid(), DEVALIAS_CFS_INDEX);
        vbl.add(MibNode.get("cfsMergeStatusValue").getOid(), DEVALIAS_CFS_INDEX);
        vbl.add(MibNode.get("cfsDistCtrl").getOid(), 0);
        final SnmpAggregrate snmpAggr = new SnmpAggregrate();
        // The aggregate get returns PDUs for the peers. The first PDU with an error aborts the
        // whole list with an SnmpException naming that host.
        final SnmpPDU[] pdus = snmpAggr.get(peers, vbl);
        for (int i = 0; i < pdus.length; i++) {
            if (pdus[i].getError() != 0) {
                throw new SnmpException(pdus[i].getAddress().getHostName() + ": " + SnmpException.toError(pdus[i].getError()));
            }

            final VarBindList response = pdus[i].getVariables();
            // PDUs without variables are skipped, so the list can be shorter than the peers array.
            if (response != null) {
                final Object[] obb = new Object[3];
                // The peer is taken from the fabric switch found by the response address, not from
                // the peers array.
                obb[0] = ClientController.findFabricSwitchByIpAddress(pdus[i].getAddress()).getPeer();
                obb[1] = new int[]{response.intValue(0)};
                final CfsSwitchPeer swPr = new CfsSwitchPeer();
                swPr._peer = (SnmpPeer) obb[0];
                swPr._sw = ClientController.findFabricSwitchByIpAddress(swPr._peer.getAddress());
                swPr._featureName = "DEVICE ALIAS";
                final int feature[] = (int[]) obb[1];
                // Feature state is false only when config mode is 1. The raw mode is kept in
                // obb[1] for preRunValidate's mode comparison.
                swPr._featureState = feature[0] == 1 ? false : true;
                // CFS counts as enabled on op status 2, merge as failed on status 3, and global
                // CFS as on when distribution control is 1.
                swPr._cfs = response.intValue(1) == 2 ? true : false;
                swPr._lockedBy = response.stringValue(2);
                swPr._lockIdType = response.intValue(3);
                swPr._lockedOn = response.byteValue(4);
                swPr._isMergeFailed = (response.intValue(5) == 3) ? true : false;
                swPr._globalCfsState = (response.intValue(6) == 1);
                obb[2] = swPr;
                featureList.add(obb);
            }
        }
        return featureList;
    }

    /**
     * @return All Switches DPVM features.
     * 
     * object[] [0]-SnmpPeer [1]-int[]{featureState} [2]-CfsSwitchPeer
     */
    private ArrayList buildDpvmFeatureList(final SnmpPeer[] peers) throws SnmpException {
        // Same layout as the Device Alias list but with six variables and no distribution-control
        // entry, so _globalCfsState is not set here.
        final ArrayList featureList = new ArrayList();
        final VarBindList vbl = new VarBindList();
        // The feature control status is read at DPVM_FEATURE_ID.
        vbl.add(MibNode.get("cfcFeatureCtrlOpStatus").getOid(), new int[]{DPVM_FEATURE_ID});
        vbl.add(MibNode.get("cfsFeatureOpStatus").getOid(), DPVM_INDEX);
        vbl.add(MibNode.get("cfsPendingConfOwnerID").getOid(), DPVM_CFS_INDEX);
        vbl.add(MibNode.get("cfsPendingConfOwnerIDType").getOid(), DPVM_CFS_INDEX);
        vbl.add(MibNode.get("cfsPendingConfOwnerAddr").getOid(), DPVM_CFS_INDEX);
        vbl.add(MibNode.get("cfsMergeStatusValue").getOid(), DPVM_CFS_INDEX);
        final SnmpAggregrate snmpAggr = new SnmpAggregrate();
        final SnmpPDU[] pdus = snmpAggr.get(peers, vbl);
        for (int i = 0; i < pdus.length; i++) {
            if (pdus[i].getError() != 0) {
                throw new SnmpException(pdus[i].getAddress().getHostName() + ": " + SnmpException.toError(pdus[i].getError()));
            }
            final VarBindList response = pdus[i].getVariables();
            if (response != null) {
                final Object[] obb = new Object[3];
                obb[0] = ClientController.findFabricSwitchByIpAddress(pdus[i].getAddress()).getPeer();
                // Normalizes the status: 2 stays 2 and any other value becomes 1. preRunValidate
                // reports 1 as a DPVM error.
                obb[1] = new int[]{response.intValue(0) != 2 ? 1 : 2};
                final CfsSwitchPeer swPr = new CfsSwitchPeer();
                swPr._peer = (SnmpPeer) obb[0];
                swPr._sw = ClientController.findFabricSwitchByIpAddress(swPr._peer.getAddress());
                swPr._featureName = "DPVM";

                final int feature[] = (int[]) obb[1];
                swPr._featureState = feature[0] == 1 ? false : true;
                swPr._cfs = response.intValue(1) == 2 ? true : false;
                swPr._lockedBy = response.stringValue(2);
                swPr._lockIdType = response.intValue(3);
                swPr._lockedOn = response.byteValue(4);
                swPr._isMergeFailed = (response.intValue(5) == 3) ? true : false;
                obb[2] = swPr;
                featureList.add(obb);
            }
        }
        return featureList;
    }

    /**
     * Acts only on selection events; the deselect event fired for the other radio button is
     * ignored.
     */
    @Override
    public void itemStateChanged(final ItemEvent e) {
        if (e.getStateChange() != ItemEvent.SELECTED) {
            return;
        }
        if (e.getSource() == select.getButton(0)) {
            adjustControls(true);
        } else if (e.getSource() == select.getButton(1)) {
            adjustControls(false);
        }
    }

    /**
     * Decommission disables the alias field, the Change Host VSAN box and the alias label;
     * Commission enables them. The following pages are then rebuilt.
     */
    private void adjustControls(final boolean commission) {
        deviceAliasField.setEnabled(commission);
        _changeVsanChkBox.setEnabled(commission);
        if (labels != null) {
            labels[DEV_ALIAS_LABEL].setEnabled(commission);
        }
        adjustPanels();
    }

    /**
     * Removes pages down to the first, then adds pages for the mode unless zoning is skipped.
     * Example: with 3 pages it calls removePanelAt(3) and removePanelAt(2), and count ends at 1.
     */
    private void adjustPanels() {
        int count = getWizard().getPanelCount();
        for (; count > 1; count--) {
            getWizard().removePanelAt(count);
        }
        if (!_skipZoningChkBox.isSelected()) {
            // Commission adds the storage port and zone set pages, giving 3 steps. Decommission
            // adds one zone removal page, giving 2 steps.
            if (select.getSelected() == 0) {
                getWizard().addPanel("select storage ports", new StoragePortsPanel(getWizard()));
                getWizard().addPanel(
                        "select zone, zoneset",
                        new HSZoneSetPanel(getWizard(), "3 of 3: Select Zone", HostCommisioningWizard._ImagePc));
                setTitle("1 of 3: Select Host");
            } else if (select.getSelected() == 1) {
                setTitle("1 of 2: Select Host");
                getWizard().addPanel(
                        "select storage ports",
                        new DecommisionZone(getWizard(), "2 of 2: Decommission Zones", HostCommisioningWizard._ImagePc));
            }

            // The detail buttons are hidden while later pages exist.
            getWizard().getNavigator().setButtonAttr(false, false);
            detailBtn[0].setVisible(false);
            detailBtn[1].setVisible(false);
        } else if (count == 1) {
            // zone panel not added for this case
            setTitle("1 of 1: Select Host");
            // Only in the single-page case are the detail buttons shown, so Show Details can run
            // the checks here.
            getWizard().getNavigator().setButtonAttr(false, true);
            detailBtn[0].setVisible(true);
            detailBtn[1].setVisible(true);
        }
    }

    // check if switches are in acceptable state
    public boolean preRunValidate(final boolean showDetails) {
        // Collects each switch's problems into one message. With showDetails true, problems are
        // logged and the method returns true without asking; otherwise the user confirms with Yes
        // or No.
        try {
            final ArrayList daFtrLst = buildDAFeatureList(all313Peers);
            final StringBuffer errBuf = new StringBuffer();
            boolean allEnhancedMode = true; // default
            for (int i = 0; i < daFtrLst.size(); i++) {
                final StringBuffer errSw = new StringBuffer();
                final Object[] data = (Object[]) daFtrLst.get(i);
                final int[] dataState = (int[]) data[1];
                // The first switch sets the expected mode, and any switch that differs is flagged.
                // Example: modes 2,2,1 flag the third switch; modes 1,2 flag the second.
                if (i == 0) {
                    allEnhancedMode = (dataState[0] == 2);
                }
                if ((allEnhancedMode && dataState[0] != 2) || (allEnhancedMode == false && dataState[0] != 1)) {
                    errSw.append("All Switches Device Alias should be either Basic or Enhanced. ");
                }
                final CfsSwitchPeer swPr = (CfsSwitchPeer) data[2];
                // Lock and merge checks run only when CFS is enabled for the feature.
                if (!swPr._cfs) {
                    errSw.append((errSw.length() > 0 ? ",CFS" : "CFS for Device Alias") + " not enabled. ");
                } else {
                    if (swPr.isLocked()) {
                        errSw.append((errSw.length() > 0 ? "," : "Device Alias ") + "Locked by" + swPr._lockedBy);
                    }
                    if (swPr._isMergeFailed) {
                        errSw.append((errSw.length() > 0 ? "," : "Device Alias ") + "Merge failed");
                    }
                }

                if (swPr._cfs && !swPr._globalCfsState) {
                    errSw.append((errSw.length() > 0 ? "," : "") + " Global CFS for Device Alias not enabled. ");
                }

                if (errSw.length() > 0) {
                    // Each switch's error line is prefixed with the peer's string form.
                    errSw.insert(0, "\n" + data[0] + ":");
                    errBuf.append(errSw.toString());
                }
            }
            // Closing the wizard during the SNMP query stops validation.
            if (getWizard().isVisible() == false) {
                return false;
            }
            getWizard().setStatus(_skipDpvmChkBox.isSelected() ? "Skipping DPVM switch status"
                    : "Fetching DPVM switch status...");
            DefaultLogger._DefLogger.info(_skipDpvmChkBox.isSelected() ? "Skipping DPVM switch status"
                    : "Fetching DPVM switch status...");
            // Status text goes to the wizard status bar, the logger and, when open, the log
            // dialog.
            final JTextArea zoneDetails = (_logDialog != null && _logDialog.isVisible()) ? _logDialog.getTextArea() : null;
            if (zoneDetails != null) {
                zoneDetails.append(_skipDpvmChkBox.isSelected() ? "Skipping DPVM switch status\n"
                        : "Fetching DPVM switch status...\n");
            }

            // DPVM switch state is queried only when Skip DPVM is unticked.
            if (!_skipDpvmChkBox.isSelected()) {
                final ArrayList dpvmFtrLst = buildDpvmFeatureList(all313Peers);
                for (int i = 0; i < dpvmFtrLst.size(); i++) {
                    final StringBuffer errSw = new StringBuffer();
                    final Object[] data = (Object[]) dpvmFtrLst.get(i);
                    final int[] dataState = (int[]) data[1];
                    if (dataState[0] == 1) {
                        errSw.append("DPVM");
                    }

                    final CfsSwitchPeer swPr = (CfsSwitchPeer) data[2];
                    if (!swPr._cfs) {
                        errSw.append((errSw.length() > 0 ? ",CFS" : "CFS for DPVM") + " not enabled. ");
                    } else {
                        if (swPr.isLocked()) {
                            errSw.append((errSw.length() > 0 ? "," : "DPVM ") + "Locked by" + swPr._lockedBy);
                        }
                        if (swPr._isMergeFailed) {
                            errSw.append((errSw.length() > 0 ? "," : "DPVM ") + "Merge failed");
                        }
                    }

                    if (errSw.length() > 0) {
                        errSw.insert(0, "\n" + data[0] + ":");
                        errBuf.append(errSw.toString());
                    }
                }
            }
            if (errBuf.length() > 0) {
                if (zoneDetails != null) {
                    zoneDetails.append(errBuf.toString() + "\n");
                }
                // Show Details continues after logging the problems; real runs ask the user.
                if (showDetails
                        || JOptionPane
                        .showConfirmDialog(
                        getWizard(),
                        errBuf.toString()
                        + "\n\nIt is recommended to have all switches in consistent state.\n"
                        + "Host Provisioning may not succeed. Continue?", "Feature Error",
                        JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                    return true;
                } else {
                    return false;
                }
            }
            return true;
        } catch (final SnmpException exx) {
            // An SNMP failure is shown and the run stops before the thread starts.
            Util.errorMessage(this, exx.getMessage());
            return false;
        }
    }

    /**
     * Runs CLI checks on the selected switch and returns early whenever the wizard is no longer
     * visible. Problems gathered in errBuf are thrown as SnmpException. The alias checks throw
     * before the DPVM and zone checks run, and those later problems are thrown together after the
     * zone check.
     */
    @Override
    public void runAction(final boolean showDetails) throws SnmpException, IOException {
        getWizard().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        final Vsan selVsan = (Vsan) vsanCb.getSelectedItem();
        final SnmpPeer pr1 = ((Switch) switchCb.getSelectedItem()).getSnmpPeer();
        getWizard().setStatus("Fetching Device Alias mode...");
        final StringBuffer errBuf = new StringBuffer();
        final boolean commission = select.getSelected() == 0;
        final JTextArea zoneDetails = (_logDialog != null && _logDialog.isVisible()) ? _logDialog.getTextArea() : null;
        if (getWizard().isVisible() == false) {
            return;
        }
        VshBase vsh = null;
        try {
            // The session uses the selected switch's SNMP peer address and credentials, with SSH
            // chosen by ExternalTools._UseSSH.
            vsh = Vsh.getNew(null, pr1.getAddress().getHostAddress(), pr1.getUserName(),
                    pr1.getAuthPassword(), ExternalTools._UseSSH, null);
            if (vsh == null) {
                throw new IOException("Unable to open connection to " + pr1);
            }

            getWizard().setStatus("Verify existing Device Alias for Host WWN...");
            // Verify existing Device Alias for Host
            if (getWizard().isVisible() == false) {
                return;
            }
            String daData = "";
            int pwwnId = -1;
            if (select.getSelected() == 0) { // for Device Alias config verification for commission only
                // The text after "pwwn" is trimmed and compared with the entered WWN. Different
                // text means the alias name already belongs to another WWN.
                daData = executeAndLogCLICmd("show device-alias name " + deviceAliasField.getText().trim() + "\n", vsh, false);
                pwwnId = daData.indexOf("pwwn");
                if (pwwnId != -1 && !daData.substring(pwwnId + 4).trim().equals(endPortField.getText().trim())) {
                    errBuf.append("Wwn " + daData.substring(pwwnId + 4).trim()
                            + " is associated with selected Device Alias. \n");
                } else if (pwwnId == -1 && daData.indexOf("^") != -1) { // cli error wrong da name 
                    // When there is no "pwwn" but a "^" marker appears, the output is treated as
                    // the CLI rejecting the name.
                    errBuf.append("Invalid Device Alias name length. " + "Error:" + daData);
                }
            }
            getWizard().setStatus("Verify existing WWN for suggested Device Alias...");

            // Verify existing WWN for suggested Alias
            if (getWizard().isVisible() == false) {
                return;
            }
            daData = executeAndLogCLICmd("show device-alias pwwn " + endPortField.getText().trim() + "\n", vsh, false);
            final int nameId = daData.indexOf("name");
            if (nameId != -1) {
                // wwn already associated with a device alias
                pwwnId = daData.indexOf("pwwn");
                // The alias is the text between "name" plus five characters and "pwwn".
                final String configDA = daData.substring(nameId + 5, pwwnId).trim();
                if (commission && !configDA.equals(deviceAliasField.getText().trim())) {
                    errBuf.append("Selected WWN already associated with Alias '").append(configDA).append("'.\n");
                } else {
                    // When decommissioning, or when the alias already matches, the switch's alias
                    // is adopted so later removal targets it. It is recorded as
                    // CONFIGED_DEVICE_ALIAS_NAME.
                    deviceAliasField.setText(configDA != null ? configDA.trim() : "");
                    getWizard().setModelValue("CONFIGED_DEVICE_ALIAS_NAME", configDA);
                }
            }
            // Alias problems abort before the DPVM and zoning checks.
            if (errBuf.length() > 0) {
                throw new SnmpException(errBuf.toString());
            }

            getWizard().setStatus(_skipDpvmChkBox.isSelected() ? "Skipping DPVM check"
                    : "Verify existing DPVM config for Host WWN...");
            DefaultLogger._DefLogger.info(_skipDpvmChkBox.isSelected() ? "Skipping DPVM check"
                    : "Verify existing DPVM config for Host WWN...");
            if (zoneDetails != null) {
                zoneDetails.append(_skipDpvmChkBox.isSelected() ? "Skipping DPVM check\n"
                        : "Verify existing DPVM config for Host WWN...\n");
            }

            if (getWizard().isVisible() == false) {
                return;
            }
            if (!_skipDpvmChkBox.isSelected()) {
                if (getWizard().isVisible() == false) {
                    return;
                }
                daData = executeAndLogCLICmd("show dpvm databas active "
                        + " | inc " + endPortField.getText().trim() + "\n", vsh, false);
                final int vsanInd = daData.indexOf("vsan");
                if (vsanInd != -1) {
                    // The VSAN id is the text after "vsan" plus one character; for example, "vsan
                    // 10" gives "10".
                    final String vsaIdConfig = daData.substring(vsanInd + 5).trim();
                    // Compared as a decimal string with the selected VSAN id. A match, or
                    // Decommission, adopts the configured VSAN instead.
                    if (commission && !vsaIdConfig.equals(new Integer(selVsan.getVsanId()).toString())) {
                        errBuf.append("Selected wwn already configured for different VSAN ID:" + vsaIdConfig + ".\n");
                    } else {
                        try {
                            // A non-numeric id leaves the VSAN combo unchanged, and the id is
                            // still stored as CONFIGED_VSAN.
                            vsanCb.setSelectedItem(((Switch) switchCb.getSelectedItem()).getVsan(new Short(vsaIdConfig)
                                    .shortValue()));
                        } catch (final NumberFormatException exN) {
                        }
                        getWizard().setModelValue("CONFIGED_VSAN", vsaIdConfig);
                    }
                }
            }

            // unless zoning is skipped, verify the zone database is not locked
            if (!_skipZoningChkBox.isSelected()) {
                if (getWizard().isVisible() == false) {
                    return;
                }
                // The lock check applies only when the zone mode output contains "enhanced".
                daData = executeAndLogCLICmd("show zone status vsan " + selVsan.getVsanId() + " | inc mode\n", vsh, false);
                final boolean enhancedMode = daData.indexOf("enhanced") != -1;
                if (enhancedMode) {
                    if (getWizard().isVisible() == false) {
                        return;
                    }
                    daData = executeAndLogCLICmd("show zone status vsan " + selVsan.getVsanId() + " | inc session\n", vsh, false);
                    // Session text other than "none" that contains ':' means the database is
                    // locked. The owner text runs from ':' to just before the prompt, or to the
                    // end if no prompt follows.
                    if (daData.indexOf("none") == -1) {
                        final int ssnId = daData.indexOf(":");
                        if (ssnId != -1) {
                            final int promptId = daData.indexOf(vsh.getPrompt());
                            errBuf.append("Zone database for VSAN " + selVsan + " is locked by "
                                    + (promptId > ssnId ? daData.substring(ssnId, promptId - 1) : daData.substring(ssnId))
                                    + "Please clear pending changes to zones and restart the wizard.");
                        }
                    }
                }
            }
            if (errBuf.length() > 0) {
                throw new SnmpException(errBuf.toString());
            }
            // The cache is written only after every check has passed.
            cacheData();

            ((HostCommisioningWizard) getWizard()).verifyChangedVsanExists(showDetails, zoneDetails);

            // only when the navigator's next button acts as Finish
            if (getWizard().getNavigator().getNextBtn().getMnemonic() == 'F') {
                // change host vsan as requested
                ((HostCommisioningWizard) getWizard()).changeHostVsan(showDetails, zoneDetails);
                // The commission or decommission commands run on this same session before it is
                // disconnected.
                runCommDecommissionCommands(vsh, showDetails);
            }
        } finally {
            // The session is always disconnected and the processing state cleared, even when a
            // check throws.
            if (vsh != null) {
                vsh.disconnect();
                vsh = null;
            }
            setProcessing(false);
        }
        // Re-enabling Next and restoring the cursor is queued to the event thread.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                getWizard().getNavigator().getNextBtn().setEnabled(true);
                getWizard().setCursor(Cursor.getDefaultCursor());
            }
        });
        // Show Details stays on this page instead of advancing.
        if (!showDetails) {
            runFinished();
        }
    }

    /**
     * Sends one command and logs it along with the raw output. The echoed command and the trailing
     * prompt are cut off. Example: for "show x\n" (7 characters), output of the echo, then the
     * result, then the prompt returns just the result. With showOnly true it only logs the command
     * and returns null; every caller here passes false.
     */
    private String executeAndLogCLICmd(final String cliCommand, final VshBase vsh, final boolean showOnly) throws IOException {
        final JTextArea zoneDetails = (_logDialog != null && _logDialog.isVisible()) ? _logDialog.getTextArea() : null;
        if (showOnly == false) {
            DefaultLogger._DefLogger.info("Command:" + cliCommand);
            vsh.send(cliCommand);
            final String daData = vsh.readPrompt();
            DefaultLogger._DefLogger.info("Output:" + daData);
            if (zoneDetails != null) {
                zoneDetails.append(daData);
            }
            return daData.substring(cliCommand.length(), daData.indexOf(vsh.getPrompt()));
        } else {
            if (zoneDetails != null) {
                zoneDetails.append(cliCommand);
            }
        }
        return null;
    }

    /**
     * Hands the actual commission or decommission CLI work to the wizard, on the open session,
     * with the log area if it is visible.
     */
    private void runCommDecommissionCommands(final VshBase vsh, final boolean showOnly) throws SnmpException, IOException {
        final JTextArea zoneDetails = (_logDialog != null && _logDialog.isVisible()) ? _logDialog.getTextArea() : null;

        ((HostCommisioningWizard) getWizard()).runCLIActions(zoneDetails, vsh, showOnly);
    }
}
