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

/**
 * The Class FCoEPostPollUpdater.
 */
public final class FCoEPostPollUpdater {

    //singleton instance
    private static FCoEPostPollUpdater INSTANCE;

    //EthPort ifIndex to VFC ifIndices map.
    Map<Integer, IntArray> mEthPortIfIndexToVfcIfIndicesMap;

     //EthPort ifIndex to VEth ifIndices map.
    Map<Integer, IntArray> mEthPortIfIndexToVEthIfIndicesMap;

    //VFC ifIndex to Status map.    
    Map<Integer, Integer> mVfcIfIndexToStatusHash;

    //VFC ifIndex to Mode map.
    TreeMap<Integer, Integer> mVfcIfIndexToModeMap = new TreeMap<Integer, Integer>();

    //VEth ifIndex to Status map.
    Map<Integer, Integer> mVEthIfIndexToStatusHash;

    //Contains all VFC and VETH status
    Map<Integer, Integer> allVSifIfIndexToStatusHash;

    //Map<String, Integer> 
    //Key=Satellite uplink port, e.g. Fex-100 Port 1
    //Value=Connected Ethernet port's ifIndex
    Map<String, Integer> mSatUplinkPortConnectivityMap;

    //Map<Integer, String>
    //Key=Connected Ethernet port's ifIndex
    //Value=Satellite uplink port, e.g. Fex-100 Port 1
    Map<Integer, String> mReverseSatUplinkPortConnectivityMap;

    //Map<Integer, Ethernet Physical Element>
    //Key=eth parent ifIndex
    //Value=Physical element
    Map<Integer, EthernetPort> mSatUplinkPortToEthPEMap;

    private static String FEX_STR = "Fex-";
    private static String ETH_STR = "eth";
    private static String PORT_STR = " Port ";
    
    /**
     * Instantiates a new FCoE post poll updater.
     */
    private FCoEPostPollUpdater() {}

    /**
     * Get an instance of the FCoE post-poll object 
     * @return the singleton instance
     */
    public static synchronized FCoEPostPollUpdater getInstance() {
        // Lazy creation is safe because the method is synchronized, so concurrent first calls
        // still share one instance.
        if (INSTANCE == null) {
            INSTANCE = new FCoEPostPollUpdater();
        }

        return INSTANCE;
    }

    /**
     * Update.
     *
     * @param pIfIndexIf the ifIndexIf
     */
    public void update(final IfIndexIf pIfIndexIf) {
        // Order matters: updateVfc creates allVSifIfIndexToStatusHash, which updateVEth fills
        // next, and updatePhysicalView reads the uplink maps built by updateSatUplinkPortInfo.
        updateVfc(pIfIndexIf);
        updateVEth(pIfIndexIf);
        updateSatUplinkPortInfo(pIfIndexIf);
        updatePhysicalView(pIfIndexIf);
    }

    /**
     * Update vfc.
     *
     * @param pIfIndexIf the ifIndexIf
     */
    public void updateVfc(final IfIndexIf pIfIndexIf) {
        try {
            if (mEthPortIfIndexToVfcIfIndicesMap == null) {
                mEthPortIfIndexToVfcIfIndicesMap = new TreeMap<Integer, IntArray>();
                mVfcIfIndexToStatusHash = new TreeMap<Integer, Integer>();
                allVSifIfIndexToStatusHash = new TreeMap<Integer, Integer>();
            }
            else {
                // If the fetch below throws, these cleared maps stay in place, so callers see
                // empty status data rather than data from the previous poll.
                mEthPortIfIndexToVfcIfIndicesMap.clear();
                mVfcIfIndexToStatusHash.clear();
                allVSifIfIndexToStatusHash.clear();
            }
            VSifObj lvsifObj = null;
            lvsifObj = VSifObj.get(Discover.getPeer(), pIfIndexIf, (byte) 4,
                    (byte) 2, (byte) 9);
            mEthPortIfIndexToVfcIfIndicesMap = lvsifObj
                    .getEthPortIfIndexToVSifIfIndicesMap();
            mVfcIfIndexToStatusHash = lvsifObj.getVSifIndexToStatusMap();
            mVfcIfIndexToModeMap = lvsifObj.getVSifIndexToModeMap();
            // Starts the combined status map with VFC entries; updateVEth adds VEth entries
            // afterwards, and a VEth entry replaces a VFC entry with the same ifIndex.
            allVSifIfIndexToStatusHash.putAll(mVfcIfIndexToStatusHash);
        }
        catch (final Exception ex) {
            DefaultLogger._DefLogger.debug(ex);
            if (SnmpSession.isTrace()) {
                DefaultLogger._DefLogger.debug("Failed to get vfcs: " + ex);
            }
        }

    }

    /**
     * Update veth.
     *
     * @param pIfIndexIf the ifIndexIf
     */
    public void updateVEth(final IfIndexIf pIfIndexIf) {
        try {
            if (mEthPortIfIndexToVEthIfIndicesMap == null) {
                mEthPortIfIndexToVEthIfIndicesMap = new TreeMap<Integer, IntArray>();
                mVEthIfIndexToStatusHash = new TreeMap<Integer, Integer>();
            } else {
                mEthPortIfIndexToVEthIfIndicesMap.clear();
                mVEthIfIndexToStatusHash.clear();
            }
            VSifObj lvsifObj = null;
            lvsifObj = VSifObj.get(Discover.getPeer(), pIfIndexIf,
                    (byte) 11, (byte) 10);
            mEthPortIfIndexToVEthIfIndicesMap = lvsifObj
            .getEthPortIfIndexToVEthIfIndicesMap();
            mVEthIfIndexToStatusHash = lvsifObj.getVEthIndexToStatusMap();
            // Throws if updateVfc has never run, because allVSifIfIndexToStatusHash is only
            // created there; the exception is logged and the VEth maps stay as set above.
            allVSifIfIndexToStatusHash.putAll(mVEthIfIndexToStatusHash);
        }
        catch (final Exception ex) {
            DefaultLogger._DefLogger.debug(ex);
            if (SnmpSession.isTrace()) {
                DefaultLogger._DefLogger.debug("Failed to get veths: " + ex);
            }
        }

    }

    /**
     * Update satellite uplink info: reads the cable descriptions and maps
     * each satellite uplink port to the connected Ethernet port's ifIndex.
     *
     * @param pIfIndexIf the ifIndexIf
     */
    public void updateSatUplinkPortInfo(final IfIndexIf pIfIndexIf) {
        try {
            if (mSatUplinkPortConnectivityMap == null) {
                mSatUplinkPortConnectivityMap = new HashMap <String, Integer>();
                mReverseSatUplinkPortConnectivityMap = new HashMap <Integer, String>();
                mSatUplinkPortToEthPEMap = new HashMap < Integer, EthernetPort>();
            } else {
                // Cleared on every call; mSatUplinkPortToEthPEMap is filled later by
                // updatePhysicalView, not by this method.
                mSatUplinkPortConnectivityMap.clear();
                mReverseSatUplinkPortConnectivityMap.clear();
                mSatUplinkPortToEthPEMap.clear();
            }


            VarBindList vbl = new VarBindList(1);
            vbl.add(MibNode.get("entPhysicalDescr").getOid());

            SnmpPDU rspPdu = SnmpFetch
                    .getBulkWithStartIndexFix(
                            Discover.getPeer(), vbl, 0, 
                            new int[] {FRUConstants.getCableOffset(Discover.isSysVersionGreaterThanEqual("5.0(0)" )) - 1},
                            new int[] {FRUConstants.getCableStopOffset(Discover.isSysVersionGreaterThanEqual("5.0(0)" ))});
            VarBindList rspVbl = rspPdu.getVariables();
            int size = rspVbl.size();
            for (int i = 0; i < size; i++) {
                String value = rspVbl.stringValue(i);
                // A value of the form "Fex-100 Port 1 to Core Port eth1/1 Cable" yields the key
                // "Fex-100 Port 1" and the port name "eth1/1". A value without " to Core Port" or
                // " Cable" throws, which ends the loop; entries already parsed remain.
                String key = value.substring(0, value.indexOf(" to Core Port"));
                int ethIndex = value.indexOf(ETH_STR);
                // Accepts both lower-case and capitalised port names.
                if (ethIndex == -1) 
                    ethIndex = value.indexOf("Eth");
                String ethPortStr =  value.substring(ethIndex, value.indexOf(" Cable"));
                int ethPortIfIndex = pIfIndexIf.nameToIfIndex(ethPortStr);
                mSatUplinkPortConnectivityMap.put(key, ethPortIfIndex);
                // If two uplink ports name the same Ethernet port, the reverse map keeps only the
                // last one.
                mReverseSatUplinkPortConnectivityMap.put(ethPortIfIndex, key);
            }
        } catch (final Exception ex) {
            DefaultLogger._DefLogger.debug(ex);
            if (SnmpSession.isTrace()) {
                DefaultLogger._DefLogger.debug("Failed to get Uplink Port info: " + ex);
            }
        }
    }

    public Set<Integer> getEthIfIndicesAttachedToFex(IfIndexIf pIfIndexIf) {
        updateSatUplinkPortInfo(pIfIndexIf);
        // Returns the live key set, which the next refresh clears and refills.
        return mReverseSatUplinkPortConnectivityMap != null ? mReverseSatUplinkPortConnectivityMap.keySet() : Collections.<Integer>emptySet();
    }

    /**
     * Gets the vfc index status map.
     *
     * @return the vfc index status map
     */
    public Map<Integer, Integer> getVfcIndexStatusMap() {
        return mVfcIfIndexToStatusHash;
    }

    /**
     * Gets the VEth index status map.
     *
     * @return the VEth index status map
     */
    public Map<Integer, Integer> getVEthIndexStatusMap() {
        return mVEthIfIndexToStatusHash;
    }

    /**
     * Gets the vfc index to mode map.
     *
     * @return the vfc index to mode map
     */
    public Map<Integer, Integer> getVfcIndexToModeMap() {
        return mVfcIfIndexToModeMap;
    }

    /**
     * Return Sat Uplink Port and fex id.
     * e.g Fex-100 Port 1
     */
    private String getConnectedSatPort(int pEthPortIfIndex) {
        return mReverseSatUplinkPortConnectivityMap != null ? mReverseSatUplinkPortConnectivityMap.get(pEthPortIfIndex) : null;
    }

    /**
     * Return the ifIndex of the Eth port connected to the given
     * Sat Uplink Port, or 0 if none.
     */
    private int getConnectedEthPort (String pSatPort) {
        // 0 means no Ethernet port is connected to the given uplink port.
        return (mSatUplinkPortConnectivityMap != null) && mSatUplinkPortConnectivityMap.containsKey(pSatPort)? mSatUplinkPortConnectivityMap.get(pSatPort) : 0;
    }

    /**
     * Returns the list of vfc ids for the given interface
     * This method also returns vfcs associated with the interface's veths.
     */
    public int[] getVfcsForEthPort(int pEthPortIfIndex) {
        IntArray vsifsIfIndices = null;

        // updateVfc and updateVEth must have run at least once, otherwise these maps are null.
        if (mEthPortIfIndexToVfcIfIndicesMap.containsKey(pEthPortIfIndex)) {
            vsifsIfIndices = new IntArray(mEthPortIfIndexToVfcIfIndicesMap.get(pEthPortIfIndex).toArray());
        }

        // Also collect vfcs mapped to the veths of this port
        int[] vethIndices = getVEthsForEthPort(pEthPortIfIndex);
        if (vethIndices != null) {
            for (int index : vethIndices) {
                if (mEthPortIfIndexToVfcIfIndicesMap.containsKey(index)) {
                    IntArray vsifs = mEthPortIfIndexToVfcIfIndicesMap.get(index);
                    if (vsifsIfIndices == null)
                        vsifsIfIndices = new IntArray(vsifs.toArray());
                    else
                        vsifsIfIndices.add(vsifs.toArray());
                }
            }
        }

        if (vsifsIfIndices == null) {
            // An unknown port gets an empty array, never null.
            return new int [0];
        } else {
            int [] vfcIds = vsifsIfIndices.toArray();
            Arrays.sort(vfcIds); 
            return vfcIds;
        }
    }


   /**
     * Returns the list of veth ifIndex ids for the given interface
     * @param pEthPortIfIndex
     */
    public int[] getVEthsForEthPort(int pEthPortIfIndex) {
        int[] vsifsIfIndices = null;
        if (mEthPortIfIndexToVEthIfIndicesMap.containsKey(pEthPortIfIndex)) {
            IntArray vsifs = mEthPortIfIndexToVEthIfIndicesMap.get(pEthPortIfIndex);
            vsifsIfIndices = vsifs.toArray();
            Arrays.sort(vsifsIfIndices); 
        }
        if (vsifsIfIndices == null) {
            return new int [0];
        } else {
            return vsifsIfIndices;
        }
    }

    /**
     * Updates the ethernet physical view with vETH and vFC information
     * Updates the sat as pseudo director with satellite info an uplink.
     * @param pIfIndexIf
     */
    void updatePhysicalView(final IfIndexIf pIfIndexIf) {
        PhysicalView view = DeviceManager.getInstance().getView();
        Array elements = view.getElements();
        for (int i = 0; i < elements.size(); ++i) {
            PhysicalElement e = (PhysicalElement)elements.elementAt(i);
            if (e instanceof EthernetPort) {
                // The first index component is used as the port's ifIndex.
                int index = e.getIndex()[0];
                // Consolidate and assign vFc and vEth to the EthernetPort in the physical view
                StringBuffer satPortInfo = new StringBuffer();
                IntArray vsifIndices = new IntArray(getVfcsForEthPort(index));
                if (((EthernetPort)e)._breakoutPorts != null) {
                    int [][] bports = ((EthernetPort)e)._breakoutPorts;
                    for (int count = 0; count < bports.length; count++) {
                        // A null slot or an ifIndex of 0 marks an unused breakout position.
                        if (bports[count] != null && (bports[count][0] != 0)) {
                            int bportIfIndex = bports[count][0];
                            vsifIndices.add(getVfcsForEthPort(bportIfIndex));
                            vsifIndices.add(getVEthsForEthPort(bportIfIndex));
                            String satPortKey = getConnectedSatPort (bportIfIndex);
                            if (satPortKey != null) {
                                //Maintain breakout ports eth en mapping
                                mSatUplinkPortToEthPEMap.put(new Integer(bportIfIndex), (EthernetPort)e);
                                // Lines after the first are separated by an HTML line break.
                                if (satPortInfo.length() == 0) {
                                    satPortInfo.append("Connected " + satPortKey + " to " + pIfIndexIf.ifIndexToName(bports[count][0]));
                                } else {
                                    satPortInfo.append("<br>Connected " + satPortKey + " to " + pIfIndexIf.ifIndexToName(bports[count][0]));
                                }
                            }
                        }
                    }
                } else {
                    String satPortKey = getConnectedSatPort(index);
                    if (satPortKey != null) {
                        mSatUplinkPortToEthPEMap.put(new Integer(index), (EthernetPort)e);
                        satPortInfo.append("Connected " + satPortKey);
                    }
                }

                // The port's own VEths come after its VFCs and the breakout entries; the combined
                // array is not re-sorted.
                vsifIndices.add(getVEthsForEthPort(index));

                ((EthernetPort)e).update(vsifIndices.toArray(), allVSifIfIndexToStatusHash, mVfcIfIndexToModeMap, satPortInfo.toString());
            } 
            // Configuration : Sat Uplink
            else if (e instanceof SatUplinkQSFPPort) {
                PhysicalElement elem = e.getParent().getParent();
                if (elem instanceof SatChassisIf) {
                    // A QSFP uplink covers four port lines: index n gives lines 4n-3 to 4n, e.g.
                    // index 2 gives lines 5 to 8.
                    int startPortLine = 1 + 4 * (e.getIndex()[0] - 1);
                    int endPortLine = 4 * e.getIndex()[0];
                    for (int j = startPortLine; j <= endPortLine; j++) {
                        // Keys must match the form parsed from the cable descriptions, e.g.
                        // "Fex-100 Port 5".
                        String key = FEX_STR + ((SatChassisIf)elem).getSatSwitchId() + PORT_STR + j;
                        // An unmapped key gives 0, and the element lookup then gives null unless
                        // an entry exists for 0.
                        int ethPortIfIndex = getConnectedEthPort (key);
                        ((SatUplinkQSFPPort)e).update(view, j, ethPortIfIndex, mSatUplinkPortToEthPEMap.get (ethPortIfIndex));
                    }
                }
            }
            // Configuration : Sat Uplink 
            else if (e instanceof SatUplinkPort) {
                PhysicalElement elem = e.getParent().getParent();
                if (elem instanceof SatChassisIf) {
                    String key = FEX_STR + ((SatChassisIf)elem).getSatSwitchId() + PORT_STR + e.getIndex()[0];
                    int ethPortIfIndex = getConnectedEthPort (key);
                    ((SatUplinkPort)e).update(view, ethPortIfIndex, mSatUplinkPortToEthPEMap.get (ethPortIfIndex));
                }
            }
        }
    }
}
