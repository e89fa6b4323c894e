/*
 * Holds a VSAN's number and name, discovered from a switch by an SNMP bulk request for the
 * vsanName column. Instances sort by VSAN number and print as the name followed by the number in
 * parentheses.
 */
package com.cisco.dcbu.lib.mds.zm;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.util.ArrayList;
import java.util.Comparator;

public  class VsanOb implements Comparator,Comparable {
    
    ArrayList vsanList;
    int vsanId;
    String vsanName;
    
    public VsanOb(int vsan, String name) {
        vsanId=vsan;
        vsanName=name;
    }
    
    public static ArrayList discoverVsans(SnmpPeer peer) throws SnmpException {
        
        ArrayList vsans=new ArrayList();
  
        VarBindList vbl=new VarBindList();
        vbl.add(MibNode.get("vsanName").getOid());
        VarBindList resp=SnmpFetch.getBulk(peer,vbl).getVariables();
        for (int k=0; k < resp.size(); k++) {
            // Each returned row's OID ends in the VSAN number, and its value is the name.
            int oid[] = resp.getVb(k).getOid().getValue();
            vsans.add(new VsanOb(oid[oid.length-1],resp.stringValue(k)));
        }   
            
        return vsans;
    }
    
    /**
     * Returns the first entry with the given id, or null.
     */
    public static VsanOb findVsanOb(int vsanId,ArrayList vsanList) {
        for (int k=0; k < vsanList.size(); k++) {
            VsanOb obb=(VsanOb) vsanList.get(k);
            if (obb.vsanId == vsanId) {
                return obb;
            }
        }
        
        return null;
    }
    
    public String toString() {
        // Ids of 0 or below print the name alone.
        return vsanName+((vsanId >0)? "("+vsanId+")" : "" );
    }
    
    public int getVsanId() {
        return vsanId;
    }
    
    public ArrayList getVsanList() {
        return vsanList;
    }
    
    public String getVsanName() {
        return vsanName;
    }
    
    public int compare(Object o1, Object o2) {
        
        if (o1 == o2) return 0;
        
        VsanOb vo1=(VsanOb)o1;
        VsanOb vo2=(VsanOb)o2;

        // Orders by ascending VSAN number; for example, comparing 10 with 20 gives -10.
        return vo1.vsanId - vo2.vsanId;
    }
    
    
    public int compareTo(Object o) {
        return compare(this,o);
    }
    
    
}
