/*
 * Builds an insert form for common role rows, with a read-write permission checkbox that is not a
 * table column and a VSAN scope field that is enabled only while the scope-enable checkbox is
 * ticked. getComponentValue turns the checkboxes into values, storing the permission one in
 * _bRuleRW. getInsertIndex puts the length in front of the row index. getInsertPDU rebuilds the
 * row varbinds from the form, then adds a scope binding and a default rule to the PDU. A blank
 * role name aborts the insert with an SnmpException.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.mds.CommonRoleUtil;
import com.cisco.dcbu.lib.mds.PortInterfaceUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class SmInsertCommonRole extends InsertForm implements ItemListener {
    /**
     * Positions of the form rows, used to index _values and _labels.
     */
    protected static final int NAME = 0;
    protected static final int DESCRIP = 1;
    protected static final int RULE_ACCESS = 2;
    protected static final int VSANSCOPE_TEXT = 3;
    protected static final int ENABLE = 4;
    protected static final int SCOPE = 5;

    /**
     * Permission checkbox state, captured by getComponentValue and passed to createDefaultRule in
     * getInsertPDU.
     */
    protected boolean _bRuleRW;

    protected static final int[] _commonRoleScope1Oid = MibNode
            .get("commonRoleScope1").getOid();
    protected static final int[] _commonRoleScopeRestrictionOid = MibNode
            .get("commonRoleScopeRestriction").getOid();

    public SmInsertCommonRole(SnmpPeer[] peers, InsertDialog parent,
            SmTableModel table) {
        super(peers, parent, table);
        _peers = peers;
    }

    @Override
    protected void build() throws Exception {
        super.build();

        //
        // Default choice to RW
        //
        ((JCheckBox) _values[RULE_ACCESS]).setSelected(true);

        //
        // Disable vsan scope
        // 

        _labels[SCOPE].setEnabled(false);
        // Scope stays disabled until the enable checkbox is ticked; itemStateChanged toggles it.
        _values[SCOPE].setEnabled(false);
    }

    @Override
    protected JComponent buildComponent(String mibVar, MibNode mibNode,
            int index) {

        //
        // Override UI
        //
        switch (index) {
        case RULE_ACCESS:
            //
            // RW hard-coded to default rule
            //
            return new JCheckBox("Has Config, Exec and Show Permission", true);

        case ENABLE:
            JCheckBox comp = (JCheckBox) super.buildComponent(mibVar, mibNode,
                    index);
            // Listens so that ticking the box enables the scope field.
            comp.addItemListener(this);
            return comp;
        }

        return super.buildComponent(mibVar, mibNode, index);
    }

    @Override
    protected SnmpVar getComponentValue(int index)
            throws NumberFormatException, Exception {
        //
        // Override UI
        //
        switch (index) {
        case RULE_ACCESS:
            //
            // RW hard-coded to default rule
            //
            _bRuleRW = ((JCheckBox) _values[index]).isSelected();
            // Returns null instead of a column value; the state is kept only in _bRuleRW.
            return null;

        case ENABLE:
            // Checked maps to 2, unchecked to 1.
            int state = ((JCheckBox) _values[index]).isSelected() ? 2 : 1;
            return new SnmpInt(state);

        default:
            return super.getComponentValue(index);
        }
    }

    protected int[] getInsertIndex(SnmpVar[] values) throws Exception {
        int[] index = super.getInsertIndex(values);

        //
        // append count
        //
        int[] newIndex = new int[index.length + 1];
        // Shifts the index right by one slot and puts its length first, e.g. {114,49} becomes
        // {2,114,49}.
        System.arraycopy(index, 0, newIndex, 1, index.length);
        newIndex[0] = index.length;
        return newIndex;
    }

    protected SnmpVar[] getInsertValue() throws Exception {
        //
        // Override UI
        //
        if (((JTextField) _values[NAME]).getText().equals("")) {
            // Checked before the superclass converts any values, so an empty name fails before any
            // PDU is built.
            throw new SnmpException("RoleName cannot be blank");
        }
        return super.getInsertValue();
    }

    public void itemStateChanged(ItemEvent e) {
        boolean isSelected = (e.getStateChange() == ItemEvent.SELECTED);

        // Only the ENABLE checkbox drives the scope field; events from other sources are ignored.
        if (e.getSource() == _values[ENABLE]) {
            setEnabled(SCOPE, isSelected);
        }
    }

    /**
     * To insert scope variable together with the others.
     *
     */
    protected SnmpPDU getInsertPDU(SnmpPeer peer, VarBindList vbl)
            throws Exception {

        // Ignores the passed varbind list and rebuilds values, index and varbinds from the form
        // for this peer, so the blank-name check runs here as well.
        SnmpVar[] values = getInsertValue();
        int[] index = getInsertIndex(values);
        VarBindList vblPeer = buildInsertVarbind(index, values);

        SnmpPDU pdu = super.getInsertPDU(peer, vblPeer);

        //
        // Build default rule, bypassed SCOPE column
        //
        SnmpVar varLast = vblPeer.get(vblPeer.size() - 1).getVar();
        // Takes the last varbind, expected to be a scope column, and strips that column's prefix
        // to recover the row index; the scope1 case also adds the VSAN value through
        // addVsan4k2Pdu.
        SnmpOID oidLast = vblPeer.get(vblPeer.size() - 1).getOid();
        int[] oid = oidLast.getValue();
        int[] index1;
        int len;
        if (oidLast.startsWith(_commonRoleScope1Oid)) {
            len = oid.length - _commonRoleScope1Oid.length;
            index1 = new int[len];
            System.arraycopy(oid, _commonRoleScope1Oid.length, index1, 0, len);
            PortInterfaceUtil.getInstance(4).addVsan4k2Pdu(pdu,
                    oidLast, varLast, index1);
        }

        else {
            len = oid.length - _commonRoleScopeRestrictionOid.length;
            index1 = new int[len];
            System.arraycopy(oid, _commonRoleScopeRestrictionOid.length, index1,
                    0, len);
        }
        // Copies the row index with one extra trailing sub-identifier left at 0, e.g. {2,114,49}
        // becomes {2,114,49,0}, and hands it to createDefaultRule.
        int[] index2 = new int[len + 1];
        System.arraycopy(index1, 0, index2, 0, len);

        CommonRoleUtil.getInstance().createDefaultRule(pdu, index2, 1,
                _bRuleRW);
        return pdu;
    }
}
