/*
 * Extends the FCIP interface edit table with an extra FICON port column that sits after the SNMP
 * variable columns and is filled from FiconPortByIfIndexCache. buildTable records whether FICON is
 * enabled before the superclass builds the table, and build uses that flag to set up the column's
 * header or editor. After a fetch, postProcessing fills the column from the cache, and after a
 * set, fetchAllSetRows refreshes it for the rows that changed. sendPdu rewrites the FICON bindings
 * into rows keyed by FICON port, sends the PDU, and only then updates the cache.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fcip;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ficon.FiconLogicalCellEditor;
import com.cisco.dcbu.lib.jnm.SnmpFiconPort;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.mds.renderers.PortIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;

public class EditFcipIfFiconTable extends EditFcipIfTable
{
    /**
     * Column positions in the row arrays, used for the port VSAN range check and for the
     * operational mode test that decides whether port VSAN can be edited.
     */
    final static int PORTVSAN   = 2;
    final static int OPER       = 3;

    /**
     * Index of the FICON column, one past the last SNMP variable column; with five vars, for
     * example, it is column 5.
     */
    int FICONPORT;
    /**
     * Set from the cache in buildTable and read by build, so build only sees a meaningful value
     * after buildTable has run.
     */
    boolean _isFiconEnabled;

    public EditFcipIfFiconTable(String[] vars)
    {
        super(vars);
        FICONPORT = vars.length;
    }

    public EditFcipIfFiconTable(String[] vars, boolean isGigEFcip)
    {
        super(vars);
        _isGigEFcip = isGigEFcip;
        FICONPORT = vars.length;
    }

    protected void buildTable()
    {
        _isFiconEnabled = FiconPortByIfIndexCache.getInstance(getPeer()).getIsFiconEnabled();
        super.buildTable();

        // With FICON disabled, the column is removed only from the view's column model, and
        // postProcessing still writes row[FICONPORT] in the model data.
        if (!_isFiconEnabled)
        {
            _table.removeColumn(_table.getColumnModel().getColumn(FICONPORT));
        }
    }

    protected void build()
    {
        super.build();

        if (_isFiconEnabled)
        {
            // Before 3.0(0), the header shows the logical port range on a second line; later
            // versions get a FiconLogicalCellEditor instead.
            if (Discover.isSysVersionlessThan("3.0(0)"))
            {
                String portAndRange = "(" + DmSystem.getFiconPortLogicRange() + ")";
                _table.setMultiLineColumn(FICONPORT, new String[]{"FICON Address", portAndRange});
            }
            else
            {
                _table.getColumnModel().getColumn(FICONPORT).setCellEditor(new FiconLogicalCellEditor(getPeer()));
            }
        }

        _table.getColumnModel().getColumn(0).setCellRenderer(new PortIndexRenderer(getPeer()));
    }

    protected void postProcessing() throws SnmpException
    {
        // This is a string comparison of the interim version, so any version sorting before "1.3"
        // leaves the FICON column unfilled.
        if (Discover.getSysVersionInterim().compareTo("1.3") < 0)
            return;

        for (int i = 0; i < _data.size(); i++)
        {
            Object[] row = (Object[]) _data.elementAt(i);
            // Looks up the FICON port by the row's first index component and clears that cell's
            // no-such-instance mark.
            int ficonPort = FiconPortByIfIndexCache.getInstance(getPeer()).getFiconPort(_tableModel.getIndex(i)[0]);
            row[FICONPORT] = new SnmpFiconPort(ficonPort);
            _tableModel.setNoSuchInstance(i, FICONPORT, false);
        }
    }

    protected void fetchAllSetRows(Array cells, DmTableModel model) throws SnmpException
    {
        super.fetchAllSetRows(cells,model);

        // Nothing was set, so there is nothing to refresh.
        if (cells == null || cells.size() == 0)
            return;

        if (Discover.getSysVersionInterim().compareTo("1.3") < 0)
            return;

        Array changedRows = new Array();
        int preRow = - 1;

        // Collapses consecutive cells of the same row into one FICON cell per row; cells on rows
        // 2, 2, 5 give entries for rows 2 and 5.
        for (int i =0; i< cells.size(); i++)
        {
            Cell cell = (Cell)cells.elementAt(i);
            if(cell._row != preRow)
            {
                changedRows.addElement(new Cell(cell._row, FICONPORT));
                preRow = cell._row;
            }
        }

        for(int i=0; i < changedRows.size(); i++)
        {
            Cell fetchCell = (Cell)changedRows.elementAt(i);
            // Reads the cached port, which sendPdu updated after the set, into the model's row
            // data.
            int ficonPort = FiconPortByIfIndexCache.getInstance(getPeer()).getFiconPort(_tableModel.getIndex(fetchCell._row)[0]);
            Object[] row = (Object[]) model.getData().elementAt(fetchCell._row);
            row[FICONPORT] = new SnmpFiconPort(ficonPort);
            _tableModel.setNoSuchInstance(fetchCell._row, FICONPORT, false);
        }
    }

    /**
     * Each binding under the FICON port-to-ifIndex OID gives a FICON port (its value) and an
     * ifIndex (its last OID component), and is replaced at the same position. A port of -1 becomes
     * a binding of 0 on the previous FICON port's row. Any other port sets that port's row to the
     * ifIndex; value 70 under .../4096, for example, becomes .../70 = 4096.
     */
    protected void sendPdu(SnmpPDU pdu) throws SnmpException
    {
        Array ficonPortList = new Array();
        VarBindList vbl = pdu.getVariables();

        final Array changedCells = _tableModel.getChanged();

        for (int i = 0; i < pdu.getVariables().size(); i ++)
        {
           SnmpVarBind vb = vbl.get(i);
           SnmpOID oid = vb.getOid();
           if (oid.startsWith(FiconPortByIfIndexCache._cficonPortIfIndexOid))
           {
              int ficonPort = ((SnmpInt) vb.getVar()).getValue();
              int ifIndex = oid.getValue()[oid.getValue().length-1];

              vbl.remove(i);
              if (ficonPort == -1)
              {
                 Cell cell = (Cell) changedCells.elementAt(i);
                 Object[] values = (Object[]) _data.elementAt(cell._row);
                 // The element just past the header columns holds a second array, and its
                 // FICONPORT slot supplies the previous FICON port.
                 Object[] changed = (Object[]) values[_tableModel.getHeaders().length];
                 SnmpFiconPort oldFiconPort = (SnmpFiconPort) changed[FICONPORT];
                 vbl.add(i,new SnmpVarBind(
                    new SnmpOID(FiconPortByIfIndexCache._cficonPortIfIndexOid, oldFiconPort.getValue()),
                    new SnmpInt(0)));
              }
              else
                 vbl.add(i,new SnmpVarBind(
                    new SnmpOID(FiconPortByIfIndexCache._cficonPortIfIndexOid, ficonPort),
                    new SnmpInt(ifIndex)));

              ficonPortList.addElement(new ficonPortIfIndex(ficonPort, ifIndex));
           }
        }

        // The cache is updated only after set returns, so an SnmpException from set leaves it
        // unchanged.
        getPeer().set(pdu);

        if (ficonPortList.size() > 0)
        {
           for (int i = 0; i < ficonPortList.size(); i++)
           {
              FiconPortByIfIndexCache.getInstance(getPeer()).setFiconPort(
                 ((ficonPortIfIndex) ficonPortList.elementAt(i)).getIfIndex(),
                 ((ficonPortIfIndex) ficonPortList.elementAt(i)).getFiconPort());
           }
        }
    }

    protected DmTableModel buildTableModel()
    {
        return new fcipFiconTableModel();
    }

    class fcipFiconTableModel extends DmTableModel
    {
        protected SnmpVar getChangedCell(int row, int col) throws Exception
        {
            // The FICON cell's value is returned as the SnmpVar to send instead of going through
            // the superclass.
            if (col == FICONPORT)
               return (SnmpVar) getValueAt(row,col);
            else
               return super.getChangedCell(row,col);
        }

        protected SnmpVar checkCell(SnmpVar v, MibNode mibNode, String name, int row, int col) throws Exception
        {
            // Port VSAN must be 1..4094; 0 or 4095, for example, throws with the field name and
            // the range in the message.
            if (col == PORTVSAN)
            {
                int value = ((SnmpInt) v).getValue();
                if (value < 1 || value > 4094) throw new Exception
                (
                    name
                    + " should be in range "
                    + 1
                    + ".."
                    + 4094
                );
                return v;
            }
            else return super.checkCell(v, mibNode, name, row, col);
        }

        public boolean isCellActive(int row, int col)
        {
           // Port VSAN is editable unless the operational mode column reads "TE"; a null mode
           // leaves it editable.
           if ((col == PORTVSAN))
           {
              Object o = getValueAt(row, EditFcipIfFiconTable.OPER);
              return ((o == null) || (!o.toString().equals("TE")));
           }
           else return super.isCellActive(row,col);
        }

    }

    /**
     * Pairs a FICON port with an ifIndex so that sendPdu can update the cache once the set has
     * gone through.
     */
    static class ficonPortIfIndex
    {
       int _ficonPort;
       int _ifIndex;

       public ficonPortIfIndex(int ficonPort, int ifIndex)
       {
          _ficonPort = ficonPort;
          _ifIndex = ifIndex;
       }

       public int getFiconPort()
       {
          return _ficonPort;
       }

       public int getIfIndex()
       {
          return _ifIndex;
       }
    }

}
