package com.cisco.dcbu.lib.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Displays a modeless dialog with a text area on which text can be displayed.
 * All that is needed in order to write text to the dialog is:
 * myInformationDialogInstance.log("This is some text").  When newline characters
 * are contained in the text, they will be displayed in their correct location.
 * The close button closes the dialog.
 */
public class InformationDialog
	extends JDialog
		implements ActionListener
{
	JTextArea outputTextArea = new JTextArea();

	public InformationDialog(JDialog parent, String title)
	{
		super(parent);
		outputTextArea.setOpaque(true);
		outputTextArea.setEditable(false);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setTitle(title);
		DialogUtil.buildDialog(
			this,
			parent,
			new JScrollPane(outputTextArea),
			DialogUtil.buildButtons(new String[] { "Close" }, this));
		setResizable(true);
		setSize(500, 450);
		setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
	}

	public void actionPerformed(ActionEvent e)
	{
		dispose();
	}

	public void log(String text)
	{
		outputTextArea.append(text + "\n");
		outputTextArea.setCaretPosition(
			outputTextArea.getDocument().getLength() - 1);
	}

	public void clear() { outputTextArea.setText(""); }
}
