/*
 * Edits a MIB table holding internet-address columns whose type columns are not among the
 * displayed vars. On a get, it appends a request for each address type at the row's index. When
 * the row is built, it strips those trailing answers into _addrType. On a set, it rewrites each
 * address varbind into an encoded value plus a type varbind derived from the text the user typed.
 * The table model uses _addrType to show raw addresses as dotted text, and uses _addrPos to pick
 * which columns are re-parsed on edit.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.jnm.SnmpInetAddress;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;

public class EditInetAddrTable extends EditTable
{
/////////////////////////////////////////////////////////////////////
    static final int PRIMARY = 2;
/////////////////////////////////////////////////////////////////////
    String[]   _addrVar;
    /**
     * Parallel per-address arrays: MIB names, OIDs, the type read for the current row, and the
     * model columns treated as address columns.
     */
    String[]   _addrTypeVar;
    int[][]    _addrTypeOid;
    int[][]    _addrOid;
    int[]      _addrType; // 1 == IpV4, 2 == IpV6
    int[]      _addrPos;
/////////////////////////////////////////////////////////////////////
    public EditInetAddrTable(String[] vars, String addrVar, String addrTypeVar)
    {
        // A position of -1 turns off the address handling in getChangedCell.
        this (vars, new String[] {addrVar}, new String[] {addrTypeVar}, new int[] {-1});
    }
/////////////////////////////////////////////////////////////////////
    /**
     * @param addrPos position of the INET address to the zenith of vars.
     */
    public EditInetAddrTable(String[] vars, String addrVar, String addrTypeVar, int addrPos)
    {
        this (vars, new String[] {addrVar}, new String[] {addrTypeVar}, new int[] {addrPos});
    }
/////////////////////////////////////////////////////////////////////
    public EditInetAddrTable(String[] vars, String[] addrVar, String[] addrTypeVar)
    {
        // Only one -1 entry is supplied whatever the number of addresses.
        this (vars, addrVar, addrTypeVar, new int[] {-1});
    }
/////////////////////////////////////////////////////////////////////
    public EditInetAddrTable(String[] vars, String[] addrVar, String[] addrTypeVar, int[] addrPos)
    {
        super (vars);
        _addrVar         = addrVar;
    	_addrTypeVar     = addrTypeVar;
        _addrPos         = addrPos;
        _addrType       = new int[addrVar.length];
        _addrOid        = new int[addrVar.length][];
        _addrTypeOid    = new int[addrVar.length][];
        for (int i = 0; i < addrVar.length; i++) {
            _addrOid[i] = MibNode.get(addrVar[i]).getOid();
            _addrTypeOid[i] = MibNode.get(addrTypeVar[i]).getOid();
        }
    }
/////////////////////////////////////////////////////////////////////
    protected void sendGetPdu(final SnmpPDU pdu) throws SnmpException
    {
        // The row index is taken from the first requested varbind by dropping the first address
        // OID's prefix. With a 12-element address OID and a 14-element request OID, the last 2
        // elements form the index. An OID of equal length is treated as a scalar with index {0}.
        // The type OIDs are appended after everything already requested, in address order.
        if (_addrOid.length > 0) {
            // Also request the address type of each address.
            int[] oid = (pdu.getVariables().get(0)).getOid().getValue();
            int[] index;
            if (oid.length == _addrOid[0].length) { // Aggregate table.
                index = new int[1];
                index[0] = 0;
            } else { // Composite table.
                index = new int[oid.length - _addrOid[0].length];
                System.arraycopy(oid, _addrOid[0].length, index, 0, index.length);
            }
            for (int i = 0; i < _addrTypeOid.length; i++) {
                pdu.addNull(new SnmpOID(_addrTypeOid[i], index));
            }
        }
        super.sendGetPdu(pdu);
    }
/////////////////////////////////////////////////////////////////////
    protected Object[] buildRow(SnmpPDU pdu, final int[] responseOid, final int rowNo) 
    {
	    // Pops one trailing varbind per address, filling _addrType from the end. With two
	    // addresses, the last varbind goes to _addrType[1] and the one before it to _addrType[0].
	    // Removing them leaves the superclass only the varbinds for the displayed vars.
	    for (int i = 1; i <= _addrVar.length; i++) {
	    	int pos = pdu.getVariables().size() - 1;
	    	_addrType[_addrType.length - i] = pdu.getVariables().intValue(pos);
	    	pdu.removeVarAt(pos);
        }    	
        return super.buildRow(pdu, responseOid, rowNo);
    }
/////////////////////////////////////////////////////////////////////
    protected void sendPdu(final SnmpPDU pdu) throws SnmpException
    {
        VarBindList vbl = pdu.getVariables();
        // Walks backwards so that inserting a type varbind at i does not shift the entries still
        // to be visited.
        for (int i = (pdu.getVariables()).size()-1; i >= 0; i--) {
            SnmpVarBind vb = pdu.getVariables().get(i);
            SnmpOID     oid = vb.getOid();
            for (int j = 0; j < _addrOid.length; j++) {
                if (oid.startsWith(_addrOid[j])) {
                    // The value must be an SnmpString here, or the cast fails.
                    String addr = ((SnmpString) vb.getVar()).toString();
                    int addrType = 1; // 1 == IpV4, 2 == IpV6
                    int[] index = new int[oid.getValue().length-_addrOid[j].length];
                    System.arraycopy(oid.getValue(), _addrOid[j].length, index, 0, index.length);
                    try {
                        // Text that parses as an IP address is sent as its raw bytes: a 16-byte
                        // result is type 2, any other length keeps type 1. Text that fails to
                        // parse, such as a host name, is sent unchanged with type 16.
                        byte[] addrB = SnmpIpAddress.parse(addr);
                        vbl.remove(i);
                        vb = new SnmpVarBind(new SnmpOID(_addrOid[j], index), new SnmpString(SnmpIpAddress.parse(addr)));
                        vbl.add(i, vb);
                        if (addrB.length == 16) addrType = 2;
                    } catch (SnmpException ex) {
                        addrType = 16; // 16 == DNS.
                        vbl.remove(i);
                        vb = new SnmpVarBind(new SnmpOID(_addrOid[j], index), new SnmpString(addr));
                        vbl.add(i, vb);
                    }
                    // The type varbind is inserted at i, just ahead of its address varbind, with
                    // the same row index.
                    vb = new SnmpVarBind(new SnmpOID(_addrTypeOid[j], index), new SnmpInt(addrType));
                    vbl.add(i, vb);
                }
            }
         }
         super.sendPdu(pdu);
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
         * Model columns are one ahead of varbind positions, hence col-1. Types 1 and 2 give an
         * SnmpIpAddress from the raw bytes, other types the value as received.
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
         * An edit to an address column holding an SnmpInetAddress is re-parsed from its text. If
         * parsing fails, the error is shown and the text itself is returned.
         */
        public Object getSetValueAt(Object aValue, final int row, final int col) 
        {
        	if (col != -1 && isMatchAddrPos( col)) {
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
            // Unlike the display path, this always encodes the cell as an SnmpInetAddress,
            // whatever its type.
            if (_addrPos[0] != -1 && isMatchAddrPos( col)) {
                Object o = getValueAt(row, col);
                return new SnmpInetAddress(o.toString(), true);
            }
            return super.getChangedCell(row, col);
        }
        
        /**
         * Compares the column directly with the stored positions, so addrPos values are model
         * column numbers.
         */
        private boolean isMatchAddrPos(final int pos)
        {
            for (int i = 0; i < _addrPos.length; i++) {
                if (pos == _addrPos[i]) {               	
                    return true;
                }
            }
            return false;
        }
    }
}
