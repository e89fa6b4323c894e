/*
 * Discovers NPV edge switches in a fabric over SNMP by running four asynchronous query stages per
 * device: flogi count, flogi entries, VSAN table, then per-link interface state. Each stage's
 * callback starts the next stage. Four CountDownLatches, each sized to the number of NPV devices,
 * are counted down once per device per stage, including on timeout, failure or skip, so start can
 * wait on them in order. The npvlByEdge cache maps each edge switch to its links; start rebuilds
 * it from the fabric's existing NPV links, and the VSAN and link stages read it. Results go into
 * the model: end ports get their F port, VSANs gain or lose the NPV switch, and links gain or lose
 * VSANs and get an oper status cause.
 */
package com.cisco.dcbu.sm.server.discovery;

import com.cisco.dcbu.lib.jnm.SnmpBitmap;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.common.dto.DiscoveryType;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.type.SwitchIfWwnKey;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.NpvLinkImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/*
 * NPV discovery should used to query the following information:
 * 1. VSAN from the NPV and the NPV Core switch
 * 2. For each NPV link, the state (trunk), active VSAN
 * 3. For each F-port, flogi table to enumerate the PWWN for end devices
 */
public class NpvWorker {
	/**
	 * Start column for the flogi getBulk walk; in each returned varbind the interface index sits
	 * two positions from the end of the OID, which FlogiCallback reads.
	 */
	static final SnmpOID _FlogiPortVar =
		new SnmpOID(com.cisco.dcbu.lib.snmp.MibNode.get("fcIfNxPortName").getOid());
	/**
	 * Scalar instance .0 of the login entry count; its integer value becomes the count passed to
	 * the flogi getBulk.
	 */
	static final SnmpOID _FlogiCountVar =
		new SnmpOID(com.cisco.dcbu.lib.snmp.MibNode.get("fcIfLoginEntryCount").getOid(), 0);
	static final int[] _FcIfVsanUpList2k =
		com.cisco.dcbu.lib.snmp.MibNode.get("fcIfActiveVsanUpList2k").getOid();
	static final int[] _FcIfVsanUpList4k =
		com.cisco.dcbu.lib.snmp.MibNode.get("fcIfActiveVsanUpList4k").getOid();
	static final int[] _FcIfOperTrunk =
		com.cisco.dcbu.lib.snmp.MibNode.get("fcIfOperTrunkMode").getOid();
	static final int[] _FcIfOperStatus =
		com.cisco.dcbu.lib.snmp.MibNode.get("fcIfOperStatusCause").getOid();
	/**
	 * Order matters: each link adds these four OIDs indexed by its NP ifIndex, and NpvLinkCallback
	 * reads offset k as oper status cause, k+1 as trunk mode, k+2 and k+3 as the 2k and 4k VSAN
	 * bitmaps.
	 */
	static final int[][] _FcIfVsanOids = new int[][] {
		_FcIfOperStatus, _FcIfOperTrunk, _FcIfVsanUpList2k, _FcIfVsanUpList4k
	};
	/**
	 * The first three stage waits use this value and the link wait uses twice it, so start can
	 * block up to 60+60+60+120 = 300 seconds.
	 */
	static final int _Timeout = 60; // seconds

	/**
	 * Column order matters: VsanCallback steps through the response in rows of this list's size
	 * (11) and reads fields by offset, e.g. offset 1 is domain id, offset 4 oper state, offset 7
	 * MTU; reordering the names breaks that parsing.
	 */
	static final VarBindList _VsanVbl;
	static {
		String[] vsan = new String[] {
		"vsanName", "dmDomainId", "dmLocalSwitchWwn",
		"dmPrincipalSwitchWwn",
		"vsanOperState", "vsanAdminState", "vsanInterOperValue",
		"vsanMtu", "vsanLoadBalancingType", "vsanInorderDelivery",
		"vsanNetworkDropLatency" };
		_VsanVbl = new VarBindList(vsan.length);
		for (String name : vsan) {
			_VsanVbl.add(MibNode.get(name).getOid());
		}
	}

	/**
	 * Only reachable through discover, so every run gets its own latches and link cache.
	 */
	private NpvWorker(FabricImpl fab) {
		_fabric = fab;
	}

	/**
	 * Builds a fresh worker per call and returns start's result.
	 */
	public static boolean discover(FabricImpl fab, DiscoveryType discType) {
		return new NpvWorker(fab).start(discType);
	}

	/* return true if success; false if failure */
	private boolean start(DiscoveryType discType) {
		List<SwitchImpl> npvs = _fabric.getNpvDevices();

		int numNpv = npvs.size();
		// With no NPV devices it returns before the link cache is built or any pending links are
		// registered.
		if (numNpv == 0) {
			return true;
		}

		// Cleanup previous NPV Links
		for (Collection<NpvLinkImpl>  t : npvlByEdge.values()) {
			t.clear();
		}
		npvlByEdge.clear();

		// Build cache from existing NPV Links
		NpvLinkImpl[] npvls = _fabric.getNpvLinks();
		// Groups existing links by edge switch; a link whose F port ifIndex is not yet a port of
		// the core switch is registered with the fabric as pending, keyed by core switch PK and F
		// port WWN.
		for (NpvLinkImpl l : npvls) {
			SwitchImpl sw = l.getEdgeSwitch();
			HashSet<NpvLinkImpl> t = npvlByEdge.get(sw);
			if (t == null) {
				t = new HashSet<NpvLinkImpl>();
				npvlByEdge.put(sw, t);
			}
			t.add(l);

                        SwitchImpl coreSw = l.getCoreSwitch();
                        int ifIndex = l.getFPortIfIndex();
                        if (coreSw.findPort(ifIndex) == null) {
                            _fabric.addPendingLink(
                                new SwitchIfWwnKey(coreSw.getSwitchPK(), l.getFPortWwn()), l);
                        }
		}

                // The cache and pending links are set up even when NPV querying is turned off by
                // the fabric.enableNpvDiscovery property (default true) or when the discovery is
                // zone-only on demand.
                if (!Boolean.parseBoolean(System.getProperty("fabric.enableNpvDiscovery", "true")) ||
                    discType == DiscoveryType.FABRIC_ON_DEMAND_ZONE_ONLY) {
                    return true;
                }

		// Query flogi entries and VSANs on NPV devices
		_flogiCountLatch = new CountDownLatch(numNpv);
		_flogiLatch = new CountDownLatch(numNpv);
		_vsanLatch = new CountDownLatch(numNpv);
		_npvLinkLatch = new CountDownLatch(numNpv);
		// Only the first stage is started here; each later stage is started from the previous
		// stage's completion.
		for (SwitchImpl npvsw : npvs) {
			this.queryFlogiCount(npvsw);
		}
		try {
			// A timeout only logs and moves on to the next wait; only an interrupt during the
			// first three waits returns false.
			if (!_flogiCountLatch.await(_Timeout, TimeUnit.SECONDS)) {
				SnmpAdapter._Log.warn(
				this + ": " + _flogiCountLatch.getCount() +
				" NPV flogi count query timed out");
			}
		} catch (InterruptedException iex) {
			SnmpAdapter._Log.warn(this + ": " +
			"NPV flogi count query interrupted");
			return false;
		}
		try {
			if (!_flogiLatch.await(_Timeout, TimeUnit.SECONDS)) {
				SnmpAdapter._Log.warn(
				this + ": " + _flogiLatch.getCount() +
				" NPV flogi query timed out");
			}
		} catch (InterruptedException iex) {
			SnmpAdapter._Log.warn(this + ": " +
			"NPV flogi query interrupted");
			return false;
		}
		try {
			if (!_vsanLatch.await(_Timeout, TimeUnit.SECONDS)) {
				SnmpAdapter._Log.warn(this + ": " + _vsanLatch.getCount() +
				" NPV VSAN query timed out");
			}
		} catch (InterruptedException iex) {
			SnmpAdapter._Log.warn(
			this + ": " +
			"NPV VSAN query interrupted");
			return false;
		}
		try {
			// The link stage gets double the timeout; an interrupt here is logged and start still
			// returns true.
			if (!_npvLinkLatch.await(_Timeout*2, TimeUnit.SECONDS)) {
				SnmpAdapter._Log.warn(this + ": " +
				"NPV Link VSAN query interrupted");
			}
		} catch (InterruptedException iex) {
			SnmpAdapter._Log.warn(this + ": " +
			"NPV Link VSAN query interrutped");
		}

		return true;
	}

	/**
	 * A switch that is not a manageable MDS throws, and the catch counts down all four latches
	 * because no later stage will run for it. A send failure on a manageable switch continues as
	 * if the count were 0, which still leads on to the VSAN query.
	 */
	private void queryFlogiCount(SwitchImpl sw) {
		SnmpAdapter._Log.debug(this + ": " + sw.getIpAddress() +
		" -- query NPV flogi count");
		try {
                        if (!sw.isManageableMDS())
                            throw new Exception(sw + " is not manageable mds");

			VarBindList vbl = new VarBindList(1);
			vbl.add(new SnmpVarBind(_FlogiCountVar));
			SnmpPDU reqPdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl);
			// The reply goes to FlogiCountCallback, which always ends in queryFlogiCountDone.
			sw.createPeer().send(reqPdu, _countCallback);
		} catch (Exception ex) {
                        if (sw.isManageableMDS()) {
                            SnmpAdapter._Log.warn(this + ": " + sw.getIpAddress() +
                                " -- querying NPV flogi count failed: " + ex.getMessage(), ex);
                            queryFlogiCountDone(sw, 0);
                        } else {
                            SnmpAdapter._Log.warn(this + ": " + sw.getIpAddress() +
                                " -- skip NPV flogi count because " + ex.getMessage());
                            _flogiCountLatch.countDown();
                            _flogiLatch.countDown();
                            _vsanLatch.countDown();
                            _npvLinkLatch.countDown();
                        }
		}
	}

	private void queryFlogiCountDone(SwitchImpl sw, int count) {
		// A count of 0 skips the flogi walk and goes straight to the VSAN stage through
		// queryFlogiDone, which also counts down the flogi latch for this device.
		_flogiCountLatch.countDown();
		if (count == 0) {
			this.queryFlogiDone(sw);
		} else {
			SnmpAdapter._Log.debug(this + ": " + sw.getIpAddress()
			+ " -- query NPV flogi: " + count);
			try {
                                if (!sw.isManageableMDS())
                                    throw new Exception(sw + " is not manageable mds");

				VarBindList vbl = new VarBindList(1);
				vbl.add(new SnmpVarBind(_FlogiPortVar));
				(new SnmpFetch()).getBulk(sw.createPeer(), vbl,
				count, _flogiCallback);
			} catch (Exception ex) {
                               // On a manageable switch a failure still moves on to the VSAN
                               // stage; otherwise the remaining three latches are counted down
                               // here since no callback will run.
                               if (sw.isManageableMDS()) {
                                    this.queryFlogiDone(sw);
                                    SnmpAdapter._Log.warn(this + ": " + sw.getIpAddress() +
                                        " -- querying NPV flogi failed: " + ex.getMessage(), ex);
                                } else {
                                    SnmpAdapter._Log.warn(this + ": " + sw.getIpAddress() +
                                        " -- skip NPV flogi because " + ex.getMessage());
                                    _flogiLatch.countDown();
                                    _vsanLatch.countDown();
                                    _npvLinkLatch.countDown();
                                }
			}
		}
	}

	// NOTE: sw is null if the previous query timed out or the switch
	// could not be found.
	private void queryFlogiDone(SwitchImpl sw) {
		_flogiLatch.countDown();
		// With no switch, the VSAN and link steps are skipped. The flogi, VSAN and link latches
		// are counted down here.
		if (sw == null) {
			_vsanLatch.countDown();
			_npvLinkLatch.countDown();
		} else {
			SnmpAdapter._Log.debug(this + ": " + sw.getIpAddress() +
			" -- query VSANs on NPV");
			try {
                                if (!sw.isManageableMDS())
                                    throw new Exception(sw + " is not manageable mds");

				SnmpFetch fetch = new SnmpFetch();
				// The configured VSAN count of the switch is passed to getBulk with the 11-column
				// list; the reply goes to VsanCallback, which always ends in queryVsanDone.
				fetch.getBulk(sw.createPeer(), _VsanVbl,
				sw.getNumVsanConfigured(), _vsanCallback);
			} catch (Exception ex) {
                                if (sw.isManageableMDS()) {
                                    SnmpAdapter._Log.warn(this + ": " + sw.getIpAddress() +
                                        " -- querying VSANs on NPV failed: " + ex.getMessage(), ex);
                                } else {
                                    SnmpAdapter._Log.warn(this + ": " + sw.getIpAddress() +
                                        " -- skip VSANs on NPV because " + ex.getMessage());
                                }
				// No callback will arrive after an exception, so both remaining latches for this
				// device are counted down here.
				_vsanLatch.countDown();
				_npvLinkLatch.countDown();
			}
		}
	}

	// NOTE: sw is null if the previous query timed out or the switch
	// could not be found.
	private void queryVsanDone(SwitchImpl sw) {
		// A null switch, from a VSAN timeout or an unknown address, skips the link stage.
		_vsanLatch.countDown();
		if (sw == null) {
			_npvLinkLatch.countDown();
		} else {
			try {
				HashSet<NpvLinkImpl> npvls = npvlByEdge.get(sw);
				if (npvls != null) {
					VarBindList vbl = new VarBindList();
					int cntLink = 0;
					// Only links that are present and whose NP port exists on the edge switch are
					// queried; each adds four varbinds, so two such links give one GET of 8
					// varbinds.
					for (NpvLinkImpl npvl : npvls) {
						if (!npvl.isPresent())
							continue;
						int npIfindex = npvl.getNpPortIfIndex();
						int fIfindex = npvl.getFPortIfIndex();
						FcPortBase npPort = npvl.getEdgeSwitch().findPort(npIfindex);
						if (npPort == null) {
							// skip links whose NP port is not in the model
							SnmpAdapter._Log.warn(this + ": " + sw.getIpAddress() +
										" -- cannot find NP port for " + npvl + ", f ifindex=Ox" + Integer.toHexString(fIfindex) +
										", np ifindex=0x" + Integer.toHexString(npIfindex));
							continue;
						}

						cntLink++;
						for (int i = 0; i < _FcIfVsanOids.length; ++i) {
							vbl.add(_FcIfVsanOids[i], npIfindex);
						}
					}

					if (SnmpAdapter._Log.isDebugEnabled()) {
						SnmpAdapter._Log.debug(this + ": " + sw.getIpAddress() +
							" -- query Vsans on NPV Links:" + cntLink);
					}

					// Unlike the earlier stages, this check uses isManageable rather than
					// isManageableMDS.
					if (cntLink > 0) {
                                                if (!sw.isManageable())
                                                    throw new Exception(sw + " is not manageable");

						SnmpFetch fetch = new SnmpFetch();
						// The reply goes to NpvLinkCallback, which counts down the link latch in
						// its finally block.
						fetch.get(sw.createPeer(), vbl, _npvLinkCallback);
					} else {
						// No links qualify, so no GET is sent and the link latch is counted down
						// here.
						_npvLinkLatch.countDown();
					}
				} else {
					_npvLinkLatch.countDown();
				}
			} catch (Exception ex) {
                                if (sw.isManageable())
                                    SnmpAdapter._Log.warn(this + ": " + sw.getIpAddress() +
				        " -- querying VSANs on NPV Link failed: " + ex.getMessage(), ex);
                                else
                                    SnmpAdapter._Log.warn(this + ": " + sw.getIpAddress() +
				        " -- querying VSANs on NPV Link failed: " + ex.getMessage());
				_npvLinkLatch.countDown();
			}
		}
	}

	@Override
	public String toString() {
		// Used as the prefix of every log message from this worker and its callbacks.
		return _fabric + " NpvWorker";
	}

	class FlogiCountCallback implements SnmpCallbackIf {
		@Override
		public String toString() {
			return _fabric + " NpvWorker.FlogCountCallback";
		}

		/**
		 * A timeout leaves the switch null and the count 0, which reaches queryFlogiDone(null) and
		 * counts down the VSAN and link latches without querying. An exception from intValue still
		 * goes through finally with count 0.
		 */
		@Override
		public void callback(SnmpSession session, int reqid,
		SnmpPDU pdu, boolean timedOut) {
			int count = 0;
			SwitchImpl sw = null;
			try {
				if (timedOut) {
					SnmpAdapter._Log.warn(this + ": " +
					pdu.getHostAddress() + " -- flogi count query timed out");
				} else {
					// The switch is matched by the reply's source address.
					sw = _fabric.findSwitch(pdu.getAddress());
                                        if (sw != null) {
                                            count = pdu.getVariables().intValue(0);
                                        } else {
                                            SnmpAdapter._Log.warn(this + ": " +
                                            pdu.getHostAddress() + " -- cannot find NPV device");
                                        }
				}
			} finally {
				queryFlogiCountDone(sw, count);
			}
		}
	}

	class FlogiCallback implements SnmpCallbackIf {
		@Override
		public String toString() {
			return _fabric + " NpvWorker.FlogiCallback";
		}

		/**
		 * Each varbind is one login entry: the ifIndex comes from the OID and the value holds the
		 * port WWN bytes. An end port found in this fabric gets this switch and ifIndex as its F
		 * port. The finally block always runs, so a timeout passes null and skips the VSAN and
		 * link stages.
		 */
		@Override
		public void callback(SnmpSession session, int reqid,
		SnmpPDU pdu, boolean timedOut) {
			SwitchImpl sw = null;
			try {
				if (timedOut) {
					SnmpAdapter._Log.warn(this + ": " +
					pdu.getHostAddress() + " -- NPV flogi query timed out");
				} else {
					SanManager sm = SanManager.getInstance();
					sw = _fabric.findSwitch(pdu.getAddress());
					for (SnmpVarBind vb : pdu.getVariables()) {
						int ifIndex  = vb.getOid().getIndexFromEnd(2);
						Wwn pwwn = new Wwn(((SnmpString)vb.getVar()).getValue());
						EndPortImpl ep = sm.findEndPort(pwwn, _fabric.getPK());
						if (ep != null) {
							ep.setFPort(sw, ifIndex);
						} else {
							SnmpAdapter._Log.warn(this + ": " +
							(sw == null ? "null":sw.getIpAddress()) +
							" -- " + pwwn +
							" in NPV flogi but missing in model");
						}
					}
				}
			} finally {
				queryFlogiDone(sw);
			}
		}
	}

	class VsanCallback implements SnmpCallbackIf {
		@Override
		public String toString() {
			return _fabric + " NpvWorker.VsanCallback";
		}

		@Override
		public void callback(SnmpSession session, int reqid,
		SnmpPDU pdu, boolean timedOut) {
			SwitchImpl sw = null;
			try {
				if (timedOut) {
					SnmpAdapter._Log.warn(this + ": " +
					pdu.getHostAddress() + " -- NPV VSAN query timed out");
					// The return still runs finally, so queryVsanDone(null) counts down the VSAN
					// and link latches.
					return;
				}

				sw = _fabric.findSwitch(pdu.getAddress());

				if (sw == null) {
					SnmpAdapter._Log.warn(this + ": " + pdu.getHostAddress() + " -- cannot find NPV device in VSAN callback");
					return;
				}

				// The core switches are those at the far end of this switch's present links; new
				// VSANs are attached through them.
				HashSet<NpvLinkImpl> npvls = npvlByEdge.get(sw);
				HashSet<SwitchImpl> coreSws = new HashSet<SwitchImpl>();
				if (npvls != null) {
					for (NpvLinkImpl l : npvls) {
						if (l.isPresent()) {
							coreSws.add(l.getCoreSwitch());
						}
					}
				}
				// VSAN ids left in this map after the loop have the switch removed from them, so
				// every id matched in the response must be removed from it.
				Map<Short, VsanImpl> vsanById =
					sw.getVsans();
				VarBindList rspVbl = pdu.getVariables();
				int step = _VsanVbl.size();
				next_vsan:
				for (int i = 0; i < rspVbl.size(); i += step) {
					SnmpVarBind vb = rspVbl.getVb(i);
					short vid = (short)vb.getOid().getIndexFromEnd(0);
					String vsanName= vb.getVar().toString();
					short domainId = (short)rspVbl.intValue(i+1);
					byte[] localWwn = rspVbl.byteValue(i+2);
					byte operState =  (byte)rspVbl.intValue(i+4);
					byte adminState =  (byte)rspVbl.intValue(i+5);
					byte interop =  (byte)rspVbl.intValue(i+6);
					int mtu = rspVbl.intValue(i+7);
					byte lbType =  (byte)rspVbl.intValue(i+8);
					boolean ioDelivery =  rspVbl.intValue(i+9) == 1;
					int ndLatency = rspVbl.intValue(i+10);

					// Rows with id 4094 are ignored, so a VSAN 4094 already known on the switch
					// stays in the map and loses the switch below.
					if (vid != 4094) {
						// A VSAN already known on the switch is kept by removing it from the map.
						// A new VSAN with oper state 1 is attached to the first core switch whose
						// same-id VSAN is present, using that core's domain id and the NPV
						// switch's WWN.
						if (vsanById.remove(vid) == null &&
							operState == 1) {
							boolean findCoreVsan = false;
							// attach the NPV to the first core switch that has this VSAN
							for (SwitchImpl core: coreSws) {
								VsanImpl v = core.getVsan(vid);
								if (v != null && v.isPresent()) {
									findCoreVsan = true;
									v.addSwitch(sw, core.getDomainId(vid), sw.getWwn());
									v.syncLastScanTime();
									vsanById.remove(vid);
									continue next_vsan;
								}
							}
						}
					}
				}

				// These are VSANs known on the switch that did not come back in the reply, plus
				// 4094.
				for (VsanImpl v : vsanById.values()) {
					v.removeSwitch(sw);
					if (SnmpAdapter._Log.isDebugEnabled()) {
						SnmpAdapter._Log.debug(this + ": " + sw.getIpAddress() +
						" -- VSAN " + v.getId() + " is not up");
					}
				}
			} finally {
				// Always reached, so the link stage starts or its latch is counted down for this
				// device.
				queryVsanDone(sw);
			}
		}
	}

	class NpvLinkCallback implements SnmpCallbackIf {
		@Override
		public String toString() {
			return _fabric + " NpvWorker.NpvLinkCallback";
		}

		@Override
		public void callback(SnmpSession session, int reqid,
		SnmpPDU pdu, boolean timedOut) {
			try {
				if (timedOut) {
					SnmpAdapter._Log.warn(this + ": " +
					pdu.getHostAddress() + " -- NPV Link VSAN query timed out");
					return;
				}

				SwitchImpl sw = _fabric.findSwitch(pdu.getAddress());
				if (sw == null) {
					SnmpAdapter._Log.warn(this + ": " + pdu.getHostAddress() + " -- cannot find NPV device in VSAN Link callback");
					return;
				}

				// This reads the switch's VSANs after VsanCallback has updated them.
				Collection<VsanImpl> swVsans = sw.getVsans().values();
				Collection<NpvLinkImpl> npvls = npvlByEdge.get(sw);
				if (swVsans != null && swVsans.size() != 0) {
					if (SnmpAdapter._Log.isDebugEnabled()) {
						SnmpAdapter._Log.debug(this + ": " + pdu.getHostAddress() + " -- has vsans:" + swVsans);
					}
				} else {
					SnmpAdapter._Log.info(this + ": " + pdu.getHostAddress() + " -- does not have vsans.");
					if (SnmpAdapter._Log.isDebugEnabled()) {
						SnmpAdapter._Log.debug(this + ": " + pdu.getHostAddress() + " -- has npvls:" + npvls);
					}
				}

				// Reply groups are matched back to links by NP ifIndex, which is the last OID
				// component of each group's first varbind.
				HashMap<Integer, NpvLinkImpl> npvlByIfindex =
					new HashMap<Integer, NpvLinkImpl>();
				for (NpvLinkImpl l : npvls) {
					npvlByIfindex.put(l.getNpPortIfIndex(), l);
				}

				if (SnmpAdapter._Log.isTraceEnabled()) {
					SnmpAdapter._Log.trace(this + ": " + pdu.getHostAddress() + " -- NP port Vsan pdu: " +  pdu);
				}

				VarBindList rspVbl = pdu.getVariables();
				next_if:
				for (int k = 0; k < rspVbl.size();
				k+= _FcIfVsanOids.length) {
					int[] oid = rspVbl.getVb(k).getOid().getValue();
					int ifindex = oid[oid.length-1];

					NpvLinkImpl npvl = npvlByIfindex.get(ifindex);
					if (npvl == null) {
						SnmpAdapter._Log.warn(this + ": " + pdu.getHostAddress() + " -- cannot find NPV Link from ifindex: " + ifindex);
						continue next_if;
					}

					// A trunk mode value of 2 counts as trunked; non-trunked links keep their VSAN
					// list and only get status and scan time updated.
					boolean trunked = rspVbl.intValue(k+1) == 2;
					if (trunked) {
						// Old VSANs that are not set in the new bitmap lose this link below.
						short[] oldVids = npvl.getVsanIds();
						HashMap<Short, VsanImpl> oldVsans =
							new HashMap<Short, VsanImpl>();
						if (oldVids != null && oldVids.length > 0) {
							for (short vid : oldVids) {
								oldVsans.put(vid, sw.getVsan(vid));
							}
						}

						if (SnmpAdapter._Log.isDebugEnabled()) {
							SnmpAdapter._Log.debug(this + ": " + pdu.getHostAddress() + " -- NPV link " + npvl + " has old vids: " + Arrays.toString(oldVids));
						}

						// 2k and 4k VSAN bitmaps merged into one 512-byte bitmap
						byte[] v2k = rspVbl.byteValue(k+2);
						byte[] v4k = rspVbl.byteValue(k+3);
						// The 2k bitmap is copied at byte 0 and the 4k bitmap at byte 256; at 8
						// bits per byte the second one starts at bit 2048.
						byte[] b = new byte[512];
						System.arraycopy(v2k, 0, b, 0, v2k.length);
						System.arraycopy(v4k, 0, b, 256, v4k.length);

						if (SnmpAdapter._Log.isTraceEnabled()) {
							SnmpAdapter._Log.trace(this + ": " + pdu.getHostAddress() + " -- NPV link " + npvl + " has pdu vids: " + new SnmpBitmap(b).toString());
						}

						// Only VSANs that are up on the switch and set in the bitmap are added to
						// the link, and each one is dropped from the old set.
						for (VsanImpl v : swVsans) {
							if (!v.isUp())
								continue;

							short vid = v.getId();
							if (SnmpString.getBitBase0(b, vid)) {
								oldVsans.remove(vid);
								v.addNpvLink(npvl, false);
							}
						}

						for (VsanImpl v : oldVsans.values()) {
							v.removeNpvLink(npvl);
						}
					}

					// The oper status cause is stored only when the link is present and the value
					// is not 2.
					int operStatus = rspVbl.intValue(k);
                                        if (npvl.isPresent() && operStatus != 2)
                                            npvl.setOperStatusCause(operStatus);
					npvl.syncLastScanTime();

					if (SnmpAdapter._Log.isDebugEnabled()) {
						SnmpAdapter._Log.debug(this + ": " + pdu.getHostAddress() + " -- NPV link " + npvl + " has new vids: " + Arrays.toString(npvl.getVsanIds()));
					}
				}

				// Remove empty vsans
				for (VsanImpl vsan : swVsans) {
					if (vsan.getNumOfNpvls() == 0 && vsan.getNumOfEndPorts() == 0) {
						if (SnmpAdapter._Log.isDebugEnabled()) {
							SnmpAdapter._Log.debug(this + ": " + pdu.getHostAddress() + " -- Remove empty vsan:" + vsan.dump(1));
						}
						vsan.removeSwitch(sw);
					}
				}
			} finally {
				// The finally block counts down the link latch for this device on timeout, unknown
				// switch, success or exception.
				_npvLinkLatch.countDown();
			}
		}
	}

	private final FabricImpl _fabric;
	/**
	 * The callbacks are inner class instances, so they share this worker's fabric, latches and
	 * link cache.
	 */
	private final FlogiCountCallback _countCallback =
		new FlogiCountCallback();
	private final FlogiCallback _flogiCallback =
		new FlogiCallback();
	private final VsanCallback _vsanCallback =
		new VsanCallback();
	private final NpvLinkCallback _npvLinkCallback =
		new NpvLinkCallback();
	/**
	 * These stay null until start reaches the query stage and are replaced on each start.
	 */
	private CountDownLatch _flogiCountLatch;
	private CountDownLatch _flogiLatch;
	private CountDownLatch _vsanLatch;
	private CountDownLatch _npvLinkLatch;

	/**
	 * Maps each edge switch to its NPV links; start fills it, and VsanCallback, queryVsanDone and
	 * NpvLinkCallback read it.
	 */
	private HashMap<SwitchImpl, HashSet<NpvLinkImpl>> npvlByEdge = new HashMap<SwitchImpl, HashSet<NpvLinkImpl>>();

}
