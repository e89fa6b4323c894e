/*
 * Starts the desktop client. main first calls loadLog4jConfiguration, which must run first because
 * it assigns the shared _Logger that option parsing uses for unknown flags. main then reads dash
 * options into local login values and static debug flags, and sets RMI and look-and-feel system
 * properties. It prefills the LoginFrame singleton and adds an HTML warning when the Java version
 * or OS fails the checks. The static block and OS flags are set when the class loads, before main
 * runs.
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

/**
 * Main entry point into FM application. Login frame is is shown for
 * connecting to remote FM server.
 * 
 */
public final class SM {
	/**
	 * Set by the -o option; true only when the argument after it starts with 'c'.
	 */
	public static boolean _ConsoleOut = false;
	
	/**
	 * True only when the fm.standalone system property equals the string true, ignoring case, as
	 * Boolean.getBoolean reads it.
	 */
	public static boolean _FmStandalone = Boolean.getBoolean("fm.standalone");
	
	/**
	 * Stays null until loadLog4jConfiguration assigns it, so any code logging through it must run
	 * that method first.
	 */
	public static Logger _Logger = null;
	
	static {
		// Add common icons directory for icon manager -- for icon references
		// like 'small/uplink.gif'
		IconManager.addImageDirectory("/icons");
		IconManager.addImageDirectory("/bitmaps");
		
        // Set tooltip dismiss delay in msecs
        ToolTipManager.sharedInstance().setDismissDelay(20000);
	}
	
	static final String OS = System.getProperty("os.name");
    /**
     * Prefix tests on os.name: a name starting with Windows sets ONWINDOWS, and macOS reports a
     * name starting with Mac, so it is neither Windows nor Linux and gets the OS warning in main.
     */
    static final boolean ONWINDOWS = (OS.startsWith("Windows"));
    static final boolean ONMAC = (OS.startsWith("Mac"));
    static final boolean ONLINUX = (OS.startsWith("Linux"));

	public static void main(String[] argv) {
        loadLog4jConfiguration();

		// Replaced only after log4j is configured, so this logger uses the loaded settings.
		DefaultLogger._DefLogger = LogManager.getLogger(SM.class.getName());
		
		String fmServer = null;
		String userName = null;
		String password = null;
		boolean useSSL = false;

        // Only arguments beginning with a dash are parsed, and any other argument is skipped; the
        // option letter is the second character, and the s, u, p, o, t and i options take the next
        // argument as their value by advancing i.
        for (int i = 0; i < argv.length; ++i)
            if (argv[i].charAt(0) == '-')
                switch (argv[i].charAt(1))
                {
                    case 's':   // for server name
                        fmServer = argv[++i];
                        break;
                    case 'u':   // for user name
                        userName = argv[++i];
                        break;
                    case 'p':   // for user password
                        password = argv[++i];
                        break;
                    case 'o':   // -o c: console output
                        _ConsoleOut = argv[++i].charAt(0) == 'c';
                        break;
                    case 'x':   // for ssl
                        useSSL = true;
                        break;
                    case 't':   // for debug
                        // The value is a set of letters: s turns on SnmpSession tracing and t
                        // turns on SnmpPDU.setIsTclPrint, so -t st enables both and -t x disables
                        // both.
                        String cmd = argv[++i];
                        SnmpSession.setTrace(cmd.indexOf('s')!=-1);
                        SnmpPDU.setIsTclPrint(cmd.indexOf('t')!=-1);
                        break;
                    case 'i':   // for debug
                        ClientController._bTestDMM = (argv[++i].charAt(0)=='d');
                        break;
                    case 'e':
                    	// Only the whole word -enableServerSideVisio, in any case, sets the flag;
                    	// other -e arguments are ignored.
                    	if(argv[i].equalsIgnoreCase("-enableServerSideVisio")) {
                    		ClientController._enableServerSideVisio = true;
                    	}
                    	break;
                    default:
                        _Logger.error("unknown option: " + argv[i]);
                        break;
                }

        // Writes the property back with a default of true, so later readers of useJBoss see true
        // when it was not set at launch; the RMI lease below is given in milliseconds.
        String jboss = System.getProperty("useJBoss", "true");
        System.setProperty("useJBoss", jboss);

		// Set the RMI distributed GC lease value
		//
		System.setProperty("java.rmi.dgc.leaseValue",""+
				30000);

        // Use native look and feel
        if (ONWINDOWS) {
        	// Windows uses the platform look and feel; a failure only logs a warning and keeps the
        	// current one.
        	try {
        		UIManager.setLookAndFeel(new WindowsLookAndFeel());
        	} catch (Exception ex) {
        		_Logger.warn("Unable to set L&F: " + ex.getMessage());
        	}
        } else if (ONMAC) {
        	// Use the native screen menu bar on MacOS
        	System.setProperty("apple.laf.useScreenMenuBar", "true");
        	// These Mac properties are set before the login frame is obtained below; the second
        	// gives the application name for the Mac menu bar.
        	System.setProperty("com.apple.mrj.application.apple.menu.about.name", "FM");
        }

		// Show login frame
		LoginFrame loginFrame = LoginFrame.getInstance();
		
		// Set server address.
		if (fmServer != null)
			loginFrame.setServer(fmServer);
		
		// Set user name
		if (userName != null)
			loginFrame.setUserName(userName);
		
		// Set password
		if (password != null)
			loginFrame.setPassword(password);
		
		// Select appropriate textfield - user name, password, or leave on
		// server
    	loginFrame.focus();
    	// False unless -x was given.
    	loginFrame.setUseSSL(useSSL);

        String javaWarningMsg = null;
        String osWarningMsg = null;

        // The warning quotes the running java.version next to the version JavaVersionCheck reports
        // as supported.
        if (!JavaVersionCheck.isJVMCompatible()) {
            javaWarningMsg = "Java version " + System.getProperties().getProperty("java.version") + " detected.  " +
            		"DCNM-SAN" +" is tested with Java " + JavaVersionCheck.getSupportedVersion() +".";
        }
        
        // Any OS other than Linux or Windows, Mac included, gets the unsupported-OS warning.
        if (!ONLINUX && !ONWINDOWS)
            osWarningMsg = "Unsupported OS version detected. DCNM-SAN supported on Windows and Linux";
        
        if(javaWarningMsg != null || osWarningMsg != null) {
            StringBuilder javaAndOSWarningMsg = new StringBuilder("<html><font size=\"2\"><I>");
            // needBR adds a break tag only between two messages, so one warning shows alone and
            // two show on separate lines inside the same small italic HTML label.
            boolean needBR = false;
            if(javaWarningMsg != null) {
                javaAndOSWarningMsg.append(javaWarningMsg);
                needBR = true;
            }
            
            if( osWarningMsg != null ) {
                if(needBR)
                    javaAndOSWarningMsg.append("<br>");
                javaAndOSWarningMsg.append(osWarningMsg); 
            }
            
            javaAndOSWarningMsg.append("</I></font></html>");
            loginFrame.setStatus(javaAndOSWarningMsg.toString(),IconManager.getIcon("warning.png"));  
        }
        
        // pack sizes the frame to its components, including the warning label just set, before it
        // is shown.
        loginFrame.pack();

    	loginFrame.setVisible(true);
    	
    	// Override native windows decor
    	
		if (ONWINDOWS) {
			// The JIDE Office 2003 styling is installed only on Windows and only after the login
			// frame is visible.
			LookAndFeelFactory.installJideExtension(LookAndFeelFactory.OFFICE2003_STYLE);
			((Office2003Painter)Office2003Painter.getInstance()).setColorName("Default");
		}
		
	}

    /**
     * Looks up configuration/log4j_fm.xml and then log4j_fm.xml on the context class loader and
     * applies the first one found with DOMConfigurator. A failure while applying it is printed,
     * not thrown, and a missing file logs an error. _Logger is assigned in every case, then a
     * debug banner with blank separator lines, platform details and the loaded URL (null when none
     * was found) is written.
     */
    public static void loadLog4jConfiguration() throws FactoryConfigurationError {
        // Figure out log4j configuration file
        ClassLoader ldr = Thread.currentThread().getContextClassLoader();

        URL logConfigURL = null;
        logConfigURL = ldr.getResource("configuration/log4j_fm.xml");
        if (logConfigURL == null)
            logConfigURL = ldr.getResource("log4j_fm.xml");
        
        // Configure according to properties file
        if (logConfigURL != null) {
            try {
                DOMConfigurator.configure(logConfigURL);
            } catch (java.lang.Exception ex) {
                ex.printStackTrace();
            }
        } else
        	Logger.getLogger(SM.class.getName()).error("Failed to load configuration/log4j_fm.xml or log4j_fm.xml");
        
        _Logger = Logger.getLogger(SM.class.getName());
        
        _Logger.debug("");
        _Logger.debug("");
        _Logger.debug("");
        _Logger.debug("-------------------------------------------------------");
        _Logger.debug(
        		"Starting DCNM-SAN 6.3(1)"
                + " on " + new Date()
                + ", " + System.getProperty("os.name")  // Operating system name
                + " " + System.getProperty("os.version")  // Operating system version
                + " (" + System.getProperty("sun.os.patch.level")  // Patch version
                + "), JVM version " + System.getProperty("java.vm.version")  // JVM version
        );
        _Logger.debug("Loaded " + logConfigURL);
    }

}
