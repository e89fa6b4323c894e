/*
 * Edits the common user table over SNMP. Every column is read-only unless the peer has an engine
 * ID and runs version 3, and the role column is never editable. Roles are not a column of the
 * fetched table: fetchRole walks the user-role row-status table with one bulk get and joins each
 * user's role names into a comma-separated string. It runs after full refreshes, single-row
 * fetches and changed-row refetches, and each of these also blanks the password cell, while
 * getSetPDU masks password varbinds. Deletes refuse the session user and, when no privacy password
 * is set, borrow the auth password for the duration of the delete.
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
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.StringTokenizer;

@SuppressWarnings("serial")
public class EditCommonUserTable extends EditTable {
	/**
	 * Set in build; true only when the peer has an engine ID and version 3.
	 */
	private boolean _isV3;
	byte[] _engineId;
	/**
	 * Positions of columns in each row Object[] and in the table model.
	 */
	private int USER = 0;
	private int ROLE = 1;
	private int PASSWORD = 2;
	private int EXPIRYDATE = 5;
	private int SSHFILE = 7;
	/**
	 * Instance OIDs under this base carry the user name length, the name, the role length and the
	 * role.
	 */
	private int[] _ccmCommonUserRoleRowStatusOid = MibNode.get("ccmCommonUserRoleRowStatus").getOid();
     public final static int[] CcmCommonUserPasswordOid = MibNode.get("ccmCommonUserPassword").getOid();
     /**
      * Set by a full fetchRole when the session user holds network-admin; it lets that user edit
      * the password of every row.
      */
     private boolean _isNetworkAdminRole;
		
	public EditCommonUserTable(String[] vars) {
		super(vars);
	}

// editing is only allowed for v3 peers
	protected void build() {
		super.build();
		_engineId = getPeer().getEngineId();
		boolean[] isEditable = _tableModel.getEditable();
		_isV3 = (_engineId != null && getPeer().getVersion() == 3);
		if (!_isV3) {						  
			for (int i=0; i<isEditable.length; i++) {
				isEditable[i] = false;
			}
			_tableModel.setEditable(isEditable);
			enableButton("Create", false);
			enableButton('D', false);
			_rowStatus = null;
		}
// make role non editable
		isEditable[ROLE] = false;
	}

	
	protected void updateTable() {
		// After a timeout the rows are left as they are and no role fetch is tried.
		if (getStatus().startsWith("timeout")) {
			super.updateTable();
		}
		else {
		// password is write only
		for (int i=0; i<_data.size(); i++) {
			Object row[] = (Object[])_data.elementAt(i);
			row[PASSWORD] = new SnmpString("");
		}	
		try {			
			// A failed role fetch is only traced; the table still shows whatever roles were filled
			// in.
			fetchRole(-1);
		} catch(Exception ex) {
			if (SnmpSession.isTrace())
				ex.printStackTrace();
		}
		super.updateTable();
		}
		setStatus(getStatus() + "    (Any User DB Change Requires Privacy Protocol.)");
	}
	
// fetches roles for all rows (-1) or for a single row
	void fetchRole(int fetchRow) throws SnmpException {
		// Delete existing roles
		if (fetchRow == -1)
			for (int i=0; i<_data.size(); i++) {
				Object row[] = (Object[])_data.elementAt(i);
				// Roles are cleared first because later steps append to this cell, and stale names
				// would repeat.
				row[ROLE]="";
				_tableModel.setNoSuchInstance(i, ROLE, false);
			}
		else {
				Object row[] = (Object[])_data.elementAt(fetchRow);
				row[ROLE]="";
				_tableModel.setNoSuchInstance(fetchRow, ROLE, false);
		}
			
		VarBindList vbl = new VarBindList(1);
		int[] userOid = null;
		SnmpOID bulkOid;
		// A full walk starts at the table base; a single-row fetch starts at the base plus that
		// user's index, so the bulk reply begins near that user.
		if (fetchRow == -1) {
				_isNetworkAdminRole = false;
				bulkOid = new SnmpOID(_ccmCommonUserRoleRowStatusOid);
		}
		else {
				userOid = ((SnmpOID)(((Object[])_data.elementAt(fetchRow))[USER])).getValue();				
				bulkOid = new SnmpOID(_ccmCommonUserRoleRowStatusOid, userOid );
		}
		vbl.add(new SnmpVarBind(bulkOid));
		SnmpPDU resp = SnmpFetch.getBulk(getPeer(), vbl);
		vbl = resp.getVariables();
		// An empty reply leaves the cleared roles empty.
		if (vbl.size() == 0) return;
// oid index, role name
		int i = 0;
		while (i < vbl.size()) {
			SnmpVarBind vb = vbl.get(i++);
			int[] oid = vb.getOid().getValue();
	   		// For user "ab" with role "r", the tail after the base is 2,a,b,1,r: userName copies 3
	   		// elements (2,a,b), and rolePos = base length + 2 + 2 points at r.
	   		int[] userName = new int[oid[_ccmCommonUserRoleRowStatusOid.length]+1];
	   		System.arraycopy(oid, _ccmCommonUserRoleRowStatusOid.length, userName, 0, userName.length);
	   		if (fetchRow != -1 && userOid != null) {	   			
	   			if (!SnmpOID.equals(userOid, userName)) continue; // this data is not for the row						
	   		}
	   		// Entries whose user matches no table row are ignored.
	   		int rowNo = findRow(_data, userName, _table);
	   		if (rowNo != -1) {
	   			Object row[] = (Object[])_data.elementAt(rowNo);
	   			StringBuffer sb = new StringBuffer((String)row[ROLE]);
	   			// The separator goes in only after the first role, so "a" then "b" gives "a, b".
	   			if (!sb.toString().equals(""))
	   				sb.append(", ");
		   		int rolePos = _ccmCommonUserRoleRowStatusOid.length + oid[_ccmCommonUserRoleRowStatusOid.length] + 2;
		   		String role = SnmpString.toString(oid, rolePos, oid.length);
		   		sb.append(role);
	   			String rowUser = SnmpString.toString(userName, 1, userName.length);
	   			// The flag is reset only by a full fetch; a single-row fetch can set it but never
	   			// clears it.
	   			if ( getPeer().getUserName()!= null && rowUser.equals( getPeer().getUserName()) 
	   			&& role.equals("network-admin")) {
	   				_isNetworkAdminRole = true;
	   			}
		   		row[ROLE] = sb.toString();
       		}
		}	
	}
			
	/**
	 * Compares the user index with the column 0 OID of each row in order and returns -1 when none
	 * matches.
	 */
	int findRow(Array _data, int[] user, SnmpKTable _table) {
		for (int i=0; i<_data.size(); i++) {
			int[] rowIndex = ((SnmpOID)_table.getValueAt(i,0)).getValue();
			if (SnmpOID.equals(user, rowIndex)) return i;
		}
		return -1;
	}
	
// We need to hide all password fields
    protected SnmpPDU getSetPDU() throws Exception {
    	SnmpPDU pdu = super.getSetPDU();

    	ArrayList<Integer> passwordlist = new ArrayList<Integer>();   

			for(int i=0; i< pdu.getVariables().size(); i++){
				// Every varbind under the password column is collected by position, and
				// setVarBindMask receives those positions.
				if (pdu.getVariables().get(i).getOid().startsWith(CcmCommonUserPasswordOid)){
					passwordlist.add(new Integer(i));
				}
			}
		
			int []maskList = new int[passwordlist.size()];
			for(int i=0; i< passwordlist.size(); i++){
				maskList[i] = passwordlist.get(i).intValue();;
			}
		
    	pdu.setVarBindMask(maskList);
    	return pdu;
	}
	
	
	protected void insert(SnmpPDU pdu, int[] index) throws SnmpException {
		// The PDU argument is not used here; the row is read from the device by its index through
		// fetchRow.
		fetchRow(index);
	}

   protected void postFetchRow(SnmpPDU pdu) {
	   super.postFetchRow(pdu);
	        	        	   
 // get roles into a single string
	   try {
		   // The new row is taken to be the last element of _data.
		   fetchRole(_data.size()-1);
		} catch(SnmpException ex) {
			Util.errorMessage(_parent, ex.getMessage());
		}
		// password is write only
		Object row[] = (Object[])_data.elementAt(_data.size() - 1);
		row[PASSWORD] = new SnmpString("");
    }

    protected void postProcessFetchAllSetRowsPDU(Array changedRows, SnmpPDU pdu) {
	   // get roles into a single string
        int fetchRow;
    	for (int i=0; i<changedRows.size(); i++) {
    			// changedRows holds Integer row positions; an error on one row is reported and the
    			// loop continues with the next.
    			fetchRow = ((Integer)changedRows.elementAt(i)).intValue();
				try {
					fetchRole(fetchRow);
				} catch(SnmpException ex) {
					Util.errorMessage(_parent, ex.getMessage());
				}
				// password is write only
				Object row[] = (Object[])_data.elementAt(fetchRow);
				row[PASSWORD] = new SnmpString("");
    	}
    }

 	protected void delete() throws SnmpException {

		int[] selected = _table.getSelectedRows();
		String sessionUser = getPeer().getUserName();
		// Any selected row naming the session user stops the whole delete before anything is sent.
		for (int i=0; i<selected.length; i++) {
			int[] rowIndex = ((SnmpOID)getValueAt(selected[i], 0)).getValue();
			String newUser = SnmpString.toString(rowIndex, 1, rowIndex.length);
			if ( sessionUser != null && newUser.equals(sessionUser))
				throw new SnmpException("Cannot delete current user");
		}
		boolean encryptedNodes = false;
		// With no privacy password, the auth password is copied in with privacy protocol 0 and the
		// key is recomputed; encryptedNodes makes both exit paths clear the password and key
		// again.
		if ( Discover.getPeer().getPrivPassword() == null ) {
			Discover.getPeer().setPrivPassword(Discover.getPeer().getAuthPassword());
			Discover.getPeer().setPrivProtocol( 0 );
			Discover.getPeer().calcLocalizedKey();
			encryptedNodes = true;
		}	
		try {
			super.delete();
		} catch(SnmpException ex) {
			if (encryptedNodes) {
				Discover.getPeer().setPrivPassword(null);
				Discover.getPeer().setPrivKey(null);    
				encryptedNodes = false;   
			}
			// Rethrown as a new SnmpException carrying only the original message.
			throw new SnmpException( ex.getMessage());
		}
		if (encryptedNodes ) {
				Discover.getPeer().setPrivPassword(null);
				Discover.getPeer().setPrivKey(null);	
				encryptedNodes = false;
			}
	}

	private String[] parseRoles(String roles) {
		StringTokenizer st = new StringTokenizer(roles, ",");
		while (st.hasMoreTokens()) {
			st.nextToken().trim();
		}
		return null;	
	}
   
    protected void doIt(char ch, ActionEvent e) throws Exception {
    	// Checked only from system version 2.0(0) and only for a 'C' command whose second
    	// character is 'r'.
    	if (Discover.isSysVersionGreaterThanEqual("2.0(0)") && ch == 'C' && e.getActionCommand().charAt(1) == 'r') {
    		// refuse creation while common role changes are pending
    		boolean isPending = false;
    		if (getCFSStatus() == null) {
				// When no status is held, the role status is queried from the device and stored in
				// CfsStatusCache; a value of 2 counts as pending.
				int[] cfsStatus = DmSystem.isCFSEnabled(DeviceManager.getInstance(), getPeer(), new int[][] {DmSystem.CFS_ROLE_INDEX}, new String[] {"role"}, false);
				CfsStatusCache.getInstance().setCFSStatus(DmSystem.CFS_ROLE_INDEX, cfsStatus[0]);
				isPending = (cfsStatus[0] == 2);
    		} else {
    			isPending = (getCFSStatus()[0] == 2);
    		}
    		if (isPending) {
    			Util.errorMessage(_parent, "Please commit Common Roles pending changes before creation.");
    			return;
    		}
    	}
    	super.doIt(ch, e);
    }
   
    
	protected DmTableModel buildTableModel() {
		return new DmUserTableModel();
	}

    class DmUserTableModel extends DmTableModel {
	    public boolean isCellActive(int row, int col) {
			// Password cells need a version 3 peer with a privacy password, and the row must be
			// the session user or the session user must hold network-admin; rows whose column 0 is
			// not an SnmpOID stay inactive.
			if (col == EditCommonUserTable.this.PASSWORD) {
				if (EditCommonUserTable.this.getPeer().getVersion() != 3) return false;
				Object[] rowObj = (Object[])EditCommonUserTable.this._data.elementAt(row);
				if ( rowObj == null || EditCommonUserTable.this._table.getValueAt(row,0) == null || !(EditCommonUserTable.this._table.getValueAt(row,0) instanceof SnmpOID) ) 
					return false;
				int[] rowIndex = ((SnmpOID)EditCommonUserTable.this._table.getValueAt(row,0)).getValue();
				boolean isSessionUser = (EditCommonUserTable.this.getPeer().getUserName()!= null && EditCommonUserTable.this.getPeer().getUserName().equals(SnmpString.toString(rowIndex, 1, rowIndex.length)));
				return ((isSessionUser || EditCommonUserTable.this._isNetworkAdminRole) && EditCommonUserTable.this.getPeer().isV3() && EditCommonUserTable.this.getPeer().getPrivPassword() != null);	
			}
			else if (col == EditCommonUserTable.this.EXPIRYDATE || col == EditCommonUserTable.this.SSHFILE) {
				// Expiry and SSH file cells need v3 with a privacy password, whatever the row.
				return (EditCommonUserTable.this.getPeer().isV3() && EditCommonUserTable.this.getPeer().getPrivPassword() != null);			
			}
	    	return super.isCellActive(row, col);
	    }        
	    public void setValueAt(Object aValue, int row, int col) {
	    	if (col == EditCommonUserTable.this.EXPIRYDATE) {
	    		// The dash check only shows a message; the value is still stored below.
	    		if ( !( aValue == null) && ((String)aValue).indexOf('-') != -1 )
	    			Util.errorMessage(EditCommonUserTable.this._parent, getHeaders()[col] + ": Expected yyyy/mm/dd format");
	    		// An empty string is stored as is; otherwise a time is added, so "2030/01/31"
	    		// becomes "2030/01/31-00:00:00".
	    		if (((String)aValue).length() == 0) {
	    			super.setValueAt(aValue, row, col);
	    		}
	    		else {
	    			super.setValueAt((aValue + "-" + "00:00:00"), row, col);
	    		}
	    	}
	    	else {
		    super.setValueAt(aValue, row, col); 	    		    	
	    	}
	    }
    } 
	 

       
}
