/*
 * Backs a Swing table with rows fetched over SNMP from a set of switches, and writes edited cells
 * and deleted rows back with SET requests. Each fetch method resets _responseData, picks a request
 * kind in _state, sends one request per peer while counting them in _numOutstanding, then blocks
 * in wait() until callback() has drained the counter or getWaitTime() expires. callback()
 * dispatches usable replies on _state: GETNEXT replies add a row and reuse the PDU for the next
 * request, GET replies add or refresh rows, and the filter map built by getMultiIndexedTableVars
 * routes walks through per-peer index lists. The columns a switch gets depend on isMDS() and on
 * per-model column sets registered with addSwitchMibVars. The peer list is narrowed by model type,
 * software version and feature control, and to the CFS master alone when a CFS feature name is
 * set. Rows built by addElement hold the peer in slot 0, the index OID in slot 1 for tables, then
 * one cell per column.
 */
package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.jnm.SysUpTimeIf;
import com.cisco.dcbu.lib.logging.DefaultLogger;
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
import com.cisco.dcbu.lib.ui.PerspectiveIf;
import com.cisco.dcbu.lib.ui.PerspectiveManager;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.IntHashMap;
import com.cisco.dcbu.lib.util.SyncedInt;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.map.actions.SelectionAction;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableCellRenderer;

public class SmTableModel extends SnmpTableModel implements SnmpCallbackIf, SnmpAggregrateIf,
        DataViewModelIf {
    /**
     * Column variable names as passed to setAttr; entry i is shown in column i + _offset, and null
     * entries are allowed and skipped by getVarIndex and setVarEditable.
     */
    protected String[] _vars;
    /**
     * Rows of the current fetch; each fetch method replaces it with a new Array and hands it to
     * setData at once, so rows appended by callbacks appear while replies are still arriving.
     */
    protected Array _responseData;
    /**
     * OID of the column at _offset, captured at the start of each fetch; processCallback strips it
     * from a reply OID to get the row index.
     */
    protected int[] _firstOid;
    /**
     * Kind of request in flight, one of the *_REQ constants; callback, processCallback and
     * validateVbl branch on it, so it must be set before any request is sent.
     */
    protected int _state;
    /**
     * Row index used by scalar models and as the default index that getIndex() sends.
     */
    protected int _index;
    /**
     * When not -1, isEnd stops a table walk once the first index component reaches this value;
     * clear() resets it to -1.
     */
    protected int _stopIndex = -1;
    protected boolean _isScalar;
    /**
     * OID of the row-status column; processDeleteRow writes _deleteValue to it for each deleted
     * row, and a null value disables the delete button.
     */
    protected int[] _rowStatus;
    /**
     * Row-status values written to create or delete a row.
     */
    protected int _insertValue;
    protected int _deleteValue;
    /**
     * Index variables placed ahead of the column variables in getInsertVars.
     */
    protected String[] _indexVars;
    /**
     * A non-null list here replaces the one getInsertVars would build.
     */
    protected String[] _insertFormVars = null;
    protected Class _insertFormClass;
    /**
     * Peers whose request timed out in the last fetch, filled by checkSnmpCallbackErr and read by
     * getTimeouts, getLivePeers and isPeerTimedOut.
     */
    protected Array _timedoutPeers;
    /**
     * Distinct peers a request was sent to in the last fetch; peers whose PDU came out empty are
     * not counted.
     */
    protected Array _queriedPeers;
    /**
     * Error text gathered during apply and delete, from snmpAggregrate and from partial-failure
     * counts, and raised by postErrorMsg.
     */
    protected Array _setErrMsg;
    /**
     * Optional checkers run against each changed cell before a SET; a match adds a warning the
     * user must confirm.
     */
    protected SmTableModelCellChecker[] _cellCheckers;
    /**
     * Cached peer list; once non-null, getWrkingPeers returns it for any domain until
     * setWrkingPeers or getFeatureCtrlPeers replaces it.
     */
    protected SnmpPeer[] _wrkingPeers = null;
    /**
     * Per peer FilterInfo holding the sorted first indices to walk and the current position _step;
     * a non-null map together with GETNEXT_REQ sends replies to processMultiIndexedTableCallback.
     */
    protected HashMap _peers2MultiIndexedFilters = null;
    protected boolean _tableFiltered = false;
    protected InsertDialog _myInsertDlg;
    /**
     * When true, replies pass through validateVbl before rows are added or refreshed; getTableVars
     * with row filters turns it on.
     */
    protected boolean _validateVbl;
    /**
     * When true, GET_ROWS_REQ replies are added without calling validateVbl even while
     * _validateVbl is set.
     */
    protected boolean _validateGETEntireVbl = false;
    /**
     * Minimum switch software version at which validateInsertRowVbl runs validateVbl; when null
     * every row passes.
     */
    protected String _validateInsertRowVblSwVerGreaterThanEqual; // currently, only for insert-row
    /**
     * Version bounds checked by isVersionSupported; the strict bound wins over the inclusive one
     * when both are set, and they are applied only to switches reporting isMDS().
     */
    protected String _swVersionSupportedGreaterThan;
    protected String _swVersionSupportedGreaterThanEqual;
    protected String _swVersionSupportedLessThan;
    protected String _swVersionSupportedLessThanEqual;
    /**
     * Switch model types that getWrkingPeers and the filter fetches leave out.
     */
    protected int[] _unSupportedSwitchModelTypes;
    protected String _wizSignature;
    /**
     * Per peer list of RowInfo in the same order as the rows put into that peer's GET by
     * getTableCols; updateCols relies on that order to match reply blocks to rows.
     */
    protected HashMap _peers2RowsGetCols;
    /**
     * When true, a fully successful applyChanges re-reads the changed rows with getTableCols.
     */
    boolean _refreshChangedRow;
    // passed to SnmpAggregrate.set() when applying changes
    protected boolean _fragPduOnByte;
    /**
     * When true and the domain is a VSAN, peers are gathered from every VSAN object with the same
     * id in the fabric.
     */
    protected boolean _ignoreSegmentedVsan = false;
    protected String _cfsFeatureName = null;
    /**
     * Master peer for the CFS feature; when set it becomes the only working peer and column 0 is
     * headed Master.
     */
    protected SnmpPeer _cfsMasterPeer = null;
    /**
     * Feature indices whose peer lists a switch must appear in; entry [j][0] is looked up in
     * SmFeatureCtrlUtil.
     */
    protected int[][] _featurectrlIndices = null;
    /**
     * Switches below this version skip the feature-control check in validatePeerforFeature.
     */
    protected String _featureCtrlVersion = null;
    protected Vsan _cfsVsan = null;
    protected boolean _isStatsTable = false;
    protected String _editMethod;
    /**
     * When true, the index labels used as sort keys are computed with the row's peer.
     */
    protected boolean _indexTranslationNeedSwitch = false;
    /**
     * Position inside the row index OID that getSelectedRowLinkIfIndex reads as the ifIndex.
     */
    protected int _ifIndexOffset = 0;
    public static final byte GET_ROW_REQ = 1;
    public static final byte GETNEXT_REQ = 2;
    public static final byte GET_ROWS_REQ = 3;
    public static final byte GETBULK_REQ = 4;
    public static final byte SET_REQ = 5;
    public static final byte GET_COLS_REQ = 6;
    /**
     * A table refresh is queued when the row count equals this value or when no request is
     * outstanding.
     */
    static final int UPDATETABLE_PER_NROW = 20;
    /**
     * postErrorMsg stops at the message in this position and throws with a pointer to the log.
     */
    static final int MAX_ERR_MSG = 50;
    /**
     * Set by cleanup(); callbacks that arrive afterwards add no rows and send no follow-up
     * GETNEXT.
     */
    protected boolean _outScope = false;
    /**
     * Per switch model type column names and MIB nodes for switches that do not report isMDS(),
     * filled by addSwitchMibVars; node arrays line up with table columns, name arrays start at
     * column _offset.
     */
    protected IntHashMap _switch2MibVars;
    protected IntHashMap _switch2MibNodes;
    /**
     * Passed to getSnmpPeers when building the working peer list.
     */
    protected boolean _needQuail = false;
    protected boolean _checkForEmptyColumns = false;
    /**
     * Number of requests sent but not yet answered; fetch methods wait on it and callback()
     * notifies waiters when it drops to zero.
     */
    protected final SyncedInt _numOutstanding;

    /**
     * Starts with empty result and peer lists; the data view is reset only if it already exists.
     */
    public SmTableModel() {
        _responseData = new Array();
        _timedoutPeers = new Array();
        _queriedPeers = new Array();
        _setErrMsg = new Array();
        _wrkingPeers = null;
        _peers2RowsGetCols = new HashMap();
        _numOutstanding = new SyncedInt(0);
        _cfsView = null;
        _oldFilters = null;

        DataView dv = BrowserFrame.getDataView(); // instance may not be available yet
        if (dv != null) {
            dv.modelReset();
        }
    }

    /**
     * Also inserts a toolbar button at the given position; unlike the no-argument constructor it
     * expects the data view to exist.
     */
    public SmTableModel(String bitmap, String tip, int index, String action,
            ActionListener listener) {
        this();

        String[] buttons = {
                bitmap, tip, action
        };
        DataView dv = BrowserFrame.getDataView();
        dv.insertButton(index, new String[][] {
            buttons
        }, new ActionListener[] {
            listener
        });
    }

    public final boolean[] getEditable() {
        return super.getEditable();
    }

    /**
     * Editing is allowed only when the current perspective marks this model's class as editable;
     * otherwise an all-false array of the same length is installed, and a null array is then
     * ignored.
     */
    public void setEditable(boolean[] editable) {
        PerspectiveIf p = PerspectiveManager.getInstance().getView();
        if (p != null && p.isTableEditable(getClass().getName())) {
            super.setEditable(editable);
        } else if (editable != null) {
            // make SmTableModel React same as TableModel
            // if given user's preference, set editable to all false
            boolean[] rEditable = new boolean[editable.length];
            for (int i = 0; i < rEditable.length; i++)
                rEditable[i] = false;
            super.setEditable(rEditable);
        }
    }

    public int[] getFirstOid() {
        return _firstOid;
    }

    /**
     * Same perspective rule per column: without permission the column is made read-only whatever
     * newState is.
     */
    public void setEditable(int col, boolean newState) {
        PerspectiveIf p = PerspectiveManager.getInstance().getView();
        if (p != null && p.isTableEditable(getClass().getName())) {
            super.setEditable(col, newState);
        } else {
            super.setEditable(col, false);
        }
    }

    /**
     * Builds columns for vars with one leading column for scalars and two for tables; the first
     * header reads Master when a CFS feature and master are both known, and tables get an Id
     * column holding the index OID.
     */
    public void setAttr(String[] vars, String[] tips, int index, boolean isScalar) {
        _isScalar = isScalar;
        _index = index;
        _vars = vars;
        build(vars, tips, _isScalar ? 1 : 2);

        setHeader(0, (_cfsFeatureName != null && _cfsMasterPeer != null) ? "Master" : "Switch");

        if (!_isScalar) {
            setHeader(1, "Id");
        }

    }

    public void setCellChecker(SmTableModelCellChecker[] cellCheckers) {
        _cellCheckers = cellCheckers;
    }

    /**
     * Discards pending edits, data, headers and editability and resets the walk stop index, so
     * setAttr must run again before the model is reused.
     */
    public void clear() {
        resetChanges(false);
        setData(null);
        setHeaders(null);
        setEditable(null);
        _stopIndex = -1;
        _vars = null;
    }

    /**
     * Get table data using GET
     */
    public Array getVars(SnmpPeer[] peers) throws SnmpException {
        // Sends one GET for the row at getIndex(peer) to each peer and blocks until the replies
        // are in or getWaitTime() elapses; rows are added by processCallback through
        // addCallbackRow. A null or empty peer list returns an empty Array without touching the
        // display.
        _responseData = new Array();
        if (peers == null || peers.length == 0)
            return _responseData;

        // send the pdu and wait for replies
        _state = GET_ROW_REQ;
        setData(_responseData);
        _timedoutPeers.clear();
        _queriedPeers = new Array();
        _firstOid = _mibNodes[_offset].getOid();

        // The counter is zeroed before sending and raised once per sent PDU; callback() lowers it
        // per reply and wakes the waiter at zero.
        _numOutstanding.set(0);
        synchronized (_numOutstanding.getLock()) {
            for (int i = 0; i < peers.length; i++) {
                SnmpPDU pdu = buildGetPdu(peers[i], getIndex(peers[i]));

                // some model may only have sub tables and the first MibVar (_mibVar[0]) may be null
                if (pdu.getVariables().size() == 0)
                    continue;

                // The reply comes back through callback() because this model is passed as the
                // handler.
                peers[i].send(pdu, this);
                _numOutstanding.increment();
                _queriedPeers.addUniqueElement(pdu.getPeer());
            }
        } // synchronized
        // wait until number outstanding is decremented to 0
        if (_numOutstanding.get() > 0)
            wait(_numOutstanding);

        return _responseData;
    }

    /**
     * Waits at most getWaitTime() milliseconds for a notify on o; an interrupt ends the wait early
     * and is swallowed, so callers go on with whatever rows have arrived.
     */
    public void wait(Object o) {
        try {
            synchronized (o) {
                o.wait(getWaitTime());
            }
        } catch (InterruptedException ex) {
        }
    }

    /**
     * Example: a 3000 ms timeout with 2 retries gives 3000 * 3 + 5000 = 14000 ms.
     */
    protected int getWaitTime() {
        // worst case: (retries + 1) * timeout, plus 5 seconds
        return SnmpPeer._Timeout * (SnmpPeer._Retries + 1) + (5 * 1000); // in milli secs
    }

    /**
     * Verify the vbl for a GET of entire row before performing actual insert.
     * 
     * @return true if vbl okay, false if vbl has only empty cells
     */
    protected boolean validateInsertRowVbl(SnmpPeer peer, VarBindList vbl, int state) {
        // Validation is skipped when no version is configured or when the switch runs an older
        // version than the configured one.
        if (_validateInsertRowVblSwVerGreaterThanEqual == null)
            return true;

        Switch s = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
        if (!s.isVersionGreaterThanEqual(_validateInsertRowVblSwVerGreaterThanEqual))
            return true;

        return validateVbl(peer, vbl, state);
    }

    /**
     * Validate the vbl returned by an MDS switch. Vbs whose OID is outside the requested column or
     * whose index does not match the row's index are replaced by a kNoSuchInstance null value;
     * for multi-row responses, row blocks whose first value is of type 5 are removed.
     * Returns false if no vb is left, true otherwise.
     */
    protected boolean validateVbl(SnmpPeer peer, VarBindList vbl, int state) {
        // Replies from switches not reporting isMDS() are accepted unchanged.
        Switch s = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
        if (!s.isMDS())
            return true;

        SnmpVarBind vb1 = vbl.getVb(0);
        // A GETNEXT reply holds one row: the row index is the part of the first vb's OID after the
        // first column's OID, and each later vb is checked against the next non-null column.
        if (state == GETNEXT_REQ) {

            int[] tOid = vb1.getOid().getValue();
            // Example: a first column OID of length 12 and a reply OID of length 14 leave the last
            // two parts in tIdx.
            int[] tIdx = new int[tOid.length - _mibNodes[_offset].getOid().length];
            System.arraycopy(tOid, (tOid.length - tIdx.length), tIdx, 0, tIdx.length);
            // i walks the column nodes, jumping over null ones, while j walks the vbs in order, so
            // the vbl must carry one vb per non-null column.
            for (int i = _offset + 1, j = 1; i < _mibNodes.length && j < vbl.size(); i++, j++) {
                boolean bExist = true;
                if (_mibNodes[i] == null) {
                    bExist = false;
                    for (int k = i + 1; k < _mibNodes.length; k++) {
                        if (_mibNodes[k] != null) {
                            i = k;
                            bExist = true;
                            break;
                        }
                    }
                }

                if (!bExist)
                    continue;

                int[] mibOID = _mibNodes[i].getOid();
                SnmpVarBind vb = vbl.getVb(j);
                int[] cOid = vb.getOid().getValue();

                // Can GET a leaf oid, so current OID may be shorter than the mib node OID
                if (cOid.length < mibOID.length) {
                    // A shorter OID cannot carry an index, so the vb is given the column OID plus
                    // the row index and a null value.
                    repairVb(mibOID, cOid, tIdx, vb);
                    continue;
                }

                int[] cIdx = new int[cOid.length - mibOID.length];
                System.arraycopy(cOid, (cOid.length - cIdx.length), cIdx, 0, cIdx.length);

                // the returned oid must belong to the column and to the row of the first vb
                if (!SnmpOID.startsWith(mibOID, cOid) || !SnmpOID.startsWith(tIdx, cIdx)) {
                    // repairVb rewrites the OID too, so the row keeps one vb per column in column
                    // order.
                    repairVb(mibOID, cOid, tIdx, vb);
                }
            }

        } else {
            // Remove any vb with null value, these are bogus vb.
            // Every vb block has the same size.

            // Determine the size of each vb block.
            int blockSize = 0;
            // Counts non-null nodes across the whole _mibNodes array, positions before _offset
            // included.
            for (MibNode mibNode : _mibNodes) {
                if (mibNode != null)
                    blockSize++;
            }

            // Remove the bogus vb blocks.
            for (int i = vbl.size() - blockSize; i >= 0; i -= blockSize) {
                // Blocks are visited from last to first so removing one does not shift blocks
                // still to be checked; only the first vb of a block decides. Example: blockSize 3
                // with 9 vbs checks positions 6, 3 and 0.
                if (vbl.get(i).getVar().getType() == SnmpVar.NULL)
                    vbl.removeRange(i, i + blockSize);
            }
            // Every block was removed, which callers treat as an empty reply and add nothing.
            if (vbl.size() == 0)
                return false;

            // For GETBULK the per-column check is repeated for each row block, on a list built
            // with rowVbl.copy.
            if (state == GETBULK_REQ) {
                for (int k = 0; k < vbl.size(); k += blockSize) {
                    VarBindList rowVbl = new VarBindList(blockSize);
                    rowVbl.copy(vbl, k, blockSize);

                    // Each block's own first vb supplies the row index that the rest of that block
                    // is compared with.
                    vb1 = rowVbl.getVb(0);
                    int[] tOid = vb1.getOid().getValue();
                    int[] tIdx = new int[tOid.length - _mibNodes[_offset].getOid().length];
                    System.arraycopy(tOid, (tOid.length - tIdx.length), tIdx, 0, tIdx.length);
                    for (int i = _offset + 1, j = 1; i < _mibNodes.length && j < rowVbl.size(); i++, j++) {
                        boolean bExist = true;
                        if (_mibNodes[i] == null) {
                            bExist = false;
                            for (int l = i + 1; l < _mibNodes.length; l++) {
                                if (_mibNodes[l] != null) {
                                    i = l;
                                    bExist = true;
                                    break;
                                }
                            }
                        }

                        if (!bExist)
                            continue;

                        int[] mibOID = _mibNodes[i].getOid();
                        SnmpVarBind vb = rowVbl.getVb(j);
                        int[] cOid = vb.getOid().getValue();

                        // Can GET a leaf oid, so current OID may be shorter than the mib node OID
                        if (cOid.length < mibOID.length) {
                            // asSnmpNull
                            vb.setVar(new SnmpNull((byte) 20));
                            continue;
                        }

                        int[] cIdx = new int[cOid.length - mibOID.length];
                        System.arraycopy(cOid, (cOid.length - cIdx.length), cIdx, 0, cIdx.length);

                        // the returned oid must belong to the column and to the row of the first vb
                        if (!SnmpOID.startsWith(mibOID, cOid) || !SnmpOID.startsWith(tIdx, cIdx))
                            vb.setVar(new SnmpNull((byte) 20));
                    }

                }
            }

        }

        // Other states reach here after only the null-block pruning, without per-column checks.
        return true;
    }

    /**
     * Only mibOid, tableIndex and vb are used; the vb is rewritten in place to the column OID
     * followed by the row index.
     */
    protected void repairVb(int[] mibOid, int[] cOid, int[] tableIndex, SnmpVarBind vb) {
        vb.setOid(new SnmpOID(mibOid, tableIndex));
        vb.setVar(new SnmpNull((byte) 20));
    }

    /**
     * Wraps the list from buildGetVbl in a GET request.
     */
    public SnmpPDU buildGetPdu(SnmpPeer peer, int[] index) {
        VarBindList vbl = buildGetVbl(peer, index);
        return new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl);
    }

    public VarBindList buildGetVbl(SnmpPeer peer, int[] index) {
        VarBindList vbl = new VarBindList();
        return buildGetVbl(vbl, peer, index);
    }

    /**
     * Adds one GET vb per non-null column from _offset on, using the column set getMibNodes picks
     * for the switch; a switch without a column set adds nothing, which callers skip. Because it
     * appends to the given list, getTableCols can pack several rows for one peer into one GET.
     */
    public VarBindList buildGetVbl(VarBindList vbl, SnmpPeer peer, int[] index) {
        Switch s = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
        MibNode[] mibNodes = getMibNodes(s);
        if (mibNodes != null) {
            for (int k = _offset; k < mibNodes.length; k++) {
                if (mibNodes[k] == null)
                    continue;

                // some model may only have sub table and MibVar of _mibVar[offset+1] may be null
                vbl.add(new SnmpVarBind(new SnmpOID(mibNodes[k].getOid(), buildGetVBLIndex(peer,
                        index, k))));
            }
        }

        return vbl;
    }

    /**
     * Hook for the per-column index of a GET; by default every column uses the row index
     * unchanged.
     */
    protected int[] buildGetVBLIndex(SnmpPeer peer, int[] index, int k) {
        return buildGetVBLIndex(index, k);
    }

    protected int[] buildGetVBLIndex(int[] index, int k) {
        return index;
    }

    /**
     * The default row index is the single value _index, whatever the peer.
     */
    protected int[] getIndex(SnmpPeer peer) {
        return getIndex();
    }

    protected int[] getIndex() {
        int[] index = new int[1];
        index[0] = _index;
        return index;
    }

    /**
     * Starts a GETNEXT walk of the whole table on each peer from getIndex(peer) and blocks like
     * getVars; the walk goes on from processCallback until isEnd or prepareGetNextPdu ends it.
     * Clearing the multi-index map keeps these replies out of processMultiIndexedTableCallback.
     */
    public Array getTableVars(SnmpPeer[] peers) throws SnmpException {
        _responseData = new Array();
        if (peers == null || peers.length == 0)
            return _responseData;

        // send the pdu and wait for replies
        setData(_responseData);
        _timedoutPeers.clear();
        _queriedPeers = new Array();
        _firstOid = _mibNodes[_offset].getOid();
        // 2 is GETNEXT_REQ.
        _state = 2;
        _peers2MultiIndexedFilters = null;

        _numOutstanding.set(0);
        synchronized (_numOutstanding.getLock()) {
            for (int i = 0; i < peers.length; i++) {
                SnmpPDU pdu = buildGetTablePdu(peers[i], getIndex(peers[i]));

                // some model may only have sub tables and the first MibVar (_mibVar[0]) may be null
                if (pdu.getVariables().size() == 0)
                    continue;

                peers[i].send(pdu, this);
                _numOutstanding.increment();
                _queriedPeers.addUniqueElement(pdu.getPeer());
            }

        }
        // wait until number outstanding is decremented to 0
        if (_numOutstanding.get() > 0)
            wait(_numOutstanding);

        return _responseData;
    }

    /**
     * Build a SnmpPDU to start getnext at index to get the entire table
     */
    protected SnmpPDU buildGetTablePdu(SnmpPeer peer, int[] index) {
        // One null-valued vb per non-null column, so each GETNEXT reply carries the next row for
        // every column at once.
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GETNEXT_REQ_MSG, new VarBindList(_mibNodes.length));
        Switch s = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
        MibNode[] mibNodes = getMibNodes(s);
        if (mibNodes != null) {
            int k = _offset;
            for (int j = k; j < mibNodes.length; j++) {
                if (mibNodes[j] == null)
                    continue;

                // some model may only have sub table and MibVar of _mibVar[offset+1] may be null
                pdu.addNull(new SnmpOID(mibNodes[j].getOid(), getTableGetNextIndex(peer, index, j)));
            }
        }

        return pdu;
    }

    /**
     * Return the index for the get next.
     * 
     * @param peer the Switch being queried
     * @param index the index of the Table Model
     * @param col the column number
     */
    public int[] getTableGetNextIndex(SnmpPeer peer, int[] index, int col) {
        // The default start point is the model index for every column.
        return index;
    }

    /**
     * using snmp GET (scalar) or GETNEXT (table) to get table vars
     */
    public Array getTableVars(MgmtDomainIf mgmtDomain, boolean oneSwitch) throws SnmpException {
        // make sure the matching CFS view is selected
        int v = SmCfsUtil.getInstance().getCfsView(getCfsFeatureName(), getCfsVsan());
        // Syncs the Running/Pending buttons with the current CFS view: a value of 1 selects the
        // first button, any other value except -1 selects the second.
        if (v != -1 && _cfsView != null) {
            _cfsView.getButton(v == 1 ? 0 : 1).setSelected(true);
        }
        _responseData = new Array();
        if (mgmtDomain == null)
            return _responseData;

        // oneSwitch chooses a single-row GET through getVars over a full GETNEXT walk.
        if (oneSwitch)
            return getVars(mgmtDomain);
        else
            return getTableVars(mgmtDomain);
    }

    /**
     * using snmp GETNEXT to get table vars
     */
    public Array getTableVars(MgmtDomainIf mgmtDomain) throws SnmpException {
        return getTableVars(getWrkingPeers(mgmtDomain));
    }

    /**
     * using snmp GET to get table vars
     */
    public Array getVars(MgmtDomainIf mgmtDomain) throws SnmpException {
        return getVars(getWrkingPeers(mgmtDomain));
    }

    /**
     * Get the table rows selected by the filters
     */
    public Array getTableVars(SmFilter[] filters) throws SnmpException {
        int v = SmCfsUtil.getInstance().getCfsView(getCfsFeatureName(), getCfsVsan());
        if (v != -1 && _cfsView != null)
            _cfsView.getButton(v == 1 ? 0 : 1).setSelected(true);

        // With a CFS feature the filters are replaced by one filter on the CFS master, and the old
        // view filter is saved for restoreFilter4CFS.
        filters = setCfsInvoker(filters);

        return getTableVars(filters, true);
    }

    /**
     * Get the table rows selected by the filters; filters without indices get the entire table
     */
    public Array getTableVars(SmFilter[] filters, boolean bSetViewFilter) throws SnmpException {
        // Filters with row indices, or with a null peer, get a GET of exactly those rows; filters
        // without indices are collected and walked afterwards with getTableVars(peers). Peers
        // failing the version, model or feature checks are skipped.
        _responseData = new Array();
        if (filters == null || filters.length == 0)
            return _responseData;

        // set the view filter equal to the invoker
        if (bSetViewFilter)
            setViewFilter(filters);

        // send the pdu and wait for replies
        _state = GET_ROWS_REQ;
        setData(_responseData);
        _timedoutPeers.clear();
        _queriedPeers = new Array();
        _firstOid = _mibNodes[_offset].getOid();

        ArrayList peersGetNext = new ArrayList();

        _numOutstanding.set(0);
        synchronized (_numOutstanding.getLock()) {
            for (int i = 0; i < filters.length; i++) {
                if (filters[i] == null)
                    continue;

                SnmpPeer peer = filters[i].getSnmpPeer();
                if (!isVersionSupported(peer) || !isModelTypeSupported(peer))
                    continue;

                if (!validatePeerforFeature(peer))
                    continue;
                if (peer == null || filters[i].getIndicesCount() != 0) {

                    // Turns on reply validation so processCallback drops row blocks whose first
                    // value is null before addElements runs.
                    _validateVbl = true; // to filter out any empty cells

                    // One vb per column for every index of the filter, in index order, so
                    // addElements can cut the reply into equal row blocks.
                    VarBindList vbl = buildGetTableVarsVbl(filters[i]);

                    // some model may only have sub tables and the first MibVar (_mibVar[offset]) is null
                    if (vbl.size() == 0)
                        continue;

                    SnmpFetch f = new SnmpFetch();
                    // Sent through SnmpFetch rather than peer.send; the reply still reaches
                    // callback() because this model is the handler.
                    f.getWithFixedRoundTripDelay(peer, vbl, this, 10);
                    _numOutstanding.increment();
                    _queriedPeers.addUniqueElement(peer);

                } else {
                    peersGetNext.add(peer);
                }
            }
        }
        // wait until number outstanding is decremented to 0
        if (_numOutstanding.get() > 0) {
            wait(_numOutstanding);
            // _tableFiltered is set only when at least one row GET was sent.
            _tableFiltered = true;
        }

        // The whole-table walk runs after the row GETs have finished, because getTableVars(peers)
        // replaces _responseData; the saved rows get the walk's rows appended and are installed
        // again.
        if (peersGetNext.size() != 0) {
            Array data = _responseData;

            SnmpPeer[] peers = (SnmpPeer[]) peersGetNext.toArray(new SnmpPeer[0]);
            Array getEntireTableData = getTableVars(peers);

            data.append(getEntireTableData);
            _responseData = data;
            setData(_responseData);
        }

        return _responseData;
    }

    protected VarBindList buildGetTableVarsVbl(SmFilter filters) {
        // Example: indices [[1], [4]] with three non-null columns give six vbs, the three columns
        // for row 1 and then for row 4.
        VarBindList vbl = new VarBindList();
        int[][] indices = getTableVarsIndices(filters);

        Switch s = ClientController.findFabricSwitchByIpAddress(filters.getSnmpPeer().getAddress());
        MibNode[] mibNodes = getMibNodes(s);
        if (mibNodes == null)
            return vbl;

        for (int j = 0; j < indices.length; j++) {
            for (int k = _offset; k < mibNodes.length; k++) {
                if (mibNodes[k] == null)
                    continue;

                // some model may only have sub table and MibVar of _mibVar[offset+1] may be null
                int[] oid = mibNodes[k].getOid();
                // getCellGetIndex lets a subclass translate the filter index per column.
                vbl.add(new SnmpVarBind(new SnmpOID(oid, getCellGetIndex(s, k, indices[j]))));
            }
        }

        return vbl;
    }

    protected int[][] getTableVarsIndices(SmFilter filters) {
        return filters.getIndices();
    }

    /**
     * Return the index used to get the given column of a filtered row. Default is the filter's
     * index unchanged; subclasses may translate it.
     */
    protected int[] getCellGetIndex(Switch s, int cellColumn, int[] index) {
        return index;
    }

    /**
     * Get table vars with multiple indices filter support
     */
    public Array getMultiIndexedTableVars(MgmtDomainIf mgmtDomain, short filterType)
            throws SnmpException {
        // SAN-wide and fabric-wide domains are not handled here and give null instead of an empty
        // Array.
        if (mgmtDomain.isSan() == true || mgmtDomain.isFabric() == true) {
            return null;
        }

        // make sure the filter are in ascending order of first index
        return getMultiIndexedTableVars(mgmtDomain.getFilters(filterType));
    }

    public Array getMultiIndexedTableVars(SmFilter[] filters) throws SnmpException {
        // _state is set first so that, once the filter map below exists, callback() routes replies
        // to the multi-index path.
        _state = GETNEXT_REQ;

        int v = SmCfsUtil.getInstance().getCfsView(getCfsFeatureName(), getCfsVsan());
        if (v != -1 && _cfsView != null)
            _cfsView.getButton(v == 1 ? 0 : 1).setSelected(true);

        setViewFilter(filters);
        filters = setCfsInvoker(filters);

        _responseData = new Array();
        setData(_responseData);
        _timedoutPeers.clear();
        _queriedPeers = new Array();
        _firstOid = _mibNodes[_offset].getOid();
        // A non-null map sends later GETNEXT replies to processMultiIndexedTableCallback.
        _peers2MultiIndexedFilters = new HashMap();
        // Per peer the lowest first index among its filters, where that peer's walk starts.
        HashMap peers2Send = new HashMap();
        // build peers2MultiIndexFilters indices, and filter out those will fail
        int col;
        int indexCount;
        for (int i = 0; i < filters.length; i++) {
            if (filters[i] == null)
                continue;

            SnmpPeer peer = filters[i].getSnmpPeer();
            if (!isVersionSupported(peer) || !isModelTypeSupported(peer))
                continue;
            if (!validatePeerforFeature(peer))
                continue;
            col = 0;
            indexCount = filters[i].getIndicesCount();

            // Only column 0 of each index is used; the filter's own indices are sorted in place so
            // getIndex(0, col) is the smallest.
            int sortedIndices[] = new int[indexCount];
            for (int j = 0; j < indexCount; j++) {
                sortedIndices[j] = filters[i].getIndex(j, col);
            }
            Arrays.sort(sortedIndices);
            for (int j = 0; j < indexCount; j++) {
                filters[i].setIndex(j, col, sortedIndices[j]);
            }

            int startIndex = filters[i].getIndex(0, col);

            // A second filter for the same peer merges its first indices into the existing
            // FilterInfo, keeping only the first index component, and may lower the start index.
            // Example: filters [7, 3] then [5] give the list 3, 5, 7 with start index 3.
            Integer curPeerStartIndex = (Integer) peers2Send.get(peer);
            if (curPeerStartIndex == null) {
                peers2Send.put(peer, new Integer(startIndex));
                FilterInfo filterInfo = new FilterInfo();
                filterInfo._indices = filters[i].getIndices();
                filterInfo._step = 0;
                _peers2MultiIndexedFilters.put(peer, filterInfo);
            } else {
                if (startIndex < curPeerStartIndex.intValue()) {
                    peers2Send.put(peer, new Integer(startIndex));
                }
                FilterInfo filterInfo = (FilterInfo) _peers2MultiIndexedFilters.get(peer);
                int[] newIndices = new int[filterInfo._indices.length + filters[i].getIndicesCount()];
                for (int j = 0; j < filterInfo._indices.length; j++) {
                    newIndices[j] = filterInfo._indices[j][0];
                }
                for (int j = 0; j < filters[i].getIndicesCount(); j++) {
                    newIndices[j + filterInfo._indices.length] = filters[i].getIndex(j, col);
                }
                Arrays.sort(newIndices); // need keep ascending order of index
                filterInfo._indices = new int[newIndices.length][1];
                for (int j = 0; j < newIndices.length; j++) {
                    filterInfo._indices[j][0] = newIndices[j];
                }
            }
        }

        _numOutstanding.set(0);
        synchronized (_numOutstanding.getLock()) {
            for (Iterator it = peers2Send.keySet().iterator(); it.hasNext();) {
                SnmpPeer peer = (SnmpPeer) it.next();
                int startIndex = ((Integer) peers2Send.get(peer)).intValue();

                int[] index = new int[1];
                index[0] = startIndex;

                // Each peer gets one GETNEXT from its lowest index; later indices are reached one
                // after another by goOnGetNextRow.
                SnmpPDU pdu = buildGetTablePdu(peer, index);

                // some model may only have sub tables and the first MibVar (_mibVar[0]) may be null
                if (pdu.getVariables().size() == 0)
                    continue;

                peer.send(pdu, this);
                _numOutstanding.increment();
                _queriedPeers.addUniqueElement(pdu.getPeer());
            }
        } // synchronized
        // wait until number outstanding is decremented to 0
        if (_numOutstanding.get() > 0)
            wait(_numOutstanding);

        // Marks the result as filtered even when nothing was sent.
        _tableFiltered = true;

        return _responseData;
    }

    public boolean isTableFiltered() {
        return _tableFiltered;
    }

    /**
     * Get list of SNMP peers that time out in the last table fetch.
     */
    public String getTimeouts() {
        return getTimeouts(_timedoutPeers);
    }

    /**
     * Returns the given SnmpPeers (or the working peers if null) that are not in timeoutPeers
     * 
     * @param nodes the SnmpPeers queried.
     * @return array of SnmpPeer that are not in timeoutPeers.
     */
    public SnmpPeer[] getLivePeers(SnmpPeer[] nodes) {
        // A null argument falls back to the working peers, which may themselves be null.
        SnmpPeer[] n = nodes == null ? getWrkingPeers() : nodes;
        if (n == null)
            return null;

        ArrayList liveList = new ArrayList();
        for (int i = 0; i < n.length; i++) {
            if (_timedoutPeers.find(n[i]) == -1)
                liveList.add(n[i]);
        }

        return (SnmpPeer[]) liveList.toArray(new SnmpPeer[liveList.size()]);
    }

    /**
     * Return the number of switches queried in the last table fetch, or null if none.
     */
    public String getQueriedPeers() {
        // Example: three queried peers give " queried 3 switches", one gives " queried 1 switch".
        if (_queriedPeers.size() != 0)
            return " queried " + _queriedPeers.size() + " switch"
                    + (_queriedPeers.size() == 1 ? "" : "es");
        return null;
    }

    /**
     * Lists each timed-out peer by its string form after a count, comma separated; an empty list
     * gives null. Example: peers a and b give "2 switches timed out: a,b".
     */
    public String getTimeouts(Array peers) {
        if (peers.size() == 0) {
            return null;
        }

        StringBuffer sb = new StringBuffer();
        sb.append(peers.size() + " switches timed out: ");
        for (int i = 0; i < peers.size(); i++) {
            sb.append(peers.elementAt(i));
            sb.append(',');
        }
        sb.setLength(sb.length() - 1); // remove last comma

        String err = sb.toString();
        return err;
    }

    public String getStatusUpdate() {
        return null;
    }

    /**
     * Return boolean true if the specified SnmpPeer timed out on the last table get.
     * 
     * @param peer SnmpPeer being queried
     */
    public boolean isPeerTimedOut(SnmpPeer peer) {
        if (_timedoutPeers.find(peer) != -1) {
            return true;
        }
        return false;
    }

    /**
     * Appends one row from a single-row vbl: slot 0 gets the peer, slot 1 the index when given,
     * and each non-null column from _offset on gets getCellDisplayString of the next vb.
     * Synchronized so rows from concurrent callers are appended one at a time.
     */
    public synchronized Object[] addElement(VarBindList vbl, SnmpPeer peer, SnmpOID index) {

        // _outScope is true if table model has been cleaned up
        if (_outScope)
            return null;
        // The row is appended before its cells are filled, so the row number passed to
        // getCellDisplayString is _responseData.size() - 1.
        Object[] rdata = createRow();
        _responseData.addElement(rdata);
        rdata[0] = peer;
        if (index != null) {
            rdata[1] = index;
        }

        Switch s = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
        MibNode[] mibNodes = getMibNodes(s);
        String[] mibVars = getMibVars(s);

        if (mibNodes != null && mibVars != null) {
            // Example: names [a, null, c] with vbs [va, vc]: k=0 fills a from va, then k=1 jumps
            // to k=2 and c takes vc at j=1.
            for (int k = 0, j = 0; k < mibVars.length && j < vbl.size(); k++, j++) {
                boolean bExist = true;
                if (mibVars[k] == null) {
                    bExist = false;
                    for (int l = k + 1; l < mibVars.length; l++) {
                        if (mibVars[l] != null) {
                            k = l;
                            bExist = true;
                            break;
                        }
                    }
                }

                if (!bExist)
                    continue;

                rdata[k + _offset] = getCellDisplayString(peer, mibNodes[k + _offset], vbl,
                        vbl.getVb(j), mibVars[k], _responseData.size() - 1, k + _offset, index, 0);
            }
        }

        // Reports the new row count on the status line after each added row.
        updateGetProgress();

        return rdata;
    }

    /**
     * One slot per header plus a trailing extra slot; mapSelectLink reads that last slot.
     */
    protected Object[] createRow() {
        return new Object[getHeaders().length + 1];
    }

    /**
     * Refreshes rows already shown from a GET_COLS_REQ reply: the vbl is cut into blocks of one vb
     * per non-null column, and block j updates the row recorded at position j for this peer in
     * _peers2RowsGetCols.
     */
    public synchronized void updateCols(VarBindList vbl, SnmpPeer peer) {
        // _peers2RowsGetCols maps each SnmpPeer to an ArrayList of RowInfo,
        // in the same order as the rows in the vbl
        ArrayList rows = (ArrayList) _peers2RowsGetCols.get(peer);
        RowInfo[] entries = (RowInfo[]) rows.toArray(new RowInfo[rows.size()]);

        Switch s = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
        MibNode[] mibNodes = getMibNodes(s);
        if (mibNodes != null) {
            int len = 0;
            for (int k = 0; k < mibNodes.length; k++) {
                if (mibNodes[k] != null)
                    len++;
            }

            // Example: 4 non-null columns and 8 vbs update two rows, from vbs 0 and 4.
            for (int i = 0, j = 0; i < vbl.size(); i += len, j++) {
                RowInfo rowInfo = entries[j];
                SnmpOID index = rowInfo._indexSOid;

                Object[] rdata = rowInfo._rowData;
                int rowN = getData().find(rdata);
                updateRow(rdata, peer, vbl, i, len, rowN, index);
            }
        }
    }

    /**
     * Rewrites the cells of rdata from vbs k to k + len - 1 with the same null-skipping walk as
     * addElement; cell metadata comes from _mibNodes while names come from the switch's column
     * set.
     */
    protected void updateRow(Object[] rdata, SnmpPeer peer, VarBindList vbl, int k, int len,
            int rowN, SnmpOID index) {
        Switch s = ClientController.findFabricSwitchByIpAddress(peer.getAddress());

        MibNode[] mibNodes = getMibNodes(s);
        String[] mibVars = getMibVars(s);
        if (mibNodes == null || mibVars == null) {
            return;
        }
        for (int i = 0, j = 0; i < mibVars.length && j < len; i++, j++) {

            boolean bExist = true;
            if (mibVars[i] == null) {
                bExist = false;
                for (int m = i + 1; m < mibVars.length; m++) {
                    if (mibVars[m] != null) {
                        i = m;
                        bExist = true;
                        break;
                    }
                }
            }

            if (!bExist)
                continue;

            rdata[i + _offset] = getCellDisplayString(peer, _mibNodes[i + _offset], vbl,
                    vbl.getVb(k + j), mibVars[i], rowN, i + _offset, index, k);
        }

    }

    /**
     * Update status with the current number of rows.
     */
    protected void updateGetProgress() {
        BrowserFrame.getInstance().setStatus(getProgressStatus());
    }

    /**
     * Example: one row reads "1 row", other counts read like "0 rows" or "5 rows".
     */
    public String getProgressStatus() {
        int rc = getRowCount();
        return rc + " row" + (rc == 1 ? "" : "s");
    }

    /**
     * Splits a multi-row vbl into blocks of one vb per non-null column and adds each block as a
     * row whose index is the OID part after the first column's OID; the index argument is
     * overwritten. Example: 2 columns and 6 vbs give rows at vbs 0, 2 and 4. bAddElementRow can
     * veto a row, and the result is always null.
     */
    public synchronized Object[] addElements(VarBindList vbl, SnmpPeer peer, SnmpOID index) {
        int len = 0;
        Switch s = ClientController.findFabricSwitchByIpAddress(peer.getAddress());

        MibNode[] mibNodes = getMibNodes(s);
        int[] oid = getFirstOid(s);

        if (mibNodes != null) {
            for (int i = 0; i < mibNodes.length; i++) {
                if (mibNodes[i] != null)
                    len++;
            }

            if (oid != null) {
                for (int i = 0; i < vbl.size(); i += len) {
                    SnmpVarBind vb = vbl.getVb(i);
                    int[] coid = vb.getOid().getValue();

                    index = new SnmpOID(coid, oid.length, (coid.length - oid.length));
                    VarBindList rowVbl = new VarBindList(len);
                    rowVbl.copy(vbl, i, len);

                    if (bAddElementRow(rowVbl, peer, index, _state)) {
                        addElement(rowVbl, peer, index);
                    }
                }
            }
        }

        return null;
    }

    /**
     * Hook for subclasses to drop rows before they are added; the default keeps every row.
     */
    protected boolean bAddElementRow(VarBindList vbl, SnmpPeer peer, SnmpOID index, int state) {
        return true; // default to add all of them
    }

    /**
     * Adds the GET reply as one row, after validateVbl when validation is on; validateVbl may
     * remove or rewrite vbs of the reply in place, and a false result drops the row.
     */
    public void addCallbackRow(SnmpPDU pdu, SnmpPeer peer, SnmpOID index, int state) {
        if (!_validateVbl || (_validateVbl && validateVbl(peer, pdu.getVariables(), state))) {
            addElement(pdu.getVariables(), peer, index);
        }
    }

    /**
     * Process GETBULK request. Default is to addElements to model.
     */
    protected synchronized void processGetBulk(VarBindList vbl, SnmpPeer peer, SnmpOID index) {
        addElements(vbl, peer, index);
    }

    /**
     * The default cell value is what toCell makes of the vb's value; the peer, vbl, index and k
     * are there for overrides.
     */
    public Object getCellDisplayString(SnmpPeer peer, MibNode mibNode, VarBindList vbl,
            SnmpVarBind vb, String var, int row, int col, SnmpOID index, int k) {
        return super.toCell(mibNode, vb.getVar(), var, row);
    }

    /**
     * Returns true when the reply must be ignored: no known peer, a timeout, or an error status.
     * Only timeouts are recorded in _timedoutPeers.
     */
    public boolean checkSnmpCallbackErr(SnmpPeer peer, SnmpPDU pdu, boolean timeOut) {
        if (peer == null) {
            DefaultLogger._DefLogger.error(pdu.getHostAddress() + ": unexpected response");
            return true;
        }

        // If no timeout and no error code, the response is usable.
        if (timeOut || (pdu.getError() != 0)) {
            if (timeOut) {
                _timedoutPeers.addElement(peer);
            }

            return true;
        }

        return false;
    }

    /**
     * Handles each reply or timeout: usable replies are processed unless cleanup() has run, then
     * the outstanding count drops by one, waiters are woken at zero, and a display refresh may be
     * queued. Lowering the count after processing means a follow-up GETNEXT sent during processing
     * is counted first, so the count does not reach zero in between.
     */
    public void callback(SnmpSession session, int reqId, SnmpPDU pdup, boolean timeOut) {
        SnmpPDU pdu = pdup;

        // The peer is found from the reply's address; an unknown address is logged by
        // checkSnmpCallbackErr.
        SnmpPeer peer = SnmpPeer.findPeer(pdup.getAddress());
        if (!checkSnmpCallbackErr(peer, pdu, timeOut) && pdu.getVariables().size() > 0) {
            if (!_outScope) { // skip if table model has been cleaned up

                // Once getMultiIndexedTableVars has built the filter map, later GETNEXT replies
                // take the multi-index path until a plain table walk clears the map.
                if (_peers2MultiIndexedFilters == null || _state != GETNEXT_REQ) {
                    processCallback(peer, session, reqId, pdu, timeOut);
                } else {
                    processMultiIndexedTableCallback(peer, session, reqId, pdu, timeOut);
                }
            }
        }

        _numOutstanding.decrement();
        if (_numOutstanding.get() <= 0) {
            synchronized (_numOutstanding) {
                _numOutstanding.notifyAll();
            }
        }
        // Runs for every reply, errors and timeouts included.
        updateTableDisplay();
    }

    /**
     * Takes the row index from the first vb after the switch's first column OID, then dispatches
     * on _state. A switch without a column set, or a first OID shorter than that column OID, makes
     * the reply be ignored.
     */
    public void processCallback(SnmpPeer peer, SnmpSession session, int reqId, SnmpPDU pdu,
            boolean timeOut) {

        SnmpVarBind vb = pdu.getVariables().getVb(0);
        int[] oid = vb.getOid().getValue();

        Switch s = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
        int[] mibOid = getFirstOid(s);

        if (mibOid == null || oid.length < mibOid.length)
            return;

        SnmpOID index = new SnmpOID(oid, mibOid.length, (oid.length - mibOid.length));

        if (_state == SET_REQ) {
            processSetCallback(peer, session, reqId, pdu, timeOut);
        } else if (_state == GETNEXT_REQ) {

            // A GETNEXT walk continues until isEnd: rows are added unless isSkip or validation
            // rejects them, and then the same PDU with its values cleared is sent again so the
            // returned OIDs become the next request.
            if (!isEnd(peer, mibOid, vb, index.getValue(), reqId)) {

                if (isSkip(peer, mibOid, vb, index.getValue(), pdu.getVariables(), reqId)
                        || (_validateVbl && !validateVbl(peer, pdu.getVariables(), _state))) {
                    ;
                } else {
                    addElement(pdu.getVariables(), peer, index);
                }

                if (!_outScope) { // skip if table model has been cleaned up
                    // The count is raised only when the send succeeds; a failed send ends this
                    // peer's walk without notice.
                    if (prepareGetNextPdu(peer, pdu.getVariables())) {
                        try {
                            sendGetNextPdu(peer, pdu);
                            _numOutstanding.increment();
                        } catch (SnmpException ex) {
                        }
                    }
                }
            }
        }

        else if (_state == GET_ROW_REQ) {
            addCallbackRow(pdu, peer, index, _state);
        } else if (_state == GET_COLS_REQ) {
            // GET_COLS_REQ replies refresh existing rows instead of adding new ones.
            if (!_validateVbl || (_validateVbl && validateVbl(peer, pdu.getVariables(), _state)))
                updateCols(pdu.getVariables(), peer);
        } else if (_state == GET_ROWS_REQ) {
            // GET_ROWS_REQ replies may hold several rows, so they go through addElements.
            if (!_validateVbl
                    || (_validateVbl && (_validateGETEntireVbl ||
                    validateVbl(peer, pdu.getVariables(), _state)))) {
                addElements(pdu.getVariables(), peer, index);
            }
        } else {
            // Any other state, such as GETBULK_REQ, stops at isEnd or goes to processGetBulk.
            if (isEnd(peer, mibOid, vb, index.getValue(), reqId)) {
                ;
            } else if (!_validateVbl || (_validateVbl && validateVbl(peer, pdu.getVariables(), _state)))
                processGetBulk(pdu.getVariables(), peer, index);
        }

    }

    /**
     * Prepare the vbl for the next GETNEXT request
     * 
     * @param vbl
     * @return true if need to continue to send getnext
     */
    protected boolean prepareGetNextPdu(SnmpPeer peer, VarBindList vbl) {
        // Clearing every value turns the reply into a request for what follows the returned OIDs;
        // overrides can return false to end the walk.
        for (int i = 0; i < vbl.size(); i++) {
            SnmpVarBind vb2 = vbl.getVb(i);
            vb2.setVar(null);
        }
        return true;
    }

    /**
     * The reply PDU is reused: its command becomes GETNEXT and its request id is reset to 0 before
     * it goes back to the same peer.
     */
    protected int sendGetNextPdu(SnmpPeer peer, SnmpPDU pdu) throws SnmpException {
        pdu.setCommand(SnmpPDU.GETNEXT_REQ_MSG);
        pdu.setReqid(0);
        return peer.send(pdu, this);
    }

    /**
     * defined in subclass
     */
    public void processSetCallback(SnmpPeer peer, SnmpSession session, int reqId, SnmpPDU pdu,
            boolean timeOut) {

    }

    /**
     * Like the GETNEXT branch of processCallback but bounded by the peer's FilterInfo: rows are
     * added only while their first index matches the current filter index, and goOnGetNextRow
     * decides whether to go on or jump to the next index.
     */
    public void processMultiIndexedTableCallback(SnmpPeer peer, SnmpSession session, int reqId,
            SnmpPDU pdu, boolean timeOut) {
        SnmpVarBind vb = pdu.getVariables().getVb(0);
        int[] oid = vb.getOid().getValue();

        Switch s = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
        int[] mibOid = getFirstOid(s);

        if (mibOid == null || oid.length < mibOid.length)
            return;

        SnmpOID index = new SnmpOID(oid, mibOid.length, (oid.length - mibOid.length));

        if (!isEnd(peer, mibOid, vb, index.getValue(), reqId)) {

            if (isSkip(peer, mibOid, vb, index.getValue(), pdu.getVariables(), reqId)
                    || !isIndexInRange(peer, index)) {
                ;
            } else {
                if (!_validateVbl || (_validateVbl && validateVbl(peer, pdu.getVariables(), _state))) {
                    addElement(pdu.getVariables(), peer, index);
                }

                // Clearing the values makes the reply's OIDs the next GETNEXT request.
                for (int i = 0; i < pdu.getVariables().size(); i++) {
                    vb = pdu.getVariables().getVb(i);
                    vb.setVar(null);
                }
            }

            try {
                // goOnGetNextRow may already have sent a fresh GETNEXT for the next index; it then
                // returns false so this PDU is not sent as well.
                if (goOnGetNextRow(peer, pdu, index) && !_outScope) {
                    sendGetNextPdu(peer, pdu);
                    _numOutstanding.increment();
                }
            } catch (SnmpException ex) {
            }
        }
    }

    /**
     * Check whether current index is the end index of current filter and prepare for next get next
     * PDU.
     * 
     * @param peer current peer whose response just received
     * @param pdu response PDU
     * @param indexOid, current query index
     * @return true if need to continue to send getnext
     */
    protected boolean goOnGetNextRow(SnmpPeer peer, SnmpPDU pdu, SnmpOID indexOid)
            throws SnmpException {
        // Example with indices 3, 5, 7: while replies have first index 3 the walk goes on; the
        // first reply with another first index moves _step to 1 and starts a new walk at 5; once 7
        // is passed _step reaches 3 and no more requests go out.
        int[] index = indexOid.getValue();
        int curIndex = index[0];
        FilterInfo filterInfo = (FilterInfo) _peers2MultiIndexedFilters.get(peer);
        // All filter indices have been walked.
        if (filterInfo._step >= filterInfo._indices.length)
            return false;
        if (!isSubIndexInRange(peer, curIndex, filterInfo._indices[filterInfo._step][0])) {
            filterInfo._step++;
            if (filterInfo._step < filterInfo._indices.length) {
                int newStartIndex = filterInfo._indices[filterInfo._step][0];
                int[] index_ = new int[1];
                index_[0] = newStartIndex;
                pdu = buildGetTablePdu(peer, index_);
                // some model may only have sub tables and the first MibVar (_mibVar[0]) may be null
                if (pdu.getVariables().size() == 0)
                    return false;
                peer.send(pdu, this);
                _numOutstanding.increment();
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * check whether current index is in the index range or not
     * 
     * @param peer current peer whose response just received
     * @param indexOid, current query index
     * @return true if current index within range
     */
    boolean isIndexInRange(SnmpPeer peer, SnmpOID indexOid) {
        // A peer with no FilterInfo has no range, so its rows are rejected.
        int[] index = indexOid.getValue();
        int curIndex = index[0];
        FilterInfo filterInfo = (FilterInfo) _peers2MultiIndexedFilters.get(peer);
        if (filterInfo == null)
            return false;
        return isSubIndexInRange(peer, curIndex, filterInfo._indices[filterInfo._step][0]);
    }

    /**
     * Check whether current first index is in the first index range or not. Subclasses may
     * override this to check further index levels.
     * 
     * @param peer current peer whose response just received
     * @param currentTableIndex, current table index
     * @param originalStartIndex, current filter's 1st index
     * @return true if current index within range
     */
    protected boolean isSubIndexInRange(SnmpPeer peer, int currentTableIndex, int originalStartIndex) {
        // The default range is a single first index value; overrides can widen it.
        return currentTableIndex == originalStartIndex;
    }

    /**
     * Collects non-empty result text from SnmpAggregrate for postErrorMsg; the pdu is not used.
     */
    public void snmpAggregrate(SnmpPDU pdu, String resString) {

        if (resString != null && resString.length() != 0) {
            _setErrMsg.addElement(resString);
        }
    }

    protected void updateTableDisplay() {
        // Example: a refresh is queued when exactly 20 rows are in _responseData and again once
        // the last reply is in; counts in between queue nothing here.
        if (_responseData.size() == UPDATETABLE_PER_NROW || _numOutstanding.get() == 0)
            SwingUtilities.invokeLater(new UpdateTable());
    }

    public void updateTableInfo() {
        fireTableDataChanged();
    }

    /**
     * Runs updateTableInfo on the Swing event thread through invokeLater.
     */
    class UpdateTable implements Runnable {
        public void run() {
            updateTableInfo();
        }
    }

    /**
     * if reach end of mib table, return true
     * 
     * @param peer current peer which send request
     * @param req original request OID
     * @param firstVb first obtained Vb
     * @param tableIndex the table index from the response Oid
     * @param reqId request id
     */
    protected boolean isEnd(SnmpPeer peer, int[] req, SnmpVarBind firstVb, int[] tableIndex,
            int reqId) {
        if (firstVb.getError() == 21)
            return true;

        // Once GETNEXT moves past the first column its OIDs no longer start with req, which marks
        // the end of the table.
        if (!SnmpOID.startsWith(req, firstVb.getOid().getValue())) {
            return true;
        }

        // Example: with _stopIndex 100, a reply whose first index is 100 or more ends the walk and
        // is not added.
        if (_stopIndex != -1) {
            if (tableIndex[0] >= _stopIndex)
                return true;
        }

        return false;
    }

    /**
     * if current query index need skip to next
     * 
     * @param peer current peer which send request
     * @param req original request OID
     * @param firstVb first obtained Vb
     * @param tableIndex the table index from the response Oid
     * @param vbl result VarBindList
     * @param reqId request id
     */
    protected boolean isSkip(SnmpPeer peer, int[] req, SnmpVarBind firstVb, int[] tableIndex,
            VarBindList vbl, int reqId) {
        // The default adds every row; overrides return true to leave a row out while the walk goes
        // on.
        return false;
    }

    /**
     * Return table index of specified cell. Default is current row id.
     */
    public int[] getCellSetIndex(Cell ref) {
        // Used by addCell2Pdu to build the OID of a changed cell.
        return getIndex(ref._row, ref._col);
    }

    /**
     * Return table index of current row.
     */
    public int[] getIndex(int row, int col) {
        return getIndex(row);
    }

    /**
     * Return table index of current row. For subtable, index has variable length depend on sub
     * table attribute.
     * 
     * @param row
     */
    public int[] getIndex(int row) {
        // Scalar models use _index as their only row.
        if (_isScalar) {
            int[] index = new int[1];
            index[0] = _index;

            return index;
        }

        // Tables keep the index OID in column 1, where addElement stored it.
        SnmpOID value = (SnmpOID) getValueAt(row, 1); // index
        return value.getValue();
    }

    public int getTableIndex() {
        return _index;
    }

    /**
     * Used to get index position for set request. Subclasses may use a different index for edit
     * processing.
     */
    protected int[] getEditIndex(int row) {
        return getIndex(row);
    }

    /**
     * Returns the column holding mibName, shifted by the leading columns, or -1 when it is not
     * shown. Example: with _offset 2 the third variable sits in column 4.
     */
    public int getVarIndex(String mibName) {
        for (int i = 0; i < _vars.length; i++) {
            if (_vars[i] != null && _vars[i].equals(mibName))
                return i + _offset;
        }

        return -1;
    }

    /**
     * Clears old errors, applies the changes, then raises collected errors through postErrorMsg,
     * which throws when there are any.
     */
    public boolean applyChangesAction() throws Exception {
        _setErrMsg.clear();
        boolean bchangesApplied = applyChanges();
        postErrorMsg();

        return bchangesApplied;
    }

    /**
     * Perform a SNMP Set with this model as callback.
     */
    public boolean applyChanges() throws Exception {
        return applyChanges(this);
    }

    /**
     * Perform a SNMP Set with the given callback.
     */
    public boolean applyChanges(SnmpAggregrateIf applyChangesCallback) throws Exception {
        // Set before any SET is sent so replies reach processSetCallback.
        _state = SET_REQ;
        HashMap pdus = buildSendPdus();

        // Nothing changed, or the user declined a warning.
        if (pdus == null || pdus.size() == 0) {
            return false;
        }

        int successfulSets = applyChangesSet(pdus, applyChangesCallback);
        // Example: three peers with two successful SETs add "Failed on 1 of 3 device(s)." and
        // return false; CFS processing and the optional refresh run only when every SET succeeded.
        if (successfulSets == 0) {
            return false;
        } else if (successfulSets < pdus.size()) {
            int failedSets = pdus.size() - successfulSets;
            _setErrMsg.addElement("Failed on " + failedSets + " of " + pdus.size() + " device(s).");
            return false;
        }

        SmCfsUtil.getInstance().processCfs(this, getCfsFeatureName(), getCfsVsan(), 2);
        if (_refreshChangedRow)
            getTableCols();

        return true;
    }

    public int applyChangesSet(HashMap pdus, SnmpAggregrateIf applyChangesCallback) throws Exception {
        SnmpAggregrate aggregrate = new SnmpAggregrate();
        int successfulSets = aggregrate.set(pdus.keySet().iterator(),
                pdus.values().iterator(), pdus.values().iterator(), applyChangesCallback, _fragPduOnByte);

        return successfulSets;
    }

    protected HashMap buildSendPdus() throws Exception {
        // Reset on each build so the flag from an earlier apply is not carried into this one.
        _fragPduOnByte = false;

        Array cells = getChangeCells();
        if (cells == null) {
            return null;
        }

        Array warningMsg = new Array();

        // Checker post flags are cleared so each checker can warn once in this apply.
        if (_cellCheckers != null) {
            resetCheckerPostFlag();
        }

        HashMap pdus = new HashMap(); // pdu to send, pdu can not be same object if need send to
        // multiple agent

        addChangedCells2Pdu(pdus, cells, warningMsg);
        // Warnings are asked in turn; the first answer other than Yes cancels the whole apply.
        if (warningMsg.size() != 0) {
            for (int i = 0; i < warningMsg.size(); i++) {
                if (promptWarning((String) warningMsg.elementAt(i))) {
                    return null;
                }
            }
        }

        return pdus;
    }

    /**
     * Returns true when the user did not choose Yes, closing the dialog included.
     */
    protected boolean promptWarning(String msg) {
        return JOptionPane.showConfirmDialog(BrowserFrame.getDataView(), msg,
                "Select an Option", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION;
    }

    /**
     * Re-reads rows holding changed cells: for each peer whose switch reports isMDS() it builds
     * one GET with every column of every distinct changed row, records those rows in
     * _peers2RowsGetCols in the same order, sends the GETs with state GET_COLS_REQ and waits;
     * updateCols then writes the replies into the rows.
     */
    protected void getTableCols() throws SnmpException {
        _peers2RowsGetCols.clear();
        HashMap peers2Vbl = new HashMap();
        Array cells = getChangeCells();
        Array data = getData();

        // get all the cells that need to gather info to update
        // _peers2RowsGetCols, and
        // update peers2Vbl
        for (int i = 0; i < cells.size(); i++) {
            Cell ref = (Cell) cells.elementAt(i);
            SnmpPeer peer = getRowPeer(ref._row);

            Switch s = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
            if (s.isMDS() == false) // only refresh mds switch
                continue;

            Object[] rowdata = (Object[]) data.elementAt(ref._row);
            ArrayList rows = (ArrayList) _peers2RowsGetCols.get(peer);
            VarBindList vbl = (VarBindList) peers2Vbl.get(peer);

            if (rows == null) {
                rows = new ArrayList();
                _peers2RowsGetCols.put(peer, rows);
                vbl = new VarBindList();
                peers2Vbl.put(peer, vbl);
            }

            SnmpOID index;
            if (!_isScalar) { // not scalar, table
                index = (SnmpOID) getValueAt(ref._row, 1);
            } else {
                index = new SnmpOID(getIndex(ref._row));
            }

            // Several changed cells in one row must add that row once, or the reply blocks and the
            // RowInfo list would fall out of step.
            boolean bAddRow = true;
            if (rows.size() != 0) {
                for (int j = 0; j < rows.size(); j++) {
                    RowInfo rowinfo = (RowInfo) rows.get(j);
                    if (index.equals(rowinfo._indexSOid)) {
                        bAddRow = false;
                        break;
                    }
                }
            }

            if (bAddRow) {
                rows.add(new RowInfo(index, rowdata));
                int[] oid = index.getValue();
                buildGetVbl(vbl, peer, oid);
            }
        }

        // send the pdu and wait for replies
        _state = GET_COLS_REQ;

        // Same counting scheme as the fetch methods; callback() lowers the count per reply.
        _numOutstanding.set(0);
        synchronized (_numOutstanding.getLock()) {
            for (Iterator it = peers2Vbl.keySet().iterator(); it.hasNext();) {
                SnmpPeer peer = (SnmpPeer) it.next();
                VarBindList vbl = (VarBindList) peers2Vbl.get(peer);

                SnmpFetch f = new SnmpFetch();
                fetchTableCols(f, peer, vbl);
                _numOutstanding.increment();
            }
        } // synchronized

        // wait until number outstanding is decremented to 0
        if (_numOutstanding.get() > 0)
            wait(_numOutstanding);

    }

    /**
     * isPopulated
     * 
     * @return true if model data is populated. Ie, table query has completed
     */
    public boolean isPopulated() {
        // True whenever no request is outstanding, including before the first fetch.
        return (_numOutstanding.get() == 0);
    }

    /**
     * getRowPeer, returns peer object given row
     * 
     * @param row
     * @return SnmpPeer
     */
    protected SnmpPeer getRowPeer(int row) {
        // Column 0 of each row built by addElement holds its peer.
        return (SnmpPeer) getValueAt(row, 0);
    }

    /**
     * Hook for how the refresh GET is sent; the default is a plain GET with this model as handler.
     */
    protected void fetchTableCols(SnmpFetch f, SnmpPeer peer, VarBindList vbl)
            throws SnmpException {
        f.get(peer, vbl, this);
    }

    protected Array getChangeCells() {
        return super.getChanged();
    }

    /**
     * Add each changed cell to its device's PDU
     * 
     * @param pdus - HashMap, key=peer, value=PDU
     * @param cells - Array of Cells
     */
    protected void addChangedCells2Pdu(HashMap pdus, Array cells, Array warningMsg)
            throws Exception {
        for (int i = 0; i < cells.size(); i++) {
            Cell cell = (Cell) cells.elementAt(i);
            addCell2Pdu(pdus, cells, cell, warningMsg);
        }
    }

    /**
     * Adds the changed cell to its peer's SET PDU, creating the PDU on first use, and runs the
     * cell checkers on the new value; rows without a peer are skipped.
     */
    protected void addCell2Pdu(HashMap pdus, Array cells, Cell cell, Array warningMsg)
            throws Exception {
        SnmpPeer peer = getRowPeer(cell._row);
        if (peer == null) {
            return;
        }

        SnmpPDU pdu = (SnmpPDU) pdus.get(peer);
        if (pdu == null) {
            pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
            pdu.setAddress(peer.getAddress());
            pdus.put(peer, pdu);
        }

        int[] index = getCellSetIndex(cell);

        SnmpOID changedCellOid = getCellOid(cell, index, peer);
        SnmpVar changedCellVar = processChangedCell(cell, pdu, changedCellOid, index);
        if (_cellCheckers != null && changedCellVar != null) {
            String msg = checkChangedCell(peer, changedCellOid, changedCellVar);
            if (msg != null)
                warningMsg.addElement(msg);
        }

    }

    /**
     * Column OID from the switch's column set followed by the row index; null when the peer or the
     * column set is missing.
     */
    protected SnmpOID getCellOid(Cell cell, int[] index, SnmpPeer peer) {
        if (peer != null) {
            Switch s = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
            MibNode[] mibNodes = getMibNodes(s);
            if (mibNodes != null)
                return new SnmpOID(mibNodes[cell._col].getOid(), index);
        }
        return null;
    }

    /**
     * A null value from getChangedCellVar leaves the PDU unchanged and skips the checkers.
     */
    protected SnmpVar processChangedCell(Cell cell, SnmpPDU pdu, SnmpOID changedCellOid, int[] index)
            throws Exception {
        SnmpVar changedCellVar = getChangedCellVar(cell._row, cell._col, changedCellOid, index);
        if (changedCellVar != null) {
            pdu.addVar(changedCellOid, changedCellVar);
        }
        return changedCellVar;
    }

    protected SnmpVar getChangedCellVar(int row, int col, SnmpOID changedCellOid, int[] index)
            throws Exception {
        SnmpPeer peer = (SnmpPeer) getValueAt(row, 0);
        Switch s = ClientController.findFabricSwitchByIpAddress(peer.getAddress());

        MibNode[] mibNodes = getMibNodes(s);
        if (mibNodes == null) {
            return null;
        }

        return getChangedCell(row, col, mibNodes);
    }

    /**
     * Switches reporting isMDS() use the model's own columns; others use the set registered for
     * their model type, or null when none is, which makes callers skip that switch.
     */
    protected MibNode[] getMibNodes(Switch s) {
        MibNode[] mibNodes = null;
        if (s.isMDS()) {
            mibNodes = _mibNodes;
        } else {
            if (_switch2MibNodes != null)
                mibNodes = (MibNode[]) _switch2MibNodes.get(s.getModelType());
        }

        return mibNodes;
    }

    /**
     * Names follow the node array: the model's own names go with _mibNodes, otherwise the
     * per-model names are used.
     */
    protected String[] getMibVars(Switch s) {
        String[] mibVars = null;
        MibNode[] mibNodes = getMibNodes(s);
        if (_mibNodes == mibNodes) {
            mibVars = _mibVars;
        } else {
            if (_switch2MibVars != null)
                mibVars = (String[]) _switch2MibVars.get(s.getModelType());
        }

        return mibVars;
    }

    /**
     * The default column set uses _firstOid, set at the start of each fetch; per-model sets use
     * the first non-null node from _offset on.
     */
    protected int[] getFirstOid(Switch s) {

        // oid of the first non-null mib node, or null if none
        int[] oid = null;
        MibNode[] mibNodes = getMibNodes(s);

        if (_mibNodes == mibNodes) {
            oid = _firstOid;
        } else {
            int i = _offset;
            if (mibNodes != null) {
                for (; mibNodes[i] == null && i < mibNodes.length; i++)
                    ;
                if (mibNodes[i] != null)
                    oid = mibNodes[i].getOid();
            }
        }

        return oid;
    }

    /**
     * Run the cell checkers matching the changed cell (each checker at most once) and return the
     * warning message to prompt, or null if none.
     */
    protected String checkChangedCell(SnmpPeer peer, SnmpOID changedCellOid,
            SnmpVar changedCellVar) {
        // A checker matches when the cell OID starts with its column OID, and it is marked posted
        // before doCheck runs, so a false check is not retried for later cells of the same apply.
        // With _bWarnOnChange any change warns; otherwise the value must equal one of _values and,
        // when _version is set, the switch must be at that version or later. Example: _values {2},
        // a new value of 2 and no version warns.
        for (int i = 0; i < _cellCheckers.length; i++) {
            SmTableModelCellChecker checker = _cellCheckers[i];
            if (changedCellOid != null && changedCellOid.startsWith(checker._mibOid) &&
                    !checker._bMsgPosted) {
                checker._bMsgPosted = true;

                if (checker.doCheck(peer, changedCellOid, changedCellVar)) {
                    if (checker._bWarnOnChange)
                        return checker._warningMsg;

                    for (int j = 0; j < checker._values.length; j++) {
                        // Value comparison treats the cell as an integer.
                        int cellValue = ((SnmpInt) changedCellVar).getValue();
                        if (cellValue == checker._values[j]) {
                            if (checker._version == null) // check all versions
                                return checker._warningMsg;

                            ClientController.getInstance();
                            Switch s = ClientController.findFabricSwitchByIpAddress(peer
                                    .getAddress());

                            if (s != null && s.isVersionGreaterThanEqual(checker._version))
                                return checker._warningMsg;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Lets every checker warn again; buildSendPdus calls it at the start of each apply.
     */
    public void resetCheckerPostFlag() {
        for (int i = 0; i < _cellCheckers.length; i++) {
            SmTableModelCellChecker checker = _cellCheckers[i];
            checker._bMsgPosted = false;
        }
    }

    /**
     * delete specified rows of the table
     */
    public boolean deleteRowsAction(int[] rowsSelected) throws Exception {
        // When confirmation is enabled, anything but Yes cancels and returns false; otherwise rows
        // are deleted under a wait cursor, CFS processing runs, and collected errors are thrown by
        // postErrorMsg.
        if (DataView._ConfirmRowDeletion && JOptionPane.showOptionDialog(BrowserFrame.getDataView(),
                "Please confirm deletion", "DCNM-SAN", JOptionPane.YES_NO_OPTION,
                JOptionPane.WARNING_MESSAGE, null, new String[] {
                        "Yes", "No"
                }, "No") != JOptionPane.YES_OPTION)
            return false;
        else {
            _setErrMsg.clear();
            BrowserFrame.getDataView()
                    .setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            deleteRows(rowsSelected);
            BrowserFrame.getDataView().setCursor(Cursor.getDefaultCursor());

            SmCfsUtil.getInstance().processCfs(this, getCfsFeatureName(), getCfsVsan(), 2);
            postErrorMsg();
            return true;
        }
    }

    /**
     * Delete the rows with this model as callback; sets the state to SET_REQ.
     */
    public void deleteRows(int[] rows) throws Exception {
        deleteRows(rows, this);
    }

    /**
     * Builds one SET per peer that writes _deleteValue to the row-status column of each selected
     * row and sends them together; failed peers add a count message to _setErrMsg, also when none
     * succeeded.
     */
    public void deleteRows(int[] rows, SnmpAggregrateIf deleteRowCallback) throws Exception {
        _state = SET_REQ;
        HashMap pdus = new HashMap(); // pdu to send, pdu can not be same object
        // if want to send to multiple parties

        for (int i = 0; i < rows.length; i++) {
            SnmpPeer peer = getRowPeer(rows[i]);
            SnmpPDU pdu = (SnmpPDU) pdus.get(peer);

            if (pdu == null) {
                pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
                pdu.setAddress(peer.getAddress());
                pdus.put(peer, pdu);
            }

            processDeleteRow(peer, pdu, rows[i]);
        }

        SnmpAggregrate aggregrate = getDeleteSnmpAggregrate();
        int successfulSets = aggregrate.set(pdus.keySet().iterator(),
                pdus.values().iterator(), deleteRowCallback);

        if (successfulSets < pdus.size()) {
            int failedSets = pdus.size() - successfulSets;
            _setErrMsg.addElement("Failed on " + failedSets + " of " + pdus.size() + " device(s).");
        }
    }

    protected SnmpAggregrate getDeleteSnmpAggregrate() {
        return new SnmpAggregrate();
    }

    protected SnmpPDU processDeleteRow(SnmpPeer peer, SnmpPDU pdu, int rowN) {

        // Example: row index [5] gives the row-status OID followed by 5, set to _deleteValue.
        pdu.addVar(new SnmpOID(_rowStatus, getIndex(rowN)), new SnmpInt(_deleteValue));

        return pdu;
    }

    /**
     * post-deletion handler
     */
    protected void postDeleteRowsAction() throws Exception {
    }

    /**
     * No messages returns quietly. With 51 or more messages the first 51 and a pointer to the log
     * are thrown as SnmpException; fewer are joined one per line and thrown as an Exception whose
     * text starts with a newline.
     */
    public void postErrorMsg() throws Exception {
        if (_setErrMsg.size() == 0) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < _setErrMsg.size(); i++) {
            sb.append(_setErrMsg.elementAt(i));
            sb.append('\n');
            if (i == MAX_ERR_MSG) {
                sb.append("...see log for details.\n");
                throw new SnmpException(sb.toString());
            }
        }
        if (sb.length() > 1) {
            sb.setLength(sb.length() - 1); // remove last '\n'
            throw new Exception('\n' + sb.toString());
        }
    }

    /**
     * set default row status attributes
     */
    protected void setRowStatus(int[] rowstatus, int insertV, int deleteV, String[] indexVars) {
        // Also resets the insert form class to InsertForm, so setInsertFormClass must come after
        // this to take effect.
        _rowStatus = rowstatus;
        _insertValue = insertV;
        _deleteValue = deleteV;
        _indexVars = indexVars; // used in getInsertVars
        _insertFormClass = InsertForm.class;
    }

    public void setInsertFormClass(Class c) {
        _insertFormClass = c;
    }

    public void setInsertFormVars(String[] vars) {
        _insertFormVars = vars;
    }

    /**
     * An explicit setInsertFormVars list wins; otherwise index variables come first, then the
     * column variables that can be created. Example: index [a] and columns [b, c] where c cannot
     * be created give [a, b].
     */
    public String[] getInsertVars() {
        if (_insertFormVars != null) {
            return _insertFormVars;
        }

        String[] vars = new String[_indexVars.length + _vars.length];
        System.arraycopy(_indexVars, 0, vars, 0, _indexVars.length);
        System.arraycopy(_vars, 0, vars, _indexVars.length, _vars.length);

        // remove vars which can not be created

        int cnt = 0;
        for (int i = _indexVars.length; i < vars.length; i++) {
            if (!isMIBVarCreatable(vars[i])) {
                vars[i] = null;
                cnt++;
            }
        }

        if (cnt > 0) {
            String[] ivars = new String[vars.length - cnt];
            int j = 0;
            for (int i = 0; i < vars.length; i++) {
                if (vars[i] == null)
                    continue;

                ivars[j++] = vars[i];
            }

            vars = ivars;
        }

        return vars;
    }

    protected boolean isMIBVarCreatable(String var) {
        return MibNode.get(var).isCreatable();
    }

    // some sub class my use ifIndex in string in first column
    // so need override this to provide the IfIndexIf accordingly
    protected IfIndexIf getIfIndexIf(int row) {
        // Uses the row's switch when column 0 holds a known peer, otherwise the inherited
        // _IfIndexIf.
        Object[] data = (Object[]) getData().elementAt(row);
        if (data[0] instanceof SnmpPeer) {
            SnmpPeer peer = (SnmpPeer) data[0];
            Switch fSwitch = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
            if (fSwitch != null)
                return fSwitch;
        }
        return _IfIndexIf;
    }

    protected SysUpTimeIf getSysUpTimeIf(int row) {
        // Reads _responseData, so rows count from the last fetch; a negative row or an empty
        // result gives null.
        if ((_responseData != null) && (_responseData.size() > 0) && (row >= 0)) {
            Object[] data = (Object[]) _responseData.elementAt(row);
            SnmpPeer peer = (SnmpPeer) data[0];
            return ClientController.findFabricSwitchByIpAddress(peer.getAddress());
        }
        return null;
    }

    /**
     * Update the isEditable of a particular variable in the table and apply it to the table.
     * Assuming not call before setAttr() as it offsets for scalar table.
     * 
     * @param isEditable is true or false
     */
    void setVarEditable(String var, boolean isEditable) {
        // Every column showing var is updated, then the whole array goes through setEditable, so
        // the perspective rule still applies.
        boolean[] editables = getEditable();
        for (int i = 0; i < _vars.length; i++) {
            if (_vars[i] != null && _vars[i].equals(var)) {
                editables[i + _offset] = isEditable;
            }

        }
        setEditable(editables);
    }

    protected void selectionAction(SnmpKTable table) {
        mapSelectDevice(table);
    }

    public void initialize() {
    }

    /**
     * Afterwards late callbacks add no rows, the map selection is cleared, and a view filter
     * replaced for CFS is put back.
     */
    public void cleanup() {
        _outScope = true;
        SelectionAction.getInstance().clearSelection();
        restoreFilter4CFS();
    }

    private void restoreFilter4CFS() {
        // restore the view filter saved before it was replaced by the CFS master filter
        if (_cfsFeatureName != null && _cfsVsan != null && _oldFilters != null)
            setViewFilter(_oldFilters);
    }

    public void setInsertDlg(InsertDialog d) {
        _myInsertDlg = d;
    }

    public InsertDialog getInsertDlg() {
        return _myInsertDlg;
    }

    /**
     * True when the data view's current insert dialog is the one set on this model.
     */
    public boolean isMyInsertDlg() {
        InsertDialog d = BrowserFrame.getDataView().getInsertDlg();
        return (d == _myInsertDlg);
    }

    protected void setSpecialAttr() {
    }

    protected boolean ApplyBtnOn() {
        return false;
    }

    /**
     * RefreshBtnOn() - override to turn off refresh button for certain case.
     */
    protected boolean RefreshBtnOn() {
        return true;
    }

    protected void refresh() {
    }

    protected String getInsertTitle(SnmpKTable table) {
        return null;
    }

    protected String getInsertTitleDetail(SnmpKTable table) {
        return null;
    }

    protected String getEditTitle(SnmpKTable table) {
        return "Details ";
    }

    protected boolean enableEdit(SnmpKTable table) {
        return false;
    }

    protected void tableSelectionChanged(boolean newState, SnmpKTable table) {
    }

    /**
     * Selects on the map the objects kept in each selected row's trailing slot, as links only with
     * no devices.
     */
    public void mapSelectLink(SnmpKTable table) {
        int[] selected_rows = table.getSelectedRows();
        Array data = getData();
        ArrayList linklist = new ArrayList();

        for (int i = 0; i < selected_rows.length; i++) {
            int row = selected_rows[i];
            Object[] rowdata = (Object[]) data.elementAt(row);
            Object obj = rowdata[rowdata.length - 1];
            linklist.add(obj);
        }

        SelectionAction.getInstance().setObjects(null, linklist);
        SelectionAction.getInstance().execute();
    }

    public void mapSelectDevice(SnmpKTable table) {
        mapSelectDevice(table, false);
    }

    /**
     * map select device action highlight the selected rows' related device on map options - true:
     * also select links - false: not select links
     */
    public void mapSelectDevice(SnmpKTable table, boolean selectLinks) {
        // Rows whose device object is a peer map to their switch and are skipped when it is
        // unknown; other objects are selected as they are.
        int[] selected_rows = table.getSelectedRows();
        Array data = getData();
        ArrayList devlist = new ArrayList();

        ArrayList linklist = null;
        if (selectLinks)
            linklist = new ArrayList();

        for (int i = 0; i < selected_rows.length; i++) {
            int row = selected_rows[i];
            Object[] rowdata = (Object[]) data.elementAt(row);
            Object obj = getDevicebject(rowdata);
            if (obj == null)
                continue;

            if (obj instanceof SnmpPeer) {
                SnmpPeer peer = (SnmpPeer) obj;
                Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
                if (sw != null)
                    devlist.add(sw);

            } else {
                devlist.add(obj);
            }

            if (selectLinks)
                addSelectedRowLink(rowdata, linklist);
        }

        SelectionAction.getInstance().setObjects(devlist, linklist);
        SelectionAction.getInstance().execute();
    }

    protected void setIfIndexOffset(int ifIndexOffset) {
        _ifIndexOffset = ifIndexOffset;
    }

    /**
     * Adds the ISL at the row's switch and ifIndex or, when there is none, the end ports found at
     * that ifIndex.
     */
    protected void addSelectedRowLink(Object[] rowdata, ArrayList linklist) {
        Object obj = getDevicebject(rowdata);
        if (obj == null)
            return;

        int ifIndex = getSelectedRowLinkIfIndex(rowdata);
        if (obj instanceof SnmpPeer) {
            SnmpPeer peer = (SnmpPeer) obj;
            Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());

            if (sw != null) {
                Isl isl = sw.getFabric().findIslBySwitchIfIndex(sw, ifIndex);

                if (isl != null) {
                    linklist.add(isl);
                } else {
                    ArrayList v = sw.getFabric().findEndPortsBySwitchIfIndex(sw, ifIndex);
                    if (v != null) {
                        for (int i = 0; i < v.size(); i++)
                            linklist.add(v.get(i));
                    }
                }
            }
        }

    }

    protected int getSelectedRowLinkIfIndex(Object[] rowdata) {
        // Example: index [2, 7] with _ifIndexOffset 1 gives 7; the default offset 0 takes the
        // first component.
        int[] oidV = ((SnmpOID) rowdata[1]).getValue();
        return oidV[_ifIndexOffset];
    }

    /**
     * Return the device object of the row (first column by default)
     */
    protected Object getDevicebject(Object[] rowdata) {
        return rowdata[0];
    }

    /**
     * get row status attributes
     */
    public int[] getRowStatus() {
        return _rowStatus;
    }

    public int getInsertValue() {
        return _insertValue;
    }

    public int getDeleteValue() {
        return _deleteValue;
    }

    /**
     * Working peers for the currently selected domain.
     */
    protected SnmpPeer[] getWrkingPeers() {
        return getWrkingPeers(ClientController.getInstance().getSelectedDomain());
    }

    protected SnmpPeer[] getWrkingPeers(MgmtDomainIf domain) {
        // A cached list wins over any domain argument.
        if (_wrkingPeers != null)
            return _wrkingPeers;

        if (domain == null)
            domain = ClientController.getInstance().getSelectedDomain();

        // With a CFS feature only the master is used when one is found.
        if (_cfsFeatureName != null)
            return getWrkingPeersCfs(domain);

        return getWrkingPeersGeneral(domain);
    }

    protected SnmpPeer[] getWrkingPeersCfs(MgmtDomainIf domain) {
        String vsanAdd = _cfsFeatureName;
        // Example: feature name x with VSAN 10 looks up the master under x10.
        if (_cfsVsan != null)
            vsanAdd = _cfsFeatureName + Integer.toString(_cfsVsan.getVsanId());

        if (_cfsMasterPeer == null)
            _cfsMasterPeer = SmCfsUtil.getInstance().getMaster(vsanAdd);

        if (_cfsMasterPeer != null) {
            _wrkingPeers = new SnmpPeer[1];
            _wrkingPeers[0] = _cfsMasterPeer;

            return _wrkingPeers;
        }

        return getWrkingPeersGeneral(domain);
    }

    public SnmpPeer getCfsMaster() {
        return _cfsMasterPeer;
    }

    protected SnmpPeer[] getWrkingPeersGeneral(MgmtDomainIf domain) {
        if (domain == null)
            return null;

        SnmpPeer[] wrkingPeers = null;
        // With _ignoreSegmentedVsan the peers of all VSAN objects sharing the id are joined into
        // one list.
        if (domain.isVsan() && _ignoreSegmentedVsan) {
            final int vsanId = ((Vsan) domain).getId();
            Fabric f = domain.getFabric();
            Vsan[] vsans = f.getVsansById(vsanId);

            ArrayList peerList = new ArrayList();
            for (int i = 0; i < vsans.length; i++) {
                SnmpPeer[] vsanPeers = vsans[i].getSnmpPeers(_needQuail);
                for (int j = 0; j < vsanPeers.length; j++)
                    peerList.add(vsanPeers[j]);
            }
            wrkingPeers = (SnmpPeer[]) peerList.toArray(new SnmpPeer[peerList.size()]);
        } else {
            wrkingPeers = domain.getSnmpPeers(_needQuail);
        }

        // No peers gives null rather than an empty array.
        if (wrkingPeers == null || wrkingPeers.length == 0)
            return null;

        return getWrkingPeers(wrkingPeers);

    }

    /**
     * Keeps peers whose model type and version are supported, caches them in _wrkingPeers, then
     * narrows them by feature control.
     */
    protected SnmpPeer[] getWrkingPeers(SnmpPeer[] wrkingPeers) {
        // remove switches that does not support operations on table
        ArrayList peersValid = new ArrayList(wrkingPeers.length);
        for (int i = 0; i < wrkingPeers.length; i++) {
            if (isModelTypeSupported(wrkingPeers[i]) && isVersionSupported(wrkingPeers[i])) {
                peersValid.add(wrkingPeers[i]);
            }
        }

        _wrkingPeers = (SnmpPeer[]) peersValid.toArray(new SnmpPeer[peersValid.size()]);
        return getFeatureCtrlPeers(_wrkingPeers);
    }

    protected SnmpPeer[] getFeatureCtrlPeers(SnmpPeer[] wrkingPeers) {
        // When feature indices are set and no peer has the features, the cache is cleared and null
        // returned, so the next getWrkingPeers call builds the list again.
        if (_featurectrlIndices != null) {
            // if featurectrlIndices is set, then only need operate on related peers.
            ArrayList validFeaturePeers = new ArrayList();
            for (int i = 0; i < wrkingPeers.length; i++) {
                if (validatePeerforFeature(wrkingPeers[i]))
                    validFeaturePeers.add(wrkingPeers[i]);
            }

            if (validFeaturePeers.size() == 0)
                _wrkingPeers = null;
            else
                _wrkingPeers = (SnmpPeer[]) validFeaturePeers.toArray(new SnmpPeer[validFeaturePeers
                        .size()]);
        }

        return _wrkingPeers;
    }

    /**
     * Without feature indices every peer passes. With them, a switch older than
     * _featureCtrlVersion passes unchecked; otherwise the peer must be in the peer list of every
     * listed feature, and a missing list rejects it.
     */
    boolean validatePeerforFeature(SnmpPeer peer) {
        Switch s = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
        if (_featurectrlIndices != null) {
            if (_featureCtrlVersion != null) {
                if (!s.isVersionGreaterThanEqual(_featureCtrlVersion))
                    return true;
            }
            for (int j = 0; j < _featurectrlIndices.length; j++) {
                ArrayList featurePeers = SmFeatureCtrlUtil.getInstance().getPeerList(
                        _featurectrlIndices[j][0]);
                if (featurePeers == null || (featurePeers != null && !featurePeers.contains(peer)))
                    return false;
            }
        }
        return true;
    }

    /**
     * A null list of unsupported types allows every model.
     */
    protected boolean isModelTypeSupported(SnmpPeer peer) {
        boolean bSupported = true;
        if (_unSupportedSwitchModelTypes != null) {
            Switch s = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
            for (int modelType : _unSupportedSwitchModelTypes) {
                if (modelType == s.getModelType()) {
                    bSupported = false;
                    break;
                }
            }
        }

        return bSupported;
    }

    /**
     * Unknown switches fail, switches not reporting isMDS() pass, and the rest must satisfy both
     * configured bounds. Example: a GreaterThanEqual bound a with a LessThan bound b accepts
     * versions from a up to but not including b.
     */
    protected boolean isVersionSupported(SnmpPeer peer) {
        boolean bGreater = true;
        boolean bLess = true;
        Switch s = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
        if (s == null)
            return false;

        if (!s.isMDS())
            return true;

        if (_swVersionSupportedGreaterThan != null ||
                _swVersionSupportedGreaterThanEqual != null) {
            bGreater = (_swVersionSupportedGreaterThan != null) ?
                    s.isVersionGreaterThan(_swVersionSupportedGreaterThan) :
                    s.isVersionGreaterThanEqual(_swVersionSupportedGreaterThanEqual);
        }

        if (_swVersionSupportedLessThan != null ||
                _swVersionSupportedLessThanEqual != null) {
            bLess = (_swVersionSupportedLessThan != null) ?
                    s.isVersionLessThan(_swVersionSupportedLessThan) :
                    s.isVersionLessThanEqual(_swVersionSupportedLessThanEqual);
        }

        return (bGreater && bLess);
    }

    public void setWrkingPeers(SnmpPeer[] wrkingPeers) {
        _wrkingPeers = wrkingPeers;
    }

    /**
     * Compares by identity and installs a new array, leaving the old array as it was.
     */
    protected void removePeerFromWrkingPeers(SnmpPeer sp) {
        ArrayList newSp = new ArrayList();
        for (int i = 0; i < _wrkingPeers.length; i++) {
            if (_wrkingPeers[i] != sp) {
                newSp.add(_wrkingPeers[i]);
            }
        }
        _wrkingPeers = (SnmpPeer[]) newSp.toArray(new SnmpPeer[newSp.size()]);
    }

    public void setUnSupportedSwitchModelTypes(int[] modelTypes) {
        _unSupportedSwitchModelTypes = modelTypes;
    }

    public void setSwVersionSupportedGreaterThan(String swV) {
        _swVersionSupportedGreaterThan = swV;
    }

    public void setSwVersionSupportedGreaterThanEqual(String swV) {
        _swVersionSupportedGreaterThanEqual = swV;
    }

    public void setSwVersionSupportedLessThan(String swV) {
        _swVersionSupportedLessThan = swV;
    }

    public void setSwVersionSupportedLessThanEqual(String swV) {
        _swVersionSupportedLessThanEqual = swV;
    }

    public void setRefreshChangedRow(boolean resresh) {
        _refreshChangedRow = resresh;
    }

    public boolean getRefreshChangedRow() {
        return _refreshChangedRow;
    }

    /**
     * Writes the filter straight into the data view, which is what restoreFilter4CFS later undoes.
     */
    protected void setViewFilter(SmFilter[] filter) {
        DataView dv = BrowserFrame.getDataView();
        dv._filter = filter;
    }

    protected void setIgnoreSegmentedVsan(boolean ignoreSegmentedVsan) {
        _ignoreSegmentedVsan = ignoreSegmentedVsan;
    }

    protected boolean getIgnoreSegmentedVsan() {
        return _ignoreSegmentedVsan;
    }

    public void setIndexTranslationNeedSwitch(boolean needSwitch) {
        _indexTranslationNeedSwitch = needSwitch;
    }

    protected boolean getIndexTranslationNeedSwitch() {
        return _indexTranslationNeedSwitch;
    }

    protected void setCfsFeatureName(String cfsFeature) {
        setCfsFeatureName(cfsFeature, null);
    }

    /**
     * Also resolves the CFS master, keyed by the feature name followed by the VSAN id when a VSAN
     * is given, and adds the Running/Pending panel when a master exists.
     */
    protected void setCfsFeatureName(String cfsFeature, Vsan vsan) {
        _cfsFeatureName = cfsFeature;
        _cfsVsan = vsan;
        String vsanAdd = _cfsFeatureName;
        if (_cfsVsan != null)
            vsanAdd = _cfsFeatureName + Integer.toString(_cfsVsan.getVsanId());

        _cfsMasterPeer = SmCfsUtil.getInstance().getMaster(vsanAdd);
        // show the CFS view panel in the dataview when a master exists
        if (_cfsMasterPeer != null)
            addCfsDataViewPanel();

    }

    public String getCfsFeatureName() {
        return _cfsFeatureName;
    }

    /**
     * Wraps the data view's current button panel and the new radio buttons in a right-aligned
     * toolbar that replaces the old one; each button reports to cfsViewListenerSource.
     */
    protected void addCfsDataViewPanel() {
        DataView dataView = BrowserFrame.getDataView();
        JPanel actPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 2));
        _cfsView = new RadioButtonPanel(new String[] {
                "Running", "Pending"
        });
        cfsViewListenerSource sourceListener = new cfsViewListenerSource();

        for (int i = 0; i < _cfsView.getComponentCount(); i++)
            _cfsView.getButton(i).addActionListener(sourceListener);

        actPanel.add(_cfsView);

        JPanel newToolbar = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 2));
        newToolbar.add(dataView.getButtonPanel());
        newToolbar.add(actPanel);

        dataView.replaceButtonPanel(newToolbar);
    }

    public RadioButtonPanel getCfsPanel() {
        return _cfsView;
    }

    protected Vsan getCfsVsan() {
        return _cfsVsan;
    }

    protected void setFeatureCtrlIndices(int[][] ifNames, String version) {
        _featurectrlIndices = ifNames;
        _featureCtrlVersion = version;
    }

    protected int[][] getFeatureCtrlIndices() {
        return _featurectrlIndices;
    }

    protected boolean enableApplyOnChange(boolean newState, TableModelEvent e) {
        return newState;
    }

    /**
     * Stats tables size each column to fit at least a sample value; other tables size columns to
     * their widest content.
     */
    protected int calcColWidth(SnmpKTable t) {
        if (!_isStatsTable) {
            // default to inherit
            return t.colWidthToWidest();
        }

        return calcStatsColWidth(t);

    }

    protected void setisStatsTable(boolean tableType) {
        _isStatsTable = tableType;
    }

    protected boolean getisStatsTable() {
        return _isStatsTable;
    }

    /**
     * Example: a 40 pixel header against a 60 pixel sample width makes the column 60 wide; the
     * returned total adds one pixel per column.
     */
    protected int calcStatsColWidth(SnmpKTable t) {
        FontMetrics fm = t.getFontMetrics(t.getFont());

        int maxCellWidth = fm.stringWidth("999.999M");
        int nc = t.getColumnCount();
        int width = 0;
        int w;
        for (int i = 0; i < nc; i++) {
            w = t.getHeaderColumnWidth(fm, i);

            if (w < maxCellWidth)
                w = maxCellWidth;

            t.getColumnModel().getColumn(i).setPreferredWidth(w);
            width += w + 1;
        }

        return width;
    }

    /**
     * Warning rule for one MIB column, matched by OID prefix in checkChangedCell; _bMsgPosted
     * limits it to one warning per apply.
     */
    public class SmTableModelCellChecker {
        int[] _values;
        String _warningMsg;
        String _version = null;
        int[] _mibOid;
        boolean _bWarnOnChange = false;
        boolean _bMsgPosted = false;

        public SmTableModelCellChecker(String mibVar, int[] values, String warningMsg) {
            _mibOid = MibNode.get(mibVar).getOid();
            _values = values;
            _warningMsg = warningMsg;
        }

        public SmTableModelCellChecker(String mibVar, int[] values, String warningMsg, String version) {
            _mibOid = MibNode.get(mibVar).getOid();
            _values = values;
            _warningMsg = warningMsg;
            _version = version;
        }

        /**
         * Boolean values specifies whether warning should be given if value changed rather than to a
         * specific value.
         */
        public SmTableModelCellChecker(String mibVar, int[] values, String warningMsg,
                boolean bWarnOnChange) {
            _mibOid = MibNode.get(mibVar).getOid();
            _values = values;
            _warningMsg = warningMsg;
            _bWarnOnChange = bWarnOnChange;
        }

        /**
         * Extra condition for subclasses; the default leaves the decision to the value rules.
         */
        public boolean doCheck(SnmpPeer peer, SnmpOID oid, SnmpVar cvar) {
            return true;
        }

    }

    protected void setEditMethod(String method) {
        _editMethod = method;
    }

    /**
     * Detail needs at least one row, a selection and a configured edit method.
     */
    protected boolean enableDetailButton(SnmpKTable table) {
        boolean selected = (getRowCount() > 0 && table.getSelectedRowCount() > 0);
        return (selected && _editMethod != null);
    }

    protected boolean showDetailButton() {
        return (_editMethod != null);
    }

    protected boolean showCfsButton() {
        return _cfsMasterPeer != null;
    }

    /**
     * Same layout as the button spec in the second constructor: icon, tip and action command.
     */
    private static final String[][] CFS_BUTTON = {
            {
                    null, /* no icon */
                    "Commit CFS",
                    "F"
            }
    };

    /**
     * Delete needs a row-status column, rows and a selection.
     */
    protected boolean enableDeleteButton(SnmpKTable table) {
        return (_rowStatus != null && getRowCount() > 0 && table.getSelectedRowCount() > 0);
    }

    protected boolean removeRow(int row) {
        return true;
    }

    /**
     * Registers column names for a switch model type, builds nodes aligned to table columns, and
     * turns on editing for columns whose node is editable while columns already editable stay so.
     * mibs is read from position 0 for column _offset onward, so it needs one entry, possibly
     * null, per variable column.
     */
    public void addSwitchMibVars(int modelType, String[] mibs) {
        if (_switch2MibVars == null)
            _switch2MibVars = new IntHashMap();

        _switch2MibVars.put(modelType, mibs);

        MibNode[] mibNodes = new MibNode[_mibNodes.length];
        for (int i = _offset; i < mibNodes.length; i++) {
            if (mibs[i - _offset] == null)
                continue;

            mibNodes[i] = MibNode.get(mibs[i - _offset]);
        }

        if (_switch2MibNodes == null)
            _switch2MibNodes = new IntHashMap();

        _switch2MibNodes.put(modelType, mibNodes);

        boolean[] editable = getEditable();
        if (editable != null) {
            for (int i = _offset; i < mibNodes.length; i++) {
                if (mibNodes[i] != null) {
                    if (!editable[i])
                        editable[i] = mibNodes[i].isEditable(); // turn it on if it is editable

                    // _isEditable is inherited; it is switched on when any column ends up
                    // editable.
                    if (editable[i] && !_isEditable)
                        _isEditable = true;
                }
            }
        }
        setEditable(editable);
    }

    /**
     * Enum and general editors are added for the default columns and for each per-model column
     * set.
     */
    public void setCellEditor(SnmpKTable table) {
        if (_mibNodes != null) {
            table.addEnumCellEditor(_mibNodes);
            table.addCellEditor(_mibNodes);
        }

        if (_switch2MibNodes != null) {
            int[] keys = _switch2MibNodes.keys();
            for (int i = 0; i < keys.length; i++) {
                MibNode[] mibNodes3rdParty = (MibNode[]) _switch2MibNodes.get(keys[i]);

                table.addEnumCellEditor(mibNodes3rdParty);
                table.addCellEditor(mibNodes3rdParty);
            }
        }
    }

    public void setNeedQuailPeer(boolean needQuailPeer) {
        _needQuail = needQuailPeer;
    }

    public void setCheckForEmptyColumns(boolean checkForEmptyColumns) {
        _checkForEmptyColumns = checkForEmptyColumns;
    }

    public boolean getCheckForEmptyColumns() {
        return _checkForEmptyColumns;
    }

    // for IndexCellRenderer
    protected Object getSortColumnObj(Object row) {
        // When sorting on column 0 or 1 rendered by an IndexCellRenderer, the sort key is the
        // rendered label, computed with the row's peer when index translation needs the switch;
        // otherwise the inherited key is used.
        KTable table = BrowserFrame.getDataView()._table;
        int col = table.convertColumnIndexToView(_sortColumn);
        if (col <= 1) {
            TableCellRenderer r = table.getColumnModel().getColumn(col).getCellRenderer();
            if (r instanceof IndexCellRenderer) {
                IndexCellRenderer icr = (IndexCellRenderer) r;
                Object colObj = ((Object[]) row)[_sortColumn];
                Object peer = ((Object[]) row)[0];
                int[] index = ((SnmpOID) colObj).getValue();

                if (_indexTranslationNeedSwitch)
                    return icr.getLabel(index, peer);
                else
                    return icr.getLabel(index);
            }
        }

        return super.getSortColumnObj(row);
    }

    /**
     * For single-component indices shown through an IndexCellRenderer in column 0 or 1, rows are
     * ordered by the first two letters of their labels, ignoring case, and rows with the same
     * prefix by index value; equal index values give 1. Example: labels fc1/3 and fc2/1 share the
     * prefix fc, so index values decide. Labels of two characters or fewer are compared whole.
     */
    public int compareTo(Object o1, Object o2) {
        // make sure the return value is aligned with getSortColumnObj, dataview sorter and tablesorter
        KTable table = BrowserFrame.getDataView()._table;
        int col = table.convertColumnIndexToView(_sortColumn);

        if (col <= 1) { // first and second column only
            TableCellRenderer r = table.getColumnModel().getColumn(col).getCellRenderer();
            if (r instanceof IndexCellRenderer) {
                Object colObj1 = ((Object[]) o1)[_sortColumn];
                Object colObj2 = ((Object[]) o2)[_sortColumn];
                int[] index1 = ((SnmpOID) colObj1).getValue();
                int[] index2 = ((SnmpOID) colObj2).getValue();

                // make sure it is one dimension table
                if (index1.length != 1 || index2.length != 1)
                    return super.compareTo(o1, o2);

                Object first = getSortColumnObj(o1);
                Object second = getSortColumnObj(o2);

                String substr1 = first.toString();
                String substr2 = second.toString();

                // compare only the first two characters of the labels,
                // then order by index within the same prefix
                if (substr1.length() > 2 && substr2.length() > 2) {
                    substr1 = first.toString().substring(0, 2);
                    substr2 = second.toString().substring(0, 2);
                }

                int result = substr1.compareToIgnoreCase(substr2);
                if (result == 0) {
                    // isAscending flips the index order for descending sorts.
                    int resultIndex = (index1[0] >= index2[0] ? 1 : -1);
                    return isAscending() ? resultIndex : -resultIndex;
                }
            }
        }

        return super.compareTo(o1, o2);

    }

    // filter is the original vsan filter in CFS Environment
    protected SmFilter[] _oldFilters;

    /**
     * With a CFS feature set: when a VSAN is also set the current view filter is copied into
     * _oldFilters; then, once a master is known, a single filter on the master with the first
     * filter's indices replaces the given ones. Without a feature or a master the filters come
     * back unchanged.
     */
    private SmFilter[] setCfsInvoker(SmFilter[] filters) {
        if (_cfsFeatureName != null) {
            String vsanAdd = _cfsFeatureName;
            if (_cfsVsan != null) {
                vsanAdd = _cfsFeatureName + Integer.toString(_cfsVsan.getVsanId());

                // record the original filter
                DataView dataView = BrowserFrame.getDataView();
                _oldFilters = new SmFilter[dataView._filter.length];

                for (int i = 0; i < _oldFilters.length; i++) {
                    _oldFilters[i] = new SmFilter(dataView._filter[i].getSnmpPeer(),
                            dataView._filter[i].getIndices());
                }
            }

            if (_cfsMasterPeer == null) {
                _cfsMasterPeer = SmCfsUtil.getInstance().getMaster(vsanAdd);
            }

            // change current filter to only include cfs master
            if (_cfsMasterPeer != null) {
                // Indices of filters other than the first are dropped.
                SmFilter newFilter = new SmFilter(_cfsMasterPeer, filters[0].getIndices());
                SmFilter[] newFilters = {
                    newFilter
                };
                return newFilters;
            }
        }

        return filters;
    }

    /**
     * Errors are shown to the user and logged only when SNMP tracing is on.
     */
    protected void commitCfs() {
        try {
            SmCfsUtil.getInstance().setCfsAction(this, _cfsFeatureName, _cfsVsan, 4);
        } catch (Exception ex) {
            Util.errorMessage(BrowserFrame.getDataView(), ex);
            if (SnmpSession.isTrace())
                DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
        }
    }

    /**
     * Switching between Running and Pending calls processCfs with 1 for Running and 2 otherwise,
     * ignoring SNMP errors, then restores the pre-CFS view filter and refreshes the data view.
     */
    class cfsViewListenerSource implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            Object o = event.getSource();
            String cmd = ((JToggleButton) o).getActionCommand();

            if (_cfsFeatureName != null) {
                String vsanAdd = _cfsFeatureName;
                if (_cfsVsan != null) {
                    vsanAdd = _cfsFeatureName + Integer.toString(_cfsVsan.getVsanId());
                }

                if (_cfsMasterPeer == null) {
                    _cfsMasterPeer = SmCfsUtil.getInstance().getMaster(vsanAdd);
                }

                if (_cfsMasterPeer != null) {
                    try {
                        SmCfsUtil.getInstance().processCfs(null, getCfsFeatureName(),
                                getCfsVsan(),
                                cmd.startsWith("Running") ? 1 : 2);
                    } catch (SnmpException ex) {
                    }
                    DataView dv = BrowserFrame.getDataView();
                    if (dv != null) {
                        restoreFilter4CFS();
                        dv.refresh();
                    }
                }
            }
        }
    }

    // for context menu map function, subclass provides menus
    public JMenuItem[] getMapMenuItems() {
        return null;
    }

    /**
     * Running/Pending radio panel, null until addCfsDataViewPanel runs.
     */
    protected RadioButtonPanel _cfsView = null;

    protected int _leadIndex;

    public void setLeadIndex(int index) {
        _leadIndex = index;
    }

    /**
     * Lead row of the table's selection model.
     */
    int getLeadSelectionIndex(SnmpKTable table) {
        return table.getSelectionModel().getLeadSelectionIndex();
    }

}
