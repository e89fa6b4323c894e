/*
 * Builds the main window's toolbar and menu bar, and routes each action from them to a public
 * method on UIActions whose name matches the action command. buildToolbar and buildMenubar
 * register this singleton as the listener on every control they create, so every click passes
 * through actionPerformed. That method calls the matching method by reflection and shows any error
 * it throws. The object also tracks the perspective (view mode) in three fields: the combo box
 * from buildSimpleMode, the current perspective name and the last domain handled.
 * refreshPerspectiveMode, setSimpleMode and setPerspectiveView update the combo box only after
 * buildSimpleMode has created it; before that they just record state.
 */
package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.Filler;
import com.cisco.dcbu.lib.ui.PerspectiveIf;
import com.cisco.dcbu.lib.ui.PerspectiveManager;
import com.cisco.dcbu.lib.ui.ToolBarSeparator;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.logicaltree.VsanTree;
import com.cisco.dcbu.sm.client.map.actions.LayoutAction;
import com.cisco.dcbu.sm.client.map.actions.MiscMapActions;
import com.cisco.dcbu.sm.client.map.actions.OverViewMapAction;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.jidesoft.action.CommandBar;
import com.jidesoft.action.CommandMenuBar;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * This class encompasses all the GUI menu, button, and action creation
 * and their invocation.
 */
public class UIControls implements ActionListener
{
    // icon, label, action, perspective filterable text
    static final String[][] BUTTON_ATTR = {
            {"icons/login16.gif", "Open...", "open", "Open..."},
            {"icons/rediscover16.gif", "Rediscover", "rediscover", "Rediscover"},
            {"icons/find16.gif", "Find...", "mapFind", "Find..."},
            {"icons/Refresh16.gif", "Resync All", "resync", "Resync All"},
            {null, null, null, null},
            {"icons/vlan16.gif", "Create VSAN...", "createVsan", "Create VSAN..."},
            {"icons/AAA_rule.gif", "Edit Full Zone Database...", "editIvrOrRegularZones", "Edit Full Zone Database..."},
            {"icons/zone_wizard.gif", "IVR Zone Wizard...", "wizardZonesOnContext", "IVR Zone Wizard..."},
            {null, null, null, null},
            {"icons/fcoe_toolbar.png", "FCoE...", "fcoeConfigWizard", "FCoE..."},
            {"icons/prtchnnl_toolbar.gif", "Port Channel...", "createPortChannel", "Port Channel..."},
            {"icons/FCIP_toolbar.gif", "FCIP Tunnel...", "createFCIPTunnel", "FCIP Tunnel..."},
            {"icons/dpvm_small.gif", "DPVM Setup...", "launchDpvmWizard", "DPVM Setup..."},
            {"icons/portsecurity_small.gif", "Port Security Setup...", "launchPortSecurityWizard", "Port Security Setup..."},
            {"icons/iSCSI_Toolbar.gif", "iSCSI Setup...", "iscsiwizard", "iSCSI Setup..."},
            {"icons/NPV_toolbar.gif", "NPV Setup...", "launchNpvWizard", "NPV Setup..."},
            {"icons/user_manager.gif", "Users and Roles...", "userManager", "Users and Roles..."},
            {"icons/ipfilter16.gif", "IP ACL...", "ipFilterWizard", "IP ACL..." },
            {"icons/hcw_toolbar.gif", "Host Provisioning...", "hostprovisioning", "Host Provisioning..."},
            {null, null, null, null},
            {"icons/licensewiz_toolbar.gif", "License Install...", "licenseInstall", "License Install..." },
            {"icons/softupdate_toolbar.gif", "Software Install...", "upgradeWizard", "Software Install..." },
            {null, null, null, null},
            {"icons/healthcheck.gif", "Switch Health Analysis...", "health", "Switch Health Analysis..."},
            {"icons/search_alarmlog_16.gif", "Fabric Configuration Analysis...", "fabricChecker", "Fabric Configuration Analysis..."},
            {"icons/OAM_ping16.gif", "End to End Connectivity Analysis...", "connectivity", "End to End Connectivity Analysis..."},
            {"icons/monitor1.gif","ISL Performance...", "islStatistics", "ISL Performance..."},
            { null, null, null, null },
            {"icons/help16.gif", "Show Online Help", "helpContents", "Show Online Help"}
    };

    /**
     * Single shared instance, created on the first getInstance call; the private constructor below
     * stops other classes from creating more.
     */
    private static UIControls _Instance;

    private UIControls() {}

    /**
     * Returns the shared instance, creating it on first use; later calls return the same object,
     * so the perspective state kept in its fields is shared by all callers.
     */
    public static UIControls getInstance()
    {
        if (_Instance == null) {
            _Instance = new UIControls();
        }
        return _Instance;
    }

    /* This is for the Control panel */
    private JButton[] _buttons;
    /**
     * Perspective combo box created by buildSimpleMode; it stays null until then, and the setters
     * below skip updating it while it is null.
     */
    private JComponent _perspectiveControl;
    /**
     * Domain for which refreshPerspectiveMode last applied the mode: a SAN, or the fabric of a
     * non-SAN selection. Its key is compared to skip repeated refreshes for the same domain.
     */
    private MgmtDomainIf mgmtDomain;
    /**
     * Name of the perspective last chosen through setSimpleMode or setPerspectiveView; null until
     * one of them runs, which getPerspectiveName reports as an empty string.
     */
    private String _perspectiveName;

    /**
     * Reuses the given bar after clearing it, or creates a new one. Each BUTTON_ATTR row with an
     * icon becomes a button only if the current perspective view exists and marks the row's fourth
     * column visible as a "button". Rows of nulls become separators, but never directly after
     * another separator. For example, if the view hides all rows between two null rows, the second
     * null row sees a separator as the last component and adds nothing. _buttons is sized to the
     * full row count but filled only up to nBtn, so trailing slots stay null.
     */
    CommandBar buildToolbar(CommandBar existingBar)
    {
        if (existingBar == null)
        {
        	existingBar = new CommandBar("toolbar");
        }
        else
        {
            existingBar.removeAll();
        }        	

        // Add some space before the buttons
        existingBar.add(new Filler(new Dimension(5, 10)));
        
        existingBar.setAllowedDockSides(3);
        // Set the toolbar's initial index value (So it goes to the top)
        existingBar.setInitIndex(1);
        existingBar.setMenuBar(false);
        // Create the array of JButtons and add them to the toolbar
        _buttons = new JButton[BUTTON_ATTR.length];
        int nBtn = 0;
        // The view may be null; then no button is created. The first null row still adds one
        // separator after the filler, and every later null row finds that separator last, so the
        // bar holds only the filler and one separator.
        PerspectiveIf view = PerspectiveManager.getInstance().getView();
        for(int i = 0; i < BUTTON_ATTR.length; i++)
        {
            if (BUTTON_ATTR[i][0] != null)
            {
                if (view != null && view.isVisible("button", BUTTON_ATTR[i][3]))
                {
                    _buttons[nBtn] = Util.createJideButton(BUTTON_ATTR[i][0],
                                                           BUTTON_ATTR[i][1],
                                                           BUTTON_ATTR[i][2],
                                                           this);
                    existingBar.add(_buttons[nBtn]);
                    nBtn++;
                }
            }
            else if (!(existingBar.getComponent(existingBar.getComponentCount() - 1) instanceof ToolBarSeparator))
            {
                existingBar.add(new ToolBarSeparator());
            }
        }
        return existingBar;
    }
    /**
     * Creates a menu bar when none is given; a bar that is passed in is not cleared, so new menus
     * are appended after whatever it already holds. The three-argument Util.createMenu calls can
     * return null, and each such menu is then left out together with all its items. Every item
     * uses this object as its listener and an action command naming a UIActions method.
     */
    JMenuBar buildMenubar(CommandMenuBar menubar)
    {
        JMenuItem mi;

        if(menubar == null)
        {
            menubar = new CommandMenuBar("Menu Bar");
        }

        // make the menu bar stretch across the entire window
        menubar.setStretch(true);
        // make the menu bar not dockable
        menubar.setMenuBar(true);
        // Set the menu bar's initial index value (So it goes to the top)
        menubar.setInitIndex(0);
       
        // File menu, with shortcuts Ctrl+O for Open, Ctrl+R for Rediscover and Alt+F4 for Exit.
        JMenu mD = Util.createMenu("File");
        menubar.add(mD);
        {
            mi = Util.createMenuItem("Open...", "open", "Open...", this);
            mi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK));
            mD.add(mi);
            mD.add(Util.createMenuItem("Locate Switches and Devices...", "locateSwitches", "Locate Switches and Devices...", this));
            mD.addSeparator();
            mi = Util.createMenuItem("Rediscover", "rediscover", "Rediscover", this);
            mi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK));
            mD.add(mi);
            mi = Util.createMenuItem("Rediscover SCSI &Targets", "discoverLuns", "Rediscover SCSI &Targets", this);
            mD.add(mi);
            mi = Util.createMenuItem("Resync All", "resync", "Resync All", this);
            mD.add(mi);
            mD.addSeparator();
            mD.add( Util.createMenuItem("Pre&ferences...", "preferences", "Pre&ferences...", this));
            mD.addSeparator();
            mD.add(Util.createMenuItem("&Import Enclosures...", "importEnclosures", "&Import Enclosures...", this));
            
            // The separator that follows Export is added inside this block, so when the Export
            // menu is filtered out, Import Enclosures sits directly above Print.
            JMenu mDE = Util.createMenu("&Export", "&Export", Util.PERSPECTIVE_FILTERABLE_TYPE);
            if (mDE != null)
            {
            	mD.add(mDE);
	            {
	            	mDE.add(Util.createMenuItem("Map Image...", "saveMap", "Map Image...", this));
	            	JMenu mDEV = Util.createMenu("&Visio");
	            	mDE.add(mDEV);
	            	{
	                    mDEV.add(Util.createMenuItem("&Map...", "exportToVisio", "&Map...", this));
	                    mDEV.add(Util.createMenuItem("Map with &Link Labels...", "exportToVisioWithLinkLabels", "Map with &Link Labels...", this));
	                    // The two server-side Visio entries appear only while the ClientController
	                    // flag _enableServerSideVisio is set.
	                    if (ClientController._enableServerSideVisio) {
                            mDEV.add(Util.createMenuItem("Server Map...", "serverExportToVisio", "Server Map...", this));
                            mDEV.add(Util.createMenuItem("Server Map with Link Labels...", "serverExportToVisioWithLinkLabels", "Server Map with Link Labels...", this));
	                    }
	            	}
	                mDE.add(Util.createMenuItem("Table...", "exportTable", "Table...", this));
	                mDE.add(Util.createMenuItem("Log...", "logExport", "Log...", this));
	                mDE.add(Util.createMenuItem("E&nclosures...", "exportEnclosures", "E&nclosures...", this));
	                mD.addSeparator();
	            }
            }
            JMenu mDP = Util.createMenu("&Print");
            mD.add(mDP);
            {
                mDP.add(Util.createMenuItem("Map...", "printMap", "Map...", this));
                mDP.add(Util.createMenuItem("Table...", "printTable", "Table...", this));
            }
            mD.addSeparator();
            mi = Util.createMenuItem("E&xit", "exit", "E&xit",     this);
            mi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, InputEvent.ALT_MASK));
            mD.add(mi);
        }
        
        JMenu mM = Util.createMenu("View");
        menubar.add(mM);
        {
            // One listener serves both the View and Layout menus; it tells them apart by the menu
            // text.
            ViewMenuListener viewListener = new ViewMenuListener();
            mM.addMenuListener(viewListener);
            // Positions in this menu matter. Refresh Map is item 0, Layout 1, Zoom 2, the
            // separator 3, Grid 4 and OverView Window 5. ViewMenuListener reads the check boxes by
            // those positions, so inserting entries above them breaks that lookup.
            mM.add(mi = Util.createMenuItem("Refresh &Map", "refreshMap", "Refresh &Map", this));
            mi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_MASK));
            JMenu lo = Util.createMenu("Layout");
            lo.addMenuListener(viewListener);
            mM.add(lo);
            {
                // Layout positions are Cancel 0, separator 1, Spring 2 and Quick 3.
                // ViewMenuListener enables items by these indexes and deletes anything at index 5
                // or beyond.
                lo.add(mi = Util.createMenuItem("Cancel", "cancelLayout", "Cancel Layout", this));
                lo.addSeparator();
                lo.add(Util.createMenuItem("Spring", "springLayout", "Spring Layout", this));
                lo.add(mi = Util.createMenuItem("Quick", "quickLayout", "Quick Layout", this));
                mi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.CTRL_MASK));
            }
            JMenu mMZ = Util.createMenu("Zoom");
            mM.add(mMZ);
            {
                // Zoom In uses Ctrl+Z and Zoom Out uses Ctrl+Shift+Z; To Fit has no shortcut.
                mi = Util.createMenuItem("In", "zoomIn", "Zoom In", this);
                mi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK));
                mMZ.add(mi);
                mMZ.add(mi = Util.createMenuItem("Out", "zoomOut", "Zoom Out", this));
                mi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
                mMZ.add(mi = Util.createMenuItem("To Fit", "zoomToFit", "Zoom To Fit", this));
            }
            mM.addSeparator();
            mM.add(Util.createCheckBoxMenuItem("&Grid", "toggleGrid", this));
            mM.add(Util.createCheckBoxMenuItem("&OverView Window", "toggleOverView", this));
            mM.add(Util.createMenuItem("Legend...", "legend", "Legend...", this));
            mM.addSeparator();
            mM.add(Util.createMenuItem("Find...", "mapFind", "Find...", this));
            mM.addSeparator();
            mM.add(Util.createMenuItem("Reset Frame Layout To Default", "resetJIDELayout", "Reset Frame Layout", this));
            // F6 and Shift+F6 step forward and back through the docked frames.
            mM.add(mi = Util.createMenuItem("Select &Next Frame", "selectNextView", this));
            mi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0));
            mM.add(mi = Util.createMenuItem("Select &Previous Frame", "selectPreviousView", this));
            mi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F6, InputEvent.SHIFT_MASK));
            // The Mode submenu lists the perspective names that the session reports. If the
            // session call throws, the error is logged and shown, and the list falls back to
            // "simple" and "advanced". Each entry sends selectPerspectiveMode, with the name as
            // its text.
            Vector<String> items = null;
            try {
                items = ClientController.getInstance().assertSession().getPerspectiveViewList();
            }
            catch (Exception ex) {
                DefaultLogger._ExLogger.error(ex.getMessage(), ex);
                Util.errorMessage(BrowserFrame.getInstance(), ex.getLocalizedMessage());
                items = new Vector<String>();
                items.add ("simple");
                items.add ("advanced");
            }
            if (items != null && items.size() > 0) {
                JMenu mMode = Util.createMenu("Mode");
                mM.add(mMode);
                for (String nextPerspective : items) {
                    mMode.add(Util.createMenuItem(nextPerspective, "selectPerspectiveMode", this));
                }
            }
        }
        
        // The Zone menu is filterable; when it is hidden, the IVR menu below moves to the menu bar
        // instead of nesting.
        JMenu mZ = Util.createMenu("Zone", "Zone", Util.PERSPECTIVE_FILTERABLE_TYPE);
        if (mZ != null)
        {
            menubar.add(mZ);
            {
                mZ.add(Util.createMenuItem("Edit Local Full Zone Database...", "editZones", "Edit Local Full Zone Database...", this));
                mZ.add(Util.createMenuItem("Deactivate Zoneset...", "deactivateZoneset", "Deactivate Zoneset...", this));
                mZ.add(Util.createMenuItem("Copy Full Zone Database...", "copyZoneset", "Copy Full Zone Database...", this));
                mZ.addSeparator();
                mZ.add(Util.createMenuItem("Merge &Fail Recovery...", "mergeZoneset", "Merge &Fail Recovery...", this));
                mZ.add(Util.createMenuItem("Merge &Analysis...", "zoneMerge", "Merge &Analysis...", this));
                mZ.add(Util.createMenuItem("Migrate Non-MDS Database...", "zoneMigrate", "Migrate Non-MDS Database...", this));
            }
        }

        JMenu mIZ = Util.createMenu("IVR", "IVR", Util.PERSPECTIVE_FILTERABLE_TYPE);
        if (mIZ != null)
        {
            // The IVR menu is nested inside the Zone menu when that menu is shown, otherwise it
            // is placed on the menu bar.
            if (mZ != null)
            {
                mZ.addSeparator();
                mZ.add(mIZ);
            }
            else
            {
                menubar.add(mIZ);
            }
            {
                mIZ.add(Util.createMenuItem("Edit Local Full Zone Database...", "editIvrZones", "Edit Local Full Zone Database...", this));
                mIZ.add(Util.createMenuItem("Deactivate Zoneset...", "deactivateIvrZoneset", "Deactivate Zoneset...", this));
                mIZ.add(mi = Util.createMenuItem("Copy Full Zone Database...", "copyIvrZoneset", "Copy Full Zone Database...", this));
                mIZ.add(mi = Util.createMenuItem("Copy Full &Topology...", "copyActiveTopology", "Copy Full &Topology...", this));
                mIZ.add(Util.createMenuItem("Wizard...", "ivrWizardZones", "Ivr Zone Wizard", this));
            }
        }

        // The Tools menu is built in groups. checkLastVisibleAndAddSeperator places a separator
        // between groups only when a visible item comes before it, so filtered-out submenus leave
        // neither leading nor doubled separators.
        JMenu mT = Util.createMenu("Tools");
        menubar.add(mT);
        {

            JMenu mHM = Util.createMenu("Health", "Health", Util.PERSPECTIVE_FILTERABLE_TYPE);
            if (mHM != null)
            {
                mT.add(mHM);
                {
                    mHM.add(Util.createMenuItem("Switch &Health...", "health", "Switch &Health...", this));
                    mHM.add(Util.createMenuItem("Fabric Configuration...", "fabricChecker", "Fabric Configuration...", this));
                    // Separates the analysis items from the report items; nothing is added if
                    // neither analysis item is visible.
                    checkLastVisibleAndAddSeperator(mHM);
                    mHM.add(Util.createMenuItem("Show Tech Support...", "techSupport", "Show Tech Support...", this));
                    mHM.add(Util.createMenuItem("Compact Flash Report...", "checkFlash", "Compact Flash Report...", this));
                }
            }

            JMenu mCM = Util.createMenu("Connectivity", "Connectivity", Util.PERSPECTIVE_FILTERABLE_TYPE);
            if (mCM != null)
            {
                mT.add(mCM);
                {
                    mCM.add(Util.createMenuItem("End to End Connectivity...", "connectivity", "End to End Connectivity...", this));
                    mCM.add(Util.createMenuItem("Ping...", "ping", "Ping...", this));
                    mCM.add(Util.createMenuItem("Trace Route...", "traceroute", "Trace Route...", this));
                    mCM.add(Util.createMenuItem("Trace Path...", "findpath", "Trace Path...", this));
                }
            }

            JMenu mNM = Util.createMenu("NPV", "NPV", Util.PERSPECTIVE_FILTERABLE_TYPE);
            if (mNM != null)
            {
                mT.add(mNM);
                {
                    mNM.add(Util.createMenuItem("NPV Setup...", "launchNpvWizard", "NPV Setup...", this));
                    mNM.add(Util.createMenuItem("NPV CFS Static Peer Setup...", "launchNpvCFSSetup", "NPV CFS Static Peer Setup...", this));
                    mNM.add(Util.createMenuItem("NPV Traffic Map Setup...", "launchTEWizard", "NPV Traffic Map Setup...", this));
                    checkLastVisibleAndAddSeperator(mNM);
                    mNM.add(Util.createMenuItem("Flex Attach Pre-Configure Server...", "faPreConfig", "Flex Attach Pre-Configure Server...", this));
                    mNM.add(Util.createMenuItem("Flex Attach Move Server...", "faMove", "Flex Attach Move Server...", this));
                    mNM.add(Util.createMenuItem("Flex Attach Replace Server...", "faReplace", "Flex Attach Replace Server...", this));
                }
            }

            // I/O Acceleration is added without a perspective filter, unlike the submenus around
            // it.
            mT.add(Util.createMenuItem("I/O Acceleration", "ioaManager", "I/O Acceleration", this));

            JMenu mDM = Util.createMenu("Data Mobility Manager", "Data Mobility Manager", Util.PERSPECTIVE_FILTERABLE_TYPE);
            if (mDM != null)
            {
                mT.add(mDM);
                
                {
                    mDM.add(Util.createMenuItem("Server Based...", "DMWizServer", "Server Based...", this));
                    mDM.add(Util.createMenuItem("Storage Based...", "DMWizStorage", "Storage Based...", this));
                    mDM.add(Util.createMenuItem("Server LUN Discovery...", "lunDiscover", "Server LUN Discovery...", this));
                    mDM.add(Util.createMenuItem("Pre-configuration...", "launchDmmPreconfigWizard", "DMM Preconfiguration...", this));
                }
            }

            checkLastVisibleAndAddSeperator(mT);
            
            mT.add(Util.createMenuItem("FCoE...", "fcoeConfigWizard", "FCoE...", this));
            mT.add(Util.createMenuItem("Port Channel...", "createPortChannel", "Port Channel...", this));
            mT.add(Util.createMenuItem("DPVM Setup...", "launchDpvmWizard", "DPVM Setup...", this));
            mT.add(Util.createMenuItem("Host Provisioning...", "hostprovisioning", "Host Provisioning...", this));

            JMenu mIPM = Util.createMenu("IP SAN", "IP SAN", Util.PERSPECTIVE_FILTERABLE_TYPE);
            if (mIPM != null)
            {
                mT.add(mIPM);
                {
                    mIPM.add(Util.createMenuItem("FCIP Tunnel...", "createFCIPTunnel", "FCIP Tunnel...", this));
                    mIPM.add(Util.createMenuItem("iSCSI Setup...", "iscsiwizard", "iSCSI Setup...", this));
                    mIPM.add(Util.createMenuItem("SAN Extension Tuner...", "sanextensiontunerWizard", "SAN Extension Tuner...", this));
                }
            }

            JMenu mSM = Util.createMenu("Security", "Security", Util.PERSPECTIVE_FILTERABLE_TYPE);
            if (mSM != null)
            {
                mT.add(mSM);
                {
                    mSM.add(Util.createMenuItem("Port Security...", "launchPortSecurityWizard", "Port Security...", this));
                    mSM.add(Util.createMenuItem("IP &ACL...", "ipFilterWizard", "IP &ACL...", this));
                    mSM.add(Util.createMenuItem("FC-SP Enable...", "launchFcspAction", "FC-SP Enable...", this));
                    mSM.add(Util.createMenuItem("FC-SP ESP Link Security...", "launchESPLinkSecurityWizard", "FC-SP ESP Link Security...", this));
                    mSM.add(Util.createMenuItem("AAA...", "launchAAAWizard", "AAA setup...", this));
                }
            }

            JMenu mEM = Util.createMenu("Events", "Events", Util.PERSPECTIVE_FILTERABLE_TYPE);
            if (mEM != null)
            {
                mT.add(mEM);
                {
                    mEM.add(Util.createMenuItem("Call Home...", "launchCallHomeWizard", "Call Home...", this));
                }
            }

            JMenu mIM = Util.createMenu("Install", "Install", Util.PERSPECTIVE_FILTERABLE_TYPE);
            if (mIM != null)
            {
                mT.add(mIM);
                {
                    mIM.add(Util.createMenuItem("License...", "licenseInstall", "License...", this));
                    mIM.add(Util.createMenuItem("Software...", "upgradeWizard", "Software...", this));
                }
            }

            // Adds a separator after the IP SAN, Security, Events and Install group, before the
            // load balance calculator.
            checkLastVisibleAndAddSeperator(mT);

            mT.add(Util.createMenuItem("Flow Load Balance Calculator...", "loadBalance", "Flow Load Balance Calculator...", this));

            checkLastVisibleAndAddSeperator(mT);

            mT.add(Util.createMenuItem("Device Manager", "elementManager", "Device Manager", this));
            mT.add(Util.createMenuItem("Command Line Interface", "cli", "Command Line Interface", this));
            mT.add(Util.createMenuItem("Run CLI Commands...", "runCli", "Run CLI Commands...", this));

            // Strips trailing separators and hidden entries so the Tools menu ends on a visible
            // item.
            checkLastVisibleAndRemoveExtraSeperators(mT);

        }

        JMenu mP = Util.createMenu("Performance", "Performance", Util.PERSPECTIVE_FILTERABLE_TYPE);
        if (mP != null)
        {
            menubar.add(mP);
            {
                mP.add(Util.createMenuItem("Create &Flows...", "flowConfig", "Create &Flows...", this));
                mP.add(Util.createMenuItem("ISLs in Real-Time...", "islStatistics", "ISLs in Real-Time...", this));
            }
        }
        
        JMenu mS = Util.createMenu("Server", "Server", Util.PERSPECTIVE_FILTERABLE_TYPE);
        if (mS != null)
        {
            menubar.add(mS);
            {
            	// The Admin entry is always shown but is disabled for users whom ClientController
            	// does not report as admin; Purge Down Elements has no such check.
            	JMenuItem adminMi = Util.createMenuItem("Admin...", "serverAdmin", "Admin...", this);
            	mS.add(adminMi);
            	if (!ClientController.getInstance().isAdmin())
            	{
            		adminMi.setEnabled(false);
            	}
                mS.add(Util.createMenuItem("Purge Down Elements", "serverPurge", "Purge Down Elements", this));
            }
        }
        
        JMenu mH = Util.createMenu("Help");
        menubar.add(mH);
        {
            // Help Contents uses F1.
            mi = Util.createMenuItem("Contents", "helpContents", "Contents", this);
            mi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
            mH.add(mi);
            mi = Util.createMenuItem("Config Guide", "helpManual", "Config Guide", this);
            mH.add(mi);
            mH.add(Util.createMenuItem("Online Support", "helpOnlineSupport", "Online Support", this));
            mH.addSeparator();
            mH.add(Util.createMenuItem("About...", "helpAbout", "About...", this));
        }
        return menubar;
    }

    /**
     * Repeats while getLastVisibleMenuItem returns null, removing the menu's last entry each pass,
     * and stops once a visible item ends the menu or the menu is empty. Trace for [visible A,
     * separator, hidden B]: the scan skips B and hits the separator, so null comes back and B is
     * removed; the separator is returned next and removed; then A is found and the loop ends.
     */
    private void checkLastVisibleAndRemoveExtraSeperators( JMenu menu )
    {
        for (
            Component lastVisible = getLastVisibleMenuItem( menu );
            lastVisible == null;
            lastVisible = getLastVisibleMenuItem( menu )
            )
        {
            if ( lastVisible == null )
            {
                if (menu.getItemCount() > 0)
                {
                    menu.remove( menu.getItemCount() - 1 );
                }
                else
                {
                    return;
                }
            }
        }
    }

    /**
     * Adds a separator only when, reading backward past hidden entries, the first entry is a
     * visible item. An empty menu, an all-hidden menu or one already ending in a separator gets
     * nothing, so separators never double up or lead a menu.
     */
    private void checkLastVisibleAndAddSeperator( JMenu menu )
    {
        Component lastVisible = getLastVisibleMenuItem( menu );
        if ( lastVisible != null )
        {
            menu.addSeparator();
        }
    }

    /**
     * Walks the menu from its end, skipping hidden items, and returns the first entry that is
     * visible or is not a menu item. JMenu.getItem gives null for a separator, so a null result
     * means either that a separator came first or that nothing qualified, and callers treat both
     * the same. A null menu also yields null.
     */
    private Component getLastVisibleMenuItem( JMenu menu )
    {
        if ( menu != null )
        {
            int itemCount = menu.getItemCount();
            for ( int i = itemCount - 1; i >= 0; i-- )
            {
                Component comp = menu.getItem( i );
                if ( (comp == null) || comp.isVisible() )
                {
                    return comp;
                }
            }
        }
        return null;
    }

    /**
     * The action command is used as a method name: getMethod finds a public method on UIActions'
     * runtime class taking a single ActionEvent, and invokes it on the shared instance. For
     * example, the combo box's "toggleSimpleMode" command calls UIActions.toggleSimpleMode(e). A
     * command with no matching method raises an exception that the second catch reports.
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
        String mName = e.getActionCommand();
        try
        {
            Class[] types = new Class[1];
            types[0] = ActionEvent.class;
            Object[] args = new Object[1];
            args[0] = e;
            UIActions.getInstance().getClass()
                          .getMethod(mName, types)
                          .invoke(UIActions.getInstance(), args);
        }
        catch (InvocationTargetException ex)
        {
            // Get the actual exception from the target
            Exception realEx = (Exception) ex.getTargetException();
            // Falls back to the wrapper when it carries no target exception, so msg below is never
            // read from a null exception.
            if (realEx == null)
            {
                realEx = ex;
            }
            // An exception with a null or empty message is shown by its toString instead, so the
            // dialog never appears blank.
            String msg = realEx.getMessage();
            if (null == msg || msg.length() == 0)
            {
                msg = realEx.toString();
            }
        	// The wrapper is always logged as an error; the underlying exception is logged again
        	// only while SNMP tracing is on.
        	DefaultLogger._ExLogger.error(ex.getMessage(),ex);
            Util.errorMessage(BrowserFrame.getInstance(), msg);
            if (SnmpSession.isTrace())
            {
            	DefaultLogger._ExLogger.warn(realEx.getMessage(),realEx);
            }
        }
        catch (Exception ex)
        {
            // Covers lookup failures such as a missing or non-public method, and passes the
            // exception itself to the error dialog.
            Util.errorMessage(BrowserFrame.getInstance(), ex);
            if (SnmpSession.isTrace())
            	DefaultLogger._ExLogger.warn(ex.getMessage(),ex);
        }
    }
    
    /**
     * Brings menu entries in line with current map and layout state each time a menu opens; only
     * menuSelected does any work.
     */
    static class ViewMenuListener implements MenuListener
    {
        @Override
        public void menuCanceled(MenuEvent e)
        {
        }

        @Override
        public void menuDeselected(MenuEvent e)
        {
        }

        @Override
        public void menuSelected(MenuEvent e)
        {
            // Only the View and Layout menus are handled, matched by their text; any other source
            // is ignored.
            JMenu m = (JMenu)e.getSource();
            String cmd = m.getText();
            if ("View".equals(cmd))
            {
                // Patch up the check boxes
                try
                {
                    // Sets the Grid and OverView check boxes from the current map state, so they
                    // reflect changes made elsewhere. Any exception is swallowed, and entries
                    // after the failing step keep their old state.
                    JCheckBoxMenuItem grid = (JCheckBoxMenuItem)m.getItem(4);
                    JCheckBoxMenuItem overview = (JCheckBoxMenuItem)m.getItem(5);
                    grid.setState(MiscMapActions.isGridEnabled());
                    overview.setState(OverViewMapAction.isOverViewDisplayed());
                    JCheckBoxMenuItem defaultAction = (JCheckBoxMenuItem)m.getItem(6);
                    defaultAction.setState(VsanTree._invokeDefaultCommand);
                }
                catch (Exception ex)
                {
                }
            }
            else if ("Layout".equals(cmd))
            {
                // Pull the status of the layout each time so a running
                // layout can always be cancelled
                try
                {
                    // Cancel is enabled only while a layout is running, and Spring and Quick only
                    // while none is; index 1 is the separator. Removal runs from the end so the
                    // remaining indexes stay valid: with 7 items it removes index 6 and then 5,
                    // leaving 0 to 4.
                    boolean doing = LayoutAction.getInstance().isLayoutRunning();
                    m.getItem(0).setEnabled(doing);
                    m.getItem(2).setEnabled(!doing);
                    m.getItem(3).setEnabled(!doing);
                    int count = m.getItemCount();
                    for (int i = count-1; i >= 5; i--) {
                        m.remove(i);
                    }
                }
                catch (Exception ex)
                {
                }
            }
        }
    }

    // Control bar access and manipulation
    static String ACTION_CMD = "toggleSimpleMode";

    /**
     * Creates a new perspective combo box on each call and replaces the stored reference. The
     * items come from the session, with the same "simple"/"advanced" fallback as the Mode menu.
     * The saved perspective is selected before the listener is attached, so that initial selection
     * does not trigger toggleSimpleMode. Later selections reach UIActions.toggleSimpleMode through
     * actionPerformed.
     */
    public JComponent buildSimpleMode()
    {
        Vector<String> items = null;
        try {
            items = ClientController.getInstance().assertSession().getPerspectiveViewList();
        }
        catch (Exception ex) {
            DefaultLogger._ExLogger.error(ex.getMessage(), ex);
            Util.errorMessage(BrowserFrame.getInstance(), ex.getLocalizedMessage());
            items = new Vector<String>();
            items.add ("simple");
            items.add ("advanced");
        }
        _perspectiveControl = new JComboBox<String>(items);
        if (_perspectiveName != null) {
            ((JComboBox)_perspectiveControl).setSelectedItem(_perspectiveName);
        }
        ((JComboBox)_perspectiveControl).setActionCommand(ACTION_CMD);
        ((JComboBox)_perspectiveControl).addActionListener(this);
        return _perspectiveControl;
    }

    /**
     * Runs later on the Swing event thread. It takes the selected domain, replacing a non-SAN
     * domain with its fabric, and does nothing if there is none. Unless force is set, it stops
     * when the domain's key equals the remembered one; if either key is null, it goes ahead. It
     * then remembers the domain and, if the combo box exists, calls toggleSimpleMode directly with
     * an event whose source is the combo box and whose command is empty.
     */
    public void refreshPerspectiveMode( final boolean force )
    {
        SwingUtilities.invokeLater(new Runnable(){

            @Override
            public void run() {
                
                MgmtDomainIf domain = ClientController.getInstance().getSelectedDomain();
                if (domain != null && !domain.isSan())
                {
                    domain = domain.getFabric();
                }

                if (domain == null)
                {
                    return;
                }

                if (!force && mgmtDomain != null && mgmtDomain.getPK() != null && domain.getPK() != null)
                {
                    if (domain.getPK().equals(mgmtDomain.getPK()))
                    {
                        return;
                    }
                }

                // Recorded even when no combo box exists yet, so a later non-forced call for the
                // same domain is skipped.
                mgmtDomain = domain;

                if (_perspectiveControl != null)
                {
                    JComboBox cb = (JComboBox)_perspectiveControl;
                    UIActions.getInstance().toggleSimpleMode(new ActionEvent(cb, ActionEvent.ACTION_PERFORMED, ""));
                }
            }} );
    }

    /**
     * Maps true to "simple" and false to "advanced", asks ClientController for that perspective
     * and records the name. Selecting an item in the combo box notifies its action listeners, this
     * object among them, so passing setControl as false keeps a change that came from the combo
     * box from being dispatched again.
     */
    public void setSimpleMode(boolean simple, boolean setControl)
    {
        if (simple)
        {
            ClientController.getInstance().getPerspective("simple");
            _perspectiveName="simple";
        }
        else
        {
            ClientController.getInstance().getPerspective("advanced");
            _perspectiveName="advanced";
        }
        
        if (_perspectiveControl != null && setControl)
        {
            ((JComboBox)_perspectiveControl).setSelectedItem(_perspectiveName);
        }
    }

    /**
     * Like setSimpleMode, but takes any perspective name plus a variant number, which is passed on
     * to ClientController unchanged. The name is recorded before that call.
     */
    public void setPerspectiveView(String perspectiveName, int variant, boolean setControl) {
        _perspectiveName = perspectiveName;
        ClientController.getInstance().getPerspective(perspectiveName, variant);
        if (_perspectiveControl != null && setControl) {
            ((JComboBox)_perspectiveControl).setSelectedItem(perspectiveName);
        }
    }

    /**
     * Returns an empty string, never null, until a perspective has been set.
     */
    public String getPerspectiveName() {
        return _perspectiveName != null ? _perspectiveName : "";
    }

}
