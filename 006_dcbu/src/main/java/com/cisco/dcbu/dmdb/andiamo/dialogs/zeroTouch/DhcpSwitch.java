package com.cisco.dcbu.dmdb.andiamo.dialogs.zeroTouch;

import com.cisco.dcbu.lib.jnm.Wwn;

import java.net.InetAddress;

/**
 * A newly installed switch found on the local subnet with a DHCP-assigned address, as listed by
 * the zero-touch wizard. Its table cell shows the switch's IP address.
 */
public class DhcpSwitch {
	InetAddress _addr;
	String _model;
	Wwn _wwn;
	String _serialNumber;
	String _swVersion;
	String _dhcpIpAddr;

	public DhcpSwitch(InetAddress addr, String model, Wwn wwn, String serialNumber, String swVersion,
			String dhcpIpAddr) {
		_addr = addr;
		_model = model;
		_wwn = wwn;
		_serialNumber = serialNumber;
		_swVersion = swVersion;
		_dhcpIpAddr = dhcpIpAddr;
	}

	public InetAddress getAddress() {
		return _addr;
	}

	public String getModel() {
		return _model;
	}

	public Wwn getWWN() {
		return _wwn;
	}

	public String getSerialNumber() {
		return _serialNumber;
	}

	public String getSwVersion() {
		return _swVersion;
	}

	public String getDHCPIpAddr() {
		return _dhcpIpAddr;
	}

	public String toString() {
		return _addr.getHostAddress();
	}
}
