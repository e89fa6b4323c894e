/*
 * Shows one row per switch and feature from the feature control MIB table and lets the operator
 * set an action on each row, such as enable or disable. Rows are read per peer with get-next
 * requests that prepareGetNextPdu moves through the owner feature indices. As each row arrives,
 * addElement records its row number in _peers2RowInfo and reports peers with the feature enabled
 * to SmFeatureCtrlUtil. applyChanges sends the set requests, and snmpAggregrate notes every row
 * index that was set. The Swing timer then drives pollSwitches, whose GET replies are handled in
 * callback to refresh the status columns until no action is in progress. The _state value decides
 * whether a callback is handled by the parent or by this polling.
 */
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
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.Timer;

/**
 * The SmFeatureControlTableModel is used as a table model for editing feature 
 * control settings.
 * @see SmTableModel
 */

public class SmFeatureControlTableModel extends SmTableModel implements ActionListener {
     /**
      * Maps each peer to a map from feature name (the index OID rendered as a string) to that
      * row's number in the table data; it must be rebuilt whenever rows move.
      */
     HashMap _peers2RowInfo;
     /**
      * Each value is an Array of SnmpOID row indices; a peer stays in the map until every one of
      * its indices reports a result other than in progress, and an empty map means nothing is
      * pending.
      */
     HashMap _peers2RowsGetStatus;// maps peers to the indices of rows with pending actions
     /**
      * Holds one action-column Cell per row sent, so that getChangeCells reports those cells
      * instead of the parent's list once PDUs have been built.
      */
     Array   _actionChangedCells;// keep record of what have been changed by operator
     protected Timer _statusTimer;
     int[][]         _ownerIndices;
     /**
      * Each value is an Integer position in _ownerIndices, showing which owner feature the peer's
      * get-next walk has reached.
      */
     HashMap         _peers2indicesStep;// maps peers to the step in the _ownerIndices
     /**
      * Keyed by the first element of each owner index, holding the CFS control index given to
      * setCfsCtrlIndex; callback uses it to drop a CFS master once the feature is disabled there.
      */
     IntHashMap      _featureCtrl2CfsCtrl;
     /**
      * Positions in the row array; row[0] holds the peer and row[1] holds the index OID, and
      * subtracting _offset turns a column into a varbind position.
      */
     static final int OP_STATUS_COL       = 3;
     static final int ACTION_COL          = 4;
     static final int LASTACTION_COL      = 5;
     static final int ACTION_STATUS_COL   = 6;
     static final int FAILURE_REASON_COL  = 7;
     static final int[] _cfcFeatureCtrlActionOid =
             MibNode.get("cfcFeatureCtrlAction").getOid();
     //for _statusTimer control operatons with pending results
     static final int STATUS_POLLING_MIB_SIZE = 3;
     static final int[] _cfcFeatureCtrlLastActionResultOid =
             MibNode.get("cfcFeatureCtrlLastActionResult").getOid();
     static final int[] _cfcFeatureCtrlLastFailureReasonOid =
             MibNode.get("cfcFeatureCtrlLastFailureReason").getOid();
     static final int[] _cfcFeatureCtrlOpStatusOid =
             MibNode.get("cfcFeatureCtrlOpStatus").getOid();
     public static final int[] IVR_INDEX = { 1 };
     public static final int[] FCIP_INDEX = { 2 };
     public static final int[] FCSP_INDEX = { 3 };
     public static final int[] FICON_INDEX = { 4 };
     public static final int[] ISCSI_INDEX = { 5 };
     public static final int[] TACACS_INDEX = { 6 };
     public static final int[] QOS_MANAGER_INDEX = { 7 };
     public static final int[] PORT_SECURITY_INDEX = { 8 };
     public static final int[] FABRIC_BINDING_INDEX = { 9 };
     public static final int[] ISCSI_IFVSAN_INDEX = { 10 };
     public static final int[] IKE_INDEX = { 11 };
     public static final int[] ISNS_INDEX = { 12 }; 
     public static final int[] IPSEC_INDEX = { 13 };
     public static final int[] PORTTRACK_INDEX = { 14 };
     public static final int[] SCHEDULER_INDEX = { 15 };
     public static final int[] NPIV_INDEX = { 16 };
     public static final int[] SANEXTTUNER_INDEX = { 17 };
     public static final int[] DPVM_INDEX = { 18 };
     public static final int[] BBCREDIT_INDEX = { 19 };
     public static final int[] CLOUD_DISCOVERY_INDEX = { 20 };
     public static final int[] SDV_INDEX = { 31 };
     public static final int[] CLUSTER_INDEX = { 32 };
     public static final int[] SME_INDEX = { 33 };     
     public static final int[] NPV_INDEX = { 37 };
	 public static final int[] FCOE_INDEX = { 66 };
	 public static final int[] EVFP_INDEX = { 68 };
	 public static final int[] LDAP_INDEX = { 92 };
	 public static final int[] FCOE_NPV_INDEX = {105};
     static final int DISABLE_FEATURE = 3;
     static final int ENABLE_FEATURE = 2;
     static final int FEATURE_ENABLED = 2;
     static final int ACTION_RESULT_INPROGRESS = 4;
   /**
	* Contructs an empty SmFeatureControlTableModel. 
    * @param _ownerIndices SNMP indices 
    * @param pollingInterval the polling interval.
    * @see getData
    */
    public SmFeatureControlTableModel(int[][] _ownerIndices, int pollingInterval) {
        // The timer only gets this model as its listener and is not started here; applyChanges
        // starts it after a set that leaves rows pending.
        this._ownerIndices = _ownerIndices;
        _peers2RowInfo = new HashMap();
        _statusTimer = new Timer(pollingInterval, this);
        _peers2RowsGetStatus = new HashMap();
        _actionChangedCells = new Array();
        _peers2indicesStep = new HashMap();
        _featureCtrl2CfsCtrl = new IntHashMap();
    }

    public SmFeatureControlTableModel(int[][] _ownerIndices) {
    	// Polls every 5000 ms by default.
    	this(_ownerIndices, 5000);
    }

    public void setCfsCtrlIndex(String cfsCtrlIndex) {
        // Every owner feature maps to the same CFS control index, and a repeated call replaces the
        // earlier value.
        for (int i = 0; i < _ownerIndices.length; i++) {
            _featureCtrl2CfsCtrl.put(_ownerIndices[i][0], cfsCtrlIndex);
        }
    }
    protected void setSpecialAttr() {
        SmTableModel.SmTableModelCellChecker[] checkers = new SmTableModel.SmTableModelCellChecker[1];
        // Asks the operator to confirm before an action cell is set to DISABLE_FEATURE.
        checkers[0] = new SmTableModel.SmTableModelCellChecker("cfcFeatureCtrlAction",
                new int[] {DISABLE_FEATURE}, "Disabling the feature will remove its configuration. Continue?", false);

        setCellChecker(checkers);
    }

   /**
	* Perform get operation and collects KeyValuePairs for table data. 
	* @return the table data
    * @exception SnmpException
    * @see getData
    */   
    public Array getTableVars(SmFilter[] invoker) throws SnmpException {
      // The filters are not used; the rows always come from the domain currently selected in the
      // client.
      MgmtDomainIf mgmtDomain = ClientController.getInstance().getSelectedDomain();
      return super.getTableVars(mgmtDomain);
    }
    public Array getTableVars(SnmpPeer[] nodes) throws SnmpException {
      // Clears the enabled-peer lists for the owner features first, so that addElement can refill
      // them from the new rows.
      for (int i = 0; i < _ownerIndices.length; i++)
        SmFeatureCtrlUtil.getInstance().clearPeer(_ownerIndices[i][0]);
      _responseData = new Array();
      if (nodes == null || nodes.length == 0)
        return _responseData;

      // Each peer's walk starts again at the first owner index.
      _peers2indicesStep.clear();
      for (int i = 0; i < nodes.length; i++) {
        _peers2indicesStep.put(nodes[i], new Integer(0));
      }
      // One below the first owner feature, the same offset prepareGetNextPdu uses for each later
      // feature.
      _index = _ownerIndices[0][0] - 1;
      return super.getTableVars(nodes);
    }

    public synchronized Object[] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index) {
      Object[] row = super.addElement(vbl, node, index);
      if (row == null)
        return row;
      // Appends a non-empty failure reason to the status text, so a row shows for example "failed
      // - reason".
      String failureReason = row[FAILURE_REASON_COL].toString();
      if (failureReason != null && !failureReason.equals("")) {
        row[ACTION_STATUS_COL] =
            row[ACTION_STATUS_COL].toString() + " - " + failureReason;
      }

      HashMap index2RowN = (HashMap)_peers2RowInfo.get(node);
      if (index2RowN == null) {
        index2RowN = new HashMap();
        _peers2RowInfo.put(node, index2RowN);
      }

      int[] indexOid = index.getValue();
      String featureName = SnmpString.toString(indexOid, 0, indexOid.length);
      // Uses the last position in _responseData, which assumes the parent has just appended this
      // row.
      index2RowN.put(featureName, new Integer(_responseData.size() - 1));

      // FEATURE_ENABLED is 2; the first element of the index identifies the feature for
      // SmFeatureCtrlUtil.
      if (vbl.intValue(OP_STATUS_COL - _offset) == FEATURE_ENABLED) {

        SmFeatureCtrlUtil.getInstance().addPeer(index.getValue()[0],
                                                node);
      }

      return row;
    }
    public boolean applyChanges() throws Exception {
      // Refuses a new apply while an earlier action is still being polled, so two actions never
      // share the pending map.
      if (_peers2RowsGetStatus.size() != 0)
          return false;

      Array cells = super.getChanged();

      if (cells == null)
        return false;

      _peers2RowsGetStatus.clear();
      
      _actionChangedCells.clear();
      
      // Passing this model lets the set replies reach snmpAggregrate, which fills
      // _peers2RowsGetStatus with the indices that were sent.
      boolean rtnVal = super.applyChanges(this);
      
      // The timer runs only if at least one set succeeded and left rows to poll.
      if(rtnVal && _peers2RowsGetStatus.size() != 0)
      	_statusTimer.start();
      	
      return rtnVal;
    }

  /**
   * Returns the action cells marked in progress, or the changed cells if there are none.
   */          
  protected Array getChangeCells() {
    if (_actionChangedCells.size() == 0)
      return super.getChangeCells();
    return _actionChangedCells;
  }
  /**
   * Marks each changed row as in progress once the PDUs have been built.
   */
  protected HashMap buildSendPdus() throws Exception {
    HashMap pdus = super.buildSendPdus();
    // A null result leaves the rows untouched; otherwise each changed row shows inProgress before
    // any reply arrives.
    if (pdus != null) {
        Array cells = super.getChanged();
        if (cells != null) {
            for (int i = 0; i < cells.size(); i++) {
                Cell cell = (Cell) cells.elementAt(i);
                setValueAt("inProgress", cell._row, ACTION_STATUS_COL);
                _actionChangedCells.addElement(new Cell(cell._row, ACTION_COL));
            }
            fireTableDataChanged();
        }
    }
    return pdus;
  }
  void updatePeers2RowInfo() {
    // Row numbers change when the table is re-sorted, so the map is rebuilt from the current data
    // in order.
    _peers2RowInfo.clear();
    Array data = getData();
    for (int i = 0; i < data.size(); i++) {
      Object[] row = (Object[])data.elementAt(i);
      SnmpPeer node = (SnmpPeer)row[0];
      HashMap index2RowN = (HashMap)_peers2RowInfo.get(node);
      if (index2RowN == null) {
        index2RowN = new HashMap();
        _peers2RowInfo.put(node, index2RowN);
      }
      
      int[] indexOid = ((SnmpOID)row[1]).getValue();
      String featureName = SnmpString.toString(indexOid, 0, indexOid.length);      
      index2RowN.put(featureName, new Integer(i));
    }
  }
// timer for control operations which take longer (ie being disabled)
  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == _statusTimer) {
      // When nothing is pending on a tick, the timer stops and the edited values are reset without
      // sending.
      if (_peers2RowsGetStatus.size() != 0) {
        pollSwitches();
      }
      else {
        _statusTimer.stop();
        resetChanges(false);
      }
    }
  }
/*
   get MIB which is still in progress (cfcFeatureCtrlAction)
    mib result service could be inProgress for disabling
 */
  void pollSwitches() {
     // State 1 tells callback to handle replies as status polls rather than passing them to the
     // parent.
     _state = 1;
     boolean requestSent = false;
     HashMap peers2Vbl = new HashMap();
     // The requests are built while holding the lock, and the sending is done after it is
     // released, so callback can change the map while replies arrive.
     synchronized(_peers2RowsGetStatus) {
       for (Iterator it = _peers2RowsGetStatus.keySet().iterator(); it.hasNext();) {
         SnmpPeer peer = (SnmpPeer)it.next();
         Array rowIndices = (Array)_peers2RowsGetStatus.get(peer);
         if (rowIndices != null) {
           VarBindList vbl = new VarBindList();
           for (int i = 0; i < rowIndices.size(); i++) {
             int[] index = ((SnmpOID)rowIndices.elementAt(i)).getValue();
             // The order of these three varbinds is the order callback reads at offsets 0, 1 and
             // 2.
             vbl.add(new SnmpVarBind(new SnmpOID(_cfcFeatureCtrlLastActionResultOid,
                                                 index)));
             vbl.add(new SnmpVarBind(new SnmpOID(_cfcFeatureCtrlLastFailureReasonOid,
                                                 index)));
             vbl.add(new SnmpVarBind(new SnmpOID(_cfcFeatureCtrlOpStatusOid, index)));
           }
           peers2Vbl.put(peer, vbl);
         }
       }
     }

     _numOutstanding.set(0);

     synchronized(_numOutstanding.getLock()) {
       for (Iterator it = peers2Vbl.keySet().iterator(); it.hasNext();) {
         SnmpPeer peer = (SnmpPeer)it.next();
         VarBindList vbl = (VarBindList)peers2Vbl.get(peer);
         SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl);
         // No retries are made; a lost reply is simply asked for again on the next timer tick.
         pdu.setRetries(0);
         try {
           peer.send(pdu, this);
           _numOutstanding.increment();
         }
         catch (SnmpException ex) { }
       }
     }
     if (_numOutstanding.get() > 0)
       wait(_numOutstanding);
   }

   public void callback(SnmpSession session, int reqid, SnmpPDU pdu,
                        boolean timedOut) {
     // State 2 replies belong to the parent's own requests, and state 5 replies are ignored.
     if (_state == 2) {
       super.callback(session, reqid, pdu, timedOut);
       return;
  }

     else if (_state == 5) // done
       return;

     SnmpPeer peer = SnmpPeer.findPeer(pdu.getAddress());
     if (!checkSnmpCallbackErr(peer, pdu, timedOut)&&pdu.getVariables().size() > 0) {
       VarBindList vbl = pdu.getVariables();
       for (int i = 0; i < vbl.size(); i += STATUS_POLLING_MIB_SIZE) {
         SnmpVarBind vb = vbl.getVb(i);
         int actionResult = vbl.intValue(i);
         int[] oid = vb.getOid().getValue();
         // Drops the column OID prefix to keep only the row index, the same index form that
         // addElement used to build the row map.
         SnmpOID index = new SnmpOID(oid,
                                     _cfcFeatureCtrlLastActionResultOid.length,
                                     oid.length -
                                     _cfcFeatureCtrlLastActionResultOid.length);

         HashMap index2RowN = (HashMap)_peers2RowInfo.get(peer);
         if (index2RowN != null) {

           int[] indexOid = index.getValue();
           String featureName = SnmpString.toString(indexOid, 0, indexOid.length);

           // Finds the row through its feature name, so the lookup still works after sorting as
           // long as updatePeers2RowInfo has run.
           int rowN = ((Integer)index2RowN.get(featureName)).intValue();
           Object[] row = (Object[])getData().elementAt(rowN);
           String strLastActionResult =
               MibEnum.getLabel(MibNode.get("cfcFeatureCtrlLastActionResult").getEnums(),
                                actionResult);
           String failureReason = vbl.stringValue(i + 1);
           // Shows the enum label of the result, followed by " - reason" when the failure reason
           // is non-empty.
           row[ACTION_STATUS_COL] =
               strLastActionResult + (failureReason != null && !failureReason.equals("") ?
                                      " - " + failureReason : "");
           row[OP_STATUS_COL] =
               MibEnum.getLabel(MibNode.get(
                   "cfcFeatureCtrlOpStatus").getEnums(), vbl.intValue(i + 2));

           BrowserFrame.getInstance().getDataView()._table.
           calcPreferredSize();
         }

         //update ivrDialog
         if (actionResult != ACTION_RESULT_INPROGRESS) {

           // IVR rows also tell the client controller whether IVR is now enabled on that switch.
           if (SnmpOID.equals(index.getValue(), 0, IVR_INDEX, 0)) {
             Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
             ClientController.getInstance().enableIvr(sw, vbl.intValue(i+2)==ENABLE_FEATURE);
           }
           // Op status 2 means enabled, so the peer joins the feature's enabled list; any other
           // value removes it.
           if (vbl.intValue(i+2)==ENABLE_FEATURE) {
             SmFeatureCtrlUtil.getInstance().addPeer(index.getValue()[0],
                                                     peer);
           }
           else {
             SmFeatureCtrlUtil.getInstance().removePeer(index.getValue()[0],
                                                        peer);
             int featureIndex = index.getValue()[0];
             String cfsCtrlIndex = (String)_featureCtrl2CfsCtrl.get(featureIndex);
             if (cfsCtrlIndex != null) {
               SnmpPeer cfsMaster = SmCfsUtil.getInstance().getMaster(cfsCtrlIndex);
               // If no master is found under the plain CFS index, tries again with the VSAN id
               // appended when a VSAN is selected, for example index "x" with VSAN 10 becomes
               // "x10".
               if (cfsMaster == null) {
                  MgmtDomainIf mgmtDomain = ClientController.getInstance().
                      getSelectedDomain();
                  if (mgmtDomain instanceof Vsan) {
                    cfsCtrlIndex =
                        cfsCtrlIndex + Integer.toString(mgmtDomain.getVsanId());
                    cfsMaster = SmCfsUtil.getInstance().getMaster(cfsCtrlIndex);
                  }
               }
               // A master is removed only when it is this same switch, found by address.
               if (cfsMaster != null &&
                    cfsMaster.getAddress().equals(peer.getAddress()))
                   SmCfsUtil.getInstance().removeMaster(cfsCtrlIndex);
             }
           }
           Array rowIndices = (Array)_peers2RowsGetStatus.get(peer);
           if (rowIndices != null) {
             // Removes only the first index that matches, searching from the end.
             for (int j = rowIndices.size() - 1; j >= 0; --j) {
               SnmpOID rowIndex = (SnmpOID)rowIndices.elementAt(j);
               if (SnmpOID.equals(rowIndex.getValue(), index.getValue())) {
                 rowIndices.removeElementAt(j);
                 break;
               }
             }
             synchronized(_peers2RowsGetStatus) {
             // When a peer has no pending rows left it leaves the map; once the map is empty, the
             // next timer tick stops polling.
             if (rowIndices.size() == 0) {
               _peers2RowsGetStatus.remove(peer);
             }
           }
           }
         }
       }
     }
     else {
       // On an error, a timeout or an empty reply, the whole peer is dropped from polling and its
       // rows keep their last shown status.
       synchronized(_peers2RowsGetStatus) {
         _peers2RowsGetStatus.remove(peer);
       }
     }

     fireTableDataChanged();

     // The last reply to arrive wakes pollSwitches, which waits on _numOutstanding.
     _numOutstanding.decrement();
     if (_numOutstanding.get() <= 0) {
       try {
         synchronized(_numOutstanding) {
           _numOutstanding.notifyAll();
         }
       }

       catch (IllegalMonitorStateException ex) {
         DefaultLogger._DefLogger.error(ex);
      }
    }
  }
  protected boolean prepareGetNextPdu(SnmpPeer peer, VarBindList vbl) {

    // Returns false to end the walk for this peer when it is unknown or has already reached the
    // last owner index.
    Integer indicesStepObj = (Integer)_peers2indicesStep.get(peer);
    if (indicesStepObj == null)
      return false;
    int indicesStep = indicesStepObj.intValue();
    if (indicesStep == _ownerIndices.length - 1)
      return false;
    ++indicesStep;
    _peers2indicesStep.put(peer, new Integer(indicesStep));

    for (int i = 0; i < vbl.size(); i++) {
      SnmpVarBind vb = vbl.getVb(i);
      vb.setVar(null);
      int[] mibOid = _mibNodes[i + _offset].getOid();
      // Example: with owner indices {{31},{32}}, a peer at step 0 moves to step 1 and every
      // varbind is rebuilt from its column OID and 31, so the get-next continues just below
      // feature 32.
      vb.setOid(new SnmpOID(mibOid, _ownerIndices[indicesStep][0] - 1));
    }
    return true;
  }
  
  protected boolean isSkip(SnmpPeer peer, int[] req, SnmpVarBind firstVb, int[] index,
                           VarBindList vbl, int reqId) {
    // Keeps only rows whose first index element matches an owner feature; every other row is
    // skipped.
    for (int i = 0; i < _ownerIndices.length; i++)
            if(index[0] == _ownerIndices[i][0])
                return false;
    return true;
  }

   public void snmpAggregrate(SnmpPDU pdu, String err) {
     super.snmpAggregrate(pdu, err);

     // An empty err string means the set succeeded; on an error no row is added to the polling
     // list.
     if (err.length() != 0)
       return;

     SnmpPeer node = SnmpPeer.findPeer(pdu.getAddress());
     Array rowIndices = (Array)_peers2RowsGetStatus.get(node);
     if (rowIndices == null) {
       rowIndices = new Array();
       synchronized(_peers2RowsGetStatus) {
         _peers2RowsGetStatus.put(node, rowIndices);
       }
     }

     VarBindList vbl = pdu.getVariables();
     for (int i = 0; i < vbl.size(); i++) {
       SnmpVarBind vb = vbl.getVb(i);
       int[] oid = vb.getOid().getValue();
       // Every varbind in a set reply is treated as an action-column cell, so the index is
       // whatever follows the cfcFeatureCtrlAction prefix.
       SnmpOID index = new SnmpOID(oid,
                                   _cfcFeatureCtrlActionOid.length,
                                   oid.length -
                                   _cfcFeatureCtrlActionOid.length);
       rowIndices.addElement(index);
     }
   }
   public void cleanup() {
     super.cleanup();
     // Stops status polling so the timer does not keep firing after the model is no longer used.
     if (_statusTimer != null)
       _statusTimer.stop();
   }

  protected void performPostSorting() {
    updatePeers2RowInfo();
  }
}
