/*
 * Edits the port channel table: its member list, and its FICON port list, FICON address and
 * auto-created flag when FICON is enabled on the device. buildTable reads the FICON flag once, and
 * buildRow, postProcessing, isCellActive and the table model then branch on it. When the flag is
 * set, buildRow adds one trailing slot to each row, and postProcessing fills that slot from a
 * single get. FICON addresses are read from FiconPortByIfIndexCache rather than from the table
 * walk. sendPdu rewrites FICON address writes into the port-indexed table and updates the cache
 * after the set succeeds, and delete clears the cache for removed channels. Selecting a row
 * highlights its member ports in the physical view.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.portchannel;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ficon.FiconLogicalCellEditor;
import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.InterfaceIndexWithFicon;
import com.cisco.dcbu.lib.jnm.SnmpFiconPort;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.mds.InterfacePortsCellEditor;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.mds.PortEditorCardAttribute;
import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.mds.ficon.FiconPortList;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;

public class EditChannelTable extends EditTable
{
    int                     MEMBERLIST = 4;
    int                     FICONLIST = 5;
    /**
     * FICONPORT indexes the row data array, while header, column-model and removal calls use
     * FICONPORT-1.
     */
    int                     FICONPORT = 12;
    /**
     * Index of the auto-created flag slot appended by buildRow, or -1 when FICON is off.
     */
    int                     _autoReply_col;
    boolean                 _isFiconEnabled;
    /**
     * Member list value kept from the last portChannelMemberList cell and used to format the
     * following member oper status cell.
     */
    SnmpVar                 _memberList;
    
    public EditChannelTable (String [] vars)
    {
        super (vars);
    }
    protected void buildTable()
    {
        // Read before the base build so the FICON branches below and in later hooks see the
        // device's current state.
        _isFiconEnabled = FiconPortByIfIndexCache.getInstance(getPeer()).getIsFiconEnabled();

        super.buildTable();
        ListSelectionModel tableListener = _table.getSelectionModel();
        // Single-interval selection; valueChanged reads only the first selected row.
        tableListener.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);

        int type = 3;
        if (DmId.isN5K(Discover.getSysObjectID()))
            type = 1;

        IfIndexIf ifIndexIf = Discover.getRoot();
        MyInterfacePortsCellEditor edtrRndr =
                new MyInterfacePortsCellEditor(Discover.getDeviceName(),
                                       type,
                                       false,
                                       Discover.getRoot(),
                                       DmSystem.getCardAttributes(),
                                       new PortEditorFilter(
                                            new int[] {
                                                22, 27, 39, 41,
                                                10000005, 10000006, 10000010, 10000019, 10000017,
                                                10000022, 10000023, 10000024, 10000025, 10000026,
                                                10000027, 10000028,
                                                70000004, 70000002, 70000018, 70000001, 70000003,
                                                70000005, 70000011,
                                                20000001, 20000002, 20000009, 20000015, 20000014,
                                                20000005, 20000006, 20000011, 20000012, 20000013,
                                                20000003, 20000004, 20000008,
                                                10000002, 10000004, 10000011, 10000012, 10000013,
                                                30000001, 30000005, 30000003, 30000004,
                                                40000007, 40000018, 40000046,
                                                60000004,
                                                69, 52, 58, 57, 68
                                                }, null, 1,
                                                new int[] {ifIndexIf.getActualType(2), ifIndexIf.getActualType(26), ifIndexIf.getActualType(31)}),
                                       getPeer(),
                                       1,
                                       false);
        // Member editor without the FICON flag; its filter list limits which ports can be chosen
        // as members.
        _table.getColumnModel().getColumn(MEMBERLIST).setCellEditor(edtrRndr);

        if (_isFiconEnabled)
        {
            // A second editor for the FICON list column; the last argument fixes it as a FICON
            // port dialog.
            MyInterfacePortsCellEditor edtrFICONRndr =
                    new MyInterfacePortsCellEditor(Discover.getDeviceName(),
                                           type,
                                           false,
                                           Discover.getRoot(),
                                           DmSystem.getCardAttributes(),
                                           new PortEditorFilter(
                                            new int[] {22, 27, 39, 41, 68}, null, 1,
                                                new int[] {2}),
                                           getPeer(),
                                           1,
                                           true);
            _table.getColumnModel().getColumn(FICONLIST).setCellEditor(edtrFICONRndr);

            // Before 3.0(0) the FICON address header shows the valid logical range, and the
            // structure-change event makes the table redraw with the new header.
            if (Discover.isSysVersionlessThan("3.0(0)"))
            {
                String portAndRange = "(" + DmSystem.getFiconPortLogicRange() + ")";
                _tableModel.setHeader(FICONPORT-1, "<html>FICON Address<br>"+portAndRange);
                _tableModel.fireTableStructureChanged();
            }

            else
                _table.getColumnModel().getColumn(FICONPORT-1).setCellEditor(new FiconLogicalCellEditor(getPeer()));
        }

        else
            setRemoveMibVarIndices(new int[] {FICONPORT-1, FICONLIST});
    }
    protected Object[] buildRow(SnmpPDU pdu, int[] responseOid, int rowNo)
    {
        if (_isFiconEnabled)
        {
            Object row[] = super.buildRow(pdu, responseOid, rowNo);
            // The copy is one element longer; the extra slot, at the old length, stays null until
            // postProcessing sets it.
            Object newRow[] = new Object[row.length + 1];

            System.arraycopy(row, 0, newRow, 0, row.length);
            _autoReply_col = row.length; 
            return newRow;
        }

        else
        {
            _autoReply_col = -1;
            return super.buildRow(pdu, responseOid, rowNo);
        }
    }
    protected void postFetchRow(SnmpPDU pdu)
    {
        super.postFetchRow(pdu);
        // The FICON address is not fetched per row, so the newest row must not be marked as
        // missing it.
        _tableModel.setNoSuchInstance(_data.size()-1, FICONPORT-1, false);
    }
    protected void postProcessing() throws SnmpException
    {
        // String comparison of the interim version; anything sorting below "1.3" skips FICON
        // addresses and auto-created flags.
        if ( Discover.getSysVersionInterim().compareTo("1.3") < 0 )
            return;
            
        VarBindList vbl = new VarBindList();
        int[] portChannelExtAutoCreated = MibNode.get("portChannelExtAutoCreated").getOid();
        
        for (int i = 0; i < _data.size(); ++i)
        {
            Object row[] = (Object[]) _data.elementAt(i);
            // Channel number to port channel ifIndex, for example channel 2 gives 67108865; the
            // cache is keyed by that ifIndex.
            int ifIndex = (67108864 + (_tableModel.getIndex(i)[0] - 1));
            int ficonPort = FiconPortByIfIndexCache.getInstance(getPeer()).getFiconPort(ifIndex);
            row[FICONPORT] = new SnmpFiconPort(ficonPort);
            _tableModel.setNoSuchInstance(i, FICONPORT, false);

            if (_isFiconEnabled)
                vbl.add(portChannelExtAutoCreated, _tableModel.getIndex(i)[0]);
        }

        if (_isFiconEnabled && vbl.size() > 0 && _autoReply_col != -1)
        {
            SnmpPDU resp = SnmpFetch.get(getPeer(), vbl);
            vbl = resp.getVariables();
            for (int i = 0; i < vbl.size(); ++i)
            {
                Object row[] = (Object[]) _data.elementAt(i);
                // A reply of 1 means auto-created; any other value stores FALSE.
                row[_autoReply_col] = vbl.intValue(i) == 1 ? Boolean.TRUE : Boolean.FALSE;
            }
        }
    }

    public void valueChanged(ListSelectionEvent e)
    {
        super.valueChanged(e);

        if (e.getValueIsAdjusting())
            return;

        if (!DeviceManager.getInstance().showingPhysicalView())
            return;

        int[] rows = _table.getSelectedRows();
        if (rows.length == 0)
            return;
        
        PhysicalView view = DeviceManager.getInstance().getView();
        view.clearSelection();
        // Column 3 of the first selected row; only a decoded SnmpIntList of member ifIndexes leads
        // to highlighting.
        Object o = _tableModel.getValueAt(rows[0], 3);
        if (o instanceof SnmpIntList)
        {
            SnmpIntList members = (SnmpIntList) o;
            int[] ifIndex = SnmpIntList.valueOf(members.getValue()); 
    
            Array elements = view.getElements();
            // Each element is deselected first and reselected only if its first index equals a
            // member ifIndex.
            for ( int i = elements.size() - 1; i >= 0; --i )
            {
                PhysicalElement el = (PhysicalElement)elements.elementAt(i);
                el.setSelected( false );
                for (int j = 0; j<ifIndex.length; j++)
                    if (el.getIndex()[0] == ifIndex[j])
                    {
                        el.setSelected( true );
                        break;
                    }
            }
        }
        // Repaint runs whenever a row is selected in physical view, even when nothing is
        // highlighted.
        view.repaint();
    }

    protected void sendPdu(SnmpPDU pdu) throws SnmpException
    {
        Array ficonPortList = new Array();

        VarBindList vbl = pdu.getVariables();
        Array changedCells = _tableModel.getChanged();
        for (int i = 0; i < pdu.getVariables().size(); ++i)
        {
            SnmpVarBind vb = vbl.get(i);
            SnmpOID oid = vb.getOid();

            // A FICON address write indexed by channel number is replaced in place at the same
            // position, indexed by FICON port with the channel's ifIndex as value.
            if (oid.startsWith(FiconPortByIfIndexCache._cficonPortIfIndexOid))
            {
                int ficonPort = ((SnmpInt) vb.getVar()).getValue();
                int ifIndex = 67108864 + oid.getValue()[oid.getValue().length - 1] - 1;
                vbl.remove(i);
                // A value of -1 clears the address: the old port, taken from the row's change
                // record stored after the header columns, is written back with 0.
                if (ficonPort == -1)
                {
                    Cell cell = (Cell) changedCells.elementAt(i);
                    Object values[] = (Object[]) _data.elementAt(cell._row);
                    Object changed[] = (Object[]) values[_tableModel.getHeaders().length];
                    SnmpFiconPort oldFiconPort = (SnmpFiconPort) changed[FICONPORT];
                    vbl.add(i, new SnmpVarBind(new SnmpOID(
                            FiconPortByIfIndexCache._cficonPortIfIndexOid, oldFiconPort.getValue()), new SnmpInt(0)));
                }

                else
                    vbl.add(i, new SnmpVarBind(new SnmpOID(FiconPortByIfIndexCache._cficonPortIfIndexOid, ficonPort), new SnmpInt(ifIndex)));
                // For a cleared address the recorded pair holds -1, so the cache update below
                // marks the channel as having no port.
                ficonPortList.addElement(new ficonPortIfIndex(ficonPort, ifIndex));
            }
        }

        // The cache is updated only after this set returns; a failed set throws before the cache
        // changes.
        getPeer().set(pdu);

        if (ficonPortList.size() > 0)
        {
            for (int i = 0; i < ficonPortList.size(); ++i)
            {
                FiconPortByIfIndexCache.getInstance(getPeer())
                        .setFiconPort(((ficonPortIfIndex) ficonPortList.elementAt(i)).getIfIndex(),
                                ((ficonPortIfIndex) ficonPortList.elementAt(i)).getFiconPort());
            }
        }
    }

    protected void fetchAllSetRows(Array cells, DmTableModel model)
        throws SnmpException
    {
        super.fetchAllSetRows(cells, model);

        // The base refresh always runs; only the FICON address step is skipped for empty input or
        // an interim version below "1.3".
        if (cells == null || cells.size() == 0 ||
                ( Discover.getSysVersionInterim().compareTo("1.3") < 0 ) )
            return;

        Array changedRows = new Array();
        int preRow = -1;
        // Collapses runs of cells on the same row into one fetch entry; cells on rows 2, 2, 5 give
        // rows 2 and 5.
        for (int i = 0; i < cells.size() ; ++i)
        {
            Cell cell = (Cell) cells.elementAt(i);
            if (cell._row != preRow)
            {
                changedRows.addElement(new Cell(cell._row, FICONPORT));
                preRow = cell._row;
            }
        }

        for (int i = 0; i < changedRows.size() ; ++i)
        {
            Cell fetchCell = (Cell) changedRows.elementAt(i);
            int ifIndex = (67108864 + _tableModel.getIndex(fetchCell._row)[0] - 1);
            // The refreshed value comes from the cache, which sendPdu has already updated, not
            // from a new get.
            int ficonPort = FiconPortByIfIndexCache.getInstance(getPeer()).getFiconPort(ifIndex);
            Object row[] = (Object[]) model.getData().elementAt(fetchCell._row);
            row[FICONPORT] = new SnmpFiconPort(ficonPort);
            _tableModel.setNoSuchInstance(fetchCell._row, FICONPORT, false);
        }
    }
    protected void delete() throws SnmpException
    {
        int[] selected = _table.getSelectedRows();
        Array deleteList = new Array();
        // The ifIndexes are read from the selected rows before super.delete runs, and only
        // channels with a cached FICON port are kept.
        for (int i = selected.length - 1; i >= 0; --i)
        {
            int ifIndex = 67108864 + _tableModel.getIndex(selected[i])[0] - 1;
            if (FiconPortByIfIndexCache.getInstance(getPeer()).getFiconPort(ifIndex) != -1)
                deleteList.addElement(new Integer(ifIndex));
        }

        super.delete();
        for (int i = 0; i < deleteList.size(); ++i)
            FiconPortByIfIndexCache.getInstance(getPeer()).setFiconPort((Integer) deleteList.elementAt(i), -1);
    }

    protected DmTableModel buildTableModel()
    {
        return new SnmpChannelTableModel();
    }

    class SnmpChannelTableModel extends DmTableModel
   {
       protected Object getTextConventionFormat(MibNode mibNode, String tc, SnmpVar v, int col)
       {
            // The FICON list column holds a string of ports that is parsed into a FiconPortList
            // bound to this peer.
            if (_isFiconEnabled && col == FICONLIST + 1)
                  return new FiconPortList(((SnmpString) v).getValue(), Discover.getRoot(), EditChannelTable.this.getPeer());

            return super.getTextConventionFormat(mibNode, tc, v, col);
       }
       public Object toCellEditTable (MibNode mibNode, SnmpPDU pdu, SnmpVarBind vb, String var, SnmpOID index, int row, int col)
       {
           SnmpVar v = vb.getVar();

           if (var.equals ("portChannelIfIndex"))
           {
               try
               {
                   // A failure while building the interface index leaves the cell null.
                   return new InterfaceIndexWithFicon((SnmpInt)v, getIfIndexIf(0), EditChannelTable.this.getPeer());
               }
               catch(SnmpException ex)
               {
                   return null;
               }
           }
           if (var.equals ("portChannelMemberOperStatus"))
           {
               // Oper status can only be formatted together with the member list, so it yields
               // null when no list has been seen, the value is NULL or the list string is empty.
               if (_memberList == null || v.getType() == SnmpVar.NULL )
                   return null;
               else
               {
                   String membersStr = ((SnmpString)_memberList).toString();
                   if (membersStr == null || membersStr.equals ("") )
                       return null;
                   else
                   {
                      SnmpVar[] values = new SnmpVar[2];
                      values[0] = _memberList;
                      values[1] = v;
                      IfIndexIf ifIndexIf = Discover.getRoot();
                      return MibVariableFormat.portChannelMemberOperStatus(_memberList, v,  ifIndexIf);
                   }
               }
           }
           else if(var.equals ("portChannelMemberList"))
           {
               // Only remembered here; the base conversion below still produces this cell's value.
               _memberList = v;
           }
           return super.toCellEditTable (mibNode, pdu, vb, var, index, row, col);
       }
        protected SnmpVar getChangedCell(int row, int col)
            throws Exception
        {
            // FICON address cells already hold an SnmpVar and are sent unchanged.
            if (col == FICONPORT)
                return (SnmpVar) getValueAt(row, col);

            return super.getChangedCell(row, col);
        }
        public boolean isCellActive(int row, int col)
        {
            // The FICON address is editable unless the row's auto-created flag is TRUE; a null
            // flag counts as editable.
            if (col == FICONPORT && _autoReply_col != -1)
            {
                Object o = getValueAt(row, _autoReply_col);
                return o == null || !((Boolean) o).booleanValue();
            }

            return super.isCellActive(row, col);
       }
   }

    /**
     * Pairs a FICON port with a port channel ifIndex so sendPdu can update the cache after its
     * set.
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
        public int getFiconPort() { return _ficonPort;}
        public int getIfIndex() { return _ifIndex;}
    }

    /**
     * Fixes the FICON dialog flag from the constructor and always turns the pre-select filter on,
     * ignoring the argument passed to each setter.
     */
    static class MyInterfacePortsCellEditor extends InterfacePortsCellEditor
    {
        boolean _isFICON;

        MyInterfacePortsCellEditor(String windowTitle, int type, boolean exclusive,
                IfIndexIf ifIndexIf, PortEditorCardAttribute[] slotmembers,
                PortEditorFilter filters, SnmpPeer peer, int logicalType, boolean isFICON)
        {
            super(windowTitle, type, exclusive, ifIndexIf, slotmembers, filters, peer, logicalType);
            _isFICON = isFICON;
        }
        protected void setIsFiconPortDialog(boolean isFicon)
        {
            super.setIsFiconPortDialog(_isFICON);
        }

        protected void setPreSelectFilterEnable(boolean isFicon)
        {
            super.setPreSelectFilterEnable(true);
        }  
    }
}
