package com.cisco.dcbu.dmdb.andiamo.dialogs.admin;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ActionRenderer;
import com.cisco.dcbu.lib.jnm.JnmMibEnum;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.Timer;

/**
 * Feature-control table editor that, after action changes are applied, polls each changed row once
 * a second until its last action result leaves the in-progress state.
 */
public class EditFeatureControlTable extends EditTable
{
  /**
   * The snmpOid for cfcFeatureCtrlAction.
   */
  static final int [] _cfcFeatureCtrlActionOid = MibNode.get("cfcFeatureCtrlAction").getOid();
  
  /**
   * The snmpOid to poll for the last action.
   */
  static final int [] _cfcFeatureCtrlLastActionOid = MibNode.get("cfcFeatureCtrlLastAction").getOid();
  
  /**
   * The snmpOid to poll for the action result.
   */
  static final int [] _cfcFeatureCtrlLastActionResultOid = MibNode.get("cfcFeatureCtrlLastActionResult").getOid();
  
  /**
   * The snmpOid to poll for the failure reason.
   */
  static final int [] _cfcFeatureCtrlLastFailureReasonOid = MibNode.get("cfcFeatureCtrlLastFailureReason").getOid();
  
  
  /**
   * The snmpOid to poll for the feature status.
   */
  static final int [] _cfcFeatureCtrlOpStatusOid = MibNode.get("cfcFeatureCtrlOpStatus").getOid();
  
  /**
   * A timer that does the periodic polling of features to determine their pending status.
   */
  Timer _statusTimer;
  
  /**
   * Cells which contain action changes.
   */
  Array _actionChangedCells = new Array();

  /**
   * If we are polling the features.
   */
  boolean _isPolling = false;
  
  /**
   * The various columns in the featurectrl table.
   */
  final static int INDEX_COL = 0;
  final static int FEATURE_COL = 1;
  final static int OP_STATUS_COL = 2;
  final static int ACTION_COL = 3;
  final static int LAST_ACTION_COL = 4;
  final static int ACTION_STATUS_COL = 5;
  final static int FAILURE_REASON_COL = 6;
  /**
   * Last-action-result value that keeps a row in the polling list; any other value ends polling
   * for that row.
   */
  final static int ACTION_RESULT_INPROGRESS = 4;
  final static String npvEnableWarningMsg =
    "<html>Changing to npv mode erases the current configuration and reboots the switch in npv mode.<p>"
    + "Do you want to continue?</html>";
  final static String npvDisableWarningMsg =
    "<html>Disabling npv mode erases the current configuration and reboots the switch in non-npv mode.<p>"
    + "Do you want to continue?</html>";
  final static String fcoeWarningMsg =
    "<html>For the fcoe feature changes to be effective, you would need to save the current configuration<p> and then reboot the switch.<p>Do you want to continue?</html>";
  
  /**
   * The FCIP feature index, indexed by cfcFeatureCtrlTableEntry
   */
  final static int FCIP_INDEX = 2;

  /**
   * The FICON feature index, indexed by cfcFeatureCtrlTableEntry
   */
  final static int FICON_INDEX = 4;
  
  /**
   * The iscsi feature index, indexed by cfcFeatureCtrlTableEntry
   */
  final static int ISCSI_INDEX = 5;

  /**
   * The iscsi vsan membership feature index, indexed by cfcFeatureCtrlTableEntry
   */
  final static int ISCSI_VSAN_MEMBERSHIP_INDEX = 10;
  
  /**
   * The isns feature index, indexed by cfcFeatureCtrlTableEntry
   */
  final static int ISNS_INDEX = 12;

  /**
   * The isns cloud discovery feature index, indexed by cfcFeatureCtrlTableEntry
   */
  final static int ISNS_CLOUD_DISCOVERY_INDEX = 20;

  /**
   * The cluster feature index, indexed by cfcFeatureCtrlTableEntry
   */
  final static int CLUSTER_INDEX = 32;

  /**
   * The sme feature index, indexed by cfcFeatureCtrlTableEntry
   */
  final static int SME_INDEX = 33;
  
  /**
   * The lacp feature index, indexed by cfcFeatureCtrlTableEntry
   */
  final static int LACP_INDEX = 34;
  
  
  /**
   * The npv feature index, indexed by cfcFeatureCtrlTableEntry
   */
  final static int NPV_INDEX = 37;
  
  
  /**
   * The intfaceVlan feature index, indexed by cfcFeatureCtrlTableEntry
   */
  final static int INTFACE_VLAN_INDEX = 42;
  
  /**
   * The private_vlan feature index, indexed by cfcFeatureCtrlTableEntry
   */
  final static int PRIVATE_VLAN_INDEX = 44;
  
  /**
   * The eth port sec feature index, indexed by cfcFeatureCtrlTableEntry
   */
  final static int ETH_PORT_SEC_INDEX = 46;
  
  /**
   * The UDLD feature index, indexed by cfcFeatureCtrlTableEntry
   */
  final static int UDLD_INDEX = 50;
  
  /**
   * The ENM(Enhance NPV Mode) feature index, indexed by cfcFeatureCtrlTableEntry
   */
  final static int ENM_INDEX = 56;
  
  /**
   * The OTV feature index, indexed by cfcFeatureCtrlTableEntry
   */
  final static int OTV_INDEX = 59;
  
  /**
   * The FCOE feature index, indexed by cfcFeatureCtrlTableEntry
   */
  final static int FCOE_INDEX = 66;

  /**
   * True if the switch has IPS support
   */
  boolean _hasIPS = DmSystem.hasIPS();

  public EditFeatureControlTable(String[] vars)
  {
    super(vars);
  }
  
  protected void build()
  {
    super.build();
    // Column constants in this class stay model indices; buildRow and doPoll still write
    // ACTION_STATUS_COL through the model after this view column is removed.
    _table.removeColumn(_table.getColumnModel().getColumn(ACTION_STATUS_COL));
  }
  
  protected void buildTable()
  {
    super.buildTable();
    _table.getColumnModel().getColumn(LAST_ACTION_COL).setCellRenderer(new ActionRenderer());
  }
  
  /**
   * Build row
   */
  protected Object[] buildRow(SnmpPDU pdu, int [] responseOid, int rowNo)
  {
    Object [] row = super.buildRow(pdu, responseOid, rowNo);
    
    // Expects a non-null String here; a "failed" status gets the failure reason appended, e.g.
    // "failed - reason".
    String result = (String)row[ACTION_STATUS_COL];
    if (result.equals("failed"))
    {
      row[ACTION_STATUS_COL] = result + " - " + ((SnmpString)row[FAILURE_REASON_COL]).toString();
    }
        
    return row;
  }
  
  protected void doIt(char ch, ActionEvent e)
  throws Exception
  {
    if (ch == 'A')
    {
      // Compute any changed values for action colum.
      if (_actionChangedCells != null)
      {
        _actionChangedCells.clear();
      }
      _actionChangedCells = _tableModel.getChanged();
      if (_actionChangedCells == null || _actionChangedCells.size() == 0)
      {
        return;
      }
      
      // See if we need to start polling.
      Array prunedCells = new Array();
      for (int i=0; i<_actionChangedCells.size(); i++)
      {
        Cell changedCell = (Cell)_actionChangedCells.elementAt(i);
        if (changedCell._col == ACTION_COL)
        {
          prunedCells.addElement(changedCell);
        }
      }

      // Only action column edits are tracked for status polling; other edited cells go through the
      // base class alone.
      _actionChangedCells = prunedCells;
      if (prunedCells.size() > 0)
      {
        if (_statusTimer == null)
        {
          // The timer reports to this object's actionPerformed, which tells its ticks apart from
          // other events by source.
          _statusTimer = new Timer(1000, this);
        }
        
        if (_statusTimer.isRunning())
        {
          _statusTimer.restart();
        }
        else 
        {
          _statusTimer.start();
        }
        // The changes are applied before the first status read, so the immediate poll sees the new
        // action.
        super.doIt(ch, e);
        doPoll();   
        _isPolling = true;
      }
      else
      {
        super.doIt(ch, e);
      }
    }
    else
    {
      super.doIt(ch, e);
    }
    
  }
  
  /**
   * Stop the polling activity.
   */
  public void dispose()
  {
    stopPoll();
    super.dispose();
  }
  
  /**
   * Turn off timer for polling
   */
  private void stopPoll()
  {
    // The timer is only created on the first apply with action changes, so it is touched only
    // while polling.
    if (_isPolling)
    {
      _statusTimer.stop();
      _isPolling = false;
    }
  }
  
  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() == _statusTimer)
    {
      if (_isPolling)
      {
        doPoll();
      }
    }
    else
    {
      super.actionPerformed(e);
    }
  }
  
  /**
   * Send a request to the peer asking its status.
   */
  private void doPoll()
  {
    // Something fatal has happened to the table, turn off the timer.
    if (_parent == null)
    {
      stopPoll();
      return;
    }
    if (_actionChangedCells == null || _actionChangedCells.size() == 0)
    {
      stopPoll();
      return;      
    }
    
    // Build the pdu.
    SnmpPDU getPDU = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
    // Walks backwards so removing an invalid cell does not skip the element that shifts into its
    // slot.
    for (int i=_actionChangedCells.size() -1; i>=0; i--) 
    {
      Cell thisCell = (Cell)_actionChangedCells.elementAt(i);
      
      // Check for data inconsitency.
      if (thisCell == null || thisCell._row == -1  || thisCell._row >= _data.size())
      {
        _actionChangedCells.removeElementAt(i);
        continue;
      }
      int [] index = _tableModel.getIndex(thisCell._row, thisCell._col);
      // Exactly four varbinds per cell in this order; the response loop reads them with a stride
      // of 4 at offsets 0 to 3.
      getPDU.addVar(new SnmpVarBind(new SnmpOID(_cfcFeatureCtrlLastActionResultOid, index)));
      getPDU.addVar(new SnmpVarBind(new SnmpOID(_cfcFeatureCtrlLastFailureReasonOid, index)));
      getPDU.addVar(new SnmpVarBind(new SnmpOID(_cfcFeatureCtrlOpStatusOid, index)));
      getPDU.addVar(new SnmpVarBind(new SnmpOID(_cfcFeatureCtrlLastActionOid, index)));
    }
    
    // Every tracked cell was dropped as invalid, so there is nothing left to poll.
    if (getPDU.getVariables().size() == 0)
    {
      stopPoll();
      return;
    }
    
    // Send down the pdu.
    SnmpPDU respPDU = null;
    try 
    {
      respPDU = getPeer().send(getPDU);
    }
    catch (SnmpException se)
    {
      if (SnmpSession.isTrace())
      {
        se.printStackTrace();
      }
    }
    
    // A failed send keeps the timer running, so the same rows are retried on the next tick.
    if (respPDU == null)
    {
      return;
    }
    
    VarBindList respList = respPDU.getVariables();
    for (int i=0; i<respList.size(); i+=4)
    {
      SnmpVarBind resp = respList.getVb(i);
      int actionResult = respList.intValue(i);

      // Strip the column oid prefix to get the row index.
      int[] oid = resp.getOid().getValue();
      // The index is whatever follows the column OID, e.g. a 14-element response OID after a
      // 13-element column OID leaves a 1-element row index.
      int[] index = new int[oid.length - _cfcFeatureCtrlLastActionResultOid.length];
      System.arraycopy(oid, _cfcFeatureCtrlLastActionResultOid.length, index, 0, index.length);
      
      // Find the action cell to which this value corresponds.
      Cell actionChangedCell = null;
      int j=0;
      // On a match, j is left at the cell's position so it can be removed once the action
      // finishes.
      for (j=0; j<_actionChangedCells.size(); j++)
      {
        actionChangedCell = (Cell)_actionChangedCells.elementAt(j);
        
        // Check for data inconsitency.
        if (actionChangedCell != null && actionChangedCell._row != -1  && actionChangedCell._row < _data.size())
        {
          int [] cellIndex = _tableModel.getIndex(actionChangedCell._row);
          if (SnmpOID.equals(index, cellIndex))
          {
            break;
          }
        }
      }
      if (actionChangedCell == null)
      {
        return; // Should not happen.
      }
      
      // Fill in the new action result cell.
      String strLastActionResult = MibEnum.getLabel(MibNode.get("cfsFeatureOpLastActionResult").getEnums(), actionResult);
      
      String failureReason = respList.stringValue(i+1);
      if (strLastActionResult.equals("failed"))
      {
        strLastActionResult = strLastActionResult + " - " + failureReason;
      }
      
      _tableModel.setValueAt(strLastActionResult, actionChangedCell._row, ACTION_STATUS_COL);
      _tableModel.setValueAt(MibEnum.getLabel(MibNode.get("cfcFeatureCtrlOpStatus").getEnums(), respList.intValue(i+2)), actionChangedCell._row, OP_STATUS_COL);
      _tableModel.setValueAt(MibEnum.getLabel(MibNode.get("cfsFeatureOpLastAction").getEnums(), respList.intValue(i+3)), actionChangedCell._row, LAST_ACTION_COL);
      _table.calcPreferredSize();

      // An in-progress result keeps the cell, so the next tick polls it again.
      if (actionResult != ACTION_RESULT_INPROGRESS) 
      {
        _actionChangedCells.removeElementAt(j);
        if (_actionChangedCells.size() == 0)
        {
          stopPoll();
        }
        
        //Enable/Disable Autosave
        if (oid[oid.length -1] == 4 && (respList.intValue(i+2) == 2 || respList.intValue(i+2) == 3))
        {
            System.out.println(" enable AutoSave " +respList.intValue(i+2));
            DmSystem._AutoSave.enable(respList.intValue(i+2) == 2);
        }
      }
    }
  }
  
  /**
   * Override this function if you wish to skip the current 
   * entry in table when building it
   * 
   * @param pdu whose row is examined to see if needs to be skipped
   * @return true if entry needs to be skipped
   */
  protected boolean isSkip(SnmpPDU pdu)
  {
	  int[] oid = (pdu.getOid(0)).getValue();
	  // 5 and 10 equal ISCSI_INDEX and ISCSI_VSAN_MEMBERSHIP_INDEX; without IPS, these rows and
	  // the FCIP and iSNS rows are hidden.
	  if(!_hasIPS && (oid[oid.length - 1] == FCIP_INDEX|| oid[oid.length - 1] == 5 || oid[oid.length -1] == 10|| oid[oid.length - 1] == ISNS_INDEX || 
 			 oid[oid.length-1] == ISNS_CLOUD_DISCOVERY_INDEX )) {
		  return true;	  
	  }
	  // Row index 4 is hidden on switches older than 3.0(0).
	  if(oid[oid.length -1] ==4){
		  if(Discover.isSysVersionlessThan("3.0(0)")) {
			  return true;
		  }
	  }
	  //skip features not supported in npv mode
	  if(!DmSystem.isFeatureSupported4NPV(oid[oid.length - 1])){
		  return true;
	  }
	  return super.isSkip(pdu);
  }
  
  /**
   * Validate and check if a reload of the switch is required.
   * 
   * @param changedCells the cells which have changed
   * @param table table
   * @param mibVars the mib vars
   * @param message optional string to append
   * @param offset passed on to the base class
   * @return true if ok to reload, false if not
   */
  protected boolean validateChanges(Array changedCells, SnmpTableModel table, String [] mibVars, String message, int offset)
  {
    StringBuffer sb = new StringBuffer();
    int clusterSmeFlag = 0; // number of cluster/sme changes seen
    StringBuffer errSb = new StringBuffer();
    
    for (int i=0; i<changedCells.size(); i++)
    {
      Cell cell = (Cell)changedCells.elementAt(i);
      if (cell._col == ACTION_COL)
      {
        Object featureIndex = _tableModel.getValueAt(cell._row, INDEX_COL);
        if (SnmpOID.equals(((SnmpOID)featureIndex).getValue(), new int[]{CLUSTER_INDEX }) ||
            SnmpOID.equals(((SnmpOID)featureIndex).getValue(), new int[]{SME_INDEX}))
        {        
          // The first cluster or SME change only bumps the counter; a second one in the same apply
          // is rejected with the ordering message.
          if (clusterSmeFlag != 0)
          {
              if (clusterSmeFlag == 1) 
              {
                  errSb.append("Please enable cluster before sme, or disable sme before cluster.");
              }
              break;
          }
          
          clusterSmeFlag++;
        }
      }
    }
    
    if (errSb.toString().length() > 0) 
    {
        Util.errorMessage(_parent, errSb.toString());
        return false;
    }
    
    ArrayList<String> warningStrings = new ArrayList<String>();
    String [] options = new String [] { "Yes", "No" };    

    for (int i=0; i<changedCells.size(); i++)
    {
      Cell cell = (Cell)changedCells.elementAt(i);      
      if (cell._col == ACTION_COL)
      {
        Object action = _tableModel.getValueAt(cell._row, ACTION_COL);
        Object featureIndex = _tableModel.getValueAt(cell._row, INDEX_COL);
        // The FCoE warning is only raised before 4.1(3); because of the else-if, the FCoE row is
        // never checked against NPV.
        if (SnmpOID.equals(((SnmpOID)featureIndex).getValue(), new int[]{FCOE_INDEX }) && Discover.isSysVersionlessThan("4.1(3)"))
        {
          warningStrings.add(fcoeWarningMsg);
              
        }
        else if (SnmpOID.equals(((SnmpOID)featureIndex).getValue(), new int[]{NPV_INDEX }))
        {
          if (((JnmMibEnum)action).getValue() == 2) // if 2, enable
          {
            warningStrings.add(npvEnableWarningMsg);
          }
          if (((JnmMibEnum)action).getValue() == 3) // if 3, disable
          {
            warningStrings.add(npvDisableWarningMsg);
          }
        }
        // Every disabled feature is gathered into one comma-separated list, e.g. "a, b", for a
        // single confirmation.
        if (((JnmMibEnum)action).getValue() == 3) // if 3, disable
        {
          Object featureName = _tableModel.getValueAt(cell._row, FEATURE_COL);
          if (sb.toString().length() == 0)
          {
            sb.append(featureName);
          }
          else
          {
            sb.append(", ");
            sb.append(featureName);
          }
        }
      }      
    }

    for(String warningString : warningStrings) {
    	// Resetting sb here means that once any warning is shown, the later disable confirmation
    	// is skipped.
    	sb = new StringBuffer();
  	  // Index 1 is "No"; closing the dialog returns -1 and lets the changes go ahead.
  	  if(JOptionPane.showOptionDialog(
  	      getParent(), warningString, _parent.getTitle(), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]) == 1)
  	  {
  	    return false;
  	  }
    }

    
    

    if (sb.toString().length() > 0)
    {
      String msg = 
        "Are you sure?  Disabling " + sb.toString() + " will remove the feature's configuration.";
      if (JOptionPane.showOptionDialog(
          getParent(), msg, _parent.getTitle(), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]) == 1)
      {
        return false;
      }
    }

    // Runs only after every confirmation dialog has let the changes go ahead.
    return super.validateChanges(changedCells, table, mibVars, message, offset);
  }

  @Override
  protected DmTableModel buildTableModel() {
	  return (new FeatureControlTableModel());
  }
  
  class FeatureControlTableModel extends DmTableModel { 

	  @Override
	  public boolean isCellActive(int pRow, int pCol) {
		  // On Oregon switches the listed features are read-only, judged by the first index
		  // component; other rows and other switches use the base rule.
		  if (DmId.isOregon(Discover.getSysObjectID())) {
			  Object o = this.getValueAt(pRow, 0);
			  if(o instanceof SnmpOID) {
				  int featureIndex = ((SnmpOID)o).getValue()[0];
				  return (featureIndex != PRIVATE_VLAN_INDEX && featureIndex != INTFACE_VLAN_INDEX
						  && featureIndex != UDLD_INDEX && featureIndex != LACP_INDEX
						  && featureIndex != ETH_PORT_SEC_INDEX && featureIndex != ENM_INDEX && featureIndex != OTV_INDEX);
			  }
		  }
		  return super.isCellActive(pRow, pCol);
	  }

	  public SnmpPDU setChangedCells()
	  throws Exception
	  {

		  // Only the tracked action cells are sent; null means there is nothing to set.
		  if (_actionChangedCells == null || _actionChangedCells.size() == 0)
		  {
			  return null;
		  }

		  SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList(_actionChangedCells.size()));
		  for (int i=0; i<_actionChangedCells.size(); i++) 
		  {
			  Cell cell = (Cell)_actionChangedCells.elementAt(i);
			  // Cells in non-editable columns are skipped, so the returned PDU can hold no
			  // variables.
			  if (_mibNodes[cell._col].isEditable())
			  {
				  int [] index = getIndex(cell._row, cell._col);
				  SnmpOID oid = new SnmpOID(_mibNodes[cell._col].getOid(), index);
				  pdu.addVar(oid, getChangedCell(cell._row, cell._col));
			  }
		  }
		  return pdu;
	  }
  }
}
