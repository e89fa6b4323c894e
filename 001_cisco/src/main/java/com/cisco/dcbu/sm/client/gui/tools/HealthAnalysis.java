/*
 * A dialog that runs a switch health check on a background thread and lists the problems found in
 * a sortable, single-selection table. The `SmHealthAnalysisTableModel` does the checking. The
 * constructor hands it the table, the status label, the scroll pane and the Start button. The
 * first button toggles between Start and Stop: Start runs `_model.start()` on a new
 * `HealthThread`, and Stop clears the model's continue flag through that thread. The two "ignore"
 * checkboxes set the model's check flags to the opposite of their own state.
 */
package com.cisco.dcbu.sm.client.gui.tools;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.dialogs.SmHealthAnalysisTableModel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

public class HealthAnalysis extends JDialog implements ActionListener, ItemListener {
	/**
	 * One null label per value row, so the two checkboxes and the separator are laid out without
	 * captions.
	 */
	static final String[] _Labels = new String[] { null, null, null };
	static final String[] _ColLabels = new String[] { "Switch", "Problem", "Description" };
	static final String[] _BtnLabels = new String[] { "Start", "Details", "Clear", "Close" };
	/**
	 * Index 0 is the Start/Stop button, which is the button passed to the model.
	 */
	int startButtonIndex = 0;
	JComponent[] _values = new JComponent[_Labels.length];
	SnmpKTable _table;
	SmHealthAnalysisTableModel _model;
	JLabel _status;
	JButton _buttons[];
	JScrollPane _sp;
	static final int BTN_STARTSTOP = 0;
	static final int BTN_CLEAR = 1;
	/**
	 * Set by `start` and cleared by `stop`; `stop` does nothing while it is null.
	 */
	HealthThread _thread;

	private static final int IGNORE_IF_LINK_FAILURE_CHKBX = 0;
	private static final int IGNORE_VSAN_TRUNK_FAILURE_CHKBX = 1;
	private static final int PROBLEM_LABEL = 2;

	public static final int START_BTN = 0;
	public static final int DETAIL_BTN = 1;
	public static final int CLEAR_BTN = 2;
	public static final int CLOSE_BTN = 3;

	public HealthAnalysis(JFrame parent) {
		super(parent, "Switch Health Analysis" + ClientController.getInstance().getDialogFabricTitlePostfix());

		_values[IGNORE_IF_LINK_FAILURE_CHKBX] = new JCheckBox("Ignore Interface Link Failures", true);
		((JCheckBox)_values[IGNORE_IF_LINK_FAILURE_CHKBX]).addItemListener(this);

		_values[IGNORE_VSAN_TRUNK_FAILURE_CHKBX] = new JCheckBox("Ignore vsanMatchIsolation Trunk Failures", true);
		((JCheckBox)_values[IGNORE_VSAN_TRUNK_FAILURE_CHKBX]).addItemListener(this);

		_values[PROBLEM_LABEL] = new DialogSeparator("Problems");

		Container fields = DialogUtil.buildPanel(DialogUtil.buildLabels(_Labels), _values);

		JPanel p = new JPanel(new BorderLayout());
		p.add("North", fields);

		_model = new SmHealthAnalysisTableModel(this);
		_model.setHeaders(_ColLabels);

		_table = new SnmpKTable(_model);
		_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION); // single
		_table.setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS );
		_table.getTableHeader().addMouseListener(new HeaderListener());
    	_table.setSortable(true);
		_table.addPopupMenu();

		_sp = new JScrollPane(_table);
		((JLabel)_table.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(JLabel.LEFT);
		_sp.setPreferredSize(new Dimension(450, 250));
		p.add("Center", _sp);

		_status = new JLabel(" ");
		_buttons = DialogUtil.buildButtons(_BtnLabels, this);
		// Start is the default button, so pressing Enter starts a check.
		getRootPane().setDefaultButton(_buttons[BTN_STARTSTOP]);
		DialogUtil.buildDialog(this, parent, p, DialogUtil.buildStatusPanel(_buttons, _status));
		setResizable(true);

		_model.setInfo4Model(this, _table, _status, _sp, _buttons[startButtonIndex]);

		// the "ignore" checkboxes start selected, so these checks start off
		_model.setChkIfLink(false);
		_model.setChkTrunkVsanMatchIsolation(false);
	}

	public void actionPerformed(ActionEvent e) {
		// Dispatch uses only the first character of the action command. The current label text
		// then separates Start from Stop and Clear from Close.
		String btnLabel = ((JButton) e.getSource()).getText();

		try {
			switch (((JButton) e.getSource()).getActionCommand().charAt(0)) {
			case 'S':
				if (btnLabel.equals("Start")) start();
				else stop();
				break;

			case 'D':
				_model.details(_table);
				return;

			case 'C':
				if (btnLabel.equals("Clear")) {
					// "Clear" hit
					_model.clearTable();
					_status.setText("");
					break;
				}

				// "Close" hit
				_model.cleanup();
				setVisible(false);
				break;

			default:
				return;
			}
		}
		catch (Exception ex) {
			Util.errorMessage(this, ex);
		}
	}

	/**
	 * Each run rebuilds the title from the current fabric postfix and gets a fresh worker thread,
	 * so the check runs off the event thread.
	 */
	public void start() {
		setTitle("Switch Health Analysis" + ClientController.getInstance().getDialogFabricTitlePostfix());
		_buttons[BTN_STARTSTOP].setText("Stop");

		_status.setText("");

		_thread = new HealthThread();
		_thread.start();
	}

	public void stop() {
		if (_thread != null) {
			// Stopping only clears the model's flag; it does not wait for the worker thread to
			// finish.
			_thread.setContinueFalse();
			_thread = null;

			_buttons[BTN_STARTSTOP].setText("Start");

			_status.setText("Last Updated on " + DateFormat.getInstance().format( new Date() ) + ": checking aborted by user");
		}
	}

	/** the worker thread */
	class HealthThread extends Thread {
		public void run() {
			_model.start();
		}

		public void setContinueFalse() {
			_model.setContinueFlag(false);
		}
	}

	public void itemStateChanged(ItemEvent e) {
		// The checkboxes say "ignore", so a selected box turns its check off and a cleared box
		// turns it on.
		boolean isSelected = (e.getStateChange() == ItemEvent.SELECTED);
		JComponent comp = (JComponent) e.getSource();

		if (comp == _values[IGNORE_IF_LINK_FAILURE_CHKBX]) {
			_model.setChkIfLink(!isSelected);
		}
		else if (comp == _values[IGNORE_VSAN_TRUNK_FAILURE_CHKBX]) {
			_model.setChkTrunkVsanMatchIsolation(!isSelected);
		}
	}

	public void enableButton(int index, boolean enabled) {
		// The null check covers empty slots. An index outside the array still throws.
		if (_buttons[index] != null) _buttons[index].setEnabled(enabled);
	}
}
