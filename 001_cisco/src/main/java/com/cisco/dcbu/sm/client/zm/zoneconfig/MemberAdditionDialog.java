/*
 * Turns user input into zone member identifiers and hands each one to the ZoneDialogAction for the
 * zone or alias node the dialog was opened on. Capability checks decide which "Zoned By" formats
 * are offered, and _selectionMap turns the visible radio position into the fixed *_RADIO ids that
 * every other method switches on. The '...' buttons open end-port, alias, iSCSI, iSNS or port
 * choosers that write into the name field through setPortName or the port chooser callback. Add
 * runs addMembers, which parses that field into byte arrays per member format; errors flow back to
 * actionPerformed, which shows them. A VSAN-based layout is built when the action has a VSAN;
 * otherwise an IVR layout with VSAN id and AFID fields is used.
 */
package com.cisco.dcbu.sm.client.zm.zoneconfig;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.jnm.SnmpWWN;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.PortChooser;
import com.cisco.dcbu.lib.mds.PortChooserIf;
import com.cisco.dcbu.lib.mds.PortEditorCardAttribute;
import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.mds.zm.CommandHandler;
import com.cisco.dcbu.lib.mds.zm.Zone;
import com.cisco.dcbu.lib.mds.zm.ZoneAlias;
import com.cisco.dcbu.lib.mds.zm.ZoneCapability;
import com.cisco.dcbu.lib.mds.zm.ZoneMemberFormat;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.ui.tree.DndTreeNode;
import com.cisco.dcbu.lib.util.StringUtil;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.DeviceAlias;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.zm.common.EndPortSelector;
import com.cisco.dcbu.sm.client.zm.common.IscsiProxy;
import com.cisco.dcbu.sm.client.zm.common.SmZoneData;
import com.cisco.dcbu.sm.client.zm.common.SmZoneUtil;
import com.cisco.dcbu.sm.client.zm.common.SwitchMenuButton;
import com.cisco.dcbu.sm.common.model.Card;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

class MemberAdditionDialog
        extends JDialog
        implements ActionListener, ItemListener {

    // member format used for FC-Alias members
    static final int ALIAS_MEMBER_FORMAT = 100;

    private static final String WARNING_LABEL = "Warning :";

    /**
     * Port operating modes, as returned by CommandHandler.getInterFaceVsanAndOperMode, that
     * validateSwitchPort reports as ISL interfaces.
     */
    private static final int FC_TE_PORT = 12;
    private static final int FC_E_PORT = 4;

    // Radio Buttons
    private static final int PWWN_RADIO = 0;
    private static final int FCID_RADIO = 1;
    private static final int SWITCH_PORT_INTERFACE_RADIO = 2;
    private static final int SWITCH_PORT_WWN_RADIO = 3;
    private static final int DOMAIN_PORT_RADIO = 4;
    private static final int ISCSI_RADIO = 5;
    private static final int IPADDRESS_PORT_RADIO = 6;
    private static final int ISCSI_PROXY_RADIO = 7;
    private static final int ISNS_RADIO = 8;
    private static final int ALIAS_RADIO = 9;
    private static final int DEVICE_ALIAS_RADIO = 10;
    private static final int NPV_VIRTUAL_PORT_RADIO = 11;

    /**
     * Device-type values passed to addPreconfiguredZoneMembers. Each is one more than its position
     * in DEVICE_TYPES and _devTypePnl, so the panel is set with value - 1 and read back with index
     * + 1.
     */
    private static final int DEV_TYPE_VALUE_HOST = 1;
    private static final int DEV_TYPE_VALUE_STORAGE = 2;
    private static final int DEV_TYPE_VALUE_BOTH = 3;

    private static final int DEV_TYPE_DISP_HOST = 0;
    private static final int DEV_TYPE_DISP_STORAGE = 1;
    private static final int DEV_TYPE_DISP_BOTH = 2;

    // Labels 0 based
    private static final int SWITCH_LABEL = 1;
    /**
     * Row indexes into _labels for the VSAN layout: row 1 is the switch row and row 3 the
     * member-name row, both relabeled by updateRadioSelection as the format changes.
     */
    private static final int PORT_LABEL = 3;
    /**
     * Also used as the index of the device-type panel in the values array, because labels and
     * values share row positions.
     */
    private static final int DEV_TYPE_LABEL = 7;
    private static final String LABEL_NAME = "Port Name:";
    private static final String LABEL_SWITCH_PORT = "Switch Interface:";
    private static final String LABEL_SWITCH_PORT_WWN = "Port WWN:";
    private static final String LABEL_SWITCH_ADD = "Switch Address:";
    private static final String LABEL_SWITCH_DID = "Domain Id:";
    private static final String LABEL_SWITCH_PORT_IP = "IP Address/Mask:";
    private static final String LABEL_ALIAS_NAME = "FC-Alias:";
    private static final String LABEL_DEVICE_ALIAS_NAME = "Device Alias:";
    private static final String LABEL_NPV_NAME = "NPV Virtual Port:";

    /**
     * Domain-id help text; the constructor writes one of these into NAME_HELP[DOMAIN_PORT_RADIO]
     * depending on whether the action's switch is MDS or Quail.
     */
    private static final String NON_MDS_DID_HELP = "0..255";
    private static final String MDS_DID_HELP = "0..255 or fc1/2-fc1/11,fc2/2-2/12,fc1/15,ext1,bay1";
    /**
     * Indexed by *_RADIO id, not by visible radio position, so entries must stay in the same order
     * as the constants and _Selector.
     */
    private static final String[] NAME_HELP = {
            "e.g. 21:21:22:22:22:22:22:22,..", // PWWN
            "0x123abc,0xabc123,..", // FCID
            "fc1/2-fc1/11,fc2/2-2/12,fc1/15,ext1,bay1", // switchInterface
            "e.g. 21:21:22:22:22:22:22:22", // switch WWN
            MDS_DID_HELP, // domain id
            "iqn.t1,iqn.t2,..", // iSCSI name
            "10.0.0.1/24,10.1.1.2/16,..,", // IP Address Mask
            "e.g. 21:21:22:22:22:22:22:22,...", // iSCSI Proxy
            "isns.entity.mds9000,..", // iSNS
            "", // Alias Name
            "Host-123", // Device Alias
            "21:21:22:22:22:22:22:22" // NPV virtual port
    };

    private static final String SWITCH_IP_HELP = "10.0.0.1";
    private static final String SWITCH_IPV4OR6_HELP = "10.0.0.1/24 or 2aff:::1011:::1111/120";
    private static final String SWITCH_DID_HELP = "0x4a or 1..239";

    private static final String LUN_HELP = "(1-1a,1f, 65, ,21:21:..,22:22:..)";

    /**
     * Device-type choices; position i stands for DEV_TYPE_VALUE i + 1.
     */
    private static final String[] DEVICE_TYPES = {
            "Host (Initiator)",
            "Storage (Target)",
            "Both",
    };
    /**
     * Every format label, indexed by *_RADIO id; buildRadioSelectionMap copies only the supported
     * ones into _radioSelector.
     */
    private static final String[] _Selector = {
            "WWN",
            "FcId",
            "Switch & Port",
            "Switch Port WWN",
            "Domain & Port",
            "iSCSI Name",
            "iSCSI IP Address/Subnet",// ipAddr,mask pair and ipV6Addr, prefix
            "iSCSI Proxy",// iSCSI Proxy
            "iSNS Host",
            "FC-Alias",
            "deviceAlias",
            "NPV Virtual Port"
    };

    private static final String[] _Blabels = {
            "Add",
            "Close"
    };

    /**
     * Null when the action has no VSAN; that null selects the IVR layout and is checked throughout
     * to decide which fields exist.
     */
    private Vsan _vsan;
    private ZoneDialogAction _action;
    private RadioButtonPanel _select;
    private FieldPanel _useNxPortWWNFPanel;
    private FieldPanel _useLunPanel;
    /**
     * _switchPanel, _swMenuBtn, the help labels and _devTypePnl are only created in the VSAN
     * layout, while _vsanIndexPanel and _afidPanel only exist in the IVR layout, so code touching
     * them must check _vsan first.
     */
    private FieldPanel _switchPanel;
    private FieldPanel _vsanIndexPanel;
    private FieldPanel _afidPanel;
    private JLabel _status;
    private JLabel[] _labels;
    private JLabel _nameLabelHelp;
    private JLabel _switchLabelHelp;
    private JCheckBox _lunCheckBox;
    private SwitchMenuButton _swMenuBtn;
    /**
     * Zone or alias node receiving the members; its user object names the target in the title and
     * in confirmation prompts.
     */
    private DndTreeNode _parentNode;
    private JButton _portEllipsis;
    /**
     * Last port chooser opened; it is disposed before a new one is created so only one stays live.
     */
    private ZonePortChooser _portChooser;
    /**
     * Maps a visible radio position to its *_RADIO id; filled together with _radioSelector, so
     * both arrays have the same length and order.
     */
    private Integer[] _selectionMap;
    private String[] _radioSelector;
    private RadioButtonPanel _devTypePnl;
    /**
     * Read once from the zone capability; when false, setDeviceType forces DEV_TYPE_VALUE_BOTH and
     * the device-type row stays hidden.
     */
    private boolean _smartZoningEnabled = false;
    /**
     * Device type sent with every added member; -1 until Add or a picker sets it, and it keeps its
     * last value between adds for formats that do not set it.
     */
    private int _selectDevType = -1;

    /**
     * Builds the whole form in one pass; which rows exist depends on whether the action carries a
     * VSAN.
     */
    MemberAdditionDialog(JDialog parent,
                         ZoneDialogAction action,
                         DndTreeNode parentNode) {
        super(parent);

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        _action = action;
        _vsan = action.getVsan();
        _parentNode = parentNode;

        // One shared '...' button with command "EndPorts"; actionPerformed routes it to the picker
        // that matches the selected format.
        _portEllipsis = new JButton("...");
        _portEllipsis.setToolTipText("Select End Device");
        _portEllipsis.setActionCommand("EndPorts");
        _portEllipsis.setMargin(Util.getNoBorder());
        _portEllipsis.addActionListener(this);

        _useNxPortWWNFPanel = new FieldPanel(21, _portEllipsis);

        // Created before buidLunControls runs, because that method registers its listener and
        // updateRadioSelection later reads and resets its state.
        _lunCheckBox = new JCheckBox("LUN(s)");
        _lunCheckBox.setVisible(action.getZoneCapability().isLunZoningSupported());

        // The selection map must exist before the radio panel is built from _radioSelector and
        // before any getSelectedRadioFormatId call; position 0 is always WWN because
        // buildRadioSelectionMap always puts PWWN_RADIO first.
        buildRadioSelectionMap(action.getZoneCapability(), parentNode);
        _select = new RadioButtonPanel(_radioSelector, 2);
        _select.setSelected(PWWN_RADIO);
        _select.addChangeListener(this);
        _parentNode.getUserObject();
        _smartZoningEnabled = action.getZoneCapability().isSmartZoningEnabled();
        JComponent[] values;

        if (_vsan != null) {
            // VSAN layout rows: 0 format, 1 switch, 2 switch help, 3 name, 4 name help, 5 LUN
            // field, 6 LUN help, 7 device type; null strings give label slots for rows whose left
            // column is blank or replaced.
            String[] labels = new String[]{"Zoned By:",
                    LABEL_SWITCH_ADD, null,
                    LABEL_NAME, null, null,
                    null, "Device Type:"
            };
            _labels = DialogUtil.buildLabels(labels);

            values = new JComponent[labels.length];
            values[0] = _select;

            _swMenuBtn = new SwitchMenuButton(null);
            _switchPanel = new FieldPanel(21, _swMenuBtn);
            values[1] = _switchPanel;

            values[2] = _switchLabelHelp = new JLabel(SWITCH_IP_HELP);
            _switchLabelHelp.setFont(ChangedCellRenderer.getItalicFont());

            // The switch field, its help and its label are shown for non-Quail switches and, on a
            // Quail switch, only when switch-port-interface zoning is supported.
            values[1].setVisible(!_action.getSwitch().isQuail() ||
                    (_action.getSwitch().isQuail() &&
                            _action.getSwitch().isQuail() &&
                            _action.getZoneCapability().isSwitchPortInterfaceSupported()));
            values[2].setVisible(!_action.getSwitch().isQuail() ||
                    (_action.getSwitch().isQuail() &&
                            action.getZoneCapability().isSwitchPortInterfaceSupported()));
            _labels[1].setVisible(!_action.getSwitch().isQuail() ||
                    (_action.getSwitch().isQuail() &&
                            action.getZoneCapability().isSwitchPortInterfaceSupported()));
            values[3] = _useNxPortWWNFPanel;

            values[4] = _nameLabelHelp = new JLabel(NAME_HELP[0]);
            _nameLabelHelp.setFont(ChangedCellRenderer.getItalicFont());

            // LUN field and its help go into rows 5 and 6 and are hidden when LUN zoning is
            // unsupported.
            buidLunControls(values, 5, 6);
            values[5].setVisible(action.getZoneCapability().isLunZoningSupported());
            values[6].setVisible(action.getZoneCapability().isLunZoningSupported());

            // NAME_HELP is static, so this write changes the domain-id help shared by every
            // instance; the last dialog built decides it.
            NAME_HELP[DOMAIN_PORT_RADIO] = (action.getSwitch().isMDSOrQuail()) ? MDS_DID_HELP : NON_MDS_DID_HELP;
            MenuButton devBtn = new MenuButton(new JMenu());
            devBtn.buildMenu(DEVICE_TYPES);
            _devTypePnl = new RadioButtonPanel(DEVICE_TYPES, 4);
            // Starts at Both (value 3, index 2); the row is only visible under smart zoning.
            _devTypePnl.setSelected(DEV_TYPE_VALUE_BOTH - 1);

            values[7] = _devTypePnl;
            _labels[DEV_TYPE_LABEL].setVisible(_smartZoningEnabled);
            values[DEV_TYPE_LABEL].setVisible(_smartZoningEnabled);
        } else {
            // IVR layout rows: 0 format, 1 WWN, 2 port VSAN id, 3 AFID (shown only with AFID
            // support), 4 LUN field, 5 LUN help.
            String[] labels = new String[]{"Zoned By:", "WWN:", "Port VSAN Id:", "AFID:", null, null};
            _labels = DialogUtil.buildLabels(labels);
            values = new JComponent[labels.length];
            values[0] = _select;
            values[1] = _useNxPortWWNFPanel;
            values[2] = _vsanIndexPanel = new FieldPanel(15, 1, 1, 4093);
            values[3] = _afidPanel = new FieldPanel(15, 1, 1, 64);
            values[3].setVisible(action.getZoneCapability().isNatAutoTopoAfidSupported());
            _labels[3].setVisible(action.getZoneCapability().isNatAutoTopoAfidSupported());

            buidLunControls(values, 4, 5);
            values[4].setVisible(action.getZoneCapability().isLunZoningSupported());
            values[5].setVisible(action.getZoneCapability().isLunZoningSupported());
        }

        // Left column copy of the labels; in the VSAN layout the LUN checkbox takes the slot three
        // from the end, row 5 of 8, beside the LUN field.
        JComponent[] comp = new JComponent[_labels.length];
        System.arraycopy(_labels, 0, comp, 0, _labels.length);
        comp[_labels.length - 3] = _lunCheckBox;

        JPanel mainPanel = DialogUtil.buildPanel(comp, values);
        JButton[] buttons = DialogUtil.buildButtons(_Blabels, this);
        buttons[0].setDefaultCapable(true);
        _status = new JLabel("");
        JPanel lowerPnl = DialogUtil.buildStatusPanel(buttons, _status);

        // Must run after every control exists, since it enables, relabels and clears fields for
        // the initial WWN selection.
        updateRadioSelection();
        DialogUtil.buildDialog(this, parent, mainPanel, lowerPnl);
        setResizable(true);
        // Adds a little slack to the packed size so the form is not cramped.
        setSize(getWidth() + 15, getHeight() + 25);
        setTitle("Add Member to " + parentNode.getUserObject() +
                ClientController.getInstance().getDialogFabricTitlePostfix());
    }

    /**
     * Builds the visible format list: WWN first, then each other id in _Selector order that the
     * capability allows, or for FC-Alias and NPV the presence of a VSAN. For example, with only
     * FCID and iSCSI support, a VSAN, a zone parent and no device-alias support, the labels are
     * WWN, FcId, iSCSI Name, iSCSI Proxy, iSNS Host, FC-Alias, NPV Virtual Port and the map is [0,
     * 1, 5, 7, 8, 9, 11].
     */
    private void buildRadioSelectionMap(ZoneCapability cap, DndTreeNode parentNode) {
        ArrayList selRadio = new ArrayList();
        selRadio.add(_Selector[PWWN_RADIO]);

        ArrayList radioMap = new ArrayList();
        radioMap.add(new Integer(PWWN_RADIO));

        for (int i = 1; i < _Selector.length; i++) {
            boolean addItem = false;
            switch (i) {
                case FCID_RADIO:
                    if (cap.isFcidSupported()) {
                        addItem = true;
                    }
                    break;
                case SWITCH_PORT_INTERFACE_RADIO:
                    if ((cap.isSwitchPortInterfaceSupported())) {
                        addItem = true;
                    }
                    break;
                case SWITCH_PORT_WWN_RADIO:
                    if (cap.isSwitchPortWWNSupported()) {
                        addItem = true;
                    }
                    break;
                case DOMAIN_PORT_RADIO:
                    if (cap.isBrcdDIDSupported()) {
                        addItem = true;
                    }
                    break;
                case ISCSI_RADIO:
                    if (cap.isIscsiSupported()) {
                        addItem = true;
                    }
                    break;
                case IPADDRESS_PORT_RADIO:
                    if (cap.isMdsDIDOrIscsiSubnetSupported()) {
                        addItem = true;
                    }
                    break;
                case ISCSI_PROXY_RADIO:
                    if (cap.isIscsiSupported()) {
                        addItem = true;
                    }
                    break;
                case ISNS_RADIO:
                    if (cap.isIscsiSupported()) {
                        addItem = true;
                    }
                    break;
                case ALIAS_RADIO:
                    // FC-Alias members need a VSAN, and an alias node never offers FC-Alias, so
                    // aliases are not nested.
                    if ((_vsan != null) && (!(parentNode.getUserObject() instanceof ZoneAlias))) {
                        addItem = true;
                    }
                    break;
                case DEVICE_ALIAS_RADIO:
                    if (cap.isDeviceAliasZoneSupported() && _action.isEnhancedDeviceAliaseEnabled()) {
                        addItem = true;
                    }
                    break;
                case NPV_VIRTUAL_PORT_RADIO:
                    if (_vsan != null) {
                        addItem = true;
                    }
                    break;
            }
            if (addItem) {
                selRadio.add(_Selector[i]);
                radioMap.add(new Integer(i));
            }
        }
        // Both lists were filled in step, so the two arrays line up index for index.
        _radioSelector = (String[]) selRadio.toArray(new String[selRadio.size()]);
        _selectionMap = (Integer[]) radioMap.toArray(new Integer[selRadio.size()]);
    }

    /**
     * Creates the LUN text field with its '...' button (command "MoreLuns"), hooks the LUN
     * checkbox to command "L", and stores the field and an italic help label at the given rows; it
     * also sets _useLunPanel, which later code reads.
     */
    private void buidLunControls(JComponent[] values, int lunIndex, int lunHelpIndex) {
        JButton lunEllipsis = new JButton("...");
        lunEllipsis.setToolTipText("Select Luns");
        lunEllipsis.setActionCommand("MoreLuns");
        lunEllipsis.setMargin(Util.getNoBorder());
        lunEllipsis.addActionListener(this);
        _useLunPanel = new FieldPanel(21, lunEllipsis);

        _lunCheckBox.setActionCommand("L");
        _lunCheckBox.addActionListener(this);
        values[lunIndex] = _useLunPanel;

        JLabel lunHelp = new JLabel(LUN_HELP);
        lunHelp.setFont(ChangedCellRenderer.getItalicFont());
        values[lunHelpIndex] = lunHelp;
    }

    /**
     * Rebuilds the switch menu for the selected format after clearing the switch text; it returns
     * at once in the IVR layout and leaves the menu as it was for formats not handled here.
     */
    private void populateSwitchMenuBtn() {
        if (_vsan == null) {
            return;
        }
        _switchPanel.setText("");
        if ((getSelectedRadioFormatId(_select.getSelected()) == SWITCH_PORT_INTERFACE_RADIO) || getSelectedRadioFormatId(_select.getSelected()) == SWITCH_PORT_WWN_RADIO) {
            Switch[] sw = _vsan.getFabric().getSwitches();
            Arrays.sort(sw);
            ArrayList switches = new ArrayList();
            for (int i = 0; i < sw.length; i++) {
                // Switch-interface and switch-port-WWN formats list only manageable MDS or Quail
                // switches.
                if ((sw[i].isMDS() || sw[i].isQuail()) && sw[i].isManageable()) {
                    switches.add(sw[i]);
                }
            }
            //Sort
            Collections.sort(switches);
            _swMenuBtn.buildMenu(switches.toArray(), false, null, this);
        } else {
            if (getSelectedRadioFormatId(_select.getSelected()) == DOMAIN_PORT_RADIO) {
                Switch[] sw = _vsan.getFabric().getSwitches();
                ArrayList swList = new ArrayList();
                boolean quailSw = _action.getSwitch().isQuail();
                // Domain-and-port: from a Quail switch, offer non-MDS switches; otherwise offer
                // non-Quail switches that are members of this VSAN.
                for (int i = 0; i < sw.length; i++) {
                    if ((quailSw && !sw[i].isMDS()) ||
                            (!quailSw && !sw[i].isQuail() && sw[i].isMemberOfVsan(_vsan))) {
                        swList.add(sw[i]);
                    }
                }
                //Sort
                Collections.sort(swList);
                _swMenuBtn.buildMenu(swList.toArray(), true, _vsan, this);
            } else if (getSelectedRadioFormatId(_select.getSelected()) == NPV_VIRTUAL_PORT_RADIO) {
                Switch[] sw = _vsan.getFabric().getSwitches();
                ArrayList swList = new ArrayList();
                _action.getSwitch().isQuail();
                for (int i = 0; i < sw.length; i++) {
                    // NPV virtual ports are offered only on NPV-enabled switches in this VSAN.
                    if (sw[i].isNpvEnabled() && sw[i].isMemberOfVsan(_vsan)) {
                        swList.add(sw[i]);
                    }
                }
                //Sort
                Collections.sort(swList);
                _swMenuBtn.buildMenu(swList.toArray(), false, _vsan, this);
            }
        }
    }

    /**
     * Dispatches on the first character of the action command: 'A' add, 'C' close, 'E' the '...'
     * picker, 'L' LUN checkbox, 'M' LUN picker, 'S' a switch chosen from the menu. Every exception
     * ends in the catch below and becomes an error dialog.
     */
    public void actionPerformed(ActionEvent e) {
        try {
            char cmdChar = e.getActionCommand().charAt(0);

            switch (cmdChar) {
                case 'A':
                    _status.setText(" ");
                    if (_vsan != null) {
                        // Only WWN, FcId and device-alias members carry a device type; the panel
                        // index 0..2 becomes value 1..3.
                        if ((getSelectedRadioFormatId(_select.getSelected()) == DEVICE_ALIAS_RADIO) ||
                                (getSelectedRadioFormatId(_select.getSelected()) == PWWN_RADIO) ||
                                (getSelectedRadioFormatId(_select.getSelected()) == FCID_RADIO)) {
                            _selectDevType = _devTypePnl.getSelected() + 1;
                        }
                    }
                    addMembers();
                    break;

                case 'C':
                    dispose();
                    break;

                case 'E':
                    if (_vsan != null && getSelectedRadioFormatId(_select.getSelected()) == ISCSI_PROXY_RADIO) {
                        IscsiProxyPortSelector iProxy = new IscsiProxyPortSelector(this, _action.getIscsiProxyData(), _action.getSwitch());
                        iProxy.setVisible(true);
                        setPortName(iProxy.getSelectedIscsiProxy(), null);
                        break;
                    } else if (_vsan != null && getSelectedRadioFormatId(_select.getSelected()) == ISNS_RADIO) {
                        IsnsPortSelector iSns = new IsnsPortSelector(this, _action.getIsnsData());
                        iSns.setVisible(true);
                        setPortName(iSns.getSelectedIsnsHosts(), null);
                        break;
                    } else if (getSelectedRadioFormatId(_select.getSelected()) == DEVICE_ALIAS_RADIO) {
                        DeviceAlias[] availDevAliases = ClientController.getInstance().getFabric().getDeviceAliases();
                        // Messages starting with WARNING_LABEL are shown by the catch below with
                        // the prefix removed.
                        if (availDevAliases == null || availDevAliases.length <= 0) {
                            throw new SnmpException(WARNING_LABEL +
                                    "No Device Aliases are available for " +
                                    ClientController.getInstance().getFabric() + ".");
                        }
                        DeviceAliasSelector dlg = new DeviceAliasSelector(
                                (JFrame) SwingUtilities.windowForComponent(getParent()),
                                ClientController.getInstance().getFabric().getDeviceAliases(),
                                _vsan);
                        dlg.setVisible(true);
                        setPortName(dlg.getSelectedAliases(), dlg.getSelectedAliasVsan());
                        setDeviceType(dlg.getSelectedType());
                        break;
                    } else if (_vsan != null && getSelectedRadioFormatId(_select.getSelected()) == ALIAS_RADIO) {
                        FcAliasSelector dlg = new FcAliasSelector(this, _vsan, _action.getDetailedAliases());
                        if (dlg.getAvailableAliases() <= 0) {
                            throw new SnmpException(WARNING_LABEL + "No Aliases are available for VSAN " + _vsan + ".");
                        }
                        dlg.setVisible(true);
                        setPortName(dlg.getSelectedAliases(), null);
                        break;
                    } else if (_vsan != null && (((getSelectedRadioFormatId(_select.getSelected()) == SWITCH_PORT_INTERFACE_RADIO) ||
                            (getSelectedRadioFormatId(_select.getSelected()) == DOMAIN_PORT_RADIO)) || ((getSelectedRadioFormatId(_select.getSelected()) == SWITCH_PORT_WWN_RADIO)))
                            || (getSelectedRadioFormatId(_select.getSelected()) == NPV_VIRTUAL_PORT_RADIO)) {
                        // Port choosers need the switch named in the switch field;
                        // getSelectedSwitch throws when that field is empty or unknown, and a
                        // switch that is neither MDS nor Quail gets a message instead of a
                        // chooser.
                        Switch sw = getSelectedSwitch(-1);
                        if (!sw.isMDS() && !sw.isQuail()) {
                            Util.errorMessage(this, "The port information is not available for " + sw + ".");
                            break;
                        }
                        if (_portChooser != null) {
                            _portChooser.dispose();
                        }
                        int showFormat;
                        int selRadioFormat = getSelectedRadioFormatId(_select.getSelected());
                        // Switch-port WWN shows port WWNs, NPV shows virtual port WWNs, anything
                        // else shows interface names; ZonePortChooser.portChooserCB does the
                        // conversion when a port is picked.
                        showFormat = (selRadioFormat == SWITCH_PORT_WWN_RADIO) ? ZonePortChooser.SHOW_WWN : selRadioFormat == NPV_VIRTUAL_PORT_RADIO
                                ? ZonePortChooser.SHOW_VIRTUAL_PORT : ZonePortChooser.SHOW_NAME;

                        _portChooser = new ZonePortChooser(this, sw, showFormat);
                        _portChooser.setTitle(getTitle());

                        // find the corresponding switch object containing module info
                        Switch sww = ClientController.getInstance().findFabricSwitchByIpAddress(sw.getPeer().getAddress());
                        if (sww != null) {
                            _portChooser.setIfIndexIf(sww);
                        }

                        if (sw.isN5K() && getSelectedRadioFormatId(_select.getSelected()) == SWITCH_PORT_WWN_RADIO) {
                            //Setting the logical interface type as vfcport
                            _portChooser.setType(3);
                            _portChooser.setIsFICON(false, sw.getPeer());
                            _portChooser.setLogicalInterfaceType(15);
                        } else {
                            //Setting the logical interface type as fcport
                            _portChooser.setType(3);
                            _portChooser.setIsFICON(false, sw.getPeer());
                            _portChooser.setLogicalInterfaceType(7);
                        }
                        // Set the filters
                        _portChooser.setFilters(new PortEditorFilter(new int[]{1}));
                        // Adds per-slot card data before showing the chooser next to the clicked
                        // button.
                        updatePortPicker(sw.getPeer(), _portChooser);
                        _portChooser.showPortDialog((JComponent) e.getSource());
                        break;
                    } else {
                        // Remaining cases (WWN, FcId, iSCSI name and every IVR format except
                        // device alias) use the end-port selector, which also gets the iSCSI flag
                        // and, only with AFID support, the AFID map.
                        if (_vsan != null && _vsan.getEndPorts(null).size() == 0) {
                            throw new SnmpException(WARNING_LABEL + "No end device ports are available for VSAN " + _vsan + ".");
                        }
                        EndPortSelector end = new EndPortSelector(
                                (JFrame) SwingUtilities.windowForComponent(getParent()),
                                _vsan,
                                _action.getPwwnZonedPorts(),
                                (_vsan != null && getSelectedRadioFormatId(_select.getSelected()) == ISCSI_RADIO),
                                _action.getZoneCapability().isNatAutoTopoAfidSupported() ? _action.getAfidMap() : null);
                        end.setVisible(true);
                        // The selected ports also set the device type when smart zoning is on.
                        setPortName(end.getSelectedEndPort(), end.getSelectedEndPortVsanId());
                        setDeviceType(end.getSelectedEndPort());
                    }
                    break;

                // The LUN field is editable only while the checkbox is ticked.
                case 'L':
                    _useLunPanel.setEnabled(_lunCheckBox.isSelected());
                    break;

                case 'M':
                    setLun();
                    break;

                // The event source is the chosen Switch; port browsing is enabled only for MDS or
                // Quail switches.
                case 'S':
                    Switch sw = (Switch) e.getSource();
                    if (sw != null) {
                        _portEllipsis.setEnabled(sw.isMDS() || sw.isQuail());
                    }
                    break;
            }
        } catch (Exception ex) {
            // An exception without a message is only logged when SNMP tracing is on; with tracing
            // off it still reaches the user below.
            if (ex.getMessage() == null && SnmpSession.isTrace()) {
                DefaultLogger._ExLogger.warn("Exception Caught", ex);
            } else {
                // Text after WARNING_LABEL is shown alone; e.g. "Warning :No Aliases are available
                // for VSAN 10." displays "No Aliases are available for VSAN 10.". Other exceptions
                // go whole to Util.errorMessage.
                int warning = (ex.getMessage() == null) ? -1 : ex.getMessage().indexOf(WARNING_LABEL);
                if (warning == -1) {
                    Util.errorMessage(this, ex);
                } else {
                    Util.errorMessage(this, ex.getMessage().substring(warning + WARNING_LABEL.length()));
                }

                if (SnmpSession.isTrace()) {
                    DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
                }
            }
        }
    }

    /**
     * Radio changes arrive as item events; only the SELECTED event triggers a refresh, so each
     * change updates the form once.
     */
    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            updateRadioSelection();
        }
    }

    /**
     * Reapplies enablement and labels for the selected format and clears name, LUN, switch and
     * device-type inputs, so text typed for one format is not parsed as another. LUN controls are
     * allowed only for WWN, FcId and device-alias formats.
     */
    private void updateRadioSelection() {
        boolean isLunAvailable = _action.getZoneCapability().isLunZoningSupported();
        isLunAvailable = isLunAvailable &&
                ((getSelectedRadioFormatId(_select.getSelected()) == PWWN_RADIO) ||
                        (getSelectedRadioFormatId(_select.getSelected()) == FCID_RADIO) ||
                        (getSelectedRadioFormatId(_select.getSelected()) == DEVICE_ALIAS_RADIO));
        boolean isPortMember = (getSelectedRadioFormatId(_select.getSelected()) == SWITCH_PORT_INTERFACE_RADIO) || getSelectedRadioFormatId(_select.getSelected()) == DOMAIN_PORT_RADIO ||
                getSelectedRadioFormatId(_select.getSelected()) == SWITCH_PORT_WWN_RADIO || (getSelectedRadioFormatId(_select.getSelected()) == NPV_VIRTUAL_PORT_RADIO);
        boolean isDevType = getSelectedRadioFormatId(_select.getSelected()) == PWWN_RADIO ||
                getSelectedRadioFormatId(_select.getSelected()) == FCID_RADIO ||
                getSelectedRadioFormatId(_select.getSelected()) == DEVICE_ALIAS_RADIO;
        // The switch row is live only for port-style formats, and its label switches between
        // Domain Id and Switch Address.
        if (_vsan != null) {
            _devTypePnl.setEnabled(isDevType);
            _labels[DEV_TYPE_LABEL].setEnabled(isDevType);
            _labels[SWITCH_LABEL].setEnabled(isPortMember);
            _switchPanel.setEnabled(isPortMember);
            _switchPanel.getComponent1().setEnabled(isPortMember && (_select.getSelected() == DOMAIN_PORT_RADIO));
            // Port WWN label for switch-port WWN, Switch Interface for other port formats, else
            // Port Name; the chain below then overrides row 3 for IP, FC-Alias, device alias and
            // NPV.
            _labels[PORT_LABEL].setText(isPortMember ? (getSelectedRadioFormatId(_select.getSelected()) == SWITCH_PORT_WWN_RADIO) ? LABEL_SWITCH_PORT_WWN : LABEL_SWITCH_PORT : LABEL_NAME);
            _labels[SWITCH_LABEL].setText(getSelectedRadioFormatId(_select.getSelected()) == DOMAIN_PORT_RADIO ? LABEL_SWITCH_DID : LABEL_SWITCH_ADD);
            if (_labels[_labels.length - 2] != null) {
                _labels[_labels.length - 2].setEnabled(isLunAvailable);
            }
            _portEllipsis.setVisible(getSelectedRadioFormatId(_select.getSelected()) != IPADDRESS_PORT_RADIO);

            // IP subnet members need no switch, so the switch row and menu are disabled, and the
            // '...' button was hidden just above.
            if (getSelectedRadioFormatId(_select.getSelected()) == IPADDRESS_PORT_RADIO) {
                _labels[3].setText(LABEL_SWITCH_PORT_IP);
                _labels[1].setEnabled(false);
                _switchPanel.setEnabled(false);
                _swMenuBtn.setEnabled(false);
            } else if (getSelectedRadioFormatId(_select.getSelected()) == ALIAS_RADIO) {
                _labels[3].setText(LABEL_ALIAS_NAME);
            } else if (getSelectedRadioFormatId(_select.getSelected()) == DEVICE_ALIAS_RADIO) {
                _labels[3].setText(LABEL_DEVICE_ALIAS_NAME);
            } else if (getSelectedRadioFormatId(_select.getSelected()) == NPV_VIRTUAL_PORT_RADIO) {
                _labels[3].setText(LABEL_NPV_NAME);
            }

            _switchLabelHelp.setText(getSelectedRadioFormatId(_select.getSelected()) == DOMAIN_PORT_RADIO ? SWITCH_DID_HELP : SWITCH_IP_HELP);
            // Help text is looked up by format id; IP members show the IPv4-or-IPv6 example when
            // IPv6 members are supported.
            _nameLabelHelp.setText(NAME_HELP[getSelectedRadioFormatId(_select.getSelected())]);
            if (getSelectedRadioFormatId(_select.getSelected()) == IPADDRESS_PORT_RADIO) {
                _nameLabelHelp.setText(_action.getZoneCapability().isIPv6ZoneMemberSupported() ? SWITCH_IPV4OR6_HELP : NAME_HELP[getSelectedRadioFormatId(_select.getSelected())]);
            }
            populateSwitchMenuBtn();
            _useNxPortWWNFPanel.setText("");
            _useLunPanel.setText("");
            _switchPanel.setText("");
            _devTypePnl.setSelected(DEV_TYPE_VALUE_BOTH - 1);
        } else {
            // In the IVR layout row 1 is the WWN field, relabeled for device-alias input.
            _labels[SWITCH_LABEL].setText(getSelectedRadioFormatId(_select.getSelected()) == DEVICE_ALIAS_RADIO ?
                    LABEL_DEVICE_ALIAS_NAME : LABEL_NAME);
        }

        // enable disable lun controls
        _lunCheckBox.setEnabled(isLunAvailable);
        _useLunPanel.setEnabled(isLunAvailable && _lunCheckBox.isSelected());
        // A format change always leaves the LUN checkbox unticked and the LUN text empty.
        _lunCheckBox.setSelected(false);
        _useLunPanel.setText("");
    }

    /**
     * Writes the chosen objects into the name field as a comma-separated list, in the text form
     * the selected format parses back; null or empty choices leave the field as is. vsanIds run
     * parallel to port.
     */
    private void setPortName(Object[] port, int[] vsanIds) {
        if (port == null || port.length == 0) {
            return;
        }

        String text = "";
        for (int k = 0; k < port.length; k++) {
            if (k > 0) {
                text += ", ";
            }

            if (getSelectedRadioFormatId(_select.getSelected()) == DEVICE_ALIAS_RADIO) {
                text += ((DeviceAlias) port[k]).getAlias();
                if (_vsan == null && vsanIds != null) {
                    _vsanIndexPanel.setText(Integer.toString(vsanIds[k]));
                }
            } else {
                if (_vsan == null) { // Supporting zoning between vsans in IVR.
                    // IVR entries are written as port WWNs; the VSAN id field takes the first
                    // port's VSAN, and the AFID field is rewritten for each port, so the last
                    // port's AFID remains.
                    text += SnmpString.toHexString(((EndPort) port[k]).getPortWwn().getValue());

                    if (k == 0) // all selected hosts will be from the same vsan
                    {
                        _vsanIndexPanel.setText(Integer.toString(vsanIds[k]));
                    }
                    if (_action.getZoneCapability().isNatAutoTopoAfidSupported()) {
                        _afidPanel.setText(Integer.toString(
                                SmZoneData.getAfidForIvr(_action.getAfidMap(), vsanIds[k], (EndPort) port[k])));
                    }
                } else {
                    if (getSelectedRadioFormatId(_select.getSelected()) == ISCSI_PROXY_RADIO) // reusing field for iSCSI proxy.
                    {
                        IscsiProxy ip = (IscsiProxy) port[k];
                        text += SnmpString.toHexString(ip._pWWN);
                    } else if (getSelectedRadioFormatId(_select.getSelected()) == ALIAS_RADIO) {
                        text += ((ZoneAlias) port[k]).getZoneName();
                    } else if (getSelectedRadioFormatId(_select.getSelected()) == ISNS_RADIO) {
                        text += port[k];
                    } else {
                        EndPort ep = (EndPort) port[k];
                        if (getSelectedRadioFormatId(_select.getSelected()) == PWWN_RADIO) {
                            text += SnmpString.toHexString(ep.getPortWwn().getValue());
                        } else if (getSelectedRadioFormatId(_select.getSelected()) == FCID_RADIO) {
                            // The FcId is looked up for this dialog's VSAN id.
                            text += ep.getFcIdAsString(ep.getFcIdNum(_vsan.getVsanId()));
                        } else if (getSelectedRadioFormatId(_select.getSelected()) == ISCSI_RADIO) {
                            // A non-iSCSI port aborts the whole fill with an error dialog, leaving
                            // the name field unchanged even for ports already converted.
                            if (ep.isISCSI()) {
                                text += ep.getSymNodeName();
                            } else {
                                JOptionPane.showMessageDialog(this, "The selected end device port " + port[k] +
                                        " is not iSCSI type.", "Wrong port type", JOptionPane.ERROR_MESSAGE);
                                return;
                            }
                        }
                    }
                }
            }
        }
        _useNxPortWWNFPanel.setText(text);
    }

    /**
     * Sets the device-type panel from the first selected port, only in the VSAN layout and only
     * when that element is a Zone or EndPort. Without smart zoning the type is Both; with it, a
     * target port gives Storage (value 2, index 1) and any other port Host (value 1, index 0).
     */
    private void setDeviceType(Object[] port) {
        if (_vsan == null || port == null || port.length == 0 || !((port[0] instanceof Zone || port[0] instanceof EndPort))) {
            return;
        }
        if (port.length > 1) {
            DefaultLogger._DefLogger.warn("Zone member dialog should not select more than 1 port");
        }
        if (!_smartZoningEnabled) {
            _selectDevType = DEV_TYPE_VALUE_BOTH;
        } else {
            if (getSelectedRadioFormatId(_select.getSelected()) == DEVICE_ALIAS_RADIO) {
                EndPort ep = ((DeviceAlias) port[0]).getEndPort();
                if (ep != null) {
                    _selectDevType = ((ep.isTarget()) ? DEV_TYPE_VALUE_STORAGE : DEV_TYPE_VALUE_HOST);
                }
            } else if (getSelectedRadioFormatId(_select.getSelected()) == FCID_RADIO) {
                EndPort ep = (EndPort) port[0];
                if (ep != null) {
                    _selectDevType = ((ep.isTarget()) ? DEV_TYPE_VALUE_STORAGE : DEV_TYPE_VALUE_HOST);
                }
            } else if (getSelectedRadioFormatId(_select.getSelected()) == PWWN_RADIO) {
                EndPort ep = (EndPort) port[0];
                if (ep != null) {
                    _selectDevType = ((ep.isTarget()) ? DEV_TYPE_VALUE_STORAGE : DEV_TYPE_VALUE_HOST);
                }
            }
        }
        _devTypePnl.setSelected(_selectDevType - 1);
    }

    /**
     * Device-alias picker result: type[0] is used as a device-type value 1..3 and shifted to its
     * panel index; later entries are ignored.
     */
    private void setDeviceType(int[] type) {
        if (_devTypePnl != null)
            _devTypePnl.setSelected(type[0] - 1);
    }

    /**
     * Looks up the end port named in the field: for device alias by alias name, in the IVR layout
     * fabric-wide by WWN, otherwise within this VSAN by WWN or FcId. Other formats, parse errors
     * and failed lookups all return null.
     */
    private EndPort findEndPort() {
        EndPort port = null;
        try {
            String wwnData = _useNxPortWWNFPanel.getText().trim();
            boolean hasColon = (wwnData.indexOf(":") != -1);

            if (getSelectedRadioFormatId(_select.getSelected()) == DEVICE_ALIAS_RADIO) {
                DeviceAlias da = ClientController.getInstance().getFabric().findDeviceAliasByName(wwnData);
                if (da != null) {
                    port = da.getEndPortFromCache();
                }
            } else if (_vsan == null) {
                port = ClientController.getInstance().findFabricEndPortByWwn(new Wwn(wwnData, hasColon));
            } else {
                if (getSelectedRadioFormatId(_select.getSelected()) == PWWN_RADIO) {
                    port = _vsan.getFabric().findEndPortByWwn(new Wwn(wwnData, hasColon), _vsan);
                } else if (getSelectedRadioFormatId(_select.getSelected()) == FCID_RADIO) {
                    port = _vsan.getFabric().findEndPortByVsanFcId(_vsan.getId(), extract3ByteId(wwnData));
                }
            }
        } catch (Exception ex) {
        }
        return port;
    }

    /**
     * Parses a 3-byte FcId, either "0x" plus six hex digits (8 chars) or six bare hex digits, into
     * big-endian bytes; "0x123abc" gives 1194684 and bytes {0x12, 0x3a, 0xbc}. A string shorter
     * than two characters fails at charAt(1), and bad digits in the bare form throw
     * NumberFormatException; addMembers wraps these and findEndPort swallows them.
     */
    private byte[] extract3ByteId(String fcidPort) throws SnmpException {
        int value = 0;

        if ((fcidPort.charAt(1) == 'x') || (fcidPort.charAt(1) == 'X')) {
            if (fcidPort.length() != 8) {
                throw new SnmpException("The fcid must be 3 bytes long (" + fcidPort + ").");
            }

            try {
                value = Integer.parseInt(fcidPort.substring(2), 16);
            } catch (NumberFormatException ex) {
                if (fcidPort.length() > 0) {
                    throw new SnmpException("Please type a valid port (" + fcidPort + ").");
                }
                throw new SnmpException("Please type a valid port (" + fcidPort + ").");
            }
        } else { // Convert to int directly.
            if (fcidPort.length() != 6) {
                throw new SnmpException("The fcid must be 3 bytes long (" + fcidPort + ").");
            }
            value = Integer.parseInt(fcidPort, 16);
        }

        // Most significant byte first.
        byte[] fcid = new byte[3];
        fcid[2] = (byte) (value & 0xFF);
        fcid[1] = (byte) ((value >> 8) & 0xFF);
        fcid[0] = (byte) ((value >> 16) & 0xFF);
        return fcid;
    }

    /**
     * Opens the LUN selector for the end port in the name field and copies the chosen LUNs into
     * the LUN field. OS-based LUN discovery must be supported; when no port is found, the message
     * says whether several ports were entered or the one entered is not in the fabric.
     */
    private void setLun() throws SnmpException {
        EndPort port = findEndPort();
        if (port != null) {
            if (!_action.getZoneCapability().isOsBasedLunDiscoverySupported()) {
                Util.errorMessage(this, "OS based lun discovery is supported\nfor switch software version " +
                        ((_vsan != null) ? "1.3" : "2.1 (IVR) ") + " or higher.");
                return;
            }

            LunSelector lun = new LunSelector(this, port, SmZoneUtil.getSwitchPeer(_action.getSwitch()), _vsan);
            lun.setVisible(true);
            _useLunPanel.setText(lun.getSelLuns());
        } else {
            // More than one comma-separated entry gets the single-port message; otherwise the
            // entry is reported as not found.
            String[] ports = StringUtil.tokenize(_useNxPortWWNFPanel.getText(), ",");
            String message = "Please specify storage device end port.";
            if (ports.length > 1) {
                message = "Please specify a single storage device end port for LUN zoning.";
            } else {
                message = "The fabric does not contain selected end device port.\n" +
                        "(" + _useNxPortWWNFPanel.getText().trim() + ")";
            }
            Util.errorMessage(this, message);
        }
    }

    /**
     * Splits the name field on commas and converts each entry to member bytes: format 1 an 8-byte
     * pWWN, 3 a 3-byte FcId, 5 and 10 the raw text bytes, 8/9 an address with optional mask,
     * ALIAS_MEMBER_FORMAT an existing alias name. Any invalid entry throws and stops the whole
     * batch; formats with no case here add nothing.
     */
    private ArrayList getMembers(int format) throws Exception {
        ArrayList members = new ArrayList();
        String[] ids = StringUtil.tokenize(_useNxPortWWNFPanel.getText().trim(), ",");
        byte[] data = null;

        if (ids != null) {
            for (int i = 0; i < ids.length; i++) {
                data = null;
                switch (format) {
                    case 1: // pWWN
                        data = SnmpWWN.parse(ids[i].trim(), true);
                        if (data == null || data.length != 8) {
                            throw new SnmpException("Invalid pWWN " + ids[i] + ".");
                        }
                        break;

                    case 3: // FcId
                        data = extract3ByteId(ids[i].trim());
                        break;

                    case 5: // symbolic node name
                        data = ids[i].trim().getBytes();
                        if (data == null || data.length == 0) {
                            throw new SnmpException("Invalid iSCSI name " + ids[i] + ".");
                        }
                        break;

                    case 8: // IPv4 address/subnet
                    case 9: // IPv6 address/prefix
                        byte[] add = null;
                        byte[] mask = null;
                        int maskPrefix;
                        try {
                            int maskIndex = ids[i].indexOf('/');
                            String ipAddStr = (maskIndex != -1) ? ids[i].substring(0, maskIndex) : ids[i];
                            String maskStr = (maskIndex != -1) ? ids[i].substring(maskIndex + 1) : null;
                            // A trailing '/' with nothing after it is rejected instead of being
                            // read as no mask.
                            if (maskStr != null && maskStr.trim().length() == 0) {
                                throw new SnmpException("Invalid Mask");
                            }
                            add = new SnmpIpAddress(ipAddStr.trim()).getValue();
                            // 16-byte addresses are refused unless IPv6 zone members are
                            // supported.
                            if (!_action.getZoneCapability().isIPv6ZoneMemberSupported() && add.length == 16) {
                                throw new SnmpException("Invalid IP Address");
                            }
                            data = new byte[add.length + ((maskStr != null) ? 4 : 0)];
                            if (maskStr != null) {
                                maskPrefix = Integer.parseInt(maskStr.trim());
                                mask = (add.length == 16) ? SnmpIntList.valueOf(new int[]{maskPrefix}) :
                                        SnmpIpAddress.getMaskFromPrefix(maskPrefix, false /*Normal format*/);
                                if (mask == null) {
                                    throw new SnmpException("Invalid Mask");
                                }
                                //Data should have Normal format
                                System.arraycopy(mask, 0, data, add.length, mask.length);
                            }
                            System.arraycopy(add, 0, data, 0, add.length);
                        } catch (SnmpException ex) {
                            throw new SnmpException("Invalid IP address or mask " + ids[i] + " " +
                                    ((mask == null) ? _switchPanel.getText() : ""));
                        }
                        break;

                    case ALIAS_MEMBER_FORMAT:
                        // FC-Alias members must name an alias the action already knows; the name
                        // itself is the member data.
                        if (_action.getZoneAlias(ids[i].trim()) == null) {
                            throw new SnmpException("Zone Alias " + ids[i] + " does not exist.");
                        } else {
                            data = ids[i].trim().getBytes();
                        }
                        break;
                    case 10: // device alias
                        data = ids[i].trim().getBytes();
                        break;
                }

                if (data != null) {
                    members.add(data);
                }
            }
        }
        return members;
    }

    /**
     * Only the first member is checked: when it carries a mask, the user must confirm that every
     * host in the subnet joins the zone. A member without a mask, or an empty list, passes without
     * a prompt.
     */
    private boolean confirmSubnetAddition(ArrayList members) {
        if (members != null && members.size() > 0) {
            byte[] mem = (byte[]) members.get(0);

            byte[][] addMsk = ZoneMemberFormat.getIpAddressMask(mem);
            byte[] subnet = ZoneMemberFormat.getSubnet(addMsk);
            byte[] mask = addMsk[1];
            if (mask != null && mask.length > 0) {
                String msg = "Do you want to add subnet " + SnmpIpAddress.toString(subnet) +
                        " to zone " + _parentNode.getUserObject() + "?\n" +
                        "All hosts in this subnet will be members of selected zone.";
                return JOptionPane.showConfirmDialog(this, msg, "Zone Subnet", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION;
            }
        }
        return true;
    }

    /**
     * Maps the selected radio id to the member format used by getMembers, addMembers and
     * addPreconfiguredZoneMembers: 1 pWWN (also iSCSI proxy and NPV), 3 FcId, 4 switch-port WWN, 6
     * switch interface, 5 iSCSI or iSNS name, 8/9 IPv4/IPv6, 10 device alias, ALIAS_MEMBER_FORMAT
     * for FC-Alias; anything else gives 0.
     */
    private int getZoneMemberFormat() {
        switch (getSelectedRadioFormatId(_select.getSelected())) {
            case ISCSI_PROXY_RADIO:
            case PWWN_RADIO:
                return 1;

            case FCID_RADIO:
                return 3;

            // Domain-and-port is format 7 when the name field parses as interfaces of the chosen
            // switch, otherwise format 2 (domain id plus port number).
            case DOMAIN_PORT_RADIO:
                Switch sw;
                int format = 7;
                try {
                    sw = getSelectedSwitch(-1);
                    SnmpIntList.parse(_useNxPortWWNFPanel.getText().trim(), sw);
                } catch (SnmpException er) {
                    format = 2;
                }
                return format;


            case SWITCH_PORT_INTERFACE_RADIO:

                return 6;

            case SWITCH_PORT_WWN_RADIO:
                return 4;

            // Only the first entry decides between IPv4 (8) and IPv6 (9); any parse error gives 8,
            // and getMembers then reports the bad entry.
            case IPADDRESS_PORT_RADIO:
                try {
                    String[] ids = StringUtil.tokenize(_useNxPortWWNFPanel.getText().trim(), ",");
                    int maskIndex = ids[0].indexOf('/');
                    byte[] add = new SnmpIpAddress((maskIndex != -1) ? ids[0].substring(0, maskIndex) : ids[0]).getValue();
                    if (_action.getZoneCapability().isIPv6ZoneMemberSupported()) {
                        if (add.length == 16) {
                            return 9;
                        } else {
                            return 8;
                        }
                    } else {
                        return 8;
                    }

                } catch (Exception ex) {
                    return 8;
                }

            case ISNS_RADIO:
            case ISCSI_RADIO:
                return 5;

            case ALIAS_RADIO:
                return ALIAS_MEMBER_FORMAT;

            case DEVICE_ALIAS_RADIO:
                return 10;
            case NPV_VIRTUAL_PORT_RADIO:
                return 1;
        }
        return 0;
    }

    /**
     * Collects member bytes for the selected format, then the optional LUN list and AFID, and
     * hands each member to the action with the same format, VSAN id, AFID and device type. Parse
     * errors are rethrown with WARNING_LABEL so actionPerformed shows just the cause; a declined
     * subnet or switch-port prompt returns without adding anything.
     */
    private void addMembers() throws SnmpException {
        byte[] memId = null;
        ArrayList members = new ArrayList();
        int format = 0;
        int ivrVsanId = -1;
        try {
            if (_vsan == null) {
                // The member's VSAN id comes from the VSAN id field; it stays -1 in the VSAN
                // layout.
                ivrVsanId = _vsanIndexPanel.getInt();
            }

            int[] ifIndices;
            switch (getSelectedRadioFormatId(_select.getSelected())) {
                case SWITCH_PORT_WWN_RADIO:
                    format = 4;
                    // Switch-port WWN is read as a single WWN, not a comma list.
                    memId = SnmpWWN.parse(_useNxPortWWNFPanel.getText().trim(), false);
                    members.add(memId);
                    break;

                case DOMAIN_PORT_RADIO:
                    Switch sw;
                    int portNum;
                    // Interface names are tried first, each giving a format 7 member of domain id
                    // plus ifIndex. On any failure it falls back to format 2 with a bare port
                    // 0..255; e.g. domain 0x4a and port 10 give the bytes {0x4A, 0x0A}.
                    int didVal = getDIDValue();
                    sw = getSelectedSwitch(didVal);
                    byte[] port = new byte[4];
                    try {
                        format = 7;
                        ifIndices = SnmpIntList.parse(_useNxPortWWNFPanel.getText().trim(), sw);
                        for (int ifIn = 0; ifIn < ifIndices.length; ifIn++) {
                            memId = buildSwitchInterfacememberId(format, ifIndices[ifIn], sw);
                            members.add(memId);
                        }
                    } catch (Exception er) {
                        // invalid interface select, fall back to domain and port number
                        format = 2;
                        try {
                            portNum = Integer.parseInt(_useNxPortWWNFPanel.getText().trim());
                            if ((portNum < 0) || (portNum > 255)) {
                                throw new SnmpException("The port must be between 0 and 255.");
                            }
                            memId = new byte[2];
                            memId[0] = (byte) (didVal & 0xFF);
                            memId[1] = (byte) (portNum & 0xFF);
                            members.add(memId);
                        } catch (NumberFormatException ex) {
                            if (_useNxPortWWNFPanel.getText().trim().length() > 0) {
                                throw new SnmpException("Please type a valid port (" + _useNxPortWWNFPanel.getText().trim() + ").");
                            }
                            throw new SnmpException("Please type a valid port.");
                        }
                    }
                    break;
                // Switch interfaces (format 6) are checked against the switch first, and the user
                // can cancel there.
                case SWITCH_PORT_INTERFACE_RADIO:
                    format = 6;
                    sw = getSelectedSwitch(-1);
                    ifIndices = SnmpIntList.parse(_useNxPortWWNFPanel.getText().trim(), sw);
                    if (!validateSwitchPort(sw, ifIndices)) {
                        return;
                    }
                    for (int ifIn = 0; ifIn < ifIndices.length; ifIn++) {
                        memId = buildSwitchInterfacememberId(format, ifIndices[ifIn], sw);
                        members.add(memId);
                    }
                    break;

                case PWWN_RADIO:
                case FCID_RADIO:
                case IPADDRESS_PORT_RADIO:
                case ISCSI_RADIO:
                case ISCSI_PROXY_RADIO:
                case ISNS_RADIO:
                case ALIAS_RADIO:
                case DEVICE_ALIAS_RADIO:
                case NPV_VIRTUAL_PORT_RADIO:
                    // All other formats parse the comma list through getMembers; IP subnets also
                    // need confirmation.
                    format = getZoneMemberFormat();
                    members = getMembers(format);
                    if ((getSelectedRadioFormatId(_select.getSelected()) == IPADDRESS_PORT_RADIO) && !confirmSubnetAddition(members)) {
                        return;
                    }
                    break;
            }
        } catch (Throwable ex) {
            throw new SnmpException(WARNING_LABEL + ex.getMessage());
        }

        // LUNs are parsed only when the checkbox is ticked; otherwise null goes with each member.
        ArrayList lunList = null;
        try {
            if (_lunCheckBox.isSelected()) {
                lunList = LunSelector.getSelectedLuns(_useLunPanel.getText().trim());
            }
        } catch (Throwable ex) {
            throw new SnmpException(WARNING_LABEL + ex.getMessage());
        }

        // An empty result stops here without the warning prefix, so the catch in actionPerformed
        // passes the whole exception to the error dialog.
        if (members == null || members.size() == 0) {
            throw new SnmpException("Please enter a valid zone member.");
        }

        // afId stays 1 unless AFID support is on in the IVR layout, and then the field must hold
        // an integer.
        int afId = 1;
        if (_vsan == null && _action.getZoneCapability().isNatAutoTopoAfidSupported()) {
            // Get AFId
            try {
                afId = _afidPanel.getInt();
            } catch (NumberFormatException ex) {
                throw new SnmpException("Invalid AFID " + _afidPanel.getField().getText() + ".");
            }
        }
        // Each member is added separately with the shared settings before the status shows
        // Success.
        for (int k = 0; k < members.size(); k++) {
            _action.addPreconfiguredZoneMembers(_parentNode, format, (byte[]) members.get(k), lunList, ivrVsanId, afId, _selectDevType);
        }
        _status.setText("Success.");
    }

    /**
     * Builds a switch-interface member: format 6 puts the ifIndex bytes at offset 0 and the switch
     * WWN at offset 4 of 12 bytes; format 7 puts the domain id from the switch field in byte 0 and
     * the ifIndex bytes from offset 1 of 5 bytes. Other formats return null.
     */
    private byte[] buildSwitchInterfacememberId(int format, int ifIndex, Switch sw)
            throws SnmpException {
        byte[] memId = null;
        byte[] ifBytes = null;
        ifBytes = SnmpIntList.valueOf(new int[]{ifIndex});// plain format we need to convert
        if (format == 6) {
            // ifIndex followed by the switch WWN
            memId = new byte[12];
            System.arraycopy(ifBytes, 0, memId, 0, ifBytes.length);
            byte[] swWWN = sw.getWwn().getValue();
            System.arraycopy(swWWN, 0, memId, 4, swWWN.length);
        } else if (format == 7) {
            // domain id followed by the ifIndex
            memId = new byte[5];
            System.arraycopy(ifBytes, 0, memId, 1, ifBytes.length);
            memId[0] = (byte) getDIDValue();
        }
        return memId;
    }

    /**
     * Rejects any ifIndex that is not an FC or port-channel interface, and port channels on
     * switches below version 4.1(1). Except on Quail switches, it then asks the switch for each
     * interface's VSAN and operating mode; ISLs, interfaces in another VSAN and unreadable ones
     * are listed in a warning the user must confirm. A switch without a peer also gets an
     * unreachable warning to confirm.
     */
    private boolean validateSwitchPort(Switch sw, int[] ifIndices) throws Exception {
        StringBuffer buf1 = new StringBuffer();
        SnmpPeer peer = null;
        if (sw != null && sw.getPeer() != null) {
            peer = sw.getPeer();

            new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
            for (int k = 0; k < ifIndices.length; k++) {
                int ifIndex = ifIndices[k];
                if ((IfIndexUtil.getType(ifIndex) != IfIndexUtil.FC_TYPE) &&
                        (IfIndexUtil.getType(ifIndex) != IfIndexUtil.PCHANNEL_TYPE)) {
                    Util.errorMessage(this, "You must select a FC interface.");
                    return false;
                }

                if ((IfIndexUtil.getType(ifIndex) == IfIndexUtil.PCHANNEL_TYPE) &&
                        !sw.isVersionGreaterThanEqual("4.1(1)")) {
                    Util.errorMessage(this, "Port Channel port zone member is supported for switch version 4.1(2) and above.");
                    return false;
                }
            }

            if (sw.isQuail()) {
                return true;
            }

            ArrayList resp = CommandHandler.getInterFaceVsanAndOperMode(peer, ifIndices);
            if (resp != null) {
                StringBuffer bufNotAcc = new StringBuffer();
                // Each list breaks its line when it reaches its threshold, which then doubles: a
                // newline once it holds 60 chars, again at 120, 240 and so on.
                int bufNotAccCount = 60;

                StringBuffer bufNotInVsan = new StringBuffer();
                int bufNotInVsanAccCount = 60;

                StringBuffer bufIsl = new StringBuffer();
                int bufIslCount = 60;

                for (int i = 0; i < resp.size(); i++) {
                    // Each response is {ifIndex, VSAN id, operating mode}; -1 in either of the
                    // last two marks an interface whose data could not be read.
                    int[] respData = (int[]) resp.get(i);
                    String ifName = sw.ifIndexToName(respData[0]);
                    if ((respData[1] == -1) || (respData[2] == -1)) {
                        if (bufNotAcc.length() >= bufNotAccCount) {
                            bufNotAcc.append("\n");
                            bufNotAccCount = bufNotAccCount * 2;
                        }
                        bufNotAcc.append(((bufNotAcc.length() > 0) ? " ," : "") + ifName);
                    } else if (respData[1] != _vsan.getId()) {
                        if (bufNotInVsan.length() >= bufNotInVsanAccCount) {
                            bufNotInVsan.append("\n");
                            bufNotInVsanAccCount = bufNotInVsanAccCount * 2;
                        }
                        bufNotInVsan.append(((bufNotInVsan.length() > 0) ? " ," : "") + ifName);
                    } else if ((respData[2] == FC_TE_PORT) || (respData[2] == FC_E_PORT)) {
                        if (bufIsl.length() >= bufIslCount) {
                            bufIsl.append("\n");
                            bufIslCount = bufIslCount * 2;
                        }
                        bufIsl.append(((bufIsl.length() > 0) ? " ," : "") + ifName);
                    }
                }

                if (bufIsl.length() > 0) {
                    buf1.append("ISL interface(s):" + bufIsl.toString() + ".\n");
                }

                if (bufNotInVsan.length() > 0) {
                    buf1.append(bufNotInVsan.toString() +
                            "\n  Interface(s) not in VSAN " + _vsan.getName() + ".\n");
                }
                if (bufNotAcc.length() > 0) {
                    buf1.append(bufNotAcc.toString() + "\n  Interface(s) not accessible.");
                }
            }
        } else if (getSelectedRadioFormatId(_select.getSelected()) == DOMAIN_PORT_RADIO) {
            buf1.append("Switch with domain Id " + _switchPanel.getText().trim() + " is not reachable.");
        } else {
            buf1.append(_switchPanel.getText().trim() + " is not reachable.");
        }

        if (buf1.length() > 0) {
            buf1.append("\nWould you like to add selected switch interface to " + _parentNode.getUserObject() + "?\n");
            if (JOptionPane.showConfirmDialog(this, buf1,
                    "Switch Interfaces" +
                            ClientController.getInstance().getDialogFabricTitlePostfix(),
                    JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
                return false;
            }
        }
        return true;
    }

    /**
     * Gives the chooser the slot layout of the switch behind peer; nothing is set when the switch
     * has no card list.
     */
    private void updatePortPicker(SnmpPeer peer, PortChooser chooser) {
        PortEditorCardAttribute[] slotMembers = findSlotInfo(peer);

        if (slotMembers == null) {
            return;
        }

        // find the corresponding switch object containing module info
        Switch sww = ClientController.getInstance().findFabricSwitchByIpAddress(peer.getAddress());
        if (sww != null) {
            chooser.setIfIndexIf(sww);
            chooser.setSlotMembers(slotMembers);
        }
    }

    /**
     * Builds one entry per slot, sized by the switch's slot count, skipping empty, FEX and
     * internal modules. Slot ids are 1-based, so a card in slot 3 with 48 ports lands at index 2
     * with the interface types of ports 1..48; a slot id beyond the array is dropped.
     */
    private PortEditorCardAttribute[] findSlotInfo(SnmpPeer peer) {
        Switch sw = ClientController.getInstance().findFabricSwitchByIpAddress(peer.getAddress());

        Card[] cards = sw.getCards();
        if (cards == null) {
            return null;
        }

        PortEditorCardAttribute[] slotMembers = new PortEditorCardAttribute[sw.getNumSlots()];
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == null ||
                    cards[i].isFex() ||
                    FRUConstants.isInternalModule(cards[i].getType())) {
                continue;
            }

            int nOfPortonCard = cards[i].getNumPorts();
            int[] ifTypes = new int[nOfPortonCard];
            for (int j = 0; j < nOfPortonCard; j++) {
                ifTypes[j] = cards[i].getIfType(j + 1);
            }
            if (cards[i].getSlotId() - 1 < slotMembers.length) {
                slotMembers[cards[i].getSlotId() - 1] =
                        new PortEditorCardAttribute(
                                cards[i].getType(),
                                nOfPortonCard,
                                ifTypes,
                                0,
                                Integer.toString(cards[i].getSlotId()));
            }
        }
        return slotMembers;
    }

    /**
     * Interface, switch-port WWN and NPV formats find the switch by resolving the switch field
     * with InetAddress.getByName; domain-and-port finds it by VSAN and domain id, where didVal -1
     * means read it from the field. Any other format, or no match, throws, and every format except
     * domain-and-port accepts only MDS or Quail switches.
     */
    private Switch getSelectedSwitch(int didVal) throws SnmpException {
        String switchId = _switchPanel.getText().trim();
        Switch sw = null;

        if ((getSelectedRadioFormatId(_select.getSelected()) == SWITCH_PORT_INTERFACE_RADIO) || getSelectedRadioFormatId(_select.getSelected()) == SWITCH_PORT_WWN_RADIO ||
                getSelectedRadioFormatId(_select.getSelected()) == NPV_VIRTUAL_PORT_RADIO) {
            if (switchId.length() == 0) {
                throw new SnmpException("Please enter switch IP Address.");
            }
            InetAddress address = null;
            try {
                address = InetAddress.getByName(_switchPanel.getText().trim());
            } catch (UnknownHostException ex) {
                throw new SnmpException("Could not find switch " + _switchPanel.getText().trim() + " in fabric.");
            }

            sw = _vsan.getFabric().findSwitchByIpAddress(address);
        } else {
            if (getSelectedRadioFormatId(_select.getSelected()) == DOMAIN_PORT_RADIO) {
                if (didVal == -1) {
                    didVal = getDIDValue();
                }
                sw = _vsan.getFabric().findSwitchByVsanDomainId(_vsan.getId(), didVal);
            }
        }

        if (sw == null) {
            throw new SnmpException("Switch " + _switchPanel.getText().trim() + " is not present in this Fabric.");
        }

        if (!(getSelectedRadioFormatId(_select.getSelected()) == DOMAIN_PORT_RADIO ||
                sw.isMDS()) && !sw.isQuail()) {
            throw new SnmpException(_switchPanel.getText().trim() + " is not a MDS switch.");
        }
        return sw;
    }

    /**
     * Reads the domain id from the switch field as "0x" plus up to two hex digits or up to three
     * decimal digits and requires 1..239; "0x4a" gives 74 and "240" is rejected. Any format other
     * than domain-and-port throws.
     */
    private int getDIDValue() throws SnmpException {
        String switchId = _switchPanel.getText().trim();
        int didVal = -1;
        if (getSelectedRadioFormatId(_select.getSelected()) == DOMAIN_PORT_RADIO) {
            if (switchId.length() == 0) {
                throw new SnmpException("Please enter a valid Domain Id.");
            }
            if ((switchId.length() > 1) && (switchId.charAt(1) == 'x')) {
                if (switchId.length() > 4) {
                    throw new SnmpException("The did must be 1 byte long.");
                }
                switchId = switchId.substring(2); //remove 0x character
                didVal = Integer.valueOf(switchId, 16).intValue(); //hex
            } else {
                if (switchId.length() > 3) {
                    throw new SnmpException("The Domain Id must be between 1 and 239.");
                }
                didVal = Integer.valueOf(switchId).intValue();
            }

            if (didVal < 1 || didVal > 239) {
                throw new SnmpException("The Domain Id must be between 1 and 239.");
            }
        } else {
            throw new SnmpException("Please enter a valid Domain Id.");
        }
        return didVal;
    }

    /**
     * Translates a visible radio position into its *_RADIO id; a position past the map falls back
     * to the first entry, which is always WWN.
     */
    private int getSelectedRadioFormatId(int sel) {
        if (sel < _selectionMap.length) {
            return _selectionMap[sel];
        }
        return _selectionMap[0];
    }

    /**
     * Port chooser that writes the picked interface into the name field as an interface name, a
     * port WWN or an NPV virtual port WWN, as _showAs selects.
     */
    class ZonePortChooser extends PortChooser implements PortChooserIf {
        static final int SHOW_WWN = 1;
        static final int SHOW_NAME = 2;
        static final int SHOW_VIRTUAL_PORT = 3;
        int _showAs;
        Switch _sw;

        public ZonePortChooser(JDialog dlg, Switch sw, int showAs) {
            super(Util.getFrameAncestor(dlg));
            _showAs = showAs;
            _sw = sw;
            setTarget(this);
        }

        /**
         * Callback for a chosen interface. SHOW_WWN derives the port WWN from the ifIndex and
         * switch WWN; SHOW_VIRTUAL_PORT reads cfaIfVirtualWwnPwwn over SNMP at index {0, ifIndex}
         * and needs an 8-byte answer. An SNMP error or a bad answer leaves nameToShow empty, which
         * clears the field; an IllegalArgumentException leaves the field unchanged.
         */
        public void portChooserCB(String ifName, Object context) {
            try {
                String nameToShow = "";
                switch (_showAs) {
                    case SHOW_WWN:
                        nameToShow = SnmpWWN.toHexString(_sw.ifIndex2wwn(
                                _sw.nameToIfIndex(ifName), _sw.getWwn().getValue()));
                        break;

                    case SHOW_NAME:
                        nameToShow = ifName;
                        break;
                    case SHOW_VIRTUAL_PORT:
                        VarBindList virtPortList = new VarBindList();
                        virtPortList.add(MibNode.get("cfaIfVirtualWwnPwwn").getOid(), new int[]{0, _sw.nameToIfIndex(ifName)});
                        try {
                            VarBindList vList = SnmpFetch.get(_sw.getSnmpPeer(), virtPortList).getVariables();
                            if ((vList.byteValue(0) == null) || (vList.byteValue(0).length != 8)) {
                                Util.errorMessage(this, "No virtual Port WWN is available");
                            } else {
                                nameToShow = SnmpWWN.toHexString(vList.byteValue(0));
                            }
                        } catch (SnmpException ex) {
                            Util.errorMessage(this, ex.getMessage());
                        }
                        break;
                }
                _useNxPortWWNFPanel.setText(nameToShow);
            } catch (IllegalArgumentException ex) {
            }
        }
    }
}
