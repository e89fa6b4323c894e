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

public class FMInstaller extends Installer {

    private DBPanel dbPanel;
    private AAAPanel aPanel;
    private UserPanel uPanel;
    private FinishPanel fPanel;
    private ConfigPanel cPanel;
    private FMDiscoverPanel discoverPanel;
    private LocationPanel locPanel;
    private WelcomePanel welcomePanel;

    private Properties props = new Properties();
    private boolean upgrade = false;

    static final int PROGRESS_MAX = 3755;
    static final String NAME = "Cisco Fabric Manager";
    static final String FEDERATION_EXIST_MSG =
        "Your existing installation participates in server federation.  "
            + "This installation does not.  Do you wish to continue?";
    // Previous DB settings
    private String oldDB = "hsql";
    private String oldDBURL = null;
    private String oldDBUser = "admin";
    private String oldDBPass = "password";
    private DMInstaller dmi;
    private ClientInstaller cInstaller;
    private boolean createPgStarter = false;
    private boolean installPostgreSQL = false;

    private JTextField userTf = null;
    private JPasswordField passwdTf = null;

    private Properties addProp = new Properties();
    private String where = new String();
    
    boolean hasStandalone = false;
    
    private PortConfigurator portCon = null;
    private boolean updatedDbInstallDir = false;
    private boolean migrateDMFM = false;
    private boolean federated = false;
    private short serverId = -1;
        
    private final String[] pgUtils = { "pgbackup", "pgrestore" };

    // -text param selects text mode installation
    public FMInstaller (HashMap args) {
        super(args, NAME + " Installer");
        // textMode must be set before setup(), which builds panels only in GUI mode. In text mode
        // every panel field stays null, so each panel access elsewhere must sit behind a textMode
        // check.
        textMode = existsArg("-text");
        setup();
    }

    private void setup () {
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
            progressMon.setMaximum(2740);
            userTf = new JTextField("admin", 20);
            passwdTf = new JPasswordField("password", 20);
        }
        // Util logs through this installer's logger, so its messages land in the same log.
        Util.logger = logger;
    }

    /**
     * The connection uses the same text-mode or panel settings as the rest of the installer. It is
     * closed even if the query throws, and SQLException propagates.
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

    private String getDbURL () {
        String dbUrl = textMode ? getArg("-dburl", "jdbc:postgresql://localhost:5432/dcmdb") : dbPanel.getURL();
        return dbUrl;
    }

    @Override
    public void checkEnvironment () {

        // Don't block, but warn if and only if the OS
        // or JVM is different than what they should be running.
        if (existsArg("-force"))
            return;
        boolean OKOS = true; // Okay to proceed on a supported OS
        boolean OKSP = true; // Okay to proceed with correct patch level, Windows only

        StringBuffer errMsg = new StringBuffer(
            "<html><h5>");
        String jreVendor = System.getProperty(
            "java.vm.vendor",
            "Unknown");
        // The VM vendor must contain "Sun Microsystems", ignoring case; any other vendor exits
        // below.
        boolean OKVENDOR = jreVendor.toLowerCase().contains(
            "Sun Microsystems".toLowerCase());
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
            // Text mode exits at once. GUI mode shows the error first and then exits.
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

        String os = System.getProperty("os.name", "Unknown");
        // The default "Service Pack 0" makes a missing patch level fail every Service Pack 2 check
        // below.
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
                    // Server 2008 needs Service Pack 2 unless the name says R2, which is accepted
                    // at any patch level.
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
            // Solaris always gets the continue-or-exit warning.
            OKSP = false;
        } else if (SysInfo.ONLINUX) {

            // Unlike the other platform checks this is not a warning. Any Linux that is not RH5/6
            // with a 2.6.x kernel exits in both modes, and -force is the only way past it.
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

        if ((!OKOS) || (!OKSP)) {
            String msg = "is(are) incompatible with this version of " + name + ".\n" +
                "Cisco do NOT test DCNM with this OS and/or JRE. \n" +
                "You may continue at your own risk, but Cisco recommends\n" +
                "that you press Exit and use a supported environment.";

            // Non-Windows systems show the OS version and Windows shows the patch level. For
            // example, "SunOS" with version "5.10" gives "SunOS 5.10 " ahead of msg.
            os += " " + ((SysInfo.ONWINDOWS) ? "" : ver) + " " +
                ((SysInfo.ONWINDOWS) ? pl : "");

            if (textMode) {
                Scanner in = new Scanner(System.in);
                // The prompt repeats until the trimmed answer is C or E, in either case.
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
            int rc = JOptionPane.showOptionDialog(
                parent, pane,
                "Unsupported Environment",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.WARNING_MESSAGE,
                null, options, options[0]);
            // The dialog uses custom Continue/Exit buttons, so it returns the chosen index;
            // OK_OPTION is 0, the index of "Continue". Choosing Exit (1) or closing the dialog
            // (CLOSED_OPTION, -1) ends the installer.
            if (rc != JOptionPane.OK_OPTION) {
                System.exit(1);
            }
        }
    }

    private void loadOracleDriver (String driverPath) throws Exception {
        try {
            URL[] ojdbc = {
                new URL("file", null, driverPath)
            };

            // The driver jar is loaded through its own class loader built on this class's loader,
            // so the jar need not be on the startup classpath.
            ClassLoader ojdbcLdr = JarLoader.newInstance(ojdbc, getClass()
                .getClassLoader());

            ojdbcLdr.loadClass("oracle.jdbc.OracleDriver")
                .newInstance();
        } catch (ClassNotFoundException notFoundEx) {
            // ClassNotFoundException is caught first so it gets its own message. Any other failure
            // is rewrapped with only its message.
            throw new Exception("Invalid driver.\nUnable load "
                + notFoundEx.getMessage());
        } catch (Exception ex) {
            throw new Exception("Unable to load driver: " + ex.getMessage());
        }
        // This is reached only after the driver class loaded and instantiated, so a failed load
        // leaves the previous path in place.
        DBConnection.loadJar = driverPath;
    }

    private boolean isAtLeastOneAAA () {
        if (textMode) {
            return true;
        }
        boolean ret = false;

        // getMode() must be non-empty, or charAt(0) throws. Its first letter selects the check.
        char m = aPanel.getMode().charAt(0);

        switch (m) {
            case 'L':
                ret = true;
                break;

            // For M, R and T, at least one of the three server fields must be non-empty. L always
            // passes, and any other letter fails.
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

    private void checkDBChange () {

        if (!upgrade)
            return;

        String dbDriver = props.getProperty("db.driver",
            "org.hsqldb.jdbcDriver");

        if ("org.hsqldb.jdbcDriver".equals(dbDriver)) {
            // No warning if using hypersonic
            return;
        }
        // Any driver that is neither hsql nor Oracle counts as PostgreSQL here. So isPg equal to
        // isOracle means the old and new databases differ: true/true is Oracle to PostgreSQL,
        // false/false is PostgreSQL to Oracle.
        boolean isOracle = dbDriver.toLowerCase().contains(
            "Oracle".toLowerCase());

        boolean isPg = textMode ?
            existsArg("-usepg") :
            "PostgreSQL".equalsIgnoreCase(dbPanel.getRDBMS());

        // Old Oracle with new PostgreSQL, or old PostgreSQL with new Oracle
        if (isPg == isOracle) {
            msgHelper.showWarning("Switching between PostgreSQL and " +
                "Oracle, or visa versa, is an extremely unsafe operation.\n" +
                "Continuing with this configuration may " +
                "destabilize Fabric Manager.");
            if (textMode) {
                try {
                    // Text mode has no dialog to acknowledge, so pause 8 seconds to let the
                    // warning be read. An interrupt just ends the pause early.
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
        try {
            // On an upgrade with a local PostgreSQL that is stopped, try to start it. A failure to
            // start is only logged, and the fresh-install path below runs instead.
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
            return true;
        }
        // Ask for the pgStarter account
        if (Util.isRoot() && (getArg("-pgStarter") == null))
            obtainPgStarter();
        // Accepting the local install points the URL at the local default database and marks
        // PostgreSQL for installation.
        dbPanel.setDBUrl("jdbc:postgresql://localhost:5432/dcmdb");
        installPostgreSQL = true;
        return true;
    }

    public void obtainPgStarter () {
        if (getArg("-pgpath") != null)
            return;

        if (getArg("-pgstarter") != null) {
            logger.debug("pgstarter: " + getArg("-pgstarter"));
            return;
        }
        new JTextField(20);
        String pgStarter = null;
        // The loop ends on an empty answer, on a valid system user, or when the check itself
        // fails. An invalid user shows an error and asks again.
        while (true) {
            pgStarter = dbPanel.inputPgStarter();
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
    
    private boolean checkFedSameWebSchemeAndShowMsg(boolean https) {
        boolean installPg = textMode?(existsArg("-installpg") || existsArg("-createuser")):
                (dbPanel.isInstallDB() || dbPanel.isCreateUser());

        // When PostgreSQL is being installed or a user created, no federation constraint applies.
        if (installPg)
            return true;
        
        boolean useFederation = textMode?existsArg("-federated"):locPanel.useFederation(); 
        
        // In a federation the new scheme must match the existing one (HTTPS or HTTP). Outside a
        // federation any scheme is accepted.
        if (useFederation) {
            boolean isHttps = textMode?existsArg("-https"):cPanel.useHTTPS();
            return (isHttps == https);
        }
        return true;
    }

    private boolean checkFedSameWebPortAndShowMsg(String webPort) {
        boolean installPg = textMode?(existsArg("-installpg") || existsArg("-createuser")):
                (dbPanel.isInstallDB() || dbPanel.isCreateUser());

        if (installPg)
            return true;
        
        boolean useFederation = textMode?existsArg("-federated"):locPanel.useFederation(); 
        
        if (useFederation) {
            // Text mode defaults to 443 with -https and 80 without. The port is compared as a
            // string, so "080" does not match "80".
            String newPort = textMode?getArg("-webstart", (existsArg("-https")?"443":"80")):cPanel.getWebPort().trim();
            if (! newPort.equals(webPort)) return false;
        }
        return true;
    }
    
    private boolean checkFedSameServerPortAndShowMsg(String serverPort) {
        boolean installPg = textMode?(existsArg("-installpg") || existsArg("-createuser")):
                (dbPanel.isInstallDB() || dbPanel.isCreateUser());

        if (installPg)
            return true;
        
        boolean useFederation = textMode?existsArg("-federated"):locPanel.useFederation(); 
        
        if (useFederation) {
            // Text mode defaults to 9099. The value must match the existing server port exactly as
            // a string.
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
            // The result is true as soon as any node address differs from this server's. An empty
            // map, or any error (logged), gives false.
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
        try {
            int p = Integer.parseInt(portStr);
            if (existsArg("-force"))
                return p;

            // The web port is compared with confProps, while checkServerPort compares with props.
            String curPortStr = confProps.getProperty("mds.web.startPort");
            int curPort = (-1);
            if (curPortStr != null) {
                curPort = Integer.parseInt(curPortStr);
            }

            // A port equal to the one already configured is accepted without the free-port test,
            // since the existing installation may be holding it.
            if (curPort == p)
                return p;

            // A port is accepted only if freePort returns that same port and testServerPort
            // passes. Otherwise the result is -1 with no message shown.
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

            // Keeping the current server port skips the free-port test.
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
}
