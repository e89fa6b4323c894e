/*
 * Builds a labelled text field followed by a spacer and a "..." button. Clicking the button opens
 * a file dialog using the stored dialog label and file extension, and a chosen file name replaces
 * the field's text.
 */
package com.cisco.dcbu.lib.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;

public class KFilePanel
	extends FieldPanel
{
	private JButton _browseBtn;
	protected String	_fileDialogLabel;
	protected String	_fileExtension;

	public KFilePanel(
		String label,
		int size,
		String fileDialogLabel,
		String fileExtension)
	{
		super(new JLabel(label), size);
		add(new Filler(_FillerSize));
		add(_browseBtn = new JButton("..."));
		_browseBtn.setMargin(DialogUtil.getInsets());
		// The listener reads _fileDialogLabel and _fileExtension only when clicked, so assigning
		// them after this registration still takes effect.
		_browseBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				String fName =
					Util.getFileName(
						Util.getFrameAncestor(_browseBtn),
						_fileDialogLabel,
						_fileExtension,
						0,
						null,
						true);
				// A cancelled dialog leaves the field's current text unchanged.
				if (fName != null)
					_field.setText(fName);
			}
		});
		_fileDialogLabel = fileDialogLabel;
		_fileExtension = fileExtension;
	}

	/**
	 * Also switches the browse button, so a disabled panel cannot open the file dialog.
	 */
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		_c.setEnabled(enabled);
		_browseBtn.setEnabled(enabled);
	}

}
