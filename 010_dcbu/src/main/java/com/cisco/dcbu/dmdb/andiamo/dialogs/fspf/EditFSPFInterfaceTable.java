package com.cisco.dcbu.dmdb.andiamo.dialogs.fspf;

import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.Switch;
import com.cisco.dcbu.dmdb.andiamo.dialogs.SwitchMapUtil;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpGauge;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;

import java.util.ArrayList;
import java.util.HashMap;

public class EditFSPFInterfaceTable extends EditTable {
    
	/**
	 * Looked up once when the class loads. sendPdu compares var bind OIDs against these prefixes.
	 */
	static final int[]    _HelloOid         = MibNode.get("fspfIfHelloInterval").getOid();
    static final int[]    _DeadOid          = MibNode.get("fspfIfDeadInterval").getOid();
    
	static final int      INTERFACE         = 0;
	static final int      SET_TO_DEFAULT    = 1;
    static final int      HELLO             = 4;
    static final int      DEAD              = 5;
    static final int      RTX_INTERVAL      = 6;
	static final int	  NBR_DOMAINID		= 7;
	static final int	  NBR_PORTINDEX		= 8;
	HashMap					_switchHash;    
    
    public EditFSPFInterfaceTable(String[] vars) {
	super(vars);
    }
    
    protected void build()
    {
	super.build();
	
	// drop the third variable from the insert variables
	String[] insertVars = new String[_insertVars.length - 1];
	// Drops insert variable 2 and shifts the rest down by one. For example, six variables become
	// five and entry 3 moves to slot 2. There must be at least three insert variables.
	for( int i = 0; i < 2; i++)  
	    insertVars[i] = _insertVars[i];
	
	for(int i = 3; i < _insertVars.length; i++)
	    insertVars[ i - 1] = _insertVars[i];
	
	_insertVars = insertVars;
	
	// remove the "Delete" button altogether
	getButton('D').setVisible(false);
	
    }
    
    protected void preGet() {
    	// TODO -- figure out best index here. the switch at this dialog level (just vsan,
    	// or switch and vsans)? -- make the index 0 for now.
    	_switchHash = SwitchMapUtil.getSwitchMapHash(getPeer(), 0, new ArrayList());
    }

	/**
	 * Var binds 7 and 8 of the response are read before the base row is built. Column 9 is then
	 * replaced with the port index, formatted together with an MDS flag.
	 */
	protected Object[] buildRow(SnmpPDU pdu, int[] responseOid, int rowNo){
		// get current values
		SnmpVar[] values = new SnmpVar[2];
		values[0] = pdu.getVariables().get(8).getVar();	// nbrPortIndex
		int domainId = pdu.getVariables().intValue(7);		// nbrSwitchIndex
		// build cell
		Object[] row = super.buildRow(pdu, responseOid, rowNo);

		// The first element of the row index OID is used as the VSAN.
		int vsan = ((SnmpOID)row[0]).getValue()[0];

		// If no switch matches the VSAN and domain, the flag is 2, the same as a non-MDS switch.
		Switch sw = SwitchMapUtil.SwitchIPByVsanDomainIdCore(_switchHash, vsan, domainId);
		// if switch found in the hash, check whether it is MDS; set values[1] appropriately
		values[1] = new SnmpInt( sw != null && sw.isMDS() ? 1 : 2);

		row[9] = toCellEMTable(_mibNodes[9], values, _vars[8]);
		return row;
	}

	Object toCellEMTable(MibNode mibNode, SnmpVar[] values, String var){

		// Only the port index column tries the combined format. A null from the formatter falls
		// back to the plain cell for values[0].
		if( var.equals("fspfIfNbrPortIndex") ){
			Object o = _tableModel.getMibVariableFormat("fspfIfNbrPortIndexWithIfIndex", values, _tableModel._MibVariableFormatMethods, _tableModel._MibVariableFormatClass);
			if( o != null)
				return o;
		}
    	return _tableModel.toCell(mibNode, values[0], var, 0);
	}

	protected void sendPdu(SnmpPDU pdu) throws SnmpException {
		Array changedCells = _tableModel.getChanged();
		// The fspfIfHelloInterval value cannot be larger than the fspfIfDeadInterval value.
		// When the new hello interval exceeds the old dead interval, the dead and hello
		// var binds are moved to the end of the PDU so the dead interval is set first.
		Array swapVarBind = new Array();
		// The loop walks backwards, so removing entries i and i-1 does not shift any var bind
		// still to be visited. Changed cells must be in the same order as the var binds.
		for (int i = pdu.getVariables().size() - 1; i >= 0; i--) 
		{
			SnmpVarBind vb = pdu.getVariables().get(i);
			SnmpOID oid = vb.getOid();
			// The hello var bind is expected at i-1, so the first entry cannot start a pair.
			if(oid.startsWith(_DeadOid) && i > 0) {

				// get the index of the dead interval
				int[] index = new int[oid.getValue().length - _DeadOid.length];
				System.arraycopy(oid.getValue(), _DeadOid.length, index, 0, index.length); 
				// VarBind after this one should be the hello interval.
				SnmpVarBind nextVb = pdu.getVariables().get(i - 1);
				SnmpOID nextOid = nextVb.getOid();
				// get the index of the nextVb, this is also the hello interval, make sure the dead index and hello index match
				int[] nextIndex = new int[nextOid.getValue().length - _HelloOid.length];
				System.arraycopy(nextOid.getValue(), _HelloOid.length, nextIndex, 0, nextIndex.length); 
				// The pair is moved only when both prefixes match and the dead and hello indexes
				// are identical.
				if (nextOid.startsWith(_HelloOid) && SnmpOID.equals(index, nextIndex)) 
				{
				    
					// Get the dead cell 
					Cell cell = (Cell) changedCells.elementAt(i);
					Object []values = (Object[]) _data.elementAt(cell._row);
					Object []changed = (Object[]) values[ _tableModel.getHeaders().length];

					// Compares against the row's stored dead value, not the new one. For example,
					// a stored dead of 40 with a new hello of 50 moves the pair; a new hello of 30
					// leaves the order unchanged.
					long oldDead = ((SnmpGauge)changed[DEAD]).getValue();
					long newHello = ((SnmpGauge) nextVb.getVar()).getValue();
					if (newHello > oldDead) 
					{
					    swapVarBind.addElement(vb);
					    swapVarBind.addElement(nextVb);
					    // Removes dead at i, then hello at the decremented i. The decrement also
					    // keeps the loop from revisiting hello.
					    pdu.removeVarAt(i--);
					    pdu.removeVarAt(i);
					}
				}
			}
		} 
		if (swapVarBind.size() > 0) 
		{
			// Pairs are appended dead first, then hello, so each dead interval precedes its hello
			// at the end of the PDU.
			for (int i = 0; i < swapVarBind.size(); i++)
				pdu.addVar(((SnmpVarBind) swapVarBind.elementAt(i)));
		}
		super.sendPdu(pdu);
	}

    //----------------------------------------------------------------------
    // Local table allowing to disable some cells. Columns 1 to 6 are
    //   inactive for interfaces of type 16
    //----------------------------------------------------------------------
    protected DmTableModel buildTableModel() {
		return new SnmpFSPFInterfaceTableModel();
    }
    
    class SnmpFSPFInterfaceTableModel extends DmTableModel {

	// Returns false if the cell's editing mode needs to be disabled to prevent the
	// user from making any changes

	public boolean isCellActive( int row, int col )                                                      {
	    // Columns 1 to 6 of loaded rows are inactive when the interface type, taken from element 1
	    // of the row index, is 16. A null index also makes them inactive.
	    if (col >= SET_TO_DEFAULT && col <= RTX_INTERVAL && row < EditFSPFInterfaceTable.this._data.size()) {
		
		Object o = getValueAt( row, 0 ); // cell[0][0]
		return o == null ? false : IfIndexUtil.getType(((SnmpOID)o).getValue()[1]) != 16;
	    }

	    return super.isCellActive(row, col);
	}
	
   }

    
}
