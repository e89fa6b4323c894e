/*
 * Builds the main window's menu bar, toolbar and mode checkbox as static factories. Each control
 * carries an action command string that is delivered to the supplied listener. Some commands carry
 * an argument after a space, such as a help topic or a URL. The help menu and two toolbar buttons
 * are also stored in static fields so other code can reach them after building. getHelpMenu
 * returns null until buildMenubar has run.
 */
package com.cisco.dcbu.dm;

import com.cisco.dcbu.lib.ui.Filler;
import com.cisco.dcbu.lib.ui.Util;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

final
public class Controls {

	/**
	 * Private constructor, so the class is only used through its static methods.
	 */
	private Controls() {}

	static JMenu _HelpMenu;

	/**
	 * Created with no command or listener and disabled. Any code that enables it must also give it
	 * its behaviour.
	 */
	public static JButton _ViewAttrButton;

	public static JButton _HelpButton;

	public static JMenuBar buildMenubar (ActionListener listener) {
		JMenuBar menubar = new JMenuBar();

		JMenu mD = Util.createMenu("Device");
		menubar.add(mD);
		// Bound to Ctrl+O, and it sends the same "openAction" command as the toolbar's Open Device
		// button.
		JMenuItem mi = Util.createMenuItem("Open...", "openAction", listener);
		mi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O,
								 InputEvent.CTRL_MASK));
		mD.add(mi);
		JMenu mOL = Util.createMenu("Open &Last");
		mD.add(mOL);
		// LastOpened receives this submenu to manage its entries.
		LastOpened.setMenu(mOL);
		mD.addSeparator();	
		mD.add(Util.createMenuItem("Pre&ferences...", "propsAction", listener));
		mD.add(Util.createMenuItem("Refresh", "refreshAction", listener));
		mD.add(Util.createMenuItem("Command Line Interface", "telnetAction", listener));
		mD.addSeparator();	
		mD.add(Util.createMenuItem("&Print...", "printAction", listener));
		mD.add(Util.createMenuItem("Export Device Image...", 
								   "exportAction", listener));
		mD.addSeparator();	
		mi = Util.createMenuItem("E&xit", "exitAction", listener);
		mi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4,
								 InputEvent.ALT_MASK));
		mD.add(mi);

		// Help menu
		_HelpMenu = Util.createMenu("Help");
		menubar.add(_HelpMenu);
		// The command is "helpDialog" with the argument "index". The toolbar help button sends the
		// same string, so both open the same help page.
		mi = Util.createMenuItem("Contents", "helpDialog index", listener);
		mi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
		_HelpMenu.add(mi);
		_HelpMenu.add(Util.createMenuItem("Config Guide",
		   "urlAction http://www.vendor.example/docs/configuration_guides.html", listener));
		_HelpMenu.add(Util.createMenuItem("Online Support", "urlAction http://www.vendor.example", listener));
		_HelpMenu.addSeparator();	
		_HelpMenu.add(Util.createMenuItem("About...", "aboutAction", listener));

		return menubar;
	}

	public static JPanel buildToolbar (ActionListener listener) {
		JPanel toolbar = new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));
		toolbar.add(new Filler(new Dimension(5, 10)));
		toolbar.add(Util.createButton("icons/login16.gif", 
									  "Open Device", "openAction", 
									  listener));
		toolbar.add(Util.createButton("icons/Refresh16.gif", 
									  "Refresh Display", "refreshAction", 
									  listener));
		toolbar.add(Util.createButton("icons/telnet16.gif", 
								      "Command Line Interface", "telnetAction", 
								      listener));
		_ViewAttrButton = Util.createButton("icons/zoom_in16.gif", 
									   "Configure Selected...", null, null);
		_ViewAttrButton.setEnabled(false);
		toolbar.add(_ViewAttrButton);

		_HelpButton = Util.createButton("icons/help16.gif", "Show Online Help", 
							  			"helpDialog index", listener);
		toolbar.add(_HelpButton);
		return toolbar;
	}

	public static JCheckBox buildSimpleMode (ActionListener listener) {
		// Starts selected. Each toggle sends "toggleSimpleMode ActionEvent", so the listener must
		// read the checkbox state to learn the new mode.
		JCheckBox _exportMode = new JCheckBox("Advanced", true);
		_exportMode.setActionCommand("toggleSimpleMode ActionEvent");
		_exportMode.addActionListener(listener);
		return _exportMode;
	}

	public static JMenu getHelpMenu() {
		return _HelpMenu;
	}
}
