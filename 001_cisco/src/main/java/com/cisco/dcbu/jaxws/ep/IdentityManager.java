package com.cisco.dcbu.jaxws.ep;

import com.cisco.dcbu.jaxws.handler.SecurityHandler;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.server.RemoteServer;
import java.rmi.server.ServerNotActiveException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands out and checks the web service tokens: a token names a logged in user and
 * expires after the time given when it was made.
 */
public class IdentityManager {

    /** Lifetime of a token made for a call from this server to another. */
    static final long SERVER_TO_SERVER_EXPIRATION = 30 * 60 * 1000L;
    static final String SERVER_USER = "admin";

    private static final IdentityManager _instance = new IdentityManager();

    private final Map<String, Identity> _tokens = new ConcurrentHashMap<String, Identity>();
    private final SecureRandom _random = new SecureRandom();

    /** The user a token stands for. */
    public static class Identity {
        private final String _username;
        private final long _expires;

        Identity(String username, long expires) {
            _username = username;
            _expires = expires;
        }

        public String getUsername() {
            return _username;
        }

        boolean isExpired() {
            return System.currentTimeMillis() > _expires;
        }
    }

    private IdentityManager() {
    }

    public static IdentityManager getInstance() {
        return _instance;
    }

    /** Makes a token for a user whose credentials the caller has checked. */
    public String createToken(String username, String password, long expiration) {
        byte[] b = new byte[24];
        _random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b)
            sb.append(String.format("%02x", x & 0xff));
        String token = sb.toString();
        _tokens.put(token, new Identity(username, System.currentTimeMillis() + expiration));
        return token;
    }

    /** Makes a token for a call from this server, on behalf of the current user. */
    public String createToken() {
        String user = getCurrentUsername();
        return createToken(user != null ? user : SERVER_USER, null, SERVER_TO_SERVER_EXPIRATION);
    }

    public boolean validateToken(String token) {
        return extractToken(token) != null;
    }

    /** The identity of a token, or null when it is unknown or expired. */
    public Identity extractToken(String token) {
        if (token == null)
            return null;
        Identity id = _tokens.get(token);
        if (id != null && id.isExpired()) {
            _tokens.remove(token);
            return null;
        }
        return id;
    }

    public void removeServerToServerToken(String token) {
        if (token != null)
            _tokens.remove(token);
    }

    /** The user of the token of the current web service call, or null. */
    public String getCurrentUsername() {
        Identity id = extractToken(SecurityHandler.getToken());
        return id == null ? null : id.getUsername();
    }

    /** The host of the client of the current remote call, else this host. */
    public String getClientIp() {
        try {
            return RemoteServer.getClientHost();
        } catch (ServerNotActiveException e) {
            InetAddress local = getLocalAddress();
            return local == null ? null : local.getHostAddress();
        }
    }

    public InetAddress getClientAddress() {
        try {
            return InetAddress.getByName(RemoteServer.getClientHost());
        } catch (ServerNotActiveException e) {
            return getLocalAddress();
        } catch (UnknownHostException e) {
            return getLocalAddress();
        }
    }

    private static InetAddress getLocalAddress() {
        try {
            return InetAddress.getLocalHost();
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
