package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.GroupButtonPanel;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

/** A dialog that is used to enter information for inserting 
 *  a new entry in cIvrDomainDbTable.
 */
public class SmInsertIvrDomain extends InsertForm {
    private static final int TYPE = 0;

    /** Constructor.
     *  @param peers Selected switches for this action
     *  @param parent The main insert dialog
     *  @param table The host table model
     */
    public SmInsertIvrDomain(SnmpPeer[] peers, InsertDialog parent, SmTableModel table) {
        super(peers, parent, table);
	    // Switches below 3.0(0) are excluded from this form.
	    setSwVersionSupportedGreaterThanEqual("3.0(0)");
    }

    protected void build() throws Exception {
        super.build();

	    // The value 1 is preset before the field is hidden, so the hidden field still supplies 1
	    // on insert.
	    setGroupButtonPanel((GroupButtonPanel)_values[TYPE], _mibNodes[TYPE].getEnums(), new SnmpInt(1));

	    // Hide Type.  It is always 1
 	    setComponentVisibleAt(TYPE, false);
    }
}
