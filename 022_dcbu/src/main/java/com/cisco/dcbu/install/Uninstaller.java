/*
 * Removes an installed copy of the management software, using the install.conf written at install
 * time to find what to delete. The constructor looks for install.conf in
 * ClientCache.getCommonDir(), falling back to ClientCache.getDir(), and reads the root directories
 * from it into fields. It throws if the file or any required root is missing. execute() then asks
 * the user (or applies defaults when not prompting) and removes, in order: the database, the
 * FMServer service, program and data directories, the fm server profile, JBoss, common files,
 * Windows shortcuts, the conf files and Unix startup links. The removeAll and removeDB flags set
 * by askUser or the setters decide the optional steps, so the setters must be called before
 * execute().
 */
package com.cisco.dcbu.install;

import com.cisco.dcbu.install.model.SysInfo;
import com.cisco.dcbu.lib.util.ClientCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;
import java.util.Scanner;
import java.util.Vector;

/**
 * The uninstaller of the product.
 */
public class Uninstaller {
    /**
     * Name of the JBoss directory under dcmDir; removeFMS and execute both build their server
     * paths from it.
     */
    private static final String JBOSS = "jboss-4.2.2.GA";

    // read user input
    Scanner in = new Scanner(System.in);

    // access installation properites
    Properties props = new Properties();
    /**
     * Roots read from install.conf by the constructor; dbDir is optional and may stay null, which
     * makes removeDB skip its Unix steps.
     */
    String iDir = null; // installation dir
    String fmDir = null; // ??/nms
    String dcmDir = null; // ??/dcnm
    String dbDir = null; // ??/db

    /**
     * Installer package that removeDB passes to msiexec /x on Windows to uninstall PostgreSQL.
     */
    String msi = SysInfo.HOME + SysInfo.FS + ".cisco_mds9000" + 
        SysInfo.FS + "postgres-win" + SysInfo.FS + "postgresql-8.2-int.msi";

    /**
     * Both flags come from install.conf through Boolean.parseBoolean, so a missing key gives
     * false.
     */
    boolean allUsers = false; // install for all users or just login user
    boolean isFMSA = false; // is this a fmsa installation
    /**
     * Per-user data directory, built in the constructor from SysInfo.HOME.
     */
    String nmsDir = null; // ??/.cisco_mds9000
    /**
     * First place searched for install.conf; the constructor replaces it with the fallback path
     * when no file exists here.
     */
    String conf = ClientCache.getCommonDir() + "install.conf";

    // is it running as command line or called from gui?
    private boolean promptUser = true;

    public Uninstaller() {
        // mission is to remove installer dir, nms dir and dcm dir
        // users home is location of .cisco_mds9000 dir and .cisco_smis_cim dir
        // nms root is where to record install.conf

        // get current dir
        String curDir = System.getProperty("user.dir");
        if (SysInfo.ONWINDOWS) {
        }

        // get user's home dir
        // either pref dir or userHome
        nmsDir = SysInfo.HOME;
        // Adds a separator only when HOME is not the root itself: HOME "/" gives
        // "/.cisco_mds9000", while HOME "/home/u" gives "/home/u/.cisco_mds9000".
        nmsDir = nmsDir + (nmsDir.equals(SysInfo.FS) ? ".cisco_mds9000" : 
            SysInfo.FS + ".cisco_mds9000");

        // Fallback location; if neither file exists, the else branch below throws and nothing is
        // removed.
        if (!exists(this.conf))
            this.conf = ClientCache.getDir() + SysInfo.FS + "install.conf";

        // if conf exists
        if (exists(this.conf)) {
            // load properties
            FileInputStream fin = null;
            // Load errors are only printed; props then stays empty, so the mds.nmsRoot check below
            // throws.
            try {
                fin = new FileInputStream(this.conf);
                props.load(fin);
            } catch (FileNotFoundException e) {
                // this is unexpected. do nothing
                System.err.println(e.getMessage());
            } catch (IOException e) {
                // this is unexpected. do nothing
                System.err.println(e.getMessage());
            } finally {
                // close stream
                if (fin != null) {
                    try {
                        fin.close();
                    } catch (IOException e) {
                        System.err.println(e.getMessage());
                    }
                }
            }

            // get nmsDir from conf file
            this.fmDir = props.getProperty("mds.nmsRoot");
            // The three roots are required and checked in this order; the first one missing aborts
            // the constructor, so execute() never runs on a partial configuration.
            if (fmDir == null)
                throw new RuntimeException("Unable to find NMS root. Un-installation cannot continue.");
            
            this.dcmDir = props.getProperty("mds.dcmRoot");
            if(dcmDir == null) {
                throw new RuntimeException("Unable to find DCM root. Un-installation cannot continue.");
            }

            this.iDir = props.getProperty("mds.ciscoRoot");
            if (this.iDir == null)
                throw new RuntimeException("Unable to find installation root. Un-installation cannot continue.");

            // mds.db.dir is not checked, so a null here is allowed.
            this.dbDir = props.getProperty("mds.db.dir");

            // get all users flag
            this.allUsers = Boolean.parseBoolean((String) props.get("mds.winAllUsers"));
            
            // is this fmsa
            this.isFMSA = Boolean.parseBoolean((String) props.get("mds.standalone"));
        } else
            throw new RuntimeException("Unable to locate " + this.conf + ".  Un-installation cannot continue.");
    }

    /**
     * copy file
     * 
     * @param fromFile
     *            source file name
     * @param toFile
     *            destination file
     */
    public void copy(String fromFile, String toFile) {
        File srcFile;
        String[] cmds = null;
        // Copying uses the shell rather than Java I/O: "cmd /c copy /Y" on Windows, "cp"
        // elsewhere. The command runs in the source's parent directory, and waitFor blocks until
        // it ends.
        if (SysInfo.ONWINDOWS) {
            cmds = new String[] { "cmd", "/c", "copy", "/Y", fromFile, toFile };
        } else {
            cmds = new String[] { "cp", fromFile, toFile };
        }
        // A missing source does nothing. An existing destination is deleted first, recursively if
        // it is a directory. Exec failures are only printed.
        if (exists(fromFile)) {
            // remove toFile if exists
            if (exists(toFile))
                delete(toFile);
            srcFile = new File(fromFile);
            try {
                Runtime.getRuntime().exec(cmds, null, new File(srcFile.getParent())).waitFor();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void removeDM() {
    }

    public void removeFM() {
    }

    /**
     * remove FM server profile
     */
    public void removeFMS() {
        // Deletes dcmDir/jboss-4.2.2.GA/server/fm. execute calls this before its JBoss check, so
        // this profile never keeps JBoss alive.
        System.out.println("Removing fm server profile");

        // remove fm dir
        if(exists(dcmDir + SysInfo.FS + JBOSS + SysInfo.FS + "server" + SysInfo.FS + "fm"))
            delete(dcmDir + SysInfo.FS + JBOSS + SysInfo.FS + "server" + SysInfo.FS + "fm");
    }

    /**
     * Delete a file/dir recursively
     * 
     * @param file
     *            file or dir
     * @return true, false
     */
    private boolean delete(String file) {
        // A missing path counts as success and returns true. For a directory, children are deleted
        // depth-first. A child that fails gets deleteOnExit and an error line, but the loop goes
        // on. The return value reflects only the top-level delete, which also falls back to
        // deleteOnExit.
        File f = new File(file);
        if (f.exists()) {
            // delete too verbose, print out in minimun, hope to capture in err anyway
            System.out.println("Deleting " + file);
            if (f.isDirectory()) {
                File[] files = f.listFiles();
                // listFiles can return null on an I/O error; that case is treated as an empty
                // directory.
                for (File fi : files == null ? new File[0] : files) {
                    // delete child
                    if (fi.isDirectory()) {
                        if (!delete(fi.getAbsolutePath())) {
                            fi.deleteOnExit();
                            System.err.println("Unable to delete " + fi.getAbsolutePath());
                        }
                    } else if (!fi.delete()) {
                        fi.deleteOnExit();
                        System.err.println("Unable to delete " + fi.getAbsolutePath());
                    }
                }
            }

            // delete parent
            boolean deleted = f.delete();
            if (!deleted)
                f.deleteOnExit();

            return deleted;
        }
        return true;
    }

    public void removeJBoss() {
    }

    /**
     * remove database fully. Best effort.
     */
    public void removeDB() {
        String cmd = null;
        // in addition to delete database, we also need to clear tmp dir for postgres, btw
        System.out.println("Removing PostgreSQL");
        // On Windows, PostgreSQL is uninstalled quietly with msiexec /x. Elsewhere, dbDir/bin/DB
        // stop runs, but only when dbDir exists; otherwise cmd stays null and no process starts.
        if (SysInfo.ONWINDOWS) {
            cmd = "msiexec /x \"" + msi + "\" /qn";
        } else {
            if (this.dbDir != null && new File(this.dbDir).exists()) {
                String bin = this.dbDir + SysInfo.FS + "bin" + SysInfo.FS + "DB";
                cmd = bin + " stop";
            }
        }

        // stop database. best effort
        try {
            if (cmd != null) {
                // Each of the process's output and error streams gets a StreamReader, started
                // before waitFor blocks on the exit code. A nonzero code is only reported, and any
                // exception is printed, so uninstalling always continues.
                Process proc = Runtime.getRuntime().exec(cmd);
                StreamReader oReader = new StreamReader(proc.getInputStream());
                StreamReader eReader = new StreamReader(proc.getErrorStream());

                oReader.start();
                eReader.start();

                int rc = proc.waitFor();
                if (rc != 0)
                    System.err.println("Unable to remove DB.");
            }
        } catch (Exception ex) {
            // do nothing
            System.err.println(ex.getMessage());
        }

        // delete db dir. best effort
        if (!SysInfo.ONWINDOWS) {
            // Off Windows, the database directory and two left-over files in SysInfo.TMP are then
            // deleted; a failed dbDir delete is only reported.
            if (this.dbDir != null && !delete(this.dbDir))
                System.err.println("Unable to delete " + this.dbDir);

            // delete some left-over files
            String pgsqlTmp = SysInfo.TMP + SysInfo.FS + ".s.PGSQL.5432";
            String pgsqlTmpLock = pgsqlTmp + ".lock";
            delete(pgsqlTmp);
            delete(pgsqlTmpLock);
        }
    }

    public void removeUserHome() {
    }

    public void removeCiscoHome() {
    }

    /**
     * Both default to false. askUser forces both to true when not prompting, and the 'A' answer
     * sets removeAll.
     */
    private boolean removeAll = false;
    private boolean removeDB = false;

    public void execute() {
        // askUser may end the JVM on 'N', so nothing below runs unless the user confirmed.
        askUser();

        // starts uninstalling
        System.out.println("Uninstalling...");

        // remove db
        if (removeDB)
            removeDB();

        // stop and remove the server service
        if (Service.isInstalled("FMServer")) {
            // A running service is stopped, followed by a fixed 45-second sleep (45000 ms) before
            // it is deleted; an interrupt just cuts the wait short. A failed delete is printed and
            // removal continues.
            if (Service.isRunning("FMServer")) {
                System.out.println("Stopping services...");
                Service.stop("FMServer");
                // give the service time to shut down
                try {
                    Thread.sleep(45000L);
                } catch (Exception wake) {
                }
            }
            try {
                Service.delete("FMServer");
            } catch (Exception ex) {
                System.err.println(ex.getMessage());
            }
        }

        // remove fm installation
        String[] dirs = { "bin", "lib", "dir", "help", "download" };
        // Program directories and README.txt are always removed. Data directories and the home
        // .cisco_mds9000 are removed only with removeAll.
        for (String dir : dirs)
            delete(this.fmDir + SysInfo.FS + dir);
        delete(this.fmDir + SysInfo.FS + "README.txt");

        // remove data and client preferences
        if (removeAll) {
            String[] oDirs = { "reports", "logs", "db", "backup", "conf", "pm" };
            for (String dir : oDirs)
                delete(this.fmDir + SysInfo.FS + dir);
            delete(SysInfo.HOME + SysInfo.FS + ".cisco_mds9000");
        }

        // remove fm server
        removeFMS();

        // remove jboss only if no other server profile uses it
        String jbossDir = this.dcmDir + SysInfo.FS + JBOSS;
        String svrDir = jbossDir + SysInfo.FS + "server";
        // JBoss is deleted only when neither a dcnm nor an open-dcnm profile remains under server.
        if (!exists(svrDir + SysInfo.FS + "dcnm") && !exists(svrDir + SysInfo.FS + "open-dcnm")) {
            System.out.println("Deleting JBoss");
            delete(jbossDir);
        }

        // remove common files
        delete(this.nmsDir + SysInfo.FS + "install.conf");
        // Common files go in every mode; the whole nmsDir follows only with removeAll.
        delete(this.nmsDir + SysInfo.FS + "tmp");
        delete(this.nmsDir + SysInfo.FS + "tftp");
        delete(ClientCache.getCommonDir());

        // remove whole .cisco_mds9000
        if (removeAll)
            delete(this.nmsDir);

        // remove links
        if (SysInfo.ONWINDOWS) {
            // Four Shortcut objects cover the all-users and current-user desktop and Start menu,
            // each under two menu folder names. For each one, all five delete methods run with
            // their results ignored.
            System.out.println("Removing shortcuts...");

            // location for desktop/menu shortcuts
            String libDir = this.fmDir + SysInfo.FS + "lib";
            String binDir = this.fmDir + SysInfo.FS + "bin";
            Vector<Shortcut> shortcuts = new Vector<Shortcut>();

            Shortcut sc = new Shortcut(Service.getAllDesktop(), this.fmDir, libDir, binDir, 
                Service.getAllStartMenu() + SysInfo.FS + "Cisco MDS9000");
            shortcuts.add(sc);

            sc = new Shortcut(Service.getDesktop(), this.fmDir, libDir, binDir, 
                Service.getStartMenu() + SysInfo.FS + "Cisco MDS9000");
            shortcuts.add(sc);

            sc = new Shortcut(Service.getAllDesktop(), this.fmDir, libDir, binDir, 
                Service.getAllStartMenu() + SysInfo.FS + "Cisco Fabric Manager");
            shortcuts.add(sc);

            sc = new Shortcut(Service.getDesktop(), this.fmDir, libDir, binDir, 
                Service.getStartMenu() + SysInfo.FS + "Cisco Fabric Manager");
            shortcuts.add(sc);

            System.out.println("Deleting links");

            // Dont bother about errors
            for (Shortcut i : shortcuts) {
                i.deleteFMSALinks();
                i.deleteFMSLinks();
                i.deleteDMLinks();
                i.deleteFMLinks();
                i.deleteServerPropLinks();
            }
        }

        // remove optional files
        delete(this.fmDir + SysInfo.FS + "install.conf");
        // install.conf is deleted near the end, after every step that relied on values read from
        // it.
        delete(this.conf);
        
        // remove startup
        removeStartup(SysInfo.FMSERVER_STARTUP);

        // In prompt mode, the method waits for Enter before returning, and main then exits.
        if (promptUser) {
            System.out.println("Uninstallation complete. Hit Enter/Return to exit.");
            in.nextLine();
        }
    }

    private void askUser() {
        // In non-prompt mode, both flags are forced to true, which overrides any earlier
        // setRemoveAll or setRemoveDB call.
        if (!promptUser) {
            this.removeAll = true;
            this.removeDB = true;
            return;
        }

        // prompt user user once
        String answer;
        boolean ask = false;
        // The question repeats until the trimmed answer is y, a or n, in either case. 'N' exits
        // with -1. 'A' sets removeAll. 'Y' keeps the flags as they are, so removeDB keeps whatever
        // setRemoveDB gave it.
        while (promptUser) {
            // ask user for options
            System.out.println("You are about to uninstall Cisco Management Software.");
            if (Service.isInstalled("FMServer"))
                System.out.println("If this is a server federation node, please " + 
                    " remove all fabrics managed by this server or move managed fabrics to another" + 
                    " server in the federation before continuing.\n");
            System.out.print("Are you sure you want to Uninstall? Press 'Y' to uninstall, 'A' to remove" + 
                " all files (including client preferences) or 'N' to exit.  [Y/A/N] ");
            answer = in.nextLine();

            if (answer.trim().equalsIgnoreCase("n"))
                System.exit(-1);
            else if (answer.trim().equalsIgnoreCase("a")) {
                removeAll = true;
                break;
            } else if (answer.trim().equalsIgnoreCase("y"))
                break;
        }
    }

    /**
     * Unix only. For a startup name x, this deletes S85x and S84x in each SysInfo.STARTDIR entry
     * and K03x in each STOPDIR entry, then the x control script.
     */
    private void removeStartup(String name) {
        if (SysInfo.ONWINDOWS)
            return;
        String link;
        String file;

        // remove all possible links
        for (String i : SysInfo.STARTDIR) {
            link = i;
            file = link + SysInfo.FS + "S85" + name;
            delete(file);
            file = link + SysInfo.FS + "S84" + name;
            delete(file);
        }

        for (String i : SysInfo.STOPDIR) {
            link = i;
            file = link + SysInfo.FS + "K03" + name;
            delete(file);
        }

        // remove control script
        String initDir = SysInfo.FS + "etc" + SysInfo.FS + "init.d";
        // On Linux, /etc/rc.d/init.d takes the place of /etc/init.d when it exists; only one of
        // the two is checked for the script.
        if (SysInfo.ONLINUX) {
            if (exists(SysInfo.FS + "etc" + SysInfo.FS + "rc.d" + SysInfo.FS + "init.d"))
                initDir = SysInfo.FS + "etc" + SysInfo.FS + "rc.d" + SysInfo.FS + "init.d";
        }
        if (exists(initDir + SysInfo.FS + name))
            delete(initDir + SysInfo.FS + name);
    }

    private boolean exists(String file) {
        File f = new File(file);
        return f.exists();
    }

    /**
     * Passing false makes execute run without questions and with every optional removal, because
     * askUser forces both flags.
     */
    public void setPromptUser(boolean b) {
        this.promptUser = b;
    }

    public void setRemoveDB(boolean b) {
        removeDB = b;
    }

    public void setRemoveAll(boolean b) {
        removeAll = b;
    }

    public static void main(String[] args) {
        // Constructor failures, such as a missing install.conf, are printed and end with exit code
        // -1; a completed run exits with 0.
        try {
            new Uninstaller().execute();
        } catch (Exception ex) {
            System.err.println(ex.getMessage());
            System.exit(-1);
        }
        System.exit(0);
    }
}
