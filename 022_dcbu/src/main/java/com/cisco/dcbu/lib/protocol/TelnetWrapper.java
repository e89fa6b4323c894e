/*
 * Wraps one Apache Commons Net Telnet connection as an expect-style session: callers send a line,
 * then read until a chosen text appears. Each expect method reads one character at a time and
 * returns everything read, including the matched text. expectAnything instead reads until the
 * stream stays idle for 5 s. The sendAndExpect methods pair a write, a 500 ms pause and a read.
 * Reads and writes share the streams opened in the constructor, so calls must follow the order in
 * which the device prompts.
 */
package com.cisco.dcbu.lib.protocol;

import com.cisco.dcbu.lib.snmp.SnmpSession;

import java.io.InputStream;
import java.io.PrintStream;
import java.net.ConnectException;

import org.apache.commons.net.telnet.TelnetClient;

public class TelnetWrapper {
	private TelnetClient _telnet = new TelnetClient();
	private InputStream _in;
	private PrintStream _out;
	/**
	 * In milliseconds, this sets the connect timeout and the idle limit in expectAnything, and
	 * times 2.5 it gives the socket read timeout.
	 */
	private int _maxDefSocketWait = 5000;
	private String _hostName = "";

	// abort the read if there are this many number of continuos no data to read
	private static int MAX_READ_NO_MATCH_ABORT_COUNT = 500;

	private TelnetWrapper() {
	}

	public TelnetWrapper(String server) throws ConnectException, Exception {
		this(server, 23);
	}

	public TelnetWrapper(String server, int telnetPort) throws ConnectException,
			Exception {
		try {
			// Probes the port first with a 5000 ms connect, so an unreachable host fails before
			// the Telnet client is used.
			if (!Util.isServiceRunning(server, telnetPort)) {
				throw new Exception("Cannot reach : " + server);
			}

			_hostName = server;
			_telnet.setDefaultTimeout(_maxDefSocketWait);
			_telnet.connect(server, telnetPort);

			if (!_telnet.isConnected()) {
				throw new Exception("Could not Connnect to : " + server);
			}
			// Sets a 12500 ms (5000 × 2.5) read timeout once connected.
			_telnet.setSoTimeout((int) (_maxDefSocketWait * 2.5));
			_in = _telnet.getInputStream();
			_out = new PrintStream(_telnet.getOutputStream());
		} catch (Exception e) {
			throw e;
		}
	}

	public String login(String user, String password) throws Exception {
		try {
			expect("login: ");
			write(user);
			sleepFor(500);

			expect("Password: ");
			write(password);
			// Returns whatever arrives after the password until output pauses for 5 s.
			return expectAnything();
		} catch (Exception e) {
			log("login threw Exception. Message : " + e.getMessage());
			throw e;
		}
	}

	public String login(String user, String password, String loginPrompt,
			String passwdPrompt) throws Exception {
		try {
			expect(loginPrompt);
			write(user);
			sleepFor(500);
			expect(passwdPrompt);
			write(password);
			return expectAnything();
		} catch (Exception e) {
			log("login threw Exception. Message : " + e.getMessage());
			throw e;
		}
	}

	public String expect(String pattern) throws Exception {
		try {
			// The buffer is tested only when the latest character equals the pattern's last
			// character, so for "Password: " it is tested only after a space arrives. An empty
			// pattern throws here.
			char lastChar = pattern.charAt(pattern.length() - 1);
			StringBuffer sb = new StringBuffer();
			boolean found = false;
			char ch = (char) _in.read();
			while (true) {
				// a read of -1 (end of stream) shows up as 0xFFFF after the cast
				if (ch == 65535) {
					throw new Exception("Connection closed before receiving : " + pattern);
				}
				sb.append(ch);
				if ((ch == lastChar)) {
					if (sb.toString().endsWith(pattern)) {
						return sb.toString();
					}
				}
				ch = (char) _in.read();
			}
		} catch (Exception e) {
			log("expect threw Exception. Message : " + e.getMessage());
			throw e;
		}
	}

	public String expect(String[] pattern) throws Exception {
		try {
			StringBuffer sb = new StringBuffer();
			boolean found = false;
			char ch = (char) _in.read();
			int charRead = 0;
			while (true) {
				sb.append(ch);
				// a read of -1 (end of stream) shows up as 0xFFFF after the cast
				if (ch == 65535)
					charRead++;
				// End-of-stream characters are counted in total, never reset, and also appended to
				// the buffer. Past 500 of them the method gives up with null.
				if (charRead > MAX_READ_NO_MATCH_ABORT_COUNT) {
					return null;
				}
				// After each character the patterns are tried in array order, and the first one
				// the buffer ends with wins. With no match, reading goes on.
				for (int i = 0; i < pattern.length; i++) {
					if (sb.toString().endsWith(pattern[i])) {
						return sb.toString();
					}
				}
				ch = (char) _in.read();
			}
		} catch (Exception e) {
			log("expect threw Exception. Message : " + e.getMessage());
			throw e;
		}
	}

	public String expectAnything() throws Exception {
		try {
			StringBuffer sb = new StringBuffer();
			boolean found = false;
			char ch = (char) _in.read();
			while (true) {
				sb.append(ch);
				// When nothing is buffered, waits in 250 ms steps, and after 5000 ms (20 steps)
				// with no new data returns what it has.
				if (_in.available() == 0) {
					int sleepWindow = 250;
					int sleptTillNow = 0;
					while (_in.available() == 0) {
						if (sleptTillNow >= _maxDefSocketWait) {
							return sb.toString();
						}
						Thread.sleep(sleepWindow);
						sleptTillNow += sleepWindow;
					}
				}
				ch = (char) _in.read();
			}
		} catch (Exception e) {
			log("expectAnything threw Exception. Message : " + e.getMessage());
			throw e;
		}
	}

	private void write(String value) throws Exception {
		try {
			// println ends the line with the platform line separator, and flush pushes it to the
			// socket at once.
			_out.println(value);
			_out.flush();
		} catch (Exception e) {
			log("write threw Exception. Message : " + e.getMessage());
			throw e;
		}
	}

	public void send(String command) throws Exception {
		try {
			write(command);
		} catch (Exception e) {
			log("send threw Exception. Message : " + e.getMessage());
			throw e;
		}
	}

	public String sendAndExpect(String command, String pattern)
			throws Exception {
		try {
			write(command);
			// The 500 ms pause gives the device time to start replying before the read begins.
			sleepFor(500);
			return expect(pattern);
		} catch (Exception e) {
			log("sendAndExpect threw Exception. Message : " + e.getMessage());
			throw e;
		}
	}

	public String sendAndExpect(String command, String[] pattern)
			throws Exception {
		try {
			write(command);
			sleepFor(500);
			return expect(pattern);
		} catch (Exception e) {
			log("sendAndExpect threw Exception. Message : " + e.getMessage());

			throw e;
		}
	}

	public String sendAndExpectAnything(String command) throws Exception {
		try {
			write(command);
			sleepFor(500);
			return expectAnything();
		} catch (Exception e) {
			log("sendAndExpectAnything, threw Exception. Message : "
					+ e.getMessage());
			throw e;
		}
	}

	public void disconnect() throws Exception {
		try {
			_telnet.disconnect();
		} catch (Exception e) {
			log("disconnect threw Exception. Message : " + e.getMessage());
			throw e;
		}
	}

	private void sleepFor(long sleepTime) {
		try {
			Thread.sleep(sleepTime);
		} catch (Exception e) {
		}
	}

	private void log(String msg) {
		if (SnmpSession.isTrace()) {
			System.out.println(msg);
		}
	}

}
