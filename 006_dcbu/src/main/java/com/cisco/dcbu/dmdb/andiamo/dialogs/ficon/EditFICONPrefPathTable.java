/*
 * Shows and edits FICON preferred-path rows fetched over SNMP, with the two ISL columns using an
 * ISL picker editor. After the base table fetch, postProcessing fills the FC ID and CUP name
 * columns with a second round of SNMP requests, and after a set the same lookups run again for the
 * changed rows only. The ISL editors share three lookup structures that get() clears and
 * ISLCellEditorCB refills. Edits pass validateChanges, which warns when a row's primary and
 * secondary ISL match and runs the FICON selection check; delete runs the same check before
 * calling the base delete.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.ficon;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ISLCellEditor;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ISLCellIf;
import com.cisco.dcbu.dmdb.andiamo.elements.Port;
import com.cisco.dcbu.lib.jnm.SnmpFcAddressId;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Editable table of FICON preferred paths.
 */
public class EditFICONPrefPathTable extends EditTable implements ISLCellIf {

	/**
	 * Column positions in the table model; the FCID and CUP_NAME values are overwritten by the
	 * post-processing methods.
	 */
	final static int VSAN             = 0;

	final static int INTERFACE        = 1;

	final static int DESTDOMAIN       = 2;

	final static int FCID             = 3;

	final static int CUP_NAME         = 4;

	final static int PRIMARY_ISL      = 5;

	final static int SECONDARY_ISL    = 6;
        

	/**
	 * ISL lookup data passed to the ISL cell editors when the table is built, cleared by get() and
	 * set by ISLCellEditorCB.
	 */
	HashMap _ISLMap;

	HashMap _switchHash;
    
	ArrayList _npvISLList;

    /**
     * Column OID of fcIfNxPortAddress, resolved once when the class loads; the FC ID lookup
     * appends a two-part index to it.
     */
    static final int [] FcIfNxPortAddressOid = MibNode.get("fcIfNxPortAddress").getOid();
    
	public EditFICONPrefPathTable(String []vars) {
		super (vars);
	}

	protected Array getButtons() {
		// Turns on editing in the model before the base class builds the buttons.
		_tableModel.setIsEditable(true);
		return super.getButtons();
	}

	protected void separateIndexCol(Object []newRow, int [] index) {
		// Index element 0 becomes the interface column and element 2 the destination domain;
		// element 1 goes into neither.
		newRow[INTERFACE] = new SnmpOID(index,0,1);

		newRow[DESTDOMAIN] = new SnmpOID(index,2,1);
	}

	/**
	 * Updates the table and sorts it again on the first column.
	 */
	protected void updateTable4Refresh() {
		super.updateTable();
		_tableModel.sort(VSAN, true);
	}
	
	protected void buildTable() {
		super.buildTable();
        
		// Each ISL column gets its own editor over the same lookup data, with this table as the
		// callback target.
		_table.getColumnModel().getColumn(PRIMARY_ISL).setCellEditor( new ISLCellEditor(Discover.getPeer(), _ISLMap, _switchHash, _npvISLList, this));
		_table.getColumnModel().getColumn(SECONDARY_ISL).setCellEditor( new ISLCellEditor(Discover.getPeer(), _ISLMap, _switchHash, _npvISLList, this));
	}

	/**
	 * Stores the lookup data an ISL editor reports, so buildTable can pass it to any editors it
	 * creates later.
	 */
	public void ISLCellEditorCB(HashMap ISLMap, HashMap switchHash, ArrayList npvISLList) {
	    _ISLMap = ISLMap;
	    _switchHash = switchHash;
        _npvISLList = npvISLList;
	}

	protected void get() {
	    // Clears the ISL lookup data so a refresh does not carry over data from the previous
	    // fetch.
	    _ISLMap = null;
	    _switchHash = null;
        _npvISLList = null;
         
		super.get();
        
		// After the base fetch, the end test for single-request walks compares against the FCID
		// column OID.
		_firstOid = _mibNodes[FCID].getOid();
        
	}

	protected boolean isAtEnd(int []firstOid, SnmpVarBind vb,  boolean isMultiple, SnmpPDU pdu) {
		if ( isMultiple ) { 
			return super.isAtEnd( firstOid, vb, isMultiple, pdu);
		} else {
		    // For single walks the end test uses the third variable binding (index 2), matching
		    // the column that _firstOid holds.
		    SnmpVarBind ficonVb = pdu.getVariables().get(2);
		    return isEnd(_firstOid, ficonVb);
		}	
	}
	
	/**
	 * Builds the row using the oid of the FC ID variable (fcIfNxPortAddress)
	 * instead of the response oid.
	 */
	protected Object [] buildRow(SnmpPDU pdu, int[] responseOid, int rowNo)
	{
		//Setting the oid to get value for FC ID MIB (fcIfNxPortAddress)
		responseOid = pdu.getVariables().get(2).getOid().getValue();
		return super.buildRow(pdu, responseOid, rowNo);
	}
	
    protected void postProcessing() throws SnmpException {
    	VarBindList vbl = new VarBindList();
    	VarBindList ficonVbl = new VarBindList();
        
    	for ( int i = 0; i < _data.size(); i ++ ) {
            Object []row = (Object [])_data.elementAt(i);
            // Every row starts with an empty FC ID, an empty CUP name and no no-such-instance
            // marks, so a row the lookups below miss shows blank rather than stale data.
            row[FCID] = new SnmpFcAddressId(new byte[] {});
            row[CUP_NAME] = "";
            _tableModel.setNoSuchInstance(i, CUP_NAME, false);
            _tableModel.setNoSuchInstance(i, FCID, false);
            int []fcidIndex = new int[2];
            int []ficonIndex = new int[2];
            int []index = _tableModel.getIndex(i);  
            //fcIfNxPortAddress index (1.2): VSAN.fcid
            fcidIndex[0] = index[VSAN];
            // The FC ID request index is model index element 0 followed by the first value of the
            // OID in row slot 0; e.g. index [10,...] and slot value 5 give fcIfNxPortAddress.10.5.
            fcidIndex[1] = ((SnmpOID)row[0]).getValue()[0];
            //cficonPortRunCfgTable index (1.2): Module.Port            
			ficonIndex[0] = ((SnmpOID)row[0]).getValue()[0];
			// The CUP name index pairs the same slot-0 value with the FICON port the cache maps
			// from index element 0.
			ficonIndex[1] = FiconPortByIfIndexCache.getInstance(getPeer()).getFiconPort(index[VSAN]);
            vbl.add(new SnmpVarBind(new SnmpOID(FcIfNxPortAddressOid, fcidIndex), null));
            ficonVbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cficonPortRunCfgName").getOid(), ficonIndex), null));            
        }   
        
    	if ( vbl.size() > 0 ) {
    		// CUP names come from a plain GET and are written back by position, so the i-th reply
    		// value goes to the i-th data row.
    		SnmpPDU resp = SnmpFetch.get(getPeer(), ficonVbl);
    		if (resp != null && resp.getVariables().size() > 0) 
			{
				ficonVbl = resp.getVariables();
				for ( int i = 0; i < ficonVbl.size(); i ++ ) {
					Object []row = (Object [])_data.elementAt(i);
			        row[CUP_NAME] = ficonVbl.stringValue(i);
				}
			}    		
    		
    		// The FC ID uses GETNEXT because only two of its index parts are known; the reply may
    		// belong to a later row or another column.
    		resp = SnmpFetch.next(getPeer(), vbl);  

			if (resp != null && resp.getVariables().size() > 0) 
			{
				vbl = resp.getVariables();
				for ( int i = 0; i < vbl.size(); i ++ ) {

					int []oid = vbl.get(i).getOid().getValue();
					// Replies outside the fcIfNxPortAddress column are ignored.
					if (SnmpOID.startsWith(_mibNodes[FCID].getOid(), oid)) {
						Object []row = (Object [])_data.elementAt(i);
						int []index = _tableModel.getIndex(i);
						int []returnIndex = new int[3];
						// Copies the three index parts after the column OID; with request 10.5, a
						// reply at fcIfNxPortAddress.10.5.k matches and its FC ID is taken, while
						// a reply at .10.6.k is ignored and the row keeps its empty FC ID.
						System.arraycopy(oid, _mibNodes[FCID].getOid().length, returnIndex, 0, 3);
						if (returnIndex[0] == index[VSAN] && returnIndex[1] == ((SnmpOID)row[0]).getValue()[0]) 
							row[FCID] = new SnmpFcAddressId(vbl.byteValue(i));
					} 
				}				
			}
        }     
    }

    protected void fetchAllSetRows(Array cells, DmTableModel model) throws SnmpException
    {
        //Stores the changed cell or column of changed cell
        Array changedCells = new Array( );
        Array changedRows = new Array( );
        int index[];

        //Stores indexes of the changed cells
        VarBindList vbl = new VarBindList( );
        int preRow = -1;
        for (int i=0; i<cells.size(); i++)
        {
            //The changed cell in the main table model
            Cell cell = (Cell) cells.elementAt(i);
            // A row is fetched once when its number differs from the previous cell's, so cells of
            // one row are expected to arrive together; a row that reappears later is fetched
            // again.
            if (cell._row != preRow)
            {
                // Fetches every column from 1 up, not just the changed one, and records a Cell per
                // variable so replies can be matched by position.
                for (int j=1; j<_mibNodes.length; j++)
                {
                    index = model.getIndex(cell._row, j);
                        
                    addVarfetchAllSetRows(vbl, index, cell._row, j);
                    changedCells.addElement(new Cell(cell._row, j));
                }
                preRow = cell._row;
                changedRows.addElement(new Integer(cell._row));
            }
        }

        SnmpPDU respPDU = null;
        if (vbl.size() > 0) 
        {
            respPDU = sendFetchAllSetRowsPDU(vbl);
        }

        if ( respPDU == null)
        {
            return;
        }
        // Replies are matched to changedCells in order, and the loop stops at the shorter of the
        // two lists.
        for (int i=0; i<changedCells.size() && i<respPDU.getVariables().size(); i++)
        {
            SnmpVarBind vb = respPDU.getVariables().get(i);
            Cell fetchCell = (Cell)changedCells.elementAt(i);

            // Column j reads its variable name from _vars[j-1], so column 1 uses the first name.
            Object fetchObject = model.toCellEditTable(_mibNodes[fetchCell._col],
                                                       respPDU,
                                                       vb,
                                                       _vars[fetchCell._col - 1],
                                                       null,
                                                       fetchCell._row, fetchCell._col);
            //Update the main table data format
            Object []row = (Object []) model.getData().elementAt(fetchCell._row);
            row[fetchCell._col + 2] = fetchObject;  //add 2 to exclude hidden col       
        }
        // FC ID and CUP name are then looked up again for the changed rows only.
        postProcessFetchAllSetRowsPDU(changedRows, respPDU);
    }
	
	/**
	 * Repeats the postProcessing lookups for the listed row numbers; slots 3 and 4 are the FCID
	 * and CUP_NAME positions. Reply i is applied to the row in changedRows element i. An
	 * SnmpException from either request is caught, so rows keep whatever was filled in before it.
	 */
	protected void postProcessFetchAllSetRowsPDU(Array changedRows, SnmpPDU pdu)
	{
		VarBindList vbl = new VarBindList();
		VarBindList ficonVbl = new VarBindList();
			
		for ( int i = 0; i < changedRows.size(); i ++ ) 
		{
			Object []row = (Object [])_data.elementAt(((Integer)changedRows.elementAt(i)).intValue());
			row[3] = new SnmpFcAddressId(new byte[] {});
			
			int[] fcidIndex = new int[2];
			int[] ficonIndex = new int[2];
			
			int []index = _tableModel.getIndex(((Integer)changedRows.elementAt(i)).intValue());		
			
			//fcIfNxPortAddress index (1.2): VSAN.fcid			
			fcidIndex[0] = index[0];
			fcidIndex[1] = ((SnmpOID)row[0]).getValue()[0];

			//cficonPortRunCfgTable index (1.2): Module.Port
			ficonIndex[0] = ((SnmpOID)row[0]).getValue()[0];
			ficonIndex[1] = FiconPortByIfIndexCache.getInstance(getPeer()).getFiconPort(index[0]);

			vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("fcIfNxPortAddress").getOid(), fcidIndex), null));
			ficonVbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cficonPortRunCfgName").getOid(), ficonIndex), null));			
		}

		if ( vbl.size() > 0 ) 
		{
			try 
			{
				SnmpPDU resp = SnmpFetch.get(getPeer(), ficonVbl);
				if (resp != null && resp.getVariables().size() > 0) 
				{
					ficonVbl = resp.getVariables();

					for ( int i = 0; i < ficonVbl.size(); i ++ ) 
					{
						Object []row = (Object [])_data.elementAt(((Integer) changedRows.elementAt(i)).intValue());						    
						row[4] = ficonVbl.stringValue(i);
					}
				}

				resp = SnmpFetch.next(getPeer(), vbl);  

				if (resp != null && resp.getVariables().size() > 0) 
				{
					vbl = resp.getVariables();
					for ( int i = 0; i < vbl.size(); i ++ ) 
					{
						int []oid = vbl.get(i).getOid().getValue();
						if (SnmpOID.startsWith(_mibNodes[FCID].getOid(), oid))
						{
							Object []row = (Object []) _data.elementAt(((Integer)changedRows.elementAt(i)).intValue());
							int []index = _tableModel.getIndex(((Integer)changedRows.elementAt(i)).intValue());
							int []returnIndex = new int[3];
							System.arraycopy(oid, _mibNodes[FCID].getOid().length, returnIndex, 0, 3);
							if (returnIndex[0] == index[VSAN] && returnIndex[1] == ((SnmpOID)row[0]).getValue()[0]) 
							{
								row[FCID] = new SnmpFcAddressId(vbl.byteValue(i));
								// Unlike postProcessing, the no-such-instance mark on FCID is
								// cleared only when a matching reply arrives.
								_tableModel.setNoSuchInstance(((Integer)changedRows.elementAt(i)).intValue(), FCID, false);								
							}    
						}
					}				
				}	
            }catch (SnmpException ex) {}
		}     
	}

	protected boolean validateChanges(Array cells, SnmpTableModel model, String []mibVars, String message, int offset)
	{	        
		// No changed cells means nothing to check.
		if ((cells == null) )
		{
			return true;
		}
		//Save the changed rows for more validations
		ArrayList<Integer> upPorts = new ArrayList<Integer>();
		int preIndex = -1;
		int preRow = -1;
		Object primaryISL = null;
		Object secondaryISL = null;
		boolean isPrimarySecondarySame = false;
		for (int i=0; i<cells.size(); i++)
		{
			Cell cell = (Cell) cells.elementAt(i);

			int []index = _tableModel.getIndex(cell._row, cell._col);
			// A new group starts whenever index element 0 changes between consecutive cells. Its
			// key is saved for the selection check, and the previous group's ISL pair is tested
			// before being reset. On the first cell both values are null, so the test returns
			// false without reading row -1.
			if (index[0] != preIndex)
			{
				upPorts.add(new Integer(index[0]));
				//Determine if we have a primary/secondary ISL same conditions
				if (!isPrimarySecondarySame)
                    isPrimarySecondarySame = isPrimarySecondarySame(primaryISL,secondaryISL, preRow);
                secondaryISL = null;
                primaryISL = null;
				preIndex = index[0];
				preRow = cell._row;
			}
			// Only edited ISL cells set these; unedited ones are read from the table in
			// isPrimarySecondarySame.
			if (cell._col == PRIMARY_ISL){
				primaryISL = getValueAt(cell._row, cell._col);
            } else if (cell._col == SECONDARY_ISL){
				secondaryISL = getValueAt(cell._row, cell._col);
            }
		}
		//Determine if we have a primary/secondary ISL same conditions
		if (!isPrimarySecondarySame){
            isPrimarySecondarySame = isPrimarySecondarySame(primaryISL,secondaryISL, preRow);
        }
		//Warn the user when the primary and secondary ISL are the same
		if (isPrimarySecondarySame){
			// Returning false rejects the whole change set when the user does not accept the
			// warning.
			if (!isIgnoreWarning("Primary/Secondary ISL cannot be the same.\nDo you want to continue ?"))
	            return false;
	    }

		//Proceed
		if (upPorts.size() > 0)
		{

			int[] portSelections = new int[upPorts.size()];
			for (int i=0; i<upPorts.size(); i++)
				portSelections[i] = upPorts.get(i).intValue();
			try
			{
				//Want to add all selected elements here
				PhysicalElement sel[] = new PhysicalElement[portSelections.length];
				//Find all the elements in the sel array that we can
				for(int i=0;i<sel.length;i++)
				{
					// Ports missing from the device view are replaced by a new Port carrying only
					// the index, so the check always gets a full array.
					sel[i] = DeviceManager.getInstance().getView().find(Port.class, portSelections[i]);
					if(sel[i] == null) {
						PhysicalElement e = (PhysicalElement)Port.class.getConstructor(null).newInstance(null);
						e.setIndex(new int[] {portSelections[i]});
						sel[i] = e;
					}
				}
				// Any exception from the check or from the lookups before it rejects the changes.
				InsertFICONPrefPath.validateFiconPPSelection(_parent, getPeer(), sel,false);
			} catch (Exception ex) {
				return false;
			}
		}
		return true;
	}


    /**
     * Fills whichever ISL value was not edited from the table row before comparing; e.g. a primary
     * edited to X while the row still shows X as secondary gives true. Two nulls give false, and
     * so does a primary that is still null after the fill.
     */
    private boolean isPrimarySecondarySame(Object primaryISL, Object secondaryISL, int preRow){
	    if (primaryISL == null && secondaryISL == null){
            return false;
        }
        if (primaryISL == null){
			primaryISL = getValueAt(preRow, PRIMARY_ISL);
        }
		if (secondaryISL == null){
			secondaryISL = getValueAt(preRow, SECONDARY_ISL);
        }
		return (primaryISL != null && primaryISL.equals(secondaryISL));
    }

	/**
	 * Validates the selected ports before the delete happens; the delete
	 * is skipped if the validation throws.
	 * @throws SnmpException
	 */
	protected void delete() throws SnmpException
	{	
		int []selected = _table.getSelectedRows();
		if (selected.length == 0)
		{
			return;
		}
		int[] portSelections = new int[selected.length];
		for (int i=0; i<portSelections.length; i++)
		{						
			// Uses index element 1 of each selected row as the port number, unlike
			// validateChanges, which uses element 0; ports not found stay null in the array.
			portSelections[i] = _tableModel.getIndex(selected[i])[1];			
		}
		try
		{
			//Want to add all selected elements here
			PhysicalElement sel[] = new PhysicalElement[portSelections.length];
			//Find all the elements in the sel array that we can
			for(int i=0;i<sel.length;i++)
			{
				sel[i] = DeviceManager.getInstance().getView().find(Port.class, portSelections[i]);
			}
			// If the check throws, the method returns and super.delete() is not called.
			InsertFICONPrefPath.validateFiconPPSelection(_parent, getPeer(), sel,false);
		} catch (Exception ex) {
			return;
		}
		super.delete();
	}
}
