/*
 * Swing table editor for iSCSI virtual targets backed by Fibre Channel ports, read and written
 * over SNMP. Rows come from the base EditFormTable walk, and buildRow keeps each row's raw list
 * indices in hidden columns. postProcessing then bulk-walks the FC address, permitted-node,
 * advertised-interface and SCSI LUN mapping tables and replaces those cells with comma-joined
 * text. On apply, sendPdu splits edited address and LUN cells into extra SET PDUs and sends them
 * in order: deletions, the remaining column SETs, then new mapping rows. set() then re-reads the
 * table. Column positions come from overridable get...Pos methods, and -1 is tested throughout as
 * an absent column.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi;

import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.DMPanel;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.DialogListener;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditFormTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.jnm.SnmpIscsiLun;
import com.cisco.dcbu.lib.jnm.SnmpWWN;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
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
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.StringTokenizer;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.event.ListSelectionEvent;

public class EditFc2IscsiTable extends EditFormTable {
    /**
     * Kind selectors for deleteAddressList; each picks which list is walked and whose row-status
     * column gets destroyed: FC address list, permitted iSCSI node list, or advertised interface
     * list.
     */
    public static final int FC_ADDR_CHANGE = 1;
    public static final int PERMIT_LSIT_CHANGE = 2;
    public static final int ADVTISE_IF_CHANGE = 3;

    /**
     * IMPORT is the position of the dynamic-import check box among the form variables; ISCSINAME
     * is the table column read as the target's iSCSI name (an SnmpString) and matched against
     * mapping entries.
     */
    static final int IMPORT = 0;
    static final int ISCSINAME = 1;

    /**
     * These initial values are overwritten in the constructor from the get...Pos methods.
     */
    protected int _AutoCreate_Col = 2;
    public int _Addr_Col = 3;
    protected int _SecAddr_Col = 4;
    protected int _LocalLun_Col = 5;
    protected int _RemoteLun_Col = 6;
    protected int _RemoteSecLun_Col;
    protected int _PermitAll_Col = 8;
    protected int _Permit_Col = 9;
    protected int _AdvtisedIf_Col = 10;
    protected int _RevertToPrimaryPort_Col = 11;
    /**
     * Hidden per-row columns: the LUN mapping index pairs and the raw list indices of the FC
     * address, permit and advertised-interface lists, filled by buildRow and fetchLunMappping.
     */
    int _LunIndex_col;
    int _AddrIndex_Col;
    int _PermitIndex_Col;
    int _AdvtisedIfIndex_Col;

    /**
     * OIDs of the FC address list and SCSI LUN mapping columns, resolved once per instance; index
     * suffixes are appended when SETs are built.
     */
    MibNode _fcAddressMibNode = MibNode.get("fcAddress");
    int[] fcSecondaryAddress = MibNode.get("fcSecondaryAddress").getOid();
    int[] scsiLuExtLocalTargetAddress    = MibNode.get("scsiLuExtLocalTargetAddress").getOid();
    int[] scsiLuExtRemotePortFcAddress   = MibNode.get("scsiLuExtRemotePortFcAddress").getOid();
    int[] scsiLuExtRemotePortSecFcAddress   = MibNode.get("scsiLuExtRemotePortSecFcAddress").getOid();
    int[] scsiLuExtLocalLun              = MibNode.get("scsiLuExtLocalLun").getOid();
    int[] scsiLuExtRemoteLun             = MibNode.get("scsiLuExtRemoteLun").getOid();
    int[] scsiLuExtRemoteSecLun          = MibNode.get("scsiLuExtRemoteSecLun").getOid();
    int[] rowStatus                      = MibNode.get("scsiLuExtRowStatus").getOid();
    /**
     * State for getNextLunIndex: _isGetLunTable forces a fresh walk of used device indices,
     * _lunTable holds the free indices found, _nextLun is the next position in it and _lastLun is
     * one past the value last handed out.
     */
    boolean _isGetLunTable = true;
    Array _lunTable;
    int _nextLun;
    int _lastLun = 0;
    /**
     * Last FC address list index returned by InsertIscsi2FcNode.insertAddressList; sendPdu resets
     * it to -1 and each later insert in the same apply continues from the previous result.
     */
    int _lastFCAddrIndex = -1;
    boolean _isISLB;
    /**
     * Column read alongside each row on 3.0(0) and later; isSkip uses it to decide whether the row
     * belongs to this view.
     */
    int[] _fc2IscsiNodeLoadBalancingOid = MibNode.get("fc2IscsiNodeLoadBalancing").getOid();
    /**
     * Static, so every instance shares this two-element array; isSkip and fetchRow overwrite it
     * with the latest row index.
     */
    static int[] _lastTableIndex = {1, 1};
    /**
     * True when the first table variable's name begins with fc2Iscsi; only then is the
     * load-balancing column added to requests and used to skip rows.
     */
    boolean _isVirtualTargetTable = true;

    /**
     * Column positions are read through the overridable getters after super, so a subclass can
     * move or drop columns; the hidden-column getters use _vars, so they can only run once super
     * has returned.
     */
    public EditFc2IscsiTable(String[] vars, String[] formVars, boolean isISLB) {
        super(vars, formVars);

        _isISLB = isISLB;
        _AutoCreate_Col = getAutoCreatePos();
        _Addr_Col = getAddrPos();
        _SecAddr_Col = getSecAddrPos();
        _LocalLun_Col = getLocalLunPos();
        _RemoteLun_Col = getRemoteLunPos();
        _RemoteSecLun_Col = getRemoteSecLunPos();
        _PermitAll_Col = getPermitAllPos();
        _Permit_Col = getPermitPos();
        _AdvtisedIf_Col = getAdvPos();
        _RevertToPrimaryPort_Col = getRevertToPrimaryPortPos();
        _LunIndex_col = getLunIndexColPos();
        _AddrIndex_Col = getAddrIndexColPos();
        _PermitIndex_Col = getPermitIndexColPos();
        _AdvtisedIfIndex_Col = getAdvtisedIfIndexPos();
        _isVirtualTargetTable = _vars[0].startsWith("fc2Iscsi");
    }

    public boolean isISLB() {
        return _isISLB;
    }

    /**
     * Outside the ISLB view, reads the CFS state of the iSLB feature before the table is read. It
     * writes cfsFeatureOpShowCfgOption at the iSLB index as 2 when the status entry is 2, and as 1
     * otherwise.
     */
    @Override
    protected void preGet() {
        if (!_isISLB) {
            //Check to see if pending
            int[] cfsStatus = DmSystem.isCFSEnabled(DeviceManager.getInstance(), getPeer(), new int[][]{DmSystem.CFS_ISLB_INDEX},
                    new String[]{"iSLB"}, false);
            boolean isISLBLockPending = cfsStatus[0] == 2;

            SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
            pdu.addVar(new SnmpOID(MibNode.get("cfsFeatureOpShowCfgOption").getOid(), DmSystem.CFS_ISLB_INDEX),
                           new SnmpInt(isISLBLockPending ? 2 : 1));
            // A failed SET does not stop the table read; the error is only logged when SNMP
            // tracing is on.
            try {
                getPeer().set(pdu);
            } catch (SnmpException ex) {
                if (SnmpSession.isTrace())
                    DefaultLogger._DefLogger.debug(ex.getMessage());
            }
        }
    }

    /**
     * Remembers the last two index sub-ids of any response still inside the first table column, so
     * getTableLastIndex reflects how far the walk got.
     */
    @Override
    protected boolean isSkip(SnmpPDU pdu) {
        int[] oid = pdu.getVariables().get(0).getOid().getValue();
        if (SnmpOID.startsWith(oid, _mibNodes[1].getOid())) // if iScsi Target found
            System.arraycopy(oid, oid.length - 2, _lastTableIndex, 0, 2);

        // On 3.0(0) and later the last varbind is the load-balancing value appended by sendGetPdu.
        // A row is skipped when it reads 2 in the ISLB view or 1 otherwise, and the varbind is
        // removed either way so the base class sees only its own columns.
        if (Discover.isSysVersionGreaterThanEqual("3.0(0)") && _isVirtualTargetTable) {
            boolean isSkip = pdu.getVariables().intValue(pdu.getVariables().size() - 1) == (_isISLB ? 2 : 1);
            pdu.getVariables().remove(pdu.getVariables().size() - 1);
            return isSkip;
        } else
            return super.isSkip(pdu);
    }

    /**
     * Adds a load-balancing request with the same index suffix as the first varbind, so both are
     * read for one row. Example: a first OID of column + {5, 7} gives
     * fc2IscsiNodeLoadBalancing.5.7, while a bare column OID at the start of the walk gets no
     * suffix.
     */
    @Override
    protected void sendGetPdu(SnmpPDU pdu) throws SnmpException {
        if (Discover.isSysVersionGreaterThanEqual("3.0(0)") &&  _isVirtualTargetTable) {
            int[] oid = pdu.getVariables().get(0).getOid().getValue();
            if (oid.length == _mibNodes[1].getOid().length)
                pdu.addNull(new SnmpOID(_fc2IscsiNodeLoadBalancingOid));
            else {
                int[] index = new int[oid.length - _mibNodes[1].getOid().length];
                System.arraycopy(oid, _mibNodes[1].getOid().length, index, 0, index.length);
                pdu.addNull(new SnmpOID(_fc2IscsiNodeLoadBalancingOid, index));
            }
        }
        super.sendGetPdu(pdu);
    }

    /**
     * Drops the extra load-balancing varbind added by sendGetPdu before the base class builds the
     * row.
     */
    @Override
    protected void postFetchRow(SnmpPDU pdu) {
        if (Discover.isSysVersionGreaterThanEqual("3.0(0)") && _isVirtualTargetTable) {
            pdu.getVariables().remove(pdu.getVariables().size() - 1);
        }
        super.postFetchRow(pdu);
    }

    /**
     * Copies at most two index sub-ids, so a longer index cannot overflow the shared array; a
     * one-element index leaves the second slot as it was.
     */
    @Override
    public void fetchRow(int[] index) throws SnmpException {
        super.fetchRow(index);
        //last fetch row will set the last table index
        System.arraycopy(index, 0, _lastTableIndex, 0,
                         index.length > _lastTableIndex.length ? _lastTableIndex.length : index.length);
    }

    /**
     * Returns the shared static array itself, so callers see later updates from any instance.
     */
    public int[] getTableLastIndex() {
        return _lastTableIndex;
    }

    /**
     * 'Edit Access...' goes first when the permit column exists and 'Edit Advertised...' second
     * when the advertised column exists, both ahead of the base buttons.
     */
    @Override
    protected Array getButtons() {
        Array btns = super.getButtons();

        if (_Permit_Col != -1)
            btns.insertElementAt("Edit Access...", 0);
        if (_AdvtisedIf_Col != -1)
            btns.insertElementAt("Edit Advertised...", 1);
        return btns;
    }

    /**
     * Forces the LUN columns editable; the secondary remote LUN stays read-only when the interim
     * system version is 1.1. Whether a particular cell can be edited is further limited by
     * isCellActive in the model below.
     */
    protected void buildTable() {
        super.buildTable();

        boolean[] isEditable = _tableModel.getEditable();
        isEditable[_LocalLun_Col] = true;
        isEditable[_RemoteLun_Col] = true;
        isEditable[_RemoteSecLun_Col] = !Discover.getSysVersionInterim().equals("1.1");
        _tableModel.setEditable(isEditable);
    }

    /**
     * Gives the first two buttons the commands "Node" and "V", matching the 'N' and 'V' keys
     * tested in doIt and passed to enableButton; the advertised button is only set up when the
     * access button exists.
     */
    protected void buildButtons() {
        super.buildButtons();

        if (_Permit_Col != -1) {
            _buttons[0].setActionCommand("Node"); //Initiator Access
            if (_AdvtisedIf_Col != -1)
                _buttons[1].setActionCommand("V");
        }
    }

    public void valueChanged(ListSelectionEvent e) {
        super.valueChanged(e);

        // The 'N', 'V' and 'D' buttons need exactly one selected row. When an auto-create column
        // exists, that row's value must also be the string "false". Without that column any
        // selection enables them, even several rows, and no selection disables them.
        boolean isEnabled = (_table.getSelectedRowCount() == 1);
        if (_table.getSelectedRow() != -1) {
            if (_AutoCreate_Col == -1)
                isEnabled = true;
            else {
                Object autoCreate = getValueAt(_table.getSelectedRow(), _AutoCreate_Col);
                isEnabled = isEnabled && (autoCreate.equals("false"));
            }
        }

        enableButton('N', isEnabled);
        enableButton('V', isEnabled);
        enableButton('D', isEnabled);
    }

    /**
     * Grows each row by four slots for the hidden columns. It copies the raw list-index values out
     * of the address, permit and advertised cells before postProcessing overwrites those cells
     * with text. sendPdu, getDeletePDU and doIt later read the indices from these copies.
     */
    protected Object[] buildRow(SnmpPDU pdu, int[] responseOid, int rowNo) {
        Object[] row = super.buildRow(pdu, responseOid, rowNo);
        Object[] newRow = new Object[row.length + 4];
        System.arraycopy(row, 0, newRow, 0, row.length);

        newRow[_AddrIndex_Col] = newRow[_Addr_Col];
        if (_Permit_Col != -1)
            newRow[_PermitIndex_Col] = newRow[_Permit_Col];
        if (_AdvtisedIf_Col != -1)
            newRow[_AdvtisedIfIndex_Col] = newRow[_AdvtisedIf_Col];

        return newRow;
    }

    /**
     * Buttons start disabled after a refresh until valueChanged sees a suitable selection.
     */
    @Override
    protected void updateTable() {
        super.updateTable();
        
        enableButton('N', false);
        enableButton('V', false);
    }

    protected void formGet() {
        // Does nothing without form variables; only the first form variable is read, at instance
        // 1, and errors go to an error dialog instead of propagating.
        if (_formVariables == null)
            return;

        // The form value is read at instance 1.
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(2));
        pdu.addNull(new SnmpOID(MibNode.get(_formVariables[0]).getOid(), 1));
        try {
            sendGetFormPdu(pdu);
        } catch (SnmpException ex) {
            Util.errorMessage(DeviceManager.getInstance(), ex.getMessage());
        }
    }

    protected JComponent buildFormComponent(int index) {
        // The import control is a check box whose item listener marks the field changed, which
        // formSet detects through the change font.
        if (index == IMPORT) {
            _isFormEditable = true;
            JCheckBox importFC = new JCheckBox("Dynamically Import FC Targets");
            importFC.addItemListener(new DMPanel.ChangedFieldListener());
            return importFC;
        } else return super.buildFormComponent(index);
    }

    protected void updateFormComponent(int index, SnmpVar v) {
        // A reply that is not an octet string colors the box red and leaves its state. Otherwise
        // bit 1 of the returned bit string sets the check mark, and the font is reset so the field
        // no longer counts as changed.
        if (index == IMPORT) {
            JCheckBox importFC = (JCheckBox) _formVars[index];

            if (!(v instanceof SnmpString)) {
                importFC.setForeground(Color.red);
                return;
            }
            byte[] bits = ((SnmpString) v).getValue();
            importFC.setSelected(SnmpString.getBit(bits, 1));
            importFC.setFont(null);
        } else
            super.updateFormComponent(index, v);
    }

    protected void formSet() throws Exception {
        // Skips the SET unless the check box shows the change font, meaning it was toggled since
        // the last read. The value is a one-byte bit string with only bit 1 set when checked,
        // written at instance 1. Nothing is sent when there are no form components.
        if (_formVars != null && (_formVars[IMPORT].getFont() != ChangedCellRenderer.getChangeFont())) {
            return;
        }
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        byte[] b = new byte[1];

        if (_formVars != null && ((JCheckBox) _formVars[IMPORT]).isSelected())
            SnmpString.setBit(b, 1);

        int[] index = {1};
        if (_formVars != null) {
            pdu.addVar(new SnmpOID(MibNode.get(_formVariables[IMPORT]).getOid(), index),
                         new SnmpString(b));
            getPeer().set(pdu);
        }
    }

    // getBulks to accelerate table display
    protected void postProcessing() throws SnmpException {
        // Address and secondary address are walked together so updateColumn can read them as
        // pairs. Rows with list index 0 get "" for addresses and permits and "all" for advertised
        // interfaces. fetchLunMappping runs last because it overwrites the address cells of
        // targets that have LUN mappings.
        String[] mibVar = {"fcAddress", "fcSecondaryAddress"};
        int[] col = {_Addr_Col, _SecAddr_Col};
        fetch(mibVar, col, "fc2IscsiPortFCAddrListIndex", "");
        fetch("iscsiNodeName", _Permit_Col, "fc2IscsiNodePermitListIndex", "");
        fetch("nodeAdvIntfIfIndex", _AdvtisedIf_Col, "fc2IscsiNodeAdvIntfListIndex", "all");
        fetchLunMappping();
    }

    /**
     * Address cells become hex strings, with null turned into ""; permit entries become their
     * string value; any other column is treated as an interface index and turned into its
     * interface name.
     */
    protected String translateVar(int col, SnmpVar var) {
        String value;
        if (col == _Addr_Col || col == _SecAddr_Col) {
            value = SnmpString.toHexString(((SnmpString) var).getValue());
            return value == null ? "" : value;
        } else if (col == _Permit_Col) {
            return ((SnmpString) var).toString();
        } else {
            // advertised interfaces
            return Discover.getRoot().ifIndexToName(((SnmpInt) var).getValue());
        }
    }

    /**
     * Single-column form of the fetch below.
     */
    void fetch(String mibVar, int col, String indexMibVar, String defVal) throws SnmpException {
        String[] mibVars = {mibVar};
        int[] cols = {col};
        fetch(mibVars, cols, indexMibVar, defVal);
    }

    void fetch(String[] mibVars, int[] cols, String indexMibVar, String defVal) throws SnmpException {
        // Walks the columns only when at least one row has a nonzero list index; hasIndeces also
        // fills the default into rows whose index is 0. The length of the index variable's OID is
        // used as the position of the list index inside each response OID.
        if (hasIndeces(cols, defVal)) {
            VarBindList vbl = new VarBindList();
            for (int i = 0; i < mibVars.length; i++)
                vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get(mibVars[i]).getOid())));
            SnmpPDU resp = SnmpFetch.getBulk(getPeer(), vbl);
            updateColumn(cols, MibNode.get(indexMibVar).getOid().length, resp.getVariables(), false);
        }
    }

    /**
     * For each row still holding an SnmpInt list index, scans the response in groups of col.length
     * varbinds, one per column in request order. The values of every group whose list-index sub-id
     * equals the row's index are joined. Example: id 3 with fcAddress.3.1, fcSecondaryAddress.3.1,
     * fcAddress.3.2, fcSecondaryAddress.3.2 gives "A1, A2" and "S1, S2". A row with no matching
     * group gets null in those cells.
     */
    void updateColumn(int[] col, int idOffset, VarBindList vbl, boolean useIndex) {
        for (int i = 0; i < _data.size(); i++) {
            Object[] row = (Object[]) _data.elementAt(i);
            // Rows already given the default string by hasIndeces are no longer SnmpInt and are
            // left alone.
            if (row[col[0]] instanceof SnmpInt) {
                int id = ((SnmpInt) row[col[0]]).getValue();
                StringBuffer[] sbs = new StringBuffer[col.length];
                if (id != 0) {
                    for (int j = 0; j < vbl.size(); j += col.length) {
                        SnmpVarBind vb = vbl.get(j);
                        int[] oid = vb.getOid().getValue();
                        if (id == oid[idOffset]) {
                            // The first match creates the buffers; each later match adds ", " to
                            // every column so the lists stay aligned by position.
                            if (sbs[0] == null)
                                for (int c = 0; c < col.length; c++)
                                    sbs[c] = new StringBuffer();
                            else
                                for (int c = 0; c < col.length; c++)
                                    sbs[c].append(", ");

                            // With useIndex, the eight sub-ids after the list index are taken as
                            // bytes and looked up in WwnDictionary, and oid moves to the next
                            // varbind of the group for each column.
                            if (useIndex) {
                                for (int c = 0; c < col.length; c++) {
                                    byte[] b = new byte[8];
                                    for (int k = 0; k < b.length; k++)
                                        b[k] = (byte) oid[idOffset +  1 + k];
                                    sbs[c].append(WwnDictionary.get(b));
                                    oid = vbl.get(j + c + 1).getOid().getValue();
                                }
                            } else
                                for (int c = 0; c < col.length; c++) {
                                    vb = vbl.get(j + c);
                                    sbs[c].append(translateVar(col[c], vb.getVar()));
                                }
                        }
                    }
                }
                for (int c = 0; c < col.length; c++)
                    row[col[c]] = sbs[c] == null ? null : sbs[c].toString();
            }
        }
    }        

    /**
     * Returns true if any row has a nonzero list index in cols[0], and writes defVal into every
     * listed column of rows whose index is 0. When cols[0] is -1 no row is touched and the result
     * is false.
     */
    boolean hasIndeces(int[] cols, String defVal) {
        boolean hasIndex = false;
        for (int i = 0; i < _data.size(); i++) {
            Object[] row = (Object[]) _data.elementAt(i);
            if (cols[0] != -1 && row[cols[0]] instanceof SnmpInt) {
                boolean b = ((SnmpInt) row[cols[0]]).getValue() != 0;
                if (b)
                    hasIndex = true;
                else
                    for (int c = 0; c < cols.length; c++)
                        row[cols[c]] = defVal;
            }
        }
        return hasIndex;
    }

    void fetchLunMappping() {
        // Every row's LUN text and index list is reset first, so rows without mappings show "" (or
        // "n/a" for the secondary LUN on 1.1) and hold an empty index list.
        for (int i = 0; i < _data.size(); i++) {
            Object[] row = (Object[]) _data.elementAt(i);
            row[_LocalLun_Col] = "";
            row[_RemoteLun_Col] = "";
            row[_RemoteSecLun_Col] = Discover.getSysVersionInterim().equals("1.1") ? "n/a" : "";
            row[_LunIndex_col] = new Array();
        }

        // Six columns are walked per mapping entry. On 1.1 the remote LUN column is requested
        // twice, so each entry still spans six varbinds and the stride below stays 6.
        VarBindList vbl = new VarBindList(4);
        vbl.add(new SnmpVarBind(new SnmpOID(scsiLuExtLocalTargetAddress)));
        vbl.add(new SnmpVarBind(new SnmpOID(scsiLuExtRemotePortFcAddress)));
        vbl.add(new SnmpVarBind(new SnmpOID(scsiLuExtRemotePortSecFcAddress)));
        vbl.add(new SnmpVarBind(new SnmpOID(scsiLuExtLocalLun)));
        vbl.add(new SnmpVarBind(new SnmpOID(scsiLuExtRemoteLun)));
        vbl.add(new SnmpVarBind(new SnmpOID(Discover.getSysVersionInterim().equals("1.1") ?
                                            scsiLuExtRemoteLun : scsiLuExtRemoteSecLun)));

        try {
            SnmpPDU resp = SnmpFetch.getBulk(getPeer(), vbl);
            vbl = resp.getVariables();
        } catch (SnmpException ex) {}

        // An empty response leaves the defaults set above.
        if (vbl.size() == 0)
            return;

        // For each row, every mapping entry whose local target address equals the row's iSCSI name
        // adds one LUN triple, and its port addresses replace the address cells. Its last two OID
        // sub-ids (device index, list index) are appended in the same order, so position k of the
        // index list matches the k-th LUN in each joined string.
        for (int i = 0; i < _data.size(); i++) {
            Object[] row = (Object[]) _data.elementAt(i);
            SnmpString iscsiName = (SnmpString) _tableModel.getValueAt(i, ISCSINAME);
            StringBuffer sbLocal = null;
            StringBuffer sbRemote = null;
            StringBuffer sbRemoteSec = null;
            Array lunIndex = new Array();

            // vbl.get(j) through vbl.get(j + 5) form one entry in request order: target, primary
            // address, secondary address, local LUN, remote LUN, secondary remote LUN.
            for (int j = 0; j < vbl.size(); j+=6) {
                SnmpVarBind vb = vbl.get(j);
                int[] oid = vb.getOid().getValue();
                if (iscsiName.equals((SnmpString) vb.getVar())) {
                    String value = SnmpString.toHexString(((SnmpString) vbl.get(j + 1).getVar()).getValue());
                    row[_Addr_Col] = value == null ? "" : value;
                    value = SnmpString.toHexString(((SnmpString) vbl.get(j + 2).getVar()).getValue());
                    row[_SecAddr_Col] = value == null ? "" : value;
                    int[] lunId = {oid[oid.length - 2], oid[oid.length - 1]};
                    lunIndex.addElement(lunId);
                    String remoteSec = Discover.getSysVersionInterim().equals("1.1") ?
                                       "" : LunNameToId(((SnmpString) vbl.get(j + 5).getVar()), true);

                    // The first match creates the buffers; later ones add separators, but the
                    // secondary list only gets one when the new secondary value is not empty.
                    // Example: matches with local LUNs 0 and 2 give "0, 2".
                    if (sbLocal == null) {
                        sbLocal = new StringBuffer();
                        sbRemote = new StringBuffer();
                        sbRemoteSec = Discover.getSysVersionInterim().equals("1.1") ?
                                      new StringBuffer("n/a") : new StringBuffer();
                    } else {
                        sbLocal.append(", ");
                        sbRemote.append(", ");
                        if (!remoteSec.equals("")) {
                            sbRemoteSec.append(", ");
                        }
                    }
                    sbLocal.append(LunNameToId(((SnmpString) vbl.get(j + 3).getVar()), true));
                    sbRemote.append(LunNameToId(((SnmpString) vbl.get(j + 4).getVar()), true));
                    sbRemoteSec.append(remoteSec);
                }
            }
            row[_LocalLun_Col] = sbLocal == null ? "" : sbLocal.toString();
            row[_RemoteLun_Col] = sbRemote == null ? "" : sbRemote.toString();
            row[_RemoteSecLun_Col] = sbRemoteSec == null ? (Discover.getSysVersionInterim().equals("1.1") ?
                                     "n/a" : "") : sbRemoteSec.toString();
            row[_LunIndex_col] = lunIndex;
        }
    }

    /**
     * Hands out device indices for new LUN mappings. The first call after _isGetLunTable is set
     * walks the used indices (second-to-last sub-id) and lists the gaps, then one past the
     * highest; later calls take from that list and then keep counting. Example: used 1, 1, 2, 5
     * gives [3, 4, 6], and calls return 3, 4, 6, 7, 8. After an empty or failed walk the first
     * call returns 1, and later calls count up from 2 unless an earlier list still has entries.
     */
    int getNextLunIndex() {
        if (!_isGetLunTable) {
            if (_lunTable != null && _nextLun < _lunTable.size())
                _lastLun = ((Integer) _lunTable.elementAt(_nextLun++)).intValue();
            return _lastLun++;
        }

        _isGetLunTable = false;
        _lastLun = 1;
        VarBindList vbl = new VarBindList(1);
        vbl.add(new SnmpVarBind(new SnmpOID(scsiLuExtLocalTargetAddress)));
        try {
            SnmpPDU resp = SnmpFetch.getBulk(getPeer(), vbl);
            vbl = resp.getVariables();
        } catch (SnmpException ex) {
            return _lastLun++;
        }

        if (vbl.size() == 0)
            return _lastLun++;

        int index = 0;
        _lunTable = new Array();
        _nextLun = 0;
        for (int i = 0; i < vbl.size(); i++) {
            SnmpVarBind vb = vbl.get(i);
            int[] oid = vb.getOid().getValue();
            // A jump of more than one from the previous index adds every skipped value; repeats
            // and steps of one add nothing, since one device index can have several list entries.
            if (oid[oid.length - 2] != index && oid[oid.length - 2] != index + 1)
                for (int j = index + 1; j < oid[oid.length - 2]; j++)
                    _lunTable.addElement(new Integer(j));
            index = oid[oid.length - 2];
        }
        // After the gaps, counting continues above the highest index in use.
        _lunTable.addElement(new Integer(index + 1));
        _lastLun = ((Integer) _lunTable.elementAt(_nextLun++)).intValue();
        return _lastLun++;
    }

    /**
     * Puts a RowStatus destroy(6) for each mapping entry at the front of the PDU, indexed {1,
     * device, list} like every mapping row written here, so the destroys come before varbinds
     * already in it.
     */
    void deleteLunMapping(SnmpPDU pdu, Array lunIndex) {
        for (int i = 0; i < lunIndex.size(); i++) {
            int[] lunId = (int[]) lunIndex.elementAt(i);
            int[] index = {1, lunId[0], lunId[1]};
            pdu.getVariables().add(0, new SnmpVarBind(new SnmpOID(rowStatus, index), new SnmpInt(6)));
        }
    }

    /**
     * Writes the new secondary port address into every existing mapping entry of the row.
     */
    void modifySecPWWNInLunMapping(SnmpPDU pdu, String secPWWN, Array lunIndex) {
        for (int i = 0; i < lunIndex.size(); i++) {
            int[] lunId = (int[]) lunIndex.elementAt(i);
            int[] index = {1, lunId[0], lunId[1]};
            pdu.addVar(new SnmpOID(scsiLuExtRemotePortSecFcAddress, index),
                       new SnmpString(secPWWN));
        }
    }

    /**
     * Walks the secondary address column from the row's list index and adds a SET of the new
     * secondary address for each returned entry, indexed by its last two sub-ids; an empty reply
     * or walk error adds nothing.
     */
    void modifySecPWWNInFc(SnmpPeer peer, SnmpPDU pdu, String secPWWN, int addrListIdx) {
        int[] index = {addrListIdx};
        VarBindList vbl = new VarBindList(1);
        vbl.add(new SnmpVarBind(new SnmpOID(fcSecondaryAddress, index)));
        try {
            SnmpPDU resp = SnmpFetch.getBulk(getPeer(), vbl);
            vbl = resp.getVariables();
            if (vbl.size() == 0)
                return;

            index = new int[2];
            for (int i = 0; i < vbl.size(); i ++) {
                int[] oid = vbl.get(i).getOid().getValue();
                index[0] = oid[oid.length - 2];
                index[1] = oid[oid.length - 1];
                pdu.addVar(new SnmpOID(fcSecondaryAddress, index),
                           new SnmpString(secPWWN));
            }
        } catch (SnmpException ex) {}
    }

    /**
     * Adds one mapping row per new local LUN, all under one device index. The device index is the
     * first retained entry's, or a fresh one from getNextLunIndex when nothing was retained. List
     * indices start at 1, or one above the first retained entry's list index. Example: retained
     * [{7, 2}, {7, 1}] (purgeLunIndex returns the highest position first) plus two new LUNs give
     * rows {1, 7, 3} and {1, 7, 4}.
     */
    void createLunMapping(SnmpPDU pdu, SnmpString iscsiName, String pWWN, 
                          String secPWWN, Array localList, Array remoteList, 
                          Array remoteSecList, Array remaindingIndex, boolean isSecPWWNChanged) {
        // remaindingIndex is the original indexing, need to override
        // if no preexisting indeces, generate new ones
        int deviceIndex = remaindingIndex.size() == 0 ? getNextLunIndex() :
                          ((int[]) remaindingIndex.elementAt(0))[0];
        int listIndex = remaindingIndex.size() == 0 ? 1 : (((int[]) remaindingIndex.
                                                       elementAt(0))[1] + 1);
        
        // Retained entries are not recreated, so a changed secondary port address must be written
        // into them separately.
        if (isSecPWWNChanged && secPWWN != null) {
            for (int i = 0; i < remaindingIndex.size(); i++) {
                int[] index = {1, ((int[]) remaindingIndex.elementAt(i))[0], 
                          ((int[]) remaindingIndex.elementAt(i))[1]};
                pdu.addVar(new SnmpOID(scsiLuExtRemotePortSecFcAddress, index), 
                           new SnmpString(secPWWN));
            }
        }

        for (int i = 0; i < localList.size(); i++) {
            
            int[] index = {1, deviceIndex, listIndex++};
            // Each row is created with RowStatus createAndGo(4) together with its columns in the
            // same PDU; the secondary address and secondary LUN are added only when not empty.
            pdu.addVar(new SnmpOID(rowStatus, index), new SnmpInt(4));
            pdu.addVar(new SnmpOID(scsiLuExtLocalTargetAddress, index), iscsiName);
            pdu.addVar(new SnmpOID(scsiLuExtRemotePortFcAddress, index),
                       new SnmpString(pWWN));

            if (secPWWN != null && !secPWWN.equals("")) {
                pdu.addVar(new SnmpOID(scsiLuExtRemotePortSecFcAddress, index),
                           new SnmpString(secPWWN));
            }
            // The local, remote and secondary lists are read by the same position, which relies on
            // the count checks in getChangedCell. A LUN that fails to convert drops the remaining
            // LUN columns of that row.
            try {
                pdu.addVar(new SnmpOID(scsiLuExtLocalLun, index),
                           LunIdToName((String) localList.elementAt(i)));
                pdu.addVar(new SnmpOID(scsiLuExtRemoteLun, index),
                           LunIdToName((String) remoteList.elementAt(i)));
                if (remoteSecList.size() > 0 && !((String) remoteSecList.elementAt(i)).equals(""))
                    pdu.addVar(new SnmpOID(scsiLuExtRemoteSecLun, index),
                               LunIdToName((String) remoteSecList.elementAt(i)));
            } catch (SnmpException ex) {}
        }
    }

    /**
     * Applies a primary address change using portWWNChange codes. Removing (2 or 3) destroys the
     * row's mapping entries if it had LUNs. Otherwise it destroys the FC address list and writes
     * the row's list index as 0 into the delete PDU. Adding (1 or 3) creates mapping entries from
     * the row's LUN text if it has LUNs, otherwise it inserts a new address list through
     * InsertIscsi2FcNode.
     */
    void setPWWN(SnmpPDU pdu, int curRow, SnmpPDU deleteLunPDU, SnmpPDU createLunPDU, 
                 boolean isOldLunMapping, boolean isNewLunMapping, String newPWWN, 
                 String oldPWWN, String secPWWN, Object portAddr, SnmpString iscsiName, 
                 String localLun, String remoteLun, String remoteLunSec, Array lunIndex)
                 throws SnmpException {
        SnmpVarBind vb = pdu.getVariables().get(curRow);
        int action = portWWNChange(newPWWN, oldPWWN);
        if (action == 2 || action == 3) { //Delete old Port address
            if (isOldLunMapping && lunIndex != null) {
                deleteLunMapping(deleteLunPDU, lunIndex);
            } else {
                deleteAddressList(getPeer(), deleteLunPDU, ((SnmpInt) portAddr).getValue(),
                                  FC_ADDR_CHANGE);
                vb.setVar(new SnmpInt(0));
                deleteLunPDU.addVar(vb);
            }
        }
        if (action == 1 || action == 3) {
            if (isNewLunMapping) {
                createLunMapping(createLunPDU, iscsiName, newPWWN, secPWWN,
                                 parseLunList(localLun), parseLunList(remoteLun),
                                 parseLunList(remoteLunSec), new Array(), false);
            } else {
                String pWWN[] = {newPWWN};
                String secWWN[] = {secPWWN};

                //swap port wwn
                try {
                    int[] oid = vb.getOid().getValue();
                    // The row index for the insert is the last two sub-ids of the edited varbind's
                    // OID; any failure is rethrown as SnmpException with the same message.
                    _lastFCAddrIndex = InsertIscsi2FcNode.insertAddressList(getPeer(), createLunPDU, pWWN, secWWN,
                                    getPortWWNOid(),
                                    getPortWWNOidIndexFromOid(oid),
                                    _lastFCAddrIndex);
                } catch (Exception ex) { throw new SnmpException(ex.getMessage()); }
            }
        }
    }

    /**
     * The LUN action comes from the local LUN text, or from the remote text when local is
     * unchanged, using LunChange codes (1 create, 2 delete, 3 update). The secondary LUN action is
     * judged separately, and never on 1.1.
     */
    void setLun(SnmpPDU pdu, int curRow, SnmpPDU deleteLunPDU, SnmpPDU createLunPDU, 
                String pWWN, String secPWWN, int[] index, Object portAddr, SnmpString iscsiName,
                String oldLocalLun, String oldRemoteLun, String oldRemoteSecLun,
                String newLocalLun, String newRemoteLun, String newRemoteSecLun, 
                Array lunIndex, boolean isSecPWWNChanged) throws SnmpException {
        SnmpVarBind vb = pdu.getVariables().get(curRow);
        Array newLocalList = parseLunList(newLocalLun);
        Array newRemoteList = parseLunList(newRemoteLun);
        Array newRemoteSecList = parseLunList(newRemoteSecLun);
        Array remaindingIndex = new Array();
        Array secLunChangeIndexList = new Array();
        Array secLunChnageLunList = new Array();
        int action = LunChange(newLocalLun, oldLocalLun);
        if (action == 0)
            action = LunChange(newRemoteLun, oldRemoteLun);
        int actionSecLun = Discover.getSysVersionInterim().equals("1.1") ? 0 :
                           LunChange(newRemoteSecLun, oldRemoteSecLun);
        
        // On update, purgeLunIndex pulls the unchanged positions out of lunIndex and the new
        // lists, so only changed entries are destroyed and only new ones created.
        if (action == 3) // UPDATE
            remaindingIndex = purgeLunIndex(lunIndex, oldLocalLun, oldRemoteLun, oldRemoteSecLun,
                                            newLocalList, newRemoteList, newRemoteSecList, 
                                            secLunChangeIndexList, secLunChnageLunList);
        
        if (action == 2 || action == 3) {
            if (lunIndex.size() > 0)
                deleteLunMapping(deleteLunPDU, lunIndex);
            // When every LUN is removed but the row still has a primary address, that address is
            // written into a new FC address list for the row in the delete PDU.
            if (action == 2 && !pWWN.equals("")) { // add blank pWWN as old node members
                String pWWNArray[] = {pWWN};
                String secWWN[] = {secPWWN};
                //swap port wwn
                try {
                    int[] oid = vb.getOid().getValue();
                    _lastFCAddrIndex = InsertIscsi2FcNode.insertAddressList(getPeer(), deleteLunPDU, pWWNArray, secWWN,
                                    getPortWWNOid(),
                                    getPortWWNOidIndexFromOid(oid),
                                    _lastFCAddrIndex);
                } catch (Exception ex) { throw new SnmpException(ex.getMessage()); }
            }
        }

        // Creation runs for a new mapping, or for an update that still has new LUNs or carries a
        // changed secondary address for the retained entries.
        if (action == 1 || (action == 3 && (newLocalList.size() > 0 ||
                                                      isSecPWWNChanged))) {
            createLunMapping(createLunPDU, iscsiName, pWWN, secPWWN,
                             newLocalList, newRemoteList, newRemoteSecList, remaindingIndex,
                             isSecPWWNChanged);
            // Going from no LUNs to LUNs destroys the row's FC address list and sets its list
            // index to 0, since the addresses now sit in the new mapping entries.
            if (action == 1) {
                deleteAddressList(getPeer(), deleteLunPDU, ((SnmpInt) portAddr).getValue(),
                                  FC_ADDR_CHANGE);
                deleteLunPDU.addVar(new SnmpOID(getPortWWNOid(), index), new SnmpInt(0));
            }
        } 

        // When only the secondary LUNs changed, existing entries are kept: purgeSecLunIndex drops
        // positions whose secondary LUN is the same, and the rest get the new value. Otherwise,
        // secondary changes that purgeLunIndex found on retained entries are written.
        if (action == 0 && actionSecLun != 0) { //Retain old Lun Index for secondary
            purgeSecLunIndex(lunIndex, oldRemoteSecLun, newRemoteSecList);
            setSecRemoteLun(createLunPDU, newRemoteSecList, lunIndex);
        } else if (secLunChangeIndexList.size() > 0) {
            setSecRemoteLun(createLunPDU, secLunChnageLunList, secLunChangeIndexList);
        }
    }

    /**
     * Rows with LUN mappings keep the secondary address in each mapping entry; other rows keep it
     * in the FC address list found through the hidden list-index value.
     */
    void setSecPWWN(SnmpPDU pdu, boolean isLunMapping, String secPWWN, Object portAddr,
                   Array lunIndex) {
        if (isLunMapping)
            modifySecPWWNInLunMapping(pdu, secPWWN, lunIndex);
        else
            modifySecPWWNInFc(getPeer(), pdu, secPWWN, ((SnmpInt) portAddr).getValue());
    }

    /**
     * Sets the secondary remote LUN of each given entry from the same position in the list,
     * writing an empty string when the list is empty or that position is blank; a conversion error
     * skips that entry.
     */
    void setSecRemoteLun(SnmpPDU createLunPDU, Array newRemoteSecList, Array lunIndex) {
        for (int i = 0; i < lunIndex.size(); i ++) {
            int[] lunId = (int[]) lunIndex.elementAt(i);
            int[] index = {1, lunId[0], lunId[1]};
            try {
                SnmpString secLun = (newRemoteSecList.size() > 0 &&
                                     !((String) newRemoteSecList.elementAt(i)).equals("")) ? 
                                     LunIdToName((String) newRemoteSecList.elementAt(i)) :
                                     new SnmpString("");
                createLunPDU.addVar(new SnmpOID(scsiLuExtRemoteSecLun, index),
                           secLun);
            } catch (SnmpException ex) {}
        }
    }

    /**
     * Splits on commas and trims each part; StringTokenizer drops empty tokens, so "" gives an
     * empty list and "1,,2" gives [1, 2].
     */
    Array parseLunList(String Lun) {
        StringTokenizer st = new StringTokenizer(Lun, ",");
        Array lunList = new Array();
        while (st.hasMoreTokens()) {
            lunList.addElement(st.nextToken().trim());
        }
        return lunList;
    }

    /**
     * Compares old and new lists position by position over the shorter length, from the end down,
     * so removals don't shift positions not yet visited. Where local and remote both match, the
     * lunIndex entry moves to the result and that position leaves the new lists; a differing
     * secondary LUN there is recorded. lunIndex position k must match the k-th old LUN, as
     * fetchLunMappping builds it. Example: old 1,2,3 / 4,5,6 and new 1,9 / 4,5 keep position 0
     * only. The caller's arrays are changed in place.
     */
    Array purgeLunIndex(Array lunIndex, String oldLocalLun, String oldRemoteLun, String oldRemoteSecLun,
                       Array newLocalList, Array newRemoteList, Array newRemoteSecList, 
                       Array secLunChangeIndexList, Array secLunChnageLunList) {
        Array remaindingIndex = new Array();
        Array oldLocalList = parseLunList(oldLocalLun);
        Array oldRemoteList = parseLunList(oldRemoteLun);
        Array oldRemoteSecList = parseLunList(oldRemoteSecLun);
        int ct = oldLocalList.size() < newLocalList.size() ? (oldLocalList.size() - 1) 
                : (newLocalList.size() - 1);

        for (int i = ct; i >= 0; i--) {
            if (((String) oldLocalList.elementAt(i)).equals((String)
                                                           newLocalList.elementAt(i)) &&
                ((String) oldRemoteList.elementAt(i)).equals((String)
                                                         newRemoteList.elementAt(i))) {
                if (oldRemoteSecList.size() > 0 && newRemoteSecList.size() > 0 && 
                    !((String) oldRemoteSecList.elementAt(i)).equals((String)
                                                         newRemoteSecList.elementAt(i))) {
                    secLunChangeIndexList.addElement(lunIndex.elementAt(i));
                    secLunChnageLunList.addElement(newRemoteSecList.elementAt(i));
                }
                remaindingIndex.addElement(lunIndex.elementAt(i));
                lunIndex.removeElementAt(i);
                newLocalList.removeElementAt(i);
                newRemoteList.removeElementAt(i);
                if (newRemoteSecList.size() > 0)
                    newRemoteSecList.removeElementAt(i);
            }
        }
        return remaindingIndex;
    }

    /**
     * Leaves in lunIndex and newRemoteSecList only the positions whose secondary LUN changed,
     * walking from the end like purgeLunIndex; if either list is empty nothing is removed, so
     * every entry is rewritten.
     */
    void purgeSecLunIndex(Array lunIndex, String oldRemoteSecLun, Array newRemoteSecList) {
        Array oldRemoteSecList = parseLunList(oldRemoteSecLun);

        if (newRemoteSecList.size() == 0 || oldRemoteSecList.size() == 0)
            return;

        int ct = oldRemoteSecList.size() < newRemoteSecList.size() ? oldRemoteSecList.size() - 1
                : newRemoteSecList.size() - 1;

        for (int i = ct; i >= 0; i--) {
            if (((String) oldRemoteSecList.elementAt(i)).equals((String) newRemoteSecList.elementAt(i))) {
                lunIndex.removeElementAt(i);
                newRemoteSecList.removeElementAt(i);
            }
        }
    }

    /**
     * The base class passes one varbind per changed cell, in getChanged() order, which the
     * look-ahead below expects sorted by row, then column. Address and LUN cells become SETs in
     * deleteLunPDU and createLunPDU, and their own varbinds are removed. Deletions go out first,
     * then the remaining column SETs, then creations, so destroyed rows and indices are gone
     * before new ones are made.
     */
    protected void sendPdu(SnmpPDU pdu) throws SnmpException {
        // The cached free device indices and insert position are reset, since the agent's tables
        // may have changed since the last apply.
        _isGetLunTable = true; // table -state may be changed
        _lastFCAddrIndex = -1; // reset last index
        Array purgeVbList = new Array();
        SnmpPDU deleteLunPDU = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        SnmpPDU createLunPDU = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        Array changedCells = _tableModel.getChanged();  // changed list
        int pduSize = pdu.getVariables().size();
        for (int i = 0; i < pduSize; i++) {
            SnmpVarBind vb = pdu.getVariables().get(i);
            Cell cell = (Cell) changedCells.elementAt(i);
            // One past the header count, the row array holds the values cells had before editing;
            // a null there means that cell was not edited.
            Object[] values = (Object[]) _data.elementAt(cell._row); // current values
            Object[] changed = (Object[]) values[_tableModel.getHeaders().length]; // changed values
            Array lunIndex = (Array) _tableModel.getValueAt(cell._row, _LunIndex_col);
            String secPWWN = (String) _tableModel.getValueAt(cell._row, _SecAddr_Col);
            // A primary address change looks ahead in the same row: a secondary address change
            // right after it is absorbed, and a LUN change after that is handled with the address
            // in one setPWWN call.
            if (cell._col == _Addr_Col) { // PrimaryWWN
                String oldPWWN = (String) changed[_Addr_Col];
                String newPWWN = ((SnmpString) vb.getVar()).toString();
                if (i < (pduSize - 1)) {
                    int[] index = _tableModel.getIndex(cell._row);
                    Cell nextCell = (Cell) changedCells.elementAt(i + 1);   //is next change
                    int[] nextIndex = _tableModel.getIndex(nextCell._row);
                    boolean isNextSecPWWN = false;
                    if (nextCell._col == _SecAddr_Col && SnmpOID.equals(index, nextIndex)) {
                       isNextSecPWWN = true; // note PWWN/SecPWWN cell adjacent
                       if (i < (pduSize - 2)) {
                            nextCell = (Cell) changedCells.elementAt(i + 2);   //is next change
                            nextIndex = _tableModel.getIndex(nextCell._row);
                       }
                    }    
                    // With a LUN change in the same row, the old-mapping flag comes from the LUN
                    // text before editing and the new flag from the current text, so setPWWN can
                    // move the target between address list and mapping in one step.
                    if ((nextCell._col == _LocalLun_Col || nextCell._col == _RemoteLun_Col ||
                         nextCell._col == _RemoteSecLun_Col) && SnmpOID.equals(index, nextIndex)) {
                        //both two changed together, (i ,i + 1 , i + 2) ORDERED BY COLUMNS ASC
                        String newLun = (String) _tableModel.getValueAt(cell._row, _LocalLun_Col); 
                        String oldLun = changed[_LocalLun_Col] != null ?
                                        ((String) changed[_LocalLun_Col]) : newLun;
                        boolean isOldLunMapping = !oldLun.equals("");
                        boolean isNewLunMapping = !newLun.equals("");
                        String remoteLunSec = _tableModel.isCellActive(cell._row, _RemoteSecLun_Col) ? 
                                              (String) _tableModel.getValueAt(cell._row, _RemoteSecLun_Col) : "";
                        setPWWN(pdu, i, deleteLunPDU, createLunPDU, isOldLunMapping, isNewLunMapping, 
                                newPWWN, oldPWWN, secPWWN, 
                                _tableModel.getValueAt(cell._row, _AddrIndex_Col),
                                (SnmpString) _tableModel.getValueAt(cell._row, ISCSINAME),
                                (String) _tableModel.getValueAt(cell._row, _LocalLun_Col),
                                (String) _tableModel.getValueAt(cell._row, _RemoteLun_Col), 
                                remoteLunSec, lunIndex);
                        // Each consumed cell position is recorded so its varbind is removed. i
                        // moves past the address, the optional secondary address and the first LUN
                        // cell, then past up to two more LUN cells of the same row.
                        purgeVbList.addElement(new Integer(i));
                        i++; //next element has been processed
                        if (isNextSecPWWN) {
                            purgeVbList.addElement(new Integer(i)); //already processed
                            i++; // as sec-pwwn changed
                        }
                        purgeVbList.addElement(new Integer(i)); //already processed
                        if (nextCell._col == _LocalLun_Col && (i < pduSize - 1)) {
                            nextCell = (Cell) changedCells.elementAt(i + 1);
                            nextIndex = _tableModel.getIndex(nextCell._row);
                            if ((nextCell._col == _RemoteLun_Col || nextCell._col == _RemoteSecLun_Col) && 
                                 SnmpOID.equals(index, nextIndex)) {
                                i++; //next element is processed as old/new lun done
                                purgeVbList.addElement(new Integer(i)); //already processed
                            }
                        }
                        if (nextCell._col == _RemoteLun_Col && (i < pduSize - 1)) {
                            nextCell = (Cell) changedCells.elementAt(i + 1);
                            nextIndex = _tableModel.getIndex(nextCell._row);
                            if (nextCell._col == _RemoteSecLun_Col &&
                                 SnmpOID.equals(index, nextIndex)) {
                                i++; //next element is processed as old/new lun done
                                purgeVbList.addElement(new Integer(i)); //already processed
                            }
                        }                    
                    } else {
                        // Without a LUN change, the current LUN text decides both the old and the
                        // new mapping case.
                        boolean isLunMapping = !((String) _tableModel.getValueAt(cell._row, _LocalLun_Col)).
                                               equals("");
                        String remoteLunSec = _tableModel.isCellActive(cell._row, _RemoteSecLun_Col) ?
                                              (String) _tableModel.getValueAt(cell._row, _RemoteSecLun_Col) : "";
                        setPWWN(pdu, i, deleteLunPDU, createLunPDU, isLunMapping, isLunMapping, 
                                newPWWN, oldPWWN, secPWWN, 
                                _tableModel.getValueAt(cell._row, _AddrIndex_Col),
                                (SnmpString) _tableModel.getValueAt(cell._row, ISCSINAME),
                                (String) _tableModel.getValueAt(cell._row, _LocalLun_Col),
                                (String) _tableModel.getValueAt(cell._row, _RemoteLun_Col), 
                                remoteLunSec, lunIndex);
                        purgeVbList.addElement(new Integer(i));                    
                        if (isNextSecPWWN) {
                           purgeVbList.addElement(new Integer(i + 1)); //already processed
                           i++; // as sec-pwwn changed
                        }
                    }
                } else {
                    // Last changed cell, so there is nothing to look ahead at.
                    boolean isLunMapping = !((String) _tableModel.getValueAt(cell._row, _LocalLun_Col)).equals("");
                    String remoteLunSec = _tableModel.isCellActive(cell._row, _RemoteSecLun_Col) ? 
                                          (String) _tableModel.getValueAt(cell._row, _RemoteSecLun_Col) : "";
                    setPWWN(pdu, i, deleteLunPDU, createLunPDU, isLunMapping, isLunMapping, 
                            newPWWN, oldPWWN, secPWWN, _tableModel.getValueAt(cell._row, _AddrIndex_Col),
                            (SnmpString) _tableModel.getValueAt(cell._row, ISCSINAME),
                            (String) _tableModel.getValueAt(cell._row, _LocalLun_Col),
                            (String) _tableModel.getValueAt(cell._row, _RemoteLun_Col), remoteLunSec,
                            lunIndex);
                    purgeVbList.addElement(new Integer(i));                    
                }

            } else if (cell._col == _SecAddr_Col) { // SecondaryWWN , look ahead for replicap/lun change
                // A secondary address change followed by a LUN change in the same row is left to
                // the LUN branch, which passes isSecPWWNChanged to setLun; otherwise it is written
                // now. Either way its own varbind is removed.
                boolean isLunMapping = !((String) _tableModel.getValueAt(cell._row, _LocalLun_Col)).
                                       equals("");
                if (i < (pduSize - 1)) {
                    int[] index = _tableModel.getIndex(cell._row);
                    Cell nextCell = (Cell) changedCells.elementAt(i + 1);   //is next change
                    int[] nextIndex = _tableModel.getIndex(nextCell._row);
                    if ((nextCell._col != _LocalLun_Col && nextCell._col != _RemoteLun_Col &&
                         nextCell._col != _RemoteSecLun_Col) ||
                         !SnmpOID.equals(index, nextIndex)) // lun change has handled sec-pwwn
                        setSecPWWN(pdu, isLunMapping, secPWWN,
                                   _tableModel.getValueAt(cell._row, _AddrIndex_Col),
                                   lunIndex);
                } else
                    setSecPWWN(pdu, isLunMapping, secPWWN,
                                   _tableModel.getValueAt(cell._row, _AddrIndex_Col),
                               lunIndex);
                purgeVbList.addElement(new Integer(i));

            } else if (cell._col == _LocalLun_Col || cell._col == _RemoteLun_Col ||
                       cell._col == _RemoteSecLun_Col) { // lun changes
                // All three LUN texts are read at once, so the first LUN cell of a row handles the
                // whole row and the row's later LUN cells are skipped below. An unedited column
                // uses its current text as the old value, and an inactive or empty secondary LUN
                // counts as "" before and after.
                String newLocalLun = (String) _tableModel.getValueAt(cell._row, _LocalLun_Col);
                String newRemoteLun = (String) _tableModel.getValueAt(cell._row, _RemoteLun_Col);
                String newRemoteLunSec = _tableModel.isCellActive(cell._row, _RemoteSecLun_Col) ?
                                       (String) _tableModel.getValueAt(cell._row, _RemoteSecLun_Col) : "";
                String oldLocalLun = changed[_LocalLun_Col] != null ? (String) changed[_LocalLun_Col]
                                     : newLocalLun;
                String oldRemoteLun = changed[_RemoteLun_Col] != null ? (String) changed[_RemoteLun_Col]
                                      : newRemoteLun;
                String oldRemoteLunSec = newRemoteLunSec.equals("") ? "" : changed[_RemoteSecLun_Col] != null ? 
                                         (String) changed[_RemoteSecLun_Col] : newRemoteLunSec;
                String pWWN = (String) _tableModel.getValueAt(cell._row, _Addr_Col);
                int[] index = _tableModel.getIndex(cell._row);
                // The secondary address counts as changed only when a pre-edit value exists and
                // differs from the current one.
                boolean isSecPWWNChanged = changed[_SecAddr_Col] != null && 
                                           !secPWWN.equals((String) changed[_SecAddr_Col]);

                setLun(pdu, i, deleteLunPDU, createLunPDU, pWWN, secPWWN, index,
                       (SnmpInt) _tableModel.getValueAt(cell._row, _AddrIndex_Col),
                       (SnmpString) _tableModel.getValueAt(cell._row, ISCSINAME),
                       oldLocalLun, oldRemoteLun, oldRemoteLunSec, newLocalLun, newRemoteLun,
                       newRemoteLunSec, lunIndex, isSecPWWNChanged);
                purgeVbList.addElement(new Integer(i));

                if (i < (pduSize - 1)) {
                    Cell nextCell = (Cell) changedCells.elementAt(i + 1);   //is next change
                    int[] nextIndex = _tableModel.getIndex(nextCell._row);
                    if ((nextCell._col == _RemoteLun_Col || nextCell._col == _RemoteSecLun_Col) && 
                         SnmpOID.equals(index, nextIndex)) {
                        i++; //next element is processed as old/new lun done
                        purgeVbList.addElement(new Integer(i));
                    }
                    if (i < (pduSize - 1)) {
                        nextCell = (Cell) changedCells.elementAt(i + 1);   //is next change
                        nextIndex = _tableModel.getIndex(nextCell._row);
                        if (nextCell._col == _RemoteSecLun_Col && SnmpOID.equals(index, nextIndex)) {
                            i++; //next element is processed as old/new lun done
                            purgeVbList.addElement(new Integer(i));
                        }
                    }
                }
            }
        }

        // The delete PDU is sent first so destroyed mapping rows and address lists are gone before
        // the other SETs and the creations.
        if (deleteLunPDU.getVariables().size() > 0)
            getPeer().set(deleteLunPDU);
        // purgeVbList is ascending because i only grows; removing from the end keeps the earlier
        // recorded positions pointing at the right varbinds.
        for (int i = purgeVbList.size() - 1; i  >= 0 ; i--)
           pdu.getVariables().remove(((Integer) purgeVbList.elementAt(i)).intValue());

        if (pdu.getVariables().size() > 0)
           getPeer().set(pdu);
        if (createLunPDU.getVariables().size() > 0)
            getPeer().set(createLunPDU);
    }

    // change codes: 0 no change, 1 create, 2 delete, 3 update
    public static int portWWNChange(String newPWWN, String oldPWWN) {
        // Examples: ("a", "a") gives 0, ("a", "") gives 1, ("", "a") gives 2 and ("a", "b") gives
        // 3; both arguments must be non-null.
        if (newPWWN.equals(oldPWWN))
            return 0;

        if (!newPWWN.equals("") && !oldPWWN.equals(""))
            return 3;

        return oldPWWN.equals("") ? 1 : 2;
    }

    /**
     * Same codes as portWWNChange, applied to LUN text: new "1" over old "" is 1, new "" over old
     * "1" is 2, and new "1, 2" over old "1" is 3.
     */
    public static int LunChange(String newLun, String oldLun) {
        if (newLun.equals(oldLun))
            return 0;

        if (!newLun.equals("") && !oldLun.equals(""))
            return 3;

        return oldLun.equals("") ? 1 : 2;
    }

    /**
     * Besides the base row-status destroy for each selected row, adds destroys for the row's FC
     * address, permitted-node and advertised-interface lists and for each of its LUN mapping
     * entries. The helpers put these at the front of the PDU, ahead of the row destroys.
     */
    protected SnmpPDU getDeletePDU(int[] selected) {
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList(selected.length));
        for (int i = 0; i < selected.length; i++) {
            pdu.addVar(new SnmpOID(_rowStatus, _tableModel.getIndex(selected[i])),
                           new SnmpInt(_deleteValue));
            Object portAddr = _tableModel.getValueAt(selected[i], _AddrIndex_Col);
            if (portAddr != null)
                deleteAddressList(getPeer(), pdu, ((SnmpInt) portAddr).getValue(),
                                      FC_ADDR_CHANGE);
            if (_PermitAll_Col != -1) {
                Object nodeAccess = _tableModel.getValueAt(selected[i], _PermitIndex_Col);
                if (nodeAccess != null)
                    deleteAddressList(getPeer(), pdu, ((SnmpInt) nodeAccess).getValue(),
                                      PERMIT_LSIT_CHANGE);
            }
            if (_AdvtisedIfIndex_Col != -1) {
                Object advIntfList = _tableModel.getValueAt(selected[i], _AdvtisedIfIndex_Col);
                if (advIntfList != null)
                    deleteAddressList(getPeer(), pdu, ((SnmpInt) advIntfList).getValue(),
                                      ADVTISE_IF_CHANGE);
            }
            // A row whose LUN cell is null has no index list to read; otherwise its recorded
            // mapping entries are destroyed, none if the list is empty.
            Object LUN = _tableModel.getValueAt(selected[i], _LocalLun_Col);
            if (LUN != null) {
                Array lunIndex = (Array) _tableModel.getValueAt(selected[i], _LunIndex_col);
                deleteLunMapping(pdu, lunIndex);
            }
        }
        return pdu;
    }
    /**
     * Picks the value and row-status columns for the list kind, walks the value column from the
     * given list index, and puts a RowStatus destroy(6) at the front of the PDU for each returned
     * entry, indexed by its last two sub-ids. Any kind other than FC_ADDR_CHANGE and
     * PERMIT_LSIT_CHANGE selects the advertised-interface list. An empty reply or walk error adds
     * nothing.
     */
    public static  void deleteAddressList(SnmpPeer peer, SnmpPDU deletePDU,
                                          int addrListIdx, int column) {
        int[] wwnOid;
        int[] rowStatusOid;

        if (column == FC_ADDR_CHANGE) {
            wwnOid = MibNode.get("fcAddress").getOid();
            rowStatusOid = MibNode.get("fcAddressRowStatus").getOid();
        } else if (column == PERMIT_LSIT_CHANGE) {
            wwnOid = MibNode.get("iscsiNodeName").getOid();
            rowStatusOid = MibNode.get("iscsiNodeNameRowStatus").getOid();
        } else {
            wwnOid = MibNode.get("nodeAdvIntfIfIndex").getOid();
            rowStatusOid = MibNode.get("nodeAdvIntfIfRowStatus").getOid();
        }

        int[] index = {addrListIdx};
        VarBindList vbl = new VarBindList(1);
        vbl.add(new SnmpVarBind(new SnmpOID(wwnOid, index)));
        try {
            SnmpPDU resp = SnmpFetch.getBulk(peer, vbl);
            vbl = resp.getVariables();
            if (vbl.size() == 0)
                return;

            index = new int[2];
            for (int i = 0; i < vbl.size(); i++) {
                int[] oid = vbl.get(i).getOid().getValue();
                index[0] = oid[oid.length - 2];
                index[1] = oid[oid.length - 1];
                deletePDU.getVariables().add(0, new SnmpVarBind(new SnmpOID(rowStatusOid, index),
                        new SnmpInt(6)));
            }
        } catch (SnmpException ex) {}
    }

    /**
     * Converts LUN text to its octet form through SnmpIscsiLun; createLunMapping and
     * setSecRemoteLun catch the SnmpException this declares.
     */
    public static SnmpString LunIdToName(String lun) throws SnmpException {
        return new SnmpIscsiLun(lun);
    }

    /**
     * With showLunZero false, LUN 0 is shown as ""; every call in this class passes true.
     */
    public static String LunNameToId(SnmpString lunName, boolean showLunZero) { 
        SnmpIscsiLun lun = new SnmpIscsiLun(lunName.getValue());
        return showLunZero ? lun.toString() :
                        (lun.toString().equals("0") ? "" : lun.toString());
    }
    
    /**
     * Also closes the initiator-access and advertised-interface dialogs opened from doIt, removing
     * each from the DialogListener registry before disposing it.
     */
    public void dispose() {
        super.dispose();

        DMDialog d = DialogListener.getInstance().getDialog("iSCSIInitiatorAccess");
        if (d != null) {
            DialogListener.getInstance().remove("iSCSIInitiatorAccess");
            d.dispose();
        }
        
        d = DialogListener.getInstance().getDialog("iSCSITargetAdvIntf");
        if (d != null) {
            DialogListener.getInstance().remove("iSCSITargetAdvIntf");
            d.dispose();
        }
    }

    /**
     * Re-reads the table after writing, because an apply changes the mapping entries and list
     * indices that the hidden columns and joined LUN text were built from.
     */
    protected void set() throws Exception {
        super.set();
        get();
    }

    /**
     * Column holding a row's FC address list index; setPWWN and setLun hand it to
     * insertAddressList, and setLun writes 0 into it when LUNs replace the address list.
     */
    protected int[] getPortWWNOid() {
        return MibNode.get("fc2IscsiPortFCAddrListIndex").getOid();
    }

    /**
     * Takes the last two sub-ids of a varbind OID as the row index; the OID needs at least two
     * sub-ids.
     */
    protected int[] getPortWWNOidIndexFromOid(int oid[]) {
        return new int[]{oid[oid.length - 2], oid[oid.length - 1]};
    }

    /**
     * Default column positions; a subclass overrides these to change the layout.
     */
    protected int getAutoCreatePos() { return 2; }
    protected int getAddrPos() { return 3; }
    protected int getSecAddrPos() { return 4; }
    protected int getLocalLunPos() { return 5; }
    protected int getRemoteLunPos() { return 6; }
    protected int getRemoteSecLunPos() { return 7; }
    protected int getPermitAllPos() { return 8; }
    protected int getPermitPos() { return 9; }
    protected int getAdvPos() { return 10; }
    protected int getTresPassModePos() { return 11; }
    protected int getRevertToPrimaryPortPos() { return 12; }
    /**
     * Hidden columns placed after the visible ones; they need to fall within the four slots
     * buildRow adds to each row.
     */
    protected int getAddrIndexColPos() { return _vars.length + 2; }
    protected int getPermitIndexColPos() { return _vars.length + 3; }
    protected int getAdvtisedIfIndexPos() { return _vars.length + 4; }
    protected int getLunIndexColPos() { return _vars.length + 5; }

    /**
     * 'N' opens the initiator access dialog for the selected row, indexed by the first two sub-ids
     * of the row index in column 0 plus the row's permitted-node list index; 'V' does the same for
     * advertised interfaces. Any insert dialog still open on the reused panel is closed, and the
     * dialog is tied to this table and titled with the row's column 1 value. Other keys go to the
     * base class.
     */
    protected void doIt(char ch, ActionEvent e) throws Exception{
        // open the initiator access or advertised interface dialog
        if (ch == 'N' && _PermitAll_Col != -1) {
            Object nodeAccess = _tableModel.getValueAt(_table.getSelectedRow(), _PermitIndex_Col);
            int[] iscsiIndex = ((SnmpOID) _tableModel.getValueAt(_table.getSelectedRow(), 0)).getValue();
            int[] index = {iscsiIndex[0], iscsiIndex[1], ((SnmpInt) nodeAccess).getValue()};

            DMDialog accessDlg = DialogListener.getInstance().dialogAction("iSCSIInitiatorAccess", index);
            if (accessDlg != null) {
                DMPanel p = accessDlg.getPanel(0);
                if (p != null) {
                    InsertDialog insertD = ((EditIscsiNodeTable) p).getInsertDialog();
                    if (insertD != null)
                        insertD.dispose();
                }

                accessDlg.setParentTable(this);
                accessDlg.setTitle(Discover.getDeviceName() +
                               " - Initiator Access   " + _tableModel.getValueAt(_table.getSelectedRow(), 1));  
            }
        } else if (ch == 'V' && _AdvtisedIfIndex_Col != -1) {
            Object advIntf = _tableModel.getValueAt(_table.getSelectedRow(), _AdvtisedIfIndex_Col);
            int[] iscsiIndex = ((SnmpOID) _tableModel.getValueAt(_table.getSelectedRow(), 0)).getValue();
            int[] index = {iscsiIndex[0], iscsiIndex[1], ((SnmpInt) advIntf).getValue()};

            DMDialog advIntDlg = DialogListener.getInstance().dialogAction("iSCSITargetAdvIntf", index);
            if (advIntDlg != null) {
                DMPanel p = advIntDlg.getPanel(0);
                if (p != null) {
                    InsertDialog insertD = ((EditIscsiTargetAdvIntfTable) p).getInsertDialog();
                    if (insertD != null)
                        insertD.dispose();
                }

                advIntDlg.setParentTable(this);
                advIntDlg.setTitle(Discover.getDeviceName() +
                       " - Advertised Interfaces   " + _tableModel.getValueAt(_table.getSelectedRow(), 1));
            }
        } else
            super.doIt(ch, e);
    }

    /**
     * Uses the model below so cell activity and validation follow this table's rules.
     */
    protected DmTableModel buildTableModel() {
        return new SnmpFc2IscsiTableModel();
    }

    /**
     * Table model deciding which cells can be edited and validating edited address and LUN cells
     * before sendPdu runs.
     */
    class SnmpFc2IscsiTableModel extends DmTableModel {
        public boolean isCellActive(int row, int col) {
            // Primary address, permit-all and revert columns are editable only when the row's
            // auto-create value is the string "false", or always when there is no auto-create
            // column.
            if (col ==  _Addr_Col || col == _PermitAll_Col ||
                col == _RevertToPrimaryPort_Col) {
                if (_AutoCreate_Col == -1)
                    return true;

                Object autoCreate = getValueAt(row, _AutoCreate_Col);
                return autoCreate != null && (autoCreate.equals("false"));
            }
            
            // LUN and secondary address cells also need a primary address, either the raw SnmpInt
            // list index (nonzero) or the translated string (non-empty). A secondary LUN also
            // needs a secondary address and is never editable on 1.1.
            if (col == _LocalLun_Col || col == _RemoteLun_Col || col == _RemoteSecLun_Col ||
                col == _SecAddr_Col) {
                if (col == _RemoteSecLun_Col && Discover.getSysVersionInterim().equals("1.1"))
                    return false;
                
                if (_AutoCreate_Col != -1) {
                    Object autoCreate = getValueAt(row, _AutoCreate_Col);
                    if (autoCreate == null || autoCreate.equals("true"))
                        return false;
                }

                Object pWWN = getValueAt(row, _Addr_Col);
                Object secPWWN = getValueAt(row, _SecAddr_Col);
                if (col == _RemoteSecLun_Col && (secPWWN == null || 
                    (secPWWN instanceof SnmpInt && ((SnmpInt) secPWWN).getValue() == 0) ||
                    (secPWWN instanceof String && ((String) secPWWN).equals(""))) )
                    return false;
                    
                if (pWWN == null)
                    return false;

                if (pWWN instanceof SnmpInt)
                    return ((SnmpInt) pWWN).getValue() != 0;

                if (pWWN instanceof String)
                    return ! ((String) pWWN).equals("");
            } 
            // Values of other types in these columns, and every other column, follow the base
            // model.
            return super.isCellActive(row, col);
        }

        protected SnmpVar getChangedCell(int row, int col) throws Exception {
            // Address text is parsed as a WWN and checked against the fcAddress node's
            // constraints; empty text gives a zero-length octet string, and parse errors are
            // rethrown with the column header prefixed.
            if (col == _Addr_Col || col == _SecAddr_Col) {
                SnmpString d;
                Object o = getValueAt(row, col);
                if (o == null || o.equals(""))
                    d = new SnmpString(new byte[0]);
                else {
                    try {
                        d = new SnmpWWN((String) o, false);
                    } catch (NumberFormatException ex) {
                        throw new Exception(getHeaders()[col] + ": " + ex.getMessage());
                    }

                    checkCell(d, _fcAddressMibNode, getHeaders()[col], row, col);
                }
                return d;
            } else if (col == _LocalLun_Col || col == _RemoteLun_Col || col == _RemoteSecLun_Col) {
                String localLun = (String)getValueAt(row, _LocalLun_Col);
                String remoteLun = (String) getValueAt(row, _RemoteLun_Col);
                String remoteLunSec = (String) getValueAt(row, _RemoteSecLun_Col);
                StringTokenizer st = new StringTokenizer(localLun, ",");
                int localLunCt = st.countTokens();
                while (st.hasMoreTokens()) {
                    try {
                        new SnmpIscsiLun(st.nextToken().trim());
                    } catch (NumberFormatException ex) {
                        throw new Exception(getHeaders()[col] + ": " + ex.getMessage());
                    }
                }
                st = new StringTokenizer(remoteLun, ",");
                int remoteLunCt = st.countTokens();
                while (st.hasMoreTokens()) {
                    try {
                        new SnmpIscsiLun(st.nextToken().trim());
                    } catch (NumberFormatException ex) {
                        throw new Exception(getHeaders()[col] + ": " + ex.getMessage());
                    }
                }
                st = new StringTokenizer(remoteLunSec, ",");
                int remoteLunSecCt = st.countTokens();
                // On 1.1 the secondary text is counted but its parts are not parsed.
                if (!Discover.getSysVersionInterim().equals("1.1")) {
                    while (st.hasMoreTokens()) {
                        try {
                            new SnmpIscsiLun(st.nextToken().trim());
                        } catch (NumberFormatException ex) {
                            throw new Exception(getHeaders()[col] + ": " + ex.getMessage());
                        }
                    }
                }
                if (localLunCt != remoteLunCt) {
                    throw new Exception(getHeaders()[col] +
                                        ": should have the same number of Local/Remote Luns");
                }

                if (!Discover.getSysVersionInterim().equals("1.1") && 
                    isCellActive(row, _RemoteSecLun_Col) && remoteLunSecCt != 0 &&
                    remoteLunSecCt != remoteLunCt) {
                        throw new Exception(getHeaders()[col] +
                          ": should have the same number of Remote primary/secondary Luns");
                }

                // sendPdu removes the varbinds of LUN cells and writes the LUNs through the
                // mapping table, so this value is not what reaches the agent.
                return new SnmpString("");
            } else
                return super.getChangedCell(row, col);
        }
    }
}
