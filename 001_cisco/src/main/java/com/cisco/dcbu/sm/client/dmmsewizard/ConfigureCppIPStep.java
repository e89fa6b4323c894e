/*
 * Lets the user give a CPP IP address and prefix to each selected non-SUP module that has none,
 * then adds a route from each module's CPP to its switch's VSAN 1 address. forceRefresh fetches
 * the current CPP addresses, turns the first VSAN 1 address of each switch into bytes and a
 * subnet, asks which cards lack a route, and reconciles the combo box and table with the new
 * selection. actionPerformed moves modules between the combo box and the table as entries are
 * added or deleted, checking each address against the VSAN 1 subnet. doNext runs SetThread to push
 * the addresses; it calls setRoutes, which runs SetRouteThread, which refreshes and advances
 * through doNextNoChecking. A card layout switches between the table panel and a text panel that
 * shows the skip message or an error.
 */
package com.cisco.dcbu.sm.client.dmmsewizard;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.dmmsewizard.DmmSeWizardBase.WizardType;
import com.cisco.dcbu.sm.client.dmmsewizard.SwitchCardIPMaskTableModel.Column;
import com.cisco.dcbu.sm.client.wizardTask.IntegerAsStringRenderer;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

@SuppressWarnings("serial")
public class ConfigureCppIPStep extends WizardPanel implements ActionListener
{

	/**
	 * Names under which the table and text panels are registered in _cardLayout; forceRefresh
	 * shows one or the other by these keys.
	 */
	public static final String TABLE_PANEL = new String("Table Panel");
	public static final String TEXT_PANEL = new String("Text Panel");
	public static final String StepTitle = ": Configure Module IP Connectivity.";
	public static final String StepDesc = "This will create an IP address/Mask for the DMM Module/CPP(Control Path Processor) interface, "
		+ " and set the default-gateway from the CPP to the VSAN 1 interface. Click on 'View Necessary Gateways' to see which gateways will be added. "
		+ " \nNote: For DMM SUP modules setting the IP address is not necessary,  therefore SUP modules won't be in the list of modules.";

	/**
	 * Shown on the text panel when no module is left needing an address; forceRefresh puts it back
	 * after an error message has replaced it.
	 */
	public static final String DefaultSkipText =  "Detected that all modules have CPP IP Address configured, or are DMM SUP modules.\n" +
	"Upon clicking next will set the default gateways.";

	/**
	 * For each byte index i of an IPv4 address, the smallest prefix length at which getSubnet
	 * keeps byte i whole, so byte i survives only when the prefix reaches 8*(i+1).
	 */
	private static final int[] prefixmap = {8, 16, 24, 32};


	private WizardType 						_type;
	/**
	 * Checked with isDisposed in doNextNoChecking before the step advances.
	 */
	private int 							_instanceID;
	/**
	 * Non-SUP modules chosen in the wizard as of the last successful fetch; forceRefresh compares
	 * this with the wizard's current list to decide whether to fetch again.
	 */
	private List<SwitchCardContainer>		_selectedSwitchCards = new ArrayList<SwitchCardContainer>();
	/**
	 * Modules found to have no CPP address; Delete All rebuilds the combo box from this list.
	 */
	private List<SwitchCardContainer>		_switchCardsNeedingCppIp = new ArrayList<SwitchCardContainer>();
	/**
	 * Cards with no route to their switch's VSAN 1 address, rebuilt by getRouteInfo and used by
	 * setRoutes and the gateways dialog.
	 */
	List<Card> 								_cardsNeedingRoutes = new ArrayList<Card>();

	protected Map<Card, List<String>>		_cppIpInfo;				// retrieved again whenever the selected modules change
	Map<SwitchBase, byte[]>					_vsanInfo;				// VSAN 1 IP address of each switch in bytes
	Map<SwitchBase, byte[]>					_vsanInfoSubnet;		// values of each VSAN network in bytes

	private JComboBox 						_switchCardBox;
	private JTextField 						_cppIPAddrAndMask;
	private JScrollPane 					_scrPanel;
	/**
	 * Holds the modules still waiting for an address: Add removes a module, and Delete and Delete
	 * All return them.
	 */
	DefaultComboBoxModel					_switchCardSelectModel ;
	/**
	 * Each row holds a module, its SnmpIpAddress and its Integer prefix; doNext reads them by
	 * Column ordinal.
	 */
	private SwitchCardIPMaskTableModel		_swIpTableModel;
	private KTable	 						_swIPTable;

	private CardLayout 						_cardLayout;
	JTextArea								_textPanelTextArea;
	JButton 								_viewRoutesTextPanelButton;
	JPanel 									_mainPanel;

	/**
	 * Constructor
	 * @param wizard
	 * @param stepNumber
	 * @param wizType
	 * @param instanceID
	 */
	public ConfigureCppIPStep(DmmSeWizardBase wizard, int stepNumber, WizardType wizType, int instanceID) {
		super("Step " + stepNumber + StepTitle, StepDesc, wizard, wizard.getIcon());
		_instanceID = instanceID;
		_type = wizType;
		_selectedSwitchCards.clear();
		_selectedSwitchCards.addAll(wizard.getNonSUPSelectedSwitchModules());
		// Starts empty; forceRefresh adds the modules that lack a CPP address and then installs
		// this model on _switchCardBox.
		_switchCardSelectModel = new DefaultComboBoxModel();
		initialize();
	}

	/**
	 * Builds the UI.
	 */
	private void initialize() {
		_cardLayout = new CardLayout();
		_mainPanel = new JPanel(_cardLayout);

		JPanel mainTablePanel = new JPanel(new BorderLayout());

		JPanel topPanel =  new JPanel();
		topPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		JLabel[] labels	= DialogUtil.buildLabels(new String[] {"Switch, Module", "CPP IP Address/Mask"});

		JButton viewRoutesButton = new JButton("View Necessary Gateways...");
		// Both gateway buttons use the command "VR", so actionPerformed handles them in one
		// branch.
		viewRoutesButton.setActionCommand("VR");
		viewRoutesButton.addActionListener(this);


		Dimension labelDim = new Dimension(120, 20);
		JPanel compPanel = new JPanel();
		compPanel.setLayout(new BoxLayout(compPanel, BoxLayout.Y_AXIS));
		JPanel row1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel row2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		_switchCardBox = new JComboBox(_selectedSwitchCards.toArray());
		_switchCardBox.setPreferredSize(new Dimension(250,22));
		// Any change of the selected module clears the typed address, so text meant for one module
		// isn't added for another.
		_switchCardBox.addItemListener(new ItemListener() {
	        public void itemStateChanged(ItemEvent e) {
	           updateFields();
	        }
	    });	

		labels[0].setPreferredSize(labelDim);
		row1.add(labels[0]);
		row1.add(_switchCardBox);
		compPanel.add(row1);

		labels[1].setPreferredSize(labelDim);
		row2.add(labels[1]);
		_cppIPAddrAndMask = new JTextField();
		_cppIPAddrAndMask.setPreferredSize(new Dimension(150,22));
		row2.add(_cppIPAddrAndMask);
		compPanel.add(row2);
		topPanel.add(compPanel);

		JPanel bottomPanel = new JPanel(new BorderLayout());

		JPanel buttonPanel = new JPanel();

		// Each button's second string is its action command, dispatched in actionPerformed.
		JButton[] buttons = DialogUtil.buildButtons(new String[][] {{"Add", "A"}, {"Delete", "D"}, {"Delete All", "DA"}}, this);
		for (JButton nextButton:buttons){
			buttonPanel.add(nextButton);
		}

		bottomPanel.add(buttonPanel, BorderLayout.NORTH);

		_swIpTableModel = new SwitchCardIPMaskTableModel(
				new String[] {"Switch, Module", "CPP IP Address", "Mask"});
		// No cell can be edited; rows change only through the Add, Delete and Delete All buttons.
		_swIpTableModel.setEditable(new boolean[] {false, false, false});
		_swIPTable = new KTable(_swIpTableModel);
		_swIPTable.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
		_swIPTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		_swIPTable.getTableHeader().addMouseListener(new HeaderListener());
		_swIPTable.setSortable(true);
		IntegerAsStringRenderer intAsStringRenderer = new IntegerAsStringRenderer();
		_swIPTable.setDefaultRenderer(Integer.class, intAsStringRenderer);
		_scrPanel = new JScrollPane(_swIPTable);
		bottomPanel.add(_scrPanel, BorderLayout.CENTER);

		JPanel lowerButtonPanel = new JPanel();
		lowerButtonPanel.add(viewRoutesButton);
		bottomPanel.add(lowerButtonPanel, BorderLayout.SOUTH);

		mainTablePanel.add(topPanel, BorderLayout.NORTH);
		mainTablePanel.add(bottomPanel, BorderLayout.CENTER);

		_mainPanel.add(mainTablePanel, TABLE_PANEL);
		_mainPanel.add(createTextPanel(), TEXT_PANEL);
		add(_mainPanel, BorderLayout.CENTER);
	}

	/**
	 * @return the panel shown when no module needs a CPP IP address
	 */
	private JPanel createTextPanel(){
		// Two equal rows: the message area above, the gateway button below.
		JPanel mainPanel = new JPanel(new GridLayout(2,1));

		JPanel skipPanel = new JPanel();
		_textPanelTextArea = new JTextArea(DefaultSkipText);
		// Not opaque and not editable, so the area shows as plain message text on the panel
		// background.
		_textPanelTextArea.setOpaque(false);
		_textPanelTextArea.setEditable(false);
		skipPanel.add(_textPanelTextArea);
		mainPanel.add(skipPanel);

		// forceRefresh disables this button when the text panel carries an error and enables it
		// again with the skip message.
		_viewRoutesTextPanelButton = new JButton("View necessary gateways...");
		_viewRoutesTextPanelButton.setActionCommand("VR");
		_viewRoutesTextPanelButton.addActionListener(this);
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(_viewRoutesTextPanelButton);
		mainPanel.add(buttonPanel);

		return mainPanel;
	}

	private void updateFields() {
		// Only the address field is reset; this runs on a combo change, after Delete All and at
		// the end of forceRefresh.
		_cppIPAddrAndMask.setText("");

	}

	/**
	 * checkIpAddress - parses an address of the form IP[/MASK_WIDTH].
	 * <p>
	 *		Throws if the mask is not a number.
	 * </p>
	 * @param addr
	 * @return
	 * @throws SnmpException
	 */
	protected static SnmpIpAddress checkIpAddress(String addr) throws SnmpException {
		SnmpIpAddress ipAddr;
		int slash = addr.indexOf('/');
		if (slash == -1) {
			ipAddr = new SnmpIpAddress(addr);
		} else {
			ipAddr = new SnmpIpAddress(addr.substring(0, slash));
		}
		int prefix = 0;
		try {
			if (slash != -1) {
				// The parsed prefix is only a numeric check and is not returned, so callers that
				// need it parse it again.
				prefix = Integer.parseInt(addr.substring(slash + 1));
			}
		} catch (NumberFormatException ex) {
			throw new SnmpException("bad mask");
		}
		return ipAddr;
	}

	/**
	 * getCppInfo
	 * <p>
	 *		Retrieves the CPP IP Address information from the switch.
	 * </p>
	 * @param selectedSwitchCards
	 * @throws Exception
	 */
	private void getCppInfo(List<SwitchCardContainer> selectedSwitchCards) throws Exception {
		// Cards are gathered in the selection's order and sent in a single server call; any
		// failure propagates to forceRefresh, which shows it on the text panel.
		List<Card> cards = new ArrayList<Card>();

		for (SwitchCardContainer nextSwCard:selectedSwitchCards){
			cards.add(nextSwCard.getCard());
		
		}
	
		// The map keyed by card is kept for forceRefresh's test of which modules lack an address
		// and is also handed to the wizard.
		_cppIpInfo = ClientController.getInstance().getDDMServerRif().getCppIpAddress(cards);
		((DmmSeWizardBase)getWizard()).setCppIpAddressInfo(_cppIpInfo);
	}

	/**
	 * getRouteInfo
	 * <p>
	 *		Retrieves which cards still need a CPP route to the VSAN 1 IP Address.
	 * </p>
	 * @param selectedSwitchCards
	 * @throws Exception
	 */
	private void getRouteInfo(List<SwitchCardContainer> selectedSwitchCards) throws Exception {
		// Needs _vsanInfo already built, so forceRefresh fills it before calling this;
		// vsanIpAddresses[i] belongs to cards.get(i), and a switch missing from _vsanInfo leaves a
		// null slot.
		List<Card> cards = new ArrayList<Card>();

		byte[][] vsanIpAddresses = new byte[selectedSwitchCards.size()][];
		int index = 0;

		for (SwitchCardContainer nextSwCard:selectedSwitchCards){
			cards.add(nextSwCard.getCard());
			byte[] ipAddr = _vsanInfo.get(nextSwCard.getSwitch().getSwitchBase());
			vsanIpAddresses[index++] = ipAddr;
		}
		//	whether each card has a route to its VSAN 1 IP address
		Map<Card, Boolean> routeExistsMap = ClientController.getInstance().getDDMServerRif().doesCppRouteToVsan1Exist(cards, vsanIpAddresses);

		// Rebuilt from scratch on each call; its order follows the key order of the returned map,
		// not the selection.
		_cardsNeedingRoutes.clear();
		for (Card nextCard:routeExistsMap.keySet()){
			if (!routeExistsMap.get(nextCard)){
				_cardsNeedingRoutes.add(nextCard);
			}
		}
	}

	@Override
	public void doNext() {
		// When modules needed addresses, every one must have been moved into the table, leaving
		// the combo box empty; a non-null selection means one is still unassigned.
		if (!_switchCardsNeedingCppIp.isEmpty()){
			SwitchCardContainer selectedSwitchCard = (SwitchCardContainer) _switchCardBox.getSelectedItem();
			if (selectedSwitchCard != null){
				Util.errorMessage(getWizard(), "CPP IP Addresses were not added for all Switch, Modules.\n" +
				"Continue to add CPP IP Addresses until the Switch, Module list is empty.");
				return;
			}
			// Next stays disabled while the background thread works; the threads enable it again
			// on failure.
			getWizard().getNavigator().getNextBtn().setEnabled(false);

			// Three parallel collections are built from the table so that index i of cards,
			// ipAddrs and prefixes describes the same row.
			Array data = _swIpTableModel.getData();
			List<Card> cards = new ArrayList<Card>();
			byte[][] ipAddrs = new byte[data.size()][];
			List<Integer> prefixes = new ArrayList<Integer>();
			// Lets SetThread label each failure with its switch and module.
			Map<Card, SwitchCardContainer> cardToSwitchLookup = new HashMap<Card, SwitchCardContainer>();

			for (int i=0;i<data.size();i++){
				Object[] row = (Object[]) data.elementAt(i);

				SwitchCardContainer nextSwCard = (SwitchCardContainer)row[Column.SWITCH_MODULE.ordinal()];
				SnmpIpAddress nextIp = (SnmpIpAddress)row[Column.IPADDR.ordinal()];
				int nextPrefix = (Integer)row[Column.MASK.ordinal()];

				cards.add(nextSwCard.getCard());
				cardToSwitchLookup.put(nextSwCard.getCard(), nextSwCard);
				ipAddrs[i] = nextIp.getValue();  
				prefixes.add(nextPrefix);
			}
			// On success SetThread continues with setRoutes, which in turn starts SetRouteThread.
			SetThread setTh = new SetThread(cards, ipAddrs, prefixes, cardToSwitchLookup, this);
			setTh.start();
		} else {
			// No address to set, so the step goes straight to adding routes.
			getWizard().getNavigator().getNextBtn().setEnabled(false);
			setRoutes();
		}
	}


	/**
	 * 	doNextNoChecking
	 * 	<p>
	 * 		Goes forward unto the next step.
	 *  </p>
	 */
	protected void doNextNoChecking (){
		// Returns without advancing when the wizard reports this instance disposed, which can be
		// the case by the time a background thread finishes.
		if (((WizardInstance)getWizard()).isDisposed(_instanceID)) {
			return ;
		}

		getWizard().getNavigator().getNextBtn().setEnabled(false);
		setDataValid(false);
		super.doNext();
		// Re-enables Next, which doNext disabled before the work started.
		getWizard().getNavigator().getNextBtn().setEnabled(true);
	}


	private void setRoutes (){
		try {

			// Addresses are stored in the order of _cardsNeedingRoutes. A switch with a missing or
			// empty VSAN 1 address leaves its card's slot null.
			byte[][] vsanIpAddresses = new byte[_cardsNeedingRoutes.size()][];
			int index = 0;
			// Built from every selected module so each card needing a route can find its switch
			// for the VSAN 1 lookup and for error labels.
			Map<Card, SwitchCardContainer> cardToSwitchLookup = new HashMap<Card, SwitchCardContainer>();

			if (!_cardsNeedingRoutes.isEmpty()){
				for (SwitchCardContainer nextSwCard:_selectedSwitchCards){
					cardToSwitchLookup.put(nextSwCard.getCard(), nextSwCard);
				}

				for (Card nextCard:_cardsNeedingRoutes){

					SwitchCardContainer nextSwCard = cardToSwitchLookup.get(nextCard);

					byte[] ipAddr = _vsanInfo.get(nextSwCard.getSwitch().getSwitchBase());

					if (ipAddr != null && ipAddr.length > 0){
						vsanIpAddresses[index] = ipAddr;
					}
					// The index advances even when the slot is left null, keeping the array
					// aligned with _cardsNeedingRoutes.
					index++;
				}

				SetRouteThread setTh = new SetRouteThread(_cardsNeedingRoutes, vsanIpAddresses, cardToSwitchLookup, this);
				setTh.start();
			} else {
				// skipping to next
				doNextNoChecking();
			}
		} catch (Exception e){
			// Any exception while building the arrays lands here; forceRefresh(true) fetches
			// everything again and Next is enabled so the user can retry.
			Util.errorMessage(getWizard(), "Unable to set route CPP for VSAN 1 IP Address on all cards.\n" +
					"Unable to continue at this time.\nError received: " + e.getMessage());
			// attempt to redraw frame to fix problem
			forceRefresh(true);
			getWizard().getNavigator().getNextBtn().setEnabled(true);
		}
	}

	/** Shows and enables all appropriate buttons
	 */
	@Override
	public boolean refresh() {
		// Back stays disabled on this step; the refresh fetches again only when the module
		// selection has changed.
		getWizard().getNavigator().getBackBtn().setEnabled(false);
		return forceRefresh(false);
	}

	/** Shows and enables all appropriate buttons
	 */
	@SuppressWarnings("unchecked")
	public boolean forceRefresh(boolean force) {
		
		// retrieve the newly list of selected switch cards
		List<SwitchCardContainer> newlySelectedSwitchCard = ((DmmSeWizardBase)getWizard()).getNonSUPSelectedSwitchModules();

		// List.equals is order-sensitive, so a reordered selection also triggers a fetch. Each of
		// the three fetch stages below, on failure, shows its error on the text panel, disables
		// Next and the gateway button and returns false without recording the new selection, so a
		// later refresh tries again.
		if ( (!_selectedSwitchCards.equals(newlySelectedSwitchCard)) || force ){
			// Now  that the list is different from what exists then retrieved the data again
			try {
				getCppInfo(newlySelectedSwitchCard);
			} catch (Exception e) {
				String textMsg = "Encountered an Error while trying to retrieve module IP data from the switches.\n" +
				"Unable to continue at this time.\nError received: " + e.getMessage();
				getWizard().getNavigator().getNextBtn().setEnabled(false);
				_textPanelTextArea.setText(textMsg);
				_viewRoutesTextPanelButton.setEnabled(false);
				_cardLayout.show(_mainPanel, TEXT_PANEL);
				return false;
			}

			try {
				// Both maps are replaced on each fetch, so switches no longer selected drop out.
				_vsanInfo = new HashMap<SwitchBase, byte[]>();
				_vsanInfoSubnet = new HashMap<SwitchBase, byte[]>();
				Map<SwitchBase, List<String>> vsanIpStr = ((DmmSeWizardBase)getWizard()).getVSANIpAddressInfo();

				for (SwitchBase nextSw:vsanIpStr.keySet()){
					List<String> ipAddrs = vsanIpStr.get(nextSw);
					// One switch with no VSAN 1 address fails the whole stage.
					if (ipAddrs == null || ipAddrs.isEmpty()){
						throw new Exception("Not all switches returned IP Addresses for VSAN 1, no IP for switch: " + nextSw);
					}
					// only the first VSAN IP Address is used
					String nextAddr = ipAddrs.get(0);
					SnmpIpAddress snmpIpAddr;

					// Parsed the same way as checkIpAddress, except that a non-numeric mask leaves
					// prefix 0, which makes the subnet all zeros.
					int slash = nextAddr.indexOf('/');
					if (slash == -1) {
						snmpIpAddr = new SnmpIpAddress(nextAddr);
					} else {
						snmpIpAddr = new SnmpIpAddress(nextAddr.substring(0, slash));
					}
					byte[] ipAddr = snmpIpAddr.getValue();
					_vsanInfo.put(nextSw, ipAddr);

					int prefix = 0;
					try {
						if (slash != -1) {
							prefix = Integer.parseInt(nextAddr.substring(slash + 1));
						}
					} catch (NumberFormatException ex) {
						// keep prefix 0 when the mask is not a number
					}
					byte[] subnet = getSubnet(ipAddr, prefix);
					_vsanInfoSubnet.put(nextSw, subnet);
				}
			} catch (Exception e) {
				String textMsg = "Encountered an Error while trying to process all VSAN 1 IP addresses from the switches.\n" +
					"Unable to continue at this time.\nError received: " + e.getMessage();
				getWizard().getNavigator().getNextBtn().setEnabled(false);
				_textPanelTextArea.setText(textMsg);
				_viewRoutesTextPanelButton.setEnabled(false);
				_cardLayout.show(_mainPanel, TEXT_PANEL);
				return false;
			}
			
			
			try {
				getRouteInfo(newlySelectedSwitchCard);
			} catch (Exception e) {
				String textMsg = "Encountered an Error while trying to retrieve CPP route information from the switches.\n" +
				"Unable to continue at this time.\nError received: " + e.getMessage();
				getWizard().getNavigator().getNextBtn().setEnabled(false);
				_textPanelTextArea.setText(textMsg);
				_viewRoutesTextPanelButton.setEnabled(false);
				_cardLayout.show(_mainPanel, TEXT_PANEL);
				return false;
			}


			List<SwitchCardContainer> newlistOfSwCardsNeedingIP = new ArrayList<SwitchCardContainer>();
			
			// With no CPP information at all, every module whose card type isn't 0x29 or 0x44 is
			// treated as needing an address.
			if (_cppIpInfo == null) {
				for (SwitchCardContainer nextSwCard:newlySelectedSwitchCard){
					if (!(nextSwCard.getCard().getType() == 0x29 || nextSwCard.getCard().getType() == 0x44)) {
						newlistOfSwCardsNeedingIP.add(nextSwCard);
					}
				}
			} else {
				for (SwitchCardContainer nextSwCard:newlySelectedSwitchCard){
					if (nextSwCard.getCard().getType() == 0x29 || nextSwCard.getCard().getType() == 0x44) {
						// these module types don't need a CPP IP address, so they are skipped
						continue;
					}
					List<String> ipAddress = _cppIpInfo.get(nextSwCard.getCard());
					// A card missing from the map, or mapped to an empty list, counts as having no
					// CPP address.
					if (ipAddress == null || ipAddress.isEmpty()){
						newlistOfSwCardsNeedingIP.add(nextSwCard);
					}
				}
			}

			// Old selection minus new selection gives the modules no longer selected; their rows,
			// combo entries and pending state are all dropped.
			List<SwitchCardContainer> deletedList = new ArrayList<SwitchCardContainer>();
			deletedList.addAll(_selectedSwitchCards);
			deletedList.removeAll(newlySelectedSwitchCard);

			// deal with the newly deleted switch cards
			for (SwitchCardContainer nextSw:deletedList){
				_swIpTableModel.deleteEntriesFor(nextSw);
				_switchCardSelectModel.removeElement(nextSw);
				_switchCardsNeedingCppIp.remove(nextSw);
			}

			// Then the pending list itself is reconciled: modules that now have an address leave
			// the table and the box, newly pending ones join the box. For example, pending {A, B}
			// against new {B, C} removes A and adds C.
			if (!_switchCardsNeedingCppIp.equals(newlistOfSwCardsNeedingIP)){

				// gets the deleted switch cards; deletes their entries from the table
				deletedList.clear();
				deletedList.addAll(_switchCardsNeedingCppIp);
				deletedList.removeAll(newlistOfSwCardsNeedingIP);
				for ( SwitchCardContainer nextSwCard:deletedList) {
					_swIpTableModel.deleteEntriesFor(nextSwCard);
					_switchCardSelectModel.removeElement(nextSwCard);
				}

				// gets any newly added switch card to the drop down box
				List<SwitchCardContainer> addedList = new ArrayList<SwitchCardContainer>();
				addedList.addAll(newlistOfSwCardsNeedingIP);
				addedList.removeAll(_switchCardsNeedingCppIp);

				for ( SwitchCardContainer nextSwCard:addedList) {
					_switchCardSelectModel.addElement(nextSwCard);
				}

				_switchCardsNeedingCppIp.clear();
				_switchCardsNeedingCppIp.addAll(newlistOfSwCardsNeedingIP);
			}

			// The selection is recorded only after all three fetches have succeeded.
			_selectedSwitchCards.clear();
			_selectedSwitchCards.addAll(newlySelectedSwitchCard);

			_switchCardBox.setModel(_switchCardSelectModel);

		} 
		
		// With nothing pending the skip text appears and the gateway button is enabled again;
		// otherwise the table is shown.
		if (_switchCardsNeedingCppIp.isEmpty()){
			_textPanelTextArea.setText(DefaultSkipText);
			_viewRoutesTextPanelButton.setEnabled(true);
			_cardLayout.show(_mainPanel, TEXT_PANEL);
		} else {
			_cardLayout.show(_mainPanel, TABLE_PANEL);
		}
		
		updateFields();
		// The result of the base class refresh is returned as this step's result.
		return super.refresh();
	}


	/*************
	 * checkCppInSameSubnetAsVsanIP
	 * 
	 * This method checks to see if a CPP at an IP Address and a prefix length is
	 * on the same subnet as a VSAN at an IP Address with a prefix length.
	 * @param selectedSwitchCard
	 * @param cppIpAddr
	 * @param cppPrefix
	 * @throws Exception
	 */
	public void checkCppInSameSubnetAsVsanIP(SwitchCardContainer selectedSwitchCard,
			SnmpIpAddress cppIpAddr, int cppPrefix) throws Exception {

		SwitchBase sw = selectedSwitchCard.getSwitch().getSwitchBase();
		// A switch missing from _vsanInfoSubnet gives null here, and subnetEquals then throws
		// NullPointerException, which actionPerformed reports as an error.
		byte[] vsanSubnet = _vsanInfoSubnet.get(sw);
		byte[] cppSubnet = getSubnet(cppIpAddr.getValue(), cppPrefix);
		if (!subnetEquals(cppSubnet, vsanSubnet)){
			throw new Exception("CPP IP Address is not in the same subnet as the VSAN 1 IP Address (" + SnmpIpAddress.toString(vsanSubnet) + ")");
		}
	}

	
	/***
	 * subnetEquals
	 * 
	 * Two subnets are equal if all of their bytes are equal
	 */
	public boolean subnetEquals(byte[] sub1, byte[] sub2){
		boolean result = true;
		// Arrays of different lengths are never equal; otherwise the loop stops at the first
		// differing byte.
		if (sub1.length == sub2.length){
			for (int i=0;i<sub1.length;i++){
				if (sub1[i] != sub2[i]){
					result = false;
					break;
				}
			}
		} else {
			result = false;
		}
		return result;
	}
	
	/***
	 * getSubnet
	 * 
	 * Calculates the Subnet of and IP address given the IP Address ip
	 * and a prefix length
	 */
	public byte[] getSubnet(byte[] ip, int prefix){
		byte[] result = new byte[ip.length];
		for (int i=0;i<ip.length;i++){
			int prefixMapValue = prefixmap[i];
			if (prefix >= prefixMapValue){
				result[i] = ip[i];
			} else {
				result[i] = (byte) 0;
			}
		}
		return result;
	}
	

	/**
	 * actionPerformed
	 * <p>
	 *		Handles the add, delete, delete all and view gateways buttons.
	 * </p>
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();

		// Add needs a selected module, a non-empty entry, both address and mask, a mask of 8, 16,
		// 24 or 32, and a CPP subnet equal to the VSAN 1 subnet; only then does the row go into
		// the table.
		if (cmd.equals("A")){
			SwitchCardContainer selectedSwitchCard = (SwitchCardContainer) _switchCardBox.getSelectedItem();
			if (selectedSwitchCard == null) {
				Util.errorMessage(this, new Exception("No selected Switch, Module to add"));
				return;
			}
			String ipAddrAndMask = _cppIPAddrAndMask.getText();

			if (ipAddrAndMask.trim().length() == 0 ){
				Util.errorMessage(this, new Exception("IP Address/Mask can not be empty"));
				return;
			}

			try {
				SnmpIpAddress ipAddr = checkIpAddress(ipAddrAndMask);
				int slash = ipAddrAndMask.indexOf('/');
				int prefix = (slash == -1) ? -1 : Integer.parseInt(ipAddrAndMask.substring(slash + 1));

				if (prefix == -1) {
					throw new Exception("Both an IP Address and a Mask must be provided.");
				}
				if (!((prefix == 8) || (prefix == 16) || (prefix == 24) || (prefix == 32))) {
					throw new Exception("Invalid mask.  Valid values are 8, 16, 24 or 32.");
				}
				checkCppInSameSubnetAsVsanIP(selectedSwitchCard, ipAddr, prefix);

				_swIpTableModel.addEntry(selectedSwitchCard, ipAddr, prefix);
				// Taking the module out of the combo box keeps it from being added twice.
				_switchCardSelectModel.removeElement(selectedSwitchCard);
			} catch (Exception ex) {
				Util.errorMessage(this, ex);
				return;
			}
			// The field is cleared only after a successful add, so a rejected entry stays for
			// correction.
			_cppIPAddrAndMask.setText("");
		} else if (cmd.equals("DA")) {
			_swIpTableModel.clearAll();
			_switchCardSelectModel.removeAllElements();
			// A fresh model holding every pending module replaces the emptied one, so all of them
			// can be assigned again.
			_switchCardSelectModel = new DefaultComboBoxModel(_switchCardsNeedingCppIp.toArray());
			_switchCardBox.setModel(_switchCardSelectModel);
			updateFields();
		} else if (cmd.equals("D")){
			
			int[] selectedRows = _swIPTable.getSelectedRows();
			if (selectedRows == null || selectedRows.length <= 0) {
				Util.errorMessage(this, "There are no selected rows.");
				return;
			}
			
			// delete and return all the switches that were deleted successfully
			// so we may populate the select a switch combo box correctly
			SwitchCardContainer[] removedSwitchCards = _swIpTableModel.deleteRows(selectedRows);
			
			for (SwitchCardContainer nextSwCard:removedSwitchCards){
				_switchCardSelectModel.addElement(nextSwCard);
			}
			
		} else if (cmd.equals("VR")) {
			// Pairs each selected module with the first VSAN 1 address string of its switch; the
			// dialog also gets the cards that getRouteInfo last found lacking a route.
			Map<SwitchCardContainer, String> cardVsanIpMap = new HashMap<SwitchCardContainer, String>();
			Map<SwitchBase, List<String>> vsanIpStr = ((DmmSeWizardBase)getWizard()).getVSANIpAddressInfo();

			for (SwitchCardContainer nextSwCard:_selectedSwitchCards){
				List<String> ipStrs = vsanIpStr.get(nextSwCard.getSwitch().getSwitchBase());
				cardVsanIpMap.put(nextSwCard, ipStrs.get(0));
			}
			ViewNecessaryRoutesDialog viewDialog = new ViewNecessaryRoutesDialog(getWizard(), cardVsanIpMap, _cardsNeedingRoutes);
			viewDialog.setVisible(true);
		}
	}


	/**
	 * Pushes the table's addresses off the calling thread and, only if every card succeeds, goes
	 * on to setRoutes.
	 */
	class SetThread extends Thread {

		List<Card> _cardsToSetIP;
		byte[][] _ipAddrs;
		List<Integer> _prefixes;
		Map<Card, SwitchCardContainer>	_cardToSwitchLookup;
		ConfigureCppIPStep _callingStep;

		public SetThread (List<Card> cardsToSetIP, byte[][] ipAddrs, List<Integer> prefixes,
				Map<Card, SwitchCardContainer>	cardToSwitchLookup, ConfigureCppIPStep callingStep){
			_cardsToSetIP = cardsToSetIP;
			_ipAddrs = ipAddrs;
			_prefixes = prefixes;
			_cardToSwitchLookup = cardToSwitchLookup;
			_callingStep = callingStep;
		}

		public void run(){
			try {
				
				// An empty failure map means every card accepted its address.
				HashMap<Card, Exception> failures = ClientController.getInstance().getDDMServerRif().setCppIpAddr(_cardsToSetIP, _ipAddrs, _prefixes);
				if (failures.size() == 0) {
					// now set the missing routes
					setRoutes();
				} else {
					// The option pane shows the message above a scrolling list with one
					// "module:error" line per failed card.
					Object[] msgAndList = new Object[2];
					msgAndList[0] = new String("Unable to set CPP IP Address for all cards.\n" +
							"Unable to continue at this time.\nError(s) received:");
					String[] strErrors = new String[failures.size()];
					int index = 0;
					for (Card card:failures.keySet()){
						Exception err = failures.get(card);
						SwitchCardContainer swCardCon = _cardToSwitchLookup.get(card);
						StringBuilder errMs = new StringBuilder(swCardCon + ":");
						errMs.append(Util.getErrorMessage(err));
						strErrors[index++] = errMs.toString();
					}

					JList displayList = new JList(strErrors);
					JScrollPane scrPan = new JScrollPane(displayList);
					scrPan.setPreferredSize(new Dimension(650, 100));
					msgAndList[1] = scrPan;

					JOptionPane.showMessageDialog(getWizard(),
							msgAndList,
							"Error :" + ((DmmSeWizardBase)getWizard()).getTitle(),
							JOptionPane.ERROR_MESSAGE);
					// attempt to redraw frame to fix problem
					forceRefresh(true);
					getWizard().getNavigator().getNextBtn().setEnabled(true);
				}
			} catch (Exception e) {
				// Reached when the server call itself throws.
				Util.errorMessage(getWizard(), "Unable to set CPP IP Address for all cards.\n" +
				"Unable to continue at this time.\nError received: " + e.getMessage());
				getWizard().getNavigator().getNextBtn().setEnabled(true);
			}
		}
	}


	/**
	 * Adds the missing CPP routes off the calling thread and advances only when no card fails.
	 */
	class SetRouteThread extends Thread {

		List<Card> _cardsToSetRoute;
		byte[][] _vsanIpAddrs;
		Map<Card, SwitchCardContainer>	_cardToSwitchLookup;
		ConfigureCppIPStep _callingStep;

		public SetRouteThread (List<Card> cardsToSetRoute, byte[][] vsanIpAddrs,
				Map<Card, SwitchCardContainer>	cardToSwitchLookup, ConfigureCppIPStep callingStep){
			_cardsToSetRoute = cardsToSetRoute;
			_vsanIpAddrs = vsanIpAddrs;
			_cardToSwitchLookup = cardToSwitchLookup;
			_callingStep = callingStep;
		}

		public void run(){
			try {
				// Each card's route uses the VSAN 1 address at the same index of _vsanIpAddrs.
				HashMap<Card, Exception> failures = ClientController.getInstance().getDDMServerRif().setCppRouteToVsan1(_cardsToSetRoute, _vsanIpAddrs);
				if (failures.size() == 0) {
					// update routes information and check if new routes exist
					forceRefresh(true);
					doNextNoChecking();
				} else {
					// Failures are listed per card as in SetThread, followed by a forced refresh
					// and Next enabled for a retry.
					Object[] msgAndList = new Object[2];
					msgAndList[0] = new String("Unable to set Route on CPP for VSAN 1 IP Address for all cards.\n" +
							"Unable to continue at this time.\nError(s) received:");
					String[] strErrors = new String[failures.size()];
					int index = 0;
					for (Card card:failures.keySet()){
						Exception err = failures.get(card);
						SwitchCardContainer swCardCon = _cardToSwitchLookup.get(card);
						StringBuilder errMs = new StringBuilder(swCardCon + ":");
						errMs.append(Util.getErrorMessage(err));
						strErrors[index++] = errMs.toString();
					}
					JList displayList = new JList(strErrors);
					JScrollPane scrPan = new JScrollPane(displayList);
					scrPan.setPreferredSize(new Dimension(650, 100));
					msgAndList[1] = scrPan;
					JOptionPane.showMessageDialog(getWizard(),
							msgAndList,
							"Error :" + ((DmmSeWizardBase)getWizard()).getTitle(),
							JOptionPane.ERROR_MESSAGE);
					// attempt to redraw frame to fix problem
					forceRefresh(true);
					getWizard().getNavigator().getNextBtn().setEnabled(true);
				}
			} catch (Exception e) {
				// Reached when the route call itself throws; the message text is the same one
				// SetThread uses.
				Util.errorMessage(getWizard(), "Unable to set CPP IP Address for all cards.\n" +
				"Unable to continue at this time.\nError received: " + e.getMessage());
				getWizard().getNavigator().getNextBtn().setEnabled(true);
			}
		}
	}
}
