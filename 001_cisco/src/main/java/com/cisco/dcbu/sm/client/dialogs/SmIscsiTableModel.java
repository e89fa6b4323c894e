/*
 * Base for the iSCSI tables that adds a second bulk fetch of per-row columns and the step that
 * appends its values into row cells. Subclasses record rows by peer and index, call
 * getExtraTableData, and pass the replies from their callback to processExtraTableData. The shared
 * outstanding counter links the wait here to those callbacks.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import java.util.HashMap;
import java.util.Iterator;

public class SmIscsiTableModel extends SmTableModel {

    /**
     * OID prefixes of the two load-balancing columns, checked in isSkip.
     */
    int iscsi2FcNodeLoadBalancingOid[] = 
            MibNode.get("iscsi2FcNodeLoadBalancing").getOid();
    int fc2IscsiNodeLoadBalancingOid[] = 
            MibNode.get("fc2IscsiNodeLoadBalancing").getOid();

    protected void getExtraTableData(HashMap peer2IndexedData, String[] mibVar)
       throws SnmpException {
        _numOutstanding.set(0);

        synchronized (_numOutstanding.getLock()) {
            Iterator it = peer2IndexedData.keySet().iterator();
            while (it.hasNext()) {
                SnmpPeer peer = (SnmpPeer)it.next();
                // Timed-out peers are skipped; the counter rises once per request sent, so the
                // wait below ends only after every reply has brought it back to zero.
                if (_timedoutPeers.find(peer) != -1) 
                    continue;

                SnmpFetch f = new SnmpFetch();
        
                f.getBulk(peer, mibVar, this);
                _numOutstanding.increment();
            }
        }
        
        if (_numOutstanding.get() > 0) {
            wait(_numOutstanding);
        }
    }


    /*
     * Process data acquired by <code>getExtraTableData</code>
     *
     */
    protected void processExtraTableData(SnmpPeer peer, VarBindList vbl, 
        int[] targetMibOid, HashMap peer2IndexedData, int[] mibColIndex) {
    HashMap index2RowData = (HashMap)peer2IndexedData.get(peer); 
    if (index2RowData == null) { 
           return;
    } 
 
    // Varbinds are taken in groups of mibColIndex.length, and column j of each group goes to that
    // column's buffer. The row key is the OID component right after targetMibOid: with an
    // n-component prefix, a varbind OID of prefix.5.x goes to the row keyed 5, and varbinds with
    // no matching row are skipped.
    int mibLen = mibColIndex.length;
            for (int i = 0; i < vbl.size(); i += mibLen) {
                for (int j = 0; j < mibLen; j++) {
	        SnmpVarBind vb = vbl.getVb(i+j);
                int[] oid = vb.getOid().getValue();
                int oidOff = targetMibOid.length;
                int index = oid[oidOff];

     	        Object[] data = (Object[])index2RowData.get(new Integer(index));
                if (data == null)
			continue;
		StringBuffer buf = 
		    (StringBuffer)data[mibColIndex[j] +_offset ];
                // Values for the same row are joined with ", ".
                if (buf.length() != 0) 
                    buf.append(", ");
	        String var = getVarString( peer, mibColIndex[j], vb.getVar());
                buf.append(var);	
                }
	    }
	}

    protected String getVarString( SnmpPeer node, int mibColIndex, 
	    SnmpVar var) {
	SnmpString s = (SnmpString) var;

	// Hex text of the octets, or an empty string if the conversion gives null.
	String str = SnmpString.toHexString( s.getValue() );
	return  str == null ? "" : str;
    }

    protected boolean isSkip(SnmpPeer peer, 
                             int[] req, 
                             SnmpVarBind firstVb, 
                             int[] index, VarBindList vbl, 
			     int reqId) {
        // The second-to-last varbind decides: if it is one of the two load-balancing columns, the
        // row is skipped when its value is 1, and any other row is left to the base class.
        int[] firstOid = vbl.get(vbl.size() - 2).getOid().getValue();
	if (!SnmpOID.startsWith( firstOid, iscsi2FcNodeLoadBalancingOid ) &&
            !SnmpOID.startsWith( firstOid, fc2IscsiNodeLoadBalancingOid ) )
   	    return super.isSkip(peer, req, firstVb, index, vbl, reqId);
	
        return (vbl.intValue(vbl.size() - 2) == 1);
    }

}
