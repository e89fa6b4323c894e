package com.cisco.dcbu.install;

import com.cisco.dcbu.install.model.AAA;
import com.cisco.dcbu.install.model.DB;
import com.cisco.dcbu.install.model.SysInfo;
import com.cisco.dcbu.install.view.AAAPanel;
import com.cisco.dcbu.install.view.ConfigPanel;
import com.cisco.dcbu.install.view.DBPanel;
import com.cisco.dcbu.install.view.FinishPanel;
import com.cisco.dcbu.install.view.LocationPanel;
import com.cisco.dcbu.install.view.UserPanel;
import com.cisco.dcbu.install.view.WelcomePanel;
import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.util.jboss_4_2.JBoss_4_2Encrypter;
import java.net.InetAddress;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Properties;

/**
 * Installs the server: directories, optional bundled runtime and PostgreSQL, schema, application
 * user, cluster node, server and SME properties, startup scripts and the bundled installers. Input
 * comes from the wizard panels, or from command-line arguments when textMode is set.
 */
public class FMInstaller extends Installer 
   {
   private String oldDB = "hsql";
   
   private DMInstaller dmi;
   private ClientInstaller cInstaller;
   private boolean createPgStarter = false;
   private boolean installPostgreSQL = false;
   /**
    * HTML text for the finish panel, set only when the server is started.
    */
   private String where = new String();
   boolean hasStandalone = false;
   private PortConfigurator portCon = null;
   private boolean migrateDMFM = false;
   private boolean federated = false;
   private short serverId = -1;
   /**
    * Utilities in the old bin directory that are saved aside before files are replaced.
    */
   private final String[] pgUtils = {"pgbackup", "pgrestore"};
   private Properties props = new Properties();      
   private Properties smeProps = new Properties(); 

   private boolean upgrade = false;
   private boolean reinstall = false;
   
   private DBPanel dbPanel;
   private AAAPanel aPanel;
   private UserPanel uPanel;
   private FinishPanel fPanel;
   private ConfigPanel cPanel; 
   private LocationPanel locPanel;
   private WelcomePanel welcomePanel;
   
   /**
    * Runs the whole install in a fixed order. Any exception is logged, shown in GUI mode and
    * rethrown as a RuntimeException.
    */
   @Override
   public void install()
      {
      try 
         {
         logger.warn("Installing...");
         String rdbms = null;
         String dbUrl = null;
         String dbUser = null;
         // This value is replaced except in GUI express mode when the database is being installed.
         String dbPass = "password_1_2_3";
         
         mkdirs(iModel.getInstallDir());
         mkdirs(iModel.getLibDir());
         mkdirs(iModel.getBinDir());
         mkdirs(iModel.getConfDir());
         mkdirs(iModel.getHelpDir());
         mkdirs(iModel.getLogDir());
         mkdirs(iModel.getLibDir());
         mkdirs(iModel.getDownloadDir());
         mkdirs(iModel.getDBDir());
         mkdirs(iModel.getConfDir());
         mkdirs(iModel.getPmDir()); 
         mkdirs(iModel.getPmDir() + FS + "db");
         mkdirs(iModel.getPmDir() + FS + "www");
         mkdirs(iModel.getReportDir()); 
         mkdirs(iModel.getReportDir() + FS + "fcpolicy");
         mkdirs(iModel.getDCMDir() + FS + "licenses");
            
         //create firmware tftp dir
         String tftpDir = iModel.getUserDir() + FS + "tftp";
         mkdirs(tftpDir);
            
         if(!textMode)
            {
            rdbms = dbPanel.getRDBMS();
            dbUrl = dbPanel.getURL();
            dbUser = dbPanel.getUsername();
				// In express mode with the database being installed, the default DB credentials
				// are kept and pushed back into the panel, and the application user gets fixed
				// default credentials.
				if(!welcomePanel.isExpress() )
					dbPass = dbPanel.getPassword();
				else
					{
					// Express installation: use the default DB credentials when installing the database
					if ( !dbPanel.isInstallDB() )
						dbPass = dbPanel.getPassword();
					else {
						dbPanel.setDBPassword("password_1_2_3");
						dbPanel.setDBUser("admin");
					}
					uPanel.setUser("admin");
					uPanel.setPassword("password");	
					}
            installPostgreSQL = dbPanel.isInstallDB();
            iModel.setPgStarter(dbPanel.getPgStarter());
            iModel.setIsPostgres(dbPanel.getRDBMS().equalsIgnoreCase("PostgreSQL"));
            iModel.setIsStandalone(locPanel.isStandalone()); 
            }
         else
            {                  
            iModel.setIsPostgres(!existsArg("-useoracle"));
            dbUser = getArg("-dbuser");
            dbPass = getArg("-dbpass");
            if (dbPass.startsWith("#"))
               {
               dbPass = JBoss_4_2Encrypter.decrypt(dbPass.substring(1));
               }
            dbUrl = getArg("-dburl", "jdbc:postgresql://localhost:5432/dcmdb");
            // The database type comes from the URL. Any URL containing "postgresql", in any case,
            // counts as PostgreSQL, such as the default dcmdb URL. Everything else counts as
            // Oracle.
            rdbms = dbUrl.toLowerCase().contains("PostgreSQL".toLowerCase())
                  ?
                  "PostgreSQL"
                  :
                  "Oracle";
            iModel.setPgStarter(getArg("-pgstarter"));
            iModel.setIsStandalone(!existsArg("-server"));
            }
            
         // The running server is stopped before directories, database or files are changed.
         iModel.stopFMS();
         
         if (reinstall)
            {
            // On a reinstall, the old sme.log is deleted.
            Util.delete(iModel.getLogDir() + FS + "sme.log");
            }
         
         if(!textMode)
            {
            iModel.setInstallDir(locPanel.getInstallFolder());
            iModel.setDBURL(dbPanel.getURL());
            iModel.setDBUser(dbPanel.getUsername());
            iModel.setDBPassword(dbPanel.getPassword());
            iModel.setIsHTTPS(cPanel.useHTTPS());
            iModel.setIsPostgres(dbPanel.getRDBMS().toLowerCase().contains("PostgreSQL".toLowerCase()));
            iModel.setIsStandalone(locPanel.isStandalone());
            iModel.setInstallPgDir(dbPanel.getInstallLocation());
            }
         else
            {
            iModel.setIsHTTPS(existsArg("-https"));
            iModel.setIsPostgres(dbUrl.toLowerCase().contains("postgres"));
            iModel.setIsStandalone(!existsArg("-server"));
            if(getArg("-dbdir") != null)
               {
               iModel.setInstallPgDir(getArg("-dbdir"));
               }
            }
         
         portCon.setInstallDir(iModel.getDCMDir());
         if(textMode)
            {
            iModel.setNIC(getArg("-nic"));
            if(!iModel.isStandalone())
               {
               // In server mode the web port is validated before use. It defaults to 443 with
               // -https and to 80 otherwise.
               String webPort = getArg("-webstart", (existsArg("-https")? "443" : "80"));
               assertWebPortTextMode(webPort);
               }
            // A non-numeric port throws NumberFormatException here, which ends in the outer catch.
            int webPort = Integer.parseInt(getArg("-webstart", (existsArg("-https")? "443" : "80")));
            iModel.setWebStartPort(webPort);
            installPostgreSQL = existsArg("-installpg");
            }
         else
            {            
            String ifAddress = cPanel.getNIC();
            iModel.setNIC(ifAddress);
            
		      int webPort = Integer.parseInt(cPanel.getWebPort());
		      iModel.setWebStartPort(webPort);
            installPostgreSQL = dbPanel.isInstallDB();
            }
                        
         // Add external configuration file for user privilege
         Util.extract(iModel.getTmpDir() + FS + "configuration.jar", iModel.getTmpDir());   

         //install bundled jre
         if (existsArg("-bundleVM"))
            {
            try
               {
               // The bundled runtime is copied only when its java binary is missing. The SysInfo
               // paths are then repointed so later launches use the copy. On Windows JEXEC uses
               // javaw.exe and JCMDEXEC uses java.exe.
               String jreDir = iModel.getDCMDir() + FS + "jre";
               if (!Util.exists(jreDir + FS + "bin" + FS + 
                                (SysInfo.ONWINDOWS ? "java.exe" : "java")))
                  {
                     
                  logger.info("Installing VM");
                  mkdirs(jreDir);
                  Util.copyFiles(SysInfo.JHOME, jreDir);
                  SysInfo.JHOME = jreDir;
                  SysInfo.JEXEC = jreDir + FS + "bin" + FS +
                               (SysInfo.ONWINDOWS ? "javaw.exe" : "java");
                  SysInfo.JCMDEXEC = jreDir + FS + "bin" + FS +
                                  (SysInfo.ONWINDOWS ? "java.exe" : "java");
                  }
               }
            catch(Exception ex)
               {
               logger.error("Unable to install VM:" + ex.getMessage());
               // The error is rethrown, so a failed runtime copy aborts the install.
               throw ex;
               }
            }
            
         if(installPostgreSQL)
         	{
         	if(SysInfo.ONWINDOWS)
         		{
         		iModel.installPostgresWin(dbUser, dbPass, dbPass, existsArg("-userdomain"));
         		 
         		// This connects to the default "postgres" database to create dcmdb. dbUrl switches
         		// to dcmdb only if creation succeeds. On failure the earlier URL is kept and the
         		// install goes on.
         		DB db = new DB("PostgreSQL", "jdbc:postgresql://localhost:5432/postgres", dbUser, dbPass);
         		try
         			{
         			db.createPgDB();
         			dbUrl = "jdbc:postgresql://localhost:5432/dcmdb";
         			}
         		catch (Exception ex)
         			{
         			logger.error("Unable to create dcmdb: " + ex.getMessage());
         			}
         		try
         			{
         			// A fixed database role is added. Failure is only warned about, because the
         			// install can go on without it.
         			db.addDBUser("andiamo", "andiamo_4_5_6");
         			}
         		catch (Exception ex)
         			{
         			logger.warn("Error creating admin db user: " + ex.getMessage());
         			}
         		finally
         			{
         			db.close();
         			}
         		// This reconnects to the target database. A schema named after dbUser is created
         		// if missing, granted to that user, and set as its search path, so unqualified
         		// table names resolve there. Failures are only logged.
         		db = new DB("PostgreSQL", dbUrl, dbUser, dbPass);
         		try
         			{
     					if (!db.existDBSchema(dbUser))
     						db.createDBSchema(dbUser, dbUser);
     					db.grantDBSchema(dbUser, dbUser);	
     					db.setDBSearchPath(dbUser, dbUser);
     				}
         		catch (Exception ex)
         			{
         			logger.error("Unable to assign schema to user " + dbUser);
         			}
         		finally
         			{
         			db.close();
         			}
         		}
         	else if(SysInfo.ONLINUX || SysInfo.ONSOLARIS)
         		{
         		// An already-running PostgreSQL ends the process with status 1, before the root
         		// check and before anything is installed.
         		if(iModel.isPgRunning())
         			{
         			msgHelper.showPgInstalled();
         			System.exit(1);
         			}
         		// Installing PostgreSQL on Linux or Solaris requires root.
         		if (!Util.isRoot())
         			throw new RuntimeException("Must be root to install PostgreSQL.");
         		
         		// The kernel memory check runs only in text mode: shared memory on Linux, the
         		// Solaris setting otherwise.
         		if (textMode && (SysInfo.ONLINUX? !iModel.checkSharedMemory() : !iModel.checkSolarisMemorySetting()) )
         			{
         			String msg = "Your shared memory settings may be too low to run PostgreSQL.\n" +
                              "You may want to reconfigure kernel resources before installing.\n" +
									   "Please visit http://www.postgresql.org/docs/8.2/interactive/kernel-resources.html for more information.";         		
         		   msgHelper.showWarning(msg);
         		   try { Thread.sleep(10000); } catch (InterruptedException ie) {} //pause so user could read warning
         			}
         		
         		String user;
         		if (textMode)
         			{
         			// In text mode, an empty -pgstarter falls back to "postgres", and an account
         			// is created only if that user does not exist yet. A user named through
         			// -pgstarter never triggers account creation.
         			user = getArg("-pgstarter", "");
         			if("".equals(user.trim()))
         				{
         				user = "postgres"; 
         				if (!iModel.isSystemUser(user))
         					createPgStarter = true;
         				}
         			}
         		else
         			{
         			// In GUI mode createPgStarter stays false. A missing starter user defaults to
         			// "postgres" and is stored in the model, which installPostgresLinux reads
         			// below.
         			user = dbPanel.getPgStarter();
         			if ( user == null )
         				{
         						user = "postgres";
         						iModel.setPgStarter(user);
         				}
         			}
         			
         		if(createPgStarter)
         			{
         			if(iModel.isSystemUser(user))
         				{
         				logger.info("User " + user + " already exist.");
         				}
         			else 
         				{
         				logger.info("creating user account: " + user);
         				iModel.creatUNIXUser(user);
         				}
         				
         			}
         		logger.warn("Setting up PostgreSQL");
         		if (SysInfo.ONSOLARIS)
         			{
         			iModel.installPostgresSolaris(user);
         			}
         		else
         			{
         			iModel.installPostgresLinux(iModel.getPgStarter());
         			}
         		iModel.startSunPg();
         		// This is a fixed 10-second wait for the server to come up. If no connection
         		// exists after it, retryConnection gets 5 more attempts before the install aborts.
         		try { Thread.sleep(10000); } catch (InterruptedException ie) {} //pause 10 seconds for pg to start
         		DB db;
         		// Solaris uses the no-argument DB. Other platforms connect to dcmdb with a fixed
         		// role.
         		db = (SysInfo.ONSOLARIS ? new DB() 
         		               : new DB("PostgreSQL", "jdbc:postgresql://localhost:5432/dcmdb", 
         		                        "andiamo", "andiamo_4_5_6"));	
         		
         		try
         			{
	         		if (!db.hasConnection()) //retry the connection while the database starts up
	         			{
	         				if (!db.retryConnection(5))
	         					{
	         					String msg = "Unable to start the database.";
					         	db.close();
					         	throw new RuntimeException(msg);
	         					}
	         			}
         				// createDBUser needs the connection opened above. PostgreSQL startup on
         				// boot is enabled only after it succeeds.
         				createDBUser(db, dbUser, dbPass); //needs db connection
         				db.close();
         				enablePGStartup();
         			}
         		catch (SQLException sqle)
         			{
         			logger.error("Unable to create DB User: " + sqle.getMessage());
         			msgHelper.showError("Unable to create DB User. Install will continue.\n" +
         			                    "Fabric Manager may not start until you create a database user manually and update server.properties.");
         			}
         		finally 
         			{
         			db.close();
         			}
         		}                  
         	}
         
         // This is the main connection for schema work and properties. Without it the install
         // stops.
         DB db = new DB(rdbms, dbUrl, dbUser, dbPass);
         if(!db.hasConnection())
         	{
         	throw new RuntimeException("Unable to connect to the database.");	
         	}
         db.setLogger(logger);
         logger.warn("Creating schema");
         
         String schemaFile = iModel.getTmpDir() + FS +
                             (iModel.isPostgres()?"postgrescreate.sql":"oraclesetup.sql");
                                    
         // Upgrades from anything older than 3.3(0) are rejected here, before any schema script
         // has touched the database.
         if(upgrade && iModel.getOldVersion().compareTo(new SwitchVersion("3.3(0)")) < 0) 
            {
            throw new Exception("Please upgrade to 3.3 first");
            
            }
         
         InetAddress clusterAddr = getServerInetAddress();
         boolean doDBUpgrade = true;
         if (federated)
            {
            doDBUpgrade = false;
            }
         else
            {
            if (db.isClusterExist(clusterAddr) <= 0)
               {
               doDBUpgrade = true;
               }
            }     

         // Each version-gated script below runs when the old version is older than its threshold,
         // so an old install gets every script it lacks. For example, upgrading from 3.4(1) skips
         // the 3.2(2) script but runs the 4.0(0) one.
         if(upgrade && doDBUpgrade)
            {
            
            if(iModel.getOldVersion().compareTo(new SwitchVersion("3.2(0)")) < 0)
	            {
	            if(!Util.exists(schemaFile))
	            	{
	            	throw new Exception("Schema file not found.");	
	            	}
            	db.createSchema(schemaFile);
	            }
            
            if(iModel.getOldVersion().compareTo(VER60) < 0)
	            {
	            if(!iModel.isPostgres() && oldDB.equals("Oracle"))
	               {
	               String oracleUpgradeScript = iModel.getTmpDir() + FS + "oracleupgrade.sql";
	               if(!Util.exists(oracleUpgradeScript))
	                  {
	                  throw new Exception("Oracle upgrade schema file not found.");
	                  }
	               db.createSchema(oracleUpgradeScript); 
	               }
	            else if(iModel.isPostgres())
	               {
	               String postgresUpgradeScript = iModel.getTmpDir() + FS + "postgresupgrade.sql";
	               if(!Util.exists(postgresUpgradeScript))
	                  {
	                  throw new Exception("Postgres upgrade schema file not found.");
	                  }
	               db.createSchema(postgresUpgradeScript);
	               }
	            }
            
            if(iModel.getOldVersion().compareTo(new SwitchVersion("3.2(2)")) < 0)
            	{
            	String smeupgrade = iModel.getTmpDir() + FS + (iModel.isPostgres()?"sme322pgupgrade.sql":"sme322oracleupgrade.sql");
            	db.createSchema(smeupgrade);
            	}
            if(iModel.getOldVersion().compareTo(new SwitchVersion("4.0(0)")) < 0)
                {
                String smeupgrade = iModel.getTmpDir() + FS + (iModel.isPostgres()?"sme41pgupgrade.sql":"sme41oracleupgrade.sql");
                db.createSchema(smeupgrade);
                }
            }
         else
         	{
         	if(!Util.exists(schemaFile))
         		{
         		throw new Exception("Schema file not found.");	
         		}
         	// A federated fresh install skips schema creation but still requires the schema file
         	// to exist.
         	if(!federated)
         	  {
         	  db.createSchema(schemaFile);
         	  }
         	}

	     // PostgreSQL upgrades from before 4.2(0) re-run addDBUser for the configured user. A
	     // failure here is only logged.
	     if(db.isPostgres() && upgrade 
		  		&& iModel.getOldVersion().lessThan(new SwitchVersion("4.2(0)")))
	     	{
         	try
         		{
         		db.addDBUser(dbUser, dbPass);
         		}
         	catch (Exception ex)
         		{
         		logger.error("Unable to alter user role: " + ex.getMessage());
         		}
	     	}

	     // Federated nodes do not create the application user.
	     if(!federated)
	       {
	       try
	          {
	          String fmUser = "admin";
	          String fmPassword = "password";
	          
	          if(textMode)
	             {
	             fmUser = getArg("-fmuser", "admin");              
	             fmPassword = getArg("-fmpass", "password");               
	             } 
	          else         
	             {
	             fmUser = uPanel.getUser();
	             fmPassword = uPanel.getPassword();             
	          }
	        
	        logger.warn("Creating Fabric Manager User");
	        db.createFMUser(fmUser, fmPassword);
	       }
	     catch (Exception ex)
	  	   { 
	  	   String message = ex.getMessage();
	  	   // A duplicate user, detected from the message text, is shown as a warning rather than
	  	   // an error.
	  	   if(message.toLowerCase().contains("duplicate"))
	  	     {
	  	     msgHelper.showWarning(message);
	  	     }
	  	   else
	  	     {
	  	     msgHelper.showError("Unable to create user. " + ex.getMessage());
	  	     }
	  	   }
	        }
	     try
	        {
	        boolean federatedNode = Boolean.parseBoolean(
	        confProps.getProperty("mds.server.federation", "false"));
	        // A fresh install, or an upgrade from before VER413, gets a new cluster node ID. An
	        // upgrade from VER413 up to VER42 that is neither federated nor standalone replaces
	        // the node entry for this address. Anything else leaves the cluster table as it is,
	        // and serverId stays -1.
	        if (!upgrade)
	           {
	           serverId = db.addClusterNode(clusterAddr);
	           logger.info("Server cluster ID assigned " + serverId);
	           }
	        else if (iModel.getOldVersion().compareTo(VER413) < 0)
	           {
	           serverId = db.addClusterNode(clusterAddr);
	           logger.info("Server cluster ID assigned " + serverId);
	           }
	        else if (iModel.getOldVersion().lessThan(VER42) && 
		      		federatedNode == false && this.isStandalone() == false)
		          {
		          db.replaceClusterNode(clusterAddr);
		          logger.info("Server cluster updated with " + clusterAddr);
		          }
	        }
	     catch (SQLException sqle)
	        {
	        msgHelper.showWarning("Unable to assign cluster ID: " + sqle.getMessage());
	        }
	        //Upgrade: make sure there are no processes running before copying files
	        if(reinstall || upgrade)
	        {
	        String isSme = confProps.getProperty("mds.standalone", "false");
	        if (!isSme.equalsIgnoreCase("true"))
	           {
	           logger.warn("Stopping services");
	           iModel.stopServices();
	           iModel.deleteServices();
	           }
	        }
            if (reinstall)
            {
            }
            
	        iModel.setLogger( logger );
            
	        if(upgrade)
	        {
            iModel.backupFiles();	
                if (!hasStandalone && !iModel.isStandalone())
                {
                    iModel.backupCert();
                }
	        }
	        if(migrateDMFM)
	        {
	        try
	        {
	        MoveDMFMTask mTask = new MoveDMFMTask(iModel.getOldInstallDir(), iModel.getFMDir());
	        mTask.execute();
	        }
	        catch(Exception ex)
	        {
	        logger.error("Unable to migrate existing FM/DM to new directory.");
	        }
	        } 
	        if(upgrade || reinstall)
	        {
	        // Before extraction overwrites bin, the backup and restore utilities of the old
	        // install are copied aside with a "_bak" suffix. ESUFFIX is the platform's executable
	        // suffix.
	        for (final String pgFile : pgUtils)
	           {
	           String pgbackup = iModel.getOldInstallDir() + SysInfo.FS + 
	                             "bin" + SysInfo.FS + pgFile + SysInfo.ESUFFIX;
	           Util.copy(pgbackup, pgbackup + "_bak");
	           }
	        }
	
	        iModel.setNIC(textMode ? getArg("-nic", "0.0.0.0") : cPanel.getNIC());
	        iModel.downloadFiles();
	        iModel.extractFiles();
   
	        iModel.touchOld();
	        
	        // A JServer setup failure is reported but does not stop the install.
	        try {
          setupJServer();       
        } catch (Exception ex) {
	           msgHelper.showError("Error installing JServer and SMIS: " + ex.getMessage());
	        }
	       // The plug image is moved out of bin into the TFTP directory.
	       String inPlugFile = iModel.getBinDir() + FS + "m9000-lc1-gplug-mz.1.0.3.bin";
	       Util.copy(inPlugFile, tftpDir+FS+"m9000-lc1-gplug-mz.1.0.3.bin");
	       Util.delete(inPlugFile);
	       if(SysInfo.ONWINDOWS)
	         {
	         iModel.installServerDll();
	         }
	       if(!iModel.isStandalone() && !iModel.isUpdater())
	         {
	         iModel.installJCE();
	         }            

	        // A fresh install reads the server.properties shipped with the download. An upgrade
	        // keeps the properties already held in this object.
	        if(!upgrade)
	        {
	        //use download's version instead of install's version
	        props = Util.loadProps(iModel.getConfDir() + FS + "server.properties");
	        }
            String dbDriver = iModel.isPostgres() ? "org.postgresql.Driver" : "oracle.jdbc.OracleDriver";
	        // The same encrypted value also goes to configJBoss below.
	        String dbPasswordEncrypted = JBoss_4_2Encrypter.encrypt(dbPass);
	        props.put("db.driver", dbDriver);
	        props.put("db.url", dbUrl);
	        props.put("db.user", dbUser);
            props.put("db.password", "#" + dbPasswordEncrypted);
	        // Oracle needs a FROM clause, hence "dual". PostgreSQL accepts a bare "select 1".
	        props.put("db.validationquery", iModel.isPostgres()?"select 1":"select 1 from dual");
	        
	        String mode = (textMode ? getArg("-authmode", "local") : aPanel.getMode());
	         
        props.put("authentication.mode",mode);
	        if (mode.equalsIgnoreCase("RADIUS"))
	           {
	           String server = textMode ? 
	                           getArg("-authurl") :
	                           aPanel.getRadiusPrimaryServer();
	           String secret = textMode ? 
	                           getArg("-authsecret") :
	                           aPanel.getRadiusPrimarySecret();
	           // Primary, secondary and tertiary servers all use this same method entry.
	           String method = AAA.methods[3];
	           int authPort = -1;
	           int acctPort = -1;
	           if(textMode)
	           {
	           	// -authport and -acctport have no default. If either is missing, parseInt fails
	           	// and the whole install aborts.
	           	authPort = Integer.parseInt(getArg("-authport"));
	           	acctPort = Integer.parseInt(getArg("-acctport"));
	           }
	           else
	           {
	           	authPort = aPanel.getAuthPrimaryPort();
	           	acctPort = aPanel.getAcctPrimaryPort();
	           }
	           props.put("aaa.server.primary.name",server);
	           props.put("aaa.server.primary.secret",secret);
	           props.put("aaa.server.primary.auth-method",method);
	           props.put("radius.server.primary.auth-port",Integer.toString(authPort));
	           props.put("radius.server.primary.acct-port",Integer.toString(acctPort));
	           // secondary
	           props.put("aaa.server.secondary.name",
	                     textMode ? getArg("-authurl2", 
	                                       props.getProperty("aaa.server.secondary.name", "")) : 
	                                aPanel.getRadiusSecondaryServer());
	           props.put("aaa.server.secondary.secret",
	                     textMode ? getArg("-authsecret2", 
	                                       props.getProperty("aaa.server.secondary.secret", "")) : 
	                                aPanel.getRadiusSecondarySecret());
	           props.put("aaa.server.secondary.auth-method",method);
	           props.put("radius.server.secondary.auth-port", 
	                     textMode ? getArg("-authport2", 
	                                       props.getProperty("radius.server.secondary.auth-port", "1812")) : 
	                                Integer.toString(aPanel.getAuthSecondaryPort()));
	           props.put("radius.server.secondary.acct-port", 
	                     textMode ? getArg("-acctport2", 
	                                       props.getProperty("radius.server.secondary.acct-port", "1813")) : 
	                                Integer.toString(aPanel.getAcctSecondaryPort()));
	           // tertiary
	           props.put("aaa.server.tertiary.name",
	                     textMode ? getArg("-authurl3", 
	                                       props.getProperty("aaa.server.tertiary.name", "")) : 
	                                aPanel.getRadiusTertiaryServer());
	           props.put("aaa.server.tertiary.secret",
	                     textMode ? getArg("-authsecret3", 
	                                       props.getProperty("aaa.server.tertiary.secret", "")) : 
	                                aPanel.getRadiusTertiarySecret());
	           props.put("aaa.server.tertiary.auth-method", method);
	           props.put("radius.server.tertiary.auth-port", 
	                     textMode ? getArg("-authport3", 
	                                       props.getProperty("radius.server.tertiary.auth-port", "1812")) : 
	                                Integer.toString(aPanel.getAuthTertiaryPort()));
	           props.put("radius.server.tertiary.acct-port", 
	                     textMode ? getArg("-acctport3", 
	                                       props.getProperty("radius.server.tertiary.acct-port", "1813")) : 
	                                Integer.toString(aPanel.getAcctTertiaryPort()));
	           }
	        else if (mode.equalsIgnoreCase("TACACS"))
	           {
	           String server = textMode ? getArg("-authurl") : aPanel.getTacacsPrimaryServer();
	           String secret = textMode ? getArg("-authsecret") : aPanel.getTacacsPrimarySecret();
	           String method = AAA.methods[3];
	           // 49 is the standard TACACS+ port. It is used as the default for all three servers
	           // in text mode.
	           int port = textMode ? Integer.parseInt(getArg("-authport", "49")) : aPanel.getTacacPrimaryPort();
	           
	           props.put("aaa.server.primary.name",server);
	           props.put("aaa.server.primary.secret",secret);
	           props.put("aaa.server.primary.auth-method",method);
	           props.put("tacacs.server.primary.port",Integer.toString(port));
	           props.put("aaa.server.secondary.name",
	                     textMode ? getArg("-authurl2", 
	                                       props.getProperty("aaa.server.secondary.name", "")) : 
	                                aPanel.getTacacsSecondaryServer());
	           props.put("aaa.server.secondary.secret",
	                     textMode ? getArg("-authsecret2", 
	                                       props.getProperty("aaa.server.secondary.secret", "")) : 
	                                aPanel.getTacacsSecondarySecret());
	           props.put("aaa.server.secondary.auth-method",
	                     method);
	           props.put("tacacs.server.secondary.port",
	                     textMode ? getArg("-authport2", 
	                                       props.getProperty("tacacs.server.secondary.port", "49")) : 
	                                Integer.toString(aPanel.getTacacSecondaryPort()));
	           props.put("aaa.server.tertiary.name",
	                     textMode ? getArg("-authurl3", 
	                                       props.getProperty("aaa.server.tertiary.name", "")) : 
	                                aPanel.getTacacsTertiaryServer());
	           props.put("aaa.server.tertiary.secret",
	                     textMode ? getArg("-authsecret3", 
	                                       props.getProperty("aaa.server.tertiary.secret", "")) : 
	                                aPanel.getTacacsTertiarySecret());
	           props.put("aaa.server.tertiary.auth-method",
	                     method);
	           props.put("tacacs.server.tertiary.port",
	                     textMode ? getArg("-authport3", 
	                                       props.getProperty("tacacs.server.tertiary.port", "49")) : 
	                                Integer.toString(aPanel.getTacacTertiaryPort()));
	           }
	        else if (mode.equalsIgnoreCase("proxy") 
	                 ||
	                 mode.equalsIgnoreCase("MDS"))
	           {
	           String server = textMode ? getArg("-authurl") : aPanel.getSwitchPrimaryIP();
	           props.put("proxy.mds.primary", server);
	           props.put("proxy.mds.secondary",
	                     textMode ? getArg("-authurl2", 
	                                       props.getProperty("proxy.mds.secondary", "")) : 
	                                aPanel.getSwitchSecondaryIP());
	           props.put("proxy.mds.tertiary",
	                     textMode ? getArg("-authurl3", 
	                                       props.getProperty("proxy.mds.tertiary", "")) : 
	                                aPanel.getSwitchTertiaryIP());
	           }
	        // SNMPv3 only
	
	       props.put("snmp.v3only", Boolean.toString(textMode 
	                          ? 
	                          existsArg("-disablesnmpv2")
	                          : 
	                          cPanel.getSNMPv3()));
	       props.put("server.port", getServerPort());
	           
	       if (!textMode)
	          {
	          props.put("fabric.fcalias", Boolean.toString(cPanel.useFCAlias()));
	          String bindAddress = cPanel.getNIC();
	          if(bindAddress == null)
	             {
	             bindAddress = "";
	             }
	          else if("0.0.0.0".equals(bindAddress.trim()))
	             {
	             bindAddress="";
	             }         
	          props.put("server.bindaddrs", bindAddress);
	          }
	       else
	          {
	          // default for -text is run without fcalias
	          props.put("fabric.fcalias", Boolean.toString(
	                    existsArg("-fcalias") ? true : false));
	          String bindaddress = getArg("-nic", "");
	          if("0.0.0.0".equals(bindaddress.trim()))
	             {
	             bindaddress="";
	             }
	          props.put("server.bindaddrs", bindaddress );
	          }
	       
	       logger.info("Updating server properties");
	       String serverProperty = iModel.getConfDir() + FS + "server.properties";
	       
	       // Load additional user properties from -props
	        String properties = getArg( "-props" );
	        if( properties != null )
               parseProperties( properties );
   
	       props.put("web.port", 
	          (textMode ? getArg("-webstart", (existsArg("-https")? "443" : "80")) : cPanel.getWebPort().trim()));
	        if(textMode ? existsArg("-https") : cPanel.useHTTPS())
	          props.put("mds.web.https", "true");
	        else 
	          props.put("mds.web.https", "false");
	        
	    
	        // A federated node overlays the database's stored properties onto the local ones,
	        // replacing equal keys. Any other server pushes its local properties into the database
	        // instead.
	        if(federated)  //take the server configuration from the database
	          {
	          Properties dbProps = db.loadProperties ();
	          props.putAll( dbProps );
	          }
	        else
	          db.persistProperties(props);
            // This is removed only after persistProperties has run, so the database copy still
            // holds it while server.properties does not.
            props.remove("cdp.includedDevices");
	        // server.properties is rewritten from a temporary copy, which is removed afterwards.
	        Util.copy(serverProperty, serverProperty + "_copy");
	        Util.updateProperties(serverProperty + "_copy", serverProperty, 
                              props.keySet().toArray(new String[0]),
                              props.values().toArray(new String[0]),
                              true);
	        Util.delete(serverProperty + "_copy");
	    
	        if(upgrade)
	        {
          iModel.restoreFiles();
		            	    if (!hasStandalone && !iModel.isStandalone())
    	            {
	              iModel.restoreCert();
		            	    }
	        }
           
	        configFM(dbUser);
	        configJBoss(dbUser, dbPasswordEncrypted, dbUrl, dbDriver);
	        configSA();
           
	        logger.info("Updating SME server properties");
	        String smePropName = iModel.getConfDir() + FS + "smeserver.properties";
	        Util.copy(smePropName, smePropName + "_copy");
	        Util.updateProperties(smePropName + "_copy", smePropName, 
                              smeProps.keySet().toArray(new String[0]),
                              smeProps.values().toArray(new String[0]),
                              true);
	
	        Util.delete(smePropName + "_copy");
	        if(upgrade)
	          {
	          Util.delete(iModel.getLibDir() + FS + "patch.jar");
	          Util.delete(iModel.getFMLibDir() + FS + "patch.jar");
	          }
	     
	        if(!iModel.noServer() && !iModel.isStandalone())
	           {
	           if(!SysInfo.ONWINDOWS) // start on boot
	             {
	             try
	                {
	                iModel.enableStartup(iModel.getBinDir() + FS + "fmserver", "fmserver" );
	                }
	             catch(Exception ex)
	                {
	                msgHelper.showWarning(
	                "An error has occurred creating startup file: " + ex.getMessage() +
	                "\nCisco Fabric Manager Server may not restart\n" +
	                "automatically after you reboot your computer.");
	                }
	             try
	                {
	                iModel.enableStartup(iModel.getBinDir() + FS + "ciscosmis", "ciscosmis" );
	                }
	             catch(Exception ex)
	                {
                    msgHelper.showWarning(
		            "An error has occurred creating startup file: " + ex.getMessage() +
		            "\nCisco Cisco SMI-S Agent may not restart\n" +
		            "automatically after you reboot your computer.");
	                }
	             }   // End of 'if(!SysInfo.ONWINDOWS)'
	   
            // Ports recorded here are treated as taken, so autoConfigure chooses other ones.
            // Text-mode defaults are 80 and 9099.
            portCon.addUsedPort(Integer.parseInt( textMode ? 
            						getArg( "-webstart", Integer.toString( 80 ) )   // Web server port
									 : cPanel.getWebPort()));
            portCon.addUsedPort(Integer.parseInt( textMode ? 
            						getArg( "-serverport", Integer.toString( 9099 ) )   // Service port
									 : cPanel.getServerPort()));	            
	        portCon.autoConfigure();
	          
	        }//end noServer
            
	      iModel.migratePMData();
	      // For Oracle, copy ojdbc14.jar from the endorsed dir to the lib directory
	      String ojdbc14jarPath = iModel.getUserDir() + SysInfo.FS + "endorsed" + SysInfo.FS + "ojdbc14.jar";
	      if (!iModel.isPostgres() && Util.exists(ojdbc14jarPath))
	         Util.copy(ojdbc14jarPath, iModel.getLibDir() + SysInfo.FS + "ojdbc14.jar");
	      
	      // In standalone mode, a DMInstaller runs in text and self-start mode into the same
	      // directory, without an uninstaller of its own.
	      if (this.iModel.isStandalone())
	         {
	         HashMap dmArgs = new HashMap(this.args);
	         dmArgs.put("-text", "");
	         dmArgs.put("-selfstart", "");
	         dmArgs.put("-dir", iModel.getInstallDir());
	         dmi = new DMInstaller(dmArgs);   
	         dmi.setCreateUninstall(false);
	         dmi.preInstall();
	         dmi.install();        
	         }
	      else if (SysInfo.ONWINDOWS)
	         {
	         }
         
	        if(!iModel.isStandalone())
	        {
		        String nicAddr = "localhost";
		        try {
		        	// If resolving the canonical host name fails, the URL uses "localhost".
		        	nicAddr = InetAddress.getLocalHost().getCanonicalHostName();
		        }
		        catch (Exception ex)
		        {
		        	nicAddr = "localhost";
		        }
		        boolean useHttps = (textMode ? existsArg("-https") : cPanel.useHTTPS());       
		        String serverURL = (useHttps ? "https://" : "http://") 
		                           + nicAddr;
		        String myWebPort = textMode ? 
		                           getArg("-webstart", (useHttps? "443" : "80")) :
		                           cPanel.getWebPort();
		        if (useHttps && !"443".equals(myWebPort))
		        {
		        	serverURL += ":" + myWebPort;
		        }
		        else if (!useHttps && !"80".equals(myWebPort))
		        {
		        	serverURL += ":" + myWebPort;
		        }
		        // With -nostart the server is not started, and "where" stays empty on the finish
		        // panel.
		        if(!existsArg("-nostart"))
   	        {
            boolean isUp = startService(serverURL);
			         String downloadURL = 
			               serverURL + "/download.do";
			         where= "<html>" + 
                        (isUp
				          ?
				          ""
				          :
				          "<font color=ff0000><b>Unable to confirm server startup.</b></font>  " +
					       "Please check for errors.  Once server is up, ")+ 
					    "Fabric Manager (client)" +
					    " and " +
			            "Device Manager" + 
			            " are available for download at " + 
			            "<a href=\"" + downloadURL + "\">" + downloadURL + "</a>" +
			            ".  " +
			            "Device Manager is also available on MDS." +
			         "</html>";
		        startJServer();
		        }
	        }
	        
	        backupOldFiles();
	        
           // Non-standalone installs also run ClientInstaller into the same directory, without an
           // uninstaller of its own.
           if(!iModel.isStandalone())
              {
              logger.warn("Installing client");
              HashMap clientArgs = new HashMap( this.args );
              clientArgs.put( "-text", "" );
              clientArgs.put( "-selfstart", "" );
              clientArgs.put( "-dir", iModel.getInstallDir() );
              cInstaller = new ClientInstaller( clientArgs, true, true );
              cInstaller.setCreateUninstall( false );
              cInstaller.preInstall();
              cInstaller.install();
              }
	      if(!textMode)
	        {
	        wizard.getNextButton().setText("Finish");
            wizard.getNextButton().setEnabled(true);
            wizard.getNextButton().revalidate();
            wizard.getCancelButton().setEnabled(false);
            fPanel.setLaunchVisible(iModel.isStandalone());
            if (!iModel.isStandalone())
                {
                fPanel.setLaunchFMVisible(true);
                fPanel.setGetFMLabel(where);
                fPanel.setShortCutText("Create menu items for all users");
                }
	        wizard.doNext();            
	        
	        pause();    
	        }
         
	     // After a standalone install, the download directory, the client launcher, its libraries
	     // and its shortcuts are removed.
	     if (this.iModel.isStandalone())
	         {
	         //delete unneeded files
	         Util.delete(iModel.getDownloadDir());
	         Util.delete(iModel.getBinDir() + FS + "FabricManager" + SysInfo.ESUFFIX);
	         Util.delete(iModel.getFMLibDir());
	         //delete fm shortcut
	         if (SysInfo.ONWINDOWS)
	            {              
	            String fmShortcut = "Cisco Fabric Manager.lnk";
	            Util.delete(Service.getAllDesktop() + SysInfo.FS + fmShortcut);
	            Util.delete(Service.getDesktop() + SysInfo.FS + fmShortcut);
	            fmShortcut = "Cisco Fabric Manager" + SysInfo.FS + fmShortcut;
	            Util.delete(Service.getAllStartMenu() + SysInfo.FS + fmShortcut);
	            Util.delete(Service.getStartMenu() + SysInfo.FS + fmShortcut);
	            }
	    }
      createLICProps();          
    }
    
   catch(Exception ex)
      {
      // The message carries the cause and the exception text, if present, plus the log location.
      // The failure is then rethrown unchecked.
      String msg = "Install encountered a problem. " +
                   (ex.getCause()!= null ?
                   ex.getCause() + "."
                   :
                   "");
      if(ex.getMessage() != null)
         {
         msg += (" " + ex.getMessage());
         }
      ex.printStackTrace(System.err);
      msg = msg + "\nAn installation log can be found at " + iModel.getUserDir() + FS + "install.log";
      
      logger.fatal(msg);
      if(!textMode)
         {
         msgHelper.showFailure(ex.getMessage());
         }
      throw new RuntimeException(ex);
      }      
    }
}
