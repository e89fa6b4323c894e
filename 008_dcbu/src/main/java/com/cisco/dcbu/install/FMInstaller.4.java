package com.cisco.dcbu.install;
import com.cisco.dcbu.install.model.SysInfo;
import com.cisco.dcbu.install.view.AAAPanel;
import com.cisco.dcbu.install.view.ConfigPanel;
import com.cisco.dcbu.install.view.ConfirmPanel;
import com.cisco.dcbu.install.view.DBPanel;
import com.cisco.dcbu.install.view.FMDiscoverPanel;
import com.cisco.dcbu.install.view.FinishPanel;
import com.cisco.dcbu.install.view.LicensePanel;
import com.cisco.dcbu.install.view.LocationPanel;
import com.cisco.dcbu.install.view.UserPanel;
import com.cisco.dcbu.install.view.WelcomePanel;
import com.cisco.dcbu.lib.jnm.SwitchVersion;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;
import javax.swing.JButton;

/**
 * Installer for the fm product. In GUI mode preInstall also builds the wizard, and the order in
 * which cards are added is the order of its steps.
 */
public class FMInstaller extends Installer {
    
    private boolean createPgStarter = false;
    private PortConfigurator portCon = null;
    
    private boolean federated = false;
    private DBPanel dbPanel;
    private AAAPanel aPanel;
    private UserPanel uPanel;
    private FinishPanel fPanel;
    private ConfigPanel cPanel;
    private FMDiscoverPanel discoverPanel;
    private LocationPanel locPanel;
    private WelcomePanel welcomePanel;
    
    private Properties props = new Properties();
    private Properties smeProps = new Properties();
    private boolean upgrade = false;
    private boolean reinstall = false;
    protected boolean jserverIsInstalled = false;
    protected String jserverInstallDir = null;
    
    
    /**
     * Help flags exit with status 0 before any environment check or config load. Later steps
     * depend on the upgrade and reinstall flags set by checkUpgradeAndReinstallation.
     */
    @Override
    public void preInstall()  {
        if(existsArg("-help") || existsArg("-h") || existsArg("--help") || existsArg("--h")) {
            printUsage();
            System.exit(0);
        }
        
        checkEnvironment();
        collectInstallInfo2();
        
        portCon = new PortConfigurator(iModel.getDCMDir(), "fm");
        checkUpgradeAndReinstallation();
        
        // log some info that might be useful for debugging
        
        logger.info("JAVA_HOME: " + SysInfo.JHOME);
        logger.info("OS: " + SysInfo.OS);
        logger.info("Reinstall: " + reinstall);
        logger.info("Upgrade: " + upgrade);
        logger.info("Previous version: " + iModel.getOldVersion());
        logger.info("Current version: " + iModel.getVersion());                

        if (!textMode) {
            locPanel.setLocation(iModel.getInstallDir());
            cPanel.setWebPort(findFreeWebPort());
            cPanel.setServerPort(findFreeServerPort());
        }

        parseAndSetDB();
        loadExistingConfig();
        
        // The backup is taken only when the version being installed is VER32 or later. If the copy
        // fails, the user is warned and the install continues.
        if(VER32.compareTo(iModel.getVersion()) <= 0) { //if we are 3.2 or later
            String serverFile = iModel.getDCMDir() + FS  + serverXml;
            try {
                if(Util.exists(serverFile)) {
                    Util.copy(serverFile, serverFile+"_bak");
                }
            } catch (Exception ex) {
                msgHelper.showWarning("Unable to preserve: " + serverFile);
            }
        }
        
        // If the old conf dir has no smeserver.properties, smeProps stays an empty Properties.
        String smePropName = iModel.getOldConfDir() + FS + "smeserver.properties";
        if (Util.exists(smePropName)) {
            smeProps = Util.loadProps(smePropName);
        }
        
        jserverInstallDir = confProps.getProperty("mds.smisRoot");
        jserverIsInstalled = Boolean.parseBoolean(confProps.getProperty("mds.smis.installed", "false"));
        // if jserver is already installed, turn off the options related to the jserver installation
        if (jserverIsInstalled && Util.exists(jserverInstallDir + SysInfo.FS + "server" + SysInfo.FS + "jserver" + SysInfo.FS + "bin" + SysInfo.FS + (SysInfo.ONWINDOWS ? "jserverd.exe" : "jserverd"))) {
            locPanel.setJServerEnabled(false);
            locPanel.setInstallJServer(true);
            locPanel.setJServerSelectable(false);
        }
        
        if(upgrade) {
            String message = 
                "Cisco Database Service is down. You will lose existing data upgrading." +
                "\nRestart the database before installing if you want to keep configured data.";
            
            // Upgrades from below 3.3(0) stop here with exit status 0, before any of the checks
            // below.
            if (iModel.getOldVersion().compareTo(new SwitchVersion("3.3(0)")) < 0) {
                String upgMsg = "Due to database requirement, please upgrade to FM 3.3(x) before starting this "
                        + "upgrade process.";
                msgHelper.showMessage(upgMsg);
                System.exit(0);
            }   
            
            // Old version below VER31. Warnings appear only when props holds no db.url, and the
            // text differs depending on whether FMPersist is running.
            if(VER31.compareTo(iModel.getOldVersion()) > 0){
                String upgMsg = "Cisco strongly recommends that you upgrade to version 3.1.x before\n"
                              + "upgrading to this version, otherwise you will lose existing Performance\n"
                              + "Manager data.";
                if(!props.containsKey("db.url")){
                    if(!Service.isRunning("FMPersist")) {
                        msgHelper.showWarning(message + "\n" +upgMsg);
                        if(textMode) {
                            try {
                                // In text mode the 10 s pause gives the user time to read the
                                // warning before the install goes on. An interrupt just ends the
                                // pause.
                                Thread.sleep(10*1000);
                            } catch (InterruptedException ie) {
                            }
                        }
                    } else {
                        msgHelper.showWarning(upgMsg);
                        if(textMode) {
                            try {
                                Thread.sleep(10*1000);
                            } catch (InterruptedException ie) {
                            }
                        }
                    }
                }
            } else if (VER32.compareTo(iModel.getOldVersion()) > 0) {
                if(!Service.isRunning("FMPersist") && !props.containsKey("db.url")) {
                    msgHelper.showWarning(message);
                    if(textMode) {
                        try {
                            Thread.sleep(10*1000);
                        } catch (InterruptedException ie) {
                        }
                    }
                }
            }
        }
        
        
        handleUpgradeForCluster();
        
        setAndOverrideDefaultSettings();
        // A failed updater check ends the run with -1 in text mode only; the GUI continues.
        if (!updaterCheck()) {
            if(textMode) {
                System.exit(-1);
            }
        }
        
        if (textMode) {
            checkDBChange();
        }
        
        if (!textMode) {
            SwitchVersion fmcVersion = new SwitchVersion(confProps.getProperty("mds.fm.version"));
            // FM counts as present only if mds.fm.version is set, fmclient.jar is in either lib
            // dir, and the FabricManager executable exists.
            boolean existsFM = (confProps.containsKey("mds.fm.version") &&
                (Util.exists(iModel.getLibDir() + FS + "fmclient.jar") || 
                 Util.exists(iModel.getFMLibDir() + FS + "fmclient.jar"))) &&
                 Util.exists(iModel.getBinDir() + FS + "FabricManager" + SysInfo.ESUFFIX);
            SwitchVersion dmVersion = new SwitchVersion(confProps.getProperty("mds.dm.version"));
            boolean existsDM = (confProps.containsKey("mds.dm.version") &&
                Util.exists(iModel.getBinDir() + FS + "DeviceManager" + SysInfo.ESUFFIX));

            // This can exit the process before any wizard card is added.
            assertDcnm42();

            DCNMInfo dcnmInfo = null;
            try {
                dcnmInfo = DCNMInfo.getInstance();
                // The welcome menu is hidden only on a fresh install beside a compatible DCNM. If
                // DCNMInfo throws, the error is logged, dcnmInfo stays null and the branches below
                // treat DCNM as absent.
                if(DCNMInfo.getInstance().isCompatible() && !upgrade && !reinstall) {
                    welcomePanel.setMenuVisible(false);
                }
            } catch (Exception ex ) {
                logger.error("Unable to get DCNM Installation settings: " + ex.getMessage());
            }
            
            
            
            // The first matching branch decides the location selector. When all three versions are
            // below VER412 and the old version is unknown, the selector is left as it is.
            if (dcnmInfo != null && dcnmInfo.isCompatible() && dcnmInfo.getInstallLocation() != null) {
                locPanel.setSelectorEnabled(false);
            } else if (!iModel.getOldVersion().isUnknown() && iModel.getOldVersion().lessThan(VER412)) { 
                locPanel.setSelectorEnabled(true);
            } else if (iModel.getOldVersion().lessThan(VER412) && dmVersion.lessThan(VER412) && fmcVersion.lessThan(VER412)) {
                
            } else {
                locPanel.setSelectorEnabled(!(upgrade || reinstall || existsFM || existsDM));
            }


            // Old executables are deleted when any one of the old, DM or FM client versions is
            // below VER412.
            iModel.setDeleteOldExec(iModel.getOldVersion().lessThan(VER412) || dmVersion.lessThan(VER412) || fmcVersion.lessThan(VER412));
            wizard.addCard(welcomePanel);
            wizard.addCard(new LicensePanel());
        
            String authServer1 = null;
            String authServer2 = null;
            String authServer3 = null;
            String authSecret1 = null;
            String authSecret2 = null;
            String authSecret3 = null;
        
            // Only the first letter of the mode is read: R, S or T. Switch mode supplies servers
            // but no secrets, and any other letter leaves all six values null. An empty mode
            // string would throw StringIndexOutOfBoundsException.
            switch(aPanel.getMode().charAt(0)) {
                case 'R':
                    authServer1 = aPanel.getRadiusPrimaryServer();
                    authSecret1 = aPanel.getRadiusPrimarySecret();
                    authServer2 = aPanel.getRadiusSecondaryServer();
                    authSecret2 = aPanel.getRadiusSecondarySecret();
                    authServer3 = aPanel.getRadiusTertiaryServer();
                    authSecret3 = aPanel.getRadiusTertiarySecret();
                    break;
                case 'S':
                    authServer1 = aPanel.getSwitchPrimaryIP();
                    authServer2 = aPanel.getSwitchSecondaryIP();
                    authServer3 = aPanel.getSwitchTertiaryIP();
                    break;       
                case 'T':
                    authServer1 = aPanel.getTacacsPrimaryServer();
                    authSecret1 = aPanel.getTacacsPrimarySecret();
                    authServer2 = aPanel.getTacacsSecondaryServer();
                    authSecret2 = aPanel.getTacacsSecondarySecret();
                    authServer3 = aPanel.getTacacsTertiaryServer();
                    authSecret3 = aPanel.getTacacsTertiarySecret();
                    break;
            }
        
            uPanel.setShowCreateUser(!reinstall && !upgrade);
            // ConfirmPanel gets the panel values as they are now, before the user has moved
            // through the steps that follow it. The last argument is true only on a fresh install.
            wizard.addCard(new ConfirmPanel(iModel.getVersion().toString(),
                                            locPanel.getInstallFolder(), 
                                            dbPanel.isInstallDB(),
                                            dbPanel.getRDBMS(),
                                            dbPanel.getUsername(),
                                            upgrade ? dbPanel.getPassword() : "password_1_2_3",
                                            uPanel.getUser(),
                                            "password",
                                            aPanel.getMode(),
                                            authServer1,
                                            authServer2,
                                            authServer3,
                                            authSecret1,
                                            authSecret2,
                                            authSecret3,
                                            cPanel.useFCAlias(),
                                            cPanel.getSNMPv3(),
                                            !upgrade && !reinstall));        
            wizard.addCard(locPanel);
            wizard.addCard(dbPanel);
            wizard.addCard(uPanel);
            wizard.addCard(aPanel);
            wizard.addCard(cPanel);
            wizard.addCard(discoverPanel);
            wizard.addCard(progressPanel);
            wizard.addCard(fPanel);

            wizard.first();  
            updateButtonPreference();

            if(iModel.isUpdater()) {
                parent.setTitle(parent.getTitle() + " - Update only");
                welcomePanel.setNotes("This is not a complete installer. This wizard can only patch "
                        + "existing installation that does not require a new database or JBoss server.");
            }
        
            ActionListener verifyDB = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Verification passes -1 and runs through the cursor controller.
                    verify(-1);
                }
            };
            createCursorController(parent, verifyDB);
            aPanel.addVerifyListener(this);
        
            JButton backBtn = wizard.getBackButton();
            backBtn.addActionListener(this);
        
            JButton nextBtn = wizard.getNextButton();
            nextBtn.addActionListener(this);
        
            JButton cancelBtn = wizard.getCancelButton();
            cancelBtn.addActionListener(this);

            // The wizard opens on its first card, so there is nothing to go back to.
            wizard.getBackButton().setEnabled(false);
            if(iModel.isUpdater()) {
                dbPanel.setInstallEnabled(false);
            }
            displayWizard();
        
            // Progress maximum: 2500 when standalone, otherwise 8473, plus 2800 when installing
            // the DB on a non-Windows host. For example, non-standalone on Linux with the DB gives
            // 11273.
            int maxCount = locPanel.isStandalone() ? 2500 : 8473;
            if(!SysInfo.ONWINDOWS && dbPanel.isInstallDB()) {
                maxCount += 2800;
            }
            progressMon.setMaximum(maxCount);
        }

        // Set only after the wizard has run. In text mode it comes from -federated; in GUI mode it
        // comes from the location panel.
        federated = textMode ? existsArg("-federated") : locPanel.useFederation();

    }


    /**
     * Exits with -1 when an incompatible DCNM install is found on a fresh, non-federated install.
     * If the check itself throws, only an error is shown and installation continues. The local
     * federated shadows the field.
     */
    private void assertDcnm42() {
        DCNMInfo dcnmInfo = null;
        String msg = "To ensure compatibility with DCNM, it is a requirement that you upgrade\n" +
                       "DCNM to version 4.2 or higher before installing Cisco Fabric Manager\n"+
                       "and visa versa.";
        try {
            boolean federated = textMode ? existsArg("-federated") : locPanel.useFederation();

            dcnmInfo = DCNMInfo.getInstance();
            if (!dcnmInfo.isCompatible() && dcnmInfo.getInstallLocation() != null && !upgrade && !reinstall && !federated) {
                msgHelper.showMessage("Installation has detected that you have DCNM installed on this host.\n" + msg);
                System.exit(-1);
            } 
        } catch (Exception ex) {
            msgHelper.showError("Unable to check if DCNM is version 4.2 or higher: "  +
                                ex.getMessage() + ".\n\n" + msg);
        }
    }
    
    /**
     * Panel values are read right after the frame is shown. After pause() returns, express mode
     * creates the install dir, writes those values back over whatever the panels hold, and is the
     * only path that sets createPgStarter.
     */
    private void displayWizard() { 
        parent.pack();
        parent.setVisible(true);
        
        String inDir = locPanel.getInstallFolder();
        boolean installDB = dbPanel.isInstallDB();
        String dbms = dbPanel.getRDBMS(); 
        String dbUrl = dbPanel.getURL();
        String dbUser = dbPanel.getUsername();
        String dbPass = dbPanel.getPassword();
        dbPanel.getConfirmPassword();

        String authMode = aPanel.getMode();
        String rSecret1 = aPanel.getRadiusPrimarySecret();
        String rSecret2 = aPanel.getRadiusSecondarySecret();
        String rSecret3 = aPanel.getRadiusTertiarySecret();
        String rServer1 = aPanel.getRadiusPrimaryServer();
        String rServer2 = aPanel.getRadiusSecondaryServer();
        String rServer3 = aPanel.getRadiusTertiaryServer();
        String tSecret1 = aPanel.getTacacsPrimarySecret();
        String tSecret2 = aPanel.getTacacsSecondarySecret();
        String tSecret3 = aPanel.getTacacsTertiarySecret();
        String tServer1 = aPanel.getTacacsPrimaryServer();
        String tServer2 = aPanel.getTacacsSecondaryServer();
        String tServer3 = aPanel.getTacacsTertiaryServer();
        String sIP1 = aPanel.getSwitchPrimaryIP();
        String sIP2 = aPanel.getSwitchSecondaryIP();
        String sIP3 = aPanel.getSwitchTertiaryIP();
        
        boolean useSnmpV3 = cPanel.getSNMPv3();
        boolean useFcAlias = cPanel.useFCAlias();
        
        pause();
        if(welcomePanel.isExpress()) {
            Util.mkdir(inDir);
            locPanel.setInstallFolder(inDir);
            dbPanel.setInstallDB(installDB);
            dbPanel.setRDBMS(dbms);
            dbPanel.setDBUrl(dbUrl);
            dbPanel.setDBUser(dbUser);
            dbPanel.setDBPassword(dbPass);
            aPanel.setMode(authMode);
            aPanel.setRadiusPrimarySecret(rSecret1);
            aPanel.setRadiusSecondarySecret(rSecret2);
            aPanel.setRadiusTertiarySecret(rSecret3);
            aPanel.setRadiusPrimaryServer(rServer1);
            aPanel.setRadiusSecondaryServer(rServer2);
            aPanel.setRadiusTertiaryServer(rServer3);
            aPanel.setRadiusTertiaryServer(rServer3); 
            aPanel.setTacacsPrimarySecret(tSecret1);
            aPanel.setTacacsSecondarySecret(tSecret2);
            aPanel.setTacacsTertiarySecret(tSecret3);
            aPanel.setTacacsPrimaryServer(tServer1);
            aPanel.setTacacsSecondaryServer(tServer2);
            aPanel.setTacacsTertiaryServer(tServer3);
            aPanel.setSwitchPrimaryIP(sIP1);
            aPanel.setSwitchSecondaryIP(sIP2);
            aPanel.setSwitchTertiaryIP(sIP3);
            cPanel.setSNMPv3(useSnmpV3);
            cPanel.setUseFCAlias(useFcAlias);
            createPgStarter = true;
        }  
    }

    /**
     * Applies only to upgrades, where federation membership cannot change.
     */
    private void handleUpgradeForCluster() {
        if (!upgrade) {
            return;
        }
        boolean alreadyFederated = Boolean.parseBoolean(confProps.getProperty("mds.server.federation", "false"));
        boolean doFed = existsArg("-federated");
        
        if (textMode) {
            // In text mode, a -federated flag that does not match the stored mds.server.federation
            // ends the run with -1.
            if (alreadyFederated != doFed) {
                logger.error(alreadyFederated ? "This server is in a federation, please restart this installation " +
                                                            "with -federated option." :
                                                 "Joining a federation from this upgrade is not allowed.");
                System.exit(-1);
            }
            
            boolean isSA = Boolean.parseBoolean(confProps.getProperty("mds.standalone", "false"));
            
            if(alreadyFederated && existsArg("-standalone") && !isSA) {
            }            
        } else {
            // In the GUI the federation choice is locked, and a server already in a federation
            // cannot switch to standalone.
            locPanel.setAllowFederationEnabled(false);
            
            if (alreadyFederated) {
                locPanel.setAllowSAEnabled(false);
            }
        }
                    
    }


    
}
