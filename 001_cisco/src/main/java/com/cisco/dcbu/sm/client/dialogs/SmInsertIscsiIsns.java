package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

/** A dialog that is used to enter information for inserting 
 *  a new entry in cIsnsClntServerProfileTable.
 */
public class SmInsertIscsiIsns extends SmInsertIpAddress {

    /** Constructor.
     *  @param peers Selected switches for this action
     *  @param parent The main insert dialog
     *  @param table The host table model
     */
    public SmInsertIscsiIsns(SnmpPeer[] peers, InsertDialog parent, 
                       SmTableModel table) {
        super(peers, parent, table);
        // Points the IP address handling at this table's address column and its address type
        // variable.
        _addrIndex = getVarIndex("cIsnsClntServerProfileAddr");
        _addrTypeVar = "cIsnsClntServerProfileAddrType";
    }

    protected int[] getInsertIndex(SnmpVar[] vars) 
        throws Exception {
        // Example: a base index of {1,2,3,4} becomes {4,1,2,3,4,1}.
        int[] index = super.getInsertIndex(vars);
        // The result is the length of the index, then the index itself,
        // then a trailing 1.
        int[] newIndex = new int[index.length + 2];
        //make space for the length in front.  
        System.arraycopy(index, 0, newIndex, 1, index.length);
        //set the length as the first number.
        newIndex[0] = index.length;
        //add 1 as the last number
        newIndex[newIndex.length - 1] = 1;
        return newIndex;
    }
}
