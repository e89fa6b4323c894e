/*
 * Adds editable interface-membership columns to a VSAN table and keeps them in step with the
 * device over SNMP. preGet refreshes the FICON and IPS flags, and then updateTable calls
 * fetchPortMembership. That method bulk-reads each interface's VSAN, sets bits in per-row,
 * per-column byte bitmaps, and turns each bitmap into a member list and a label, keeping the raw
 * fc bitmap for physical-view highlighting. On apply, sendPdu removes vsanMediaType varbinds and
 * compares each edited membership string with its earlier value. The comparison methods fill four
 * shared lists, which sendPdu resets first, so those methods are only meaningful when called from
 * sendPdu.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.elements.Port;
import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpFiconPort;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.mds.FiconCacheIf;
import com.cisco.dcbu.lib.mds.InterfacePortsCellEditor;
import com.cisco.dcbu.lib.mds.PortEditorCardAttribute;
import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.mds.VsanUtil;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.mds.ficon.FiconPortList;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;

import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionEvent;

/**
 * The column constants below are positions in each row array, and buildTable attaches an editor at
 * the same positions; column 10 is not named, and column 11 holds the raw fc bitmap that
 * valueChanged reads.
 */
public class EditVsanTable extends EditTable {
    static final int FCPORT = 1;
    static final int CHANNEL = 2;
    static final int FCIP = 3;
    static final int ISCSI = 4;
    static final int FICON = 5;
    static final int VFC_EXPLICIT = 6;
    static final int VFC_SLOTPORT = 7;
    static final int VFC_PO = 8;
    static final int VFC_FEX = 9;
    static final int VSANUTIL_VALUE = 11;
    /**
     * Per-send bookkeeping, created lazily by the add methods and nulled at the start of each
     * sendPdu: interfaces given a VSAN, interfaces dropped without a new VSAN, FICON ports that
     * resolve to no interface, and interfaces whose VSAN changes.
     */
    Array _portMemberShip;
    Array _errorMember;
    Array _warningMember;
    Array _changeMember;

    /**
     * Resolved once at class load from the MIB node name; sendPdu compares varbind OIDs against
     * this prefix and reads the VSAN from the component right after it.
     */
    static final int _vsanMediaTypeOid[] =
        MibNode.get("vsanMediaType").getOid();
    /**
     * Used both as the column fetched by getBulk and as the prefix of each set, with the
     * interface's ifIndex appended as the last component.
     */
    static final int _vsanIfVsanOid[] =
        MibNode.get("vsanIfVsan").getOid();
    public static final int _defaultVSAN = 1;
    /**
     * Written only by preGet and read by fetchPortMembership and the table model's isCellActive,
     * so it reflects the state at the last fetch.
     */
    boolean _isFiconEnabled;
    boolean _hasIPS;
    /**
     * Both flags are computed once when the table object is created and decide which columns get
     * editors, zeroed bitmaps and labels.
     */
    boolean isN5K = DmId.isN5K(Discover.getSysObjectID());
    boolean isFCoE = DmSystem.isFCoE();

    public EditVsanTable(String[] vars) {
        super(vars);
    }

    /**
     * Lets the base class build the table first and then replaces the editors of the membership
     * columns; the last argument of most constructors is passed through as the logical interface
     * type.
     */
    protected void buildTable() {
        super.buildTable();
        {
            // add a cell editor to 'fc interface' column
            MyInterfacePortsCellEditor edtrRndr =
                new MyInterfacePortsCellEditor(Discover.getDeviceName(), false, Discover.getRoot(), DmSystem.getCardAttributes(), new PortEditorFilter(
                            new int[] { 1, 153, 152 }));

            // The literal 1 is the same column as FCPORT, which fetchPortMembership fills with the
            // fc member list.
            _table.getColumnModel().getColumn(1).setCellEditor(edtrRndr);
        }
        {
            // add a cell editor to 'port channel' column
            MyInterfacePortsCellEditor channelEdtrRndr =
                new MyInterfacePortsCellEditor(Discover.getDeviceName(), false, getPeer(),
                Discover.getRoot(), 7);

            _table.getColumnModel().getColumn(2).setCellEditor(channelEdtrRndr);
        }

        // On N5K no fcip, iscsi or ficon editors are set, which matches fetchPortMembership
        // leaving those cells unset on that platform.
        if (!isN5K) {
            {
                // add a cell editor to 'fcip' column
                MyInterfacePortsCellEditor fcipEdtrRndr =
                    new MyInterfacePortsCellEditor(Discover.getDeviceName(), false, getPeer(),
                    Discover.getRoot(), 1);

                _table.getColumnModel().getColumn(3).setCellEditor(fcipEdtrRndr);
            }
            {
                // add a cell editor to 'iscsi' column
                MyInterfacePortsCellEditor iscsiEdtrRndr =
                    new MyInterfacePortsCellEditor(Discover.getDeviceName(), false, getPeer(),
                    Discover.getRoot(), 9);

                _table.getColumnModel().getColumn(4).setCellEditor(iscsiEdtrRndr);
            }
            {
                // add a cell editor to 'ficon' column
                MyInterfacePortsCellEditor ficonEdtrRndr =
                    new MyInterfacePortsCellEditor(Discover.getDeviceName(),
                            3, false,
                            Discover.getRoot(),DmSystem.getCardAttributes(),
                            new PortEditorFilter(new int[] {1}),
                            getPeer(), 6, true);

                // This editor uses the nine-argument constructor with isFICON true, so
                // setIsFiconPortDialog always reports a FICON dialog for this column.
                _table.getColumnModel().getColumn(5).setCellEditor(ficonEdtrRndr);

                // allocate enough space to bring up the editor dialog
                _table.setFixedWidth(5, 200);
           }
        }

        // The four vfc columns get editors only on FCoE systems, the same condition under which
        // fetchPortMembership builds their bitmaps.
        if (isFCoE){

            {
                // add a cell editor to 'vfc explicit' column
                MyInterfacePortsCellEditor fcVSifEdtrRndr =
                        new MyInterfacePortsCellEditor(Discover.getDeviceName(), false, getPeer(),
                                 Discover.getRoot(), 22);

                _table.getColumnModel().getColumn(6).setCellEditor(fcVSifEdtrRndr);

                // when a editor dialog is popped up this edit box needs to allocate enough space to draw it,
                // setFixedWidth(int col, int mindWidth) is implemented to allocate such extra space
                _table.setFixedWidth(6, 200);
            }

            {
                MyInterfacePortsCellEditor vfc_implicitRenderer =
                    new MyInterfacePortsCellEditor(Discover.getDeviceName(),
                        false, getPeer(),
                        Discover.getRoot(),
                        21);
                _table.getColumnModel().getColumn(7).setCellEditor(vfc_implicitRenderer);

                // when a editor dialog is popped up this edit box needs to allocate enough space to draw it,
                // setFixedWidth(int col, int mindWidth) is implemented to allocate such extra space
                _table.setFixedWidth(7, 200);
            }

            {
                MyInterfacePortsCellEditor vfc_poRenderer =
                    new MyInterfacePortsCellEditor(Discover.getDeviceName(), false, getPeer(),
                    Discover.getRoot(), 23);
                _table.getColumnModel().getColumn(8).setCellEditor(vfc_poRenderer);

                 // when a editor dialog is popped up this edit box needs to allocate enough space to draw it,
                 // setFixedWidth(int col, int mindWidth) is implemented to allocate such extra space
                _table.setFixedWidth(8, 200);
            }
            {
                 // add a cell editor to 'vfc fex' column
                MyInterfacePortsCellEditor vfc_fexImplicitRenderer =
                    new MyInterfacePortsCellEditor(Discover.getDeviceName(),
                        false,
                        getPeer(),
                        Discover.getRoot(),
                        24);

                _table.getColumnModel().getColumn(9).setCellEditor(vfc_fexImplicitRenderer);

                _table.setFixedWidth(9, 200);
            }
        }

        // Column 1 is widened last so the fc editor has room whether or not the optional columns
        // were configured.
        _table.setFixedWidth(1, 200);
    }

    /**
     * Copies the base row into an array one slot longer; the extra trailing slot stays null here.
     */
    protected Object[] buildRow(SnmpPDU pdu, int[] responseOid,
        int rowNo) {
        Object[] row = super.buildRow(pdu, responseOid, rowNo);
        Object[] newRow = new Object[row.length + 1];
        System.arraycopy(row, 0, newRow, 0, row.length);

        return newRow;
    }

    /**
     * Reads the flags before each fetch so the FICON bits set in fetchPortMembership and the
     * active cells follow the device's current state.
     */
    protected void preGet() {
        _isFiconEnabled =
            FiconPortByIfIndexCache.getInstance(getPeer())
            .getIsFiconEnabled();
        _hasIPS = DmSystem.hasIPS();
    }

    /**
     * After a timeout the membership fetch is skipped and only the base refresh runs; otherwise
     * fetchPortMembership runs and calls super.updateTable itself when it finishes.
     */
    protected void updateTable() {
        if (getStatus().startsWith("timeout")) {
            super.updateTable();
        } else {
            fetchPortMembership();
        }
    }

    /**
     * Runs in two passes over the rows: first it sets bits for every interface-to-VSAN pair
     * returned by the device, then it replaces each bitmap with a member list whose text is a
     * label.
     */
    protected void fetchPortMembership() {
        try {
            VarBindList vbl = new VarBindList();
            vbl.add(new SnmpVarBind(new SnmpOID(_vsanIfVsanOid)));

            // A single bulk request on the vsanIfVsan column; every returned varbind is one
            // interface and its VSAN.
            SnmpPDU resp = SnmpFetch.getBulk(getPeer(), vbl, 0);

            // Initialize member list for ports & ficon.
            int max = _data.size();

            // Every row gets fresh zero-filled bitmaps, so bits from an earlier fetch never carry
            // over, and the cells are marked as present so the model shows them.
            for (int i = 0; i < max; i++) {
                Object[] row = (Object[])_data.elementAt(i);
                row[FCPORT] = new SnmpIntList(new byte[144], Discover.getRoot());
                row[CHANNEL] = new SnmpIntList(new byte[176], Discover.getRoot());

                _tableModel.setNoSuchInstance(i, FCPORT, false);
                _tableModel.setNoSuchInstance(i, CHANNEL, false);

                if (!isN5K) {
                    row[FCIP] = new SnmpIntList(new byte[242], Discover.getRoot());
                    row[ISCSI] = new SnmpIntList(new byte[274], Discover.getRoot());
                    row[FICON] = new FiconPortList(new byte[274], Discover.getRoot(), getPeer());

                    _tableModel.setNoSuchInstance(i, FCIP, false);
                    _tableModel.setNoSuchInstance(i, ISCSI, false);
                    _tableModel.setNoSuchInstance(i, FICON, false);
                }

                if (isFCoE){
                    row[VFC_EXPLICIT] = new SnmpIntList(new byte[VsanUtil.MAX_ARRAYSIZE_VFC_EXPLICIT_END], Discover.getRoot());
                    _tableModel.setNoSuchInstance(i, VFC_EXPLICIT, false);

                    row[VFC_SLOTPORT] = new SnmpIntList(new byte[VsanUtil.MAX_ARRAYSIZE_VFC_SLOTPORT_END], Discover.getRoot());
                    _tableModel.setNoSuchInstance(i, VFC_SLOTPORT, false);

                    row[VFC_PO] = new SnmpIntList(new byte[VsanUtil.MAX_ARRAYSIZE_VFC_PORTCHANNEL_END], Discover.getRoot());
                    _tableModel.setNoSuchInstance(i, VFC_PO, false);

                    row[VFC_FEX] = new SnmpIntList(new byte[VsanUtil.MAX_ARRAYSIZE_VFC_FEX_IMPLICIT_END], Discover.getRoot());
                    _tableModel.setNoSuchInstance(i, VFC_FEX, false);
                }

            }

            vbl = resp.getVariables();

            // Each varbind's last OID component is taken as the ifIndex and its integer value as
            // the VSAN; the interface type then picks which column's bitmap gets the bit.
            for (int i = 0; i < vbl.size(); i++) {
                SnmpVarBind vb = vbl.get(i);

                int[] oid = vb.getOid().getValue();

                int ifIndex = oid[oid.length - 1];
                int vsan = ((SnmpInt) vb.getVar()).getValue();

                if (IfIndexUtil.getType(ifIndex) == IfIndexUtil.FC_TYPE) {
                    SnmpString s = getPortMembership(vsan, FCPORT);

                    // A VSAN that has no row in the table is skipped, because getPortMembership
                    // returns null for it.
                    if (s == null) {
                        continue;
                    }

                    int card = Discover.getRoot().ifIndex2Card(ifIndex);
                    int port = Discover.getRoot().ifIndex2Port(ifIndex);

                    // On Chester and Cassino systems, ports whose name starts with "bay" are
                    // shifted by 1024 in the port position; valueChanged adds the same 1024 when
                    // it reads the bitmap back.
                    if (DmId.isChester(Discover.getSysObjectID())
                            || DmId.isCassino(Discover.getSysObjectID())) {

                        String portName = Discover.getRoot()
                                .ifIndexToName(ifIndex);

                        boolean isBay = portName.startsWith("bay");

                        if (isBay) {
                            VsanUtil.setBit(s.getValue(), card, port + 1024);
                        } else {
                            VsanUtil.setBit(s.getValue(), card, port);
                        }

                    } else {
                        VsanUtil.setBit(s.getValue(), card, port);
                    }

                    // With FICON enabled, the same bit is also set in the FICON bitmap of that
                    // VSAN, so the FICON column covers every interface type handled here.
                    if (_isFiconEnabled) {
                        s = getPortMembership(vsan, FICON);
                        VsanUtil.setBit(s.getValue(), card, port);
                    }

                } else if (IfIndexUtil.getType(ifIndex) == IfIndexUtil.PCHANNEL_TYPE) {
                    SnmpString s = getPortMembership(vsan, CHANNEL);

                    if (s == null) {
                        continue;
                    }

                    int portChannel = IfIndexUtil.ifIndex2PortChannel(ifIndex);
                    // Port channels use a single fixed offset of 1152, and the FICON copy below
                    // uses the same offset so both bitmaps agree on the bit.
                    VsanUtil.setBit(s.getValue(), portChannel + 1152);

                    if (_isFiconEnabled) {
                        s = getPortMembership(vsan, FICON);
                        VsanUtil.setBit(s.getValue(),
                            portChannel + 1152);
                    }
                } else if (!isN5K
                        && (IfIndexUtil.getType(ifIndex) == IfIndexUtil.FCIP_TYPE)) {
                    SnmpString s = getPortMembership(vsan, FCIP);

                    if (s == null) {
                        continue;
                    }

                    int fcip = IfIndexUtil.ifIndex2Fcip(ifIndex);
                    // FCIP interfaces are placed at offset 1408 in both the fcip bitmap and the
                    // FICON copy.
                    VsanUtil.setBit(s.getValue(), fcip + 1408);

                    if (_isFiconEnabled) {
                        s = getPortMembership(vsan, FICON);
                        VsanUtil.setBit(s.getValue(),
                            fcip + 1408);
                    }

                } else if (!isN5K
                        && IfIndexUtil.getType(ifIndex) == IfIndexUtil.ISCSI_TYPE) {
                    SnmpString s = getPortMembership(vsan, ISCSI);

                    if (s == null) {
                        continue;
                    }

                    int card = IfIndexUtil.ifIndex2Card(ifIndex);
                    int iscsi = IfIndexUtil.ifIndex2Port(ifIndex);
                    // iSCSI uses the setBit form that takes a starting position, here 1936, along
                    // with card and port.
                    VsanUtil.setBit(1936, s.getValue(),
                        card, iscsi);

                    if (_isFiconEnabled) {
                        s = getPortMembership(vsan, FICON);
                        VsanUtil.setBit(1936, s.getValue(),
                            card, iscsi);
                    }
                }

                // Not part of the else-if chain above, so it is checked for every varbind; only
                // interfaces whose root type is 30 are handled, and their subtype picks the vfc
                // column.
                if (isFCoE){
                    if (Discover.getRoot().getType(ifIndex) == 30) {

                        int subType = IfIndexUtil.getSubType(ifIndex);

                        if (subType == 0) {
                            SnmpString s = getPortMembership(vsan, VFC_EXPLICIT);
                            if (s != null) {
                                int vsifId = IfIndexUtil.getVfcId(ifIndex);

                                // Explicit vfc ids are offset by 2192 before setting the bit.
                                VsanUtil.setBit(s.getValue(), vsifId + 2192);
                            }
                        } else if (subType == 2){
                            SnmpString s = getPortMembership(vsan, VFC_SLOTPORT);
                            if (s != null) {
                                int card = Discover.getRoot().ifIndex2Card(ifIndex);
                                int port = Discover.getRoot().ifIndex2Port(ifIndex);

                                VsanUtil.setBit(VsanUtil.MAX_VFC_SLOTPORT_STARTPOS, s.getValue(), card, port);
                            }
                        } else if (subType == 1){
                            SnmpString s = getPortMembership(vsan, VFC_PO);
                            if (s != null) {
                                int vfcpoId = IfIndexUtil.getVfcId(ifIndex);
                                // The id is decremented before the start offset is added, so id 1
                                // lands exactly on MAX_VFC_PO_STARTPOS.
                                vfcpoId--;
                                VsanUtil.setBit(s.getValue(), vfcpoId + VsanUtil.MAX_VFC_PO_STARTPOS);
                            }
                        } else if (subType == 4){
                           SnmpString s = getPortMembership(vsan, VFC_FEX);
                           if (s != null) {
                                int fexChassis = Discover.getRoot().ifIndex2Card(ifIndex);
                                int port = Discover.getRoot().ifIndex2Port(ifIndex);

                                // The chassis number is reduced by 100 before use, so chassis 101
                                // is passed as card 1.
                                VsanUtil.setBit(VsanUtil.MAX_VFC_FEX_IMPLICIT_STARTPOS, s.getValue(), fexChassis - 100, port);
                            }
                        }
                    }
                }
            }

            //move membership info to last column.
            int max1 = _data.size();

            // Second pass: the raw fc bitmap is kept in VSANUTIL_VALUE for valueChanged, and each
            // column is rebuilt from its member list with _value overwritten by the label text
            // shown in the cell.
            for (int i = 0; i < max1; i++) {
                Object[] row = (Object[])_data.elementAt(i);
                SnmpIntList p = (SnmpIntList) row[FCPORT];

                row[VSANUTIL_VALUE] = p;
                row[FCPORT] = new SnmpIntList(SnmpIntList.valueOf(VsanUtil.getVSanMemberList(p.getValue(), Discover.getRoot())), Discover.getRoot());
                ((SnmpIntList)row[FCPORT])._value = VsanUtil.getVSanLabel(p.getValue(), Discover.getRoot());

                p = (SnmpIntList) row[CHANNEL];
                row[CHANNEL] = new SnmpIntList(SnmpIntList.valueOf(VsanUtil.getVSanMemberList(p.getValue(), Discover.getRoot())), Discover.getRoot());
                ((SnmpIntList)row[CHANNEL])._value = VsanUtil.getVSanLabel(p.getValue(), Discover.getRoot());

                if (!isN5K) {
                    p = (SnmpIntList) row[FCIP];
                    row[FCIP] = new SnmpIntList(SnmpIntList.valueOf(VsanUtil.getVSanMemberList(p.getValue(), Discover.getRoot())), Discover.getRoot());
                    ((SnmpIntList)row[FCIP])._value = VsanUtil.getVSanLabel(p.getValue(), Discover.getRoot());

                    p = (SnmpIntList) row[ISCSI];
                    row[ISCSI] = new SnmpIntList(SnmpIntList.valueOf(VsanUtil.getVSanMemberList(p.getValue(), Discover.getRoot())), Discover.getRoot());
                    ((SnmpIntList)row[ISCSI])._value = VsanUtil.getVSanLabel(p.getValue(), Discover.getRoot());

                    p = (FiconPortList) row[FICON];
                    // When FICON is disabled the cell keeps its zeroed list but shows an empty
                    // label; when enabled, the label is built through the root's FICON cache.
                    if (_isFiconEnabled) {
                        row[FICON] = new FiconPortList(
                            SnmpIntList.valueOf(VsanUtil
                                .getVSanMemberList(p.getValue(), Discover.getRoot())),
                            Discover.getRoot(),
                            getPeer());
                        ((SnmpIntList)row[FICON])._value = VsanUtil.getVSanLabel(p.getValue(), true, Discover.getRoot(),
                            (FiconCacheIf) Discover.getRoot());
                    } else {
                        ((SnmpIntList)row[FICON])._value = "";
                    }
                }

                if (isFCoE) {
                    p = (SnmpIntList) row[VFC_EXPLICIT];
                    row[VFC_EXPLICIT] = new SnmpIntList(SnmpIntList.valueOf(VsanUtil.getVSanMemberList(p.getValue(), Discover.getRoot())), Discover.getRoot());
                    ((SnmpIntList)row[VFC_EXPLICIT])._value = VsanUtil.getVSanLabel(p.getValue(), Discover.getRoot());

                    p = (SnmpIntList) row[VFC_SLOTPORT];
                    row[VFC_SLOTPORT] = new SnmpIntList(SnmpIntList.valueOf(VsanUtil.getVSanMemberList(p.getValue(), Discover.getRoot())), Discover.getRoot());
                    ((SnmpIntList)row[VFC_SLOTPORT])._value = VsanUtil.getVSanLabel(p.getValue(), Discover.getRoot());

                    p = (SnmpIntList) row[VFC_PO];
                    row[VFC_PO] = new SnmpIntList(SnmpIntList.valueOf(VsanUtil.getVSanMemberList(p.getValue(), Discover.getRoot())), Discover.getRoot());
                    ((SnmpIntList)row[VFC_PO])._value = VsanUtil.getVSanLabel(p.getValue(), Discover.getRoot());

                    p = (SnmpIntList) row[VFC_FEX];
                    row[VFC_FEX] = new SnmpIntList(SnmpIntList.valueOf(VsanUtil.getVSanMemberList(p.getValue(), Discover.getRoot())), Discover.getRoot());
                    ((SnmpIntList)row[VFC_FEX])._value = VsanUtil.getVSanLabel(p.getValue(), Discover.getRoot());

                }
            }

        } catch (SnmpException ex) {
            // The exception text becomes the status, and super.updateTable below still runs.
            setStatus(ex.toString());
        }

        super.updateTable();
    }

    /**
     * Linear scan that matches the VSAN against the first index component of each row's OID in
     * column 0 and returns that row's cell in the given column, or null when no row matches.
     */
    SnmpString getPortMembership(int vsan, int column) {
        int max = _data.size();

        for (int i = 0; i < max; i++) {
            Object[] row = (Object[])_data.elementAt(i);
            int v = ((SnmpOID) row[0]).getValue()[0];

            if (v == vsan) {
                return (SnmpString) row[column];
            }
        }

        return null;
    }

    /**
     * Mirrors the first selected row's fc membership in the physical view: selection is cleared
     * and each Port element whose bit is set is selected again.
     */
    public void valueChanged(ListSelectionEvent e) {
        super.valueChanged(e);

        // Work is done once, after the selection stops adjusting, and only while the physical view
        // is showing.
        if (e.getValueIsAdjusting()) {
            return;
        }

        if (!DeviceManager.getInstance().showingPhysicalView()) {
            return;
        }

        int[] rows = _table.getSelectedRows();

        if (rows.length == 0) {
            return;
        }

        // Reads the raw bitmap saved by fetchPortMembership rather than the cell's displayed
        // member list.
        SnmpString members = (SnmpString) _tableModel.getValueAt(rows[0],
                VSANUTIL_VALUE);

        PhysicalView view = DeviceManager.getInstance().getView();

        //clear all selection now and do all selection here
        view.clearSelection();

        // An empty label means no members, so the view stays cleared and is only repainted.
        if (members != null && VsanUtil.getVSanLabel(members.getValue(), Discover.getRoot()).length() > 0) {

            Array elements = view.getElements();

            for (int i = elements.size() - 1; i >= 0; i--) {
                PhysicalElement el = (PhysicalElement) elements.elementAt(i);

                if (el instanceof Port) {

                    // The bit index is (card << 6) + port, so card 2 port 5 reads bit 133, and a
                    // bay port at the same place reads bit 1157.
                    int card = Discover.getRoot().ifIndex2Card(el.getIndex()[0]);
                    int port = Discover.getRoot().ifIndex2Port(el.getIndex()[0]);

                    if (DmId.isChester(Discover.getSysObjectID())
                            || DmId.isCassino(Discover.getSysObjectID())) {

                        String portName = Discover.getRoot()
                                .ifIndexToName(el.getIndex()[0]);

                        boolean isBay = portName.startsWith("bay");

                        if (isBay) {
                            if (VsanUtil.getBit(members.getValue(),
                                (card << 6) + port + 1024)) {
                                el.setSelected(true);
                            }
                            // Bay ports are tested only at their shifted position and then skip
                            // the plain test below.
                            continue;
                        }
                    }

                    if (VsanUtil.getBit(members.getValue(),
                                (card << 6) + port)) {
                        el.setSelected(true);
                    }
                }
            }
        }
        view.repaint();
    }

    /**
     * After the base class installs enum editors, the FCPORT column is set back to the table's
     * default editor.
     */
    protected void addEnumCellEditorEMTable(MibNode []_mibNodes) {
        super.addEnumCellEditorEMTable(_mibNodes);
        _table.getColumnModel().getColumn(FCPORT).setCellEditor(_table.getDefaultCellEditor());
    }

    /**
     * Turns edits of the membership columns into per-interface vsanIfVsan sets; the original pdu
     * keeps only its non-membership varbinds.
     */
    protected void sendPdu(SnmpPDU pdu) throws SnmpException {
        // Varbind i of the pdu is used to look up changed cell i, so the two lists must have the
        // same order and length.
        Array changedCells = _tableModel.getChanged();

        // SNMP set request
        SnmpPDU memberPDU = new SnmpPDU(SnmpPDU.SET_REQ_MSG,
                new VarBindList());
        _portMemberShip = null;
        _errorMember = null;
        _warningMember = null;
        _changeMember = null;

        // Walks backwards so remove(i) does not shift the varbinds that are still to be visited.
        for (int i = pdu.getVariables().size() - 1; i >= 0; i--) {
            SnmpVarBind vb = pdu.getVariables().get(i);
            SnmpOID oid = vb.getOid();

            if (oid.startsWith(_vsanMediaTypeOid)) {
                pdu.getVariables().remove(i);

                // simpleVsanTable has only 1 index
                int vsan = oid.getValue()[_vsanMediaTypeOid.length];

                Cell cell = (Cell) changedCells.elementAt(i);
                Object[] values = (Object[])_data.elementAt(cell._row);
                
                // The element just past the header columns is an array whose entry at the edited
                // column is used as the old membership.
                Object[] changed = (Object[])values[_tableModel.getHeaders().length];

                if (cell._col == FICON) { // do FICON

                    getFiconMembershipPDU(memberPDU, vsan,
                        (FiconPortList) vb.getVar(),
                        (FiconPortList) changed[FICON]);

                } else {
                    // The prefix passed for each column matches the one the table model uses when
                    // parsing typed text; the fc column falls through to "fc".
                    getPortMembershipPDU(memberPDU, vsan,
                        (SnmpIntList) vb.getVar(),
                        (SnmpIntList) changed[cell._col],
                        (cell._col == CHANNEL) ? "channel" : (
                        (cell._col == FCIP) ? "fcip" : (
                        (cell._col == ISCSI) ? "iscsi" : 
                        (cell._col == VFC_EXPLICIT)? "vfc" :
                        (cell._col == VFC_SLOTPORT)? "vfc" :
                        (cell._col == VFC_FEX)? "vfc" :
                        (cell._col == VFC_PO)? "vfc-po" : "fc")));
                }
            }
        }

        // Problems are reported in order: unresolved FICON ports, then dropped interfaces; either
        // one throws before anything is sent.
        if ((_warningMember != null) && (_warningMember.size() > 0)) {
            StringBuffer sb = new StringBuffer();
            boolean first = true;

            for (int i = 0; i < _warningMember.size(); i++) {
                if (first) {
                    first = false;
                } else {
                    sb.append(", ");
                }

                int ficonPort = ((Integer) _warningMember.elementAt(i))
                    .intValue();
                sb.append(SnmpFiconPort.toString(ficonPort));
            }

            // The joined names are parsed and reformatted through SnmpIntList before they go into
            // the message.
            throw new SnmpException(
                "Please assign interface to the following ficon port(s) " +
                SnmpIntList.toString(SnmpIntList.parse(sb.toString(),
                        Discover.getRoot()), Discover.getRoot()) + " first");
        }

        if ((_errorMember != null) && (_errorMember.size() > 0)) {
            StringBuffer sb = new StringBuffer();
            boolean first = true;

            for (int i = 0; i < _errorMember.size(); i++) {
                if (first) {
                    first = false;
                } else {
                    sb.append(", ");
                }

                sb.append(Discover.getRoot()
                                  .ifIndexToName(((Integer) _errorMember.elementAt(i))
                        .intValue()));
            }

            throw new SnmpException("Please re-assign interface " +
                SnmpIntList.toString(SnmpIntList.parse(sb.toString(),
                        Discover.getRoot()), Discover.getRoot(), false) +
                " to a new VSAN");
        }

        if ((_changeMember != null) && (_changeMember.size() > 0)) {
            StringBuffer sb = new StringBuffer();
            boolean first = true;

            for (int i = 0; i < _changeMember.size(); i++) {
                if (first) {
                    first = false;
                } else {
                    sb.append(", ");
                }

                sb.append(Discover.getRoot()
                                  .ifIndexToName(((Integer) _changeMember.elementAt(i))
                        .intValue()));
            }

            String message = "Vsan assignment for interface(s) " +
                SnmpIntList.toString(SnmpIntList.parse(sb.toString(),
                        Discover.getRoot()), Discover.getRoot(), false) +
                " is changed.\nIt may cause potential loss of connectivity/communication. Continue ?";

            // Any VSAN change needs confirmation; answering No, or closing the dialog, undoes the
            // table edits and returns without sending either pdu.
            if (JOptionPane.showOptionDialog(getParent(), message,
                        _parent.getTitle(), JOptionPane.YES_NO_OPTION,
                        JOptionPane.WARNING_MESSAGE, null,
                        new String[] { "Yes", "No" }, "No") != JOptionPane.YES_OPTION) {
                _tableModel.undo();

                // if user selects "No", undo table changes.
                return;
            }
        }

        // If VSANMediaType pdu is empty, then don't send the first pdu.
        if (pdu.getVariables()
                   .size() > 0) {
            // Sent only if varbinds remain after the membership entries were removed.
            super.sendPdu(pdu);
        }

        // If Membership pdu is empty, it's not worth sending it.
        if (memberPDU.getVariables()
                         .size() > 0) {
            // The membership sets are sent after the base pdu, and the table is fetched again so
            // the columns show what the device now reports.
            super.sendPdu(memberPDU);

            // Re-fetch the membership in case it's changed
            fetchPortMembership();
        }
    }

    /**
     * Compares the old and new interface lists in merge order, which only works if both parsed
     * arrays are ascending. Interfaces that are only in the new list get a set and are noted as
     * changed; interfaces that are only in the old list are noted as errors unless they were
     * placed in a VSAN earlier in this send. Example: new [3,5,8] and old [3,4] match 3, flag 4,
     * then the tail loop adds 5 and 8.
     */
    void getPortMembershipPDU(SnmpPDU memberPDU, int vsan,
        SnmpIntList newMembership, SnmpIntList oldMembership,
        String defaultIfName) throws SnmpException {

        /**
        add these ifIndexs into vsan
        */
        int[] newIfIndex = SnmpIntList.parse(newMembership._value,
                Discover.getRoot(), defaultIfName, DmSystem.getSlotMembers(), DmSystem.getIfNameTypes());

        /**
        remove vsan from these
        */
        int[] oldIfIndex = SnmpIntList.parse(oldMembership._value,
                Discover.getRoot(), defaultIfName, DmSystem.getSlotMembers(), DmSystem.getIfNameTypes());

        // startJ is the first old entry not yet consumed and startI is how many new entries were
        // handled inside the loop; the tail loops below continue from them.
        int startJ = 0;
        int startI = 0;

        loop1: for (int i = 0; i < newIfIndex.length; i++) {
            loop2: for (int j = startJ; j < oldIfIndex.length; j++) {
                if (newIfIndex[i] == oldIfIndex[j]) {
                    startJ++;
                    startI++;

                    continue loop1;
                } else if (newIfIndex[i] > oldIfIndex[j]) {
                    // isInList checks the whole send, so an interface moved from one edited VSAN
                    // to another is not an error if its new VSAN was handled earlier; if it is
                    // handled later, addToList removes it from the error list.
                    if (!isInList(oldIfIndex[j])) {
                        addToErrList(oldIfIndex[j]);
                    }

                    startJ++;

                    continue loop2;
                } else {
                    //newIfIndex[i] change vsan to the new!
                    memberPDU.addVar(new SnmpOID(_vsanIfVsanOid, newIfIndex[i]),
                        new SnmpInt(vsan));
                    addToList(newIfIndex[i]);
                    addToChangeList(newIfIndex[i]);
                    startI++;

                    continue loop1;
                }
            }
        }

        // Handles new entries left after the merge: all of them when there was no old list, or the
        // ones past the old list's largest value.
        if (oldIfIndex.length == 0) {
            for (int i = startI; i < newIfIndex.length; i++) {
                //newIfIndex[i] change vsan to the new!
                memberPDU.addVar(new SnmpOID(_vsanIfVsanOid, newIfIndex[i]),
                    new SnmpInt(vsan));
                addToList(newIfIndex[i]);
                addToChangeList(newIfIndex[i]);
            }
        } else if ((newIfIndex.length > 0) &&
                (newIfIndex[newIfIndex.length - 1] > oldIfIndex[oldIfIndex.length -
                1])) {
            for (int i = startI; i < newIfIndex.length; i++) {
                //newIfIndex[i] change vsan to the new!
                memberPDU.addVar(new SnmpOID(_vsanIfVsanOid, newIfIndex[i]),
                    new SnmpInt(vsan));
                addToList(newIfIndex[i]);
                addToChangeList(newIfIndex[i]);
            }
        }

        // The matching tail for old entries: every unconsumed one when the new list is empty, or
        // those past the new list's largest value, each flagged unless already placed in a VSAN.
        if (newIfIndex.length == 0) {
            for (int i = startJ; i < oldIfIndex.length; i++) {
                if (!isInList(oldIfIndex[i])) {
                    addToErrList(oldIfIndex[i]);
                }
            }
        } else if ((oldIfIndex.length > 0) &&
                (oldIfIndex[oldIfIndex.length - 1] > newIfIndex[newIfIndex.length -
                1])) {
            for (int i = startJ; i < oldIfIndex.length; i++) {
                if (!isInList(oldIfIndex[i])) {
                    addToErrList(oldIfIndex[i]);
                }
            }
        }
    }

    /**
     * Same merge as getPortMembershipPDU, but for FICON ports. Added interfaces are not put on the
     * change list, so they never trigger the confirmation dialog.
     */
    void getFiconMembershipPDU(SnmpPDU memberPDU, int vsan,
        FiconPortList newMembership, FiconPortList oldMembership)
        throws SnmpException {

        /**
        add these ifIndexs into vsan
        */
        int[] newIfIndex = FiconPortList.parse(newMembership._value,
                Discover.getRoot(), getPeer());

        /**
        remove vsan from these
        */
        int[] oldIfIndex = FiconPortList.parse(oldMembership._value,
                Discover.getRoot(), getPeer());


        // Parsed a second time with false so index i gives the FICON port number of entry i; a -1
        // at that index in newIfIndex marks a port with no interface.
        int[] newFiconPortList = FiconPortList.parse(newMembership._value,
                                Discover.getRoot(), getPeer(), false);

        for (int i = 0; i < newIfIndex.length; i++) {
            if (newIfIndex[i] == -1) {
                addToWarningList(newFiconPortList[i]);
            }
        }

        // The warning list is shared across all cells in the send, so a warning from this cell or
        // an earlier FICON cell stops any sets from being built here.
        if ((_warningMember != null) && (_warningMember.size() > 0)) {
            return;
        }

        int startJ = 0;
        int startI = 0;
        loop1: for (int i = 0; i < newIfIndex.length; i++) {
            loop2: for (int j = startJ; j < oldIfIndex.length; j++) {
                if (newIfIndex[i] == oldIfIndex[j]) {
                    startJ++;
                    startI++;

                    continue loop1;
                } else if (newIfIndex[i] > oldIfIndex[j]) {
                    if (!isInList(oldIfIndex[j])) {
                        addToErrList(oldIfIndex[j]);
                    }

                    startJ++;

                    continue loop2;
                } else {
                    //newIfIndex[i] change vsan to the new!
                    memberPDU.addVar(new SnmpOID(_vsanIfVsanOid, newIfIndex[i]),
                        new SnmpInt(vsan));
                    addToList(newIfIndex[i]);
                    startI++;

                    continue loop1;
                }
            }
        }

        if (oldIfIndex.length == 0) {
            for (int i = startI; i < newIfIndex.length; i++) {
                //newIfIndex[i] change vsan to the new!
                memberPDU.addVar(new SnmpOID(_vsanIfVsanOid, newIfIndex[i]),
                    new SnmpInt(vsan));
                addToList(newIfIndex[i]);
            }
        } else if ((newIfIndex.length > 0) &&
                (newIfIndex[newIfIndex.length - 1] > oldIfIndex[oldIfIndex.length -
                1])) {
            for (int i = startI; i < newIfIndex.length; i++) {
                //newIfIndex[i] change vsan to the new!
                memberPDU.addVar(new SnmpOID(_vsanIfVsanOid, newIfIndex[i]),
                    new SnmpInt(vsan));
                addToList(newIfIndex[i]);
            }
        }

        if (newIfIndex.length == 0) {
            for (int i = startJ; i < oldIfIndex.length; i++) {
                if (!isInList(oldIfIndex[i])) {
                    addToErrList(oldIfIndex[i]);
                }
            }
        } else if ((oldIfIndex.length > 0) &&
                (oldIfIndex[oldIfIndex.length - 1] > newIfIndex[newIfIndex.length -
                1])) {
            for (int i = startJ; i < oldIfIndex.length; i++) {
                if (!isInList(oldIfIndex[i])) {
                    addToErrList(oldIfIndex[i]);
                }
            }
        }
    }

    /**
     * Duplicates are kept; sendPdu only lists these entries in its error message.
     */
    void addToErrList(int ifIndex) {
        if (_errorMember == null) {
            _errorMember = new Array();
        }

        _errorMember.addElement(new Integer(ifIndex));
    }

    void addToWarningList(int ficonPort) {
        if (_warningMember == null) {
            _warningMember = new Array();
        }

        _warningMember.addElement(new Integer(ficonPort));
    }

    /**
     * Duplicates are skipped, so an interface appears once in the confirmation message even if
     * several cells add it.
     */
    void addToChangeList(int ifIndex) {
        if (_changeMember == null) {
            _changeMember = new Array();
        }

        for (int i = _changeMember.size() - 1; i >= 0; i--) {
            if (ifIndex == ((Integer) _changeMember.elementAt(i)).intValue()) {
                return;
            }
        }

        _changeMember.addElement(new Integer(ifIndex));
    }

    /**
     * Removes every occurrence, walking backwards so removeElementAt does not skip entries.
     */
    void removeFromErrList(int ifIndex) {
        if (_errorMember == null) {
            return;
        }

        for (int i = _errorMember.size() - 1; i >= 0; i--) {
            if (ifIndex == ((Integer) _errorMember.elementAt(i)).intValue()) {
                _errorMember.removeElementAt(i);
            }
        }
    }

    /**
     * Appends without checking for duplicates, and clears the interface from the error list
     * because it now has a VSAN in this send.
     */
    void addToList(int ifIndex) {
        if (_portMemberShip == null) {
            _portMemberShip = new Array();
        }

        _portMemberShip.addElement(new Integer(ifIndex));
        removeFromErrList(ifIndex);
    }

    boolean isInList(int ifIndex) {
        if (_portMemberShip == null) {
            return false;
        }

        for (int i = 0; i < _portMemberShip.size(); i++) {
            if (ifIndex == ((Integer) _portMemberShip.elementAt(i)).intValue()) {
                return true;
            }
        }

        return false;
    }

    /**
     * The model is a non-static inner class so it can read the FICON and IPS flags of this table.
     */
    protected DmTableModel buildTableModel() {
        return new SnmpVsanMemberTableModel();
    }

    class SnmpVsanMemberTableModel extends DmTableModel {
        public SnmpVsanMemberTableModel() {
            super();
        }

        /**
         * FICON cells follow the flag set by the last preGet, and fcip and iscsi cells follow the
         * presence of IPS; all other cells use the base rule.
         */
        public boolean isCellActive(int row, int col) {
            if (col == FICON) {
                return _isFiconEnabled;
            } else if ((col == FCIP) || (col == ISCSI)) {
                return _hasIPS;
            } else {
                return super.isCellActive(row, col);
            }
        }

        /**
         * Turns the text typed into a membership column into an SnmpIntList, parsed with that
         * column's interface prefix; fc and FICON columns go to the base model.
         */
        public Object getSetValueAt(Object aValue, int row, int col) {
            // A row or column of -1 yields null instead of an index lookup.
            if ((row == -1) || (col == -1)) {
                return null;
            }

            if ((col == CHANNEL) || (col == FCIP) || (col == ISCSI) || (col == VFC_EXPLICIT) || (col == VFC_SLOTPORT)||
                (col == VFC_FEX)|| (col == VFC_PO)) {
                Object[] data = (Object[]) getData()
                                                             .elementAt(row);
                Object target = data[col];

                String name = "";

                switch (col) {
                case CHANNEL:
                    name = "channel";

                    break;

                case FCIP:
                    name = "fcip";

                    break;

                case ISCSI:
                    name = "iscsi";

                    break;

                case VFC_EXPLICIT:
                    name = "vfc";

                    break;

                case VFC_SLOTPORT:
                    name = "vfc";

                    break;

                case VFC_FEX:
                    name = "vfc";

                    break;
                case VFC_PO:
                    name = "vfc-po";

                    break;

                default:
                    throw new IllegalArgumentException(
                        "Column No " + col +
                        " is not handled in the case");
                }

                // If parsing fails, the error is shown and the typed value is returned as it was.
                try {
                    aValue = new SnmpIntList(aValue.toString(),
                            getIfIndexIf(row), name, getSlotMembers(row), getIfNameTypes(row));
                } catch (SnmpException ex) {
                    Util.errorMessage(getErrorComponent(), ex);
                }

                return aValue;
            } else {
                return super.getSetValueAt(aValue, row, col);
            }
        }
    }

    // we need this specialized renderer to only show ports that exist in 'slot members'
    static class MyInterfacePortsCellEditor extends InterfacePortsCellEditor {
        /**
         * Fixed at construction; only the nine-argument constructor can set it to true, and
         * setIsFiconPortDialog reports it in place of its argument.
         */
        boolean _isFICON = false;

        /**
         * Builds a dialog of type 1 with card attributes and port filters and no SNMP peer; -1 is
         * passed as the logical interface type.
         */
        public MyInterfacePortsCellEditor(String title, boolean exclusive,
            IfIndexIf ifIndexIf, PortEditorCardAttribute[] slotmembers,
            PortEditorFilter filters) {
            super(title, 1, exclusive, ifIndexIf, slotmembers, filters, null, -1);
        }

        // 2 is passed for type=single.
        MyInterfacePortsCellEditor(String title, boolean exclusive,
            SnmpPeer peer, IfIndexIf ifIndexIf, int logical_Interface_type) {
            super(title, 2, exclusive, ifIndexIf, null, null, peer, logical_Interface_type);
            _isFICON = false;
        }

        /**
         * Always passes dialog type 3 to the base class; the type argument is ignored.
         */
        MyInterfacePortsCellEditor(String title, int type, boolean exclusive,
            IfIndexIf ifIndexIf, PortEditorCardAttribute[] slotmembers,
            PortEditorFilter filters, SnmpPeer peer, int logical_Interface_type, boolean isFICON) {
            // "3" is for the dialog type
            super(title, 3, exclusive, ifIndexIf, slotmembers, filters, peer, logical_Interface_type);
            _isFICON = isFICON;
        }

        /**
         * The argument is ignored, and the chooser never shows an interface prefix in this editor.
         */
        protected void setShowIfPrefix(boolean showIfPrefix) {
            //"fc" or "fcip"...for vsan editor, no prefix will be shown
            //this method is called on single interface select
            _PortChooser.setShowIfPrefix(false);
        }

        /**
         * Ignores the argument, so the FICON setting cannot be changed after construction.
         */
        protected void setIsFiconPortDialog(boolean isFicon) {
            super.setIsFiconPortDialog(_isFICON);
        }

    }
}
