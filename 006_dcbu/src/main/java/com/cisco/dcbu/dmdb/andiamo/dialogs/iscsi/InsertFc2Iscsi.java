/*
 * Builds the insert form for a new FC-to-iSCSI node row and writes the row plus its helper list
 * rows to a device over SNMP. build and buildComponent set up the form, replacing the port WWN,
 * initiator access and advertised interface columns with custom widgets. getComponentValue reads
 * those widgets into instance fields and returns a placeholder of 0 for each. tableInsert reads
 * those fields to create the address, permit and advertised-interface list rows, and stores their
 * list indexes. buildInsertPDU then swaps the placeholders for those indexes, so it depends on
 * tableInsert having set them first.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.lib.mds.PortChooser;
import com.cisco.dcbu.lib.mds.SharedUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.CheckBoxListPanel;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.StringTokenizer;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class InsertFc2Iscsi extends InsertForm {

    /**
     * Form column positions that select the custom label, widget and value handling below.
     */
    static final int INST_INDEX = 0;
    static final int NODE_INDEX = 1;
    static final int NODE_NAME = 2;
    static final int PORT_WWN = 3;

    static final int NODE_ACCESS = 5;

    /**
     * Starts at 7 and is replaced in the constructor by the position of
     * fc2IscsiNodeAdvIntfListIndex. A value of -1 means the column is absent, and build checks for
     * it.
     */
    protected int _AdvtisedIf_Col = 7;
    /**
     * List indexes of the rows created by tableInsert; -1 means no list was created and the
     * placeholder stays in the PDU.
     */
    int _addrListIdx;
    /**
     * Initiator access entries from the text area, after mask and IP padding.
     */
    String[] _nodeWWN;
    int _nodeListIdx;

    /**
     * Interfaces checked by the user, or null when the list is disabled or absent.
     */
    Object[] _interfaceList;
    /**
     * Every target interface offered in the list, or null when the device reports none.
     */
    Object[] _allInterfaces;
    int _intfListIdx;

    CheckBoxListPanel _listPanel;

    JTextArea _nodeWWNArea;

    String[] _portWWN;

    RadioButtonPanel _nodeAccessPanel;

    /**
     * 1 when "All" initiators are allowed, 2 when only the listed ones are.
     */
    SnmpInt _nodeWWNALL;

    public InsertFc2Iscsi(InsertDialog dialog, EditTable table) {
        super(dialog, table);
        _AdvtisedIf_Col = getVarIndex("fc2IscsiNodeAdvIntfListIndex");
    }

    /**
     * Casts the table to EditFc2IscsiTable, so this form only works with that table type.
     */
    protected int[] getLastIndex() {
        return ((EditFc2IscsiTable) _table).getTableLastIndex();
    }

    protected void build() {
        super.build();
        int nextValue = 1;
        int[] index = getLastIndex();
        // index[1] is the highest node index so far, so a last index of {1, 4} gives a new node
        // index of 5; with no rows it stays 1.
        if (index != null)
            nextValue += index[1];

        setComponentText(INST_INDEX, "1");
        setComponentText(NODE_INDEX, Integer.toString(nextValue));
        setComponentVisibleAt(INST_INDEX, false);
        setComponentVisibleAt(NODE_INDEX, false);
        setComponentText(NODE_NAME, "iqn.");
        // Starts the initiator access choice on "List", so the text area entries apply by default.
        _nodeAccessPanel.getButton(1).setSelected(true);// select List

        // With no target interfaces the column is hidden. Otherwise the checkbox list starts
        // disabled, so getComponentValue yields no interface list until "Select from List:"
        // enables it.
        if (_AdvtisedIf_Col != -1) {
            if (_allInterfaces == null)
                setComponentVisibleAt(_AdvtisedIf_Col, false);
            else
                _listPanel.setEnabled(false);
        }
    }

    /**
     * Gives the initiator access column a two-line HTML label and returns null for the advertised
     * interface column, whose widget carries its own radio buttons.
     */
    protected JLabel createFormLabel(String name, int index) {
        if (index == NODE_ACCESS) {
            return new JLabel(
                    "<html><div align=right>Name or IpAddress<br>(One Per Line)</html>",
                    JLabel.RIGHT);
        }
        if (index == _AdvtisedIf_Col)
            return null;
        return super.createFormLabel(name, index);
    }

    protected JComponent buildComponent(String varName, MibNode varNode,
            int index) {
        if (index == PORT_WWN) {
            // A text field with a menu button that loads target port WWNs from the device on first
            // use.
            return new FieldPanel(15, new PortWWNMenuButton(null, getPeer()));
        } else if (index == NODE_ACCESS) {
            JPanel box = new JPanel(null);
            box.setLayout(new BoxLayout(box, BoxLayout.Y_AXIS));
            box.setBorder(BorderFactory.createTitledBorder(""));

            String[] choices = { "All", "List" };
            _nodeAccessPanel = new RadioButtonPanel(choices);
            // actionPerformed dispatches on the first character of the action command. Giving this
            // "All" button the command "V" keeps it from being read as the interface panel's 'A',
            // which would disable the interface list.
            _nodeAccessPanel.getButton(0).setActionCommand("V");
            for (int i = 0; i < choices.length; i++) {
                _nodeAccessPanel.getButton(i).addActionListener(this);
            }

            box.add(_nodeAccessPanel);
            // One name or IP address per line; line wrap only affects display, because parsing
            // splits on commas and newlines.
            _nodeWWNArea = new JTextArea();
            _nodeWWNArea.setWrapStyleWord(true);
            _nodeWWNArea.setLineWrap(true);
            _nodeWWNArea.setFont(ChangedCellRenderer.getNormalFont());
            JScrollPane sp = new JScrollPane(_nodeWWNArea);
            sp.setPreferredSize(new java.awt.Dimension(150, 100));
            box.add(sp);
            return box;
        } else if (index == _AdvtisedIf_Col) {
            JPanel box = new JPanel(null);
            box.setLayout(new BoxLayout(box, BoxLayout.Y_AXIS));
            box.setBorder(BorderFactory.createTitledBorder(""));

            String[] choices = { "All", "Select from List:" };
            RadioButtonPanel buttonPanel = new RadioButtonPanel(choices);
            for (int i = 0; i < choices.length; i++) {
                buttonPanel.getButton(i).addActionListener(this);
            }
            box.add(buttonPanel);

            // When the device has no target interfaces, only the radio buttons are returned and
            // build hides the column.
            _allInterfaces = getIscsiTargetInterfaces(getPeer());
            if (_allInterfaces == null) {
                _interfaceList = null;
                return box;
            }
            _listPanel = new CheckBoxListPanel(_allInterfaces);
            // Starts with nothing checked, so enabling the list without checking an item fails
            // validation.
            _listPanel.clearSelection();
            JScrollPane sp = new JScrollPane(_listPanel);
            _listPanel.setUnitIncrement(sp);
            sp.setPreferredSize(new java.awt.Dimension(170, 150));
            box.add(sp);
            return box;
        }
        return super.buildComponent(varName, varNode, index);
    }

    /**
     * For the custom columns, the real data is stored in fields and 0 is returned as a placeholder
     * that buildInsertPDU later replaces with a list index.
     */
    protected SnmpVar getComponentValue(int index)
            throws NumberFormatException, Exception {
        if (index == PORT_WWN) {
            _portWWN = new String[1];
            _portWWN[0] = ((FieldPanel) _values[index]).getText();
            // The port WWN is required; the NumberFormatException text is the error shown for the
            // field.
            if (_portWWN[0].equals(""))
                throw new NumberFormatException("cannot be blank.");
            return new SnmpInt(0);
        } else if (index == NODE_ACCESS) {
            _nodeWWNALL = new SnmpInt(
                    _nodeAccessPanel.getSelected() == 0 ? 1 /* All */
                            : 2 /* NodeNameList */);
            Array nodeWWNList = new Array();
            String nodeWWNString = _nodeWWNArea.getText();
            // Splits on commas and newlines; StringTokenizer drops empty tokens, so blank lines
            // add nothing. An empty area gives an empty list, and no permit list is created.
            StringTokenizer st = new StringTokenizer(nodeWWNString, ",\n");
            String permit;
            while (st.hasMoreTokens()) {
                permit = st.nextToken();
                // IP addresses skip the length check; anything else must fit the width bounds of
                // iscsiNodeName. For example, with a maximum of 10, an 11-character name throws.
                if (!SharedUtil.isIpAddress(permit, true)) {
                    MibNode iscsiName = MibNode.get("iscsiNodeName");
                    if (iscsiName.getMaxWidth() < permit.length())
                        throw new NumberFormatException(
                                "Initiator Access  maximum length is "
                                        + iscsiName.getMaxWidth());
                    if (iscsiName.getMinWidth() > permit.length())
                        throw new NumberFormatException(
                                "Initiator Access  minimum length is "
                                        + iscsiName.getMinWidth());
                }
                nodeWWNList.addElement(permit);
            }
            _nodeWWN = new String[nodeWWNList.size()];
            // Each entry is passed through maskPadding and then ipAddressPadding before being
            // stored.
            for (int i = 0; i < nodeWWNList.size(); i++)
                _nodeWWN[i] = SharedUtil
                        .ipAddressPadding(SharedUtil
                                .maskPadding(((String) nodeWWNList
                                        .elementAt(i))), true);
            return new SnmpInt(0);
        } else if (index == _AdvtisedIf_Col) {
            // A missing or disabled list means "All", so no interface list is created; an enabled
            // list with nothing checked is rejected.
            if (_listPanel == null || !_listPanel.isEnabled())
                _interfaceList = null;
            else {
                _interfaceList = _listPanel.getSelectedValues();
                if (_interfaceList.length == 0)
                    throw new NumberFormatException(
                            "Advertised Interfaces cannot be blank.");
            }
            return new SnmpInt(0);
        } else if (index == INST_INDEX || index == NODE_INDEX) {
            // The instance index is last[0] unchanged and the node index is last[1] + 1, so a last
            // index of {2, 5} gives {2, 6}; with an empty table both are 1.
            int offset = (index == INST_INDEX ? 0 : 1);
            int[] last = getLastIndex();
            if (last == null)
                return new SnmpInt(1);
            return new SnmpInt(last[index] + offset);
        }
        return super.getComponentValue(index);
    }

    @Override
    protected void tableInsert(SnmpVar[] values, int[] index) throws Exception {

        // Reset so indexes from an earlier failed attempt are not written into this row's PDU.
        _intfListIdx = -1;
        _nodeListIdx = -1;
        _addrListIdx = -1;
        // Helper list rows are created before the main row, because the main row must refer to
        // their indexes.
        if (_portWWN != null && _portWWN.length > 0
                && !_portWWN[0].equals("")){
            _addrListIdx = InsertIscsi2FcNode.insertAddressList(getPeer(), null,
                    _portWWN, null, null, null, -1);
        }
        if (_nodeWWN != null && _nodeWWN.length > 0)
            _nodeListIdx = insertNodeList(getPeer(), _nodeWWN);

        if (_interfaceList != null && _interfaceList.length > 0)
            _intfListIdx = insertAdvIntfList(getPeer(), _interfaceList, 1);

        // If the main row insert fails, the address list row created above is deleted in a
        // separate SET before the error is rethrown.
        try {
            super.tableInsert(values, index);
        } catch (Exception ex) {
            if (_addrListIdx != -1) {
                // delete new addr list as well
                SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG /* set request */, new VarBindList());
                EditFc2IscsiTable.deleteAddressList(getPeer(), pdu, _addrListIdx, 1);
                getPeer().set(pdu);
            }
            // Rethrows as a plain Exception that carries only the original message.
            throw new Exception(ex.getMessage());
        }
    }

    protected SnmpPDU buildInsertPDU(int[] index, SnmpVar[] values) {
        SnmpPDU pdu = super.buildInsertPDU(index, values);

        //add fc2IscsiNodeRole
        byte[] b = new byte[1];
        SnmpString.setBit(b, 1);
        SnmpVarBind nodeRole = new SnmpVarBind(new SnmpOID(MibNode.get(
                "fc2IscsiNodeRole").getOid(), index), new SnmpString(b));
        pdu.getVariables().add(2, nodeRole);

        int[] FCAddrListIndexOid = MibNode.get("fc2IscsiPortFCAddrListIndex")
                .getOid();
        int[] NodePermitListIndex = MibNode.get("fc2IscsiNodePermitListIndex")
                .getOid();
        int[] NodeAdvIntfListIndex = MibNode.get(
                "fc2IscsiNodeAdvIntfListIndex").getOid();
        // Walks backwards from the last binding down to index 1. A binding moved to the end has
        // already been passed, so it is never visited twice, and appended bindings are not visited
        // either.
        for (int i = pdu.getVariables().size() - 1; i > 0; i--) {
            SnmpVarBind vb = pdu.getVariables().get(i);
            int[] oid = vb.getOid().getValue();
            // Each matching list-index binding gets its real list index and is moved to the end of
            // the PDU; when no list was created it keeps the placeholder 0 in place.
            if (SnmpOID.startsWith(oid, FCAddrListIndexOid) && _addrListIdx != -1) {
                vb.setVar(new SnmpInt(_addrListIdx));
                pdu.removeVarAt(i);
                pdu.addVar(vb);
            } else if (SnmpOID.startsWith(oid, NodePermitListIndex)) {
                // The All/List choice is added whenever the permit-list binding is present, even
                // when no permit list was created.
                pdu.addVar(new SnmpOID(MibNode.get(
                        "fc2IscsiNodeAllIntrAccessAllowed").getOid(), index),
                        _nodeWWNALL);
                if (_nodeListIdx != -1) {
                    vb.setVar(new SnmpInt(_nodeListIdx));
                    pdu.removeVarAt(i);
                    pdu.addVar(vb);
                }
            } else if (SnmpOID.startsWith(oid, NodeAdvIntfListIndex)
                    && _intfListIdx != -1) {
                vb.setVar(new SnmpInt(_intfListIdx));
                pdu.removeVarAt(i);
                pdu.addVar(vb);
            }
        }
        return pdu;
    }

    // create fc2IscsiNodePermitList
    int insertNodeList(SnmpPeer peer, String[] nodeWWN) throws Exception {
        // Creates one iscsiNodeName row per entry, sharing the first index component and numbered
        // from 1 in the second, and returns that shared list index.
        int[] iscsiNodeName = MibNode.get("iscsiNodeName").getOid();
        int[] iscsiNodeNameRowStatus = MibNode.get("iscsiNodeNameRowStatus")
                .getOid();

        int[] index = new int[2];
        // The index is looked up through getPeer(), while the rows are written through the peer
        // argument.
        index[0] = InsertIscsi2FcNode.getLastIndex(getPeer(), 2, "iscsiNodeName");
        index[1] = 1;

        // Each entry is sent in its own SET request with row status 4 (createAndGo) and the name.
        // Three entries under list n give rows (n,1), (n,2) and (n,3), and a failed SET throws out
        // of the loop after the earlier rows exist.
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG /* set request */, new VarBindList(2));
        for (int i = 0; i < nodeWWN.length; i++) {
            pdu.addVar(new SnmpOID(iscsiNodeNameRowStatus, index), new SnmpInt(
                    4 /* createAndGo */));
            pdu.addVar(new SnmpOID(iscsiNodeName, index), new SnmpString(
                    nodeWWN[i]));

            peer.set(pdu);

            pdu.reset();
            // The command is set again after reset so the PDU is reused as a set request.
            pdu.setCommand(SnmpPDU.SET_REQ_MSG);
            index[1]++;
        }

        return index[0];
    }

    /**
     * Works like insertNodeList, but turns each interface name into an ifIndex through Discover's
     * root and numbers rows from listIndex.
     */
    public static int insertAdvIntfList(SnmpPeer peer, Object[] advIntfList,
            int listIndex) throws Exception {
        int[] nodeAdvIntfIfIndex = MibNode.get("nodeAdvIntfIfIndex").getOid();
        int[] nodeAdvIntfIfRowStatus = MibNode.get("nodeAdvIntfIfRowStatus")
                .getOid();

        int[] index = new int[2];
        index[0] = InsertIscsi2FcNode.getLastIndex(peer, 2, "nodeAdvIntfIfIndex");
        index[1] = listIndex;

        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG /* set request */, new VarBindList(2));
        for (int i = 0; i < advIntfList.length; i++) {
            pdu.addVar(new SnmpOID(nodeAdvIntfIfRowStatus, index), new SnmpInt(
                    4 /* createAndGo */));
            pdu.addVar(new SnmpOID(nodeAdvIntfIfIndex, index), new SnmpInt(
                    Discover.getRoot().nameToIfIndex((String) advIntfList[i])));
            peer.set(pdu);

            pdu.reset();
            pdu.setCommand(SnmpPDU.SET_REQ_MSG);
            index[1]++;
        }
        return index[0];
    }

    /**
     * Dispatches on the first character of the button's action command. 'A' and 'S' come from the
     * interface panel's "All" and "Select from List:" buttons and enable the checkbox list only
     * for 'S'. 'V' and 'L' from the initiator access buttons are ignored.
     */
    public void actionPerformed(ActionEvent ae) {
        char ch = ((javax.swing.AbstractButton) ae.getSource())
                .getActionCommand().charAt(0);
        switch (ch) {
        case 'A':
        case 'S':
            if (_listPanel == null)
                break;
            _listPanel.setEnabled(ch == 'S');
            break;
        case 'V':
        case 'L':
            break;
        default:
            super.actionPerformed(ae);
        }
    }

    /**
     * A menu button that loads target node WWNs into its menu the first time it is clicked and
     * copies the chosen WWN into the parent field.
     */
    static class PortWWNMenuButton extends MenuButton {

        SnmpPeer _peer;

        public PortWWNMenuButton(JMenu menu, SnmpPeer peer) {
            super(menu);
            _peer = peer;
        }

        public void actionPerformed(ActionEvent ae) {
            // On first use the menu is filled from the device. If no names come back the button is
            // disabled, and an SnmpException leaves the menu empty but still shown.
            if (_menu == null) {
                _menu = new JMenu();
                try {
                    String[] names = InsertIscsi2FcNode.getIscsiNodeWWN(_peer,
                            "target", 3);
                    if (names == null) {
                        setEnabled(false);
                        return;
                    }
                    buildMenu(names);
                } catch (SnmpException ex) {
                }
                super.actionPerformed(ae);
                return;
            }
            if (ae.getSource() instanceof JMenuItem) {
                String str = ((JMenuItem) ae.getSource()).getText();
                // Uses the text after the first space, so an item labelled "abc def" sets "def";
                // an item without a space is used whole. The parent must be a FieldPanel.
                int pos = str.indexOf(" ");
                ((FieldPanel) getParent()).setText(str.substring(
                        pos == -1 ? 0 : pos + 1, str.length()));
            } else
                super.actionPerformed(ae);
        }
    }

    /**
     * Same as PortWWNMenuButton, but lists initiator node WWNs.
     */
    static class NodeWWNMenuButton extends MenuButton {

        SnmpPeer _peer;

        public NodeWWNMenuButton(JMenu menu, SnmpPeer peer) {
            super(menu);
            _peer = peer;
        }

        public void actionPerformed(ActionEvent ae) {
            if (_menu == null) {
                _menu = new JMenu();
                try {
                    String[] names = InsertIscsi2FcNode.getIscsiNodeWWN(_peer,
                            "init", 1);
                    if (names == null) {
                        setEnabled(false);
                        return;
                    }
                    buildMenu(names);
                } catch (SnmpException ex) {
                }
                super.actionPerformed(ae);
                return;
            }
            if (ae.getSource() instanceof JMenuItem) {
                String str = ((JMenuItem) ae.getSource()).getText();
                int pos = str.indexOf(" ");
                ((FieldPanel) getParent()).setText(str.substring(
                        pos == -1 ? 0 : pos + 1, str.length()));
            } else
                super.actionPerformed(ae);
        }
    }

    /**
     * Returns the names of the target interfaces, null when there are none, and an empty array
     * when the SNMP fetch fails, so callers treat the two cases differently.
     */
    public static String[] getIscsiTargetInterfaces(SnmpPeer peer) {
        int[] interfaceList = new int[0];
        try {
            interfaceList = PortChooser.fetchInterfaces(peer, 3 /* target */,
                    Discover.getRoot());
        } catch (SnmpException ex) {
            return new String[0];
        }
        if (interfaceList.length == 0)
            return null;
        String[] names = new String[interfaceList.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = Discover.getRoot().ifIndexToName(interfaceList[i]);
        }
        return names;
    }
}
