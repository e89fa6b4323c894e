/*
 * Edits a VLAN list that the agent keeps in several SNMP variables: a base list at index _first,
 * then 2k, 3k and 4k parts at the next three indexes, and with two or more util types a further
 * pair of active-list variables. On replies, callback and sendFetchAllSetRowsPDU pass each
 * matching varbind and the ones after it to PortInterfaceUtil to be joined, and sendPdu runs
 * splitVar2k4k before handing the PDU to the peer. In single mode build hides the extra fields and
 * relabels the base one. In table mode it drops their columns, and buildRow keeps the loaded list
 * in the last cell, which markUndo compares against.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.dialogs.portchannel.EditEChannelTable;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.PortInterfaceUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

public class EditVLANBaseForm extends EditForm {
    boolean _removeHelpBtn;
    /**
     * Value at _first from the last updateForm; isChanged compares the edited list with it.
     */
    SnmpString _vlanVar;

    /**
     * This is the first vlan variable index in _vars[]
     */
    protected int _first;
    /**
     * next is 2k, 3k, 4k VLAN lists
     */
    protected int _2k, _3k, _4k;
    /**
     * Active vlan list(2k4k2k) variables
     */
    protected int _first2kActive, _second2kActive;

    /**
     * PortInterfaceUtil types used to join and split the VLAN lists
     */
    protected int[] _utilTypes;
    
    /**
     * Position in _utilTypes of the type used for splitting on send and for joining rows fetched
     * by sendFetchAllSetRowsPDU.
     */
    static final int UTIL_TYPE_4_2k4k_POS = 0;
    
    /**
     * Delegates with the refresh and help buttons kept.
     */
    public EditVLANBaseForm(String vars[], int first, int[] types) {
        this(vars, false, first, types);
    }
    /**
     * Wraps a single util type, so utilTypes.length is 1 and both active-list indexes become -1.
     */
    public EditVLANBaseForm(String vars[], boolean removeHelpBtn, int first, int type) {
        this(vars, removeHelpBtn, first, new int[] {type});
    }

    /**
     * The indexes follow from first: first 3 gives _2k 4, _3k 5 and _4k 6, and with two or more
     * util types _first2kActive 7 and _second2kActive 8.
     */
    public EditVLANBaseForm(String vars[], boolean removeHelpBtn, int first, int[] utilTypes) {
        super(vars);
        _removeHelpBtn = removeHelpBtn;
        _utilTypes = utilTypes;
        // prcess compounded objects
        _first = first;
        _2k = _first + 1;
        _3k = _first + 2;
        _4k = _first + 3;
        _first2kActive = utilTypes.length > 1 ? first + 4 : -1;
        _second2kActive = utilTypes.length > 1 ? first + 5 : -1;
    }

    /**
     * The refresh ('R') and help ('H') buttons are taken off the panel only after the base class
     * has built them.
     */
    protected void buildButtons() {
        super.buildButtons();    
        if (_removeHelpBtn) {
            AbstractButton refreshBtn = getButton('R');
            AbstractButton helpBtn = getButton('H');
            _buttonPanel.remove(refreshBtn);
            _buttonPanel.remove(helpBtn);

        }
    }
    
    /**
     * Table column i + 1 holds variable i because column 0 holds the row OID, and columns are
     * removed from the highest down so lower positions don't shift. With _first 3 it removes
     * column 9 (second active), then 7, 6 and 5, leaving the base list at column 4 and the first
     * active list at column 8.
     */
    protected void build() {
        super.build();
        if (isMultiple()) {
            // remove the extra columns from the table
            if(_second2kActive > 0) {
                _table.removeColumn(_table.getColumnModel().getColumn(_second2kActive + 1));
            }
            for (int i = _4k + 1; i > _2k; i--) {
                _table.removeColumn(_table.getColumnModel().getColumn(i));
            }
        } else {
            // take out the label and value for the _2k, _3k and _4k
            for (int i = _first + 1; i < _4k + 1; i++) {
                _labels[i].setVisible(false);
                _values[i].setVisible(false);
            }
            _labels[_first].setText("VLAN List:");
            if (_first2kActive > 0) {
                // Only the second active variable is hidden; the first one keeps its field under
                // the new label.
                for (int i = _first2kActive + 1; i < _second2kActive + 1; i++) {
                    _labels[i].setVisible(false);
                    _values[i].setVisible(false);
                }
                _labels[_first2kActive].setText("Active VLAN List:");
            }
        }
    }
    
    /**
     *  It is making vlan fields not editable on N5K switches
     */
    protected boolean isEditable(MibNode mibNode) {
        // Checked on every call against the discovered system object ID, so for that device class
        // every VLAN field is read-only whatever the MIB node.
        if (DmId.isN5K(Discover.getSysObjectID())) {
            return false;
        } else {
            return super.isEditable(mibNode);
        }
    }


    /**
     * append 2k, 3k and 4k VLANs to PortVlan variable
     */
    public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {
        // Timed-out replies reach the base callback untouched, with no join attempted.
        if (!timedOut) {
            pdu = getVlans(pdu);
        }
        super.callback(session, reqid, pdu, timedOut);
    }
    
    /**
     * split 2k, 3k and 4k VLANs from the PDU
     */
    protected void sendPdu(SnmpPDU pdu) throws SnmpException {
        pdu = splitVar2k4k(pdu);
        getPeer().setFrag(pdu);
    }    
    
    /**
     * Runs the join once per util type over the same varbind list and returns the same PDU object.
     */
    protected SnmpPDU getVlans(SnmpPDU pdu) {
        VarBindList vbl = pdu.getVariables();
        for (int i=0; i<_utilTypes.length; i++)
            appendVlan4kTo2kVar(vbl, _utilTypes[i]);
        return pdu;
    }
    
    /**
     * Checks every varbind whose OID starts with the type's first OID and reads its value together
     * with the following ones: one more for type 14, three more (2k, 3k, 4k) otherwise. The values
     * are passed to PortInterfaceUtil, and NULL-typed values are skipped.
     */
    void appendVlan4kTo2kVar(VarBindList vbl, int utilType) {
        int[] vlanOid = PortInterfaceUtil.getInstance(utilType).getFirstOid();
        for (int i = 0; i <vbl.size(); i++) {
            if (vbl.getVb(i).getOid().startsWith(vlanOid)) {
                // get the vlan variable value
                SnmpVar vlansVar = vbl.get(i).getVar();
                if (vlansVar.getType() == SnmpVar.NULL
                    || vlansVar.getType() == SnmpVar.NULL) {
                    // skip appending for variables of type 5
                    continue;
                }
                try {
                    if (utilType == 14)            {
						SnmpString vlans = (SnmpString) vlansVar;
						SnmpString vlanSecond = (SnmpString) (SnmpString) vbl.get(i + 1).getVar();
						vlans = PortInterfaceUtil.getInstance(utilType).getVlans4Two(vlans, vlanSecond);
                	}
                	else		{
						SnmpString vlans = (SnmpString) vlansVar;
						SnmpString vlan2k = (SnmpString) (SnmpString) vbl.get(i + 1).getVar();
						SnmpString vlan3k = (SnmpString) (SnmpString) vbl.get(i + 2).getVar();
						SnmpString vlan4k = (SnmpString) (SnmpString) vbl.get(i + 3).getVar();
						vlans = PortInterfaceUtil.getInstance(utilType).getVlans(vlans, vlan2k, vlan3k, vlan4k);
                	}
                } catch (ClassCastException ex) {
                    // A neighbouring value that isn't an SnmpString ends this varbind's join; the
                    // values at the fixed form indexes are logged and the scan goes on.
                    DefaultLogger._DefLogger.debug(
                        "Agent does not return the proper number of VarBinds: vlans="
                            + vbl.get(_first).getVar() + "vlan2k=" + vbl.get(_2k).getVar());
                    DefaultLogger._DefLogger.debug(
                        "Agent does not return the proper number of VarBinds: vlan3k="
                            + vbl.get(_3k).getVar() + "vlan4k=" + vbl.get(_4k).getVar());
                }
            }
        }
    }
    

    /**
     * For each varbind under the split type's first OID, the PDU itself, the OID, the value and
     * the last sub-identifier (the row index) are given to addVlan4k2Pdu. The size is re-read on
     * each pass, so varbinds added during the loop are scanned as well.
     */
    protected SnmpPDU splitVar2k4k(SnmpPDU pdu) {
        for (int i = 0; i < pdu.getVariables().size(); i++) {
            SnmpVarBind vb = (SnmpVarBind) pdu.getVariables().get(i);
            int[] oid = vb.getOid().getValue();
            // 4K VLAN uses PortVlan2k4k2k variable
            if (vb.getOid().startsWith(PortInterfaceUtil.getInstance(_utilTypes[UTIL_TYPE_4_2k4k_POS]).getFirstOid())) {
                    PortInterfaceUtil.getInstance(_utilTypes[UTIL_TYPE_4_2k4k_POS]).addVlan4k2Pdu(pdu, vb.getOid(), vb.getVar(),
                        oid[oid.length - 1]);
            }
        }
        return pdu;
    }
    
    /**
     * Joins only with the type at UTIL_TYPE_4_2k4k_POS, whereas callback uses every type.
     */
    protected SnmpPDU sendFetchAllSetRowsPDU(VarBindList vbl) throws SnmpException {
        SnmpPDU respPDU = super.sendFetchAllSetRowsPDU(vbl);
        vbl = respPDU.getVariables();
        appendVlan4kTo2kVar(vbl, _utilTypes[UTIL_TYPE_4_2k4k_POS]);
        return respPDU;
    }
    
    protected void updateForm(SnmpPDU pdu) {
        super.updateForm(pdu);
        // The cast requires the value at _first to be an SnmpString; otherwise a
        // ClassCastException is thrown.
        _vlanVar = (SnmpString)pdu.getVar(_first);
    }    
    
    protected void setComponentLabel(JLabel l, SnmpVar v, String var, MibNode mibNode) {
        // For that device class, vmVlans is rendered through the vmVlansNonIPS MIB node instead.
        if (DmId.isN5K(Discover.getSysObjectID()) && var.equals("vmVlans")) {
            setComponentValueLabel(l, v, "vmVlansNonIPS", mibNode);
        } else {
            super.setComponentLabel(l, v, var, mibNode);
        }
    }
    
    /**
     * While the VLAN list equals the loaded one, _first reports unchanged; other indexes, and any
     * failure in the comparison, fall through to the base check.
     */
    protected boolean isChanged(int index) {
        try {
            SnmpVar newVlanVar = getComponentValue(_first);
            // if the varlan list is not changed
            if (index == _first && ((SnmpString)newVlanVar).equals(_vlanVar)) return false;
        } catch (Exception ex) {}
        return super.isChanged(index);
    }
    protected Object [] buildTableRow(int [] index) {
        // The row has _vars.length + 3 cells; cell 0 gets the index OID here, and buildRow fills
        // the last cell with the loaded VLAN list.
        Object [] row = new Object[_vars.length+3];
        row[0] = new SnmpOID(index);
        return row;
    }
    protected void buildRow(Object[] row, SnmpPDU pdu, int rowNo) {
        super.buildRow(row, pdu, rowNo);
        // keep the original VLAN list value in the end cell
        row[row.length-1] = row[_first+1];
    }
    
    /**
     * On apply, the parent table is refreshed by a cast to EditEChannelTable, so a parent table of
     * any other type fails here.
     */
    protected void doIt(char ch, ActionEvent e) throws Exception {
        super.doIt(ch, e);
        // Only update the parent View when it is an apply
        if(ch == 'A' && _parentTable != null) {
            ((EditEChannelTable)_parentTable).get();
        }
    }
    
    protected DmTableModel buildTableModel() {
        return new SnmpVlanTableModel();
    }
    
    /**
     * Table model that overrides markUndo to allow markUndo work for the VLAN List
     */
    class SnmpVlanTableModel extends DmTableModel {
        public void markUndo(int row, int col, Object aValue) {
            Object[] values = (Object[]) _data.elementAt(row);
            // The cell at getHeaders().length holds the per-column array of changed values and may
            // be null. Typing the VLAN list back to its loaded value clears that column's mark
            // instead of recording an undo.
            Object[] changed = (Object[])values[getHeaders().length];
            // the last cell holds the original entry row[_first+1]
            if(col == _first+1 && ((String)aValue).equals((String)values[values.length-1])) {
                if(changed != null && changed[col] != null) changed[col] = null;
                return;
            }
            super.markUndo(row, col, aValue);
        }
        
        /**
         *  It is making vlan fields not editable on N5K switches
         */
        public boolean isCellEditable(int row, int col) {
            // Same device check as isEditable, so table cells are read-only too.
            if (DmId.isN5K(Discover.getSysObjectID())) {
                return false;
            } else {
                return super.isCellEditable(row, col);
            }
        }

        public Object toCell(MibNode mibNode, SnmpVar v, String var, int row) {
            // Same substitution as setComponentLabel, so table cells and form labels render
            // vmVlans alike.
            if (DmId.isN5K(Discover.getSysObjectID()) && var.equals("vmVlans")) {
                var = "vmVlansNonIPS";
            }
            return super.toCell(mibNode, v, var, row);
        }
    }    
}
