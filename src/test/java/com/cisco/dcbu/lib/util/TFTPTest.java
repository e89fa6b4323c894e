package com.cisco.dcbu.lib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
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

	/** A get of a file of more than 65536 blocks goes on after the block number wraps to 0. */
	@Test
	public void getOfFileLargerThanBlockNumbersCompletes() throws Exception {
		InetAddress host = InetAddress.getLoopbackAddress();
		TFTP t = TFTP.getInstance();
		t._lPort = 0;
		File root = dir.newFolder("root");
		t.setRoot(root.getPath());
		t.addIpAccess(host.getHostAddress(), "true", "true", "false");
		RandomAccessFile image = new RandomAccessFile(new File(root, "image.bin"), "rw");
		image.setLength(512L * 65536 + 100);
		image.close();
		File dest = new File(dir.getRoot(), "image.bin");
		t.startServer();
		try {
			t.get("image.bin", dest.getPath(), host, t._listener._sock.getLocalPort());
		}
		finally {
			t.stopServer();
		}
		assertEquals(512L * 65536 + 100, dest.length());
	}
}
