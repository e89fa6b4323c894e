/*
 * Keeps one shared registry that maps each integer feature index to a list of SNMP peers, held in
 * an IntHashMap of ArrayLists. Peers are added, removed or cleared per index and read back either
 * as an array or as the live stored list.
 */
package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.IntHashMap;

import java.util.ArrayList;

public class SmFeatureCtrlUtil {
   private static SmFeatureCtrlUtil _Instance;
    IntHashMap _feature2Peers = new IntHashMap();  

    public static SmFeatureCtrlUtil getInstance(){
        if(_Instance == null)
            _Instance = new SmFeatureCtrlUtil();
        
        return _Instance;
    }
    
    private SmFeatureCtrlUtil(){

    }
    
    public void addPeer(int featureIndex, SnmpPeer peer){
    	ArrayList peers = (ArrayList)_feature2Peers.get(featureIndex);
    	
    	if(peers == null){
    		peers = new ArrayList();
    		_feature2Peers.put(featureIndex, peers);
    	}
    	
    	// Duplicates are checked with equals, so adding the same peer twice keeps one entry.
    	if (!peers.contains(peer)){
    		peers.add(peer);
    	}
    	
    }
    
    public void removePeer(int featureIndex, SnmpPeer peer){
    	ArrayList peers = (ArrayList)_feature2Peers.get(featureIndex);
    	
    	if(peers != null && peers.contains(peer)){
    		peers.remove(peer);
    	}
    }
    
    public void clearPeer(int featureIndex){
    	_feature2Peers.remove(featureIndex);
    }
    
    /**
     * Returns null when the index was never filled or was cleared, but an empty array after every
     * peer is removed, because removePeer leaves the emptied list mapped.
     */
    public SnmpPeer[] getPeers(int featureIndex){
    	
    	ArrayList peers = getPeerList(featureIndex);
    	
    	if(peers == null){
    		return null;
    	}
    	
    	return (SnmpPeer[])peers.toArray(new SnmpPeer[peers.size()]);
    }
    
    public ArrayList getPeerList(int featureIndex){
    	ArrayList peers = (ArrayList)_feature2Peers.get(featureIndex);
    	return peers;
    }
}
