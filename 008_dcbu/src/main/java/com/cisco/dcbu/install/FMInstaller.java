/*
 * Installs, upgrades or reinstalls a management server and its database, either through a Swing
 * wizard or, with -text, from command-line arguments alone. The constructor builds the wizard
 * panels for GUI mode. preInstall then checks the platform, picks the install folder, decides
 * between fresh install, upgrade and reinstall, loads the old configuration and argument
 * overrides, and in GUI mode shows the wizard, whose buttons actionPerformed and verify handle.
 * install() creates folders, can set up PostgreSQL, creates or upgrades the schema, registers this
 * host as a cluster node, writes server.properties and the JBoss files, and starts the server.
 * postInstall must follow install(), because it finishes the nested DMInstaller or ClientInstaller
 * that install() creates; the steps share state through textMode, upgrade, reinstall, federated,
 * props and iModel.
 */
package com.cisco.dcbu.install;

import com.cisco.dcbu.install.model.DB;
import com.cisco.dcbu.install.model.DBConnection;
import com.cisco.dcbu.install.model.SysInfo;
import com.cisco.dcbu.install.view.AAAPanel;
import com.cisco.dcbu.install.view.ConfigPanel;
import com.cisco.dcbu.install.view.DBPanel;
import com.cisco.dcbu.install.view.FMDiscoverPanel;
import com.cisco.dcbu.install.view.FinishPanel;
import com.cisco.dcbu.install.view.LocationPanel;
import com.cisco.dcbu.install.view.UserPanel;
import com.cisco.dcbu.install.view.WelcomePanel;
import java.awt.Toolkit;
import java.net.InetAddress;
import java.net.URL;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;
import java.util.Set;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import java.net.UnknownHostException;
import com.cisco.dcbu.install.model.AAA;
import com.cisco.dcbu.install.view.WizardPanel;
import com.cisco.dcbu.lib.jnm.SwitchVersion;
import java.io.File;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import com.cisco.dcbu.install.view.ConfirmPanel;
import com.cisco.dcbu.install.view.LicensePanel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.lib.util.jboss_4_2.JBoss_4_2Encrypter;
import java.io.IOException;
import java.util.jar.JarFile;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.security.Key;
import java.security.SecureRandom;
import javax.crypto.KeyGenerator;
import org.apache.commons.codec.binary.Base64;
import com.sun.net.ssl.internal.ssl.Provider;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URLConnection;
import java.security.Security;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import com.cisco.dcbu.install.model.TrustTool;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import com.cisco.dcbu.lib.snmp.SnmpException;
import java.awt.EventQueue;
import javax.swing.SwingUtilities;
import javax.swing.JEditorPane;

/**
 * Uses inherited members that are not declared here (args, textMode, iModel, confProps, logger,
 * msgHelper, wizard, parent, progressMon). confProps is read for the same mds.* keys that
 * storeConf writes at the end of a run, so a later run can see what an earlier one chose.
 */
public class FMInstaller extends Installer {

    /**
     * The wizard panels are built only in GUI mode by setup() and stay null in text mode, so code
     * that can run in text mode reads the matching command-line argument instead, through the
     * textMode ternaries used throughout.
     */
    private DBPanel dbPanel;
    private AAAPanel aPanel;
    private UserPanel uPanel;
    private FinishPanel fPanel;
    private ConfigPanel cPanel;
    private FMDiscoverPanel discoverPanel;
    private LocationPanel locPanel;
    private WelcomePanel welcomePanel;

    /**
     * Server properties. On upgrade or reinstall loadExistingConfig fills them from the old
     * conf/server.properties plus the database copy. install() then adds database, authentication,
     * port and bind settings, and -props entries through parseProperties, before writing them to
     * the new server.properties.
     */
    private Properties props = new Properties();
    /**
     * Set by checkUpgradeAndReinstallation when this version is newer than the installed one.
     * reinstall is set when the versions are equal, and the branches there are exclusive, so the
     * two flags are never both true.
     */
    private boolean upgrade = false;

    static final int PROGRESS_MAX = 3755;
    static final String NAME = "Cisco Fabric Manager";
    static final String FEDERATION_EXIST_MSG =
        "Your existing installation participates in server federation.  "
            + "This installation does not.  Do you wish to continue?";
    // Previous DB settings
    private String oldDB = "hsql";
    /**
     * Overwritten by loadExistingConfig from db.url, db.user and db.password, with their own
     * fallbacks, when an old server.properties exists.
     */
    private String oldDBURL = null;
    private String oldDBUser = "admin";
    private String oldDBPass = "password";
    /**
     * Nested installer for standalone installs. install() creates and runs it, and postInstall
     * calls it again, so postInstall relies on install() having run first.
     */
    private DMInstaller dmi;
    /**
     * Nested client installer created by install() for server (non-standalone) installs and
     * finished by postInstall with the shortcut preference.
     */
    private ClientInstaller cInstaller;
    /**
     * When true, install() creates the UNIX account that will run PostgreSQL if that account does
     * not exist yet. It is set by parseAndSetDB, obtainPgStarter, displayWizard (express mode) and
     * install() itself.
     */
    private boolean createPgStarter = false;
    /**
     * Whether this run installs a local PostgreSQL. install() recomputes it from -installpg or the
     * database panel before use, and winSetup reads it to decide whether Uninstall.bat offers to
     * remove PostgreSQL.
     */
    private boolean installPostgreSQL = false;

    /**
     * Login fields for the authentication Verify dialog. They are created once in setup() and
     * reused by every verify call, so they keep the last typed values between verifications.
     */
    private JTextField userTf = null;
    private JPasswordField passwdTf = null;

    private Properties addProp = new Properties();
    /**
     * HTML text built by install() for the finish panel, telling where clients can be downloaded.
     * postInstall logs it as the last message, with the markup stripped through a JLabel.
     */
    private String where = new String();
    
    /**
     * Read from mds.standalone by loadExistingConfig, but only inside its GUI-only block, so in
     * text mode it keeps false. updaterCheck uses it to word an error, and install() skips
     * certificate backup and restore when it is true.
     */
    boolean hasStandalone = false;
    
    /**
     * Created in preInstall once collectInstallInfo2 has fixed the install folder.
     * findFreeWebPort, findFreeServerPort, doConfigCheck and install() all use it, so none of them
     * may run before that point.
     */
    private PortConfigurator portCon = null;
    /**
     * Makes the Install Options step copy the default database location into the database panel
     * only the first time, so a location the user edited is kept when they come back to that card.
     */
    private boolean updatedDbInstallDir = false;
    /**
     * Set by collectInstallInfo2 when the saved mds.dm.version is below VER412. install() then
     * runs MoveDMFMTask to move the old installation into the new folder.
     */
    private boolean migrateDMFM = false;
    /**
     * Whether this server joins a federation that shares one database. It is fixed as the last
     * step of preInstall. install() uses it to skip schema work and to take settings from the
     * database, handleKeyStore to reuse the shared CA, and storeConf to record it.
     */
    private boolean federated = false;
    /**
     * Cluster node id that install() gets from addClusterNode; -1 means none yet. The Cancel
     * handler removes the node from the database only when this is positive, so a cancelled
     * install does not leave a stale node.
     */
    private short serverId = -1;
        
    /**
     * Base names of the PostgreSQL backup and restore scripts; SysInfo.ESUFFIX is appended where
     * they are used. Fresh installs fill placeholders in them in configFM, and upgrades carry the
     * old copies over through _bak files.
     */
    private final String[] pgUtils = { "pgbackup", "pgrestore" };

    // -text param selects text mode installation
    public FMInstaller (HashMap args) {
        super(args, NAME + " Installer");
        textMode = existsArg("-text");
        // setup() tests textMode, so textMode must be assigned from the arguments before it runs.
        setup();
    }

    private void setup () {
        // In GUI mode, builds every wizard panel plus the shared Verify login fields, prefilled
        // with a default user name.
        if (! textMode) {
            welcomePanel = new WelcomePanel();
            welcomePanel.setMenuVisible(true);
            dbPanel = new DBPanel();
            dbPanel.setDBUser("admin");
            aPanel = new AAAPanel();
            uPanel = new UserPanel();
            locPanel = new LocationPanel(true);
            cPanel = new ConfigPanel(parent);
            discoverPanel = new FMDiscoverPanel();
            fPanel = new FinishPanel(iModel.getUserDir(), SysInfo.ONWINDOWS);
            // First progress range. checkUpgradeAndReinstallation and preInstall replace it once
            // they know whether this is an upgrade, standalone or server install.
            progressMon.setMaximum(2740);
            userTf = new JTextField("admin", 20);
            passwdTf = new JPasswordField("password", 20);
        }
        // Gives the static Util helpers this installer's logger, so their messages go to the same
        // install log.
        Util.logger = logger;
    }

    /**
     * Asks the configured database whether another cluster id can be assigned, which decides
     * whether one more server may join a federation. The connection is closed in finally whether
     * the query succeeds or throws, and SQLException goes to the caller (checkClustering).
     */
    public boolean hasAvailableClusterId () throws SQLException {
        DB db = null;
        try {
            String dbUrl = getDbURL();
            String rdbms = getRDBMS(dbUrl);
            db = new DB(rdbms, dbUrl, getDbUser(), getDbPass());
            return db.hasAvailableClusterID();
        } finally {
            if (null != db) {
                db.close();
            }
        }
    }

    /**
     * Database password for the current mode: -dbpass (with a built-in fallback) in text mode, the
     * database panel otherwise. getDbUser and getDbURL follow the same rule, so callers work the
     * same way in both modes.
     */
    private String getDbPass () {
        String dbPass = textMode ? getArg("-dbpass", "andiamo_4_5_6") : dbPanel.getPassword();
        return dbPass;
    }

    private String getDbUser () {
        String dbUser = textMode ? getArg("-dbuser", "andiamo") : dbPanel.getUsername();
        return dbUser;
    }

    private String getRDBMS (String dbUrl) {
        String rdbms = dbUrl.toLowerCase().contains("PostgreSQL".toLowerCase()) ? "PostgreSQL" : "Oracle";
        return rdbms;
    }

    /**
     * JDBC URL for the current mode. Text mode falls back to a local PostgreSQL URL on port 5432
     * with database dcmdb, which is the same URL install() uses after installing PostgreSQL.
     */
    private String getDbURL () {
        String dbUrl = textMode ? getArg("-dburl", "jdbc:postgresql://localhost:5432/dcmdb") : dbPanel.getURL();
        return dbUrl;
    }

    /**
     * Checks the JVM and operating system before anything else runs; -force skips every check. A
     * wrong JVM and an unsupported Linux are hard stops. Other unsupported Windows versions,
     * Solaris and unknown platforms only warn, and the user may continue.
     */
    @Override
    public void checkEnvironment () {

        // Don't block, but warn if and only if the OS
        // or JVM is different than what they should be running.
        if (existsArg("-force"))
            return;
        boolean OKOS = true; // Okay to proceed on a supported OS
        boolean OKSP = true; // Okay to proceed with correct patch level, Windows only

        // HTML buffer for the soft-failure dialog. The platform description and messages are
        // appended only if the soft check below fails.
        StringBuffer errMsg = new StringBuffer(
            "<html><h5>");
        String jreVendor = System.getProperty(
            "java.vm.vendor",
            "Unknown");
        // Only a JVM whose java.vm.vendor contains "Sun Microsystems" (any case) passes. A missing
        // property reads as "Unknown", which fails.
        boolean OKVENDOR = jreVendor.toLowerCase().contains(
            "Sun Microsystems".toLowerCase());
        // Hard stop: an unrecognised OS, a JDK that SysInfo.OKJDK rejects, or another vendor exits
        // with status 1. Text mode exits before any dialog, and GUI mode exits after the error
        // dialog is closed.
        if (SysInfo.UNKNOWN_OS
            || (!SysInfo.OKJDK)
            || (!OKVENDOR)) {
            String msg = "JRE " + SysInfo.JDK + " from " + jreVendor + " " +
                "is not supported. Please install JRE 1.5.x/1.6.x" +
                " from Sun Microsystems Inc." +
                " before running this installer.\n\n" +
                "Supported Environments:\n" +
                "Windows 2008 SP2, Server 2012 SP2, 7\nRedHat Linux AS5 (2.6 Kernel)" +
                "\nSun Microsystems " +
                "JRE 1.6.0_31 or 1.7.0.17";
            logger.fatal(msg);
            if (textMode) {
                System.exit(1);
            }
            // Bomb exit after this
            msgHelper.beepAndDisplayParent();
            JOptionPane.showMessageDialog(
                parent,
                new JLabel("<html><body>" +
                    msg.replace("\n", "<br>") + "</body></html>"),
                "Unsupported Environment",
                JOptionPane.ERROR_MESSAGE);
            System.exit(1);
        }

        // The os.name, patch-level and os.version properties get fallbacks, so they are never null
        // and can be logged and tested directly.
        String os = System.getProperty("os.name", "Unknown");
        String pl = System.getProperty("sun.os.patch.level",
            "Service Pack 0");
        String ver = System.getProperty("os.version", "Unknown");

        logger.info("OS: " + os);
        logger.info("Patch Level: " + pl);
        logger.info("Version: " + ver);
        logger.info("JVM Vendor: " + jreVendor);
        logger.info("JVM Version: " + SysInfo.JDK);
        System.getProperty("sun.arch.data.model",
            "unknown");

        // Windows decides OKSP from os.name and the patch level, tested in this order: XP fails;
        // any name containing "2003" needs "Service Pack 2"; Vista fails; Server 2008 needs SP2
        // unless the name contains "Server 2008 R2"; Windows 7 passes; anything else fails.
        // Example: "Windows Server 2008 R2" with "Service Pack 1" passes through the R2 test.
        if (SysInfo.ONWINDOWS) {
            if (pl != null) {
                if (os.contains("XP")) {
                    OKSP = false;
                } else if (os.contains("2003")) {
                    OKSP = pl.toLowerCase().contains(
                        "Service Pack 2".toLowerCase());
                } else if (os.toLowerCase().contains("vista")) {
                    OKSP = false;
                } else if (os.toLowerCase().contains(
                    "Server 2008".toLowerCase())) {
                    OKSP = pl.toLowerCase().contains(
                        "Service Pack 2".toLowerCase());
                    if (!OKSP) {
                        OKSP = os.toLowerCase().contains(
                            "Server 2008 R2".toLowerCase());
                    }
                } else if (os.toLowerCase().contains(
                    "Server 2003".toLowerCase())) {
                    OKSP = pl.toLowerCase().contains(
                        "Service Pack 2".toLowerCase());
                } else if (os.toLowerCase().contains(
                    "Windows 7".toLowerCase())) {
                    OKSP = true;
                } else {
                    // Default to NOT OK
                    OKSP = false;
                }

            } else {
                // Running on Windows with no service pack
                OKSP = false;
            }
        } else if (SysInfo.ONSOLARIS) {
            // Solaris is allowed only through the soft warning below.
            OKSP = false;
        } else if (SysInfo.ONLINUX) {

            // Linux must be RedHat 5 or 6 (as iModel.isRH5or6 reports) with an os.version starting
            // "2.6". Otherwise it exits with status 1 in both modes. Example: "2.6.18-194.el5"
            // passes; "3.10.0" exits.
            if (!(iModel.isRH5or6() && ver.startsWith("2.6"))) {
                String msg = "This Linux platform is not supported.\n" +
                    "Supported Environments:\n" +
                    "Windows 2008 SP2, Server 2012 SP2, 7\nRedHat Linux AS5 (2.6 Kernel)" + "\n" +
                    "Sun Microsystems JRE 1.6.0_31 or 1.7.0.17";
                logger.fatal(msg);
                logger.fatal(msg);
                if (!textMode) {
                    msgHelper.beepAndDisplayParent();
                    JOptionPane.showMessageDialog(parent,
                        new JLabel("<html><body>" +
                            msg.replace("\n", "<br>") + "</body></html>"),
                        "Unsupported Environment",
                        JOptionPane.ERROR_MESSAGE);
                }
                System.exit(1);
            }
        } else {
            // Bomb no OK on any other platform
            OKOS = false;
        }

        // Soft failure: the user may go on at their own risk. Text mode asks on stdin and GUI mode
        // shows a Continue/Exit dialog.
        if ((!OKOS) || (!OKSP)) {
            String msg = "is(are) incompatible with this version of " + name + ".\n" +
                "Cisco do NOT test DCNM with this OS and/or JRE. \n" +
                "You may continue at your own risk, but Cisco recommends\n" +
                "that you press Exit and use a supported environment.";

            // Adds detail to the platform label: the kernel version outside Windows, the patch
            // level on Windows. Example: "SunOS" becomes "SunOS 5.10 ".
            os += " " + ((SysInfo.ONWINDOWS) ? "" : ver) + " " +
                ((SysInfo.ONWINDOWS) ? pl : "");

            if (textMode) {
                // Loops on stdin: C continues and E exits with 1 (trimmed, any case). Any other
                // answer beeps and asks again, and end of input makes nextLine throw.
                Scanner in = new Scanner(System.in);
                while (true) {
                    Toolkit.getDefaultToolkit().beep();
                    logger.warn(os + "\n" + msg + "\nPress 'C' to continue, 'E' to exit.  [C/E]");
                    String answer = in.nextLine();
                    if (answer.trim().equalsIgnoreCase("C")) {
                        return;
                    } else if (answer.trim().equalsIgnoreCase("E")) {
                        System.exit(1);
                    }
                }
            }
            errMsg.append(os);
            errMsg.append("</h5>");
            errMsg.append("<br></br>" + msg.replaceAll("\n", "<br>") + "<br><br>" +
                ("Supported Environments:\n" +
                    "Windows 2008 SP2, Server 2012 SP2, 7\nRedHat Linux AS5 (2.6 Kernel)" + "\n" +
                    "Sun Microsystems JRE 1.6.0_31 or 1.7.0.17").replace("\n", "<br>") + "</br>");
            errMsg.append("</html>");
            Toolkit.getDefaultToolkit().beep();
            logger.warn(errMsg);

            // Caution display
            Object[] options = {
                "Continue", "Exit"
            };
            JPanel pane = new JPanel();
            pane.add(new JLabel(errMsg.toString()));
            msgHelper.beepAndDisplayParent();
            // Continue is options[0], which JOptionPane returns as 0, equal to OK_OPTION. Exit (1)
            // or closing the dialog (CLOSED_OPTION, -1) ends the run with status 1.
            int rc = JOptionPane.showOptionDialog(
                parent, pane,
                "Unsupported Environment",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.WARNING_MESSAGE,
                null, options, options[0]);
            if (rc != JOptionPane.OK_OPTION) {
                System.exit(1);
            }
        }
    }

    /**
     * Loads oracle.jdbc.OracleDriver from the given jar through a JarLoader class loader whose
     * parent is this class's loader, then instantiates it, which runs its static initialisation.
     * The path is stored in DBConnection.loadJar only after both steps succeed.
     */
    private void loadOracleDriver (String driverPath) throws Exception {
        try {
            URL[] ojdbc = {
                new URL("file", null, driverPath)
            };

            ClassLoader ojdbcLdr = JarLoader.newInstance(ojdbc, getClass()
                .getClassLoader());

            ojdbcLdr.loadClass("oracle.jdbc.OracleDriver")
                .newInstance();
        } catch (ClassNotFoundException notFoundEx) {
            // Caught before the general handler so a jar without the driver class gets its own
            // "Invalid driver" message. Both failures are rethrown as plain Exceptions whose text
            // callers show to the user.
            throw new Exception("Invalid driver.\nUnable load "
                + notFoundEx.getMessage());
        } catch (Exception ex) {
            throw new Exception("Unable to load driver: " + ex.getMessage());
        }
        // Remembers the driver jar. The database step clears this back to null when PostgreSQL is
        // chosen, so a jar from an earlier Oracle attempt is not kept.
        DBConnection.loadJar = driverPath;
    }

    /**
     * Checks that the chosen authentication mode has somewhere to authenticate. Text mode and
     * Local always pass. MDS, RADIUS and TACACS need at least one of their three server fields
     * filled, and a mode starting with any other letter returns false.
     */
    private boolean isAtLeastOneAAA () {
        if (textMode) {
            return true;
        }
        boolean ret = false;

        char m = aPanel.getMode().charAt(0);

        switch (m) {
            case 'L':
                ret = true;
                break;

            // Fields are compared with "" without trimming, so a field holding only spaces counts
            // as filled. Example: RADIUS with only the tertiary server set returns true.
            case 'M':
                ret = ((!(aPanel.getSwitchPrimaryIP()
                    .equalsIgnoreCase("")))
                    || (!(aPanel.getSwitchSecondaryIP()
                    .equalsIgnoreCase("")))
                    || (!(aPanel.getSwitchTertiaryIP()
                    .equalsIgnoreCase(""))));
                break;

            case 'R':
                ret = ((!(aPanel.getRadiusPrimaryServer()
                    .equalsIgnoreCase("")))
                    || (!(aPanel.getRadiusSecondaryServer()
                    .equalsIgnoreCase("")))
                    || (!(aPanel.getRadiusTertiaryServer()
                    .equalsIgnoreCase(""))));
                break;

            case 'T':
                ret = ((!(aPanel.getTacacsPrimaryServer()
                    .equalsIgnoreCase("")))
                    || (!(aPanel.getTacacsSecondaryServer()
                    .equalsIgnoreCase("")))
                    || (!(aPanel.getTacacsTertiaryServer()
                    .equalsIgnoreCase(""))));
                break;
        }
        return ret;
    }

    /**
     * Warns when an upgrade switches database kind. It runs only on upgrade and stays silent when
     * the old driver was the HSQL default. The old kind comes from db.driver in props; the new one
     * from -usepg in text mode or the panel's RDBMS in GUI mode.
     */
    private void checkDBChange () {

        if (!upgrade)
            return;

        String dbDriver = props.getProperty("db.driver",
            "org.hsqldb.jdbcDriver");

        if ("org.hsqldb.jdbcDriver".equals(dbDriver)) {
            // No warning if using hypersonic
            return;
        }
        boolean isOracle = dbDriver.toLowerCase().contains(
            "Oracle".toLowerCase());

        // isPg == isOracle covers both switches: old Oracle with new PostgreSQL gives true ==
        // true, and old PostgreSQL with new Oracle gives false == false. Keeping the same kind
        // gives unequal values and no warning.
        boolean isPg = textMode ?
            existsArg("-usepg") :
            "PostgreSQL".equalsIgnoreCase(dbPanel.getRDBMS());

        // Old Oracle with new PostgreSQL, or old PostgreSQL with new Oracle
        if (isPg == isOracle) {
            msgHelper.showWarning("Switching between PostgreSQL and " +
                "Oracle, or visa versa, is an extremely unsafe operation.\n" +
                "Continuing with this configuration may " +
                "destabilize Fabric Manager.");
            // Text mode pauses 8 s so the warning stays visible in the console before the run goes
            // on. An interrupt only ends the pause early.
            if (textMode) {
                try {
                    Thread.sleep(8000);
                } catch (InterruptedException ie) {
                }
            }
        }

    }

    // Returns false when not on Solaris or when no Sun PostgreSQL binary is present
    private boolean checkSolarisPg () {
        if (!SysInfo.ONSOLARIS)
            return false;
        // Upgrade with a local database URL and an installed but stopped PostgreSQL: tries to
        // start it and returns true if it then runs. A failure to start is logged and the
        // fresh-install checks below run instead.
        try {
            if (upgrade && iModel.isPgInstalled() &&
                (dbPanel.getURL().toLowerCase().contains("localhost")) &&
                (!iModel.isPgRunning())) {
                iModel.startSunPg();
                // Test it again
                if (iModel.isPgRunning()) {
                    return true;
                } else {
                    throw new Exception("Unable to start PostgreSQL");
                }
            }
        } catch (Exception ex) {
            logger.error("Unable to start PostgreSQL.");
            // Do not bomb here, continue on for now
        }
        // fresh install
        if (!iModel.hasSunPgBinary()) {
            return false;
        }
        // Sun pg is installed 
        if (getArg("-pgpath") == null &&
            !msgHelper.ask("Unable to connect to the database. " +
                "Would you like to install PostgreSQL locally?")) {
            // Without -pgpath the user is asked first. Answering no returns true without touching
            // the panel or installPostgreSQL, so only the later steps switch to installing
            // locally.
            return true;
        }
        // Ask for the pgStarter account
        if (Util.isRoot() && (getArg("-pgStarter") == null))
            obtainPgStarter();
        // Points the panel at the local dcmdb URL and marks PostgreSQL for installation, since
        // that is the database the install will create.
        dbPanel.setDBUrl("jdbc:postgresql://localhost:5432/dcmdb");
        installPostgreSQL = true;
        return true;
    }

    /**
     * Finds the system account that will run PostgreSQL, unless -pgpath or -pgstarter already
     * settles it. An empty answer falls back to "postgres" and sets createPgStarter when that
     * account is missing or cannot be checked. A name that is not a system user shows an error and
     * asks again; a failure while checking ends the loop with the name unchecked.
     */
    public void obtainPgStarter () {
        if (getArg("-pgpath") != null)
            return;

        if (getArg("-pgstarter") != null) {
            logger.debug("pgstarter: " + getArg("-pgstarter"));
            return;
        }
        new JTextField(20);
        String pgStarter = null;
        while (true) {
            pgStarter = dbPanel.inputPgStarter();
            // A null answer (dialog cancelled) is treated like an empty one and falls back to the
            // default account.
            if ((pgStarter == null) || ("".equals(pgStarter))) {
                // Default to postgres user
                dbPanel.setPgStarter("postgres");
                try {
                    if (!iModel.isSystemUser("postgres"))
                        createPgStarter = true;
                } catch (Exception ex) {
                    logger.error("Unable to test postgres user.");
                    // Just ask to create it.
                    createPgStarter = true;
                }
                break;
            }
            // check for a valid system user
            try {
                // An invalid user loops back to the prompt, so this method only returns once an
                // account is accepted or the check itself fails.
                if (!iModel.isSystemUser(pgStarter)) {
                    msgHelper.showError(pgStarter +
                        " is an invalid system user");
                    continue;
                }
            } catch (Exception e) {
                logger.error("Unable to verify system user " +
                    pgStarter + ": "
                    + e.getCause());
                break; // Continue on from here
            }
            break;
        }
    }
    
    /**
     * Returns whether this install's HTTP/HTTPS choice equals the federation's stored https flag
     * (the https argument). It passes when a database or DB user is being created, since no
     * federation data exists yet, and when not federating. It shows nothing itself; callers show
     * the message.
     */
    private boolean checkFedSameWebSchemeAndShowMsg(boolean https) {
        boolean installPg = textMode?(existsArg("-installpg") || existsArg("-createuser")):
                (dbPanel.isInstallDB() || dbPanel.isCreateUser());

        if (installPg)
            return true;
        
        // Text mode reads the flags from arguments and GUI mode from the location and config
        // panels; the two other check methods use the same pattern.
        boolean useFederation = textMode?existsArg("-federated"):locPanel.useFederation(); 
        
        if (useFederation) {
            boolean isHttps = textMode?existsArg("-https"):cPanel.useHTTPS();
            return (isHttps == https);
        }
        return true;
    }

    /**
     * Same gating as the scheme check, then compares the port strings exactly. Text mode defaults
     * to "443" with -https and "80" otherwise. Example: stored "8080" with -webstart=8080 passes;
     * with no -webstart and no -https the default "80" fails. "080" would not equal "80".
     */
    private boolean checkFedSameWebPortAndShowMsg(String webPort) {
        boolean installPg = textMode?(existsArg("-installpg") || existsArg("-createuser")):
                (dbPanel.isInstallDB() || dbPanel.isCreateUser());

        if (installPg)
            return true;
        
        boolean useFederation = textMode?existsArg("-federated"):locPanel.useFederation(); 
        
        if (useFederation) {
            String newPort = textMode?getArg("-webstart", (existsArg("-https")?"443":"80")):cPanel.getWebPort().trim();
            if (! newPort.equals(webPort)) return false;
        }
        return true;
    }
    
    /**
     * Same gating again, comparing the server port string with the stored one; text mode falls
     * back to "9099" when -serverport is absent.
     */
    private boolean checkFedSameServerPortAndShowMsg(String serverPort) {
        boolean installPg = textMode?(existsArg("-installpg") || existsArg("-createuser")):
                (dbPanel.isInstallDB() || dbPanel.isCreateUser());

        if (installPg)
            return true;
        
        boolean useFederation = textMode?existsArg("-federated"):locPanel.useFederation(); 
        
        if (useFederation) {
            String newPort = textMode?getArg("-serverport", Integer.toString(9099)):cPanel.getServerPort().trim();
            if (! newPort.equals(serverPort)) return false;
        }
        return true;
    }
    
    private boolean hasOtherClusterNode () {
        String dbUrl = getDbURL();
        String rdbms = getRDBMS(dbUrl);
        DB db = null;
        try {
            db = new DB(rdbms, dbUrl, getDbUser(), getDbPass());
            Map<Integer, InetAddress> clusters = db.getClusterNodes();
            InetAddress thisServer = getServerInetAddress();
            Set<Integer> keys = clusters.keySet();
            for (Iterator<Integer> keyIterator = keys.iterator(); keyIterator.hasNext();) {
                Integer key = keyIterator.next();
                InetAddress value = clusters.get(key);
                if (value.equals(thisServer)) {
                    continue;
                } else {
                    return true;
                }
            }
        } catch (Exception e) {
            logger.error("Getting other cluster nodes failed: " + e.getMessage());
        } finally {
            if (null != db) {
                db.close();
            }
        }
        return false;

    }

    // Returns -1 for an invalid web port.
    private int checkWebPort (String portStr) {
        // Accepts the port when -force is set, when it equals mds.web.startPort recorded in
        // confProps (the server being replaced already holds it), or when Util.freePort returns it
        // unchanged and PortConfigurator.testServerPort passes. Example: port 80 recorded as the
        // old start port is returned without probing. Non-numeric input, including a bad recorded
        // value, shows "Invalid web port." in GUI mode.
        try {
            int p = Integer.parseInt(portStr);
            if (existsArg("-force"))
                return p;

            String curPortStr = confProps.getProperty("mds.web.startPort");
            int curPort = (-1);
            if (curPortStr != null) {
                curPort = Integer.parseInt(curPortStr);
            }

            if (curPort == p)
                return p;

            curPort = Util.freePort(true, p);
            if ((curPort == p) && (curPort != (-1))) {
                // Check if it's valid
                if (PortConfigurator.testServerPort(p)) {
                    return p;
                }
            }
        } catch (NumberFormatException nfe) {
            String message = "Invalid web port.";
            if (!textMode)
                msgHelper.showError(message);
            logger.error(message);
            return -1;
        }
        return -1;
    }

    /**
     * Same rules as checkWebPort, except that the recorded port comes from server.port in props,
     * the old server.properties, rather than confProps.
     */
    private int checkServerPort (String portStr) {
        try {
            int p = Integer.parseInt(portStr);
            if (existsArg("-force"))
                return p;

            int port = Integer.parseInt(portStr);
            String curPortStr = props.getProperty("server.port");
            int curPort = (-1);
            if (curPortStr != null) {
                curPort = Integer.parseInt(curPortStr);
            }

            if (curPort == port)
                return port;

            curPort = Util.freePort(true, port);
            if ((curPort == port) && (curPort != (-1))) {
                // Check if it's valid
                if (PortConfigurator.testServerPort(port)) {
                    return port;
                }
            }
        } catch (NumberFormatException nfe) {
            String message = "Invalid server port.";
            if (!textMode)
                msgHelper.showError(message);
            logger.error(message);
            return -1;
        }
        return -1;
    }

    /**
     * Set by checkUpgradeAndReinstallation when the installed version equals this one and the user
     * (or -force) agreed to reinstall.
     */
    private boolean reinstall = false;

    /**
     * Applies command-line arguments on top of the defaults and the old configuration. In text
     * mode it also validates them, because no wizard step will catch mistakes later.
     */
    private void setAndOverrideDefaultSettings() {
        // Any exception in text mode prints usage and exits with 1. In GUI mode it is only logged
        // at debug level and the wizard goes on, so a bad argument there just leaves a panel value
        // unchanged.
        try {
            if (!textMode) {
                // GUI mode: arguments only preset panel values, which the user can still change in
                // the wizard.
                if (existsArg("-https")) {
                    cPanel.setHTTPS(true);
                }
                if (existsArg("-fcalias")) {
                    cPanel.setUseFCAlias(true);
                }
                if (existsArg("-nic")) {
                    cPanel.setNIC(getArg("-nic"));
                }
                fPanel.setCreateShortcutForAllUsers(existsArg("-allusers"));
                iModel.setNoServer(existsArg("-noserver"));

                // -standalone takes precedence over -server when both are given.
                if (existsArg("-standalone")) {
                    locPanel.setStandaloneOverEnterprise(true);
                } else if (existsArg("-server")) {
                    locPanel.setStandaloneOverEnterprise(false);
                }

                // Database choice precedence: -installpg, then -usepg, then -useoracle. An
                // update-only package cannot install a database, so ifUpdaterExit stops the run
                // when -installpg is used with one.
                if (existsArg("-installpg")) {
                    dbPanel.setInstallPostgreSQL(true);
                    ifUpdaterExit();
                } else if (existsArg("-usepg")) {
                    dbPanel.setInstallPostgreSQL(false);
                    dbPanel.setRDBMS("PostgreSQL");
                } else if (existsArg("-useoracle")) {
                    dbPanel.setInstallPostgreSQL(false);
                    dbPanel.setRDBMS("Oracle");
                }
            } else {
                // Text mode must name the database choice explicitly. With -useoracle the driver
                // jar has to be in the endorsed folder already; otherwise promptUserOjdbc logs
                // where to put it and the run exits with -1.
                if (!existsArg("-useoracle") && !existsArg("-usepg") && !existsArg("-installpg")) {
                    throw new Exception("Please use one of the following options: -useoracle, -usepg, or -installpg.");
                }

                if (existsArg("-useoracle")) {
                    String driverPath = promptUserOjdbc();
                    if (driverPath == null) {
                        System.exit(-1);
                    }
                    loadOracleDriver(driverPath);
                }

                // -noserver also counts as a server-kind choice, so any one of the three options
                // is enough.
                if (!existsArg("-server") && !existsArg("-standalone") && !existsArg("-noserver")) {
                    throw new Exception("Please specify either -server or -standalone.");
                }

                iModel.setIsHTTPS(existsArg("-https"));
                iModel._allUsers = existsArg("-allusers");

                iModel.setNoServer(existsArg("-noserver"));
                // Standalone unless -server is given, so -noserver on its own also runs as
                // standalone.
                iModel.setIsStandalone(!existsArg("-server"));
            }

            // Text mode checks compatibility with the DCNMInfo installation here; GUI mode does it
            // in preInstall before building the wizard.
            if (textMode) {
                assertDcnm42();
            }

            String dbDir = getArg("-dbdir");
            String dbURL = getArg("-dburl");
            String dbPass = getArg("-dbpass");
            String dbUser = getArg("-dbuser");
            getArg("-adminuser");
            getArg("-adminpass");

            if (textMode) {
                // Text mode needs -dburl, -dbuser and -dbpass, except that -installpg may leave
                // out -dburl; install() then uses the local dcmdb URL.
                if (dbURL == null || dbPass == null || dbUser == null) {
                    if (!existsArg("-installpg")) {
                        throw new Exception("Invalid database options. See -dburl -dbuser -dbpass.");
                    } else if (dbPass == null || dbUser == null){
                        throw new Exception("Unable to parse DB login information. See -dbuser -dbpass.");
                    }
                }

                if (existsArg("-createuser") && existsArg("-federation")) {
                    throw new Exception("Invalid command -createuser -federation:" + "  Cannot create DB"
                            + " user when joining a server federation.");
                }

                // Creating a user in an existing database needs admin credentials. Unless -force
                // is given, the URL must match the DCNMInfo database (checkDBShareUrl). The admin
                // login is tested here, before anything is created.
                if (existsArg("-createuser") && (existsArg("-useoracle") || existsArg("-usepg"))) {
                    if (!existsArg("-adminuser") || !existsArg("-adminpass")) {
                        throw new Exception("Invalid command -createuser: -adminuser and -adminpass not specified.");
                    }

                    if (!existsArg("-force") && !checkDBShareUrl()) {
                        System.exit(-1);
                    }

                    // Connects as the admin account, not the application account, because the
                    // application account may not exist yet.
                    DB db = new DB(getRDBMS(getDbURL()), getDbURL(), getArg("-adminuser"), getArg("-adminpass"));
                    try {
                        boolean dbConnect = db.hasConnection();
                        if (!dbConnect) {
                            throw new Exception("Unable to connect to DB at " + getDbURL() + " with " + getArg("-adminuser") + ".");
                        }
                    } finally {
                        db.close();
                    }
                }

                // Unless joining a federation, the application DB account may not be the one the
                // DCNMInfo installation uses.
                if (!existsArg("-federated") && !checkDbUserNotDcnmUser()) {
                    System.exit(-1);
                }

                // With -createuser the new account must differ from the admin and not exist yet.
                // It is created now, during preInstall, and any failure exits with -1.
                if (existsArg("-createuser")) {
                    if (!checkDbUserNotAdminUser() || !checkDbUserExist()) {
                        System.exit(-1);
                    }
                    if (!createDBUser()) {
                        System.exit(-1);
                    }
                }

                // A federation that shares the DCNMInfo database account needs confirmation;
                // saying no exits.
                if (!checkDBFebSameAsDCNM()) {
                    System.exit(-1);
                }

                // Upgrades and reinstalls must log in with an existing network-admin account
                // (-fmuser/-fmpass), checked against the current database.
                if ((reinstall || upgrade) && !existsArg("-federated")) {
                    if (!upgradeAuthenFMUser()) {
                        System.exit(-1);
                    }
                }
            } else { // gui mode
                // GUI mode with -dbdir: an existing directory is probed with
                // Util.touch("writable"), and the probe is deleted; a missing one is created.
                // Failures throw into the handler, which only logs in GUI mode.
                if (dbDir != null) {
                    if (Util.exists(dbDir)) {
                        if (!Util.touch("writable")) {
                            throw new Exception("Unable to write to " + dbDir + ".");
                        } else {
                            Util.delete("writable");
                        }
                    } else {
                        if (!Util.mkdir(dbDir)) {
                            throw new Exception("Unabel to create " + dbDir + ".");
                        }
                    }

                    dbPanel.setInstallLocation(dbDir);
                }

                if (dbURL != null) {
                    dbPanel.setDBUrl(dbURL);
                }

                if (dbPass != null) {
                    dbPanel.setDBPassword(dbPass);
                }

                if (dbUser != null) {
                    dbPanel.setDBUser(dbUser);
                }

                // Preset the application login fields from -fmuser and -fmpass.
                String fmUser = getArg("-fmuser");
                if (fmUser != null) {
                    uPanel.setUser(fmUser);
                }

                String fmPass = getArg("-fmpass");
                if (fmPass != null) {
                    uPanel.setPassword(fmPass);
                }
            }

            // -authmode must be Local, RADIUS, TACACS or MDS, in any case. An unknown value is
            // fatal only in text mode; GUI mode passes it to the panel as given.
            String mode = getArg("-authmode");
            if (mode != null
                    && !mode.equalsIgnoreCase("Local")
                    && !mode.equalsIgnoreCase("RADIUS")
                    && !mode.equalsIgnoreCase("TACACS")
                    && !mode.equalsIgnoreCase("MDS")) {
                if (textMode) {
                    throw new Exception("Invalid authentication mode.");
                }
            }

            if (mode != null && !textMode) {
                aPanel.setMode(mode);
            }
            // Validates the primary server options, and the 2- and 3-suffixed sets only when
            // -authurl2 or -authurl3 is present.
            checkAuthOpt(mode, null);
            if (existsArg("-authurl2")) {
                checkAuthOpt(mode, "2");
            }
            if (existsArg("-authurl3")) {
                checkAuthOpt(mode, "3");
            }

            // Text mode with an existing database: the federation's stored web port and scheme
            // must match this install's when federating, or the run exits with -1. A failure to
            // read the properties shows an error and returns, which skips every check after this
            // one.
            if (textMode) {
                // check for federation settings
                try {
                    if (textMode ? !existsArg("-installpg") : !dbPanel.isInstallDB()) {
                        Properties props = loadPropsFromDB();

                        // No stored web.port reads as the scheme default: "443" with -https, else
                        // "80".
                        String
                                webPortProp = props.getProperty("web.port",
                                existsArg("-https") ? "443" : "80").trim();
                        if (!checkFedSameWebPortAndShowMsg(webPortProp)) {
                            msgHelper.showMessage(DialogHelper.getFedSameWebPortMsg(webPortProp));
                            System.exit(-1);
                        }

                        if (!checkFedSameWebSchemeAndShowMsg(Boolean.parseBoolean(props.getProperty(
                                "mds.web.https", "false")))) {
                            msgHelper.showMessage("Your server federation uses HTTPS .\n"
                                    + "It is a requirement for servers in the same federation to use the same protocol.");
                            System.exit(-1);
                        }
                    }
                } catch (Exception ex) {
                    msgHelper.showError("Unable to load server federation properties from DB: " + ex.getMessage());
                    return;
                }
            }

            // -webstart: GUI mode presets the panel port, and a non-numeric value exits through
            // the catch below. Text-mode server installs check that the port is free with
            // assertWebPortTextMode, which may exit.
            if (existsArg("-webstart")) {
                try {
                    String webPort = getArg("-webstart", existsArg("-https") ? "443" : "80");
                    if (!textMode) {
                        Integer.parseInt(webPort);
                        cPanel.setWebPort(Integer.parseInt(webPort));
                    } else {
                        if (!iModel.isStandalone()) {
                            assertWebPortTextMode(webPort);
                        }
                    }
                } catch (NumberFormatException nfe) {
                    String message ="Invalid web port.";

                    if (!textMode) {
                        msgHelper.showError(message);
                    }

                    logger.error(message);
                    System.exit(-1);
                }
            }

            // Same federation test for the server port, but here a read failure exits with -1
            // instead of returning.
            if (textMode) {
                // check for federation settings
                try {
                    if (!existsArg("-installpg")) {
                        Properties props = loadPropsFromDB();
                        String
                                svrPortProp = props.getProperty("server.port",
                                Integer.toString(9099)).trim();
                        if (!checkFedSameServerPortAndShowMsg(svrPortProp)) {
                            msgHelper.showMessage(DialogHelper.getFedSameServerPortMsg(svrPortProp));
                            System.exit(-1);
                        }
                    }
                } catch (Exception ex) {
                    msgHelper.showError("Unable to load server federation properties from DB: " + ex.getMessage());
                    System.exit(-1);
                }
            }

            if (existsArg("-serverport")) {
                String serverPort = getArg("-serverport", Integer.toString(9099));
                try {
                    int sPort = Integer.parseInt(serverPort);
                    if (!textMode) {
                        cPanel.setServerPort(Integer.parseInt(serverPort));
                    } else {
                        // Text-mode server install: a busy port or one that fails testServerPort
                        // exits with 1, unless it equals server.port from the old
                        // server.properties (the old server holds it) or -force turns the error
                        // into a warning. Example: -serverport=9099 with old server.port 9099 is
                        // allowed while busy.
                        if (!iModel.isStandalone()) {
                            // test port, same port goes
                            boolean exist = serverPort.equalsIgnoreCase(props.getProperty("server.port", ""));
                            if (sPort != Util.freePort(true, sPort) || !PortConfigurator.testServerPort(sPort)) {
                                if (!exist) {
                                    if (existsArg("-force")) {
                                        logger.warn("Server port " + serverPort + " is not available. Forcing " + serverPort + ".");
                                    } else {
                                        logger.error("Server port " + serverPort + " is not available." + " Please choose a different port.");
                                        System.exit(1);
                                    }
                                }
                            }
                        }
                    }
                } catch (NumberFormatException nfe) {
                    String message = "Invalid server port.";

                    if (!textMode) {
                        msgHelper.showError(message);
                    } else {
                        logger.error(message);
                    }

                    System.exit(-1);
                }
            }
  
            if (existsArg("-federated")) {
                if (existsArg("-text") && !existsArg("-server")) {
                    msgHelper.showError("Federation can only be used with server installation.");
                    System.exit(-1);
                }

                if (existsArg("-installpg")) {
                    msgHelper.showError("Servers in the same federation are required to use same database.");
                    System.exit(-1);
                }
                String nic = getArg("-nic");
                if (nic != null && !"".equals(nic.trim())) {
                    try {
                        if (InetAddress.getByName(nic).isLoopbackAddress()) {
                            msgHelper.showError("Bind address is loop back.  Please choose another bind address.");
                            System.exit(-1);
                        }
                    } catch (Exception ex) {
                        msgHelper.showError("Unable to get bind address "
                                            + nic + ": " + ex.getMessage());
                    }
                }
            }

            // A server recorded as federated (mds.server.federation) that is upgraded or
            // reinstalled in text mode as a server without -federated must be confirmed on stdin:
            // N exits with -1, Y goes on, and anything else asks again. GUI mode presets the
            // federation box from the stored flag or -federated.
            boolean useFederation = Boolean.parseBoolean(confProps.getProperty("mds.server.federation", "false"));
            if (existsArg("-text")) {
                if (useFederation
                        && !existsArg("-federated")
                        && (upgrade || reinstall)
                        && existsArg("-server")) {
                    Scanner in = new Scanner(System.in);

                    while (true) {
                        System.out.print("Your existing installation participates in "
                                + "server federation.  This installation does not"
                                + ".  Do you wish to continue? [Y/N]");

                        String answer = in.nextLine();
                        if (answer.trim().equalsIgnoreCase("n")) {
                            System.exit(-1);
                        } else if (answer.trim().equalsIgnoreCase("y")) {
                            break;
                        }
                    }
                }
            } else {
                locPanel.setUseFederation(useFederation || existsArg("-federated"));
            }

            // Text mode: checkClustering decides whether this server may use the database. A
            // refusal, a query failure or an address failure exits with 1.
            try {
                if (textMode && !checkClustering()) {
                    System.exit(1);
                }
            } catch (SQLException ex) {
                msgHelper.showError("Unable query database: " + ex.getMessage());
                System.exit(1);
            } catch (UnknownHostException ex) {
                msgHelper.showError("Error obtaining server address: " + ex.getMessage());
                System.exit(1);
            }

        } catch (Exception ex) {
            if (textMode) {
                printUsage();
                logger.error(ex.getMessage());
                System.exit(1);
            }
            logger.debug(ex.getCause());
        }
    }

    /**
     * When federating, asks for confirmation if the DCNMInfo installation is compatible and uses
     * the same database URL and user as this install (trimmed, case ignored), and returns the
     * answer. Not federating, no match, or an error reading DCNMInfo all return true, so errors
     * never block.
     */
    private boolean checkDBFebSameAsDCNM() {
        boolean federated = textMode ? existsArg("-federated") : locPanel.useFederation();
        if (federated) {
            try {
                DCNMInfo dcnm = DCNMInfo.getInstance();
                if (dcnm.isCompatible()
                        && dcnm.getDbURL() != null
                        && dcnm.getDbURL().trim().equalsIgnoreCase(getDbURL().trim())
                        && dcnm.getDbUser() != null
                        && dcnm.getDbUser().trim().equalsIgnoreCase(getDbUser().trim())) {
                    boolean yes = msgHelper.ask("ALERT: The database account in your federation is the same as the database\n"
                            + "account used by DCNM.  This appears to be a misconfiguration.  Please\n"
                            + "check your settings before continuing.  If you find that this is a correct \n"
                            + "configuration and wish to continue, " + (textMode ? "press 'Y'" : "click Yes") + ".  "
                            + "Otherwise, " + (textMode ? "press 'N'" : "click No") + ".");

                    return yes;
                }
            } catch (Exception ex) {
                logger.error("Unable to get DCNM installation settings: " + ex.getMessage());
            }
        }
        return true;
    }

    /**
     * Text-mode server installs only: exits with 1 when the web port is busy or fails
     * testServerPort. A port equal to the recorded mds.web.startPort passes, and -force turns the
     * failure into a warning. Example: -webstart=8080 with 80 recorded and 8080 busy exits unless
     * -force. A non-numeric port throws NumberFormatException to the caller.
     */
    private void assertWebPortTextMode(String webPort)
            throws NumberFormatException {
        if (iModel.isStandalone()) {
            return;
        }
        if (!textMode) {
            return;
        }

        // test port, same port goes
        int wPort = Integer.parseInt(webPort);
        boolean exist = webPort.equalsIgnoreCase(confProps.getProperty("mds.web.startPort", ""));
        if (wPort != Util.freePort(true, wPort) || !PortConfigurator.testServerPort(wPort)) {
            if (!exist) {
                if (existsArg("-force")) {
                    logger.warn("Web port " + webPort + " is not available. Forcing " + webPort + ".");
                } else {
                    logger.error("Web port " + webPort + " is not available."
                            + " Please specify a different port with -webstart option"
                            + ". If this is intentional, then use the -force option.");
                    System.exit(1);
                }
            }
        }
    }

    /**
     * An update-only package has no database installer: shows an error and exits with -1 when
     * iModel.isUpdater() is true.
     */
    private void ifUpdaterExit() {
        if (iModel.isUpdater()) {
            msgHelper.showError("Database installation is not available on"
            + " this version of Cisco Fabric Manager Installer.  Please"
            + " install a database prior to running to this installer"
            + " or obtain a complete copy of Cisco Fabric Manager Installer.");
            System.exit(-1);
        }
    }

    /**
     * Validates one authentication server's options. With suf null it checks -authurl,
     * -authsecret, -authport and -acctport; with "2" it checks -authurl2 and so on. RADIUS and
     * TACACS need URL and secret plus a numeric auth port, and RADIUS also a numeric accounting
     * port. MDS needs only the URL, and Local or null needs nothing.
     */
    private void checkAuthOpt(String mode, String suf) throws Exception {
        String urlOpt = suf == null ? "-authurl" : "-authurl" + suf;
        String secretOpt = suf == null ? "-authsecret" : "-authsecret" + suf;
        String aPortOpt = suf == null ? "-authport" : "-authport" + suf;
        String actPortOpt = suf == null ? "-acctport" : "-acctport" + suf;

        if ("RADIUS".equalsIgnoreCase(mode)
                || "TACACS".equalsIgnoreCase(mode)) {
            String url = getArg(urlOpt);
            String secretkey = getArg(secretOpt);
            String authPort = getArg(aPortOpt);
            String acctPort = getArg(actPortOpt);

            if (url == null || secretkey == null) {
                throw new Exception("Invalid " + urlOpt + " or " + secretOpt);
            }

            if ("TACACS".equalsIgnoreCase(mode)) {
                checkAuthPort(authPort, aPortOpt);
            }

            if ("RADIUS".equalsIgnoreCase(mode)) {
                checkAuthPort(authPort, aPortOpt);
                checkAcctPort(acctPort, actPortOpt);
            }
        } else if ("MDS".equalsIgnoreCase(mode)) {
            String url = getArg(urlOpt);
            if (url == null) {
                throw new Exception("Invalid " + urlOpt);
            }
        }
    }

    /**
     * Only the number format is checked: "70000" passes and "49a" fails. A missing option and a
     * bad number both throw with the option name, which text mode prints before exiting.
     */
    private void checkAuthPort(String authPort, String opt) throws Exception {
        if (authPort == null) {
            throw new Exception("Invalid " + opt);
        }

        try {
            Integer.parseInt(authPort);
        } catch (Exception ex) {
            throw new Exception("Invalid " + opt + ": " + ex.getMessage());
        }
    }

    /**
     * Same rule as checkAuthPort, applied to the RADIUS accounting port option.
     */
    private void checkAcctPort(String authPort, String opt) throws Exception {
        if (authPort == null) {
            throw new Exception("Invalid " + opt);
        }

        try {
            Integer.parseInt(authPort);
        } catch (Exception ex) {
            throw new Exception("Invalid " + opt + ": " + ex.getMessage());
        }
    }

    /**
     * Parses -props as "key=value" pairs separated by ";", trimming each pair and storing it in
     * props. Example: "a=1; b=2" adds a=1 and b=2. An empty middle pair, a missing value ("a=") or
     * an "=" inside the value gives a split length other than 2 and throws, which fails install().
     */
    private void parseProperties(String properties) throws Exception {
        String[] splits = properties.split(";");
        for (String split : splits) {
            split = split.trim();
            String[] params = split.split("=");
            if (params.length != 2) {
                throw new Exception(split + " does not appear to be a valid property");
            }
            logger.info("Loading " + params[0] + " = " + params[1]);
            props.put(params[0], params[1]);
        }
    }

    /**
     * Runs only when the database is being installed. If its location is not <install
     * folder>/dcm/db (compared with Util.isSamePath), offers to reset it to that default; No keeps
     * the user's choice.
     */
    private void doDbDirCheck() {
        if (!dbPanel.isInstallDB()) {
            return;
        }

        String iDir = locPanel.getInstallFolder();
        String dbDir = dbPanel.getInstallLocation();
        String def = iDir + SysInfo.FS + "dcm" + SysInfo.FS + "db";

        if (!Util.isSamePath(def, dbDir)) {
            boolean answer = msgHelper.ask("The database install location is not in its default path.  Do you wish\n"
                    + "to use to the default location?\n\n"
                    + "Click Yes to change it to "+ def + ".\n"
                    + "Click No to continue with the existing location.");

            if (answer) {
                dbPanel.setInstallLocation(def);
            }
        }
    }

    /**
     * Validates a user name and password and shows the first problem found. Order: at least 6
     * characters (only when atLeast6), non-empty user, Util.validateUser, non-empty password,
     * Util.validatePassword, then equality with the confirmation. Example: ("admin", "abc", "abc",
     * true) fails on length, while atLeast6 false lets the same input reach the validators.
     */
    private boolean doPasswordCheck(String user, String password, String cPassword, boolean atLeast6) {
        if (atLeast6 && password.length() < 6) {
            msgHelper.showMessage("Password must be at least 6 characters long.");
            return false;
        }

        if (user == null || "".equalsIgnoreCase(user)) {
            msgHelper.showMessage("User field cannot be empty.");
            return false;
        } else if (!Util.validateUser(user)) {
            msgHelper.showMessage("Invalid username.  A username consists of only alphanumeric \n"
                    + "characters.  It must be less than or equal to 32 characters and \n"
                    + "contain no space or special characters.");
            return false;
        }

        if (password == null || "".equalsIgnoreCase(password)) {
            msgHelper.showMessage("Password field cannot be empty.");
            return false;
        } else if (!Util.validatePassword(password)) {
            msgHelper.showMessage("Invalid password.  A password consists of only alphanumeric \n"
                    + "characters.  It must be less than or equal to 64 characters and\n"
                    + "contain no space.");
            return false;
        } else if (!cPassword.equals(password)) {
            msgHelper.showMessage("Password fields do not match.");
            return false;
        }

        return true;
    }

    /**
     * Used only on upgrade or reinstall and returns false otherwise. It needs a non-blank user and
     * password and then checks through the existing database that the account is a network admin.
     * Any exception is shown as an error and returns false, which blocks the step.
     */
    private boolean upgradeAuthenFMUser() {
        if (!upgrade && !reinstall) {
            return false;
        }

        try {
            String user = textMode ? getArg("-fmuser", "") : uPanel.getUser();
            String pass = textMode ? getArg("-fmpass", "") : uPanel.getPassword();

            if (user == null || "".equals(user.trim())) {
                msgHelper.showError("Unable to authenticate local FM user:  User cannot be null or empty.\n"
                    + "In order to upgrade/reinstall FM on this host, please authenticate with a local "
                        + "user who has privilege as network-admin.");
                return false;
            } else if (pass == null || "".equals(pass.trim())) {
                msgHelper.showError("Unable to authenticate local FM user:  Password cannot be null or empty.\n"
                    + "In order to upgrade/reinstall FM on this host, please authenticate with a local "
                        + "user who has priviledge as network-admin.");
                return false;
            } else if (authenticateFMUser(user, pass)) {
                return true;
            } else {
                msgHelper.showError(user + " is not a network admin.");
                return false;
            }
        } catch (Exception ex) {
            msgHelper.showError(ex.getMessage());
        }
        return false;
    }

    /**
     * Opens the configured database with the application DB credentials, asks
     * DB.authenticateFMAdmin about the given login, and closes the connection in finally.
     * Connection errors go to upgradeAuthenFMUser, which shows them.
     */
    private boolean authenticateFMUser(String user, String password) throws Exception {
        String dbUrl = getDbURL();
        String rdbms = getRDBMS(dbUrl);
        DB db = null;

        try {
            db = new DB(rdbms, dbUrl, getDbUser(), getDbPass());
            return db.authenticateFMAdmin(user, password);
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

	/**
	 * Handles a Verify click. On the database card it validates the credentials and reports
	 * whether a connection opens. Otherwise it verifies an authentication server: hashcode is the
	 * clicked button's hashCode, passed to AAAPanel.getServer/getSecret to pick the server row (-1
	 * from the database Verify).
	 */
	private void verify(final int hashcode) {
    	
        final WizardPanel panel = wizard.getCurrent();
        final String name = panel.getName();
        if (name.equals("Database Options")) {
            // The password is passed as its own confirmation and atLeast6 is false, so only
            // emptiness and the validators apply here.
            if (!doPasswordCheck(dbPanel.getUsername().trim(), 
                                 dbPanel.getPassword().trim(), 
                                 dbPanel.getPassword().trim(), false)) {
                return;
            }

            if (testConnection()) {
                msgHelper.showVerified();
            } else {
                msgHelper.showUnableToVerify(dbPanel,
                                             dbPanel.getURL(), 
                                             dbPanel.getUsername());
            }
        } else {   	  	
        	
        	// Mode letters: M is MDS, T is TACACS, R is RADIUS. Local has no case and goes
        	// straight to the dialog. A blank address, or a blank secret for TACACS/RADIUS, stops
        	// before the login dialog.
        	switch (aPanel.getMode().charAt(0)) {
            	case 'M':               	
            		if ("".equals(aPanel.getServer(hashcode).trim())) {
            			msgHelper.showMessage("Auth address cannot be empty.");
            			return;
            		}
            	break;
            	case 'T':
            		if (("".equals(aPanel.getServer(hashcode).trim())) ||
            			("".equals(aPanel.getSecret(hashcode).trim()))) {
            			msgHelper.showMessage("Auth address or secret cannot be empty.");
            			return;
            		}
            	break;
            	case 'R':
            		if ("".equals(aPanel.getServer(hashcode).trim()) 
            		   || "".equals(aPanel.getSecret(hashcode).trim())) {
            			msgHelper.showMessage("Auth address or secret cannot be empty.");
            			return;
            		}
            	break;
        	}
        	
    	  	// Here the current card is the authentication panel. This local shadows the field of
    	  	// the same name, so the thread below works on the card itself.
    	  	final AAAPanel aPanel = (AAAPanel)panel;
    	  	
    	  	/**
    	  	 * Displays a login dialog.  The CaretListener enables the "OK" button 
    	  	 * only when both username and password are not empty.  Once "OK" is 
    	  	 * pressed, a thread authenticates against the configured server and 
    	  	 * shows the result.  Cancelling the dialog returns without authenticating.
    	  	 */
    	  	final JButton OKBtn = new JButton("OK");
    	  	final CaretListener cListener = new CaretListener() {
    	  		public void caretUpdate(CaretEvent e) {
    	  			final String user = userTf.getText();
    	  			final String pass = new String(passwdTf.getPassword());
    	  			//Disable button if either password/username is empty
    	  			if (pass.length() == 0 || user.length() == 0)
    	  				OKBtn.setEnabled(false);
    	  			else
    	  				OKBtn.setEnabled(true);
    	  		}
    	  	};
    	  	
    	  	//Add CaretListeners
    	  	userTf.addCaretListener(cListener);
    	  	passwdTf.addCaretListener(cListener);
    	  	
    	  	JPanel loginPanel;
			try {
				loginPanel = WizardPanel.createForm(new JLabel[] { new JLabel("Username:"),
						                                                   new JLabel("Password:") }, 
						                                             new JComponent[] { userTf,
						                                                                passwdTf });
			} catch (Exception ex) {
				throw new RuntimeException(ex.getMessage());
			}
    	  	
    	  	boolean ret = true;
    	  	
    	  	// Both branches below show the same login dialog. A false result means Cancel, which
    	  	// ends the method without starting authentication.
    	  	final String mode = aPanel.getMode();
    	  	
    	  	//MDS 9000 Takeover
    	  	if (mode.charAt(0) == 'M')
    	  	{
    	  		ret = msgHelper.showDialog("Login", 
    	  					                           "Please enter login information", 
    	  					                           new JComponent[] { loginPanel }, 
    	  					                           new JButton[] { OKBtn, new JButton("Cancel") });
    	  	}
    		else
    			ret = msgHelper.showDialog("Login", 
    		                               "Please enter login information", 
    	  					           new JComponent[] { loginPanel }, 
    	  					           new JButton[] { OKBtn, new JButton("Cancel") });		
    		
    		//Stop if the dialog was cancelled
       	  	if (!ret)
       	  	{
       	  		return;
       	  	}
       	  	
       	  	//Create thread object
       	  	final Thread authenticate = new Thread() {
       	  		public void run() {
       	  		   String authStatus = "Authentication verified.";		            		
    		       try {
    		       	
    		    	  AAA authen = new AAA();
    		    	  final String mode = aPanel.getMode();
    		    	  
    		    	  busyCursor();
    		    	  wizard.getNextButton().setEnabled(false);
    		    	  wizard.getBackButton().setEnabled(false);
    		    	  aPanel.setEnabled(false);
    		    	  
    		    	  String host, secret, method;
    		    	  int authPort, acctPort;
    		    	 
    		    	  //depending on the type, the mechanism is different for checking authentication.
    		    	  switch (mode.charAt(0))
    		    	  {
    		    		  // MDS mode checks the typed login against the chosen switch address
    		    		  // through AAA.verifyMDS.
    		    		  case 'M':
    		    			//Verify MDS Authentication
    		    			host = aPanel.getServer(hashcode);
    		    			authen.verifyMDS(host, userTf.getText().trim(), new String(passwdTf.getPassword()).trim());
    		    		  break;
    		    		  case 'R':
    		    		  	//Verify RADIUS
    		    		  	host = aPanel.getServer(hashcode);
    		    		    secret = aPanel.getSecret(hashcode);
    		    		    // RADIUS uses the primary auth and accounting ports whichever server
    		    		    // row was clicked.
    		    		    authPort = aPanel.getAuthPrimaryPort();
    		    		    acctPort = aPanel.getAcctPrimaryPort();
    		    		    method = aPanel.getRadiusAuthMethod();    		        			
    		    		    authen.setRadiusInfo(host, secret, authPort, acctPort, method);
    		    		    authen.setUserInfo(userTf.getText().trim(), new String(passwdTf.getPassword()).trim());
    		    		    authen.setMethod("PAP");    		        			
    		    			try {
                				authen.doRadiusAuthentication();
                			} catch (Exception ex) {
                				throw new RuntimeException(ex.getMessage());
                			}
    		    		  break;
    		    		  // TACACS uses the primary port together with the chosen row's host and
    		    		  // secret.
    		    		  case 'T':
    		    		   	//Verify TACACS
    		    			host = aPanel.getServer(hashcode);
    		    			secret = aPanel.getSecret(hashcode);
    		    			int port = aPanel.getTacacPrimaryPort();
    		    		    method = aPanel.getTacacsAuthMethod();    		        			
    		    			authen.setTacacsInfo(host, secret, port, method);
    		    		    authen.setUserInfo(userTf.getText().trim(), new String(passwdTf.getPassword()).trim());
    		    		    authen.setMethod("PAP");
    		    			try {
                				authen.doTacacsAthentication();
                			} catch (Exception ex) {
                				throw new RuntimeException(ex.getMessage());
                			}
    		    		  break;
    		    	  }
       	  		   } catch (Exception ex) {
       	  		   		 // Any failure shows its message in an error dialog, including the RADIUS
       	  		   		 // and TACACS errors wrapped above. The return skips the success dialog,
       	  		   		 // and the finally block still restores the buttons and cursor.
       	  		   		 JOptionPane.showMessageDialog(aPanel, ex.getMessage(), "Authentication Status", JOptionPane.ERROR_MESSAGE);
       	  		   		 ex.printStackTrace();
       	  		   		 return;
       	  		   } finally {
       	  		   	wizard.getNextButton().setEnabled(true);
	    	  	   	wizard.getBackButton().setEnabled(true);
	    	  	   	aPanel.setEnabled(true);
	    	  	   	defaultCursor();
       	  		   }		  	  		    		 
	    		   //Authentication succeeded, show dialog.
	    		   JOptionPane.showMessageDialog(aPanel, authStatus, "Authentication Status", JOptionPane.INFORMATION_MESSAGE);        	  			
       	  		}
       	  	};
       	  	
       	  	//Start Thread
       	  	authenticate.start();       	  			
        }        
    }

	/**
	 * Opens a DB from the database panel's settings and reports DB.hasConnection. Any exception
	 * counts as no connection, and the DB is closed in finally.
	 */
	public boolean testConnection() {
        DB db = null;
        try {
            db = new DB(dbPanel.getRDBMS(), 
                        dbPanel.getURL(), 
                        dbPanel.getUsername(), 
                        dbPanel.getPassword());
            return db.hasConnection();
        } catch (Exception ex) {
            return false;
        } finally 
        {
        	if (db != null)
        		db.close();
        }
    }

	/**
	 * Decides the install folder and records it in iModel with the old version, old folder,
	 * codebase, PostgreSQL folder and web stop port. An existing install at VER412 or newer must
	 * be upgraded in place under mds.ciscoRoot. Older, unknown or absent installs go to
	 * getDCNMDir() when that is known, else to -dir (text mode) or the default folder.
	 */
	public void collectInstallInfo2() {
			    
	    // Text mode must name the folder with -dir, because several branches below compare the
	    // chosen folder against it.
	    if (textMode && getArg("-dir") == null) {
	    	logger.error("Invalid installation directory. Please specify an install directory " +
            		"using -dir=INSTALLDIR option.");
            System.exit(-1);
        }
        // collect setup information from config.properties
	    String nmsRoot = confProps.getProperty("mds.nmsRoot");
        
	    // findNMSRoot locates the existing installation from mds.nmsRoot; null means none was
	    // found.
	    String oldDir = findNMSRoot(nmsRoot);
        String iDir = null;
        SwitchVersion oldVersion = null;
        
        //Initialize oldVersion to unknown, may get changed below;
        oldVersion = getVersion(null);
        
        if (oldDir != null) {
        	oldVersion = getVersion(oldDir);
        	
        	// Known old version: below VER412 chooses a new folder; otherwise the folder is fixed
        	// to mds.ciscoRoot, and text mode exits when -dir points elsewhere.
        	if (!oldVersion.isUnknown()) {        		            	
            	if (oldVersion.lessThan(VER412)) 
            	{
            		String dcnmInstallDir = getDCNMDir();
            		if (dcnmInstallDir == null) 
            			iDir = textMode ? getArg("-dir") : getDefaultInstallDir();
            		else
            			iDir = dcnmInstallDir;
            	} else {
            		//Installed version is not older than VER412: upgrade in place
            		//Report error if the user wants to install onto a different directory
            		iDir = confProps.getProperty("mds.ciscoRoot");
        	        if (textMode && !Util.isSamePath(iDir, getArg("-dir"))) {
        	            logger.error("Cisco Management Software is already installed under " + iDir + ".  " +
        	                    "Please use the existing install directory.");
        	            System.exit(-1);
        	        }
            	}
        	} else {
        		//No known NMS version; check the DM version.
        		String dmVersion = confProps.getProperty("mds.dm.version");        		    		
        		// Old version unknown: the saved mds.dm.version decides instead. At VER412 or
        		// newer it reuses mds.ciscoRoot; below VER412 it picks a new folder and sets
        		// migrateDMFM so install() moves the old files; with no DM version it just picks a
        		// new folder.
        		if (dmVersion != null)
        		{
        			SwitchVersion dmVer = new SwitchVersion(dmVersion);
        			if (!dmVer.lessThan(VER412)) 
        			{
        				iDir = confProps.getProperty("mds.ciscoRoot");
        	        	if (textMode && iDir != null && !Util.isSamePath(iDir, getArg("-dir"))) {
        		            logger.error("Cisco Management Software is already installed under " + iDir + ".  " +
        		                    "Please use the existing install directory.");
        		            System.exit(-1);
        		        }
        	        	
        	        	if (iDir == null)
        	        	{
        	        		String dcnmInstallDir = getDCNMDir();
        	        		if (dcnmInstallDir == null) 
        	        			iDir = textMode ? getArg("-dir") : getDefaultInstallDir();
        	        		else
        	        			iDir = dcnmInstallDir;
        	        	}
        			} else {
        				String dcnmInstallDir = getDCNMDir();
        	    		if (dcnmInstallDir == null) 
        	    			iDir = textMode ? getArg("-dir") : getDefaultInstallDir();
        	    		else
        	    			iDir = dcnmInstallDir;
        	    		
        	    		//Set migrate flag to true
        	    		migrateDMFM = true;
        			}
        		} else {
        			String dcnmInstallDir = getDCNMDir();
    	    		if (dcnmInstallDir == null) 
    	    			iDir = textMode ? getArg("-dir") : getDefaultInstallDir();
    	    		else
    	    			iDir = dcnmInstallDir;
        		}
        	}       	
        } else {
        	//Check DM version
    		String dmVersion = confProps.getProperty("mds.dm.version");        		    		
    		// No existing installation found: the same DM-version rules apply, except that a
    		// recorded mds.ciscoRoot is kept only if checkInstallDir412 accepts it.
    		if (dmVersion != null)
    		{
    			SwitchVersion dmVer = new SwitchVersion(dmVersion);
    			if (!dmVer.lessThan(VER412)) 
    			{
    				iDir = confProps.getProperty("mds.ciscoRoot");
    	        	if (iDir == null)
    	        	{
    	        		String dcnmInstallDir = getDCNMDir();
    	        		if (dcnmInstallDir == null) 
    	        			iDir = textMode ? getArg("-dir") : getDefaultInstallDir();
    	        		else
    	        			iDir = dcnmInstallDir;    	        		
    	        	} else
    	        	{    	            
    	        		if (!checkInstallDir412(iDir)) {
    	        			String dcnmInstallDir = getDCNMDir();
        	        		if (dcnmInstallDir == null) 
        	        			iDir = textMode ? getArg("-dir") : getDefaultInstallDir();
        	        		else
        	        			iDir = dcnmInstallDir; 	    	    	    
    	        		}
    	        	}
    			} else {
    				String dcnmInstallDir = getDCNMDir();
    	    		if (dcnmInstallDir == null) 
    	    			iDir = textMode ? getArg("-dir") : getDefaultInstallDir();
    	    		else
    	    			iDir = dcnmInstallDir;
    	    		
    	    		//Set migrate flag to true
    	    		migrateDMFM = true;
    			}
    		} else {
    			String dcnmInstallDir = getDCNMDir();
	    		if (dcnmInstallDir == null) 
	    			iDir = textMode ? getArg("-dir") : getDefaultInstallDir();
	    		else
	    			iDir = dcnmInstallDir;
    		}
        }       
        
       // Final text-mode rule: whichever branch chose the folder, it must be the same path as
       // -dir. Example: getDCNMDir() returning another folder than -dir exits with -1.
       if (textMode && !Util.isSamePath(iDir, getArg("-dir"))) {
            logger.error("Cisco Management Software is already installed under " + iDir + ".  " +
                    "Please use the existing install directory.");
            System.exit(-1);
       }
        
       // store the collected information in the install model
       iModel.setInstallDir(iDir);
       iModel.setOldVersion(oldVersion);
       iModel.setOldInstallDir(oldDir);
       SwitchVersion ver = getVersion();
       iModel.setVersion(ver);

       iModel.setCodebase(getArg("-home"));
       iModel.setNoCompress(existsArg("-nocompress"));
       
       // installPgDir = db dir (new install) or existing DB dir (upgrade) 
       String pathToExistingDb = confProps.getProperty("mds.db.dir");
       // A recorded mds.db.dir wins, so an upgrade keeps its PostgreSQL where it is; otherwise the
       // default DB folder under the new install is used.
       if (pathToExistingDb != null) {        	
           iModel.setInstallPgDir(pathToExistingDb);
       } else {
           iModel.setInstallPgDir(iModel.getDBDir());
       }
       // Keeps the recorded web stop port; a non-numeric value throws NumberFormatException.
       String stopPortStr = confProps.getProperty("mds.web.stopPort");
       if (stopPortStr != null)
       {
       		iModel.setWebStopPort(Integer.parseInt(stopPortStr));
       }
    }

    /**
     * Another way to choose the folder: -dir; else mds.ciscoRoot when checkInstallDir412 accepts
     * its dcm folder; else the default. The choice is made absolute, but a recorded mds.ciscoRoot
     * replaces it anyway. It then records versions, codebase, PostgreSQL folder and stop port like
     * collectInstallInfo2.
     */
    public void collectInstallInfo() {                               	
        String iDir = getArg("-dir"); // might be null if non-text    	
        String nmsRoot = confProps.getProperty("mds.nmsRoot");
        // Text mode without -dir prints usage and exits with -1 before any default is tried.
        if (iDir == null) {
            if (textMode) {
                System.out.println("\nInvalid install folder.\n");
                printUsage();
                System.exit(-1);
            }
            String ciscoRoot = confProps.getProperty("mds.ciscoRoot");
            if (Util.exists(ciscoRoot)) {
                if (!checkInstallDir412(ciscoRoot + SysInfo.FS + "dcm")) {
                    iDir = getDefaultInstallDir();
                } else {
                    iDir = ciscoRoot;
                }
            } else {
                iDir = getDefaultInstallDir();
            }
        }
        
        iDir = (new File(iDir)).getAbsolutePath();
        
        logger.info("Install folder: " + iDir);
        String oldIDir = findInstallDir(nmsRoot);
        if (oldIDir != null) {
            iModel.setOldInstallDir(oldIDir);
            logger.info("Existing installation folder: " + oldIDir);
            if (confProps.getProperty("mds.ciscoRoot") != null) {
                iDir = oldIDir;
            }
        }
        // Overrides every earlier choice, including the old folder found just above, whenever
        // mds.ciscoRoot is recorded.
        String ciscoRoot = confProps.getProperty("mds.ciscoRoot");
        if (ciscoRoot != null) {
            iDir = ciscoRoot;
        }

        iModel.setInstallDir(iDir);
        
        SwitchVersion oldVer = getVersion(nmsRoot);
        iModel.setOldVersion(oldVer);
        SwitchVersion ver = getVersion();
        iModel.setVersion(ver);

        iModel.setCodebase(getArg("-home"));
        // installPgDir = db dir (new install) or existing DB dir (upgrade) 
        String pathToExistingDb = confProps.getProperty("mds.db.dir");
        if (pathToExistingDb != null) {        	
            iModel.setInstallPgDir(pathToExistingDb);
        } else {
            iModel.setInstallPgDir(iModel.getDBDir());
        }
        String stopPortStr = confProps.getProperty("mds.web.stopPort");
        if (stopPortStr != null)
        {
        		iModel.setWebStopPort(Integer.parseInt(stopPortStr));
        }
    }

    /**
     * Settings from the old smeserver.properties. preInstall loads them when the file exists, and
     * install() writes them over the freshly extracted file, so they survive an upgrade.
     */
    private Properties smeProps = new Properties();

    /**
     * Whether the SMI-S JServer is present. It starts from mds.smis.installed, becomes true once
     * setupJServer installs it, and is saved by storeConf; unixSetup also uses it to remove the
     * ciscosmis boot link.
     */
    protected boolean jserverIsInstalled = false;

    /**
     * Folder of the installed JServer, from mds.smisRoot, or the new smis folder after
     * setupJServer installs it.
     */
    protected String jserverInstallDir = null;

    /**
     * Prepares everything before install(). The order matters: collectInstallInfo2 fixes the
     * folders that PortConfigurator and later steps read, and checkUpgradeAndReinstallation sets
     * upgrade and reinstall before loadExistingConfig, handleUpgradeForCluster and
     * setAndOverrideDefaultSettings test them.
     */
    @Override
    public void preInstall()  {
        // Any of four help spellings prints usage and exits with 0 before any check or prompt.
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

        // GUI starting values: the first free port of 80/8080 and of 9099/1099. loadExistingConfig
        // may replace them with the old install's ports.
        if (!textMode) {
            locPanel.setLocation(iModel.getInstallDir());
            cPanel.setWebPort(findFreeWebPort());
            cPanel.setServerPort(findFreeServerPort());
        }

        // parseAndSetDB applies -installpg first. loadExistingConfig runs after it, so on upgrade
        // or reinstall the old database settings override that preset in the panel.
        parseAndSetDB();
        loadExistingConfig();
        
        // From VER32 on, keeps a _bak copy of the existing server.xml before it is rewritten; a
        // copy failure only warns.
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
        
        // Reads the old smeserver.properties from the old conf folder so install() can carry its
        // values over.
        String smePropName = iModel.getOldConfDir() + FS + "smeserver.properties";
        if (Util.exists(smePropName)) {
            smeProps = Util.loadProps(smePropName);
        }
        
        // If the JServer is recorded as installed and its jserverd binary exists, the JServer
        // option is forced on and locked, since it is already present.
        jserverInstallDir = confProps.getProperty("mds.smisRoot");
        jserverIsInstalled = Boolean.parseBoolean(confProps.getProperty("mds.smis.installed", "false"));
        // if jserver is already installed, turn off the options related to the jserver installation
        if (jserverIsInstalled && Util.exists(jserverInstallDir + SysInfo.FS + "server" + SysInfo.FS + "jserver" + SysInfo.FS + "bin" + SysInfo.FS + (SysInfo.ONWINDOWS ? "jserverd.exe" : "jserverd"))) {
            locPanel.setJServerEnabled(false);
            locPanel.setInstallJServer(true);
            locPanel.setJServerSelectable(false);
        }
        
        // Upgrade rules: older than 3.3(0) stops with a message and exit 0. Older than VER31 or
        // VER32 warns that data may be lost when the old data store service (FMPersist) is not
        // running and no external db.url was configured. Text mode then pauses 10 s so the warning
        // can be read.
        if(upgrade) {
            String message = 
                "Cisco Database Service is down. You will lose existing data upgrading." +
                "\nRestart the database before installing if you want to keep configured data.";
            
            if (iModel.getOldVersion().compareTo(new SwitchVersion("3.3(0)")) < 0) {
                String upgMsg = "Due to database requirement, please upgrade to FM 3.3(x) before starting this "
                        + "upgrade process.";
                msgHelper.showMessage(upgMsg);
                System.exit(0);
            }   
            
            if(VER31.compareTo(iModel.getOldVersion()) > 0){
                String upgMsg = "Cisco strongly recommends that you upgrade to version 3.1.x before\n"
                              + "upgrading to this version, otherwise you will lose existing Performance\n"
                              + "Manager data.";
                if(!props.containsKey("db.url")){
                    if(!Service.isRunning("FMPersist")) {
                        msgHelper.showWarning(message + "\n" +upgMsg);
                        if(textMode) {
                            try {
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
        
        
        // Federation membership cannot change on upgrade, so this runs before the argument
        // overrides, which could otherwise set -federated differently.
        handleUpgradeForCluster();
        
        setAndOverrideDefaultSettings();
        // An update-only package that lacks the JBoss pieces stops text mode here; GUI mode checks
        // again when Install Options is left.
        if (!updaterCheck()) {
            if(textMode) {
                System.exit(-1);
            }
        }
        
        // Text mode checks a database-kind switch now; GUI mode does it after the database card
        // has been filled in.
        if (textMode) {
            checkDBChange();
        }
        
        if (!textMode) {
            // An existing install counts as present only when both its recorded version key and
            // its launcher files exist; otherwise the folder selector stays open.
            SwitchVersion fmcVersion = new SwitchVersion(confProps.getProperty("mds.fm.version"));
            boolean existsFM = (confProps.containsKey("mds.fm.version") &&
                (Util.exists(iModel.getLibDir() + FS + "fmclient.jar") || 
                 Util.exists(iModel.getFMLibDir() + FS + "fmclient.jar"))) &&
                 Util.exists(iModel.getBinDir() + FS + "FabricManager" + SysInfo.ESUFFIX);
            SwitchVersion dmVersion = new SwitchVersion(confProps.getProperty("mds.dm.version"));
            boolean existsDM = (confProps.containsKey("mds.dm.version") &&
                Util.exists(iModel.getBinDir() + FS + "DeviceManager" + SysInfo.ESUFFIX));

            assertDcnm42();

            DCNMInfo dcnmInfo = null;
            try {
                dcnmInfo = DCNMInfo.getInstance();
                // A compatible DCNMInfo installation on a fresh install hides the welcome menu.
                if(DCNMInfo.getInstance().isCompatible() && !upgrade && !reinstall) {
                    welcomePanel.setMenuVisible(false);
                }
            } catch (Exception ex ) {
                logger.error("Unable to get DCNM Installation settings: " + ex.getMessage());
            }
            
            
            
            // Folder selector: locked when the DCNMInfo installation's location is known and
            // compatible, open for an old pre-VER412 install, unchanged when all three recorded
            // versions are below VER412, and otherwise locked for upgrades, reinstalls and any
            // existing install.
            if (dcnmInfo != null && dcnmInfo.isCompatible() && dcnmInfo.getInstallLocation() != null) {
                locPanel.setSelectorEnabled(false);
            } else if (!iModel.getOldVersion().isUnknown() && iModel.getOldVersion().lessThan(VER412)) { 
                locPanel.setSelectorEnabled(true);
            } else if (iModel.getOldVersion().lessThan(VER412) && dmVersion.lessThan(VER412) && fmcVersion.lessThan(VER412)) {
                
            } else {
                locPanel.setSelectorEnabled(!(upgrade || reinstall || existsFM || existsDM));
            }


            // Old launchers are deleted later when any of the three recorded versions is below
            // VER412.
            iModel.setDeleteOldExec(iModel.getOldVersion().lessThan(VER412) || dmVersion.lessThan(VER412) || fmcVersion.lessThan(VER412));
            // Cards are added in the order the wizard steps through them. actionPerformed skips
            // cards by calling doNext or doBack more than once, so it relies on this sequence (for
            // example License, Ready to Install, Install Options).
            wizard.addCard(welcomePanel);
            wizard.addCard(new LicensePanel());
        
            String authServer1 = null;
            String authServer2 = null;
            String authServer3 = null;
            String authSecret1 = null;
            String authSecret2 = null;
            String authSecret3 = null;
        
            // Collects the server names and secrets shown on the confirmation card: R and T fill
            // names and secrets, S fills switch addresses only.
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
        
            // The create-user option appears only for fresh installs; upgrades and reinstalls log
            // in with an existing account.
            uPanel.setShowCreateUser(!reinstall && !upgrade);
            // Apart from the upgrade database password, the passwords given to the confirmation
            // card are fixed placeholder strings, not the user's input.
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

            // Update-only packages say so in the title and welcome notes, and later disable the
            // database install option.
            if(iModel.isUpdater()) {
                parent.setTitle(parent.getTitle() + " - Update only");
                welcomePanel.setNotes("This is not a complete installer. This wizard can only patch "
                        + "existing installation that does not require a new database or JBoss server.");
            }
        
            // Database Verify goes through a cursor controller; -1 tells verify that no
            // authentication server row is involved.
            ActionListener verifyDB = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    verify(-1);
                }
            };
            createCursorController(parent, verifyDB);
            // The authentication card's Verify buttons report to actionPerformed, whose V case
            // passes each button's hashCode to verify.
            aPanel.addVerifyListener(this);
        
            JButton backBtn = wizard.getBackButton();
            backBtn.addActionListener(this);
        
            JButton nextBtn = wizard.getNextButton();
            nextBtn.addActionListener(this);
        
            JButton cancelBtn = wizard.getCancelButton();
            cancelBtn.addActionListener(this);

            wizard.getBackButton().setEnabled(false);
            if(iModel.isUpdater()) {
                dbPanel.setInstallEnabled(false);
            }
            // Shows the window and waits in pause() until actionPerformed calls resume() when
            // Install or Finish is pressed.
            displayWizard();
        
            // Progress range after the wizard: 2500 for standalone, 8473 for a server, plus 2800
            // when PostgreSQL is installed outside Windows. Example: a Linux server with local
            // PostgreSQL gives 11273.
            int maxCount = locPanel.isStandalone() ? 2500 : 8473;
            if(!SysInfo.ONWINDOWS && dbPanel.isInstallDB()) {
                maxCount += 2800;
            }
            progressMon.setMaximum(maxCount);
        }

        // Federation membership is fixed from the final choices, after the wizard has returned.
        federated = textMode ? existsArg("-federated") : locPanel.useFederation();

    }

    /**
     * Exits with -1 on a fresh, non-federated install when DCNMInfo reports an installation that
     * is present but not compatible. If DCNMInfo cannot be read, the error and requirement are
     * shown and the run goes on.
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
     * Shows the wizard, copies the initial panel values, then waits in pause().
     */
    private void displayWizard() { 
        parent.pack();
        parent.setVisible(true);
        
        // These copies are taken before the user can edit anything.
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
        // Express mode writes the copied initial values back after the wizard, so express installs
        // always use the defaults shown at start, whatever was typed. createPgStarter is also set.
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
     * Upgrades cannot change federation membership. Text mode exits with -1 when -federated
     * differs from the stored mds.server.federation. GUI mode disables the federation option and,
     * for a federated server, the standalone option.
     */
    private void handleUpgradeForCluster() {
        if (!upgrade) {
            return;
        }
        boolean alreadyFederated = Boolean.parseBoolean(confProps.getProperty("mds.server.federation", "false"));
        boolean doFed = existsArg("-federated");
        
        if (textMode) {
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
            locPanel.setAllowFederationEnabled(false);
            
            if (alreadyFederated) {
                locPanel.setAllowSAEnabled(false);
            }
        }
                    
    }

	/**
	 * On upgrade or reinstall, reads the old conf/server.properties into props and merges in the
	 * properties kept in the database. In GUI mode it presets the panels from them. It also keeps
	 * _bak copies of server.properties, smeserver.properties and, before VER32, AAA.properties.
	 */
	private void loadExistingConfig() {
        if (!upgrade && !reinstall) {
            return;
        }
        String serverProperty = iModel.getOldConfDir() + FS + "server.properties";        
        // Without the old file, props keeps its defaults and the panels their initial values.
        if (!Util.exists(serverProperty)) {
            logger.error("Unable to load existing properties/configuration.");
            return;
        }
        props = Util.loadProps(serverProperty);
        // Turns the driver class into a database kind; a driver containing neither name keeps its
        // class name.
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
        // A separate set of fallbacks for the panel presets: PostgreSQL driver, local dcmdb URL,
        // empty user and password.
        String dbDriver = props.getProperty("db.driver", "org.postgresql.Driver");
		String dbUrl = props.getProperty("db.url",
				"jdbc:postgresql://localhost:5432/dcmdb");
		String dbUser = props.getProperty("db.user", "");
		String dbPass = props.getProperty("db.password", "");
		
        String rdbms = dbDriver.toLowerCase().contains(
                "oracle") ? "Oracle" : "PostgreSQL";
        
        // an encrypted password is prefixed with '#'
        if (dbPass.startsWith("#")) {
            // A '#' prefix marks an encrypted password. Versions newer than 3.2(0.190) use the
            // JBoss encrypter; that version and older use DESede. If decryption fails, the text
            // with its '#' stays in the panel.
            try {
	            // versions up to 3.2(0.190) use the DESede format
                if (iModel.getOldVersion().compareTo(new SwitchVersion("3.2(0.190)")) > 0) {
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

	        // Arguments win over the old file for the primary database settings.
	        dbPanel.setDBUrl(getArg("-dburl", dbUrl));
	        dbPanel.setDBUser(getArg("-dbuser", dbUser));
	        dbPanel.setDBPassword(getArg("-dbpass", dbPass));
        }
        

        if (!textMode) {
	        
	        // A missing or blank db.driver means no external database was configured, so the panel
	        // presets installing PostgreSQL at the local dcmdb URL.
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
			// Database values overwrite file values with the same key; a failure is logged and the
			// file values stay.
			Properties propFromDB = loadPropsFromDB();
			props.putAll(propFromDB);
		} catch (Exception ex) {
			logger.error("Unable to get properties from db: " + ex.getMessage());
		}

		// A missing mds.winAllUsers reads as false.
		Boolean allUsers = new Boolean(confProps
				.getProperty("mds.winAllUsers"));

		if (!textMode) {
	        fPanel.setCreateShortcutForAllUsers(allUsers);
		}


        // The old web start port is preset, with -webstart winning; setUpgradePort records it too.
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
		
        // server.port from the old file, defaulting to 9099, with -serverport winning.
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
				// A missing snmp.v3only reads as true.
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

			cPanel.setHTTPS(existsArg("-https") ? true: hasHTTPS);
		}
		
		
		if (!textMode) {
        // fabric.fcalias decides when present, and -fcalias forces it to "true". Otherwise the
        // older fabric.globalAlias is inverted: globalAlias "true" means FC alias off.
        boolean useFcAlias = false;
        String fcAlias = props.getProperty("fabric.fcalias");
        if (existsArg("-fcalias")){
        	fcAlias = "true";
        }
        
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
        // Missing mds.standalone reads as true here; -server forces the server choice on the
        // location card.
        hasStandalone = Boolean.parseBoolean(confProps.getProperty(
                "mds.standalone", "true"));
        welcomePanel.setMenuVisible(hasStandalone);                

        
        //standalone flag over enterprise 
        locPanel.setStandaloneOverEnterprise(existsArg("-server") ? false : hasStandalone);        
		}
        
                
        // Keeps _bak copies of the old files; a failed copy is only logged.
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
            // Configs older than VER32 add the AAA.properties entries to props, replacing any with
            // the same key.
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
			// Authentication mode comes from the old file, else -authmode, else local. For primary
			// server, secret and ports, arguments win over the file. For secondary and tertiary
			// entries, and for MDS addresses, the file wins.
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
				aPanel.setRadiusPrimaryServer(getArg("-authurl",server));
				aPanel.setRadiusPrimarySecret(getArg("-authsecret",secret));
				aPanel.setRadiusAuthMethod(method);
				// Unparsable ports fall back to 1812 (auth) and 1813 (accounting) for RADIUS, and
				// to 49 for TACACS.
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
				server = props.getProperty("proxy.mds.primary",getArg("-authurl",""));
				aPanel.setSwitchPrimaryIP(server);

				aPanel.setSwitchSecondaryIP(props.getProperty("proxy.mds.secondary",getArg("-authurl2","")));
				aPanel.setSwitchTertiaryIP(props.getProperty("proxy.mds.tertiary",getArg("-authurl3","")));
			} else {
				// Any other stored mode, including an unknown one, shows as Local.
				aPanel.setMode("Local");
			}
		}
	}

    /**
     * Compares this version with the installed one, and does nothing when none is known. Newer
     * means upgrade, confirmed in GUI mode. Equal means reinstall, which text mode refuses without
     * -force (exit 0) and GUI mode confirms unless -force. Older is a downgrade and exits with 1.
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
					// Upgrades get a progress range of 3755.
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
	 * Non-updater packages always pass. Update-only packages installing a server need the existing
	 * JBoss folder with deploy/fmserver-ds.xml present. Otherwise an error is shown, worded by
	 * hasStandalone, and false is returned.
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
     * Returns the first entry of dir that is a jar holding the Oracle driver class. A
     * non-directory or unreadable dir gives null, and entries JarFile cannot open are skipped.
     * With several driver jars, the listing order decides.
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
	 * Jar entry path of the driver class: dots become slashes, giving
	 * "oracle/jdbc/OracleDriver.class".
	 */
	static final String       ODRIVER_ENTRY_NAME = "oracle.jdbc.OracleDriver".replaceAll("[.]", "/") + ".class";

	/**
	 * Returns the given path if the jar holds the Oracle driver class, null otherwise.
	 */
	public String findDriverClass(String path) throws IOException {
		// try-with-resources closes the jar whether or not the entry is found; a non-jar file
		// throws IOException to findOJdbc.
		try (JarFile jarFile = new JarFile(path)) {
			if (jarFile.getEntry(ODRIVER_ENTRY_NAME) != null) {
				logger.debug("Oracle driver " + path + " found.");
				return path;
			}
		}
		
		return null;
	}

    /**
     * Reads -installpg into installPostgreSQL and the panel. On Linux or Solaris, an install as
     * root records a verified -pgstarter account, or sets createPgStarter when none was given. An
     * account that cannot be verified is reported in GUI mode but not recorded.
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
     * Asks PortConfigurator for a free port from {80, 8080}. Any other answer, such as -1 when
     * both are taken, falls back to 80.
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
     * Same for the service port from {9099, 1099}, falling back to 9099.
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

   @Override
   public void install()
      {
      // Runs the installation. Any exception is logged with the install.log location, shown in GUI
      // mode and rethrown as RuntimeException.
      try 
         {
         logger.warn("Installing...");
         String rdbms = null;
         String dbUrl = null;
         String dbUser = null;
         // Starting value for the DB password. The panel or -dbpass replaces it, except for an
         // express install that also installs the database.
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
         mkdirs(iModel.getFMDir() + FS + "templates");
         mkdirs(iModel.getDCMDir() + FS + "licenses");
            
         //create firmware tftp dir
         String tftpDir = iModel.getUserDir() + FS + "tftp";
         mkdirs(tftpDir);
            
         if(!textMode)
            {
            rdbms = dbPanel.getRDBMS();
            dbUrl = dbPanel.getURL();
            dbUser = dbPanel.getUsername();
				// Express installs that install the database force the panel to a fixed DB user
				// and password, and every express install uses the default application login.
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
            // Text mode: Oracle only with -useoracle. A '#'-prefixed -dbpass is decrypted with the
            // JBoss encrypter, and the database kind is derived from the URL as getRDBMS does.
            iModel.setIsPostgres(!existsArg("-useoracle"));
            dbUser = getArg("-dbuser");
            dbPass = getArg("-dbpass");
            if (dbPass.startsWith("#"))
               {
               dbPass = JBoss_4_2Encrypter.decrypt(dbPass.substring(1));
               }
            dbUrl = getArg("-dburl", "jdbc:postgresql://localhost:5432/dcmdb");
            rdbms = dbUrl.toLowerCase().contains("PostgreSQL".toLowerCase())
                  ?
                  "PostgreSQL"
                  :
                  "Oracle";
            iModel.setPgStarter(getArg("-pgstarter"));
            iModel.setIsStandalone(!existsArg("-server"));
            }
            
         // Stops the running server before any file or database change.
         iModel.stopFMS();
         
         // A reinstall starts with a new sme.log.
         if (reinstall)
            {
            Util.delete(iModel.getLogDir() + FS + "sme.log");
            }
         
         // Copies the final GUI choices into iModel now that the wizard has finished, so later
         // steps read what the user ended with.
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
            // Text-mode server installs check -webstart again. A non-numeric value then throws
            // NumberFormatException into the outer catch.
            if(!iModel.isStandalone())
               {
               String webPort = getArg("-webstart", (existsArg("-https")? "443" : "80"));
               assertWebPortTextMode(webPort);
               }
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
               // Copies the running JRE into dcm/jre unless a java binary is already there, then
               // points SysInfo's Java paths at the copy so later launches use it. A copy failure
               // is logged and rethrown.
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
               throw ex;
               }
            }
            
         if(installPostgreSQL)
         	{
         	if(SysInfo.ONWINDOWS)
         		{
         		// Windows: installs PostgreSQL, creates dcmdb through the postgres maintenance
         		// database, and adds a fixed second account. It then gives dbUser its own schema,
         		// grants and search path. Each step's failure is only logged, and dbUrl moves to
         		// the local dcmdb only when the database was created.
         		iModel.installPostgresWin(dbUser, dbPass, dbPass, existsArg("-userdomain"));
         		 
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
         		// Linux/Solaris: a PostgreSQL already running stops the install with status 1, and
         		// a non-root user gets a RuntimeException.
         		if(iModel.isPgRunning())
         			{
         			msgHelper.showPgInstalled();
         			System.exit(1);
         			}
         		if (!Util.isRoot())
         			throw new RuntimeException("Must be root to install PostgreSQL.");
         		
         		// Text mode only warns about low shared memory and pauses 10 s; GUI mode already
         		// warned on the database card.
         		if (textMode && (SysInfo.ONLINUX? !iModel.checkSharedMemory() : !iModel.checkSolarisMemorySetting()) )
         			{
         			String msg = "Your shared memory settings may be too low to run PostgreSQL.\n" +
                              "You may want to reconfigure kernel resources before installing.\n" +
									   "Please visit http://www.postgresql.org/docs/8.2/interactive/kernel-resources.html for more information.";         		
         		   msgHelper.showWarning(msg);
         		   try { Thread.sleep(10000); } catch (InterruptedException ie) {} //pause so user could read warning
         			}
         		
         		// Starter account: -pgstarter, or "postgres" in text mode (creating it if
         		// missing); the panel value, or "postgres" in GUI mode.
         		String user;
         		if (textMode)
         			{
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
         			iModel.installPostgresLinux(user);
         			}
         		iModel.startSunPg();
         		try { Thread.sleep(10000); } catch (InterruptedException ie) {} //pause 10 seconds for pg to start
         		// Solaris uses DB's no-argument constructor. Linux connects to the new dcmdb with
         		// the fixed initial account, which is then used to create the real one.
         		DB db;
         		db = (SysInfo.ONSOLARIS ? new DB() 
         		               : new DB("PostgreSQL", "jdbc:postgresql://localhost:5432/dcmdb", 
         		                        "andiamo", "andiamo_4_5_6"));	
         		
         		try
         			{
	         		// If the first connection fails, retryConnection(5) tries again while the new
	         		// server starts; giving up closes the DB and throws.
	         		if (!db.hasConnection()) //retry the connection while the database starts up
	         			{
	         				if (!db.retryConnection(5))
	         					{
	         					String msg = "Unable to start the database.";
					         	db.close();
					         	throw new RuntimeException(msg);
	         					}
	         			}
         				// Creates the application DB account over the open connection, then
         				// registers PostgreSQL to start at boot.
         				createDBUser(db, dbUser, dbPass); //needs db connection
         				db.close();
         				enablePGStartup();
         			}
         		catch (SQLException sqle)
         			{
         			// SQL errors while creating the account do not stop the install; the user is
         			// told to create it by hand.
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
         
         // Connects with the final settings; the whole install fails if no connection opens.
         DB db = new DB(rdbms, dbUrl, dbUser, dbPass);
         if(!db.hasConnection())
         	{
         	throw new RuntimeException("Unable to connect to the database.");	
         	}
         db.setLogger(logger);
         logger.warn("Creating schema");
         
         String schemaFile = iModel.getTmpDir() + FS +
                             (iModel.isPostgres()?"postgrescreate.sql":"oraclesetup.sql");
                                    
         // Repeats the preInstall rule: upgrades must start from 3.3(0) or later.
         if(upgrade && iModel.getOldVersion().compareTo(new SwitchVersion("3.3(0)")) < 0) 
            {
            throw new Exception("Please upgrade to 3.3 first");
            
            }
         
         InetAddress clusterAddr = getServerInetAddress();
         boolean doDBUpgrade = true;
         // Federated servers skip schema creation and upgrade scripts, since the federation's
         // database already has the schema; other servers run them.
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

         // Upgrade scripts run in version order, each only when the old version is below its
         // threshold: full schema before 3.2(0), database upgrade before VER60, then the 3.2(2)
         // and 4.0(0) scripts. Example: from 3.3(1) the 3.2 scripts are skipped and the 4.0(0)
         // script runs.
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
	            // The Oracle script runs only when both old and new databases are Oracle. A
	            // PostgreSQL target always gets the PostgreSQL script.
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
         	// Fresh installs, reinstalls and federated upgrades need the schema file present, but
         	// only non-federated servers run it.
         	if(!Util.exists(schemaFile))
         		{
         		throw new Exception("Schema file not found.");	
         		}
         	if(!federated)
         	  {
         	  db.createSchema(schemaFile);
         	  }
         	}

	     // PostgreSQL upgrades from before 4.2(0) run addDBUser again for the account; failures
	     // are only logged.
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

	     // Non-federated installs create the application admin login from -fmuser/-fmpass or the
	     // user panel. An error mentioning "duplicate" only warns; others are shown as errors but
	     // do not stop the install.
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
	        // Cluster node: fresh installs and upgrades from below VER413 add this address as a
	        // node and keep its id in serverId. A non-federated server upgrade from below VER42
	        // replaces the node's address instead. SQL errors only warn.
	        boolean federatedNode = Boolean.parseBoolean(
	        confProps.getProperty("mds.server.federation", "false"));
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
	        // Services are stopped and removed unless the previous install was standalone.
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
            
	        // Upgrades back up files, and certificates for server installs, before extraction;
	        // restoreFiles and restoreCert put them back after server.properties is written.
	        if(upgrade)
	        {
            iModel.backupFiles();	
                if (!hasStandalone && !iModel.isStandalone())
                {
                    iModel.backupCert();
                }
	        }
	        // Moves an old installation found by collectInstallInfo2 into the new folder; failure
	        // is logged.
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
	        // Keeps _bak copies of the old pgbackup/pgrestore scripts, because extraction
	        // overwrites bin; configFM copies them into the new bin folder.
	        if(upgrade || reinstall)
	        {
	        for (final String pgFile : pgUtils)
	           {
	           String pgbackup = iModel.getOldInstallDir() + SysInfo.FS + 
	                             "bin" + SysInfo.FS + pgFile + SysInfo.ESUFFIX;
	           Util.copy(pgbackup, pgbackup + "_bak");
	           }
	        }
	
	        iModel.setNIC(textMode ? getArg("-nic", "0.0.0.0") : cPanel.getNIC());
	        // Download and extraction run after every backup above, since they overwrite the
	        // installed files.
	        iModel.downloadFiles();
	        iModel.extractFiles();
   
	        iModel.touchOld();
	        
	        // JServer errors are shown but the install goes on.
	        try {
          setupJServer();       
        } catch (Exception ex) {
	           msgHelper.showError("Error installing JServer and SMIS: " + ex.getMessage());
	        }
	       // Moves the bundled line-card plug-in image from bin into the tftp folder.
	       String inPlugFile = iModel.getBinDir() + FS + "m9000-lc1-gplug-mz.1.0.3.bin";
	       Util.copy(inPlugFile, tftpDir+FS+"m9000-lc1-gplug-mz.1.0.3.bin");
	       Util.delete(inPlugFile);
	       if(SysInfo.ONWINDOWS)
	         {
	         iModel.installServerDll();
	         }
	       // Server installs that are not update-only get the JCE files.
	       if(!iModel.isStandalone() && !iModel.isUpdater())
	         {
	         iModel.installJCE();
	         }            

	        // Fresh installs start from the newly extracted server.properties; upgrades keep the
	        // merged old props.
	        if(!upgrade)
	        {
	        //use download's version instead of install's version
	        props = Util.loadProps(iModel.getConfDir() + FS + "server.properties");
	        }
            // The stored password gets the '#' prefix that loadExistingConfig and text mode check
            // for before decrypting it.
            String dbDriver = iModel.isPostgres() ? "org.postgresql.Driver" : "oracle.jdbc.OracleDriver";
	        String dbPasswordEncrypted = JBoss_4_2Encrypter.encrypt(dbPass);
	        props.put("db.driver", dbDriver);
	        props.put("db.url", dbUrl);
	        props.put("db.user", dbUser);
            props.put("db.password", "#" + dbPasswordEncrypted);
	        // Validation query suited to the database: Oracle needs a FROM clause, hence dual.
	        props.put("db.validationquery", iModel.isPostgres()?"select 1":"select 1 from dual");
	        
	        String mode = (textMode ? getArg("-authmode", "local") : aPanel.getMode());
	         
        props.put("authentication.mode",mode);
	        // RADIUS: writes primary and secondary/tertiary server settings, all with auth method
	        // AAA.methods[3]. Text mode keeps values already in props when the 2/3 options are
	        // absent.
	        if (mode.equalsIgnoreCase("RADIUS"))
	           {
	           String server = textMode ? 
	                           getArg("-authurl") :
	                           aPanel.getRadiusPrimaryServer();
	           String secret = textMode ? 
	                           getArg("-authsecret") :
	                           aPanel.getRadiusPrimarySecret();
	           String method = AAA.methods[3];
	           int authPort = -1;
	           int acctPort = -1;
	           // Text mode parses -authport and -acctport without a default; checkAuthOpt has
	           // already required them for RADIUS.
	           if(textMode)
	           {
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
	           // TACACS: same layout as RADIUS but with one port per server, 49 by default.
	           String server = textMode ? getArg("-authurl") : aPanel.getTacacsPrimaryServer();
	           String secret = textMode ? getArg("-authsecret") : aPanel.getTacacsPrimarySecret();
	           String method = AAA.methods[3];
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
	           // MDS mode (also written "proxy") stores only switch addresses.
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
	       // Service port from -serverport or the config panel, 9099 by default.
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
	        // -props is merged after the settings above, so it can override them. web.port and
	        // mds.web.https are written after it and always win.
	        if( properties != null )
               parseProperties( properties );
   
	       props.put("web.port", 
	          (textMode ? getArg("-webstart", (existsArg("-https")? "443" : "80")) : cPanel.getWebPort().trim()));
	        if(textMode ? existsArg("-https") : cPanel.useHTTPS())
	          props.put("mds.web.https", "true");
	        else 
	          props.put("mds.web.https", "false");
	        
	    
	        if(federated)  //take the server configuration from the database
	          {
	          // Federated: database properties overwrite the local ones. Otherwise the local ones
	          // are saved to the database, where later federation members read them.
	          Properties dbProps = db.loadProperties ();
	          props.putAll( dbProps );
	          }
	        else
	          db.persistProperties(props);
            props.remove("cdp.includedDevices");
	        // server.properties is rewritten through a _copy: Util.updateProperties reads the copy
	        // as its template and writes the real file, then the copy is deleted.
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
           
	        // configJBoss gets the encrypted password, matching what server.properties stores.
	        configFM(dbUser);
	        configJBoss(dbUser, dbPasswordEncrypted, dbUrl, dbDriver);
	        configSA();
           
	        logger.info("Updating SME server properties");
	        // Writes the old SME values over the new smeserver.properties through the same _copy
	        // step.
	        String smePropName = iModel.getConfDir() + FS + "smeserver.properties";
	        Util.copy(smePropName, smePropName + "_copy");
	        Util.updateProperties(smePropName + "_copy", smePropName, 
                              smeProps.keySet().toArray(new String[0]),
                              smeProps.values().toArray(new String[0]),
                              true);
	
	        Util.delete(smePropName + "_copy");
	        // Upgrades remove patch.jar from both library folders.
	        if(upgrade)
	          {
	          Util.delete(iModel.getLibDir() + FS + "patch.jar");
	          Util.delete(iModel.getFMLibDir() + FS + "patch.jar");
	          }
	     
	        // Server installs only (not -noserver, not standalone): boot startup scripts outside
	        // Windows, then port registration.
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
	   
            // Marks the web port (default 80) and the service port (default 9099) as used before
            // PortConfigurator.autoConfigure runs.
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
	      // For Oracle, copies the endorsed driver jar into lib when it is there.
	      if (!iModel.isPostgres() && Util.exists(ojdbc14jarPath))
	         Util.copy(ojdbc14jarPath, iModel.getLibDir() + SysInfo.FS + "ojdbc14.jar");
	      
	      // Standalone: runs the nested DMInstaller in text, self-start mode in the same folder
	      // without its own uninstaller; postInstall finishes it.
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
		        if(!existsArg("-nostart"))
   	        {
            // isUp decides whether the finish text warns that startup could not be confirmed.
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
		        // The JServer is started only together with the server, so -nostart skips both.
		        startJServer();
		        }
	        }
	        
	        // Old files are moved aside after the new ones are in place.
	        backupOldFiles();
	        
           // Server installs run the nested ClientInstaller, again in text, self-start mode
           // without its own uninstaller.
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
	      // GUI: turns Next into Finish, shows the download text for servers, moves to the finish
	      // card and waits in pause() again.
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
         
	     // Standalone installs remove the client download, the client launcher, its library folder
	     // and, on Windows, its shortcuts.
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
      // The message adds the cause and the exception text when present, plus where install.log is.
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

    /**
     * Installs the SMI-S JServer when requested (-smis in text mode, the location card otherwise).
     * It then fills smis.properties from the install settings and writes discovery settings from
     * the discover card.
     */
    private void setupJServer() throws Exception, IOException {
        boolean installServer = existsArg("-text") ? existsArg("-smis") : locPanel.isInstallJServer();
        if (!installServer) {
            return;
        }

        String SMISROOT = iModel.getDCMDir() + SysInfo.FS + "smis";

        // Installs the JServer files only once; a later run reuses the recorded folder.
        if (!jserverIsInstalled) {
            iModel.installJServer(SMISROOT);
            jserverIsInstalled = true;
            jserverInstallDir = SMISROOT;
        }


        // keep a copy of smis.properties as the template for the rewrite below
        Util.copy(iModel.getConfDir() + SysInfo.FS + "smis.properties",
            iModel.getConfDir() + SysInfo.FS + "smis.properties_bak");

        FileInputStream fin = null;
        try {
            // smis.properties is rebuilt from a _bak copy used as template, which is deleted in
            // finally whether the rewrite worked or not.
            String fmPass = existsArg("-text") ? getArg("-fmpass", "password") : uPanel.getPassword();
            fin = new FileInputStream(iModel.getConfDir() + SysInfo.FS + "smis.properties_bak");
            Util.copy(fin,
                iModel.getConfDir() + SysInfo.FS + "smis.properties",
                new String[] {
                    "SMISSERVERADDR",
                    "SMISSERVERHTTPPORT",
                    "SMISSERVERPORT",
                    "MDSNMSPASSWORD",
                    "SMISSERVERSSL"
                },
                new String[] {
                    iModel.getNIC(),
                    Integer.toString(iModel.getWebStartPort()),
                    textMode ? getArg("-serverport", Integer.toString(9099)) : cPanel.getServerPort(),
                    fmPass,
                    iModel.isHTTPS() ? "true" : "false"
                });
        } catch (Exception ex) {
            logger.error("Unable to write smis.properties");
        } finally {
            if (fin != null) {
                fin.close();
            }
            Util.delete(iModel.getConfDir() + SysInfo.FS + "smis.properties_bak");
        }


        String JSERVERROOT = SMISROOT + SysInfo.FS + "server" + SysInfo.FS + "jserver";
        String cmon = JSERVERROOT + SysInfo.FS + "bin" + SysInfo.FS + "cimom.properties";

        /* Push out the  cimom.properties */
        Util.copy(iModel.getConfDir() + SysInfo.FS + "cimom.properties",
            JSERVERROOT + SysInfo.FS + "bin" + SysInfo.FS + "cimom.properties");

        Util.copy(iModel.getConfDir() + SysInfo.FS + "jserver.properties",
            JSERVERROOT + SysInfo.FS + "bin" + SysInfo.FS + "jserver.properties");

        // Pushes the two property files into jserver/bin before installSmis runs.
        iModel.installSmis(JSERVERROOT);


        /* Now write the discover information to discover.properies file*/
        Properties props = new Properties();
        props.put("disc.seedip", discoverPanel.getSeed());
        props.put("disc.seedip2", discoverPanel.getSeed2());
        props.put("disc.username", discoverPanel.getUserName());
        // The discovery password is stored encrypted with the same '#' prefix used for
        // server.properties.
        String encryptedPass = "#" + JBoss_4_2Encrypter.encrypt(discoverPanel.getPassword());
        props.put("disc.password", encryptedPass);
        props.put("disc.protocol", discoverPanel.getDigest().toString());

        // An empty temporary file is the template for writing discover.properties, and it is
        // deleted afterwards. A write failure is logged and returns.
        File discFile = new File(iModel.getConfDir() + SysInfo.FS + "discover.Properties_tmp");

        try {
            if (!discFile.exists()) {
                discFile.createNewFile();
            }

            fin = new FileInputStream(discFile);
            Util.updateProperties(discFile.getAbsolutePath(),
                iModel.getConfDir() + SysInfo.FS + "discover.properties",
                props.keySet().toArray(new String[0]),
                props.values().toArray(new String[0]), true);
        } catch (Exception e) {
            logger.error("Unable to write discove r properties: " + e.getMessage());
            return;
        } finally {
            if (fin != null) {
                fin.close();
            }
            Util.delete(discFile.getAbsolutePath());
        }

    }

    /**
     * Restarts the SMI-S service. Windows removes any existing service (waiting 40 s after a
     * stop), installs it through Wrapper.exe -i and starts it, only logging a non-zero install
     * code. Linux stops it (waiting 10 s) and runs its start script, throwing on a non-zero exit.
     * Both then wait a minute.
     */
    private void startJServer() throws Exception, IOException {
        if (SysInfo.ONWINDOWS) {
            try {
                if (Service.isInstalled("CiscoSMIS")) {
                    if (Service.isRunning("CiscoSMIS")) {
                        Service.stop("CiscoSMIS");

                        try {
                            Thread.sleep(40 * 1000);
                        } catch (InterruptedException ie) {
                            // Ignore
                        }
                    }

                    if (Service.delete("CiscoSMIS")) {
                        String message = "Removing SMI-S JServer";
                        logger.error(message);
                    }
                }
            } catch (Exception ex) {
                logger.error(ex.getMessage());
            }

            String install = new StringBuilder()
                .append("\"")
                .append(iModel.getBinDir())
                .append(File.separator).append("Wrapper.exe\" -i \"")
                .append(iModel.getConfDir())
                .append(SysInfo.FS).append("CiscoSMIS").append(".conf\"")
                .toString();
            Process proc = Runtime.getRuntime().exec(install);

            // Both child streams are read on their own threads so the process cannot block on a
            // full pipe before waitFor returns.
            StreamReader oReader = new StreamReader(proc.getInputStream());
            StreamReader eReader = new StreamReader(proc.getErrorStream());
            oReader.start();
            eReader.start();

            int rc = proc.waitFor();
            if (rc != 0) {
                String message = "Starting SMI-S J Server failed: " + rc;
                logger.info(message);
            }

            logger.warn("Starting SMI-S JServer Service");
            Service.start("CiscoSMIS");
        }

        //LINUX
        else if (SysInfo.ONLINUX) {
            //Attempt to stop Service first
            try {
                if (Service.isInstalled("CiscoSMIS") && Service.isRunning("CiscoSMIS")) {

                    Service.stop("CiscoSMIS");

                    try {
                        Thread.sleep(10 * 1000); //sleep for 10 seconds
                    } catch (InterruptedException ie) {
                        // Ignore
                    }
                }
            } catch (Exception ex) {
                logger.error(ex.getMessage());
            }

            //Now start Service
            String script = new StringBuilder()
                .append(iModel.getBinDir())
                .append(File.separator).append("CiscoSMIS").append(".sh")
                .toString();

            String[] cmds = {script, "start"};
            Process proc = Runtime.getRuntime().exec(cmds);
            StreamReader oReader = new StreamReader(proc.getInputStream());
            StreamReader eReader = new StreamReader(proc.getErrorStream());
            oReader.start();
            eReader.start();

            int rc = proc.waitFor();
            if (rc != 0) {
                String message = "Starting CiscoSMIS failed: " + rc;
                logger.error(message);
                throw new Exception(message);
            }
        }

        /* Add a wait here */
        try {
            Thread.sleep(1000 * 60); // sleep for 1 minute
        } catch (Exception ex) {
        }
    }

    /**
     * Creates dcm/share/auth.conf holding a random 128-bit Blowfish key, Base64-encoded, and a
     * random passphrase. It does so only when Util.mkdir(shareDir) returns true; errors are
     * printed and ignored.
     */
    private void createLICProps() {
        try {
            String shareDir = iModel.getDCMDir() + SysInfo.FS + "share";

            if (Util.mkdir(shareDir)) {
                Properties shareProps = new Properties();

                KeyGenerator keyGenerator = KeyGenerator.getInstance("Blowfish");
                keyGenerator.init(128);
                Key gkey = keyGenerator.generateKey();
                String secret = new String(Base64.encodeBase64(gkey.getEncoded()));

                shareProps.put("secret", secret);
                // & Long.MAX_VALUE clears the sign bit so the number is never negative. Example:
                // -5 becomes 9223372036854775803.
                shareProps.put("passphrase", "fm" + (new SecureRandom().nextLong() & Long.MAX_VALUE));

                storeConf(shareDir + SysInfo.FS + "auth.conf",
                    shareProps.keySet().toArray(new String[0]),
                    shareProps.values().toArray(new String[0]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * PostgreSQL: one transaction adds the user, creates its schema if missing, grants it and sets
     * the search path; an SQL error rolls back and rethrows. Oracle: adds the user and grants
     * privileges; if granting fails the user is dropped again and the grant error rethrown.
     */
    private void createDBUser(DB db, String user, String password) throws SQLException {
        if (db.isPostgres()) {
            try {
                db.startTx();
                db.addDBUser(user, password);
                if (!db.existDBSchema(user)) {
                    db.createDBSchema(user, user);
                }
                db.grantDBSchema(user, user);
                db.setDBSearchPath(user, user);
                db.commitTx();
            } catch (SQLException e) {
                db.rollbackTx();
                throw e;
            }

        } else {
            db.addOracleUser(user, password);
            try {
                db.grantOraclePrivilege(user);
            } catch (SQLException ex) {
                try {
                    db.delOracleUser(user);
                } catch (Exception e) {
                    logger.error("Unable to delete oracle user " + user + ": " + ex.getMessage());
                }
                throw ex;
            }
        }
    }

    /**
     * Address this server registers as a cluster node: -nic (trimmed), or SysInfo.INET_INFO when
     * it is missing, in text mode; the config panel's bind address in GUI mode. A name that cannot
     * be resolved throws UnknownHostException.
     */
    private InetAddress getServerInetAddress() throws UnknownHostException {
        InetAddress clusterAddr;

        if (textMode) {
            String nic = getArg("-nic");
            if (nic == null || "".equals(nic.trim())) {
                logger.warn("Binding interface not specified, using " + SysInfo.INET_INFO.getHostAddress());
                clusterAddr = SysInfo.INET_INFO;
            } else {
                clusterAddr = InetAddress.getByName(nic.trim());
            }
        } else {
            clusterAddr = InetAddress.getByName(cPanel.getNIC());
        }

        return clusterAddr;
    }

    /**
     * Moves the old installation into the new folder only when both the stored mds.dm.version and
     * the old install are below VER412; a failure is logged.
     */
    private void moveDM() throws Exception {
        String dmVersion = confProps.getProperty("mds.dm.version");
        if (dmVersion != null) {
            SwitchVersion dmSwVersion = new SwitchVersion(dmVersion);
            if (dmSwVersion.lessThan(VER412)
                && iModel.getOldVersion().lessThan(VER412)) {
                try {
                    MoveDMFMTask moveTask = new MoveDMFMTask(iModel.getOldInstallDir(), iModel.getFMDir());
                    moveTask.execute();
                } catch (Exception ex) {
                    logger.error("Unable to migrate existing FM/DM to new directory.");
                }
            }
        }
    }

    /**
     * Registers <PostgreSQL folder>/bin/DB as the fmspgsql boot script; failure only warns that
     * PostgreSQL may not start after reboot.
     */
    private void enablePGStartup() {
        try {
            iModel.enableStartup(iModel.getInstallPgDir() + FS + "bin" + FS + "DB", "fmspgsql");
        } catch (Exception ex) {
            msgHelper.showWarning("An error has occurred creating startup file: " + ex.getMessage() + "\n" + "PostgreSQL may not restart automatically after you reboot your computer." + "\n");
        }
    }

    /**
     * Moves files left from older releases into the backup folder: bin and install-folder entries
     * are copied, then deleted, and two service .conf files in conf are deleted outright. Each
     * file's failure is logged and the rest go on.
     */
    private void backupOldFiles() {
        String backupDir = iModel.getFMDir() + FS + "backup";
        String suffix = SysInfo.ESUFFIX;

        String[] binFiles = new String[] {
            "FMPersist" + suffix, "FMWebClient" + suffix, "PMUpgrade" + suffix, "hsqlprompt" + suffix,
            "dbname.backup", "dbname.data", "dbname.script", "dbname.properties", "mdsdb.properties", "server.properties",
            "dbname.properties.new", "sqltool.rc"
        };

        String[] deleteFiles = new String[] {
            "FMWebClient.conf", "FMPersist.conf"
        };

        String[] inFiles = new String[] {
            "AAA.properties", "AAA.properties_bak", "FMPersist.log", "FMServer.log", "FMWebClient.log",
            "emccallhome.properties", "emccallhome.properties_bak", "fmcKS", "fmsKS", "lastver.txt",
            "log4j_fms.xml", "logging.properties", "server.properties", "server.properties_bak"
        };

        if (!Util.exists(backupDir)) {
            Util.mkdir(backupDir);
        }

        logger.info("Backing up files.");

        for (int i = 0; i < binFiles.length; i++) {
            String file2Backup = iModel.getBinDir() + FS + binFiles[i];
            if (Util.exists(file2Backup)) {
                try {
                    Util.copy(file2Backup, backupDir + FS + binFiles[i]);
                } catch (Exception ex) {
                    logger.error("Unable to backup " + file2Backup);
                }

                try {
                    Util.delete(file2Backup);
                } catch (Exception ex) {
                    logger.error("Unable to backup " + file2Backup);
                }
            }
        }

        for (int i = 0; i < inFiles.length; i++) {
            String file2Backup = iModel.getInstallDir() + FS + inFiles[i];
            if (Util.exists(file2Backup)) {
                try {
                    Util.copy(file2Backup, backupDir + FS + inFiles[i]);
                } catch (Exception ex) {
                    logger.error("Unable to backup " + file2Backup);
                }

                try {
                    Util.delete(file2Backup);
                } catch (Exception ex) {
                    logger.error("Unable to backup " + file2Backup);
                }
            }
        }

        for (int i = 0; i < deleteFiles.length; i++) {
            String file2Delete = iModel.getConfDir() + FS + deleteFiles[i];
            if (Util.exists(file2Delete)) {
                try {
                    Util.delete(file2Delete);
                } catch (Exception ex) {
                    logger.error("Unable to delete " + file2Delete);
                }
            }
        }
    }

    /**
     * Windows shortcuts: removes old links from the legacy start-menu folder for both all users
     * and the current user. It then creates the new start-menu and desktop links through Shortcut,
     * choosing the server or standalone set with iModel.isStandalone(). allUsers picks the shared
     * or personal start menu and desktop.
     */
    void winSetup2(String iDir, String uDir, boolean allUsers) throws IOException {

        String[] links = new String[] {
            "Cisco Fabric Manager",
            "Cisco Device Manager",
            "Cisco Fabric Manager SA",
            "Uninstall",
            "Server Properties"
        };

        for (String l : links) {
            Util.deleteForce(Service.getAllStartMenu() + FS + "Cisco MDS9000" + FS + l + ".lnk");
            Util.deleteForce(Service.getStartMenu() + FS + "Cisco MDS9000" + FS + l + ".lnk");
        }

        String libDir = iDir + FS + "lib";
        String binDir = iDir + FS + "bin";
        String confDir = iDir + FS + "conf";

        String startMenu;
        if (allUsers) {
            startMenu = Service.getAllStartMenu();
        } else {
            startMenu = Service.getStartMenu();
        }
        startMenu += FS + "Cisco Fabric Manager";

        String desktop;
        if (allUsers) {
            desktop = Service.getAllDesktop();
        } else {
            desktop = Service.getDesktop();
        }

        logger.debug("mkdir " + startMenu);
        Util.mkdir(startMenu);

        logger.warn("Creating shortcuts");

        Shortcut shortcut = new Shortcut(desktop, iDir, libDir, binDir, startMenu);
        if (iModel.isStandalone()) {
            shortcut.createFMSALinks();
        } else {
            shortcut.createFMSLinks();
        }
    }

    /**
     * Older Windows setup: writes a batch file that opens server.properties in Notepad, creates
     * links, and writes Uninstall.bat.
     */
    void winSetup(String iDir, String uDir, boolean allUsers) throws IOException {
        String libDir = iDir + FS + "lib";
        String binDir = iDir + FS + "bin";
        String confDir = iDir + FS + "conf";

        String startMenu;
        if (allUsers) {
            startMenu = Service.getAllStartMenu();
        } else {
            startMenu = Service.getStartMenu();
        }
        startMenu += FS + "Cisco MDS9000";

        String icon = libDir + FS + "mds9000.ico";

        String desktop;
        if (allUsers) {
            desktop = Service.getAllDesktop();
        } else {
            desktop = Service.getDesktop();
        }

        logger.debug("Mkdir " + startMenu);
        Util.mkdir(startMenu);

        logger.warn("Creating shortcuts");

        //create notepad bat
        String notepad = System.getenv("WINDIR") + FS + "System32" + FS + "notepad.exe";
        String launchSP = iDir + FS + "conf" + FS + "server.properties";
        FileOutputStream sFS = new FileOutputStream(binDir + FS + "serverproperties.bat");
        PrintStream printer = new PrintStream(new BufferedOutputStream(sFS));
        printer.println("cls");
        printer.println("@echo off");
        printer.println("\"" + notepad + "\" \"" + launchSP + "\"");
        printer.println("exit");
        printer.close();

        // links holds triples: link file, target, description
        String[] links = {
            //quick start
            desktop + FS + "Cisco Fabric Manager SA" + ".lnk", binDir + FS + "FabricManagerSA.bat", "Cisco Fabric Manager SA",
            startMenu + FS + "Cisco Fabric Manager SA" + ".lnk", binDir + FS + "FabricManagerSA.bat", "Cisco Fabric Manager SA",
            startMenu + FS + "Server Properties.lnk", launchSP, "Server Properties",
            startMenu + FS + "Uninstall.lnk", iDir + FS + "Uninstall.bat", "Uninstall"};

        // links holds triples (link, target, description). Each pass uses two i++ inside the call
        // plus the loop's own, so it moves three places. Standalone starts at 0 and creates all
        // four links; server installs start at 6, skipping the two desktop/menu SA links. Example:
        // i=6 creates Server Properties, i=9 Uninstall.
        for (int i = iModel.isStandalone() ? 0 : 6; i < links.length; i++) {
            Service.createLink(links[i++], links[i++], links[i], iDir, icon);
        }
        // Now build the uninstall.
        logger.info("Building Uninstall.bat");

        String winUnins = iDir + FS + "Uninstall.bat";
        FileOutputStream fs = new FileOutputStream(winUnins);
        PrintStream ps = new PrintStream(new BufferedOutputStream(fs));
        ps.println("cls");
        ps.println("@echo off");
        ps.println("rem Auto-Generated Cisco MDS9000 Installer.");

        // The generated script asks Y/A/N: N exits, Y uninstalls, A also removes data folders, and
        // anything else prints a message and exits.
        ps.println("set /p unanswer=Are you sure you want to Uninstall? Press 'Y' to uninstall, 'A' to remove all files or 'N' to exit. [Y/A/N] ");
        ps.println("IF /i %unanswer% EQU n ( exit )");
        ps.println("IF /i %unanswer% EQU Y ( echo Uninstalling... ) else ( ");
        ps.println("IF /i %unanswer% EQU A ( echo Uninstalling... ) else ( ");
        ps.println("echo Nothing to do...quiting && exit )");
        ps.println(")");

        // The PostgreSQL removal question is written only when this run installed PostgreSQL.
        if (installPostgreSQL) {
            ps.println("set /p panswer=Would you like to remove PostgreSQL? [Y/N] ");
        }

        ps.println("echo Stopping services...");
        ps.println("net stop SAN Server");
        ps.println("\"" + binDir + FS + "Wrapper.exe\" -r \"" + confDir + FS + "SAN Server" + ".conf\"");
        if (installPostgreSQL) {
            ps.println("IF /i %panswer% EQU Y (  ");
            ps.println("net stop pgsql-8.2");
            ps.println("msiexec /x \"" + iModel.getUserDir() + FS + "postgres-win" + FS + "postgresql-8.2-int.msi\" /qn");
            ps.println("net user /delete postgres");
            ps.println(")");
        }

        ps.println("echo Removing shortcuts...");

        ps.println("del \"" + Service.getAllDesktop() + FS + "Cisco Device Manager" + ".lnk\"");
        ps.println("del \"" + Service.getDesktop() + FS + "Cisco Device Manager" + ".lnk\"");

        ps.println("del \"" + Service.getAllDesktop() + FS + "Cisco Fabric Manager SA" + ".lnk\"");
        ps.println("del \"" + Service.getDesktop() + FS + "Cisco Fabric Manager SA" + ".lnk\"");

        ps.println("del \"" + Service.getStartMenu() + FS + "Cisco MDS9000" + FS + "Cisco Device Manager" + ".lnk\"");
        ps.println("del \"" + Service.getStartMenu() + FS + "Cisco MDS9000" + FS + "Cisco Fabric Manager SA" + ".lnk\"");
        ps.println("del \"" + Service.getStartMenu() + FS + "Cisco MDS9000" + FS + "Uninstall.lnk\"");
        ps.println("del \"" + Service.getStartMenu() + FS + "Cisco MDS9000" + FS + "Server Properties.lnk\"");

        ps.println("del \"" + Service.getAllStartMenu() + FS + "Cisco MDS9000" + FS + "Cisco Device Manager" + ".lnk\"");
        ps.println("del \"" + Service.getAllStartMenu() + FS + "Cisco MDS9000" + FS + "Cisco Fabric Manager SA" + ".lnk\"");
        ps.println("del \"" + Service.getAllStartMenu() + FS + "Cisco MDS9000" + FS + "Uninstall.lnk\"");
        ps.println("del \"" + Service.getAllStartMenu() + FS + "Cisco MDS9000" + FS + "Server Properties.lnk\"");

        ps.println("echo Removing Files...");
        ps.println("rmdir /s /q \"" + startMenu + "\"");

        ps.println("del \"" + iDir + FS + "install.conf\"");
        ps.println("del \"" + uDir + FS + "install.conf\"");
        ps.println("del \"" + iDir + FS + "README.txt\"");
        ps.println("del \"" + iDir + FS + "logs" + FS + "sme.log\"");

        ps.println("rmdir /s /q \"" + uDir + FS + "bin\"");
        ps.println("rmdir /s /q \"" + iDir + FS + "jboss-4.2.2.GA\"");

        ps.println("rmdir /s /q \"" + iDir + FS + "bin\"");
        ps.println("rmdir /s /q \"" + iDir + FS + "lib\"");
        ps.println("rmdir /s /q \"" + iDir + FS + "conf\"");
        ps.println("rmdir /s /q \"" + iDir + FS + "help\"");
        ps.println("rmdir /s /q \"" + iDir + FS + "download\"");
        if (existsArg("-bundleVM")) {
            ps.println("rmdir /s /q \"" + iDir + FS + "jre\"");
        }

        // Only the A answer removes reports, db, logs, pm, backup and the user folder.
        ps.println("IF /i %unanswer% EQU A ( ");
        ps.println("echo Removing directories ...");
        ps.println("rmdir /s /q \"" + iDir + FS + "reports\"");
        ps.println("rmdir /s /q \"" + iDir + FS + "db\"");
        ps.println("rmdir /s /q \"" + iDir + FS + "logs\"");
        ps.println("rmdir /s /q \"" + iDir + FS + "pm\"");
        ps.println("rmdir /s /q \"" + iDir + FS + "backup\"");
        ps.println("rmdir /s /q \"" + uDir + "\"");
        ps.println(")");

        ps.println("echo Uninstall complete...");
        // The script deletes itself as its last step.
        ps.println("del \"" + iDir + FS + "Uninstall.bat\"");
        ps.println("exit");
        ps.close();
    }

    /**
     * Writes Uninstall.sh. The script asks Y/A/N, optionally removes PostgreSQL, stops the server,
     * deletes program folders (and data folders for A), removes boot links and then itself.
     * Afterwards the bin scripts and Uninstall.sh are made executable and addUser.sh is restricted
     * to its owner.
     */
    protected void unixSetup(String iDir, String uDir) throws Exception {
        String binDir = iDir + FS + "bin";

        String unixUnins = iDir + FS + "Uninstall.sh";
        FileOutputStream fs = new FileOutputStream(unixUnins);
        PrintStream ps = new PrintStream(new BufferedOutputStream(fs));

        // Write Uninstall.sh script
        ps.println("#!/bin/sh");
        ps.println("# WARNING !!!");
        ps.println("# File generated by Acme Corp MDS9000 Installer.");
        ps.println("# Might get overwritten in next upgrade.");
        ps.println("# ");

        // Defines echo_n: when echo does not understand -n (it prints "-n"), the \c form is used
        // to leave out the newline.
        ps.println("if [ \"X`echo -n`\" = \"X-n\" ]; then");
        ps.println("echo_n() { echo ${1+\"$@\"}\"\\c\"; }");
        ps.println("else");
        ps.println("echo_n() { echo -n ${1+\"$@\"}; }");
        ps.println("fi");

        // removepg starts as "b", so PostgreSQL is kept unless the user later answers y or Y. PID
        // starts as 1 so the kill loop below runs at least once.
        ps.println("removepg=b");
        ps.println("PID=1");
        // getPgPid picks the last postgres process id listed by ps, or empty when none is left.
        ps.println("getPgPid(){");
        ps.println("PID=`ps -ef | grep postgres | grep -v grep | awk '{print $2}' | tail -1`");
        ps.println("}");

        ps.println("echo_n \"Are you sure you want to Uninstall? Press 'Y' to uninstall, 'A' to remove all files or 'N' to exit. [Y/A/N] \"");
        ps.println("read unanswer");
        ps.println("case $unanswer in");
        ps.println("\"Y\")");
        ps.println(";;");
        ps.println("\"y\")");
        ps.println(";;");
        ps.println("\"N\")");
        ps.println("exit 0;");
        ps.println(";;");
        ps.println("\"n\")");
        ps.println("exit 0;");
        ps.println(";;");
        ps.println("\"A\")");
        ps.println(";;");
        ps.println("\"a\")");
        ps.println(";;");
        ps.println("*)");
        ps.println("exit 1;");
        ps.println(";;");
        ps.println("esac");

        // On upgrade or reinstall an existing mds.db.dir wins and also updates iModel, so the
        // PostgreSQL removal paths below use it.
        String dbScript = iModel.getInstallPgDir() + FS + "bin" + FS + "DB";

        // if upgrading or reinstalling, use the db dir from the existing configuration
        if (upgrade || reinstall) {
            String dir = confProps.getProperty("mds.db.dir");
            if (dir != null && Util.exists(dir)) {
                dbScript = dir + FS + "db" + FS + "bin" + FS + "DB";
                iModel.setInstallPgDir(dir);
            }
        }

        // The PostgreSQL question appears only if the DB script exists when the uninstaller runs.
        ps.println("if [ -f \"" + dbScript + "\" ]");
        ps.println("then");
        ps.println("echo_n \"Would you like to uninstall PostgreSQL? [Y/N] \"");
        ps.println("read removepg");
        ps.println("fi");

        ps.println(binDir + FS + "SAN Server" + ".sh stop");

        ps.println("rm -f " + iDir + FS + "install.conf 2>/dev/null"); // If any

        ps.println("rm -f " + uDir + FS + "install.conf 2>/dev/null"); // If any

        ps.println("rm -f " + iDir + FS + "dbname.*" + " 2>/dev/null"); // If any

        ps.println("rm -f " + iDir + FS + "README.txt");

        ps.println("rm -f " + iDir + FS + "logs" + FS + "sme.log");

        ps.println("rm -rf " + uDir + FS + "bin");

        ps.println("rm -rf " + iDir + FS + "jboss-4.2.2.GA");

        ps.println("rm -rf " + iDir + FS + "bin");

        ps.println("rm -rf " + iDir + FS + "lib");

        ps.println("rm -rf " + iDir + FS + "conf");

        ps.println("rm -rf " + iDir + FS + "help");

        ps.println("rm -rf " + iDir + FS + "download");

        if (existsArg("-bundleVM")) {
            ps.println("rm -rf " + iDir + FS + "jre");
        }

        // PostgreSQL removal: drops boot links, stops the server, then kills postgres processes
        // until none is found, removes the socket files and deletes the PostgreSQL folders.
        ps.println("if [ $removepg = \"y\" -o $removepg = \"Y\" ]; then");
        removeStartup(ps, "fmspgsql");

        //stop the database server
        ps.println(dbScript + " stop 2> /dev/null");
        //check if postgresql is still up and kill it
        ps.println("while [ \"$PID\" != \"\" ] ");
        ps.println("do");
        ps.println("getPgPid");
        ps.println("kill -9 $PID 2> /dev/null");
        ps.println("getPgPid");
        ps.println("done");
        //delete the socket file
        ps.println("rm -f /tmp/.s.PGSQL.* 2> /dev/null");

        ps.println("rm -rf " + iModel.getInstallPgDir() + FS + "bin");
        ps.println("rm -rf " + iModel.getInstallPgDir() + FS + "data");
        ps.println("rm -rf " + iModel.getInstallPgDir() + FS + "doc");
        ps.println("rm -rf " + iModel.getInstallPgDir() + FS + "include");
        ps.println("rm -rf " + iModel.getInstallPgDir() + FS + "info");
        ps.println("rm -rf " + iModel.getInstallPgDir() + FS + "lib");
        ps.println("rm -rf " + iModel.getInstallPgDir() + FS + "man");
        ps.println("rm -rf " + iModel.getInstallPgDir() + FS + "pgsql");
        ps.println("fi");

        // Removing the folders (including data, log and report)
        ps.println("if [ $unanswer = \"a\" -o $unanswer = \"A\" ]; then ");
        ps.println("rm -rf " + uDir);
        ps.println("rm -rf " + iDir + FS + "pm");
        ps.println("rm -rf " + iDir + FS + "logs");
        ps.println("rm -rf " + iDir + FS + "reports");
        ps.println("rm -rf " + iDir + FS + "backup");
        ps.println("fi");

        // Server boot links are removed only for server installs, and the SMI-S link only when the
        // JServer is installed.
        if (!iModel.isStandalone() && !iModel.noServer()) {
            removeStartup(ps, "fmserver");
            if (jserverIsInstalled) {
                removeStartup(ps, "ciscosmis");
            }
        }
        ps.println("rm -f " + iDir + FS + "Uninstall.sh");
        ps.close();

        // Make the scripts executable
        logger.info("Setting exec permission on *.sh");
        Util.createExec(iDir + FS + "bin");

        // modify the permission for addUser.sh
        String addUserFile = iDir + FS + "bin" + FS + "addUser.sh";
        // addUser.sh becomes owner-only: rwx for the owner, nothing for group and others.
        Util.chmod(addUserFile, "u=rwx");
        Util.chmod(addUserFile, "o=");
        Util.chmod(addUserFile, "g=");

        // Un-installer
        Util.createExec(iDir, "Uninstall.sh");

        try {
            Thread.sleep(3000);
        } catch (InterruptedException ex) {
        }


    }

    /**
     * Same permission steps as unixSetup without writing a new Uninstall.sh; postInstall uses this
     * one.
     */
    protected void unixSetup2(String iDir, String uDir) throws Exception {
        String binDir = iDir + FS + "bin";

        String unixUnins = iDir + FS + "Uninstall.sh";

        // Make the scripts executable
        logger.info("Setting exec permission on *.sh");
        Util.createExec(iDir + FS + "bin");

        // modify the permission for addUser.sh
        String addUserFile = iDir + FS + "bin" + FS + "addUser.sh";
        Util.chmod(addUserFile, "u=rwx");
        Util.chmod(addUserFile, "o=");
        Util.chmod(addUserFile, "g=");

        // Un-installer
        Util.createExec(iDir, "Uninstall.sh");

        try {
            Thread.sleep(3000);
        } catch (InterruptedException ex) {
        }


    }

    /**
     * Writes rm lines for boot links that exist now: S85, S86 and S84 prefixes in each start
     * folder, K03 in each stop folder, plus the init script in /etc/rc.d/init.d (Linux, when
     * present) or /etc/init.d. Existence is tested at install time, not when the script runs.
     * Windows writes nothing.
     */
    private void removeStartup(PrintStream ps, String name) {
        if (SysInfo.ONWINDOWS) {
            return;
        }
        String file;
        for (String link : SysInfo.STARTDIR) {
            file = link + FS + "S85" + name;
            if (Util.exists(file)) {
                ps.println("rm -rf " + file);
            }

            file = link + FS + "S86" + name;
            if (Util.exists(file)) {
                ps.println("rm -rf " + file);
            }

            file = link + FS + "S84" + name;
            if (Util.exists(file)) {
                ps.println("rm -rf " + file);
            }

        }
        for (String link : SysInfo.STOPDIR) {
            file = link + FS + "K03" + name;
            if (Util.exists(file)) {
                ps.println("rm -rf " + file);
            }

        }
        String initDir = FS + "etc" + FS + "init.d";
        if (SysInfo.ONLINUX && Util.exists(FS + "etc" + FS + "rc.d" + FS + "init.d")) {
            initDir = FS + "etc" + FS + "rc.d" + FS + "init.d";
        }
        if (Util.exists(initDir + FS + name)) {
            ps.println("rm -rf " + initDir + FS + name);
        }



    }

    /**
     * Runs the jserverd binary in jserverRoot/bin with one argument, reads both output streams,
     * and throws when it exits non-zero.
     */
    public void jserverd(String jserverRoot, String arg) throws Exception {
        String JSERVER_BIN = jserverRoot + SysInfo.FS + "bin";
        String DAEMON = JSERVER_BIN + SysInfo.FS + (SysInfo.ONWINDOWS ? "jserverd.exe" : "jserverd");
        String[] cmds = {DAEMON, arg};
        int rc = 0;
        Process proc = Runtime.getRuntime().exec(cmds);
        StreamReader oReader = new StreamReader(proc.getInputStream());
        StreamReader eReader = new StreamReader(proc.getErrorStream());
        oReader.start();
        eReader.start();
        rc = proc.waitFor();
        if (rc != 0) {
            throw new Exception("Unable to install JServer " + (SysInfo.ONWINDOWS ? "service." : "daemon."));
        }
    }

    /**
     * Starts the server through startServer, then polls with 9 attempts shared between two phases.
     * First it waits until the base URL accepts a connection, then until
     * /download/fabric-manager.jnlp returns a stream. Each failed attempt sleeps 30 s. Example:
     * connecting on the third attempt leaves 6 for the download check.
     */
    public boolean startService(String serverURL) throws Exception {
        startServer(iModel.getBinDir(), iModel.getConfDir());
        int tryNum = 9;
        boolean connected = false;
        boolean isUp = false;
        SSLSocketFactory sf = null;

        if (serverURL.startsWith("https")) {
            System.setProperty("java.protocol.handler.pkgs", "javax.net.ssl");
            Security.addProvider(new Provider());
            // Relax constraints on cert.
            // Assuming now that the server cert is self-signed
            X509TrustManager tm = new X509TrustManager() {

                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return null;
                }
            };

            KeyManager[] km = null;
            TrustManager[] tma = {tm};

            SSLContext sc = SSLContext.getInstance("ssl");
            sc.init(km, tma, new SecureRandom());

            // Applied only to the connections opened below
            sf = sc.getSocketFactory();
        }

        URLConnection conn = null;
        URL url = new URL(serverURL);

        while (!connected && tryNum > 0) {
            try {
                conn = url.openConnection();
                if (sf != null && conn instanceof HttpsURLConnection) {
                    ((HttpsURLConnection) conn).setSSLSocketFactory(sf);
                }
                // A 10 s read timeout keeps a half-started server from blocking an attempt.
                conn.setReadTimeout(10000);
                conn.connect();
                connected = true;
            } catch (Exception ex) {
                try {
                    // Still waiting for them to start up
                    logger.info("Waiting for server to start...");
                    Thread.sleep(30000);
                } catch (Exception wake) {
                }
            }
            tryNum--;
        }

        url = new URL(serverURL + "/download/fabric-manager.jnlp");

        // Runs only after a successful connection and uses whatever attempts are left; none left
        // means a time-out.
        while (connected && !isUp && tryNum > 0) {
            try {
                conn = url.openConnection();
                if (sf != null && conn instanceof HttpsURLConnection) {
                    ((HttpsURLConnection) conn).setSSLSocketFactory(sf);
                }
                conn.setReadTimeout(10000);
                conn.connect();
                InputStream is = conn.getInputStream();
                if (is != null) {
                    isUp = true;
                    is.close();
                }

            } catch (Exception ex) {
                try {
                    if (tryNum > 0) {
                        logger.info("Waiting for server to start...");
                        Thread.sleep(30000);
                    }
                } catch (Exception wake) {
                }
            }
            tryNum--;
        }

        if (!isUp) {
            logger.info("Starting server time out.");
        } else {
            logger.info("Server is up.");
        }

        return isUp;

    }

    /**
     * Restarts the "SAN Server" service. Windows removes any existing one (waiting 40 s after a
     * stop), installs it through Wrapper.exe -i and starts it. Other platforms stop it (waiting 10
     * s) and run its start script, throwing on a non-zero exit. Both then wait 60 s.
     */
    public static void startServer(String binDir, String confDir) throws IOException, InterruptedException, Exception {
        if (SysInfo.ONWINDOWS) {
            try {
                if (Service.isInstalled("SAN Server")) {
                    if (Service.isRunning("SAN Server")) {
                        Service.stop("SAN Server");
                        try {
                            Thread.sleep(40000);
                        } catch (InterruptedException ie) {
                        }
                    }
                    if (Service.delete("SAN Server")) {
                        String message = "Removing " + "SAN Server";
                        logger.error(message);
                    }
                }
            } catch (Exception ex) {
                logger.error(ex.getMessage());
            }
            String install = "\"" + binDir + File.separator + "Wrapper.exe" + "\" -i \"" + confDir + SysInfo.FS + "SAN Server" + ".conf\"";

            Process proc = Runtime.getRuntime().exec(install);
            StreamReader oReader = new StreamReader(proc.getInputStream());
            StreamReader eReader = new StreamReader(proc.getErrorStream());
            oReader.start();
            eReader.start();

            int rc = proc.waitFor();
            if (rc != 0) {
                String message = "Starting " + "SAN Server" + " failed: " + rc;
                logger.info(message);
            }
            logger.warn("Starting " + "SAN Server" + " Service");
            Service.start("SAN Server");

        } else {
            try {
                if (Service.isInstalled("SAN Server") && Service.isRunning("SAN Server")) {

                    Service.stop("SAN Server");
                    try {
                        Thread.sleep(10000);
                    } catch (InterruptedException ie) {
                    }
                }
            } catch (Exception ex) {
                logger.error(ex.getMessage());
            }

            String script = binDir + File.separator + "SAN Server" + ".sh";
            String[] cmds = {script, "start"};
            Process proc = Runtime.getRuntime().exec(cmds);
            StreamReader oReader = new StreamReader(proc.getInputStream());
            StreamReader eReader = new StreamReader(proc.getErrorStream());
            oReader.start();
            eReader.start();

            int rc = proc.waitFor();
            if (rc != 0) {
                String message = "Starting " + "SAN Server" + " failed: " + rc;
                logger.error(message);
                throw new Exception(message);
            }

        }	// Give server some sleep time
        try {
            Thread.sleep(60000);
        } catch (Exception ex) {
        }
    }

    /** Hides a password inside a command line before it is logged. */
    private static String maskSecret(String text, String secret) {
        // Null or empty inputs return the text unchanged; replacing an empty string would insert
        // the mask between every character.
        if (text == null || secret == null || secret.isEmpty()) {
            return text;
        }
        return text.replace(secret, "****");
    }

    /** Generates the keystore used by FM Server (https),
     *  and generates fmserver.cert for clients to download
     *
     * @param ks - path to keystore
     * @param keypass - keystore and key password
     * @throws java.lang.Exception
     */
    private void generateKS(String ks, String keypass) throws Exception {

        // keytool comes from the running JVM's java.home; Windows needs the .exe suffix.
        String keytool = System.getProperty("java.home") + FS + "bin" + FS + "keytool";
        String fmServerCert = iModel.getDownloadDir() + FS + "fmserver.cert";

        String alias = "sme";

        if (SysInfo.ONWINDOWS) {
            keytool += ".exe";
        }

        // delete orphan keystore if it exists
        Util.delete(ks);


        // The CN is the canonical host name. When reverse lookup only gives back the IP address,
        // the plain host name is used; on lookup failure it stays "localhost".
        String ha = "localhost";
        try {
            ha = InetAddress.getLocalHost().getCanonicalHostName();
            String ipaddress = InetAddress.getLocalHost().getHostAddress();
            if (ipaddress.equals(ha)) {
                ha = InetAddress.getLocalHost().getHostName();
            }
        } catch (UnknownHostException uhe) {
            logger.error("Unknown host. Creating keystore with " + ha + ". May cause security alerts during Fabric Manager (client) download.");
        }

        String genArg = "-genkey -alias " + alias + " -keystore \"" + ks + "\" -storepass " + keypass + " -keypass " + keypass + " -keyalg RSA";
        String dname = "-dname \"CN=" + ha + ", OU=Data Center, O=Acme Corp, L=Springfield, S=CA, C=US\"";
        // The command string is only used in masked log lines. The argument arrays are what run,
        // so paths with spaces need no quoting.
        String cmd = keytool + " " + genArg + " " + dname;
        // execute through cmdArray
        String[] cmdArray = {keytool, "-genkey", "-alias", alias, "-keystore", ks, "-storepass", keypass,
            "-keypass", keypass, "-keyalg", "RSA",
            "-dname", "CN=" + ha + ", OU=Data Center, O=Acme Corp, L=Springfield, S=CA, C=US",
            "-validity", "10000"};
        // The key is valid for 10000 days. A non-zero exit is only logged; only a missing keystore
        // file is fatal.
        int rc = Runtime.getRuntime().exec(cmdArray).waitFor();
        if (rc != 0) {
            logger.error(maskSecret(cmd, keypass) + " executed unsuccesfully.");
        }
        if (!Util.exists(ks)) {
            throw new Exception(ks + " doesn't exists.");
        }

        // Self-signs the generated key, then exports its certificate into the download folder for
        // clients, replacing any old one.
        String signArg = "-selfcert -alias " + alias + " -keystore \"" + ks + "\" -storepass " + keypass + " -keypass " + keypass;
        cmd = keytool + " " + signArg;
        // execute through cmdArray
        String[] cmdArray2 = {keytool, "-selfcert", "-alias", alias, "-keystore", ks, "-storepass", keypass,
            "-keypass", keypass, "-validity", "10000"};
        rc = Runtime.getRuntime().exec(cmdArray2).waitFor();
        if (rc != 0) {
            logger.error(maskSecret(cmd, keypass) + " executed unsuccesfully.");
        }
        if (!Util.exists(ks)) {
            throw new Exception(ks + " doesn't exists.");
        }

        // Export fmserver.cert
        if (Util.exists(fmServerCert)) {
            Util.delete(fmServerCert);
        }

        cmd = keytool + " " + " -export -alias " + alias
                + " -file \"" + fmServerCert + "\"" + " -keystore \"" + ks + "\"" + " -storepass " + keypass;
        // execute through cmdArray
        String[] cmdArray3 = {keytool, "-export", "-alias", alias, "-file", fmServerCert, "-keystore", ks, "-storepass", keypass};
        rc = Runtime.getRuntime().exec(cmdArray3).waitFor();
        if (rc != 0) {
            logger.error(maskSecret(cmd, keypass) + " executed unsuccesfully.");
        }
        // A failed export is logged but not fatal; clients just cannot download the certificate.
        if (!Util.exists(fmServerCert)) {
            logger.error("fmserver.cert" + " was not properly exported for download");
        }


    }

    /**
     * Builds a keystore that trusts a CA-supplied certificate. keytool -genkey creates a keystore
     * with a "mykey" entry, which is deleted, and then the certificate is imported under the host
     * name as alias. The keystore file must still exist after each step.
     */
    private void createKeyStore(String ks, String ca, String keypass) throws Exception {
        if (!Util.exists(ca)) {
            throw new Exception(ca + " doesn't exists.");
        }

        String keytool = System.getProperty("java.home") + FS + "bin" + FS + "keytool";
        if (SysInfo.ONWINDOWS) {
            keytool += ".exe";
        }

        String ha = "localhost";
        try {
            ha = InetAddress.getLocalHost().getCanonicalHostName();
        } catch (UnknownHostException uhe) {
            logger.error("Unknown host. Creating keystore with " + ha + ". May cause security alerts during FM Client download.");
        }

        Util.delete(ks);

        // Create the keystore
        String genkey = "-genkey -keystore " + "\"" + ks + "\"" + " -dname \"CN=" + ha + ", OU=Data Center, O=Acme Corp, L=Springfield, S=CA, C=US\"" + " -keypass " + keypass + " -storepass " + keypass;
        String cmd = keytool + " " + genkey;
        logger.debug(maskSecret(cmd, keypass) + "\n");

        String[] genkeyArray = {keytool, "-genkey", "-keystore", ks,
            "-dname", "CN=" + ha + ", OU=Data Center, O=Acme Corp, L=Springfield, S=CA, C=US",
            "-keypass", keypass, "-storepass", keypass};
        int rc = Runtime.getRuntime().exec(genkeyArray).waitFor();
        if (rc != 0) {
            logger.error(maskSecret(cmd, keypass) + " executed unsuccesfully.");
        }

        if (!Util.exists(ks)) {
            throw new Exception(ks + " doesn't exists.");
        }

        // But it already creates "mykey" key, so we need to delete it to remove that alias.
        String del = "-delete -keystore " + "\"" + ks + "\"" + " -alias mykey" + " -storepass " + keypass;
        cmd = keytool + " " + del;
        logger.debug(maskSecret(cmd, keypass) + "\n");

        String[] delArray = {keytool, "-delete", "-keystore", ks, "-alias", "mykey", "-storepass", keypass};
        rc = Runtime.getRuntime().exec(delArray).waitFor();
        if (rc != 0) {
            logger.error(maskSecret(cmd, keypass) + " executed unsuccesfully.");
        }

        if (!Util.exists(ks)) {
            throw new Exception(ks + " doesn't exists.");
        }

        // Now you add the target server cert from ca to that keystore (keystore must exists)
        String importArg = "-import -v -noprompt -alias " + ha + " -file " + "\"" + ca + "\"" + " -keystore " + "\"" + ks + "\"" + " -keypass " + keypass + " -storepass " + keypass;
        cmd = keytool + " " + importArg;
        logger.debug(maskSecret(cmd, keypass) + "\n");

        String[] importArray = {keytool, "-import", "-v", "-noprompt", "-alias", ha, "-file", ca,
            "-keystore", ks, "-keypass", keypass, "-storepass", keypass};
        rc = Runtime.getRuntime().exec(importArray).waitFor();
        if (rc != 0) {
            logger.error(maskSecret(cmd, keypass) + " executed unsuccesfully.");
        }

        if (!Util.exists(ks)) {
            throw new Exception(ks + " doesn't exists.");
        }

    }

    /**
     * Fresh installs fill MDSNMSDBHOME and MDSNMSDBUSER in the pgbackup/pgrestore scripts, using a
     * _bak copy as template. Upgrades and reinstalls copy back the old scripts that install()
     * saved before extraction. Errors are logged only.
     */
    private void configFM(String dbUser) {

        try {
            if (!upgrade && !reinstall) {

                for (String file : pgUtils) {
                    String bakFile = iModel.getBinDir() + FS + file + SysInfo.ESUFFIX + "_bak";
                    String myFile = iModel.getBinDir() + FS + file + SysInfo.ESUFFIX;

                    try {
                        Util.copy(myFile, bakFile);
                        // Replace MDSNMSDBHOME and MDSNMSDBUSER with values
                        Util.copy(new FileInputStream(bakFile), myFile,
                                new String[]{"MDSNMSDBHOME", "MDSNMSDBUSER"},
                                new String[]{iModel.getDBDir(), dbUser});

                        Util.delete(bakFile);
                    } catch (Exception ex) {
                        logger.error(ex.getMessage());
                    }
                }

            } else {
                for (String pgFile : pgUtils) {

                    String pgbackup = iModel.getOldInstallDir() + SysInfo.FS + "bin" + SysInfo.FS + pgFile + SysInfo.ESUFFIX;
                    String tPgbackup = iModel.getFMDir() + SysInfo.FS + "bin" + SysInfo.FS + pgFile + SysInfo.ESUFFIX;
                    Util.copy(pgbackup + "_bak", tPgbackup);
                    Util.delete(pgbackup + "_bak");
                }
            }

        } catch (Exception ex) {
            logger.error("Unable to config FM: " + ex.getMessage());
        }
    }

    /**
     * Standalone only: writes conf/META-INF/persistence.xml from the template with the dialect
     * name for the chosen database, then deletes dcm/persistence.xml. Errors are logged only.
     */
    private void configSA() {
        if (!iModel.isStandalone()) {
            return;
        }

        String[] names = new String[]{"MDSNMSDBDIALECT"};
        String[] values = new String[]{(iModel.isPostgres()) ? "PostgreSQLDialect" : "Oracle9Dialect"};
        FileInputStream fin = null;
        String meta = iModel.getConfDir() + FS + "META-INF";

        try {
            fin = new FileInputStream(iModel.getTmpDir() + FS + "persistence.xml");
            logger.warn("Writing persistence.xml");
            Util.mkdir(meta);
            Util.copy(fin, meta + FS + "persistence.xml", names, values);

        } catch (FileNotFoundException e) {
            logger.error(e.getMessage());
        } catch (IOException e) {
            logger.error(e.getMessage());
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    logger.error("Unable to close file handler");
                }
            }
            Util.delete(iModel.getDCMDir() + FS + "persistence.xml");
        }

    }

    /**
     * Server installs only: prepares keystores and fills server.xml, persistence.xml and
     * jboss-service.xml from templates. It copies the JMS, Quartz, security, datasource, logging
     * and AOP files into the fm server profile, then fills the datasource URL and driver, Quartz
     * delegate and login credentials. dbPass arrives already encrypted.
     */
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
        // Text mode with -https always generates a self-signed certificate; GUI mode asks the
        // config card, which may supply a CA file instead.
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
            // With HTTPS the HTTPS slot gets a space and the HTTP slot "-->"; with HTTP it is the
            // other way round. The predefined keystores are still copied for HTTP.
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
        // Values line up by index with names, e.g. MDSNMSUSEHTTP gets HTTPToken.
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

            Util.delete(iModel.getDCMDir() + FS + persistenceXml + ".in");
        }
        /**
         * update jboss-service.xml
         */
        names = new String[] {"MDSNMSSERVERPORT"};
        // Service port for jboss-service.xml. If writing it fails, the default in the template
        // stays and server.properties may disagree, as the log says.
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


        // JMS persistence configuration chosen by database kind.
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
        String dsFile = iModel.getJBossDir() + FS + "server" + FS +
                        "fm" + FS + "deploy" + FS + "fmserver-ds.xml";
        String ds = iModel.getTmpDir() + FS + "fmserver-ds.xml";
        // The datasource is filled from the template with URL, driver and validation query; g+w
        // lets the group update it.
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
        // Quartz gets the job-store delegate class for the chosen database.
        Util.copy(new FileInputStream(qService), qsFile,
                      new String[] {"MDSNMSDBDELEGATE"},
                      new String[] {
                      (iModel.isPostgres()) ? "org.quartz.impl.jdbcjobstore.PostgreSQLDelegate" : "org.quartz.impl.jdbcjobstore.oracle.OracleDelegate" });


        //Writing login config for fmserver
        String loginFile = iModel.getJBossDir() + FS + "server" + FS + "fm" + FS + "conf" + FS + "login-config.xml";
        String loginConfig = iModel.getTmpDir() + FS + "login-config.xml";
        Util.chmod(loginFile, "g+w");
        Util.chmod(loginConfig, "g+w");

        // The login configuration gets the DB user and the encrypted password.
        Util.copy(new FileInputStream(loginConfig), loginFile,
                  new String[] {"MDSNMSDBUSER", "MDSNMSDBPASSWORD"},
                  new String[] {dbUser, dbPass});

        boolean isOracle = textMode ? existsArg("-useoracle") : !dbPanel.isPostgres();

    }

    /**
     * Produces the fmserver keystore, certificate and truststore for HTTPS. Federated fresh
     * installs take the shared CA from the database, or make an independent self-signed keystore
     * when it is missing. Non-federated fresh installs create a CA, store it in the database and
     * derive the keystore. Upgrades from before 4.2(0) reuse the old keystore as CA when it holds
     * a key entry for the alias.
     */
    private void handleKeyStore(String dest, String keyStore, String trustStore, String certName) throws Exception {
        DB db=null;
        try {
            logger.info("Generating certificate");
            String fmca = dest+SysInfo.FS+"fmca.jks";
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
            String oldKs = dest+SysInfo.FS+keyStore;
            String fmserverKS = dest+SysInfo.FS+keyStore;
            String fmCert = dest+SysInfo.FS+certName;
            String dbUrl = getDbURL();
            String rdbms =  getRDBMS(dbUrl);
            db = new DB(rdbms,dbUrl,getDbUser(),getDbPass());
            // Federated upgrades skip certificate work here; the files restored by install() are
            // used.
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
                    // Stores the new CA in the database so later federation members can derive
                    // keystores from it.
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
                        // The old keystore is reused only if it has a private-key entry under the
                        // alias; otherwise a new self-signed CA is made.
                        KeyStore ks = TrustTool.loadKeyStore(oldKs);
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
            // The certificate is offered for client download when present.
            if(Util.exists(fmCert)){
                try{
                    Util.copy(fmCert, iModel.getDownloadDir()+FS+certName);
                }catch (Exception ex){logger.error("Unable to place "+fmCert+" in download: "+ex.getMessage());}
            }
            // An existing truststore gets the CA certificate imported; otherwise the keystore is
            // copied as the truststore.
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
            if(db != null)
               db.close();
        }
    }

    /**
     * Reads the private key and certificate under the alias from the keystore and saves them with
     * encodings, format, type and algorithm in the database under "fmca". A missing key or
     * certificate is logged and returns false.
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
     * On the Ready to Install card in express mode, the Next button reads Install with no icon;
     * every other card resets the navigator.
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

    /**
     * Finishes after install(): removes leftover files and old shortcuts, and lets the nested
     * DMInstaller (standalone) or ClientInstaller (server) finish. It saves the install facts
     * through storeConf, removes the server service for standalone Windows installs, creates
     * shortcuts or sets Unix permissions, may launch the app, and exits with 0.
     */
    @Override
    public void postInstall() {
        Util.delete(iModel.getBinDir() + FS + "fmserver");
        Util.delete(iModel.getBinDir() + FS + "postgresql");
        Util.delete(iModel.getLibDir() + FS + "jh.jar");

        boolean allUser = textMode ? existsArg("-allusers") :
                          fPanel.createShortcutForAllUsers();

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

        // dmi or cInstaller was created by install(); postInstall cannot run without it.
        if (iModel.isStandalone()) {
            dmi.setAllUsers(allUser);
            dmi.postInstall();
        } else {
            cInstaller.setAllUsers(allUser);
            cInstaller.postInstall();
        }

        Util.delete(iModel.getInstallDir() + FS + "oraclesetup.sql");
        Util.delete(iModel.getInstallDir() + FS + "oracleclean.sql");

        try {
            storeConf(allUser);
        } catch (Exception ex) {
            logger.error("Unable to write to configuration files.");
        }
        try {
            iModel.deleteOldExec();

            // A standalone Windows install removes any "SAN Server" service left from an earlier
            // server install.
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

            // -nostart returns before shortcuts, launching and the final exit.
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
                    // The client is pointed at the bind host, with the service port added only
                    // when it is not 9099.
                    String host = getServerHost();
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
        System.exit(0);
    }

    /**
     * Saves the install facts for the next run under the mds.* keys this class reads from
     * confProps (folders, ports, standalone, HTTPS, federation, JServer). On Windows, path values
     * go through Util.preserveBackslash.
     */
    public void storeConf(boolean allUser) {
        String iDir = iModel.getFMDir();
        // The PostgreSQL folder is recorded only when this run installed it. Otherwise a recorded
        // mds.db.dir is kept, else the value is empty.
        String pgDir = installPostgreSQL ? iModel.getInstallPgDir() : "";

        Object val = confProps.getProperty("mds.db.dir");

        if (val != null && !installPostgreSQL)
            pgDir = (String)val;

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


        createConf(info.keySet().toArray(new String[0]), info.values().toArray(new String[0]));
    }

	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		
		if ("Go".equals(cmd))
			cmd = wizard.getNextButton().getActionCommand();
						
		switch(cmd.charAt(0)) {
			case 'V':
            // The button's hashCode tells verify which server row it belongs to, and invokeLater
            // runs verify later on the event thread.
            int hashcode = e.getSource().hashCode();
            final Runnable v = new Runnable() {  
            	public void run() {
    				verify(hashcode);
            	}
            };
            SwingUtilities.invokeLater(v);
			 break;	
			
			case 'C':
				if (msgHelper.doCancel()) {
					// Cancel after a cluster id was assigned removes that node from the database
					// before exiting with 0.
					if(serverId > 0) {
						String dbUrl = getDbURL();
						String rdbms = getRDBMS(dbUrl);
						DB db = null;					
						try {
							db = new DB(rdbms, dbUrl, getDbUser(), getDbPass());
							db.removeClusterNode(serverId);
						}catch(SQLException ex) {
							logger.error("Unable to remove cluster id " + serverId + ": " + ex.getMessage());
						}finally {
							if(db != null)
								db.close();
						}
					}
					
					System.exit(0);
				}
					
				else
					return;
				 break;					 	
			
			case 'B':	  
				wizard.doBack();
				// On the first card the Back button is disabled later on the event queue, after
				// the back step has finished.
				if(wizard.isFirst()) {					
					EventQueue.invokeLater(new Runnable() {
			            public void run() {
			            	wizard.getBackButton().setEnabled(false);
			            }
			        });					
					wizard.getNavigator().revalidate();
				}
									
				JPanel pane = wizard.getCurrent();
				
				if (pane != null) {
					// Going back to the database card clears installPostgreSQL, so it is decided
					// again on the next Next.
					if (pane.getName().equals("Database Options")) {
						installPostgreSQL = false;
					} else if (pane.getName().equals("Ready to Install")) {
						if (!welcomePanel.isExpress())
							wizard.doBack();
					}else if(pane.getName().equals("Authentication Options") &&
							locPanel.useFederation()) {
						wizard.doBack();
						wizard.doBack();
					}
				}
				break;			           
			        	
			case 'N':
				
				// Moving onto the Installing card resumes the installer paused in displayWizard.
				WizardPanel p = wizard.getNext();
				if (p != null) {
					String name = p.getName();
					if ("Installing".equals(name)) {
						resume();
					}					
				}
				
				WizardPanel cur = wizard.getCurrent();
				String name = cur.getName();
				
				// License: Next is refused until the license is accepted. In custom mode it calls
				// doNext here and again at the end, skipping Ready to Install to reach Install
				// Options.
				if (name.equals(LicensePanel.NAME)) {	
					LicensePanel license = (LicensePanel)cur;
					if (!license.isAccepted()) { 	
						license.showDialog();
						return;
					} else
						if(!welcomePanel.isExpress())
							wizard.doNext();						
				}else if(name.equals("Install Options")) {
					// Install Options: checks the folder and the update-only package, records the
					// folder, fills in the DB location once, and sets up the database card.
					LocationPanel location = (LocationPanel)cur;
					if (!createInstallLocation(location)) 
						return;
					if(!updaterCheck())
						return;
					String path = location.getInstallFolder();
					iModel.setInstallDir(path);					
					/*	if its piggyback mode, the DB is also installed here by default
					 *  if it's a federation member, dont bother with the DB
					 */
					if (!updatedDbInstallDir) {
						dbPanel.setInstallLocation(iModel.getDBDir());
						updatedDbInstallDir = true;
					}
                                        DCNMInfo dcnmInfo = null;
                                        try {
                                            dcnmInfo = DCNMInfo.getInstance();
                                        } catch (Exception ex) {
                                            logger.error("Unable to get DCNM Installation settings: " + ex.getMessage());
                                        }
                                       
					// Federation turns off database installation and sharing, because members use
					// the federation's database.
					dbPanel.setInstallEnabled(!location.useFederation());
					if (location.useFederation())
             {
						dbPanel.setShareDB(false);
						dbPanel.setInstallPostgreSQL(false);	
						dbPanel.revalidate();	
					}
                else
                  if (dcnmInfo != null && dcnmInfo.isCompatible() && dcnmInfo.getInstallLocation() != null) 
                  { 
						// A compatible DCNMInfo installation on a fresh install presets a shared
						// database: kind from its driver name, its admin login, and its URL.
						locPanel.setSelectorEnabled(false);	
						if(!upgrade && !reinstall)
             {
							dbPanel.setInstallPostgreSQL(false);	
										
							if(dcnmInfo.getDbURL() != null)
               {
								if(dcnmInfo.getDbDriver() != null)
                 {
									if(dcnmInfo.getDbDriver().toLowerCase().contains("Oracle".toLowerCase())){
										dbPanel.setShareDB(true);
										dbPanel.setRDBMS("Oracle");
									}else
										if(dcnmInfo.getDbDriver().toLowerCase().contains("PostgreSQL".toLowerCase())){
											dbPanel.setShareDB(true);
											dbPanel.setRDBMS("PostgreSQL");
										}
                  dbPanel.setAdminUser(dcnmInfo.getDbAdminUser());
									dbPanel.setAdminPassword(dcnmInfo.getDbAdminPass());
             }
                dbPanel.setDBUrl(dcnmInfo.getDbURL());
              }                 
						dbPanel.revalidate();
          }
         }	
					
					// A shared database locks the install, URL and RDBMS choices and switches the
					// card to its ShareDB view.
					if(dbPanel.isShareDB()){	
						dbPanel.setInstallEnabled(false);	
						dbPanel.setInstallEnabled(false);
						dbPanel.setOracleUrlEnabled(false);
						dbPanel.setEnableRDBMS(false);
						dbPanel.setView("ShareDB");
						dbPanel.revalidate();
					}
					
					cPanel.setLoopAllow(!location.useFederation());
					
					boolean useFederation = 
						Boolean.parseBoolean(confProps.getProperty("mds.server.federation", "false")) ? true: false;
					// A server recorded as federated that now leaves the federation needs
					// confirmation.
					if(useFederation && 
							!location.useFederation()) { //trying to downgrade
						if(!msgHelper.ask("Your existing installation participates in server federation.  "+ 
							"This installation does not.  Do you wish to continue?"))
							return;			
					}
					
				}
				else if (name.equals("Database Options")) {
					// Database Options checks in order: required fields, shared-account rules,
					// password rules when creating an account, install folder, Oracle driver, then
					// a live connection with a version check.
					DBPanel dbPanel = (DBPanel)cur;
					if(!dbPanel.hasAllFields()) {
						dbPanel.showNeedFields();
						return;
					}
					if(dbPanel.isShareDB()) {	
						//make sure we not using the DCNM oracle account
						//there can't be two instances of Oracle_FM using 
						//FM db account
						if(!checkDbUserNotDcnmUser()) 
							return;
						//dont use the DCNM root account for FM tables
						if(!checkDbUserNotAdminUser())
							return;
					}
					
					if(dbPanel.isInstallDB() || dbPanel.isCreateUser()) {
						String dbUsername = dbPanel.getUsername().trim();
						String dbPassword = dbPanel.getPassword().trim();
						String cPassword = dbPanel.getConfirmPassword().trim();				

						if(!doPasswordCheck(dbUsername, dbPassword, cPassword, true))
							return;						
					}
												
					// Installing the database checks the default folder and creates the chosen one
					// if missing.
					if (dbPanel.isInstallDB()) {
						doDbDirCheck();
						String dbIPath = dbPanel.getInstallLocation();
						if (dbIPath == null || "".equals(dbIPath.trim())) {
							msgHelper.showMessage("Please specify an installation directory.");
							return;
						}
						else if (!Util.exists(dbIPath)) {
							if (!Util.mkdir(dbIPath)) {
								msgHelper.showError("Unable to create directory " + dbIPath +
										".\nPlease make sure you have write permission.");
								return;
							}
						}
					}
					
					// Oracle needs a driver jar found and loadable before connecting; PostgreSQL
					// clears any earlier jar.
					if(!dbPanel.isPostgres()) {
						// Prompt the user for the jar
						String driverPath = promptUserOjdbc();
						if (driverPath == null) {
							// Something is wrong.
							// The message is already shown to the user.
							return;
						}

						// Verify that the driver can be loaded
						try {
							loadOracleDriver(driverPath);
						} catch(Exception ex) {
							msgHelper.showError(ex.getMessage());
							return;
						}

					} else {
						DBConnection.loadJar = null;
					}
					
					DB db = null;
					try {
						busyCursor();
						// When creating an account, connects as the admin account, because the new
						// account does not exist yet.
						db = new DB(dbPanel.getRDBMS(), dbPanel.getURL(),
									dbPanel.isCreateUser() ? dbPanel.getAdminUser() : dbPanel.getUsername(),
									dbPanel.isCreateUser() ? dbPanel.getAdminPassword() : dbPanel.getPassword());
						dbPanel.getRDBMS();
						if (!dbPanel.isInstallDB()) {
							if (!db.hasConnection()) {
								msgHelper.showUnableToVerify(dbPanel, db.getUrl(), db.getUsername());
								return;
							}
							
							boolean dbOK = true;
							
							// Supported versions: PostgreSQL 8.1/8.2 and Oracle 10g/11g. Others
							// are refused unless -force is given.
							if (db.isPostgres()) {
										if (!db.checkVersion("PostgreSQL 8.1") && !db.checkVersion("PostgreSQL 8.2"))
											dbOK = false;
									} else {
										if (!db.checkVersion("Oracle Database 10g") && !db.checkVersion("Oracle Database 11g"))
											dbOK = false;
									}
							
							if(!dbOK && !existsArg("-force")) {
								String msg = db.getVersion() == null ? "Unknown Database" :
											db.getVersion() + " is not supported.\n";
							
								JOptionPane.showMessageDialog(parent,
										new JLabel("<html><body>" + msg.replace("\n", "<br>") + "</body></html>"), "Unsupported Environment",
										JOptionPane.ERROR_MESSAGE);
										logger.fatal(msg);
										
								return;
							}
							
							// After obtained info on RDBMS. Check for a possible change and adjust
							checkDBChange();
                        }
						else {
							if (!SysInfo.ONWINDOWS && !SysInfo.ONLINUX && !SysInfo.ONSOLARIS)
                            {
                                // On other platforms, check if we need to install postgres
                                if (checkSolarisPg())
                                {
                                    String user = dbPanel.getUsername();
                                    String passwd = dbPanel.getPassword();
                                    
                                    if (user != null && "".equals(user.trim()) && passwd != null && "".equals(passwd.trim())) {
                                        msgHelper.showGoBack();
                                        return;
                                    }
                                    else
                                    {
                                         if (!dbPanel.isInstallDB())
                                         {
                                             return;
                                         }
                                         else
                                         {
                                             if (iModel.isPgRunning()) {
                                             msgHelper.showPgInstalled();
                                             return;
                                             }
                                         }
                                    }
                                }
                            }
							else {
								// Installing PostgreSQL: an existing connection failure is shown
								// first when not installing. It is refused when PostgreSQL is
								// already installed or running, or when a non-root user runs
								// outside Windows. Root on Linux/Solaris chooses the starter
								// account, and low shared memory only warns.
								if (!dbPanel.isInstallDB())
									msgHelper.showUnableToVerify(dbPanel, db.getUrl(), db.getUsername());						
								
								if (!dbPanel.isInstallDB()) return;
								if (SysInfo.ONWINDOWS && Service.isInstalled("pgsql-8.2")) {
									msgHelper.showPgInstalled();
									dbPanel.setInstallDB(false);								
									return;
								} 
								else
									if ((SysInfo.ONLINUX || SysInfo.ONSOLARIS) &&
												iModel.isPgRunning()) {
										msgHelper.showPgInstalled();
										dbPanel.setInstallDB(false);
										return;
									}
								
								if (!SysInfo.ONWINDOWS && !Util.isRoot()) { //check for root account on Linux/Solaris
									msgHelper.showError("You are not root. You do not have permission to install PostgreSQL.");
									return;
								}
								
								if((SysInfo.ONLINUX || SysInfo.ONSOLARIS) && Util.isRoot()) {
									obtainPgStarter();	//get the script
								}
								if(iModel.isPgRunning()) {
									msgHelper.showPgInstalled();
									return;
								}
								
								if (SysInfo.ONLINUX && !iModel.checkSharedMemory()) {
									String msg = "Your shared memory settings may be too low to run PostgreSQL.\n" +
										"You may want to reconfigure kernel resources before installing.\n" +
										"Please visit http://www.postgresql.org/docs/8.2/interactive/kernel-resources.html for more information.";
									msgHelper.showWarning(msg);
								}
						
								if(SysInfo.ONSOLARIS && !iModel.checkSolarisMemorySetting()) {
									String msg = "Your shared memory settings may be too low to run PostgreSQL.\n" +
									"You may want to reconfigure kernel resources before installing.\n" +
									"Please visit http://www.postgresql.org/docs/8.2/interactive/kernel-resources.html for more information.";
									msgHelper.showWarning(msg);
								}
							}
						} 
							
						// A new account must not already exist; a failed check also blocks the
						// step.
						if (dbPanel.isShareDB() && dbPanel.isCreateUser()) {
							// Make sure the user does not exist
							
							try {
								if (db.existUser(dbPanel.getUsername())) {
									msgHelper.showMessage(dbPanel.getUsername() + " already exists.\n" + 
										"Please go back and verify your settings or select Use Existing Account.");
										
									return;
								}
							}
							catch(Exception ex) {
								String errMsg = "Unable to check if user " + dbPanel.getUsername() + " exists.\nDetails: " + ex.getMessage();
								msgHelper.showError(errMsg);
								return;
							}
						}
						
						//Make sure if the same DB on Oracle and Postgres is specified that
						//the owner matches MDS's DB owner
						if(locPanel.useFederation()){	
                            if (!checkDBFebSameAsDCNM())							
                                return;
						}
					
					} finally {
						defaultCursor();
						if(db != null)
							db.close();
					}
					
					// a federation member takes its web and server settings from the DB
					if(locPanel.useFederation() && !locPanel.isStandalone()) {						
						// Loads HTTPS, web port (default 80) and server port (default 9099) from
						// the database into the config card; a failure blocks the step.
						try {
							Properties fedProps;							
							fedProps = loadPropsFromDB();
							boolean isHttps = Boolean.parseBoolean(fedProps.getProperty("mds.web.https", "false"));
							cPanel.setHTTPS(isHttps);
							cPanel.setWebPort(Integer.parseInt(fedProps.getProperty("web.port", "80")));
							cPanel.setServerPort(Integer.parseInt(fedProps.getProperty("server.port", "9099")));
						} catch (Exception e1) {
							msgHelper.showError("Unable to load server federation properties from DB: " + e1.getMessage());
							return;
						}
						
					}
					
					if(locPanel.isStandalone()) {						
					}
					
					// After the database card, federation members jump two more cards past User
					// Options and Authentication Options to the config card, and Next reads
					// Install.
					wizard.doNext();
					
                    if (locPanel.useFederation()) {
						cPanel.setServerComponentEnabledVisible(!locPanel.isStandalone(), locPanel.useFederation());	
						wizard.getNextButton().setText("Install");
						wizard.getNextButton().setIcon(null);
						wizard.getNavigator().revalidate();		
						wizard.doNext();								
						wizard.doNext();	
					}
					
					// Servers upgraded from VER42 or newer keep their bind address fixed.
					if(upgrade && !iModel.getOldVersion().lessThan(VER42))
						cPanel.setNICEnabled(false);
					
					return;						
				}
				else if (name.equals("User Options")) {	
					
					// User Options: upgrades and reinstalls must log in as a network admin; fresh
					// installs pass the password rules without a minimum length.
					if(upgrade || reinstall) {
						if(upgradeAuthenFMUser())
							wizard.doNext();
					}
					else 
						if (doPasswordCheck(uPanel.getUser(), uPanel.getPassword(), 
									uPanel.getConfirmPassword(), false))
							wizard.doNext();
					return;
				}
				else if (name.equals("Authentication Options")) {
					//at least one AAA must be used
                    if(!isAtLeastOneAAA())
                        {
                            // Authentication Options: at least one server is needed for the chosen
                            // mode. Without the JServer the next card is the last, so Next reads
                            // Install.
                            msgHelper.showMessage("Please specify one or more authentication server.");                                
                            return;
                        }
					cPanel.setServerComponentEnabledVisible(!locPanel.isStandalone(), locPanel.useFederation());
					boolean isInstallingJServer = locPanel.isInstallJServer();
					if(!isInstallingJServer) {
						wizard.getNextButton().setText("Install");
						wizard.getNextButton().setIcon(null);
					}
					wizard.getNavigator().revalidate();
					wizard.doNext();
					return;
				}				
				else if (name.equals(ConfigPanel.NAME)) {
					// Config card: with the JServer, doConfigCheck runs here before the discovery
					// card; without it, the check runs when Install (I) is pressed.
					if(locPanel.isInstallJServer()) {
						if(!doConfigCheck())
							return;						
					}	
					wizard.getNextButton().setText("Install");
					wizard.getNextButton().setIcon(null);
					wizard.getNavigator().revalidate();
					wizard.doNext();
					
					return; 
				}			
				else if (name.equals("Installing")) {
					// Installing card: with the JServer, Next just moves on. Otherwise Next
					// becomes Finish and Cancel is disabled.
					boolean isInstallingJServer = locPanel.isInstallJServer();
					if(isInstallingJServer) {
						wizard.doNext();
						return;
					}
					wizard.getNextButton().setEnabled(true);
					wizard.getNextButton().setText("Finish");
					wizard.getNextButton().setIcon(null);
					wizard.getCancelButton().setEnabled(false);
					wizard.getNavigator().revalidate();		
					wizard.doNext();
					return;
				}
				
				wizard.doNext();
				if (!wizard.isFirst()) {
					wizard.getBackButton().setEnabled(true);
				}
								
				 break;
			case 'F':
				resume();
				return;
			case 'I':
				// Install with the JServer: the discovery seed, user and password must be
				// non-blank, the seed must resolve, and SNMP must reach the seed(s). Failures show
				// a dialog and return; without the JServer, doConfigCheck runs instead.
				if(locPanel.isInstallJServer()) {
					String seed = discoverPanel.getSeed();
					String username = discoverPanel.getUserName();
					String password = discoverPanel.getPassword();
					
					if("".equals(seed.trim())) {
						msgHelper.showError("Invalid seed");
						return;
					}				
					if("".equals(username.trim())) {
						msgHelper.showError("Invalid username");
						return;
					}				
					if("".equals(password.trim())) {
						msgHelper.showError("Invalid password");
						return;
					}
					
					try {
						InetAddress.getByName(seed); //sanity check
					} catch(Exception ex) {
						msgHelper.showError("Invalid seed " + seed + ".\n" + "Cause: " + ex.getMessage());
						return;
					}
					
					String ERROR_MSG = "Unable to connect to ";
					String seeds = discoverPanel.getSeed();
					
					if(!discoverPanel.getSeed2().trim().equals(""))
						seeds += "/" + discoverPanel.getSeed2();
					
					try {
						busyCursor();
						
						Util.doSnmpCheck(discoverPanel.getSeed(), discoverPanel.getSeed2(), 
										discoverPanel.getDigest().getAuthProtocol(),
										discoverPanel.getDigest().getPrivProtocol(),
										discoverPanel.getUserName(), discoverPanel.getPassword());
					}
					catch(UnknownHostException ue) {
						ue.printStackTrace();
						JOptionPane.showMessageDialog(parent, ERROR_MSG + seeds + ": unknown host", this.name,
								JOptionPane.ERROR_MESSAGE);	
						return;
					}
					catch(SnmpException se) {
						se.printStackTrace();
						JOptionPane.showMessageDialog(parent, ERROR_MSG + seeds+ ": " + se.getMessage(), this.name,
								JOptionPane.ERROR_MESSAGE);	
						return;
					}
					catch(IOException ie) {
						ie.printStackTrace();
						JOptionPane.showMessageDialog(parent, ERROR_MSG + seeds+ ": " + ie.getMessage(), this.name,
								JOptionPane.ERROR_MESSAGE);	
						return;
					}
					finally {
						defaultCursor();
					}
				}
				else {
					if(!doConfigCheck())
						return;
				} 
				
				// Locks navigation, shows the Installing card and resumes the paused installer,
				// which then runs install().
				wizard.getNextButton().setEnabled(false);
				wizard.getBackButton().setEnabled(false);
				wizard.getNavigator().revalidate();				
				wizard.show("Installing");
				resume();
				return;
			default:
				return;
				
		}
		
		updateButtonPreference();
		
	}

    private void defaultCursor() {
		parent.setCursor(origCursor);
	}

	private void busyCursor() {
		parent.setCursor(busyCursor);
	}

    /**
     * Final validation before installing, run only on the Config, User Options or Ready to Install
     * card (or with no current card). Standalone express installs need root outside Windows and no
     * existing PostgreSQL on a fresh install. Custom standalone checks the login. Servers need a
     * bind address, may create the shared DB user, and must match federation ports and scheme with
     * free ports.
     */
    private boolean doConfigCheck() {
        WizardPanel current = wizard.getCurrent();

        if (current == null
                || (current.getName().equals(ConfigPanel.NAME)
                        || current.getName().equals("User Options")
                        || current.getName().equals("Ready to Install"))) {
            if (locPanel.isStandalone()) {
                if (welcomePanel.isExpress()) {
                    boolean isPostgresRunning;

                    // Fresh standalone express installs outside Windows must run as root, since
                    // they install PostgreSQL.
                    if (!upgrade && !reinstall && !SysInfo.ONWINDOWS && !Util.isRoot()) {
                        msgHelper.showMessage("To install PostgreSQL, you must be logged in as root user.\n"
                                + "You do not have permission to install PostgreSQL.  Please\n"
                                + "log in as root and restart this wizard.");
                        return false;
                    }

                    if (SysInfo.ONWINDOWS) {
                        isPostgresRunning = Service.isInstalled("pgsql-8.2");
                    } else {
                        isPostgresRunning = iModel.isPgRunning();
                    }

                    if (isPostgresRunning && !upgrade && !reinstall) {
                        msgHelper.showWarning("There is already an instance of PostgreSQL installed on your system.\n"
                                + "Please go back and choose Custom to proceed with the existing database.");
                        return false;
                    }
                } else {
                    if (!upgrade && !reinstall && !doPasswordCheck(uPanel.getUser(), uPanel.getPassword(), uPanel.getConfirmPassword(), false)) {
                        return false;
                    }
                }
            } else {
                // A server must have a bind address; the config card is refreshed so a newly
                // enabled interface can be picked.
                if (cPanel.getNIC() == null || "".equals(cPanel.getNIC().trim())) {
                    msgHelper.showWarning("You have not selected a server bind address.\n"
                            + "If there is no active interface, please enable\n"
                            + "an interface before continuing.  Once you're\n"
                            + "done, click OK.  Then select a server bind address\n"
                            + "using the Local Interface drop-down menu.");
                    cPanel.refresh();
                    return false;
                }

                // Check if should create db user or not.
                if (dbPanel.isShareDB() && dbPanel.isCreateUser()) {
                    // The shared DB user is created now, before installing, so later database
                    // checks can use it.
                    if (!checkDbUserExist()) {
                        return false;
                    }

                    try {
                        busyCursor();

                        if (!createDBUser()) {
                            return false;
                        }
                    } finally {
                        defaultCursor();
                    }
                }

                // Check that the federation is using same web ports and schemes
                try {
                    // Federation port and scheme checks run only when using an existing database
                    // in custom mode.
                    if (textMode ? !existsArg("-installpg")
                            : !dbPanel.isInstallDB() && !welcomePanel.isExpress()) {
                        Properties props = loadPropsFromDB();
                        String webPort = props.getProperty("web.port", cPanel.getWebPort()).trim();

                        if (!checkFedSameWebPortAndShowMsg(webPort)) {
                            msgHelper.showMessage(DialogHelper.getFedSameWebPortMsg(webPort));
                            return false;
                        }

                        if (!checkFedSameWebSchemeAndShowMsg(Boolean.parseBoolean(props.getProperty("mds.web.https", "false")))) {
                            msgHelper.showMessage("Your server federation uses HTTPS .\nIt is a requirement for servers in the same federation to use the same protocol.");
                            return false;
                        }
                    }
                } catch (Exception ex) {
                    msgHelper.showError("Unable to load server federation properties from DB: " + ex.getMessage());
                    return false;
                }

                // Checks the web port and suggests another one: HTTPS asks to free 443 or 8443;
                // HTTP suggests the first free port from 8080 when one is found.
                int port = checkWebPort(cPanel.getWebPort());

                if (port == -1) {
                    int newPort = portCon.scanPort(8080);

                    if (cPanel.useHTTPS()) {
                        String message = "Port " + cPanel.getWebPort() + " is not available. Please free up port 443 or 8443.\n" +
                                "If this is intentional, then use the -force option.";

                        if (!existsArg("-text")) {
                            msgHelper.showWarning(message);
                        }
                        logger.error(message);
                    } else {
                        String message = "Port " + cPanel.getWebPort() + " is not available. Please enter a different port" + (newPort != -1 ? ", i.e., " + newPort + "." : ". If this is intentional, then use the -force option.");
                        if (!existsArg("-text")) {
                            msgHelper.showWarning(message);
                        }
                        logger.error(message);
                    }

                    return false;
                }

                // Records the accepted web port for install().
                iModel.setWebStartPort(port);

                try {
                    if (textMode ? !existsArg("-installpg")
                            : !dbPanel.isInstallDB() && !welcomePanel.isExpress()) {
                        Properties props = loadPropsFromDB();
                        String svrPort = props.getProperty("server.port", cPanel.getServerPort()).trim();

                        if (!checkFedSameServerPortAndShowMsg(svrPort)) {
                            msgHelper.showMessage(DialogHelper.getFedSameServerPortMsg(svrPort));
                            return false;
                        }
                    }
                } catch (Exception ex) {
                    msgHelper.showError("Unable to load server federation properties from DB: " + ex.getMessage());
                    return false;
                }

                // Same check for the service port, suggesting a free port from 1099.
                int sPort = checkServerPort(cPanel.getServerPort());

                if (sPort == -1) {
                    int newPort = portCon.scanPort(1099);
                    String message = "Port " + cPanel.getServerPort() + " is not available. Please enter a different port" + (newPort != -1 ? ", i.e., " + newPort + "." : ". If this is intentional, then use the -force option.");
                    if (!existsArg("-text")) {
                        msgHelper.showError(message);
                    }
                    logger.error(message);
                    return false;
                }
            }

            // Check db schema exist and also whether it's possible install another server/cluster node.
            try {
                // checkClustering decides last. Query or address errors are shown but still let
                // the install go on.
                if (checkClustering()) {
                    return true;
                }
            } catch (SQLException ex) {
                msgHelper.showError("Unable query database: " + ex.getMessage());
                // Not blocking, just query error.
                return true;
            } catch (UnknownHostException ex) {
                msgHelper.showError("Error obtaining server address: " + ex.getMessage());
                return true;
            }

            return false;
        }

        return false;
    }

    /**
     * Creates the application DB account with the admin login from -adminuser/-adminpass or the
     * database card. Failure is shown and logged and returns false, and the connection is closed
     * either way.
     */
    private boolean createDBUser() {
        String url = getDbURL();
        String rdbms = getRDBMS(url);

        String adminuser = textMode ? getArg("-adminuser") : dbPanel.getAdminUser();

        String adminpass = textMode ? getArg("-adminpass") : dbPanel.getAdminPassword();

        String user = getDbUser();
        String pass = getDbPass();

        DB db = new DB(rdbms, url, adminuser, adminpass);

        try {
            createDBUser(db, user, pass);
        } catch (Exception ex) {
            String errMsg = "Failed to create user, please go back and check your database settings. \nDetails: " + ex.getMessage();
            msgHelper.showError(errMsg);
            logger.error(errMsg);
            return false;
        } finally {
            db.close();
        }

        return true;
    }

    /**
     * Returns true only when the account does not exist yet, checked as admin. An existing account
     * or a failed check returns false after a message.
     */
    private boolean checkDbUserExist() {
        DB db = null;
        String user = getDbUser();

        try {
            String url = getDbURL();
            String rdbms = getRDBMS(url);
            String adminuser = textMode ? getArg("-adminuser") : dbPanel.getAdminUser();
            String adminpass = textMode ? getArg("-adminpass") : dbPanel.getAdminPassword();

            db = new DB(rdbms, url, adminuser, adminpass);

            if (!db.existUser(user)) {
                return true;
            }

            msgHelper.showMessage(user + " already exists.\n"
                    + "Please go back and verify your database settings.");

            return false;
        } catch (Exception ex) {
            String errMsg = "Unable to check if user " + user + " exists. \nDetails: " + ex.getMessage();
            msgHelper.showError(errMsg);
            return false;
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * False only when a compatible DCNMInfo installation uses exactly the same DB user (trimmed,
     * case-sensitive). A missing DCNMInfo, an incompatible one, a null user and any error all
     * return true, so the check never blocks on errors.
     */
    private boolean checkDbUserNotDcnmUser() {
        try {
            DCNMInfo dcnm = DCNMInfo.getInstance();

            if (dcnm == null) {
                return true;
            }

            if (!dcnm.isCompatible()) {
                // Not compatible, OK use same db user.
                return true;
            }

            String dcnmDBUser = dcnm.getDbUser();

            if (dcnmDBUser != null) {
                dcnmDBUser = dcnmDBUser.trim();
            }

            String user = textMode ? getArg("-dbuser") : dbPanel.getUsername();

            if (user == null) {
                throw new RuntimeException("DB user is not specified or null.");
            }

            // Don't = OK.
            if (!user.trim().equals(dcnmDBUser)) {
                return true;
            }

            msgHelper.showError("Database user " + dcnmDBUser + " is being used by DCNM.  "
                    + "Please choose enter a different account.");
        } catch (Exception ex) {
            logger.error("Error checking FM and DCNM database account: " + ex.getMessage());
            // Not blocking
            return true;
        }
        return false;
    }

    /**
     * When a compatible DCNMInfo installation records a database URL, this install's URL must
     * equal it exactly after trimming. Otherwise, and on errors, true is returned.
     */
    private boolean checkDBShareUrl() {
        try {
            DCNMInfo dcnm = DCNMInfo.getInstance();

            if (dcnm == null) {
                return true;
            }

            if (!dcnm.isCompatible()) {
                // Not compatible, no need to share the database.
                return true;
            }

            String url = getDbURL();
            String shareURL = DCNMInfo.getInstance().dbURL;

            if (shareURL == null || url.trim().equals(shareURL.trim())) {
                // Same as DCNM database setting, OK
                return true;
            }

            msgHelper.showError("Invalid configuration, please use the same database as DCNM.");
        } catch (Exception ex) {
            logger.error("Unable to check FM database settingagainst DCNM database setting.");
            return true;
        }

        return false;
    }

    /**
     * When creating an account, its name may not be the admin's (trimmed, case-sensitive). Missing
     * names throw, and the exception is caught and allowed.
     */
    private boolean checkDbUserNotAdminUser() {
        try {
            boolean createUser = textMode ? existsArg("-createuser") : dbPanel.isCreateUser();

            if (!createUser) {
                return true;
            }

            String user = textMode ? getArg("-dbuser") : dbPanel.getUsername();
            String adminuser = textMode ? getArg("-adminuser") : dbPanel.getAdminUser();

            if (user == null) {
                throw new RuntimeException("DB user is not specified or null.");
            }

            if (adminuser == null) {
                throw new RuntimeException("DB admin user is not specified or null.");
            }

            // Don't = OK.
            if (!user.trim().equals(adminuser.trim())) {
                return true;
            }

            msgHelper.showError("Cannot create DB user that is already an admin user.");
        } catch (Exception ex) {
            logger.error("Error checking FM and DCNM database account: " + ex.getMessage());
            // Not blocking
            return true;
        }
        return false;
    }

    /**
     * Text mode trusts -standalone here, while iModel treats anything without -server as
     * standalone.
     */
    private boolean isStandalone() {
        return textMode ? existsArg("-standalone") : locPanel.isStandalone();
    }

    /**
     * Decides whether this server may use the database alongside other servers. Standalone
     * installs and new databases or federations skip the check.
     */
    private boolean checkClustering() throws UnknownHostException, SQLException {
        // Standalone not need to check clustering.
        if (isStandalone()) {
            return true;
        }

        boolean createDB = textMode ? (existsArg("-installpg") || existsArg("-createuser")) : (dbPanel.isInstallDB() || dbPanel.isCreateUser());

        boolean createFed = textMode ? false : welcomePanel.isExpress();

        // If it's creating a new db/server federation, then clustering is not needed.
        if (createDB || createFed) {
            return true;
        }

        String otherServerMsg =
                "There may be another server using this database. Continuing\n" +
                "with this database can cause instability to the exisiting\n" +
                "server.  Do you wish to continue?";

        // Joining an existing federation fails when this address is not a node yet and no cluster
        // id is free.
        boolean federating = textMode ? existsArg("-federated") : locPanel.useFederation() && !welcomePanel.isExpress();

        if (federating) {
            // If not a new federation (did not click 'Create new') then make sure we don't
            // exceed the maximum node. Otherwise, a new federation can be created and thus
            // should be skipped this check.
            if (!isClusterExist() && !hasAvailableClusterId()) {
                String MSG = "The maximum number of servers for this server federation is reached.\n" +
                        "Please choose a different server federation.";

                msgHelper.showMessage(MSG);
                return false;
            }
        } else {
            // Not federating but other nodes exist: allowed for upgrades from below VER42 or when
            // this address is already a node; otherwise the user is asked.
            if (hasOtherClusterNode()) {
                if (upgrade && iModel.getOldVersion().lessThan(VER42)) {
                    return true;
                } else if (isClusterExist()) {
                    return true;
                } else {
                    return msgHelper.ask(otherServerMsg);
                }
            }
        }

        return true;
    }

    /**
     * True when DB.isClusterExist returns 0 or more for this server's address; the connection is
     * closed in finally.
     */
    private boolean isClusterExist()
            throws UnknownHostException {
        String url = getDbURL();
        String rdbms = getRDBMS(url);

        DB db = null;

        try {
            db = new DB(rdbms, url, getDbUser(), getDbPass());
            return (db.isClusterExist(getServerInetAddress()) >= 0);
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Returns empty properties when a database or account is being created, since nothing is
     * stored yet. Otherwise it loads them from the configured database and closes it; errors go to
     * the caller.
     */
    private Properties loadPropsFromDB() {
        boolean installPg = textMode ? (existsArg("-installpg") || existsArg("-createuser")) : (dbPanel.isInstallDB() || dbPanel.isCreateUser());

        if (installPg) {
            return new Properties();
        }

        String url = getDbURL();
        String rdbms = getRDBMS(url);

        DB db = null;

        try {
            db = new DB(rdbms, url, getDbUser(), getDbPass());
            return db.loadProperties();
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Looks in <user dir>/endorsed, created if missing, for a jar holding the Oracle driver. If
     * none is found, it says where to place one (log in text mode, a dialog with a file link in
     * GUI mode) and returns null, and callers then stop.
     */
    public String promptUserOjdbc() {
        final String USER_OJDBC_PATH = iModel.getUserDir() + SysInfo.FS + "endorsed" + SysInfo.FS;

        if (!Util.exists(USER_OJDBC_PATH)) {
            Util.mkdir(USER_OJDBC_PATH);
        }

        // Check the user's endorsed dir
        String s_ojdbc = null;

        if ((s_ojdbc = findOJdbc(USER_OJDBC_PATH)) == null) {
            String msg = "A JDBC driver is required to access your Oracle database.\n"
                    + "The driver file (ojdbc14.jar) can be obtained from your\n"
                    + "database installation. Please take a moment to find the\n"
                    + "driver JAR file and place a copy in\n";

            if (textMode) {
                logger.warn(msg + USER_OJDBC_PATH
                        + " before continuing.\n"
                        + "Restart the installer when you're done.\n"
                        + "NOTE:  Please give this file read access to all users.\n\n");
            } else {
                JEditorPane ojdbcMsg = new JEditorPane();
                ojdbcMsg.setContentType("text/html");
                ojdbcMsg.setEditable(false);
                ojdbcMsg.addHyperlinkListener(dbPanel);

                ojdbcMsg.setBackground(dbPanel.getBackground());
                ojdbcMsg.setFont(dbPanel.getFont());

                String htmlMsg = "<html>"
                        + msg.replace("\n", "<br>")
                        + "<a href=\"file://" + USER_OJDBC_PATH + "\" >" + USER_OJDBC_PATH + "</a><br>"
                        + "before continuing.<br>"
                        + "<b>NOTE:</b>  Please give this file read access to all users."
                        + "</html>";

                ojdbcMsg.setText(htmlMsg);

                msgHelper.beepAndDisplayParent();

                JOptionPane.showMessageDialog(parent, ojdbcMsg);
            }

            return null;
        }

        return s_ojdbc;
    }

    public String getServerHost() {
        String bindAddress = textMode ? getArg("-nic", "localhost") : cPanel.getNIC();

        if (bindAddress == null || "0.0.0.0".equals(bindAddress.trim())) {
            bindAddress = "localhost";
        }

        return bindAddress;
    }

    /**
     * Service port as text: -serverport (default 9099) or the config card.
     */
    public String getServerPort() {
        return textMode ? getArg("-serverport", Integer.toString(9099)) : cPanel
                .getServerPort();
    }

    /**
     * Manual entry point: builds an installer from a fixed argument map and only runs winSetup2
     * with the user's home folder.
     */
    public static void main(String[] args) throws Exception {
        HashMap map = new HashMap();

        map.put("-home", "jar:file:/E:/au_fmclient/nms/build/html/m9000-fm-DEVEL.jar!/");
        map.put("-version", "6.2(4a)");

        FMInstaller fmInstaller =
                new FMInstaller(map);

        fmInstaller.winSetup2("C:\\Program Files\\Cisco Systems",
                System.getProperty("user.home"),
                false);
    }
}
