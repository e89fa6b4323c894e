/*
 * Drives the host-and-storage zoning step of the host commissioning wizard. The user picks or
 * names a zone and a zoneset, can preview the pending changes in a text area, and on finish the
 * selected host and storage ports are zoned, the zoneset is activated and flows can be created.
 * refresh() starts RefreshAction on a background thread, which loads the zone controls and the
 * flows that already exist on the host's switch into the shared flows field. doFinish() checks
 * whether anything must change, stores the members to add and the chosen zone in the wizard model,
 * then starts a VshAction that calls runAction(). runAction() applies the VSAN and CLI changes
 * over a switch session and then either activates zoning or goes straight to
 * actionFinished(false), which creates flows and hands control back to the wizard.
 */
package com.cisco.dcbu.sm.client.hostcom;

import com.cisco.dcbu.lib.jnm.ExternalTools;
import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.jnm.VshBase;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.mds.zm.StatusIf;
import com.cisco.dcbu.lib.mds.zm.Zone;
import com.cisco.dcbu.lib.mds.zm.ZoneMember;
import com.cisco.dcbu.lib.mds.zm.ZoneSet;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.tools.FlowConfigWizard;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.zm.common.SmZoneAction;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class HSZoneSetPanel extends VshActionHandlerPanel implements ActionListener, StatusIf {
    /**
     * Row labels for the form; the third entry is null because that row holds the flow checkbox,
     * which carries its own text.
     */
    protected static final String[] _names = {"Zone: ", "Zoneset: ", null};
    protected JComponent[] _labels;
    protected MenuButton _zoneSetBtn;
    protected MenuButton _zoneBtn;
    protected JButton _showMemberBtn;
    protected FieldPanel _zoneField;
    protected FieldPanel _zoneSetField;
    protected Vsan _vsan;
    protected SmZoneAction _zoneAction;
    protected JTextArea _zoneMemDetails;
    protected JCheckBox _createFlow;
    /**
     * Flows that already exist on the host's switch, loaded by RefreshAction; createFlow appends
     * each flow it creates, so later checks in the same run see them, and doFinish passes it to
     * the wizard's flow-existence test.
     */
    protected Array flows;
    
    public HSZoneSetPanel(JWizard wiz, String title, ImageIcon image) {
    	super(title, "Please specify a new zone name or select an existing zone.  " +
		"The selected Host & Storage ports will be added to zone and activated.\n" +
		"Note: Ensure that the Active & Local zone membership is identical.", wiz, image);
    	// The zone action is shared through the wizard model under ZONE_DATA; this panel becomes
    	// its StatusIf, and the StatusIf methods below forward status text, errors and completion
    	// to the wizard.
    	_zoneAction = (SmZoneAction) getModelValue("ZONE_DATA");
    	_zoneAction.setStatusIf(this);
    	JLabel[] labels = DialogUtil.buildLabels(_names);
    	_labels = new JComponent[labels.length];
    	// The labels are copied into a JComponent array so they match the type of the values array
    	// handed to buildPanel.
    	System.arraycopy(labels, 0, _labels, 0, labels.length);

    	JComponent[] values = new JComponent[_labels.length];
    	_zoneBtn = new MenuButton(null);
    	_showMemberBtn = DialogUtil.buildButtons(new String[]{"Show Members"}, this)[0];
    	JPanel btnPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
    	// A 22-column field paired with a menu button that populateZoneControls fills with the
    	// existing zone names.
    	_zoneField = new FieldPanel(22, _zoneBtn);
    	btnPnl.add(_zoneField);
    	btnPnl.add(_showMemberBtn);
    	values[0] = btnPnl;    	
    	_zoneSetBtn = new MenuButton(null);
    	values[1] = _zoneSetField = new FieldPanel(22, _zoneSetBtn);
    	
    	// Selected by default; createFlow returns at once when this box is disabled or unchecked,
    	// in both preview and apply modes.
    	values[2] = _createFlow = new JCheckBox("Create Flow(s) after Activation", true);
    	_vsan = (Vsan)getModelValue("VSAN");
    	
    	_zoneMemDetails = new JTextArea();
    	_zoneMemDetails.setOpaque(true);
    	_zoneMemDetails.setEditable(false);
    	JScrollPane sp = new JScrollPane(_zoneMemDetails);

    	JPanel pnl = new JPanel(new BorderLayout());
    	
    	pnl.add(DialogUtil.buildPanel(_labels, values), BorderLayout.NORTH);
    	pnl.add(sp, BorderLayout.CENTER);
    	JButton[] btn = DialogUtil.buildButtons(new String[]{"Show More Details", "Clear"}, this);
        JPanel dtlBtnPnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        dtlBtnPnl.add(btn[0]);
        dtlBtnPnl.add(btn[1]);
        pnl.add(dtlBtnPnl, BorderLayout.SOUTH);
        this.add(pnl, BorderLayout.CENTER);
	}    
    
    /**
     * Reloads the zone data only when the model's switch or VSAN differs from the ones the zone
     * action already holds, so a second refresh with the same selection keeps whatever the user
     * typed. It runs on RefreshAction's thread and returns early if the wizard is closed during
     * the slow SNMP refresh.
     */
    protected void populateZoneControls() throws SnmpException {
    	// The zoneset field starts read-only; it becomes editable further down only when the
    	// switch has no zonesets at all.
    	_zoneSetField.getField().setEditable(false);
    	Switch sw = (Switch)getModelValue("ZONE_PEER");        
        Object enforcedZoneset;
        ArrayList zones;
        Vsan selVsan = (Vsan)getModelValue("VSAN");
        
        if(_zoneAction.getVsan() == null ||
        	_zoneAction.getSwitch() == null ||
        	!_zoneAction.getVsan().equals(selVsan) ||
        	!_zoneAction.getSwitch().equals(sw)) {
        	_zoneAction.setVsanSwitch(sw, selVsan);
        	// Visibility is checked before and after the refresh because the user may close the
        	// wizard while this background work is running.
        	if(!getWizard().isVisible()) return;
        	_zoneAction.refresh();
        	if(!getWizard().isVisible()) return;
        	
        	_zoneField.setText(_zoneAction.getNewZoneName());
        	_zoneSetField.setFont(ChangedCellRenderer.getNormalFont());                     
            enforcedZoneset = _zoneAction.getActiveZoneSet();
            zones  = _zoneAction.getAvailableZones();            
            Object zn[] = zones.toArray();
            Arrays.sort(zn);
            _zoneBtn.buildMenu(zn);
            // When a zoneset is active, its name is shown and cannot be changed; the font is
            // italic bold when the active and local zoneset differ, and plain italic otherwise.
            if(enforcedZoneset != null && enforcedZoneset.toString().length() > 0) {
            	_zoneSetField.setText(enforcedZoneset.toString());
            	_zoneSetField.setFont(_zoneAction.isActiveLocalZonesetModified() ? 
            		DialogSeparator.getItalicBoldFont() :
            			ChangedCellRenderer.getItalicFont());
            } else {
            	ArrayList zonesets = _zoneAction.getAvailableZoneSets();
            	Object zs[] = zonesets.toArray();
            	Arrays.sort(zs);
            	_zoneSetBtn.buildMenu(zs);
        		// With no zonesets on the switch the field offers the editable default "Zoneset1";
        		// otherwise it shows the first name in sorted order, for example "A" from {"B",
        		// "A"}.
        		if(zonesets.size() == 0) {
        			_zoneSetField.setText("Zoneset1");
        			_zoneSetField.getField().setEditable(true);
        		} else {
        			_zoneSetField.setText(zs[0].toString());
        		}            	
            }
            // Selecting all of the suggested zone name lets the user replace it by simply typing.
            _zoneField.getField().setSelectionStart(0);
            _zoneField.getField().setSelectionEnd(_zoneField.getText().length());
            // The zoneset menu is offered only when no zoneset is active, since an active zoneset
            // is the one that gets used.
            _zoneSetBtn.setVisible(enforcedZoneset == null);
        }
    }
    
    /**
     * Clears the stored ZONESET value, loads data on a new thread and disables Next and Back;
     * RefreshAction's finally block enables them again on the event thread. It returns true at
     * once, before any loading has finished.
     */
    public boolean refresh() {
    	this.setModelValue("ZONESET", null);
    	Thread th = new Thread(new RefreshAction());
    	th.start();
    	this.getWizard().getNavigator().getNextBtn().setEnabled(false);
		this.getWizard().getNavigator().getBackBtn().setEnabled(false);
		return true;
	}
    
    //return true if zone fields are valid
    protected boolean validateZoneFields() {
        String zoneName = _zoneField.getText().trim();
        if(zoneName.length() == 0) {
        	Util.errorMessage(getWizard(), "Please specify a valid zone name.");        	
        	return false;
        }
        if(_zoneSetField.getText().trim().length() == 0) {
        	Util.errorMessage(getWizard(), "Please specify a valid zoneset name.");
        	return false;
        }
        return true;
    }

    /**
     * Validates the fields, refuses to go on if the active and local zonesets differ, and stores
     * ZONE_MEMBERS_TOADD and SEL_EXISTING_ZONE for createAndActivateZoneSet to read later on the
     * worker thread.
     */
    public void doFinish() {
    	if(!validateZoneFields()) return;
        if(!continueIfZoneSetModefied()) return;        
        SmZoneAction zoneAction = (SmZoneAction) getModelValue("ZONE_DATA");
        String zonesetName = _zoneSetField.getText().trim();
        if(zonesetName.length() == 0) {
        	Util.errorMessage(getWizard(), "Please specify Zoneset name.");
        	return;
        }
        String zoneName = _zoneField.getText().trim();
        if(zoneName.length() == 0) {
        	Util.errorMessage(getWizard(), "Please specify Zone name.");
        	return;
        }
        // A null zone means the typed name is new; getMemberPorts then gets a null member list and
        // returns every selected port plus the host WWN.
        Zone znn = zoneAction.findZone(zoneName);
        ArrayList znMems = null;
        if(znn != null) {
        	znMems = zoneAction.getZoneMembers(znn);
        }        
        Array memsToAdd = getMemberPorts(znMems);
        setModelValue("ZONE_MEMBERS_TOADD", memsToAdd);                
        setModelValue("SEL_EXISTING_ZONE", znn);        
        
        // Work goes ahead if device alias or DPVM changes are needed, if the zone is new, if there
        // are members to add, or if a flow is missing. For example, an existing zone that already
        // holds the host and every selected storage port, with no alias or DPVM work and every
        // flow present, ends at the "No change" message.
        boolean flowExists = HostCommisioningWizard.doesFlowExist(getWizard(), flows);
        if(HostCommisioningWizard.isDPVMConfigNeeded(getWizard()) ||
            HostCommisioningWizard.isDAConfigNeeded(getWizard()) ||
            znn == null || 
            memsToAdd == null || memsToAdd.size() > 0 ||
            !flowExists) {
	        // An existing zone that is not in the chosen zoneset is added to it before activation,
	        // but only after the user confirms.
	        if(znn != null && !zoneAction.isZoneMemberOfZnst(zoneName, zonesetName)) {
	        	if(JOptionPane.showConfirmDialog(getWizard(), "The selected existing zone " + zoneName +
	        		" is not a member of zoneset " + zonesetName + ".\n" +
	        				"Wizard will add " + zoneName + " to " + zonesetName +
	        			" before activation. Continue?", 
	        			getWizard().getTitle(),
	        			JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
	        			return;
	        	}
	        }
        } else {
        	JOptionPane.showMessageDialog(getWizard(), "No change to Device Alias, DPVM, \n" +
        		"zoning and flow configuration is required.",
        		getWizard().getTitle(), JOptionPane.INFORMATION_MESSAGE);
        	return;
        }        
        
        // The array's two values match the Boolean and String that runAction reads from
        // inputData[0] and inputData[1] and passes on as the save-config flag and config file.
        VshAction act = new VshAction(this, new Object[]{Boolean.FALSE, null});
        Thread th = new Thread(act);
        getWizard().setStatus("Verifying current configuration...");
        setProcessing(true);
        th.start();
        this.getWizard().getNavigator().getNextBtn().setEnabled(false);
		this.getWizard().getNavigator().getBackBtn().setEnabled(false);
    }
    
    /**
     * Applies the zoning part of doFinish's test on its own: true for an unknown zone or when
     * ports remain to be added, and false for a null or empty name.
     */
    boolean isZoningChangeNeeded(String zoneName) {
    	if(zoneName != null && zoneName.length() != 0) {
    		SmZoneAction zoneAction = (SmZoneAction) getModelValue("ZONE_DATA");
    		Zone znn = zoneAction.findZone(zoneName);
    		ArrayList znMems = null;
    		if(znn != null) {
    			znMems = zoneAction.getZoneMembers(znn);
    		}
    		Array memsToAdd = getMemberPorts(znMems);
    		if(znn == null || memsToAdd == null || memsToAdd.size() != 0) {
    			return true;
    		}
    	}
    	return false;
    }
    
    @Override
    public void runAction(boolean showOnly) throws SnmpException, IOException {
    	VshBase vsh = null;
    	try {
    		Switch cacheSw = (Switch) getWizard().getModelValue("ZONE_PEER");
    		SnmpPeer prr = cacheSw.getSnmpPeer();
    		vsh = Vsh.getNew(null, prr.getAddress().getHostAddress(), 
    			prr.getUserName(), prr.getAuthPassword(), ExternalTools._UseSSH, null);
    		if(!getWizard().isVisible()) return;
    		// A null session is raised as an IOException; the finally block still resets the
    		// processing state.
    		if(vsh == null) throw new IOException("unable to open session to switch " + cacheSw);
    		HostCommisioningWizard v = (HostCommisioningWizard)getWizard();
    		// These calls pass false, the opposite of the preview path in actionPerformed, which
    		// passes true and writes its output to the same text area.
    		v.verifyChangedVsanExists(false, _zoneMemDetails);
    		v.changeHostVsan(false, _zoneMemDetails);
    		v.runCLIActions(_zoneMemDetails, vsh);
    		// When zoning is skipped or not needed, actionFinished(false) still creates the flows
    		// but does not log "Zone Activation Finished".
    		if (((Boolean)getModelValue("SKIP_ZONING")) || !isZoningChangeNeeded(_zoneField.getText().trim())) {
    	    	if (_zoneMemDetails != null)
    	    	    _zoneMemDetails.append("No zoning DB change is required\n");
    			actionFinished(false);
    		} else {
    			// The no-argument actionFinished() passes true, so a finish reported through it
    			// logs the activation line before the flows are created.
    			createAndActivateZoneSet((Boolean)inputData[0], (String)inputData[1]);
    			
    		}
    	}finally {
    		if(vsh != null) {
    			vsh.disconnect();
    			vsh = null;
    		}
    		setProcessing(false);
    	}
    }
    
    /**
     * Stops the finish when the zone action reports that the active and local zonesets differ; the
     * user has to make them match and run the wizard again.
     */
    protected boolean continueIfZoneSetModefied() {        
        SmZoneAction zoneAction = (SmZoneAction) getModelValue("ZONE_DATA");             	            
    	if(_zoneAction.isActiveLocalZonesetModified()) {
    		JOptionPane.showMessageDialog(getWizard(), "The Active zoneset and " +
    				"local zoneset to be activated on switch " + _zoneAction.getSwitch() + 
    				" differ. \nPlease ensure these are identical and rerun the wizard?", 
    					getWizard().getTitle(), JOptionPane.WARNING_MESSAGE);
    		return false;
    	}
    	return true;
    }
    
    /**
     * Reads the members and the existing zone that doFinish stored in the model. When
     * COMMISSION_HOST is set, new members are inserted into an existing zone, or a new zone is
     * built from them, and the zone is placed in the named zoneset. The resulting zoneset, or the
     * active one when commissioning is off, is then activated if the zoneset field is not blank.
     */
    protected void createAndActivateZoneSet(boolean saveConfig, String configFile) throws SnmpException {
        String zonesetName = _zoneSetField.getText();        
        SmZoneAction zoneAction = (SmZoneAction) getModelValue("ZONE_DATA");
    	ZoneSet zs = _zoneAction.getActiveZoneSet();
        Array memberPorts = (Array) getModelValue("ZONE_MEMBERS_TOADD");
        Zone znn = (Zone) getModelValue("SEL_EXISTING_ZONE");
        this.getWizard().getNavigator().getNextBtn().setEnabled(false);
		this.getWizard().getNavigator().getBackBtn().setEnabled(false);
        Boolean commissionHost = (Boolean) getModelValue("COMMISSION_HOST");
        if(commissionHost) {
	        if(znn != null && memberPorts != null && memberPorts.size() > 0) {
	        	//add members to existing zone
	        	_zoneAction.insertMembers(znn, memberPorts.toArray(new Object[memberPorts.size()]), true);
	        }
	        getWizard().setStatus("Creating/Modifying zone & adding to zoneset...");
	        // The member list is null for an existing zone because its new members were inserted
	        // just above; for a new zone the collected ports become its members. The switch uptime
	        // comes from the zone action's switch.
	        zs = _zoneAction.createZoneSet(zonesetName, _zoneField.getText(), false,
	        	znn != null ? null : memberPorts, false, -1, false, null, _zoneAction.getSwitch().getSwitchUpTime());
	        _zoneMemDetails.append("Created/Modified Zoneset\n");
        }
        if(_zoneSetField.getText().trim().length() > 0) {
        	getWizard().setStatus("Activating zoneset " + zs + "...");
        	_zoneAction.activateAction(zs, true, saveConfig, configFile, true);
        	_zoneMemDetails.append("Activating Zoneset " + zs + "\n");
        }
    }
    
    /**
     * Builds the list of ports to add: each selected storage EndPort that is not already in the
     * zone, then the host WWN as a raw byte array if it is missing. Only zone members with format
     * code 1 are compared, by WWN bytes, and a null member list adds everything. For example, if
     * the zone holds the host and storage A and the selection is A and B, the result is [B].
     */
    protected Array getMemberPorts(ArrayList currentZnMembes) {
    	Array memberPrts = new Array();    	
    	String hsPort = (String) getModelValue("HOST_PORT");
    	// The host port string may be given with or without colons, and Wwn is told which form to
    	// parse.
    	boolean hasColon = hsPort.indexOf(":") != -1;
    	byte bt[] = new Wwn(hsPort,hasColon).getValue();
    	Array portsToZone = (Array)getModelValue("SELECTED_HS_END_PORTS");
    	boolean doNotAddHost = false;    	
    	
    	//skip the host port if it is already a member of the zone
    	if(currentZnMembes != null) {
	    	for(int i = 0; i < currentZnMembes.size(); i++) {    		    		
	    		ZoneMember zmm = (ZoneMember)currentZnMembes.get(i);    		
	    		if(bt != null && !doNotAddHost && zmm.getMemFormat() == 1 &&
	    				SnmpString.equals(zmm.getMemId(), bt)) {    			
	    			doNotAddHost = true;
	    			break;
	    		}
	    	}
    	}
    		
    	// Each selected port is checked against every current member; the inner loop stops at the
    	// first matching WWN.
    	for(int k = 0; k < portsToZone.size(); k++) {
    		EndPort ep = (EndPort)portsToZone.elementAt(k);
    		boolean doNotAdd = false;
    		if(currentZnMembes != null) {
	    		for(int i = 0; i < currentZnMembes.size(); i++) {    		    		
	    			ZoneMember zmm = (ZoneMember)currentZnMembes.get(i);
	    			if(zmm.getMemFormat() == 1 &&
		    				SnmpString.equals(ep.getPortWwn().getValue(), zmm.getMemId())) {
	    				doNotAdd = true;
	    				break;
	    			}
	    		}
    		}
			if(!doNotAdd) {
				memberPrts.addElement(ep);
			}
    	}        
    	
    	// The host is appended last, as byte[] rather than EndPort, so callers such as the preview
    	// in actionPerformed must handle both element types.
    	if(!doNotAddHost) {
    		memberPrts.addElement(bt);
    	}	        
    	return memberPrts;
    }
    
    /**
     * The Show Members button is matched by its source before the command letter is read, because
     * its text also starts with 'S' and would otherwise run the detailed preview. The other
     * buttons are told apart by their first letter: 'S' for Show More Details and 'C' for Clear.
     */
    public void actionPerformed(ActionEvent evt) {
    	if (evt.getSource() == _showMemberBtn) {
    		Zone znSel = _zoneAction.findZone(_zoneField.getText().trim());
    		if(znSel != null) {
    			ArrayList mems = _zoneAction.getZoneMembers(znSel);
    			if(mems == null || mems.size() == 0) {
    				_zoneMemDetails.append("No members present in zone " + znSel);
    			} else {
    				for(int i = 0; i < mems.size(); i++) {
    					_zoneMemDetails.append((i > 0 ? "\n" : "") + mems.get(i).toString());
    				}
    			}
    		} else {
    			_zoneMemDetails.append("Zone not present in local zone DB.");
    		}
    		return;
    	}
        char ch = evt.getActionCommand().charAt(0);       
        switch (ch) {
            case 'S':
            	StringBuffer actions = new StringBuffer();
            	ArrayList cliActions = new ArrayList();
            	// An SNMP failure in the VSAN checks is ignored here so that the rest of the
            	// preview is still shown.
            	try {
            		((HostCommisioningWizard)getWizard()).verifyChangedVsanExists(true, _zoneMemDetails);
            		((HostCommisioningWizard)getWizard()).changeHostVsan(true, _zoneMemDetails);
            	} catch (SnmpException ex) {
            		//ignore
            	}
            	// Device alias and, unless SKIP_DPVM is set, DPVM commands are gathered; each
            	// cliActions entry is an Object[] whose first element is printed as command text.
            	HostCommisioningWizard.buildDACommandStructure(getWizard(), actions, cliActions);
		    	//if skipDPVM then do not build DPVM structure
            	Boolean skipDpvm = (Boolean) getModelValue("SKIP_DPVM");           
            	if (!skipDpvm) {
            		HostCommisioningWizard.buildDPVMCommandStructure(getWizard(), actions, cliActions);
            	}
            	if(cliActions != null) {
	            	if (cliActions != null && cliActions.size() > 0)
	            		actions.append("\nCLI Commands:\n");            	
	            	for (int i = 0; i < cliActions.size(); i++) {
	            	    actions.append(((Object[]) cliActions.get(i))[0]);
	            	}
            	}
            	_zoneMemDetails.append(actions.toString());
            	Boolean skipZoning = (Boolean) getModelValue("SKIP_ZONING");
            	// Mirrors doFinish's zoning decision in text form; when SKIP_ZONING is set,
            	// neither the zoning nor the flow preview is written.
            	if (!skipZoning) {
                    String zoneName = _zoneField.getText().trim(); 
                    if(zoneName.length() == 0) {
                        _zoneMemDetails.append("Please specify Zone name.\n");
                        return;
                    }
                    SmZoneAction zoneAction = (SmZoneAction)getModelValue("ZONE_DATA");                                  
                    Zone znn = zoneAction.findZone(zoneName);
                    ArrayList znMems = null;
                    if(znn != null) {
                    	znMems = zoneAction.getZoneMembers(znn);
                    }		                    
                    Array memsToAdd = getMemberPorts(znMems);
                    if (znn != null && memsToAdd.size() == 0) {
                        _zoneMemDetails.append("No change to existing zone configuration.  " +
                            "Selected members already present in zone " + znn + "\n");
                    } else { 
                        _zoneMemDetails.append((znn != null ?
                        	"Add to existing Zone " : 
                        	"Create new Zone ") + zoneName +
                            "\n");	
                        if(memsToAdd.size() > 0)
                            _zoneMemDetails.append("Add Members\n");	                    
                        StringBuffer portsInfo = new StringBuffer();				
                        for(int i = 0; i < memsToAdd.size(); i++) {
                            if(portsInfo.length() > 0)
                                portsInfo.append(", ");
                            Object ob = memsToAdd.elementAt(i);
                            // A byte[] entry is the host WWN; it is shown by its fabric end port
                            // name when one is found, and as hex otherwise.
                            if(ob instanceof byte[]) {
                                EndPort epp = ClientController.getInstance().findFabricEndPortByWwn(new Wwn((byte[])ob));
                                portsInfo.append(epp != null ? epp.toString() : SnmpString.toHexString((byte[])ob));		                    		
                            } else {
                                portsInfo.append(ob.toString());		                    		
                            }		                    	
                        }
                        _zoneMemDetails.append(portsInfo.toString() + "\n");
                    }
                    // Preview mode: createFlow only writes whether each flow would be created or
                    // already exists.
                    createFlow(true);
                }
                break;
            case 'C':
            	_zoneMemDetails.setText("");
                break;
            default:
                break;
        }
    }
    
    /**
     * StatusIf callback from the zone action, forwarded to the wizard's status line.
     */
    public void setStatus(String status) {
    	this.getWizard().setStatus(status);
    }

    public void handleError(Exception[] ex) {
    	((HostCommisioningWizard)getWizard()).handleError(ex);
    }
  
    public void dispose() {}

	public void actionFinished() {
		actionFinished(true);
	}

	/**
	 * zoneActivated is false when runAction skipped zoning; flows are created for real here,
	 * before the wizard is told that the step is complete.
	 */
	public void actionFinished(boolean zoneActivated) {
		if(zoneActivated)
			_zoneMemDetails.append("Zone Activation Finished\n");
	    createFlow(false);
		((HostCommisioningWizard)getWizard()).actionFinished();
	}
	
    /**
     * For each selected storage port, the host and storage FC IDs in the VSAN are looked up, along
     * with the modules of the real switch behind the host. A flow counts as existing only if it is
     * found for every module, and a switch with no modules counts as not existing. For example,
     * with modules {a, b} and a flow found only on a, the flow is created. A flow is created only
     * when both FC IDs are nonzero, no flow exists and showOnly is false.
     */
    private void createFlow(boolean showOnly) {
        if (!_createFlow.isEnabled() || !_createFlow.isSelected()) return;
        
        String hsPort = (String)getModelValue("HOST_PORT");
        Vsan vv = (Vsan)getModelValue("VSAN");
        boolean hasColon = hsPort.indexOf(":") != -1;
        Wwn hsWwn = new Wwn(hsPort, hasColon);
        EndPort hsEp = ClientController.getInstance().findFabricEndPortByWwn(hsWwn, vv.getVsanId());
        if (hsEp != null) {
            Array portsToZone = (Array)getModelValue("SELECTED_HS_END_PORTS");
            try {
	            for(int p = 0; p < portsToZone.size(); p++) {
	                EndPort dstEp = (EndPort)portsToZone.elementAt(p);
	
	                int srcId = hsEp.getFcIdNum(vv.getVsanId());
	                int dstId = dstEp.getFcIdNum(vv.getVsanId());
	
	                Switch realSw = FlowConfigWizard.getRealSwitch(hsEp, vv);
	                int modules[] = FlowConfigWizard.getSrcModules(realSw, hsEp);
	                boolean flowExists = false;
	                if(modules != null && modules.length > 0) {
	                	flowExists = true;
	                	for(int m = 0; m < modules.length; m++) {	                		
	                		// Module numbers are lowered by 0x15 before the lookup and before they
	                		// are printed, so the log shows the same numbers that the lookup uses.
	                		if(!FlowConfigWizard.doesFlowExist(flows, modules[m] - 0x15, srcId, dstId)) {
			                	flowExists = false;
			                	break;
			                }
	                	}
	                }
	                String moduleList = new String("");
	                if(modules != null && modules.length > 0) {
	                	for(int m = 0; m < modules.length; m++) 
	                		moduleList += (" " + (modules[m] - 0x15) );
	                }
	                if(!flowExists) {
	                	_zoneMemDetails.append("Creating flow between " + hsEp +
	                			" and " + dstEp + " on switch " + realSw + (moduleList.length() == 0 ? "" : " for module(s) " + moduleList) + "\n");
	                } else {
	                	_zoneMemDetails.append("Flow already exists between " + hsEp +
		                			" and " + dstEp + " on switch " + realSw + "\n");
	                }
	                if(srcId != 0 && dstId != 0 && !flowExists && !showOnly){
	                    Array flowsToCreate = new Array();
	                    // New flows are added to the shared flows list so that later ports in this
	                    // loop, and later calls, see them as existing.
	                    FlowConfigWizard.createFlow(realSw, vv.getVsanId(), flows, hsEp, dstEp, flowsToCreate);
	                    for(int i = 0; i < flowsToCreate.size(); i++)
	                        flows.addElement(flowsToCreate.elementAt(i));
	                }
	            }
            } catch(SnmpException exx) {
            	handleError(new Exception[]{exx});
            }
        } else {
            _zoneMemDetails.append("Cannot create Flows since the selected Host WWN " +
            		"is not present in selected VSAN.\n");
        }
    }
    
    /**
     * Background loader started by refresh(): it shows a wait cursor, fills the zone controls and,
     * when the host WWN is found in the VSAN, loads the switch's existing flows into the panel's
     * flows field.
     */
    class RefreshAction implements Runnable {
        Exception actionException = null;
        EndPort hsEp = null;
        public void run() {
        	try {
            	HSZoneSetPanel.this.getWizard().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            	HSZoneSetPanel.this.populateZoneControls();            	
            	if(!HSZoneSetPanel.this.getWizard().isVisible()) return;
                String hsPort = (String)getModelValue("HOST_PORT");
                Vsan vv = (Vsan)getModelValue("VSAN");
                boolean hasColon = hsPort.indexOf(":") != -1;
                Wwn hsWwn = new Wwn(hsPort, hasColon);
                hsEp = ClientController.getInstance().findFabricEndPortByWwn(hsWwn, vv.getVsanId());        
                if(hsEp != null) {
                	flows = FlowConfigWizard.getExistingFlowsOnSwitch(FlowConfigWizard.getRealSwitch(hsEp, vv), vv.getVsanId());
                }
            } catch (SnmpException ex) {
                actionException = ex;
                // The error dialog is posted to the event thread and shown only while the wizard
                // is open; it also marks the panel's data invalid so the step cannot go on with
                // partial data.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                    	if(HSZoneSetPanel.this.getWizard().isVisible()) {	                        
	                        Util.errorMessage(HSZoneSetPanel.this.getWizard(), actionException);
	                        HSZoneSetPanel.this.setDataValid(false);
                    	}
                    }
                });
            } finally {
            	// Runs on every exit, including the early return when the wizard closes:
            	// navigation is re-enabled only for a visible wizard, but the cursor is always
            	// reset.
            	SwingUtilities.invokeLater(new Runnable() {
	                public void run() {
	                	if(HSZoneSetPanel.this.getWizard().isVisible()) {
	                		HSZoneSetPanel.this.getWizard().getNavigator().getNextBtn().setEnabled(true);
	                		HSZoneSetPanel.this.getWizard().getNavigator().getBackBtn().setEnabled(true);
	                	}
	                	HSZoneSetPanel.this.getWizard().setCursor(Cursor.getDefaultCursor());
	                }
            	});
            }
        }
    }    
}
