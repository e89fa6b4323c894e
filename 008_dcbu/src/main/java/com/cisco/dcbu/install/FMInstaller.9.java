package com.cisco.dcbu.install;

import com.cisco.dcbu.install.model.DB;
import com.cisco.dcbu.install.model.SysInfo;
import com.cisco.dcbu.install.model.TrustTool;
import com.cisco.dcbu.install.view.ConfigPanel;
import com.cisco.dcbu.install.view.DBPanel;
import com.cisco.dcbu.install.view.FinishPanel;
import com.cisco.dcbu.install.view.WelcomePanel;
import com.cisco.dcbu.lib.jnm.SwitchVersion;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.HashMap;
import java.util.Map;
import javax.swing.JLabel;

public class FMInstaller extends Installer {
    private DMInstaller dmi = null;
    private ClientInstaller cInstaller = null;
    private boolean installPostgreSQL = false;

    private String where = new String();
    private boolean federated = false;
    private DBPanel dbPanel;
    private FinishPanel fPanel;
    private ConfigPanel cPanel;
    private WelcomePanel welcomePanel;
    private boolean upgrade = false;

    protected boolean jserverIsInstalled = false;

    private void configJBoss(String dbUser, String dbPass, String dbUrl,
                             String dbDriver) throws Exception {
        if (iModel.isStandalone())
            return;
        logger.warn("Configuring JBoss");

        String keyStore = "fmserver.jks";
        String certFile = "fmserver.cert";
        String trustStore = "fmtrust.jks";
        String keyPass = "fmserver_1_2_3";

        String dest = iModel.getJBossDir() + FS + "server" + FS + "fm" + FS + "conf";
        // In text mode the choice comes from command-line flags; cPanel is read only when textMode
        // is false.
        boolean isSelfSigned = textMode ? existsArg("-https") : cPanel.isSelfSigned();
        String caFile = textMode ? null : cPanel.getCAFile();
        // Tokens that comment out the unused connector in server.xml
        String HTTPSToken;
        String HTTPToken;

        if (iModel.isHTTPS()) {
            if (isSelfSigned) {
                try {
                    handleKeyStore(dest, keyStore, trustStore, certFile);
                } catch (Exception e) {
                    // Any failure while generating falls back to the bundled keystore, copied as
                    // both the keystore and the truststore, so both files still exist under conf.
                    logger.warn("Generating self-signed cert failed, using predefined keystore.");
                    Util.copy(iModel.getConfDir() + FS + "cert" + FS + keyStore, dest + FS + keyStore);
                    Util.copy(iModel.getConfDir() + FS + "cert" + FS + keyStore, dest + FS + trustStore);
                    Util.copy(iModel.getConfDir() + FS + "cert" + FS + "fmserver.cert", iModel.getDownloadDir() + FS + "fmserver.cert");
                }
            } else {
                logger.info("Importing CA file");
                createKeyStore(dest + FS + keyStore, caFile, keyPass);
                Util.copy(caFile, iModel.getDownloadDir() + FS + "cert");
            }
            // Exactly one of the two placeholders gets "-->" in each branch; the blank token
            // leaves the other connector as written.
            HTTPSToken = " ";
            HTTPToken = "-->";
        } else {
            HTTPSToken = "-->";
            HTTPToken = " ";
            Util.copy(iModel.getConfDir() + FS + "cert" + FS + keyStore, dest + FS + keyStore);
            Util.copy(iModel.getConfDir() + FS + "cert" + FS + trustStore, dest + FS + trustStore);
        }

        String names[] = {"MDSWEBSTART", "MDSWEBSTOP", "MDSPMROOT",
                          "MDSREPORTROOT", "MDSNMSROOT", "MDSNMSLIBROOT",
                          "MDSNMSHELPROOT", "MDSNMSUSEHTTP", "MDSNMSUSESSLHTTP",
                          "MDSNMSWEBKS", "MDSNMSWEBKP"};
        // values must stay index-aligned with names; each names[i] placeholder in the template is
        // replaced by values[i].
        String values[] = {Integer.toString(iModel.getWebStartPort()),
                           Integer.toString(iModel.getWebStopPort()),
                           iModel.getPmDir(), iModel.getReportDir(), iModel.getFMDir(),
                           iModel.getDownloadDir(), iModel.getHelpDir(),
                           HTTPToken, HTTPSToken, keyStore, keyPass};

        String serverFile = iModel.getDCMDir() + FS + serverXml;
        FileInputStream fin = null;

        try {
            fin = new FileInputStream(iModel.getTmpDir() + FS + "server.xml.in");
            logger.warn("Writing server.xml");
            Util.copy(fin, serverFile, names, values);
        } finally {
            if (fin != null)
                fin.close();
        }

        /**
         * update persistence.xml
         */

        names = new String[] {"MDSNMSDBDIALECT"};
        values = new String[] {iModel.isPostgres() ? "PostgreSQLDialect" : "Oracle9Dialect"};

        try {
            fin = new FileInputStream(iModel.getTmpDir() + FS + "persistence_dcm.xml");
            logger.warn("Writing persistence.xml");
            Util.copy(fin, iModel.getDCMDir() + FS + persistenceXml, names, values);
        } finally {
            if (fin != null)
                fin.close();

            // The persistence.xml template is deleted even if writing the final file failed.
            Util.delete(iModel.getDCMDir() + FS + persistenceXml + ".in");
        }
        /**
         * update jboss-service.xml
         */
        names = new String[] {"MDSNMSSERVERPORT"};
        // 9099 is the default server port; postInstall compares against the same value to decide
        // whether to append a port.
        values = new String[] {textMode ?
                               getArg("-serverport", Integer.toString(9099)) :
                               cPanel.getServerPort() };

        String jbossTmpFile = iModel.getTmpDir() + FS + "jboss-service.xml";
        try {
            fin = new FileInputStream(jbossTmpFile);
            logger.warn("Writing jboss-service.xml");
            Util.copy(fin, iModel.getJBossDir() + FS + "server" + FS + "fm" + FS + "conf" + FS +
                      "jboss-service.xml", names, values);
        } catch (IOException ioe) {
            logger.error("Unable to config server port. Using default, but server.properties MAY be out of sync. " + ioe.getMessage());
        } finally {
            if (fin != null)
                fin.close();
        }


        String jmsConfFile = "";
        if (iModel.isPostgres()){
            jmsConfFile = iModel.getConfDir() + FS + "postgres-jdbc2-service.xml";
        } else {
            jmsConfFile = iModel.getConfDir() + FS + "oracle-jdbc2-service.xml";
        }

        String jsmDestFile = iModel.getDCMDir() + FS + jmsDsXml;
        logger.info("copy "+ jmsConfFile + " to " + jmsDsXml);
        Util.copy(jmsConfFile, jsmDestFile);

        Util.copy(iModel.getTmpDir() + FS + "quartz-service.xml",
                                    iModel.getJBossDir() + FS + "server" + FS + "fm" + FS + "deploy" + FS +
                                    "quartz-service.xml");

        Util.copy(iModel.getTmpDir() + FS + "security-service.xml",
                                            iModel.getJBossDir() + FS + "server" + FS + "fm" + FS + "deploy" + FS +
                                            "security-service.xml");

        Util.copy(iModel.getTmpDir() + FS + "fmserver-ds.xml",
                                                    iModel.getJBossDir() + FS + "server" + FS + "fm" + FS + "deploy" + FS +
                                                    "fmserver-ds.xml");

        Util.copy(iModel.getTmpDir() + FS + "jboss-log4j.xml",
                                                            iModel.getJBossDir() + FS + "server" + FS + "fm" + FS + "conf" + FS +
                                                            "jboss-log4j.xml");

        Util.copy(iModel.getTmpDir() + FS + "ejb3-interceptors-aop.xml",
                                                iModel.getJBossDir() + FS + "server" + FS + "fm" + FS + "deploy" + FS +
                                                "ejb3-interceptors-aop.xml");

        Util.copy(iModel.getTmpDir() + FS + "jbossmq-destinations-service.xml",
                                                            iModel.getJBossDir() + FS + "server" + FS + "fm" + FS + "deploy" + FS + "jms" + FS +
                                                            "jbossmq-destinations-service.xml");



        // Configuring the jboss server datasource for fm
        logger.info("Updating Datasource Configuration");
        // This rewrites the fmserver-ds.xml copied verbatim above, now with the database
        // placeholders filled in.
        String dsFile = iModel.getJBossDir() + FS + "server" + FS +
                        "fm" + FS + "deploy" + FS + "fmserver-ds.xml";
        String ds = iModel.getTmpDir() + FS + "fmserver-ds.xml";
        // The target is made group-writable before it is overwritten.
        Util.chmod(dsFile, "g+w");
        Util.copy(new FileInputStream(ds), dsFile,
                  new String[] {"MDSNMSDBURL",
                  "MDSNMSDBDRIVER",
                  "MDSNMSDBVALIDATION"
                  },
                  new String[] {dbUrl, dbDriver,
                  (iModel.isPostgres()) ? "select 1" : "select 1 from dual"
                  });

        String qsFile = iModel.getJBossDir() + FS + "server" + FS + "fm" + FS + "deploy" + FS + "quartz-service.xml";
        String qService = iModel.getTmpDir() + FS + "quartz-service.xml";
        Util.chmod(qsFile, "g+w");
        Util.chmod(qService, "g+w");
        // Overwrites the quartz-service.xml copied above, choosing the job-store delegate that
        // matches the database.
        Util.copy(new FileInputStream(qService), qsFile,
                      new String[] {"MDSNMSDBDELEGATE"},
                      new String[] {
                      (iModel.isPostgres()) ? "org.quartz.impl.jdbcjobstore.PostgreSQLDelegate" : "org.quartz.impl.jdbcjobstore.oracle.OracleDelegate" });


        //Writing login config for fmserver
        String loginFile = iModel.getJBossDir() + FS + "server" + FS + "fm" + FS + "conf" + FS + "login-config.xml";
        String loginConfig = iModel.getTmpDir() + FS + "login-config.xml";
        Util.chmod(loginFile, "g+w");
        Util.chmod(loginConfig, "g+w");

        Util.copy(new FileInputStream(loginConfig), loginFile,
                  new String[] {"MDSNMSDBUSER", "MDSNMSDBPASSWORD"},
                  new String[] {dbUser, dbPass});

        boolean isOracle = textMode ? existsArg("-useoracle") : !dbPanel.isPostgres();

    }

    /**
     * Builds the server keystore and the exported cert. Federated fresh installs fetch the shared
     * fmca from the database or fall back to a self-signed keystore. Non-federated fresh installs
     * create fmca and store it in the database. Non-federated upgrades from before 4.2 reuse the
     * old keystore as the CA. Federated upgrades skip this block.
     */
    private void handleKeyStore(String dest, String keyStore, String trustStore, String certName) throws Exception {
        DB db=null;
        try {
            logger.info("Generating certificate");
            String fmca = dest+SysInfo.FS+"fmca.jks";
            // Stays "localhost" if every host lookup throws.
            String cn = "localhost";
            try {
                cn = InetAddress.getLocalHost().getCanonicalHostName();
                String ipaddress = InetAddress.getLocalHost().getHostAddress();
                // Reverse lookup failed. Do something else.
                if (ipaddress.equals(cn)) {
                    cn = InetAddress.getLocalHost().getHostName();
                }
                cn = InetAddress.getLocalHost().getCanonicalHostName();
            } catch (UnknownHostException uhe) {
                logger.error("Unknown host. Creating keystore with "+cn+". May cause security alerts during Fabric Manager (client) download.");
            } catch (Exception ex){
                logger.error("Unable to get CN: "+ex.getMessage());
            }
            String SME = "sme"; //TODO how do we get this for vFMs?
            // oldKs and fmserverKS name the same file, so the upgrade branch copies the existing
            // server keystore to fmca.jks.
            String oldKs = dest+SysInfo.FS+keyStore;
            String fmserverKS = dest+SysInfo.FS+keyStore;
            String fmCert = dest+SysInfo.FS+certName;
            String dbUrl = getDbURL();
            String rdbms =  getRDBMS(dbUrl);
            db = new DB(rdbms,dbUrl,getDbUser(),getDbPass());
            if (federated) {
                if(!upgrade){
                    File fmcaHandle = db.getFMCA("fmca", fmca);
                    if(fmcaHandle.exists()){
                        Certificate cert = TrustTool.getCert(fmca,SME,"fmserver_1_2_3");
                        TrustTool.export(cert,new File(fmCert),true);
                        TrustTool.createKSWithCA(fmca,cn,new File(fmserverKS));
                    }else{
                        logger.error("Error retreiving fmca from database...creating new keyStore.");
                        logger.info("This federation will be using multiple certs.");
                        Certificate c = TrustTool.generateSSKS(cn,new File(fmserverKS));
                        TrustTool.export(c,new File(fmCert),true);
                    }
                }
            }
            else {
                if(!upgrade){
                    // create CA AND Certificate and store in db
                    File fmcaHandle = new File(fmca);
                    Certificate cert = TrustTool.generateSSKS(cn,fmcaHandle);
                    TrustTool.export(cert,new File(fmCert),true);
                    if(!persistKeyStore(SME,fmca,db))
                        logger.error("Unable to persist "+fmca);
                    //if new, generate the keystore with CA.
                    TrustTool.createKSWithCA(fmca,cn,new File(fmserverKS));
                    if(!persistKeyStore(SME,fmca,db)){
                        logger.error("Unable to persist fmca.");
                    }
                }else{
                    //If the old server predates 4.2, reuse its keystore as the CA.
                    if(!iModel.getOldVersion().isUnknown() &&
                            iModel.getOldVersion().lessThan(new SwitchVersion("4.2(0)")) &&
                             Util.exists(oldKs)){
                        KeyStore ks = TrustTool.loadKeyStore(oldKs);
                        // The old keystore can serve as the CA only if the sme alias holds a key
                        // entry; a certificate-only entry cannot sign.
                        if(ks.containsAlias(SME) &&
                                 ks.isKeyEntry(SME)) {
                            logger.info("Copying "+oldKs+" to "+fmca);
                            Util.copy(oldKs, fmca);
                        }else{
                            //oldKS does not have requisite data, start over
                            File fmcaHandle = new File(fmca);
                            Certificate cert = TrustTool.generateSSKS(cn,fmcaHandle);
                            TrustTool.export(cert,new File(fmCert),true);
                        }
                        if(!persistKeyStore(SME,fmca,db)){
                            logger.error("Unable to persist "+fmca);
                        }
                    }
                }
            }
            // The cert is published to the download dir only if one was exported above; a copy
            // failure is logged, not thrown.
            if(Util.exists(fmCert)){
                try{
                    Util.copy(fmCert, iModel.getDownloadDir()+FS+certName);
                }catch (Exception ex){logger.error("Unable to place "+fmCert+" in download: "+ex.getMessage());}
            }
            // An existing truststore gets the cert added under alias fmca; otherwise the new
            // keystore itself becomes the truststore.
            if(Util.exists(fmserverKS)){
                String trustStorePath = dest+FS+trustStore;
                //copy fmcert to fmtrust
                if(Util.exists(trustStorePath)){
                    //if fmtrust exists, import the fmCert
                    logger.info("Adding fmca cert to truststore");
                    TrustTool.importX509Cert(trustStorePath,fmCert,"fmca");
                }
                else{

                    logger.info("Creating truststore");
                    Util.copy(dest+FS+keyStore,dest+FS+trustStore);
                }
            }
        }finally {
            // The database connection is closed even when generation throws, before the caller
            // falls back to the bundled keystore.
            if(db != null)
               db.close();
        }
    }

    /**
     * Reads the private key and certificate for the alias from the keystore file and stores their
     * encodings in the database. Returns false without writing if either is missing.
     */
    private boolean persistKeyStore(String SME, String fmserverKS, DB db) throws CertificateEncodingException {
        PrivateKey privateKey = null;
        Certificate cert = null;
        privateKey = (PrivateKey) TrustTool.getPrivateKey(fmserverKS,SME,"fmserver_1_2_3");
        cert = TrustTool.getCert(fmserverKS,SME,"fmserver_1_2_3");
        if(privateKey ==null){ logger.error("Unable to persistKeyStore, privateKey is null. "); return false;}
        if(cert ==null){ logger.error("Unable to persistKeyStore, cert is null. "); return false;}
        boolean persisted = db.persistFMCA("fmca", privateKey.getEncoded(), cert.getEncoded(),cert.getType(),privateKey.getFormat(),privateKey.getAlgorithm(),SME,"fmserver_1_2_3");
        return persisted;
    }



    /**
     * On the Ready to Install card in express mode, Next becomes Install with no icon; any other
     * card resets the navigator.
     */
    protected void updateButtonPreference() {
        String cardname = wizard.getCurrent().getName();

        if (cardname.equals("Ready to Install")) {
            if (welcomePanel.isExpress()) {
                wizard.getNextButton().setText("Install");
                wizard.getNextButton().setIcon(null);
            }
        } else {
            wizard.resetNavigator();
        }
    }

    @Override
    public void postInstall() {
        Util.delete(iModel.getBinDir() + FS + "fmserver");
        Util.delete(iModel.getBinDir() + FS + "postgresql");
        Util.delete(iModel.getLibDir() + FS + "jh.jar");

        boolean allUser = textMode ? existsArg("-allusers") :
                          fPanel.createShortcutForAllUsers();

         // A missing version key in confProps means no earlier install of that component, so its
         // leftover shortcuts are removed.
         if (!confProps.containsKey("mds.dm.version") && !iModel.isStandalone()){
            clean32DMShortcuts();
        }
        if (!confProps.containsKey("mds.fm.version")){
            cleanFMCShortcuts();
        }
        if (!iModel.isStandalone()){
            clean32FMSAShortcuts();
            Util.delete(iModel.getBinDir() + FS + "FabricManagerSA." + ((SysInfo.ONWINDOWS) ? "bat" : "sh"));
        }
        cleanOldFMShortcuts();
        cleanOldDMShortcuts();
        cleanUninstallShortcuts();

        // Standalone installs hand off to dmi, the rest to cInstaller; the other one is not
        // called.
        if (iModel.isStandalone()) {
            dmi.setAllUsers(allUser);
            dmi.postInstall();
        } else {
            cInstaller.setAllUsers(allUser);
            cInstaller.postInstall();
        }

        Util.delete(iModel.getInstallDir() + FS + "oraclesetup.sql");
        Util.delete(iModel.getInstallDir() + FS + "oracleclean.sql");

        // A failed config write is only logged; installation carries on.
        try {
            storeConf(allUser);
        } catch (Exception ex) {
            logger.error("Unable to write to configuration files.");
        }
        try {
            iModel.deleteOldExec();

            // A running Windows service is stopped before it is deleted.
            if (iModel.isStandalone() && SysInfo.ONWINDOWS) {
                try {
                    if (Service.isInstalled("SAN Server")) {
                        if (Service.isRunning("SAN Server")) {
                            Service.stop("SAN Server");
                        }
                        Service.delete("SAN Server");
                    }
                } catch (Exception ex) {
                    logger.error(ex.getMessage());
                }
            }

            if (!iModel.isStandalone()) {
                if (!confProps.containsKey("mds.fm.version")){
                }

                Util.delete(iModel.getBinDir() + FS + "FabricManagerSA" +
                            ((SysInfo.ONWINDOWS) ? ".bat" : ".sh"));

                if (!confProps.containsKey("mds.dm.version"))
                    ;
            }

            // With -nostart this returns inside the try, so the platform setup, app launch, final
            // log lines and System.exit below never run.
            if (existsArg("-nostart"))
                return;

            if (SysInfo.ONWINDOWS) {
                winSetup2(iModel.getFMDir(), iModel.getUserDir(), allUser);

                if (!textMode) {
                   if (fPanel.showInstallLog()) {
                       try {
                           Runtime.getRuntime().exec("cmd /c start notepad " +iModel.getUserDir() + FS + "install.log");
                       } catch (Exception ex) {
                           ex.printStackTrace();
                       }
                   }
                }
            } else
                unixSetup2(iModel.getFMDir(), iModel.getUserDir());

            if (!textMode) {
                if (fPanel.launchFM()) {
                    String host = getServerHost();
                    // The port is appended to the host only when it differs from the default 9099.
                    if (!getServerPort().equals("9099"))
                        host = host + ":" + getServerPort();
                    runApp(((iModel.isStandalone()) ? "FabricManagerSA" :
                            "FabricManager") + SysInfo.ESUFFIX,
                           (iModel.isStandalone()) ? new String[] {""} :
                           new String[] {"-s", host}, iModel.getBinDir());
                }

                if (fPanel.launchDM()) {
                    String host = getArg("-host");

                    host = null;
                    runApp("DeviceManager" + SysInfo.ESUFFIX,
                           new String[] {host}, iModel.getBinDir());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        logger.warn("Cisco Management Software installation completed.");
        logger.warn(new JLabel(where).getText());
        // Exits the JVM even when an exception was caught and printed above.
        System.exit(0);
    }


    public void storeConf(boolean allUser) {
        String iDir = iModel.getFMDir();
        // pgDir stays empty unless PostgreSQL is being installed or an earlier config recorded
        // mds.db.dir.
        String pgDir = installPostgreSQL ? iModel.getInstallPgDir() : "";

        Object val = confProps.getProperty("mds.db.dir");

        if (val != null && !installPostgreSQL)
            pgDir = (String)val;

        // Windows paths go through preserveBackslash before they are written to the config.
        if (pgDir != null && SysInfo.ONWINDOWS)
            pgDir = Util.preserveBackslash(pgDir);


        String ciscoDir = iModel.getInstallDir();
        if (SysInfo.ONWINDOWS && ciscoDir != null) {
            ciscoDir = Util.preserveBackslash(ciscoDir);
        }

        String dcmDir = iModel.getDCMDir();
        if (SysInfo.ONWINDOWS && dcmDir != null) {
            dcmDir = Util.preserveBackslash(dcmDir);
        }

        Map<String,String> info = new HashMap<String,String>();
        info.put("mds.jvm", SysInfo.ONWINDOWS ? Util.preserveBackslash(SysInfo.JHOME) : SysInfo.JHOME);
        info.put("mds.version",iModel.getVersion().toString());
        info.put("mds.nmsRoot", SysInfo.ONWINDOWS ? Util.preserveBackslash(iDir) : iDir);
        info.put("mds.winAllUsers", Boolean.toString(allUser));
        info.put("mds.web.startPort",Integer.toString(iModel.getWebStartPort()));
        info.put("mds.web.stopPort",Integer.toString(iModel.getWebStopPort()));
        info.put("mds.standalone", Boolean.toString(iModel.isStandalone()));
        info.put("mds.web.https",Boolean.toString(iModel.isHTTPS()));
        info.put("mds.db.dir",  pgDir);
        info.put("mds.ciscoRoot",ciscoDir);
        info.put("mds.dcmRoot",dcmDir);
        info.put("mds.server.federation",Boolean.toString(federated));
        info.put("mds.smis.installed",Boolean.toString(jserverIsInstalled));


        // The key and value arrays line up only because keySet() and values() of the same
        // unchanged HashMap iterate in matching order; the order itself is arbitrary, so
        // createConf must not depend on it.
        createConf(info.keySet().toArray(new String[0]), info.values().toArray(new String[0]));
    }
}
