/*
 * Relays the raw text of syslog entries, one UDP datagram per entry, to a fixed host on the
 * standard syslog port.
 */
package com.cisco.dcbu.sm.server.em;

import com.cisco.dcbu.sm.common.event.SyslogEntry;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SyslogForwarder {

	static Logger _Logger = LogManager.getLogger("fms.em");
	protected InetAddress addr = null;
	protected int port = 514;
	protected DatagramSocket s = null;

	public SyslogForwarder() throws SocketException, UnknownHostException {
		addr = InetAddress.getByName("172.22.29.98");
		s = new DatagramSocket();
	}

	public void send(SyslogEntry e) {
		// Entries with no raw text are skipped, because only the raw text is forwarded.
		if (e.getRaw() == null || e.getRaw().length() == 0)
			return;
    _Logger.debug("forward syslog '"+e.getRaw()+"'");
		try {
			// The text is encoded with the platform default charset.
			byte[] out = e.getRaw().getBytes();
			DatagramPacket p = new DatagramPacket(out, out.length, addr, port);
			// The finally block below closes the socket after every send, so a new socket is
			// opened on each call.
			if (s == null || s.isClosed())
				s = new DatagramSocket();
			s.send(p);

		} catch (Exception ex) {
			_Logger.error("SyslogForwarder.send: failed to forward syslog entry '"
					+ e.toString() + "' to " + addr.getHostAddress(), ex);

		} finally {
			if (s != null)
				s.close();
		}
	}

}
