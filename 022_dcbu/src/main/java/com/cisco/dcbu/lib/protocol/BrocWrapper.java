/*
 * Logs into a Brocade-style switch over Telnet or SSH when constructed, then runs CLI commands and
 * returns their text output. For Telnet it drives TelnetWrapper through a login that matches
 * prompts. When it runs a command, it keeps answering the paged-output prompt until the "admin>"
 * prompt returns. For SSH it hands each command to SSHWrapper. The _isTelnet flag, set in the
 * constructor, picks which of the two connection fields later calls use.
 */
package com.cisco.dcbu.lib.protocol;

import com.cisco.dcbu.lib.snmp.SnmpSession;

public class BrocWrapper {
	TelnetWrapper _tw = null;
	SSHWrapper _sshw = null;
	boolean _isTelnet = true;
	static boolean DEBUG = false;
	/**
	 * Marks the end of a command's output on Telnet, and the text returned by sendCommand keeps it
	 * at the end.
	 */
	String _telnetPrompt = "admin>";
	String _continuationString = "Type <CR> to continue, Q<CR> to stop:";

	private BrocWrapper() {
	}

	public BrocWrapper(String hostName, String userName, String passwd,
			String protocolToUse) throws Exception {

		// The check is case-sensitive against the Constants values, so "telnet" in lower case is
		// rejected.
		if (!protocolToUse.equals(Constants.PROTOCOL_TELNET)
				&& !protocolToUse.equals(Constants.PROTOCOL_SSH)) {
			throw new Exception("Protocol Not Supported.");
		}
		if (protocolToUse.equals(Constants.PROTOCOL_TELNET)) {
			_isTelnet = true;
			_tw = new TelnetWrapper(hostName);
			String loginOut = brocLogin(_tw, userName, passwd);
			// brocLogin returns the text read up to the first match after the password, and the
			// word "incorrect" there means the switch refused the credentials.
			if (loginOut.indexOf("incorrect") != -1) {
				if (_tw != null)
					_tw.disconnect();
				throw new Exception("Telnet failed  to " + hostName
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
		log("send to Brocade : " + cmd);
		String result = "";
		String[] expectStrings = { _telnetPrompt, _continuationString };

		if (_isTelnet) {
			boolean commandNotComplete = true;
			boolean firstTime = true;
			String tempResult = "";
			// Paged output: keep answering the continuation prompt until the command prompt appears
			do {
				// The first pass sends the command itself, and every later pass sends "continue"
				// to fetch the next page.
				tempResult = _tw.sendAndExpect(
						((firstTime == true) ? cmd : "continue"),
						expectStrings);
				firstTime = false;
				tempResult = tempResult.trim();
				// Drops the echoed "continue" and the one character after it, so a trimmed
				// "continue\r\nport 0" becomes "\nport 0".
				if (tempResult.startsWith("continue")) {
					tempResult = tempResult
							.substring(("continue").length() + 1);
				}
				// Cuts off the continuation prompt and everything after it before the chunk is
				// appended, so the pages join without prompts.
				if (tempResult.indexOf(_continuationString) > -1) {
					tempResult = tempResult.substring(0, tempResult
							.indexOf(_continuationString));
					commandNotComplete = true;
				} else {
					commandNotComplete = false;
				}
				result += tempResult;
			} while (commandNotComplete);
		} else {
			result = _sshw.sendCommand(cmd);
		}
		log("result of command " + cmd + " is  : " + result);
		return result;
	}

	private String brocLogin(TelnetWrapper tw, String userName, String passwd)
			throws Exception {

		String telnetNotAllowedStr = "Instead of telnet and ftp, please use ssh and sftp";
		String engagedStr = "engaged";
		String[] toExpect = { "login:", engagedStr, telnetNotAllowedStr,
				"Username:" };

		String returnResult = tw.expect(toExpect);
		// A null result means the read hit end of stream more than 500 times without a match.
		if ((returnResult == null) || (returnResult.indexOf("engaged") != -1)) {
			throw new Exception("The system is engaged.");
		}
		if (returnResult.indexOf(telnetNotAllowedStr) != -1) {
			throw new Exception("Telnet connection not allowed by this host.");
		}
		// A "Username:" prompt in place of "login:" is treated as a different kind of switch.
		if (returnResult.indexOf("Username:") != -1) {
			throw new Exception("This does not look like a Brocade Switch.");
		}
		tw.send(userName);
		// Waits half a second before reading for the password prompt.
		sleepFor(500);
		tw.expect("Password: ");
		tw.send(passwd);
		String[] returnExpect = { "login:", engagedStr, telnetNotAllowedStr,
				"Username:", _telnetPrompt };
		return tw.expect(returnExpect);
	}

	public void disconnect() {
		log("Disconnecting from Brocade switchh");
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
