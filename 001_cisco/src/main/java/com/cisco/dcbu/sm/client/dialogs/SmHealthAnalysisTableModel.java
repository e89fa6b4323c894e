/*
 * Runs the switch health analysis asynchronously through a point-to-point event queue and shows
 * each result row as it arrives. start() clears the rows, creates or reuses the queue handler and
 * stores the request id returned by the analysis service. onMessage then ignores responses with
 * any other id, and for matching ones appends a row, updates the status label or reports an error.
 * setInfo4Model must run before start() or any message, because setStatus, updateTableInfo and the
 * result handling use the table, label, scroll pane and button it stores. Each row is an Object[]
 * holding the SnmpPeer in slot 0, a title in slot 1 and an SmHealthAnalysisDetail in slot 2;
 * selection and double-click read these slots to select devices on the map and to open the detail
 * view.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.SmCommandDispatcher;
import com.cisco.dcbu.sm.client.gui.SmGenericTab;
import com.cisco.dcbu.sm.client.gui.intface.InterfaceIslTab;
import com.cisco.dcbu.sm.client.gui.tools.HealthAnalysis;
import com.cisco.dcbu.sm.client.map.actions.SelectionAction;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.dto.QueueGetResponseObject;
import com.cisco.dcbu.sm.common.dto.QueueResponseObject;
import com.cisco.dcbu.sm.common.dto.SmHealthAnalysisDetail;
import com.cisco.dcbu.sm.common.event.PtoPEventFactory;
import com.cisco.dcbu.sm.common.event.PtoPEventHandler;
import com.cisco.dcbu.sm.common.event.QueueListener;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.InetAddress;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SmHealthAnalysisTableModel extends SnmpTableModel implements ListSelectionListener, QueueListener {
	HealthAnalysis _healthDlg;
	Array _peersAlive;
	SnmpKTable _table;
	JLabel _status;
	JScrollPane _sp;
	JButton _startButton;

	public static String SHA_VSAN_SUSPENDED = "VSAN Suspended";
	PtoPEventHandler _ptopHandler = null;
	/**
	 * Holds the id of the current asynchronous run. It stays -1 until the service returns an id,
	 * and while it is -1 no queue response can match.
	 */
	long _requestId = -1; //default value
	JDialog _parent;
	/**
	 * Both check flags are passed unchanged to the analysis service on the next start().
	 */
	boolean _chkIfLink;
	boolean _chkTrunkVsanMatchIsolation;
	
	/**
	 * Result rows, each an Object[] of peer, title and detail; it is filled by onMessage and
	 * emptied by start() and clearTable().
	 */
	protected Array _responseData;	

    public SmHealthAnalysisTableModel(JDialog parent)
    {
    	_parent = parent;
    	_responseData = new Array();
    	// The same Array instance is later appended to and cleared in place. mapSelectDevice reads
    	// rows through getData() while the other methods index _responseData, so the two stay in
    	// step only while both refer to this one instance.
    	setData(_responseData);
    }

    public void onMessage(Object msg) {
        try {
            System.out.println("SwitchHealthAnalysis Queue Listener::  -====== onMessage, recv obj="+msg);
            if (msg instanceof QueueResponseObject) {
                QueueResponseObject response = (QueueResponseObject)msg;
                // check if the request id matches
                if (response.getRequestId() == _requestId) {
                    StringBuilder errmsg;
                    switch(response.getResultValue()) {
                    // Result 1 shows the server's status text, refreshes the table and resets the
                    // button label to "Start".
                    case 1:
                        setStatus(response.getStatusStr());
                        updateTableInfo();
                        _startButton.setText("Start");
                        break;
                    // Result 3 carries either a new data row (QueueGetResponseObject) or only a
                    // status text; the table is refreshed in both cases.
                    case 3:
                        if (response instanceof QueueGetResponseObject) {
                            QueueGetResponseObject gresp = (QueueGetResponseObject) response;
                            Object[] rowArray = gresp.getData();
                            // get the inetAddress and push back the SnmpPeer data...
                            SmHealthAnalysisDetail data = (SmHealthAnalysisDetail)rowArray[2];
                            InetAddress addr = data._addr;
                            SnmpPeer clientPeer = SnmpPeer.findPeer(addr);
                            rowArray[0] = clientPeer;
                            _responseData.addElement(rowArray);
                        } else {
                            setStatus(response.getStatusStr());
                        }
                        updateTableInfo();
                        break;
                    // Results 2 and 4 differ only in where the message text comes from: the status
                    // string here, the attached exception in case 4.
                    case 2:
                        errmsg = new StringBuilder("Unable to run Switch Health Analysis, \nrecieved an error: ");
                        errmsg.append(response.getStatusStr());
                        setStatus("Error");
                        _startButton.setText("Start");                        
                        JOptionPane.showMessageDialog(_parent, errmsg, "Error running Switch Health Analysis",  JOptionPane.ERROR_MESSAGE);
                        break;
                    case 4:
                        errmsg = new StringBuilder("Unable to run Switch Health Analysis, \nrecieved an error: ");
                        errmsg.append(Util.getErrorMessage(response.getException()));
                        setStatus("Error");
                        _startButton.setText("Start");
                        JOptionPane.showMessageDialog(_parent, errmsg, "Error running Switch Health Analysis",  JOptionPane.ERROR_MESSAGE);
                        break;
                    default: // unknown result type
                        errmsg = new StringBuilder("Recieved unknown response from running Switch Health Analysis.");
                        setStatus("Error");
                        _startButton.setText("Start");
                        JOptionPane.showMessageDialog(_parent, errmsg, "Error running Switch Health Analysis",  JOptionPane.ERROR_MESSAGE);
                        break;
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Stops the queue handler and clears the reference, so the next start() obtains a new one.
     */
    public void cleanup() {
        if (_ptopHandler != null ) {
            _ptopHandler.stop();
            _ptopHandler = null;
        }
    }

    /**
     * Stores the dialog widgets that status and table updates depend on and wires the mouse and
     * selection listeners; it is meant to be called once, since a second call would add the
     * listeners again.
     */
    public void setInfo4Model(HealthAnalysis healthDlg, SnmpKTable table, JLabel status, JScrollPane sp, JButton startButton) {
    	_healthDlg = healthDlg;
    	_table = table;
    	_status = status;
    	_sp = sp;
    	_startButton = startButton;
        _table.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent event) {
            	// A double-click on a selected row opens the same detail view as details(), using
            	// slot 2 only when it is an SmHealthAnalysisDetail.
            	if (event.getSource() instanceof KTable) {
                    if (event.getClickCount() > 1) {
                        int sel = _table.getSelectedRow();
                        if (sel != -1) {
                            Object[] row = (Object[])_responseData.elementAt(sel);
                            Object detail = row[2];
                            if (detail instanceof SmHealthAnalysisDetail) {
                                showDetails(row[1].toString(), (SmHealthAnalysisDetail)detail, (SnmpPeer)row[0]);
                            }
                        }
                    }
                }
            }
        });
        _table.getSelectionModel().addListSelectionListener(this);
    }

    public void setContinueFlag(boolean goOn) {
        // Only a false value acts: it asks the service to stop the run with the current _requestId
        // and resets the button label. Failures are logged and not rethrown.
        if (!goOn) {
	        try {
	            ClientController.getInstance().assertAnalysis().stopAsychAnalysis(_requestId);
                _startButton.setText("Start");
	        } catch (Exception ex) {
	            DefaultLogger._DefLogger.error(ex.getMessage(), ex);
	        }
        }
    }

    public void start() {
        // The id is reset before anything else, so late messages from the previous run no longer
        // match while the new request is being made.
        _requestId = -1;
    	_responseData.clear(); // clear existing data
    	updateTableInfo(); // reset the table
        Fabric fab = ClientController.getInstance().getFabric();
        // Falls back to the first fabric when there is no current fabric.
        if (fab == null) {
            fab = ClientController.getInstance().getFirstFabric();
        }
        
        try {
            // use JMS
            PtoPEventFactory factory = PtoPEventFactory.getInstance();
            // The handler is created once and reused across runs until cleanup() clears it.
            if (_ptopHandler == null) {
                _ptopHandler = factory.getPtoPHandler("jms/queue/SwitchHealthAnalysis", this);
            }
	        // The returned id is what onMessage compares against. If this call throws, the
	        // exception is only logged and _requestId stays -1, so every response is ignored.
	        _requestId = ClientController.getInstance().assertAnalysis().runHeathAnalysisAsynchronously(
	                fab.getFabricBase().getPK(), _chkIfLink, _chkTrunkVsanMatchIsolation,
	                _ptopHandler.getCommunicationObject());
        } catch (Exception ex) {
            DefaultLogger._DefLogger.error(ex.getMessage(), ex);
        }
    }

    void setStatus(String status) {
    	_status.setText(status);
    }

    public void clearTable() {
    	_responseData.clear();
    	updateTableInfo();
    }

    public void update() { 
    	updateTableInfo();
    	if (_peersAlive != null && _peersAlive.size() == 0) {
    	}
    }

    public void updateTableInfo() {		
    	// Auto-resize is turned off and the scroll pane is sized from the table's computed
    	// preferred size before listeners are told the data changed.
    	_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        _sp.setPreferredSize(_table.calcPreferredSize());
        _table.getTableHeader().resizeAndRepaint();
    	fireTableDataChanged();
    }

    public void details(SnmpKTable table) {
        // Takes the selection from the given table but indexes _responseData, so the table passed
        // in must show this model's rows.
        int sel = table.getSelectedRow();
        if (sel != -1) {
            Object[] row = (Object[])_responseData.elementAt(sel);
            Object detail = row[2];
            if (detail instanceof SmHealthAnalysisDetail) {
                showDetails(row[1].toString(), (SmHealthAnalysisDetail)detail, (SnmpPeer)row[0]);
            }
        }
    }

    /**
     * Show the details SmHealthAnalysisDetail
     */
    public void showDetails(String title, SmHealthAnalysisDetail detail, SnmpPeer peer) {
        SmFilter[] elements = new SmFilter[1];

        // The filter pairs the row's peer with the indices from the detail; a detail without a
        // command name opens nothing.
        elements[0] = new SmFilter(peer, detail._indices);
        if (detail._cmdName == null) {
            return;
        }

        // Command names starting with "Interface" open an InterfaceIslTab on a fixed tab key; the
        // PC variants use the overload with a trailing 1. A name with this prefix that matches
        // none of the listed names opens nothing.
        if (detail._cmdName.startsWith("Interface")) {
              if (detail._cmdName.equals("InterfaceISL")) {
                  new InterfaceIslTab().refresh(BrowserFrame.getDataView(), title, null, elements, "ifsgeneral", null);
              } else if (detail._cmdName.equals("InterfacePC")) {
                  new InterfaceIslTab().refresh(BrowserFrame.getDataView(), title, null, elements, "ifsgeneral", null, 1);
              } else if (detail._cmdName.equals("InterfaceISLTrunkStatus")) {
                  new InterfaceIslTab().refresh(BrowserFrame.getDataView(), title, null, elements, "ifstrunkStatus", null);
              } else if (detail._cmdName.equals("InterfacePCTrunkStatus")) {
                  new InterfaceIslTab().refresh(BrowserFrame.getDataView(), title, null, elements, "ifstrunkStatus", null, 1);
              } else if (detail._cmdName.equals("InterfaceISLDmIf")) {
                  new InterfaceIslTab().refresh(BrowserFrame.getDataView(), title, null, elements, "ifsdmIf", null);
              } else if (detail._cmdName.equals("InterfaceFcsp")) {
                  new InterfaceIslTab().refresh(BrowserFrame.getDataView(), title, null, elements, "ifsfcsp", null);
              }
        } else if (detail._subCmdName != null && detail._subCmdName.contains("CFS")) { // CFS tab
            SmCommandDispatcher.invoke(detail._cmdName, BrowserFrame.getDataView(), elements, title, null, detail._userData);
            if (!detail._cmdName.equals("callHomeTab")) { // not the CallHome tab
	        	SmGenericTab tabbedPanel = BrowserFrame.getDataView().getTabPanel(); 
	        	if (tabbedPanel != null && detail._subCmdName != null) {
	        		tabbedPanel.setStartTab(detail._subCmdName);
	        	}
           }
        } else {
            // All other commands receive the sub-command name directly through the dispatcher.
            SmCommandDispatcher.invoke(detail._cmdName, BrowserFrame.getDataView(), elements, title,
                    detail._subCmdName, detail._userData);	
        }
    }

    public void valueChanged(ListSelectionEvent e)
    {
        boolean selected = getRowCount() > 0 && _table.getSelectedRowCount() > 0;
        // Acts only once the selection has settled and the table is not empty. It syncs the map
        // selection and enables dialog button 1 only when the first selected row has a command
        // name, matching the case where showDetails does anything.
        if (selected && e.getValueIsAdjusting() == false) { //getValueIsAdjusting false means to finish the click)
            mapSelectDevice(_table); // go to mapcanvas
            int sel = _table.getSelectedRow();
            boolean showDetailBtn = false;
            if (sel != -1) {
                Object[] row = (Object[])_responseData.elementAt(sel);
                Object detail = row[2];
                if (detail instanceof SmHealthAnalysisDetail) { 
                    showDetailBtn = (((SmHealthAnalysisDetail)detail)._cmdName != null);
                }
            }
            _healthDlg.enableButton(1, showDetailBtn);
        }
    }

    public void setChkIfLink(boolean chk) {
        _chkIfLink = chk;
    }

    public void setChkTrunkVsanMatchIsolation(boolean chk) {
        _chkTrunkVsanMatchIsolation = chk;
    }

    /**
     * Turns the selected rows into map objects. A peer in slot 0 is replaced by the fabric switch
     * with its IP address and dropped when no switch is found; any other non-null target is added
     * unchanged, and null targets are skipped.
     */
    public void mapSelectDevice(SnmpKTable table)
    {
    	int[] sels = table.getSelectedRows();
    	Array data = getData();
    	ArrayList devList = new ArrayList();
    	for (int i = 0; i < sels.length; i++) {
    		int row = sels[i];
    		Object[] rowData = (Object[])data.elementAt(row);
            Object target = rowData[0]; // first element is the target object
    		if(target !=null) {
    		    if (target instanceof SnmpPeer) {
                    Switch sw = ClientController.findFabricSwitchByIpAddress(((SnmpPeer)target).getAddress());
                    if (sw != null) {
                        devList.add(sw);
                    }
                }
                else{
                    devList.add(target);
                }
            }
        }
        // The selection action runs even when the list is empty.
        SelectionAction.getInstance().setObjects(devList,null);
        SelectionAction.getInstance().execute();
    }
}
