/*
 * Builds one page of a JWizardFrame, plus a header panel holding the page's title, description and
 * icon. The header is returned by getNorthDescPanel and is not added to the page, so the frame
 * shows it separately. The do methods pass navigation and cancel to the owning frame.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.zeroTouch;

import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * A page of a JWizardFrame. The title, description and icon are built into a separate north
 * panel, which the frame shows above the current page (see JWizardFrame.updateTitleDescArea).
 */
public class WizardPanel extends JPanel {
	JWizardFrame _wizard;
	JPanel _northDesc;
	JLabel _title;
	JTextArea _explain;

	public WizardPanel(String name, String description, JWizardFrame wizard, ImageIcon image) {
		_wizard = wizard;
		// Margin around the page content, separate from the header's own border.
		setBorder(new EmptyBorder(8, 8, 8, 8));
		setLayout(new BorderLayout());

		_title = new JLabel(name);
		_title.setFont(new Font("Helvetica", Font.PLAIN, 20));
		_title.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		_title.setOpaque(true);
		// The title background is derived from the page's background. setOpaque(true) is what lets
		// a JLabel paint it.
		_title.setBackground(getBackground().darker());
		_title.setForeground(Color.white);

		// A null description becomes empty text instead of being passed to the text area.
		_explain = new JTextArea(description == null ? "" : description);
		_explain.setWrapStyleWord(true);
		_explain.setEditable(false);
		_explain.setLineWrap(true);
		_explain.setOpaque(false);
		_explain.setFont((Font) UIManager.getDefaults().get("Table.font"));

		// Built here but added to no container in this class; the frame places it.
		_northDesc = new JPanel(new GridBagLayout());
		_northDesc.setBorder(new EmptyBorder(8, 8, 0, 8));
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = DialogUtil.getInsets();
		gbc.weightx = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		_northDesc.add(_title, gbc);
		// Title and description stack in the first column, with weightx 1 so they take the spare
		// width.
		gbc.gridy = 1;
		_northDesc.add(_explain, gbc);
		gbc.gridx = 0;
		// The separator runs across both columns, under the text and the icon.
		gbc.gridy = 2;
		gbc.gridwidth = 2;
		_northDesc.add(new DialogSeparator(), gbc);
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.gridwidth = 1;
		// The icon sits in the second column across the title and description rows, anchored to
		// the top and not stretched.
		gbc.gridheight = 2;
		_northDesc.add(new JLabel(image), gbc);
	}

	public JPanel getNorthDescPanel() {
		return _northDesc;
	}

	public JWizardFrame getWizard() {
		return _wizard;
	}

	public void doHelp() {
	}

	/** Closes the wizard the way its window's close box does. */
	public void doCancel() {
		getWizard().dispatchEvent(new WindowEvent(getWizard(), WindowEvent.WINDOW_CLOSING));
	}

	public void doNext() {
		getWizard().next();
	}

	public void doPrevious() {
		getWizard().previous();
	}

	public void doFinish() {
	}

	public void dispose() {
		// After this, getWizard returns null, so doCancel, doNext and doPrevious must not be
		// called on a disposed page.
		_wizard = null;
	}
}
