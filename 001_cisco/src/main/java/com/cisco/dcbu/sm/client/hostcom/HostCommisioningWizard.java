/*
 * Runs a three-panel Swing wizard that commissions a host port on a fabric switch, or removes it,
 * by setting or clearing its device alias and its DPVM entry and by moving its interface to
 * another VSAN. The panels and the static helpers share state through the wizard model under the
 * string keys declared below: panels store the chosen host WWN, VSAN, switch and flags, and the
 * builders read them back. runCLIActions(txtArea, vsh, showOnly) builds the device alias command
 * list and runs it over the vsh session, then polls the CFS commit result over SNMP, then does the
 * same for DPVM unless SKIP_DPVM is set. changeHostVsan and verifyChangedVsanExists use SNMP
 * directly. With showOnly, commands are only written to the text area.
 */
package com.cisco.dcbu.sm.client.hostcom;

import com.cisco.dcbu.lib.jnm.VshBase;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.CfsActionCommitter;
import com.cisco.dcbu.lib.mds.zm.StatusIf;
import com.cisco.dcbu.lib.mds.zm.ZoneAction;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.tools.FlowConfigWizard;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.zm.common.SmZoneAction;
import com.cisco.dcbu.sm.client.zm.common.SmZoneUtil;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;

import java.io.IOException;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Implements StatusIf so that the zone action created here can report status, errors and
 * completion back to the wizard navigator.
 */
public class HostCommisioningWizard extends JWizard implements StatusIf {
    /**
     * Shared by every wizard instance; loaded once in the static block and passed to the zone
     * selection panel.
     */
    static ImageIcon _ImagePc;
    /**
     * Model keys. SELECTED_HS_VSAN holds a Vsan, SELECTED_HOST_PORT holds the host WWN as a
     * String, CONFIGED_HS_VSAN holds the configured VSAN id as a String, and COMMISSION_HOST,
     * CHANGE_VSAN and SKIP_DPVM hold Booleans.
     */
    final static String SELECTED_HS_VSAN = "VSAN";
    final static String SELECTED_HS_ORI_VSAN = "ORI_VSAN";
    final static String CONFIGED_HS_VSAN = "CONFIGED_VSAN";
    public static final String SELECTED_HS_ZONE_SWITCH = "ZONE_PEER";
    final static String SELECTED_DEVICE_ALIAS_NAME = "DEVICE_ALIAS_NAME";
    final static String CONFIGED_DEVICE_ALIAS_NAME = "CONFIGED_DEVICE_ALIAS_NAME";
    final static String SELECTED_HOST_PORT = "HOST_PORT";
    final static String COMMISSION_HOST = "COMMISSION_HOST";
    final static String SKIP_ZONING = "SKIP_ZONING";
    final static String CHANGE_VSAN = "CHANGE_VSAN";
    final static String SKIP_DPVM = "SKIP_DPVM";


    final static String SELECTED_HS_END_PORTS = "SELECTED_HS_END_PORTS";
    final static String ZONE_MEMBERS_TOADD = "ZONE_MEMBERS_TOADD";
    final static String SEL_EXISTING_ZONE = "SEL_EXISTING_ZONE";
    public static final String ZONE_DATA_CONTROLLER = "ZONE_DATA";
    public static final String HS_ZONESET = "ZONESET";
    public static final String HS_ZONE = "ZONE";
    /**
     * Has the same value as ZONE_DATA_CONTROLLER, so both keys read and write one model entry.
     */
    final static String ZONE_HS_DATA_CONTROLLER = "ZONE_DATA";
    /**
     * The same object is also stored in the model under ZONE_DATA_CONTROLLER, and isVsanChanged
     * and isVsanSwitchChanged read it from there.
     */
    private ZoneAction zoneAction;

    static {
        _ImagePc = Util.loadIcon("icons/HostProvisioning.gif");
    }

    public HostCommisioningWizard(JFrame parent, Vsan vv) throws SnmpException {
        super(parent);
        setTitle("Host Provisioning Wizard" + ClientController.getInstance().getDialogFabricTitlePostfix());
        setSize(550, 550);
        // Runs before createPanels, so the zone action is already in the model when the panels are
        // constructed.
        setZoneAction();
        createPanels("Configure Host", vv);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setLocationRelativeTo(getParent());
    }

    private void setZoneAction() {
        // The wizard itself is passed as the status target, so handleError, actionFinished and
        // setStatus here receive the action's callbacks.
        zoneAction = new SmZoneAction(this, null,
                -1);
        setModelValue(ZONE_DATA_CONTROLLER, zoneAction);
    }

    void createPanels(String title, Vsan vv) throws SnmpException {
        // A null VSAN makes the constructor fail with this message, and no panels are added.
        if (vv == null) {
            throw new SnmpException("Please select a VSAN");
        }

        setModelValue(SELECTED_HS_VSAN, vv);

        addPanel("select host port", new SelectHostPanel(this, title, vv));
        addPanel("select storage ports", new StoragePortsPanel(this));
        addPanel("select zone, zoneset", new HSZoneSetPanel(this, "3 of 3: Select Zone", _ImagePc));
        // The cancel button is relabelled, and first() then shows the host selection panel.
        getNavigator().getCancel().setText("Close");
        first();
    }

    /**
     * Shows all collected exceptions as one message and re-enables Next so the user can retry.
     * Navigator failures are ignored so that the error dialog is never hidden by a second
     * exception.
     */
    public void handleError(Exception[] ex) {
        Util.errorMessage(this, SmZoneUtil.buildErrorMessage(ex).toString());
        try {
            getNavigator().getNextBtn().setEnabled(true);
        } catch (Exception ignore) {

        }
    }

    /**
     * Only relabels Next. The button state itself is left as it is.
     */
    public void actionFinished() {
        try {
            getNavigator().getNextBtn().setText("Finish");
        } catch (Exception ignore) {
        }
    }

    /**
     * Set the action status.
     *
     * @param status A status message.
     */
    public void setStatus(String status) {
        // A null status would throw here, so callers must pass a message. After "Success", Next
        // and Back are disabled so the finished configuration cannot be run or changed again.
        if (status.equals("Success")) {
            try {
                getNavigator().getNextBtn().setEnabled(false);
                getNavigator().getBackBtn().setEnabled(false);
            }
            catch (Exception ex) {
            }
        }
        try {
            super.setStatus(status);
        }
        catch (Exception ex) {
        }

    }

    /**
     * Appends one human-readable summary line to actions and, when isDAConfigNeeded is true,
     * appends {command, expected prompt suffix} pairs to cliActions. For example, commissioning
     * port "p1" with alias "srv1" yields "device-alias name srv1 pwwn p1". Decommissioning instead
     * clears the configured alias: "no device-alias name <configured>". COMMISSION_HOST must be
     * set, or unboxing it throws.
     */
    public static void buildDACommandStructure(JWizard wiz, StringBuffer actions, ArrayList cliActions) {
        Boolean commission = (Boolean) wiz.getModelValue(COMMISSION_HOST);
        String selHostStr = (String) wiz.getModelValue(SELECTED_HOST_PORT);
        String userDa = (String) wiz.getModelValue(SELECTED_DEVICE_ALIAS_NAME);
        String configDa = (String) wiz.getModelValue(CONFIGED_DEVICE_ALIAS_NAME);

        //String[2] ->command and expected responnse
        if (!isDAConfigNeeded(wiz)) {
            // The wording depends only on whether an alias is configured, not on the commission
            // flag.
            actions.append(configDa == null ? "No device alias configured\n" : "Device Alias already configured\n");
        } else {
            actions.append((commission.booleanValue() ? "Set " : "Remove ")
                    + "Device Alias for WWN " + selHostStr + " to " + userDa + "\n");


            // Each pair is sent in order, and runCLIActions waits for the hostname plus the second
            // element before it sends the next one.
            cliActions.add(new String[]{"conf t\n", "(config)#"});
            cliActions.add(new String[]{"device-alias database\n", "(config-device-alias-db)#"});
            cliActions.add(new String[]{
                commission.booleanValue() ?
                        "device-alias name " + userDa + " pwwn " + selHostStr + "\n" :
                        "no device-alias name " + configDa + "\n", "(config-device-alias-db)#"});
            cliActions.add(new String[]{"exit\n", "(config)#"});
            cliActions.add(new String[]{"device-alias commit\n", "(config)#"});
            cliActions.add(new String[]{"end\n", "#"});
            // The leading "#" makes runCLIActions only display this entry. The null prompt is
            // never used to wait.
            cliActions.add(new String[]{"# Poll for Status\n", null});
        }
    }

    /**
     * Works like buildDACommandStructure for the DPVM database. Commissioning binds the WWN to the
     * selected VSAN id, for example "pwwn p1 vsan 10". Decommissioning removes the binding using
     * the stored configured id, for example "no pwwn p1 vsan 20". The database is then activated
     * with force and committed.
     */
    public static void buildDPVMCommandStructure(JWizard wiz, StringBuffer actions, ArrayList cliActions) {
        Boolean commission = (Boolean) wiz.getModelValue(COMMISSION_HOST);
        Vsan cacheVsan = (Vsan) wiz.getModelValue(SELECTED_HS_VSAN);
        String selHostStr = (String) wiz.getModelValue(SELECTED_HOST_PORT);
        String configVsanID = (String) wiz.getModelValue(CONFIGED_HS_VSAN);


        //String[2] ->command and expected responnse
        if (!isDPVMConfigNeeded(wiz)) {
            // The wording depends only on the commission flag.
            actions.append(!commission.booleanValue() ? "No DPVM configured\n" : "DPVM already configured\n");
        } else {
            actions.append((commission.booleanValue() ? "Set " : "Remove ")
                    + "DPVM for WWN " + selHostStr + " to " + cacheVsan.getVsanId() + "\n");
            cliActions.add(new String[]{"conf t\n", "(config)#"});
            cliActions.add(new String[]{"dpvm database\n", "(config-dpvm-db)#"});
            cliActions.add(new String[]{
                (commission.booleanValue() ? "" : "no ") + "pwwn " + selHostStr + " vsan " +
                        (commission.booleanValue() ? Integer.toString(cacheVsan.getVsanId()) : configVsanID) + "\n",
                    "(config-dpvm-db)#"});
            cliActions.add(new String[]{"exit\n", "(config)#"});
            cliActions.add(new String[]{"dpvm activate force\n", "(config)#"});
            cliActions.add(new String[]{"dpvm commit\n", "(config)#"});
            cliActions.add(new String[]{"end\n", "#"});
            cliActions.add(new String[]{"# Poll for Status\n", null});
        }
    }

    /**
     * Repeatedly reads the CFS action result and reason, indexed by commitPoll, until the result
     * is no longer 4 (in progress). A result of 2 returns true. Any other value appends the reason
     * text to buf and returns false. It polls back to back with no pause and no limit on attempts.
     */
    public static boolean commitCFSPollResult(JWizard wiz, Switch cacheSw, StringBuffer buf, int[] commitPoll) throws SnmpException {
        // 4: commit still in progress, 2: commit succeeded
        int pollRes = 4;
        VarBindList response = null;
        while (pollRes == 4) {
            wiz.setStatus(cacheSw + ":checking commit status for Device Alias");
            VarBindList vb = new VarBindList();
            vb.add(CfsActionCommitter.CFS_ACTION_RESULT, commitPoll);
            vb.add(CfsActionCommitter.CFS_ACTION_REASON, commitPoll);
            response = SnmpFetch.get(cacheSw.getSnmpPeer(), vb).getVariables();
            pollRes = response.intValue(0);
        }
        if (pollRes != 2) {
            wiz.setStatus(cacheSw + ":Device Alias commit failed.");
            buf.append(response != null ? response.stringValue(1) : "");
            return false;
        } else {
            wiz.setStatus(cacheSw + ":Device Alias commit Success.");
            return true;
        }
    }

    /**
     * Executes one prepared command list. When cliActions is empty, nothing is sent and no commit
     * is polled. Unless showOnly, vsh must be open. Any SnmpException or IOException first appends
     * the partial switch output to the text area and is then rethrown.
     */
    public void runCLIActions(JTextArea txtArea, int[] cfsActionIndex, ArrayList cliActions, StringBuffer actions, VshBase vsh, boolean showOnly) throws SnmpException, IOException {
        Switch cacheSw = (Switch) getModelValue(SELECTED_HS_ZONE_SWITCH);
        StringBuffer result = new StringBuffer();

        try {
            if (txtArea != null) {
                txtArea.append(actions.toString());
            }
            if (cliActions.size() > 0) {
                cacheSw.getSnmpPeer();
                String defPrompt = "";
                if (!showOnly) {
                    if (vsh == null) {
                        throw new IOException("unable to open session to switch " + cacheSw);
                    }
                    defPrompt = vsh.getPrompt();
                    // Keeps the prompt text before the first "#" as the hostname. For example,
                    // "sw1(config)#" gives "sw1", and expected prompts become
                    // "sw1(config-dpvm-db)#". A prompt without "#" would throw here.
                    defPrompt = defPrompt.substring(0, defPrompt.indexOf("#"));

                    // Returns the session to exec mode so that the first "conf t" starts from a
                    // known prompt.
                    vsh.send("end \n");
                    DefaultLogger._DefLogger.debug("end \n");
                    vsh.expect(defPrompt + "#", result);

                    if (txtArea != null) {
                        txtArea.append("Result:" + result + "\n");
                    }
                    result.setLength(0);
                }
                for (int i = 0; i < cliActions.size(); i++) {
                    String[] cliCmd = (String[]) cliActions.get(i);
                    // Closing the wizard stops the run between commands. The commit is then not
                    // polled and no error is raised.
                    if (!isVisible()) {
                        return;
                    }
                    DefaultLogger._DefLogger.info("Command:" + cliCmd[0]);

                    if (txtArea != null) {
                        txtArea.append("Command:" + cliCmd[0]);
                    }
                    if (!showOnly) {
                        result.setLength(0);
                        // Entries starting with "#" are only shown to the user, never sent.
                        if (!cliCmd[0].trim().startsWith("#")) {
                            vsh.send(cliCmd[0]);
                            vsh.expect(defPrompt + (cliCmd[1] == null ? "" : cliCmd[1]), result);
                            // A caret in the output marks a command the switch rejected, so the
                            // run is aborted before any later command is sent.
                            if (result.indexOf("^") != -1) {
                                DefaultLogger._DefLogger.info("Invalid command length. Command:" + cliCmd[0]);
                                throw new SnmpException("Invalid command length. Command:" + cliCmd[0]);
                            }

                            if (txtArea != null) {
                                txtArea.append("Result:" + result + "\n");
                            }

                            DefaultLogger._DefLogger.info(result + "\n");

                        }
                    }
                }
                StringBuffer buf = new StringBuffer();
                // In showOnly mode the commit poll is skipped by short-circuit, and only a note is
                // printed.
                if (!showOnly && !commitCFSPollResult(this, cacheSw, buf, cfsActionIndex)) {
                    throw new SnmpException(buf.toString());
                }
                else {
                    if (txtArea != null) {
                        txtArea.append(showOnly ? "Snmp:Issue CFS commit\n" : "Commit Success\n");
                    }
                }

            }
        } catch (IOException ex) {
            if (txtArea != null && result != null) {
                txtArea.append("Result:" + result);
            }
            throw ex;
        } catch (SnmpException ex) {
            if (txtArea != null && result != null) {
                txtArea.append("Result:" + result);
            }
            throw ex;
        }


    }

    /**
     * Executes for real, without the showOnly preview.
     */
    public void runCLIActions(JTextArea txtArea, VshBase vsh) throws SnmpException, IOException {
        runCLIActions(txtArea, vsh, false);
    }

    /**
     * Device alias is always processed before DPVM, on the same session. The builders always
     * append a summary line, so the 200 ms pause between the two always runs.
     */
    public void runCLIActions(JTextArea txtArea, VshBase vsh, boolean showOnly) throws SnmpException, IOException {

        StringBuffer actions = new StringBuffer();
        ArrayList cliActions = new ArrayList();
        buildDACommandStructure(this, actions, cliActions);
        runCLIActions(txtArea, CfsActionCommitter.DEVICE_ALIAS_INDEX, cliActions, actions, vsh, showOnly);

        //delay 200 msec
        if (actions.length() > 0) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException exx) {
            }
        }

        // The buffers are reused for the DPVM step, so the device alias entries must be cleared
        // first.
        actions.setLength(0);
        cliActions.clear();

        Boolean skipDpvm = (Boolean) getModelValue(SKIP_DPVM);

        // SKIP_DPVM is unboxed, so a panel must have stored it before this point.
        if (!skipDpvm) {
            buildDPVMCommandStructure(this, actions, cliActions);
            runCLIActions(txtArea, CfsActionCommitter.DPVM_INDEX, cliActions, actions, vsh, showOnly);
        } else {
            setStatus("skipping DPVM configuration.");

        }

    }

    /**
     * Returns false, meaning nothing to do, when decommissioning with no configured alias (null or
     * empty), or when commissioning with a configured alias equal to the chosen one. For example,
     * configured "a" with chosen "a" gives false, and with chosen "b" gives true.
     */
    static boolean isDAConfigNeeded(JWizard wiz) {
        Boolean commission = (Boolean) wiz.getModelValue(COMMISSION_HOST);
        String userDa = (String) wiz.getModelValue(SELECTED_DEVICE_ALIAS_NAME);
        String configDa = (String) wiz.getModelValue(CONFIGED_DEVICE_ALIAS_NAME);
        return !(
                (!commission.booleanValue() &&
                        (configDa == null || configDa.length() == 0))
                        || (commission.booleanValue() && (configDa != null && configDa.equals(userDa)))
        );
    }

    /**
     * DPVM configuration is not needed when decommissioning a host without a configured VSAN,
     * or when commissioning a host whose configured VSAN already equals the selected one.
     */
    static boolean isDPVMConfigNeeded(JWizard wiz) {
        Boolean commission = (Boolean) wiz.getModelValue(COMMISSION_HOST);
        Vsan cacheVsan = (Vsan) wiz.getModelValue(SELECTED_HS_VSAN);
        String configedVsanID = (String) wiz.getModelValue(CONFIGED_HS_VSAN);

        // The ids are compared as strings. For example, configured "10" with selected VSAN 10
        // gives "10".equals("10"), so no change is needed.
        return !(
                (!commission.booleanValue() && (configedVsanID == null || configedVsanID.length() == 0))
                        ||
                        (commission.booleanValue() && (configedVsanID != null && configedVsanID.equals(Integer.toString(cacheVsan.getVsanId()))))
        );
    }

    /**
     * Returns true whenever it cannot confirm that the zone action holds exactly the selected VSAN
     * and switch, including when any of them is null.
     */
    public boolean isVsanSwitchChanged() {
        Vsan selVsan = (Vsan) getModelValue(SELECTED_HS_VSAN);
        Switch sw = (Switch) getModelValue(SELECTED_HS_ZONE_SWITCH);
        SmZoneAction zoneAction = (SmZoneAction) getModelValue(ZONE_DATA_CONTROLLER);
        if (zoneAction == null || zoneAction.getVsan() == null || zoneAction.getSwitch() == null
                || selVsan == null || sw == null
                || !zoneAction.getVsan().equals(selVsan)
                || !zoneAction.getSwitch().equals(sw)) {

            return true;
        }
        return false;
    }

    /**
     * The same check as isVsanSwitchChanged, but ignoring the switch.
     */
    public boolean isVsanChanged() {
        Vsan selVsan = (Vsan) getModelValue(SELECTED_HS_VSAN);
        SmZoneAction zoneAction = (SmZoneAction) getModelValue(ZONE_DATA_CONTROLLER);
        if (zoneAction == null || zoneAction.getVsan() == null
                || selVsan == null
                || !zoneAction.getVsan().equals(selVsan)) {

            return true;
        }
        return false;
    }

    /**
     * Moves the host's switch interface from the original VSAN to the selected one. It acts only
     * when CHANGE_VSAN is true, the host is being commissioned, and the original VSAN is known and
     * differs from the selection. With onlyShowDetails it only describes the change in
     * zoneMemDetails.
     */
    public void changeHostVsan(boolean onlyShowDetails, JTextArea zoneMemDetails) throws SnmpException {
        Vsan cachVsan = (Vsan) getModelValue(SELECTED_HS_VSAN);
        Vsan oriVsan = (Vsan) getModelValue(SELECTED_HS_ORI_VSAN);
        Boolean commissionHost = (Boolean) getModelValue(COMMISSION_HOST);
        Boolean changeVsan = (Boolean) getModelValue(CHANGE_VSAN);

        if (changeVsan != null && changeVsan.booleanValue() && commissionHost.booleanValue()
                && oriVsan != null && !oriVsan.equals(cachVsan)) {

            String selHostStr = (String) getModelValue(SELECTED_HOST_PORT);

            // The presence of a colon is passed to Wwn, so both colon-separated and plain WWN
            // strings are accepted.
            boolean hasColon = selHostStr.indexOf(":") != -1;
            Wwn wwnHs = new Wwn(selHostStr, hasColon);
            ClientController cc = ClientController.getInstance();
            EndPort epH = cc.findFabricEndPortByWwn(wwnHs);
            if (epH != null && epH.getSwitch().isManageable()) {
                SwitchIntKey swInt = epH.getSwitchIntKey();
                // The switch is looked up in the original VSAN, because the port is still a member
                // of that VSAN at this point.
                Switch swepH = epH.getSwitch(oriVsan.getVsanId());

                if (zoneMemDetails != null) {
                    zoneMemDetails.append("Changing Port VSAN for " + epH +
                            " on Switch " + swepH +
                            " interface " + swepH.ifIndexToName(swInt.getIfindex()) +
                            " from " + oriVsan +
                            " to " + cachVsan + "\n");
                }

                if (!onlyShowDetails) {
                    VarBindList vbl = new VarBindList();
                    // Writes vsanIfVsan indexed by the interface's ifIndex, with the new VSAN id
                    // as the value.
                    vbl.add(MibNode.get("vsanIfVsan").getOid(), swInt.getIfindex(),
                            new SnmpInt(cachVsan.getVsanId()));
                    // SNMP set request
                    SnmpFetch.set(swepH.getPeer(), new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl));
                }
            } else {
                if (zoneMemDetails != null) {
                    zoneMemDetails.append("Skipping Vsan Change: " + (epH != null ?
                            selHostStr + " is attached to unmanageble switch " + epH.getSwitch() + "\n" :
                            "No End Device associated with " + selHostStr + "\n"));
                }
            }
        } else {
            // Only reports when commissioning. A decommission writes nothing here.
            if (commissionHost.booleanValue() && zoneMemDetails != null) {
                zoneMemDetails.append((oriVsan != null ?
                        "VSANs identical, no VSAN Change \n" : "No VSAN Change \n"));
            }
        }
    }

    /**
     * Uses the same guard as changeHostVsan, then reads vsanName indexed by the selected VSAN id
     * on the host's switch. If the end port is missing or its switch is unmanageable, no check is
     * made.
     */
    public void verifyChangedVsanExists(boolean showOnly, JTextArea zoneMemDetails) throws SnmpException {
        Vsan cachVsan = (Vsan) getModelValue(SELECTED_HS_VSAN);
        String selHostStr = (String) getModelValue(SELECTED_HOST_PORT);
        Vsan oriVsan = (Vsan) getModelValue(SELECTED_HS_ORI_VSAN);
        Boolean commissionHost = (Boolean) getModelValue(COMMISSION_HOST);
        Boolean changeVsan = (Boolean) getModelValue(CHANGE_VSAN);

        if (changeVsan != null && changeVsan.booleanValue() && commissionHost.booleanValue() &&
                oriVsan != null && !oriVsan.equals(cachVsan)) {
            boolean hasColon = selHostStr.indexOf(":") != -1;
            Wwn wwnHs = new Wwn(selHostStr, hasColon);
            ClientController cc = ClientController.getInstance();
            EndPort epH = cc.findFabricEndPortByWwn(wwnHs);
            if (epH != null && epH.getSwitch().isManageable()) {
                epH.getSwitchIntKey();
                Switch swepH = epH.getSwitch(oriVsan.getVsanId());
                // SNMP get request
                SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
                pdu.addNull(new SnmpOID(
                        (MibNode.get("vsanName")).getOid(), cachVsan.getVsanId()));
                SnmpPDU resp = swepH.getSnmpPeer().send(pdu);
                VarBindList vbnds = resp.getVariables();
                SnmpVar theVar = vbnds.getVb(0).getVar();
                // a null value means the VSAN is not present on the switch
                if (theVar.getType() == SnmpVar.NULL) {
                    // Throws when really executing, or when there is no text area to report to.
                    // Only a preview with a text area just notes the missing VSAN.
                    if (!showOnly || zoneMemDetails == null) {
                        throw new SnmpException("VSAN " + cachVsan + " does not exist on switch " + swepH);
                    } else {
                        zoneMemDetails.append("VSAN " + cachVsan + " does not exist on switch " + swepH + ".\n");
                    }
                }
            }
        }
    }

    /**
     * Returns true only if, for every selected storage port, a flow from the host exists on every
     * source module of the host's switch. A null flow list, an unknown host, no modules or no
     * selected ports all give false.
     */
    static boolean doesFlowExist(JWizard wiz, Array flows) {

        if (flows == null) return false;

        String hsPort = (String) wiz.getModelValue(SELECTED_HOST_PORT);
        Vsan vv = (Vsan) wiz.getModelValue(SELECTED_HS_VSAN);

        boolean hasColon = hsPort.indexOf(":") != -1;
        Wwn hsWwn = new Wwn(hsPort, hasColon);
        ClientController cc = ClientController.getInstance();
        // The host is looked up within the selected VSAN, and its FC id from that VSAN is used as
        // the flow source.
        EndPort hsEp = cc.findFabricEndPortByWwn(hsWwn, vv.getVsanId());

        // Starts true and is cleared on the first missing source and destination pair, and the
        // check at the end of the outer loop then stops it.
        boolean flowExists = true;

        if (hsEp != null) {

            int srcId = hsEp.getFcIdNum(vv.getVsanId());

            Switch realSw = FlowConfigWizard.getRealSwitch(hsEp, vv);
            int modules[] = null;

            try {
                modules = FlowConfigWizard.getSrcModules(realSw, hsEp);
            } catch (SnmpException ex) {
                DefaultLogger._DefLogger.warn("Error getting source modules: ", ex);
            }

            Array portsToZone = (Array) wiz.getModelValue(SELECTED_HS_END_PORTS);

            if (modules == null || modules.length == 0 || portsToZone == null || portsToZone.size() == 0) {
                flowExists = false;
            } else {

                for (int p = 0; p < portsToZone.size(); p++) {
                    EndPort dstEp = (EndPort) portsToZone.elementAt(p);
                    int dstId = dstEp.getFcIdNum(vv.getVsanId());
                    for (int m = 0; m < (modules.length); m++) {
                        if (!FlowConfigWizard.doesFlowExist(flows, modules[m] - 21, srcId, dstId)) {
                            flowExists = false;
                            break;
                        }
                    }
                    if(!flowExists)break;
                }
            }
        } else {
            flowExists = false;
        }


        return flowExists;
    }


    /**
     * While a command run is in progress on the current panel, closing asks for confirmation, and
     * any answer but Yes keeps the wizard open. The current panel must be a VshActionHandlerPanel.
     */
    public void dispose() {
        if (isVisible()) {
            VshActionHandlerPanel pnl = (VshActionHandlerPanel) getCurrent();

            if (pnl != null && pnl.isProcessing()) {
                if (JOptionPane.showConfirmDialog((JFrame) SwingUtilities.windowForComponent(this),
                        "Configuration operation is in progress.  Stopping it can leave Fabric in unknown state. \nContinue?",
                        getTitle(), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
                    return;
                }
            }
        }
        super.dispose();
    }
}
