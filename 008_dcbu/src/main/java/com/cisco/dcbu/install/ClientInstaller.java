/*
 * Drives a wizard or text-mode install of the fm client and, optionally, the dm component into one
 * directory. The constructor loads any earlier install configuration into confProps. preInstall
 * then calls collectInstallInfo to pick the install directory from that configuration and the
 * -dir, -text and -selfstart arguments, decides between upgrading and launching the already
 * installed app, and in GUI mode shows the wizard and pauses. actionPerformed moves through the
 * wizard and resumes the paused thread. install then creates directories, downloads and extracts
 * files and runs a nested DMInstaller, and postInstall writes the config, creates shortcuts,
 * launches the app and removes a migrated old directory. Flags such as createUninstall, useOldConf
 * and migrateDMFM are set during collection and read by the later phases.
 */
package com.cisco.dcbu.install;

import com.cisco.dcbu.install.model.Install;
import com.cisco.dcbu.install.model.SysInfo;
import com.cisco.dcbu.install.view.FinishPanel;
import com.cisco.dcbu.install.view.LicensePanel;
import com.cisco.dcbu.install.view.LocationPanel;
import com.cisco.dcbu.install.view.WelcomePanel;
import com.cisco.dcbu.install.view.WizardPanel;
import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.util.ClientCache;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

/**
 * Holds the decision state shared by the install phases, while iModel, confProps, args, the
 * wizard, msgHelper and logger come from the Installer base and are used throughout.
 */
public class ClientInstaller extends Installer {
    public static final String NAME = "Cisco Fabric Manager Client";
    /**
     * Upper bound given to the progress monitor, which is set only in GUI mode.
     */
    static final int MAX            = 2430;

    static final String FMCCONF     = "install.conf";

    // fm restricted to specific client libs
    final String[] FMFiles = new String[] {
        "jcommon-1.0.16",
        "crimson",
        "log4j",
        "layout",
        "jboss-aop-jdk50-client",
        "jboss-aspect-jdk50-client",
        "jboss-ejb3-client",
        "jbossall-client",
	"jboss-ejb3x",
        "fmnative"
    };

    private boolean upgrade;
    private boolean reinstall;
    /**
     * Starts true and is turned off when an existing install directory is reused or by
     * setCreateUninstall; it gates the installer.jar download, the uninstall script copy, the
     * tails of winSetup and unixSetup, and the value passed to setDeleteOldExec.
     */
    private boolean createUninstall = true;

    private LocationPanel lPanel;
    private FinishPanel fPanel;

    /**
     * Created only when dm is true in install; postInstall forwards the all-users choice to it and
     * runs its postInstall when it exists.
     */
    private DMInstaller dmi;

    /**
     * fm and dm select which parts install fetches: the fm client files and extraction, and the
     * nested dm installer.
     */
    private boolean fm;
    private boolean dm;
    
    // older installs keep using the old conf to store info
    private boolean useOldConf = false;
    /**
     * Set by collectInstallInfo when an older dm must be moved into a new directory, and cleared
     * if that move fails so postInstall will not delete the old directory.
     */
    private boolean migrateDMFM = false;

    // stores old info
    class FMInstall extends Install {
        // fm install dir
        String nmsRoot;

        /**
         * Returns whatever setFMDir stored, which is null until collectInstallInfo sets it right
         * after creating this model, so the fm directory is the recorded old root as-is.
         */
        @Override
        public String getFMDir() { 
            return nmsRoot; 
        }

        public void setFMDir(String nms) {
            nmsRoot = nms;
        }
    }

    /**
     * GUI panels are built only without -text, and later uses of lPanel and fPanel are guarded by
     * the same check. A missing configuration file is not an error, and a read failure is only
     * logged, leaving confProps as it was.
     */
    public ClientInstaller(HashMap args, boolean fm, boolean dm) {
        super(args, NAME);
        textMode = existsArg("-text");
        if (!existsArg("-text")) {
            lPanel = new LocationPanel();
            lPanel.setFMSelectorVisible(false);
            fPanel = new FinishPanel(iModel.getUserDir(), SysInfo.ONWINDOWS);
            fPanel.setLaunchVisible(false);
            progressMon.setMaximum(MAX);
        }

        // attempt to load old install.conf
        try {
            String installConf = findInstallConf();
            if (Util.exists(installConf)) {
                confProps.load(new FileInputStream(installConf));
            }
        } catch (IOException ioex) {
            logger.info("[ERROR]Unable to load installDM.conf");
        }

        // Gives the static Util helpers this installer's logger so their messages go to the same
        // log.
        Util.logger = logger;

        this.fm = fm;
        this.dm = dm;
    }

    /**
     * Chooses iDir and oldDir from confProps in three cases: a located old root with dm, a located
     * old root without dm, and no root found. Reusing an earlier fm install switches iModel to
     * FMInstall with useOldConf and turns off createUninstall. For example, with mds.dm.version
     * set, the dm executable present, and mds.version below VER412 in a directory checkInstallDir
     * accepts, the install goes back into that old directory with the location selector locked.
     */
    public void collectInstallInfo() {
        String nmsRoot = confProps.getProperty("mds.nmsRoot");
        // A null result from findNMSRoot means no earlier root was located and selects the
        // fresh-install branch.
        String oldDir = findNMSRoot(nmsRoot);
        String iDir = null;

        // Starts as getVersion(null) and is replaced by the dm version only in the branch that
        // finds an existing dm executable; preInstall compares it with the new version.
        SwitchVersion oldVersion = getVersion(null);
        // Text mode cannot prompt for a location, so -dir is mandatory and its absence ends the
        // process at once with exit code -1.
        if (existsArg("-text") && getArg("-dir") == null) {
            logger.error("Invalid installation directory. Please specify an install location using -dir=INSTALLDIR option.");
            System.exit(-1);
        }

        // if -selfstart, ignore everything, use -dir if specified
        if (existsArg("-selfstart")) {
            // old versions is not used
            iDir = getArg("-dir");
        } else if (oldDir != null) {
            // determine if there is an existing Device Manager
            String dmVersion = confProps.getProperty("mds.dm.version");
            // dm counts as installed only when both its recorded version and its executable under
            // bin exist.
            if (dmVersion != null &&
                Util.exists(oldDir + SysInfo.FS + "bin" + SysInfo.FS + "DeviceManager" + SysInfo.ESUFFIX)) {

                String fmVersion = confProps.getProperty("mds.version");
                oldVersion = new SwitchVersion(dmVersion);
                // The old fm part is reused only when a version is recorded and checkInstallDir
                // accepts the old directory.
                if (fmVersion != null && checkInstallDir(oldDir)) {
                    // fm older than 4.1.2: use nmsRoot
                    // otherwise: use ciscoRoot if set
                    SwitchVersion fmV = new SwitchVersion(fmVersion);
                    if (fmV.lessThan(VER412)) {
                        iModel = new FMInstall();

                        // use old conf , don't unify
                        useOldConf = true;
                        ((FMInstall) iModel).setFMDir(oldDir);
                        iDir = oldDir;
                        if (!existsArg("-text")) {
                            lPanel.setLocation(iDir);
                            lPanel.setSelectorEnabled(false);
                        }
                    } else {
                        // preferably we use ciscoRoot
                        if (confProps.getProperty("mds.ciscoRoot") != null) {
                            // A recorded mds.ciscoRoot overrides the old root as both the target
                            // and the recorded old directory.
                            oldDir = confProps.getProperty("mds.ciscoRoot");
                        }
                        iDir = oldDir;
                        if (!existsArg("-text")) {
                            lPanel.setLocation(iDir);
                            lPanel.setSelectorEnabled(false);
                        }
                    }

                    // Reusing an existing directory keeps the old uninstaller, so none is created
                    // and setDeleteOldExec later receives false.
                    createUninstall = false;
                } else { // install dir different
                    // Here dm exists but the fm part is not reusable; a dm at or above VER412 is
                    // pointed at mds.ciscoRoot, while an older dm is migrated.
                    if (!oldVersion.lessThan(VER412)) {
                        // prefer CISCO_ROOT whatever that is
                        String ciscoRoot = confProps.getProperty("mds.ciscoRoot");
                        if (ciscoRoot != null) {
                            oldDir = ciscoRoot;
                            iDir = oldDir;
                            if (!existsArg("-text")) {
                                lPanel.setLocation(ciscoRoot);
                                lPanel.setSelectorEnabled(false);
                            }
                        }
                    } else {
                        // older dm: migrate it along with fm into the new install dir
                        String dcnmDir = getDCNMDir();
                        // Both migration paths set migrateDMFM; they differ only in whether the
                        // target comes from getDCNMDir or from -dir or the default with a free
                        // selector.
                        if (dcnmDir == null) {
                            // do migrate in this case
                            migrateDMFM = true;
                            // Text mode takes -dir; the GUI proposes the default directory and
                            // lets the user change it.
                            iDir = existsArg("-text")? getArg("-dir"): getDefaultInstallDir();
                            if (!existsArg("-text")) {
                                lPanel.setSelectorEnabled(true);
                            }
                        } else {
                            migrateDMFM = true;
                            iDir = dcnmDir;
                            if (!existsArg("-text")) {
                                lPanel.setLocation(iDir);
                                lPanel.setSelectorEnabled(false);
                            }
                        }
                    }
                }
            } else {
                // Without dm, an fm below VER412 or one whose mds.ciscoRoot directory does not
                // exist stays in its old root under FMInstall; otherwise it moves into the
                // recorded common root.
                String fmVersion = confProps.getProperty("mds.version");
                // assume running FM as standalone here, DM not installed
                if (fmVersion != null && checkInstallDir(oldDir)) {
                    String ciscoRoot = confProps.getProperty("mds.ciscoRoot");
                    if (new SwitchVersion(fmVersion).lessThan(VER412) ||
                        !Util.exists(ciscoRoot)) {
                        iModel = new FMInstall();

                        // use old conf , don't unify
                        useOldConf = true;
                        ((FMInstall) iModel).setFMDir(oldDir);
                        iDir = oldDir;
                        if (!existsArg("-text")) {
                            lPanel.setLocation(iDir);
                            lPanel.setSelectorEnabled(false);
                        }
                    } else {
                        iDir = ciscoRoot;
                        oldDir = ciscoRoot;
                        if (!existsArg("-text")) {
                            lPanel.setLocation(oldDir);
                            lPanel.setSelectorEnabled(false);
                        }
                    }

                    createUninstall = false;
                } else {
                    // default is the dcnm dir, else the default install dir
                    String dcnmDir = getDCNMDir();
                    if (dcnmDir == null) {
                        iDir = existsArg("-text")? getArg("-dir"): getDefaultInstallDir();
                        if (!existsArg("-text")) {
                            lPanel.setSelectorEnabled(true);
                        }
                    } else {
                        iDir = dcnmDir;
                        if (!existsArg("-text")) {
                            lPanel.setLocation(dcnmDir);
                            lPanel.setSelectorEnabled(false);
                        }
                    }
                }
            }
        } else { // nothing so far, fresh install
            // determine if there is an existing FM
            String fmVersion = confProps.getProperty("mds.version");
            if (fmVersion != null && checkInstallDir(oldDir)) {
                // using nmsRoot
                iModel = new FMInstall();

                // use old conf , don't unify
                useOldConf = true;
                ((FMInstall) iModel).setFMDir(oldDir);
                iDir = oldDir;
                if (!existsArg("-text")) {
                    lPanel.setLocation(oldDir);
                    lPanel.setSelectorEnabled(false);
                }
                createUninstall = false;
            } else {
                // use dcnm dir, default or specified dir
                String dcnmDir = getDCNMDir();
                // A null from getDCNMDir means no shared directory is known, so text mode uses
                // -dir and the GUI proposes the default with the selector enabled.
                if (dcnmDir == null) {
                    iDir = existsArg("-text")? getArg("-dir"): getDefaultInstallDir();
                    if (!existsArg("-text")) {
                        lPanel.setSelectorEnabled(true);
                    }
                } else {
                    iDir = dcnmDir;
                    if (!existsArg("-text")) {
                        lPanel.setLocation(dcnmDir);
                        lPanel.setSelectorEnabled(false);
                    }
                }
            }
        }

        // verify that iDir equals -dir
        if (existsArg("-text") && !Util.isSamePath(iDir, getArg("-dir"))) {
            // In text mode the chosen directory must equal -dir; for example, an existing install
            // under one root and -dir naming another stops the installer with exit code -1 instead
            // of writing a second copy.
            logger.error("Cisco Management Software is already installed under " + iDir + ".  Please use the existing install directory.");
            System.exit(-1);
        }

        // preInstall and install read these four values back; in GUI mode install later overrides
        // the directory with the folder picked on the location card.
        iModel.setInstallDir(iDir);
        iModel.setOldVersion(oldVersion);
        iModel.setOldInstallDir(oldDir);
        iModel.setVersion(getVersion());
    }

    /**
     * Runs before any file changes: it warns about the platform, collects install info, may hand
     * off to the installed app and exit, checks the environment, then in GUI mode builds the
     * wizard and blocks in pause until actionPerformed resumes it.
     */
    @Override
    public void preInstall() {
        // print a warning on unsupported platform or jdk, but go on
        if (SysInfo.UNKNOWN_OS || !SysInfo.OKJDK) {
            String msg = "JRE " + SysInfo.JDK + " is not supported. Please install Sun JRE 1.5.x/1.6.x before running this installer.";
            if (!existsArg("-text")) {
                parent.pack();
                parent.setVisible(true);
                parent.validate();
                Toolkit.getDefaultToolkit().beep();
                JOptionPane.showMessageDialog(null, msg, "Unsupported Platform", JOptionPane.ERROR_MESSAGE);
            }

            logger.error(msg);
            logger.error("Platform not supported: " + SysInfo.JDK);
        }

        collectInstallInfo();
        iModel.setCodebase(getArg("-home"));
        iModel.setNoCompress(existsArg("-nocompress"));
        SwitchVersion oldVer = iModel.getOldVersion();
        SwitchVersion ver = iModel.getVersion();
        iModel.getOldInstallDir();
        // An unknown old version means no earlier install was found, so the compatibility, upgrade
        // and launch checks are skipped.
        if (!oldVer.isUnknown()) {
            // Check switch version
            if (oldVer.compareTo(ver) != 0 && VER32.compareTo(oldVer) > 0) {
                // refuse if an incompatible server is installed
                if (Service.isInstalled("SAN Server")) {
                    // Reached when the old version differs from the new one, is older than VER32,
                    // and the checked server service is installed; the install then stops with
                    // exit code 1.
                    String fmsg = "This version of Fabric Manager is not compatible with the current Fabric Manager Server.\n" +
                                  "Please upgrade your server to version " + ver.toString() + " before installing."; 
                    logger.warn(fmsg);
                    if (!existsArg("-text")) {
                        msgHelper.showMessage("<html><body>" + fmsg.replace("\n", "<br>") + "</body></html>");
                    }
                    System.exit(1);
                }
            }
            // runApp means launch the installed app instead of installing, either because the GUI
            // user declines an upgrade or because the new version is not newer and the launch
            // script exists.
            boolean runApp = false;
            // A positive compareTo means the new build is newer; for example, equal versions give
            // 0, skip this branch, and launch the existing app if its script is present. In text
            // mode or with -selfstart the upgrade goes ahead without asking.
            if (ver.compareTo(oldVer) > 0) {
                if (existsArg("-text")) {
                    logger.info("Upgrading to " + NAME + " " + ver.toString());
                } else if (!existsArg("-selfstart") && Util.exists(iModel.getFMLibDir() + FS + "fmclient.jar")) {
                    if (!msgHelper.doUpgrade(NAME)) {
                        runApp = true;
                    }
                }


                upgrade = true;
            } else {
                // run the app
                if (Util.exists(iModel.getBinDir() + FS + "FabricManager." + (SysInfo.ONWINDOWS? "bat": "sh"))) {
                    runApp = true;
                }
            }

            if (runApp) {
                // run the app
                try {
                    String host = getArg("-host");
		    host = null;
                    String script = "FabricManager" + SysInfo.ESUFFIX;
                    if (!Util.exists(iModel.getBinDir() + FS + script)) {
                        throw new IOException(script + " does not exist.");
                    }

                    // On success the installer exits with 0 and installs nothing; if the script is
                    // missing, the IOException is only logged and installation continues.
                    runApp(script, new String[] {host}, iModel.getBinDir());
                    System.exit(0);
                } catch (IOException ex) {
                    logger.fatal("Unable to start Device Manager: " + ex.getMessage());
                }
            }
        }

        if (!existsArg("-selfstart")) {
            checkEnvironment();
        }

        // Must follow collectInstallInfo, which may clear createUninstall when reusing an old
        // directory.
        iModel.setDeleteOldExec(createUninstall);

        if (!existsArg("-text")) {
            // Card order defines the wizard sequence, and actionPerformed checks cards by name, so
            // these panels' names drive its button handling.
            wizard.addCard(new WelcomePanel());
            wizard.addCard(new LicensePanel());
            wizard.addCard(lPanel);
            wizard.addCard(progressPanel);
            wizard.addCard(fPanel);

            wizard.getNextButton().addActionListener(this);
            wizard.getBackButton().addActionListener(this);
            wizard.getCancelButton().addActionListener(this);
            wizard.getBackButton().setEnabled(false);
            wizard.getNavigator().revalidate();
            wizard.first();
            parent.pack();
            parent.setVisible(true);
            // Blocks this thread until actionPerformed calls resume, which happens once Install is
            // pressed on the location card.
            pause();
        }
    }

    /**
     * Runs after the wizard resumes, or directly in text mode. Per-file download failures are
     * logged and skipped, while a failed installer.jar download or any extraction error becomes a
     * RuntimeException that the outer catch turns into exit code -1.
     */
    @Override
    public void install() {
        try {
            // The directory is read again because the GUI user may have changed it on the location
            // card after collectInstallInfo ran.
            iModel.setInstallDir(existsArg("-text")? getArg("-dir"): lPanel.getInstallFolder());
            // All target directories are created before any download so the later Util calls can
            // write into them.
            mkdirs(iModel.getFMDir());
            mkdirs(iModel.getLibDir());
            mkdirs(iModel.getFMLibDir());
            mkdirs(iModel.getBinDir());
            mkdirs(iModel.getConfDir());
            mkdirs(iModel.getLogDir());
            mkdirs(iModel.getHelpDir());
            iModel.setLogger(logger);

            // If the move fails, migrateDMFM is cleared so postInstall will not delete the old
            // directory, and the install carries on.
            if (migrateDMFM) {
                MoveDMFMTask task = new MoveDMFMTask(iModel.getOldInstallDir(), iModel.getFMDir());
                try {
                    task.execute();
                } catch (Exception ex) {
                    migrateDMFM = false;
                    logger.error("Unable to migrate existing FM/DM to new directory.");
                }
            }

            logger.warn("Downloading Files");

            if (fm) {
                // download FM fmcfiles
                for (int i = 0; i < Install.FMCFiles.length; i++) {
                    logger.info("Fetching " + Install.FMCFiles[i]);
                    try {
                        Util.download(iModel.getRemote(Install.FMCFiles[i]), iModel.getFMLocal(Install.FMCFiles[i]));
                    } catch (Exception ex) {
                       logger.error("Failed to download " + Install.FMCFiles[i] + ": " + ex.getCause());
                    }
                }

                // jide files raw
                boolean noCompress = iModel.getNoCompress();
                // noCompress is forced on for both raw lists and restored after them, so the later
                // installer and fmhelp downloads use the original -nocompress setting.
                iModel.setNoCompress(true);
                for (int i = 0; i < Install.JIDEFiles.length; i++) {
                    logger.info("Fetching " + Install.JIDEFiles[i]);
                    try {
                        Util.download(iModel.getRemote(Install.JIDEFiles[i]), iModel.getFMLocal(Install.JIDEFiles[i]));
                    } catch (Exception ex) {
                        logger.error("Failed to download " + Install.JIDEFiles[i] + ": " + ex.getCause());
                    }
                }
               
                // rest files raw 
                for (int i = 0; i < Install.RESTFiles.length; i++) {
                    logger.info("Fetching " + Install.RESTFiles[i]);
                    try {
                        Util.download(iModel.getRemote(Install.RESTFiles[i]), iModel.getFMLocal(Install.RESTFiles[i]));
                    } catch (Exception ex) {
                        logger.error("Failed to download " + Install.RESTFiles[i] + ": " + ex.getCause());
                    }
                }

                iModel.setNoCompress(noCompress);

                // installer jar is only needed for the uninstaller
                try {
                    // installer.jar is fetched only when an uninstaller will be created, and a
                    // failure here aborts the whole install.
                    if (createUninstall) {
                        Util.download(iModel.getRemote("installer"), iModel.getLibDir() + SysInfo.FS + "installer.jar");
                    }
                } catch (Exception ex) {
                    throw new RuntimeException("Download failed: " + ex.getMessage());
                }
            }

            if (dm) {
                // The nested dm installer gets a copy of the arguments, forced into text and
                // selfstart mode and pointed at this install directory.
                HashMap dmArgs = new HashMap(args);
                dmArgs.put("-text", "");
                dmArgs.put("-selfstart", "");
                // -MDS9000 is added only for old-conf installs, the ones kept in their earlier
                // root.
                if (iModel instanceof FMInstall) {
                    dmArgs.put("-MDS9000", "");
                }
                dmArgs.put("-dir", iModel.getInstallDir());
                dmi = new DMInstaller(dmArgs);
                // The nested installer is told not to create an uninstaller, so only this
                // installer does.
                dmi.setCreateUninstall(false);
                dmi.preInstall();
                dmi.install();
            }
             
            logger.warn("Finished Downloading Files");
            logger.warn("Extracting Files");
             
            try {
                if (fm) {
                    logger.info("Extracting FM native");
                    String iDir = iModel.getFMDir();
                    // tNames and tValues pair by index: for example, MDSNMSROOT receives iDir and
                    // MDSJVMARGS receives vmArgs.
                    String[] tNames = {"MDSNMSROOT", "MDSJVMARGS", "MDSJAVACMD", "MDSJAVA", "MDSNMSTEMPDIR", "MDSNMSUSERHOME"};
                    String vmArgs;
                    // On Windows the root path is quoted inside the JVM arguments, so a path with
                    // spaces stays one argument.
                    if (SysInfo.ONWINDOWS) {
                        vmArgs= "-Xms6m -Dswing.defaultlaf=com.sun.java.swing.plaf.windows.WindowsLookAndFeel -Dmds.nmsRoot=\"" + iDir + "\"";
                    } else {
                        vmArgs= "-Xms6m -Dmds.nmsRoot=" + iDir;
                    }

                    // values substituted into the extracted scripts
                    String[] tValues = {iDir, vmArgs, SysInfo.JCMDEXEC, SysInfo.JEXEC, SysInfo.TMP, SysInfo.ONWINDOWS? "\"" + ClientCache.getDir() + "\"": ClientCache.getDir()};
                    Util.extract(iModel.getFMLibDir() + FS + "download.jar", iModel.getFMLibDir(), true, tNames, tValues, null, null, false);
                    // extract fmnative into the fm dir, it may be missing
                    try {
                        // A failure for fmnative.jar is only logged, unlike download.jar, whose
                        // IOException reaches the outer handler.
                        Util.extract(iModel.getFMLibDir() + FS + "fmnative.jar", iModel.getFMDir(), true, tNames, tValues, null, null, false);
                    } catch (IOException ioe) {
                        logger.error(ioe.getMessage());
                    }

                    // make scripts executable on unix
                    if (!SysInfo.ONWINDOWS) {
                        Util.createExec(iModel.getBinDir());
                    }

                    // The uninstall script is taken from bin; it is copied to the fm root only
                    // when an uninstaller is wanted and is removed from bin in every case.
                    String uFile = "Uninstall" + SysInfo.ESUFFIX; 
                    if (createUninstall) {
                        Util.copy(iModel.getBinDir() + SysInfo.FS + uFile, iModel.getFMDir() + SysInfo.FS + uFile);
                        Util.createExec(iModel.getFMDir(), uFile);
                    }
                    Util.delete(iModel.getBinDir() + SysInfo.FS + uFile);

                    // touch files that are not changed
                    iModel.touchOld();

            	    // upgrade 1G plugin
            	    logger.info("Fetching m9000-lc1-gplug-mz.1.0.3.bin");
            	    // The plugin file is fetched into bin, copied into the tftp folder under the
            	    // user directory, then removed from bin; a download failure here aborts
            	    // extraction.
            	    Util.download(iModel.getCodebase() + "m9000-lc1-gplug-mz.1.0.3.bin", iModel.getBinDir() + FS + "m9000-lc1-gplug-mz.1.0.3.bin");
            	    String inPlugFile = iModel.getBinDir() + FS + "m9000-lc1-gplug-mz.1.0.3.bin";
		    String tftpDir = iModel.getUserDir() + FS + "tftp";
		    mkdirs(tftpDir);
		    Util.copy(inPlugFile, tftpDir + FS + "m9000-lc1-gplug-mz.1.0.3.bin");
		    Util.delete(inPlugFile);
		}

                // set up help only on a non-selfstart upgrade
                if (existsArg("-selfstart") || (iModel.getVersion().compareTo(iModel.getOldVersion()) <= 0)) {
                    logger.info("Skipping help");
                } else {
                    logger.info("Setting up help");
                    Util.download(iModel.getRemote("fmhelp"), iModel.getLocal("fmhelp"));
                    Util.extract(iModel.getLocal("fmhelp"), iModel.getHelpDir());
                }   
            } catch (Exception ex) {
                // Rethrown so the outer handler logs the failure and exits.
                throw new RuntimeException("Unable to extract files: " + ex.getCause());
            }

            // In GUI mode the wizard moves to the finish card and this thread blocks again until
            // Finish resumes it.
            if (!existsArg("-text")) {
                wizard.getNextButton().setText("Finish");
                wizard.getNextButton().setEnabled(true);
                wizard.getCancelButton().setEnabled(false);
                wizard.getBackButton().setEnabled(false);
                wizard.getNextButton().setEnabled(true);
                wizard.getNextButton().setText("Finish");
                wizard.getNextButton().setIcon(null);
                wizard.doNext();
                pause();
            }

        } catch (Exception ex) {
            // For example, a RuntimeException with message "Download failed: x" and no cause gives
            // "Install encountered a problem.  Download failed: x" followed by the log path.
            String msg = "Install encountered a problem." + " " + (ex.getCause() != null? ex.getCause() + ".": "");
            if (ex.getMessage() != null) {
                msg = msg + " " + ex.getMessage();
            }
            ex.printStackTrace(System.err);
            msg = msg + "\nAn installation log can be found at " + iModel.getUserDir() + FS + "install.log";
            logger.fatal(msg);
            if (!existsArg("-text")) {
                msgHelper.showFailure(ex.getMessage());
            }
            System.exit(-1);
        }
    }

    /**
     * Must run after install: it writes the configuration, sets up shortcuts, launches the app and
     * removes a migrated old directory, and -nostart stops it after the configuration step.
     */
    @Override
    public void postInstall() {
        // In text mode the choice comes from -allusers, which setAllUsers can add.
        boolean allUser = existsArg("-text")? existsArg("-allusers"): fPanel.createShortcutForAllUsers();
        // The nested dm installer is finished first, with the same all-users choice.
        if (dmi != null) {
            dmi.setAllUsers(allUser);
            dmi.postInstall();
        }

        // save fm info to config file
        String iDir = iModel.getFMDir();
        if (SysInfo.ONWINDOWS) {
            iDir = Util.preserveBackslash(iDir);
        }

        // collectInstallInfo reads mds.nmsRoot back on the next run to locate this install.
        Map<String, String> info = new HashMap<String, String>();
        info.put("mds.jvm", SysInfo.ONWINDOWS? Util.preserveBackslash(SysInfo.JHOME): SysInfo.JHOME);
        info.put("mds.fm.version", iModel.getVersion().toString());
        info.put("mds.nmsRoot", iDir);
        info.put("mds.fm.winAllUsers", String.valueOf(allUser));

        // mds.ciscoRoot written here is the value collectInstallInfo prefers on the next run.
        if (!useOldConf) {
            String ciscoDir = iModel.getInstallDir(); 
            if (ciscoDir != null && SysInfo.ONWINDOWS) {
                ciscoDir = Util.preserveBackslash(ciscoDir);
            }
            info.put("mds.ciscoRoot", ciscoDir);

            String dcmDir = iModel.getDCMDir();
            if (dcmDir != null && SysInfo.ONWINDOWS) {
                dcmDir = Util.preserveBackslash(dcmDir);
            }
            info.put("mds.dcmRoot", dcmDir);
        } 
       
        // Keys and values come from the same unmodified HashMap, so both arrays follow one
        // iteration order and stay paired by index.
        createConf(info.keySet().toArray(new String[0]), info.values().toArray(new String[0]));

        // Returning here skips the shortcuts, the launch, the old-directory cleanup and the final
        // exit.
        if (existsArg("-nostart")) {
            System.out.println("ClientInstaller skipping shortcut setup");
            return;
        }

        if (SysInfo.ONWINDOWS) {
            // Earlier client shortcuts are removed only for an fm install that creates its own
            // uninstaller.
            if (createUninstall && fm) {
                cleanFMCShortcuts();
            }

            // Shortcut failures are printed and do not stop the install.
            try {
                iModel.deleteOldExec();
                winSetup(iModel.getFMDir(), iModel.getUserDir(), allUser);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (!existsArg("-text") && fPanel.showInstallLog() && !existsArg("-selfstart")) {
                try {
                    Runtime.getRuntime().exec("cmd /c start notepad " + iModel.getUserDir() + FS + "install.log");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            try {
                iModel.deleteOldExec();
                unixSetup(iModel.getFMDir(), iModel.getUserDir());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // run fm
        try {
            String host = "";
	    host = null;
            // The app is launched with a null host argument, and not at all when run nested under
            // -selfstart.
            if (!existsArg("-selfstart")) {
                runApp("FabricManager" + SysInfo.ESUFFIX, new String[] {host}, iModel.getBinDir());
            }
        } catch (Exception ex) {
            logger.info("Unable to launch FM: " + ex.getCause());
        }

        if (migrateDMFM) {
            // File.compareTo compares pathnames, so the old directory is deleted only when its
            // path differs from both the fm dir and the install dir; migrating into the same
            // folder keeps it.
            File oldIHandle = new File(iModel.getOldInstallDir());
            // only delete the old dir if it is not the new one
            if (oldIHandle.compareTo(new File(iModel.getFMDir())) != 0 &&
                oldIHandle.compareTo(new File(iModel.getInstallDir())) != 0) {
                Util.delete(iModel.getOldInstallDir());
            }
        }

        logger.info("Cisco Fabric Manager installation completed.");
        // Nested runs return to their caller instead of exiting.
        if (!existsArg("-selfstart")) { // -selfstart does not do exit here
            System.exit(0);
        }
    }

    /**
     * Dispatches wizard buttons by the first letter of the action command (Back, Cancel, Install,
     * Finish or Next), with "Go" mapped to whatever the next button currently stands for.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();
        if ("Go".equals(cmd)) {
            cmd = wizard.getNextButton().getActionCommand();
        }

        char c = cmd.charAt(0);
        WizardPanel cur;
        String name;
        switch (c) {
        case 'B':
            wizard.doBack();
            // Going back to any card other than the location card resets the navigator.
            if (!wizard.getCurrent().getName().equals("Install Options")) {
                wizard.resetNavigator();
            }
            break;
        case 'C':
            // Cancel exits only if the user confirms; the early return skips the button update
            // below.
            if (msgHelper.doCancel()) {
                System.exit(0);
            }
            return;

        case 'I':
            cur = wizard.getCurrent();
            name = cur.getName();
            // If the chosen location cannot be created, the wizard stays on the location card.
            if ("Install Options".equals(name) && !createInstallLocation((LocationPanel) cur)) {
                return;
            }
            wizard.doNext();
            // falls through to resume the install

        case 'F':
            resume();
            break;

        case 'N':
            cur = wizard.getCurrent();
            name = cur.getName();
            // The license must be accepted before moving on; after that the next button is
            // relabelled Install, whose command starts with 'I' for the next click.
            if (LicensePanel.NAME.equals(name)) {
                LicensePanel lic = (LicensePanel) cur;
                if (!lic.isAccepted()) {
                    lic.showDialog();
                    return;
                }

                wizard.getNextButton().setText("Install");
                wizard.getNextButton().setIcon(null);
                wizard.getNextButton().revalidate();
            }

            wizard.doNext();
            break;
        default:
            // Any other command is treated as fatal.
            msgHelper.showError("Unexpected error.");
            System.exit(-1);
            break;
        }

        // Back is disabled on the first card and while installing; there Next is also off until
        // install re-enables it as Finish.
        cur = wizard.getCurrent();
        name = cur.getName();
        if (name.equals("Welcome")) {
            wizard.getBackButton().setEnabled(false);
        } else if ("Installing".equals(name)) {
            wizard.getBackButton().setEnabled(false);
            // disable next button for now
            wizard.getNextButton().setEnabled(false);
        } else {
            wizard.getBackButton().setEnabled(true);
        }
    }

    /**
     * Replaces the finish panel the constructor built; postInstall and setAllUsers read whichever
     * panel is set.
     */
    public void setFinishPanel(FinishPanel fp) {
        fPanel = fp;
    }

    /**
     * Creates the desktop and start-menu shortcuts; old-conf installs keep the older start-menu
     * folder name, and the others first remove the links left in that folder.
     */
    public void winSetup(String iDir, String uDir, boolean allUser) {
        boolean useCiscoMDS = iModel instanceof FMInstall;
        // remove old start menu icons under "Cisco MDS9000"
        try {
            if (!useCiscoMDS) {
                Util.deleteForce(Service.getAllStartMenu() + SysInfo.FS + "Cisco MDS9000" + SysInfo.FS + "Uninstall.lnk");
                Util.deleteForce(Service.getStartMenu() + SysInfo.FS + "Cisco MDS9000" + SysInfo.FS + "Uninstall.lnk");
                String[] links = {"Cisco Fabric Manager"};
                for (String l : links) {
                    Util.deleteForce(Service.getAllStartMenu() + FS + "Cisco MDS9000" + FS + l + ".lnk");
                    Util.deleteForce(Service.getStartMenu() + FS + "Cisco MDS9000" + FS + l + ".lnk");
                }
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage());
        }

        String libDir = iDir + FS + "lib";
        String binDir = iDir + FS + "bin";
        String confDir = iDir + FS + "conf";

        String startMenu;
        // allUser picks the shared desktop and start menu instead of the current user's.
        if (allUser) {
            startMenu = Service.getAllStartMenu();
        } else {
            startMenu = Service.getStartMenu();
        }

        startMenu += FS + (useCiscoMDS? "Cisco MDS9000": "Cisco Fabric Manager");
            
        String icon = libDir + FS + "mds9000.ico";
        String desktop;
        if (allUser) {
            desktop = Service.getAllDesktop();
        } else {
            desktop = Service.getDesktop();
        }

        // create start menu
        Util.mkdir(startMenu);

        /**
         * ** Icons ******************************
         */
        System.err.println("Creating shortcuts");
        // triples of: link file, target script, link name
        String[] links = { desktop + FS + "Cisco Fabric Manager" + ".lnk",
                           binDir + FS + "FabricManager.bat", "Cisco Fabric Manager",
                           // start menu - Fabric Manager
                           startMenu + FS + "Cisco Fabric Manager" + ".lnk",
                           binDir + FS + "FabricManager.bat", "Cisco Fabric Manager",
                           // uninstall
                           startMenu + FS + "Uninstall.lnk",
                           iDir + FS + "Uninstall.bat",       "Uninstall" };

        // remove existing links before recreating them
        Util.delete(links[0]);
        Util.delete(links[3]);
        Util.delete(links[6]);

        // Each call consumes three entries: for i = 0 it passes links[0], links[1] and links[2],
        // leaving i at 2, and the loop's own increment moves it to 3.
        for (int i = 0; i < links.length; i++)
        Service.createLink(links[i++], links[i++], links[i], iDir, icon);

        if (!createUninstall) {
            return;
        }

        /**
         * ** Windows Setup ************************
         */
        System.err.println("Windows Setup Start");

        // create start menu folder
        System.err.println("mkdir " + startMenu);
        Util.mkdir(startMenu);
        System.err.println("Windows Setup End");
    }

    /**
     * Does nothing when no uninstaller is created; otherwise it logs start and end around a
     * three-second pause.
     */
    public void unixSetup(String iDir, String uDir) {
        if (!createUninstall) {
            return;
        }

        System.err.println("Unix Setup Start");

        String binDir = iDir + FS + "bin";
        String unixUnins = iDir + FS + "Uninstall.sh";

        try {
            Thread.sleep(3000);
        } catch (InterruptedException ex) {}

        System.err.println("Unix setup end");
    }

    /**
     * GUI mode stores the choice in the finish panel; text mode can only add -allusers, so false
     * leaves an earlier -allusers in place.
     */
    public void setAllUsers(boolean b) {
        if (!existsArg("-text")) {
            fPanel.setCreateShortcutForAllUsers(b);
        } else if (b) {
            args.put("-allusers", "");
        }
    }

    /**
     * Call before preInstall, which passes this flag to setDeleteOldExec, and before install,
     * which checks it for installer.jar and the uninstall script.
     */
    public void setCreateUninstall(boolean b) {
        this.createUninstall = b;
    }
}
