/*
 * Logs into a switch whose CLI prompt ends in "#" over Telnet or SSH, runs commands on it and
 * returns their output. Telnet logins go through mdsLogin and then turn off paging, so each later
 * command only has to read up to the next "#". On SSH, each command goes to SSHWrapper. The
 * _isTelnet flag, fixed at construction, decides which connection sendCommand and disconnect use.
 */
package com.cisco.dcbu.lib.protocol;

import com.cisco.dcbu.lib.snmp.SnmpSession;

public class MDSWrapper {
	TelnetWrapper _tw = null;
	SSHWrapper _sshw = null;
	boolean _isTelnet = true;
	String _telnetPrompt = "#";

	private MDSWrapper() {
	}

	public MDSWrapper(String hostName, String userName, String passwd,
			String protocolToUse) throws Exception {

		if (!protocolToUse.equals(Constants.PROTOCOL_TELNET)
				&& !protocolToUse.equals(Constants.PROTOCOL_SSH)) {
			throw new Exception("Protocol Not Supported.");
		}
		if (protocolToUse.equals(Constants.PROTOCOL_TELNET)) {
			_isTelnet = true;
			_tw = new TelnetWrapper(hostName);
			String loginOut = mdsLogin(_tw, userName, passwd);
			// The result of the password step is searched for "incorrect" to detect refused
			// credentials.
			if (loginOut.indexOf("incorrect") != -1) {
				throw new Exception("Telnet failed to " + hostName
						+ ", please check user name and password.");
			}
			// "terminal length 0" stops the switch paging its output, which is why sendCommand has
			// no continuation handling.
			_tw.sendAndExpect("terminal length 0", _telnetPrompt);
		}
		if (protocolToUse.equals(Constants.PROTOCOL_SSH)) {
			_isTelnet = false;
			_sshw = new SSHWrapper(hostName, userName, passwd);
		}
		log("Succesfully logged into user@host : " + userName + "@" + hostName
				+ " using : " + (_isTelnet ? "Telnet" : "SSH"));
	}

	public String sendCommand(String cmd) throws Exception {
		String result = "";

		if (_isTelnet) {
			// Reads until the first "#", so the returned text starts with the command echo and
			// ends with the prompt character.
			result = _tw.sendAndExpect(cmd, _telnetPrompt);
		} else {
			result = _sshw.sendCommand(cmd);
		}
		return result;
	}

	private String mdsLogin(TelnetWrapper tw, String userName, String passwd)
			throws Exception {
		String telnetNotAllowedStr = "Instead of telnet and ftp, please use ssh and sftp";
		String[] toExpect = { "login:", telnetNotAllowedStr };

		String returnResult = tw.expect(toExpect);
		// Only the "login:" and not-allowed cases are checked here, and any other match lets the
		// login go ahead.
		if (returnResult.indexOf(telnetNotAllowedStr) != -1) {
			throw new Exception("Telnet connection not allowed by this host.");
		}
		tw.send(userName);
		sleepFor(500);
		tw.expect("Password: ");
		tw.send(passwd);
		String[] returnExpect = { "login:", telnetNotAllowedStr, _telnetPrompt };
		return tw.expect(returnExpect);
	}

	public void disconnect() {
		try {
			if (_isTelnet) {
				_tw.disconnect();
			} else {
				_sshw.disconnect();
			}
		} catch (Exception e) {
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
