/*
 * Insert form that keeps the generic InsertForm layout for the given peers and table and changes
 * only its validation setting, passing 1 to setInsertValidate.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

public class SmInsertRmonEvent extends InsertForm
{
    public SmInsertRmonEvent(SnmpPeer[] peers, InsertDialog parent, SmTableModel table)
    {
        super(peers, parent, table, false);
        setInsertValidate(1);
    }
}
