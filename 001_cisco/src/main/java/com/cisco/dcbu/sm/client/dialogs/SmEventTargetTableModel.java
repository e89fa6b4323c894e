/*
 * Customizes the generic SNMP table model for an event-target table. Timeout and retry cells are
 * enabled according to the first letter of the type column, and the address column is shown as a
 * resolved host name. The row-status variable is kept out of row creation. Other columns and
 * variables fall through to SmTableModel.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class SmEventTargetTableModel extends SmTableModel
{
	static final int ADDRESS_COL=3;
    static final int TYPE_COL=5;
	static final int TIMEOUT_COL=6;
	static final int RETRY_COL=7;
	
	/**
	 * Timeout and retry cells are active only when the type cell's text is non-empty and begins
	 * with lowercase 'i'. A null or empty type leaves them inactive.
	 */
	public  boolean isCellActive(int row,int col){
		switch(col){
	        case TIMEOUT_COL:
	        case RETRY_COL:
	        	Object tType=this.getValueAt(row,TYPE_COL);
	        	return (tType!=null&&tType.toString()!=null&&tType.toString().length()>0)?
	        	(tType.toString().charAt(0)=='i'):false;
		}
		return super.isCellActive(row,col);
	}	
	
	public Object getCellDisplayString(SnmpPeer node,MibNode mibNode,
										 VarBindList vbl,SnmpVarBind vb,String listener,
                                         int row,int col,SnmpOID index,int indexOfVbl)
	{
		if (col==ADDRESS_COL){
		
			String s=(String)super.toCell(mibNode,vb.getVar(),listener,row);
			s=s.substring(0,s.indexOf("/"));
			try {
				byte[]b=SnmpIpAddress.parse(s);
				InetAddress addr=InetAddress.getByAddress(b);
				s=addr.getHostName();
			} catch(UnknownHostException e) {
				DefaultLogger._DefLogger.debug(e);
			} catch(SnmpException e) {
				DefaultLogger._DefLogger.debug(e);
			}
			return s;
		} else
			return super.toCell(mibNode,vb.getVar(),listener,row);
	}
	
	protected boolean isMIBVarCreatable(String mibName){
		 // The row-status variable is reported as not creatable here, whatever the superclass
		 // would say; all other names defer to it.
		 if(mibName.equals("snmpTargetAddrRowStatus")){
		 	return false;
	     }
	     else
	        return super.isMIBVarCreatable(mibName);
	}
}
