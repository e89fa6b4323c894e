package com.cisco.dcbu.dm;

import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.ui.table.KTable;

import javax.swing.table.TableCellRenderer;

public class DmTableModel extends SnmpTableModel
{
    KTable              _table;
    String[]            _indexTitles;


    public DmTableModel()
    {
    }


    /**
     * Every row uses the current device's peer and system data. The row argument is ignored.
     */
    protected SnmpPeer getRowPeer(int row)
    {
        return Discover.getPeer();
    }


    protected int[] getSlotMembers(int row)
    {
        return DmSystem.getSlotMembers();
    }


    protected int[][] getIfNameTypes(int row)
    {
        return DmSystem.getIfNameTypes();
    }


    public void setTable(KTable table)
    {
        _table = table;
    }


    public void setIndexTitles(String[] indexTitles)
    {
        _indexTitles = indexTitles;
    }


    // Mark the cell if the variable is a no such instance, then convert it to a cell value.
    public Object toCellEditTable(MibNode mibNode, SnmpPDU pdu, SnmpVarBind vb,
                                  String var, SnmpOID index, int row, int col)
    {
        // Type 5 marks a no-such-instance value. The cell flag is set before the value is
        // converted.
        setNoSuchInstance(row, col, (vb.getVar().getType() == 5));
        return toCell(mibNode, vb.getVar(), var, col);
    }

    // Custom getSortColumnObj if sort column is rendered by IndexCellRenderer.
    protected Object getSortColumnObj(Object row)
    {
        if (_table == null)
            return super.getSortColumnObj(row);

        // Check if sort column is an index column.
        int viewCol = _table.convertColumnIndexToView(_sortColumn);
        // Only the first two view columns can be index columns rendered by IndexCellRenderer.
        // Those sort by the displayed label instead of the raw OID.
        if (viewCol >= 0 && viewCol <= 1)
        {
            TableCellRenderer r = _table.getColumnModel().getColumn(viewCol).getCellRenderer();
            if (r instanceof IndexCellRenderer)
            {
                IndexCellRenderer icr = (IndexCellRenderer) r;
                // _sortColumn is a model index into the row array, while the renderer is looked up
                // by view column.
                Object colObj = ((Object[]) row)[_sortColumn];
                int[] index = ((SnmpOID) colObj).getValue();
                return icr.getLabel(index);
            }
        }
        return super.getSortColumnObj(row);
    }


    // Map MibNode index column to actual table column when table
    // is indexed by more than one column.
    protected int getMibNodeCol(int col)
    {
        // For example, with two index titles a super result of 5 becomes 4, and with three it
        // becomes 3. One title or none leaves the result unchanged.
        if (_indexTitles != null && _indexTitles.length > 1)
            return super.getMibNodeCol(col)-_indexTitles.length+1;
        else
            return super.getMibNodeCol(col);
    }
}
