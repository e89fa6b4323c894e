/*
 * Extends the FCIP tunnel model to send edits of the advanced tunnel settings. buildSendPdus
 * builds one SET PDU per peer and always pairs the control and data QoS fields in the same
 * request. It also runs any cell checkers and asks the user to confirm each warning before
 * returning the PDUs. isCellActive and getChangedCellVar tie the tape maximum-outstanding column
 * to the tape-acceleration column and to its own current value.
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
    static final int CTRL_QOS = 5;
    static final int DATA_QOS = 6;

    static final int TAPE_ACC       = 10;
    static final int TAPE_MAX_OS        = 13;
    
    static final int[] _cfmFcipLinkExtCntrlQOSFieldOid = MibNode.get("cfmFcipLinkExtCntrlQOSField").getOid();
    static final int[] _cfmFcipLinkExtDataQOSFieldOid  = MibNode.get("cfmFcipLinkExtDataQOSField").getOid();
    

	protected HashMap buildSendPdus() throws Exception
    {
		Array cells=getChanged();
		if(cells==null)
			return null;	
		// Warnings from the cell checkers are gathered while the PDUs are built, and shown only
		// after every changed cell is processed.
		Array warningMsg = new Array(); // for msg warning
		if(_cellCheckers!=null)
			resetCheckerPostFlag();
			
		HashMap pdus=new HashMap();
		for(int i=0;i<cells.size();i++)
		{
			Cell cell=(Cell)cells.elementAt(i);
			SnmpPeer node=getRowPeer(cell._row);
			SnmpPDU pdu=(SnmpPDU)pdus.get(node);
			if(pdu==null)
			{
				// SET request
				pdu=new SnmpPDU(SnmpPDU.SET_REQ_MSG,new VarBindList());
				pdu.setAddress(node.getAddress());
				pdus.put(node,pdu);
			}			
			int[] index=getIndex(cell._row);
			
			SnmpOID oid=new SnmpOID(_mibNodes[cell._col].getOid(), index);
			SnmpVar changedCellVar = getChangedCellVar(cell._row, cell._col, oid, index);
			
			if (_cellCheckers!=null)
			{
				String msg =  checkChangedCell(oid, changedCellVar);
				if(msg!=null)
					warningMsg.addElement(msg);
					
			}
			
			// A changed control QoS field also sends the data QoS value from column 6, and an
			// adjacent changed data QoS cell in the same row is skipped. The changed control value
			// is then added last by the shared addVar below.
			if(oid.startsWith(_cfmFcipLinkExtCntrlQOSFieldOid)){
			    
				if(i+1<cells.size())
				{
					Cell nextCell=(Cell)cells.elementAt(i+1);
					if (nextCell._row==cell._row&&
					    SnmpOID.startsWith(_mibNodes[nextCell._col].getOid(),_cfmFcipLinkExtDataQOSFieldOid))
						i++;
				}
				pdu.addVar(new SnmpOID(_cfmFcipLinkExtDataQOSFieldOid,index),(SnmpVar)getValueAt(cell._row,DATA_QOS));
			}
			else if(oid.startsWith(_cfmFcipLinkExtDataQOSFieldOid)){
				pdu.addVar(new SnmpOID(_cfmFcipLinkExtCntrlQOSFieldOid,index),(SnmpVar)getValueAt(cell._row,CTRL_QOS));
			}
			
			pdu.addVar(oid,changedCellVar);
		}
		
		if (warningMsg.size() !=0)
		{
			int option;
			for(int i=0; i < warningMsg.size(); i++)
			{				
				// Each warning is shown in turn. Any answer other than Yes returns null instead of
				// the PDUs; answering Yes to all of them returns the built map.
				option=JOptionPane.showConfirmDialog(BrowserFrame.getDataView(),
					       		(String)warningMsg.elementAt(i),"Select an Option",
					       		JOptionPane.YES_NO_OPTION);
				if(option!=JOptionPane.YES_OPTION)
					return null;
			}				
		}
		return pdus;
	}
   
	 /**
     * Returns true if the specified cell is editable.
     */ 
     public boolean isCellActive(int row,int col)
     {
        boolean isEditable = true;
        switch (col)
        {
        
        // The tape maximum-outstanding cell is editable only when the tape acceleration cell holds
        // Boolean true; a null or non-Boolean value leaves it read-only.
        case TAPE_MAX_OS:
        {
        	Object tapeAc=getValueAt(row,TAPE_ACC);
            isEditable= tapeAc!=null && tapeAc instanceof Boolean?
            			(((Boolean)tapeAc).booleanValue() == true): false;
            break;
        }
        default:
            isEditable = super.isCellActive(row, col);
            break;
        }
        return isEditable;
    }
     
     /*
      * Sends 0 as an unsigned int for the tape max outstanding column
      * when the row's gauge value in that column is 0.
      * */
     protected SnmpVar getChangedCellVar(int row, int col, SnmpOID changedCellOid, int[] index) throws Exception
     {
    	if (col == TAPE_MAX_OS)
    	{
			Object[] values  = (Object[]) getData().elementAt(row);
			// Index 13 is the TAPE_MAX_OS column of the stored row, which must hold a gauge here.
			// Any nonzero value falls through to the superclass.
			long lifeTime = ((SnmpGauge)values[13]).getValue();
			if (lifeTime == 0)
				return new SnmpUnsignedInt((long)0);
    	}
    	
		return super.getChangedCellVar(row, col, changedCellOid, index);
     }
}
