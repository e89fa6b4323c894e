package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditForm;

public class EditUserGlobalForm extends EditForm {
	public EditUserGlobalForm(String[] vars) {
		super(vars);
	}

	/**
	 * Over-ridden to validate only when no privacy password is set.
	 * throws Exception
	 */
	protected boolean validateFormChanges(String[][] warnVars,String[] message) 
	throws Exception {
		
		// When a privacy password is set, validation is skipped and the changes are always
		// accepted.
		if (Discover.getPeer().getPrivPassword() == null) {
			return super.validateFormChanges(warnVars, message);
		}
		
		return true;
	}
}
