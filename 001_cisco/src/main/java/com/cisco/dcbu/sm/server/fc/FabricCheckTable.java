/*
 * Compares one table of SNMP rows from a reference, either a live switch or a policy file node,
 * with the same table fetched from every peer switch, and reports rows that are missing, extra or
 * different. doIt stores the check settings in fields, turns the reference response into indexed
 * SnmpRow objects with buildRows, starts one getBulk per peer with this object as callback, then
 * waits on the shared _data array. compare takes a source row list and a target list sorted by
 * index, finds each source row by binary search and removes matched target rows, so whatever
 * remains is reported as extra. The fields set in doIt (_chkAttr, _rndr, _rowAddRm) must be set
 * before compare and its helpers run.
 */
package com.cisco.dcbu.sm.server.fc;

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
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import java.util.HashMap;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.w3c.dom.Node;

class FabricCheckTable
    extends AbstractFabricCheck
{
    public static Logger _Logger = LogManager.getLogger("FM.WebReport");  

    // The cell renderer used for row labels.
    IndexCellRenderer _rndr;

    // The check attributes.
    CheckData _chkAttr;     
    
    // indicator to populate "missing" row data in a separate set
    boolean _sepCreateVarBnd = false;
    /**
     * Built by compare through buildLastIndex before any row is checked, and read by checkMissing
     * through getNewIndex to pick the index of a recreated row; the base hooks give an empty map
     * and the source row's own index.
     */
    HashMap _lastTargetIndex;
    
    /**
     * When true, checkMissing sends each missing row as its own addData entry with its own varbind
     * list, instead of adding to compare's shared buffer.
     */
    void setCreateVarBndFlag(boolean flag) {
        _sepCreateVarBnd = flag;
    }
    
    /**
     * Only the first peer is used to find the fabric; an empty peer list gives null.
     */
    protected FabricImpl getFabricImpl(Array peers, FabricPK fpk) {
        if (peers.size() > 0){
            SnmpPeer thePeer = (SnmpPeer)peers.elementAt(0);
            return SanManager.getInstance().findSwitch(thePeer.getAddress(), fpk).getFabric();
        }
        return null;
    }
    
    
    protected void doIt(SnmpPeer peer, Array peers, String category, CheckData chkAttrs, Array data, String rowAddRm, Node rtNd, FabricPK fpk) throws SnmpException
    {
                
        String[] attrs = chkAttrs._attrs;
        _chkAttr = chkAttrs;
        _data = data;
        _attrName = category;
        _rndr = chkAttrs._rndr;
        _peers = peers;
        // _rowAddRm is replaced only when the name resolves to a MIB node; while it is null,
        // missing and extra rows carry no repair varbinds and are reported as not resolvable.
        if (rowAddRm != null) {
            MibNode mibNode = MibNode.get(rowAddRm);
            if (null != mibNode) {
                _rowAddRm = new SnmpOID(mibNode.getOid());      
            }
        }
        VarBindList request = buildRequest(attrs);
        // The attr ordinals in the returned object array will
        // map with the request attributes array.

        VarBindList response;
        // A null node means the reference comes from the live switch behind peer; otherwise the
        // category is read from the policy file, and only that path stops early on an empty
        // result.
        if (null == rtNd) {
            response = getRefData(attrs, peer, fpk);
        } else {
            response = readCategoryFromPolicyFile(rtNd, _attrName);
            
            // If empty response should not continue to compare
            if(response.size() == 0){
                return;
            }
        }

        // attempt to grab the current switch being procssed.
        SwitchBase sw = null;
        // Only live reference data gets a switch; rows read from a file carry a null switch, so
        // appendSnmpRow labels them with getLabel.
        if( rtNd == null)
        {
            SwitchImpl switchImpl = SanManager.getInstance()
                                              .findSwitchByIP(peer.getAddress());
            if( switchImpl != null)
            {
                sw = switchImpl.getBase();
            }
        }
        
        _attrLen = attrs.length;
        _attr = buildRows(response, getAttributeLength(), sw);
        checkResponse(peer, _attrName, _attr);
        // Snmp fetch those peers
        _numReqs = peers.size();
        SnmpPeer[] fetchPeers = new SnmpPeer[_numReqs];
        for (int i = 0; i < fetchPeers.length; i++)
        {
            fetchPeers[i] = (SnmpPeer)peers.elementAt(i);
        }
        for (int i = 0; i < fetchPeers.length; i++)
        {
            new SnmpFetch().getBulk(fetchPeers[i], request, this);
        }
        // Wait for the async args, or barrier time out if one or more do not respond.
        try { 
            // wait must hold the monitor of _data; it returns when notified or after 12 seconds,
            // and any exception, including an interrupt, is swallowed so doIt returns normally
            // either way.
            synchronized(_data){                 
                _data.wait(12000L); 
            }
        } 
        catch (Exception ex) 
        {
            // Timeout error.
        }
    }    
    
    protected void checkResponse(SnmpPeer peer, String name, Array rows) {
    }
    
    /**
     * Consumes the flat response numCols varbinds at a time; for example 6 varbinds with numCols 3
     * give 2 rows. Each row's index is the OID tail after _indexOffset of its first varbind, so an
     * OID of length 14 with offset 12 gives a two-number index.
     */
    protected Array buildRows(VarBindList response, int numCols, SwitchBase sw)
    {
        Array rows = new Array();
        
        int j = 0;
        while (j < response.size())
        {
            SnmpVarBind vb = response.getVb(j);
            int[] oid = vb.getOid().getValue();
            int[] index = new int[oid.length - _indexOffset];
            System.arraycopy(oid, _indexOffset, index, 0, index.length);     
            SnmpRow row = new SnmpRow(index, new SnmpVarBind[numCols], sw);

            for (int i = 0; i < numCols; i++)
            {
                row._vars[i] = response.getVb(j++);
            }
            rows.addElement(row);
        }
        return rows;        
    }

	/**
	 * Some checks require the column data in the row to determine if the 
	 * row should be included or not.  This method allows the subclasses to 
	 * veto entries before the rest of the information is parsed.
	 * 
	 * @param index the indexes of the row
	 * @return <code>true</code> when the current row should be ignored since
	 * 			the indexes are inappropriate, <code>false</code> otherwise.
	 */
	protected boolean ignoreRow(int[] index)
	{
		// Default keeps every row.
		return false;
	}
    
    
    public HashMap buildLastIndex(Array target) {
        return new HashMap();
    }
    
    public int[] getNewIndex(HashMap hm, SnmpRow sRow) {
        return sRow._index;
    }

    /**
     * Source rows not found in target are added to the shared missing buffer and varbind list;
     * found rows go to checkMismatch, which removes them from target. The binary search in findRow
     * needs target sorted ascending by index.
     */
    protected void compare(SnmpPeer peer, String name, Array source, Array target)
    {
        StringBuffer missing= new StringBuffer();            
        boolean resolvable = (_rowAddRm != null);
        _lastTargetIndex = buildLastIndex(target);
        Array varbinds = new Array();
        for (int i = 0; i < source.size(); i++)
        {
            SnmpRow sRow = (SnmpRow)source.elementAt(i);
            int targetIndex = findRow(sRow, target);
            if (targetIndex == -1)
            {
                checkMissing(peer, name, varbinds, missing, sRow);
            }
            else
            {
               checkMismatch(peer, name, sRow, target, targetIndex); 
            }
       }
         // If the missing buffer is not empty, lets call the addData method.
        if (missing.toString().length() > 0) {            
            // One report covers all missing rows, resolvable only when a row add/remove OID is
            // known.
            addData(peer, resolvable, name, missing.toString(), new ResolveData(varbinds, _rndr) );
        }
        // Any thing left in target is extra data in the list.
        if (_checkExtra)
        {
            // At this point target holds only rows that no source row matched.
            checkExtra(peer, name, target);
        }
    }
    
    private void buildExtraMsg(StringBuffer extra, SnmpRow tRow, String name) {
        buildExtraOrMissingMsg(extra, true, tRow, name);
    }
    
    private void buildMissingMsg(StringBuffer missing, SnmpRow sRow, String name) {
        buildExtraOrMissingMsg(missing, false, sRow, name);
    }

    /**
     * The first call writes a header such as "Missing Port(s):"; later rows are joined with ", ".
     * When checkMissing has already seeded the header, the buffer ends with ':' and neither a
     * second header nor a leading comma is added.
     */
    private void buildExtraOrMissingMsg(StringBuffer buffer, boolean isExtra, SnmpRow row, String name) 
    {
            if (buffer.toString().length() == 0)  {
                if (isExtra) {
                    buffer.append("Extra ");
                } else {
                    buffer.append("Missing ");
                }
                buffer.append(name);
                buffer.append("(s):");
            } else if (buffer.toString().charAt(buffer.toString().length()-1) != ':') {
                buffer.append(", ");
            }
            appendSnmpRow(buffer, row);
    }

    /**
     * With a renderer, rows that have a switch use the mixed switch label; without one, the raw
     * index is printed in OID form.
     */
    void appendSnmpRow(StringBuffer buffer, SnmpRow sRow) {
        if (null != _rndr) {
            if (sRow._switch != null) {
                buffer.append(_rndr.getMixSwitchLabel(sRow._index, sRow._switch));
            } else {
                buffer.append(_rndr.getLabel(sRow._index));
            }
        } else {
            buffer.append(getIndex(sRow._index));
        }
    }
    
    
    /**
     * Under _sepCreateVarBnd the parameters are reassigned to fresh objects, so the caller's
     * buffer and list stay untouched and the row is reported on its own here.
     */
    protected void checkMissing(SnmpPeer peer, String name, Array varbinds, StringBuffer missing, SnmpRow sRow) {
        boolean resolvable = (_rowAddRm != null);
       if (!_checkMissing  ) {
           return;
       }
       if (_sepCreateVarBnd) {
            varbinds = new Array();
            missing = new StringBuffer("Missing ");
            missing.append(name)
            .append("(s):");
       }
       buildMissingMsg(missing, sRow, name);
       
        if (_rowAddRm !=null) {
            // The repair list starts with the value 4 on the _rowAddRm column at the new index,
            // followed by every column value under that same index.
            int[] theIndex = getNewIndex(_lastTargetIndex, sRow);
            varbinds.addElement(new SnmpVarBind(new SnmpOID(_rowAddRm.getValue(), theIndex), new SnmpInt(4)));
            int varCount = sRow._vars.length;
            for (int vr = 0; vr < varCount; vr++) {

                    // Assumes _vars[vr] lines up with _chkAttr._attrs[vr], that is, the response
                    // columns come in request order.
                    varbinds.addElement(new SnmpVarBind(new SnmpOID(MibNode.get(_chkAttr._attrs[vr]).getOid(), theIndex), sRow._vars[vr].getVar()));
            }
        }
        if (_sepCreateVarBnd) {
            addData(peer, resolvable, name, missing.toString(), new ResolveData(varbinds, _rndr));
        }


    }
    
    /**
     * Each differing column gives its own resolvable report, carrying the source varbind as the
     * value to apply.
     */
    protected void checkMismatch(SnmpPeer peer, String name, SnmpRow sRow, Array target, int targetIndex)
    {
        
        // Report differing values only when the mismatch check is enabled.
        if(_checkMismatch){
            SnmpRow tRow = (SnmpRow)target.elementAt(targetIndex);
            for (int j = 0; j < sRow._vars.length; j++)
            {
                if (!equals(sRow._vars[j].getVar(), tRow._vars[j].getVar()))
                {
                    Array varbind  = new Array();
                    varbind.addElement(sRow._vars[j]);
                    addData(peer, true, name, buildMismatchmessage(tRow, j), new ResolveData(varbind, _rndr));
                }
            }
        }
        // The target row is removed even when mismatch checking is off, so it is never reported as
        // extra; removal keeps the list sorted, so later binary searches still work.
        target.removeElementAt(targetIndex);
    }
    
    String buildMismatchmessage(SnmpRow row, int index)
    {
        return "Mismatch " + getVarName(row._vars[index], _enums[index]);
    }

    /**
     * The report is resolvable only once a delete varbind (value 6 on _rowAddRm) has been added.
     */
    protected void checkExtra(SnmpPeer peer, String name, Array target)
    {
        Array varbinds  = new Array();
        boolean resolvable = false;
        StringBuffer extra = new StringBuffer();
        
        int count = target.size();
        for (int i = 0; i < count; i++)
        {
            SnmpRow tRow = (SnmpRow)target.elementAt(i);           
            buildExtraMsg(extra, tRow, name);
            if (null != _rowAddRm) {
                 varbinds.addElement(new SnmpVarBind(new SnmpOID(_rowAddRm.getValue(), tRow._index), new SnmpInt(6)));
                 resolvable = true;
            }
        }
        if (extra.length() > 0) {
            addData(peer, resolvable, name, extra.toString(), new ResolveData(varbinds, _rndr));
        }
    }

    protected String getIndex(int[] index)
    {
        return SnmpOID.toString(index);
    }

    /**
     * Searches the half-open range [lo, hi). For 5 rows, mid is 2; if the key is smaller, hi
     * becomes 2 and the next mid is 1. Returns -1 when the range empties.
     */
    protected int findRow(SnmpRow sRow, Array target)
    {
        // Perform a binary search on the array.
        int[] index = sRow._index;
        int hi = target.size();
        int lo = 0;
        while (hi > lo)
        {
            int mid = (hi - lo) / 2 + lo;
            SnmpRow row = (SnmpRow)target.elementAt(mid);
            int comparison = compare(index, row._index);
            if (comparison == 0)
            {
                // Found it
                return mid;
            }
            if (comparison < 0)
            {
                hi = mid;
            }
            else
            {
                lo = mid + 1;
            }
        }
        // Not there
        return -1;
    }

    /**
     * Compares element by element over the common length only, so {1,2} and {1,2,3} compare as
     * equal.
     */
    final int compare(int[] first, int[] second)
    {
        // Assume that these are going to be the same length
        for (int i = 0; i < first.length && i < second.length; i++)
        {
            if (first[i] < second[i]) return -1;
            if (first[i] > second[i]) return 1;
        }
        return 0;
    }

    /**
     * One table row: its index taken from the OID, its column varbinds in response order, and the
     * switch used for labels, which is null for file data.
     */
    final class SnmpRow 
    {
        int[] _index;
        SnmpVarBind[] _vars;
        SwitchBase _switch;
        
        public SnmpRow(int[] idx, SnmpVarBind[] vb, SwitchBase sw)
        {
            _index = idx;
            _vars = vb;
            _switch = sw;
        }
    }
}
