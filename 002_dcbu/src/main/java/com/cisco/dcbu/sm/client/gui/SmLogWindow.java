package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.lib.jnm.LogWindow;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.SM;
import com.cisco.dcbu.sm.client.model.DataCenter;
import com.cisco.dcbu.sm.client.model.Lan;
import com.cisco.dcbu.sm.common.rif.SessionRif;

import java.awt.event.ActionEvent;
import java.net.InetAddress;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Log window with extra menu items for dumping discovery data, dumping the
 * server and setting log levels.
 * 
 */
public class SmLogWindow extends LogWindow {

	private static final long serialVersionUID = 1L;

	/**
	 * Created on the first getInstance() call and then reused; the constructor is private, so this
	 * is the only instance.
	 */
	private static SmLogWindow _Instance = null;
	
	private Logger _logger = Logger.getLogger(getClass());

	LogLevelDialog logLevelDialog = null;

	static final String LOG_LEVEL = "Log Level...";
	static final String DUMP_FM = "Dump DCNM-SAN Server";

	// Menu order; sorted once the menu is built
	static final String[] _dumpItems = { "DataCenter", "LAN", "", "Fabric",
		"VSANs", "Switches", "ISLs", "NxPorts", "NP Links", "Device Alias", "Enclosures", "Zones", "IVR",
		"FC Ports", "Hashes"};

	public static SmLogWindow getInstance() {
		if (_Instance == null) {
			_Instance = new SmLogWindow();
		}
		return _Instance;
	}

	private SmLogWindow() {
	}

	@Override
	protected JPopupMenu buildMenu() {
		JPopupMenu menu = super.buildMenu();

		// The base menu's trap trace item is removed and its field cleared, so this window never
		// offers that item.
		menu.remove(_trapTrace);
		_trapTrace = null;
		menu.addSeparator();

		// JMenu <-> DumpFM
		{
			JMenu dump = new JMenu("Dump Discovery");
			// Array order is the submenu order, and each empty string becomes a separator.
			for (int i=0; i<_dumpItems.length; i++) {
				if (_dumpItems[i].equals("")) {
					dump.addSeparator();
				} else {
					JMenuItem mi = new JMenuItem(_dumpItems[i]);
					mi.addActionListener(this);
					dump.add(mi);
				}
			}

			// Sorting in place changes the array for good, so a later buildMenu() call would list
			// the items alphabetically, with the separator first.
			menu.add(dump);
			// sorted for the binary search in actionPerformed
			Arrays.sort(_dumpItems);
		} // end of JMenu Dump


		// Dump Server menu item
		JMenuItem dumpMenu = new JMenuItem(DUMP_FM);
		dumpMenu.addActionListener(this);
		menu.add(dumpMenu);

		// Log level menu item
		JMenuItem logLevelDialogMenuItem = new JMenuItem(LOG_LEVEL);
		logLevelDialogMenuItem.addActionListener(this);
		menu.add(logLevelDialogMenuItem);


		return menu;
	}

	static final String DEFAULT_LEVEL = Level.WARN.toString();

	// keep synced with smloglevel_3_2.properties on server. 
	static String[] logNamesFrom_log4j_fm = {
		"snmp",
		"CLI",
		"EventHandler", // if anything changes in constants, make sure to update catagoryMap below too 
		"com.cisco.dcbu.lib",
		"com.cisco.dcbu.lib.ui", 
		"com.cisco.dcbu.lib.map", 
		"com.cisco.dcbu.sm.client", 
		"com.cisco.dcbu.sm.client.map", 
		"com.cisco.dcbu.sm.client.event", 
		"com.cisco.dcbu.sm.client.ClientController", 
		"com.cisco.dcbu.sm.client.ProxyInvocationHandler", 
		"com.cisco.dcbu.sm.client.SM", 
		"channel.eventchannel",
		"com.cisco.dcbu.sm.client.cat", 
		"com.cisco.dcbu.sm.client.cfs", // review and decide if this stays 
		"com.cisco.dcbu.sm.client.datamig", 
		"com.cisco.dcbu.sm.client.dialog", 
		"com.cisco.dcbu.sm.client.fc", 
		"com.cisco.dcbu.sm.client.fcip", 
		"com.cisco.dcbu.sm.client.gui", 
		"com.cisco.dcbu.sm.client.iscsi", 
		"com.cisco.dcbu.sm.client.license",  // review and decide if this stays 
		"com.cisco.dcbu.sm.client.logicaltree", 
		"com.cisco.dcbu.sm.client.model", 
		"com.cisco.dcbu.sm.client.npv",  // review and decide if this stays 
		"com.cisco.dcbu.sm.client.portchnl", 
		"com.cisco.dcbu.sm.client.pref", 
		"com.cisco.dcbu.sm.client.qos", 
		"com.cisco.dcbu.sm.client.sanexttuner", 
		"com.cisco.dcbu.sm.client.upgrade",
		"com.cisco.dcbu.sm.client.zm", 
		"IOA",
		"org.jboss",
		"org.hornetq.core.client",
	};

	/** Maps logNamesFrom_log4j_fm prefix -> java class names. */
	static HashMap catagoryMap = new HashMap();
	static {
		//keep in same order as in logNamesFrom_log4j_fm
		//names should match smloglevel_3_2.properties file on the server

		catagoryMap.put("CLI", new String[] {
				"com.cisco.dcbu.lib.mds.SmlCommandsHandler",
				"com.cisco.dcbu.lib.jnm.Vsh",
		});

	}

	// load from server
	static Properties logLevelProperties ;
	static {
		logLevelProperties = new Properties();

		// Runs once when the class is first loaded, so the server is contacted at that moment.
		logLevelProperties = ClientController.getInstance().loadPropertiesFromServer("smloglevel_3_2.properties", false);
		// nothing stored on the server yet
		if (logLevelProperties == null) {
			logLevelProperties = new Properties();
		}

		// Names missing from the server file get WARN in memory only; nothing is written back
		// here.
		for (int i=0; i<logNamesFrom_log4j_fm.length; i++) {
			String levelText = (String) logLevelProperties.get(logNamesFrom_log4j_fm[i]);
			// no level stored for this name, use the default
			if (levelText == null || levelText.length() == 0) {
				levelText = DEFAULT_LEVEL;
				logLevelProperties.put(logNamesFrom_log4j_fm[i], levelText);
			}

			if (levelText != null && levelText.length() > 0) {
				// check if this name maps to a list of categories
				String[] catagories = (String[]) (String[]) catagoryMap.get(logNamesFrom_log4j_fm[i]);
				if (catagories != null) {
					// log4j's Level.toLevel turns unrecognized text into DEBUG.
					LogWindow.setLogLevel(Level.toLevel(levelText), catagories);
				} else { // the name itself is the category
					LogWindow.setLogLevel(Level.toLevel(levelText), new String[] {logNamesFrom_log4j_fm[i]} );
				}
			}
		}
	}


	/**
	 * ActionListener interface
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();

		String techSupportResults = "";
		// Fixed commands are checked before the binary search over the dump items.
		if (command.equals(DUMP_FM)) {
			com.cisco.dcbu.sm.common.rif.SessionRif sess = ClientController.getInstance().getServerSession();

			try {
				techSupportResults = sess.techSupport();
				// A null or empty result means nothing is logged.
				if (techSupportResults != null && techSupportResults.length() > 0) {
					// In standalone mode the server name is left out of the message.
					if (SM._FmStandalone)
						DefaultLogger._DumpLogger.info("Dump written to " + techSupportResults);
					else
						DefaultLogger._DumpLogger.info("Dump written to " + techSupportResults + " on " + ClientController.getInstance().getServer());
				}
			} catch (java.rmi.RemoteException ex) {
				// When the remote call wraps a cause, the full exception is logged and the user
				// sees the cause's message.
				if (ex.getCause() != null) {
					_logger.error(ex.getMessage(), ex);
					Util.errorMessage(BrowserFrame.getInstance(), ex.getCause().getMessage());
				} else {
					Util.errorMessage(BrowserFrame.getInstance(), ex);
				}
			}
		} else if (command.equals(LOG_LEVEL)) {			
			// Created on first use and reused afterwards, so settings made in the dialog stay in
			// it.
			if (logLevelDialog == null) {
				logLevelDialog = new LogLevelDialog(BrowserFrame.getInstance(), "DCNM-SAN");
			}
			logLevelDialog.setVisible(true);
		} else if (Arrays.binarySearch(_dumpItems, command) >= 0) {
			// LAN and DataCenter dump their own singletons and do not need a fabric. The other
			// items are skipped silently when there is no fabric.
			if (command != null && command.equalsIgnoreCase("LAN")) {
				Lan.getInstance().dump("LAN");
				return;
			} else if (command != null && command.equalsIgnoreCase("DataCenter")) {
				DataCenter.getInstance().dump("DataCenter");
				return;
			}
			if (ClientController.getInstance().getFabric() != null) {
				ClientController.getInstance().getFabric().dump(command);
				if (command.equals("Hashes")) {
					dumpSnmpPeers();
				}
			}
		} else if (command.equals("Trace SNMP")) {
			// The level is saved to the server before the base class handles the command.
			setSnmpTraceProperty();
			super.actionPerformed(e);
		} else {
			super.actionPerformed(e);
		}
		return;
	}

	/**
	 * Only non-null peers are counted. With no iterator, the header is still logged with a count
	 * of 0.
	 */
	private void dumpSnmpPeers() {
		int num = 0;
		StringBuffer buf = new StringBuffer();
		SnmpPeer peer = null;

		Iterator<Map.Entry<InetAddress, SnmpPeer>> snmpPeersIterator = SnmpPeer.getPeersIterator();
		if (snmpPeersIterator != null) {
			while (snmpPeersIterator.hasNext()) {
				peer = snmpPeersIterator.next().getValue();
				if (peer != null) {
					num++;
					buf.append("\taddress=" + peer.getAddress() + "\tsysName=" + peer.getSysName() + "\n");
				}
			}
		}
		DefaultLogger._DumpLogger.info("\nSnmpPeers: " + num + "\n" + buf);
	}

	//
	//  set the snmp trace property, merge with existing properties (if exists)
	//
	void setSnmpTraceProperty() { 
		Level l = isSnmpTraceSelected() ? Level.ALL : Level.WARN;

		// re-load from server just in case some other admin changed the settings
		Properties logLevelProperties = ClientController.getInstance().loadPropertiesFromServer("smloglevel_3_2.properties", false);
		// nothing stored on the server yet
		if (logLevelProperties == null) {
			logLevelProperties = new Properties();
		}

		String levelText = l.toString();

		// Only the "snmp" key changes. Other keys are written back as the server returned them,
		// and none are written if the server had no file.
		logLevelProperties.put("snmp", levelText);
		// store the snmp level to server for future
		ClientController.getInstance().storePropertiesToServer("smloglevel_3_2.properties", logLevelProperties, "(c) Cisco Systems\n#DCNM-SAN 6.3(2)\n", false);
	}
}
