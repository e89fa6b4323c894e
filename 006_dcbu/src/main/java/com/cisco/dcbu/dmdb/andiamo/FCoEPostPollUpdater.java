/*
 * Gathers vfc and veth interface data and satellite uplink cabling for the polled device, and
 * attaches them to elements of the device manager's physical view. update runs four steps in a
 * fixed order. updateVfc and updateVEth read virtual interface indices, statuses and modes through
 * VSifObj. updateSatUplinkPortInfo reads cable descriptions over SNMP into maps between satellite
 * port keys and Ethernet ifIndices, and updatePhysicalView combines all of these per element. The
 * maps live on the one instance from getInstance and are rebuilt on each pass, so the getters
 * return whatever the last pass left.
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

/**
 * Andiamo related updates that has to be done after the polling of the system:
 * vfc, veth and satellite uplink information is attached to the elements of
 * the physical view.
 */
public final class FCoEPostPollUpdater {

	/**
	 * Created lazily by getInstance; every caller shares the maps below through it.
	 */
	private static FCoEPostPollUpdater INSTANCE;
	/**
	 * Maps an Ethernet port ifIndex to its bound vfc ifIndices; getVfcsForEthPort also looks up
	 * veth ifIndices here, so vfcs bound to a veth are found through this same map.
	 */
	Map<Integer, IntArray> mEthPortIfIndexToVfcIfIndicesMap;
	/**
	 * Maps an Ethernet port ifIndex to its veth ifIndices, replaced as a whole by updateVEth.
	 */
	Map<Integer, IntArray> mEthPortIfIndexToVEthIfIndicesMap;
	Map<Integer, Integer> mVfcIfIndexToStatusHash;
	Map<Integer, Integer> mVEthIfIndexToStatusHash;
	/**
	 * Holds the statuses of both vfcs and veths keyed by ifIndex and is handed to each
	 * EthernetPort; updateVfc clears and refills it and updateVEth then adds to it, so the two
	 * must run in that order.
	 */
	Map<Integer, Integer> allVSifIfIndexToStatusHash;
	/**
	 * Maps a satellite port key, the description text before " to Core Port", to the ifIndex of
	 * the Ethernet port cabled to it.
	 */
	Map<String, Integer> mSatUplinkPortConnectivityMap;
	/**
	 * Inverse of the map above; a second cable to the same Ethernet ifIndex overwrites the earlier
	 * key.
	 */
	Map<Integer, String> mReverseSatUplinkPortConnectivityMap;
	/**
	 * Created up front so getVfcIndexToModeMap returns a map before the first update; updateVfc
	 * then replaces it with the map from VSifObj.
	 */
	TreeMap<Integer, Integer> mVfcIfIndexToModeMap = new TreeMap<Integer, Integer>();
	/**
	 * Maps an Ethernet ifIndex with a satellite link to the EthernetPort element holding it, which
	 * is the breakout parent for a breakout lane; it is filled during updatePhysicalView and
	 * cleared by updateSatUplinkPortInfo.
	 */
	Map<Integer, EthernetPort> mSatUplinkPortToEthPEMap;

	/**
	 * FEX_STR and PORT_STR build satellite port keys in updatePhysicalView; ETH_STR locates the
	 * Ethernet port name inside a cable description.
	 */
	private static String FEX_STR = "";
	private static String ETH_STR = "";
	private static String PORT_STR = " Port ";

	private FCoEPostPollUpdater() {

	}

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public synchronized static FCoEPostPollUpdater getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new FCoEPostPollUpdater();
		}
		return INSTANCE;
	}

	/**
	 * Order matters: updateVEth adds to the status map that updateVfc prepares, and
	 * updatePhysicalView reads every map the first three steps fill.
	 */
	public void update(IfIndexIf pIfIndexIf) {
		updateVfc(pIfIndexIf);
		updateVEth(pIfIndexIf);
		updateSatUplinkPortInfo(pIfIndexIf);
		updatePhysicalView(pIfIndexIf);
	}

	public void updateVfc(IfIndexIf pIfIndexIf) {
		try {
			// Initialize or clear the hash map(s)
			if (mEthPortIfIndexToVfcIfIndicesMap == null) {
				mEthPortIfIndexToVfcIfIndicesMap = new TreeMap<Integer, IntArray>();
				mVfcIfIndexToStatusHash = new TreeMap<Integer, Integer>();
				allVSifIfIndexToStatusHash = new TreeMap<Integer, Integer>();
			} else {
				// Clearing matters when VSifObj.get throws, because the maps then stay empty
				// rather than holding data from the previous poll.
				mEthPortIfIndexToVfcIfIndicesMap.clear();
				mVfcIfIndexToStatusHash.clear();
				allVSifIfIndexToStatusHash.clear();
			}

			// Now extract the VFC related info.
			VSifObj lvsifObj = null;
			lvsifObj = VSifObj.get(Discover.getPeer(), pIfIndexIf, new byte[] {});

			// These assignments replace the maps created or cleared above with the maps returned
			// by VSifObj.
			mEthPortIfIndexToVfcIfIndicesMap = lvsifObj.getEthPortIfIndexToVSifIfIndicesMap();
			mVfcIfIndexToStatusHash = lvsifObj.getVSifIndexToStatusMap();
			mVfcIfIndexToModeMap = lvsifObj.getVSifIndexToModeMap();

			// Seeds the combined status map that updateVEth later extends and EthernetPort.update
			// receives.
			allVSifIfIndexToStatusHash.putAll(mVfcIfIndexToStatusHash);

		} catch (Exception ex) {
			// Any exception ends the step after logging, and the three maps cleared above stay
			// empty.
			DefaultLogger._DefLogger.debug(ex);
			if (SnmpSession.isTrace()) {
				DefaultLogger._DefLogger.debug("Failed to get vfcs: " + ex);
			}
		}
	}

	public void updateVEth(IfIndexIf pIfIndexIf) {
		try {
			// Initialize or clear the hash map(s)
			if (mEthPortIfIndexToVEthIfIndicesMap == null) {
				mEthPortIfIndexToVEthIfIndicesMap = new TreeMap<Integer, IntArray>();
				mVEthIfIndexToStatusHash = new TreeMap<Integer, Integer>();
			} else {
				mEthPortIfIndexToVEthIfIndicesMap.clear();
				mVEthIfIndexToStatusHash.clear();
			}
			// Now extract the VETH related info.
			VSifObj lvsifObj = null;

			lvsifObj = VSifObj.get(Discover.getPeer(), pIfIndexIf, new byte[] {});

			mEthPortIfIndexToVEthIfIndicesMap = lvsifObj.getEthPortIfIndexToVEthIfIndicesMap();
			mVEthIfIndexToStatusHash = lvsifObj.getVEthIndexToStatusMap();

			// Needs allVSifIfIndexToStatusHash to have been created by an earlier updateVfc; veth
			// statuses join the vfc statuses there.
			allVSifIfIndexToStatusHash.putAll(mVEthIfIndexToStatusHash);
		} catch (Exception ex) {
			DefaultLogger._DefLogger.debug(ex);
			if (SnmpSession.isTrace()) {
				DefaultLogger._DefLogger.debug("Failed to get veths: " + ex);
			}
		} // end of catch
	}

	public void updateSatUplinkPortInfo(IfIndexIf pIfIndexIf) {
		try {
			if (mSatUplinkPortConnectivityMap == null) {
				mSatUplinkPortConnectivityMap = new HashMap<String, Integer>();
				mReverseSatUplinkPortConnectivityMap = new HashMap<Integer, String>();
				mSatUplinkPortToEthPEMap = new HashMap<Integer, EthernetPort>();
			} else {
				mSatUplinkPortConnectivityMap.clear();
				mReverseSatUplinkPortConnectivityMap.clear();
				mSatUplinkPortToEthPEMap.clear();
			}
			VarBindList vbl = new VarBindList(1);
			// Only entPhysicalDescr is requested. The bulk fetch below starts one below the cable
			// offset, since a bulk get returns entries after its start index, and runs up to the
			// stop offset; both offsets depend on whether the version is at least 5.0(0).
			vbl.add(MibNode.get("entPhysicalDescr").getOid());

			// Get the entPhysicalDescr values from SNMP using start and stop
			// index.
			SnmpPDU rspPdu = SnmpFetch.getBulkWithStartIndexFix(Discover.getPeer(), vbl, 0, new int[] { FRUConstants
					.getCableOffset(Discover.isSysVersionGreaterThanEqual("5.0(0)")) - 1 }, new int[] { FRUConstants
					.getCableStopOffset(Discover.isSysVersionGreaterThanEqual("5.0(0)")) });

			VarBindList rspVbl = rspPdu.getVariables();

			int size = rspVbl.size();

			for (int i = 0; i < size; i++) {
				String value = rspVbl.stringValue(i);
				// Each description must contain " to Core Port" and " Cable". The text before the
				// first is the satellite port key, and the Ethernet port name ends at the second.
				// Without them substring throws StringIndexOutOfBoundsException, which is not an
				// SnmpException and leaves the method.
				String key = value.substring(0, value.indexOf(" to Core Port"));

				int ethIndex = value.indexOf(ETH_STR);
				if (ethIndex == -1) {
					ethIndex = value.indexOf("");
				}

				String ethPortStr = value.substring(ethIndex, value.indexOf(" Cable"));
				// The name is resolved through the IfIndexIf passed in, and both directions are
				// stored so lookups work from either the satellite key or the Ethernet ifIndex.
				int ethPortIfIndex = pIfIndexIf.nameToIfIndex(ethPortStr);
				mSatUplinkPortConnectivityMap.put(key, ethPortIfIndex);
				mReverseSatUplinkPortConnectivityMap.put(ethPortIfIndex, key);
			} // end of for
		} catch (SnmpException ex) {
			DefaultLogger._DefLogger.debug(ex);
			if (SnmpSession.isTrace()) {
				DefaultLogger._DefLogger.debug("Failed to get Uplink Port info: " + ex);
			}
		} // end of catch
	}

	/**
	 * Refreshes the cable data over SNMP on every call and returns the live key set of the reverse
	 * map, which the next refresh will change.
	 */
	public Set<Integer> getEthIfIndicesAttachedToFex(IfIndexIf pIfIndexIf) {
		updateSatUplinkPortInfo(pIfIndexIf);
		return mReverseSatUplinkPortConnectivityMap != null ? mReverseSatUplinkPortConnectivityMap
				.keySet() : Collections.EMPTY_SET;
	}

	public Map<Integer, Integer> getVfcIndexStatusMap() {
		return mVfcIfIndexToStatusHash;
	}

	public Map<Integer, Integer> getVEthIndexStatusMap() {
		return mVEthIfIndexToStatusHash;
	}

	public Map<Integer, Integer> getVfcIndexToModeMap() {
		return mVfcIfIndexToModeMap;
	}

	/**
	 * Returns null when the ifIndex has no satellite cable or no cable data has been read yet.
	 */
	private String getConnectedSatPort(int pEthPortIfIndex) {
		return mReverseSatUplinkPortConnectivityMap != null ? mReverseSatUplinkPortConnectivityMap
				.get(pEthPortIfIndex) : null;
	}

	/**
	 * Returns 0 for a key with no connected Ethernet port, and callers pass that 0 on unchanged.
	 */
	private int getConnectedEthPort(String pSatPort) {
		return mSatUplinkPortConnectivityMap != null
				&& mSatUplinkPortConnectivityMap.containsKey(pSatPort) ? mSatUplinkPortConnectivityMap
				.get(pSatPort) : 0;
	}

	/**
	 * Requires updateVfc and updateVEth to have run so both maps exist. Collects the vfcs bound to
	 * the port and to each of its veths, then sorts them; for example, port 100 with vfcs {5, 3}
	 * and veth 20 bound to vfc 7 yields [3, 5, 7]. Returns an empty array, never null, when none
	 * are found.
	 */
	public int[] getVfcsForEthPort(int pEthPortIfIndex) {
		IntArray vsifsIfIndices = null;
		if (mEthPortIfIndexToVfcIfIndicesMap.containsKey(pEthPortIfIndex)) {
			vsifsIfIndices = new IntArray(mEthPortIfIndexToVfcIfIndicesMap.get(pEthPortIfIndex).toArray());
		}

		// get VFCs in veth too
		int[] vethIndices = getVEthsForEthPort(pEthPortIfIndex);
		if (vethIndices != null) {
			for (int index : vethIndices) {
				if (mEthPortIfIndexToVfcIfIndicesMap.containsKey(index)) {
					IntArray vsifs = mEthPortIfIndexToVfcIfIndicesMap.get(index);
					if (vsifsIfIndices == null) {
						vsifsIfIndices = new IntArray(vsifs.toArray());
					} else {
						vsifsIfIndices.add(vsifs.toArray());
					}
				}
			}
		}

		if (vsifsIfIndices == null) {
			return new int[0];
		}
		int[] vfcIds = vsifsIfIndices.toArray();
		Arrays.sort(vfcIds);
		return vfcIds;
	}

	/**
	 * Returns the veths sorted ascending, and an empty array rather than null when the port has
	 * none.
	 */
	public int[] getVEthsForEthPort(int pEthPortIfIndex) {
		int[] vsifsIfIndices = null;
		if (mEthPortIfIndexToVEthIfIndicesMap.containsKey(pEthPortIfIndex)) {
			IntArray vsifs = mEthPortIfIndexToVEthIfIndicesMap.get(pEthPortIfIndex);
			vsifsIfIndices = vsifs.toArray();
			Arrays.sort(vsifsIfIndices);
		}
		if (vsifsIfIndices == null) {
			return new int[0];
		}
		return vsifsIfIndices;
	}

    /**
     * Runs after the three fetch steps and reads their maps. For each Ethernet port it gathers the
     * vfcs and veths of the port and of any breakout lanes, records satellite links and builds a
     * text line per link; satellite uplink ports then look up their Ethernet peer by key.
     */
    void updatePhysicalView(IfIndexIf pIfIndexIf) {
        PhysicalView view = DeviceManager.getInstance().getView();
        Array elements = view.getElements();
        for (int i = 0; i < elements.size(); i++) {
            PhysicalElement e = (PhysicalElement) elements.elementAt(i);
            if (e instanceof EthernetPort) {
                int index = e.getIndex()[0];
                // Collects one line per satellite link, with breakout lanes joined by an HTML
                // <br>.
                StringBuffer satPortInfo = new StringBuffer();
                IntArray vsifIndices = new IntArray(getVfcsForEthPort(index));
                if (((EthernetPort) e)._breakoutPorts != null) {
                    int[][] bports = ((EthernetPort) e)._breakoutPorts;
                    for (int count = 0; count < bports.length; count++) {
                        // Empty breakout slots and lanes with ifIndex 0 are skipped.
                        if (bports[count] == null)
                            continue;
                        if (bports[count][0] == 0) {
                            continue;
                        }

                        int bportIfIndex = bports[count][0];
                        // Breakout lanes add their own vfcs and veths to the parent port's list.
                        vsifIndices.add(getVfcsForEthPort(bportIfIndex));
                        vsifIndices.add(getVEthsForEthPort(bportIfIndex));
                        String satPortKey = getConnectedSatPort(bportIfIndex);
                        if (satPortKey != null) {
                            // The parent element is recorded under the lane's ifIndex, so a
                            // satellite uplink cabled to a lane resolves to the whole breakout
                            // port.
                            mSatUplinkPortToEthPEMap.put(new Integer(bportIfIndex), (EthernetPort) e);
                            if (satPortInfo.length() == 0) {
                                satPortInfo.append("Connected " + satPortKey + ""
                                        + pIfIndexIf.ifIndexToName(bports[count][0]));
                            } else {
                                satPortInfo.append("<br>Connected " + satPortKey + ""
                                        + pIfIndexIf.ifIndexToName(bports[count][0]));
                            }
                        }
                    }
                }

                else {
                    // Without breakout lanes only the port's own ifIndex can carry a satellite
                    // link, and its line leaves out the port name.
                    String satPortKey = getConnectedSatPort(index);
                    if (satPortKey != null) {
                        mSatUplinkPortToEthPEMap.put(new Integer(index), (EthernetPort) e);
                        satPortInfo.append("Connected " + satPortKey);
                    }
                }
                // The port's own veths are added last and the list goes in unsorted, together with
                // the combined status map and the vfc mode map.
                vsifIndices.add(getVEthsForEthPort(index));
                ((EthernetPort) e).update(vsifIndices.toArray(), allVSifIfIndexToStatusHash,
                        mVfcIfIndexToModeMap, satPortInfo.toString());
            } else if (e instanceof SatUplinkQSFPPort) {
                // The grandparent must be the satellite chassis, whose switch id begins each key.
                PhysicalElement elem = e.getParent().getParent();
                if (elem instanceof SatChassisIf) {
                    // each QSFP port carries four port lines
                    int startPortLine = (e.getIndex()[0] - 1) * 4 + 1;
                    int endPortLine = e.getIndex()[0] * 4;
                    for (int j = startPortLine; j <= endPortLine; j++) {
                        // The key is built to match keys parsed from the cable descriptions; an
                        // unmatched key yields ifIndex 0 and a null element.
                        String key = FEX_STR + ((SatChassisIf) elem).getSatSwitchId() + PORT_STR + j;
                        // mSatUplinkPortToEthPEMap is filled within this same loop, so only
                        // Ethernet ports that come earlier in the element list are found.
                        int ethPortIfIndex = getConnectedEthPort(key);
                        ((SatUplinkQSFPPort) e).update(view, j, ethPortIfIndex, mSatUplinkPortToEthPEMap
                                .get(ethPortIfIndex));
                    }
                }
            } else if (e instanceof SatUplinkPort) {
                PhysicalElement elem = e.getParent().getParent();
                if (elem instanceof SatChassisIf) {
                    // Builds one key per plain uplink port, using the port's own index as the port
                    // number.
                    String key = FEX_STR + ((SatChassisIf) elem).getSatSwitchId() + PORT_STR + e.getIndex()[0];
                    int ethPortIfIndex = getConnectedEthPort(key);
                    ((SatUplinkPort) e).update(view, ethPortIfIndex, mSatUplinkPortToEthPEMap.get(ethPortIfIndex));
                }
            }
        }
    }
}
