package com.cisco.dcbu.lib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TFTPTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/** A get of a file the server does not hold ends with the error code the server sent. */
	@Test
	public void getOfMissingFileEndsWithServersError() throws Exception {
		InetAddress host = InetAddress.getLoopbackAddress();
		TFTP t = TFTP.getInstance();
		t._lPort = 0;
		t.setRoot(dir.newFolder("root").getPath());
		t.addIpAccess(host.getHostAddress(), "true", "true", "false");
		t.startServer();
		try {
			t.get("missing.bin", new File(dir.getRoot(), "missing.bin").getPath(), host, t._listener._sock.getLocalPort());
			fail("get of a missing file succeeded");
		}
		catch (IOException ex) {
			assertEquals("1:", ex.getMessage());
		}
		finally {
			t.stopServer();
		}
	}
}
