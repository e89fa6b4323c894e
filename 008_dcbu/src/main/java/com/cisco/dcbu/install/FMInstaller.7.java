package com.cisco.dcbu.install;
import com.cisco.dcbu.install.model.DB;
import com.cisco.dcbu.install.model.SysInfo;
import com.cisco.dcbu.install.view.ConfigPanel;
import com.cisco.dcbu.install.view.FMDiscoverPanel;
import com.cisco.dcbu.install.view.LocationPanel;
import com.cisco.dcbu.install.view.UserPanel;
import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.util.jboss_4_2.JBoss_4_2Encrypter;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.Key;
import java.security.SecureRandom;
import java.sql.SQLException;
import java.util.Properties;

import javax.crypto.KeyGenerator;

import org.apache.commons.codec.binary.Base64;

/*
 * Fabric Manager
 */
public class FMInstaller extends Installer {

    private boolean installPostgreSQL = false;
    private UserPanel uPanel;
    private ConfigPanel cPanel;
    private FMDiscoverPanel discoverPanel;
    private LocationPanel locPanel;
    protected boolean jserverIsInstalled = false;
    protected String jserverInstallDir = null;

    private void setupJServer() throws Exception, IOException {
        // In text mode the JServer is set up only when -smis is given; otherwise the location
        // panel's choice decides.
        boolean installServer = existsArg("-text") ? existsArg("-smis") : locPanel.isInstallJServer();
        if (!installServer) {
            return;
        }

        String SMISROOT = iModel.getDCMDir() + SysInfo.FS + "smis";

        // Guards against reinstalling when this runs more than once. The install directory is
        // recorded only on the first install.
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
            String fmPass = existsArg("-text") ? getArg("-fmpass", "password") : uPanel.getPassword();
            fin = new FileInputStream(iModel.getConfDir() + SysInfo.FS + "smis.properties_bak");
            // The key and value arrays are parallel, and the order of one must match the other. In
            // text mode the server port defaults to 9099 when -serverport is absent.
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
            // The backup is removed whether or not the rewrite succeeded, because a failed rewrite
            // above is only logged.
            Util.delete(iModel.getConfDir() + SysInfo.FS + "smis.properties_bak");
        }


        String JSERVERROOT = SMISROOT + SysInfo.FS + "server" + SysInfo.FS + "jserver";
        String cmon = JSERVERROOT + SysInfo.FS + "bin" + SysInfo.FS + "cimom.properties";

        /* Push out the  cimom.properties */
        Util.copy(iModel.getConfDir() + SysInfo.FS + "cimom.properties",
            JSERVERROOT + SysInfo.FS + "bin" + SysInfo.FS + "cimom.properties");

        Util.copy(iModel.getConfDir() + SysInfo.FS + "jserver.properties",
            JSERVERROOT + SysInfo.FS + "bin" + SysInfo.FS + "jserver.properties");

        iModel.installSmis(JSERVERROOT);


        /* Now write the discover information to discover.properies file*/
        Properties props = new Properties();
        props.put("disc.seedip", discoverPanel.getSeed());
        props.put("disc.seedip2", discoverPanel.getSeed2());
        props.put("disc.username", discoverPanel.getUserName());
        // The stored value is "#" followed by the encrypted password, so whatever reads
        // disc.password must expect that prefix.
        String encryptedPass = "#" + JBoss_4_2Encrypter.encrypt(discoverPanel.getPassword());
        props.put("disc.password", encryptedPass);
        props.put("disc.protocol", discoverPanel.getDigest().toString());

        File discFile = new File(iModel.getConfDir() + SysInfo.FS + "discover.Properties_tmp");

        try {
            if (!discFile.exists()) {
                discFile.createNewFile();
            }

            fin = new FileInputStream(discFile);
            // Keys and values are paired by position, so this relies on keySet() and values()
            // iterating the unmodified Properties in the same order. The empty temp file is the
            // source, and its merged result is written to discover.properties.
            Util.updateProperties(discFile.getAbsolutePath(),
                iModel.getConfDir() + SysInfo.FS + "discover.properties",
                props.keySet().toArray(new String[0]),
                props.values().toArray(new String[0]), true);
        } catch (Exception e) {
            logger.error("Unable to write discove r properties: " + e.getMessage());
            // The finally block still closes the stream and deletes the temp file before this
            // return takes effect.
            return;
        } finally {
            if (fin != null) {
                fin.close();
            }
            Util.delete(discFile.getAbsolutePath());
        }

    }

    private void startJServer() throws Exception, IOException {
        if (SysInfo.ONWINDOWS) {
            try {
                // Any existing CiscoSMIS service is stopped and removed so that the Wrapper
                // install below can register it again from the current conf file.
                if (Service.isInstalled("CiscoSMIS")) {
                    if (Service.isRunning("CiscoSMIS")) {
                        Service.stop("CiscoSMIS");

                        try {
                            // Gives the stopped service 40 seconds to exit before it is deleted.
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

            // Both output streams are drained on their own threads so the child cannot block on a
            // full pipe while waitFor waits.
            StreamReader oReader = new StreamReader(proc.getInputStream());
            StreamReader eReader = new StreamReader(proc.getErrorStream());
            oReader.start();
            eReader.start();

            int rc = proc.waitFor();
            // On Windows a non-zero exit is only logged, and the service start is still attempted.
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

            // The array form passes the script path as a single argument, so no whitespace
            // splitting is applied to it.
            String[] cmds = {script, "start"};
            Process proc = Runtime.getRuntime().exec(cmds);
            StreamReader oReader = new StreamReader(proc.getInputStream());
            StreamReader eReader = new StreamReader(proc.getErrorStream());
            oReader.start();
            eReader.start();

            int rc = proc.waitFor();
            // On Linux a failed start aborts the install with an exception.
            if (rc != 0) {
                String message = "Starting CiscoSMIS failed: " + rc;
                logger.error(message);
                throw new Exception(message);
            }
        }

        /* Add a wait here */
        try {
            // This fixed one-minute wait runs after either platform branch, and also when neither
            // matches.
            Thread.sleep(1000 * 60); // sleep for 1 minute
        } catch (Exception ex) {
        }
    }

    private void createLICProps() {
        try {
            String shareDir = iModel.getDCMDir() + SysInfo.FS + "share";

            // auth.conf is written only when Util.mkdir reports success for the share directory.
            if (Util.mkdir(shareDir)) {
                Properties shareProps = new Properties();

                KeyGenerator keyGenerator = KeyGenerator.getInstance("Blowfish");
                // A 128-bit Blowfish key is 16 bytes, which Base64-encodes to 24 characters.
                keyGenerator.init(128);
                Key gkey = keyGenerator.generateKey();
                String secret = new String(Base64.encodeBase64(gkey.getEncoded()));

                shareProps.put("secret", secret);
                // The mask clears the sign bit, so the number is 0 to 9223372036854775807 and the
                // passphrase is "fm" plus up to 19 digits. For example, -1 becomes
                // 9223372036854775807.
                shareProps.put("passphrase", "fm" + (new SecureRandom().nextLong() & Long.MAX_VALUE));

                storeConf(shareDir + SysInfo.FS + "auth.conf",
                    shareProps.keySet().toArray(new String[0]),
                    shareProps.values().toArray(new String[0]));
            }
        } catch (Exception e) {
            // Failures here are printed only and do not stop the install.
            e.printStackTrace();
        }
    }

    private void createDBUser(DB db, String user, String password) throws SQLException {
        // On PostgreSQL the user, a schema of the same name owned by that user, the grant and the
        // search path are created in one transaction. Any SQL failure rolls all of them back and
        // is rethrown.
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
            // On Oracle the user is created on its own. If the grant then fails, the user is
            // dropped again so no half-set-up user remains, and the grant's exception is rethrown.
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

    private InetAddress getServerInetAddress() throws UnknownHostException {
        InetAddress clusterAddr;

        if (textMode) {
            String nic = getArg("-nic");
            // A missing or blank -nic falls back to the default host address. The value is trimmed
            // and may be a host name or a literal address, and an unresolvable one throws.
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

    private void moveDM() throws Exception {
        String dmVersion = confProps.getProperty("mds.dm.version");
        if (dmVersion != null) {
            SwitchVersion dmSwVersion = new SwitchVersion(dmVersion);
            // Migration runs only when both the recorded DM version and the old install are older
            // than VER412. A failure is logged and the install continues.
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

    private void enablePGStartup() {
        try {
            iModel.enableStartup(iModel.getInstallPgDir() + FS + "bin" + FS + "DB", "fmspgsql");
        } catch (Exception ex) {
            // Failure is reported as a warning and is not fatal to the install.
            msgHelper.showWarning("An error has occurred creating startup file: " + ex.getMessage() + "\n" + "PostgreSQL may not restart automatically after you reboot your computer." + "\n");
        }
    }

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

        // Each file is copied to backup and then deleted, and the delete runs even when the copy
        // failed. server.properties appears in both lists, from the bin and install directories,
        // and both use the same backup name.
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

        // These conf files are removed without any backup.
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

    void winSetup2(String iDir, String uDir, boolean allUsers) throws IOException {

        String[] links = new String[] {
            "Cisco Fabric Manager",
            "Cisco Device Manager",
            "Cisco Fabric Manager SA",
            "Uninstall",
            "Server Properties"
        };

        // Old Cisco MDS9000 shortcuts are removed from both the all-users and the current-user
        // menus, whatever allUsers is.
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
        // This batch opens server.properties in Notepad, found under WINDIR.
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

        // Each pass uses one triple of link file, target and description. The two i++ inside the
        // call plus the loop's own i++ advance by three, so links must stay a multiple of three
        // long. Starting at 6 skips the first two triples, the SA desktop and SA start-menu
        // shortcuts, when not standalone; for example, i=6 uses entries 6, 7 and 8, and the next
        // pass starts at 9.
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

        // Only N, Y or A is acted on, case-insensitively. N exits, Y and A proceed, and any other
        // answer prints a message and exits.
        ps.println("set /p unanswer=Are you sure you want to Uninstall? Press 'Y' to uninstall, 'A' to remove all files or 'N' to exit. [Y/A/N] ");
        ps.println("IF /i %unanswer% EQU n ( exit )");
        ps.println("IF /i %unanswer% EQU Y ( echo Uninstalling... ) else ( ");
        ps.println("IF /i %unanswer% EQU A ( echo Uninstalling... ) else ( ");
        ps.println("echo Nothing to do...quiting && exit )");
        ps.println(")");

        if (installPostgreSQL) {
            ps.println("set /p panswer=Would you like to remove PostgreSQL? [Y/N] ");
        }

        ps.println("echo Stopping services...");
        ps.println("net stop SAN Server");
        ps.println("\"" + binDir + FS + "Wrapper.exe\" -r \"" + confDir + FS + "SAN Server" + ".conf\"");
        // This block is written only when the PostgreSQL prompt above was also written, so
        // %panswer% is always set when it is tested.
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
        // This removes the whole start-menu folder chosen by allUsers.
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
        // The bundled JRE is removed only when the install ran with -bundleVM.
        if (existsArg("-bundleVM")) {
            ps.println("rmdir /s /q \"" + iDir + FS + "jre\"");
        }

        // Answer A additionally removes data directories (reports, db, logs, pm, backup) and the
        // user directory.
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
        // The script deletes itself as its last action.
        ps.println("del \"" + iDir + FS + "Uninstall.bat\"");
        ps.println("exit");
        ps.close();
    }
}
