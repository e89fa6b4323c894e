package com.cisco.dcbu.install;

import com.cisco.dcbu.install.model.SysInfo;
import com.cisco.dcbu.install.view.AAAPanel;
import com.cisco.dcbu.install.view.ConfigPanel;
import com.cisco.dcbu.install.view.DBPanel;
import com.cisco.dcbu.install.view.FMDiscoverPanel;
import com.cisco.dcbu.install.view.FinishPanel;
import com.cisco.dcbu.install.view.LocationPanel;
import com.cisco.dcbu.install.view.UserPanel;
import com.cisco.dcbu.install.view.WelcomePanel;
import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.lib.util.jboss_4_2.JBoss_4_2Encrypter;
import java.io.File;
import java.io.IOException;
import java.util.Properties;
import java.util.jar.JarFile;

/**
 * Installer subclass that carries the settings of an existing installation into the panels when
 * upgrading or reinstalling. Most panel work is skipped in text mode, so there these values only
 * reach the backups and merged properties.
 */
public class FMInstaller extends Installer {
    private String oldDB = "hsql";
    private String oldDBURL = null;
    private String oldDBUser = "admin";
    private String oldDBPass = "password";
    private boolean createPgStarter = false;
    private boolean installPostgreSQL = false;
    boolean hasStandalone = false;
    private PortConfigurator portCon = null;

    private Properties props = new Properties();
    private boolean upgrade = false;
    private boolean reinstall = false;

	/**
	 * Does nothing unless checkUpgradeAndReinstallation has set upgrade or reinstall, so that
	 * check must run first. If server.properties is missing, this logs, returns and leaves every
	 * field at its default.
	 */
	private void loadExistingConfig() {
        if (!upgrade && !reinstall) {
            return;
        }
        String serverProperty = iModel.getOldConfDir() + FS + "server.properties";        
        if (!Util.exists(serverProperty)) {
            logger.error("Unable to load existing properties/configuration.");
            return;
        }
        props = Util.loadProps(serverProperty);
        // A null driver becomes "hsql". Oracle and PostgreSQL drivers get display names. Any other
        // driver class name is kept exactly as written.
        oldDB = props.getProperty("db.driver");
        if (oldDB == null) {
        	oldDB = "hsql";
        } else if (oldDB.toLowerCase().contains("oracle")) {
        	oldDB = "Oracle";
        } else if (oldDB.toLowerCase().contains("postgres")) {
            oldDB = "PostgreSQL";
        }

        oldDBUser = props.getProperty("db.user", "cisco");
        oldDBPass = props.getProperty("db.password", "<default-db-password>");
        oldDBURL = props.getProperty("db.url", "jdbc:hsqldb:hsql://localhost");
        // These defaults differ from the oldDB ones above. With no db.driver, oldDB is "hsql" but
        // rdbms below comes out as "PostgreSQL".
        String dbDriver = props.getProperty("db.driver", "org.postgresql.Driver");
		String dbUrl = props.getProperty("db.url",
				"jdbc:postgresql://localhost:5432/dcmdb");
		String dbUser = props.getProperty("db.user", "");
		String dbPass = props.getProperty("db.password", "");
		
        // Any driver without "oracle" in its name, hsql included, is shown as PostgreSQL.
        String rdbms = dbDriver.toLowerCase().contains(
                "oracle") ? "Oracle" : "PostgreSQL";
        
        // an encrypted password is prefixed with '#'
        if (dbPass.startsWith("#")) {
            try {
	            // versions up to 3.2(0.190) use the DESede format
                if (iModel.getOldVersion().compareTo(new SwitchVersion("3.2(0.190)")) > 0) {
                	// compareTo > 0 means strictly newer than 3.2(0.190). substring(1) drops the
                	// '#'. If decryption fails, the error is logged and the '#'-prefixed text
                	// stays as the password.
                	dbPass = JBoss_4_2Encrypter.decrypt(dbPass.substring(1));
                } else {
                	dbPass = StringEncrypter.DESedeDecrypt(dbPass.substring(1));
                }
            } catch (Exception ex) {
	            logger.error("Can not decrypt password");
            }
        }
        
        if (!textMode) {
        	dbPanel.setRDBMS(rdbms);

	        dbPanel.setDBUrl(getArg("-dburl", dbUrl));
	        dbPanel.setDBUser(getArg("-dbuser", dbUser));
	        dbPanel.setDBPassword(getArg("-dbpass", dbPass));
        }
        

        if (!textMode) {
	        
	        // A blank or absent db.driver means no external database was set up. The panel then
	        // offers the bundled PostgreSQL and overwrites the URL set just above with the local
	        // default.
	        String driver = props.getProperty("db.driver");
			if (driver != null && !"".equals(driver.trim())) {
	            dbPanel.setInstallPostgreSQL(false);
			} else {
				dbPanel.setInstallPostgreSQL(true);
			    dbPanel.setDBUrl("jdbc:postgresql://localhost:5432/dcmdb");
			    
			}
	
	        // non-PostgreSQL database: look at the old lib folder
            if (!dbPanel.isPostgres()) {
				String libDir = iModel.getOldInstallDir() + FS + "lib";
				if (Util.exists(libDir)) {
				}
            }
        }

		
        // get additional properties from DB
        try {
			// Keys read from the database replace same-named keys from server.properties. On
			// failure, only the file values remain.
			Properties propFromDB = loadPropsFromDB();
			props.putAll(propFromDB);
		} catch (Exception ex) {
			logger.error("Unable to get properties from db: " + ex.getMessage());
		}

		// A missing mds.winAllUsers gives false.
		Boolean allUsers = new Boolean(confProps
				.getProperty("mds.winAllUsers"));

		if (!textMode) {
	        fPanel.setCreateShortcutForAllUsers(allUsers);
		}


        // The -webstart argument replaces the configured port only when it is present. A
        // non-numeric value makes parseInt throw out of this method.
        String webPortStr = confProps.getProperty("mds.web.startPort");
        if (existsArg("-webstart")){
        		webPortStr = getArg("-webstart",webPortStr);
        }
		if(!textMode) {
	        if (webPortStr != null) {            
	            int webPort = Integer.parseInt(webPortStr);
	            cPanel.setWebPort(webPort);
	            cPanel.setUpgradePort(Integer.parseInt(webPortStr));
	        }
		}
		
        String serverPortStr = props.getProperty("server.port",
                Integer.toString(9099));
        if (existsArg("-serverport")){
    			serverPortStr = getArg("-serverport",serverPortStr);
        }
        
		if (!textMode) {
			if (serverPortStr != null) {
				cPanel.setServerPort(Integer.parseInt(serverPortStr));
			}
			
			try {
				cPanel.setSNMPv3(Boolean.parseBoolean(props.getProperty("snmp.v3only", "true")));
			} catch (Exception ex) {
				logger.error("Unable to get snmp.v3only property: " + ex.getMessage());
				cPanel.setSNMPv3(false);
			}
		}

		
		String ba = props.getProperty("server.bindaddrs", "0.0.0.0");
		if (existsArg("-nic")) {
			ba = getArg("-nic",ba);
		}
		
		
		if (!textMode) {			
			cPanel.setNIC(ba);

			boolean hasHTTPS = Boolean.parseBoolean(confProps.getProperty(
					"mds.web.https", "false"));

			// -https forces HTTPS on whatever the configuration says.
			cPanel.setHTTPS(existsArg("-https") ? true: hasHTTPS);
		}
		
		
		if (!textMode) {
        boolean useFcAlias = false;
        String fcAlias = props.getProperty("fabric.fcalias");
        if (existsArg("-fcalias")){
        	fcAlias = "true";
        }
        
        // With no fabric.fcalias, FC alias use is the inverse of fabric.globalAlias. An absent
        // globalAlias is "true", so useFcAlias is false. The -fcalias argument forces "true".
        if (fcAlias == null) {
            String globalAlias = props.getProperty(
                    "fabric.globalAlias", "true");
            globalAlias = globalAlias.trim();
            useFcAlias = new Boolean(globalAlias);
            useFcAlias = !useFcAlias;
        } else {
            useFcAlias = new Boolean(fcAlias.trim());
        }            

        cPanel.setUseFCAlias(useFcAlias);       
        // hasStandalone is assigned only in GUI mode, so updaterCheck sees false in text mode.
        // -server forces the enterprise choice.
        hasStandalone = Boolean.parseBoolean(confProps.getProperty(
                "mds.standalone", "true"));
        welcomePanel.setMenuVisible(hasStandalone);                

        
        //standalone flag over enterprise 
        locPanel.setStandaloneOverEnterprise(existsArg("-server") ? false : hasStandalone);        
		}
        
                
        // Backup failures are only logged and the installation continues. The backups are made in
        // text mode too.
        try {
           Util.copy(serverProperty, serverProperty + "_bak");
        } catch (Exception ex) {
            logger.error("Unable to back up " + serverProperty);
        }
        try {
            String smePropFile = iModel.getOldConfDir() + FS + "smeserver.properties";
           Util.copy(smePropFile, smePropFile + "_bak");
        } catch (Exception ex) {
            logger.error("Unable to back up smeserver.properties");
        }
        
		// configs older than VER32 keep the AAA settings in AAA.properties
        if (iModel.getOldVersion().compareTo(VER32) < 0) {
            String aaaPropertyFile = iModel.getOldInstallDir() + FS + "AAA.properties";
            if (Util.exists(aaaPropertyFile)) {
                Properties aProps = Util.loadProps(aaaPropertyFile);
                if (aProps != null) props.putAll(aProps);
            
                try {
                    Util.copy(aaaPropertyFile, aaaPropertyFile + "_bak");
                } catch (Exception ex) {
                    logger.error("Unable to back up "+ aaaPropertyFile);
                }
            }
        }
        
		if (!textMode) {
			// A stored authentication.mode wins. -authmode is used only when the property is
			// absent. The match below ignores case, and any unknown mode falls to Local.
			String mode = props.getProperty("authentication.mode",
					getArg("-authmode", "local"));
			String server = props.getProperty("aaa.server.primary.name", "");
			String secret = props.getProperty("aaa.server.primary.secret", "");
			String method = props.getProperty("aaa.server.primary.auth-method", "pap");
			String portStr = props.getProperty("tacacs.server.primary.port", "49");
			String authPort = props.getProperty("radius.server.primary.auth-port", "1812");
			String acctPort = props.getProperty("radius.server.primary.acct-port", "1813");


			if ("RADIUS".equalsIgnoreCase(mode)) {
				aPanel.setMode("RADIUS");
				// For the primary server the command-line argument wins over the stored value.
				aPanel.setRadiusPrimaryServer(getArg("-authurl",server));
				aPanel.setRadiusPrimarySecret(getArg("-authsecret",secret));
				aPanel.setRadiusAuthMethod(method);
				// A missing or unparsable port falls back to the standard RADIUS ports 1812 and
				// 1813.
				int authP = 1812;
				try {
					 authP = Integer.parseInt(getArg("-authport",authPort));
				} catch (Exception ex ) {
					authP = 1812;
				}
				
				int acctP = 1813;
				try {
					 acctP = Integer.parseInt(getArg("-acctport",acctPort));
				} catch (Exception ex ) {
					acctP = 1813;
				}

				
				aPanel.setAuthPrimaryPort(authP);
				aPanel.setAcctPrimaryPort(acctP);

				// Here the precedence is reversed: stored secondary and tertiary values win, and
				// the arguments are only fallbacks.
				aPanel.setRadiusSecondaryServer(props.getProperty("aaa.server.secondary.name",getArg("-authurl2","")));
				aPanel.setRadiusSecondarySecret(props.getProperty("aaa.server.secondary.secret",getArg("-authsecret2","")));

				aPanel.setRadiusTertiaryServer(props.getProperty("aaa.server.tertiary.name",getArg("-authurl3","")));
				aPanel.setRadiusTertiarySecret(props.getProperty("aaa.server.tertiary.secret",getArg("-authsecret3","")));

			} else if ("TACACS".equalsIgnoreCase(mode)) {
				aPanel.setMode("TACACS");
				aPanel.setTacacsPrimaryServer(getArg("-authurl",server));
				aPanel.setTacacsPrimarySecret(getArg("-authsecret",secret));
				aPanel.setTacacsAuthMethod(method);
				int authP = 49;
				try {
					authP = Integer.parseInt(getArg("-authport",portStr));
				} catch (Exception ex) {
					authP = 49;
				}

				aPanel.setTacacPrimaryPort(authP);

				aPanel.setTacacsSecondaryServer(props.getProperty("aaa.server.secondary.name",getArg("-authurl2","")));
				aPanel.setTacacsSecondarySecret(props.getProperty("aaa.server.secondary.secret",getArg("-authsecret2","")));

				aPanel.setTacacsTertiaryServer(props.getProperty("aaa.server.tertiary.name",getArg("-authurl3","")));
				aPanel.setTacacsTertiarySecret(props.getProperty("aaa.server.tertiary.secret",getArg("-authsecret3","")));

			} else if ("MDS".equalsIgnoreCase(mode)) {
				aPanel.setMode("MDS");
				// MDS mode also takes the stored switch address first.
				server = props.getProperty("proxy.mds.primary",getArg("-authurl",""));
				aPanel.setSwitchPrimaryIP(server);

				aPanel.setSwitchSecondaryIP(props.getProperty("proxy.mds.secondary",getArg("-authurl2","")));
				aPanel.setSwitchTertiaryIP(props.getProperty("proxy.mds.tertiary",getArg("-authurl3","")));
			} else {
				aPanel.setMode("Local");
			}
		}
	}

    /**
     * An unknown old version means a fresh install and sets neither flag. A newer version is an
     * upgrade once confirmed. The same version needs -force in text mode, otherwise it exits with
     * 0, or a confirmation in the GUI. An older version exits with 1.
     */
    private void checkUpgradeAndReinstallation() {
        if (!iModel.getOldVersion().isUnknown()) {
            // upgrade or reinstallation
            if (iModel.getVersion().compareTo(iModel.getOldVersion()) > 0) {
                // upgrade
                if (textMode) {
                    logger.info("Upgrading to Cisco Fabric Manager " + iModel.getVersion().toString());
                } else {
                    if (!msgHelper.doUpgrade("Cisco Fabric Manager")) {
                        System.exit(0);
                    }
                }                
                upgrade = true;
				if (!textMode) {
					progressMon.setMaximum(3750 + 5);
                }
            } else if (iModel.getVersion().compareTo(iModel.getOldVersion()) == 0) {
                // reinstallation
                if (!existsArg("-force")) {
                    if (textMode) {
                        String msg = "Cisco Fabric Manager " + iModel.getVersion().toString() + " is already installed.\n Use -force to reinstall.";
                        logger.info(msg);
                        System.out.println(msg);
                        System.exit(0);
                    } else {
                        if (!msgHelper.doReinstall("Cisco Fabric Manager "
                                + iModel.getVersion().toString())) {
                            System.exit(0);
                        }
                    }
                }
                reinstall = true;
            } else {
                // downgrade not supported
                if (textMode) {
                    logger.info("Downgrade is not supported");
                } else {
                    msgHelper.showNoDowngrade();
                }
                System.exit(1);
            }
        }
    }

	/**
	 * Only updater packages are checked. In server mode they need the existing JBoss directory and
	 * its fmserver-ds.xml. The message varies with hasStandalone.
	 */
	private boolean updaterCheck() {
	    if (!iModel.isUpdater()) {
	        return true;
	    }

        boolean isServer = 
            textMode ? existsArg("-server") : !locPanel.isStandalone();
        
        if ((isServer) && 
            (!Util.exists(iModel.getJBossDir()) || !Util.exists(iModel.getJBossDir()
                            + FS + "server" + FS + "default" + FS + "deploy"
                            + FS + "fmserver-ds.xml"))) {
            if (hasStandalone) {
                msgHelper.showError("JBoss framework appear be unavailable in "
                        + "existing installation.\n"
                        + "This version of Cisco Fabric Manager Installer cannot continue.\n"
                        + "Please obtain a complete version of Cisco Fabric Manager Installer.");                
            }
            else {
                msgHelper.showError("JBoss framework appear to be unavailable or "
                        + "corrupted.\n"
                        + "This version of Cisco Fabric Manager Installer cannot continue.\n"
                        + "Please obtain a complete version of Cisco Fabric Manager Installer.");                
            }

            return false;
        }   
        
        return true;
    }

    /**
     * Scans only the top level of dir and returns the first jar holding the Oracle driver. Entries
     * that JarFile cannot open raise IOException, which is logged at trace and skipped. File.list
     * has no fixed order, so with several driver jars the pick is not fixed. Returns null for a
     * non-directory or when no jar matches.
     */
    public String findOJdbc(String dir) {
		File dirObj = new File(dir);
		if (!dirObj.isDirectory()) {
			return null;
		}
		String path;

	    String[] files = dirObj.list();
	    if (files == null) {
	    	return null;
	    }
	    for (String file : files) {
	        try {
	        	path = dirObj.getCanonicalPath() + FS + file;
	        	String jarPath = findDriverClass(path);
	        	if (jarPath == null) {
	        		continue;
	        	}
	        	
	        	return jarPath;
			} catch (IOException ioe) {
	            if (logger.isTraceEnabled()) {
	            	logger.trace(ioe.getMessage());
	            }
			}
	    }
	    
	    return null;
	}
	
	/**
	 * The class name as a jar entry path, e.g. "oracle/jdbc/OracleDriver.class".
	 */
	static final String       ODRIVER_ENTRY_NAME = "oracle.jdbc.OracleDriver".replaceAll("[.]", "/") + ".class";
    private DBPanel dbPanel;
    private AAAPanel aPanel;
    private UserPanel uPanel;
    private FinishPanel fPanel;
    private ConfigPanel cPanel;
    private FMDiscoverPanel discoverPanel;
    private LocationPanel locPanel;
    private WelcomePanel welcomePanel;
	
	/**
	 * Returns the given path if the jar holds the Oracle driver class, null otherwise.
	 */
	public String findDriverClass(String path) throws IOException {
		// try-with-resources closes the jar on both the found and the not-found path.
		try (JarFile jarFile = new JarFile(path)) {
			if (jarFile.getEntry(ODRIVER_ENTRY_NAME) != null) {
				logger.debug("Oracle driver " + path + " found.");
				return path;
			}
		}
		
		return null;
	}
	
    /**
     * The PostgreSQL starter user is handled only on Solaris or Linux, and only when running as
     * root. A -pgstarter that is not a system user is reported only in the GUI; in text mode
     * nothing is set. With no -pgstarter, createPgStarter marks that a user is to be created.
     */
    public void parseAndSetDB() {
        installPostgreSQL = existsArg("-installpg");
        if (!textMode) {
            dbPanel.setInstallDB(installPostgreSQL);
        }        

        if (installPostgreSQL && (SysInfo.ONSOLARIS || SysInfo.ONLINUX)) {
        	ifUpdaterExit();
        	
        	if (Util.isRoot()) {
                // root
                String pgstarter = getArg("-pgstarter");
                if (pgstarter != null) {
                    try {
                        if (iModel.isSystemUser(pgstarter)) {
                            if (!textMode) {
                                dbPanel.setPgStarter(pgstarter);
                            }

                            iModel.setPgStarter(pgstarter);
                        } else {
                            String ermsg = "Unable to verify " + pgstarter
                                    + " as system user.";

                            if (!textMode) {
                                msgHelper.showError(ermsg);
                            }
                        }
                    } catch (Exception e) {
                        logger.error("Unable to perform test on " + pgstarter
                                + ": " + e.getCause());
                    }
                } else {
                    // no starter user given, one is to be created
                    createPgStarter = true;
                }
        	}
        }        
    }

    /**
     * portCon starts null and must be assigned before this runs. Candidates are 80 then 8080, and
     * any other result falls back to 80.
     */
    public int findFreeWebPort() {
        int port = -1;
        
        int ports[] = new int[2]; 
        
        ports[0] = 80;
        ports[1] = 8080;
        
        port = portCon.findFreePorts(ports);
        
        if (port != 80 && port != 8080) {
            port = 80;
        }

        return port;
    }

    /**
     * Candidates are 9099 then 1099, and any other result falls back to 9099.
     */
    public int findFreeServerPort() {
        int port = -1;
        
        int ports[] = new int[2]; 
        
        ports[0] = 9099;
        ports[1] = 1099;
        
        port = portCon.findFreePorts(ports);
        
        if (port != 1099 && port != 9099) {
            port = 9099;
        }

        return port;
    }
}
