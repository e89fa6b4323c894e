package com.cisco.dcbu.dmdb.andiamo;
import com.cisco.dcbu.dm.Controls;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmPerspectiveAdapter;
import com.cisco.dcbu.dm.SystemAttrIf;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.PerspectiveIf;
import com.cisco.dcbu.lib.ui.PerspectiveManager;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.PerspectiveViewMeta;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Holds the menu, toolbar and title rules shared by switch models. The NPV flag and quick config
 * button are static, so they are shared by every instance.
 */
public abstract class DmSystem implements SystemAttrIf, IfIndexIf {

	// Shows and hides menus, menu items and toolbar buttons according to the
	// switch version, model and NPV state, then applies the perspective's exclusion lists.
	public void updateMenu(boolean isAdvancedMode) {
		String viewName = isAdvancedMode ? "advanced" : "simple";
		/*
		 * get perspective view from device manager
		 */
		PerspectiveViewMeta doc = DeviceManager.getInstance().getPerspective(viewName);
        // When no perspective exists for the name, the current view is kept and its exclusions
        // still apply below.
        if (doc != null) {
        	PerspectiveManager.getInstance().setView(new DmPerspectiveAdapter(doc));
        }

		String version = Discover.getSysVersionInterim();
		// Plain string comparison: "1.3(2)" counts as at least "1.3" because a longer string with
		// the same prefix sorts after it.
		boolean is1dot1 = version.compareTo("1.1") >= 0;
		boolean is1dot2 = version.compareTo("1.2") >= 0;
		boolean is1dot3 = version.compareTo("1.3") >= 0;
		boolean is1sot32a = Discover.isSysVersionGreaterThanEqual("1.3(2a)");
		boolean is1dot33Above = Discover.getSysVersionWithMinor().compareTo("1.3(4)") >= 0;

		boolean is2dot0 = !Discover.isSysVersionlessThan("2.0(0)");
		boolean is3dot0 = !Discover.isSysVersionlessThan("3.0(0)"); 
    	boolean is3dot22 = !Discover.isSysVersionlessThan("3.2(2)"); 
    	boolean is3dot3 = !Discover.isSysVersionlessThan("3.3(0)");
    		boolean is4dot01aAbove = !Discover.isSysVersionlessThan("4.0(1a)");
    		Discover.getSysVersionWithMinor().equals("4.0(1a)");
    		boolean is4dot1 = !Discover.isSysVersionlessThan("4.1(0)");
    		boolean is4dot12 = !Discover.isSysVersionlessThan("4.1(2)");
    		boolean is4dot2 = Discover.isSysVersionGreaterThanEqual("4.2(0)");

    		boolean hasIPS = hasIPS();
    		has14Plus2();
    		// module type codes
    		boolean hasILC = hasType(5);
    		boolean hasSVC = hasType(7);
    		boolean has18Plus4 = hasType(39) || hasType(41);
    		boolean hasConfigSSN16 = hasType(44) && is4dot2;

    		boolean is9500 = DmId.is9500(Discover.getSysObjectID());
    		boolean is9513 = DmId.is9513(Discover.getSysObjectID());
    		boolean is9124 = DmId.is9124(Discover.getSysObjectID());
    		boolean is9222i = DmId.is9222i(Discover.getSysObjectID());
    		boolean isOregon = isOregon();
    		boolean isSpringfield = DmId.isSpringfield(Discover.getSysObjectID());
    		boolean isBladeServer = DmId.isBladeServer(Discover.getSysObjectID());

    		// check if FICON is supported by the platform
    		boolean isFiconSupported = DmId.isSupportFICON(Discover.getSysObjectID());

    		// top menu names and their positions in the menu bar
    		String[] menus = { "Physical", "Interface", "FC", "FCoE", "FICON", "IP", "Security", "Admin", "Log" };
    		// menusV[i] is the menu bar position of menus[i]. Both arrays must keep the same
    		// length and order, because the exclusion pass below looks menus up by name and
    		// position together.
    		int[] menusV = { 1, 2, 3, 4, 5, 6, 7, 8, 9 };

    		// make every top menu and all of its items visible first
    		for (int i = 0; i < menus.length; i++) {
    			JMenu menu = DeviceManager.getInstance()._menubar.getMenu(menusV[i]);
    			if (menu != null) {
    				menu.setVisible(true);
    				setVisibleSubMenu(menu, true);
    			}
    		}

    		// The view-attribute button is skipped here and in the perspective pass, so neither
    		// resets nor hides it.
    		for (int i = 0; i < DeviceManager.getInstance()._toolbar.getComponentCount(); i++) {
    			if (DeviceManager.getInstance()._toolbar.getComponent(i) == Controls._ViewAttrButton) {
    				continue;
    			}
    			Object obj = DeviceManager.getInstance()._toolbar.getComponent(i);
    			if (obj instanceof JButton) {
    				JButton button = (JButton)obj;				
    				button.setVisible(true);
    			}
    		}    			

    		// Must run before the rules below, since many of them read _isNPVMode. False is passed
    		// so this check does not start another menu refresh; it also adds or removes the
    		// "(NPV)" title suffix.
    		_isNPVMode = checkNpvMode(false); 

    		/*
    		loop through each of the menu items and disable as necessary
    		 */


    		// Physical menu
    		JMenu phyMenu = DeviceManager.getInstance()._menubar.getMenu(1);
    		setVisibleMenuItem(getMenuItem(phyMenu, "Power Supplies"), !isBladeServer);
    		setVisibleMenuItem(getMenuItem(phyMenu, "Fans"), !isBladeServer);
    		setVisibleMenuItem(getMenuItem(phyMenu, "Clocks"), is9513);

    		// Interface menu
    		JMenu ifMenu = DeviceManager.getInstance()._menubar.getMenu(2);

    		JMenu viMenu = getMenu(ifMenu, "Virtual Interfaces");
    		if (viMenu != null) {
    			setVisibleMenuItem(viMenu, (isOregon && is4dot01aAbove) && !isSpringfield);
    		}

    		setVisibleMenuItem(getMenuItem(ifMenu, "Quick Configuration Tool"), (isOregon && is4dot01aAbove) && !isSpringfield);

    		setVisibleMenuItem(getMenuItem(ifMenu, "Port Channels"), !_isNPVMode || is4dot12);
    		setVisibleMenuItem(getMenuItem(ifMenu, "Ethernet"), hasIPS || isOregon);
    		// At most one of these three FC port items shows: "FC TF" on 4.1(2) and later outside
    		// NPV, "FC TNP/NP" on 4.1(2) and later in NPV, and "FC NP" on older NPV. Older non-NPV
    		// switches show none.
    		setVisibleMenuItem(getMenuItem(ifMenu, "FC TF"), is4dot12 && !_isNPVMode);
    		setVisibleMenuItem(getMenuItem(ifMenu, "FC TNP/NP"), is4dot12 && _isNPVMode);		
    		setVisibleMenuItem(getMenuItem(ifMenu, "FC NP"), !is4dot12 && _isNPVMode);

    		setVisibleMenuItem(getMenuItem(ifMenu, "FCIP"), hasIPS);

    		setVisibleMenuItem(getMenuItem(ifMenu, "SME"), has18Plus4 || hasConfigSSN16);
    		setVisibleMenuItem(getMenuItem(ifMenu, "FICON"), is1dot33Above && isFiconSupported);

    		// FC Virtual sub-menu
    		JMenu fvMenu = getMenu(ifMenu, "FC Virtual");
    		if (fvMenu != null) {
    			fvMenu.setVisible(hasILC || hasSVC || (has18Plus4 && is4dot1));
    			setVisibleMenuItem(getMenuItem(fvMenu, "FV"), hasILC || (has18Plus4 && is4dot1));
    			setVisibleMenuItem(getMenuItem(fvMenu, "SVC"), hasSVC);
    		}

    		// diagnostics
    		JMenu diagMenu = getMenu(ifMenu, "Diagnostics");
    		if (diagMenu != null) {
    			diagMenu.setVisible(!is9124);

    			// sub-menu
    			if (diagMenu.isVisible()) {
    				setVisibleMenuItem(getMenuItem(diagMenu, "Internal Loopback"), !isOregon);
    				setVisibleMenuItem(getMenuItem(diagMenu, "External Loopback"), !isOregon);
    				setVisibleMenuItem(getMenuItem(diagMenu, "Bootup Level"), isOregon);
    				setVisibleMenuItem(getMenuItem(diagMenu,"Result..."), isOregon);
    			}
    		}

    		// Monitor sub-menu
    		JMenu monMenu = getMenu(ifMenu, "Monitor");  // submenu
				if (monMenu != null) {
    			setVisibleMenuItem(getMenuItem(monMenu, "Ethernet"), hasIPS || isOregon);
    			setVisibleMenuItem(getMenuItem(monMenu, "SVC"), hasSVC);
    			setVisibleMenuItem(getMenuItem(monMenu, "FCIP"), hasIPS);
    			setVisibleMenuItem(getMenuItem(monMenu, "SME"), has18Plus4);
    		}

    		// Mgmt sub-menu
    		JMenu mgmtMenu = getMenu(ifMenu, "Mgmt");
    		if (mgmtMenu != null) {
    			setVisibleMenuItem(getMenuItem(mgmtMenu, "DNS"), is2dot0);
                setVisibleMenuItem(getMenuItem(mgmtMenu, "IPFC"), (!isOregon && !_isNPVMode));
    		}

    		// Select By Speed sub-menu
    		JMenu speedMenu = getMenu(ifMenu, "Select By Speed");
    		if (speedMenu != null) {
    			JMenu fcSpeedMenu = getMenu(speedMenu, "FC");
    			if (fcSpeedMenu != null) {
    				// Before 4.1 the top FC speed bucket is "4G+". From 4.1 it is split into "4G"
    				// and "8G+".
    				setVisibleMenuItem(getMenuItem(fcSpeedMenu, "4G+"), !is4dot1);
    				setVisibleMenuItem(getMenuItem(fcSpeedMenu, "4G"), is4dot1);
    				setVisibleMenuItem(getMenuItem(fcSpeedMenu, "8G+"), is4dot1);
    			}

    			JMenu ethSpeedMenu = getMenu(speedMenu, "Ethernet");
    			setVisibleMenuItem(ethSpeedMenu, hasIPS || isOregon);
    			// The Ethernet speed items are only adjusted while their submenu is still shown.
    			if (ethSpeedMenu.isVisible()) {
    				setVisibleMenuItem(getMenuItem(ethSpeedMenu, "1G"), !isOregon || is4dot01aAbove);
    				setVisibleMenuItem(getMenuItem(ethSpeedMenu, "2G"), !isOregon);
    				setVisibleMenuItem(getMenuItem(ethSpeedMenu, "4G+"), !isOregon);
    				setVisibleMenuItem(getMenuItem(ethSpeedMenu, "10G"), isOregon);
    			}

    			setVisibleMenuItem(getMenuItem(speedMenu, "SVC"), hasSVC);
    		}

    		// SPAN
    		setVisibleMenuItem(getMenuItem(ifMenu, "SPAN"), is1dot2);

    		// Port Tracking, Port Guard..
    		setVisibleMenuItem(getMenuItem(ifMenu, "Port Tracking..."), is2dot0);
    		setVisibleMenuItem(getMenuItem(ifMenu, "Port Guard..."), is4dot2);

    		// Show Port Index Allocation
    		setVisibleMenuItem(getMenuItem(ifMenu, "Show Port Index Allocation"), is3dot0);

    		// FC menu
    		JMenu fcMenu = DeviceManager.getInstance()._menubar.getMenu(3);

    		// quick config is only for 9124 standalone
    		setVisibleMenuItem(getMenuItem(fcMenu, "Quick Config"), is9124 && !_isNPVMode);               
    		setVisibleMenuItem(getMenuItem(fcMenu, "Name Server"), !_isNPVMode);
    		setVisibleMenuItem(getMenuItem(fcMenu, "Flex Attach"), (_isNPVMode && is3dot3) && !isOregon);
    		setVisibleMenuItem(getMenuItem(fcMenu, "Domain Manager"), !_isNPVMode);

    		// Advanced sub-menu under FC
    		JMenu advMenu = getMenu(fcMenu, "Advanced"); // sub-menu
    		if (advMenu != null && advMenu.isVisible()) {
    			setVisibleMenuItem(getMenuItem(advMenu, "WWN Manager"), !_isNPVMode);
    			setVisibleMenuItem(getMenuItem(advMenu, "VSAN Timers"), is1dot3);
    			setVisibleMenuItem(getMenuItem(advMenu, "FDMI"), is1dot3);
    			setVisibleMenuItem(getMenuItem(advMenu, "FCC"), is1dot3 && !is9124 && !isOregon);
    			setVisibleMenuItem(getMenuItem(advMenu, "Multicast Root"), (is2dot0 && !isOregon) && !_isNPVMode);
    			setVisibleMenuItem(getMenuItem(advMenu, "Device Alias"), is2dot0);
    			setVisibleMenuItem(getMenuItem(advMenu, "RSCN"), !_isNPVMode);
    			setVisibleMenuItem(getMenuItem(advMenu, "Fabric Config Server"), !_isNPVMode);
    			// These NPV checks run after the version checks above. For "Device Alias" and
    			// "FDMI" the later call sets the final visibility, and the same holds for "CDP" in
    			// the IP menu.
    			setVisibleMenuItem(getMenuItem(advMenu, "Device Alias"), !_isNPVMode);
    			setVisibleMenuItem(getMenuItem(advMenu, "FSPF"), !_isNPVMode);
    			setVisibleMenuItem(getMenuItem(advMenu, "Routes"), !_isNPVMode);
    			setVisibleMenuItem(getMenuItem(advMenu, "FcId Area Allocation"), !_isNPVMode);
    			setVisibleMenuItem(getMenuItem(advMenu, "FDMI"), !_isNPVMode);
    			setVisibleMenuItem(getMenuItem(advMenu, "LUNs"), !_isNPVMode);
    			setVisibleMenuItem(getMenuItem(advMenu, "Flow Statistics"), !_isNPVMode);
    		}

    		// FCoE menu
    		JMenu fcoeMenu = DeviceManager.getInstance()._menubar.getMenu(4);
    		if (fcoeMenu != null) {
    			fcoeMenu.setVisible(isOregon && is4dot01aAbove);
    		}

    		// FICON menu
    		JMenu ficonMenu = DeviceManager.getInstance()._menubar.getMenu(5);
    		if (ficonMenu != null) {
    			ficonMenu.setVisible(is1dot33Above && isFiconSupported && !_isNPVMode);

    			// Port Numbers is available for 3.0 above
    			setVisibleMenuItem(getMenuItem(ficonMenu, "Port Numbers..."), is3dot0);
    		}

    		// IP menu
    		JMenu ipMenu = DeviceManager.getInstance()._menubar.getMenu(6);
    		if (ipMenu != null && ipMenu.isVisible()) {
    			setVisibleMenuItem(getMenuItem(ipMenu, "CDP"), is1dot1);
    			setVisibleMenuItem(getMenuItem(ipMenu, "FCIP"), hasIPS);
    			setVisibleMenuItem(getMenuItem(ipMenu, "iSCSI"), hasIPS);
    			setVisibleMenuItem(getMenuItem(ipMenu, "iSCSI iSLB"), is3dot0 && hasIPS);
    			setVisibleMenuItem(getMenuItem(ipMenu, "iSCSI Global"), is1dot3 && hasIPS);
    			setVisibleMenuItem(getMenuItem(ipMenu, "iSNS"), is2dot0 && hasIPS && !is3dot22);
    			setVisibleMenuItem(getMenuItem(ipMenu, "VRRP"), !_isNPVMode && !isOregon);
    			setVisibleMenuItem(getMenuItem(ipMenu, "CDP"), !_isNPVMode);    		            
            }            

    		// Security menu
    		JMenu securityMenu = DeviceManager.getInstance()._menubar.getMenu(7);
    		setVisibleMenuItem(getMenuItem(securityMenu, "AAA"), is1dot3);
    		setVisibleMenuItem(getMenuItem(securityMenu, "IP ACL"), is1dot2 && !isOregon);  // 1.2 above has item
    		setVisibleMenuItem(getMenuItem(securityMenu, "Roles"), is1dot2); // 1.2 above has item
    		setVisibleMenuItem(getMenuItem(securityMenu, "SSH"), is1dot3);
    		setVisibleMenuItem(getMenuItem(securityMenu, "FC SP"), is1dot3 && !_isNPVMode);
    		setVisibleMenuItem(getMenuItem(securityMenu, "iSCSI"), hasIPS);
    		setVisibleMenuItem(getMenuItem(securityMenu, "Port"), is1dot3 && !_isNPVMode);

    		// Admin menu
    		JMenu adminMenu = DeviceManager.getInstance()._menubar.getMenu(8);
    		if (adminMenu != null) {
    			setVisibleMenuItem(getMenuItem(adminMenu, "License"), is1dot3);
    			setVisibleMenuItem(getMenuItem(adminMenu, "NTP"), is1dot2);
    			setVisibleMenuItem(getMenuItem(adminMenu, "Feature"), is1sot32a);
    			setVisibleMenuItem(getMenuItem(adminMenu, "CFS (Cisco Fabric Services)..."), is2dot0);
    			setVisibleMenuItem(getMenuItem(adminMenu, "Show Epld Version"), !isOregon);
    			setVisibleMenuItem(getMenuItem(adminMenu, "Show Tech Support"), !isSpringfield);
    			setVisibleMenuItem(getMenuItem(adminMenu, "Show Image Version"), !isSpringfield);
    			setVisibleMenuItem(getMenuItem(adminMenu, "Show Cores"), !isSpringfield);
    			setVisibleMenuItem(getMenuItem(adminMenu, "Show Startup"), !isSpringfield);
                
    		}

    		// Log menu
    		JMenu logMenu = DeviceManager.getInstance()._menubar.getMenu(9);
    		if (logMenu != null) {
    			// A single & on booleans evaluates both sides and gives the same result as &&.
    			setVisibleMenuItem(getMenuItem(logMenu, "Show Onboard Log..."), (is3dot0&(is9500||is9513||is9124||is9222i)));
    			setVisibleMenuItem(getMenuItem(logMenu, "Link"), is1dot3);

    			// FM Server sub-menu
    			JMenu fmMenu = getMenu(logMenu, "FM Server");
    			if (fmMenu != null) {
    				setVisibleMenuItem(getMenuItem(fmMenu, "FICON"), is1dot3 && isFiconSupported);
    			}

    			// Switch sub-menu
    			JMenu swMenu = getMenu(logMenu, "Switch Resident");
    			if (swMenu != null) {
    				setVisibleMenuItem(getMenuItem(swMenu, "FICON"), is1dot3 && isFiconSupported);
    				setVisibleMenuItem(getMenuItem(swMenu, "SysLog"), !isSpringfield);
    			}

    		}

    		// quick config button in toolbar
    		if (_qConfigBtn != null) {
    			// Matches the "Quick Config" FC menu item rule: 9124 only, and not in NPV mode.
    			_qConfigBtn.setVisible(is9124 && !_isNPVMode);
    		}     

    		// Perspective exclusions run after every version and model rule, so an excluded menu,
    		// item or button stays hidden whatever the rules above decided.
    		PerspectiveIf view = PerspectiveManager.getInstance().getView();
    		if (view != null) {		 
    			for (int i = 0; i < menus.length; i++) {
    				String exclusiveList[] = view.getExcludedList("menu", menus[i]);
    				if (exclusiveList != null && exclusiveList.length != 0) {
    					JMenu menu = DeviceManager.getInstance()._menubar.getMenu(menusV[i]);
    					if (menu != null) {
    		
    							for (int j = 0; j < exclusiveList.length; j++){
    								// The literal "\\/" is the two characters backslash and slash,
    								// used as the path separator in exclusion entries. An entry
    								// without it hides the whole top menu. Otherwise the text
    								// after the first separator names the node inside that menu,
    								// e.g. "FC\/Advanced\/FSPF" passes "Advanced\/FSPF" down.
    								int offset = exclusiveList[j].indexOf("\\/");
    								if (offset == -1 || (offset != -1 && offset >= exclusiveList[j].length() - 1)) {	                	
    									menu.setVisible(false);
    								}
    								else {
    									String menuNode = exclusiveList[j].substring(offset+2);	                	
    									setVisibleSubMenuExclusive(menu, menuNode);
    								}
    							}
    					}
    				}
    			}
    			for (int i = 0; i < DeviceManager.getInstance()._toolbar.getComponentCount(); i++) {
    				if (DeviceManager.getInstance()._toolbar.getComponent(i) == Controls._ViewAttrButton) {
    					continue;
    				}
    				Object obj = DeviceManager.getInstance()._toolbar.getComponent(i);
    				if (obj instanceof JButton) {
    					JButton button = (JButton)obj;	                	
    					// The tooltip text is the key the perspective uses for toolbar button
    					// rules.
    					String btnName = button.getToolTipText();
    					if (!view.isVisible("button", btnName)) {
    						button.setVisible(false);
    					}
    				}
    			}
    		}
    		// Must stay last so separators are updated against the final item visibility.
    		Util.updateSeparatorVisibility(DeviceManager.getInstance()._menubar);
	}

	/**
	 * Sets every item, including those in nested submenus. JMenu.getItem returns null for
	 * components that are not menu items, such as separators, so those are skipped.
	 */
	private void setVisibleSubMenu(JMenu menu, boolean isVisible) {
		for (int j = 0; j < menu.getMenuComponentCount(); j++) {
			JMenuItem item = menu.getItem(j);
			if (item != null) {
				item.setVisible(isVisible);
				if (item instanceof JMenu) {
					setVisibleSubMenu((JMenu) item, isVisible); 
				}
			}
		}
	}
	/**
	 * Walks one submenu level per separator and hides only the last node, e.g. "Advanced\/FSPF"
	 * finds "Advanced", then hides "FSPF". It stops without hiding anything when a named submenu
	 * is not found.
	 */
	private void setVisibleSubMenuExclusive(JMenu menu, String menuNode) {
		if (menu == null) {
			return;
		}
		int offset = menuNode.indexOf("\\/");
		if (offset == -1 || (offset != -1 && offset >= menuNode.length() - 1)) {	                	
			setVisibleMenuItem(getMenuItem(menu, menuNode), false);
		}
		else if (offset != -1) {
			String subMenu = menuNode.substring(0, offset);
			menuNode = menuNode.substring(offset+2);
			menu = getMenu(menu, subMenu);
			if (menu == null) {
				return;
			}
			setVisibleSubMenuExclusive(menu, menuNode);
		}
	}

	private boolean _needRefreshNPVState;
	private boolean isNPVMode() {
	    // SNMP GET of the operational status of feature 37 (NPV); 2 means enabled
	    SnmpPDU getPdu = new SnmpPDU ((byte) -96, new VarBindList());
	    // The feature number is appended to the column OID as its instance index.
	    getPdu.addNull(new SnmpOID(MibNode.get("cfcFeatureCtrlOpStatus").getOid(), new int[] { 37 }));
	    try {
	        SnmpPDU resp = Discover.getPeer().send(getPdu);
	        _needRefreshNPVState = false;
	        if (SnmpSession.isTrace()) {
	            DefaultLogger._DefLogger.debug("NPVMode " + (resp.getVariables().intValue(0) == 2)+"  _needRefreshNPVState="+_needRefreshNPVState);
	        }
	        // Only the first variable binding of the response is read.
	        return resp.getVariables().intValue(0) == 2;
	    }
	    catch (SnmpException ex) {
	        // Any SNMP failure reports not-NPV and leaves the refresh flag set, so a later check
	        // can retry.
	        _needRefreshNPVState = true;
	        if (SnmpSession.isTrace()) {
	            DefaultLogger._DefLogger.debug("failed to get NPV feature status: "+ex.getMessage()+"  _needRefreshNPVState="+_needRefreshNPVState);
	        }
	        return false;
	    }
	}

	private boolean checkNpvMode(boolean updateMenu) {
        if (SnmpSession.isTrace()) {
            DefaultLogger._DefLogger.debug("checkNpvMode... ");
        }
	    boolean isNPV = isNPVMode();
        if (SnmpSession.isTrace()) {
            DefaultLogger._DefLogger.debug("isNPV " + isNPV);
        }
	    String title = DeviceManager.getInstance().getTitle();
	    int npvStringPos = title.indexOf("(NPV)");
	    // The previous NPV state is read from the window title, not from _isNPVMode.
	    boolean wasNPV = npvStringPos!= -1;
	    if (updateMenu) updateMenu();
	    if (isNPV) {
	        if (!wasNPV) {
	            // Two spaces then the marker, e.g. "sw1" becomes "sw1  (NPV)". The marker is only
	            // added when the title lacks it, so repeated checks do not stack it.
	            DeviceManager.getInstance().setTitle(title+"  "+"(NPV)");
	        }
	        return true;
	    }
	    else {
	        if (wasNPV) {
	            StringBuffer sb = new StringBuffer();
	            // Removal keeps the text before the marker, trimmed, plus anything after it, e.g.
	            // "sw1  (NPV) x" becomes "sw1 x".
	            sb.append(title.substring(0, npvStringPos).trim());
	            if (title.length()> npvStringPos+"(NPV)".length()) {
	                sb.append(title.substring(npvStringPos+"(NPV)".length()));
	            }
	            DeviceManager.getInstance().setTitle(sb.toString());
	        }
	        return false;
	    }
	}

	// quick config button in toolbar
	static        	JButton _qConfigBtn = null;

	/**
	 * Shared by all instances and rewritten on each updateMenu call.
	 */
	static boolean _isNPVMode = false;	     
}
