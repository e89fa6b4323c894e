/*
 * Makes each tab mnemonic also work while focus is elsewhere in the window. Every mnemonic set
 * through either overload is also bound to Alt plus the key, with a listener that selects that tab
 * and focuses the pane.
 */
package com.cisco.dcbu.lib.ui;

import com.jidesoft.swing.JideTabbedPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.KeyStroke;

/**
 * A tabbed pane whose tab mnemonics also work from anywhere in the focused window.
 */
public class MnemonicTabbedPane
	extends JideTabbedPane
{
	public void setMnemonicAt(int index, char keyChar)
	{
		int keyCode = (int) keyChar;
		// Letter key codes match the upper-case characters, so lower case is shifted up; for
		// example 'c' (99) becomes 99 - 97 + 65 = 67, which is 'C'.
		if ('a' <= keyCode && keyCode <= 'z')
			keyCode = (keyCode - 'a' + 'A');
		setMnemonicAt(index, keyCode);
	}

	public void setMnemonicAt(int index, int keyCode)
	{
		super.setMnemonicAt(index, keyCode);
		ActionListener action = new MnemonicAction(index);
		KeyStroke stroke = KeyStroke.getKeyStroke(keyCode, ActionEvent.ALT_MASK);
		// WHEN_IN_FOCUSED_WINDOW lets the key fire when any component in the window has focus.
		registerKeyboardAction(action, stroke, WHEN_IN_FOCUSED_WINDOW);
	}

	class MnemonicAction implements ActionListener
	{
		int _index;

		public MnemonicAction(int index)
		{
			_index = index;
		}

		public void actionPerformed(ActionEvent e)
		{
			// The cast relies on the event source being this pane.
			MnemonicTabbedPane tabbedPane = (MnemonicTabbedPane) e.getSource();
			tabbedPane.setSelectedIndex(_index);
			tabbedPane.requestFocus();
		}
	}

}
