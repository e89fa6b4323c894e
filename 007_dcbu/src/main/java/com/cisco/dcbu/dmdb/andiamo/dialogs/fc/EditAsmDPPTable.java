package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.snmp.MibNode;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

/**
 * 
 *  ASM DPP 
 *  Feature column is treated as an enumeration entity
 */

public class EditAsmDPPTable extends EditTable
{
    private static final int FEATURE = 1;
    private static final String [] _featureList = {"none", "fcwa"};

    public EditAsmDPPTable(String [] oids)
    {
        super(oids);
    }

    /**
     * Column 1 gets a non-editable combo so only ASM_PROV_Features values can be chosen. It is set
     * after the super call, so it replaces the default editor on that column.
     */
    protected void addEnumCellEditorEMTable(MibNode mibNodes[])
    {
        // call super for the default cell editor for the table
        super.addEnumCellEditorEMTable(_mibNodes);

        // add only our custom cell editor
        JComboBox combo = new JComboBox(MibVariableFormat.ASM_PROV_Features);
        combo.setEditable(false);
        _table.getColumnModel().getColumn(FEATURE).setCellEditor(new DefaultCellEditor(combo));
    }
}
