package com.cisco.dcbu.dmdb.andiamo.dialogs.vsif;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.FCoEPostPollUpdater;
import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.InterfaceIndex;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.InterfacePortsCellEditor;
import com.cisco.dcbu.lib.mds.PortEditorCardAttribute;
import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.mds.PortSetCellCallbackIf;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.IntArray;
import com.cisco.dcbu.lib.util.vsif.VSifObj;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.event.ListSelectionEvent;

/**
 * The Class EditVSifTable.
 */
public class EditVSifTable extends EditTable implements PortSetCellCallbackIf {

    /**
     * Filter modes chosen by preGet. The default 0 means "not decided yet". preGet fixes the mode
     * on the first poll and keeps it for later polls.
     */
    protected static final int NO_FILTER = 1;
    protected static final int FILTER_ON_BOUND_ETH_IFINDICES = 2;
    protected static final int FILTER_ON_VSIF_IFINDICES = 3;
    /**
     * Ports whose speed in ethPortToSpeedMap is below this value fail validateSpeed.
     */
    protected static final int SPEED_1G = 1000;

    /**
     * These are model column indices. buildTable converts BIND_IFINDEX_COL to a view index before
     * attaching the editor.
     */
    public static final int BIND_TYPE_COL = 2;
    public static final int BIND_IFINDEX_COL = 3;
    public static final int BIND_MAC_COL = 4;
    public static final int FCF_PRIORITY_COL = 5;
    public static final int ADMIN_MODE_COL = 7;

    /** The Constant fcoeCardTypes. */
    public static List<Integer> fcoeCardTypes = new ArrayList<Integer>();

    /*
     *  *** Define vfc binding ifIndex OID ***
     */
    static final int[] VFC_BINDING_IFINDEX_OID =
        MibNode.get("cfcoeStaticVfcBindIfIndex").getOid();

    private int mVSifIfType;
    private boolean mAllowCreate = true;

    /**
     * Holds the indices the caller supplied. They are kept here because preGet and updateTable
     * overwrite _parent._multipleIndeces with vsif ifIndices.
     */
    int[][] mFilterOnIfIndices;
    /**
     * First-column OID last seen while walking, used to spot a GetNext that returns the same row
     * again. It is reset at the start of every preGet.
     */
    int[] mLastRetrievedFirstOid = new int[0];
    protected int mFilterType;

    /** The ifindexif. */
    protected IfIndexIf ifIndexIf;

    /**
     * Stays null, or keeps its previous contents, when populateSpeeds fails. validateSpeed lets
     * unknown ports pass.
     */
    protected TreeMap<Integer, Integer> ethPortToSpeedMap;
    /**
     * Set by get(). isConnectedToFEX dereferences it, so it must not run before get().
     */
    protected Set<Integer> mFexConnEthPortIfIndicesSet;

    // Get all the Card Attributes
    protected PortEditorCardAttribute[] _cardAttrs = DmSystem.getCardAttributes();

    static {
        // Copied into a List so that PortSetCellCB can test membership with contains().
        int[] fcoeAllowedCardTypes =
            FRUConstants.getAllFCoECapableCardTypes();
        for (int i = 0; i < fcoeAllowedCardTypes.length; i++) {
            fcoeCardTypes.add(fcoeAllowedCardTypes[i]);
        }
    }

    /**
     * Instantiates a new edit vsif table.
     *
     * @param pVars the vars
     * @param pVsifType the vsif interface type
     */
    public EditVSifTable(String[] pVars, int pVsifType) {
        super(pVars);

        // The root must implement IfIndexIf. Only the two vsif types below are accepted; any other
        // type throws.
        ifIndexIf = (IfIndexIf)Discover.getRoot();
        if ((pVsifType == ifIndexIf.getActualType(30))
            || (pVsifType == ifIndexIf.getActualType(28))) {
            mVSifIfType = pVsifType;
        } else {
            throw new IllegalArgumentException("Invalid value in vsifType parameter to EditSifTable constructor :" + pVsifType);
        }
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.dm.EditTable#validateChanges(com.cisco.dcbu.lib.util.Array, com.cisco.dcbu.lib.jnm.SnmpTableModel, java.lang.String[][], java.lang.String[], int)
     */
    @Override
    protected boolean validateChanges(Array cells, SnmpTableModel model, String[][] mibVars, String[] message, int offset) {
        for (int i = 0; i < cells.size(); i++) {
            Cell cell = (Cell)cells.elementAt(i);
            // Every bound-interface cell is checked here; the whole batch then goes to the base
            // validation.
            if (cell._col != BIND_IFINDEX_COL) {
                continue;
            }
            // if bindIfindex has been changed, make sure that the selected port is valid (1G+ speed)
            Object value = _tableModel.getValueAt(cell._row, cell._col);
            // A null value means the binding was cleared (ifIndex 0 is stored as null), so there
            // is nothing to check.
            if ((value == null)) {
                continue;
            }
            if (!(value instanceof InterfaceIndex)) {
                throw new IllegalArgumentException("Bad Interface " + value);
            }
            InterfaceIndex ifIndex = (InterfaceIndex)value;

            //make sure that the bound Ethernet is not connected to a FEX
            if (isConnectedToFEX(ifIndex.getValue())) {
                // The FEX check runs first, so a FEX-attached port gets this message even if it is
                // also slow.
                Util.errorMessage(_parent, "The Ethernet Interface : "
                    + "<" + ifIndex + ">"
                    + " is connected to a FEX.\n"
                    + "Please select another 1G+ Ethernet Interface.");
                return false;
            }

            //now check for N5K 1G+ validation
            if (!validateSpeed(((InterfaceIndex)value).getValue())) {
                Util.errorMessage(_parent, "The Bound Ethernet Interface : "
                    + "<" + ifIndex + ">"
                    + " is not running at 1G+.\n"
                    + "Please select a 1G+ Ethernet Interface.");
                return false;
            }
        }
        return super.validateChanges(cells, model, mibVars, message, offset);
    }

    /**
     * Checks if is connected to fex.
     *
     * @param ifIndex the if index
     * @return true, if is connected to fex
     */
    protected boolean isConnectedToFEX(int ifIndex) {
        return mFexConnEthPortIfIndicesSet.contains(ifIndex);
    }

    /**
     * Validate speed.
     *
     * @param ifIndex the if index
     * @return true, if successful
     */
    protected boolean validateSpeed(int ifIndex) {
        // The speed rule applies only on N5K, and never to ifIndices whose root type is 22. Ports
        // with no recorded speed pass.
        if ((Discover.getRoot().getType(ifIndex) == 22) || !Discover.getRoot().isN5K()) {
            return true;
        }
        if (ethPortToSpeedMap != null && ethPortToSpeedMap.containsKey(ifIndex)
            && ethPortToSpeedMap.get(ifIndex) < SPEED_1G) {
            return false;
        }
        return true;
    }

    /**
     * Populate speeds.
     */
    private void populateSpeeds() {
        // On failure the field is not reassigned, so validation goes on with the old map or with
        // null.
        try {
            VSifObj vSifObj = VSifObj.get(Discover.getPeer(), Discover.getRoot(),
                (byte) 7);
            ethPortToSpeedMap = vSifObj.getEthPortIfIndexToSpeedMap();
        } catch (SnmpException e) {
            if (SnmpSession.isTrace())
                DefaultLogger._DefLogger.debug(e);
            Util.errorMessage(_parent, "Unable to retrieve Speed for the Ethernet Interfaces: \n" + e.getMessage());
        }

    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.dm.EditTable#buildTable()
     */
    @Override
    protected void buildTable() {
        // Must run after super.buildTable() so that _table exists.
        super.buildTable();

        // restrict the port editor to FCoE capable cards and interface types
        InterfacePortsCellEditor portEditor = new
            InterfacePortsCellEditor(Discover.getDeviceName(),
                3, true, Discover.getRoot(),
                _cardAttrs,
                new PortEditorFilter(FRUConstants.getAllFCoECapableCardTypes(),
                    new int[] { ifIndexIf.getActualType(26),
                        ifIndexIf.getActualType(31) }),
                        Discover.getPeer(), 19);
        // The editor calls PortSetCellCB for each port to decide whether it can be picked.
        portEditor.setCellCallBack(this);
        // Lets the user leave the binding empty; getChangedCell then sends 0.
        portEditor.setAllowNoSelectionWhenExclusive(true);
        // attach the port editor to the bound interface column
        _table.getColumnModel().getColumn(_table.convertColumnIndexToView(BIND_IFINDEX_COL)).
        setCellEditor(portEditor);
    }

    /**
     * Checks whether the given port may be selected in the port editor.
     *
     * @param card the card number
     * @param port the port number
     * @return true, if the port is FCoE capable, fast enough and not connected to a FEX
     */
    @Override
    public boolean PortSetCellCB(int card, int port) {
        // Card and port are 1-based. They index _cardAttrs and the card's ifTypes array, and
        // out-of-range values throw.
        PortEditorCardAttribute cardAttr = _cardAttrs[card - 1];
        if (!fcoeCardTypes.contains(cardAttr.getCardTypes())) {
            return false;
        }

        String ifName = ifIndexIf.ifTypeToifName(cardAttr.getIfTypes()[port - 1]);
        String cardPrefix;
        if (cardAttr.getCardStr() != null) {
            cardPrefix = cardAttr.getCardStr();
        } else {
            cardPrefix = String.valueOf(card);
        }

        // Builds the interface name from ifName, card prefix and port; for example, prefix "2" and
        // port 5 give ifName + "2/5".
        int ifIndex = Discover.getRoot().nameToIfIndex(ifName + cardPrefix + "/" + port);
        // Same rules as validateChanges, so the editor offers only ports that a save would accept.
        return validateSpeed(ifIndex) && !isConnectedToFEX(ifIndex);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.dm.EditTable#get()
     */
    @Override
    public void get() {
        // Speeds and the FEX set are refreshed before super.get() so that validation sees data
        // from this poll.
        populateSpeeds();
        mFexConnEthPortIfIndicesSet = FCoEPostPollUpdater
            .getInstance()
            .getEthIfIndicesAttachedToFex(Discover.getRoot());
        super.get();
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.dm.EditTable#preGet()
     */
    @Override
    public void preGet() {
        int[][] ethIfIndices = null;
        mLastRetrievedFirstOid = new int[0];

        // Decided only once. Later calls would find vsif ifIndices in _parent._multipleIndeces
        // rather than the caller's original filter.
        if (mFilterType == 0) {
            // User supplied an ifIndex
            // Use it to filter output record if appropriate
            int ifIndex = _parent._multipleIndeces[0][0];
            // A leading 0 means no filter was requested.
            if (ifIndex == 0) {
                mFilterType = NO_FILTER;
            } else {
                int type = ifIndexIf.getType(ifIndex);
                if ((26 == type)
                    || (31 == type)) {
                    // BIND_IFINDEX_COL --> use it to filter on
                    mFilterType = FILTER_ON_BOUND_ETH_IFINDICES;
                } else if ((30 == type)
                    || (28 == type)) {
                    //VSIF_IFINDEX_COL --> use it to filter on
                    mFilterType = FILTER_ON_VSIF_IFINDICES;
                } else {
                    throw new IllegalArgumentException(
                        "No support for filter on ifindex :" + ifIndex);
                }
                // Saved here because _parent._multipleIndeces is replaced below.
                mFilterOnIfIndices = _parent._multipleIndeces;
            }
        }
        try {
            if (mFilterType == FILTER_ON_BOUND_ETH_IFINDICES) {
                // The Ethernet filter is passed to the device query; the vsif filter is applied
                // locally afterwards.
                ethIfIndices = mFilterOnIfIndices;
            }
            List<Integer> vsifIfIndices = VSifObj.getVSifIfIndices(getPeer(), Discover.getRoot(), mVSifIfType,
                ethIfIndices);
            // Keeps requested vsif ifIndices that exist, in request order. Missing ones drop out,
            // and duplicates stay duplicated.
            if (mFilterType == FILTER_ON_VSIF_IFINDICES) {
                List<Integer> tempVsifIfIndices = new ArrayList<Integer>();
                int size = mFilterOnIfIndices.length;
                for (int i = 0; i < size; i++) {
                    if (vsifIfIndices.contains(mFilterOnIfIndices[i][0])) {
                        tempVsifIfIndices.add(mFilterOnIfIndices[i][0]);
                    }
                }
                vsifIfIndices = tempVsifIfIndices;
            }

            int count = vsifIfIndices.size();
            _parent._multipleIndeces = new int[count][1];
            for (int i = 0; i < count; i++) {
                _parent._multipleIndeces[i][0] = (vsifIfIndices.get(i)).intValue();
            }
        } catch (SnmpException ex) {
            // On failure the table gets no rows rather than stale indices.
            _parent._multipleIndeces = new int[0][0];
            Util.errorMessage(
                DeviceManager.getInstance(), ex.getMessage());
            if (SnmpSession.isTrace())
                DefaultLogger._DefLogger.debug(ex);
        }
    }

    /**
     * Sets the show create button.
     *
     * @param flag the new show create button
     */
    public void setShowCreateButton(boolean flag) {
        mAllowCreate = flag;
    }

    /* (non-Javadoc)
     *
     * Conditionally remove Create button.
     *
     * @see com.cisco.dcbu.dm.EditTable#getButtons()
     */
    @Override
    protected Array getButtons() {
        Array buttons = super.getButtons();
        if (!mAllowCreate) {
            // Removal is by label, so it works only while the base button text is exactly
            // "Create...".
            buttons.removeElement("Create...");
        }
        return buttons;
    }

    /**
     * Send MIB GetNext while walking the table.
     */
    @Override
    protected void sendGetPdu(SnmpPDU pdu) throws SnmpException {
        // In the walking state the command byte is replaced with GET_REQ_MSG. For multi-index tables, a
        // first OID equal to the last one retrieved means this column has no entry, so the
        // callback is invoked directly and no request is sent.
        if (_state == -95) {
            pdu.setCommand(SnmpPDU.GET_REQ_MSG);
            if (isMultiple()) {
                SnmpVarBind vb = pdu.getVariables().get(0);
                int[] firstOid = vb.getOid().getValue();
                if (SnmpOID.equals(firstOid, mLastRetrievedFirstOid)) {
                    // There is no entry for this 1st table column
                    // Go on to next column
                    callback(null, pdu.getReqid(), pdu, false);
                    return;
                }
            }
        }

        super.sendGetPdu(pdu);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.dm.EditTable#isAtEnd(int[], com.cisco.dcbu.lib.snmp.SnmpVarBind, boolean, com.cisco.dcbu.lib.snmp.SnmpPDU)
     */
    @Override
    protected boolean isAtEnd(int[] firstOid, SnmpVarBind vb, boolean isMultiple, SnmpPDU pdu) {
        if (isMultiple) {
            int[] vbFirstOid = vb.getOid().getValue();
            // Seeing the same first OID again ends the walk. Otherwise it is recorded for the next
            // check and for sendGetPdu.
            if (SnmpOID.equals(mLastRetrievedFirstOid, vbFirstOid)) {
                return true;
            }
            mLastRetrievedFirstOid = vb.getOid().getValue();
        }

        return super.isAtEnd(firstOid, vb, isMultiple, pdu);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.dm.EditTable#updateTable()
     */
    @Override
    protected void updateTable() {
        // Runs after super.updateTable() so that the row count reflects the new data.
        super.updateTable();
        // Update multiple base index
        // Use to re-poll table after a set request
        int rowCount = _table.getRowCount();
        int[][] indices = new int[rowCount][1];
        for (int i = 0; i < rowCount; i++)
            indices[i][0] = ((SnmpOID)_table.getValueAt(i, 0)).getValue()[0];
        _parent._multipleIndeces = indices;
    }

    @Override
    protected SnmpPDU processDeletedRow(SnmpPDU pdu, int rowN) {
        // The row status OID uses the vfc table index derived from the vsif ifIndex, not the
        // ifIndex itself.
        int vsifIfIndex = _tableModel.getIndex(rowN)[0];
        pdu.addVar(new SnmpOID(_rowStatus, IfIndexUtil.ifIndexToVfcTableIndex(vsifIfIndex, ifIndexIf)),
            new SnmpInt(_deleteValue));
        return pdu;
    }


    /* (non-Javadoc)
     * @see com.cisco.dcbu.dm.EditTable#getIndexForFetch(com.cisco.dcbu.lib.snmp.MibNode, int[])
     */
    @Override
    protected int[] getIndexForFetch(MibNode mibNode, int[] index) {
        return getIndexFor(mibNode, index);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.dm.EditTable#getIndexFor(com.cisco.dcbu.lib.snmp.MibNode, int[])
     */
    @Override
    protected int[] getIndexFor(MibNode mibNode, int[] index) {
        // The search starts at 1, skipping column 0. A node that is not found yields
        // _mibNodes.length as its column number.
        int i = 1;
        while ((i < _mibNodes.length) && !_mibNodes[i].equals(mibNode)) {
            ++i;
        }
        return getIndexFor(i, index);
    }

    /**
     * Gets the index for.
     *
     * @param col the col
     * @param index the index
     * @return the index for
     */
    protected int[] getIndexFor(int col, int[] index) {
        // Only the bound-interface column is addressed by the vfc table index; other columns use
        // the row index unchanged.
        if (col == BIND_IFINDEX_COL)
        {
            return IfIndexUtil.ifIndexToVfcTableIndex(index[0], ifIndexIf);
        }
        return index;
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.dm.EditTable#valueChanged(javax.swing.event.ListSelectionEvent)
     */
    @Override
    public void valueChanged(ListSelectionEvent pEvent) {
        super.valueChanged(pEvent);

        // Ignores intermediate events while a selection is still being dragged.
        if (pEvent.getValueIsAdjusting()) {
            return;
        }
        if (!DeviceManager.getInstance().showingPhysicalView()) {
            return;
        }

        PhysicalView view = DeviceManager.getInstance().getView();
        // Cleared first, so deselecting every row leaves nothing highlighted.
        view.clearSelection();
        int[] rows = _table.getSelectedRows();
        if (rows.length == 0) {
            return;
        }
        // Get the bound ifIndeces of the selected rows
        IntArray dlist = new IntArray();
        for (int row : rows) {
            Object o = _tableModel.getValueAt(row, BIND_IFINDEX_COL);
            // Rows with no binding, or with an unparsed value, highlight nothing.
            if ((o == null) || !(o instanceof InterfaceIndex)) {
                continue;
            }
            dlist.add(((InterfaceIndex)o).getValue());
        }
        int[] ifIndex = dlist.toArray();

        // Hilite any impacted PhysicalItem
        Array elements = view.getElements();
        // Every element is reset, then selected if its first index component matches any bound
        // ifIndex.
        for (int i = elements.size() - 1; i >= 0; i--) {
            PhysicalElement el = (PhysicalElement)elements.elementAt(i);
            el.setSelected(false);
            for (int j = 0; j < ifIndex.length; j++) {
                if (el.getIndex()[0] == ifIndex[j]) { // Found one
                    el.setSelected(true);
                    break;
                }
            }
        }
        view.repaint();
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.dm.EditTable#buildTableModel()
     */
    @Override
    protected DmTableModel buildTableModel() {
        return (new VSIFTableModel());
    }

    /**
     * The Class VSIFTableModel.
     */
    protected class VSIFTableModel extends DmTableModel {

        /* (non-Javadoc)
         * @see com.cisco.dcbu.dm.DmTableModel#toCellEditTable(com.cisco.dcbu.lib.snmp.MibNode, com.cisco.dcbu.lib.snmp.SnmpPDU, com.cisco.dcbu.lib.snmp.SnmpVarBind, java.lang.String, com.cisco.dcbu.lib.snmp.SnmpOID, int, int)
         */
        @Override
        public Object toCellEditTable(MibNode mibNode, SnmpPDU pdu,
            SnmpVarBind vb, String var, SnmpOID index, int row, int col) {
            SnmpVar v = vb.getVar();
            if (col == BIND_IFINDEX_COL) {
                try {
                    // If the value cannot be parsed, the cell shows no binding.
                    return new InterfaceIndex((SnmpInt)v, getIfIndexIf(0));
                } catch (SnmpException ex) {
                    return null;
                }
            } else {
                return super.toCellEditTable(mibNode, pdu, vb, var, index, row, col);
            }
        }

        /* (non-Javadoc)
         * @see com.cisco.dcbu.dm.DmTableModel#getChangedCell(int, int, com.cisco.dcbu.lib.snmp.MibNode[])
         */
        @Override
        protected SnmpVar getChangedCell(int row, int col, MibNode[] mibNodes) throws Exception {
            if (col == BIND_IFINDEX_COL) {
                Object o = getValueAt(row, col);
                // A null binding is sent as 0, which clears it. Any value that is neither an
                // SnmpVar nor null aborts the set.
                if (o instanceof SnmpVar) {
                    return (SnmpVar)o;
                } else if (o == null) {
                    // Empty interface string
                    return new SnmpInt(0);
                }
                throw new Exception("Bad Interface " + o.toString());
            } else {
                return super.getChangedCell(row, col, mibNodes);
            }
        }

        /* (non-Javadoc)
         * @see com.cisco.dcbu.dm.DmTableModel#getSetValueAt(java.lang.Object, int, int)
         */
        @Override
        public Object getSetValueAt(Object aValue, int row, int col) {
            if (col == BIND_IFINDEX_COL) {
                try {
                    // If parsing fails, aValue stays as typed. assignCellValue then ignores it,
                    // because it is not an InterfaceIndex.
                    aValue = new InterfaceIndex(aValue.toString().trim(),
                        getIfIndexIf(row),
                        true);
                } catch (Exception ex) {
                }
            } else {
                // Log original value in undo data array
                aValue = super.getSetValueAt(aValue, row, col);
                // Revert any pending edit of the binding column not used by the new bind type
                if (col == BIND_TYPE_COL) {
                    // The row array holds one value per header, followed by the changed-values
                    // array. Value 1 reverts the MAC column; any other value reverts the interface
                    // column. The reverted column gets its stored value back and loses its change
                    // mark.
                    Object[] values = (Object[]) getData().elementAt(row);
                    Object[] changed = (Object[]) values[getHeaders().length];
                    int idx = ((MibEnum) aValue).getValue() == 1
                        ? BIND_MAC_COL : BIND_IFINDEX_COL;
                    if (changed != null && changed[idx] != null) {
                        values[idx] = changed[idx];
                        changed[idx] = null;
                    }
                }
            }
            return aValue;
        }

        /* (non-Javadoc)
         * @see com.cisco.dcbu.dm.DmTableModel#assignCellValueSameClass(java.lang.Object, int, int, java.lang.Object[])
         */
        @Override
        protected void assignCellValueSameClass(Object aValue, int row, int col, Object[] values) {
            // A zero ifIndex means no bound interface
            if (col == BIND_IFINDEX_COL
                && aValue instanceof InterfaceIndex
                && (((InterfaceIndex)aValue).getValue() == 0)) {
                // Stored as null so that the display and validateChanges treat the row as unbound.
                aValue = null;
            }
            markUndo(row, col, aValue);
            values[col] = aValue;
        }

        /* (non-Javadoc)
         * @see com.cisco.dcbu.dm.DmTableModel#assignCellValue(java.lang.Object, int, int, java.lang.Object[])
         */
        @Override
        protected void assignCellValue(Object aValue, int row, int col, Object[] values) throws Exception {
            if (col == BIND_IFINDEX_COL) {
                if (aValue instanceof InterfaceIndex) {
                    // A zero ifIndex means no bound interface
                    if ((((InterfaceIndex)aValue).getValue() == 0)) {
                        aValue = null;
                    }
                    markUndo(row, col, aValue);
                    values[col] = aValue;
                }
            } else {
                super.assignCellValue(aValue, row, col, values);
            }
        }

        /* (non-Javadoc)
         * @see com.cisco.dcbu.dm.DmTableModel#getIndex(int, int)
         */
        @Override
        public int[] getIndex(int row, int col) {
            // Routes per-cell sets through getIndexFor, so the bound column uses the vfc table
            // index.
            return EditVSifTable.this.getIndexFor(col, getIndex(row));
        }

        /* (non-Javadoc)
         * @see com.cisco.dcbu.dm.DmTableModel#getSortColumnObj(java.lang.Object)
         */
        @Override
        protected Object getSortColumnObj(Object row) {
            // _sortColumn indexes the raw row array, and the cell object itself is returned for
            // sorting.
            return ((Object[]) row)[_sortColumn];
        }
    }
}
