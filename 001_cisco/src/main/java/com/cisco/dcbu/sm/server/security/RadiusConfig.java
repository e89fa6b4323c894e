package com.cisco.dcbu.sm.server.security;

/**
 * The settings of one RADIUS server: its host, shared secret, authentication method and
 * ports (1812 and 1813 unless set).
 */
public class RadiusConfig {
    private String _server;
    private String _secret;
    private String _method;
    private int _authPort = 1812;
    private int _acctPort = 1813;

    public String getServer() { return _server; }
    public void setServer(String server) { _server = server; }

    public String getSecret() { return _secret; }
    public void setSecret(String secret) { _secret = secret; }

    public String getMethod() { return _method; }
    public void setMethod(String method) { _method = method; }

    public int getAuthPort() { return _authPort; }
    public void setAuthPort(int authPort) { _authPort = authPort; }

    public int getAcctPort() { return _acctPort; }
    public void setAcctPort(int acctPort) { _acctPort = acctPort; }
}
