package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpAggregrate;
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
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Fabric;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.swing.JButton;

/**
 * This class is responsible for filling the necessary data to the user table in the User dialog.
 *
 */
public class SmUserTableModel extends SmTableModel implements ActionListener {
	// Public constants
	public static final int ANY = 0;
	// Security model number for USM, the first index of vacmSecurityToGroupTable
	public static final int USM = 3;

	// Here's the basic stuff for deleting USM user
	final int[] _deleteVacmVarOid = MibNode.get("vacmSecurityToGroupStatus").getOid();
	final int[] _authPwdOid = MibNode.get("usmUserOwnAuthKeyChange").getOid();;
	final int[] _privPwdOid = MibNode.get("usmUserOwnPrivKeyChange").getOid();
	final int[] _vacmGroupNameOid = MibNode.get("vacmGroupName").getOid();
	final static int[] _cvacmSecurityGrpStatusOid = MibNode.get("cvacmSecurityGrpStatus").getOid();
	// RowStatus value destroy(6)
	final SnmpInt _DESTROY = new SnmpInt(6);
	byte[] engineId;

	// Column indices
	static final int NAMECOL = 1;
	static final int SECURITYGRPCOL = 2;
	static final int SECONDARY_ROLE = 3;
	static final int DIGESTCOL = 4;
	static final int ENCRYCOL = 5;

	// The following maps each peer to its set of multiple rows
	HashMap _peer2RowIndices; // peer -> Array<Integer>
	Array _peersChgedPswd; // Array<SnmpPeer>
	HashMap _peer2NewAuthPswd, _peer2NewPrivPswd; // peer->new passwd
	HashMap _peer2User; // peer->Array<UserData>
	private static final String[] NEW_BUTTON = { null, "Change Password...", "W" };
	PasswordDialog _passwordDlg = null;

	public SmUserTableModel() {
		_peer2RowIndices = new HashMap();
		_peersChgedPswd = new Array();
		_peer2NewAuthPswd = new HashMap();
		_peer2NewPrivPswd = new HashMap();
		_peer2User = new HashMap();
		DataView dataView = BrowserFrame.getDataView();
		// The "Change Password..." button goes first in the data view and is handled by
		// actionPerformed.
		dataView.insertButton(0, new String[][] { NEW_BUTTON }, new ActionListener[] { this });
	}

	/**
	 * Makes all columns read-only when the reference peer is not SNMPv3.
	 */
	@Override
	public void build(String[] mibVars, String[] prefixes, int offset) {
		super.build(mibVars, prefixes, offset);
		// Non-V3 peers does not have these table
		if (!Fabric.getReferencePeer().isV3()) {
			// When the reference peer is not SNMPv3, every column is made read-only.
			boolean[] isEditable = getEditable();
			for (int i = 0; i < isEditable.length; i++)
				isEditable[i] = false;
			setEditable(isEditable);
		}

	}// build

	/**
	 * Fetches the user table and then the primary and secondary security
	 * groups of each user.
	 */
	@Override
	public Array getTableVars(SnmpPeer[] nodes) throws SnmpException {
		// addElement refills _peer2User while super.getTableVars fetches rows, so the map must be
		// emptied first.
		_peer2User.clear();
		super.getTableVars(nodes);
		// This must run after the row fetch, because it reads the rows now in _responseData.
		getvacmSecurityGroupTables();
		return _responseData;
	} // getTableVars

	void getvacmSecurityGroupTables() throws SnmpException {

		// Row numbers are rebuilt on every refresh, because findRow depends on them to place the
		// callback results.
		_peer2RowIndices.clear();
		Array rowIndices = null;
		VarBindList vbl = null;
		// Refresh the peer to roles mapping table
		HashMap peer2Vbl = new HashMap(); // SnmpPeer -> VarBindList
		// Each peer gets one varbind list asking for the primary group of every one of its users.
		for (int i = 0; i < _responseData.size(); i++) {
			Object[] row = (Object[]) _responseData.elementAt(i);

			// Initialize the security group with ""
			row[SECURITYGRPCOL] = new SnmpString("");

			// Gives the primary security group that the user is belong to
			SnmpPeer wrkPeer = (SnmpPeer) row[0];
			if (!_peer2RowIndices.containsKey(wrkPeer)) { // a new peer
				rowIndices = new Array();
				_peer2RowIndices.put(wrkPeer, rowIndices);

				vbl = new VarBindList();
				peer2Vbl.put(wrkPeer, vbl);
			} else {
				rowIndices = (Array) _peer2RowIndices.get(wrkPeer);
				vbl = (VarBindList) peer2Vbl.get(wrkPeer);
			}
			rowIndices.addElement(new Integer(i));

			// Compute the USMuser index from the row oid
			int[] indexUsm = ((SnmpOID) row[NAMECOL]).getValue();
			// The row index is the engine id length, the engine id, the user name length and the
			// user name. For engine id {128,1} and user "ab" it is {2,128,1,2,97,98}, so
			// userNameLen = indexUsm[3] = 2 and the copy starts at position 4.
			int userNameLen = indexUsm[indexUsm[0] + 1];
			int[] indexVacmUSM = new int[userNameLen + 2];
			// The vacmSecurityToGroupTable index is the security model, then the name length and
			// the name. For "ab" it is {3,2,97,98}.
			indexVacmUSM[0] = USM;
			indexVacmUSM[1] = userNameLen;
			System.arraycopy(indexUsm, indexUsm[0] + 2, indexVacmUSM, 2, userNameLen);
			vbl.add(new SnmpVarBind(new SnmpOID(_vacmGroupNameOid, indexVacmUSM)));
		}

		_timedoutPeers.clear();
		_numOutstanding.set(0);
		// Requests are sent and counted while the counter's lock is held. The code then waits
		// until all of them have been answered.
		synchronized (_numOutstanding.getLock()) {
			for (Iterator it = peer2Vbl.keySet().iterator(); it.hasNext();) {
				SnmpPeer peer = (SnmpPeer) it.next();
				vbl = (VarBindList) peer2Vbl.get(peer);
				SnmpFetch f = new SnmpFetch();
				f.get(peer, vbl, this);
				_numOutstanding.increment();
			}
		}
		if (_numOutstanding.get() > 0)
			wait(_numOutstanding);

		// Get the secondary security group
		// cvacmSecurityGrpStatus
		_numOutstanding.set(0);
		synchronized (_numOutstanding.getLock()) {
			for (Iterator it = peer2Vbl.keySet().iterator(); it.hasNext();) {
				SnmpPeer peer = (SnmpPeer) it.next();
				String[] colOfVar = new String[] { "cvacmSecurityGrpStatus" };

				SnmpFetch f = new SnmpFetch();
				f.getBulk(peer, colOfVar, this);
				_numOutstanding.increment();
			}
		}
		if (_numOutstanding.get() > 0)
			wait(_numOutstanding);

	} // getvacmSecurityGroupTables

	@Override
	public void processCallback(SnmpPeer node, SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {
		// Responses are routed by the prefix of their first varbind: table rows, primary groups or
		// secondary groups. Any other response is ignored.
		SnmpVarBind vb = pdu.getVariables().getVb(0);
		int[] oid = vb.getOid().getValue();
		if (SnmpOID.startsWith(oid, _firstOid)) {
			super.processCallback(node, session, reqid, pdu, timedOut);
		} else if (SnmpOID.startsWith(oid, _vacmGroupNameOid))
			getSecurityGrpCallback(node, pdu);
		else if (SnmpOID.startsWith(oid, _cvacmSecurityGrpStatusOid))
			getSecondarySecurityGrpCallback(node, pdu);
	}

	/**
	 * Called after vacmGroupName values are retrieved during table refresh.
	 * Modifies the table data based on this new information.
	 */
	void getSecurityGrpCallback(SnmpPeer node, SnmpPDU pdu) {
		VarBindList vbl = pdu.getVariables();

		// The following are used for getting the index indexUsm.
		int[] groupNameOid = MibNode.get("vacmGroupName").getOid();
		int indexOffset = groupNameOid.length;
		for (int i = 0; i < vbl.size(); i++) {
			SnmpVarBind vb = vbl.getVb(i);
			SnmpVar v = vb.getVar();

			if (v.getType() != SnmpVar.NULL) {
				int[] oid = vb.getOid().getValue();
				// Retrieve the index 'user name'
				int[] userName = new int[oid[indexOffset + 1]];
				System.arraycopy(oid, indexOffset + 2, userName, 0, userName.length);

				// Set the cell value accordingly
				int rowNo = findRow(node, userName);
				if (rowNo != -1) {
					Object[] row = (Object[]) _responseData.elementAt(rowNo);
					row[SECURITYGRPCOL] = vb.getVar();
				}
			}
		}
	} // getSecurityGrpCallback

	/**
	 * Called after cvacmSecurityGrpStatus values are retrieved during table
	 * refresh.
	 */
	void getSecondarySecurityGrpCallback(SnmpPeer node, SnmpPDU pdu) {
		VarBindList vbl = pdu.getVariables();

		// The following are used for getting the index indexUsm.
		int indexOffset = _cvacmSecurityGrpStatusOid.length;
		for (int i = 0; i < vbl.size(); i++) {
			SnmpVarBind vb = vbl.getVb(i);
			SnmpVar v = vb.getVar();

			if (v.getType() != SnmpVar.NULL) {
				int[] oid = vb.getOid().getValue();
				// Only entries of the USM security model
				if (oid[indexOffset] == 3) {
					// Retrieve the index 'user name'
					int[] userName = new int[oid[indexOffset + 1]];
					System.arraycopy(oid, indexOffset + 2, userName, 0, userName.length);

					// Set the cell value accordingly
					int rowNo = findRow(node, userName);
					if (rowNo != -1) {
						Object[] row = (Object[]) _responseData.elementAt(rowNo);

						// append the secondary roles.
						StringBuffer sb = new StringBuffer((String) row[SECONDARY_ROLE]);
						if (!sb.toString().equals(""))
							sb.append(", ");

						// Append the secondary group
						int userNameLength = oid[indexOffset + 1];
						// Get the position of the index of group name
						// Recall the indexOffset points to the value 3, so
						int groupNameOffset = indexOffset + 1 + 1 + userNameLength + 1;
						int groupNameLength = oid[groupNameOffset - 1];
						sb.append(SnmpString.toString(oid, groupNameOffset, groupNameOffset + groupNameLength));
						row[SECONDARY_ROLE] = sb.toString();

					}
				}
			}
		}
	} // getSecondarySecurityGrpCallback

	// A support routine to find the row in the table that matches to the peer &
	// the index associated with the row.
	int findRow(SnmpPeer peer, int[] user) {

		Array rowIndices = (Array) _peer2RowIndices.get(peer);
		if (rowIndices == null)
			return -1;

		for (int i = 0; i < rowIndices.size(); i++) {
			int rowNo = ((Integer) rowIndices.elementAt(i)).intValue();
			Object[] row = (Object[]) _responseData.elementAt(rowNo);
			int[] rowIndex = ((SnmpOID) row[NAMECOL]).getValue();

			// The user name is matched against the row index past the engine id and its length
			// element, so rows of one peer are matched by user name alone.
			if (SnmpOID.equals(user, 0, rowIndex, rowIndex[0] + 2))
				return rowNo;
		}

		return -1;
	}

	/**
	 * Delete those rows from vacmSecurityToGroupTable. The user of the current
	 * session is never deleted.
	 */
	@Override
	public void deleteRows(int[] rows) throws Exception {
		HashMap pdus = new HashMap(); // SnmpPeer -> SnmpPDU

		for (int i = 0; i < rows.length; i++) {
			SnmpPeer node = (SnmpPeer) getValueAt(rows[i], 0);
			SnmpPDU pdu = (SnmpPDU) pdus.get(node);
			if (pdu == null) {
				pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
				pdu.setAddress(node.getAddress());
				pdus.put(node, pdu);
			}

			String sessionUser = node.getUserName();
			this.engineId = node.getEngineId();

			// The row index holds the engine id followed by the user name
			SnmpOID index = (SnmpOID) getValueAt(rows[i], NAMECOL);
			int[] rowIndex = index.getValue();
			String rowUser = SnmpString.toString(rowIndex, rowIndex[0] + 2, rowIndex.length);
			// Throwing here aborts the whole batch: no set has been sent yet and super.deleteRows
			// is not reached.
			if (rowUser.equals(sessionUser)) {
				throw new SnmpException("You can't delete yourself!");
			}

			// vacmSecurityToGroupTable
			if (rowUser.length() != 0) // Skip the row with no user name
			{
				// One index element per character, so the name length counts characters.
				int[] vacmIndex = new int[rowUser.length() + 2];
				vacmIndex[0] = 3;
				vacmIndex[1] = rowUser.length(); // length is in ASCII
				for (int j = 0, indexPos = 2; j < rowUser.length(); j++, indexPos++) {
					vacmIndex[indexPos] = (int) rowUser.charAt(j);
				}

				pdu.addVar(new SnmpOID(_deleteVacmVarOid, vacmIndex), _DESTROY);

				// Also destroy the user's secondary role entries
				String secRoles = (String) getValueAt(rows[i], SECONDARY_ROLE);
				if (secRoles != null && !secRoles.equals("")) {
					StringTokenizer st = new StringTokenizer(secRoles, ",");
					while (st.hasMoreTokens()) {
						String role = st.nextToken().trim();
						// This rebuilds the index read in getSecondarySecurityGrpCallback: the
						// vacm index, then the group length, then the group characters.
						int[] cvacmIndex = new int[vacmIndex.length + role.length() + 1];
						System.arraycopy(vacmIndex, 0, cvacmIndex, 0, vacmIndex.length);
						int cvacmPos = vacmIndex.length;
						cvacmIndex[cvacmPos++] = role.length();
						for (int k = 0; cvacmPos < cvacmIndex.length && k < role.length(); cvacmPos++, k++) {
							cvacmIndex[cvacmPos] = (int) role.charAt(k);
						}

						pdu.addVar(new SnmpOID(_cvacmSecurityGrpStatusOid, cvacmIndex), _DESTROY);
					}
				}
			}
		}

		SnmpAggregrate aggregrate = new SnmpAggregrate();
		// Each peer gets one PDU holding every varbind for its selected rows. A partial failure is
		// only reported, and the rows are still removed below.
		int successfulSets = aggregrate.set(pdus.keySet().iterator(), pdus.values().iterator());
		if (successfulSets < pdus.size()) {
			String strErr = "Succeeded on " + successfulSets + " of " + pdus.size()
					+ " device(s) on deletion of selected row(s) in vacmSecurityToGroupTable. See log for details.";
			_setErrMsg.addElement(strErr);
		}

		super.deleteRows(rows);
	}

	static int[] getUserIndex(byte[] engineId, String newUser) {
		int[] index = new int[1 + engineId.length + 1 + newUser.length()];
		int i;
		index[0] = engineId.length;
		for (i = 1; i <= engineId.length; i++) {
			// The mask maps negative bytes to 0..255. Engine id {(byte)0x80} with user "a" gives
			// {1,128,1,97}.
			index[i] = engineId[i - 1] & 0xFF;
		}
		index[i++] = newUser.length();
		for (int j = 0; j < newUser.length(); j++)
			index[i++] = newUser.charAt(j);

		return index;
	}

	/**
	 * Skip rows that do not contain attributes for given peer.
	 */
	@Override
	protected boolean isSkip(SnmpPeer peer, int[] req, SnmpVarBind firstVb, int[] index, VarBindList vbl, int reqId) {
		// For v3 peers, only rows whose index starts with that peer's own engine id are kept.
		if (peer.getVersion() == 3) {
			int[] prefix = SnmpString.valueOf(peer.getEngineId(), true);
			int[] oid = firstVb.getOid().getValue();
			return !SnmpOID.startsWith(oid, prefix, _firstOid.length);
		}
		return false;
	}

	@Override
	public void snmpAggregrate(SnmpPDU pdu, String err) {
		super.snmpAggregrate(pdu, err);
		// Only peers whose set succeeded, shown by an empty error string, are recorded.
		if (err.length() == 0) {
			SnmpPeer peer = SnmpPeer.findPeer(pdu.getAddress());
			_peersChgedPswd.addElement(peer);
		}
	}

	/**
	 * Custom-compare for usmUserName column, by user name only.
	 */
	@Override
	public int compare(Object first, Object second) {
		// The engine id prefix is ignored, so the same user name on different switches sorts
		// together.
		if (_sortColumn == NAMECOL) {
			// Get user names
			int[] firstOid = ((SnmpOID) first).getValue();
			int[] firstUserName = new int[firstOid[firstOid[0] + 1]];
			System.arraycopy(firstOid, firstOid[0] + 2, firstUserName, 0, firstUserName.length);
			int[] secondOid = ((SnmpOID) second).getValue();
			int[] secondUserName = new int[secondOid[secondOid[0] + 1]];
			System.arraycopy(secondOid, secondOid[0] + 2, secondUserName, 0, secondUserName.length);

			// Compare just by user name
			return MibNode.equals(firstUserName, secondUserName);
		} else
			return super.compare(first, second);
	}

	/**
	 * Overridable method to format vbs into rows and add the rows to show to
	 * user.
	 */
	@Override
	public synchronized Object[] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index) {
		Object[] row = super.addElement(vbl, node, index);
		// Secondary roles start empty so that getSecondarySecurityGrpCallback can append to a
		// String.
		row[SECONDARY_ROLE] = "";

		// Each peer may hold several users
		Array userIndices = (Array) _peer2User.get(node);
		if (userIndices == null) {
			userIndices = new Array();
			synchronized (_peer2User) {
				_peer2User.put(node, userIndices);
			}
		}
		// Varbind 1 carries the user name bytes. The digest and encryption columns must already
		// hold Strings.
		SnmpString userV = new SnmpString(vbl.byteValue(1));
		boolean isSHA = ((String) row[DIGESTCOL]).equals("SHA");
		boolean isAES = ((String) row[ENCRYCOL]).equals("AES");
		userIndices.addElement(new UserData(userV.toString(), isSHA, isAES));
		return row;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() instanceof JButton)
			changePasswords();
	}

	void changePasswords() {
		_passwordDlg = new PasswordDialog(BrowserFrame.getInstance(), getWrkingPeers(), _peer2User);
		_passwordDlg.setVisible(true);
	}

	// Dispose the password dialog along with the model
	@Override
	public void cleanup() {
		super.cleanup();
		// The dialog is disposed and dropped, so a later cleanup does nothing more.
		if (_passwordDlg != null) {
			_passwordDlg.dispose();
			_passwordDlg = null;
		}
	}
}
