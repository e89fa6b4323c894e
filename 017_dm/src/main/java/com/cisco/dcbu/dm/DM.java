/*
 * Program entry point: it parses command-line options, sets up the look and feel and logging, then
 * either opens the named device or shows a prefilled Open dialog. Arguments are scanned twice. The
 * first pass reads only -o, so stdout and stderr can be redirected before log4j is configured. The
 * second pass reads the rest. An option is matched only by its second character, so "-socket" and
 * "-s" mean the same. If a direct open fails with "Unknown User Name", useCLI tries to sync the
 * SNMP password through the device CLI, and the open is retried once. Other failures exit the
 * process.
 */
package com.cisco.dcbu.dm;

import com.cisco.dcbu.lib.jnm.LogWriter;
import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.ClientCache;
import com.jidesoft.plaf.LookAndFeelFactory;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;

import javax.swing.UIManager;

import org.apache.log4j.LogManager;
import org.apache.log4j.xml.DOMConfigurator;

final
public class DM
{
	/**
	 * Appended to the debug log line for an unrecognized option.
	 */
	static final String USAGE="\n\t<host> [-t {std} -v{1|2|3} -u <user|cmty> -a <auth|cmty> -p <privPass> -d {MD5|SHA} -r {DES|AES} -socket <num> -Port <no> -out {c|l} -x <proxy_address:port>]";

	/**
	 * Set by the first argument pass. When false, standard output and error go to _logWriter.
	 */
	static boolean _ConsoleOut = false;
	/**
	 * Defaults to true. The Open dialog only receives it when -v was given, which _setUseV3
	 * records.
	 */
	static boolean _UseV3 = true;
	// 0 = MD5, 1 = SHA
	static int _AuthProtocol = 0;
	// 0 = DES, 1 = AES
	static int _PrivProtocol = 0;

	public static boolean _IsWindows = (System.getProperty("os.name").startsWith("Win"));
	/**
	 * Overwritten by -P or -Port.
	 */
	public static int _Port = 1163;
	public static int _Port_Max = 1170;
	public static InetAddress _ProxyAddress = null;
	public static int _ProxyPort = 0;
	/**
	 * CLI session opened by useCLI. It is kept static so main can send "exit" and disconnect an
	 * earlier session before starting another.
	 */
	private static Vsh _vsh;
	private static boolean _setUseV3 = false;
	public static LogWriter _logWriter;
	public static boolean _SkipStroageVDCCheck = false;

	//------------------------------------------------------------------------
	static final String OS = System.getProperty("os.name");
	static final boolean ONWINDOWS = OS.startsWith("Windows");

	//------------------------------------------------------------------------
	public static void main (
		String argv[])
	{
		String devName = null;
		String userName=null;
		String authPassword = "";
		String privPassword = null;
		int socket = 0;

		if (ONWINDOWS) {
			try {
				UIManager.setLookAndFeel(new WindowsLookAndFeel());
			} catch (Exception ex) {
				ex.printStackTrace();
				Util.errorMessage(DeviceManager.getInstance(), 
								  "Unable to set L&F: " + ex.getMessage());
			}
		}

		LookAndFeelFactory.installJideExtension(3);

		// First pass: only -o matters here, because the output target must be chosen before
		// logging starts.
		for (int i=0; i<argv.length; i++) {
			if (argv[i].charAt(0) == '-') {
				switch (argv[i].charAt(1)) {
	 
				case 'o': 
					i++;
					// "c" selects the console; any other value, such as "l", sends output to the
					// log writer.
					_ConsoleOut = (argv[i].charAt(0) == 'c');
					break;
				}
			}
		}

		_logWriter = new LogWriter();
		if (!_ConsoleOut) {
			// Both streams are redirected, so later printStackTrace output also goes to the log
			// writer.
			System.setOut(_logWriter);
			System.setErr(_logWriter);
		}

		// A system property naming the log4j file takes precedence over the file in the client
		// configuration directory.
		String logConfFile = System.getProperty("org.apache.log4j.file");
		if (logConfFile == null) {
			logConfFile = ClientCache.getConfDir() + "log4j_dm.xml";
		}
		if (logConfFile != null) {
			try {
				// Set before configure so the log directory is available to the configuration as a
				// system property.
				System.setProperty("log.dir", 
								   ClientCache.getInstallLocation() + 
								   File.separator + "logs" ); 
				DOMConfigurator.configure(logConfFile);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		DefaultLogger._DefLogger = LogManager.getLogger(DM.class.getName());

		// Second pass: every option except -o. A bare argument is taken as the device name, and
		// the last one given wins.
		for (int i=0; i<argv.length; i++) {
			if (argv[i].charAt(0) == '-') {
				switch (argv[i].charAt(1)) {
	 
				case 't': 
					i++;
					String cmd = argv[i];
					// Each letter in the value turns on one trace: s for SNMP sessions, t for
					// Tcl-style PDU printing, and d for discovery. For example, "-t sd" enables
					// the first and last.
					SnmpSession.setTrace(cmd.indexOf('s') != -1);
					SnmpPDU.setIsTclPrint(cmd.indexOf('t') != -1);
					Discover.setTrace(cmd.indexOf('d') != -1);
					break;

				case 'o':
					// The value of -o was already used in the first pass and is skipped here.
					i++;
					break;
	 
				case 'u': i++;
					userName = argv[i];
					break;
	 
				case 'a': i++; 
					authPassword = argv[i];
					break;
	 
				case 'p': i++; 
					privPassword = argv[i]; 
					break;
	 
				case 's': 
					try {
						i++;
						// A bad number is logged, and socket stays 0, so no DMSocket is started.
						socket = Integer.parseInt(argv[i]);
					}
					catch (NumberFormatException ex) {
						DefaultLogger._DefLogger.warn(argv[i-1] + ": bad");
					}
					break;
	 
				case 'd': i++;
					// Only the first letter counts. "SHA" or "s" selects 1; anything else keeps
					// MD5.
					if (Character.toUpperCase(argv[i].charAt(0)) == 'S')
						_AuthProtocol = 1;
					break;
	 
				case 'r': i++;
					if (Character.toUpperCase(argv[i].charAt(0)) == 'A')
						_PrivProtocol = 1;
					break;
	 
				case 'v': 
					// The version is read from the same argument: "-v3" selects V3, and "-v1" or
					// "-v2" do not.
					_UseV3 = (argv[i].charAt(2) == '3');
					_setUseV3 = true;
					break;
	 
				case 'P':
					i++;
					_Port = Integer.parseInt(argv[i]);
					break; 
 
		        case 'x':
					i++;
					String string = argv[i];

					Discover._UseProxy = true;
					// The value is split at the first colon. For example, "host:161" gives the
					// address "host" and port 161.
					int index = string.indexOf(':');
					
					if (index == -1)
					{
						DefaultLogger._DefLogger.debug("Invalid SNMP proxy format!\nExpected -x <proxy-address:port>");
						Util.errorMessage(DeviceManager.getInstance(), "Invalid SNMP proxy format!\nExpected -x <proxy-address:port>");
					}

					try { _ProxyAddress = InetAddress.getByName(string.substring(0, index)); }
					catch (Exception ex2){
						Util.errorMessage(DeviceManager.getInstance(),
										  "Invalid SNMP proxy address : " +
										  ex2.getMessage());
					}

					try { _ProxyPort = Integer.parseInt(string.substring(index + 1)); }
					catch (Exception ex3) {
						Util.errorMessage(DeviceManager.getInstance(),
										  "Invalid SNMP proxy port : " + 
										  ex3.getMessage());
					}

					break;

				default:
					DefaultLogger._DefLogger.debug("unknown option: "+
							   argv[i] + USAGE);
					break;
				}	
			}
			else {
				devName = argv[i];
			}	
		}

		// A direct open needs both a device and a user name. Otherwise the Open dialog is shown
		// with whatever was given.
		if (devName != null && userName != null) {
			try {
				// No proxy socket address is passed unless -x supplied an address.
				InetSocketAddress add = (_ProxyAddress == null) ? null : new InetSocketAddress(_ProxyAddress, _ProxyPort);
				DeviceManager.getInstance().open(devName, userName, authPassword, privPassword,add);
				DeviceManager.getInstance().setVisible(true);
				DeviceManager.getInstance().setResizable(true);
			}
			catch (Exception ex) {
				boolean opened = false;
				if (ex.getMessage() == null) {
					Util.errorMessage(DeviceManager.getInstance(), Util.getErrorMessage(ex), true, false);
				}
				else if (ex.getMessage().equals("Unknown User Name")) {
					try {
						if (_vsh != null) {
							// Closes any earlier CLI session first. A failure while sending "exit"
							// is ignored so that disconnect still runs.
							try { _vsh.send("exit\n"); }
							catch (Exception ex1) {}
							_vsh.disconnect();
							_vsh = null;
						}
						useCLI(ex.getMessage(), devName, userName, 
							   authPassword, privPassword);

						InetSocketAddress add = (_ProxyAddress == null) ? null : new InetSocketAddress(_ProxyAddress, _ProxyPort);
						DeviceManager.getInstance().open(devName, userName, authPassword, privPassword, add);
						DeviceManager.getInstance().setVisible(true);
						opened = true;
					}
					catch (Exception ex3) {
						if (_vsh != null) Vsh.close();
						Util.errorMessage(DeviceManager.getInstance(), ex3.getMessage(), true, false);
					}
				}	
				else {
					Util.errorMessage(DeviceManager.getInstance(), Util.getErrorMessage(ex), true, false);
				}
				// Exits when the device window was not opened. This includes a failed retry after
				// the sync.
				if (!opened) System.exit(0);
			}
		}
		else {
			// fill in the values in Open dialog
			OpenDialog d = OpenDialog.getInstance(null, OpenDialog.IsEnablePriavcyInput);
			if (devName != null) {
				d.setDeviceName(devName);
			}
			if (userName != null) {
				d.setUsername(userName);
			}
			if (authPassword != null) {
				d.setAuthPassword(authPassword);
			}
			if (_setUseV3) {
				d.setVersionLabels(_UseV3);
			}
			// Small random offset within 90 by 30 pixels for the dialog's position.
			d.setLocation((int)(Math.random()*90), (int)(Math.random()*30));
			d.setVisible(true);
		}

		// The socket listener is started after the window or dialog, whichever path was taken.
		if (socket != 0) {
			try {
				new DMSocket(socket);
			}
			catch (SocketException ex) {
				DefaultLogger._DefLogger.debug("Warning: -socket failed, " + ex);
			}
		}
	}

	//------------------------------------------------------------------------
	// Syncs the SNMP password through the device CLI, trying SSH first and
	// then telnet.
	private static void useCLI (
		String errMsg,
		String devName, 
		String userName, 
		String authPassword, 
		String privPassword)
		throws Exception
	{
		// The command text carries the authentication password as its argument.
		String cmd="sync-snmp-password " + authPassword + "\n";
		boolean tryTelnet = true;

		_vsh = new Vsh(devName, userName, authPassword, true, null);
		_vsh.setTimeout(0);
		if (_vsh.connect()) {
			try {
				_vsh.sendAndReply(cmd);
				// A successful send skips the second attempt.
				tryTelnet = false;
			}
			catch (IOException ex1) {

				if (SnmpSession.isTrace()) DefaultLogger._DefLogger.debug(ex1);
				if (_vsh != null) _vsh.disconnect();
			}
		}
		// The second attempt also runs when the first connect returns false, not only when its
		// send fails.
		if (tryTelnet) {
			_vsh = new Vsh(devName, userName, authPassword, false, null);
			_vsh.setTimeout(0);
			if (_vsh.connect()) {
				try {
					_vsh.sendAndReply(cmd);
				}
				catch (IOException ex2) {
					if (SnmpSession.isTrace()) DefaultLogger._DefLogger.debug(ex2);
					if (_vsh != null) _vsh.disconnect();
					
					// A send failure on the second attempt is reported with the original error
					// message, which main's retry catch shows to the user. If this connect returns
					// false, no exception is raised and main retries the open anyway.
					throw new SnmpException(errMsg);
				}
			}
		}
	}
}
