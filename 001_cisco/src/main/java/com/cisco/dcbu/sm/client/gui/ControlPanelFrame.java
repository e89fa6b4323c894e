/*
 * Frame version of the control panel window: one lazily created top-level frame hosting a single
 * ControlPanel, with most calls forwarded to it. getInstance(true), which the no-argument overload
 * also uses, builds the frame once and lets the panel handle the no-fabric case. Passing false
 * skips that step, and the flag matters only on the call that builds the frame. When an applet is
 * attached with setApplet, setVisible moves the frame's content pane into the applet instead of
 * showing the frame. The static references stay set after dispose, so later calls return the same
 * frame.
 */
package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.GroupPK;
import com.cisco.dcbu.vi.model.VirtualCenterBase;

import java.awt.Cursor;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.InetAddress;
import java.rmi.RemoteException;

import javax.swing.JApplet;
import javax.swing.JFrame;

public class ControlPanelFrame extends JFrame implements NewOpenDialogIf, EditUserIf, EditViewScopeIf, EditVirtualCenterIf {
	/**
	 * Resource path of the window icon, loaded once in the constructor. Because it is public and
	 * non-final, a new value takes effect only if it is set before the first getInstance.
	 */
	public static String _Icon = "icons/LogoIcon.gif";
	private static ControlPanelFrame _FrameInstance = null;
	private static ControlPanel _ControlPanelInstance = null;
	
	private WindowListener _WindowListener = new WindowAdapter() {
		
		public void windowClosing(WindowEvent e) {
			onCancel();
		}
	};
	
	public static ControlPanelFrame getExistingInstance() {
		return _FrameInstance;
	}
	
	/**
	 * Called when a fabric is deleted. If there is an 
	 * open control panel frame, then it is refreshed.
	*/
	public static void handleFabricDeleted() {
		// Does nothing until getInstance has built both the frame and its panel.
		if(_FrameInstance == null || _ControlPanelInstance == null)
			return;
		
		_ControlPanelInstance.handleFabricOrLanDeleted();
	}
	
	protected void onCancel() {
		if(_ControlPanelInstance == null)
			return;
	
		_ControlPanelInstance.onClose();
	}
	
	
	public static ControlPanelFrame getInstance(boolean handleNoFabrics){
		if (_FrameInstance == null){
			_FrameInstance = new ControlPanelFrame("Control Panel - " + ClientController.getInstance().getFMUsername() + "@"+ClientController.getInstance().getServer() +
				" (session " + System.getProperty("fm.sessionid") + ") - " + "DCNM-SAN");
			// The panel gets the frame as its owner, and the assignment stores it before the
			// optional handleNoFabrics call below.
			_FrameInstance.getContentPane().add(_ControlPanelInstance = new ControlPanel(_FrameInstance));
			_FrameInstance.pack();
			_FrameInstance.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		
		    if(handleNoFabrics) {
		    	_ControlPanelInstance.handleNoFabrics();
		    }
		}
		return _FrameInstance;
	}
	
	public static ControlPanelFrame getInstance(){
		return getInstance(true);
	}
	
	private ControlPanelFrame(String title){
		super(title);
		setIconImage(Util.loadIcon(_Icon).getImage());
		addWindowListener(_WindowListener);
	}
	
	/**
	 * Only WAIT_CURSOR makes the glass pane visible with a wait cursor. Any other cursor, or null,
	 * hides it and clears its cursor.
	 */
	public void setCursor(Cursor cursor) {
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
	 * Like addGroup, updateGroup and the virtual center methods, this does no null check on the
	 * panel, so getInstance must have been called first.
	 */
	public void editUser(String name, String role, char[] pass, boolean newUser) throws Exception{
		_ControlPanelInstance.editUser(name, role, pass, newUser);		
	}
	
	public void updateTitle() {
		setTitle("Control Panel - " + ClientController.getInstance().getFMUsername() + "@"+ClientController.getInstance().getServer() +
				" (session " + System.getProperty("fm.sessionid") + ") - " + "DCNM-SAN" + " " + "6.3(1)");
	}
	
	/**
	 * Null by default, which makes setVisible show the frame as a normal window.
	 */
	private JApplet _applet;
	public void setApplet(JApplet applet) {
		_applet = applet;
	}

	/**
	 * With an applet attached, the frame itself is never shown here. Its content pane, which holds
	 * the panel, becomes the applet's content pane and validate lays it out. The title is still
	 * updated on a show request.
	 */
	public void setVisible(boolean b) {
		if (_applet == null)
			super.setVisible(b);
		else {
			_applet.setContentPane(getContentPane());
			_applet.validate();
		}
		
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
