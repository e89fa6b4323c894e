/*
 * Drives the IVR part of the zone wizard: it fills a progress table and a text area with the
 * planned steps, then runs them against the switches through SNMP sets and background workers.
 * refreshForIVR reads the wizard model, rebuilds the visible step rows and the _rowIndex mapping,
 * works out the reserved domains and prepares the fabric binding entries. doFinish starts a chain
 * of asynchronous phases in this order: enable IVR, create the transit VSAN with static domains,
 * push and activate fabric binding one VSAN at a time, then create and activate the zoneset. Each
 * worker calls back setStatus and actionFinished, and the _action field selects which phase comes
 * next.
 */
package com.cisco.dcbu.sm.client.zm.zonewizard;

import com.cisco.dcbu.lib.jnm.SnmpBitmap;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.FeatureEnabler;
import com.cisco.dcbu.lib.mds.PortInterfaceUtil;
import com.cisco.dcbu.lib.mds.zm.ZoneSet;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.zm.common.FabricBindingActivator;
import com.cisco.dcbu.sm.client.zm.common.IvrEndPort;
import com.cisco.dcbu.sm.client.zm.common.OutputTextArea;
import com.cisco.dcbu.sm.client.zm.common.SmZoneUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Results panel that performs the IVR zoning actions of the zone wizard.
 * */
class Ivr1Results extends IvrResultsPanelActionsTable {

	//ArrayList to store reserved domains generated from the reserved domain id
    private ArrayList _reservedDomains;
	//Switch peers handed to the feature enabler or the fabric binding activator.
    private ArrayList _taskList;
    /**
     * Current phase, one of the step constants; setStatus updates the IVR enable row only while it
     * is ENBLE_IVR_ACT, and actionFinished branches on it to pick the next phase.
     */
    private int _action;
    /**
     * Background workers are kept in fields so dispose can stop their polling when the wizard
     * closes.
     */
    private FeatureEnabler _featureEnabler;
    private FabricBindingActivator _fbActivator;
    
    //List of VSANs for which we need to activate fabric binding.
    private ArrayList _vsanListForFBActivation = new ArrayList();
    //An index pointing to _vsanListForFBActivation.
    private int _vsanIndexForFBActivation = 0;
    
    /**
     * Map from Switch to the VarBindList of fabric binding entries for it, built in refreshForIVR
     * and sent in createAndActivateFabricBinding in groups of three varbinds.
     */
    HashMap _swVblMap = new HashMap();
    
    //err message.
    static final String WWN_EXISTS = "WWN already exists";

	//Various actions to perform
	static final int ENBLE_IVR_ACT = 0;
	/**
	 * The constants index IVR1_STEPS, _rowStatus and _rowIndex alike, so their order must match
	 * the row order of IVR1_STEPS.
	 */
	static final int CREATE_VSAN_ACT = 1;
	static final int RESERVED_DOMAIN_ACT = 2;
	static final int CREATE_AND_ACTIVATE_FABRIC_BINDING = 3;
	static final int CREATE_ZONE_ACT = 4;
	static final int CREATE_TOPO_ACT = 5;
	static final int COPY_ZONES_ACT = 6;
	static final int ACTIVATE_ZONES_ACT = 7;
	static final int SAVE_RUNNING_ACT = 8;
	static final int ZONE_CONFIGFILE_ACT = 9;
	
	//Steps to perform
	static final Object[][] IVR1_STEPS = new Object[][] {
		{"1", "Enable IVR ", new Integer(0)},
		{"2", "Create new VSAN ", new Integer(0)},
		{"3", "Set static domains on transition switches", new Integer(0)},
		{"4", "Create and Activate Fabric Binding", new Integer(0)},
		{"5", "Create new zone", new Integer(0)},
		{"6", "Copy and activate vsan topology on all switches", new Integer(0)},
		{"7", "Copy full IVR zones to all switches", new Integer(0)},
		{"8", "Force create VSAN zones & activate IVR zones on all switches", new Integer(0)},
		{"9", "Save running configuration to startup on all switches (Optional)", new Integer(0)},
		{"10", "Save current zone configuration from master to file (Optional)", new Integer(0)}};


	//instance of ivr1Result
	Ivr1Results(IvrResultsPanel panel, OutputTextArea output) {
		// The base class receives the step table; each row holds a step number, a label and a
		// starting progress of 0.
		super(panel, output, IVR1_STEPS);
	}

	//Show the switches on which IVR will be enabled.
	private void updateProgressTable(ArrayList enableIvrSws) {
		// Column 1 of the row holds the action text; the row is written only when there is at
		// least one switch to enable.
		if (enableIvrSws != null && enableIvrSws.size() > 0) {
			_progressTableModel.setValueAt("Enable IVR on "+enableIvrSws+".", 
					_rowIndex[ENBLE_IVR_ACT], 1);
		}
	}
	
	/**
	 * Update the progress table with actions.
	 * The method actually fills only the actions column.
	 */  
	private void updateProgressTable(Switch ivrSeed, int newVsan, 
					String newZone, ArrayList reservedDomains, String zoneset,
					boolean saveConfig, String file, ArrayList transitSw, 
					boolean enableFabricBinding) {
		// A value of -1 for newVsan means the transit VSAN already exists, so neither the VSAN row
		// nor the static domain row is filled.
		if (_rowStatus[CREATE_VSAN_ACT] && newVsan != -1) {
			_progressTableModel.setValueAt("Create new VSAN "+newVsan+".", 
						_rowIndex[CREATE_VSAN_ACT], 1);
			// Pairs each transit switch with the reserved domain at the same position, e.g.
			// domains [0x21, 0x22] give "0x21 0x22 "; switches beyond the list get no entry.
			String resDid="";
			for(int i=0;i<transitSw.size();i++){
				if (reservedDomains.size()>i) {
					resDid+="0x"+Integer.toHexString(((Integer)(reservedDomains.get(i))).intValue())+" ";
				}
			}
			_progressTableModel.setValueAt("Set static domain(s) on "+transitSw+" to "+resDid, 
						_rowIndex[RESERVED_DOMAIN_ACT], 1);
		}
		if (_rowStatus[CREATE_ZONE_ACT]) {
			_progressTableModel.setValueAt("Create new zone "+newZone
					+" and add to zoneset "+zoneset, _rowIndex[CREATE_ZONE_ACT], 
					1);
		}
		if (_rowStatus[COPY_ZONES_ACT]) {
			_progressTableModel.setValueAt("Copy full IVR zones from "
					+ivrSeed+" to all IVR enabled switches", 
					_rowIndex[COPY_ZONES_ACT], 1); 
		}
		if (_rowStatus[SAVE_RUNNING_ACT] && saveConfig) {
			_progressTableModel.setValueAt("Save running configuration to startup on all switches", 
					_rowIndex[SAVE_RUNNING_ACT], 1);
		}
		if (_rowStatus[ZONE_CONFIGFILE_ACT] && file != null) {
			_progressTableModel.setValueAt("Save current zone configuration from "
					+ivrSeed+" to file "+file, _rowIndex[ZONE_CONFIGFILE_ACT], 1);
		}
		if (_rowStatus[CREATE_AND_ACTIVATE_FABRIC_BINDING] && enableFabricBinding) {
			_progressTableModel.setValueAt("Create and Activate Fabric Binding", 
					_rowIndex[CREATE_AND_ACTIVATE_FABRIC_BINDING], 1);
		}
		
		_progressTableModel.fireTableDataChanged();
	}
	
	/**
	 * Column 2 holds the percent done; hidden rows are skipped because their _rowIndex entry is
	 * not kept up to date.
	 */
	private void updateProgressTable(int action, int value) {
		if (_rowStatus[action]) {
			_progressTableModel.setValueAt(new Integer(value), _rowIndex[action],
						2);
			_progressTableModel.fireTableCellUpdated(_rowIndex[action],
						2);
		}
	}
	/**
	 * Add panel specific actions
	 */
	@Override
	void insertSaveConfigActions(boolean saveConfig, String configFile) {
		// New rows go after the rows already present and keep the numbering going, e.g. with 6
		// rows the save-running row takes index 6 and label "7", and the file row takes index 7
		// and label "8".
		int currentActions = _progressTableModel.getRowCount();
		
		Array data = _progressTableModel.getData();
		Object[] el;
		if (saveConfig) {
			_rowStatus[SAVE_RUNNING_ACT] = true;
			el = new Object[4];
			_rowIndex[SAVE_RUNNING_ACT] = currentActions;
			el[0] = Integer.toString(currentActions+1);
			el[1] = IVR1_STEPS[SAVE_RUNNING_ACT][1];
			el[2] = IVR1_STEPS[SAVE_RUNNING_ACT][2];
			data.addElement(el);
			currentActions++;
		}
		// A null or empty file name adds no file row.
		if (configFile != null && configFile.length() > 0) {
			_rowStatus[ZONE_CONFIGFILE_ACT] = true;
			el = new Object[4];
			_rowIndex[ZONE_CONFIGFILE_ACT] =  currentActions;
			el[0] = Integer.toString(currentActions+1);
			el[1] = IVR1_STEPS[ZONE_CONFIGFILE_ACT][1];
			el[2] = IVR1_STEPS[ZONE_CONFIGFILE_ACT][2];
			data.addElement(el);
		}

		_progressTableModel.fireTableDataChanged();
	}


	/**
	 * Update the progress table with the actions to be performed.
	 */
	private void updateProgressTableData(ArrayList enableIvrSws, boolean newVsan, 
					boolean saveConfig, boolean saveConfigToFile, boolean fbinding) {

		// Every step is turned on first, and the flags below then hide the steps that do not
		// apply.
		for(int i=0;i<IVR1_STEPS.length;i++) {
			_rowStatus[i] = true;
		}
		if (!newVsan) {
			_rowStatus[CREATE_VSAN_ACT] = false;
			_rowStatus[RESERVED_DOMAIN_ACT] = false;
		}
		
		if (!saveConfig) {
			_rowStatus[SAVE_RUNNING_ACT] = false;
		}
		
		if (!saveConfigToFile) {
			_rowStatus[ZONE_CONFIGFILE_ACT] = false;
		}
		
		if (!fbinding) {
			_rowStatus[CREATE_AND_ACTIVATE_FABRIC_BINDING] = false;
		}
		
		if (enableIvrSws == null || enableIvrSws.size() == 0) {
			_rowStatus[ENBLE_IVR_ACT] = false;
		}
		
		// Visible steps get consecutive row indices and labels. For example, with no new VSAN, no
		// IVR to enable, no fabric binding and no saving, only steps 4 to 7 remain, so
		// CREATE_ZONE_ACT maps to row 0 with label "1".
		Array data = new Array();
		Object[] el;
		int j = 0;
		for (int i=0; i<IVR1_STEPS.length;i++) {
			if (_rowStatus[i]) {
				el = new Object[4];
				_rowIndex[i] = j;
				el[0] = Integer.toString(j+1);
				el[1] = IVR1_STEPS[i][1];
				el[2] = IVR1_STEPS[i][2];
				data.addElement(el);
				j++;
			}
		}

		// The whole table model is replaced, so any row added earlier by insertSaveConfigActions
		// is dropped until it is inserted again.
		_progressTableModel.setData(data);
		_progressTableModel.fireTableDataChanged();
	}

	@Override
	void setProgressBar() {
		WizardZoneAction zoneAction = (WizardZoneAction)_panel.getModelValue("ZONE_DATA");
		// Percentages are counted against the total number of zone actions, e.g. 2 completed out
		// of 4 gives 50.
		int length = zoneAction.getActionsSize();
		if (length > 0) {
			int completed = 0;
			int ratio = 0;
			for (int i = CREATE_TOPO_ACT;i <= ZONE_CONFIGFILE_ACT;i++) {
				completed = 0;
				switch (i) {
					case COPY_ZONES_ACT:
						completed = zoneAction.getCompletedActions(WizardZoneAction.ZONE_COPY_FULL_ZONES_ACTION);
						// The copy step reports one more than its completed count.
						completed++;
						break;
					case CREATE_AND_ACTIVATE_FABRIC_BINDING:
						completed = zoneAction.getCompletedActions(WizardZoneAction.FABRIC_ACTIVATION_ACTION);
						break;
					case CREATE_TOPO_ACT:
						completed = zoneAction.getCompletedActions(WizardZoneAction.ZONE_CREATE_TOPOLOGY_ACTION);
						break;
					case ACTIVATE_ZONES_ACT:
						completed = zoneAction.getCompletedActions(WizardZoneAction.ZONE_ACTIVATION_ACTION);
						break;
					case SAVE_RUNNING_ACT:
						completed = zoneAction.getCompletedActions(WizardZoneAction.ZONE_SAVE_RUNNING_ACTION);
						break;
					case ZONE_CONFIGFILE_ACT:
						completed = zoneAction.getCompletedActions(WizardZoneAction.ZONE_COPY_RUNNING_FILE_ACTION);
						break;
				}
				// A row is written only once something has completed, so rows that have not
				// started keep their earlier value.
				if (completed > 0) {
					ratio = (completed * 100) / length;
					_progressTableModel.setValueAt(new Integer(ratio), 
								_rowIndex[i], 2);
					_progressTableModel.fireTableDataChanged();
				}
			}
		}
	}
	
	/**
	 * This method analyzes the current configuration for the IVR_ZONE_SWITCH.
	 * @pre: IVR info must be valid for IVR_ZONE_SWITCH.
	 *
	 * This method calculates the list of valid reserved domains in _reservedDomains.
	 * 
	 * It updates the table and actions text with the list of actions.
	 */
	@Override
	boolean refreshForIVR() {
		
		// Reads every input from the wizard model; the transit VSAN counts as new when the seed
		// switch's fabric does not know its id.
		Integer cachedVsanId = (Integer)_panel.getModelValue("TRANSITION_VSAN_ID");
		Switch ivrSwitch = (Switch)_panel.getModelValue("IVR_ZONE_SWITCH");
		String zonesetName = (String)_panel.getModelValue("ZONESET");
		String zone = (String)_panel.getModelValue("ZONE");
		ArrayList transitSw = (ArrayList)_panel.getModelValue("TRANSITION_SWITCH_LIST");
		VarBindList vbTopo = (VarBindList)_panel.getModelValue("TOPOLOGY_VARBIND");
		int newVsan = -1;
		if (ivrSwitch.getFabric().findVsanById(cachedVsanId.intValue()) == null) {
			newVsan = cachedVsanId.intValue();
		} 
		boolean fb=((Boolean)_panel.getModelValue("ENABLE_FABRIC_BINDING")).booleanValue();
		// Saving is passed as off here; insertSaveConfigActions appends those rows later. The
		// table must be rebuilt before the updateProgressTable calls below, because they write
		// through _rowIndex.
		updateProgressTableData((ArrayList)_panel.getModelValue("IVR_TO_ENABLE_SWITCHES"), 
				newVsan == -1 ? false : true, 
				false, false, fb);
		ArrayList vsans = WizardCopyTopologyAction.buildVsanList(vbTopo, ivrSwitch.getFabric());

		// The reserved domains are computed before setActionsText and updateProgressTable, since
		// both read _reservedDomains.
		_reservedDomains = buildAllowedDomainList(vsans);
		setActionsText();
		buildTopologyText();
		updateProgressTable(ivrSwitch, newVsan, zone, _reservedDomains, zonesetName, 
						false, null, transitSw, fb);
		ArrayList enableIvrSws = (ArrayList)_panel.getModelValue("IVR_TO_ENABLE_SWITCHES");
		updateProgressTable(enableIvrSws);
		if (fb) {
			try {
				Array selected = (Array)_panel.getModelValue("NXPORTS");
				// Clears the VSAN list and the switch map before refilling them, so that running
				// refresh again does not keep entries from an earlier run.
				_vsanListForFBActivation.clear();
				StringBuffer buf = new StringBuffer();
				_swVblMap.clear();
				_swVblMap=FabricBinding.buildFabricBindingActVsanListAndCreateConfigEntries(cachedVsanId,
							selected, transitSw, _vsanListForFBActivation,buf);
				// Replaces the text area content with the fabric binding description, which
				// overwrites the actions and topology text written above.
				_output.getTextArea().setText(buf.toString());
			}catch (SnmpException exx) {
				Util.errorMessage(_panel.getWizard(), exx.getMessage());
			}
			
		}
		// Returns true on every path; a fabric binding error is only shown in a dialog.
		return true;
	}

	/**
	 * Does nothing when the transit VSAN already exists in the fabric.
	 */
	private void createVsanDomainList() throws SnmpException {
		Integer cachedVsanId = (Integer)_panel.getModelValue("TRANSITION_VSAN_ID");
		Switch ivrSwitch = (Switch)_panel.getModelValue("IVR_ZONE_SWITCH");
		ArrayList transitionSwitches = (ArrayList)_panel.getModelValue("TRANSITION_SWITCH_LIST");
		if (ivrSwitch.getFabric().findVsanById(cachedVsanId) == null) {
			// Checks before any switch is changed, so that a shortage of reserved domains fails
			// with no VSAN created.
			if (_reservedDomains.size() < transitionSwitches.size()) {
				throw new SnmpException("Only "+_reservedDomains.size()+" domains can be statically \n"
					+"configured on "+transitionSwitches.size()+" transition switches. \n"
					+"The IVR zone configuration cannot succeed.");
			}
			// On each transition switch, creates the VSAN and then sets the matching reserved
			// domain as static. Progress moves in equal steps, e.g. 3 switches give 33, 66 and
			// 100.
			for(int i=0; i<transitionSwitches.size(); i++) {
				Switch sw = (Switch)transitionSwitches.get(i);
				createVsan(SmZoneUtil.getSwitchPeer(sw), cachedVsanId.intValue());
				updateProgressTable(CREATE_VSAN_ACT, 100*(i+1)/transitionSwitches.size());
				_output.getTextArea().append("Created VSAN "+cachedVsanId+" on "+sw+".");
				if (_reservedDomains != null && i < _reservedDomains.size()) {
					Integer did = (Integer)_reservedDomains.get(i);
					setDomainStaticId(SmZoneUtil.getSwitchPeer(sw), did.intValue(), cachedVsanId.intValue());
					_output.getTextArea().append("Set static domains for "+sw+" to 0x"+ 
								Integer.toHexString(did.intValue())+".\n");
				}
				updateProgressTable(RESERVED_DOMAIN_ACT, 100*(i+1)/transitionSwitches.size());
			}
		}
	}

	/**
	 * Update the actions text area on the results panel.
	 */
	@Override
	protected void setActionsText() {
		// Appends the planned actions to the text area: transit switches and VSAN, seed switch,
		// IVR enabling, VSAN and static domain creation when the VSAN is new, then the zone,
		// topology and activation steps.
		Integer cachedVsanId = (Integer)_panel.getModelValue("TRANSITION_VSAN_ID");
		Switch ivrSwitch = (Switch)_panel.getModelValue("IVR_ZONE_SWITCH");
		StringBuffer description = new StringBuffer();
		ArrayList transitionSwitches = (ArrayList)_panel.getModelValue("TRANSITION_SWITCH_LIST");
		description.append("Transition switches:"+transitionSwitches +", "+
						"Transit VsanID:"+cachedVsanId +".\n");
		WizardZoneAction zoneAction = (WizardZoneAction)_panel.getModelValue("ZONE_DATA");
		description.append("IVR seed switch:"+zoneAction.getSwitch() + ".\n");
		
		ArrayList enableIvrSws = (ArrayList)_panel.getModelValue("IVR_TO_ENABLE_SWITCHES");
		if (enableIvrSws != null && enableIvrSws.size() > 0) {
			description.append("Enable IVR on "+enableIvrSws+".\n");
		}
		
		// The static domain lines are listed only when the transit VSAN has to be created,
		// matching the check in createVsanDomainList.
		if (ivrSwitch.getFabric().findVsanById(cachedVsanId) == null) {
			description.append("Create new VSAN "+cachedVsanId+" on transition switches.\n");
			StringBuffer didDesc = new StringBuffer();
			for(int i=0; i<transitionSwitches.size(); i++) {
				Switch sw = (Switch)transitionSwitches.get(i);
				if (_reservedDomains != null && i < _reservedDomains.size()) {
					Integer did = (Integer)_reservedDomains.get(i);
					didDesc.append("Set static domains for "+sw+" to Ox"+ 
							Integer.toHexString(did.intValue())+".\n");
				}
			}
			didDesc.append("\n");
			description.append(didDesc);
		}
		_output.getTextArea().append(description.toString());
	
		String zonesetName = (String)_panel.getModelValue("ZONESET");
		String zone = (String)_panel.getModelValue("ZONE");
		_output.getTextArea().append("Add selected port members to a new zone " + zone + "\n"
						+"and add zone to a zoneset "+zonesetName+".\n");

		_output.getTextArea().append("Configure VSAN topology on "+zoneAction.getSwitch()+".\n");
		_output.getTextArea().append("Copy and activate VSAN topology on all IVR enabled "
				+ "switches in fabric.\n");
		_output.getTextArea().append("Copy zoneset "+zonesetName+" configuration to all " 
				+"IVR enabled switches.\n");
		_output.getTextArea().append("Activate "+zonesetName+" on all IVR enabled switches "
				+"in fabric.\n");
		_output.getTextArea().append("\nNote:The existing zoneset configuration on all IVR enabled" +
		" \nswitches will be replaced with new configuration. " +
		"\nAttempting to stop the operation may leave zone configuration in unknown state\n");
	}

	/**
	 * Prints one line per topology entry, showing the switch name, or the WWN in hex when the
	 * fabric of the first selected port does not know it, followed by its VSAN list.
	 */
	private void buildTopologyText() {
		Array selected = (Array)_panel.getModelValue("NXPORTS");
		EndPort portOne = ((IvrEndPort)selected.elementAt(0)).getEndPort();
		_output.getTextArea().append("Topology:\n");
		
		VarBindList vbTopo = (VarBindList)_panel.getModelValue("TOPOLOGY_VARBIND");
		
		// The topology varbind list holds three varbinds per switch; the second carries the WWN at
		// the end of its OID and the 2K VSAN bitmap, and the third carries the 4K bitmap.
		for(int i=0; i < vbTopo.size(); i+=3) {
			//Get the switch wwn
			SnmpVarBind vb = vbTopo.get(i+1);
			int[] oid = vb.getOid().getValue();
			int[] wwn = new int[8];
			// The last 8 OID components are the switch WWN, one byte per component.
			System.arraycopy(oid, oid.length - 8, wwn, 0, 8);
			byte[] wwnByte = new byte[8];
			for(int k=0;k<8;k++) {
				wwnByte[k] = (byte)wwn[k];
			}
			Switch sw = portOne.getFabric().findSwitchByWwn(new Wwn(wwnByte));
			if (sw != null) {
				_output.getTextArea().append(sw + ":VSANs  ");
			} else {
				_output.getTextArea().append(SnmpString.toHexString(wwnByte) + ":VSANs  ");
			}
			byte[] vsan1 = ((SnmpString)vb.getVar()).getValue();
			byte[] vsan2 = ((SnmpString)vbTopo.get(i+2).getVar()).getValue();
			// 256 bytes hold 2048 bits, so the second bitmap is placed at byte 256 to continue the
			// numbering after the first 2048 VSANs in one 512-byte map.
			byte[] vsan2k4k = new byte[512];
			System.arraycopy(vsan1, 0, vsan2k4k, 0, vsan1.length);
			System.arraycopy(vsan2, 0, vsan2k4k, 256, vsan2.length);
			_output.getTextArea().append(SnmpBitmap.toString(vsan2k4k, false) + "\n");
		}
		
   	}
   	
	/////// Methods that do the setting /////////////////////
	/**
	 * This method is invoked when user clicks FINISH on the wizard.
	 */
	@Override
	void doFinish(boolean saveConfig, String configFile) throws SnmpException {
		// The save options are stored because the last phase, beginPostIvrActions, runs later from
		// an asynchronous callback.
		_saveConfig = saveConfig;
		_configFile = configFile;
		ArrayList enableIvrSws = (ArrayList)_panel.getModelValue("IVR_TO_ENABLE_SWITCHES");
		if (enableIvrSws != null && enableIvrSws.size() > 0) {
			_taskList = new ArrayList();
			for (int i = 0;i < enableIvrSws.size();i++) {
				// Each task holds the switch peer and the parameter array that FeatureEnabler
				// uses.
				_taskList.add(new Object[]{((Switch)enableIvrSws.get(i)).getPeer(), new int[]{1}});
			}
			_featureEnabler = new FeatureEnabler(_taskList, true, this);
			_action = ENBLE_IVR_ACT;
			// FeatureEnabler reports back through setStatus and actionFinished, and the chain then
			// continues in beginFabricBindingActions.
			_featureEnabler.startAction();
		} else {
			beginFabricBindingActions();
		}
	}
	
	private void beginPostIvrActions(boolean saveConfig, String configFile) {
		try {
			WizardZoneAction zoneAction = (WizardZoneAction)_panel.getModelValue("ZONE_DATA");
			String zonesetName = (String)_panel.getModelValue("ZONESET");
			String zone = (String)_panel.getModelValue("ZONE");
			Boolean zoneMode = (Boolean)_panel.getModelValue("ZONE_MODE");
			VarBindList vbTopo = (VarBindList)_panel.getModelValue("TOPOLOGY_VARBIND");

			// The topology and transit switches are set on the zone action before the zoneset is
			// built from them.
			zoneAction.setTopology(vbTopo);
			ZoneSet zs = zoneAction.getActiveZoneSet();

			Array memberPorts = (Array)_panel.getModelValue("NXPORTS");
			ArrayList transitionSwitches = (ArrayList)_panel.getModelValue("TRANSITION_SWITCH_LIST");
			zoneAction.setTransitSwitches(transitionSwitches);

			zs = zoneAction.createZoneSet(zonesetName, zone, zoneMode, 
						memberPorts, false, -1, false, null, zoneAction.getSwitch().getSwitchUpTime());
			_output.getTextArea().append("Created new zone "+zone+" and added to zoneset "
				+zonesetName+"\non IVR Master switch "+zoneAction.getSwitch()+".");
			updateProgressTable(CREATE_ZONE_ACT, 100);
				
			// activateAction goes on to the topology copy, zone copy, activation and optional save
			// steps, whose progress setProgressBar reads back from this zone action.
			zoneAction.activateAction(zs, true, saveConfig, configFile, true);
		} catch (Exception ex) {
			// Any failure ends the chain here: the message goes to the text area and an error
			// dialog, and the stack trace is logged only when SNMP tracing is on.
			_output.getTextArea().append(ex.getMessage()+"\n");
			Util.errorMessage(_panel.getWizard(), ex);
			if (SnmpSession.isTrace()) {
				DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
			}
		}
	}
	
	private void beginFabricBindingActions() {
		try {
			WizardZoneAction zoneAction = (WizardZoneAction)_panel.getModelValue("ZONE_DATA");
			// The transit VSAN and static domains are created before fabric binding, since the
			// binding is activated per VSAN on the transition switches.
			createVsanDomainList();
			// _action is set before the branch, so setStatus stops changing the IVR enable row,
			// and actionFinished continues correctly on both paths.
			_action = CREATE_AND_ACTIVATE_FABRIC_BINDING;
			boolean fb=((Boolean)_panel.getModelValue("ENABLE_FABRIC_BINDING")).booleanValue();
			if (fb) {
				createAndActivateFabricBinding();
			}
			else {
				// Without fabric binding the index and list are reset and actionFinished is called
				// directly; since fb is false there, it goes straight to beginPostIvrActions.
				_vsanIndexForFBActivation = 0;
				_vsanListForFBActivation.clear();
				actionFinished();
			}
		} catch (Exception ex) {
			_output.getTextArea().append(ex.getMessage()+"\n");
			Util.errorMessage(_panel.getWizard(), ex);
			if (SnmpSession.isTrace()) {
				DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
			}
		}
	}

	
	
	@Override
	public void setStatus(String str) {
		try {
			if (_output != null) {
				// Status text goes to the output area as bytes, or to the trace when there is no
				// output area; write errors are ignored.
				_output.write(str.getBytes());
			} else {
				SmZoneUtil.trace(str);
			}
		}catch(IOException ex) {
		}

		if (_panel != null && _panel.getWizard() != null) {
			_panel.getWizard().setStatus(str);
		}
		if (_action == ENBLE_IVR_ACT) {
			// IVR enable progress is the share of switches not in the failed list, e.g. 4 switches
			// with 1 failed gives 75.
			updateProgressTable(ENBLE_IVR_ACT, 
							((_taskList.size()-_featureEnabler.getFailedList().size())*100)/_taskList.size());
		}
	}

	@Override
	public void handleError(Exception[] ex) {
		((ZoneMemWizard)_panel.getWizard()).handleError(ex);
	}

	//Clean up the threads.
	@Override
	public void dispose() {
		if (_featureEnabler != null) {
			_featureEnabler.stopPolling();
		}
		if (_fbActivator != null) {
			_fbActivator.stopPolling();
		}
	}
	
	//If the wizard is closed then we won't begin the next action.
	@Override
	public void actionFinished() {
		// Each phase starts from this callback, so closing the wizard stops the chain between
		// phases.
		if ( !_panel.getWizard().isVisible() ) {
			return;
		}
		boolean fb=((Boolean)_panel.getModelValue("ENABLE_FABRIC_BINDING")).booleanValue();
		if (_action == ENBLE_IVR_ACT) {
			beginFabricBindingActions();
		}
		else if (!fb) {
			beginPostIvrActions(_saveConfig, _configFile);	
		}
		//Update the progress only if Fabric Binding has to be activated
		else if (_action == CREATE_AND_ACTIVATE_FABRIC_BINDING) {
			// Shows progress for the VSAN just finished, e.g. with 3 VSANs index 0 gives 33, then
			// activates the next VSAN. After the last one it moves on to zone creation.
			updateProgressTable(CREATE_AND_ACTIVATE_FABRIC_BINDING, 
					((_vsanIndexForFBActivation+1)*100)/_vsanListForFBActivation.size());
			if (_vsanIndexForFBActivation < (_vsanListForFBActivation.size()-1)) {
				activateFabricBinding(++_vsanIndexForFBActivation);
			} else {
				beginPostIvrActions(_saveConfig, _configFile);
			}
		}
	}

	//////////STATIC METHODS ////////////////////////////////
	/**
	 * Create VSAN on an MDS switch. 
	 * @param destinationPeer peer of the switch.
	 * @param newVsanId VSAN ID to create.
	 */
	static void createVsan(SnmpPeer destinationPeer, int newVsanId) throws SnmpException {
		VarBindList vbLst = new VarBindList();
		vbLst = new VarBindList();
		vbLst.add(MibNode.get("vsanRowStatus").getOid(),	newVsanId, new SnmpInt(4));
		vbLst.add(MibNode.get("vsanName").getOid(), newVsanId, 
						new SnmpString("IVR_TRANSIT"+newVsanId));
		// SET_REQ_MSG is 0xA3, the SNMP SetRequest PDU tag. Row status 4 is createAndGo, so the row
		// and its name, e.g. "IVR_TRANSIT10" for VSAN 10, are created in one set.
		destinationPeer.set(new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbLst));
	}
	
	/**
	 * @param destinationPeer peer of the switch.
	 * @param id Domain ID
	 * @param vsan VSAN ID.
	 *
	 * Set static domain ID for a given VSAN on a switch.
	 */
	static void setDomainStaticId(SnmpPeer destinationPeer, int id, int vsan) throws SnmpException {
		VarBindList vbLst = new VarBindList();
		vbLst.add(MibNode.get("dmConfigDomainId").getOid(),
					vsan, new SnmpInt(id));
		// The domain id and the dmRestart value are sent in one SetRequest, indexed by the VSAN.
		vbLst.add(MibNode.get("dmRestart").getOid(),
					vsan, new SnmpInt(2));
		destinationPeer.set(new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbLst));
	}

	private static void buildVsanList(ArrayList vsanids, SnmpVarBind vb2K, SnmpVarBind vb4K) throws SnmpException {

		// Sorts the caller's list in place and joins it with commas, e.g. [20, 5] becomes "5,20",
		// which SnmpBitmap.parse turns into a bitmap.
		String vsanbits = "";
		Collections.sort(vsanids);
		for(int i=0;i<vsanids.size();i++) {
			if (i==0) {
				vsanbits += vsanids.get(i).toString();
			}
			else {
				vsanbits += ","+vsanids.get(i).toString();
			}
		}
		//Convert vsan list to bits
		byte[] bitmap = SnmpBitmap.parse(vsanbits, false);

		if (vb2K.getVar() != null) {
			//A non-empty vsan list also exists. Do the union of it and vsanbits.
			SnmpString refVsans = (SnmpString)vb2K.getVar();
			SnmpString refVsan4k = (SnmpString)vb4K.getVar();
			PortInterfaceUtil.getInstance(7).getVsan(refVsans, refVsan4k, true);
			
			// The longer of the two bitmaps is kept as the base and the shorter is OR-ed into its
			// first bytes, so VSANs already set in the entry are kept.
			int length = refVsans.getValue().length > bitmap.length ? refVsans.getValue().length : bitmap.length;
			byte newVsanBits[] = refVsans.getValue().length > bitmap.length ? 
						refVsans.getValue() : bitmap ;
			byte smallerBitMap[] = refVsans.getValue().length <= bitmap.length ? 
						refVsans.getValue() : bitmap ;
			for(int i=0; i<smallerBitMap.length; i++) {
				newVsanBits[i] = (byte)(newVsanBits[i]|smallerBitMap[i]);
			}
			bitmap = newVsanBits;
		}
		
		SnmpString vsan2Kmap = new SnmpString(bitmap);
		// The 4K bitmap is derived from the merged 2K map and the OID of the 2K varbind; a null
		// result becomes an empty map. Both maps are written back with trailing zero bytes
		// removed.
		byte[] vsan4Kmap = PortInterfaceUtil.getInstance(7).getVsan4k2(vb2K.getOid(), vsan2Kmap);
		if (vsan4Kmap == null) {
			vsan4Kmap = new byte[0];
		}
		
		vsan4Kmap = SnmpBitmap.trimTrailingZero(vsan4Kmap);
		vb2K.setVar(new SnmpString(SnmpBitmap.trimTrailingZero(vsan2Kmap.getValue())));
		vb4K.setVar(new SnmpString(vsan4Kmap));
	}

	/**
	 * Build the topology varbind from the original one. The VSANs of each
	 * switch are merged into its entry; switches without an entry get a new one.
	 * @param peer object. 
	 * @param topology hash map of switch to vsanids
	 * @param topoVbL the original topology varbind
	 */
	public static VarBindList buildTopologyVarBind(SnmpPeer peer, HashMap topology, VarBindList topoVbL) 
				throws SnmpException {
		
		// Works on a copy, so the caller's topology list is not changed.
		VarBindList vbL = new VarBindList();
		vbL.copy(topoVbL, 0, topoVbL.size());
		
		// The size is fixed before the loop so that rows appended for new switches are not scanned
		// as existing entries.
		int avlTopLength = vbL.size();
		ArrayList mismatchedSw = new ArrayList();
		//Need to go through each switch
		for (Iterator itr = topology.entrySet().iterator(); itr.hasNext(); ) {
			Map.Entry obEntry = (Map.Entry)itr.next();
			Switch sw = (Switch)obEntry.getKey();
			byte[] refSwwn = sw.getWwn().getValue();
			int[] refWwn = new int[refSwwn.length];
			for(int k=0;k<refSwwn.length;k++) {
				// Masking turns the signed bytes into 0 to 255 so they can be compared with OID
				// components, e.g. byte -96 becomes 160.
				refWwn[k] = refSwwn[k] & 0xFF;
			}
			boolean matchingSwitchWwn = false;
			ArrayList vsanList = (ArrayList)obEntry.getValue();
			//Go through the topology varbind
			for(int i=0;i < avlTopLength; i+=3) {
				//Extract switchWWN from the OID
				int oid[] = vbL.getVb(i).getOid().getValue();
				int wwn[] = new int[8];
				System.arraycopy(oid, oid.length - 8, wwn, 0, 8);
				// MibNode.equals returns 0 for a match; the first matching entry has the switch's
				// VSANs merged into its bitmaps.
				if (MibNode.equals(refWwn, wwn) == 0) {
					matchingSwitchWwn = true;
					buildVsanList(vsanList, vbL.getVb(i+1), vbL.getVb(i+2));
					break;

				}
			}
			if (!matchingSwitchWwn) {
				// A switch with no entry and no VSANs is collected, and all such switches are
				// reported together in one exception after the loop.
				if (vsanList == null || vsanList.size() == 0) {
					mismatchedSw.add(sw);
				} else {
					// The new row index is 1 followed by the 8 WWN bytes; the row status of 4
					// creates the row, and its 2K and 4K bitmaps are appended right after it,
					// keeping three varbinds per switch.
					int index[] = new int[9];
					index[0] = 1;
					System.arraycopy(refWwn, 0, index, 1, 8);
					vbL.add(MibNode.get("civrTopologyConfigRowStatus").getOid(),
							index, new SnmpInt(4));
					SnmpVarBind vb2K = new SnmpVarBind(new SnmpOID(_VSAN2KOID, index));
					SnmpVarBind vb4K = new SnmpVarBind(new SnmpOID(_VSAN4KOID, index));
					
					buildVsanList(vsanList, vb2K, vb4K);
					vbL.add(vb2K);
					vbL.add(vb4K);
				}				
			}
		}

		if (mismatchedSw.size() > 0) {
			throw new SnmpException("The following switches don't participate in the\n"+
						"Active IVR Topology:\n" +mismatchedSw+"\n"+
						"Either:\n(1) Disable IVR on these switches, or\n" +
						"(2) Manually configure IVR Topology for these switches.\n\n"+
						"Please restart the wizard after making changes.");
		}
		return vbL;
	}

	/**
	 * Get the conflicting domainIDs on Switches participating in
	 * any of the vsan.
	 * @param vsanList array list of Vsan objects
	 * @returns HashMap of domainID to a list of vsans that have switches with
	 * the same DID.
	 */
	static HashMap getConflictingDids(ArrayList vsanList) {
		// Maps each domain id to the distinct VSANs that have a switch using it. For example, id
		// 16 used in VSAN 1 and VSAN 2 stays as {16: [v1, v2]}, while an id used in only one VSAN
		// is removed at the end.
		HashMap map = new HashMap();
		//Go through the vsan list
		for (int i=0;i<vsanList.size();i++) {
			Vsan v = (Vsan)vsanList.get(i);
			//For each vsan, find the switch and the configured domain ids.
			Switch[] switches = v.getSwitches();
			if (switches != null && switches.length > 0) {
				for(int j=0;j<switches.length;j++) {
					//For each switch get the vsan
					Integer did = new Integer(switches[j].getDomainId(v.getId()));
					ArrayList list = (ArrayList)map.get(did);
					if (list == null) {
						list = new ArrayList();
					}
					if (!list.contains(v)) {
						list.add(v);
					}
					map.put(did, list);
				}
			}
		}
		//sanity checking to remove the entry with just one of the vsan ids.
		for (Iterator itr = map.entrySet().iterator(); itr.hasNext(); ) {
			Map.Entry obEntry = (Map.Entry)itr.next();
			ArrayList vsans = (ArrayList)obEntry.getValue();
			// Removal goes through the iterator, which is the only way to drop entries from the
			// map during iteration.
			if (vsans.size() <= 1) {
				itr.remove();
			}
		}
		return map;
	}
   
   public void createAndActivateFabricBinding() throws SnmpException{

	   Integer transitVsan = (Integer)_panel.getModelValue("TRANSITION_VSAN_ID");
	   Array selected = (Array)_panel.getModelValue("NXPORTS");
	   ArrayList tSwitches = (ArrayList)_panel.getModelValue("TRANSITION_SWITCH_LIST");
	   
	   for (Iterator itr = _swVblMap.entrySet().iterator(); itr.hasNext(); ) {
		   Map.Entry obEntry = (Map.Entry)itr.next();
		   Switch swM  =(Switch) obEntry.getKey();
		   VarBindList vbl = (VarBindList) obEntry.getValue();
		   VarBindList modB = new VarBindList();
		   // Each group of three varbinds is sent as its own SetRequest, so an error on one group
		   // does not stop the groups before it.
		   for (int n=0; n < vbl.size() ; n+=3) {
			   modB.clear();
			   modB.add(vbl.get(n));
			   modB.add(vbl.get(n+1));
			   modB.add(vbl.get(n+2));
			   try {
				   ((SmZoneUtil.getSwitchPeer(swM))).set(new
						   SnmpPDU(SnmpPDU.SET_REQ_MSG,modB));
			   } catch (SnmpException ex) {
				   //If WWN exists, ignore.
				   if (ex.getMessage().indexOf(WWN_EXISTS)  ==  -1) {
					   throw ex;
				   }
				   DefaultLogger._DefLogger.error("Switch:"+swM +"  " +
						   ex.getMessage() + "\n");
			   }
		   }
	   }
	   
	   //At this point we have copied the data,and we want to activate one at a time.
	   //Start with the first vsan
	   _vsanIndexForFBActivation = 0;
	   // Activation runs one VSAN at a time; actionFinished moves the index forward after each one
	   // finishes.
	   activateFabricBinding(_vsanIndexForFBActivation);
	   
   }
   
   private void activateFabricBinding(int index) {
	   // The list entries are Short values, filled in refreshForIVR.
	   java.lang.Short vsanId = (java.lang.Short)_vsanListForFBActivation.get(index);
	   _action = CREATE_AND_ACTIVATE_FABRIC_BINDING;
	  
	   WizardZoneAction zoneAction = (WizardZoneAction)_panel.getModelValue("ZONE_DATA");
	   ArrayList tSwitches = (ArrayList)_panel.getModelValue("TRANSITION_SWITCH_LIST");

	   _taskList = new ArrayList();
	   // Only transition switches that have this VSAN are given to the activator.
	   for (int i = 0;i < tSwitches.size();i++) {
		   Switch sww = (Switch)tSwitches.get(i);
		   if (sww.getVsan(vsanId.shortValue()) != null) {
			   _taskList.add(new Object[]{((Switch)tSwitches.get(i)).getPeer()});
		   }
	   }
	   try {
		   Object[] params = new Object[3];
		   params[0] = zoneAction.getCmdHandler();
		   params[1] = new Integer(vsanId.intValue());
		   params[2] = Boolean.TRUE;
		   // The activator gets the command handler, the VSAN id and TRUE, and calls setStatus and
		   // actionFinished when it finishes. A failure to start it is only logged, so the chain
		   // does not go on.
		   _fbActivator = new FabricBindingActivator(_taskList, params, this);
		   _fbActivator.startAction();
	   }catch(Exception ex){
		   DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
	   }

   }
}
