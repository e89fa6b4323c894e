package com.cisco.dcbu.lib.util;

import static org.junit.Assert.assertEquals;

import java.net.InetAddress;

import org.junit.Test;

public class NetUtilTest {

	/** An IPv6 address whose last group alone is zero keeps that group in its text. */
	@Test
	public void ipv6AddressEndingInOneZeroGroupKeepsIt() throws Exception {
		assertEquals("2001:db8:1:2:3:4:5:0", NetUtil.getHostAddress(InetAddress.getByName("2001:db8:1:2:3:4:5:0")));
	}
}
