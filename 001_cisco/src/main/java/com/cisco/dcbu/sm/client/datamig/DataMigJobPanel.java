/*
 * Builds the first page of a data-migration wizard, where the user picks a host, existing-storage
 * and new-storage enclosures with their end ports, and sets the job name, type, rate, schedule and
 * method. The constructor loads enclosures through the DDMServerRif stored under "ServerRif" in
 * the wizard model. It caches the storage arrays in _oldStoragesData and _newStoragesData, which
 * valueChanged refreshes when the host changes. doNext starts a ConfigJobThread that reads the
 * widgets and runs either method3Checks or nonMethod3Checks to validate port, fabric, VSAN, zone
 * and switch rules, writing the results into the model with setModelValue; it calls goNext only if
 * no check throws. The integer model value "dmType" decides whether the host section is shown and
 * checked (-86) and whether dependent-port buttons exist (-69).
 */
package com.cisco.dcbu.sm.client.datamig;

import com.cisco.dcbu.lib.jnm.JCalendarChooserPanel;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpAggregrate;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.map.actions.StorageDependent;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.EnforcedZone;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.common.model.EnclosureBase;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.ddm.DDMSwitch;
import com.cisco.dcbu.sm.common.rif.DDMServerRif;
import com.cisco.dcbu.sm.common.rif.DMMException;
import com.cisco.dcbu.sm.common.rif.ModelFacadeRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.dmm.Mediator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Registers itself as listener on its own buttons (action commands "OSP", "NSP" and "selection"),
 * on the three enclosure lists, and as change listener on the job-type and schedule radio panels;
 * itemStateChanged reacts to those radio changes.
 */
public class DataMigJobPanel extends DataMigConfigPanel implements ActionListener, ListSelectionListener, ItemListener {
	/**
	 * Row labels, indexed by the position constants below; the null entries leave rows 1 to 7
	 * unlabeled because those rows hold separators and grouped panels, and entry 11 is the date
	 * label that itemStateChanged shows or hides. The 13 entries match COMP_SIZE.
	 */
	static String[] _Labels = { "Job Name:", null, null, null, null, null, null, null, "Migration Type:", "Rate:", "Schedule:", "Date and Time:", "Method" };
	/**
	 * Order must match JOBTYPE_ONLINE_POS (0) and JOBTYPE_OFFLINE_POS (1), because
	 * itemStateChanged compares the selected index with those constants.
	 */
	public static String[] _JobType = { "Online", "Offline" };
	/**
	 * _when.getSelected() returns these positions; position 2 reveals the date chooser, and the
	 * checks turn the position into the "jobScheduleAction" byte.
	 */
	public static final String[] _WhenSel = { "Manual", "Now", "Specify..." };
	final static String PORT_LIST_NAME = "Ports: (Name, VSAN, Fabric, Switch Interface)";
	/**
	 * Order must match the METHOD_*_BUTTON_POS constants; ConfigJobThread.run turns the selected
	 * position into the byte stored as "jobMethod".
	 */
	final static String[] _Method = { "Method 1", "Method 2", "Method 3" };

	public final static int SCH_ACTION_NO_SCH = 0;
	public final static int SCH_ACTION_NOW = 1;
	public final static int SCH_ACTION_SCH = 2;
	/**
	 * Compared with the zoneDefaultZoneBehaviour value that zonePolicyCheck reads over SNMP; any
	 * other value is reported as PERMIT.
	 */
	public final static int ZONEPOLICY_DENY = 2;

	KTextField _jobName;
	JList _server;
	JScrollPane _serverSp;
	JList _serverPorts;
	JScrollPane _serverPortsSp;
	RadioButtonPanel _jobType;
	static final int JOBTYPE_ONLINE_POS = 0;
	static final int JOBTYPE_OFFLINE_POS = 1;
	/**
	 * Passed to KTextField.setMaxLength to cap the length of the job name the user types.
	 */
	final static int DMM_JOB_NAME_LEN = 50;
	RadioButtonPanel _rate;

	/* Existing Storage */
	JList _oldStorage;
	JScrollPane _oldStorageSp;
	JList _oldStoragePorts;
	JScrollPane _oldStoragePortsSp;
	/**
	 * Created only when migType is -69; for other types it stays null and the port row has two
	 * cells instead of three.
	 */
	JButton _oldStorageDependentPorts;
	/* New Storage */
	JList _newStorage;
	JScrollPane _newStorageSp;
	JList _newStoragePorts;
	JScrollPane _newStoragePortsSp;
	JButton _newStorageDependentPorts;
	/**
	 * Hidden unless the schedule choice is position 2; the checks read its date, hour, minute and
	 * second to build the scheduled time.
	 */
	JCalendarChooserPanel _scheduleDate;
	RadioButtonPanel _when;
	JLabel _labelDate;

	/**
	 * Fetched from the "ServerRif" model value in the constructor and used for every enclosure,
	 * port, VSAN and switch query in this class.
	 */
	DDMServerRif ddmServerRif;

	/**
	 * Index of the host that last passed validateServerSelection, or -1 when no host applies;
	 * valueChanged compares against it to skip reselecting the same host and restores it when a
	 * new host fails validation.
	 */
	int _curServerSel = -1;
	/**
	 * Filled by validateServerSelection; the constructor indexes these arrays when it builds the
	 * storage lists, so that call must come first.
	 */
	EnclosureBase[] _oldStoragesData = null;
	EnclosureBase[] _newStoragesData = null;

	JButton _showSelection;
	RadioButtonPanel _method;
	static final int METHOD_SYNC_BUTTON_POS = 0;
	static final int METHOD_ASYNC_BUTTON_POS = 1;
	static final int METHOD_ASYNC_PLUS_BUTTON_POS = 2;

	// Positions of the components in the table panel
		static final int JOB_NAME = 0;
		static final int SERVER_SEPERATOR = 1;
		static final int SERVER_NAME = 2;
		static final int ES_STORAGE_SEPERATOR = 3;
		static final int OLD_STORAGE = 4;
		static final int NEW_STORAGE_SEPERATOR = 5;
		static final int NEW_STORAGE = 6;
		static final int OTHER_SEPERATOR = 7;
		static final int JOB_TYPE = 8;
		static final int RATE = 9;
		static final int WHEN = 10;
		static final int DATE = 11;
		static final int METHOD = 12;
		static final int COMP_SIZE = 13;

	/**
	 * The steps run in a fixed order: validateServerSelection must run before the storage lists
	 * are built because it fills the cached storage arrays. A missing host (for -86) or empty
	 * storage throws out of the constructor, so the panel is never created.
	 */
	public DataMigJobPanel(final JWizard wizard, final int migType) throws Exception {
		// The step description and image depend on whether migType is -86, the same test that
		// shows the host section below.
		super("Step 1: Create Job", (migType == -86) ? "Select a Server and its associated Existing and New storage enclosures." : "Select an Existing and New storage enclosure.", wizard, (migType == -86) ? DataMigWizard._Image_Server : DataMigWizard._Image_Storage);

		final JLabel[] labels = DialogUtil.buildLabels(_Labels);
		final JComponent[] comps = new JComponent[COMP_SIZE];

		// The wizard model must already hold "ServerRif"; every remote query in the constructor
		// goes through this field.
		ddmServerRif = (DDMServerRif) getModelValue("ServerRif");

		final EnclosureBase[] hosts = ddmServerRif.findAllHosts();

		// The default name is the user name, an underscore and the current time in
		// yyyy/MM/dd-HH:mm form.
		final String dateTimeStr = new SimpleDateFormat("yyyy/MM/dd-HH:mm").format(new java.util.Date());
		final String defaultJobName = ClientController.getInstance().getFMUsername()
				+ "_" + dateTimeStr;
		_jobName = new KTextField(defaultJobName);
		_jobName.setMaxLength(DMM_JOB_NAME_LEN);
		comps[JOB_NAME] = _jobName;

		// An empty host list is an error only when migType is -86; for other types the host
		// section is hidden and no host is needed.
		if (((hosts == null) || (hosts.length == 0)) && (migType == -86)) {
			throw new Exception("Cannot find valid Host! Possible cause: all hosts are unaliased.");
		}

		// Passing true for initialTry leaves " for the selected Host" out of the error text, since
		// no host has been chosen yet.
		_curServerSel = validateServerSelection(hosts, true);


		// Two-slot output array: slot 0 is the preselected existing-storage index and slot 1 the
		// new-storage index.
		final int[] old_new_storage_sel = new int[2];
		preselectExistingNewStorage(_oldStoragesData, _newStoragesData, old_new_storage_sel);

		/**
		 * Build Host
		 */
		comps[SERVER_SEPERATOR] = new DialogSeparator("Host");
		final JComponent[] serverEncl = new JComponent[2];
		serverEncl[0] = new JLabel("Enclosure:");
		_server = new JList(hosts);
		// The selection is set before the listener is added, so this initial selection does not
		// trigger valueChanged.
		_server.setSelectedIndex(_curServerSel);
		_server.addListSelectionListener(this);
		_server.setSelectionMode(ListSelectionModel.SINGLE_SELECTION); // only
		// one host
		// can be selected
		_serverSp = new JScrollPane(_server);
		_serverSp.setPreferredSize(new Dimension(200, 80));
		serverEncl[1] = _serverSp;
		final JPanel hostPanel = DialogUtil.buildTablePanel(DialogUtil.buildLabels(new String[] { null, null }), serverEncl);

		final JComponent[] serverPort = new JComponent[2];
		serverPort[0] = new JLabel(PORT_LIST_NAME);
		_serverPorts = new JList();
		_serverPorts.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		_serverPorts.setCellRenderer(new EndPortCellRenderer());
		if (migType == -86) {
			// hosts[_curServerSel] is a valid index only for -86; for other types
			// validateServerSelection returns -1 and the host ports are not loaded.
			updateEnclosurePortList(hosts[_curServerSel], _serverPorts);
		}
		_serverPortsSp = new JScrollPane(_serverPorts);
		_serverPortsSp.setPreferredSize(new Dimension(450, 80));
		serverPort[1] = _serverPortsSp;
		final JPanel hostPortPanel = DialogUtil.buildTablePanel(DialogUtil.buildLabels(new String[] { null, null }), serverPort);
		JPanel hostGrpPanel = new JPanel();
		hostGrpPanel.setLayout(new BoxLayout(hostGrpPanel, BoxLayout.X_AXIS));
		hostGrpPanel.add(hostPanel);
		hostGrpPanel.add(hostPortPanel);
		comps[SERVER_NAME] = hostGrpPanel;

		/**
		 * 	Set visibility of both list and the Host component depending on whether DMT server or storage
		 */
		comps[SERVER_SEPERATOR].setVisible(migType == -86);
		serverEncl[0].setVisible(migType == -86);
		_server.setVisible(migType == -86);
		_serverSp.setVisible(migType == -86);
		serverPort[0].setVisible(migType == -86);
		_serverPorts.setVisible(migType == -86);
		_serverPortsSp.setVisible(migType == -86);
		comps[SERVER_NAME].setVisible(migType == -86);

		/**
		 * Build Old Storage section
		 */
		comps[ES_STORAGE_SEPERATOR] = new DialogSeparator("Existing Storage");
		final JComponent[] oldStorageEncl = new JComponent[2];
		oldStorageEncl[0] = new JLabel("Enclosure:");
		_oldStorage = new JList(_oldStoragesData);
		// Preselected before the listener is attached, so the port list for this enclosure is
		// filled directly below instead of through valueChanged.
		_oldStorage.setSelectedIndex(old_new_storage_sel[0]);
		_oldStorage.addListSelectionListener(this);
		_oldStorage.setSelectionMode(ListSelectionModel.SINGLE_SELECTION); // only
		// one ES
		// enclosure
		// can be
		// selected
		_oldStorageSp = new JScrollPane(_oldStorage);
		_oldStorageSp.setPreferredSize(new Dimension(200, 80));
		oldStorageEncl[1] = _oldStorageSp;
		final JPanel oldStoragePanel = DialogUtil.buildTablePanel(DialogUtil.buildLabels(new String[] { null, null }), oldStorageEncl);

		// The third cell holds the dependent-ports button, which exists only for -69; the label
		// array passed to buildTablePanel below is sized to match.
		final JComponent[] oldStoragePort = new JComponent[(migType != -69) ? 2 : 3];
		oldStoragePort[0] = new JLabel(PORT_LIST_NAME);
		_oldStoragePorts = new JList();
		_oldStoragePorts.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		_oldStoragePorts.setCellRenderer(new EndPortCellRenderer());
		// Loads the ports of the preselected enclosure right away; updateEnclosurePortList also
		// selects all of them.
		updateEnclosurePortList(_oldStoragesData[old_new_storage_sel[0]], _oldStoragePorts);
		_oldStoragePortsSp = new JScrollPane(_oldStoragePorts);
		_oldStoragePortsSp.setPreferredSize(new Dimension(450, 80));
		oldStoragePort[1] = _oldStoragePortsSp;
		if (migType == -69) {
			_oldStorageDependentPorts = new JButton("Show Dependent Ports");
			// The "OSP" command sends actionPerformed into its existing-storage branch, and "NSP"
			// below into the new-storage branch.
			_oldStorageDependentPorts.setActionCommand("OSP");
			_oldStorageDependentPorts.addActionListener(this);
			oldStoragePort[2] = _oldStorageDependentPorts;
		}
		JPanel oldStoragePortPanel = null;
		if (migType == -69) {
			oldStoragePortPanel = DialogUtil.buildTablePanel(DialogUtil.buildLabels(new String[] { null, null, null }), oldStoragePort);
		} else {
			oldStoragePortPanel = DialogUtil.buildTablePanel(DialogUtil.buildLabels(new String[] { null, null }), oldStoragePort);
		}

		JPanel oldStorageGrpPanel = new JPanel();
		oldStorageGrpPanel.setLayout(new BoxLayout(oldStorageGrpPanel, BoxLayout.X_AXIS));
		oldStorageGrpPanel.add(oldStoragePanel);
		oldStorageGrpPanel.add(oldStoragePortPanel);
		comps[OLD_STORAGE] = oldStorageGrpPanel;

		/**
		 * Build new storage section
		 */
		comps[NEW_STORAGE_SEPERATOR] = new DialogSeparator("New Storage");
		final JComponent[] newStorageEncl = new JComponent[2];
		newStorageEncl[0] = new JLabel("Enclosure:");
		_newStorage = new JList(_newStoragesData);
		// Slot 1 points at position 1 when the list has two or more entries, so by default it does
		// not point at the same list position as the existing-storage list.
		_newStorage.setSelectedIndex(old_new_storage_sel[1]);
		_newStorage.addListSelectionListener(this);
		_newStorage.setSelectionMode(ListSelectionModel.SINGLE_SELECTION); // only
		// one NS
		// enclosure
		// can be
		// selected
		_newStorageSp = new JScrollPane(_newStorage);
		_newStorageSp.setPreferredSize(new Dimension(200, 80));
		newStorageEncl[1] = _newStorageSp;
		final JPanel newStoragePanel = DialogUtil.buildTablePanel(DialogUtil.buildLabels(new String[] { null, null }), newStorageEncl);

		final JComponent[] newStoragePort = new JComponent[(migType != -69) ? 2 : 3];
		newStoragePort[0] = new JLabel(PORT_LIST_NAME);
		_newStoragePorts = new JList();
		_newStoragePorts.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		_newStoragePorts.setCellRenderer(new EndPortCellRenderer());
		updateEnclosurePortList(_newStoragesData[old_new_storage_sel[1]], _newStoragePorts);
		_newStoragePortsSp = new JScrollPane(_newStoragePorts);
		_newStoragePortsSp.setPreferredSize(new Dimension(450, 80));
		newStoragePort[1] = _newStoragePortsSp;
		if (migType == -69) {
			_newStorageDependentPorts = new JButton("Show Dependent Ports");
			_newStorageDependentPorts.setActionCommand("NSP");
			_newStorageDependentPorts.addActionListener(this);
			_newStorageDependentPorts.setVisible(migType == -69);
			newStoragePort[2] = _newStorageDependentPorts;
		}
		JPanel newStoragePortPanel = null;
		if (migType == -69) {
			newStoragePortPanel = DialogUtil.buildTablePanel(DialogUtil.buildLabels(new String[] { null, null, null }), newStoragePort);
		} else {
			newStoragePortPanel = DialogUtil.buildTablePanel(DialogUtil.buildLabels(new String[] { null, null }), newStoragePort);
		}

		JPanel newStorageGrpPanel = new JPanel();
		newStorageGrpPanel.setLayout(new BoxLayout(newStorageGrpPanel, BoxLayout.X_AXIS));
		newStorageGrpPanel.add(newStoragePanel);
		newStorageGrpPanel.add(newStoragePortPanel);
		comps[NEW_STORAGE] = newStorageGrpPanel;

		// Other stuff
		comps[OTHER_SEPERATOR] = new DialogSeparator();
		// Online is the default job type, so all three method buttons start enabled.
		comps[JOB_TYPE] = _jobType = new RadioButtonPanel(_JobType);
		_jobType.setSelected(JOBTYPE_ONLINE_POS);
		_jobType.addChangeListener(this);
		// The rate choices come from Mediator.DMM_JOB_Rates, and the first rate is preselected on
		// the next line.
		comps[RATE] = _rate = new RadioButtonPanel(Mediator.DMM_JOB_Rates, Mediator.DMM_JOB_Rates.length);
		_rate.setSelected(0);
		comps[WHEN] = _when = new RadioButtonPanel(_WhenSel);
		_when.addChangeListener(this);
		// The label is kept in a field so itemStateChanged can toggle it together with the date
		// chooser.
		_labelDate = labels[DATE];
		_labelDate.setVisible(false);
		comps[DATE] = _scheduleDate = new JCalendarChooserPanel(10, "Migration Session Start Date");
		_scheduleDate.initializeDate("MM/dd/yyyy");
		_scheduleDate.setVisible(false);
		// The seconds spinner is hidden, but the checks still read getSec() into the scheduled
		// time.
		_scheduleDate.getSecondSpinner().setVisible(false);
		_scheduleDate.getHmsLabel().setText(" hh:mm ");
		comps[METHOD] = _method = new RadioButtonPanel(_Method);

		_showSelection = new JButton("Show Selection...");
		_showSelection.addActionListener(this);
		_showSelection.setActionCommand("selection");

		// buildTablePanel pairs labels[i] with comps[i]; the "Show Selection..." button is added
		// after the table rows.
		final JPanel p = DialogUtil.buildTablePanel(labels, comps);
		p.add(_showSelection);

		add(p, BorderLayout.CENTER);
	}

	/**
	 * For -86, walks the hosts in order and returns the index of the first host for which both the
	 * existing-storage query (bound to that host) and the new-storage query (null host) return
	 * non-empty arrays, caching both arrays. For example, with hosts [A, B] where A has no
	 * existing storage, it returns 1. For other types, it queries both without a host, caches the
	 * results whatever they are, and returns -1 unless one is empty. valueChanged calls it with a
	 * one-element array and ignores the index it returns.
	 */
	int validateServerSelection(final EnclosureBase[] hosts, final boolean initialTry) throws Exception {
		final int migType = (Integer) getModelValue("dmType");
		EnclosureBase[] oldStorages = null;
		EnclosureBase[] newStorages = null;

		if (migType == -86) {

			for (int i = 0; i < hosts.length; i++) {
				if (migType == -86) {
					oldStorages = ddmServerRif.findAllStoragePortsByHost(hosts[i], true, false);
				} else {
					oldStorages = ddmServerRif.findAllStoragePortsByHost(null, false, true);
				}
				if (migType == -86) {
					newStorages = ddmServerRif.findAllStoragePortsByHost(null, false, true);
				} else {
					newStorages = ddmServerRif.findAllStoragePortsByHost(null, false, true);
				}
				// make sure both ES and NS are valid
				if ((oldStorages != null) && (oldStorages.length != 0) && (newStorages != null) && (newStorages.length != 0)) {
					/**
					 * Update cached local data
					 */
					_oldStoragesData = oldStorages;
					_newStoragesData = newStorages;
					return i;
				}
			}
		} else {
			oldStorages = ddmServerRif.findAllStoragePortsByHost(null, false, true);
			newStorages = ddmServerRif.findAllStoragePortsByHost(null, false, true);
			_oldStoragesData = oldStorages;
			_newStoragesData = newStorages;
		}

		// For -86 this is reached only when no host qualified, with the results of the last host
		// tried; an empty host array leaves oldStorages null and reports the existing-storage
		// error.
		if ((oldStorages == null) || (oldStorages.length == 0)) {
			throw new Exception("cannot find any valid Existing Storage" + ((migType == -86) && !initialTry ? " for the selected Host!" : "!"));
		} else if ((newStorages == null) || (newStorages.length == 0)) {
			throw new Exception("cannot find any valid New Storage" + ((migType == -86) && !initialTry ? " for the selected Host!" : "!"));
		}
		// no host selection applies
		return -1;
	}

	/**
	 * Slot 0 is always 0. Slot 1 is 1 when there are two or more new-storage entries, otherwise 0;
	 * for example, three entries give [0, 1] and one entry gives [0, 0]. newStorages must be
	 * non-null.
	 */
	void preselectExistingNewStorage(final EnclosureBase[] oldStorages, final EnclosureBase[] newStorages, final int[] old_new_storage_sel) throws Exception {
		old_new_storage_sel[0] = 0; // index within existing storage array
		if (newStorages.length > 1) {
			old_new_storage_sel[1] = 1; // index within new storage array
		} else {
			old_new_storage_sel[1] = 0; // index within new storage array
		}
	}

	/**
	 * "OSP" and "NSP" take the selected ports of the matching list, look up the client EndPort for
	 * each by WWN, and pass the list to StorageDependent.selectDependentHosts. "selection" opens
	 * the summary dialog. Any exception is shown to the user and logged only when SNMP tracing is
	 * on.
	 */
	public void actionPerformed(final ActionEvent e) {
		final String cmd;
		DDMServerRif ddmServerRif = null;

		try {
			cmd = e.getActionCommand();

			ddmServerRif = (DDMServerRif) getModelValue("ServerRif");

			if (cmd.equals("OSP") || cmd.equals("NSP")) {
				EndPortBase[] selectedPorts = null;
				if (cmd.equals("OSP")) {
					selectedPorts = getSelectedEndPort(_oldStoragePorts);
				} else {
					selectedPorts = getSelectedEndPort(_newStoragePorts);
				}

				if (selectedPorts == null) {
					throw new Exception("Cannot find any dependent Host Ports!");
				}

				// StorageDependent works on EndPort, so look up each selected port by wwn
				ArrayList<EndPort> endPorts = new ArrayList<EndPort>(selectedPorts.length);
				for (int i = 0; i < selectedPorts.length; i++) {
					endPorts.add(ClientController.findFabricEndPortByWwn(selectedPorts[i].getEndPortPK()._wwn));
				}

				final StorageDependent dependent = StorageDependent.getInstance();
				dependent.selectDependentHosts(endPorts, null);
			} else if (cmd.equals("selection")) {
				showSelection();
			}
		} catch (final Exception ex) {
			Util.errorMessage(this, ex);
			if (SnmpSession.isTrace()) {
				DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
			}
		}
	}

	/**
	 * Builds a modal dialog owned by the wizard, with one grid row per section (host, existing
	 * storage, new storage); the host row is added only for -86. Because the dialog is modal,
	 * setVisible blocks until it is closed.
	 */
	private void showSelection() {
		// Make Dialog
		final JDialog dialog = new JDialog(getWizard(),"Selected Ports", true);

		dialog.setLayout(new GridLayout(0, 1));
		dialog.setPreferredSize(new Dimension(500, 400));
		dialog.setMinimumSize(new Dimension(500, 400));
		int migType = (Integer) getModelValue("dmType");
		if( migType == -86){
			JPanel hostPanel = buildSubPanel("Host",_server, _serverPorts);
			dialog.add(hostPanel);
		}

		JPanel esPanel = buildSubPanel("Existing Storage",_oldStorage, _oldStoragePorts);
		JPanel nsPanel = buildSubPanel("New Storage",_newStorage, _newStoragePorts);
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(new JButton("Close"));
		dialog.add(esPanel);
		dialog.add(nsPanel);
		dialog.setLocationRelativeTo(BrowserFrame.getInstance());
		dialog.pack();
		dialog.setVisible(true);

	}

	/**
	 * Shows the selected enclosure's toString on the left and a fresh JList of the selected ports
	 * in the center. The new list uses the default renderer, so ports appear by toString rather
	 * than through EndPortCellRenderer. The selection list needs a selected value, or
	 * getSelectedValue().toString() throws.
	 */
	private JPanel buildSubPanel(String separator, JList selection, JList list){
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(new DialogSeparator(separator),BorderLayout.NORTH);
		JLabel s = new JLabel(selection.getSelectedValue().toString()+"         ");
		panel.add(s,BorderLayout.WEST);
		JList ss = new JList(list.getSelectedValues());
		panel.add(ss,BorderLayout.CENTER);
		return panel;
	}

	/**
	 * Handles the three enclosure lists. Events while the selection is still adjusting, and events
	 * that leave the list empty, are ignored. A new host is validated first, which replaces the
	 * cached storage arrays, and only then committed; storage lists just reload their port lists.
	 */
	public void valueChanged(final ListSelectionEvent e) {

		if (e.getValueIsAdjusting()) {
			return; /* one way or the other we only care about one step */
		}

		final JList src = (JList) e.getSource();
		boolean selected = true;

		if (src.getSelectedIndices().length <= 0) {
			selected = false;
		}

		if (!selected) {
			return;
		}

		if (src == _server) {
			try {
				final EnclosureBase host = (EnclosureBase) _server.getSelectedValue();

				final int curServerSel = _server.getSelectedIndex();
				// Reselecting the current host does nothing, which also makes the restore in the
				// catch block below harmless when it fires this listener again.
				if (curServerSel != _curServerSel) {
					// validate selected host
					validateServerSelection(new EnclosureBase[] { host }, false);
					_curServerSel = curServerSel;

					// Update the host's port list
					updateEnclosurePortList(host, _serverPorts);

					// Update the storage selections for the selected Host
					final int[] old_new_storage_sel = new int[2];
					preselectExistingNewStorage(_oldStoragesData, _newStoragesData, old_new_storage_sel);

					// Calling setListData and setSelectedIndex on the storage lists fires this
					// same listener for them, which reloads their port lists.
					_oldStorage.setListData(_oldStoragesData);
					_oldStorage.setSelectedIndex(old_new_storage_sel[0]);

					_newStorage.setListData(_newStoragesData);
					_newStorage.setSelectedIndex(old_new_storage_sel[1]);
				}
			} catch (final Exception ex) {

				// Puts the list back on the last host that passed validation; _curServerSel is not
				// changed because it is assigned only after validation succeeds.
				_server.setSelectedIndex(_curServerSel);
				Util.errorMessage(this, ex);
				if (SnmpSession.isTrace()) {
					DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
				}
			}
		} else if (src == _oldStorage) {
			final EnclosureBase oldStorage = (EnclosureBase) _oldStorage.getSelectedValue();
			try {
				updateEnclosurePortList(oldStorage, _oldStoragePorts);
			} catch (final Exception ex) {
				Util.errorMessage(this, ex);
				if (SnmpSession.isTrace()) {
					DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
				}
			}
		} else { // new Storage
			final EnclosureBase newStorage = (EnclosureBase) _newStorage.getSelectedValue();
			try {
				updateEnclosurePortList(newStorage, _newStoragePorts);
			} catch (final Exception ex) {
				Util.errorMessage(this, ex);
				if (SnmpSession.isTrace()) {
					DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
				}
			}
		}
	}

	/**
	 * Queries the enclosure's ports, sorts them in place by their natural order (so EndPortBase
	 * must be Comparable), replaces the list data and selects every row. For an empty array the
	 * interval ends at -1, which DefaultListSelectionModel ignores, so nothing is selected.
	 */
	void updateEnclosurePortList(final EnclosureBase enclosure, final JList portList) throws Exception {
		final EndPortBase[] ports = ddmServerRif.getEndPorts(enclosure);
		Arrays.sort(ports);
		portList.setListData(ports);

		// pre-select all ports
		portList.addSelectionInterval(0, ports.length - 1);
	}

	/**
	 * Each radio switch delivers a deselect and a select event; only the select is handled. Both
	 * panels are re-evaluated on every event: the date row shows only for schedule position 2, and
	 * Methods 2 and 3 are enabled only for Online. For example, choosing Offline while Method 3 is
	 * selected disables Methods 2 and 3 and selects Method 1.
	 */
	public void itemStateChanged(final ItemEvent e) {
		if (e.getStateChange() != ItemEvent.SELECTED) {
			return;
		}

		final boolean isschedule = (_when.getSelected() == 2);
		_labelDate.setVisible(isschedule);
		_scheduleDate.setVisible(isschedule);

		int selJobType = _jobType.getSelected();

		// Method 2 and Method 3 are only available for ONLINE jobs
		_method.getButton(METHOD_ASYNC_BUTTON_POS).setEnabled(selJobType == JOBTYPE_ONLINE_POS);
		_method.getButton(METHOD_ASYNC_PLUS_BUTTON_POS).setEnabled(selJobType == JOBTYPE_ONLINE_POS);
		int selMethod = _method.getSelected();
		if (selJobType == JOBTYPE_OFFLINE_POS && (selMethod == METHOD_ASYNC_BUTTON_POS || selMethod == METHOD_ASYNC_PLUS_BUTTON_POS)) {
			_method.setSelected(METHOD_SYNC_BUTTON_POS);
		}
	}

	/**
	 * Runs validation on a background thread; it is stored in _cfgThread so that, on failure,
	 * keepRunning can tell whether this thread is still the current one.
	 */
	public void doNext() {
		_cfgThread = new ConfigJobThread(getWizard());
		_cfgThread.start();
	}

	// On a single fabric the switch needs one of the vsans, otherwise all of them
	boolean validDMMSwitchVsan(Integer[] hostStorageVsans, DDMSwitch sw, boolean isSingleFabric) {
		short[] vsans = sw.getSwitch().getVsanIds();
		if (vsans == null) {
			return false;
		}
		if (isSingleFabric) {
			for (int i = 0; i < vsans.length; i++) {
				for (int j = 0; j < hostStorageVsans.length; j++) {
					if (vsans[i] == hostStorageVsans[j].intValue()) {
						return true;
					}
				}
			}
			return false;
		}
		for (int i = 0; i < hostStorageVsans.length; i++) {
			boolean hoststorageSubVsan = false;
			for (int j = 0; j < vsans.length; j++) {
				if (hostStorageVsans[i].intValue() == vsans[j]) {
					hoststorageSubVsan = true;
					break;
				}
			}
			if (!hoststorageSubVsan) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Copies the selected values, in ascending row order, into a typed array; an empty selection
	 * gives an empty array, never null.
	 */
	EndPortBase[] getSelectedEndPort(JList portList) {
		Object[] selPorts = portList.getSelectedValues();
		ArrayList<EndPortBase> selPortsList = new ArrayList<EndPortBase>();
		for (int i = 0; i < selPorts.length; i++) {
			selPortsList.add((EndPortBase) selPorts[i]);
		}
		return selPortsList.toArray(new EndPortBase[selPortsList.size()]);
	}

	// return the vsans of the given ports in the given fabric, or null if none
	private Integer[] getVsans(EndPortBase[] ports, FabricPK fabricPK) {
		Map<Integer, Integer> map = new HashMap<Integer, Integer>();
		for (int i = 0; i < ports.length; i++) {
			if (ports[i] != null && ports[i].getFabricPK().equals(fabricPK)) {
				short[] vsans = ports[i].getVsanMembership();
				if (vsans != null) {
					for (int j = 0; j < vsans.length; j++) {
						Integer vsanId = Integer.valueOf(vsans[j]);
						map.put(vsanId, vsanId);
					}
				}
			}
		}
		Set<Integer> ret = map.keySet();
		return (ret.size() != 0) ? ret.toArray(new Integer[ret.size()]) : null;
	}

	/**
	 * Validates the wizard page off the event thread; it shares the panel's widgets and model
	 * through the enclosing instance.
	 */
	class ConfigJobThread extends DataMigConfigThread {
		public ConfigJobThread(final JWizard wizard) {
			super(wizard);
		}

		/**
		 * Runs in this order: method byte, job name, host, port selections, enclosure checks,
		 * port-online check, model writes, list-size checks, fabric discovery, then the method 3
		 * or other checks, and goNext. Any exception is reported through setupConfigStatus, unless
		 * keepRunning says this thread is no longer current.
		 */
		public void run() {
			try {
				final int migType = (Integer) getModelValue("dmType");

				// Method 1 maps to -18, Method 2 to -1 and Method 3 to -35; the same byte is
				// passed to the server queries in the checks.
				byte method = -18;
				if (_method.getSelected() == METHOD_ASYNC_BUTTON_POS) {
					method = -1;
				} else if (_method.getSelected() == METHOD_ASYNC_PLUS_BUTTON_POS) {
					method = -35;
				}
				setModelValue("jobMethod", new Byte(method));

				// Called with true before the checks and with false after them, either with no
				// exception on success or with the exception on failure.
				setupConfigStatus(true, false, null);
				setDataValid(false);

				// validate job name
				final String name = _jobName.getText();
				// Only an empty string is rejected; the text is not trimmed.
				if (name.length() == 0) {
					throw new Exception("Please enter a valid Job Name!");
				}
				setModelValue("jobName", name);

				/**
				 * Get host
				 */
				final EnclosureBase host = (EnclosureBase) _server.getSelectedValue();
				// If user has selected Host as the migration type and there was no host selected
				if (host == null && (migType == -86)) {
					throw new Exception("Please select a Host!");
				}
				// set the host into the model
				setModelValue("server", host);

				// get host ports and it's size
				int serverPortSize = _serverPorts.getModel().getSize();
				EndPortBase[] selServerPorts = getSelectedEndPort(_serverPorts);
				// and set it into the model
				setModelValue("serverPorts", selServerPorts);

				/**
				 * Get Old Storage
				 */
				final EnclosureBase oldStorage = (EnclosureBase) _oldStorage.getSelectedValue();
				if (oldStorage == null) {
					throw new Exception("Please select an Existing Storage!");
				}
				/**
				 * Get New Storage
				 */
				final EnclosureBase newStorage = (EnclosureBase) _newStorage.getSelectedValue();
				if (newStorage == null) {
					throw new Exception("Please select a New Storage!");
				}

				// get storage ports and it's size
				int oldStroagePortSize = _oldStoragePorts.getModel().getSize();
				EndPortBase[] selOldStoragePorts = getSelectedEndPort(_oldStoragePorts);
				int newStroagePortSize = _newStoragePorts.getModel().getSize();
				EndPortBase[] selNewStoragePorts = getSelectedEndPort(_newStoragePorts);

				/**
				 * Make sure ES and NS enclosures are not the same IF their
				 * ports are the same this is only applies if the selected ES
				 * and NS are the same. If NOT, this will not get executed
				 */
				if (oldStorage.equals(newStorage)) {
					for (int i = 0; i < selOldStoragePorts.length; i++)
						for (int j = 0; j < selNewStoragePorts.length; j++)
							if (selOldStoragePorts[i].equals(selNewStoragePorts[j])) {
								throw new Exception("Cannot select same port for the same enclosure for both the Existing and New Storage!");
							}
				}

				// Make sure the selected Existing and New storage ports are up
				checkStorage(selOldStoragePorts);
				checkStorage(selNewStoragePorts);

				// and set the enclosure it in user data
				setModelValue("oldStorage", oldStorage);
				// When every listed port is selected, null is stored instead of the array; for
				// example, 4 listed and 4 selected stores null, while 2 of 4 stores the two ports.
				if (oldStroagePortSize != selOldStoragePorts.length)
				{
					setModelValue("oldStoragePorts", selOldStoragePorts);
				}
				else
				{
					setModelValue("oldStoragePorts", null);
				}    
				setModelValue("newStorage", newStorage);
				if (newStroagePortSize != selNewStoragePorts.length)
				{
					setModelValue("newStoragePorts", selNewStoragePorts);
				}
				else
				{
					setModelValue("newStoragePorts", null);
				}

				// These run after the model writes above, so those keys stay set when one of these
				// throws.
				if (serverPortSize == 0 && (migType == -86)) {
					throw new Exception("Please select Port(s) for the Host!");
				} else if (oldStroagePortSize == 0) {
					throw new Exception("Please select Port(s) for the Existing Storage!");
				} else if (newStroagePortSize == 0) {
					throw new Exception("Please select Port(s) for the New Storage!");
				}

				// Get fabrics of the selected server,storage and newstorage
				// ports
				FabricPK[] fbsHost = findAllFabricForEndPortList(selServerPorts);
				FabricPK[] fbsES = findAllFabricForEndPortList(selOldStoragePorts);
				FabricPK[] fbsNS = findAllFabricForEndPortList(selNewStoragePorts);
				if (((fbsHost == null) || (fbsHost.length == 0)) && (migType == -86)) {
					throw new Exception("Cannot find valid fabric information for Host Port(s) selection!");
				} else if ((fbsES == null) || (fbsES.length == 0) || (fbsNS == null) || (fbsNS.length == 0)) {
					throw new Exception("Cannot find valid fabric information for Existing Storage or New Storage Port(s) selection!");
				}

				// method3Checks sets "singleFabricMultiVsan" on every path that returns normally,
				// so reading it next is valid only after that call.
				if (((DataMigWizard) getWizard()).isMethod3()) {
					method3Checks(migType, method, selServerPorts, selOldStoragePorts, selNewStoragePorts, fbsHost, fbsES, fbsNS);
					if (!(boolean) getModelValue("singleFabricMultiVsan")) {
						// Uses the "migrationFabric" value that method3Checks has just stored.
						migrationFabricCheck(selOldStoragePorts);
						migrationFabricCheck(selNewStoragePorts);
					}
				} else {
					nonMethod3Checks(migType, method, selServerPorts, selOldStoragePorts, selNewStoragePorts, fbsHost, fbsES, fbsNS);
				}

				setupConfigStatus(false, false, null);

				goNext();
			} catch (final Exception ex) {
				// When this thread is no longer current, its failure is dropped without touching
				// the status.
				if (!keepRunning(_cfgThread)) {
					return;
				}
				setupConfigStatus(false, false, ex);
			}
		}

		/**
		 * Make sure the zone policy is DENY for the selected vsan
		 */
		private void zonePolicyCheck(FabricPK fb, int vsanId) throws Exception {

			Fabric fabric = San.getInstance().getFabric(fb);
			Vsan[] vsans = fabric.getVsansById(vsanId);
			StringBuffer err = new StringBuffer();

			List<SnmpPeer> peers = new ArrayList<SnmpPeer>();
			for (Vsan vsan : vsans) {
				Switch[] switches = vsan.getSwitches();
				for (Switch sw : switches) {
					if (!sw.isUCS() && !sw.isNpvEnabled()) {
						peers.add(sw.getPeer());
					}
				}
			}

			VarBindList vbl = new VarBindList();
			vbl.add(MibNode.get("zoneDefaultZoneBehaviour").getOid(), vsanId);
			boolean failed = false;
			Map<SnmpPeer, Exception> errors = new HashMap<SnmpPeer, Exception>();

			try {
				// Query all peers through the aggregator
				SnmpPDU[] pdus = new SnmpAggregrate().get(peers.toArray(new SnmpPeer[0]), vbl);
				for (SnmpPDU pdu : pdus) {
					// There is no continue after this put, so the value checks below still run and
					// may replace this entry with their own message.
					if (pdu.getError() != 0) {
						errors.put(pdu.getPeer(), new SnmpException(SnmpException.toError(pdu.getError())));
					}
					VarBindList response = pdu.getVariables();
					if (response == null || response.isEmpty() || response.isNull(0)) {
						errors.put(pdu.getPeer(), new SnmpException("Could not get default zone policy for VSAN " + vsanId));
						continue;
					}
					int policy = response.intValue(0);
					if (policy != ZONEPOLICY_DENY) {
						errors.put(pdu.getPeer(), new Exception(pdu.getAddress().getHostName() + ": The default zone policy for VSAN " + vsanId + " is set to PERMIT."));
					}

				}
			} catch (final Exception ex) {
				// A failure of the aggregate request itself is appended first, ahead of any
				// per-peer messages.
				err.append(ex.getMessage());
				failed = true;
			}

			// collect the per-peer errors
			for (Exception e : errors.values()) {
				err.append(e.getMessage() + "\n");
				failed = true;
			}
			if (failed) {
				throw new Exception("Default zone policy check:\n" + err + "\n Please set the default zone policy to DENY for all the switches in  VSAN " + vsanId);
			}

		}
		
		/**
		 * Counts the selected ports that lie in the first "migrationFabric" entry and throws on
		 * the second one. For example, three ports with two in that fabric throw while the loop is
		 * at the second one. Needs "migrationFabric" to be set and non-empty.
		 */
		private void migrationFabricCheck(EndPortBase[] selectedPorts) throws Exception{
			int isMigFabric = 0;
			FabricPK migFabric = ((FabricPK[]) getModelValue("migrationFabric"))[0];
			for (int i = 0; i < selectedPorts.length; i++) {
				FabricPK fabric = selectedPorts[i].getFabricPK();
				if (fabric.equals(migFabric)) {
					if (++isMigFabric > 1) {
						throw new Exception("Cannot select more than one storage port from fabric: " + migFabric);
					}
				}
			}
		}

		/**
		 * Fabric limits: host at most 2 fabrics (for -86), existing storage at most 3, new storage
		 * exactly 1 once it is known to be non-empty. Every host fabric must also be an
		 * existing-storage fabric. Production fabrics are the connected fabrics minus the
		 * new-storage fabric. For example, host {F1, F2} with new storage {F2} gives production
		 * {F1}; new storage {F3} gives {F1, F2} and dualFabric true. It then checks VSANs, zones
		 * and zone policy, stores the job settings, and picks DMM-enabled switches.
		 */
		private void method3Checks(int migType, byte method, EndPortBase[] selServerPorts, EndPortBase[] selOldStoragePorts, EndPortBase[] selNewStoragePorts, FabricPK[] fbsHost, FabricPK[] fbsES, FabricPK[] fbsNS) throws Exception, RemoteException {

			/**
			 * Fabric limits: 1. Host cannot belong to more than 2 fabrics. 2.
			 * Existing Storage cannot belong to more than 3 fabrics. 3. New
			 * Storage cannot belong to more than 1 fabric.
			 */

			if ((fbsHost.length > 2) && (migType == -86)) {
				throw new Exception("Data Migration does not support job across more than 2 fabrics!");
			} else if (fbsES.length > 3) {
				throw new Exception("Data Migration does not support job across more than 3 fabrics!");
			} else if (fbsNS.length > 1) {
				throw new Exception("New Storage Port must belong to only one fabric!");
			}

			if ((migType == -86)) {
				if (fbsHost.length != fbsES.length) {
					// It's OKAY that host ports are in more fabrics than storage
					// ports
				}
			}

			// Make sure the fabrics of the Host and Existing Storage ports
			// are the same. Existing storage ports and new storage ports do
			// NOT need to connect to the same fabrics.
			if ((migType == -86))
			{
				for (int i = 0; i < fbsHost.length; i++) {
					boolean findFabric = false;
					for (int j = 0; j < fbsES.length; j++) {
						if (fbsES[j].equals(fbsHost[i])) {
							findFabric = true;
							break;
						}
					}

					if (!findFabric) {
						throw new Exception("Host and Existing Storage Port(s) selection do not contain same Fabric membership!");
					}
				}
			}

			// For -86 the host's fabrics define the connected set; otherwise the existing
			// storage's fabrics do.
			FabricPK[] fbs = ((migType == -86)) ? fbsHost : fbsES;
			setModelValue("fabricsConnected", fbs);
			setModelValue("migrationFabric", fbsNS);

			/**
			 * Production fabrics are the connected fabrics other than the
			 * new storage fabric
			 */
			List<FabricPK> prodFabrics = new ArrayList<FabricPK>();
			for (int i = 0; i < fbs.length; i++) {
				if (!fbs[i].equals(fbsNS[0])) {
					prodFabrics.add(fbs[i]);
				}
			}
			// True when every connected fabric equals the new-storage fabric; the first connected
			// fabric then serves as production, and the migration fabric is widened to all
			// connected fabrics.
			boolean isSingleFabricMultiVsan = (prodFabrics.size() == 0);
			if (isSingleFabricMultiVsan) {
				prodFabrics.add(fbs[0]);
				// single fabric: the migration fabric becomes all connected fabrics
				setModelValue("migrationFabric", fbs);
			}

			setModelValue("productionFabric", prodFabrics.toArray(new FabricPK[0]));
			setModelValue("dualFabric", new Boolean(prodFabrics.size() > 1));

			String hostStr = (migType == -86)?"Host/":"";
			if (isSingleFabricMultiVsan) {
				// In this case a host zoned with the new-storage enclosure is rejected; contains()
				// compares enclosures with equals.
				Map<EnclosureBase, EnclosureBase> hosts = ddmServerRif.getServerHosts(method, selOldStoragePorts, selNewStoragePorts, fbs[0]);
				/**
				 * Check if any host is zoned-in with New Storage Port
				 */
				EnclosureBase newStorage = (EnclosureBase) _newStorage.getSelectedValue();
				for (EnclosureBase host : hosts.values()) {
					EnclosureBase[] list = ddmServerRif.findAllStoragePortsByHostZone(host, true, false);
					List<EnclosureBase> coll = Arrays.asList(list);
					if (coll.contains(newStorage)) {
						DefaultLogger._ExLogger.warn("Host and New Storage Port(s) selection are zoned in a common VSAN or belong to same enclosure. " + "Host= " + host + " NS enclosure= " + newStorage);
						throw new Exception("Host and New Storage Port(s) selection are zoned in a common VSAN.");
					}
				}
			}
			String vsanErrStr = hostStr + "Existing Storage Port(s) and " + hostStr + "New Storage Port(s) need to contain same VSAN memebership in Fabric ";
			/**
			 * Get all Host/ES/NS vsans for all fabric(1-2)
			 */
			Map<EnclosureBase, EnclosureBase> hosts1 = ddmServerRif.getServerHosts(method, selOldStoragePorts, selNewStoragePorts, prodFabrics.get(0));
			Map<EnclosureBase, EnclosureBase> hosts = hosts1;
			if (prodFabrics.size() > 1) {
				Map<EnclosureBase, EnclosureBase> hosts2 = ddmServerRif.getServerHosts(method, selOldStoragePorts, selNewStoragePorts, prodFabrics.get(1));
				for (EnclosureBase host : hosts2.keySet()) {
					if (hosts1.get(host) == null) {
						hosts.put(host, host);
					}
				}
			}

			ArrayList<EndPortBase> hostPorts = new ArrayList<EndPortBase>();

			// For -86, a host's ports are limited to the connected fabrics; otherwise all of its
			// ports are used.
			for (EnclosureBase host : hosts.values()) {
				if (migType == -86) {
					hostPorts.addAll(Arrays.asList(ddmServerRif.getEndPorts(host, fbs)));					
				} else {
					hostPorts.addAll(Arrays.asList(ddmServerRif.getEndPorts(host)));
				}
			}

			// Host and existing-storage VSANs are computed in the first production fabric, while
			// existing and new storage VSANs are computed in the new-storage fabric; an empty
			// result in either case throws.
			Integer[] hostESVsans1 = ddmServerRif.findCommonVsanMembership(hostPorts.toArray(new EndPortBase[0]), selOldStoragePorts, prodFabrics.get(0));
			Integer[] ESNSVsans = ddmServerRif.findCommonVsanMembership(selNewStoragePorts, selOldStoragePorts, fbsNS[0]);			
			if (hostESVsans1.length < 1){
				throw new DMMException("Host and existing storage are either not zoned or not contained in the same vsan");
			}
			if (ESNSVsans.length < 1){
				throw new DMMException("Existing and New storage are either not zoned or not contained in the same vsan as the Data Mover SSM");
			}
			setModelValue("singleFabricMultiVsanHostStorageVsans", hostESVsans1);

			/**
			 * Host and existing storage must share a zone, and the default
			 * zone policy should be set to DENY
			 */
           Fabric fb = San.getInstance().getFabric(prodFabrics.get(0));
           boolean zoneExists = false;
           for (int i=0; i < hostESVsans1.length; ++i) {
        	  Vsan[]vsans = fb.getVsansById(hostESVsans1[i]);
        	  for (int j =0;j < vsans.length; ++j) {
        		 EnforcedZone[] zones = vsans[j].getEnforcedZones();
        		  if (zones.length > 0) {
        			 zoneExists = true;
        			 break;
        		 }
        	  }
        	  
          }
           if (!zoneExists) {
        	  throw new Exception("Host and existing storage port do not belong to a common zone in fabric "+ fbs[0] +"!");
           }

			// Each common host/existing-storage VSAN in the first production fabric must have a
			// DENY default zone policy on its switches.
			for (int i = 0; i < hostESVsans1.length; i++) {
				zonePolicyCheck(prodFabrics.get(0), hostESVsans1[i]);
			}    

			// Store settings
			String type = (String) _jobType.getSelectedValue();
			setModelValue("type", type);
			String rate = (String) _rate.getSelectedValue();
			setModelValue("rate", rate);

			// validate scheduled date/time. Make sure that it is not in the
			// past
			int scheduleActionSel = _when.getSelected();
			if (scheduleActionSel == 2) {
				_scheduleDate.getValidDate("MM/dd/yyyy");
				Date selectedDate = _scheduleDate.getSelectedDate();
				// This calendar uses the default time zone, so the hour, minute and second set
				// below are applied in local time.
				Calendar cal = Calendar.getInstance();
				Date currentTime = cal.getTime();

				cal.setTime(selectedDate); // set day only
				cal.set(Calendar.HOUR_OF_DAY, _scheduleDate.getHour());
				cal.set(Calendar.MINUTE, _scheduleDate.getMin());
				cal.set(Calendar.SECOND, _scheduleDate.getSec());
				Date schTime =  cal.getTime();
				if (schTime.compareTo(currentTime) < 0) {
					throw new Exception("Cannot schedule a job in the past!");
				}
				setModelValue("jobDate", schTime);
			}

			// Manual (0) is stored as 1, Now (1) as 2 and Specify (2) as 0; "jobDate" is written
			// only for position 2.
			switch (scheduleActionSel) {
				case 0:
					setModelValue("jobScheduleAction", new Byte((byte) 1));
					break;
				case 1:
					setModelValue("jobScheduleAction", new Byte((byte) 2));
					break;
				case 2:
					setModelValue("jobScheduleAction", new Byte((byte) 0));
			}

			// For the first 2 fabrics connected to host, store its DMM engine
			// switch information
			// at model; if it has 2 fabrics, for engine 1 there are 1 or 2 dmm
			// switches for this fabric,
			// for engine 2 it may not have any dmm switches for this fabric.

			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					getWizard().setStatus("Retrieving SSM information...");
				}
			});

			DDMSwitch[] sws1;
			ModelFacadeRif modelFacadeRif = ClientController.getInstance().assertModelFacade();
			sws1 = ddmServerRif.findAllDDMEnabledSwitch(prodFabrics.get(0), true, method);
			// A null credential lookup only changes the error text below, adding ": opened with
			// SNMPv2c.".
			boolean isFb1V2 = (modelFacadeRif.getFabricCredentials(prodFabrics.get(0)) == null) ? true : false;

			if ((sws1 == null) || (sws1.length == 0)) {
				throw new Exception("Cannot find any SSM card in " + prodFabrics.get(0) + (isFb1V2 ? ": opened with SNMPv2c." : ".") + " (The minimum supported NX-OS version for DMM is " + "6.2(1)" + ")");
			}
			ArrayList<DDMSwitch> swlist1 = new ArrayList<DDMSwitch>();

			for (int i = 0; i < sws1.length; i++) {
				// With one production fabric, a switch needs any one of the VSANs; with two, it
				// needs all of them.
				if (validDMMSwitchVsan(hostESVsans1, sws1[i], (prodFabrics.size() == 1) ? true : false)) {
					swlist1.add(sws1[i]);
				}
			}

			if (swlist1.size() == 0) {
				throw new Exception("Cannot find any SSM card in Fabric " + prodFabrics.get(0) + " that contain any VSAN memebership as the Host/Storage!");
			}
			
			sws1 = swlist1.toArray(new DDMSwitch[swlist1.size()]);
			// Recomputed before storing: with 2 connected fabrics the value is true, with 3 it is
			// false, whatever it was above.
			isSingleFabricMultiVsan = (fbs.length < 3) ? true : false; // for
			// method
			// 3
			// case
			if (isSingleFabricMultiVsan) {
				// Picks one switch, or a pair, covering all the VSANs and stores their row indices
				// in the model; throws if none is found.
				ValidateSSM4SingleFabricMultiVsan(sws1, hostESVsans1);
			}
			setModelValue("singleFabricMultiVsan", new Boolean(isSingleFabricMultiVsan));

			// Set fabricSsm info
			setModelValue("fabrics1DMMSwitch", sws1);

			setModelValue("singleFabricMultiVsanHostStorageVsans", hostESVsans1); 
			// The second production fabric uses its own common VSANs, the all-VSANs switch rule
			// and zone-policy checks, and its filtered switches are stored as "fabrics2DMMSwitch".
			if (prodFabrics.size() > 1) {

				Integer[] hostESVsans2 = ddmServerRif.findCommonVsanMembership(hostPorts.toArray(new EndPortBase[0]), selOldStoragePorts, prodFabrics.get(1));

				DDMSwitch[] sws2 = ddmServerRif.findAllDDMEnabledSwitch(prodFabrics.get(1), true, method);
				boolean isFb2V2 = (modelFacadeRif.getFabricCredentials(prodFabrics.get(1)) == null) ? true : false;
				if ((sws2 == null) || (sws2.length == 0)) {
					throw new Exception("Cannot find any SSM card in " + prodFabrics.get(1) + (isFb2V2 ? ": opened with SNMPv2c." : ".") + " (The minimum supported NX-OS version for DMM is " + "6.2(1)" + ")");
				}
				ArrayList<DDMSwitch> swlist2 = new ArrayList<DDMSwitch>();

				for (int i = 0; i < sws2.length; i++) {
					if (validDMMSwitchVsan(hostESVsans2, sws2[i], false)) {
						swlist2.add(sws2[i]);
					}
				}

				if (swlist2.size() == 0) {
					throw new Exception("Cannot find any SSM card in Fabric " + prodFabrics.get(1) + " that contain any VSAN memebership as the Host/Storage!");
				}

				for (int i = 0; i < hostESVsans2.length; i++) {
					zonePolicyCheck(prodFabrics.get(1), hostESVsans2[i]);
				}
				sws2 = swlist2.toArray(new DDMSwitch[swlist2.size()]);
				setModelValue("fabrics2DMMSwitch", sws2);
			}
		}

		/**
		 * Stricter than method3Checks. Each side may have at most 2 fabrics. For -86, the host,
		 * existing and new storage must have equal fabric counts and each host fabric must appear
		 * on both storage sides; otherwise the two storage sides must have equal counts and
		 * matching fabrics. Since the fabric lists are distinct, equal counts plus membership
		 * means equal sets. Then, for each of the one or two fabrics, the VSANs are compared, the
		 * zone policy is checked, and the settings and switches are stored.
		 */
		private void nonMethod3Checks(int migType, byte method, EndPortBase[] selServerPorts, EndPortBase[] selOldStoragePorts, EndPortBase[] selNewStoragePorts, FabricPK[] fbsHost, FabricPK[] fbsES, FabricPK[] fbsNS) throws Exception, RemoteException {

			/**
			 * Host, Existing Storage and New Storage cannot belong to more
			 * than 2 fabrics.
			 */
			if ((fbsHost.length > 2) && (migType == -86)) {
				throw new Exception("Data Migration does not support job across more than 2 fabrics!");
			} else if ((fbsES.length > 2) || (fbsNS.length > 2)) {
				throw new Exception("Data Migration does not support job across more than 2 fabrics!");
			}

			if ((migType == -86)) {
				if (fbsHost.length != fbsES.length) {
					throw new Exception("Host and Existing Storage Port(s) selection do not contain same Fabric membership!");
				}
				if (fbsHost.length != fbsNS.length) {
					throw new Exception("Host and New Storage Port(s) selection do not contain same Fabric membership!");
				}
			}
			if (fbsES.length != fbsNS.length) {
				throw new Exception("Existing and New Storage Port(s) selection do not contain same Fabric membership!");
			}

			// Make sure fabrics followings are the same:

			// 1. Host and Existing Storage ports
			// 2. Existing storage ports and New Storage ports
			// 3. Host and New Storage Ports
			if ((migType == -86)) {
				for (int i = 0; i < fbsHost.length; i++) {
					boolean findFabric = false;
					for (int j = 0; j < fbsES.length; j++) {
						if (fbsES[j].equals(fbsHost[i])) {
							findFabric = true;
							break;
						}
					}

					if (!findFabric) {
						throw new Exception("Host and Existing Storage Port(s) selection do not contain same Fabric membership!");
					}

					findFabric = false;
					for (int j = 0; j < fbsNS.length; j++) {
						if (fbsNS[j].equals(fbsHost[i])) {
							findFabric = true;
							break;
						}
					}

					if (!findFabric) {
						throw new Exception("Host and New Storage Port(s) selection do not contain same Fabric membership!");
					}
				}
			} else {
				// Make sure ES and NS fabric membership are the same; if not,
				// throw exception;
				for (int i = 0; i < fbsES.length; i++) {
					boolean findFabric = false;
					for (int j = 0; j < fbsNS.length; j++) {
						if (fbsNS[j].equals(fbsES[i])) {
							findFabric = true;
							break;
						}
					}

					if (!findFabric) {
						throw new Exception("Existing and New Storage Port(s) selection do not contain same Fabric membership!");
					}
				}
			}

			FabricPK[] fbs = ((migType == -86)) ? fbsHost : fbsES;
			setModelValue("fabricsConnected", fbs);

			// Get the vsans the host ports and enclosure ports have
			// in common, this will be the basis when selecting the specific
			// switches for the migration
			Integer[] hostESVsans1 = ddmServerRif.findCommonVsanMembership((migType == -86) ? selServerPorts : null, selOldStoragePorts, fbs[0]);
			Integer[] hostNSVsans1 = ddmServerRif.findCommonVsanMembership((migType == -86) ? selServerPorts : null, selNewStoragePorts, fbs[0]);
			String hostStr = (migType == -86)?"Host/":"";
			String vsanErrStr = hostStr + "Existing Storage Port(s) and " + hostStr + "New Storage Port(s) need to contain same VSAN memebership in Fabric ";
			// The comparison is positional. For example, host/existing {10, 20} and host/new {10,
			// 30} have the same length but differ at the second element, so it throws; this relies
			// on both arrays being returned in the same order.
			if ((hostESVsans1 == null) || (hostNSVsans1 == null) || (hostESVsans1.length != hostNSVsans1.length)) {
				throw new Exception(vsanErrStr + fbs[0] + "!");
			}
			for (int i = 0; i < hostESVsans1.length; i++) {
				if (hostESVsans1[i].intValue() != hostNSVsans1[i].intValue()) {
					throw new Exception(vsanErrStr + fbs[0] + "!");
				}
			}

			// Also make sure Existing storage ports contain EXACTLY the same
			// vsan membership as their New Port counterpart
			// Get vsans for ES and then NS and make sure they've the same
			// entries
			Integer[] eSVsans1 = getVsans(selOldStoragePorts, fbs[0]);
			Integer[] eSnSVsans1 = ddmServerRif.findCommonVsanMembership(selOldStoragePorts, selNewStoragePorts, fbs[0]);
			if ((eSVsans1 != null) && (eSnSVsans1 != null) && (eSVsans1.length != eSnSVsans1.length)) {
				throw new Exception("New Storage Port List does not contain all VSAN membership of the Existing Storage in Fabric " + fbs[0] + "!");
			}

			// Each common host/existing-storage VSAN in the first fabric must have a DENY default
			// zone policy.
			for (int i = 0; i < hostESVsans1.length; i++) {
				zonePolicyCheck(fbs[0], hostESVsans1[i]);
			}
			Integer[] hostESVsans2 = null;
			Integer[] hostNSVsans2 = null;
			// At most two fabrics are possible here, so this branch covers the second one.
			if (fbs.length == 2) {
				hostESVsans2 = ddmServerRif.findCommonVsanMembership((migType == -86) ? selServerPorts : null, selOldStoragePorts, fbs[1]);
				hostNSVsans2 = ddmServerRif.findCommonVsanMembership((migType == -86) ? selServerPorts : null, selNewStoragePorts, fbs[1]);

				if ((hostESVsans2 == null) || (hostNSVsans2 == null) || (hostESVsans2.length != hostNSVsans2.length)) {
					throw new Exception(vsanErrStr + fbs[1] + "!");
				}
				for (int i = 0; i < hostESVsans2.length; i++) {
					if (hostESVsans2[i].intValue() != hostNSVsans2[i].intValue()) {
						throw new Exception(vsanErrStr + fbs[1] + "!");
					}
				}

				Integer[] eSVsans2 = getVsans(selOldStoragePorts, fbs[1]);
				Integer[] eSnSVsans2 = ddmServerRif.findCommonVsanMembership(selOldStoragePorts, selNewStoragePorts, fbs[1]);
				if ((eSVsans2 != null) && (eSnSVsans2 != null) && (eSVsans2.length != eSnSVsans2.length)) {
					throw new Exception("New Storage Port List does not contain all VSAN membership of the Existing Storage in Fabric " + fbs[1] + "!");
				}
				for (int i = 0; i < hostESVsans2.length; i++) {
					zonePolicyCheck(fbs[1], hostESVsans2[i]);
				}
			}

			// Store settings
			String type = (String) _jobType.getSelectedValue();
			setModelValue("type", type);
			String rate = (String) _rate.getSelectedValue();
			setModelValue("rate", rate);

			// validate scheduled date/time. Make sure that it is not in the
			// past
			int scheduleActionSel = _when.getSelected();
			if (scheduleActionSel == 2) {
				_scheduleDate.getValidDate("MM/dd/yyyy");
				Date selectedDate = _scheduleDate.getSelectedDate();
				// This calendar uses the default time zone, so the hour and minute are taken as
				// local time, as in the method 3 path.
				Calendar cal = Calendar.getInstance();
				Date currentTime = cal.getTime();

				cal.setTime(selectedDate); // set day only
				cal.set(Calendar.HOUR_OF_DAY, _scheduleDate.getHour());
				cal.set(Calendar.MINUTE, _scheduleDate.getMin());
				cal.set(Calendar.SECOND, _scheduleDate.getSec());
				Date schTime = cal.getTime();

				if (schTime.compareTo(currentTime) < 0) {
					throw new Exception("Cannot schedule a job in the past!");
				}
				setModelValue("jobDate", schTime);
			}

			switch (scheduleActionSel) {
				case 0:
					setModelValue("jobScheduleAction", new Byte((byte) 1));
					break;
				case 1:
					setModelValue("jobScheduleAction", new Byte((byte) 2));
					break;
				case 2:
					setModelValue("jobScheduleAction", new Byte((byte) 0));
			}

			// For the first 2 fabrics connected to host, store its DMM engine
			// switch information
			// at model; if it has 2 fabrics, for engine 1 there are 1 or 2 dmm
			// switches for this fabric,
			// for engine 2 it may not have any dmm switches for this fabric.

			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					getWizard().setStatus("Retrieving SSM information...");
				}
			});

			DDMSwitch[] sws1;
			ModelFacadeRif modelFacadeRif = ClientController.getInstance().assertModelFacade();
			sws1 = ddmServerRif.findAllDDMEnabledSwitch(fbs[0], true, method);
			boolean isFb1V2 = (modelFacadeRif.getFabricCredentials(fbs[0]) == null) ? true : false;

			if ((sws1 == null) || (sws1.length == 0)) {
				throw new Exception("Cannot find any SSM card in " + fbs[0] + (isFb1V2 ? ": opened with SNMPv2c." : ".") + " (The minimum supported NX-OS version for DMM is " + "6.2(1)" + ")");
			}
			ArrayList<DDMSwitch> swlist1 = new ArrayList<DDMSwitch>();

			for (int i = 0; i < sws1.length; i++) {
				// With one connected fabric, a switch needs any one of the VSANs; with two, it
				// needs all of them.
				if (validDMMSwitchVsan(hostESVsans1, sws1[i], (fbs.length == 1) ? true : false)) {
					swlist1.add(sws1[i]);
				}
			}

			if (swlist1.size() == 0) {
				throw new Exception("Cannot find any SSM card in Fabric " + fbs[0] + " that contain any VSAN memebership as the Host/Storage!");
			}
			sws1 = swlist1.toArray(new DDMSwitch[swlist1.size()]);

			// check if it will use single fabric multivsan method
			boolean isSingleFabricMultiVsan = (fbs.length == 1) && (hostESVsans1.length > 1);
			if (isSingleFabricMultiVsan) {
				ValidateSSM4SingleFabricMultiVsan(sws1, hostESVsans1);
			}
			setModelValue("singleFabricMultiVsan", new Boolean(isSingleFabricMultiVsan));

			// Set fabricSsm info

			setModelValue("fabrics1DMMSwitch", sws1);
			setModelValue("singleFabricMultiVsanHostStorageVsans", hostESVsans1);

			// hostESVsans2 was filled and null-checked above, because fbs has exactly two entries
			// when this branch runs.
			if (fbs.length > 1) {

				DDMSwitch[] sws2 = ddmServerRif.findAllDDMEnabledSwitch(fbs[1], true, method);
				boolean isFb2V2 = (modelFacadeRif.getFabricCredentials(fbs[1]) == null) ? true : false;
				if ((sws2 == null) || (sws2.length == 0)) {
					throw new Exception("Cannot find any SSM card in " + fbs[1] + (isFb2V2 ? ": opened with SNMPv2c." : ".") + " (The minimum supported NX-OS version for DMM is " + "6.2(1)" + ")");
				}
				ArrayList<DDMSwitch> swlist2 = new ArrayList<DDMSwitch>();

				for (int i = 0; i < sws2.length; i++) {
					if (validDMMSwitchVsan(hostESVsans2, sws2[i], false)) {
						swlist2.add(sws2[i]);
					}
				}

				if (swlist2.size() == 0) {
					throw new Exception("Cannot find any SSM card in Fabric " + fbs[1] + " that contain any VSAN memebership as the Host/Storage!");
				}
				sws2 = swlist2.toArray(new DDMSwitch[swlist2.size()]);
				setModelValue("fabrics2DMMSwitch", sws2);
			}

			// dualFabric is true for exactly two connected fabrics; the VSAN key is written again
			// with the same array.
			setModelValue("dualFabric", new Boolean(fbs.length == 2));
			setModelValue("singleFabricMultiVsanHostStorageVsans", hostESVsans1);

		}

	}

	// Check if all selected enclosure ports are online
	void checkStorage(EndPortBase[] selStoragePorts) throws Exception {
		ArrayList<EndPort> epErrorList = new HashedArrayList<EndPort> ();
		for (int i = 0; i < selStoragePorts.length; i++) {
			WwnKey pk = selStoragePorts[i].getEndPortPK();
			EndPort ep = ClientController.findFabricEndPortByWwn(pk._wwn);
			// the endport may not be found
			if ((ep != null) && !ep.isPresent()) {
				epErrorList.add(ep);
			}
		}

		if (epErrorList.size() != 0) {
			// TODO we don't know if EP belongs to ES or NS
			StringBuffer buf = new StringBuffer();
			buf.append("Following storage port(s) in Enclosure " + ((epErrorList.size() == 1) ? "is" : "are") + " down.\n");
			buf.append("Please bring " + ((epErrorList.size() == 1) ? "it" : "them") + " up before restart the wizard:\n");

			for (int i = 0; i < epErrorList.size(); i++) {
				if (i != 0) // separate entries with commas
				{
					buf.append(", ");
				}
				buf.append(epErrorList.get(i).toString());
			}

			throw new Exception(buf.toString());
		}
	}
	
	// Choose one SSM, or a pair of SSMs, that together cover all host/storage vsans
	void ValidateSSM4SingleFabricMultiVsan(DDMSwitch[] ssms, Integer[] hostStorageSVsans) throws Exception {
		int row1 = 0;
		int row2 = -1;

		for (row1 = 0; row1 < ssms.length; row1++) {
			short[] vsan1 = ssms[row1].getSwitch().getVsanIds();
			ArrayList<Integer> vsan2List = new ArrayList<Integer>(); // vsans
			// not
			// yet
			// covered
			for (int j = 0; j < hostStorageSVsans.length; j++) {

				boolean findThisVsan = false;
				for (int k = 0; k < vsan1.length; k++) {
					// The short is compared with the unboxed Integer value, so this is a numeric
					// comparison.
					if (vsan1[k] == hostStorageSVsans[j]) {
						findThisVsan = true;
						break;
					}
				}

				if (!findThisVsan) {
					vsan2List.add(hostStorageSVsans[j]);
				}
			}

			if (vsan2List.size() == 0) // all covered already, record the
			// selected ssm and exit search
			{
				setModelValue("singleFabricMultiVsanTable1RowSelectionList", new int[] { row1 });
				return;
			}

			for (int i = row1 + 1; i < ssms.length; i++) {
				short[] vsan2 = ssms[i].getSwitch().getVsanIds();

				// Check if ssm2 can cover vsan2List
				boolean findSSM2 = true;
				for (int j = 0; j < vsan2List.size(); j++) {
					boolean findThisVsan = false;
					for (int k = 0; k < vsan2.length; k++) {
						if (vsan2[k] == vsan2List.get(j).intValue()) {
							findThisVsan = true;
							break;
						}
					}
					if (!findThisVsan) {
						findSSM2 = false;
						break;
					}
				}

				if (findSSM2) {
					row2 = i;
					break;
				}
			}

			if (row2 != -1) {
				setModelValue("singleFabricMultiVsanTable1RowSelectionList", new int[] { row1, row2 });
				return;
			}
		}

		if (row2 == -1) {
			throw new Exception("Cannot find any SSM sets that contain required VSAN membership!");
		}
	}

	// return all fabrics for the given endport list
	FabricPK[] findAllFabricForEndPortList(EndPortBase[] endPorts) {
		ArrayList<FabricPK> fabricList = new HashedArrayList<FabricPK>();

		for (int i = 0; i < endPorts.length; i++) {
			FabricPK fb = endPorts[i].getFabricPK();

			if (!fabricList.contains(fb)) {
				fabricList.add(fb);
			}
		}

		return fabricList.toArray(new FabricPK[fabricList.size()]);
	}

	/**
	 * Calls the default renderer for selection colors, then replaces the text with the resolved
	 * end port, its VSANs, its fabric, and the switch plus interface name. The WWN lookups run
	 * every time a cell is painted.
	 */
	class EndPortCellRenderer extends DefaultListCellRenderer {
		public Component getListCellRendererComponent(final JList list, final Object value, final int index, final boolean isSelected, final boolean cellHasFocus) {
			final Component retValue = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

			// Name, VSAN, Fabric, Switch Interface
			final StringBuffer buf = new StringBuffer();
			final EndPortBase ep = ((EndPortBase) value);

			// StringBuffer.append of a null object writes "null", so an unresolved end port still
			// renders as text.
			buf.append(ClientController.findFabricEndPortByWwn(ep.getEndPortPK()._wwn));
			buf.append(", ");
			buf.append(ep.getVsansAsString());
			buf.append(", ");
			buf.append(San.getInstance().getFabric(ep.getFabricPK()));
			buf.append(", ");
			Switch sw = ClientController.findFabricSwitchByWwn(ep.getSwitchPK()._wwn);
			buf.append(sw);
			buf.append(" ");
			buf.append(sw.ifIndexToName(ep.getIfIndex()));
			setText(buf.toString());
			return retValue;
		}
	}
}
