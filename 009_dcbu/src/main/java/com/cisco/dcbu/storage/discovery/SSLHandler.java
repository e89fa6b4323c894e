package com.cisco.dcbu.storage.discovery;

import com.cisco.dcbu.jaxws.san.wo.CallResultDO;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Checks that a secure (https) SMI-S provider can be reached over SSL: it connects to the
 * provider's host and port and completes an SSL handshake with the server's trust store.
 * The result status is 0 on success, anything else means the check failed.
 */
public class SSLHandler {

	static Logger _Logger = LogManager.getLogger("fms.smis");
	private static final int TIMEOUT = 30000;
	private static SSLHandler _instance = new SSLHandler();

	private SSLHandler() {
	}

	public static SSLHandler getInstance() {
		return _instance;
	}

	public CallResultDO check(String host, int port) {
		SSLSocket socket = null;
		try {
			socket = (SSLSocket) SSLSocketFactory.getDefault().createSocket();
			socket.connect(new java.net.InetSocketAddress(host, port), TIMEOUT);
			socket.setSoTimeout(TIMEOUT);
			socket.startHandshake();
			return new CallResultDO(0, "SSL connection to " + host + ":" + port + " succeeded");
		} catch (SSLHandshakeException e) {
			_Logger.warn("SSL handshake with " + host + ":" + port + " failed", e);
			return new CallResultDO(1, "The certificate of " + host + ":" + port + " is not trusted: " + e.getMessage());
		} catch (Exception e) {
			_Logger.warn("SSL connection to " + host + ":" + port + " failed", e);
			return new CallResultDO(-1, "SSL connection to " + host + ":" + port + " failed: " + e.getMessage());
		} finally {
			if (socket != null) {
				try {
					socket.close();
				} catch (Exception e) {
				}
			}
		}
	}
}
