/*
 * Pushes a user's password to a switch with sync-snmp-password over an SSH exec transport;
 * VshManager.synchUser uses this instead of a Vsh session when its property is set. It sends the
 * full command with user and local host, and on failure sends the password-only form. Non-empty
 * replies are logged, and the transport is closed in a finally block.
 */
package com.cisco.dcbu.lib.snmp;

import com.cisco.dcbu.lib.sshexec.ISshTransport;
import com.cisco.dcbu.lib.sshexec.impl.SshExecTransport;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class VshUtil {
    static Logger _log = LogManager.getLogger("snmp.vsh");

    public static void syncUserSsh(String host, String userName, String authPassword, String localHost) throws Exception {
        ISshTransport sshTransp = null;

        try {
            System.out.println("syncUserSsh: host=" + host + ", userName=" + userName + ", localHost=" + localHost);
            sshTransp = new SshExecTransport();
            // A failure to open propagates to the caller, after the finally block closes the
            // transport.
            sshTransp.open(host, userName, authPassword);

            try {
                _log.info("sshexec attempting sync-snmp-password on " + host	+ " for user " + userName);
                System.out.println("sshexec attempting sync-snmp-password on " + host	+ " for user " + userName);
                // The username is sent as given, with no backslash doubling and no retry using a
                // qualified name.
                String resp = sshTransp.send("sync-snmp-password " + "\"" + VshManager.escapeQuotes(authPassword) + "\"" + " " + userName + " " + localHost);
                if (resp != null && !resp.isEmpty()) {
                    _log.info("sync-snmp-password response: " + resp);
                    System.out.println("sync-snmp-password response: " + resp);
                }
            } catch (Exception e) {
                _log.warn("sshexec attempting sync-snmp-password on " + host + " for user " + userName, e);
                System.out.println("sshexec attempting sync-snmp-password on " + host + " for user " + userName + " failed: " + e.getMessage());
                // An exception from this fallback is not caught here and reaches the caller.
                String resp = sshTransp.send("sync-snmp-password " + "\"" + VshManager.escapeQuotes(authPassword) + "\"");
                if (resp != null && !resp.isEmpty()) {
                    _log.info("sync-snmp-password response: " + resp);
                    System.out.println("sync-snmp-password response: " + resp);
                }
            }
        }
        catch (Exception e) {
            throw e;
        } finally {
            if (sshTransp != null) {
                // Runs on every exit path once the transport object exists, including when open
                // failed.
                sshTransp.close();
            }
        }
    }
}
