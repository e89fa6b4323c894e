/*
 * VRRP address insert form that hides the IP version column and fills it in itself. The
 * constructor drops the last insert variable and build hides row 0. getInsertIndex writes the
 * version into index slot 0, chosen from the length of the built index.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

public class SmInsertVRRPIP extends SmInsertVRRP {
    /**
     * The position of the IP version in the insert index. Hidden on the form.
     */
    static final int IPVERSION = 0;

    public SmInsertVRRPIP(
            SnmpPeer[] peers,
            InsertDialog parent,
            SmTableModel table)
    {
        super(peers, parent, table);

        // drop the last insert variable
        int newInsVarLen = _vars.length - 1;
        // Copies all but the last name. For example, five insert variables become four.
        String[] newInsertVars = new String[newInsVarLen];
        for (int i=0; i < newInsVarLen; i++) {
            newInsertVars[i] = _vars[i];
        }
        _vars = newInsertVars;
    }

    @Override
    protected void build() throws Exception
    {
        super.build();

        // IP version row will be invisible
        getComponentAt(IPVERSION).setVisible(false);
        _labels[IPVERSION].setVisible(false);
    }

    protected boolean isAddStringLength(MibNode mibNode)
    {
        mibNode.getTCLabel();
        // True only for type 4 with a TC label other than FcAddressId, InetAddress or FcNameId. A
        // null label gives false.
        return mibNode.getType() == 4 &&
                mibNode.getTCLabel() != null &&
                !mibNode.getTCLabel().equals("FcAddressId") &&
                !mibNode.getTCLabel().equals("InetAddress") &&
                !mibNode.getTCLabel().equals("FcNameId");
    }

    @Override
    protected int[] getInsertIndex(SnmpVar[] values)
            throws Exception {
        int[] index = super.getInsertIndex(values);
        // An index of 19 elements gets 2 in slot 0, and any other length gets 1, overwriting
        // whatever the hidden field held.
        boolean isIpV6 = index.length == 19;

        index[IPVERSION] = isIpV6 ? 2:1;
        return index;
    }


}
