package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.dm.EditForm;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
    Edit form dialog that is wider. The current implementation just
    sets the preferred width of the container.
*/
public class EditWideForm extends EditForm
{
	int _width;

	public EditWideForm(String[] vars, int width)
	{
		super(vars);

		_width = width;
	}

	protected void buildForm()
	{
		super.buildForm();

		// Only the width is overridden; the height stays as super.buildForm computed it.
		// _container must be a JPanel.
		Dimension d = ((JPanel)_container).getPreferredSize();
		d.width = _width;
		((JPanel)_container).setPreferredSize(d);
	}
}
