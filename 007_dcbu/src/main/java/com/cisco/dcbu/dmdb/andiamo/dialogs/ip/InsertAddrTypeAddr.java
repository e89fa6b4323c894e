package com.cisco.dcbu.dmdb.andiamo.dialogs.ip;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;

/**
 * Insert form whose address is parsed according to the chosen address type.
 */
public class InsertAddrTypeAddr extends InsertForm {
	static final int ADDR_TYPE = 0;
	static final int ADDRESS = 1;
	byte[] _ipAddr;
	String _dnsAddr;
	int _addrType;

	public InsertAddrTypeAddr(InsertDialog parent, EditTable table) {
		super(parent, table);
	}

	protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception {
		if (index == ADDRESS) {
			SnmpInt var = (SnmpInt) super.getComponentValue(ADDR_TYPE);
			_addrType = var.getValue();
			String addr = getComponentText(ADDRESS);
			// Types 1 and 2 are parsed as IP addresses, and parse errors abort the insert; any
			// other type is taken as a DNS name and the type becomes 16.
			if (_addrType == 1 || _addrType == 2) {
				// Convert to byte[], verify it, but return a SnmpString
				// of the address.
				_ipAddr = SnmpIpAddress.parse(addr);
				return new SnmpString(_ipAddr);
			}

			// It's DNS.
			return getDnsAddress(addr);
		}
		return super.getComponentValue(index);
	}

	protected SnmpVar getDnsAddress(String addr) throws NumberFormatException, Exception {
		// Instance string is <addrType> <addrLen> <addr>
		_addrType = 16;
		_dnsAddr = new SnmpString(addr).toString();
		return new SnmpString(addr);
	}

	/** Convert ip address string to an array of bytes. */
	public static byte[] checkIpAddress(String addr) throws SnmpException {
		byte[] ipAddr = SnmpIpAddress.parse(addr);
		return ipAddr;
	}

	/** Called when user hits insert button. */
	protected int[] getInsertIndex(SnmpVar[] values) throws Exception {
		// Relies on _addrType, _ipAddr and _dnsAddr set by getComponentValue(ADDRESS), which must
		// run first.
		if (_addrType == 16) {
			// DNS name; the encoded string carries its own length.
			int[] index = new int[_dnsAddr.length() + 2];
			index[0] = _addrType;
			int[] ipAddress = SnmpString.valueOf(_dnsAddr.getBytes(), true);
			System.arraycopy(ipAddress, 0, index, 1, ipAddress.length);
			return index;
		}

		// Index is type, length, then one arc per byte, e.g. type 1 with 4 bytes gives
		// 1,4,b0,b1,b2,b3.
		int[] index = new int[_ipAddr.length + 2];
		index[0] = _addrType;
		index[1] = ((_addrType == 16) ? _dnsAddr.length() : _ipAddr.length);
		int[] ipAddress = SnmpString.valueOf(_ipAddr, false);
		System.arraycopy(ipAddress, 0, index, 2, ipAddress.length);
		return index;
	}

}
