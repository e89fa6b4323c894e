/*
 * Modal text dialog that shows one message per line and records which button closed it, so the
 * caller can read _chAction right after setVisible returns.
 */
package com.cisco.dcbu.sm.client.fc;

import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.sm.client.ClientController;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

class MessageDialog extends JDialog implements ActionListener {
	/**
	 * First letter of the clicked button, 'O' for OK or 'C' for Cancel; it stays ' ' when the
	 * window is closed without a button.
	 */
	char _chAction=' ';
	
	public MessageDialog(JDialog parent, Object[] messages,String title) {
		super(parent);
		setTitle("Fabric Checker, Resolve"  + ClientController.getInstance().getDialogFabricTitlePostfix());
        JTextArea textAr = new JTextArea();
        textAr.setEditable(false);
        if (messages != null)
            for (int i = 0; i < messages.length; i++)
                textAr.append(messages[i]+"\n");
        JScrollPane pane = new JScrollPane(textAr);
        DialogUtil.buildDialog(this, parent, pane, DialogUtil.buildButtons(new String[] {"OK","Cancel"}, this));
		// Replaces the title set above with the one the caller passed.
		setTitle(title);
		setModal(true);
		setResizable(true);
		setSize(new Dimension(500,200));
	}
	public void actionPerformed(ActionEvent e) {
		String cmd=((JButton)e.getSource()).getText();
		_chAction=cmd.charAt(0);
		dispose();
	}
}
