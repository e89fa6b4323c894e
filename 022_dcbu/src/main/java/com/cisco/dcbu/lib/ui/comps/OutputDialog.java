/*
 * Shows text read-only in a scrolling dialog titled "CLI Session", owned by a Frame or Dialog
 * parent. The dialog is disposed when the parent window starts closing.
 */
package com.cisco.dcbu.lib.ui.comps;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Displays output from CLI in a dialog
 */
public class OutputDialog extends JDialog {

	public static void showDialog(Window parent, String content)
	{
		showDialog(parent, null ,content);
	}
	
	public static void showDialog(Window parent, String title, String content)
	{
		// Nothing is shown for a null parent or for any window that is neither a Frame nor a
		// Dialog, since the JDialog constructors used here need one of those as owner.
		if (parent == null)
			return;
		
		if (!(parent instanceof Frame) && !(parent instanceof Dialog))
			return;

		final JDialog dialog = parent instanceof Frame ? new JDialog((Frame) parent, "CLI Session") : new JDialog((Dialog) parent, "CLI Session");
		if (title != null)
			dialog.setTitle(dialog.getTitle() + " - " + title);
		
		JTextArea jta = new JTextArea(24, 40);
		jta.setEditable(false);
		jta.setText(content);

		dialog.getContentPane().removeAll();
		dialog.getContentPane().add(new JScrollPane(jta));
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dialog.pack();
		dialog.setVisible(true);

		if (parent != null)
		{
			parent.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent we)
				{
					dialog.dispose();
				}
			});
		}

	}

}
