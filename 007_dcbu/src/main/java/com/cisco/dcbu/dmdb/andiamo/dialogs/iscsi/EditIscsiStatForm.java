/*
 * A form whose getIndex returns {1} for every i, so each variable is read at row index 1.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi;

import com.cisco.dcbu.dm.EditForm;

public class EditIscsiStatForm extends EditForm {
	public EditIscsiStatForm(String [] vars) {
		super(vars);
	}

	protected int [] getIndex(int i) {
		int [] index = new int [1];
		index[0] = 1;	// Index starts at 1
		return index;
	}
}
