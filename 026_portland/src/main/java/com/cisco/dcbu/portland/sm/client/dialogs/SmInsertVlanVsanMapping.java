/*
 * Insert form for VLAN-to-VSAN mapping rows. Only the VSAN row gets a custom bounded field, and
 * getInsertIndex builds the row index from the entered VSAN and VLAN ids.
 */
package com.cisco.dcbu.portland.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import javax.swing.JComponent;

@SuppressWarnings("serial")
public class SmInsertVlanVsanMapping extends InsertForm
{

    /**
     * Row positions in the form's value arrays.
     */
    static final int VLAN_INDEX = 0;
    static final int VSAN_INDEX = 1;
    
    public SmInsertVlanVsanMapping(SnmpPeer[] peers, InsertDialog parent, SmTableModel table)
    {
        super(peers, parent, table, false);
    }
    
    @Override
    protected JComponent buildComponent(String pMibVar, MibNode pMibNode,
            int pIndex)
    {
        if (pIndex == VSAN_INDEX)
        {
            int width = getWidth(pMibVar, pMibNode, pMibNode.getTCLabel());
            // VSAN id field limited to 1-4094
            return new FieldPanel(width, 1, 4094, (String)SnmpTableModel._Units.get(pMibVar));
        } else
            return super.buildComponent(pMibVar, pMibNode, pIndex);
    }
    
    /**
     * The casts require the VSAN value as an SnmpUnsignedInt and the VLAN value as an SnmpInt;
     * IfIndexUtil.getVsanVlanMappingIndex takes the VSAN id first.
     */
    protected int[] getInsertIndex(SnmpVar[] values) throws Exception
    {
        int vsanId = (int)((SnmpUnsignedInt)values[VSAN_INDEX]).getValue();
        int vlanId = ((SnmpInt)values[VLAN_INDEX]).getValue();
        return IfIndexUtil.getVsanVlanMappingIndex(vsanId, vlanId);
    }
}
