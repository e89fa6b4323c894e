/*
 * Opens one password-authenticated JSch session at construction and runs each command on a new
 * exec channel of that session. Each call returns what the command wrote to its output stream. The
 * constructor first checks that the port accepts a TCP connection, so an unreachable host fails
 * with its own message before JSch is involved. The session stays open across commands until
 * disconnect is called.
 */
package com.cisco.dcbu.lib.protocol;

import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.UserInfo;

import java.io.ByteArrayOutputStream;

public class SSHWrapper {
	private String _host;
	private String _user;
	private String _passwd;
	private int _sshPort = 22;
	JSch _jsch = null;
	Session _session = null;

	private SSHWrapper() {
	}

	public SSHWrapper(String hostName, String userName, String passwd)
			throws Exception {
		this(hostName, userName, passwd, 22);
	}

	public SSHWrapper(String hostName, String userName, String passwd,
			int sshPort) throws Exception {
		// Util.isServiceRunning opens and closes a plain socket with a 5000 ms connect timeout.
		if (!Util.isServiceRunning(hostName, sshPort)) {
			throw new Exception("Not able to reach : " + hostName + ":"
					+ sshPort);
		}
		try {
			_jsch = new JSch();
			_session = _jsch.getSession(userName, hostName, sshPort);
			_session.setUserInfo(new MyUserInfo(passwd));
			_session.connect();

		} catch (JSchException e) {
			// JSch errors, bad credentials among them, are logged and replaced by one generic
			// message.
			log("Class: SSHWrapper, method : Constructor, Exception : "
					+ e.getMessage());
			throw new Exception("SSH failed to  " + hostName
					+ ", please check user name and password.");
		}
	}

	public String sendCommand(String cmd) throws Exception {
		log("Sending command : " + cmd);
		Channel channel = null;
		ByteArrayOutputStream out = null;
		try {
			channel = _session.openChannel("exec");
			((ChannelExec) channel).setCommand(cmd);
			out = new ByteArrayOutputStream();
			channel.setOutputStream(out);
			channel.connect();
			// Polls once a second until the remote command closes its output, so a command that
			// keeps running keeps this call waiting.
			while (!channel.isEOF()) {
				try {
					sleepFor(1000);
				} catch (Exception Ex) {
				}
			}
			channel.disconnect();
		} catch (Exception e) {
			log("Class: SSHWrapper, method : execCmd, Exception : "
					+ e.getMessage());
			throw e;
		}
		// Decodes the collected bytes with the platform default charset.
		return out.toString();
	}

	public void disconnect() {
		_session.disconnect();
	}

	/**
	 * Gives JSch the stored password and answers true to every prompt JSch raises, so connect goes
	 * ahead with no user interaction.
	 */
	public static class MyUserInfo implements UserInfo {
		String passwd;

		public MyUserInfo(String passwd) {
			this.passwd = passwd;
		}

		public String getPassword() {
			return passwd;
		}

		public boolean promptYesNo(String str) {
			return true;
		}

		public String getPassphrase() {
			return null;
		}

		public boolean promptPassphrase(String message) {
			return true;
		}

		public boolean promptPassword(String message) {
			return true;
		}

		public void showMessage(String message) {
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
