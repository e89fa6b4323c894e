/*
 * Runs a Swing wizard that installs the server software, checks SNMP access to one or two seed
 * switches, starts collection and counts down the collection period, then offers to uninstall.
 * preInstall first stops with exit code 1 if an earlier install or the pgsql-8.2 service is
 * present, then reads -time, adds eight cards and shows the frame. actionPerformed acts on the
 * first letter of each button's action command: Next validates and advances, Install runs
 * FMInstaller on a worker thread, Start checks SNMP and then launches the timer and collect(), and
 * Uninstall runs Uninstaller. Cancel and any failure jump ahead through goToUninstall. The wizard,
 * the panels, timer, installThread and collectPeriod are shared between the event thread and these
 * worker threads.
 */
package com.cisco.dcbu.install;

import com.cisco.dcbu.install.model.SysInfo;
import com.cisco.dcbu.install.view.InstallPanel;
import com.cisco.dcbu.install.view.SHCollectPanel;
import com.cisco.dcbu.install.view.SHCompletePanel;
import com.cisco.dcbu.install.view.SHLocationPanel;
import com.cisco.dcbu.install.view.SHProgressPanel;
import com.cisco.dcbu.install.view.SHUninstallPanel;
import com.cisco.dcbu.install.view.SHUninstallProgressPanel;
import com.cisco.dcbu.install.view.SHWelcomePanel;
import com.cisco.dcbu.install.view.Wizard;
import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Properties;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class SanHealthInstaller extends Installer implements ActionListener {
    /**
     * Cards are added in the order these fields are declared, so doNext walks welcome, location,
     * install progress, fabric options, collection progress, uninstall, uninstall progress,
     * complete.
     */
    protected SHWelcomePanel welcomePanel = new SHWelcomePanel();

    protected SHLocationPanel installPanel = new SHLocationPanel();

    protected SHCollectPanel discoverPanel = new SHCollectPanel();

    protected InstallPanel progressPanel = new InstallPanel();

    protected SHProgressPanel cpPanel = new SHProgressPanel();

    protected SHUninstallPanel uPanel = new SHUninstallPanel();

    protected SHUninstallProgressPanel uProgressPanel = new SHUninstallProgressPanel();

    protected SHCompletePanel uComPanel = new SHCompletePanel();

    /**
     * Null until the Start handler creates it, so the cancel and failure paths check for null
     * before stopping it.
     */
    protected Timer timer = null;

    /**
     * Set when Install is pressed; Cancel just exits while it is still null, because nothing has
     * been installed yet.
     */
    Thread installThread = null;

    /**
     * One hour in milliseconds.
     */
    final static long ONE_HRS = 3600000;

    Wizard wizard = new Wizard();

    Logger logger = Logger.getLogger(SanHealthInstaller.class.getName());

    String iDir = null;

    /**
     * Collection wait in milliseconds; one hour unless preInstall replaces it from -time or
     * collect sets 23 hours for PM.
     */
    long collectPeriod = ONE_HRS;

    public SanHealthInstaller(HashMap args) {
        super(args, "Cisco Fabric Manager SAN Health Advisor");
    }

    /**
     * Picks the install directory. In text mode -dir is required and must match the directory
     * chosen, or the process exits with -1. An earlier install at VER412 or above, or an
     * mds.dm.version at VER412 or above, reuses mds.ciscoRoot. Otherwise getDCNMDir is used when
     * it finds a directory, and failing that -dir in text mode or the default install directory.
     */
    public void collectInstallInfo2() {
        if (textMode && getArg("-dir") == null) {
            logger.severe("Invalid installation directory. Please specify an install directory using -dir=INSTALLDIR option.");
            System.exit(-1);
        }

        String nmsRoot = confProps.getProperty("mds.nmsRoot");
        String oldDir = findNMSRoot(nmsRoot);
        // Used as the old version when no earlier root is found; replaced below when one is found.
        SwitchVersion oldVersion = getVersion((String) null);

        if (oldDir != null) {
            oldVersion = getVersion(oldDir);
            // An unknown version on an earlier root falls through to the mds.dm.version check, the
            // same check used when no root exists.
            if (!oldVersion.isUnknown()) {
                if (oldVersion.lessThan(VER412)) {
                    String dcnmInstallDir = getDCNMDir();
                    if (dcnmInstallDir == null) {
                        iDir = textMode ? getArg("-dir") : getDefaultInstallDir();
                    } else {
                        iDir = dcnmInstallDir;
                    }
                } else {
                    iDir = confProps.getProperty("mds.ciscoRoot");
                    if (textMode && !Util.isSamePath(iDir, getArg("-dir"))) {
                        logger.severe("Cisco Management Software is already installed under " + iDir
                                + ".  Please use the existing install directory.");
                        System.exit(-1);
                    }
                }
            } else {
                String dmVersion = confProps.getProperty("mds.dm.version");
                if (dmVersion != null) {
                    SwitchVersion dmVer = new SwitchVersion(dmVersion);
                    if (!dmVer.lessThan(VER412)) {
                        iDir = confProps.getProperty("mds.ciscoRoot");
                        // This check tolerates a missing mds.ciscoRoot because the fallback just
                        // below fills it in.
                        if (textMode && iDir != null && !Util.isSamePath(iDir, getArg("-dir"))) {
                            logger.severe("Cisco Management Software is already installed under " + iDir
                                    + ".  Please use the existing install directory.");
                            System.exit(-1);
                        }

                        if (iDir == null) {
                            String dcnmInstallDir = getDCNMDir();
                            if (dcnmInstallDir == null) {
                                iDir = textMode ? getArg("-dir") : getDefaultInstallDir();
                            } else {
                                iDir = dcnmInstallDir;
                            }
                        }
                    } else {
                        String dcnmInstallDir = getDCNMDir();
                        if (dcnmInstallDir == null) {
                            iDir = textMode ? getArg("-dir") : getDefaultInstallDir();
                        } else {
                            iDir = dcnmInstallDir;
                        }
                    }
                } else {
                    String dcnmInstallDir = getDCNMDir();
                    if (dcnmInstallDir == null) {
                        iDir = textMode ? getArg("-dir") : getDefaultInstallDir();
                    } else {
                        iDir = dcnmInstallDir;
                    }
                }
            }
        } else {
            String dmVersion = confProps.getProperty("mds.dm.version");
            if (dmVersion != null) {
                SwitchVersion dmVer = new SwitchVersion(dmVersion);
                if (!dmVer.lessThan(VER412)) {
                    iDir = confProps.getProperty("mds.ciscoRoot");
                    if (iDir == null) {
                        String dcnmInstallDir = getDCNMDir();
                        if (dcnmInstallDir == null) {
                            iDir = textMode ? getArg("-dir") : getDefaultInstallDir();
                        } else {
                            iDir = dcnmInstallDir;
                        }
                    } else {
                        // A recorded mds.ciscoRoot that checkInstallDir412 rejects goes through
                        // the same getDCNMDir or default fallback.
                        if (!checkInstallDir412(iDir)) {
                            String dcnmInstallDir = getDCNMDir();
                            if (dcnmInstallDir == null) {
                                iDir = textMode ? getArg("-dir") : getDefaultInstallDir();
                            } else {
                                iDir = dcnmInstallDir;
                            }
                        }
                    }
                } else {
                    String dcnmInstallDir = getDCNMDir();
                    if (dcnmInstallDir == null) {
                        iDir = textMode ? getArg("-dir") : getDefaultInstallDir();
                    } else {
                        iDir = dcnmInstallDir;
                    }
                }
            } else {
                String dcnmInstallDir = getDCNMDir();
                if (dcnmInstallDir == null) {
                    iDir = textMode ? getArg("-dir") : getDefaultInstallDir();
                } else {
                    iDir = dcnmInstallDir;
                }
            }
        }

        // Checked again after every branch, so in text mode the final directory must equal -dir
        // however it was chosen.
        if (textMode && !Util.isSamePath(iDir, getArg("-dir"))) {
            logger.severe("Cisco Management Software is already installed under " + iDir
                    + ".  Please use the existing install directory.");
            System.exit(-1);
        }

        iModel.setInstallDir(iDir);
        iModel.setOldVersion(oldVersion);
        iModel.setOldInstallDir(oldDir);

        SwitchVersion ver = getVersion();
        iModel.setVersion(ver);

        // An existing mds.db.dir is kept; only when it is absent does the model's own DB directory
        // become the PostgreSQL directory.
        String pathToExistingDb = confProps.getProperty("mds.db.dir");
        if (pathToExistingDb != null) {
            iModel.setInstallPgDir(pathToExistingDb);
        } else {
            iModel.setInstallPgDir(iModel.getDBDir());
        }

        String stopPortStr = confProps.getProperty("mds.web.stopPort");
        // An absent stop port leaves the model unchanged; a non-numeric one throws
        // NumberFormatException from parseInt.
        if (stopPortStr != null) {
            iModel.setWebStopPort(Integer.parseInt(stopPortStr));
        }
    }

    @Override
    public void preInstall() {
        // Only nmsRoot and iDir of the collected info are read here.
        InstallInfo info = InstallInfo.collectInstallInfo(false, new HashMap());

        System.out.println("FM Install dir: " + info.iDir);

        // Both checks run before any window is shown, so an existing install ends the process with
        // code 1 and no wizard.
        if (Util.exists(info.nmsRoot + SysInfo.FS + "install.conf")
                || Util.exists(InstallInfo.getDCNMDir())) {
            msgHelper.showError("There is a copy of Cisco Management Software (FM/DCNM) installed on this system.\n"
                    + "This software cannot be installed on this system.");
            System.exit(1);
        }

        if (Service.isInstalled("pgsql-8.2")) {
            msgHelper.showError("PostgreSQL is already installed on this system. \n"
                    + "This software cannot be installed on this system.");
            System.exit(1);
        }

        // -time is in minutes: -time=30 gives 30 * 1000 * 60 = 1,800,000 ms. An empty or missing
        // value keeps one hour, and a non-numeric value exits with -1.
        String time = getArg("-time");
        try {
            if (time != null && !"".equals(time))
                collectPeriod = Long.parseLong(time) * 1000 * 60;
        } catch (NumberFormatException e) {
            logger.severe(time + " is not a valid number.");
            System.exit(-1);
        }

        progressPanel.setDetailVisible(true);

        // Order matters: doNext and goToUninstall walk the cards in this sequence.
        wizard.addCard(welcomePanel);
        wizard.addCard(installPanel);
        wizard.addCard(progressPanel);
        wizard.addCard(discoverPanel);
        wizard.addCard(cpPanel);
        wizard.addCard(uPanel);
        wizard.addCard(uProgressPanel);
        wizard.addCard(uComPanel);
        wizard.first();

        // Back gets a listener but starts hidden, so it is only a guard in the handlers below.
        wizard.getNavigator().getBackButton().addActionListener(this);
        wizard.getNavigator().getBackButton().setVisible(false);
        wizard.getNavigator().getNextButton().addActionListener(this);
        wizard.getNavigator().getCancelButton().addActionListener(this);

        // The wizard is the frame's content; pack sizes the frame to it before it becomes visible.
        parent.getContentPane().add(wizard);
        parent.setLocationRelativeTo(null);
        parent.pack();
        parent.setVisible(true);

        pause();
    }

    /**
     * Copies server.properties to a _tmp file, adds the sht.* settings, writes the result back
     * over server.properties, then starts the server. A copy failure is only printed; a failed
     * write or start stops the countdown and leads to the uninstall card.
     */
    public void collect() {
        // Both paths sit under the folder chosen on the location card, at dcm/fm/bin and
        // dcm/fm/conf.
        String binDir = installPanel.getInstallFolder() + SysInfo.FS + "dcm" + SysInfo.FS + "fm" + SysInfo.FS + "bin";
        String confDir = installPanel.getInstallFolder() + SysInfo.FS + "dcm" + SysInfo.FS + "fm" + SysInfo.FS + "conf";

        // The copy makes the _tmp file the source that updateProperties reads and writes back over
        // server.properties.
        try {
            Util.copy(confDir + SysInfo.FS + "server.properties", confDir + SysInfo.FS
                    + "server.properties_tmp");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // PM mode overrides any -time value, so sht.reportwaittime becomes 23 * 3,600,000 =
        // 82,800,000.
        if (discoverPanel.enablePm()) {
            collectPeriod = 23 * ONE_HRS;
        }

        Properties props = Util.loadProps(confDir + SysInfo.FS + "server.properties_tmp");
        // Properties is a Hashtable, so a null from any of these getters throws
        // NullPointerException here, before the try.
        props.put("sht.seedip", discoverPanel.getSeed());
        props.put("sht.seedip2", discoverPanel.getSeed2());
        props.put("sht.username", discoverPanel.getUserName());
        props.put("sht.password", discoverPanel.getPassword());
        props.put("sht.protocol", discoverPanel.getDigest().toString());
        props.put("sht.reportwaittime", Long.toString(collectPeriod));
        props.put("sht.reportpm", Boolean.toString(discoverPanel.enablePm()));

        // Keys and values come from the same unchanged Properties, so keySet and values iterate in
        // matching order and the two arrays line up.
        try {
            Util.updateProperties(confDir + SysInfo.FS + "server.properties_tmp", confDir
                    + SysInfo.FS + "server.properties", props.keySet().toArray(new String[] {}),
                    props.values().toArray(new String[] {}), true);
            FMInstaller.startServer(binDir, confDir);
        } catch (Exception e) {
            e.printStackTrace();
            final String cause = e.getMessage();
            // collect runs on the Start worker thread, so the failure UI is posted to the event
            // thread. Stopping the timer first keeps its listener from moving the wizard after
            // goToUninstall.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    if (timer != null)
                        timer.stop();
                    goToUninstall();
                    uPanel.setBrief("SAN health collection could not be started: " + cause
                            + ".  Please click Uninstall to remove this program.");
                }
            });
        }
    }

    /**
     * Starts the wizard with an empty argument map; the command-line args are not read.
     */
    public static void main(String[] args) throws Exception {
        SanHealthInstaller installer = new SanHealthInstaller(new HashMap());
        installer.preInstall();
    }

    /**
     * Returns false on the last card, so Next never advances there. The location card passes only
     * if createInstallLocation succeeds. Fabric Options needs a non-blank seed, username and
     * password, and a seed that InetAddress.getByName can resolve, which may need a DNS lookup on
     * the event thread. All other cards pass.
     */
    public boolean validData(Wizard wizard) {
        if (wizard.isLast())
            return false;

        String wizardName = wizard.getCurrent().getName();
        if ("Install Location".equals(wizardName)) {
            SHLocationPanel locationPane = (SHLocationPanel) wizard.getCurrent();
            if (!createInstallLocation(locationPane))
                return false;
        } else if ("Fabric Options".equals(wizardName)) {
            SHCollectPanel discoverPane = (SHCollectPanel) wizard.getCurrent();
            String seed = discoverPane.getSeed();
            String username = discoverPane.getUserName();
            String password = discoverPane.getPassword();
            if ("".equals(seed.trim())) {
                msgHelper.showError("Invalid seed");
                return false;
            } else if ("".equals(username.trim())) {
                msgHelper.showError("Invalid username");
                return false;
            } else if ("".equals(password.trim())) {
                msgHelper.showError("Invalid password");
                return false;
            }

            try {
                // Only name resolution is checked here; SNMP access is tested later by the Start
                // handler.
                InetAddress.getByName(seed);
            } catch (Exception ex) {
                msgHelper.showError("Invalid seed " + seed + ".\n" + "Cause: "
                        + ex.getMessage());
                return false;
            }
        }

        return true;
    }

    /**
     * Next on the last card calls this and nothing happens; the real install runs through
     * FMInstaller in the Install handler.
     */
    @Override
    public void install() {

    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // Dispatch on the first letter of the button's action command
        switch (evt.getActionCommand().charAt(0)) {
        case 'B':
            wizard.doBack();
            break;
        // Close and Cancel share the letter C, so Close is told apart by the full command and
        // exits with 0 without asking.
        case 'C':
            if ("Close".equals(evt.getActionCommand()))
                System.exit(0);
            parent.setCursor(origCursor);
            System.out.println("Canceling");
            int rc = JOptionPane.showConfirmDialog(parent, "Are you sure you want to cancel?",
                    title, JOptionPane.YES_NO_OPTION);
            if (rc != JOptionPane.YES_OPTION)
                break;
            if (installThread == null)
                System.exit(0);

            // After interrupt and suspend the install thread stops where it is, and the wizard
            // jumps to the uninstall card so Uninstall can remove whatever was installed.
            installThread.interrupt();
            installThread.suspend();
            if (timer != null)
                timer.stop();
            goToUninstall();
            uPanel.setBrief("SAN health collection has been interrupted.   Please click Uninstall to remove this program.");
            break;
        // Validation runs before doNext and the label check after it, so reaching the location
        // card turns Next into Install with command Install, which sends the next press to case I.
        case 'N':
            if (wizard.isLast()) {
                install();
                break;
            }

            if (validData(wizard)) {
                wizard.doNext();
            }
            if (wizard.getCurrent().getName()
                    .equals(installPanel.getName())) {
                wizard.getNavigator().getNextButton().setText("Install");
                wizard.getNavigator().getNextButton().setIcon(null);
                wizard.getNavigator().getNextButton().setActionCommand("Install");
            }
            break;
        case 'I':
            // The worker is started before validData, so on the location card
            // createInstallLocation runs while FMInstaller is already starting. Next and Back stay
            // disabled until the worker enables Next again.
            parent.setCursor(busyCursor);
            installThread = new Thread() {
                FMInstaller installer;

                @Override
                public void run() {
                    try {
                        boolean DONE = false;

                        // FMInstaller gets fixed text-mode arguments with the chosen folder as
                        // -dir and -nostart, so it does not start the server; collect starts it
                        // later through FMInstaller.startServer.
                        args.put("-text", "");
                        args.put("-server", "");
                        args.put("-installpg", "");
                        args.put("-dburl", "jdbc:postgresql://localhost:5432/dcmdb");
                        args.put("-dbuser", "admin");
                        args.put("-dbpass", "CHANGE_ME");
                        args.put("-local", "");
                        args.put("-dir", installPanel.getInstallFolder());
                        args.put("-nostart", "");

                        installer = new FMInstaller(args);
                        // FMInstaller reports progress into progressPanel's note, board and
                        // progress bar.
                        installer.getProgressMonitor().setUIComponents(progressPanel.getNote(),
                                progressPanel.getBoard(), progressPanel.getProgressBar());

                        installer.getProgressMonitor().setMaximum(3755);

                        // The four calls run in this order; a Throwable from any of them skips the
                        // rest and the success steps below.
                        installer.preInstall();
                        installer.storeConf(true);
                        installer.install();
                        installer.postInstall();
                        String confDir = installPanel.getInstallFolder() + SysInfo.FS + "dcm" + SysInfo.FS + "fm"
                                + SysInfo.FS + "conf";
                        // sht.config replaces service.config. A failed copy is only printed, and
                        // the install still counts as a success.
                        try {
                            Util.copy(confDir + SysInfo.FS + "sht.config", confDir + SysInfo.FS
                                    + "service.config");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (Throwable t) {
                        // Any failure sends the user to the uninstall card with the message. The
                        // finally restores the cursor on both paths, and return skips the success
                        // steps.
                        goToUninstall();
                        uPanel
                                .setBrief("Installation did not complete successfully: "
                                        + t.getMessage()
                                        + ".  Please click Uninstall to de-install this program.");
                        return;
                    } finally {
                        parent.setCursor(origCursor);
                    }

                    // On success doNext moves from the progress card to Fabric Options, and Next
                    // becomes Collect with command Start, which sends the next press to case S.
                    wizard.getNavigator().getBackButton().setEnabled(false);
                    wizard.getNavigator().getNextButton().setEnabled(true);

                    wizard.doNext();

                    wizard.getNavigator().getNextButton().setText("Collect");
                    wizard.getNavigator().getNextButton().setIcon(null);
                    wizard.getNavigator().getNextButton().setActionCommand("Start");
                }
            };

            installThread.start();
            if (validData(wizard)) {
                wizard.doNext();
            }
            wizard.getNavigator().getNextButton().setEnabled(false);
            wizard.getNavigator().getBackButton().setEnabled(false);
            break;
        case 'S':
            final SHCollectPanel dPanel = (SHCollectPanel) wizard.getCurrent();
            // An invalid entry leaves the wizard on Fabric Options with nothing started.
            if (!dPanel.validateInput()) {
                break;
            }

            // The message goes on the uninstall card now, so it is already in place when the
            // countdown ends on that card.
            String zipFile = new File(installPanel.getInstallFolder() + SysInfo.FS + "dcm"
                    + SysInfo.FS + "SanHealthTool.zip").getAbsolutePath();
            uPanel.setBrief("Your analysis file is ready.  Please email " + zipFile
                    + " to " + "analysis-inbox@company.example to receive the SAN Health reports.");
            new Thread() {
                // Runs on the worker thread and blocks through invokeAndWait until the event
                // thread has set the cursor, the panel and Next; false shows the busy cursor and
                // disables both.
                public void doEnabled(final boolean b) {
                    try {
                        SwingUtilities.invokeAndWait(new Runnable() {
                            @Override
                            public void run() {
                                parent.setCursor(b ? origCursor : busyCursor);
                                dPanel.setEnabled(b);
                                wizard.getNavigator().getNextButton().setEnabled(b);
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void run() {
                    doEnabled(false);

                    final String ERROR_MSG = "Unable to connect to ";
                    SnmpSession session = null;
                    SnmpPeer peer = null;
                    String seed = "";
                    try {
                        // A session is opened and a peer built for the seed, then for seed2 if it
                        // is not blank. The same password is passed as both the auth and the
                        // privacy secret. Any failure here shows an error and returns, so neither
                        // the timer nor collect() starts.
                        session = SnmpSession.getInstance();
                        session.open();

                        seed = dPanel.getSeed();
                        int authProtocol = dPanel.getDigest().getAuthProtocol();
                        int privProtocol = dPanel.getDigest().getPrivProtocol();
                        peer = new SnmpPeer(InetAddress.getByName(seed), session, dPanel
                                .getUserName(), dPanel.getPassword(), authProtocol, dPanel.getPassword(),
                                privProtocol);

                        // seed is reassigned before the second lookup so an error message names
                        // the host that failed.
                        seed = dPanel.getSeed2();
                        if (seed != null && !"".equals(seed.trim())) {
                            peer = new SnmpPeer(InetAddress.getByName(seed), session, dPanel
                                    .getUserName(), dPanel.getPassword(), authProtocol, dPanel
                                    .getPassword(), privProtocol);
                        }
                    } catch (UnknownHostException e) {
                        // Each failure shows a dialog naming the seed and ends the thread; only
                        // the message text differs.
                        e.printStackTrace();
                        JOptionPane.showMessageDialog(parent, ERROR_MSG + seed
                                + ": unknown host", name, JOptionPane.ERROR_MESSAGE);
                        return;
                    } catch (SnmpException e) {
                        e.printStackTrace();
                        JOptionPane.showMessageDialog(parent, ERROR_MSG + seed + ": " + e.getMessage(),
                                name, JOptionPane.ERROR_MESSAGE);
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        JOptionPane.showMessageDialog(parent, ERROR_MSG + seed + ": " + e.getMessage(),
                                name, JOptionPane.ERROR_MESSAGE);
                        return;
                    } finally {
                        if (peer != null)
                            peer.close();
                        doEnabled(true);
                    }

                    // The listener fires once per second.
                    int delay = 1000;
                    ActionListener taskPerformer = new ActionListener() {
                        // Total countdown in ms is the collection period plus a margin. With PM:
                        // 82,800,000 + 1500 * 60,000 = 172,800,000 (48 h). Without it, with the
                        // default hour: 3,600,000 + 25 * 60,000 = 5,100,000.
                        private final float PERIOD = (discoverPanel.enablePm() ? 23 * ONE_HRS : collectPeriod)
                                + (discoverPanel.enablePm() ? 1500 : 25) * 1000 * 60;
                        private float elapse = 0.0f;

                        @Override
                        public void actionPerformed(ActionEvent evt) {
                            // Each tick adds one second and the percentage is truncated, e.g.
                            // 2,550,000 / 5,100,000 gives 50.
                            elapse = elapse + 1000.0f;
                            float pc = elapse / PERIOD;
                            cpPanel.updateProgress((int) (pc * 100f));
                            cpPanel.updateTime((long) (PERIOD - elapse));
                            cpPanel.revalidate();
                            // While more than one second remains the timer is re-armed; otherwise
                            // the wizard moves from the collection progress card to the uninstall
                            // card, Next becomes Uninstall, and the timer stops.
                            if (PERIOD - elapse > 1000) {
                                timer.restart();
                            } else {
                                wizard.doNext();
                                wizard.getNavigator().getNextButton().setEnabled(true);
                                wizard.getNavigator().getNextButton().setText(
                                        "Uninstall");
                                wizard.getNavigator().getNextButton()
                                        .setActionCommand("Uninstall");
                                wizard.getNavigator().getBackButton().setEnabled(false);
                                wizard.getNavigator().getCancelButton().setEnabled(false);

                                timer.stop();
                            }
                        }
                    };

                    // The timer is built on this worker thread, but Swing fires its listener on
                    // the event thread.
                    timer = new Timer(delay, taskPerformer);
                    timer.start();
                    // The countdown starts before collect(), so a failing collect can stop this
                    // timer from its handler.
                    wizard.doNext();
                    wizard.getNavigator().getBackButton().setEnabled(false);
                    wizard.getNavigator().getNextButton().setEnabled(false);
                    // collect runs on this worker thread, so the server copy, update and start do
                    // not block the countdown.
                    collect();
                }
            }.start();
            break;
        case 'U':
            // Moves one card on before the worker starts; after uninstall returns, the event
            // thread moves one more card and turns Next into Close, which case C treats as exit.
            wizard.doNext();
            wizard.getNavigator().getNextButton().setEnabled(false);
            wizard.getNavigator().getCancelButton().setEnabled(false);
            new Thread() {
                @Override
                public void run() {
                    uninstall();
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            wizard.doNext();
                            wizard.getNavigator().getCancelButton().setEnabled(false);
                            wizard.getNavigator().getBackButton().setEnabled(false);
                            wizard.getNavigator().getNextButton().setEnabled(true);
                            wizard.getNavigator().getNextButton().setText("Close");
                            wizard.getNavigator().getNextButton()
                                    .setActionCommand("Close");
                        }
                    });
                }
            }.start();
            break;
        default:
            // Any other first letter of the action command throws.
            throw new RuntimeException("Invalid wizard state.");
        }
    }

    /**
     * Walks forward with doNext until the current card is named Complete, so it works from any
     * earlier card, then leaves Uninstall as the only enabled button.
     */
    private void goToUninstall() {
        while (!"Complete".equals(wizard.getCurrent().getName())) {
            wizard.doNext();
        }

        wizard.getNavigator().getNextButton().setText("Uninstall");
        wizard.getNavigator().getNextButton().setActionCommand("Uninstall");
        wizard.getNavigator().getNextButton().setEnabled(true);
        wizard.getNavigator().getBackButton().setEnabled(false);
        wizard.getNavigator().getCancelButton().setEnabled(false);
    }

    @Override
    public void postInstall() {
    }

    /**
     * Runs the Uninstaller with no prompts and with database removal and full removal turned on;
     * the Uninstall worker thread calls it.
     */
    public void uninstall() {
        System.out.println("Auto uninstalling");
        Uninstaller uninstaller = new Uninstaller();
        uninstaller.setPromptUser(false);
        uninstaller.setRemoveDB(true);
        uninstaller.setRemoveAll(true);
        uninstaller.execute();
    }
}
