/*
 * Shows the SPAN source table, with one row per session, a VSAN source column and a read-only list
 * of FC interface sources. Each GET also asks for the matching 4k VSAN bitmap, and callback folds
 * it into the 2k VSAN column. After a refresh, postProcessing rebuilds the interface column from a
 * bulk read of the source row-status column. On a SET, changes to the VSAN column are swapped for
 * the PDUs built by PortInterfaceUtil. The 'F' button opens the child SPANFCSource dialog for the
 * selected session, and dispose closes it.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.span;

import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.DialogListener;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditIfPortForm;
import com.cisco.dcbu.lib.jnm.SnmpBitmap;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.mds.PortInterfaceUtil;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;

import java.awt.event.ActionEvent;

import javax.swing.event.ListSelectionEvent;

public class EditSPANSrcTable extends EditTable {
	/**
	 * Column positions in a row: session index, VSAN source and the composed FC interface string.
	 */
	static final int SESSION = 0;
	static final int SRCVSAN2KPOS = 1;
	static final int FCINTERFACE = 2;
	/**
	 * The length of this column OID tells sendGetPdu whether a request is the first step of a
	 * walk, which has no instance, or a later step that carries a row index.
	 */
	static final int _srcVsan4kOid[] = MibNode.get("cspanSourcesVsans4k").getOid();

	/**
	 * Maps the last sub-id of a source OID to the label that getFCSource prints.
	 */
	MibEnum _cspanSourcesDirectionEnums[] = { new MibEnum("Rx",1),
			new MibEnum("Tx",2)};

	public EditSPANSrcTable(String vars[]) {
		super(vars);
	}

	protected Array getButtons() {
		Array btns = super.getButtons();
		// It goes in at position 0, so the button set up in buildButtons as _buttons[0] is this
		// one.
		btns.insertElementAt("Edit Interface List...", 0);
		return btns;
	}

	protected void buildTable() {
		super.buildTable();
		// set the SRC FC Interface to be not editable 
		boolean isEditable[] = _tableModel.getEditable();
		// Column 2 is text put together in postProcessing, not a MIB value, so it must not be
		// edited in the grid.
		isEditable[2] = false;
		_tableModel.setEditable(isEditable);
		_table.setFixedWidth(0, 35);
		_table.setFixedWidth(2, 215);		
	}

	protected void buildButtons() {
		super.buildButtons();
		// Set action command for each button so we can handle button clicks correctly
		_buttons[0].setActionCommand("FC");
	}

	public void valueChanged(ListSelectionEvent e) {
		super.valueChanged(e);
		// The interface-list button needs a selection, and when a row is selected its VSAN column
		// must also be "", so a row has either a VSAN source or an interface source, never both.
		boolean isEnabled = (_table.getSelectedRowCount() > 0 ? true : false);

		if (_table.getSelectedRow() != -1) {
			// enable the interface list button only if the row has no VSAN source
			Object vsanSource = getValueAt(_table.getSelectedRow(), 1);			
			enableButton('F', isEnabled && vsanSource.equals(""));
		}
		else {
			enableButton('F', isEnabled);
		}
	}

	protected void updateTable() {
		super.updateTable();
		// After every reload the button stays off until a new selection event turns it on.
		enableButton('F', false);
	}

	protected void get() {
		super.get();
		_needsRefresh = true;
	}

	protected void sendGetPdu(SnmpPDU pdu) throws SnmpException {
		// The first varbind decides the instance for the extra 4k VSAN request.
		int oid[] = (pdu.getVariables().get(0)).getOid().getValue();
		// An OID exactly as long as the 4k column OID has no instance, so the column OID itself is
		// asked for and the agent walks from the start.
		boolean firstGet = (oid.length == _srcVsan4kOid.length);
		int index[] = new int[1];
		// Otherwise the sub-id just past the column prefix is the row index, e.g. column.7 leads
		// to a request for 4kcolumn.7.
		if (!firstGet)
			index[0] = oid[_srcVsan4kOid.length];
		// also fetch the 4k VSAN bitmap for the same row
		pdu.addNull(firstGet ? new SnmpOID(_srcVsan4kOid) : new SnmpOID(
				_srcVsan4kOid, index));
		super.sendGetPdu(pdu);
	}

	public void callback(SnmpSession session, int reqid, SnmpPDU pdu,
			boolean timedOut) {
		if (!timedOut) {
			SnmpVarBind vb = pdu.getVariables().get(0);
			// In state -95, only before the walk passes its end, and always in state -96, the
			// reply's last varbind (the 4k bitmap added by sendGetPdu) is handed to
			// appendVsan4kTo2kVar before the base class reads the row.
			if ((_state == -95 && !isEnd(_firstOid, vb)) || _state == -96)
				pdu = EditIfPortForm.appendVsan4kTo2kVar(pdu, 5, 0, pdu
						.getVariables().size() - 1, -1, -1, true);
		}
		super.callback(session, reqid, pdu, timedOut);
	}
	
	protected void sendPdu(SnmpPDU pdu) throws SnmpException {
		Array pduList = new Array();
		pduList.addElement(pdu);
		Array changedCells = _tableModel.getChanged();
		SnmpVarBind vb;
		int oid[];
		Cell cell;
		Object values[], changed[];
		int pduSize = pdu.getVariables().size();
		// The loop runs backwards so that removeVarAt(i) does not shift varbinds not yet visited;
		// changed cells are matched to varbinds by position.
		for (int i = pduSize - 1; i >= 0; i--) {
			vb = pdu.getVariables().get(i);
			oid = vb.getOid().getValue();
			cell = (Cell) changedCells.elementAt(i);
			values = (Object[]) _data.elementAt(cell._row);
			// The row keeps its values as first loaded in an extra array stored after the header
			// columns; the old VSAN bitmap comes from there.
			changed = (Object[]) values[_tableModel.getHeaders().length];			
			if (cell._col == 1) {
				SnmpBitmap oldVsan2k = new SnmpBitmap((String)changed[cell._col]);
				SnmpBitmap newVsan2k = (SnmpBitmap) vb.getVar();
				pdu.removeVarAt(i);
				int index[] = {oid[ oid.length-1 ]};
				// The VSAN change is taken out of the plain SET, and PortInterfaceUtil adds the
				// PDUs it needs to pduList, keyed by the last OID sub-id.
				PortInterfaceUtil.getInstance(5).addSpanVsanCfg2Pdu( pduList, oldVsan2k, newVsan2k, index);
			}
		}
		for (int i = 0; i < pduList.size(); i++) {
			// Empty PDUs are skipped, so the first PDU is not sent when every change in it was a
			// VSAN change.
			if (((SnmpPDU) (pduList.elementAt(i))).getVariables().size() > 0) {
				getPeer().setFrag((SnmpPDU) (pduList.elementAt(i)));
			}
		}
	}

	protected void postProcessing() throws SnmpException {
		for (int i=0; i<_data.size(); i++) {
			Object values[] = (Object[]) _data.elementAt(i);			
			// Interface strings are cleared first so that each refresh builds them fresh instead
			// of appending to old text.
			values[2] = "";
		}
		VarBindList vbl = new VarBindList(1);
		vbl.add(new SnmpVarBind(new SnmpOID(MibNode
				.get("cspanSourcesRowStatus").getOid())));
		// Each returned OID ends in session, ifIndex and direction; if the reply is empty, every
		// row keeps a blank interface column.
		SnmpPDU resp = SnmpFetch.getBulk(getPeer(), 14, vbl);
		vbl = resp.getVariables();
		if (vbl.size() == 0) 
			return;		
		for (int i=0; i<vbl.size(); i++) {
			SnmpVarBind vb = (SnmpVarBind) vbl.get(i);
			int oid[] = vb.getOid().getValue();
			int spanSess = oid[oid.length-3];			
			addToTable(spanSess, oid);
		}		
	}

	/**
	 * Appends "name (label)" to any existing text with a ", " separator. For example "X (Rx)" plus
	 * an OID ending in ifIndex Y and direction 2 gives "X (Rx), Y (Tx)". A direction not in the
	 * enum list gives "Y ()".
	 */
	String getFCSource(Object values[], int oid[], Object fcSource) {
		StringBuffer sb = new StringBuffer();
		if (fcSource != null) {
			sb.append(fcSource.toString());
			if (!fcSource.toString().equals("")) sb.append(", ");
		}		
		sb.append(MibVariableFormat._IfIndexIf.ifIndexToName(oid[oid.length-2]));
		sb.append(" (");
		for (int i=0; i<_cspanSourcesDirectionEnums.length; i++) {
			if (oid[oid.length-1] ==  _cspanSourcesDirectionEnums[i].getValue()) {
				sb.append(_cspanSourcesDirectionEnums[i].getLabel());
				break;
			}
		}
		sb.append(")");		
		return sb.toString();	
	}
	
	/**
	 * Looks for the row whose session index matches and adds the interface to it. If no row
	 * matches, the loop ends with i equal to the row count, so a new row is appended at the end.
	 */
	void addToTable(int spanSess, int oid[]) {
		int i=0;
		for (i=0; i<_data.size(); i++) {
			Object values[] = (Object[]) _data.elementAt(i);
			int vsan = Integer.parseInt(((SnmpOID) values[0]).toString());
			if ( spanSess == vsan ) {
				values[2] = getFCSource(values, oid, values[2]);
				return;
			}
		}
		Object newRow[] = new Object[_vars.length+2];
		newRow[0] = new SnmpOID(new int[] { spanSess });
		newRow[2] = getFCSource(newRow, oid, null);
		_data.insertElementAt(newRow, i);
	}

	public void dispose() {
		super.dispose();
		// The child dialog is removed from the listener registry before it is disposed, so a later
		// request builds it afresh.
		DMDialog d = DialogListener.getInstance().getDialog("SPANFCSource");
		if (d != null) {
			DialogListener.getInstance().remove("SPANFCSource");
			d.dispose();
		}
	}

	protected void doIt(char ch, ActionEvent e) throws Exception {
		if (ch == 'F') {
			boolean isBuilt = false;
			// The selected row's session OID is the index passed to the child dialog and shown in
			// its title.
			int[] index = (((SnmpOID)_tableModel.getValueAt(_table.getSelectedRow(), 0))).getValue();
			DMDialog fcSourceDlg = DialogListener.getInstance().dialogAction("SPANFCSource", index);

			if (fcSourceDlg != null) {
				fcSourceDlg.setTitle(Discover.getDeviceName() + " - SPAN Session " + index[0] + ": Source Interfaces");
				fcSourceDlg.setParentTable(this);
				// An insert dialog still open on the child table is disposed each time the child
				// is opened again.
				InsertDialog insertD = ((EditSPANFCSrcTable) fcSourceDlg.getPanel(0)).getInsertDialog();
				if ( insertD != null ) {
					insertD.dispose();
				}				
			}
		} else {
			super.doIt(ch, e);
		}
	}
	
	protected DmTableModel buildTableModel() {
		return new SnmpSPANFilterTableModel();
	}

	static class SnmpSPANFilterTableModel extends DmTableModel {
		/**
		 * Determines if the cell at the specified row and column is active.
		 * The VSAN source column is active only when the row has no FC
		 * interface source.
		 * @param row The row index of the cell to be queried.
		 * @param col The column index of the cell to be queried
		 * @return <code>true</code> if the cell is active; 
		 * 	<code>false</code> otherwise.
		 */
		public boolean isCellActive(int row, int col) {
			if ( col == 1 ) {
				Object o = getValueAt(row, 2);
				// A null interface value makes the VSAN cell inactive too; it is active only when
				// the value is exactly "".
				return o != null && o.toString().equals("");
			}
			else
				return super.isCellActive(row, col);
		}
	}
}
