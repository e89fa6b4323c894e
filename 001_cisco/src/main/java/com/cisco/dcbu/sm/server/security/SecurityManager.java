package com.cisco.dcbu.sm.server.security;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.security.CommunityUser;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.lib.snmp.security.UserEntry;
import com.cisco.dcbu.lib.snmp.security.UsmUser;
import com.cisco.dcbu.sm.common.model.FMUserBase;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.log4j.Logger;

/**
 * Authenticates the users of the server by the configured mode (property
 * authentication.mode: local, RADIUS, TACACS, LDAP or MDS), checks SNMP credentials on the
 * switches and makes and checks the single sign-on tokens that the servers of a federation
 * hand each other.
 */
public final class SecurityManager {
    public static Logger _Logger = Logger.getLogger("fms.security");

    static final String LOCAL = "local";
    /** how long a sign-on token is accepted */
    static final long SSO_LIFETIME = 30 * 60 * 1000L;

    private static final SecurityManager _instance = new SecurityManager();
    private static final byte[] _SsoKey = ssoKey();

    private volatile String _authMode;
    private volatile ServerAuthenticatorIf _authenticator;

    private SecurityManager() {
        reinit();
    }

    public static SecurityManager getInstance() {
        return _instance;
    }

    /** Takes up the authentication properties again, after they were changed. */
    public void reinit() {
        String mode = System.getProperty("authentication.mode", LOCAL).trim();
        ServerAuthenticatorIf auth;
        if (mode.equalsIgnoreCase("radius"))
            auth = new RadiusAuthenticator();
        else if (mode.equalsIgnoreCase("tacacs"))
            auth = new TACACSAuthenticator();
        else if (mode.equalsIgnoreCase("ldap"))
            auth = new LDAPAuthenticator();
        else if (mode.equalsIgnoreCase("mds"))
            auth = new SwitchAuthenticator();
        else {
            mode = LOCAL;
            auth = new LocalAuthenticator();
        }
        _authMode = mode;
        _authenticator = auth;
        _Logger.info("authentication mode: " + auth.getName());
    }

    public String getAuthMode() {
        return _authMode;
    }

    /** The name under which a user of the current mode is kept: remote users carry "@MODE". */
    public String formatUser(String userName) {
        if (userName == null || userName.indexOf('@') >= 0 || LOCAL.equalsIgnoreCase(_authMode))
            return userName;
        return userName + "@" + _authMode.toUpperCase();
    }

    /** The user of a name and (encrypted) password, or null. */
    public FMUser authenticate(String userName, String authPassword) throws Exception {
        if (userName == null || authPassword == null)
            return null;
        FMUser user = _authenticator.authenticate(userName, authPassword);
        _Logger.info("user " + userName + (user == null ? " not" : "") + " authenticated by " + _authenticator.getName());
        return user;
    }

    /** As authenticate, but a failure of the authentication server gives null. */
    public FMUser authenticateUser(String userName, String authPassword) {
        try {
            return authenticate(userName, authPassword);
        } catch (Exception ex) {
            _Logger.warn("authenticating " + userName + " failed: " + ex.getMessage());
            return null;
        }
    }

    // ---------------------------------------------------------------- SNMP credentials

    /**
     * Checks SNMP credentials on the switches of a fabric, the seed first.
     * @return the accepted entry, or null when no switch accepts them
     */
    public static UserEntry authenticate(SnmpUser user, FabricImpl fabric) {
        ArrayList<SwitchImpl> switches = new ArrayList<SwitchImpl>();
        if (fabric.getSeed() != null)
            switches.add(fabric.getSeed());
        for (SwitchImpl sw : fabric.getSwitches()) {
            if (!switches.contains(sw))
                switches.add(sw);
        }
        for (SwitchImpl sw : switches) {
            if (sw.getInetAddress() == null)
                continue;
            try {
                return UserEntry.authenticate(user, sw.getInetAddress());
            } catch (SnmpException ex) {
                _Logger.debug("SNMP credentials not accepted by " + sw.getInetAddress() + ": " + ex.getMessage());
            }
        }
        return null;
    }

    public static boolean authenticate(String userName, int authProtocol, String authPassword, InetAddress target) {
        return authenticate(new UsmUser(userName, authProtocol, authPassword), target);
    }

    public static boolean authenticate(String userName, int authProtocol, String authPassword,
            int privacyProtocol, String privacyPassword, InetAddress target) {
        return authenticate(new UsmUser(userName, authProtocol, authPassword, privacyProtocol, privacyPassword), target);
    }

    public static boolean authenticate(String community, InetAddress target) {
        return authenticate(new CommunityUser(community), target);
    }

    private static boolean authenticate(SnmpUser user, InetAddress target) {
        try {
            return UserEntry.authenticate(user, target) != null;
        } catch (SnmpException ex) {
            _Logger.debug("SNMP credentials not accepted by " + target + ": " + ex.getMessage());
            return false;
        }
    }

    // ---------------------------------------------------------------- single sign-on

    /** A token for a user, made now. */
    public static String getSSOToken(String userName) {
        return makeToken(userName, System.currentTimeMillis(), 0);
    }

    /** A token for a user of a client session. */
    public static String getSSOToken(String userName, int sessionId) {
        return makeToken(userName, System.currentTimeMillis(), sessionId);
    }

    /** A token for a user, to be checked by a server whose clock shows serverTime now. */
    public static String getSSOToken(String userName, long serverTime) {
        return makeToken(userName, serverTime, 0);
    }

    /** True when the token was made by a server of this federation and is not expired. */
    public static boolean confirmSSOToken(String token) {
        return getSSoTokenUserName(token) != null;
    }

    /** The user of a valid token, or null. */
    public static String getSSoTokenUserName(String token) {
        if (token == null)
            return null;
        String[] parts = token.split(":");
        if (parts.length != 4 || !sign(parts[0] + ":" + parts[1] + ":" + parts[2]).equals(parts[3]))
            return null;
        try {
            long time = Long.parseLong(parts[1]);
            if (Math.abs(System.currentTimeMillis() - time) > SSO_LIFETIME)
                return null;
            return new String(Base64.getUrlDecoder().decode(parts[0]), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException ex) {
            return null;
        }
    }

    /** The user of a valid token, or null. */
    public static FMUserBase verifySSoToken(String token) {
        String userName = getSSoTokenUserName(token);
        if (userName == null)
            return null;
        FMUser user = UserManager.getInstance().findUser(userName);
        if (user == null) {
            try {
                user = DCNMUserImpl.loadFromDB(userName);
            } catch (Exception ex) {
                _Logger.debug("loading user " + userName + " failed: " + ex.getMessage());
            }
        }
        if (user == null)
            return new FMUserBase(userName, null, new ArrayList<String>());
        return new FMUserBase(user.getUserName(), user.getHashedPwd(), user.getRoles());
    }

    private static String makeToken(String userName, long time, int sessionId) {
        String body = Base64.getUrlEncoder().withoutPadding().encodeToString(
                (userName == null ? "" : userName).getBytes(StandardCharsets.UTF_8)) + ":" + time + ":" + sessionId;
        return body + ":" + sign(body);
    }

    private static String sign(String body) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(_SsoKey, "HmacSHA256"));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(body.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception ex) {
            throw new IllegalStateException("HmacSHA256 not available", ex);
        }
    }

    /**
     * The key of the tokens: the servers of a federation share the database and its account,
     * so the key is derived from them; without them the key is this process's own.
     */
    private static byte[] ssoKey() {
        String url = System.getProperty("db.url");
        String user = System.getProperty("db.user");
        String pwd = System.getProperty("db.password");
        try {
            if (url != null && user != null && pwd != null)
                return MessageDigest.getInstance("SHA-256").digest((url + "|" + user + "|" + pwd).getBytes(StandardCharsets.UTF_8));
        } catch (Exception ex) {
            _Logger.warn("deriving the sign-on key failed: " + ex.getMessage());
        }
        byte[] key = new byte[32];
        new SecureRandom().nextBytes(key);
        return key;
    }
}
