/*
 * A single shared instance opens CLI sessions to a switch and uses them to run sync-snmp-password,
 * which pushes a user's password and this host's address to the switch. Sessions come from newVsh,
 * which tries one connection and falls back to telnet on a JschConnectionException. Every method
 * that opens a session disconnects it in a finally block. addUser rebuilds the host's credential
 * record, stores it in the shared synchronized map and then syncs every recorded user. synchUser
 * syncs one user without touching the map, and hands off to VshUtil when a system property asks
 * for ssh-exec.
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

    /**
     * Keyed by the host string callers pass in; each value holds one session plus parallel user
     * and password lists that share the same index.
     */
    private final Map<String, VshCredentials> _shells = Collections.synchronizedMap(new HashMap<String, VshCredentials>());
    /**
     * Both timeouts are read once, when the class is initialized; a non-numeric property value
     * makes parseInt throw at that point.
     */
    public final static int TIMEOUT = Integer.parseInt(System.getProperty("vshmanager.session-timeout", "60"));
    public final static int TCP_TIMEOUT = Integer.parseInt(System.getProperty("vshmanager.tcp-timeout", "60000"));
    Logger _log = LogManager.getLogger("snmp.vsh");

    //- PUBLIC CLASS METHODS:
    public static VshManager getInstance() {
        return INSTANCE;
    }

    //- PUBLIC INSTANCE METHODS:
    public void closeVsh(String host) {
        // A null or empty host does nothing, so a missing host never causes a failure here.
        if (host == null || host.length() == 0) {
            return;
        }

        // The entry is removed before the disconnect is tried, so a failed disconnect is only
        // logged and the host still drops out of info().
        VshCredentials vc = _shells.remove(host);
        if (vc != null && vc._vsh != null) {
            vc._users.clear();
            vc._passwords.clear();
            try {
                vc._vsh.disconnect();
            } catch (Exception ex) {
                _log.error("disconnecting vsh " + host + " error: " + ex, ex);
            }
        }
    }

    public void addUser(String host, String userName, String authPassword, String localHost, boolean createVsh)
            throws Exception {
        if (host == null) {
            throw new IllegalArgumentException("host unspecified");
        }
        if (localHost == null || localHost.length() == 0 || localHost.startsWith("0.0.0.0")) {
            localHost = NetUtil.getLocalAddr(InetAddress.getByName("0.0.0.0")).getHostAddress();
        }

        VshCredentials	vc = _shells.get(host);
        Vsh				vsh = null;
        try {
            // always open a fresh session for this user
            vsh = newVsh(host, userName, authPassword);
            // newVsh returns null when connect reports false, and that case is reported as invalid
            // credentials.
            if (vsh == null) {
                throw new SnmpException("Invalid Credentials");
            }

            // add to this vsh entry
            VshCredentials nvc = new VshCredentials(vsh);
            nvc.put(userName, authPassword);

            // save other already configured users
            if (vc != null) {
                // The new user goes first and earlier users follow in their old order, skipping
                // any entry with the same name. For example, prior users [a, b] plus re-adding b
                // yields [b with its new password, a], so a re-added user is never duplicated.
                for (int i = 0; i < vc._users.size(); i++) {
                    if (! userName.equals(vc._users.get(i))) {
                        nvc.put(vc._users.get(i), vc._passwords.get(i));
                    }
                }
            }

            // The record is stored before any command is sent, so it stays in the map even if a
            // later send throws.
            _shells.put(host, nvc);
            vc = nvc;

            // now, make this guy synchronize itself
            int max = (vc == null) ? 0 : vc.count();
            for (int i = 0;	i < max; i++) {
                String	usr = vc._users.get(i);
                // Passwords are wrapped in double quotes, so any quote inside them must be
                // escaped.
                String	pwd = escapeQuotes(vc._passwords.get(i));

                // call 'sync-snmp-password' with QUALIFIED usernames,
                // in case of conflict with users from other authentication domains
                try {
                    _log.info(new Date() + " attempting sync-snmp-password on " + host	+ " for user " + userName);
                    // Sends sync-snmp-password "password" qualifiedUser localHost, one line per
                    // recorded user, over the single fresh session.
                    vsh.sendAndReply("sync-snmp-password " + "\"" + pwd + "\"" + " " + getQualUsername(usr) + " " + localHost + "\n");
                } catch (Exception ex) {
                    try {
                        _log.warn(new Date() + " attempting sync-snmp-password on " + host + " for user " + userName, ex);
                        // If the full form fails, the command is retried with only the password.
                        // An IOException there is logged and the loop moves on to the next user.
                        vsh.sendAndReply("sync-snmp-password " + "\"" + pwd + "\"" + "\n");
                    } catch (IOException ioEx) {
                        _log.warn("Exception " + host, ioEx);
                    }
                }
            }
        }
        catch (Exception e) {
            throw e;
        } finally {
            // The session is disconnected on every exit path, even though the stored record keeps
            // a reference to the same Vsh object.
            if (vsh != null) {
                vsh.disconnect();
                vsh = null;
            }
        }
    }

    public void synchUser(String host, String userName, String authPassword, String localHost) throws Exception {
        if (localHost == null || localHost.length() == 0 || localHost.startsWith("0.0.0.0")) {
            localHost = NetUtil.getLocalAddr(InetAddress.getByName("0.0.0.0")).getHostAddress();
        }

        // The property is read on every call and defaults to false, so the Vsh path is used unless
        // it is set.
        boolean useSsh = Boolean.parseBoolean(System.getProperty("vshmanager.asyncUser.useSshExec", "false"));
        if (useSsh) {
            VshUtil.syncUserSsh(host, userName, authPassword, localHost);
        } else {
            System.out.println("syncUserVsh: host=" + host + ", userName=" + userName + ", localHost=" + localHost);
            Vsh vsh = null;
            try {
                // Unlike addUser, no record is added to the map; the session lives only for this
                // call.
                vsh = newVsh(host, userName, authPassword);
                if (vsh != null) {
                    // call 'sync-snmp-password' with the username as given
                    try {
                        _log.info(new Date() + " attempting sync-snmp-password on " + host	+ " for user " + userName);
                        vsh.sendAndReply("sync-snmp-password " + "\"" + escapeQuotes(authPassword) + "\"" + " " + userName + " " + localHost + "\n");
                        System.out.println(new Date() + " attempting sync-snmp-password on " + host	+ " for user " + userName);
                        vsh.sendAndReply("sync-snmp-password " + "\"" + escapeQuotes(authPassword) + "\"" + " " + userName + " " + localHost + "\n");

                        // if a domain username failed, retry with the qualified (escaped) username
                        if (userName.indexOf('\\') != -1 && vsh.getReply().toLowerCase().contains("authentication failure")) {
                            // Sent only when the name contains a backslash and the reply contains
                            // "authentication failure" in any case. The qualified name doubles
                            // each backslash, so test\test becomes test\\test.
                            vsh.sendAndReply("sync-snmp-password " + "\"" + escapeQuotes(authPassword) + "\"" + " " + getQualUsername(userName) + " " + localHost + "\n");
                        }
                    } catch (Exception ex) {
                        try {
                            _log.warn(new Date() + " attempting sync-snmp-password on " + host + " for user " + userName, ex);
                            System.out.println(new Date() + " attempting sync-snmp-password on " + host + " for user " + userName + " failed: " + ex.getMessage());
                            // The fallback sends only the password, without the user or local
                            // host.
                            vsh.sendAndReply("sync-snmp-password " + "\"" + escapeQuotes(authPassword) + "\"" + "\n");
                        } catch (IOException ioEx) {
                            _log.warn("Exception " + host, ioEx);
                            System.out.println("Exception " + host + ", " + ioEx);
                        }
                    }
                } else {
                    // Reached when connect reports false without throwing.
                    throw new SnmpException("Invalid Credentials");
                }
            }
            catch (Exception e) {
                throw e;
            } finally {
                if (vsh != null) {
                    vsh.disconnect();
                    vsh = null;
                }
            }
        }
    }

    /**
     * The reply to "show snmp" is not returned or stored. A failure of the command itself is only
     * logged, while connection failures still reach the caller.
     */
    public void getSnmpUser(String host, String userName, String authPassword) throws Exception {
        Vsh vsh = null;
        try {
            vsh = newVsh(host, userName, authPassword);
            if (vsh != null) {
                try {
                    _log.info(new Date() + " attempting show snmp on " + host + " for user " + userName);
                    vsh.sendAndReply("show snmp\n");
                } catch (Exception ex) {
                    _log.warn(new Date() + " attempting show snmp on " + host + " for user " + userName, ex);
                }
            }
        }
        catch (Exception e) {
            throw e;
        } finally {
            if (vsh != null) {
                vsh.disconnect();
                vsh = null;
            }
        }
    }


    // the switch CLI reads \" inside a quoted argument as a literal double quote
    static String escapeQuotes(String value) {
        // A null value passes through unchanged; for example pa"ss becomes pa\"ss.
        return value == null ? null : value.replace("\"", "\\\"");
    }

    private String getQualUsername(String userName) {
    	if (userName.indexOf('\\') != -1) {
    		return userName.replaceAll(Pattern.quote("\\"), Matcher.quoteReplacement("\\\\"));
    	} else {
    		return userName;
    	}
    }
    
    public Vsh newVsh(String host, String userName, String authPassword) throws Exception {
        Vsh vsh = new Vsh(host, userName, authPassword, true, null);
        vsh.setTcpTimeout(TCP_TIMEOUT);
        // setTimeout is static, so it changes the timeout for every Vsh, not only this one.
        Vsh.setTimeout(TIMEOUT);
        boolean connected = false;

        try {
            connected = vsh.connect();
        } catch(Exception ex) {
            // Only a JschConnectionException leads to the telnet retry; any other failure is
            // replaced by a generic "Invalid Credentials" exception, and the original cause is
            // dropped.
            if (!(ex instanceof JschConnectionException)) {
                throw new Exception("Invalid Credentials");
            }

            //try telnet, if SSH connection fails
            try {
                vsh.setUseSsh(false);
                connected = vsh.connect();
            } catch (Exception e) {
                throw new Exception("Authentication failed : Ssh/Telnet failed to connect with the switch");
            }
        }
        // A false result from connect yields null rather than an exception, so callers must check
        // for null.
        return (connected) ? vsh : null;
    }

    public String info() {
        // Builds one line per host with its telnet handle id and its users joined by commas.
        StringBuilder sb = new StringBuilder("VSH sessions: ").append(_shells.size());

        for (Map.Entry<String, VshCredentials> obEntry : _shells.entrySet()) {
            VshCredentials vc = obEntry.getValue();
            sb.append("\n\tHost: ").append(obEntry.getKey()).append("; telnet handle Id: ").append(vc._vsh.getTelnetHandleInfo());

            if (vc._users.size() > 0) {
                sb.append("; Users: ");
            }

            for (int i = 0; i < vc._users.size(); i++) {
                sb.append(vc._users.get(i));

                if (i != vc._users.size() - 1) {
                    sb.append(", ");
                }
            }
        }
        return sb.toString();
    }
    
    public static void main(String args[]){
    	try{
    		// Runs synchUser once with fixed arguments and prints any failure.
    		VshManager.getInstance().synchUser("172.22.46.182", "test\\test", "test", "localhost");
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
}
