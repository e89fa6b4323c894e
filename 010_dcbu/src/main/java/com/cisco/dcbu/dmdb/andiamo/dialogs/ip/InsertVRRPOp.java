package com.cisco.dcbu.dmdb.andiamo.dialogs.ip;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.lib.ui.GroupButtonPanel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;

/**
 * Insert form for VRRP that keeps the authentication key component
 * disabled while the 'None' authentication type is selected.
 */
public class InsertVRRPOp extends InsertVRRP implements ItemListener {
    /** Authentication Type component index. */
    static final int AUTHTYPE = 2;

    /**
     * Constructor.
     * 
     * @param parent
     *            Input values: parent.
     * @param table
     *            Input values: table.
     */
    public InsertVRRPOp(InsertDialog parent, EditTable table) {
        super(parent, table);
    }

    /**
     * Method for building the edit or insert component UI.
     */
    protected void buildForm() {
        // Populates the edit form
        super.buildForm();

        // Sets the Auth-type components action listener
        ((GroupButtonPanel) _values[AUTHTYPE]).addChangeListener(this);

        // set 'auth-key' (component index 3) disabled
        setEnabled(3, false);

    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
     */
    public void itemStateChanged(ItemEvent e) {
        // Deselection events are ignored; the newly selected button sends its own event.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            // Any type whose text starts with 'n' keeps the key at index 3 disabled, and every
            // other type enables it. Empty button text would throw here.
            boolean isNone = (((AbstractButton) e.getSource()).getText()
                    .charAt(0) == 'n');
            setEnabled(3, isNone ? false : true);
            return;
        }
    }
}
