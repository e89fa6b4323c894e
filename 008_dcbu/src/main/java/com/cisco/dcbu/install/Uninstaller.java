/*
 * Uninstalls the management software from the settings saved at install time. The constructor
 * reads install.conf from the common directory, or from the cache directory if it is not there,
 * and fills the directory fields and flags. execute() then decides what to remove, either by
 * asking or from preset flags. It stops and deletes services, removes program, profile and data
 * directories, deletes Windows shortcuts or Unix startup links, and finally deletes the config
 * file itself. Everything goes through the recursive delete helper, and the setters only take
 * effect when called between construction and execute().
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

public class Uninstaller 
{
  /**
   * Directory name of the application server under dcmDir; removeFMS and execute build the profile
   * and server paths from it.
   */
  private final static String JBOSS = "jboss-4.2.2.GA";
  /**
   * One console reader shared by askUser's prompt loop and the final "Hit Enter" pause.
   */
  Scanner in = new Scanner(System.in);
  Properties props = new Properties();

  // Installation root
  String iDir = null;

  // Fabric manager install directory
  String fmDir = null;

  // DCM install directory
  String dcmDir = null;

  // PostgreSQL install directory
  String dbDir = null;

  // PostgreSQL install package
  String msi = SysInfo.HOME + SysInfo.FS + ".cisco_mds9000" +
    SysInfo.FS + "postgres-win" + SysInfo.FS + "postgresql-8.2-int.msi";

  boolean allUsers = false;
  boolean isFMSA = false;

  // NMS home directory
  String nmsDir = null;
  
  // Configuration file with NMS properties
  String conf = ClientCache.getCommonDir() + "install.conf";

  /**
   * Determines whether or not to ask the user before
   * taking certain steps.
   */
  private boolean promptUser = true;

  /**
   * Read from mds.smis.installed with a default of "false"; when false, removeJServer returns
   * without touching services or files.
   */
  boolean hasJServer = false;

  /**
   * Loads the installation settings from install.conf.
   */
  public Uninstaller()
  {
    // Working directory is only a default; reading the config replaces it with mds.ciscoRoot or
    // aborts.
    iDir = System.getProperty("user.dir");
    if (SysInfo.ONWINDOWS)
      ;
    
    // Determine NMS user's home directory
    nmsDir = SysInfo.HOME;
    // Avoids a doubled separator when the home directory is the root: a HOME of "/" gives
    // "/.cisco_mds9000", while "/home/u" gives "/home/u/.cisco_mds9000".
    nmsDir += nmsDir.equals(SysInfo.FS) ? ".cisco_mds9000" :
        SysInfo.FS + ".cisco_mds9000";
    if (!exists(conf))
      conf = ClientCache.getDir() + SysInfo.FS + "install.conf";
    if (exists(conf))
    {
      FileInputStream fin = null;
      try
      {
        fin = new FileInputStream(conf);
        // Load errors are only printed, so props stays short of keys and the null checks below
        // then throw.
        props.load(fin);
      }
      catch(FileNotFoundException e)
      {
        System.err.println(e.getMessage());
      }
      catch(IOException e)
      {
        System.err.println(e.getMessage());
      }
      finally
      {
        if (fin != null)
          try { fin.close(); } catch(IOException e) 
          { 
            System.err.println(e.getMessage()); 
          }
      }
      // The three root keys are required, and a missing one aborts construction with a
      // RuntimeException that main prints before exiting with -1.
      fmDir = props.getProperty("mds.nmsRoot");
      if (fmDir == null)
        throw new RuntimeException("Unable to find NMS root. " +
                                   "Un-installation cannot continue.");
      dcmDir = props.getProperty("mds.dcmRoot");
      if (dcmDir == null)
        throw new RuntimeException("Unable to find DCM root. " +
                                   "Un-installation cannot continue.");

      iDir = props.getProperty("mds.ciscoRoot");
      if (iDir == null)
        throw new RuntimeException("Unable to find installation root. " +
                                   "Un-installation cannot continue.");
      // The database directory is optional and may stay null; removeDB checks for that before
      // using it.
      dbDir = props.getProperty("mds.db.dir");
      // parseBoolean yields false for a missing key or any text other than "true" in any letter
      // case.
      allUsers = Boolean.parseBoolean((String)props.get("mds.winAllUsers"));
      isFMSA = Boolean.parseBoolean((String)props.get("mds.standalone"));
      hasJServer = Boolean.parseBoolean(props.getProperty("mds.smis.installed", "false"));
    }
    else
      throw new RuntimeException("Unable to locate " + conf +
                                 ".  Un-installation cannot continue.");
  }

  /**
   * Copies by running the platform's copy command with the source's parent as working directory.
   * It does nothing when the source is missing, deletes an existing target first, and only prints
   * failures.
   */
  public void copy(String fromFile, String toFile)
  {
    String[] cmds;
    if (SysInfo.ONWINDOWS)
    {
      cmds = new String[] {"cmd", "/c", "copy", "/Y", fromFile, toFile};
    }
    else
    {
      cmds = new String[] {"cp", fromFile, toFile};
    }
    if (exists(fromFile))
    {
      if (exists(toFile))
        delete(toFile);
      File srcFile = new File(fromFile);
      try
      {
        Process proc = Runtime.getRuntime().exec(cmds, null, 
          new File(srcFile.getParent()));
        // Blocks until the copy command ends; its exit code is not checked.
        proc.waitFor();
      }
      catch(InterruptedException e)
      {
        e.printStackTrace();
      }
      catch(IOException e)
      {
        e.printStackTrace();
      }
    }
  }
  public void removeDM()
  {
  }

  public void removeFM()
  {
  }

  /**
   * Remove CiscoSMIS j server.
   */
  public void removeJServer()
  {
    // no server
    if (!hasJServer)
      return;

    // Service and profile removal happen only on Windows or Linux; other systems skip the whole
    // block.
    if (SysInfo.ONWINDOWS || SysInfo.ONLINUX)
    {
      if (Service.isInstalled("CiscoSMIS"))
      {
        if (Service.isRunning("CiscoSMIS"))
        {
          System.out.println("Stopping services...");
          Service.stop("CiscoSMIS");
          // Fixed 45-second pause after the stop request, before the service entry is deleted.
          try {  Thread.sleep(45000); } catch (Exception x) {}
        }
        try
        {
          // A failed service deletion is only printed, so the profile directory below is still
          // removed.
          Service.delete("CiscoSMIS");
        }
        catch (Exception ex)
        {
          System.err.println(ex.getMessage());
        }
      }
      System.out.println("Removing SMI-S J server profile");
      if (exists(dcmDir + SysInfo.FS + "smis"))
        delete(dcmDir + SysInfo.FS + "smis");

    }
  }

  /**
   * Deletes only the "fm" server profile; execute decides separately whether the whole server
   * directory goes.
   */
  public void removeFMS()
  {
    System.out.println("Removing fm server profile");
    if (exists(dcmDir + SysInfo.FS + JBOSS +
        SysInfo.FS + "server" + SysInfo.FS + "fm"))
      delete(dcmDir + SysInfo.FS + JBOSS + SysInfo.FS + "server" +
             SysInfo.FS + "fm");
  }

  /**
   * Recursive delete. A missing path counts as success. Children that cannot be deleted are
   * scheduled with deleteOnExit and reported. The result reflects only the top path, so a
   * directory still holding a stuck child returns false.
   */
  private boolean delete(String file)
  {
    File f = new File(file);
    if (f.exists())
    {
      System.out.println("Deleting " + file);
      if (f.isDirectory())
      {
        File[] files = f.listFiles();
        // listFiles returns null when the directory cannot be listed, which is treated as an empty
        // directory.
        for(File fi: files == null ? new File[0] : files)
        {
          if (fi.isDirectory())
          {
            if (!delete(fi.getAbsolutePath()))
            {
              fi.deleteOnExit();
              System.err.println("Unable to delete " + fi.getAbsolutePath());
            }
          }
          else
          {
            if (!fi.delete())
            {
              fi.deleteOnExit();
              System.err.println("Unable to delete " + fi.getAbsolutePath());
            }
          }
        }
      }
      boolean deleted =  f.delete();
      if (!deleted)
        f.deleteOnExit();
      return deleted;
    }
    return true;
  }

  public void removeJBoss()
  {
  }

  public void removeDB()
  {
    String cmd = null;
    System.out.println("Removing PostgreSQL");
    if (SysInfo.ONWINDOWS)
    {
      // On Windows the database is uninstalled quietly (/qn) through msiexec from the package kept
      // in the home directory.
      cmd = "msiexec /x \"" + msi + "\" /qn";
    }
    else
    {
      if (dbDir != null && (new File(dbDir)).exists())
      {
        // Elsewhere the command is "<dbDir>/bin/DB stop". No command runs when dbDir is unset or
        // does not exist.
        String bin = dbDir + SysInfo.FS + "bin" + 
          SysInfo.FS + "DB";
        cmd = bin + " stop";
      }
    }

    try
    {
      if (cmd != null)
      {
        Process proc = Runtime.getRuntime().exec(cmd);
        // Output and error streams go to StreamReader threads started before waitFor.
        StreamReader oReader = new StreamReader(proc.getInputStream());
        StreamReader eReader = new StreamReader(proc.getErrorStream());
        oReader.start();
        eReader.start();
        // A nonzero exit code is only reported; the file cleanup below still runs.
        int rc = proc.waitFor();
        if (rc != 0)
        {
          System.err.println("Unable to remove DB.");
        }
      }
    }
    catch (Exception ex)
    {
      System.err.println(ex.getMessage());
    }
    // Off Windows the database directory and its socket and lock files in the temp directory are
    // deleted directly.
    if (!SysInfo.ONWINDOWS)
    {
      if (dbDir != null && !delete(dbDir))
        System.err.println("Unable to delete " + dbDir);

      String pgsqlTmp = SysInfo.TMP + SysInfo.FS + ".s.PGSQL.5432";
      String pgsqlTmpLock = pgsqlTmp + ".lock";
      delete(pgsqlTmp);
      delete(pgsqlTmpLock);
    }
  }

  public void removeUserHome()
  {
  }

  public void removeCiscoHome()
  {
  }

  private boolean removeAll = false;
  private boolean removeDB = false;

  public void execute()
  {
    // Must run first, because it sets removeAll and removeDB, which the steps below read.
    askUser();

    System.out.println("Uninstalling...");

    // Remove the database first.
    if (removeDB)
      removeDB();

    // Same stop, wait and delete sequence as removeJServer, applied to the "SAN Server" service.
    if (Service.isInstalled("SAN Server"))
    {
      if (Service.isRunning("SAN Server"))
      {
        System.out.println("Stopping services...");
        Service.stop("SAN Server");
        try {  Thread.sleep(45000); } catch (Exception x) {}
      }
      try
      {
        Service.delete("SAN Server");
      }
      catch (Exception ex)
      {
        System.err.println(ex.getMessage());
      }
    }

    removeJServer();

    // These subdirectories and README go on every run; the data directories and the hidden home
    // directory go only when removeAll is set.
    String[] dirs = {"bin", "lib", "dir", "help", "download"};
    for(String dir: dirs)
    {
      delete(fmDir + SysInfo.FS + dir);
    }
    delete(fmDir + SysInfo.FS + "README.txt");

    if (removeAll)
    {
      String[] oDirs = {"reports", "logs", "db", "backup", "conf", "pm", "templates"};
      for(String dir: oDirs)
        delete(fmDir + SysInfo.FS + dir);
      delete(SysInfo.HOME + SysInfo.FS + ".cisco_mds9000");
    }
    removeFMS();

    // Keep JBoss while another server profile still uses it
    String jbossDir = dcmDir + SysInfo.FS + JBOSS;
    String svrDir = jbossDir + SysInfo.FS + "server";
    // The server directory is kept while a dcnm or open-dcnm profile still exists beside the
    // removed fm profile.
    if (!exists(svrDir + SysInfo.FS + "dcnm") && 
        !exists(svrDir + SysInfo.FS + "open-dcnm"))
    {
      System.out.println("Deleting JBoss");
      delete(jbossDir);
    }

    delete(nmsDir + SysInfo.FS + "install.conf");
    delete(nmsDir + SysInfo.FS + "tmp");
    delete(nmsDir + SysInfo.FS + "tftp");

    // The common directory is deleted on every run; delete(conf) later simply returns true if conf
    // was inside it.
    delete(ClientCache.getCommonDir());
    if (removeAll)
      delete(nmsDir);

    // remove links
    if (SysInfo.ONWINDOWS)
    {
      System.out.println("Removing shortcuts...");
      
      String libDir = fmDir + SysInfo.FS + "lib";
      String binDir = fmDir + SysInfo.FS + "bin";
      // Four shortcut sets: the all-users and current-user desktop and start menu, each paired
      // with two folder names.
      Vector<Shortcut> shortcuts = new Vector<Shortcut>();
      
      shortcuts.add(new Shortcut(Service.getAllDesktop(), fmDir, libDir,
      		binDir, Service.getAllStartMenu() + SysInfo.FS + "Cisco MDS9000"));
      shortcuts.add(new Shortcut(Service.getDesktop(), fmDir, libDir,
      		binDir, Service.getStartMenu() + SysInfo.FS + "Cisco MDS9000"));
      shortcuts.add(new Shortcut(Service.getAllDesktop(), fmDir, libDir, 
      		binDir, Service.getAllStartMenu() + SysInfo.FS + "Cisco Fabric Manager"));
      shortcuts.add(new Shortcut(Service.getDesktop(), fmDir, libDir,
      		binDir, Service.getStartMenu() + SysInfo.FS + "Cisco Fabric Manager"));
      System.out.println("Deleting links");

      // An UnsatisfiedLinkError ends the loop at once, so the remaining shortcut sets are not
      // processed.
      try {
      for (Shortcut sc: shortcuts)
      {
        sc.deleteFMSALinks();
        sc.deleteFMSLinks();
        sc.deleteDMLinks();
        sc.deleteFMLinks();
        sc.deleteServerPropLinks();
      }
      }
      catch (UnsatisfiedLinkError ex)
      {
        System.out.println("links not found: " + ex.getMessage());
      }
    }

    delete(fmDir + SysInfo.FS + "install.conf");
    delete(conf);

    // remove startup links
    removeStartup(SysInfo.FMSERVER_STARTUP);
    removeStartup(SysInfo.CISCOSMIS_STARTUP);

    // The closing pause happens only in interactive mode.
    if (promptUser)
    {
      System.out.println("Uninstallation complete. Hit Enter/Return to exit.");
      in.nextLine();
    }
  }

  /**
   * Determines what the user wishes to remove.
   */
  private void askUser()
  {
    // Non-interactive mode forces both flags to true, overriding setRemoveAll and setRemoveDB. In
    // interactive mode removeDB is never changed here, so the database goes only if
    // setRemoveDB(true) was called.
    if (!promptUser)
    {
      removeAll = true;
      removeDB = true;
      return;
    }

    // Repeats until the trimmed answer is Y, A or N in any case; N exits with -1 at once, and any
    // other answer prompts again.
    while (promptUser)
    {
      System.out.println("You are about to uninstall Cisco Management Software.");
      if (Service.isInstalled("SAN Server"))
        System.out.println("If this is a server federation node, please " +
          " remove all fabrics managed by this server or move managed fabrics" +
          " to another server in the federation before continuing.\n");

      System.out.print("Are you sure you want to Uninstall? Press 'Y' to " +
        "uninstall, 'A' to remove all files (including client preferences) or 'N' to exit.  [Y/A/N] ");
      String answer = in.nextLine();
      if (answer.trim().equalsIgnoreCase("n"))
      {
        System.exit(-1);
      }
      else
      if (answer.trim().equalsIgnoreCase("a"))
      {
        removeAll = true;
        break;
      }
      else
      if (answer.trim().equalsIgnoreCase("y"))
        break;
    }

    boolean ask = false;
  }

  /**
   * Removes startup links
   */
  private void removeStartup(String name)
  {
    // Does nothing on Windows. For name "X" in start directory D it deletes D/S85X, D/S86X and
    // D/S84X, and for stop directory E it deletes E/K03X. Absent files count as success in delete.
    if (SysInfo.ONWINDOWS)
      return;
    for(String link: SysInfo.STARTDIR)
    {
      String file = link + SysInfo.FS + "S85" + name;
      delete(file);
      file = link + SysInfo.FS + "S86" + name;
      delete(file);
      file = link + SysInfo.FS + "S84" + name;
      delete(file);
    }
    for(String link: SysInfo.STOPDIR)
    {
      String file = link + SysInfo.FS + "K03" + name;
      delete(file);
    }

    // startup scripts
    // on some Linux systems start scripts are stored in '/etc/rc.d/init.d'
    String initDir = SysInfo.FS + "etc" + SysInfo.FS + "init.d";
    // On Linux, /etc/rc.d/init.d is used instead of /etc/init.d when it exists.
    if (SysInfo.ONLINUX &&
        exists(SysInfo.FS + "etc" + SysInfo.FS + "rc.d" + SysInfo.FS + "init.d"))
      initDir = SysInfo.FS + "etc" + SysInfo.FS + "rc.d" + SysInfo.FS + "init.d";
    if (exists(initDir + SysInfo.FS + name))
      delete(initDir + SysInfo.FS + name);
  }

  /**
   * Check to see if a file or directory exists.
   */
  private boolean exists(String file)
  {
    return new File(file).exists();
  }

  /**
   * Call before execute(); with false, askUser also forces full removal including the database.
   */
  public void setPromptUser(boolean prompt)
  {
    promptUser = prompt;
  }

  public void setRemoveDB(boolean remove)
  {
    removeDB = remove;
  }

  public void setRemoveAll(boolean remove)
  {
    removeAll = remove;
  }
  /**
   * Entry-point into the uninstaller.
   */
  public static void main(String[] args)
  {
    // Any exception from loading or uninstalling is printed and ends with exit code -1; a normal
    // run ends with 0.
    try
    {
      Uninstaller un = new Uninstaller();
      un.execute();
    }
    catch(Exception ex)
    {
      System.err.println(ex.getMessage());
      System.exit(-1);
    }
    System.exit(0);
  }
}
