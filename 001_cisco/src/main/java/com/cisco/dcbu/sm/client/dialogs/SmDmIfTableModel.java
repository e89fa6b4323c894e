/*
 * Interface table model that keeps or drops rows by whether their ifIndex is FC type, as chosen by
 * ifType. For domains that are neither SAN nor fabric, only the domain's filters are queried, and
 * none means null. Filters indexed by ifIndex alone are expanded into (VSAN, ifIndex) pairs from
 * the ISL's VSAN list, merged into one filter per switch.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.ArrayList;
import java.util.HashMap;

public class SmDmIfTableModel extends SmTableModel {
    
    /**
     * 1 keeps only FC-type interfaces, 2 keeps only non-FC ones; any other value defers to the
     * parent.
     */
    protected int _ifType;
    
    public SmDmIfTableModel(int ifType){
        this._ifType = ifType;
    }
    
    public Array getTableVars(MgmtDomainIf mgmtDomain, boolean isScalar) throws SnmpException{
        if (!mgmtDomain.isSan() && !mgmtDomain.isFabric()){
            // Filter type is 4352 for ifType 1 and 4608 for any other value.
            SmFilter filters[] = mgmtDomain.getFilters(_ifType==1?(short)4352:(short)4608, (short)-1);
            if (filters.length != 0){
                BrowserFrame.getDataView().setValidateVbl(true);        
                return getTableVars(filters);
            }
            // Returns null when the domain has no matching filters.
            return null;
        }
        //All fabric switches will be queried
        return super.getTableVars(mgmtDomain);        
    }    
    
    protected boolean isSkip(SnmpPeer peer, int req[], SnmpVarBind firstVb, int index[], VarBindList vbl, int reqId){
        // Index is (VSAN, ifIndex), so index[1] is the interface.
        int ifIndex = index[1];//for index like, vsan+ifindex, 0 is for vsan
        switch (_ifType){
            case 1:
                return (IfIndexUtil.getType(ifIndex)!=IfIndexUtil.FC_TYPE);
            case 2:
                return (!(IfIndexUtil.getType(ifIndex)!=IfIndexUtil.FC_TYPE));
        }
        return super.isSkip(peer, req, firstVb, index, vbl, reqId);
    } 
    
    public Array getTableVars(SmFilter invoker[]) throws SnmpException{
        // Only the first filter's index width is checked; filters with wider indices pass through
        // unchanged.
        if (invoker[0].getIndicesCount(0) != 1)
            return super.getTableVars(invoker);
        //quite complicated. For vsan aware table, the invoker perhaps only contains ifindex (from ISL display).
        //Reset the invoker, for each tuple of ifIndex, we need to add the vsan pairs for which 
        //this ISL is the trunk. For now, we suppose only one ifIndex specified here.
        HashMap peer2Indices=new HashMap();
        ArrayList indices=null;
        for (int i = 0; i < invoker.length; i++){
            SnmpPeer peer = invoker[i].getSnmpPeer();
            Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
            Fabric fb = sw.getFabric();
            // Filters for the same peer share one list, so they end up merged into a single
            // filter.
            indices = (ArrayList) peer2Indices.get(peer);
            if (indices == null){
                indices = new ArrayList();
                peer2Indices.put(peer, indices);
            }
            int iiix[][]=invoker[i].getIndices();
            for (int j = 0; j < iiix.length; j++){
                // Example: an ISL at ifIndex X carrying VSANs 1 and 10 adds {1, X} and {10, X};
                // the loop is bounded by getNumVsans, not the array length.
                Isl isl = fb.findIslBySwitchIfIndex(sw, iiix[j][0]);//one ifindex first.
                short vsanIds[] = isl.getVsanIds();
                int numVsans = isl.getNumVsans();
                for (int k = 0; k < numVsans; k++){
                    int vsanId = vsanIds[k];
                    indices.add(new int[]{vsanId, iiix[j][0]});
                }
            }
        }
        
        // One filter per distinct peer, in HashMap key order, replaces the original filters.
        invoker = new SmFilter[peer2Indices.size()];
        SnmpPeer peers[] = (SnmpPeer[]) (peer2Indices.keySet().toArray(new SnmpPeer[peer2Indices.size()]));        
        for (int i=0; i<peers.length; i++){
            indices = (ArrayList) peer2Indices.get(peers[i]);
            invoker[i] = new SmFilter(peers[i], (int[][]) (indices.toArray(new int[indices.size()][])));
        }
        return super.getTableVars(invoker);
    }
}
