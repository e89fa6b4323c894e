/*
 * Edits timer policy settings as a form and hides the component at TRUNK_PROTOCOL while the system
 * is in NPV mode.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;

public class EditTimerPolicyForm extends EditForm {
	int TRUNK_PROTOCOL = 5;
    public EditTimerPolicyForm(String[] vars) {
        super(vars);
    }

    protected void build() {
        super.build();
        getComponentAt(TRUNK_PROTOCOL).setVisible(!DmSystem.getIsNPVMode());
    }	
}
