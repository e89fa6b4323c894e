/*
 * Refreshes port data on the physical view after each poll, using one shared, lazily created
 * instance. update runs the steps in a fixed order: it fetches the VSif status and the
 * Ethernet-to-VSif maps, bulk-reads physical entity descriptions to map FEX uplink ports to local
 * Ethernet ports, and then walks every view element. Ethernet ports receive their VSifs, VSif
 * statuses and connected FEX port name. FEX uplink ports receive their connected Ethernet ifIndex
 * and port element. A failed fetch is only logged, and the maps from earlier polls stay in use.
 */
package com.cisco.dcbu.portland.dmdb;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dmdb.andiamo.elements.SatChassisIf;
import com.cisco.dcbu.dmdb.andiamo.elements.SatUplinkPort;
import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.IntArray;
import com.cisco.dcbu.lib.util.vigvsif.VigVSifObj;
import com.cisco.dcbu.portland.dmdb.elements.OregonEthPort;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * This is final class which is used to update entities obtained from VIG/VSif, Ethernet Port and Sat Uplink Port
 * information after each poll of the device.
 */
public final class OregonPostPollUpdater {
	private static OregonPostPollUpdater INSTANCE;

	/**
	 * Both VIG/VSif maps are replaced as a whole on each successful fetch and stay null until the
	 * first one succeeds.
	 */
	Map<Integer, Integer> mVSifIfIndexToStatusHash;
	Map<Integer, IntArray> mEthPortIfIndexToViglessVSifIfIndicesMap;
	/**
	 * The forward (FEX port name to Ethernet ifIndex) and reverse maps are created together on the
	 * first parsed description. They are kept across polls: entries are added or overwritten, not
	 * removed.
	 */
	Map<String, Integer> mSatUplinkPortConnectivityMap;
	Map<Integer, String> mReverseSatUplinkPortConnectivityMap;

    private static String FEX_STR = "Fex-";
    private static String ETH_STR = "eth";
    private static String PORT_STR = " Port ";

	private OregonPostPollUpdater() {

	}

	/**
	 * The method is synchronized so that concurrent first calls create only one instance; its maps
	 * are shared by every caller.
	 */
	public static synchronized OregonPostPollUpdater getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new OregonPostPollUpdater();
		}
		return INSTANCE;
	}

    public void update(IfIndexIf pIfIndexIf) {
		// The fetches must come first, because updatePhysicalView only reads the maps they fill.
		updateVigVSif(pIfIndexIf);
		updateSatUplinkPortInfo(pIfIndexIf);
		updatePhysicalView(pIfIndexIf);
	}

    public void updateVigVSif(IfIndexIf pIfIndexIf) {
		try {
			VigVSifObj lVigVSifObj = null;
			lVigVSifObj = VigVSifObj.get(Discover.getPeer(), pIfIndexIf,
					new byte[] { 9, 7 });

			mEthPortIfIndexToViglessVSifIfIndicesMap = lVigVSifObj
					.getEthPortIfIndexToVSifIfIndicesMap();
			mVSifIfIndexToStatusHash = lVigVSifObj.getVSifIndexToStatusMap();

		} catch (Exception ex) {
			DefaultLogger._DefLogger.debug(ex);

			if (SnmpSession.isTrace()) {
            DefaultLogger._DefLogger
					.debug("Failed to get vigs/vsifs: " + ex);
            }
		}
	}

    public void updateSatUplinkPortInfo(IfIndexIf pIfIndexIf) {
		try {
			//bulk get the uplink port descriptions, which name the ethernet
			// ports they are connected to locally,
			//and update the sat<->eth hashmaps

			VarBindList vbl = new VarBindList(1);
			SnmpPDU rspPdu = null;
			VarBindList rspVbl = null;
			vbl.add(MibNode.get("entPhysicalDescr").getOid());

			int numRepeaters = 50000;
			// The same repetition values are sent on every poll, whatever the device.
			int repetitions = 50057;

			rspPdu = SnmpFetch.getBulkWithStartIndexFix(Discover.getPeer(),
					vbl, 0, new int[] { numRepeaters }, new int[] { repetitions });

			//now extract uplinkPorts and uplinkEthPorts info from response
			//and update the local uplinkPort tables
			rspVbl = rspPdu.getVariables();
			int size = rspVbl.size();
			for(int i = 0; i < size; i++) {
				String value = rspVbl.stringValue(i);
				// A description without " to Core Port", "eth" or " Cable" is skipped. The key is
				// the text before " to Core Port", and the port name runs from "eth" up to "
				// Cable". Keys must have the form "Fex-<id> Port <n>" to be found by
				// updatePhysicalView.
				int corePortIndex = value.indexOf(" to Core Port");
				int ethIndex = value.indexOf(ETH_STR);
				int cableIndex = value.indexOf(" Cable");
				// Suppose a description reads "Fex-101 Port 1 to Core Port eth1/5 Cable". The key
				// is "Fex-101 Port 1" and the port name is "eth1/5". A missing " Cable" gives -1,
				// which is below any found ethIndex, so that entry is skipped too.
				if (corePortIndex == -1 || ethIndex == -1 || cableIndex < ethIndex)
					continue;
				String key = value.substring(0, corePortIndex);
				String ethPortStr = value.substring(ethIndex, cableIndex);
				int ethPortIfIndex = pIfIndexIf.nameToIfIndex(ethPortStr);
				if (mSatUplinkPortConnectivityMap == null) {
					mSatUplinkPortConnectivityMap = new HashMap<String, Integer>();
					mReverseSatUplinkPortConnectivityMap = new HashMap<Integer, String>();
				}

				mSatUplinkPortConnectivityMap.put(key, ethPortIfIndex);
				mReverseSatUplinkPortConnectivityMap.put(ethPortIfIndex, key);
			}

		} catch (SnmpException ex) {
			DefaultLogger._DefLogger.debug(ex);

			if (SnmpSession.isTrace()) {
            DefaultLogger._DefLogger
					.debug("Failed to get Uplink Port info: " + ex);
            }
		}
	}

    public Set<Integer> getEthIfIndicesAttachedToFex(IfIndexIf pIfIndexIf) {
		// The uplink descriptions are fetched again on every call. The returned key set is a live
		// view of the reverse map, or an empty set if nothing was ever parsed.
		updateSatUplinkPortInfo(pIfIndexIf);
		return (mReverseSatUplinkPortConnectivityMap != null) ? mReverseSatUplinkPortConnectivityMap
				.keySet()
				: Collections.EMPTY_SET;
	}

    private String getConnectedSatPort(int pEthPortIfIndex) {
		return (mReverseSatUplinkPortConnectivityMap != null) ? mReverseSatUplinkPortConnectivityMap
				.get(pEthPortIfIndex)
				: null;
	}

    private int getConnectedEthPort(String pSatPort) {
		return ((mSatUplinkPortConnectivityMap != null) && (mSatUplinkPortConnectivityMap
				.containsKey(pSatPort))) ? mSatUplinkPortConnectivityMap
				.get(pSatPort)
		        : 0;
	}

    private SnmpIntList getVsifsForEthPort(int pEthPortIfIndex,
            IfIndexIf pIfIndexIf) {
		// The result is null when the VSif map has not been fetched or has no entry for the port,
		// and that null is passed on to OregonEthPort.update.
		SnmpIntList vsifsList = null;

		if (mEthPortIfIndexToViglessVSifIfIndicesMap != null
				&& mEthPortIfIndexToViglessVSifIfIndicesMap
				.containsKey(pEthPortIfIndex)) {
			IntArray vsifs = mEthPortIfIndexToViglessVSifIfIndicesMap
					.get(pEthPortIfIndex);
			vsifsList = new SnmpIntList(SnmpIntList.valueOf(vsifs.toArray()),
					pIfIndexIf);
		}

		return vsifsList;
	}

    void updatePhysicalView(IfIndexIf pIfIndexIf) {
		PhysicalView view = DeviceManager.getInstance().getView();
		Array elements = view.getElements();

		PhysicalElement e = null;

		for (int i = 0; i < elements.size(); i++) {
			e = (PhysicalElement) elements.elementAt(i);
            if (e instanceof OregonEthPort) {
                StringBuffer lStrBuf = new StringBuffer();
				int index = e.getIndex()[0];
				SnmpIntList vsifsList = getVsifsForEthPort(index, pIfIndexIf);
				((OregonEthPort) e).update(vsifsList,
						mVSifIfIndexToStatusHash, getConnectedSatPort(index));
			} else if (e instanceof SatUplinkPort) {
				// The grandparent of an uplink port must be a FEX chassis. Its id and the port's
				// first index rebuild the same key that updateSatUplinkPortInfo parsed.
				PhysicalElement elem = e.getParent().getParent();
				if (elem instanceof SatChassisIf) {
                    String key = FEX_STR + ((SatChassisIf) elem).getSatSwitchId()
                            + PORT_STR + e.getIndex()[0];
					int ethIfIndex = getConnectedEthPort(key);
					PhysicalElement ethPort = null;
					// The scan does not stop early, so the last Ethernet port with a matching
					// first index is used. If none matches, null is passed.
					for (int j = 0; j < elements.size(); j++) {
						PhysicalElement p = (PhysicalElement) elements.elementAt(j);
						if (p instanceof OregonEthPort && p.getIndex()[0] == ethIfIndex) ethPort = p;
					}
					((SatUplinkPort) e).update(view, ethIfIndex, (AbstractPort) ethPort);

				}
			}
		}
	}

}
