/*
 * Runs switch CLI commands over short-lived Vsh sessions and keeps, for each host, a record of the
 * users and passwords it has been given. newVsh opens a session, trying SSH first and then telnet.
 * addUser, synchUser and getSnmpUser each open their own session, send commands and disconnect it
 * in a finally block. addUser also stores a merged credentials record in the shared synchronized
 * map, and closeVsh and info read or remove those records.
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

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class VshManager {
    /**
     * Read once at class load from the vsh.timeout system property, default 60; a non-numeric
     * value makes class initialization fail.
     */
    public static final int TIMEOUT = Integer.parseInt(System.getProperty("vsh.timeout", "60"));
    private static VshManager _Instance;
    private final Map<String, VshCredentials> _shells = Collections.synchronizedMap(new HashMap<String, VshCredentials>());
    Logger _log = LogManager.getLogger("snmp.vsh");

    private VshManager() {
    }

    /**
     * Lazily creates the single shared instance on first call and returns it afterwards.
     */
    public static VshManager getInstance() {
        if (_Instance == null) {
            _Instance = new VshManager();
        }

        return _Instance;
    }

    /**
     * Null or empty hosts are ignored. Otherwise the host's record is removed and its user and
     * password lists are cleared before disconnecting; a disconnect failure is logged, not thrown.
     */
    public void closeVsh(String host) {
        if (host == null || host.length() == 0) {
            return;
        }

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

    public void addUser(String host, String userName, String authPassword, String localHost, boolean createVsh) throws Exception {
        if (host == null) {
            throw new IllegalArgumentException("host unspecified");
        }

        if (localHost == null || localHost.length() == 0 || localHost.startsWith("0.0.0.0")) {
            localHost = NetUtil.getLocalAddr(InetAddress.getByName("0.0.0.0")).getHostAddress();
        }
        checkCommandArg("user name", userName);
        checkCommandArg("password", authPassword);
        checkCommandArg("local host", localHost);
        VshCredentials vc = _shells.get(host);
        Vsh vsh = null;
        try {
            // Authenticates as the user being added; a failed connection surfaces as "Invalid
            // Credentials" before the map is touched.
            vsh = newVsh(host, userName, authPassword);
            if (vsh == null) {
                throw new SnmpException("Invalid Credentials");
            }
            // The new user goes in first, then every earlier user of this host except one with the
            // same name, so re-adding a user replaces its password.
            VshCredentials nvc = new VshCredentials(vsh);
            nvc.put(userName, authPassword);
            if (vc != null) {
                for (int i = 0; i < vc._users.size(); i++) {
                    if (!userName.equals(vc._users.get(i))) {
                        nvc.put(vc._users.get(i), vc._passwords.get(i));
                    }
                }
            }
            _shells.put(host, nvc);
            vc = nvc;
            // push the password of every known user to the switch
            int max = vc == null ? 0 : vc.count();
            // Sends one sync-snmp-password line for each stored user, with the password quoted and
            // escaped and the user name backslash-doubled. If that send throws, the shorter form
            // with only the password is tried, and an IOException from it is logged, not thrown.
            for (int i = 0; i < max; i++) {
                String usr = vc._users.get(i);
                String pwd = escapeQuotes(vc._passwords.get(i));
                try {
                    _log.info(new Date() + " attempting sync-snmp-password on " + host + " for user " + userName);
                    vsh.sendAndReply("sync-snmp-password \"" + pwd + "\" " + getQualUsername(usr) + " " + localHost + "\n");
                } catch (Exception sendEx) {
                    try {
                        _log.warn(new Date() + " attempting sync-snmp-password on " + host + " for user " + userName, sendEx);
                        vsh.sendAndReply("sync-snmp-password \"" + pwd + "\"\n");
                    } catch (IOException warnEx) {
                        _log.warn("Exception " + host, warnEx);
                    }
                }
            }
        } catch (Exception failure) {
            throw failure; // re-throw
        } finally {
            if (vsh != null) {
                vsh.disconnect();
                vsh = null;
            }
        }
    }

    /**
     * Does the same single-user push as addUser without storing anything in the map and without
     * doubling backslashes in the user name; a null session becomes "Invalid Credentials".
     */
    public void synchUser(String host, String userName, String authPassword, String localHost) throws Exception {
        if (localHost == null || localHost.length() == 0 || localHost.startsWith("0.0.0.0")) {
            localHost = NetUtil.getLocalAddr(InetAddress.getByName("0.0.0.0")).getHostAddress();
        }
        checkCommandArg("user name", userName);
        checkCommandArg("password", authPassword);
        checkCommandArg("local host", localHost);
        Vsh vsh = null;
        try {
            vsh = newVsh(host, userName, authPassword);
            if (vsh != null) {
                try {
                    _log.info(new Date() + " attempting sync-snmp-password on " + host + " for user " + userName);
                    vsh.sendAndReply("sync-snmp-password \"" + escapeQuotes(authPassword) + "\" " + userName + " " + localHost + "\n");
                } catch (Exception sendEx) {
                    try {
                        _log.warn(new Date() + " attempting sync-snmp-password on " + host + " for user " + userName,
                                sendEx);
                        vsh.sendAndReply("sync-snmp-password \"" + escapeQuotes(authPassword) + "\"\n");
                    } catch (IOException warnEx) {
                        _log.warn("Exception " + host, warnEx);
                    }
                }
            } else {
                throw new SnmpException("Invalid Credentials");
            }
        } catch (Exception failure) {
            throw failure; // re-throw
        } finally {
            if (vsh != null) {
                vsh.disconnect();
                vsh = null;
            }
        }
    }

    /**
     * Sends "show snmp" over a fresh session; the reply is not returned, and a send failure is
     * only logged.
     */
    public void getSnmpUser(String host, String userName, String authPassword) throws Exception {
        Vsh vsh = null;
        try {
            vsh = newVsh(host, userName, authPassword);
            if (vsh != null) {
                try {
                    _log.info(new Date() + " attempting show snmp on " + host + " for user " + userName);
                    vsh.sendAndReply("show snmp\n");
                } catch (Exception sendEx) {
                    _log.warn(new Date() + " attempting show snmp on " + host + " for user " + userName, sendEx);
                }
            }
        } catch (Exception failure) {
            throw failure; // re-throw
        } finally {
            if (vsh != null) {
                vsh.disconnect();
                vsh = null;
            }
        }
    }

    /**
     * Values are spliced into one CLI line ended by "\n", so an embedded CR or LF would split the
     * command; null passes this check.
     */
    private static void checkCommandArg(String name, String value) {
        if (value != null && (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0)) {
            throw new IllegalArgumentException(name + " must not contain line breaks");
        }
    }

    // the switch CLI reads \" inside a quoted argument as a literal double quote
    static String escapeQuotes(String value) {
        return value == null ? null : value.replace("\"", "\\\"");
    }

    /**
     * Doubles each backslash, so a\b is sent as a\\b.
     */
    private String getQualUsername(String userName) {
        if (userName.indexOf('\\') != -1) {
            return userName.replace("\\", "\\\\");
        } else {
            return userName;
        }
    }

    /**
     * Returns a connected session, or null when connect reports false. A JschConnectionException
     * from SSH triggers a telnet retry on the same object, and any other connect error becomes
     * "Invalid Credentials". The shared Vsh timeout is reset on every call.
     */
    public Vsh newVsh(String host, String userName, String authPassword) throws Exception {
        Vsh vsh = new Vsh(host, userName, authPassword, true, null);
        Vsh.setTimeout(TIMEOUT);
        boolean connected = false;
        try {
            connected = vsh.connect();
        } catch (Exception connectEx) {
            if (connectEx instanceof JschConnectionException) {
                // could not connect with ssh, so try with telnet
                try {
                    vsh.setUseSsh(false);
                    connected = vsh.connect();
                } catch (Exception telnetEx) {
                    throw new Exception("Authentication failed : Ssh/Telnet failed to connect with the switch");
                }
            } else {
                throw new Exception("Invalid Credentials");
            }
        }
        if (connected) {
            return vsh;
        } else {
            return null;
        }
    }

    /**
     * Lists each stored host with its session handle info and comma-separated user names, after
     * the total count.
     */
    public String info() {
        StringBuilder sb = new StringBuilder("VSH sessions: ").append(_shells.size());
        for (Map.Entry<String, VshCredentials> entry : _shells.entrySet()) {
            VshCredentials vc = entry.getValue();
            sb.append("\n\tHost: ").append(entry.getKey()).append("; telnet handle Id: ")
                    .append(vc._vsh.getTelnetHandleInfo());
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

}
