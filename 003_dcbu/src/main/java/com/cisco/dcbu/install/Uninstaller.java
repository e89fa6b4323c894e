/*
 * Uninstalls the management software from the command line. The constructor reads install.conf
 * into the directory fields, and execute() then relies on them. It prompts the user and decides on
 * its own whether to remove the bundled database. It then stops and deletes the FMServer service
 * and deletes program, profile, application-server and configuration paths. Last it removes
 * shortcuts on Windows or startup links elsewhere. All removal goes through the recursive
 * delete(), which reports failures and keeps going rather than aborting.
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
	 * Directory name of the application server under dcmDir; removeFMS() and execute() both build
	 * paths from it.
	 */
	private static final String JBOSS = "jboss-4.2.2.GA";
	Properties  props = new Properties();
	String iDir  = null;
	String fmDir = null;
	String dcmDir = null;
	String dbDir = null;
	/**
	 * Windows installer package for the database; removeDB() passes it to msiexec, and execute()
	 * offers database removal on Windows only while this file still exists.
	 */
	String msi   = SysInfo.HOME + SysInfo.FS + ".cisco_mds9000"
				 + SysInfo.FS + "postgres-win" + SysInfo.FS
				 + "postgresql-8.2-int.msi";
	boolean allUsers = false;
	boolean isFMSA = false;
	String nmsDir = null;
	/**
	 * The common-directory copy is tried first; the constructor falls back to
	 * ClientCache.getDir(), and execute() deletes whichever path ended up here.
	 */
	String conf = ClientCache.getCommonDir() + "install.conf";

	public Uninstaller()
	{
	    System.getProperty("user.dir");
	    if (SysInfo.ONWINDOWS)
	    {
	    }

		nmsDir = SysInfo.HOME;
		// Avoids a doubled separator: a HOME of "/" gives "/.cisco_mds9000", while "/home/u" gives
		// "/home/u/.cisco_mds9000".
		nmsDir += nmsDir.equals(SysInfo.FS) ? ".cisco_mds9000" : SysInfo.FS + ".cisco_mds9000";

		if (!exists(conf))
		   conf = ClientCache.getDir() + "install.conf";

		if (exists(conf))
		{
			FileInputStream fin = null;

			try
			{
			   fin = new FileInputStream(conf);
			   // Load errors are only printed, so an unreadable file leaves props empty and the
			   // required-key checks below throw instead.
			   props.load(fin);
			}
			catch (FileNotFoundException e)
			{
			   System.err.println(e.getMessage());
			}
			catch (IOException e) { System.err.println(e.getMessage()); }
			finally
			{
			   if (fin != null) try { fin.close(); } catch (IOException e) { System.err.println(e.getMessage()); }
			}

			// The NMS, DCM and installation roots are required; dbDir may stay null and is
			// null-checked wherever it is used.
			fmDir = props.getProperty("mds.nmsRoot");

			 if (fmDir == null)
			   throw new RuntimeException("Unable to find NMS root. Un-installation cannot continue.");

			dcmDir = props.getProperty("mds.dcmRoot");

			 if (dcmDir == null)
			 	throw new RuntimeException("Unable to find DCM root. Un-installation cannot continue.");

			iDir = props.getProperty("mds.ciscoRoot");
			if (iDir == null)
				throw new RuntimeException("Unable to find installation root. Un-installation cannot continue.");

			dbDir = props.getProperty("mds.db.dir");
			// Boolean.parseBoolean yields false for a missing key or any text other than "true"
			// ignoring case.
			allUsers = Boolean.parseBoolean((String)props.get("mds.winAllUsers"));
			isFMSA   = Boolean.parseBoolean((String)props.get("mds.standalone"));
		}
		else throw new RuntimeException("Unable to locate " + conf + ".  Un-installation cannot continue.");
	}

	/**
	 * Runs the platform copy command in the source file's parent directory, removing any existing
	 * destination first. It does nothing when the source is absent. It waits for the command to
	 * finish, but the exit code is not checked.
	 */
	public void copy(String fromFile, String toFile)
	{
		String []cmds;

		if (SysInfo.ONWINDOWS)
		   cmds = new String [] { "cmd", "/c", "copy", "/Y", fromFile, toFile };
		else cmds = new String [] { "cp", fromFile, toFile };

		if (exists(fromFile))
		{
		   if (exists(toFile))
		   {
		   	delete(toFile);
		   }

	       File file = new File(fromFile);

	       try
	       {
	          Runtime.getRuntime().exec(cmds, null, new File(file.getParent())).waitFor();
	       }

	       catch (InterruptedException e) { e.printStackTrace(); }
	       catch (IOException e) { e.printStackTrace(); }
		}
	}

	public void removeDM()
	{
	}

	public void removeFM()
	{
	}

	/**
	* removes the fm server profile
	*/
	public void removeFMS()
	{
	   System.out.println("Removing fm server profile");

	   // Deletes only the "fm" profile under the application server's server directory; execute()
	   // decides separately whether to delete the whole server.
	   if (exists(dcmDir + SysInfo.FS + JBOSS + SysInfo.FS +
                      "server" + SysInfo.FS + "fm"))
       {
          delete(dcmDir + SysInfo.FS + JBOSS + SysInfo.FS +
                 "server" + SysInfo.FS + "fm");
       }
	}

	/**
	 * Deletes depth-first and returns true when the path does not exist. Otherwise it returns the
	 * result of deleting the path itself. A child that cannot be removed is reported and queued
	 * with deleteOnExit while the loop continues, so its parent directory is still non-empty and
	 * the final delete returns false.
	 */
	private boolean delete(final String file)
	{
       File f = new File(file);

       if (f.exists())
       {
          System.out.println("Deleting " + file);

          if (f.isDirectory())
          {
             File []files = f.listFiles();

             // listFiles() returns null on an I/O error, which is treated as an empty directory.
             for (File fi : files == null ? new File[0] : files)
             {
                if (fi.isDirectory())
                {
                   if (!delete(fi.getAbsolutePath()))
                   {
                   	  fi.deleteOnExit();
	                  System.err.println("Unable to delete " + fi.getAbsolutePath());
                   }
                }

                else if (!fi.delete())
                {
                	fi.deleteOnExit();
                	System.err.println("Unable to delete " + fi.getAbsolutePath());
                }
             }
          }

          boolean deleted = f.delete();

          if (!deleted)
          {
             f.deleteOnExit();
          }

          return deleted;
       }

       // A missing path counts as success, so callers can delete paths that may never have been
       // installed.
       return true;
	}

	public void removeJBoss()
	{

	}

	/**
	 * removes PostgreSQL
	 */
	public void removeDB()
	{
	   // remove db
	   String cmd = null;
	   // On Windows the package is uninstalled quietly; elsewhere the database's own bin/DB script
	   // is asked to stop, provided dbDir exists. When neither applies, cmd stays null and no
	   // process runs.
	   System.out.println("Removing PostgreSQL");

	   if (SysInfo.ONWINDOWS)
	   {
	   	  cmd = "msiexec /x \"" + msi + "\" /qn";
	   }
	   else if (dbDir != null && new File(dbDir).exists())
	   {
		  String bin = dbDir + SysInfo.FS + "bin" + SysInfo.FS + "DB";
	      cmd = bin + " stop";
	   }

	   try
	   {
	   	  if (cmd != null)
	   	  {
	         Process proc = Runtime.getRuntime().exec(cmd);
	         // Both readers are started before waitFor so the process's output and error streams
	         // are consumed while it runs.
	         StreamReader oReader = new StreamReader(proc.getInputStream());
	         StreamReader eReader = new StreamReader(proc.getErrorStream());
	         oReader.start();
	         eReader.start();
	         int rc = proc.waitFor();

	         // A non-zero exit is only reported; the file cleanup below still runs.
	         if (rc != 0)
	            System.err.println("Unable to remove DB.");
	   	  }
	   }
	   catch (Exception ex) { System.err.println(ex.getMessage()); }

	   if (!SysInfo.ONWINDOWS)
	   {
		   // depends on the OS, the directory + files may still exist, so remove them
		   if (!delete(dbDir))
		      System.err.println("Unable to delete " + dbDir);

		   // Removes the database's socket file and its lock from the temp directory so that
		   // nothing is left behind.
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

	/**
	 * Set by execute(): removeAll from the 'A' answer, removeDB from the checks that follow the
	 * prompt.
	 */
	private boolean removeAll = false;
	private boolean removeDB = false;
	public void execute()
	{
		Scanner in = new Scanner(System.in);
		String answer = null;

		// Any answer other than Y, A or N (case and surrounding spaces ignored) repeats the
		// prompt; N exits with status -1.
		while(true)
		{
            System.out.println("You are about to uninstall Cisco Management Software.");

            if (Service.isInstalled("FMServer"))
               System.out.println("If this is a server federation node, please " +
                                  " remove all fabrics managed by this server or " +
                                  "move managed fabrics to another server in the " +
                                  "federation before continuing.\n");

			System.out.print("Are you sure you want to Uninstall? Press 'Y' to uninstall, 'A' to remove all files (including client preferences) or 'N' to exit.  [Y/A/N] ");
			answer = in.nextLine();

			if (answer.trim().equalsIgnoreCase("n"))
			   System.exit(-1);

			else if (answer.trim().equalsIgnoreCase("a"))
			{
				removeAll = true;
				break;
			}

			else if (answer.trim().equalsIgnoreCase("y"))
				break;
		}

		// Database removal is never asked about. For example, with dbDir holding both data and
		// bin, and DCNMInfo reporting no install location, removal happens on Unix, and on Windows
		// only if the msi is present.
		boolean ask = false;

		if (dbDir != null && exists(dbDir))
		{
		   if (exists(dbDir + SysInfo.FS + "data") && exists(dbDir + SysInfo.FS + "bin"))
		   {
		      // now see whether db was externally installed
		      DCNMInfo dcnmInfo = null;

		      // If DCNMInfo cannot be obtained, dcnmInfo stays null and the database is kept.
		      try { dcnmInfo = DCNMInfo.getInstance(); }
		      catch (Exception ex) { }

		      if (dcnmInfo != null && dcnmInfo.getInstallLocation() == null)
		      {
			      if (SysInfo.ONWINDOWS)
			      {
			         if (exists(msi))
			            ask = true;
			      }

			      else ask = true;
		      }
		   }
		}

		removeDB = ask;

		System.out.println("Uninstalling...");
		// The database is handled before the service stops, and before the 'A' branch deletes the
		// directory that holds the msi.
		if (removeDB)
		   removeDB();

		// now stop FMServer service
		if (Service.isInstalled("FMServer"))
		{
			if (Service.isRunning("FMServer"))
			{
				System.out.println("Stopping services...");
				Service.stop("FMServer");

				try
				{
				   // Fixed 45-second pause after stopping, before the service is deleted; an
				   // interruption just ends the wait early.
				   Thread.sleep(45000);
				}
				catch (Exception wake)
				{

				}
			}

			try
			{
			   Service.delete("FMServer");
			}
			catch (Exception ex)
			{
			   System.err.println(ex.getMessage());
			}
		}

		// Program directories are always removed; data, logs, backups and configuration go only
		// with the 'A' answer.
		String []dirs = { "bin", "lib", "dir", "help", "download" };

		for (String dir : dirs)
		    delete(fmDir + SysInfo.FS + dir);

		delete(fmDir + SysInfo.FS + "README.txt");

		if (removeAll)
		{
			String []oDirs = { "reports", "logs", "db", "backup", "conf", "pm" };

			for (String dir : oDirs)
			{
				delete(fmDir + SysInfo.FS + dir);
			}

			// delete all preferences
			delete(SysInfo.HOME + SysInfo.FS + ".cisco_mds9000");
		}

		removeFMS();

		String jbossDir = dcmDir + SysInfo.FS + JBOSS;
		String svrDir = jbossDir + SysInfo.FS + "server";
		// The whole application server goes only if no dcnm or open-dcnm profile remains, since
		// removeFMS() removed just the fm profile.
		if (!exists(svrDir + SysInfo.FS + "dcnm") &&
			!exists(svrDir + SysInfo.FS + "open-dcnm"))
		{
		   System.out.println("Deleting JBoss");

		   // entire JBOSS dir, delete completely
		   delete(jbossDir);
		}

		delete(nmsDir + SysInfo.FS + "install.conf");
		delete(nmsDir + SysInfo.FS + "tmp");
		delete(nmsDir + SysInfo.FS + "tftp");
		delete(ClientCache.getCommonDir());

		if (removeAll)
			delete(nmsDir);

		if (SysInfo.ONWINDOWS)
		{
		   System.out.println("Removing shortcuts...");
		   String libDir = fmDir + SysInfo.FS + "lib";
		   String binDir = fmDir + SysInfo.FS + "bin";
		   // Covers all-users and current-user desktop and Start menu locations under both folder
		   // names; each entry gets all five link deletions.
		   Vector<Shortcut> shortcuts = new Vector<Shortcut>();
		   shortcuts.add(new Shortcut(Service.getAllDesktop(), fmDir, libDir, binDir, Service.getAllStartMenu() + SysInfo.FS + "Cisco MDS9000"));
		   shortcuts.add(new Shortcut(Service.getDesktop(), fmDir, libDir, binDir, Service.getStartMenu() + SysInfo.FS + "Cisco MDS9000"));
		   shortcuts.add(new Shortcut(Service.getAllDesktop(), fmDir, libDir, binDir, Service.getAllStartMenu() + SysInfo.FS + "Cisco Fabric Manager"));
		   shortcuts.add(new Shortcut(Service.getDesktop(), fmDir, libDir, binDir, Service.getStartMenu() + SysInfo.FS + "Cisco Fabric Manager"));

		   System.out.println("Deleting links");
		   for (Shortcut sc : shortcuts)
			   {
			      sc.deleteFMSALinks();
	              sc.deleteFMSLinks();
			      sc.deleteDMLinks();
			      sc.deleteFMLinks();
			      sc.deleteServerPropLinks();
			   }
		}

		// The configuration files are deleted near the end; the constructor has already loaded
		// every value used here.
		delete(fmDir + SysInfo.FS + "install.conf");
		delete(conf);
		removeStartup(SysInfo.FMSERVER_STARTUP);

		System.out.println("Uninstallation complete. Hit Enter/Return to exit.");
		in.nextLine();
	}

	/**
	 * Does nothing on Windows. Elsewhere it removes the S85 and S84 start links in each STARTDIR
	 * and the K03 stop link in each STOPDIR, then the init script. On Linux it uses
	 * /etc/rc.d/init.d when present, otherwise /etc/init.d.
	 */
	private void removeStartup(String name)
	{
		if (SysInfo.ONWINDOWS)
			return;

		for (String link : SysInfo.STARTDIR)
		{
			String file = link + SysInfo.FS + "S85" + name;
			delete(file);
			file = link + SysInfo.FS + "S84" + name;
			delete(file);
		}

		for (String link : SysInfo.STOPDIR)
		{
			String file = link + SysInfo.FS + "K03" + name;
			delete(file);
		}

		String initDir = SysInfo.FS + "etc" + SysInfo.FS + "init.d";

		if (SysInfo.ONLINUX)
			if ( exists(SysInfo.FS + "etc" + SysInfo.FS + "rc.d" + SysInfo.FS + "init.d"))
				initDir = SysInfo.FS + "etc" + SysInfo.FS + "rc.d" + SysInfo.FS + "init.d";

		if (exists(initDir + SysInfo.FS + name))
		  delete(initDir + SysInfo.FS + name);
	}

	private boolean exists(String file)
	{
		return new File(file).exists();
	}

	/**
	 * Constructor failures, such as a missing configuration file or required key, are printed and
	 * end with status -1; a completed run exits with 0.
	 */
	public static void main(String[] args)
	{
		try
		{
		   new Uninstaller().execute();
		}
		catch (Exception ex) { System.err.println(ex.getMessage()); System.exit(-1); }

		System.exit(0);
	}
}
