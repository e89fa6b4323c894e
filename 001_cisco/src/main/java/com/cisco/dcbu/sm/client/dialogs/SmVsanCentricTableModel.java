package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.sm.client.model.Vsan;

/**
 * Restricts a table walk to one VSAN. A _vsanId of 0 turns the restriction off.
 */
public class SmVsanCentricTableModel extends SmMultiIndexedTableModel {

    protected Vsan _vsan;
    protected int _vsanId;
    public SmVsanCentricTableModel(int vsanId) {
        _vsanId = vsanId;
    }

    /**
     * vsan must not be null; its id is read at once.
     */
    public SmVsanCentricTableModel(Vsan vsan) {
        _vsan = vsan;
        _vsanId = _vsan.getId();
    }

    // If doing a getNext with only 1 varbind in the request, then isEnd
    // should fire when the last OID either does not start with the same OID or
    // when the vsanId starts getting larger. This avoids fetching information
    // that will be ignored.
    protected boolean isEnd(SnmpPeer peer, int[] req, SnmpVarBind vb, int[] index, int reqId) {
        boolean isEnd = super.isEnd(peer, req, vb, index, reqId);
        int oid[] = vb.getOid().getValue();

        // if the varbind is past where it needs to be in oid numbering, then
        // this table fetch is done.
        // i.e., stop after vsan 100's data does not include vsan 110 content.
        if (!isEnd && _vsanId != 0 && oid.length > req.length) {
            // hit the end of the vsan we care about.
           if ( oid[req.length] != _vsanId )
            return true;
        }
        return isEnd;
    }
    
    public int getVsanId() {
    	return _vsanId;
    }
    
    public Vsan getVsan(){
    	return _vsan;
    }
}
