/*
 * Edits the SNMP table of virtual-interface bindings, where each row is one virtual interface
 * keyed by its ifIndex and bound either to an Ethernet interface or to a MAC address. get
 * refreshes the Ethernet speed map and the FEX-attached set, then runs the base retrieval. preGet
 * picks a filter and fills _parent._multipleIndeces with the virtual ifIndices to fetch. During
 * multiple-index retrieval, sendGetPdu and isAtEnd share mLastRetrievedFirstOid to stop once a
 * first OID repeats. On apply, validateChanges rejects bound interfaces that are FEX-attached or
 * below 10G, and the bind columns are written at the index from VigVSifObj.getVSIFIndex rather
 * than at the raw ifIndex.
 */
package com.cisco.dcbu.portland.dmdb.dialogs.vsif;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.InterfaceIndex;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.InterfacePortsCellEditor;
import com.cisco.dcbu.lib.mds.MACAddressCellEditor;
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
import com.cisco.dcbu.lib.util.vigvsif.VigVSifObj;
import com.cisco.dcbu.portland.dmdb.OregonPostPollUpdater;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.event.ListSelectionEvent;

public class EditVSifTable extends EditTable implements PortSetCellCallbackIf {
    /*
     * Indicated no ifindex filter applied.
     */
    protected static final int NO_FILTER = 1;

    /*
     * Indicated that VSifData showing should be filtered on bound Ethernet
     * IfIndices. mFilterOnIfIndices contains the Eth ifIndices to filter on.
     */
    protected static final int FILTER_ON_BOUND_ETH_IFINDICES = 2;

    /*
     * Indicates that VSifData showing should be filtered on VSif IfIndices.
     * mFilterOnIfIndices contains the VSif ifIndices to filter on.
     */
    protected static final int FILTER_ON_VSIF_IFINDICES = 3;

    /* stores the ifIndices to be filtered on. */
    int mFilterOnIfIndices[][];

    /**
     * First-varbind OID last seen by isAtEnd. preGet resets it to empty so that each retrieval
     * starts fresh, and a repeat of it marks the end of a multiple-index walk.
     */
    int mLastRetrievedFirstOid[] = new int[0];

    /*
     * Type of filter to apply on VSifData views.
     */
    protected int mFilterType;

    /**
     * Set from Discover.getRoot() in the constructor and used for type lookups, interface names
     * and VSIF index conversion.
     */
    protected IfIndexIf ifIndexIf;

    /*
     * The capabilities of all the cards of the system.
     */
    protected PortEditorCardAttribute _cardAttrs[] = DmSystem.getCardAttributes();

    // Map of Ethernet port ifIndex to its speed (Mb)
    protected TreeMap<Integer, Integer> ethPortToSpeedMap;

    /**
     * Ethernet ifIndices attached to a FEX, filled by get; isConnectedToFEX needs get to have run
     * first.
     */
    protected Set<Integer> mFexConnEthPortIfIndicesSet;

    public static final int BIND_TYPE_COL = 2;

    public static final int BIND_IFINDEX_COL = 3;

    public static final int BIND_MAC_COL = BIND_IFINDEX_COL + 1;

    public static final int FCF_PRIORITY_COL = BIND_MAC_COL + 1;

    protected static final int SPEED_10G = 10 * 1000; // Mb

    static final int[] VFC_BINDING_IFINDEX_OID = MibNode.get(
            "cfcoeStaticVfcBindIfIndex").getOid();

    /**
     * Virtual-interface type validated in the constructor; preGet passes it to
     * VigVSifObj.getVSifIfIndices to choose which interfaces to list.
     */
    private int mVSifIfType;

    private boolean mAllowCreate = true; // whether the Create... button is shown

    // -------------------------------------------------------------------------------
    public EditVSifTable(String[] pVars, int pVsifType) {
        super(pVars);

        this.ifIndexIf = Discover.getRoot();
        // Only the actual types for 29 and 30 are accepted; anything else throws before the table
        // is usable.
        if (pVsifType == this.ifIndexIf
                .getActualType(30)
                || pVsifType == this.ifIndexIf
                        .getActualType(29)) {
            mVSifIfType = pVsifType;
        } else {
            throw new IllegalArgumentException(
                    "Invalid value in vsifType parameter "
                            + "to EditSifTable constructor :" + pVsifType);
        }
    }

    /*
     * Checks that bound Ethernet interfaces run at 10G+ and are not connected
     * to a FEX; other changes are validated by super.validateChanges.
     */
    protected boolean validateChanges(Array cells, SnmpTableModel tm,
            String[][] mibVars, String[] title, int action) {

        // Every bound-interface cell is checked here; the whole array then goes to
        // super.validateChanges.
        for (int i = 0; i < cells.size(); i++) {
            Cell c = (Cell) cells.elementAt(i);
            if (c._col != BIND_IFINDEX_COL) {
                continue;
            }

            // Reads the model's current value at the cell's row and column; an empty binding
            // (null) is not checked here.
            Object elemOfInxt = this._tableModel.getValueAt(c._row, c._col);

            if (elemOfInxt == null) {
                continue;
            }

            if (!(elemOfInxt instanceof InterfaceIndex)) {
                throw new IllegalArgumentException("Bad Interface " + elemOfInxt);
            }

            InterfaceIndex ifIndex = (InterfaceIndex) elemOfInxt;

            // The FEX check runs before the speed check, so an interface failing both reports only
            // the FEX message. Either failure returns false at once, without calling
            // super.validateChanges.
            if (this.isConnectedToFEX(ifIndex.getValue())) {
                Util.errorMessage(this._parent, "The Ethernet Interface : <"
                        + ifIndex + "> is connected to a FEX.\n"
                        + "Please select another 10G+ Ethernet Interface.");
                return false;
            }

            if (!this.validateSpeed(ifIndex.getValue())) {
                Util.errorMessage(this._parent,
                        "The Bound Ethernet Interface : <" + ifIndex
                                + "> is not running at 10G+.\n"
                                + "Please select a 10G+ Ethernet Interface.");
                return false;
            }
        }
        return super.validateChanges(cells, tm, mibVars, title, action);
    }

    protected boolean isConnectedToFEX(int index) {
        return this.mFexConnEthPortIfIndicesSet.contains(index);
    }

    /**
     * Fails only when the interface's type is not 22 and the speed map lists it below 10000 Mb. An
     * unlisted interface, a null map (speed retrieval failed) or a type-22 interface passes. For
     * example, 1000 fails, while 10000 or 40000 passes.
     */
    protected boolean validateSpeed(int inf) {
        if ((Discover.getRoot().getType(inf) != 22)
                && (this.ethPortToSpeedMap != null)
                && (this.ethPortToSpeedMap.containsKey(inf))) {
            if (this.ethPortToSpeedMap.get(inf) < EditVSifTable.SPEED_10G) {
                return false;
            }
        }
        return true;
    }

    private void populateSpeeds() {
        try {
            // On SnmpException the map keeps its previous value, which is null on first use.
            // validateSpeed then lets every interface through, and the user only sees the error
            // dialog.
            VigVSifObj lVigVSifObj = VigVSifObj.get(
                    Discover.getPeer(),
                    Discover.getRoot(),
                    new byte[] { 12 });

            this.ethPortToSpeedMap = lVigVSifObj.getEthPortIfIndexToSpeedMap();
        } catch (SnmpException e) {
            if (SnmpSession.isTrace()) {
                DefaultLogger._DefLogger.debug(e);
            }

            Util.errorMessage(this._parent,
                    "Unable to retrieve Speed for the Ethernet Interfaces: \n"
                            + e.getMessage());
        }
    }

    protected void buildTable() {
        // Column editors are installed after super.buildTable has created _table. Columns are
        // looked up through convertColumnIndexToView so that a reordered view still gets the right
        // editor.
        super.buildTable();

        /*
         * Set the InterfacePortsCellEditor to allow display of ports for
         * multiple types of interfaces
         */
        InterfacePortsCellEditor edtrRndr = new InterfacePortsCellEditor(
                com.cisco.dcbu.dm.Discover.getDeviceName(),
                3, true,
                Discover.getRoot(), this._cardAttrs, new PortEditorFilter(
                        new int[] { this.ifIndexIf.getActualType(26),
                                this.ifIndexIf.getActualType(31) }),
                Discover.getPeer(), 19);

        // Registering this object as the callback lets the editor ask PortSetCellCB whether each
        // port may be picked.
        edtrRndr.setCellCallBack(this);
        edtrRndr.setAllowNoSelectionWhenExclusive(true);
        this._table.getColumnModel().getColumn(
                this._table.convertColumnIndexToView(BIND_IFINDEX_COL))
                .setCellEditor(edtrRndr);
        this._table
                .getColumnModel()
                .getColumn(this._table.convertColumnIndexToView(BIND_MAC_COL))
                .setCellEditor(new MACAddressCellEditor());
    }

    public boolean PortSetCellCB(int cardNum, int portNum) {

        // Card and port numbers are 1-based indexes into _cardAttrs and the card's ifTypes.
        PortEditorCardAttribute cardAttr = this._cardAttrs[cardNum - 1];

        String key = this.ifIndexIf.ifTypeToifName(cardAttr.getIfTypes()[portNum - 1]);
        String card = cardAttr.getCardStr() != null ? cardAttr.getCardStr()
                : String.valueOf(cardNum);
        // The name is the ifName for the port's type, then the card string (or the card number
        // when there is none), a slash and the port. For example, card 2 with no card string and
        // port 5 gives key + "2/5".
        String name = key + card + "/" + portNum;

        int inf = Discover.getRoot().nameToIfIndex(name);

        // The port is selectable only if it passes the speed rule and is not attached to a FEX,
        // the same rules validateChanges applies.
        return this.validateSpeed(inf) && !this.isConnectedToFEX(inf);
    }

    public void get() {
        // Speeds and the FEX set are refreshed before super.get, so validation and port callbacks
        // during this retrieval see current data.
        this.populateSpeeds();
        this.mFexConnEthPortIfIndicesSet = OregonPostPollUpdater.getInstance()
                .getEthIfIndicesAttachedToFex(Discover.getRoot());
        super.get();
    }

    /**
     * Store the multiple indices on which filtering is to be done.
     */
    public void preGet() {
        this.mLastRetrievedFirstOid = new int[0];
        // The filter type is decided only while it is still 0; later calls reuse it and the stored
        // filter indices. The first stored index picks the filter: 0 means no filter, type 26
        // filters on bound Ethernet interfaces, type 29 or 30 filters on virtual interfaces, and
        // any other type throws.
        if (this.mFilterType == 0) {
            int filterOnIfIndex = this._parent._multipleIndeces[0][0];

            if (filterOnIfIndex == 0) {
                this.mFilterType = EditVSifTable.NO_FILTER;
            } else {
                int type = this.ifIndexIf.getType(filterOnIfIndex);

                if (26 == type) {
                    this.mFilterType = EditVSifTable.FILTER_ON_BOUND_ETH_IFINDICES;
                } else if ((30 == type)
                        || (29 == type)) {
                    this.mFilterType = EditVSifTable.FILTER_ON_VSIF_IFINDICES;
                } else {
                    throw new IllegalArgumentException(
                            "No support for filter on ifindex :"
                                    + filterOnIfIndex);
                }
                this.mFilterOnIfIndices = this._parent._multipleIndeces;
            }
        }

        try {
            // Only the Ethernet filter is handed to VigVSifObj. For the virtual-interface filter
            // the full list is fetched and intersected below.
            int ifIndicesForVsifAssoData[][] = (this.mFilterType == EditVSifTable.FILTER_ON_BOUND_ETH_IFINDICES) ? this.mFilterOnIfIndices
                    : null;

            /* get all the vsif ifIndices for VSIF Assoc Data */
            List<Integer> vsifIfIndices = VigVSifObj.getVSifIfIndices(
                    this.getPeer(), Discover.getRoot(), this.mVSifIfType,
                    ifIndicesForVsifAssoData);

            if (this.mFilterType == EditVSifTable.FILTER_ON_VSIF_IFINDICES) {
                List<Integer> tempVsifIfIndices = new ArrayList<Integer>();

                // filter out only those vsif's that are present in
                // mFilterOnIfIndices and also for which we have
                // Association Data entry.

                int length = this.mFilterOnIfIndices.length;
                // Keeps the requested order and drops requested indices that have no association
                // data. For example, requested {7, 9} with fetched {9, 11} leaves {9}.
                for (int i = 0; i < length; i++) {
                    if (vsifIfIndices.contains(this.mFilterOnIfIndices[i][0])) {
                        tempVsifIfIndices.add(this.mFilterOnIfIndices[i][0]);
                    }
                }

                vsifIfIndices = tempVsifIfIndices;
            }

            int vSifCount = vsifIfIndices.size();

            // The parent's index array is replaced by one single-element row per virtual ifIndex,
            // and that array drives the multiple-index retrieval.
            this._parent._multipleIndeces = new int[vSifCount][1];

            for (int i = 0; i < vSifCount; i++) {
                this._parent._multipleIndeces[i][0] = vsifIfIndices.get(i);
            }

        } catch (SnmpException ex) {
            // On failure the index array is emptied, so nothing is fetched, and then the error
            // dialog is shown.
            this._parent._multipleIndeces = new int[0][0];
            Util.errorMessage(DeviceManager.getInstance(), ex.getMessage());

            if (SnmpSession.isTrace()) {
                DefaultLogger._DefLogger.debug(ex);
            }
        }
    }

    /* Controls whether the Create... button is shown. */
    public void setShowCreateButton(boolean flag) {
        this.mAllowCreate = flag;
    }

    /* Removes the Create... button when creation is not allowed */
    protected Array getButtons() {
        Array buttons = super.getButtons();
        if (!this.mAllowCreate) {
            // Removes the button by its label, so the label must match the one the base class
            // supplies.
            buttons.removeElement("Create...");
        }
        return buttons;
    }

    /**
     * In state -95 the pdu is sent as a Get instead; for multiple indices, a
     * pdu whose first OID was already retrieved is answered at once.
     */
    protected void sendGetPdu(SnmpPDU pdu) throws SnmpException {
        if (this._state == -95) {
            pdu.setCommand(SnmpPDU.GET_REQ_MSG);

            if (this.isMultiple()) {
                // Only the first varbind is compared, because it identifies the row the pdu asks
                // for.
                SnmpVarBind vb = pdu.getVariables().get(0);
                int[] firstOid = vb.getOid().getValue();

                // if lastRetrieved is equal to first OID, return fast.
                if (SnmpOID.equals(firstOid, this.mLastRetrievedFirstOid)) {
                    // Completes the request locally through callback with no response and never
                    // reaches super.sendGetPdu, so no repeat request goes to the device.
                    this.callback(null, pdu.getReqid(), pdu, false);
                    return;
                }
            }
        }

        super.sendGetPdu(pdu);
    }

    /**
     * Treats a repeated first OID as the end of the table.
     */
    protected boolean isAtEnd(int[] firstOid, SnmpVarBind vb,
            boolean isMultiple, SnmpPDU pdu) {
        if (isMultiple) {
            /*
             * if last retrieved OID and the first OID in the current packet are
             * same, then we have already seen all the entries of the table and
             * we have reached the end of the table.
             */
            int vbFirstOid[] = vb.getOid().getValue();

            // Both arrays start empty after preGet, so the first packet of a walk never counts as
            // the end.
            if (SnmpOID.equals(this.mLastRetrievedFirstOid, vbFirstOid)) {
                return true;
            }

            // Otherwise the current first OID is remembered, so that the next packet starting with
            // it ends the walk; super.isAtEnd still decides for this packet.
            this.mLastRetrievedFirstOid = vb.getOid().getValue();
        }
        return super.isAtEnd(firstOid, vb, isMultiple, pdu);
    }

    /**
     * Update the multi-index according to table model and call
     * EditTable.updateTable
     */
    protected void updateTable() {
        super.updateTable();

        // After the base refresh, the index array is rebuilt from the first element of the SnmpOID
        // in column 0 of each row. Later gets therefore follow the rows now in the table.
        int rowLen = this._table.getRowCount();
        int multiple_indeces[][] = new int[rowLen][1];

        for (int row = 0; row < rowLen; row++) {
            multiple_indeces[row][0] = ((SnmpOID) this._table.getValueAt(row, 0))
                    .getValue()[0];
        }
        this._parent._multipleIndeces = multiple_indeces;
    }

    protected SnmpPDU processDeletedRow(SnmpPDU pdu, int rowN) {
        // The row's first index is the virtual ifIndex. The delete value is written to the
        // row-status column at the index getVSIFIndex derives from it, not at the ifIndex itself.
        int[] indexOf_r = this._tableModel.getIndex(rowN);

        int vsifIfIndex = indexOf_r[0];

        pdu.addVar(new SnmpOID(this._rowStatus, VigVSifObj.getVSIFIndex(
                vsifIfIndex, this.ifIndexIf)), new SnmpInt(this._deleteValue));

        return pdu;
    }

    protected int[] getIndexFor(MibNode mibNode, int[] index) {
        int col;

        // The scan starts at column 1 and stops at the first column whose MibNode equals the given
        // node. If none matches, col ends at the array length and that value is passed on.
        for (col = 1; col < this._mibNodes.length; col++) {
            if (this._mibNodes[col].equals(mibNode)) {
                break;
            }
        }

        return this.getIndexFor(col, index);
    }

    private int[] getIndexFor(int col, int[] index) {
        // Only columns 2 to 5 (bind type, bind ifIndex, bind MAC and FCF priority) live under the
        // VSIF index; every other column keeps the row's ifIndex unchanged.
        if ((col >= BIND_TYPE_COL) && (col <= FCF_PRIORITY_COL)) {
            int vsifIfIndex = index[0];
            return VigVSifObj.getVSIFIndex(vsifIfIndex, this.ifIndexIf);
        }

        return index;
    }

    /* Selects in the physical view the interfaces bound to the selected rows. */
    public void valueChanged(ListSelectionEvent pEvent) {
        super.valueChanged(pEvent);
        // Intermediate selection events are ignored, and nothing happens unless the physical view
        // is showing.
        if (pEvent.getValueIsAdjusting()) {
            return;
        }
        if (!DeviceManager.getInstance().showingPhysicalView()) {
            return;
        }
        PhysicalView view = DeviceManager.getInstance().getView();
        // The view is cleared before the rows are read, so an empty table selection leaves nothing
        // highlighted.
        view.clearSelection();
        int[] rows = this._table.getSelectedRows();
        if (rows.length == 0) {
            return;
        }
        IntArray ifIndexList = new IntArray();
        for (int row : rows) {
            // Rows whose bind-interface cell is empty or holds a non-InterfaceIndex value add
            // nothing to the highlight list.
            Object o = this._tableModel.getValueAt(row, BIND_IFINDEX_COL);
            if (o != null && o instanceof InterfaceIndex) {
                ifIndexList.add(((InterfaceIndex) o).getValue());
            }
        }
        int[] ifIndex = ifIndexList.toArray();
        Array elements = view.getElements();
        // Each element is deselected, then selected again if its first index matches any bound
        // ifIndex.
        for (int i = elements.size() - 1; i >= 0; i--) {
            PhysicalElement el = (PhysicalElement) elements.elementAt(i);
            el.setSelected(false);
            for (int j = 0; j < ifIndex.length; j++) {
                if (el.getIndex()[0] == ifIndex[j]) {
                    el.setSelected(true);
                    break;
                }
            }
        }
        view.repaint();
    }

    protected DmTableModel buildTableModel() {
        return new VSIFTableModel();
    }

    /**********************************************************************
     * A TableModel that extends DmTableModel to provide VSIF table
     * specific functionality.
     **********************************************************************/
    protected class VSIFTableModel extends DmTableModel {
        public Object toCellEditTable(MibNode mibNode, SnmpPDU pdu,
                SnmpVarBind varBind, String mibVar, SnmpOID index_r, int row,
                int col) {
            SnmpVar v = varBind.getVar();

            // Bind ifIndex values are wrapped as InterfaceIndex so that they show as interface
            // names; if wrapping throws SnmpException, the cell becomes null. Other columns use
            // the base conversion.
            if (col == BIND_IFINDEX_COL) {
                try {
                    return new InterfaceIndex((SnmpInt) v,
                            this.getIfIndexIf(0));
                } catch (SnmpException ex) {
                    // ( fall through quietly)
                }
            } else {
                return super.toCellEditTable(mibNode, pdu, varBind, mibVar,
                        index_r, row, col);
            }
            return null;
        }

        // override this to return SnmpVar instead of a java Object
        protected SnmpVar getChangedCell(int row, int col, MibNode[] mibNodes)
                throws Exception {
            if (col == BIND_IFINDEX_COL) {
                Object elemOfInx = this.getValueAt(row, col);

                // A null cell becomes SnmpInt 0, and any type other than SnmpVar or null throws
                // "Bad Interface", which stops the change.
                if (elemOfInx instanceof SnmpVar) {
                    return (SnmpVar) elemOfInx;
                }

                if (elemOfInx == null) {
                    // an empty binding interface is sent as 0
                    return new SnmpInt(0);
                }

                throw new Exception("Bad Interface " + elemOfInx.toString());
            } else {
                return super.getChangedCell(row, col, mibNodes);
            }
        }

        public Object getSetValueAt(Object aValue, int row, int column) {
            // Typed text is trimmed and parsed into an InterfaceIndex; if parsing throws, the
            // original value is returned unchanged.
            if (column == BIND_IFINDEX_COL) {
                try {
                    InterfaceIndex ifIndex = new InterfaceIndex(aValue
                            .toString().trim(),
                            this.getIfIndexIf(row), true);
                    aValue = ifIndex;
                } catch (Exception ex) {

                }
            } else {
                aValue = super.getSetValueAt(aValue, row, column);

                // The row array holds an array of changed values just past its headers. For the
                // column the new bind type does not edit (MAC when the value is 1, ifIndex
                // otherwise), a non-null changed value is copied back into the row and cleared
                // from that array.
                if (column == BIND_TYPE_COL) {
                    Object[] initialVSIFAssoc = (Object[]) this
                            .getData().elementAt(row);
                    Object[] changed = (Object[]) initialVSIFAssoc[this
                            .getHeaders().length];

                    int origColumn = (((MibEnum) aValue).getValue() == 1) ? BIND_MAC_COL
                            : BIND_IFINDEX_COL;
                    if (changed != null && changed[origColumn] != null) {
                        initialVSIFAssoc[origColumn] = changed[origColumn];
                        changed[origColumn] = null;
                    }
                }
            }

            return aValue;
        }

        protected void assignCellValueSameClass(Object aValue, int row,
                int column, Object[] cells) {

            // An InterfaceIndex of 0 is stored as null, the empty binding that getChangedCell
            // later sends as 0; the undo record gets the stored value.
            if (column == BIND_IFINDEX_COL) {
                if ((aValue instanceof InterfaceIndex)
                        && (((InterfaceIndex) aValue).getValue() == 0)) {
                    aValue = null;
                }
            }

            this.markUndo(row, column, aValue);

            cells[column] = aValue;
        }

        protected void assignCellValue(Object aValue, int row, int column,
                Object[] cells) throws Exception {

            // For the bind ifIndex column only InterfaceIndex values are stored, and any other
            // value is ignored without error.
            if (column == BIND_IFINDEX_COL) {
                if (aValue instanceof InterfaceIndex) {
                    if (((InterfaceIndex) aValue).getValue() == 0) {
                        aValue = null;
                    }

                    this.markUndo(row, column, aValue);
                    cells[column] = aValue;
                }
            } else {
                super.assignCellValue(aValue, row, column, cells);
            }
        }

        /**
         * Returns multi-index of the data according to column number.
         * 
         * @param col
         *                the column number.
         */
        public int[] getIndex(int row, int col) {
            // Maps the row's index through getIndexFor(int, int[]), so the bind columns report the
            // VSIF index instead of the ifIndex.
            return EditVSifTable.this.getIndexFor(col, this.getIndex(row));
        }

        protected Object getSortColumnObj(Object columnData) {
            // columnData is taken to be a row array, and the value in the current sort column is
            // returned as the sort key.
            return ((Object[]) columnData)[this._sortColumn];
        }
    }
}
