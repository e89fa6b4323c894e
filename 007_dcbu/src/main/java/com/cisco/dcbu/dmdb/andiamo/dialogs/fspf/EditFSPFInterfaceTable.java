/*
 * Edit table for FSPF interface rows that adjusts the base table at four points. build() drops the
 * third insert variable and hides delete. preGet() loads a switch map that buildRow() then uses to
 * look up each row's neighbor switch by VSAN and domain ID and to format the neighbor port cell.
 * sendPdu() moves hello and dead interval varbinds of the same row to the end of the set PDU when
 * the new hello exceeds the old dead value. The inner model makes columns 1 to RTX_INTERVAL
 * read-only for IVR interfaces.
 */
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

/**
 * Edit FSPF InterfaceTable
 *
 */
public class EditFSPFInterfaceTable extends EditTable {
	/**
	 * OID prefixes that sendPdu uses to recognize hello and dead varbinds and to cut their row
	 * index off the end of the OID.
	 */
	static final int[] _HelloOid = MibNode.get("fspfIfHelloInterval").getOid();
	static final int[] _DeadOid = MibNode.get("fspfIfDeadInterval").getOid();
	
	/**
	 * Positions in the response variables and stored rows: DEAD indexes the saved original values,
	 * NBR_DOMAINID and NBR_PORTINDEX index response varbinds, INTERFACE and RTX_INTERVAL are model
	 * columns.
	 */
	final static int INTERFACE = 0;
	final static int SET_TO_DEFAULT = 1;
	final static int HELLO = 4;
	final static int DEAD = 5;
	final static int RTX_INTERVAL = 6;
	final static int NBR_DOMAINID = 7;
	final static int NBR_PORTINDEX = 8;
	
	/**
	 * Filled by preGet and read by buildRow, so preGet must have run before rows are built.
	 */
	HashMap _switchHash;
	
	public EditFSPFInterfaceTable( String vars[] ) {
		super( vars );
	}
	protected void build() {
		super.build();
		//
		// Remove the Set To Default Button
		//
		String insertVars[] = new String[_insertVars.length-1];
		for (int i=0; i < 2; i++) {
			insertVars[i] = _insertVars[i];
		}
	
		for (int i=3; i < _insertVars.length; i ++) {
			insertVars[i-1] = _insertVars[i];
		}
		
		_insertVars = insertVars;
		// Remove the Delete button for FSPF interface table
		getButton('D').setVisible(false);
	}
	
	protected void preGet() {
		_switchHash = SwitchMapUtil.getSwitchMapHash(
				getPeer( ), 0, new ArrayList( ) );
	}
	
	protected Object[] buildRow(SnmpPDU resp, int[] mibOid, int rowNo) {
		
		// values[0] is the neighbor port index and values[1] a flag (1 or 2), both passed to the
		// port format method.
		SnmpVar[] values = new SnmpVar[2];
		values[0] = resp.getVariables().get(NBR_PORTINDEX).getVar();
		
		int nbrDomainId = resp.getVariables().intValue(NBR_DOMAINID);
		
		Object[] row = super.buildRow(resp, mibOid, rowNo);
		//get the VSAN ID
		int vsanId = ((SnmpOID)row[0]).getValue()[0];
		
		Switch nbrSw = SwitchMapUtil.SwitchIPByVsanDomainIdCore(_switchHash, vsanId, nbrDomainId);
		// 1 only when a neighbor switch is found and isMDS() is true; an unknown neighbor gets 2.
		values[1] = new SnmpInt( (nbrSw != null && nbrSw.isMDS()) ? 1 : 2 );
		// Replaces cell 9, which the base buildRow already filled, with the formatted neighbor
		// port value.
		row[9] = toCellEMTable(_mibNodes[9], values, _vars[8]);
		return row;
	}
	
	/**
	 * Only for fspfIfNbrPortIndex tries the combined format with both values; a null result or any
	 * other variable falls back to plain formatting of values[0].
	 */
	Object toCellEMTable(MibNode mibNode, SnmpVar[] values, String var) {
		if (var.equals("fspfIfNbrPortIndex")) {
			Object o = _tableModel.getMibVariableFormat("fspfIfNbrPortIndexWithIfIndex", values,
					_tableModel._MibVariableFormatMethods,
					_tableModel._MibVariableFormatClass);
			if (o != null) {
				return o;
			}
		}
		return _tableModel.toCell(mibNode, values[0], var, 0);
	}
	
	/*
	 * Send the pdu. If a new hello interval is greater than the old dead
	 * interval, move the dead and hello varbinds to the end of the PDU,
	 * dead first.
	 */
	protected void sendPdu( SnmpPDU pdu )	throws SnmpException {
		// Read by varbind position below, so the changed cells must line up with the PDU varbinds.
		Array cells = _tableModel.getChanged();
		
		Array helloVarBindList = new Array();
		
		// Walks backwards so removing the varbinds at i and i-1 leaves the positions still to be
		// visited unchanged.
		for (int i = pdu.getVariables().size() - 1; i >= 0; i--) {
			SnmpVarBind vb = pdu.getVariables().get(i);
			
			// Check for dead interval
			SnmpOID oid = vb.getOid();
			if (oid.startsWith(_DeadOid)) {
				// A dead varbind at position 0 has no preceding hello to pair with.
				if (i > 0) {
					// Get current dead interval
					int index[] = new int[oid.getValue().length - _DeadOid.length];
					System.arraycopy(oid.getValue(), _DeadOid.length, index, 0,
							index.length);
					
					// Get hello interval
					SnmpVarBind vbTmp = pdu.getVariables().get(i - 1);
					SnmpOID oidTmp = vbTmp.getOid();
					int indexTmp[] = new int[oidTmp.getValue().length - _HelloOid.length];
					System.arraycopy(oidTmp.getValue(), _HelloOid.length,
							indexTmp, 0, indexTmp.length);
					
					// Reorders only when the varbind just before is the hello interval of the same
					// row.
					if (oidTmp.startsWith(_HelloOid) && SnmpOID.equals(index, indexTmp)) {
						// Get cell
						Cell cell = (Cell) cells.elementAt(i);
						// The stored row keeps its original values in the extra element after the
						// header columns; the old dead interval is read from there.
						Object[] oldRow = (Object[]) _data.elementAt(cell
								._row);
						Object[] tmpOldRow = (Object[]) oldRow[_tableModel
								.getHeaders().length];
						
						// Get old dead interval
						long oldDeadInt = ((SnmpGauge) tmpOldRow[DEAD]).getValue();
						long newHelloInt = ((SnmpGauge) vbTmp.getVar()).getValue();

						// Compare the new hello interval with the old dead interval
						if (newHelloInt > oldDeadInt) {
							// Reorder the vbind
							helloVarBindList.addElement(vb); // Store dead
							helloVarBindList.addElement(vbTmp); // Store hello
							// Removes dead, then hello at i-1; the extra decrement makes the loop
							// skip the removed hello, e.g. [x,hello,dead] at i=2 leaves [x] and
							// continues at 0.
							pdu.removeVarAt(i--);
							pdu.removeVarAt(i);
						}
					} 
				}
			}
		}
		
		// Reorder the varBindList
		if (helloVarBindList.size() > 0) {
			// Pairs were collected from the end, so rows are appended in reverse order: pairs for
			// rows A then B come back as deadB, helloB, deadA, helloA.
			for (int i = 0; i < helloVarBindList.size(); i++) {
				pdu.addVar((SnmpVarBind) helloVarBindList.elementAt(i));
			}
		}
		// Send the pdu to switch
		super.sendPdu(pdu);
	}
	
	/**
	 * @return a SnmpTableModel
	 */
	protected DmTableModel buildTableModel( ) {
		// Supplies the model whose isCellActive blocks editing for IVR interfaces.
		return new SnmpFSPFInterfaceTableModel();
	}
	
	class SnmpFSPFInterfaceTableModel extends DmTableModel {
		public SnmpFSPFInterfaceTableModel( ) {
			super( );
		}
		
		public boolean isCellActive( int row, int col ) {
			// Columns outside 1..RTX_INTERVAL, and rows past the loaded data, keep the base
			// behavior.
			if (col < 1 || col > RTX_INTERVAL  || row >= EditFSPFInterfaceTable.this._data.size()) {
				return super.isCellActive( row, col );
			}
			Object obj = getValueAt( row, INTERFACE);
			if (obj == null) {
				return false;
			}
			// The second index component is the interface index; any cell of an IVR type interface
			// is inactive, as is any row with no interface value.
			return IfIndexUtil.getType( ((SnmpOID)obj).getValue()[1] ) != IfIndexUtil.IVR_TYPE;
		}
	}
}
