/*
 * File transfer settings of the server sent to web service clients. The instance fields travel as
 * the SftpCredential XML type; the static property-name constants are left out of the XML, since
 * JAXB field access binds only non-static fields.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * File transfer (SFTP/TFTP) service settings of the server, and the names of the properties
 * that hold them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SftpCredential")
public class SftpCredentialDO implements Serializable {
	/**
	 * The server.-prefixed names and the plain sftp. names form two sets of keys for the root
	 * directory, user name and password; PROTOCOL_PROP has a key only in the server set.
	 */
	public static final String SERVER_HOMEDIR_PROP = "server.sftp.rootdir";
	public static final String SERVER_USERNAME_PROP = "server.sftp.username";
	public static final String SERVER_PASSWORD_PROP = "server.sftp.password";
	public static final String HOMEDIR_PROP = "sftp.rootdir";
	public static final String USERNAME_PROP = "sftp.username";
	public static final String PASSWORD_PROP = "sftp.password";
	public static final String PROTOCOL_PROP = "server.sftp.protocol";

	protected String serverType;
	protected String username;
	protected String password;
	protected String homeDir;
	/**
	 * Held as text rather than a boolean, so it carries whatever string the setter was given, and
	 * it is null until set.
	 */
	protected String isWindowsOS;

	public SftpCredentialDO() {
	}

	public String getServerType() {
		return serverType;
	}

	public void setServerType(String serverType) {
		this.serverType = serverType;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getHomeDir() {
		return homeDir;
	}

	public void setHomeDir(String homeDir) {
		this.homeDir = homeDir;
	}

	public String getIsWindowsOS() {
		return isWindowsOS;
	}

	public void setIsWindowsOS(String isWindowsOS) {
		this.isWindowsOS = isWindowsOS;
	}
}
