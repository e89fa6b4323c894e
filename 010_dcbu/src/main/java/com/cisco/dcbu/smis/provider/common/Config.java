/*
 * Reads smis.properties from the directory returned by Setup.getConfDir and turns its entries into
 * typed settings for reaching the FM server: address, ports, protocol, credentials, keystore
 * names, the SSL flag, a delimiter and two poll intervals. getInstance creates a single shared
 * instance on first use. Its private constructor loads the file first and then runs each read
 * method, and each one fills one field from the loaded Properties, keeping the field's default
 * when the key is absent. Later, getTrustCerts and getFMClientCert resolve the configured keystore
 * names under the cert folder of the conf directory and build KeyStore objects, choosing the
 * format from the file extension.
 */
package com.cisco.dcbu.smis.provider.common;

import com.cisco.dcbu.lib.util.StringEncrypter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Properties;

/**
 * Class to read and store config values set by the user.
 * It expects the following configurations:
 * smis.fm.server.addr=10.96.206.11     --> Address of the FM server
 * smis.fm.server.http.port=80          --> http port number of the FM server
 * smis.fm.server.port=4447             --> port number of the FM server
 * smis.fm.server.protocol=WS           --> WS for web services
 * smis.fm.user=fo.user                 --> FM user name
 * smis.fm.password=fo.password         --> FM password
 * smis.fm.useSSL=false                 --> true for SSL connection
 * smis.server.ks=./host_trust.jks      --> Server Trust Store
 * smis.fm.client.ks=%host_client.jks   --> Client Key Store
 * smis.fm.client.ks.password=%host_client.jks --> Client Key Store Password
 */
public final class Config implements ConfigProperties {


    static LogLevel _logger = new LogLevel();

    /**
     * Shared scratch slot: each read method puts the raw value of the key it just looked up here,
     * so after construction it holds whatever the last read left.
     */
    String property = null;
    /**
     * Holds every key/value pair from smis.properties once loadConfig has run. The read methods
     * only query it and never write back.
     */
    Properties config = new Properties();
    private String fmAddr;
    /**
     * Starts at FM_SERVER_HTTP_PORT_DEFAULT (80) and keeps that value unless the file supplies a
     * non-negative number.
     */
    private int fmHttpPort = FM_SERVER_HTTP_PORT_DEFAULT;
    /**
     * Starts at FM_SERVER_PORT_DEFAULT (4447), with the same override rule as the HTTP port.
     */
    private int fmPort = FM_SERVER_PORT_DEFAULT;
    private String fmUserName;
    private String fmPassword;
    private String trustedServerCertFileName = null;
    private String fmClientCertFileName = null;
    private String fmClientPassword = null;
    /**
     * readFMProtocol sets this to the file's WS, RMI or TEST value, or to WS when the key is
     * missing. Any other value leaves it null.
     */
    private String fmProtocol;

    public String getFmProtocol() {
		return fmProtocol;
	}
	public void setFmProtocol(String fmProtocol) {
		this.fmProtocol = fmProtocol;
	}

	/**
	 * Stays null when smis.fm.useSSL is absent, because readUseSSL assigns only when the key
	 * exists.
	 */
	private Boolean useSSL;
    
    /**
     * The Java literal "\\" is a single backslash character. It stays the delimiter unless the
     * delimiter key overrides it.
     */
    private String delimiter = "\\";
    /**
     * Defaults to 20000 and is replaced by the activationpollinterval value when present.
     */
    private int actpollinterval = 20000;
    /**
     * Defaults to 50000 and is replaced by the distributionpollinterval value when present.
     */
    private int disPollInterval = 50000;
    

    // Static variable that stores the single instance
    private static Config s_instance = null;

    //
    // getInstance()
    //   If not already instantiated, create the
    //   single instance and return it.
    //
    public static synchronized Config getInstance() {
        // The method is synchronized, so concurrent first calls cannot each build a Config and
        // read the file twice.
        if (s_instance == null) {

            // The single instance doesn't exist so create it
            s_instance = new Config();
        }
        // Return the single instance
        return s_instance;
    }

    //
    // Constructor
    //   Initialize the config from the config file.
    //
    private Config() {
        // loadConfig must run first, because every read method below queries config, which stays
        // empty until the file is loaded.
        loadConfig();
        readFMServerAddr();
        readFMServerHttpPort();
        readFMServerPort();
        readFMProtocol();
        readFMUserName();
        readFMPassword();
        readFMClientCertFileName();
        readTrustedServerCertFileName();
        readFMClientPassword();
        readUseSSL();
        
        readSMISDelimiter();
        readZoneactivationPollInterval();
        readZoneDistributionPollInterval();
    }

    /**
     * Load the config property from the config file.
     */
    public void loadConfig() {
    	// getConfDir is concatenated directly, so its value must already end with a path separator
    	// for the file to resolve inside that directory.
    	String configFile = Setup.getConfDir()+"smis.properties";
        File f = new File(configFile);
        // With no file, config stays empty and every read method falls back to its default or
        // leaves its field null.
        if (f.exists()) {
            _logger.log(LogLevel.INFO,"File "+ f.getAbsolutePath() +" found"); 
            FileInputStream fis = null;
        
            try {
                fis = new FileInputStream(f);
                // An IOException during load is caught here, so construction still continues with
                // whatever config holds.
                config.load(fis);
            } catch (IOException ex) {
            } finally {
                // The stream is closed in finally, so it is released whether or not the load
                // succeeded.
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException ex) {
                        // there's nothing we can do
                    }
                }
            }   
        }else {
        	_logger.log(LogLevel.ERROR,"File "+ f.getAbsolutePath() +" not found");
        }
    }
    
    public void readSMISDelimiter() {
        property = config.getProperty(SMIS_DELIMITER);
        if (property != null) {
            setDelimiter(property);
        } 
    }
    
    public void readZoneactivationPollInterval() {
        property = config.getProperty(SMIS_ACT_POLL_INTERVAL);
        if (property != null) {
            // Integer.valueOf throws NumberFormatException on a non-numeric value. Nothing here
            // catches it, so it propagates out of the constructor and getInstance.
            setActInterval(Integer.valueOf(property));
        } 
    }

    public void readZoneDistributionPollInterval(){
        property = config.getProperty(SMIS_DIS_POLL_INTERVAL);
        if (property != null) {
            setDisPollInterval(Integer.valueOf(property));
        } 
    }
    
    /**
     * Read the FM server address
     */
    public void readFMServerAddr() {
        property = config.getProperty(SMIS_FM_SERVER_ADDRESS);
        if (property != null) {
            setFmAddr(property);
            _logger.log(LogLevel.DEBUG,"FM Server: " + getFmAddr());
        } else {
            _logger.log(LogLevel.WARNING,"No FM Server Configured");
        }
    }

    /**
     * read FM server HTTP port
     */
    public void readFMServerHttpPort() {
        property = config.getProperty(SMIS_FM_SERVER_HTTP_PORT);
        if (property != null) {
            // Example: "8080" sets the port to 8080. "-1" is stored first, and the check below
            // then replaces it with 80.
            setFmHttpPort(Integer.valueOf(property));
            // Only negative values are rejected; 0 and values above 65535 are kept as given.
            if (fmHttpPort < 0) {
                _logger.log(LogLevel.WARNING,"Invalid value for "
                                   + SMIS_FM_SERVER_HTTP_PORT + ". Using default value " + FM_SERVER_HTTP_PORT_DEFAULT);

                setFmHttpPort(FM_SERVER_HTTP_PORT_DEFAULT);
            }
        }
    }
    
    /**
     * Read the FM server port
     */
    public void readFMServerPort() {
        property = config.getProperty(SMIS_FM_SERVER_PORT);
        if (property != null) {
            // Same rule as the HTTP port: a negative value such as -5 falls back to 4447.
            setFmPort(Integer.valueOf(property));
            if (fmPort < 0) {
                _logger.log(LogLevel.WARNING,"Invalid value for "
                                   + SMIS_FM_SERVER_PORT + ". Using default value " + FM_SERVER_PORT_DEFAULT);

                setFmPort(FM_SERVER_PORT_DEFAULT);
            }
        }
    }
    
    /**
     * Read the FM client protocol
     */
    public void readFMProtocol() {
        property = config.getProperty(SMIS_FM_SERVER_PROTOCOL);
        if (property != null) {
        		// The comparison ignores case but the stored value keeps the file's spelling, so
        		// "ws" is stored as "ws", not "WS".
        		if (!property.equalsIgnoreCase(FM_PROTOCOL_WS) && !property.equalsIgnoreCase(FM_PROTOCOL_RMI)) {
        			// Values other than WS, RMI or TEST fall through with no log and leave
        			// fmProtocol unchanged.
        			if (property.equalsIgnoreCase(FM_PROTOCOL_TEST)) {
        				setFmProtocol(property);
        	            _logger.log(LogLevel.DEBUG,"TEST Protocol: " + getFmProtocol());
        			}
        		} else {
        			setFmProtocol(property);
        			_logger.log(LogLevel.DEBUG,"FM Server Protocol: " + getFmProtocol());
        		}
        } else {
            _logger.log(LogLevel.WARNING,"Invalid value for "
                    + SMIS_FM_SERVER_PROTOCOL + ". Using default value "+ FM_PROTOCOL_WS);

            // A missing key is the only case that substitutes WS.
            setFmProtocol(FM_PROTOCOL_WS);        	
        }
    }    
    
    
    /**
     * Read the FM user name
     */
    public void readFMUserName() {
        property = config.getProperty(SMIS_FM_USER);
        if (property != null) {
            setFmUserName(property);
        }
    }
    
    /**
     * Read the FM password
     */
    public void readFMPassword() {
        property = config.getProperty(SMIS_FM_PASS);
        if (property != null) {
            setFmPassword(property);
        }
    }
    
    /**
     * Read the FM client key store file complete path name.
     */
    public void readFMClientCertFileName() {
    	
        property = config.getProperty(SMIS_FM_CLIENT_KEYSTORE);
        if (property != null) {
            setFmClientCertFileName(property);
            _logger.log(LogLevel.DEBUG,"FM Client Keystore: " + getFmClientCertFileName());
        } else {
        	_logger.log(LogLevel.WARNING,"No FM Client Keystore Configured");
        }
    }
    
    /**
     * Read the Trust key store file complete path name.
     */
    public void readTrustedServerCertFileName() {
        property = config.getProperty(SMIS_TRUST_KEYSTORE);
        
        if (property != null) {
            setTrustedServerCertFileName(property);
            _logger.log(LogLevel.DEBUG,"Trust Keystore: " + getTrustedServerCertFileName());
        } else {
        	_logger.log(LogLevel.WARNING,"No Trust Keystore Configured");
        }
    }
    
    /**
     * Read the FM client key store password.
     */
    public void readFMClientPassword() {
    
        try {
            property = config.getProperty(SMIS_FM_CLIENT_KEYSTORE_PASSWORD);
            if (property != null) {
                // The file holds the keystore password in encrypted form.
                // StringEncrypter.decryptString is called with the DESede algorithm name, and the
                // result is stored for getFMClientCert.
                setFmClientPassword(StringEncrypter.decryptString("DESede",property));
                _logger.log(LogLevel.DEBUG,"FM Client Keystore Password configured");
            } else {
            	_logger.log(LogLevel.WARNING,"No FM Client Keystore Password Configured");
            }
        } catch (Exception e) {
        	_logger.log(LogLevel.WARNING,"Exception in readFMClientPassword. Exception: " + e.getMessage());
        	e.printStackTrace();
        }
    }
    
    public void readUseSSL() {
        property = config.getProperty(SMIS_FM_USE_SSL);
        if (property != null) {
            // The value is trimmed and lowercased first, so " TRUE " counts as true. Anything
            // other than true or false becomes false with a warning.
            if (property.trim().toLowerCase().compareTo("true") == 0) {
                useSSL = true;
            } else if (property.trim().toLowerCase().compareTo("false") == 0) {
                useSSL = false;
            } else {
                _logger.log(LogLevel.WARNING,"Invalid value for "
                                   + SMIS_FM_USE_SSL + ". Using default value false.");

                useSSL = false;
            }
        }
    }
    /**
     * This routine is used to convert a PEM formated certificates in a DER file
     * into a Java trust store
     *
     * @param trustedServerCertsFile - input stream associated with the PEM file
     * @param alias - the base alias name to be used to store certs in the keystore.
     * @return - trust store with the certs from the PEM file stored in it.
     * @throws Exception
     */

    public KeyStore getCertStoreFromPemFile(FileInputStream trustedServerCertsFile, String alias) throws Exception{
        KeyStore trustedServerCerts = null;

        //Gets KeyStore instance
        trustedServerCerts = KeyStore.getInstance(KeyStore.getDefaultType());
        // load(null, null) initialises an empty keystore, which must happen before
        // setCertificateEntry can be called.
        trustedServerCerts.load(null, null);

        // BuffeD input stream created from input stream
        BufferedInputStream bis = new BufferedInputStream(trustedServerCertsFile);
        // CertificateFactory object created using X.509
        CertificateFactory cf = CertificateFactory.getInstance("X.509");

        int certNum = 0;
            // loop to read each certificate from pem file.  each cert will be loaded to the keystore
        while (bis.available() > 0) {
            Certificate cert = cf.generateCertificate(bis);
            // The first certificate gets the bare alias and later ones get the alias plus their
            // index: smis_fm_trust, smis_fm_trust1, smis_fm_trust2.
            String aliasCert = (certNum == 0) ? alias : alias+certNum;
            trustedServerCerts.setCertificateEntry(aliasCert, cert);
            certNum++;
        }

        return trustedServerCerts;
    }

    public KeyStore getTrustCerts() {
        KeyStore trustCerts = null;
        // Example: a configured name host_trust.jks resolves to the conf directory followed by
        // cert/host_trust.jks.
        String fileName = Setup.getConfDir()+"cert/" + getTrustedServerCertFileName();
        FileInputStream trustCertsFile = null;
        try {
        	
            if (getTrustedServerCertFileName() != null) {           	
                trustCertsFile = new FileInputStream(fileName);
                // The format follows the extension: .jks loads as JKS, .p12 as PKCS12, and .der or
                // .pem as a sequence of X.509 certificates. Both keystore loads here pass a null
                // password.
                if (getTrustedServerCertFileName().endsWith(".jks")) {
                    trustCerts = KeyStore.getInstance("JKS");
                    trustCerts.load(trustCertsFile, null);
                } else if (getTrustedServerCertFileName().endsWith(".p12")) {
                    trustCerts = KeyStore.getInstance("PKCS12");
                    trustCerts.load(trustCertsFile, null);
                } else if (getTrustedServerCertFileName().endsWith(".der") ||
                            getTrustedServerCertFileName().endsWith(".pem")) {
                    trustCerts = getCertStoreFromPemFile (trustCertsFile, "smis_fm_trust");
                } else {
                	// An unknown extension leaves trustCerts null, and that null is what the
                	// caller receives.
                	_logger.log(LogLevel.ERROR,"Error loading trust keystore " + fileName);           	
                }
            } else { 
            	_logger.log(LogLevel.WARNING,"Trust keystore not configured. ");
            }
        } catch (Exception e) {
        	_logger.log(LogLevel.ERROR,"Error loading trust keystore " + fileName + " Exception: " + e.getMessage());
        } finally {
            try {
            	// The stream is opened only when a name is configured, so it may still be null
            	// here.
            	if (trustCertsFile != null) {
            		trustCertsFile.close();
            	}
            	
            } catch (Exception e) {
            	_logger.log(LogLevel.ERROR,"Error closing trust keystore " + fileName + " Exception: " + e.getMessage());
            }
        }

        return trustCerts;
    }

    public KeyStore getFMClientCert() {

        KeyStore clientCerts = null;
        String fileName = Setup.getConfDir()+"cert/" + getFmClientCertFileName();
        FileInputStream clientCertsFile = null;
        try {
            if (getFmClientCertFileName() != null) {
                clientCertsFile = new FileInputStream(fileName);
                if (getFmClientCertFileName().endsWith(".jks")) {
                    clientCerts = KeyStore.getInstance("JKS");
                    clientCerts.load(clientCertsFile, null);
                } else if (getFmClientCertFileName().endsWith(".p12")) {
                    clientCerts = KeyStore.getInstance("PKCS12");
                    // Only the PKCS12 branch uses the password from readFMClientPassword. If that
                    // password is null, toCharArray throws, the catch below logs it, and null is
                    // returned.
                    clientCerts.load(clientCertsFile, getFmClientPassword().toCharArray());
                } else {
                    _logger.log(LogLevel.ERROR,"Error loading client keystore " + fileName);
                }
            } else { 
            	_logger.log(LogLevel.WARNING,"Client keystore not configured. ");
            }
        } catch (Exception e) {
        	_logger.log(LogLevel.ERROR,"Error loading client keystore " 
        			+ fileName + " Exception: " + e.getMessage());
        } finally {
            try {
            	if( clientCertsFile != null) {
            		clientCertsFile.close();
            	}
            	
            } catch (Exception e) {
            	_logger.log(LogLevel.ERROR,"Error closing client keystore " + 
            			fileName + " Exception: " + e.getMessage());
            }
        }
        // Returns null when no name is set, when the extension is unrecognised, or when loading
        // failed.
        return clientCerts;
    }    

    //Getters and setters

    public String getFmAddr() {
        return fmAddr;
    }

    public void setFmAddr(String fmAddr) {
    	this.fmAddr = fmAddr;
    }

    public int getFmHttpPort() {
        return fmHttpPort;
    }
    
    public void setFmHttpPort(int httpPort) {
    	this.fmHttpPort = httpPort;
    }
    
    public int getFmPort() {
        return fmPort;
    }

    public void setFmPort(int fmPort) {
    	this.fmPort = fmPort;
    }
    
    public String getFmUserName() {
        return fmUserName;
    }

    public void setFmUserName(String fmUserName) {
    	this.fmUserName = fmUserName;
    }
    
    public String getFmPassword() {
        return fmPassword;
    }

    public void setFmPassword(String fmPassword) {
    	this.fmPassword = fmPassword;
    }

    public String getTrustedServerCertFileName() {
        return trustedServerCertFileName;
    }

    public void setTrustedServerCertFileName(String trustedServerCertFileName) {
    	this.trustedServerCertFileName = trustedServerCertFileName;
    }
    
    public String getFmClientCertFileName() {
        return fmClientCertFileName;
    }

    public void setFmClientCertFileName(String fmClientCertFileName) {
    	this.fmClientCertFileName = fmClientCertFileName;
    }

    public String getFmClientPassword() {
        return fmClientPassword;
    }

    public void setFmClientPassword(String fmClientPassword) {
    	this.fmClientPassword = fmClientPassword;
    }
    
    public Boolean getUseSSL() {
        return useSSL;
    }

    public void setUseSSL(Boolean useSSL) {
    	this.useSSL = useSSL;
    }

    public String getDelimiter(){
        return this.delimiter;
    }
    public void setDelimiter(String delimiter){
        this.delimiter = delimiter;
    }
    public int getActInterval(){
        return this.actpollinterval;
    }
    public int getDisPollInterval() {
        return this.disPollInterval;
    }

    /**
     * These setters change only the in-memory value; the file is not rewritten. A later call to
     * the matching read method would take the value from config again.
     */
    public void setActInterval(int actpollinterval){
        this.actpollinterval = actpollinterval;
    }
    public void setDisPollInterval(int disPollInterval){
        this.disPollInterval = disPollInterval;
    }

    
}
