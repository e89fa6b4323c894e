/*
 * Runs the last wizard step that builds an FCIP link between two switches over SNMP, using the
 * peers, Ethernet ports, bandwidth, compression, XRC and security choices that earlier pages
 * stored in the wizard model. refresh reads both switches' profile and tunnel tables into shared
 * arrays and picks a free profile ID and tunnel ID common to both sides. doFinish checks the VSAN,
 * FICON, address and tunnel-limit input and may hand off to a FeatureEnabler. doSetOperations,
 * reached directly or through the actionFinished callback, then writes a profile and a tunnel row
 * per switch and sets port VSAN, trunk mode, FICON port, admin state and tape acceleration. The
 * chosen IDs and _finishData carry state from those checks to the writes.
 */
package com.cisco.dcbu.sm.client.fcip;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpBitmap;
import com.cisco.dcbu.lib.jnm.VshDump;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.FeatureEnabler;
import com.cisco.dcbu.lib.mds.PortInterfaceUtil;
import com.cisco.dcbu.lib.mds.ficon.FiconPortAddrList;
import com.cisco.dcbu.lib.mds.zm.StatusIf;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpGauge;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.SortModel;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.zm.common.SmZoneUtil;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/**
 * Wizard page that also serves as the item listener for the trunk-mode radio buttons, the action
 * listener for its buttons and checkbox, and the StatusIf handed to FeatureEnabler, whose
 * callbacks are handleError, actionFinished, setStatus and dispose.
 */
public class FcipPropPanel extends WizardPanel implements ItemListener, StatusIf, ActionListener {

    final static String PORT_VSAN = "Port VSAN:";
    final static String VSAN_LIST = "VSAN List:";

    /**
     * Row labels indexed by the SW1_, SW2_, PC_ and FICON_ constants below. Null entries leave the
     * label column empty for separator rows, profile/tunnel headers and the tape note.
     */
    static String[] _LABELS = {null, "FICON Port Address", null, "FICON Port Address", null,
	    PORT_VSAN, "Trunk Mode:", "FICON Tape Acceleration:", null};

    /**
     * Lowest TCP port that getUniqueTcpPort will hand out. Lower ports found on the switches are
     * ignored when looking for a gap.
     */
    final static int BASE_TCP_PORT = 3225;

    /**
     * Row indices shared by _LABELS, _Labels and _fields. buildPanel puts row i at grid row i+1
     * and starts only the two switch separator rows in column 0.
     */
    final static int SW1_DLGSEP = 0;
    final static int SW1_FICON_PORT = 1;
    final static int SW2_DLGSEP = 2;
    final static int SW2_FICON_PORT = 3;

    final static int PC_DLGSEP = 4;
    final static int PC_VSAN = 5;
    final static int PC_TRUNK = 6;

    final static int FICON_TAPE_ACCELERATION = 7;

    final static int FICON_TAPE_ACCELERATION_NOTE = 8;

    /**
     * Column OIDs walked by getBulk in getProfileTnlInfo. The parsing loops there depend on the
     * order in which these are added to each request.
     */
    final static SnmpOID _FCIP_PROF_ADD_OID = new SnmpOID(MibNode.get("cfmFcipEntityAddress").getOid());
    final static SnmpOID _FCIP_PROF_TCPPORT_OID = new SnmpOID(MibNode.get("cfmFcipEntityTcpConnPort").getOid());
    final static SnmpOID _FCIP_REMPROF_ID_OID = new SnmpOID(MibNode.get("cfmFcipLinkRemFcipEntityId").getOid());
    final static SnmpOID _FCIP_REMPROF_ADD_OID = new SnmpOID(MibNode.get("cfmFcipLinkRemFcipEntityAddress").getOid());
    final static SnmpOID _FCIP_REMPROF_TCPPORT_OID = new SnmpOID(MibNode.get("cfmFcipLinkExtTcpRemPort").getOid());

    final static String Description = "Please supply following parameters to create a FCIP tunnel. "
	    + "Specify Port VSAN for nontrunk/auto and allowed VSAN list for "
	    + "Trunk tunnel.\n"
	    + "NOTE: the FCIP link may take time to appear in map.";

    /**
     * Guards the one-time grid build in refresh, which otherwise runs every time the page is
     * shown.
     */
    private boolean _panelCreated;
    private JComponent[] _fields;
    private RadioButtonPanel _select;
    private JCheckBox _ficonTapeAcceleration;
    private JLabel ficonTapeNote;

    /**
     * Computed during class initialisation by getTrunkModes, which also fills _trnkEnum. Radio
     * button position i matches _trnkEnum[i], so setFcipPortProperties maps the selection back to
     * the enum value. Elsewhere the code treats position 1 as the mode that takes a VSAN list.
     */
    final static String[] _Selector = getTrunkModes();
    static MibEnum[] _trnkEnum;

    /**
     * Bandwidth column names used by buildProfilePdu. doSetOperations replaces both from switch
     * 1's version before any profile PDU is built, and the same names then apply to switch 2's
     * profile PDU as well.
     */
    private String mibNodeMaxBdWidth = "cfmFcipEntityExtTcpMaxBW";
    private String mibNodeMinBdWidth = "cfmFcipEntityExtTcpMinAvailBW";

    /**
     * Reads the labels of the fcIfAdminTrunkMode enum in MIB order and stores the enums in
     * _trnkEnum as a side effect.
     */
    static String[] getTrunkModes() {
	MibNode trnkNode = MibNode.get("fcIfAdminTrunkMode");
	_trnkEnum = trnkNode.getEnums();
	String[] trunkModes = new String[_trnkEnum.length];
	for (int i = 0, count = _trnkEnum.length; i < count; i++) {
	    trunkModes[i] = _trnkEnum[i].getLabel();
	}
	return trunkModes;
    }

    private SnmpPeer _sw1;
    private SnmpPeer _sw2;
    /**
     * Element 0 is the port on switch 1 and element 1 the port on switch 2. Every later use relies
     * on this order.
     */
    private EtherPort[] _etherPorts;
    /**
     * Reused across refreshes. getProfileTnlInfo clears each pair before it refills it from the
     * switch.
     */
    private Array/* <Profile> */_profiles1 = new Array();
    private Array/* <Profile> */_profiles2 = new Array();
    private Array/* <Tunnel> */_tunnels1 = new Array();
    private Array/* <Tunnel> */_tunnels2 = new Array();
    private JComponent[] _Labels;

    private JLabel _ficon1Label = new JLabel("e.g. 0xA1, 0xE9");
    private JLabel _ficon2Label = new JLabel("e.g. 0xA1, 0xE9");

    private JButton _ficonMore1;

    private JButton _ficonMore2;

    private FieldPanel _ficonVsanList;
    private JLabel _ficonVsanListLabel;

    private JButton _profile1Btn;
    private JButton _profile2Btn;

    /**
     * Profile IDs are kept as the switch stores them. Tunnel IDs are kept zero based and shown
     * plus one, as in fcipN names, the separator text and the ProfileSelector field.
     */
    private int _selProfileId1;
    private int _selTnlId1;
    private int _selProfileId2;
    private int _selTnlId2;

    private DialogSeparator _dlgSep1;
    private DialogSeparator _dlgSep2;

    public static final String _Fcip_Wiz_Sig = "FCIP";

    /**
     * No-argument form that delegates with a null wizard.
     */
    private FcipPropPanel() {
	this(null);
    }

    /**
     * Builds every field except the two switch separator rows, which need switch data and are made
     * in refresh. The tape-acceleration VSAN list starts disabled until its checkbox is selected.
     */
    public FcipPropPanel(JWizard wizard) {
	super("5 of 5: Create FCIP ISL", Description, wizard, FcipWizard._ImageFcip);
	this._Labels = DialogUtil.buildLabels(_LABELS);
	this._fields = new JComponent[_Labels.length];
	JButton[] btns = DialogUtil.buildButtons(new String[] {"...", "..."}, this);
	_ficonMore1 = btns[0];
	_ficonMore2 = btns[1];
	_ficonMore1.setToolTipText("Show First Available FICON Port");
	_ficonMore2.setToolTipText("Show First Available FICON Port");
	_ficonMore1.setPreferredSize(new Dimension(15, 20));
	_ficonMore2.setPreferredSize(new Dimension(15, 20));
	JPanel pnl1 = new JPanel(new FlowLayout());
	pnl1.add(_ficonMore1);
	pnl1.add(_ficon1Label);
	JPanel pnl2 = new JPanel(new FlowLayout());
	pnl2.add(_ficonMore2);
	pnl2.add(_ficon2Label);
	// FICON port entry fields, each carrying its first-available button and range hint. refresh
	// and actionPerformed update those.
	_fields[SW1_FICON_PORT] = new FieldPanel(10, pnl1);
	_fields[SW2_FICON_PORT] = new FieldPanel(10, pnl2);
	_fields[PC_DLGSEP] = new DialogSeparator("Attributes");
	// Port VSAN field, initially 1 in the 1..4093 range. itemStateChanged rewrites its text, hint
	// and label when the trunk mode changes.
	_fields[PC_VSAN] = new FieldPanel(15, 1, 1, 4093);
	_fields[PC_TRUNK] = _select = new RadioButtonPanel(_Selector);
	_ficonTapeAcceleration = new JCheckBox();
	_select.addChangeListener(this);
	_ficonTapeAcceleration.addActionListener(this);
	// FICON tape-acceleration VSAN list. doFinish parses it only when the checkbox is selected.
	_ficonVsanList = new FieldPanel(10);
	JPanel pnlFicon = new JPanel(new BorderLayout());
	pnlFicon.add(_ficonTapeAcceleration, BorderLayout.WEST);
	_ficonVsanListLabel = new JLabel("VSAN List: ");
	pnlFicon.add(DialogUtil.buildPanel(new JComponent[] {_ficonVsanListLabel}, new JComponent[] {_ficonVsanList}), BorderLayout.CENTER);
	_fields[FICON_TAPE_ACCELERATION] = pnlFicon;
	// Note row whose visibility setVisible ties to the XRC setting each time the page is shown.
	ficonTapeNote = DialogUtil.buildLabels(new String[] {"(FTA is available when XRC is disabled in IP Properties panel)"})[0];
	_fields[FICON_TAPE_ACCELERATION_NOTE] = ficonTapeNote;
	_ficonVsanList.setEnabled(_ficonTapeAcceleration.isSelected());
	_ficonVsanListLabel.setEnabled(_ficonTapeAcceleration.isSelected());
    }

    /**
     * Lays out label/value pairs on a GridBag. Null labels leave column 0 empty, and
     * DialogUtil.extend places each non-null value.
     */
    private void buildPanel(JPanel panel, JComponent[] labels, JComponent[] value) {
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.insets = DialogUtil._Insets;
	gbc.gridwidth = 1;
	for (int i = 0; i < labels.length; i++) {
	    gbc.gridy = i + 1;
	    if (labels[i] != null) {
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridx = 0;
		panel.add(labels[i], gbc);
	    }
	    if (value[i] != null) {
		gbc.anchor = GridBagConstraints.WEST;
		// The switch separator rows start in column 0 so they span the label column. All other
		// values sit in column 1.
		gbc.gridx = (i == SW2_DLGSEP || i == SW1_DLGSEP) ? 0 : 1;
		gbc.weightx = 1.;
		DialogUtil.extend(gbc, panel, value[i]);
	    }
	}
    }

    /**
     * Once user has completed profile, tunnel information, populate info into
     * various panels
     */
    @Override
    public boolean refresh() {
	// Re-reads everything each time the page is shown, because earlier pages may have changed the
	// peers, ports or flags.
	try {
	    SwitchInfo sw1Info = (SwitchInfo) getModelValue("SWITCH_INFO_A");
	    SwitchInfo sw2Info = (SwitchInfo) getModelValue("SWITCH_INFO_B");
	    Boolean ficon = (Boolean) this.getModelValue("FICON_ENABLED");
	    // A missing FICON_ENABLED value counts as disabled.
	    boolean ficonenabled = ficon != null && ficon.booleanValue() == true;
	    this._fields[SW1_FICON_PORT].setVisible(ficonenabled);
	    this._fields[SW2_FICON_PORT].setVisible(ficonenabled);
	    this._Labels[SW1_FICON_PORT].setVisible(ficonenabled);
	    this._Labels[SW2_FICON_PORT].setVisible(ficonenabled);

	    Integer xrcInt = (Integer) getModelValue("XRC");
	    boolean xrcEnabled = xrcInt != null && xrcInt.intValue() == 1;
	    // Tape acceleration needs FICON and a version on both switches comparing at or above
	    // "3.1(1)". This is a plain String comparison, not a numeric one.
	    boolean showFiconAcceleration = ficonenabled
		    && (sw1Info._version != null && (sw1Info._version.toString()).compareTo("3.1(1)") >= 0)
		    && (sw2Info._version != null && (sw2Info._version.toString()).compareTo("3.1(1)") >= 0);

	    _ficonTapeAcceleration.setVisible(showFiconAcceleration);
	    this._Labels[FICON_TAPE_ACCELERATION].setVisible(showFiconAcceleration);
	    // Selection index 2 or XRC value 1 disables the checkbox and its label.
	    _ficonTapeAcceleration.setEnabled(_select.getSelected() != 2 && !xrcEnabled);
	    this._Labels[FICON_TAPE_ACCELERATION].setEnabled(_select.getSelected() != 2 && !xrcEnabled);
	    // Cleared on each refresh so a choice made before stepping back does not carry over
	    // unseen.
	    _ficonTapeAcceleration.setSelected(false);
	    _ficonVsanList.setVisible(showFiconAcceleration);
	    _ficonVsanListLabel.setVisible(showFiconAcceleration);

	    // Read before the FICON and table code below, which all work on these peers and ports.
	    this._sw1 = (SnmpPeer) getModelValue("PEER_A");
	    this._sw2 = (SnmpPeer) getModelValue("PEER_B");
	    this._etherPorts = (EtherPort[]) getModelValue("ETHER_PORTS");

	    // show the FICON port range of each switch
	    if (ficonenabled) {
		// Looked up by the peers' IP addresses to show each switch's FICON port range as a hint
		// beside the entry fields.
		Switch sw1 = ClientController.findFabricSwitchByIpAddress(_sw1.getAddress());
		Switch sw2 = ClientController.findFabricSwitchByIpAddress(_sw2.getAddress());

		this._ficon1Label.setText("0x"
			+ new FiconPortAddrList(((SwitchBase) sw1.getBaseModelObject()).getFiconPortRange()).toString());
		this._ficon2Label.setText("0x"
			+ new FiconPortAddrList(((SwitchBase) sw2.getBaseModelObject()).getFiconPortRange()).toString());
	    }

	    // retrieve the configured profile and tunnels
	    getProfileTnlInfo(this._sw1, this._profiles1, this._tunnels1);
	    // Sorted by tunnel index so ProfileSelector lists tunnels in ID order.
	    new TunnelSortModel(_tunnels1).sort();
	    getProfileTnlInfo(this._sw2, this._profiles2, this._tunnels2);
	    new TunnelSortModel(_tunnels2).sort();
	    // One tunnel index free on both switches, so the two ends get the same fcip number.
	    // Example: switch 1 uses 0,1 and switch 2 uses 3, so the merged sorted list is 0,1,3 and
	    // the result is 2, shown as fcip3.
	    _selTnlId1 = _selTnlId2 = getUniqueIndex(_tunnels1, _tunnels2, true);
	    if (_selTnlId1 < 0) {
		Util.errorMessage(getWizard(), "No unique tunnel number is available between switches " + _sw1 + " and " + _sw2
			+ ".");
	    }

	    IpSecurityController cont = (IpSecurityController) getModelValue("SECURITY_CONTROLLER");
	    // Profile IDs are one based here. Example: existing 1,2 and 4 give 3, and no profiles at
	    // all give 1.
	    _selProfileId1 = _selProfileId2 = getUniqueIndex(_profiles1, _profiles2, false);
	    // The separators are created once and relabelled on every refresh. The grid built below
	    // keeps references to them.
	    if (_dlgSep1 == null) {
		_dlgSep1 = new DialogSeparator("");
	    }
	    setDialogSepText(_dlgSep1, cont, _sw1, _selTnlId1 + 1, 0, _selProfileId1);
	    if (_dlgSep2 == null) {
		_dlgSep2 = new DialogSeparator("");
	    }
	    setDialogSepText(_dlgSep2, cont, _sw2, _selTnlId2 + 1, 1, _selProfileId2);

	    // Built only on the first refresh. The two profile buttons share an action command, so
	    // actionPerformed tells them apart by event source.
	    if (!_panelCreated) {
		JPanel pnl1 = new JPanel(new BorderLayout());
		pnl1.add(this._dlgSep1, BorderLayout.CENTER);
		_profile1Btn = new JButton("...");
		_profile1Btn.setMargin(Util.getNoBorder());
		_profile1Btn.setActionCommand("p1");
		_profile1Btn.addActionListener(this);
		_profile1Btn.setToolTipText("Select Profile/Tunnel ID");
		pnl1.add(_profile1Btn, BorderLayout.EAST);
		this._fields[SW1_DLGSEP] = pnl1;
		JPanel pnl2 = new JPanel(new BorderLayout());
		pnl2.add(this._dlgSep2, BorderLayout.CENTER);
		_profile2Btn = new JButton("...");
		_profile2Btn.setMargin(Util.getNoBorder());
		_profile2Btn.setActionCommand("p1");
		_profile2Btn.addActionListener(this);
		_profile2Btn.setToolTipText("Select Profile/Tunnel ID");
		pnl2.add(_profile2Btn, BorderLayout.EAST);
		this._fields[SW2_DLGSEP] = pnl2;
		JPanel p = new JPanel(new GridBagLayout());
		buildPanel(p, _Labels, _fields);
		add(p, BorderLayout.CENTER);
		_panelCreated = true;
	    }
	    // Set the appropriate Security Description
	    setSecurityDescription();
	    return true;
	} catch (SnmpException ex) {
	    // On SNMP failure the wizard steps back to the previous page before showing the error, and
	    // refresh reports false.
	    doPrevious();
	    Util.errorMessage(this, ex);
	    return false;
	}
    }

    /**
     * Label example: "Between Switch X (fcip3 over <ifName>, Profile ID:2 [Secure])". ethr picks
     * the Ethernet port of the same side, and a null controller simply omits the secure tag.
     */
    private void setDialogSepText(DialogSeparator sep, IpSecurityController cont, SnmpPeer sw, int selTnlId, int ethr,
	    int selProfileId) {
	sep.setLabel("Between " + "Switch " + sw + " (fcip" + selTnlId + " over " + _etherPorts[ethr].getIfName()
		+ ", Profile ID:" + selProfileId + " "
		+ ((cont != null && cont.isSecure(sw, _etherPorts[ethr]._index)) ? "[Secure])" : ")"));
    }

    /**
     * GET of vsanName indexed by the VSAN number. Any SnmpException from the send propagates to
     * the caller.
     */
    void validateVsan(SnmpPeer peer, int vsan) throws SnmpException {
	SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
	pdu.addNull(new SnmpOID(MibNode.get("vsanName").getOid(), vsan));
	SnmpPDU resp = peer.send(pdu);
	VarBindList vbnds = resp.getVariables();
	SnmpVar theVar = vbnds.getVb(0).getVar();

	// a null value comes back when the VSAN is not configured
	if (theVar.getType() == SnmpVar.NULL) {
	    throw new SnmpException("VSAN " + vsan + " does not exist on switch " + peer);
	}
    }

    /**
     * Replaced on every doFinish. doSetOperations reads it later, including when it runs from
     * actionFinished after features are enabled.
     */
    private FinishActionData _finishData;

    /**
     * User has clicked finish, lets do all the work
     */
    @Override
    public void doFinish() {
	// Every early return below leaves both switches untouched. Writes happen only in
	// doSetOperations.
	try {

	    _finishData = new FinishActionData();

	    // Defaults: port VSAN 1 and no lists, so in VSAN-list mode _prtVsan stays 1.
	    _finishData._prtVsan = 1;
	    _finishData._vsanList = null;
	    _finishData._address1 = null;
	    _finishData._address2 = null;

	    // validate port vsan/vsan list and ficon port information
	    try {
		// Selection 1 takes a VSAN list parsed by SnmpBitmap.parse. Any other mode takes a single
		// integer. Any failure, including an empty list, ends in one error message.
		if (_select.getSelected() == 1) {
		    _finishData._vsanList = SnmpBitmap.parse(((FieldPanel) _fields[PC_VSAN]).getField().getText().trim());
		    if (_finishData._vsanList == null || _finishData._vsanList.length == 0) {
			throw new Exception("Please specify VSAN list.");
		    }
		} else {
		    _finishData._prtVsan = ((FieldPanel) _fields[PC_VSAN]).getInt();
		}
	    } catch (Exception ex) {
		Util.errorMessage(getWizard(), _select.getSelected() == 1 ? "Invalid VSAN List" : "Invalid Port VSAN");
		return;
	    }
	    // Both switches must already have the VSAN. A missing one throws and is reported by the
	    // outer catch.
	    validateVsan(_sw1, _finishData._prtVsan);
	    validateVsan(_sw2, _finishData._prtVsan);

	    // A null result means the input was invalid or the user declined an out-of-range port.
	    // Both cases were already reported.
	    _finishData._ficonPorts = validateAndGetFiconPort();
	    if (_finishData._ficonPorts == null) {
		return;
	    }

	    try {
		// Parsed only for selection 0 or 1 with the checkbox on. Otherwise _ficonVsanList stays
		// null.
		if ((_select.getSelected() == 1 || _select.getSelected() == 0) && this._ficonTapeAcceleration.isSelected()) {
		    _finishData._ficonVsanList = SnmpBitmap.parse(this._ficonVsanList.getField().getText().trim());
		}
	    } catch (Exception ex) {
		Util.errorMessage(getWizard(), "Invalid FICON VSAN List");
		return;
	    }

	    // _address and _add hold the same arrays. Both names are used further on.
	    _finishData._mask1 = _etherPorts[0]._mask;
	    _finishData._address1 = _etherPorts[0]._address;
	    _finishData._add1 = _finishData._address1;
	    _finishData._mask2 = _etherPorts[1]._mask;
	    _finishData._address2 = _etherPorts[1]._address;
	    _finishData._add2 = _finishData._address2;
	    // Lengths differ when one side is IPv4 (4 bytes) and the other IPv6 (16 bytes).
	    if (_finishData._add1.length != _finishData._add2.length) {
		throw new SnmpException("IP address on both side of the FCIP tunnel" + " are not the same address family.");
	    }

	    // Different subnets are only a warning. The user may continue when a route exists.
	    if (!validateEtherAddress(_finishData._add1, _finishData._mask1, _finishData._add2, _finishData._mask2)) {
		StringBuffer buf = new StringBuffer("The selected ethernet ports are in"
			+ " different subnets. \nPlease make sure a route exists between"
			+ " these subnets. \n ");
		buf.append("Do you still want to continue?");

		// ask user before proceeding
		int userOption = JOptionPane.showConfirmDialog(this, buf.toString(), "Fcip Wizard", JOptionPane.YES_NO_OPTION,
			JOptionPane.WARNING_MESSAGE);
		// if user selected No, abort
		if (userOption != JOptionPane.YES_OPTION) {
		    return;
		}
	    }
	    
	    // Throws before any write when a local address already carries the maximum number of
	    // tunnels.
	    validateTunnelIndex(_tunnels1, _finishData._add1, _sw1, _etherPorts[0]);
	    validateTunnelIndex(_tunnels2, _finishData._add2, _sw2, _etherPorts[1]);

	    SwitchInfo sw1Info = (SwitchInfo) getModelValue("SWITCH_INFO_A");
	    SwitchInfo sw2Info = (SwitchInfo) getModelValue("SWITCH_INFO_B");
	    StringBuffer msg1 = new StringBuffer();
	    StringBuffer msg2 = new StringBuffer();
	    StringBuffer msg = new StringBuffer();
	    buildSwitchInfoMsg(msg1, sw1Info);
	    buildSwitchInfoMsg(msg2, sw2Info);
	    // The header is added only when at least one switch needs a feature.
	    if (msg1.length() > 0 || msg2.length() > 0) {
		msg.append("The following features should be enabled\n");
	    }
	    if (msg1.length() > 0) {
		msg.append(_sw1 + ":" + msg1.toString() + "\n");
	    }
	    if (msg2.length() > 0) {
		msg.append(_sw2 + ":" + msg2.toString() + "\n");
	    }

	    // When features are missing, doFinish returns here either way. doSetOperations then runs
	    // only if actionFinished is invoked on this StatusIf, using the _finishData stored above.
	    if (msg.length() > 0) {
		msg.append("Do you want FCIP Wizard to enable these features?");
		if (JOptionPane.showConfirmDialog(getWizard(), msg.toString(), getWizard().getTitle(), JOptionPane.YES_NO_OPTION,
			JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) {
		    // The resulting list holds one entry per switch that needs anything.
		    ArrayList list = getEnableFeatueTasks(_sw1, sw1Info, _sw2, sw2Info);
		    FeatureEnabler featureE = new FeatureEnabler(list, true, this);
		    featureE.startAction();
		}
		// Ends doFinish even when the user declines, so nothing is configured.
		return;
	    }

	    doSetOperations();
	} catch (SnmpException ex) {
	    Util.errorMessage(this, ex);
	}
    }

    /**
     * Collects FeatureEnabler tasks as {peer, int[] featureIds} for each switch that needs a
     * feature, and skips switches whose task is null.
     */
    private ArrayList getEnableFeatueTasks(SnmpPeer sw1, SwitchInfo swInfo1, SnmpPeer sw2, SwitchInfo swInfo2) {
	ArrayList tasks = new ArrayList();
	Object ob;
	Boolean applySecurity = (Boolean) getModelValue("APPLY_SECURITY");
	ob = getFeatureTask(sw1, swInfo1, applySecurity);
	if (ob != null) {
	    tasks.add(ob);
	}
	ob = getFeatureTask(sw2, swInfo2, applySecurity);
	if (ob != null) {
	    tasks.add(ob);
	}
	return tasks;
    }

    /**
     * Returns null when the switch needs neither FCIP nor IPSEC. Example: FCIP and IPSEC needed,
     * IKE not, security applied gives {peer, {2, 13}}.
     */
    private Object[] getFeatureTask(SnmpPeer sw1, SwitchInfo swInfo1, Boolean applySecurity) {
	if (!swInfo1._enableFcip && !swInfo1._enableIpSec) {
	    return null;
	}

	Object[] ob = new Object[2];
	ob[0] = sw1;
	ArrayList featuresLst = new ArrayList();

	// feature ids understood by FeatureEnabler: 2 = FCIP, 11 = IKE, 13 = IPSEC
	if (swInfo1._enableFcip) {
	    featuresLst.add(new Integer(2));
	}
	if (applySecurity && swInfo1._enableIpSec) {
	    if (swInfo1._enableIKE) {
		featuresLst.add(new Integer(11));
	    }
	    if (swInfo1._enableIpSec) {
		featuresLst.add(new Integer(13));
	    }
	}
	// The collected Integers are copied into a plain int array, which is the form stored in ob[1].
	int[] features = new int[featuresLst.size()];
	for (int k = 0; k < featuresLst.size(); k++) {
	    features[k] = ((Integer) featuresLst.get(k)).intValue();
	}
	ob[1] = features;
	return ob;
    }

    /**
     * Appends the feature names for one switch. Example: FCIP plus applied security gives
     * "FCIP,IKE, IPSEC", and an empty buffer means the switch needs nothing.
     */
    private void buildSwitchInfoMsg(StringBuffer buf, SwitchInfo swInfo) {
	Boolean applySecurity = (Boolean) getModelValue("APPLY_SECURITY");
	if (swInfo._enableFcip) {
	    buf.append("FCIP");
	}
	if (applySecurity && swInfo._enableIpSec) {
	    buf.append((buf.length() > 0 ? "," : "") + "IKE, IPSEC");
	}

    }

    /**
     * Writes the configuration to both switches. It runs only after doFinish has filled
     * _finishData with checked values.
     */
    private void doSetOperations() throws SnmpException {
	Boolean setJumboMtu = (Boolean) getModelValue("MTU");
	// Starting TCP port when both profiles are new. An existing profile chosen in ProfileSelector
	// overrides it below.
	long nextTcpPort1 = getUniqueTcpPort(_profiles1, _profiles2, _finishData._address1, _finishData._address2);
	// New profiles on both switches listen on the same port, and each tunnel's remote port equals
	// the peer profile's own port.
	long nextTcpPort2 = nextTcpPort1;
	// These model values are unboxed directly, so earlier pages must have stored all of them.
	long maxBdWith = ((Long) getModelValue("MAX_BANDWIDTH")).longValue();
	long minBdWith = ((Long) getModelValue("MIN_BANDWIDTH")).longValue();
	long estRndTrpTime = ((Long) getModelValue("EST_RNDTRIP_TIME")).longValue();
	int compression = ((Integer) getModelValue("COMPRESSION")).intValue();
	int writeAcc = ((Integer) getModelValue("WRITE_ACC")).intValue();
	Integer xrcInt = (Integer) getModelValue("XRC");
	// -1 marks a model without XRC, and buildTunnelPdu then omits the XRC column.
	int xrc = xrcInt != null ? xrcInt.intValue() : -1;

	StringBuffer errBuf = new StringBuffer();
	ClientController clientController = ClientController.getInstance();
	Switch swL = clientController.findFabricSwitchByIpAddress(this._sw1.getAddress());
	SwitchBase swLBase = (swL != null) ? (SwitchBase) swL.getBaseModelObject() : null;
	// Tunnel limit per local address: 6 when the switch reports isAlishan, otherwise 3 (also when
	// the switch is not found).
	int maxTunnels = (swLBase != null && (swLBase.isAlishan())) ? 6 : 3;
	// Switches at "6.2(5)" or later take the Ext2 bandwidth columns.
	mibNodeMaxBdWidth = (swLBase != null && (swLBase.isVersionGreaterThanEqual("6.2(5)"))) ? "cfmFcipEntityExt2TcpMaxBW"
		: "cfmFcipEntityExtTcpMaxBW";
	mibNodeMinBdWidth = (swLBase != null && (swLBase.isVersionGreaterThanEqual("6.2(5)"))) ? "cfmFcipEntityExt2TcpMinAvailBW"
		: "cfmFcipEntityExtTcpMinAvailBW";
	// Returns the existing profile the user chose, or null when a new one must be created.
	// Problems are collected in errBuf and thrown together.
	Profile exitingProfile1 = validateSelection(errBuf, _selProfileId1, _selTnlId1, this._profiles1, this._tunnels1, _etherPorts[0],
		_finishData._add2, maxTunnels);
	
	if (errBuf.length() != 0) {
	    throw new SnmpException(errBuf.toString());
	}
	// The buffer is reset and the tunnel limit recomputed for switch 2.
	errBuf.setLength(0);
	clientController = ClientController.getInstance();
	swL = clientController.findFabricSwitchByIpAddress(this._sw2.getAddress());
	maxTunnels = (swL != null && (((SwitchBase) swL.getBaseModelObject()).isAlishan())) ? 6 : 3;
	Profile exitingProfile2 = validateSelection(errBuf, _selProfileId2, _selTnlId2, this._profiles2, this._tunnels2, _etherPorts[1],
		_finishData._add1, maxTunnels);

	if (errBuf.length() != 0) {
	    throw new SnmpException(errBuf.toString());
	}
	// An existing profile keeps its own port. Example: switch 2 reuses a profile on 3226 while
	// switch 1 is new on 3225, so switch 1's tunnel points at remote port 3226 and switch 2's at
	// 3225.
	if (exitingProfile1 != null) {
	    nextTcpPort1 = exitingProfile1._tcpPort;
	}
	if (exitingProfile2 != null) {
	    nextTcpPort2 = exitingProfile2._tcpPort;
	}
	// Switch 1
	SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
	// Profile rows are added only for a new profile, so the profile and tunnel are created in the
	// same SET.
	if (exitingProfile1 == null) {
	    buildProfilePdu(pdu, _selProfileId1, nextTcpPort1, _finishData._add1, maxBdWith, minBdWith, estRndTrpTime);
	}
	// The tunnel gets the peer side's port and address as its remote end.
	buildTunnelPdu(pdu, _selTnlId1, _selProfileId1, nextTcpPort2, _finishData._add2, writeAcc, compression, xrc, _finishData._prtVsan,
		_finishData._vsanList);

	// Back and Next are disabled before the first write so the user cannot leave the page while
	// the switches are being changed.
	getWizard().getNavigator().getBackBtn().setEnabled(false);
	getWizard().getNavigator().getNextBtn().setEnabled(false);
	// Security is applied before the tunnel rows are set.
	applySecurity();
	try {
	    // create the profile and tunnel in one pdu
	    this._sw1.set(pdu);
	    // The interface index passed here is the constant plus the zero-based tunnel ID. Errors
	    // are re-thrown prefixed with the switch name.
	    setFcipPortProperties(this._sw1, 167772160 + _selTnlId1, _finishData._prtVsan, _finishData._vsanList);
	} catch (SnmpException ex) {
	    throw new SnmpException(this._sw1.toString() + ":" + ex.getMessage());
	}

	// Switch 2
	pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
	if (exitingProfile2 == null) {
	    buildProfilePdu(pdu, _selProfileId2, nextTcpPort2, _finishData._add2, maxBdWith, minBdWith, estRndTrpTime);
	}
	// Mirror of switch 1: switch 2's tunnel points back at switch 1's address and port.
	buildTunnelPdu(pdu, _selTnlId2, _selProfileId2, nextTcpPort1, _finishData._add1, writeAcc, compression, xrc, _finishData._prtVsan,
		_finishData._vsanList);
	try {
	    // create the profile and tunnel in one pdu
	    this._sw2.set(pdu);
	    setFcipPortProperties(this._sw2, 167772160 + _selTnlId2, _finishData._prtVsan, _finishData._vsanList);

	} catch (SnmpException ex) {
	    throw new SnmpException(this._sw2.toString() + ":" + ex.getMessage());
	}
	
	// FICON ports are bound to the fcip interfaces named with the one-based tunnel number.
	setFiconPorts(_sw1, IfIndexUtil.name2IfIndex("fcip"+Integer.toString((_selTnlId1+1))), _sw2, IfIndexUtil.name2IfIndex("fcip"+Integer.toString((_selTnlId2+1))), _finishData._ficonPorts[0], _finishData._ficonPorts[1]); 
	
	// admin up the port
	enableFcipPort(this._sw1, 167772160 + _selTnlId1);
	// Admin up for both new FCIP interfaces happens only after VSAN, trunk and FICON settings are
	// in place.
	enableFcipPort(this._sw2, 167772160 + _selTnlId2);

	// Tape acceleration is written only when the checkbox is both shown and selected.
	if (this._ficonTapeAcceleration.isVisible() && this._ficonTapeAcceleration.isSelected()) {
	    setFcipFiconPortTapeAcceleration(this._sw1, this._selProfileId1, this._selTnlId1, _finishData._ficonVsanList);
	    setFcipFiconPortTapeAcceleration(this._sw2, this._selProfileId2, this._selTnlId2, _finishData._ficonVsanList);
	}

	// Queued on the event thread: it closes the wizard and refreshes the data view that opened it
	// under the FCIP signature.
	SwingUtilities.invokeLater(new Runnable() {
	    public void run() {
		doCancel();
		BrowserFrame.getDataView().refreshWizardOwner(_Fcip_Wiz_Sig);
	    }
	});
    }

    /**
     * Returns the profile with index prfId, or null when none exists, and appends one line to buf
     * for each rule broken. An empty buf means the selection is usable.
     */
    private Profile validateSelection(StringBuffer buf, int prfId, int tnlId, Array/* <Profile> */allProfiles, Array allTunnels,
    	EtherPort selEtherPort, byte[] destIpAddress, int maxTunnels) {
	// iterate through all profiles and find the selected profile id
	Profile matchedProfile = null;
	// Checks on the matched profile: its address must equal the selected Ethernet port's, no
	// tunnel on it may already reach destIpAddress, and its address may not carry maxTunnels
	// tunnels yet.
	for (int i = 0; i < allProfiles.size(); i++) {
	    Profile prf = (Profile) allProfiles.elementAt(i);
	    if (prf._index == prfId) {
		matchedProfile = prf;
		// Must match the address with port on which tunnel is being
		// enabled
		if (!SnmpString.equals(prf._ipAddr.getValue(), selEtherPort._address)) {
		    buf.append("The selected Profile ID is associated with " + "different IP Address " + prf._ipAddr + "\n");
		}
		// check that the remote address is not already associated with
		// this profile and that the max tunnels allowed per address
		// is not exceeded
		int associatedTunnels = 0;
		// Counts every tunnel whose local address equals this profile's address, across all
		// profiles. Counting stops at a duplicate remote address, which is already an error.
		for (int t = 0; t < allTunnels.size(); t++) {
		    Tunnel tnl = (Tunnel) allTunnels.elementAt(t);
		    if (SnmpString.equals(prf._ipAddr.getValue(), tnl._localProfile._ipAddr.getValue())) {
			associatedTunnels++;
		    }
		    if (tnl._localProfile._index == prf._index && tnl._localProfile._tcpPort == prf._tcpPort
			    && SnmpString.equals(tnl._remoteProfile._ipAddr.getValue(), destIpAddress)) {
			buf.append("The selected profile is associated with a Tunnel " + "with same Remote IP address.\n"
				+ "Please select a different profile ID.\n");
			break;
		    }
		}
		if (associatedTunnels >= maxTunnels) {
		    buf.append("The selected profile IP address " + SnmpIpAddress.toString(prf._ipAddr.getValue())
			    + " is already associated with " + maxTunnels + " tunnels.\n");
		}
		break;
	    }
	}
	// the selected tunnel id must not be in use yet
	for (int i = 0; i < allTunnels.size(); i++) {
	    // The reported ID is shown one based, so internal tunnel 0 appears as "Tunnel ID 1".
	    Tunnel tnl = (Tunnel) allTunnels.elementAt(i);
	    if (tnlId == tnl._index) {
		buf.append("The selected Tunnel ID " + (tnlId + 1) + " is already used. " + "Please select another Id.\n");
	    }
	}
	// The tunnel-ID check runs even when no profile matched, so a new profile with a used tunnel
	// ID is still rejected.
	return matchedProfile;
    }

    private String getGigiPortAddress(String addressMask) throws SnmpException {
	int ind = addressMask.indexOf('/');
	if (-1 == ind) {// must have / as mask is needed
	    throw new SnmpException("Bad ip address");
	}
	return addressMask.substring(0, ind);
    }

    boolean validateEtherAddress(byte[] add1, int mask1, byte[] add2, int mask2) throws SnmpException {
	if (mask1 != mask2) {
	    return false;
	}
	byte[] subnet1 = SnmpIpAddress.getSubNet(add1, mask1);
	byte[] subnet2 = SnmpIpAddress.getSubNet(add2, mask2);
	return SnmpString.equals(subnet1, subnet2);
    }

    /**
     * Sends at most one SET covering address, MTU and admin state for a port, and then updates the
     * cached port fields to match.
     */
    private void setEtherProperties(SnmpPeer peer, EtherPort prt, byte[] address, int mask, Boolean setJumboMtu)
	    throws SnmpException {
	VarBindList vbl = new VarBindList();

	boolean setMtu = false;
	// MTU is read only when the jumbo flag is set. A current value below 2300 makes setMtu true.
	if (setJumboMtu != null && setJumboMtu.booleanValue()) {
	    vbl.add(MibNode.get("cieIfMtu").getOid(), prt._index);
	    setMtu = peer.send(new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl)).getVariables().intValue(0) < 2300;
	}

	// The list is emptied so the GET binding is not sent again in the SET.
	vbl.clear();
	// The address row is written only when it is absent or different.
	if (prt._address == null || !SnmpString.equals(address, prt._address)) {
	    int[] oid = new int[3 + address.length];
	    oid[0] = prt._index;
	    oid[1] = address.length == 16 ? 2 : 1;
	    oid[2] = address.length;
	    for (int i = 0; i < address.length; i++) {
		oid[3 + i] = address[i] & 0xFF;
	    }
	    // Status value 4 is the same one buildProfilePdu and buildTunnelPdu write to their status
	    // columns.
	    vbl.add(MibNode.get("ciiIPIfAddressStatus").getOid(), oid, new SnmpInt(4));
	    vbl.add(MibNode.get("ciiIPIfAddressPrefixLength").getOid(), oid, new SnmpUnsignedInt(mask));
	}
	if (setMtu) {
	    vbl.add(MibNode.get("cieIfMtu").getOid(), prt._index, new SnmpInt(2300));
	}
	// ifAdminStatus 1 is the value enableFcipPort also writes to bring a port up.
	if (prt._adminStatus != 1) {
	    vbl.add(MibNode.get("ifAdminStatus").getOid(), prt._index, new SnmpInt(1));
	}
	// Nothing is sent when no change is needed. The cache is updated only after a successful SET.
	if (vbl.size() > 0) {
	    peer.set(new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl));
	    prt._address = address;
	    prt._adminStatus = 1;
	}
    }

    // build the pdu for the profile
    void buildProfilePdu(SnmpPDU pdu, int profileIndex, long tcpPort,
    byte[] address, long maxBdWith,
    long minBdWith,
    long estRndTrpTime
    ) throws SnmpException {
	// All profile columns are indexed by the profile ID alone, and 4 is written into the status
	// column.
	pdu.addVar(new SnmpOID(MibNode.get("cfmFcipEntityStatus").getOid(), profileIndex), new SnmpInt(4));
	pdu.addVar(new SnmpOID(MibNode.get("cfmFcipEntityTcpConnPort").getOid(), profileIndex), new SnmpGauge(tcpPort));
	pdu.addVar(new SnmpOID(MibNode.get("cfmFcipEntityAddress").getOid(), profileIndex), new SnmpString(address));
	pdu.addVar(new SnmpOID(MibNode.get(mibNodeMaxBdWidth).getOid(), profileIndex), new SnmpGauge(maxBdWith));
	pdu.addVar(new SnmpOID(MibNode.get(mibNodeMinBdWidth).getOid(), profileIndex), new SnmpGauge(minBdWith));
	pdu.addVar(new SnmpOID(MibNode.get("cfmFcipEntityExtTcpRndTrpTimeEst").getOid(), profileIndex), new SnmpGauge(estRndTrpTime));
    }

    // build the pdu for Tunnel
    void buildTunnelPdu(SnmpPDU pdu, int tunnelIndex, int profileIndex,
	    long tcpPort, // remote port
	    byte[] address, // remote address
	    int writeAcc,
	    int compression,
	    int xrc, int prtVsan, byte[] vsanList) throws SnmpException {
	// Tunnel rows are indexed by profile ID followed by tunnel ID. Example: profile 2, tunnel 0
	// gives instance 2.0.
	int[] oid = new int[2];
	oid[0] = profileIndex;
	oid[1] = tunnelIndex;
	pdu.addVar(new SnmpOID(MibNode.get("cfmFcipLinkStatus").getOid(), oid), new SnmpInt(4));
	pdu.addVar(new SnmpOID(MibNode.get("cfmFcipLinkRemFcipEntityAddress").getOid(), oid), new SnmpString(address));
	pdu.addVar(new SnmpOID(MibNode.get("cfmFcipLinkExtTcpRemPort").getOid(), oid), new SnmpInt((int) tcpPort));
	pdu.addVar(new SnmpOID(MibNode.get("cfmFcipLinkExtIPComp").getOid(), oid), new SnmpInt(compression));
	pdu.addVar(new SnmpOID(MibNode.get("cfmFcipLinkExtWriteAccelerator").getOid(), oid), new SnmpInt(writeAcc));

	// The XRC column is sent only when the model has an XRC value.
	if (xrc != -1) {
	    pdu.addVar(new SnmpOID(MibNode.get("cfmFcipLinkExtFiconXRCEmulator").getOid(), oid), new SnmpInt(xrc));
	}
    }

    /**
     * Fills prfAr and tnlAr from two bulk walks. Tunnels refer to entries of prfAr as their local
     * profile.
     */
    void getProfileTnlInfo(SnmpPeer peer, Array/* <Profile> */prfAr, Array/* <Tunnel> */
	    tnlAr) throws SnmpException {

	// Cleared first, so a refresh never keeps rows from an earlier peer.
	prfAr.clear();
	tnlAr.clear();
	VarBindList profileVarBnd = new VarBindList();
	profileVarBnd.add(new SnmpVarBind(_FCIP_PROF_TCPPORT_OID)); // 0
	profileVarBnd.add(new SnmpVarBind(_FCIP_PROF_ADD_OID)); // 1
	// The loop below reads two bindings per profile (port, then address), so the results must come
	// back row by row.
	VarBindList profileAr = SnmpFetch.getBulk(peer, profileVarBnd).getVariables();

	VarBindList tunnelVarBnd = new VarBindList();

	tunnelVarBnd.add(new SnmpVarBind(_FCIP_REMPROF_ID_OID)); // 0
	tunnelVarBnd.add(new SnmpVarBind(_FCIP_REMPROF_ADD_OID)); // 1
	tunnelVarBnd.add(new SnmpVarBind(_FCIP_REMPROF_TCPPORT_OID)); // 2
	VarBindList tunnelAr = SnmpFetch.getBulk(peer, tunnelVarBnd).getVariables();

	// The profile ID is the last arc of the port binding's OID.
	int profileCount = profileAr.size();
	for (int i = 0; i < profileCount; i = i + 2) {
	    Profile prf = new Profile();
	    SnmpVarBind vbnd = profileAr.getVb(i);
	    int[] oid = vbnd.getOid().getValue();
	    prf._index = oid[oid.length - 1];
	    prf._tcpPort = ((SnmpGauge) vbnd.getVar()).getValue();

	    vbnd = profileAr.getVb(i + 1);
	    prf._ipAddr = (SnmpString) vbnd.getVar();
	    prfAr.addElement(prf);
	}

	int tunnelCount = tunnelAr.size();
	// Tunnel results come in triples: remote profile ID, remote address, remote port.
	for (int j = 0; j < tunnelCount; j = j + 3) {

	    Tunnel tnl = new Tunnel();
	    SnmpVarBind vbnd = tunnelAr.getVb(j);

	    // The instance ends in profile ID then tunnel ID.
	    int[] oid = vbnd.getOid().getValue();
	    tnl._index = oid[oid.length - 1]; // Tunnel id from the instance
	    int prfIndex = oid[oid.length - 2]; // profile index

	    // The remote profile is a new object built from the tunnel row, not an entry of either
	    // profile list.
	    tnl._remoteProfile = new Profile();
	    tnl._remoteProfile._index = tunnelAr.intValue(j);
	    tnl._remoteProfile._ipAddr = (SnmpString) tunnelAr.getVb(j + 1).getVar();
	    tnl._remoteProfile._tcpPort = tunnelAr.intValue(j + 2);
	    // Find local profile Index
	    int localCount = prfAr.size();
	    // The local profile is matched by index and stays null when no profile has that index.
	    for (int i = 0; i < localCount; i++) {
		Profile prfLc = (Profile) prfAr.elementAt(i);
		if (prfLc._index == prfIndex) {
		    tnl._localProfile = prfLc;
		    break;
		}
	    }
	    tnlAr.addElement(tnl);
	}
    }

    /**
     * Throws when the local address add already carries the tunnel limit on sw. A null address or
     * tunnels without a local address are skipped.
     */
    void validateTunnelIndex(Array/* <Tunnel> */tunnels, byte[] add, SnmpPeer sw, EtherPort etherPrt) throws SnmpException {
	if (null == add) {
	    return;

	}
	int totTunnels = 0;
	int tunnelCount = tunnels.size();

	for (int i = 0; i < tunnelCount; i++) {
	    Tunnel tnl = (Tunnel) tunnels.elementAt(i);
	    if (tnl._localProfile == null || tnl._localProfile._ipAddr == null) {
		continue;
	    }
	    byte[] refAdd = tnl._localProfile._ipAddr.getValue();

	    // Matches byte for byte. Arrays of different length, IPv4 against IPv6, never match.
	    if (null != refAdd && refAdd.length == add.length) {
		boolean addMatch = true;
		for (int j = 0, refLen = refAdd.length; j < refLen; j++) {
		    if (refAdd[j] != add[j]) {
			addMatch = false;
			break;
		    }
		}
		if (addMatch) {
		    totTunnels++;
		   
		    ClientController clientController = ClientController.getInstance();
		    Switch swL = clientController.findFabricSwitchByIpAddress(sw.getAddress());
		    // Limit 6 for isAlishan switches, else 3. Example: the third matching tunnel on a
		    // limit-3 switch raises totTunnels to 3 and throws.
		    int MaxTunnels = (swL != null && ((SwitchBase) swL.getBaseModelObject()).isAlishan()) ? 6 : 3;
		    if (totTunnels >= MaxTunnels) {
			StringBuffer buf = new StringBuffer("The ether port ");
			buf.append(etherPrt.getIfName());
			buf.append(" for switch ");
			buf.append(sw);
			buf.append(" is already associated with " + MaxTunnels + " tunnels.");
			throw new SnmpException(buf.toString());
		    }
		}
	    }
	}
    }

    /**
     * Shared index so getUniqueIndex can handle profiles and tunnels the same way.
     */
    class IndexClass {
	int _index;

	int getIndex() {
	    return _index;
	}
    }

    /**
     * A profile as read from the switch: its local IP address and listening TCP port.
     */
    class Profile extends IndexClass {
	SnmpString _ipAddr;
	long _tcpPort;
    }

    /**
     * A tunnel row: its local profile links into the profile list, and its remote profile holds
     * the far end's values.
     */
    class Tunnel extends IndexClass {
	Profile _localProfile;
	Profile _remoteProfile;

	/**
	 * Shows the zero-based index as stored, not the one-based fcip number.
	 */
	public String toString() {
	    return Integer.toString(_index);
	}
    }

    /**
     * Orders tunnels by ascending index, with null entries first.
     */
    public final class TunnelSortModel extends SortModel {
	public TunnelSortModel(Array model) {
	    super(model);
	}

	/**
	 * Treats null as smallest, so nulls sort ahead of real tunnels.
	 */
	public boolean lt(Object o1, Object o2) {
	    if (o1 == null) {
		return true;
	    } else if (o2 == null) {
		return false;
	    } else {
		Tunnel ItemA = (Tunnel) o1;
		Tunnel ItemB = (Tunnel) o2;

		return ItemA._index < ItemB._index;
	    }
	}
    }

    /**
     * Orders profiles by ascending TCP port, with null entries first.
     */
    public final class ProfTcpPortSortModel extends SortModel {
	public ProfTcpPortSortModel(Array model) {
	    super(model);
	}

	public boolean lt(Object o1, Object o2) {
	    if (o1 == null) {
		return true;
	    } else if (o2 == null) {
		return false;
	    } else {
		Profile ItemA = (Profile) o1;
		Profile ItemB = (Profile) o2;

		return ItemA._tcpPort < ItemB._tcpPort;
	    }
	}
    }

    /**
     * Values checked in doFinish and written by doSetOperations.
     */
    class FinishActionData {
	byte[] _add1;
	int _mask1;
	byte[] _address1;
	byte[] _add2;
	int _mask2;
	byte[] _address2;
	int _prtVsan;

	byte[] _vsanList;

	/**
	 * Two entries, switch 1 then switch 2. -1 means no FICON port was entered.
	 */
	int[] _ficonPorts;

	byte[] _ficonVsanList;

    }

    /**
     * Rewrites the VSAN field on every mode change: list mode (index 1) gets "1-4093" and a list
     * hint, and the other modes reset to port VSAN 1, dropping whatever was typed.
     */
    public void itemStateChanged(ItemEvent e) {
	((FieldPanel) this._fields[PC_VSAN]).setText(_select.getSelected() == 1 ? "1-4093" : "1");
	((FieldPanel) this._fields[PC_VSAN]).getComponent(1).setVisible(_select.getSelected() != 1);
	((JLabel) ((FieldPanel) this._fields[PC_VSAN]).getComponent(2)).setText(_select.getSelected() == 1 ? "(1-4093) e.g. 1-22,29-45"
		: "1..4093");
	((JLabel) this._Labels[PC_VSAN]).setText(_select.getSelected() == 1 ? VSAN_LIST : PORT_VSAN);
	// Tape-acceleration state is only adjusted when the checkbox is visible.
	if (this._ficonTapeAcceleration.isVisible()) {
	    Boolean ficon = (Boolean) this.getModelValue("FICON_ENABLED");
	    boolean ficonenabled = ficon != null && ficon.booleanValue() == true;
	    // Leaving list mode clears the checkbox.
	    if (_select.getSelected() != 1) {
		this._ficonTapeAcceleration.setSelected(false);
	    }
	    Integer xrcInt = (Integer) getModelValue("XRC");
	    boolean xrcEnabled = xrcInt != null && xrcInt.intValue() == 1;
	    // Enabled only with FICON on, XRC off and a mode other than index 2. The VSAN list follows
	    // the checkbox.
	    this._ficonTapeAcceleration.setEnabled(_select.getSelected() != 2 && ficonenabled && !xrcEnabled);
	    this._Labels[FICON_TAPE_ACCELERATION].setEnabled(_select.getSelected() != 2 && ficonenabled && !xrcEnabled);
	    this._ficonVsanList.setEnabled(_ficonTapeAcceleration.isSelected());
	    this._ficonVsanListLabel.setEnabled(_ficonTapeAcceleration.isSelected());
	}

    }

    /**
     * Recomputes the XRC-dependent note and checkbox state each time the page is shown. The null
     * guards skip this while the components do not exist yet.
     */
    public void setVisible(boolean b) {
	if (b) {
	    Integer xrcInt = (Integer) getModelValue("XRC");
	    boolean xrcEnabled = xrcInt != null && xrcInt.intValue() == 1;
	    
	    if (ficonTapeNote != null) {
		ficonTapeNote.setVisible(xrcEnabled);
	    }
	    
	    if (_ficonTapeAcceleration != null && _select != null) {
		this._ficonTapeAcceleration.setEnabled(_select.getSelected() != 2 && !xrcEnabled);
	    }
	}
	super.setVisible(b);
    }

    // If isZeroBased
    // returns a value between 0 and 255
    // Otherwise
    // returns a value between 1 and 255
    int getUniqueIndex(Array list1, Array list2, boolean isZeroBased) {

	// Starting at -1 or 0 lets the gap test below accept 0 or 1 as the first free value.
	int index = isZeroBased ? -1 : 0;
	ArrayList/* <Integer> */prfIndices = new ArrayList();

	// Merges both switches' indices, skipping duplicates from the second list.
	for (int i = 0; i < list1.size(); i++) {
	    prfIndices.add(new Integer(((IndexClass) list1.elementAt(i))._index));
	}

	for (int i = 0; i < list2.size(); i++) {
	    Integer profId = new Integer(((IndexClass) list2.elementAt(i))._index);
	    if (!prfIndices.contains(profId)) {
		prfIndices.add(profId);
	    }
	}
	// Sorting allows a single pass for the first gap.
	Collections.sort(prfIndices);
	// search for unique gap in the increasing sequence
	int count = prfIndices.size();
	// Example, one based: 1,2,4 gives 3. Example, zero based: 0,1,3 gives 2.
	for (int i = 0; i < count; i++) {
	    Integer prf = (Integer) prfIndices.get(i);
	    // A jump of more than one past the previous value is a gap.
	    if ((prf.intValue() - index) > 1) {
		return index + 1;
	    }
	    index = prf.intValue();
	}

	// if last element of list is 0/255 or negative/>255,return 0
	if (++index > 0 && index < 255) {
	    // With no gap the value after the largest is returned. Example: 1,2,3 gives 4, and an
	    // empty list gives 0 or 1.
	    return index;
	}
	// 0 is returned when the value after the largest is not below 255.
	return 0;
    }

    // Its a bit tricky
    // its the tcpPort on the local system for the local tunle and the remote
    // system
    long getUniqueTcpPort(Array/* <Profile> */prof1, Array prof2, byte[] addr1, byte[] addr2) {

	// Starting just below BASE_TCP_PORT makes 3225 the first candidate.
	int index = BASE_TCP_PORT - 1;
	ArrayList/* <Long> */prfIndices = new ArrayList();

	// Only profiles on the addresses the new tunnel uses count, addr1 on switch 1 and addr2 on
	// switch 2.
	for (int i = 0; i < prof1.size(); i++) {
	    Profile prf = (Profile) prof1.elementAt(i);
	    if (SnmpIpAddress.equals(prf._ipAddr.getValue(), addr1)) {
		prfIndices.add(new Long(prf._tcpPort));
	    }
	}

	// Ports already taken from switch 1 are not added twice.
	for (int i = 0; i < prof2.size(); i++) {
	    Profile prf = (Profile) prof2.elementAt(i);
	    if (SnmpIpAddress.equals(prf._ipAddr.getValue(), addr2)) {
		Long profId = new Long(prf._tcpPort);
		if (!prfIndices.contains(profId)) {
		    prfIndices.add(profId);
		}
	    }
	}
	// Sorted ascending so the first gap is found in one pass.
	Collections.sort(prfIndices);

	// search for unique gap in the increasing sequence
	int count = prfIndices.size();
	// Example: 3225, 3226, 3228 gives 3227, and no ports at or above 3225 gives 3225.
	for (int i = 0; i < count; i++) {
	    Long prf = (Long) prfIndices.get(i);
	    // Ports below BASE_TCP_PORT are skipped and never move index.
	    if (prf >= BASE_TCP_PORT) {
		if ((prf.longValue() - index) > 1) {
		    return index + 1;
		}
		index = prf.intValue();
	    }
	}
	// No gap found: one past the highest counted port, for example 3227 for 3225, 3226.
	return ++index;
    }

    // only if model has flag set.
    private void applySecurity() throws SnmpException {
	// Security is set up only when the model asks for it and the controller reports the ports as
	// not yet secure.
	Boolean applySecurity = (Boolean) getModelValue("APPLY_SECURITY");
	if (applySecurity) {
	    IpSecurityController con = (IpSecurityController) getModelValue("SECURITY_CONTROLLER");
	    // The policy is set between the two selected Ethernet addresses.
	    if (con != null && !con.isSecure()) {
		con.setSecurity(_etherPorts[0]._address, _etherPorts[1]._address);
	    }
	}
    }

    /**
     * Adds the security policy note to the page description only in the case where applySecurity
     * will act, and otherwise restores the plain text.
     */
    private void setSecurityDescription() {
	Boolean applySecurity = (Boolean) getModelValue("APPLY_SECURITY");
	if (applySecurity) {
	    IpSecurityController con = (IpSecurityController) getModelValue("SECURITY_CONTROLLER");
	    if (con != null && !con.isSecure()) {
		setDescription(Description + "Security Policy with " + IpSecurityController.DEFAULT_SET + " will be applied.");
		return;
	    }
	}
	setDescription(Description);
    }

    /**
     * Sends port VSAN or allowed VSAN list plus trunk mode in one SET for the given interface.
     */
    private void setFcipPortProperties(SnmpPeer peer, int ifIndex, int prtVsan, byte[] vsanList) throws SnmpException {
	VarBindList vbl = new VarBindList();
	// Modes other than index 1 set a single port VSAN.
	if (_select.getSelected() != 1) {
	    vbl.add(MibNode.get("vsanIfVsan").getOid(), ifIndex, new SnmpInt(prtVsan));
	} else {
	    // The list is split into 2k and 4k column strings, and a null part is left out.
	    SnmpString vsan2K = PortInterfaceUtil.getInstance(1).get2KString(vsanList);
	    SnmpString vsan4K = PortInterfaceUtil.getInstance(1).get4KString(vsanList);
	    if (vsan2K != null) {
		vbl.add(MibNode.get("fcIfAllowedVsanList2k").getOid(), ifIndex, vsan2K);
	    }
	    if (vsan4K != null) {
		vbl.add(MibNode.get("fcIfAllowedVsanList4k").getOid(), ifIndex, vsan4K);
	    }
	}

	// The selected radio position indexes _trnkEnum, which was filled in the same order as the
	// buttons.
	int trunkMode = _trnkEnum[_select.getSelected()].getValue();
	vbl.add(MibNode.get("fcIfAdminTrunkMode").getOid(), ifIndex, new SnmpInt(trunkMode));

	// apply all at once
	peer.set(new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl));
    }

    /**
     * Writes the tape-acceleration VSAN list for one tunnel row. The columns are added only in
     * trunk mode (index 1).
     */
    private void setFcipFiconPortTapeAcceleration(SnmpPeer peer, int profileId, int tunnelId, byte[] vsanList) throws SnmpException {
	VarBindList vbl = new VarBindList();
	// The row is indexed like buildTunnelPdu: profile ID then zero-based tunnel ID.
	if (_select.getSelected() == 1) { // no point setting this if trunk mode
					    // is not on.
	    SnmpString vsan2K = PortInterfaceUtil.getInstance(1).get2KString(vsanList);
	    SnmpString vsan4K = PortInterfaceUtil.getInstance(1).get4KString(vsanList);
	    int[] index = { profileId, tunnelId };
	    if (vsan2K != null) {
		vbl.add(MibNode.get("cfmFcipLinkExtFiconTAVsanL2k").getOid(), index, vsan2K);
	    }
	    if (vsan4K != null) {
		vbl.add(MibNode.get("cfmFcipLinkExtFiconTAVsanL4k").getOid(), index, vsan4K);
	    }
	}
	// apply all at once
	peer.set(new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl));
    }

    /**
     * Brings the interface up by writing ifAdminStatus 1.
     */
    private void enableFcipPort(SnmpPeer peer, int ifIndex) throws SnmpException {
	VarBindList vbl = new VarBindList();
	vbl.add(MibNode.get("ifAdminStatus").getOid(), ifIndex, new SnmpInt(1));
	peer.set(new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl));
    }

    /**
     * Binds each entered FICON port to its new FCIP interface. -1 skips a side.
     */
    private void setFiconPorts(SnmpPeer peer1, int ifIndex1, SnmpPeer peer2, int ifIndex2, int ficPort1, int ficPort2)
	    throws SnmpException {
	
	Boolean ficon = (Boolean) this.getModelValue("FICON_ENABLED");
	boolean ficonenabled = ficon != null && ficon.booleanValue() == true;
	// Without FICON nothing is written.
	if (!ficonenabled) {
	    return;
	}
	StringBuffer errMsg = new StringBuffer();
	if (ficonenabled) {
	    // A failure on one side is recorded and the other side is still tried. Both messages are
	    // thrown together at the end.
	    if (ficPort1 != -1) {
		try {
		    setFiconPort(peer1, ifIndex1, ficPort1);
		} catch (SnmpException ex) {
		    errMsg.append("Failed to set ficon port " + ficPort1 + " for newly created FCIP tunnel "
			    + IfIndexUtil.ifIndexToName(ifIndex1) + " on " + peer1 + ".");
		}
	    }
	    if (ficPort2 != -1) {
		try {
		    setFiconPort(peer2, ifIndex2, ficPort2);
		} catch (SnmpException ex) {
		    if (errMsg.length() > 0) {
			errMsg.append("\n");
		    }
		    errMsg.append("Failed to set ficon port " + ficPort2 + " for newly created FCIP tunnel "
			    + IfIndexUtil.ifIndexToName(ifIndex2) + " on " + peer2 + ".");
		}
	    }
	}

	if (errMsg.length() > 0) {
	    throw new SnmpException(errMsg.toString());
	}
    }

    /**
     * Reads both FICON port fields into {port1, port2}, with -1 for an empty field. It returns
     * null after reporting bad input or a declined out-of-range port.
     */
    private int[] validateAndGetFiconPort() {
	SwitchInfo sw1Info = (SwitchInfo) getModelValue("SWITCH_INFO_A");
	SwitchInfo sw2Info = (SwitchInfo) getModelValue("SWITCH_INFO_B");
	Switch sw1 = ClientController.findFabricSwitchByIpAddress(this._sw1.getAddress());
	Switch sw2 = ClientController.findFabricSwitchByIpAddress(this._sw2.getAddress());

	
	// The trimmed text is empty when the user left FICON unset.
	String ficPortStr = ((FieldPanel) this._fields[SW1_FICON_PORT]).getText().trim();
	int ficPort1 = -1;
	try {
	    if (ficPortStr != null && ficPortStr.length() > 0) {
		ficPort1 = getNumber(ficPortStr);
		byte[] ficonRange = ((SwitchBase) sw1.getBaseModelObject()).getFiconPortRange();
		// An empty or missing range from the switch skips the range check.
		if (ficonRange == null || ficonRange.length == 0) {
		} else {
		    // An out-of-range port is allowed only when the user confirms.
		    if (!new FiconPortAddrList(ficonRange).isOn(ficPort1)) {
			if (JOptionPane.showConfirmDialog(getWizard(), "FICON Port address must be in 0x"
				+ new FiconPortAddrList(ficonRange).toString() + " for " + this._sw1 + ". Continue?",
				getWizard().getTitle(), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
			    return null;
			}
		    }
		}
	    }
	} catch (NumberFormatException ex) {
	    // Reached when the text is not a number in getNumber's formats.
	    Util.errorMessage(getWizard(), "Invalid FICON Port " + ficPortStr + ". Please specify FICON Port with 0xF7 format.");
	    return null;
	}

	// The same checks are repeated for switch 2.
	ficPortStr = ((FieldPanel) this._fields[SW2_FICON_PORT]).getText().trim();
	
	int ficPort2 = -1;
	try {
	    if (ficPortStr != null && ficPortStr.length() > 0) {
		ficPort2 = getNumber(ficPortStr);
		byte[] ficonRange = ((SwitchBase) sw2.getBaseModelObject()).getFiconPortRange();
		if (ficonRange == null || ficonRange.length == 0) {
		} else {
		    if (!new FiconPortAddrList(ficonRange).isOn(ficPort2)) {
			if (JOptionPane.showConfirmDialog(getWizard(), "FICON Port address must be in 0x"
				+ new FiconPortAddrList(ficonRange).toString() + " for " + this._sw2 + ". Continue?",
				getWizard().getTitle(), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
			    return null;
			}
		    }
		}
	    }
	} catch (NumberFormatException ex) {
	    Util.errorMessage(getWizard(), "Invalid FICON Port " + ficPortStr + ". Please specify FICON Port with 0xF7 format.");
	    return null;
	}
	return new int[] { ficPort1, ficPort2 };

    }

    /**
     * Writes the cficonPortIfIndex row indexed by the FICON port address, with the interface index
     * as its value.
     */
    private void setFiconPort(SnmpPeer peer, int ifIndex, int ficPort) throws SnmpException {
	VarBindList vbl = new VarBindList();
        vbl.add(MibNode.get("cficonPortIfIndex").getOid(), ficPort, new SnmpInt(ifIndex));
	SnmpFetch.set(peer, vbl);
    }

    /**
     * Example: "0xA1" gives 161 and "161" gives 161. Only a lowercase "0x" prefix is read as hex.
     */
    private static int getNumber(String n) throws NumberFormatException {
	if (n.startsWith("0x")) {
	    return Integer.parseInt(n.substring(2), 16);
	} else {
	    return Integer.parseInt(n);
	}
    }

    /**
     * StatusIf callback: reports all errors in one combined message.
     */
    public void handleError(Exception[] ex) {
	Util.errorMessage(this, SmZoneUtil.buildErrorMessage(ex).toString());
    }

    /**
     * StatusIf callback: clears the status line, then runs the configuration that doFinish
     * deferred while features were being enabled.
     */
    public void actionFinished() {
	getWizard().setStatus("");
	try {
	    doSetOperations();
	} catch (SnmpException ex) {
	    Util.errorMessage(this, ex);
	}
    }

    /**
     * Forwards progress text to the wizard's status line.
     */
    public void setStatus(String status) {
	getWizard().setStatus(status);
    }

    /**
     * Closes the whole wizard.
     */
    public void dispose() {
	getWizard().dispose();
    }

    /**
     * Dispatches by event source, since both profile buttons share an action command.
     */
    public void actionPerformed(ActionEvent e) {
	IpSecurityController cont = (IpSecurityController) getModelValue("SECURITY_CONTROLLER");
	// The checkbox controls whether the tape-acceleration VSAN list can be edited.
	if (e.getSource() == this._ficonTapeAcceleration) {
	    this._ficonVsanList.setEnabled(_ficonTapeAcceleration.isSelected());
	    this._ficonVsanListLabel.setEnabled(_ficonTapeAcceleration.isSelected());
	} else if (e.getSource() == this._profile1Btn) {
	    // The selector checks switch 1's choice against switch 2's Ethernet address as the remote
	    // end.
	    ProfileSelector psel = new ProfileSelector(getWizard(), _profiles1, _tunnels1, _selProfileId1, _selTnlId1, _etherPorts[0],
		    _sw1, _etherPorts[1]._address);
	    psel.setVisible(true);
	    // -1 means the dialog was cancelled or its input was rejected, so the current IDs stay.
	    if (psel.getSelectedProfile() != -1) {
		_selProfileId1 = psel.getSelectedProfile();
		_selTnlId1 = psel.getSelectedTnl();
		setDialogSepText(_dlgSep1, cont, _sw1, _selTnlId1 + 1, 0, _selProfileId1);
		repaint();
	    }

	} else if (e.getSource() == this._profile2Btn) {
	    // Mirror for switch 2, with switch 1's address as the remote end.
	    ProfileSelector psel = new ProfileSelector(getWizard(), _profiles2, _tunnels2, _selProfileId2, _selTnlId2, _etherPorts[1],
		    _sw2, _etherPorts[0]._address);
	    psel.setVisible(true);
	    if (psel.getSelectedProfile() != -1) {
		_selProfileId2 = psel.getSelectedProfile();
		_selTnlId2 = psel.getSelectedTnl();
		setDialogSepText(_dlgSep2, cont, _sw2, _selTnlId2 + 1, 1, _selProfileId2);
		repaint();
	    }
	} else {
	    // Any other source is one of the FICON "..." buttons. Anything other than _ficonMore1 maps
	    // to switch 2.
	    SnmpPeer peer = e.getSource() == _ficonMore1 ? _sw1 : _sw2;
	    try {
		// The CLI command is shown through VshDump on the chosen switch. Any failure only shows a
		// message.
		String[] cmd = { "show ficon first-available port-number \n" };
		DefaultLogger._DefLogger.debug("Command :" + cmd[0]);
		VshDump dlg = new VshDump(Util.getFrameAncestor(getWizard()), "First Available FICON Port for " + peer, cmd, peer);
		dlg.setVisible(true);
	    } catch (Exception ex) {
		Util.errorMessage(getWizard(), "Show First available FICON port failed.");
	    }
	}
    }

    /**
     * Modal dialog for picking a profile ID and one-based tunnel ID, listing the switch's
     * configured profiles and tunnels.
     */
    class ProfileSelector extends JDialog implements ActionListener {

	/**
	 * -1 in both stays unless a selection passes validation.
	 */
	private int selTnl = -1;
	private int selPrfile = -1;
	private FieldPanel prfFieldPnl;
	private FieldPanel tnlFieldPnl;
	private Array allTunnels;
	private Array allProfiles;
	private EtherPort selEtherPort;
	private byte[] remoteIpAddress;
	/**
	 * Replaced in the constructor by the switch's limit (6 for isAlishan, else 3).
	 */
	private int maxTunnels = 3;

	public ProfileSelector(JDialog parent, Array profiles, Array tunnels, int curProfileId, int curTnlId, EtherPort etPrt,
		SnmpPeer sw, byte[] rmtAdd) {
	    super(parent);
	    this.allProfiles = profiles;
	    this.allTunnels = tunnels;
	    // Both fields take 1..255. The tunnel field shows the zero-based ID plus one.
	    prfFieldPnl = new FieldPanel(10, curProfileId, 1, 255);
	    tnlFieldPnl = new FieldPanel(10, curTnlId + 1, 1, 255);
	    this.selEtherPort = etPrt;
	    this.remoteIpAddress = rmtAdd;
	    ClientController clientController = ClientController.getInstance();
	    Switch swL = clientController.findFabricSwitchByIpAddress(sw.getAddress());
	    maxTunnels = (swL != null && ((SwitchBase) swL.getBaseModelObject()).isAlishan()) ? 6 : 3;
	    JPanel prfTnlSelPnl = DialogUtil.buildPanel(DialogUtil.buildLabels(new String[] { "Profile ID:", "Tunnel ID:" }),
		    new JComponent[] { prfFieldPnl, tnlFieldPnl });

	    KTableModel prfModel = new KTableModel();
	    Array prfData = new Array();
	    // Three columns per profile row: ID, IP address and TCP port.
	    for (int i = 0; i < profiles.size(); i++) {
		Profile prf = (Profile) profiles.elementAt(i);
		Object[] data = new Object[4];
		data[0] = Integer.toString(prf._index);
		data[1] = new SnmpIpAddress(prf._ipAddr.getValue());
		data[2] = Long.toString(prf._tcpPort);
		prfData.addElement(data);
	    }
	    prfModel.setHeaders(new String[] { "ID", "IP Address", "TCP Port" });
	    prfModel.setData(prfData);

	    KTableModel tnlModel = new KTableModel();
	    Array tnlData = new Array();
	    // Tunnel IDs are shown one based, with the local profile ID beside its address.
	    for (int i = 0; i < tunnels.size(); i++) {
		Tunnel tnl = (Tunnel) tunnels.elementAt(i);
		Object[] data = new Object[4];
		data[0] = Integer.toString(tnl._index + 1);
		data[1] = new SnmpIpAddress(tnl._localProfile._ipAddr.getValue()) + "(" + tnl._localProfile._index + ")";
		data[2] = new SnmpIpAddress(tnl._remoteProfile._ipAddr.getValue());
		tnlData.addElement(data);
	    }
	    tnlModel.setHeaders(new String[] { "ID", "Local Profile Address(ID)", "Remote Profile Address" });
	    tnlModel.setData(tnlData);

	    KTable prfTbl = new KTable(prfModel);
	    JScrollPane pn1 = new JScrollPane(prfTbl);
	    KTable tnlTbl = new KTable(tnlModel);
	    JScrollPane pn2 = new JScrollPane(tnlTbl);
	    prfTbl.calcPreferredSize();

	    tnlTbl.calcPreferredSize();
	    JTabbedPane tabbedPane = new JTabbedPane();
	    tabbedPane.addTab("Profiles", pn1);
	    tabbedPane.addTab("Tunnels", pn2);

	    JPanel secondPnl = new JPanel(new BorderLayout());
	    secondPnl.add(new DialogSeparator("Configured"), BorderLayout.NORTH);
	    secondPnl.add(tabbedPane, BorderLayout.CENTER);
	    JPanel mainPnl = new JPanel(new BorderLayout());
	    mainPnl.add(prfTnlSelPnl, BorderLayout.NORTH);
	    mainPnl.add(secondPnl, BorderLayout.CENTER);

	    // DialogUtil.buildDialog adds the dialog's buttons, whose commands reach actionPerformed.
	    DialogUtil.buildDialog(this, parent, mainPnl);

	    setResizable(true);
	    setSize(400, 300);
	    setTitle("Select Profile/Tunnel for Switch " + sw + ClientController.getInstance().getDialogFabricTitlePostfix());
	    // Modal, so setVisible(true) in the outer actionPerformed returns only after the dialog
	    // closes.
	    setModal(true);
	}

	int getSelectedProfile() {

	    return selPrfile;
	}

	int getSelectedTnl() {

	    return selTnl;
	}

	/**
	 * Any command starting with 'O' accepts, and any other command cancels. Only an accepted valid
	 * selection keeps non-negative values.
	 */
	public void actionPerformed(ActionEvent e) {
	    char cmd = e.getActionCommand().charAt(0);
	    try {
		switch (cmd) {
		case 'O':
		    // The typed tunnel number is stored zero based.
		    selPrfile = prfFieldPnl.getInt();
		    selTnl = tnlFieldPnl.getInt() - 1;

		    StringBuffer errBuf = new StringBuffer();
		    // Uses the same rules that doSetOperations applies before writing.
		    FcipPropPanel.this.validateSelection(errBuf, selPrfile, selTnl, this.allProfiles, allTunnels, selEtherPort,
			    remoteIpAddress, maxTunnels);
		    // A rejected selection resets both values and keeps the dialog open.
		    if (errBuf.length() != 0) {
			selTnl = -1;
			selPrfile = -1;
			Util.errorMessage(this, errBuf.toString());
			return;
		    }
		    break;
		// Any other command returns -1 for both, which the caller treats as cancelled.
		default:
		    selTnl = -1;
		    selPrfile = -1;
		}
		// Reached only on accept or cancel. Number errors jump past it, so the dialog stays open.
		dispose();
	    } catch (NumberFormatException ex) {
		Util.errorMessage(this, ex);
	    }
	}
    }
}
