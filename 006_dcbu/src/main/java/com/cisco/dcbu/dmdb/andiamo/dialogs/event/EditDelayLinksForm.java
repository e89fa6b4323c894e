/*
 * Form in which a checkbox at position ACTION turns the delay field at position DELAY on or off.
 * The listener keeps the two in step while the user edits. The override of setComponentValue keeps
 * them in step when values are loaded.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.event;

import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.lib.snmp.SnmpVar;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

public class EditDelayLinksForm extends EditForm implements ItemListener
{
    static final int ACTION = 0;
    static final int DELAY = 1;

    public EditDelayLinksForm(String[] nodes)
    {
        super(nodes);
    }
    
    /**
     * The listener is attached after super.build() because the checkbox component only exists once
     * the base form has built it.
     */
    protected void build()
    {
        super.build();
        ((JCheckBox)getComponentAt(ACTION)).addItemListener(this);
    }

    protected void setComponentValue(int i, SnmpVar sv)
    {
        super.setComponentValue(i, sv);
        // Reapplies the checkbox state whenever the delay value is loaded. A freshly loaded form
        // would otherwise leave the delay field enabled regardless of the action setting.
        if (i == DELAY)
        {
            boolean enable = ((JCheckBox)_values[ACTION]).isSelected();
            setEnabled(DELAY, enable);
        }
    }

    public void itemStateChanged(ItemEvent e)
    {
        // Any event other than a select or a deselect is ignored.
        if (e.getStateChange() != ItemEvent.SELECTED &&
            e.getStateChange() != ItemEvent.DESELECTED)
        {
            return;
        }
        
        boolean enable = ((JCheckBox)e.getSource()).isSelected();
        setEnabled(DELAY, enable);
    }
}
