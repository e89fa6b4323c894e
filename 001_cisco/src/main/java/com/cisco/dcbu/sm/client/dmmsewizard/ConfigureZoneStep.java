package com.cisco.dcbu.sm.client.dmmsewizard;

import com.cisco.dcbu.lib.mds.CliCommandHandler;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.npv.view.ProgressWindow;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class ConfigureZoneStep extends WizardPanel implements ActionListener {

	/**
	 * This counter is static, so all instances share it. It grows with every generated zone and
	 * zoneset name.
	 */
	public static int additionalZoneId = 1;

	public final static String ZONE_PANEL       = new String( "Zone Panel" );
	public final static String TEXT_PANEL       = new String( "Text Panel" );

	public final static String StepTitle       = ": Zoning.";

	public final static String StepDesc        = "Create a zone to include the VSAN 1 WWN and " +
	"the Module WWN for each previously selected module. " +
	"For DMM SUP modules zoning is not necessary as such. For example, " +
	"no zoning changes will be listed for 9222i and 9250i modules.\n" +
	"Click on 'Create/Activate Zone' to create zones, then click on 'Status' " +
	"to see that zones were created successfully before clicking next.\n" +
	"If you know that the correct zoning is already created, you can just " +
	"click next to skip this step.";

	/**
	 * This is shown when no selected module needs zoning.
	 */
	public static final String DefaultSkipText = "Detected that no zoning is necessary as all modules are DMM SUP modules, \n" +
	"Click next to continue.\n";

	/** czseOperationMode oid */
	static final int[] _czseOperationModeOid = MibNode.get("czseOperationMode").getOid();
	static final int ENHANCED_MODE = 2;

	private DmmSeWizardBase.WizardType      _type;
	private int                             _instanceID;
	private List<SwitchCardContainer> _selectedSwitchCards = new ArrayList<SwitchCardContainer>();
	private Map<Fabric, List<SwitchCardContainer>> _fabricSwitchMap = new HashMap<Fabric, List<SwitchCardContainer>>();
	private Map<Fabric, String> _fabricZoneSetName     = new HashMap<Fabric, String>();
	private Map<Fabric, List<String>> _fabricZones 	   = new HashMap<Fabric,List<String>>();
	private Map<String, List<String>> _zoneMembers 	   = new HashMap<String, List<String>>();
	private int      _fabricCount = 1;
	private JPanel   _multiplePanel;
	private Map<Fabric, JLabel> _fabricTextAreaLabels;

	private Map<Fabric, String> _showStatusCmd        = new HashMap<Fabric, String>();
	private Map<Fabric, CliCommandHandler> _smlCmdHandlers = new HashMap<Fabric, CliCommandHandler>();

	private Map<Fabric, Boolean> existingEnforcedZoneSetName = new HashMap<Fabric, Boolean>();

	private CardLayout             _cardLayout;
	private JPanel                 _mainPanel;
	private JTextArea              _textPanelTextArea;

	Map<SwitchBase, String>     _vsanWwns;
	Map<Card, String>           _cppWwns;

	JButton _createZonesButton;
	JButton _showStatusButton;

	boolean _zoneCreateButtonClicked = false;

	/**
	 * This counts create attempts; above 1, fabrics that already succeeded are skipped.
	 */
	int _createZoneTryCount = 0;

	Map<Fabric, Exception> _errors = new HashMap<Fabric, Exception>();

	public ConfigureZoneStep(DmmSeWizardBase wizard, int stepNumber, DmmSeWizardBase.WizardType type, int instanceID) {
		super("Step " + stepNumber + StepTitle, StepDesc, wizard, wizard.getIcon());

		_instanceID = instanceID;
		_type = type;

		_selectedSwitchCards.clear(); 
		// SUP modules are left out because they need no zoning.
		_selectedSwitchCards.addAll( wizard.getNonSUPSelectedSwitchModules() );

		initialize();
	}

	public void doNext(){
		// With no non-SUP modules there is nothing to zone, so Next proceeds without asking.
		if ( !_selectedSwitchCards.isEmpty() ){
			//user did not explicity skip to next
			if ( !_zoneCreateButtonClicked ){
				//user did not click zone create button
				int result = JOptionPane.showConfirmDialog(getWizard(), 
						"Zones haven't been created yet.  \n" +
						"You need to click on the \"Create/Activate Zones\" button to create zones.  \n" +
						"Are you sure you want to continue to the next step without creating zones?",
						((DmmSeWizardBase)getWizard()).getTitle(),
						JOptionPane.YES_NO_OPTION);
				// Answering No leaves the wizard on this step.
				if ( result == JOptionPane.YES_OPTION ){
					//continue to the next step if user knows that zone has been created successfully
					//for all switches.
					doNextNoChecking();
				}
			}else{
				doNextNoChecking();
			}
		}else{
			//just click next
			doNextNoChecking();
		}
	}

	/**
	 * Causes the next card to be displayed without any checking to
	 * see if the zone create button was clicked/etc.
	 */
	protected void doNextNoChecking(){
		// Nothing happens once this wizard instance has been disposed.
		if ( !((WizardInstance)getWizard()).isDisposed(_instanceID) ) {
			// Next stays disabled while the wizard moves on, so repeated clicks cannot advance
			// twice.
			getWizard().getNavigator().getNextBtn().setEnabled( false );
			setDataValid(false);
			super.doNext();
			getWizard().getNavigator().getNextBtn().setEnabled( true );
		}
	}

	/**
	 * Refresh the state of selected switch to be deployed.
	 *
	 * @return false if the zoning data could not be prepared
	 */
	@SuppressWarnings("unchecked")
	public boolean refresh()
	{

		// Get the cards selected in step 2
		_selectedSwitchCards.clear(); 
		_selectedSwitchCards.addAll( ((DmmSeWizardBase)getWizard()).getNonSUPSelectedSwitchModules() );


		if ( _selectedSwitchCards.isEmpty() ){
			_cardLayout.show(_mainPanel, TEXT_PANEL);
		}else{

			List<Card> cards = new ArrayList<Card>();
			List<SwitchBase> switches = new ArrayList<SwitchBase>();
			for ( SwitchCardContainer nextSwCard : _selectedSwitchCards){
				cards.add(nextSwCard.getCard());
				SwitchBase nextSwBase = nextSwCard.getSwitch().getSwitchBase();
				// Each switch is listed once, even when several of its modules are selected, so
				// its VSAN 1 WWN is fetched once.
				if ( !switches.contains(nextSwBase)){
					switches.add(nextSwBase);	
				}
			}

			try {
				_vsanWwns = ClientController.getInstance().getDDMServerRif().getVsan1Wwn(switches);
				_cppWwns = ClientController.getInstance().getDDMServerRif().getCppWwn(cards);
			} catch (Exception e) {
				String textMsg = "Encountered an Error while trying to retrieve VSAN 1 and Modules WWN data from the switches.\n" +
				"Unable to continue at this time.\n" +
				"Error received: " + e.getMessage();
				// Failure blocks Next, shows the error on the text panel and returns false.
				getWizard().getNavigator().getNextBtn().setEnabled( false );
				_textPanelTextArea.setText(textMsg);
				_cardLayout.show(_mainPanel, TEXT_PANEL);
				return false;
			}

			_fabricSwitchMap.clear();
			_createZoneTryCount = 0;
			_errors.clear();
			for ( SwitchCardContainer nextSwCard : _selectedSwitchCards){
				Switch nextSw = nextSwCard.getSwitch();
				List<SwitchCardContainer> switchConatinerList = _fabricSwitchMap.get(nextSw.getFabric());
				if ( switchConatinerList == null ){
					switchConatinerList = new ArrayList<SwitchCardContainer>();
					_fabricSwitchMap.put(nextSw.getFabric(), switchConatinerList);
				}
				switchConatinerList.add(nextSwCard);
			}
			_fabricCount = _fabricSwitchMap.size();

			_fabricTextAreaLabels = new HashMap<Fabric, JLabel>();

			String namePrefix;
			if ( _type == DmmSeWizardBase.WizardType.DMM_WIZARD ){
				namePrefix = "DMM";
			}else{
				//going to assume that the others are SE
				namePrefix = "SE";
			}

			for ( Fabric fab : _fabricSwitchMap.keySet() ){
				Switch sw = fab.getSeedSwitch();
				short vsanId = 1;
				Vsan vsan = sw.getVsan( vsanId );
				// Zoning is only done in VSAN 1, so a seed switch without VSAN 1 in the model
				// stops the step.
				if (vsan == null) {
					// can't enforce zoning commands in VSAN 1 and it is fatal
					String textMsg = sw + ": Fail to get expected VSAN " + vsanId + 
					" from model.\n" +
					"Unable to continue at this time.\n";
					getWizard().getNavigator().getNextBtn().setEnabled( false );
					_textPanelTextArea.setText(textMsg);
					_cardLayout.show(_mainPanel, TEXT_PANEL);
					return false;
				}

				String fabricZoneSetName = vsan.getEnforcedZoneSetName();
				// A null or empty name means VSAN 1 has no enforced zoneset yet, so a new name is
				// generated.
				if ( fabricZoneSetName==null || fabricZoneSetName.equals("")){
					// if the active zoneset is not there, need to offer a new zoneSet name and activates it.
					fabricZoneSetName = validateZoneName(namePrefix + "_IPFC_ZONE_" + 
							System.currentTimeMillis() + (additionalZoneId++));
					// This records whether the zoneset name came from the switch.
					// createZoneForFabric reads it to decide whether to warn before overwriting
					// the local db.
					existingEnforcedZoneSetName.put(fab, false);
				}else{
					existingEnforcedZoneSetName.put(fab, true);
				}
				_fabricZoneSetName.put(fab, fabricZoneSetName);

				String fabricZoneLabelText = new String(fab + "," +
						"Zone Set Name:" + 
						fabricZoneSetName); 

				// Status is always queried for VSAN 1.
				String showStatusCmd = "show zoneset active vsan 1";

				_fabricTextAreaLabels.put(fab, new JLabel(fabricZoneLabelText, SwingConstants.LEFT));
				_showStatusCmd.put(fab, showStatusCmd);

				List<SwitchCardContainer> nextSwCardList = _fabricSwitchMap.get(fab);
				List<String> zoneNames = new ArrayList<String>();
				for (SwitchCardContainer nextSwCard : nextSwCardList){
					String swname = nextSwCard.getSwitch().getName();
					int slotId = nextSwCard.getCard().getSlotId();
					// Each module gets its own zone, named from the switch name and slot. For
					// example switch "sw-a", slot 3, prefix DMM gives
					// "Z_VSAN1_DMM_IPFC_sw_a_MOD_3_" followed by the time and counter digits.
					String nextZoneName =  validateZoneName("Z_VSAN1_" + namePrefix + "_IPFC_" +
							swname + "_MOD_" + slotId + "_" +
							System.currentTimeMillis() + (additionalZoneId++));

					String cppMemberWWN = _cppWwns.get(nextSwCard.getCard()) + " (Module " + slotId + ")";
					String vsanMemberWWN = _vsanWwns.get(nextSwCard.getSwitch().getSwitchBase()) +
					" (VSAN 1)";

					// The module WWN comes first and the VSAN 1 WWN second. Both are turned back
					// into bare WWNs by parseOffExtraData before they are sent.
					List<String> zoneMembers = new ArrayList<String>();
					zoneMembers.add(cppMemberWWN);
					zoneMembers.add(vsanMemberWWN);
					//zone name
					_zoneMembers.put(nextZoneName, zoneMembers);
					zoneNames.add(nextZoneName);
				}

				_fabricZones.put(fab, zoneNames);
			}

			buildFabricZonePanels();
			_cardLayout.show(_mainPanel, ZONE_PANEL);
		}
		return super.refresh();
	}

	String validateZoneName(String zoneName){
		//replace any chars in the name that can't be used as part of a zone name with
		//underscores.
		char[] chars = zoneName.toCharArray();
		boolean modified = false;
		for ( int i=0; i<chars.length; i++ ){
			// Only ASCII digits and letters are kept. Anything else becomes '_', so "sw-1.lab"
			// turns into "sw_1_lab".
			if ( ((chars[i] < '0') || (chars[i] > '9')) &&
					((chars[i] < 'A') || (chars[i] > 'Z')) && 
					((chars[i] < 'a') || (chars[i] > 'z'))){
				chars[i]='_';
				modified = true;
			}
		}
		// When nothing was replaced, the same String instance is returned.
		if ( !modified ){
			return zoneName;
		}else{
			return new String(chars);
		}
	}

	private void buildFabricZonePanels(){
		// The zone panel is rebuilt from scratch on every refresh, including new buttons.
		_multiplePanel.removeAll();
		BorderLayout borderLayout = new BorderLayout();
		borderLayout.setVgap(5);
		_multiplePanel.setLayout(borderLayout);
		_multiplePanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		//multiple fabric add Fabric specific text area/panels
		JPanel centerMultiPanel = new JPanel(new GridLayout(_fabricCount,1));

		JScrollPane sc = new JScrollPane(centerMultiPanel);

		for ( Fabric fab : _fabricSwitchMap.keySet() ){
			BorderLayout nextBorderLayout = new BorderLayout();
			nextBorderLayout.setVgap(5);

			JPanel nextUpPanel = new JPanel(nextBorderLayout);
			nextUpPanel.setBorder(BorderFactory.createEmptyBorder(10, //top
					10, //left
					10, //bottom
					10)); //right
			nextUpPanel.add("North", _fabricTextAreaLabels.get(fab));

			JPanel center = new JPanel(new BorderLayout());
			JTextArea zoneText = new JTextArea();
			zoneText.setEditable(false);
			zoneText.setWrapStyleWord(true);
			zoneText.setLineWrap(true);
			zoneText.setFont(ChangedCellRenderer.getNormalFont());
			StringBuilder zoneStr = new StringBuilder();
			List<String> zoneNames = _fabricZones.get(fab);
			for ( String nextZoneName : zoneNames ){
				zoneStr.append("\n").append("zone name ").append(nextZoneName).append("\n");
				List<String> members = _zoneMembers.get(nextZoneName);
				for ( String nextMember : members ){
					zoneStr.append("   ").append(nextMember).append("\n");
				}
			}
			zoneText.setText(zoneStr.toString());
			JScrollPane sp = new JScrollPane(zoneText);
			sp.setPreferredSize(new Dimension(200, 80));
			center.add("Center", sp);
			nextUpPanel.add("Center", center);

			centerMultiPanel.add(nextUpPanel);
		}
		//multiple fabric add Button in the bottom
		JPanel buttonPanel = new JPanel();

		_createZonesButton = new JButton("Create/Activate Zones");

		_createZonesButton.setActionCommand("CZ");
		_createZonesButton.addActionListener(this);
		_showStatusButton = new JButton("Status...");
		_showStatusButton.setActionCommand("Status");
		_showStatusButton.addActionListener(this);
		// Status stays disabled until a create attempt succeeds for all fabrics.
		_showStatusButton.setEnabled( false );
		buttonPanel.add(_createZonesButton);
		buttonPanel.add(_showStatusButton);

		_multiplePanel.add(sc, BorderLayout.CENTER);

		_multiplePanel.add(buttonPanel, BorderLayout.SOUTH);
	}

	private void initialize(){

		_cardLayout = new CardLayout();
		_mainPanel = new JPanel(_cardLayout);

		_multiplePanel = new JPanel();
		_mainPanel.add(_multiplePanel, ZONE_PANEL);
		_mainPanel.add(createTextPanel(), TEXT_PANEL);
		add(_mainPanel, BorderLayout.CENTER);

	}

	/**
	 * create text panel
	 */
	private JPanel createTextPanel()
	{
		JPanel skipPanel = new JPanel();
		_textPanelTextArea = new JTextArea(DefaultSkipText);
		_textPanelTextArea.setOpaque(false);
		_textPanelTextArea.setEditable(false);

		skipPanel.add(_textPanelTextArea);
		return skipPanel;
	}

	/**
	 * 
	 * @return Returns a map of fabrics and the exception that ocurred when 
	 * trying to create that fabrics zones.
	 * 
	 */
	private Map<Fabric, Exception> createZones(ProgressWindow progressWindow){

		// Need to track which call this is to determine if we can
		// skip the ones that have created fine/activated fine.

		_createZoneTryCount++;

		for ( Fabric fab : _fabricSwitchMap.keySet() ){
			// On the first attempt every fabric is tried. On later attempts a fabric with no error
			// left in _errors succeeded before and is skipped. A failed fabric has its old error
			// removed before it is tried again, so _errors only ever holds failures from the
			// latest try.
			if ( _createZoneTryCount > 1 ){

				Exception fabErr = _errors.get(fab);
				if ( fabErr == null ){
					progressWindow.setStatus("Skipping zone creation for fabric " +
							"as it was created successfully on a previous run: " + fab);
					continue;
				}else{
					_errors.remove(fab);
				}
			}

			progressWindow.setStatus("Preparing to create zones for fabric: " + fab);

			String zoneSetName = (_fabricZoneSetName.get(fab));
			List<String> zoneNames = _fabricZones.get(fab);
			try {
				createZoneForFabric(fab, zoneSetName, zoneNames, _zoneMembers, progressWindow );
			} catch (Exception e) {
				_errors.put(fab, e);
			}
		}

		// This returns the live _errors map, not a copy. The caller reads it, and the next call to
		// createZones changes it.
		return _errors;
	}

	/**
	 * Returns the switch that will actually be used to create the zones, this
	 * could be the seed switch of the fabric or one of the associated
	 * switches (Principle or seed switch of VSAN 1.)
	 * 
	 * @param fb
	 * @return
	 */
	private Switch getPrincipleSwitchForZoning(Fabric fb){
		Switch sw = fb.getSeedSwitch();
		short vsanId = 1;
		Vsan vsan = sw.getVsan( vsanId );
		if ( vsan != null ){

			//try and figure out if we're using principle switch
			// seed switch (already as as default)
			// else use same as seed switch.
			sw =
				( ( vsan.getPrincipalSwitch() != null) &&
						( vsan.getPrincipalSwitch().isMDS()) && ( vsan.getPrincipalSwitch().isManageable()) ) ?
								vsan.getPrincipalSwitch() : 
									( ( vsan.getSeedSwitch() != null) && 
											( vsan.getSeedSwitch().isMDS()) && ( vsan.getSeedSwitch().isManageable()) ) ? vsan.getSeedSwitch() : sw;
		}

		return sw;
	}

	/**
	 * 
	 * @param fb
	 * @return true if the active and local db don't match
	 * for the given fabric, false if they match.
	 * 
	 * @throws Exception if we cant get a proper answer.
	 */
	private boolean isZoneForActiveLocalDbMismatched(Fabric fb, ProgressWindow progressWindow) throws Exception{
		Switch sw = getPrincipleSwitchForZoning(fb);
		short vsanId = 1;
		Vsan vsan = sw.getVsan( vsanId );
		if ( vsan == null ){
			throw new Exception(sw + ": Fail to get expected VSAN " + vsanId + 
			" from model.");
		}

		// An existing SNMP peer for the address is reused; otherwise a new one is created.
		SnmpPeer peer = SnmpPeer.findPeer(sw.getInetAddress());
		if (peer == null) {
			peer = new SnmpPeer(sw.getInetAddress());
		}

		try{
			VarBindList timeVblst = new VarBindList();
			timeVblst.add(MibNode.get("zoneDbEnforcedEqualsLocal").getOid(), new int[] { vsanId });
			VarBindList resp = SnmpFetch.get(peer, timeVblst).getVariables();
			int equalsLocal = resp.intValue(0);
			// 1 means the enforced db equals the local db. Any other value is treated as a
			// mismatch.
			if ( equalsLocal == 1 ){
				return false;
			}else{
				return true;
			}
		}catch(Exception e){
			throw new Exception("Unable to verify if active and local db match, recieved error:" + e.getMessage());
		}
	}

	/**
	 * @param fb
	 * @param zoneSetName
	 * @param zoneNames
	 * @throws Exception 
	 */
	private void createZoneForFabric(Fabric fb, String zoneSetName, List<String> zoneNames, Map<String, List<String>> zoneMembers, ProgressWindow progressWindow) throws Exception {
		Switch sw = getPrincipleSwitchForZoning(fb);
		short vsanId = 1;
		Vsan vsan = sw.getVsan( vsanId );
		if ( vsan == null ){
			throw new Exception(sw + ": Fail to get expected VSAN " + vsanId + 
			" from model.");
		}

		SnmpPeer peer = SnmpPeer.findPeer(sw.getInetAddress());
		if (peer == null) {
			peer = new SnmpPeer(sw.getInetAddress());
		}

		//Assert first to be safe that local matches active!

		try{
			VarBindList timeVblst = new VarBindList();
			timeVblst.add(MibNode.get("zoneDbEnforcedEqualsLocal").getOid(), new int[] { vsanId });
			VarBindList resp = SnmpFetch.get(peer, timeVblst).getVariables();
			int equalsLocal = resp.intValue(0);
			if ( equalsLocal != 1 ){
				// Every fabric must already have an entry here, set during refresh, or unboxing
				// fails. The user is only asked before the overwrite when VSAN 1 already had an
				// enforced zoneset. A zoneset name made up by the wizard lets the copy go ahead
				// silently.
				if ( existingEnforcedZoneSetName.get(fb) ){
					//Anyhting on user's zone set can be destroyed, warn them!
					int response = JOptionPane.showConfirmDialog(getWizard(), 
							"The " +
							"local zone db doesn't match the active zone db on switch: " + sw + ".\n" +
							"In order to continue we need to copy the active zone db to the local overwritting it.\n" +
							"As such you will lose any changes and any FC Aliases defined in the local.\n" +
							"If you choose not to allow the copy then this wizard will not be able to create zones for you unless\n" +
							"you resolve the differences between the active an local manually and then click create again.\n" +
							"Click yes if you want continue allowing the copy, click no if you want to cancel zone creation."
							,"Zone Creation Warning", 
							JOptionPane.YES_NO_OPTION);
					if ( response != JOptionPane.YES_OPTION ){
						progressWindow.setStatus("Aborting operation");
						throw new AbortException("Operation aborted by user's choice not to copy active zone " +
						"db to local when mismatch was found."); // have to abort this one.
					}
				}
			}
		}catch(Exception e){
			// The user's cancel passes through unchanged, so its message is not hidden behind the
			// generic verification error.
			if ( e instanceof AbortException ){
				throw e;
			}
			throw new Exception("Unable to verify if active and local db match, recieved error:" + e.getMessage());
		}

		// The handler is kept per fabric so the Status dialog can run commands through the same
		// session. Each attempt replaces it.
		CliCommandHandler smlCmd = new CliCommandHandler(BrowserFrame.getInstance(), peer, true);
		_smlCmdHandlers.put(fb, smlCmd);

		String showStatusCmd = "show zoneset active vsan " + vsanId;

		// Each expected mode prompt is built by adding a suffix such as "(config)#" to this base.
		String basePrompt = CliCommandHandler.getPromptLessDelimitor(smlCmd.getCurrentPrompt(), "#");

		//Copy Active zone db to full zone db for this vsan.
		progressWindow.setStatus("Fabric: " + fb + ", coping Active zoneset to full zoneset for VSAN: " + vsanId);
		// The active zoneset is copied into the full zoneset first, so the zones added below land
		// on top of what is active.
		smlCmd.executeCLICommandPromptError("zone copy active-zoneset full-zoneset vsan " + vsanId, (String[]) null, true );
		//still in basePrompt# mode.
		//create zoneset with the assigned name.
		smlCmd.executeCLICommandPromptError("conf t", basePrompt + "(config)#", false );
		smlCmd.executeCLICommandPromptError("zoneset name " + zoneSetName + " vsan " + vsanId, basePrompt + "(config-zoneset)#",false );

		//create each zone with the members specified
		//need to adjust the WWN since there is a SPACE followed by Parenthis and stuff ...
		for ( String nextZoneName : zoneNames ){
			//create zone
			progressWindow.setStatus("Fabric: " + fb + ", creating zone: " + nextZoneName);
			smlCmd.executeCLICommandPromptError("zone name " + nextZoneName, basePrompt + "(config-zoneset-zone)#", false);
			//add members for zone
			List<String> memberWwns = zoneMembers.get( nextZoneName );
			progressWindow.setStatus("Fabric: " + fb + ", adding members to zone: " + nextZoneName);
			for ( String nextString : memberWwns ){
				String nextWwn = parseOffExtraData(nextString);
				smlCmd.executeCLICommandPromptError("member  pwwn " + nextWwn, (String[]) null, false);
			}
			// This returns to zoneset mode so the next "zone name" is created inside the same
			// zoneset.
			smlCmd.executeCLICommandPromptError("exit", basePrompt + "(config-zoneset)#", false);
		}
		//exit and activate zoneset
		smlCmd.executeCLICommandPromptError("end", basePrompt + "#", false);
		smlCmd.executeCLICommandPromptError("conf t", basePrompt + "(config)#", false);

		progressWindow.setStatus("Fabric: " + fb + ", activating zoneset : " + zoneSetName);
		smlCmd.executeCLICommandPromptError("zoneset activate name " + zoneSetName + 
				" vsan " + vsanId, (String[]) null, false);

		// A commit is only sent in enhanced mode. In any other mode the activation alone is sent.
		if (isEnhancedZone(peer, vsanId)) {
			progressWindow.setStatus("Fabric: " + fb + ", committing VSAN 1 zones.");

			smlCmd.executeCLICommandPromptError("zone commit vsan " + vsanId, (String[]) null, false);
		}


		//and go to end
		smlCmd.executeCLICommandPromptError("end", basePrompt + "#", false);


		// The UI doesn't verify that the zones were set; the user can check
		// manually through the status dialog.
		progressWindow.setStatus("Fabric: " + fb + ", checking for status response.");
		String status = "";
		// This only waits for the switch to answer with some text, asking up to ten times. It also
		// sleeps after the tenth empty answer, so the worst case adds 20 s of sleep on top of the
		// command time.
		for (int iteration = 10; iteration > 0; --iteration) {
			status = smlCmd.executeCLICommandPromptError(showStatusCmd, (String[]) null, false);
			if (status.length() > 0)
				break;

			// wait 2 seconds before asking again
			Thread.sleep(2000);
		}
	}

	private String parseOffExtraData( String memberText ){
		//need to strip off the stuff in parens after the WWN in the member text.
		int startExtra = memberText.indexOf('(');
		if ( startExtra == -1){
			return memberText.trim();
		}
		// The members were stored as display text like "<wwn> (Module 3)" or "<wwn> (VSAN 1)".
		// Everything from the space before "(" onward is cut, so "<wwn> (Module 3)" gives "<wwn>".
		// Text with no "(" is only trimmed.
		String wwn = memberText.substring(0, startExtra - 1); //-1 to account for the space
		return wwn.trim();
	}

	/*
	 * Checks the peer to determine if its running in enhanced zone mode, and therefore
	 * may require the "zone commit" command to install the enforced zoneset.
	 */
	private boolean isEnhancedZone(SnmpPeer peer, short vsanId) throws Exception
	{
		// 0xA0 is the SNMP GetRequest PDU type
		SnmpPDU getPDU = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());

		// The instance index is the VSAN id, so this reads the zone mode of VSAN 1.
		getPDU.addVar(new SnmpVarBind(new SnmpOID(_czseOperationModeOid, vsanId)));
		SnmpPDU respPDU = peer.send(getPDU);
		int zoneMode = respPDU.getVariables().get(0).intValue();

		// Only the value ENHANCED_MODE (2) counts as enhanced.
		return (zoneMode == ENHANCED_MODE);
	}

	//button listener
	public void actionPerformed(ActionEvent e)
	{
		String cmd = e.getActionCommand();

		if (cmd.equals("CZ")){

			// Creation runs on its own thread because it blocks on CLI round trips and sleeps.
			CreateZoneThread createThread = new CreateZoneThread();
			createThread.start();



		}else if(cmd.equals("Status")){
			ZoneCreationStatusDialog dialog = new ZoneCreationStatusDialog(
					getWizard(), 
					_fabricZoneSetName, 
					_showStatusCmd, 
					_smlCmdHandlers);
			dialog.setVisible( true );
		}

	}

	class CreateZoneThread extends Thread{

		@Override
		public void run(){
			if ( !_selectedSwitchCards.isEmpty() ){
				//multiple switches create them all

				//bring up a progress bar
				ProgressWindow progressWindow = new ProgressWindow(
						getWizard(), 
						getWizard().getTitle(), 
						"Preparing to create zones.");
				progressWindow.setMinimumSize(new Dimension(350, 60));
				progressWindow.setIndeterminate(true);
				progressWindow.start();

				//disable button and set the flag that indicates that the user has
				// at least tried to create zone once
				_createZonesButton.setEnabled(false);
				_zoneCreateButtonClicked = true;

				//do the creating of zones knowing that the progress bar will show the
				// status of the creating.
				Map<Fabric, Exception> failures = createZones(progressWindow);
				//success
				if ( (failures == null) || failures.isEmpty() ){
					//pop up a success prompt to the user and enable the status button.
					progressWindow.stop();
					JOptionPane.showMessageDialog(getWizard(), 
							"Zone creation commands sent successful.  \n" +
							"Please check status via the status button to verify successful activation of the zones.",
							((DmmSeWizardBase)getWizard()).getTitle(),
							JOptionPane.INFORMATION_MESSAGE);
					// Status is enabled only when every fabric succeeded.
					_showStatusButton.setEnabled(true);
				}else{
					//display a a dialog with message indicating error creating zones for fabrics.
					progressWindow.stop();
					Object[] msgAndList = new Object[2];
					msgAndList[0] = new String(
							"Unable to set zones for all fabrics.\n" +
					"Unable to continue at this time.\n" +
					"Error(s) received:");
					String[] strErrors = new String[failures.size()];
					int index = 0;
					// There is one line per failed fabric, in map iteration order.
					for ( Fabric fab : failures.keySet() ){
						Exception err = failures.get(fab);
						StringBuilder errMs = new StringBuilder(fab + ":");
						errMs.append(Util.getErrorMessage(err));
						strErrors[index++] = errMs.toString();
					}

					JList displayList = new JList(strErrors);
					JScrollPane scrPan = new JScrollPane(displayList);
					scrPan.setPreferredSize(new Dimension( 650, 100 ) );
					msgAndList[1] = scrPan;
					JOptionPane.showMessageDialog( getWizard(), 
							msgAndList,
							"Error :" + ((DmmSeWizardBase)getWizard()).getTitle(), 
							JOptionPane.ERROR_MESSAGE ); 
					// After a failure Create is enabled again. A retry skips the fabrics that
					// already succeeded.
					_createZonesButton.setEnabled(true);
				}
			}
		}
	}
}
