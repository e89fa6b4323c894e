/*
 * Collects a VSAN 1 IP address and mask for each selected switch that lacks one, sends them to the
 * server, and then enables IPv4 routing on every selected switch before moving to the next wizard
 * step. On entry, forceRefresh asks the server for the switches' current VSAN IPs. It then
 * reconciles the combo box model, the table model and the list of switches needing an IP against
 * the wizard's current selection, and shows a text card instead when no switch needs one. The Add,
 * Delete and Delete All buttons move switches between the combo box and the table. doNext requires
 * the combo box to be empty, gathers the table rows into parallel lists and hands them to a
 * SetThread, whose success path calls triggerEnableIPv4Routing and then advances.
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
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.wizardTask.IntegerAsStringRenderer;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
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
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;

@SuppressWarnings("serial")
public class ConfigureVsanIPStep extends WizardPanel implements ActionListener {

	/**
	 * Card names passed to both _mainPanel.add and _cardLayout.show; the two uses must match for
	 * the right card to appear.
	 */
	public static final String TABLE_PANEL = new String("Table Panel");
	public static final String TEXT_PANEL = new String("Text Panel");

	public static final String StepTitle = ": Configure VSAN IP Connectivity.";
	public static final String StepDesc = "This will create an IP address/Mask for the VSAN 1 interface."
							+ "  If the VSAN 1 IP address is already configured for the switch, then it will not appear"
							+ " in the switch list, as it can not be changed in this wizard.\n"
							+ "NOTE: IPV4 routing will be enabled for all switches selected in the first step.";	
	/**
	 * Shown on the text card when no selected switch needs a VSAN 1 address; forceRefresh restores
	 * it after an error message has replaced it.
	 */
	public static final String DefaultSkipText = "Detected that all switches have VSAN 1 IP Address configured, \n"
							+ "upon clicking next will attempt to enable IPv4 Routing on all selected switches.\n";

	private DmmSeWizardBase.WizardType _type;
	private int _instanceID;
	
	/**
	 * Snapshot of the wizard's selection as of the last reconciliation; forceRefresh compares the
	 * wizard's current list against it to decide whether to query the server again.
	 */
	private List<Switch> _selectedSwitches = new ArrayList<Switch> ();
	/**
	 * Switches whose server entry was missing or empty at the last refresh. doNext uses its
	 * emptiness to choose between sending addresses and going straight to routing, and Delete All
	 * rebuilds the combo box from it.
	 */
	private List<Switch> _switchesNeedingVsanIp = new ArrayList<Switch>();

	private JComboBox _switchesBox;
	private JTextField _vsanId,_vsanIPAddrAndMask;
	private JScrollPane _scrPanel;
	private SwitchIPMaskTableModel _swIpTableModel;
	private KTable _swIPTable;
	
	/**
	 * Holds the switches still waiting for an address: Add removes a switch from it and Delete
	 * puts it back. doNext treats a non-null selection here as entries still outstanding.
	 */
	DefaultComboBoxModel _switchSelectModel;
	/**
	 * Server answer keyed by SwitchBase with a list of address strings per switch; when the map
	 * itself is null, every selected switch is treated as needing an address.
	 */
	Map <SwitchBase, List <String>> _vsanInfo;
	
	
//	Code for Skip Panel
	private CardLayout _cardLayout;
	/**
	 * Shared by the skip message and the server error messages, so its text depends on which path
	 * last showed the text card.
	 */
	JTextArea _textPanelTextArea;
	JPanel _mainPanel;

	/**
	 * Creates the VSAN IP connectivity wizard step.
	 */
	public ConfigureVsanIPStep(DmmSeWizardBase wizard, int stepNumber, DmmSeWizardBase.WizardType type, int instanceID) {
		super("Step " + stepNumber + StepTitle, StepDesc, wizard, wizard.getIcon());

		_instanceID = instanceID;
		_type = type;
		// Seeds the snapshot from the wizard; initialize fills the combo box from this copy before
		// any refresh has run.
		_selectedSwitches.clear(); _selectedSwitches.addAll(wizard.getSelectedSwitches());

		_switchSelectModel = new DefaultComboBoxModel ();

		initialize();
	}

	/**
	 * Initialize the UI.
	 * 
	 */
	private void initialize()
	{
		// Two cards share one area: the entry table and a text message. Only one is visible,
		// chosen in forceRefresh.
		_cardLayout = new CardLayout ();
		_mainPanel = new JPanel (_cardLayout);
	//	MAIN TABLE PANEL
		JPanel mainTablePanel = new JPanel (new BorderLayout());
		JPanel topPanel = new JPanel();
		topPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		{
			JLabel [] labels = DialogUtil.buildLabels(new String[] {"Switch", "VSAN Id", "VSAN 1 IP Address/Mask"});
			Dimension labelDim = new Dimension(120, 20);
			
			JPanel compPanel = new JPanel();
			compPanel.setLayout(new BoxLayout(compPanel, BoxLayout.Y_AXIS));
			
			JPanel row1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
			
			JPanel row3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
			
			// Starts out listing every selected switch; forceRefresh later replaces its model with
			// _switchSelectModel. Each change of selection clears the address field through
			// updateFields.
			_switchesBox = new JComboBox (_selectedSwitches.toArray());
			_switchesBox.setPreferredSize(new Dimension(200, 22));			
			_switchesBox.addItemListener (new ItemListener () {
				public void itemStateChanged (ItemEvent e) {
					updateFields ();
				}
			});
			
	        labels[0].setPreferredSize(labelDim);
	        row1.add(labels[0]);	   
	        row1.add(_switchesBox);
	        compPanel.add(row1);
	        
	        _vsanIPAddrAndMask = new JTextField ();
	        _vsanIPAddrAndMask.setPreferredSize (new Dimension (150, 22));
	        labels[2].setPreferredSize (labelDim);
	        row3.add (labels[2]);
	        row3.add (_vsanIPAddrAndMask);
	        compPanel.add (row3);
	        topPanel.add (compPanel);	
		}

		JPanel bottomPanel = new JPanel (new BorderLayout());
		JPanel buttonPanel = new JPanel();
		{
			// Action commands "A", "D" and "DA" are dispatched in actionPerformed, which is
			// registered as the listener.
			JButton [] buttons = DialogUtil.buildButtons(new String[][] {
				{"Add", "A"}, {"Delete", "D"}, {"Delete All", "DA"}}, this);
			
			for (JButton nextButton : buttons)
				buttonPanel.add(nextButton);
		}
		bottomPanel.add (buttonPanel, BorderLayout.NORTH);

		// The column order must match SwitchIPMaskTableModel.Column, because doNext reads the
		// cells by those ordinals. No cell is editable, so rows change only through the buttons.
		_swIpTableModel = new SwitchIPMaskTableModel (new String [] {"Switch", "VSAN IP Address", "Mask"});
		_swIpTableModel.setEditable (new boolean [] {false, false, false});

		{
			_swIPTable = new KTable (_swIpTableModel);
	        _swIPTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	        _swIPTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
	        _swIPTable.getTableHeader().addMouseListener(new HeaderListener());
	        _swIPTable.setSortable(true);

	        // Renders Integer cells, such as the mask length, through the shared string renderer.
	        IntegerAsStringRenderer intAsStringRenderer = new IntegerAsStringRenderer ();
			_swIPTable.setDefaultRenderer(Integer.class, intAsStringRenderer);
	        
			_scrPanel = new JScrollPane (_swIPTable);
			bottomPanel.add (_scrPanel, BorderLayout.CENTER);
		}
		
		mainTablePanel.add (topPanel, BorderLayout.NORTH);
		mainTablePanel.add (bottomPanel, BorderLayout.CENTER);
		
		_mainPanel.add(mainTablePanel, TABLE_PANEL);
		_mainPanel.add(createTextPanel(), TEXT_PANEL);
		add(_mainPanel, BorderLayout.CENTER);
	}

	private JPanel createTextPanel()
	{
		final JPanel skipPanel = new JPanel();
		
		_textPanelTextArea = new JTextArea (DefaultSkipText);
		
		_textPanelTextArea.setOpaque (false);
		_textPanelTextArea.setEditable(false);
		
		skipPanel.add(_textPanelTextArea);
		return skipPanel;
	}
	
	@Override
	public boolean refresh()
	{
		// Back is disabled on each entry. forceRefresh(false) queries the server again only when
		// the selection has changed since the last pass.
		getWizard().getNavigator().getBackBtn().setEnabled(false);
		return forceRefresh(false) ;
	}
	/**
	 * Refresh everything.  Called when we enter the panel.
	 */
	public boolean forceRefresh(boolean force)
	{
		// Runs when the selection differs from the snapshot or when force is true. The failure
		// paths pass true so the server is asked again after a partial change.
		List <Switch> newlySelectedSwitches = ((DmmSeWizardBase)getWizard ()).getSelectedSwitches();
		if (!_selectedSwitches.equals (newlySelectedSwitches) || force)
		{
			try{
				// On a server error, Next is disabled and the error replaces the text card's
				// message. It returns false before touching any model.
				getVsanInfo (newlySelectedSwitches); //Updates _vsanInfo map
			}catch (Exception e){
				String textMsg = "Encountered an Error while trying to retrieve Vsan IP data from the switches.\n"
						+ "Unable to continue at this time.\nError received: " + e.getMessage();
				getWizard().getNavigator().getNextBtn().setEnabled(false);
				_textPanelTextArea.setText (textMsg);
				_cardLayout.show(_mainPanel, TEXT_PANEL);				
				return false;
			}
			//Create a new List of switches which do not have a VSAN IP Address
			List <Switch> newlistOfSwNeedingVsanIP = new ArrayList <> ();
			if (_vsanInfo == null)
			{
				newlistOfSwNeedingVsanIP.addAll (newlySelectedSwitches);
			}else{
				for (Switch nextSw : newlySelectedSwitches)
				{
					List <String>ipAddress = _vsanInfo.get(nextSw.getSwitchBase());
					// A switch missing from the map gets null and so needs an address. A switch is
					// treated as configured only if its list has at least one entry.
					if (ipAddress == null || ipAddress.isEmpty())
						newlistOfSwNeedingVsanIP.add(nextSw);
				}
			}
			
			//First remove all the nodes which are not coming selected
			List<Switch> deletedList = new ArrayList<Switch> ();
			// Switches dropped from the selection lose their table rows, combo entry and need-list
			// entry. For example, a previous selection of {A,B,C} and a new one of {A,C} leaves
			// deletedList as {B}.
			deletedList.addAll(_selectedSwitches);deletedList.removeAll(newlySelectedSwitches); //switches to be removed
			for (Switch nextSw : deletedList)
			{
				_swIpTableModel.deleteEntriesFor (nextSw);
				_switchSelectModel.removeElement (nextSw);
				_switchesNeedingVsanIp.remove (nextSw);
			}
			
			// List.equals also compares order, so a reordering alone enters this block; the set
			// differences below then add or remove nothing.
			if (!_switchesNeedingVsanIp.equals(newlistOfSwNeedingVsanIP))
			{
				//Process it because something has changed, either added or deleted from the list
				//First deleted extra rows in table and combobox which are in _switchesNeedingVsanIP list but not in newlistOfSwNeedingVsanIP
				deletedList.clear(); deletedList.addAll (_switchesNeedingVsanIp); deletedList.removeAll(newlistOfSwNeedingVsanIP);
				// Switches that now report an address on the server are removed from both the
				// table and the combo box.
				for (Switch nextSw : deletedList)
				{
					_swIpTableModel.deleteEntriesFor (nextSw);
					_switchSelectModel.removeElement (nextSw);
				}
				//Now Add any switches to the combo box which are in newlistOfSwNeedingVsanIP but not in _switchesNeedingVsanIP list
				List<Switch> addedList = new ArrayList<>();
				// Only newly needing switches are added to the combo box. Switches that already
				// needed an address keep their combo entry or table row as they were.
				addedList.addAll (newlistOfSwNeedingVsanIP);addedList.removeAll(_switchesNeedingVsanIp);
				for (Switch nextSw : addedList)
				{
					_switchSelectModel.addElement (nextSw);
				}
				_switchesNeedingVsanIp.clear(); _switchesNeedingVsanIp.addAll (newlistOfSwNeedingVsanIP);
			}
			_selectedSwitches.clear(); _selectedSwitches.addAll (newlySelectedSwitches);
			// Rebinds the combo box each time, because the constructor gave it its own model and
			// Delete All replaces _switchSelectModel with a new object.
			_switchesBox.setModel (_switchSelectModel);
		}// close if (!_selectedSwitches.equals (newlySelectedSwitches))
		// With nothing to enter, the text card is shown and Next leads straight to enabling
		// routing.
		if (_switchesNeedingVsanIp.isEmpty ())
		{
			_textPanelTextArea.setText (DefaultSkipText);
			_cardLayout.show(_mainPanel, TEXT_PANEL);
		}
		else
			_cardLayout.show(_mainPanel, TABLE_PANEL);
		
		updateFields ();
		return super.refresh();
	}

	/**
	 * Update the panel fields with the current selection.
	 */
	private void updateFields ()
	{
		_vsanIPAddrAndMask.setText("");
	}

	/**
	 * Event handler.
	 * 
	 * @param e event
	 */
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		
		if (cmd.equals("A"))
		{	//Add

			Switch selectedSwitch = (Switch) _switchesBox.getSelectedItem ();
			if (selectedSwitch == null)
			{
				Util.errorMessage(this, new Exception ("No selected Switch to add"));
				return;
			}
			
	        String ipAddrAndMask = _vsanIPAddrAndMask.getText();

	        // Blank input is rejected before parsing, so checkIpAddress never sees an empty
	        // string.
	        if (ipAddrAndMask.trim ().length () == 0)
	        {
	        	Util.errorMessage(this, new Exception ("IP Address/Mask can not be empty"));
	        	return;
	        }
	        try
	        {
	        // Validates the address part, and that the mask part is numeric, by throwing
	        // SnmpException; the allowed mask values are checked below.
	        SnmpIpAddress ipAddr = checkIpAddress(ipAddrAndMask);
	        int slash = ipAddrAndMask.indexOf('/');
	        int prefix = slash == -1 ? -1 : Integer.parseInt(ipAddrAndMask.substring(
					slash + 1));
	         if (prefix == -1){
	        	 	throw new Exception ("Both an IP Address and a Mask must be provided.");
	         }else if (prefix != 8 && prefix != 16 && prefix != 24 && prefix != 32){
	     	       	throw new Exception ("Invalid mask.  Valid values are 8, 16, 24 or 32.");
	         }

	         // The row is added first, then the switch leaves the combo box, so the same switch
	         // cannot be added twice.
	         _swIpTableModel.addEntry (selectedSwitch, ipAddr, prefix);
	         _switchSelectModel.removeElement (selectedSwitch);
	        }
			 catch (Exception ex)
			 {
			 	// Any parse or validation failure leaves the field's text in place for correction.
			 	Util.errorMessage(this, ex);
			 	return;
			 }
	        _vsanIPAddrAndMask.setText ("");
		}
		else if (cmd.equals("DA"))
		{
			// Clears every row and rebuilds the combo box from the need list, so every switch
			// needing an address is offered again.
			_swIpTableModel.clearAll();
			_switchSelectModel.removeAllElements ();
			_switchSelectModel = new DefaultComboBoxModel (_switchesNeedingVsanIp.toArray ());
			_switchesBox.setModel(_switchSelectModel);
			updateFields();
		}
		else if (cmd.equals("D"))
		{	// Delete
			// The table uses single selection, so this holds at most one row, though deleteRows
			// accepts several.
			int[] selectedRows = _swIPTable.getSelectedRows();

			if ((selectedRows == null) || (selectedRows.length <= 0))
			{
				Util.errorMessage(this, "There are no selected rows.");
			}
			else
			{
				// deleteRows returns the switches whose rows were removed; each one goes back into
				// the combo box to be entered again.
				Switch [] removedSwitches = _swIpTableModel.deleteRows (selectedRows);
				for (Switch nextSw : removedSwitches)
				{
					_switchSelectModel.addElement (nextSw); //Add the switch to the combo Model again
				}
			}		
		}
	}

	/**
	 * Check formatting of IP address and mask length value.
	 * 
	 * @param addr IP address to be checked
	 * @return IP address object without the mask length
	 * @throws SnmpException if the address or the mask length is not numeric
	 */
	protected static SnmpIpAddress checkIpAddress(String addr) throws SnmpException
	{
		// The text before the slash, or the whole string if there is no slash, goes to
		// SnmpIpAddress. A non-numeric mask becomes SnmpException("bad mask"), and the returned
		// address carries no mask.
		int slash = addr.indexOf('/');
		SnmpIpAddress ipAddr;

		if (slash == -1)
			ipAddr = new SnmpIpAddress(addr); // no mask
		else
			ipAddr = new SnmpIpAddress(addr.substring(0, slash));

		int prefix = 0;

		try
		{
			if (slash != -1)
				prefix = Integer.parseInt(addr.substring(slash + 1));
		}
		catch (NumberFormatException ex)
		{
			throw new SnmpException("bad mask");
		}

		return ipAddr;
	}

	/**
	 * Done this step, go onto next step.
	 */
	@Override
	public void doNext()
	{
		if (!_switchesNeedingVsanIp.isEmpty ())
		{	//There are switches which do not have valid VSAN IP Address configured.
			// Any switch still left in the combo box means an address was not entered, so the user
			// stays on the step.
			Switch selectedSwitch = (Switch) _switchesBox.getSelectedItem ();
			if (selectedSwitch != null)
			{
				Util.errorMessage(getWizard(), "VSAN 1 IP Addresses were not added for all switches.\n"
						+ "Continue to add VSAN 1 IP Addresses until the switch list is empty.");
				return;
			}

			// Next stays disabled while the server work runs; the failure paths in SetThread and
			// triggerEnableIPv4Routing enable it again.
			getWizard().getNavigator().getNextBtn().setEnabled(false);

			// Row i of the table fills switches[i], ipAddrs[i] and prefixes[i]; the server call
			// relies on these three staying index-aligned.
			Array data = _swIpTableModel.getData();
			List <SwitchBase>switches = new ArrayList <>();
			byte [] [] ipAddrs = new byte [data.size ()][];
			List<Integer> prefixes = new ArrayList <> ();
			
			for (int i=0; i<data.size (); i++)
			{
				Object [] row = (Object[])data.elementAt(i);
				Switch nextSw = (Switch ) row[SwitchIPMaskTableModel.Column.SWITCH.ordinal()];
				SnmpIpAddress nextIp = (SnmpIpAddress) row[SwitchIPMaskTableModel.Column.IPADDR.ordinal()];
				// The mask cell holds a boxed Integer, which this cast unboxes.
				int nextPrefix = (int )row[SwitchIPMaskTableModel.Column.MASK.ordinal()];
				switches.add (nextSw.getSwitchBase ());
				ipAddrs [i] = nextIp.getValue();
				prefixes.add (nextPrefix);
			}
			
			// The server update and the routing step that follows it run on this thread, not on
			// the event thread.
			SetThread setTh = new SetThread (switches, ipAddrs, prefixes, this); 
			setTh.start ();
		}else{
			// No addresses to send, so it goes directly to enabling routing.
			getWizard().getNavigator().getNextBtn().setEnabled(false);
			triggerEnableIPv4Routing ();
		}
	}

	/**
	 * Advances only while this wizard instance is still open. It marks the step invalid before
	 * calling super.doNext and then re-enables Next for the following step.
	 */
	protected void doNextNoChecking()
	{
		if (!((WizardInstance) getWizard()).isDisposed(_instanceID))
		{
			getWizard().getNavigator().getNextBtn().setEnabled(false);
			setDataValid(false);	// so we can't go back into this step hopefully.
			super.doNext();
			getWizard().getNavigator().getNextBtn().setEnabled(true);
		}
	}
	//First API to execute on server.
	private void getVsanInfo (List <Switch> selectedSwitches) throws Exception
	{
		//Get the _vsanInfo map
		List <SwitchBase>swBases = new ArrayList <> ();
		for (Switch next : selectedSwitches){
			swBases.add (next.getSwitchBase ());
		}
		// A remote call whose exceptions reach forceRefresh. The result is also stored on the
		// wizard for later steps.
		_vsanInfo = ClientController.getInstance().getDDMServerRif().getVSanIpAddress (swBases);
		
		((DmmSeWizardBase)getWizard ()).setVSANIpAddressInfo (_vsanInfo);
	}
	
	/**
	 * Routing is enabled on every selected switch, not only those that needed an address. An empty
	 * failure map refreshes and advances; otherwise the per-switch errors are shown, the step is
	 * refreshed and Next is enabled again for a retry.
	 */
	private void triggerEnableIPv4Routing (){
		try{
		List <SwitchBase> swBases = new ArrayList <>();
		
		for (Switch nextSw : _selectedSwitches)
			swBases.add (nextSw.getSwitchBase());
		
		Map <SwitchBase, Exception> failures = ClientController.getInstance().getDDMServerRif ().setIpv4RoutingEnabled(swBases);
		if (failures.size ()== 0){
			forceRefresh (true);
			doNextNoChecking();
		}
		else{			
			Object[] msgAndList = new Object [2];						
			msgAndList [0] = new String ("Unable to enable IPv4 routing for all switches.\nUnable to continue at this time.\nError(s) received:");					
			// One "switch:message" string per failed switch, listed in a scrollable JList inside
			// the dialog.
			String strErrors [] = new String [failures.size ()]; int index = 0;
			for (SwitchBase sw : failures.keySet()){
				Exception err = failures.get (sw);
				StringBuilder errMs = new StringBuilder (sw + ":"); errMs.append(Util.getErrorMessage (err));
				strErrors [index++] = errMs.toString ();
			}
			JList displayList = new JList (strErrors);
			JScrollPane scrPan = new JScrollPane (displayList);
			scrPan.setPreferredSize(new Dimension(650, 100));
			msgAndList [1] = scrPan;
			JOptionPane.showMessageDialog(getWizard(), msgAndList, "Error :" + ((DmmSeWizardBase) getWizard()).getTitle(), JOptionPane.ERROR_MESSAGE);	
			forceRefresh(true);
			getWizard().getNavigator().getNextBtn().setEnabled(true);
		}
		}catch (Exception e)
		{
			// Any exception from the server call ends up here, leaving the step in place with Next
			// enabled.
			Util.errorMessage(getWizard(), "Unable to enable IPv4 routing for all switches.\nUnable to continue at this time.\nError received: " + e.getMessage());
			getWizard().getNavigator().getNextBtn().setEnabled(true);			
		}	
	}
	/**
	 * Sends the VSAN IP settings to the server.
	 * 
	 */
	class SetThread extends Thread
	{
		/**
		 * Parallel inputs copied from doNext; index i of each list refers to the same switch.
		 */
		List <SwitchBase> _switchesToSetVsan;
		byte [][] _ipAddrs;
		List <Integer> _prefixes;
		ConfigureVsanIPStep _callingStep;

		public SetThread (List <SwitchBase>switchesToSetVsan, byte [] [] ipAddrs, List <Integer> prefixes,
				ConfigureVsanIPStep callingStep)
		{
			_switchesToSetVsan = switchesToSetVsan;
			_ipAddrs = ipAddrs;
			_prefixes = prefixes;
			_callingStep = callingStep;
		}

		@Override
		public void run()
		{
			try
			{
				// The result maps each failed switch to its error, so an empty map means every
				// address was set.
				HashMap<SwitchBase, Exception> failures = ClientController.getInstance().getDDMServerRif().setVSANIpAddr (_switchesToSetVsan, _ipAddrs, _prefixes);

				if (failures.size () == 0){
					// Routing is attempted only after every address was set; a partial failure
					// takes the error path instead.
					triggerEnableIPv4Routing ();
				}
				else{					
					Object[] msgAndList = new Object [2];						
					msgAndList [0] = new String ("Unable to set VSAN 1 IP Address for all switches.\nUnable to continue at this time.\nError(s) received: ");					
					String strErrors [] = new String [failures.size ()]; int index = 0;
					for (SwitchBase sw : failures.keySet()){
						Exception err = failures.get (sw);
						StringBuilder errMs = new StringBuilder (sw + ":"); errMs.append(Util.getErrorMessage (err));
						strErrors [index++] = errMs.toString ();
					}
					JList displayList = new JList (strErrors);
					JScrollPane scrPan = new JScrollPane (displayList);
					scrPan.setPreferredSize(new Dimension(650, 100));
					msgAndList [1] = scrPan;
					JOptionPane.showMessageDialog(getWizard(), msgAndList, "Error :" + ((DmmSeWizardBase) getWizard()).getTitle(), JOptionPane.ERROR_MESSAGE);	
					// Re-queries the server so that switches which did get an address drop out of
					// the combo box and table before the user retries.
					forceRefresh(true);
					getWizard().getNavigator().getNextBtn().setEnabled(true);

				}
			}
			catch (Exception e)
			{
				// Exceptions thrown by the server call itself arrive here, not in the failure map,
				// and also leave Next enabled.
				Util.errorMessage(getWizard(), "Unable to set VSAN 1 IP Address for all switches.\nUnable to continue at this time.\nError received: " + e.getMessage());
				getWizard().getNavigator().getNextBtn().setEnabled(true);
			}
		}
	}
}
