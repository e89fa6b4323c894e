/*
 * Shows zone creation and activation status as one wizard step: for one fabric, for two fabrics
 * when dual SSM is selected, or for a third configuration in method3 mode. refresh() rebuilds the
 * panel from wizard model values, and each section pairs a label, a read-only output area and a
 * Status button. getStatus() runs the status CLI command through the section's handler and posts
 * the text to that section's area, and the Status button runs the same query again. doNext()
 * starts a background thread that fetches the LUN map and advances the wizard only if that
 * succeeds.
 */
package com.cisco.dcbu.sm.client.datamig;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.CliCommandHandler;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.ui.wizard.JWizard;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Zone Activation Screen for Single and Dual Module.
 */
public class DataMigZonePanel extends DataMigConfigPanel  implements ActionListener {

	/**
	 * Each numbered group (button, output area, command handler, status command) belongs to one
	 * section: 1 for the first fabric, 2 for the second when dual SSM is selected, 3 for method3
	 * mode. Handlers and commands are read from the model in refresh() and reused by
	 * actionPerformed().
	 */
	JButton _actBtn1;
	JStatusTextArea _result1;
	CliCommandHandler _smlCmd1;
	String _showStatusCmd1;
	String _showStatusCmd3; //Single Fabric, Multi-VSAN

	JButton _actBtn2;
	JButton _actBtn3;
	JStatusTextArea _result2;
	JStatusTextArea _result3; //Single Fabric, Multi-VSAN

	CliCommandHandler _smlCmd2;
	CliCommandHandler _smlCmd3; //Single Fabric, Multi-VSAN

	String _showStatusCmd2;

	static final String ACT_BTN_STATUS = "Status";
	static final String ACT_BTN_CMD1 = "actBtn1";
	static final String ACT_BTN_CMD2 = "actBtn2";

	static final int ACTIVATE_BTN = 0;
	static final int STATUS_BTN = 1;

	public DataMigZonePanel(JWizard wizard, int migType) {
		// A migType of -86 selects the server image; any other value selects the storage image.
		super("", "Press " + ACT_BTN_STATUS + " to view the Zone Creation/Activation status. Press " +
				"Next" + " when the Zone is activated. \n", wizard,
				migType == -86? DataMigWizard._Image_Server : DataMigWizard._Image_Storage);
	}


	public boolean refresh() {
		// Clearing all children first lets refresh() run on every visit without stacking duplicate
		// sections; each field that actionPerformed() uses for the built sections is reassigned
		// below.
		removeAll();
		setTitle("Step " + ((DataMigWizard)getWizard()).getNextStep() + ": Zone Activation Status");

		// In method3 mode only the third section is built, and actionPerformed() routes on
		// isMethod3() before it looks at the button's command.
		if (((DataMigWizard)getWizard()).isMethod3()) {
			JLabel zoneNameField3 = (JLabel) getModelValue("fabrics2ZoneNameFieldLabel");
			_smlCmd3 = (CliCommandHandler)getModelValue("fabrics3ZoneSml");
			_showStatusCmd3 = (String)getModelValue("fabrics3ShowZoneStatusCmd");

			JPanel upPanel3 = new JPanel(new BorderLayout());
			upPanel3.add(BorderLayout.NORTH, zoneNameField3);

			JPanel center3 = new JPanel(new BorderLayout());
			_result3 = new JStatusTextArea();
			_result3.setEditable(false);
			_result3.setWrapStyleWord(true);
			_result3.setLineWrap(true);
			_result3.setFont(ChangedCellRenderer.getNormalFont());
			JScrollPane sp3 = new JScrollPane(_result3);
			sp3.setPreferredSize(new Dimension(200,80));
			center3.add(BorderLayout.CENTER, sp3);

			JPanel buttonPanel3 = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 4));
			_actBtn3 = new JButton(ACT_BTN_STATUS);
			_actBtn3.setActionCommand(ACT_BTN_CMD2);
			_actBtn3.addActionListener(this);
			buttonPanel3.add(_actBtn3);
			center3.add(BorderLayout.SOUTH, buttonPanel3);

			upPanel3.add(BorderLayout.CENTER, center3);

			// The first query runs at once, so the area shows a status as soon as the step
			// appears.
			getStatus(_smlCmd3, _showStatusCmd3, _result3);
			add(BorderLayout.CENTER, upPanel3);
		} else {
			JLabel zoneNameField1 = (JLabel) getModelValue("fabrics1ZoneNameFieldLabel");
			_smlCmd1 = (CliCommandHandler)getModelValue("fabrics1ZoneSml");
			_showStatusCmd1 = (String)getModelValue("fabrics1ShowZoneStatusCmd");

			JPanel upPanel1 = new JPanel(new BorderLayout());
			upPanel1.add(BorderLayout.NORTH, zoneNameField1);

			JPanel center1 = new JPanel(new BorderLayout());
			_result1 = new JStatusTextArea();
			_result1.setEditable(false);
			_result1.setWrapStyleWord(true);
			_result1.setLineWrap(true);
			_result1.setFont(ChangedCellRenderer.getNormalFont());
			JScrollPane sp1 = new JScrollPane(_result1);
			sp1.setPreferredSize(new Dimension(200,80));
			center1.add(BorderLayout.CENTER, sp1);

			JPanel buttonPanel1 = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 4));
			_actBtn1 = new JButton(ACT_BTN_STATUS);
			_actBtn1.setActionCommand(ACT_BTN_CMD1);
			_actBtn1.addActionListener(this);
			buttonPanel1.add(_actBtn1);
			center1.add(BorderLayout.SOUTH, buttonPanel1);

			upPanel1.add(BorderLayout.CENTER, center1);

			getStatus(_smlCmd1, _showStatusCmd1, _result1);
			// The model must hold a Boolean under this key; a missing value fails on unboxing.
			boolean isDualSSMSelected = ((Boolean)getModelValue("dualSSMSelected")).booleanValue();
			if(isDualSSMSelected) {  //If Dual SSM is selected proceed to create zone 2.
				JLabel zoneNameField2 = (JLabel) getModelValue("fabrics2ZoneNameFieldLabel");
				_smlCmd2 = (CliCommandHandler)getModelValue("fabrics2ZoneSml");
				_showStatusCmd2 = (String)getModelValue("fabrics2ShowZoneStatusCmd");

				JPanel upPanel2 = new JPanel(new BorderLayout());
				upPanel2.add(BorderLayout.NORTH, zoneNameField2);

				JPanel center2 = new JPanel(new BorderLayout());
				_result2 = new JStatusTextArea();
				_result2.setEditable(false);
				_result2.setWrapStyleWord(true);
				_result2.setLineWrap(true);
				_result2.setFont(ChangedCellRenderer.getNormalFont());
				JScrollPane sp2 = new JScrollPane(_result2);
				sp2.setPreferredSize(new Dimension(200,80));
				center2.add(BorderLayout.CENTER, sp2);

				JPanel buttonPanel2 = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 4));
				_actBtn2 = new JButton(ACT_BTN_STATUS);
				_actBtn2.setActionCommand(ACT_BTN_CMD2);
				_actBtn2.addActionListener(this);
				buttonPanel2.add(_actBtn2);
				center2.add(BorderLayout.SOUTH, buttonPanel2);

				upPanel2.add(BorderLayout.CENTER, center2);

				getStatus(_smlCmd2, _showStatusCmd2, _result2);
				// Two rows of equal height, with the first fabric above the second.
				JPanel dualPanel = new JPanel(new GridLayout(2, 1));
				dualPanel.add(upPanel1);
				dualPanel.add(upPanel2);

				add(dualPanel);
			} else {
				add(BorderLayout.CENTER, upPanel1);
			}
		}
		return true;
	}


	public void actionPerformed(ActionEvent e) {
		AbstractButton btn = (AbstractButton)e.getSource();
		String cmd = btn.getActionCommand();
		// Outside method3 mode only ACT_BTN_CMD1 selects the first section; any other command
		// selects the second.
		boolean isSSM1 = cmd.equals(ACT_BTN_CMD1);
		if(((DataMigWizard)getWizard()).isMethod3()) {
			getStatus(_smlCmd3, _showStatusCmd3, _result3);
		} else {
			if(isSSM1) {
				getStatus(_smlCmd1, _showStatusCmd1, _result1);
			} else {
				getStatus(_smlCmd2, _showStatusCmd2, _result2);
			}
		}
	}

	/**
	 * Reconnects the handler, then runs the command on the caller's thread, which is the event
	 * thread when a button triggers it, so the UI waits for the CLI. Only the text update is
	 * deferred with invokeLater. On any exception the message is shown in a dialog and, when SNMP
	 * tracing is on, logged with its stack trace; the area keeps its previous text.
	 */
	void getStatus(CliCommandHandler smlCmd, String showStatusCmd, JStatusTextArea result) {
		try {
			smlCmd.reconnect(true);
			String status = smlCmd.executeCLICommandPromptError(showStatusCmd, (String[]) null, false);
			SwingUtilities.invokeLater(new ShowStatus(status, result));
		} catch (Exception ex) {
			Util.errorMessage(getWizard(), ex.getMessage());
			if(SnmpSession.isTrace()) {
				DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
			}
		}
	}

	/**
	 * Carries one command result to its output area so the area is updated on the event thread.
	 */
	class ShowStatus implements Runnable {
		String _status;
		JStatusTextArea _result;

		public ShowStatus(String s, JStatusTextArea r) {
			_status = s;
			_result = r;
		}

		public void run() {
			// The area is cleared before writing, so the display reflects the latest query.
			_result.clearStatusArea();

			if(_result.getLineCount() == 1) {
				_result.setText(_status);
			} else {
				_result.append("\n\n");
				_result.append(_status);
			}
		}
	}
	/**
	 * The thread is kept in _cfgThread, and its run() passes that field to keepRunning(); once the
	 * check fails, the thread stops without touching status or advancing.
	 */
	public void doNext() {
		_cfgThread = new ZoneConfigThread(getWizard());
		_cfgThread.start();
	}
	class ZoneConfigThread extends DataMigConfigThread {

		public ZoneConfigThread(JWizard wizard) {
			super(wizard);
		}

		/**
		 * setupConfigStatus is called with true before the work and with false after it. On
		 * success it gets no exception and goNext() follows; on failure it gets the caught
		 * exception and the wizard stays on this step.
		 */
		public void run() {
			try {
				setupConfigStatus(true, false, null);
				// run() is off the event thread, so the status text is posted with invokeLater.
				SwingUtilities.invokeLater(new Runnable() {
					public void run(){
						getWizard().setStatus("Getting Lun Map Correlation and Preparing Session input...");
					}
				});
				//Get Lun Details, and also correlate Destination LUN IDs<->Host/Array Pts.
				((DataMigWizard)getWizard()).getLunMap();

				if (!keepRunning(_cfgThread))
					return;
				setupConfigStatus(false, false, null);
				goNext();
				return;

			} catch (Exception ex) {
				if (!keepRunning(_cfgThread))
					return;
				setupConfigStatus(false, false, ex);
				return;
			}
		}
	}


	/**
	 * Output area with a right-click menu that holds a Clear item; the menu is built on the first
	 * popup trigger and then reused.
	 */
	class JStatusTextArea extends JTextArea implements ActionListener {
		protected JPopupMenu _menu;

		public JStatusTextArea() {
			addMouseListener(
					new MouseAdapter() {
						void checkPopup(MouseEvent e) {
							// Both press and release are checked because platforms differ in which
							// of the two reports the popup trigger.
							if (e.isPopupTrigger()) {
								if (_menu == null)
									_menu = buildMenu();
								_menu.show(JStatusTextArea.this, e.getX(), e.getY());
							}
						}
						public void mousePressed(MouseEvent e) {
							checkPopup(e);
						}

						public void mouseReleased(MouseEvent e) {
							checkPopup(e);
						}
					});
		}

		protected JPopupMenu buildMenu() {
			JPopupMenu menu = new JPopupMenu();
			String[] labels = new String[] {
					"Clear"
			};
			for (int i = 0; i < labels.length; i++) {
				JMenuItem mi = new JMenuItem(labels[i]);
				menu.add(mi);
				mi.addActionListener(this);
			}
			return menu;
		}

		public void actionPerformed(ActionEvent e) {
			String cmd = ((AbstractButton)e.getSource()).getText();
			// Matches the item by the first two characters of its label, 'C' then 'l', as in
			// Clear.
			switch (cmd.charAt(0)) {
			case 'C':
				if (cmd.charAt(1) == 'l') {
					clearStatusArea();
				}
				break;
			}
		}

		/**
		 * Sets a single space and then null, which leaves the area empty, then queues a
		 * garbage-collection request on the event thread.
		 */
		public void clearStatusArea() {
			setText(" ");
			setText(null);
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					System.gc();
				}
			});
		}

	}
}
