/*
 * Builds the tabbed administration panel: tabs for opening fabrics and LANs, editing fabric
 * polling and SNMP credentials, license files, license assignments, local roles, and a Federated
 * Servers tab once more than one server node is known. Each tab is an inner Box or JPanel
 * implementing AdminTableIf, whose refresh() rebuilds a KTableModel from ClientController or
 * remote server calls, usually on a RefreshThread. The outer panel listens to tab changes and row
 * selections to show and enable one shared row of buttons, and routes each click by its action
 * command to the selected tab. Table edits set dirty flags that enable Apply; Apply pushes
 * credential changes at once and other fabric cell edits on a worker thread. Manage requests are
 * queued onto ManageFabricThread, ManageLanThread or ManageVirtualCenterThread, which call back
 * through ManageFabricThreadListenerIf to refresh the selected tab.
 */
package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.lib.jnm.ExternalTools;
import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.MnemonicTabbedPane;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.ui.table.PasswordCellEditor;
import com.cisco.dcbu.lib.ui.table.PasswordCellRenderer;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.SM;
import com.cisco.dcbu.sm.client.ServerConnection;
import com.cisco.dcbu.sm.client.gui.renderers.PercentBarCellRenderer;
import com.cisco.dcbu.sm.client.gui.renderers.RedLicenseExpiringRenderer;
import com.cisco.dcbu.sm.client.gui.renderers.YellowUnlicensedRenderer;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.common.dto.LicenseFileUsage;
import com.cisco.dcbu.sm.common.dto.LicenseInfoFlex;
import com.cisco.dcbu.sm.common.dto.SessionDetails;
import com.cisco.dcbu.sm.common.dto.SwitchAssignedLicenseInfo;
import com.cisco.dcbu.sm.common.event.ChangedModelObject;
import com.cisco.dcbu.sm.common.model.CdpSeedBase;
import com.cisco.dcbu.sm.common.model.FMUserBase;
import com.cisco.dcbu.sm.common.model.GroupBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchLicenseDetails;
import com.cisco.dcbu.sm.common.rif.FMServerRif;
import com.cisco.dcbu.sm.common.rif.ModelFacadeRif;
import com.cisco.dcbu.sm.common.rif.SessionRif;
import com.cisco.dcbu.sm.common.rif.SuperSessionRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.GroupPK;
import com.cisco.dcbu.sm.common.type.LanPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.VcenterPK;
import com.cisco.dcbu.vi.model.VirtualCenterBase;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.InetAddress;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.apache.log4j.Logger;

/**
 * One instance receives button actions, row-selection events from every tab's table, tab changes,
 * and callbacks from the edit dialogs and manage threads, so all of that state lives in the fields
 * below rather than in the tab panels.
 */
public class ControlPanel extends JPanel implements ActionListener, ListSelectionListener, ChangeListener, EditUserIf, EditViewScopeIf, NewOpenDialogIf,
                                 ManageFabricThreadListenerIf, EditVirtualCenterIf {
    /**
     * Headers of the sessions table; each row is built in ClientsPanelLoadingThread with exactly
     * this many cells.
     */
    static final String[] CLIENT_LABELS = {"SessionId", "Client", "User", "Role", "Login", "Last Access", "Server"};
    /**
     * Model index of the Server column of the sessions table; ClientsPanel hides it from the view
     * while only one server node exists and shows it again once there are more.
     */
    static final int CLIENT_SERVER_COL = 6;
    
    /**
     * Four visible user columns; UsersPanel rows carry one extra cell at index 4
     * (UsersPanel.USER_COL) holding the FMUserBase that the reset-failed-attempts popup reads.
     */
    static final String[] USER_LABELS = {"Username", "Password", "Role", "Failed Attempts"};
    
    /**
     * Two visible columns; ViewScopePanel rows are one cell longer than this array.
     */
    static final String[] VIEW_SCOPE_LABELS = {"Username", "Scoped View"};
    
    /**
     * Federated server columns; each ServerPanel row has one extra trailing cell, index 3
     * (ServerPanel.FABRIC_PK_COLUMN), holding the FabricPK that the Move action reads.
     */
    static final String[] SERVER_LABELS = {"Fabric/LAN", "Server", "ServerId"};
    
    /**
     * Thirteen visible fabric headers whose positions are the FABRIC_* constants below; the html
     * and br tags wrap a header onto several lines. Rows are two cells longer: index 13 holds an
     * empty Object array and index 14 the FabricPK, which Apply and RemoveFabricsThread read as
     * FABRIC_LABELS.length + 1.
     */
    static final String[] FABRIC_LABELS = {"Name", "<html>Polling<br>Interval<br>(sec)", "<html>Rediscover<br>Cycles", 
        "<html>Server<br>Username", "<html>Server<br>Password/<br>Community", "<html>Server<br>SNMPv3",
        "<html>Server<br>Auth.<br>Privacy",
        "<html>Use FC<br>Alias", "<html>Included<br>VSAN List",
        "<html>Excluded<br>VSAN List",
        "Admin", "Status", "Server"};
    
    /**
     * Eleven visible LAN seed headers whose positions are the ETHERNET_*_IDX constants that
     * follow; EthernetsPanel rows carry two more cells after them.
     */
    static final String[] ETHERNET_LABELS = {"LAN", "Seed Switch IP", "Username", "<html>Password/<br>Community",
        "SNMPv3",
        "Auth-Privacy",
        "Max Hops", "Subnet/Mask", "IP Range",
        "Status", "Server"};
    static final int ETHERNET_LANNAME_IDX = 0;
    static final int ETHERNET_SEEDIP_IDX = 1;
    static final int ETHERNET_USERNAME_IDX = 2;
    static final int ETHERNET_PASSWORD_IDX = 3;
    static final int ETHERNET_SNMPV3_IDX = 4;
    static final int ETHERNET_AUTHPRIV_IDX = 5;
    static final int ETHERNET_MAXHOP_IDX = 6;
    static final int ETHERNET_SUBNET_IDX = 7;
    static final int ETHERNET_IPRANGE_IDX = 8;
    static final int ETHERNET_STATUS_IDX = 9;
    static final int ETHERNET_SERVER_IDX = 10;
    /**
     * Positions past the visible headers: index 11 holds an empty Object array and index 12 the
     * CdpSeedBase of the row, which onEdit and EthernetsPanel.removeSelections read back;
     * placeholder rows for LANs without seeds leave index 12 null.
     */
    static final int ETHERNET_CHANGESET_IDX = ETHERNET_LABELS.length;
    static final int ETHERNET_CDPSEED_IDX = ETHERNET_LABELS.length+1;
    
    /**
     * Six visible virtual center columns, indexed by the VIRTUAL_CENTER_SERVER_* constants; rows
     * are two cells longer, with the VirtualCenterBase at index 7.
     */
    static final String[] VIRTUAL_CENTER_SERVER_LABELS = {"IP Address", "Username", "Password", "Admin", "Status", "Server"};
    /**
     * License file columns; LicenseFilePanel stores the LicenseInfoFlex of each row at index 7,
     * beyond these six headers.
     */
    static final String[] LICENSE_FILE_LABELS = {"Filename", "Feature", "PID", "SAN (Free/Total)", "LAN (Free/Total)", "Eval Expiration"};
    /**
     * Serves both as the tab title and as the name showTab matches, so onAddLicenseFile can jump
     * to this tab by name.
     */
    static final String License_Tab_Name = "License Assignments";
    /**
     * Assignment columns; LicensePanel keeps the SwitchAssignedLicenseInfo of each row at
     * LIC_ASSIGN_OBJ_COL, which is this array's length plus one (7).
     */
    static final String[] LICENSE_ASSIGN_LABELS = {"Group", "Switch Name", "Model", "Licensed State", "License Type", "Eval Expiration"};
    
    /**
     * Parent folder of the last license file picked, so the next file chooser opens there; null
     * makes JFileChooser start in its default folder.
     */
    private String lastDirectory = null;
    
    /**
     * Model column indices of FabricsPanel rows; they must stay in step with the order of
     * FABRIC_LABELS, because updateCell switches on them, isCellEditable compares against them and
     * FabricsPanelLoadingThread fills cells by them.
     */
    static final int FABRIC_NAME = 0;
    static final int FABRIC_POLLING_INTERVAL = 1;
    static final int FABRIC_REDISCOVER_CYCLES = 2;
    static final int FABRIC_USERNAME = 3;
    static final int FABRIC_PASSWORD = 4;
    static final int FABRIC_SNMPV3 = 5;
    static final int FABRIC_SNMP_PARAMS = 6;
    static final int FABRIC_FC_ALIAS = 7;
    static final int FABRIC_INCLUDED_VSANS = 8;
    static final int FABRIC_EXCLUDED_VSANS = 9;
    static final int FABRIC_ADMIN = 10;
    static final int FABRIC_STATUS = 11;
    static final int FABRIC_SERVER = 12;
    
    static final int FABRIC_NEXT = 13;
    
    /**
     * Column indices of VirtualCenterServerPanel rows; refresh puts an empty Object array at index
     * 6 and the VirtualCenterBase at index 7, in rows sized six plus two.
     */
    static final int VIRTUAL_CENTER_SERVER_IP_ADDRESS = 0;
    static final int VIRTUAL_CENTER_SERVER_USERNAME = 1;
    static final int VIRTUAL_CENTER_SERVER_PASSWORD = 2;
    static final int VIRTUAL_CENTER_SERVER_ADMIN = 3;
    static final int VIRTUAL_CENTER_SERVER_STATUS = 4;
    static final int VIRTUAL_CENTER_SERVER_SERVER_IP = 5;
    static final int VIRTUAL_CENTER_SERVER_BASE = 7;
    
    /**
     * Smallest polling interval in seconds that updateCell accepts for the polling column; a
     * smaller value throws before anything is sent to the model facade.
     */
    private static final int MIN_INTERVAL = 76;

    /**
     * Tab indices are used directly by showTab, the constructor's enable and disable calls and
     * handleFabricOrLanDeleted, so they depend on the add order in the constructor: 0 Open, 1
     * Fabrics, 2 License Files, 3 License Assignments, 4 Local Roles, then Federated Servers when
     * added.
     */
    MnemonicTabbedPane _tab;
    /**
     * One field per tab panel; each implements AdminTableIf so actionPerformed, stateChanged and
     * RefreshThread can treat whichever is selected the same way.
     */
    OpenFabricsPanel _openPanel;
    FabricsPanel _fabricsPanel;
    EthernetsPanel _ethernetsPanel;
    ClientsPanel _clientsPanel;
    UsersPanel _usersPanel;
    ViewScopePanel _viewScopePanel;
    VirtualCenterServerPanel _virtualCenterServerPanel;
    ServerPanel _serverPanel;
    LicenseFilePanel _licenseFilePanel;
    LicensePanel _licenseAssignmentPanel;
    
    /**
     * All buttons come from the DialogUtil.buildButtons call in the constructor and are picked out
     * by array index; stateChanged resets their visibility per tab and valueChanged their enabled
     * state per row selection.
     */
    JButton _openButton;
    JButton _tabsButton;
    JButton _connectButton;
    JButton _discoverButton;
    JButton _rediscoverButton;
    JButton _purgeButton;
    JButton _applyButton;
    JButton _deleteButton;
    JButton _newButton;
    JButton _editButton;
    JButton _moveButton;
    JButton _manageLanButton;
    JButton _unManageLanButton;
    JButton _addLicenseFileButton;
    JButton _reloadLicenseFileButton;
    JButton _unassignLicenseButton;
    JButton _assignLicenseButton;
    
    /**
     * Dirty flags read by updateApplyButton; the table model listeners and FabricsPanel.keyTyped
     * set them, and applying fabric changes clears _fabricChanged.
     */
    boolean _fabricChanged = false;
    boolean _ethernetChanged = false;
    boolean _virtualCenterServerChanged = false;
    boolean _inited = false;
    /**
     * Guards the Federated Servers tab so it is added at most once, since both the constructor and
     * addServerPanel can add it.
     */
    boolean  _serverPanelAdded = false;
    
    private Logger _logger = Logger.getLogger(this.getClass());
    /**
     * Returned as is by getPreferredSize, so the panel asks for 950 by 400 whatever its contents
     * would compute.
     */
    private Dimension _preferredSize = new Dimension(950, 400);
    
    /**
     * Window hosting this panel: dialogs are parented to it after a JFrame or JDialog check, busy
     * cursors are set on it, and onClose disposes it.
     */
    Window _parentWindow = null;
    /**
     * Monitor threads are created on demand by the add...ToMonitorAndWaitLoop methods and replaced
     * with new ones once they stop running.
     */
    private ManageFabricThread _manageFabricThread = null;
    private ManageLanThread _manageLanThread = null;
    private ManageVirtualCenterThread _manageVirtualCenterServerThread = null;
    /**
     * Set when a fabric already loaded into the San model is unmanaged through the Admin column;
     * onClose then reruns onOpenFabric so the open selection is rebuilt, and clears it.
     */
    private boolean _needToUpdateFabricSelection = false;
    /**
     * Starts empty and sits first in the button bar; other code reaches it through
     * getDiscoveringFabricPleaseWait to show discovery progress text.
     */
    private JLabel discoveringFabricPleaseWait = new JLabel("");
    /**
     * Rebuilt by ViewScopePanel.refresh with the user names (as both key and value) that have at
     * least one group, and handed to every EditViewScopeDialog.
     */
    private HashMap usersWithSwitchGroup = new HashMap();
    
    /**
     * Only UPDATE events mark the fabric table dirty; INSERT and DELETE events leave Apply as it
     * is.
     */
    TableModelListener _fabricTableModelLisnter = new TableModelListener() {
        public void tableChanged(TableModelEvent e) {
            if ( e.getType() == TableModelEvent.UPDATE ) {
                _fabricChanged = true;
                updateApplyButton();
            }
        }
    };
    
    TableModelListener _ethernetTableModelLisnter = new TableModelListener() {
        public void tableChanged(TableModelEvent e) {
            if ( e.getType() == TableModelEvent.UPDATE ) {
                _ethernetChanged = true;
                updateApplyButton();
            }
        }
    };
    
    TableModelListener _virtualCenterServerTableModelLisnter = new TableModelListener() {
        public void tableChanged(TableModelEvent e) {
            if ( e.getType() == TableModelEvent.UPDATE ) {
                _virtualCenterServerChanged = true;
                updateApplyButton();
            }
        }
    };
       
    /**
     * Maps a tab name, ignoring case, to a fixed index: "Open" to 0, "Fabrics" to 1 and
     * License_Tab_Name to 3; any other name keeps the current tab. Every non-null call then runs
     * addServerPanel so a newly joined server node gets its tab; a null name returns before that.
     */
    public void showTab(String tabName) {
        if ( tabName == null ) return;
        
        if ( tabName.equalsIgnoreCase("Open") ) {
            _tab.setSelectedIndex(0);
        }
        else if ( tabName.equalsIgnoreCase("Fabrics") ) {
            _tab.setSelectedIndex(1);
        }               
        else if ( tabName.equalsIgnoreCase(License_Tab_Name) ) {
            _tab.setSelectedIndex(3);
        }
        this.addServerPanel();
    }

    /**
     * Synchronized because RefreshThread calls it from background threads while the event thread
     * may call it through showTab; the flag check makes repeated calls add the tab at most once.
     */
    public synchronized void addServerPanel() {
        if (!this._serverPanelAdded && ClientController.getInstance().getServerNodes().size() > 1) {
            _tab.add("Federated Servers", _serverPanel);  
            _serverPanelAdded = true;     
        }       
    }
    /**
     * Builds the tabs first, then the button bar, then role-based tab enabling; the change
     * listener is attached only after all tabs exist, and the final stateChanged(null) configures
     * the buttons for tab 0 and starts its first refresh.
     */
    public ControlPanel(Window parent) {
        super(new BorderLayout());
        long fStart = System.currentTimeMillis();
        _parentWindow = parent;
        
        // Pads the tab pane's preferred height by the dialog's top margin inset so the tabs do not
        // sit flush against the border.
        _tab = new MnemonicTabbedPane() {
            public Dimension getPreferredSize() {
                Dimension d = super.getPreferredSize();
                d.setSize(d.getWidth(), d.getHeight() + DialogUtil._MarginInsets.top);
                return d;
            }
        };
        
        setBorder(DialogUtil._Margin);
        add(_tab, BorderLayout.CENTER);
        
        _openPanel = new OpenFabricsPanel(this);
        _tab.add("Open", _openPanel);
        // Every tab table's selection model reports to valueChanged, which enables Edit, Remove,
        // Rediscover and the license buttons for the selected row.
        _openPanel._table.getSelectionModel().addListSelectionListener(this);
        
        _fabricsPanel = new FabricsPanel(this);
        _tab.add("Fabrics", _fabricsPanel);
        _fabricsPanel._table.getSelectionModel().addListSelectionListener(this);
        ((AbstractTableModel) _fabricsPanel.getTable().getModel()).addTableModelListener(_fabricTableModelLisnter);
        
        _licenseFilePanel = new LicenseFilePanel(this);
        _licenseFilePanel._table.getSelectionModel().addListSelectionListener(this);
        _tab.add("License Files", _licenseFilePanel);
        
        _licenseAssignmentPanel = new LicensePanel(this);
        _licenseAssignmentPanel._table.getSelectionModel().addListSelectionListener(this);
        _tab.add(License_Tab_Name, _licenseAssignmentPanel);
        
        _viewScopePanel = new ViewScopePanel(this);
        _viewScopePanel._table.getSelectionModel().addListSelectionListener(this);
        _tab.add("Local Roles", _viewScopePanel);
        
        _serverPanel = new ServerPanel(this);
        _serverPanel._table.getSelectionModel().addListSelectionListener(this);
        // With only one server node the Federated Servers tab is left out here; addServerPanel
        // adds it later once a second node appears.
        if ( ClientController.getInstance().getServerNodes().size() > 1) {
        	_tab.add("Federated Servers", _serverPanel);
        	this._serverPanelAdded = true;
        }
        
        // The order of these labels fixes the array indices used below; Refresh (16) and Close
        // (18) are never kept in fields and are recognised in actionPerformed only by their action
        // command text.
        JButton[] buttons = DialogUtil.buildButtons(new String[] {"Open", "Discover...", "Add...", "Edit...", "Apply",
                        "Move...", "Manage LAN", "Unmanage LAN", "Rediscover", "Purge", "Remove", 
                        "Add License File...", "Reload License Files", "Assign License", "Unassign License", "Connect", "Refresh", "More >>", "Close"}, this);
        
        
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 3));
        // The label is added first so that, in the right-aligned flow, it sits to the left of all
        // buttons.
        buttonPanel.add(discoveringFabricPleaseWait);
       
        for (int i = 0; i < buttons.length; ++i) buttonPanel.add(buttons[i]);
        
        _openButton = buttons[0];
        _openPanel.setOpenButton(_openButton);
        
        _discoverButton = buttons[1];
        // Discover is enabled for administrators and SA administrators alike and disabled for
        // everyone else.
        _discoverButton.setEnabled(ClientController.getInstance().isAdmin() || ClientController.getInstance().isSAAdmin());
        
        _newButton = buttons[2]; 
        _newButton.setEnabled(false);
        
        _editButton = buttons[3];
        _editButton.setEnabled(false);
        
        _applyButton = buttons[4];
        _applyButton.setEnabled(false);
        
        _moveButton = buttons[5];
        _moveButton.setEnabled(false);
        _moveButton.setVisible(false);
        
        _manageLanButton = buttons[6];
        _manageLanButton.setEnabled(false);
        
        _unManageLanButton = buttons[7];
        _unManageLanButton.setEnabled(false);
        
        _rediscoverButton = buttons[8];
        
        _purgeButton = buttons[9];
        _purgeButton.setEnabled(false);
        _purgeButton.setVisible(false);
        
        _deleteButton = buttons[10];
        _deleteButton.setEnabled(false);
        
        _addLicenseFileButton = buttons[11];
        _addLicenseFileButton.setEnabled(false);
        _addLicenseFileButton.setVisible(false);
        
        _reloadLicenseFileButton = buttons[12];
        _reloadLicenseFileButton.setEnabled(false);
        _reloadLicenseFileButton.setVisible(false);
        
        _assignLicenseButton = buttons[13];
        _assignLicenseButton.setVisible(false);
        _assignLicenseButton.setEnabled(false);
        
        _unassignLicenseButton = buttons[14];
        _unassignLicenseButton.setVisible(false);
        _unassignLicenseButton.setEnabled(false);

        _connectButton = buttons[15];
        _connectButton.setEnabled(false);
        
        _tabsButton = buttons[17];
        _tabsButton.setEnabled(true);
        _tabsButton.setVisible(false);
        
        add(buttonPanel, BorderLayout.SOUTH);
        
        // Making Apply the root pane's default button lets Enter trigger it; only JFrame and
        // JDialog parents are handled.
        if ( _parentWindow instanceof JFrame ) {
            ((JFrame)_parentWindow).getRootPane().setDefaultButton(_applyButton);
        }
        else if ( _parentWindow instanceof JDialog ) {
            ((JDialog)_parentWindow).getRootPane().setDefaultButton(_applyButton);
        }
        
        // Non-administrators lose tabs 1 and 2; the next block then re-enables tabs 0 and 1 for
        // administrators and SA administrators. Trace for an SA administrator who is not an
        // administrator: 1 and 2 disabled, then 0 and 1 enabled, so Fabrics is usable but License
        // Files (tab 2) stays disabled.
        if ( !ClientController.getInstance().isAdmin() ) {
            _tab.setEnabledAt(1, false);
            _tab.setEnabledAt(2, false);
        }        
        if ( ClientController.getInstance().isAdmin() || ClientController.getInstance().isSAAdmin()) {
            _tab.setEnabledAt(0, true);
            _tab.setEnabledAt(1, true);
        }
        // Attached after the tabs so that adding the first tab, which makes JTabbedPane select it
        // and fire a change event, does not run stateChanged before the buttons exist.
        _tab.addChangeListener(this);
        String st = "time in ControlPanel() method - " + (System.currentTimeMillis() - fStart) + " ms";
        if (_logger.isInfoEnabled()) {
            _logger.info(st);
        }
        
        // hiddenTabStrings is still null here, so showMoreTabs only relabels the toggle button to
        // "<< Less".
        showMoreTabs();
        stateChanged(null);
        
    }
    
    /**
     * Looks up LANs and fabrics separately; a failed lookup leaves its array null and counts as
     * having none. If neither exists, non-administrators get an Exit dialog and the application
     * closes, while administrators get an AddFabricDialog with the CDP flag off, the same third
     * argument onDiscoverFabric passes for non-LAN tabs.
     */
    public void handleNoFabrics() {
        boolean haveFabricsOrLans = true;
        
        // Note, LanPK == type of FabricPK
        LanPK[] allLans = null;
        try {
            allLans = ClientController.getInstance().getAllLanPKs();
        }
        catch (Exception ex) {
            _logger.warn("Cannot get all LanPKs", ex);
        }
        FabricPK[] allFabrics = null;
        try {
	        ModelFacadeRif modelFacade = ClientController.getInstance().assertModelFacade();
	        allFabrics = modelFacade.getFabricPKs();
        }
        catch(Exception ex) { 
        	// An exception encountered while retrieving fabrics
        }
        // Both lists must be null or empty for the prompt; a single fabric or a single LAN is
        // enough to skip it.
        if ((allFabrics == null || allFabrics.length==0) &&
        		(allLans == null || allLans.length == 0 )) {
        	// No fabrics or lans found
        	haveFabricsOrLans = false;
        }
        
        if (!haveFabricsOrLans) {
        	 if( !ClientController.getInstance().isAdmin() && !ClientController.getInstance().isSAAdmin()) {
                 Object[] options = { "Exit" };
                 JOptionPane.showOptionDialog(this, "There are no fabrics available for "+ClientController.getInstance().getFMUsername()+".",
                     "Exit - DCNM-SAN", JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE,
                     null, options, options[0]);
                 UIActions.getInstance().closeAction();
             }
           else {
                if (_parentWindow instanceof JFrame) {
                    AddFabricDialog d = new AddFabricDialog((JFrame)_parentWindow, true, false);
                    d.setVisible(true);
                }
                else if ( _parentWindow instanceof JDialog ) {
                    AddFabricDialog d = new AddFabricDialog((JDialog)_parentWindow, true, false);
                    d.setVisible(true);
                }
            } 
        }
    }
    
    /**
     * Fixed size rather than the layout's computed one, so the window opens at a steady size
     * whichever tab is shown.
     */
    public Dimension getPreferredSize() {
        return _preferredSize;
    }
    
    /**
     * Re-adds the tabs saved by showLessTabs, from index 2 upward in their original order. The
     * change listener is removed while adding so each add does not run stateChanged and start a
     * refresh; slots 0 and 1 of the saved arrays are never filled or read.
     */
    void showMoreTabs() {
        _tabsButton.setText("<< Less");
        
        if ( hiddenTabStrings == null ) return;
        
        int nTabs = hiddenTabStrings.length;
        _tab.removeChangeListener(this);
        for ( int i = 2; i < nTabs; i++ ) {
            _tab.add(hiddenTabStrings[i],hiddenTabComponents[i]);
        }
        _tab.addChangeListener(this);
    }
    
    String[] hiddenTabStrings = null;
    Component[] hiddenTabComponents = null;
    
    /**
     * Removes every tab after the first two, starting from the last so the indices of tabs still
     * to be removed do not shift; each title and component is stored at its old index for
     * showMoreTabs. Example: with 6 tabs, indices 5, 4, 3 and 2 are saved and removed in that
     * order.
     */
    void showLessTabs() {
        _tabsButton.setText("More >>");
        
        if ( _tab == null ) return;
        
        int nTabs = _tab.getTabCount();
        hiddenTabStrings = new String[nTabs];
        hiddenTabComponents = new Component[nTabs];
        for ( int i = nTabs-1; i > 1; i-- ) {
            hiddenTabStrings[i] = _tab.getTitleAt(i);
            hiddenTabComponents[i] = _tab.getComponentAt(i);
            _tab.remove(i);
        }
    }
    
    /**
     * Ignores clicks while the parent window's glass pane is showing. It then commits any cell
     * edit in progress on the selected tab's table, so Apply and the other actions see the edited
     * value in the model, and dispatches on the prefix of the action command. The cast relies on
     * every tab implementing AdminTableIf.
     */
    public void actionPerformed(ActionEvent e) {
        if ( _parentWindow instanceof RootPaneContainer ) {
            if ( ((RootPaneContainer)_parentWindow).getGlassPane().isVisible() ) return;
        }
        
        String cmd = e.getActionCommand();
        
        Component c = _tab.getSelectedComponent();
        
        if ( ((AdminTableIf)c).getTable().isEditing() ) {
            ((AdminTableIf)c).getTable().editingStopped(null);
        }
        
        // The toggle's current text decides the direction: showMoreTabs sets "<< Less", so a click
        // then hides the extra tabs, and showLessTabs sets "More >>".
        if ( e.getSource() == _tabsButton ) {
            if ( cmd.startsWith("<<") ) {
                showLessTabs();
            }
            else {
                showMoreTabs();
            }
            return;
        }
        
        Array cells = null;
        
        if ( cmd.startsWith("Apply") ) {
            if ( c instanceof EthernetsPanel) {
            }
            else if ( c instanceof VirtualCenterServerPanel) {
                // For each changed cell it reads the whole row: IP, username, password and the
                // Admin choice. Username and password are trimmed and must be non-empty, otherwise
                // an exception stops all remaining rows. One row with two edited cells is sent
                // twice.
                cells = _virtualCenterServerPanel._tableModel.getChanged();
                if ( cells != null && cells.size() > 0 ) {
                    try {
                        ModelFacadeRif modelFacadeRif;
                        modelFacadeRif = ClientController.getInstance().assertModelFacade();
                        for ( int i = 0; i < cells.size(); i++ ) {
                            Cell cell = (Cell) cells.elementAt(i);
                            int row = cell._row;
                            String vcIP = (String)_virtualCenterServerPanel._tableModel.getValueAt(row, 0);
                            String username = (String)_virtualCenterServerPanel._tableModel.getValueAt(row, 1);
                            String passwd = (String)_virtualCenterServerPanel._tableModel.getValueAt(row, 2);
                            String discovery = (String)_virtualCenterServerPanel._tableModel.getValueAt(row, 3);
                                                       
                            username = username==null?"":username.trim();
                            passwd = passwd==null?"":passwd.trim();
                            if (username.length()==0 || passwd.length()==0) {
                                throw new Exception("Username and password can not be empty");
                            }
                                
                            // "Manage Continuously" is the only combo value starting with "M", so
                            // it turns discovery on; "Unmanage" turns it off and skips queuing the
                            // virtual center for the monitor thread.
                            boolean doDiscovery = discovery!=null && discovery.startsWith("M");
                            modelFacadeRif.updateVirtualCenter(InetAddress.getByName(vcIP), username, passwd, doDiscovery);
                            if ( doDiscovery ) {
                                addVirtualCenterToMonitorAndWaitLoop( ((VirtualCenterBase)_virtualCenterServerPanel._tableModel.getValueAt(row, VIRTUAL_CENTER_SERVER_BASE)).getPK());
                            }
                        }
                    }
                    catch (Exception ex) {
                        doneAddingVirtualCentersToMonitorAndWaitLoop();
                        _parentWindow.setCursor(null);
                        Util.errorMessage(this, ex);
                    }
                    finally {
                        // Signalling done in finally lets the monitor thread stop waiting for more
                        // entries even when a row failed part way.
                        doneAddingVirtualCentersToMonitorAndWaitLoop();
                    }
                }
            }
            else if ( c instanceof FabricsPanel) {
                // Splits the changed cells: columns 3 to 6 (username, password, SNMPv3,
                // auth-privacy) only flag their row for one credential push, while every other
                // column becomes a CellData holding the cell's current value, dropping nulls.
                // Example: edits at (2, 1) and (2, 4) give one CellData for the polling interval
                // of row 2 and mark row 2 for credentials.
                cells = _fabricsPanel._tableModel.getChanged();
                if ( cells != null && cells.size() > 0 ) {
                    try {
                        // One slot per table row; a 1 marks a row whose credentials must be sent,
                        // so several credential cells edited in the same row still produce a
                        // single server call.
                        int[] credentialRowChange = new int[_fabricsPanel._tableModel.getRowCount()];
                        //Now loop through updating cells one at a time
                        ArrayList<CellData> cellData = new ArrayList<ControlPanel.CellData>();
                        for ( int i = 0; i < cells.size(); i++ ) {
                            Cell cell = (Cell) cells.elementAt(i);
                            // The FabricPK sits in the hidden cell after the visible columns,
                            // index 14.
                            FabricPK pk = (FabricPK)_fabricsPanel._tableModel.getValueAt(cell._row, FABRIC_LABELS.length + 1);
                            if(cell._col < FABRIC_USERNAME || cell._col > FABRIC_SNMP_PARAMS){ //Save updated cell data to process later
                                Object obj = _fabricsPanel._tableModel.getValueAt(cell._row, cell._col);
                                if(obj != null)
                                    cellData.add(new CellData(pk, cell._row, cell._col, obj));
                            }
                            else{ //These columns are all credential columns
                                credentialRowChange[cell._row] = 1; //Mark the row for processing later
                            }
                        }
                        
                        _logger.debug("Updating Credentials");
                        //Process any credential changed rows
                        for(int i=0;i<credentialRowChange.length;i++){
                            // SNMPv3 rows need both username and password; other rows only need
                            // the username cell, which the SnmpUserOpt below receives in both its
                            // first and third argument positions. A failed check throws to the
                            // outer catch, which shows the error and returns before any
                            // non-credential change is sent.
                            boolean isSnmpV3 = ((Boolean)_fabricsPanel._tableModel.getValueAt(i, FABRIC_SNMPV3)).booleanValue();
                            if(credentialRowChange[i] == 1){ //Need to do something
                                FabricPK pk = (FabricPK)_fabricsPanel._tableModel.getValueAt(i, FABRIC_LABELS.length + 1);
                                Object obj1 = _fabricsPanel._tableModel.getValueAt(i, FABRIC_USERNAME);
                                Object obj2 = _fabricsPanel._tableModel.getValueAt(i, FABRIC_PASSWORD);
                                String userName = obj1 == null ? "" : obj1.toString().trim();
                                String password = obj2 == null ? "" : obj2.toString().trim();
                                if(isSnmpV3){
                                    if(userName.length() == 0 || password.length() == 0)
                                        throw new Exception("Username and password can not be empty");
                                }
                                else{
                                    if(userName.length() == 0)
                                        throw new Exception("Community can not be empty");
                                }
                                
                                String snmpParams = (String)_fabricsPanel._tableModel.getValueAt(i, FABRIC_SNMP_PARAMS);
                                SnmpUserOpt snmpUserOpt = new SnmpUserOpt(userName, password, userName, snmpParams, isSnmpV3);
                                try{
                                    FMServerRif server = ClientController.getInstance().assertFMSConnection();
                                    String ssoToken = ClientController.getInstance().getServerSession().getSSOToken();
                                    // Each flagged row is sent on its own with the session's SSO
                                    // token; a failure in one row is shown and the loop goes on
                                    // with the next, and each success pops up a message naming the
                                    // fabric.
                                    server.setFabricCredentials(pk, snmpUserOpt, ssoToken);
                                    JOptionPane.showMessageDialog(this, "SNMP credential is changed in " + pk);
                                }
                                catch(Exception ex){
                                    Util.errorMessage(this, ex);
                                }
                            }
                        }

                        //Process other ("cosmetic") cell changes
                        final ArrayList<CellData> finalCellData = cellData;
                        // updateCell makes remote calls and may queue fabrics for the monitor
                        // thread, so the non-credential changes run on their own thread; its
                        // finally block restores the cursor, clears change tracking and updates
                        // Apply once it ends.
                        Thread updateCellsThread = new Thread(new Runnable() {
                            public void run() {
                                try{
                                    updateCells(finalCellData);
                                }
                                catch (Exception ex) {
                                    // On failure the fabrics tab is reloaded from the server so
                                    // the table again shows stored values instead of the rejected
                                    // edits; a reload error is ignored so the original error still
                                    // reaches the dialog.
                                    doneAddingFabricsToMonitorAndWaitLoop();
                                    _parentWindow.setCursor(null);
                                    try{
                                        ((FabricsPanel)c).refresh(true);
                                    }
                                    catch(Exception e){
                                        //Nothing
                                    }
                                    Util.errorMessage(_parentWindow, ex);
                                }	
                                finally {
                                    doneAddingFabricsToMonitorAndWaitLoop();
                                    _parentWindow.setCursor(null);
                                    _fabricsPanel._tableModel.resetChanges(false);
                                    _fabricChanged = false;
                                    updateApplyButton();
                                }
                            }
                        });
                        updateCellsThread.start();
                    }
                    catch (Exception ex) {
                        doneAddingFabricsToMonitorAndWaitLoop();
                        _parentWindow.setCursor(null);
                        Util.errorMessage(this, ex);
                        return;
                    }
                    
                    // Runs on the event thread right after the worker is started, without waiting
                    // for it; the worker repeats the same reset when it finishes.
                    doneAddingFabricsToMonitorAndWaitLoop();
                    _fabricsPanel._tableModel.resetChanges(false);
                    _fabricChanged = false;
                    updateApplyButton();   
                }
            }
            else {
                // Apply does nothing on tabs other than the virtual center and fabric tabs.
                return;
            }
        }
        else if ( cmd.startsWith("Remove") ) {
            try {
                String title = null;
                if (_parentWindow instanceof JDialog ) {
                    title = ((JDialog)_parentWindow).getTitle();
                }
                else if ( _parentWindow instanceof JFrame ) {
                    title = ((JFrame)_parentWindow).getTitle();
                }
                // The dialog's title comes from the parent window; JOptionPane.OK_OPTION and
                // YES_OPTION share the value 0, so comparing with OK_OPTION accepts the Yes
                // answer.
                if ( JOptionPane.showConfirmDialog(this, "Are you sure?", title, 
                            JOptionPane.YES_NO_OPTION ) == JOptionPane.OK_OPTION ) {
                    ((AdminTableIf)c).removeSelections();
                }
            }
            catch (Exception ex) {
                Util.errorMessage(this, ex);
            }
        }
        else if ( cmd.startsWith("Refresh") ) {
            // RefreshThread clears this wait cursor through invokeLater when the reload ends,
            // whether it succeeded or not.
            _parentWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            Thread refreshThread = new RefreshThread( (AdminTableIf) c, false);
            refreshThread.start();
        }
        else if ( cmd.startsWith("Add.")) {
            onAdd();
        }
        else if ( cmd.startsWith("Edit")) {
            onEdit();
        }
        else if ( cmd.startsWith("Close") ) {
            onClose();
        }
        else if ( cmd.startsWith("Open")) {
            try {
                onOpenFabric();
            }
            catch (Exception e1) {
                Util.errorMessage(this, e1);
            }
        }
        else if ( cmd.startsWith("Discover")) {
            onDiscoverFabric();
        }
        else if ( cmd.startsWith("Rediscover")) {
            // Rediscover acts only on the virtual center tab; on other tabs the command is
            // ignored.
            if ( c instanceof VirtualCenterServerPanel ) {
                try {
                    String title = null;
                    if (_parentWindow instanceof JDialog ) {
                        title = ((JDialog)_parentWindow).getTitle();
                    }
                    else if ( _parentWindow instanceof JFrame ) {
                        title = ((JFrame)_parentWindow).getTitle();
                    }
                    if ( JOptionPane.showConfirmDialog(this, "Are you sure?", title, 
                                JOptionPane.YES_NO_OPTION ) == JOptionPane.OK_OPTION ) {
                        ((VirtualCenterServerPanel)c).rediscoverSelection();
                    }
                }
                catch (Exception ex) {
                    Util.errorMessage(this, ex);
                }
            }
        }
        else if ( cmd.startsWith("Connect")) {
            onConnect();
        }
        else if ( cmd.startsWith("Move")) {
            // Collects the FabricPKs of the selected server rows, last selection first; a row
            // whose lookup fails is reported and skipped, and onMoveFabric rejects an empty
            // result.
            if ( !(c instanceof ServerPanel) ) return;
            int[] rows = _serverPanel._table.getSelectedRows();
            boolean[] rowEditable = null;
            
            if ( rows == null || rows.length == 0 ) return;
            List<FabricPK> fabricPks = new ArrayList<FabricPK>();
            for (int i = rows.length-1; i >= 0; i--) {
                try {
                    int row = rows[i];
                    fabricPks.add((FabricPK)_serverPanel._tableModel.getValueAt(row, _serverPanel.FABRIC_PK_COLUMN));
                }
                catch (Exception ex) {
                    Util.errorMessage(this, ex);
                }
            }
            onMoveFabric(fabricPks);
        }
        else if (cmd.startsWith("Manage LAN") || cmd.startsWith("Unmanage LAN")) {
           
        }
        else if (cmd.startsWith("Reload License")) {
            // Passing null asks onReloadLicenseFiles to list every rejected file rather than check
            // one name.
            onReloadLicenseFiles(null);
        }
        else if (cmd.startsWith("Assign License")) {
            onAssignLicense();
        }
        else if (cmd.startsWith("Unassign License")) {
            onUnassignLicense();
        }
        else if (cmd.startsWith("Add License")) {
            onAddLicenseFile();
        }
    }
    
    /**
     * Works only while the License Files tab is selected; otherwise it returns false without
     * calling the server. The server returns the names of files it rejected and the table is
     * reloaded in any case. With a null name, any rejection shows the full list and gives false;
     * with a name, only that name's rejection gives false. Example: rejected [a.lic], interested
     * "b.lic", result true.
     */
    private boolean onReloadLicenseFiles(String interestedFileName) {
        boolean loadSuccessful = false;
        Component c = _tab.getSelectedComponent();        
        if ( c instanceof LicenseFilePanel) {
            try {
                List<String> errFileNames = ClientController.getInstance().assertFMSConnection().reloadLicenseFiles();
                ((LicenseFilePanel)c).refresh(false);
                
                if ((errFileNames != null) && (errFileNames.size() > 0)) {
                    if (interestedFileName==null) {
                        // JOptionPane lays out an Object array message as stacked parts: two text
                        // lines and a scrolling list of the rejected names.
                        Object[] results = new Object[3];
                        results[0] = "The following files didn't load as they were considered invalid:";
                        results[1] = "<Possible reasons include: HOSTID didn't match, license expired, file not for this product or the license file was modified>";
                        JList displayList = new JList(errFileNames.toArray());
                        JScrollPane scrPan = new JScrollPane(displayList);
                        results[2] = scrPan;
                        
                        JOptionPane.showMessageDialog(this, results, "Reload License Files", JOptionPane.ERROR_MESSAGE );
                        loadSuccessful = false;
                        
                    } else if ((interestedFileName != null) && errFileNames.contains(interestedFileName)) {
                        Util.errorMessage(this, "License file: " + interestedFileName + " not loaded as it was considered invalid.\nPossible reasons include: HOSTID didn't match, license expired or the license file was modified." );
                        loadSuccessful = false;
                    } else {
                        loadSuccessful = true;
                    }
                } else {
                    loadSuccessful = true;
                }
            } catch (Exception e) {
                // After a failed reload the table is still refreshed so it matches whatever the
                // server now holds; a failure of that refresh is only logged.
                _logger.error("Error reloading the license files tab:", e);
                try {
                    ((LicenseFilePanel)c).refresh(false);
                }catch (Exception e2) {
                    _logger.error("Error refreshing the license files tab:", e2);                    
                }
                Util.errorMessage(this, e);
                loadSuccessful = false;
            }
        }
        return loadSuccessful;
    }
    
    /**
     * The chooser shows directories for navigation and files ending in ".lic", compared in lower
     * case. The chosen file is read whole, uploaded as text under its own name, then reloaded with
     * a check that this file was accepted. If it was and any fabric or LAN exists, the user is
     * offered a jump to the License Assignments tab.
     */
    private void onAddLicenseFile() {
        try {                   
            JFileChooser chooser = null;
            if(lastDirectory == null)
                chooser = new JFileChooser();
            else
                chooser = new JFileChooser(lastDirectory);
            
            chooser.setDialogTitle("Select License File");
            chooser.setDialogType(JFileChooser.OPEN_DIALOG);
            chooser.setMultiSelectionEnabled(false);

            FileFilter filter = new FileFilter() {
                public boolean accept(File f) {
                    return f.isDirectory() ? true : f.getAbsolutePath().toLowerCase().endsWith(".lic");
                }
                public String getDescription() {
                    return "License files";
                }
            };
                             
            chooser.setFileFilter(filter);
            chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            if(chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
                File file = chooser.getSelectedFile();
                // Recorded before the existence and readability checks, so even a rejected file's
                // folder becomes the next starting folder.
                lastDirectory = file.getParent();
                BufferedReader fileBR = null;
                if (!file.exists()) {
                    throw new Exception("File not found.");
                }
                if (!file.canRead()) {
                    throw new Exception("File cannot be read.");
                }
                if ((fileBR = new BufferedReader(new FileReader(file))) == null) {
                    throw new Exception("File cannot be loaded");
                }
                
                StringBuilder fileContents = new StringBuilder();
                // The buffer is sized from the file's length in bytes and filled by a single read
                // call.
                char[] buf=new char[(int)file.length()];
                fileBR.read(buf, 0, buf.length);
                fileContents.append(buf);
                
                fileBR.close();
                
                FMServerRif fmServerRif = ClientController.getInstance().assertFMSConnection();
                fmServerRif.saveLicenseFileToServer(fileContents.toString(), file.getName());
                
                // The Add License button is visible only on the License Files tab, so that tab is
                // selected when onReloadLicenseFiles checks for it.
                boolean loadSuccessful = onReloadLicenseFiles(file.getName());
                if (loadSuccessful) {
                    // LanPKs are of the same type as FabricPK.
                    LanPK[] allLans = null;
                    // This lookup has no local try, so its exception goes to the outer catch and
                    // the error dialog.
                    FabricPK[] allFabrics = ClientController.getInstance().getFabricPKs();
                    try {
                        allLans = ClientController.getInstance().getAllLanPKs();
                    }
                    catch (Exception ex) {
                        _logger.warn("Cannot get all LanPKs", ex);
                    }
                    try {
                        ClientController.getInstance().getFabricPKs();
                    }
                    catch (Exception ex) {
                    }
                    if ((allFabrics != null && allFabrics.length>0) ||
                        (allLans != null && allLans.length > 0)) {
                        if (JOptionPane.showConfirmDialog(this, "License file loaded successfully.  Would you like to manually assign license files to existing switches now?" ,"License File Loaded", JOptionPane.YES_NO_OPTION ) == JOptionPane.OK_OPTION ) {
                            showTab(License_Tab_Name);
                        }
                    }
                }
            }
        }catch(Exception e) {
            Util.errorMessage(this, e);
        }        
    }
    
    /**
     * Takes the SwitchAssignedLicenseInfo hidden in the selected row and asks the server to assign
     * an available license using its database id, fabric or LAN id and product type. The returned
     * object's state, type and expiry are written into the same row and the buttons re-evaluated;
     * with no selection the row is null and nothing happens.
     */
    private void onAssignLicense() {        
        Component c = _tab.getSelectedComponent();
        if ( c instanceof LicensePanel) {
            try {
                int rowNum = ((LicensePanel)c).getSelectedRowNum();
                Object[] row = ((LicensePanel)c).getSeletedRow();
                if ( row != null ) {      
                    SwitchAssignedLicenseInfo oldLicObj = (SwitchAssignedLicenseInfo)row[((LicensePanel)c).LIC_ASSIGN_OBJ_COL];
                    SwitchAssignedLicenseInfo newlicObj = ClientController.getInstance().assertFMSConnection().assignAvailableLicenseToSwitch(oldLicObj.getDbID(),
                                                                                                                                              oldLicObj.getFabOrLanId(),
                                                                                                                                              oldLicObj.getProductType());
                    ((LicensePanel)c).updateLicenseDataAt(rowNum, newlicObj);
                    updateLicenseButtonState(((LicensePanel)c), ((LicensePanel)c).getSelectedRowNum());
                }
            }catch (Exception e) {
                Util.errorMessage(this, e);
            }
        }
                
    }
    
    /**
     * Mirror of onAssignLicense: the server unassigns the license from the selected switch and the
     * returned state overwrites the row's state, type and expiry columns in place.
     */
    private void onUnassignLicense() {
        Component c = _tab.getSelectedComponent();
        if ( c instanceof LicensePanel) {
            try {
                int rowNum = ((LicensePanel)c).getSelectedRowNum();
                Object[] row = ((LicensePanel)c).getSeletedRow();
                if ( row != null ) {              
                    SwitchAssignedLicenseInfo oldLicObj = (SwitchAssignedLicenseInfo)row[((LicensePanel)c).LIC_ASSIGN_OBJ_COL];
                    SwitchAssignedLicenseInfo newlicObj = ClientController.getInstance().assertFMSConnection().unassignLicenseFromSwitch(oldLicObj.getDbID(),
                                                                                                                                                oldLicObj.getFabOrLanId(),
                                                                                                                                                oldLicObj.getProductType());
                    ((LicensePanel)c).updateLicenseDataAt(rowNum, newlicObj);
                    updateLicenseButtonState(((LicensePanel)c), ((LicensePanel)c).getSelectedRowNum());
                }
            }catch (Exception e) {
                Util.errorMessage(this, e);
            }
        }
    }
    
    /**
     * Acts only while the LAN tab is selected and the user confirms; closes the LAN, and the
     * finally block reloads the LAN table whether or not the close failed, ignoring reload errors.
     */
    private void onUnManageLAN(LanPK lanPK) {
        Component c = _tab.getSelectedComponent();
        if ( c instanceof EthernetsPanel) {
            String title = null;
            if (_parentWindow instanceof JDialog ) {
                title = ((JDialog)_parentWindow).getTitle();
            }
            else if ( _parentWindow instanceof JFrame ) {
                title = ((JFrame)_parentWindow).getTitle();
            }
            if ( JOptionPane.showConfirmDialog(this, "Are you sure?", title, 
                        JOptionPane.YES_NO_OPTION ) == JOptionPane.OK_OPTION ) {
              
                try {
                    ClientController.getInstance().closeLan(lanPK);
                }
                catch (Exception e) {
                    Util.errorMessage(this, e);
                } finally {
                    try {
                        ((EthernetsPanel)c).refresh(false);
                    } catch (Exception e) {} 
                }
            } 
        }        
    }
    
    /**
     * The LAN is queued on the monitor thread before openLan so the wait loop is already watching
     * it; done-adding is signalled in finally so the loop can end even if openLan throws, and the
     * table is then reloaded.
     */
    private void onManageLAN(LanPK lanPK) {
        Component c = _tab.getSelectedComponent();
        if ( c instanceof EthernetsPanel) {
            String title = null;
            if (_parentWindow instanceof JDialog ) {
                title = ((JDialog)_parentWindow).getTitle();
            }
            else if ( _parentWindow instanceof JFrame ) {
                title = ((JFrame)_parentWindow).getTitle();
            }
            if ( JOptionPane.showConfirmDialog(this, "Are you sure?", title, 
                        JOptionPane.YES_NO_OPTION ) == JOptionPane.OK_OPTION ) {
                        
                try {
                    this.addLanToMonitorAndWaitLoop(lanPK);
                    ClientController.getInstance().openLan(lanPK);
                }
                catch (Exception e) {
                    doneAddingLansToMonitorAndWaitLoop();
                    Util.errorMessage(this, e);
                } finally{    
                    doneAddingLansToMonitorAndWaitLoop();
                    try {
                        ((EthernetsPanel)c).refresh(false);
                    } catch (Exception e) {}         
                }          
            }            
        }
    }

    public void onConnect() {
        // Column 1 of the server table holds the server address that resetConnection reconnects
        // to.
        int i = _serverPanel._table.getSelectedRow();
        String ip = (String)_serverPanel._table.getValueAt(i, 1);
        try {
            ClientController.getInstance().resetConnection(ip);
        }
        catch (Exception ex) {
            Util.errorMessage(this, ex);
        }
    }
    
    /**
     * Disposes the hosting window, then lets ClientController close when nothing remains open. If
     * an unmanage through the Admin column touched a loaded fabric, onOpenFabric runs once more to
     * rebuild the open selection; the flag is cleared afterwards either way.
     */
    public void onClose() {
        _parentWindow.dispose();

        ClientController.getInstance().closeOnEmpty();
        if ( _needToUpdateFabricSelection ) {
            try {
                onOpenFabric();
            } catch (Exception e) {
                Util.errorMessage(this, e);
            }
        }
        _needToUpdateFabricSelection = false;
    }    
    

    /**
     * Static copies of the fabric and fabric-item maps last opened through onOpenFabric; resync
     * replays them to reopen the same selection.
     */
    static Map resyncSelectedFabricsMap = new HashMap();
    static Map resyncSelectedFabricItemsMap = new HashMap();
    /**
     * Works on a copy, so onOpenFabric clearing the static map during the reopen does not affect
     * this call. It records the browser tree selection, sets ClientController.isLoadingFabrics
     * while openFabrics runs with true as its second argument, and the finally block clears the
     * flag even if opening fails.
     */
    public static void resync() throws Exception {
        Map selectedFabricsMap = new HashMap();
        selectedFabricsMap.putAll(resyncSelectedFabricsMap);
        
        if ( selectedFabricsMap != null ) {                
            try {
                BrowserFrame.getInstance().recordTreeSelection();
                ClientController.isLoadingFabrics = true; 
                ClientController.getInstance().openFabrics(selectedFabricsMap, true,resyncSelectedFabricItemsMap);
            }
            finally {
                ClientController.isLoadingFabrics = false;
            }
        }
        else {
            ClientController.getInstance().setResyncComplete();
        }
    }
    
    /**
     * Steps in order: wait cursor on the control panel frame, commit any edit in the Open table,
     * optional password sync for external authentication, read the selection, check that all items
     * share one server, switch LAN monitoring, save the selection for resync, reject closing or
     * still-discovering fabrics, open, then hide the frame. Any exception leaves the frame
     * visible; the finally block clears the loading flag and cursor.
     */
    private void onOpenFabric()  throws Exception {  
      ControlPanelFrame f = ControlPanelFrame.getExistingInstance();
      if (f != null && f.isVisible()) {
      	f.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      }
      

      if ( _openPanel._table.isEditing() ) {
          TableCellEditor editor = _openPanel._table.getCellEditor();
          if ( editor != null ) {
              try {
              	editor.stopCellEditing();
              }
              catch (Exception ex) {
              	
              }
          }
      }

      boolean isAAA = false;
      // Any non-empty authentication mode other than the two literals below, compared ignoring
      // case, counts as external authentication.
      String authMode = ClientController.getInstance().assertSession().getServerProperty("authentication.mode");
      if (authMode != null && !authMode.isEmpty() && !authMode.equalsIgnoreCase("Local") && !authMode.equalsIgnoreCase("mds")) {
    	  isAAA = true;
      }
      
      if (isAAA) {
    	  
    	  // The login password is rebuilt from its char array and trimmed. The table model returns
    	  // the selected rows whose stored password differs, keyed by row index; on Yes the login
    	  // password is written into each of those rows' password column before the fabrics are
    	  // opened.
    	  String fmLoginPassword = String.valueOf(ClientController.getInstance().getFMPassword()).trim();    	  
    	  String username = ClientController.getInstance().getFMUsername();
    	  
    	  Map selectedFabricsMismatchMap = 
          	_openPanel._tableModel.getSelectedFabricsWithAAAMismatchMap(ClientController.getInstance().getFMUsername(),
          																fmLoginPassword);
    	  
    	  if (selectedFabricsMismatchMap != null && !selectedFabricsMismatchMap.isEmpty()) {
    		  int response = JOptionPane.showConfirmDialog(this, 
    				  "You logged in to DCNM with a different password than the selected fabrics' current password for '" + 
    				  username + "'.\n" +
    				  "Would you like to replace the fabrics' passwords with your current login password?",
    				  "AAA Fabric Password Mismatch", 
    				  JOptionPane.YES_NO_OPTION);
    		  
    		  if (response == JOptionPane.YES_OPTION) {
    			  Set<Integer> indices = selectedFabricsMismatchMap.keySet();
    			  
    			  for (Integer index : indices) {
    				  _openPanel._tableModel.setValueAt(fmLoginPassword, index, FABRIC_PASSWORD);
    			  }
    		  }
    	  }
      }
      
      try{
	      //Next break out selected fabrics and selected lans from table selection model
	      Map selectedFabricsMap = _openPanel._tableModel.getSelectedFabricsAsMap();
	      Map selectedFabricItemsMap = _openPanel._tableModel.getSelectedFabricItemsAsMap();
	
	      //Verify that they all come from the same server
	      validateDataSourcesFromSameServer(selectedFabricsMap);
	
	      //Now handle anything in the selected lans map,
	      //Remembering that you are only supposed to have exactly one LAN selected
	      handleSelectedLansToOpen();
	      
	      // Cleared first and refilled only when a selection map exists, so a later resync replays
	      // exactly this selection and nothing older.
	      resyncSelectedFabricsMap.clear();
	      resyncSelectedFabricItemsMap.clear();
	      if ( selectedFabricsMap != null ) {
	          resyncSelectedFabricsMap.putAll(selectedFabricsMap);
	          resyncSelectedFabricItemsMap.putAll(selectedFabricItemsMap);
	      }
	      //Next verify that each of the selected fabrics is not already in the "closing" state
	      handleFabricsInClosing(selectedFabricsMap);
	      //Finally verify that no fabrics are in discovery
	      handleFabricsInDiscovery(selectedFabricsMap);
	      
	      // Set just before openFabrics and cleared in the finally block, so the flag is true only
	      // while fabrics are being opened here.
	      ClientController.isLoadingFabrics = true;
	      ClientController.getInstance().openFabrics(selectedFabricsMap, false,selectedFabricItemsMap);
	      
	      f = ControlPanelFrame.getExistingInstance();        
	      if ( f != null && f.isVisible() ) {
	      	f.setCursor(null);
	      	f.setVisible(false);
	      }  
      }
      finally {
          ClientController.isLoadingFabrics = false;
          f = ControlPanelFrame.getExistingInstance();
          if (f != null && f.isVisible()) {
              f.setCursor(null);
          }
      }
    }
    /**
     * Only when at least one fabric is selected: every fabric's server is compared with the first
     * fabric's, then the first selected LAN's server too. A null server for the first fabric
     * disables all comparisons, and with no fabric selected the LAN is not checked here. The
     * thrown message names both items and their servers.
     */
    private void validateDataSourcesFromSameServer(Map fabricOpts) throws Exception {
        //First, verify that all selected objects are from the same data source        
        FMServerRif serverif = ServerConnection.getInstance().getFMServerRif();
        
        String serverForFirstFabric = null;
        
        if (fabricOpts != null && fabricOpts.size() > 0) {
            FabricPK firstFPK = (FabricPK)fabricOpts.keySet().iterator().next();
            serverForFirstFabric = serverif.getServerForFabric(firstFPK);
            Iterator it = fabricOpts.keySet().iterator();
            while (it.hasNext()) {
                FabricPK fabricPk = (FabricPK)it.next();
                String serverForFabric = serverif.getServerForFabric(fabricPk);
                if (serverForFirstFabric != null && !serverForFirstFabric.equals(serverForFabric)) {
                    throw new Exception("Opening multiple fabrics/LAN is only supported for fabrics/LAN which are managed by the same server:\n" + firstFPK + ":" + serverForFirstFabric + "  " + fabricPk +":" + serverForFabric);
                }
            }
            // If there was at least one fabric, then verify
            // there's only one LAN (if any) of the same source
            ClientController.getInstance();
            // Note, LanPK == type of FabricPK
            Map<LanPK, FabricItem> selectedLans = _openPanel._tableModel.getSelectedLansAsMap();
            if (selectedLans != null && selectedLans.size() > 0) {
                Map.Entry<LanPK, FabricItem> ent = selectedLans.entrySet().iterator().next();
                LanPK selectedLanPK = ent.getKey();
                
                String serverForLan = serverif.getServerForFabric(selectedLanPK);
                
                if (serverForFirstFabric != null && !serverForFirstFabric.equals(serverForLan)) {
                    throw new Exception("Opening multiple fabrics/LAN is only supported for fabrics/LAN which are managed by the same server:\n" + firstFPK + ":" + serverForFirstFabric + "  " + selectedLanPK +":" + serverForLan);
                }
            }
        }
    }
    
    /**
     * With no LAN selected, monitoring of the current LAN stops if cc.showLan() is true. Otherwise
     * only the first selected LAN counts: the connection is reset to that LAN's server, the
     * current LAN is re-monitored if it is the same one, or else the previous LAN is released and
     * the new one monitored, which must be managed or an exception is thrown. This runs before the
     * closing and discovery checks.
     */
    private void handleSelectedLansToOpen() throws Exception {
        ClientController cc = ClientController.getInstance();
        
        // Get selected lans and current lan opened (if any)
        Map<LanPK, FabricItem> selectedLans = _openPanel._tableModel.getSelectedLansAsMap();
        // Note, LanPK == type of FabricPK
        LanPK prevLanPK = cc.getCurrentLanPK();
        if (selectedLans == null || selectedLans.size() == 0) {
            // No lan selected
            if (cc.showLan()) {
                cc.clientMonitorLan(prevLanPK, false);
            }
            return;
        }
        
        // Process new LAN to open;
        // only the first selected lan is used; its server was checked in validateDataSourcesFromSameServer
        Map.Entry<LanPK, FabricItem> ent = selectedLans.entrySet().iterator().next();
        LanPK selectedLanPK = ent.getKey();
        FabricItem selectedLan = ent.getValue();
        FMServerRif serverif = ServerConnection.getInstance().getFMServerRif();
        String serverId = serverif.getServerForFabric(selectedLanPK);        
        cc.resetServerConnection(serverif, serverId);
        if (prevLanPK!=null && prevLanPK.equals(selectedLanPK)) {
            cc.clientMonitorLan(prevLanPK, true);
        }
        else {
            if (prevLanPK!=null) {
                cc.clientMonitorLan(prevLanPK, false);
            }
            // Only monitor the selected lan if it is managed
            if (selectedLan.isManaged()) {
                cc.clientMonitorLan(selectedLanPK, true);
            }
            else {
                throw new Exception("Client cannot monitor an unmanaged LAN:" + selectedLanPK);
            }
        }
    }
    
    /**
     * Gathers the selected fabrics whose isFabricOpened is false, one name per line; one such
     * fabric gives the singular message and more give the plural. Example: two not opened gives
     * "These fabrics are still in discovery..." followed by "\nA\nB".
     */
    private void handleFabricsInDiscovery(Map fabricMap) throws Exception {
        
        StringBuffer sb = new StringBuffer();
        
        int i = 0;
        
        if (fabricMap != null && fabricMap.size() > 0) {
            ModelFacadeRif modelFacade = ClientController.getInstance().assertModelFacade();
            Iterator it = fabricMap.keySet().iterator();
            while (it.hasNext()) {
               FabricPK fabricPk = (FabricPK)it.next();
                if (!modelFacade.isFabricOpened(fabricPk)) {
                    i++;
                    sb.append("\n");
                    sb.append(fabricPk.getName());
                }
            }
        }
        
        if (i == 1) {
            throw new Exception("This fabric is still in discovery.  Please wait and try again." + sb.toString());
        }
        else if (i > 1) {
            throw new Exception("These fabrics are still in discovery.  Please wait and try again." + sb.toString());
        }
    }
    
    /**
     * Counts selected fabrics whose status is 5 or 6 and throws the unmanaged message, singular or
     * plural by count, listing their names one per line; other status values pass.
     */
    private void handleFabricsInClosing(Map fabricMap) throws Exception {
        
        StringBuffer sb = new StringBuffer();
        
        int i = 0;
        
        if (fabricMap != null && fabricMap.size() > 0) {
            ClientController clientController = ClientController.getInstance();
            Iterator it = fabricMap.keySet().iterator();
            while (it.hasNext()) {
               FabricPK fabricPk = (FabricPK)it.next();
                int managedState = clientController.getFabricStatus(fabricPk);
                if (_logger.isDebugEnabled()) {
                    _logger.debug("fabric managed state - " + fabricPk + "," + managedState);
                }
                if ((managedState == 5) || (managedState == 6)) {
                    i++;
                    sb.append("\n");
                    sb.append(fabricPk.getName());
                }
            }
        }
        
        if (i == 1) {
            throw new Exception("This fabric is in the process of or is already unmanaged.  Please click refresh to update the fabric status." + sb.toString());
            
        }
        else if (i > 1) {
            throw new Exception("These fabrics are in the process of or are already unmanaged.  Please click refresh to update the fabric status." + sb.toString());
        }
    }
    
        
    /**
     * The AddFabricDialog's third argument, CDP discovery, is true only when the LAN tab is
     * selected.
     */
    private void onDiscoverFabric() {
        Component c = _tab.getSelectedComponent();
        boolean wantCDPDiscovery = false;
                
        if ( c!=null && c instanceof EthernetsPanel) {
            wantCDPDiscovery = true;
        }
        
        if (_parentWindow instanceof JFrame) {
            AddFabricDialog d = new AddFabricDialog((JFrame)_parentWindow, true, wantCDPDiscovery);
            d.setVisible(true);
        }
        else if ( _parentWindow instanceof JDialog ) {
            AddFabricDialog d = new AddFabricDialog((JDialog)_parentWindow, true, wantCDPDiscovery);
            d.setVisible(true);
        }
    }
    
    /**
     * A null or empty list is reported as an error and no dialog opens; otherwise MoveFabricDialog
     * is parented to the window as JFrame or JDialog.
     */
    private void onMoveFabric(List<FabricPK> fabricPks){
    	if(fabricPks == null || (fabricPks != null) && (fabricPks.size()) < 1){
    		Util.errorMessage(this, new Exception("At least one fabric must be selected."));
    		return;
    	}
        if (_parentWindow instanceof JFrame) {
            MoveFabricDialog d = new MoveFabricDialog((JFrame)_parentWindow, fabricPks);
            d.setVisible(true);
        }
        else if ( _parentWindow instanceof JDialog ) {
            MoveFabricDialog d = new MoveFabricDialog((JDialog)_parentWindow, fabricPks);
            d.setVisible(true);
        }
    }
    
    /**
     * Dispatches Add by the type of the selected tab; tabs not listed here ignore it.
     */
    private void onAdd() {
        Component c = _tab.getSelectedComponent();
        if ( c instanceof UsersPanel ) {
            onAddUser();
        }
        else if ( c instanceof ViewScopePanel) {
            onAddViewScope();
        }
        else if ( c instanceof VirtualCenterServerPanel ) {
            onAddVirtualCenterServer();
        }
    }
    
    private void onAddViewScope() {
        if ( _parentWindow instanceof JFrame ) {
            // Nulls take the place of the two row values onEdit passes, opening the dialog for a
            // new scope; the map tells the dialog which users already have one.
            EditViewScopeDialog dialog = new EditViewScopeDialog((JFrame)_parentWindow, null, null, usersWithSwitchGroup);
            dialog.setVisible(true);
        }
        else if ( _parentWindow instanceof JDialog ) {
            EditViewScopeDialog dialog = new EditViewScopeDialog((JDialog)_parentWindow, null, null, usersWithSwitchGroup);
            dialog.setVisible(true);
        }
    }
    private void onAddVirtualCenterServer() {
        if ( _parentWindow instanceof JFrame ) {
            EditVirtualCenterServerDialog dialog = new EditVirtualCenterServerDialog((JFrame)_parentWindow);
            dialog.setVisible(true);
        }
        else if ( _parentWindow instanceof JDialog ) {
            EditVirtualCenterServerDialog dialog = new EditVirtualCenterServerDialog((JDialog)_parentWindow);
            dialog.setVisible(true);
        }
    }
    private void onAddUser() {
        if ( _parentWindow instanceof JFrame ) {
            EditFMUserDialog dialog = new EditFMUserDialog((JFrame)_parentWindow);
            dialog.setVisible(true);
        }
        else if ( _parentWindow instanceof JDialog ) {
            EditFMUserDialog dialog = new EditFMUserDialog((JDialog)_parentWindow);
            dialog.setVisible(true);
        }
    }
    
    /**
     * Only the fabric and virtual center tabs have an Apply state, and it is updated only while
     * Apply is visible; stateChanged hides it elsewhere.
     */
    private void updateApplyButton() {
        Component c = _tab.getSelectedComponent();
        if ( c instanceof FabricsPanel ) {
            if ( _applyButton.isVisible() ) {
                _applyButton.setEnabled(_fabricChanged);
            }
        }
        else if ( c instanceof VirtualCenterServerPanel  ) {
            if ( _applyButton.isVisible() ) {
                _applyButton.setEnabled(_virtualCenterServerChanged);
            }
        }        
    }
    
    
    private void onEdit() {
        Component c = _tab.getSelectedComponent();
        if ( c instanceof UsersPanel) {
            Object[] objs = ((UsersPanel)c).getSeletedRow();
            if ( objs != null ) {
                if ( _parentWindow instanceof JFrame ) {
                    // Users rows hold the user name at index 0 and the role at index 2.
                    EditFMUserDialog dialog = new EditFMUserDialog((JFrame)_parentWindow, (String)objs[0], (String)objs[2]);
                    dialog.setVisible(true);
                }
                else if ( _parentWindow instanceof JDialog ) {
                    EditFMUserDialog dialog = new EditFMUserDialog((JDialog)_parentWindow, (String)objs[0], (String)objs[2]);
                    dialog.setVisible(true);
                }
            }
        }
        else if ( c instanceof VirtualCenterServerPanel) {
            Object[] objs = ((VirtualCenterServerPanel)c).getSeletedRow();
            if ( objs != null ) {
                if ( _parentWindow instanceof JFrame ) {
                    EditVirtualCenterServerDialog dialog = new EditVirtualCenterServerDialog((JFrame)_parentWindow, (String)objs[0], (String)objs[1]);
                    dialog.setVisible(true);
                }
                else if ( _parentWindow instanceof JDialog ) {
                    EditVirtualCenterServerDialog dialog = new EditVirtualCenterServerDialog((JDialog)_parentWindow, (String)objs[0], (String)objs[1]);
                    dialog.setVisible(true);
                }
            }
        }
        else if ( c instanceof ViewScopePanel ) {
            Object[] objs = ((ViewScopePanel)c).getSeletedRow();
            if ( objs != null ) {
                if ( _parentWindow instanceof JFrame ) {
                    EditViewScopeDialog dialog = new EditViewScopeDialog((JFrame)_parentWindow, (String)objs[0], (String)objs[2], usersWithSwitchGroup);
                    dialog.setVisible(true);
                }
                else if ( _parentWindow instanceof JDialog ) {
                    EditViewScopeDialog dialog = new EditViewScopeDialog((JDialog)_parentWindow, (String)objs[0], (String)objs[2], usersWithSwitchGroup);
                    dialog.setVisible(true);
                }
            }            
        }
        else if ( c instanceof EthernetsPanel ) {
            Object[] objs = ((EthernetsPanel)c).getSeletedRow();
            if ( objs != null ) {
            	LanPK lanPK = null;
            	CdpSeedBase seed = null;
            	// ETHERNET_SERVER_IDX - ETHERNET_SERVER_IDX is 0, the LAN column, which holds the
            	// LanPK; the seed comes from hidden index 12, null for placeholder rows of LANs
            	// with no seeds.
            	if ( (objs[ETHERNET_SERVER_IDX-ETHERNET_SERVER_IDX] != null) && (objs[ETHERNET_SERVER_IDX-ETHERNET_SERVER_IDX] instanceof LanPK) ) {
            	    lanPK = (LanPK)objs[ETHERNET_SERVER_IDX-ETHERNET_SERVER_IDX];
            	}
                if ( (objs[ETHERNET_CDPSEED_IDX] != null) && (objs[ETHERNET_CDPSEED_IDX] instanceof CdpSeedBase) ) {
                    seed = (CdpSeedBase)objs[ETHERNET_CDPSEED_IDX];
                }
                // The dialog opens in edit form (second argument false) with CDP on, preloaded
                // with the selected seed; the LAN table is reloaded after setVisible returns.
                if ( _parentWindow instanceof JFrame ) {
                    AddFabricDialog d = new AddFabricDialog((JFrame)_parentWindow, false, true);
                    d.setTitle("Edit LAN CDP Seed");
                    d.setCdpSeedBase(lanPK, seed);
                    d.setVisible(true);
                    try {
                    	((EthernetsPanel)c).refresh(false);
                    }
                    catch (Exception e) {
                    	e.printStackTrace();
                    }
                }
                else if ( _parentWindow instanceof JDialog ) {
                    AddFabricDialog d = new AddFabricDialog((JDialog)_parentWindow, false, true);
                    d.setTitle("Edit LAN CDP Seed");
                    d.setCdpSeedBase(lanPK, seed);
                    d.setVisible(true);
                    try {
                        ((EthernetsPanel)c).refresh(false);
                    }
                    catch (Exception e) {
                    	e.printStackTrace();
                    }
               }
            }
        }       
    }
    
    /**
     * Encrypts the password text with ClientController.encrypt before it leaves the client. New
     * users are created with the role and the acting user's name; existing users only get their
     * password updated, so role is ignored for them. The Users table is reloaded if it is showing,
     * the cursor is reset in finally, and exceptions go back to the calling dialog.
     */
    public void editUser(String name,String role, char[] pass, boolean newUser) throws Exception {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            SessionRif session = ClientController.getInstance().assertSession();
            String encryptPass = ClientController.encrypt(String.valueOf(pass));
	        if (newUser)
	        	session.createUser(name, encryptPass, role, ClientController.getInstance().getUserName());
	        else
	        	session.updateUser(name, encryptPass);
            Component c = _tab.getSelectedComponent();
            if ( c instanceof UsersPanel ) {
                ((UsersPanel)c).refresh(false);
            }          
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {
            setCursor(null);
        }
    }
    
    /**
     * Snapshot of one non-credential fabric edit taken on the event thread, so the worker in
     * actionPerformed never reads the table model while it may be changing.
     */
    class CellData{
        private FabricPK pk;
        private int row;
        private int col;
        private Object value;
        CellData(FabricPK pk, int row, int col, Object value){
            this.setPk(pk);
            this.setRow(row);
            this.setCol(col);
            this.setValue(value);
        }
        public FabricPK getPk() {
            return pk;
        }
        public void setPk(FabricPK pk) {
            this.pk = pk;
        }
        public int getRow() {
            return row;
        }
        public void setRow(int row) {
            this.row = row;
        }
        public int getCol() {
            return col;
        }
        public void setCol(int col) {
            this.col = col;
        }
        public Object getValue() {
            return value;
        }
        public void setValue(Object value) {
            this.value = value;
        }
    }
    
    /**
     * Applies the snapshots in list order; the first exception stops the rest and reaches the
     * worker's catch block.
     */
    private void updateCells(ArrayList<CellData> cellData) throws Exception {
        _logger.debug("Updating Cells");
        if(cellData == null || cellData.size() == 0)
            return;
        CellData c = null;
        for(int i=0; i < cellData.size(); i++){
            c = cellData.get(i);
            if(c != null)
                updateCell(c.getPk(), c.getRow(), c.getCol(), c.getValue());
        }
    }
    
    /**
     * Dispatches by fabric column: the name is trimmed and must be non-empty with no spaces; the
     * polling interval must parse and be at least MIN_INTERVAL; cycles must be at least 1; FC
     * alias and Admin follow below. Columns without a case are ignored. Example: "60" in the
     * polling column throws "Polling interval should be at least 76 secs", while "120" calls
     * setPollInterval(pk, 120).
     */
    private void updateCell(FabricPK pk, int row, int col, Object value) throws Exception {
        switch (col) {
            case FABRIC_NAME: {
                String name = value.toString().trim();
                if (name.length() == 0) {
                    throw new Exception("Fabric name can't be empty");
                }
                if (name.contains(" ")) {
                    throw new Exception("Fabric name can't contain spaces.");
                }
                ClientController.getInstance().renameFabric(pk, name);
                break;
            }
            case FABRIC_POLLING_INTERVAL: {
                int pollInterval = Integer.parseInt(value.toString());
                if ( pollInterval < MIN_INTERVAL ) {
                    throw new Exception("Polling interval should be at least " + MIN_INTERVAL + " secs");
                }
                ClientController.getInstance().assertModelFacade().setPollInterval(pk, pollInterval);
                break;
            }
            case FABRIC_REDISCOVER_CYCLES: {
                int cycles = Integer.parseInt(value.toString());
                if ( cycles < 1 ) {
                    throw new Exception("Cycles must be >= 1");
                }
                ClientController.getInstance().assertModelFacade().setRediscoverInterval(pk, cycles);
                break;
            }
            case FABRIC_FC_ALIAS: {   
                ModelFacadeRif modelFacade = ClientController.getInstance().assertModelFacade();
                // The current alias setting comes from the fabric loaded in the San model, or from
                // the model facade when the fabric is not loaded; a change event is sent only if
                // the new value differs, and the loaded Fabric is then updated to match.
                Fabric fabric = San.getInstance().getFabric(pk);
                boolean oldValue = true;
                if (fabric != null) {
                	oldValue = fabric.isFcAlias();
                }
                	
                else {
                    oldValue = modelFacade.useFcAlias(pk);
                }
                
                if( oldValue != ((Boolean) value).booleanValue()) {
                    ChangedModelObject devAlias = new ChangedModelObject(pk,(short)522,new Boolean(oldValue),(Boolean)value);
                    modelFacade.propertyChanged(pk,devAlias);
                    if (fabric != null) {
                    	fabric.setFcAlias((Boolean) value);
                    }
                }

                break;
            }
            // Admin values come from the combo. Manage Continuously marks the fabric persisted,
            // then manages it if needed; Manage manages it if needed, then clears persistence;
            // Unmanage needs discovery to be finished. The Status cell is written locally with no
            // reload. Local fabrics use the model facade; others go through the remote server with
            // the SSO token.
            case FABRIC_ADMIN: {   
                if ( value != null && value instanceof String) {
                    String sValue = (String)value;
                    
                    if(ClientController.getInstance().isLocal(pk)) {
                        ModelFacadeRif modelFacade;
                        modelFacade = ClientController.getInstance().assertModelFacade();
                        if ( sValue.equalsIgnoreCase("Manage Continuously")) { 
                            ClientController.getInstance().setFabricPersisted(pk, true);
                            if ( !modelFacade.isManaged(pk) ) {
                                // Queued on the monitor thread before manageFabric so the wait
                                // loop is already tracking the fabric when managing starts.
                                addFabricToMonitorAndWaitLoop(pk);
                                modelFacade.manageFabric(pk);
                            }
                            _fabricsPanel._tableModel.setValueAt("Managed", row, FABRIC_STATUS);                       
                        }
                        else if ( sValue.equalsIgnoreCase("Manage")) {
                            if ( !modelFacade.isManaged(pk) ) {
                                addFabricToMonitorAndWaitLoop(pk);
                                modelFacade.manageFabric(pk); 
                            }                        
                            ClientController.getInstance().setFabricPersisted(pk, false);          
                            _fabricsPanel._tableModel.setValueAt("Managed", row, FABRIC_STATUS);
                        }
                        else if ( sValue.equalsIgnoreCase("Unmanage")) {
                            if (!modelFacade.isFabricOpened(pk)) {
                                throw new Exception("Fabric has not finished discovery");
                            }
                            // Remembers whether the fabric was loaded in the San model, so onClose
                            // knows the open selection has to be rebuilt.
                            boolean fabricInSan = false;
                            if (San.getInstance() != null && San.getInstance().getFabric(pk) != null)
                            	fabricInSan = true;
                            modelFacade.unmanageFabric(pk);
                            ClientController.getInstance().setFabricPersisted(pk, false);          
                            _fabricsPanel._tableModel.setValueAt("Unmanaged", row, FABRIC_STATUS);
                            if (fabricInSan) _needToUpdateFabricSelection = true;
                        }                    
                    }
                    else 
                    {
                        // Remote branch: manage and unmanage go to the server named by the
                        // connection with the SSO token and persistence uses
                        // setRemoteFabricPersisted, while isManaged and isFabricOpened are still
                        // asked of the model facade.
                        FMServerRif remoteToServerRif = ClientController.getInstance().assertFMSConnection();
                        String ssoToken = ClientController.getInstance().getServerSession().getSSOToken();
                        ModelFacadeRif modelFacade;
                        modelFacade = ClientController.getInstance().assertModelFacade();
                        if ( sValue.equalsIgnoreCase("Manage Continuously")) { 
                            ClientController.getInstance().setRemoteFabricPersisted(pk, true);
                            if ( !modelFacade.isManaged(pk) ) {
                            	addFabricToMonitorAndWaitLoop(pk);
                            	remoteToServerRif.manageFabric(pk, ssoToken);
                            }
                            _fabricsPanel._tableModel.setValueAt("Managed", row, FABRIC_STATUS);                       
                        }
                        else if ( sValue.equalsIgnoreCase("Manage")) {
                            if ( !modelFacade.isManaged(pk) ) {
                            	addFabricToMonitorAndWaitLoop(pk);
                            	remoteToServerRif.manageFabric(pk, ssoToken);
                            }
                            ClientController.getInstance().setRemoteFabricPersisted(pk, false);          
                            _fabricsPanel._tableModel.setValueAt("Managed", row, FABRIC_STATUS);
                        }
                        else if ( sValue.equalsIgnoreCase("Unmanage")) {
                        	if (!modelFacade.isFabricOpened(pk)) {
                                throw new Exception("Fabric has not finished discovery");
                            }
                        	boolean fabricInSan = false;
                            if (San.getInstance() != null && San.getInstance().getFabric(pk) != null)
                            	fabricInSan = true;
                            remoteToServerRif.unmanageFabric(pk, ssoToken);
                            ClientController.getInstance().setRemoteFabricPersisted(pk, false);          
                            _fabricsPanel._tableModel.setValueAt("Unmanaged", row, FABRIC_STATUS);
                            if (fabricInSan) _needToUpdateFabricSelection = true;
                        }          
                    } 
                }
                break;
            }
        }
    }

    
    /**
     * A null key is ignored. The running monitor thread is reused, or a new one is started with
     * this panel as listener and the parent window as its component; the fabric is then added.
     * Callers must follow with doneAddingFabricsToMonitorAndWaitLoop so the thread knows no more
     * fabrics are coming.
     */
    private void addFabricToMonitorAndWaitLoop(FabricPK pk) {
    	if ( pk == null ) return;
        if ( _manageFabricThread == null || !_manageFabricThread.isAlive() ) {
            _manageFabricThread = new ManageFabricThread();
            _manageFabricThread.setListener(this);
            _manageFabricThread.setComponent(_parentWindow);
            _manageFabricThread.start();
        }
        _manageFabricThread.addFabric(pk);        
    }
    
    /**
     * Signals only a live thread; if none was started or it has already ended there is nothing to
     * tell.
     */
    private void doneAddingFabricsToMonitorAndWaitLoop() {
        if ( _manageFabricThread != null && _manageFabricThread.isAlive() ) {
            _manageFabricThread.doneAddingFabrics();
        }        
    }
    
    /**
     * Same pattern as the fabric version, for LANs: reuse or start ManageLanThread, then add the
     * key.
     */
    private void addLanToMonitorAndWaitLoop(LanPK pk) {
        if ( pk == null ) return;
        if ( _manageLanThread == null || !_manageLanThread.isAlive() ) {
            _manageLanThread = new ManageLanThread();
            _manageLanThread.setListener(this);
            _manageLanThread.setComponent(_parentWindow);
            _manageLanThread.start();
        }
        _manageLanThread.addLan(pk);        
    }    
    
    private void doneAddingLansToMonitorAndWaitLoop() {
        if ( _manageLanThread != null && _manageLanThread.isAlive() ) {
            _manageLanThread.doneAddingLans();
        }
    } 
    
    /**
     * Same pattern again for virtual centers, keyed by any PKIf.
     */
    private void addVirtualCenterToMonitorAndWaitLoop(PKIf pk) {
        if ( pk == null ) return;
        if ( _manageVirtualCenterServerThread == null || !_manageVirtualCenterServerThread.isAlive() ) {
            _manageVirtualCenterServerThread = new ManageVirtualCenterThread();
            _manageVirtualCenterServerThread.setListener(this);
            _manageVirtualCenterServerThread.setComponent(_parentWindow);
            _manageVirtualCenterServerThread.start();
        }
        _manageVirtualCenterServerThread.addVirtualCenter(pk);        
    }    
    
    private void doneAddingVirtualCentersToMonitorAndWaitLoop() {
        if ( _manageVirtualCenterServerThread != null && _manageVirtualCenterServerThread.isAlive() ) {
            _manageVirtualCenterServerThread.doneAddingVirtualCenters();
        }
    }
    
    /**
     * Listener callback: reloads the Open tab (index 0) or the Fabrics tab (index 1) on a
     * background thread when one of them is selected; other tabs are left alone.
     */
    public void handleFabricOrLanDeleted() {
        try {
            final int selectedTabIndex = _tab.getSelectedIndex();
            switch (selectedTabIndex) {
	            case 0: {
	                if ( _openPanel != null ) {
                        Thread refreshThread = new RefreshThread( _openPanel, false);
                        refreshThread.start();
	                }	            
	                break;
	            }
	            case 1: {
	                if ( _fabricsPanel != null ) {
                        Thread refreshThread = new RefreshThread( _fabricsPanel, false);
                        refreshThread.start();
	                }
	                break;
	            }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        
    }
    
    /**
     * Listener callback when managing finishes: reloads the selected tab keeping its selection, on
     * the event thread, directly if already there, otherwise through invokeLater.
     */
    public void handleFinished(PKIf pk) {
        Runnable updateFabricTables = new Runnable() {
            public void run() {
                try {
                    ((AdminTableIf)_tab.getSelectedComponent()).refresh(true);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        if ( SwingUtilities.isEventDispatchThread() ) {
            updateFabricTables.run();
        }
        else {
            SwingUtilities.invokeLater(updateFabricTables);
        }
        
    }    
    
    public JLabel getDiscoveringFabricPleaseWait() { return discoveringFabricPleaseWait; }
    
    /**
     * Resets the buttons shared by all tabs, then sets visibility per tab type, and finally shows
     * a wait cursor and reloads the new tab on a RefreshThread that keeps its selection. The
     * constructor calls it with null to set up the first tab.
     */
    public void stateChanged(ChangeEvent e) {
        Component c = _tab.getSelectedComponent();
        
        _deleteButton.setEnabled(false);
        _deleteButton.setVisible(true);
        
        _addLicenseFileButton.setEnabled(false);
        _reloadLicenseFileButton.setEnabled(false);
        
        _rediscoverButton.setEnabled(false);
        _rediscoverButton.setVisible(false);
        _purgeButton.setEnabled(false);
        _purgeButton.setVisible(false);
        if ( c instanceof FabricsPanel) {
            _openButton.setVisible(false);
            _discoverButton.setVisible(true);
            _applyButton.setVisible(true);
            _applyButton.setEnabled(_fabricChanged);
            _newButton.setVisible(false);
            _editButton.setVisible(false);
            _connectButton.setVisible(false);
            _manageLanButton.setVisible(false);
            _unManageLanButton.setVisible(false);
            _addLicenseFileButton.setVisible(false);
            _reloadLicenseFileButton.setVisible(false);
            _unassignLicenseButton.setVisible(false);
            _assignLicenseButton.setVisible(false);
        }
        else if ( c instanceof ViewScopePanel ) {
            _openButton.setVisible(false);
            _discoverButton.setVisible(false);
            _applyButton.setVisible(false);
            _applyButton.setEnabled(false);
            _newButton.setVisible(true);
            // New is offered on Local Roles only to administrators, and only when at least one
            // user outside the network-admin role exists to receive a scope.
            _newButton.setEnabled(ClientController.getInstance().isAdmin() &&
                    ClientController.getInstance().getNonNetworkAdminUsers().size()>0);
            _editButton.setVisible(true);
            _editButton.setEnabled(false);
            _connectButton.setVisible(false);
            _manageLanButton.setVisible(false);
            _unManageLanButton.setVisible(false);
            _addLicenseFileButton.setVisible(false);
            _reloadLicenseFileButton.setVisible(false);
            _unassignLicenseButton.setVisible(false);
            _assignLicenseButton.setVisible(false);
        }
        else if ( c instanceof OpenFabricsPanel) {
            _openButton.setVisible(true);
            _discoverButton.setVisible(true);
            _newButton.setVisible(false);
            _applyButton.setVisible(false);
            _deleteButton.setVisible(false);
            _editButton.setVisible(false);
            _connectButton.setVisible(false);
            _manageLanButton.setVisible(false);
            _unManageLanButton.setVisible(false);
            _addLicenseFileButton.setVisible(false);
            _reloadLicenseFileButton.setVisible(false);
            _unassignLicenseButton.setVisible(false);
            _assignLicenseButton.setVisible(false);
        }
        else if ( c instanceof ServerPanel) {
            _openButton.setVisible(false);
            _discoverButton.setVisible(false);
            _newButton.setVisible(false);
            _applyButton.setVisible(false);
            _deleteButton.setVisible(false);
            _manageLanButton.setVisible(false);
            _unManageLanButton.setVisible(false);
            _editButton.setVisible(false);
            _connectButton.setEnabled(true);
            _addLicenseFileButton.setVisible(false);
            _reloadLicenseFileButton.setVisible(false);
            _unassignLicenseButton.setVisible(false);
            _assignLicenseButton.setVisible(false);
        }
        else if ( c instanceof LicenseFilePanel) {
            _openButton.setVisible(false);
            _discoverButton.setVisible(false);
            _newButton.setVisible(false);
            _applyButton.setVisible(false);
            _deleteButton.setVisible(false);
            _manageLanButton.setVisible(false);
            _unManageLanButton.setVisible(false);
            _editButton.setVisible(false);
            _connectButton.setEnabled(false);
            // Both license file buttons are shown on this tab to everyone but enabled only for
            // administrators.
            boolean isAdmin = ClientController.getInstance().isAdmin();
            _addLicenseFileButton.setVisible(true);
            _addLicenseFileButton.setEnabled(isAdmin);
            _reloadLicenseFileButton.setVisible(true);
            _reloadLicenseFileButton.setEnabled(isAdmin);   
            _unassignLicenseButton.setVisible(false);
            _assignLicenseButton.setVisible(false);
        }
        else if ( c instanceof LicensePanel) {
            _openButton.setVisible(false);
            _discoverButton.setVisible(false);
            _newButton.setVisible(false);
            _applyButton.setVisible(false);
            _deleteButton.setVisible(false);
            _manageLanButton.setVisible(false);
            _unManageLanButton.setVisible(false);
            _editButton.setVisible(false);
            _connectButton.setEnabled(false);
            _addLicenseFileButton.setVisible(false);
            _reloadLicenseFileButton.setVisible(false);  
            _assignLicenseButton.setVisible(true);
            _unassignLicenseButton.setVisible(true);
            
        }
        _parentWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        Thread refreshThread = new RefreshThread( (AdminTableIf) c, true);
        refreshThread.start();
       
    }
    
    /**
     * Sets buttons from the selected row of the current tab. On the Users, Local Roles and virtual
     * center tabs, non-administrators may edit only a row whose column 0 equals their own login
     * name, ignoring case. Remove is enabled for administrators on the listed tabs with a row
     * selected. Rediscover on the virtual center tab needs column 3 (Admin) without "nmanage",
     * which matches "Unmanage" and "Unmanaged" but not "Manage Continuously".
     */
    public void valueChanged(ListSelectionEvent e) {
        Component c = _tab.getSelectedComponent();
        
        boolean enable = false;
        int selectedRowIndex = -1;
        if ( c instanceof AdminTableIf ) {
             enable = ((AdminTableIf)c).getTable().getSelectedRowCount() > 0;
             selectedRowIndex = ((AdminTableIf)c).getTable().getSelectedRow();
        }
        
        if (c instanceof EthernetsPanel) {
            _editButton.setEnabled(enable);
        }
        if (c instanceof UsersPanel || c instanceof ViewScopePanel || c instanceof VirtualCenterServerPanel) {
	        	if (selectedRowIndex < 0) {
	        		_editButton.setEnabled(false);
	        	}
	        	else {
	            	if ( ClientController.getInstance().isAdmin() ) {
	            		_editButton.setEnabled(true);
	            	}
	            	else {	
	                    try {                   
	            		    String selectedUserName = (String)(((AdminTableIf)c).getTable().getValueAt(selectedRowIndex, 0));
	            		    if ( (ClientController.getInstance().getFMUsername()).equalsIgnoreCase(selectedUserName) ) {
	                            _editButton.setEnabled(true);
	            		    }
	                        else {
	                        	_editButton.setEnabled(false);
	                        }
	                    }
	                    catch (Exception ex) {
	                        _logger.debug(ex.getMessage(), ex);
	                    }   	
	            	}
	            }
        	}
        if ( c instanceof UsersPanel || c instanceof ClientsPanel ||
                        c instanceof FabricsPanel || c instanceof EthernetsPanel ||
                        c instanceof ViewScopePanel || c instanceof VirtualCenterServerPanel ) {
        	if (selectedRowIndex < 0) {
                _deleteButton.setEnabled(false);
                _rediscoverButton.setEnabled(false);
            }
            else if ( ClientController.getInstance().isAdmin() ) {
                _deleteButton.setEnabled(true);
                _rediscoverButton.setEnabled(false);
                if ( c instanceof VirtualCenterServerPanel) {
                    String status = (String)((AdminTableIf)c).getTable().getValueAt(selectedRowIndex, 3);
                    if ( status != null && !status.contains("nmanage") ) {
                        _rediscoverButton.setEnabled(true);
                    }
                }
            }
            else {
            	_deleteButton.setEnabled(false);
            	_rediscoverButton.setEnabled(false);
            }
        }       
        if ( c instanceof LicensePanel ) {
            this.updateLicenseButtonState(((LicensePanel)c), selectedRowIndex);
        }
    }
    /**
     * No selection disables both buttons and non-administrators leave them unchanged. For
     * administrators, a type equal to the server literal enables only Unassign; a "Switch" type
     * with any state but "Permanent" enables only Assign; other non-empty types leave both as they
     * were. An empty or null type disables both for unsupported states, otherwise enables only
     * Assign. Example: "Switch" with "Permanent" matches neither branch.
     */
    private void updateLicenseButtonState(LicensePanel licPanel, int selectedRowIndex) {
    	if (selectedRowIndex < 0) {
            _unassignLicenseButton.setEnabled(false);
            _assignLicenseButton.setEnabled(false);
        }
        else if ( ClientController.getInstance().isAdmin() ) {
            String licenseState = (String)licPanel.getTable().getValueAt(selectedRowIndex, licPanel.LIC_STATE_COL);
            String licenseType = (String)licPanel.getTable().getValueAt(selectedRowIndex, licPanel.LIC_TYPE_COL);
            
            if(licenseType != null && licenseType.length() > 0) {
                if(licenseType.equals("DCNM-Server") 
                		&& (licenseState != null) ) {
                    //already assigned to DCNM, so it can be unassigned
                    _unassignLicenseButton.setEnabled(true);
                    _assignLicenseButton.setEnabled(false);                    
                }
                else if(licenseType.equals("Switch") 
                		&& (licenseState != null) && !(licenseState.equals("Permanent")) ) {
                    //switch is currently licensed by a non-DCNM license
                    _unassignLicenseButton.setEnabled(false);
                    
                    _assignLicenseButton.setEnabled(true);
                }
            }
            else { //switch has no license(can be assigned)
                if(licPanel.lic_Not_Support_Strs.contains(licenseState)) {
                    _unassignLicenseButton.setEnabled(false);
                    _assignLicenseButton.setEnabled(false);
                }
                else {
                    _unassignLicenseButton.setEnabled(false);
                    _assignLicenseButton.setEnabled(true);
                }
            }
        }
    }    
    /**
     * Runs a tab's refresh off the event thread. It calls addServerPanel first so a newly joined
     * server node gets its tab, and always restores the cursor through invokeLater; refresh errors
     * are only printed.
     */
    class RefreshThread extends Thread {
        AdminTableIf table = null;
        boolean rememberSelection = false;
        
        public RefreshThread(AdminTableIf table, boolean rememberSelection) {
            this.table = table;
            this.rememberSelection = rememberSelection;
        }
        
        public void run() {                
            try {
            	addServerPanel();
                table.refresh(rememberSelection);
            }
            catch (Exception e1) {
                e1.printStackTrace();
            }
            finally {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        _parentWindow.setCursor(null);
                    }
                });
            }
        }
    }
    
    /**
     * Read-only table of client sessions with single row selection; the Server column is taken out
     * of the view while only one server node exists and refresh puts it back when more appear.
     */
    class ClientsPanel extends Box implements AdminTableIf {
        
        KTableModel _tableModel;
        SnmpKTable _table;
        
        boolean serverColumnAdded = true;
        TableColumn serverColumn = null;
        
        public ClientsPanel(ControlPanel adialog) {
            super(BoxLayout.Y_AXIS);
            
            _tableModel = new KTableModel();
            _tableModel.setHeaders(CLIENT_LABELS);
            _table = new SnmpKTable(_tableModel);
            _table.setChangeListener(adialog);
            _table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            _table.setRowSelectionAllowed(true);
            
            Dimension size = _table.calcPreferredSize();
            if (size.height > 300)
                size.height = 300;
            
            JScrollPane sp = new JScrollPane(_table);
            sp.setPreferredSize(size);
            add(sp);
            
            _table.getTableHeader().addMouseListener(new HeaderListener());
            _table.setSortable(true);
            
            serverColumn = _table.getColumnModel().getColumn(CLIENT_SERVER_COL);
            if ( ClientController.getInstance().getServerNodes().size() == 1) {
            	_table.removeColumn(serverColumn);
            	serverColumnAdded = false;
            }
        }
        public KTable getTable() {
            return _table;
        }
        
        /**
         * Kills the session whose id is in column 0 of the selected row, then removes that row
         * from the local data instead of reloading from the server.
         */
        public void removeSelections() throws RemoteException {
            int row = _table.getSelectedRow();
            
            int id = ((Integer)_table.getValueAt(row, 0)).intValue();
            
            ClientController.getInstance().killSession(id);
            
            Array d = _tableModel.getData();
            d.removeElementAt(row);
            _tableModel.fireTableDataChanged();
        }
        
        /**
         * Returns the model row array at the selected index, including any hidden trailing cells,
         * or null when nothing is selected.
         */
        public Object[] getSeletedRow() {
            int row = _table.getSelectedRow();
            if ( row < 0 ) return null;
            return (Object[]) _tableModel.getData().elementAt(row);
        }
        
        /**
         * Builds the row for session i; a failed server lookup is logged and leaves the Server
         * cell null, while the other cells are already filled.
         */
        class ClientsPanelLoadingThread extends Thread {
        	Object[] cols = null;
        	SessionDetails[] sessions = null;
        	int i = 0;
        	
        	ClientsPanelLoadingThread(int i, SessionDetails[] sessions) {
        		this.i = i;
        		this.sessions = sessions;
        	}
        	
        	public Object[] getCols() { return cols; }
        	
        	public void run() {
                cols = new Object[CLIENT_LABELS.length];
                cols[0] = new Integer(sessions[i]._sessionId);
                cols[1] = sessions[i]._client;
                cols[2] = sessions[i]._user;
                cols[3] = sessions[i]._roleName;
                cols[4] = SnmpTimeticks.getDateFormat().format(new Date(sessions[i]._loginTime));
                cols[5] = SnmpTimeticks.getDateFormat().format(new Date(sessions[i]._lastAccessTime));
                try {
                	cols[CLIENT_SERVER_COL] = ClientController.getInstance().getServerForSessionID(sessions[i]._sessionId);

                }
                catch (Exception e) {
                    _logger.error("ClientsPanelLoadingThread", e);
                }
        	}
        }
        
        /**
         * Starts one thread per session, because each row needs a remote server lookup, then joins
         * them in start order, so rows keep the order of the sessions array. A null sessions array
         * gives an empty table.
         */
        public void refresh(boolean rememberSelection) throws Exception {
            Long fStart = System.currentTimeMillis();
            
            SessionDetails[] sessions = ClientController.getInstance().getSessions();            
            Array data = new Array();
            
            if (sessions != null) {
            	List<Thread> threadList = new ArrayList<Thread>();            	
                for ( int i = 0; i < sessions.length; i++ ) {
                	ClientsPanelLoadingThread th = new ClientsPanelLoadingThread(i, sessions);
                	threadList.add(th);
                	th.start();
                }
                
                for (int i = 0; i < threadList.size(); i++) {
                	ClientsPanelLoadingThread th = (ClientsPanelLoadingThread)threadList.get(i);
                	try {
                		th.join();
                	}
                	catch (Throwable e) {
                		_logger.error("ClientsPanelLoadingThread", e);
                	}
                }
                
                for (int i = 0; i < threadList.size(); i++) {
                	ClientsPanelLoadingThread th = (ClientsPanelLoadingThread)threadList.get(i);
                	data.addElement(th.getCols());
                }
            }
            
            _tableModel.setData(data);
            _tableModel.fireTableDataChanged();
            
            if ( ClientController.getInstance().getServerNodes().size() > 1) {
            	if (!this.serverColumnAdded) {
            		_table.addColumn(serverColumn);
            		this.serverColumnAdded = true;
            	}
            }
            else {
            	if (this.serverColumnAdded) {
            		_table.removeColumn(this.serverColumn);
            		this.serverColumnAdded = false;
            	}
            }
            
            
            if ( _logger.isInfoEnabled() ) {
                Long fStop = System.currentTimeMillis();
                StringBuffer result = new StringBuffer();
                result.append("time in ClientsPanel.refresh() - ").append((fStop.longValue() - fStart.longValue())).append(" ms");
                _logger.info(result.toString());
            }
        }
    }
    
    /**
     * LAN CDP seed table with one row per seed. The model marks every column editable, but the
     * view overrides isCellEditable to false, so changes go through the Edit dialog instead.
     */
    class EthernetsPanel extends Box implements AdminTableIf, KeyListener {
        KTableModel _tableModel = new KTableModel();
        SnmpKTable _table;
        boolean[] _rowEditable;
        
        public EthernetsPanel(ControlPanel adialog) {
            super(BoxLayout.Y_AXIS);
            _tableModel.setHeaders(ETHERNET_LABELS);
            
            boolean editable[] = new boolean[ETHERNET_LABELS.length];
            for (int i = 0; i < editable.length; i++)
                editable[i] = true;
            
            _tableModel.setEditable(editable);
     
            _table = new SnmpKTable(_tableModel) {
                public boolean isCellEditable(int r, int c) {
                    return false;
                }
            };
            // Password cells are masked by PasswordCellRenderer and edited with the password
            // editor.
            _table.getColumnModel().getColumn(ETHERNET_PASSWORD_IDX).setCellEditor(PasswordCellEditor.getEditor());
            _table.getColumnModel().getColumn(ETHERNET_PASSWORD_IDX).setCellRenderer(new PasswordCellRenderer());       
            
            _table.addKeyListener(this);
            _table.setChangeListener(adialog);
            try {
                _table.getDefaultCellEditor().getComponent().addKeyListener(this);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            
            _table.getTableHeader().addMouseListener(new HeaderListener());
            
            _table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            _table.setSortable(true);
                        
            Dimension size = _table.calcPreferredSize();
            if (size.height > 300)
                size.height = 300;
            
            JScrollPane sp = new JScrollPane(_table);
            sp.setPreferredSize(size);
            add(sp);
        }
        
        public Object[] getSeletedRow() {
            int row = _table.getSelectedRow();
            if ( row < 0 ) return null;
            return (Object[]) _tableModel.getData().elementAt(row);
        }
        
        public KTable getTable() {
            return _table;
        }
        
        /**
         * For each LAN it fetches the seeds and the server address. A LAN with no seeds gets one
         * placeholder row with status "unknown" and a null seed cell; otherwise each seed gets its
         * own row. Any exception stops the loop, keeps the rows built so far and disables the
         * manage and unmanage LAN buttons.
         */
        public void refresh(boolean rememberSelection) throws Exception {
            Long fStart = System.currentTimeMillis();
             
            Array data = new Array();
         
            ClientController cc = ClientController.getInstance();
            // Note, LanPK == type of FabricPK
            LanPK[] lanPKs = ClientController.getInstance().getAllLanPKs();
            if (lanPKs != null) {
                try {
                    for (LanPK lanPK : lanPKs) {
                        CdpSeedBase[] seeds = cc.getLanCDPSeeds(lanPK);
                        String svrIp = cc.getLanServerIp(lanPK);
                        if (seeds == null || seeds.length == 0) {
                            _logger.error("No seeds found for " + lanPK.getName());
                            data.addElement(new Object[] { lanPK, "", "", "", true, "", "", "", "", "unknown", svrIp, new Object[ETHERNET_LABELS.length + 2], null });                        }
                        else {
                            boolean isManaged = cc.isLanManaged(lanPK);
                            String seedSwitchIP = null;
                            String userName = null;
                            String password = "";
                            Boolean snmpV3 = true;
                            String authPrivacy = "";
                            String maxHops = null;
                            String subnetMask = null;
                            String ipRange = null;
                            // SNMPv3 seeds show their password in the password column and others
                            // their community; auth-privacy text is looked up by the seed's
                            // security index in SnmpUserOpt.SNMP_V3_PARAMS, and the subnet shows
                            // as "subnet/mask" or empty.
                            for (CdpSeedBase seed : seeds) {
                                seedSwitchIP = seed.getSeedIpAddress();
                                SnmpUserOpt cdpSnmpUserOpt = seed.getSnmpUserOpt();
                                if (cdpSnmpUserOpt != null) {
                                    userName = cdpSnmpUserOpt.getUsername();
                                    snmpV3 = cdpSnmpUserOpt.isV3();
                                    if (snmpV3) {
                                        password = cdpSnmpUserOpt.getPassword();
                                    }
                                    else {
                                        password = cdpSnmpUserOpt.getCommunity();
                                    }
                                    authPrivacy = SnmpUserOpt.SNMP_V3_PARAMS[cdpSnmpUserOpt.getSnmpV3Security()];
                                }
                                maxHops = Integer.toString(seed.getMaxHop());
                                if (seed.getSubnetStr() != null) {
                                    subnetMask = seed.getSubnetStr() + "/" + seed.getMaskStr();
                                }
                                else { 
                                    subnetMask = "";
                                }
                                ipRange = seed.getIpRangeStr();            
                                data.addElement(new Object[] { lanPK, seedSwitchIP, userName, password, snmpV3, authPrivacy, maxHops, subnetMask, ipRange, (isManaged?"Managed":"Unmanaged"), svrIp, new Object[ETHERNET_LABELS.length + 2], seed });
                            }
                        }
                    }
                }
                catch (Exception e) {
                    _logger.warn("Cannot get cdp seed from server", e);
                    _manageLanButton.setEnabled(false);
                    _unManageLanButton.setEnabled(false);
                }
            }
            _tableModel.setData(data);
            _tableModel.fireTableDataChanged();
            
            if ( _logger.isInfoEnabled() ) {
                Long fStop = System.currentTimeMillis();
                StringBuffer result = new StringBuffer();
                result.append("time in EthernetsPanel.refresh() - ").append((fStop.longValue() - fStart.longValue())).append(" ms");
                _logger.info(result.toString());
            }
        }
        
        /**
         * Needs both the LanPK at index 0 and a seed at index 12, so placeholder rows make it
         * throw; otherwise the seed is removed on the server and the table reloaded.
         */
        public void removeSelections() throws Exception {
            Object[] objs = getSeletedRow();
            if ( objs != null ) {
                LanPK lanPK = null;
                CdpSeedBase seed = null;
                if ( (objs[ETHERNET_SERVER_IDX-ETHERNET_SERVER_IDX] != null) && (objs[ETHERNET_SERVER_IDX-ETHERNET_SERVER_IDX] instanceof LanPK) ) {
                    lanPK = (LanPK)objs[ETHERNET_SERVER_IDX-ETHERNET_SERVER_IDX];
                }
                if ( (objs.length > ETHERNET_CDPSEED_IDX) && (objs[ETHERNET_CDPSEED_IDX] != null) && (objs[ETHERNET_CDPSEED_IDX] instanceof CdpSeedBase) ) {
                    seed = (CdpSeedBase)objs[ETHERNET_CDPSEED_IDX];
                }
                _logger.info("EthernetsPanel removeSelections()lanPK="+lanPK+", seed="+seed);
                if ( (lanPK == null) || (seed == null) ) {
                    throw new Exception("Cannot get LanPK or CdpSeed:"+lanPK+", "+seed);
                }
                ClientController.getInstance().removeCdpSeed(lanPK, seed);
                refresh(false);
            }
        }
        public void keyPressed(KeyEvent e) {}
        public void keyReleased(KeyEvent e) {}
        public void keyTyped(KeyEvent e) {}
        
        /**
         * Always false; ControlPanel.contains delegates here while the LAN tab is selected.
         */
        public boolean contains(FabricPK fabricPK) {
            return false;
        }
        /**
         * Ignores its arguments and reloads the whole table; a reload failure is only logged.
         */
        public void addFabricItem(FabricPK fabricPK,SnmpUserOpt snmpUserOpt, boolean licensed, boolean evalLicensed) {
            try {
               this.refresh(false);
            }
            catch(Exception ex) {  
                _logger.error("Caught exception from LAN tab to addFabricItem",ex);
            }
        }
    }
    
    /**
     * Editable table of fabrics with a right-click menu for copying credentials; edits stay in the
     * model until Apply sends them through updateCell and setFabricCredentials.
     */
    class FabricsPanel extends Box implements AdminTableIf, KeyListener {
        KTableModel _tableModel;
        SnmpKTable _table;
        JPopupMenu _popupMenu;
        private boolean serverColumnAdded = true;
        boolean[] _rowEditable;
        TableColumn serverColumn = null;
        
        /**
         * True only when the Status cell of row r equals "Managed", ignoring case; the column
         * argument plays no part.
         */
        public boolean isManaged(int r,int c) {
           
            if (_tableModel==null) {
                return false;
            }
            String admin = (String)_tableModel.getValueAt(r, FABRIC_STATUS);
            if ( admin != null && admin.equalsIgnoreCase("Managed")) {
                return true;
            }
            return false;
        }
        
        public FabricsPanel(ControlPanel adialog) {
            super(BoxLayout.Y_AXIS);
            _tableModel = new KTableModel();
            _tableModel.setHeaders(FABRIC_LABELS);
            boolean editable[] = new boolean[FABRIC_LABELS.length];
            _popupMenu = new JPopupMenu();
            JMenuItem item = new JMenuItem("Copy server credentials to all unmanaged fabrics"); 
            item.setActionCommand("copyCredential"); 
            item.addActionListener( new ActionListener(){
                @Override
                public void actionPerformed(ActionEvent e) {
                    copyCredntial2All();  
                }            
            });
            _popupMenu.add(item);
            for (int i = 0; i < editable.length; i++)
                editable[i] = true;
            
            _tableModel.setEditable(editable);
            
            // The credential columns (username, password, SNMPv3, auth-privacy) are editable only
            // while the row is not Managed; Status, Server and both VSAN columns never are; other
            // columns follow _rowEditable, the session liveness recorded at the last refresh. Any
            // exception, such as _rowEditable still null, yields false. Example: an Unmanaged
            // row's username is editable, a Managed row's is not.
            _table = new SnmpKTable(_tableModel) {
                public boolean isCellEditable(int r, int c) {
                    boolean editable = super.isCellEditable(r, c);
                    if ( !editable ) {
                        return editable;
                    }
                    
                    try {
                        if ( (c == FABRIC_USERNAME) || (c == FABRIC_PASSWORD) || 
                        		(c == FABRIC_SNMPV3)  || (c == FABRIC_SNMP_PARAMS)) {   
                        	if (isManaged(r, c)) {
                        		return false;
                        	}
                            return true;
                        }
                        else if ( c == FABRIC_STATUS || c == FABRIC_SERVER ) {
                        	return false;
                        }
                        else if(c == FABRIC_INCLUDED_VSANS || c == FABRIC_EXCLUDED_VSANS){ //The VSAN columns should not be editable 
                            return false;
                        }
                        else if (_rowEditable[r]) {
                            return true;
                        }
                    }
                    catch (Exception ex) {
                        
                    }
                    return false;
                }
            };
            _table.getColumnModel().getColumn(FABRIC_PASSWORD).setCellEditor(PasswordCellEditor.getEditor());
            _table.getColumnModel().getColumn(FABRIC_PASSWORD).setCellRenderer(new PasswordCellRenderer());
            
            this.addMouseListener();
            
            JComboBox snmpCombo = new JComboBox(new DefaultComboBoxModel(SnmpUserOpt.SNMP_V3_PARAMS));
            snmpCombo.setEditable(false);
            _table.getColumnModel().getColumn(FABRIC_SNMP_PARAMS).setCellEditor(new DefaultCellEditor(snmpCombo));
            
            // When SM._FmStandalone is true the Admin choices omit "Manage Continuously".
            DefaultComboBoxModel adminModel = SM._FmStandalone? new DefaultComboBoxModel(new String[] {"Manage", "Unmanage"}):
                new DefaultComboBoxModel(new String[] {"Manage Continuously", "Manage", "Unmanage"});
            
            JComboBox adminCombo = new JComboBox(adminModel);
            adminCombo.setEditable(false);
            _table.getColumnModel().getColumn(FABRIC_ADMIN).setCellEditor(new DefaultCellEditor(adminCombo));
            
            Dimension size = _table.calcPreferredSize();
            if (size.height > 300)
                size.height = 300;
            
            JScrollPane sp = new JScrollPane(_table);
            sp.setPreferredSize(size);
            add(sp);
            
            _table.addKeyListener(this);
            _table.setChangeListener(adialog);
            try {
                _table.getDefaultCellEditor().getComponent().addKeyListener(this);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            _table.getColumnModel().getColumn(FABRIC_NAME).setPreferredWidth(125);
            _table.getColumnModel().getColumn(FABRIC_POLLING_INTERVAL).setPreferredWidth(75);
            _table.getColumnModel().getColumn(FABRIC_REDISCOVER_CYCLES).setPreferredWidth(90);
            _table.getColumnModel().getColumn(FABRIC_USERNAME).setPreferredWidth(110);
            _table.getColumnModel().getColumn(FABRIC_PASSWORD).setPreferredWidth(85);
            _table.getColumnModel().getColumn(FABRIC_SNMPV3).setPreferredWidth(75);
            _table.getColumnModel().getColumn(FABRIC_SNMP_PARAMS).setPreferredWidth(65);
            _table.getColumnModel().getColumn(FABRIC_FC_ALIAS).setPreferredWidth(65);
            _table.getColumnModel().getColumn(FABRIC_INCLUDED_VSANS).setPreferredWidth(90);
            _table.getColumnModel().getColumn(FABRIC_EXCLUDED_VSANS).setPreferredWidth(90);
            _table.getColumnModel().getColumn(FABRIC_ADMIN).setPreferredWidth(155);
            _table.getColumnModel().getColumn(FABRIC_STATUS).setPreferredWidth(100);
            _table.getColumnModel().getColumn(FABRIC_SERVER).setPreferredWidth(110);
            
            // Kept in a field so refresh can put the column back after removing it from the view.
            serverColumn = _table.getColumnModel().getColumn(FABRIC_SERVER);
            if ( ClientController.getInstance().getServerNodes().size() == 1) {
            	_table.removeColumn(serverColumn);
            	serverColumnAdded = false;
            }
            
            _table.getTableHeader().addMouseListener(new HeaderListener());
            _table.setSortable(true);
        }
        
        /**
         * Copies the selected row's username, password, SNMPv3 flag and auth-privacy into every
         * other row whose status does not start with "Manage", so "Unmanaged" rows but not
         * "Managed" ones. An empty password stops the copy with an error at the first such row.
         * The final fireTableDataChanged reaches _fabricTableModelLisnter as an UPDATE event,
         * which enables Apply.
         */
        private void copyCredntial2All() {
            int selected = _table.getSelectedRow();
            if (_table.isEditing()) //same thing as the apply button press
                _table.editingStopped(null);
            
            for (int i=0; i<_tableModel.getRowCount();i++) {
                if (i==selected) 
                    continue; 
                String state = (String)_tableModel.getValueAt(i, FABRIC_STATUS);
                if (!state.startsWith("Manage")) {
                    String user = (String)_tableModel.getValueAt(selected, FABRIC_USERNAME);
                    String pass = (String)_tableModel.getValueAt(selected, FABRIC_PASSWORD);
                    if (pass==null || pass.equals("")) {
                    	Util.errorMessage(this, "Please type in password before copy");
                        return;
                    }
                    Boolean v3 = (Boolean)_tableModel.getValueAt(selected, FABRIC_SNMPV3);
                    String v3param = (String)_tableModel.getValueAt(selected, FABRIC_SNMP_PARAMS);
                    _tableModel.setValueAt(new String(user), i, FABRIC_USERNAME);
                    _tableModel.setValueAt(new String(pass), i, FABRIC_PASSWORD);
                    _tableModel.setValueAt(new Boolean(v3.booleanValue()), i, FABRIC_SNMPV3);
                    _tableModel.setValueAt(new String(v3param), i, FABRIC_SNMP_PARAMS); 
                }
            }
            _tableModel.fireTableDataChanged();
        }
        
        /**
         * Checks both press and release because platforms differ on which of them is the popup
         * trigger; the row under the pointer is selected first so the copy uses that row as its
         * source.
         */
        private void addMouseListener(){
            _table.addMouseListener(new MouseAdapter() {
                public void mousePressed(MouseEvent e) {
                  popup(e);
                  }
                public void mouseReleased(MouseEvent e) {
                  popup(e);
                  }
                private void popup(MouseEvent e) {
                  if (e.isPopupTrigger()) {
                    Point p = e.getPoint();
                    int rowNumber = _table.rowAtPoint(p);
                    ListSelectionModel model = _table.getSelectionModel();
                    model.setSelectionInterval(rowNumber, rowNumber);
                    _popupMenu.show(e.getComponent(), e.getX(), e.getY());
                    }
                 }
             });
      
        }
        
    	/**
    	 * Fills one fabric's row. The row array is appended to the shared data list as soon as it
    	 * is created and filled in place afterwards, so row order follows thread timing, not
    	 * fabric order. Each lookup has its own try, so one failure only leaves that cell at its
    	 * default.
    	 */
    	class FabricsPanelLoadingThread extends Thread {
    		int i;
    		Array data;
    		boolean sessionAlive;
    		FabricPK[] fabrics = null;
    		String[][] inExVsans = null;
    		
    		FabricsPanelLoadingThread(int i, Array data, boolean sessionAlive, FabricPK[] fabrics, String[][] inExVsans) {
    			this.i = i;
    			this.data = data;
    			this.sessionAlive = sessionAlive;
    			this.fabrics = fabrics;
    			this.inExVsans = inExVsans;
    		}
    		
    		public void run(){
                _rowEditable[i] = sessionAlive;
                
                Object[] cols = new Object[FABRIC_LABELS.length+2];
                cols[FABRIC_LABELS.length+1] = fabrics[i];
                data.addElement(cols);
                cols[FABRIC_NAME] = fabrics[i].getName();
                try {
            	cols[FABRIC_POLLING_INTERVAL] = Integer.toString(ClientController.getInstance().getPollInterval(fabrics[i]));
                }
                catch (Exception e) { e.printStackTrace(); }
                try{
            	cols[FABRIC_REDISCOVER_CYCLES] = Integer.toString(ClientController.getInstance().getRediscoverInterval(fabrics[i]));
                }
                catch (Exception e){ e.printStackTrace(); }
                Object[] cred = null;
                try {
                    cred = ClientController.getInstance().getFabricCredentials(fabrics[i]);
                }
                catch (Exception ex) {
                    cred = null;
                    _logger.error(ex.getMessage(), ex);
                }
                // The SNMPv3 cell is true whenever credentials came back non-null, and the
                // username is their first element.
                cols[FABRIC_SNMPV3] = cred == null ? Boolean.FALSE : Boolean.TRUE;
                if (cred != null && cred[0] != null)
                    cols[FABRIC_USERNAME] = cred[0].toString();
                else
                    cols[FABRIC_USERNAME] = "";
                boolean useFcAlias = false;
                try{
                	useFcAlias = ClientController.getInstance().useFcAlias(fabrics[i]);
                }
                catch (Exception e3) { e3.printStackTrace(); }
                cols[FABRIC_FC_ALIAS] = new Boolean(useFcAlias);
                boolean isManaged = false;
                try{
                	isManaged = ClientController.getInstance().isManaged(fabrics[i]);
                }
                catch (Exception e2) { e2.printStackTrace(); }
                boolean isPersistent = false;
                try{	
                	isPersistent = ClientController.getInstance().isPersistent(fabrics[i]);
                }
                catch (Exception e1) { e1.printStackTrace(); }
                // Managed and persistent gives Admin "Manage Continuously"; managed only gives
                // "Manage"; otherwise Status "Unmanaged" with Admin "Unmanage".
                if (isManaged) {
                    cols[FABRIC_STATUS] = "Managed";
                    if(isPersistent) {
                        cols[FABRIC_ADMIN] = "Manage Continuously";
                    }
                    else {
                        cols[FABRIC_ADMIN] = "Manage";
                    }
                }
                else {
                    cols[FABRIC_STATUS] = "Unmanaged";
                    cols[FABRIC_ADMIN] = "Unmanage";
                }
                cols[FABRIC_SERVER] = "";
                try {
                    cols[FABRIC_SERVER] = ClientController.getInstance().getServerForFabric(fabrics[i]);
                }
                catch (Exception e) { e.printStackTrace(); }
                
               
                cols[FABRIC_LABELS.length] = new Object[FABRIC_LABELS.length];
                cols[FABRIC_LABELS.length+1] = fabrics[i];
                SnmpUserOpt snmpUserOpt = null;
                
                try {
                    snmpUserOpt = ClientController.getInstance().getFabricSnmpUserOpt(fabrics[i]);
                }
                catch (Exception ex) {
                    snmpUserOpt = null;
                    _logger.error(ex.getMessage(), ex);
                }
                // Auth-privacy text comes from the security index; the password cell shows the
                // SNMPv3 password or the community, or empty when no options could be read.
                if ( snmpUserOpt != null ) {
                	cols[FABRIC_SNMP_PARAMS] = SnmpUserOpt.SNMP_V3_PARAMS[snmpUserOpt.getSnmpV3Security()];
                    if(snmpUserOpt.isV3())
                        cols[FABRIC_PASSWORD] = snmpUserOpt.getPassword();
                    else
                        cols[FABRIC_PASSWORD] = snmpUserOpt.getCommunity();
                }
                else
                    cols[FABRIC_PASSWORD] = "";
                // Index 0 of each pair is the included VSAN list and index 1 the excluded one; a
                // null leaves the cell empty.
                if(inExVsans[i][0] != null)
                    cols[FABRIC_INCLUDED_VSANS] = inExVsans[i][0];
                if(inExVsans[i][1] != null)
                    cols[FABRIC_EXCLUDED_VSANS] = inExVsans[i][1]; 
    		}
    	}
        
        /**
         * Syncs the Server column with the node count, then starts one thread per fabric and joins
         * them all before handing the rows to the model; the change is fired on the event thread.
         * With no fabrics the table is emptied and _rowEditable keeps its previous array.
         */
        public void refresh(boolean rememberSelection) throws Exception {
            Long fStart = System.currentTimeMillis();
            
            if ( ClientController.getInstance().getServerNodes().size() > 1) {
                if ( !serverColumnAdded ) {
                    _table.addColumn(serverColumn);
                    serverColumnAdded = true;
                }
            }
            else {
                if (serverColumnAdded) {
                    _table.removeColumn(serverColumn);
                    serverColumnAdded = false;
                }
            }
          
            Array data = new Array();
            boolean sessionAlive = ClientController.isSessionAlive();
          
            FabricPK[] fabrics = ClientController.getInstance().getFabricPKs();
            
            if ( fabrics != null && fabrics.length > 0 ) {
                _rowEditable = new boolean[fabrics.length];
                
                // Get included/excluded VSANs
                String[][] inExVsans = ClientController.getInstance().getInExVsans(fabrics);
                
                List<Thread> threadList = new ArrayList<Thread>();
                for ( int i = 0; i < fabrics.length; i++ ) {
                	FabricsPanelLoadingThread th = new FabricsPanelLoadingThread(i, data, sessionAlive, fabrics, inExVsans);
                	threadList.add(th);
                	th.start();
                }
                
                for (int i = 0; i < threadList.size(); i++) {
                	FabricsPanelLoadingThread th = (FabricsPanelLoadingThread)threadList.get(i);
                	try {
                		th.join();
                	}
                	catch (Throwable e) {
                		_logger.error("SetDataFabricInfoThread", e);
                	}
                }
            }
            
            _tableModel.setData(data);
            Runnable runnable = new Runnable() {
                public void run() {
                    _tableModel.fireTableDataChanged();
                }
            };
            if ( SwingUtilities.isEventDispatchThread() ) {
                runnable.run();
            }
            else {
                SwingUtilities.invokeLater(runnable);
            }
            
            if ( _logger.isInfoEnabled() ) {
                Long fStop = System.currentTimeMillis();
                StringBuffer result = new StringBuffer();
                result.append("time in FabricsPanel.refresh() - ").append((fStop.longValue() - fStart.longValue())).append(" ms");
                _logger.info(result.toString());
            }
        }
        
        public KTable getTable() {
            return _table;
        }
        
        /**
         * Closing fabrics makes remote calls per row, so it runs on RemoveFabricsThread and this
         * method returns at once.
         */
        public void removeSelections()
                throws RemoteException {
            RemoveFabricsThread removeFabricsThread = new RemoveFabricsThread(_tableModel, _table, _rowEditable, this);
            removeFabricsThread.start();
        }
        
        public Object[] getSeletedRow() {
            int row = _table.getSelectedRow();
            if ( row < 0 ) return null;
            return (Object[]) _tableModel.getData().elementAt(row);
        }
        
        public void keyPressed(KeyEvent e) {}
        public void keyReleased(KeyEvent e) {}
        public void keyTyped(KeyEvent e) {
            char ch = e.getKeyChar();
            
            //delete key is different table view / window
            //MAC (u007f)
            if ( _table.getSelectedColumn() == FABRIC_POLLING_INTERVAL ||
                    _table.getSelectedColumn() == FABRIC_REDISCOVER_CYCLES ) {
                if ( (ch =='\b')||('\u007F'== ch) || e.isActionKey() || e.isConsumed() || Character.isDigit(ch) ) {
                    _fabricChanged = true;
                    updateApplyButton();
                    return;
                }
                e.consume();
            }
            else {
                _fabricChanged = true;
                updateApplyButton();
            }
        }
        
        /**
         * Commits an edit in progress when the panel is hidden so the typed value reaches the
         * model instead of staying in the editor.
         */
        public void setVisible(boolean visible) {
            super.setVisible(visible);
            if ( !visible && _table.isEditing() ) {
                _table.editingStopped(null);
            }
        }
        
        /**
         * Always false; the outer contains never reaches this panel, since it asks only the Open
         * and LAN tabs.
         */
        public boolean contains(FabricPK fabricPK) {
            return false;
        }
        public void addFabricItem(FabricPK fabricPK,SnmpUserOpt snmpUserOpt, boolean licensed, boolean evalLicensed) {
            try {
                this.refresh(false);
             }
             catch(Exception e) {  
                e.printStackTrace();
             }
        }
    }
    
    /**
     * Closes the selected fabrics from the last selected row to the first, so removing a row from
     * the data does not shift rows still waiting to be processed. Example: selection [1, 3]
     * removes row 3, then row 1. Errors are shown per row and the loop continues; at the end the
     * cursor is restored and both the fabrics and Open tabs are reloaded on the event thread.
     */
    class RemoveFabricsThread extends Thread {
        KTableModel _tableModel;
        SnmpKTable _table;
        boolean[] _rowEditable;
        FabricsPanel _component;
        
        public RemoveFabricsThread(KTableModel tableModel, SnmpKTable table, boolean[] rowEditable, FabricsPanel component){
            _tableModel = tableModel;
            _table = table;
            _rowEditable = rowEditable;
            _component = component;
        }
        
        
        public void run() {
            int[] rows = _table.getSelectedRows();
            boolean[] rowEditable = null;
            
            if ( rows == null || rows.length == 0 ) return;
            
            if (_rowEditable != null && _rowEditable.length > rows.length) {
                rowEditable = new boolean[_rowEditable.length - rows.length];
            }
            int j = 0;
            SwingUtilities.getWindowAncestor(_component).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            for (int i = rows.length-1; i >= 0; i--) {
                try {
                    int row = rows[i];
                    if (rowEditable != null) {
                        try {
                            rowEditable[j++] = _rowEditable[i+row+1];
                        }
                        catch (Exception ex1) {
                            
                        }
                    }
                    FabricPK pk = (FabricPK)_fabricsPanel._tableModel.getValueAt(row, FABRIC_LABELS.length+1);
                    ClientController.getInstance().closeFabric(pk);
                    Array d = _tableModel.getData();
                    if ( row < d.size() ) {
                        d.removeElementAt(row);
                    }                    
                }  
                catch (Exception ex) {
                    Util.errorMessage(_component, ex);
                }
            }         
            _rowEditable = rowEditable;
            SwingUtilities.getWindowAncestor(_component).setCursor(null);
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    try {
                        if ( _component != null ) {
                            _component.refresh(false);
                        }
                        if ( _openPanel != null ) {
                            _openPanel.refresh(false);
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
    
    /**
     * Read-only table listing the users that have at least one group scope, with the scope shown
     * as text.
     */
    class ViewScopePanel extends Box implements AdminTableIf {
        
        KTableModel _tableModel = new KTableModel();
        SnmpKTable _table;
        
        
        JPopupMenu _popupMenu;        
        
        public ViewScopePanel(ControlPanel adialog) {
            super(BoxLayout.Y_AXIS);
            _tableModel.setHeaders(VIEW_SCOPE_LABELS);
            _table = new SnmpKTable(_tableModel) {
                public boolean isCellEditable(int r, int c) {
                    return false;
                }
            };
            _table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            _table.setRowSelectionAllowed(true);
            _table.setChangeListener(adialog);
            
            Dimension size = _table.calcPreferredSize();
            if (size.height > 300)
                size.height = 300;
            
            JScrollPane sp = new JScrollPane(_table);
            sp.setPreferredSize(size);
            add(sp);
            
            _table.getTableHeader().addMouseListener(new HeaderListener());
            _table.setSortable(true);
            _table.getColumnModel().getColumn(1).setPreferredWidth(600);   
            _table.getColumnModel().getColumn(0).setPreferredWidth(150);   
        }
        
        public Object[] getSeletedRow() {
            int row = _table.getSelectedRow();
            if ( row < 0 ) return null;
            return (Object[]) _tableModel.getData().elementAt(row);
        }
        
        public KTable getTable() {
            return _table;
        }
        
        /**
         * Joins the user's groups as " fabric/group" entries separated by ",  "; null entries are
         * skipped and any lookup failure gives an empty string. Example: two groups give " F1/G1,
         * F2/G2".
         */
        private String getUserGroupString(String userName) {
            try {
                GroupBase[] groupBases = ClientController.getInstance().getGroups(userName);
                StringBuffer groupString = new StringBuffer();
                if( groupBases != null && groupBases.length > 0 ) {
                    for (int i=0; i < groupBases.length; i++) {
                        if ( groupBases[i] != null ) {
                            groupString.append(" " + groupBases[i].getFabricPK().getName() + "/" + groupBases[i].getGroupPK().getName());
                            if (i < groupBases.length - 1) {
                                groupString.append(",  ");
                            }
                        }
                    }
                    return groupString.toString();
                }
                else
                    return "";
            }
            catch (RemoteException e) { e.printStackTrace(); return ""; }
            catch (Exception e) { e.printStackTrace(); return ""; }
        }
        
        /**
         * Syncs groups first, with failures only logged at debug level, then rebuilds
         * usersWithSwitchGroup and adds rows only for users whose group text is non-empty.
         */
        public void refresh(boolean rememberSelection) throws Exception{
            Long fStart = System.currentTimeMillis();
            
            Array data = new Array();
            
            try{
                ClientController.getInstance().syncGroups();
            }
            catch(Exception ex){
                _logger.debug(ex);
            }
            
            // usersWithSwitchGroup holds the users that have a scoped view; it is passed to the scope dialogs.
            usersWithSwitchGroup.clear();
            
            ArrayList list = ClientController.getInstance().getAllUsers();
            if ( list != null ) {
                Iterator it = list.iterator();
	            while( it.hasNext() ) {
	            	FMUserBase user = (FMUserBase) it.next();
	                Object[] cols = new Object[VIEW_SCOPE_LABELS.length+1];
	                cols[0] = user.getUsername();
	                cols[1] = getUserGroupString(user.getUsername());
	                if (cols[1] != null && ((String)cols[1]).length() > 0) {
	                    data.addElement(cols);
	                    usersWithSwitchGroup.put(user.getUsername(), user.getUsername());
	                }
	            }
            }
            
            _tableModel.setData(data);
            _tableModel.fireTableDataChanged();
            
            if ( _logger.isInfoEnabled() ) {
                Long fStop = System.currentTimeMillis();
                StringBuffer result = new StringBuffer();
                result.append("time in ViewScopePanel.refresh() - ").append((fStop.longValue() - fStart.longValue())).append(" ms");
                _logger.info(result.toString());
            }
        }
        
        /**
         * Removes all group scopes of the selected user by name and reloads the table.
         */
        public void removeSelections() throws Exception {
            int row = _table.getSelectedRow();
            String username = (String)_table.getValueAt(row, 0);
            ModelFacadeRif modelFacadeRif = ClientController.getInstance().assertModelFacade();
            modelFacadeRif.removeGroup(username);
            refresh(false);
        }
    }
    
    class VirtualCenterServerPanel extends Box implements AdminTableIf {
        
        KTableModel _tableModel = new KTableModel();
        SnmpKTable _table;
        JPopupMenu _popupMenu;
        
        /**
         * Columns 1 and 2 are editable only while the row's status is not Managed, column 3
         * (Admin) only for administrators, and every other column never.
         */
        public VirtualCenterServerPanel(ControlPanel adialog) {
            super(BoxLayout.Y_AXIS);
                                    
            _tableModel.setHeaders(VIRTUAL_CENTER_SERVER_LABELS);        
            boolean editable[] = new boolean[VIRTUAL_CENTER_SERVER_LABELS.length];
            for (int i = 0; i < editable.length; i++)
                editable[i] = true;
            
            _tableModel.setEditable(editable);
            _table = new SnmpKTable(_tableModel) {
                public boolean isCellEditable(int r, int c) {
                	if ( c == 3 ) return ClientController.getInstance().isAdmin();
                	if ( c != 1 && c != 2 ) return false;
                	if (isManaged(r, c)) {
                		return false;
                	}
                    return true;
                }
            };
            _table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            _table.setRowSelectionAllowed(true);
            _table.setChangeListener(adialog);
            
            _table.getColumnModel().getColumn(2).setCellEditor(PasswordCellEditor.getEditor());
            _table.getColumnModel().getColumn(2).setCellRenderer(new PasswordCellRenderer());

            JComboBox adminCombo = new JComboBox(new DefaultComboBoxModel(new String[] {"Manage Continuously", "Unmanage"}));
            adminCombo.setEditable(false);
            _table.getColumnModel().getColumn(3).setCellEditor(new DefaultCellEditor(adminCombo));
            Dimension size = _table.calcPreferredSize();
            if (size.height > 300)
                size.height = 300;
            
            JScrollPane sp = new JScrollPane(_table);
            sp.setPreferredSize(size);
            add(sp);
            
            _table.getTableHeader().addMouseListener(new HeaderListener());
            _table.setSortable(true);
            _table.getColumnModel().getColumn(0).setPreferredWidth(150);
            _table.getColumnModel().getColumn(1).setPreferredWidth(150);   
            _table.getColumnModel().getColumn(2).setPreferredWidth(150);
            _table.getColumnModel().getColumn(3).setPreferredWidth(150);
            _table.getColumnModel().getColumn(4).setPreferredWidth(400);
            _table.getColumnModel().getColumn(5).setPreferredWidth(150);
        }
        
        /**
         * Compares the Status column with "Managed", ignoring case; unmanaged statuses carry a
         * suffix after "Unmanaged", so they never match.
         */
        public boolean isManaged(int r,int c) {
            
            if (_tableModel==null) {
                return false;
            }
            String admin = (String)_tableModel.getValueAt(r, VIRTUAL_CENTER_SERVER_STATUS);
            if ( admin != null && admin.equalsIgnoreCase("Managed")) {
                return true;
            }
            return false;
        }
        
        /**
         * Sends the selected row's IP address, username and password to rediscoverVirtualCenter,
         * then reloads the table.
         */
        public void rediscoverSelection() throws Exception {
                int row = _table.getSelectedRow();
                InetAddress ipAddress = InetAddress.getByName((String) _table.getValueAt(row, 0));
                String username = (String) _table.getValueAt(row, 1);
                String passwd = (String) _table.getValueAt(row, 2);
                ModelFacadeRif modelFacadeRif = ClientController.getInstance().assertModelFacade();
                modelFacadeRif.rediscoverVirtualCenter(ipAddress, username, passwd);                
                refresh(false);
        }
        public Object[] getSeletedRow() {
            int row = _table.getSelectedRow();
            if ( row < 0 ) return null;
            return (Object[]) _tableModel.getData().elementAt(row);
        }
        
        public KTable getTable() {
            return _table;
        }
        
        /**
         * One row per non-null virtual center. A managed one shows "Manage Continuously" and
         * "Managed"; otherwise the status gets ": description" and " on date. " when those are
         * present. Example: description "timeout" and update time 0 give "Unmanaged: timeout".
         * Index 6 gets an empty array and index 7 the VirtualCenterBase.
         */
        public void refresh(boolean rememberSelection) throws Exception{
            Long fStart = System.currentTimeMillis();
            
            Array data = new Array();
            
            VirtualCenterBase[] list = ClientController.getInstance().getVirtualCenters();
            if ( list != null ) {
                VirtualCenterBase virtualCenterBase = null;
                for (int i = 0; i < list.length; i++) {
                    virtualCenterBase = list[i];
                    if ( virtualCenterBase == null ) continue;
                    Object[] cols = new Object[VIRTUAL_CENTER_SERVER_LABELS.length+2];
                    cols[VIRTUAL_CENTER_SERVER_IP_ADDRESS] = (virtualCenterBase.getVcIP()).getHostAddress();
                    cols[VIRTUAL_CENTER_SERVER_USERNAME] = virtualCenterBase.getUserName();
                    cols[VIRTUAL_CENTER_SERVER_PASSWORD] = virtualCenterBase.getPassword();
                    if ( virtualCenterBase.getManageState() ) {
                        cols[VIRTUAL_CENTER_SERVER_ADMIN] = "Manage Continuously";
                        cols[VIRTUAL_CENTER_SERVER_STATUS] = "Managed";
                    }
                    else {
                        long updateTime = virtualCenterBase.getLastUpdateTime();
                        String statusDescription = virtualCenterBase.getStatusDescription();
                        cols[VIRTUAL_CENTER_SERVER_ADMIN] = "Unmanage";
                        cols[VIRTUAL_CENTER_SERVER_STATUS] = "Unmanaged" + (
                        	(statusDescription!=null && statusDescription.length()!=0)?
                        	(": "+statusDescription+(updateTime>0?" on "+ new Date(updateTime) + ". ":"")):"");
                    }
                    cols[VIRTUAL_CENTER_SERVER_SERVER_IP] = ClientController.getInstance().getVCenterServerIp((VcenterPK)virtualCenterBase.getVcPK());
                    cols[VIRTUAL_CENTER_SERVER_BASE-1] = new Object[VIRTUAL_CENTER_SERVER_LABELS.length+2];
                    cols[VIRTUAL_CENTER_SERVER_BASE] = virtualCenterBase;
                    data.addElement(cols);  
                }
            }
            
            _tableModel.setData(data);
            _tableModel.fireTableDataChanged();
            
            if ( _logger.isInfoEnabled() ) {
                Long fStop = System.currentTimeMillis();
                StringBuffer result = new StringBuffer();
                result.append("time in VirtualCenterServer.refresh() - ").append((fStop.longValue() - fStart.longValue())).append(" ms");
                _logger.info(result.toString());
            }            
        }
        
        /**
         * Returns at once with no selection. It asks the session which server holds this virtual
         * center, then calls removeVirtualCenter on that server, not on the local one.
         */
        public void removeSelections() throws Exception {
            int row = _table.getSelectedRow();
            if ( row < 0 ) return;
            InetAddress ipAddress = InetAddress.getByName((String) _table.getValueAt(row, 0));
            Object[] rowObject = (Object[]) _tableModel.getData().elementAt(row);
            VirtualCenterBase virtualCenterBase  = (VirtualCenterBase)rowObject[VIRTUAL_CENTER_SERVER_BASE];
            PKIf virtualCenterPK = virtualCenterBase.getVcPK();
            String targetServerIp = ClientController.getInstance().assertSession().getVCenterServerIp(
            		(VcenterPK)virtualCenterPK);
            
            FMServerRif fmserver = ClientController.getInstance().getRemoteFMServer(targetServerIp);
            fmserver.removeVirtualCenter(ipAddress);
            refresh(false);
        }
    }
    
    
    /**
     * Read-only users table; rows carry the FMUserBase at hidden index 4, which the reset popup
     * reads.
     */
    class UsersPanel extends Box implements AdminTableIf {
        KTableModel _tableModel;
        SnmpKTable _table;
        PasswordCellRenderer passwordRenderer = new PasswordCellRenderer();
        JPopupMenu _popupMenu;
        JMenuItem _resetFailedCount;
        public static final int USER_COL = 4;
               
        public UsersPanel(ControlPanel adialog) {
            super(BoxLayout.Y_AXIS);
            
            _tableModel = new KTableModel();
            _tableModel.setHeaders(USER_LABELS);
            _table = new SnmpKTable(_tableModel) {
                public TableCellRenderer getCellRenderer(int row, int column) {
                    // Matched by model column via convertColumnIndexToModel, so the password stays
                    // masked even if the user drags columns into another order.
                    if (convertColumnIndexToModel(column) == 1)
                        return passwordRenderer;
                    return super.getCellRenderer(row,column);
                }
                public boolean isCellEditable(int r, int c) {
                    return false;
                }
            };
            _table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            _table.setRowSelectionAllowed(true);
            _table.setChangeListener(adialog);
            
            // The reset-failed-attempts popup exists only for administrators when user lockout is
            // enabled; otherwise the table gets no popup listener.
            boolean isUserLockoutEnabled = ClientController.getInstance().getServerSession().isUserLockoutEnabled();
            
            if (ClientController.getInstance().isAdmin() && isUserLockoutEnabled) {
                _popupMenu = new JPopupMenu();
                _resetFailedCount = new JMenuItem("Reset Failed Attempts" );
                _resetFailedCount.setActionCommand("Reset Attempts"); 
                _resetFailedCount.addActionListener(new ActionListener() { 
                    public void actionPerformed( ActionEvent e )  { 
                        onResetFailed(); 
                      } 
                  }); 
                _resetFailedCount.setEnabled(true);
                _popupMenu.add(_resetFailedCount);
                this.addMouseListener();
            }
            
            Dimension size = _table.calcPreferredSize();
            if (size.height > 300)
                size.height = 300;
            
            JScrollPane sp = new JScrollPane(_table);
            sp.setPreferredSize(size);
            add(sp);
            
            _table.getTableHeader().addMouseListener(new HeaderListener());
            _table.setSortable(true);
        }
        
        /**
         * Needs an admin session, a selected row and confirmation; it then resets the user's
         * counter and starts a RefreshThread, and the finally block also reloads the table
         * directly, ignoring errors.
         */
        private void onResetFailed() {
            SuperSessionRif superSession = ClientController.getInstance().getAdminSession();
            if ( superSession == null) {
                Util.errorMessage(this, "Only the user in network-admin role can reset the failed attempts.");
                return;
            }
            String title = null;
            if (_parentWindow instanceof JDialog ) {
                title = ((JDialog)_parentWindow).getTitle();
            }
            else if ( _parentWindow instanceof JFrame ) {
                title = ((JFrame)_parentWindow).getTitle();
            }
            Object[] selectedUser = getSeletedRow();
            if ( selectedUser == null ) {
                Util.errorMessage(this, "Please select a row.");
                return;
                }
            if ( JOptionPane.showConfirmDialog(this, "Are you sure you want to " + 
                    "reset the failed attempts value?", title, 
                    JOptionPane.YES_NO_OPTION ) == JOptionPane.OK_OPTION ) {
                try {
                    FMUserBase user = (FMUserBase)selectedUser[USER_COL];
                    if (user != null) {
                        superSession.resetFailedAttempts(user.getUsername());
                        _parentWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        Thread refreshThread = new RefreshThread( this, false);
                        refreshThread.start();
                    }
                    else
                        Util.errorMessage(this, "Unable to find the user for the selected row.");
                    
                }
                catch (Exception e) {
                    Util.errorMessage(this, e);
                }
                finally {
                    try {
                        refresh(false);
                    } catch (Exception e) {} 
                }
            }
        }
        /**
         * The row under the pointer is selected first; the reset item is enabled only when that
         * user's failed-attempt count is above zero.
         */
        private void addMouseListener(){
            _table.addMouseListener(new MouseAdapter() {
                public void mousePressed(MouseEvent e) {
                  popup(e);
                }
                public void mouseReleased(MouseEvent e) {
                  popup(e);
                }
                private void popup(MouseEvent e) {
                    if (e.isPopupTrigger()) {
                       Point p = e.getPoint();
                       int rowNumber = _table.rowAtPoint(p);
                       ListSelectionModel model = _table.getSelectionModel();
                       model.setSelectionInterval(rowNumber, rowNumber);
                       if (_popupMenu != null)   {
                           FMUserBase user = (FMUserBase)_tableModel.getValueAt(rowNumber, USER_COL);
                           if (user.getFailedAttempts() > 0) {
                               _resetFailedCount.setEnabled(true);
                               _popupMenu.show(e.getComponent(), e.getX(), e.getY());
                           }
                           else
                               _resetFailedCount.setEnabled(false);
                           _popupMenu.show(e.getComponent(), e.getX(), e.getY());
                       }
                    }
                }
             });      
        }
        /**
         * Decrypts each stored password for display; the failed attempts cell shows "N/A" when
         * lockout is off, and the user object is kept at index 4.
         */
        public void refresh(boolean rememberSelection) throws Exception{
	          Long fStart = System.currentTimeMillis();
	          
	          Array data = new Array();
	          
	          boolean isUserLockoutEnabled = ClientController.getInstance().isUserLockoutEnabled();
	          
	          ArrayList list = ClientController.getInstance().getAllUsers();
	          if ( list != null ) {
	              Iterator it = list.iterator();
	              while( it.hasNext() ) {
	                  FMUserBase user = (FMUserBase) it.next();
	                  Object[] cols = new Object[USER_LABELS.length+1];
	                  cols[0] = user.getUsername();
	                  cols[1] = ClientController.decrypt(user.getEncryptedPassword()); 
	                  cols[2] = user.getRole();
	                  cols[3] = isUserLockoutEnabled ? user.getFailedAttempts() : "N/A";
	                  cols[4] = user;
	                  data.addElement(cols);
	              }
	          }
	          
	          _tableModel.setData(data);
	          _tableModel.fireTableDataChanged();
	          
	          if ( _logger.isInfoEnabled() ) {
	              Long fStop = System.currentTimeMillis();
	              StringBuffer result = new StringBuffer();
	              result.append("time in UsersPanel.refresh() - ").append((fStop.longValue() - fStart.longValue())).append(" ms");
	              _logger.info(result.toString());
	          }
        }
        
        public KTable getTable() {
            return _table;
        }
        
        /**
         * Deletes the selected user by name, passing the acting user's name, then reloads the
         * table.
         */
        public void removeSelections() throws Exception {
            int row = _table.getSelectedRow();
            String username = (String)_table.getValueAt(row, 0);
            ClientController.getInstance().getServerSession().deleteUser(username, ClientController.getInstance().getUserName());
            refresh(false); 

        }
        
        public Object[] getSeletedRow() {
            int row = _table.getSelectedRow();
            if ( row < 0 ) return null;
            return (Object[]) _tableModel.getData().elementAt(row);
        }
    }
    
    /**
     * Allows multiple selection so Move can act on several fabrics or LANs; each row keeps its
     * FabricPK in the trailing cell.
     */
    class ServerPanel extends Box implements AdminTableIf {
        KTableModel _tableModel;
        SnmpKTable _table;
        ControlPanel _parent;
        
        public int FABRIC_PK_COLUMN = SERVER_LABELS.length;
               
        public ServerPanel(ControlPanel adialog) {
            super(BoxLayout.Y_AXIS);
            
            _tableModel = new KTableModel();
            _tableModel.setHeaders(SERVER_LABELS);
            _table = new SnmpKTable(_tableModel) {
                public TableCellRenderer getCellRenderer(int row, int column) {
                    return super.getCellRenderer(row,column);
                }
                public boolean isCellEditable(int r, int c) {
                    return false;
                }
            };
            _table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            _table.setRowSelectionAllowed(true);
            _table.setChangeListener(adialog);
            
            Dimension size = _table.calcPreferredSize();
            if (size.height > 300)
                size.height = 300;
            
            JScrollPane sp = new JScrollPane(_table);
            sp.setPreferredSize(size);
            add(sp);
            
            _table.getTableHeader().addMouseListener(new HeaderListener());
            _table.setSortable(true);
        }
        
        class ServerPanelLoadingThread extends Thread {
        	Object[] cols = null;
        	FabricPK pk = null;
        	
        	ServerPanelLoadingThread(FabricPK pk){
        		this.pk = pk;
        	}
        	
        	public Object[] getCols() { return cols; }

        	/**
        	 * Fabric keys look up their server with getServerForFabric and LAN keys with
        	 * getLanServerIp; the name is resolved to an address to fetch the server id. Any
        	 * failure leaves the later cells null, including the trailing key, which the Move
        	 * action then reads as null.
        	 */
        	public void run(){
                cols = new Object[SERVER_LABELS.length + 1];
                try {
                    cols[0] = pk.getName();

                    String serverName = pk.forFabric() ? ClientController.getInstance().getServerForFabric(pk) :
                                ClientController.getInstance().getLanServerIp((LanPK)pk);
                    cols[1] = serverName;
                    int sId = ClientController.getInstance().getServerId(InetAddress.getByName(serverName));
                    cols[2] = sId;
                    cols[cols.length - 1] = pk;
                }
                catch (Exception ex) {
                	;
                }
        	}
        }
        
        /**
         * Fabrics and then LANs go into one list with one thread each; threads are joined and rows
         * appended in list order.
         */
        public void refresh(boolean rememberSelection) throws Exception{
            Long fStart = System.currentTimeMillis();
            
            Array data = new Array();
            List<FabricPK> pkList = new ArrayList<FabricPK>(10);
            FabricPK[] fabricPKs = ClientController.getInstance().getFabricPKs();
            if (fabricPKs != null && fabricPKs.length > 0) {
    	        for (FabricPK pk : fabricPKs) {
    	        	pkList.add(pk);
    	        }
            }
            FabricPK[] lanPKs = ClientController.getInstance().getAllLanPKs();
            if ( lanPKs != null && lanPKs.length > 0 ) {
    	        for (FabricPK pk : lanPKs) {
    	        	pkList.add(pk);
    	        }
            }
            List<Thread> threadList = new ArrayList<Thread>();
            for (FabricPK pk : pkList) {
            	ServerPanelLoadingThread th = new ServerPanelLoadingThread(pk);
            	threadList.add(th);
            	th.start();
            }
            
            for (int i = 0; i < threadList.size(); i++) {
            	ServerPanelLoadingThread th = (ServerPanelLoadingThread)threadList.get(i);
            	try {
            		th.join();
            	}
            	catch (Throwable e) {
            		_logger.error("LoadServerInfoThread", e);
            	}
            }
            
            for (int i = 0; i < threadList.size(); i++) {
            	ServerPanelLoadingThread th = (ServerPanelLoadingThread)threadList.get(i);            	
            	data.addElement(th.getCols());
            }
                    
            _tableModel.setData(data);
            _tableModel.fireTableDataChanged();

            if ( _logger.isInfoEnabled() ) {
                Long fStop = System.currentTimeMillis();
                StringBuffer result = new StringBuffer();
                result.append("time in ServerPanel.refresh() - ").append((fStop.longValue() - fStart.longValue())).append(" ms");
                _logger.info(result.toString());
            }
        }
        
        public KTable getTable() {
            return _table;
        }
        
        public void removeSelections() throws Exception {
            int row = _table.getSelectedRow();
            String username = (String)_table.getValueAt(row, 0);
            ClientController.getInstance().getServerSession().deleteUser(username, ClientController.getInstance().getUserName());
            refresh(false); 

        }
        
        public Object[] getSeletedRow() {
            int row = _table.getSelectedRow();
            if ( row < 0 ) return null;
            return (Object[]) _tableModel.getData().elementAt(row);
        }
    }
    
    /**
     * Delegates only while the Open or LAN tab is selected; on any other tab the answer is false.
     */
    @Override
    public boolean contains(FabricPK fabricPK) { 
        if (_openPanel != null && _tab.getSelectedComponent()==_openPanel) {
            return _openPanel.contains(fabricPK);
        }
        
        if(_ethernetsPanel != null && _tab.getSelectedComponent()==_ethernetsPanel) {
            return _ethernetsPanel.contains(fabricPK);
        }
            
        return false;
    }
    /**
     * Ignores its arguments and reloads the selected tab keeping its selection, on the event
     * thread, directly if already there.
     */
    @Override
    public void addFabricItem(FabricPK fabricPK,SnmpUserOpt snmpUserOpt, boolean licensed, boolean evalLicensed) {
        Runnable updateFabricTables = new Runnable() {
            public void run() {
                try {
                    ((AdminTableIf)_tab.getSelectedComponent()).refresh(true);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        if ( SwingUtilities.isEventDispatchThread() ) {
            updateFabricTables.run();
        }
        else {
            SwingUtilities.invokeLater(updateFabricTables);
        }
    }

    /**
     * Saves the groups through the model facade, then reloads the Local Roles table if it is
     * showing; addGroup and updateGroup differ only in the facade call.
     */
    public void addGroup(String userName, GroupPK[] groups) throws Exception {
    	ModelFacadeRif modelFacadeRif = ClientController.getInstance().assertModelFacade();
    	modelFacadeRif.addGroup(userName, groups);
        Component c = _tab.getSelectedComponent();
        if ( c instanceof ViewScopePanel) {
            ((ViewScopePanel)c).refresh(false);
        }
    }
    
    public void updateGroup(String userName, GroupPK[] groups) throws Exception  {
    	ModelFacadeRif modelFacadeRif = ClientController.getInstance().assertModelFacade();
    	modelFacadeRif.updateGroup(userName, groups);
        Component c = _tab.getSelectedComponent();
        if ( c instanceof ViewScopePanel) {
            ((ViewScopePanel)c).refresh(false);
        }
    }
    /**
     * A non-empty target address sends the request to that remote server; otherwise the local
     * model facade adds it. The virtual center table is reloaded if showing. With discovery on,
     * the new key is queued and done is signalled at once, so the monitor thread waits only for
     * this one.
     */
    public VirtualCenterBase addVirtualCenter(InetAddress vcIP, String username, String passwd, boolean discovery, String targetServerIp)  throws Exception {
        VirtualCenterBase vcBase = null;
        FMServerRif fmserver = ClientController.getInstance().assertFMSConnection();
        if (targetServerIp != null && !targetServerIp.isEmpty()) {
            fmserver = ClientController.getInstance().getRemoteFMServer(targetServerIp);
            vcBase = fmserver.addVirtualCenter(vcIP, username, passwd, discovery);
        }
        else {
            ModelFacadeRif modelFacadeRif = ClientController.getInstance().assertModelFacade();
            vcBase = modelFacadeRif.addVirtualCenter(vcIP, username, passwd, discovery);
        }
        Component c = _tab.getSelectedComponent();
        if ( c instanceof VirtualCenterServerPanel) {
            ((VirtualCenterServerPanel)c).refresh(false);
        }        
        if ( discovery ) {
            addVirtualCenterToMonitorAndWaitLoop(vcBase.getPK());
            doneAddingVirtualCentersToMonitorAndWaitLoop();
        }
        return vcBase;
    }
    
    /**
     * Same routing as addVirtualCenter: a remote server when a target address is given, otherwise
     * the local model facade, followed by a reload of the virtual center table if it is showing.
     */
    public void updateVirtualCenter(InetAddress vcIP, String username, String passwd, boolean discovery, String targetServerIp) throws Exception {
        FMServerRif fmserver = ClientController.getInstance().assertFMSConnection();
        if (targetServerIp != null && !targetServerIp.isEmpty()) {
            fmserver = ClientController.getInstance().getRemoteFMServer(targetServerIp);
            fmserver.updateVirtualCenter(vcIP, username, passwd, discovery);
        }
        else {
            ModelFacadeRif modelFacadeRif = ClientController.getInstance().assertModelFacade();
            modelFacadeRif.updateVirtualCenter(vcIP, username, passwd, discovery);
        }
        Component c = _tab.getSelectedComponent();
        if ( c instanceof VirtualCenterServerPanel) {
            ((VirtualCenterServerPanel)c).refresh(false);
        }
    }
    
    /**
     * Shows a header with the server's license host id and two download links above a read-only
     * table of license files; columns 3 and 4 draw free-versus-total bars and column 5 the expiry
     * renderer.
     */
    class LicenseFilePanel extends JPanel implements AdminTableIf {
	      KTableModel _tableModel;
	      SnmpKTable _table;
	      JEditorPane _fileLocLabel = new JEditorPane();  
	      /**
	       * Targets of the two header links; Hyperactive opens whichever link is activated.
	       */
	      public String evaluationDownloadURL = "https://licensing.example/LicensingUI/loadDemoLicensee?FormId=65";
	      public String permanentDownloadURL = "https://licensing.example/LicensingUI/Home";
	      public LicenseFilePanel(ControlPanel adialog) {
	    	  setLayout(new BorderLayout());
	          _fileLocLabel.setEditable(false);
	          _fileLocLabel.setEnabled(true);
	          _fileLocLabel.setContentType("text/html");
	          try {
	        	  ClientController cctrl = ClientController.getInstance();
	        	  FMServerRif localServer = cctrl.assertFMSConnection();  
	        	  String licenseHostID = localServer.getLicenseHostID();
	        	  
	              StringBuilder sb = new StringBuilder("" );
	              sb.append("Use Server "+licenseHostID+" to fetch ");
	              sb.append("<font color='#111111'><u><a href=\"" +evaluationDownloadURL + "\">evaluation</a></u></font> or ");
	              sb.append("<font color='#111111'><u><a href=\"" +permanentDownloadURL + "\">permanent</a></u></font> license file from CCO.  <br/>(Save license file locally, then select 'Add License File...')");
	              sb.append("<br/>Note: you need a CCO account for this.<br/>");
	              _fileLocLabel.setText(sb.toString());
	              _fileLocLabel.addHyperlinkListener(new Hyperactive());
	          } catch (Exception e) {
	              _fileLocLabel.setText("First installed server in federation is not reachable");
	          }
	          _fileLocLabel.setFont(new Font("Arial", Font.BOLD, 12));             
	          add(_fileLocLabel, BorderLayout.NORTH);
	          
	          _tableModel = new KTableModel();
	          _tableModel.setHeaders(LICENSE_FILE_LABELS);
	          _table = new SnmpKTable(_tableModel) {		  
	              public boolean isCellEditable(int r, int c) {
	        	      return false;
	              }
	          };
	          _table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	          _table.setRowSelectionAllowed(true);
	          _table.setChangeListener(adialog);
	          
	          Dimension size = _table.calcPreferredSize();
	          if (size.height > 300)
	              size.height = 300;
	          
	          JScrollPane sp = new JScrollPane(_table);
	          sp.setPreferredSize(size);
	          add(sp, BorderLayout.CENTER);
	          
	          _table.getTableHeader().addMouseListener(new HeaderListener());
	          _table.setSortable(true);
	          
	          _table.getColumnModel().getColumn(3).setCellRenderer(new PercentBarCellRenderer());          
	          _table.getColumnModel().getColumn(4).setCellRenderer(new PercentBarCellRenderer());
	          _table.getColumnModel().getColumn(5).setCellRenderer(new RedLicenseExpiringRenderer());
	      }
	      
	      /**
	       * One row per license file. Free counts are the file's device count minus used SAN
	       * (product type 1) or LAN (type 2) devices. Example: 10 devices and 3 used on SAN give
	       * "7 / 10" with bar values 7 and 10. A type missing from the list shows "", and a file
	       * with no usage entry leaves both cells null.
	       */
	      public void refresh(boolean rememberSelection) throws Exception {
	          Array data = new Array();
	          
	          FMServerRif fmServerRif = ClientController.getInstance().assertFMSConnection();
	          
	          List<LicenseInfoFlex> licList = fmServerRif.getFileLicenseInfo();
	          Map<String, LicenseFileUsage> licUsageMap = fmServerRif.getFileLicenseUsageInfo();
	          
	          for (LicenseInfoFlex nextLic : licList) {
	              LicenseFileUsage usage = licUsageMap.get(nextLic.getSignature());
	              List<Integer> licProductTypes = usage == null ? null : usage.getProductTypes();
	              Object[] cols = new Object[LICENSE_FILE_LABELS.length+2];    
	              cols[0] = nextLic.getLicenseFile();
	              cols[1] = nextLic.getFeatureName();
	              cols[2] = nextLic.getPid();
	              
	              Object sanFree = null;
	              Object lanFree = null;
	              if(usage != null) {
	            	  
	                  if(licProductTypes.contains(1)) {// SAN
	                      int sanFreeCount = nextLic.getDeviceCount() - usage.getUsedSanCount();
	                      sanFree = new PercentBarCellObject(sanFreeCount+" / " + nextLic.getDeviceCount(), sanFreeCount, nextLic.getDeviceCount());
	                  } else {
	                      sanFree = "";
	                  }
	                  
	                  if(licProductTypes.contains(2)) {// LAN
	                      int lanFreeCount = nextLic.getDeviceCount() - usage.getUsedLanCount();
	                      lanFree =new PercentBarCellObject(lanFreeCount+" / " + nextLic.getDeviceCount(), lanFreeCount, nextLic.getDeviceCount());
	                  }
	                  else {
	                	  lanFree = "";
	                  }
	              } 
	              
	              cols[3] = sanFree;
	              cols[4] = lanFree;
	              // Stored as epoch milliseconds for RedLicenseExpiringRenderer, or null when the
	              // file has no expiry date.
	              cols[5] = nextLic.getExpDate() == null ? null : nextLic.getExpDate().getTime();
	              cols[7] = nextLic;
	              data.addElement(cols);
	          }
	          
	          _tableModel.setData(data);
	          _tableModel.fireTableDataChanged();
	      }
	    
	      public KTable getTable() {
	          return _table;
	      }
	      public void removeSelections() throws Exception {}
	      public Object[] getSeletedRow() {
	          int row = _table.getSelectedRow();
	          if ( row < 0 ) return null;
	          return (Object[]) _tableModel.getData().elementAt(row);
	      }
	      
	      /**
	       * Acts only on ACTIVATED events (clicks), opening the link's description string, the
	       * href text as written, through ExternalTools; a failure is shown against the browser
	       * frame.
	       */
	      class Hyperactive implements HyperlinkListener {
	          public void hyperlinkUpdate(HyperlinkEvent e) {
	              if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
	                  try {
	                      ExternalTools.openURL(e.getDescription());
	                  }
	                  catch (Exception ex) {
	                      Util.errorMessage(BrowserFrame.getInstance(), ex);
	                  }
	              }
	          }
	      }
    }
    
    /**
     * Switch license assignment table. A state outside valid_Lic_States counts as unlicensed, both
     * in the header count and in the column's YellowUnlicensedRenderer.
     */
    class LicensePanel extends JPanel implements AdminTableIf {
	      /**
	       * Index 7 holds the SwitchAssignedLicenseInfo that assign and unassign read; 3, 4 and 5
	       * are the state, type and expiry columns those actions overwrite.
	       */
	      final public int LIC_ASSIGN_OBJ_COL = LICENSE_ASSIGN_LABELS.length+1;
	      final public int LIC_STATE_COL = 3;
	      final public int LIC_TYPE_COL = 4;
	      final public int LIC_EXPIRE_COL = 5;
	      
	      KTableModel _tableModel;
	      SnmpKTable _table;
	      JEditorPane _licInfoLabel = new JEditorPane();  
	      public List<String> lic_Not_Support_Strs = new ArrayList<String>();
	      private List<String> valid_Lic_States = 
	    		  new ArrayList<String>();
	      
	      public LicensePanel(ControlPanel adialog) {
	          // Valid states are the licensed states plus the no-support states, so switches
	          // without license support are not counted as unlicensed; the no-support states are
	          // also kept separately for updateLicenseButtonState.
	          String[] validStates = SwitchLicenseDetails.LICENSED_STATE_STRS;
	          for(String next : validStates) {
	              valid_Lic_States.add(next);
	          }   
	          for(String next : SwitchAssignedLicenseInfo.NO_LICENSE_SUPPORT_STRS) {
	              valid_Lic_States.add(next);//no-support states are not counted as unlicensed
	              lic_Not_Support_Strs.add(next);             
	          }
	    	  this.setLayout(new BorderLayout());
	          _licInfoLabel.setEditable(false);
	          _licInfoLabel.setEnabled(true);
	          _licInfoLabel.setContentType("text/html");       
	          _licInfoLabel.setFont(new Font("Arial", Font.BOLD, 12));             
	          add(_licInfoLabel, BorderLayout.NORTH);
	          
	          _tableModel = new KTableModel();
	          _tableModel.setHeaders(LICENSE_ASSIGN_LABELS);
	          _table = new SnmpKTable(_tableModel) {
	              public boolean isCellEditable(int r, int c) {
	                  return false;
	              }
	          };
	          _table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	          _table.setRowSelectionAllowed(true);
	          _table.setChangeListener(adialog);
	          
	          _table.getColumnModel().getColumn(LIC_STATE_COL).setCellRenderer(new YellowUnlicensedRenderer(valid_Lic_States));
	          _table.getColumnModel().getColumn(LIC_EXPIRE_COL).setCellRenderer(new RedLicenseExpiringRenderer());
	          
	          Dimension size = _table.calcPreferredSize();
	          if (size.height > 300) {
	              size.height = 300;
	          }
	          
	          JScrollPane sp = new JScrollPane(_table);
	          sp.setPreferredSize(size);
	          add(sp, BorderLayout.CENTER);
	          
	          _table.getTableHeader().addMouseListener(new HeaderListener());
	          _table.setSortable(true);
	      }
	      
	      /**
	       * Rebuilds all rows from the server's assignment list, storing each info object at index
	       * 7, then recounts the header.
	       */
	      public void refresh(boolean rememberSelection) throws Exception {
	          Array data = new Array();
	          FMServerRif fmServerRif = ClientController.getInstance().assertFMSConnection();
	          List<SwitchAssignedLicenseInfo> switchLicAssignment = fmServerRif.getLicenseInfoSwitchAssignment();
	          
	          for (SwitchAssignedLicenseInfo nextSwitchLicDetail : switchLicAssignment) {
	              Object[] cols = new Object[LICENSE_ASSIGN_LABELS.length+3];    
	              cols[0] = nextSwitchLicDetail.getFabricOrLanName();
	              cols[1] = nextSwitchLicDetail.getSysName();
	              cols[2] = nextSwitchLicDetail.getSwitchModel();
	              cols[3] = nextSwitchLicDetail.getLicenseState();
	              cols[4] = nextSwitchLicDetail.getLicenseType();
	              cols[5] = nextSwitchLicDetail.getExpireDateStr();
	              cols[LIC_ASSIGN_OBJ_COL] = nextSwitchLicDetail;

	              
	              data.addElement(cols);
	          }
	          
	          _tableModel.setData(data);
	          _tableModel.fireTableDataChanged();
	          
	          this.updateLicenseRatioInfo();
	      }
	      
	      /**
	       * Counts rows whose state is not in valid_Lic_States. Example: 5 rows, 2 with states
	       * outside the list, shows "Unlicensed/Total Switches: 2/5".
	       */
	      public void updateLicenseRatioInfo() {
	          Array data = _tableModel.getData();
	          int switchCount = data.size();
	          int totalSwCount = 0;
	          int unlicensedCount = 0;
	          for(int i=0; i < switchCount; i++) {
	              Object[] row = (Object[])data.elementAt(i);
	              String licState = (String)row[LIC_STATE_COL];
	              if(!valid_Lic_States.contains(licState)) {
	                  unlicensedCount++;
	              }
	              totalSwCount++;
	          }
	          _licInfoLabel.setText("Unlicensed/Total Switches: "+ unlicensedCount +"/"+ totalSwCount);
	      }
	      
	      public KTable getTable() {
	          return _table;
	      }
	      public void removeSelections() throws Exception {}
	      
	      /**
	       * Writes the returned state, the license type (empty when not licensed) and the expiry
	       * (empty when null) into the row in place, then recounts the header, with no reload from
	       * the server.
	       */
	      public void updateLicenseDataAt(int row, SwitchAssignedLicenseInfo switchLicDetail) {
	          int col = LIC_STATE_COL;
	          Object value = switchLicDetail.getLicenseState();
	          _tableModel.setValueAt(value, row, col);
	          col = LIC_TYPE_COL;
	          if(switchLicDetail.isLicensed()) {
	        	  value = switchLicDetail.getLicenseType();
	          }
	          else {
	        	  value = "";//if unlicensed ensure no type set and if no support then no type
	          }
              _tableModel.setValueAt(value, row, col);
              col = LIC_EXPIRE_COL;
              value = switchLicDetail.getExpireDateStr();
              if(value == null) {
            	  value = "";
              }
              _tableModel.setValueAt(value, row, col);
              this.updateLicenseRatioInfo();
	      }
	      
	      /**
	       * The selected view row index, -1 when nothing is selected.
	       */
	      public int getSelectedRowNum() {
	          return _table.getSelectedRow();
	      }
	      public Object[] getSeletedRow() {
	          int row = _table.getSelectedRow();
	          if ( row < 0 ) return null;
	          return (Object[]) _tableModel.getData().elementAt(row);
	      }
    }
}
