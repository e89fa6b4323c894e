/*
 * Builds the insert form for fabric-binding rows of a port-security table. For the peer WWN
 * position it shows a list of switches known in the table's VSAN above a text field. Picking a
 * switch fills that field with the switch's WWN and the domain id field with its domain id in that
 * VSAN. On insert, the row index is a fixed bind type, the VSAN id and the first entered value,
 * and the INDEX field goes up by one afterwards. For switches below version 3.0(0), the last
 * varbind of the SET request is re-addressed under cpsmFabricBindDomId.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.SnmpWWN;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.util.ArrayList;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SmInsertPsmFabricBind extends InsertForm implements ListSelectionListener {

    /**
     * Form positions: WWN gets the custom panel, DMID is filled from a picked switch, and INDEX is
     * incremented after each insert.
     */
    static final int INDEX = 0;
    static final int WWN = 1;
    static final int DMID = 2;
    private JTextField _wwn;
    private JList _list;
    JLabel _wwnLabel;
    /**
     * OID prefix used only when rewriting the last varbind for switches older than 3.0(0).
     */
    private static final int _cpsmFabricBindDomIdOid[] = MibNode.get("cpsmFabricBindDomId").getOid();

    public SmInsertPsmFabricBind(SnmpPeer[] peers, InsertDialog parent, SmTableModel table) {
        super(peers, parent, table, true);
    }

    protected void build() throws Exception {
        super.build();
        // _wwnLabel is set only once createFormLabel has run for the WWN position, so the move is
        // skipped otherwise.
        if (_wwnLabel != null) {
            // re-place the wwn label so it sits against the bottom right of its cell
            DialogUtil.constrain(_container, _wwnLabel, new GridBagConstraints(), 0, 2, 0, GridBagConstraints.SOUTHEAST);
        }
    }

    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {
        if (index == WWN) {
            JPanel panel = new JPanel(new BorderLayout(1, 2));

            // get the list of switches
            int vsanId = ((SmPsmTableModel) _table).getVsanId();
            MgmtDomainIf mgmtDomain = ClientController.getInstance().getSelectedDomain();
            Fabric fabric = mgmtDomain.getFabric();
            Vsan vsans[] = fabric.getVsansById(vsanId);

            // collect the known switches of the vsans
            ArrayList swList = new ArrayList();
            for (int i = 0; i < vsans.length; i++) {
                SnmpPeer[] peersInVsan = vsans[i].getSnmpPeers();
                for (int j = 0; j < peersInVsan.length; j++) {
                    // Peers whose address does not match a switch in the client's fabric are left
                    // out of the list.
                    Switch sw = ClientController.getInstance().getFabric().
                            findSwitchByIpAddress(peersInVsan[j].getAddress());
                    if (sw != null) {
                        swList.add(sw);
                    }
                }
            }
            Switch sws[] = (Switch[]) swList.toArray(new Switch[swList.size()]);
            if (sws != null) {
                _list = new JList(sws);
                _list.addListSelectionListener(this);
                // An interval may be selected, but valueChanged reads only getSelectedValue, which
                // is the lowest selected index.
                _list.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
                _list.setCellRenderer(new SwitchWwnDmIdCellRenderer());
                JScrollPane sp = new JScrollPane(_list);
                sp.setPreferredSize(new Dimension(300, 100));
                panel.add("Center", sp);
            }

            // getComponentValue reads this field, whether the user typed into it or a list pick
            // filled it.
            _wwn = new KTextField();
            panel.add("South", _wwn);
            return panel;
        }
        return super.buildComponent(mibVar, mibNode, index);
    }

    protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception {
        if (index == WWN) {
            // Empty text is rejected before any WWN parsing, so the insert fails with this
            // message.
            if (_wwn.getText().length() == 0) {
                throw new Exception("Peer WWN: invalid entry");
            }
            return new SnmpWWN(_wwn.getText(), false);
        }
        return super.getComponentValue(index);
    }

    protected JLabel createFormLabel(String mibVar, int index) {
        if (index == WWN) {
            // The three-line HTML label is why build moves it to the bottom right of its grid
            // cell.
            _wwnLabel = new JLabel("<html><div align=right>Available<br>(Name,WWN,DomId)<br>Peer WWN:</html>", SwingConstants.RIGHT);
            return _wwnLabel;
        } 
        return super.createFormLabel(mibVar, index);
    }

    /**
     * Returns "cpsmFabricBindType,cpsmFabricBindVsanIndex,cpsmFabricBindDomainId".
     */
    protected int[] getInsertIndex(SnmpVar[] values) throws Exception {
        // Example: for VSAN 10 and a first value of 5, the index is {1, 10, 5}. values[0] must be
        // an SnmpUnsignedInt or the cast throws.
        int index[] = new int[3];
        index[0] = 1; // cpsmFabricBindType
        index[1] = ((SmPsmTableModel) _table).getVsanId();
        index[2] = (int) ((SnmpUnsignedInt) values[0]).getValue(); // get cpsmFabricBindDomainId
        return index;
    }

    protected void insertAction() throws Exception {
        // The base insert runs first, so the counter advances only if it did not throw.
        super.insertAction();
        // A non-numeric INDEX field throws NumberFormatException here. A value of 7 becomes 8.
        int curIndex = Integer.parseInt(getComponentText(INDEX));
        curIndex++;
        setComponentText(INDEX, Integer.toString(curIndex));
    }

    public void valueChanged(ListSelectionEvent e) {
        Switch sw = (Switch) _list.getSelectedValue();
        if (sw != null) {
            // The WWN is written as the hex string of its raw bytes. The domain id is taken for
            // the table's VSAN, since it differs per VSAN.
            _wwn.setText(SnmpString.toHexString(sw.getWwn().getValue()));
            int dmId = sw.getDomainId(((SmPsmTableModel) _table).getVsanId());
            setComponentText(DMID, Integer.toString(dmId));
        }
    }

    protected SnmpPDU getInsertPDU(SnmpPeer peer, VarBindList vbl) throws Exception {
        // if version < 3.0, send the last value as cpsmFabricBindDomId.type.vsanId.index instead
        Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
        boolean isVer30Above = sw.isVersionGreaterThanEqual("3.0(0)");
        VarBindList newVbl = new VarBindList();
        // The edits below apply to newVbl.
        newVbl.copy(vbl, 0, vbl.size());
        if (!isVer30Above) {
            // Example: if the last varbind has index 4 and the VSAN is 10, it is replaced by
            // cpsmFabricBindDomId.1.10.4 carrying the same value.
            SnmpVarBind vbAdr = newVbl.get(newVbl.size() - 1);
            newVbl.remove(newVbl.size() - 1);
            int index[] = new int[3];
            index[0] = 1; // cpsmFabricBindType
            index[1] = ((SmPsmTableModel) _table).getVsanId();
            index[2] = vbAdr.getIndex();
            newVbl.add(new SnmpVarBind(new SnmpOID(_cpsmFabricBindDomIdOid, index), vbAdr.getVar()));
        }
        // SNMP SetRequest PDU type (0xA3)
        return new SnmpPDU(SnmpPDU.SET_REQ_MSG, newVbl);
    }

    /**
     * Renders each switch as "name,WWN,domainId" to match the three-line label.
     */
    class SwitchWwnDmIdCellRenderer extends DefaultListCellRenderer {
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            // The superclass call applies selection and focus colours. Only the text is replaced
            // afterwards.
            Component retValue = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            Switch sw = (Switch) value;
            StringBuffer buf = new StringBuffer();
            buf.append(sw.toString());
            buf.append(",");
            buf.append(sw.getWwn());
            buf.append(",");
            int dmId = sw.getDomainId(((SmPsmTableModel) _table).getVsanId());
            buf.append(dmId);
            setText(buf.toString());
            return retValue;
        }
    }
}
