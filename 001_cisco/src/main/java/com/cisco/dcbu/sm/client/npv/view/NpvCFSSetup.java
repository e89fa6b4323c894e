package com.cisco.dcbu.sm.client.npv.view;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.npv.util.NpvClientHelper;
import com.cisco.dcbu.sm.common.dto.CfsStaticPeerDto;
import com.cisco.dcbu.sm.common.dto.QueueResponseObject;
import com.cisco.dcbu.sm.common.event.PtoPEventFactory;
import com.cisco.dcbu.sm.common.event.PtoPEventHandler;
import com.cisco.dcbu.sm.common.event.QueueListener;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * This UI will show the CFS Peer list and provide the user with ability
 * to Add/Delete entries and will subsequently set the CFS Peer list.
 */
public class NpvCFSSetup extends JDialog implements ActionListener, QueueListener 
{
    static final String TITLE = "NPV CFS Static Peer Setup";
    static final String SET_BUTTON_TEXT = "Apply";

    /**
     * These warnings are shown only when the selected switch's own address is absent from the list
     * being applied. REMOVE is used when the list last read from the switch contained it; ADD is
     * used otherwise.
     */
    static final String DYNAMIC_WARNING_REMOVE = "The peer list does not include the local ip address. \nRemoving the local ip address will remove all existing peers \nin this device and start dynamic discovery for this device.";
    static final String DYNAMIC_WARNING_ADD = "The peer list does not include the local ip address. \nSetting the peer list without adding the local ip address will add these peers \nbut will fail to change the peer discovery method to static. \nThe CFS discovery on this device will remain dynamic.";

    static final String MODIFIED_WARNING ="You have modified the currently displayed CFS Peer list for switch: ";
    static final String MODIFIED_WARNING2 =" which have not been set or is still in the process.";
    
    static Logger _Logger = LogManager.getLogger("fms.npv");
    JButton _setBtn;
    JButton _closeBtn;
    JButton _addBtn;
    JButton _deleteBtn;
    JButton _delAllBtn;
    JComboBox _devSwitches;

    // the peers last retrieved from the selected switch
    List<CfsStaticPeerDto> _retrievedCfsPeeList = new ArrayList<CfsStaticPeerDto>();

    // NPV devices available for editing
    List<Switch> _npvDevices = null;

    // This variable keeps track of the current switch whose list is displayed so that
    // when we change the user drop down we access the correct switch if data changes in the table 
    // and the user alters the combox drop down
    Switch _tablePopulatedForSwitch = null;
   
    // the fixed size of this dialog
    Dimension _preferredSize = new Dimension(520, 500); 


    CFSStaticTableModel _cfsModel = null;
    CFSStaticTable _cfsTable = null;

    PtoPEventHandler _ptopHandler = null;
    /**
     * Stays -1 until the first Apply sends a request. onMessage drops every response whose id
     * differs.
     */
    long _requestId = -1;
    
    /**
     *
     * Construct NpvCFSSetup Dialog
     * @param      parent  parent frame.
     * @param      npvDevices  NPV devices available for editing.
     */
    public NpvCFSSetup(JFrame parent, List<Switch> npvDevices) throws Exception {
	// The dialog is modal.
	super(parent, 
              TITLE + ClientController.getInstance().getDialogFabricTitlePostfix(),
              true);
	_npvDevices = npvDevices;
	init();
	setSize(_preferredSize);
	setLocationRelativeTo(getParent());
    }
    
    /**
     * Initialize the panel.
     */
    protected void init()
    {
	// The title-bar close also goes through onClose, so unsaved edits can cancel the close and the
	// server queue gets torn down.
	setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
	addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent we) {
		    onClose();
		}
	    });
	// setupPanel must run first because populateTable reads the combo box and fills the table
	// model it creates.
	setupPanel();
	populateTable();
    }

    /**
     * Overridden from JDialog.
     *
     * @return Returns preferred size.
     */
    public Dimension getPreferredSize() {
	return _preferredSize;
    }
    
    /**
     * This method is called when close is either selected by the user for the button or for the title bar.
     */
    private void onClose() {
	// Answering No leaves the dialog open with its edits intact.
	if(_cfsModel.wasModified()) {
	    int response = JOptionPane.showConfirmDialog(this,
							 MODIFIED_WARNING + _tablePopulatedForSwitch + MODIFIED_WARNING2 +
							 "\nIf you close now you might lose these changes.  \nDo you want to continue?",
							 "Warning: data will be lost",
							 JOptionPane.YES_NO_OPTION,
							 JOptionPane.WARNING_MESSAGE);
	    if (response == JOptionPane.NO_OPTION) {
		return; // just return if the user hits 'No' on the warning..
	    }
	}
	// get rid of the ptop queue on the server
	if(_ptopHandler != null) {
	    try {
		ClientController.getInstance().assertNPV().destroyPtoPQueue(_ptopHandler.getCommunicationObject());
	    } catch(Exception re) {
		_Logger.error("error cleaning up P to P Queue on Server", re);
	    }
	    _ptopHandler.stop();  // stop all clean up
	}
	setVisible(false);
	dispose();
    }
    
    /**
     * Handles the events from the buttons and list selection.
     * @param e  ActionEvent.
     */
    public void actionPerformed(ActionEvent e) {
	String cmd = e.getActionCommand();
	// Commands are matched by prefix: "Add...", "Delete All" / "Delete", "Close", "selectDevice"
	// and "Apply". "Ad" and "App" must stay distinct, and "Delete A" is tested before the exact
	// "Delete".
	if(cmd.startsWith("Ad")) {
	    // figure out which switches are not in the table..
	    List<Switch> switchesToAdd = new ArrayList<Switch>();
	    // Only switches not already in the table are offered for adding.
	    List<Switch> cfsSwitchList = _cfsModel.getSwitches();
	    for(Switch next : _npvDevices) {
		if(!cfsSwitchList.contains(next)) {
		    switchesToAdd.add(next);
		}
	    }
	    AddNpvPeerDialog addDialog = new AddNpvPeerDialog(this, switchesToAdd);
	    addDialog.setVisible(true);
	    List<Switch> addedSwitches = addDialog.getSelectedSwitches();
	    List<CfsStaticPeerDto> addedInetAddresses = new ArrayList<CfsStaticPeerDto>();
	    for(Switch next : addedSwitches) {
		addedInetAddresses.add(new CfsStaticPeerDto(next.getInetAddress(), Integer.valueOf(-1)));
	    }
	    _cfsModel.addData(addedInetAddresses);
	} else if(cmd.startsWith("D")) {
		if(cmd.startsWith("Delete A")) {
		    _cfsModel.removeAll();
		} else if(cmd.equals("Delete")) {
		    int[] selectedRows = _cfsTable.getSelectedRows();
		    // With nothing selected, an error is shown and the model is left unchanged.
		    if(selectedRows == null || selectedRows.length <= 0) {
			Util.errorMessage(this, "There are no selected rows.");
			return;
		    }
		    _cfsModel.removeSelectedData(selectedRows);
		}
	} else if(cmd.startsWith("C")) {
	    onClose();
	} else if(cmd.startsWith("sel")) {

	    if(_cfsModel.wasModified()) {
		int response = JOptionPane.showConfirmDialog(this,
							     MODIFIED_WARNING + _tablePopulatedForSwitch + MODIFIED_WARNING2 +
							     "\nIf you change the device switch selection you might lose these changes.  " + 
							     "\nDo you want to continue with the device switch selection change?" ,
							     "Warning: data will be lost",
							     JOptionPane.YES_NO_OPTION,
							     JOptionPane.WARNING_MESSAGE);
		if (response == JOptionPane.YES_OPTION) {
		    populateTable();
		} else {
		    // disable the action listener so that we dont get stuck in a recursive loop 
		    // when we change the drop down back..
		    _devSwitches.removeActionListener(this);
		    _devSwitches.setSelectedItem(_tablePopulatedForSwitch); // reset the drop down to last sel switch
		    _devSwitches.addActionListener(this);
		}
	    } else {
		populateTable();
	    }

	} else if(cmd.startsWith("App")) {
	    Switch sw = (Switch)_devSwitches.getSelectedItem();
	    // do a check to see if the local addresses is in the list
	    List<Switch> switches =  _cfsModel.getSwitches();
	    // The local-address check compares the selected switch's IP string against the list last
	    // retrieved from the switch, not the edited one. Entries with a null address become "N/A"
	    // and match nothing.
	    if(!switches.contains(sw)) {
		boolean includesLocal = false;
		for(CfsStaticPeerDto next : _retrievedCfsPeeList) {
		    InetAddress addr = next.getAddress();
		    String nextIpAddress = null;
		    if(addr!= null) {
			nextIpAddress= addr.getHostAddress();
		    } else {
			nextIpAddress = "N/A";
		    }
		    if(nextIpAddress.equals(sw.getIpAddress())) {
			includesLocal=true;
			break;
		    }
		}
		String msg = "";
		String title = "";
		if(includesLocal) {
		    msg = DYNAMIC_WARNING_REMOVE + "\nDo you want to continue with the 'Apply'?";
		    title = "Warning: Peer setting will change to dynamic";
		} else {
		    msg = DYNAMIC_WARNING_ADD + "\nDo you want to continue with the 'Apply'?";
		    title = "Warning: Peer CFS discovery mode will remain dynamic";
		}

		int response = JOptionPane.showConfirmDialog(this,
							     msg,
							     title,
							     JOptionPane.YES_NO_OPTION,
							     JOptionPane.WARNING_MESSAGE);
		if (response == JOptionPane.NO_OPTION) {
		    return;
		} 
	    }
	    
	    // Apply stays disabled with a wait cursor until onMessage handles the response, or until
	    // the call below throws.
	    _setBtn.setEnabled(false);
	    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

	    // build the CFS Peer list
	    List<CfsStaticPeerDto>peers = _cfsModel.getPeers();
	    PtoPEventFactory factory = PtoPEventFactory.getInstance();
	    try {
		// A new handler is created on each Apply. Its request id is what onMessage matches on.
		_ptopHandler = factory.getPtoPHandler("jms/queue/NPV", this); 
		_requestId = ClientController.getInstance().assertNPV().setCFSStaticPeerList(sw.getSwitchBase(), sw.getFabric().getSnmpUserOpt(), peers, _ptopHandler.getCommunicationObject());
	    } catch(Exception ex) {
		_Logger.error("Unable to set static peer list - received error: " + ex);
		StringBuilder errmsg = new StringBuilder("Unable to set CFS Static Peer List on switch, \nrecieved an error: ");
		errmsg.append(Util.getErrorMessage(ex));
		JOptionPane.showMessageDialog(this, errmsg, "Error setting CFS Static Peer List", JOptionPane.ERROR_MESSAGE);
		_setBtn.setEnabled(true);
		setCursor(Cursor.getDefaultCursor());
	    }
	}
    }

    /**
     * Called through the P-to-P queue when the request is complete on the server.
     * 
     * @param   msg received object
     */
    public void onMessage(Object msg) {
	try {
	    System.out.println("NPVCFSQueueListener::  -====== onMessage, recv obj=" + msg);
	    if ( msg instanceof  QueueResponseObject) {
		QueueResponseObject response = ( QueueResponseObject ) msg;
		if(response.getRequestId() != _requestId) {
		    return; // just ignore, this may not be for the service we want.
		}
		
		StringBuilder errmsg = null;
		// Result codes handled: 1 succeeds and reloads the table, 2 fails with status text, and 4
		// fails with an exception. Any other code asks the user to verify manually. Every branch
		// restores the cursor and re-enables Apply.
		switch (response.getResultValue()) {
		case 1: { // success
		    // we need to reset there model so we clean out any additions/deletions off of off it..
		    this.populateTable();
		    _setBtn.setEnabled(true);
		    setCursor(Cursor.getDefaultCursor());
		    break;
		}
		case 2: { // failure with status text
		    errmsg = new StringBuilder("Unable to set CFS Static Peer List on switch, \nrecieved an error: ");
		    errmsg.append(response.getStatusStr());
		    setCursor(Cursor.getDefaultCursor());
		    JOptionPane.showMessageDialog(this, errmsg, "Error setting CFS Static Peer List", JOptionPane.ERROR_MESSAGE);
		    _setBtn.setEnabled(true);
		    break;
		}
		case 4: { // failure with exception
		    errmsg = new StringBuilder("Unable to set CFS Static Peer List on switch, \nrecieved an error: ");
		    errmsg.append(Util.getErrorMessage(response.getException()));
		    setCursor(Cursor.getDefaultCursor());
		    JOptionPane.showMessageDialog(this, errmsg, "Error setting CFS Static Peer List", JOptionPane.ERROR_MESSAGE);
		    _setBtn.setEnabled(true);
		    break;
		}
		default:
		    errmsg = new StringBuilder("Recieved unknown response from setting CFS Static Peer List, please manually verify if your CFS list was set correctly.");
		    setCursor(Cursor.getDefaultCursor());
		    JOptionPane.showMessageDialog(this, errmsg, "Error setting CFS Static Peer List", JOptionPane.ERROR_MESSAGE);
		    _setBtn.setEnabled(true);
		    break;
		}
	    }
	} catch(Throwable t) {
	    // A failure while handling a message is only printed, so it never reaches the queue
	    // handler.
	    t.printStackTrace();
	}
    }


    /**
     * Sets the peer list when retrieved from device..
     *
     * @param      cfspeers  The peers retrieved from the device
     * @param      sw  The switch the peers were retrieved from
     */
    protected void setPeerList(List<CfsStaticPeerDto> cfspeers, Switch sw) {
	// The switch is recorded before the data is set, so warnings name the switch whose list is
	// displayed.
	_tablePopulatedForSwitch = sw;
	_cfsModel.setData(cfspeers);
    }
    
    // populates the table on the screen
    private void populateTable() {
	final Switch sw = (Switch)_devSwitches.getSelectedItem();
	// run() is called directly, so the body executes on the calling thread and the table is filled
	// before populateTable returns. No separate thread is started.
	Thread runner = new Thread() {
		public void run() {
		    try {  
			// With no switch selected, only the retrieved list is cleared. The table contents and
			// the recorded switch keep their previous values.
			if(sw == null) {
			    _retrievedCfsPeeList = new ArrayList<CfsStaticPeerDto>();
			} else {
			    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			    _retrievedCfsPeeList = ClientController.getInstance().assertNPV().getCFSStaticPeerList(sw.getSwitchBase(), sw.getFabric().getSnmpUserOpt());
			    setPeerList(_retrievedCfsPeeList, sw);
			    _addBtn.setEnabled(true);
			    _deleteBtn.setEnabled(true);
			    _delAllBtn.setEnabled(true);
			    setCursor(Cursor.getDefaultCursor());
			} 
		    } catch(Exception ex) {
			StringBuilder errmsg = new StringBuilder("Unable to get CFS Static Peer List from switch, \nrecieved an error: ");
			errmsg.append(Util.getErrorMessage(ex));
			JOptionPane.showMessageDialog(NpvCFSSetup.this, errmsg, "Error Retrieving CFS Static Peer List", JOptionPane.ERROR_MESSAGE);
			// After a failed fetch, Add, Delete and Delete All are disabled. A later successful
			// fetch enables them again.
			_addBtn.setEnabled(false);
			_deleteBtn.setEnabled(false);
			_delAllBtn.setEnabled(false);
		    }
		}
	    };
	runner.run();
    }
    
    /**
     * Setup NPV CFS dialog. 
     */
    private void setupPanel()
    {
	setLayout(new BorderLayout());
	
	JPanel mainContentPanel = new JPanel(new BorderLayout());
	mainContentPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));


	NpvClientHelper cHelper = NpvClientHelper.getInstance();
	Vector<Switch> npvDevices =  cHelper.getSwitchListAsVector(_npvDevices);
	_devSwitches = new JComboBox(npvDevices);
	// This command is matched by the "sel" prefix in actionPerformed.
	_devSwitches.setActionCommand("selectDevice");
	_devSwitches.addActionListener(this);
	_devSwitches.setPreferredSize(new Dimension(200,20));
	JPanel topPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	GridLayout gridLayout = new GridLayout(2, 1);
	gridLayout.setVgap(5);
	JPanel compPanel = new JPanel(gridLayout);
	compPanel.add(new JLabel("NPV Device to retrieve peer list from:"));
	compPanel.add(_devSwitches);
	topPanel.add(compPanel);
	mainContentPanel.add(topPanel, BorderLayout.NORTH);

	JPanel selectionPanel = new JPanel(new BorderLayout());
	selectionPanel.setBorder(BorderFactory.createEtchedBorder());

	// The table starts empty; populateTable fills it for the initially selected switch.
	_cfsModel = new CFSStaticTableModel(new ArrayList<>());
	_cfsTable = new CFSStaticTable(_cfsModel);
	_cfsTable.setColumnWidth(new int [] {20, 20, 20});
	_cfsTable.getTableHeader().setReorderingAllowed(true);
	_cfsTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

	CfsStaticPeerDtoRenderer cfsPeerRenderer = new CfsStaticPeerDtoRenderer();
	_cfsTable.setDefaultRenderer(CfsStaticPeerDto.class, cfsPeerRenderer);
	
	JScrollPane scrollPanel = new JScrollPane (_cfsTable);
	selectionPanel.add(scrollPanel,BorderLayout.CENTER);

	JPanel localActPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 4));
	_addBtn = new JButton("Add...");
	_addBtn.addActionListener(this);
	localActPanel.add(_addBtn);

	_deleteBtn = new JButton("Delete");
	_deleteBtn.addActionListener(this);
	_deleteBtn.setEnabled(true);
	localActPanel.add(_deleteBtn);

	_delAllBtn = new JButton("Delete All");
	_delAllBtn.addActionListener(this);
	localActPanel.add(_delAllBtn);

	selectionPanel.add(localActPanel, BorderLayout.SOUTH);
	mainContentPanel.add(selectionPanel, BorderLayout.CENTER);
	
	JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	gridLayout = new GridLayout(1, 2);
	gridLayout.setHgap(5);
	JPanel conPanel = new JPanel(gridLayout);
	_setBtn = new JButton(SET_BUTTON_TEXT);
	_setBtn.addActionListener(this);
	_closeBtn = new JButton("Close");
	_closeBtn.addActionListener(this);
	conPanel.add(_setBtn);
	conPanel.add(_closeBtn);
	btnPanel.add(conPanel);
	mainContentPanel.add(btnPanel,BorderLayout.SOUTH);
	
	add(mainContentPanel,BorderLayout.CENTER);    
    }
}
