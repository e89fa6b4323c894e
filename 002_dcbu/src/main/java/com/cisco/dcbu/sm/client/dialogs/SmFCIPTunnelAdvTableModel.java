/*
 * Table model for advanced FCIP tunnel settings. It builds one SET PDU per peer from the changed
 * cells and keeps the control and data QoS fields together. Before returning the PDUs, it runs the
 * cell checkers and asks the user to confirm each warning; any refusal returns null instead. Tape
 * max outstanding is editable only while tape acceleration is on, and a zero value for it is sent
 * as an unsigned int.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpGauge;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;

import java.util.HashMap;

import javax.swing.JOptionPane;

public class SmFCIPTunnelAdvTableModel extends SmFCIPTunnelBaseTableModel
{
    static final int CTRL_QOS = 5 ;
    static final int DATA_QOS = 6 ;
    static final int TAPE_ACC = 10 ;
    static final int TAPE_MAX_OS = 13 ;

	/**
	 * OIDs are resolved once when the class loads and serve as prefixes to recognise the QoS
	 * columns.
	 */
	static final int[] _cfmFcipLinkExtCntrlQOSFieldOid = MibNode.get("cfmFcipLinkExtCntrlQOSField").getOid();
    static final int[] _cfmFcipLinkExtDataQOSFieldOid  = MibNode.get("cfmFcipLinkExtDataQOSField").getOid();
	
	//----------------------------------------------------------------------------------------
	// overridden so that CONTROL_QOS and DATA_QOS are always sent together
	// in the same PDU.
	protected HashMap buildSendPdus() throws Exception
	{
		Array cells = getChanged();
		// With no changed cells there is nothing to send, and null is returned.
		if (cells == null)
			return null;

		Array warningMsg = new Array();
		if (_cellCheckers!=null) {
			resetCheckerPostFlag();
		}
		
		HashMap pdus = new HashMap();
		// assemble PDUs
		for (int i=0; i<cells.size(); i++) {
			Cell cell = (Cell) cells.elementAt(i);
			SnmpPeer node = getRowPeer(cell._row);

			// PDUs are keyed by peer, so cells from rows of the same switch share one SetRequest.
			SnmpPDU pdu = (SnmpPDU) pdus.get(node);
			if (pdu == null) {
				// SNMP SetRequest PDU type
				pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
				pdu.setAddress(node.getAddress());
				pdus.put(node, pdu);
			}
			int[] index = getIndex(cell._row);
			SnmpOID oid = new SnmpOID(_mibNodes[cell._col].getOid(), index);
			SnmpVar changedCellVar = getChangedCellVar(cell._row, cell._col, oid, index);
			
			// collect warnings from the cell checkers
			if (_cellCheckers!=null) {
				String msg = checkChangedCell(node, oid, changedCellVar);
				if (msg != null)
					warningMsg.addElement(msg);
			}
			
			if (oid.startsWith(_cfmFcipLinkExtCntrlQOSFieldOid)) {
				// If the data QoS cell of the same row is the very next changed cell, it is
				// skipped. Its current value is added just below, so it is not sent twice.
				if (i+1 < cells.size()) {
					Cell nextCell = (Cell) cells.elementAt(i+1);
					if (nextCell._row == cell._row  &&  SnmpOID.startsWith(_mibNodes[nextCell._col].getOid(), _cfmFcipLinkExtDataQOSFieldOid)) {
						i++;
					}
				}
				// controlQos changed, so send both controlQos and dataQos
				pdu.addVar(new SnmpOID(_cfmFcipLinkExtDataQOSFieldOid, index), (SnmpVar)getValueAt(cell._row, DATA_QOS));
			}
			else
			if (oid.startsWith(_cfmFcipLinkExtDataQOSFieldOid)) {
				// dataQos changed, so send both controlQos and dataQos
				pdu.addVar(new SnmpOID(_cfmFcipLinkExtCntrlQOSFieldOid, index), (SnmpVar)getValueAt(cell._row, CTRL_QOS));
			}
					
			// The changed value is added after its QoS partner, whose value is taken from the
			// current table contents.
			pdu.addVar(oid, changedCellVar);
			
		}
		// Warnings are confirmed one at a time after all PDUs are built. Any answer other than Yes
		// returns null for the whole batch.
		if (warningMsg.size()!=0) {
			for (int i=0; i<warningMsg.size(); i++) {
				int choice = JOptionPane.showConfirmDialog(BrowserFrame.getDataView(), (String) warningMsg.elementAt(i), "Select an Option", JOptionPane.YES_NO_OPTION);
				if (choice != JOptionPane.YES_OPTION)			
					return null;
			}
		}

		return pdus;
	}

	//-----------------------------------------------------------------------------------------
	public boolean isCellActive(int row, int col) 
	{
		switch(col)
		{
			case TAPE_MAX_OS:
				Object tapeAc = getValueAt(row, TAPE_ACC);
				// A missing or non-Boolean tape acceleration value keeps the cell inactive.
				if (tapeAc instanceof Boolean) {
					return ((Boolean)tapeAc).booleanValue();
				}
				return false;
			default:
				return super.isCellActive(row, col);
		}
	}

	//-----------------------------------------------------------------------------------------
	protected SnmpVar getChangedCellVar(final int row, final int col, final SnmpOID changedCellOid, final int[] index) throws Exception
    {
        if (col == TAPE_MAX_OS) {
            Object[] values = (Object[])getData().elementAt(row);
            // The stored gauge is read from the row's raw data. When it is 0, an explicit
            // SnmpUnsignedInt 0 is returned instead of the base conversion.
            long lifeTime = ((SnmpGauge)values[TAPE_MAX_OS]).getValue();
            if (lifeTime == 0) {
                return new SnmpUnsignedInt(0L);
            }
        }
        return super.getChangedCellVar(row,col,changedCellOid,index);
    }
}
