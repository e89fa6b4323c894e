/*
 * Provides the shared base for the installers. The constructor takes the parsed command-line map
 * and builds a Swing wizard frame, or no frame when -text is given. It attaches log4j appenders to
 * the shared logger: a progress monitor, an optional console appender and an install.log file. It
 * also loads any existing install.conf into confProps. Subclasses implement preInstall, install
 * and postInstall, and reuse the helpers here to find an earlier installation, read its version,
 * write install.conf copies, remove Windows shortcuts, launch programs and check the OS and JRE.
 */
package com.cisco.dcbu.install;

import com.cisco.dcbu.install.model.AAA;
import com.cisco.dcbu.install.model.Install;
import com.cisco.dcbu.install.model.SysInfo;
import com.cisco.dcbu.install.view.InstallPanel;
import com.cisco.dcbu.install.view.LocationPanel;
import com.cisco.dcbu.install.view.Wizard;
import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.util.ClientCache;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Properties;
import java.util.Scanner;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.FileAppender;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

/**
 * Base class for all DCM installers.
 *
 */
public abstract class Installer implements ActionListener {
	/*
	 *	usage for command line.
	 */
	static final String USAGE =
			"Usage: java -Xmx512m -jar [JARFILE] ARGS\n"+
					"Where ARGS can be one of the following:\n"+		
					"-allusers to create shortcuts for all users on Microsoft Windows.\n"+
					"-dir=DIR to specify the install directory.\n"+
					"-force to force the installation of this version.\n"+
					"-help to print the summary of command line arguments.\n"+
					"-home=HOST where HOST could be the switch or web server address.\n"+
					"-host=HOST where HOST is the switch address.\n"+
					"-nocompress to download *.jar files and not *.tbz2 files.\n"+
					"-text to specify a text only mode.\n"+
					"-verbose to enable verbose output.\n"+
					"-version=VERSION to specify the version of the software.\n"+	
					"-server | -standalone | -client (required)\n"+
					"\t-server to install Fabric Manager Server (Licensed).  A client-server based application.\n"+
					"\t\t-federated to add this server to an existing server federation.\n"+
					"\t\t-https to enable HTTPS. -webstart option defaults to either port 443/8443.\n"+
					"\t\t-webstart=PORT to specify web server port. Default to 80/443(HTTPS).\n"+
					"\t\t-nic=IPADDR to set a preferred server bind IP address. Server binds to all available interfaces if unspecified. \n"+
					"\t\t-serverport=PORT to specify a server port. Default is 9099.\n"+
					"\t-standalone to install Fabric Manager Standalone. A monolithic application.\n"+ 
					"\t-client to install Fabric Manager (client) and Device Manager.\n"+ 
					"-fcalias to use FC Alias as fabric default.\n"+
					"-installpg | -usepg | -useoracle (required)\n"+
					"\t-installpg to install PostgreSQL on this machine. PostgreSQL uses port 5432.\n"+
					"\t\t-pgstarter to specify a system user that can run PostgreSQL. Not applicable to Microsoft Windows platforms.\n"+
					"\t\t-dbdir=DIR to specify PostgreSQL install directory.\n"+
					"\t-usepg to specify that your existing database is PostgreSQL.\n"+
					"\t-useoracle to specify that your existing database is Oracle.\n"+
					"\t\t-dbuser=USER where USER is your database login username.\n"+
					"\t\t-dbpass=PASSWORD where PASSWORD is your database login password.\n"+
					"\t\t-dburl=URL to specify the URL of your database. Not required with -installpg.\n"+
					"\t\t\tjdbc:postgresql://localhost:5432/dcmdb\n"+
					"\t\t\tjdbc:oracle:thin:@localhost:1521:XE\n"+
					"\t\t-createuser to create new account in an existing database.\n"+
					"\t\t\t-adminuser to specify the admin account user that can create a new user.\n"+
					"\t\t\t-adminpass to specify the admin account password.\n"+
					"-props=STRING where string is a set of properties to include in server.properties file. Existing properties are updated.\n"+
					"-fmuser=USER where USER is the Fabric Manager login username.\n"+
					"-fmpass=PASSWORD where PASSWORD is the Fabric Manager login password.\n"+
					"-authmode=MODE where MODE is [local|radius|tacacs|mds]\n"+
					"\t-authurl=URL to specify the URL of the your RADIUS/TACACS server or MDS IP.  Use -authurl2 and -authurl3 to specify secondary and tertiary server, respectively. \n"+
					"\t-authsecret=SECRET to specify the secret key of your RADIUS/TACACS server.  Use -authurlsecret2 and -authsecret3 to specify secondary and tertiary server secret, respectively. \n"+
					"\t-authport=PORT to specify the authentication port TACACS/RADIUS. i.e. 49/1812. Use -authport2 and -authport3 to specify secondary and tertiary server port, respectively. \n"+
					"\t-acctport=PORT to specify the accounting port for RADIUS. ie. 1813. Use -acctport2 and -acctport3 to specify secondary and tertiary server port, respectively. \n"+
					"-disablesnmpv2 to specify the use of snmpv2 community access.\n\n\n"+
					" sample command: java -Xmx512m -jar m9000-fm-3.2.1a.jar -text -dir=/usr/local/cisco -server -usepg -dburl=jdbc:postgresql://localhost:5432/dcmdb -dbuser=admin -dbpass=password -authmode=local -props=\"myipaddress=10.10.10.2; computername=MYW2K\" -webstart=80\n"
					;

	static final String WEBPORT = "80";
	static final String FMUSER = "admin";
	static final String FMPASS = "password";
	/**
	 * Patch-level names that checkEnvironment matches, without regard to case, against the
	 * sun.os.patch.level system property.
	 */
	static final String SERVICE_PACK_1 = "Service Pack 1";
	static final String SERVICE_PACK_2 = "Service Pack 2";
	static final String SERVICE_PACK_3 = "Service Pack 3";
	static final String SERVICE_PACK_4 = "Service Pack 4";
	/**
	 * Appended to the environment warnings; in dialogs its newlines are replaced by <br> tags.
	 */
	static final String SYSREQ = "System Requirements:\n" +
			"Windows 2003 SP2, XP SP2/SP3, Vista SP1, Server 2008 SP2\n" +
			"Solaris 5.8, 5. 9, 5.10 \n" +
			"RedHat Linux AS5 (2.6 Kernel)\n" +
			"Sun Microsystems JRE 1.5.x, 1.6.x";

	/*
	 * Locations of the JBoss server.xml (servlet container) and persistence.xml (ejb container).
	 */
	static final String FS = File.separator;
	/**
	 * Paths relative to the install root, built with the platform separator so they resolve on
	 * both Windows and Unix.
	 */
	final String serverXml = "jboss-4.2.2.GA" + FS + "server" + FS + "fm" + FS + "deploy" + FS + "jboss-web.deployer" + FS + "server.xml";
	final String persistenceXml = "jboss-4.2.2.GA" + FS + "server" + FS + "fm" + FS + "deploy" + FS + "dcm.ear" + FS + "dcm.jar" + FS + "META-INF" + FS + "persistence.xml";
	final String jmsDsXml = "jboss-4.2.2.GA" + FS + "server" + FS + "fm" + FS + "deploy" + FS + "jms" + FS + "hsqldb-jdbc2-service.xml";
	final String JBOSS_LIB = "server" + FS + "fm" + FS + "lib";
	/*
	 * Switch version information defined here for convenience.
	 */
	final SwitchVersion VER32 = new SwitchVersion("3.2(0)");
	/**
	 * Version thresholds kept as instance fields so subclasses can compare detected versions
	 * against them.
	 */
	final SwitchVersion VER31 = new SwitchVersion("3.1(0)");
	final SwitchVersion VER412 = new SwitchVersion("4.1(1.59)");
	final SwitchVersion VER413 = new SwitchVersion("4.1(3)");
	final SwitchVersion VER42 = new SwitchVersion("4.2(0)");
	final SwitchVersion VER50 = new SwitchVersion("5.0(0)");

	
	/**
	 * Shared by every installer instance; because the appender fields below are static and checked
	 * for null, each appender is added to it only once per JVM.
	 */
	public static Logger logger = Logger.getLogger(Installer.class);
	protected boolean textMode = false;
	/**
	 * Maps each option name, including its leading dash, to its value; existsArg tests only the
	 * key, so a flag such as -text may map to any value.
	 */
	protected HashMap args;
	/**
	 * Stays null in text mode, and DialogHelper then receives null as its frame.
	 */
	protected JFrame parent = null;
	protected Wizard wizard = null;
	protected InstallPanel progressPanel;
	/**
	 * Static, so the first installer constructed decides whether the monitor drives the Swing
	 * progress panel or the console; later instances reuse it.
	 */
	protected static ProgressMonitor progressMon;
	protected static ConsoleAppender conAppender;
	protected static FileAppender logAppender;
	protected DialogHelper msgHelper;
	protected String name;
	protected String title;
	protected Object lock = new Object();
	/**
	 * Starts empty and is replaced by the contents of install.conf when findInstallConf points at
	 * an existing file.
	 */
	protected Properties confProps = new Properties();
	/**
	 * Also serves as the monitor object that pause and resume synchronize on.
	 */
	Install iModel = new Install();
	AAA aModel = new AAA();

	/**
	 * Installer constructor.
	 *
	 * @param args is the command line args.
	 * @param what is the name of this program Fabric Manager/Device Manager.
	 */
	public Installer(HashMap args, String what) {
		// args is assigned first because getVersion and existsArg read it; the title then combines
		// the product name with the version from -version or from the VERSION constant.
		this.args = args;
		this.name = what;
		this.title = what + " " + getVersion().toString();
		// Everything in this block builds the GUI; in text mode parent, wizard and progressPanel
		// stay null.
		if (!existsArg("-text")) {
			if (SysInfo.ONWINDOWS) {
				try {
					// If this fails, the default look and feel stays in place and the error is
					// only logged.
					UIManager.setLookAndFeel(new WindowsLookAndFeel());
				}
				catch (Exception ex) {
					logger.error("Unable to set look and feel: " + ex.getMessage());
				}
			}
			// Overrides setVisible so that each time it is called the frame is centered, packed to
			// its preferred size and brought to the front.
			this.parent = new JFrame() {
				@Override
				public void setVisible(boolean b) {
					this.setLocationRelativeTo(null);
					super.pack();
					super.setVisible(b);
					super.toFront();
				}
			};

			/* Make the wizard's next button the default button of the frame. */
			wizard = new Wizard();
			// Enter presses the Next button; the action registered below also sends Enter to this
			// object's actionPerformed with the command "Go".
			parent.getRootPane().setDefaultButton(wizard.getNavigator().getNextButton());
			/* Bind the Enter key to the "Go" action. */
			parent.getRootPane().registerKeyboardAction(this, "Go",
					KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
					JComponent.WHEN_IN_FOCUSED_WINDOW);

			parent.getContentPane().setLayout(new BorderLayout());
			parent.getContentPane().add(wizard);

			ClassLoader ldr = Thread.currentThread().getContextClassLoader();
			// Looks for the icon on the classpath first; if it is not there, falls back to a
			// relative file URL pointing at icon/LogoIcon.gif.
			URL iconUrl = ldr.getResource("LogoIcon.gif");
			// when running locally
			if (iconUrl == null) {
				try {
					iconUrl = new URL("file", null, "icon" + FS + "LogoIcon.gif");
				} catch (MalformedURLException mex) {
					mex.printStackTrace();
				}
			}
			Image icon = Toolkit.getDefaultToolkit().getImage(iconUrl);

			parent.setPreferredSize(new Dimension(570, 425));
			parent.setTitle(title);
			parent.setIconImage(icon);
			parent.setResizable(true);
			// With DO_NOTHING_ON_CLOSE the window stays open when the user clicks close, unless a
			// window listener acts on it.
			parent.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

			// Compute a centered position for the main frame.
			Dimension size = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
			int x = (int) (size.getWidth() - parent.getWidth()) / 2;
			int y = (int) (size.getHeight() - parent.getHeight()) / 2;
			if (x < 0) x = 0;
			if (x > 500) x = 500;
			if (y < 0) y = 0;
			if (y > 500) y = 500;

			// Created here so the progress monitor below can bind to its note, board and progress
			// bar.
			progressPanel = new InstallPanel();
		}
		/* Register our progress panel as the main appender. */
		if (progressMon == null) {
			// Created only if no earlier installer did; text mode uses the no-argument monitor
			// because progressPanel is null there.
			progressMon = (existsArg("-text")) ? new ProgressMonitor() : new ProgressMonitor(progressPanel.getNote(),
					progressPanel.getBoard(),
					progressPanel.getProgressBar());
			progressMon.setMaximum(80);
			progressMon.trackByInputLine(true);
			progressMon.activateOptions();
			// From here on, every logger message also reaches the progress display.
			logger.addAppender(progressMon);
		}

		/* For more messages. */
		if (conAppender == null && existsArg("-verbose")) {
			// With -verbose, each log line is also echoed to the console with a timestamp and a
			// padded level.
			conAppender = new ConsoleAppender(new PatternLayout("%d [%5p] %m%n"));
			logger.addAppender(conAppender);
		}

		/* Create an appender to keep a log file. */
		if (logAppender == null) {
			try {
				PatternLayout layout = new PatternLayout("%d [%5p] %m%n");
				// The true flag appends to install.log in the client cache directory, so
				// successive runs collect in one file; if the file cannot be opened, construction
				// continues without a file log.
				logAppender = new FileAppender(layout, ClientCache.getDir() + FS + "install.log", true);
				logger.addAppender(logAppender);
			}
			catch (IOException ioEx) {
				ioEx.printStackTrace();
			}
		}

		msgHelper = new DialogHelper(parent, existsArg("-text"), logger);
		msgHelper.setTitle(title);

		/*
		 * Fetch and load the native library on Windows.
		 */
		if (SysInfo.ONWINDOWS && !existsArg("-selfstart")) {
			// On Windows the native library is fetched and loaded unless -selfstart is given; a
			// failure is shown as an error but does not stop construction.
			try {
				iModel.fetchAndLoadDll();
			} catch (IOException ioEx) {
				msgHelper.showError(ioEx.getMessage());
			}
		}
		// Prefers the common-directory copy; if no file exists, confProps stays empty.
		String installConf = findInstallConf();
		if (Util.exists(installConf)) {
			confProps = Util.loadProps(installConf);
		}
	}
	/**
	 * Runs the steps needed before install.
	 */
	public abstract void preInstall();

	/**
	 * Performs the installation.
	 */
	public abstract void install();

	/**
	 * Runs the steps needed after install.
	 */
	public abstract void postInstall();

	/**
	 * Blocks the calling thread until resume notifies on iModel; an interrupt simply ends the
	 * wait. Calling it on the event thread would block the UI that is expected to call resume.
	 */
	protected void pause() {
		synchronized (iModel) {
			try {
				iModel.wait();
			} catch (InterruptedException ex) {
			}
		}
	}
	/**
	 * Wakes one thread waiting in pause; a notify sent while no thread waits is lost, so a later
	 * pause still blocks.
	 */
	protected void resume() {
		synchronized (iModel) {
			iModel.notify();
		}
	}

	/**
	 * Find if NMS/DCM root directory is in client.install.dir or in the install.conf file.
	 */
	protected String findNMSRoot(String hintDir) {
		// Search order: mds.nmsRoot from install.conf if it has the lib layout, then the cache
		// directory if it has the flat layout, then the default install directory, then hintDir.
		// Returns null if none qualifies.
		String oldDir = null;
		String dir = ClientCache.getDir();
		String conf = findInstallConf();
		// install.conf is read only when both the cache directory and the conf file exist.
		if (Util.exists(dir) && Util.exists(conf)) {
			Properties props = Util.loadProps(conf);
			String root = props.getProperty("mds.nmsRoot");
			// try the root from install.conf first.
			if (root != null && checkInstallDir2(root)) {
				oldDir = root;
			}
			else if (checkInstallDir1(dir)) {
				oldDir = dir;
			}  
		}

		// Otherwise look for an existing installation in the default directory.
		if (oldDir == null) {
			String defaultDir = getDefaultInstallDir();
			if (checkInstallDir2(defaultDir)) {
				oldDir = defaultDir;
			}
		}

		/* Finally try the given hint directory. */
		if (oldDir == null && dir != null && checkInstallDir(hintDir)) {
			oldDir = hintDir;
		}
		return oldDir;
	}

	/**
	 * The common-directory path is joined without adding a separator; the user-directory path is
	 * returned even when that file is missing, so callers test existence themselves.
	 */
	protected String findInstallConf() {
		/* Look in the common directory first. */
		String dir = ClientCache.getCommonDir();
		String fp = dir + "install.conf";
		if (Util.exists(fp))
			return fp;

		/* Fall back to the user directory. */
		dir = ClientCache.getDir();
		String conf = dir + File.separator + "install.conf";
		return conf;
	}

	/**
	 * Writes the parallel names/values arrays into install.conf in the FM directory, then copies
	 * that file to the user and common directories. An existing file is first copied to a _bak
	 * file, which Util.updateProperties reads to rewrite the original; the backup is then deleted.
	 * A new file is written by storeConf.
	 */
	protected void createConf(String[] names, String[] values) {
		try {
			String iConf = iModel.getFMDir() + FS + "install.conf";
			String uConf = iModel.getUserDir() + FS + "install.conf";
			String aConf = ClientCache.getCommonDir() + "install.conf";
			if (Util.exists(iConf)) {
				Util.copy(iConf, iConf + "_bak");
				Util.updateProperties(iConf + "_bak", iConf, names, values, true);
				Util.delete(iConf + "_bak");
			} else {
				storeConf(iConf, names, values);
			}
			/*
			 * Copy this same install.conf to user and common directory.
			 */
			Util.copy(iConf, uConf);
			Util.copy(iConf, aConf);		
		}
		catch (Exception ex) {
			// Any failure, including one in the copies, is printed and logged but not rethrown, so
			// the caller carries on.
			ex.printStackTrace();
			logger.error("Unable to write to configuration files.");
		}
	}

	/**
	 * Find if the given hintdir is a valid install directory in the install.conf file.
	 */
	protected String findInstallDir(String hintDir) {
		// Same search as findNMSRoot, with one more candidate, mds.ciscoRoot, as described below.
		String oldDir = null;
		String dir = ClientCache.getDir();
		String conf = findInstallConf();
		// Unlike findNMSRoot, only install.conf has to exist here, not the cache directory.
		if (Util.exists(conf)) {
			Properties props = Util.loadProps(conf);
			String root = props.getProperty("mds.nmsRoot");
			if (root != null && checkInstallDir2(root)) {
				oldDir = root;
			}
			else if (checkInstallDir1(dir)) {
				oldDir = dir;
			}
			// Tested after mds.nmsRoot and overrides it. For example, a ciscoRoot of C:\X is
			// returned on Windows if C:\X\DCM\fm holds install.conf and the lib jars.
			root = props.getProperty("mds.ciscoRoot");
			if(root != null && checkInstallDir412(root + SysInfo.FS +
					((SysInfo.ONWINDOWS) ? "DCM" : "dcm"))) {
				oldDir = root;
			}
		}
		/* Otherwise try the default install directory. */
		if (oldDir == null) {
			String defaultDir = getDefaultInstallDir();
			if (checkInstallDir2(defaultDir)) {
				oldDir = defaultDir;
			}
		}

		/* Finally try the given hint directory. */
		if (oldDir == null && dir != null && checkInstallDir(hintDir)) {
			oldDir = hintDir;
		}
		return oldDir;
	}

	/**
	 * Construct a reasonable default install directory on different platforms.
	 */
	protected String getDefaultInstallDir() {
		// On Unix, /usr/local/cisco is chosen if it exists or can be created; a probe directory is
		// removed again, and success shows the user can write there. Otherwise a cisco folder in
		// the home directory is used. Only the Windows result ends with a separator.
		boolean onWin = SysInfo.ONWINDOWS;
		if (onWin) {
			return Service.getProgramFiles() + "\\Cisco Systems\\";
		}
		else {
			String global = "/usr/local/cisco";
			if (Util.exists(global)) {
				return global;
			}
			else if (Util.mkdir(global)) {
				/* no need to keep the directory, we are just testing. */
				Util.delete(global);
				return global;
			}

			return System.getProperty("user.home") + File.separator + "cisco";
		}
	}

	/**
	 * Returns the install location only when DCNMInfo can be read, reports a version and is
	 * compatible; every other case, including an exception from getInstance, gives null.
	 */
	protected String getDCNMDir() {
		String iDir = null;
		DCNMInfo dcnmInfo = null;
		try {
			dcnmInfo = DCNMInfo.getInstance();
		}
		catch (Exception ex) {
			logger.error("Unable to retrieve DCNM info: " + ex.getMessage());
		}
		if (dcnmInfo == null || dcnmInfo.getVersion() == null) return null;
		if (dcnmInfo.isCompatible()) {
			iDir = dcnmInfo.getInstallLocation();
		}
		else {
			return null;
		}
		return iDir;
	}


	/**
	 * Accepts either layout, trying the lib layout first.
	 */
	protected boolean checkInstallDir(String dir) {
		return checkInstallDir2(dir) || checkInstallDir1(dir);
	}

	/**
	 * Flat layout: jnm.jar and snmp.jar sit directly in dir, and no install.conf is required.
	 */
	protected boolean checkInstallDir1(String dir) {
		String prefix = dir + File.separator;
		return Util.exists(prefix + "jnm.jar") && Util.exists(prefix + "snmp.jar");
	}

	/**
	 * Lib layout: install.conf sits in dir and both jars sit under dir/lib.
	 */
	protected boolean checkInstallDir2(String dir) {
		String prefix = dir + File.separator;
		String libPrefix = prefix + "lib" + File.separator;
		return Util.exists(prefix + "install.conf") && Util.exists(libPrefix + "jnm.jar") && Util.exists(libPrefix + "snmp.jar");
	}

	/**
	 * Checks whether an installation exists in the fm directory under the given DCM root.
	 * @param dcmRoot the DCM root directory
	 */
	protected boolean checkInstallDir412(String dcmRoot) {
		// Expects install.conf in dcmRoot's fm folder and both jars in that folder's lib
		// subfolder.
		String prefix = dcmRoot + SysInfo.FS + "fm" + SysInfo.FS;
		String libPrefix = prefix + SysInfo.FS + "lib" + SysInfo.FS;
		return Util.exists(prefix + "install.conf") 
				&& Util.exists(libPrefix + "jnm.jar") 
				&& Util.exists(libPrefix + "snmp.jar");
	}

	/**
	 * A null dir gives a SwitchVersion built from null. If dir holds install.conf
	 * (checkInstallDir2 also implies this), mds.version is read from it; otherwise the version
	 * comes from snmp.jar in dir, as in the flat layout.
	 */
	protected SwitchVersion getVersion(String dir) {
		if (dir == null) {
			return new SwitchVersion(null);
		}
		String cPath = dir + File.separator + "install.conf";
		if (checkInstallDir2(dir) || Util.exists(cPath)) {
			return new SwitchVersion(Util.loadProps(cPath).getProperty("mds.version"));
		}
		return new SwitchVersion(Util.getJarVersion(dir + File.separator + "snmp.jar"));
	}

	/**
	 * Called from the constructor. -version takes precedence; otherwise the public static VERSION
	 * field of the constants class is read by reflection. Any exception is logged at info level,
	 * and the result stays "unknown".
	 */
	protected SwitchVersion getVersion() {
		SwitchVersion ver = new SwitchVersion("unknown");
		try {
			String verStr;
			if (!args.containsKey("-version")) {
				Class consClazz = Class.forName("com.cisco.dcbu.Constants");
				Field f = consClazz.getField("VERSION");
				verStr = (String) f.get(null);

			} else {
				verStr = getArg("-version");
			}
			ver = new SwitchVersion(verStr);
		} catch (Exception ex) {
			logger.info("Exception caught getting current version: " + ex.getMessage());
		}
		return ver;
	}

	/**
	 * Merges the given parameters into any existing config file.
	 */
	protected void storeConf(String path, String[] names, String[] values) throws IOException {
		// Keys already in the file at path are kept; the given names add to or overwrite them, and
		// the whole file is then rewritten with a header comment. names and values must have equal
		// length; a shorter values array throws ArrayIndexOutOfBoundsException. A write error is
		// logged and not rethrown.
		Properties props = new Properties();
		if (Util.exists(path)) {
			props = Util.loadProps(path);
		}
		// For standalone installs, the FM version, all-users and auto-upgrade keys are removed
		// from confProps.
		if (iModel.isStandalone() && confProps.containsKey("mds.fm.version")) {
			confProps.remove("mds.fm.version");
			confProps.remove("mds.fm.winAllUsers");
			confProps.remove("mds.fm.autoupgrade");
		}
		logger.info("Writing " + path);
		for (int i = 0; i < names.length; i++) {
			props.setProperty(names[i], values[i]);
		}
		try {
			FileOutputStream fos = new FileOutputStream(path);
			props.store(fos, "Auto-generated file, don't edit");
			fos.close();
		}
		catch (IOException ex) {
			logger.error("Error: " + path + ", " + ex.getMessage());
			ex.printStackTrace(System.err);
		}
	}

	/**
	 * Windows only; removes the Uninstall link from both the all-users and the current-user Start
	 * menu folder.
	 */
	protected void cleanUninstallShortcuts() {
		if (SysInfo.ONWINDOWS) {
			/* uninstall shortcuts. */
			Util.delete(Service.getAllStartMenu() + FS + "Cisco Fabric Manager" + FS + "Uninstall.lnk");
			Util.delete(Service.getStartMenu() + FS + "Cisco Fabric Manager" + FS + "Uninstall.lnk");
		}
	}

	/**
	 * Covers both naming schemes of Device Manager links.
	 */
	protected void cleanDMShortcuts() {
		cleanOldDMShortcuts();
		clean32DMShortcuts();
	}

	/**
	 * Links with the older names, on the desktop and in the Start menu, for both all users and the
	 * current user.
	 */
	protected void cleanOldDMShortcuts() {
		if (SysInfo.ONWINDOWS) {
			/* DM shortcuts. */
			Util.delete(Service.getAllDesktop() + FS + "DeviceManager.lnk");
			Util.delete(Service.getDesktop() + FS + "DeviceManager.lnk");
			Util.delete(Service.getStartMenu() + FS + "Cisco Fabric Manager" + FS + "DeviceManager.lnk");
			Util.delete(Service.getAllStartMenu() + FS + "Cisco Fabric Manager" + FS + "DeviceManager.lnk");
		}
	}

	protected void clean32DMShortcuts() {
		if (SysInfo.ONWINDOWS) {
			/* Cisco Device Manager shortcuts. */
			Util.delete(Service.getAllDesktop() + FS + "Cisco Device Manager" + ".lnk");
			Util.delete(Service.getDesktop() + FS + "Cisco Device Manager" + ".lnk");
			Util.delete(Service.getStartMenu() + FS + "Cisco Fabric Manager" + FS + "Cisco Device Manager" + ".lnk");
			Util.delete(Service.getAllStartMenu() + FS + "Cisco Fabric Manager" + FS + "Cisco Device Manager" + ".lnk");
		}
	}

	/**
	 * Covers the older FM and server-properties links and the standalone links.
	 */
	protected void cleanFMShortcuts() {
		cleanOldFMShortcuts();
		clean32FMSAShortcuts();
	}

	protected void cleanOldFMShortcuts() {
		if (SysInfo.ONWINDOWS) {
			/* FM and Web Server Properties shortcuts. */
			Util.delete(Service.getAllDesktop() + FS + "FabricManager.lnk");
			Util.delete(Service.getDesktop() + FS + "FabricManager.lnk");
			Util.delete(Service.getStartMenu() + FS + "Cisco MDS9000" + FS + "FabricManager.lnk");
			Util.delete(Service.getAllStartMenu() + FS + "Cisco MDS9000" + FS + "FabricManager.lnk");
			Util.delete(Service.getStartMenu() + FS + "Cisco MDS9000" + FS + "ServerProperties.lnk");
			Util.delete(Service.getAllStartMenu() + FS + "Cisco MDS9000" + FS + "ServerProperties.lnk");
		}
	}

	/**
	 * Links named for the standalone product, plus the Server Properties link in the product's
	 * Start menu folder.
	 */
	protected void clean32FMSAShortcuts() {
		if (SysInfo.ONWINDOWS) {
			/* Cisco Fabric Manager shortcuts. */
			Util.delete(Service.getAllDesktop() + FS + "Cisco Fabric Manager SA" + ".lnk");
			Util.delete(Service.getDesktop() + FS + "Cisco Fabric Manager SA" + ".lnk");
			Util.delete(Service.getStartMenu() + FS + "Cisco Fabric Manager" + FS + "Cisco Fabric Manager SA" + ".lnk");
			Util.delete(Service.getAllStartMenu() + FS + "Cisco Fabric Manager" + FS + "Cisco Fabric Manager SA" + ".lnk");

			Util.delete(Service.getStartMenu() + FS + "Cisco Fabric Manager" + FS + "Server Properties.lnk");
			Util.delete(Service.getAllStartMenu() + FS + "Cisco Fabric Manager" + FS + "Server Properties.lnk");
		}
	}

	/**
	 * Unlike cleanFMShortcuts, this leaves the server-properties and standalone links alone and
	 * removes the plain client links, including "Cisco Fabric Manager.lnk".
	 */
	protected void cleanFMCShortcuts() {
		if (!SysInfo.ONWINDOWS) return;
		/* FM and Web Server Properties shortcuts. */
		Util.delete(Service.getAllDesktop() + FS + "FabricManager.lnk");
		Util.delete(Service.getDesktop() + FS + "FabricManager.lnk");
		Util.delete(Service.getStartMenu() + FS + "Cisco MDS9000" + FS + "FabricManager.lnk");
		Util.delete(Service.getAllStartMenu() + FS + "Cisco MDS9000" + FS + "FabricManager.lnk");


		/* Cisco Fabric Manager shortcuts. */
		Util.delete(Service.getAllDesktop() + FS + "Cisco Fabric Manager.lnk");
		Util.delete(Service.getDesktop() + FS + "Cisco Fabric Manager.lnk");
		Util.delete(Service.getStartMenu() + FS + "Cisco Fabric Manager" + FS + "Cisco Fabric Manager.lnk");
		Util.delete(Service.getAllStartMenu() + FS + "Cisco Fabric Manager" + FS + "Cisco Fabric Manager.lnk");

	}

	/**
	 * Covers the uninstall, FM and DM links; the client links that only cleanFMCShortcuts removes
	 * are not included.
	 */
	protected void cleanShortcuts() {
		cleanUninstallShortcuts();
		cleanFMShortcuts();
		cleanDMShortcuts();
	}

	protected void printUsage() {
		System.out.println(USAGE);
	}

	/**
	 * Missing keys give null; a value that is not a String throws ClassCastException.
	 */
	protected String getArg(String key) {
		Object ob = args.get(key);
		return (String) ob;
	}

	/**
	 * Returns ret when the key is missing or maps to null.
	 */
	protected String getArg(String key, String ret) {
		return (getArg(key) == null) ? ret : getArg(key);
	}
	protected boolean existsArg(String key) {
		return args.containsKey(key);
	}

	/**
	 * The args parameter hides the args field. On Windows the program is started through cmd /c
	 * start, so exec returns without waiting for the program; for example, app "x.bat" with args
	 * {"-a", null} becomes cmd /c start x.bat -a "". Elsewhere the program runs by its full path
	 * in binDir. Null arguments become empty strings, and binDir is the working directory in both
	 * cases.
	 */
	protected void runApp(String app, String[] args, String binDir) throws IOException {
		String[] cmds;
		if (SysInfo.ONWINDOWS) {
			cmds = new String[(args == null) ? 4 : 4 + args.length];
			int i = 0;
			cmds[i++] = "cmd";
			cmds[i++] = "/c";
			cmds[i++] = "start";
			cmds[i++] = app;
			if (args != null) {
				for (String arg : args) {
					cmds[i++] = (arg == null) ? "" : arg;
				}
			}
		} else {
			cmds = new String[(args == null) ? 1 : 1 + args.length];
			int i = 0;
			cmds[i++] = binDir + File.separator + app;
			if (args != null) {
				for (String arg : args) {
					cmds[i++] = (arg == null) ? "" : arg;
				}
			}
		}
		Runtime.getRuntime().exec(cmds, null, new File(binDir));
	}

	/**
	 * Shared cursors used by createCursorController.
	 */
	public static final Cursor busyCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
	public static final Cursor origCursor = Cursor.getDefaultCursor();

	/**
	 * Wraps listener so comp shows the wait cursor while it runs; the finally block restores the
	 * default cursor even if the listener throws, not whatever cursor comp had before.
	 */
	public static ActionListener createCursorController(final Component comp, final ActionListener listener) {
		final ActionListener al = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					comp.setCursor(busyCursor);
					listener.actionPerformed(e);
				} finally {
					comp.setCursor(origCursor);
				}
			}
		};
		return al;
	}

	/**
	 * Succeeds when path exists and is writable, or when it can be created; otherwise it throws
	 * RuntimeException naming the path.
	 */
	public void mkdirs(String path) throws RuntimeException {
		if (Util.exists(path)) {
			if (!new File(path).canWrite()) {
				throw new RuntimeException("Cannot write to " + path);
			}
		} else if (!Util.mkdir(path)) {
			throw new RuntimeException("Unable to create " + path);
		}
	}

	/**
	 * Ask the user for an installation folder.
	 */
	protected boolean createInstallLocation(LocationPanel locationPanel) {
		// An existing folder is accepted without asking. Otherwise the panel's dialog must return
		// 0 before the directory is created. Any other dialog result returns false, and so does a
		// failed mkdir, which also shows an error message.
		String path = locationPanel.getInstallFolder();
		if (!Util.exists(path)) {
			int rc = locationPanel.showDialog();
			if (rc != 0) {
				return false;
			}
			if (!Util.mkdir(path)) {
				msgHelper.showError("Unable to create directory.  Please check the\n" +
						"pathname and ensure that you have write permission.");
				return false;
			}
		}
		return true;
	}

	/**
	 * Do a run time check on OS environment.
	 * The check is skipped when the -force option is specified.
	 */
	public void checkEnvironment() {
		// -force skips every check. An unknown OS or an unsupported JDK is fatal and exits with
		// status 1, after a dialog unless textMode is set. Otherwise the OS, service pack and JVM
		// vendor are checked separately, and any failure lets the user choose to continue or exit.
		if (existsArg("-force")) return;
		boolean OKOS = true;
		boolean OKSP = true;
		StringBuffer errMsg = new StringBuffer("<html><h5>");
		String jreVendor = System.getProperty("java.vm.vendor", "Unknown");
		// The vendor check is a case-insensitive substring match; for example, the vendor "Sun
		// Microsystems Inc." passes.
		boolean OKVENDOR = jreVendor.toLowerCase().contains("Sun Microsystems".toLowerCase());

		if (SysInfo.UNKNOWN_OS || !SysInfo.OKJDK) {
			String msg = "JRE " + SysInfo.JDK + " from " + jreVendor + " " + "is not supported. Please install JRE" +
					" 1.5.x/1.6.x" +
					" from" +
					" Sun Microsystems Inc. before running this installer.\n\n" + SYSREQ;
			logger.fatal(msg);
			if (textMode) {
				System.exit(1);
			}

			msgHelper.beepAndDisplayParent();
			JOptionPane.showMessageDialog(parent, new JLabel("<html><body>" + msg.replace("\n", "<br>") + "</body></html>"), "Unsupported Environment", JOptionPane.ERROR_MESSAGE);
			System.exit(1);
		}

		String os, pl, ver;
		os = System.getProperty("os.name", "Unknown");
		// If the property is missing, the patch level defaults to Service Pack 0, which fails
		// every Windows check below.
		pl = System.getProperty("sun.os.patch.level", "Service Pack 0");
		ver = System.getProperty("os.version", "Unknown");
		logger.info("OS: " + os);
		logger.info("Patch Level: " + pl);
		logger.info("Version: " + ver);
		logger.info("JVM Vendor: " + jreVendor);
		logger.info("JVM Version: " + SysInfo.JDK);

		/* Read the data model, 64bit vs 32bit (not used). */
		String model = System.getProperty("sun.arch.data.model", "unknown");

		// XP needs SP2 or SP3, 2003 and Server 2008 need SP2, Vista needs SP1, and any other
		// Windows release fails. Matching is by substring, so a patch level of "Service Pack 3" on
		// XP passes.
		if (SysInfo.ONWINDOWS) {
			if (pl != null) {
				if (os.contains("XP")) {
					OKSP = pl.toLowerCase().contains(SERVICE_PACK_3.toLowerCase()) ||
							pl.toLowerCase().contains(SERVICE_PACK_2.toLowerCase());
				} else if (os.contains("2003")) {
					OKSP = pl.toLowerCase().contains(SERVICE_PACK_2.toLowerCase());
				} else if (os.toLowerCase().contains("vista")) {
					OKSP = pl.toLowerCase().contains(SERVICE_PACK_1.toLowerCase());
				} else if (os.toLowerCase().contains("Server 2008".toLowerCase())) {
					OKSP = pl.toLowerCase().contains(SERVICE_PACK_2.toLowerCase());
				} else {
					OKSP = false;
				}
			} else {
				OKSP = false;
			}
		} else if (SysInfo.ONSOLARIS) {
			// Solaris passes only for versions 5.8, 5.9 or 5.10 on an architecture that contains
			// "sparc".
			String solArch = System.getProperty("os.arch", "unknown");
			logger.info("Architecture: " + solArch);
			/* Only able to support SUN's sparc. */
			if (("5.8".equals(ver) || "5.10".equals(ver) || "5.9".equals(ver)) &&
					solArch.toLowerCase().contains("sparc")) {

			} else {
				OKOS = false;
			}
		} else if (SysInfo.ONLINUX) {
			// Linux passes only with a kernel version starting with 2.6 and when iModel.isRH5
			// returns true.
			if (ver.startsWith("2.6") && iModel.isRH5()) {

			} else {
				OKOS = false;
			}
		} else {
			OKOS = false;
		}

		if (!OKOS || !OKSP || !OKVENDOR) {
			String msg = "is(are) incompatible with this version of " + name + ".\n" +
					"You may continue installing at the risk of having\n" +
					"an unstable software. Cisco strongly recommends\n" +
					"that you exit this installation and update your\n" +
					"environment.";

			// The reported OS string gets the version appended on Unix and the patch level on
			// Windows. It is listed only when the OS or service-pack check failed; the JRE vendor
			// and version follow only when the vendor check failed.
			os = os + " " + ((!SysInfo.ONWINDOWS) ? ver : "")
					+ " " + ((SysInfo.ONWINDOWS) ? pl : "");

			String incompatibleItems = ((!OKOS || !OKSP)) ? os + "\n" : "";
			if (!OKVENDOR) {
				incompatibleItems += jreVendor + " JRE " + SysInfo.JDK;
			}
			if (textMode) {
				Scanner in = new Scanner(System.in);
				// Text mode keeps beeping and prompting until the answer, ignoring case and
				// surrounding spaces, is C or E; any other input repeats the prompt.
				while (true) {
					java.awt.Toolkit.getDefaultToolkit().beep();
					logger.warn(incompatibleItems + "\n" + msg + "\n"
							+ "Press 'C' to continue, 'E' to exit.  [C/E]");
					String answer = in.nextLine();
					if (answer.trim().equalsIgnoreCase("C")) {
						break;
					}
					if (answer.trim().equalsIgnoreCase("E")) {
						System.exit(1);
					}
				}
			} else {
				// The dialog label is HTML, so newlines become <br> tags, and the incompatible
				// items are wrapped in the h5 header.
				errMsg.append(incompatibleItems.replace("\n", "<br>") + "<br>");
				errMsg.append("</h5>");
				errMsg.append("<br></br>" + msg.replace("\n", "<br>") + "<br><br>" + SYSREQ.replace("\n", "<br>") + "</br>");
				errMsg.append("</html>");
				logger.warn(errMsg);
				Object[] options = {"Continue", "Exit"};
				JPanel pane = new JPanel();
				pane.add(new JLabel(errMsg.toString()));
				msgHelper.beepAndDisplayParent();
				// Option index 0 is Continue; choosing Exit, or closing the dialog, which returns
				// -1, exits with status 1.
				int rc = javax.swing.JOptionPane.showOptionDialog(parent, pane, "Unsupported Environment", javax.swing.JOptionPane.YES_NO_OPTION, javax.swing.JOptionPane.WARNING_MESSAGE, null, options, options[0]);
				if (rc != 0) {
					System.exit(1);
				}
			}
		}
	}

	/**
	 * Returns the static monitor, the same object for every installer instance.
	 */
	public ProgressMonitor getProgressMonitor() {
		return progressMon;
	}
}
