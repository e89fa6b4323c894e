/*
 * Bootstraps an installer. main parses name=value arguments into a map and sends stderr to a log
 * file. It then does one of three things: runs an already installed script, relaunches itself in a
 * new JVM when the heap is too small, or downloads a fixed list of archives into a tmp folder.
 * Downloaded .tbz2 archives are unpacked from bzip2 tar and repacked as zip files named .jar, and
 * a class loader built over those jars becomes the thread's context loader. The installer class is
 * then loaded through that loader, constructed with the argument map, and driven through
 * preInstall, install and postInstall in that order.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.tools.bzip2.CBZip2InputStream;
import org.apache.tools.tar.TarEntry;
import org.apache.tools.tar.TarInputStream;

public class Boot {
	/**
	 * Resolved once, at class initialization, from ClientCache.getDir().
	 */
	public static String installLog = getUserDir() + File.separator
			+ "install.log";
	/**
	 * Download and staging folder; it ends with a separator so file names can be appended
	 * directly, as fetchFile and main do with the iFiles base names.
	 */
	static final String tmpFolder = getUserDir() + File.separator + "tmp"
			+ File.separator;
	private boolean text = false; // set to true if in text mode
	/**
	 * Base names of the archives, fetched in this order. fetchFile appends .jar or .tbz2 for the
	 * remote name and always stores the local copy as .jar. main builds one class-loader URL per
	 * entry from the same list, so both loops depend on it.
	 */
	String[] iFiles = { "log4j", "installer", "configuration", "hsqldb",
			"jradius-client", "postgresql-8.1", "tacclient", "snmp", "jnm",
			"commons-net-1.4.1", "commons-codec-1.3", "bcprov-jdk15-136" };

	/**
	 * Holds the stderr stream that initLog replaced; it is set only when a log file was opened.
	 */
	static PrintStream _OrigStdErr;

	/**
	 * When true, fetchFile requests plain .jar files instead of .tbz2 archives; main sets it from
	 * -nocompress.
	 */
	protected boolean noCompress;

	/**
	 * Splits each argument at its first '='; for example -dir=/opt/a=b gives key -dir and value
	 * /opt/a=b. An argument with no '=' maps to itself, so -text maps to -text. A repeated key
	 * keeps its last value.
	 */
	static HashMap parseArgs(String[] args) {
		HashMap argMap = new HashMap();
		int i;
		for (i = 0; i < args.length; i++) {
			int eq = args[i].indexOf('=');
			if (eq != -1) {
				String key = args[i].substring(0, eq);
				String value = args[i].substring(eq + 1);
				argMap.put(key, value);
			} else {
				String key = args[i];
				argMap.put(key, key);
			}
		}
		return argMap;
	}

	/**
	 * Returns null when the key is absent; keys added by parseArgs never map to null, so for them
	 * a null result means absence.
	 */
	static String getArg(HashMap argsMap, String arg) {
		if (existsArg(argsMap, arg)) {
			return (String) argsMap.get(arg);
		} else {
			return null;
		}
	}
	
	static boolean existsArg(HashMap argsMap, String arg) {
		return argsMap.containsKey(arg);
	}
	
	public String getCodeLocation(HashMap argsMap) {
		if (!argsMap.containsKey("-home"))
			return whereAmI();

		String location = getArg(argsMap, "-home");
		if (location != null && location.startsWith("jar"))
			return location; // Give our own

		String scheme = getArg(argsMap, "-scheme");
		if (scheme != null)
			return scheme + "://" + location + "/";
		else
			return "http://" + location + "/";
	}

	/**
	 * Looks up this class's own resource URL and cuts off the class's path, so for a class inside
	 * a jar the result is the prefix ending in jar:file:/x/a.jar!/.
	 */
	private String whereAmI() {
		String myName = getClass().getName();
		myName = myName.replace('.', '/');
		myName += ".class";
		String url = getClass().getClassLoader().getResource(myName)
				.toString();
		int suffIdx = url.indexOf(myName);
		String location = url.substring(0, suffIdx);
		return location;
	}

	static String getUserDir() {
		return ClientCache.getDir();
	}

	/**
	 * Downloads every iFiles entry from location into tmpFolder, showing a splash progress bar
	 * unless in text mode. A failure to create the splash is only reported, and downloading
	 * continues without it. Any download IOException stops the loop and propagates.
	 */
	public void fetchFile(String location) throws IOException {
		Splasher splash = null;
		try {
			if (!text)
				splash = new Splasher(new java.awt.Frame());
		} catch (Throwable t) {
			System.err.println("Unable to create splash.");
			System.out
					.println("No Graphical Windows System detected."
							+ "\nUse '-text' option to enter command line mode");
		}
		System.out.print("Loading...");
		System.err.println("Fetching files ...");
		// Creates the staging folder before the first download writes into it.
		new File(tmpFolder).mkdirs();
		for (int i = 0; i < iFiles.length; i++) {
			String remote = location + iFiles[i]
					+ (noCompress ? ".jar" : ".tbz2");
			System.err.println(remote);
			download(remote, tmpFolder + iFiles[i] + ".jar");
			System.out.print(".");
			if (splash != null) {
				// Integer percentage of entries done; with 12 entries the third gives 3*100/12 =
				// 25.
				int value = (i + 1) * 100 / iFiles.length;
				splash.setProgress(value);
				try {
					// Pauses only when a splash is shown; an interrupt just ends the pause early.
					Thread.sleep(250);
				} catch (InterruptedException ie) {
				}
			}
		}
		if (splash != null) {
			splash.finalize();
		}
		System.out.println(".");
	}

	public static void download(String remote, String local) throws IOException {
		URL url = new URL(remote);
		URLConnection conn = url.openConnection();
		conn.setDefaultUseCaches(false);
		conn.setUseCaches(false);
		conn.setRequestProperty("pragma", "no-cache");
		download(conn, local, remote.endsWith(".tbz2"));
	}	

	/**
	 * Download a resource to a local file
	 * 
	 * @param conn
	 *            The connection to the resource
	 * @param local
	 *            The local filename to contain the downloaded resource
	 * @param isTarBz2
	 *            Whether the resource is a bzip2-compressed tar to be
	 *            repacked as a zip file
	 * @exception IOException
	 *                If downloading or writing the resource fails
	 */
	public static void download(URLConnection conn, String local,
			boolean isTarBz2) throws IOException {

		// The content length is used only to size the input buffer in the plain branch.
		int size = conn.getContentLength();
		InputStream in = conn.getInputStream();
		final int SIZE = 1000;
		byte buff[] = new byte[SIZE];
		// Running total of bytes copied, kept in either branch.
		int offset = 0;
		if (isTarBz2) {
			// Reads and checks the two leading signature bytes by hand, so CBZip2InputStream
			// receives the stream positioned after them. A mismatch or an early end (-1) throws
			// before any output file is created.
			final char magic[] = { 'B', 'Z' };
			for (int i = 0; i < magic.length; i++) {
				if (in.read() != magic[i]) {
					throw new IOException("Invalid bz2 file");
				}
			}

			CBZip2InputStream zin = new CBZip2InputStream(in);
			TarInputStream tin = new TarInputStream(zin);
			ZipOutputStream zout = null;

			try {
				zout = new ZipOutputStream(new FileOutputStream(local));
				// DEFLATED applies to file entries; directory entries override it per entry below.
				int method = ZipOutputStream.DEFLATED;
				zout.setMethod(method);

				String extraSep = "//";
				TarEntry entry;
				while ((entry = tin.getNextEntry()) != null) {
					String name = entry.getName();
					boolean isDir = entry.isDirectory();
					// A name ending in two slashes loses one, so lib// becomes lib/.
					if (name.endsWith(extraSep)) {
						name = name.substring(0, name.length() - 1);
					}
					if (isDir) {
						ZipEntry dirEntry = new ZipEntry(name);
						// A STORED entry needs its size and CRC set before putNextEntry, or
						// ZipOutputStream throws. The CRC of zero bytes comes from a fresh CRC32.
						dirEntry.setSize(0);
						dirEntry.setMethod(ZipEntry.STORED);

						long EMPTY_CRC = new CRC32().getValue();
						dirEntry.setCrc(EMPTY_CRC);

						zout.putNextEntry(dirEntry);
					} else {
						ZipEntry fileEntry = new ZipEntry(name);
						zout.putNextEntry(fileEntry);

						int gotbytes;
						// TarInputStream.read stops at the end of the current entry, so this loop
						// copies exactly one file's data.
						while ((gotbytes = tin.read(buff, 0, SIZE)) > 0) {
							zout.write(buff, 0, gotbytes);
							offset += gotbytes;
						}
					}
				}
			} finally {
				// Closing tin also closes the bzip2 and connection streams it wraps; zout is null
				// only if creating the output file failed.
				tin.close();
				if (zout != null)
					zout.close();
			}
		} else {
			// content length is -1 when the server does not send it
			BufferedInputStream bin = new BufferedInputStream(in,
					size > 0 ? size : SIZE);
			File f = new File(local);
			BufferedOutputStream bout = new BufferedOutputStream(
					new FileOutputStream(f));
			try {
				int gotbytes;

				while ((gotbytes = bin.read(buff, 0, SIZE)) > 0) {
					bout.write(buff, 0, gotbytes);
					offset += gotbytes;
				}
			} catch (IOException ex) {
				throw ex;
			} finally {
				// Both streams close even on failure, and closing bout flushes its buffered tail
				// to the file.
				bin.close();
				bout.close();
			}
		}
	}

	/**
	 * Opens the jar and asks the given loader to load each .class entry by its binary name, so
	 * a/b/C.class becomes a.b.C. A class that fails to load is reported to stderr and the scan
	 * goes on; an IOException while reading the jar propagates after the stream is closed.
	 */
	public static void loadJar(String jarFile, ClassLoader urlLoader)
			throws Exception {
		URL[] jarURL = { new URL("file", null, jarFile) };

		JarInputStream jis = null;
		try {
			jis = new JarInputStream(new FileInputStream(jarFile));
			JarEntry je = jis.getNextJarEntry();
			while (je != null) {
				String name = je.getName();
				if (name.endsWith(".class")) {
					name = name.substring(0, name.length() - ".class".length());
					name = name.replace('/', '.');

					try {
						urlLoader.loadClass(name);
					} catch (Throwable err) {
						System.err.println(name + " not loaded: "
								+ err.getMessage());
					}
				}
				je = jis.getNextJarEntry();
			}
		} finally {
			if (jis != null)
				jis.close();
		}
	}

	/**
	 * Removes a file or a whole directory tree. A directory is removed by an external command:
	 * rmdir /s /q on Windows, rm -rf elsewhere. Its output and error streams are handed to
	 * StreamReader threads before the wait. For a directory the result is whether it still exists
	 * afterwards; for a file it is File.delete's result; a missing path returns false.
	 */
	static boolean delete(String file) {
		File f = new File(file);
		boolean b = false;
		if (f.exists()) {
			if (f.isDirectory()) {
				final boolean ONWINDOWS = System.getProperty("os.name")
						.startsWith("Windows");
				String[] cmds;
				if (ONWINDOWS) { // windows
					cmds = new String[] { "cmd", "/c", "rmdir", "/s", "/q",
							"" };
				} else { // non-windows
					cmds = new String[] { "rm", "-rf", "" };
				}
				// The empty last slot receives the path, wrapped in double quotes on Windows.
				cmds[cmds.length - 1] = ONWINDOWS ? "\"" + file + "\"" : file;
				try {
					Process proc = Runtime.getRuntime().exec(cmds);
					StreamReader oRdr = new StreamReader(proc.getInputStream());
					StreamReader eRdr = new StreamReader(proc.getErrorStream());
					oRdr.start();
					eRdr.start();
					proc.waitFor(); // purge the pipe

				} catch (Exception ex) {
					System.err.println("Delete failed, " + ex.getMessage());
					ex.printStackTrace(System.err);
				}
				b = f.exists();
			} else
				b = f.delete();
		}
		return b;
	}

	public void setIsText(boolean b) {
		text = b;
	}

	/**
	 * Redirects System.err to logFile through an autoflushing LogPrintStream. A log of 500000
	 * bytes or more is renamed to logFile.1 and a new file is started; a smaller or missing one
	 * (length 0) is appended to. If the file cannot be opened, stderr is left unchanged and
	 * _OrigStdErr stays unset.
	 */
	static void initLog(String logFile) {
		PrintStream log = System.err;
		FileOutputStream fos = null;
		try {
			File f = new File(logFile);
			boolean append = f.length() < 500000;
			try {
				if (!append) { // >500K
					f.renameTo(new File(logFile + ".1"));
				}
			} catch (Exception ex) {
				System.err.println("Unable to rename " + logFile + ": "
						+ ex.getMessage());
			}
			fos = new FileOutputStream(f, append);
			log = new LogPrintStream(new BufferedOutputStream(fos), true);
		} catch (IOException ex) {
			System.err.println("Couldn't open " + logFile);
			System.err.println(ex.getMessage());
			ex.printStackTrace(System.err);
		}
		if (log != System.err) {
			_OrigStdErr = System.err;
			System.setErr(log);
		}
	}	

	/**
	 * Main program for installation
	 * 
	 * @param args
	 *            A set of command-line arguments
	 */
	public static void main(String[] args) {
		// Runs first so that all later stderr messages land in the log.
		initLog(ClientCache.getLocation() + "install.log");
		HashMap argsMap = parseArgs(args);
		if (argsMap.containsKey("-help")) {
			System.out
					.println("Usage: java -Xmx512m -jar [JARFILE] ARGS\n"
							+ "Where ARGS can be one of the following:\n"
							+ "-allusers to create shortcuts for all users on Microsoft Windows.\n"
							+ "-dir=DIR to specify the install directory.\n"
							+ "-force to force the installation of this version.\n"
							+ "-help to print the summary of command line arguments.\n"
							+ "-home=HOST where HOST could be the switch or web server address.\n"
							+ "-host=HOST where HOST is the switch address.\n"
							+ "-nocompress to download *.jar files and not *.tbz2 files.\n"
							+ "-text to specify a text only mode.\n"
							+ "-verbose to enable verbose output.\n"
							+ "-version=VERSION to specify the version of the software.\n"
							+ "-server | -standalone | -client (required)\n"
							+ "\t-server to install Fabric Manager Server (Licensed).  A client-server based application.\n"
							+ "\t\t-federated to add this server to an existing server federation.\n"
							+ "\t\t-https to enable HTTPS. -webstart option defaults to either port 443/8443.\n"
							+ "\t\t-webstart=PORT to specify web server port. Default to 80/443(HTTPS).\n"
			        		+ "\t\t-nic=IPADDR to set a preferred server bind IP address. Server binds to all available interfaces if unspecified. \n"
			        		+ "\t\t-serverport=PORT to specify a server port. Default is 9099.\n"
							+ "\t-standalone to install Fabric Manager Standalone. A monolithic application.\n"
							+ "\t-client to install Fabric Manager (client) and Device Manager.\n"
							+ "-fcalias to use FC Alias as fabric default.\n"
							+ "-installpg | -usepg | -useoracle (required)\n"
							+ "\t-installpg to install PostgreSQL on this machine. PostgreSQL uses port 5432.\n"
							+ "\t\t-pgstarter to specify a system user that can run PostgreSQL. Not applicable to Microsoft Windows platforms.\n"
							+ "\t\t-dbdir=DIR to specify PostgreSQL install directory.\n"
							+ "\t-usepg to specify that your existing database is PostgreSQL.\n"
							+ "\t-useoracle to specify that your existing database is Oracle.\n"
							+ "\t\t-dbuser=USER where USER is your database login username.\n"
							+ "\t\t-dbpass=PASSWORD where PASSWORD is your database login password.\n"
							+ "\t\t-dburl=URL to specify the URL of your database. Not required with -installpg.\n"
							+ "\t\t\tjdbc:postgresql://localhost:5432/dcmdb\n"
							+ "\t\t\tjdbc:oracle:thin:@localhost:1521:XE\n"
							+ "\t\t-createuser to create new account in an existing database.\n"
							+ "\t\t\t-adminuser to specify the admin account user that can create a new user.\n"
							+ "\t\t\t-adminpass to specify the admin account password.\n"
							+ "-props=STRING where string is a set of properties to include in server.properties file. Existing properties are updated.\n"
							+ "-fmuser=USER where USER is the Fabric Manager login username.\n"
							+ "-fmpass=PASSWORD where PASSWORD is the Fabric Manager login password.\n"
							+ "-authmode=MODE where MODE is [local|radius|tacacs|mds]\n"
							+ "\t-authurl=URL to specify the URL of the your RADIUS/TACACS server or MDS IP.  Use -authurl2 and -authurl3 to specify secondary and tertiary server, respectively. \n"
							+ "\t-authsecret=SECRET to specify the secret key of your RADIUS/TACACS server.  Use -authurlsecret2 and -authsecret3 to specify secondary and tertiary server secret, respectively. \n"
							+ "\t-authport=PORT to specify the authentication port TACACS/RADIUS. i.e. 49/1812. Use -authport2 and -authport3 to specify secondary and tertiary server port, respectively. \n"
							+ "\t-acctport=PORT to specify the accounting port for RADIUS. ie. 1813. Use -acctport2 and -acctport3 to specify secondary and tertiary server port, respectively. \n"
							+ "-disablesnmpv2 to specify the use of snmpv2 community access.\n"
							+ "\n"
							+ "\n"
							+ " sample command: java -Xmx512m -jar m9000-fm-3.2.1a.jar -text -dir=/usr/local/cisco -server -usepg -dburl=jdbc:postgresql://localhost:5432/dcmdb -dbuser=admin -dbpass=password -authmode=local -props=\"myipaddress=10.10.10.2; computername=MYW2K\" -webstart=80\n");
			System.exit(0);
		}

		String main = getArg(argsMap, "-main");
		// True only when -main names this one class, compared ignoring case. It selects the
		// reuse-installed-script path and DMInstaller, and it skips the heap check and the
		// downloads.
		boolean isDM = "com.cisco.dcbu.dm.DM".equalsIgnoreCase(main);

		if (isDM) {
			FileInputStream fin = null;
			try {
				File installConf = new File(getUserDir()
						+ File.separator + "install.conf");
				Properties installProps = new Properties();
				// Runs the installed script instead of installing when install.conf records the
				// same version as -version, compared ignoring case. Any exception on this path,
				// including a missing install dir, a missing script or a nonzero exit, is caught
				// below, and installation proceeds.
				if (installConf.exists()) {
					fin = new FileInputStream(installConf);
					installProps.load(fin);
					String installedVer = installProps
							.getProperty("mds.dm.version");
					String ver = (String) argsMap.get("-version");
					if (ver.equalsIgnoreCase(installedVer)) { // same version already installed
						String iDir = ClientCache.getInstallDir();
						if (iDir == null)
							throw new Exception(
									"mds.nmsRoot not defined. "
											+ "Installation may be corrupted");
						String host = getArg(argsMap, "-host");

						String[] cmds = null;
						if (System.getProperty("os.name").startsWith("Windows")) {
							String script = "DeviceManager.bat";
							File scriptFile = new File(iDir + File.separator
									+ "bin" + File.separator + script);
							if (!scriptFile.exists())
								throw new Exception(script
										+ " does not exist.");

							// The script runs with bin as its working directory; an absent host is
							// passed as an empty argument.
							cmds = new String[] { "cmd", "/c", "start",
									script, (host == null) ? "" : host };
						} else {
							String script = iDir + File.separator + "bin"
									+ File.separator + "DeviceManager.sh";
							File scriptFile = new File(script);
							if (!scriptFile.exists())
								throw new Exception(script + "does not exist.");
							cmds = new String[] { script,
									(host == null) ? "" : host };

						}
						Process proc = Runtime.getRuntime().exec(cmds, null,
								new File(iDir + File.separator + "bin"));
						// Waits for the script; exit code 0 ends this JVM with status 0.
						int rc = proc.waitFor();
						if (rc != 0) {
							throw new Exception("Exec failed with exitValue "
									+ rc);
						}
						System.exit(0);
					}
				}
			} catch (Exception ex) { // proceed with installation
				System.err.println("[ WARN]Loading DM: " + ex.getMessage());
			} finally {
				try {
					if (fin != null)
						fin.close();
				} catch (Exception ex) {
					System.err.println("Unable to close file: "
							+ ex.getMessage());
				}
			}
		}

		Boot booter = new Boot();
		long heap = Runtime.getRuntime().maxMemory();
		// The limit is 512000000 bytes, below the 536870912 bytes that -Xmx512m requests, which
		// leaves margin for the child launched with that flag.
		if (heap < 512 * 1000 * 1000 && !isDM) {
			System.err.println("Not enough memory. Starting a new process.");
			System.out
					.println("Not enough memory. Use java -Xms512m -Xmx512m command to not see this message.");
			boolean isWindows = System.getProperty("os.name").startsWith(
					"Windows");
			String fileSep = File.separator;
			String javaExe = System.getProperty("java.home") + fileSep + "bin"
					+ fileSep + (isWindows ? "java.exe" : "java");
			String code = booter.getCodeLocation(argsMap);
			String delStr = "jar:file:";
			// Turns the code location into a jar path. For example jar:file:/opt/x.jar!/ becomes
			// /opt/x.jar!/; on Windows a leading slash is dropped, so /C:/x.jar!/ becomes
			// C:/x.jar!/. The text from the last '!' on is then cut.
			code = code.substring(code.indexOf(delStr) + delStr.length());
			System.err.println("Code: " + code);
			if (isWindows) {
				int startIdx = 0;
				if (code.startsWith("/"))
					startIdx = 1;
				code = code.substring(startIdx, code.length());
			}
			code = code.substring(0, code.lastIndexOf('!'));
			System.err.println("code base: " + code);
			ArrayList cmds = new ArrayList();
			cmds.add(javaExe);
			if (existsArg(argsMap, "-debug"))
				cmds
						.add("-Xdebug -Xrunjdwp:transport=dt_socket,server=y,suspend=y,address=2789");
			cmds.add("-Xmx512m");
			cmds.add("-jar");
			cmds.add(code);
			cmds.add("> "+ ClientCache.getLocation()+fileSep+"install2.log");

			// The original arguments are passed on unchanged, so the child sees the same options.
			for (String arg : args)
				cmds.add(arg);
			try {
				String[] cmdArray = (String[]) cmds.toArray(new String[0]);
				for (int i = 0; i < cmdArray.length; i++)
					System.err.print(cmdArray[i] + " ");
				// The parent waits for the child and then returns without installing anything
				// itself. If exec fails, the message is logged and installation continues in this
				// process.
				Process proc = Runtime.getRuntime().exec(cmdArray);
				StreamReader oRdr = new StreamReader(proc.getInputStream());
				StreamReader eRdr = new StreamReader(proc.getErrorStream());
				oRdr.start();
				eRdr.start();
				proc.waitFor(); // purge the pipe
				return;
			} catch (Exception ex) {
				System.err.println(ex.getMessage());
			}
		}
		// The resolved base URL is stored back as -home so the installer receives it.
		String location = booter.getCodeLocation(argsMap);
		argsMap.put("-home", location);
		booter.setIsText(existsArg(argsMap, "-text"));
		try {
			booter.noCompress = existsArg(argsMap, "-nocompress");
			// The DM path downloads nothing and keeps the existing context loader.
			if (!isDM) {
				booter.fetchFile(location);
				URL[] urls = new URL[booter.iFiles.length];

				for (int i = 0; i < booter.iFiles.length; i++) {
					urls[i] = new URL("file", null, tmpFolder + booter.iFiles[i]
							+ ".jar");
				}
				// The JarLoader is built from the staged jar URLs and the previous context loader,
				// and it becomes the loader the installer class is loaded from below.
				ClassLoader jarldr = JarLoader.newInstance(urls, Thread
						.currentThread().getContextClassLoader());
				Thread.currentThread().setContextClassLoader(jarldr);
			}

			ClassLoader ldr = Thread.currentThread().getContextClassLoader();
			Class installerClass = null;

			Object[] arg = new Object[] { argsMap };

			// -client takes precedence over -main. Without -main, FMInstaller is used in both text
			// and graphical mode. Any other -main value ends the run.
			if (existsArg(argsMap, "-client"))
				installerClass = ldr
						.loadClass("com.cisco.dcbu.install.ClientInstaller");
			else if (main == null)
				installerClass = ldr
						.loadClass(argsMap.containsKey("-text") ? "com.cisco.dcbu.install.FMInstaller"
								: "com.cisco.dcbu.install.FMInstaller");
			else if (isDM)
				installerClass = ldr
						.loadClass("com.cisco.dcbu.install.DMInstaller");
			else {
				System.err.println("Nothing to do");
				System.exit(0);
			}
			Constructor con = null;
			Object installer = null;
			// ClientInstaller is constructed with the map and two true flags, the other installers
			// with the map alone. Every installer class must expose public no-argument preInstall,
			// install and postInstall methods.
			if (existsArg(argsMap, "-client")) {
				con = installerClass.getConstructor(HashMap.class, boolean.class, boolean.class);
				installer = con.newInstance(argsMap, true, true);
			} else {
				con = installerClass.getConstructor(HashMap.class); 
				installer = con.newInstance(argsMap); 
			}				
			Method preInstallMethod = installerClass.getMethod("preInstall");
			Method installMethod = installerClass.getMethod("install");
			Method postInstallMethod = installerClass.getMethod("postInstall");
			// The three phases run in this order; an exception from any phase skips the rest and
			// is printed by the catch below.
			preInstallMethod.invoke(installer);
			installMethod.invoke(installer);
			postInstallMethod.invoke(installer);
			
			System.err.println("Installation completed successfully.");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Ends the JVM whether or not installation succeeded.
		System.exit(0);
	}
}
