package com.cisco.dcbu.sme.common;

/**
 *
 * This interface is used to define properties which is used to read the config from env.properties
 */
public interface ConfigProperties
{
	/**
	 * Controls if IP address should be used.
	 */
    public static final String SME_USE_IP = "sme.useIP";

    /**
     * Key names are matched exactly, so the mixed-case "ITNexus" segment must stay as written in
     * the properties file. Like every field of this interface, this is implicitly public, static
     * and final, so the string is a compile-time constant that other classes inline; changing it
     * needs those classes rebuilt.
     */
    public static final String SME_ITNEXUS_DISCOVERY_CLEAR = "sme.ITNexus.discovery.clear";

    /**
     * Belongs to the same discovery settings as the key above. This constant holds only the key
     * name; nothing here fixes the unit or default of its value.
     */
    public static final String SME_ITNEXUS_DISCOVERY_INTERVAL = "sme.ITNexus.discovery.interval";

    /**
     * User used to connect to the switches.
     */
    public static final String SME_USERNAME = "sme.switch.user";

    /**
     * Password of the switch user.
     */
    public static final String SME_USER_PASS = "sme.switch.user.password";

    /**
     * KMC listener port
     */
    public static final String SME_KMC_LISTENER_PORT = "sme.kmc.listener.port";

    /**
     * KMC SSL listener port
     */
    public static final String SME_KMC_SSL_LISTENER_PORT = "sme.kmc.ssl.listener.port";

    /**
     * KMC Sync model at startup
     */
    public static final String SME_KMC_SYNC_MODEL_AT_STARTUP = "sme.kmc.sync.model.at.startup";

    /**
     * KMC default listener port
     */
    public static final int SME_KMC_LISTENER_PORT_DEFAULT = 8800;

    /**
     * KMC default SSL listener port
     */
    public static final int SME_KMC_SSL_LISTENER_PORT_DEFAULT = 8900;

    /**
     * KMC log XML messages
     */
    public static final String SME_KMC_LOG_XML_MESSAGES = "sme.kmc.log.xml.message";

    /**
     * Force rekey
     */
    public static final String SME_FORCE_REKEY = "sme.force.rekey";

    /**
     * SSL for intra-cluster communication
     */
    public static final String SME_INTRA_CLUSTER_SSL = "sme.ssl.icn";

    /**
     * Retain previous key state when a key is imported into the cluster
     */
    public static final String SME_RETAIN_IMPORTED_KEY_STATE = "sme.retain.imported.key.state";

    /**
     * Key manager
     */
    public static final String SME_KEY_MANAGER = "sme.key.manager";

    /**
     * Address of the primary KMC server
     */
    public static final String SME_PRIAMRY_KMC_ADDR = "sme.primary.kmc.address";

    /**
     * Address of the secondary KMC server
     */
    public static final String SME_SECONDARY_KMC_ADDR = "sme.secondary.kmc.address";

    /**
     * Name of the RSA key manager server
     */
    public static final String SME_RSA_KEY_MANAGER_SERVER_NAME = "sme.rsa.key.manager.server";

    /**
     * RSA key manager port
     */
    public static final String SME_RSA_KEY_MANAGER_SERVER_PORT = "sme.rsa.key.manager.server.port";

    /**
     * Client keystore location
     */
    public static final String SME_RSA_KEY_MANAGER_CLIENT_KEYSTORE = "sme.rsa.key.manager.client.ks";

    /**
     * Server keystore location
     */
    public static final String SME_RSA_KEY_MANAGER_SERVER_KEYSTORE = "sme.rsa.key.manager.server.ks";

    /**
     * Client keystore password
     */
    public static final String SME_RSA_KEY_MANAGER_CLIENT_KEYSTORE_PASSWORD = "sme.rsa.key.manager.client.ks.password";

    /**
     * KMC server keystore
     */
    public static final String SME_KMC_SERVER_KEYSTORE = "sme.kmc.server.ks";

    /**
     * KMC server keystore password
     */
    public static final String SME_KMC_SERVER_KEYSTORE_PASSWORD = "sme.kmc.server.ks.password";

    /**
     * KMC trust keystore
     */
    public static final String SME_KMC_TRUST_KEYSTORE = "sme.kmc.trust.ks";

    /**
     * Peer KMC server keystore
     */
    public static final String SME_PEER_KMC_SERVER_KEYSTORE = "sme.peer.kmc.server.ks";

    /**
     * Peer KMC server keystore password
     */
    public static final String SME_PEER_KMC_SERVER_KEYSTORE_PASSWORD = "sme.peer.kmc.server.ks.password";

    /**
     * Peer KMC trust keystore
     */
    public static final String SME_PEER_KMC_TRUST_KEYSTORE = "sme.peer.kmc.trust.ks";

    /**
     * KMC server type
     */
    public static final String SME_KMC_SERVER_TYPE = "sme.kmc.server.type";

    /**
     * KMC server instance
     */
    public static final String SME_KMC_INSTANCE = "sme.kmc.instance";

    /**
     * Keys for archiving the accounting log. Both strings share the
     * "sme.kmc.archive.accounting.log" stem but are separate properties, so setting one does not
     * set the other.
     */
    public static final String SME_KMC_ARCHIVE_ACCOUNTING_LOG  = "sme.kmc.archive.accounting.log";
    /**
     * Read as its own entry, independent of the key above; this interface gives no unit or default
     * for its value.
     */
    public static final String SME_KMC_ARCHIVE_ACCOUNTING_LOG_FREQUENCY  = "sme.kmc.archive.accounting.log.frequency";


    /**
     * Replication frequency
     */
    public static final String SME_KMC_REPLICATION_FREQ = "sme.kmc.replication.frequency";

    /**
     * Replicated key expiration
     */
    public static final String SME_KMC_REPLICATION_EXPIRY = "sme.kmc.replication.expiry";

    /**
     * Bind addresses of the server
     */
    public static final String SME_KMC_BIND_ADDR = "server.bindaddrs";

    /**
     * Quorum when admin limited service is started
     */
    public static final String SME_KMC_ADMIN_LIMIT_QUORUM = "sme.kmc.limit.quorum";

    /**
     * Role of this node when admin limited service is started
     */
    public static final String SME_KMC_ADMIN_LIMIT_ROLE = "sme.kmc.limit.role";

    /**
     * VPN in which the kmc resides.
     */
    public static final String SME_KMC_VPN = "sme.kmc.vpn";

    /**
     * Prefix for the VPN.
     */
    public static final String SME_KMC_PREFIX = "sme.kmc.prefix.vpn";

    /**
     * Status message of the KMC.
     */
    public static final String SME_KMC_STATUS_MSG = "sme.kmc.status.msg";

}
