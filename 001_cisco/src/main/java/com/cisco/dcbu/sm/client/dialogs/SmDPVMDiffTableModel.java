/*
 * Diff table model for the given psm type, taking its working peers from the current fabric and
 * using the fixed index {0}. In added rows, an 8-byte value in the fourth column is replaced by
 * the name of the fabric end port with that WWN.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.EndPort;

public class SmDPVMDiffTableModel extends SmPsmDiffTableModel {    

    public SmDPVMDiffTableModel(int psmType) {
        super(-1, psmType);        
    }          
    
    protected SnmpPeer [] getWrkingPeers(){
        SnmpPeer peers[] = ClientController.getInstance().getFabric().getSnmpPeers();
        // Fills _wrkingPeers from the fabric peers, which is then returned.
        getWrkingPeers(peers);
        return _wrkingPeers;        
    }
    
    protected int [] getIndex(){
       return new int[] {0};     
    }
    
    public synchronized Object[] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index){
        Object row[] = super.addElement(vbl,node, index);
        if (row != null && row[3] != null ){
            //Convert the wwn to the corresponding end port
            byte val[]= ((SnmpString)row[3]).getValue();
            EndPort ep = null;
            // Only 8-byte values are treated as WWNs; any other length, or a WWN with no end port,
            // leaves the raw SnmpString in the cell.
            if(val.length==8){
                ep= ClientController.findFabricEndPortByWwn(new Wwn(val));
                if (ep !=null)
                    row[3] = ep.toString();
            }               
            return row;
        }else
            return row;    
    }    
}
