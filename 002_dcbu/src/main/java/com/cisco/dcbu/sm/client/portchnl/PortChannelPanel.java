/*
 * Final step of a wizard that turns the links chosen earlier between two switches into one port
 * channel on each side, using SNMP. refresh() reads the two peers, their existing channel rows and
 * the selected links from the wizard model. It proposes the lowest free channel id on each side,
 * sorts member ports so that "from" ports belong to PEER_A, and reads the first link's port
 * settings into two chnlProp records. showHideDynamicControls() switches the form between a static
 * channel layout and a dynamic layout, in which ports are only prepared for automatic channel
 * creation. doFinish() validates the form, builds the SET lists for switch 1 and then switch 2,
 * brings members admin up, assigns FICON addresses, and on an SnmpException destroys any channel
 * row it has already created. The static MIB enum arrays are indexed by radio-button position, so
 * button order and enum order must match.
 */
package com.cisco.dcbu.sm.client.portchnl;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpBitmap;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.jnm.VshDump;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.PortInterfaceUtil;
import com.cisco.dcbu.lib.mds.ficon.FiconPortAddrList;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Receives item changes from the trunk-mode radio panel and action events from the two FICON "..."
 * buttons; actionPerformed tells the buttons apart by event source.
 */
public class PortChannelPanel extends WizardPanel implements ItemListener, ActionListener {
    static final String PORT_VSAN = "Port VSAN:";
    static final String VSAN_LIST = "VSAN List:";
    private JLabel _ficon1Label = new JLabel("e.g. 0xA1, 0xE9");
    private JLabel _ficon2Label = new JLabel("e.g. 0xA1, 0xE9");

    /**
     * Index-aligned with the constants below, so _Labels[i] labels _fields[i]. The null entries
     * line up with the three separator rows and the force checkbox, which carry their own text.
     */
    static final String[] _LABELS = {
            null,
            "Channel Id:",
            "Description:",
            "FICON Port Address",
            null,
            "Channel Id:",
            "Description:",
            "FICON Port Address",
            null,
            PORT_VSAN, VSAN_LIST,
            "Trunk Mode:",
            "Speed:",
            "Core Switch Bandwidth:",
            null
    };

    static final String _TOSTR = "To ";
    /**
     * Row indexes shared by _Labels and _fields; adding a row means inserting into _LABELS at the
     * same position and renumbering every constant after it.
     */
    static final int SW1_DLGSEP = 0;
    static final int SW1_GROUPID = 1;
    static final int SW1_NAME = 2;
    static final int SW1_FICON_PORT = 3;
    static final int SW2_DLGSEP = 4;
    static final int SW2_GROUPID = 5;
    static final int SW2_NAME = 6;
    static final int SW2_FICON_PORT = 7;
    static final int PC_DLGSEP = 8;
    static final int PC_PVSAN = 9;
    static final int PC_VSANLIST = 10;
    static final int PC_TRUNK = 11;
    static final int PC_SPEED = 12;
    static final int PC_RATE = 13;
    static final int FORCE_MODE = 14;

    static final String _forceInfo =
        "Force Admin, Trunk, Speed, and VSAN attributes to be Identical";

    /**
     * Each element is int[]{ifIndex, autoMode}, where autoMode is 1 when the link's auto-creation
     * flag is set and 2 otherwise; refresh keeps _fromPorts on _sw1 and _toPorts on _sw2.
     */
    private Array _fromPorts = new Array();
    private Array _toPorts = new Array();
    /**
     * The grid is built only on the first refresh because the two switch separators name the
     * peers; later refreshes just relabel them, and showHideDynamicControls does nothing until
     * this is true.
     */
    private boolean _panelCreated;
    private JComponent[] _fields;
    private RadioButtonPanel _select;
    private RadioButtonPanel _selectChannelMode;

    /**
     * Filled as a side effect of getTrunkModes/getPortRateModes during class initialization;
     * neither field has an initializer, so those stored values are not reset afterwards.
     */
    static MibEnum[] _trnkEnum;
    static MibEnum[] _portModeEnum;
    /**
     * The label arrays are in enum order, so radio index i maps to _trnkEnum[i] and
     * _portModeEnum[i].
     */
    static final String[] _Selector = getTrunkModes();
    static final String[] _SelectorPortMode = getPortRateModes();
    /**
     * Stays null until the first constructor call runs getfcIfAdminSpeed; both speed lookups rely
     * on it being filled by then.
     */
    static MibEnum[] _fcIfAdminSpeedEnum;

    private RadioButtonPanel _speedSelection;
    /**
     * Existing channel rows for each switch; the last OID component of each row is the channel id,
     * which getNextPortchl and isValidatePchnl read.
     */
    private VarBindList _sw1Pc;
    private VarBindList _sw2Pc;
    private SnmpPeer _sw1;
    private SnmpPeer _sw2;
    /**
     * Set by getLinkPortProp to switch 1 of the first link when that link is an NPV link, else
     * null; port rate mode is written only to this peer.
     */
    private SnmpPeer _coreSwitch;

    private JCheckBox _useForce;
    /**
     * Port settings read from the two ends of the first selected link: _chnl1 from its switch-1
     * port and _chnl2 from its switch-2 port.
     */
    private chnlProp _chnl1;
    private chnlProp _chnl2;

    private JComponent[] _Labels;
    /**
     * Comma-separated member port names for each side, rebuilt on every refresh and shown in the
     * separators and the dynamic-mode description.
     */
    private StringBuffer _prt1Info = new StringBuffer();
    private StringBuffer _prt2Info = new StringBuffer();

    private JButton _ficonMore1;
    private JButton _ficonMore2;
    public static final String _PortChannel_Wiz_Sig = "PORTCHANNEL";
    /*
     * Helper class to store channel information
     */
    class chnlProp {
        int    _adminMode; 
        int    _adminTrunkMode;
        int    _adminSpeed;
        int    _portVsan;
        byte[] _allowedVsan2K;
        byte[] _allowedVsan4K;
        int _rateMode; 
    }

    /**
     * Returns the trunk-mode labels and keeps the enum array so that a selected index can later be
     * turned back into its MIB value.
     */
    static String[] getTrunkModes() {
        MibNode trnkNode = MibNode.get("fcIfAdminTrunkMode");
        _trnkEnum = trnkNode.getEnums();
        String[] trunkModes = new String[_trnkEnum.length];

        int MAXI = _trnkEnum.length;
        for (int i = 0; i < MAXI; i++) {
            trunkModes[i] = _trnkEnum[i].getLabel();
        }

        return trunkModes;
    }

    /**
     * Same pattern as getTrunkModes, but for the port rate mode enum; the labels feed
     * _SelectorPortMode.
     */
    static String[] getPortRateModes() {
        MibNode portModeNode = MibNode.get("fcIfPortRateMode");
        _portModeEnum = portModeNode.getEnums();
        String[] trunkModes = new String[_portModeEnum.length];

        int MAXI = _portModeEnum.length;
        for (int i = 0; i < MAXI; i++) {
            trunkModes[i] = _portModeEnum[i].getLabel();
        }

        return trunkModes;
    }

    /**
     * Same pattern for admin speed. It is called from the constructor, which is what fills
     * _fcIfAdminSpeedEnum before any speed lookup.
     */
    static String[] getfcIfAdminSpeed() {
        MibNode fcIfAdminSpeed = MibNode.get("fcIfAdminSpeed");
        _fcIfAdminSpeedEnum = fcIfAdminSpeed.getEnums();
        String[] fcIfAdminSpeedList = new String[_fcIfAdminSpeedEnum.length];

        int MAXI = _fcIfAdminSpeedEnum.length;
        for (int i = 0; i < MAXI; i++) {
            fcIfAdminSpeedList[i] = _fcIfAdminSpeedEnum[i].getLabel();
        }
        return fcIfAdminSpeedList;
    }

    /**
     * Builds all labels and field components except the two switch separators and the grid, which
     * refresh() creates once the peers are known.
     */
    public PortChannelPanel(JWizard wiz) {
        super("3 of 3: Create Port Channel",
              "Please review the Channel attributes before pressing Finish to " +
              "create.  Converting all ISL(s) simultaneously into a port " +
              "channel may be disruptive.\nNOTE: the Channel may take time to appear in map.",
              wiz, PChnlWizard._ImagePc
              );

        _Labels = DialogUtil.buildLabels(_LABELS);
        _fields = new JComponent[_Labels.length];

        _fields[SW1_GROUPID] = new FieldPanel(15, 1, 1, 256);
        _fields[SW1_NAME] = new KTextField(_TOSTR);

        _fields[SW2_GROUPID] = new FieldPanel(15, 1, 1, 256);
        _fields[SW2_NAME] = new KTextField(_TOSTR);

        // Both "..." buttons use this panel as their listener.
        JButton[] btns = DialogUtil.buildButtons(new String[]{"...", "..."}, this);
        _ficonMore1 = btns[0];
        _ficonMore2 = btns[1];
        _ficonMore1.setToolTipText("Show First Available FICON Port");
        _ficonMore2.setToolTipText("Show First Available FICON Port");
        JPanel pnl1 = new JPanel(new FlowLayout());
        pnl1.add(_ficonMore1);
        pnl1.add(_ficon1Label);

        JPanel pnl2 = new JPanel(new FlowLayout());
        pnl2.add(_ficonMore2);
        pnl2.add(_ficon2Label);

        _fields[SW1_FICON_PORT] = new FieldPanel(10, pnl1);
        _fields[SW2_FICON_PORT] = new FieldPanel(10, pnl2);
        _ficonMore1.setPreferredSize(new Dimension(15, 20));
        _ficonMore2.setPreferredSize(new Dimension(15, 20));

        _fields[PC_DLGSEP] = new DialogSeparator("Channel Attributes");
        _fields[PC_PVSAN] = new FieldPanel(10, 1, 1, 4093);
        _fields[PC_VSANLIST] = new FieldPanel(10, 1, 4093,
                                             null, false,
                                             " ( 1-4093(4079 Reserved)) e.g. 1-22,29-45");
        ((FieldPanel)_fields[PC_VSANLIST]).getComponent(1).setVisible(false);
        // Index 1 of this selector is treated as "trunk on" everywhere: it enables the VSAN list,
        // makes doFinish parse it and makes the static path write allowed-VSAN lists.
        _fields[PC_TRUNK] = _select = new RadioButtonPanel(_Selector);
        _fields[FORCE_MODE] = _useForce = new JCheckBox(_forceInfo, true);
        _fields[PC_SPEED] = _speedSelection =
            new RadioButtonPanel(getfcIfAdminSpeed(), 8);
        _fields[PC_RATE] = _selectChannelMode = new RadioButtonPanel(_SelectorPortMode);
        // Trunk-selection changes go to itemStateChanged, which enables or disables the VSAN list.
        _select.addChangeListener(this);
    }

    /**
     * Accepts ids 1 to 256; getNextPortchl returns 257 when ids 1 to 256 are all taken.
     */
    private boolean validatePcIndex(int pcIndex) {
        return pcIndex > 0 && pcIndex < 257;
    }

    /**
     * Assumes rows are sorted by ascending channel id and returns the first gap. For ids 1,2,4 it
     * reaches 4, sees 4 > 2+1 and returns 3. For 1,2,3 it returns 4; for an empty list, 1; when
     * the first id is 2, it returns 1.
     */
    static int getNextPortchl(VarBindList arPc) {
        int next = 0;
        int oldNext = 0;
        for (int i = 0; i < arPc.size(); i++) {
            SnmpVarBind vbDat = arPc.getVb(i);
            int[] oid = vbDat.getOid().getValue();
            next = oid[oid.length-1];
            if (next > (oldNext+1)) return oldNext+1;
            oldNext = next;
        }
        return next + 1;
    }

    /**
     * Re-applies the dynamic/static and FICON visibility each time the panel is shown, because
     * those model values can change on earlier pages.
     */
    @Override
    public void setVisible(boolean b) {
        if (b) {
            showHideDynamicControls();
        }
        super.setVisible(b);
    }

    /**
     * Loads the page from the wizard model. It returns false and steps back when a switch has no
     * free channel id or the port read fails. The error dialog is posted with invokeLater so it
     * runs after the current event handling, once doPrevious has moved the wizard back.
     */
    public boolean refresh() {
        _sw1 = (SnmpPeer)getModelValue("PEER_A");
        _sw2 = (SnmpPeer)getModelValue("PEER_B");
        ((JTextField)_fields[SW1_NAME]).setText(_TOSTR + _sw2);
        ((JTextField)_fields[SW2_NAME]).setText(_TOSTR + _sw1);

        _sw1Pc = (VarBindList)getModelValue("EXISTING_PCHNL_SW1");
        _sw2Pc = (VarBindList)getModelValue("EXISTING_PCHNL_SW2");

        // For example, if _sw1 already has channels 1,2,4, this proposes 3.
        int pchnl1 = getNextPortchl(_sw1Pc);
        if (!validatePcIndex(pchnl1)) {
            doPrevious();
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    Util.errorMessage(getWizard(),
                        "Switch " + _sw1 + " has 256(128 on switch prior to 3.0) port channels. \n" +
                        "Cannot create more port channels on this switch."
                       );
                }
            });
            return false;
        }

        int pchnl2 = getNextPortchl(_sw2Pc);
        if (!validatePcIndex(pchnl2)) {
            doPrevious();
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    Util.errorMessage(getWizard(),
                        "Switch " + _sw2 + " has 256(128 on switch prior to 3.0) port channels. \n" +
                        "Cannot create more port channels on this switch."
                       );
                }
            });
            return false;
        }

        ((FieldPanel)_fields[SW1_GROUPID]).setText(Integer.toString(pchnl1));
        ((FieldPanel)_fields[SW2_GROUPID]).setText(Integer.toString(pchnl2));

        // Each element is an Object[] whose first item is the WizIslLink.
        Array selIsls = (Array)getModelValue("ISL_LINKS");

        _fromPorts.clear();
        _toPorts.clear();
        boolean flag = false;
        _prt1Info.setLength(0);
        _prt2Info.setLength(0);
        // Stays true only if every selected link is trunking; it picks the default trunk selection
        // below.
        boolean isTrunk = true;
        boolean is91X4Switch = false;

        int MAXI = selIsls.size();

        for (int i = 0; i < MAXI; i++) {
            Object[] selDat = (Object[]) selIsls.elementAt(i);
            WizIslLink lk = (WizIslLink) selDat[0];

            if (!lk.isTrunk()) {
                isTrunk = false;
            }

            // The orientation is decided from the first link alone: if its switch 1 has _sw1's
            // address, every link is read as switch1→switch2, otherwise the ends are swapped for
            // all links.
            if (i == 0) {
                Switch swA = lk.getSwitch1();
                is91X4Switch = swA.is91x4Model();
                if (swA.getPeer().getAddress().equals(_sw1.getAddress())) {
                    flag = true;
                }
            } else {
                _prt1Info.append(", ");
                _prt2Info.append(", ");
            }

            int prtFrom = lk.getIfIndex1();
            int prtTo = lk.getIfIndex2();
            if (flag) {
                _fromPorts.addElement(new int[]{prtFrom, ((WizIslLink)selDat[0])._autoPChnl1 ? 1 : 2 });
                _toPorts.addElement(new int[]{prtTo, ((WizIslLink)selDat[0])._autoPChnl2 ? 1 : 2});

                // The "(NPV) " prefix is added once, ahead of the first port name on each side.
                if (i == 0) {
                    _prt1Info.append(lk.getSwitch1().isNpvEnabled() ? "(NPV) " : "");
                    _prt2Info.append(lk.getSwitch2().isNpvEnabled() ? "(NPV) " : "");
                }
                _prt1Info.append(lk.getSwitch1().ifIndexToName(prtFrom));
                _prt2Info.append(lk.getSwitch2().ifIndexToName(prtTo));
            } else {
                _toPorts.addElement(new int[]{prtFrom, ((WizIslLink)selDat[0])._autoPChnl1 ? 1 : 2});
                _fromPorts.addElement(new int[]{prtTo, ((WizIslLink)selDat[0])._autoPChnl2 ? 1 : 2});

                if (i == 0) {
                    _prt2Info.append(lk.getSwitch1().isNpvEnabled() ? "(NPV) " : "");
                    _prt1Info.append(lk.getSwitch2().isNpvEnabled() ? "(NPV) " : "");
                }

                _prt1Info.append(lk.getSwitch2().ifIndexToName(prtTo));
                _prt2Info.append(lk.getSwitch1().ifIndexToName(prtFrom));
            }
        }

        Boolean npvMode = (Boolean)getModelValue("PCHNL_NPV_MODE");

        // First call: create the separators with the member lists and lay out the whole grid.
        // Later calls only update the separator text.
        if (!_panelCreated) {
            _fields[SW1_DLGSEP] = new DialogSeparator("Between Switch " + _sw1 + " (" + _prt1Info.toString() + ")");
            _fields[SW2_DLGSEP] = new DialogSeparator("And Switch " + _sw2 + " (" + _prt2Info.toString() + ")");
            JPanel p = new JPanel(new GridBagLayout());
            DialogUtil.buildPanel(p, _Labels, _fields);
            add(p, "Center");
            _panelCreated = true;
        }
        else {
            ((DialogSeparator)_fields[SW1_DLGSEP]).setLabel("Between Switch " + _sw1 + " (" + _prt1Info.toString() + ")");
            ((DialogSeparator)_fields[SW2_DLGSEP]).setLabel("And Switch " + _sw2 + " (" + _prt2Info.toString() + ")");
        }

        // getLinkPortProp must run first; it creates _chnl1, whose port VSAN and rate mode are
        // used just below.
        try {
            getLinkPortProp(selIsls);
            // NPV links always start with trunk index 1 selected; otherwise trunk is preselected
            // only if all links trunk.
            if (npvMode) {
                _select.setSelected(1);
            } else {
                _select.setSelected(isTrunk ? 1 : 0);
            }

            ((FieldPanel)_fields[PC_PVSAN]).setText(Integer.toString(_chnl1._portVsan));
            ((FieldPanel)_fields[PC_VSANLIST]).setText("1-4093");
            // Applies the VSAN-list enable rule for the selection just made; the event argument is
            // not read, so null is accepted.
            itemStateChanged(null);
            _selectChannelMode.setVisible(false);
            _Labels[PC_RATE].setVisible(false);
            // Rate-mode row is shown only for NPV channels.
            _selectChannelMode.setVisible(npvMode != null && npvMode);
            _Labels[PC_RATE].setVisible(npvMode != null && npvMode);
            if (_selectChannelMode.isVisible()) {
                // A 91x4 switch is fixed at index 0 and the selector is disabled. Otherwise index
                // 0 is chosen when the port's rate mode value is 1, else index 1. doFinish maps
                // these back: 0→1 and 1→2.
                _selectChannelMode.setSelected(is91X4Switch ? 0 : _chnl1._rateMode == 1 ? 0 : 1);
                _selectChannelMode.setEnabled(is91X4Switch ? false : true);
            }
        } catch (SnmpException ex) {
            doPrevious();
            Util.errorMessage(getWizard(), ex);
            return false;
        }

        return true;
    }

    /**
     * In dynamic mode, the per-switch id, description and force rows are hidden. FICON address
     * rows appear only when FICON is enabled and the channel is static.
     */
    private void showHideDynamicControls() {
        Boolean dynamic = (Boolean)getModelValue("DYNAMIC_PCHNL");
        Boolean ficon = (Boolean)getModelValue("FICON_ENABLED");
        boolean ficonenabled = ficon != null && ficon;

        // this method may be called before refresh() is so check that panel is created
        if (dynamic != null && _panelCreated) {
            _fields[SW1_FICON_PORT].setVisible(ficonenabled && !dynamic);
            _fields[SW2_FICON_PORT].setVisible(ficonenabled && !dynamic);
            _Labels[SW1_FICON_PORT].setVisible(ficonenabled && !dynamic);
            _Labels[SW2_FICON_PORT].setVisible(ficonenabled && !dynamic);
            if (ficonenabled && !dynamic) {
                // Shows each switch's FICON port range beside its field as a hint, when the switch
                // is in the client's fabric model.
                Switch sww = ClientController.findFabricSwitchByIpAddress(_sw1.getAddress());
                if (sww != null) {
                    _ficon1Label.setText(getLogicalFiconAddressRange(sww));
                }
                sww = ClientController.findFabricSwitchByIpAddress(_sw2.getAddress());
                if (sww != null) {
                    _ficon2Label.setText(getLogicalFiconAddressRange(sww));
                }
            }

            _fields[SW1_DLGSEP].setVisible(!dynamic);
            _fields[SW1_GROUPID].setVisible(!dynamic);
            _fields[SW1_NAME].setVisible(!dynamic);
            _fields[SW2_DLGSEP].setVisible(!dynamic);
            _fields[SW2_GROUPID].setVisible(!dynamic);
            _fields[FORCE_MODE].setVisible(!dynamic);
            _fields[SW2_NAME].setVisible(!dynamic);
            _Labels[SW1_GROUPID].setVisible(!dynamic);
            _Labels[SW1_NAME].setVisible(!dynamic);
            _Labels[SW2_GROUPID].setVisible(!dynamic);
            _Labels[SW2_NAME].setVisible(!dynamic);

            ((DialogSeparator)_fields[PC_DLGSEP]).setLabel(dynamic ? "Port Attributes" : "Channel Attributes");

            Boolean npvMode = (Boolean)getModelValue("PCHNL_NPV_MODE");
            // The dynamic text lists the member ports gathered by refresh; the static text says
            // "NP link(s)" or "ISL(s)" depending on NPV mode.
            setDescription((dynamic
                        ? ("Specify the attributes which will be assigned to selected ISL ports of " +
                                _sw1 + " (" + _prt1Info + ") and " + _sw2 + " (" + _prt2Info + ") to " +
                                "ensure automatic Port Channel creation.")
                        : "Please review the Channel attributes before pressing Finish to " +
                          "create.  Converting all " + (npvMode ? "NP link(s)" : "ISL(s)") +
                          " simultaneously into a port channel may be disruptive.\n") +
                          "NOTE: the Channel may take time to appear in map.");
        }
    }

    /**
     * Returns false when prtChnl equals the channel id of any existing row. It works only on the
     * list cached at refresh and makes no SNMP call.
     */
    boolean isValidatePchnl(VarBindList arPc, int prtChnl) throws SnmpException {
        int MAXI = arPc.size();
        for (int i=0; i < MAXI; i++) {
            SnmpVarBind vbDat = arPc.getVb(i);
            int[] oid = vbDat.getOid().getValue();
            if (prtChnl == oid[oid.length-1]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sends one GET for vsanName indexed by the VSAN. A NULL-typed value means the row is absent,
     * which is reported as an SnmpException naming the switch.
     */
    void validateVsan(SnmpPeer peer, int vsan) 
                throws SnmpException {
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
        pdu.addNull(new SnmpOID(MibNode.get("vsanName").getOid(), vsan));
        SnmpPDU resp = peer.send(pdu);
        VarBindList vbnds = resp.getVariables();
        SnmpVar theVar = vbnds.getVb(0).getVar();
        if (theVar.getType() == SnmpVar.NULL) {
            throw new SnmpException("VSAN " + vsan + " does not exist on switch " + peer);
        }
    }

    /**
     * Order matters: validate the form, create channel 1 and set its properties, do the same for
     * channel 2, bring members up, then set FICON addresses. pc1created and pc2created record
     * which row-creation SETs succeeded, so the catch block destroys only those.
     */
    public void doFinish() {
        boolean pc1created = false;
        boolean pc2created = false;
        int prtChnl = -1;
        int prtChnl2 = -1;

        try {
            try {
                // Unparseable ids become an SnmpException, which the outer catch reports; no
                // rollback happens because neither flag is set yet.
                prtChnl = ((FieldPanel)_fields[SW1_GROUPID]).getInt();
                prtChnl2 = ((FieldPanel)_fields[SW2_GROUPID]).getInt();
            } catch (Exception ex) {
                throw new SnmpException("Invalid port channel id.");
            }

            if (!isValidatePchnl(_sw1Pc, prtChnl)) {
                throw new SnmpException("The port channel id " + prtChnl
                                + " already exists.");
            }

            if (!isValidatePchnl(_sw2Pc, prtChnl2)) {
                throw new SnmpException("The port channel id " + prtChnl2
                                + " already exists.");
            }

            // Converts the selected radio index into the MIB trunk-mode value.
            int trunkMode = _trnkEnum[_select.getSelected()].getValue();
            int prtVsan = 1;
            byte[] vsanList = null;

            // Validate port vsan and vsan list inputs 
            try {
                prtVsan = ((FieldPanel)_fields[PC_PVSAN]).getInt();
                // The VSAN list is only used when trunking is selected
                if (_select.getSelected() == 1) {
                    // Parses range text such as "1-22,29-45" into a VSAN bitmap; an empty result
                    // is rejected.
                    vsanList = SnmpBitmap.parse(((FieldPanel)_fields[PC_VSANLIST])
                                                            .getField().getText().trim());
                    if ((vsanList == null) ||
                             (vsanList.length == 0)) throw new Exception("Please specify VSAN List.");
                }
            } catch (Exception ex) {
                Util.errorMessage(getWizard(), ex.getMessage());
                return;
            }

            // validate vsan existence on both switches
            validateVsan(_sw1, prtVsan);
            validateVsan(_sw2, prtVsan);

            // A null result means bad input was already reported or the user declined an
            // out-of-range address.
            int[] ficonPorts = validateAndGetFiconPort();
            if (ficonPorts == null) {
                return;
            }

            Boolean npvMode = (Boolean)getModelValue("PCHNL_NPV_MODE");

            if (JOptionPane.showConfirmDialog(getWizard(),
                                              "Converting " +
                                              (npvMode ? "NP link(s)" : "ISL(s)") +
                                              " into a port channel may be disruptive.\n" +
                                              "Do you want to continue?",
                                              getWizard().getTitle(),
                                              JOptionPane.YES_NO_OPTION,
                                              JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
                return;
            }

            // Splits the from-side entries into parallel arrays of member ifIndexes and
            // auto-creation modes.
            int[] memLst1 = new int[_fromPorts.size()];
            int[] memAutoMode1 = new int[_fromPorts.size()];

            for (int i = 0; i < _fromPorts.size(); i++) {
                int [] portProp = (int [])_fromPorts.elementAt(i);
                memLst1[i] = portProp[0];
                memAutoMode1[i] = portProp[1];
            }

            chnlProp prop = _chnl2;
            // The entered port VSAN replaces the value read from the link on both sides.
            _chnl1._portVsan = prtVsan;
            prop._portVsan = prtVsan;

            // Force the same trunk mode on both sides
            if (_useForce.isSelected()) {
                chnlProp prop1 = _chnl2;
                _chnl1._adminTrunkMode = trunkMode;
                prop1._adminTrunkMode = trunkMode;
            }

            VarBindList vbl1 = new VarBindList();
            VarBindList vbl2 = new VarBindList();
            VarBindList vblAutoCr1 = new VarBindList();
            VarBindList vblAutoCr2 = new VarBindList();
            Boolean dynamic = (Boolean)getModelValue("DYNAMIC_PCHNL");
            
            // Dynamic mode: PChnlWizard.buidAutoPcModeVbl first fills the auto-creation lists from
            // the unselected links, then buildPchnlVbl appends the selected ports to those same
            // lists.
            if (dynamic != null && dynamic) {
                // Build auto-creation settings from the available links
                Array nonSelectedIsl = (Array)getModelValue("AVAILABLE_LINKS");
                PChnlWizard.buidAutoPcModeVbl(nonSelectedIsl, vblAutoCr1, vblAutoCr2, false);
            }
            buildPchnlVbl(vbl1, vblAutoCr1, prtChnl, memLst1, memAutoMode1, _chnl1,
                vsanList, ClientController.findFabricSwitchByIpAddress(_sw1.getAddress()));

            // Stays empty in dynamic mode because buildPchnlAdminVbl returns early.
            VarBindList vbl1a = new VarBindList();
            buildPchnlAdminVbl(vbl1a, memLst1);

            int[] memLst2 = new int[_toPorts.size()];
            // Sized from _fromPorts, which is safe because refresh adds one entry to each list per
            // link, so both sizes are equal.
            int[] memAutoMode2 = new int[_fromPorts.size()];
            int MAXI = _toPorts.size();

            for (int i = 0; i < MAXI; i++) {
                int [] portProp = (int [])_toPorts.elementAt(i);
                memLst2[i] = portProp[0];
                memAutoMode2[i] = portProp[1];
            }

            buildPchnlVbl(vbl2, vblAutoCr2, prtChnl2, memLst2, memAutoMode2, _chnl2,
                vsanList, ClientController.findFabricSwitchByIpAddress(_sw2.getAddress()));

            VarBindList vbl2a = new VarBindList();
            buildPchnlAdminVbl(vbl2a, memLst2);

            // 1. send the configuration to the switches
            PChnlWizard.handleSnmpSetFragError(_sw1, vbl1);
            pc1created = true;
            PChnlWizard.handleSnmpSetFragError(_sw1, vblAutoCr1);
            // -1 means the rate mode is not written; otherwise radio 0 maps to value 1 and radio 1
            // to value 2.
            int portRateMode = 
                npvMode != null && npvMode && _selectChannelMode.isVisible() ? 
                    (_selectChannelMode.getSelected() == 0 ? 1 : 2) : 
                    -1;
            setStaticPortChannelProperties(_sw1, ((FieldPanel)_fields[SW1_GROUPID]).getInt(),
                _chnl1, ((JTextField)_fields[SW1_NAME]).getText(), vsanList, memLst1,
                portRateMode);
            PChnlWizard.handleSnmpSetFragError(_sw2, vbl2);
            pc2created = true;
            PChnlWizard.handleSnmpSetFragError(_sw2, vblAutoCr2);
            setStaticPortChannelProperties(_sw2, ((FieldPanel)_fields[SW2_GROUPID]).getInt(),
                _chnl2, ((JTextField)_fields[SW2_NAME]).getText(), vsanList, memLst2,
                portRateMode);

            // 2. make selected members of port channel admin up
            if (vbl1a.size() > 0) {
                // Skipped for dynamic port channels
                SnmpFetch.set(_sw1, new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl1a));
                SnmpFetch.set(_sw2, new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl2a));
            }

            // 3. set the portchannel fiPort
            if (dynamic == null || !dynamic) {
                // A channel's ifIndex is 67108864 + id - 1, the same formula
                // setStaticPortChannelProperties uses; for id 3 that gives 67108866.
                setFiconPorts(_sw1, 67108864 + 
                    ((FieldPanel)_fields[SW1_GROUPID]).getInt()-1, _sw2,
                    67108864 + ((FieldPanel)_fields[SW2_GROUPID]).getInt()-1, 
                    ficonPorts[0], ficonPorts[1]);
            }

            // After success, ends the wizard through the base cancel path and asks the data view
            // to refresh the owner registered under this wizard's signature.
            super.doCancel();
            BrowserFrame.getDataView().refreshWizardOwner(_PortChannel_Wiz_Sig);
        } catch (SnmpException ex) {
            Util.errorMessage(this, ex);
            if (SnmpSession.isTrace()) {
                DefaultLogger._ExLogger.warn (ex.getMessage(), ex);
            }

            // Roll back portChannel group if new creation has failed
            try {
                if (pc1created) {
                    SnmpPDU pdu1 = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
                    pdu1.addVar(new SnmpOID(MibNode.get("portChannelRowStatus").getOid(), prtChnl),
                        new SnmpInt(6));
                    SnmpFetch.set(_sw1, pdu1);
                }

                if (pc2created) {
                    SnmpPDU pdu2 = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
                    pdu2.addVar(new SnmpOID(MibNode.get("portChannelRowStatus").getOid(), prtChnl2),
                        new SnmpInt(6));
                    SnmpFetch.set(_sw2, pdu2);
                }
            } catch (SnmpException ex1) {
                Util.errorMessage(this, ex);
                if (SnmpSession.isTrace()) {
                    DefaultLogger._ExLogger.warn (ex.getMessage(), ex);
                }
            }
        }
    } // doFinish

    /** Builds the port channel VarBind List.
     *  @param  vbl         - VarBindList to add port channel related attribute(s) to.
     *  @param  vblAutoCr   - VarBindList for the auto-creation settings.
     *  @param  prtChnl     - Port channel ID
     *  @param  memLst      - Contains list of ports to be part of the port channel
     *  @param  memAutoMode - Contains auto-creation mode of the ports in the same order as memLst
     *  @param  chnl        - Model that provides existing properties on the selected ISLs.
     *  @param vsanList     - Allowed vsan list
     *  @param sw           - Switch the port channel is built for
     */
    private void buildPchnlVbl(VarBindList vbl, VarBindList vblAutoCr, int prtChnl, int[] memLst,
                int[] memAutoMode, chnlProp chnl, byte[] vsanList, Switch sw) throws SnmpException {

        // The result of this version check is not used here; buildStaticPchnlVbl repeats the check
        // itself.
        sw.isVersionGreaterThanEqual("2.0(0)");

        // Dynamic: port attributes go into vbl and auto-creation flags into vblAutoCr. Static: vbl
        // gets the channel-creation varbinds, and vblAutoCr is left as the caller built it.
        Boolean dynamic = (Boolean)getModelValue("DYNAMIC_PCHNL");
        if (dynamic != null && dynamic) {
            buildAutoPchnlPropVbl(vbl, memLst, chnl, vsanList);
            buildAutoPchnlVbl(vblAutoCr, memLst);
        } else {
            buildStaticPchnlVbl(vbl, prtChnl, memLst, memAutoMode, sw);
        }
    }

    /** Builds the VarBindList that turns auto-creation on for the given ports.
     *  @param  vbl      - VarBindList to add the auto-creation attribute(s) to.
     *  @param  memLst  - Contains list of ports to be updated to support auto-creation mode.
     */
    private void buildAutoPchnlVbl(VarBindList vbl, int[] memLst) throws SnmpException {
        // Value 1 switches auto-creation on for each port; buildStaticPchnlVbl writes 2 to switch
        // it off.
        for (int i = 0; i < memLst.length; i++) {
            vbl.add(MibNode.get("portChannelGrpIfAutoCreation").getOid(), memLst[i],
                    new SnmpInt(1));
        }
    }

    /** Builds the port attributes needed for automatic port channel creation.
     *  @param  vbl      - VarBindList to add port related attribute(s) to.
     *  @param  memLst  - Contains list of ports to be updated.
     *  @param  chnl    - Model that provides the port VSAN and trunk mode applied to all ports
     *  @param  vsanList - Allowed vsan list, all VSANs if null
     */
    private void buildAutoPchnlPropVbl(VarBindList vbl, int[] memLst, chnlProp chnl,  byte[] vsanList) throws SnmpException {
        // A null list, meaning trunk was not selected, is treated as all VSANs 1-4093.
        if (vsanList == null) vsanList = SnmpBitmap.parse("1-4093");
        // The bitmap is encoded once into its 2K and 4K forms and reused for every port.
        SnmpString vsan2K = PortInterfaceUtil.getInstance(1).
                get2KString(vsanList);
        SnmpString vsan4K = PortInterfaceUtil.getInstance(1).
                get4KString(vsanList);

        for (int i = 0; i < memLst.length; i++) {
            vbl.add(MibNode.get("vsanIfVsan").getOid(), memLst[i], new SnmpInt(chnl._portVsan));
            vbl.add(MibNode.get("fcIfAdminTrunkMode").getOid(), memLst[i],
                new SnmpInt(chnl._adminTrunkMode));
            // Admin speed is not written for FCIP interfaces; every other port gets the selected
            // speed.
            if (IfIndexUtil.getType(memLst[i]) != IfIndexUtil.FCIP_TYPE) {
                int fcAdminSpeed = _fcIfAdminSpeedEnum[_speedSelection.getSelected()].getValue();
                vbl.add(MibNode.get("fcIfAdminSpeed").getOid(), memLst[i], new SnmpInt(fcAdminSpeed));
            }
            vbl.add(MibNode.get("fcIfAllowedVsanList2k").getOid(), memLst[i], vsan2K);
            vbl.add(MibNode.get("fcIfAllowedVsanList4k").getOid(), memLst[i], vsan4K);
            // Admin mode 4 is the same value the force path writes for the channel interface in
            // setStaticPortChannelProperties.
            vbl.add(MibNode.get("fcIfAdminMode").getOid(), memLst[i], new SnmpInt(4));
        }
    }

    /** Builds the VarBindList that creates a static port channel.
     *  @param  vbl      - VarBindList to add port channel related attribute(s) to.
     *  @param prtChnl  - Port channel ID
     *  @param memLst  - Contains list of member ports.
     *  @param memAutoMode - Contains auto-creation mode of the ports in the same order as memLst
     *  @param sw       - Switch the port channel is built for
     */
    private void buildStaticPchnlVbl(VarBindList vbl, int prtChnl, int[] memLst, int[] memAutoMode, Switch sw) throws SnmpException {

        // On 2.0(0) and later, members are first switched off auto-creation and the extended group
        // mode is set; on older versions both steps are omitted.
        boolean isVer20OrHigher = sw.isVersionGreaterThanEqual("2.0(0)");

        // force auto-creation turning off as required
        if (isVer20OrHigher) {
            for (int i = 0; i < memLst.length; i++) {
                // Turn auto-creation off for members that have it on
                if (memAutoMode[i] == 1) {
                    vbl.add(
                      MibNode.get("portChannelGrpIfAutoCreation").getOid(), 
                      memLst[i], 
                      new SnmpInt(2)
                          );
                }
            }
        }

        // Create the channel row
        vbl.add(MibNode.get("portChannelRowStatus").getOid(), 
                           prtChnl, new SnmpInt(4));

        // Resolves the channel interface through the switch's name lookup ("channel" + id), so
        // speed can be set in the same SET that creates the row.
        String pcName = "channel" + prtChnl;
        int fcAdminSpeed = _fcIfAdminSpeedEnum[_speedSelection.getSelected()].getValue();
        vbl.add(
            MibNode.get("fcIfAdminSpeed").getOid(), 
            sw.nameToIfIndex(pcName), 
            new SnmpInt(fcAdminSpeed)
       );

        // Add type is 2 with force checked and 1 otherwise; setStaticPortChannelProperties writes
        // the same value again with the member list.
        int mode = _useForce.isSelected() ? 2 : 1;
        vbl.add(
            MibNode.get("portChannelAddType").getOid(),
            prtChnl,
            new SnmpInt(mode)
       );

        if (isVer20OrHigher) {
            int channelGRPMode = 2;
            vbl.add(MibNode.get("portChannelExtChannelGrpMode").getOid(), prtChnl,
                new SnmpInt(channelGRPMode));
        }
    }

    /**
     * Static mode only: sets ifAdminStatus 1 on each member so that they come up after joining the
     * channel.
     */
    private void buildPchnlAdminVbl(VarBindList vbl, int[] memLst) throws SnmpException {
        Boolean dynamic = (Boolean)getModelValue("DYNAMIC_PCHNL");
        if (dynamic != null && dynamic) return;
        
        int MAXI = memLst.length;
        
        // make selected members of port channel admin up
        for (int i = 0; i < MAXI; i++) {
            vbl.add(MibNode.get("ifAdminStatus").getOid(), memLst[i], 
                      new SnmpInt(1));
        }
    }

    /**
     * The VSAN list is editable when trunk index 1 is selected, or in dynamic mode, where it is
     * applied to every member port.
     */
    public void itemStateChanged(ItemEvent e) {
        Boolean dynamic = (Boolean)getModelValue("DYNAMIC_PCHNL");
        _fields[PC_VSANLIST].setEnabled(_select.getSelected() == 1 || 
                            (dynamic != null && dynamic.booleanValue()));
    }

    /**
     * Reads only the first selected link, taking both records from its two ends. For an NPV link,
     * side 2 copies side 1's rate mode so both start the same.
     */
    void getLinkPortProp(Array selMem) throws SnmpException {
        Object[] selDat = (Object[]) selMem.elementAt(0);
        WizIslLink lk = (WizIslLink) selDat[0];

        _coreSwitch = lk.isNpvLink() ? lk.getSwitch1().getPeer() : null;

        SnmpPDU resp1 = getPortProp(lk.getIfIndex1(), lk.getSwitch1().getPeer());
        SnmpPDU resp2 = getPortProp(lk.getIfIndex2(), lk.getSwitch2().getPeer());

        _chnl1 = new chnlProp();
        _chnl2 = new chnlProp();
        setUpChannelProp(_chnl1, resp1.getVariables());
        setUpChannelProp(_chnl2, resp2.getVariables());
        if (lk.isNpvLink()) _chnl2._rateMode = _chnl1._rateMode;
    }

    /**
     * Requests seven objects in a fixed order; setUpChannelProp reads the response by position, so
     * any change here must be mirrored there.
     */
    SnmpPDU getPortProp(int ifIndex, SnmpPeer peer) 
                throws SnmpException {
        int[] ifAdminOid = MibNode.get("fcIfAdminMode").getOid();
        int[] ifTrunkAdminOid = MibNode.get("fcIfAdminTrunkMode").getOid();
        int[] ifSpeedOid = MibNode.get("fcIfAdminSpeed").getOid();
        int[] ifPortVsanOid = MibNode.get("vsanIfVsan").getOid();

        int[] ifAllowedVsan2KOid = MibNode.get("fcIfAllowedVsanList2k").getOid();
        int[] ifAllowedVsan4KOid = MibNode.get("fcIfAllowedVsanList4k").getOid();
        int[] fcIfPortRateModeOid = MibNode.get("fcIfPortRateMode").getOid();

        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());

        pdu.addVar(new SnmpOID(ifAdminOid, ifIndex));
        pdu.addVar(new SnmpOID(ifTrunkAdminOid, ifIndex));
        pdu.addVar(new SnmpOID(ifSpeedOid, ifIndex));
        pdu.addVar(new SnmpOID(ifPortVsanOid, ifIndex));
        pdu.addVar(new SnmpOID(ifAllowedVsan2KOid, ifIndex));
        pdu.addVar(new SnmpOID(ifAllowedVsan4KOid, ifIndex));
        pdu.addVar(new SnmpOID(fcIfPortRateModeOid, ifIndex));

        return peer.send(pdu);
    }

    /**
     * Positional decode of getPortProp's response. Rate mode becomes -1 when the switch returns a
     * NULL value for it.
     */
    void setUpChannelProp(chnlProp chnl, VarBindList theLst) {
        chnl._adminMode        = theLst.intValue(0);
        chnl._adminTrunkMode   = theLst.intValue(1);
        chnl._adminSpeed       = theLst.intValue(2);
        chnl._portVsan         = theLst.intValue(3);
        chnl._allowedVsan2K    = theLst.byteValue(4);
        chnl._allowedVsan4K    = theLst.byteValue(5);
        chnl._rateMode         = 
            theLst.getVb(6).getVar().getType() != SnmpVar.NULL ?
                    theLst.intValue(6) : -1;
    }
    
    /**
     * A FICON button runs the first-available-port CLI command on its own switch in a VshDump
     * dialog, and any failure shows a generic message. Any other action source enables the trunk
     * selector only while force is checked.
     */
    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();
        if (source == _ficonMore1 || source == _ficonMore2) {
            SnmpPeer peer = e.getSource() == _ficonMore1 ? _sw1 : _sw2;
            try {
                String[] cmd = {"show ficon first-available port-number \n"};
                DefaultLogger._DefLogger.debug("Command :" + cmd[0]);    
                VshDump dlg = new VshDump(Util.getFrameAncestor(getWizard()), "First Available FICON Port for " + peer, cmd, peer);
                dlg.setVisible(true);
            } catch (Exception ex) {
                Util.errorMessage(getWizard(), "Show First available FICON port failed.");
            }
        } else {
            _fields[PC_TRUNK].setEnabled(_useForce.isSelected());
        }
    }
    
    /**
     * Static mode only: one SET per switch that configures the channel interface and adds the
     * members. For id 5 the interface ifIndex is 67108868.
     */
    private void setStaticPortChannelProperties(SnmpPeer peer, int prtChnl,
        chnlProp chnl, String pchnlName, byte[] vsanList, int[] memLst, int portRateMode) throws SnmpException {
        
        Boolean dynamic = (Boolean)getModelValue("DYNAMIC_PCHNL");
        if (dynamic != null && dynamic) return;
        
        VarBindList vbl = new VarBindList();
        int pchIfIndex = 67108864 + prtChnl - 1;
        // When no VSAN list was entered, the allowed lists fall back to the values read from the
        // member port.
        SnmpString vsan2K = vsanList != null ?
            PortInterfaceUtil.getInstance(1).get2KString(vsanList)
            : new SnmpString(chnl._allowedVsan2K);
        SnmpString vsan4K = vsanList != null ?
            PortInterfaceUtil.getInstance(1).get4KString(vsanList)
            : new SnmpString(chnl._allowedVsan4K);

        // Without force, admin mode and speed are copied from the read port. With force, admin
        // mode is 4 unless NPV mode keeps the port's mode, and speed comes only from
        // buildStaticPchnlVbl.
        if (!_useForce.isSelected()) {
            // Make the Admin and Speed of Port-channel as the same as one of its host ports
            vbl.add(MibNode.get("fcIfAdminMode").getOid(), pchIfIndex, new SnmpInt(chnl._adminMode));
            vbl.add(MibNode.get("fcIfAdminSpeed").getOid(), pchIfIndex, new SnmpInt(chnl._adminSpeed));
        } else {
            Boolean npvMode = (Boolean)getModelValue("PCHNL_NPV_MODE");
            // Force option on: keep the port's admin mode in NPV mode, otherwise use auto
            vbl.add(MibNode.get("fcIfAdminMode").getOid(), pchIfIndex, 
                new SnmpInt(npvMode != null && npvMode ? chnl._adminMode : 4)); 
        }
        // Port rate mode is only set on the core switch of an NPV link
        if (portRateMode != -1 &&
            _coreSwitch != null && _coreSwitch.equals(peer)) {
            vbl.add(MibNode.get("fcIfPortRateMode").getOid(), pchIfIndex, new SnmpInt(portRateMode));
        }

        vbl.add(MibNode.get("fcIfAdminTrunkMode").getOid(), pchIfIndex,
                new SnmpInt(chnl._adminTrunkMode));

        // Allowed-VSAN lists are written only when trunk index 1 is selected.
        if (_select.getSelected() == 1) {
            vbl.add(MibNode.get("fcIfAllowedVsanList2k").getOid(), pchIfIndex, vsan2K);
            vbl.add(MibNode.get("fcIfAllowedVsanList4k").getOid(), pchIfIndex, vsan4K);
        }

        vbl.add(MibNode.get("vsanIfVsan").getOid(), pchIfIndex, new SnmpInt(chnl._portVsan));

        if (null != pchnlName) {
            vbl.add(MibNode.get("ifAlias").getOid(), pchIfIndex, new SnmpString(pchnlName));
        }
 
        // Add the members to the channel
        vbl.add(
            MibNode.get("portChannelAddType").getOid(), 
            prtChnl, 
            new SnmpInt(_useForce.isSelected() ? 2 : 1)
       );
        // Members are sent as one encoded integer list in a single varbind.
        byte[] memLstByte = SnmpIntList.valueOf(memLst);
        vbl.add(
            MibNode.get("portChannelMemberList").getOid(), 
            prtChnl, 
            new SnmpString(memLstByte)
       );

        SnmpFetch.set(peer, new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl));
    }

    /** Sets the FICON port address of each newly created port channel. */
    private void setFiconPorts(SnmpPeer peer1, int ifIndex1,
        SnmpPeer peer2, int ifIndex2, int ficPort1, int ficPort2) throws SnmpException {
        Boolean ficon = (Boolean)getModelValue("FICON_ENABLED");
        boolean ficonenabled = ficon != null && ficon;
        if (!ficonenabled) return; 

        StringBuffer errMsg = new StringBuffer();
        if (ficonenabled) {

            if (ficPort1 != -1) {
                try {
                    setFiconPort(peer1, ifIndex1, ficPort1);
                } catch (SnmpException ex) {
                    ClientController.getInstance();
                    Switch swW = ClientController.findFabricSwitchByIpAddress(peer1.getAddress());
                    errMsg.append("Failed to set ficon port " + ficPort1 + " " + "for newly created Port Channel " + swW.ifIndexToName(ifIndex1) + " on " + peer1 + ".");
                }
            }
            if (ficPort2 != -1) {
            try {
                setFiconPort(peer2, ifIndex2, ficPort2);
            } catch (SnmpException ex) {
                if (errMsg.length() > 0) {
                    errMsg.append("\n");
                }
                ClientController.getInstance();
                Switch swW = ClientController.findFabricSwitchByIpAddress(peer2.getAddress());
                errMsg.append("Failed to set ficon port " + ficPort2 + " " + "for newly created Port Channel " + swW.ifIndexToName(ifIndex2) + " on " + peer2 + ".");
                }
            }
        }

        if (errMsg.length() > 0) {
            throw new SnmpException(errMsg.toString());
        }
    }

    /**
     * Writes the channel's ifIndex into the cficonPortIfIndex row indexed by the FICON port
     * address.
     */
    private void setFiconPort(SnmpPeer peer, int ifIndex, int ficPort) 
        throws SnmpException {
        VarBindList vbl = new VarBindList();
        vbl.add(MibNode.get("cficonPortIfIndex").getOid(), ficPort, new SnmpInt(ifIndex));
        SnmpFetch.set(peer, vbl);
    }

    /**
     * Returns "" when the switch reports no range; otherwise "0x" followed by the range text, used
     * both as the field hint and in the out-of-range prompt.
     */
    private String getLogicalFiconAddressRange(Switch sww) {
        byte[] ficonPortRange =
            ((SwitchBase)sww.getBaseModelObject()).getFiconPortRange();
        if (ficonPortRange != null && ficonPortRange.length > 0) {
            return "0x" + new FiconPortAddrList(ficonPortRange).toString();
        }
        return "";
    }

    /**
     * Returns {port1, port2}, with -1 for a blank field. An address outside the switch's range is
     * allowed if the user confirms; it returns null when parsing fails or the user declines.
     */
    private int[] validateAndGetFiconPort() {
        Switch sw1 = ClientController.findFabricSwitchByIpAddress(_sw1.getAddress());
        Switch sw2 = ClientController.findFabricSwitchByIpAddress(_sw2.getAddress());

        String ficPortStr = ((FieldPanel)_fields[SW1_FICON_PORT]).getText().trim();
        int ficPort1 = -1;
        try {
            if (ficPortStr != null && ficPortStr.length() > 0) {
                ficPort1 = getNumber(ficPortStr);
                byte[] ficonRange = ((SwitchBase)sw1.getBaseModelObject()).getFiconPortRange();
                if (ficonRange != null && ficonRange.length > 0) {
                    if (!(new FiconPortAddrList(ficonRange)).isOn(ficPort1)) {
                        if (JOptionPane.showConfirmDialog(getWizard(),
                            "FICON Port address must be in 0x" + new FiconPortAddrList(ficonRange).toString() + " for " + _sw1 + ". Continue?",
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

        ficPortStr = ((FieldPanel)_fields[SW2_FICON_PORT]).getText().trim();
        int ficPort2 = -1;
        try {
            if (ficPortStr != null && ficPortStr.length() > 0) {
                ficPort2 = getNumber(ficPortStr);
                byte[] ficonRange = ((SwitchBase)sw2.getBaseModelObject()).getFiconPortRange();
                if (ficonRange != null && ficonRange.length > 0) {
                    if (!(new FiconPortAddrList(ficonRange)).isOn(ficPort2)) {
                        if (JOptionPane.showConfirmDialog(getWizard(),
                            "FICON Port address must be in 0x" + new FiconPortAddrList(ficonRange).toString() + " for " + _sw2 + ". Continue?",
                                getWizard().getTitle(), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
                           return null;
                        }
                    }
                }
            }
        } catch (NumberFormatException ex) {
            Util.errorMessage(getWizard(), "Invalid FICON Port " + ficPortStr + ".");
            return null;
        }

        return new int[] {ficPort1, ficPort2};

    }

    /**
     * Parses hex after a lowercase "0x" prefix, otherwise decimal: "0xA1" gives 161, and "161"
     * gives 161. An uppercase "0X" goes to the decimal parse and throws NumberFormatException.
     */
    private static int getNumber(String n) throws NumberFormatException {
        if (n.startsWith("0x")) {
            return Integer.parseInt(n.substring(2), 16);
        }
        return Integer.parseInt(n);
    }

}
