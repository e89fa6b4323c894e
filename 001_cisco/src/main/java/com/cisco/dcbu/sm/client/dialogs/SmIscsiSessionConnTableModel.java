/*
 * Lists iSCSI session connections and adds a combined initiator/target column that a second fetch
 * fills. addElement groups each row by peer in arrival order. getTableVars then calls
 * getSessionNames, which sends one GET per peer asking for both names of every row and waits on
 * the shared outstanding counter. The callback sends those replies to fillSessionNames, which
 * walks them in pairs against the same per-peer list, and passes every other reply to the base
 * class.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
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

/*
 * Specific definitions related to the table of iSCSI session connections.
 */
public class SmIscsiSessionConnTableModel extends SmTableModel
{
    /**
     * Maps each peer to an Array of row arrays in the order addElement received them; the pairing
     * in fillSessionNames depends on that order.
     */
    HashMap _peers2RowData;
    /**
     * Position within a row OID where the three-part session index starts.
     */
    private int _sessionAttriTableIndexStart = 0;
    private String _initTargetHeader;
    
    public static final int INIT_TARGET_COL = 2;
    
    static final int[] _cIscsiSsnInitiatorNameOid = 
        MibNode.get("cIscsiSsnInitiatorName").getOid();
    static final int[] _cIscsiSsnTargetNameOid =	
        MibNode.get("cIscsiSsnTargetName").getOid();
    
    public SmIscsiSessionConnTableModel( int sessionAttriTableIndexStart, 
        String initTargetHeader)
    {
        _peers2RowData = new HashMap();
        _sessionAttriTableIndexStart = sessionAttriTableIndexStart;
        _initTargetHeader = initTargetHeader;
    }

    public void build( String[] Mibs, String[] titles, int numKeys)
    {
        // One extra key column is reserved for INIT_TARGET_COL, and its header is replaced with
        // the caller's text.
        super.build( Mibs, titles, numKeys +1);
        String[] headers = getHeaders();
        headers[INIT_TARGET_COL] = _initTargetHeader;
        setHeaders( headers);
    }
    
    public Array getTableVars( SnmpPeer peers[]) throws SnmpException
    {
        _peers2RowData.clear();
        super.getTableVars( peers);
        
        if (_peers2RowData.size() != 0) {
            getSessionNames();
        }
        return _responseData;
    }
    
    public synchronized Object[] addElement( VarBindList vbl, 
        SnmpPeer peer, SnmpOID oid)
    {
        Object[] data = super.addElement( vbl,peer,oid);
        if (data == null) {
            return data;
        }
        
        // Placeholder shown until the name reply arrives, and kept if it never does.
        data[INIT_TARGET_COL] = "n/a";
        Array peerData = (Array)_peers2RowData.get( peer);
        if (peerData == null) {
            peerData = new Array();
            _peers2RowData.put( peer, peerData);
        }
        
        peerData.addElement( data);
            
        return data;
    }
    
    void getSessionNames() throws SnmpException
    {
        _numOutstanding.set( 0);

        synchronized (_numOutstanding.getLock()) {
            Iterator it = _peers2RowData.keySet().iterator();
            while( it.hasNext()) {
                SnmpPeer peer = (SnmpPeer)it.next();
                Array peerData = (Array)_peers2RowData.get( peer);
                VarBindList vbl = new VarBindList();
                
                for( int i = 0; i < peerData.size(); i++) {
                    Object[] data = (Object[])peerData.elementAt( i);
                    int[] oid = ((SnmpOID)data[1]).getValue();
                    int[] id = new int[3]; 
                    id[0] = oid[_sessionAttriTableIndexStart];
                    id[1] = oid[_sessionAttriTableIndexStart + 1];
                    id[2] = oid[_sessionAttriTableIndexStart + 2];

                    vbl.add(new SnmpVarBind(new SnmpOID( 
                        _cIscsiSsnInitiatorNameOid,id)));
                    vbl.add(new SnmpVarBind(new SnmpOID( 
                        _cIscsiSsnTargetNameOid,id)));
                }

                SnmpFetch f = new SnmpFetch();
                
                // One request goes out per peer, counted while the lock is held; the wait below
                // holds the refresh until every callback has counted down.
                f.get( peer, vbl, this);
                _numOutstanding.increment();
            }
        }
        
        if (_numOutstanding.get() > 0) {
            wait( _numOutstanding);
        }
    }
    
    public void callback( SnmpSession session, int reqid, SnmpPDU pdu,
        boolean timedOut)
    {
        SnmpPeer peer = SnmpPeer.findPeer(pdu.getAddress());

        if( !checkSnmpCallbackErr( peer, pdu, timedOut)) {
            if ( pdu.getVariables().size() > 0) {
                SnmpOID target = pdu.getVariables().getVb(0).getOid();
                // Name replies are recognised by their first varbind being an initiator name.
                if( !target.startsWith( _cIscsiSsnInitiatorNameOid)) {
                    super.callback( session, reqid, pdu, timedOut);	
                    return;
                }
                    
                fillSessionNames( peer, pdu.getVariables());
            }
        }                      
        
        _numOutstanding.decrement();
        
        // if we've got everything, update display
        if( _numOutstanding.get() <= 0) {
		  try {
			synchronized(_numOutstanding) {
           		_numOutstanding.notifyAll();
			}
		  } catch (IllegalMonitorStateException e) {
		  }
        }
        
        updateTableDisplay();        
    }
    
    void fillSessionNames( SnmpPeer peer, VarBindList vbl)
    {
        Array peerData = (Array)_peers2RowData.get( peer);
        if( peerData == null) {
            return;
        }

        // Replies keep the request order, two varbinds per row, so varbinds i and i+1 belong to
        // row i/2; for example, varbinds 4 and 5 fill row 2.
        for( int i = 0, j = 0; i < vbl.size(); i += 2, j++) {
            SnmpVarBind vb = vbl.getVb( i);
            int[] oid = vb.getOid().getValue();
            
            Object[] data = (Object[])peerData.elementAt( j);
            if( data != null) {
                fillInitTargetInfo(data, vbl.stringValue( i), 
                    vbl.stringValue( i + 1));
            }
        }
    }

    
    /**
     * Subclasses override this to change the combined text; here it is "initiator,target".
     */
    protected void fillInitTargetInfo(Object[] data, String initName, 
        String targetName)
    {
        data[INIT_TARGET_COL] = initName + "," + targetName;
    }
}
