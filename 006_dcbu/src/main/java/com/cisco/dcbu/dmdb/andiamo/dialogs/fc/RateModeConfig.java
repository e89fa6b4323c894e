/*
 * Builds a Swing dialog that sets the bandwidth reservation (rate mode and admin speed) of every
 * port on one module slot, then writes the chosen layout to the discovered device over SNMP. The
 * card type index, kept with the slot in static fields shared by all instances, selects a row from
 * each per-card table: options, port counts, 10G port lists, group texts and help pages. Apply
 * runs actionPerformed, then bandwidthConfig, which switches on the chosen option constant. Most
 * options build lists through createVarBind, handle8G or zelda4GDedicated, and bandwidthConfig
 * writes the returned list last. The 10G options write group by group through handle10G,
 * unconfigure10G or unconfigure10GLuke. Throughout, ports are taken admin down before mode or
 * speed changes and are brought up only at the end.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.Util;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

/**
 * Rate mode configuration.
 */

public class RateModeConfig extends JDialog implements ActionListener, ItemListener {
    // singleton
    private static RateModeConfig _Instance;

    public static String MENU_LABEL = "Configure Bandwidth Reservation...";

    /**
     * Row labels for the option panel; only the first row gets a component, the rate-mode radio
     * panel, so the values array built from it has index 0 filled.
     */
    static final String[] LABELS = { null, null };
    /**
     * Labels for the port-group rows, picked by card type: six for type 5 and four for the rest;
     * they are paired with PortGroup boxes only for types 3, 4 and 5, which have four, four and
     * six groups.
     */
    static final String[][] PGLABELS = { { null, null, null, null }, { null, null, null, null },
        { null, null, null, null }, { null, null, null, null }, { null, null, null, null },
        { null, null, null, null, null, null } };
    /**
     * Button labels built with this dialog as listener; actionPerformed dispatches on the first
     * character of the action command, matching 'A', 'H' and 'C'.
     */
    static final String[] BTNS = { "Apply", "Help", "Close" };

    /**
     * Radio group listing RateMode_options for this card type; its selected index picks the option
     * constant in bandwidthConfig.
     */
    RadioButtonPanel _option;
    JPanel _portGroupPanel;
    /**
     * One check box per port group, read only by the 10G and unconfigure-10G options; empty for
     * card types 0 to 2 because their portGroups rows are empty.
     */
    PortGroup[] pgList;
    JFrame _parent;
    JButton[] _btns;
    JLabel _status;
    /**
     * Static, so the card type and slot are shared by every instance and overwritten by each
     * constructor call; getInstance compares against them to decide on a rebuild, and every SNMP
     * helper reads them to compute interface indexes.
     */
    static int _cardType;
    static int _slot;

    /**
     * Column OIDs resolved by MIB object name once, at class load; each write pairs one of them
     * with an interface index and a value.
     */
    static int[] FcIfPortRateModeOid = MibNode.get("fcIfPortRateMode").getOid();
    static int[] FcIfAdminSpeedOid = MibNode.get("fcIfAdminSpeed").getOid();
    static int[] FcIfOperSpeedOid = MibNode.get("ifHighSpeed").getOid();
    static int[] FcIfAdminStatusOid = MibNode.get("ifAdminStatus").getOid();
    static int[] FcIfServiceStateOid = MibNode.get("fcIfServiceState").getOid();

    /**
     * Read by checkLocalSwitching with an index derived from the slot.
     */
    static int[] cefcModuleLocalSwitchingModeOid = MibNode.get("cefcModuleLocalSwitchingMode").getOid();

    /**
     * Speed-group config is written per port by the 10G paths; transceiver frequency is written
     * only by unconfigure10GLuke.
     */
    static int[] cieIfSpeedGroupConfigOid = MibNode.get("cieIfSpeedGroupConfig").getOid();
    static int[] cieIfTransceiverFrequencyConfigOid = MibNode.get("cieIfTransceiverFrequencyConfig").getOid();

    /**
     * Values written to the rate-mode, admin-status, service-state and transceiver-frequency
     * columns.
     */
    static final int DEDICATED = 1;
    static final int SHARED = 2;
    static final int ADMIN_UP = 1;
    static final int ADMIN_DOWN = 2;
    static final int IN_SERVICE = 1;
    static final int OUT_OF_SERVICE = 2;
    static final int XFREQ_FC = 2;
    static final int XFREQ_ETH = 3;

    //moduleType
    public static final int ModuleType_DS_X9248_48 = 0;//"DS-X9248-48"
    public static final int ModuleType_DS_X9248_96 = 1;//"DS-X9248-96"
    public static final int ModuleType_DS_X9224_96K9 = 2;//"DS-X9224-96K9"
    public static final int ModuleType_DS_X9248_256K9 = 3;//"DS-X9248-256K9"
    public static final int ModuleType_DS_X9232_256K9 = 4;//"DS-X9232-256K9"
    public static final int ModuleType_DS_X9448_768K9 = 5;// "DS-X9448-768K9"
    /**
     * Values of the local-switching read; checkLocalSwitching lets dedicated changes go ahead only
     * on LOCAL_SW_DISABLED. MIN_EVIA3 is the count checkMinXbar requires.
     */
    public static final int LOCAL_SW_UNKNOWN = 0;
    public static final int LOCAL_SW_ENABLED = 1;
    public static final int LOCAL_SW_DISABLED = 2;
    public static final int MIN_EVIA3 = 1;

    /**
     * Option constants carried by the MibEnum radio choices; bandwidthConfig switches on them, so
     * each value must stay unique.
     */
    static final int DS_X9248_96_Dedicated_2G = 0;
    static final int DS_X9248_96_Dedicated_8G = 1;
    static final int DS_X9248_96_Shared_4GMaxAuto = 2;
    static final int DS_X9248_48_Dedicated_4G = 3;
    static final int DS_X9248_48_Dedicated_8G = 4;
    static final int DS_X9248_48_Shared_Auto = 5;
    static final int DS_X9224_96K9_Dedicated_8G = 6;
    static final int DS_X9224_96K9_Shared_Auto = 7;
    static final int DS_X9248_256K9_Dedicated_8G_4 = 8;
    static final int DS_X9248_256K9_Dedicated_8G_1 = 9;
    static final int DS_X9248_256K9_Shared_8G = 10;
    static final int DS_X9248_256K9_Dedicated_4G = 11;
    static final int DS_X9248_256K9_Dedicated_10G = 12;
    static final int DS_X9232_256K9_Shared_8G = 13;
    static final int DS_X9232_256K9_Dedicated_8G = 14;
    static final int DS_X9232_256K9_Dedicated_8G_1 = 15;
    static final int DS_X9232_256K9_Dedicated_10G = 16;
    static final int DS_X9248_256K9_Unconfigure_10G = 17;
    static final int DS_X9232_256K9_Unconfigure_10G = 18;
    static final int DS_X9448_768K9_Dedicated_10G = 19;
    static final int DS_X9448_768K9_Unconfigure_10G = 20;

    /**
     * Confirmation texts; the confirmations abort when the second button, No at index 1, is
     * picked.
     */
    static final String WARNING_10G = "Switching to 10G speed mode will disrupt traffic. Do you want to proceed?";
    static final String WARNING_DESRUPTIVE = "Some port groups are in 10G mode. Ports in those port groups will be "
        + "put out of service. Do you want to proceed?";
    static final String WARNING_UNCONFIG = "This operation is disruptive. Do you want to proceed?";
    static final String WARNING_SHUT = "This operation is disruptive. Ports will be shut down. Do you want to proceed?";

    /**
     * Codes written to the admin-speed column; preProcess also reads that column and compares each
     * value with SPEED_10G.
     */
    static final int SPEED_AUTO = 1;
    static final int SPEED_1G = 2;
    static final int SPEED_2G = 3;
    static final int SPEED_4G = 4;
    static final int SPEED_AUTOMAX2G = 5;
    static final int SPEED_8G = 6;
    static final int SPEED_AUTOMAC4G = 7;
    static final int SPEED_10G = 8;
    static final int SPEED_AUTOMAX8G = 9;
    static final int SPEED_16G = 10;
    static final int SPEED_AUTOMAX16G = 11;

    /**
     * Codes for the speed-group column: handle10G writes SPEEDGROUP_10G, unconfigure10G and a
     * preProcess reset write SPEEDGROUP_1248G, unconfigure10GLuke writes SPEEDGROUP_24816G, and
     * is10G tests for SPEEDGROUP_10G.
     */
    static final int SPEEDGROUP_10G = 2;
    static final int SPEEDGROUP_1248G = 3;
    static final int SPEEDGROUP_24816G = 4;

    /**
     * Per card type, ports per group and total ports. bandwidthConfig derives the group count as
     * TotalPorts / NumPortPerGrp, so type 1 gives 48 / 6 = 8 groups and type 4 gives 32 / 8 = 4.
     * The constructor uses NumPortPerGrp for each PortGroup's first port.
     */
    static int[] NumPortPerGrp =  { 12,         6,        3,           12,          8,           8        };
    static int[] TotalPorts =      { 48,        48,       24,          48,          32,          48       };
    /**
     * Offsets within each 12-port group that get dedicated 8G in the group form of handle8G.
     * belongsTo matches port p when p minus an offset is a multiple of 12, so ports 1-4 and 7-10
     * of each group are dedicated and ports 5, 6, 11 and 12 are shared.
     */
    static int[] portsZelda8G =    { 1,2,3,4,7,8,9,10                                                       };
    /**
     * Ports that carry 10G in each port group, one row per group, for card types 3 to 5; the rows
     * are empty for types 0 to 2. Each listed port lies inside its group's range: type 3 group 2
     * covers 13-24 and lists 16-20 and 22.
     */
    static int[][][] _10Gcapable = { {},        {},       {},          { {4,5,6,7,8,10},
                                                                          {16,17,18,19,20,22},
                                                                          {28,29,30,31,32,34},
                                                                          {40,41,42,43,44,46} },
                                                                      { {2,3,4,5,6,8},
                                                                        {10,11,12,13,14,16},
                                                                        {18,19,20,21,22,24},
                                                                        {26,27,28,29,30,32} },
                                                                     { {1,2,3,4,5,6,7,8},
                                                                       {9,10,11,12,13,14,15,16},
                                                                       {17,18,19,20,21,22,23,24},
                                                                       {25,26,27,28,29,30,31,32},
                                                                       {33,34,35,36,37,38,39,40},
                                                                       {41,42,43,44,45,46,47,48} } };
    static int[] portsLink10G = { 2,3,4,5,6,8                                                               };
    /**
     * Help page names indexed by card type, opened by the Help button.
     */
    static final String[] HELP_FILES = { "bw4848", "bw4896", "bw2496", "bw24256", "bw32256", "bwluke" };
    /**
     * Check-box text for each port group by card type; the row length sets the size of pgList, so
     * only types 3, 4 and 5 show port groups. The disabled ports named in each text are that
     * group's ports absent from _10Gcapable.
     */
    static final String[][] portGroups = {
        {},//0
        {},
        {},
        {
            "4,5,6,7,8,10 (ports 1,2,3,9,11,12 disabled)",
            "16,17,18,19,20,22 (ports 13,14,15,21,23,24 disabled)",
            "28,29,30,31,32,34 (ports 25,26,27,33,35,36 disabled)",
            "40,41,42,43,44,46 (ports 37,38,39,45,47,48 disabled)" //3
        },
        {
            "2,3,4,5,6,8 (ports 1 and 7 disabled)",
            "10,11,12,13,14,16 (ports 9 and 15 disabled)",
            "18,19,20,21,22,24 (ports 17 and 23 disabled)",
            "26,27,28,29,30,32 (ports 25 and 31 disabled)"//4
        },
        {
            "ports 1-8", "ports 9-16", "ports 17-24", "ports 25-32", "ports 33-40", "ports 41-48"//5
        }//5
    };
    /**
     * Radio choices per card type; each MibEnum carries its display text and the option constant
     * that bandwidthConfig switches on. itemStateChanged enables the port-group boxes whenever the
     * chosen text contains 10G, so only the 10G and unconfigure-10G entries may contain that
     * string.
     */
    static MibEnum[][] RateMode_options = {
        {
            new MibEnum("Dedicated 2G on the first port of each group, remaining ports 4G shared", DS_X9248_96_Dedicated_2G),
            new MibEnum("Shared AutoMax4G on all ports (initial & default settings)", DS_X9248_96_Shared_4GMaxAuto)
        },
        {
            new MibEnum("Dedicated 4G on the first port of each group, remaining ports 8G shared", DS_X9248_48_Dedicated_4G),
            new MibEnum("Dedicated 8G on the first port of each group, remaining ports 8G shared", DS_X9248_48_Dedicated_8G),
            new MibEnum("Shared Auto on all ports (initial & default settings)", DS_X9248_48_Shared_Auto)
        },
        {
            new MibEnum("Dedicated 8G on the first port of each group, remaining ports 8G shared", DS_X9224_96K9_Dedicated_8G),
            new MibEnum("Shared Auto on all ports (initial & default settings)", DS_X9224_96K9_Shared_Auto)
        },
        {
            new MibEnum("Dedicated 8G on first 4 ports in each 6-port port group, remaining ports 8G shared", DS_X9248_256K9_Dedicated_8G_4),
            new MibEnum("Dedicated 8G on the first port of each group, remaining ports 8G shared", DS_X9248_256K9_Dedicated_8G_1),
            new MibEnum("Shared 8G on all ports (initial & default settings)", DS_X9248_256K9_Shared_8G),
            new MibEnum("Dedicated 4G on all ports", DS_X9248_256K9_Dedicated_4G),
            new MibEnum("Dedicated 10G on the following ports:", DS_X9248_256K9_Dedicated_10G),
            new MibEnum("Unconfigure 10G on the following ports:", DS_X9248_256K9_Unconfigure_10G)
        },
        {
            new MibEnum("Dedicated 8G on all ports", DS_X9232_256K9_Dedicated_8G),
            new MibEnum("Shared 8G on all ports (initial & default settings)", DS_X9232_256K9_Shared_8G),
            new MibEnum("Dedicated 10G on the following ports:", DS_X9232_256K9_Dedicated_10G),
            new MibEnum("Unconfigure 10G on the following ports:", DS_X9232_256K9_Unconfigure_10G),
        },
        {
            new MibEnum("Dedicated 10G on the following ports:", DS_X9448_768K9_Dedicated_10G),
            new MibEnum("Unconfigure 10G on the following ports:", DS_X9448_768K9_Unconfigure_10G),
        }
        
    };

    /**
     * Builds the radio panel for the card type, the port-group check boxes when the type has any,
     * the button row and a status line, then passes layout to DialogUtil.buildDialog. Each
     * PortGroup starts at (i - 1) * NumPortPerGrp + 1, so type 5 gets groups starting at 1, 9, 17,
     * 25, 33 and 41. Storing cardType and slot in the static fields also changes them for any
     * existing instance.
     */
    public RateModeConfig(JFrame parent, int slot, int cardType, String title) {
        super(parent);
        _parent = parent;
        _cardType = cardType;
        _slot = slot;

        JLabel[] labels = DialogUtil.buildLabels(LABELS);
        JComponent[] values = new JComponent[labels.length];

        // Registers this dialog with the panel so that itemStateChanged can follow the radio
        // choice.
        _option = new RadioButtonPanel(RateMode_options[cardType], 1);
        _option.setBorder(BorderFactory.createEmptyBorder());
        _option.addChangeListener(this);
        values[0] = _option;
        JPanel panel = DialogUtil.buildPanel(labels, values);

        JLabel[] pglabels = DialogUtil.buildLabels(PGLABELS[cardType]);

        JPanel northPanel = new JPanel(new BorderLayout());
        northPanel.add("North", panel);

        JPanel southPanel = new JPanel(new BorderLayout());
        pgList = new PortGroup[portGroups[cardType].length];
        if (pgList.length > 0) {
            // fill port group pairs
            for (int i = 1; i <= pgList.length; i++) {
                int first = (i - 1) * NumPortPerGrp[cardType] + 1;
                pgList[i - 1] = new PortGroup(first, NumPortPerGrp[cardType], _10Gcapable[cardType][i - 1], portGroups[cardType][i - 1]);
                // Only card type 5 starts with every group checked and enabled; the other types
                // start unchecked and disabled until a 10G option is picked.
                pgList[i - 1].setSelected(cardType == ModuleType_DS_X9448_768K9);
                pgList[i - 1].setEnabled(cardType == ModuleType_DS_X9448_768K9);
            }
            _portGroupPanel = DialogUtil.buildPanel(pglabels, pgList);
            JPanel optionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 20, 2));
            optionPanel.add(_portGroupPanel);
            northPanel.add("South", optionPanel);
        }
        northPanel.setBorder(BorderFactory.createTitledBorder("Configure Bandwidth Reservation - " + title));

        // Add the buttons
        _btns = DialogUtil.buildButtons(BTNS, this);
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 3));
        for (int i = 0; i < _btns.length; i++) {
            buttonPanel.add(_btns[i]);
        }
        southPanel.add("North", buttonPanel);

        _status = new JLabel(" ");
        southPanel.add("South", _status);

        DialogUtil.buildDialog(this, parent, northPanel, southPanel);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setResizable(true);
    }

    /**
     * Keeps one dialog in the static _Instance and rebuilds it when there is none, or when the
     * requested card type or slot differs from the static fields. A null slot or card type throws
     * NullPointerException through unboxing.
     */
    public static RateModeConfig getInstance(JFrame parent, Integer slot, Integer cardType, String title) {
        // A call with the same card type and slot returns the existing dialog, which keeps the
        // title it was built with.
        if (_Instance == null || cardType.intValue() != _cardType || slot.intValue() != _slot) {
            _Instance = new RateModeConfig(parent, slot, cardType, title);
        }
        return _Instance;
    }

    public void dispose() {
        super.dispose();
    }
    
    /**
     * Only retitles the dialog with the discovered device name and shows it; the selected elements
     * are not read.
     */
    public void showDialog(PhysicalElement[] selected) {
        setTitle(Discover.getDeviceName() + " - Configure Bandwidth Reservation");
        setVisible(true);
    }

    /**
     * Applies the selected option. Each switch case either builds a VarBindList that gets one
     * final SNMP set, or, for 10G changes, writes group by group itself and leaves vbl null. A
     * null vbl after the switch ends the method without writing; this happens after a declined
     * check, a failed local-switching check or any 10G path. For handle8G and zelda4GDedicated the
     * returned list is the admin-up list, so ports come back up only after their mode and speed
     * were written.
     */
    private void bandwidthConfig() throws Exception {
        int selection = _option.getSelected();
        int numPortPerGrp = NumPortPerGrp[_cardType];
        int totalPorts = TotalPorts[_cardType];
        // Example: card type 0 has 48 ports in 12-port groups, which gives 4 groups whose first
        // ports are 1, 13, 25 and 37.
        int numGroup = totalPorts / numPortPerGrp;
        int sharedSpeed = 0;
        int dedicateSpeed = 0;
        // selection is the index within this card type's options; getValue maps it to the option
        // constant the switch uses.
        int option = RateMode_options[_cardType][selection].getValue();
        VarBindList vbl = null;

        switch (option) {
            // DS-X9248-96
            case DS_X9248_96_Dedicated_2G:
                dedicateSpeed = SPEED_2G;
                sharedSpeed = SPEED_4G;
                if (checkLocalSwitching()) {
                    vbl = createVarBind(numPortPerGrp, numGroup, sharedSpeed, dedicateSpeed);
                }
                break;
            case DS_X9248_96_Dedicated_8G:
                dedicateSpeed = SPEED_8G;
                sharedSpeed = SPEED_4G;
                if (checkLocalSwitching()) {
                    vbl = createVarBind(numPortPerGrp, numGroup, sharedSpeed, dedicateSpeed);
                }
                break;
            case DS_X9248_96_Shared_4GMaxAuto:
                dedicateSpeed = 0;
                sharedSpeed = SPEED_AUTOMAC4G;
                vbl = createVarBind(numPortPerGrp, numGroup, sharedSpeed, dedicateSpeed);
                break;

                // DS-X9248-48
            case DS_X9248_48_Dedicated_4G:
                dedicateSpeed = SPEED_4G;
                sharedSpeed = SPEED_8G;
                if (checkLocalSwitching()) {
                    vbl = createVarBind(numPortPerGrp, numGroup, sharedSpeed, dedicateSpeed);
                }
                break;

            case DS_X9248_48_Dedicated_8G:
            case DS_X9224_96K9_Dedicated_8G:
                dedicateSpeed = SPEED_8G;
                sharedSpeed = SPEED_8G;
                if (checkLocalSwitching()) {
                    vbl = createVarBind(numPortPerGrp, numGroup, sharedSpeed, dedicateSpeed);
                }
                break;

            case DS_X9248_48_Shared_Auto:
            case DS_X9224_96K9_Shared_Auto:
                dedicateSpeed = 0;
                sharedSpeed = SPEED_AUTO;
                vbl = createVarBind(numPortPerGrp, numGroup, sharedSpeed, dedicateSpeed);
                break;
                // DS-X9248-256-K9

            case DS_X9248_256K9_Dedicated_8G_4:
                if (!proceedAfterWarn(WARNING_SHUT)) {
                    return;
                }
                if (preProcess() && checkLocalSwitching()) {
                    vbl = handle8G(portsZelda8G, numPortPerGrp, totalPorts, SPEED_8G);
                }
                break;

            // Halves the 12-port groups into 8 sub-groups of 6 ports, so ports 1, 7, 13, ..., 43
            // get dedicated 8G and the rest get shared 8G.
            case DS_X9248_256K9_Dedicated_8G_1:
            case DS_X9232_256K9_Dedicated_8G_1:
                if (!proceedAfterWarn(WARNING_SHUT)) {
                    return;
                }
                dedicateSpeed = SPEED_8G;
                sharedSpeed = SPEED_8G;
                if (preProcess() && checkLocalSwitching()) {
                    vbl = handle8G(numPortPerGrp / 2, numGroup * 2, sharedSpeed, dedicateSpeed);
                }
                break;

            // This shared case runs without a local-switching read, unlike the card type 4 shared
            // case below.
            case DS_X9248_256K9_Shared_8G:
                if (!proceedAfterWarn(WARNING_SHUT)) {
                    return;
                }
                if (preProcess()) {
                    vbl = handle8G(totalPorts, SPEED_8G, false);
                }
                break;

            case DS_X9232_256K9_Shared_8G:
                if (!proceedAfterWarn(WARNING_SHUT)) {
                    return;
                }
                if (preProcess() && checkLocalSwitching()) {
                    vbl = handle8G(totalPorts, SPEED_8G, false);
                }
                break;

            case DS_X9232_256K9_Dedicated_8G:
                if (!proceedAfterWarn(WARNING_SHUT)) {
                    return;
                }
                if (preProcess() && checkLocalSwitching()) {
                    vbl = handle8G(totalPorts, SPEED_8G, true);
                }
                break;

            case DS_X9248_256K9_Dedicated_4G:
                if (!proceedAfterWarn(WARNING_SHUT)) {
                    return;
                }
                if (preProcess() && checkLocalSwitching()) {
                    vbl = zelda4GDedicated(totalPorts, SPEED_4G);
                }
                break;

            // checkMinXbar throws before any dialog when its check fails, and the exception
            // reaches actionPerformed's error message. Each checked group is then converted on its
            // own by handle10G, which reports and skips groups already in 10G.
            case DS_X9248_256K9_Dedicated_10G:
                checkMinXbar();
                if (JOptionPane.showOptionDialog(
                    getParent(), WARNING_10G, "DCNM-SAN", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null,
                    new String[] { "Yes", "No" }, "No") == 1) {
                    return;
                }
                if (checkLocalSwitching()) {
                    for (PortGroup pg : pgList) {
                        if (pg.isSelected()) {
                            handle10G(pg);
                        }
                    }
                }
                break;

            case DS_X9232_256K9_Dedicated_10G:
                checkMinXbar();
                if (JOptionPane.showOptionDialog(
                    getParent(), WARNING_10G, "DCNM-SAN", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null,
                    new String[] { "Yes", "No" }, "No") == 1) {
                    return;
                }
                if (checkLocalSwitching()) {
                    for (PortGroup pg : pgList) {
                        if (pg.isSelected()) {
                            handle10G(pg);
                        }
                    }
                }
                break;
            //Luke
            case DS_X9448_768K9_Dedicated_10G:
                if (JOptionPane.showOptionDialog(
                    getParent(), WARNING_10G, "DCNM-SAN", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null,
                    new String[] { "Yes", "No" }, "No") == 1) {
                    return;
                }
                for (PortGroup pg : pgList) {
                    if (pg.isSelected()) {
                        handle10G(pg);
                    }
                }
                break;
            case DS_X9448_768K9_Unconfigure_10G:
                for (PortGroup pg : pgList) {
                    if (pg.isSelected()) {
                        unconfigure10GLuke(pg);
                    }
                }
                break;
            // Asks once for the whole batch, then unconfigure10G reports and skips any checked
            // group that is not in 10G.
            case DS_X9248_256K9_Unconfigure_10G:
            case DS_X9232_256K9_Unconfigure_10G:
                if (!proceedAfterWarn(WARNING_UNCONFIG)) {
                    return;
                }
                for (PortGroup pg : pgList) {
                    if (pg.isSelected()) {
                        unconfigure10G(pg);
                    }
                }
                break;
            default:
                break;
        }

        // The 10G branches end here, since they already wrote their changes.
        if (vbl == null) {
            return;
        }

        // The final write. SNMP errors that carry an error index are rewritten so the text after
        // the last '.' becomes an interface name: a message ending in .N ends instead in the name
        // ifIndexToName returns for N. A non-numeric suffix raises NumberFormatException, which is
        // an IllegalArgumentException, so the original message is kept.
        try {
            SnmpFetch.set(Discover.getPeer(), vbl);
        } catch (SnmpException ex) {
            // Exceptions with an error index other than -1 get the interface name in their message.
            int errIndex = ex.getErrorIndex();
            // rethrow the exception
            if (errIndex != -1) {
                int dotOffset = ex.getMessage().lastIndexOf('.');
                if (dotOffset != -1) {
                    String ifIndex = ex.getMessage().substring(dotOffset + 1);
                    try {
                        String ifName = Discover.getRoot().ifIndexToName(Integer.parseInt(ifIndex));
                        throw new Exception(ex.getMessage().substring(0, dotOffset + 1) + ifName);
                    } catch (IllegalArgumentException ex1) {
                        // ignore...this is an unexpected ifIndex
                        throw new Exception(ex.getMessage());
                    }
                }
            }
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * Shows a Yes/No warning with No preselected and returns false only when the second option, No
     * at index 1, is picked.
     */
    private boolean proceedAfterWarn(String warning) {
        return (JOptionPane.showOptionDialog(
            getParent(), warning, "DCNM-SAN", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null,
            new String[] { "Yes", "No" }, "No") != 1);
    }

    //luke
    private void unconfigure10GLuke(PortGroup pg) throws Exception {
        // Reverts a 10G group on card type 5 in six writes: admin down, transceiver frequency to
        // FC, speed group to SPEEDGROUP_24816G, out of service, in service and admin up. The first
        // two writes only print failures and go on. The others rethrow, so a later failure stops
        // the sequence with ports still admin down. A group not in 10G is reported and skipped.
        if (!is10G(pg)) {
            JOptionPane.showMessageDialog(
                getParent(), pg.toString() + " is not in 10G mode.", "DCNM-SAN", JOptionPane.ERROR_MESSAGE);
            DefaultLogger._DefLogger.debug(pg.toString() + " is not in 10G mode.");
            return;
        }
        VarBindList adminDown = new VarBindList();
        SnmpPDU getPDU;

        // The first four writes address only the capable ports; for card type 5 these are all
        // eight ports of the group, so the later full-range writes cover the same ports.
        for (int i : pg._capable) {
            int ifIndex = IfIndexUtil.nameToIfIndex(_slot, i, 1);
            adminDown.add(FcIfAdminStatusOid, ifIndex, new SnmpInt(ADMIN_DOWN));
        }
        try {
            getPDU = SnmpFetch.set(Discover.getPeer(), adminDown);
        } catch (SnmpException e) {
            e.printStackTrace();
        }

        VarBindList transceiverFreq = new VarBindList();
        for (int i : pg._capable) {
            int ifIndex = IfIndexUtil.nameToIfIndex(_slot, i, 1);
            transceiverFreq.add(cieIfTransceiverFrequencyConfigOid, ifIndex, new SnmpInt(XFREQ_FC));
        }
        try {
            getPDU = SnmpFetch.set(Discover.getPeer(), transceiverFreq);
        } catch (SnmpException e) {
            e.printStackTrace();
        }

        VarBindList speedGroupMode = new VarBindList();
        for (int i : pg._capable) {
            int ifIndex = IfIndexUtil.nameToIfIndex(_slot, i, 1);
            speedGroupMode.add(cieIfSpeedGroupConfigOid, ifIndex, new SnmpInt(SPEEDGROUP_24816G));
        }
        // From this write on, failures rethrow and stop the remaining steps.
        try {
            getPDU = SnmpFetch.set(Discover.getPeer(), speedGroupMode);
        } catch (SnmpException e) {
            e.printStackTrace();
            throw e;
        }

        // out of service
        VarBindList outOfService = new VarBindList();
        for (int i : pg._capable) {
            int ifIndex = IfIndexUtil.nameToIfIndex(_slot, i, 1);
            outOfService.add(FcIfServiceStateOid, ifIndex, new SnmpInt(OUT_OF_SERVICE));
        }

        try {
            getPDU = SnmpFetch.set(Discover.getPeer(), outOfService);
        } catch (SnmpException e) {
            e.printStackTrace();
            throw e;
        }

        // in service
        VarBindList inService = new VarBindList();
        // Service state and admin state are restored over the whole range from _first to _first +
        // _size - 1.
        for (int i = pg._first; i < pg._first + pg._size; i++) {
            int ifIndex = IfIndexUtil.nameToIfIndex(_slot, i, 1);
            inService.add(FcIfServiceStateOid, ifIndex, new SnmpInt(IN_SERVICE));
        }
        try {
            getPDU = SnmpFetch.set(Discover.getPeer(), inService);
        } catch (SnmpException e) {
            e.printStackTrace();
            throw e;
        }

        // AdminUp
        VarBindList adminUp = new VarBindList();
        for (int i = pg._first; i < pg._first + pg._size; i++) {
            int ifIndex = IfIndexUtil.nameToIfIndex(_slot, i, 1);
            adminUp.add(FcIfAdminStatusOid, ifIndex, new SnmpInt(ADMIN_UP));
        }
        try {
            SnmpFetch.set(Discover.getPeer(), adminUp);
        } catch (SnmpException ex) {
            // Same interface-name rewrite of the error message as in bandwidthConfig.
            int errIndex = ex.getErrorIndex();
            // rethrow the exception
            if (errIndex != -1) {
                int dotOffset = ex.getMessage().lastIndexOf('.');
                if (dotOffset != -1) {
                    String ifIndex = ex.getMessage().substring(dotOffset + 1);
                    try {
                        String ifName = Discover.getRoot().ifIndexToName(Integer.parseInt(ifIndex));
                        throw new Exception(ex.getMessage().substring(0, dotOffset + 1) + ifName);
                    } catch (IllegalArgumentException ex1) {
                        // ignore...this is an unexpected ifIndex
                        throw new Exception(ex.getMessage());
                    }
                }
            }
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * Same sequence as unconfigure10GLuke, without the transceiver step and with SPEEDGROUP_1248G.
     * Out of service touches only the capable ports, but in service and admin up cover the whole
     * group. For type 3 group 1, with capable ports 4-8 and 10, ports 1-12 are brought up, which
     * includes 1, 2, 3, 9, 11 and 12.
     */
    private void unconfigure10G(PortGroup pg) throws Exception {
        if (!is10G(pg)) {
            JOptionPane.showMessageDialog(
                getParent(), pg.toString() + " is not in 10G mode.", "DCNM-SAN", JOptionPane.ERROR_MESSAGE);
            DefaultLogger._DefLogger.debug(pg.toString() + " is not in 10G mode.");
            return;
        }

        VarBindList adminDown = new VarBindList();
        SnmpPDU getPDU;

        for (int i : pg._capable) {
            int ifIndex = IfIndexUtil.nameToIfIndex(_slot, i, 1);
            adminDown.add(FcIfAdminStatusOid, ifIndex, new SnmpInt(ADMIN_DOWN));
        }
        try {
            // A failed admin-down is only printed and the sequence continues.
            getPDU = SnmpFetch.set(Discover.getPeer(), adminDown);
        } catch (SnmpException e) {
            e.printStackTrace();
        }

        VarBindList speedGroupMode = new VarBindList();
        for (int i : pg._capable) {
            int ifIndex = IfIndexUtil.nameToIfIndex(_slot, i, 1);
            speedGroupMode.add(cieIfSpeedGroupConfigOid, ifIndex, new SnmpInt(SPEEDGROUP_1248G));
        }
        try {
            getPDU = SnmpFetch.set(Discover.getPeer(), speedGroupMode);
        } catch (SnmpException e) {
            e.printStackTrace();
            throw e;
        }

        // out of service
        VarBindList outOfService = new VarBindList();
        for (int i : pg._capable) {
            int ifIndex = IfIndexUtil.nameToIfIndex(_slot, i, 1);
            outOfService.add(FcIfServiceStateOid, ifIndex, new SnmpInt(OUT_OF_SERVICE));
        }

        try {
            getPDU = SnmpFetch.set(Discover.getPeer(), outOfService);
        } catch (SnmpException e) {
            e.printStackTrace();
            throw e;
        }

        // in service
        VarBindList inService = new VarBindList();
        for (int i = pg._first; i < pg._first + pg._size; i++) {
            int ifIndex = IfIndexUtil.nameToIfIndex(_slot, i, 1);
            inService.add(FcIfServiceStateOid, ifIndex, new SnmpInt(IN_SERVICE));
        }
        try {
            getPDU = SnmpFetch.set(Discover.getPeer(), inService);
        } catch (SnmpException e) {
            e.printStackTrace();
            throw e;
        }

        // AdminUp
        VarBindList adminUp = new VarBindList();
        for (int i = pg._first; i < pg._first + pg._size; i++) {
            int ifIndex = IfIndexUtil.nameToIfIndex(_slot, i, 1);
            adminUp.add(FcIfAdminStatusOid, ifIndex, new SnmpInt(ADMIN_UP));
        }
        try {
            SnmpFetch.set(Discover.getPeer(), adminUp);
        } catch (SnmpException ex) {
            int errIndex = ex.getErrorIndex();
            // rethrow the exception
            if (errIndex != -1) {
                int dotOffset = ex.getMessage().lastIndexOf('.');
                if (dotOffset != -1) {
                    String ifIndex = ex.getMessage().substring(dotOffset + 1);
                    try {
                        String ifName = Discover.getRoot().ifIndexToName(Integer.parseInt(ifIndex));
                        throw new Exception(ex.getMessage().substring(0, dotOffset + 1) + ifName);
                    } catch (IllegalArgumentException ex1) {
                        // ignore...this is an unexpected ifIndex
                        throw new Exception(ex.getMessage());
                    }
                }
            }
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * Converts one group to 10G. It resets the group first, then writes speed group 10G, dedicated
     * rate mode, admin speed 10G and admin up to the capable ports, in that order. Each write
     * rethrows with the interface name, so a failure stops the later steps. Ports outside _capable
     * stay admin down and out of service.
     */
    private void handle10G(PortGroup pg) throws Exception {
        if (is10G(pg)) {
            JOptionPane.showMessageDialog(
                getParent(), pg.toString() + " is already in 10G mode.", "DCNM-SAN", JOptionPane.ERROR_MESSAGE);
            DefaultLogger._DefLogger.debug(pg.toString() + " is already in 10G mode.");
            return;
        }

        // Must run before the speed-group write. With false it downs the whole group, takes it out
        // of service and returns only the capable ports to service.
        portGroupReset(pg, false);
        
        // speed group
        VarBindList speedGroup = new VarBindList();
        for (int i : pg._capable) {
            int ifIndex = IfIndexUtil.nameToIfIndex(_slot, i, 1);
            speedGroup.add(cieIfSpeedGroupConfigOid, ifIndex, new SnmpInt(SPEEDGROUP_10G));
        }
        try {
            SnmpFetch.set(Discover.getPeer(), speedGroup);
        } catch (SnmpException ex) {
            int errIndex = ex.getErrorIndex();
            // rethrow the exception
            if (errIndex != -1) {
                int dotOffset = ex.getMessage().lastIndexOf('.');
                if (dotOffset != -1) {
                    String ifIndex = ex.getMessage().substring(dotOffset + 1);
                    try {
                        String ifName = Discover.getRoot().ifIndexToName(Integer.parseInt(ifIndex));
                        throw new Exception(ex.getMessage().substring(0, dotOffset + 1) + ifName);
                    } catch (IllegalArgumentException ex1) {
                        // ignore...this is an unexpected ifIndex
                        throw new Exception(ex.getMessage());
                    }
                }
            }
            throw new Exception(ex.getMessage());
        }

        // mode
        VarBindList mode = new VarBindList();
        for (int i : pg._capable) {
            int ifIndex = IfIndexUtil.nameToIfIndex(_slot, i, 1);
            mode.add(FcIfPortRateModeOid, ifIndex, new SnmpInt(DEDICATED));
        }

        try {
            SnmpFetch.set(Discover.getPeer(), mode);
        } catch (SnmpException ex) {
            int errIndex = ex.getErrorIndex();
            // rethrow the exception
            if (errIndex != -1) {
                int dotOffset = ex.getMessage().lastIndexOf('.');
                if (dotOffset != -1) {
                    String ifIndex = ex.getMessage().substring(dotOffset + 1);
                    try {
                        String ifName = Discover.getRoot().ifIndexToName(Integer.parseInt(ifIndex));
                        throw new Exception(ex.getMessage().substring(0, dotOffset + 1) + ifName);
                    } catch (IllegalArgumentException ex1) {
                        // ignore...this is an unexpected ifIndex
                        throw new Exception(ex.getMessage());
                    }
                }
            }
            throw new Exception(ex.getMessage());
        }

        // admin speed
        VarBindList speed = new VarBindList();
        for (int i : pg._capable) {
            int ifIndex = IfIndexUtil.nameToIfIndex(_slot, i, 1);
            speed.add(FcIfAdminSpeedOid, ifIndex, new SnmpInt(SPEED_10G));
        }

        try {
            SnmpFetch.set(Discover.getPeer(), speed);
        } catch (SnmpException ex) {
            int errIndex = ex.getErrorIndex();
            // rethrow the exception
            if (errIndex != -1) {
                int dotOffset = ex.getMessage().lastIndexOf('.');
                if (dotOffset != -1) {
                    String ifIndex = ex.getMessage().substring(dotOffset + 1);
                    try {
                        String ifName = Discover.getRoot().ifIndexToName(Integer.parseInt(ifIndex));
                        throw new Exception(ex.getMessage().substring(0, dotOffset + 1) + ifName);
                    } catch (IllegalArgumentException ex1) {
                        // ignore...this is an unexpected ifIndex
                        throw new Exception(ex.getMessage());
                    }
                }
            }
            throw new Exception(ex.getMessage());
        }

        // AdminUp
        VarBindList admin = new VarBindList();
        for (int i : pg._capable) {
            int ifIndex = IfIndexUtil.nameToIfIndex(_slot, i, 1);
            admin.add(FcIfAdminStatusOid, ifIndex, new SnmpInt(ADMIN_UP));
        }

        try {
            SnmpFetch.set(Discover.getPeer(), admin);
        } catch (SnmpException ex) {
            int errIndex = ex.getErrorIndex();
            // rethrow the exception
            if (errIndex != -1) {
                int dotOffset = ex.getMessage().lastIndexOf('.');
                if (dotOffset != -1) {
                    String ifIndex = ex.getMessage().substring(dotOffset + 1);
                    try {
                        String ifName = Discover.getRoot().ifIndexToName(Integer.parseInt(ifIndex));
                        throw new Exception(ex.getMessage().substring(0, dotOffset + 1) + ifName);
                    } catch (IllegalArgumentException ex1) {
                        // ignore...this is an unexpected ifIndex
                        throw new Exception(ex.getMessage());
                    }
                }
            }
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * Requires at least MIN_EVIA3 entries equal to 55 in DmSystem.getCardTypes(). The loop stops
     * at the first match, because the count then reaches 1, so evia3 ends as 0 or 1. With no
     * match, the thrown message reaches the user through actionPerformed.
     */
    private void checkMinXbar() throws Exception {
        int[] cardTypes = DmSystem.getCardTypes();
        int evia3 = 0;
        for (int i : cardTypes) {
            if (i == 55 && ++evia3 == 1) {
                break;
            }
        }
        if (evia3 < MIN_EVIA3) {
            throw new Exception("10G mode is not supported. Total backplane bandwidth < 256G");
        }
    }

    /**
     * Reads the local-switching mode and returns true only for LOCAL_SW_DISABLED. Unknown and
     * enabled both show an error and give false; unknown reaches the final return through its
     * break. Other values give false silently. Any exception is logged, shown and gives false;
     * this includes a ClassCastException when the value is not an SnmpInt.
     */
    private boolean checkLocalSwitching() {
        VarBindList mode = new VarBindList();
        // The index is the slot plus 21; only the first returned variable is read.
        mode.add(cefcModuleLocalSwitchingModeOid, _slot + 21);
        try {
            SnmpPDU getPDU = SnmpFetch.get(Discover.getPeer(), mode);
            SnmpInt v = (SnmpInt) getPDU.getVar(0);
            switch(v.getValue()) {
                case LOCAL_SW_UNKNOWN: {
                    JOptionPane.showMessageDialog(
                        getParent(),
                        "<html>Local switching status is unknown. Ports cannot be configured in dedicated mode"
                            + " if local switching is enabled. Aborting macro.</html>",
                        "DCNM-SAN",
                        JOptionPane.ERROR_MESSAGE);
                    break;
                }
                case LOCAL_SW_ENABLED: {
                    JOptionPane.showMessageDialog(
                        getParent(),
                        "<html>Local switching status is enabled. Ports cannot be configured in dedicated mode."
                            + " Aborting macro.</html>",
                        "DCNM-SAN",
                        JOptionPane.ERROR_MESSAGE);
                    return false;
                }
                case LOCAL_SW_DISABLED: {
                    return true;
                }
                default:
                    return false;
            }
        } catch (Exception e) {
            DefaultLogger._DefLogger.debug("Error getting cefcModuleLocalSwitchingMode: ", e);
            JOptionPane.showMessageDialog(
                getParent(),
                "<html>Error getting Local switching status. Ports cannot be configured in dedicated mode if local"
                    + " switching is enabled. Aborting macro.</html>",
                "DCNM-SAN",
                JOptionPane.ERROR_MESSAGE);
        }
        return false;
    }

    // if there is a port-group which is in 10G mode, raise a warning and bring it down to default mode
    // bring down the whole port group for any FC port
    private boolean preProcess() {
        // Only card types 3 and 4 go further; the others pass at once. For each group it reads the
        // admin speed of the capable ports, and one port at SPEED_10G is enough to reset the whole
        // group with portGroupReset(pg, true). The warning is asked only for the first 10G group,
        // before anything is written, so No returns false with the device unchanged.
        if (_cardType != ModuleType_DS_X9248_256K9 && _cardType != ModuleType_DS_X9232_256K9) {
            return true;
        }

        boolean warn = false;
        for (int i = 1; i <= _10Gcapable[_cardType].length; i++) {
            VarBindList speed = new VarBindList();
            for (int port : _10Gcapable[_cardType][i - 1]) {
                int ifIndex = IfIndexUtil.nameToIfIndex(_slot, port, 1);
                speed.add(FcIfAdminSpeedOid, ifIndex);
            }
            try {
                SnmpPDU getPDU = SnmpFetch.get(Discover.getPeer(), speed);
                SnmpVarBind v;
                boolean is10G = false;
                int ifIndex = 0;
                // Stops at the first port already at 10G, since one such port decides the whole
                // group.
                for (Iterator iterator = getPDU.getVariables().iterator(); iterator.hasNext();) {
                    v = (SnmpVarBind) iterator.next();
                    if (v.intValue() == SPEED_10G) {
                        is10G = true;
                        ifIndex = v.getIndex();
                        break;
                    }
                }
                if (is10G) {
                    if (!warn) {
                        warn = true;
                        if (JOptionPane.showOptionDialog(
                            getParent(), WARNING_DESRUPTIVE, "DCNM-SAN", JOptionPane.YES_NO_OPTION, 
                            JOptionPane.WARNING_MESSAGE, null, new String[] { "Yes", "No" }, "No") == 1) {
                            return false;
                        }
                    }
                    int port = IfIndexUtil.ifIndex2Port(ifIndex);
                    // Rebuilds the group from its index with the same first-port formula the
                    // constructor uses.
                    PortGroup pg = new PortGroup(
                        ((i - 1) * NumPortPerGrp[_cardType]) + 1, NumPortPerGrp[_cardType], _10Gcapable[_cardType][i - 1], "");
                    portGroupReset(pg, true);
                }
            } catch (SnmpException e) {
                // An SnmpException from the read or from portGroupReset is caught per group, so
                // the loop moves on to the next group and the method still returns true.
                if (SnmpSession.isTrace()) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * True when any capable port of the group reads SPEEDGROUP_10G; false when none does or the
     * read fails. Card types other than 3, 4 and 5 always report true, so handle10G refuses them
     * and the unconfigure routines go ahead.
     */
    private boolean is10G(PortGroup pg) {
        if (_cardType != ModuleType_DS_X9248_256K9
            && _cardType != ModuleType_DS_X9232_256K9
            && _cardType != ModuleType_DS_X9448_768K9) {
            return true;
        }

        VarBindList speed = new VarBindList();
        for (int i : pg._capable) {
            int ifIndex = IfIndexUtil.nameToIfIndex(_slot, i, 1);
            speed.add(cieIfSpeedGroupConfigOid, ifIndex);
        }

        try {
            SnmpPDU getPDU = SnmpFetch.get(Discover.getPeer(), speed);
            SnmpVarBind v;
            for (Iterator iterator = getPDU.getVariables().iterator(); iterator.hasNext();) {
                v = (SnmpVarBind) iterator.next();
                if (v.intValue() == SPEEDGROUP_10G) {
                    return true;
                }
            }
            return false;
        } catch (SnmpException e) {
            if (SnmpSession.isTrace()) {
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * Cycles a group out of service and back. With reset true (preProcess), the capable ports go
     * admin down and their speed group returns to SPEEDGROUP_1248G, then the whole group goes out
     * of service and back in. With reset false (handle10G), the whole group goes admin down and
     * out of service, then only the capable ports return to service. Admin up is left to later
     * steps.
     */
    private void portGroupReset(PortGroup pg, boolean reset) throws SnmpException {
        // AdminDown
        VarBindList adminDown = new VarBindList();
        SnmpPDU getPDU;
        if (reset) {
            for (int i : pg._capable) {
                int ifIndex = IfIndexUtil.nameToIfIndex(_slot, i, 1);
                adminDown.add(FcIfAdminStatusOid, ifIndex, new SnmpInt(ADMIN_DOWN));
            }
            // Admin-down failures are only printed; the speed-group failure below rethrows.
            try {
                getPDU = SnmpFetch.set(Discover.getPeer(), adminDown);
            } catch (SnmpException e) {
                e.printStackTrace();
            }

            VarBindList speedGroupMode = new VarBindList();
            for (int i : pg._capable) {
                int ifIndex = IfIndexUtil.nameToIfIndex(_slot, i, 1);
                speedGroupMode.add(cieIfSpeedGroupConfigOid, ifIndex, new SnmpInt(SPEEDGROUP_1248G));
            }
            try {
                getPDU = SnmpFetch.set(Discover.getPeer(), speedGroupMode);
            } catch (SnmpException e) {
                e.printStackTrace();
                throw e;
            }
        } else {
            for (int i = pg._first; i < pg._first + pg._size; i++) {
                int ifIndex = IfIndexUtil.nameToIfIndex(_slot, i, 1);
                adminDown.add(FcIfAdminStatusOid, ifIndex, new SnmpInt(ADMIN_DOWN));
            }
            try {
                getPDU = SnmpFetch.set(Discover.getPeer(), adminDown);
            } catch (SnmpException e) {
                e.printStackTrace();
            }
        }

        // out of service
        VarBindList outOfService = new VarBindList();
        for (int i = pg._first; i < pg._first + pg._size; i++) {
            int ifIndex = IfIndexUtil.nameToIfIndex(_slot, i, 1);
            outOfService.add(FcIfServiceStateOid, ifIndex, new SnmpInt(OUT_OF_SERVICE));
        }

        try {
            getPDU = SnmpFetch.set(Discover.getPeer(), outOfService);
        } catch (SnmpException e) {
            e.printStackTrace();
            throw e;
        }

        // in service
        VarBindList inService = new VarBindList();
        if (reset) {
            for (int i = pg._first; i < pg._first + pg._size; i++) {
                int ifIndex = IfIndexUtil.nameToIfIndex(_slot, i, 1);
                inService.add(FcIfServiceStateOid, ifIndex, new SnmpInt(IN_SERVICE));
            }
        } else {
            for (int i : pg._capable) {
                int ifIndex = IfIndexUtil.nameToIfIndex(_slot, i, 1);
                inService.add(FcIfServiceStateOid, ifIndex, new SnmpInt(IN_SERVICE));
            }
        }
        // Not caught here, so a failure propagates to handle10G or preProcess.
        getPDU = SnmpFetch.set(Discover.getPeer(), inService);
    }

    /**
     * Builds one list for a single set. In each group the lowest port gets DEDICATED at
     * dedicateSpeed, or SHARED at sharedSpeed when dedicateSpeed is 0. The other ports get SHARED
     * at sharedSpeed unless sharedSpeed is 0. Example: 12-port groups with dedicated SPEED_2G (3)
     * and shared SPEED_4G (4) put ports 1, 13, 25 and 37 dedicated at 3 and all others shared at
     * 4.
     */
    private VarBindList createVarBind(int numPortPerGrp, int numGroup, int sharedSpeed, int dedicateSpeed) {
        VarBindList vbl = new VarBindList();

        for (int i = 0; i < numGroup; i++) {
            int low = (numPortPerGrp * i) + 1;
            int hi = low + numPortPerGrp - 1;
            // Ports are visited from the top of each group down, and for each port the mode entry
            // precedes the speed entry.
            for (int j = hi; j >= low; j--) {
                int ifIndex = IfIndexUtil.nameToIfIndex(_slot, j, 1);
                if (j == low) {
                    int mode = (dedicateSpeed == 0) ? SHARED : DEDICATED;
                    int speed = (dedicateSpeed == 0) ? sharedSpeed : dedicateSpeed;
                    vbl.add(FcIfPortRateModeOid, ifIndex, new SnmpInt(mode));
                    vbl.add(FcIfAdminSpeedOid, ifIndex, new SnmpInt(speed));
                    String modeName = (mode == SHARED) ? " shared   " : " dedicate   ";
                    // Prints each port's assignment to standard output.
                    System.out.println(Discover.getRoot().ifIndexToName(ifIndex) + modeName + speed);
                } else {
                    if (sharedSpeed != 0) {
                        vbl.add(FcIfPortRateModeOid, ifIndex, new SnmpInt(SHARED));
                        vbl.add(FcIfAdminSpeedOid, ifIndex, new SnmpInt(sharedSpeed));
                        System.out.println(Discover.getRoot().ifIndexToName(ifIndex) + " shared  " + sharedSpeed);
                    }
                }
            }
        }
        return vbl;
    }

    /**
     * Same group layout as createVarBind, but every port in range is put admin down first and the
     * changes go out in separate writes. The admin-up list for all ports is returned for
     * bandwidthConfig to write last. An exception from any write propagates and leaves the ports
     * admin down. Called with 6, 8, 8G, 8G, it dedicates ports 1, 7, ..., 43.
     */
    private VarBindList handle8G(int numPortPerGrp, int numGroup, int sharedSpeed, int dedicateSpeed) throws Exception {
        VarBindList adminDown = new VarBindList();
        VarBindList modeDedicatedVbl = new VarBindList();
        VarBindList modeSharedVbl = new VarBindList();
        VarBindList speedSharedVbl = new VarBindList();
        VarBindList speedDedicatedVbl = new VarBindList();
        VarBindList adminUp = new VarBindList();

        for (int i = 0; i < numGroup; i++) {
            int low = (numPortPerGrp * i) + 1;
            int hi = low + numPortPerGrp - 1;
            for (int j = hi; j >= low; j--) {
                int ifIndex = IfIndexUtil.nameToIfIndex(_slot, j, 1);
                if (j == low) {
                    modeDedicatedVbl.add(FcIfPortRateModeOid, ifIndex, new SnmpInt(DEDICATED));
                    speedDedicatedVbl.add(FcIfAdminSpeedOid, ifIndex, new SnmpInt(dedicateSpeed));
                    System.out.println(Discover.getRoot().ifIndexToName(ifIndex) + "dedicated " + dedicateSpeed);
                } else {
                    if (sharedSpeed != 0) {
                        modeSharedVbl.add(FcIfPortRateModeOid, ifIndex, new SnmpInt(SHARED));
                        speedSharedVbl.add(FcIfAdminSpeedOid, ifIndex, new SnmpInt(sharedSpeed));
                        System.out.println(Discover.getRoot().ifIndexToName(ifIndex) + " shared  " + sharedSpeed);
                    }
                }
                adminDown.add(FcIfAdminStatusOid, ifIndex, new SnmpInt(ADMIN_DOWN));
                adminUp.add(FcIfAdminStatusOid, ifIndex, new SnmpInt(ADMIN_UP));
            }
        }
        // Shared ports are written before dedicated ones, and for dedicated ports the speed is
        // written before the mode.
        SnmpFetch.set(Discover.getPeer(), adminDown);
        SnmpFetch.set(Discover.getPeer(), modeSharedVbl);
        SnmpFetch.set(Discover.getPeer(), speedSharedVbl);
        SnmpFetch.set(Discover.getPeer(), speedDedicatedVbl);
        SnmpFetch.set(Discover.getPeer(), modeDedicatedVbl);
        return adminUp;
    }

    /**
     * Sets every port from 1 to totalPorts dedicated at the given speed: admin down, then speed,
     * then mode. Returns the admin-up list for the caller to write last; for card type 3 that
     * covers 48 ports at SPEED_4G.
     */
    private VarBindList zelda4GDedicated(int totalPorts, int speed) throws Exception {
        VarBindList adminDown = new VarBindList();
        VarBindList modeDedicatedVbl = new VarBindList();
        VarBindList speedVbl = new VarBindList();
        VarBindList adminUp = new VarBindList();

        for (int i = 1; i <= totalPorts; i++) {
            int ifIndex = IfIndexUtil.nameToIfIndex(_slot, i, 1);
            adminDown.add(FcIfAdminStatusOid, ifIndex, new SnmpInt(ADMIN_DOWN));
            adminUp.add(FcIfAdminStatusOid, ifIndex, new SnmpInt(ADMIN_UP));
            modeDedicatedVbl.add(FcIfPortRateModeOid, ifIndex, new SnmpInt(DEDICATED));
            speedVbl.add(FcIfAdminSpeedOid, ifIndex, new SnmpInt(speed));
        }
        SnmpFetch.set(Discover.getPeer(), adminDown);
        SnmpFetch.set(Discover.getPeer(), speedVbl);
        SnmpFetch.set(Discover.getPeer(), modeDedicatedVbl);
        return adminUp;
    }

    /**
     * Puts every port from 1 to totalPorts into one mode at one speed after taking them admin
     * down, and returns the admin-up list.
     */
    private VarBindList handle8G(int totalPorts, int speed, boolean isDedicated) throws Exception {
        VarBindList adminDown = new VarBindList();
        VarBindList modeVbl = new VarBindList();
        VarBindList speedVbl = new VarBindList();
        VarBindList adminUp = new VarBindList();
        VarBindList groupModeVbl = new VarBindList();

        for (int i = 1; i <= totalPorts; i++) {
            int ifIndex = IfIndexUtil.nameToIfIndex(_slot, i, 1);
            int mode = (isDedicated) ? DEDICATED : SHARED;
            adminDown.add(FcIfAdminStatusOid, ifIndex, new SnmpInt(ADMIN_DOWN));
            adminUp.add(FcIfAdminStatusOid, ifIndex, new SnmpInt(ADMIN_UP));
            modeVbl.add(FcIfPortRateModeOid, ifIndex, new SnmpInt(mode));
            speedVbl.add(FcIfAdminSpeedOid, ifIndex, new SnmpInt(speed));
            System.out.print("ifIndex = " + ifIndex);
            System.out.println(
                Discover.getRoot().ifIndexToName(ifIndex) + ((isDedicated) ? " DEDICATED" : " SHARED") + " speed = " + speed);
        }

        SnmpFetch.set(Discover.getPeer(), adminDown);
        // Shared writes the mode before the speed, dedicated writes the speed before the mode, the
        // same dedicated order used by the other handle8G forms.
        if (!isDedicated) {
            SnmpFetch.set(Discover.getPeer(), modeVbl);
            SnmpFetch.set(Discover.getPeer(), speedVbl);
        } else {
            SnmpFetch.set(Discover.getPeer(), speedVbl);
            SnmpFetch.set(Discover.getPeer(), modeVbl);
        }
        return adminUp;
    }

    /**
     * Chooses dedicated or shared per port with belongsTo, using the offsets and the group size,
     * at the same speed for both, and writes in the same order as the four-int handle8G. Example
     * with portsZelda8G, 12 and 48: port 19 is dedicated since 19 - 7 = 12, and port 17 is shared
     * since no offset leaves a multiple of 12.
     */
    private VarBindList handle8G(int[] group, int numPortPerGrp, int totalPorts, int speed) throws Exception {
        VarBindList adminDown = new VarBindList();
        VarBindList modeDedicatedVbl = new VarBindList();
        VarBindList modeSharedVbl = new VarBindList();
        VarBindList speedDedicatedVbl = new VarBindList();
        VarBindList speedSharedVbl = new VarBindList();
        VarBindList adminUp = new VarBindList();

        for (int i = 1; i <= totalPorts; i++) {
            int ifIndex = IfIndexUtil.nameToIfIndex(_slot, i, 1);
            adminDown.add(FcIfAdminStatusOid, ifIndex, new SnmpInt(ADMIN_DOWN));
            adminUp.add(FcIfAdminStatusOid, ifIndex, new SnmpInt(ADMIN_UP));
            if (belongsTo(group, i, numPortPerGrp)) {
                modeDedicatedVbl.add(FcIfPortRateModeOid, ifIndex, new SnmpInt(DEDICATED));
                speedDedicatedVbl.add(FcIfAdminSpeedOid, ifIndex, new SnmpInt(speed));
                System.out.print("ifIndex = " + ifIndex);
                System.out.println(Discover.getRoot().ifIndexToName(ifIndex) + " dedicated speed = " + speed);
            } else {
                modeSharedVbl.add(FcIfPortRateModeOid, ifIndex, new SnmpInt(SHARED));
                speedSharedVbl.add(FcIfAdminSpeedOid, ifIndex, new SnmpInt(speed));
                System.out.print("ifIndex = " + ifIndex);
                System.out.println(Discover.getRoot().ifIndexToName(ifIndex) + " shared speed = " + speed);
            }
        }

        SnmpFetch.set(Discover.getPeer(), adminDown);
        SnmpFetch.set(Discover.getPeer(), modeSharedVbl);
        SnmpFetch.set(Discover.getPeer(), speedSharedVbl);
        SnmpFetch.set(Discover.getPeer(), speedDedicatedVbl);
        SnmpFetch.set(Discover.getPeer(), modeDedicatedVbl);
        return adminUp;
    }

    /**
     * True when index differs from some entry of group by a multiple of base. Java's % keeps the
     * sign, so a negative difference matches only when it is an exact multiple: index 1 with entry
     * 7 gives -6 % 12 = -6 and no match.
     */
    private boolean belongsTo(int[] group, int index, int base) {
        for (int i : group) {
            if ((index - i) % base == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Follows the radio button whose state changed. Text containing 10G selects and enables every
     * port-group box, and any other text clears and disables them. A source that is not a
     * JRadioButton throws ClassCastException. With no port groups (card types 0 to 2) nothing
     * changes.
     */
    public void itemStateChanged(ItemEvent e) {
        String btn = ((JRadioButton) e.getSource()).getText();
        if (btn.indexOf("10G") >= 0) {
            for (int i = 0; i < pgList.length; i++) {
                pgList[i].setSelected(true);
                pgList[i].setEnabled(true);
            }
        } else {
            for (int i = 0; i < pgList.length; i++) {
                pgList[i].setSelected(false);
                pgList[i].setEnabled(false);
            }
        }
    }
    
    /**
     * Ignores sources that are not buttons. Apply asks for confirmation, where Yes is option index
     * 0, and shows any exception from bandwidthConfig through Util.errorMessage, printing the
     * stack only when SNMP tracing is on.
     */
    public void actionPerformed(ActionEvent e) {
        if (!(e.getSource() instanceof AbstractButton)) {
            return;
        }
        switch (((AbstractButton) e.getSource()).getActionCommand().charAt(0)) {
            case 'A':
                if (JOptionPane.showOptionDialog(
                    getParent(),
                    "Please make sure port bandwidth reservation has been reset to default settings.\n"
                    + "Do you want to continue ?",
                    _parent.getTitle(),
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.WARNING_MESSAGE,
                    null,
                    new String[] { "Yes", "No" },
                    "No") == 0) {
                    try {
                        bandwidthConfig();
                    } catch (Exception ex) {
                        if (SnmpSession.isTrace()) {
                            ex.printStackTrace();
                        }
                        Util.errorMessage(DeviceManager.getInstance(), ex.getMessage());
                    }
                }
                break;
            case 'C':
                // Close only hides the dialog, so getInstance can still return it, and queues a
                // garbage-collection request on the event thread.
                setVisible(false);
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        System.gc();
                    }
                });
                break;
            case 'H':
                try {
                    // Opens the help page for the card type; any failure is shown relative to the
                    // parent frame.
                    String htmlFile = HELP_FILES[_cardType];
                    DeviceManager.getInstance().helpDialog(htmlFile);
                } catch (Exception ex) {
                    Util.errorMessage(_parent, ex.getMessage());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Check box for one port group: _first and _size give the full port range, and _capable lists
     * the ports a 10G change touches. preProcess also builds instances that are never added to a
     * panel, only to carry a group's range.
     */
    class PortGroup extends JCheckBox {

        PortGroup(int first, int size, int[] capable, String title) {
            _first = first;
            _size = size;
            _capable = capable;
            setText(title);
        }

        /**
         * First port 13 with size 12 gives "Port group pair: 13-24"; this text appears in the
         * not-in-10G and already-in-10G messages.
         */
        public String toString() {
            return "Port group pair: " + _first + "-" + (_first + _size - 1);
        }

        int _first;
        int _size;
        int[] _capable;
    }
}
