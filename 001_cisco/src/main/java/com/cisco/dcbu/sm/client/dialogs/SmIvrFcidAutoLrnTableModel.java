/*
 * Table model for FCID auto-learn settings, built on the poll-status model. The type given at
 * construction marks the one-time variant: its one-time action column shows false, and postProcess
 * sets the periodic column to false in each row it is given. Start and end columns are editable
 * only when the periodic flag is on. Changes to the status column need a confirmation before they
 * are applied.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.JnmMibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 *  FCID AutoLearn Table model.
 */
public class SmIvrFcidAutoLrnTableModel extends SmPollStatusTableModel implements ActionListener {
    final static int ONETIME_AUTOLEARN = 2;
    final static int PERIODIC_COL = 1; //relative to model
    final static int PROGRAMABLE_START = 2;
    final static int PROGRAMABLE_END = 3;
    final static int STATUS_COL = 4;
    int _type;
	
    /**
     * Constructor
     * @param type
     * @param actionOid
     * @param actionCol
     * @param statusObjs
     * @param statusCols
     * @param inProgressCode
     */
    public SmIvrFcidAutoLrnTableModel(int type, int[]  actionOid, int actionCol,
				      String[] statusObjs, int[] statusCols, int inProgressCode) {
	super(actionOid, actionCol, statusObjs, statusCols, inProgressCode);
	_type = type;
    }
    
    protected Object getTextConventionFormat(
					     MibNode mibNode, String tc, SnmpVar v, int row)
	{
	    // MibNode.equals returns 0 when the OIDs match, so only the one-time action column of the
	    // one-time variant is forced to FALSE.
	    if (_type == ONETIME_AUTOLEARN && MibNode.equals(
							     mibNode.getOid(),
							     MibNode.get("civrPfcidAutolearnOnetimeAction").getOid()) == 0) {
		return Boolean.FALSE;
	    }
	    return super.getTextConventionFormat(mibNode, tc, v, row);
	}

    /**
     *  A cell is inactive if the switch no longer exists
     */
    public boolean isCellActive(int row, int col) {
	SnmpPeer peer = (SnmpPeer)getValueAt(row, 0);
	//validate switch
	ClientController srvInst = ClientController.getInstance();
	//check whether switch exists            
	Switch sw = srvInst.findFabricSwitchByIpAddress(peer.getAddress());
	// Rows for switches no longer in the fabric are read-only in every column.
	if (sw == null) return false;	
	//check for PERIODIC_ENABLE
	if (col == PROGRAMABLE_START || col == PROGRAMABLE_END) {
	    Object o = getValueAt(row, PERIODIC_COL);
	    // The periodic cell may hold a Boolean or a MIB enum; for the enum, value 1 enables the
	    // start and end columns.
	    if (o instanceof Boolean) {
		return o != null && ((Boolean)o).booleanValue();
	    }
	    return o != null && ((JnmMibEnum)o).getValue() == 1;
	}
	return super.isCellActive(row, col);
    }
    
    void setInProgress(int rowNo) {
	//at this point, the row status has not been updated, so force change
	Object[] row = (Object[])getData().elementAt(rowNo);
	// Writes the status text straight into the cached row so it shows in-progress before its
	// status is refreshed.
	row[STATUS_COL] = "inProgress";
    }
    
    protected void postProcess(Object[] row) {
	if (_type == ONETIME_AUTOLEARN) {
	    row[PERIODIC_COL] = Boolean.FALSE;
	}
    }

    public boolean applyChanges() throws Exception  {
	boolean check = true;
	for (int i = 0; i < getRowCount(); i++) {
	    // check limits the warning to the first row with a changed status column; any answer but
	    // Yes returns false and applies nothing.
	    if (super.isChanged(i, SmIvrFcidAutoLrnTableModel.STATUS_COL) && 
		check){
		if (JOptionPane.showOptionDialog(BrowserFrame.getDataView(), 
						 "Changing NAT configuration can change the FCID of end devices." +
						 " Do you wish to continue?",
						 "DCNM-SAN",
						 JOptionPane.YES_NO_OPTION,
						 JOptionPane.WARNING_MESSAGE,
						 null, 
						 new String[] { "Yes", "No"}, 
						 "No") != JOptionPane.YES_OPTION) {
		    return false;
		}
		check = false;
	    }
	}

	return super.applyChanges();
    }
}
