package com.cisco.dcbu.lib.util;

import static org.junit.Assert.assertEquals;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class NetUtilTest {

	/** An IPv6 address whose last group alone is zero keeps that group in its text. */
	@Test
	public void ipv6AddressEndingInOneZeroGroupKeepsIt() throws Exception {
		assertEquals("2001:db8:1:2:3:4:5:0", NetUtil.getHostAddress(InetAddress.getByName("2001:db8:1:2:3:4:5:0")));
	}

	/** putHtml delivers its message to the server as a PUT. */
	@Test
	public void putHtmlReachesTheServer() throws Exception {
		final String[] got = new String[1];
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", ex -> {
			got[0] = ex.getRequestMethod() + " " + ex.getRequestURI() + " " + new String(ex.getRequestBody().readAllBytes());
			ex.sendResponseHeaders(200, -1);
			ex.close();
		});
		server.start();
		try {
			NetUtil.putHtml(InetAddress.getLoopbackAddress().getHostAddress(), server.getAddress().getPort(),
					"configFcWWNMap.html", "<+>,<VSAN|\"1\">\n");
		}
		finally {
			server.stop(0);
		}
		assertEquals("PUT /configFcWWNMap.html <+>,<VSAN|\"1\">\n", got[0]);
	}
}
