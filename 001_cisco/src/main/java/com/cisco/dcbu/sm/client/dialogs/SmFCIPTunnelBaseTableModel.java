/*
 * Fetches FCIP tunnel table rows for a management domain, narrowing the query to the tunnels its
 * interface filters select. The first getTableVars turns each filter's FCIP interface indices into
 * {-1, tunnelId} pairs per peer and passes them to the second. The second either delegates to the
 * superclass or issues one bulk fetch per filter and waits for the results. _peers2TunnelIds holds
 * the requested pairs per peer, and bAddElementRow consults it so that only response rows ending
 * in a requested tunnel id are kept.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;

import java.util.ArrayList;
import java.util.HashMap;

public class SmFCIPTunnelBaseTableModel extends SmTableModel {
    /**
     * Maps each SnmpPeer to an ArrayList of int[] index pairs. It is rebuilt by each getTableVars
     * call and read by bAddElementRow as responses arrive.
     */
    private HashMap _peers2TunnelIds= new HashMap();
    final static int QUERY_TYPE_TUNNELID = 1;

    /**
     * gets the table variables and if profile index == -1, 
     * send tunnel id instead of profileId and tunnelId.
     */
    public Array getTableVars(MgmtDomainIf mgmtDomain, boolean isScalar)throws SnmpException {
        _peers2TunnelIds.clear();
        // San and fabric domains skip the tunnel narrowing and use the superclass query.
        if(mgmtDomain.isSan() || mgmtDomain.isFabric())
            return super.getTableVars(mgmtDomain);

        SmFilter[] filters = mgmtDomain.getFilters((short) 4608);
        if(filters.length == 0) return null;
        for(int i=0;  i <filters.length; i++) {
           // Filters without indices contribute nothing, and within a filter only indices whose
           // first value is an FCIP interface are kept. A peer left with an empty list is dropped,
           // so null is returned when no FCIP tunnel is selected.
           if(filters[i].getIndicesCount() == 0) continue;
           SnmpPeer peer = filters[i].getSnmpPeer();
           ArrayList ifList = (ArrayList)_peers2TunnelIds.get(peer);
           if(ifList == null) {
               ifList = new ArrayList();
               _peers2TunnelIds.put(peer, ifList);            
           }
           int queryIndices[][] = getTableVarsIndices(filters[i]);
           for(int j=0; j< queryIndices.length; j++) {
               if(IfIndexUtil.getType(queryIndices[j][0])== IfIndexUtil.FCIP_TYPE) {
                   //get tunnelId
                    int tunnelId = IfIndexUtil.ifIndex2Fcip(queryIndices[j][0]);
                    ifList.add(new int[] {-1,tunnelId});
               }
           }
           if(ifList.size() == 0)
               _peers2TunnelIds.remove(peer);
         }
         if(_peers2TunnelIds.size() == 0) return null;
         SmFilter results[] = new SmFilter[_peers2TunnelIds.size()];
         SnmpPeer[] peers = (SnmpPeer[])_peers2TunnelIds.keySet().
         							toArray(new SnmpPeer[_peers2TunnelIds.size()]);
         for(int i= 0; i< results.length; i++) {
             ArrayList indexList = (ArrayList)_peers2TunnelIds.get(peers[i]);
             results[i] = new SmFilter(peers[i], 
             					(int[][])indexList.toArray(new int[indexList.size()][]));
         }
         return getTableVars(results);
    }
    
    /**
     * gets the table data by the TableVarsIndices and if tunnelId == -1 then 
     * the multi-indexed table variables.
     */
     public Array getTableVars(SmFilter[] invoker) throws SnmpException {
         _responseData = new Array();
         if(invoker == null || invoker.length == 0) return _responseData;

         // Only the first index pair of the first filter picks the path. With both ids set, the
         // plain query is used; a tunnel id of -1 uses the multi-indexed query. Only a profile id
         // of -1 with a real tunnel id, as built by the method above, reaches the bulk fetch
         // below.
         int profileId = invoker[0].getIndex(0,0);
         int tunnelId = invoker[0].getIndex(0,1);
         if(profileId != -1 && tunnelId != -1)
             return super.getTableVars(invoker);
         else if(tunnelId == -1)
            return super.getMultiIndexedTableVars(invoker);
         setData (_responseData);
         _state = 4;

         int peersLen = invoker.length;

         _firstOid = _mibNodes[_offset].getOid();

         // The map is cleared and refilled from the filters' own indices, so each peer's list
         // holds exactly the pairs that bAddElementRow will match against.
         _peers2TunnelIds.clear();

         _numOutstanding.set(0);

         // Fetches are started and counted while holding the counter's lock, one getBulk per
         // filter, with this model passed as the listener. The method then waits only if any
         // fetches are outstanding.
         synchronized(_numOutstanding.getLock())
         {
           for(int i = 0; i < peersLen; i++)
           {
              SnmpPeer peer = invoker[i].getSnmpPeer();
              ArrayList indexList = (ArrayList)_peers2TunnelIds.get(peer);
              if(indexList == null ) {
                 indexList = new ArrayList();
                 _peers2TunnelIds.put(peer, indexList);            
              }
              int queryIndices[][] = getTableVarsIndices(invoker[i]);
              for(int j=0; j< queryIndices.length; j++)
                 indexList.add(queryIndices[j]);

              SnmpFetch f = new SnmpFetch();
              f.getBulk(peer, _vars, this);
              _numOutstanding.increment();
            }
       }

       if(_numOutstanding.get() > 0)
           wait(_numOutstanding);

       return _responseData;
   }
  
   protected boolean bAddElementRow(VarBindList vbl, SnmpPeer node, SnmpOID index, int state) {
        int[] indexVb = index.getValue();
        ArrayList indexList = (ArrayList)_peers2TunnelIds.get(node);
        if(indexList == null)
            return false;
        for(int i= 0; i< indexList.size(); i++) {
            int[] indexReq = (int[])indexList.get(i)  ;
            // Only the last component of the response index is compared with the tunnel id at
            // position 1 of each requested pair. For example, a requested pair {-1, 7} accepts a
            // row whose index ends in 7. Rows from a peer with no list are rejected.
            if(indexVb[indexVb.length-1] == indexReq[1])
                return true;
        }
        return false;
    }
}
