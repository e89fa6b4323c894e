/*
 * Shows a MIB table whose rows each carry one or more internet-address columns paired with an
 * address-type column, and converts those columns between raw octets and editable address text.
 * When each row is built from a response PDU, the type values are read first and stored in
 * _addrType, and cell conversion for this row then depends on them. On edit, the paired type
 * column chooses whether the text is sent back as an encoded address or as a plain string. The
 * address and type arrays are parallel: entry i of each describes the same column pair.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.jnm.JnmMibEnum;
import com.cisco.dcbu.lib.jnm.SnmpInetAddress;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.ui.Util;

public class EditInetAddrInTable extends EditTable
{
/////////////////////////////////////////////////////////////////////
    String[]   _addrVar;
    String[]   _addrTypeVar;
    int[][]    _addrTypeOid;
    int[][]    _addrOid;
    protected int   _addrType[]; 
    int[]      _addrTypePos;
    int[]      _addrPos;
/////////////////////////////////////////////////////////////////////
    public EditInetAddrInTable(String[] vars, String addrVar[], String[] addrTypeVar)
    {
        super (vars);
        _addrVar         = addrVar;
    	_addrTypeVar     = addrTypeVar;
        // The loop runs over addrVar.length but also indexes addrTypeVar, so both arrays must have
        // the same length.
        _addrType       = new int[addrTypeVar.length];
        _addrOid        = new int[addrVar.length][];
        _addrTypeOid    = new int[addrTypeVar.length][];
        _addrTypePos    = new int[addrTypeVar.length];
        _addrPos        = new int[addrVar.length];
        for (int i = 0; i < addrVar.length; i++) {
            _addrOid[i] = MibNode.get(addrVar[i]).getOid();
            _addrTypeOid[i] = MibNode.get(addrTypeVar[i]).getOid();
            _addrTypePos[i]     = getVarIndex(addrTypeVar[i]);
            _addrPos[i]         = getVarIndex(addrVar[i]);
        }
    }
/////////////////////////////////////////////////////////////////////
    protected Object[] buildRow(SnmpPDU pdu, final int[] responseOid, final int rowNo) 
    {
        // Types are captured before the superclass builds the row, so any cell conversion it
        // triggers sees this row's types rather than the previous row's.
        buildAddrType(pdu);
        return super.buildRow(pdu, responseOid, rowNo);
    }
/////////////////////////////////////////////////////////////////////
    protected void buildAddrType(SnmpPDU pdu)
    {
    	for (int i = 0; i < _addrTypeVar.length; i++) 
    		_addrType[i] = pdu.getVariables().intValue(_addrTypePos[i]);
    }
/////////////////////////////////////////////////////////////////////
    protected DmTableModel buildTableModel()
    {
        return new SnmpInetAddrTableModel();
    }
/////////////////////////////////////////////////////////////////////
    public class SnmpInetAddrTableModel extends DmTableModel 
    {
        /**
         * Model columns are one ahead of varbind positions, which is why the PDU is read at col-1.
         * An address cell whose type is 1 or 2 becomes an SnmpIpAddress from its raw bytes. Any
         * other type keeps the varbind value as received.
         */
        public Object toCellEditTable(MibNode mibNode, SnmpPDU pdu, SnmpVarBind vb, String var, SnmpOID index, final int row, final int col)
        {
            for (int i = 0; i < _addrVar.length; i++) 
    	    	if (var.equals(_addrVar[i])) 
    	    		if (_addrType[i] == 1 || _addrType[i] == 2)
    	    			return new SnmpIpAddress(pdu.getVariables().byteValue(col-1));
    	    		else 
    	    			return vb.getVar();
            return super.toCellEditTable(mibNode, pdu, vb, var, index, row, col);
        }

        /**
         * For an address column whose current cell holds an SnmpInetAddress, the edited text is
         * parsed back into one. If parsing fails, the error is shown and the text is returned
         * unchanged.
         */
        public Object getSetValueAt(Object aValue, final int row, final int col) 
        {
        	if (col != -1 && getAddrTypePos( col) != -1) {
            	Object[] data = ((Object[]) getData().elementAt(row));
        		Object target = data[col];
            	if (target instanceof SnmpInetAddress) {
            		try {
            			aValue = new SnmpInetAddress(aValue.toString(), true);
            		} catch (SnmpException ex) {
            			Util.errorMessage(getErrorComponent(), ex);
            		}
            		return aValue;
            	}
        	}
        	return super.getSetValueAt(aValue, row, col);
        }

        protected SnmpVar getChangedCell(final int row, final int col) throws Exception
        {
            // The skip applies when the first address position is -1. The paired type cell, read
            // as a JnmMibEnum, chooses the encoding: 1 or 2 gives an SnmpInetAddress, anything
            // else an SnmpString of the text.
            if (_addrPos[0] != -1 && getAddrTypePos(col) != -1) {
                Object o = getValueAt(row, col);
                int type = ((JnmMibEnum) getValueAt(row, getAddrTypePos(col))).getValue();
                return (type == 1 || type == 2) ? new SnmpInetAddress(o.toString(), true) : new SnmpString(o.toString());
            }
            return super.getChangedCell(row, col);
        }
        
        /**
         * Maps an address model column to its type model column, adding 1 to both stored var
         * positions. For example, with _addrPos {3} and _addrTypePos {2}, column 4 maps to 3. Any
         * other column gives -1.
         */
        private int getAddrTypePos(final int pos)
        {
            for (int i = 0; i < _addrPos.length; i++) {
                if (pos == _addrPos[i]+1) {               	
                    return _addrTypePos[i] + 1;
                }
            }
            return -1;
        }
    }
}
