package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

/**
 * Class for table model used in IpsecGlobalPanel.java
 *
 */
public class SmIpsecGlobalTableModel extends SmTableModel {
    final static int LIFETIME_COL = 1;
    final static int LIFESIZE_COL = 2;

    // Override method in parent's class to check lifesize value. 
    // If it is not within the right range, issue an exeption
    protected SnmpVar checkCell(SnmpVar v, MibNode mibNode, String name, int row, int col) throws Exception {
        // Same KB range as LIFESIZE_KB_LOW..LIFESIZE_KB_HIGH in SmIpsecCryptoMapTableModel,
        // checked before the value is accepted.
        if (col == LIFESIZE_COL) {
            long value = ((SnmpUnsignedInt) v).getValue();
            if ((value < 2560) || (value > 4293918720L))
                throw new Exception(name + " should be in range " + 2560 + ".." + 4293918720L);
            return v;
        } else
            // call parent class method for other columns
            return super.checkCell(v, mibNode, name, row, col);

    }
}
