/*
 * Shows virtual FC interfaces in an FC interface table and maps each binding column to its row in
 * the static vFC table instead of the interface row. Binding columns are bind type, bound ifIndex,
 * MAC and FCF priority. Reads, get-next, sets and row deletion all convert the row's ifIndex to
 * that vFC table index. While fetching, it stores each peer's Ethernet port speeds and a
 * bound-interface-to-vFC map, and turns that map into shared "eth->vfc" and "eth->veth->vfc"
 * labels. Edits to the bound interface are parsed, checked for speed and sent in set PDUs that are
 * split at SnmpFetch._Max. The constructor adds this object as a mouse listener on the browser
 * table and cleanup removes it.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.InterfaceIndex;
import com.cisco.dcbu.lib.jnm.JnmMibEnum;
import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpAggregrate;
import com.cisco.dcbu.lib.snmp.SnmpAggregrateIf;
import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpNull;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.vsif.VSifObj;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

/**
 * Special vFC properties table model
 */
public class SmVFCifGeneralTableModel extends SmFcInterfaceTableModel implements MouseListener {
    /**
     * Column positions are counted without _offset. The range BIND_TYPE_INDEX..FCF_PRIORITY_INDEX
     * (5..8) marks the columns that are read and written through the vFC table index rather than
     * the interface index.
     */
    static final int FC_ADMIN_INDEX = 0;
    static final int FC_OPER_INDEX = 1;
    static final int VSANIF_INDEX = 2;
    static final int IF_ALIAS_INDEX = 4;
    static final int BIND_TYPE_INDEX = 5;
    static final int BIND_IFINDEX_INDEX = 6;
    static final int BIND_MAC_INDEX = 7;
    static final int FCF_PRIORITY_INDEX = 8;
    static final int SERVICE_INDEX = 9;
    static final int IF_ADMINSTATUS_INDEX = 10;
    static final int IF_OPERSTATUS_INDEX = 11;
    static final int IF_FAILURECAUSE_INDEX = 12;
    static final int IF_LASTCHANGE_INDEX = 14;

    /**
     * These OIDs are resolved from MIB names once, when the class loads. _fcIfAdminModeOid is used
     * both to split set PDUs and to find the admin-mode column for the combo refresher.
     */
    static final int[] _ifAliasOid = MibNode.get("ifAlias").getOid();
    static final int[] _ifAdminStatusOid = MibNode.get("ifAdminStatus").getOid();
    static final int[] _ifOperStatusOid = MibNode.get("ifOperStatus").getOid();
    static final int[] _ifLastChangeOid = MibNode.get("ifLastChange").getOid();
    static final int[] _fcIfAdminModeOid = MibNode.get("fcIfAdminMode").getOid();
    static final int[] _bindIfIndexOid = MibNode.get("cfcoeStaticVfcBindIfIndex").getOid();
    /**
     * Column prefixes of the static vFC table. repairVb leaves alone any var bind that falls under
     * one of them.
     */
    static final int[][] _VFCOid = {MibNode.get("cfcoeStaticVfcIndex").getOid(),
            MibNode.get("cfcoeStaticVfcBindType").getOid(),
            MibNode.get("cfcoeStaticVfcBindIfIndex").getOid(),
            MibNode.get("cfcoeStaticVfcBindMACAddress").getOid(),};
    /**
     * The speed threshold, in the same units as the values in the speed map. A port passes
     * validateSpeed when its speed is at least this value.
     */
    static final int SPEED_10G = 10000;

    /**
     * Per-peer caches. Speeds are replaced on each peer-array fetch and read by validateSpeed.
     * vfcBindMap maps a bound interface ifIndex to a vFC index; addElement only adds or overwrites
     * its entries.
     */
    protected HashMap<SnmpPeer, TreeMap<Integer, Integer>> ethPortToSpeedByPeerMap = new HashMap<SnmpPeer, TreeMap<Integer, Integer>>();
    protected HashMap<SnmpPeer, HashMap<Integer, Integer>> vfcBindMap = new HashMap<SnmpPeer, HashMap<Integer, Integer>>();

    /**
     * Every instance registers itself on the shared browser table, so cleanup must run to
     * unregister it.
     */
    public SmVFCifGeneralTableModel(int ifType) {
        super(ifType);
        BrowserFrame.getTable().addMouseListener(this);
    }

    /**
     * Same as the one-argument constructor, with the toolbar and action arguments passed to the
     * parent.
     */
    public SmVFCifGeneralTableModel(int ifType, String bitmap, String tooltip, int insertBefore,
            String action, ActionListener listener) {
        super(ifType, bitmap, tooltip, insertBefore, action, listener);
        BrowserFrame.getTable().addMouseListener(this);
    }

    /**
     * Special check for changing the <vsan-id> option
     */
    @Override
    protected void setSpecialAttr() {
        // Installs one checker on the vsanIfVsan column so that editing the port VSAN brings up
        // the I/O warning.
        SmTableModel.SmTableModelCellChecker[] checkers = new SmTableModel.SmTableModelCellChecker[1];
        String mibNameVsanId = "vsanIfVsan";
        String warningMsgVsanId = "Changing the Port VSAN may affect I/O. Continue?";
        checkers[0] = new SmTableModel.SmTableModelCellChecker(mibNameVsanId, null, warningMsgVsanId, true);
        setCellChecker(checkers);
    }

    @Override
    protected int[] buildGetVBLIndex(SnmpPeer node, int[] index, int mibNodeIndex) {

        // For example, with _offset 2, a mibNodeIndex of 8 gives 6 (BIND_IFINDEX_INDEX). That lies
        // in 5..8, so the index is built from the fabric switch found by the peer's address.
        int mibNodeIndexWithoutOffset = mibNodeIndex - _offset;

        // check for vFC columns that need to be indexed with FabricSwitch
        if ((mibNodeIndexWithoutOffset >= BIND_TYPE_INDEX && mibNodeIndexWithoutOffset <= FCF_PRIORITY_INDEX)) {
            Switch sw = ClientController.findFabricSwitchByIpAddress(node.getAddress());
            return getCellGetIndex(sw, mibNodeIndex, index);
        } else {
            return super.buildGetVBLIndex(node, index, mibNodeIndex);
        }
    }

    /**
     * For a binding column, the interface type at defaultIndex[0] decides the index. Type 30 is
     * converted to the vFC table index by IfIndexUtil. Any other type gets the one-element index
     * {0}. Columns outside 5..8 use the parent's index unchanged.
     */
    @Override
    protected int[] getCellGetIndex(Switch sw, int col, int[] defaultIndex) {

        int mibNodeIndexWithoutOffset = col - _offset;

        // check for vFC columns that need to be indexed with
        // FabricSwitch
        if ((mibNodeIndexWithoutOffset >= BIND_TYPE_INDEX && mibNodeIndexWithoutOffset <= FCF_PRIORITY_INDEX)) {
            int vsifIfIndex = defaultIndex[0];
            if (sw.getType(vsifIfIndex) != 30) {
                return new int[] {0};
            }
            return IfIndexUtil.ifIndexToVfcTableIndex(vsifIfIndex, sw);
        } else {
            return super.getCellGetIndex(sw, col, defaultIndex);
        }
    }

    /**
     * Adds a row-status set with _deleteValue on the vFC table row built from the row's ifIndex.
     * If no switch matches the peer address, the PDU is returned with no deletion var bind added.
     */
    @Override
    protected SnmpPDU processDeleteRow(SnmpPeer node, SnmpPDU pdu, int rowN) {

        int vsifIfIndex = getIndex(rowN)[0];
        Switch sw = ClientController.findFabricSwitchByIpAddress(node.getAddress());
        if (sw != null) {
            pdu.addVar(new SnmpOID(_rowStatus, IfIndexUtil.ifIndexToVfcTableIndex(vsifIfIndex, sw)),
                    new SnmpInt(_deleteValue));
        }

        return pdu;
    }

    @Override
    public Array getTableVars(SnmpPeer[] nodes) throws SnmpException {
        // The result is reset first, so a null or empty node array returns an empty Array.
        _responseData = new Array<Object[]>();

        if (nodes == null || nodes.length == 0)
            return _responseData;

        // A speed fetch failure is only logged and the loop goes on to the next peer. That peer
        // keeps whatever speed map it had before, because put is never reached.
        for (SnmpPeer node : nodes) {
            try {
                populateSpeeds(node);
            } catch (SnmpException e) {
                DefaultLogger._ExLogger.warn("Error populating speeds:" + e.getMessage(), e);
            }
        }

        // clear the bindIfIndex cache so it doesn't continue to grow
        SmCacheUtil.getInstance().clearEntries("cfcoeStaticVfcBindIfIndex");
        // The cache was cleared just before the walk. The labels are rebuilt when isEnd reports
        // each peer's walk finished.
        return super.getTableVars(nodes);
    }

    @Override
    public Array getTableVars(SmFilter[] invoker, boolean setViewFilter) throws SnmpException {
        // clear the bindIfIndex cache so it doesn't continue to grow
        SmCacheUtil.getInstance().clearEntries("cfcoeStaticVfcBindIfIndex");
        // This path clears the cache, fetches through the parent, then rebuilds labels for each
        // filter's peer. Speeds are not refreshed here, so validateSpeed uses whatever the
        // peer-array variant last stored.
        Array data = super.getTableVars(invoker, setViewFilter);
        // update the ethernet interfaces from each peer
        for (SmFilter filter : invoker) {
            updateEthernetInterfaces(filter.getSnmpPeer());
        }
        return data;
    }

    /**
     * Reads the bound ifIndex from the var bind at position BIND_IFINDEX_INDEX and the vFC index
     * from the first sub-id of the row index. A value of zero or less is skipped. A repeated bound
     * ifIndex is overwritten, so the last row wins. For example, a bound ifIndex of 1000 in row
     * {3} gives the entry 1000 -> 3.
     */
    public synchronized Object[] addElement(VarBindList vbl, SnmpPeer peer, SnmpOID index) {
        SnmpInt ifIndex = (SnmpInt) (vbl.get(BIND_IFINDEX_INDEX).getVar());
        int bindIf = ifIndex.getValue();
        if (bindIf > 0) {
            int vfcIndex = index.getValue()[0];
            HashMap<Integer, Integer> bindIfMap = vfcBindMap.get(peer);
            if (bindIfMap == null) {
                bindIfMap = new HashMap<Integer, Integer>();
            }
            bindIfMap.put(bindIf, vfcIndex);
            vfcBindMap.put(peer, bindIfMap);
        }

        return super.addElement(vbl, peer, index);
    }

    /**
     * Once the parent reports a peer's walk done, that peer's binding labels are rebuilt from the
     * entries addElement collected.
     */
    protected boolean isEnd(SnmpPeer peer, int[] req, SnmpVarBind vb, int[] index, int reqId) {
        boolean done = super.isEnd(peer, req, vb, index, reqId);
        if (done) {
            updateEthernetInterfaces(peer);
        }
        return done;
    }

    /**
     * Builds an ifIndex-to-label map for one peer and stores it in the shared
     * "EthernetInterfaceLabels" cache. Each non-veth binding is labeled at once. Veth bindings are
     * queued for an asynchronous cvifBindingIfIndex get, and the callback adds their labels later.
     * Each labeled ifIndex is also recorded in the cfcoeStaticVfcBindIfIndex cache.
     */
    private void updateEthernetInterfaces(SnmpPeer peer) {
        String label = "";
        Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
        HashMap<Integer, String> ifLabel = new HashMap<Integer, String>();
        HashMap<Integer, Integer> bindMap = vfcBindMap.get(peer);
        HashMap labelMap = SmCacheUtil.getInstance().getMap("EthernetInterfaceLabels");
        HashMap lMap = (HashMap) labelMap.get(peer);
        VarBindList vethVbl = new VarBindList();
        int[] VETH_BINDING_IF_OID = MibNode.get("cvifBindingIfIndex").getOid();

        // A peer with no recorded bindings leaves both caches untouched.
        if (bindMap == null) {
            return;
        }

        Iterator i = (bindMap.entrySet()).iterator();
        while (i.hasNext()) {
            Map.Entry entry = (Map.Entry) i.next();
            Integer bindIf = (Integer) entry.getKey();
            Integer vfcIf = (Integer) entry.getValue();
            // A veth interface name is turned into its number. For example, "veth12" gives vethId
            // 12 and the request index {12, 6}. No label is written for that binding in this pass.
            if (sw.getType(bindIf) == 28) {
                // workaround
                // if bindIf is for a veth, we need to get the real Ethernet
                // interface from cvifBindingIfIndex
                int vethId = Integer.parseInt(sw.ifIndexToName(bindIf).replace("veth", ""));
                int vethIndex[] = {vethId, 6};
                vethVbl.add(VETH_BINDING_IF_OID, vethIndex);
                // this will be fixed later once we get back the response
                continue;
            } else {
                label = sw.ifIndexToName(bindIf);
                ifLabel.put(bindIf, label);
            }
            // With interface names eth1/1 and vfc5, the vFC's label becomes "eth1/1->vfc5", while
            // the Ethernet interface keeps its plain name.
            label = label + "->" + sw.ifIndexToName(vfcIf);
            ifLabel.put(vfcIf, label);
            SmCacheUtil.getInstance().addEntry("cfcoeStaticVfcBindIfIndex", peer,
                    new SnmpInt(bindIf).toString());
            SmCacheUtil.getInstance().addEntry("cfcoeStaticVfcBindIfIndex", peer,
                    new SnmpInt(vfcIf).toString());
        }

        // The cached labels are applied last, so an existing label for the same ifIndex replaces
        // the one just built.
        if (lMap != null) {
            ifLabel.putAll(lMap);
        }

        labelMap.put(peer, ifLabel);

        SmCacheUtil.getInstance().setMap("EthernetInterfaceLabels", labelMap);

        // fix up labels for vEth
        try {
            // The callback runs when the response arrives. It reads the cache again, so labels
            // stored by the synchronous pass are merged back through lMap.
            new SnmpFetch().get(peer, vethVbl, new SnmpCallbackIf() {
                @Override
                public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {
                    SnmpPeer peer = SnmpPeer.findPeer(pdu.getAddress());
                    if (checkSnmpCallbackErr(peer, pdu, timedOut)) {
                        DefaultLogger._ExLogger
                                .warn("Could not get binding ethernet interfaces for vETHs.");
                        return;
                    }
                    String label = "";
                    Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
                    HashMap<Integer, String> ifLabel = new HashMap<Integer, String>();
                    HashMap<Integer, Integer> bindMap = vfcBindMap.get(peer);
                    HashMap labelMap = SmCacheUtil.getInstance()
                            .getMap("EthernetInterfaceLabels");
                    HashMap lMap = (HashMap) labelMap.get(peer);
                    VarBindList respVbl = pdu.getVariables();
                    for (int i = 0; i < respVbl.size(); i++) {
                        // The veth number is taken from the response OID index and turned back
                        // into the veth ifIndex with type 28. The var bind value is the Ethernet
                        // ifIndex.
                        int vethId = respVbl.get(i).getOid().getIndexFromEnd(1);
                        int bindIf = IfIndexUtil.vfcIndexToIfIndex(vethId, 28);
                        int ethPortIfIndex = respVbl.intValue(i);
                        // A zero Ethernet ifIndex is only logged, and labeling goes on with it.
                        if (ethPortIfIndex == 0) {
                            DefaultLogger._ExLogger
                                    .warn("Invalid binding ethernet interface for vETH: "
                                            + sw.ifIndexToName(bindIf));
                        }

                        label = sw.ifIndexToName(ethPortIfIndex);
                        ifLabel.put(ethPortIfIndex, label);
                        // This builds the chain "eth->veth" for the veth and "eth->veth->vfc" for
                        // the vFC, using the vFC index recorded in vfcBindMap for that veth.
                        label = label + "->" + sw.ifIndexToName(bindIf);
                        ifLabel.put(bindIf, label);
                        int vfcId = bindMap.get(bindIf);
                        label = label + "->" + sw.ifIndexToName(vfcId);
                        ifLabel.put(vfcId, label);
                        SmCacheUtil.getInstance().addEntry("cfcoeStaticVfcBindIfIndex", peer,
                                new SnmpInt(ethPortIfIndex).toString());
                        SmCacheUtil.getInstance().addEntry("cfcoeStaticVfcBindIfIndex", peer,
                                new SnmpInt(bindIf).toString());
                        SmCacheUtil.getInstance().addEntry("cfcoeStaticVfcBindIfIndex", peer,
                                new SnmpInt(vfcId).toString());
                    }
                    if (lMap != null) {
                        ifLabel.putAll(lMap);
                    }
                    labelMap.put(pdu.getPeer(), ifLabel);
                    SmCacheUtil.getInstance().setMap("EthernetInterfaceLabels", labelMap);
                }
            }, 0);
        } catch (SnmpException e) {
            DefaultLogger._ExLogger.warn(e.getMessage(), e);
        }
    }

    /**
     * Fetches the ethernet port speeds of the peer and stores them so the
     * bound ethernet interface can be validated later.
     * 
     * @param node the peer to get the ethernet port speeds for
     */
    private void populateSpeeds(SnmpPeer node) throws SnmpException {
        ClientController.getInstance();
        Switch sw = ClientController.findFabricSwitchByIpAddress(node.getAddress());

        // Stores the Ethernet port ifIndex-to-speed map that VSifObj returns for this peer,
        // replacing the previous map.
        final VSifObj lVSifObj = VSifObj.get(node, sw, (byte) 7);

        ethPortToSpeedByPeerMap.put(node, lVSifObj.getEthPortIfIndexToSpeedMap());
    }

    public int[] getTableGetNextIndex(SnmpPeer node, int[] defaultIndex, int col) {
        // Get-next uses the same index mapping as get, so walks of binding columns go through the
        // vFC table index.
        return buildGetVBLIndex(node, defaultIndex, col);
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        SnmpPeer peer = (SnmpPeer) getValueAt(row, 0);
        if (peer != null) {
            ClientController.getInstance();
            Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
            if (sw == null) {
                return false;
            }
            int mibCol = col - _offset;
            Object o = getValueAt(row, BIND_TYPE_INDEX + _offset);
            JnmMibEnum bindType = null;
            if (o instanceof JnmMibEnum) {
                bindType = (JnmMibEnum) getValueAt(row, BIND_TYPE_INDEX + _offset);
            } else {
                return false;
            }

            switch (mibCol) {
                case BIND_TYPE_INDEX:
                    return true;
                case BIND_IFINDEX_INDEX:
                    return (bindType.getValue() == 1) ? true : false;
                case BIND_MAC_INDEX:
                    return (bindType.getValue() == 2) ? true : false;
                case FCF_PRIORITY_INDEX:
                    return true;
                case SERVICE_INDEX:
                    return false;
            }
        }
        return super.isCellEditable(row, col);
    }

    /**
     * The VSAN cell is active only when the FC oper-mode cell has a value. With no matching
     * switch, the row is inactive.
     */
    public boolean isCellActive(int row, int col) {
        SnmpOID indexOid = (SnmpOID) getValueAt(row, 1);
        SnmpPeer peer = (SnmpPeer) getValueAt(row, 0);

        ClientController.getInstance();
        Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
        if (sw == null) {
            return false;
        }

        int mibCol = col - _offset;
        switch (mibCol) {
            case VSANIF_INDEX:
                Object ifOperMode = getValueAt(row, FC_OPER_INDEX + _offset);
                return (ifOperMode != null) ? true : false;
        }

        return super.isCellActive(row, col);
    }

    public void cleanup() {
        // Removes the listener that the constructor registered.
        super.cleanup();
        BrowserFrame.getTable().removeMouseListener(this);
    }

    /**
     * The listener methods have empty bodies.
     */
    public void mouseClicked(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {

    }

    public void mouseReleased(MouseEvent e) {
    }

    /** 
     * Apply the changes to Peer Switches.
     * 
     * @param pdus                 a HashMap with peers mapped to their respective Pdu.
     * @param applyChangesCallback the callback notified of the set results.
     * @return the number of successful sets.
     */
    public int applyChangesSet(HashMap pdus, SnmpAggregrateIf applyChangesCallback) throws Exception {
        Iterator peersIt = pdus.keySet().iterator();
        Iterator pdusIt = pdus.values().iterator();
        ArrayList peerList = new ArrayList();
        ArrayList pduList = new ArrayList();
        while (pdusIt.hasNext()) {
            SnmpPDU pdu = (SnmpPDU) pdusIt.next();
            int pduSize = pdu.getVariables().size();

            if (pduSize == 0) {
                peersIt.next();
                continue;
            } else {
                SnmpPeer node = (SnmpPeer) peersIt.next();
                VarBindList vbl = pdu.getVariables();

                if (pduSize > SnmpFetch._Max) {
                    int vblCount = 0;
                    VarBindList vblNew = new VarBindList();
                    pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, vblNew);
                    pdu.setAddress(node.getAddress());

                    for (int i = 0; i < vbl.size(); i++) {
                        SnmpVarBind vb = vbl.getVb(i);

                        SnmpOID oid = vb.getOid();
                        // FCoE Interface admin mode should be in separate request basically we want
                        // to set the admin mode at the last.
                        if ((oid.startsWith(_fcIfAdminModeOid) && vblCount > SnmpFetch._Max - 3)
                                || vblCount == SnmpFetch._Max) {
                            peerList.add(node);
                            pduList.add(pdu);
                            vblCount = 0;
                            vblNew = new VarBindList();
                            pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, vblNew);
                            pdu.setAddress(node.getAddress());
                        }
                        vblNew.add(vb);
                        vblCount++;
                    }
                }
                // Adds the last, partly filled chunk, or the original PDU when no split was
                // needed.
                peerList.add(node);
                pduList.add(pdu);
            }
        }

        SnmpAggregrate aggregrate = new SnmpAggregrate();
        final int successfulSets = aggregrate.set((SnmpPeer[]) peerList
                .toArray(new SnmpPeer[peerList.size()]), (SnmpPDU[]) pduList
                .toArray(new SnmpPDU[pduList.size()]), pduList, applyChangesCallback,
                _fragPduOnByte);
        return successfulSets;

    }

    /**
     * After the parent installs editors, it finds the column whose MIB node OID equals
     * fcIfAdminMode. If that editor is a BoldEditor, it attaches an AdminComboRefresher. The
     * column index in _mibNodes is used directly as the table column index.
     */
    public void setCellEditor(final SnmpKTable table) {
        super.setCellEditor(table);
        if (_mibNodes != null) {
            for (int i = 0; i < _mibNodes.length; i++) {
                if (_mibNodes[i] != null && Arrays.equals(_mibNodes[i].getOid(), _fcIfAdminModeOid)) {
                    final TableColumn col = table.getColumnModel().getColumn(i);
                    final TableCellEditor cellEditor = col.getCellEditor();
                    if (cellEditor instanceof SnmpKTable.BoldEditor) {
                        ((SnmpKTable.BoldEditor) cellEditor).putClientProperty(SnmpKTable.REFRESH,
                                new AdminComboRefresher());
                    }
                }
            }
        }

    }

    /**
     * In the bound ifIndex column, SnmpNull or an SnmpException shows an empty cell. Any other
     * value is wrapped as an InterfaceIndex built with getIfIndexIf(row).
     */
    public Object getCellDisplayString(SnmpPeer node, MibNode mibNode, VarBindList vbl,
            SnmpVarBind vb, String var, int row, int col, SnmpOID index, int indexOfVbl) {

        SnmpVar v = vb.getVar();
        int colWithoutOffset = col - _offset;

        if ((colWithoutOffset == BIND_IFINDEX_INDEX)) {
            try {
                if (v instanceof SnmpNull) {
                    System.out.println(v);
                    return null;
                }
                return new InterfaceIndex((SnmpInt) v, getIfIndexIf(row));
            } catch (SnmpException ex) {
                return null;
            }
        } else {
            return super.getCellDisplayString(node, mibNode, vbl, vb, var, row, col, index,
                    indexOfVbl);
        }
    }

    @Override
    public int[] getCellSetIndex(Cell cell) {
        // The parent's set index is remapped in the same way as reads, so writes to binding
        // columns address the vFC table row.
        int[] vsifIfIndex = super.getCellSetIndex(cell);

        SnmpPeer peer = getRowPeer(cell._row);
        return buildGetVBLIndex(peer, vsifIfIndex, cell._col);
    }

    /**
     * A cleared bound-ifIndex cell is sent as SnmpInt(0). An InterfaceIndex must pass
     * validateSpeed, or the set is aborted with a message. Any other cell content is rejected.
     */
    protected SnmpVar getChangedCell(int row, int col, MibNode[] mibNodes) throws Exception {
        int colWithoutOffset = col - _offset;
        if (colWithoutOffset == BIND_IFINDEX_INDEX) {
            Object o = getValueAt(row, col);
            if (o == null) {
                return new SnmpInt(0);
            } else if (o instanceof InterfaceIndex) {
                int ifIndex = ((InterfaceIndex) o).getValue();
                if (!validateSpeed(getRowPeer(row), ifIndex)) {
                    throw new Exception("The Bound Ethernet Interface : <" + o.toString() + ">"
                            + " is not running at 10G+.\n"
                            + "Please select a 10G+ Ethernet Interface.");
                }
                return (InterfaceIndex) o;
            } else {
                throw new Exception("Bad Interface " + o.toString());
            }

        } else {
            return super.getChangedCell(row, col, mibNodes);

        }

    }

    /**
     * The check passes outright for interface type 22, for a switch that is not N5K, or when the
     * speed map field is null. Otherwise it passes when the peer has no speed map, the port is not
     * in it, or the speed is at least SPEED_10G. For example, 1000 fails while 10000 and 40000
     * pass.
     */
    protected boolean validateSpeed(SnmpPeer node, int ifIndex) {
        ClientController.getInstance();
        Switch sw = ClientController.findFabricSwitchByIpAddress(node.getAddress());
        // speeds are only validated on N5K, and not for interfaces of type 22
        if (sw.getType(ifIndex) == 22 || !sw.getSwitchBase().isN5K()
                || ethPortToSpeedByPeerMap == null) {
            return true;
        }

        TreeMap<Integer, Integer> ethPortToSpeedMap = ethPortToSpeedByPeerMap.get(node);
        return ethPortToSpeedMap == null || !ethPortToSpeedMap.containsKey(ifIndex)
                || ethPortToSpeedMap.get(ifIndex) >= SPEED_10G;
    }

    /**
     * Typed text for the bound interface is trimmed and parsed into an InterfaceIndex. If parsing
     * fails, an error is shown and the original value is returned.
     */
    public Object getSetValueAt(Object aValue, int row, int col) {
        int colWithoutOffset = col - _offset;
        if (colWithoutOffset == BIND_IFINDEX_INDEX) {
            try {
                aValue = new InterfaceIndex(aValue.toString().trim(), getIfIndexIf(row), true);
            } catch (Exception ex) {
                Util.errorMessage(getErrorComponent(), ex);
            }
        } else {
            aValue = super.getSetValueAt(aValue, row, col);
            // The pending-change array is stored in the row just past the header columns.
            // Switching the bind type to 1 puts the pending MAC change back into the MAC cell. Any
            // other type does the same for the ifIndex cell, and the pending entry is then
            // cleared.
            if (colWithoutOffset == BIND_TYPE_INDEX) {
                Object[] values = (Object[]) getData().elementAt(row);
                Object[] changed = (Object[]) values[this.getHeaders().length];
                /*
                 * when Binding Type changed between 'interface' and 'mac', restore old values from
                 * changed list too
                 */
                int idx = (((MibEnum) aValue).getValue() == 1) ? BIND_MAC_INDEX + _offset
                        : BIND_IFINDEX_INDEX + _offset;
                if (changed != null && changed[idx] != null) {
                    values[idx] = changed[idx];
                    changed[idx] = null;
                }
            }
        }
        return aValue;
    }

    /**
     * An InterfaceIndex of 0 is stored as null, which getChangedCell later sends as 0. The undo
     * mark is recorded before the cell is overwritten.
     */
    protected void assignCellValueSameClass(Object aValue, int row, int col, Object[] values) {
        int colWithoutOffset = col - _offset;
        if (colWithoutOffset == BIND_IFINDEX_INDEX && (aValue instanceof InterfaceIndex)) {
            if (((InterfaceIndex) aValue).getValue() == 0) {
                aValue = null;
            }
        }
        markUndo(row, col, aValue);
        values[col] = aValue;
    }

    /**
     * In the bound-ifIndex column, only InterfaceIndex values are stored and anything else is
     * ignored. A zero value is stored as null.
     */
    protected void assignCellValue(Object aValue, int row, int col, Object[] values)
            throws Exception {
        int colWithoutOffset = col - _offset;
        if (colWithoutOffset == BIND_IFINDEX_INDEX) {
            if (aValue instanceof InterfaceIndex) {
                if (((InterfaceIndex) aValue).getValue() == 0) {
                    aValue = null;
                }
                markUndo(row, col, aValue);
                values[col] = aValue;
            }
        } else {
            super.assignCellValue(aValue, row, col, values);
        }
    }

    /**
     * Each refresh of the admin-mode combo swaps in a model that holds only the F, E and NP
     * entries. The model is built once from the first combo refreshed and then shared by every
     * row.
     */
    class AdminComboRefresher implements SnmpKTable.Refresher {
        private DefaultComboBoxModel defaultModel;

        public void refresh(Object o, JTable table, int row, int column) {
            if (o instanceof JComboBox) {
                JComboBox adminModeCombo = (JComboBox) o;
                if (defaultModel == null) {
                    populateComboBoxModels(adminModeCombo);
                }
                adminModeCombo.setModel(defaultModel);
            }
        }

        /**
         * Keeps the original order of the entries and assumes each element is a MibEnum.
         */
        private void populateComboBoxModels(JComboBox comboBox) {
            int count = comboBox.getModel().getSize();
            ArrayList<MibEnum> defaultAdminModeEnums = new ArrayList<MibEnum>();
            for (int i = 0; i < count; i++) {
                MibEnum mibEnum = (MibEnum) comboBox.getModel().getElementAt(i);
                String label = mibEnum.getLabel();
                if (label.equals("F") || label.equals("E") || label.equals("NP")) {
                    defaultAdminModeEnums.add(mibEnum);
                }
            }
            defaultModel = new DefaultComboBoxModel(defaultAdminModeEnums
                    .toArray(new MibEnum[defaultAdminModeEnums.size()]));
        }
    }

    /**
     * Var binds under any static vFC table column are left as they arrived. All others go to the
     * parent's repair.
     */
    protected void repairVb(int[] mibOid, int[] curOid, int[] firstIndex, SnmpVarBind vb) {
        for (int i = 0; i < _VFCOid.length; i++) {
            if (SnmpOID.startsWith(curOid, _VFCOid[i]))
                return;
        }
        super.repairVb(mibOid, curOid, firstIndex, vb);
    }

}
