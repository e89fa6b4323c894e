package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

/** A dialog that is used to enter information for inserting 
 *  a new entry in cldapServerTable.
 */
public class SmInsertLdap extends InsertForm {
    private static int INDEX = 0;

    /** Constructor.
     *  @param peers Selected switches for this action
     *  @param parent The main insert dialog
     *  @param table The host table model
     */
    public SmInsertLdap(SnmpPeer[] peers, InsertDialog parent, SmTableModel table) {
        super(peers, parent, table);
    }

    protected void build() throws Exception {
	super.build();
	// Both the label and the value of the first field are hidden. They exist only after
	// super.build has run.
	_labels[INDEX].setVisible(false);
	_values[INDEX].setVisible(false);
    }
}
