package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.util.vigvsif.VigVSifObj;

import javax.swing.JComponent;

/**
 * InsertVsanVlanMapping
 * <p>
 * Represents the InsertVsanVlanMapping Table
 * 
 */

public class InsertVsanVlanMapping extends InsertForm
{
    // column index.
    static final int VSAN_INDEX = 0, VLAN_INDEX = 1;
    
    /**
     * 
     * @param parent  InsertDialog
     * @param table   EditTable object
     */
    public InsertVsanVlanMapping(InsertDialog parent, EditTable table)
    {
        super(parent, table);
    }
    /**
     * create component
     * @param pMibVar  mibVar of given field
     * @param pMibNode mibNode of given field 
     * @param pIndex   index of field
     * @return Jcomponent
     */
    protected JComponent buildComponent(String pMibVar, MibNode pMibNode, int pIndex)
    {
        // Only the VSAN column gets a range-limited field; every other column keeps the component
        // the base form builds from its MIB node.
        if (pIndex == VSAN_INDEX) {
            int columnWidth;
            columnWidth = getWidth(pMibVar, pMibNode, pMibNode.getTCLabel());
            // vsan field limited to the range 1..4094
            return new FieldPanel(columnWidth, 1, 4094, (String) SnmpTableModel._Units.get(pMibVar));
            
        } else {
            return super.buildComponent(pMibVar, pMibNode, pIndex);
        }
    }
    
    /**
     * Returns Insert Index.
     * 
     * @param vars values of the row
     */
    protected int[] getInsertIndex(SnmpVar[] vars ) throws Exception
    {
        // The VSAN value arrives as SnmpUnsignedInt and the VLAN value as SnmpInt, so each cast
        // must match its column's type or a ClassCastException is thrown; the row index is then
        // derived from both values.
        int vsan = (int)((SnmpUnsignedInt) vars[VSAN_INDEX]).getValue();
        int vlan = ((SnmpInt) vars[VLAN_INDEX]).getValue();
        
        return VigVSifObj.getVsanVlanMappingIndex(vsan, vlan);
    }

}
