/*
 * Holds virtual interface and fex uplink data between polls and uses it to decorate the physical
 * view. update runs three steps in order. updateVSif loads the vsif maps from a VSifObj query, and
 * updateSatUplinkPortInfo rebuilds the uplink-to-Ethernet maps from entPhysicalDescr strings.
 * updatePhysicalView then pushes both into each N5KEthPort and SatUplinkPort element. One lazily
 * created instance holds the maps, and SNMP failures are only logged at debug level.
 */
package com.cisco.dcbu.portland.dmdb;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dmdb.andiamo.elements.EthernetPort;
import com.cisco.dcbu.dmdb.andiamo.elements.SatChassisIf;
import com.cisco.dcbu.dmdb.andiamo.elements.SatUplinkPort;
import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.IntArray;
import com.cisco.dcbu.lib.util.vsif.VSifObj;
import com.cisco.dcbu.portland.dmdb.elements.N5KEthPort;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class N5KPostPollUpdater {
	
	private static N5KPostPollUpdater INSTANCE = null;
	
	/**
	 * Ethernet port ifIndex to its vsif ifIndices; it starts empty so lookups work before the
	 * first successful query.
	 */
	Map<Integer, IntArray> mEthPortIfIndexToViglessVSifIfIndicesMap 
	= new TreeMap<Integer, IntArray>();

	/**
	 * Uplink keys of the form "Fex-<id> Port <n>" to the Ethernet ifIndex they connect to; the
	 * next map is the reverse.
	 */
	Map<String, Integer> mSatUplinkPortConnectivityMap;
	
	Map<Integer, String> mReverseSatUplinkPortConnectivityMap;

	/**
	 * Ethernet ifIndex to its view element, filled only during updatePhysicalView for ports that
	 * have an uplink.
	 */
	Map<Integer, EthernetPort> mSatUplinkPortToEthPEMap;
	
	TreeMap<Integer, Integer> mVsifIfIndexToModeMap = new TreeMap<Integer, Integer>();
	
	/**
	 * Stays null until a VSifObj query succeeds.
	 */
	Map<Integer, Integer> mVSifIfIndexToStatusHash;
	
    // strings used to build and parse satellite uplink port keys
    private static String FEX_STR = "Fex-";
    private static String ETH_STR = "eth";
    private static String PORT_STR = " Port ";
	
	private N5KPostPollUpdater() {}
	
	public static synchronized N5KPostPollUpdater getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new N5KPostPollUpdater();
		}
		return INSTANCE;
	}
	
	public void update(IfIndexIf pIfIndexIf) {
		updateVSif(pIfIndexIf);
        updateSatUplinkPortInfo(pIfIndexIf);
        updatePhysicalView(pIfIndexIf);
	}
	
    public void updateVSif(IfIndexIf pIfIndexIf) 
    {
    	VSifObj lvsifObj = null;
    	try {
    		// The three maps are replaced together only after the query returns; on an exception
    		// the previous maps stay in use.
    		lvsifObj = VSifObj.get(Discover.getPeer()
    				, pIfIndexIf
    				, (byte) 4
    				, (byte) 2
    				, (byte) 9);
			
			mEthPortIfIndexToViglessVSifIfIndicesMap = lvsifObj.getEthPortIfIndexToVSifIfIndicesMap();	
			mVSifIfIndexToStatusHash = lvsifObj.getVSifIndexToStatusMap();	
			mVsifIfIndexToModeMap = lvsifObj.getVSifIndexToModeMap();
		} catch (Exception ex) {
			DefaultLogger._DefLogger.debug(ex); 			
			if(SnmpSession.isTrace()){
				DefaultLogger._DefLogger.debug("Failed to get vigs/vsifs: " + ex);
			}			
		} 		
    }
    
    public void updateSatUplinkPortInfo(IfIndexIf pIfIndexIf)
    {
        try {
            // The maps are created on the first call and cleared on later ones, so a failed fetch
            // leaves them empty or partly filled.
            if(mSatUplinkPortConnectivityMap == null)
            {
                mSatUplinkPortConnectivityMap = new HashMap<String, Integer>();
                mReverseSatUplinkPortConnectivityMap = new HashMap<Integer, String>();
                mSatUplinkPortToEthPEMap = new HashMap<Integer, EthernetPort>();
            }
            else
            {
                mSatUplinkPortConnectivityMap.clear();
                mReverseSatUplinkPortConnectivityMap.clear();
                mSatUplinkPortToEthPEMap.clear();
            }
            VarBindList vbl = new VarBindList(1);
            vbl.add(MibNode.get("entPhysicalDescr").getOid());
            // Bulk-reads entPhysicalDescr between cable offsets chosen by whether the version is
            // at least 5.0(0); the start passed is one less than the cable offset.
            SnmpPDU rspPdu = SnmpFetch.getBulkWithStartIndexFix(Discover.getPeer(), vbl, 0
                    , new int[]{FRUConstants.getCableOffset(Discover.isSysVersionGreaterThanEqual("5.0(0)")) - 1}
                    , new int[]{FRUConstants.getCableStopOffset(Discover.isSysVersionGreaterThanEqual("5.0(0)"))});
            
            VarBindList rspVbl = rspPdu.getVariables();
            int size = rspVbl.size();
            for(int i = 0; i < size; i++)
            {
                String value = rspVbl.stringValue(i);
                // Splits each description: for "Fex-101 Port 1 to Core Port eth1/1 Cable" the key
                // is "Fex-101 Port 1" and "eth1/1" is converted to an ifIndex.
                String key = value.substring(0, value.indexOf(" to Core Port"));
                String ethPortStr = value.substring(value.indexOf(ETH_STR), value.indexOf(" Cable"));
                int ethPortIfIndex = pIfIndexIf.nameToIfIndex(ethPortStr);
                mSatUplinkPortConnectivityMap.put(key, ethPortIfIndex);
                mReverseSatUplinkPortConnectivityMap.put(ethPortIfIndex, key);
            }
        } catch (SnmpException ex) {
            DefaultLogger._DefLogger.debug(ex); 
            if(SnmpSession.isTrace()){
                DefaultLogger._DefLogger.debug("Failed to get Uplink Port info: " + ex);
            }           
        }   
    }
    
    public Set<Integer> getEthIfIndicesAttachedToFex(IfIndexIf pIfIndexIf) {
        // refresh the uplink info before reading it
        updateSatUplinkPortInfo(pIfIndexIf);
        return mReverseSatUplinkPortConnectivityMap != null ? 
               mReverseSatUplinkPortConnectivityMap.keySet() : java.util.Collections.EMPTY_SET;
    }
    
    public Map<Integer, Integer> getVSifIndexStatusMap() {
    	return mVSifIfIndexToStatusHash;
    }
    
    public Map<Integer, Integer> getVSifIndexToModeMap()
    {
    	return mVsifIfIndexToModeMap;
    }
    
    private String getConnectedSatPort(int pEthPortIfIndex)
    {
        return mReverseSatUplinkPortConnectivityMap != null ?  
               mReverseSatUplinkPortConnectivityMap.get(pEthPortIfIndex) : null;
    }
    
    private int getConnectedEthPort(String pSatPort)
    {
        // Returns 0 when the key has no known Ethernet port.
        return mSatUplinkPortConnectivityMap != null && mSatUplinkPortConnectivityMap.containsKey(pSatPort) ?
               mSatUplinkPortConnectivityMap.get(pSatPort) : 0;
    }

    private int[] getVsifsForEthPort(int pEthPortIfIndex, IfIndexIf pIfIndexIf)
    {
		int[] vsifsIfIndices = null;
		// Returns null for a port without vsifs, otherwise its ifIndices sorted ascending.
		if(mEthPortIfIndexToViglessVSifIfIndicesMap.containsKey(pEthPortIfIndex))
		{
			IntArray vsifs = mEthPortIfIndexToViglessVSifIfIndicesMap.get(pEthPortIfIndex);
			vsifsIfIndices = vsifs.toArray();
			Arrays.sort(vsifsIfIndices);
		}  
		return vsifsIfIndices;
    }    
    
	void updatePhysicalView(IfIndexIf pIfIndexIf)
	{
        PhysicalView view = DeviceManager.getInstance().getView();
		Array elements = view.getElements();
		for (int i=0; i<elements.size(); i++) 
		{
			PhysicalElement e = (PhysicalElement)elements.elementAt(i);
			if(e instanceof N5KEthPort) {
			    // The first index component is the port's ifIndex.
			    int index = e.getIndex()[0];
			    int[] vsifsIfIndices = getVsifsForEthPort(index, pIfIndexIf);
			    String satPortKey = getConnectedSatPort(index);		      
			    ((N5KEthPort)e).update(vsifsIfIndices, mVSifIfIndexToStatusHash, mVsifIfIndexToModeMap, satPortKey);
			    if(satPortKey != null){
			        // Recorded so that later SatUplinkPort elements in the same pass can be linked
			        // to this Ethernet element.
			        mSatUplinkPortToEthPEMap.put(new Integer(index), (EthernetPort) e);
			    }
			}
			else if(e instanceof SatUplinkPort)
			{
			    // The uplink's grandparent is the satellite chassis, and its key is built in the
			    // same format as the parsed keys, such as fex 101, port 1 giving "Fex-101 Port 1".
			    PhysicalElement elem = e.getParent().getParent();
			    if(elem instanceof SatChassisIf)
			    {
			        String key = FEX_STR + ((SatChassisIf) elem).getSatSwitchId() + PORT_STR + e.getIndex()[0];
			        // Unknown keys give ifIndex 0 and a null Ethernet element.
			        int ethPortIfIndex = getConnectedEthPort(key);
			        ((SatUplinkPort)e).update(view, ethPortIfIndex, mSatUplinkPortToEthPEMap.get(ethPortIfIndex));
			    }
			}			
		}		
	}
	

}
