/*
 * Loads server settings from smeserver.properties and server.properties in ClientCache's conf
 * directory, plus a KeyManagerConfig fetched from the CKMCMgr bean, and shares them through one
 * lazily built instance. Construction looks up the bean, loads the main properties and the bean's
 * key-manager config, then runs a reader per key that parses, defaults and checks each value into
 * a field or into kmConfig. Save methods copy kmConfig values back into the properties, passing
 * passwords through StringEncrypter, and rewrite the whole file. Keystore getters resolve kmConfig
 * file names under the cert directory, choose a KeyStore type by file suffix and return null on
 * any failure.
 */
package com.cisco.dcbu.sme.common;

import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.sm.common.registry.EjbRegistry;
import com.cisco.dcbu.sme.ckmc.ejb.api.CKMCMgr;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;

import org.apache.log4j.Logger;

public final class Config implements ConfigProperties{
	/**
	 * Source of the KeyManagerConfig and target of KMC status messages; it stays null when the
	 * registry lookup fails, which is also what makes getInstance build a new instance on the next
	 * call.
	 */
	private CKMCMgr ckmcBean;
	public void setCkmcBean(CKMCMgr ckmcBeanRef){
		ckmcBean = ckmcBeanRef;
	}
	static Logger _Logger = Logger.getLogger("SME");
	
	/**
	 * Holds the key-manager and KMC keystore settings fetched from ckmcBean; null when the bean
	 * was missing or its call threw, in which case getKeyManager reports NONE and the null-guarded
	 * setters below do nothing.
	 */
	private KeyManagerConfig kmConfig;
	
	/**
	 * Scratch slot shared by every read method; each reader overwrites it, so its value only means
	 * something inside the reader that just set it.
	 */
	String property = null;
	/**
	 * Properties from smeserver.properties; most readers take their values from here and
	 * saveConfig writes all of it back.
	 */
	Properties config;
	/**
	 * Properties from server.properties; only readBindAddr reads from it.
	 */
	Properties fmConfig;
	private boolean useIP = false;
	private boolean clearDiscovery = false;
	/**
	 * Restored to 40000 by readItNexsusDiscoverySleepTime when the configured value is below
	 * 10000.
	 */
	private long itNexsusDiscoverySleepTime = 40000;
	private String userName;
	private String password;
	/**
	 * kmcPort and kmcSSLPort fall back to these defaults only when the configured value is
	 * negative.
	 */
	private int kmcPort = 8800;
	private int kmcSSLPort = 8900;
	
	private boolean syncKMCDB = false;
	private boolean logXMLMessages = false;
	private boolean forceRekey = false;
	/**
	 * Set together with forceRekey by readForceRekeyCluster: a name here means forceRekey is true,
	 * null means false.
	 */
	private String forceRekeyCluster;
	private boolean sslICN = false;
	private boolean retainImportedKeyState = false;	
	private boolean archiveAccountingLog = false;
	/**
	 * Codes used by readArchiveAccountingLogFrequency: 1 hourly, 2 daily, 3 weekly, 4 monthly, 5
	 * test.
	 */
	private int archiveAccountingLogFreq = 3; // default weekly
			
	/**
	 * The reader's log messages give replicationFreq in seconds and replicationExpiry in hours.
	 */
	private int replicationFreq = 5;
	private int replicationExpiry = 24;
	/**
	 * Filled from server.bindaddrs in fmConfig; stays empty when that key is absent.
	 */
	private String kmcIP = "";
    private boolean limitKeyAdminRole = false;
    private boolean limitKeyAdminQuorum = false;
	private String vpnKMC = "";
	/**
	 * Filled by readVpnPrefix from a comma-separated property; any entry at all makes isTestVpn
	 * return true.
	 */
	private ArrayList<String> vpnPrefixList = new ArrayList<String>();
	
	
	
	private static Config s_instance = null;
	/**
	 * The instance is rebuilt when there is none or when the held one has no bean, so while the
	 * registry cannot supply a bean every call makes a new Config and rereads both files; once a
	 * bean is found the same instance is returned. The lock keeps concurrent first callers from
	 * each building one.
	 */
	public static synchronized Config getInstance() {
		if (s_instance == null || s_instance.ckmcBean == null) {
			s_instance = new Config();
		}
		return s_instance;
	}
	
	private Config() {
		config = new Properties();
		fmConfig = new Properties();
		try{
			// The bean lookup has to come before loadConfig, because loadConfig calls
			// getKeyManagerConfig, which reads kmConfig from ckmcBean; a failed lookup is only
			// logged and leaves ckmcBean null.
			CKMCMgr mgr = EjbRegistry.getInstance().getCKMCMgr();
	            if (mgr != null) {
	            	setCkmcBean(mgr);
	            }
	            
		}catch(Exception e){
			_Logger.error("Error getting CKMCMgrBean reference", e);
		}
		
		// Runs before every reader, since they all read config and several of them write into the
		// kmConfig that this call fills.
		loadConfig();					
		readUseIP();
		readClearDiscovery();
		// The discovery interval and both ports are parsed with Integer.valueOf and no catch, so a
		// non-numeric value throws NumberFormatException out of the constructor.
		readItNexsusDiscoverySleepTime();
		readKmcPort();
		readKmcSSLPort();
		readUserName();
		readPassword();
		readForceRekeyCluster();
		readLogXMLMessages();
		readSyncKMCDB();
		readSslICN();
		readRetainImportedKeyState();
		// The RSA readers run only when kmConfig reports RSA, which also means kmConfig is
		// non-null here; readRsaServerPort and readRsaClientPassword depend on that, because their
		// setters use kmConfig without a null check.
		if (getKeyManager() == KeyManagerEnum.RSA) {
			readRsaServerName();
			readRsaServerPort();
			readRsaClientCertFileName();
			readRsaTrustedServerCertFileName();
			readRsaClientPassword();
		}
		// These KMC keystore readers always run; when kmConfig is null their setters skip the
		// write, so the values read are dropped.
		readKmcServerCertFileName();
		readKmcServerPassword();
		readKmcTrustCertFileName();
		readPeerKmcServerCertFileName();
		readPeerKmcServerPassword();
		readPeerKmcTrustCertFileName();
		if (kmConfig != null)
			readKmcServerType();
		readArchiveAccountingLog();
		readArchiveAccountingLogFrequency();
		// Both replication readers use Integer.parseInt without a catch, so a non-numeric value
		// stops construction with NumberFormatException.
		readReplicationFrequency();
		readReplicationExpiry();
		readKeyAdminLimitQuorum();
		readKeyAdminLimitRole();
		readVpnKMC();
		readVpnPrefix();
		// server.properties has to be loaded before readBindAddr, which is the only reader of
		// fmConfig.
		loadFMConfig();
		readBindAddr(); 
	}

	/**
	 * Loads into the existing config object, so a repeated call only adds or replaces keys. When
	 * the file is missing config keeps what it had (empty on first construction) and the readers
	 * keep their field defaults.
	 */
	public void loadConfig() {
		String configFile = ClientCache.getConfDir() + "smeserver.properties";
		
		File f = new File(configFile);
		if (f.exists()) {
			_Logger.info("File " + f.getAbsolutePath() + " found");
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(f);
				// A read error is dropped without logging, and the method still goes on to close
				// the stream and refresh kmConfig.
				config.load(fis);
			} catch (IOException ex) {
			} finally {
					if (fis != null) {
						try {
							fis.close();
						} catch (IOException ex) {
						}
					}
			}
		} else {
			_Logger.error("File " + f.getAbsolutePath() + " not found");
		}
		
		// Refreshing kmConfig here means each reload also pulls the current key-manager settings
		// from the bean.
		getKeyManagerConfig();
		
	}
	
	/**
	 * Same loading pattern as loadConfig but into fmConfig; a read or close error returns early,
	 * and a missing file is only logged.
	 */
	public void loadFMConfig() {
		String configFile = ClientCache.getConfDir() + "server.properties";
		
		File f = new File(configFile);
		if (f.exists()) {
			_Logger.info("File " + f.getAbsolutePath() + " found");
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(f);
				fmConfig.load(fis);
			} catch (IOException ex) {
				return;
			} finally {
					if (fis != null) {
						try {
							fis.close();
						} catch (IOException ex) {
							return;
						}
					}
			}
		} else {
			_Logger.error("File " + f.getAbsolutePath() + " not found");
		}
	}
	
	
	/**
	 * Replaces kmConfig with the bean's copy; with no bean, or when the call throws, kmConfig
	 * keeps its previous value, which is null on first construction.
	 */
	public void getKeyManagerConfig() {
		
		try {
	        if (ckmcBean != null) {
				kmConfig = ckmcBean.getKeyManagerConfig();
	        } else {
				_Logger.error("Failed to retriving Key Manager configuration.");
	        }
		} catch (Exception e) {
			_Logger.error("Error retriving Key Manager configuration: Exception: " + e.getMessage());
		}
	}
	
	public OperationStatus saveKeyManagerConfig() {
		
		OperationStatus ret = new OperationStatus();
		
		try {
			// The settings go to the bean first and then to smeserver.properties. A failure from
			// the bean is returned as is; otherwise ret ends up holding the status of the file write.
			ret = ckmcBean.saveKeyManagerConfig(kmConfig);
			if (ret != null && ret.getStatus() == OperationStatusEnum.Failure) {
				return ret;
			}
			// RSA connection settings are written back only for the RSA key manager, so switching
			// away from it leaves the old sme.rsa keys in the file.
			if (kmConfig.getKeyManager() == KeyManagerEnum.RSA) {
				
				config.setProperty("sme.rsa.key.manager.server", kmConfig.getRsaServerName());
				config.setProperty("sme.rsa.key.manager.server.port", "" + kmConfig.getRsaServerPort());
				config.setProperty("sme.rsa.key.manager.server.ks", kmConfig.getRsaTrustedServerCertFileName());
				config.setProperty("sme.rsa.key.manager.client.ks", kmConfig.getRsaClientCertFileName());
				// A null or empty password is stored as an empty string; readRsaClientPassword
				// treats an empty value as not configured and does not decrypt it.
				if ((kmConfig.getRsaClientPassword() != null) && (kmConfig.getRsaClientPassword().length() > 0)) {
					config.setProperty("sme.rsa.key.manager.client.ks.password", StringEncrypter.encryptString("DESede", kmConfig.getRsaClientPassword()));
				} else {
					config.setProperty("sme.rsa.key.manager.client.ks.password", "");
				}
			}
			// A null server type leaves any existing sme.kmc.server.type entry as it is.
			if (kmConfig.getKmcServerType() != null) {
				config.setProperty("sme.kmc.server.type", kmConfig.getKmcServerType());
			}
			// Writes the whole config, not just the keys set above.
			ret = saveConfig();
			
		} catch (Exception e) {
			// Any exception, including one from the bean call or from encryption, turns ret into a
			// Failure that carries the exception message.
			ret.setStatus(OperationStatusEnum.Failure);
			ret.setDescription("Error saving Key Manager configuration: Exception: " + e.getMessage());
			_Logger.error("Error saving Key Manager configuration: Exception: " + e.getMessage());
		}
		return ret;
	}

	/**
	 * Writes the KMC and peer KMC keystore settings to smeserver.properties only and makes no bean
	 * call. Null file names keep the existing entries, while both password keys are always
	 * rewritten.
	 */
	public OperationStatus saveKeyManagerSSLConfig() {
		
		OperationStatus ret = new OperationStatus();
		
		try {
			if (kmConfig.getKmcServerType() != null) {
				config.setProperty("sme.kmc.server.type", kmConfig.getKmcServerType());
			}
			if (kmConfig.getKmcTrustCertFileName() != null) {
				config.setProperty("sme.kmc.trust.ks", kmConfig.getKmcTrustCertFileName());
			}
			if (kmConfig.getKmcServerCertFileName() != null) {
				config.setProperty("sme.kmc.server.ks", kmConfig.getKmcServerCertFileName());
			}
			// A blank password is stored as an empty string so that readKmcServerPassword skips
			// decryption on the next load; the peer password below follows the same rule.
			if ((kmConfig.getKmcServerPassword() != null) && (kmConfig.getKmcServerPassword().length() > 0)) {
				config.setProperty("sme.kmc.server.ks.password", StringEncrypter.encryptString("DESede", kmConfig.getKmcServerPassword()));
			} else {
				config.setProperty("sme.kmc.server.ks.password", "");
			}
			if (kmConfig.getPeerKmcTrustCertFileName() != null) {
				config.setProperty("sme.peer.kmc.trust.ks", kmConfig.getPeerKmcTrustCertFileName());
			}
			if (kmConfig.getPeerKmcServerCertFileName() != null) {
				config.setProperty("sme.peer.kmc.server.ks", kmConfig.getPeerKmcServerCertFileName());
			}
			if ((kmConfig.getPeerKmcServerPassword() != null) && (kmConfig.getPeerKmcServerPassword().length() > 0)) {
				config.setProperty("sme.peer.kmc.server.ks.password", StringEncrypter.encryptString("DESede", kmConfig.getPeerKmcServerPassword()));
			} else {
				config.setProperty("sme.peer.kmc.server.ks.password", "");
			}
			ret = saveConfig();
		} catch (Exception e) {
			ret.setStatus(OperationStatusEnum.Failure);
			ret.setDescription("Error saving Key Manager SSL configuration: Exception: " + e.getMessage());
			_Logger.error("Error saving Key Manager SSL configuration: Exception: " + e.getMessage());
		}
		return ret;
	}
	
	/**
	 * Rewrites smeserver.properties from config only when the file already exists and never
	 * creates it. Success is set only after store returns, and a later close error replaces it
	 * with Failure.
	 */
	public OperationStatus saveConfig() {
		
		OperationStatus ret = new OperationStatus();
		String configFile = ClientCache.getConfDir() + "smeserver.properties";
		File f = new File(configFile);
		if (f.exists()) {
			_Logger.info("File " + f.getAbsolutePath() + " found");
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(f);
				config.store(fos, "");
				ret.setStatus(OperationStatusEnum.Success);
				ret.setDescription("Success");
				_Logger.info("Sucessfully updated Properties");
			} catch (IOException ex) {
				ret.setStatus(OperationStatusEnum.Failure);
				ret.setDescription("Error accessing " + configFile + " Exception:" + ex.getMessage());
				_Logger.error("Error accessing " + configFile + " Exception:" + ex.getMessage());
			} finally {
					if (fos != null) {
						try {
							fos.close();
						} catch (IOException ex) {
							ret.setStatus(OperationStatusEnum.Failure);
							ret.setDescription("Error closing " + configFile + " Exception:" + ex.getMessage());
							_Logger.error("Error closing " + configFile + " Exception:" + ex.getMessage());
						}
					}
			}
		} else {
			ret.setStatus(OperationStatusEnum.Failure);
			ret.setDescription("File " + f.getAbsolutePath() + " not found");
			_Logger.error("File " + f.getAbsolutePath() + " not found");
		}
		return ret;
	}
	
	/**
	 * Like the other boolean readers below: the value is trimmed and compared case-insensitively,
	 * so " TRUE " gives true, "yes" logs a warning and gives false, and an absent key keeps the
	 * field's current value.
	 */
	public void readUseIP() {
		
		property = config.getProperty("sme.useIP");
		if ( property != null) {
			if (property.trim().toLowerCase().compareTo("true") == 0) {
				useIP = true;
			} else if (property.trim().toLowerCase().compareTo("false") == 0) {
				useIP = false;
			} else {
				_Logger.warn("Invalid value for sme.useIP. Using default value false.");
				useIP = false;
			}
		}
	}
	

	public void readClearDiscovery() {
		
		property = config.getProperty("sme.ITNexus.discovery.clear");
		if ( property != null) {
			if (property.trim().toLowerCase().compareTo("true") == 0) {
				clearDiscovery = true;
			} else if (property.trim().toLowerCase().compareTo("false") == 0) {
				clearDiscovery = false;
			} else {
				_Logger.warn("Invalid value for sme.ITNexus.discovery.clear. Using default value false.");
				clearDiscovery = false;
			}
		}
	}
	
	/**
	 * Example: "5000" is below the 10000 floor and becomes 40000, while "60000" is kept.
	 */
	public void readItNexsusDiscoverySleepTime() {
		
		property = config.getProperty("sme.ITNexus.discovery.interval");
		if ( property != null) {
			itNexsusDiscoverySleepTime = Integer.valueOf(property);
			if (itNexsusDiscoverySleepTime < 10000) {
				_Logger.warn("Invalid value for sme.ITNexus.discovery.interval. Using default value false.");
				itNexsusDiscoverySleepTime = 40000;
			}
			
		}
	}
	
	/**
	 * Only negative values are rejected, so 0 is accepted as a port; the SSL port reader below
	 * follows the same rule.
	 */
	public void readKmcPort() {
		
		property = config.getProperty("sme.kmc.listener.port");
		if ( property != null) {
			kmcPort = Integer.valueOf(property);
			if (kmcPort < 0) {
				_Logger.warn("Invalid value for sme.kmc.listener.port. Using default value 8800");
				kmcPort = 8800;
			}
		}
	}
	
	public void readKmcSSLPort() {
		
		property = config.getProperty("sme.kmc.ssl.listener.port");
		if ( property != null) {
			kmcSSLPort = Integer.valueOf(property);
			if (kmcSSLPort < 0) {
				_Logger.warn("Invalid value for sme.kmc.ssl.listener.port. Using default value 8900");
				kmcSSLPort = 8900;
			}
		}
	}
	
	public void readUserName() {
		
		property = config.getProperty("sme.switch.user");
		if ( property != null) {
			userName = property;
		}
	}
	
	/**
	 * The switch password is kept exactly as read, with no StringEncrypter step, unlike the
	 * keystore passwords.
	 */
	public void readPassword() {
		
		property = config.getProperty("sme.switch.user.password");
		if ( property != null) {
			password = property;
		}
	}
	
	/**
	 * The key being present at all turns forceRekey on, even with an empty value, and its text
	 * becomes the cluster name that isForceRekey(String) compares against.
	 */
	public void readForceRekeyCluster() {
		
		property = config.getProperty("sme.force.rekey");
		if ( property != null) {
			forceRekeyCluster = property;
			forceRekey = true;
		} else {
			forceRekeyCluster = null;
			forceRekey = false;
		}
	}
	
	/**
	 * Unlike the other boolean readers, an absent or invalid value always resets logXMLMessages to
	 * false and logs no warning.
	 */
	public void readLogXMLMessages() {
		
		property = config.getProperty("sme.kmc.log.xml.message");
		if ( property != null) {
			if (property.trim().toLowerCase().compareTo("true") == 0) {
				logXMLMessages = true;
			} else if (property.trim().toLowerCase().compareTo("false") == 0) {
				logXMLMessages = false;
			} else {
				logXMLMessages = false;
			}
		} else {
			logXMLMessages = false;
		}
	}
	
	public void readSyncKMCDB() {
		
		property = config.getProperty("sme.kmc.sync.model.at.startup");
		if ( property != null) {
			if (property.trim().toLowerCase().compareTo("true") == 0) {
				syncKMCDB = true;
			} else if (property.trim().toLowerCase().compareTo("false") == 0) {
				syncKMCDB = false;
			} else {
				_Logger.warn("Invalid value for sme.kmc.sync.model.at.startup. Using default value false.");
				syncKMCDB = false;
			}
		}
	}
	
	public void readSslICN() {
		
		property = config.getProperty("sme.ssl.icn");
		if ( property != null) {
			if (property.trim().toLowerCase().compareTo("true") == 0) {
				sslICN = true;
			} else if (property.trim().toLowerCase().compareTo("false") == 0) {
				sslICN = false;
			} else {
				_Logger.warn("Invalid value for sme.ssl.icn. Using default value false.");
				sslICN = false;
			}
		}
	}
	
	public void readRetainImportedKeyState() {
		
		property = config.getProperty("sme.retain.imported.key.state");
		if ( property != null) {
			if (property.trim().toLowerCase().compareTo("true") == 0) {
				retainImportedKeyState = true;
			} else if (property.trim().toLowerCase().compareTo("false") == 0) {
				retainImportedKeyState = false;
			} else {
				_Logger.warn("Invalid value for sme.retain.imported.key.state. Using default value false.");
				retainImportedKeyState = false;
			}
		}
	}
	
	
	/**
	 * An invalid value gives true here, while an absent key leaves the field default, false.
	 */
	public void readArchiveAccountingLog() {
		
		property = config.getProperty("sme.kmc.archive.accounting.log");
		if ( property != null) {
			if (property.trim().toLowerCase().compareTo("true") == 0) {
				archiveAccountingLog = true;
			} else if (property.trim().toLowerCase().compareTo("false") == 0) {
				archiveAccountingLog = false;
			} else {
				_Logger.warn("Invalid value for sme.kmc.archive.accounting.log. Using default value true.");
				archiveAccountingLog = true;
			}
		}
	}
	
	/**
	 * Example: " Daily " is trimmed and lower-cased to "daily" and gives 2, while "yearly" logs a
	 * warning and gives 3.
	 */
	public void readArchiveAccountingLogFrequency() {
		
		property = config.getProperty("sme.kmc.archive.accounting.log.frequency");
		if ( property != null) {
			if (property.trim().toLowerCase().compareTo("hourly") == 0) {
				archiveAccountingLogFreq = 1;
			} else if (property.trim().toLowerCase().compareTo("daily") == 0) {
				archiveAccountingLogFreq = 2;
			} else if (property.trim().toLowerCase().compareTo("weekly") == 0) {
				archiveAccountingLogFreq = 3;
			} else if (property.trim().toLowerCase().compareTo("monthly") == 0) {
				archiveAccountingLogFreq = 4;
			} else if (property.trim().toLowerCase().compareTo("test") == 0) {
				archiveAccountingLogFreq = 5;
			} else {
				_Logger.warn("Invalid value for sme.kmc.archive.accounting.log.frequency. Using default value weekly.");
				archiveAccountingLogFreq = 3;
			}
		}
	}
	
	/**
	 * No range check is made, so "0" or a negative number is stored as is; an absent key resets
	 * the value to 5.
	 */
	public void readReplicationFrequency () {
		
		property = config.getProperty("sme.kmc.replication.frequency");
		if (property != null) {
			setReplicationFreq(Integer.parseInt(property));
			_Logger.debug("Replication Frequency: " + getReplicationFreq() + " sec");
		} else {
			setReplicationFreq(5);
			_Logger.warn("No Replication Frequency Configured. Using default 5 sec");
		}
	}
	
	/**
	 * Same pattern as readReplicationFrequency, with 24 used when the key is absent.
	 */
	public void readReplicationExpiry () {
		
		property = config.getProperty("sme.kmc.replication.expiry");
		if (property != null) {
			setReplicationExpiry(Integer.parseInt(property));
			_Logger.debug("Replication Expiry: " + getReplicationExpiry() + " hours");
		} else {
			setReplicationExpiry(24);
			_Logger.warn("No Replication Ex Configured. Using default 24 hours");
		}
	}
	
	/**
	 * Each RSA reader stores its value through a kmConfig setter; when the key is absent the
	 * method only logs, and kmConfig keeps whatever the bean supplied.
	 */
	public void readRsaServerName() {
		
		property = config.getProperty("sme.rsa.key.manager.server");
		if ( property != null) {
			setRsaServerName(property);
			_Logger.debug("RSA Key Manager Server: " + getRsaServerName());
		} else {
			_Logger.warn("No RSA Key Manager Server Cconfigured");
		}
	}
	
	public void readRsaServerPort() {
		
		property = config.getProperty("sme.rsa.key.manager.server.port");
		if ( property != null) {
			setRsaServerPort(Integer.parseInt(property));
			_Logger.debug("RSA Key Manager Server Port: " + getRsaServerPort());
		} else {
			_Logger.warn("No RSA Key Manager Server Port Configured");
		}
	}
	
	public void readRsaClientCertFileName() {
		
		property = config.getProperty("sme.rsa.key.manager.client.ks");
		if ( property != null) {
			setRsaClientCertFileName(property);
			_Logger.debug("RSA Key Manager Client Keystore: " + getRsaClientCertFileName());
		} else {
			_Logger.warn("No RSA Key Manager Client Keystore Configured");
		}
	}
	
	public void readRsaTrustedServerCertFileName() {
		
		property = config.getProperty("sme.rsa.key.manager.server.ks");
		if ( property != null) {
			setRsaTrustedServerCertFileName(property);
			_Logger.debug("RSA Key Manager Sevrer Trust Keystore: " + getRsaTrustedServerCertFileName());
		} else {
			_Logger.warn("No RSA Key Manager Server Trust Keystore Configured");
		}
	}
	
	/**
	 * The stored value is passed through StringEncrypter.decryptString with "DESede", the reverse
	 * of the call in saveKeyManagerConfig; a decryption error is logged and kmConfig keeps its
	 * earlier password.
	 */
	public void readRsaClientPassword() {
		
		try {
			property = config.getProperty("sme.rsa.key.manager.client.ks.password");
			if ( property != null && property.length() > 0) {
				setRsaClientPassword(StringEncrypter.decryptString("DESede", property));
				_Logger.debug("RSA Key Manager Client Keystore Password configured");
			} else {
				_Logger.warn("No RSA Key Manager Client Keystore Password Configured");
			}
		} catch (Exception e) {
			_Logger.warn("Exception in readRsaClientPassword. Exception: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	public void readKmcServerCertFileName() {
		
		property = config.getProperty("sme.kmc.server.ks");
		if ( property != null) {
			setKmcServerCertFileName(property);
			_Logger.debug("KMC Server Keystore: " + getKmcServerCertFileName());
		} else {
			_Logger.warn("No KMC Server Keystore Configured");
		}
	}
	
	/**
	 * Same decrypt-or-keep behaviour as readRsaClientPassword, but setKmcServerPassword ignores
	 * the value when kmConfig is null.
	 */
	public void readKmcServerPassword() {
		
		try {
			property = config.getProperty("sme.kmc.server.ks.password");
			if ( property != null && property.length() > 0) {
				setKmcServerPassword(StringEncrypter.decryptString("DESede", property));
				_Logger.debug("KMC Sevrer Keystore Password configured");
			} else {
				_Logger.warn("No KMC Server Keystore Password Configured");
			}
		} catch (Exception e) {
			_Logger.warn("Exception in readKmcServerPassword. Exception: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void readKmcTrustCertFileName() {
		
		property = config.getProperty("sme.kmc.trust.ks");
		if ( property != null) {
			setKmcTrustCertFileName(property);
			_Logger.debug("KMC Server Trust Keystore: " + getKmcTrustCertFileName());
		} else {
			_Logger.warn("No KMC Server Trust Keystore Configured");
		}
	}

	/**
	 * Runs only when kmConfig is non-null; the value overrides the server type the bean supplied.
	 */
	public void readKmcServerType() {
		
		property = config.getProperty("sme.kmc.server.type");
		if ( property != null) {
			setKmcServerType(property);
			_Logger.debug("KMC Server Type: " + getKmcServerType());
		} else {
			_Logger.warn("No KMC Server Type Configured");
		}
	}
	
	public void readPeerKmcServerCertFileName() {
		
		property = config.getProperty("sme.peer.kmc.server.ks");
		if ( property != null) {
			setPeerKmcServerCertFileName(property);
			_Logger.debug("Peer KMC Server Keystore: " + getPeerKmcServerCertFileName());
		} else {
			_Logger.warn("No Peer KMC Server Keystore Configured");
		}
	}
	
	/**
	 * Same decrypt-or-keep behaviour as readKmcServerPassword, for the peer keystore.
	 */
	public void readPeerKmcServerPassword() {
		
		try {
			property = config.getProperty("sme.peer.kmc.server.ks.password");
			if ( property != null && property.length() > 0) {
				setPeerKmcServerPassword(StringEncrypter.decryptString("DESede", property));
				_Logger.debug("Peer KMC Sevrer Keystore Password configured");
			} else {
				_Logger.warn("No Peer KMC Server Keystore Password Configured");
			}
		} catch (Exception e) {
			_Logger.warn("Exception in readPeerKmcServerPassword. Exception: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void readPeerKmcTrustCertFileName() {
		
		property = config.getProperty("sme.peer.kmc.trust.ks");
		if ( property != null) {
			setPeerKmcTrustCertFileName(property);
			_Logger.debug("Peer KMC Server Trust Keystore: " + getPeerKmcTrustCertFileName());
		} else {
			_Logger.warn("No Peer KMC Server Trust Keystore Configured");
		}
	}

    /**
     * The only reader that uses fmConfig; the value is stored in kmcIP without parsing.
     */
    public void readBindAddr() 
    { 
        property = fmConfig.getProperty("server.bindaddrs"); 
        if ( property != null) {
           kmcIP = property;
           _Logger.debug("KMC Server Bind IP: " + kmcIP);
        } else {
           _Logger.warn("No KMC Server IP Binding Configured");
        }
    }    

    /**
     * Only "true" turns the flag on; any other value, "false" included, takes the warning branch
     * and sets false, and an absent key changes nothing. readKeyAdminLimitRole below works the
     * same way.
     */
    private void readKeyAdminLimitQuorum() {
        property = config.getProperty("sme.kmc.limit.quorum");
        if (property != null) {
            if (property.trim().toLowerCase().compareTo("true") == 0) {
                limitKeyAdminQuorum = true;
            }
            else {
                _Logger.warn("Invalid value for sme.kmc.limit.quorum. Using default value false.");
                limitKeyAdminQuorum = false;
            }
        }
    }

    private void readKeyAdminLimitRole() {
        property = config.getProperty("sme.kmc.limit.role");
        if (property != null) {
            if (property.trim().toLowerCase().compareTo("true") == 0) {
            	limitKeyAdminRole = true;
            }
            else {
                _Logger.warn("Invalid value for sme.kmc.limit.role. Using default value false.");
                limitKeyAdminRole = false;
            }
        }
    }

	/**
	 * The value is kept as is; an absent key leaves the empty-string default.
	 */
	private void readVpnKMC() { 
		property = config.getProperty("sme.kmc.vpn"); 
		if ( property != null) {
			vpnKMC = property;
			_Logger.debug("KMC VPN IP: " + vpnKMC);
		} 
	} 
	
	private void readVpnPrefix() { 
		property = config.getProperty("sme.kmc.prefix.vpn"); 
		if ( property != null) {
			// Entries are not trimmed: "a, b" adds "a" and " b". An empty value still yields one
			// empty entry, which is enough to make isTestVpn true.
			String[] list = property.split(",");
			if (list != null) {
				for (String s : list) {
					vpnPrefixList.add(s);
					_Logger.debug("KMC VPN prefix: " + s);
				}
			}
		} 
	} 
	
	// Each certificate in the stream is stored under alias, alias1, alias2, ...
	public KeyStore getCertStoreFromPemFile(FileInputStream trustedServerCertsFile, String alias) throws Exception {
		KeyStore trustedServerCerts = null;
		trustedServerCerts = KeyStore.getInstance(KeyStore.getDefaultType());
		// Loading with a null stream initialises an empty in-memory store that certificates can
		// then be added to.
		trustedServerCerts.load(null, null);
		BufferedInputStream bis = new BufferedInputStream(trustedServerCertsFile);
		CertificateFactory cf = CertificateFactory.getInstance("X.509");
		int certNum = 0;
		// Each generateCertificate call reads one certificate from the buffered stream, and the
		// loop stops when nothing is left. For example, three certificates passed with
		// "sme_kmc_trust" end up as sme_kmc_trust, sme_kmc_trust1 and sme_kmc_trust2.
		while (bis.available() > 0) {
			Certificate cert = cf.generateCertificate(bis);
			String aliasCert = certNum == 0 ? alias : (alias + certNum);
			trustedServerCerts.setCertificateEntry(aliasCert, cert);
			certNum++;
		}
		return trustedServerCerts;
	}
	
	/**
	 * Loads the KMC server keystore named in kmConfig from the cert directory, JKS for ".jks" and
	 * PKCS12 for ".p12", using the configured server password. Every failure path reports through
	 * ckmcBean.updateKMCStatus and returns null.
	 */
	public KeyStore getKMCServerCerts() {

		FileInputStream kmcServerCertsFile = null; 
		KeyStore kmcServerCerts = null;
		// The path is built before the null check, so a null name gives a path ending in "null",
		// but the check below stops it from being opened.
		String fileName = ClientCache.getConfDir() + "cert/" + kmConfig.getKmcServerCertFileName();

		try {
			if (kmConfig.getKmcServerCertFileName() != null) {
				kmcServerCertsFile = new FileInputStream(fileName);
				if (kmConfig.getKmcServerCertFileName().endsWith(".jks")) {
					kmcServerCerts = KeyStore.getInstance("JKS");
					// The password is dereferenced here, so a missing server password throws
					// inside the try and is reported as a bad password or certificate.
					kmcServerCerts.load(kmcServerCertsFile, kmConfig.getKmcServerPassword().toCharArray());
				} else if (kmConfig.getKmcServerCertFileName().endsWith(".p12")) {
					kmcServerCerts = KeyStore.getInstance("PKCS12");
					kmcServerCerts.load(kmcServerCertsFile, kmConfig.getKmcServerPassword().toCharArray());
				}  
				else {
					_Logger.error("Error loading KMC Server keystore " + fileName);
					ckmcBean.updateKMCStatus("Error loading KMC Server keystore");
					kmcServerCerts = null;
				}
			} else {
				_Logger.warn("KMC Server keystore not configured. ");
				ckmcBean.updateKMCStatus("Error loading KMC Server keystore");
				kmcServerCerts = null;
			}
		} catch (Exception e) {
			_Logger.error("Error loading KMC Server keystore " + fileName + " Exception: " + e.getMessage());
			ckmcBean.updateKMCStatus("Error loading SSL.  Possible bad password or certificate(s).");
			kmcServerCerts = null;
		} finally {
			try {
				if (kmcServerCertsFile != null) {
					kmcServerCertsFile.close();
				}
			} catch (Exception e) {
				_Logger.error("Error closing KMC Server keystore " + fileName + " Exception: " + e.getMessage());
				// Unlike the other keystore getters, a close error here also discards the loaded
				// keystore.
				kmcServerCerts = null;
			}
		} 
		
		return kmcServerCerts;
	}
	
	/**
	 * Trust stores are loaded without a password; ".der" and ".pem" files become an in-memory
	 * store under the alias sme_kmc_trust. Failures are reported through ckmcBean.updateKMCStatus
	 * and give null, but a close error keeps the loaded store.
	 */
	public KeyStore getKMCTrustCerts() {

		FileInputStream kmcTrustCertsFile = null; 
		KeyStore kmcTrustCerts = null;
		String fileName = ClientCache.getConfDir() + "cert/" + kmConfig.getKmcTrustCertFileName();

		try {
			if (kmConfig.getKmcTrustCertFileName() != null) {
				kmcTrustCertsFile = new FileInputStream(fileName);
				if (kmConfig.getKmcTrustCertFileName().endsWith(".jks")) {
					kmcTrustCerts = KeyStore.getInstance("JKS");
					kmcTrustCerts.load(kmcTrustCertsFile, null);
				} else if (kmConfig.getKmcTrustCertFileName().endsWith(".p12")) {
					kmcTrustCerts = KeyStore.getInstance("PKCS12");
					kmcTrustCerts.load(kmcTrustCertsFile, null);
				} else if (kmConfig.getKmcTrustCertFileName().endsWith(".der") || kmConfig.getKmcTrustCertFileName().endsWith(".pem")) {
					kmcTrustCerts = getCertStoreFromPemFile(kmcTrustCertsFile, "sme_kmc_trust");
				}  else {
					_Logger.error("Error loading KMC Trust keystore " + fileName);
					ckmcBean.updateKMCStatus("Error loading KMC Trust keystore");
					kmcTrustCerts = null;
				}
			} else {
				_Logger.warn("KMC Trust keystore not configured. ");
				ckmcBean.updateKMCStatus("KMC Trust keystore not configured");
				kmcTrustCerts = null;
			}
		} catch (Exception e) {
			_Logger.error("Error loading KMC Trust keystore " + fileName + " Exception: " + e.getMessage());
			ckmcBean.updateKMCStatus("Error loading KMC Trust keystore");
			kmcTrustCerts = null;
		} finally {
			try {
				if (kmcTrustCertsFile != null) {
					kmcTrustCertsFile.close();
				}
			} catch (Exception e) {
				_Logger.error("Error closing KMC Trust keystore " + fileName + " Exception: " + e.getMessage());
			}
		}
		
		return kmcTrustCerts;
	}
	
	/**
	 * Same suffix rules as getKMCTrustCerts, using the alias sme_rkm_trust, but failures are only
	 * logged and no status is sent to the bean; the result stays null on any failure.
	 */
	public KeyStore getRSATrustedServerCerts() {

		FileInputStream rsaTrustedServerCertsFile = null; 
		KeyStore rsaTrustedServerCerts = null;
		String fileName = ClientCache.getConfDir() + "cert/" + kmConfig.getRsaTrustedServerCertFileName();

		try {
			if (kmConfig.getRsaTrustedServerCertFileName() != null) {
				rsaTrustedServerCertsFile = new FileInputStream(fileName);
				if (kmConfig.getRsaTrustedServerCertFileName().endsWith(".jks")) {
					rsaTrustedServerCerts = KeyStore.getInstance("JKS");
					rsaTrustedServerCerts.load(rsaTrustedServerCertsFile, null);
				} else if (kmConfig.getRsaTrustedServerCertFileName().endsWith(".p12")) {
					rsaTrustedServerCerts = KeyStore.getInstance("PKCS12");
					rsaTrustedServerCerts.load(rsaTrustedServerCertsFile, null);
				} else if (kmConfig.getRsaTrustedServerCertFileName().endsWith(".der") || kmConfig.getRsaTrustedServerCertFileName().endsWith(".pem")) {
					rsaTrustedServerCerts = getCertStoreFromPemFile(rsaTrustedServerCertsFile, "sme_rkm_trust");
				} else {
					_Logger.error("Error loading RSA trusted server keystore " + fileName);
				}
			} else {
				_Logger.warn("RSA Trust keystore not configured. ");
			}
		} catch (Exception e) {
			_Logger.error("Error loading RSA trusted server keystore " + fileName + " Exception: " + e.getMessage());
		} finally {
			try {
				if (rsaTrustedServerCertsFile != null) {
					rsaTrustedServerCertsFile.close();
				}
			} catch (Exception e) {
				_Logger.error("Error closing KMC Trust keystore " + fileName + " Exception: " + e.getMessage());
			}
		}
		
		return rsaTrustedServerCerts;
	}
	
	/**
	 * ".jks" client stores are loaded without a password and ".p12" stores with the RSA client
	 * password; there is no PEM branch, so any other suffix is logged and gives null.
	 */
	public KeyStore getRSAClientCert() {

		FileInputStream rsaClientCertsFile = null; 
		KeyStore rsaClientCerts = null;
		String fileName = ClientCache.getConfDir() + "cert/" + kmConfig.getRsaClientCertFileName();

		try {
			if (kmConfig.getRsaClientCertFileName() != null) {
				rsaClientCertsFile = new FileInputStream(fileName);
				if (kmConfig.getRsaClientCertFileName().endsWith(".jks")) {
					rsaClientCerts = KeyStore.getInstance("JKS");
					rsaClientCerts.load(rsaClientCertsFile, null);
				} else if (kmConfig.getRsaClientCertFileName().endsWith(".p12")) {
					rsaClientCerts = KeyStore.getInstance("PKCS12");
					rsaClientCerts.load(rsaClientCertsFile, kmConfig.getRsaClientPassword().toCharArray());
				} else {
					_Logger.error("Error loading RSA Client keystore " + fileName);
				}
			} else {
				_Logger.warn("RSA Client keystore not configured. ");
			}
		} catch (Exception e) {
			_Logger.error("Error loading RSA Client keystore " + fileName + " Exception: " + e.getMessage());
		} finally {
			try {
				if (rsaClientCertsFile != null) {
					rsaClientCertsFile.close();
				}
			} catch (Exception e) {
				_Logger.error("Error closing KMC Trust keystore " + fileName + " Exception: " + e.getMessage());
			}
		}
		
		return rsaClientCerts;
	}
	
	/**
	 * Reports NONE while kmConfig is missing; the constructor depends on this to skip the RSA
	 * readers.
	 */
	public KeyManagerEnum getKeyManager() {
		if (kmConfig == null)
			return KeyManagerEnum.NONE;
		return kmConfig.getKeyManager();
	}

	/**
	 * Dereferences kmConfig directly, so kmConfig has to be loaded before this is called.
	 */
	public void setKeyManager(KeyManagerEnum keyManager) {
		kmConfig.setKeyManager(keyManager);
	}
	
	public boolean isUseIP() {
		return useIP;
	}
	
	public void setUseIP(boolean useIP) {
		this.useIP = useIP;
	}
	
	public long getItNexsusDiscoverySleepTime() {
		return itNexsusDiscoverySleepTime;
	}

	public void setItNexsusDiscoverySleepTime(long itNexsusDiscoverySleepTime) {
		this.itNexsusDiscoverySleepTime = itNexsusDiscoverySleepTime;
	}
	
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
	
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	public int getKmcPort() {
		return kmcPort;
	}

	public void setKmcPort(int kmcPort) {
		this.kmcPort = kmcPort;
	}
	
	public int getKmcSSLPort() {
		return kmcSSLPort;
	}

	public void setKmcSSLPort(int kmcSSLPort) {
		this.kmcSSLPort = kmcSSLPort;
	}
	
	public boolean isClearDiscovery() {
		return clearDiscovery;
	}

	public void setClearDiscovery(boolean clearDiscovery) {
		this.clearDiscovery = clearDiscovery;
	}
	
	public boolean isSyncKMCDB() {
		return syncKMCDB;
	}

	public void setSyncKMCDB(boolean syncKMCDB) {
		this.syncKMCDB = syncKMCDB;
	}
	
	/**
	 * Example: with sme.force.rekey=clusterA, isForceRekey("clusterA") is true, while "clustera"
	 * and "clusterB" are false because equals is case-sensitive.
	 */
	public boolean isForceRekey(String clusterName) {
		if (forceRekey) {
			if (forceRekeyCluster.equals(clusterName)) {
				return true;
			} else {
				return false;
			}
		} else {
			return forceRekey;  //false
		}
	}
	
	/**
	 * isForceRekey(String) calls equals on forceRekeyCluster whenever this flag is true, so it
	 * relies on a cluster name having been set through readForceRekeyCluster or
	 * setForceRekeyCluster.
	 */
	public void setForceRekey(boolean forceRekey) {
		this.forceRekey = forceRekey;
	}
	
	public boolean isLogXMLMessages() {
		return logXMLMessages;
	}

	public void setLogXMLMessages(boolean logXMLMessages) {
		this.logXMLMessages = logXMLMessages;
	}
	
	public boolean isSslICN() {
		return sslICN;
	}

	public void setSslICN(boolean sslICN) {
		this.sslICN = sslICN;
	}
	
	/**
	 * Lists the file names in the cert directory with the four suffixes the keystore getters
	 * accept; these are the names that kmConfig file settings resolve against. dir.list returns
	 * null when the path is missing or not a directory, and that case gives an empty list.
	 */
	public ArrayList<String> getCertificateList() {
	    File dir = new File(ClientCache.getConfDir() + "cert/");
	    FilenameFilter filter = new FilenameFilter() {
	        public boolean accept(File dir, String name) {
	            return (name.endsWith(".jks") || name.endsWith(".p12") || name.endsWith(".pem") || name.endsWith(".der"));
	        }
	    };
	    String[] certificateList = dir.list(filter);
	    if (certificateList == null) {
	        _Logger.warn("Either " + ClientCache.getConfDir() + "cert/" + " does not exist or is not a directory");
	        return new ArrayList<String>();
	    } else {
	    	return new ArrayList<String>(Arrays.asList(certificateList));
	    }

	}

	public String getForceRekeyCluster() {
		return forceRekeyCluster;
	}

	public void setForceRekeyCluster(String forceRekeyCluster) {
		this.forceRekeyCluster = forceRekeyCluster;
	}

	public boolean isRetainImportedKeyState() {
		return retainImportedKeyState;
	}

	public void setRetainImportedKeyState(boolean retainImportedKeyState) {
		this.retainImportedKeyState = retainImportedKeyState;
	}

	/**
	 * Returns the raw flag, with no check of the cluster name.
	 */
	public boolean isForceRekey() {
		return forceRekey;
	}

	/**
	 * Getters from here on delegate to kmConfig without a null check, so they need it loaded; most
	 * setters skip silently when it is null.
	 */
	public String getRsaClientCertFileName() {
		return kmConfig.getRsaClientCertFileName();
	}

	public String getRsaClientPassword() {
		return kmConfig.getRsaClientPassword();
	}

	public String getRsaServerName() {
		return kmConfig.getRsaServerName();
	}

	public int getRsaServerPort() {
		return kmConfig.getRsaServerPort();
	}

	public String getRsaTrustedServerCertFileName() {
		return kmConfig.getRsaTrustedServerCertFileName();
	}

	public void setRsaClientCertFileName(String rsaClientCertFileName) {
		if (kmConfig != null)
			kmConfig.setRsaClientCertFileName(rsaClientCertFileName);
	}

	/**
	 * Unguarded, unlike its neighbours; the constructor calls it only on the RSA path, where
	 * kmConfig is known to be non-null. setRsaServerPort below is the same.
	 */
	public void setRsaClientPassword(String rsaClientPassword) {
		kmConfig.setRsaClientPassword(rsaClientPassword);
	}

	public void setRsaServerName(String rsaServerName) {
		if (kmConfig != null)
			kmConfig.setRsaServerName(rsaServerName);
	}

	public void setRsaServerPort(int rsaServerPort) {
		kmConfig.setRsaServerPort(rsaServerPort);
	}

	public void setRsaTrustedServerCertFileName(String rsaTrustedServerCertFileName) {
		if (kmConfig != null)
			kmConfig.setRsaTrustedServerCertFileName(rsaTrustedServerCertFileName);
	}

	public String getKmcServerCertFileName() {
		return kmConfig.getKmcServerCertFileName();
	}

	public void setKmcServerCertFileName(String kmcServerCertFileName) {
		if (kmConfig != null)
			kmConfig.setKmcServerCertFileName(kmcServerCertFileName);
	}

	public String getKmcServerPassword() {
		return kmConfig.getKmcServerPassword();
	}

	public void setKmcServerPassword(String kmcServerPassword) {
		if (kmConfig != null)
			kmConfig.setKmcServerPassword(kmcServerPassword);
	}

	public String getKmcTrustCertFileName() {
		return kmConfig.getKmcTrustCertFileName();
	}

	public void setKmcTrustCertFileName(String kmcTrustCertFileName) {
		if (kmConfig != null)
			kmConfig.setKmcTrustCertFileName(kmcTrustCertFileName);
	}

	/**
	 * The primary and secondary KMC addresses exist only in kmConfig; no properties key is read or
	 * written for them.
	 */
	public String getPrimaryKMCAddr() {
		return kmConfig.getPrimaryKMCAddr();
	}

	public void setPrimaryKMCAddr(String primaryKMCAddr) {
		if (kmConfig != null)
			kmConfig.setPrimaryKMCAddr(primaryKMCAddr);
	}

	public String getSecondaryKMCAddr() {
		return kmConfig.getSecondaryKMCAddr();
	}

	public void setSecondaryKMCAddr(String secondaryKMCAddr) {
		if (kmConfig != null)
			kmConfig.setSecondaryKMCAddr(secondaryKMCAddr);
	}

	public String getPeerKmcServerCertFileName() {
		return kmConfig.getPeerKmcServerCertFileName();
	}

	public void setPeerKmcServerCertFileName(String peerKmcServerCertFileName) {
		if (kmConfig != null)
			kmConfig.setPeerKmcServerCertFileName(peerKmcServerCertFileName);
	}

	public String getPeerKmcServerPassword() {
		return kmConfig.getPeerKmcServerPassword();
	}

	public void setPeerKmcServerPassword(String peerKmcServerPassword) {
		if (kmConfig != null)
			kmConfig.setPeerKmcServerPassword(peerKmcServerPassword);
	}

	public String getPeerKmcTrustCertFileName() {
		return kmConfig.getPeerKmcTrustCertFileName();
	}

	public void setPeerKmcTrustCertFileName(String peerKmcTrustCertFileName) {
		if (kmConfig != null)
			kmConfig.setPeerKmcTrustCertFileName(peerKmcTrustCertFileName);
	}

	public String getKmcServerType() {
		return kmConfig.getKmcServerType();
	}

	public void setKmcServerType(String kmcServerType) {
		if (kmConfig != null)
			kmConfig.setKmcServerType(kmcServerType);
	}

	public boolean isArchiveAccountingLog() {
		return archiveAccountingLog;
	}

	public void setArchiveAccountingLog(boolean archiveAccountingLog) {
		this.archiveAccountingLog = archiveAccountingLog;
	}

	public int getArchiveAccountingLogFreq() {
		return archiveAccountingLogFreq;
	}

	public void setArchiveAccountingLogFreq(int archiveAccountingLogFreq) {
		this.archiveAccountingLogFreq = archiveAccountingLogFreq;
	}

	public int getReplicationFreq() {
		return replicationFreq;
	}

	public void setReplicationFreq(int replicationFreq) {
		this.replicationFreq = replicationFreq;
	}

	public int getReplicationExpiry() {
		return replicationExpiry;
	}

	public void setReplicationExpiry(int replicationExpiry) {
		this.replicationExpiry = replicationExpiry;
	}

	public String getKmcIP() {
		return kmcIP;
	}

	public void setKmcIP(String kmcIP) {
		this.kmcIP = kmcIP;
	}

	public void setLimitKeyAdminRole(boolean limitKeyAdminRole) {
		this.limitKeyAdminRole = limitKeyAdminRole;
	}

	public boolean isLimitKeyAdminRole() {
		return limitKeyAdminRole;
	}

	public void setLimitKeyAdminQuorum(boolean limitKeyAdminQuorum) {
		this.limitKeyAdminQuorum = limitKeyAdminQuorum;
	}

	public boolean isLimitKeyAdminQuorum() {
		return limitKeyAdminQuorum;
	}
	
	public String getVpnKMC() {
		return vpnKMC;
	}

	public void setVpnKMC(String vpnKMC) {
		this.vpnKMC = vpnKMC;
	}

	/**
	 * Returns the field itself, so changes made by the caller affect isTestVpn.
	 */
	public ArrayList<String> getVpnPrefixList() {
		return vpnPrefixList;
	}

	public void setVpnPrefixList(ArrayList<String> vpnPrefixList) {
		this.vpnPrefixList = vpnPrefixList;
	}
	
	/**
	 * True as soon as the prefix list holds one entry, even an empty string.
	 */
	public boolean isTestVpn() {
		if (vpnPrefixList.size() > 0) {
			return true;
		} else {
			return false;
		}
	}
}
