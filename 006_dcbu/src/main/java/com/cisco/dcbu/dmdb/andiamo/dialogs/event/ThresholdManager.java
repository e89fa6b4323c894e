/*
 * A Swing dialog that creates RMON threshold alarms on the device over SNMP, with one tab each for
 * FC interfaces, fabric services and physical (system) counters. Each tab shows tables built from
 * the static monitor arrays, and the user ticks rows and edits the compare, value, sample interval
 * and severity. Create chooses 32-bit or 64-bit alarm column OIDs, reserves a free alarm index,
 * checks RMON capacity and the severity event rows, then writes one alarm per selected row and
 * target index. Each alarm is written as a create-and-fill SET followed by an activating SET. The
 * chosen OIDs, the per-type bitmap of used indices and the current alarm index are shared fields
 * that tie these steps together.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.event;

import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.DialogListener;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.dialogs.VsanIdCheckboxMenuButton;
import com.cisco.dcbu.dmdb.andiamo.elements.Port;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.MdsPortChooser;
import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpGauge;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.MnemonicTabbedPane;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableCellEditor;

/**
 * Dialog that listens to its own buttons and radio panels (ActionListener, ItemListener) and to
 * tab switches (ChangeListener).
 */
public class ThresholdManager
    extends JDialog
    implements ActionListener, ItemListener, ChangeListener
{

    /**
     * Positions within _AlarmVars, _AlarmVars_HC and the derived _AlarmOids, so the same constant
     * picks the matching column in either the 32-bit or 64-bit alarm table.
     */
    static final int ALARM_STATUS             = 0;
    static final int ALARM_INTERVAL           = 1;
    static final int ALARM_VARIABLE           = 2;
    static final int ALARM_SAMPLE_TYPE        = 3;
    static final int ALARM_STARTUP            = 4;
    static final int ALARM_RISING_THRESHOLD   = 5;
    static final int ALARM_RISING_EVENT       = 6;
    static final int ALARM_FALLING_THRESHOLD  = 7;
    static final int ALARM_FALLING_EVENT      = 8;
    static final int ALARM_OWNER              = 9;

    /**
     * Values returned by a _rmonTypes radio panel; they also index _availableAlarms and
     * _RmonTypes.
     */
    static final int RMON_32                  = 0;
    static final int RMON_64                  = 1;

    /**
     * Tab positions in the order the constructor adds the tabs; they index _rmonTypes and drive
     * the switch in actionPerformed.
     */
    static final int PORT_TAB                 = 0;
    static final int SERVICE_TAB              = 1;
    static final int PHYSICAL_TAB             = 2;

    /**
     * Column that getNextAlarmIndex walks to learn which alarm indices already exist; set on the
     * first lookup for a type and cleared in dispose.
     */
    static       int[] _AlarmIndexOid;
    /**
     * Column OIDs for the current Create, in ALARM_* order; rebuilt from either name list on every
     * Create and read by getRMONPDU and the activation SET.
     */
    static       int[][] _AlarmOids;

    /**
     * 32-bit RMON alarm table column names, ordered to match the ALARM_* constants.
     */
    static final String[]   _AlarmVars =
    {
        "alarmStatus",
        "alarmInterval",
        "alarmVariable",
        "alarmSampleType",
        "alarmStartupAlarm",
        "alarmRisingThreshold",
        "alarmRisingEventIndex",
        "alarmFallingThreshold",
        "alarmFallingEventIndex",
        "alarmOwner",
    };

    /**
     * 64-bit counterparts; the threshold entries name only the low 32-bit halves, and the high
     * halves are the separate OIDs below.
     */
    static final String[]   _AlarmVars_HC =
    {
        "cHcAlarmStatus",
        "cHcAlarmInterval",
        "cHcAlarmVariable",
        "cHcAlarmSampleType",
        "cHcAlarmStartupAlarm",
        "cHcAlarmRisingThreshAbsValueLo",
        "cHcAlarmRisingEventIndex",
        "cHcAlarmFallingThreshAbsValueLo",
        "cHcAlarmFallingEventIndex",
        "cHcAlarmOwner",
    };

    /**
     * High 32-bit threshold columns, added by getRMONPDU only when the high word is non-zero.
     */
    static final int[]      cHcAlarmRisingThreshAbsValueHiOid   = MibNode.get("cHcAlarmRisingThreshAbsValueHi").getOid();
    static final int[]      cHcAlarmFallingThreshAbsValueHiOid  = MibNode.get("cHcAlarmFallingThreshAbsValueHi").getOid();
    /**
     * Value-status columns that getRMONPDU sets to 2 alongside each 64-bit threshold.
     */
    static final int[]      cHcAlarmRisingThresholdValStatusOid = MibNode.get("cHcAlarmRisingThresholdValStatus").getOid();
    static final int[]      cHcAlarmFallingThrsholdValStatusOid = MibNode.get("cHcAlarmFallingThrsholdValStatus").getOid();

    /**
     * Monitor row format used by every table: {display label or null, MIB object name, code}. The
     * code's first digit is the sample type and its second character picks the compare (r gives
     * >=, anything else gives <=).
     */
    public static final String[][] _PhysicalMonitor =
    {
        { null, "cseSysCPUUtilization", "1r" },
        { null, "cseSysMemoryUtilization", "1r" },
    };

    /**
     * Summary monitor set currently in use; the constructor picks it by device version and
     * checkRmon and Create re-pick it from the port tab's 32/64-bit choice.
     */
    static       String[][] _SummaryMonitor;

    /**
     * Port summary rows; the first two are utilization percentages that setThresholds converts to
     * octet thresholds per interface.
     */
    public static final String[][] _SummaryVars =
    {
        { "Rx Utilization%",            "ifInOctets",       "2r" },
        { "Tx Utilization%",            "ifOutOctets",      "2r" },
        { null,                         "ifInErrors",       "2r" },
        { null,                         "ifOutErrors",      "2r" },
        { "Class2 Discards",            "fcIfC2Discards",   "2r" },
        { "Class3 Discards",            "fcIfC3Discards",   "2r" },
        { "ClassF Discards",            "fcIfCfDiscards",   "2r" },
    };

    /**
     * Same rows as _SummaryVars except that the two utilization rows watch the high-capacity octet
     * counters.
     */
    public static final String[][] _SummaryVars_HC =
    {
        { "Rx Utilization%",            "ifHCInOctets",     "2r" },
        { "Tx Utilization%",            "ifHCOutOctets",    "2r" },
        { null,                         "ifInErrors",       "2r" },
        { null,                         "ifOutErrors",      "2r" },
        { "Class2 Discards",            "fcIfC2Discards",   "2r" },
        { "Class3 Discards",            "fcIfC3Discards",   "2r" },
        { "ClassF Discards",            "fcIfCfDiscards",   "2r" },
    };

    /**
     * Port error-detail rows, all delta samples with >= compare; a null label means the display
     * name is taken from the MIB name.
     */
    public static final String[][] _DetailMonitor =
    {
        { null, "fcIfLinkFailures",                     "2r" },
        { null, "fcIfSyncLosses",                       "2r" },
        { null, "fcIfSigLosses",                        "2r" },
        { null, "fcIfInvalidTxWords",                   "2r" },
        { null, "fcIfInvalidCrcs",                      "2r" },
        { null, "fcIfDelimiterErrors",                  "2r" },
        { null, "fcIfAddressIdErrors",                  "2r" },
        { null, "fcIfLinkResetIns",                     "2r" },
        { null, "fcIfLinkResetOuts",                    "2r" },
        { null, "fcIfOlsIns",                           "2r" },
        { null, "fcIfOlsOuts",                          "2r" },
        { null, "fcIfRuntFramesIn",                     "2r" },
        { null, "fcIfJabberFramesIn",                   "2r" },
        { null, "fcIfTxWaitCount",                      "2r" },
        { null, "fcIfFramesTooLong",                    "2r" },
        { null, "fcIfFramesTooShort",                   "2r" },
        { null, "fcIfLRRIn",                            "2r" },
        { null, "fcIfLRROut",                           "2r" },
        { null, "fcIfNOSIn",                            "2r" },
        { null, "fcIfNOSOut",                           "2r" },
        { null, "fcIfFragFrames",                       "2r" },
        { null, "fcIfEOFaFrames",                       "2r" },
        { null, "fcIfUnknownClassFrames",               "2r" },
        { null, "fcIfFramesDiscard",                    "2r" },
        { null, "fcIfELPFailures",                      "2r" },
        { null, "fcIfTimeOutDiscards",                  "2r" },
        { null, "fcIfOutDiscards",                      "2r" },
        { null, "fcIfCreditLoss",                       "2r" },
        { null, "fcIfTxWtAvgBBCreditTransitionToZero",  "2r" },
    };

    /**
     * Fabric service rows; dmFreeFcIds uses code 1f, so it is an absolute sample compared with <=.
     */
    public static final String[][] _ServicesMonitor =
    {
        { "NameServer Rejects", "fcNameServerRejects",   "1r" },
        { "RSCN Rejects",       "rscnRscnReqRej",        "1r" },
        { "FSPF Errors",        "fspfChecksumErrors",    "1r" },
        { "DM Fabric Builds",   "dmBuildFabrics",        "1r" },
        { "DM Fabric Reconfigures", "dmFabricReconfigures", "1r" },
        {"DM Free FcIds", "dmFreeFcIds", "1f"},
    };

   /**
    * Default Value per summary row, aligned by position with the monitor array: 90 for the two
    * utilization percentages and 1 for the rest.
    */
   static final int[]   _MonitorValue = { 90, 90,  1, 1, 1, 1, 1,};
   /**
    * Default Value for the two physical rows, aligned with _PhysicalMonitor.
    */
   static final int[]   _PhysicalMonitorValue = { 90, 90,};

    MnemonicTabbedPane _tab;

    /**
     * Model column indices into each row array built by buildModel.
     */
    static final int STARTUPTYPE   = 4;
    static final int VALUE         = 5;
    static final int INTERVAL      = 6;
    static final int EVENT_ID      = 7;

    /**
     * Model column headers; column 2 holds the raw MIB name, has no header and is removed from the
     * view in buildScrollPane.
     */
    static final String[] _Labels =
    {
        "Select",
        "Variable",
        null,
        "Type",
        "Compare",
        "Value",
        "Sample (sec)",
        "Severity",
    };

    /**
     * Per model column editability: only Select, Compare, Value, Sample and Severity can be
     * edited.
     */
    static final boolean[] _Editable =
    {
        true,
        false,
        false,
        false,
        true,
        true,
        true,
        true,
    };

    /**
     * Port selection radios; their positions 0 to 3 are the cases in getSelectedIfIndex.
     */
    static final String[]  _PortTypeLabels = { "All", "xE", "Fx", "Selected:" };
    static final String[]  _RmonTypes      = { "32bit", "64bit" };

    /**
     * Severity choices; each _level is written as the alarm's rising and falling event index, and
     * each _descr becomes the description of that event row when createEvents builds it.
     */
    final Severity[]           _severityLevels     = {
                                                        new Severity(1, "FATAL(1)"),
                                                        new Severity(2, "CRITICAL(2)"),
                                                        new Severity(3, "ERROR(3)"),
                                                        new Severity(4, "WARNING(4)"),
                                                        new Severity(5, "INFORMATION(5)"),
                                                     };

    /**
     * Compare choices; _type 1 (>=) marks a rising alarm and _type 2 (<=) a falling one.
     */
    final StartupAlarmType[]   _startupAlarmTypes  = {
                                                        new StartupAlarmType(1, ">="),
                                                        new StartupAlarmType(2, "<="),
                                                     };

    /**
     * Indices into _startupAlarmTypes chosen by the monitor code's second character.
     */
    static final int           HI                  = 1;
    static final int           LOW                 = 0;
    /**
     * ifOperStatus value meaning up, used by getIfSpeeds for fabric interfaces.
     */
    static final int           OPER_UP             = 1;

    JComboBox   _severity;
    JComboBox   _startupAlarmType;

    RadioButtonPanel _portType;
    /**
     * One 32/64-bit radio panel per tab, indexed by PORT_TAB, SERVICE_TAB and PHYSICAL_TAB.
     */
    RadioButtonPanel []  _rmonTypes = new RadioButtonPanel [3];

    MdsPortChooser _portChooser;

    FieldPanel  _vsanId;

    SnmpPeer    _peer;
    /**
     * Alarm index the next SET will use; set by getNextAlarmIndex before each write and advanced
     * after each alarm is activated.
     */
    public  static int  _alarmIndex;
    /**
     * True once createEvents has built the missing severity events; while false, setThresholds
     * runs checkEvents before writing. setVisible(true) clears it.
     */
    boolean     _isSeverityOk;

    KTableModel _portSummaryTableModel;
    KTableModel _portDetailTableModel;
    KTableModel _physicalTableModel;
    KTableModel _serviceTableModel;

    KTable      _portSummaryTable;
    KTable      _portDetailTable;
    KTable      _physicalTable;
    KTable      _serviceTable;

    /**
     * Upper bound of the alarm index search; getNextAlarmIndex tries indices 1 to MAXALARM-1 and
     * throws when all are taken.
     */
    int MAXALARM = 65535;
    // we need available alarm for all 32 bit and all 64 bit
    byte [][] _availableAlarms = new byte[2][];
    /**
     * Configured-alarm counters for the 32-bit and 64-bit tables; checkRmon adds the new count to
     * one of them and compares the sum with rmonMaxAlarms.
     */
    int [] RmonConfiguredAlarmsOid = MibNode.get("rmonConfiguredAlarms").getOid();
    int [] RmonConfiguredHcAlarmsid = MibNode.get("rmonConfiguredHcAlarms").getOid();

    /**
     * Builds the three tabs, the shared severity and compare combo boxes, and the
     * Create/More.../Close buttons.
     */
    public ThresholdManager( JFrame parent, SnmpPeer peer )
    {
        super( parent );
        setTitle(Discover.getDeviceName() + " - Threshold Manager");
        // Devices at or above 3.0(0) default to the high-capacity octet counters for the summary
        // table.
        _SummaryMonitor = Discover.isSysVersionGreaterThanEqual("3.0(0)") ? _SummaryVars_HC : _SummaryVars;

        // A failure while building panels is only logged, so the dialog can still open with some
        // tabs missing.
        try
        {
            _severity = new JComboBox(_severityLevels);
            _severity.setEditable(false);

            _startupAlarmType = new JComboBox(_startupAlarmTypes);
            _startupAlarmType.setEditable(false);

            _tab = new MnemonicTabbedPane();
            // The listener is attached before the tabs are added, so adding tabs may also trigger
            // the resize in stateChanged.
            _tab.addChangeListener(this);

            // Must be assigned before buildServicePanel, because the VSAN chooser built there is
            // given _peer.
            _peer = peer;

            JPanel portPanel = buildPortPanel();
            _tab.add("FC Interfaces", portPanel);
            _tab.setMnemonicAt( PORT_TAB, 'F' );

            JPanel servicePanel = buildServicePanel();
            _tab.add("Services", servicePanel);
            _tab.setMnemonicAt( SERVICE_TAB, 'S' );

            JPanel physicalPanel = buildPhysicalPanel();
            _tab.add("Physical", physicalPanel);
            _tab.setMnemonicAt( PHYSICAL_TAB, 'P' );
        }
        catch( Exception ex )
        {
            DefaultLogger._DefLogger.debug( ex );
        }

        // actionPerformed dispatches on the first letter of these labels; Create and Close share C
        // and are told apart by the full text.
        String[] bLabels = { "Create", "More...", "Close" };
        DialogUtil.buildDialog( this, parent, _tab, DialogUtil.buildButtons(bLabels, this) );
        setResizable( true );

        // Closing the window goes through the overridden dispose, which also releases the port
        // chooser and table edits.
        addWindowListener( new WindowAdapter()
        {
            public void windowClosing( WindowEvent e )
            {
                dispose();
            }
        });
    }

    // size the tab pane to the selected tab before packing
    public void stateChanged(ChangeEvent e)
    {
        // Sizes the pane to the selected tab plus the height of the tab header and an 8-pixel
        // margin; for example, a 600x400 panel with a 24-pixel tab row gives 608x432 before pack.
        Dimension d = new Dimension(_tab.getSelectedComponent().getPreferredSize());
        d.height += _tab.getBoundsAt(0).height + 8;
        d.width += 8;
        _tab.setPreferredSize(d);
        invalidate();
        pack();
    }

    /**
     * Physical tab: a 32/64-bit choice above a table of system-wide monitors, each written against
     * a single index 0 at Create time.
     */
    JPanel buildPhysicalPanel() {
        JPanel pane = new JPanel(new BorderLayout());

        JPanel typePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 2));
        _rmonTypes[PHYSICAL_TAB] = new RadioButtonPanel(_RmonTypes, 2, this);
        _rmonTypes[PHYSICAL_TAB].setBorder(BorderFactory.createEmptyBorder());

        // Below 3.0(0) the 64-bit option is disabled and 32-bit is forced; otherwise 64-bit is
        // preselected. The port and service panels use the same rule.
        if( !Discover.isSysVersionGreaterThanEqual("3.0(0)")) {
            _rmonTypes[PHYSICAL_TAB].getComponent(RMON_64).setEnabled(false);
            _rmonTypes[PHYSICAL_TAB].setSelected(RMON_32);
        } else {
            _rmonTypes[PHYSICAL_TAB].setSelected(RMON_64);
        }
        typePanel.add(_rmonTypes[PHYSICAL_TAB]);
        _physicalTableModel = new KTableModel();
        // Prefix list handed through buildModel to SnmpTableModel.trim to derive display names for
        // rows without a label.
        String[] sPrefix = {"sys"};
        JScrollPane physicalPane = buildScrollPane(_PhysicalMonitor, _PhysicalMonitorValue, _physicalTableModel, sPrefix);
        // buildScrollPane puts the table into the viewport, so the view is cast back to keep a
        // reference for setThresholds.
        _physicalTable = (KTable) physicalPane.getViewport().getView();

        pane.add("North", typePanel);
        pane.add("Center", physicalPane);

        return pane;
    }

    /**
     * FC Interfaces tab: a 32/64-bit choice and port selection above a Summary table and an Error
     * Detail table. Create writes both tables against the same interface list.
     */
    JPanel buildPortPanel()
    {
        JPanel portPanel = new JPanel(new BorderLayout());

        JPanel topPanel = new JPanel(new BorderLayout());

        JPanel typePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 2));
        _rmonTypes[PORT_TAB] = new RadioButtonPanel(_RmonTypes, 2, this);
        _rmonTypes[PORT_TAB].setBorder( BorderFactory.createEmptyBorder() );

        if( !Discover.isSysVersionGreaterThanEqual("3.0(0)")) {
            _rmonTypes[PORT_TAB].getComponent(RMON_64).setEnabled(false);
            _rmonTypes[PORT_TAB].setSelected(RMON_32);
        } else {
            _rmonTypes[PORT_TAB].setSelected(RMON_64);
        }

        typePanel.add(_rmonTypes[PORT_TAB]);
        JPanel top = new JPanel( new FlowLayout( FlowLayout.LEFT, 2, 2 ) );
        // Port-type radios report to itemStateChanged, which enables the chooser only for
        // Selected:.
        _portType = new RadioButtonPanel( _PortTypeLabels, 4, this );
        _portType.setBorder( BorderFactory.createEmptyBorder() );
        top.add( _portType );

        int type = 3;

        // Port chooser whose text getSelectedIfIndex parses in the Selected: case.
        _portChooser = new MdsPortChooser(
            Discover.getDeviceName(), type, false, Discover.getRoot(),
            DmSystem.getCardAttributes(),
            new PortEditorFilter(
                new int[] { 1, 153, 152 } ), Discover.getPeer(), 15 );
        top.add( _portChooser );
        // Selected: is the default, so Create starts from the chooser text.
        _portType.setSelected(3);

        topPanel.add("North", typePanel);
        topPanel.add("South", top);

        portPanel.add("North", topPanel);

        Box tableBox = new Box( BoxLayout.Y_AXIS );

        tableBox.add( new DialogSeparator( "Summary" ) );

        _portSummaryTableModel = new KTableModel();

        String[] sPrefix = {"if", "fcIf"};
        // The summary table gets the default values from _MonitorValue, so the utilization rows
        // start at 90 percent.
        JScrollPane summaryPane = buildScrollPane( _SummaryMonitor, _MonitorValue, _portSummaryTableModel, sPrefix );
        _portSummaryTable = (KTable ) summaryPane.getViewport().getView();

        tableBox.add( summaryPane );

        tableBox.add( new DialogSeparator( "Error Detail" ) );

        _portDetailTableModel = new KTableModel();

        String[] dPrefix = {"fcIf"};
        // With null values every detail row starts with a Value of 1.
        JScrollPane detailPane = buildScrollPane( _DetailMonitor, null, _portDetailTableModel, dPrefix );

        Dimension d = detailPane.getPreferredSize();

        // Fixes the detail table height at 300 pixels, whatever its natural size.
        d.height = 300;
        detailPane.setPreferredSize(d);

        _portDetailTable = (KTable ) detailPane.getViewport().getView();
        tableBox.add( detailPane );
        portPanel.add("Center", tableBox );

        return portPanel;
    }

    /**
     * Services tab: a 32/64-bit choice and a VSAN id field above a table of fabric service
     * counters. Create writes one alarm per selected row and VSAN id.
     */
    JPanel buildServicePanel()
    {
        JPanel pane = new JPanel( new BorderLayout() );
        JPanel topPanel = new JPanel(new BorderLayout());
        JPanel typePanel = new JPanel(new FlowLayout( FlowLayout.LEFT, 2, 2 ) );

        _rmonTypes[SERVICE_TAB] = new RadioButtonPanel(_RmonTypes, 2, this);
        _rmonTypes[SERVICE_TAB].setBorder( BorderFactory.createEmptyBorder() );

        if( !Discover.isSysVersionGreaterThanEqual("3.0(0)")) {
            _rmonTypes[SERVICE_TAB].getComponent(RMON_64).setEnabled(false);
            _rmonTypes[SERVICE_TAB].setSelected(RMON_32);
        } else {
            _rmonTypes[SERVICE_TAB].setSelected(RMON_64);
        }
        typePanel.add(_rmonTypes[SERVICE_TAB]);
        JPanel top = new JPanel(new FlowLayout( FlowLayout.LEFT, 2, 2 ));

        JPanel vsan = new JPanel();
        vsan.setBorder(BorderFactory.createEmptyBorder());
        vsan.add(new JLabel("VSAN Id(s):"));
        // Comma-separated VSAN ids entered here are parsed by getSelectedVSANId.
        _vsanId = new FieldPanel( 30, new VsanIdCheckboxMenuButton(null, _peer, 1 ));
        vsan.add(_vsanId);
        top.add(vsan);

        topPanel.add("North", typePanel);
        topPanel.add("South", top);

        pane.add("North", topPanel);

        _serviceTableModel = new KTableModel();
        // A null prefix list is passed, and every _ServicesMonitor row has its own label, so the
        // name trimming in buildModel is not reached here.
        JScrollPane servicePane = buildScrollPane( _ServicesMonitor, null, _serviceTableModel, null );
        _serviceTable = (KTable ) servicePane.getViewport().getView();

        pane.add("Center", servicePane );
        return pane;
   }

    /**
     * Fills the model from a monitor array, hides the MIB-name column, wires the severity and
     * compare editors and renderers, and wraps the table in a scroll pane sized to the table.
     */
    JScrollPane buildScrollPane( String[][] monitor, int[] values, KTableModel tableModel, String prefix[])
    {
        Array data = buildModel( monitor, values, prefix);
        tableModel.setData( data );
        tableModel.setEditable( _Editable );
        tableModel.setHeaders( _Labels );
        KTable table = createTable( tableModel );
        // Removing view column 2 shifts every later view index down by one, so the editor indices
        // below are view positions, not model positions.
        table.removeColumn(table.getColumnModel().getColumn(2));

        // View column 6 is model column 7 (Severity) and view column 3 is model column 4
        // (Compare); both combo boxes are shared by every table.
        table.getColumnModel().getColumn(6).setCellEditor( new DefaultCellEditor( _severity ) );
        table.getColumnModel().getColumn(3).setCellEditor( new DefaultCellEditor( _startupAlarmType ) );
        table.getTableHeader().setReorderingAllowed( false );

        ChangedCellRenderer ccr = new EditableCellRenderer();
        table.setDefaultRenderer( Long.class, ccr);
        table.setDefaultRenderer( Integer.class, ccr);
        table.setDefaultRenderer( Severity.class, ccr);
        table.setDefaultRenderer( StartupAlarmType.class, ccr);

        table.setCellSelectionEnabled(true);
        table.addPopupMenu();
        ccr.setHorizontalAlignment( SwingConstants.RIGHT );

        JScrollPane pane = new JScrollPane( table );

        Dimension d = table.calcPreferredSize();

        pane.setPreferredSize(d);

        // Wide tables switch to AUTO_RESIZE_OFF, so the columns keep their width and the scroll
        // pane scrolls horizontally.
        if( d.width > 1008 )
            table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        return pane;
    }


    /**
     * Renderer for value, interval, severity and compare cells; it keeps each cell in the table's
     * own font.
     */
    class EditableCellRenderer extends ChangedCellRenderer
    {
        public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column )
        {
            JComponent c = (JComponent ) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            c.setFont( table.getFont() );
            return c;
        }
    }


    /**
     * Turns each monitor entry into an editable row: Select false, display name, MIB name, sample
     * type text, compare, value, 60-second interval and WARNING severity.
     */
    Array buildModel( String[][] names, int[] values, String[] prefix )
    {

        Array data = new Array();

        for( int i = 0; i < names.length; i++)
        {
            // On N5K the Class2 Discards entry gets no row, so model rows stop lining up with
            // monitor rows after it; monitorIndex undoes that shift.
            if( DmId.isN5K(Discover.getSysObjectID()) ) {
                if(names[i][1].equals("fcIfC2Discards")) {
                    continue; // Class2 Discards are skipped on N5K
                }
            }

            // One slot more than the label count; only slots 0 to 7 are filled.
            Object[] row = new Object[ _Labels.length + 1 ];

            row[0] = Boolean.FALSE;

            if (names[i][0] == null) {
                row[1] = SnmpTableModel.trim(names[i][1], prefix);
            } else {
                row[1] = names[i][0];
            }
            row[2] = names[i][1];
            // The code's first character as a digit; for example, 2r gives 2, shown as delta, and
            // 1r gives 1, shown as absolute.
            int type = (names[i][2].charAt(0) - '0');
            row[3] = (type == 1? "absolute" : "delta" );    // 1: absolute, 2: delta

            // A second character of r selects >= and any other character selects <=, so 1f in
            // _ServicesMonitor starts as <=.
            int startupAlarmEnum = names[i][2].charAt(1) == 'r' ? LOW : HI;

            row[4] = _startupAlarmTypes[startupAlarmEnum];

            // values is indexed by the monitor position i, not by the row count, so the defaults
            // stay aligned even when the N5K row is skipped.
            if( values == null ) {
                row[5] = new Long(1);
            } else {

                row[5] = new Long(values[i]);
            }
            row[6] = new Integer(60);
            // Position 3 is WARNING(4), the default severity for every row.
            row[7] = _severityLevels[3];
            data.addElement(row);
        }

        return data;
    }

    /**
     * Each show or hide also drops both index bitmaps, so the next getNextAlarmIndex rereads used
     * indices from the device.
     */
    public void setVisible( boolean visible)
    {
        if( visible )
        {
            // reset severity prompt flag each time dialog is made visible
            _isSeverityOk = false;
        }
        _availableAlarms = new byte[2][];
        super.setVisible(visible);
    }


    /**
     * Releases the chooser, clears the static OID arrays and discards pending table edits before
     * the window is disposed.
     */
    public void dispose()
    {
        _portChooser.dismiss();

        _AlarmIndexOid  = null;
        _AlarmOids      = null;

        _portSummaryTableModel.resetChanges(true);
        _portDetailTableModel.resetChanges(true);
        _serviceTableModel.resetChanges(true);
        _physicalTableModel.resetChanges(true);

        super.dispose();

        // Requests a garbage collection on a later event-queue pass, after disposal has finished.
        SwingUtilities.invokeLater( new Runnable()
        {
            public void run()
            {
                System.gc();
            }
        });
    }


    /**
     * Handles the three dialog buttons; only Create talks to the device.
     */
    public void actionPerformed(ActionEvent e)
    {
        String cmd = ( (AbstractButton)e.getSource() ).getText();

        // More... opens the RMON thresholds dialog and returns without hiding this one.
        switch( ( (AbstractButton)e.getSource() ).getText().charAt( 0 ))
        {
        case 'M':
            DialogListener.getInstance().dialogAction("RMON_Thresholds");
            return;

        // Only the exact text Create runs the block; Close also starts with C and falls through to
        // the hide-and-reset code after the switch.
        case 'C':
            if (cmd.equals("Create")) {
                int type = _tab.getSelectedIndex();

                // The bit width comes from the selected tab's radio and is honored only on 3.0(0)
                // or later, so older devices always get the 32-bit columns.
                if( Discover.isSysVersionGreaterThanEqual("3.0(0)") && _rmonTypes[type].getSelected() == RMON_64 ) {
                    _AlarmOids = new int[_AlarmVars_HC.length][];
                    for( int i = 0; i < _AlarmOids.length; ++i )
                        _AlarmOids[i] = MibNode.get( _AlarmVars_HC[ i ] ).getOid();
                } else {
                    _AlarmOids = new int[_AlarmVars.length][];
                    for( int i = 0; i < _AlarmOids.length; ++i )
                        _AlarmOids[ i ] = MibNode.get( _AlarmVars[ i ] ).getOid();
                }

                try
                {
                    // Reserves the first free index before any checks, which also fills the bitmap
                    // for the chosen type on first use.
                    _alarmIndex = getNextAlarmIndex();
                    int [] index;

                    switch ( type ) {
                    case PORT_TAB:
                        // Interfaces come from the port radios or chooser text; checkRmon then
                        // counts both port tables' selected rows times the interface count.
                        index = getSelectedIfIndex();
                        if( !checkRmon(new KTableModel[] { _portSummaryTableModel, _portDetailTableModel }, index))
                            return;

                        _SummaryMonitor = _rmonTypes[PORT_TAB].getSelected() == RMON_64 ? _SummaryVars_HC : _SummaryVars;

                        // Fails only when neither port table has a ticked row; ticks in either
                        // table are enough.
                        if( !inputChecking(_portSummaryTableModel) && !inputChecking(_portDetailTableModel)) {
                            Util.errorMessage(this, "Please do selection.");
                            return;
                        }
                        // Only the summary call passes true, so the severity-event check runs at
                        // most once per Create on this tab.
                        setThresholds(_portSummaryTable, _portSummaryTableModel, _SummaryMonitor, index, true);
                        setThresholds(_portDetailTable, _portDetailTableModel, _DetailMonitor, index, false);
                        break;
                    case SERVICE_TAB:
                        index = getSelectedVSANId();
                        if( !checkRmon(new KTableModel[]{_serviceTableModel}, index))
                            return;

                        if( !inputChecking(_serviceTableModel) ) {
                            Util.errorMessage(this, "Please do selection.");
                            return;
                        }
                        setThresholds(_serviceTable, _serviceTableModel, _ServicesMonitor, index, true);
                        break;
                    case PHYSICAL_TAB:
                        // System-wide monitors are written once, against index 0.
                        index = new int [1];
                        index[0] = 0;
                        if( !checkRmon(new KTableModel[]{_physicalTableModel}, index))
                            return;

                        if( !inputChecking(_physicalTableModel) ) {
                            Util.errorMessage(this, "Please do selection.");
                            return;
                        }
                        setThresholds(_physicalTable, _physicalTableModel, _PhysicalMonitor, index, true);
                        break;
                    }

                    // Refreshes an open RMON dialog showing alarms before confirming success.
                    showCreatedAlarms();
                    Util.infoMessage(this, "Created.", false);

                }
                catch( Exception ex )
                {
                    Util.errorMessage( this, ex );
                }
                catch( Error ex )
                {
                    // Errors are also shown to the user instead of ending the event thread.
                    Util.errorMessage( this, ex.getMessage());
                }

                return;
            }
        }
        // Close path: hides through JDialog.setVisible directly, so the override's bitmap reset is
        // skipped, and discards edits without disposing.
        super.setVisible(false);
        _portChooser.dismiss();
        _portSummaryTableModel.resetChanges( true );
        _portDetailTableModel.resetChanges( true );
        _serviceTableModel.resetChanges( true );
        _physicalTableModel.resetChanges( true );
    }

    /**
     * Returns true as soon as one row has column 0 ticked; an empty model returns false.
     */
    boolean inputChecking(KTableModel tableModel) {
        int size = tableModel.getData().size();
        for (int i = 0; i < size; i++) {
            Object[] row = (Object[]) tableModel.getData().elementAt(i);
            boolean isSelected = ((Boolean) row[0]).booleanValue();
            if( isSelected)
                return true;
        }
        return false;
    }

    /**
     * Writes one alarm for each ticked row and each entry of ifIndex, then clears the model's
     * change marks. Utilization rows are converted from percent to octet thresholds per interface.
     */
    void setThresholds( KTable table, KTableModel tableModel, String[][] monitor, int[] ifIndex, boolean isCheckEvents )
        throws UnknownHostException, SnmpException, Exception
    {

        // stop editing to flush new value into cell
        if( table.isEditing() )
        {
            TableCellEditor editor = table.getCellEditor();
            if( editor != null )
                editor.stopCellEditing();
        }

        // the Rx/Tx utilization rows are percentages
        if( tableModel == _portSummaryTableModel ) {
            // Only model rows 0 and 1 (Rx and Tx utilization) are percentages; either one over 100
            // aborts before anything is written.
            for (int i = 0; i <= 1 ; i++) {
                Object[] row = (Object[]) tableModel.getData().elementAt(i);
                boolean isSelected = ((Boolean) row[0]).booleanValue();
                if( isSelected) {
                    long value = ((Long) row[VALUE]).longValue();
                    if( value > 100) {
                        throw new Exception("Can not exceed 100%");
                    }
                }
            }
        }

        // Runs once per shown dialog after events are created; if the user declines or nothing is
        // missing, it asks again on later Creates.
        if( !_isSeverityOk && isCheckEvents )
            checkEvents();

        // Indexed by model row, with length monitor.length, so it always has room even when the
        // N5K row is skipped.
        int [][] oids = new int[monitor.length][];

        SnmpPDU pdu = new SnmpPDU( SnmpPDU.SET_REQ_MSG, new VarBindList() );

        long [] ifSpeeds = null;

        int size = tableModel.getData().size();

        for (int i = 0; i < size; i++) {
            Object[] row = (Object[]) tableModel.getData().elementAt(i);
            boolean isSelected = ((Boolean) row[0]).booleanValue();
            if( isSelected) {
                // Maps the model row back to the monitor array so the MIB name and code match the
                // row shown.
                int m = monitorIndex(monitor, i);
                if( oids[i] == null )
                    oids[i] = MibNode.get(monitor[m][1]).getOid();

                int interval = ((Integer) row[INTERVAL]).intValue();
                long value = ((Long) row[VALUE]).longValue();
                SnmpInt threshold_rising = null;
                SnmpInt threshold_falling = null;

                boolean isRising = ((StartupAlarmType) row[STARTUPTYPE])._type == 1;

                SnmpGauge[] thresholdVars_rising = null;
                SnmpGauge[] thresholdVars_falling = null;

                // Builds a one-unit band around the entered value: with 90 and >= the rising
                // threshold is 90 and the falling 89; with 90 and <= they are 91 and 90.
                if( isRising ) {
                    threshold_rising = new SnmpInt((int) value);
                    threshold_falling = new SnmpInt((int) value - 1);

                } else {
                    threshold_rising = new SnmpInt((int) value + 1);
                    threshold_falling = new SnmpInt((int) value);
                }

                // 64-bit forms of the same thresholds as low and high 32-bit gauges; getRMONPDU
                // later uses either these or the SnmpInt pair.
                try {
                    if( isRising ) {
                        thresholdVars_rising = getThresholdVars(new BigInteger( String.valueOf(value)));
                        thresholdVars_falling = getThresholdVars(new BigInteger( String.valueOf(value-1)));

                    } else {
                        thresholdVars_rising = getThresholdVars(new BigInteger( String.valueOf(value+1)));
                        thresholdVars_falling = getThresholdVars(new BigInteger( String.valueOf(value)));

                    }
                } catch( Exception ex ) {
                    throw new SnmpException("Threshold/Interval " + value + "/" + interval + ex.getMessage());
                }

                // The severity level doubles as the RMON event index; checkEvents makes sure
                // events 1 to 5 exist.
                SnmpInt eventId = new SnmpInt(((Severity) row[EVENT_ID])._level);

                SnmpInt sampleType = new SnmpInt(((monitor[m][2].charAt(0)) - '0'));
                // 1 starts the alarm on a rising crossing and 2 on a falling one, matching the
                // compare choice.
                SnmpInt startupAlarm = new SnmpInt( isRising ? 1 : 2);

                // Each target index gets its own alarm at a fresh _alarmIndex.
                for( int j = 0; j < ifIndex.length; j++ ) {
                    // Utilization rows are recomputed per interface, because the threshold depends
                    // on that interface's speed.
                    if( i <= 1 && tableModel == _portSummaryTableModel ) {
                        // convert %age (RX & TX) to bytes based on the ifspeed
                        if( ifSpeeds == null) {
                            ifSpeeds = getIfSpeeds(ifIndex);
                        }

                        // skip interfaces whose speed is unknown
                        if( ifSpeeds[j] ==  0) {
                            continue;
                        }
                        // The 64-bit pair is computed from the percentage, speed and interval; an
                        // overflow past 8 bytes is reported as a threshold/interval error.
                        try {
                            if( isRising ) {
                                thresholdVars_rising = getThreshold4PercentageObj(ifSpeeds[j], value, interval);
                                thresholdVars_falling = getThreshold4PercentageObj(ifSpeeds[j], value-1, interval);

                            } else {
                                thresholdVars_rising = getThreshold4PercentageObj(ifSpeeds[j], value+1, interval);
                                thresholdVars_falling = getThreshold4PercentageObj(ifSpeeds[j], value, interval);

                            }
                        } catch( Exception ex ) {
                            throw new SnmpException("Threshold/Interval " + value + "/"  + interval + " " + ex.getMessage());
                        }

                        // The 32-bit pair is computed too; it throws when the result exceeds
                        // Integer.MAX_VALUE unless 64-bit is in use on 3.0(0) or later.
                        if( isRising ) {
                            threshold_rising = getThreshold4PercentageObj_pre3Dot0(ifSpeeds[j], value, interval);
                            threshold_falling = getThreshold4PercentageObj_pre3Dot0(ifSpeeds[j], value-1, interval);
                        } else {
                            threshold_rising = getThreshold4PercentageObj_pre3Dot0(ifSpeeds[j], value+1, interval);
                            threshold_falling = getThreshold4PercentageObj_pre3Dot0(ifSpeeds[j], value, interval);
                        }
                    }

                    pdu.reset();
                    pdu.setCommand( SnmpPDU.SET_REQ_MSG );

                    StringBuffer sb = new StringBuffer(monitor[m][1]);
                    sb.append( '.' );
                    // The owner string has the form MIBname.indexName@localhost-name, with the
                    // index turned into a name by ifIndexToName.
                    sb.append( Discover.getRoot().ifIndexToName(ifIndex[j]) );
                    sb.append( '@' );
                    sb.append( InetAddress.getLocalHost().getHostName() );
                    SnmpString owner = new SnmpString( sb.toString() );
                    getRMONPDU(pdu, _alarmIndex, oids[i], ifIndex[j], sampleType, interval, startupAlarm, isRising, threshold_rising, threshold_falling, thresholdVars_rising, thresholdVars_falling, eventId, owner);

                    // First SET creates the row and fills every column built by getRMONPDU.
                    _peer.set( pdu );

                    // Marks the index as used for the selected bit width so the getNextAlarmIndex
                    // call below moves past it.
                    int type = _rmonTypes[_tab.getSelectedIndex()].getSelected();
                    if (_availableAlarms[type] == null) {
                        _availableAlarms[type] = new byte[MAXALARM/8];
                    }
                    SnmpString.setBit(_availableAlarms[type], _alarmIndex);

                    // Last step: activate the alarm
                    pdu.reset();
                    pdu.setCommand( SnmpPDU.SET_REQ_MSG );
                    // Second SET turns the alarm on; for the RMON alarm table, status 1 is valid
                    // after the createRequest (2) sent in getRMONPDU.
                    pdu.addVar(  new SnmpOID( _AlarmOids[ ALARM_STATUS ], _alarmIndex ), new SnmpInt( 1 ) );
                    _peer.set( pdu );

                    // Advances to the next free index for the next interface or row; it can throw
                    // when no index is left, after earlier alarms have already been written.
                    _alarmIndex = getNextAlarmIndex();

                }
            }
        }
        // Reached only if every write succeeded; an exception leaves the edit marks in place.
        tableModel.resetChanges( true );
    }

    // Maps a model row to its monitor row, allowing for the row skipped in buildModel on N5K.
    private int monitorIndex( String[][] monitor, int row )
    {
        // Adds one for each skipped entry at or before the position; for example, on N5K the
        // summary model row 4 reaches fcIfC2Discards at k=4 and becomes monitor row 5,
        // fcIfC3Discards, while rows 0 to 3 map to themselves.
        int m = row;
        if( DmId.isN5K(Discover.getSysObjectID()) ) {
            for( int k = 0; k <= m && k < monitor.length; k++ ) {
                if( monitor[k][1].equals("fcIfC2Discards") )
                    m++;
            }
        }
        return m;
    }

    /**
     * Unticks every selected row and tells the table to repaint all rows.
     */
    void resetCheckBoxes( KTableModel model )
    {
        int size = model.getData().size();

        for (int i = 0; i < size; i++) {
            Object[] row = (Object[]) model.getData().elementAt(i);
            boolean isSelected = ((Boolean) row[0]).booleanValue();
            if( isSelected)
                row[0] = Boolean.FALSE;
        }

        model.fireTableDataChanged();
    }

    /**
     * Reloads the RMON dialog only if it exists and its current panel title contains Alarms.
     */
    void showCreatedAlarms()
    {
        DMDialog rmon = DialogListener.getInstance().getDialog( "RMON_Thresholds" );
        if( rmon != null )
            if( rmon.getCurrentPanelTitle().indexOf( "Alarms" ) != -1 )
                rmon.get();
    }

    /**
     * Returns the lowest alarm index from 1 up whose bit is clear in the bitmap for the selected
     * tab's bit width. The first call for a type reads the device's existing alarm rows to fill
     * that bitmap.
     */
    int getNextAlarmIndex() throws SnmpException
    {
        int  type = _rmonTypes[_tab.getSelectedIndex()].getSelected();
        if (_availableAlarms[type] == null) {
            _availableAlarms[type] = new byte[MAXALARM/8];
            VarBindList vbl = new VarBindList();
            // 64-bit alarms are discovered by walking the cHcAlarmInterval column, and 32-bit
            // alarms by walking alarmIndex.
            if( Discover.isSysVersionGreaterThanEqual("3.0(0)") && type == RMON_64 ) {
                _AlarmIndexOid = MibNode.get("cHcAlarmInterval").getOid();
            } else {
                _AlarmIndexOid = MibNode.get("alarmIndex").getOid();
            }
            vbl.add(new SnmpVarBind(new SnmpOID( _AlarmIndexOid ) ));
            // One bulk request; only the varbinds in that response mark indices as used.
            SnmpPDU resp = SnmpFetch.getBulk( _peer, vbl );

            vbl = resp.getVariables();

            // With no rows returned, index 1 is used and the empty bitmap is kept for later calls.
            if (vbl.size() == 0)
                return 1;

            int i = 0;
            int k = 0;

            while( i < vbl.size() ) {
                SnmpVarBind vb = vbl.get( i++ );
                int[] oid = vb.getOid().getValue();
                // The last sub-identifier of each returned OID is the alarm index; for example, a
                // row at column.42 marks index 42 as taken.
                SnmpString.setBit(_availableAlarms[type], oid[oid.length - 1]);
                ++k;
            }
        }
        int i;
        // Linear scan from 1; index 0 is never handed out.
        for (i = 1; i < MAXALARM; i++) {
            if( ! SnmpString.getBit(_availableAlarms[type], i))
                break;
        }
        if( i >= MAXALARM )
            throw new SnmpException( "No more alarms available." );
        return i;
    }

    /**
     * Counts ticked rows across all the given models.
     */
    private int getRmonVars(KTableModel[] tableModels) {
        int numOfObj = 0;
        for(int i = 0; i < tableModels.length; i++) {
            int size = tableModels[i].getData().size();
            for (int j = 0; j < size; j++) {
                Object[] row = (Object[]) tableModels[i].getData().elementAt(j);
                boolean isSelected = ((Boolean) row[0]).booleanValue();
                if( isSelected) {
                    numOfObj++;
                }
            }
        }
        return numOfObj;
    }

    /**
     * Reads alarm enable, max alarms and configured count in one GET. It lets the user continue
     * with RMON disabled only after confirming, and refuses when the new alarms would exceed the
     * device maximum.
     */
    protected boolean checkRmon(KTableModel[] tableModels, int [] ifIndex)
        throws SnmpException
    {
        // Null arrives only from the unreachable default in getSelectedIfIndex; it stops Create
        // without a message.
        if( ifIndex == null ) {
            return false;
        }

        _SummaryMonitor = _rmonTypes[PORT_TAB].getSelected() == RMON_64 ? _SummaryVars_HC : _SummaryVars;

        VarBindList  vbl    = new VarBindList();
        SnmpPDU pdu = new SnmpPDU( SnmpPDU.GET_REQ_MSG, vbl );

        // The three varbinds are read back by position: 0 is enable, 1 is max alarms, 2 is the
        // configured count.
        vbl.add(MibNode.get("rmonAlarmEnable").getOid(), 0);
        vbl.add(MibNode.get("rmonMaxAlarms").getOid(), 0);

        // The configured counter and the message below both follow the port tab's bit-width
        // choice.
        vbl.add(_rmonTypes[PORT_TAB].getSelected() == RMON_64 ? RmonConfiguredHcAlarmsid : RmonConfiguredAlarmsOid, 0);

        SnmpPDU resp = _peer.send(pdu);

        // Any value other than 1 is treated as disabled.
        if( resp.getVariables().intValue(0) != 1 ) {
            if( JOptionPane.showConfirmDialog(getParent(), "RMON is disabled. Are you sure you want to continue ?", getTitle(), JOptionPane.YES_NO_OPTION ) != JOptionPane.YES_OPTION ) {
                return false;
            }
        }

        // Check remaining alarm number
        int newAlarm = getRmonVars(tableModels) * ifIndex.length;
        // For example, 3 ticked rows on 8 interfaces make 24 new alarms; with 10 configured and a
        // maximum of 30, the total of 34 is refused.
        int totalAlarm = newAlarm + resp.getVariables().intValue(2);

        if( totalAlarm > resp.getVariables().intValue(1) ) {
            StringBuilder sb = new StringBuilder();
            sb.append("Creating another ");
            sb.append(newAlarm);
            sb.append(' ');
            sb.append(_RmonTypes[_rmonTypes[PORT_TAB].getSelected()]);
            sb.append(" alarms will exceed ");
            sb.append(resp.getVariables().intValue(1));
            sb.append(" max alarms");
            Util.errorMessage(getParent(), sb.toString());
            return false;
        }

        return true;
    }

    /**
     * Reads eventDescription for event indices 1 to 5 and offers to create those whose value is
     * not a string, since alarms point at these events by severity level.
     */
    void checkEvents()
        throws SnmpException, UnknownHostException
    {
        int[] eventDescription = MibNode.get( "eventDescription" ).getOid();

        SnmpPDU pdu = new SnmpPDU( SnmpPDU.GET_REQ_MSG, new VarBindList() );

        // Varbind order follows _severityLevels, so response position i belongs to level i+1.
        for( int i = 0; i < _severityLevels.length; i++ )
            pdu.addNull( new SnmpOID( eventDescription, _severityLevels[i]._level ) );

        SnmpPDU resp = _peer.send( pdu );

        Array missingLevels = new Array();

        for( int i = 0; i < _severityLevels.length; i++ )
        {
            SnmpVarBind vb = resp.getVariables().get( i );

            // Any non-string result, such as an exception value for a missing row, counts as
            // missing, and the full OID is kept so createEvents can recover the index.
            if( vb.getVar().getType() != SnmpVar.STRING )
                missingLevels.addElement( vb.getOid().getValue() );
        }
        if( missingLevels.size() > 0 &&
            JOptionPane.showConfirmDialog( getParent(),
                ("The Alarm Severity Events (1.." + _severityLevels.length + ") are missing or incomplete.\nAlarm notifications cannot be sent without them.\n\nWould you like to create them?"), getTitle(), JOptionPane.YES_NO_OPTION ) == JOptionPane.YES_OPTION )
            createEvents( eventDescription, missingLevels );
    }

    /**
     * Creates each missing event row in its own SET and then activates all of them in one final
     * SET; _isSeverityOk becomes true only when every SET succeeds.
     */
    void createEvents( int[] eventDescription, Array missingLevels )
        throws SnmpException, UnknownHostException
    {
        int[] eventStatus = MibNode.get( "eventStatus" ).getOid();
        int[] eventType   = MibNode.get( "eventType" ).getOid();
        int[] eventOwner  = MibNode.get( "eventOwner" ).getOid();

        // Every created event is owned by the local host name.
        SnmpString owner = new SnmpString( InetAddress.getLocalHost().getHostName() );

        // Sized for four varbinds per level, which covers the largest single request built below.
        SnmpPDU pdu = new SnmpPDU(
            SnmpPDU.SET_REQ_MSG,
            new VarBindList( _severityLevels.length * 4 ) );

        for( int i = 0; i < missingLevels.size(); i++ )
        {
            int[] oid = (int[])missingLevels.elementAt( i );
            int index = oid[oid.length - 1];

            // Status 2 requests row creation before the other columns are written.
            pdu.addVar(
                new SnmpOID( eventStatus, index ),
                new SnmpInt( 2 ) );
            // Event index n takes its description from _severityLevels[n-1]; for example, index 4
            // gets WARNING(4).
            pdu.addVar(
                new SnmpOID( eventDescription, index ),
                new SnmpString( _severityLevels[index - 1]._descr ) );
            pdu.addVar(
                new SnmpOID( eventOwner, index ),
                owner );
            // Event type 4, which RMON defines as log-and-trap.
            pdu.addVar(
                new SnmpOID( eventType, index ),
                new SnmpInt( 4 ) );

            // One SET per event, with the PDU cleared afterward so the next event starts empty.
            _peer.set( pdu );
            pdu.reset();
            pdu.setCommand( SnmpPDU.SET_REQ_MSG );
        }

        pdu.reset();
        pdu.setCommand( SnmpPDU.SET_REQ_MSG );

        // All pending events are activated together with status 1.
        for( int i = 0; i < missingLevels.size(); i++ )
        {
            int[] oid = (int[])missingLevels.elementAt( i );
            int index = oid[oid.length - 1];

            pdu.addVar(
                new SnmpOID( eventStatus, index ),
                new SnmpInt( 1 ) );
        }

        _peer.set( pdu );

        _isSeverityOk = true;
    }

    /**
     * Returns ifIndex values for the chosen port radio: every port, E/TE ports, F ports, or the
     * chooser text parsed into indices. It throws when the result is empty.
     */
    int[] getSelectedIfIndex() throws Exception
    {
        int[] ids;

        switch( _portType.getSelected() )
        {
        case 0: //all
        case 1: //xE
        case 2: //Fx
            int selType = _portType.getSelected();
            PhysicalView view =  DeviceManager.getInstance().getView();
            Array elements = view.getElements();

            Array portList = new Array();

            for( int i = 0; i < elements.size(); i++)
            {

                PhysicalElement e = (PhysicalElement ) elements.elementAt(i);

                if ( (Object) e instanceof Port)
                {
                    Port p =(Port )(Object) e;
                    // xE collects ports flagged E or TE, Fx collects F ports, and All collects
                    // every Port element; elements that are not ports are ignored.
                    if ( ( selType == 1) &&
                         ( (p._isEPort) || (p._isTEPort) ) )
                    {
                        portList.addElement( e );
                    }
                    else if ( (selType== 2) && (p._isFPort) )
                    {
                        portList.addElement( e );
                    }
                    else if (selType==0)
                    {
                        portList.addElement( e );
                    }
                }
            }

            // An empty match is an error rather than an empty array, so checkRmon never sees zero
            // interfaces from these cases.
            if( portList.size() == 0 )
                throw new Exception( "No interfaces match your request" );

            ids = new int [portList.size()];

            for( int i = 0; i< ids.length; i++ )
            {
                // The first entry of the element's index is used as the ifIndex.
                ids[i] = ((PhysicalElement )portList.elementAt(i)).getIndex()[0];
            }
            return ids;

        case 3: //selected
            String selected = _portChooser.getText();

            Discover.getInstance();
            // The chooser text is turned into ifIndex values against the discovered root.
            ids = SnmpIntList.parse(selected, Discover.getRoot());

            if( ids.length == 0 )
                throw new Exception( "Please enter selected interfaces" );

            return ids;
        }
        //should never happen
        return null;
    }

    /**
     * Splits the VSAN field on commas and parses each trimmed token; for example, "1, 10,20" gives
     * {1, 10, 20}. A non-numeric token throws NumberFormatException, which actionPerformed shows
     * to the user.
     */
    int[] getSelectedVSANId() throws Exception
    {
        String selected = _vsanId.getText();
        StringTokenizer st = new StringTokenizer(selected, ",");
        int[] ids = new int [st.countTokens()];

        // An empty field gives zero tokens and is refused.
        if( ids.length == 0 )
            throw new Exception( "Please enter selected VSAN" );

        for( int i = 0; i< ids.length; i++ )
        {
            String id = st.nextToken();
            ids[i] = Integer.parseInt(id.trim());
        }

        return ids;
    }

    /**
     * Reacts only to selections, not deselections.
     */
    public void itemStateChanged( ItemEvent e )
    {
        if( e.getStateChange() != ItemEvent.SELECTED )
            return;

        if( e.getSource() instanceof JToggleButton )
        {
            // The null check covers radio events fired while buildPortPanel is still creating
            // _portType, before the chooser exists; the parent check ignores the 32/64-bit radios.
            if( _portChooser != null &&
                ((JToggleButton )e.getSource()).getParent() == _portType )
            {
                String type = ( (JToggleButton )e.getSource()).getText();
                _portChooser.setEnabled( type.startsWith( "Sel" ) );
            }
        }
    }

    /**
     * Returns one speed per ifIndex from ifHighSpeed, falling back to ifOperStatus for fabric
     * interfaces. It throws if any interface is invalid or still has speed 0, naming every
     * interface whose speed is unknown.
     */
    long[] getIfSpeeds( int[] ifIndex )
        throws SnmpException
    {
        StringBuffer sbWarning = new StringBuffer();
        VarBindList vbl = new VarBindList( ifIndex.length );

        int[] ifHighSpeed  = MibNode.get( "ifHighSpeed"  ).getOid();
        int[] ifOperStatus = MibNode.get( "ifOperStatus" ).getOid();

        long [] speed = new long[ ifIndex.length ];

        for( int i = 0; i < ifIndex.length; i++ )
        {
            // One GET carries ifHighSpeed for all interfaces, so response position i matches
            // ifIndex[i].
            vbl.add( new SnmpVarBind( new SnmpOID( ifHighSpeed, ifIndex[i] ) ) );
        }

        SnmpPDU resp = SnmpFetch.get( _peer, vbl );
        vbl          = resp.getVariables();
        int max      = vbl.size();

        for( int i = 0; i < max; i++ )
        {
            SnmpVar v = vbl.get( i ).getVar();

            // A null value means the interface does not answer and stops the whole lookup.
            if( v.getType() == SnmpVar.NULL )
            {
                throw new SnmpException(Discover.getRoot().ifIndexToName(ifIndex[i]) + " invalid" );
            }

            int highSpeed = (int )((SnmpGauge)v).getValue();

            // ifHighSpeed is in millions of bits per second and is scaled by 100000; for example,
            // 4000 gives 400,000,000.
            speed[i] = highSpeed * 100000L;

            if( speed[i] == 0 )
            {
                // Only a zero speed on a type-30 interface triggers the extra ifOperStatus GET.
                int ifType = IfIndexUtil.getType(ifIndex[i]);
                // Fabric if type : 30
                if( ifType == 30) {
                    // speed is zero and the interface is a fabric interface: use its oper status
                    VarBindList operVbl = new VarBindList( ifIndex.length );
                    operVbl.add( new SnmpVarBind( new SnmpOID( ifOperStatus, ifIndex[i] ) ) );
                    SnmpPDU operResp = SnmpFetch.get( _peer, operVbl );

                    VarBindList respVbl = operResp.getVariables();
                    SnmpVar var         = respVbl.get( 0 ).getVar();

                    if( var.getType() == SnmpVar.NULL )
                    {
                        throw new SnmpException(Discover.getRoot().ifIndexToName(ifIndex[i]) + " invalid" );
                    }

                    int operStatus = ((SnmpInt)var).getValue();
                    if( operStatus  == OPER_UP ) {
                        // An up fabric interface with no reported speed gets a fixed speed of
                        // 100000.
                        speed[i] = 100000;
                    }
                }
            } // end if speed == 0
            // Any speed still zero is collected into one warning instead of failing on the first
            // one.
            if( speed[i] == 0 ) {
                if(sbWarning.length() == 0) {
                    sbWarning.append("The following interface speeds are unknown: ");
                } else {
                    sbWarning.append(", ");
                }
                sbWarning.append(Discover.getRoot().ifIndexToName(ifIndex[i]));
            }
        }

        if(sbWarning.length() > 0) {
            sbWarning.append(
                    "\nPlease bring the interfaces up so percentage utilization alarms can be calculated and configured.");
            // Throwing here means the skip for a zero speed in setThresholds is never reached with
            // a zero entry.
            throw new SnmpException(sbWarning.toString());
        }
        return speed;
    }

    // before 3.0 - 32 bit threshold value
    private SnmpInt getThreshold4PercentageObj_pre3Dot0(long speed, long value, int interval) throws Exception
    {
        // Percent of speed times interval; for example, speed 400,000,000 at 90 percent is
        // 360,000,000, and over 60 seconds 21,600,000,000, which exceeds Integer.MAX_VALUE
        // (2,147,483,647).
        long val = (speed * value)/ 100;

        val *= interval;
        // The overflow error is skipped when 64-bit is in use on 3.0(0) or later; the truncated
        // int is then built but not sent, since getRMONPDU uses the gauge pair on that path.
        if( val > Integer.MAX_VALUE &&
            !( Discover.isSysVersionGreaterThanEqual("3.0(0)") && _rmonTypes[_tab.getSelectedIndex()].getSelected() == RMON_64 ) )
            throw new Exception("Threshold too big for a 32bit alarm, please use 64bit");
        return new SnmpInt((int)val);
    }

    // 3.0 and above - add it to cHcAlarmRisingThresholdAbsLO || cHcAlarmFallingThresholdAbsLo
    private SnmpGauge[] getThreshold4PercentageObj(long speed, long value , int interval) throws Exception
    {
        // Same percent-of-speed step as the 32-bit version, with the product by interval done in
        // BigInteger so it cannot overflow a long.
        long val = (speed * value)/ 100;

        BigInteger valB = new BigInteger(String.valueOf(val));
        valB = valB.multiply(new BigInteger(String.valueOf(interval)));

        return getThresholdVars(valB);
    }

    /**
     * Splits a value into low and high 32-bit gauges in slots 0 and 1; for example, 21,600,000,000
     * becomes low 125,163,520 and high 5.
     */
    private SnmpGauge[] getThresholdVars( BigInteger val ) throws Exception
    {
        SnmpGauge[] thresholdVars = new SnmpGauge[2];
        byte[] valByte = val.toByteArray();
        // toByteArray includes a sign byte, so positive values of 2^63 or more need 9 bytes and
        // are refused.
        if( valByte.length > 8 ) {
            throw new Exception("number too big, not supported");
        }
        long[] long32 = byteTo32LongArray(valByte);
        // Values of 4 bytes or fewer give a one-element array, so the high word defaults to 0.
        thresholdVars[1] = long32.length > 1 ? new SnmpGauge(long32[1]) : new SnmpGauge(0);
        thresholdVars[0] = new SnmpGauge(long32[0]);
        return thresholdVars;
    }

    /**
     * Packs big-endian bytes into 32-bit words, least significant word first; for example, bytes
     * 05 07 75 D8 00 give word 0 = 0x0775D800 and word 1 = 5. The array has length/4+1 words, so a
     * full 8-byte input leaves one extra word at zero.
     */
    private long[] byteTo32LongArray(byte [] b) {
        long [] long32 = new long [(b.length/4)+1];
        // index 0 holds the least significant 32 bits
        // lo, hi - data 0 - 3, 4 - 7
        for(int i = b.length - 1, j = 0; i >= 0; i--, j++ ) {
            // j counts bytes from the least significant end: j/4 picks the word and j%4 the byte
            // position inside it.
            long32[j/4] |= ((b[i]&0xFFL) << 8*(j%4));
        }
        return long32;
    }

    /**
     * Appends one alarm row's columns to pdu: status, watched variable, sample type, interval,
     * startup, thresholds, events and owner. It picks 64-bit gauge thresholds or 32-bit int
     * thresholds by version and the selected tab's bit width.
     */
    private void getRMONPDU(SnmpPDU pdu, int alarmIndex, int[] oid, int ifIndex, SnmpVar sampleType, int interval, SnmpVar startupAlarm, boolean isRising,
            SnmpVar threshold_rising, SnmpVar threshold_falling, SnmpVar[] thresholdVars_rising, SnmpVar[] thresholdVars_falling, SnmpVar eventId, SnmpVar owner ) {
        // Status is keyed by the _alarmIndex field while later columns use the parameter;
        // setThresholds passes the field, so both name the same row. Status 2 is RMON
        // createRequest.
        pdu.addVar(  new SnmpOID( _AlarmOids[ ALARM_STATUS ], _alarmIndex ), new SnmpInt( 2 ) );

        // The watched variable is the monitor column OID with the target index appended, such as
        // ifIndex, VSAN id or 0.
        pdu.addVar(
                new SnmpOID( _AlarmOids[ ALARM_VARIABLE ], alarmIndex ),
                new SnmpOID( oid, ifIndex ) );

        pdu.addVar(
                new SnmpOID( _AlarmOids[ ALARM_SAMPLE_TYPE ], alarmIndex ),
                sampleType );

        pdu.addVar(
                new SnmpOID( _AlarmOids[ ALARM_INTERVAL ], alarmIndex ),
                new SnmpInt( interval ) );

        pdu.addVar(
                new SnmpOID( _AlarmOids[ ALARM_STARTUP ], alarmIndex ),
                startupAlarm );

        // This test must agree with the one that built _AlarmOids in actionPerformed, so the
        // threshold columns belong to the same table as the status column.
        if( Discover.isSysVersionGreaterThanEqual("3.0(0)") && _rmonTypes[_tab.getSelectedIndex()].getSelected() == RMON_64 ) {
            // the high 32 bits are only set when non zero
            if( ((SnmpGauge)thresholdVars_rising[1]).getValue() != 0) {
                pdu.addVar( new SnmpOID( cHcAlarmRisingThreshAbsValueHiOid, alarmIndex ), thresholdVars_rising[1]);
            }

            pdu.addVar( new SnmpOID( _AlarmOids[ ALARM_RISING_THRESHOLD ], alarmIndex ), thresholdVars_rising[0]);
            // Both value-status columns are set to 2 next to their thresholds.
            pdu.addVar( new SnmpOID( cHcAlarmRisingThresholdValStatusOid, alarmIndex ), new SnmpInt( 2 ) );

            if( ((SnmpGauge)thresholdVars_falling[1]).getValue() != 0) {
                pdu.addVar( new SnmpOID( cHcAlarmFallingThreshAbsValueHiOid, alarmIndex ), thresholdVars_falling[1]);
            }
            pdu.addVar( new SnmpOID( _AlarmOids[ ALARM_FALLING_THRESHOLD ], alarmIndex ), thresholdVars_falling[0]);
            pdu.addVar( new SnmpOID( cHcAlarmFallingThrsholdValStatusOid, alarmIndex ), new SnmpInt( 2 ) );
        } else {
            // 32-bit path: the SnmpInt thresholds go into the rising and falling threshold
            // columns.
            pdu.addVar(
                    new SnmpOID( _AlarmOids[ ALARM_RISING_THRESHOLD ], alarmIndex ),
                    threshold_rising );

            pdu.addVar(new SnmpOID( _AlarmOids[ ALARM_FALLING_THRESHOLD ], alarmIndex ),
                    threshold_falling );
        }

        // Rising and falling crossings both fire the same event, the one whose index is the chosen
        // severity level.
        pdu.addVar(	new SnmpOID( _AlarmOids[ ALARM_RISING_EVENT  ], alarmIndex ),
                eventId );

        pdu.addVar(	new SnmpOID( _AlarmOids[ ALARM_FALLING_EVENT ], alarmIndex ),
                eventId );

        pdu.addVar(	new SnmpOID( _AlarmOids[ ALARM_OWNER ], alarmIndex ),
                owner );

    }

    /**
     * Severity choice: _level is the RMON event index and _descr is the combo text and event
     * description.
     */
    class Severity
    {
        int _level;
        String _descr;
        public Severity( int level, String descr )
        {
            _level = level;
            _descr = descr;
        }
        public String toString()
        {
            return _descr;
        }
    }

    /**
     * Compare choice; toString gives the combo its >= or <= text.
     */
    class StartupAlarmType
    {
        int _type;
        String _descr;
        public StartupAlarmType( int type, String descr )
        {
            _type = type;
            _descr = descr;
        }
        public String toString()
        {
            return _descr;
        }
    }

    /**
     * Factory used by buildScrollPane so every table gets the select-all popup.
     */
    KTable createTable( KTableModel model )
    {
        return new ThresholdMgrTable( model );
    }

    /**
     * Table with a popup that ticks or unticks the Select column of every row.
     */
    class ThresholdMgrTable
        extends KTable
        implements ActionListener
    {
        KTableModel _model;

        String[][] _menuItems =
            {
                { "Select All", "A" },
                { "Select None", "N" },
            };

        public ThresholdMgrTable( KTableModel model )
        {
            super( model );
            _model = model;
        }

        /**
         * Builds the popup from _menuItems, with this table as the listener for each item.
         */
        protected void buildPopupMenu()
        {
            _popup = new JPopupMenu();

            for( int i = 0; i < _menuItems.length; i++ )
            {

                _popup.add(
                    Util.createMenuItem(
                        _menuItems[i][0], _menuItems[i][1], this ) );
            }
        }

        /**
         * Commands starting with A tick every row and those starting with N untick them; other
         * commands go to KTable.
         */
        public void actionPerformed( ActionEvent e )
        {
            if( e.getActionCommand().charAt( 0 ) == 'A' ||
                e.getActionCommand().charAt( 0 ) == 'N' )
            {
                boolean none =
                    e.getActionCommand().charAt( 0 ) == 'N';

                setSelectionAll( none? Boolean.FALSE : Boolean.TRUE );
                return;
            }

            super.actionPerformed( e );
        }

        /**
         * Writes through setValueAt on view column 0, which is still model column 0, since only
         * column 2 was removed from the view.
         */
        void setSelectionAll( Object value )
        {
            for( int i = 0; i < getRowCount(); i++ )
                setValueAt( value, i, 0 );
        }
    }
}
