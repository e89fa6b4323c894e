/*
 * Gives JSch the stored password for password and keyboard-interactive login, answers yes to every
 * yes/no question, and logs each prompt at debug level.
 */
package com.cisco.dcbu.sm.server.ioa.comm;

import com.jcraft.jsch.UIKeyboardInteractive;
import com.jcraft.jsch.UserInfo;

import org.apache.log4j.Logger;

public class SshUserInfo implements UserInfo, UIKeyboardInteractive {
	public String _passwd;

	static Logger _Logger = Logger.getLogger("IOA_SRV");

	public SshUserInfo(String passwd) {
		_passwd = passwd;
	}

	public String getPassword() {
		return _passwd;
	}

	/**
	 * Returning true agrees to whatever JSch asks, for example accepting a host key it has not
	 * seen.
	 */
	public boolean promptYesNo(String str) {
		_Logger.debug("SshLogin : promptYesNo <> "+str);
		return true;
	}

	public String getPassphrase() {
		_Logger.debug("SshLogin : getPassphrase <> ");
		return null;
	}

	public boolean promptPassphrase(String message) {
		_Logger.debug("SshLogin : promptPassphrase <> "+message);
		return true;
	}

	public boolean promptPassword(String message) {
		_Logger.debug("SshLogin : promptPassword <> "+message);
		return true;
	}

	public void showMessage(String message) {
		_Logger.debug("SshLogin : showMessage <> "+message);
	}

	/**
	 * Answers only a single non-echoed prompt, which it takes to be the password prompt. Any other
	 * prompt shape, or a null stored password, gets null, so no answer is given.
	 */
	public String[] promptKeyboardInteractive(String destination, String name, String instruction, String[] prompt, boolean[] echo) {
		if (prompt.length == 1 && !echo[0] && _passwd!=null) {
			String[] response = new String[1];
			response[0] = _passwd;
			return response;
		} 
		else {
			_Logger.warn("promptKeyboardInteractive : returning null");
			return null;
		}
	}
}
