/*
 * Builds an insert form for a fabric-binding row in which the user picks a VSAN and then a peer
 * switch WWN, either from a list or by typing it. Changing the VSAN through setChanged or
 * itemStateChanged clears the cached switch list and queues PsmFabricBindWorker on the event
 * thread. The worker reloads the switches for that VSAN through SwitchMapUtil, drops the switch at
 * the peer's own address and fills the list. Selecting an entry copies its WWN as hex into the
 * text field. On insert, the hidden index field is set to one more than the highest index already
 * used for that VSAN, and getInsertIndex builds the row index, using 1 when the entered WWN
 * matches the local switch WWN.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.DeviceAlias;
import com.cisco.dcbu.dmdb.andiamo.dialogs.EndPort;
import com.cisco.dcbu.dmdb.andiamo.dialogs.IslLink;
import com.cisco.dcbu.dmdb.andiamo.dialogs.Switch;
import com.cisco.dcbu.dmdb.andiamo.dialogs.SwitchMapUtil;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.jnm.SnmpWWN;
import com.cisco.dcbu.lib.mds.VsanIdMenuButton;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.util.Array;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class InsertFabricBindingDb extends InsertForm implements ItemListener, ListSelectionListener {
    /**
     * Positions in the form's _values and _labels arrays. Position 1 is the index field, which
     * build hides and insert fills.
     */
    static final int VSAN = 0;
    static final int INDEX = 1;
    static final int PEER_WWN = 2;
    static final int DOMAIN_ID = 3;

    /**
     * Type argument passed to getInsertInfo, which does not read it.
     */
    static final int SWWN_TYPE = 2;

    private JTextField _wwn;
    private JList _list;
    private JLabel _wwnLabel;
    /**
     * Cached switches for the current VSAN. Null means the next getInsertInfo call reloads them;
     * _switchHash is filled by the same SwitchMapUtil call.
     */
    ArrayList _switchList = null;
    HashMap _switchHash = null;

    public InsertFabricBindingDb(InsertDialog parent, EditTable table) {
        super(parent, table);
    }

    protected void build() {
        super.build();
        ((FieldPanel) _values[1]).setVisible(false);
        _labels[1].setVisible(false);
        // _wwnLabel is set only when createFormLabel ran for PEER_WWN. It is re-placed at grid
        // column 0, row 3, anchored south-east, so the three-line label sits at the bottom beside
        // the list.
        if (_wwnLabel != null)
            DialogUtil.constrain(_container, _wwnLabel, new GridBagConstraints(), 0, 3, 0, GridBagConstraints.SOUTHEAST);
    }

    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {
        if (index == VSAN) {
            // The VSAN field is read-only and is set through the menu button; the accepted range
            // is 1 to 4093.
            VsanIdMenuButton vsanBtn = new VsanIdMenuButton(null, getPeer(), 1, Discover.getRoot());
            vsanBtn.setParent(this);
            FieldPanel vsanPanel = new FieldPanel(mibNode.getMaxWidth(), vsanBtn);
            vsanPanel.getField().setEditable(false);
            vsanPanel.setRange(1, 4093);
            return vsanPanel;
        } else if (index == PEER_WWN) {
            JPanel panel = new JPanel(new BorderLayout(1, 2));
            // When the form is built before a VSAN is chosen, getInsertInfo returns an empty list,
            // so the list starts empty and PsmFabricBindWorker fills it later.
            ArrayList endPortList = getInsertInfo(SWWN_TYPE);
            _list = new JList((EndPort[]) endPortList.toArray(new EndPort[endPortList.size()]));
            _list.addListSelectionListener(this);
            _list.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
            _list.setCellRenderer(new DmPsmFabricBindCellRenderer());
            JScrollPane sp = new JScrollPane(_list);
            sp.setPreferredSize(new Dimension(300, 100));

            panel.add("Center", sp);
            // This text field holds the WWN that is actually used. A list selection writes into
            // it, and the user may also type a value directly.
            _wwn = new KTextField();
            panel.add("South", _wwn);
            return panel;
        }
        return super.buildComponent(mibVar, mibNode, index);
    }

    protected int[] getInsertIndex(SnmpVar[] values) throws Exception {
        String swwnInput = _wwn.getText();
        String localsWWN = ((EditFabricBindConfigTable) _table)._localSWWN.getText();
        // Both strings are parsed with the same flag. A match means the peer is the local switch,
        // whose text comes from the owning EditFabricBindConfigTable.
        boolean isLocal = SnmpWWN.equals(SnmpWWN.parse(swwnInput, false), SnmpWWN.parse(localsWWN, false));
        int[] index = new int[3];
        // The index is {1, vsan, position}. For example, VSAN 10 with the local WWN gives {1, 10,
        // 1}; otherwise the position comes from the hidden field that insert set.
        index[0] = 1;
        index[1] = Integer.parseInt(getComponentText(VSAN));
        index[2] = isLocal ? 1 : Integer.parseInt(getComponentText(1));
        return index;
    }

    protected JLabel createFormLabel(String mibVar, int index) {
        if (index == PEER_WWN) {
            _wwnLabel = new JLabel("<html><div align=right>Available<br>Switch<br>WWN:</html>", SwingConstants.RIGHT);
            return _wwnLabel;
        } else
            return super.createFormLabel(mibVar, index);
    }

    protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception {
        if (index == PEER_WWN) {
            // An empty WWN field is rejected with an exception instead of producing an empty
            // value.
            if (_wwn.getText().length() == 0)
                throw new Exception("Peer WWN: invalid entry");
            return new SnmpWWN(_wwn.getText(), false);
        }
        else
            return super.getComponentValue(index);
    }

    ArrayList getInsertInfo(int type) {
        // When no VSAN is entered, an empty list is returned without touching the cache. Otherwise
        // the switches are loaded once and reused until setChanged clears _switchList.
        String strVsan = getComponentText(VSAN);
        if (strVsan == null || strVsan.equals(""))
            return new ArrayList();
        int vsanId = Integer.parseInt(strVsan);
        if (_switchList == null) {
            _switchList = new ArrayList();
            _switchHash = SwitchMapUtil.getSwitchMapHash(getPeer(), vsanId, _switchList);
        }
        return _switchList;
    }

    public void setChanged(JComponent c) {
        // Clearing the cache makes the worker's getInsertInfo call reload the switches for the new
        // VSAN.
        _switchList = null;
        getWWNInfo();
    }

    private void getWWNInfo() {
        // The current status text is saved so that the worker can restore it once loading
        // finishes.
        String msg = getCreateStatus();
        setCreateStatus("Retrieving switch WWN(s), please wait...");
        _parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // invokeLater lets the status message and wait cursor paint before the load runs on the
        // event thread.
        SwingUtilities.invokeLater(new PsmFabricBindWorker(msg));
    }

    public void itemStateChanged(ItemEvent e) {
        // Deselect events are ignored, so a single combo change triggers only one reload.
        if (e.getStateChange() != ItemEvent.SELECTED) {
            return;
        }
        getWWNInfo();
    }

    public void valueChanged(ListSelectionEvent e) {
        if ((JList) e.getSource() == _list) {
            // After the worker runs, the list holds Switch objects. The WWN is written as a hex
            // string, which getComponentValue parses back.
            Switch dmSwitch = (Switch) _list.getSelectedValue();
            if (dmSwitch != null)
                _wwn.setText(SnmpString.toHexString(dmSwitch.getWWN().getValue()));
        }
    }

    protected void insert() throws Exception {
        // Fills the hidden index field before the superclass reads the components.
        setComponentText(1, Integer.toString(getPort()));
        super.insert();
    }

    /**
     * Scans the rows whose OID element 1 equals the VSAN and keeps the largest element 2, starting
     * from 1, then adds one. For example, rows with indices 2 and 7 give 8, and no rows give 2. An
     * empty VSAN returns 0.
     */
    int getPort() {
        String vsanString = getComponentText(0);
        if (vsanString.equals("")) {
            return 0;
        }
        int vsan = Integer.parseInt(vsanString);
        SnmpTableModel model = getTableModel();
        Array data = model.getData();
        int indexValue = 1;
        for (int i = 0; i < data.size(); i++) {
            SnmpOID oid = (SnmpOID) ((Object[]) data.elementAt(i))[0];
            if (oid.getValue()[1] == vsan) {
                if (oid.getValue()[2] > indexValue) {
                    indexValue = oid.getValue()[2];
                }
            }
        }
        indexValue++;
        return indexValue;
    }

    class PsmFabricBindWorker implements Runnable {
        String _message;

        public PsmFabricBindWorker(String message) {
            _message = message;
        }

        public void run() {
            ArrayList wwnList = getInsertInfo(SWWN_TYPE);
            // Iterates backwards so that removing an item does not skip the next one. The removal
            // changes the cached _switchList itself.
            for (int i = wwnList.size() - 1; i >= 0; i--) {
                Switch sw = (Switch) wwnList.get(i);
                InetAddress myIpAddress = getPeer().getAddress();
                if (myIpAddress.equals(sw.getInetAddr())) {
                    wwnList.remove(i);
                }
            }
            // Shows the filtered switches, then restores the saved status and the default cursor.
            _list.setListData((Switch[])wwnList.toArray(new Switch[wwnList.size()]));
            setCreateStatus(_message);
            _parent.setCursor(Cursor.getDefaultCursor());
        }
    }

    /**
     * Each branch sets the label to the value's toString. Any value that is not an EndPort, Switch
     * or DeviceAlias is cast to IslLink. The component returned by super is the renderer itself,
     * so the setText calls apply to it.
     */
    static class DmPsmFabricBindCellRenderer extends DefaultListCellRenderer {
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                boolean cellHasFocus) {
            Component retValue = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            if (value instanceof EndPort) {
                EndPort dmEndPort = (EndPort) value;
                setText(dmEndPort.toString());
            } else if (value instanceof Switch) {
                Switch dmSwitch = (Switch) value;
                setText(dmSwitch.toString());
            } else if (value instanceof DeviceAlias) {
                DeviceAlias das = (DeviceAlias) value;
                setText(das.toString());
            } else {
                IslLink dmIslLink = (IslLink) value;
                setText(dmIslLink.toString());
            }

            return retValue;
        }
    }
}
