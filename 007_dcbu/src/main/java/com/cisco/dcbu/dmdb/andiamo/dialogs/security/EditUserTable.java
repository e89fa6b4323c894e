/*
 * Shows the SNMP users of a device in an editable table and fills in each user's roles from the
 * VACM group tables. updateTable calls fetchVcam to fill the role cells before the base refresh,
 * except when the status starts with "timeout". Every row index is an OID laid out as engine-ID
 * length, engine-ID bytes, user-name length and user-name characters. fetchRow, getUserIndex,
 * findRow, findRole, delete, doIt and the sort comparator all build or decode that layout.
 * Deleting users first sends one SET that destroys their group mappings and then hands over to the
 * base delete. The 'W' command opens a password-change dialog, and on releases 2.0(0) and later
 * Create is refused while CFS role changes are pending.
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
import com.cisco.dcbu.lib.snmp.SnmpVar;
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
    public static final String MULTIPLE_ROLE_SUPPORT_REL	= "2.0";
    /**
     * Evaluated once when the table is constructed; when true, an extra role column sits at index
     * 2 and the digest, encryption and status columns each move one place right.
     */
    public boolean		_isMultipleRoleSupported	= Discover.isSysVersionGreaterThanEqual(MULTIPLE_ROLE_SUPPORT_REL);
    public static final int		ANY		= 0;
    public static final int	V1 		= 1;
    public static final int	V2 		= 2;
    public static final int	USM 			= 3;
    static final int 			USERCOLUMN   	= 0;
    static final int 			ROLECOLUMN   	= 1;
    static final int 			EXTENDED_ROLECOLUMN   	= 2;
    /**
     * Column positions depend on the role flag: 3, 4 and 5 with the extended role column, 2, 3 and
     * 4 without it.
     */
    int 					DIGESTCOLUMN= 	_isMultipleRoleSupported ?3:2;
    int 					ENCRYCOLUMN = 	_isMultipleRoleSupported ?4:3;	
    int					STATUSCOLUMN=	_isMultipleRoleSupported ?5:4;
    final int[] 	_authPwdOid = MibNode.get("usmUserOwnAuthKeyChange").getOid();
    final int[] 	_privPwdOid = MibNode.get("usmUserOwnPrivKeyChange").getOid();
    /**
     * Value written to each row-status object that delete removes.
     */
    final SnmpInt 	_DESTROY	= new SnmpInt(6);
    byte[] 			_engineId;
    private boolean	_isV3;
    SnmpUserPasswordChange 	_passwordDlg;
    public static final int[]	DELETEVAR_OID = MibNode.get("vacmSecurityToGroupStatus").getOid();
    public static final int[]	EXTENDED_DELETEVAR_OID = MibNode.get("cvacmSecurityGrpStatus").getOid();
    public static final int[]	GROUPNAME_OID = MibNode.get("vacmGroupName").getOid();
    public static final int[]	EXTENDED_GROUPNAME_OID = MibNode.get("cvacmSecurityGrpStatus").getOid();
    
    public EditUserTable(String[] vars) {
        super(vars);
    }

    protected void build() {
        super.build();
        _engineId = getPeer().getEngineId();
        // The session counts as v3 only when the peer has an engine ID and reports version 3.
        // Otherwise the status column becomes read-only, Create and the 'D' and 'W' buttons are
        // disabled, and _rowStatus is cleared.
        _isV3 = _engineId != null && getPeer().getVersion() == 3;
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

        // Inserted at position 0 so that buildButtons finds this button at _buttons[0] and gives
        // it the action command "Word", whose first letter 'W' is what doIt dispatches on.
        btns.insertElementAt("Change Password...", 0);
        return btns;
    }

    protected void buildButtons() {
        super.buildButtons();
        _buttons[0].setActionCommand("Word");
    }

    public void valueChanged(ListSelectionEvent e) {
        super.valueChanged(e);
        // A password can be changed only when exactly one row is selected on a v3 session.
        enableButton('W', _table.getSelectedRowCount() == 1 && _isV3);
    }

    protected boolean isSkip(SnmpPDU pdu) {
        if (!_isV3)
            return false;
        // On v3 sessions, a response row is skipped unless its OID, from the position just past
        // the second column's OID prefix, begins with the peer's engine ID as converted by
        // SnmpString.valueOf. This keeps only the users of the peer's own engine.
        SnmpVarBind vb = pdu.getVariables().get(0);
        return !SnmpOID.startsWith(vb.getOid().getValue(),
                                    SnmpString.valueOf(getPeer().getEngineId(),
                                                       true),
                                   _mibNodes[1].getOid().length);
    }

    protected void updateTable() {
    	String status = getStatus();
    	if (status.startsWith("timeout"))
    		super.updateTable();
    	else {
	        // Errors from the VACM fetch are swallowed and printed only when SNMP tracing is on,
	        // so the base refresh still runs and the role cells are left blank.
	        try {
	            fetchVcam();
	        } catch (Exception ex) {
	            if (SnmpSession.isTrace())
	                ex.printStackTrace();
	        }
	        super.updateTable();

    }
        // The selection is not kept across a refresh, so the password button is turned off until
        // the next selection event.
        enableButton('W', false);
    }
    void fetchVcam() throws SnmpException {
        int i, j;
        // Fetch user roles (vacmSecurityToGroupTable)
        int indexOffset = GROUPNAME_OID.length;
        // Clears the role cells, and the extended role cells if present, first, so that users with
        // no group entry show "" rather than a stale value.
        for (i = 0; i < _data.size(); i++) {
            Object[] row = (Object[])_data.elementAt(i);
            row[1] = "";
            _tableModel.setNoSuchInstance(i, 1, false);
            if (_isMultipleRoleSupported)
            {
                row[2] = "";
                _tableModel.setNoSuchInstance(i, 2, false);
            }
        }
        VarBindList vbl = new VarBindList(1);
        vbl.add(new SnmpVarBind(new SnmpOID(GROUPNAME_OID)));
        SnmpPDU resp = SnmpFetch.getBulk(getPeer(), vbl);
        vbl = resp.getVariables();
        if (vbl.size() == 0)
            return;
        for (i = 0; i < vbl.size(); ) {
            SnmpVarBind vb = vbl.get(i++);
            int[] oid = vb.getOid().getValue();
            // Only index entries whose security model equals 3 (the class's USM constant) are
            // used. After the column OID the index is model, name length, name characters; for
            // user "ab" the suffix is 3, 2, 'a', 'b', which gives userName = {'a','b'}.
            if (oid[indexOffset] != 3)
                continue;
            int[] userName = new int[oid[indexOffset+1]];
            System.arraycopy(oid, indexOffset+2, userName, 0, userName.length);
            int rowNo = findRow(_data, userName, _table);
            if (rowNo != -1) {
                Object[] row = (Object[])_data.elementAt(rowNo);
                // A NULL-typed value is shown as an empty role rather than as its string form.
                row[1] = vb.getVar().getType() == SnmpVar.NULL ? ""
                                               : vb.getVar().toString();
            }
        }
        
        if (!_isMultipleRoleSupported) return;
        
        indexOffset = EXTENDED_GROUPNAME_OID.length;
        vbl = new VarBindList(1);
        vbl.add(new SnmpVarBind(new SnmpOID(EXTENDED_GROUPNAME_OID)));
        resp = SnmpFetch.getBulk(getPeer(), vbl);
        vbl = resp.getVariables();
        if (vbl.size() == 0)
            return;
        for (j = 0; j < vbl.size(); ) {
        	int userNameLength;
			int groupNameLength;
			int groupNameOffset;
            SnmpVarBind vb = vbl.get(j++);
            int[] oid = vb.getOid().getValue();
            if (oid[indexOffset] != 3)
                continue;
            
            int[] userName = new int[oid[indexOffset+1]];
            System.arraycopy(oid, indexOffset+2, userName, 0, userName.length);
            int rowNo = findRow(_data, userName, _table);
            if (rowNo != -1) {
                Object[] row = (Object[])_data.elementAt(rowNo);
                // Appends to the "" set in the first loop, so several group entries for one user
                // build up as "g1, g2".
                StringBuffer sb = new StringBuffer((String) (row[2]));
                if(!sb.toString().equals(""))
                	sb.append(", ");
                
                // The extended index is model, user length, user chars, group length, group chars.
                // With offset k and user "ab", the group length is at k+4 and the group starts at
                // k+5, which is k+1+2+2.
                userNameLength=oid[indexOffset+1];
                groupNameOffset=indexOffset+1+userNameLength+2;
                groupNameLength=oid[groupNameOffset-1];
                sb.append(SnmpString.toString(oid, groupNameOffset, groupNameOffset+groupNameLength));
                row[2] = sb.toString();
            }
        }
        
    }

    /**
     * Returns the first row whose index, read from position rowIndex[0]+2 (past the engine-ID
     * length, the engine-ID bytes and the name length), matches the given name characters, or -1
     * when no row matches. The parameters shadow the fields of the same names.
     */
    int findRow(Array _data, int[] user, SnmpKTable _table) {
        for (int i = 0; i < _data.size(); i++) {
            int[] rowIndex = ((SnmpOID)_table.getValueAt(i, 0)).getValue();
            if (SnmpOID.equals(user, 0, rowIndex, rowIndex[0]+2))
                return i;
        }
        return -1;
    }

    void fetchPasswords() throws SnmpException {
        for (int i = 0; i < _data.size(); i++) {
            Object[] row = (Object[])_data.elementAt(i);
        }
    }

    protected void insert(SnmpPDU pdu, int[] index) throws SnmpException {
        fetchRow(index);
    }

    /**
     * Rebuilds a full row index by putting the peer's engine ID in front of index, dropping
     * index[0]. For engine {0x80,0x01} and index {x,2,'a','b'}, the result is {2,128,1,2,'a','b'};
     * the & 0xFF makes signed bytes non-negative.
     */
    public void fetchRow(int[] index) throws SnmpException {
        byte[] engineId = getPeer().getEngineId();
        int[] userIndex = new int[engineId.length+index.length];
        userIndex[0] = engineId.length;
        int i, j;
        for (i = 1; i <= engineId.length; i++)
            userIndex[i] = engineId[i-1] & 0xFF;
        for (j = 1;  i <= userIndex.length && j < index.length; i++, j++)
            userIndex[i] = index[j];
        super.fetchRow(userIndex);
    }

    /**
     * Throws before anything is sent if any selected user is the session's own user. Otherwise all
     * group-mapping destroys for all selected rows go into one SET, and only after that SET does
     * the base delete remove the user rows.
     */
    protected void delete() throws SnmpException {
        String sessionUser = getPeer().getUserName();
        _engineId = getPeer().getEngineId();
        int[] selected = _table.getSelectedRows();
        // 0xA3: SNMP SetRequest PDU
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG,
                                  new VarBindList(selected.length));
        for (int i = 0; i < selected.length; i++) {
            int[] rowIndex = ((SnmpOID)getValueAt(selected[i], 0)).getValue();
            String newUser = SnmpString.toString(rowIndex, rowIndex[0]+2,
                                                    rowIndex.length);
            if (newUser.equals(sessionUser))
                throw new SnmpException("Cannot delete current user");
            // Users with an empty role cell have no group mapping to remove, so nothing is added
            // for them.
            if (!((String)getValueAt(selected[i], 1)).equals(""))
            {
            	// rowIndex[rowIndex[0]+1] is the user-name length. The VACM index becomes {3, len,
            	// name chars}; for user "u" that is {3,1,'u'}.
            	int[] vacmIndex = new int[rowIndex[rowIndex[0]+1]+2];
            	vacmIndex[0] = 3;
            	vacmIndex[1] = rowIndex[rowIndex[0]+1];
            	System.arraycopy(rowIndex, rowIndex[0]+2, vacmIndex, 2, vacmIndex.length-2);
            	
            	if(_isMultipleRoleSupported)
            	{
            		String groups = (String) getValueAt(selected[i], 2);
            		if((groups == null) || groups.equals(""))
            			; 
            		else
            		{
	            		// Each comma-separated group from the extended role cell, trimmed, gets
	            		// its own destroy entry.
	            		StringTokenizer st = new StringTokenizer(groups,",", false);
	            		while(st.hasMoreTokens())
	            		{
	            			String group = st.nextToken().trim();
	            			// The extended index appends the group length and characters to the
	            			// VACM index; for user "u" and group "ab" it is {3,1,'u',2,'a','b'}.
	            			int[] cvacmIndex = new int[vacmIndex.length+group.length()+1];
	            			System.arraycopy(vacmIndex, 0, cvacmIndex, 0, vacmIndex.length);
	            			int j = vacmIndex.length;
	            			cvacmIndex[j++] = group.length();
	            			for(int k = 0;j<cvacmIndex.length && k<group.length(); k++,j++)
	            				cvacmIndex[j] = group.charAt(k);
	            			pdu.addVar(new SnmpOID(EXTENDED_DELETEVAR_OID, cvacmIndex), _DESTROY);
	            		}
            		}
            	}
            	pdu.addVar(new SnmpOID(DELETEVAR_OID, vacmIndex), _DESTROY);
            }
        }
        // The SET is sent only when at least one mapping was added, so deleting users without
        // roles goes straight to the base delete.
        if (pdu.getVariables().size() > 0)
            getPeer().set(pdu);
        super.delete();
    }

    /**
     * Builds a row index from an engine ID and a user name. For engine {1,2} and "ab", the array
     * has length 2+2+2 = 6 and holds {2,1,2,2,'a','b'}.
     */
    public static int[] getUserIndex(byte[] engineId, String newUser) {
        int[] index = new int[engineId.length + newUser.length() + 2];
        index[0] = engineId.length;
        int i, j;
        for (i = 1; i <= engineId.length; i++)
            index[i] = engineId[i-1] & 0xFF;
        index[i++] = newUser.length();
        for (j = 0; j < newUser.length(); j++)
            index[i++] = newUser.charAt(j);
        return index;
    }

    /**
     * Linear search by decoded user name; returns "" when no row matches.
     */
    String findRole(String userName) {
        for (int i = 0; i < _data.size(); i++) {
            int[] oid = ((SnmpOID)((Object[])_data.elementAt(i))[0]).getValue();
            String user = SnmpString.toString(oid, oid[0]+2, oid.length);
            Object role = ((Object[])_data.elementAt(i))[1];
            if (user.equals(userName))
                return role.toString();
        }
        return "";
    }

    /**
     * Closes any open password dialog before the table itself is disposed.
     */
    public void dispose() {
        if (_passwordDlg != null)
            _passwordDlg.dispose();
        super.dispose();
    }

    protected void doIt(char ch, ActionEvent e) throws Exception {
        // Only one password dialog exists at a time: a previous one is disposed before the new one
        // is built for the selected row. The SHA and AES flags come from the text of the digest
        // and encryption cells.
        if (ch == 'W') {
            boolean isBuilt = false;
                if (_passwordDlg != null)
                    _passwordDlg.dispose();
                int[] oid = ((SnmpOID)_tableModel.getValueAt(_table.getSelectedRow(), 0)).getValue();
                String user = SnmpString.toString(oid, oid[0]+2, oid.length);
                boolean isSHA = ((String)_tableModel.getValueAt(_table.getSelectedRow(), DIGESTCOLUMN)).equals("SHA");
                boolean isAES = ((String)_tableModel.getValueAt(_table.getSelectedRow(), ENCRYCOLUMN)).equals("AES");
                _passwordDlg = new MysnmpUserPasswordChange((JFrame)_parent.getParent(),
                                                            getPeer(), user, isSHA, isAES);
                if (_passwordDlg != null) {
                    _passwordDlg.setLocation(
                            DialogUtil.getPointOnScreen(
                                    new Point(0, 0), 
                                    (JComponent)e.getSource(),
                                    _passwordDlg.getSize()));
                    _passwordDlg.setTitle(Discover.getDeviceName() + " - Change Password " + user);
                    _passwordDlg.setVisible(true);
                }
                return;
        } else if (Discover.isSysVersionGreaterThanEqual("2.0(0)") && ch == 'C' && e.getActionCommand().charAt(1) == 'r') 
        {
        	boolean isPending = false;
        	// When no CFS status is cached yet, it is queried from the device for the role
        	// application and stored in CfsStatusCache. Creation is refused when the status equals
        	// 2.
        	if(getCFSStatus() == null)
        	{
	        	int[] cfsStatus= DmSystem.isCFSEnabled(DeviceManager.getInstance(),
							       getPeer(), new int[][] {DmSystem.CFS_ROLE_INDEX}, new String[] {"role"}, false);
					CfsStatusCache.getInstance().setCFSStatus(DmSystem.CFS_ROLE_INDEX, cfsStatus[0]);
					isPending = (cfsStatus[0] == 2);
        	}        		
        	else
        		isPending = getCFSStatus()[0] == 2;
        	if (isPending) 
        	{
        	      Util.errorMessage(_parent, "Please commit Common Roles pending changes before creation.");
        	      return;
        	} 
        	super.doIt(ch,e);
        } else
            super.doIt(ch, e);
    }

    /**
     * Clears the table's _passwordDlg reference when the dialog is disposed, so the table never
     * disposes or reuses a dialog that is already closed.
     */
    class MysnmpUserPasswordChange extends SnmpUserPasswordChange {
        public MysnmpUserPasswordChange (JFrame parent, SnmpPeer peer, String userName, boolean isSHA, boolean isAES) {
            super(parent, peer, userName, isSHA, isAES);
        }

        public void dispose() {
            super.dispose();
            _passwordDlg = null;
        }
    }
    
    protected DmTableModel buildTableModel() {
    	return new DmUserTableModel();
    }
    
    /**
     * Table model for the user table; its only change is how the user-name column is sorted.
     */
    static class DmUserTableModel extends DmTableModel {
    	public boolean isCellActive(int row, int col) {
    		return super.isCellActive(row, col);
    	}
    	
    	// If sorting on 'user name' column - don't compare legnth of index,
    	// because user name strings can have different length.
    	public int compare(Object obj1, Object obj2) {
    		if (_sortColumn == 0) {
    			int[] oid = ((SnmpOID)obj1).getValue();
    			// Each OID's name is located by skipping its engine-ID length byte and its
    			// engine-ID bytes, so only the name characters are compared.
    			int engineIdLength = oid[0];
        		int[] user = new int[oid[oid[0]+1]];
        		System.arraycopy(oid, oid[0]+2, user, 0, user.length);

        		oid = ((SnmpOID)obj2).getValue();
    			int[] user1 = new int[oid[engineIdLength+1]];
        		System.arraycopy(oid, oid[0]+2, user1, 0, user1.length);

        		return MibNode.equals(user, user1);
    		} else {
    			return super.compare(obj1, obj2);
    		}
    	}
    	
    }

}
