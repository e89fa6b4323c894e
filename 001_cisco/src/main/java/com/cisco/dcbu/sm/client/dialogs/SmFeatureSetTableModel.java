package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.IntHashMap;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.SmCfsUtil;
import com.cisco.dcbu.sm.client.gui.SmFeatureCtrlUtil;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.Timer;

/**
 * Table model for feature sets, polling the action status after a change.
 */

public class SmFeatureSetTableModel extends SmTableModel implements ActionListener 
{

	//
	// maps HashMap<SnmpPeer, HashMap<String, Integer>>:
	// per peer maps index to rowN
	//
	HashMap _peers2RowInfo;
	
	//
	// maps HashMap<SnmpPeer, Array<SnmpOID>>, list of SnmpOIDs of rows to query action result
	//
	HashMap _peers2RowsGetStatus;
	
	//
	// Array of table cells marked for action change
	//
	Array _actionChangedCells;

	//
	// status polling timer
	//
	protected Timer _statusTimer;
        
        //
        // owner indices: the first element of each is a feature index
        //
        int[][] _ownerIndices;
        
        //
        // map HashMap<SnmpPeer, Integer>
        //      keeps track of the index of the indices for which got-next-PDUs sent to this peer
        //
        HashMap _peers2indicesStep;
        
        //
        // feature ctrl index maps to cfs ctrl index, which is used to look up the CFS master
        //
        IntHashMap _featureCtrl2CfsCtrl;

	//
	// custom columns
	//
	final static int OP_STATUS_COL = 3;
	final static int ACTION_COL = 4;
	final static int LASTACTION_COL = 5;
	final static int ACTION_STATUS_COL = 6;
	final static int FAILURE_REASON_COL = 7;

	
	//
	// status polling OIDs
	//
	final static int[] _cfcFeatureSetActionOid = MibNode.get("cfcFeatureSetAction").getOid();
	/**
	 * One value per varbind that pollSwitches adds per row: last action result, failure reason,
	 * then op status. The callback steps through responses by this count, so it must match the
	 * number of varbinds added there.
	 */
	final static int STATUS_POLLING_MIB_SIZE = 3;
	final static int[] _cfcFeatureSetLastActionResultOid = MibNode.get("cfcFeatureSetLastActionResult").getOid();
	final static int[] _cfcFeatureSetLastFailureReasonOid = MibNode.get("cfcFeatureSetLastFailureReason").getOid();
	final static int[] _cfcFeatureSetOpStatusOid = MibNode.get("cfcFeatureSetOpStatus").getOid();
        
        //
        // fcoe indices
        //
        public static final int[] FCOE_SET_INDEX = {1};

	//
	// enums
	//
	final static int DISABLE_FEATURE = 3;
	final static int ENABLE_FEATURE = 2;
	final static int FEATURE_ENABLED = 2;
	final static int ACTION_RESULT_INPROGRESS = 4;

	/**
	 * Constructor
	 */
	public SmFeatureSetTableModel(int[][] ownerIndices, int pollingInterval)
	{
		 // ownerIndices needs at least one entry, since getTableVars reads _ownerIndices[0][0].
		 this._ownerIndices = ownerIndices;
		_peers2RowInfo = new HashMap();
		_statusTimer = new Timer(pollingInterval, (ActionListener) this);
		_peers2RowsGetStatus = new HashMap();
		_actionChangedCells = new Array();
                
		_peers2indicesStep = new HashMap();
                
                _featureCtrl2CfsCtrl = new IntHashMap();
	}
        
        public SmFeatureSetTableModel(int[][] ownerIndices)
	{
                // Polls the action status every 5000 ms.
                this(ownerIndices, 5000);
        }
        
        public void setCfsCtrlIndex(String cfsCtrlIndex)
        {
            // Every owner feature index maps to the same CFS ctrl index, and a later call
            // overwrites it.
            for (int i = 0; i < _ownerIndices.length; i++)
                _featureCtrl2CfsCtrl.put(_ownerIndices[i][0], cfsCtrlIndex);
        }
	
	/**
	 * Override SmTableModel.setSpecialAttr
	 */
	protected void setSpecialAttr()
	{
		// Only a change of cfcFeatureSetAction to DISABLE_FEATURE asks for confirmation.
		setCellChecker(new SmTableModelCellChecker[]{
			new SmTableModelCellChecker("cfcFeatureSetAction",
			new int[] {
				DISABLE_FEATURE
			}, "Disabling the feature will remove its configuration. Continue?", false)
		});
	}
	
	/**
	 * override SnmpTableModel.getTableVars()
	 */
	public Array getTableVars(SmFilter[] invoker) throws SnmpException
	{
		MgmtDomainIf mgmtDomain = ClientController.getInstance().getSelectedDomain();
		return super.getTableVars(mgmtDomain);
	}

	/**
	 * override SnmpTableModel.getTableVars()
	 */
	public Array getTableVars(SnmpPeer[] nodes) throws SnmpException
	{
		// Feature peers are rebuilt from scratch: addElement re-adds each peer that reports the
		// feature enabled.
		for (int i = 0; i < _ownerIndices.length; i++)
			SmFeatureCtrlUtil.getInstance().clearPeer(this._ownerIndices[i][0]);
			
		_responseData = new Array();
		
		if (nodes == null || nodes.length == 0)
			return _responseData;
		
		_peers2indicesStep.clear();
		for (int i = 0; i < nodes.length; i++)
		{
			// Each peer starts its walk at _ownerIndices[0]; prepareGetNextPdu moves it through
			// the rest.
			_peers2indicesStep.put(nodes[i], new Integer(0));
		}
		// The walk starts one below the first feature index. For example, owner index 5 starts the
		// get-next at .4. Rows of other features are dropped by isSkip.
		_index = _ownerIndices[0][0]-1;
			
		return super.getTableVars(nodes);
	}

	/**
	 * Override SmTableModel.addElement
	 * Appends the failure reason to the action status and records the row number of the feature.
	 */
	synchronized public Object[] addElement(
		VarBindList vbl,
		SnmpPeer node,
		SnmpOID index)
	{
		Object[] row = super.addElement(vbl, node, index);
		if (row == null) // if null, then super class decided to skip / ignore this pdu
		{
			return row;
		}

		//
		// fill in status hints
		//
		String failureReason = row[FAILURE_REASON_COL].toString();
		if (failureReason != null && !failureReason.trim().equals(""))
		{
			row[ACTION_STATUS_COL] = row[ACTION_STATUS_COL].toString() + " - " + failureReason;
		}
		
		HashMap index2RowN = (HashMap)_peers2RowInfo.get(node);
		if (index2RowN == null)
		{
			index2RowN = new HashMap();
			_peers2RowInfo.put(node, index2RowN);						
		}
		int[] indexOid = index.getValue();
		String featureName = SnmpString.toString(indexOid, 0, indexOid.length); 		
		// This relies on super.addElement having just appended the row, so it is the last element.
		// The key is the whole row index as a string.
		index2RowN.put(featureName, new Integer(_responseData.size() - 1));
                
                // Subtracting _offset turns the table column into a varbind position in vbl.
                if (((Integer)vbl.intValue(OP_STATUS_COL - _offset)).intValue() == FEATURE_ENABLED)
                {
                    // indexOid[0] is the feature index.
                    SmFeatureCtrlUtil.getInstance().addPeer(indexOid[0], node);
                }
                
		return row;
	}

	/**
	 * Override SnmpTableModel.applyChanges(). 
	 */
	public boolean applyChanges() throws Exception
	{
		// A non-empty map means rows from an earlier apply are still being polled, so nothing is
		// sent.
		if (_peers2RowsGetStatus.size() != 0)
			return false;    // a timer is running - operation is in progress, should ignore this request
		
		Array cells = super.getChanged();
		if (cells == null)
		{
		    return false;
		}

		// snmpAggregrate refills this map from the SET responses. The timer starts only if at
		// least one row was recorded.
		_peers2RowsGetStatus.clear();
		
		_actionChangedCells.clear();
		
		//
		// this time we send set/modify PDUs
		//       and indicates applyChanges is in progress
		//
		boolean rtnVal = super.applyChanges(this);

		if (rtnVal && _peers2RowsGetStatus.size() != 0)
		{
			_statusTimer.start();
		}
	
		return rtnVal;
	}
	
	/**
	 * override super.getChangeCells()
	 * If _actionChangedCells is not empty, return it
	 */
	protected Array getChangeCells()
	{
		// Once buildSendPdus has filled _actionChangedCells, the ACTION_COL cell of each changed
		// row is reported instead of the cells actually edited.
		if (_actionChangedCells.size() == 0)
			return super.getChangeCells();
		return _actionChangedCells;
	}

	
	/**
	 * build map of peers to varbindlist for performing a SET request
	 * and mark the changed rows as in progress
	 * 
	 * @return null if no data changed     		
	 */
	protected HashMap buildSendPdus() throws Exception
	{
		HashMap pdus = super.buildSendPdus();
		if (pdus == null)
			return pdus; // no data changed
		
		Array cells = super.getChanged();
		if (cells == null)
			return pdus;
		
		//
		// mark action in-progress
		//
		for (int i = 0; i < cells.size(); i++)
		{
			Cell cell = (Cell)cells.elementAt(i);
			
			// Every changed cell marks its whole row in progress, whatever column it was in.
			setValueAt("inProgress", cell._row, ACTION_STATUS_COL);
			_actionChangedCells.addElement(new Cell(cell._row, ACTION_COL));
		}
		fireTableDataChanged();
		
		return pdus;
	}
	
	/**
	 * Called after sorting (override SnmpTableModel.performPostSorting())
	 */
	void updatePeers2RowInfo()
	{
		// Sorting changes row numbers, so the index-to-row lookup is rebuilt from the current
		// order. row[0] holds the peer and row[1] the index OID.
		_peers2RowInfo.clear();
		
		Array data = getData();
		for (int i = 0; i < data.size(); i++)
		{
			Object[] row = (Object[])data.elementAt(i);
			SnmpPeer node = (SnmpPeer)row[0];
			
			HashMap index2RowN = (HashMap)_peers2RowInfo.get(node);
			if (index2RowN == null)
			{
				index2RowN = new HashMap();
				_peers2RowInfo.put(node, index2RowN);						
			}
			
			int[] indexOid = ((SnmpOID)row[1]).getValue();
			String featureName = SnmpString.toString(indexOid, 0, indexOid.length); 		
			index2RowN.put(featureName, new Integer(i));
		}
	}

	/**
	 * Status timer tick: poll while actions are pending, else stop and reset
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == _statusTimer)
		{
			if (_peers2RowsGetStatus.size() != 0)
			{
				pollSwitches();
			}
			else
			{
				// No rows are pending, so the timer is stopped until the next apply starts it
				// again.
				_statusTimer.stop();
				resetChanges(false);
			}
		}
	}

	/**
	 * Query last-action-result, failure reason and op status for each peer and row
	 */
	void pollSwitches()
	{
		// State 1 makes callback handle the poll results here. State 2 passes them to the
		// superclass, and state 5 ignores them.
		_state = 1;
		boolean requestSent = false;
		
		//
		// build the snmp PDUs for polling
		//
		HashMap peers2Vbl = new HashMap();
		synchronized (_peers2RowsGetStatus)
		{
			Iterator it = _peers2RowsGetStatus.keySet().iterator();
			while (it.hasNext())
			{
				SnmpPeer peer = (SnmpPeer)it.next();
				Array rowIndices = (Array)_peers2RowsGetStatus.get(peer);
				if (rowIndices == null)
					continue;

				// Build VarBindList for this peer
				VarBindList vbl = new VarBindList();
				for (int i = 0; i < rowIndices.size(); i++)
				{
					int[] index = ((SnmpOID)rowIndices.elementAt(i)).getValue();

					vbl.add(new SnmpVarBind(new SnmpOID(_cfcFeatureSetLastActionResultOid, index)));
					vbl.add(new SnmpVarBind(new SnmpOID(_cfcFeatureSetLastFailureReasonOid, index)));
                                        vbl.add(new SnmpVarBind(new SnmpOID(_cfcFeatureSetOpStatusOid, index)));
				}
				peers2Vbl.put(peer, vbl);
			}
		}
		
		// Each successful send adds one to this count and each callback takes one off. The last
		// callback wakes the wait below.
		_numOutstanding.set(0);
		
		//
		// start the polling
		//
		synchronized (_numOutstanding.getLock())
		{
			Iterator it = peers2Vbl.keySet().iterator();
			while (it.hasNext())
			{
				SnmpPeer peer = (SnmpPeer)it.next();
				VarBindList vbl = (VarBindList)peers2Vbl.get(peer);
				
				// GET request
				SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl);
				// No retries: a timeout makes the callback drop the peer from polling.
				pdu.setRetries(0);
				
				try
				{
					// A failed send is not counted, so the wait does not hang on it. The peer
					// stays in the map and is polled again on the next tick.
					peer.send(pdu, this);
					_numOutstanding.increment();
				}
				catch (SnmpException ex)
				{
				}
			}
		}
		
		//
		// Wait for responses
		//
		if (_numOutstanding.get() > 0)
			wait(_numOutstanding);
	}

	/**
	 * override SnmpTableModel.callback()
	 * Used to process last-action-result
	 */
	public void callback(
		SnmpSession session,
		int reqid,
		SnmpPDU pdu,
		boolean timedOut)
	{
		if (_state == 2)
		{
			super.callback(session, reqid, pdu, timedOut);
			return;
		}

		if (_state == 5) // user stopped swx status polling
			return;
		
		//
		// check for error
		//
		SnmpPeer peer = SnmpPeer.findPeer(pdu.getAddress());
		// An error, timeout or empty response stops polling for the whole peer.
		if (checkSnmpCallbackErr(peer, pdu, timedOut) || pdu.getVariables().size() == 0)
		{
			synchronized (_peers2RowsGetStatus)
			{
				_peers2RowsGetStatus.remove(peer);
			}
		}
		else
		{
			//
			// process the polled oid's in the pdu response
			//
			VarBindList vbl = pdu.getVariables();
			// Varbind i is the action result, i+1 the failure reason, and i+2 the op status of the
			// same row.
			for (int i = 0; i < vbl.size(); i+=STATUS_POLLING_MIB_SIZE)
			{
				SnmpVarBind vb = vbl.getVb(i);
				
				int actionResult = ((Integer)vbl.intValue(i))
					.intValue();
							
				int[] oid = vb.getOid().getValue();
				// Stripping the column OID prefix leaves the row index used as the key in
				// _peers2RowInfo and _peers2RowsGetStatus.
				SnmpOID index = new SnmpOID(
					oid,
					_cfcFeatureSetLastActionResultOid.length, 
					oid.length-_cfcFeatureSetLastActionResultOid.length);

				//
				// update table
				//
				HashMap index2RowN = (HashMap)_peers2RowInfo.get(peer);
				if (index2RowN != null)
				{
				    int[] indexOid = index.getValue();
				    String featureName = SnmpString.toString(indexOid, 0, indexOid.length); 		
				    // Every polled index is expected to have a recorded row for this peer.
				    int rowN = ((Integer)index2RowN.get(featureName)).intValue();
				    Object[] row = (Object[])getData().elementAt(rowN);
    										    
				    String strLastActionResult = MibEnum.getLabel(
					    MibNode.get("cfcFeatureSetLastActionResult").getEnums(),
					    actionResult);
				    String failureReason = vbl.stringValue(i+1);
				    row[ACTION_STATUS_COL] = 
					strLastActionResult + ( (failureReason != null && !failureReason.equals("")) ? " - " + failureReason : "");

                                    row[OP_STATUS_COL] = MibEnum.getLabel(
							MibNode.get("cfcFeatureSetOpStatus").getEnums(),
							((Integer)vbl.intValue(i+2)).intValue());

				    BrowserFrame.getInstance();
				    BrowserFrame.getDataView()._table.calcPreferredSize();
                                    
				}
                                
				// Only a finished action updates feature peers and stops polling its row. Rows
				// still in progress are polled again on the next tick.
				if (actionResult != ACTION_RESULT_INPROGRESS)
				{
                                    if (((Integer)vbl.intValue(i+2)).intValue() == FEATURE_ENABLED)
                                    {
                                        SmFeatureCtrlUtil.getInstance().addPeer(index.getValue()[0], peer);
                                    }
                                    else
                                    {
                                        SmFeatureCtrlUtil.getInstance().removePeer(index.getValue()[0], peer);
                                    
                                        // If the peer with the feature disabled is the CFS master,
                                        // drop it as master.
                                        int featureIndex = index.getValue()[0];
                                        // If no CFS ctrl index was set for this feature, the CFS
                                        // master is left untouched.
                                        String cfsCtrlIndex = (String)_featureCtrl2CfsCtrl.get(featureIndex);
                                        if (cfsCtrlIndex != null)
                                        {
                                                SnmpPeer cfsMaster = SmCfsUtil.getInstance().getMaster(cfsCtrlIndex);
                                                if (cfsMaster == null)
                                                {
                                                        // for a VSAN, extend the ctrl index with the VSAN id
                                                        MgmtDomainIf mgmtDomain = ClientController.getInstance().getSelectedDomain();
                                                        if (mgmtDomain instanceof Vsan)
                                                        {
                                                                // The VSAN id is appended as decimal text. For
                                                                // example, key "k" with VSAN 10 becomes "k10".
                                                                cfsCtrlIndex += Integer.toString((mgmtDomain).getVsanId());
                                                                cfsMaster = SmCfsUtil.getInstance().getMaster(cfsCtrlIndex);
                                                        }
                                                }
                                                // Peers are compared by address.
                                                if (cfsMaster != null && cfsMaster.getAddress().equals(peer.getAddress()))
                                                        SmCfsUtil.getInstance().removeMaster(cfsCtrlIndex);
                                        }
                                    }
                                    
					// 
					// action is done, shouldn't poll again in this cycle
					//
					Array rowIndices = (Array)_peers2RowsGetStatus.get(peer);
					if (rowIndices != null)
					{
						// Only the first matching index is removed.
						for (int j = rowIndices.size()-1; j >= 0; j--)
						{
							SnmpOID rowIndex = 
								(SnmpOID)rowIndices.elementAt(j);
							if (SnmpOID.equals(rowIndex.getValue(), index.getValue()))
							{
								rowIndices.removeElementAt(j);
								break;
							}
						}

						// A peer leaves the map when its last row finishes. Once the map is empty,
						// the next tick stops the timer.
						synchronized (_peers2RowsGetStatus)
						{
							if (rowIndices.size() == 0)
								_peers2RowsGetStatus.remove(peer);
						}
					}
				}
			}
		} // else
		
		fireTableDataChanged();

		// if this is the last response callback, notify the thread
		_numOutstanding.decrement();
		// Every callback, including error ones, decrements the count, so the last one always
		// releases pollSwitches.
		if (_numOutstanding.get() <= 0)
		{
			try
			{
				synchronized (_numOutstanding)
				{
					_numOutstanding.notifyAll();
				}
			}
			catch (java.lang.IllegalMonitorStateException ex)
			{
				DefaultLogger._DefLogger.error(ex);
			}
		}
	}
        
	/**
	 * override
	 */
	protected boolean prepareGetNextPdu(SnmpPeer peer, VarBindList vbl)
	{
            // A peer not registered by getTableVars ends its walk.
            Integer indicesStepObj = (Integer)_peers2indicesStep.get(peer);
            if (indicesStepObj == null)
                return false;
            int indicesStep = indicesStepObj.intValue();
            // All owner indices have been walked for this peer.
            if (indicesStep == _ownerIndices.length-1)
                return false;
            
            indicesStep++;
            _peers2indicesStep.put(peer, new Integer(indicesStep));
            for (int i = 0; i < vbl.size(); i++)
            {
                SnmpVarBind vb = vbl.getVb(i);
                vb.setVar(null);
                // Each column restarts one below the next feature index. For example, owner
                // indices {{1},{4}} at step 1 restart at .3.
                int[] mibOid = _mibNodes[i+_offset].getOid();
                vb.setOid(
                        new SnmpOID(mibOid, _ownerIndices[indicesStep][0] - 1));
            }
            
            return true;
	}
	
	/**
	 * Overrides SnmpTableModel.isCellEditable().
	 */
	public boolean isCellEditable(int row, int col)
	{
		return super.isCellEditable(row, col);
	}

	/**
	 * Determines whether a response PDU should be processed.
	 * Only rows whose first index is one of the owner feature indices are processed.
	 * @return true if the response should be skipped
	 */
	protected boolean isSkip(
		SnmpPeer peer,
		int[] req,
		SnmpVarBind firstVb,
		int[] index,
		VarBindList vbl,
		int reqId)
	{
            // Only the first element of each owner index is compared.
            for (int i = 0; i < _ownerIndices.length; i++)
            {
                if (index[0] == _ownerIndices[i][0])
                    return false;
            }
            return true;
	}
	
	/**
	 * override
	 * It is used to add polled rows into _peers2RowsGetStatus
	 */
	public void snmpAggregrate(SnmpPDU pdu, String err)
	{
		super.snmpAggregrate(pdu, err);
		// On any error no rows are recorded, so no status polling starts.
		if (err.length() != 0)
		{
			return;
		}

		SnmpPeer node = SnmpPeer.findPeer(pdu.getAddress());
		
		Array rowIndices = (Array)_peers2RowsGetStatus.get(node);
		if (rowIndices == null)
		{
			rowIndices = new Array();
			synchronized (_peers2RowsGetStatus)
			{
				_peers2RowsGetStatus.put(node, rowIndices);
			}
		}

		VarBindList vbl = pdu.getVariables();
		for (int i = 0; i < vbl.size(); i++)
		{
			SnmpVarBind vb = vbl.getVb(i);
			int[] oid = vb.getOid().getValue();
			// Every varbind of the SET response is taken as a cfcFeatureSetAction cell, and its
			// prefix is stripped to get the row index.
			SnmpOID index = new SnmpOID(
				oid,
				_cfcFeatureSetActionOid.length, 
				oid.length-_cfcFeatureSetActionOid.length);
			rowIndices.addElement(index);
		}
	}
	
	/**
	 * override
	 */
	public void cleanup()
	{
		super.cleanup();
		if (_statusTimer != null)
			_statusTimer.stop();
	}
	
	//
        // override
	//
	protected void performPostSorting()
	{
		// Keeps the row lookup used by addElement and callback in step with the sorted data.
		updatePeers2RowInfo();
	}
}
