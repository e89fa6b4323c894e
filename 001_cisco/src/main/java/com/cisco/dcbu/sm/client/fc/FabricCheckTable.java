package com.cisco.dcbu.sm.client.fc;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.HashMap;

import org.w3c.dom.Node;

/**
 * General table check class. Subclasses can ignore missing/extra rows and
 * mismatch information by defining these methods.
 * 
 * 
 */
class FabricCheckTable extends AbstractFabricCheck {
    // for UI table view,
    IndexCellRenderer _rndr;

    /**
     * Its _attrs names the MIB node of each column, and checkMissing rebuilds OIDs from them by
     * column position.
     */
    CheckData _chkAttr;

    // separately create varBind in checkMissing if true; else, create varBnd in Compare
    boolean _sepCreateVarBnd = false; 

    // Last indexes of the target table, used for new rows.
    HashMap _lastTargetIndex;

    /**
     * Sets whether checkMissing reports each missing row separately.
     * @param flag
     */
    void setCreateVarBndFlag(boolean flag) {
        _sepCreateVarBnd = flag;
    }

    /**
     * Implement interface to implement specific check method.
     */
    protected void doIt(SnmpPeer peer, Array peers, String category,
            CheckData chkAttrs, Array data, String rowAddRm, Node rtNd)
            throws SnmpException {
        String[] attrs = chkAttrs._attrs;
        _chkAttr = chkAttrs;
        _data = data;
        _attrName = category;
        _rndr = chkAttrs._rndr;
        _peers = peers;

        //
        // Resolve the row add/remove OID, if resolution is supported.
        //
        if (rowAddRm != null) {
            // If the name does not resolve, _rowAddRm is left as it was, and findings are then not
            // resolvable.
            MibNode mbNd = MibNode.get(rowAddRm);
            if (null != mbNd) {
                _rowAddRm = new SnmpOID(mbNd.getOid());
            }
        }

        /*
         * Build get bulk argument that is used for each peer.
         */
        VarBindList request = buildRequest(attrs);

        /*
         * Get reference data either from SNMP or from file. Build list of
         * records with this information.
         */
        VarBindList response;			
        // An empty category in the policy file ends the check before any peer is queried, so
        // nothing is reported.
        if (null == rtNd) {
            response = getRefData(attrs, peer);
        } else {
            response = readCategoryFromPolicyFile(rtNd, _attrName);
            if (response.size()==0)
            {
            	return;
            }    
        }
        _attrLen = attrs.length;

        // get fabricSwitch
        Switch sw = null;
        // Rows built from a policy file get a null switch, so their labels fall back to index-only
        // rendering in appendSnmpRow.
        if (null == rtNd) {
            ClientController cntlr = ClientController.getInstance();
            sw = cntlr.findFabricSwitchByIpAddress(peer.getAddress());
        }
        // build rows for the attribute(s)
        _attr = buildRows(response, getAttributeLength(), sw);

        // additional check for subclass
        checkResponse(peer, _attrName, _attr);

        /*
         * Loop through all peers and get return value.
         */
        _numReqs = peers.size();
        SnmpPeer[] p = new SnmpPeer[_numReqs];
        for (int i = 0; i < p.length; i++) {
            p[i] = (SnmpPeer) peers.elementAt(i);
        }
        for (int i = 0; i < p.length; i++) {
            // Replies are delivered to this object. The wait below bounds how long doIt blocks for
            // them.
            new SnmpFetch().getBulk(p[i], request, this);
        }
        try {
            // Wait here for results; interruptions are ignored.
            synchronized (_data) {
                // Waits at most 12000 ms, or less if notified on _data. Any exception, including
                // interruption, is swallowed, so doIt can return before every peer has answered.
                _data.wait(12000);
            }
        } catch (Exception ex) { /* Ignore. */
        }
    }

    /**
     * Method that can be used to do any additional check for the actual
     * response read of the first SNMP read. By default the method is doing
     * nothing but can be used by subclass.
     * 
     * @param peer
     *            peer used to get response.
     * @param name
     *            name of the checked category.
     * @param rows
     *            rows built from the response.
     */
    protected void checkResponse(SnmpPeer peer, String name, Array rows) {
    }

    /**
     * Build table row array.
     */
    protected Array buildRows(VarBindList response, int numCols, Switch sw) {
        Array rows = new Array();
        // j advances inside the inner loop. The response must hold whole rows of numCols varbinds
        // in column order, or getVb runs past the end.
        for (int j = 0; j < response.size();) {
            SnmpVarBind vb = response.getVb(j);
            int[] oid = vb.getOid().getValue();

            // The row index is the OID suffix after _indexOffset, taken from the row's first
            // varbind. Example: a 14-part OID with offset 12 gives a 2-part index.
            int[] index = new int[oid.length - _indexOffset];

            System.arraycopy(oid, _indexOffset, index, 0, index.length);
            SnmpRow row = new SnmpRow(index, new SnmpVarBind[numCols], sw);
            for (int i = 0; i < numCols; i++) {
                row._vars[i] = response.getVb(j++);
            }
            rows.addElement(row);
        }
        return rows;

    }

    /**
     * Subclass can decide to ignore a row by returning true at this point.
     * 
     * @param index
     *            row test of table (snmp query: oid suffix) Default index does
     *            not exclude a row;
     * @return true if check should be ignored, false otherwise.
     */
    protected boolean ignoreRow(int[] index) {
        return false;
    }

    /**
     * Subclass can build a map of the last indexes in the target, used when
     * creating rows in the reference system.
     * @param target
     * @return
     */
    public HashMap buildLastIndex(Array target) {
        // The default returns an empty map, and the default getNewIndex ignores it.
        return new HashMap();
    }

    /**
     * Returns next indexes
     * @param hm
     * @param sRow
     * @return
     */
    public int[] getNewIndex(HashMap hm, SnmpRow sRow) {
        // By default a missing row is recreated at the same index it has in the reference.
        return sRow._index;
    }

    /**
     * Usually you will not need to override this method but in case one wants to.
     * This can might be the case for a more complex check.
     */
    protected void compare(SnmpPeer peer, String name, Array source,
            Array target) {

        //
        // keep a list of missing rows.
        //
        StringBuffer missing = new StringBuffer();
        boolean resolvable = (_rowAddRm != null); // if can resolve or not

        //
        // Start comparison loop now that everything has been accounted
        // for.
        //
        _lastTargetIndex = buildLastIndex(target);  // keep track of last index to creating new input

        //
        // Outer loop for rows checked against reference.
        //
        Array varbinds = new Array();
        for (int i = 0; i < source.size(); i++) {
            SnmpRow sRow = (SnmpRow) source.elementAt(i);

            // get the new index at the time
            int targetIndex = findRow(sRow, target);
            if (targetIndex == -1) {  // not found to be missing
                checkMissing(peer, name, varbinds, missing, sRow);
            } else {
                // checkMismatch removes the matched target row. Removal keeps the order, so the
                // binary search stays valid. Note that this empties the caller's target array.
                checkMismatch(peer, name, sRow, target, targetIndex);
            }
        }

        // Build missing row resolution.
        if (missing.toString().length() > 0) {
            // All missing rows share one message and one varbind list. When _sepCreateVarBnd is
            // set, checkMissing uses its own buffers, so this one stays empty.
            addData(peer, resolvable, name, missing.toString(),
                    new ResolveData(varbinds, _rndr));
        }

        /*
         * If check extra report this here.
         */
        if (_checkExtra) {
            // By now target holds only rows with no reference counterpart.
            checkExtra(peer, name, target);
        }
    }

    private void buildExtraMsg(StringBuffer extra, SnmpRow tRow, String name) {
        buildExtraOrMissingMsg(extra, true, tRow, name);
    }

    private void buildMissingMsg(StringBuffer missing, SnmpRow sRow, String name) {
        buildExtraOrMissingMsg(missing, false, sRow, name);
    }

    private void buildExtraOrMissingMsg(StringBuffer buffer, boolean isExtra,
            SnmpRow row, String name) {
        /*
         * Add first line information.
         */
        if (buffer.toString().length() == 0) {
            // The first entry writes the header, for example "Missing name(s):". Later entries are
            // joined with ", ".
            if (isExtra)
                buffer.append("Extra ");
            else
                buffer.append("Missing ");
            buffer.append(name);
            buffer.append("(s):");
        } else if (buffer.toString().charAt(buffer.toString().length() - 1) != ':') {
            buffer.append(", ");
        }

        // additional index(es)
        appendSnmpRow(buffer, row);

    }

    /**
     * 
     * @param buffer
     * @param sRow
     */
    void appendSnmpRow(StringBuffer buffer, SnmpRow sRow) {
        // get the row index
        if (null != _rndr) // table index to display
        {
            // Rows that carry a switch get a label combining switch and index.
            if (sRow._switch != null) // label with the switch of the row
            {
                buffer.append(_rndr.getMixSwitchLabel(sRow._index,
                        sRow._switch));

            } else {
                buffer.append(_rndr.getLabel(sRow._index));
            }
        } else {
            buffer.append(getIndex(sRow._index));
        }
    }

    /**
     * 
     * @param peer
     * @param name specified name for the construct
     * @param varbinds	
     * @param missing
     * @param sRow
     */
    protected void checkMissing(SnmpPeer peer, String name, Array varbinds,
            StringBuffer missing, SnmpRow sRow) {
        //
        // Missing row.
        //
        boolean resolvable = (_rowAddRm != null); // if can resolve or not
        // Nothing is recorded, not even in the shared message, when missing checks are off.
        if (!_checkMissing)
            return;

        // This sets the fact since we are creating an add, we'll go ahead and create the varBnd
        // otherwise this will be created in compare
        if (_sepCreateVarBnd)
        {
            // if this is a create, then we'll create the varing beind here
            varbinds = new Array();
            missing = new StringBuffer("Missing ");
            missing.append(name);
            missing.append("(s):");

        }
        buildMissingMsg(missing, sRow, name);

        if (_rowAddRm != null) {
        	int[] theIndex =  getNewIndex(_lastTargetIndex, sRow);
            varbinds.addElement(new SnmpVarBind(new SnmpOID(_rowAddRm
                    .getValue(), theIndex), new SnmpInt(4)));
            int varCount = sRow._vars.length;
            for (int vr = 0; vr < varCount; vr++) {

                // Column OIDs are rebuilt from the configured attribute names at the new index
                // rather than reused from the source row. This requires one resolvable name per
                // column.
                varbinds.addElement(new SnmpVarBind(new SnmpOID(MibNode.get(
                        _chkAttr._attrs[vr]).getOid(), theIndex),
                        sRow._vars[vr].getVar()));
            }
        }

        // Build the missing row resolution message.
        if (_sepCreateVarBnd)
        {
            // if we are creating this case, then we won't be sending the vaBinds to Compre
            // so we'll go ahead and call here
            addData(peer, resolvable, name, missing.toString(), new ResolveData(
                    varbinds, _rndr));
        }
    }

    /**
     * 
     * @param peer
     * @param name
     * @param sRow
     * @param target
     * @param targetIndex
     */
    protected void checkMismatch(SnmpPeer peer, String name, SnmpRow sRow,
            Array target, int targetIndex) {
        //
        // Found row in correct position in table. Check the attributes.
        // It is possible that we would not have anything to check
        //
        if (_checkMismatch) {
            // Each differing column is reported separately. Its resolution writes the reference
            // varbind with its original OID.
            SnmpRow tRow = (SnmpRow) target.elementAt(targetIndex);

            //
            // Check attribute pairs.
            //
            for (int j = 0; j < sRow._vars.length; j++) {
                if (equals(sRow._vars[j].getVar(), tRow._vars[j].getVar()) == false) {
                    Array varbind = new Array();
                    varbind.addElement(sRow._vars[j]);

                    // Mismatch
                    addData(peer, true, name,
                            buildMismatchmessage(tRow, j), new ResolveData(
                                    varbind, _rndr));
                }
            }

        }
        // Runs even when mismatch checks are off, so matched rows are never reported as extra.
        target.removeElementAt(targetIndex);
    }

    /**
     * 
     * @param row
     * @param index
     * @return
     */
    String buildMismatchmessage(SnmpRow row, int index) {
        // _enums is indexed by column, in the same order as the row's varbinds.
        return "Mismatch " + getVarName(row._vars[index], _enums[index]);
    }

    /**
     * Check for extra row(s).
     */
    protected void checkExtra(SnmpPeer peer, String name, Array target) {
        /*
         * Keep list of result to verify all check and get possible resolution
         * (remove).
         */
        Array varbinds = new Array();
        // Stays false when no row add/remove OID was resolved. The extra rows are then reported
        // without a resolution.
        boolean resolvable = false;

        // buffer describing extra
        StringBuffer extra = new StringBuffer();
        int count = target.size();
        for (int i = 0; i < count; i++) {
            SnmpRow tRow = (SnmpRow) target.elementAt(i);

            buildExtraMsg(extra, tRow, name);


            //
            // Building resolution data.
            //
            if (null != _rowAddRm) {
                varbinds.addElement(new SnmpVarBind(new SnmpOID(_rowAddRm
                        .getValue(), tRow._index), new SnmpInt(6)));
                resolvable = true;
            }
        }

        // Build extra row resolution message.
        if (extra.length() > 0) {
            addData(peer, resolvable, name, extra.toString(),
                    new ResolveData(varbinds, _rndr));
        }
    }

    /**
     * Default label for a row index.
     * @param index
     * @return
     */
    protected String getIndex(int[] index) {
        return SnmpOID.toString(index);
    }

    /**
     * Find row in target the look up idx.
     * 
     * @param sRow
     *            row look to search.
     * @param target
     *            table containing idex to look for.
     * @return index of the row if found, -1 otherwise.
     */
    protected int findRow(SnmpRow sRow, Array target) {
        // Binary search over [lo, hi), with target sorted ascending by compare. It returns -1 when
        // no equal index exists.
        int[] index = sRow._index;
        int hi = target.size();
        int lo = 0;
        while (hi > lo) {
            int mid = ((hi - lo) / 2) + lo;
            SnmpRow row = (SnmpRow) target.elementAt(mid);
            int comparison = compare(index, row._index);
            if (comparison == 0) {
                return mid;
            } else if (comparison < 0) {
                hi = mid;
            } else {
                lo = mid + 1;
            }
        }
        return -1;
    }

    /**
     * Compare two snmp oid index.
     * 
     * @param first
     *            first index.
     * @param second
     *            second index.
     * @return standard return.
     */
    final int compare(int[] first, int[] second) {
        // Only the common prefix is compared, so an index that is a prefix of another counts as
        // equal. Example: {1,2} against {1,2,3} gives 0.
        for (int i = 0; i < first.length && i < second.length; i++) {
            if (first[i] < second[i]) {
                return -1;
            }
            if (first[i] > second[i]) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Table row.
     */
    final class SnmpRow {
        int[] _index;

        SnmpVarBind[] _vars;

        Switch _switch;

        /**
         * Constructor.
         * 
         * @param idx
         *            table oid index.
         * @param vb
         *            value bindings.
         */
        public SnmpRow(int[] idx, SnmpVarBind[] vb, Switch sw) {
            _index = idx;
            _vars = vb;
            _switch = sw;
        }

    }
}
