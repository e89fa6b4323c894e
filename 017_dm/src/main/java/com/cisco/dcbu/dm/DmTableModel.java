package com.cisco.dcbu.dm;

import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.ui.table.KTable;

import javax.swing.table.TableCellRenderer;

/**
 * SNMP table model of the device manager.
 */
public class DmTableModel extends SnmpTableModel
{
    /**
     * Every row uses the one discovered peer, whatever the row number.
     */
    protected SnmpPeer getRowPeer(int row)
    {
        return Discover.getPeer();
    }

    /**
     * Slot members come from the system as a whole, not from the row.
     */
    protected int[] getSlotMembers(int row) 
    {
        return DmSystem.getSlotMembers();
    }

    protected int[][] getIfNameTypes(int row)
    {
        return DmSystem.getIfNameTypes();
    }

    KTable _table;
    public void setTable(KTable table)
    {
        _table=table;
    }

    String[] _indexTitles;
    public void setIndexTitles(String[] titles)
    {
        this._indexTitles=titles;
    }

    /**
     * Marks the cell as "no such instance" when the varbind reports it and
     * maps the variable to the table cell.
     * 
     * @param mibNode
     * @param pdu The PDU returned by the remote snmp agent.
     * @param vb The varbind of the cell.
     * @param id The variable name.
     * @param index
     * @param row
     * @param col
     * @return The variable mapped to the table cell.
     */  
    public Object toCellEditTable
    (
        MibNode mibNode, 
        SnmpPDU pdu, 
        SnmpVarBind vb, 
        String id, 
        SnmpOID index, 
        int row, 
        int col
    )
    {
        // type 5: no such instance
        setNoSuchInstance(row, col, (vb.getVar().getType()==SnmpVar.NULL));
        return toCell(mibNode, vb.getVar(), id, col);
    }

    /**
     * TableSorter delegates getValueAt to model to figure out what to sort on.
     * For an index column shown with an IndexCellRenderer, the label of the
     * renderer is used to sort on.
     */
    protected Object getSortColumnObj(Object row)
    {
        // Without a table there is no renderer to ask, so the default sort value is used.
        if (_table == null) {
            return super.getSortColumnObj(row);
        }
        
        // if column is an indexListTable's index column render, it's an IndexCellRenderer

        int viewCol = _table.convertColumnIndexToView(_sortColumn);
        // Only the first two view columns are checked for an index renderer. The row is an
        // Object[] indexed by model column, and that entry must be an SnmpOID.
        if (viewCol >= 0 && viewCol <= 1) {
            // the index is read from the row object directly, not through getValueAt
            TableCellRenderer r = 
                _table.getColumnModel().getColumn(viewCol).getCellRenderer();
            if (r instanceof IndexCellRenderer) {
                IndexCellRenderer icr = (IndexCellRenderer)r;
                Object colObj = ((Object[])row)[_sortColumn];
                int []index = ((SnmpOID)colObj).getValue();
                return icr.getLabel(index);
            }
        }            
        
        return super.getSortColumnObj(row);
    }
    
    /**
     * Inverse of DmTable.getColFrmMibNode. Example: with 3 index titles, table column 5 maps to
     * MIB column 3.
     */
    protected int getMibNodeCol(int col)
    {
      if (_indexTitles != null && _indexTitles.length > 1) {
          return super.getMibNodeCol(col) - _indexTitles.length + 1;
      }
      else {
          return super.getMibNodeCol(col);
      }
    }
}
