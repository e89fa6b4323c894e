/*
 * Shows an editable table of port channels and adds FICON handling when FiconPortByIfIndexCache
 * reports FICON enabled for the peer. buildTable reads that flag and installs port-picker editors
 * on the member and FICON columns. Each row then gets an extra trailing slot, which postProcessing
 * fills with the auto-created flag from a second SNMP get, along with the FICON address taken from
 * the cache. sendPdu rewrites FICON address varbinds before the set and updates the cache
 * afterwards, and delete clears cache entries. _isFiconEnabled, _autoReply_col and _memberList are
 * shared between the table and its inner model, so buildTable must run before any rows are built.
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

import java.util.HashMap;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;

public class EditChannelTable extends EditTable {
		
	/**
	 * Column positions. FICONPORT is used as-is for row arrays and model cells, but minus one for
	 * the column model and header. MEMBERLIST is used as-is for the column model and minus one in
	 * valueChanged.
	 */
	int MEMBERLIST = 4;
	int FICONLIST = 5;
	int FICONPORT = 12;	
	/**
	 * Position of the extra trailing slot that buildRow appends to each row, or -1 when FICON is
	 * off. postProcessing and isCellActive only use the auto-created flag when this is not -1.
	 */
	int _autoReply_col;
	
	boolean _isFiconEnabled;
	/**
	 * Last portChannelMemberList value seen by toCellEditTable. The later
	 * portChannelMemberOperStatus conversion in the model pairs with it, so the member list must
	 * be converted first.
	 */
	SnmpVar _memberList;
	
	public EditChannelTable(String[] vars)
	{
		super(vars);
	}	
	
	protected void buildTable() 
	{		
		// Read before super.buildTable() so the flag is ready for buildRow and for the model's
		// formatter, which both branch on it.
		_isFiconEnabled = FiconPortByIfIndexCache.getInstance(getPeer()).getIsFiconEnabled();
		super.buildTable();
		ListSelectionModel tableListener = _table.getSelectionModel();		
        tableListener.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		
		// The editor type defaults to 3 and is 1 only when DmId.isOregon accepts the discovered
		// sysObjectID.
		int type = 3;
		if(DmId.isOregon(Discover.getSysObjectID()))
			type = 1;
		
		IfIndexIf ifIndexIf = Discover.getRoot();
		
		// Member-list picker. Its filter takes the literal number list plus three interface types
		// mapped through ifIndexIf.getActualType, and the final false keeps it from acting as a
		// FICON dialog.
		MyInterfacePortsCellEditor edtrRndr = new MyInterfacePortsCellEditor(Discover.getDeviceName(),
																				 type, false,
																				 Discover.getRoot(),
																				 DmSystem.getCardAttributes(),
																				 new PortEditorFilter(new int[]{ 22,
																				 								 27,
																				 								 39,
																				 								 41, 
																				 								 10000005,
																				 								 10000006,
																				 								 20000001,
																				 								 10000002,
																				 								 10000004,
																				 								 30000001,
																				 								 30000003,
																				 								 30000004},
																				 								 null,
																				 								 1,
																										 new int[]{ ifIndexIf.getActualType(2),
																												    ifIndexIf.getActualType(26),
																												    ifIndexIf.getActualType(31)}),
																										 getPeer(),
																										 1,
																										 false); 
		
		_table.getColumnModel().getColumn(MEMBERLIST).setCellEditor(edtrRndr);
		
		if (_isFiconEnabled) {
			
			// FICON-list picker with a shorter filter list and the literal type 2, not mapped
			// through getActualType. Its final true makes setIsFiconPortDialog always pass true.
			MyInterfacePortsCellEditor edtrFICONRndr = new MyInterfacePortsCellEditor(Discover.getDeviceName(),
					 type, false,
					 Discover.getRoot(),
					 DmSystem.getCardAttributes(),
					 new PortEditorFilter(new int[]{ 22,
						 								 27,
						 								 39,
						 								 41},
						 								 null,
						 								 1, new int[]{ 2 }),
						 								 getPeer(),
						 								 1,
						 								 true);
			_table.getColumnModel().getColumn(FICONLIST).setCellEditor(edtrFICONRndr);
			
			// Before release 3.0(0) the FICON address column gets no editor and only shows the
			// logical range in its header. fireTableStructureChanged is needed so the JTable
			// rebuilds the header.
			if (Discover.isSysVersionlessThan("3.0(0)")) // hardcoded col number
			{
				String portAndRange = "(" + DmSystem.getFiconPortLogicRange() + ")";
				_tableModel.setHeader(FICONPORT - 1, "<html>FICON Address<br>" + portAndRange);
				_tableModel.fireTableStructureChanged();
			}
			else
			{
				_table.getColumnModel().getColumn(FICONPORT - 1).setCellEditor(new FiconLogicalCellEditor(getPeer()));
			}
		}
		else
		{
			// With FICON off, the FICON address and FICON list variables are dropped from the
			// table.
			setRemoveMibVarIndices(new int[]{ FICONPORT - 1, FICONLIST });	
		}
	}

	protected Object[] buildRow(SnmpPDU pdu, int[] oid, int row)
	{
		if(_isFiconEnabled)
		{
			// The array is one longer than the base row, and its final null slot holds the
			// auto-created flag. For example, a 14-element base row gives 15 slots and
			// _autoReply_col = 14. The value is recomputed for every row.
			Object[] o = super.buildRow(pdu,oid,row);
			Object[] rows = new Object[o.length+1];
			System.arraycopy(o,0,rows,0,o.length);
			_autoReply_col = o.length;
			return	rows;
		}
		else
		{
			_autoReply_col = -1;
			return super.buildRow(pdu,oid,row);
		}
	}
	
	protected void postFetchRow(SnmpPDU pdu)
	{
		super.postFetchRow(pdu);
		// The row just fetched is the last entry of _data, and its FICON address cell is marked
		// present so it is not shown as missing.
		_tableModel.setNoSuchInstance(_data.size() - 1,FICONPORT - 1, false);
	}
	
	protected void postProcessing() throws SnmpException
	{
		// Version strings are compared lexically, so any interim version ordering below "1.3"
		// skips FICON address filling and the auto-created fetch.
		if(Discover.getSysVersionInterim().compareTo("1.3") < 0)
			return;

		VarBindList vbl = new VarBindList();
		int[] portChannelExtAutoCreated = MibNode.get("portChannelExtAutoCreated").getOid();
		
		for(int i = 0; i < _data.size(); i++)
		{
			Object[] row = (Object[]) _data.elementAt(i);
			// Derives the ifIndex from the first index component. Index 1 gives 67108864 and index
			// 5 gives 67108868.
			int ifIndex = 67108864 + (_tableModel.getIndex(i)[0] - 1);
			int ficonPort = FiconPortByIfIndexCache.getInstance(getPeer()).getFiconPort(ifIndex);
			row[FICONPORT] = new SnmpFiconPort(ficonPort);
			_tableModel.setNoSuchInstance(i, FICONPORT, false);
			// One varbind is queued per row, in _data order, so response varbind i maps back to
			// row i below.
			if (_isFiconEnabled)
			 vbl.add(portChannelExtAutoCreated, _tableModel.getIndex(i)[0]);
		}
	
		if ( _isFiconEnabled && vbl.size() > 0 && _autoReply_col != -1)
		{
			SnmpPDU resp = SnmpFetch.get(getPeer(),vbl);
			vbl = resp.getVariables();
			for(int i = 0; i < vbl.size(); i++)
			{
				Object[] row = (Object[]) _data.elementAt(i);
				// Only the value 1 counts as auto-created. Any other value stores FALSE, which
				// leaves the FICON address editable in isCellActive.
				row[_autoReply_col] = vbl.intValue(i) == 1 ? Boolean.TRUE : Boolean.FALSE;
			}
		}
	}
	
	/**
	 * Highlights the members of the first selected channel in the physical view. It acts only once
	 * selection stops adjusting, while that view is shown, and with at least one row selected.
	 */
	public void valueChanged(ListSelectionEvent e)
	{
		super.valueChanged(e);
		if (e.getValueIsAdjusting())
			return;
		
		if (!DeviceManager.getInstance().showingPhysicalView())
			return;
		
		int[] rows = _table.getSelectedRows();
		if(rows.length == 0)
			return ;
		
		PhysicalView view = DeviceManager.getInstance().getView();	
		view.clearSelection();
		Object o = _tableModel.getValueAt(rows[0], MEMBERLIST -1);
	
		if(o instanceof SnmpIntList)
		{
			SnmpIntList members = (SnmpIntList)o;
			int[] ifIndex = SnmpIntList.valueOf(members.getValue());
			Array elements = view.getElements();
			
			// Every element is deselected first and then reselected if its first index equals any
			// member ifIndex. The inner break stops at the first match.
			for(int i = elements.size()-1; i>= 0; i--)
			{
				PhysicalElement el = (PhysicalElement)elements.elementAt(i);
				el.setSelected(false);
				
				for(int j = 0; j < ifIndex.length; j++)
				{
					if(el.getIndex()[0] == ifIndex[j])
					{
						el.setSelected(true);
						break;
					}
				}
			}
		}
		view.repaint();
	}
	
	/**
	 * Both overrides ignore their argument. The FICON dialog flag always comes from the
	 * constructor, and the pre-select filter is always enabled.
	 */
	static class MyInterfacePortsCellEditor extends InterfacePortsCellEditor {
		boolean _isFICON;
		
		MyInterfacePortsCellEditor(String windowTitle, int type, boolean exclusive,  IfIndexIf ifIndexIf,
				PortEditorCardAttribute[] slotmembers, PortEditorFilter filters, SnmpPeer peer, int logicalType, boolean isFICON)
		{
			super(windowTitle, type, exclusive, ifIndexIf, slotmembers, filters, peer, logicalType);
			_isFICON = isFICON;
		}
		
		protected void setIsFiconPortDialog(boolean isFicon)
		{
			super.setIsFiconPortDialog(_isFICON);
		}
		
		protected void setPreSelectFilterEnable(boolean enalbe)
		{
			super.setPreSelectFilterEnable(true);	
		}
	}
	
	class SnmpChannelTableModel extends DmTableModel
	{
		// formatters for text columns
		protected Object getTextConventionFormat(MibNode mibNode, String tc, SnmpVar v, int col)
		{
			// With FICON on, the column one past FICONLIST is shown as a FiconPortList built from
			// the raw string.
			if(_isFiconEnabled && col == FICONLIST + 1)
				return new FiconPortList(((SnmpString)v).getValue(),Discover.getRoot(),getPeer());
			else
				return super.getTextConventionFormat(mibNode,tc,v,col);
			
		}
		
	    public Object toCellEditTable(MibNode mibNode, SnmpPDU pdu, SnmpVarBind vb, 
	                                  String var, SnmpOID index, int row, int col)
	    {      
	       SnmpVar v = vb.getVar();
	       if(var.equals("portChannelIfIndex"))
		   {
	    	   try {
	    		   // Channel ifIndex cells become InterfaceIndexWithFicon. An SnmpException makes
	    		   // the cell null rather than failing the row.
	    		   return new InterfaceIndexWithFicon((SnmpInt)v,getIfIndexIf(0),getPeer());
	    	   } catch (SnmpException ex) {
                       return null;
	    	   }
		   } 
		   else if (var.equals("portChannelMemberOperStatus"))
		   {
		       // Oper status is formatted together with the saved member list as a two-element
		       // array. It is null when no member list was saved, the list is empty, or the status
		       // var is SNMP NULL.
		       if(_memberList != null && !((SnmpString)_memberList).toString().equals("") && v.getType() != SnmpVar.NULL)
			   {
				   // mib formatter uses the specified text convention or MibNode or SnmpVar type to get value
				// we want the format of the member list, save in memberList instance variable
				   SnmpVar[] values = new SnmpVar[2];
				   values[0] = _memberList;
				   values[1] = v;
				   return getMibVariableFormat("portChannelMemberOperStatus",values,_MibVariableFormatMethods,_MibVariableFormatClass);
			   } 
		       else
			   {
				   return null;
			   }
		   } 
		   else if (var.equals("portChannelMemberList"))
		   {
			   // Saved for the oper-status conversion, then falls through so the member list still
			   // gets default conversion.
			   _memberList = v;
		   }
	       return super.toCellEditTable(mibNode,pdu,vb,var,index,row,col);
	   }
	    
		 protected SnmpVar getChangedCell(int row, int col) throws Exception 
		 { 
			 if(col == FICONPORT)
			 {
				 // The FICON address cell already holds an SnmpVar (SnmpFiconPort), so it is sent
				 // as-is instead of going through base conversion.
				 return (SnmpVar)getValueAt(row,col);
			 }
			 else
			 {
				 return super.getChangedCell(row,col);
			 }
		 }
		 
	    public boolean isCellActive(int row, int col) 
		{
	       // The FICON address is editable only when the auto-created flag is FALSE or not yet
	       // fetched (null).
	       if(col == FICONPORT && _autoReply_col != -1)
		   {
	    	   Object o = getValueAt(row,_autoReply_col);
			   if(o == null)
				   return true;
			  
			  return !((Boolean) o).booleanValue();		   
		   }
	       return super.isCellActive(row, col);
	    }
	}		
	
    /**
     * Rewrites FICON address varbinds in place, sends the whole PDU with one set, then updates the
     * FICON cache.
     */
    protected void sendPdu(SnmpPDU pdu) throws SnmpException 
	{		
		Array ficonPortList = new Array();
		VarBindList vbl = pdu.getVariables();
		
		// we want to set the ficon ports after we set table, so remove them from table here
		Array changedCells = _tableModel.getChanged();
		for(int i = 0; i < pdu.getVariables().size(); i++)
		{
			SnmpVarBind vb = vbl.get(i);
			SnmpOID oid = vb.getOid();
			if(oid.startsWith(FiconPortByIfIndexCache._cficonPortIfIndexOid))
			{
				int ficonPort = ((SnmpInt)vb.getVar()).getValue();
				// The ifIndex comes from the last OID component. A last component of 3 gives
				// 67108866.
				int ifIndex = 67108864 + oid.getValue()[oid.getValue().length - 1] - 1;
				
				// set oid value to ifIndex
				vbl.remove(i);
				if (ficonPort == -1) // if set it to -1, set it to old value becuase there is no delete capability
				{
					// Assumes the i-th changed cell lines up with the i-th varbind. The row array
					// keeps its original values in the slot right after the last header, and the
					// old FICON address is read from there.
					Cell cell = (Cell) changedCells.elementAt(i);
					
					Object[] values = (Object[]) _data.elementAt(cell._row);
					Object[] changed = (Object[]) values[_tableModel.getHeaders().length];
					SnmpFiconPort oldFiconPort = (SnmpFiconPort) changed[FICONPORT];
					
					vbl.add(i, new SnmpVarBind(new SnmpOID(FiconPortByIfIndexCache._cficonPortIfIndexOid,oldFiconPort.getValue()),new SnmpInt(0)));
				}
				else
				{
					// The replacement varbind is indexed by the FICON address and carries the
					// ifIndex as its value, the reverse of the incoming cell.
					vbl.add(i,new SnmpVarBind(new SnmpOID(FiconPortByIfIndexCache._cficonPortIfIndexOid,ficonPort),new SnmpInt(ifIndex)));
				}
				
				ficonPortList.addElement(new ficonPortIfIndex(ficonPort, ifIndex));
			}
		}
		
		getPeer().set(pdu);
		
		// The cache is updated only after set() returns, so a failed set leaves it untouched. A -1
		// request stores -1 for that ifIndex.
		if(ficonPortList.size() > 0)
		{
			for(int i = 0; i < ficonPortList.size(); i++)
			{
				FiconPortByIfIndexCache.getInstance(getPeer()).setFiconPort(((ficonPortIfIndex)ficonPortList.elementAt(i)).getIfIndex(), 
							((ficonPortIfIndex)ficonPortList.elementAt(i)).getFiconPort());
			}
		}
	}
    
    protected void fetchAllSetRows(Array cells, DmTableModel model) throws SnmpException
	{
		super.fetchAllSetRows(cells,model);
		
		// bail out if nothing changed
		if(cells == null || cells.size() == 0)
				return;
		
		// bail out on older versions
		if (Discover.getSysVersionInterim().compareTo("1.3") < 0)
			return;
		
		// loop through and set changed row, ficon column
		Array changedRows = new Array();
		int preRow = -1;
		// Only adjacent duplicates are collapsed, so this assumes cells come grouped by row. Cells
		// in rows 2, 2 and 5 yield rows 2 and 5.
		for(int i = 0; i < cells.size(); i++)
		{
			Cell cell = (Cell) cells.elementAt(i);
			if(cell._row != preRow)
			{
				changedRows.addElement(new Cell(cell._row,FICONPORT));
				preRow = cell._row;
			}
		}
		
		for(int i = 0; i < changedRows.size(); i++)
		{
			Cell fetchCell = (Cell) changedRows.elementAt(i);
			int ifIndex = 67108864 + (_tableModel.getIndex(fetchCell._row)[0] - 1);
			int ficonPort = FiconPortByIfIndexCache.getInstance(getPeer()).getFiconPort(ifIndex);
			Object[] row = (Object[]) model.getData().elementAt(fetchCell._row);
			row[FICONPORT] = new SnmpFiconPort(ficonPort);
			_tableModel.setNoSuchInstance(fetchCell._row, FICONPORT, false);
		}
	}

    protected void delete() throws SnmpException
	{
		// FICON-mapped ifIndexes are collected before super.delete(), while the selected rows are
		// still read from the table as selected. Rows with no mapping (-1) are left out.
		int[] selected = _table.getSelectedRows();
		Array deleteList = new Array();
		for(int i = selected.length-1; i>=0; i--)
		{
			int ifIndex = 67108864 + (_tableModel.getIndex(selected[i])[0] - 1);
			if(FiconPortByIfIndexCache.getInstance(getPeer()).getFiconPort(ifIndex) != -1)
				deleteList.addElement(new Integer(ifIndex));
		}
		
		super.delete();
		
		// After the delete, each collected ifIndex is reset to -1 in the cache.
		for(int i = 0; i < deleteList.size(); i++)
		{
			FiconPortByIfIndexCache.getInstance(getPeer()).setFiconPort(
					((Integer)deleteList.elementAt(i)).intValue(),-1);
		}
	}
    
    protected DmTableModel buildTableModel()
    {
    	// Supplies the FICON-aware model whose overrides use this table's shared fields.
    	return new SnmpChannelTableModel();
    }
    
    /**
     * An (address, ifIndex) pair recorded in sendPdu so the cache can be updated after the set
     * succeeds.
     */
    static class ficonPortIfIndex {
    	int _ficonPort;
    	int _ifIndex;
    	public ficonPortIfIndex(int ficonPort, int ifIndex) {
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
