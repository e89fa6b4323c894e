/*
 * Records one pooled switch session: its cluster, host, user, the connected Vsh, an id, an in-use
 * flag and the last-use time. SwitchCommFactory's pool calls isAvailable to choose an idle session
 * to reuse, and match to find the exact entry to release or close. Its background worker reads
 * inUse and lastUseTime to expire idle entries.
 */
package com.cisco.dcbu.sm.server.ioa.comm;

import org.apache.log4j.Logger;

public class SessionKey {
	
	private String clusterName 	= null;
	private String host 		= null;
	private String userName 	= null;
	private Vsh vsh 			= null;
	private boolean inUse 		= false;
	private long lastUseTime 	= 0;
	private int id 				= 0;
	
	static Logger _Logger = Logger.getLogger("IOA_SRV");

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * A new key starts in use with lastUseTime set to now, because the caller that creates it
	 * holds the session at once.
	 */
	public SessionKey(String clusterName, String host, String userName,	Vsh vsh, int id) {
		this.clusterName 	= clusterName;
		this.host 			= host;
		this.userName		= userName;
		this.vsh			= vsh;
		this.inUse=true;
		this.id				= id;
		this.lastUseTime = System.currentTimeMillis();
	}
		
	public Vsh getVsh() {
		return vsh;
	}
	public void setVsh(Vsh vsh) {
		this.vsh = vsh;
	}
	public String getClusterName() {
		return clusterName;
	}
	public void setClusterName(String clusterName) {
		this.clusterName = clusterName;
	}
	public String getHost() {
		return host;
	}
	public void setHost(String host) {
		this.host = host;
	}
	public boolean isInUse() {
		return inUse;
	}
	/**
	 * Any change of the flag, to true or to false, refreshes lastUseTime, so the idle timer counts
	 * from the moment a session was released.
	 */
	public void setInUse(boolean inUse) {
		this.lastUseTime = System.currentTimeMillis();
		this.inUse = inUse;
	}

	public long getLastUseTime() {
		return lastUseTime;
	}

	public void setLastUseTime(long lastUseTime) {
		this.lastUseTime = lastUseTime;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public boolean isAvailable(String clusterName, String userName, String hostName) {
		if (this.inUse) {
			return false;
		}
		else if (this.clusterName == null || clusterName == null) {
			return false;
		}
		else if (!this.clusterName.equals(clusterName)) { 
			return false;
		}
		else if (!this.userName.equals(userName)) {
			return false;
		}
		else if (hostName != null && !this.host.equals(hostName)) {
			return false;
		}
		else {
			return true;
		}
	}


	/**
	 * Finds one exact key by id, host and user. Two null cluster names count as equal, but a null
	 * on only one side never matches.
	 */
	public boolean match(String clusterName, String host, String userName, int id) {
		if (this.userName == null) {
			return false;
		}
		else if (this.clusterName == null && clusterName == null) {			
			if (this.host.equals(host) &&
				this.userName.equals(userName) &&
				this.id == id) {
				return true;
			} 
			else {
				return false;
			}
		}
		else {
		if (this.clusterName != null &&
			this.clusterName.equals(clusterName) &&
			this.host.equals(host) &&
			this.userName.equals(userName) &&
			this.id == id) {
			return true;
		} 
		else {
			return false;
		}
		}
	}
}
