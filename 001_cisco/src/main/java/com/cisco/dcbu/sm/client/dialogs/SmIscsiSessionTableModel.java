/*
 * Lists iSCSI sessions and fills a node-name column through a second fetch. addElement records
 * each row by peer and row position. getTableVars then calls getIscsiNodeName, which sends one GET
 * per peer that has not timed out and waits on the outstanding counter. The callback sends
 * node-name replies to processIscsiNodeNameData and all others to the base class, counts each
 * reply down and wakes the waiter at zero.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpNull;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class SmIscsiSessionTableModel extends SmTableModel {
    static final int[] _cIscsiNodeNameOid = 
        MibNode.get("cIscsiNodeName").getOid();
     final String[] _cIscsiNodeName = { "cIscsiNodeName" };
     /**
      * Column that receives the node name; it starts empty and keeps that value if no usable reply
      * arrives.
      */
     static final int NODENAME_COL = 2;
    // HashMap of HashMap of Object[]
    HashMap _peer2RowNData = new HashMap();


    public Array getTableVars(SnmpPeer peers[])
       throws SnmpException {
        _peer2RowNData.clear();
        super.getTableVars(peers);

        if (_peer2RowNData.size() != 0) {
            getIscsiNodeName();
        }
        return _responseData;
    }

    public void callback(SnmpSession session, int reqid, SnmpPDU pdu,
                       boolean timedOut) {

        SnmpPeer peer = SnmpPeer.findPeer(pdu.getAddress());

        if (!checkSnmpCallbackErr(peer, pdu, timedOut)) {
            if (pdu.getVariables().size() > 0) {
                SnmpOID target = pdu.getVariables().getVb(0).getOid();
                if (!target.startsWith(_cIscsiNodeNameOid)) {
                    super.callback( session,reqid,pdu,timedOut);
		    return;
		}
                processIscsiNodeNameData(peer, pdu.getVariables());
            }
        }                      

        _numOutstanding.decrement();

        // if we've got everything, update display
        if (_numOutstanding.get() <= 0) {
		  try {
			synchronized(_numOutstanding) {
           		_numOutstanding.notifyAll();
			}
		  } catch (IllegalMonitorStateException e) {
		  }
        }
            
        updateTableDisplay();
    }

    public synchronized Object[] addElement(VarBindList vbl, 
					   SnmpPeer peer, SnmpOID oid) {
       Object[] data = super.addElement(vbl,peer,oid);

	if (data == null) {
		return null;
	}

       data[NODENAME_COL] = "";
       // The row's key is the last position in _responseData at the time it is added, and getIndex
       // later maps that position back to the row's index.
       int rowN = _responseData.size() - 1;
       HashMap peer2Pdu = (HashMap)_peer2RowNData.get(peer); 
       if (peer2Pdu == null) { 
           peer2Pdu = new HashMap(); 
           _peer2RowNData.put(peer, peer2Pdu); 
        } 
	peer2Pdu.put(new Integer(rowN), data);

        return data;
    }


    void getIscsiNodeName() throws SnmpException {
        _numOutstanding.set( 0);

        synchronized (_numOutstanding.getLock()) {
            Iterator itPeer = _peer2RowNData.keySet().iterator();
            while (itPeer.hasNext()) {
                SnmpPeer peer = (SnmpPeer)itPeer.next();
                // Peers that timed out during the row fetch are not asked again.
                if (_timedoutPeers.find(peer) != -1) 
                   continue;

                HashMap peerData = (HashMap)_peer2RowNData.get(peer);
                VarBindList vbl = new VarBindList();
                Iterator itData = peerData.keySet().iterator();
                while (itData.hasNext()) {
			Integer rowNObj = (Integer)itData.next();
                	Object[] data = (Object[])peerData.get(rowNObj);
			if (data == null) {
				continue;
			}
                	int rowN = rowNObj.intValue();
                	// Only the first two index components of the row address the node-name column,
                	// so rows sharing them ask for the same name.
                	int[] index = getIndex(rowN);
                	int[] oid = new int[2]; 
                	oid[0] = index[0];
                	oid[1] = index[1];

                	vbl.add(new SnmpVarBind(new SnmpOID( 
                    		_cIscsiNodeNameOid,oid)));
                }

		// A peer with no requestable rows sends nothing and is not counted.
		if (vbl.size() == 0)
			continue;
		
                SnmpFetch f = new SnmpFetch();
                
                f.get( peer, vbl, this);
                _numOutstanding.increment();
            }
        }
        
        if (_numOutstanding.get() > 0) {
            wait( _numOutstanding);
        }
    }


    void processIscsiNodeNameData(SnmpPeer peer, VarBindList vbl) {

    HashMap peerData = (HashMap)_peer2RowNData.get(peer); 
    if (peerData == null) { 
           return;
    } 

    // Reply varbinds are matched to rows by position in the key set. This relies on the map being
    // unchanged between building the request and reading the reply, so that both passes iterate in
    // the same order; for example, the third varbind fills the row under the third key.
    Set keys = peerData.keySet();
    Object[] rowNObj = keys.toArray();

        for (int i = 0; i < vbl.size(); i++) {
	    Object[] data = (Object[]) peerData.get(rowNObj[i]);
	    if (data == null)
	    	continue;
	    // An SnmpNull value leaves the empty placeholder in place.
	    if (!(vbl.getVb(i).getVar() instanceof SnmpNull)){
            	data[NODENAME_COL] = vbl.stringValue(i);
	    }
        }
    }

}
