/*
 * Keeps one lazily created control panel dialog for the whole client and forwards fabric, user,
 * group, view-scope and virtual center requests to the single ControlPanel it hosts. The first
 * getInstance call builds the dialog, adds the panel, packs it and lets the panel deal with having
 * no fabrics. Later calls return that same dialog and ignore their parent argument. Both static
 * fields are shared by all callers and are never cleared in this class, so a disposed dialog is
 * handed out again. Closing the window goes through onCancel to the panel's onClose.
 */
package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.GroupPK;
import com.cisco.dcbu.vi.model.VirtualCenterBase;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.InetAddress;
import java.rmi.RemoteException;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class ControlPanelDialog extends JDialog implements NewOpenDialogIf, EditUserIf, EditViewScopeIf, EditVirtualCenterIf {
	private static ControlPanelDialog _DialogInstance = null;
	private static ControlPanel _ControlPanelInstance = null;
	
	/**
	 * Swing notifies window listeners before applying DISPOSE_ON_CLOSE, so the panel's onClose
	 * runs before the dialog is disposed.
	 */
	private WindowListener _WindowListener = new WindowAdapter() {
		
		public void windowClosing(WindowEvent e) {
			onCancel();
		}
	};
	
	
	public static ControlPanelDialog getExistingInstance() {
		return _DialogInstance;
	}
	
	/**
	 * Called when a fabric is deleted. If there is an 
	 * open control panel dialog, then it is refreshed.
	*/
	public static void handleFabricDeleted() {
		// Static, so callers need no dialog reference. It does nothing until getInstance has built
		// both the dialog and its panel.
		if(_DialogInstance == null || _ControlPanelInstance == null)
			return;
		
		_ControlPanelInstance.handleFabricOrLanDeleted();
	}
	
	protected void onCancel() {
		if(_ControlPanelInstance == null)
			return;
	
		_ControlPanelInstance.onClose();
	}
	
	
	public static ControlPanelDialog getInstance(JFrame parent){
		if (_DialogInstance == null){
			_DialogInstance = new ControlPanelDialog(parent, "Control Panel - " + ClientController.getInstance().getFMUsername() + "@"+ClientController.getInstance().getServer() +
				" (session " + System.getProperty("fm.sessionid") + ") - "  + "DCNM-SAN");
			// The assignment inside the argument stores the panel in the static field before
			// handleNoFabrics runs on it below.
			_DialogInstance.getContentPane().add(_ControlPanelInstance = new ControlPanel(_DialogInstance));
			_DialogInstance.pack();
			_DialogInstance.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		
			_ControlPanelInstance.handleNoFabrics();
		}
		return _DialogInstance;
	}
	
	/**
	 * Same construction as the JFrame overload; whichever overload runs first decides the owner
	 * for good.
	 */
	public static ControlPanelDialog getInstance(Frame parent){
		if (_DialogInstance == null){
			_DialogInstance = new ControlPanelDialog(parent, "Control Panel - " + ClientController.getInstance().getFMUsername() + "@"+ClientController.getInstance().getServer() +
					" (session " + System.getProperty("fm.sessionid") + ") - "  + "DCNM-SAN");
			_DialogInstance.getContentPane().add(_ControlPanelInstance = new ControlPanel(_DialogInstance));
			_DialogInstance.pack();
			_DialogInstance.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			
			_ControlPanelInstance.handleNoFabrics();
		}
		return _DialogInstance;
	}
	
	private ControlPanelDialog(Frame parent, String title){
		super(parent, title);
		addWindowListener(_WindowListener);
	}
	
	private ControlPanelDialog(JFrame parent, String title){
		super(parent, title);
		addWindowListener(_WindowListener);
	}
	
	public void setCursor(Cursor cursor) {
		// Only a WAIT_CURSOR request turns on the busy state. Any other cursor, or null, hides the
		// glass pane and clears its cursor. The glass pane lies over the whole content pane while
		// visible, so the wait cursor shows anywhere in the dialog.
		boolean wantBusyCursor = cursor != null && cursor.getType() == Cursor.WAIT_CURSOR;
		getGlassPane().setVisible(wantBusyCursor);
		getGlassPane().setCursor(wantBusyCursor ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : null);
	}
	
	public void showTab(String tabName) {
		if(_ControlPanelInstance == null)
			return;
		
		_ControlPanelInstance.showTab(tabName);
	}
	
	public boolean contains(FabricPK fabricPK) {
		if(_ControlPanelInstance == null)
			return false;
		
		return _ControlPanelInstance.contains(fabricPK);
	}
	
	public void addFabricItem(FabricPK fabricPK, SnmpUserOpt snmpUserOpt, boolean licensed, boolean evalLicensed) {
		if(_ControlPanelInstance == null)
			return;
		
		_ControlPanelInstance.addFabricItem(fabricPK, snmpUserOpt, licensed, evalLicensed);
	}
	
	/**
	 * Unlike showTab and addFabricItem, this method and the group and virtual center methods below
	 * don't check for a missing panel. getInstance must have run first, and exceptions from the
	 * panel pass straight to the caller.
	 */
	public void editUser(String name, String role, char[] pass, boolean newUser) throws Exception{
		_ControlPanelInstance.editUser(name, role, pass, newUser);		
	}
	
	/**
	 * Builds the same title as getInstance with a release label added, reading the user, server
	 * and fm.sessionid property again at call time.
	 */
	public void updateTitle() {
		setTitle("Control Panel - " + ClientController.getInstance().getFMUsername() + "@"+ClientController.getInstance().getServer() +
				" (session " + System.getProperty("fm.sessionid") + ") - "  + "DCNM-SAN" + " " + "6.3(1)");
	}

	/**
	 * Each show request refreshes the title after the dialog appears, so a changed user or server
	 * shows up. Hiding leaves the title as it was.
	 */
	public void setVisible(boolean b) {
		super.setVisible(b);
		if(b) {
			updateTitle();
		}
	}

	public void addGroup(String userName, GroupPK[] groups) throws Exception {
		_ControlPanelInstance.addGroup(userName, groups);		
	}

	public void updateGroup(String userName, GroupPK[] groups) throws Exception {
		_ControlPanelInstance.updateGroup(userName, groups);		
	}

	public VirtualCenterBase addVirtualCenter(final InetAddress vcIP, 
			final String username, final String passwd, final boolean discovery, final String targetServerIp) throws RemoteException, Exception {
		return _ControlPanelInstance.addVirtualCenter(vcIP, username, passwd, discovery, targetServerIp);
	}

	public void updateVirtualCenter(final InetAddress vcIP, 
			final String username, final String passwd, final boolean discovery, final String targetServerIp) throws RemoteException, Exception {
		_ControlPanelInstance.updateVirtualCenter(vcIP, username, passwd, discovery, targetServerIp);
	}
}
