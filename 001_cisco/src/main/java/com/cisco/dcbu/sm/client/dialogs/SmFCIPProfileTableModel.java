/*
 * Builds the FCIP profile table from SNMP responses and turns edited cells into SET requests.
 * addElement fills one row per response, mapping varbinds onto MIB columns chosen per switch, and
 * on switches older than 6.2(5) it copies the first bandwidth pair into the second. buildSendPdus
 * groups changes into one SET PDU per peer. Whenever the maximum bandwidth, minimum available
 * bandwidth or round-trip estimate changes, it sends all three together, picking the older or
 * newer OIDs by switch version. isCellActive ties the PMTU reset cell to the PMTU enable cell.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.HashMap;

public class SmFCIPProfileTableModel extends SmTableModel
{
	static final int TCP_MAXBW_COL             = 9;
	static final int TCP_MINAVBW_COL           = 10;
	static final int TCP_MAXBW2_COL            = 11;
	static final int TCP_MINAVBW2_COL          = 12;
	static final int TCP_RNDTRIPTIME_COL       = 13;
	static final int PMTU_ENABLE_COL           = 14;
    static final int PMTU_RESET_COL            = 15;

	/**
	 * OID prefixes that buildSendPdus uses to recognize the three grouped bandwidth columns and to
	 * build the OIDs it sends in their place.
	 */
	static final int[] _cfmFcipEntityExtTcpMaxBWOid         = MibNode.get("cfmFcipEntityExtTcpMaxBW").getOid();
	static final int[] _cfmFcipEntityExtTcpMinAvailBWOid    = MibNode.get("cfmFcipEntityExtTcpMinAvailBW").getOid();
	static final int[] _cfmFcipEntityExt2TcpMaxBWOid        = MibNode.get("cfmFcipEntityExt2TcpMaxBW").getOid();
	static final int[] _cfmFcipEntityExt2TcpMinAvailBWOid   = MibNode.get("cfmFcipEntityExt2TcpMinAvailBW").getOid();
	static final int[] _cfmFcipEntityExtTcpRndTrpTimeEstOid = MibNode.get("cfmFcipEntityExtTcpRndTrpTimeEst").getOid();

	/**
    * This method adds a row to the response.
    */
	public synchronized Object[] addElement(VarBindList vbl,SnmpPeer node,SnmpOID index)
	{	
		if(_outScope)
			return null;

		// Create an appropriate row for this response.

		Object[] row=createRow();
		// The row is appended before its cells are filled, so _responseData.size()-1 below is this
		// row's own index.
		_responseData.addElement(row);

		row[0]=node;
		if(index!=null)
			row[1]=index;

		// Create cells.
        Switch sw = ClientController.findFabricSwitchByIpAddress(node.getAddress());
                
		MibNode[] mibNodes=getMibNodes(sw);
		String[] mibVars=getMibVars(sw);

		boolean isEqualOrAbove625 = sw.isVersionGreaterThanEqual("6.2(5)");

		// When the switch yields no MIB columns, the row keeps only its peer and index, but
		// progress is still counted.
		if(mibNodes==null||mibVars==null)
		{
			updateGetProgress();
			return row;
		}
                
		int vblCol = 0;
		// mibCol and vblCol advance together, but a null entry in mibVars makes mibCol jump to the
		// next non-null name while vblCol does not, so varbinds line up only with non-null names.
		// For example, mibVars {a, null, b} with two varbinds puts varbind 0 under a and varbind 1
		// under b. A trailing run of nulls writes nothing.
		for(int mibCol=0;(mibCol<mibVars.length) && (vblCol<vbl.size()); mibCol++,vblCol++)
		{
			boolean findMibVar = true;
			if(mibVars[mibCol]==null) {
				findMibVar = false;
				for( int j=mibCol+1; j<mibVars.length; j++)
				{
					if(mibVars[j]!=null) {
						mibCol = j;
						findMibVar = true;
						break;
					}
				} // for j
			} // if
			
			if(findMibVar == true) 
			{	
				Object o=getCellDisplayString(node,mibNodes[mibCol+_offset],
						vbl,vbl.getVb(vblCol),mibVars[mibCol],
						_responseData.size()-1,mibCol+_offset,index,0);
				row[mibCol+_offset]=o;
                
                // Before 6.2(5) the second bandwidth columns mirror the first ones.
                if(!isEqualOrAbove625 && (mibCol+_offset==TCP_MAXBW2_COL||mibCol+_offset==TCP_MINAVBW2_COL))
                    row[mibCol+_offset]=row[mibCol+_offset-2];
            }
		} // for mibCol
		
		updateGetProgress();
		return row;
    }

    protected HashMap buildSendPdus() throws Exception
    {
        Array cells = getChanged();
        if (cells==null)
            return null;
        // Holds one SET PDU per peer, created on first use and keyed by the peer.
        HashMap pdus = new HashMap();

        for (int i=0; i<cells.size(); i++) {
            Cell cell = (Cell)cells.elementAt(i);
            SnmpPeer node = getRowPeer(cell._row);
            SnmpPDU pdu = (SnmpPDU)pdus.get(node);
            if (pdu == null) {
                // SET request
                pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
                pdu.setAddress(node.getAddress());
                pdus.put(node, pdu);
            }
            
            int[] index = getIndex(cell._row);
            SnmpOID oid = new SnmpOID(_mibNodes[cell._col].getOid(), index);
            
            SnmpVar changedCellVar = getChangedCell(cell._row, cell._col);

            Switch sw = ClientController.findFabricSwitchByIpAddress(node.getAddress());
            boolean isEqualOrAbove625 = sw.isVersionGreaterThanEqual("6.2(5)");

            // Changing the maximum bandwidth also sends the minimum available bandwidth from
            // column 12 and the round-trip estimate from column 13. Changed cells for those two in
            // the same row are skipped only when they directly follow this one in that order,
            // since their table values are sent anyway. Before 6.2(5), the first-set OIDs are used
            // in place of the second-set ones.
            if(oid.startsWith(_cfmFcipEntityExt2TcpMaxBWOid)){
                if(i+1<cells.size()){
                    Cell nextCell = (Cell)cells.elementAt(i+1);
                    if(nextCell._row==cell._row&&
                       SnmpOID.startsWith(_mibNodes[nextCell._col].getOid(),_cfmFcipEntityExt2TcpMinAvailBWOid)){
                        i++;
                    }
                    if(i+1<cells.size()){
                        nextCell = (Cell)cells.elementAt(i+1);
                        if(nextCell._row==cell._row&&
                           SnmpOID.startsWith(_mibNodes[nextCell._col].getOid(),_cfmFcipEntityExtTcpRndTrpTimeEstOid)){
                            i++;
                        }
                    }
                }
                pdu.addVar(new SnmpOID(isEqualOrAbove625 ? _cfmFcipEntityExt2TcpMinAvailBWOid : _cfmFcipEntityExtTcpMinAvailBWOid,index),
                           (SnmpVar)getValueAt(cell._row,TCP_MINAVBW2_COL));
                pdu.addVar(new SnmpOID(_cfmFcipEntityExtTcpRndTrpTimeEstOid,index),
                           (SnmpVar)getValueAt(cell._row,TCP_RNDTRIPTIME_COL));
                pdu.addVar(isEqualOrAbove625 ? oid : new SnmpOID(_cfmFcipEntityExtTcpMaxBWOid,index),changedCellVar);
            }
            else if(oid.startsWith(_cfmFcipEntityExt2TcpMinAvailBWOid)){
                pdu.addVar(new SnmpOID(isEqualOrAbove625? _cfmFcipEntityExt2TcpMaxBWOid : _cfmFcipEntityExtTcpMaxBWOid,index),
                           (SnmpVar)getValueAt(cell._row,TCP_MAXBW2_COL));
                if(i+1<cells.size()){
                    Cell nextCell = (Cell)cells.elementAt(i+1);
                    if(nextCell._row==cell._row&&
                       SnmpOID.startsWith(_mibNodes[nextCell._col].getOid(),_cfmFcipEntityExtTcpRndTrpTimeEstOid)){
                        i++;
                    }
                }
                pdu.addVar(new SnmpOID(_cfmFcipEntityExtTcpRndTrpTimeEstOid,index),
                           (SnmpVar)getValueAt(cell._row,TCP_RNDTRIPTIME_COL));
                pdu.addVar(isEqualOrAbove625? oid : new SnmpOID(_cfmFcipEntityExtTcpMinAvailBWOid,index),changedCellVar);
            }
            else if(oid.startsWith(_cfmFcipEntityExtTcpRndTrpTimeEstOid)){
                pdu.addVar(new SnmpOID(isEqualOrAbove625 ? _cfmFcipEntityExt2TcpMaxBWOid : _cfmFcipEntityExtTcpMaxBWOid,index),
                           (SnmpVar)getValueAt(cell._row,TCP_MAXBW2_COL));
                pdu.addVar(new SnmpOID( isEqualOrAbove625 ? _cfmFcipEntityExt2TcpMinAvailBWOid : _cfmFcipEntityExtTcpMinAvailBWOid,index),
                           (SnmpVar)getValueAt(cell._row,TCP_MINAVBW2_COL));
                pdu.addVar(oid,changedCellVar);
            }
            else{
                pdu.addVar(oid, changedCellVar);
            }
        } // for i
        return pdus;
    }

    /**
	* Returns true if the specified cell is active.
	*/
public boolean isCellActive(int row,int col)
{
	switch(col)
	{
	// The reset cell is active only when the enable cell holds Boolean true; a null or false value
	// disables it.
	case PMTU_RESET_COL:
		Object o = getValueAt(row,PMTU_ENABLE_COL);
		return (o==null||(boolean)((Boolean)o)==false)? false:true;
	} // switch
	return super.isCellActive(row,col);
}
}
