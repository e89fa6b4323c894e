package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.model.SmFilter;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Table model showing the differences between a FICON port file and the running configuration.
 */ 
public class SmFiconPortFileDiffTableModel extends SmFiconPortFileTableModel 
{
    /**
     * OIDs of the running-config columns; fetchRunningConfig reads each port's running values from
     * these to compare against the file's values.
     */
    static final int[] _cficonRunCfgProhibitPrtNumsOid = MibNode.get("cficonRunCfgProhibitPrtNums").getOid();
    static final int[] _cficonPortRunCfgBlockOid = MibNode.get("cficonPortRunCfgBlock").getOid();
    
    // the key is the fc address; the value is the row
    HashMap _index2RowNoInfo   = new HashMap();
    
    // the key is the fc address; the value is a array of size 2 including block and prohibit vars of the switch
    HashMap _prohibitPort2RowNoInfo = new HashMap();

    /**
     * Positions in the var bind list passed to addElement, not table columns.
     */
    static final int BLOCK_VAR_POS   = 1; // from table var list
    static final int PROHIBIT_VAR_POS   = 2; 
    /**
     * Row columns that processRunningConfig overwrites with the diff result.
     */
    static final int BLOCK_COL    = 3; // from SmFiconPortTableModel
    static final int PROHIBIT_COL   = 4; 
    
    /**
     * Constuctor.
     */
    public SmFiconPortFileDiffTableModel(DataView dataView) 
    { 
        super(dataView); 
    }

    /**
     * Besides adding the row, records which row holds each port and that row's block and prohibit
     * values from the file, keyed by the index's first and last components.
     */
    public synchronized Object[] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index)
    {
        Object[] row = super.addElement(vbl, node, index);
        if(row == null)
            return row;
        
        
        // The key must match the one processRunningConfig builds from a response OID's last two
        // components; e.g. index {5, ..., 12} gives key {5, 12}.
        int[] key = new int[2];
        //row[0] is the router IP 
        int[] oid = ((SnmpOID)row[1]).getValue();
        key[0] = oid[0];
        key[1] = oid[oid.length -1];
        // Relies on the row just added being the last element of _responseData.
        _index2RowNoInfo.put(new SnmpOID(key), new Integer(_responseData.size()-1));
        
        // vars[0] is block and vars[1] is prohibit; processRunningConfig reads them in this order.
        SnmpVar[] vars = new SnmpVar[2];
        vars[0] = vbl.get(BLOCK_VAR_POS).getVar();
        vars[1] = vbl.get(PROHIBIT_VAR_POS).getVar();
        _prohibitPort2RowNoInfo.put(new SnmpOID(key), vars);
        
        return row;
    }
    
    public Array getTableVars(SmFilter[] invoker) throws SnmpException
    {
        // Cleared before the fetch so keys from an earlier fetch cannot match rows of this one.
        _index2RowNoInfo.clear();
        _prohibitPort2RowNoInfo.clear();
        
        Array result = super.getTableVars(invoker);
    
        if((_openFileInvokers != null))
        {
            // Runs after the file rows are loaded, because running-config responses are matched
            // against the maps that addElement filled.
            fetchRunningConfig(_openFileInvokers);
        }
    
        
        return result;
    }
    
    /**
     * Sends one GetBulk per peer and blocks until every sent request is answered or the wait times
     * out. The map is keyed by peer, so a later filter for the same peer replaces an earlier one.
     */
    private void fetchRunningConfig(Array invoker) 
    {
        // State 1 makes callback treat responses as running config instead of file command (5) or
        // table data (2).
        _state = 1;

        HashMap peers2Vbl = new HashMap();

        for(int i=0; i<invoker.size(); i++)
        {
            SnmpPeer node = ((SmFilter)invoker.elementAt(i)).getSnmpPeer();
            VarBindList vbl = new VarBindList();
            
            int[][] indices = ((SmFilter)invoker.elementAt(i)).getIndices();
            
            // Prohibit must come before block: callback checks the first OID against the prohibit
            // OID, and processRunningConfig reads prohibit at i and block at i+1. Only
            // indices[0][0] of each filter is used.
            vbl.add(new SnmpVarBind(new SnmpOID(_cficonRunCfgProhibitPrtNumsOid, indices[0][0])));
            vbl.add(new SnmpVarBind(new SnmpOID(_cficonPortRunCfgBlockOid, indices[0][0])));
            peers2Vbl.put(node, vbl);
        }
        
        _numOutstanding.set(0);
        synchronized (_numOutstanding.getLock()) 
        { // Wait for responses
            Iterator it = peers2Vbl.keySet().iterator();
            while (it.hasNext()) 
            {
                SnmpPeer peer = (SnmpPeer)it.next();
                
                VarBindList vbl = (VarBindList)peers2Vbl.get(peer);
                SnmpFetch f = new SnmpFetch();
                try 
                { 
                    // The counter is raised only after a successful send, so a peer whose getBulk
                    // throws does not hold up the wait.
                    f.getBulk(peer, vbl, this); 
                    _numOutstanding.increment();
                } catch(SnmpException ex) {
                    // peers that cannot be queried are skipped
                }
            }
        }
        
        // Skips waiting when nothing was sent; otherwise the call would sleep for the full
        // timeout.
        if (_numOutstanding.get()>0)
        {
            wait(_numOutstanding);
        }
    }
    
    /**
     * Walks the response in prohibit/block pairs and writes the differences into the matching row.
     * Every response key is expected to be present in both maps.
     */
    private void processRunningConfig(SnmpPeer peer, VarBindList vbl) 
    {
        for (int i=0; i < vbl.size(); i+=2)
        {
           int[] oid = vbl.get(i).getOid().getValue();
           SnmpVar prohibitPortsOnRunning = vbl.get(i).getVar();
           SnmpVar blockOnRunning = vbl.get(i+1).getVar();
           int[] key = new int[2];
           // Takes the last two OID components as the key, e.g. ..., 5, 12 gives {5, 12}.
           System.arraycopy(oid, oid.length-2, key, 0, 2);
           //remember the last ones in key is the entry index;
           //get the corresponding row from the response table model
           Object rowNo = _index2RowNoInfo.get(new SnmpOID(key));      
           
           SnmpVar[] vars = (SnmpVar[])_prohibitPort2RowNoInfo.get(new SnmpOID(key));      
           if (rowNo == null || vars == null)
               continue;
           SnmpVar blockOnFile = vars[0];
           SnmpVar prohibitPortsOnFile = vars[1];

           // Rows whose file has no prohibit value keep their original cells.
           if(prohibitPortsOnFile != null)
           {
               Object[] row = ((Object[])(getData().elementAt((Integer)rowNo)));
               row[PROHIBIT_COL] = diffProhibitPorts(prohibitPortsOnFile, prohibitPortsOnRunning);
               // The block cell shows "true" when file and running values differ and is empty when
               // they match.
               row[BLOCK_COL] = ((SnmpInt) blockOnRunning).getValue() != ((SnmpInt) blockOnFile).getValue() ? "true" : "";
           }
        }
    }

    /**
     * Routes responses by _state: 5 and 2 go to the parent; otherwise only a response starting
     * with the prohibit OID is compared. Every non-file response, including errors, counts down
     * _numOutstanding.
     */
    public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut)
    {
        // file command responses are handled by the parent
        if (_state==5)
        {
            super.callback(session, reqid, pdu, timedOut);
            return;
        }
        
        SnmpPeer peer = SnmpPeer.findPeer(pdu.getAddress()); 
        if (!checkSnmpCallbackErr(peer, pdu, timedOut)) 
        {
            if (pdu.getVariables().size()>0)
            {
                if (_state==2)
                {
                    super.callback(session, reqid, pdu, timedOut);
                    return;
                }
                else
                {
                 // set sm run cfg var list
                    VarBindList vbl = pdu.getVariables();
           
                    if (SnmpOID.startsWith(vbl.get(0).getOid().getValue(), _cficonRunCfgProhibitPrtNumsOid))
                    {
                        processRunningConfig(peer, pdu.getVariables());
                    }
                }
            }
        }
        // We should always send this to unblock
        fireTableDataChanged();
      
        // Must run for every response; a skipped decrement leaves wait() blocked until its
        // timeout.
        _numOutstanding.decrement();
        if (_numOutstanding.get()<=0)
        {
            try 
            {
                synchronized (_numOutstanding) 
                {
                    _numOutstanding.notifyAll();
                }
            } catch (IllegalMonitorStateException ex) {
                DefaultLogger._DefLogger.error(ex);
            }
        }
    }
    
    /**
     * Blocks for at most _Timeout * (_Retries + 1) + 15000 ms, e.g. 25000 with _Timeout 5000 and
     * _Retries 1. An interrupt ends the wait early without notice.
     */
    public void wait(Object o)
    {
        try {
            synchronized (o) {

                o.wait(SnmpPeer._Timeout * (SnmpPeer._Retries + 1) + 15000);
            }
        }
        catch (InterruptedException ex) {
        }
    }
    
    /*
     * find the difference of the two ProhibitPort values of type SnmpString
     * first make it clear what they are: 
     * first of all the both are bitmaps: 0 -false; 1-true
     * second: all the bitmaps formated as byte[] are sequence from left to right, 
     *    i.e. byte[0] is this byte as left 8 bits being 8 most and so on, and 
     *    as for bit value, it is taken from left to right in each byte; 
     * third: the formated bitmaps are 0-offset, which means the bits position starts at 0 instead of 1.
     */
    String diffProhibitPorts(SnmpVar prohibitPortsOnFile, SnmpVar prohibitPortsOnRunning)
    {
        byte[] portsOnFile = ((SnmpString)prohibitPortsOnFile).getValue();
        byte[] portsOnRunnnig = ((SnmpString)prohibitPortsOnRunning).getValue();
        
        StringBuffer sb = new StringBuffer();
        
        // Index of the last bit, e.g. 15 for a 2-byte bitmap.
        int maxOnFile = portsOnFile.length * 8 -1;
        int maxOnRunning = portsOnRunnnig.length* 8 -1;
        
        int i = 0;
        //first measure: skip until found a different bit
        while(i <= maxOnFile && i <=maxOnRunning)
        {
            if(SnmpString.getBitBase0(portsOnFile, i) ^ SnmpString.getBitBase0(portsOnRunnnig, i))
                break;
            i++;
        }
        
        while(i <= maxOnFile && i <=maxOnRunning)
        {
            if(sb.length() > 0)
                sb.append(',');
            sb.append(Integer.toHexString(i));
            //second measure: skip until found a same bit
            while(i <= maxOnFile && i <=maxOnRunning)
            {
                int j = i +1;
                while(j <= maxOnFile && i <=maxOnRunning)
                {
                    if(!(SnmpString.getBitBase0(portsOnFile, j) ^ SnmpString.getBitBase0(portsOnRunnnig, j)))
                        break;
                    j++;
                }
        
               //find till the end of [maxOnFile, i], thie range is what we need
               if(j > i +1)
                    sb.append('-').append(Integer.toHexString(j-1));
               i = j;
        
                //skip until found a different bit
                while(i <= maxOnFile && i <=maxOnRunning)
                {
                    if(SnmpString.getBitBase0(portsOnFile, i) ^ SnmpString.getBitBase0(portsOnRunnnig, i))
                        break;
                    i++;
                }
                
                if(i <= maxOnFile && i <=maxOnRunning)
                    sb.append(',').append(Integer.toHexString(i));
            }
        }
        
        return sb.toString();
    }
}
