/*
 * Records one pooled ssh session to a switch: the cluster, host and user it was opened for, the
 * Vsh connection, a numeric id shared with the VshWrap handed to callers, and whether it is
 * checked out. The factory uses isAvailable to pick an idle session for reuse and match to find
 * the exact session again by id when it is released or closed; setInUse also restamps lastUseTime,
 * which the idle reaper compares against.
 */
package com.cisco.dcbu.sme.comm;

import org.apache.log4j.Logger;

public class SessionKey {
	private String clusterName;
	private String host;
	private String userName;
	private Vsh vsh;
	private boolean inUse;
	private int id; 
	private long lastUseTime;
	  static Logger _Logger = Logger.getLogger("SME");
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	
	/**
	 * Starts out checked out with lastUseTime set to now, because the factory builds a key only
	 * for a session it is about to hand to a caller.
	 */
	public SessionKey(String clusterName, String host, String userName, Vsh vsh, int id){
		this.clusterName = clusterName;
		this.host = host;
		this.userName = userName;
		this.vsh = vsh;
		this.inUse = true;
		this.id = id;
		this.lastUseTime = System.currentTimeMillis();
		}
	
	public Vsh getVsh() {
		return vsh;
	}
	public void setVsh(Vsh _vsh) {
		this.vsh = _vsh;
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
	 * Both checking out and releasing restamp the time, so idleness is measured from the last
	 * change of state.
	 */
	public void setInUse(boolean inUse) {
		this.lastUseTime = System.currentTimeMillis();
		this.inUse = inUse;
	}
	public long getLastUseTime() {
		return this.lastUseTime;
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

	/**
	 * Reuse test for getSession. A key whose clusterName is null is never available; otherwise
	 * cluster and user must be equal, and host only counts when hostName is non-null. Example: an
	 * idle key for clusterA, host h1, user admin matches (clusterA, admin, null) and (clusterA,
	 * admin, h1) but not (clusterA, admin, h2).
	 */
	public boolean isAvailable(String clusterName, String userName, String hostName) {
		if (inUse == true) {
			return false;
		} else if (this.clusterName == null && clusterName == null) {
			return false;
		} else if(this.clusterName == null || !this.clusterName.equals(clusterName)) {
			return false;
		} else if (!this.userName.equals(userName)) {
			return false;
		}
		//the host is only checked when a hostName is given
		else if ( hostName != null && !this.host.equals(hostName) ){
			return false;
		}
		return true;
		
	}

	/**
	 * Identifies one exact session, with the id separating several sessions for the same cluster,
	 * host and user. When both cluster names are null, host, user and id decide; when only one of
	 * them is null the result is false.
	 */
	public boolean match(String clusterName, String host, String userName, int id) {
		if (this.userName == null) {
			return false;
		} else if ((this.clusterName == null) && (clusterName == null)) {
			if (this.host.equals(host) && this.userName.equals(userName) && this.id == id) {
				return true;
			}
		} else if (this.clusterName != null && this.clusterName.equals(clusterName) && this.host.equals(host) && (this.userName.equals(userName)) && (this.id == id)) {
			return true;
		}
		return false;
	}
}
