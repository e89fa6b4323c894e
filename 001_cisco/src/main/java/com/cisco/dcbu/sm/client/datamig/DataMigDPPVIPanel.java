/*
 * Lets the user pick one DPP VI for each switch chosen earlier, creates the migration job on the
 * server once, and then, on a background thread, builds and activates a zone through the switch
 * CLI. refresh fills one combo box per switch from the server's per-SSM VI lists. doNext saves the
 * chosen VIs in the job, creates the job if that has not been done yet, works out the zone name
 * and its display labels, and starts ZoneConfigCLIThread, which calls activate once per fabric.
 * State passes through wizard model keys such as "jobData" and "CreateRif" and through _zoneName,
 * which doNext must set before the thread reads it in activate.
 */
package com.cisco.dcbu.sm.client.datamig;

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
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.common.model.ddm.DDMDppVi;
import com.cisco.dcbu.sm.common.model.ddm.DDMJob;
import com.cisco.dcbu.sm.common.model.ddm.DDMSwitch;
import com.cisco.dcbu.sm.common.rif.DDMCreationRif;
import com.cisco.dcbu.sm.common.rif.DDMServerRif;
import com.cisco.dcbu.sm.common.rif.DMMException;

import java.awt.Cursor;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class DataMigDPPVIPanel extends DataMigConfigPanel
{
    /**
     * Each combo is created by refresh only in its own branch; doNext copies _dppVIs1 and _dppVIs2
     * into slots 0 and 1 of the job's VI array and _dppVIs3 into slot 2.
     */
    JComboBox _dppVIs1;
    JComboBox _dppVIs2;
    JComboBox _dppVIs3;
    JLabel _zoneNameField1;
    /**
     * Set by doNext from the job name and used by activate as the name of the zone it creates, so
     * it must be assigned before the config thread starts.
     */
    String _zoneName;
    JLabel _zoneNameField2;
    
    /**
     * OID of czseOperationMode, which isEnhancedZone indexes by VSAN id.
     */
    final static int[] _czseOperationModeOid = MibNode.get ("czseOperationMode").getOid (); 
    /**
     * The czseOperationMode reply value that isEnhancedZone treats as enhanced zoning, the only
     * case that triggers a zone commit.
     */
    final static int ENHANCED_MODE = 2;
    
    public DataMigDPPVIPanel (JWizard wizard, int migType)
    {
        // A migType of -86 selects the server image; any other value selects the storage image.
        super ("", "Select a DPP VI from each list for Data Migration. " +
            "Please program them to give access to all LUNs in both " + 
            "Existing and New Storage.\n",
            wizard, migType == -86 ?
            DataMigWizard._Image_Server : DataMigWizard._Image_Storage);
    }

    @Override
	public boolean refresh ()
    {
        // Drops any components left by an earlier refresh so the grid is rebuilt from scratch
        // rather than appended.
        removeAll ();
        getWizard ().setStatus ("");
        setTitle ("Step " + ((DataMigWizard)getWizard ()).getNextStep () + ": DPP VI Selection");

        // Server handle used to fetch the VI lists; doNext later uses the same model key to create
        // the job.
        DDMServerRif dmServerRif = (DDMServerRif)getModelValue ("ServerRif");
        ArrayList<DDMSwitch> switches = new ArrayList<DDMSwitch> (2);
        Map map = null;
        List<DDMDppVi> dppVIsForSSM1 = null;
        
        JPanel gridPanel = new JPanel (new GridBagLayout ());
        JPanel panel = new JPanel ();
        ArrayList<JLabel> labels = new ArrayList<JLabel> ();
        ArrayList<JComponent> values = new ArrayList<JComponent> ();

        try
        {
            // The data-mover branch shows one combo for the "DataMoverSwitch" switch; the other
            // branch shows one or two combos for "sw1" and "sw2".
            if (((DataMigWizard) getWizard ()).isMethod3 ())
            {
                DDMSwitch switch3 = (DDMSwitch) getModelValue ("DataMoverSwitch");
                if (switch3 != null)
                {
                    switches.add (switch3);
                }

                // The returned map is keyed by switch, and each value is the list of VIs that
                // fills that switch's combo.
                map = dmServerRif.getAllVIsPerSSM (switches);
                List<DDMDppVi> dppVIsForSSM3 = (List) map.get (switch3);
                JLabel ssm3 = new JLabel (switch3.toString () + " :");
                // The combo holds the DDMDppVi objects themselves, so doNext can cast
                // getSelectedItem straight back to DDMDppVi.
                _dppVIs3 = new JComboBox(dppVIsForSSM3.toArray (new DDMDppVi[0]));
                
                // Build up the add to panel list
                labels.add (ssm3);
                // labels and values are kept parallel; buildPanel pairs them by index into
                // label/combo rows.
                values.add (_dppVIs3);
            }
            else
            {
                DDMSwitch switch1 = (DDMSwitch) getModelValue ("sw1");
                DDMSwitch switch2 = (DDMSwitch) getModelValue ("sw2");

                if (switch1 != null)
                {
                    switches.add (switch1);
                }

                if (switch2 != null)
                {
                    switches.add (switch2);
                }
                
                map = dmServerRif.getAllVIsPerSSM (switches);
                // The first switch's list always fills _dppVIs1; a second row is added only when
                // sw2 is set.
                dppVIsForSSM1 = (List) map.get (switch1);

                _dppVIs1 = new JComboBox(dppVIsForSSM1.toArray (new DDMDppVi[0]));
                JLabel ssm1 = new JLabel (switch1.toString () + " :");

                // Build up the add to panel list
                labels.add (ssm1);
                values.add (_dppVIs1);
                
                // Add the second switch if one was selected
                if (switch2 != null)
                {
                	// sw2 was added to the switches list above, so the map is expected to hold its
                	// entry as well.
                	List<DDMDppVi> dppVIsForSSM2 = (List) map.get (switch2);
                    JLabel ssm2 = new JLabel (switch2.toString () + " :");
                	_dppVIs2 = new JComboBox(dppVIsForSSM2.toArray (new DDMDppVi[0]));
                	
                	// Build up the add to panel list
                	labels.add (ssm2);
                	values.add (_dppVIs2);
                }
            }

            // Build up the panel and attach it to the panel holder
            add (panel);
            // Array order gives row order: the first switch first, then the second switch.
            DialogUtil.buildPanel (gridPanel,labels.toArray (new JLabel[0]),values.toArray (new JComponent[0]));
            panel.add (gridPanel);
            panel.revalidate ();
        }
        catch(Exception e)
        {
            // A failure, for example from the server call, re-enables Next and shows an error
            // dialog; the panel stays on screen with whatever it has built so far.
            setupConfigStatus (false,false,e);
        }
        // Returns true on both success and failure; errors are reported only through
        // setupConfigStatus.
        return (true);
    }

    @Override
	public void doNext ()
    {
        // Update the UI to block user
        setupConfigStatus (true,false,null);

        // Fixed slot layout shared with ZoneConfigCLIThread: 0 for sw1, 1 for sw2, 2 for the data
        // mover. Slots that are not chosen stay null.
        DDMDppVi[] dppVIs = new DDMDppVi[3];
        if(((DataMigWizard)getWizard ()).isMethod3())
        {
        	DDMSwitch switch3 = (DDMSwitch)getModelValue ("DataMoverSwitch");
        	if( switch3 != null )
        	{
        		dppVIs[2] = (DDMDppVi)_dppVIs3.getSelectedItem ();
        	}
        }
        else
        {
            if( _dppVIs1 != null )
            {
                dppVIs[0] = (DDMDppVi)_dppVIs1.getSelectedItem ();
            }
            
            DDMSwitch switch2 = (DDMSwitch)getModelValue ("sw2");
            if( switch2 != null )
            {
            	// Reads _dppVIs2 whenever "sw2" is set in the model, which relies on refresh
            	// having built that combo for the same sw2.
            	dppVIs[1] = (DDMDppVi)_dppVIs2.getSelectedItem ();
            }
        }

        try
        {
            // Save the selected VIs in the Job Model
            DDMJob job = (DDMJob)getModelValue ("jobData");
            // The VIs are stored before createJob so the job sent to the server carries the
            // selection.
            job.setDppVis (dppVIs);
            
            // Create the job on the server only once
            if (!((DataMigWizard) getWizard ()).isCreateJobPduSend ())
            {
	            DDMServerRif ddmServerRif = (DDMServerRif) getModelValue ("ServerRif");
	            // The creation handle must be initialized before getJobObject is read; the
	            // server-side job then replaces the local one.
	            DDMCreationRif dmCreateRif = ddmServerRif.createJob (job);
	            
	            dmCreateRif.initialize ();

	            // retrieve and update the job object on current panel
	            job = dmCreateRif.getJobObject ();
	            // Later panels and the config thread read "jobData", and activate reads
	            // "CreateRif" to get the zone members.
	            setModelValue ("jobData", job);
	            setModelValue ("CreateRif", dmCreateRif);

	            SwingUtilities.invokeLater (new Runnable ()
	            {
	                @Override
					public void run ()
	                {
	                    getWizard ().setStatus ("Creating job, please wait...");
	                }
	            });
	            
	            ((DataMigWizard)getWizard ()).setCreateJobPduSend (true);
            }
            
            // Validate that zone name is a valid zone name
            _zoneName = validateZoneName ("DMM_Zone_" + job.getName());

            // A method value of -35 takes the data-mover branch and stores its label under the
            // fabrics2 key. Otherwise the first fabric's label goes under fabrics1, and fabrics2
            // is filled only when "dualSSMSelected" is true. Example: a job named "Job 1" gives
            // the zone name "DMM_Zone_Job_1".
            if(job.getMethod() == -35){
            	 // Update the zone name model
                JLabel zoneNameField1 = new JLabel (job.getMethod3DataMoverSSM().getFabric() + ", Zone Name: " + _zoneName);

                // save into model
                setModelValue( "fabrics2ZoneNameFieldLabel", zoneNameField1 );
            }else{
            	 // Update the zone name model
                JLabel zoneNameField1 = new JLabel (job.getSsm1().getFabric() + ", Zone Name: " + _zoneName);

                // save into model
                setModelValue( "fabrics1ZoneNameFieldLabel", zoneNameField1 );
                
                // Check if dual SSM or single SSM was selected
                boolean isDualSSMSelected = ((Boolean)getModelValue ("dualSSMSelected")).booleanValue ();                                   
         
                // Set the zone name for the second fabric when dual SSM is selected
                if(isDualSSMSelected){
	                // Both fabrics share the same _zoneName; only the fabric prefix in the label
	                // differs.
	                JLabel zoneNameField2 = new JLabel (job.getSsm2().getFabric() + ", Zone Name: " + _zoneName);
	                setModelValue( "fabrics2ZoneNameFieldLabel", zoneNameField2 );
                }
            }
        }
        catch(Exception e)
        {
            // Returning here means no zoning thread starts after a failed job creation or
            // labelling step, and Next is re-enabled.
            setupConfigStatus (false,false,e);
            return;
        }

        // initiate config zone form thread
        _cfgThread = new ZoneConfigCLIThread (getWizard ());
        // The CLI work runs off the calling thread; the thread reports back only through
        // invokeLater.
        _cfgThread.start ();
    }

    

    /**
     * start true shows the wait cursor and disables Next; start false restores them. handleBack
     * also toggles Back, and ex, if not null, raises an error dialog. All of this runs later on
     * the Swing event thread.
     */
    protected void setupConfigStatus (boolean start, boolean handleBack,Exception ex)
    {
        SwingUtilities.invokeLater (new UpdateConfigStatus (start,handleBack,ex));
    }

    /*********************************************************
     * Inner Class: UpdateConfigStatus
     * This class handles the configuration status update in
     * an MT safe fashion
     *********************************************************/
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

        @Override
		public void run ()
        {
            // The status text is cleared on every update, including the "blocking" one, so callers
            // that want a message post it afterwards.
            getWizard ().setStatus ("");
            getWizard ().setCursor (_start ? Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR) : Cursor.getDefaultCursor ());
            WizardNavigator nav = getWizard ().getNavigator ();
            if (nav != null)
            {
                nav.getNextBtn ().setEnabled (!_start);
                if (_handleBack)
                    nav.getBackBtn ().setEnabled (!_start);
            }
            if (_ex != null)
            {
                // For a DMMException only its message is shown; any other exception is handed
                // whole to errorMessage.
                if (_ex instanceof DMMException)
                {
                    Util.errorMessage (getWizard (),((DMMException)_ex).getMessage ());
                }
                else
                {
	                Util.errorMessage (getWizard (),_ex);
                }
                
                // The stack trace is logged only while SNMP tracing is on; the dialog appears
                // either way.
                if (SnmpSession.isTrace ())
                {
                    DefaultLogger._ExLogger.warn (_ex.getMessage (),_ex);
                }
            }
        }
    }

    /*********************************************************
     * Inner Class: ZoneConfigCLIThread
     * This class handles the configuration via cli commands
     *********************************************************/
    class ZoneConfigCLIThread extends DataMigConfigThread
    {
        public ZoneConfigCLIThread(JWizard wizard)
        {
            super(wizard);
        }

        @Override
		public void run ()
        {
            try
            {
                // Update the UI to block user
                setupConfigStatus (true,false,null);
                SwingUtilities.invokeLater (new Runnable ()
                {
                    @Override
					public void run ()
                    {
                        DataMigDPPVIPanel.this.getWizard ().setStatus ("Sending Zone Configuration...");
                    }
                });

                // Get the job and its selected VIs
                DDMJob job = (DDMJob)DataMigDPPVIPanel.this.getModelValue ("jobData");
                // Uses the slot layout written by doNext: 0 and 1 for the two SSMs, 2 for the data
                // mover.
                DDMDppVi[] dppvis = job.getDppVis ();                
                
                // activate zones on all selected VSANs
                if(job.getMethod() != -35)
                {
                	// The fabrics1 model keys receive the CLI handler and status command from
                	// activate, for the zone panel to display.
                	DataMigDPPVIPanel.this.activate (dppvis[0], job.getSsm1 (), "fabrics1ZoneSml", "fabrics1ShowZoneStatusCmd");
                    
                    // Check if dual SSM was selected
                    boolean isDualSSMSelected = ((Boolean)DataMigDPPVIPanel.this.getModelValue ("dualSSMSelected")).booleanValue ();
                    if( isDualSSMSelected )
                    {
                    	DataMigDPPVIPanel.this.activate (dppvis[1], job.getSsm2 (), "fabrics2ZoneSml", "fabrics2ShowZoneStatusCmd");
                    	// Stops without inserting the zone panel when keepRunning reports false
                    	// for _cfgThread.
                    	if( !keepRunning (_cfgThread)) return;
                    }

                }
                else
                {
                	DataMigDPPVIPanel.this.activate (dppvis[2], job.getMethod3DataMoverSSM (), "fabrics3ZoneSml", "fabrics3ShowZoneStatusCmd");
                }
                
            	if( !keepRunning (_cfgThread)) return;

                // Create the Zone Panel and insert into the wizard
                DataMigDPPVIPanel.this.getWizard ().addPanel ("zone", new DataMigZonePanel (DataMigDPPVIPanel.this.getWizard (),(Integer)DataMigDPPVIPanel.this.getModelValue ("dmType")));

                // don't handle back here
                setupConfigStatus (false,false,null);
                // The zone panel is added just before goNext, after activate has filled the model
                // keys it reads.
                DataMigDPPVIPanel.this.goNext (); // now go to zone panel
            }
            catch(Exception ex)
            {
            	// When the thread has been told to stop, the exception is dropped without a
            	// dialog.
            	if( !keepRunning (_cfgThread)) return;
                setupConfigStatus (false,false,ex);
            }
        }
    }
    
    /**
     * Resolves the client-side VSAN for the VI's switch. It reuses the enforced zoneset name, or
     * builds one, then over a single CLI session copies the active zoneset, adds zone _zoneName
     * with every member WWN, activates the zoneset, commits it in enhanced mode, and polls the
     * active-zoneset status. Any failed step throws to the caller.
     */
    void activate (DDMDppVi dppVi, DDMSwitch ddmSw, String sml, String cmd) throws Exception 
    {
        DDMJob job = (DDMJob)getModelValue ("jobData");

    	// Determine if a zoneset exists
    	Fabric fb = San.getInstance().getFabric(ddmSw.getFabric().getPK());
    	Switch sw = fb.findSwitchByPK(ddmSw.getSwitch().getPK());
    	short vsanId = dppVi.getVsan().getVsanPK()._id;
    	// The VSAN is looked up on the client model switch found by fabric and switch primary
    	// keys; a VSAN missing there stops the method below.
    	Vsan vsan = sw.getVsan(vsanId);
    	
	    if (vsan == null)
	    {
	        throw new Exception (sw + ": Fail to get expected VSAN " + vsanId + " from model.");
	    }  	
	    
	    // Reusing the enforced zoneset name keeps the new zone inside the zoneset already in
	    // force. Only when there is none is a name built from the job, the switch sysName and the
	    // SSM slot: e.g. job "J1", sysName "sw-a", slot 4 gives "DMM_ZS_J1_sw_a_ID4".
	    String zonesetName = vsan.getEnforcedZoneSetName();
	    if (zonesetName == null || zonesetName.equals(""))
	    {
	    	zonesetName = validateZoneName ("DMM_ZS_" + job.getName () + "_" + ddmSw.getSwitch().getSysName() + "_ID" + ddmSw.getSsmCard().getSlotId());
	    }

        // Build up the command list
    	DDMCreationRif dmCreateRif = (DDMCreationRif)getModelValue ("CreateRif");
        // Zone members come from the creation handle for this VI. An empty array yields a zone
        // with no member commands.
        Wwn[] wwns = dmCreateRif.getAllZoneMember (dppVi);

        // An SNMP peer already registered for the switch address is reused; otherwise a new one is
        // created, and it is also used for the zone-mode query.
        SnmpPeer peer = SnmpPeer.findPeer (ddmSw.getSwitch().getInetAddress());
        if (peer == null)
            peer = new SnmpPeer (ddmSw.getSwitch().getInetAddress()); // create a peer for snmp cmds
        CliCommandHandler smlCmd = new CliCommandHandler (BrowserFrame.getInstance(), peer, true);
        String showStatusCmd = "show zoneset active vsan " + vsanId;
        setModelValue (sml, smlCmd); // for display
        setModelValue (cmd, showStatusCmd); // for display
        
        // basePrompt is joined with each mode suffix to form the prompt a command is expected to
        // leave; e.g. a base of sw1 gives sw1(config)# and sw1(config-zoneset-zone)#.
        String basePrompt = CliCommandHandler.getPromptLessDelimitor( smlCmd.getCurrentPrompt(), "#" );

        // Copying the active zoneset into the full zoneset first makes the edits below start from
        // what is active on the switch.
        smlCmd.executeCLICommandPromptError ("zone copy active-zoneset full-zoneset vsan " + vsanId, (String[]) null, true); // copy active zone to full for working
        smlCmd.executeCLICommandPromptError ("conf t", basePrompt + "(config)#", false); // enter config mode

        smlCmd.executeCLICommandPromptError ("zoneset name " + zonesetName + " vsan " + vsanId, basePrompt + "(config-zoneset)#", false); // enter zoneset sub mode
        smlCmd.executeCLICommandPromptError ("zone name " + _zoneName, basePrompt + "(config-zoneset-zone)#", false); // enter zone mode
        for (int i = 0; i < wwns.length; i++) // add zone members
        {
            // Each WWN is sent in hex form as a separate member command inside the current zone
            // submode.
            String wwnStr = SnmpString.toHexString (wwns[i].getValue ());
            smlCmd.executeCLICommandPromptError ("member  pwwn " + wwnStr, (String[]) null, false); // add pwwn entry to the current zone
        }
        smlCmd.executeCLICommandPromptError ("end", basePrompt + "#", false); // go back to enable mode

        // Activation is issued from a fresh config session after the earlier end.
        smlCmd.executeCLICommandPromptError ("conf t", basePrompt + "(config)#", false); // enter config mode again
        smlCmd.executeCLICommandPromptError ("zoneset activate name " + zonesetName + " vsan " + vsanId, (String[]) null, false); // activate the zone set (not compile yet)
        // The commit is sent only when SNMP reports enhanced mode for this VSAN.
        if (isEnhancedZone (peer,vsanId))
        {
            smlCmd.executeCLICommandPromptError ("zone commit vsan " + vsanId, (String[]) null, false); // compile/commit the zone for enhanced zone mode
        }
        smlCmd.executeCLICommandPromptError ("end", basePrompt + "#", false); // go back to enable mode

		// Validate active zoneset command
	    String status = "";
	    // Runs the status command at most 10 times, sleeping 2 seconds after each empty reply, so
	    // up to about 20 seconds of waiting. The loop stops at the first non-empty output and
	    // throws nothing if all replies are empty.
	    int iteration = 10;
	    
	    while( iteration > 0)
	    {
	        // Load the new status
	        status = smlCmd.executeCLICommandPromptError (showStatusCmd, (String[]) null, false);
	        if (status.length() > 0)
	        {
	            break;
	        }
	        else
	        {
	            // wait for 2 seconds and re-try
	            Thread.sleep (2000);
	        }
	        iteration--;
	    }
	}

	/**
	 * Sends one SNMP GET for czseOperationMode indexed by the VSAN id and compares the first
	 * returned value with ENHANCED_MODE.
	 */
	private boolean isEnhancedZone (SnmpPeer peer, short vsanId) throws Exception
    {
        SnmpPDU getPDU = new SnmpPDU (SnmpPDU.GET_REQ_MSG,new VarBindList ());
        getPDU.addVar (new SnmpVarBind (new SnmpOID (_czseOperationModeOid,vsanId)));

        SnmpPDU respPDU = peer.send (getPDU);
        int zoneMode = respPDU.getVariables().get(0).intValue ();

        return (zoneMode == ENHANCED_MODE);
    }
	
	/**
	 * Replaces every character outside 0-9, A-Z and a-z with '_', so length is kept. '_' itself
	 * counts as outside the set, so the DMM_ prefixes always yield a new String. Example:
	 * "DMM_ZS_J1_sw-a_ID4" becomes "DMM_ZS_J1_sw_a_ID4".
	 */
	String validateZoneName (String zoneName)
    {
        char[] chars = zoneName.toCharArray ();
        boolean modified = false;
        for (int i = 0; i < chars.length; i++)
        {
            // Condition for invalid characters
            if ((chars[i] < '0' || chars[i] > '9') &&
                (chars[i] < 'A' || chars[i] > 'Z') &&
                (chars[i] < 'a' || chars[i] > 'z'))
            {
                chars[i] = '_';
                modified = true;
            }
        }
        
        // Check if data is not modified
        if( !modified )
        {
            // The original object is returned only when no character needed replacing.
            return zoneName;
        }
        
        // Update name
        return new String(chars);
    }
}
