/*
 * Wraps a switch's SNMP peer with its software version, display name, manageability flag and an
 * IfIndexIf that answers the switch-type queries. Zone capabilities for IVR and non-IVR use are
 * built lazily from those flags and the version, then cached. Peers compare and test equal through
 * their SnmpPeer. Static helpers look peers up by address or pull out their SnmpPeers.
 */
package com.cisco.dcbu.lib.mds.zm;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.snmp.SnmpPeer;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Comparator;

public class VersionPeer implements Comparator, Comparable {
    
    protected SnmpPeer switchPeer;
    protected SwitchVersion version;
    protected boolean isManageble;
    protected String switchName;
    protected ZoneCapability nonIvrZoneCapability;
    protected ZoneCapability ivrZoneCapability;
    protected IfIndexIf ifIndexIf;

    public VersionPeer(SnmpPeer switchPeer, 
            SwitchVersion version, IfIndexIf ifIndexIf,
            String name,boolean manageble) {
        this.switchPeer=switchPeer;
        this.version=version;
        switchName=name;
        isManageble=manageble;
        this.ifIndexIf=ifIndexIf;
    }
    
    /**
     * Built once on the first call; later setIfIndexIf calls do not change the cached capability.
     */
    public ZoneCapability getNonIvrCapability() {
        if (nonIvrZoneCapability == null) {
            nonIvrZoneCapability=new ZoneCapability(isMds(),isQuail(),isOregon(),
                    version, false);
        }
        return nonIvrZoneCapability;
    }
    
    /**
     * Same lazy caching as the non-IVR capability, with the IVR flag set to true.
     */
    public ZoneCapability getIvrCapability() {
        if (ivrZoneCapability == null) {
        ivrZoneCapability=new ZoneCapability(isMds(),isQuail(),isOregon(),
                VersionPeer.this.version, true);
        }
        return ivrZoneCapability;
    }
    
    
    public boolean isMds() {
        return ifIndexIf.isMDS();
    }
    
    public boolean isQuail() {
        return ifIndexIf.isQuail();
    }
    
    public SnmpPeer getSwitchPeer() {
        return this.switchPeer;
    }
    public SwitchVersion getVersion() {
        return this.version;
    }
    
    
    public boolean isOregon() {
        return ifIndexIf.isOregon();
    }

    public boolean isN5K() {
        return ifIndexIf.isN5K();
    }

   /**
    * Linear scan returning the first peer whose SNMP address equals address, or null when none
    * does.
    */
   public static VersionPeer findVersionPeer(ArrayList verPeers, InetAddress address) {
        
        for (int i=0; i< verPeers.size(); i++) {
            VersionPeer verPr=( VersionPeer) verPeers.get(i);
            if ((verPr.getSwitchPeer().getAddress().equals(address))) {
                return verPr;
            }
        }
        
        return null;
    
    }
    
    /* (non-Javadoc)
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    public int compare(Object o1, Object o2) {
        VersionPeer sw1 = (VersionPeer )o1;
        VersionPeer sw2 = (VersionPeer )o2;
        // Ordering is whatever SnmpPeer.compare gives for the two peers; the receiver of this call
        // plays no part.
        return sw1.getSwitchPeer().compare(sw1.getSwitchPeer(),sw2.getSwitchPeer());
    }
    
    public int compareTo(Object o) {
        return compare(this,o);
    }
    
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // Equality follows the wrapped SnmpPeer only; name, version and flags are ignored.
        return switchPeer.equals(((VersionPeer)obj).getSwitchPeer());

    }
    
    public static ArrayList getSnmpPeersFromVerPeers(ArrayList verPeers) {
        ArrayList peers=new ArrayList();
        // A null list yields an empty list rather than null.
        if (verPeers != null) {
            for (int k=0; k < verPeers.size(); k++) {
                peers.add(((VersionPeer)verPeers.get(k)).getSwitchPeer());
            }
        }
        return peers;
    }
    public static SnmpPeer [] getSnmpPeersFromVerPeers(VersionPeer [] verPeers) {
        SnmpPeer [] peers=new SnmpPeer[verPeers.length];
        for (int k=0; k < verPeers.length; k++) {
            peers[k]=verPeers[k].getSwitchPeer();
        }
        return peers;
    }
    
    public String toString() {
        // Falls back to the peer's own text when the name is null or empty.
        return ((switchName != null) && (switchName.length() >0))? switchName : switchPeer.toString();
    }
    
    public String getSwitchName() {
        return toString();
    }
    
    public boolean isManageble() {
        return isManageble;
    }

    public IfIndexIf getIfIndexIf() {
        return ifIndexIf;
    }

    public void setIfIndexIf(IfIndexIf ifIndexIf) {
        this.ifIndexIf = ifIndexIf;
    }
}
