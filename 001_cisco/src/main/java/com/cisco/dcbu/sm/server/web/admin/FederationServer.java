package com.cisco.dcbu.sm.server.web.admin;

/**
 * A server in a federated cluster. It is used for display for federation
 * server list purposes.
 *
 */
public class FederationServer {
	protected String name;
	protected String ip;
	protected long localTime;
	protected int status;

	/**
	 * All four values are stored as given and never checked, so name or ip may be null. The class
	 * only reads them back.
	 */
	public FederationServer(String name, String ip, long localTime, int status) {
		this.name = name;
		this.ip = ip;
		this.localTime = localTime;
		this.status = status;
	}

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}
	/**
	 * @return Returns the ip.
	 */
	public String getIp() {
		return ip;
	}
	/**
	 * @return Returns the localTime.
	 */
	public long getLocalTime() {
		return localTime;
	}
	/**
	 * @return Returns the status.
	 */
	public int getStatus() {
		return status;
	}
}
