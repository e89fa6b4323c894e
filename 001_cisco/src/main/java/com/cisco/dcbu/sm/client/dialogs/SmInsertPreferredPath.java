/*
 * Builds and inserts preferred-path rows for one VSAN: the user picks source interfaces on a
 * switch, a destination domain among the other switches in that VSAN, and primary and optional
 * secondary ISLs, and one table row is inserted per chosen source interface. build() hooks the
 * peer chooser to actionPerformed and hides the VSAN and mask columns, while createFormLabel and
 * buildComponent supply the custom form widgets. Picking a destination domain or a filter radio
 * button refreshes the ISL list through updateIslList, and the Add buttons copy the selected ISL's
 * source interface name into the primary or secondary field. insertAction runs validateInput,
 * which parses the source interfaces into _portMemIfIndices, then calls insert once per entry with
 * _portMemIndex set, and getComponentValue reads it for the interface column.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.SnmpFcAddressId;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.mds.PortSetEditor;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmPortSetFieldPanel;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SmInsertPreferredPath extends InsertForm 
	implements ItemListener, ListSelectionListener	
{


	/**
	 * Column indices into the inherited _labels and _values arrays; each is matched in
	 * createFormLabel, buildComponent or getComponentValue to give that column its own label,
	 * widget or value.
	 */
	final static int COL_VSAN_ID = 0;
	final static int COL_INTERFACE = 1;
	final static int COL_DEST_DOMAIN = 2;
	final static int COL_DEST_MASK = 3;
	final static int COL_HOLDER_ISLS = 5;		//placeholder column for List of Isl(links) [direct, any]
	final static int COL_PRI_ISL = 7;			//textfield for primary ISL
	final static int COL_SEC_ISL = 9;			//textfield for secondary ISL
	final static String CMD_ADD_PRIPATH = "Add Primary";
	final static String CMD_ADD_SECPATH = "Add Secondary";
	final static String FILTER_DIRECT = "direct";
	final static String FILTER_ANY = "any";
	/**
	 * Compared with _filterBtnPanel.getSelected() in updateIslList; they follow the order of
	 * FILTER_DIRECT and FILTER_ANY in the button name array built in buildComponent.
	 */
	final static int ISL_FILTER_DIRECT = 0;
	final static int ISL_FILTER_ANY = 1;

	private SnmpPeer _srcPeer;			//source peer
	/**
	 * Destination picked in _domainList; it stays null until a selection is made, and
	 * updateIslList does nothing while it is null.
	 */
	private	DomainData _selDomain;		//dest

	private JLabel _ifLabel;
	private JLabel _destDomainLabel;
	private JLabel _vsanLabel;
	private JLabel _destMaskLabel;
	private JLabel _holderIslLabel;
	private JLabel _priIslLabel;
	private JLabel _secIslLabel;

	private JButton[] _cmdBtns;
	private SmPortSetFieldPanel _portChooserPanel;
	private RadioButtonPanel _filterBtnPanel;		//Direct Isl radio button
	private JList _domainList;
	private JList _islList;
	private JTextField _domainField;
	private JTextField _priIsl;
	private JTextField _secIsl;

	/**
	 * Instance initializers run after the superclass constructor returns, so _table must already
	 * hold a SmPreferredPathTableModel here; the VSAN is whatever domain the controller has
	 * selected at that moment.
	 */
	private int _vsanId = ((SmPreferredPathTableModel)_table).getVsanId();
	private Vsan _vsan = (Vsan) (ClientController.getInstance().getSelectedDomain());

	/**
	 * insertAction copies each entry of _portMemIfIndices, filled by validateInput, into
	 * _portMemIndex just before calling insert, so getComponentValue sees one interface per
	 * inserted row.
	 */
	private int _portMemIndex;		//source interface currently being inserted
	private int [] _portMemIfIndices;

    /**
     * Constructor.
     *
     * @param peers Array of peers to act on
     * @param parent Hosting dialog
     * @param table Table model to reflect changes
     */
	public SmInsertPreferredPath(SnmpPeer[] peers, InsertDialog parent, SmTableModel table) {


		super(peers, parent, table, false);

	}

    /**
     * Initializes any dialog data & builds it for viewing.
     *
     */
	protected void build() throws Exception {

		super.build();

		// The command "L" sends peer-chooser changes to the 'L' case in actionPerformed, which
		// reloads the destination domains for the new source switch.
		_choice.setActionCommand("L");
		_choice.addActionListener(this);

		_srcPeer = (SnmpPeer) _choice.getSelectedItem();			

		// VSAN id and mask are not edited by the user; getComponentValue fills them from _vsanId
		// and a fixed mask.
		_labels[COL_VSAN_ID].setVisible(false);
		_values[COL_VSAN_ID].setVisible(false);

		_labels[COL_DEST_MASK].setVisible(false);
		_values[COL_DEST_MASK].setVisible(false);

		// buildComponent leaves the ISL columns to the superclass, so these casts rely on it
		// having built plain text fields there.
		_priIsl = (JTextField) _values[ COL_PRI_ISL ];
		_secIsl = (JTextField) _values[ COL_SEC_ISL ];

		_portChooserPanel.setNode((SnmpPeer) _choice.getSelectedItem());		

	}


	/**
	 * Returns custom labels for the columns this form handles and keeps references to them; any
	 * other column gets the superclass label.
	 */
	protected JLabel createFormLabel(String name, int column) {

		switch (column)	{


			case COL_VSAN_ID:
				_vsanLabel = new JLabel("VSAN:", SwingConstants.RIGHT);
				return (_vsanLabel);
				
			case COL_INTERFACE:
				_ifLabel = new JLabel("Interface:", SwingConstants.RIGHT);
				return (_ifLabel);			
			case COL_DEST_DOMAIN:						//Dest domain col, col index=2
				_destDomainLabel = new JLabel("<html><div align=right>Available<br>Destination<br>Domain:<br>[ip, switch wwn, domain]</html>", SwingConstants.RIGHT);
				return (_destDomainLabel);			

			case COL_DEST_MASK:
				_destMaskLabel = new JLabel("Mask:", SwingConstants.RIGHT);
				return (_destMaskLabel);		

			case COL_HOLDER_ISLS:
				_holderIslLabel = new JLabel("<html><div align=right>Available<br>ISLs:</html>", SwingConstants.RIGHT);
				return (_holderIslLabel);

			case COL_PRI_ISL:
				_priIslLabel = new JLabel("Interface:", SwingConstants.RIGHT);
				return (_priIslLabel);	

			case COL_SEC_ISL:
				_secIslLabel = new JLabel("Interface:", SwingConstants.RIGHT);
				return (_secIslLabel);		
				


			default:

				return (super.createFormLabel(name, column));

		}

	}


    /**
     * Builds Source Interface table entry field
     *
     */
	protected JComponent buildComponent(String name, MibNode mnode, int column) {
	

		if (column == COL_INTERFACE) {

			//the goal here is to have the source interface enabled only for ISL (E, TE, etc.). 
			short showFlags = SmPortSetFieldPanel.SHOW_ISL_PC_BMP;				
			showFlags |= SmPortSetFieldPanel.SHOW_F_PC_BMP;

			PortEditorFilter psFilter = new PortEditorFilter(new int[] { 1 });

			_portChooserPanel = new SmPortSetFieldPanel(false, 20, psFilter, showFlags);			//Source Interface Table entry field
		
			return (_portChooserPanel);

		} else if (column == COL_DEST_DOMAIN) {								//dest Domain List of Fabric Switches.

			JPanel panel1 = new JPanel(new BorderLayout(1, 2));
			_domainList = new JList();									
			_domainList.addListSelectionListener(this);									//_domainList ListSelectionListener
			// valueChanged and actionPerformed read getSelectedValue, which yields the first entry
			// when an interval is selected.
			_domainList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
			JScrollPane sp = new JScrollPane(_domainList);
			sp.setPreferredSize(new Dimension(300, 100));
			panel1.add("Center", sp);
			_domainField = new KTextField();
			panel1.add("South", _domainField);
			// Filled from the first peer when the widget is built; later peer changes refresh it
			// through actionPerformed. updateDomainList and clearIsls null-check the widgets of
			// other columns because they may not exist yet at this point.
			updateDomainList(_peers[0]);

			return (panel1);											//JPanel contains JList of Destination Domains

		} else if (column == COL_HOLDER_ISLS) {

			JPanel panel2 = new JPanel(new BorderLayout(1, 2));
			String[] btnNames = { FILTER_DIRECT, FILTER_ANY };
			// The form is the listener, and both itemStateChanged and actionPerformed treat the
			// direct and any names as a filter change.
			_filterBtnPanel = new RadioButtonPanel(btnNames, 3, this);
			panel2.add("North", _filterBtnPanel);
			_islList = new JList();
			_islList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);

			JScrollPane sp = new JScrollPane(_islList);
			sp.setPreferredSize(new Dimension(300, 100));
			panel2.add("Center", sp);

			String[] bLabels = { CMD_ADD_PRIPATH, CMD_ADD_SECPATH };
			// Button labels double as action commands, matched against CMD_ADD_PRIPATH and
			// CMD_ADD_SECPATH in actionPerformed.
			_cmdBtns = DialogUtil.buildButtons(bLabels, this);
			JPanel btnPanel2 = new JPanel(new BorderLayout());
			if (_cmdBtns != null) {
				JPanel buttonPanel = new JPanel( new FlowLayout(FlowLayout.RIGHT,6,3) );
				for(int i=0; i < _cmdBtns.length; i++) {

					buttonPanel.add(_cmdBtns[i]);
				
				}

				btnPanel2.add("Center", buttonPanel);
	
			}

			panel2.add ("South", btnPanel2);

			return (panel2);			//Holder ISLs list with filter and add buttons

		}

		return (super.buildComponent(name,mnode,column));

	}


	public void itemStateChanged (ItemEvent e) {


		// Deselect events are dropped, so switching radio buttons refreshes the list once, not
		// twice.
		if (e.getStateChange() != ItemEvent.SELECTED) {			
			//process only if it is a radio button state (Direct, Any) and is selected
			return;
		}

		String cmd = ((JToggleButton) (e.getSource())).getText();
																		//item event source
		if (!cmd.equals(FILTER_DIRECT) && !cmd.equals(FILTER_ANY) )  {		
			//Process only if I/O filters Direct-One Isl or Any
			return;

		}

		updateIslList();
		

	}


    /**
     * Input selection change
     *
     * @param e List selection event info
     */

	public void valueChanged(ListSelectionEvent e) {

		// Only _domainList registers this listener, so other sources are ignored.
		if ((JList) e.getSource() == _domainList) {
			_selDomain = (DomainData )_domainList.getSelectedValue();				//get selected domain
			if (_selDomain != null) {
				// For domain 10 the field gets "0xa(10)"; convertDomainIdToInteger later reads the
				// number inside the parentheses back.
				_domainField.setText(_selDomain.getDomainIdString());
				clearIsls();												//Resets field. Pri, Sec and ISL list to ""
			}
			// Called even when the selection was cleared; updateIslList then returns at once
			// because _selDomain is null.
			updateIslList();
		}




	}


	/**
	 * Supplies the values that differ from the plain widget text: the current source interface,
	 * the destination domain as a fabric address, the VSAN id and a fixed mask; everything else
	 * goes to the superclass.
	 */
	protected SnmpVar getComponentValue(int column) 
		throws NumberFormatException, Exception {


		if (column == COL_INTERFACE) {
			return (new SnmpInt(_portMemIndex));
		}

		if (column == COL_DEST_DOMAIN) {

			int domId = convertDomainIdToInteger(_domainField.getText());
			if (domId < 0) {
				throw new Exception("Domain Id: invalid entry");
			}
			// Domain 10 gives "0xa" plus "0000", that is 0xa0000, placing the domain in the top
			// byte of the fabric address.
			String domIdStr = "0x" + Integer.toHexString(domId) + "0000";
			return (new SnmpFcAddressId(domIdStr));
		}

		if (column == COL_VSAN_ID) {
			return (new SnmpInt(_vsanId));
		}

		if (column == COL_DEST_MASK) {
			// The mask 0xFF0000 keeps only that domain byte, so the path matches every address in
			// the destination domain.
			String domMask = "0xFF0000";
			return (new SnmpFcAddressId(domMask));
		}

		if (column == COL_PRI_ISL) {

			// Blank ISL fields give null instead of being passed to the superclass conversion.
			if (_priIsl.getText().trim().length() <= 0) {
				return null;
			}
			return (super.getComponentValue(column));
		}


		if (column == COL_SEC_ISL) {

			if (_secIsl.getText().trim().length() <= 0) {
				return null;
			}
			return (super.getComponentValue(column));
		}

		return (super.getComponentValue(column));


	}


    /**
     * Override - for performing the insert of Preferred Paths
     *
     * @exception Exception Problem encountered during insert
     */
	protected void insertAction() throws Exception {

		// A false result means a message or confirmation already ended the attempt, so no status
		// is set.
		if (validateInput() == false) return;



		// One insert per source interface, with the wait cursor around each insert and the table
		// refreshed after each one.
		for (int i=0; i < _portMemIfIndices.length; i++) {
			
			_parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			_portMemIndex = _portMemIfIndices[i];

			insert();

			_parent.setCursor(Cursor.getDefaultCursor());
			updateTableDisplay();
		}


		// Success is reported only if _insertErrMsg is empty once every interface has been tried.
		if (_insertErrMsg.size() == 0) {
			setStatus("Success.");
		}
		else showInsertError();
		
	}


	/**
	 * Checks in order: a source interface is chosen, a primary ISL is given, the user accepts
	 * identical primary and secondary ISLs, and the user accepts touching ports that are up; it
	 * also fills _portMemIfIndices, which insertAction needs.
	 */
	protected boolean validateInput() throws Exception {

		boolean status = false;

		String port = ((FieldPanel) _values[COL_INTERFACE]).getText();

		if ((port == null) || (port.trim().length() <= 0)) {
			Util.errorMessage(_parent,"Please select source interface(s).");
			return (status);
		}

		String priIsl = ((JTextField) _values[COL_PRI_ISL]).getText();

		if ((priIsl== null) || (priIsl.trim().length() <= 0)) {
			Util.errorMessage(_parent,"Please specify a primary ISL.");
			return (status);
		}


		String secIsl = ((JTextField) _values[COL_SEC_ISL]).getText();

		// A blank secondary never matches here because the primary was already required to be
		// non-blank.
		if ( (secIsl != null) && (secIsl.equals(priIsl) == true) ) {

			int choice = JOptionPane.showOptionDialog(_parent,
					"Primary ISL Interface and Secondary ISL Interface are the same.\n" +
					"Do you want to continue?",
					_parent.getTitle(),
					JOptionPane.YES_NO_OPTION,
					JOptionPane.WARNING_MESSAGE,
					null,
					new String[] { "Yes", "No" },
					"No"
				);

			// Index 1 is the "No" button in the options array.
			if (choice == 1) {
				return (status);
			}


		}

		_portMemIfIndices = SnmpIntList.parse(port, 
					getSelectedIfIndexIf());						//convert to array of Integers the list of source interfaces.


		Switch srcSw = ClientController.findFabricSwitchByIpAddress(_srcPeer.getAddress());						
			


		//Here I check if I am setting i/o port from up to up (potential for host loosing i/o
		ArrayList<EndPort> upPorts = new HashedArrayList<EndPort>();
		ArrayList<EndPort> srcPorts = new HashedArrayList<EndPort>();

		srcSw.getEndPorts(srcPorts);

		int thisIndex;

		// Gathers the source switch's end ports whose ifIndex is among the chosen interfaces and
		// whose status is "ok", ignoring case.
		for (EndPort thisPort : srcPorts) {
			thisIndex = thisPort.getIfIndex();

			for (int i=0; i < _portMemIfIndices.length; i++) {
				if (thisIndex == _portMemIfIndices[i]) {
					if (thisPort.getStatus().equalsIgnoreCase("ok")) {
						upPorts.add(thisPort);
					}

					continue;
				}
			}
		}



		// At least one chosen port is up, so the user must confirm before the insert goes ahead.
		if (upPorts.size() > 0)  {

			int choice = JOptionPane.showOptionDialog(_parent,
					"Some port is up. Setting/Changing Preferred Path may affect I/O.\n" +
					"Do you want to continue?",
					_parent.getTitle(),
					JOptionPane.YES_NO_OPTION,
					JOptionPane.WARNING_MESSAGE,
					null,
					new String[] { "Yes", "No" },
					"No"
				);

			if (choice == 1) {
				return (status);
			}

		}
	
		return (true);




	}


    /**
     * Handles command action events.
     *
     * @param e Action event
     */

	public void actionPerformed(ActionEvent e) {

		String cmd = e.getActionCommand();


		// Dispatch uses the first character: the peer chooser's "L" command takes the first case,
		// and every other command is compared by full text.
		switch (cmd.charAt(0)) {

			case 'L':
				_srcPeer = (SnmpPeer) _choice.getSelectedItem();				//get the source Node(Peer)
				updateDomainList(_srcPeer);

				break;
			default:	
				// Copies the source interface name of the selected ISL into the primary field; the
				// secondary branch below does the same for the secondary field.
				if (cmd.equals(CMD_ADD_PRIPATH)) {
					IslData islData = (IslData) _islList.getSelectedValue();
					if (islData == null) {
						Util.errorMessage(_parent,"Please select an ISL.");
						return;
					}

					String ifName = islData.getSrcIfName();
					_priIsl.setText(ifName);

				} else if (cmd.equals(CMD_ADD_SECPATH)) {
					IslData islData = (IslData) _islList.getSelectedValue();
					if (islData == null) {
						Util.errorMessage(_parent,"Please select an ISL.");
						return;
					}

					String ifName = islData.getSrcIfName();
					_secIsl.setText(ifName);

				} else if (cmd.equals(FILTER_DIRECT) || cmd.equals(FILTER_ANY)) {

					updateIslList();
					break;

				} else { super.actionPerformed(e);}
				

		}

	}



    /**
     * Disposes of any dialog resources.
     */
	public void dispose() {

		// Hides the shared port-set editor dialog, whose instance is tied to the browser frame.
		PortSetEditor.getInstance(BrowserFrame.getInstance()).hideDlg();

	}

	/**
	 * Lists every switch of the VSAN except the one whose IP matches the source peer; switches
	 * with no IP are kept. It then clears the domain field, the ISL widgets and the source
	 * interface text so no choice from the old peer survives.
	 */
	void updateDomainList(SnmpPeer peer) {

		Switch selSw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
		String selIpAddr = selSw.getIpAddress();

		Switch[] switches = _vsan.getSwitches();

		ArrayList<DomainData> domArray = new ArrayList<DomainData>();


		for (Switch sw : switches) {

			String ipAddr = sw.getIpAddress();

			if ( (ipAddr == null) || (selIpAddr.equals(ipAddr) != true) ) {
				DomainData data = new DomainData(sw, _vsanId);
				domArray.add(data);
			}

		}

		_domainList.setListData ( domArray.toArray() );
		_domainField.setText("");
		clearIsls();
		if (_portChooserPanel != null) {
			_portChooserPanel.setText("");
		}

	}


	/**
	 * Empties the ISL list and both ISL fields; each widget is null-checked because this can run
	 * while the form is still being built.
	 */
	protected void clearIsls() {

		if (_islList != null) {
			_islList.setListData(new Object[] {});
		}

		if (_priIsl != null) {
			_priIsl.setText("");
		}

		if (_secIsl != null) {
			_secIsl.setText("");
		}

	}


	/**
	 * Asks the table model for ISLs from the source switch to the chosen destination in this VSAN,
	 * limited to direct links when the "direct" button is selected.
	 */
	public void updateIslList() {


		if (_selDomain == null) {
			return;
		}

		clearIsls();

		Switch srcSw = ClientController.findFabricSwitchByIpAddress(_srcPeer.getAddress());
		Switch dstSw = _selDomain.getSwitch();
		boolean directConn = (_filterBtnPanel.getSelected() == ISL_FILTER_DIRECT);

		ArrayList<IslData> islList = new ArrayList<IslData>();
		((SmPreferredPathTableModel)_table).getIslList(srcSw,dstSw,_vsan,directConn,islList);
		_islList.setListData(islList.toArray());

	}




	/**
	 * Accepts three forms: "0xa(10)" reads the decimal inside the parentheses, giving 10; "0x1F"
	 * is parsed as hex, giving 31; "12" is parsed as decimal. Null or blank input throws
	 * NumberFormatException.
	 */
	public static int convertDomainIdToInteger(String idStr) 
		throws NumberFormatException
	{

		int value;

		if ( ((idStr == null) || (idStr.trim().length() == 0)) ) {

			throw new NumberFormatException("Input string is null or empty.");

		}

		if ( (idStr.indexOf('(')) >= 0) {

			value = Integer.parseInt(idStr.substring(idStr.indexOf('(')+1,idStr.indexOf(')')));

		} else if (idStr.toLowerCase().startsWith("0x")) {

			value = Integer.parseInt(idStr.substring(2), 16);
			
		} else {

			value = Integer.parseInt(idStr);

		}
		
		return(value);

	}



	
	/**
	 * List entry pairing a switch with the VSAN id, so the domain id is looked up for this VSAN;
	 * toString gives the text shown in the destination list.
	 */
	class DomainData	{

		Switch _swData;
		int _vsanId;

		public DomainData(Switch sw, int vsanId) {

			_swData = sw;
			_vsanId = vsanId;

		}

		public Switch getSwitch() {

			return (_swData);

		}	

		public String getIpAddress() {

			return (_swData.getIpAddress());

		}
		
		public int getDomainId() {

			return (_swData.getDomainId(_vsanId));

		}

		/**
		 * Same "0x<hex>(<decimal>)" form that toString ends with and convertDomainIdToInteger
		 * parses.
		 */
		public String getDomainIdString () {

			return ("0x" + Integer.toHexString(_swData.getDomainId(_vsanId)) + '(' + _swData.getDomainId(_vsanId) + ')');



		}

		/**
		 * Builds "ip,wwn,0xa(10)", matching the [ip, switch wwn, domain] order named in the
		 * destination label; the IP part is left out when it is null.
		 */
		public String toString() {

			StringBuffer domBuf = new StringBuffer();

			if (getIpAddress() != null)	{

				domBuf.append(getIpAddress());

			}

			String wwnStr = _swData.getWwn().toString();

			if (wwnStr != null) {

				domBuf.append(',').append(wwnStr);		

			}

			domBuf.append(",0x" + Integer.toHexString(_swData.getDomainId(_vsanId)) + '(' + _swData.getDomainId(_vsanId) + ')');						
			
			return (domBuf.toString());
		}


	}	//end in-class DomainData





	/**
	 * Runs the insert steps in order: init, collect values, derive the row index from them, build
	 * the varbinds, and send the row.
	 */
	protected void insert_test() 
		throws Exception {


		insertInit();

		_insertValues = getInsertValue();

		int index[] = getInsertIndex(_insertValues);

		VarBindList vbl = buildInsertVarbind(index, _insertValues);

		insertRow(vbl);


	}


   /**
     * Test variant of the insert callback; handles insert row processing.
     *
     * @param session Processing session
     * @param reqid Request ID
     * @param pdu PDU that initiated event
     * @param timeout Session timed out status
     */
	public void callback_test( SnmpSession session, int reqid, SnmpPDU pdu, boolean timeout ) {

        // Counts a successful set, takes the new row's index from the OID suffix after _firstOid,
        // and sends a get for that row to _insertRowCallback, adding one to _pending for it. For
        // example, a 15-part OID after a 12-part _firstOid yields a 3-part index.
        SnmpPeer node = SnmpPeer.findPeer(pdu.getAddress());

        _successfulSets++;
        processInsertCfs();

        SnmpVarBind vb = pdu.getVariables().getVb(0);
       
        int oid[] = vb.getOid().getValue();
        if (oid.length >= _firstOid.length) {
	        int index[] = new int[oid.length - _firstOid.length];
	        System.arraycopy(oid, _firstOid.length, index, 0,
	                         oid.length - _firstOid.length);

	        if (_insertRowCallback != null) {
	            SnmpPDU qPdu = _table.buildGetPdu(node, getTableIndex(index));


	            _pending++;
			
				try {
				   node.send(qPdu, _insertRowCallback);
				} catch (SnmpException ex) {
	            }

		    }

		}

		// This decrement accounts for the response just handled; once nothing is pending, threads
		// waiting on _peers are woken.
		_pending--;
        if(_pending <= 0) {
            try {
                // notifyAll must hold the monitor of _peers, hence the synchronized block.
                synchronized (_peers) {
                    _peers.notifyAll();
                }
            }
            catch(IllegalMonitorStateException ex) {
                DefaultLogger._DefLogger.error(ex);
            }
        }

	}


    /**
     * Callback after one of the object has been modified at a target peer.
     */
    protected void insertRowCallback_test(SnmpPDU pdu, boolean timeout) {
        // Handles the get reply for a new row: the OID suffix after the table's first OID becomes
        // the row index and the row is added to the table model.
        SnmpPeer node = SnmpPeer.findPeer(pdu.getAddress());
        SnmpVarBind vb = pdu.getVariables().getVb(0);
        int oid[] = vb.getOid().getValue();
        int firstOid[] = getTableFirstOid();
        SnmpOID index = new SnmpOID(oid,firstOid.length, oid.length - firstOid.length);
        SmTableModel curActiveTableModel = BrowserFrame.getDataView()._tableModel;
        boolean bAddRow2Table = true;

        if(bAddRow2Table){
            _table.addElement(pdu.getVariables(), node, index);
            // Only the first row added for each peer is recorded; size minus one is its position
            // right after the add.
            if (!_peer2InsertRowIndex.containsKey(node)){
                int rowIndex = _table.getData().size() - 1;
                _peer2InsertRowIndex.put(node, new Integer(rowIndex));
            }
        }
        // Each reply lowers _pending, and the last one wakes the threads waiting on _peers.
        _pending--;
        if(_pending <= 0) {
            try {
                synchronized (_peers) {
                    _peers.notifyAll();
                }
            }
            catch(IllegalMonitorStateException ex) {
                DefaultLogger._DefLogger.error(ex);
            }
        }
    }



}	//end SmInsertPreferredPath
