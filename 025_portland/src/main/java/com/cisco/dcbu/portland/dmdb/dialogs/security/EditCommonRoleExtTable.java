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

/**
 * Edit table for role ext. Allow for CRUD on fields, and popup dialog to edit
 * Rules.
 */
public class EditCommonRoleExtTable extends EditTable {

    // ** Column indices for mibvars for the table model ***
    static final int NAME_MDL_COL_IDX = 0;

    static final int DESC_MDL_COL_IDX = 1;

    /**
     * Each scope column must sit directly after its enable column, since isCellActive reads the
     * enable flag at c - 1.
     */
    static final int VSAN_SCOPE_ENABLE_MDL_COL_IDX = 2;

    static final int VSAN_SCOPE_MDL_COL_IDX = 3;

    static final int VLAN_SCOPE_ENABLE_MDL_COL_IDX = 4;

    static final int VLAN_SCOPE_MDL_COL_IDX = 5;

    static final int INTFACE_SCOPE_ENABLE_MDL_COL_IDX = 6;

    static final int INTFACE_SCOPE_MDL_COL_IDX = 7;

    /**
     * public constructor. @see EditTable for params.
     */
    public EditCommonRoleExtTable(String[] vars) {

        super(vars);

    }

    /**
     * Get the SnmpPDU with values from the table model.
     * Override to preget stuff from mds
     *
     * @return the PDU or null if no changed values.
     */
    protected SnmpPDU getSetPDU() throws Exception {
        preGet();
        return super.getSetPDU();
    }

    /**
     * Build a single row from the SnmpPDU response.
     * Override because row index was not expressed as a generated id
     *
     * @param pdu
     *            the PDU from get next.
     * @param responseOid
     *            the oid of var in pdu.
     * @param rowNo
     *            the row number.
     * @return the row.
     */
    protected Object[] buildRow(SnmpPDU pdu, int[] responseOid, int rowNo) {

        // Cells 0 to 7 are filled below, so _vars needs at least six entries for this array to
        // hold them.
        Object[] lRow = new Object[_vars.length + 2];

        SnmpOID lRoleNameIndex = new SnmpOID(responseOid, _prefixLen,
                responseOid.length - _prefixLen);

        // Column 0 stays an SnmpOID unless rendered as a label; RoleRuleWorker casts column 0 to
        // SnmpOID, so it depends on this else branch.
        if (getIndexRenderer() != null && (!_tableModel.isEditable())
                && _rowStatus == null) {
            // rendered as a label, otherwise the oid is kept as the key
            lRow[0] = getIndexRenderer().getLabel(lRoleNameIndex.getValue());
        } else {
            lRow[0] = lRoleNameIndex;
        }

        // the description column.
        SnmpString lDesc = (SnmpString) pdu.getVar(0);
        lDesc.cacheString(true);
        lRow[1] = lDesc;

        // The individual policies are decoded from the ccreRolePolicies string
        SnmpString lPolicies = (SnmpString) pdu.getVar(1);

        // A set policy bit means the restriction is off, hence the negation: bit 0 is VSAN, bit 1
        // VLAN, bit 2 interface. getUpdatedPolicyString writes the same bits.
        lRow[2] = !SnmpString.getBitBase0(lPolicies.getValue(), 0);
        lRow[4] = !SnmpString.getBitBase0(lPolicies.getValue(), 1);
        lRow[6] = !SnmpString.getBitBase0(lPolicies.getValue(), 2);

        // the scopes are retrieved from the separate role scope table.
        HashMap<Integer, ArrayList<CommonRoleExtUtil.CommonRoleExtScope>> lScopesHash =
            CommonRoleExtUtil.getInstance().getScopesForRole(getPeer(), lRoleNameIndex.getValue());

        // Restriction type 1 is VSAN, 2 VLAN and 3 interface, matching getRestrictionToBeInserted.
        // The scope lookup above is made once for every row built.
        lRow[3] = StringUtil.getRangeString(getScopes(lScopesHash, 1));

        lRow[5] = StringUtil.getRangeString(getScopes(lScopesHash, 2));

        // make sure that the SnmpIntList object that displays the iface
        // scopes is operable on
        lRow[7] = new SnmpIntList(
                SnmpIntList
                        .valueOf(getScopes(
                                lScopesHash,
                                3)),
                Discover.getRoot());

        return lRow;
    }

    /**
     * get the array of scope values that have the specified restriction
     * type.
     *
     * @param scopesHash
     *            the list of scope for the role.
     * @param scopeRestriction the restriction type to return scopes.
     */
    private int[] getScopes(
            HashMap<Integer, ArrayList<CommonRoleExtUtil.CommonRoleExtScope>> scopesHash,
            int scopeRestriction) {
        // Never returns null: a missing hash or restriction type gives an empty array.
        if (scopesHash == null) {
            return new int[0];
        }

        ArrayList<CommonRoleExtUtil.CommonRoleExtScope> lList = scopesHash.get(scopeRestriction);
        if (lList == null) {
            return new int[0];
        }

        // convert the array list to int array.
        int[] lScopes = new int[lList.size()];
        int i = 0;
        for (CommonRoleExtUtil.CommonRoleExtScope lScope : lList) {
            lScopes[i] = lScope.getValue();
            i++;
        }

        return lScopes;
    }

    /**
     * Validate that the changes are acceptable before applying them.
     *
     * @param cells
     *            the list of changed cells.
     * @param model
     *            the model being changed.
     * @param mibVars
     *            the mibvars array for the model.
     * @param message
     *            the text of the error message to display on failure
     * @param col0
     *            the index of the first col displayed in the table to text
     *            for length.
     * @return true to continue.
     */
    protected boolean validateChanges(Array cells, SnmpTableModel model,
            String[] mibVars, String message, int col0) {

        // Only the three scope columns are checked; the first failure returns false, and other
        // columns always pass.
        for (int i = 0; i < cells.size(); i++) {
            Cell lCell = (Cell) cells.elementAt(i);

            // verify if you got to the right column
            if (lCell._col == VSAN_SCOPE_MDL_COL_IDX
                    || lCell._col == VLAN_SCOPE_MDL_COL_IDX) {

                // VSAN and VLAN scopes are held as strings, interface scopes as SnmpIntList.
                String scopes = (String) model.getValueAt(lCell._row,
                        lCell._col);

                if (lCell._col == VSAN_SCOPE_MDL_COL_IDX) {
                    if (!CommonRoleExtUtil.validateVlanVsanScopes(_parent,
                            scopes,
                            "Vsan Scope")) {
                        return false;
                    }
                } else if (lCell._col == VLAN_SCOPE_MDL_COL_IDX) {
                    if (!CommonRoleExtUtil.validateVlanVsanScopes(_parent,
                            scopes,
                            "Vlan Scope")) {
                        return false;
                    }
                }

            } else if (lCell._col == INTFACE_SCOPE_MDL_COL_IDX) {
                // mdl should already have the right type

                SnmpIntList lScopes = (SnmpIntList) model.getValueAt(
                        lCell._row, lCell._col);

                if (!CommonRoleExtUtil
                        .validateIntFaceScopes(
                            _parent,
                            lScopes,
                            "Interface Scope",
                            Discover.getRoot())) {
                    return false;
                }
            }
        }

        return true;
    }


    /**
     * Send the pdu and mark the CFS config pending.
     */
    protected void sendPdu(SnmpPDU pdu) throws SnmpException {
        // Every send, including each delete PDU from deleteScopes, marks CFS pending again.
        super.sendPdu(pdu);
        // config has to be synced to update the role scopes
        setCFSPending(getPeer());
    }

    /**
     * sync changes after deleting a role.
     */
    protected void sendDeletePdu(SnmpPDU pdu) throws SnmpException {
        super.sendDeletePdu(pdu);

        // config has to be synced to update the role scopes
        setCFSPending(getPeer());
    }

    ///////////////////////////////////////////////////////////////////////
    // Methods for the Custom DialogAction to effect rules changes.
    //
    ///////////////////////////////////////////////////////////////////////

    /**
     * Adds Rules button
     */
    protected Array getButtons() {

        Array lBtns = super.getButtons();
        // Rules must be first because buildButtons sets the command on _buttons[0].
        lBtns.insertElementAt("Rules...", 0);
        return lBtns;

    }

    /**
     * Set the action command of the Rules button.
     */
    protected void buildButtons() {

        super.buildButtons();
        // Must follow super.buildButtons() so _buttons exists; 'L' is the command that doIt and
        // enableButton test for.
        _buttons[0].setActionCommand("L");

    }

    /**
     * Enable the Rules button if single one row is selected
     *
     * @param e
     *            ListSelectionEvent
     */
    public void valueChanged(ListSelectionEvent e) {
        // Rules needs exactly one selected row because the worker reads only the selected row's
        // index.
        super.valueChanged(e);

        // only if one row is selected
        enableButton('L', this._table.getSelectedRowCount() == 1);
    }

    protected void updateTable() {
        super.updateTable();
        // Rules stays disabled after a refresh until a single row is selected again.
        enableButton('L', false);
    }

    /**
     * Execute the command that was pushed. TABLE OVERRIDES TO HANDLE RULES
     * BUTTON
     *
     * @param c
     *            L for rules, others are handled by the base table.
     *
     * @param e
     *            the action event we're servicing.
     */
    protected void doIt(char c, ActionEvent e) throws Exception {

        // The current status is saved so the worker can put it back when done.
        if (c == 'L') {
            // needed to pipe message back
            String lMsg = getStatus();

            setStatus("Retrieving features and rules, please wait...");
            this._parent.setCursor(Cursor
                    .getPredefinedCursor(Cursor.WAIT_CURSOR));
            // invokeLater lets the status text and wait cursor show before the work starts; that
            // work still runs on the event thread.
            SwingUtilities.invokeLater(new RoleRuleWorker(e, lMsg));

        } else {
            super.doIt(c, e);
        }

    }

    // launch the dialog to edit Rules for a role
    class RoleRuleWorker implements Runnable {

        ActionEvent _event;

        String _message;

        public RoleRuleWorker(ActionEvent event, String message) {
            _event = event;
            _message = message;
        }

        /**
         * Features are loaded before the dialog opens so its feature list holds valid values. The
         * selected row is read at run time, not when the button was pressed.
         */
        public void run() {

            // first get the user Role Features at mds so we populate the Rules
            // features list box with valid values
            CommonRoleExtUtil.getInstance().initialize(_parent, getPeer());

            // Send the event to the dialog handler, it will raise the
            // dialog.
            int[] lName = ((SnmpOID) _tableModel.getValueAt(
                    _table.getSelectedRow(), 0)).getValue();

            DialogListener.getInstance().dialogAction(
                    "Edit_Role_Rules", lName);

            setStatus(_message);
            _parent.setCursor(Cursor.getDefaultCursor());

        }
    }


    /**
     * build the model, textLengths, table, buttons, and textFields for editing.
     */
    protected void buildTable() {
        // The editors are set after super.buildTable() so the columns exist; model indices are
        // converted because view order can differ.
        super.buildTable();
        // Set up the editor for the interface field
        InterfacePortsCellEditor lEdtr = new InterfacePortsCellEditor(
                Discover.getDeviceName(),
                3,
                false,
                Discover.getRoot(),
                DmSystem.getCardAttributes(),
                new PortEditorFilter(
                        new int[] { 1 }),
                getPeer(), 18);

        _table.getColumnModel().getColumn(
                _table.convertColumnIndexToView(INTFACE_SCOPE_MDL_COL_IDX))
                .setCellEditor(lEdtr);

        // do not allow editing for enable columns for any scope
        // since they are modified through the scope textfield
        _table.getColumnModel().getColumn(
                _table.convertColumnIndexToView(VSAN_SCOPE_ENABLE_MDL_COL_IDX))
                .setCellEditor(null);
        _table.getColumnModel().getColumn(
                _table.convertColumnIndexToView(VLAN_SCOPE_ENABLE_MDL_COL_IDX))
                .setCellEditor(null);
        _table.getColumnModel().getColumn(
                _table.convertColumnIndexToView(INTFACE_SCOPE_ENABLE_MDL_COL_IDX))
                .setCellEditor(null);

    }

    /**
     * Build a model for editing this table.
     * <p>
     *
     * @return the Tablemodel for the table.
     */
    protected DmTableModel buildTableModel() {
        return new CommonRoleExtTableModel();
    }

    /*
     * Model to use interface renderer for the interface field and also to
     * handle disabled editor columns for cosmetic purposes.
     */
    class CommonRoleExtTableModel extends DmTableModel {

        /**
         * @see com.cisco.dcbu.dm.DmTableModel#isCellActive
         */
        public boolean isCellActive(int r, int c) {

            // always allow interact with the enable checkbox
            if (c == VSAN_SCOPE_ENABLE_MDL_COL_IDX) {
                // VLAN and interface enable columns also reach super.isCellActive below.
                return super.isCellActive(r, c);
            } else {

                // scope fields are inactive when the enable checkbox for
                // their respective policy/restriction is unchecked
                if (c == VSAN_SCOPE_MDL_COL_IDX
                        || c == VLAN_SCOPE_MDL_COL_IDX
                        || c == INTFACE_SCOPE_MDL_COL_IDX) {
                    // get the value from corresponding enable column
                    Object o = getValueAt(r, c - 1);
                    // Scope cells are active only while their enable cell holds TRUE; null counts
                    // as off, and a non-Boolean value throws ClassCastException.
                    if (o != null && ((Boolean) o).booleanValue()) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }

            return super.isCellActive(r, c);
        }

        /**
         * Define the class for the column, overriden since we need to have a special
         * case for intface (SnmpIntList) renderer type.
         */
        public Class getColumnClass(int r, int c) {
            if (c == INTFACE_SCOPE_MDL_COL_IDX) {
                return SnmpIntList.class;
            }

            return super.getColumnClass(r, c);
        }

        public Object getSetValueAt(Object aValue, int row, int col) {

            // for the interface field make sure that the object set is
            // of SnmpIntList type
            if (col == INTFACE_SCOPE_MDL_COL_IDX) {
                try {
                    // On a parse failure the error is shown and the raw value is returned
                    // unconverted; a null value throws before parsing.
                    aValue = new SnmpIntList(aValue.toString().trim(),
                            getIfIndexIf(row));
                } catch (SnmpException ex) {
                    Util.errorMessage(getErrorComponent(), ex);
                }
            } else {
                aValue = super.getSetValueAt(aValue, row, col);
            }

            return aValue;
        }

        /**
         * Send the changes to the peer.
         * The scopes are sent in a separate PDU from the policies and the
         * other columns; existing scopes of a changed row are deleted before
         * the new ones are created.
         *
         * @return always null, the changes are sent here.
         */
        public SnmpPDU setChangedCells() throws Exception {

            // Retrieve changed cells.
            Array lCells = getChanged();

            // Bail if there are no changes to save.
            if ((lCells == null) || (lCells.size() == 0)) {
                return null;
            }

            // a list of rows for which the policy string was already added
            ArrayList<Integer> lScopeEnableForRows = new ArrayList<Integer>();

            // a list of rows for which scopes need to be set
            ArrayList<Integer> lScopesSetForRows = new ArrayList<Integer>();

            SnmpPDU lPdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG,
                    new VarBindList());

            // save the pdu for sending out scope updates
            SnmpPDU lScopePdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG,
                    new VarBindList());

            // build the values from the cell.
            for (int i = 0; i < lCells.size(); i++) {

                Cell lCell = (Cell) lCells.elementAt(i);
                int lCol = lCell._col;
                int lRow = lCell._row;
                int[] lRoleNameIndex = getIndex(lCell._row, lCell._col);
                SnmpOID lOid = new SnmpOID(_mibNodes[lCell._col].getOid(), lRoleNameIndex);

                // first check of the column being updated is a scope column
                // for vlans,vsans or interfaces
                if (lCol == VSAN_SCOPE_MDL_COL_IDX
                        || lCol == VLAN_SCOPE_MDL_COL_IDX
                        || lCol == INTFACE_SCOPE_MDL_COL_IDX) {

                    // A row's scopes are rewritten once, whichever scope cell changed, since
                    // addScopes writes all three scope columns. Deletes go out at once; creates
                    // collect in lScopePdu, sent after lPdu.
                    if (!lScopesSetForRows.contains(lRow)) {
                        lScopesSetForRows.add(lRow);

                        // first delete any existing scopes
                        deleteScopes(lRoleNameIndex);

                        // add scope for the value specified
                        addScopes(lScopePdu, lRow);
                    }
                }

                // or if it is a scope enabled column
                else if (lCol == VSAN_SCOPE_ENABLE_MDL_COL_IDX
                        || lCol == VLAN_SCOPE_ENABLE_MDL_COL_IDX
                        || lCol == INTFACE_SCOPE_ENABLE_MDL_COL_IDX) {

                    //  make sure that we havent already added this row to 
                    //  the policystring update list
                    if (!lScopeEnableForRows.contains(lRow)) {
                        // One policy string per row is enough, since it carries all three enable
                        // flags.
                        lScopeEnableForRows.add(lRow);

                        // set the policy string of the row
                        lPdu.addVar(lOid, getUpdatedPolicyString(lRow));
                    }
                }
                else {
                    lPdu.addVar(lOid, getChangedCell(lRow, lCol));
                }

            }

            // send the Pdus to peer(s).
            if (lPdu != null) {
                // lPdu is set first, so enable flags and other columns change before the new
                // scopes are created.
                EditCommonRoleExtTable.this.getPeer().set(lPdu);
            }

            // now send out the scopes seperately
            if (lScopePdu != null) {
                EditCommonRoleExtTable.this.getPeer().set(lScopePdu);
            }

            return null;

        }

        /*
         * return the scope values to be inserted for the value of the column
         */
        private int[] getScopesToBeInserted(Object o, int col)
                throws Exception {
            int[] lScopeValues = null;

            // Any other column returns null, which addScopes skips.
            if ((col == VSAN_SCOPE_MDL_COL_IDX)
                    || (col == VLAN_SCOPE_MDL_COL_IDX)) {

                // parse the range string into ids
                Array ids = StringUtil.tokenize(o.toString(), ",", "-", 10, true, 1,
                        4096, true);

                lScopeValues = new int[ids.size()];

                for (int i = 0; i < ids.size(); i++) {
                    lScopeValues[i] = ((Integer) ids.elementAt(i)).intValue();
                }
            } else if (col == INTFACE_SCOPE_MDL_COL_IDX) {

                SnmpIntList lList = (SnmpIntList) o;

                lScopeValues = SnmpIntList.valueOf(lList.getValue());

            }

            return lScopeValues;
        }


        /*
         * return the restriction value of the scope to be added
         * depending upon the column in which the value was found
         *
         */
        private int getRestrictionToBeInserted(int col) {
            // Must match the restriction types buildRow reads: 1, 2 and 3. Other columns throw
            // IllegalArgumentException.
            switch (col) {
            case VSAN_SCOPE_MDL_COL_IDX:
                return 1;

            case VLAN_SCOPE_MDL_COL_IDX:
                return 2;

            case INTFACE_SCOPE_MDL_COL_IDX:
                return 3;

            default:
                throw new IllegalArgumentException(
                        "Scope Restriction not defined for col: " + col);
            }

        }

        /**
         * Adds CCREScope entries. The total number of entries added can be a sum
         * of what is being added for all the values specified for the indices
         * vlan scope, vsan scope or interfaces.
         *
         */
        private void addScopes(SnmpPDU pdu, int row) throws Exception {

            int[] lRoleNameIndex = getIndex(row);
            ArrayList proxyLoopRange = new ArrayList();

            // iterate over all the scope cols
            int lCols[] = new int[] { VSAN_SCOPE_MDL_COL_IDX,
                    VLAN_SCOPE_MDL_COL_IDX, INTFACE_SCOPE_MDL_COL_IDX };

            // One counter across all three columns numbers the role's scopes 1..n, e.g. two VSANs
            // and one VLAN get 1, 2 and 3. Empty cells use no numbers.
            int ictr = 1;

            int lScopeValues[];
            int lCol;
            for (int j = 0; j < lCols.length; j++) {
                lCol = lCols[j];

                Object o = getValueAt(row, lCol);

                if (o == null || (o.toString() == null)
                        || (o.toString().length() == 0)) {
                    continue;
                }

                lScopeValues = getScopesToBeInserted(o, lCol);

                int rest = getRestrictionToBeInserted(lCol);

                if (lScopeValues != null) {
                    for (int value : lScopeValues) {
                        SnmpOID index = new SnmpOID(lRoleNameIndex, ictr);

                        CommonRoleExtUtil.getInstance().createNewScope(
                                pdu,
                                index.getValue(),
                                new SnmpInt(rest),
                                new SnmpInt(value));
                        ictr++;
                    }
                }
            }
        }

        /**
         * Delete all the CommonRole Role Extended Scopes for the given
         * role. This should be called just prior to commiting all the
         * scopes again
         */
        private void deleteScopes(int[] roleNameIndex) throws SnmpException {

            HashMap<Integer, ArrayList<CommonRoleExtUtil.CommonRoleExtScope>> lScopesHash =
                CommonRoleExtUtil.getInstance().getScopesForRole(EditCommonRoleExtTable.this.getPeer(), roleNameIndex);

            // A null result sends no deletes.
            if (lScopesHash != null) {
                // will iterate over the hash and destroy all the scopes
                // at each restriction type.
                for (int lRestType : lScopesHash.keySet()) {
                    // get scopes
                    ArrayList<CommonRoleExtUtil.CommonRoleExtScope> lScopesList = lScopesHash.get(lRestType);
                    if (lScopesList != null) {

                        // One delete PDU per restriction type, setting each of the role's
                        // ccreRoleScopeRowStatus entries to _deleteValue.
                        SnmpPDU lPdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG,
                                new VarBindList(lScopesList.size()));

                        // BEGIN FOR EACH VALUE TO BE DELETED
                        int[] lRowStatusOid = MibNode.get(
                                "ccreRoleScopeRowStatus").getOid();

                        int[] lFullScopeIndex = new int[roleNameIndex.length + 1];

                        System.arraycopy(roleNameIndex, 0, lFullScopeIndex, 0,
                                roleNameIndex.length);

                        for (CommonRoleExtUtil.CommonRoleExtScope scope : lScopesList) {
                            // The full index is the role name index plus the scope's own index as
                            // last sub-identifier; the buffer is reused for each scope.
                            lFullScopeIndex[lFullScopeIndex.length - 1] =
                                scope.getIndex();

                            SnmpOID lOid = new SnmpOID(lRowStatusOid, lFullScopeIndex);
                            lPdu.addVar(lOid, new SnmpInt(EditCommonRoleExtTable.this._deleteValue));
                        }

                        EditCommonRoleExtTable.this.sendDeletePdu(lPdu);
                    }
                }
            }
        }

        private SnmpString getUpdatedPolicyString(int row) {
            // With no bits set every restriction is on unless its enable cell is false. Each
            // enable cell must hold a Boolean; null fails when unboxed.
            byte[] b = new byte[1]; // empty

            // if any of the enable columns for the policy is false
            // then the corresponding bit is set
            if (!((Boolean) getValueAt(row, VSAN_SCOPE_ENABLE_MDL_COL_IDX))) {
                SnmpString.setBitBase0(b, 0);
            }
            if (!((Boolean) getValueAt(row, VLAN_SCOPE_ENABLE_MDL_COL_IDX))) {
                SnmpString.setBitBase0(b, 1);
            }
            if (!((Boolean) getValueAt(row, INTFACE_SCOPE_ENABLE_MDL_COL_IDX))) {
                SnmpString.setBitBase0(b, 2);
            }

            return new SnmpString(b);

        }
    }

}
