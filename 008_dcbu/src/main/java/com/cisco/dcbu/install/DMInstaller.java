/*
 * Installs the Device Manager client, either through a Swing wizard or, when -text is passed, from
 * the command line. The three phases must run in order, as main shows: preInstall, then install,
 * then postInstall. preInstall checks the JRE and calls collectInstallInfo, which reads the
 * existing configuration to choose the install model and target directory. It may instead launch
 * an already installed copy and exit. install creates the directories, downloads the files and
 * extracts them, and postInstall writes the configuration, creates shortcuts and removes a
 * migrated old directory. The phases share iModel, the two wizard panels and the flags
 * createUninstall, useOldConf and migrateDMFM; in GUI mode each phase waits in pause() until
 * actionPerformed calls resume().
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
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

public class DMInstaller extends Installer {
    /**
     * Name of DM installer
     */
    public static final String NAME = "Cisco Device Manager";

    /**
     * Progress with help
     */
    static final int PROGRESSWITHHELP = 1509;

    /**
     * Progress without help
     */
    static final int PROGRESSCOUNT = 46;

    // installation upgrades from an old version
    private boolean upgrade;

    private boolean reinstall;

    /**
     * Starts true and is cleared when collectInstallInfo reuses an existing configuration. While
     * true, install downloads the uninstaller and copies the Uninstall script, postInstall cleans
     * old shortcuts, and winSetup and unixSetup run their final steps.
     */
    private boolean createUninstall = true;

    /**
     * Only created in GUI mode; in text mode this stays null, so every use is guarded by an
     * existsArg("-text") check.
     */
    private LocationPanel lPanel;

    /**
     * Built in GUI mode or supplied through setFinishPanel; postInstall reads its all-users,
     * install-log and launch choices.
     */
    private FinishPanel fPanel;

    /**
     * True when the model reuses the directory from the existing configuration; postInstall then
     * leaves mds.ciscoRoot and mds.dcmRoot out of the configuration it writes.
     */
    private boolean useOldConf = false;

    /**
     * True when an existing FM/DM should be moved to the new directory. install clears it if the
     * move fails, so postInstall never deletes an old directory that was not copied.
     */
    private boolean migrateDMFM = false;

    /**
     * Install model whose FM directory is exactly the path given to setFMDir rather than one
     * derived from the install directory; winSetup also uses its presence to pick the start menu
     * folder name.
     */
    class DMInstall extends Install {
        String nmsRoot;

        @Override
        public String getFMDir() {
            return nmsRoot;
        }

        public void setFMDir(String nms) {
            nmsRoot = nms;
        }
    }

    /**
     * Constructor
     *
     * @param args
     *            arguments
     */
    public DMInstaller(HashMap args) {
        // The parent constructor receives the argument map and window title and provides iModel,
        // logger, wizard and the other shared members used below.
        super(args, NAME + " Installer");

        textMode = existsArg("-text");
        // Panels are built only for the GUI; the location panel hides its FM selector and the
        // finish panel hides its launch option until install shows the Windows launch checkbox.
        if (!existsArg("-text")) {
            lPanel = new LocationPanel();
            lPanel.setFMSelectorVisible(false);

            fPanel = new FinishPanel(iModel.getUserDir(), SysInfo.ONWINDOWS);
            fPanel.setLaunchVisible(false);
        }

        Util.logger = logger;
    }

    public void collectInstallInfo() {

        // mds.nmsRoot from the existing configuration, if any, seeds the search for a previous
        // installation; oldDir stays null when none is found.
        String nmsRoot = confProps.getProperty("mds.nmsRoot");
        String oldDir = findNMSRoot(nmsRoot);
        String iDir = null;

        SwitchVersion oldVersion = getVersion(null);

        // A -selfstart run takes its directory from -dir; with -MDS9000 the model is a DMInstall
        // whose FM directory is that path, otherwise a plain Install rooted there.
        if (existsArg("-selfstart")) {
            iDir = getArg("-dir");
            if (existsArg("-MDS9000")) {
                iModel = new DMInstall();
                ((DMInstall) iModel).setFMDir(iDir);
            } else {
                iModel = new Install();
                iModel.setInstallDir(iDir);
            }

        } else if (oldDir != null) {

            String dmVersion = confProps.getProperty("mds.dm.version");

            // An earlier DM counts as installed only when mds.dm.version is set and the
            // DeviceManager executable exists under oldDir/bin.
            if ((dmVersion != null)
                    && Util.exists(oldDir + SysInfo.FS + "bin" + SysInfo.FS
                            + "DeviceManager" + SysInfo.ESUFFIX)) {
                // old conf found with DM installed
                String fmVersion = confProps.getProperty("mds.version");
                oldVersion = new SwitchVersion(dmVersion);

                // A DM at VER412 or later is reinstalled in place: mds.ciscoRoot if present, else
                // oldDir, with the location selector locked.
                if (!oldVersion.lessThan(VER412)) {
                    if (confProps.getProperty("mds.ciscoRoot") != null) {
                        oldDir = confProps.getProperty("mds.ciscoRoot");
                    }
                    iModel.setInstallDir(oldDir);
                    if (!existsArg("-text")) {
                        lPanel.setLocation(oldDir);
                        lPanel.setSelectorEnabled(false);
                    }
                } else if ((fmVersion != null) && checkInstallDir(oldDir)) {
                    // old DM, check FM version
                    SwitchVersion fmV = new SwitchVersion(fmVersion);
                    // An FM older than VER412 gets a DMInstall that writes straight into the old
                    // FM directory and keeps its configuration; a newer FM uses mds.ciscoRoot or
                    // oldDir. Both paths clear createUninstall.
                    if (fmV.lessThan(VER412)) {
                        iModel = new DMInstall();
                        useOldConf = true;
                        ((DMInstall) iModel).setFMDir(oldDir);

                        if (!existsArg("-text")) {
                            lPanel.setLocation(oldDir);
                            lPanel.setSelectorEnabled(false);
                        }
                    } else {
                        if (confProps.getProperty("mds.ciscoRoot") != null) {
                            oldDir = confProps.getProperty("mds.ciscoRoot");
                        }
                        iModel.setInstallDir(oldDir);

                        if (!existsArg("-text")) {
                            lPanel.setLocation(oldDir);
                            lPanel.setSelectorEnabled(false);
                        }
                    }
                    createUninstall = false;
                } else {
                    // existing FM/DM needs to be migrated
                    String dcnmDir = getDCNMDir();
                    // Without a usable FM version the existing FM/DM is migrated, into the DCNM
                    // directory when one is found (selector locked) or into the default directory
                    // with the selector left free.
                    if (dcnmDir == null) {
                        migrateDMFM = true;
                        iModel.setInstallDir(getDefaultInstallDir());
                        if (!existsArg("-text")) {
                            lPanel.setSelectorEnabled(true);
                        }
                    } else {
                        migrateDMFM = true;
                        iModel.setInstallDir(dcnmDir);
                        if (!existsArg("-text")) {
                            lPanel.setLocation(dcnmDir);
                            lPanel.setSelectorEnabled(false);
                        }
                    }
                }
            } else {
                // DM not installed
                String fmVersion = confProps.getProperty("mds.version");
                // No DM yet, but a valid FM directory: with FM at VER412 or later and an existing
                // mds.ciscoRoot, install there; otherwise write into the old FM directory as a
                // DMInstall.
                if ((fmVersion != null) && checkInstallDir(oldDir)) {
                    String ciscoRoot = confProps.getProperty("mds.ciscoRoot");
                    SwitchVersion fmV = new SwitchVersion(fmVersion);
                    if (!fmV.lessThan(VER412) && Util.exists(ciscoRoot)) {
                        iModel.setInstallDir(ciscoRoot);

                        if (!existsArg("-text")) {
                            lPanel.setLocation(ciscoRoot);
                            lPanel.setSelectorEnabled(false);
                        }
                    } else {
                        iModel = new DMInstall();
                        useOldConf = true;
                        ((DMInstall) iModel).setFMDir(oldDir);

                        if (!existsArg("-text")) {
                            lPanel.setLocation(oldDir);
                            lPanel.setSelectorEnabled(false);
                        }
                    }
                    createUninstall = false;
                } else {
                    // Same directory choice as the migration branch, but migrateDMFM stays false,
                    // so nothing is moved.
                    String dcnmDir = getDCNMDir();
                    if (dcnmDir == null) {
                        iModel.setInstallDir(getDefaultInstallDir());
                        if (!existsArg("-text")) {
                            lPanel.setSelectorEnabled(true);
                        }
                    } else {
                        iModel.setInstallDir(dcnmDir);
                        if (!existsArg("-text")) {
                            lPanel.setLocation(dcnmDir);
                            lPanel.setSelectorEnabled(false);
                        }
                    }
                }
            }
        } else {
            // find default location
            String fmVersion = confProps.getProperty("mds.version");
            // No previous root was found, yet a configured FM version and a directory that
            // checkInstallDir accepts still lead to reusing the old configuration.
            if ((fmVersion != null) && checkInstallDir(oldDir)) {
                iModel = new DMInstall();
                useOldConf = true;
                ((DMInstall) iModel).setFMDir(oldDir);

                if (!existsArg("-text")) {
                    lPanel.setLocation(oldDir);
                    lPanel.setSelectorEnabled(false);
                }
                createUninstall = false;
            } else {
                String dcnmDir = getDCNMDir();
                if (dcnmDir == null) {
                    iModel.setInstallDir(getDefaultInstallDir());
                    if (!existsArg("-text")) {
                        lPanel.setSelectorEnabled(true);
                    }
                } else {
                    iModel.setInstallDir(dcnmDir);
                    if (!existsArg("-text")) {
                        lPanel.setLocation(dcnmDir);
                        lPanel.setSelectorEnabled(false);
                    }
                }
            }
        }

        // Done last because the branches above may have replaced iModel with a new DMInstall, and
        // these values must land on the final model.
        iModel.setOldVersion(oldVersion);
        iModel.setOldInstallDir(oldDir);

        iModel.setVersion(getVersion());
    }

    /**
     * Called before installation
     */
    @Override
    public void preInstall() {
        // check installer compatibility with JRE version
        if (SysInfo.UNKNOWN_OS || !SysInfo.OKJDK) {
            // Both an unknown OS and an unsupported JDK end the run with exit code 1 before any
            // install info is collected.
            String msg = "JRE " + SysInfo.JDK
                    + " is not supported. Please install Sun JRE 1.5.x/1.6.x before running this installer.";
            if (!existsArg("-text")) {
                // The parent window is shown first so the error dialog appears over a visible
                // installer frame.
                parent.pack();
                parent.setVisible(true);
                parent.validate();

                Toolkit.getDefaultToolkit().beep();
                JOptionPane.showMessageDialog(null, msg, "Unsupported Platform",
                        JOptionPane.ERROR_MESSAGE);
            }
            logger.error(msg);
            logger.error("Platform not supported: " + SysInfo.JDK);
            System.exit(1);
        }

        // collect install info
        collectInstallInfo();

        iModel.setCodebase(getArg("-home"));

        SwitchVersion oldVer = iModel.getOldVersion();
        SwitchVersion ver = iModel.getVersion();
        iModel.getOldInstallDir();

        iModel.setNoCompress(existsArg("-nocompress"));

        // Everything up to the relaunch below applies only when an earlier installed version was
        // detected.
        if (!oldVer.isUnknown()) {

            // upgrading from old

            if ((oldVer != null)
                    && (oldVer.compareTo(new SwitchVersion("3.2(0)")) < 0)
                    && Service.isInstalled("SAN Server")
                    && !existsArg("-selfstart")) {
                // Reached only when the old version is below 3.2(0), a service named SAN Server is
                // installed and this is not a -selfstart run; the installer exits with code 1.
                String message = "This version of Device Manager is not compatible with the current DCNM-SAN Server.\n"
                        + "Please upgrade your server to version "
                        + ver.toString() + " before installing.";

                logger.warn(message);
                if (!existsArg("-text")) {
                    msgHelper.showMessage("<html><body>"
                            + message.replace("\n", "<br>") + "</body></html>");
                }

                System.exit(1);
            }

            boolean runApp = false;

            // True whenever the versions differ in either direction, so a lower new version also
            // takes the upgrade path.
            if ((ver.compareTo(oldVer) > 0) || (ver.compareTo(oldVer) < 0)) {

                // user wants to upgrade
                if (existsArg("-text")) {
                    logger.info("Upgrading to Cisco Device Manager "
                            + ver.toString());
                } else {
                    if (!existsArg("-selfstart")) {
                        // Declining to proceed does not cancel the run; it switches to launching
                        // the installed application instead.
                        if (!msgHelper.doProceed(NAME)) {
                            runApp = true;
                        }
                    }
                }
                upgrade = true;
            } else {
                // With equal versions an interactive run simply launches the installed copy rather
                // than reinstalling.
                if (!existsArg("-selfstart")) {
                    runApp = true;
                }
            }

            if (runApp) {
                // run existing app
                try {
                    String host = getArg("-host");
                    host = null;
                    String script = "DeviceManager" + SysInfo.ESUFFIX;
                    // The script is searched for in three places in turn: mds.nmsRoot/bin, then
                    // oldInstallDir/dcm/fm/bin, then oldInstallDir/bin. For example, with no
                    // script under mds.nmsRoot but one under oldInstallDir/bin, the second check
                    // fails and the third path is used.
                    String binDir = confProps.getProperty("mds.nmsRoot")
                            + SysInfo.FS + "bin";

                    if (!Util.exists(binDir + SysInfo.FS + script)) {
                        binDir = iModel.getOldInstallDir() + SysInfo.FS + "dcm"
                                + SysInfo.FS + "fm" + SysInfo.FS + "bin";
                        if (!Util.exists(binDir + SysInfo.FS + script)) {
                            binDir = iModel.getOldInstallDir() + SysInfo.FS
                                    + "bin";
                        }
                    }

                    if (!Util.exists(binDir + FS + script)) {
                        // A missing script is only logged in the catch below; the installer then
                        // continues with a normal install.
                        throw new IOException(script + " not found.");
                    }

                    runApp(script, new String[] { host }, binDir);
                    // After a successful launch the installer ends here, so no install or
                    // postInstall step runs.
                    System.exit(0);
                } catch (IOException ex) {
                    logger.warn(ex.getMessage());
                }
            }
        }

        if (!existsArg("-selfstart")) {
            checkEnvironment();
        }

        // Old executables are marked for removal only when the old version is below VER412;
        // postInstall calls deleteOldExec on both platforms.
        iModel.setDeleteOldExec(oldVer.lessThan(VER412));

        if (!existsArg("-text")) {
            // gui installer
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

            // Blocks until actionPerformed calls resume after the user presses Install on the
            // location panel.
            pause();
        }

        if (!existsArg("-selfstart")
                && (iModel.getVersion().compareTo(iModel.getOldVersion()) > 0)) {
            progressMon.setMaximum(PROGRESSWITHHELP);
        } else if (!existsArg("-selfstart")) {
            progressMon.setMaximum(PROGRESSCOUNT);
        }
    }

    /**
     * Set if all users should get desktop & startup icons
     */
    public void setAllUsers(boolean b) {
        // In text mode there is no finish panel, so the choice is stored as the -allusers argument
        // that postInstall reads.
        if (!existsArg("-text")) {
            fPanel.setCreateShortcutForAllUsers(b);
        } else if (b) {
            args.put("-allusers", "");
        }
    }

    /**
     * Set whether the uninstaller should be created
     */
    public void setCreateUninstall(boolean b) {
        createUninstall = b;
    }

    /**
     * Perform the installation of the DM
     */
    @Override
    public void install() {
        try {
            // The directory is taken again here because in GUI mode the user may have changed it
            // on the location panel.
            iModel.setInstallDir(existsArg("-text") ? getArg("-dir")
                    : lPanel.getInstallFolder());
            mkdirs(iModel.getFMDir());
            mkdirs(iModel.getLibDir());
            mkdirs(iModel.getDMLibDir());
            mkdirs(iModel.getBinDir());
            mkdirs(iModel.getConfDir());
            mkdirs(iModel.getLogDir());
            mkdirs(iModel.getHelpDir());

            iModel.setLogger(logger);

            // Migration runs before any download so the new files land on top of the moved
            // installation.
            if (migrateDMFM) {
                MoveDMFMTask task = new MoveDMFMTask(
                        iModel.getOldInstallDir(), iModel.getFMDir());
                try {
                    task.execute();
                } catch (Exception ex) {
                    migrateDMFM = false;
                    logger.error("Unable to migrate existing FM/DM to new directory.");
                }
            }
            // clean up first
            Util.delete(iModel.getDMLocal("crimson"));

            // download
            logger.warn("Downloading Files");
            // A failed download of one of these files is only logged and the loop moves to the
            // next file.
            for (int i = 0; i < Install.DMFiles.length; i++) {
                logger.info("Fetching " + Install.DMFiles[i]);
                try {
                    Util.download(iModel.getRemote(Install.DMFiles[i]),
                            iModel.getDMLocal(Install.DMFiles[i]));
                } catch (Exception ex) {
                    logger.error("Failed to download " + Install.DMFiles[i]
                            + ": " + ex.getCause());
                }
            }

            // download uninstaller
            try {
                // Unlike the loop above, a failed uninstaller download aborts the install through
                // the outer catch.
                if (createUninstall) {
                    Util.download(iModel.getRemote("installer"),
                            iModel.getLibDir() + SysInfo.FS + "installer.jar");
                }
            } catch (Exception ex) {
                throw new RuntimeException("Download failed: "
                        + ex.getMessage());
            }
            logger.warn("Finished Downloading Files");

            // extract native files
            logger.warn("Extracting Files");
            try {
                // MDS native install
                logger.info("Extracting DM native");
                String iDir = iModel.getFMDir();

                // Placeholder names and replacement values are matched by index, six of each:
                // MDSNMSROOT receives iDir, MDSJVMARGS receives vmArgs, and so on.
                String[] tNames = new String[] { "MDSNMSROOT", "MDSJVMARGS",
                        "MDSJAVACMD", "MDSJAVA", "MDSNMSTEMPDIR",
                        "MDSNMSUSERHOME" };

                String vmArgs;
                // On Windows, nmsRoot and the client cache directory are quoted so that paths
                // containing spaces stay one argument in the generated scripts.
                if (SysInfo.ONWINDOWS) {
                    vmArgs = "-Xms6m "
                            + "-Dswing.defaultlaf=com.sun.java.swing.plaf.windows.WindowsLookAndFeel "
                            + "-Dmds.nmsRoot=\"" + iDir + "\"";
                } else {
                    vmArgs = "-Xms6m" + " -Dmds.nmsRoot=" + iDir;
                }

                String[] tValues = new String[] {
                        iDir,
                        vmArgs,
                        SysInfo.JCMDEXEC,
                        SysInfo.JEXEC,
                        SysInfo.TMP,
                        (SysInfo.ONWINDOWS) ? "\"" + ClientCache.getDir() + "\""
                                : ClientCache.getDir() };

                try {
                    Util.extract(iModel.getDMLibDir() + FS + "dmnative.jar",
                            iModel.getFMDir(), true, tNames, tValues, null,
                            null, false);
                } catch (IOException ioe) {
                    logger.error(ioe.getMessage());
                    throw new RuntimeException(ioe.getMessage(), ioe);
                }

                if (!SysInfo.ONWINDOWS) {
                    // on UNIX, we need to change permissions on the scripts
                    Util.createExec(iModel.getBinDir());
                }

                // The extracted Uninstall script is copied to the install root only when an
                // uninstaller is wanted, and the copy in bin is always deleted.
                String uFile = "Uninstall" + SysInfo.ESUFFIX;
                if (createUninstall) {
                    Util.copy(iModel.getBinDir() + SysInfo.FS + uFile,
                            iModel.getFMDir() + SysInfo.FS + uFile);
                    Util.createExec(iModel.getFMDir(), uFile);
                }
                Util.delete(iModel.getBinDir() + SysInfo.FS + uFile);

                // Help is fetched only for a newer version outside -selfstart, matching the larger
                // progress maximum set in preInstall.
                if (!existsArg("-selfstart")
                        && (iModel.getVersion().compareTo(iModel
                                .getOldVersion()) > 0)) {
                    logger.info("Setting up help");
                    Util.download(iModel.getRemote("fmhelp"),
                            iModel.getLocal("fmhelp"));
                    Util.extract(iModel.getLocal("fmhelp"), iModel.getHelpDir());
                } else {
                    logger.info("Skipping help");
                }
            } catch (Exception ex) {
                // Only the cause is reported; for the IOException wrapped above that is the
                // original exception.
                throw new RuntimeException("Unable to extract files: "
                        + ex.getCause());
            }

            iModel.touchOld();

            if (!existsArg("-text")) {
                wizard.getNextButton().setText("Finish");
                wizard.getNextButton().setEnabled(true);
                wizard.getCancelButton().setEnabled(false);
                wizard.getBackButton().setEnabled(false);
                wizard.getNextButton().setEnabled(true);
                wizard.getNextButton().setText("Finish");
                wizard.getNextButton().setIcon(null);

                // Only on Windows does the finish panel offer to launch Device Manager, checked by
                // default.
                if (SysInfo.ONWINDOWS) {
                    fPanel.setLaunchDMVisible(true);
                    fPanel.setLaunchDM(true);
                }

                // If the default Windows install directory could not be used, shortcut options are
                // hidden and the panel instead points the user to the bin directory.
                if (iModel.isWinDefaultInstallDirFail()
                        || isWinDefaultInstallDirFail()) {
                    fPanel.setShortcutVisible(false);
                    fPanel.setCreateShortcutForAllUsers(false);

                    fPanel.setseeRunAppInstructionInfoVisible(true,
                            iModel.getBinDir());
                }

                // Moves to the finish panel and blocks until Finish triggers resume, so
                // postInstall starts only after the user closes the wizard.
                wizard.doNext();
                pause();
            }
        } catch (Exception ex) {
            // Any failure ends the run with exit code -1, after logging a message built from the
            // cause, the message and the log file path.
            String msg = "Install encountered a problem. "
                    + ((ex.getCause() != null) ? (ex.getCause() + ".") : "");
            if (ex.getMessage() != null) {
                msg += (" " + ex.getMessage());
            }
            ex.printStackTrace(System.err);
            msg += ("\nAn installation log can be found at "
                    + iModel.getUserDir() + FS + "install.log");

            logger.fatal(msg);

            if (!existsArg("-text")) {
                msgHelper.showFailure(ex.getMessage());
            }
            System.exit(-1);
        }
    }

    /**
     * Called after installation
     */
    @Override
    public void postInstall() {
        // In text mode the all-users choice comes from the -allusers argument set by setAllUsers;
        // otherwise it comes from the finish panel checkbox.
        boolean allUser = existsArg("-text") ? existsArg("-allusers") : fPanel
                .createShortcutForAllUsers();

        Map<String, String> info = new HashMap<String, String>();

        String iDir = iModel.getFMDir();
        if (SysInfo.ONWINDOWS) {
            iDir = Util.preserveBackslash(iDir);
        }
        info.put("mds.jvm", (SysInfo.ONWINDOWS) ? Util
                .preserveBackslash(SysInfo.JHOME) : SysInfo.JHOME);
        info.put("mds.dm.version", iModel.getVersion().toString());
        info.put("mds.nmsRoot", iDir);
        info.put("mds.dm.winAllUsers", Boolean.toString(allUser));

        // A reused old configuration keeps its own ciscoRoot and dcmRoot, so these keys are
        // written only for a new layout.
        if (!useOldConf) {
            String ciscoDir = iModel.getInstallDir();
            if ((ciscoDir != null) && (SysInfo.ONWINDOWS)) {
                ciscoDir = Util.preserveBackslash(ciscoDir);
            }
            info.put("mds.ciscoRoot", ciscoDir);

            String dcmDir = iModel.getDCMDir();
            if ((dcmDir != null) && (SysInfo.ONWINDOWS)) {
                dcmDir = Util.preserveBackslash(dcmDir);
            }
            info.put("mds.dcmRoot", dcmDir);
        }

        // Keys and values come from the same unmodified HashMap, so position i of each array
        // refers to the same entry.
        createConf(info.keySet().toArray(new String[0]), info
                .values().toArray(new String[0]));

        // -nostart returns before shortcut setup, launching, old directory removal and the final
        // exit.
        if (existsArg("-nostart")) {
            logger.warn("found -nostart, DMInstaller skipping shortcut setup");
            System.out.println("DMInstaller skipping shortcut setup");
            return;
        }

        if (SysInfo.ONWINDOWS) {
            // Shortcuts are skipped when the default Windows install directory could not be used;
            // the finish panel has already shown manual instructions.
            if (!isWinDefaultInstallDirFail()) {

                logger.info("DMInstaller winsetup...");

                if (createUninstall) {
                    cleanDMShortcuts();
                }

                try {
                    iModel.deleteOldExec();
                    winSetup(iModel.getFMDir(), iModel.getUserDir(), allUser);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                logger.info("Failed to find default install dir, DMInstaller skipping winsetup for shortcut setup");
            }

            // Opens the install log in Notepad only for an interactive GUI run where the user
            // asked to see it.
            if (!existsArg("-text") && fPanel.showInstallLog()
                    && !existsArg("-selfstart")) {
                try {
                    Runtime.getRuntime().exec(
                            "cmd /c start notepad " + iModel.getUserDir() + FS
                                    + "install.log");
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

        try {
            String host = getArg("-host");
            host = null;
            // In text mode fPanel is not created by the constructor, so any exception from this
            // check is caught and logged below.
            if (!existsArg("-selfstart") && fPanel.launchDM()) {
                runApp("DeviceManager" + SysInfo.ESUFFIX, new String[] { host },
                        iModel.getBinDir());
            }
        } catch (Exception ex) {
            logger.info("Unable to launch DM: " + ex.getCause());
        }

        // remove old dir
        if (migrateDMFM) {
            File oldIHandle = new File(iModel.getOldInstallDir());
            // File.compareTo compares path names, not resolved directories, so the old directory
            // is deleted only when its path differs from both the FM directory and the install
            // directory.
            if ((oldIHandle.compareTo(new File(iModel.getFMDir())) != 0)
                    && (oldIHandle.compareTo(new File(iModel.getInstallDir())) != 0)) {
                Util.delete(iModel.getOldInstallDir());
            }
        }

        logger.info("Cisco Device Manager installation completed.");

        // A -selfstart run returns to its caller instead of ending the JVM.
        if (!existsArg("-selfstart")) {
            System.exit(0);
        }
    }

    /**
     * ActionListener method
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();
        char c;
        WizardPanel cur;
        String name;

        // Go is treated as whatever command the Next button currently carries: Next, Install or
        // Finish.
        if ("Go".equals(cmd)) {
            cmd = wizard.getNextButton().getActionCommand();
        }

        // Dispatch uses only the first character of the command, so the command must not be empty;
        // charAt(0) throws on an empty string.
        c = cmd.charAt(0);

        switch (c) {
        case 'I':
            // install
            cur = wizard.getCurrent();
            name = cur.getName();
            // On the location panel, createInstallLocation must succeed before moving on; a false
            // result keeps the user on that panel.
            if ("Install Options".equals(name)) {
                if (!createInstallLocation((LocationPanel) cur)) {
                    return;
                }
            }
            wizard.doNext();
        // Install has no break and falls through to here, so after advancing it also resumes the
        // paused preInstall.
        case 'F':
            resume();
            break;
        case 'N':
            // next
            cur = wizard.getCurrent();
            name = cur.getName();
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
        case 'B':
            wizard.doBack();
            // Going back to any panel other than Install Options restores the default navigator.
            if (!wizard.getCurrent().getName().equals("Install Options")) {
                wizard.resetNavigator();
            }
            break;
        case 'C':
            if (msgHelper.doCancel()) {
                System.exit(0);
            }
            return;
        default:
            msgHelper.showError("Unexpected error.");
            System.exit(-1);
            break;
        }

        // Back is disabled on the first panel and while installing; the Installing panel also
        // disables Next until install relabels it Finish.
        cur = wizard.getCurrent();
        name = cur.getName();

        if (name.equals("Welcome")) {
            wizard.getBackButton().setEnabled(false);
        } else if ("Installing".equals(name)) {
            wizard.getBackButton().setEnabled(false);
            wizard.getNextButton().setEnabled(false);
        } else {
            wizard.getBackButton().setEnabled(true);
        }
    }

    /**
     * Replaces the finish panel that postInstall reads for the all-users, install-log and launch
     * choices.
     */
    public void setFinishPanel(FinishPanel fp) {
        fPanel = fp;
    }

    /**
     * Windows post-install
     */
    public void winSetup(String iDir, String uDir, boolean allUser) {
        // A DMInstall places shortcuts under the Cisco MDS9000 folder; any other model removes the
        // old MDS9000 Uninstall and Device Manager shortcuts and uses Cisco DCNM.
        boolean useCiscoMDS = iModel instanceof DMInstall;
        
        // Shortcuts are removed from both the all-users and current-user start menus; a failure is
        // logged and setup continues.
        try {
        	if (!useCiscoMDS) {
        		Util.deleteForce(Service.getAllStartMenu()
        				+ SysInfo.FS + "Cisco MDS9000"
        				+ SysInfo.FS + "Uninstall.lnk");

        		Util.deleteForce(Service.getStartMenu()
        				+ SysInfo.FS + "Cisco MDS9000"
        				+ SysInfo.FS + "Uninstall.lnk");

        		// get rid of old shortcuts
        		String[] links = new String[] { "Cisco Device Manager" };
        		for (String l : links) {
        			Util.deleteForce(Service.getAllStartMenu() + FS
        					+ "Cisco MDS9000" + FS + l
        					+ ".lnk");

        			Util.deleteForce(Service.getStartMenu() + FS + "Cisco MDS9000"
        					+ FS + l + ".lnk");
        		}
        	}
        } catch (Exception ex) {
        	logger.error(ex.getMessage());
        }

        String libDir = iDir + FS + "lib";
        String binDir = iDir + FS + "bin";
        String confDir = iDir + FS + "conf";

        String startMenu;
        if (allUser) {
        	startMenu = Service.getAllStartMenu();
        } else {
        	startMenu = Service.getStartMenu();
        }
        startMenu +=  FS + (useCiscoMDS ? "Cisco MDS9000" : "Cisco DCNM");

        String icon = libDir + FS + "mds9000.ico";
        String desktop;

        if (allUser) {
        	desktop = Service.getAllDesktop();
        } else {
        	desktop = Service.getDesktop();
        }

        Util.mkdir(startMenu);
        System.err.println("Creating shortcuts");

        // triples of link file, target, description
        String[] links = new String[] {
                // desktop
                desktop + FS + "Cisco Device Manager" + ".lnk",
                binDir + FS + "DeviceManager.bat",
                "Cisco Device Manager",
                // lnks
                startMenu + FS + "Cisco Device Manager" + ".lnk",
                binDir + FS + "DeviceManager.bat",
                "Cisco Device Manager", startMenu + FS + "Uninstall.lnk",
                iDir + FS + "Uninstall.bat", "Uninstall" };

        Util.delete(links[0]);

        Util.delete(links[3]);
        Util.delete(links[6]);

        for (int i = 0; i < links.length; i++) {
            // The arguments are evaluated left to right, so i goes 0, 1, 2 inside one call and the
            // loop's i++ moves it to 3, then 6. The three triples become three links, and the loop
            // ends at 9.
            Service.createLink(links[i++], links[i++], links[i], iDir, icon);
        }

        // The uninstall shortcut is created above either way; only the closing message depends on
        // createUninstall.
        if (!createUninstall) {
            return;
        }

        System.err.println("Windows Setup End");
    }

    /**
     * UNIX post-install
     */
    public void unixSetup(String iDir, String uDir) {
        // Nothing is done on UNIX when the uninstaller is not being created.
        if (!createUninstall) {
            return;
        }

        System.err.println("Unix Setup Start");

        try {
            // An interruption of the three-second pause is ignored and setup still finishes.
            Thread.sleep(3000);
        } catch (InterruptedException ex) {
        }

        System.err.println("Unix setup end");
    }

    /**
     * @param args
     *            ignored
     */
    public static void main(String[] args) {
        // Runs the three phases in their required order with a fixed argument map supplying -home
        // and -host.
        HashMap map = new HashMap();
        map.put("-home",
                "jar:file:/E:/au_fmclient/nms/build/html/m9000-fm-DEVEL.jar!/");
        map.put("-host", "203.0.113.1");

        DMInstaller installer = new DMInstaller(map);
        installer.preInstall();
        installer.install();
        installer.postInstall();
        System.exit(0);
    }
}
