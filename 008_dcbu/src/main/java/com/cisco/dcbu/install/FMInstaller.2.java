package com.cisco.dcbu.install;
import com.cisco.dcbu.install.model.DB;
import com.cisco.dcbu.install.model.SysInfo;
import com.cisco.dcbu.install.view.AAAPanel;
import com.cisco.dcbu.install.view.ConfigPanel;
import com.cisco.dcbu.install.view.DBPanel;
import com.cisco.dcbu.install.view.FinishPanel;
import com.cisco.dcbu.install.view.LocationPanel;
import com.cisco.dcbu.install.view.UserPanel;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.util.Properties;
import java.util.Scanner;

public class FMInstaller extends Installer {
    private PortConfigurator portCon = null;
    private DBPanel dbPanel;
    private AAAPanel aPanel;
    private UserPanel uPanel;
    private FinishPanel fPanel;
    private ConfigPanel cPanel;
    private LocationPanel locPanel;

    private Properties props = new Properties();
    private boolean upgrade = false;
    private boolean reinstall = false;

    private void setAndOverrideDefaultSettings() {
        try {
            if (!textMode) {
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

                if (existsArg("-standalone")) {
                    locPanel.setStandaloneOverEnterprise(true);
                } else if (existsArg("-server")) {
                    locPanel.setStandaloneOverEnterprise(false);
                }

                if (existsArg("-installpg")) {
                    dbPanel.setInstallPostgreSQL(true);
                    // Installing PostgreSQL is refused in the updater build.
                    ifUpdaterExit();
                } else if (existsArg("-usepg")) {
                    dbPanel.setInstallPostgreSQL(false);
                    dbPanel.setRDBMS("PostgreSQL");
                } else if (existsArg("-useoracle")) {
                    dbPanel.setInstallPostgreSQL(false);
                    dbPanel.setRDBMS("Oracle");
                }
            } else {
                // Text mode has no database panel, so the source must be chosen by option.
                if (!existsArg("-useoracle") && !existsArg("-usepg") && !existsArg("-installpg")) {
                    throw new Exception("Please use one of the following options: -useoracle, -usepg, or -installpg.");
                }

                if (existsArg("-useoracle")) {
                    // A null path from the driver prompt ends the install with -1.
                    String driverPath = promptUserOjdbc();
                    if (driverPath == null) {
                        System.exit(-1);
                    }
                    loadOracleDriver(driverPath);
                }

                // Text mode must be told the server role.
                if (!existsArg("-server") && !existsArg("-standalone") && !existsArg("-noserver")) {
                    throw new Exception("Please specify either -server or -standalone.");
                }

                iModel.setIsHTTPS(existsArg("-https"));
                iModel._allUsers = existsArg("-allusers");

                iModel.setNoServer(existsArg("-noserver"));
                // Standalone is assumed whenever -server is absent, so -noserver or -standalone
                // alone both yield a standalone install.
                iModel.setIsStandalone(!existsArg("-server"));
            }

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
                // With -installpg the URL may be omitted, because the database is installed
                // locally, but the user and password are still required.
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

                // Before creating a DB user, this proves the admin account can connect. The
                // connection is closed even when the check throws.
                if (existsArg("-createuser") && (existsArg("-useoracle") || existsArg("-usepg"))) {
                    if (!existsArg("-adminuser") || !existsArg("-adminpass")) {
                        throw new Exception("Invalid command -createuser: -adminuser and -adminpass not specified.");
                    }

                    // -force skips the shared-URL check.
                    if (!existsArg("-force") && !checkDBShareUrl()) {
                        System.exit(-1);
                    }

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

                // Unless joining a federation, the DB user must not be the one DCNM already uses.
                if (!existsArg("-federated") && !checkDbUserNotDcnmUser()) {
                    System.exit(-1);
                }

                if (existsArg("-createuser")) {
                    if (!checkDbUserNotAdminUser() || !checkDbUserExist()) {
                        System.exit(-1);
                    }
                    if (!createDBUser()) {
                        System.exit(-1);
                    }
                }

                if (!checkDBFebSameAsDCNM()) {
                    System.exit(-1);
                }

                // Upgrading or reinstalling a non-federated server requires logging in as an
                // existing local network-admin FM user.
                if ((reinstall || upgrade) && !existsArg("-federated")) {
                    if (!upgradeAuthenFMUser()) {
                        System.exit(-1);
                    }
                }
            } else { // gui mode
                // The directory is created when missing. A failure throws to the outer catch,
                // which in GUI mode only logs it.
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

                String fmUser = getArg("-fmuser");
                if (fmUser != null) {
                    uPanel.setUser(fmUser);
                }

                String fmPass = getArg("-fmpass");
                if (fmPass != null) {
                    uPanel.setPassword(fmPass);
                }
            }

            String mode = getArg("-authmode");
            // An unknown mode is rejected only in text mode. In GUI mode it is passed to the panel
            // as given.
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
            // Validates the primary auth server, then the optional second and third, which use
            // suffixed options.
            checkAuthOpt(mode, null);
            if (existsArg("-authurl2")) {
                checkAuthOpt(mode, "2");
            }
            if (existsArg("-authurl3")) {
                checkAuthOpt(mode, "3");
            }

            if (textMode) {
                // check for federation settings
                try {
                    // An existing database may hold the federation's shared settings. Web port and
                    // scheme must match them; the port defaults to 443 with -https, else 80.
                    if (textMode ? !existsArg("-installpg") : !dbPanel.isInstallDB()) {
                        Properties props = loadPropsFromDB();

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
                    // Unlike the server-port check below, a failure here does not exit. It returns
                    // and skips every later step, including port, federation and clustering
                    // checks.
                    return;
                }
            }

            if (existsArg("-webstart")) {
                try {
                    // A bare -webstart takes the protocol default port: 443 with -https, else 80.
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

            if (textMode) {
                // check for federation settings
                try {
                    if (!existsArg("-installpg")) {
                        // The federation's server port defaults to 9099 when the DB holds none.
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
                        if (!iModel.isStandalone()) {
                            // test port, same port goes
                            boolean exist = serverPort.equalsIgnoreCase(props.getProperty("server.port", ""));
                            // The port counts as busy if freePort suggests a different port or
                            // testServerPort fails. With -force a busy port only logs a warning;
                            // otherwise the install exits with 1.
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
  
            // Federation needs a server install, a shared existing database and a non-loopback
            // bind address. If the bind address cannot be resolved, only an error is shown and
            // setup continues.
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

            boolean useFederation = Boolean.parseBoolean(confProps.getProperty("mds.server.federation", "false"));
            if (existsArg("-text")) {
                // An existing federated server being upgraded or reinstalled without -federated
                // needs explicit confirmation. Only y or n ends the loop; if input closes,
                // nextLine throws and the outer catch exits.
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
                // The GUI preselects federation if the existing config or the option asks for it.
                locPanel.setUseFederation(useFederation || existsArg("-federated"));
            }

            try {
                // Clustering is verified only in text mode. A DB or address error exits with 1.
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
            // In text mode any failure above prints usage and exits with 1. In GUI mode the
            // exception is only logged at debug level, and the remaining defaults are left unset.
            if (textMode) {
                printUsage();
                logger.error(ex.getMessage());
                System.exit(1);
            }
            logger.debug(ex.getCause());
        }
    }

    private boolean checkDBFebSameAsDCNM() {
        // When federated, the account is compared with DCNM's. URL and user are trimmed and
        // matched case-insensitively, and the user must confirm a match.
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
     * Only non-standalone text-mode installs are checked. A non-numeric port throws
     * NumberFormatException to the caller.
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
        // A port equal to the configured mds.web.startPort is accepted even when busy.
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
     * Exits with -1 when the updater build is asked to install a database.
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
     * Option names get the suffix, e.g. suf "2" gives -authurl2, -authsecret2, -authport2 and
     * -acctport2. RADIUS needs URL, secret, auth and accounting ports. TACACS needs URL, secret
     * and auth port. MDS needs only the URL. Local or null needs nothing.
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
     * Only checks that the value parses as an int. No range is enforced, so "70000" or "-1" pass.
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
     * Same rule as checkAuthPort, applied to the accounting port.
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

    private void parseProperties(String properties) throws Exception {
        // Entries look like "a=1;b=2". An entry with no '=', an empty value ("a="), a value
        // containing '=' or an empty middle entry (";;") throws. A trailing ';' is dropped by
        // split and is accepted.
        String[] splits = properties.split(";");
        for (String split : splits) {
            split = split.trim();
            // Only the whole entry is trimmed, so "a = 1" stores key "a " and value " 1". A
            // repeated key overwrites the earlier one.
            String[] params = split.split("=");
            if (params.length != 2) {
                throw new Exception(split + " does not appear to be a valid property");
            }
            logger.info("Loading " + params[0] + " = " + params[1]);
            props.put(params[0], params[1]);
        }
    }

    /**
     * Only applies when the installer installs the database. The default is <install>/dcm/db; the
     * user may keep a custom location.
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
     * Checks stop at the first failure and show one message. The order is minimum length, then
     * user, then password format, then confirmation match.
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
     * Returns false when neither upgrading nor reinstalling. In text mode a missing -fmuser or
     * -fmpass becomes "" and is rejected as empty; any exception is shown and counts as failure.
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
     * Connects with the installer's DB credentials, not the admin ones. The connection is closed
     * even if authentication throws; the null check covers a failing constructor.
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
}
