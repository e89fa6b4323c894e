/*
 * Runs the secure-erase wizard step where the user picks DPP VIs on the job's module, and the
 * client then creates the job and zones the members reported for the chosen VIs. refresh builds a
 * multi-select list from the VIs the remote interface returns for the module and the manager's
 * VSAN IDs. doNext hands the work to a background thread. That thread stores the selection in the
 * job, creates the job and calls activate, which sends zoning CLI through one handler per VSAN and
 * records the handler and status command in the panel model. The thread then adds the zone panel
 * and advances, while status and cursor changes are queued on the event thread through
 * SwingUtilities.invokeLater.
 */
package com.cisco.dcbu.sm.client.se;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.CliCommandHandler;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardNavigator;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.se.SEDppVi;
import com.cisco.dcbu.sm.common.model.se.SEJob;
import com.cisco.dcbu.sm.common.rif.SEException;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

/**
 * Wizard panel whose _dppVIs list is rebuilt on every refresh and read later by the worker thread
 * started in doNext.
 */
@SuppressWarnings("serial")
public class SEDPPVIPanel extends SEconfigPanel
{
    JList _dppVIs;
    JLabel _zoneNameField;
    String _zoneName;

    /**
     * OID of czseOperationMode, resolved once when the class loads; isEnhancedZone appends the
     * VSAN ID to it as the instance index.
     */
    final static int[] _czseOperationModeOid = 	MibNode.get("czseOperationMode").getOid();
    /**
     * When the switch reports this value for czseOperationMode, activate sends "zone commit" after
     * activating the zoneset.
     */
    final static int ENHANCED_MODE = 2;

    public SEDPPVIPanel(JWizard wizard)
    {
        super("", "Select DPP VIs from the list for Secure Erase. Please ensure that all selected VIs have the same LUN Mapping on the storage ports\n",
                wizard, SecureEraseWizard.IMAGE);    }

    /**
     * Rebuilds the panel each time it is called and always returns true, even when the fetch
     * fails; on failure the error is reported and only the title is set.
     */
    public boolean refresh()
    {
        // Clearing first keeps repeated refreshes from stacking duplicate list panels.
        removeAll();

        getWizard().setStatus("");
        this.setTitle("Step " + ((SecureEraseWizard)getWizard()).getNextStep()+ ": DPP(Data Path Processor) VI Selection");

        List<SEDppVi> dppVIsForSSM = null;
        ArrayList<JLabel> labels   = new ArrayList<JLabel>(); // Label
        ArrayList<JComponent>  values   = new ArrayList<JComponent>();

        try
        {
            Card seCard = SecureEraseManager.getInstance().getJob().getModule();
            dppVIsForSSM = getRif().getDPPVIsForModule(seCard,
                    SecureEraseManager.getInstance().getVsanIDs());
            // The switch is looked up by the WWN in the module's key, and is used only for the
            // label text.
            Switch sw = ClientController.findFabricSwitchByWwn(((WwnKey)seCard.getSwitchPK())._wwn);

            // For sysName "edge1", slot 4 and model name "M1" the label reads "edge1, Module 4
            // (M1) :".
            StringBuffer buf = new StringBuffer(sw.getSysName());
            buf.append(", Module ");
            buf.append( seCard.getSlotId());
            buf.append(" (" + seCard.getModelName() + ")");

            JLabel ssm = new JLabel(buf.toString() + " :");
            _dppVIs = new JList(dppVIsForSSM.toArray(new SEDppVi[0]));
            _dppVIs.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            _dppVIs.setPreferredSize(new Dimension(300, 50));

            labels.add(ssm);
            values.add(_dppVIs);

            // Preselecting the first VI means pressing Next with no user action uses one VI; on an
            // empty list JList ignores this index and nothing is selected.
            _dppVIs.setSelectedIndex(0);
            JPanel p = DialogUtil.buildPanel(labels.toArray(new JLabel[0]), values.toArray(new JComponent[0]));
            add(p, BorderLayout.CENTER);
        }
        catch (Exception e)
        {
            // Errors from the fetch or the switch lookup go through the status path, which
            // restores the default cursor and re-enables Next.
            setupConfigStatus(false, false, e);
        }

        return true;
    }
    /**
     * Moves job creation and zoning off the event thread; the thread is kept in _cfgThread, which
     * the worker passes to keepRunning before continuing.
     */
    public void doNext()
    {
        _cfgThread = new ZoneConfigCLIThread(getWizard());
        _cfgThread.start();
    }

    /**
     * Queues the update on the event thread so the worker thread can call it.
     */
    protected void setupConfigStatus(boolean start, boolean handleBack, Exception ex)
    {
        SwingUtilities.invokeLater(new UpdateConfigStatus(start, handleBack, ex));
    }

    /**
     * Holds one status change: start true shows the wait cursor and disables Next (and Back when
     * handleBack is set), false restores them; a non-null exception is then shown to the user.
     */
    class UpdateConfigStatus implements Runnable
    {
        boolean _start;
        boolean _handleBack;
        Exception _ex;

        public UpdateConfigStatus(boolean start, boolean handleBack, Exception ex)
        {
            _start = start;
            _handleBack = handleBack;
            _ex = ex;
        }
        public void run()
        {
            getWizard().setStatus("");
            getWizard().setCursor(_start ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : Cursor.getDefaultCursor());
            WizardNavigator nav = getWizard().getNavigator();
            if (nav != null)
            {
                nav.getNextBtn().setEnabled(!_start);
                if (_handleBack) nav.getBackBtn().setEnabled(!_start);
            }

            if (_ex != null)
            {
                // SEException messages are shown as plain text, while other exceptions go to the
                // generic error dialog.
                if (_ex instanceof SEException)
                {
                    Util.errorMessage(getWizard(), ((SEException)_ex).getMessage());
                }
                else
                {
                    Util.errorMessage(getWizard(), _ex);
                }
                // The stack trace is logged only when SNMP tracing is on.
                if (SnmpSession.isTrace())
                {
                    DefaultLogger._ExLogger.warn(_ex.getMessage(), _ex);
                }
            }
        }
    }
    class ZoneConfigCLIThread extends SEconfigThread
    {
        public ZoneConfigCLIThread(JWizard wizard)
        {
            super(wizard);
        }
        /**
         * Disables Next, copies the list selection into the job, creates the job, zones it, then
         * adds the zone panel and moves to it.
         */
        public void run()
        {
            try
            {
                setupConfigStatus(true, false, null);

                List<SEDppVi> dppVIs = new ArrayList<SEDppVi>();
                Object[] sel = _dppVIs.getSelectedValues();
                for (int i = 0; i < sel.length; i++)
                {
                    dppVIs.add((SEDppVi)sel[i]);
                }

                // A failure while storing the VIs or creating the job stops here with Next
                // re-enabled, before any CLI is sent.
                try{
                    SecureEraseManager.getInstance().getJob().setDppVis(dppVIs);
                    SwingUtilities.invokeLater(new Runnable(){
                        public void run()
                        {
                            SEDPPVIPanel.this.getWizard().setStatus("Creating job, please wait...");
                        }});
                    SecureEraseManager.getInstance().createJob();
                }catch(Exception e){
                    setupConfigStatus(false, false, e);
                    return;
                }

                SwingUtilities.invokeLater(new Runnable(){
                    public void run()
                    {
                        SEDPPVIPanel.this.getWizard().setStatus("Sending Zone Configuration...");
                    }});

                SEJob job = SecureEraseManager.getInstance().getJob();
                // Zones the VIs that the job holds after createJob, not the local selection list.
                List<SEDppVi> dppvis = job.getDppVis();
                SEDPPVIPanel.this.activate(dppvis, "ZoneSml", "ShowZoneStatusCmd");

                // When keepRunning reports false for _cfgThread, the thread exits without
                // re-enabling Next or adding a panel.
                if (!keepRunning(_cfgThread)) return;

                setupConfigStatus(false, false, null);
                System.out.println("Adding ZONE_PANEL " + SEDPPVIPanel.this.getWizard().getPanelCount());
                // A new SEzonePanel is added on each successful pass.
                SEDPPVIPanel.this.getWizard().addPanel("zonePanel", new SEzonePanel(SEDPPVIPanel.this.getWizard()));
                SEDPPVIPanel.this.goNext();
            }
            catch (Exception ex)
            {
                // The same keepRunning check suppresses the error dialog when the thread is to
                // stop.
                if (!keepRunning(_cfgThread)) return;

                setupConfigStatus(false, false, ex);
            }
        }
    }
    /**
     * Returns without doing anything when the job has no module; otherwise it runs the zoning
     * sequence once for each distinct VSAN of the job's target ports.
     */
    void activate(List<SEDppVi>dppVis, String sml, String cmd) throws Exception{
        SEJob job = SecureEraseManager.getInstance().getJob();
        List<Short> vsanIds = new ArrayList<Short>();
        StringBuffer vsanString = new StringBuffer();
        // VSAN IDs are deduplicated, but every port's ID goes into the summary: ports in VSANs 10,
        // 20 and 10 give vsanIds [10, 20] and "VSAN: 10, 20, 10" once the trailing ", " is cut.
        for(EndPortBase port: job.getTargetPorts()){
            short id = port.getVsan();
            if (!vsanIds.contains(id)) vsanIds.add(id);
            vsanString.append(id + ", ");
        }
        if (job.getModule() == null)
        {
            return;
        }
        // For example, job name "erase-1" gives zone name "SE_Zone_erase_1".
        _zoneName = validateZoneName("SE_Zone_" + SecureEraseManager.getInstance().getJob().getJobName());

        String summary = "Fabric: " + SecureEraseManager.getInstance().getFabric()
        + "\nModule: " + SecureEraseManager.getInstance().getJob().getModule().getName()
        + "\nZone Name: " + _zoneName
        + "\nVSAN: " + vsanString.substring(0, vsanString.length() - 2);

        JTextArea zoneNameField = new JTextArea(summary);
        zoneNameField.setBorder(BorderFactory.createLoweredBevelBorder());
        this.setModelValue("ZoneNameFieldLabel", zoneNameField);

        Switch sw = San.getInstance().findSwitchByPK(job.getModule().getSwitchPK());
        // The same VI objects are re-tagged on each pass, so after the loop every VI carries the
        // last VSAN ID.
        for(short vsanId: vsanIds){
            //set all vis to the vsanId
            for(SEDppVi vi: dppVis){
                vi.setVsanId(vsanId);
            }
            Vsan vsan = sw.getVsan(vsanId);
            if (vsan == null)
            {
                throw new Exception(sw + ": Fail to get expected VSAN " + vsanId + " from model.");
            }
            // An enforced zoneset is reused by name; when none exists, a name is built from the
            // job, switch and slot and then sanitized.
            String zonesetName = vsan.getEnforcedZoneSetName();
            if (zonesetName == null || zonesetName.equals(""))
            {
                zonesetName = validateZoneName("SE_ZS_" + job.getJobName() + "_" + sw.getSysName() + "_ID" + job.getModule().getSlotId());
            }

            // Members are fetched after the VIs are re-tagged, so each pass asks for members with
            // the current VSAN ID.
            List<Wwn> wwns = getRif().getAllZoneMember(SecureEraseManager.getInstance().getJob(), dppVis);
            // A cached SNMP peer for the switch address is reused when one exists; both the CLI
            // handler and the mode check use it.
            SnmpPeer peer = SnmpPeer.findPeer(sw.getInetAddress());
            if(peer == null){
                peer = new SnmpPeer(sw.getInetAddress());
            }
            CliCommandHandler smlCmd = new CliCommandHandler(BrowserFrame.getInstance(), peer, true);
            // Each pass overwrites the two model entries, so after the loop they hold the handler
            // and status command of the last VSAN.
            String showStatusCmd = "show zoneset active vsan " + vsanId;
            //store the sml session and the status command in the model
            setModelValue(sml, smlCmd);
            setModelValue(cmd, showStatusCmd);

            //Get the base prompt by removing #
            String basePrompt = CliCommandHandler.getPromptLessDelimitor(smlCmd.getCurrentPrompt(), "#");

            //copy the active zoneset into the full zoneset
            smlCmd.executeCLICommandPromptError("zone copy active-zoneset full-zoneset vsan " + vsanId, (String)null, true);
            //enter config t mode and create the zoneset and zone then leave the zone mode
            smlCmd.executeCLICommandPromptError("conf t", basePrompt + "(config)#", false);
            // Expected prompts follow the mode chain config, config-zoneset, config-zoneset-zone;
            // steps given null pass no expected prompt.
            smlCmd.executeCLICommandPromptError("zoneset name " + zonesetName + " vsan " + vsanId, basePrompt + "(config-zoneset)#", false);
            smlCmd.executeCLICommandPromptError("zone name " + _zoneName, basePrompt + "(config-zoneset-zone)#" , false);

            // One "member pwwn" command is sent per WWN, using the hex form produced by
            // SnmpString.
            for(Wwn wwn: wwns){
                String wwnStr = SnmpString.toHexString(wwn.getValue());
                smlCmd.executeCLICommandPromptError("member pwwn " + wwnStr, (String)null, false);
            }
            // "end" returns to exec mode, and a new "conf t" follows for the activation.
            smlCmd.executeCLICommandPromptError("end", basePrompt + "#", false);
            smlCmd.executeCLICommandPromptError("conf t", basePrompt + "(config)#", false);
            //activate the zoneset
            smlCmd.executeCLICommandPromptError("zoneset activate name " + zonesetName + " vsan " + vsanId, (String)null, false);
            // The commit is sent only when the VSAN reports enhanced zoning mode over SNMP.
            if (isEnhancedZone(peer, vsanId))
            {
                smlCmd.executeCLICommandPromptError("zone commit vsan " + vsanId, (String)null, false);
            }
            smlCmd.executeCLICommandPromptError("end", basePrompt + "#", false);

            //try to check the active zoneset for the new zone
            String status = "";
            // Polls up to 10 times, sleeping 2 s after each empty reply (about 20 s at most), and
            // stops at the first non-empty output.
            for(int iteration = 10; iteration > 0; iteration--){
                status = smlCmd.executeCLICommandPromptError(showStatusCmd, (String)null, false);
                if(status.length() > 0) break;
                Thread.sleep(2000);
            }
        }
    }
    /**
     * Sends a single SNMP GET for czseOperationMode indexed by the VSAN, and compares the first
     * returned value with ENHANCED_MODE.
     */
    private boolean isEnhancedZone(SnmpPeer peer, short vsanId) throws Exception
    {
        // -96 (0xA0) is the SNMP GET request PDU type
        SnmpPDU getPDU = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
        getPDU.addVar(new SnmpVarBind(new SnmpOID(_czseOperationModeOid, vsanId)));
        SnmpPDU respPDU = peer.send(getPDU);
        int zoneMode = respPDU.getVariables().get(0).intValue();
        return (zoneMode == ENHANCED_MODE);
    }
    /**
     * Replaces each character outside ASCII letters and digits with '_', e.g. "SE_Zone_erase-1"
     * becomes "SE_Zone_erase_1", and returns the original instance when no character was replaced.
     */
    String validateZoneName(String zoneName)
    {
        char[] chars = zoneName.toCharArray();
        boolean modified = false;

        for (int i = 0; i < chars.length; i++)
        {
            if ((chars[i] >= '0' && chars[i] <= '9')
                    || (chars[i] >= 'A' && chars[i] <= 'Z')
                    || (chars[i] >= 'a' && chars[i] <= 'z'))
            {
                continue;
            }
            chars[i] = '_';
            modified = true;
        }

        if (!modified) return zoneName;
        return new String(chars);
    }
}
