package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dmdb.andiamo.dialogs.EditWideForm;

/**
 * WWN Manager form: the type 1 and type 2/5 WWN counts and the secondary MAC address base and
 * range, in a form of the given width.
 */
public class EditWWNMgrForm extends EditWideForm
{
	public EditWWNMgrForm(String[] vars, int width)
	{
		super(vars, width);
	}
}
