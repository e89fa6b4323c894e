/*
 * Shows a read-only, word-wrapped text summary of a common-role rule table in a resizable dialog
 * with one Close button. The text comes from CommonRoleUtil for the given rules and the discovered
 * system version, and refresh recomputes it the same way so an open dialog can follow rule edits.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.lib.mds.CommonRoleUtil;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

class CommonRoleRuleSummary extends JDialog implements ActionListener {
	JTextArea _summaryArea;

	public CommonRoleRuleSummary(JFrame parent, Array ruleTable) {
		super(parent);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		_summaryArea = new JTextArea(CommonRoleUtil.getInstance().getSummary(ruleTable, Discover.getSysVersionObject()).toString());
		_summaryArea.setEditable(false);
		_summaryArea.setWrapStyleWord(true);
		_summaryArea.setLineWrap(true);
		// The label background makes the text area look like static text rather than an input
		// field.
		_summaryArea.setBackground((Color) UIManager.getDefaults().get("Label.background"));
		_summaryArea.setFont(ChangedCellRenderer.getNormalFont());
		JScrollPane summaryPanel = new JScrollPane(_summaryArea);
		// Gives a 350 by 100 starting size; longer summaries scroll inside the pane.
		summaryPanel.setPreferredSize(new Dimension(350, 100));

		DialogUtil.buildDialog(this, parent, summaryPanel, DialogUtil.buildButtons(new String[]{"Close"}, this));
		setResizable(true);
	}

	public void refresh(Array ruleTable) {
		_summaryArea.setText(CommonRoleUtil.getInstance().getSummary(ruleTable, Discover.getSysVersionObject()).toString());
	}

	/**
	 * Close is the only button, so any action event closes and disposes the dialog.
	 */
	public void actionPerformed(ActionEvent e) {
		dispose();
	}
}
