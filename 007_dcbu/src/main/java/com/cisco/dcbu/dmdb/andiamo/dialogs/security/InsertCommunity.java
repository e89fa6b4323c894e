/*
 * Dialog form that adds an SNMP community and binds it to a role. The user ticks roles in a
 * checkbox list, and getComponentValue copies them into _roles. tableInsert then writes the
 * community row in one SET, and in a second SET maps the community name to the first role for
 * security models 1 and 2. If that second SET fails with an SnmpException, CommunityCreateRollback
 * deletes the community row and the error is rethrown. Because _roles is shared, getComponentValue
 * must run for the role column before tableInsert.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

public class InsertCommunity extends InsertForm {

    final static int COMMUNITY = 1;
    final static int ROLE = 2;

    /**
     * Names of the roles ticked the last time getComponentValue read the ROLE column. It stays
     * null until then, and tableInsert reads it.
     */
    String[] _roles;
    InsertUser.MyCheckBoxListPanel _listPanel;

    private boolean _exclusive = true;

    public InsertCommunity(InsertDialog parent, EditTable table) {
        super(parent, table);
    }

    protected void build() {
        super.build();

        // Hides the form component at index 0. This must come after super.build(), because the
        // components only exist once the base form has built them.
        setComponentVisibleAt(0, false);
    }

    protected JLabel createFormLabel(String mibVar, int index) {
        // The role column gets a fixed label; every other column is labelled from its trimmed MIB
        // variable name plus a colon.
        if (index == ROLE) {
            return new JLabel("Role(NoAuthNoPriv):", JLabel.RIGHT);
        }

        return new JLabel(trim(mibVar) + ":", JLabel.RIGHT);
    }

    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {
        if (index == ROLE) {
            String[] list;
            // The role list comes from getRoles(peer, false) on systems older than 1.2(0), and
            // from getCommonRoles otherwise.
            if (Discover.isSysVersionlessThan("1.2(0)"))
                list = InsertUser.getRoles(getPeer(), false);
            else
                list = InsertUser.getCommonRoles(getPeer());
            _listPanel = new InsertUser.MyCheckBoxListPanel(list, _exclusive);
            // The list starts with nothing ticked, so the user must pick a role before tableInsert
            // will accept the insert.
            _listPanel.clearSelection();
            JScrollPane sp = new JScrollPane( _listPanel);
            _listPanel.setUnitIncrement(sp);
            // The scroll pane is held at 170x100 pixels so that a long role list scrolls instead
            // of stretching the form.
            sp.setPreferredSize(new Dimension(170, 100));
            return sp;
        }
        return super.buildComponent(mibVar, mibNode, index);
    }

    //
    // get value from Community(keep original), roles from the checkbox list
    //
    protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception {
        if (index == ROLE) {
            if (_values[index] instanceof JLabel) {
                // user just did not touch the group combo
                return null; // skip it
            } else {

                // collect all checked roles
                Object[] selected = _listPanel.getSelectedValues();
                // Example: ticking "admin" and "ops" gives _roles = {"admin","ops"}, and the value
                // returned below is "admin".
                _roles = new String[selected.length];
                for (int i=0; i<selected.length; i++ ){
                    _roles[i]= selected[i].toString();
                }
                // Only the first role becomes the column value. With nothing ticked this returns
                // an empty string, but tableInsert then rejects the insert because _roles is
                // empty.
                return new SnmpString((_roles.length > 0) ? _roles[0] : "");
            }
        }
        return super.getComponentValue(index);

    }

    //
    // Insert new Community
    //
    protected int[] getInsertIndex(SnmpVar[] values) throws Exception {
        // The row index is built from the community string held in values[1], which is the
        // COMMUNITY column.
        int[] index = SnmpString.valueOf(((SnmpString) values[1]).getValue(), true);
        return index;
    }

    protected void tableInsert(SnmpVar[] values, int index[]) throws Exception {
        // Requires getComponentValue to have run for ROLE with at least one role ticked. Otherwise
        // nothing is sent.
        if (_roles == null || _roles.length == 0) {
            throw new SnmpException("No role selected");
        }

        // This stays false, so only the first role is mapped below.
        boolean isMultipleRoleSupported = false;

        //
        // Add row to CommunityTable
        //
        SnmpPDU pdu = buildInsertPDU(index, values);

        //
        // remove the last variable
        //
        pdu.removeVarAt(pdu.getVariables().size() - 1);

        //
        // add snmpCommunitySecurityName
        //

        pdu.addVar(new SnmpOID(MibNode.get("snmpCommunitySecurityName").getOid(), index), values[1]);
        // The community row is set in its own request before any group rows. If this SET throws,
        // nothing else has been written yet, and the exception propagates without a rollback.
        getPeer().set(pdu);
        
        

        //
        // create a new policy for the new community
        //
        // add row to SecurityToGroupTable

        String newSecurity = ( (SnmpString) values[1]).toString();
        // Index format is model, length, then character codes. Example: "pub" gives {1, 3, 112,
        // 117, 98}.
        int[] groupIndex = new int[newSecurity.length() + 2];
        groupIndex[0] = 1; // SNMPv1
        groupIndex[1] = newSecurity.length();
        int i = 2;
        for (int j = 0; j < newSecurity.length(); j++)
            groupIndex[i++] = newSecurity.charAt(j);

        // vacmIndex is the same array as groupIndex, not a copy, so the change at index 0 below
        // shows through it as well.
        int[] vacmIndex = groupIndex;

        // SET_REQ_MSG is 0xA3, the SNMP SetRequest PDU tag. Value 4 below is RowStatus createAndGo.
        pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        pdu.addVar(new SnmpOID(MibNode.get("vacmSecurityToGroupStatus").getOid(), groupIndex), new SnmpInt(4));
        pdu.addVar(new SnmpOID(MibNode.get("vacmGroupName").getOid(), groupIndex), new SnmpString(_roles[0]));

        // The same index is reused with only the model changed, so both model 1 and model 2 rows
        // are created with RowStatus createAndGo for the same name and role.
        groupIndex[0] = 2; // SNMPv2
        pdu.addVar(new SnmpOID(MibNode.get("vacmSecurityToGroupStatus").getOid(), groupIndex), new SnmpInt(4));
        pdu.addVar(new SnmpOID(MibNode.get("vacmGroupName").getOid(), groupIndex), new SnmpString(_roles[0]));

        if (isMultipleRoleSupported) {
            //
            // add other row if role > 1
            //
            for (int j = 1; j < _roles.length; j++) {
                {
                    int[] nvcamIndex = new int[groupIndex.length + _roles[j].length() + 1];
                    System.arraycopy(groupIndex, 0, nvcamIndex, 0, groupIndex.length);
                    int l = groupIndex.length;
                    nvcamIndex[l++] = _roles[j].length();
                    for (int m = 0; l < nvcamIndex.length && m < _roles[j].length(); l++, m++) {
                        nvcamIndex[l] = _roles[j].charAt(m);
                    }
                    nvcamIndex[0] = 1; // SNMPv1
                    pdu.addVar(new SnmpOID(MibNode.get("cvacmSecurityGrpStatus").getOid(), nvcamIndex), new SnmpInt(4));

                    nvcamIndex[0] = 2; // SNMPv2
                    pdu.addVar(new SnmpOID(MibNode.get("cvacmSecurityGrpStatus").getOid(), nvcamIndex), new SnmpInt(4));
                }
            }
        }

        // The group rows are sent together in one SET. A failure here happens after the community
        // row already exists, which is why the rollback is needed.
        try {
            getPeer().set(pdu);
        } catch (SnmpException ex) {
            // An SnmpException on the group rows is handled by removing the community row and is
            // then rethrown. Other exceptions propagate.
            CommunityCreateRollback(getPeer(), index, vacmIndex);
            // The original exception is rethrown after cleanup, so the dialog still reports the
            // failure.
            throw ex;
        }
    }

    //
    // Undo all the creation done in tableInsert()
    //
    public static void CommunityCreateRollback(SnmpPeer peer, int[] index, int[] vcamIndex) {

        // Deletes the community row only if the agent still reports it. Any error is logged and
        // swallowed, so callers keep their own exception.
        try {
            // GET_REQ_MSG is 0xA0, a GetRequest. A type 5 value (ASN.1 NULL) in the reply is taken
            // to mean the row is already gone.
            SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
            // Reads snmpCommunityName at the new index to check whether the row exists.
            pdu.addNull(new SnmpOID(MibNode.get("snmpCommunityName").getOid(), index));
            SnmpPDU resp = peer.send(pdu);

            SnmpVar v = resp.getVar(0);
            // A NULL reply means there is nothing left to delete.
            if (v.getType() == SnmpVar.NULL)
                return; // already deleted

            // still exists ?
            pdu.reset();
            // Reset clears the GET varbinds, so the same PDU can be reused as a SET.
            pdu.setCommand(SnmpPDU.SET_REQ_MSG);

            // Writes 6 (RowStatus destroy) to the community's status column to remove the row.
            pdu.addVar(new SnmpOID(MibNode.get("snmpCommunityStatus").getOid(), index), new SnmpInt(6));
            resp = peer.send(pdu);
        } catch (Exception ex) {
            // Errors go to the debug log only. Nothing is rethrown, so the caller's original
            // exception is the one that surfaces.
            DefaultLogger._DefLogger.debug("communityRollback error : " + ex.getMessage());
        }

    }
}
