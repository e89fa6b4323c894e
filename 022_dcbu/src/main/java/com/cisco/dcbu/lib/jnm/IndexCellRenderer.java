package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;

/**
 * Renderer for a table column that holds the index of an SNMP table row as an SnmpOID. The cell
 * shows the label that getLabel makes from the index; subclasses override getLabel to format the
 * index of their MIB table. Values that are not an SnmpOID are shown as they are.
 */
public class IndexCellRenderer extends BorderCellRenderer
{
    public IndexCellRenderer()
    {
        super();
    }

    /**
     * Shows the label of an SnmpOID index; any other value is shown by the default renderer.
     */
    protected void setValue(Object value)
    {
        if (value instanceof SnmpOID)
            setText(getLabel(((SnmpOID) value).getValue()));
        else
            super.setValue(value);
    }

    /**
     * Returns the label of an index. The default is the dotted form of the index, e.g. "1.2.3".
     */
    public String getLabel(int[] index)
    {
        return index.length == 0 ? "" : SnmpOID.toString(index);
    }

    /**
     * Returns the label of an index whose text depends on another column of the row, e.g. the
     * switch of the row. The default ignores that column.
     */
    public String getLabel(int[] index, Object dependColData)
    {
        return getLabel(index);
    }

    /**
     * Returns the label of an index of a row that belongs to the given switch. The default
     * ignores the switch.
     */
    public String getMixSwitchLabel(int[] index, SwitchAttrIf sw)
    {
        return getLabel(index);
    }
}
