/*
 * Logs into a switch with a ">" CLI prompt over Telnet or SSH, runs commands and returns their
 * output. The Telnet path expects a "Username:" login prompt, and seeing "login:" first is treated
 * as the wrong kind of switch. Any failed Telnet login closes the socket before the exception
 * leaves the constructor. The _isTelnet flag chooses the connection that sendCommand and
 * disconnect use.
 */
package com.cisco.dcbu.lib.protocol;

import com.cisco.dcbu.lib.snmp.SnmpSession;

public class McDataWrapper {
	TelnetWrapper _tw = null;
	SSHWrapper _sshw = null;
	boolean _isTelnet = true;
	String _telnetPrompt = ">";

	private McDataWrapper() {
	}

	public McDataWrapper(String hostName, String userName, String passwd,
			String protocolToUse) throws Exception {
		log("McDataWrapper - Entered constructor");
		if (!protocolToUse.equals(Constants.PROTOCOL_TELNET)
				&& !protocolToUse.equals(Constants.PROTOCOL_SSH)) {
			throw new Exception("Protocol Not Supported.");
		}
		if (protocolToUse.equals(Constants.PROTOCOL_TELNET)) {
			_isTelnet = true;
			_tw = new TelnetWrapper(hostName);
			String loginOut = "";
			try {
				loginOut = mcDataLogin(_tw, userName, passwd);
			}
			catch (Exception e) {
				// A login error first closes the Telnet socket, then is rethrown as a plain
				// Exception that carries only the original message.
				try {
					_tw.disconnect();
				} catch (Exception e2) {
				}
				throw new Exception(e.getMessage());
			}
			// After the password, a second "Username:" prompt means the switch rejected the
			// credentials and asked again.
			if (loginOut.indexOf("Username:") != -1) {
				if (_tw != null)
					_tw.disconnect();
				throw new Exception("Telnet failed to " + hostName
						+ ", please check user name and password.");
			}
		}
		if (protocolToUse.equals(Constants.PROTOCOL_SSH)) {
			_isTelnet = false;
			_sshw = new SSHWrapper(hostName, userName, passwd);
		}
		log("Succesfully logged into user@host : " + userName + "@" + hostName
				+ " using : " + (_isTelnet ? "Telnet" : "SSH"));
	}

	public String sendCommand(String cmd) throws Exception {
		log("Class McDataWrapper, method sendCommand. command to send : " + cmd);
		String result = "";
		if (_isTelnet) {
			// Reads up to the first ">" in the output, and the returned text includes it.
			result = _tw.sendAndExpect(cmd, _telnetPrompt);
		} else {
			result = _sshw.sendCommand(cmd);
		}
		log("Class McDataWrapper, method sendCommand. result : " + result);
		return result;
	}

	private String mcDataLogin(TelnetWrapper tw, String userName, String passwd)
			throws Exception {
		String telnetNotAllowedStr = "Instead of telnet and ftp, please use ssh and sftp";
		String engagedStr = "engaged";
		log("McDataWrapper.mcDataLogin - Entered method");
		String[] toExpect = { "Username:", engagedStr, telnetNotAllowedStr,
				"login:" };

		String returnResult = tw.expect(toExpect);
		// null means the read saw end of stream more than 500 times without a match. In that case,
		// and on "engaged", the socket is closed here before throwing.
		if ((returnResult == null) || (returnResult.indexOf("engaged") != -1)) {
			try {
				tw.disconnect();
			} catch (Exception e) {
			}
			throw new Exception("The system is engaged.");
		}
		if (returnResult.indexOf(telnetNotAllowedStr) != -1) {
			throw new Exception("Telnet connection not allowed by this host.");
		}
		// "login:" is the prompt the other switch wrappers expect, so finding it first ends the
		// attempt.
		if (returnResult.indexOf("login:") != -1) {
			throw new Exception("This does not look like a McData Switch.");
		}
		tw.send(userName);
		sleepFor(500);
		tw.expect("Password: ");
		tw.send(passwd);
		String[] returnExpect = { "Username:", engagedStr,
				telnetNotAllowedStr, "login:", _telnetPrompt };
		return tw.expect(returnExpect);
	}

	public void disconnect() {
		log("Class McDataWrapper, method disconnect. Entering method");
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
