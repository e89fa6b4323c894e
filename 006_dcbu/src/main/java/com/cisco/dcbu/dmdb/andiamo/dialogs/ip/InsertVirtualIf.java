/*
 * Builds the insert dialog that creates a VSAN virtual interface and gives it an IP address over
 * SNMP. The form takes a VSAN id, an address written as address/prefix, and an admin state. When
 * ModuleIdMenuButton reports ASM slots, layoutForm adds a CPP check box and a module chooser, and
 * itemStateChanged keeps the chooser's enablement tied to the box. insert() then sends three SNMP
 * sets in order: it creates the row through doVsanIf, assigns the address through AssignIpAddress
 * (which deletes the new row again if that set fails), and sets ifAdminStatus, before refreshing
 * the table row. The static helpers use no form state, only the PDU and peer they are given.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.ip;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ModuleIdMenuButton;
import com.cisco.dcbu.lib.mds.VsanIdMenuButton;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.util.Array;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class InsertVirtualIf extends InsertForm implements ItemListener {

    /**
     * Positions of the fields in _labels and _values; VSANID, IPADDR and ADMIN are the form's own
     * fields, and CPP and MODULE are the two slots layoutForm appends after them.
     */
    static final int VSANID = 0;
    static final int IPADDR = 1;
    static final int ADMIN = 2;

    static final int CPP = 3;
    static final int MODULE = 4;

    /**
     * These stay null unless layoutForm found ASM slots, and insert() tests _modulePanel for null
     * to tell the two layouts apart.
     */
    JCheckBox _cpp;
    FieldPanel _modulePanel;
    JLabel _moduelLable;

    public InsertVirtualIf(InsertDialog parent, EditTable table) {
        super(parent, table);
    }

    /**
     * Replaces the first field with a five-column VSAN picker limited to 1..4093; every other
     * field gets the default component.
     */
    protected JComponent buildComponent(String mibVar, MibNode mibNode,
                                        int index) {
        if (index == VSANID) {
            FieldPanel f = new FieldPanel(5,
                                          new VsanIdMenuButton(null, getPeer(),
                                                               Discover.getRoot()));
            f.setRange(1, 4093);
            return f;
        }
        return super.buildComponent(mibVar, mibNode, index);
    }

    /**
     * Prefills defaults once the fields exist; the address text carries a /24 suffix that insert()
     * reads as the prefix length.
     */
    protected void build() {
        super.build();
        setComponentText(VSANID, "1");
        setComponentText(IPADDR, "10.1.1.1/24");
    }

    protected int getWidth(String mibVar, MibNode mibNode, String tc) {
        if (mibVar.equals("ciiIPIfAddressPrefixLength")) return 20;
        return super.getWidth(mibVar, mibNode, tc);
    }

    protected void layoutForm() {
        // check if we have ASM
        final Array asmSlots = ModuleIdMenuButton.getASMSlots();
        // With no ASM slot the plain form is laid out and the CPP and module fields are never
        // created, so they remain null.
        if (asmSlots.size() <= 0) {
            super.layoutForm();
            return;
        }

        // 1. add cpp check box and module choice
        JLabel[] labels = new JLabel[_labels.length + 2];
        System.arraycopy(_labels, 0, labels, 0, _labels.length);

        labels[MODULE] = _moduelLable = new JLabel("Module");

        JComponent[] values = new JComponent[_values.length + 2];
        System.arraycopy(_values, 0, values, 0, _values.length);
        values[CPP]    = _cpp   = new JCheckBox("CPP (ASM/SSM Only)");
        values[MODULE] = _modulePanel = new FieldPanel(5, new ModuleIdMenuButton(null, null,
                                                                                 null,
                                                                                 asmSlots));
        // Preselects the first ASM slot so the module text is not empty when the chooser is later
        // enabled.
        _modulePanel.setText(Integer.toString(((Integer)asmSlots.elementAt(0)).intValue()));

        _cpp.addItemListener(this);
        _cpp.setSelected(false);

        // 2. disable module choice
        _modulePanel.setEnabled(false);
        _moduelLable.setEnabled(false);

        DialogUtil.buildPanel(_container, labels, values);
    }

    /**
     * Ties the module chooser and its label to the CPP box: checking it enables them, and
     * unchecking disables them.
     */
    public void itemStateChanged(ItemEvent e) {
        boolean isSelected = e.getStateChange() == ItemEvent.SELECTED;
        if(e.getSource() == _cpp) {
            _modulePanel.setEnabled(isSelected);
            _moduelLable.setEnabled(isSelected);
        }
    }

    /**
     * Order matters: the VSAN interface row must exist before an address can be put on its
     * ifIndex, and the admin state and table refresh run only after both earlier sets succeed.
     */
    protected void insert() throws Exception {
        String addr = getComponentText(IPADDR);
        int slash = addr.indexOf('/');
        int   prefix = slash == -1 ? -1 : Integer.parseInt(addr.substring(slash + 1));
        byte[] ipAddr = checkIpAddress(addr);
        int   vsanId = ((FieldPanel)_values[VSANID]).getInt();
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG,
                                  new VarBindList());

        int moduleId;
        int module;

        // a module must be chosen when the module choice is shown
        if (_modulePanel != null && _modulePanel.getText().equals("")) {
            throw new Exception("Please select Module.");
        }

        // The module panel counts only when it exists and is enabled (CPP checked); otherwise the
        // interface goes on the active supervisor. Module numbers map to processor ids by adding
        // 21, and back by subtracting 21.
        if (_modulePanel != null && _modulePanel.isEnabled()) {
            // user select the module
            module   = Integer.parseInt(_modulePanel.getText());
            moduleId = DmSystem.getProcessorId(21 + module);
        } else {
            // use active sup module
            moduleId = DmSystem.getProcessorId();
            module   = DmSystem.getActiveSup()[0] - 21;
        }

        int ifIndex = 0;
        // Example: module 3 and VSAN 10 give 134217728 + (2 << 19) + 10 = 134217728 + 1048576 + 10
        // = 135266314. Subtraction binds tighter than the shift, so the shift applies to module -
        // 1. On the supervisor, VSAN 10 gives 150470666.
        if (_modulePanel != null && _modulePanel.isEnabled()) {
            // if module was selected use it
            ifIndex = 134217728 + (module - 1 << 19) + 0 + vsanId;
        } else {
            // fixed base for the supervisor
            ifIndex = 150470656 + vsanId;
        }

        // Operation 4 creates the row; AssignIpAddress sends 6 on the same index to delete it
        // again.
        doVsanIf(pdu, vsanId, moduleId, 4);

        getPeer().set(pdu); // create the vsan interface

        SnmpPDU ipPDU = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        // With needRollback true, AssignIpAddress sends the set itself and removes the new VSAN
        // interface if the address set fails.
        AssignIpAddress(getPeer(), ipPDU, ifIndex, ipAddr, prefix, vsanId, moduleId, true);
        // The position of the selected radio button picks the ifAdminStatus enum, and that enum's
        // numeric value is sent.
        adminInterface(ifIndex, MibNode.get("ifAdminStatus").getEnums()[((RadioButtonPanel)_values[ADMIN]).getSelected()].getValue());
        _table.fetchRow(new int[] { ifIndex });
    }

    /**
     * Parses the part before any slash with SnmpIpAddress.parse and rejects a non-numeric suffix
     * with "bad mask". Only the address bytes are returned, so callers parse the prefix again
     * themselves.
     */
    public static byte[] checkIpAddress(String addr) throws SnmpException {
        byte[] ipAddr;
        int slash = addr.indexOf('/');

        if (slash == -1)
            ipAddr = SnmpIpAddress.parse(addr);
        else
            ipAddr = SnmpIpAddress.parse(addr.substring(0, slash));
        int mask = 0;
        try {
            if (slash != -1) {
                mask = Integer.parseInt(addr.substring(slash + 1));
            }
        } catch (NumberFormatException ex) {
            throw new SnmpException("bad mask");
        }
        return ipAddr;
    }

    /**
     * Adds one varbind that sets virtualNwIfRowStatus to the operation code at index (moduleId, 1,
     * vsanId), without sending anything; moduleId 5 and VSAN 10 give the suffix .5.1.10.
     */
    public static void doVsanIf(SnmpPDU pdu, int vsanId, int moduleId, int operation) throws SnmpException {
        SnmpInt createAndGo = new SnmpInt(operation);
        int[] index = new int[] { moduleId, 1, vsanId };

        pdu.addVar(new SnmpOID(MibNode.get("virtualNwIfRowStatus").getOid(), index), createAndGo);
    }

    public static void AssignIpAddress(SnmpPeer peer,
                                        SnmpPDU ipPDU,
                                        int ifIndex,
                                        byte[] ipAddr,
                                        int mask,
                                        int vsanId,
                                        int moduleId,
                                        boolean needRollback) throws SnmpException {
        int[] ipIndex = new int[ipAddr.length + 3];
        ipIndex[0] = ifIndex;
        ipIndex[1] = ipAddr.length == 16 ? 2 : 1;
        ipIndex[2] = ipAddr.length;

        // Masking with 0xff undoes Java's signed bytes, so byte -64 becomes 192 rather than a
        // negative index component.
        for (int i = 0, j = 3; i < ipAddr.length; i++, j++)
            ipIndex[j] = ((int)ipAddr[i] & 0xff);

        int defaultMask = ipAddr.length == 16 ? 64 : 24;

        ipPDU.addVar(new SnmpOID(MibNode.get("ciiIPIfAddressStatus").getOid(), ipIndex), new SnmpInt(4));
        ipPDU.addVar(new SnmpOID(MibNode.get("ciiIPIfAddressPrefixLength").getOid(), ipIndex), new SnmpUnsignedInt(mask == -1 ? (long)defaultMask : (long)mask));

        if (!needRollback)
            return;

        // On failure the VSAN interface is deleted with operation 6. Any error from that delete is
        // swallowed, so the original failure's message is the one rethrown.
        try {
            // assign
            peer.set(ipPDU);
        } catch (SnmpException ex) {
            // failed try to delete the if
            SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
            doVsanIf(pdu, vsanId, moduleId, 6);
            try {
                peer.set(pdu); // delete the vsan interface
            } catch (SnmpException ex1) {
            }
            throw new SnmpException(ex.getMessage());
        }
    }

    /**
     * Adds a status-6 varbind on the same index layout that AssignIpAddress uses, without sending
     * it.
     */
    public static void removeIpAddress(SnmpPeer peer,
                                       SnmpPDU ipPDU,
                                       int ifIndex,
                                       byte[] ipAddr) throws SnmpException {
        int[] ipIndex = new int[ipAddr.length + 3];
        ipIndex[0] = ifIndex;
        ipIndex[1] = ipAddr.length == 16 ? 2 : 1;
        ipIndex[2] = ipAddr.length;

        for (int i = 0, j = 3; i < ipAddr.length; i++, j++)
            ipIndex[j] = ((int)ipAddr[i] & 0xff);
        ipPDU.addVar(new SnmpOID(MibNode.get("ciiIPIfAddressStatus").getOid(), ipIndex), new SnmpInt(6));
    }

    /**
     * Sends a one-varbind set of ifAdminStatus for ifIndex through the form's peer.
     */
    private void adminInterface(int ifIndex, int adminState) throws SnmpException {
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList(1));
        pdu.addVar(new SnmpOID(MibNode.get("ifAdminStatus").getOid(), new int[] { ifIndex }), new SnmpInt(adminState));
        getPeer().set(pdu);
    }
}
