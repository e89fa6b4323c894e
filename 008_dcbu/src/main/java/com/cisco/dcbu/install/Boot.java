/*
 * Bootstraps an installer: it turns name=value arguments into a map, sends stderr to a size-capped
 * log, finds where the installer code lives, downloads a fixed list of archives into a temp folder
 * under the client cache directory, and builds a class loader over them. It then loads an
 * installer class by reflection and calls preInstall, install and postInstall on it in that order.
 * Archives arrive either as plain jars or as bzip2-compressed tar files, which are rewritten on
 * the fly into zip-format jars the loader can read. fetchFile and main share tmpFolder, iFiles and
 * noCompress, so main builds loader URLs from the same names fetchFile wrote.
 */
package com.cisco.dcbu.install;

import com.cisco.dcbu.lib.util.ClientCache;

import java.awt.Frame;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.tools.bzip2.CBZip2InputStream;
import org.apache.tools.tar.TarEntry;
import org.apache.tools.tar.TarInputStream;

public class Boot
{
	/**
	 * Computed once when the class loads, from the client cache directory, and ends with a
	 * separator so callers can append bare file names.
	 */
	static final String tmpFolder =	getUserDir() + File.separator + "tmp" + File.separator;
	private boolean text = false;
	/**
	 * Base names of the archives to fetch. Each is requested as name plus .jar or .tbz2 but always
	 * saved locally as name plus .jar, and main adds the saved files to the loader in this order.
	 */
	String[] iFiles = {"postgresql-8.1", "installer", "configuration", "hsqldb", "jradius-client", "tacclient", "log4j", "snmp", "jnm", "commons-net-1.4.1", "commons-codec-1.3", "bcprov-jdk15-136"};
	/**
	 * Holds the stderr stream that was in place before initLog redirected it; stays null if the
	 * log could not be opened.
	 */
	static PrintStream _OrigStdErr;
	/**
	 * When true, fetchFile requests plain .jar files instead of .tbz2 archives; main sets it from
	 * -nocompress before fetching.
	 */
	protected boolean noCompress;
	/**
	 * Splits each argument at its first '=', so "-dir=a=b" maps "-dir" to "a=b". A bare flag such
	 * as "-text" maps to itself, and a repeated key keeps its last value.
	 */
	static HashMap parseArgs(String[] args)
	{
		HashMap argMap = new HashMap();
		for(int i = 0; i < args.length; i++)
		{
			int eq = args[i].indexOf('=');
			if(eq != -1)
			{
				String key = args[i].substring(0, eq);
				String value = args[i].substring(eq+1);
				argMap.put(key, value);
			}
			else
			{
				String arg = args[i];
				argMap.put(arg,arg);
			}
		}
        return argMap;
    }

    /**
     * Returns null for an absent key, but a bare flag returns its own name rather than null.
     */
    static String getArg(HashMap argsMap, String arg)
    {
        if(existsArg(argsMap, arg))
        {
        	return (String)argsMap.get(arg);
        }
        return null;
    }

    static boolean existsArg(HashMap argsMap, String arg)
    {
        return argsMap.containsKey(arg);
    }

	public String getCodeLocation(HashMap argsMap)
	{
		if(!argsMap.containsKey("-home")) //user didn't give -home, try where we came from
				{
			return whereAmI();
		}
		else //user gave us where to look
{
			String location = getArg(argsMap, "-home");
			// A value starting with "jar" is treated as a complete URL and returned unchanged.
			if(location != null && location.startsWith("jar"))
			{
				return location;
			}
			else
			{
				String scheme = getArg(argsMap, "-scheme");
				if(scheme != null)
				{
					return scheme + "://" + location + "/";
				}
				else
					return "http://" + location + "/";
			}
		}
	}

	/**
	 * Asks the class loader for this class's own .class resource and cuts the URL just before the
	 * class path, leaving the directory or jar root the class came from. Example:
	 * "jar:file:/x/a.jar!/com/.../Boot.class" becomes "jar:file:/x/a.jar!/".
	 */
	private String whereAmI()
	{


		String myName = this.getClass().getName();
		myName = myName.replace('.', '/');
		myName = myName + ".class";
		String url = this.getClass().getClassLoader().getResource(myName).toString();

		int suffIdx = url.indexOf(myName);
		String location = url.substring(0, suffIdx);
        return location;
	}

	static String getUserDir()
	{
		return ClientCache.getDir();
	}

	/**
	 * Downloads every iFiles entry in order; an IOException from download ends the loop and
	 * propagates, and files already fetched stay in place.
	 */
	public void fetchFile(String location) throws IOException
	{
		Splasher splash = null;
		// A failure to build the splash window, for example on a headless system, is caught so the
		// download goes on with console output only.
		try
		{
			//try creating the splasher
			//check to see if text mode was set already
			if(!text)
				splash = new Splasher(new Frame());
		} catch(Throwable t)
		{

			System.err.println("Unable to create splash.");
			System.out.println("No Graphical Windows System detected.\nUse '-text' option to enter command line mode");
			//if there was an exception creating the splasher
			//assume text mode
		}
		System.out.print("Loading...");
		System.err.println("Fetching files ...");
		new File(tmpFolder).mkdirs();
		for(int i = 0; i < iFiles.length; i++)
		{
			String remote = location + iFiles[i] + (noCompress ? ".jar" : ".tbz2");
			System.err.println(remote);
			download(remote, tmpFolder + iFiles[i] + ".jar");
			System.out.print(".");
			if(splash != null)
			{
				// Integer percentage of files done; with twelve entries, after the third file
				// (3*100)/12 = 25.
				int value = (((i + 1) * 100) / iFiles.length);
				splash.setProgress(value);
				try {

					// The pause happens only when a splash is shown, so the progress bar has time
					// to repaint visibly.
					Thread.sleep(250);
				} catch(InterruptedException ie) {}
			}
		}

		if(splash != null)
			splash.finalize();
		System.out.println(".");
	}

	/**
	 * Caching is turned off and a no-cache header is sent so each run fetches the server's current
	 * copy. The .tbz2 suffix of the remote name alone decides whether the data is unpacked.
	 */
	public static void download(String remote, String local) throws IOException
	{
		URL url = new URL( (remote));

		URLConnection conn = url.openConnection();
		conn.setDefaultUseCaches(false);
		conn.setUseCaches(false);
		conn.setRequestProperty("pragma", "no-cache");
		download(conn, local, remote.endsWith(".tbz2"));

	}

	/**
	 * In the tar.bz2 case, unpacks while downloading and writes each tar entry into a new zip file
	 * at local; otherwise it copies the bytes unchanged.
	 */
	public static void download(URLConnection conn, String local, boolean isTarBz2) throws IOException
	{
		int size = conn.getContentLength();

		InputStream in = conn.getInputStream();
		int bufferSize = 1000;
		byte[] buff = new byte[bufferSize];
		int offset = 0;

		if(isTarBz2)
		{
			//Validate first two bytes are 'B' and 'Z'
			char[] magic = { 'B',  'Z' };

			// The two-byte bzip2 signature is read off here because CBZip2InputStream is handed
			// the stream positioned after it. Any other first bytes raise an IOException before an
			// output file is created.
			for(int i = 0; i < magic.length; i++)
			{
				if(in.read() != magic[i])
				{
					throw new IOException("Invalid bz2 file");
				}
			}

			CBZip2InputStream zin= new CBZip2InputStream(in);
			TarInputStream tin = new TarInputStream(zin);
			ZipOutputStream zout = null;
			try {
				zout = new ZipOutputStream( new FileOutputStream(local) );

				zout.setMethod(ZipOutputStream.DEFLATED);

				//Entry names ending in a doubled separator get one separator stripped
				String extraSep = "//";
				TarEntry entry;
				while((entry = tin.getNextEntry()) != null)
				{
					String name = entry.getName();
					boolean isDir = entry.isDirectory();
					// If the name contains the extra entry, remove it. Only one char.
					if( name.endsWith( extraSep ) )
					    name = name.substring( 0, name.length() - 1 );
					if(isDir)
					{

						// Directory entries are STORED with size 0 and the CRC of no data, because
						// a STORED zip entry needs its size and CRC set before putNextEntry.
						ZipEntry dirEntry = new ZipEntry(name);
						dirEntry.setSize(0);
						dirEntry.setMethod(ZipOutputStream.STORED);
						// A fresh CRC32 with no update returns the checksum of empty input.
						long EMPTY_CRC = new CRC32().getValue();
						dirEntry.setCrc(EMPTY_CRC);
						zout.putNextEntry(dirEntry);
					}
					else
					{
						ZipEntry fileEntry = new ZipEntry(name);
						// File entries keep the DEFLATED method, so the zip stream works out their
						// size and CRC itself. Each read loop ends when tin reaches the end of the
						// current tar entry.
						zout.putNextEntry(fileEntry);
						int gotbytes = 0;
						// Read the data from the tar file and
						// write to the zipfile.
						while ((gotbytes = tin.read(buff, 0, bufferSize) ) > 0)
						{
							zout.write(buff, 0, gotbytes);
							offset += gotbytes;

						}
					}
				}

			} finally
			{
				// Closing zout writes the zip central directory; without that step the saved jar
				// could not be opened.
				tin.close();
				zout.close();
			}
		}
		else
		{
			// The buffer is sized to the reported content length when it is known;
			// getContentLength returns -1 when it is unknown, which falls back to 1000 bytes.
			BufferedInputStream bin = new BufferedInputStream(in, size > 0 ? size : bufferSize);
			File f = new File(local);
			BufferedOutputStream bout = new BufferedOutputStream(new FileOutputStream(f));

			try{
				int gotbytes = 0;
				while((gotbytes = bin.read(buff, 0, bufferSize)) > 0)
				{
					bout.write(buff, 0, gotbytes);
					offset += gotbytes;
				}
			}catch(IOException ex)
			{
				throw ex;
			}finally
			{
				bin.close();
				bout.close();
			}
		}

	}
	/**
	 * Opens the jar only to list its entries, turns each .class path into a binary name such as
	 * "a/b/C.class" to "a.b.C", and loads it through urlLoader. A class that fails to load is
	 * reported on stderr and the scan continues.
	 */
	public static void loadJar(String jarFile, ClassLoader urlLoader) throws Exception
	{
		URL[] jarURL = { new URL("file", null, jarFile) };
		JarInputStream jis = null;
		try
		{
			jis = new JarInputStream(new FileInputStream(jarFile));
			for(JarEntry je = jis.getNextJarEntry(); je != null; je = jis.getNextJarEntry())
			{
				String name = je.getName();
				if(name.endsWith(".class"))
				{
					name = name.substring(0, name.length() - ".class".length());
					name = name.replace('/', '.');
					try
					{
						urlLoader.loadClass(name);
					}catch(Throwable err)
					{
						System.err.println(name + " not loaded: " + err.getMessage());
					}
				}
			}
		}finally
		{
			if(jis != null)
				jis.close();
		}
	}

	/**
	 * Returns false when the path does not exist. A directory is removed by an external command
	 * and counts as deleted if the path is gone afterward; a plain file uses File.delete.
	 */
	static boolean delete(String file)
	{
		File f = new File(file);
		boolean deleted = false;
	    if(f.exists())
	    {
			if(f.isDirectory())
		    {

			    boolean onWindows = System.getProperty("os.name").startsWith("Windows");


			    String[]cmds = null;
			    if(onWindows)
			    {
				    cmds = new String[]{"cmd", "/c", "rmdir", "/s", "/q", ""};
			    }
			    else
			    {
				    cmds = new String[]{"rm", "-rf", ""};
			    }
			    // The path fills the empty last slot of the command; on Windows it is wrapped in
			    // quotes for cmd.
			    cmds[cmds.length - 1] = onWindows ? "\"" + file + "\"" :  file;
			    try
				{
				    Process proc = Runtime.getRuntime().exec(cmds);

				    // Both output streams are drained on separate threads so the child process
				    // cannot block on a full pipe before waitFor returns.
				    StreamReader oRdr = new StreamReader(proc.getInputStream());
				    StreamReader eRdr = new StreamReader(proc.getErrorStream());
				    oRdr.start();
				    eRdr.start();
				    proc.waitFor();
				}catch(Exception ex)
				{
					System.err.println("Delete failed, " + ex.getMessage());
					ex.printStackTrace(System.err);

				}
				deleted = !f.exists();
		    }
		    else
		    {
				deleted = f.delete();
			}

		}
		return deleted;
	}
	public void setIsText(boolean b)
	{
		text = b;
	}
	/**
	 * Replaces System.err with a log stream over logFile; if opening fails, stderr stays as it was
	 * and _OrigStdErr stays unset.
	 */
	static void initLog(String logFile)
	{
		PrintStream log = System.err;
		FileOutputStream fos = null;
		try
		{
			File f = new File(logFile);
			// Appends while the log is under 500000 bytes (a missing file has length 0). At or
			// above that size it renames the log to logFile.1 and starts a new file.
			boolean append = f.length() < 500000;//no larger than .5 MB
			try
			{
				if(!append)
					f.renameTo(new File(logFile + ".1"));
			}catch(Exception ex)
			{
				System.err.println("Unable to rename " + logFile + ": " + ex.getMessage());
			}
			fos = new FileOutputStream(f, append);

			log = new LogPrintStream(new BufferedOutputStream(fos), true);
		}catch(IOException ex)
		{
			System.err.println("Couldn't open " + logFile);
			System.err.println(ex.getMessage());
			ex.printStackTrace(System.err);

		}
		if(log != System.err)
		{
			_OrigStdErr = System.err;
			System.setErr(log);
		}
	}


	/**
	 * Runs in this order: log, parse arguments, optional help exit, optional device-manager
	 * shortcut, then find the code, fetch archives, build the loader, pick an installer and run
	 * its three phases. Any exception in the install part prints a trace and exits with -1.
	 */
	public static void main(String[] args)
	{

		initLog(ClientCache.getLocation() + "install.log");
		HashMap argsMap = parseArgs(args);

		if(argsMap.containsKey("-help"))
		{
			System.out.println("Usage: java -Xmx512m -jar [JARFILE] ARGS\nWhere ARGS can be one of the following:\n" +
					"-allusers to create shortcuts for all users on Microsoft Windows.\n" +
					"-dir=DIR to specify the install directory.\n" +
					"-force to force the installation of this version.\n" +
					"-help to print the summary of command line arguments.\n" +
					"-home=HOST where HOST could be the switch or web server address.\n" +
					"-host=HOST where HOST is the switch address.\n" +
					"-nocompress to download *.jar files and not *.tbz2 files.\n" +
					"-text to specify a text only mode.\n" +
					"-verbose to enable verbose output.\n" +
					"-version=VERSION to specify the version of the software.\n" +
					"-server | -standalone | -client (required)\n" +
					"\t-server to install Fabric Manager Server (Licensed).  A client-server based application.\n" +
					"\t\t-federated to add this server to an existing server federation.\n" +
					"\t\t-https to enable HTTPS. -webstart option defaults to either port 443/8443.\n" +
					"\t\t-webstart=PORT to specify web server port. Default to 80/443(HTTPS).\n" +
					"\t\t-nic=IPADDR to set a preferred server bind IP address. Server binds to all available interfaces if unspecified. \n" +
					"\t\t-serverport=PORT to specify a server port. Default is 9099.\n" +
					"\t-standalone to install Fabric Manager Standalone. A monolithic application.\n" +
					"\t-client to install Fabric Manager (client) and Device Manager.\n" +
					"-fcalias to use FC Alias as fabric default.\n" +
					"-installpg | -usepg | -useoracle (required)\n" +
					"\t-installpg to install PostgreSQL on this machine. PostgreSQL uses port 5432.\n" +
					"\t\t-pgstarter to specify a system user that can run PostgreSQL. Not applicable to Microsoft Windows platforms.\n" +
					"\t\t-dbdir=DIR to specify PostgreSQL install directory.\n" +
					"\t-usepg to specify that your existing database is PostgreSQL.\n" +
					"\t-useoracle to specify that your existing database is Oracle.\n" +
					"\t\t-dbuser=USER where USER is your database login username.\n" +
					"\t\t-dbpass=PASSWORD where PASSWORD is your database login password.\n" +
					"\t\t-dburl=URL to specify the URL of your database. Not required with -installpg.\n" +
					"\t\t\tjdbc:postgresql://localhost:5432/dcmdb\n" +
					"\t\t\tjdbc:oracle:thin:@localhost:1521:XE\n" +
					"\t\t-createuser to create new account in an existing database.\n" +
					"\t\t\t-adminuser to specify the admin account user that can create a new user.\n" +
					"\t\t\t-adminpass to specify the admin account password.\n" +
					"-props=STRING where string is a set of properties to include in server.properties file. Existing properties are updated.\n" +
					"-fmuser=USER where USER is the Fabric Manager login username.\n" +
					"-fmpass=PASSWORD where PASSWORD is the Fabric Manager login password.\n" +
					"-authmode=MODE where MODE is [local|radius|tacacs|mds]\n" +
					"\t-authurl=URL to specify the URL of the your RADIUS/TACACS server or MDS IP.  Use -authurl2 and -authurl3 to specify secondary and tertiary server, respectively. \n" +
					"\t-authsecret=SECRET to specify the secret key of your RADIUS/TACACS server.  Use -authurlsecret2 and -authsecret3 to specify secondary and tertiary server secret, respectively. \n" +
					"\t-authport=PORT to specify the authentication port TACACS/RADIUS. i.e. 49/1812. Use -authport2 and -authport3 to specify secondary and tertiary server port, respectively. \n" +
					"\t-acctport=PORT to specify the accounting port for RADIUS. ie. 1813. Use -acctport2 and -acctport3 to specify secondary and tertiary server port, respectively. \n" +
					"-disablesnmpv2 to specify the use of snmpv2 community access.\n\n\n " +
					"sample command: java -Xmx512m -jar m9000-fm-3.2.1a.jar -text -dir=/usr/local/cisco -server -usepg -dburl=jdbc:postgresql://localhost:5432/dcmdb -dbuser=admin -dbpass=password -authmode=local -props=\"myipaddress=10.10.10.2; computername=MYW2K\" -webstart=80\n");
			System.exit(0);
		}

		String mainClass = getArg(argsMap, "-main");


			// Device-manager mode is chosen only when -main names that class, ignoring case.
			boolean isDM = "com.cisco.dcbu.dm.DM".equalsIgnoreCase(mainClass);

		if(isDM)
		{
			FileInputStream fin = null;
			try
			{

				File installConf = new File(Boot.getUserDir() + File.separator + "install.conf");
				Properties installProps = new Properties();
				if(installConf.exists())
				{
					fin = new FileInputStream(installConf);
					installProps.load(fin);

					String installedVer = installProps.getProperty("mds.dm.version");
					String ver = (String)argsMap.get("-version");
					// The launch shortcut runs only when -version equals mds.dm.version from
					// install.conf. Any exception in this block is logged as a warning and the
					// normal install goes ahead.
					if(ver.equalsIgnoreCase(installedVer))
					{
						String iDir = ClientCache.getInstallDir();
						if(iDir == null)
							throw new Exception("mds.nmsRoot not defined. Installation may be corrupted");
						String host = Boot.getArg(argsMap, "-host");
host = null;
						String[] cmds = null;

						if(System.getProperty("os.name").startsWith("Windows"))
						{
							String script = "DeviceManager.bat";
							File scriptFile = new File(iDir + File.separator + "bin" + File.separator + script);
							if(!scriptFile.exists())
								throw new Exception(script + " does not exist.");

							cmds = new String[]{"cmd", "/c", "start", script, host == null ? "" : host};
						}
						else
						{
							String script = iDir + File.separator + "bin" + File.separator + "DeviceManager.sh";
							File scriptFile = new File(script);
							if(!scriptFile.exists())
								throw new Exception(script + "does not exist.");
							cmds = new String[]{script, host == null ? "" : host};
						}

						// The script runs with bin as its working directory. A nonzero exit code
						// becomes an exception, so only a successful launch ends the process here.
						Process proc = Runtime.getRuntime().exec(cmds, null, new File(iDir + File.separator + "bin"));
						int rc = proc.waitFor();
						if(rc != 0)
							throw new Exception("Exec failed with exitValue " + rc);
						System.exit(0);
					}
				}
			}catch(Exception ex)
			{
				System.err.println("[ WARN]Loading DM: " + ex.getMessage());
			}finally
			{
				try
				{
					if(fin != null) fin.close();
				}catch(Exception ex)
				{ System.err.println("Unable to close file: " + ex.getMessage()); }
			}
		}

		Boot booter = new Boot();

		try
		{

			// Only on this platform is a system property naming the application set; any exception
			// here is printed and ignored.
			if(System.getProperty("os.name", "").startsWith("Mac OS X")	)
			{

				//set system properties for mac
				System.setProperty("com.apple.mrj.application.apple.menu.about.name", "Cisco Management Software");



			}

		}catch(Exception ex)
		{
			System.err.println(ex.getMessage());
		}
		Runtime rt =Runtime.getRuntime();
		long maxMem = rt.maxMemory();
		// The resolved location is written back as -home so the installer sees the same base URL
		// that was used for downloading.
		String location = booter.getCodeLocation(argsMap);
		argsMap.put("-home", location);

		booter.setIsText(existsArg(argsMap, "-text"));
		try
		{
			booter.noCompress = existsArg(argsMap, "-nocompress");
			ClassLoader ldr = null;
			// In device-manager mode nothing is fetched, and the current context class loader is
			// used as it is.
			if(!isDM)
			{
				Vector<URL> urls = new Vector<URL>();
				String endorsedDir = getUserDir() + File.separator + "endorsed";
				File enFh = new File(endorsedDir);
				if(enFh.isDirectory())
				{
					File[] files = enFh.listFiles();
					for(File f:files)
					{
						// The extension is the text after the last dot, or empty if there is none.
						// Only .jar files from the endorsed directory are added, and they come
						// before the downloaded jars in search order.
						String ext = f.getName().lastIndexOf(".")==-1?"":f.getName().substring(f.getName().lastIndexOf(".")+1,f.getName().length());
						if(ext.equalsIgnoreCase("jar"))
						{
							urls.add(new URL("file", null, f.getCanonicalPath()));
						}
					}

				}

				booter.fetchFile(location);
				for(int i = 0; i < booter.iFiles.length; i++)
				{
					urls.add(new URL("file", null, tmpFolder + booter.iFiles[i] + ".jar"));
				}

				// Installing this loader as the context class loader makes the resource lookup
				// below and the installer class lookup read from the downloaded jars.
				ldr = new JarLoader(urls.toArray(new URL[0]));
				Thread.currentThread().setContextClassLoader(ldr);
				InputStream is = null;
				try
				{
					// Copies this properties resource out of the loaded jars into the cache
					// directory. Any failure, including a missing resource, is printed and does
					// not stop the installation.
					String tranProp= "com/cisco/dcbu/lib/snmp/SnmpTransport.properties";
					is = Thread.currentThread().getContextClassLoader().getResourceAsStream(tranProp);
					String outFile = getUserDir() + File.separator + "SnmpTransport.properties";
					File out = new File(outFile);

					byte[] buffer = new byte[1000];
					int bytes = 0;
					BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(outFile));
					while((bytes = is.read(buffer)) != -1)
					{
						bos.write(buffer, 0, bytes);
						bos.flush();
					}
					bos.close();
				}catch(Exception ex)
				{

					System.out.println(ex.getMessage());
				}finally{if(is != null)try{is.close();}catch(IOException io){}}
			}

			ldr = Thread.currentThread().getContextClassLoader();

			Class installerClass = null;
			Object[] arg = { argsMap };

			// Checked in this order: -client, then -sht, then no -main, then device-manager. Any
			// other -main value prints a message and exits with status 0.
			if(existsArg(argsMap, "-client"))
			{
				installerClass = ldr.loadClass("com.cisco.dcbu.install.ClientInstaller");
			}
			else if(existsArg(argsMap, "-sht"))
			{
				installerClass = ldr.loadClass("com.cisco.dcbu.install.SanHealthInstaller");
			}
			else if (mainClass == null) {
				installerClass = ldr.loadClass(argsMap.containsKey("-text") ? "com.cisco.dcbu.install.FMInstaller" : "com.cisco.dcbu.install.FMInstaller");
			}			
			else if(isDM)
			{
				installerClass = ldr.loadClass("com.cisco.dcbu.install.DMInstaller");
			}
			else
			{
				System.err.println("Nothing to do");
				System.exit(0);
			}

			Constructor con = null;
			Object installer = null;

			// Only the client installer takes two extra boolean arguments, and both are passed as
			// true.
			if(existsArg(argsMap, "-client"))
			{
				con = installerClass.getConstructor(new Class[]{HashMap.class, boolean.class, boolean.class});
				installer = con.newInstance(new Object[]{argsMap, true, true});
			}
			else
			{
				con = installerClass.getConstructor(new Class[]{HashMap.class});
				installer = con.newInstance(new Object[]{argsMap});
			}
			Method preInstallMethod = installerClass.getMethod("preInstall");
			Method installMethod = installerClass.getMethod("install");
			Method postInstallMethod = installerClass.getMethod("postInstall");

			// The three phases run in this fixed order on the same instance. An exception thrown
			// inside one arrives wrapped by reflection and stops the rest.
			preInstallMethod.invoke(installer);
			installMethod.invoke(installer);
			postInstallMethod.invoke(installer);
			System.err.println("Installation completed successfully.");

		}catch(Exception ex)
		{
			ex.printStackTrace();
			System.exit(-1);
		}
	}
}
