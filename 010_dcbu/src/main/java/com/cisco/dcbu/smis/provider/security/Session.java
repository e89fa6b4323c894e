package com.cisco.dcbu.smis.provider.security;

/**
 * A logged-in provider user: the FM token obtained for the user and how long it lives
 * (milliseconds, the ttl asked of the logon service). Kept by SessionFactory per provider handle.
 */
public class Session {
    private String _user;
    private String _password;
    private String _token;
    private long _expiration;
    private long _created = System.currentTimeMillis();

    public Session(String user, String password, String token, long expiration) {
        _user = user;
        _password = password;
        _token = token;
        _expiration = expiration;
    }

    public String getUser() {
        return _user;
    }

    public String getToken() {
        return _token;
    }

    /**
     * Valid while the token's time to live has not run out.
     */
    public boolean isValid() {
        return System.currentTimeMillis() - _created < _expiration;
    }
}
