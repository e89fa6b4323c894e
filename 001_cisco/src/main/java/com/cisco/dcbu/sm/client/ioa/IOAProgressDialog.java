/*
 * Shows a small non-modal, always-on-top dialog with a text label, a progress bar from 0 to max
 * and a Stop button. Clicking Stop logs the event and hides the dialog, and listeners added
 * through addListener receive the same click. Closing the dialog from the window frame goes
 * through clearCurrent, so the Stop listeners also see that close.
 */
package com.cisco.dcbu.sm.client.ioa;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.DefaultBoundedRangeModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

public class IOAProgressDialog extends JDialog implements ActionListener {
	private static final long serialVersionUID = 1L;
	static Insets _Insets = new Insets(4, 4, 4, 4);
	JProgressBar _progressBar;
	JLabel _label;
	JButton ok;
	
	public static Logger _Logger = Logger.getLogger("IOA");
	
	public IOAProgressDialog(JFrame parent, String title, String label, int max) {
		super(parent, title);

		JPanel p = new JPanel(new BorderLayout(5, 5));
		p.setBorder(new EmptyBorder(_Insets));

		_label = new JLabel(label);
        Font curFont = _label.getFont();
        _label.setFont(new Font(curFont.getFontName(), curFont.getStyle(), 11));

		p.add("North", _label);


		_progressBar = new JProgressBar();
		// Value 0, extent 1, minimum 0, maximum max. With an extent of 1 the model holds the value
		// at no more than max minus one, for example 99 for a max of 100.
		_progressBar.setModel(new DefaultBoundedRangeModel(
				0, 1, 0, max));
		p.add("Center", _progressBar);

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 2,
				5));
		ok = new JButton("Stop");
		ok.addActionListener(this);
		ok.setActionCommand("Stop");
		buttonPanel.add(ok);
		p.add("South", buttonPanel);

		getContentPane().add(p);
		pack();
		Dimension cur = getSize();
		// Keeps the packed height but fixes the width at 350 pixels.
		cur.width = 350;
		setSize(cur);
		setAlwaysOnTop(true);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setLocationRelativeTo(parent);
		addWindowListener(new IOAEventAdapter());

	}

	public final JProgressBar getProgressBar() {
		return _progressBar;
	}

	public final void setLabel(String label) {
		_label.setText(label);
	}

	public final JLabel getLabel() {
		return _label;
	}

	public void addListener(ActionListener listener) {
		ok.addActionListener(listener);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		
		_Logger.info("IOAProgressDialog:actionPerformed - event: " + e.getActionCommand());
		
		setVisible(false);
	}

	public void clearCurrent() {
		// Does nothing when the dialog is hidden, so a close after Stop has already hidden it does
		// not notify listeners twice.
		if (isVisible())
			ok.doClick();
	}
	
	class IOAEventAdapter extends WindowAdapter {
        @Override
        public void windowClosing(WindowEvent evt) {
            // Runs before the DISPOSE_ON_CLOSE disposal.
            clearCurrent();
            _Logger.info("IOAProgressDialog - window close on X");
        }
	}
}
