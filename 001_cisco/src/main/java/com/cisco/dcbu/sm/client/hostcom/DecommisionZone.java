/*
 * Lists the zones in the wizard's VSAN that contain the selected host's port WWN, then removes the
 * host from them and can also delete the host's flows. A background RefreshAction fills the table
 * model and the flows field. finishAction checks whether any change is needed and whether the
 * active zoneset must be reactivated, storing the answer in hostRmvlModsActvZnst. It then either
 * runs runAction(true) at once as a preview, or hands the panel to a VshAction on a new thread for
 * the live run. runAction sends the zone edits over a Vsh session, then calls activateCommit and
 * pollResult, and finally deletes flows by SNMP. All of these read the same table rows, so refresh
 * must have finished before finishAction runs.
 */
package com.cisco.dcbu.sm.client.hostcom;

import com.cisco.dcbu.lib.jnm.ExternalTools;
import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.jnm.VshBase;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.zm.Zone;
import com.cisco.dcbu.lib.mds.zm.ZoneActivationAction;
import com.cisco.dcbu.lib.mds.zm.ZoneSet;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.TextOutputDialog;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.ui.table.MultiRowTable;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.tools.FlowConfigWizard;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.zm.common.SmZoneAction;
import com.cisco.dcbu.sm.client.zm.common.SmZoneMember;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Wizard panel that removes the selected host from its zones and, optionally, from its flows.
 */
public class DecommisionZone extends VshActionHandlerPanel implements ActionListener {

    /**
     * Table view over tblModel; its preferred size is recomputed on the event thread after each
     * refresh that finds zones.
     */
    MultiRowTable zoneTable;
    /**
     * Each row is an Object[] holding the Zone at [0], its member list at [1] and the members'
     * port WWNs as hex strings at [2]. RefreshAction fills the rows, and finishAction and
     * runAction read them.
     */
    KTableModel tblModel = new KTableModel();
    /**
     * Zone data taken from the wizard model. It is refetched only when the wizard's switch or VSAN
     * differs from the one it already holds.
     */
    SmZoneAction _zoneAction;
    /**
     * Read-only display of the active local zoneset name. It turns bold italic when that zoneset
     * is modified, which finishAction treats as a reason to stop.
     */
    protected FieldPanel _zoneSetField;

    /**
     * Created by initLogDialog. runAction and activateCommit log to it without creating it, so
     * initLogDialog must run before them; finishAction calls it before either path starts.
     */
    private TextOutputDialog _logDialog;
    /**
     * True when at least one listed zone belongs to the active local zoneset. finishAction sets it
     * and activateCommit reads it to decide whether to send a zoneset activate command.
     */
    private boolean hostRmvlModsActvZnst;
    /**
     * Checked by default. runAction deletes flows only while this is selected and the activation
     * poll did not fail.
     */
    protected JCheckBox _removeFlow;
    /**
     * Flow data from the host's switch, fetched by RefreshAction only when the host's end port is
     * found. Otherwise it keeps its earlier value, which is null at first.
     */
    Array flows;

    public DecommisionZone(JWizard wiz, String title,
                         ImageIcon image) {
        super(title,
              "The Host wwn will be removed from following zones. Resulting single member or empty zones will be removed",
              wiz, image);

        tblModel.setHeaders(new String[] {"Zone","Members","WWN"});

        zoneTable = new MultiRowTable(tblModel);

        // ZONE_DATA must already be in the wizard model when this panel is built, because the cast
        // happens here once.
        _zoneAction = (SmZoneAction)getModelValue("ZONE_DATA");

        _zoneSetField = new FieldPanel(22);
        _zoneSetField.setFont(ChangedCellRenderer.getNormalFont());
        _zoneSetField.setEnabled(false);
        _removeFlow = new JCheckBox("Remove Flow(s) after Deactivation",true);       


        JScrollPane sp = new JScrollPane(zoneTable);

        JPanel pnl1 = DialogUtil.buildPanel(DialogUtil.buildLabels(new String[] {"Active ZoneSet",null}),
                                            new JComponent[] {_zoneSetField, _removeFlow});
        JPanel pnl = new JPanel(new BorderLayout());
        pnl.add(pnl1,BorderLayout.NORTH);
        pnl.add(sp,BorderLayout.CENTER);
        add(pnl, BorderLayout.CENTER);

        // add "dtl" buttons etc
        JPanel dtlBtnPnl = this.buildShowDetailsButtonPnl(this);

        pnl.add(dtlBtnPnl, BorderLayout.SOUTH);
        // The detail buttons stay hidden until the refresh thread's finally block shows them, so a
        // preview cannot start on a half-loaded table.
        detailBtn[0].setVisible(false);
        detailBtn[1].setVisible(false);
    }

    /**
     * Dispatches on the first character of the command. 'S' opens the log and runs finishAction in
     * preview mode, where commands are only written out and nothing is sent. 'C' clears a visible
     * log. Any other command is ignored.
     */
    public void actionPerformed(ActionEvent evt) {
        char ch = evt.getActionCommand().charAt(0);
        switch (ch) {
        case 'S' :
            initLogDialog();
            // Resets the log text so each preview starts from this header instead of adding to the
            // output of an earlier preview.
            _logDialog.getTextArea().setText("Action Details (NO CONFIGURATION WILL BE CHANGED): \n");
            finishAction(true);

            break;

        case 'C' :
            if(_logDialog != null && _logDialog.isVisible()) {
                _logDialog.getTextArea().setText("");
            }
            break;
        }
    }

    private void showDetails() {
    }

    /**
     * Returns true before any data is loaded. Next and Back stay disabled until the refresh thread
     * re-enables them in its finally block.
     */
    public boolean refresh() {
        Thread th = new Thread(new RefreshAction(this));
        th.start();

        getWizard().getNavigator().getNextBtn().setEnabled(false);
        getWizard().getNavigator().getBackBtn().setEnabled(false);

        return true;
    }

    protected void runFinished() {
        getWizard().setStatus("");
    }

    /**
     * Loads the zones for the wizard's switch and VSAN and keeps those with a pwwn member equal to
     * the selected host. It puts them in the table and fetches the host's flows.
     */
    class RefreshAction implements Runnable {
        /**
         * Stored in a field so the error runnable, which runs later on the event thread, can still
         * read the exception's message.
         */
        Exception actionException = null;

        RefreshAction(DecommisionZone hp) {
        }

        public void run() {
            detailBtn[0].setVisible(false);
            detailBtn[1].setVisible(false);

            // Clearing the table first means rows from an earlier host do not remain if the fetch
            // fails or no zone matches.
            tblModel.setData(new Array());
            tblModel.fireTableDataChanged();

            Switch cacheSw = (Switch)getWizard().getModelValue("ZONE_PEER");
            Vsan cacheVsan = (Vsan)getWizard().getModelValue("VSAN");
            String selHostStr = (String)getWizard().getModelValue("HOST_PORT");
            Wwn selHost = new Wwn(selHostStr);
            // ep is null when the host is not logged into the fabric. In that case flows are not
            // refetched below.
            EndPort ep = ClientController.getInstance().findFabricEndPortByWwn(selHost,cacheVsan.getVsanId());

            try {
                getWizard().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                // Zones are refetched only when the cached switch or VSAN is missing or different.
                // A repeat refresh for the same pair reuses the zone data already loaded.
                if(_zoneAction.getVsan() == null || _zoneAction.getSwitch() == null ||
                   !_zoneAction.getVsan().equals(cacheVsan) ||
                   !_zoneAction.getSwitch().equals(cacheSw)) {
                    _zoneAction.setVsanSwitch(cacheSw, cacheVsan);

                    getWizard().setStatus("Fetching Zones...");

                    _zoneAction.refresh();
                }

                ZoneSet zsAc = _zoneAction.getActiveLocalZoneSet();
                if(zsAc != null) {
                    _zoneSetField.setText(zsAc.getZoneName());
                    _zoneSetField.setFont(_zoneAction.isActiveLocalZonesetModified() ?
                                          DialogSeparator.getItalicBoldFont() :
                                          ChangedCellRenderer.getItalicFont());
                } else {
                    _zoneSetField.setText("");
                }

                final ArrayList allZnList = _zoneAction.getAvailableZones();

                ArrayList znLst = new ArrayList();
                Zone znn;
                ArrayList znMems;

                // First pass: for each zone, the first member whose format is 1 and whose id bytes
                // equal the host WWN adds the zone once, then the break skips any later
                // duplicates. Zones with a null member list are skipped.
                for(int z = 0; z < allZnList.size(); z++) {
                    znn = (Zone)allZnList.get(z);
                    znMems = _zoneAction.getZoneMembers(znn);
                    if(znMems != null) {
                        for(int m = 0; m < znMems.size(); m++) {
                            SmZoneMember zmemE = (SmZoneMember)znMems.get(m);
                            //Check for pwwn member match
                            if(zmemE.getMemFormat() == 1 &&
                               SnmpString.equals(zmemE.getMemId(), selHost.getValue())) {
                                znLst.add(new Object[] {znn, znMems});
                                break;
                            }

                        }
                    }

                }
                final Array data;
                // When no zone matches, the table stays empty. finishAction and runAction then see
                // zero rows and skip all zoning commands.
                if(znLst.size() > 0) {
                    data = new Array();
                    for(int zs = 0; zs < znLst.size(); zs++) {
                        Object[] obb = new Object[4];
                        Object[] znData = (Object[])znLst.get(zs);
                        znn = (Zone)znData[0];
                        znMems = (ArrayList)znData[1];
                        ArrayList zoneMembersWwn = new ArrayList();

                        //Create array of zones with members wwn
                        if(znMems != null) {
                            for(int m = 0; m < znMems.size(); m++) {
                                SmZoneMember zmem = (SmZoneMember)znMems.get(m);
                                // A member that has no port WWN adds a null. This keeps the WWN
                                // list the same length as the member list, so index m refers to
                                // the same member in both.
                                Wwn wwnP = zmem.getPortWwn(null);
                                zoneMembersWwn.add(wwnP != null ?
                                                   SnmpString.toHexString(wwnP.getValue()) : null);
                            }
                        }
                        obb[0] = znn;
                        obb[1] = znMems;
                        obb[2] = zoneMembersWwn;
                        data.addElement(obb);
                    }
                    tblModel.setData(data);
                    tblModel.fireTableDataChanged();

                    // Posted to the event thread, and skipped if the wizard has been closed in the
                    // meantime.
                    SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                if(getWizard().isVisible()) {
                                    zoneTable.calcPreferredSize();
                                }
                            }
                        });
                }

                if(ep != null) {
                    // The flows are read from the switch that getRealSwitch returns for the host's
                    // end port, which need not be the zone peer switch.
                    flows = FlowConfigWizard.getExistingFlowsOnSwitch(FlowConfigWizard.getRealSwitch(ep,cacheVsan),
                                                                    cacheVsan.getVsanId());
                }
            } catch(final SnmpException ex) {
                // On an SNMP failure the error is shown and the page is marked invalid. The return
                // still runs the finally block, so the navigation buttons come back. Flows are not
                // fetched.
                actionException = ex;

                SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            if(getWizard().isVisible()) {
                                Util.errorMessage(getWizard(), actionException.getMessage());
                                setDataValid(false);
                            }
                        }
                    });
                return;
            } finally {
                // Runs after both success and failure. Only re-enabling Next and Back depends on
                // the wizard still being visible; the cursor and detail buttons are always reset.
                SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            if(getWizard().isVisible()) {
                                getWizard().getNavigator().getNextBtn().setEnabled(true);
                                getWizard().getNavigator().getBackBtn().setEnabled(true);
                            }
                            getWizard().setCursor(Cursor.getDefaultCursor());

                            detailBtn[0].setVisible(true);
                            detailBtn[1].setVisible(true);
                        }
                    });
            }
        }
    }
    /**
     * Returns false when the active and local zonesets differ. Preview mode writes the warning to
     * the log, so the log dialog must already exist. Live mode shows a warning dialog instead.
     */
    protected boolean continueIfZoneSetModefied(boolean showOnly) {
        if(_zoneAction.isActiveLocalZonesetModified()) {
            if(showOnly) {
                _logDialog.log("The Active zoneset and local zoneset to be activated on switch " +
                               _zoneAction.getSwitch() + " differ. " + "\n" +
                               "Please ensure these are identical and rerun the wizard.");
            } else {
                JOptionPane.showMessageDialog(getWizard(), "The Active zoneset and local zoneset to be activated on switch " +
                                              _zoneAction.getSwitch() + " differ. " + "\n" +
                                              "Please ensure these are identical and rerun the wizard.",
                                              getWizard().getTitle(), JOptionPane.WARNING_MESSAGE);
            }
            return false;
        }

        return true;
    }

    /**
     * A dialog that is still visible is reused. A new one is built only when none exists or the
     * old one was closed.
     */
    private void initLogDialog() {
        if(_logDialog == null || !_logDialog.isVisible()) {
            _logDialog =
                    new TextOutputDialog(getWizard(), "Commission/Decommission Host Log" + ClientController.getInstance().getDialogFabricTitlePostfix());
            _logDialog.setVisible(true);
        }
    }
    /**
     * Runs the shared checks and then either the preview or the live path. The live path returns
     * early on the no-change case and on a declined confirmation, while the preview only logs
     * those cases and carries on.
     */
    private void finishAction(boolean showOnly) {
        //Check for conflict of active zone set.
        if(!continueIfZoneSetModefied(showOnly)) {
            return;
        }

        // SKIP_ZONING is unboxed in the conditions below, so the wizard model must hold a non-null
        // Boolean here.
        Boolean skipZoning = (Boolean)DecommisionZone.this.getModelValue("SKIP_ZONING");
        Array tblData = tblModel.getData();
        String selHostStr = (String)getWizard().getModelValue("HOST_PORT");
        Wwn selHost = new Wwn(selHostStr);
        Vsan vv = (Vsan)getWizard().getModelValue("VSAN");
        EndPort ep = ClientController.getInstance().findFabricEndPortByWwn(selHost,vv.getVsanId());
        // Gets one entry per source module, each being the host's flow list. Only the size is
        // used: with the end port found and two modules, the size is 2 even when both lists are
        // empty.
        ArrayList flowsWtHosEp = new ArrayList();

        if(ep != null) {
            Switch realSw = FlowConfigWizard.getRealSwitch(ep,vv);
            int[] modules = null;
            try {
                // On failure the error is logged and modules stays null, so the loop adds nothing
                // and flowsWtHosEp stays empty.
                modules = FlowConfigWizard.getSrcModules(realSw, ep);
            } catch(SnmpException ex) {
                DefaultLogger._DefLogger.warn("Error getting source modules: ", ex);
            }

            for(int m = 0; modules != null && m < modules.length; m++) {
                if(ep != null) {
                    flowsWtHosEp.add(FlowConfigWizard.getExitingFlowIndices(flows,ep.getFcIdNum(vv.getVsanId())));
                }
            }
        }

        // Nothing needs to change when DPVM and device alias need no setup, zoning is skipped or
        // has no rows, and no flow entries were gathered.
        if(!HostCommisioningWizard.isDPVMConfigNeeded(DecommisionZone.this.getWizard()) &&
           !HostCommisioningWizard.isDAConfigNeeded(DecommisionZone.this.getWizard()) &&
           (skipZoning || tblData.size() == 0) &&
           (flowsWtHosEp == null || flowsWtHosEp.size() == 0)) {
            if(!showOnly) {
                JOptionPane.showMessageDialog(DecommisionZone.this.getWizard(),
                                              "No change to Device Alias, DPVM, "
                                              + " \n" + "zoning configuration or Flows is required.", getWizard().getTitle(),
                                              JOptionPane.INFORMATION_MESSAGE);
                return;
            } else {
                _logDialog.log("No change to Device Alias, DPVM, "
                               + " \n" + "zoning configuration or Flows is required.");
            }
        }
        //Start checking other zones if are members of the active set.
        if(!skipZoning) {
            ZoneSet activeZs = _zoneAction.getActiveZoneSet();

            hostRmvlModsActvZnst = false;
            // Whether an active zoneset exists is checked through getActiveZoneSet, but the member
            // list comes from the active local zoneset.
            if(activeZs != null) {// first check if active zoneset must be changed
                Zone zn;
                ArrayList zsMembers = _zoneAction.getZoneSetMembers(_zoneAction.getActiveLocalZoneSet());
                for(int i = 0; i < tblData.size(); i++) {
                    final Object[] row = (Object[])tblData.elementAt(i);
                    zn = (Zone)row[0]; // Zone

                    // One listed zone inside the zoneset is enough, because any such deletion or
                    // member removal changes what is active.
                    if(zsMembers.contains(zn)) {
                        hostRmvlModsActvZnst = true;
                        break;
                    }
                }
            }

            // When the active zoneset is unaffected, the live path asks for confirmation and stops
            // without changes if the answer is not Yes. The preview path just logs the same text.
            if(!hostRmvlModsActvZnst) {
                if(showOnly) {
                    _logDialog.log("The deletion of selected Host from the local zones will not modify active zoneset " +
                                   (activeZs != null ? activeZs.getZoneName() : "") + ", so no reactivation of zoneset is required.\n" +
                                   (activeZs == null ? "No Active zoneset is present. " : ""));
                } else if(JOptionPane.showConfirmDialog(getWizard(), "The deletion of selected Host from the local zones will not modify active zoneset " +
                                                        (activeZs != null ? activeZs.getZoneName() : "") + ", so no reactivation of zoneset is required.\n" +
                                                        (activeZs == null ? "No Active zoneset is present. " : "") + "Continue?", getWizard().getTitle(),
                                                        JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) !=
                   JOptionPane.YES_OPTION) {
                    return;
                }
            }
        }

        // Makes sure the dialog exists before runAction or the VshAction thread writes to it.
        initLogDialog();
        VshActionHandlerPanel.VshAction act = new VshActionHandlerPanel.VshAction(this, new Object[] {false,null});

        if(showOnly) {
            // The preview runs on the calling thread. Its exceptions are discarded, so a failing
            // preview shows only what it had logged before the failure.
            try {
                runAction(true); // just execute
            } catch(Exception exx) {
            }
        } else {
            // create thread and run
            Thread th = new Thread(act);

            getWizard().setStatus("Verifying current configuration...");

            th.start();

            getWizard().getNavigator().getNextBtn().setEnabled(false);
            getWizard().getNavigator().getBackBtn().setEnabled(false);
        }
    }

    /**
     * The wizard's finish step always takes the live path.
     */
    public void doFinish() {
        finishAction(false);
    }

    /**
     * With infoOnly set, no session is opened and commands are appended to a text area or the log.
     * Otherwise they are sent over Vsh and each prompt is awaited. The order is wizard CLI
     * actions, zone edits, activation and commit, polling, then flow removal. Each visibility
     * check returns early once the wizard closes, and the finally block closes the session.
     */
    public void runAction(boolean infoOnly) throws SnmpException, IOException {
        Switch cacheSw = (Switch)getWizard().getModelValue("ZONE_PEER");
        String selHostStr = (String)getWizard().getModelValue("HOST_PORT");
        Wwn selHost = new Wwn(selHostStr);
        VshBase vsh = null;
        // Starts as true so flow removal still runs when the zoning block is skipped or in preview
        // mode.
        boolean pollOutcome  = true;

        try {
            SnmpPeer prr = cacheSw.getSnmpPeer();

            if(!infoOnly) {
                // The session uses the zone peer's SNMP address and credentials, and
                // ExternalTools._UseSSH chooses SSH.
                vsh = Vsh.getNew(null, prr.getAddress().getHostAddress(),
                                 prr.getUserName(), prr.getAuthPassword(), ExternalTools._UseSSH, null);

                // Closing the wizard while connecting ends the run here; the finally block still
                // disconnects a session that was opened.
                if(!getWizard().isVisible()) {
                    return;
                }

                if(vsh == null) {
                    throw new IOException("unable to open session to switch " + cacheSw);
                }
            }

            //This going to be the object to append our log info
            JTextArea zoneDetails = (_logDialog != null && _logDialog.isVisible() ? _logDialog.getTextArea() : new JTextArea());
            ((HostCommisioningWizard)getWizard()).runCLIActions(zoneDetails, vsh, infoOnly);

            Array tblData = tblModel.getData();
            Boolean skipZoning = (Boolean)getModelValue("SKIP_ZONING");
            if(!skipZoning && tblData.size() > 0)  { //If host is not present in any zone skip all zoning configurations
                if(!infoOnly) {
                    // Leaves any configuration mode so that readPrompt captures the plain exec
                    // prompt.
                    vsh.send("end \n");
                    DefaultLogger._DefLogger.debug("end \n");
                } else if(zoneDetails != null) {
                    zoneDetails.append("end \n");
                }

                String defPrompt = ""; //Default Prompt
                StringBuffer result = new StringBuffer();

                if(!infoOnly) {
                    vsh.readPrompt();
                    defPrompt = vsh.getPrompt();
                    // Keeps the text before '#'. For example, "sw1#" becomes "sw1", so the later
                    // expects wait for "sw1(config)#" and "sw1(config-zone)#".
                    defPrompt = defPrompt.substring(0, defPrompt.indexOf("#"));
                    getWizard().setStatus("Command:conf t\n");
                    if(!getWizard().isVisible()) {
                        return;
                    }

                    vsh.send("conf t\n");
                    vsh.expect(defPrompt + "(config)#", result);
                } else {
                    // In preview mode defPrompt stays empty and no prompts are read.
                    zoneDetails.append("conf t\n");
                }

                Zone zn;
                ArrayList znMems;
                // send each new command
                int removedZones = 0;
                ZoneSet lclAcZs = _zoneAction.getActiveLocalZoneSet();
                ArrayList lclZsMems = lclAcZs != null ? _zoneAction.getZoneSetMembers(lclAcZs) : null;

                for(int i = 0; i < tblData.size(); i++) {
                    Object[] row = (Object[])tblData.elementAt(i);
                    zn = (Zone)row[0]; // Zone
                    znMems = (ArrayList)row[1]; // Members
                    result.setLength(0);
                    // checking to see whether removing this member brings the zone down itself

                    if(znMems.size() == 2) {
                        // remove zone
                        result.setLength(0);

                        if(!getWizard().isVisible()) {
                            return;
                        }

                        getWizard().setStatus("Removing zone:no zone name " + zn.getZoneName() +
                                              " vsan " + zn.getZoneVsanId() + "\n");

                        // Counts deleted zones that belong to the active local zoneset.
                        // activateCommit compares this count with the zoneset size.
                        if(lclZsMems != null && lclZsMems.contains(zn)) {
                            removedZones++;
                        }

                        if(!infoOnly) {
                            vsh.send("no zone name " + zn.getZoneName() + " vsan " +
                                     zn.getZoneVsanId() + "\n");
                            vsh.expect(defPrompt + "(config)#", result);
                            DefaultLogger._DefLogger.info("Result:" + result);
                            // The live path logs each reply directly, which relies on finishAction
                            // having created the dialog.
                            _logDialog.log(result.toString());
                        } else {
                            zoneDetails.append("no zone name " + zn.getZoneName() + " vsan " + zn.getZoneVsanId() +
                                               "\n");
                        }
                    } else {
                        result.setLength(0);

                        if(!getWizard().isVisible()) {
                            return;
                        }

                        if(!infoOnly) {
                            getWizard().setStatus("Command:zone name "+zn.getZoneName()+" vsan " +zn.getZoneVsanId()+"\n");
                            vsh.send("zone name "+zn.getZoneName()+" vsan " +zn.getZoneVsanId() + "\n");
                            // Enters zone submode. The member is removed there, and exit returns
                            // to config mode before the next zone.
                            vsh.expect(defPrompt + "(config-zone)#", result);
                            DefaultLogger._DefLogger.info(result);
                            _logDialog.log(result.toString());
                            result.setLength(0);
                        } else {
                            zoneDetails.append("zone name " + zn.getZoneName() + " vsan " + zn.getZoneVsanId() +
                                               "\n");
                        }

                        // Uses the same format-1 pwwn match as RefreshAction and removes only the
                        // first matching member.
                        for(int m =0; m < znMems.size(); m++) {
                            SmZoneMember zmemE = (SmZoneMember)znMems.get(m);
                            if(zmemE.getMemFormat() == 1 &&
                               SnmpString.equals(zmemE.getMemId(), selHost.getValue())) {
                                if(!infoOnly) {
                                    if(!getWizard().isVisible()) {
                                        return;
                                    }
                                    getWizard().setStatus("Removing members:" + "no member pwwn " +
                                                          SnmpString.toHexString(selHost.getValue()) + "\n");

                                    vsh.send("no member pwwn " + SnmpString.toHexString(selHost.getValue()) +
                                             "\n");
                                    vsh.expect(defPrompt + "(config-zone)#", result);
                                    DefaultLogger._DefLogger.info(result);
                                    _logDialog.log(result.toString());
                                    result.setLength(0);
                                } else {
                                    zoneDetails.append("no member pwwn " + SnmpString.toHexString(selHost.getValue()) +
                                                       "\n");
                                }
                                break;
                            }
                        }

                        if(!infoOnly) {
                            result.setLength(0);

                            if(!getWizard().isVisible()) {
                                return;
                            }

                            // Sent even when no member matched, so the session always returns to
                            // config mode before the next row.
                            vsh.send("exit\n");
                            vsh.expect(defPrompt + "(config)#", result);
                            DefaultLogger._DefLogger.info(result);
                            _logDialog.log(result.toString());
                            result.setLength(0);
                        } else {
                            zoneDetails.append("exit\n");
                        }
                    }

                }

                    // Runs in both modes after every zone edit. It relies on hostRmvlModsActvZnst
                    // having been set by finishAction for this run.
                    activateCommit(vsh, defPrompt,removedZones,infoOnly);

                    if(!infoOnly) {
                        // A failed or abandoned activation returns false here, which skips flow
                        // removal below.
                        pollOutcome = pollResult(); // may throw; the session is closed in the finally block
                        result.setLength(0);

                        // Returns to exec mode, so the expect waits for the plain prompt without
                        // "(config)".
                        vsh.send("end\n");
                        vsh.expect(defPrompt + "#", result);
                        DefaultLogger._DefLogger.info(result);
                        _logDialog.log(result.toString());
                    } else {
                        zoneDetails.append("Snmp:Poll for Activation result\n");
                    }

            }  //End of remove zone block
            //Remove host from flow
            if(pollOutcome && _removeFlow.isSelected()) {
                Vsan vv = (Vsan)getWizard().getModelValue("VSAN");
                EndPort ep = ClientController.getInstance().findFabricEndPortByWwn(selHost,vv.getVsanId());

                if(ep != null) {
                    Switch realSw = FlowConfigWizard.getRealSwitch(ep,vv);
                    StringBuffer moreInfo = new StringBuffer();
                    int[] modules = FlowConfigWizard.getSrcModules(realSw, ep);
                    // Uses the flows loaded by RefreshAction and the host's FCID in this VSAN.
                    // moreInfo collects the flow entries' end points for the log.
                    VarBindList vbl = buildFlowDeletionPDU(flows,ep.getFcIdNum(vv.getVsanId()),modules,moreInfo, vv.getVsanId());
                    String moduleList = "";

                    if(modules != null && modules.length > 0) {
                        for(int m = 0; m < modules.length; m++) {
                            // Each module value is shown minus 21 in the log text.
                            moduleList += " " + (modules[m]-21);
                        }
                    }

                    // The list is empty when no modules were found or no flow entry has the host's
                    // FCID, so nothing is sent.
                    if(vbl.size() == 0) {
                        _logDialog.log("Finished:No flow is currently configured for " + ep);
                        getWizard().setStatus("Finished:No flow is currently configured for " + ep);
                    } else {
                        _logDialog.log("Removing the Host " + ep + " from flow from switch " +
                                       realSw + (moduleList.length() > 0 ? " for modules " +
                                                 moduleList : ""));
                        _logDialog.log("and " + moreInfo.toString());

                        getWizard().setStatus("Removing the Host " + ep + " from flow...");

                        if(!infoOnly) {
                            // All flow deletions go to the host's switch in one SNMP set.
                            SnmpFetch.set(realSw.getPeer(), vbl);
                        }

                        _logDialog.log("Finished");
                        getWizard().setStatus("Finished");
                    }
                } else {
                    DefaultLogger._DefLogger.info("Host not present in Fabric. Cannot remove from flow...");
                    if(!infoOnly) {
                        getWizard().setStatus("Host not present in Fabric. Cannot remove from flow...");
                    }
                    _logDialog.log("Host not present in Fabric. Cannot remove from flow...");
                }
            }
        } finally {
            // Runs on every exit, including the early returns and exceptions, so an open session
            // is always closed.
            if(vsh != null) {
                vsh.disconnect();
                vsh = null;
            }
        }


    }

    /**
     * For each module, gets the flow entries for the host's FCID and adds one delete per entry,
     * using entry [0] and the module. Entry [1] is resolved to an end port, or to hex text such as
     * "0x10200" if none is found, and added to moreInfo with ", " between items. Two modules and
     * three entries give six deletes and six names.
     */
    private VarBindList buildFlowDeletionPDU(Array flows, int selHostFcid, int[] modules, StringBuffer moreInfo, int vsanId) {

        VarBindList vbl = new VarBindList();

        for(int m = 0; modules != null && m < modules.length; m++) {
            // for each module get the flow indexes
            ArrayList list = FlowConfigWizard.getExitingFlowIndices(flows, selHostFcid);
            for(int i = 0; i < list.size(); i++) {
                int[] flowInfo = (int[])list.get(i);
                FlowConfigWizard.buildDeleteFlowVbl(vbl, flowInfo[0], modules[m]);
            }

            if(moreInfo != null) {
                for(int i = 0; i < list.size(); i++) {
                    int[] flowInfo = (int[])list.get(i);
                    EndPort epp = ClientController.getInstance().findFabricEndPortByVsanFcId(vsanId, flowInfo[1]);
                    if(moreInfo.length() > 0) {
                        moreInfo.append(", ");
                    }
                    moreInfo.append((epp != null ? (Object)epp : "0x" + Integer.toHexString(flowInfo[1])));

                }
            }
        }

        return vbl;
    }

    /**
     * Repeats the request until the result is no longer 5, and returns false at once if the wizard
     * closes. A result of 1 counts as success; any other value builds a failure message from the
     * cause in the second variable.
     */
    private boolean pollResult() throws SnmpException {
        if(!getWizard().isVisible()) {
            return false;
        }

        int vsanId =  ((Vsan)getWizard().getModelValue("VSAN")).getVsanId();
        // 5: activation still in progress
        int activateResult = 5;
        VarBindList resp = null;

        while(activateResult == 5) {
            if(!getWizard().isVisible()) {
                return false;
            }

            VarBindList vb = new VarBindList();
            // All three objects are indexed by the VSAN id. Their order matters, because index 0
            // is read as the result and index 1 as the cause.
            vb.add(ZoneActivationAction.ZONESET_ACTIVATE_RESULT, vsanId);
            vb.add(ZoneActivationAction.ZONESET_FAIL_CAUSE, vsanId);
            vb.add(ZoneActivationAction.ZONESET_DOMAIN_ID, vsanId);

            getWizard().setStatus("Checking for Activation status...");

            DefaultLogger._DefLogger.info("Checking for Activation status...");

            resp = _zoneAction.getSwitch().getPeer().set(new SnmpPDU(SnmpPDU.GET_REQ_MSG,
                                                                    vb)).getVariables();

            activateResult = resp.intValue(0);
        }

        // 1: activation succeeded
        if(activateResult == 1) {
            getWizard().setStatus("Succesfully Activated " + _zoneAction.getActiveLocalZoneSet());
            return true;
        } else {
            // try to get error message out

            MibEnum[] causeEnums = ZoneActivationAction._causeNode.getEnums();
            String errMsg = "Failed Activation, Reason:" + (resp != null ?
                                                            MibEnum.getLabel(causeEnums, resp.intValue(1)) : "Unknown");

            getWizard().setStatus(errMsg);
            DefaultLogger._DefLogger.info(errMsg);
            return false;
        }
    }


    /**
     * Sends the zoneset activate or deactivate command when the edits touched the active zoneset,
     * then a zone commit when zoning is enhanced. In preview mode both commands are written to the
     * log dialog instead.
     */
    private void activateCommit(VshBase vsh, String defPrompt, int removedZones, boolean infoOnly) throws SnmpException, IOException {
        StringBuffer result = new StringBuffer();
        int vsanId =  ((Vsan)getWizard().getModelValue("VSAN")).getVsanId();
        if(!getWizard().isVisible()) {
            return;
        }
        result.setLength(0);
        Boolean skipZoning = (Boolean)DecommisionZone.this.getModelValue("SKIP_ZONING");
        // Depends on finishAction having set hostRmvlModsActvZnst for this run; skipping zoning
        // suppresses the activation command.
        if(!skipZoning && hostRmvlModsActvZnst) {
            if(!getWizard().isVisible()) {
                return;
            }
            ZoneSet lclAcZs =  _zoneAction.getActiveLocalZoneSet();
            ArrayList lclZns = _zoneAction.getZoneSetMembers(lclAcZs);
            // The zoneset is reactivated only if it has more zones than were deleted; for example,
            // 3 zones with 3 deleted gives "no zoneset activate". Deleted zones outside the
            // zoneset are not counted in removedZones.
            boolean activateZs = lclZns != null && lclZns.size() > removedZones;

            if(!infoOnly) {
                getWizard().setStatus((activateZs ? "Activating " : "Deactivating ") + "zoneset " +
                                      _zoneAction.getActiveLocalZoneSet() + "...");

                // The "no " prefix deactivates the zoneset when every zone in it was deleted.
                vsh.send((activateZs ? "" : "no ") + "zoneset activate name "+
                         _zoneAction.getActiveLocalZoneSet().getZoneName() + " vsan " +vsanId + "\n");
                vsh.expect(defPrompt + "(config)#", result);
                DefaultLogger._DefLogger.info(result);
                _logDialog.log(result.toString());
                result.setLength(0);
            } else {
                _logDialog.log((activateZs ? "" : "no ") + "zoneset activate name "+
                               _zoneAction.getActiveLocalZoneSet().getZoneName() + " vsan " +vsanId + "\n");
            }
        }

        // The commit is sent in enhanced mode whether or not the activation command above ran.
        if(_zoneAction.isEnhanced()) {
            if(!getWizard().isVisible()) {
                return;
            }

            if(!infoOnly) {
                getWizard().setStatus("Committing changes...");
                vsh.send("zone commit vsan " + vsanId + "\n");
                vsh.expect(defPrompt + "(config)#", result);
                DefaultLogger._DefLogger.info(result);
                _logDialog.log(result.toString());
                // A reply without "initiated" throws. runAction then skips polling and flow
                // removal, and its finally block closes the session.
                if(result.indexOf("initiated") == -1) {
                    throw new SnmpException("Commit start failed");
                }
                result.setLength(0);
            } else {
                _logDialog.log("zone commit vsan " +vsanId  + "\n");
            }
        }
    }
}
