package com.cisco.dcbu.install;

import com.cisco.dcbu.install.model.DB;
import com.cisco.dcbu.install.model.SysInfo;
import com.cisco.dcbu.install.view.ConfigPanel;
import com.cisco.dcbu.install.view.DBPanel;
import com.cisco.dcbu.install.view.LocationPanel;
import com.cisco.dcbu.install.view.UserPanel;
import com.cisco.dcbu.install.view.WelcomePanel;
import com.cisco.dcbu.install.view.WizardPanel;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Properties;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;

public class FMInstaller extends Installer {

    private PortConfigurator portCon = null;
    private DBPanel dbPanel;
    private UserPanel uPanel;
    private ConfigPanel cPanel;
    private LocationPanel locPanel;
    private WelcomePanel welcomePanel;

    /**
     * Returns true only when the wizard may move on. Checks run only with no current panel or on
     * the config, "User Options" or "Ready to Install" panels; any other panel gets false.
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

                    // Upgrades, reinstalls and Windows skip the root check. Only a fresh
                    // non-Windows express install must run as root.
                    if (!upgrade && !reinstall && !SysInfo.ONWINDOWS && !Util.isRoot()) {
                        msgHelper.showMessage("To install PostgreSQL, you must be logged in as root user.\n"
                                + "You do not have permission to install PostgreSQL.  Please\n"
                                + "log in as root and restart this wizard.");
                        return false;
                    }

                    // On Windows an existing PostgreSQL is found by its installed service name.
                    // Elsewhere the model reports whether one is running.
                    if (SysInfo.ONWINDOWS) {
                        isPostgresRunning = Service.isInstalled("pgsql-8.2");
                    } else {
                        isPostgresRunning = iModel.isPgRunning();
                    }

                    // An existing PostgreSQL blocks only a fresh express install; an upgrade or
                    // reinstall reuses it.
                    if (isPostgresRunning && !upgrade && !reinstall) {
                        msgHelper.showWarning("There is already an instance of PostgreSQL installed on your system.\n"
                                + "Please go back and choose Custom to proceed with the existing database.");
                        return false;
                    }
                } else {
                    // The user, password and confirmation are validated only on a fresh standalone
                    // custom install.
                    if (!upgrade && !reinstall && !doPasswordCheck(uPanel.getUser(), uPanel.getPassword(), uPanel.getConfirmPassword(), false)) {
                        return false;
                    }
                }
            } else {
                // A null or blank bind address blocks. The panel is refreshed before returning so
                // a newly enabled interface can be picked.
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
                    // Text mode runs the federation checks unless -installpg is given. The GUI
                    // runs them only when neither installing a database nor in express mode, that
                    // is, when joining an existing database.
                    if (textMode ? !existsArg("-installpg")
                            : !dbPanel.isInstallDB() && !welcomePanel.isExpress()) {
                        Properties props = loadPropsFromDB();
                        // A missing web.port falls back to the panel's own value, so an empty
                        // property set compares the port with itself.
                        String webPort = props.getProperty("web.port", cPanel.getWebPort()).trim();

                        if (!checkFedSameWebPortAndShowMsg(webPort)) {
                            msgHelper.showMessage(DialogHelper.getFedSameWebPortMsg(webPort));
                            return false;
                        }

                        // A missing mds.web.https is read as false (HTTP).
                        if (!checkFedSameWebSchemeAndShowMsg(Boolean.parseBoolean(props.getProperty("mds.web.https", "false")))) {
                            msgHelper.showMessage("Your server federation uses HTTPS .\nIt is a requirement for servers in the same federation to use the same protocol.");
                            return false;
                        }
                    }
                } catch (Exception ex) {
                    msgHelper.showError("Unable to load server federation properties from DB: " + ex.getMessage());
                    return false;
                }

                // -1 means the port is unavailable. Any other value becomes the web start port.
                int port = checkWebPort(cPanel.getWebPort());

                if (port == -1) {
                    // The suggestion is scanned from 8080 and shown only in the HTTP message. The
                    // HTTPS message names 443 and 8443 instead.
                    int newPort = portCon.scanPort(8080);

                    if (cPanel.useHTTPS()) {
                        String message = "Port " + cPanel.getWebPort() + " is not available. Please free up port 443 or 8443.\n" +
                                "If this is intentional, then use the -force option.";

                        // With -text no dialog is shown, but the message is always logged.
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

                int sPort = checkServerPort(cPanel.getServerPort());

                if (sPort == -1) {
                    // The suggestion is scanned upward from 1099. If it is -1, the user is pointed
                    // to -force instead.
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
                // Errors while checking clustering are shown but do not block. Only a false result
                // from checkClustering stops the wizard.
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
     * Connects with the admin credentials, from arguments in text mode, to create the configured
     * user. The connection is closed in every case, and any failure is shown and returns false.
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
     * True means the user does not yet exist and may be created. An existing user or any error
     * while checking returns false.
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
     * True when no DCNM info exists, it is incompatible, or the chosen user differs after
     * trimming. A null DCNM user never matches, so it passes. Errors, including a null chosen
     * user, are logged and do not block.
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
     * Passes when DCNM is absent or incompatible, has no URL, or uses the same URL after trimming.
     * Only a differing URL blocks, and errors do not block.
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
     * Applies only when a new user is being created. A user equal to the admin user, after
     * trimming, blocks. Null names throw and are caught, so they do not block.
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

    private boolean isStandalone() {
        return textMode ? existsArg("-standalone") : locPanel.isStandalone();
    }

    /**
     * True means the install may proceed. Standalone installs and installs that create their own
     * database or federation skip every clustering check.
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

        // In the GUI, express mode never federates, even when federation is selected.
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
            // A shared database already used by another node: upgrades from before VER42 and
            // servers already registered continue silently. Otherwise the user decides.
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

    private boolean isClusterExist()
            throws UnknownHostException {
        String url = getDbURL();
        String rdbms = getRDBMS(url);

        DB db = null;

        try {
            db = new DB(rdbms, url, getDbUser(), getDbPass());
            // A non-negative result means this server's address already has a cluster entry. The
            // check connects as the installer's database user, not the admin.
            return (db.isClusterExist(getServerInetAddress()) >= 0);
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Returns an empty set when the database or user is still to be created, so callers fall back
     * to the panel values. The connection is always closed.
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
     * Returns the driver path from the user's endorsed directory, creating that directory first if
     * needed. Returns null after telling the user where to place the driver. Text mode only logs
     * this.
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
                // The database panel handles clicks on the directory link.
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

    public String getServerPort() {
        // Text mode defaults to port 9099 when -serverport is absent.
        return textMode ? getArg("-serverport", Integer.toString(9099)) : cPanel
                .getServerPort();
    }

    /**
     * Builds an installer from a fixed argument map and calls winSetup2 with fixed paths.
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
    private Properties props = new Properties();
    private Properties smeProps = new Properties();
    private boolean upgrade = false;
    private boolean reinstall = false;
    protected boolean jserverIsInstalled = false;
    protected String jserverInstallDir = null;
}
