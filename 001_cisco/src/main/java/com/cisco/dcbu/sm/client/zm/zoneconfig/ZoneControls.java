/*
 * Holds the zone dialog's toolbar buttons, File/Edit/Tools menu bar, popup menu items and
 * activation buttons, and sends their clicks to a ZoneDialogAction. actionPerformed reduces each
 * action command to one character, and processCommand picks the ZoneDialogAction method from that
 * character. The toolbar, menu bar and activation buttons are built lazily by their getters. The
 * enable* and update* methods reach controls by fixed index, so those getters must run first.
 * _actDeactProcessing is set when an activate, deactivate, distribute/commit or discard action
 * starts, and it stays set until setCommitControls(false) or resetActivationControls.
 */
package com.cisco.dcbu.sm.client.zm.zoneconfig;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Filler;
import com.cisco.dcbu.lib.ui.Util;
import com.jidesoft.action.CommandBar;
import com.jidesoft.action.CommandMenuBar;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

class ZoneControls implements ActionListener {
	// icon, label and action command of each toolbar button
	static final String[][] BUTTON_ATTR = {
		{"icons/start_list_16.gif",		"Apply",				"Y"},
		{"icons/insert_list_16.gif",	"Insert",				"I"},
		{"icons/remove_list_16.gif",	"Delete",				"T"},
		{"icons/Copy16.gif",			"Clone",				"E"},
		{"icons/Copy16.gif",			"Copy",					"L"},
		{"icons/Refresh16.gif",			"Refresh Zone Database","R"},
		{"icons/show_tree_metal16.gif",	"Show Pending Commits",	"BS"},
	};

	static final int ACTIVE_MENU = 3;
	
	static final String STOP_POLL = "Stop Polling";
	static final String DISTRIBUTE = "Distribute...";
	static final String COMMIT = "Commit Changes...";
	static final String[] ACTIVE_LABEL = { "Activate...", "Deactivate...", DISTRIBUTE, "Close" };	

	/**
	 * INSERT_BTN and REMOVE_BTN are indices into _buttons; minus one, they are indices into
	 * _standardMenuItems.
	 */
	static final int INSERT_BTN = 1;
	static final int REMOVE_BTN = 2;
	
	private JMenuItem[] _standardMenuItems;
	private JMenuItem[] _activationMenuItems;
	
	private CommandBar _buttonPanel;
	private JButton[] _buttons;
	private JButton[] _activationButtons;
	
	private ZoneDialogAction _zoneAction;
	/**
	 * True while an activation-type action is running; while it is set, enableControls and
	 * updateCommitButton keep the activation and commit controls disabled.
	 */
	private boolean _actDeactProcessing;
	private boolean _isIvr;
	
	private CommandMenuBar _menuBar;
    private JMenuItem _discardDBConfig;
    
	ZoneControls(ZoneDialogAction action, boolean isIvr) {
		_zoneAction = action;
		_isIvr = isIvr;
		buildStandardMenuItems();
		buildActivationMenuItems();
	}
	
	/**
	 * Takes the already reduced command character, so different raw commands such as "I",
	 * "BInsert" and "Insert..." all reach the same case. Characters without a case do nothing.
	 */
	private void processCommand(int command, Object invoker) throws SnmpException {
		boolean startAction;
		switch (command) {
        case 'S':
            _zoneAction.showPendingChanges();
            break;
        case 'B':
            _zoneAction.backUPCoreZoneConfiguration(false);
            break;
        case 'U':
            _zoneAction.backUPCoreZoneConfiguration(true);
            break;
        case 'G':
            _zoneAction.restore();
            break;
        case 'N':
            _zoneAction.invokeZoneMergeReport();
            break;
		case 'F':
            _zoneAction.invokeZoneMergeFailRecovery();
            break;
		case 'Z':
            _zoneAction.invokeZoneValidation();
            break;
		case 'W':
            _zoneAction.editDefaultZoneProperty();
            break;
        case 's':
            _zoneAction.close();
            break;
		
		case 'Y':
			_zoneAction.applyChanges();
			enableApply(false);
			break;
			
		case 'I':
			_zoneAction.addMember(invoker);
			break;
		case 'T':
			_zoneAction.deleteMember(invoker);
			break;
		case 'E':
			_zoneAction.cloneMember(null);
			break;
		case 'A':
			// Each of the four activation-type cases locks the first three activation buttons only
			// when the action reports that it started.
			if (_zoneAction.activate()) {
				_activationButtons[0].setEnabled(false);
				_activationButtons[1].setEnabled(false);
				_activationButtons[2].setEnabled(false);
				_actDeactProcessing = true;
			}
			break;
        case 'X':
            startAction = _zoneAction.discardDBConfig();

            if (startAction) {
                _activationButtons[0].setEnabled(false);
                _activationButtons[1].setEnabled(false);
                _activationButtons[2].setEnabled(false);
                _actDeactProcessing = true;
            }

            break;
		case 'i':
			// The third activation button is Commit in enhanced mode and Distribute otherwise;
			// both send "Distribute...", which reduces to 'i'.
			startAction = _zoneAction.isEnhanced()?_zoneAction.commitChanges():_zoneAction.distributeZoneSet();
			if (startAction) {
				_activationButtons[0].setEnabled(false);
				_activationButtons[1].setEnabled(false);
				_activationButtons[2].setEnabled(false);
				_actDeactProcessing = true;
			}
			break;
		case 'e':
			if (_zoneAction.deactivate()) {
				_activationButtons[0].setEnabled(false);
				_activationButtons[1].setEnabled(false);
				_activationButtons[2].setEnabled(false);
				_actDeactProcessing = true;
			}
			break;
			
		case 'L':
			_zoneAction.copyNode();
			break;
		case 'R':
			_zoneAction.runRefreshOnSeparateThread();
			break;

		case 'V':
			_zoneAction.invokeComparisonDialog();
			break;
		case 'O':
			_zoneAction.convertFwwnToPwwn();
			break;
		case 'd':
			_zoneAction.convertpWWNToDeviceAlias();
			break;
		case 'P':
			_zoneAction.copyActiveFullZnst();
			break;
		case 'Q':
			_zoneAction.copyFullTopology();
			break;
		case 'M':
		    _zoneAction.editToRenameAbstractZones();
		    break;
		}
	}
	
	/**
	 * Lets the action side lock (true) or unlock (false) the three activation buttons together
	 * with the busy flag.
	 */
	public void setCommitControls(boolean startCommit) {
		_activationButtons[0].setEnabled(!startCommit);
		_activationButtons[1].setEnabled(!startCommit);
		_activationButtons[2].setEnabled(!startCommit);
		_actDeactProcessing = startCommit;
	}
	
	public void actionPerformed(ActionEvent e) {
		// Prefix 'B' (menu bar) and 'D' (Deactivate..., Distribute...) use the second character,
		// and 'C' (Close) uses the fourth. For example, "Deactivate..." gives 'e', "Distribute..."
		// gives 'i', "Close" gives 's' and "BUackup" gives 'U'.
		char command = e.getActionCommand().charAt(0);
		switch (command) {
		case 'B':
		case 'D':
			command = e.getActionCommand().charAt(1);
			break;
		case 'C':
			command = e.getActionCommand().charAt(3);
			break;
		}
		try {
			Object invoker = null;
			
			// get the invoker of the button popup menu
			if (e.getSource() instanceof JMenuItem && e.getActionCommand().charAt(0) != 'B')
				invoker = ((JPopupMenu)((JMenuItem)e.getSource()).getParent()).getInvoker();
			
			processCommand(command, invoker);
		} catch (SnmpException ex) {
			if (SnmpSession.isTrace())
				DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
			
			// Quails need special treatment 
			if (_zoneAction.getSwitch().isQuail())
				Util.errorMessage(Util.getFrameAncestor(_buttonPanel), ex.getMessage());
			else
				Util.errorMessage(Util.getFrameAncestor(_buttonPanel), ex);
			// After the error, a failed Insert can be retried by clicking the Insert button again,
			// which goes through this method once more. This happens only when
			// createZoneOrZoneSetorAlias() returns true.
			if (command == 'I' && _zoneAction.createZoneOrZoneSetorAlias())
				_buttons[INSERT_BTN].doClick();
		}
	}
	
	/**
	 * The panel is created once, but every call disables Apply again and hides the Clone and Copy
	 * toolbar buttons.
	 */
	CommandBar getButtonPanel() {
		if (_buttonPanel == null) {
			_buttonPanel = new CommandBar("toolbar");
			_buttonPanel.add(new Filler(new Dimension(5, 10)));
			_buttonPanel.setAllowedDockSides(3);
			_buttonPanel.setInitIndex(1);
			_buttonPanel.setMenuBar(false);
			_buttons = new JButton[BUTTON_ATTR.length];
			for (int i = 0; i < BUTTON_ATTR.length; i++) {
				_buttons[i] = Util.createJideButton(BUTTON_ATTR[i][0], BUTTON_ATTR[i][1], BUTTON_ATTR[i][2], this);
				_buttonPanel.add(_buttons[i]);
			}
		}
		_buttons[0].setEnabled(false);
		_buttons[3].setVisible(false);
		_buttons[4].setVisible(false);
		return _buttonPanel;
	}
	
	/**
	 * Edit menu component 4 is "Apply Changes...". The menu item is skipped if the menu bar has
	 * not been built yet.
	 */
	void enableApply(boolean b) {
		_buttons[0].setEnabled(b);
		if (_menuBar == null)
			return;
		_menuBar.getMenu(1).getMenuComponent(4).setEnabled(b);
	}
	
	/**
	 * Edit menu component 5 is "Re&name...". Unlike enableApply, this does not check for null, so
	 * getZoneMenuBar must be called first.
	 */
	void enableRenameZone(boolean b) {
        _menuBar.getMenu(1).getMenuComponent(5).setEnabled(b);
    }

	/**
	 * Tools menu component 2 is "Co&mpare Local Zoneset To Active...".
	 */
	void enableCompareZoneSet(boolean b) {
        _menuBar.getMenu(2).getMenuComponent(2).setEnabled(b);
    }

	void enableRefresh(boolean b) {
		_buttons[5].setEnabled(b);
	}

    /**
     * Discard is enabled only in enhanced mode with a commit pending. Any exception is ignored,
     * and so is a call made before getZoneMenuBar creates the item.
     */
    void updateDiscard() {
        try {
            if (_zoneAction.isEnhanced() && _zoneAction.isCommitRequired())
                _discardDBConfig.setEnabled(true);
            else
                _discardDBConfig.setEnabled(false);
        } catch (Exception ex) {}
    }

	void enableDiscard(boolean b) {
	    try {
	        _discardDBConfig.setEnabled(b);
	    } catch (Exception ex) {}
	}
	
	/**
	 * The array holds six items: indices 0 to 4 are Insert, Delete, Clone, Copy and Refresh
	 * (BUTTON_ATTR rows 1 to 5), and index 5 is Rename. Apply and Show Pending Commits get no
	 * popup item.
	 */
	private void buildStandardMenuItems() {
		_standardMenuItems = new JMenuItem[BUTTON_ATTR.length - 1];
		for (int i = 1; i < BUTTON_ATTR.length - 1; i++) {
			_standardMenuItems[i-1] = new JMenuItem(BUTTON_ATTR[i][1] + "...");
			_standardMenuItems[i-1].setActionCommand(BUTTON_ATTR[i][2]);
			_standardMenuItems[i-1].addActionListener(this);
		}
		_standardMenuItems[BUTTON_ATTR.length - 2] = Util.createMenuItem("Re&name...", "BM", this);
		}
	
	/**
	 * Only Activate and Deactivate get popup items. Their labels are their action commands, so
	 * they reduce to 'A' and 'e'.
	 */
	private void buildActivationMenuItems() {
		_activationMenuItems = new JMenuItem[2];
		for (int i = 0; i < 2; i++) {
			_activationMenuItems[i] = new JMenuItem(ACTIVE_LABEL[i]);
			_activationMenuItems[i].setActionCommand(ACTIVE_LABEL[i]);
			_activationMenuItems[i].addActionListener(this);
		}
	}
	
	void resetActivationControls() {
		_activationButtons[0].setEnabled(true);
		_activationButtons[1].setEnabled(true);
		// In enhanced mode the Commit button comes back only when a commit is pending; otherwise
		// Distribute is always enabled.
		_activationButtons[2].setEnabled(_zoneAction.isEnhanced()?_zoneAction.isCommitRequired():true);
		_actDeactProcessing = false;
	}
	
	/**
	 * Three controls enable together only when a commit is pending and no activation-type action
	 * is running: the third activation button, Tools component 3 and toolbar button 6 (both Show
	 * Pending Commits).
	 */
	void updateCommitButton() {
		if(_zoneAction.isEnhanced()) {
			_activationButtons[2].setEnabled(_zoneAction.isCommitRequired() && !_actDeactProcessing);
			_menuBar.getMenu(2).getMenuComponent(3).setEnabled(_zoneAction.isCommitRequired() && !_actDeactProcessing);
			_buttons[6].setEnabled(_zoneAction.isCommitRequired() && !_actDeactProcessing);
		}
	}
	
	/**
	 * Menu index map: Edit has 0 Insert, 1 Delete, 2 Clone, 3 Copy, 4 Apply, 5 Rename, 8 Copy Full
	 * Topology, 9 Edit Default Zone Attributes and 10 Deactivate. Tools has 0 and 1 for the two
	 * conversions, 3 Show Pending Commits, 4 Merge Analysis, 5 Merge Failure Recovery and 6
	 * Validate. The menu bar, toolbar and activation buttons must all be built before this is
	 * called.
	 */
	void enableControls(boolean canInsert, boolean canDelete, boolean canCopy, boolean canClone, boolean canConvertfWWN2pWWN, boolean canConvertpWWN2DDA, boolean canActivate, boolean canDeactivate, boolean canDistribute, boolean canValidateZoneset) {
		_buttons[INSERT_BTN].setEnabled(canInsert);
		_menuBar.getMenu(1).getMenuComponent(0).setEnabled(canInsert);
		_buttons[REMOVE_BTN].setEnabled(canDelete);
		_menuBar.getMenu(1).getMenuComponent(1).setEnabled(canDelete);
        _menuBar.getMenu(1).getMenuComponent(2).setVisible(canClone);
        _menuBar.getMenu(1).getMenuComponent(3).setVisible(canCopy);
        _menuBar.getMenu(2).getMenuComponent(0).setEnabled(!_isIvr && canConvertfWWN2pWWN);
        // Tools menu items that depend on a switch capability stay hidden when no capability
        // object is available.
        _menuBar.getMenu(2).getMenuComponent(0).setVisible(!_isIvr && _zoneAction.getZoneCapability() != null && _zoneAction.getZoneCapability().isSwitchPortWWNSupported());
		_menuBar.getMenu(2).getMenuComponent(1).setEnabled(!_isIvr && canConvertpWWN2DDA);
		_menuBar.getMenu(2).getMenuComponent(1).setVisible(!_isIvr && _zoneAction.getZoneCapability() != null && _zoneAction.isEnhancedDeviceAliaseEnabled());
		_menuBar.getMenu(2).getMenuComponent(3).setVisible(_zoneAction.isEnhanced());
        _buttons[6].setVisible(_zoneAction.isEnhanced());
		_menuBar.getMenu(2).getMenuComponent(4).setVisible(!_isIvr && _zoneAction.getZoneCapability() != null && _zoneAction.getZoneCapability().isMergeAnalysisSupported());
        _menuBar.getMenu(2).getMenuComponent(5).setVisible(!_isIvr);
		_menuBar.getMenu(2).getMenuComponent(6).setEnabled(canValidateZoneset);
		_menuBar.getMenu(2).getMenuComponent(6).setVisible(!_isIvr && _zoneAction.getZoneCapability() != null && _zoneAction.getZoneCapability().isZonesetValidationSupported());
		_menuBar.getMenu(1).getMenuComponent(4).setVisible(!_isIvr);
		_menuBar.getMenu(1).getMenuComponent(8).setVisible(_isIvr);
		_menuBar.getMenu(1).getMenuComponent(9).setVisible(!_isIvr);
		_standardMenuItems[0].setEnabled(canInsert);
		_standardMenuItems[REMOVE_BTN-1].setEnabled(canDelete);
		_standardMenuItems[2].setVisible(canClone);
		_standardMenuItems[3].setVisible(canCopy);
		_standardMenuItems[4].setEnabled(!_isIvr && canDelete);

		_activationMenuItems[0].setEnabled(canActivate);
		_activationMenuItems[1].setEnabled(canDeactivate);
		_menuBar.getMenu(1).getMenuComponent(10).setEnabled(canDeactivate);
		_activationButtons[0].setEnabled(canActivate && !_actDeactProcessing);
		_activationButtons[1].setEnabled(canDeactivate && !_actDeactProcessing);
		// The third activation button shows for IVR only in enhanced mode, and for other callers
		// only when canDistribute is true.
		_activationButtons[2].setVisible((_isIvr && _zoneAction.isEnhanced()) || (!_isIvr && canDistribute));
        if(_zoneAction.isEnhanced()) {
			updateCommitButton();
            updateDiscard();
		} else {
			_activationButtons[2].setEnabled(!_isIvr && canDistribute && !_actDeactProcessing);
		}
	}
	
	JButton[] getActivationButtons() {
		// Each button's action command is set to its original label, so commands stay the same
		// after updateEnhancedMode renames the third button to "Commit Changes...". Deactivate
		// starts hidden.
		if (_activationButtons == null) {	
			_activationButtons = DialogUtil.buildButtons(ACTIVE_LABEL, this);
			for (int i = 0; i < _activationButtons.length; i++)
				_activationButtons[i].setActionCommand(ACTIVE_LABEL[i]);
			_activationButtons[1].setVisible(false);
			
		}
		_activationButtons[2].setToolTipText(_zoneAction.isEnhanced()?"Commit all changes":"Distribute Local Full Zone Configuration across fabric");
		return _activationButtons;
	}
	
	/**
	 * doClick sends the key through actionPerformed just like a mouse click. Keys whose button is
	 * disabled are ignored.
	 */
	void handleKeyCode(char keyCode) {
		if (keyCode == 'i' && _buttons[INSERT_BTN].isEnabled()) {
			_buttons[INSERT_BTN].doClick();
		} else if (keyCode == 'd' && _buttons[REMOVE_BTN].isEnabled()) {
			_buttons[REMOVE_BTN].doClick();
		}
	}
		
	JButton getApplyButton() { return _buttons[0]; }
	
	JMenuItem[] getActivationMenus() {
		return _activationMenuItems;
	}
	
	JMenuItem[] getStandardMenus() {
		return _standardMenuItems;
	}
	
	void showMenuItems(boolean showClone, boolean canCopy, boolean showConvertfwwn2pwwn, boolean showConvertpwwn2DDS, boolean canRename) {
		_standardMenuItems[2].setVisible(showClone);
		_standardMenuItems[3].setVisible(canCopy);
		_standardMenuItems[4].setVisible(showConvertfwwn2pwwn);
		_standardMenuItems[5].setEnabled(canRename);
	}
	
	/**
	 * Every command here that starts with 'B' is reduced to its second character and skips the
	 * popup invoker lookup. For example, "BBackup" gives 'B' (backup of this VSAN or of IVR zones)
	 * and "BUackup" gives 'U' (all zones). The items for P, Q and W have no 'B' prefix.
	 */
	CommandMenuBar getZoneMenuBar() {
		if (_menuBar == null) {
			_menuBar = new CommandMenuBar();
			JMenu fileMenu = Util.createMenu("File");
            JMenu backupMenu = Util.createMenu("Backup");
            backupMenu.add(Util.createMenuItem(_isIvr ? "IVR Zones..." : "This VSAN Zones...", "BBackup", this));
            backupMenu.add(Util.createMenuItem("All Zones...", "BUackup", this));
            fileMenu.add(backupMenu);
            fileMenu.add(Util.createMenuItem("Restore...", "BG", this));
            fileMenu.addSeparator();
            fileMenu.add(Util.createMenuItem("Close", "Bs", this));
            _menuBar.add(fileMenu);
            
			JMenu editMenu = Util.createMenu("Edit");
			editMenu.add(Util.createMenuItem("Insert...", "BInsert", this));
			editMenu.add(Util.createMenuItem("Delete...", "BT", this));
			editMenu.add(Util.createMenuItem("Clone...", "BE", this));
			editMenu.add(Util.createMenuItem("Copy Zoneset and Zone Members...", "BL", this));
			editMenu.add(Util.createMenuItem("Apply Changes...", "BY", this));
            editMenu.add(Util.createMenuItem("Re&name...", "BM", this));
			editMenu.addSeparator();
			editMenu.add(Util.createMenuItem("Copy Full Zone Database...", "P", this));
			editMenu.add(Util.createMenuItem("Copy Full Topology...", "Q", this));
            editMenu.add(Util.createMenuItem("Edit Default Zone Attributes...", "W", this));
        	editMenu.add(Util.createMenuItem(ACTIVE_LABEL[1] , "Be", this));
		        editMenu.addSeparator();
		        _discardDBConfig = Util.createMenuItem("Discard Pending DB Config...", "BX", this);
		        editMenu.add(_discardDBConfig);
			_menuBar.add(editMenu);
			
			JMenu toolsMenu = Util.createMenu("Tools");
			toolsMenu.add(Util.createMenuItem("Convert Zone 'By Switch Port/FCID' To 'By pWWN'...", "BO", this));
			toolsMenu.add(Util.createMenuItem("Convert Zone 'By pWWN' To 'By Device Alias'...", "Bd", this));			
			toolsMenu.add(Util.createMenuItem("Co&mpare Local Zoneset To Active...", "BV", this));
			toolsMenu.add(Util.createMenuItem("Show Pending Commits...", "BS", this));			
			toolsMenu.add(Util.createMenuItem("Zone Merge Analysis...", "BN", this));			
            toolsMenu.add(Util.createMenuItem("Zone Merge &Failure Recovery...", "BF", this));
			toolsMenu.add(Util.createMenuItem("Validate Zoneset...", "BZ", this));
			Util.createMenu("T");
			_menuBar.add(toolsMenu);
	    }
	    return _menuBar;
	}

	/**
	 * Only the button text changes here; its action command stays "Distribute...", so a click
	 * still reaches case 'i'.
	 */
	void updateEnhancedMode() {
		_activationButtons[2].setText(_zoneAction.isEnhanced()?COMMIT:DISTRIBUTE);
		_menuBar.getMenu(2).getMenuComponent(3).setEnabled(_zoneAction.isEnhanced());
		_buttons[6].setEnabled(_zoneAction.isEnhanced());
	}
}
