/*
 * Shows address cells whose meaning depends on a companion address-type column, and writes that
 * type back whenever an address is edited. The GET and table-GET requests append the type OID
 * after the inherited columns. addElement then reads the type from the last varbind and formats
 * each address column through getAddrValue. On edit, processChangedCell sends address cells to
 * processAddrChange, which parses the text, picks the type and adds both varbinds to the SET PDU.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

/**
 * Table model for viewing addresses. This NM specific variation takes into account
 * the ADDR TYPE OID and takes appropriate actions based on the type of address.
 */
public class SmIpAddressTableModel extends SmTableModel
{

	/**
	 * Address-type values as read from and written to the type column; DNS names use 16.
	 */
	public static final int ADR_TYPE_UNKNOWN	= 0;
	public static final int ADR_TYPE_DNS 		= 16;
	public static final int ADR_TYPE_IPV4 		= 1;
	public static final int ADR_TYPE_IPV6 		= 2;


	/**
	 * MIB variable names of the address column and its type column, looked up through MibNode when
	 * OIDs are built.
	 */
	protected String _addrVar;
	protected String _addrTypeVar;
	/**
	 * One of the ADDR_TYPE_* values; only ADDR_TYPE_IP changes behaviour, by rejecting text that
	 * does not parse as an IP address.
	 */
	protected int _supportedAddrType;

    public static final int ADDR_TYPE_BOTH = 0;
    public static final int ADDR_TYPE_IP = 1;
    public static final int ADDR_TYPE_DNS = 2;

	/**
	 * constructor
	 */
	public SmIpAddressTableModel()
	{
	}

	/**
	 * constructor
	 */
	public SmIpAddressTableModel(String addrVar, String addrTypeVar)
	{
		// Defaults to accepting both IP and DNS input.
		this(addrVar, addrTypeVar, ADDR_TYPE_BOTH);
	}

	/**
	 * constructor
	 */
	public SmIpAddressTableModel(String addrVar, String addrTypeVar, int supportedAddrType)
	{
		super();
		_addrVar = addrVar;
		_addrTypeVar = addrTypeVar;
		_supportedAddrType = supportedAddrType;
	}

    public SnmpPDU buildGetPdu(SnmpPeer node, int[] index) {
        SnmpPDU pdu = super.buildGetPdu(node, index);
		// The type varbind goes last, which addElement relies on when it reads the type from
		// position vbl.size()-1.
		pdu.addNull(new SnmpOID(MibNode.get(_addrTypeVar).getOid(),index));
		return pdu;
    }
    
	protected SnmpPDU buildGetTablePdu(SnmpPeer node, int[] index)
	{
		SnmpPDU pdu = super.buildGetTablePdu(node, index);
		pdu.addNull(new SnmpOID(MibNode.get(_addrTypeVar).getOid(),index));
		return pdu;
	}

	/**
	 * Slot 0 holds the peer and slot 1 the index; the loop stops before the last varbind because
	 * that is the type, not a display column.
	 */
	public synchronized Object[] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index)
	{
		int addrType = vbl.intValue(vbl.size()-1);
		Object[] row = new Object[vbl.size() + _offset+1];
		_responseData.addElement(row);
		row[0] = node;
		if (index != null)
			row[1] = index;
		for (int i = 0; i < vbl.size()-1; i++)
		{
			if (_vars[i].startsWith(_addrVar))
			{
            	SnmpVar v = vbl.getVb(i).getVar();
            	row[i + _offset] = getAddrValue(addrType, v, vbl, node, index);
			}
			else
			{
				row[i + _offset] = super.toCell(_mibNodes[i + _offset], vbl.getVb(i).getVar(), _vars[i], _responseData.size()-1);
			}
		}
		updateGetProgress();
		return (row);
	}

	String getAddrValue(int addrType, SnmpVar addrVar, VarBindList vbl, SnmpPeer node, SnmpOID index)
	{
		// An unknown type shows an empty cell whatever bytes came back.
		if (addrType == ADR_TYPE_UNKNOWN)
			return("");
		byte[] adr = ((SnmpString)addrVar).getValue();
		String adrString = null;
		// The binary form is used only when the length fits the type, as with type 1 and 4 bytes
		// or type 2 and 16; a 16-byte type 1 value, a DNS name or any other type shows as plain
		// string text.
		if ((addrType == ADR_TYPE_IPV4) || (addrType == ADR_TYPE_IPV6))
		{
			if ( (addrType == ADR_TYPE_IPV4 && adr.length == 4) ||
				(addrType == ADR_TYPE_IPV6 && adr.length == 16))
			{
				adrString = SnmpIpAddress.toString(((SnmpString)addrVar).getValue());
			}
			else
			{
				adrString = ((SnmpString)addrVar).toString();
			}
		}
		else
		{
			adrString = ((SnmpString)addrVar).toString();
		}

		return(adrString);
	}

	protected SnmpVar processChangedCell(Cell cell, SnmpPDU pdu, SnmpOID changedCellOid, int[]index) throws Exception
	{
		if (changedCellOid.startsWith(MibNode.get(_addrVar).getOid()))
			return(processAddrChange(cell, pdu, changedCellOid, index));
		return super.processChangedCell(cell, pdu, changedCellOid, index);
	}

	protected SnmpVar processAddrChange(Cell cell, SnmpPDU pdu, SnmpOID changedCellOid, int[]index) throws Exception
	{
		SnmpVar changedCellVar;
		int addrType;
		String cellVal = (String)getValueAt(cell._row, cell._col);
		try
		{
			byte[] ipaddress = SnmpIpAddress.parse(cellVal);
			// A 16-byte parse result is stored as IPv6 and anything else as IPv4.
			addrType = (ipaddress.length == 16) ? ADR_TYPE_IPV6 : ADR_TYPE_IPV4;
            changedCellVar = new SnmpString(ipaddress);
		}
		catch(Exception ex)
		{
			// IP-only tables pass the parse error up; otherwise the raw text is sent as DNS, or as
			// unknown when it is empty.
			if (_supportedAddrType == ADDR_TYPE_IP)
            	throw ex;
            changedCellVar = new SnmpString(cellVal);
			if (cellVal.equals(""))
				addrType = ADR_TYPE_UNKNOWN;
			else
				addrType = ADR_TYPE_DNS;
		}

		// The type varbind is added ahead of the address varbind in the same PDU.
		pdu.addVar(new SnmpOID(MibNode.get(_addrTypeVar).getOid(),index), new SnmpInt(addrType));
		pdu.addVar(changedCellOid, changedCellVar);
		return(changedCellVar);
    }
}
