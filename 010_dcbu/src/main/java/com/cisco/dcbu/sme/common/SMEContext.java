/*
 * Holds one user's session state: credentials, session id, the chosen cluster, status filters for
 * clusters, tape groups, tape volume groups, disk groups and disks, and role names. Both
 * constructors start every status at None. The one taking credentials also fills user, password
 * and roles, or falls back to user and password from the Config singleton. The role checks read
 * the role list and, for key admin, a limit flag copied from Config.
 */
package com.cisco.dcbu.sme.common;

import com.cisco.dcbu.sm.common.model.FMUserBase;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;

public class SMEContext implements Serializable{
	private static final long serialVersionUID = -3262971863671513184L;
	private String sessionId;
	private String userName, password;
	private ClusterBase cluster;
	private ClusterStatusEnum clusterStatus;
	private TapeGroupStatusEnum tapeGroupStatus;
	private TapeVolumeGroupStatusEnum tapeVolumeGroupStatus;
	private DiskGroupStatusEnum diskGroupStatus;
	private DiskStatusEnum diskStatus;
	/**
	 * Role names, matched case-sensitively by the checks below; stays null unless credentials or
	 * setRoles supply a list, and the checks then throw NullPointerException.
	 */
	private List<String> roles;
	
	static Logger _Logger = Logger.getLogger("SME");

	/**
	 * When true, only the sme-kmc-admin role grants key admin; only the credentials constructor
	 * sets it, from Config.
	 */
	private boolean limitRole = false;
	
	public ClusterStatusEnum getClusterStatus() {
		return clusterStatus;
	}

	public void setClusterStatus(ClusterStatusEnum clusterStatus) {
		this.clusterStatus = clusterStatus;
	}

	public DiskGroupStatusEnum getDiskGroupStatus() {
		return diskGroupStatus;
	}

	public void setDiskGroupStatus(DiskGroupStatusEnum diskGroupStatus) {
		this.diskGroupStatus = diskGroupStatus;
	}

	public DiskStatusEnum getDiskStatus() {
		return diskStatus;
	}

	public void setDiskStatus(DiskStatusEnum diskStatus) {
		this.diskStatus = diskStatus;
	}

	public TapeGroupStatusEnum getTapeGroupStatus() {
		return tapeGroupStatus;
	}

	public void setTapeGroupStatus(TapeGroupStatusEnum tapeGroupStatus) {
		this.tapeGroupStatus = tapeGroupStatus;
	}

	public TapeVolumeGroupStatusEnum getTapeVolumeGroupStatus() {
		return tapeVolumeGroupStatus;
	}

	public void setTapeVolumeGroupStatus(
			TapeVolumeGroupStatusEnum tapeVolumeGroupStatus) {
		this.tapeVolumeGroupStatus = tapeVolumeGroupStatus;
	}

	public ClusterBase getCluster() {
		return cluster;
	}

	public void setCluster(ClusterBase cluster) {
		this.cluster = cluster;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	public SMEContext(){
		clusterStatus = ClusterStatusEnum.None;
		tapeGroupStatus = TapeGroupStatusEnum.None;
		tapeVolumeGroupStatus = TapeVolumeGroupStatusEnum.None;
		diskGroupStatus = DiskGroupStatusEnum.None;
		diskStatus = DiskStatusEnum.None;
	}
	
	public SMEContext(FMUserBase credentials){
		Config conf = Config.getInstance();
		clusterStatus = ClusterStatusEnum.None;
		tapeGroupStatus =TapeGroupStatusEnum.None;
		tapeVolumeGroupStatus = TapeVolumeGroupStatusEnum.None;
		diskGroupStatus = DiskGroupStatusEnum.None;
		diskStatus = DiskStatusEnum.None;
		// With credentials, the encrypted password is stored as given; without them, user and
		// password come from Config and roles stay null.
		if(credentials != null)
		{
			this.setUserName(credentials.getUsername());
			this.setPassword(credentials.getEncryptedPassword());
			this.setRoles(credentials.getRoles());
		}
		else
		{
			userName = conf.getUserName();
			password = conf.getPassword();
		}
		limitRole = conf.isLimitKeyAdminRole();
	}
	
	/**
	 * True when the user name or password is null or empty, so a context built without credentials
	 * counts as logged in only if Config supplies both.
	 */
	public boolean loggedOut()
	{
		return (userName == null || password == null 
				|| userName.length() == 0  || password.length() == 0);
	}
	
	/**
	 * True when the list holds any one of six role names; isStorageAdmin checks the same set with
	 * sme-stg-admin in place of sme-kmc-admin.
	 */
	public boolean isKeyView()
	{
		return roles.contains("sme-kmc-admin") || roles.contains("sme-admin") || roles.contains("network-admin") || roles.contains("SAN-Admin") || roles.contains("Global-Admin") || roles.contains("san-network-admin");
	}
	/**
	 * Example: roles holding only sme-admin give false when limitRole is true, since only
	 * sme-kmc-admin counts, and true when it is false, through isKeyView.
	 */
	public boolean isKeyAdmin()
	{
		if (limitRole)
		{
			return roles.contains("sme-kmc-admin");
		} else {
			return isKeyView();
		}
	}
	
	public boolean isStorageAdmin()
	{
		return roles.contains("sme-stg-admin") || roles.contains("sme-admin") || roles.contains("network-admin") || roles.contains("SAN-Admin") || roles.contains("Global-Admin") || roles.contains("san-network-admin");
	}
	
	public List<String> getRoles() {
		return roles;
	}
	public void setRoles(List<String> roles) {
		this.roles = roles;
	}
	
}
