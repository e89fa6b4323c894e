/*
 * Shows the user accounts of each switch in one table and adds a role column that comes from a
 * separate role table. getTableVars lets the base class fetch the rows, then sends one bulk
 * request per peer for the role row status entries and waits for them. processCallback routes each
 * reply by OID prefix. Base-table replies go to the base class, and role replies are appended to
 * the role cell of the matching row. Rows from privacy sessions are recorded in _peers2users and
 * _allUsers, which feed the change-password dialog. Deleting rows briefly gives peers a privacy
 * password.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JButton;

public class SmCommonUserTableModel extends SmTableModel implements ActionListener {
    private boolean _isV3;
    private boolean _isPasswordChangeable;
    byte[] _engineId;
    /**
     * Column positions in a row array: column 0 holds the peer and column 1 the row index OID,
     * which findRow and postDeleteRowsAction read.
     */
    private int USER = 1;
    private int ROLE = 2;
    private int PASSWORD = 3;
    private int EXPIRYDATE = 6;
    private int SSHFILE = 8;
    /**
     * Role row status OID prefix; its length is where the user index starts in each role reply
     * OID.
     */
    private int[] _ccmCommonUserRoleRowStatusOid = MibNode.get("ccmCommonUserRoleRowStatus").getOid();
    public static final int[] CcmCommonUserPasswordOid = MibNode.get("ccmCommonUserPassword").getOid();
    /**
     * Maps each peer to the row numbers in _responseData that belong to it; rebuilt on every role
     * fetch and read by findRow.
     */
    HashMap _peer2RowIndices;
    HashMap _peer2NewPrivPswd;
    /**
     * Peers given a temporary privacy password by deleteRows, so that their password can be set
     * back to null afterwards.
     */
    Array _encryptedNodes;
    JButton _changePasswordBtn;
    SnmpPeer[] _privPeers = null;

    /**
     * _peers2users maps each privacy peer to its user OIDs, and _allUsers is the union of them;
     * _deletedUsers holds users awaiting reconciliation in postDeleteRowsAction.
     */
    Map<SnmpPeer, List> _peers2users;
    Set<SnmpOID> _allUsers;
    Set<SnmpOID> _deletedUsers;

    static final String CHANGE_PASSWORD_BTN_TEXT = "Change Password...";
    /**
     * The text at [0][1] is also the action command that actionPerformed matches.
     */
    private static final String[][] NEW_BUTTON =
    {
        { null, CHANGE_PASSWORD_BTN_TEXT, "T" },
    };

    public SmCommonUserTableModel() {
        _peer2RowIndices = new HashMap();
        DataView dataView = BrowserFrame.getDataView();
        _encryptedNodes = new Array();
        // The button starts disabled and hidden; getTableVars reveals it only after a fetched row
        // came from a privacy session.
        _changePasswordBtn = dataView.insertButton(0,NEW_BUTTON, new ActionListener[]{this});
        _changePasswordBtn.setEnabled(false);
        _changePasswordBtn.setVisible(false);
        _isPasswordChangeable = false;
        _peers2users = Collections.synchronizedMap(new HashMap());
        _allUsers = Collections.synchronizedSet(new HashSet<SnmpOID>());
        _deletedUsers = Collections.synchronizedSet(new HashSet<SnmpOID>());
    }

    @Override
    public void build(String[] mibVars, String[] prefixes, int offset) {
        super.build(mibVars, prefixes, offset);
        boolean[] isEditable = getEditable();
        // Role text is built from role replies, not fetched as an editable column, so the cell is
        // read-only.
        isEditable[ROLE] = false;

    }

    @Override
    public void updateTableInfo() {
        super.updateTableInfo();
        BrowserFrame.getInstance().setStatus(getProgressStatus() + "    (Any User DB Change Requires Privacy Protocol.)");
    }

    @Override
    public Array getTableVars(SnmpPeer[] nodes) throws SnmpException {
        // Cleared so that addElement rebuilds the user set from the rows of this fetch.
        _allUsers.clear();
        super.getTableVars(nodes);
        // Must run after the base fetch, because role replies are matched against rows that
        // already exist.
        getcommonUserRoleTables();
        if (_isPasswordChangeable) {
            this._changePasswordBtn.setEnabled(true);
            this._changePasswordBtn.setVisible(true);
        }
        return _responseData;
    }

    void getcommonUserRoleTables() throws SnmpException {
        _peer2RowIndices.clear();
        Array rowIndices = null;
        VarBindList vbl = null;
        HashMap peer2Vbl = new HashMap();

        for (int i = 0; i < _responseData.size(); i++) {
            Object[] row = (Object[]) _responseData.elementAt(i);
            // Resetting to "" lets callbacks append roles with separators, and keeps the String
            // cast in getcommonUserRoleCallback valid.
            row[ROLE] = "";
            SnmpPeer wrkPeer = (SnmpPeer) row[0];
            if (!_peer2RowIndices.containsKey(wrkPeer)) {
                rowIndices = new Array();
                _peer2RowIndices.put(wrkPeer, rowIndices);
                vbl = new VarBindList();
                peer2Vbl.put(wrkPeer, vbl);
            } else {
                rowIndices = (Array) _peer2RowIndices.get(wrkPeer);
                vbl = (VarBindList) peer2Vbl.get(wrkPeer);
            }
            rowIndices.addElement(new Integer(i));
        }

        // One bulk request per peer is counted in _numOutstanding; the method waits on the counter
        // only if a request was sent, so an empty table returns at once.
        _timedoutPeers.clear();
        _numOutstanding.set(0);
        synchronized (_numOutstanding.getLock()) {
            for (Iterator it = peer2Vbl.keySet().iterator(); it.hasNext();) {
                SnmpPeer peer = (SnmpPeer) it.next();
                SnmpFetch f = new SnmpFetch();
                f.getBulk(peer, new String[]{"ccmCommonUserRoleRowStatus" }, this);
                _numOutstanding.increment();
            }
        }
        if (_numOutstanding.get() > 0) {
           wait(_numOutstanding);
        }
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() instanceof AbstractButton && e.getActionCommand().equals(NEW_BUTTON[0][1])) {
            changeUserPassword();
        }
    }

    void changeUserPassword() {
        ChangeUserPasswordDlg dlg = new ChangeUserPasswordDlg(BrowserFrame.getInstance(), getPrivacyPeers(), _peers2users, _allUsers);
        dlg.setVisible(true);
    }

    // Table rows go to the base class; role row status responses fill in the role column.
    @Override
    public void processCallback(SnmpPeer node, SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {
        // Only the first varbind decides the route, and a reply matching neither prefix is
        // dropped.
        SnmpVarBind vb = pdu.getVariables().getVb(0);
        int[] oid = vb.getOid().getValue();

        if (SnmpOID.startsWith(oid, _firstOid)) {
            super.processCallback(node, session, reqid, pdu, timedOut);
        } else if(SnmpOID.startsWith(oid, _ccmCommonUserRoleRowStatusOid)) {
            getcommonUserRoleCallback(node, pdu);
        }
    }

    /**
     * After the prefix of length P, the OID holds a name length n and then n name elements.
     * userName copies n+1 elements, so n=3 gives a 4-element, length-prefixed name in the same
     * form as row[1]. The role text starts at P+n+2, skipping the one element that follows the
     * name. A user holding several roles gets them joined with ", "; replies for unknown users are
     * skipped.
     */
    void getcommonUserRoleCallback(SnmpPeer node, SnmpPDU pdu) {
        VarBindList vbl = pdu.getVariables();
        int indexOffset = _ccmCommonUserRoleRowStatusOid.length;
        for (int i = 0; i < vbl.size(); i++) {
            SnmpVarBind vb = vbl.getVb(i);
            SnmpVar v = vb.getVar();
            // NULL-typed values carry no role and are ignored.
            if (v.getType() != SnmpVar.NULL) {
                // first member of the index
                int oid[] = vb.getOid().getValue();
                int[] userName = new int[oid[_ccmCommonUserRoleRowStatusOid.length] + 1];
                System.arraycopy(oid, _ccmCommonUserRoleRowStatusOid.length, userName, 0, userName.length);

                int rowNo = findRow(node, userName);
                if (rowNo == -1) {
                    continue;
                }
                Object[] row = (Object[]) _responseData.elementAt(rowNo);
                StringBuffer sb = new StringBuffer((String)row[ROLE]);
                if(!sb.toString().equals("")){
                    sb.append(", ");
                }
                int rolePos   = _ccmCommonUserRoleRowStatusOid.length + (oid[_ccmCommonUserRoleRowStatusOid.length] + 2);
                String role =  SnmpString.toString(oid, rolePos, oid.length);
                sb.append(role);
                SnmpString.toString(userName,1, userName.length);
                row[ROLE] = sb.toString();
            }
        }
    }

    /**
     * Compares the whole length-prefixed index with row[1] of each row of that peer; returns -1
     * when the peer has no rows or none match.
     */
    int findRow(SnmpPeer peer, int[] user){
        Array rowIndices = (Array) _peer2RowIndices.get(peer);
        if (rowIndices == null) {
            return -1;
        }
        for (int i = 0; i < rowIndices.size(); i++) {
            int rowNo = ((Integer) rowIndices.elementAt(i)).intValue();
            Object[] row = (Object[]) _responseData.elementAt(rowNo);
            int[] rowIndex = ((SnmpOID) row[1]).getValue();
            if (SnmpOID.equals(user, rowIndex)) {
                return rowNo;
            }
        }
        return -1;
    }

    /**
     * Peers with no privacy password get their auth password as the privacy password, protocol 0
     * and a recalculated localized key. They are recorded in _encryptedNodes so the password and
     * key can be reset to null once super.deleteRows returns.
     */
    public void deleteRows(int[] rows) throws Exception {
        _encryptedNodes.clear();
        //encrypt
        for (int i = 0; i < rows.length; i++) {
            SnmpPeer node = getRowPeer(rows[i]);
            if (node.getPrivPassword() == null) {
                node.setPrivPassword(node.getAuthPassword());
                node.setPrivProtocol(0);

                node.calcLocalizedKey();
                _encryptedNodes.addElement(node);
            }
        }
        new HashMap();

        for (int i = 0; i < rows.length; i++) {
            SnmpPeer node = (SnmpPeer) getValueAt(rows[i], 0);
            String sessionUser = node.getUserName();
            SnmpOID oid = (SnmpOID) getValueAt(rows[i], 1);
            int[] rowIndex = oid.getValue();
            // rowIndex[0] is the name length, so the name text starts at position 1.
            String rowUser = SnmpString.toString(rowIndex, 1, rowIndex.length);
            _deletedUsers.add(oid);
            // Deleting the session's own user aborts the whole deletion before any row is sent,
            // and the pending deleted-user set is emptied.
            if (rowUser.equals(sessionUser)) {
                _deletedUsers.clear();
                throw new SnmpException("You can't delete yourself!");
            }
        }

        super.deleteRows(rows);

        //un-encrypt
        if (_encryptedNodes != null) {
            for (int i = 0; i < _encryptedNodes.size(); i++) {
                ((SnmpPeer) _encryptedNodes.elementAt(i)).setPrivPassword(null);
                ((SnmpPeer) _encryptedNodes.elementAt(i)).setPrivKey(null);

            }
        }
    }

    @Override
    public synchronized Object[] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index) {
        // The password cell is replaced with an empty SnmpString, so it starts blank rather than
        // showing a fetched value.
        Object[] row = super.addElement(vbl, node, index);
        row[PASSWORD] = new SnmpString("");

        if(SmCommonUserTableModel.this.isPrivacySession(node)) {
            if(!_isPasswordChangeable) {
                    _isPasswordChangeable = true;
            }
            SnmpOID userOid = (SnmpOID)row[USER];
            _allUsers.add(userOid);

            // Each privacy peer keeps one list without duplicates; a user OID already listed is
            // not added again.
            List peerUsers = _peers2users.get(node);
            if (peerUsers == null) {
                peerUsers = new ArrayList();
            }
            if (!peerUsers.contains(userOid)) {
                peerUsers.add(userOid);
            }
            _peers2users.put(node, peerUsers);
        }

        return row;
    }

    @Override
    protected void postDeleteRowsAction() throws Exception {
        int rows = getRowCount();
        boolean found = false;

        for (SnmpOID delUser : _deletedUsers) {
            found = false;
            for (int i = 0; i < rows; i++) {
                SnmpOID userOid = (SnmpOID) getValueAt(i, 1);
                int[] rowIndex = userOid.getValue();
                SnmpString.toString(rowIndex, 1, rowIndex.length);
                if (delUser.equals(userOid)) {
                    found = true;
                }
            }
            if (!found) {
                _allUsers.remove(delUser);
            }
        }
        _deletedUsers.clear();
    }

    @Override
    public void setValueAt(Object aValue, int row, int col) {
        if (col == EXPIRYDATE) {
            if (aValue != null && ((String) aValue).indexOf('-') != -1) {
                Util.errorMessage(BrowserFrame.getInstance(), getHeaders()[col] + ": Expected yyyy/mm/dd format");
            }
            if (((String) aValue).length() == 0) {
                super.setValueAt(aValue, row, col);
            } else {
                super.setValueAt(aValue + "-00:00:00", row, col);
            }
            return;
        }
        super.setValueAt(aValue, row, col);
    }

    @Override
    public boolean isCellActive(int row, int col) {
        SnmpPeer peer = (SnmpPeer)getValueAt(row, 0);
        // Password, expiry and SSH file cells are active only for rows from privacy sessions.
        if (col == PASSWORD || col == EXPIRYDATE || col == SSHFILE) {
            return isPrivacySession(peer);
        }
        return super.isCellActive(row, col);
    }

    protected boolean isPrivacySession(SnmpPeer peer)  {
        return (peer.isV3() && peer.getPrivPassword() != null);
    }
    /**
     * Filters the working peers down to privacy sessions and caches the result in _privPeers;
     * returns an empty array when there are no working peers.
     */
    protected SnmpPeer[] getPrivacyPeers()
    {
        SnmpPeer[] peers = getWrkingPeers();
        if(peers == null ) return new SnmpPeer[0];
        ArrayList list = new ArrayList();
        for (SnmpPeer peer : peers) {
            if(isPrivacySession(peer))
                list.add(peer);
        }
        if(list == null ) {
            _privPeers = new SnmpPeer[0];
        } else {
            _privPeers = new SnmpPeer[list.size()];
            for(int i=0;i<list.size();i++){
                _privPeers[i] = (SnmpPeer)list.get(i);
            }
        }
        return _privPeers;
    }

    @Override
    protected HashMap buildSendPdus() throws Exception
    {
        HashMap  pdus = super.buildSendPdus();

        for (Iterator it = pdus.keySet().iterator(); it.hasNext();) {
            SnmpPeer peer = (SnmpPeer) it.next();
            SnmpPDU pdu = (SnmpPDU) pdus.get(peer);
            ArrayList<Integer> passwordlist = new ArrayList<Integer>();
            for(int i=0; i< pdu.getVariables().size(); i++)
            {
               if (pdu.getVariables().get(i).getOid().startsWith(CcmCommonUserPasswordOid)) {
                  pdu.setVarBindMask(new int[] {i});
                  passwordlist.add(new Integer(i));
               }
            }
            int[] maskList = new int[passwordlist.size()];
            for(int i=0;i<passwordlist.size();i++)
               maskList[i]=passwordlist.get(i).intValue();
            pdu.setVarBindMask(maskList);
        }

        return pdus;
    }
}
