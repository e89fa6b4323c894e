/*
 * Adapts the device manager to a single-card switch whose Fibre Channel interfaces are named
 * "fc1/N", with the port number used directly as the ifIndex. The class supplies the root element
 * and dialog classes, translates between interface names and indexes, refreshes system identity on
 * rediscovery, registers for traps, and builds the menus and toolbar. The static methods carry the
 * names used in the "deviceAction" command strings that addUI attaches to menu items. Port speed
 * selection relies on the shared unit id, which discoverySetup clears and setUnitId replaces.
 * Admin commands go through the QlogicCommandHandlerDM singleton, and resetSwitch handles both
 * single and dual supervisor systems.
 */
package com.cisco.dcbu.dmdb.andiamo;

import com.cisco.dcbu.dm.DM;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalStatus;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.SaveConfiguration;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.ShowTech;
import com.cisco.dcbu.dmdb.andiamo.dialogs.mds9020.Dialogs;
import com.cisco.dcbu.dmdb.andiamo.dialogs.mds9020.QlogicCommandHandlerDM;
import com.cisco.dcbu.dmdb.andiamo.elements.mds9020.Card;
import com.cisco.dcbu.dmdb.andiamo.elements.mds9020.Chassis;
import com.cisco.dcbu.dmdb.andiamo.elements.mds9020.Port;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.InterfacePortsCellEditor;
import com.cisco.dcbu.lib.mds.PortEditorCardAttribute;
import com.cisco.dcbu.lib.mds.TrapRegister;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpNull;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.MnemonicTabbedPane;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.net.InetAddress;
import java.util.HashMap;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public class System9020 extends DmSystem {
    
    static int[]			_SlotMembers;
    static PortEditorCardAttribute[]	_cardAttributes;
    static int[]			_cardTypes;
    static int[][]			_IfNameTypes;
    static ShowTech 			_showTech;
    /**
     * Unit id prefix placed at the start of each connUnitPortSpeed index that selectSpeed builds.
     * discoverySetup sets it to an empty array and setUnitId replaces it.
     */
    static int[]			_UnitId;
    static int				_CardId;
    
    /**
     * Comparison codes passed as selectSpeed's operator argument; any other value matches no port.
     */
    private static final int EQUALS 	= 0;
    private static final int GREATER_EQUALs = 1;
    
    /**
     * Positions of the Admin and Logs menus in the menu bar, read by updateMenu. They must stay in
     * step with the order in which addUI appends its menus after any menus the bar already holds.
     */
    private static final int ADMIN_MENU = 5;
    private static final int LOG_MENU	= 6;

    @Override
    public Class getRoot() {
    	return Chassis.class; // Start with Chassis
    }
    
    @Override
    public Class getDialogClass() {
    	return Dialogs.class;
    }

    @Override
    public int getMaxVarBindInPDU() {
    	return 50;
    }

    /**
     * The card argument is ignored, because this model has one card and the ifIndex equals the
     * port number.
     */
    public int nameToIfIndex(int card, int port) {
    	return port;
    }

    @Override
    public int nameToIfIndex(String ifName) {
		// Accepts names that begin with a digit or with 'f' or 'F'. Leading non-digits before the
		// slash are stripped, so "fc1/5" gives card 1 and port 5 and returns 5.
		try {
		    char c = ifName.charAt(0);
		    if (!Character.isDigit(c) && Character.toLowerCase(c) != 'f') throw
			new SnmpException("bad interface " + ifName);
	
		    // Find first '/'
		    int pos = ifName.indexOf('/');
		    // A name without a '/' separator, such as "fc1", is rejected.
		    if (pos == -1) throw
			new SnmpException("bad interface " + ifName);
	
		    // Get the card#/port# numbers
		    int card = getNum(ifName.substring(0, pos).replaceFirst("^\\D+", ""));
		    int port = getNum(ifName.substring(pos+1));
	
		    /* Validate them */
		    if (card > 1) throw new SnmpException("bad interface " + ifName);
		    return port;
		} catch (SnmpException ex) {
		    DefaultLogger._DefLogger.debug(ex);
		    return 0;
		}
    }
    
    /**
     * Parses a decimal number and rejects negative values with an SnmpException so they take the
     * same error path as malformed names.
     */
    private static int getNum(String ifName) throws SnmpException {
    	int ifIndex = Integer.parseInt(ifName);
    	if (ifIndex < 0)
    		throw new SnmpException("bad interface " + ifName);
    	return ifIndex;
    }

    @Override
    public int getType(int ifIndex) {
    	return IfIndexUtil.getType(ifIndex);
    }
    @Override
    public int getActualType(int type) {
    	return type;
    }
    @Override
    public String ifTypeToifName(int ifType) {
    	return IfIndexUtil.ifTypeToifName(ifType);
    }
    @Override
    public String ifIndexToName(int ifIndex) {
    	// Inverse of nameToIfIndex for card 1; for example ifIndex 7 becomes "fc1/7".
    	return "fc1/" + ifIndex;
    }
    @Override
    public int ifIndex2Card(int ifIndex) {
    	// Every ifIndex belongs to card 1 on this model.
    	return 1;
    }
    @Override
    public int ifIndex2Port(int ifIndex) {
    	return ifIndex;
    }

    @Override
    public void discoverySetup(boolean isRediscover) throws SnmpException {
    	// Set Standard setting for Physical View Tabs
	MnemonicTabbedPane tabs = DeviceManager.getInstance().getViewTabs();
    	// Disables the view tab at index 1 for this device type.
    	tabs.setEnabledAt(1, false);

	// On rediscovery, sysObjectID, sysDescr and sysName are reread in a single GET with three null
	// var binds. A null sysObjectID aborts discovery with an exception.
	if (isRediscover) {
	    SnmpPDU pdu, response;
            pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(3));
            pdu.addNull(Discover._SysObjectIDOid);
            pdu.addNull(Discover._SysDescrOid);
            pdu.addNull(Discover._SysNameOid);
            response = Discover.getInstance().getPeer().send(pdu);
            if (response.getVar(0) instanceof SnmpNull) {
            	throw new SnmpException("Can't read SysObjectID");
            }
    	    // The sysDescr value (var 1) is stored both as the system version and as the
    	    // description.
    	    Discover.getInstance().setSysVersion(response.getVar(1).toString());
            Discover.getInstance().setSysObjectID((SnmpOID)response.getVar(0));
	    Discover.getInstance().setSysDescr(response.getVar(1).toString());
	    Discover.getInstance().setSystemName(response.getVar(2).toString());
	}
	// Sets PhysicalStatus's maximum var-bind list size to 15, which is separate from the 50
	// returned by getMaxVarBindInPDU.
	PhysicalStatus.getInstance().setMaxVbl(15);
	// Clears the unit id. Until setUnitId supplies one, selectSpeed builds port indexes with no
	// unit prefix.
	_UnitId = new int[0];
    }

    @Override
    public void endDiscovery(boolean isRediscover) throws SnmpException {
    	DeviceManager.getInstance().reSetLogTitle();
    	// Runs after discovery completes: it resets the log title, runs the VPN test, and then
    	// disposes the static port chooser and interface editor windows if they exist.
    	Discover.testVPN();
    	
    	if (InterfacePortsCellEditor._PortChooser != null)
    		InterfacePortsCellEditor._PortChooser.dispose();
    	if (InterfacePortsCellEditor._interfaceEditor != null)
    		InterfacePortsCellEditor._interfaceEditor.dispose();
    }
    
	@Override
	public void trapRegister(SnmpPeer peer) throws Exception {
		TrapRegister.getInstance().setStatusLine(DeviceManager.getInstance().getStatusLine());
    	// Traps are registered against the local host address, unless a local VPN address is
    	// known, in which case that address is resolved and used instead.
    	java.net.InetAddress adr = InetAddress.getLocalHost();
   		if (Discover.getLocalVPNAddress() != null) {
   			adr = InetAddress.getByName(Discover.getLocalVPNAddress());
   		}
    	TrapRegister.getInstance().asyncRegisterQuail(peer,adr,DM._Port);
	}
	
    @Override
    public boolean closeDevice() {
		// The superclass returns true when the close was cancelled. In that case the command
		// handler stays open; otherwise it is closed and false is returned.
		boolean isCancel = super.closeDevice();
		if (isCancel) return true;
		QlogicCommandHandlerDM.close();
		return false;
    }
    
    @Override
    public void addUI(JMenuBar menubar, JPanel toolbar, ActionListener listener) {
        // Each item's command string starts with a handler kind such as deviceAction,
        // dialogAction, sysLogAction or vshAction, followed by its target. deviceAction targets
        // match the static method names in this class, such as editCards and select1G.
        JMenu mE = Util.createMenu("Physical");
        menubar.add(mE);
        mE.add(Util.createMenuItem("Modules...", "deviceAction editCards", listener));
	mE.add(Util.createMenuItem("S&ensors...", "dialogAction Sensors", listener));
	mE.addSeparator();
	mE.add(Util.createMenuItem("System...", "dialogAction System", listener));

        JMenu mEP = Util.createMenu("I&nterface");
        menubar.add(mEP);
        mEP.add(Util.createMenuItem("FC F/FL...", "deviceAction editFPorts", listener));
        mEP.add(Util.createMenuItem("FC &E...", "deviceAction editEPorts", listener));
	mEP.add(Util.createMenuItem("FC Ena&bled...", "deviceAction editEnabledPorts", listener));
        mEP.add(Util.createMenuItem("FC &All...", "deviceAction editPorts", listener));
		mEP.addSeparator();
        JMenu mEPm = Util.createMenu("Mgmt");
        mEP.add(mEPm);
        mEPm.add(Util.createMenuItem("Mgmt0...", "deviceAction editMgmtPort", listener));
        mEPm.add(Util.createMenuItem("TCP/UDP...", "dialogAction TCP_UDP", listener));
         mEPm.add(Util.createMenuItem("Statistics...", "dialogAction IP_Statistics", listener));
		mEP.addSeparator();
		JMenu mEPM = Util.createMenu("Mo&nitor");
		mEP.add(mEPM);
        	mEPM.add(Util.createMenuItem("FC Enabled...", "deviceAction graphFCPorts", listener));
		JMenu mEPS = Util.createMenu("Select By Speed");
		mEP.add(mEPS);
        	mEPS.add(Util.createMenuItem("1G", "deviceAction select1G", listener));
        	mEPS.add(Util.createMenuItem("2G+", "deviceAction select2GPlus", listener));
        	mEPS.add(Util.createMenuItem("4G+", "deviceAction select4GPlus", listener));

        JMenu mF = Util.createMenu("FC");
        menubar.add(mF);
	mF.add(Util.createMenuItem("Name Server...", "dialogAction Name_Server", listener));
	mF.add(Util.createMenuItem("F&C Timers...", "dialogAction FC_Timers", listener));

	JMenu ms = Util.createMenu("Security");
        menubar.add(ms);
	ms.add(Util.createMenuItem("Radius...", "dialogAction Radius", listener));

        // The Admin menu gets only its first item here. The rest are appended after the Logs menu
        // is built, so the Logs menu ends up after Admin in the bar.
        JMenu mS = Util.createMenu("Admin");
        menubar.add(mS);
	mS.add(Util.createMenuItem("Events Destinations...", "dialogAction Event_Destinations", listener));


        JMenu mL = Util.createMenu("Logs");
        menubar.add(mL);
	// The Message item is wired to DeviceManager's own listener rather than the listener passed
	// in, as is the switch-resident SysLog item below.
	JMenuItem mi = Util.createMenuItem("Message...", "errorLogAction", DeviceManager.getInstance()._listener);
        mi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, ActionEvent.CTRL_MASK));
        mL.add(mi);

	mL.addSeparator();
        JMenu mSlog = Util.createMenu("FM Server Events");
        mL.add(mSlog);
        mSlog.add(Util.createMenuItem("Current...", "sysLogAction Events Recent", listener));
        mSlog.add(Util.createMenuItem("Older...", "sysLogAction Events File", listener));
	mL.addSeparator();
        JMenu mLS = Util.createMenu("S&witch Resident");
        mL.add(mLS);
        JMenuItem mLSS = Util.createMenuItem("SysLog", "vshAction " +
        	"com.cisco.dcbu.dmdb.andiamo.dialogs.syslog.SysLogQuail Show Log\n " +
        	"#sysLogVshQuail !Show SysLog",
        	DeviceManager.getInstance()._listener);
	mLSS.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, ActionEvent.CTRL_MASK));
        mLS.add(mLSS);
        mLS.add(Util.createMenuItem("Accounting...", "vshAction " +
        	"com.cisco.dcbu.dmdb.andiamo.dialogs.syslog.SysLogQuail Show Accounting Log\n " +
        	"#ActLogVshQuail !Show Accounting Log",
        	listener));
	mL.addSeparator();
        JMenu mSyslog = Util.createMenu("SysLog");
        mL.add(mSyslog);
        mSyslog.add(Util.createMenuItem("Setup...", "dialogAction Syslog", listener));
        mSyslog.add(Util.createMenuItem("Verify...", "deviceAction syslogVerification", listener));


	// The remaining Admin items are appended in groups separated by separators: configuration,
	// diagnostics, then the erase and reset commands.
	mS.addSeparator();
	mS.add(Util.createMenuItem("Copy Configuration...", "dialogAction Copy_Configuration", listener));
	mS.add(Util.createMenuItem("Save Configuration", "deviceAction saveConfiguration", listener));
	mS.add(Util.createMenuItem("Flash Files...", "deviceAction showFlashFiles", listener));
	mS.addSeparator();
	mS.add(Util.createMenuItem("Show &Tech Support...", "deviceAction showTechAction", listener));
	mS.add(Util.createMenuItem("Running &Processes...", "deviceAction showProcess", listener));
	mS.add(Util.createMenuItem("Show &User Accounts...", "deviceAction showUsers", listener));
	mS.addSeparator();
	mS.add(Util.createMenuItem("Erase Start&up Configuration", "deviceAction erase_Startup_Configuration", listener));
	mS.add(Util.createMenuItem("Reset Switch", "deviceAction resetSwitch", listener));

        // The toolbar buttons repeat the syslog, save and copy configuration commands.
        toolbar.add(Util.createButton("icons/log16.gif", "Syslog...", "vshAction " +
		"com.cisco.dcbu.dmdb.andiamo.dialogs.syslog.SysLog Show Logging Log\n " +
		"#sysLogVsh",
		listener));
        toolbar.add(Util.createButton("icons/file16_save.gif", "Save Configuration","deviceAction saveConfiguration", listener));
        toolbar.add(Util.createButton("icons/export_policyconfig_16.gif", "Copy Configuration File between Server and Switch","dialogAction Copy_Configuration", listener));
    }
    
	@Override
	public void updateMenu(boolean isAdvancedMode) {
		// Hides or shows the advanced Admin items according to isAdvancedMode. The labels here are
		// written without the '&' marks and trailing dots used in addUI, so keep them in step with
		// the labels addUI gives.
		JMenu adminMenu = DeviceManager.getInstance()._menubar.getMenu(ADMIN_MENU);
		setVisibleMenuItem(getMenuItem(adminMenu, "Events Destinations"), isAdvancedMode);
		setVisibleMenuItem(getMenuItem(adminMenu, "Running Processes"), isAdvancedMode);
		setVisibleMenuItem(getMenuItem(adminMenu, "Erase Startup Configuration"), isAdvancedMode);
		setVisibleMenuItem(getMenuItem(adminMenu, "Reset Switch"), isAdvancedMode);

		// "FM Server" and "SysLog" refer to submenus of the Logs menu, so each call toggles a
		// whole submenu.
		JMenu logMenu = DeviceManager.getInstance()._menubar.getMenu(LOG_MENU);
		setVisibleMenuItem(getMenuItem(logMenu, "FM Server"), isAdvancedMode);
		setVisibleMenuItem(getMenuItem(logMenu, "SysLog"), isAdvancedMode);
	}

    public static void editCards(JFrame parent, SnmpPeer peer) throws Exception {
    	// Collects the selected Card elements and opens the "Module" dialog on them.
    	PhysicalElement[] sel = DeviceManager.getInstance().getView().getSelected(Card.class, "Modules");
    	DeviceManager.getInstance().getView().dialogAction("Module", sel);
    }


    public static void select1G(JFrame parent, SnmpPeer peer) {
    	// 1G selects only ports whose scaled speed is exactly 1, while 2G+ and 4G+ select ports at
    	// or above the threshold.
    	selectSpeed(parent, peer, 1, EQUALS);
    }
    
    public static void select2GPlus(JFrame parent, SnmpPeer peer) {
    	selectSpeed(parent, peer, 2, GREATER_EQUALs);
    }
    
    public static void select4GPlus(JFrame parent, SnmpPeer peer) {
    	selectSpeed(parent, peer, 4, GREATER_EQUALs);
    }
    
    /**
     * Clears every element's selection, then reads the speed of each port with status 1 in one
     * SNMP GET and reselects the ports whose speed matches the operator.
     */
    static void selectSpeed(JFrame parent, SnmpPeer peer, int speedMbps, int operator) {
	HashMap ports = new HashMap();
	PhysicalView view = DeviceManager.getInstance().getView();
    	Array elements = view.getElements();
    	VarBindList vbl = new VarBindList();
    	int[] connUnitPortSpeed = MibNode.get("connUnitPortSpeed").getOid();
    	int[] unitId = getUnitId();
    	
    	PhysicalElement e;
    	int max = elements.size();
    	for (int i=max-1; i >= 0; i--) {
    		e = (PhysicalElement)elements.elementAt(i);
    		e.setSelected(false);
    		if (!(e instanceof Port))
    			continue;
    		if (((Port)e)._status != 1)
    			continue;
	    	// Ports are keyed by the second index component, the port number, so that each
	    	// response OID can be mapped back to its element.
	    	ports.put(new Integer(e.getIndex()[1]), e);
	    	// The index is the unit id, then zeros, with the port number in the last position.
	    	// With an empty unit id and port 5 it is eight zeros followed by 5.
	    	int[] portIndex = new int[unitId.length+9];
	    	System.arraycopy(unitId, 0, portIndex, 0, unitId.length);
    		portIndex[portIndex.length-1] = e.getIndex()[1];
    		vbl.add(new SnmpVarBind(new SnmpOID(connUnitPortSpeed, portIndex)));
    	}
    	// With no ports of status 1 nothing is fetched; selections stay cleared and no repaint or
    	// status update happens.
    	if (vbl.size() == 0) return;
    	
		SnmpPDU resp;
		try {
	    	resp = SnmpFetch.get(peer, vbl);
	    	vbl = resp.getVariables();
		} catch (SnmpException ex) {
		    Util.errorMessage(parent, ex.getMessage());
		    return;
		}

    	int numPorts = 0;
    	SnmpVarBind vb;
		max = vbl.size();
    	for (int i=0; i < max; i++) {
    		vb = vbl.get(i);
    		int oid[] = vb.getOid().getValue();
    		// The last OID component is the port number placed there at the index-building step.
    		int ifIndex = oid[oid.length-1];
    		// Integer division by 100000 scales the raw value, so 200000 gives 2, which matches
    		// 2G+ but not 4G+ or 1G. A value of 150000 truncates to 1.
    		int speed = ((SnmpInt)vb.getVar()).getValue()/100000;
    		boolean match;
    		switch(operator) {
    		case EQUALS:
    			match = (speed == speedMbps); 
    			break;
    		case GREATER_EQUALs:
    			match = (speed >= speedMbps); 
    			break;
    		default:
    			match = false;
    		}
    		if (match) {
    			// Ports missing from the map are skipped and are not counted.
    			PhysicalElement p = (PhysicalElement)ports.get(new Integer(ifIndex));
    			if (p != null) {
    				p.setSelected(true);
    				numPorts++;
    			}
    		}
    	}    		
		view.repaint();
		// The status line reports only ports that both matched and were found in the map.
		DeviceManager.getInstance().setStatus(numPorts + " port(s) selected");

    }

    public static void showFlashFiles(final JFrame parent, final SnmpPeer peer) {
    	try {
	    	// The handler is obtained with the discovered peer, but the command is issued against
	    	// the peer passed in. Any failure is reported in an error dialog and is not thrown.
	    	QlogicCommandHandlerDM cmdHandler = QlogicCommandHandlerDM.getInstance(
	    			DeviceManager.getInstance(), Discover.getPeer());
       		cmdHandler.showFlash(peer);
       	}catch(Exception ex) {
	    	Util.errorMessage(DeviceManager.getInstance(), ex.getMessage());
     	}
    }
    
    public static void showProcess(final JFrame parent, final SnmpPeer peer) {
    	try {
	    	// Same handler lookup and error reporting as showFlashFiles, but lists running
	    	// processes.
	    	QlogicCommandHandlerDM cmdHandler = QlogicCommandHandlerDM.getInstance(
	    			DeviceManager.getInstance(), Discover.getPeer());
       		cmdHandler.showProcess(peer);
       	}catch(Exception ex) {
	    	Util.errorMessage(DeviceManager.getInstance(), ex.getMessage());
     	}
    }
    
    public static void showUsers(final JFrame parent, final SnmpPeer peer) {
    	try {
	    	// Same handler lookup and error reporting as showFlashFiles, but lists user accounts.
	    	QlogicCommandHandlerDM cmdHandler = QlogicCommandHandlerDM.getInstance(
	    			DeviceManager.getInstance(), Discover.getPeer());
       		cmdHandler.showUsers(peer);
       	}catch(Exception ex) {
	    	Util.errorMessage(DeviceManager.getInstance(), ex.getMessage());
     	}
    }
    
    public static void erase_Startup_Configuration(final JFrame parent, final SnmpPeer peer) throws SnmpException {
	Object[] possibleValues = {"Yes", "No"};
	// With custom options, showOptionDialog returns the chosen index. So "Yes" at index 0 equals
	// YES_OPTION, and "No" or closing the dialog (-1) skips the erase. "No" is the default button.
	if (JOptionPane.showOptionDialog(parent,
    		"Erase Startup Configuration will clear all configuration, this command cannot be undone.\nContinue?",
            		parent.getTitle(),
		    	JOptionPane.YES_NO_OPTION,
		    	JOptionPane.WARNING_MESSAGE,
		    	null,
		    	possibleValues,
		    	possibleValues[1]) == JOptionPane.YES_OPTION) {
	    	try {
                    QlogicCommandHandlerDM cmdHandler = QlogicCommandHandlerDM.getInstance(
                        DeviceManager.getInstance(), Discover.getPeer());
                    cmdHandler.writeErase();
		}
                catch(Exception ex) {
                    Util.errorMessage (DeviceManager.getInstance(), ex.getMessage());
                }
	}			
    }
    
    
    public static void  resetSwitch(final JFrame parent, final SnmpPeer peer) throws SnmpException {
	// If the peer has pending SNMP sets, the save configuration dialog is shown first. Its cancel
	// result isn't checked, so the reset prompt follows either way.
	if (Discover.getPeer().getNumSets() > 0) SaveConfig(DeviceManager.getInstance(), Discover.getPeer());
        // Single supervisor systems, and devices identified as 9200, get a plain
        // confirm-then-reset through the command handler.
        if (DmId.is9200(Discover.getSysObjectID()) || !hasDualSups()) {
            String[] options = {"Yes", "No"};
            if (JOptionPane.showOptionDialog(parent,
                    "Reset will disrupt traffic and lose any unsaved configuration changes.\nContinue?",
                    parent.getTitle(),
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE,
                        null,
                        options,
                        options[1]) == JOptionPane.YES_OPTION) {
                try {
                    QlogicCommandHandlerDM cmdHandler = QlogicCommandHandlerDM.getInstance(
                        DeviceManager.getInstance(), Discover.getPeer());
                    cmdHandler.resetSwitch();
                }catch(Exception ex) {
                    Util.errorMessage(DeviceManager.getInstance(), ex.getMessage());
                }
            }
        }
        else {
            // Dual supervisor path: reads the peer unit's redundancy state at instance 0 and
            // converts it to its MIB enum label for the prompt.
            SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
            MibNode cRFStatusPeerUnitState = MibNode.get("cRFStatusPeerUnitState");
            pdu.addVar(new SnmpOID(cRFStatusPeerUnitState.getOid(), 0));
            SnmpPDU resp = peer.send(pdu);
            String standbyState = MibEnum.getLabel(cRFStatusPeerUnitState.getEnums(),((SnmpInt)resp.getVar(0)).getValue());
            Object[] possibleValues = { "Reset Standby", "Reset System", "Switch to Standby", "Cancel"};
            int v = JOptionPane.showOptionDialog(parent,
                "Standby State is " + standbyState + ".  What would you like to do?",
                parent.getTitle(),
                JOptionPane.DEFAULT_OPTION,
                JOptionPane.WARNING_MESSAGE,
                    null,
                    possibleValues,
                    possibleValues[3]);
            // Only the first three choices act; Cancel (index 3) and closing the dialog (-1) do
            // nothing. Each index is sent as the admin action value index+1, so "Switch to
            // Standby" at index 2 sends 3.
            if (v < (possibleValues.length - 1) && v > -1) {
                pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
                pdu.addVar(new SnmpOID(MibNode.get("cRFCfgAdminAction").getOid(), 0), new SnmpInt(v+1));
                // The PDU is marked to ignore the set count, and the peer's set count is reset
                // after the SET.
                pdu.setIgnoreSetCount(true);
                peer.set(pdu);
                peer.resetNumSets();
            }
        }
    }
    
    /**
     * setUnitId stores the caller's array reference; later changes to that array are seen by
     * selectSpeed.
     */
    public static int[] getUnitId() { return _UnitId; }
    public static void setUnitId(int[] unitId) { _UnitId = unitId; }
    
    public static int getCardId() { return _CardId; }
    public static void setCardId(int cardId) { _CardId = cardId; }
    
    /**
     * Opens the save configuration dialog in mode 1, keeps it in the shared _SaveConfiguration
     * field, and returns its isCancel value read right after setVisible.
     */
    public static boolean saveConfiguration(final JFrame parent, final SnmpPeer peer) {
    	_SaveConfiguration = new SaveConfiguration(parent,peer,
    			1,true);
    	_SaveConfiguration.setVisible(true);
    	return _SaveConfiguration.isCancel();
    }

    /**
     * Same as saveConfiguration but passes mode 2. resetSwitch uses it when unsaved sets are
     * pending.
     */
    public static boolean SaveConfig(final JFrame parent, final SnmpPeer peer) {
    	_SaveConfiguration = new SaveConfiguration(parent,peer,
    			2,true);
    	_SaveConfiguration.setVisible(true);
    	return _SaveConfiguration.isCancel();
    }
    


}
