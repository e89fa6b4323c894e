/*
 * Backs an editable SNMP table of USM users for the agent in use, adding each user's role names
 * read from the VACM group tables. After the base class fetches user rows, isSkip drops rows whose
 * index does not begin with this agent's engine id. updateTable then calls fetchVcam to fill the
 * role columns, matching each VACM entry to a row through findRow on the user-name part of the row
 * index. delete sends one SET that destroys each selected user's VACM mappings before the base
 * class removes the user rows. The 'W' command opens a password-change dialog for the single
 * selected user, and only one such dialog is open at a time.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.dialogs.CfsStatusCache;
import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.PasswordCellRenderer;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.event.ListSelectionEvent;

public class EditUserTable extends EditTable {

    /** The release that supports multiple role extensions */
    public static final String MULTIPLE_ROLE_SUPPORT_REL = "2.0";

    /**
     * Set once per instance from the device's system version, and it decides whether the extended
     * role column exists. The column indexes declared below read it, so it must stay declared
     * above them.
     */
    public boolean _isMultipleRoleSupported = Discover.isSysVersionGreaterThanEqual(MULTIPLE_ROLE_SUPPORT_REL);

    public final static int V1 = 1;
    public final static int V2 = 2;
    public final static int USM = 3;
    static final int USERCOLUMN = 0;
    static final int ROLECOLUMN = 1;
    // column containing role name extensions for multiple role support.
    static final int EXTENDED_ROLECOLUMN = 2;
    
    // The column position for Digest, Encryption and Status will be having
    // different positions based upon whether all of user name,
	// role and extended role (appended with comma) are displayed or only user name and role.
    // For the former, this will be 3, 4 and 5 respectively.
    // For the latter, this will be 2, 3 and 4 respectively.
    int DIGESTCOLUMN = (_isMultipleRoleSupported) ? 3 : 2;
    int ENCRYCOLUMN = (_isMultipleRoleSupported) ? 4 : 3;
    int STATUSCOLUMN = (_isMultipleRoleSupported) ? 5 : 4;

    final int _authPwdOid[] = MibNode.get("usmUserOwnAuthKeyChange").getOid();
    final int _privPwdOid[] = MibNode.get("usmUserOwnPrivKeyChange").getOid();

    // row status "destroy"
    final SnmpInt _DESTROY = new SnmpInt(6);

    byte _engineId[]; // engine of agent
    private boolean _isV3;

    SnmpUserPasswordChange _passwordDlg;

    public static final int DELETEVAR_OID[] = MibNode.get("vacmSecurityToGroupStatus").getOid();
    public static final int EXTENDED_DELETEVAR_OID[] = MibNode.get("cvacmSecurityGrpStatus").getOid();
    
    public static final int GROUPNAME_OID[] = MibNode.get("vacmGroupName").getOid();
    public static final int EXTENDED_GROUPNAME_OID[] = MibNode.get("cvacmSecurityGrpStatus").getOid();
    
    public static final int ANY = 0;

    public EditUserTable(String[] vars) {
        super(vars);
    }

    protected void build() {
        super.build();
        _engineId = getPeer().getEngineId();
        // Row creation, deletion and password change need both an engine id and an SNMPv3 peer.
        _isV3 = (_engineId != null && getPeer().getVersion() == 3);

        // Without v3 the status column becomes read-only, the Create, delete and password buttons
        // are disabled, and _rowStatus is cleared.
        if (!_isV3) {
            boolean[] isEditable = _tableModel.getEditable();
            isEditable[STATUSCOLUMN] = false;
            _tableModel.setEditable(isEditable);
            enableButton("Create", false);
            enableButton('D', false);
            enableButton('W', false);
            _rowStatus = null;
        }

        new PasswordCellRenderer();
    }

    protected void buildModel() {
        super.buildModel();
    }

    protected Array getButtons() {
        Array btns = super.getButtons();
        btns.insertElementAt("Change Password...", 0);
        return btns;
    }

    protected void buildButtons() {
        super.buildButtons();
        // Button 0 is the "Change Password..." entry inserted by getButtons, and "Word" starts
        // with 'W', which enableButton('W') and doIt match on.
        _buttons[0].setActionCommand("Word");
    }

    public void valueChanged(ListSelectionEvent e) {
        super.valueChanged(e);
        // Password change needs exactly one selected row on a v3 peer.
        enableButton('W', (_table.getSelectedRowCount() == 1 && _isV3));
    }

    protected boolean isSkip(SnmpPDU pdu) {
        if (!_isV3) {
            return false;
        }

        // skip over rows that do not belong to this agent's engine
        SnmpVarBind vb = pdu.getVariables().get(0);
        // Compares the OID part that follows the column prefix with the encoded engine id, so
        // users of other engines on the same agent are hidden.
        return (!SnmpOID.startsWith(vb.getOid().getValue(), SnmpString.valueOf(
                getPeer().getEngineId(), true), _mibNodes[1].getOid().length));
    }

    protected void updateTable() {
        // After a timeout the VACM fetch is skipped. Otherwise a failure in fetchVcam is only
        // printed when SNMP tracing is on, and the table still refreshes without roles.
        if (getStatus().startsWith("timeout")) {
            super.updateTable();
        } else {
            try {
                fetchVcam();
            } catch (Exception ex) {
                if (SnmpSession.isTrace()) {
                    ex.printStackTrace();
                }
            }

            super.updateTable();
        }
        // Stays disabled after a refresh until valueChanged sees a new single selection.
        enableButton('W', false);
    }

    /**
     * Fills the role and extended-role columns with data from one GETBULK on each group column.
     * Every row is blanked first, so users with no VACM entry show an empty role and not a stale
     * or missing-instance cell.
     */
    void fetchVcam() throws SnmpException {
        int indexOffset = GROUPNAME_OID.length;

        for (int i = 0; i < _data.size(); i++) {
            Object[] row = (Object[]) _data.elementAt(i);
            row[ROLECOLUMN] = "";
            _tableModel.setNoSuchInstance(i, ROLECOLUMN, false);
			if (_isMultipleRoleSupported) {
				row[EXTENDED_ROLECOLUMN] = "";
				_tableModel.setNoSuchInstance(i, EXTENDED_ROLECOLUMN, false);
			}
        }

        // assume only roles in vacm = roles in user list
        VarBindList vbl = new VarBindList(1);
        vbl.add(new SnmpVarBind(new SnmpOID(GROUPNAME_OID)));
        SnmpPDU resp = SnmpFetch.getBulk(getPeer(), vbl);
        vbl = resp.getVariables();

        if (vbl.size() == 0) {
            return;
        }

        int extVbIdx = 0;
        for (int vbIdx = 0; vbIdx < vbl.size();) {
            SnmpVarBind vb = vbl.get(vbIdx++);
            int[] oid = vb.getOid().getValue();
            // only USM security model entries
            if (oid[indexOffset] != 3) {
                continue;
            }
            int[] userName = new int[oid[indexOffset + 1]];
            System.arraycopy(oid, indexOffset + 2, userName, 0, userName.length);
            // Rows whose user has no matching table row are left with the empty role set above.
            int rowNo = findRow(_data, userName, _table);
            if (rowNo != -1) {
                Object[] row = (Object[]) _data.elementAt(rowNo);
                // type 5 is the SNMP null value
                row[ROLECOLUMN] = (vb.getVar().getType() == 5) ? ""
                        : vb.getVar().toString();
            }
        }
        /**
         * If version doesn't support multiple roles and extensions return
         * gracefully
         */
        if (!_isMultipleRoleSupported) {
            return;
        }
        /**
         * Now we got to show the extended role also
         */

        indexOffset = EXTENDED_GROUPNAME_OID.length;
        /**
         * assume only roles in vacm = roles in user list
         */
        vbl = new VarBindList(1);
        vbl.add(new SnmpVarBind(new SnmpOID(EXTENDED_GROUPNAME_OID)));
        resp = SnmpFetch.getBulk(getPeer(), vbl);
        vbl = resp.getVariables();

        if (vbl.size() == 0) {
            return;
        }

        for (extVbIdx = 0; extVbIdx < vbl.size();) {
            SnmpVarBind vb = vbl.get(extVbIdx++);
            int[] oid = vb.getOid().getValue();
            if (oid[indexOffset] != 3) {
                continue;
            }

            int[] userName = new int[oid[indexOffset + 1]];

            System.arraycopy(oid, indexOffset + 2, userName, 0, userName.length);
            int rowNo = findRow(_data, userName, _table);

            if (rowNo != -1) {
                Object[] row = (Object[]) _data.elementAt(rowNo);
                StringBuffer sb = new StringBuffer((String) row[EXTENDED_ROLECOLUMN]);
                // Add a comma to the role names appended so far, if any.
                if(!sb.toString().equals("")){
                	sb.append(", ");
                }
                int userNameLength = oid[indexOffset + 1];
                // The extended index is model, user length, user, group length, group. For user
                // "ab" and group "x" the tail after indexOffset is 3,2,97,98,1,120, which gives
                // groupNameOffset = indexOffset+5 and groupNameLength = 1, so the name read is
                // "x".
                int groupNameOffset = indexOffset + 1 + userNameLength + 2;
                int groupNameLength = oid[groupNameOffset - 1];
                sb.append(SnmpString.toString(oid, groupNameOffset, groupNameOffset + groupNameLength));
                row[EXTENDED_ROLECOLUMN] = sb.toString();
            }
        }
    }

    /**
     * Row indexes hold engine-id length, engine bytes, user length, then the user characters, so
     * the comparison starts at values[0]+2 and looks only at the user characters.
     */
    int findRow(Array _data, int[] user, SnmpKTable _table) {
        for (int i = 0; i < _data.size(); i++) {
            int values[] = ((SnmpOID) _table.getValueAt(i, 0)).getValue();
            if (SnmpOID.equals(user, 0, values, values[0] + 2))
                return i;
        }
        return -1;
    }

    void fetchPasswords() throws SnmpException {
        for (int i = 0; i < _data.size(); i++) {
            Object[] row = (Object[]) _data.elementAt(i);
        }
    }

    protected void insert(SnmpPDU pdu, int[] index) throws SnmpException {
        fetchRow(index);
    }

    public void fetchRow(int[] index) throws SnmpException {
        byte[] engineId = getPeer().getEngineId();
        // Builds engine-id length, then the engine bytes masked to 0..255, then index without its
        // first element. The total length is engineId.length + index.length.
        int[] userIndex = new int[engineId.length + index.length];
        userIndex[0] = engineId.length;
        int i = 1;
        for (; i <= engineId.length; i++)
            userIndex[i] = ((int) engineId[i - 1]) & 0x00ff;
        for (int j = 1; i <= userIndex.length && j < index.length; i++, j++)
            userIndex[i] = index[j];
        super.fetchRow(userIndex);
    }

    /**
     * Throws before any SET is sent if the session's own user is selected, so nothing is deleted
     * in that case. Only users with a non-empty role get VACM destroy entries, and all of them go
     * in a single SET request.
     */
    protected void delete() throws SnmpException {
        String sessionUser = getPeer().getUserName();
        _engineId = getPeer().getEngineId();
        int[] selected = _table.getSelectedRows();
        // set request PDU
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList(selected.length));
        for (int i = 0; i < selected.length; i++) {
            int[] rowIndex = ((SnmpOID) getValueAt(selected[i], 0)).getValue();
            String newUser = SnmpString.toString(rowIndex, rowIndex[0] + 2, rowIndex.length);
            if (newUser.equals(sessionUser))
                throw new SnmpException("Cannot delete current user");
            if (((String) getValueAt(selected[i], ROLECOLUMN)).equals(""))
            // no role assigned
            continue;
            // Index for vacmSecurityToGroup: model 3, user-name length, user-name characters,
            // taken from the user part of the row index.
            int vacmIndex[] = new int[rowIndex[rowIndex[0] + 1] + 2]; // security model + user name length + user name
            vacmIndex[0] = 3;
            vacmIndex[1] = rowIndex[rowIndex[0] + 1];
            System.arraycopy(rowIndex, rowIndex[0] + 2, vacmIndex, 2, vacmIndex.length - 2);
            if (_isMultipleRoleSupported) {
                String groups = (String) getValueAt(selected[i], EXTENDED_ROLECOLUMN);
                if (groups != null && !groups.equals("")) {
                    StringTokenizer st = new StringTokenizer(groups, ",", false);
                    while (st.hasMoreTokens()) {
                        String group = st.nextToken().trim();
                        // Extended index is the VACM index followed by the group length and its
                        // character codes. For group "x" that adds 1,120.
                        int cvacmIndex[] = new int[vacmIndex.length + group.length() + 1];
                        System.arraycopy(vacmIndex, 0, cvacmIndex, 0, vacmIndex.length);
                        int j = vacmIndex.length;
                        cvacmIndex[j++] = group.length();
                        for (int k = 0; j < cvacmIndex.length && k < group.length(); j++, k++)
                            cvacmIndex[j] = (int) group.charAt(k);
                        pdu.addVar(new SnmpOID(EXTENDED_DELETEVAR_OID, cvacmIndex), _DESTROY);
                    }

                }
            }
            pdu.addVar(new SnmpOID(DELETEVAR_OID, vacmIndex), _DESTROY);
        }

        // The SET is sent only when at least one VACM entry was added. The base class then deletes
        // the selected user rows.
        if (pdu.getVariables().size() > 0)
            getPeer().set(pdu);
        super.delete();
    }

    /**
     * Encodes a USM row index. For engine bytes {0x80, 0xff} and user "ab" it returns [2, 128,
     * 255, 2, 97, 98]. The 0xff mask turns negative bytes into 128..255.
     */
    public static int[] getUserIndex(byte[] engineId, String newUser) {
        int[] index = new int[engineId.length + newUser.length() + 2];
        index[0] = engineId.length;
        int i = 1;
        for (; i <= engineId.length; i++)
            index[i] = ((int) engineId[i - 1]) & 0x00ff;
        index[i++] = newUser.length();
        for (int j = 0; j < newUser.length(); j++)
            index[i++] = (int) newUser.charAt(j);
        return index;
    }

    /**
     * Returns the primary role text of the first row whose user name matches, or "" when no row
     * matches.
     */
    String findRole(String userName) {
        for (int i = 0; i < _data.size(); i++) {
            int[] oid = ((SnmpOID) ((Object[]) _data.elementAt(i))[USERCOLUMN]).getValue();
            String user = SnmpString.toString(oid, oid[0] + 2, oid.length);
            Object role = ((Object[]) _data.elementAt(i))[ROLECOLUMN];
            if (user.equals(userName))
                return role.toString();
        }
        return "";
    }

    public void dispose() {
        if (_passwordDlg != null)
            _passwordDlg.dispose();
        super.dispose();
    }

    protected void doIt(char ch, ActionEvent e) throws Exception {
        if (ch == 'W') {
            boolean isBuilt = false;
            // Any existing dialog is closed first. Its dispose override clears _passwordDlg.
            if (_passwordDlg != null)
                _passwordDlg.dispose();
            int[] oid = ((SnmpOID) _tableModel.getValueAt(_table.getSelectedRow(), 0)).getValue();
            String user = SnmpString.toString(oid, oid[0] + 2, oid.length);
            // The digest and encryption flags come from the cell text, read at the column
            // positions set for this release.
            boolean isSHA = ((String) _tableModel.getValueAt(_table.getSelectedRow(), DIGESTCOLUMN)).equals("SHA");
            boolean isAES = ((String) _tableModel.getValueAt(_table.getSelectedRow(), ENCRYCOLUMN))
                    .equals("AES");

            _passwordDlg = new MysnmpUserPasswordChange((JFrame) _parent.getParent(), getPeer(), user,
                    isSHA, isAES);
            if (_passwordDlg != null) {
                _passwordDlg.setLocation(DialogUtil.getPointOnScreen(new Point(0, 0),
                        (JComponent) e.getSource(), _passwordDlg.getSize()));
                _passwordDlg.setTitle(Discover.getDeviceName() + " - Change Password " + user);
                _passwordDlg.setVisible(true);
            }
            return;
        }

        if (Discover.isSysVersionGreaterThanEqual("2.0(0)")) {
            if (ch == 'C') {
                if (e.getActionCommand().charAt(1) == 'r') {
                    boolean isPending = false;
                    // The cached role CFS status is used when present. Otherwise the device is
                    // queried and the result is cached for later calls.
                    if (getCFSStatus() == null) {
                        int[] cfsStatus = null;
                        cfsStatus = DmSystem.isCFSEnabled(DeviceManager.getInstance(), getPeer(),
                                new int[][] { DmSystem.CFS_ROLE_INDEX },
                                new String[] { "role" }, false);
                        CfsStatusCache.getInstance().setCFSStatus(DmSystem.CFS_ROLE_INDEX,
                                cfsStatus[0]);
                        // 2 means distribution changes are pending
                        isPending = (cfsStatus[0] == 2) ? true
                                : false;
                    } else {
                        isPending = (getCFSStatus()[0] == 2) ? true
                                : false;
                    }

                    if (isPending) {
                        Util.errorMessage(_parent,
                                "Please commit Common Roles pending changes before creation.");
                        return;
                    }
                }
            }
        }
        super.doIt(ch, e);
    }

    /**
     * Clears the outer _passwordDlg when closed, so the field never points at a disposed dialog.
     */
    class MysnmpUserPasswordChange extends SnmpUserPasswordChange {

        public MysnmpUserPasswordChange(JFrame parent, SnmpPeer peer, String userName,
                boolean isSHA, boolean isAES) {
            super(parent, peer, userName, isSHA, isAES);
        }

        public void dispose() {
            super.dispose();
            EditUserTable.this._passwordDlg = null;
        }
    }

    protected DmTableModel buildTableModel() {
        return new DmUserTableModel();
    }

    static class DmUserTableModel extends DmTableModel {

        public boolean isCellActive(int row, int col) {

            return super.isCellActive(row, col);
        }

        /**
         * On the user column, values are SnmpOIDs, and only the user-name characters after the
         * engine prefix are compared through MibNode.equals. Other columns use the base
         * comparison.
         */
        public int compare(Object value1, Object value2) {
            // the user column is sorted by user name
            if (_sortColumn == USERCOLUMN) {
                int[] oid1 = ((SnmpOID) value1).getValue();
                int user1[] = new int[oid1[oid1[0] + 1]];
                System.arraycopy(oid1, oid1[0] + 2, user1, 0, user1.length);
                int[] oid2 = ((SnmpOID) value2).getValue();
                int user2[] = new int[oid2[oid1[0] + 1]];
                System.arraycopy(oid2, oid2[0] + 2, user2, 0, user2.length);
                return MibNode.equals(user1, user2);
            } else
                return super.compare(value1, value2);
        }
    }
}
