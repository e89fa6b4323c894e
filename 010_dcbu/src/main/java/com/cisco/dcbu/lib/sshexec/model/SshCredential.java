package com.cisco.dcbu.lib.sshexec.model;

/**
 * The host and login that an SSH transport was opened with.
 */
public class SshCredential {
	private final String host;
	private final String userName;
	private final String password;

	public SshCredential(String host, String userName, String password) {
		this.host = host;
		this.userName = userName;
		this.password = password;
	}

	public String getHost() {
		return host;
	}

	public String getUsername() {
		return userName;
	}

	public String getPassword() {
		return password;
	}
}
