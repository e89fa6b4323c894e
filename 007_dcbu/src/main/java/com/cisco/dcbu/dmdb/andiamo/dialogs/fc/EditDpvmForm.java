/*
 * Enables the WWN field only while the selected radio button's text is "clearOnWwn". build
 * registers the form as the change listener of the radio panel in component slot 0, and each
 * selection then switches the WWN field.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JToggleButton;

/**
 * WWN field is only enabled if "clearOnWwn" operation is selected
 */
public class EditDpvmForm extends EditForm implements ItemListener
{
    static final int ACTION = 0;
    static final int WWN = 1;

    public EditDpvmForm(String oids[])
    { 
        super(oids);
    }

    protected void build() 
    {
        super.build();
        RadioButtonPanel rbp = (RadioButtonPanel) getComponentAt(0);
        rbp.addChangeListener(this);
    }

    public void itemStateChanged(ItemEvent e)
    {
        // it could be selected or deselected
        if (e.getStateChange() != ItemEvent.SELECTED)
            return;

        // Only a newly selected button gets here, so its text decides the state, and any other
        // operation disables the WWN field.
        boolean enable = ((JToggleButton) e.getSource()).getText().equals("clearOnWwn");

        setEnabled(WWN, enable);
    }
}
