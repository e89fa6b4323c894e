/*
 * Shows SPAN sessions with a VSAN source column and a read-only column that lists each session's
 * source interfaces, and writes VSAN changes back. During a read, sendGetPdu adds a 4k VSAN
 * variable to every get, and callback converts the reply into the 2k column. postProcessing then
 * rebuilds the interface column from a bulk fetch of source row status. On write, sendPdu takes
 * VSAN cells out of the set and sends them as separate VSAN config PDUs. The 'F' button opens the
 * shared "SPANFCSource" dialog for the selected session, and a row can hold either a VSAN source
 * or an interface list, not both.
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
     * Column positions: the session id, the 2k VSAN source bitmap, and the derived interface
     * summary text.
     */
    final static int SESSION = 0;
    final static int SRCVSAN2KPOS = 1;    
    final static int FCINTERFACE = 2;
    /**
     * Base OID of the 4k VSAN source column; its length is what tells a first get from a next-get
     * in sendGetPdu.
     */
    final static int[] _srcVsan4kOid = MibNode.get("cspanSourcesVsans4k").getOid(); 
    /**
     * Maps the last OID sub-id of a source row (1 or 2) to the label shown in parentheses after
     * the interface name.
     */
    MibEnum []_cspanSourcesDirectionEnums = { new MibEnum("Rx", 1), new MibEnum("Tx", 2)};
        
    public EditSPANSrcTable(String[] vars) {
        super(vars);
    }

    protected Array getButtons() {
        Array btns = super.getButtons();
        // Inserted at position 0, this becomes _buttons[0], which buildButtons gives the "FC"
        // action command.
        btns.insertElementAt("Edit Interface List...", 0);
        return btns;
    }

    protected void buildTable() {
        super.buildTable();

        boolean[] isEditable = _tableModel.getEditable(); 
        // The interface column is assembled by postProcessing from separate rows, so it cannot be
        // edited in place.
        isEditable[FCINTERFACE] = false;
        _tableModel.setEditable(isEditable);
        _table.setFixedWidth(SESSION, 35);
        _table.setFixedWidth(FCINTERFACE, 215);
    }
    
    protected void buildButtons() {
        super.buildButtons();
        _buttons[0].setActionCommand("FC");
    }   
    
    /**
     * The interface button is enabled only when the selected row's VSAN column (1) is empty, so a
     * session with VSAN sources cannot also be given interfaces.
     */
    public void valueChanged(ListSelectionEvent e) {
        super.valueChanged(e);

        boolean isEnabled = (_table.getSelectedRowCount()>0);
        if (_table.getSelectedRow() != -1) {
            Object vsanSource = getValueAt(_table.getSelectedRow(), 1);
            enableButton('F', isEnabled && vsanSource.equals("")); 
        } 
        else
            enableButton('F', isEnabled);
    }

    protected void updateTable() {
        super.updateTable(); 
        // Disabled after every refresh until a new selection passes the check in valueChanged.
        enableButton('F', false); 
    }

    protected void get() {
        super.get();
        // Forces a refresh after each get so that postProcessing rebuilds the interface column.
        _needsRefresh = true;
    }
    
    protected void sendGetPdu(SnmpPDU pdu) throws SnmpException {
        int[] oid = pdu.getVariables().get(0).getOid().getValue();
        // A first get carries the bare column OID, and later gets carry the column plus an
        // instance, so comparing lengths tells them apart.
        boolean firstGet = oid.length == _srcVsan4kOid.length;

        int[] index = new int[1];
        if (!firstGet) {
            // Takes the first sub-id past the base length from the first variable, so the added 4k
            // VSAN variable asks for the same session row. Example: a base of length n and a first
            // OID of length n+1 give index {oid[n]}.
            index[0] = oid[_srcVsan4kOid.length]; 
        } 
        pdu.addNull(firstGet? new SnmpOID(_srcVsan4kOid) : new SnmpOID(_srcVsan4kOid, index)); 

        super.sendGetPdu(pdu);
    }

    public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {
        if (!timedOut) {
            SnmpVarBind vb = pdu.getVariables().get(0);
            // Only in these two states is the last varbind (the 4k VSAN value added by sendGetPdu)
            // converted into the 2k form the table shows; a -95 reply that has walked past
            // _firstOid is passed on unchanged.
            if ((_state == -95 && !isEnd(_firstOid, vb)) ||
                (_state == -96))
                pdu = EditIfPortForm.appendVsan4kTo2kVar(pdu, 5, 0, 
                                                         pdu.getVariables().size()-1, -1, -1, true);
        }
        super.callback(session, reqid, pdu, timedOut);
    }
    
    protected void sendPdu(SnmpPDU pdu) throws SnmpException { 

        // Before sending, check whether a vsan was changed in the Vsan column;
        // if so, it is replaced by separate pdus for the span vsan config
        Array pduList = new Array(); 
        pduList.addElement(pdu); 
        
        Array changedCells = _tableModel.getChanged();

        int pduSize = pdu.getVariables().size(); 
        
        // Walks backwards so that removeVarAt(i) does not shift varbinds not yet visited; the i-th
        // changed cell is taken to match the i-th varbind.
        for (int i = pduSize-1; i>=0; i--) { 
            SnmpVarBind vb = pdu.getVariables().get(i);
            int[] oid = vb.getOid().getValue();
            Cell cell = (Cell) changedCells.elementAt(i);
            Object[] values = (Object[]) _data.elementAt(cell._row);
            // The slot after the last header holds the row's original values, which supply the old
            // bitmap to compare with the new one.
            Object[] changed = (Object[]) values[_tableModel.getHeaders().length];
            if (cell._col == SRCVSAN2KPOS) {
                SnmpBitmap oldVsan2k = new SnmpBitmap((String)changed[cell._col]);
                SnmpBitmap newVsan2k = (SnmpBitmap)vb.getVar();
                pdu.removeVarAt(i);
                // The last OID sub-id is the session number, which indexes the VSAN config rows.
                int[] index = new int[] { oid[oid.length-1] };
                PortInterfaceUtil.getInstance(5).addSpanVsanCfg2Pdu(pduList, oldVsan2k, newVsan2k, index);
                
            }
        }

        // The original PDU can be left empty when only VSAN cells changed, so empty PDUs are
        // skipped.
        for (int i=0; i<pduList.size(); i++) 
            if (((SnmpPDU)pduList.elementAt(i)).getVariables().size()>0)
                getPeer().setFrag((SnmpPDU)pduList.elementAt(i));
    }    

    
    
    
    protected void postProcessing() throws SnmpException {
        // Now get the list of FC Interfaces identified as source 
        for (int i=0; i<_data.size(); i++) {
            Object[] row = ((Object[])_data.elementAt(i)); 
            // Cleared first because addToTable appends to the text already there; without this,
            // every refresh would repeat the entries.
            row[FCINTERFACE] = "";  
        } 
        VarBindList vbl = new VarBindList(1);
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cspanSourcesRowStatus").getOid())));
        SnmpPDU resp = SnmpFetch.getBulk( getPeer(), 14, vbl);

        vbl = resp.getVariables(); 
        if (vbl.size() == 0)
            return;
        
        for (int i=0; i<vbl.size(); i++) {
            SnmpVarBind vb = vbl.get(i);
            int[] oid = vb.getOid().getValue();
            // A source row OID ends with session, ifIndex and direction, so the session is third
            // from the end.
            int spanSess = oid[oid.length-3];
            addToTable(spanSess, oid);
        }
    }

    /**
     * Appends "name (direction)" to the existing text, separated by a comma. Example: existing "A
     * (Rx)" and an OID ending in an ifIndex named B and then 2 give "A (Rx), B (Tx)". A direction
     * other than 1 or 2 leaves empty parentheses. The row argument is not read.
     */
    String getFCSource(Object[] row, int[] oid, Object fcSource) {
        StringBuffer sb = new StringBuffer();
        if (fcSource!=null) {
            sb.append(fcSource.toString());
            if (!fcSource.toString().equals(""))
                sb.append(", ");
        }
        sb.append(MibVariableFormat._IfIndexIf.ifIndexToName(oid[oid.length-2]));
        sb.append(" (");
        for (int i=0; i<_cspanSourcesDirectionEnums.length; i++) {
            if (oid[oid.length-1] == _cspanSourcesDirectionEnums[i].getValue()) { 
                sb.append(_cspanSourcesDirectionEnums[i].getLabel());
                break; 
            }
        }
        sb.append(")");
        return sb.toString(); 
    }
    
    void addToTable(int spanSess, int[] oid) {
        int i;
        for (i=0; i<_data.size(); i++) {
            Object[] row = ((Object[])_data.elementAt(i));
            // Column 0 holds a one-sub-id SnmpOID of the session, so its text parses as the
            // session number.
            int vsan = Integer.parseInt(((SnmpOID)row[0]).toString());
            if (spanSess == vsan) {
                row[FCINTERFACE] = getFCSource(row, oid, row[FCINTERFACE]); 
                return; 
            } 
        }
        // When no row exists for this session, a new row holding only the session and the
        // interface text is added at the end, because i equals _data.size() after the loop.
        Object[] newRow = new Object[_vars.length+2];
        newRow[0] = new SnmpOID(new int[] { spanSess });
        newRow[FCINTERFACE] = getFCSource(newRow, oid, null);
        _data.insertElementAt(newRow, i);  
    }

    public void dispose() { 
        super.dispose(); 
        // The source-interface dialog is shared by name through DialogListener, so it is closed
        // and unregistered together with this table.
        DMDialog d = DialogListener.getInstance().getDialog("SPANFCSource");
        if (d != null) { 
            DialogListener.getInstance().remove("SPANFCSource");
            d.dispose(); 
        } 
        
    }

    protected void doIt(char ch, ActionEvent e) throws Exception {
        if (ch == 'F') {
            boolean isBuilt = false; 
            // Column 0 of the selected row is the session index handed to the dialog.
            int []index = ((SnmpOID)_tableModel.getValueAt(_table.getSelectedRow(),0)).getValue();

            DMDialog fcSourceDlg = 
                DialogListener.getInstance().dialogAction("SPANFCSource", index);
                
            if (fcSourceDlg != null) { 
                fcSourceDlg.setTitle(Discover.getDeviceName() + " - SPAN Session " + index[0] + 
                                     ": Source Interfaces");
                fcSourceDlg.setParentTable(this); 
                // Any insert dialog still open on the dialog's table panel is disposed.
                InsertDialog insertD = 
                    ((EditSPANFCSrcTable)fcSourceDlg.getPanel(0)).getInsertDialog(); 
                if (insertD != null) 
                    insertD.dispose(); 
            }

            // Returns here so EditTable.doIt never receives the 'F' command.
            return; 
        } 
        
        super.doIt(ch, e);
    } 

    protected DmTableModel buildTableModel() { 
        return new SnmpSPANFilterTableModel();
    }
    
    static class SnmpSPANFilterTableModel extends DmTableModel {
        public boolean isCellActive(int row, int col) {
            // The VSAN cell is active only while the interface text (column 2) is an empty string;
            // a null value also makes it inactive.
            if (col == SRCVSAN2KPOS) { 
                Object o = getValueAt(row, 2); 
                return (o != null && o.toString().equals("")); 
            } 
            return super.isCellActive(row, col); 
        } 
    } 
    
}
