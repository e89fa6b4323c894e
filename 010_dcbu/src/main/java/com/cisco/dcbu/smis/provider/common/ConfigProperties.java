package com.cisco.dcbu.smis.provider.common;

/**
 * Class to store Config properties.
 * It expects the following configurations:
 * smis.fm.server.addr=10.96.206.11     --> Address of the FM server
 * smis.fm.server.http.port=80          --> http port number of the FM server
 * smis.fm.server.port=4447             --> port number of the FM server
 * smis.fm.server.protocol=WS           --> WS for web services
 * smis.fm.user=fo.user                 --> FM user name
 * smis.fm.password=fo.password         --> FM password
 * smis.fm.useSSL=false                 --> true for SSL connection
 * smis.server.ks=./host_trust.jks      --> Server Trust Store
 * smis.fm.client.ks=./host_client.jks  --> Client Key Store
 * smis.fm.client.ks.password=./host_client.jks --> Client Key Store Password
 */
public interface ConfigProperties {
    /**
     * These are the property keys read from smis.properties. Keys are matched exactly, with case.
     */
    public static final String SMIS_FM_SERVER_ADDRESS = "smis.fm.server.addr";
    public static final String SMIS_FM_SERVER_HTTP_PORT = "smis.fm.server.http.port";
    public static final String SMIS_FM_SERVER_PORT = "smis.fm.server.port";
    public static final String SMIS_FM_USER = "smis.fm.user";
    public static final String SMIS_FM_PASS = "smis.fm.password";
    public static final String SMIS_TRUST_KEYSTORE = "smis.server.ks";
    public static final String SMIS_FM_CLIENT_KEYSTORE = "smis.fm.client.ks";
    public static final String SMIS_FM_CLIENT_KEYSTORE_PASSWORD = "smis.fm.client.ks.password";
    public static final String SMIS_FM_SERVER_PROTOCOL = "smis.fm.server.protocol";
    /**
     * Each default port applies when its key is missing or negative.
     */
    public static final int    FM_SERVER_PORT_DEFAULT = 4447;
    public static final int FM_SERVER_HTTP_PORT_DEFAULT = 80;
    
    /**
     * Protocol values are compared without case in Config.readFMProtocol.
     */
    public static final String FM_PROTOCOL_WS = "WS";
    public static final String FM_PROTOCOL_RMI = "RMI";
    public static final String FM_PROTOCOL_TEST = "TEST";
    public static final String SMIS_FM_USE_SSL = "smis.fm.useSSL";
    
    /**
     * These three keys have no "smis." prefix in the file.
     */
    public static final String SMIS_DELIMITER = "delimiter";
    public static final String SMIS_ACT_POLL_INTERVAL = "activationpollinterval";
    public static final String SMIS_DIS_POLL_INTERVAL = "distributionpollinterval";
    
}
