/*
 * Edits role rows as a table whose columns hold a description, three scope-enable flags and the
 * VSAN, VLAN and interface scopes of each role. buildRow fills a row from the two fetched
 * variables, reading the flags from bits 0 to 2 of a policy string, where a set bit shows as
 * disabled, and the scope lists from CommonRoleExtUtil by restriction type 1, 2 or 3. On save, the
 * model's setChangedCells writes plain and policy cells, deletes all old scope rows of a changed
 * role and recreates them from the cells. sendPdu and sendDeletePdu also call setCFSPending, and a
 * Rules... button opens the rule dialog for one selected role.
 */
package com.cisco.dcbu.portland.dmdb.dialogs.security;

import com.cisco.dcbu.dm.DialogListener;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.mds.InterfacePortsCellEditor;
import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.StringUtil;
import com.cisco.dcbu.portland.lib.util.CommonRoleExtUtil;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;

public class EditCommonRoleExtTable extends EditTable {

    /**
     * Model column indices; each scope column directly follows its enable flag, which isCellActive
     * relies on when it reads col - 1.
     */
    static final int NAME_MDL_COL_IDX    = 0;
    static final int DESC_MDL_COL_IDX    = 1;
    static final int VSAN_SCOPE_ENABLE_MDL_COL_IDX  = 2;
    static final int VSAN_SCOPE_MDL_COL_IDX  = 3;
    static final int VLAN_SCOPE_ENABLE_MDL_COL_IDX  = 4;
    static final int VLAN_SCOPE_MDL_COL_IDX  = 5;
    static final int INTFACE_SCOPE_ENABLE_MDL_COL_IDX  = 6;
    static final int INTFACE_SCOPE_MDL_COL_IDX  = 7;

    public EditCommonRoleExtTable(String[] vars) {
        super(vars);
    }

    @Override
    protected SnmpPDU getSetPDU() throws Exception {
        preGet();
        return super.getSetPDU();
    }

    @Override
    protected Object[] buildRow(SnmpPDU pdu, int[] responseOid, int rowNo) {
        Object lRow[] = new Object[_vars.length + 2];
        SnmpOID lRoleNameIndex = new SnmpOID(responseOid, _prefixLen, responseOid.length - _prefixLen);

        // Column 0 shows a renderer label only for a read-only table without a row-status column;
        // otherwise it keeps the raw role-name OID, which RoleRuleWorker reads back as an SnmpOID.
        if ((getIndexRenderer() != null) && !_tableModel.isEditable() && _rowStatus == null) {
            lRow[0] = getIndexRenderer().getLabel(lRoleNameIndex.getValue());
        } else {
            lRow[NAME_MDL_COL_IDX] = lRoleNameIndex;
        }
        SnmpString lDesc = (SnmpString)pdu.getVar(0);
        lDesc.cacheString(true);
        lRow[DESC_MDL_COL_IDX] = lDesc;
        SnmpString lPolicies = (SnmpString)pdu.getVar(1);
        // A set policy bit means the scope is disabled, so each flag is the inverse: bit 0 VSAN,
        // bit 1 VLAN, bit 2 interface, the same bits getUpdatedPolicyString writes.
        lRow[VSAN_SCOPE_ENABLE_MDL_COL_IDX] = !SnmpString.getBitBase0(lPolicies.getValue(), 0);

        lRow[VLAN_SCOPE_ENABLE_MDL_COL_IDX] = !SnmpString.getBitBase0(lPolicies.getValue(), 1);

        lRow[INTFACE_SCOPE_ENABLE_MDL_COL_IDX] = !SnmpString.getBitBase0(lPolicies.getValue(), 2);

        // Scopes are keyed by restriction type, 1 VSAN, 2 VLAN and 3 interface, the same codes
        // getRestrictionToBeInserted writes; VSAN and VLAN lists become range text and interfaces
        // an SnmpIntList.
        HashMap<Integer, ArrayList<CommonRoleExtUtil.CommonRoleExtScope>> lScopesHash = CommonRoleExtUtil.getInstance().getScopesForRole(getPeer(), lRoleNameIndex.getValue());
        lRow[VSAN_SCOPE_MDL_COL_IDX] = StringUtil.getRangeString(getScopes(lScopesHash, 1));
        lRow[VLAN_SCOPE_MDL_COL_IDX] = StringUtil.getRangeString(getScopes(lScopesHash, 2));
        lRow[INTFACE_SCOPE_MDL_COL_IDX] = new SnmpIntList(SnmpIntList.valueOf(getScopes(lScopesHash, 3)), Discover.getRoot());

        return lRow;
    }

    /**
     * Returns the values of one restriction type in list order; a null map or a missing type gives
     * an empty array, so a role without scopes shows empty cells.
     */
    private int[] getScopes(HashMap<Integer, ArrayList<CommonRoleExtUtil.CommonRoleExtScope>> scopesHash,
                                                                          int scopeRestriction) {
        if (scopesHash == null)
            return new int[0];
        ArrayList<CommonRoleExtUtil.CommonRoleExtScope> lList = scopesHash.get(scopeRestriction);
        if (lList == null)
            return new int[0];
        int[] lScopes = new int[lList.size()];
        int i = 0;
        for (CommonRoleExtUtil.CommonRoleExtScope lScope : lList) {
            lScopes[i] = lScope.getValue();
            i++;
        }
        return lScopes;
    }

    /**
     * Checks the changed scope cells for valid common scopes
     * before they are pushed to the switch.
     */
    protected boolean validateChanges(Array cells, SnmpTableModel model, String[] mibVars, String message, int offset) {
        // Stops at the first failing cell; VSAN and VLAN cells are checked as text, interface
        // cells as an SnmpIntList, and cells in other columns pass.
        for (int i = 0; i < cells.size(); i++) {
            Cell lCell = (Cell)cells.elementAt(i);
            if ((lCell._col == VSAN_SCOPE_MDL_COL_IDX) ||
                (lCell._col == VLAN_SCOPE_MDL_COL_IDX)) {
                String scopes = (String)model.getValueAt(lCell._row, lCell._col);
                if (lCell._col == VSAN_SCOPE_MDL_COL_IDX) {
                    if (!CommonRoleExtUtil.validateVlanVsanScopes(_parent, scopes, "Vsan Scope"))
                        return false;
                } else if (lCell._col == VLAN_SCOPE_MDL_COL_IDX) {
                    if (!CommonRoleExtUtil.validateVlanVsanScopes(_parent, scopes, "Vlan Scope"))
                        return false;
                }
            } else if (lCell._col == INTFACE_SCOPE_MDL_COL_IDX) {
                SnmpIntList lScopes = (SnmpIntList)model.getValueAt(lCell._row, lCell._col);
                if (!CommonRoleExtUtil.validateIntFaceScopes(_parent, lScopes,
                                "Interface Scope", Discover.getRoot()))
                    return false;
            }
        }
        return true;
    }

    @Override
    protected void sendPdu(SnmpPDU pdu) throws SnmpException {
        super.sendPdu(pdu);
        // Runs only after super.sendPdu returns; if it throws, setCFSPending is not called.
        setCFSPending(getPeer());
    }

    @Override
    protected void sendDeletePdu(SnmpPDU pdu) throws SnmpException {
        super.sendDeletePdu(pdu);
        setCFSPending(getPeer());
    }

    @Override
    protected Array getButtons() {
        Array lBtns = super.getButtons();
        // Inserted at position 0 so buildButtons can give _buttons[0] the L command.
        lBtns.insertElementAt("Rules...", 0);
        return lBtns;
    }

    @Override
    protected void buildButtons() {
        super.buildButtons();
        _buttons[0].setActionCommand("L");
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        super.valueChanged(e);
        // Rules... needs exactly one selected row, since the worker reads only getSelectedRow.
        enableButton('L', _table.getSelectedRowCount() == 1);
    }

    @Override
    protected void updateTable() {
        super.updateTable();
        // Starts disabled after each refresh until valueChanged sees exactly one selected row.
        enableButton('L', false);
    }

    @Override
    protected void doIt(char ch, ActionEvent e) throws Exception {
        if (ch == 'L') {
            String lMsg = getStatus();
            // The old status is kept so the worker can restore it; the work is queued with
            // invokeLater, so it runs after this event returns, with the wait cursor and message
            // already set.
            setStatus("Retrieving features and rules, please wait...");
            _parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            SwingUtilities.invokeLater(new RoleRuleWorker(e, lMsg));
        } else
            super.doIt(ch, e);
    }

    class RoleRuleWorker implements Runnable {
        ActionEvent _event;
        String _message;

        public RoleRuleWorker(ActionEvent event, String message) {
            _event = event;
            _message = message;
        }

        @Override
        public void run() {
            // initialize runs first, then the selected row is read at the time the queued task
            // runs, not when the button was pressed.
            CommonRoleExtUtil.getInstance().initialize(_parent, getPeer());
            int lName[] = ((SnmpOID)_tableModel.getValueAt(_table.getSelectedRow(),
                                    NAME_MDL_COL_IDX)).getValue();
            DialogListener.getInstance().dialogAction("Edit_Role_Rules", lName);
            setStatus(_message);
            _parent.setCursor(Cursor.getDefaultCursor());
        }
    }

    @Override
    protected void buildTable() {
        super.buildTable();

        // Interface scopes are edited through a port editor built for the current device, root and
        // peer.
        InterfacePortsCellEditor lEdtr = new InterfacePortsCellEditor(
                    Discover.getDeviceName(),
                    3,
                    false, Discover.getRoot(), DmSystem.getCardAttributes(),
                    new PortEditorFilter(new int[] {
                        1,
                    }),
                    getPeer(),
                    18
            );

        _table.getColumnModel().getColumn(_table.convertColumnIndexToView(INTFACE_SCOPE_MDL_COL_IDX)).setCellEditor(lEdtr);
        // With a null editor the JTable falls back to its default editor for the column's class on
        // the three enable flags.
        _table.getColumnModel().getColumn(_table.convertColumnIndexToView(VSAN_SCOPE_ENABLE_MDL_COL_IDX)).setCellEditor(null); 
        _table.getColumnModel().getColumn(_table.convertColumnIndexToView(VLAN_SCOPE_ENABLE_MDL_COL_IDX)).setCellEditor(null);
        _table.getColumnModel().getColumn(_table.convertColumnIndexToView(INTFACE_SCOPE_ENABLE_MDL_COL_IDX)).setCellEditor(null);
    }

    @Override
    protected DmTableModel buildTableModel() {
        return new CommonRoleExtTableModel();
    }

    class CommonRoleExtTableModel extends DmTableModel {

        @Override
        public boolean isCellActive(int row, int col) {
            if ((col == VSAN_SCOPE_MDL_COL_IDX) ||
                (col == VLAN_SCOPE_MDL_COL_IDX) ||
                (col == INTFACE_SCOPE_MDL_COL_IDX)) {
                // Reads the enable flag just left of the scope column; a null or false flag blanks
                // the scope cell and makes it inactive, so addScopes later skips it as empty.
                Object o = getValueAt(row, col -1);
                boolean scopeEnabled = (o != null && ((Boolean)o)) ? true : false;
                if (!scopeEnabled) {
                    setValueAt("", row, col);
                }
                return scopeEnabled;
            } else
                return super.isCellActive(row, col);
        }

        @Override
        public Class getColumnClass(int r, int c) {
            // Interface scope cells hold SnmpIntList values, matching what buildRow and
            // getSetValueAt store.
            if (c == INTFACE_SCOPE_MDL_COL_IDX)
                return SnmpIntList.class;
            else
                return super.getColumnClass(r, c);
        }

    @Override
    public Object getSetValueAt(Object aValue, int row, int col) {
        if (col == INTFACE_SCOPE_MDL_COL_IDX) {
            try {
                // Typed text is parsed into an SnmpIntList with getIfIndexIf(row); on an
                // SnmpException the error is shown and the unparsed value is returned.
                aValue = new SnmpIntList(aValue.toString().trim(), getIfIndexIf(row));
            } catch (SnmpException ex) {
                Util.errorMessage(getErrorComponent(), ex);
            }
        } else {
            aValue = super.getSetValueAt(aValue, row, col);
        }
        return aValue;
    }

        @Override
        public SnmpPDU setChangedCells() throws Exception {
            // Returns null at once when nothing changed; otherwise three PDUs are built: plain and
            // policy sets, deletes of old scope rows, and creates of new ones.
            Array lCells = getChanged();
            if (lCells == null || lCells.size() == 0)
                return null;
            ArrayList<Integer> lScopeEnableForRows = new ArrayList<Integer>();
            ArrayList<Integer> lScopesSetForRows = new ArrayList<Integer>();
            SnmpPDU lPdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
            SnmpPDU lScopeDelPdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
            SnmpPDU lScopePdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());

            for (int i = 0; i < lCells.size(); i++) {
                Cell lCell = (Cell)lCells.elementAt(i);
                int lCol = lCell._col;
                int lRow = lCell._row;
                int lRoleNameIndex[] = getIndex(lCell._row, lCell._col);

                SnmpOID lOid = new SnmpOID(_mibNodes[lCell._col].getOid(), lRoleNameIndex);

                if ((lCol == VSAN_SCOPE_MDL_COL_IDX) ||
                    (lCol == VLAN_SCOPE_MDL_COL_IDX) ||
                    (lCol == INTFACE_SCOPE_MDL_COL_IDX)) {
                    //If scope is being added/deleted/updated, then
                    //just delete all the old scopes and then add new ones.
                    if (!lScopesSetForRows.contains(lRow)) {
                        // Done once per row: the delete covers every old scope of the role and
                        // addScopes rewrites all three scope columns, so editing VSAN and VLAN on
                        // one row gives a single delete and add pass.
                        lScopesSetForRows.add(lRow);
                        deleteScopes(lScopeDelPdu, lRoleNameIndex);
                        addScopes(lScopePdu, lRow);
                    }
                } else if ((lCol == VSAN_SCOPE_ENABLE_MDL_COL_IDX) ||
                           (lCol == VLAN_SCOPE_ENABLE_MDL_COL_IDX) ||
                           (lCol == INTFACE_SCOPE_ENABLE_MDL_COL_IDX)) {
                    //Three checkboxes change three bits of one snmpstring.  So, only push this update once.
                    if (!lScopeEnableForRows.contains(lRow)) {
                        // getUpdatedPolicyString reads all three flags of the row, so later flag
                        // cells of the same row add nothing.
                        lScopeEnableForRows.add(lRow);
                        lPdu.addVar(lOid, getUpdatedPolicyString(lRow));
                    }
                } else {
                    lPdu.addVar(lOid, getChangedCell(lRow, lCol));
                }
            }
            // Sent in this order, so the deletes, which use indices counting up from 1, run before
            // the new rows with the same numbering are created.
            if (lPdu != null)
                getPeer().set(lPdu);
            if (lScopeDelPdu != null)
                sendDeletePdu(lScopeDelPdu);
            if (lScopePdu != null)
                getPeer().set(lScopePdu);
            return null;
        }

        private int[] getScopesToBeInserted(Object o, int col) throws Exception {
            int lScopeValues[] = null;
            if ((col == VSAN_SCOPE_MDL_COL_IDX) || (col == VLAN_SCOPE_MDL_COL_IDX)) {
                // VSAN and VLAN text is split on commas and dashes by StringUtil.tokenize with the
                // arguments shown, each result an Integer; any column other than the three scope
                // columns returns null.
                Array ids = StringUtil.tokenize(o.toString(),
                               ",", "-", 10, true, 1, 4096, true);

                lScopeValues = new int[ids.size()];
                for (int i = 0; i < ids.size(); i++)
                    lScopeValues[i] = ((Integer)(ids.elementAt(i))).intValue();
            } else if (col == INTFACE_SCOPE_MDL_COL_IDX) {
                lScopeValues = SnmpIntList.valueOf(((SnmpIntList)o).getValue());
            }
            return lScopeValues;
        }

        private int getRestrictionToBeInserted(int col) {
            int lRestriction = -1;
            switch (col) {
                case VSAN_SCOPE_MDL_COL_IDX:
                    // Codes match the restriction types buildRow reads: 1 VSAN, 2 VLAN, 3
                    // interface; any other column throws.
                    lRestriction = 1;
                    break;
                case VLAN_SCOPE_MDL_COL_IDX:
                    lRestriction = 2;
                    break;
                case INTFACE_SCOPE_MDL_COL_IDX:
                    lRestriction = 3;
                    break;
                default:
                    throw new IllegalArgumentException("Scope Restriction not defined for col: " + col);
            }
            return lRestriction;
        }

        private void addScopes(SnmpPDU pdu, int row) throws Exception {
            int lRoleNameIndex[] = getIndex(row);
            int lCols[] = new int[] {
                                      VSAN_SCOPE_MDL_COL_IDX,
                                      VLAN_SCOPE_MDL_COL_IDX,
                                      INTFACE_SCOPE_MDL_COL_IDX
                                    };
            // One counter runs across all three columns, so scope rows are numbered 1..n in VSAN,
            // VLAN, interface order. Example: VSAN 10,20 and one interface give indices 1 and 2
            // with restriction 1 and index 3 with restriction 3.
            int lCount = 1;
            for (int lCol : lCols) {
                Object o = getValueAt(row, lCol);
                // Null or empty cells, such as a disabled scope blanked by isCellActive, add
                // nothing.
                if (o != null && o.toString() != null && o.toString().length() != 0) {
                    int lValues[] = getScopesToBeInserted(o, lCol);
                    int rest = getRestrictionToBeInserted(lCol);
                    if (lValues != null) {
                        for (int value : lValues) {
                            SnmpOID index = new SnmpOID(lRoleNameIndex, lCount);
                            CommonRoleExtUtil.getInstance().createNewScope(pdu, index.getValue(), new SnmpInt(rest), new SnmpInt(value));
                          lCount++;
                        }
                    }
                }
            }
        }

        private void deleteScopes(SnmpPDU pdu, int roleNameIndex[]) throws SnmpException {
            HashMap<Integer, ArrayList<CommonRoleExtUtil.CommonRoleExtScope>> lScopesHash = CommonRoleExtUtil.getInstance().getScopesForRole(getPeer(), roleNameIndex);
            if (lScopesHash != null) {
                int totalScopes = 0;
                // Counts scopes over every restriction type; the total decides how many indices
                // are deleted.
                for(int lRestType : lScopesHash.keySet()) {
                    ArrayList<CommonRoleExtUtil.CommonRoleExtScope> lScopesList = lScopesHash.get(lRestType);
                    if (lScopesList != null) {
                        totalScopes += lScopesList.size();
                    }
                }
                if (totalScopes > 0) {
                    int lRowStatusOid[] = MibNode.get("ccreRoleScopeRowStatus").getOid();
                    int lFullScopeIndex[] = new int[roleNameIndex.length + 1];
                    System.arraycopy(roleNameIndex, 0, lFullScopeIndex, 0, roleNameIndex.length);
                    // Deletes scope indices from the total down to 1, the numbering addScopes
                    // creates. Example: two VSAN scopes and one VLAN scope give deletes at the
                    // role index plus 3, 2 and 1, each setting ccreRoleScopeRowStatus to
                    // _deleteValue.
                    for (int i = totalScopes; i > 0; i--) {
                        lFullScopeIndex[lFullScopeIndex.length - 1] = i;
                        SnmpOID lOid = new SnmpOID(lRowStatusOid, lFullScopeIndex);
                        pdu.addVar(lOid, new SnmpInt(_deleteValue));
                    }
                }
            }
        }

        private SnmpString getUpdatedPolicyString(int row) {

            // The byte starts all zero, meaning every scope is enabled, and each unchecked flag
            // sets its bit; for example, only VLAN unchecked sets bit 1 alone.
            byte b[] = new byte[1];
            if (!((Boolean)getValueAt(row, VSAN_SCOPE_ENABLE_MDL_COL_IDX))) {
                SnmpString.setBitBase0(b, 0);
            }
            if (!((Boolean)getValueAt(row, VLAN_SCOPE_ENABLE_MDL_COL_IDX))) {
                SnmpString.setBitBase0(b, 1);
            }
            if (!((Boolean)getValueAt(row, INTFACE_SCOPE_ENABLE_MDL_COL_IDX))) {
                SnmpString.setBitBase0(b, 2);
            }
            return new SnmpString(b);
        }
    }
}
