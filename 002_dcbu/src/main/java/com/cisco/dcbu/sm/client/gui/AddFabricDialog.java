/*
 * Collects a seed switch address, SNMP credentials and optional scope limits in order to discover
 * a Fibre Channel fabric or a CDP Ethernet LAN, or, in apply mode, to edit the seed of an existing
 * LAN. The constructors build the form as parallel `_labels` and `_inputs` arrays indexed by
 * shared constants, and the listener callbacks re-lay out which rows are visible as the SNMPv3
 * box, the discovery mode or the Options button change. Discover validates the fields and looks up
 * an already known fabric or LAN; otherwise it starts a background open thread that is handed this
 * dialog. `fabricOpened` finishes the flow: it registers the result with the owning open dialog,
 * saves the seed history to the server and resubmits any pending client context. Apply compares
 * the edited seed with the one passed to `setCdpSeedBase` and pushes only the differences.
 */
package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.lib.jnm.SnmpLongList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.IntProperties;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.sm.client.ClientContext;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.ContextController;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.common.model.CdpSeedBase;
import com.cisco.dcbu.sm.common.model.LanBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.rif.FMServerRif;
import com.cisco.dcbu.sm.common.rif.ModelFacadeRif;
import com.cisco.dcbu.sm.common.rif.SessionRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.LanPK;
import com.cisco.dcbu.sm.server.licmgr.LicenseCapabilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.InetAddress;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

/**
 * The dialog is its own listener for all three event kinds. Buttons and scope radios send
 * `ActionEvent`s, which are dispatched on their command text. The SNMPv3 checkbox sends
 * `ChangeEvent`s and the CDP mode radio sends `ItemEvent`s, and both of those simply rerun
 * `onStateChanged`.
 */
public class AddFabricDialog extends JDialog implements ActionListener, ChangeListener, ItemListener {

	/**
	 * Seed history for each mode is loaded from the server under these names in `buildGUI` and
	 * written back by `saveFCHistory` and `saveCDPHistory`. Each list is capped at `MAX_HISTORY`
	 * entries.
	 */
	static final String FABRIC_HISTORY_FILENAME = "smlastopen_3_2.properties";
	static final String FABRIC_CDP_HISTORY_FILENAME = "cdp_smlastopen_3_2.properties";
	static final int MAX_HISTORY = 30;

	/**
	 * Each constant indexes both `_inputs` and `_labels`, and `_labels` is built from
	 * `_inputLabels`, so all three must stay in the same order. For example, `SERVER` = 8 selects
	 * "Server:" and the server combo box.
	 */
	protected final static int LAN_NAME = 0;
	protected final static int LAN_STATUS = 1;
	protected final static int SEED_SWITCH = 2;
	protected final static int SNMP_V3 = 3;
	protected final static int SNMP_V3_PARAMS = 4;
	protected final static int USERNAME = 5;
	protected final static int PASSWORD = 6;
	protected final static int COMMUNITY = 7;
	public final static int SERVER = 8;
	private final String[] _inputLabels = { "LAN Name:", "LAN Status:", "Seed Switch:", "Use SNMPv3:",
			"Auth-Privacy:", "User Name:", "Password:", "Community:", "Server:" };

	private JLabel[] _labels;
	protected JComponent[] _inputs;
	JButton _discButton;
	private JButton _cancelButton;
	private JButton _options;
	/**
	 * The owner passed to the constructor, cast to this interface. `fabricOpened` adds discovered
	 * fabrics to it, and `onClose` checks whether it is still visible.
	 */
	private NewOpenDialogIf _openDialog;
	JLabel _statusLabel = new JLabel("");
	/**
	 * Seed history per mode, backing `_fcHistoryCBModel` and `_cdpHistoryCBModel`. The
	 * `update*HistoryVector` methods reorder it, most recent entry first.
	 */
	private Vector _fabricHistory;
	private Vector _cdpFabricHistory;
	private DefaultComboBoxModel _fcHistoryCBModel;
	private DefaultComboBoxModel _cdpHistoryCBModel;
	/**
	 * Active server nodes as returned by the controller, or an empty list. The server combo box is
	 * built from this list in the same order, so `getServerIp` can map the selected index straight
	 * back to an entry.
	 */
	private List<String> _serverIpList;

	/**
	 * Returned by the overridden `getPreferredSize`, so every `pack()` sizes the dialog to
	 * whichever of the three fixed sizes `showOptions` last chose.
	 */
	Dimension _preferredSize = null;

	/**
	 * The discovery in progress, if any. `onDiscover` terminates it when a different seed is
	 * submitted, `onClose` terminates it, and `fabricOpened` clears it.
	 */
	OpenThreadIf _discoverThread = null;

	private Logger _logger;

	/**
	 * Seed text last set by `setSeedIp` or read in `onDiscover`. The history update methods insert
	 * this field rather than their argument, so it must be set before they run.
	 */
	private String _host = null;

	private JPanel radioPanel;
	private JRadioButton cdpDiscRadio;
	private JRadioButton fcDiscRadio;
	private JLabel radioLabel, maxHopsLabel, maskLabel;
	private JLabel limitCDPLabel;
	private FieldPanel maxHopsField;
	private JRadioButton subnetRadioButton, ipRangeRadioButton, nonRadioButton;
	private KTextField subnetTextField, maskTextField, ipRangeTextField;
	private ButtonGroup buttonGroup;
	private JRadioButton includedVsansRadioButton, excludedVsansRadioButton;
	private KTextField includedVsansTextField, excludedVsansTextField;
	private ButtonGroup vsanButtonGroup;
	private ButtonGroup discButtonGroup;

	/**
	 * `true` builds the Discover/Close form; `false` builds the Apply/Cancel form, which locks
	 * seed, server and mode.
	 */
	private boolean _wantCreateMode = true;
	private boolean _wantCDPDiscovery = false; // used for preselection of CDP or FC mode...
	/**
	 * Set by `setCdpSeedBase`. Both must be non-null before `getCdpSeedBase` or `onApply` run,
	 * because both dereference them.
	 */
	private CdpSeedBase _selectedCdpSeedBase = null;
	private LanPK _selectedLanPK = null;

	private boolean _showOptions;
	private Dimension _cdpOptionsShownPreferredSize = new Dimension(410, 440);

	private Dimension _fcOptionsShownPreferredSize = new Dimension(410, 400);

	private Dimension _noOptionsShownPreferredSize = new Dimension(410, 330);

	private ClientContext _clientContext;

	/**
	 * Construct a modal dialog for discovery the first fabric
	 * 
	 * @param openDialog
	 */
	public AddFabricDialog(JFrame openDialog, boolean wantCreateMode, boolean wantCDPDiscovery) {
		// Order matters here. The mode radios must exist before `buildGUI` adds them to the form,
		// and `onStateChanged` needs the `_labels` and `_inputs` that `buildGUI` creates. The
		// owner must implement `NewOpenDialogIf`, or the cast throws `ClassCastException`.
		super(openDialog, "Discover");

		_logger = Logger.getLogger(getClass());
		cdpDiscRadio = new JRadioButton("Ethernet (CDP)");
		fcDiscRadio = new JRadioButton("Fibre Channel");
		_openDialog = (NewOpenDialogIf) openDialog;
		_wantCreateMode = wantCreateMode;
		_wantCDPDiscovery = wantCDPDiscovery;
		buildGUI();
		onStateChanged();
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setModal(true);
		pack();
		setLocationRelativeTo(openDialog);
	} // ctor

	/**
	 * Construct a modal dialog for discovery the first fabric
	 * 
	 * @param openDialog
	 */
	public AddFabricDialog(JDialog openDialog, boolean wantCreateMode, boolean wantCDPDiscovery) {
		// Same sequence as the frame-owned constructor. Only the owner type and the title differ.
		super(openDialog, "Discover - DCNM-SAN");

		_logger = Logger.getLogger(getClass());
		cdpDiscRadio = new JRadioButton("Ethernet (CDP)");
		fcDiscRadio = new JRadioButton("Fibre Channel");
		_openDialog = (NewOpenDialogIf) openDialog;
		_wantCreateMode = wantCreateMode;
		_wantCDPDiscovery = wantCDPDiscovery;
		buildGUI();
		onStateChanged();
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setModal(true);
		pack();
		setLocationRelativeTo(openDialog);
	}

	/**
	 * Loads an existing LAN seed into the form for apply mode. If either argument is null it
	 * returns before changing anything.
	 */
	public void setCdpSeedBase(LanPK lanPK, CdpSeedBase cdpSeedBase) {
		if ((lanPK == null) || (cdpSeedBase == null)) {
			return;
		}

		_selectedCdpSeedBase = cdpSeedBase;
		_selectedLanPK = lanPK;

		// "None" is chosen first so it stays selected when the seed has neither subnet nor IP
		// range. `setSubnet` and `setIpRange` run afterwards and can override it, and because
		// `setIpRange` runs last, a seed that has both ends up with "IP Range" selected.
		nonRadioButton.setSelected(true);

		setSeedIp(_selectedCdpSeedBase.getSeedIp(), true);

		SnmpUserOpt snmpUserOpt = _selectedCdpSeedBase.getSnmpUserOpt();

		if (snmpUserOpt != null) {
			setUsername(snmpUserOpt.getUsername());
			setSnmpV3(snmpUserOpt.isV3());

			if (snmpUserOpt.isV3()) {
				if (snmpUserOpt.getPassword() == null) {
					setPassword(null);
				} else {
					setPassword(snmpUserOpt.getPassword().toCharArray());
				}
			} else {
				if (snmpUserOpt.getCommunity() == null) {
					setCommunity(null);
				} else {
					setCommunity(snmpUserOpt.getCommunity());
				}
			}
			// The auth-privacy setting is applied as a combo index, whatever the SNMP version.
			setSnmpV3Param(snmpUserOpt.getSnmpV3Security());
		}

		setMaxHops(_selectedCdpSeedBase.getMaxHop());
		setSubnet(_selectedCdpSeedBase.getSubnetStr(), _selectedCdpSeedBase.getMaskStr());
		setIpRange(_selectedCdpSeedBase.getIpRangeStr());

		cdpDiscRadio.setSelected(true);

		try {
			setLanName(lanPK.getName());

			// The status choices are replaced with a pair that starts with the current state. A
			// managed LAN offers "Managed" or "Unmanage"; an unmanaged LAN offers "Unmanaged" or
			// "Manage". `onApply` compares these texts by prefix.
			boolean isManaged = ClientController.getInstance().isLanManaged(lanPK);

			if (isManaged) {
				((JComboBox) _inputs[1]).setModel(new DefaultComboBoxModel<String>(new String[] { "Managed", "Unmanage" }));
				setLanStatus("Managed");
			} else {
				((JComboBox) _inputs[1]).setModel(new DefaultComboBoxModel<String>(new String[] { "Unmanaged", "Manage" }));
				setLanStatus("Unmanaged");
			}

		} catch (Exception ex) {
			// Failures here are only logged. The seed values already filled in above remain in the
			// form.
			_logger.warn("Failed to set CDP seed for LAN:" + lanPK + " seed:" + cdpSeedBase, ex);
		}

	}

	/**
	 * Throws with a user-facing message when nothing is selected. The item text is the one
	 * `onApply` matches by prefix.
	 */
	private String getLanStatus() throws Exception {
		String lanStatus = (String) ((JComboBox) _inputs[LAN_STATUS]).getSelectedItem();

		if ((lanStatus == null) || (lanStatus.length() == 0)) {
			throw new Exception("Please select LAN status");
		}

		return lanStatus;
	}

	private void setLanStatus(String lanStatus) {
		((JComboBox) _inputs[LAN_STATUS]).setSelectedItem(lanStatus);
	}

	/**
	 * The text is trimmed first, so a name made only of spaces is rejected like an empty one.
	 */
	private String getLanName() throws Exception {
		String lanName = ((JTextField) _inputs[LAN_NAME]).getText().trim();

		if ((lanName == null) || (lanName.length() == 0)) {
			throw new Exception("Please enter LAN name");
		}

		return lanName;
	}

	private void setLanName(String lanName) {
		if (lanName == null) {
			((JTextField) _inputs[LAN_NAME]).setText("");
		} else {
			((JTextField) _inputs[LAN_NAME]).setText(lanName);
		}
	}

	/**
	 * Clones the selected seed and replaces only the SNMP options and the hop count. Seed IP,
	 * subnet, mask and IP range come from the clone unchanged. The getters called here throw on
	 * missing credentials; for example, with v3 off and an empty community this throws "Please
	 * enter community".
	 */
	public CdpSeedBase getCdpSeedBase() throws Exception {
		CdpSeedBase newCdpSeedBase = _selectedCdpSeedBase.clone();
		SnmpUserOpt snmpUserOpt = new SnmpUserOpt();

		snmpUserOpt.setV3(isSnmpV3());

		if (isSnmpV3()) {
			snmpUserOpt.setAuthProtocol(getSnmpV3Param());
			snmpUserOpt.setUsername(getUsername());
			snmpUserOpt.setPassword(new String(getPassword()));
		} else {
			snmpUserOpt.setCommunity(getCommunity());
		}

		snmpUserOpt.setSnmpV3Security(getSnmpV3Param());
		newCdpSeedBase.setSnmpUserOpt(snmpUserOpt);
		newCdpSeedBase.setMaxHop(getMaxHops());

		return newCdpSeedBase;
	}

	/**
	 * Null and the empty string count as equal. For example, (null, "") gives false, ("a", null)
	 * gives true and ("a", "a") gives false.
	 */
	private boolean isChanged(String first, String second) {
		// check null
		if (((first == null) || (first.length() == 0)) && ((second == null) || (second.length() == 0))) {
			return false;
		}

		if ((first == null) || (second == null)) {
			return true;
		}

		if (first.equals(second)) {
			return false;
		}

		return true;
	}

	private boolean isChanged(int first, int second) {
		if (first != second) {
			return true;
		}

		return false;
	}

	private boolean isChanged(boolean first, boolean second) {
		if (first != second) {
			return true;
		}

		return false;
	}

	/**
	 * Returns true at the first differing field. Note that hop count, subnet, mask and IP range
	 * are compared only when both seeds carry SNMP options. A null option set on the first seed
	 * counts as a change only when the second seed has one.
	 */
	private boolean isChanged(CdpSeedBase first, CdpSeedBase second) {
		if ((first == null) && (second == null)) {
			return false;
		}

		if ((first == null) || (second == null)) {
			return true;
		}

		if ((first.getSnmpUserOpt() == null) && (second.getSnmpUserOpt() != null)) {
			return true;
		}

		if ((first.getSnmpUserOpt() != null) && (second.getSnmpUserOpt() != null)) {
			if (isChanged(first.getSnmpUserOpt().isV3(), second.getSnmpUserOpt().isV3())) {
				return true;
			}

			if (isChanged(first.getSnmpUserOpt().getUsername(), second.getSnmpUserOpt().getUsername())) {
				return true;
			}

			if (isChanged(first.getSnmpUserOpt().getPassword(), second.getSnmpUserOpt().getPassword())) {
				return true;
			}

			if (isChanged(first.getSnmpUserOpt().getCommunity(), second.getSnmpUserOpt().getCommunity())) {
				return true;
			}

			if (isChanged(first.getSnmpUserOpt().getSnmpV3Security(), second.getSnmpUserOpt().getSnmpV3Security())) {
				return true;
			}

			if (isChanged(first.getMaxHop(), second.getMaxHop())) {
				return true;
			}

			if (isChanged(first.getSubnetStr(), second.getSubnetStr())) {
				return true;
			}

			if (isChanged(first.getMaskStr(), second.getMaskStr())) {
				return true;
			}

			if (isChanged(first.getIpRangeStr(), second.getIpRangeStr())) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Groups the scope radios and lays them out. Listeners are attached before the `doClick`
	 * calls, so those clicks reach `actionPerformed` and set the text fields' enabled state to
	 * match the default choices.
	 */
	private JPanel buildOptions() {
		buttonGroup = new ButtonGroup();
		buttonGroup.add(subnetRadioButton);
		buttonGroup.add(ipRangeRadioButton);
		buttonGroup.add(nonRadioButton);
		subnetRadioButton.addActionListener(this);
		ipRangeRadioButton.addActionListener(this);
		nonRadioButton.addActionListener(this);
		// default is "None"
		nonRadioButton.doClick();

		vsanButtonGroup = new ButtonGroup();
		vsanButtonGroup.add(includedVsansRadioButton);
		vsanButtonGroup.add(excludedVsansRadioButton);

		includedVsansRadioButton.addActionListener(this);
		excludedVsansRadioButton.addActionListener(this);
		// default is "Excluded VSANs"
		excludedVsansRadioButton.doClick();

		// Four-column grid. Row 1 holds the "Limit Discovery by" label, row 2 max hops, row 3
		// subnet and mask, row 4 IP range, row 5 None, and rows 6 and 7 the included and excluded
		// VSAN lists.
		JPanel panel = new JPanel(new GridBagLayout());

		GridBagConstraints gbc = new GridBagConstraints();

		gbc.insets = new Insets(1, 7, 1, 2);
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.gridwidth = 4;
		gbc.gridheight = 1;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		panel.add(limitCDPLabel, gbc);

		gbc.insets = new Insets(1, 25, 1, 2);
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 0.0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		panel.add(maxHopsLabel, gbc);

		gbc.insets = new Insets(1, 1, 1, 2);
		gbc.gridx = 1;
		gbc.gridy = 2;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 0.0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		panel.add(maxHopsField, gbc);

		// begin subnetRadioButton row
		gbc.insets = new Insets(1, 20, 1, 2);
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 0.0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		panel.add(subnetRadioButton, gbc);

		gbc.insets = new Insets(1, 1, 1, 2);
		gbc.gridx = 1;
		gbc.gridy = 3;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		panel.add(subnetTextField, gbc);

		gbc.insets = new Insets(1, 1, 1, 2);
		gbc.gridx = 2;
		gbc.gridy = 3;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 0.0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		panel.add(maskLabel, gbc);

		gbc.insets = new Insets(1, 1, 1, 2);
		gbc.gridx = 3;
		gbc.gridy = 3;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		// The mask field has weight 1.5 against 1.0 for the subnet field, so it takes the larger
		// share of any extra row width.
		gbc.weightx = 1.5;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		panel.add(maskTextField, gbc);
		// end subnetRadioButton row

		// begin IpRange ipRangeRadioButton row
		gbc.insets = new Insets(1, 20, 1, 2);
		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 0.0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		panel.add(ipRangeRadioButton, gbc);

		gbc.insets = new Insets(1, 1, 1, 2);
		gbc.gridx = 1;
		gbc.gridy = 4;
		gbc.gridwidth = 3;
		gbc.gridheight = 1;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		panel.add(ipRangeTextField, gbc);

		// end IpRange
		gbc.insets = new Insets(1, 20, 1, 2);
		gbc.gridx = 0;
		gbc.gridy = 5;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 0.0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		panel.add(nonRadioButton, gbc);
		// end None

		gbc.insets = new Insets(1, 20, 1, 2);
		gbc.gridx = 0;
		gbc.gridy = 6;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 0.0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		panel.add(includedVsansRadioButton, gbc);

		gbc.insets = new Insets(1, 1, 1, 2);
		gbc.gridx = 1;
		gbc.gridy = 6;
		gbc.gridwidth = 3;
		gbc.gridheight = 1;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		panel.add(includedVsansTextField, gbc);

		gbc.insets = new Insets(1, 20, 1, 2);
		gbc.gridx = 0;
		gbc.gridy = 7;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 0.0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		panel.add(excludedVsansRadioButton, gbc);

		gbc.insets = new Insets(1, 1, 1, 2);
		gbc.gridx = 1;
		gbc.gridy = 7;
		gbc.gridwidth = 3;
		gbc.gridheight = 1;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		panel.add(excludedVsansTextField, gbc);

		return panel;
	}

	/**
	 * Builds every widget and the layout. The option widgets are created first because
	 * `buildOptions`, which runs later, groups and places them. The dialog starts with options
	 * collapsed and uses the small preferred size.
	 */
	private void buildGUI() {
		radioPanel = new JPanel();
		radioLabel = new JLabel("Discovery Mode:");
		discButtonGroup = new ButtonGroup();
		maxHopsLabel = new JLabel("Max Hops:");
		limitCDPLabel = new JLabel("Limit Discovery by:");
		maxHopsField = new FieldPanel(4, 3, 0, 20);
		subnetRadioButton = new JRadioButton("Subnet:");
		subnetTextField = new KTextField(20);
		maskLabel = new JLabel("Mask:");
		maskTextField = new KTextField(25);
		ipRangeRadioButton = new JRadioButton("IP Range:");
		ipRangeTextField = new KTextField(40);
		nonRadioButton = new JRadioButton("None");
		includedVsansRadioButton = new JRadioButton("Included VSAN List:");
		excludedVsansRadioButton = new JRadioButton("Excluded VSAN List:");
		includedVsansTextField = new KTextField(40);
		excludedVsansTextField = new KTextField(40);
		_showOptions = false;
		_preferredSize = _noOptionsShownPreferredSize; // set preferred size before options are
														// hidden

		_inputs = new JComponent[_inputLabels.length];
		// Server-side defaults for the SNMPv3 box and auth choice. If reading them fails, the
		// error is only logged and both values stay empty, which leaves the widget defaults in
		// place.
		String useSNMPv3 = "";
		String authPrivacy = "";

		try {
			useSNMPv3 = ClientController.getInstance().assertSession().getServerProperty("client.discover.useSNMPv3");
			authPrivacy = ClientController.getInstance().assertSession().getServerProperty("client.discover.AuthPrivacy");
		} catch (RemoteException e) {
			_logger.error(e);
		} catch (Exception e) {
			_logger.error(e);
		}

		// Loads saved seed history for each mode. A missing vector becomes an empty one, so the
		// combo models always have a list.
		IntProperties intProperties = new IntProperties(ClientController.getInstance().loadPropertiesFromServer(
				FABRIC_HISTORY_FILENAME, false));

		_fabricHistory = intProperties.getVector();

		if (_fabricHistory == null) {
			_fabricHistory = new Vector();
		}

		_fcHistoryCBModel = new DefaultComboBoxModel(_fabricHistory);

		intProperties = new IntProperties(ClientController.getInstance().loadPropertiesFromServer(FABRIC_CDP_HISTORY_FILENAME,
				false));

		_cdpFabricHistory = intProperties.getVector();

		if (_cdpFabricHistory == null) {
			_cdpFabricHistory = new Vector();
		}

		_cdpHistoryCBModel = new DefaultComboBoxModel(_cdpFabricHistory);

		// These default status items are replaced in `setCdpSeedBase`.
		JComboBox lanStatus = new JComboBox(new String[] { "Managed", "Unmanaged" });
		lanStatus.setEditable(false);
		_inputs[LAN_NAME] = new KTextField("");
		_inputs[LAN_STATUS] = lanStatus;

		JComboBox seeds = new JComboBox(_fcHistoryCBModel);
		seeds.setEditable(true);
		_inputs[SEED_SWITCH] = seeds;
		// The user name is pre-filled with the name entered in the login dialog.
		_inputs[USERNAME] = new KTextField(ClientController.getInstance().getLoginDialogUserName());
		_inputs[PASSWORD] = new JPasswordField("");
		_inputs[COMMUNITY] = new JPasswordField("");

		_serverIpList = ClientController.getInstance().getActiveServerNodes();
		if (_serverIpList == null) {
			_serverIpList = new ArrayList<String>();
		}
		_inputs[SERVER] = new JComboBox(_serverIpList.toArray());

		// When the server property `snmp.v3only` is true, the checkbox is forced on and disabled,
		// and it is hidden further below. If reading the property fails, an error is shown to the
		// user and v3 stays optional.
		boolean isSnmpV3Only = false;
		JCheckBox checkBox = new JCheckBox("", true);

		try {
			String v3OnlyStr = ClientController.getInstance().assertSession().getServerProperty("snmp.v3only");

			if (v3OnlyStr != null) {
				isSnmpV3Only = Boolean.parseBoolean(v3OnlyStr);

				if (isSnmpV3Only) {
					checkBox.setSelected(true);
					checkBox.setEnabled(false);
				}
			}
		} catch (Exception e) {
			Util.errorMessage(this, e);
		}

		_inputs[SNMP_V3] = checkBox;

		JComboBox comboBox = null;
		_inputs[SNMP_V3_PARAMS] = comboBox = new JComboBox(SnmpUserOpt.SNMP_V3_PARAMS);
		_inputs[SNMP_V3_PARAMS].setMinimumSize(new Dimension(70, 20));

		// Only the exact texts "true" or "false", in any case, override the checkbox. Any other
		// value leaves it checked.
		if ((useSNMPv3 != null) && useSNMPv3.equalsIgnoreCase("true")) {
			checkBox.setSelected(true);
		} else {
			if ((useSNMPv3 != null) && useSNMPv3.equalsIgnoreCase("false")) {
				checkBox.setSelected(false);
			}
		}

		// The listener is attached only after the initial selections. `_labels` does not exist yet
		// at this point, so a `ChangeEvent` reaching `onStateChanged` now would fail.
		checkBox.addChangeListener(this);

		if ((authPrivacy != null) && (authPrivacy.length() > 0)) {
			comboBox.setSelectedItem(authPrivacy);
		}

		JPanel main = new JPanel(new BorderLayout());

		main.setBorder(DialogUtil._Margin);

		// Add radio buttons for discovery mode selection - FC or CDP

		radioPanel.add(fcDiscRadio);
		radioPanel.add(cdpDiscRadio);

		// Only the CDP radio has an item listener. Choosing Fibre Channel deselects CDP through
		// the group, which still fires that listener.
		discButtonGroup.add(cdpDiscRadio);
		discButtonGroup.add(fcDiscRadio);
		cdpDiscRadio.setSelected(false);
		cdpDiscRadio.addItemListener(this);

		GridBagConstraints gbc = new GridBagConstraints();
		JPanel inputPanel;
		int gridyBeforeLabelAdding;

		// With CDP shown, row 0 holds the mode label and radios, and the input rows start at row
		// 1, column 1. Otherwise the inputs start at row 0 of an empty grid.
		if (ClientController.showCDP()) {
			inputPanel = DialogUtil.buildPanel(new Component[] { radioLabel, radioPanel }, new int[][] { { 0, 0 }, { 1, 0 } },
					GridBagConstraints.WEST);

			gbc.gridy = 1;
			gbc.gridx = 1;
			gbc.insets = DialogUtil.getInsets();
		} else {
			inputPanel = new JPanel(new GridBagLayout());
			gbc.gridy = 0;
			gbc.gridx = 0;
			gbc.insets = DialogUtil.getInsets();
		}

		// The first input row is remembered so that the seed switch field can be widened three
		// rows below it.
		gridyBeforeLabelAdding = gbc.gridy;
		_labels = DialogUtil.buildLabels(_inputLabels);
		gbc.gridwidth = 1;
		DialogUtil.buildPanel(gbc, inputPanel, _labels, _inputs);
		gbc.gridx = 1;
		gbc.gridy = gridyBeforeLabelAdding + 3;
		DialogUtil.extend(gbc, inputPanel, _inputs[SEED_SWITCH]);

		// when only SNMPv3 is allowed, hide the "Use SNMPv3" checkbox and its label
		if (isSnmpV3Only) {
			// Index 3 equals `SNMP_V3`.
			_labels[3].setVisible(false);// SNMP_V3 (position hardcoded)
			_inputs[3].setVisible(false);// SNMP_V3 (position hardcoded)
		}

		// Create button panel:
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 3));

		// The button texts drive `actionPerformed` by first letter: 'D' for Discover, 'A' for
		// Apply, and 'C' for both Close and Cancel, which all end up in `onClose`.
		if (_wantCreateMode) {
			_discButton = new JButton("Discover");
			_cancelButton = new JButton("Close");
		} else {
			_discButton = new JButton("Apply");
			_cancelButton = new JButton("Cancel");
		}
		// Given the explicit command "Options" so that it dispatches on 'O' whatever arrow text
		// `showOptions` puts on the label.
		_options = new JButton("Options>>");
		_options.setActionCommand("Options");

		_discButton.addActionListener(this);
		_cancelButton.addActionListener(this);
		_options.addActionListener(this);

		buttonPanel.add(_discButton);
		buttonPanel.add(_options);
		buttonPanel.add(_cancelButton);

		JPanel centerPanel = new JPanel(new BorderLayout());
		centerPanel.add(inputPanel, BorderLayout.CENTER);
		centerPanel.add(buildOptions(), BorderLayout.SOUTH);

		// Hides the option rows and packs at the collapsed size.
		showOptions(_showOptions);

		main.add(centerPanel, BorderLayout.CENTER);
		main.add(buttonPanel, BorderLayout.SOUTH);

		getContentPane().add(main, BorderLayout.CENTER);
		_statusLabel.setOpaque(false);
		getContentPane().add(_statusLabel, BorderLayout.SOUTH);

		// Pressing Enter triggers Discover or Apply.
		getRootPane().setDefaultButton(_discButton);

		// The server chooser is hidden unless at least two active servers exist.
		if ((_serverIpList == null) || (_serverIpList.size() < 2)) {
			_labels[SERVER].setVisible(false);
			_inputs[SERVER].setVisible(false);
		}

		// Selecting CDP fires the item listener and `onStateChanged`. The constructor calls
		// `onStateChanged` afterwards anyway, so both modes end in the same layout.
		if (_wantCDPDiscovery) {
			cdpDiscRadio.doClick();
		} else {
			fcDiscRadio.doClick();
		}

		// In apply mode the seed, server and mode are fixed; only the credentials, LAN fields and
		// scope stay editable. The mode row is then hidden in every mode until a caller shows it.
		if (!_wantCreateMode) {
			_inputs[SEED_SWITCH].setEnabled(false);
			_inputs[SERVER].setEnabled(false);
			cdpDiscRadio.setEnabled(false);
			fcDiscRadio.setEnabled(false);
		}

		// default to make invisible
		setVisibleDiscoveryMode(false);
	} // buildGUI

	public void stateChanged(ChangeEvent e) {
		onStateChanged();
	}

	public void itemStateChanged(ItemEvent e) {
		onStateChanged();
	}

	/**
	 * Dispatches on the command text, which for these buttons and radios is their label, using the
	 * first letter or a prefix: "IP Range:" and "Included VSAN List:" share 'I', so they are told
	 * apart by prefix. Any exception raised is shown in an error dialog.
	 */
	public void actionPerformed(ActionEvent e) {
		try {
			String cmd = e.getActionCommand();
			char ch = cmd.charAt(0);

			if (ch == 'C') {
				onClose();
			} else {
				if (ch == 'D') {
					// If the server is gone, the dialog hides and control passes to `closeOnEmpty`
					// instead of starting discovery.
					if (!ClientController.isServerAlive()) {
						this.setVisible(false);
						ClientController.getInstance().closeOnEmpty();
					} else {
						// The button is disabled at once to block a second click, and discovery
						// runs in a later event so that the disabled state is painted first.
						_discButton.setEnabled(false);
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								onDiscover();
							}
						});
					}
				} else {
					if (ch == 'A') {
						onApply();
					} else if (ch == 'S') {
						subnetTextField.setEnabled(true);
						maskTextField.setEnabled(true);
						ipRangeTextField.setEnabled(false);
					} else if (cmd.startsWith("IP")) {
						subnetTextField.setEnabled(false);
						maskTextField.setEnabled(false);
						ipRangeTextField.setEnabled(true);
					} else if (ch == 'N') {
						subnetTextField.setEnabled(false);
						maskTextField.setEnabled(false);
						ipRangeTextField.setEnabled(false);
					} else if (cmd.startsWith("Include")) {
						includedVsansTextField.setEnabled(true);
						excludedVsansTextField.setEnabled(false);
					} else if (ch == 'E') {
						includedVsansTextField.setEnabled(false);
						excludedVsansTextField.setEnabled(true);
					} else if (ch == 'O') {
						// Flips the flag and re-lays out in a single step.
						showOptions(_showOptions = !_showOptions);
					}
				}
			}
		} catch (Exception ex) {
			Util.errorMessage(this, ex);
		}
	}

	/**
	 * Shows the CDP scope rows or the VSAN rows, depending on mode, and chooses the fixed size:
	 * 410x440 for CDP with options shown, 410x400 for Fibre Channel with options shown, and
	 * 410x330 when collapsed. The button text toggles between "<< Options" and "Options >>".
	 */
	private void showOptions(boolean show) {
		// only when cdpDiscRadio selected and show is true
		boolean cdpVisiblity = (cdpDiscRadio.isSelected() && show);
		// only when fcDiscRadio is selected and show is true
		boolean vsanScopeVisibility = (!cdpDiscRadio.isSelected() && show);
		// is set to be visible in all cases where options button clicked
		limitCDPLabel.setVisible(show);
		// set to visiblity (true only potentially)
		maxHopsLabel.setVisible(cdpVisiblity);
		// The CDP scope rows are visible only with CDP selected and options expanded.
		maxHopsField.setVisible(cdpVisiblity);
		subnetRadioButton.setVisible(cdpVisiblity);
		subnetTextField.setVisible(cdpVisiblity);
		maskLabel.setVisible(cdpVisiblity);
		maskTextField.setVisible(cdpVisiblity);
		ipRangeRadioButton.setVisible(cdpVisiblity);
		ipRangeTextField.setVisible(cdpVisiblity);
		nonRadioButton.setVisible(cdpVisiblity);

		// these fields belong to the else case -> VSAN Scope Options
		includedVsansRadioButton.setVisible(vsanScopeVisibility);
		// The VSAN rows are visible only with Fibre Channel selected and options expanded.
		includedVsansTextField.setVisible(vsanScopeVisibility);
		excludedVsansRadioButton.setVisible(vsanScopeVisibility);
		excludedVsansTextField.setVisible(vsanScopeVisibility);
		_showOptions = show;

		if (_showOptions) {
			// decide based on visiblity, not show:
			if (cdpVisiblity) {
				_preferredSize = _cdpOptionsShownPreferredSize;
			} else {
				_preferredSize = _fcOptionsShownPreferredSize;
			}

			_options.setText("<< Options");
		} else {
			_preferredSize = _noOptionsShownPreferredSize;
			_options.setText("Options >>");
		}

		pack();
	}// showOptions

	/**
	 * Recomputes which rows are visible from the SNMPv3 box, the mode and the server count. With
	 * v3 checked, user name, password and auth-privacy are shown and community is hidden; with v3
	 * unchecked it is the reverse.
	 */
	private void onStateChanged() {
		if (((JCheckBox) _inputs[SNMP_V3]).isSelected()) {
			_labels[USERNAME].setVisible(true);
			_labels[PASSWORD].setVisible(true);
			_labels[COMMUNITY].setVisible(false);
			_inputs[USERNAME].setVisible(true);
			_inputs[PASSWORD].setVisible(true);
			_inputs[COMMUNITY].setVisible(false);
			_labels[SNMP_V3_PARAMS].setVisible(true);
			_inputs[SNMP_V3_PARAMS].setVisible(true);
		} else {
			_labels[USERNAME].setVisible(false);
			_labels[PASSWORD].setVisible(false);
			_labels[COMMUNITY].setVisible(true);
			_inputs[USERNAME].setVisible(false);
			_inputs[PASSWORD].setVisible(false);
			_inputs[COMMUNITY].setVisible(true);
			_labels[SNMP_V3_PARAMS].setVisible(false);
			_inputs[SNMP_V3_PARAMS].setVisible(false);
		}

		// CDP mode swaps the seed box to the CDP history. Indices 0 and 1 are `LAN_NAME` and
		// `LAN_STATUS`, which are shown only in apply mode.
		if (isCDP()) {
			((JComboBox) _inputs[2]).setModel(_cdpHistoryCBModel);

			_labels[0].setVisible(!_wantCreateMode);
			_inputs[0].setVisible(!_wantCreateMode);
			_labels[1].setVisible(!_wantCreateMode);
			_inputs[1].setVisible(!_wantCreateMode);
		} else {
			((JComboBox) _inputs[SEED_SWITCH]).setModel(_fcHistoryCBModel);

			_labels[LAN_NAME].setVisible(false);
			_inputs[LAN_NAME].setVisible(false);
			_labels[LAN_STATUS].setVisible(false);
			_inputs[LAN_STATUS].setVisible(false);
		}

		if ((_serverIpList != null) && (_serverIpList.size() > 1)) {
			_labels[SERVER].setVisible(true);
			_inputs[SERVER].setVisible(true);
		} else {
			_inputs[SERVER].setVisible(false);
			_labels[SERVER].setVisible(false);
		}

		// Reapplies the options layout so that switching mode swaps the CDP and VSAN rows without
		// collapsing the panel.
		showOptions(_showOptions);
		pack();
	}

	/**
	 * Apply path for an existing LAN. It renames the LAN, changes its managed state, then stores
	 * and rediscovers the seed if it changed. On success the dialog hides; on any exception it
	 * re-enables the button and reports the error. Actions already performed before a failure are
	 * not undone.
	 */
	private void onApply() {
		boolean changeApplied = false;

		try {
			CdpSeedBase cdpSeedBase = getCdpSeedBase();
			String lanName = getLanName();

			// set lan name
			if (!lanName.equalsIgnoreCase(_selectedLanPK.getName())) {
				// The comparison ignores case, so changing "Lab" to "lab" is not sent.
				ClientController.getInstance().setLanName(_selectedLanPK, lanName);
			}

			// set lan status
			String lanStatus = getLanStatus();
			boolean isManaged = ClientController.getInstance().isLanManaged(_selectedLanPK);

			if (isManaged) {
				// now is managed
				if (lanStatus.startsWith("Unmanage")) {
					ClientController.getInstance().closeLan(_selectedLanPK);
				}
			} else {
				// now is unmanaged
				if (lanStatus.startsWith("Manage")) {
					ClientController.getInstance().openLan(_selectedLanPK);
				}
			}

			// The seed is written only if it differs from the one loaded. Rediscovery follows only
			// when `setCdpSeed` reports that it applied the change.
			if (isChanged(_selectedCdpSeedBase, cdpSeedBase)) {
				_logger.info("OpenLanThread called open() lanPK=" + _selectedLanPK + " seedIp=" + cdpSeedBase.getSeedIp() //
						+ " maxHops=" + cdpSeedBase.getMaxHop() //
						+ " ipRange=" + cdpSeedBase.getIpRangeStr() //
						+ " subnet=" + cdpSeedBase.getSubnetStr() + " mask=" + cdpSeedBase.getMaskStr() + " snmpUserOpt="
						+ cdpSeedBase.getSnmpUserOpt());

				changeApplied = ClientController.getInstance().setCdpSeed(_selectedLanPK, cdpSeedBase);

				// Just re-discovery the seed.
				if (changeApplied) {
					ClientController.getInstance().rediscoverLan(_selectedLanPK);
				}
			}

			setVisible(false);
		} catch (Exception ex) {
			// Restores the cursor and the button so the user can correct the input and retry.
			_logger.error("Apply cdp seed and rediscover LAN failed", ex);
			setCursor(null);
			_discButton.setEnabled(true);
			Util.errorMessage(this, ex);
			_statusLabel.setText(Util.getErrorMessage(ex));
		}
	}

	/**
	 * Discovery for a new seed, run on the event thread after the click. Any validation or lookup
	 * exception resets the cursor and button and reports the error.
	 */
	private void onDiscover() {
		_logger.debug("AddFabricDialog onDiscover");

		InetAddress seedIp = null;

		try {
			seedIp = getSeedIp();
			_host = ((JComboBox) _inputs[SEED_SWITCH]).getSelectedItem().toString();

			// If a discovery is still running, the same seed just returns and the running thread
			// continues. A different seed terminates the running thread before the new one starts.
			if ((_discoverThread != null) && !_discoverThread.isTerminate()) {
				// same seed is already being discovered
				if (NetUtil.compareInetAddress(seedIp, _discoverThread.getSeedIP()) == 0) {
					return;
				}

				_discoverThread.terminate();
				_discoverThread = null;
			}

			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			_discButton.setEnabled(false);

			FabricPK fabricPK = null;

			// CDP looks up a LAN by seed IP. Fibre Channel also passes the VSAN scope, whose
			// getters validate their lists and may throw here.
			if (isCDP()) {
				fabricPK = ClientController.getInstance().lookupLanPKBySeedIp(seedIp);
			} else {
				fabricPK = ClientController.getInstance().lookupFabricPK(seedIp, getIncludedVsans(), getExcludedVsans());
			}

			// A known fabric or LAN goes straight to `fabricOpened` with null SNMP options, which
			// triggers the "already discovered" message there.
			if (fabricPK != null) {
				// fabric already discovered, done
				fabricOpened(seedIp, fabricPK, null, null);
			} else {
				String username = getUsername();
				char[] password = getPassword();
				String community = getCommunity();
				boolean snmpV3 = isSnmpV3();
				int snmpV3Param = getSnmpV3Param();
				// With v3 off, `getPassword` returns an empty array, so the password text becomes
				// "".
				SnmpUserOpt snmpUserOpt = new SnmpUserOpt(username, String.valueOf(password), community, snmpV3Param,
						snmpV3);

				if (isCDP()) {
					// CDP validates the seed together with hop count, scope strings and server,
					// then starts `OpenLanThread` with this dialog passed in.
					ClientController.getInstance().validateCdpSeed(seedIp, snmpUserOpt, getMaxHops(), getIpRange(),
							getSubnet(), getMask(), getServerIp());
					boolean loadFromDb = isLoadFromDb();

					_statusLabel.setText("Discovering " + seedIp.getHostName() + " ...");

					_discoverThread = new OpenLanThread(seedIp, snmpUserOpt, loadFromDb, this);
					_discoverThread.start();
				} else {
					// only check version if fabric is not discovered yet.
					ClientController.getInstance().validateSeedSwitch(seedIp, snmpUserOpt);

					boolean loadFromDb = isLoadFromDb();

					// Fibre Channel validates the seed and creates it with a version check before
					// starting `OpenFabricThread`.
					ClientController.getInstance().createSeedAndCheckVersion(seedIp, snmpUserOpt);

					_statusLabel.setText("Discovering " + seedIp.getHostName() + " ...");

					_discoverThread = new OpenFabricThread(seedIp, snmpUserOpt, loadFromDb, this);
					_discoverThread.start();
				}
			}
		} catch (Exception ex) {
			_logger.error("Invalid seed switch:" + seedIp, ex);
			setCursor(null);
			_discButton.setEnabled(true);
			Util.errorMessage(this, ex);
			_statusLabel.setText(Util.getErrorMessage(ex));
		}
	}

	/**
	 * Shows or hides the mode label and radios. `buildGUI` hides them, so callers must call this
	 * with true to let users switch mode.
	 */
	public void setVisibleDiscoveryMode(boolean visible) {
		if (radioLabel != null)
			radioLabel.setVisible(visible);

		if (radioPanel != null)
			radioPanel.setVisible(visible);
	}

	/**
	 * A blank entry throws. Otherwise the trimmed text is resolved by `InetAddress.getByName`,
	 * which throws `UnknownHostException` for a name it cannot resolve.
	 */
	private InetAddress getSeedIp() throws Exception {
		Object selecteItem = ((JComboBox) _inputs[SEED_SWITCH]).getSelectedItem();

		if ((selecteItem == null) || (selecteItem.toString().trim().length() == 0)) {
			throw new Exception("Seed switch address can not be empty");
		}

		return InetAddress.getByName(selecteItem.toString().trim());
	}

	/**
	 * Uses the numeric address text as the history entry.
	 */
	public void setSeedIp(InetAddress seedIp, boolean isForCDP) {
		_host = seedIp.getHostAddress();
		setSeedIp(_host, isForCDP);
	}

	/**
	 * Records the seed in the history of the chosen mode and selects it in the seed box, then
	 * saves that history. Failures are logged, not thrown.
	 */
	public void setSeedIp(String host, boolean isforCDP) {
		_host = host;

		if (isforCDP) {
			setCDPSeedIp(host);
		} else {
			setFCSeedIp(host);
		}
	}

	private void setCDPSeedIp(String host) {
		try {
			updateCDPHistoryVector(host);
			((JComboBox) _inputs[2]).setSelectedItem(_host);
			saveCDPHistory();
		} catch (Exception ex) {
			_logger.error("Failed to save fabric history", ex);
		}
	}

	private void setFCSeedIp(String host) {
		try {
			updateFCHistoryVector(host);
			((JComboBox) _inputs[2]).setSelectedItem(_host);
			saveFCHistory();
		} catch (Exception ex) {
			_logger.error("Failed to save fabric history", ex);
		}
	}

	/**
	 * Moves `_host` to the front without duplicating it. For example, with 30 entries and a new
	 * host, the last entry is dropped and the size stays 30; a host already at index 5 is removed
	 * and reinserted at index 0.
	 */
	private void updateCDPHistoryVector(String host) {
		if (!_cdpFabricHistory.contains(_host)) {
			if (_cdpFabricHistory.size() == MAX_HISTORY) {
				_cdpFabricHistory.removeElementAt(MAX_HISTORY - 1);
			}
		} else {
			_cdpFabricHistory.remove(_host);
		}

		_cdpFabricHistory.add(0, _host);
	}

	/**
	 * Same front-insertion rule as the CDP list, applied to the Fibre Channel history.
	 */
	private void updateFCHistoryVector(String host) {
		if (!_fabricHistory.contains(_host)) {
			if (_fabricHistory.size() == MAX_HISTORY) {
				_fabricHistory.removeElementAt(MAX_HISTORY - 1);
			}
		} else {
			_fabricHistory.remove(_host);
		}

		_fabricHistory.add(0, _host);
	}

	/**
	 * Returns "" when v3 is off. With v3 on, a blank trimmed name throws.
	 */
	private String getUsername() throws Exception {
		if (!isSnmpV3()) {
			return "";
		}

		String username = ((JTextField) _inputs[USERNAME]).getText().trim();

		if ((username == null) || (username.length() == 0)) {
			throw new Exception("Please enter user name");
		}

		return username;
	}

	private void setUsername(String username) {
		if (username == null) {
			((JTextField) _inputs[USERNAME]).setText("");
		} else {
			((JTextField) _inputs[USERNAME]).setText(username);
		}
	}

	/**
	 * Returns an empty array when v3 is off. With v3 on, an empty field throws "Please enter
	 * password", and a field of only spaces throws "Password can not be empty". The returned value
	 * is trimmed.
	 */
	private char[] getPassword() throws Exception {
		if (!isSnmpV3()) {
			return new char[] {};
		}

		char[] password = ((JPasswordField) _inputs[PASSWORD]).getPassword();

		if ((password == null) || (password.length == 0)) {
			throw new Exception("Please enter password");
		}

		String str = String.valueOf(password).trim();

		if (str.length() == 0) {
			throw new Exception("Password can not be empty");
		}

		return str.toCharArray();
	}

	/**
	 * A null argument clears the field.
	 */
	private void setPassword(char[] password) {
		if (password == null) {
			((JPasswordField) _inputs[PASSWORD]).setText("");
		} else {
			((JTextField) _inputs[PASSWORD]).setText(String.valueOf(password));
		}
	}

	/**
	 * Always returns the trimmed text. An empty value throws only when v3 is off.
	 */
	private String getCommunity() throws Exception {
		String community = ((JPasswordField) _inputs[COMMUNITY]).getText().trim();

		if ((!isSnmpV3()) && (community.length() == 0)) {
			throw new Exception("Please enter community");
		}

		return community;
	}

	private void setCommunity(String community) {
		if (community == null) {
			((JPasswordField) _inputs[COMMUNITY]).setText("");
		} else {
			((JPasswordField) _inputs[COMMUNITY]).setText(community);
		}
	}

	private boolean isSnmpV3() {
		return ((JCheckBox) _inputs[SNMP_V3]).isSelected();
	}

	private void setSnmpV3(boolean b) {
		((JCheckBox) _inputs[SNMP_V3]).setSelected(b);
	}

	/**
	 * The selected index in `SnmpUserOpt.SNMP_V3_PARAMS`, not the item text.
	 */
	private int getSnmpV3Param() {
		return ((JComboBox) _inputs[SNMP_V3_PARAMS]).getSelectedIndex();
	}

	private void setSnmpV3Param(int index) {
		((JComboBox) _inputs[SNMP_V3_PARAMS]).setSelectedIndex(index);
	}

	/**
	 * Both discovery threads therefore always receive true.
	 */
	private boolean isLoadFromDb() {
		return true;
	}

	public boolean isCDP() {
		return cdpDiscRadio.isSelected();
	}

	public int getMaxHops() {
		return maxHopsField.getInt();
	}

	public void setMaxHops(int maxHops) {
		maxHopsField.setText(Integer.toString(maxHops));
	}

	/**
	 * Returns null unless "Subnet" is the selected scope. The mask getter below follows the same
	 * rule.
	 */
	public String getSubnet() {
		if (!subnetRadioButton.isSelected()) {
			return null;
		}
		return subnetTextField.getText();
	}

	public String getMask() {
		if (!subnetRadioButton.isSelected()) {
			return null;
		}
		return maskTextField.getText();
	}

	/**
	 * If both values are blank, the fields are cleared. Otherwise the texts are filled, but the
	 * subnet radio is selected only when the subnet itself is non-blank, so a mask alone leaves it
	 * unselected.
	 */
	public void setSubnet(String subnet, String mask) {
		if (((subnet == null) || (subnet.trim().length() == 0)) && ((mask == null) || (mask.trim().length() == 0))) {
			subnetRadioButton.setSelected(false);
			subnetTextField.setText("");
			maskTextField.setText("");
		} else {
			subnetTextField.setText(subnet);
			maskTextField.setText(mask);

			if ((subnet == null) || (subnet.trim().length() == 0)) {
				subnetRadioButton.setSelected(false);
			} else {
				subnetRadioButton.setSelected(true);
			}
		}
	}

	public String getIpRange() {
		if (!ipRangeRadioButton.isSelected()) {
			return null;
		}
		return ipRangeTextField.getText();
	}

	/**
	 * A blank range clears the field. Any other value fills it and selects the IP range scope.
	 */
	public void setIpRange(String ipRange) {
		if ((ipRange == null) || (ipRange.trim().length() == 0)) {
			ipRangeRadioButton.setSelected(false);
			ipRangeTextField.setText("");
		} else {
			ipRangeRadioButton.setSelected(true);
			ipRangeTextField.setText(ipRange);
		}
	}

	/**
	 * Returns null while the chooser is hidden, which happens with fewer than two servers.
	 */
	public String getServerIp() {
		JComboBox svrChoice = ((JComboBox) _inputs[SERVER]);

		if (!svrChoice.isVisible()) {
			return null;
		}

		return _serverIpList.get(svrChoice.getSelectedIndex());
	}

	/**
	 * Rejects a leading minus and a minus right after a comma, with or without one space. For
	 * example, " -5" and "3,-5" fail, while "3-5" and "3 - 5" pass as ranges.
	 */
	public void validateNegativeVsans(String vsans) throws Exception {
		vsans = vsans.trim();// remove leading and trailing spaces

		if ((vsans == null) || (vsans.length() == 0)) {
			return;
		}

		if (vsans.startsWith("-") || vsans.contains(",-") || vsans.contains(", -")) {
			throw new FatalDiscoveryException("Please enter valid VSAN list: 1 - 4093");
		}
	}

	/**
	 * Rejects any list containing 4094. A null array passes.
	 */
	public void validateReservedVsans(long[] vsansAsLongs) throws Exception {
		long vsanID = -1;

		if (vsansAsLongs != null) {

			for (int i = 0; i < vsansAsLongs.length; i++) {
				vsanID = vsansAsLongs[i];

				if (vsanID == 4094) {
					throw new FatalDiscoveryException("Cannot include VSAN 4094.");
				}
			}

		}
	}

	/**
	 * Only digits, spaces, commas and hyphens are allowed. For example, "2-6, 8" passes and "2;6"
	 * fails. Blank input passes.
	 */
	public void validateVsanCharSet(String vsans) throws Exception {
		// should trim leading and trailing spaces
		vsans = vsans.trim();

		if ((vsans == null) || (vsans.length() == 0)) {
			return;
		}

		for (int i = 0; i < vsans.length(); i++) {
			char c = vsans.charAt(i);

			if ((Character.isDigit(c) == false) && (c != ' ') && (c != ',') && (c != '-')) {
				throw new FatalDiscoveryException("Please enter valid VSAN list: 1 - 4093");
			}
		}
	}

	/**
	 * Returns null unless "Included" is selected. A non-blank list is checked for character set
	 * and negative values, normalized with `SnmpLongList.toSortedString`, parsed, and checked for
	 * 4094 and the 1 to 4093 range. The normalized text is what gets returned.
	 */
	public String getIncludedVsans() throws Exception {
		if (!includedVsansRadioButton.isSelected()) {
			return null;
		}

		long[] vsansAsLongs;
		String includedVsans = includedVsansTextField.getText();

		if ((includedVsans != null) && (includedVsans.trim().length() > 0)) {
			validateVsanCharSet(includedVsans);
			validateNegativeVsans(includedVsans);

			// includedVsans come, for example as "2-6,8-9"
			includedVsans = SnmpLongList.toSortedString(includedVsans);

			vsansAsLongs = SnmpLongList.parse(includedVsans, true);
			validateReservedVsans(vsansAsLongs);

			// assert the valid range of VSAN IDs here
			if ((vsansAsLongs != null) && (vsansAsLongs.length > 0)) {
				// Only the first and last parsed values are checked, which relies on the list
				// being in sorted form. For example, "2-6,8-9" passes, while "0-3" fails on its
				// first value.
				if ((vsansAsLongs[0] < 1) || (vsansAsLongs[vsansAsLongs.length - 1] > 4093)) {
					throw new FatalDiscoveryException("Please enter valid VSAN list: 1 - 4093");
				}
			}

			_logger.info("includedVsans=" + includedVsans);
		}

		// A selected but blank list returns null, which means no limit.
		if ((includedVsans != null) && (includedVsans.trim().length() == 0)) {
			return null;
		}

		return includedVsans;
	}

	public void setIncludedVsans(String includedVsans) {
		if ((includedVsans == null) || (includedVsans.trim().length() == 0)) {
			includedVsansRadioButton.setSelected(false);
			includedVsansTextField.setText("");
		} else {
			includedVsansRadioButton.setSelected(true);
			includedVsansTextField.setText(includedVsans);
		}
	}

	/**
	 * Same validation and normalization as the included list, except that 4094 is not rejected
	 * here. The default scope selected in `buildOptions` is "Excluded".
	 */
	public String getExcludedVsans() throws Exception {
		if (!excludedVsansRadioButton.isSelected()) {
			return null;
		}

		long[] vsansAsLongs;
		String excludedVsans = excludedVsansTextField.getText();

		if ((excludedVsans != null) && (excludedVsans.trim().length() > 0)) {
			validateVsanCharSet(excludedVsans);
			validateNegativeVsans(excludedVsans);
			excludedVsans = SnmpLongList.toSortedString(excludedVsans);
			vsansAsLongs = SnmpLongList.parse(excludedVsans, true);

			if ((vsansAsLongs != null) && (vsansAsLongs.length > 0)) {
				if ((vsansAsLongs[0] < 1) || (vsansAsLongs[vsansAsLongs.length - 1] > 4093)) {
					throw new FatalDiscoveryException("Please enter valid VSAN list: 1 - 4093");
				}
			}

			_logger.info("excludedVsans=" + excludedVsans);
		}

		if ((excludedVsans != null) && (excludedVsans.trim().length() == 0)) {
			return null;
		}

		return excludedVsans;
	}

	public void setExcludedVsans(String excludedVsans) {
		if ((excludedVsans == null) || (excludedVsans.trim().length() == 0)) {
			excludedVsansRadioButton.setSelected(false);
			excludedVsansTextField.setText("");
		} else {
			excludedVsansRadioButton.setSelected(true);
			excludedVsansTextField.setText(excludedVsans);
		}
	}

	/**
	 * Stops any running discovery, then hides the dialog or closes the application.
	 */
	private void onClose() {
		if (_discoverThread != null) {
			_discoverThread.terminate();
		}

		LanBase lanBase = null;

		try {
			// A failure to look up a LAN is ignored, which leaves `lanBase` null.
			lanBase = ClientController.getInstance().getLan(null);
		} catch (Exception ex) {
		}

		// Close DCNM-SAN if this is the only discovery dialog and the Open Discover dialog is not open
		if ((San.getInstance().getFabricCount() == 0) && (_openDialog instanceof JDialog) == true
				&& ((JDialog) _openDialog).isVisible() == false && lanBase == null) {
			// Reached only with no open fabrics, no LAN, and an owner that is a `JDialog` and
			// hidden.
			UIActions.getInstance().closeAction();
		} else {
			setVisible(false);
		}
	}

	/**
	 * Completion handler for discovery. A null `fabricPK` means failure: the message is shown if
	 * present and the dialog stays open. A null `snmpUserOpt` means the seed was already known, so
	 * the current context is aborted and the stored credentials are reused. Otherwise the display
	 * name is resolved and shown. The handler then registers the fabric with the open dialog,
	 * saves history, resubmits the context and hides the dialog.
	 */
	public void fabricOpened(InetAddress ip, FabricPK fabricPK, SnmpUserOpt snmpUserOpt, String error) {
		// Reset before any branch, so the dialog can be used again even after an error.
		setCursor(null);
		_discButton.setEnabled(true);
		_discoverThread = null;

		if (fabricPK == null) {
			if (error != null) {
				Util.errorMessage(this, error);
			}
			// discovery error
			return;
		}

		if (snmpUserOpt == null) {
			ContextController.abortCurrentContext();
			JOptionPane.showMessageDialog(this, ip.getHostName() //
					+ " has already been discovered as " + fabricPK + ".\n"
					+ "The original SNMP credential will be used and the version checking is skipped.");
		} else {
			String fabricName = fabricPK.toString();

			try {
				// A LAN key in CDP mode is named from the controller. Everything else is named
				// from the model facade, and the key text is kept as the name if either lookup
				// throws.
				if (isCDP() && !fabricPK.forFabric()) {
					fabricName = ClientController.getInstance().getLanName((LanPK) fabricPK);
				} else {
					ModelFacadeRif modelFacade = ClientController.getInstance().assertModelFacade();
					fabricName = modelFacade.getFabricName(fabricPK);
				}
			} catch (Exception e) {
				// use fabricPK as fabric name
				_logger.error("Cannot get name for fabric/LAN:" + fabricPK, e);
			}

			JOptionPane.showMessageDialog(this, ip.getHostName() + " is discovered as " + fabricName + " (" + fabricPK + ")");
		}

		// Only copy the pk to the dialog. The UI will be updated upon completion of the open context.
		if (!isCDP()) {
			// In Fibre Channel mode a fabric not yet listed is added with its license flags.
			// Missing SNMP options are fetched from the model facade first.
			if (!_openDialog.contains(fabricPK)) {
				if (snmpUserOpt == null) {
					try {
						snmpUserOpt = ClientController.getInstance().assertModelFacade().getSnmpUserOpt(fabricPK);
					} catch (Exception ex) {
						_logger.error("Failed to get SNMP info for " + fabricPK, ex);
					}
				}

				boolean licensed = false;
				boolean evalLicensed = false;
				LicenseCapabilities.Features feature = null;

				if (ClientController.getInstance().isLocal()) {
					feature = LicenseCapabilities.Features.LOCAL_MULTI_OPEN;
				} else {
					feature = LicenseCapabilities.Features.REMOTE_MULTI_OPEN;
				}

				try {
					FMServerRif server = ClientController.getInstance().assertFMSConnection();
					SessionRif sessionRif = ClientController.getInstance().getServerSession();

					if (server != null) {
						// States 2 and 3 set licensed. States 4 and 5 set both licensed and
						// evaluation. Any other state, or any exception, leaves both flags false.
						int licenseState = server.getFmLicensedState(fabricPK, sessionRif.getSSOToken());

						if ((licenseState == 2) || (licenseState == 3)) {
							licensed = true;
							evalLicensed = false;
						} else if ((licenseState == 5) || (licenseState == 4)) {
							// licensed in evaluation
							licensed = true;
							evalLicensed = true;
						}
					}
				} catch (Exception ex) {
					_logger.error("Failed to verify license for " + fabricPK, ex);
				}

				_openDialog.addFabricItem(fabricPK, snmpUserOpt, licensed, evalLicensed);
			}
		} else {
			// In CDP mode a LAN is added without license flags.
			if (!_openDialog.contains(fabricPK)) {
				_openDialog.addFabricItem(fabricPK, snmpUserOpt, false, false);
			}
		}

		// Only the current mode's list is updated, but both lists are saved.
		try {
			if (isCDP()) {
				updateCDPHistoryVector(_host);
			} else {
				updateFCHistoryVector(_host);
			}

			saveFCHistory();
			saveCDPHistory();
		} catch (Exception ex) {
			_logger.error("Failed to save fabric history", ex);
		}

		// A pending context is marked with state 1 and resubmitted unless it was aborted, for
		// example by the "already discovered" path above.
		if (_clientContext != null) {
			_clientContext.setState(1);

			if (!_clientContext.isAborted()) {
				ContextController.getInstance().reSubmitContext(_clientContext);
			}
		}

		// Close this dialog
		setVisible(false);
	} // fabricOpened( ....)

	/**
	 * Writes the current vector through `IntProperties`. Failures are logged only.
	 */
	private void saveFCHistory() {
		try {
			IntProperties intProperties = new IntProperties();
			intProperties.setVector(_fabricHistory);

			ClientController.getInstance().storePropertiesToServer(FABRIC_HISTORY_FILENAME, intProperties,
					"(c) Example Corp\n#DCNM-SAN 6.3(2)\n", false);
		} catch (Exception ex) {
			_logger.error("Failed to save fabric history", ex);
		}
	}

	private void saveCDPHistory() {
		try {
			IntProperties intProperties = new IntProperties();
			intProperties.setVector(_cdpFabricHistory);

			ClientController.getInstance().storePropertiesToServer(FABRIC_CDP_HISTORY_FILENAME, intProperties,
					"(c) Example Corp\n#DCNM-SAN 6.3(2)\n", false);
		} catch (Exception ex) {
			_logger.error("Failed to save cdp fabric history", ex);
		}
	}

	/**
	 * Fixed sizes replace the layout's own preferred size.
	 */
	public Dimension getPreferredSize() {
		return _preferredSize;
	}

	/**
	 * Pre-fills the form from a client context and keeps the context for `fabricOpened`. A
	 * non-empty switch IP locks the seed box. The seed is always stored as a Fibre Channel history
	 * entry.
	 */
	public void setContext(ClientContext clientContext) {
		if (clientContext == null) {
			return;
		}

		_clientContext = clientContext;

		String switchIP = clientContext.getSwitchIP();
		String userName = clientContext.getUserName();
		String password = clientContext.getPassword();
		String authPrivacy = clientContext.getAuthPrivacy();
		boolean isSnmpV3 = clientContext.isSnmpV3();
		String community = clientContext.getCommunity();

		setSeedIp((switchIP == null) ? "" : switchIP, false);

		if ((switchIP != null) && (switchIP.length() > 0)) {
			((JComboBox) _inputs[SEED_SWITCH]).setEditable(false);
			((JComboBox) _inputs[SEED_SWITCH]).setEnabled(false);
		}

		setSnmpV3(isSnmpV3);
		_logger.debug(clientContext.toString());

		// Only the fields for the chosen SNMP version are filled; the others are cleared. The
		// auth-privacy choice defaults to "MD5" when the context gives none.
		if (isSnmpV3) {
			setUsername((userName == null) ? "" : userName);
			setPassword((password == null) ? "".toCharArray() : password.toCharArray());
			setCommunity("");
		} else {
			setUsername("");
			setPassword("".toCharArray());
			setCommunity((community == null) ? "" : community);
		}

		((JComboBox) _inputs[SNMP_V3_PARAMS]).setSelectedItem((authPrivacy == null) ? "MD5" : authPrivacy);
	}

	/**
	 * Reports whether either thread class's static instance exists and is alive.
	 */
	public static boolean areAnyDiscoveryThreadsRunning() {
		if ((OpenFabricThread.instance != null) && OpenFabricThread.instance.isAlive()) {
			return true;
		}

		if ((OpenLanThread._instance != null) && OpenLanThread._instance.isAlive()) {
			return true;
		}

		return false;
	}
} // class AddFabricDialog
