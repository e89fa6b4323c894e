/*
 * Extends the VRRP insert form so that field 3 is enabled only while the selected auth type
 * option's text does not start with 'n'. Field 3 starts disabled until a selection arrives.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.ip;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.lib.ui.GroupButtonPanel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;

public class  InsertVRRPOp extends InsertVRRP implements ItemListener {
    static final int AUTHTYPE=2;

    public InsertVRRPOp(InsertDialog parent, EditTable table) {
        super(parent, table);
    }

    protected void buildForm() {
        super.buildForm();
        ((GroupButtonPanel)_values[AUTHTYPE]).addChangeListener(this);
        setEnabled(3,false);
    }

    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange()==ItemEvent.SELECTED) {
            boolean isNone = ((AbstractButton)e.getSource()).getText().charAt(0)=='n';
            setEnabled(3,!isNone);
        }
    }
}
