/*
 * Builds the context of a Nexus switch by passing the platform to the Context constructor and
 * adding address, user and password to the body; the same three values are also kept in fields for
 * the getters.
 */
package com.cisco.dcbu.sm.client.lic.rep;

import java.io.IOException;

/**
 * Context of a Nexus switch (platform such as "n5k"): address and user credentials.
 */
public class NexusContext extends Context {
	/**
	 * Kept beside the body entries so that callers can read them back without going through the
	 * body.
	 */
	private final String ipAddress;
	private final String userName;
	private final String password;

	public NexusContext(String ipAddress, String userName, String password, String platform) throws IOException {
		super(platform);
		this.ipAddress = ipAddress;
		this.userName = userName;
		this.password = password;
		add(body, "ip", ipAddress);
		add(body, "user", userName);
		add(body, "password", password);
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public String getUserName() {
		return userName;
	}

	public String getPassword() {
		return password;
	}
}
