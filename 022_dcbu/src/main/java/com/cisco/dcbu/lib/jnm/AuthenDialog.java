/*
 * Modal Swing dialog that collects a CLI username and password for a named switch. A caller
 * invokes showDialog, which blocks until Ok or Cancel hides the dialog. It then reads
 * getCancelled, getUser and getPass.
 */
package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.LabelDescription;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/** 
 * Modal dialog asking for the switch CLI credentials
 */
class AuthenDialog extends JDialog implements ActionListener
{
	JLabel _host;
	KTextField _user;
	JPasswordField _pass;
	/**
	 * Set by actionPerformed to record which button hid the dialog; showDialog resets it to false.
	 */
	boolean _closed;


	AuthenDialog(Frame parent)
	{
		super(parent,"Switch CLI Credentials");
		// The two blank labels line up with the description text and the separator in values.
		String[] labels = { "", "", "Switch:","Username:","Password:" };
		String[] btns = {"Ok","Cancel" };
		JComponent[] values = new JComponent[labels.length];
		_host = new JLabel();
		_user = new KTextField();
		_pass = new JPasswordField();
		values[0] = new LabelDescription("<html>Please enter CLI username and password.  This will be<br>remembered for future sessions if you use the same<br>SNMPv3 username.");
		values[1] = new DialogSeparator();
		values[2] = _host;
		values[3] = _user;
		values[4] = _pass;
		JPanel p = DialogUtil.buildPanel(DialogUtil.buildLabels(labels),values);
 		DialogUtil.buildDialog(this,parent,p,DialogUtil.buildButtons(btns,this));
		// Being modal, setVisible(true) in showDialog does not return until the dialog is hidden.
		setModal(true);
		setResizable(true);
	}


	public void actionPerformed(ActionEvent e)
	{
		// Buttons are told apart by the first letter of their text, so renaming Ok or Cancel to
		// start with another letter stops the switch from matching.
		char cmd = ((JButton)e.getSource()).getText().charAt(0);
		switch(cmd) {
		case 'C':
		    //this is the cancel button
			_closed = true;
			setVisible(false);
			break;
		case 'O':
			_closed = false;
			setVisible(false);
			break;
		}
	}

	void showDialog(String host, String user, String pass)
	{
		_host.setText(host);
		_user.setText(user);
		_pass.setText(pass);
		_closed = false;
		setVisible(true);
	}

	boolean getCancelled() 
	{
	   return _closed;
	}
	String getUser()
	{
	  return _user.getText();
	}
	String getPass()
	{
	  // Builds a fresh String from the password field's character array.
	  return new String(_pass.getPassword());
	}
}
