/*
 * Receives syslog datagrams on a UDP port, counts them and keeps only those from accepted sources,
 * then passes them to the base receiver. The base receiver turns them into SyslogEntry objects
 * through normalize. The inner daemon thread owns the socket and updates the received and dropped
 * counters; loadConfig rebuilds the source list and adds or removes the store consumer. If the
 * port cannot be bound, the receiver still runs without a daemon, and the error appears in each
 * status text.
 */
package com.cisco.dcbu.sm.server.em;

import com.cisco.dcbu.lib.serviceconf.ServiceConfig;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.sm.common.event.SyslogEntry;
import com.cisco.dcbu.sm.server.model.DCManager;

import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.util.Properties;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

class SyslogReceiver extends AbstractReceiver {
	/**
	 * Static, so a syslog.port system property read by any instance changes the port for all
	 * instances; an unparsable value leaves the previous port in place.
	 */
	static int _SyslogPort = 514;
	static final int BUFFER_SIZE = 8192;
	/**
	 * Throttle point read from events.maxIncoming; unlike the port, a non-numeric value is not
	 * caught and makes the constructor throw.
	 */
	static int _MAX_INCOMING = 3000;
	InetAddress _regAddr;
	SysLogDaemon _daemon;
	SyslogStore _store;
	/**
	 * Hash codes of the configured source addresses, compared in checkLogSrc; loadConfig must set
	 * this before a non-promiscuous check runs.
	 */
	int[] _srcs;
	long _received, _dropped;
	String _derror;
	boolean _promiscuous;

	static Logger _Logger = LogManager.getLogger("fms.em");

	SyslogReceiver() throws Exception {
		this((EventManagerService) ServiceConfig.findService("Event Manager Service"));
	}

	SyslogReceiver(EventManagerService emService) throws Exception {
		super("SYSLOG Receiver", 2);
		String sysLogPort = System.getProperty("syslog.port");
		if (sysLogPort != null) {
			try {
				_SyslogPort = Integer.parseInt(sysLogPort);
			} catch (Exception ex) {
				_Logger.log(Level.WARN, "Invalid syslog port " + sysLogPort);
			}
		}
		try {
			// Binding the port happens here, in the constructor. On failure the daemon stays null,
			// so start and stop skip it and the message is kept for the status text.
			_daemon = new SysLogDaemon(emService);
		} catch (IOException e) {
			_Logger.log(Level.WARN, e);
			_derror = e.getMessage();
		}

		// load related props
		String value = System.getProperty("events.maxIncoming", "3000");
		_MAX_INCOMING = Integer.parseInt(value);
		setThrottlePoint(_MAX_INCOMING);
		enableThrottle(true);

		Properties props = emService.getProperties();
		String promStr = props.getProperty("syslog.promiscuous", "false");
		// Promiscuous mode comes from the service's properties, not from system properties.
		_promiscuous = Boolean.valueOf(promStr).booleanValue();
	}

	void start() {
		// The base receiver starts first, so it can accept packets before the daemon begins
		// delivering them.
		super.start();
		if (_daemon != null)
			_daemon.start();
	}

	void stop() {
		// The daemon stops first so no new packets arrive while the base receiver and the store
		// shut down. Closing the socket ends a blocked receive; the port is free once the daemon
		// thread has left it.
		if (_daemon != null) {
			_daemon.shut();
			_daemon._sock.close();
			try {
				_daemon.join(1000);
			} catch (InterruptedException e) {
			}
		}
		super.stop();
		if (_store != null) {
			_store.shut();
			EventManagerService emService = (EventManagerService) ServiceConfig
					.findService("Event Manager Service");
			emService.delConsumer(_store, 2);
			_store = null;
		}
	}

	void loadConfig(EventManagerService emService) {

		// handle _srcs
		InetAddress srcs[] = emService.getSources();
		// A null source list becomes an empty array, so the check loop still runs safely.
		if (srcs != null) {
			_srcs = new int[srcs.length];
			for (int i = 0; i < srcs.length; i++)
				_srcs[i] = srcs[i].hashCode();
		} else
			_srcs = new int[0];

		// store
		if (emService.store(2)) {
			// The null check keeps repeated loadConfig calls from registering a second store
			// consumer.
			if (_store == null) {
				_store = SyslogStore.getSyslogStore();
				emService.addConsumer(_store, null, 2,
						(byte[][]) null);
			}
		} else {
			if (_store != null) {
				emService.delConsumer(_store, 2);
				_store = null;
			}
		}
		super.loadConfig(emService);
	}

	void loadConfig() {
		EventManagerService emService = (EventManagerService) ServiceConfig
				.findService("Event Manager Service");
		loadConfig(emService);
	}

	boolean checkLogSrc(InetAddress addr) {
		// check against sources
		boolean status = false;

		// Outside promiscuous mode, a sender is accepted if its address hash matches a configured
		// source or it is a known Ethernet switch IP; the switch lookup runs only when the list
		// does not match.
		if (_promiscuous == false) {
			int code = addr.hashCode();

			for (int i = 0; i < _srcs.length; i++) {
				if (code == _srcs[i]) {
					status = true;
					break;
				}
			}

			if (status == false) {
				if (DCManager
						.getInstance().findEthSwitchBySwIp(addr) != null) {
					status = true;
				}
			}
		} else {
			status = true;
		}

		return status;
	}

	Object normalize(Object event) {
		SyslogEntry l = null;

		// An entry that is already a SyslogEntry passes through without being counted; only parsed
		// datagrams add to _processed.
		if (event instanceof SyslogEntry) {
			l = (SyslogEntry) event;
		} else {
			DatagramPacket pkt = (DatagramPacket) event;

			l = new SyslogEntry(pkt);
			_processed++;
		}

		return l;
	}

	public String toString() {
		StringBuffer buff = new StringBuffer();
		if (_store != null) {
			buff.append("Logs are being stored in ");
			buff.append((new File(ClientCache.getLogsDir())).getAbsolutePath());
			buff.append("\n");
			if (_store.getError() != null) {
				buff.append("Last error: ");
				buff.append(_store.getError());
				buff.append("\n");
			}
		}

		if (_promiscuous)
			buff.append("Listening in promiscuous mode\n");

		buff.append("Statistics: ");
		buff.append(_received);
		buff.append(" received, ");
		buff.append(_dropped);
		buff.append(" dropped, ");
		buff.append(_processed);
		buff.append(" processed, ");
		// Integer division, guarded against zero: for example, 1500 ms over 4 processed entries
		// shows 375.
		if (_processed != 0)
			buff.append(_totalProcTime / _processed);
		else
			buff.append(0);
		buff.append(" ms avg time\n");

		if (_derror != null)
			buff.append(
					"(Syslog Daemon is not started due to: " + _derror + ")\n");
		return buff.toString();
	}

	public String toHtml() {
		StringBuffer buff = new StringBuffer();
		buff.append("Listening on ");
		buff.append(_SyslogPort);
		buff.append(" (register address ");
		// no address is registered when the daemon could not be started
		buff.append(_regAddr != null ? _regAddr.getHostAddress() : "none");
		buff.append(")");
		buff.append("<br>");
		if (_store != null) {
			buff.append("Logs are being stored.<br>");
			if (_store.getError() != null) {
				buff.append("Last error: ");
				buff.append(_store.getError());
				buff.append("<br>");
			}
		}

		if (_promiscuous)
			buff.append("Listening in promiscuous mode<br>");

		buff.append("Statistics: ");
		buff.append(_received);
		buff.append(" received, ");
		buff.append(_dropped);
		buff.append(" dropped, ");
		buff.append(_processed);
		buff.append(" processed");
		if (_derror != null)
			buff.append("(Syslog Daemon is not started due to: " + _derror + ")");
		return buff.toString();
	}

	public String htmlStatistics() {
		StringBuffer buff = new StringBuffer();
		buff.append("(");
		buff.append(_received);
		buff.append(" received, ");
		buff.append(_dropped);
		buff.append(" dropped, ");
		buff.append(_processed);
		buff.append(" processed");
		if (_promiscuous)
			buff.append(", Promiscuous mode");
		if (_derror != null)
			buff.append("(Syslog Daemon is not started due to: " + _derror + ")");
		buff.append(")");
		return buff.toString();
	}

	class SysLogDaemon extends EventThread {
		DatagramSocket _sock;

		SysLogDaemon(EventManagerService emService) throws IOException {
			super("SYSLOGD ");
			// The socket is bound here, and the outer _regAddr is set from its local address.
			_sock = new DatagramSocket(_SyslogPort);
			_regAddr = _sock.getLocalAddress();

			_Logger.info(
					"syslog daemon started on " + _sock.getLocalAddress() + ":"
							+ _SyslogPort);
		}

		SysLogDaemon() throws IOException {
			this((EventManagerService) ServiceConfig.findService("Event Manager Service"));
		}

		public void run() {
			_Logger.info("Syslogd is starting");
			while (isRunning()) {
				try {
					// A new buffer is used for each packet because the packet, which refers to
					// this buffer, is handed on to send. Datagrams longer than 8192 bytes are
					// truncated.
					byte[] inBuffer = new byte[BUFFER_SIZE];
					DatagramPacket pkt = new DatagramPacket(inBuffer,
							inBuffer.length);
					_sock.receive(pkt);
					_received++;

					// now check if the log src
					if (checkLogSrc(pkt.getAddress())) {
						SyslogReceiver.this.send(pkt);
					} else
						_dropped++;

				} catch (SocketTimeoutException ste) {
					// do nothing and we can retry. only here

				} catch (IOException ex) {
					// When stop closes the socket, the blocked receive ends with an IOException
					// that is logged here, and the loop then checks isRunning again.
					_Logger.log(Level.WARN, "Receive " + ex.getMessage());
				}
			}

			// The socket is closed when the receive loop ends; stop also closes it to end a blocked receive.
			_sock.close();
			_Logger.info("Closed socket");
			_Logger.info("Syslogd stopped");
		}
	}

	/**
	 * Tries to open a server socket on ports 1, 51, 101 and so on up to 1001, which is 21 ports in
	 * all. It prints true if any of them binds, meaning the process may bind ports below 1024.
	 */
	public static void main(String[] args) {
		boolean rootaccess = false;
		for (int i = 1; i < 1024; i += 50) {
			try {
				ServerSocket ss = new ServerSocket(i);
				rootaccess = true;
				ss.close();
				break;
			} catch (IOException ex) {
			}
		}
		System.out.println(rootaccess);
	}
}
