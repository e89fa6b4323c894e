/*
 * Checks a login against up to three switches named in system properties proxy.mds.primary,
 * proxy.mds.secondary and proxy.mds.tertiary, tried in that order. For the first host that
 * answers, it opens a Vsh session with the decrypted password, takes the account's role from the
 * "show user-account" reply, and builds an FMUser with its SNMP users loaded from the database.
 * Rejected credentials stop the search and return null, and communication failures move on to the
 * next host.
 */
package com.cisco.dcbu.sm.server.security;

import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.snmp.VshManager;
import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.sm.common.security.RoleType;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Authenticate a user against switches
 *
 */
public class SwitchAuthenticator implements ServerAuthenticatorIf{
    
    public static Logger _Logger = LogManager.getLogger("fms.security");
    
    @Override
    public String getName() {
        return "mds";
    }
    
    @Override
    public FMUser authenticate(String userName, String authPassword) throws Exception {
        // The default role, kept when the switch reply yields no role name.
        String role = RoleType.ROLE_OPER.value();
        String host = null;
        FMUser fmUser = null;
        Vsh vsh = null;

        // The name is spliced into a newline-terminated switch command, so a CR or LF in it would
        // start another command line.
        if (userName == null || userName.indexOf('\n') >= 0 || userName.indexOf('\r') >= 0) {
            _Logger.log(Level.DEBUG, "Authenticating user on switch is failed: invalid user name.");
            return null;
        }

        String [] depth = new String [] {"primary", "secondary", "tertiary"};
        for (int i=0; i<depth.length; i++) {

            try {

                host = System.getProperty("proxy.mds."+depth[i]);
                // Unset or blank properties are skipped.
                if (host == null || host.trim().length() == 0)
                    continue;
                host = host.trim();

                _Logger.log(Level.DEBUG, "proxy"+depth[i]+" = " + host);
                // The password arrives encrypted and is decrypted only to open the session; FMUser
                // receives the encrypted value.
                vsh = VshManager.getInstance().newVsh(host, userName, StringEncrypter.DESedeDecrypt(authPassword));
                // A null session counts as a rejection, so the remaining hosts are not tried.
                if (vsh == null) {
                    _Logger.log(Level.DEBUG, "Authenticating " + userName + " on  " + host + " is failed.");
                    return null;
                }

                vsh.sendAndReply("show user-account " + userName + "\n");
                String reply = vsh.getReply();
                String roleStr = UMUtil.getRoleNameFromVshReply(reply);
                role = (roleStr == null) ? role : roleStr;
                // The account name gets an "@MDS" suffix, and SNMP users are loaded under that
                // suffixed name.
                fmUser = new FMUser(userName + "@MDS", authPassword, role);
                fmUser.setSnmpUsers(UserFabricImpl.loadFromDB(fmUser.getUserName()));
                _Logger.log(Level.DEBUG, "Authenticating " + userName + " on  " + host + " is succeeded.");
                return fmUser;

            } catch (Exception ee) {

                // Only a message containing "Invalid Credentials" ends the search; any other
                // error, including one with a null message, tries the next host.
                if (ee.getMessage() != null && ee.getMessage().contains("Invalid Credentials")) {
                    _Logger.log(Level.DEBUG, "Authenticating " + userName + " on  " + host + " is failed.");
                    return null;
                }
                else {
                    _Logger.log(Level.DEBUG, userName + " can not communicate with  " + host);
                    continue;
                }

            } finally {
                // The session is disconnected on every path, including the successful return.
                if (vsh != null) {
                    vsh.disconnect();
                    vsh = null;
                }
            }
        }
        // Reached when no host is configured or every configured host failed to communicate.
        throw new Exception("MDS switches are not able to validate user due to connections or other system issues");
    }
}
