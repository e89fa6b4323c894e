/*
 * Abstract base for a product installer that can run with a Swing wizard or, when the -text
 * argument is present, on the console. The constructor builds the window and wizard for GUI mode.
 * It then attaches the shared static log appenders and the progress monitor to one logger, so each
 * logged message also drives progress. On Windows it loads a native library and finally reads any
 * existing install.conf. Subclasses supply the three install phases and an actionPerformed; the
 * helpers here find earlier installs by probing for marker files, read versions, write
 * install.conf copies, delete shortcuts, launch programs and vet the OS and JRE. pause and resume
 * hand control between threads through the monitor of iModel.
 */
package com.cisco.dcbu.install;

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
import javax.swing.WindowConstants;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.FileAppender;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

/**
 * Fabric Manager installer base class, for GUI and text mode.
 * 
 */
public abstract class Installer implements ActionListener {

  /**
   * Printed verbatim by printUsage. Some of the keys it lists, such as -text, -force, -verbose,
   * -version and -selfstart's neighbours, are read in this class through existsArg and getArg
   * against the args map.
   */
  static final String USAGE = "Usage: java -Xmx512m -jar [JARFILE] ARGS\n" + "Where ARGS can be one of the following:\n"
      + "-allusers to create shortcuts for all users on Microsoft Windows.\n" + "-dir=DIR to specify the install directory.\n"
      + "-force to force the installation of this version.\n" + "-help to print the summary of command line arguments.\n"
      + "-home=HOST where HOST could be the switch or web server address.\n" + "-host=HOST where HOST is the switch address.\n"
      + "-nocompress to download *.jar files and not *.tbz2 files.\n" + "-text to specify a text only mode.\n"
      + "-verbose to enable verbose output.\n" + "-version=VERSION to specify the version of the software.\n"
      + "-server | -standalone | -client (required)\n"
      + "\t-server to install Fabric Manager Server (Licensed).  A client-server based application.\n"
      + "\t\t-federated to add this server to an existing server federation.\n"
      + "\t\t-https to enable HTTPS. -webstart option defaults to either port 443/8443.\n"
      + "\t\t-webstart=PORT to specify web server port. Default to 80/443(HTTPS).\n"
      + "\t\t-nic=IPADDR to set a preferred server bind IP address. Server binds to all available interfaces if unspecified. \n"
      + "\t\t-serverport=PORT to specify a server port. Default is 9099.\n"
      + "\t-standalone to install Fabric Manager Standalone. A monolithic application.\n"
      + "\t-client to install Fabric Manager (client) and Device Manager.\n" + "-fcalias to use FC Alias as fabric default.\n"
      + "-installpg | -usepg | -useoracle (required)\n"
      + "\t-installpg to install PostgreSQL on this machine. PostgreSQL uses port 5432.\n"
      + "\t\t-pgstarter to specify a system user that can run PostgreSQL. Not applicable to Microsoft Windows platforms.\n"
      + "\t\t-dbdir=DIR to specify PostgreSQL install directory.\n" + "\t-usepg to specify that your existing database is PostgreSQL.\n"
      + "\t-useoracle to specify that your existing database is Oracle.\n"
      + "\t\t-dbuser=USER where USER is your database login username.\n"
      + "\t\t-dbpass=PASSWORD where PASSWORD is your database login password.\n"
      + "\t\t-dburl=URL to specify the URL of your database. Not required with -installpg.\n"
      + "\t\t\tjdbc:postgresql://localhost:5432/dcmdb\n" + "\t\t\tjdbc:oracle:thin:@localhost:1521:XE\n"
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
      + "-disablesnmpv2 to specify the use of snmpv2 community access.\n\n\n"
      + " sample command: java -Xmx512m -jar m9000-fm-3.2.1a.jar -text -dir=/usr/local/cisco "
      + "-server -usepg -dburl=jdbc:postgresql://localhost:5432/dcmdb -dbuser=admin "
      + "-dbpass=password -authmode=local -props=\"myipaddress=10.10.10.2; "
      + "computername=MYW2K\" -webstart=80\n";

  static final String WEBPORT = "80";
  static final String FMUSER = "admin";
  static final String FMPASS = "password";
  /**
   * Service pack labels matched case-insensitively as substrings of the sun.os.patch.level
   * property in checkEnvironment; only SERVICE_PACK_2 is consulted there.
   */
  static final String SERVICE_PACK_1 = "Service Pack 1";
  static final String SERVICE_PACK_2 = "Service Pack 2";
  static final String SERVICE_PACK_3 = "Service Pack 3";
  static final String SERVICE_PACK_4 = "Service Pack 4";

  /**
   * Shown under the GUI warning in checkEnvironment, with each newline turned into an HTML break.
   */
  static final String SYSREQ = "Supported Environments:\n" +
  		"Windows 2008 SP2, Server 2012 SP2, 7\n" +
  		"RedHat Linux AS5 (2.6 Kernel)\n" + 
  		"Sun Microsystems JRE 1.6.0_31 or 1.7.0.17";
  /**
   * Platform separator, so every path assembled below uses a backslash on Windows and a slash
   * elsewhere.
   */
  static final String FS = File.separator;
  /**
   * Relative paths meant to be joined to an install root; building them from FS keeps them valid
   * on the host platform.
   */
  final String serverXml = "jboss-4.2.2.GA" + FS + "server" + FS + "fm" + FS + "deploy" + FS +
    "jboss-web.deployer" + FS + "server.xml";
  final String persistenceXml = "jboss-4.2.2.GA" + FS + "server" + FS + "fm" + FS + "deploy" + FS +
    "dcm.ear" + FS + "dcm.jar" + FS + "META-INF" + FS + "persistence.xml";
  final String jmsDsXml = "jboss-4.2.2.GA" + FS + "server" + FS + "fm" + FS + "deploy" + FS + "jms" +
      FS + "hsqldb-jdbc2-service.xml";
  final String JBOSS_LIB = "server" + FS + "fm" + FS + "lib";

  /**
   * Fixed version thresholds, parsed once per instance from literal strings.
   */
  final SwitchVersion VER32 = new SwitchVersion("3.2(0)");
  final SwitchVersion VER31 = new SwitchVersion("3.1(0)");
  final SwitchVersion VER412 = new SwitchVersion("4.1(1.59)");//412 build 59
  final SwitchVersion VER413 = new SwitchVersion("4.1(3)");
  final SwitchVersion VER42 = new SwitchVersion("4.2(0)");
  final SwitchVersion VER50 = new SwitchVersion("5.0(0)");
  final SwitchVersion VER60 = new SwitchVersion("6.0(0)");

  /**
   * Shared by all instances. The appenders below are static and added only while null, so a second
   * Installer does not duplicate output.
   */
  public static Logger logger = Logger.getLogger(Installer.class);
  /**
   * Read by checkEnvironment to choose console prompts over dialogs. The constructor decides GUI
   * versus text from the -text argument instead, and does not set this flag.
   */
  protected boolean textMode = false;
  /**
   * Maps an option key to its value. getArg casts values to String, so every value must be a
   * String or null; flag options count as present through the key alone.
   */
  protected HashMap args;

  /**
   * Stays null in text mode, and is then passed as a null owner to DialogHelper and to the
   * JOptionPane calls.
   */
  protected JFrame parent = null;
  protected Wizard wizard = null;
  protected InstallPanel progressPanel;

  /**
   * Static, so it is created only by the first constructor. Whichever mode that instance ran in is
   * kept for later instances.
   */
  protected static ProgressMonitor progressMon;
  protected static ConsoleAppender conAppender;
  protected static FileAppender logAppender;

  protected DialogHelper msgHelper;
  protected String name;
  protected String title;
  protected Object lock = new Object();
  protected Properties confProps = new Properties();
  /**
   * Set when the native library cannot be loaded or the Windows program-files lookup fails;
   * reported through isWinDefaultInstallDirFail.
   */
  protected boolean getWinDefaultInstallDirFail = false;

  /** work flow model custom for installer */
  Install iModel = new Install();

  /**
   * Constructor.
   * 
   * @param args
   *          the parsed list of command line arguments
   * @param what
   *          the name of the product being installed
   */
  public Installer(HashMap args, String what) {
    this.args = args;
    this.name = what;
    // getFullVersionString reads args, so args must be assigned on the line above before the title
    // is built.
    title = what + " " + getFullVersionString();

    //GUI related
    if (!existsArg("-text")) {
      // The look and feel is set before any Swing component is created, so the frame and wizard
      // pick it up. A failure is only logged and the default look stays.
      if (SysInfo.ONWINDOWS) {
        try {
          UIManager.setLookAndFeel(new WindowsLookAndFeel());
        } catch (Exception ex) {
          logger.error("Unable to set look and feel: " + ex.getMessage());
        }
      }
      // Every call to setVisible, including a hide, re-centres the frame on the screen, packs it
      // to its preferred size and raises it.
      parent = new JFrame() {
        @Override
        public void setVisible(boolean b) {
          setLocationRelativeTo(null);
          super.pack();
          super.setVisible(b);
          super.toFront();
        }
      };

      wizard = new Wizard();
      // Enter is bound twice: as the default button, which is the wizard's Next, and as an action
      // with command "Go" sent to this object while the window has focus. This class declares no
      // actionPerformed, so a concrete subclass must provide it.
      parent.getRootPane().setDefaultButton(wizard.getNavigator().getNextButton());
      parent.getRootPane().registerKeyboardAction(
          this,
          "Go",
          KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
          JComponent.WHEN_IN_FOCUSED_WINDOW);

      parent.getContentPane().setLayout(new BorderLayout());
      parent.getContentPane().add(wizard);

      // read the icon from the JAR.
      ClassLoader ldr = Thread.currentThread().getContextClassLoader();
      // The icon is looked up on the class path first. When it is absent, the code falls back to
      // icon/LogoIcon.gif relative to the working directory, and iconUrl stays null if that URL
      // cannot be formed.
      URL iconUrl = ldr.getResource("LogoIcon.gif");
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
      // The title-bar close button does nothing unless a window listener is added.
      parent.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

      Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
      int x = (int) (size.getWidth() - parent.getWidth()) / 2;
      int y = (int) (size.getHeight() - parent.getHeight()) / 2;
      if (x < 0)
        x = 0;
      if (x > 500)
        x = 500;
      if (y < 0)
        y = 0;
      if (y > 500)
        y = 500;

      // Created only in GUI mode; it must exist before the progress monitor below is bound to its
      // note, board and bar.
      progressPanel = new InstallPanel();
    }//not text mode

    if (progressMon == null) {
      // Text mode uses the console constructor. GUI mode wires the monitor to the panel's widgets,
      // with a maximum of 80.
      progressMon = existsArg("-text") ? new ProgressMonitor() :

      new ProgressMonitor(progressPanel.getNote(), progressPanel.getBoard(), progressPanel.getProgressBar());
      progressMon.setMaximum(80);
      progressMon.trackByInputLine(true);
      progressMon.activateOptions();
      // Registering the monitor as an appender makes every message logged through logger advance
      // the progress display.
      logger.addAppender(progressMon);
    }

    // Console echo is enabled only with -verbose, and only once per process.
    if (conAppender == null && existsArg("-verbose")) {
      conAppender = new ConsoleAppender(new PatternLayout("%d [%5p] %m%n"));
      logger.addAppender(conAppender);
    }

    // Appends to install.log under the client cache directory. On IOException the stack trace is
    // printed and logAppender stays null, so the next constructor tries again.
    if (logAppender == null) {
      try {
        PatternLayout layout = new PatternLayout("%d [%5p] %m%n");
        logAppender = new FileAppender(layout, ClientCache.getDir() + FS + "install.log", true);
        logger.addAppender(logAppender);
      } catch (IOException ioEx) {
        ioEx.printStackTrace();
      }
    }

    // Created after parent so that GUI dialogs have an owner; the text-mode flag is passed so
    // messages go to the console instead.
    this.msgHelper = new DialogHelper(parent, existsArg("-text"), logger);
    this.msgHelper.setTitle(title);

    //IModel related
    //.dll should be pre-loaded before any other invokes.
    //If it fails, the failure is recorded and installation continues.
    if (SysInfo.ONWINDOWS && !existsArg("-selfstart")) {
      // Skipped when -selfstart is given. IOException and Exception show an error and log a
      // warning, while any other Throwable, such as a linkage error, is only logged. Every path
      // sets the failure flag and lets installation continue.
      try {
        iModel.fetchAndLoadDll();
      } catch (IOException ioEx) {
        getWinDefaultInstallDirFail = true;
        this.msgHelper.showError(ioEx.getMessage());
        logger.warn("fetchAndLoadDll failed, ignore fetch 32-bit dll, ioex=" + ioEx.getMessage());
      } catch (Exception ex) {
        getWinDefaultInstallDirFail = true;
        this.msgHelper.showError("fetchAndLoadDll failed, ignore fetch 32-bit dll:" + ex.getMessage());
        logger.warn("fetchAndLoadDll failed, ignore fetch 32-bit dll, ex=" + ex.getMessage());
      } catch (Throwable th) {
        getWinDefaultInstallDirFail = true;
        logger.warn("fetchAndLoadDll failed, ignore fetch 32-bit dll, th=" + th);
      }
    }

    // load the existing install.conf, if any
    String installConf = findInstallConf();
    // When no install.conf is found, confProps stays the empty Properties created with the field.
    if (Util.exists(installConf)) {
      confProps = Util.loadProps(installConf);
    }
  }//Installer constructor

  /**
   * The three phases each concrete installer supplies.
   */
  public abstract void preInstall();

  public abstract void install();

  public abstract void postInstall();

  /** wait until the user responds */
  protected void pause() {
    // Blocks the calling thread on the monitor of iModel until resume notifies it; an interrupt
    // also ends the wait silently. A caller on the Swing event thread would stop all repainting
    // until then.
    synchronized (iModel) {
      try {
        iModel.wait();
      } catch (InterruptedException ex) {
        // ignore
      }
    }
  }

  /** release the lock */
  protected void resume() {
    // notify wakes only one waiter. If no thread is waiting yet, the signal is lost, so a later
    // pause still blocks.
    synchronized (iModel) {
      iModel.notify();
    }
  }

  /**
   * Searches in three steps and returns null if all fail. First, when both the cache dir and the
   * conf exist, it uses the conf's mds.nmsRoot if that holds install.conf and lib jars, else the
   * cache dir if its jars sit at the top level. Second, it tries the default install dir with the
   * full layout. Third, it accepts hintDir in either layout, provided the cache dir is non-null.
   */
  protected String findNMSRoot(String hintDir) {
    String oldDir = null;
    String dir = ClientCache.getDir();
    String conf = findInstallConf();
    if (Util.exists(dir) && Util.exists(conf)) {
      Properties props = Util.loadProps(conf);
      String root = props.getProperty("mds.nmsRoot");
      if (root != null && checkInstallDir2(root)) {
        oldDir = root;
      } else if (checkInstallDir1(dir)) {
        oldDir = dir;
      }
    }

    if (oldDir == null) {
      String defaultDir = getDefaultInstallDir();
      if (checkInstallDir2(defaultDir)) {
        oldDir = defaultDir;
      }
    }

    if (oldDir == null && dir != null && checkInstallDir(hintDir)) {
      oldDir = hintDir;
    }

    return oldDir;
  }

  protected String findInstallConf() {
    // The common dir is joined with no separator, so it must already end with one. The user-dir
    // path is returned even when no file exists there; callers test existence themselves.
    String dir = ClientCache.getCommonDir();
    String fp = dir + "install.conf";

    if (Util.exists(fp)) {
      return fp;
    }
    //fall back to the user directory
    dir = ClientCache.getDir();
    String conf = dir + File.separator + "install.conf";
    return conf;
  }

  /**
   * names and values are parallel arrays. An existing install.conf in the product dir is copied to
   * _bak and merged back from that copy with the new pairs, then the copy is removed; otherwise
   * storeConf writes it. The result is then copied to the user and common dirs. Any exception is
   * logged, so some copies may be left stale.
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
      Util.copy(iConf, uConf);
      Util.copy(iConf, aConf);
    } catch (Exception ex) {
      ex.printStackTrace();
      logger.error("Unable to write to configuration files.");
    }
  }

  /**
   * Same search as findNMSRoot, except the conf file alone needs to exist. It also checks
   * mds.ciscoRoot afterwards: when root/DCM on Windows, or root/dcm elsewhere, holds
   * fm/install.conf and lib jars, that root replaces whatever nmsRoot gave.
   */
  protected String findInstallDir(String hintDir) {
    String oldDir = null;
    String dir = ClientCache.getDir();
    String conf = findInstallConf();
    if (Util.exists(conf)) {
      Properties props = Util.loadProps(conf);
      String root = props.getProperty("mds.nmsRoot");
      if (root != null && checkInstallDir2(root)) {
        oldDir = root;
      } else if (checkInstallDir1(dir)) {
        oldDir = dir;
      }

      root = props.getProperty("mds.ciscoRoot");
      if (root != null && checkInstallDir412(root + SysInfo.FS + (SysInfo.ONWINDOWS ? "DCM" : "dcm"))) {
        oldDir = root;
      }
    }

    if (oldDir == null) {
      String defaultDir = getDefaultInstallDir();
      if (checkInstallDir2(defaultDir)) {
        oldDir = defaultDir;
      }
    }

    if (oldDir == null && dir != null && checkInstallDir(hintDir)) {
      oldDir = hintDir;
    }

    return oldDir;
  }

  protected String getDefaultInstallDir() {
    boolean onWin = SysInfo.ONWINDOWS;

    if (onWin) {
      // The native lookup may throw UnsatisfiedLinkError when the library is not loaded. The
      // fallback sets the failure flag and returns a fixed path. Both Windows results end in a
      // backslash, while the Unix results below do not.
      try {
        return Service.getProgramFiles()+"\\Cisco Systems\\";
      } catch (UnsatisfiedLinkError ex) {
        getWinDefaultInstallDirFail =true;
        logger.warn("Installer getDefaultInstallDir 64bit? ex=" + ex);
        return "C:\\Program Files\\Cisco Systems\\"; //fall back to the usual default
      }
    }

    String global = "/usr/local/cisco";

    if (Util.exists(global)) {
      return global;
    }

    // Writability is probed by creating the directory and deleting it again. When that fails, the
    // user's home is used, for example /home/u/cisco.
    if (Util.mkdir(global)) {
      Util.delete(global);
      return global;
    }

    return System.getProperty("user.home") + File.separator + "cisco";
  }

  /**
   * Returns the reported install location only when the info loads, has a non-null version and
   * isCompatible is true; every other case yields null, and a load failure is logged.
   */
  protected String getDCNMDir() {
    String iDir = null;
    DCNMInfo dcnmInfo = null;
    try {
      dcnmInfo = DCNMInfo.getInstance();
    } catch (Exception ex) {
      logger.error("Unable to retrieve DCNM info: " + ex.getMessage());
    }

    if (dcnmInfo != null && dcnmInfo.getVersion() != null) {
      if (dcnmInfo.isCompatible()) {
        iDir = dcnmInfo.getInstallLocation();
        return iDir;
      } else {
        //incompatible DCNM version
        return null;
      }
    }

    return null;
  }

  protected boolean checkInstallDir(String dir) {
    // Accepts either layout: install.conf with jars under lib, or jars at the top level.
    return checkInstallDir2(dir) || checkInstallDir1(dir);
  }

  protected boolean checkInstallDir1(String dir) {
    String prefix = dir + File.separator;
    // Flat layout: jnm.jar and snmp.jar directly in dir.
    return Util.exists(prefix + "jnm.jar") && Util.exists(prefix + "snmp.jar");
  }

  protected boolean checkInstallDir2(String dir) {
    String prefix = dir + File.separator;
    String libPrefix = prefix + "lib" + File.separator;
    // Full layout: install.conf in dir plus both jars in its lib subfolder.
    return Util.exists(prefix + "install.conf") && Util.exists(libPrefix + "jnm.jar")
        && Util.exists(libPrefix + "snmp.jar") ? true : false;
  }
  
  protected boolean checkInstallDir412 (String dcmRoot) {
    // Full layout nested one level down, under dcmRoot/fm.
    String prefix = dcmRoot + SysInfo.FS + "fm" + SysInfo.FS;
    String libPrefix = prefix + SysInfo.FS + "lib" + SysInfo.FS;
    return Util.exists(prefix + "install.conf") && Util.exists(libPrefix + "jnm.jar")
        && Util.exists(libPrefix + "snmp.jar") ? true : false;
  }

  /**
   * A null dir gives a SwitchVersion built from null. Because checkInstallDir2 already requires
   * install.conf, the branch below runs whenever that file exists and reads mds.version. Otherwise
   * the version comes from snmp.jar at the top level.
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
   * A -version argument wins. Otherwise the public static VERSION field is read by reflection. Any
   * failure, such as a missing class or field, is logged and "unknown" is returned; for example,
   * -version=6.1(1) yields SwitchVersion("6.1(1)").
   */
  protected SwitchVersion getVersion() {
    SwitchVersion ver = new SwitchVersion("unknown");
    try {
      String verStr;
      if (!existsArg("-version")) {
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
   * compare with getVersion(), this one return String
   * @return the version string, or "unknown"
   */
  private String getFullVersionString() {
    // Runs inside the constructor, so it may rely only on args and the static logger.
    String verStr = "unknown";
    try {
      if (!existsArg("-version")) {
        Class consClazz = Class.forName("com.cisco.dcbu.Constants");
        Field f = consClazz.getField("VERSION");
        verStr = (String) f.get(null);
      } else {
        verStr = getArg("-version");
      }
    } catch (Exception ex) {
      logger.info("getFullVersionString() Exception caught getting current version: " + ex.getMessage());
    }
    return verStr;
  }

  /**
   * Loads the existing file if present, overlays names[i]=values[i], and rewrites the whole set
   * with a header comment. values must be at least as long as names. A write IOException is logged
   * here, not thrown.
   */
  protected void storeConf(String path, String[] names, String[] values) throws IOException {
    Properties props = new Properties();
    if (Util.exists(path)) {
      props = Util.loadProps(path);
    }

    //standalone: clean up the fm related props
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
    } catch (IOException ex) {
      logger.error("Error: " + path + ", " + ex.getMessage());
      ex.printStackTrace(System.err);
    }
  }

  /**
   * Removes the uninstall link from both the all-users and the current-user start menus; Windows
   * only.
   */
  protected void cleanUninstallShortcuts() {
    if (SysInfo.ONWINDOWS) {
      Util.delete(Service.getAllStartMenu() + FS + "Cisco Fabric Manager" + FS + "Uninstall.lnk");
      Util.delete(Service.getStartMenu() + FS + "Cisco Fabric Manager" + FS + "Uninstall.lnk");
    }
  }

  /**
   * Removes both the older and the 32-bit Device Manager link names.
   */
  protected void cleanDMShortcuts() {
    //cleanup old shortcut
    cleanOldDMShortcuts();
    //cleanup 32bit DM shortcut
    clean32DMShortcuts();
  }

  /**
   * The native folder lookups may throw UnsatisfiedLinkError. It is caught and logged, but any
   * deletes after the failing call in the try block are skipped.
   */
  protected void cleanOldDMShortcuts() {
    if (SysInfo.ONWINDOWS) {
      try {
        Util.delete(Service.getAllDesktop() + FS + "DeviceManager.lnk");
        Util.delete(Service.getDesktop() + FS + "DeviceManager.lnk");
        Util.delete(Service.getStartMenu() + FS + "Cisco Fabric Manager" + FS + "DeviceManager.lnk");
        Util.delete(Service.getAllStartMenu() + FS + "Cisco Fabric Manager" + FS + "DeviceManager.lnk");
      } catch (UnsatisfiedLinkError ex) {
        logger.warn("Installer cleanOldDMShortcuts 64bit?  ex: " + ex);
      }
    }
  }

  protected void clean32DMShortcuts() {
    if (SysInfo.ONWINDOWS) {
      try {
        Util.delete(Service.getAllDesktop() + FS + "Cisco Device Manager" + ".lnk");
        Util.delete(Service.getDesktop() + FS + "Cisco Device Manager" + ".lnk");
        Util.delete(Service.getStartMenu() + FS + "Cisco Fabric Manager" + FS + "Cisco Device Manager" + ".lnk");
        Util.delete(Service.getAllStartMenu() + FS + "Cisco Fabric Manager" + FS + "Cisco Device Manager" + ".lnk");
      } catch (UnsatisfiedLinkError ex) {
        logger.warn("Installer clean32DMShortcuts 64bit?  ex: " + ex);
      }
    }
  }

  protected void cleanFMShortcuts() {
    cleanOldFMShortcuts();
    
    //cleanup 32bit FM SA shortcut
    clean32FMSAShortcuts();
  }

  /**
   * No UnsatisfiedLinkError handler here, so a missing native library propagates to the caller.
   */
  protected void cleanOldFMShortcuts() {
    if (SysInfo.ONWINDOWS) {
      Util.delete(Service.getAllDesktop() + FS + "FabricManager" + ".lnk");
      Util.delete(Service.getDesktop() + FS + "FabricManager" + ".lnk");
      Util.delete(Service.getStartMenu() + FS + "Cisco MDS9000" + FS + "FabricManager" + ".lnk");
      Util.delete(Service.getAllStartMenu() + FS + "Cisco MDS9000" + FS + "FabricManager" + ".lnk");
      Util.delete(Service.getStartMenu() + FS + "Cisco MDS9000" + FS + "ServerProperties.lnk");
      Util.delete(Service.getAllStartMenu() + FS + "Cisco MDS9000" + FS + "ServerProperties.lnk");
    }
  }

  protected void clean32FMSAShortcuts() {
    if (SysInfo.ONWINDOWS) {
      Util.delete(Service.getAllDesktop() + FS + "Cisco Fabric Manager SA" + ".lnk");
      Util.delete(Service.getDesktop() + FS + "Cisco Fabric Manager SA" + ".lnk");
      Util.delete(Service.getStartMenu() + FS + "Cisco Fabric Manager" + FS + "Cisco Fabric Manager SA" + ".lnk");
      Util.delete(Service.getAllStartMenu() + FS + "Cisco Fabric Manager" + FS + "Cisco Fabric Manager SA" + ".lnk");
      
      Util.delete(Service.getStartMenu() + FS + "Cisco Fabric Manager" + FS + "Server Properties.lnk");
      Util.delete(Service.getAllStartMenu() + FS + "Cisco Fabric Manager" + FS + "Server Properties.lnk");
    }
  }

  /**
   * Covers both the old and the newer link names on the desktop and in the start menu, for all
   * users and for the current user.
   */
  protected void cleanFMCShortcuts() {
    if (!SysInfo.ONWINDOWS) {
      return;
    }

    Util.delete(Service.getAllDesktop() + FS + "FabricManager" + ".lnk");
    Util.delete(Service.getDesktop() + FS + "FabricManager" + ".lnk");
    Util.delete(Service.getStartMenu() + FS + "Cisco MDS9000" + FS + "FabricManager" + ".lnk");
    Util.delete(Service.getAllStartMenu() + FS + "Cisco MDS9000" + FS + "FabricManager" + ".lnk");

    Util.delete(Service.getAllDesktop() + FS + "Cisco Fabric Manager" + ".lnk");
    Util.delete(Service.getDesktop() + FS + "Cisco Fabric Manager" + ".lnk");
    Util.delete(Service.getStartMenu() + FS + "Cisco Fabric Manager" + FS + "Cisco Fabric Manager" + ".lnk");
    Util.delete(Service.getAllStartMenu() + FS + "Cisco Fabric Manager" + FS + "Cisco Fabric Manager" + ".lnk");
  }

  /**
   * Runs the uninstall, Fabric Manager and Device Manager cleanups in that order.
   */
  protected void cleanShortcuts() {
    cleanUninstallShortcuts();
    cleanFMShortcuts();
    cleanDMShortcuts();
  }

  protected void printUsage() {
    System.out.println(USAGE);
  }

  protected String getArg(String key) {
    // Returns null both when the key is absent and when it maps to null. A non-String value throws
    // ClassCastException.
    Object ob = args.get(key);
    return (String) ob;
  }

  protected String getArg(String key, String ret) {
    // Falls back to ret when the value is null; for example, getArg("-webstart", WEBPORT) gives
    // "80" when the option was not given.
    return getArg(key) == null ? ret : getArg(key);
  }

  protected boolean existsArg(String key) {
    // True for flag options stored with a null value, so presence and value are checked
    // separately.
    return args.containsKey(key);
  }

  /**
   * The Process is discarded and not waited on. binDir is the working directory, and null entries
   * in args become empty strings.
   */
  protected void runApp(String app, String[] args, String binDir) throws IOException {
    String[] cmds;

    if (SysInfo.ONWINDOWS) {
      // On Windows the program goes through "cmd /c start", so fm.bat with {"-x"} becomes cmd /c
      // start fm.bat -x and runs in its own window.
      cmds = new String[args == null ? 4 : 4 + args.length];
      int i = 0;
      cmds[i++] = "cmd";
      cmds[i++] = "/c";
      cmds[i++] = "start";
      cmds[i++] = app;
      if (args != null) {
        for (String arg : args) {
          cmds[i++] = arg == null ? "" : arg;
        }
      }
    } else {
      // Elsewhere the program is run directly by its full path, binDir/app, followed by the
      // arguments.
      cmds = new String[args == null ? 1 : 1 + args.length];
      int i = 0;
      cmds[i++] = binDir + FS + app;
      if (args != null) {
        for (String arg : args) {
          cmds[i++] = arg == null ? "" : arg;
        }
      }
    }

    Runtime.getRuntime().exec(cmds, null, new File(binDir));
  }

  public static final Cursor busyCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
  public static final Cursor origCursor = Cursor.getDefaultCursor();

  /**
   * The listener runs on the caller's thread with a wait cursor on comp. The finally block resets
   * comp to the default cursor even if the listener throws, rather than to the cursor it had
   * before.
   */
  public static ActionListener createCursorController(final Component comp, final ActionListener listener) {
    ActionListener al = new ActionListener() {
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
   * An existing path must be writable and a missing one must be creatable. Either failure is
   * raised as an unchecked RuntimeException carrying the path.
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

  /*
   * true: pathname exists or created
   * false: error encountered
   */
  protected boolean createInstallLocation(LocationPanel locationPanel) {
    // The user is asked to confirm only when the folder is missing. Any answer other than YES
    // cancels, and a failed mkdir shows an error and returns false.
    String path = locationPanel.getInstallFolder();
    if (!Util.exists(path)) {
      int rc = locationPanel.showDialog();
      if (rc != JOptionPane.YES_OPTION) {
        return false;
      }
      if (!Util.mkdir(path)) {
        msgHelper.showError("Unable to create directory.  Please check the\n"
            + "pathname and ensure that you have write permission.");
        return false;
      }
    }
    return true;
  }

  /**
   * checkEnvironment returns void. Exits on an unsupported JRE; for an untested OS or JRE
   * the user is asked whether to continue (prompt in text mode, dialog in GUI mode).
   */
  public void checkEnvironment() {
    // -force skips every check below.
    if (existsArg("-force")) {
      return;
    }

    boolean OKOS = true;
    boolean OKSP = true;
    StringBuffer errMsg = new StringBuffer("<html><h5>");
    String jreVendor = System.getProperty("java.vm.vendor", "Unknown");
    // Vendor match is a case-insensitive substring test against two accepted vendor names.
    boolean OKVENDOR = jreVendor.toLowerCase().contains("Sun Microsystems".toLowerCase())
        || jreVendor.toLowerCase().contains("Oracle Corporation".toLowerCase());

    // An unknown OS or an unsupported JRE is fatal. Text mode exits at once; GUI mode first shows
    // an error dialog and then exits.
    if (SysInfo.UNKNOWN_OS || !SysInfo.OKJDK) {
      String msg = "JRE " + SysInfo.JDK + " from " + jreVendor + " "
          + "is not supported. Please install JRE 1.6.0_31 or JRE 1.7.0.17 from Sun Microsystems Inc. before running this installer.\n\n";
      logger.fatal(msg);
      if (textMode) {//textmode
        System.exit(1);
      }
      //GUI mode
      msgHelper.beepAndDisplayParent();
      JOptionPane.showMessageDialog(parent,
          new JLabel("<html><body>" + msg.replace("\n", "<br>") + "</body></html>"),
          "Unsupported Environment",
          JOptionPane.ERROR_MESSAGE);
      System.exit(1);
    }

    String os = System.getProperty("os.name", "Unknown");
    // The defaults keep the later string calls off null when a property is missing.
    String pl = System.getProperty("sun.os.patch.level", "Service Pack 0");
    String ver = System.getProperty("os.version", "Unknown");
    logger.info("OS: " + os);
    logger.info("Patch Level: " + pl);
    logger.info("Version: " + ver);
    logger.info("JVM Vendor: " + jreVendor);
    logger.info("JVM Version: " + SysInfo.JDK);
    System.getProperty("sun.arch.data.model", "unknown");

    // On Windows, XP and Vista are rejected. 2012 needs Service Pack 2, and Server 2008 needs
    // Service Pack 2 unless it is R2. Windows 7 passes at any patch level, and every other Windows
    // version is rejected. For example, "Windows Server 2008 R2" at Service Pack 1 fails the SP2
    // test but passes the R2 test.
    if (SysInfo.ONWINDOWS) {
      if (pl != null) {
        if (os.contains("XP")) {
          OKSP = false;
        } else if (os.contains("2012")) {
          OKSP = pl.toLowerCase().contains(SERVICE_PACK_2.toLowerCase());
        } else if (os.toLowerCase().contains("vista")) {
          OKSP = false;
        } else if (os.toLowerCase().contains("Server 2008".toLowerCase())) {
          OKSP = pl.toLowerCase().contains(SERVICE_PACK_2.toLowerCase());
          if (!OKSP) {
            OKSP = os.toLowerCase().contains("Server 2008 R2".toLowerCase());
          }
        } else if (os.toLowerCase().contains("Server 2012".toLowerCase())) {
          OKSP = pl.toLowerCase().contains(SERVICE_PACK_2.toLowerCase());
        } else if (os.toLowerCase().contains("Windows 7".toLowerCase())) {
          OKSP = true;
        } else {
          OKSP = false;
        }
      } else {
        OKSP = false;
      }
    } else if (SysInfo.ONSOLARIS) {
      OKOS = false;//Solaris is not supported
    } else if (SysInfo.ONLINUX) {
      // On Linux, the kernel version must start with 2.6 and the model must report RedHat 5 or 6;
      // a kernel of 3.10.0 therefore fails.
      if (!ver.startsWith("2.6") || !iModel.isRH5or6()) {
        OKOS = false;
      }
    } else {
      OKOS = false;
    }

    // Any failing item only produces a warning that the user may override.
    if (!OKOS || !OKSP || !OKVENDOR) {
      String msg = "Cisco do NOT test DCNM with this OS and/or JRE.\n"
          + "You may continue at your own risk, but Cisco recommends that you press Exit\n"
          + "and use a supported environment.";

      // The reported OS gets the kernel version off Windows and the patch level on Windows.
      os = os + " " + (!SysInfo.ONWINDOWS ? ver : "") + " " + (SysInfo.ONWINDOWS ? pl : "");
      // The OS line appears only when the OS or service pack check failed; the vendor and JRE are
      // added only when the vendor check failed.
      String incompatibleItems = OKOS && OKSP ? "" : os + "\n";
      if (!OKVENDOR) {
        incompatibleItems += (jreVendor + " JRE " + SysInfo.JDK);
      }

      // Beeps and prompts again until a trimmed, case-insensitive C or E is entered.
      // Scanner.nextLine throws once standard input reaches its end.
      if (textMode) {
        Scanner in = new Scanner(System.in);
        while (true) {
          Toolkit.getDefaultToolkit().beep();
          logger.warn(incompatibleItems + "\n" + msg + "\nPress 'C' to continue, 'E' to exit.  [C/E]");
          String answer = in.nextLine();
          if (answer.trim().equalsIgnoreCase("C")) {
            return;
          } else if (answer.trim().equalsIgnoreCase("E")) {
            System.exit(1);
          }
        }
      }
      //prepare error msg for GUI mode
      errMsg.append(incompatibleItems.replace("\n", "<br>") + "<br>");
      errMsg.append("</h5>");
      errMsg.append("<br></br>" + msg.replace("\n", "<br>") + "<br><br>" + SYSREQ.replace("\n", "<br>") + "</br>");
      errMsg.append("</html>");
      logger.warn(errMsg);

      // Continue sits at index 0, which equals OK_OPTION, so it proceeds. Exit (1) or closing the
      // dialog (-1) exits the process.
      Object[] options = { "Continue", "Exit" };
      JPanel pane = new JPanel();
      pane.add(new JLabel(errMsg.toString()));
      msgHelper.beepAndDisplayParent();
      int rc = JOptionPane.showOptionDialog(parent, pane, "Unsupported Environment", JOptionPane.YES_NO_OPTION,
          JOptionPane.WARNING_MESSAGE, null, options, options[0]);
      if (rc != JOptionPane.OK_OPTION) {
        System.exit(1);//user chose not to continue
      }
    }
  }

  public ProgressMonitor getProgressMonitor() {
    return progressMon;
  }
  
  /**
   * Lets callers learn that the native library or the default-directory lookup failed, so they can
   * fall back.
   */
  public boolean isWinDefaultInstallDirFail() {
    return getWinDefaultInstallDirFail;
  }
}
