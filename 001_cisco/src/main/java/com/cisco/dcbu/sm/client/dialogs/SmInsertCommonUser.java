package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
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
import com.cisco.dcbu.lib.ui.CheckBoxListPanel;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.SmCommandDispatcher;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.common.security.UserRoles;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * This class implements the "Add CommonUser" dialog.  It differs from the
 * base class by overriding a few methods.
 *
 **/
public class SmInsertCommonUser extends SmInsertSingleStIdxWthLegth
    {
	static final String[] _preConfiguredRoles = UserRoles.INSTANCE.getPredefinedRoles();
	
    private int USER = 0;
    private int PASSWORD = 1;
    private int ROLE = 2;
    /**
     * AUTH shares 2 with ROLE. AUTH indexes the MIB rows in _values, while ROLE indexes the
     * laid-out form and the table row, where the role list is inserted at 2.
     */
    private int AUTH = 2;
    private int PRIV = 3;
    private int EXPIRYDATE = 5;

    String _newuser;
    int[] _newUserIndex;
    private CheckBoxListPanel _listPanel;
    String[] _roles;

    int[] _ccmCommonUserRoleRowStatusOid = MibNode.get("ccmCommonUserRoleRowStatus").getOid();
    InsertGrpRowCallback _insertGrpRowCallback = new InsertGrpRowCallback();
    DeleteUserRowCallback _deleteUserRowCallback = new DeleteUserRowCallback();
    Array _peersFailedRoleInsert = new Array();

    VarBindList _newGrpVarBindList;

    Array _encryptedNodes = new Array();

    public SmInsertCommonUser(SnmpPeer[] peers, InsertDialog parent, SmTableModel table)
        {
        super(peers, parent, table);
        }

    /**
     * This method builds the input component for a row; the password
     * row gets a password field.
     */
    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index)
	{
        // The password row gets a masked field instead of the MIB-driven component.
        if (index == PASSWORD) {
            return new JPasswordField(20);
        }
        return super.buildComponent(mibVar, mibNode, index);
    }

    /**
     * In this method we select only the SNMPv3 peers.
     *
     * @param   peers   The list of peers to add
     */
    protected void addPeers(SnmpPeer[] peers) throws Exception
	{
        Array list = new Array();

        for (int i = 0 ; i < peers.length ; i++)
            {
            // Non-SNMPv3 peers are dropped without notice. If none qualify, the base class gets an
            // empty array.
            if (peers[i].isV3())
            	{
                list.addElement(peers[i]);
            	}
            }

        SnmpPeer[] newList = new SnmpPeer[list.size()];

        for (int i = 0 ; i < list.size() ; i++)
            {
            newList[i] = (SnmpPeer)list.elementAt(i);
            }

        super.addPeers(newList);
    }

    //////////////////////////////
    // Setup GUI
    //////////////////////////////

    /**
     * This method inserts the roles list between the password row and the
     * remaining rows retrieved from the MIB.
     */
    protected void layoutForm()
    	{
        JLabel[] labels = new JLabel[_labels.length+1];

        // The first two rows (user and password) are kept. Rows from 2 onward shift down by one to
        // free the ROLE slot.
        System.arraycopy(_labels, 0, labels, 0, 2);
        System.arraycopy(_labels, 2, labels, 3, _labels.length-2);
        labels[ROLE] = new JLabel("<html>Roles:<br>(Visit Roles<br>Tab First)", SwingConstants.RIGHT);
        JComponent[] values = new JComponent[_values.length+1];
        System.arraycopy(_values, 0, values, 0, 2);
        System.arraycopy(_values, 2, values, 3, _values.length-2);
        HashMap roles = SmRoleUtil.getInstance().getRoles();
        ArrayList al = new ArrayList(roles.size());
        for( Object role : roles.keySet() ) {
        	al.add( (String) role );
        }
        
        // Predefined roles are added only if not already known, so no name is listed twice.
        for (int i = 0; i < _preConfiguredRoles.length; i++) {
        	if( !al.contains(_preConfiguredRoles[i]) ) {
        		al.add(_preConfiguredRoles[i]);
        	} 
        }
        
        // The sorted list mixes known and predefined roles alphabetically.
        Collections.sort(al);
        String[] list = (String[])al.toArray(new String[al.size()]);
        _listPanel = new CheckBoxListPanel(list);
        _listPanel.clearSelection();
        JScrollPane sp = new JScrollPane(_listPanel);
        _listPanel.setUnitIncrement(sp);
        sp.setPreferredSize(new Dimension(170, 100));
        values[ROLE] = sp;
        DialogUtil.buildPanel(_container, labels, values);
    }

    /**
     * Returns the SNMP value entered for the given row.
     *
     * @param   index       The row index of the component to resolve
     * @throws NumberFormatException
     * @throws Exception
     */
    protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception
    	{
        if (index == USER)
            {
            _newuser = ((JTextField)_values[index]).getText();
            // An empty user name is rejected before any varbind is built, because the name forms
            // the row index.
            if(_newuser.equals("")) {
                throw new Exception("Please enter User Name");
            }
            }
        else if (index == AUTH || index == PRIV)
            {
            int selected = ((RadioButtonPanel)_values[index]).getSelected();
            if (index == PRIV)
                {
                // Privacy protocol choices map to the protocol enums from position 3 onward. The
                // auth choices use positions 0 and up.
                selected += 3;
                }

            return SnmpTableModel.getMibVariableSet(_vars[index],
                                                    MibVariableFormat._UsmUserProtocolEnums[selected],
                                                    SmCommandDispatcher._MibVariableSetMethods, SmCommandDispatcher._MibVariableSetClass);
            }
        else if (index == EXPIRYDATE) {
        	String date = ((JTextField)_values[index]).getText();
        	// A '-' is rejected because the time part is appended after a '-'.
        	if( date.indexOf('-') != -1 ) {
        		throw new SnmpException("Expected yyyy/mm/dd format");
        	}
        	// An empty date is passed through unchanged. Otherwise "yyyy/mm/dd" becomes
        	// "yyyy/mm/dd-00:00:00".
        	return getVarFromString(
        			(date.length() == 0) ? date : (date+"-00:00:00"),
        					index);
        }
        return super.getComponentValue(index);
    }

    /**
     * This method collects the selected roles and returns an array of all
     * snmp variables for insert.
     *
     * @return  The array of variables to insert
     */
    protected SnmpVar[] getInsertValue() throws Exception
        {
        // Default value for roles
        _roles = new String[0];

        if (!(_values[ROLE] instanceof JLabel))
            {
            Object[] selected = _listPanel.getSelectedValues();
            _roles = new String[selected.length];
            for (int i = 0 ; i < selected.length ; i++)
                {
                _roles[i] = selected[i].toString();
                }
        }

        return super.getInsertValue();
    }

    ////////////////////////////
    // Insert Row into MIB
    ////////////////////////////

    /**
     * This method gives every selected peer without a privacy password one
     * taken from its auth password; these peers are reset again in the
     * callback.
     *
     * @param   vbl     Varbind list to contain the MIB rows to insert
     * @return  row     The index for the new row or -1 if not applicable
     */
    protected int setInsertRow(VarBindList vbl) throws Exception {
        _encryptedNodes.clear();
        for (int i = 0; i < _selPeerList.length; i++) {
             if (((SnmpPeer)_selPeerList[i]).getPrivPassword() == null) {
                 ((SnmpPeer)_selPeerList[i]).setPrivPassword(((SnmpPeer)_selPeerList[i]).getAuthPassword());
                 ((SnmpPeer)_selPeerList[i]).setPrivProtocol(0);
                 ((SnmpPeer)_selPeerList[i]).calcLocalizedKey();
                 _encryptedNodes.addElement(_selPeerList[i]);
                 }
             }
        return super.setInsertRow(vbl);
        }

    protected void insert() throws Exception {
        super.insert();
        insertGrpRow(_newGrpVarBindList);
        }

    /**
     * Submit the role varbind list to the mib.
     *
     * @throws  Exception if failed to build varbind list.
     */
    protected void insertGrpRow(VarBindList newGrpVarBindList) throws Exception {
        if (newGrpVarBindList.size() == 0)
            {
            return;
            }

        _peersFailedRoleInsert.clear();


        _successfulSets = 0;
        // Only peers that did not fail the user insert are sent the role rows and counted as
        // pending.
        _pending = _selPeerList.length - _insertErrPeers.size();
        int nPeersGrp = 0;

        for (int i = 0; i < _selPeerList.length; i++)
            {
            SnmpPeer peer = (SnmpPeer)_selPeerList[i];

            // Do not send to peer that already fails previous insert()
            if (_insertErrPeers.get(peer) == null)
                {
                // SET request
                SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, newGrpVarBindList);
                nPeersGrp++;
                peer.send(pdu, this);
                }
            }
        // Waiting only when something was sent avoids blocking with no callback left to wake this
        // thread.
        if (nPeersGrp != 0)
            {
            wait(_peers);
            }
        //Remove the row from snmptable that was failed to get inserted to the insertgroupRow call
        if(_peersFailedRoleInsert.size() != 0)
            {
            int[] indices = new int[_peersFailedRoleInsert.size()];
            for (int i = 0 ; i < indices.length ; i++)
            	{
                indices[i] = ((Integer)_peersFailedRoleInsert.elementAt(i)).intValue();
            	}

            Arrays.sort(indices);
            // Rows are removed from the highest index down, so each removal leaves the lower
            // indices still valid.
            for (int i = indices.length - 1 ; i >= 0 ; i--)
            	{
                _table.getData().removeElementAt(indices[i]);
            	}
            }

        if (_successfulSets < nPeersGrp)
            {
            if (_successfulSets == 0)
            	{
                _insertErrMsg.addElement("Failed on commonUserRole creation");
            	}
            else if (_successfulSets < _selPeerList.length)
            	{
                int failedSets = _selPeerList.length-_successfulSets;
                _insertErrMsg.addElement("Failed on "+failedSets+" of "+_selPeerList.length+
						" device(s) on commonUserRole creation.");
            	}
            }
    }

    /**
     * Verify whether the variable is password field. Save
     * the varbind mask if yes.
     *
     * @param   peer    The peer to send to
     * @param   vbl     The varbind list to use in pdu
     *
     */
    protected SnmpPDU getInsertPDU(SnmpPeer peer, VarBindList vbl) throws Exception
        {
        // SET request
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl);

        for (int i = 0; i < pdu.getVariables().size(); i++)
        	{
            if ( (pdu.getVariables().get(i)).getOid().startsWith(SmCommonUserTableModel.CcmCommonUserPasswordOid) )
                {
                // Only the first varbind under the password column is masked.
                pdu.setVarBindMask( new int[] { i } );
                break;
            	}
        	}
        return pdu;
        }

    /**
     * Builds the user varbinds and adds the first role row to them; the
     * remaining role rows are sent later by insertGrpRow().
     *
     * @param   index       The selected index values
     * @param   values      MIB values to insert
     */
    protected VarBindList buildInsertVarbind(int[] index, SnmpVar[] values)
    	{
        // This runs before the base varbinds are built, and after getInsertValue() has filled
        // _roles and _newuser.
        _newGrpVarBindList = buildInsertNewRoleVarbind();

        VarBindList vbl = super.buildInsertVarbind(index, values);

        if (_newGrpVarBindList.size() > 0) {
        	// The first role row is moved into the user-creation set and removed here, so
        	// insertGrpRow() sends only the rest. With zero or one role selected, the list left
        	// over is empty and insertGrpRow() returns at once.
        	vbl.add(_newGrpVarBindList.getVb(0));
            _newGrpVarBindList.remove(0);
        	}
        return vbl;
        }

    /**
     * This method builds the varbind list for the role rows of the new user
     *
     * @return  VarBindList     The varbind list required for setting this insert
     */
    protected VarBindList buildInsertNewRoleVarbind()
        {
        VarBindList vbl = new VarBindList();

        // The index is the user name with a length prefix, one subidentifier per character. For
        // example, "ab" becomes {2,97,98}. _newuser must already be set by getComponentValue(), or
        // this throws.
        _newUserIndex = new int[_newuser.length() + 1];
        _newUserIndex[0] = _newuser.length();
        int indexPos = 1;
        {for (int j = 0 ; j < _newuser.length() ; j++, indexPos++)
            {
            _newUserIndex[indexPos] = _newuser.charAt(j);
            }}
        for (int roleIdx = 0; roleIdx < _roles.length; roleIdx++) {
        {
        // A role row index is the user index followed by the length-prefixed role. For example,
        // user "ab" with role "r" gives {2,97,98,1,114}.
        int[] roleIndex = new int[_newUserIndex.length + _roles[roleIdx].length() + 1];
        System.arraycopy(_newUserIndex, 0, roleIndex, 0, _newUserIndex.length);
        roleIndex[_newUserIndex.length] = _roles[roleIdx].length();
        for (int l = (_newUserIndex.length + 1), m = 0 ; l < roleIndex.length &&
                m < _roles[roleIdx].length() ; l++, m++) {
            roleIndex[l] = _roles[roleIdx].charAt(m);
        }

        // build SnmpSet varBinds: set "ccmCommonUserRoleRowStatus" to createAndGo.
        vbl.add(new SnmpVarBind(new SnmpOID(_ccmCommonUserRoleRowStatusOid, roleIndex), new SnmpInt(4)));

        }}
	    return vbl;
        }

    //////////////////////
    // Peer Callback
    //////////////////////

    /**
     * This callback handles successful or unsuccessful PDU responses.
     *
     * On a successful user insert the role rows of the new user are fetched
     * to update the table; a successful role insert is counted.  On a timeout
     * or agent error the base class handles the response.  In both cases a
     * privacy password set up in setInsertRow() is cleared again.
     *
     * @param   session     SNMP session process executing this callback
     * @param   reqid       Request ID of the corresponding PDU
     * @param   pdu         The PDU that is to be sent or is received from peer
     * @param   timedOut    True if this request has timed out, false otherwise
     */
     public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut)
	{
		// On a timeout or agent error, the borrowed privacy password and key of the answering peer
		// are cleared before the base class records the failure.
		if (timedOut || pdu.getError() != 0) {
			if (_encryptedNodes != null) {
				for (int i = 0; i < _encryptedNodes.size(); i++) {
					if (pdu.getPeer().equals(
							(SnmpPeer) _encryptedNodes.elementAt(i))) {
						((SnmpPeer) _encryptedNodes.elementAt(i))
								.setPrivPassword(null);
						((SnmpPeer) _encryptedNodes.elementAt(i))
								.setPrivKey(null);
						break;
					}
				}
			}
			super.callback(session, reqid, pdu, timedOut);
			return;
		}

		// Finish the role addition.
		SnmpPeer node = SnmpPeer.findPeer(pdu.getAddress());

		SnmpOID firstOid = pdu.getVariables().getVb(0).getOid();
		// Responses are told apart by their first varbind. A role-row set starts with the role
		// RowStatus OID. Any other response is taken as the user insert, whose first varbind is a
		// user column even though the first role row rides at its end.
		if (firstOid.startsWith(_ccmCommonUserRoleRowStatusOid)) {
			_successfulSets++;
			_pending--;
			if (_pending <= 0) {
				synchronized (_peers) {
					_peers.notifyAll();
				}
			}
		} else {
			// insert group new common user.
			super.callback(session, reqid, pdu, timedOut);

			// prepare for next.
			{{
			VarBindList vbl = new VarBindList();
			// The bulk walk starts at the role RowStatus column prefixed with the new user's
			// index, so the rows returned begin with this user's roles. Rows of later users are
			// filtered out in insertGrpRowCallback().
			vbl.add(new SnmpVarBind(new SnmpOID(_ccmCommonUserRoleRowStatusOid, _newUserIndex)));
			// This counts the bulk fetch before it is sent, so the waiting thread cannot be woken
			// before insertGrpRowCallback() has run and decremented the count.
			_pending++;

			try {
			SnmpFetch fetch = new SnmpFetch();
			fetch.getBulk(node, vbl, _insertGrpRowCallback);
			} catch (SnmpException ex)
				{
				DefaultLogger._DefLogger.error(ex);
				_pending--;
				if (_pending <= 0) {
					synchronized (_peers) {
						_peers.notifyAll();
					}
				}
				}
			if (_encryptedNodes != null) {
				for (int i = 0; i < _encryptedNodes.size(); i++) {
					if (pdu.getPeer().equals((SnmpPeer) _encryptedNodes.elementAt(i))) {
						((SnmpPeer) _encryptedNodes.elementAt(i)).setPrivPassword(null);
						((SnmpPeer) _encryptedNodes.elementAt(i)).setPrivKey(null);
						break;
					}
				}
			}
			}}
		}
		return;
	}

     class InsertGrpRowCallback implements SnmpCallbackIf {

        public InsertGrpRowCallback() {}

        public void callback(SnmpSession session, int reqId, SnmpPDU pdu, boolean timedout) {
            insertGrpRowCallback(pdu, timedout);
            }
        }

     class DeleteUserRowCallback implements SnmpCallbackIf {

        public DeleteUserRowCallback() {}

        public void callback(SnmpSession session, int reqId, SnmpPDU pdu, boolean timedout) {
            // A delete response also counts against _pending, so it can wake the waiting thread.
            _pending--;
            // Wake up the main thread if required.
            if (_pending <= 0) {
	        try
		    {
	            // notifyAll() needs the _peers monitor, the same object insertGrpRow() waits on.
	            synchronized (_peers) {
	                _peers.notifyAll();
	                }
		    }

	        catch (IllegalMonitorStateException ex)
		    {
		    DefaultLogger._DefLogger.error(ex);
		    }
	    	}
            }
        }

     protected void insertGrpRowCallback(SnmpPDU pdu, boolean timedout) {
        SnmpPeer node = SnmpPeer.findPeer(pdu.getAddress());

        // This assumes an insert row index was recorded for this peer; a missing entry fails on
        // unboxing.
        int rowIndex = ((Integer)_peer2InsertRowIndex.get(node)).intValue();

        Object[] row = (Object[])_table.getData().elementAt(rowIndex);
        // The role cell is rebuilt from the fetched rows as a comma-separated list.
        row[ROLE] = "";

        _pending--;

        if((! timedout) && (pdu.getError() == 0)) {
            for (int i = 0; i < pdu.getVariables().size(); i++) {
                SnmpVarBind vb = pdu.getVariables().getVb(i);
                int[] oid = vb.getOid().getValue();
                // oid[base] is the user-name length, so length+1 entries are copied to get the
                // length-prefixed user index. For example, base+{2,97,98,1,114} yields {2,97,98}.
                int[] userName = new int[oid[_ccmCommonUserRoleRowStatusOid.length] + 1];
                System.arraycopy(oid, _ccmCommonUserRoleRowStatusOid.length, userName, 0, userName.length);

                if(SnmpOID.equals(userName, _newUserIndex)) {
                    // The role starts after the user length, the user characters and the role
                    // length. In the example that is base+2+2, which points at 114.
                    int rolePos = _ccmCommonUserRoleRowStatusOid.length + oid[_ccmCommonUserRoleRowStatusOid.length] + 2;
                    String role = SnmpString.toString(oid, rolePos, oid.length);
                    StringBuffer sb = new StringBuffer((String)row[ROLE]);
                    if (!sb.toString().equals("")) {sb.append(", ");}
                    sb.append(role);
                    SnmpString.toString(userName, 1, userName.length);
                    row[ROLE] = sb.toString();
                }
            }
        }

        // Wake up the main thread if required.
        if (_pending <= 0)
	    {
	    try
		{
	        synchronized (_peers)
		    {
	            _peers.notifyAll();
		    }
		}

	    catch (IllegalMonitorStateException ex)
		{
		DefaultLogger._DefLogger.error(ex);
                }
		}
	}
    }
