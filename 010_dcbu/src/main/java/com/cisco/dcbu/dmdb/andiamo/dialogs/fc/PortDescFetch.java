/*
 * Fills in port descriptions in the device view from SNMP in up to two asynchronous rounds. A
 * worker sends one GET with the alias column of every selectable port except SatUplinkPort, plus
 * the VSAN column for FICON ports that the FICON cache maps to a port address. Its callback sets
 * the alias descriptions, turns each returned VSAN into a (VSAN, FICON port) index, and sends a
 * second GET for FICON running-config names through the same worker. Those names are appended to
 * the descriptions set in the first round, so the alias round has to be handled first.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dmdb.andiamo.elements.Port;
import com.cisco.dcbu.dmdb.andiamo.elements.SatUplinkPort;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;

import javax.swing.JFrame;

/**
 * One shared instance; each fetch runs in its own worker, so separate fetches keep separate peer
 * and frame.
 */
public final class PortDescFetch {

	static PortDescFetch _Instance;

	/**
	 * The column OIDs are resolved from MibNode once, at class load; the callback also uses them
	 * as prefixes to tell which round a response belongs to.
	 */
	static int[] IfAliasOid = MibNode.get("ifAlias").getOid();

	static int[] VsanIfVsanOid = MibNode.get("vsanIfVsan").getOid();

	static int[] CficonPortRunCfgNameOid = MibNode.get("cficonPortRunCfgName").getOid();

	private PortDescFetch() {
	}

	public static PortDescFetch getInstance() {
		if (_Instance == null)
			_Instance = new PortDescFetch();
		return _Instance;
	}

	public void asyncDescFetch(SnmpPeer p, JFrame parent) throws SnmpException {
		new PortDescriptionWorker().fetch(p, parent);
	}

	final class PortDescriptionWorker implements SnmpCallbackIf {
		SnmpPeer _p;

		JFrame _parent;

		void fetch(SnmpPeer p, JFrame parent) throws SnmpException {
			_p = p;
			_parent = parent;
			fetchAlias();
		}

		void fetchAlias() throws SnmpException {
			VarBindList vbl = new VarBindList();
			Array elements = DeviceManager.getInstance().getView().getElements();
			for (int i = elements.size() - 1; i >= 0; i--) {
				PhysicalElement e = (PhysicalElement) elements.elementAt(i);
				if ((e instanceof AbstractPort) && e.isSelectable() && !(e instanceof SatUplinkPort)) {
					vbl.add(IfAliasOid, e.getIndex());
					if ((e instanceof Port) && ((Port) e).isFicon()) {
						// The first index component is used as the ifIndex. A result of -1 means
						// the cache has no FICON port for it, so no VSAN is requested.
						int ficonPort = FiconPortByIfIndexCache.getInstance(Discover.getPeer()).getFiconPort(e.getIndex()[0]);
						if (ficonPort != -1) {
							vbl.add(VsanIfVsanOid, e.getIndex());
						}
					}
				}
			}
			new SnmpFetch().get(_p, vbl, this);
		}

		public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {
			// The parent is cast to DeviceManager here, so the frame passed to asyncDescFetch has
			// to be one.
			if (timedOut || pdu.getError() != 0) {
				DefaultLogger._DefLogger.debug("PortDescription fetch timeout/err  timedOut=" + timedOut + " error=" + pdu.getError());
				((DeviceManager) _parent).setStatus("PortDescription fetch timeout/err  .");
			} else
				/* Response could contain more than one response type */
				if (pdu.getVariables().get(0).getOid().startsWith(IfAliasOid)) {
					VarBindList vbl = new VarBindList();
					// Walks backward so that removing a VSAN varbind does not shift the entries
					// still to be visited.
					for (int i = pdu.getVariables().size() - 1; i >= 0; i--) {
						if (pdu.getVariables().get(i).getOid().startsWith(VsanIfVsanOid)) {
							int vsan = pdu.getVariables().intValue(i);
							int ifIndex = pdu.getVariables().get(i).getIndex();
							int ficonPort = FiconPortByIfIndexCache.getInstance(Discover.getPeer()).getFiconPort(ifIndex);
							if (ficonPort != -1) {
								// The index is VSAN then FICON port; for example, VSAN 10 on FICON
								// port 5 gives {10, 5}.
								int[] ficonIndex = { vsan, ficonPort };
								vbl.add(CficonPortRunCfgNameOid, ficonIndex);
							}

							// With the VSAN entries removed, updateToolTip sees only alias values.
							pdu.getVariables().remove(i);
						}
					}
					// Descriptions are written before the follow-up GET goes out, so the names it
					// returns have something to append to.
					updateToolTip(pdu);
					try {
						if (vbl.size() > 0)
							new SnmpFetch().get(_p, vbl, this);
					} catch (SnmpException ex) {
						// A failed follow-up is logged only when SNMP tracing is on; the alias
						// descriptions stay as they were set.
						if (SnmpSession.isTrace())
							DefaultLogger._DefLogger.debug("Fetch Port description Err on get ficonCupName: " + ex.getMessage());
					}
				} else if (pdu.getVariables().get(0).getOid().startsWith(CficonPortRunCfgNameOid)) {
					updateToolTipFicon(pdu);
				}
		}

		/**
		 * Writes each returned alias as a port description, with the ifIndex taken from the
		 * varbind index. NULL values are skipped. The single ifIndex 0x05000000 updates every port
		 * that findAll returns for it, and any other ifIndex updates the one port that find
		 * returns.
		 */
		void updateToolTip(SnmpPDU pdu) {
			PhysicalView view = DeviceManager.getInstance().getView();
			for (int i = 0; i < pdu.getVariables().size(); i++) {
				int ifIndex = pdu.getVariables().get(i).getIndex();
				// type 5 is the ASN.1 NULL type
				if (pdu.getVar(i).getType() == 5) {
					if (SnmpSession.isTrace())
						DefaultLogger._DefLogger
								.debug("PortDescription port " + Discover.getRoot().ifIndexToName(ifIndex) + " description NULL, card could be down or object is not supported");
				} else if (ifIndex == 0x05000000) {
					PhysicalElement[] list = view.findAll(AbstractPort.class, ifIndex);
					if (list != null) {
						for (int j = 0; j < list.length; j++) {
							if (list[j] != null)
								((AbstractPort) list[j]).setDescription(pdu.getVar(i).toString());
						}
					}
				} else {
					PhysicalElement e = view.find(AbstractPort.class, ifIndex);
					if (e != null) {
						((AbstractPort) e).setDescription(pdu.getVar(i).toString());
					}
				}
			}

		}

		/**
		 * Appends each non-blank FICON name to every port whose ifIndex the cache lists for that
		 * port address, skipping -1 entries. For example, the description "uplink" and the name
		 * "CUP1" give "uplink/ CUP1"; a null or empty description gives just "CUP1".
		 */
		void updateToolTipFicon(SnmpPDU pdu) {
			PhysicalView view = DeviceManager.getInstance().getView();
			for (int i = 0; i < pdu.getVariables().size(); i++) {
				int ficonPort = pdu.getVariables().get(i).getIndex();
				if (pdu.getVar(i).getType() != 5) {
					String cup = pdu.getVar(i).toString().trim();
					if (cup.length() != 0) {
						Array list = FiconPortByIfIndexCache.getInstance(_p).getFiconIfIndexByPortAddr(ficonPort);
						if (list != null) {
							for (int j = 0; j < list.size(); j++) {
								int ifIndex = ((Integer) list.elementAt(j)).intValue();
								if (ifIndex != -1) {
									PhysicalElement e = view.find(AbstractPort.class, ifIndex);
									if (e != null) {
										String description = ((AbstractPort) e).getDescription();
										if (description != null && description.length() != 0) {
											description = description + "/ " + cup;
										} else {
											description = cup;
										}
										((AbstractPort) e).setDescription(description);
									}
								}
							}
						}
					}
				}
			}
		}
	}
}
