/*
 * Starts the desktop client: main first loads the log4j setup, then reads command-line options
 * into login defaults and static switches in other classes, sets system properties and the
 * platform look and feel, pre-fills the login window, adds a warning when the JVM or OS check
 * fails, and finally shows the window. _Logger stays null until loadLog4jConfiguration assigns it,
 * so that call must come before any use of _Logger, including the unknown-option branch.
 */
package com.cisco.dcbu.sm.client;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.IconManager;
import com.cisco.dcbu.lib.util.JavaVersionCheck;
import com.cisco.dcbu.sm.client.gui.LoginFrame;
import com.jidesoft.plaf.LookAndFeelFactory;
import com.jidesoft.plaf.office2003.Office2003Painter;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.net.URL;
import java.util.Date;

import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.xml.parsers.FactoryConfigurationError;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;

public final class SM
{
	// Static

	/** Whether to log to console */
	public static boolean			_ConsoleOut							= false;

	/**
	 * Whether to run DCNM-SAN standalone
	 */
	public static boolean			_FmStandalone						= Boolean.getBoolean("fm.standalone");

	/**
	 * The default logger
	 */
	public static Logger			_Logger								= null;

	/**
	 * The OS flags use prefix matches on os.name, so names such as "Windows 10" or "Mac OS X"
	 * still set the matching flag.
	 */
	static final String			OS									= System.getProperty("os.name");
	static final boolean			ONWINDOWS							= OS.startsWith("Windows");
	static final boolean			ONMAC								= OS.startsWith("Mac");
	static final boolean			ONLINUX								= OS.startsWith("Linux");
	/**
	 * Runs once when the class loads, before main, so icons looked up later (such as warning.png)
	 * can be found in these directories.
	 */
	static
	{
		// Image directories
		IconManager.addImageDirectory("/icons");
		IconManager.addImageDirectory("/bitmaps");

		// Keep tooltips visible longer
		ToolTipManager.sharedInstance().setDismissDelay(20000);
	}

	// Methods

	/**
	 * Executable method for JAR file
	 */
	public static void main(String[] argv)
	{
		// Initialize log4j
		loadLog4jConfiguration();

		// set the default logger
		DefaultLogger._DefLogger = LogManager.getLogger(SM.class.getName());

		String fmServer = null;
		String userName = null;
		String password = null;
		boolean useSSL = false;

		// Each option is a dash plus a letter chosen by the second character; options with a value
		// take the next argument through ++i, so "-s host -u admin" sets fmServer to "host" and
		// userName to "admin". Arguments not starting with '-' are skipped.
		for (int i = 0; i < argv.length; ++i)
		{
			if (argv[i].charAt(0) == '-')
			{
				switch (argv[i].charAt(1))
				{
					case 's':
						fmServer = argv[++i];
						break;

					case 'u':
						userName = argv[++i];
						break;

					case 'p':
						password = argv[++i];
						break;

					case 't':
						String cmd = argv[++i];
						// The letters in the value are tested one by one, so "-t st" turns on both
						// traces and "-t s" only the session trace.
						SnmpSession.setTrace(cmd.indexOf('s') != -1);
						SnmpPDU.setIsTclPrint(cmd.indexOf('t') != -1);
						break;

					case 'i':
						// DMM test mode
						ClientController._bTestDMM = (argv[++i].charAt(0) == 'd');
						break;

					case 'x':
						useSSL = true;
						break;

					case 'o':
						_ConsoleOut = (argv[++i].charAt(0) == 'c');
						break;
					// Only the whole word "-enableServerSideVisio" (any case) sets the flag; other
					// "-e..." words do nothing and take no value.
					case 'e':
						// Enable server-side Visio
						if(argv[i].equalsIgnoreCase("-enableServerSideVisio"))
						{
							ClientController._enableServerSideVisio = true;
						}
						break;
					default:
						_Logger.error("unknown option: " + argv[i]);
						break;
				}
			}
		}

		// Default JBoss flag
		System.setProperty("useJBoss", System.getProperty("useJBoss", "true"));
		// short RMI DGC lease
		System.setProperty("java.rmi.dgc.leaseValue", String.valueOf(30000));

		// The look and feel is set before LoginFrame.getInstance so the login window is built with
		// it.
		if (ONWINDOWS)
		{
			try
			{
				UIManager.setLookAndFeel(new WindowsLookAndFeel());
			}
			catch (Exception ex)
			{
				_Logger.warn("Unable to set L&F: " + ex.getMessage());
			}
		}
		else if (ONMAC)
		{
			System.setProperty("apple.laf.useScreenMenuBar", "true");
			System.setProperty("com.apple.mrj.application.apple.menu.about.name", "FM");
		}

		LoginFrame loginFrame = LoginFrame.getInstance();
		if (fmServer != null)
		{
			loginFrame.setServer(fmServer);
		}

		if (userName != null)
		{
			loginFrame.setUserName(userName);
		}

		if (password != null)
		{
			loginFrame.setPassword(password);
		}

		loginFrame.focus();
		loginFrame.setUseSSL(useSSL);

		// Invalid Java version or OS version?
		String javaWarningMsg = null;
		String osWarningMsg = null;

		// isJVMCompatible accepts only 1.7 update 55 (or a missing or blank version), so for
		// example "1.8.0_60" produces the warning.
		boolean jvmCompatible = JavaVersionCheck.isJVMCompatible();

		if (jvmCompatible == false)
		{
			javaWarningMsg = "Java version " + System.getProperties().getProperty("java.version") + " detected.  " +
				"DCNM-SAN" + " is tested with Java " +
				JavaVersionCheck.getSupportedVersion() + ".";
		}

		// Any OS other than Linux or Windows gets the warning, Mac included.
		if (ONLINUX == false && ONWINDOWS == false)
		{
			osWarningMsg = "Unsupported OS version detected. " +
				"DCNM-SAN" + " supported on Windows and Linux";
		}

		// Warning?
		if ((javaWarningMsg != null) || (osWarningMsg != null))
		{
			// When both messages are present they are joined with <br>; a single message is
			// wrapped alone.
			StringBuilder javaAndOSWarningMsg = new StringBuilder("<html><font size=\"2\"><I>");

			boolean needBR = false;
			if (javaWarningMsg != null)
			{
				javaAndOSWarningMsg.append(javaWarningMsg);
				needBR = true;
			}
			if (osWarningMsg != null)
			{
				if (needBR)
				{
					javaAndOSWarningMsg.append("<br>");
				}

				javaAndOSWarningMsg.append(osWarningMsg);
			}
			javaAndOSWarningMsg.append("</I></font></html>");

			loginFrame.setStatus(javaAndOSWarningMsg.toString(), IconManager.getIcon("warning.png"));
		}

		// show the login window
		loginFrame.pack();
		loginFrame.setVisible(true);

		if (ONWINDOWS)
		{
			// The JIDE extension and Office2003 colour are applied after the window is shown, and
			// only on Windows.
			LookAndFeelFactory.installJideExtension(3);
			( ( Office2003Painter ) Office2003Painter.getInstance() ).setColorName("Default");
		}
	} // main

	/**
	 * Tries the classpath resource configuration/log4j_fm.xml, then log4j_fm.xml at the root,
	 * through the thread's context class loader. A parse failure only prints a stack trace; in
	 * every case _Logger is then assigned and the startup banner written.
	 */
	public static void loadLog4jConfiguration()
				throws FactoryConfigurationError
	{
		URL logConfigURL = null;

		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		logConfigURL = loader.getResource("configuration/log4j_fm.xml");
		if (logConfigURL == null)
		{
			logConfigURL = loader.getResource("log4j_fm.xml");
		}

		if (logConfigURL != null)
		{
			try
			{
				DOMConfigurator.configure(logConfigURL);
			}
			catch (Exception ex)
			{
				// nothing to do - failed to load logger!
				ex.printStackTrace();
			}
		}
		else
		{
			// No file was found, so this error goes through log4j without the product
			// configuration.
			Logger.getLogger(SM.class.getName()).error("Failed to load configuration/log4j_fm.xml or log4j_fm.xml");
		}

		// initialize the logger
		SM._Logger = Logger.getLogger(SM.class.getName());

		// the usual information that ends up as the very first line(s) of the log
		SM._Logger.debug("");
		SM._Logger.debug("");
		SM._Logger.debug("");
		SM._Logger.debug("-------------------------------------------------------");
		// The banner records OS name, version and patch level plus JVM version to identify the
		// environment in the log.
		SM._Logger.debug("Starting " + "DCNM-SAN 6.3(2)" +
			" on " + new Date() + ", " + System.getProperty("os.name") + " " +
			System.getProperty("os.version") + " (" + System.getProperty("sun.os.patch.level") + ")" +
			", JVM version " + System.getProperty("java.vm.version"));
		SM._Logger.debug("Loaded " + logConfigURL);
	}
} // SM
