/*
 * Third wizard step that applies the model collected in AAAManager to its switches and appends
 * each progress line to a scrolling list. refresh runs a fixed sequence: primary server, secondary
 * server if one was set, LDAP search map, server group, then application update. Switches that
 * fail the primary, search map or group step leave _peers, so later steps skip them. Afterwards it
 * undoes partial work on switches whose group or application step failed.
 */
package com.cisco.dcbu.sm.client.aaa;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;

/**
 * Panel used for provisioning AAA configuration. Provides information on steps
 * as they are processed and rolls back on failure where appropriate.
 */
public class AAAStatusPanel extends WizardPanel {

	/**
	 * Backs the on-screen list; postStatus appends each message in order.
	 */
	DefaultListModel _listModel = new DefaultListModel();

	/**
	 * Switches still being configured. refresh fills this from the manager and removes peers as
	 * steps fail.
	 */
	ArrayList<SnmpPeer> _peers = new ArrayList<SnmpPeer>();

	// Set when the configuration has been cancelled.
	boolean _cancel = false;

	boolean _abort = false;

	// If true we are complete.
	boolean _complete = false;

	/**
	 * Per-switch failures of each step, keyed by the failing peer. Each one is replaced by the map
	 * the manager returns for that step.
	 */
	Map<SnmpPeer, SnmpException> serverErrors = new HashMap<SnmpPeer, SnmpException>();
	Map<SnmpPeer, SnmpException> groupErrors = new HashMap<SnmpPeer, SnmpException>();
	Map<SnmpPeer, SnmpException> mapErrors = new HashMap<SnmpPeer, SnmpException>();
	Map<SnmpPeer, SnmpException> appErrors = new HashMap<SnmpPeer, SnmpException>();
	private AAAManager aaaManager = null;

	public AAAStatusPanel() {
		super(
				"3 of 3: Status",
				"Status of Configuration. Please wait until all configuration is complete. Closing the wizard prior to that may leave the switch in an unknown state.",
				AAAWizard.AAA_ICON);
		// Scrollable status list.
		JScrollPane scrollPane = new JScrollPane(new JList(_listModel));
		add(scrollPane);
		aaaManager = AAAManager.getInstance();
	}

	/**
	 * Refresh the panel display. Add the servers / server groups.
	 */
	public boolean refresh() {
		// All steps run in this call before it returns. It ends by marking the panel complete and
		// returning true.
		getWizard().setBusy(true);

		_cancel = false;

		for (Switch s : aaaManager.getSwitches()) {
			_peers.add(s.getSnmpPeer());
		}
		// Taken before any removal and used as the "of" figure on every summary line. For example,
		// 5 switches with one primary failure give "on 4 of 5 switches".
		int totalCount = _peers.size();

		postStatus("---------------Creating primary server---------------");
		checkProceed();

		// Create the primary server
		try {
			AAAServer priServer = aaaManager.getPrimaryServer();
			serverErrors = aaaManager.createAAAserver(_peers, priServer);
		} catch (SnmpException e) {
			postStatus("Could not create AAA primary server: " + e.getMessage());
		}
		// Removing the failed peer keeps every later step from touching that switch.
		for (SnmpPeer peer : serverErrors.keySet()) {
			postStatus("Could not create AAA primary server: "
					+ serverErrors.get(peer).getMessage());
			_peers.remove(peer);
		}
		postStatus("Created " + aaaManager.getProtocol().toString()
				+ " primary server on " + _peers.size() + " of " + totalCount
				+ " switches");

		// Create the secondary server (if configured)
		if (aaaManager.getSecondaryServer() != null) {
			postStatus("---------------Creating secondary server---------------");
			checkProceed();
			try {
				AAAServer secServer = aaaManager.getSecondaryServer();
				serverErrors = aaaManager.createAAAserver(_peers, secServer);
			} catch (SnmpException e) {
				postStatus("Could not create secondary server: "
						+ e.getMessage());
			}
			// Secondary failures are reported, but the peer stays in _peers for the later steps.
			for (SnmpPeer peer : serverErrors.keySet()) {
				postStatus("Could not create secondary server: "
						+ serverErrors.get(peer).getMessage());
			}
			postStatus("Created " + aaaManager.getProtocol().toString()
					+ " secondary server on " + _peers.size() + " of "
					+ totalCount + " switches");
		}

		// Create the search map (LDAP Only).
		if (AAAManager.getInstance().isLDAP()) {
			postStatus("---------------Creating Search Map---------------");
			checkProceed();

			try {
				AAASearchMap searchMap = aaaManager.getSearchMap();
				mapErrors = aaaManager.createAAASearchMap(_peers, searchMap);
			} catch (SnmpException e) {
				postStatus("Could not create search map: " + e.getMessage());
			}
			for (SnmpPeer peer : mapErrors.keySet()) {
				postStatus("Could not create search map: "
						+ mapErrors.get(peer).getMessage());
				_peers.remove(peer);
			}
			postStatus("Created " + aaaManager.getProtocol().toString()
					+ " search map on " + _peers.size() + " of " + totalCount
					+ " switches");
		}

		postStatus("---------------Creating Server group---------------");
		checkProceed();
		try {
			// The manager builds the default group and creates it on the switches that remain.
			AAAServerGroup serverGroup = aaaManager.createDefaultServerGroup();
			groupErrors = aaaManager.createAAAserverGroup(_peers, serverGroup);
		} catch (SnmpException e) {
			postStatus("Could not create server group: " + e.getMessage());
		}
		for (SnmpPeer peer : groupErrors.keySet()) {
			postStatus("Could not create server group: "
					+ groupErrors.get(peer).getMessage());
			_peers.remove(peer);
		}
		postStatus("Created " + aaaManager.getProtocol().toString()
				+ " server group on " + _peers.size() + " of " + totalCount
				+ " switches");

		postStatus("---------------Updating applications---------------");
		checkProceed();
		Map<SnmpPeer, SnmpException> appErrors = new HashMap<SnmpPeer, SnmpException>();
		try {
			appErrors = aaaManager.modifyApplications(_peers);
		} catch (SnmpException e) {
			postStatus("Could not update apps: " + e.getMessage());
		}
		for (SnmpException ex : appErrors.values()) {
			postStatus("Could not update apps: " + ex.getMessage());
		}

		postStatus("Updated applications on " + _peers.size() + " of "
				+ totalCount + " switches");

		// The rollback banner appears only when the application or group step returned per-switch
		// failures.
		if (appErrors.size() > 0 || groupErrors.size() > 0) {
			postStatus("---------------Rolling back incomplete operations---------------");
		}

		// The group is deleted before the server on each switch. An empty return string means
		// success; any other string is reported as the error.
		for (SnmpPeer peer : appErrors.keySet()) {
			postStatus("Deleting server group on: " + peer);
			String grpErr = aaaManager.deleteServerGroup(peer, aaaManager
					.getProtocol());
			if (grpErr.length() > 0) {
				postStatus("Failed to delete server group: " + grpErr);
			}
			postStatus("Deleting server on: " + peer);
			String serErr = aaaManager.deleteServer(peer, aaaManager
					.getProtocol(), true);
			if (serErr.length() > 0) {
				postStatus("Failed to delete server: " + serErr);
			}
		}
		// Switches whose group creation failed have only their server deleted.
		for (SnmpPeer peer : groupErrors.keySet()) {
			postStatus("Deleting server on: " + peer);
			String serErr = aaaManager.deleteServer(peer, aaaManager
					.getProtocol(), true);
			if (serErr.length() > 0) {
				postStatus("Failed to delete server: " + serErr);
			}
		}

		postStatus("---------------AAA configuration complete---------------");
		_complete = true;

		getWizard().setBusy(false);

		return _complete;
	}

	public void setStatus(String status) {
		postStatus(status);
	}

	/**
	 * Posts a status line for an empty peer list or a set cancel flag. It neither throws nor
	 * returns a flag, so refresh goes on to the next step either way.
	 */
	private void checkProceed() {
		if (_peers.size() == 0) {
			postStatus("No switches to configure.");
			return;
		}

		if (_cancel) {
			postStatus("Configuration Cancelled.");
			return;
		}

	}

	private void postStatus(String message) {
		_listModel.addElement(message);
	}

}
