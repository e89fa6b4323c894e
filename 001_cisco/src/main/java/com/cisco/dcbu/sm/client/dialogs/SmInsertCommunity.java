/*
 * The form has two fields: the community name and a role picked from a list. On insert, the name
 * becomes a length-prefixed index. One varbind list then creates the community row, with the name
 * used as both community name and security name, together with the v2c group mapping row that
 * carries the role.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Dialog for inserting an SNMP community (snmpCommunityTable). The community name is also the row
 * index and the security name; the chosen role becomes the community's group in
 * vacmSecurityToGroupTable (security model v2c), as SmCommunityTableModel reads it back.
 */
public class SmInsertCommunity extends InsertForm {
    /**
     * Field positions, matching the order of the names in _vars.
     */
    static final int COMMUNITY = 0;
    static final int ROLE = 1;

    final int[] _snmpCommunityNameOid = MibNode.get("snmpCommunityName").getOid();
    final int[] _snmpCommunitySecurityNameOid = MibNode.get("snmpCommunitySecurityName").getOid();
    final int[] _vacmSecurityToGroupStatusOid = MibNode.get("vacmSecurityToGroupStatus").getOid();
    final int[] _vacmGroupNameOid = MibNode.get("vacmGroupName").getOid();

    public SmInsertCommunity(SnmpPeer[] peers, InsertDialog parent, SmTableModel table) {
        super(peers, parent, table);
        // The second variable's field is replaced by the role list in buildComponent, and its
        // value is sent as the group name, not as the security name.
        _vars = new String[] { "snmpCommunityName", "snmpCommunitySecurityName" };
    }

    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {
        if (index == ROLE) {
            // Roles known to SmRoleUtil come first, then each preconfigured role not already among
            // them, so every role shows once; the whole list is then sorted.
            ArrayList al = new ArrayList(SmRoleUtil.getInstance().getRoles().keySet());
            for (int i = 0; i < SmInsertCommonUser._preConfiguredRoles.length; i++) {
                if (!al.contains(SmInsertCommonUser._preConfiguredRoles[i])) {
                    al.add(SmInsertCommonUser._preConfiguredRoles[i]);
                }
            }
            Collections.sort(al);
            return new JComboBox(al.toArray());
        }
        return super.buildComponent(mibVar, mibNode, index);
    }

    protected JLabel createFormLabel(String mibVar, int index) {
        if (index == COMMUNITY) {
            return new JLabel("Community:", SwingConstants.RIGHT);
        } else if (index == ROLE) {
            return new JLabel("Role:", SwingConstants.RIGHT);
        }
        return super.createFormLabel(mibVar, index);
    }

    protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception {
        // A blank community is refused before conversion, so an empty name never becomes a
        // zero-length index.
        if (index == COMMUNITY && getComponentText(COMMUNITY).equals("")) {
            throw new Exception("Please enter Community");
        }
        return super.getComponentValue(index);
    }

    /** snmpCommunityIndex: the community name with its length in front. */
    protected int[] getInsertIndex(SnmpVar[] values) throws Exception {
        byte[] name = ((SnmpString) values[COMMUNITY]).getValue();
        // For example, the name ab gives the bytes 97 and 98 and the index {2, 97, 98}; masking
        // with 0xff keeps byte values above 127 positive.
        int[] index = new int[name.length + 1];
        index[0] = name.length;
        for (int i = 0; i < name.length; i++) {
            index[i + 1] = name[i] & 0xff;
        }
        return index;
    }

    protected VarBindList buildInsertVarbind(int[] index, SnmpVar[] values) {
        VarBindList vbl = new VarBindList();
        vbl.add(new SnmpVarBind(new SnmpOID(_table.getRowStatus(), index), new SnmpInt(_table.getInsertValue())));
        // The row status varbind is added first, and _firstOid is set to its column.
        _firstOid = _table.getRowStatus();
        vbl.add(new SnmpVarBind(new SnmpOID(_snmpCommunityNameOid, index), values[COMMUNITY]));
        // The same value as the name, so the security name the group row refers to equals the
        // community.
        vbl.add(new SnmpVarBind(new SnmpOID(_snmpCommunitySecurityNameOid, index), values[COMMUNITY]));

        // vacmSecurityToGroupTable index: security model v2c, then the security name with length
        int[] grpIndex = new int[index.length + 1];
        grpIndex[0] = SmCommunityTableModel.SECURITYMODEL_V2;
        // For the name ab the group index becomes {SECURITYMODEL_V2, 2, 97, 98}.
        System.arraycopy(index, 0, grpIndex, 1, index.length);
        // 4 is createAndGo in the SNMP RowStatus convention, so the group mapping row is created
        // and made active in the same request.
        vbl.add(new SnmpVarBind(new SnmpOID(_vacmSecurityToGroupStatusOid, grpIndex), new SnmpInt(4)));
        vbl.add(new SnmpVarBind(new SnmpOID(_vacmGroupNameOid, grpIndex), values[ROLE]));
        return vbl;
    }
}
