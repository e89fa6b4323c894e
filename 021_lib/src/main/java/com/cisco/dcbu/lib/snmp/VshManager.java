/*
 * Pushes SNMP passwords to switches by opening a CLI session over SSH or telnet and running
 * sync-snmp-password. The single enum instance keeps a per-host cache of credentials: addUser
 * rebuilds that host's user/password list with the given user first, then runs the sync command
 * for every cached user. synchUser and getSnmpUser each run one command for one user. Every one of
 * these methods opens a fresh session with newVsh and disconnects it in a finally block. closeVsh
 * drops a host's cached entry.
 */
package com.cisco.dcbu.lib.snmp;

import com.cisco.dcbu.lib.jnm.JschConnectionException;
import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.util.NetUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public enum VshManager {
	INSTANCE;
	
	public static VshManager getInstance() {
		return INSTANCE;
	}
	
	/**
	 * Read once when the class loads from the vsh.timeout system property, defaulting to 60; a
	 * non-numeric value makes Integer.parseInt throw during enum initialization.
	 */
	final static public int TIMEOUT = Integer.parseInt(System.getProperty("vsh.timeout", "60"));
	
	/**
	 * Keyed by the host string exactly as callers pass it; each single get, put or remove is
	 * synchronized by the wrapper.
	 */
	final private Map<String, VshCredentials> _shells = Collections.synchronizedMap(new HashMap<String, VshCredentials>());
	Logger _log = LogManager.getLogger("snmp.vsh");
	
	
	public void closeVsh(String host) {
		if (host == null || host.length() == 0) {
			return;
		}
		// Removing the entry first means later lookups no longer see it, even if clearing or
		// disconnecting fails; disconnect errors are logged, not thrown.
		VshCredentials vc = _shells.remove(host);
		if (vc != null && vc._vsh != null) {
			vc._users.clear();
			vc._passwords.clear();
			try {
				vc._vsh.disconnect();
			}
			catch (final Exception ex) {
				_log.error("disconnecting vsh " + host + " error: " + ex, ex);
			}
		}
	}
	
	/** May throw if exception throw by newVsh()
	 * 
	 * @param host String
	 * @param userName String
	 * @param authPassword String
	 * @param localHost String- optional: default is 0.0.0.0
	 * @param createVsh boolean - not used
	 * @throws Exception 
	 */
	public void addUser(String host, String userName, String authPassword, String localHost, boolean createVsh) throws Exception {
		if (host == null)
			throw new IllegalArgumentException("host unspecified");
				
		if (localHost == null || localHost.length() == 0 || localHost.startsWith("0.0.0.0")) { // try to resolve 0.0.0.0
			localHost = NetUtil.getLocalAddr(InetAddress.getByName("0.0.0.0")).getHostAddress();
		}
		
		// The previous entry is read before the new session is built so its users can be carried
		// over.
		VshCredentials vc = _shells.get(host);
		Vsh vsh = null;
		try {
			vsh = newVsh(host, userName, authPassword);
			if (vsh == null) {
				// newVsh returns null when connect reports false; vsh is then null, so the finally
				// block has nothing to disconnect.
				throw new SnmpException("Invalid Credentials");
			}
			VshCredentials nvc = new VshCredentials(vsh);
			
			// Example: the cache holds [a, b] and addUser is called for b with a new password; the
			// new list is [b (new password), a].
			nvc.put(userName, authPassword); // same user (with new password) first
			if (vc != null) {
				for (int i = 0; i < vc._users.size (); i++) // then previous users, ignoring previous user-name
					if (!userName.equals (vc._users.get (i)))
						nvc.put (vc._users.get (i), vc._passwords.get (i));
			}
			
			// cache the credentials for this host
			_shells.put(host, nvc); 
			vc = nvc;
			
			// try to run sync-snmp-password on all users in vc
			int max = vc == null ? 0 : vc.count();
			// The first attempt sends the escaped password, the qualified user name and the local
			// host; on any exception a shorter form with only the password is tried, and an
			// IOException from that is logged so the loop moves on to the next user.
			for (int i = 0; i < max; i++) {
				String usr = vc._users.get(i);
				String pwd = escapeQuotes(vc._passwords.get(i));
				try {
					_log.info(new Date() + " attempting sync-snmp-password on " + host + " for user " + userName);
					vsh.sendAndReply("sync-snmp-password \"" + pwd + "\" " + getQualUsername(usr) + " " + localHost + "\n");
				}
				catch (final Exception ex) {
					try {
						_log.warn(new Date() + " attempting sync-snmp-password on " + host + " for user " + userName, ex);
						vsh.sendAndReply("sync-snmp-password \"" + pwd + "\"\n");
					}
					catch (final IOException ioe) {
						_log.warn("Exception " + host, ioe);
					}
				}
			}
		} catch (Exception e) {
			// The exception is rethrown unchanged; the finally block still disconnects.
			throw e;
		}
		finally {
			if (vsh != null) {
				vsh.disconnect();
				vsh = null;
			}
		}
	}
	
	/**
	 * Runs sync-snmp-password for the given user on the host.
	 * 
	 * @param host String - ip or hostname
	 * @param userName String
	 * @param authPassword String
	 * @param localHost String - ip to be returned in traps
	 * @throws Exception
	 */
	public void synchUser(String host, String userName, String authPassword, String localHost) throws Exception {
		if (localHost == null || localHost.length() == 0 || localHost.startsWith("0.0.0.0")) { // try to resolve 0.0.0.0
			localHost = NetUtil.getLocalAddr(InetAddress.getByName("0.0.0.0")).getHostAddress();
		}
		Vsh vsh = null;
		try {
			vsh = newVsh(host, userName, authPassword);
			if (vsh != null) {
				try {
					_log.info(new Date() + " attempting sync-snmp-password on " + host + " for user " + userName);
					vsh.sendAndReply("sync-snmp-password \"" + escapeQuotes(authPassword) + "\" " + userName + " " + localHost + "\n");
					// For a backslash-qualified name the first attempt sends it as given; if the
					// lowercased reply contains the matched phrase, the command is resent with the
					// backslash doubled by getQualUsername.
					if (userName.indexOf('\\') != -1){ 
						if (vsh.getReply().toLowerCase().contains("auhentication failure")) {
							vsh.sendAndReply("sync-snmp-password \"" + escapeQuotes(authPassword) + "\" " + getQualUsername(userName) + " " + localHost + "\n");
						}
					}
				}
				catch (final Exception ex) {
					try {
						_log.warn(new Date() + " attempting sync-snmp-password on " + host + " for user " + userName, ex);
						vsh.sendAndReply("sync-snmp-password \"" + escapeQuotes(authPassword) + "\"\n");
					}
					catch (final IOException ioe) {
						_log.warn("Exception " + host, ioe);
					}
				}
			} else {
				// Unlike getSnmpUser, a failed connection here is reported to the caller.
				throw new SnmpException("Invalid Credentials");
			}
		} catch (Exception e) {
			throw e;
		}
		finally {
			if (vsh != null) {
				vsh.disconnect();
				vsh = null;
			}
		}
	}
	
	/**
	 * Runs "show snmp" but returns nothing to the caller, and a failed connection returns quietly;
	 * any output stays in the Vsh reply.
	 */
	public void getSnmpUser(String host, String userName, String authPassword) throws Exception {
		Vsh vsh = null;
		try {
			vsh = newVsh(host, userName, authPassword);
			if (vsh != null) {
				try {
					_log.info(new Date() + " attempting show snmp on " + host + " for user " + userName);
					vsh.sendAndReply("show snmp\n");
				}
				catch (final Exception ex) {
					_log.warn(new Date() + " attempting show snmp on " + host + " for user " + userName, ex);
				}
			}
		} catch (Exception e) {
			throw e;
		}
		finally {
			if (vsh != null) {
				vsh.disconnect();
				vsh = null;
			}
		}
	}
	
	// the switch CLI reads \" inside a quoted argument as a literal double quote
	static String escapeQuotes(String value) {
		// Example: ab"c becomes ab\"c; null passes through unchanged.
		return value == null ? null : value.replace("\"", "\\\"");
	}
	
	private String getQualUsername(final String userName) {
		if (userName.indexOf('\\') != -1) { // fully qualified, adapt for regex
			return userName.replaceAll (Pattern.quote("\\"), Matcher.quoteReplacement("\\\\"));
		} else {
			return userName;
		}
	}
	
	/**
	 * 
	 * @param host String
	 * @param userName String
	 * @param authPassword String
	 * @return Vsh, or null if not connected
	 * @throws Exception
	 */
	public Vsh newVsh(String host, String userName, String authPassword) throws Exception {
		// Only a JschConnectionException from the first connect triggers a retry with
		// setUseSsh(false); any other failure becomes "Invalid Credentials". The timeout is set
		// through a static Vsh setter.
		Vsh vsh = new Vsh(host, userName, authPassword, true, null);
		Vsh.setTimeout(TIMEOUT);
		boolean connected = false;
		try{
		     connected = vsh.connect();
		}catch(Exception ex){
			if(ex instanceof JschConnectionException){
				// ssh failed, fall back to telnet
				try{
					vsh.setUseSsh(false);
					connected = vsh.connect();
				}catch(Exception e){
					// The message of the underlying exception is not kept.
					throw new Exception("Authentication failed : Ssh/Telnet failed to connect with the switch");
				}
			}else{
				throw new Exception("Invalid Credentials");
			}
		}
		
		// A connect that returns false without throwing yields null, which callers report as
		// invalid credentials.
		if (connected) {
			return vsh;
		}else{
			return null;
		}
	}
	
	public String info() {
		
		// Example output: "VSH sessions: 1", then a line "\tHost: h; telnet handle Id: ...; Users:
		// a, b" for each cached host.
		final StringBuilder sb = new StringBuilder ("VSH sessions: ").append(_shells.size());
		for (Map.Entry<String, VshCredentials> entry : _shells.entrySet()) {
			VshCredentials vc = entry.getValue();
			sb.append("\n\tHost: ").append(entry.getKey()).append("; telnet handle Id: ").append(vc._vsh.getTelnetHandleInfo());
			if (vc._users.size() > 0) sb.append("; Users: ");
			for (int i = 0; i < vc._users.size(); i++) {
				sb.append(vc._users.get(i));
				if (i != vc._users.size() - 1) sb.append(", ");
			}
		}
		return sb.toString();
	}
	
	public static void main (String [] args) {
		try {
			// Makes one synchUser call with a backslash-qualified user name and prints the stack
			// trace on failure.
			VshManager.getInstance().synchUser("172.22.46.182", "test\\test", "test", "localhost");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

}
