/*
 * Shows a label above a progress bar whose range runs from 0 to the given maximum, with an OK
 * button below. Callers advance the bar through getProgressBar and can change the text with
 * setLabel.
 */
package com.cisco.dcbu.lib.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultBoundedRangeModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.EmptyBorder;

/**
 * A dialog showing a label, a progress bar and an OK button that hides it.
 */
public final class ProgressBarDialog extends JDialog
	implements ActionListener
{
	static Insets _Insets = new Insets(4, 4, 4,4);
	JProgressBar	_progressBar;
	JLabel			_label;

	public ProgressBarDialog(JFrame parent, String title, String label, int max)
	{
		super(parent, title);
		JPanel p = new JPanel(new BorderLayout(5, 5));
		p.setBorder(new EmptyBorder(_Insets));
		_label = new JLabel(label);
		p.add("North", _label);
		_progressBar = new JProgressBar();
		// The model requires value + extent <= max, so max must be at least 1 or the constructor
		// throws; with extent 1 the value is capped at max - 1, so for max 10 the bar stops at 9,
		// 90 percent full.
		_progressBar.setModel(
			new DefaultBoundedRangeModel(
				0		// Value
				, 1		// Extent
				, 0		// Minimum
				, max
			)
		);
		p.add("Center", _progressBar);
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 2, 5));
		JButton ok = new JButton("OK");
		// OK only hides the dialog, so the same instance can be shown again with setVisible(true).
		ok.addActionListener(this);
		buttonPanel.add(ok);
		p.add("South", buttonPanel);
		getContentPane().add(p);
		// Packing before positioning gives the real size, so the dialog is centered over the
		// parent correctly.
		pack();
		setLocationRelativeTo(parent);
	}

	/** Get clients handle. */
	public final JProgressBar getProgressBar() { return _progressBar; }

	/**
	 *
	 * Set the label.
	 * @param label New label.
	 */
	public final void setLabel(String label)
	{
		_label.setText(label);
	}

	/**
	 * Action listener.
	 */
	public void actionPerformed(ActionEvent e) { setVisible(false); }
}
