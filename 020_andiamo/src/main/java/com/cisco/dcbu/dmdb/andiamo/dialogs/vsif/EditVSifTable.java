/*
 * Edits the table of virtual interfaces of one of two interface types, binding each to an Ethernet
 * port or a MAC address. preGet builds the list of rows to fetch: it uses either every interface
 * of the chosen type, those bound to selected Ethernet ports, or those the user already selected.
 * get first loads port speeds and the set of FEX-attached ports, and the port picker callback and
 * validateChanges then use both to reject unsuitable ports. sendGetPdu and isAtEnd share
 * mLastRetrievedFirstOid so that a multi-row fetch stops when an OID repeats. Row selections are
 * mirrored onto the physical device view.
 */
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

public class EditVSifTable extends EditTable implements PortSetCellCallbackIf
{
    /**
     * mFilterType starts at 0, meaning no filter has been chosen yet; preGet sets one of these
     * three values the first time it runs.
     */
    protected static final int NO_FILTER = 1;
    protected static final int FILTER_ON_BOUND_ETH_IFINDICES = 2;
    protected static final int FILTER_ON_VSIF_IFINDICES = 3;
    protected static final int SPEED_1G = 1000;
    // VSif table columns
    public static final int BIND_TYPE_COL = 2;
    public static final int BIND_IFINDEX_COL = 3;
    public static final int BIND_MAC_COL = 4;
    public static final int FCF_PRIORITY_COL = 5;
    public static final int ADMIN_MODE_COL = 7;
    /**
     * Filled once at class load from the FCoE-capable card types; PortSetCellCB uses it to refuse
     * ports on other cards.
     */
    public static List<Integer> fcoeCardTypes = new ArrayList<Integer>();
    static {
        int[] fcoeAllowedCardTypes =  FRUConstants.getAllFCoECapableCardTypes();
        for (int i = 0; i < fcoeAllowedCardTypes.length; i++) {
            fcoeCardTypes.add(fcoeAllowedCardTypes[i]);
        }
    }
    /**
     * Resolved once at class load; nothing in this class reads it.
     */
    static final int[] VFC_BINDING_IFINDEX_OID = MibNode.get( "cfcoeStaticVfcBindIfIndex" ).getOid();
    private int mVSifIfType;
    private boolean mAllowCreate = true;
    /**
     * Holds the parent's original index rows, one ifIndex per row in element 0, and is read only
     * for the two filtering types.
     */
    int[][] mFilterOnIfIndices; // for filter type FILTER_ON_BOUND_ETH_IFINDICES and FILTER_ON_VSIF_INDICES
    /**
     * The first OID of the last varbind returned in a multi-row fetch. preGet resets it to empty,
     * so the first response never counts as a repeat.
     */
    int[] mLastRetrievedFirstOid = new int[0];
    protected int mFilterType;
    protected IfIndexIf ifIndexIf;
    /**
     * Maps an Ethernet ifIndex to its speed; it stays null if populateSpeeds fails, and
     * validateSpeed then accepts every port.
     */
    protected TreeMap<Integer, Integer> ethPortToSpeedMap;
    protected Set<Integer> mFexConnEthPortIfIndicesSet;
    protected PortEditorCardAttribute _cardAttrs[] = DmSystem.getCardAttributes();

    /**
     * Only the types for arguments 30 and 28 are accepted, and anything else throws
     * IllegalArgumentException before mVSifIfType is set.
     */
    public EditVSifTable( String[] pVars, int pVsifType )
    {
        super( pVars );
        ifIndexIf =  Discover.getRoot();
        if (pVsifType != ifIndexIf.getActualType(30) &&
                pVsifType != ifIndexIf.getActualType(28)
                )
        {
            throw new IllegalArgumentException("Invalid value in vsifType parameter to EditSifTable constructor :" +
                    pVsifType);
        }
        mVSifIfType = pVsifType;
    }

    protected boolean validateChanges(Array changes, 
                                      com.cisco.dcbu.lib.jnm.SnmpTableModel model, 
                                      String mibVars[][],
                                      String message[],    // return val
                                      int offset)
    {
        // Only pending changes to the bind-ifIndex column are checked. A cleared (null) cell
        // passes, and the first bad interface shows an error and stops the save before the base
        // validation runs.
        for(int i=0;i<changes.size();i++)
        {
            Cell lCell = (Cell)changes.elementAt(i);
            if(lCell._col != EditVSifTable.BIND_IFINDEX_COL)
                continue;

            // (col == BIND_IFINDEX_COL), so validate
            Object rowValue = _tableModel.getValueAt(lCell._row, lCell._col);
            if (rowValue == null)
            {
                continue; 
            }
            if (!(rowValue instanceof InterfaceIndex))
            {
                throw new IllegalArgumentException("Bad Interface " + rowValue);
            }
            InterfaceIndex iface = (InterfaceIndex) rowValue;
            // Relies on get() having filled mFexConnEthPortIfIndicesSet.
            if(isConnectedToFEX(iface.getValue()))
            {
                Util.errorMessage(_parent, "The Ethernet Interface : <"+
                        iface+"> is connected to a FEX.\n"+
                        "Please select another 1G+ Ethernet Interface.");
                return false;
            }
            if(!validateSpeed(iface.getValue()))
            {
                Util.errorMessage(_parent, "The Bound Ethernet Interface : <"+ iface +"> is not running at 1G+.\n"+
                        "Please select a 1G+ Ethernet Interface.");
                return false;
            }
        }
        return super.validateChanges(changes, model, mibVars, message, offset);
    }
    
    protected boolean isConnectedToFEX(int ifIndex)
    {
        return mFexConnEthPortIfIndicesSet.contains(ifIndex);
    }
    /**
     * Rejects a port only when all of these hold: its type is not 22, the device is an N5K, speeds
     * were loaded, and the port has a recorded speed below SPEED_1G. For example, a recorded speed
     * of 100 fails, while a port missing from the map passes.
     */
    protected boolean validateSpeed(int ifIndex)
    {
        // Only interfaces with a known speed below 1G are rejected
        if (Discover.getRoot().getType(ifIndex) != 22 &&
                Discover.getRoot().isN5K() && ethPortToSpeedMap != null)
        {
            if(ethPortToSpeedMap.containsKey(ifIndex) && ethPortToSpeedMap.get(ifIndex) < SPEED_1G)
                return false; 
        }
        return true;
    }    
    
    private void populateSpeeds()
    {
        try{
        // On SnmpException, ethPortToSpeedMap keeps its previous value and the user is shown the
        // error.
        VSifObj lVSifObj = VSifObj.get(Discover.getPeer(), Discover.getRoot(),
                new byte[] {7});
        ethPortToSpeedMap = lVSifObj.getEthPortIfIndexToSpeedMap();
        }catch(SnmpException e)
        {
            if(SnmpSession.isTrace())
                DefaultLogger._DefLogger.debug(e);
            
            Util.errorMessage(_parent, "Unable to retrieve Speed for the Ethernet Interfaces: \n"+ e.getMessage());
        }
    }    
    protected void buildTable()
    {
        super.buildTable();
        // The port picker shows only ports on FCoE-capable cards whose interface type matches
        // argument 26 or 31. Registering this class as its callback lets PortSetCellCB veto each
        // port, and an empty selection is allowed so a binding can be cleared.
        InterfacePortsCellEditor edtrRndr = new InterfacePortsCellEditor(Discover.getDeviceName(), 3, true, 
                Discover.getRoot(), _cardAttrs, 
                new PortEditorFilter(FRUConstants.getAllFCoECapableCardTypes(),
                        new int[] {ifIndexIf.getActualType(26),
                                ifIndexIf.getActualType(31)}),
                Discover.getPeer(), 19);
        edtrRndr.setCellCallBack(this);
        edtrRndr.setAllowNoSelectionWhenExclusive(true);
        _table.getColumnModel().getColumn(_table.convertColumnIndexToView(BIND_IFINDEX_COL)).setCellEditor(edtrRndr);
    }

    public boolean PortSetCellCB(int card, int port) {
        // Card and port numbers are 1-based and index the 0-based card attributes and interface
        // types.
        PortEditorCardAttribute cardAttr = _cardAttrs[card - 1];

        if (!fcoeCardTypes.contains(cardAttr.getCardTypes()))
            return false;
        String ifName = ifIndexIf.ifTypeToifName(cardAttr.getIfTypes()[port - 1]);
        String cardPrefix = cardAttr.getCardStr() != null ? cardAttr.getCardStr() : String.valueOf(card);
        // The interface name is built as the type's name, then the card string (or the card number
        // when that is null), then "/" and the port. For example, card 2 and port 5 give the name
        // followed by "2/5".
        int ifIndex = Discover.getRoot().nameToIfIndex(ifName + cardPrefix + "/" + port);
        if(validateSpeed(ifIndex) && !isConnectedToFEX(ifIndex))
            return true;
        else 
            return false;
    }
    
    public void get()
    {
        // Speeds and FEX-attached ports are loaded before super.get() so that validation and the
        // port picker have data once the table is showing.
        populateSpeeds();
        mFexConnEthPortIfIndicesSet = 
                FCoEPostPollUpdater.getInstance().
                getEthIfIndicesAttachedToFex(Discover.getRoot());
        super.get();
    }

    public void preGet()
    {
         mLastRetrievedFirstOid = new int[0];
         // The filter type is chosen only on the first call. Later calls reuse it and
         // mFilterOnIfIndices even though _parent._multipleIndeces is overwritten below.
         if (mFilterType == 0)
        {
            int ifIndex = _parent._multipleIndeces[0][0]; // use first value
            // An ifIndex of 0 gives NO_FILTER, so every interface of mVSifIfType is listed. A type
            // 26 or 31 interface filters by bound Ethernet port, a type 30 or 28 interface filters
            // to those exact interfaces, and any other type throws.
            if (ifIndex == 0)
            { // { 0 } ifindex seen on vsan selection
                mFilterType = NO_FILTER; // no filter
            }
            else
            {
                int type = ifIndexIf.getType(ifIndex);
                if (
                    (  26 ==  type) ||
                    (  31 ==  type))
                mFilterType = FILTER_ON_BOUND_ETH_IFINDICES;
                else if ((  30 ==  type) ||
                    (  28 ==  type))
                    mFilterType = FILTER_ON_VSIF_IFINDICES;
                else
                    throw new IllegalArgumentException("No support for filter on ifindex :" + ifIndex);
                mFilterOnIfIndices = _parent._multipleIndeces;
            }
        }
        try
        {
            // ethIfIndices value passed to getVSifIfIndices is used only if
            // filter type == FILTER_ON_BOUND_ETH_IFINDICES
            int[][] ethIfIndices = (mFilterType == FILTER_ON_BOUND_ETH_IFINDICES) ? mFilterOnIfIndices : null;
            List<Integer> vsifIfIndices = VSifObj.getVSifIfIndices(getPeer(), Discover.getRoot(), mVSifIfType, ethIfIndices);
            // Keeps only the selected interfaces that still exist on the device, in the order they
            // were selected.
            if (mFilterType == FILTER_ON_VSIF_IFINDICES)
            {
                List <Integer> tempVsifIfIndices = new ArrayList<Integer>();
                for (int i = 0, size = mFilterOnIfIndices.length; i < size; i++)
                {
                    if (vsifIfIndices.contains(mFilterOnIfIndices[i][0])) {
                        tempVsifIfIndices.add(mFilterOnIfIndices[i][0]);
                    }
                }
                vsifIfIndices = tempVsifIfIndices;
            }
            
            int count = vsifIfIndices.size();
            // The parent's index list is replaced by one row per interface. On failure it becomes
            // empty, so no rows are fetched.
            _parent._multipleIndeces = new int[count][1];
            for (int i = 0; i < count; i++) {
                _parent._multipleIndeces[i][0] = vsifIfIndices.get(i);
            }
        }
        catch (SnmpException ex)
        {
            _parent._multipleIndeces = new int[0][0];
            Util.errorMessage(DeviceManager.getInstance(),
                              ex.getMessage());
            if ( SnmpSession.isTrace() )
                DefaultLogger._DefLogger.debug(ex);
        }
    }
    
    public void setShowCreateButton(boolean flag)
    {
        mAllowCreate = flag;
    }
    
    protected Array getButtons()
    {
        Array lBtns = super.getButtons();
        if (!mAllowCreate)
            lBtns.removeElement("Create...");
        return lBtns;
    }

    protected void sendGetPdu(com.cisco.dcbu.lib.snmp.SnmpPDU pdu) throws com.cisco.dcbu.lib.snmp.SnmpException
    {
        // In state 0xa1 the request is sent as a GetRequest. In a multi-row fetch, if its first
        // OID matches the last one retrieved, the callback runs with a null response and nothing
        // is sent.
        if (_state == (byte)0xa1)
        {
            pdu.setCommand((byte)0xa0); // GetRequest
            if (isMultiple())
            {
                com.cisco.dcbu.lib.snmp.SnmpVarBind vb = (com.cisco.dcbu.lib.snmp.SnmpVarBind) pdu.getVariables().get(0);
                int[] firstOid = vb.getOid().getValue();
                if (com.cisco.dcbu.lib.snmp.SnmpOID.equals(firstOid, mLastRetrievedFirstOid))
                {
                    callback(null, pdu.getReqid(), pdu, false);
                    return;
                }
            }
        }
        super.sendGetPdu(pdu);
    }

    protected boolean isAtEnd(int[] firstOid, com.cisco.dcbu.lib.snmp.SnmpVarBind vb, boolean isMultiple, com.cisco.dcbu.lib.snmp.SnmpPDU pdu)
    {
        // A multi-row fetch ends when a response repeats the previous first OID; otherwise that
        // OID is recorded for the next comparison.
        if (isMultiple)
        {
            int[] vbFirstOid = vb.getOid().getValue();
            if (com.cisco.dcbu.lib.snmp.SnmpOID.equals(mLastRetrievedFirstOid, vbFirstOid))
            {
                return true;
            }
            else
            {
                mLastRetrievedFirstOid = vb.getOid().getValue();
            }
        }
        return super.isAtEnd(firstOid, vb, isMultiple, pdu);
    }

    protected void updateTable()
    {
        // The parent's index list is rebuilt from the first element of each row's index OID in
        // column 0, so later refreshes fetch exactly the rows now in the table.
        super.updateTable();
        int rowCount = _table.getRowCount();
        int[][] indices = new int[rowCount][1];
        for (int i = 0; i < rowCount; i++)
        {
            indices[i][0] = ((com.cisco.dcbu.lib.snmp.SnmpOID) _table.getValueAt(i, 0)).getValue()[0];
        }
        _parent._multipleIndeces = indices;
    }

    protected com.cisco.dcbu.lib.snmp.SnmpPDU processDeletedRow(com.cisco.dcbu.lib.snmp.SnmpPDU pdu, int rowN)
    {
        // Deletion sets the row status at the VFC table index derived from the row's ifIndex, to
        // _deleteValue.
        int vsifIfIndex = _tableModel.getIndex(rowN)[0];
        pdu.addVar(new com.cisco.dcbu.lib.snmp.SnmpOID(_rowStatus,
                          IfIndexUtil.ifIndexToVfcTableIndex(vsifIfIndex, ifIndexIf)),
                   new com.cisco.dcbu.lib.snmp.SnmpInt(_deleteValue));
        return pdu;
    }

    protected int[] getIndexForFetch(MibNode mibNode, int[] index)
    {
        return getIndexFor(mibNode, index);
    }

    protected int[] getIndexFor(MibNode mibNode, int[] index)
    {
        int i;
        // The search starts at column 1, so node 0 is never matched. A node that is not found
        // gives _mibNodes.length as the column number.
        for(i=1;i<_mibNodes.length && !_mibNodes[i].equals(mibNode);i++);
        return getIndexFor(i, index);
    }

    protected int[] getIndexFor(int col, int[] index)
    {
        // Only the bind-ifIndex column uses the VFC table index; subclasses can widen this, and
        // VSIFTableModel.getIndex goes through this method so an override applies there too.
        if (col == BIND_IFINDEX_COL)
        {
            return IfIndexUtil.ifIndexToVfcTableIndex(index[0], ifIndexIf);
        }
        else
        {
            return index;
        }
    }

    public void valueChanged(ListSelectionEvent pEvent)
    {
        super.valueChanged(pEvent);

        // Physical-view selection is updated only once a selection change is final and that view
        // is showing.
        if (pEvent.getValueIsAdjusting())
            return;

        if (!DeviceManager.getInstance().showingPhysicalView())
            return;

        PhysicalView view =  DeviceManager.getInstance().getView();
        view.clearSelection();

        int[] rows = _table.getSelectedRows();
        if(rows.length==0)
            return;

        IntArray ifIndexList = new IntArray();
        for (int row : rows)
        {
            Object o = _tableModel.getValueAt(row, BIND_IFINDEX_COL);
            // Rows with no bound interface add nothing to the list of ports to highlight.
            if (o != null && o instanceof InterfaceIndex)
            {
                ifIndexList.add(((InterfaceIndex)o).getValue());
            }
        }
        int[] ifIndex = ifIndexList.toArray();


        Array elements = view.getElements();
        // Each element is first deselected, then selected if its first index matches any bound
        // ifIndex from the selected rows.
        for(int i=elements.size()-1;i>=0;i--)
        {
            PhysicalElement el = (PhysicalElement)elements.elementAt(i);
            el.setSelected(false);
            for(int j = 0; j < ifIndex.length; j++)
            if(el.getIndex()[0]==ifIndex[j])
            {
                el.setSelected(true);
                break; // Match found, no need to check the remaining interfaces.
            }
        }
        view.repaint();

        return;
    }

    protected DmTableModel buildTableModel()
    {
        return new VSIFTableModel();
    }

    /**
     * Handles conversion, parsing, clearing and indexing of the bind-ifIndex column; every other
     * column is handled by DmTableModel.
     */
    protected class VSIFTableModel extends DmTableModel
    {
        public Object toCellEditTable(MibNode mibNode, SnmpPDU pdu, SnmpVarBind vb, String var, SnmpOID index, int row, int col)
        {
            SnmpVar v = vb.getVar();

            if (col == BIND_IFINDEX_COL)
            {
                try
                {
                    // If the value cannot become an InterfaceIndex, the cell is shown as empty.
                    return new InterfaceIndex((SnmpInt)v, getIfIndexIf(0));
                }
                catch (SnmpException ex)
                {
                    return null;
                }
            }
            else
            {
                return super.toCellEditTable(mibNode, pdu, vb,  var, index, row, col);
            }
        }

        protected SnmpVar getChangedCell(int row, int col, MibNode[] mibNodes)
            throws Exception
        {
            if (col == BIND_IFINDEX_COL)
            {
                Object o = getValueAt(row, col);
                if (o instanceof SnmpVar)
                {
                    return (SnmpVar)o;
                }
                else if (o == null) { // if user deletes the value
                    // An empty cell is sent as 0 so the binding is cleared on the device.
                    return new SnmpInt(0);
                }
                throw new Exception("Bad Interface " + o.toString());
            }
            else
            {
                return super.getChangedCell(row, col, mibNodes);
            }
        }

        public Object getSetValueAt(Object aValue, int row, int col)
        {
            if (col == BIND_IFINDEX_COL)
            {
                try
                {
                    // Text is parsed into an InterfaceIndex. If parsing fails, the exception is
                    // ignored and the value is kept as given.
                    aValue = new InterfaceIndex(aValue.toString().trim(), getIfIndexIf(row), true);
                }
                catch (Exception ex) {}
            }
            else
            {
                aValue = super.getSetValueAt(aValue, row, col);
                if (col == BIND_TYPE_COL)
                {
                    Object[] values = (Object[]) getData().elementAt(row);
                    Object[] changed = (Object[])values[getHeaders().length];
                    // After a bind-type change, a value 1 selects BIND_MAC_COL and any other value
                    // selects BIND_IFINDEX_COL. If the row's pending-change array has a saved
                    // value there, it is copied back into the cell and cleared from the array.
                    int idx = ((MibEnum)aValue).getValue() == 1 ? BIND_MAC_COL : BIND_IFINDEX_COL;
                    if ((changed != null) && (changed[idx] != null)) // restore deleted stuff
                    {
                        values[idx] = changed[idx];
                        changed[idx] = null;
                    }
                }
            }
            return aValue;
        }

        protected void assignCellValueSameClass(Object aValue, int row, int col, Object[] values)
        {
            // An InterfaceIndex of 0 is stored as null, which clears the binding, and the change
            // is recorded for undo.
            if ((col == BIND_IFINDEX_COL) && (aValue instanceof InterfaceIndex) && (((InterfaceIndex)aValue).getValue() == 0))
            {
                aValue = null; // delete value
            }
            markUndo(row, col, aValue);
            values[col] = aValue;
        }

        protected void assignCellValue(Object aValue, int row, int col, Object[] values)
            throws Exception
        {
            if (col == BIND_IFINDEX_COL)
            {
                // In the bind-ifIndex column only InterfaceIndex values are stored; other values
                // are ignored without an error.
                if (aValue instanceof InterfaceIndex)
                {
                    if (((InterfaceIndex) aValue).getValue() == 0)
                    {
                        aValue = null;
                    }
                    markUndo(row, col, aValue);
                    values[col] = aValue;
                }
            }
            else
            {
                super.assignCellValue(aValue, row, col, values);
            }
        }

        public int[] getIndex(int row, int col)
        {
            return EditVSifTable.this.getIndexFor(col, getIndex(row));
        }

        protected Object getSortColumnObj(Object row)
        {
            // Sorting compares the raw cell object in the current sort column.
            return ((Object[])row)[_sortColumn];
        }
    }
}
