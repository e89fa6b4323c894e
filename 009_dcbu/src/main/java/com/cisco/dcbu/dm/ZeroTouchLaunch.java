/*
 * Starts the Zero Touch wizard as a standalone program. It sets the platform look and feel,
 * decides from the -o option whether to send standard output and error to a log writer, configures
 * log4j, then applies the -t trace letters and opens `ZeroTouchWizard`. Arguments are scanned
 * twice, because output redirection must be settled before logging starts and unknown options can
 * only be logged after that.
 */
package com.cisco.dcbu.dm;

import com.cisco.dcbu.dmdb.andiamo.dialogs.zeroTouch.ZeroTouchWizard;
import com.cisco.dcbu.lib.jnm.LogWriter;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.ClientCache;
import com.jidesoft.plaf.LookAndFeelFactory;
import com.jidesoft.plaf.office2003.Office2003Painter;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.io.File;

import javax.swing.UIManager;

import org.apache.log4j.LogManager;
import org.apache.log4j.xml.DOMConfigurator;

/**
 * Standalone launcher for the Zero Touch wizard.
 */
public final class ZeroTouchLaunch {

    public static String _AppName = "Zero Touch 6.3(2)";

    /**
     * The usage text lists -socket, but the loops handle only -t and -o, so -socket is logged as
     * unknown.
     */
    final static String USAGE = "[-t {std} -socket <num> -out {c|l}]";

    static boolean _ConsoleOut = false;
    static boolean _UseV3 = true;
    public static boolean _IsWindows = System.getProperty("os.name")
            .startsWith("Win");

    public static LogWriter _logWriter;
    final static String OS = System.getProperty("os.name");
    final static boolean ONWINDOWS = OS.startsWith("Windows");
    final static boolean ONMAC = OS.startsWith("Mac");

    public static void main(String argv[]) {
        if (ONWINDOWS)
            try {
                UIManager.setLookAndFeel(new WindowsLookAndFeel());
            } catch (Exception ex) {
                ex.printStackTrace();
                Util.errorMessage(DeviceManager.getInstance(),
                        "Unable to set L&F: " + ex.getMessage());
            }
        else if (ONMAC) {
            System.setProperty("apple.laf.useScreenMenuBar", "true");
            System.setProperty(
                    "com.apple.mrj.application.apple.menu.about.name", "DM");
        }
        LookAndFeelFactory.installJideExtension(3);
        ((Office2003Painter) Office2003Painter.getInstance())
                .setColorName("Default");

        // process arguments
        for (int i = 0; i < argv.length; i++) {
            if (argv[i].charAt(0) == '-')
                switch (argv[i].charAt(1)) {
                case 'o': // output
                    // Skips to the option's value, so a trailing -o with no value throws
                    // `ArrayIndexOutOfBoundsException`.
                    i++;
                    _ConsoleOut = argv[i].charAt(0) == 'c';
                    break;
                default:
                    break;
                }
        }

        _logWriter = new LogWriter();

        if (!_ConsoleOut) {
            System.setOut(_logWriter);
            System.setErr(_logWriter);
        }
        String logConfFile = System.getProperty("org.apache.log4j.file");

        // Without the system property, the log4j config is read from log4j_dm.xml in the client
        // conf directory.
        if (logConfFile == null) {
            logConfFile = ClientCache.getConfDir() + "log4j_dm.xml";
        }

        if (logConfFile != null) {
            try {
                // `log.dir` is set before configuring, so the XML config can refer to the logs
                // folder under the install location.
                System.setProperty(
                        "log.dir",
                        ClientCache.getInstallLocation() + File.separator
                                + "logs");
                DOMConfigurator.configure(logConfFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        DefaultLogger._DefLogger = LogManager.getLogger(DM.class.getName());

        // Second pass: -o is skipped along with its value so that the value is not read as an
        // option.
        for (int i = 0; i < argv.length; i++) {
            if (argv[i].charAt(0) == '-')
                switch (argv[i].charAt(1)) {
                case 't': // trace flags
                    i++;
                    // Each letter in the value turns on one trace: s for SNMP, t for TCL-style PDU
                    // printing and d for discovery; for example, "-t sd" turns on SNMP and
                    // discovery tracing.
                    String cmd = argv[i];
                    // standard snmp print
                    SnmpSession.setTrace(cmd.indexOf('s') != -1);
                    // trace print in TCL style
                    SnmpPDU.setIsTclPrint(cmd.indexOf('t') != -1);
                    // debug packet trace
                    Discover.setTrace(cmd.indexOf('d') != -1);
                    break;
                case 'o': // output
                    i++;
                    break;
                default:
                    DefaultLogger._DefLogger
                            .debug("unknown option: " + argv[i] + USAGE);
                    break;
                }
        }

        try {
            ZeroTouchWizard zeroTouch = new ZeroTouchWizard(null);
            zeroTouch.setVisible(true);
        } catch (Exception ex) {
            // Both branches show the exception the same way, and then the program exits with
            // status 0.
            if (ex.getMessage() == null)
                Util.errorMessage(DeviceManager.getInstance(), ex);
            else {
                Util.errorMessage(DeviceManager.getInstance(), ex);
            }
            System.exit(0);
        }

    }
}
