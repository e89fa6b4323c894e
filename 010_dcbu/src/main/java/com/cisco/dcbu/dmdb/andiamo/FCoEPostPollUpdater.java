/*
 * Rebuilds, after a poll, lookup tables of the vfcs and veths bound to each Ethernet port and of
 * the cabling between satellite uplink ports and Ethernet ports, then pushes them into the port
 * elements of the device manager's physical view. update runs the steps in a fixed order:
 * updateVfc and updateVEth refill the port-to-interface and status maps from VSifObj,
 * updateSatUplinkPortInfo parses cable descriptions into a two-way map, and updatePhysicalView
 * reads all of them. The maps are shared instance fields, replaced or cleared on each refresh.
 * allVSifIfIndexToStatusHash is cleared in updateVfc and filled by both updateVfc and updateVEth,
 * so updateVfc must run before updateVEth. Errors are logged and leave the maps empty or as far as
 * they got.
 */
package com.cisco.dcbu.dmdb.andiamo;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dmdb.andiamo.elements.EthernetPort;
import com.cisco.dcbu.dmdb.andiamo.elements.SatChassisIf;
import com.cisco.dcbu.dmdb.andiamo.elements.SatUplinkPort;
import com.cisco.dcbu.dmdb.andiamo.elements.SatUplinkQSFPPort;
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

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class FCoEPostPollUpdater
{
    Map<Integer, IntArray> mEthPortIfIndexToVfcIfIndicesMap;
    Map<Integer, IntArray> mEthPortIfIndexToVEthIfIndicesMap;
    Map<Integer, Integer> mVfcIfIndexToStatusHash;
    Map<Integer, Integer> mVEthIfIndexToStatusHash;
    Map<Integer, Integer> allVSifIfIndexToStatusHash;
    Map<String, Integer> mSatUplinkPortConnectivityMap;
    Map<Integer, String> mReverseSatUplinkPortConnectivityMap;
    /**
     * Starts as an empty map, unlike the other fields, and is only ever replaced, so a failed vfc
     * refresh leaves the previous poll's modes in place.
     */
    TreeMap<Integer, Integer> mVfcIfIndexToModeMap = new TreeMap<Integer, Integer>();
    /**
     * Filled only by updatePhysicalView, from a satellite-connected port or breakout ifIndex to
     * the EthernetPort element that owns it.
     */
    Map<Integer, EthernetPort> mSatUplinkPortToEthPEMap;

    private static FCoEPostPollUpdater INSTANCE = null;
    
    private FCoEPostPollUpdater()
    {
    }

    /**
     * Lazily creates the one instance; synchronized so concurrent first calls cannot create two.
     */
    public static synchronized FCoEPostPollUpdater getInstance()
    {
        if (INSTANCE == null)
            INSTANCE = new FCoEPostPollUpdater();

        return INSTANCE;
    }
    
    public void update(IfIndexIf pIfIndexIf)
    {
        updateVfc(pIfIndexIf);
        updateVEth(pIfIndexIf);
        updateSatUplinkPortInfo(pIfIndexIf);
        updatePhysicalView(pIfIndexIf);
    }

    public void updateVfc(IfIndexIf pIfIndexIf)
    {       
        try
        {
            // The maps built here are replaced by the ones VSifObj returns. Creating or clearing
            // them matters when VSifObj.get throws, leaving them empty rather than stale, and for
            // allVSifIfIndexToStatusHash, which is kept and refilled.
            if (mEthPortIfIndexToVfcIfIndicesMap == null)
            {
                mEthPortIfIndexToVfcIfIndicesMap = new TreeMap<Integer, IntArray>();
                mVfcIfIndexToStatusHash = new TreeMap<Integer, Integer>();
                allVSifIfIndexToStatusHash = new TreeMap<Integer, Integer>();
            }
            else
            {
                mEthPortIfIndexToVfcIfIndicesMap.clear();
                mVfcIfIndexToStatusHash.clear();
                allVSifIfIndexToStatusHash.clear();
            }
            
            VSifObj lvsifObj = null;
                        
            lvsifObj = VSifObj.get(Discover.getPeer(), pIfIndexIf, 
                    (byte) 4, 
                    (byte) 2, 
                    (byte) 9);
            
            mEthPortIfIndexToVfcIfIndicesMap = lvsifObj.getEthPortIfIndexToVSifIfIndicesMap();
            
            mVfcIfIndexToStatusHash = lvsifObj.getVSifIndexToStatusMap();
            mVfcIfIndexToModeMap = lvsifObj.getVSifIndexToModeMap();
            // Collects vfc statuses into the combined map; updateVEth adds veth statuses next, and
            // an ifIndex present in both keeps the veth status.
            allVSifIfIndexToStatusHash.putAll(mVfcIfIndexToStatusHash);
        }
        catch (Exception ex)
        {
            DefaultLogger._DefLogger.debug(ex);
            if (SnmpSession.isTrace())
                DefaultLogger._DefLogger.debug("Failed to get vfcs: " + ex);
        }
    }
    
    public void updateVEth(IfIndexIf pIfIndexIf)
    {
        try
        {
            if (mEthPortIfIndexToVEthIfIndicesMap == null)
            {
                mEthPortIfIndexToVEthIfIndicesMap = new TreeMap<Integer, IntArray>();
                mVEthIfIndexToStatusHash = new TreeMap<Integer, Integer>();
            }
            else
            {
                mEthPortIfIndexToVEthIfIndicesMap.clear();
                mVEthIfIndexToStatusHash.clear();
            }
            VSifObj lvsifObj = null;
            
            lvsifObj = VSifObj.get(Discover.getPeer(), pIfIndexIf, 
                    (byte) 11, 
                    (byte) 10);
            
            mEthPortIfIndexToVEthIfIndicesMap = lvsifObj.getEthPortIfIndexToVEthIfIndicesMap();
            
            mVEthIfIndexToStatusHash = lvsifObj.getVEthIndexToStatusMap();
            // Needs updateVfc to have created allVSifIfIndexToStatusHash; while it is null this
            // putAll throws, which is caught and logged below after the veth maps were already
            // set.
            allVSifIfIndexToStatusHash.putAll(mVEthIfIndexToStatusHash);
        }
        catch (Exception ex)
        {
            DefaultLogger._DefLogger.debug(ex);
            if (SnmpSession.isTrace())
                DefaultLogger._DefLogger.debug("Failed to get veths: " + ex);
        }
    }
    
    public void updateSatUplinkPortInfo(IfIndexIf pIfIndexIf)
    {
        try
        {
            if (mSatUplinkPortConnectivityMap == null)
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
            
            // Map satellite uplink ports to Ethernet ports from the cable descriptions
            VarBindList vbl = new VarBindList(1);
            vbl.add(MibNode.get("entPhysicalDescr").getOid());
            
            // Bulk-walks entPhysicalDescr over the cable range of entity indexes, starting one
            // below the cable offset since a walk returns entries after the index given; the
            // offsets depend on whether the system version is at least 5.0(0).
            SnmpPDU rspPdu = SnmpFetch.getBulkWithStartIndexFix(Discover.getPeer(), vbl, 0, 
                    new int[] { FRUConstants.getCableOffset(Discover.isSysVersionGreaterThanEqual("5.0(0)")) - 1},
                    new int[] { FRUConstants.getCableStopOffset(Discover.isSysVersionGreaterThanEqual("5.0(0)")) });
            VarBindList rspVbl = rspPdu.getVariables();
            int size = rspVbl.size();
            for (int i = 0; i < size; i++)
            {
                String value = rspVbl.stringValue(i);
                // Example: "Fex-101 Port 1 to Core Port Eth1/1 Cable" gives key "Fex-101 Port 1"
                // and port name "Eth1/1". The key must match FEX_STR + switch id + PORT_STR + line
                // as built in updatePhysicalView. A description without " to Core Port", " Cable"
                // or an eth/Eth name is skipped.
                int corePortIndex = value.indexOf(" to Core Port");
                int ethIndex = value.indexOf(ETH_STR);
                if (ethIndex == -1)
                    ethIndex = value.indexOf("Eth");
                int cableIndex = value.indexOf(" Cable");
                // The cableIndex < ethIndex test is what rejects a missing " Cable", since -1 is
                // below any found ethIndex, and it also rejects a " Cable" placed before the port
                // name.
                if (corePortIndex == -1 || ethIndex == -1 || cableIndex < ethIndex)
                    continue;
                String key = value.substring(0, corePortIndex);
                String ethPortStr = value.substring(ethIndex, cableIndex);
                int ethPortIfIndex = pIfIndexIf.nameToIfIndex(ethPortStr);
                // A repeated key or ifIndex overwrites the earlier entry, so each direction keeps
                // the last description seen.
                mSatUplinkPortConnectivityMap.put(key, ethPortIfIndex);
                mReverseSatUplinkPortConnectivityMap.put(ethPortIfIndex, key);
            }
        }
        catch (SnmpException ex)
        {
            // Only SnmpException is caught here, so any other exception reaches the caller, unlike
            // updateVfc and updateVEth, which catch every Exception.
            DefaultLogger._DefLogger.debug(ex);
            if (SnmpSession.isTrace())
                DefaultLogger._DefLogger.debug("Failed to get Uplink Port info: " + ex);
        }
    }
    
    /**
     * Refreshes the cable map on every call, then returns the reverse map's live key set, whose
     * contents change on the next refresh.
     */
    public Set<Integer> getEthIfIndicesAttachedToFex(IfIndexIf pIfIndexIf)
    {
        updateSatUplinkPortInfo(pIfIndexIf);
        return ((mReverseSatUplinkPortConnectivityMap != null) ? 
                mReverseSatUplinkPortConnectivityMap.keySet() : Collections.EMPTY_SET);
    }
    
    /**
     * Returns the field itself, null before the first updateVfc. The next updateVfc clears this
     * map and then points the field at the map VSifObj returns, so a held reference ends up empty.
     */
    public Map<Integer, Integer> getVfcIndexStatusMap()
    {
        return mVfcIfIndexToStatusHash;
    }
    
    public Map<Integer, Integer> getVEthIndexStatusMap()
    {
        return mVEthIfIndexToStatusHash;
    }
    
    public Map<Integer, Integer> getVfcIndexToModeMap()
    {
        return mVfcIfIndexToModeMap;
    }
    
    /**
     * Null when the port ifIndex had no parsed cable description, or before the first cable
     * refresh.
     */
    private String getConnectedSatPort(int pEthPortIfIndex)
    {
        return ((mReverseSatUplinkPortConnectivityMap != null) ?
                mReverseSatUplinkPortConnectivityMap.get(pEthPortIfIndex) :
                null);
    }
    
    /**
     * Returns 0 for an unknown key, and the containsKey test avoids unboxing a null;
     * updatePhysicalView passes that 0 on as the connected port ifIndex.
     */
    private int getConnectedEthPort(String pSatPort)
    {
        return ((mSatUplinkPortConnectivityMap != null) && 
                mSatUplinkPortConnectivityMap.containsKey(pSatPort) ?
                mSatUplinkPortConnectivityMap.get(pSatPort) :
                0);
    }
    
    /**
     * Satellite port keys built from FEX_STR, the switch id, PORT_STR and a line number must equal
     * the text before " to Core Port" in the cable descriptions; ETH_STR is searched before "Eth"
     * when parsing.
     */
    private static String FEX_STR = "Fex-";
    private static String ETH_STR = "eth";
    private static String PORT_STR = " Port ";
    /*
     * Get the vfcs bound to the Ethernet port and to its veths
     */
    public int[] getVfcsForEthPort(int pEthPortIfIndex)
    {
        // Merges the vfcs bound to the port itself with those bound to each of its veths, using
        // the veth ifIndex as a key into the same vfc map, and returns them sorted, or an empty
        // array. For example, port 100 with vfc 500, plus veth 700 bound to vfc 501, gives [500,
        // 501]. Needs updateVfc and updateVEth to have created their maps.
        IntArray vsifsIfIndices = null;
        
        if (mEthPortIfIndexToVfcIfIndicesMap.containsKey(pEthPortIfIndex))
        {
            // A new IntArray is built so the adds below go into it, not into the IntArray object
            // stored in the map.
            vsifsIfIndices = new IntArray(mEthPortIfIndexToVfcIfIndicesMap.get(pEthPortIfIndex).toArray());
        }
        
        int[] vethIndices = getVEthsForEthPort(pEthPortIfIndex);
        if (vethIndices != null)
        {
            for (int index : vethIndices)
            {
                if (mEthPortIfIndexToVfcIfIndicesMap.containsKey(index))
                {
                   IntArray vsifs = mEthPortIfIndexToVfcIfIndicesMap.get(index);
                   if (vsifsIfIndices == null)
                   {
                       vsifsIfIndices = new IntArray(vsifs.toArray());
                   }
                   else
                   {
                       vsifsIfIndices.add(vsifs.toArray());
                   }
                }
            }
        }
        
        if (vsifsIfIndices == null)
            return new int[0];
        
        int[] vfcIds = vsifsIfIndices.toArray();
        java.util.Arrays.sort(vfcIds);
        return vfcIds;
    }
    
    /**
     * Returns the port's veth ifIndexes in ascending order, or an empty array, never null.
     */
    public int[] getVEthsForEthPort(int pEthPortIfIndex)
    {
        int[] vsifsIfIndices = null;
        
        if (mEthPortIfIndexToVEthIfIndicesMap.containsKey(pEthPortIfIndex))
        {
            IntArray vsifs = mEthPortIfIndexToVEthIfIndicesMap.get(pEthPortIfIndex);
            vsifsIfIndices = vsifs.toArray();
            Arrays.sort(vsifsIfIndices);
        }
        
        if (vsifsIfIndices == null)
            return new int[0];
        
        return vsifsIfIndices;
    }
    
    /**
     * Walks the view's elements in array order. Ethernet ports record their satellite cabling in
     * mSatUplinkPortToEthPEMap during the walk and satellite uplink elements read it, so an uplink
     * listed before its Ethernet port sees no entry from this walk.
     */
    void updatePhysicalView(IfIndexIf pIfIndexIf)
    {
        PhysicalView view = DeviceManager.getInstance().getView();
        Array elements = view.getElements();

        // Go through the Ethernet and satellite uplink port objects in the array list 
        for (int i = 0; i < elements.size(); i++)
        {
            PhysicalElement e = (PhysicalElement) elements.elementAt(i);
            if (e instanceof EthernetPort)
            {
                int index = e.getIndex()[0];
                StringBuffer satPortInfo = new StringBuffer();
                // The list holds the port's vfcs first, then each breakout's vfcs and veths, then
                // the port's own veths last, so the array passed to update is not sorted as a
                // whole.
                IntArray vsifIndices = new IntArray(getVfcsForEthPort(index));
                if (((EthernetPort) e)._breakoutPorts != null)
                {
                    int[][] bports = ((EthernetPort) e)._breakoutPorts;
                    for (int count = 0; count < bports.length; count++)
                    {
                        // A breakout slot is used only when present with a nonzero first entry,
                        // which holds the breakout's ifIndex.
                        if ((bports[count] != null) && (bports[count][0] != 0))
                        {
                            int bportIfIndex = bports[count][0];
                            vsifIndices.add(getVfcsForEthPort(bportIfIndex));
                            vsifIndices.add(getVEthsForEthPort(bportIfIndex));

                            String satPortKey = getConnectedSatPort(bportIfIndex);
                            if (satPortKey != null)
                            {
                                mSatUplinkPortToEthPEMap.put(new Integer(bportIfIndex),
                                        (EthernetPort) e);
                                // Entries are joined with "<br>"; breakout text names the breakout
                                // port, while a port without breakouts only gets the satellite
                                // key.
                                if (satPortInfo.length() == 0)
                                    satPortInfo.append("Connected " + satPortKey + " to "
                                            + pIfIndexIf.ifIndexToName(bports[count][0]));
                                else
                                    satPortInfo.append("<br>Connected " + satPortKey + " to "
                                            + pIfIndexIf.ifIndexToName(bports[count][0]));
                            }
                        }
                    }
                }
                else
                {
                    String satPortKey = getConnectedSatPort(index);
                    if (satPortKey != null)
                    {
                        mSatUplinkPortToEthPEMap.put(new Integer(index),
                                (EthernetPort) e);
                        satPortInfo.append("Connected " + satPortKey);
                    }
                }
                // Update VEth info in Ethernet port physical element object
                vsifIndices.add(getVEthsForEthPort(index));
                ((EthernetPort) e).update(vsifIndices.toArray(), allVSifIfIndexToStatusHash,
                        mVfcIfIndexToModeMap, satPortInfo.toString());
            }
            else if (e instanceof SatUplinkQSFPPort)
            {
                // Only uplinks whose grandparent element is a satellite chassis are updated;
                // others are left as they were.
                PhysicalElement elem = e.getParent().getParent();
                if (elem instanceof SatChassisIf)
                {
                    int startPortLine = (e.getIndex()[0] - 1) * 4 + 1;
                    int endPortLine = e.getIndex()[0] * 4;
                    for (int j = startPortLine; j <= endPortLine; j++)
                    {
                        String key = FEX_STR + ((SatChassisIf) elem).getSatSwitchId()
                                + PORT_STR + j;
                        int ethPortIfIndex = getConnectedEthPort(key);
                        ((SatUplinkQSFPPort) e).update(view, j, ethPortIfIndex,
                                mSatUplinkPortToEthPEMap.get(ethPortIfIndex));
                    }
                }
            }
            else if (e instanceof SatUplinkPort)
            {
                PhysicalElement elem = e.getParent().getParent();
                if (elem instanceof SatChassisIf)
                {
                    // A single-line uplink uses its own index as the line number in the key.
                    String key = FEX_STR + ((SatChassisIf) elem).getSatSwitchId() + PORT_STR
                            + e.getIndex()[0];
                    int ethPortIfIndex = getConnectedEthPort(key);
                    ((SatUplinkPort) e).update(view, ethPortIfIndex,
                            mSatUplinkPortToEthPEMap.get(ethPortIfIndex));
                }
            }
        }
    }
}
