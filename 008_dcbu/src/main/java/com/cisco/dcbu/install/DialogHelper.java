/*
 * Presents installer prompts and notices either as Swing dialogs over a parent frame or, in text
 * mode, as log entries and console questions. Most notice methods log first, return early in text
 * mode, and otherwise raise the parent frame with a beep before showing a JOptionPane. The confirm
 * methods turn the pane's answer into a boolean. Some database prompts instead exit the process in
 * text mode. The static OK and CANCEL buttons are rebuilt by each non-text construction and shared
 * by all instances, and ask reuses one static Scanner over standard input.
 */
package com.cisco.dcbu.install;

import com.cisco.dcbu.install.view.DBPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Scanner;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class DialogHelper {

	private JFrame parent;
	/**
	 * Recreated by every constructor call with text false, so all instances see the most recent
	 * pair. Callers can pass them to showDialog, whose listener maps "OK" to true and "Cancel" to
	 * false.
	 */
	public static JButton OK = null;
	public static JButton CANCEL = null;
	/**
	 * Null until setTitle is called. It is used as the dialog title and inside the downgrade and
	 * failure texts, where a null shows as the word null.
	 */
	private String title;
	private boolean text;
	private Logger logger;
	/**
	 * Created on the first text-mode ask and kept, so later questions read from the same buffer
	 * instead of opening a second Scanner over System.in.
	 */
	private static Scanner stdin = null;

	public final static String FedWebSchemeMsg = "Your server federation uses HTTPS .\n"
			+ "It is a requirement for servers in the same federation to use the same protocol.";

	public DialogHelper(JFrame parent, boolean text, Logger logger) {
		this.parent = parent;
		this.text = text;
		this.logger = logger;
		if (!text) {
			OK = new JButton("OK");
			CANCEL = new JButton("Cancel");
		}
	}

	/**
	 * Packs and shows the parent frame before each dialog so the pane has a visible owner, then
	 * beeps.
	 */
	public void beepAndDisplayParent() {
		parent.pack();
		parent.validate();
		parent.setVisible(true);
		Toolkit.getDefaultToolkit().beep();
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean doUpgrade(String title) {
		// No text-mode check here or in doProceed: both always raise the parent and show a GUI
		// confirm.
		beepAndDisplayParent();
		int rc = JOptionPane.showConfirmDialog(parent, title
				+ " is already installed. Do you want to upgrade it?", title,
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		return rc == JOptionPane.YES_OPTION;
	}

	public boolean doProceed(String title) {
		beepAndDisplayParent();
		int rc = JOptionPane
				.showConfirmDialog(
						parent,
						title
								+ " is already installed and version is different. Do you want to continue?",
						title, JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE);
		return rc == JOptionPane.YES_OPTION;
	}

	public boolean doReinstall(String title) {

		String message = "<html><body>" + title
				+ " is already installed. Do you want to reinstall it?<br>"
				+ "<font color=ff0000><b>You will lose existing data.</b></font></body></html>";

		logger.info(message);
		// In text mode no reinstall happens: the question is only logged and the answer is no.
		if (this.text) {
			return false;
		}

		beepAndDisplayParent();
		int rc = JOptionPane.showConfirmDialog(parent, message, title,
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		return rc == JOptionPane.YES_OPTION;
	}

	public void showNoDowngrade() {

		// Relies on setTitle having been called first, since the title starts the sentence.
		String msg = title + " does not support downgrading.";
		logger.info(msg);
		if (this.text) {
			return;
		}

		beepAndDisplayParent();
		JOptionPane.showMessageDialog(parent, msg, title,
				JOptionPane.ERROR_MESSAGE);
	}

	public void showFailure(String message) {

		logger.fatal(message);
		if (this.text) {
			return;
		}

		beepAndDisplayParent();
		// The caller's message is appended after a fixed quit notice. Only the caller's message
		// goes to the fatal log.
		JOptionPane.showMessageDialog(parent, title
				+ " has encountered a problem and must quit.\n"
				+ "For further assistance, please contact customer support.\n"
				+ "Cause: " + message, title, JOptionPane.ERROR_MESSAGE);
	}

	public void showWarning(String message) {

		logger.warn(message);
		if (this.text) {
			return;
		}

		beepAndDisplayParent();
		JOptionPane.showMessageDialog(parent, message, title,
				JOptionPane.WARNING_MESSAGE);
	}

	public void showError(String message) {

		logger.error(message);
		if (this.text) {
			return;
		}

		beepAndDisplayParent();
		JOptionPane.showMessageDialog(parent, message, title,
				JOptionPane.ERROR_MESSAGE);
	}

	public void showMessage(String message) {

		logger.info(message);
		if (this.text) {
			return;
		}

		beepAndDisplayParent();
		JOptionPane.showMessageDialog(parent, message, title,
				JOptionPane.INFORMATION_MESSAGE);
	}

	public boolean ask(String message) {

		logger.info(message);
		if (this.text) {
			if (stdin == null) {
				stdin = new Scanner(System.in);
			}
			Scanner in = stdin;
			String answer;
			// Repeats the prompt until the trimmed reply is y or n in either case. Any other
			// input, including an empty line, asks again, and nextLine throws
			// NoSuchElementException if standard input ends.
			while (true) {
				System.out.print(message + " [Y/N]");
				answer = in.nextLine();
				if (answer.trim().equalsIgnoreCase("n")) {
					return false;
				}
				if (answer.trim().equalsIgnoreCase("y")) {
					return true;
				}
			}
		}

		beepAndDisplayParent();
		// Without a message type the pane uses its default question icon.
		return (JOptionPane.showConfirmDialog(parent, message, title,
				JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION);
	}

	public boolean showDialog(String title, String message,
			JComponent objects[], JButton buttons[]) {

		// Modal, so setVisible(true) below blocks until a button hides the dialog or the window is
		// closed.
		JDialog loginDialog = new JDialog(parent, title, true);
		DialogActionListener listener = new DialogActionListener(loginDialog);
		loginDialog.setLocationRelativeTo(parent);

		JPanel btnPanel = new JPanel();
		btnPanel.setLayout(new BoxLayout(btnPanel, BoxLayout.LINE_AXIS));
		for (int i = 0; i < buttons.length; i++) {
			// Every button is forced to 70 pixels wide while keeping its own preferred height.
			buttons[i].setMinimumSize(new Dimension(70, buttons[i]
					.getPreferredSize().height));
			buttons[i].setMaximumSize(new Dimension(70, buttons[i]
					.getPreferredSize().height));
			buttons[i].setPreferredSize(new Dimension(70, buttons[i]
					.getPreferredSize().height));
			buttons[i].addActionListener(listener);
			btnPanel.add(buttons[i]);
			if (i < buttons.length)
				btnPanel.add(Box.createRigidArea(new Dimension(5, 5)));
		}

		loginDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		loginDialog.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = new Insets(5, 10, 5, 10);
		// Rows sit in one GridBag column: the message label at row 0, each given component on the
		// next row, and the buttons last. For two components the button panel lands on row 3.
		loginDialog.add(new JLabel(message), gbc);
		for (JComponent comp : objects) {
			gbc.gridy++;
			loginDialog.add(comp, gbc);
		}
		gbc.gridy++;
		loginDialog.add(btnPanel, gbc);
		loginDialog.pack();
		loginDialog.setVisible(true);
		Toolkit.getDefaultToolkit().beep();
		// True only if the click came from a button whose text starts with O, V or Y. Closing the
		// window disposes it without setting the flag.
		return listener.isSet();
	}

	public boolean doCancel() {
		if (this.text) {
			return false;
		}

		beepAndDisplayParent();
		int rc = JOptionPane.showConfirmDialog(parent,
				"Are you sure you want to quit installation?", title,
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		return rc == JOptionPane.YES_OPTION;
	}

	class DialogActionListener implements ActionListener {
		private boolean action = false;
		JDialog dialog;

		public DialogActionListener(JDialog dialog) {
			this.dialog = dialog;
		}

		public void actionPerformed(ActionEvent e) {
			JButton btn = (JButton) e.getSource();
			// Decides by the first character of the button text, so "OK" and "Yes" count as accept
			// and "Cancel" or "No" as reject. Every click hides the dialog, which releases the
			// blocked showDialog call.
			switch (btn.getText().charAt(0)) {
			case 'O':
			case 'V':
			case 'Y':
				action = true;
			default:
			}
			dialog.setVisible(false);
		}

		public boolean isSet() {
			return action;
		}
	}

	/**
	 * Returns the JOptionPane code itself (YES_OPTION, NO_OPTION or CLOSED_OPTION) rather than a
	 * boolean, so callers can tell Yes from No from a closed window. In text mode the process
	 * exits with status 1 instead.
	 */
	public int showNoDbDialog() {
		String msg = "Unable to connect to database, "
				+ "click Yes to continue with the current settings,\n"
				+ " click No to edit the current settings.";

		if (this.text) {
			logger.error("Unable to connect to database.");
			System.exit(1);
		}
		return JOptionPane.showConfirmDialog(parent, msg, "Invalid Setting",
				JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
	}

	public void showPgInstalled() {
		String msg = "There is already an instance of PostgreSQL installed on your "
				+ "system.\n"
				+ "Please go back and proceed with the existing database.";

		// Unlike the other notices, the GUI path shows the text without logging it, and the log
		// line is written only in text mode.
		if (!this.text) {
			JOptionPane.showMessageDialog(parent, msg);
			return;
		}
		logger.error(msg);
	}

	public void showGoBack() {
		String msg = "Please go back and enter a username and password";

		// Text mode cannot go back to an earlier page, so it logs and ends the process with status
		// 1.
		if (this.text) {
			logger.warn(msg);
			System.exit(1);
		}
		JOptionPane.showMessageDialog(parent, msg);
	}

	public boolean showStartDB() {

		if (this.text) {
			logger.fatal("PostgreSQL is not running");
			System.exit(1);
		}

		return JOptionPane.showConfirmDialog(parent,
				"PostgreSQL is not running, would you like to start it?", null,
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION;
	}

	public boolean showUnableToVerify(DBPanel GUI, String dbUrl, String dbUser) {
		String msg = "Unable to connect to the database. "
				+ "Please go back and check your settings.\n" + "Cannot connect to "
				+ dbUrl + " with " + dbUser+ ".";

		// The result is false in every mode. In text mode the message is logged at info here and
		// then at error by showError.
		if (this.text)
			logger.info(msg);
		showError(msg);
		return false;
	}

	public void showVerified() {

		// Text mode shows nothing, not even a log line.
		if (this.text)
			return;
		JOptionPane.showMessageDialog(parent, "Database connection verified.",
				"Database Connection", JOptionPane.INFORMATION_MESSAGE);
	}

	// federation msg
	public static String getFedSameWebPortMsg(String webPort) {
		return "Your server federation uses web port " + webPort + ".\n"
				+ "It is a requirement for servers in the same federation to use the same port.";
	}

	public static String getFedSameServerPortMsg(String serverPort) {
		return "Your server federation uses server port " + serverPort + ".\n"
				+ "It is a requirement for servers in the same federation to use the same port.";
	}

}
