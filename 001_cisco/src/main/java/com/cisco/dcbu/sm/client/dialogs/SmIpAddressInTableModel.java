/*
 * Table model for rows that pair an address column with an address-type column, so that the
 * address is shown and edited as text that suits its type. On load, addElement finds the type
 * column, records its position and renders the address through getAddrValue. On edit,
 * getChangedCellVar reads the type from that recorded column and turns the text into the bytes or
 * string to be set.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.JnmMibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

/**
 * This table model shows the routine required to use a InetAddress type data
 * source object
 */
public class SmIpAddressInTableModel extends SmTableModel
{
    /**
     * Values of the address-type column as compared in this class; the ADDR_TYPE_ constants below
     * instead say which kinds an edit may use.
     */
    public static final int ADR_TYPE_UNKNOWN = 0;
    public static final int ADR_TYPE_DNS = 16;
    public static final int ADR_TYPE_IPV4 = 1;
    public static final int ADR_TYPE_IPV6 = 2;

    protected String _addrVar;
    protected String _addrTypeVar;
    protected int _supportedAddrType;
    int _addrTypePos;

    public static final int ADDR_TYPE_BOTH = 0;
    public static final int ADDR_TYPE_IP = 1;
    public static final int ADDR_TYPE_DNS = 2;

    public SmIpAddressInTableModel()
    {
	super();
    }

    public SmIpAddressInTableModel(String addrVar, String addrTypeVar)
    {
	this(addrVar, addrTypeVar, ADDR_TYPE_BOTH);
    }

    public SmIpAddressInTableModel(String addrVar, String addrTypeVar, int supportedAddrType)
    {
	super();
	_addrVar = addrVar;
	_addrTypeVar = addrTypeVar;
	_supportedAddrType = supportedAddrType;
    }

    public synchronized Object[] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index)
    {
	// get the address type
	int addrType = -1;
	// Reset for each row and set again when the type column is found; getChangedCellVar uses
	// whatever the last added row left here.
	_addrTypePos = -1;

	for (int i = 0; i < vbl.size() - 1; i++)
	{
	    if (_vars[i].startsWith(_addrTypeVar))
	    {
		addrType = vbl.intValue(i);
		_addrTypePos = i; // if scalar variable, the
				  // positon is the same, if not,
				  // add index 1 later because
				  // peer node is in row[0]
		if (!_isScalar)
		    _addrTypePos++;
		break;
	    }
	}

	// Row layout: the peer at 0, the index at 1 when one is given, and varbind col at col +
	// _offset.
	Object[] row = new Object[vbl.size() + _offset + 1];
	_responseData.addElement(row);
	row[0] = node;
	if (index != null)
	    row[1] = index;
	for (int col = 0; col < vbl.size(); col++)
	{
	    // modify the address with the right address type
	    if (_vars[col].equals(_addrVar) && (addrType != -1))
	    {
		SnmpVar v = vbl.getVb(col).getVar();
		row[col + _offset] = getAddrValue(addrType, v, vbl, node, index);
	    }
	    else
	    {
		row[col + _offset] = super.toCell(_mibNodes[col + _offset], vbl.getVb(col).getVar(),
			_vars[col], _responseData.size() - 1);
	    }
	}
	updateGetProgress();
	return row;
    }

    String getAddrValue(int addrType, SnmpVar addrVar, VarBindList vbl, SnmpPeer node,
	    SnmpOID index)
    {
	// Type 0 shows an empty cell, and IPv4 or IPv6 raw bytes are formatted by SnmpIpAddress. Any
	// other type, such as 16, shows the string value as it is.
	if (addrType == ADR_TYPE_UNKNOWN)
	    return "";

	if ((addrType == ADR_TYPE_IPV4) || (addrType == ADR_TYPE_IPV6))
	{
	    byte[] addrValue = ((SnmpString) addrVar).getValue();
	    return SnmpIpAddress.toString(addrValue);
	}
	return ((SnmpString) addrVar).toString();
    }

    protected SnmpVar getChangedCellVar(int row, int col, SnmpOID changedCellOid, int[] index)
	    throws Exception
    {
	if (changedCellOid.startsWith(MibNode.get(_addrVar).getOid()))
	{
	    String cellVal = (String) this.getValueAt(row, col);
	    Object type = this.getValueAt(row, _addrTypePos + 1);
	    // The type cell must hold a JnmMibEnum; its value decides how the edited text is encoded.
	    int addrType = ((JnmMibEnum) type).getValue();

	    SnmpVar changedCellVar;
	    // IPv4 and IPv6 text is parsed back into raw bytes. Other types are sent as a plain
	    // string, unless the table accepts only IP addresses, in which case the edit is rejected.
	    if (addrType == ADR_TYPE_IPV4 || addrType == ADR_TYPE_IPV6)
	    {
		// convert the address back to bin format
		byte[] ipaddress = SnmpIpAddress.parse(cellVal);
		changedCellVar = new SnmpString(ipaddress);
	    }
	    else if (_supportedAddrType == ADDR_TYPE_IP)
	    {
		// only IP addresses are supported
		throw new Exception("Unsupport IpAddress Type");
	    }
	    else
	    {
		changedCellVar = new SnmpString(cellVal);
	    }
	    return changedCellVar;
	}

	return super.getChangedCellVar(row, col, changedCellOid, index);
    }
}
