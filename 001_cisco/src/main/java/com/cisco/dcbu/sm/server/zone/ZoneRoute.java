/*
 * Traces the switch paths between two Fibre Channel end ports, each given by WWN and VSAN, and
 * returns one hop list per path found. runReport checks the ports (and, within one VSAN, that they
 * share an active zone). buildNextRouteNode then grows a tree of RouteNode objects depth-first
 * from the source switch, reading each switch's FSPF neighbor links over SNMP. When the VSANs
 * differ, it also reads IVR state over SNMP and rewrite tables through vsh CLI commands to learn
 * the next VSAN and the translated FCIDs. buildPathReportList walks the leaves that reach the
 * destination switch back into hop lists, and the instance fields are per-run caches that
 * runReport clears first.
 */
package com.cisco.dcbu.sm.server.zone;

import com.cisco.dcbu.lib.jnm.ExternalTools;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.StringUtil;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.VsanBase;
import com.cisco.dcbu.sm.common.model.ZoneBase;
import com.cisco.dcbu.sm.common.model.ZoneMemberBase;
import com.cisco.dcbu.sm.server.analysis.BaseAnalysisReport;
import com.cisco.dcbu.sm.server.analysis.ReportAnalysis;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;
import com.cisco.dcbu.sm.server.model.ZoneImpl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Report driver; the inherited ReportAnalysis methods (setStatus, isStopped, initNewReport and the
 * like) carry the progress text and the stop flag that the long steps below check between network
 * calls.
 */
public class ZoneRoute extends ReportAnalysis {

	public static Logger _Logger = LogManager.getLogger("FM.WebReport");

	/**
	 * Value of cfcFeatureCtrlOpStatus that is read as IVR enabled; any other value, and a missing
	 * reply, count as disabled.
	 */
	public static final int featureenabled = 2;

	/**
	 * Holds the instance getInstance hands out, created on its first call.
	 */
	protected static ReportAnalysis repInstance;

	/**
	 * Name-server lookups appended by populateNsAndIvrData, one fcnsEntry per lookup; emptied by
	 * clearAll.
	 */
	private ArrayList fcnsList;

	/**
	 * Cache of fcidRewriteEntry results for NAT-mode IVR, searched with indexOf, so a hit depends
	 * on fcidRewriteEntry.equals matching switch, VSAN and both FCIDs.
	 */
	private ArrayList fcRewriteList;
	/**
	 * Cache of FSPF neighbor maps, one switchLsdbIvrstateEntry per (switch, VSAN ID, domain ID),
	 * so each switch's links are fetched over SNMP once per run even when many branches pass
	 * through it.
	 */
	private ArrayList switch2Lsdb;
	/**
	 * Maps a switch's InetAddress to boolean[]{ivrEnabled, natMode}; filled by
	 * populateNsAndIvrData or getNextVsan, whichever probes that switch first.
	 */
	private HashMap switch2IVRState;

	/**
	 * Static limits shared by every instance and overwritten by each constructor call. A path
	 * holds at most maxHops + 1 switches, and expansion stops once more than maxPaths end nodes
	 * exist.
	 */
	private static int maxHops = 7;
	private static int maxPaths = 2000;

	/**
	 * Result of one name-server lookup: the destination port WWN, the VSAN searched and the FCID
	 * found there, or null. Equality uses the WWN and VSAN only; wwnFcid is ignored.
	 */
	static class fcnsEntry implements Comparator, Comparable {
		Wwn wwn;
		VsanImpl vsanImpl;
		String wwnFcid;

		public fcnsEntry(Wwn pWwn, VsanImpl vv) {
			wwn = pWwn;
			vsanImpl = vv;
		}

		public int compare(Object o1, Object o2) {
			if (o1 == o2)
				return 0;
			if (o1 == null)
				return -1;
			if (o2 == null)
				return 1;

			fcnsEntry f1 = (fcnsEntry) o1;
			fcnsEntry f2 = (fcnsEntry) o2;
			return f1.wwn.compareTo(f2.wwn) + f1.vsanImpl.compareTo(f2.vsanImpl);
		}

		public int compareTo(Object o) {
			if (this == o)
				return 0;
			if (o == null)
				return 1;
			return compare(this, (fcnsEntry) o);
		}

		public boolean equals(Object obj) {
			if (obj == null) {
				return false;
			}
			if (obj instanceof fcnsEntry) {
				return equals((fcnsEntry) obj);
			}
			return false;
		}

		public boolean equals(fcnsEntry entry) {
			return entry.wwn.equals(wwn) && entry.vsanImpl.equals(vsanImpl);
		}

	}

	/**
	 * Cache entry for one fcid-rewrite lookup. The first four fields are the key (FCIDs of
	 * destination and source in vsanImpl, on switch swImpl) and are the only ones equals compares;
	 * the last three hold the answer: both end-port FCIDs in the next VSAN and that VSAN.
	 */
	static class fcidRewriteEntry implements Comparator, Comparable {
		String destFcid;
		String srcFcid;
		VsanImpl vsanImpl;
		SwitchImpl swImpl;
		String srcEpFcidInNextVsan;
		String dstEpFcidInNextVsan;
		VsanImpl nextVImpl;

		public fcidRewriteEntry(String dFcid, String sFcid, VsanImpl vv, SwitchImpl swI) {
			destFcid = dFcid;
			srcFcid = sFcid;
			vsanImpl = vv;
			swImpl = swI;
		}

		public int compare(Object o1, Object o2) {
			if (o1 == o2)
				return 0;
			if (o1 == null)
				return -1;
			if (o2 == null)
				return 1;

			fcidRewriteEntry f1 = (fcidRewriteEntry) o1;
			fcidRewriteEntry f2 = (fcidRewriteEntry) o2;
			return f1.swImpl.compareTo(f2.swImpl) + f1.vsanImpl.compareTo(f2.vsanImpl) +

			f1.destFcid.compareTo(f2.destFcid) + f1.srcFcid.compareTo(f2.srcFcid);
		}

		public int compareTo(Object o) {
			if (this == o)
				return 0;
			if (o == null)
				return 1;
			return compare(this, (fcidRewriteEntry) o);
		}

		public boolean equals(Object obj) {
			if (obj == null) {
				return false;
			}
			if (obj instanceof fcidRewriteEntry) {
				return equals((fcidRewriteEntry) obj);
			}
			return false;
		}

		/**
		 * Compares key fields only, so a freshly built entry with empty answer fields finds the
		 * cached one through fcRewriteList.indexOf.
		 */
		public boolean equals(fcidRewriteEntry entry) {
			return entry.swImpl.equals(swImpl) && entry.vsanImpl.equals(vsanImpl) &&

			entry.destFcid.equals(destFcid) && entry.srcFcid.equals(srcFcid);
		}
	}

	/**
	 * Cache entry for one switch's FSPF links in one VSAN. The key is the switch plus lsdbIndex =
	 * {VSAN ID, domain ID}; swLsdbMap is the answer, mapping each neighbor SwitchImpl to an
	 * ArrayList of int[]{neighbor ifIndex, local ifIndex, link cost}.
	 */
	static class switchLsdbIvrstateEntry implements Comparator, Comparable {
		SwitchImpl swImpl;
		int[] lsdbIndex;
		HashMap swLsdbMap;

		/**
		 * Copies only the first two elements of lsdbI, so the caller needs an array of at least
		 * length two and may reuse it afterwards; swLsdbMap starts empty and is replaced once the
		 * links are fetched.
		 */
		public switchLsdbIvrstateEntry(SwitchImpl swI, int[] lsdbI) {
			swLsdbMap = new HashMap();
			lsdbIndex = new int[2];
			lsdbIndex[0] = lsdbI[0];
			lsdbIndex[1] = lsdbI[1];
			swImpl = swI;
		}

		public int compare(Object o1, Object o2) {
			if (o1 == o2)
				return 0;
			if (o1 == null)
				return -1;
			if (o2 == null)
				return 1;

			switchLsdbIvrstateEntry f1 = (switchLsdbIvrstateEntry) o1;
			switchLsdbIvrstateEntry f2 = (switchLsdbIvrstateEntry) o2;
			return f1.swImpl.compareTo(f2.swImpl) + f1.lsdbIndex[0] - f2.lsdbIndex[0] + f1.lsdbIndex[1]
					- f2.lsdbIndex[1];
		}

		public int compareTo(Object o) {
			if (this == o)
				return 0;
			if (o == null)
				return 1;
			return compare(this, (switchLsdbIvrstateEntry) o);
		}

		public boolean equals(Object obj) {
			if (obj == null) {
				return false;
			}
			if (obj instanceof switchLsdbIvrstateEntry) {
				return equals((switchLsdbIvrstateEntry) obj);
			}
			return false;
		}

		/**
		 * Key fields only; swLsdbMap is ignored so a fresh probe entry matches the cached one.
		 */
		public boolean equals(switchLsdbIvrstateEntry entry) {
			return swImpl.equals(entry.swImpl) &&

			entry.lsdbIndex[0] == lsdbIndex[0] && entry.lsdbIndex[1] == lsdbIndex[1];
		}
	}

	/**
	 * One switch visit in the search tree. Each node is created for exactly one parent, so the
	 * prevRouteNode chain from any node is a single path back to the source switch.
	 */
	static class RouteNode {

		/**
		 * Parent node; null only for the root at the source switch.
		 */
		RouteNode prevRouteNode;
		SwitchImpl curSwitch;
		/**
		 * VSAN in which traffic arrives at curSwitch (the source VSAN at the root); nextVsan is
		 * the VSAN it leaves in, set by buildNextRouteNode, or the destination VSAN at an end
		 * node.
		 */
		VsanImpl prevVsan;

		VsanImpl nextVsan;

		/**
		 * FCIDs of the source and destination end ports as valid in prevVsan; along a path they
		 * change only when NAT-mode IVR rewrites them.
		 */
		String srcEpFcidInPreVsan;
		String dstEpFcidInPrevVsan;
		/**
		 * Children, each a RouteNodePortList pairing a child node with the links that lead to it.
		 */
		ArrayList nextRouteNodePortList;
		int aggregrateCost;
		int aggregrateHops;

		public RouteNode() {
		}

		/**
		 * Finds the child by reference identity, not equals, and returns its link triples, or null
		 * when nd is not a child of this node.
		 */
		ArrayList getPortList(RouteNode nd) {
			if (nextRouteNodePortList != null && nextRouteNodePortList.size() > 0) {
				for (int i = 0; i < nextRouteNodePortList.size(); i++) {
					RouteNodePortList ndLst = (RouteNodePortList) nextRouteNodePortList.get(i);
					if (ndLst.rtNd == nd) {
						return ndLst.portList;
					}
				}
			}
			return null;
		}

		/**
		 * Lowest link cost (third element of each triple) among the links to child nd; for
		 * example, links costing 500 and 250 give 250. When nd is not a child, or its list is
		 * empty, Integer.MAX_VALUE is returned.
		 */
		int getNodeCost(RouteNode nd) {
			int cost = Integer.MAX_VALUE;
			if (nextRouteNodePortList != null && nextRouteNodePortList.size() > 0) {
				for (int i = 0; i < nextRouteNodePortList.size(); i++) {
					RouteNodePortList ndLst = (RouteNodePortList) nextRouteNodePortList.get(i);
					if (ndLst.rtNd == nd) {
						for (int j = 0; j < ndLst.portList.size(); j++) {
							int data[] = (int[]) ndLst.portList.get(j);
							if (data[2] < cost)
								cost = data[2];
						}
						return cost;
					}
				}

			}

			return cost;
		}
	}

	/**
	 * Links from a parent to one child: rtNd is the child, portList the int[]{neighbor ifIndex,
	 * local ifIndex, cost} triples, possibly the same list object held in a cached LSDB map.
	 */
	static class RouteNodePortList {
		RouteNode rtNd;
		ArrayList portList;
	}

	static class RoutePath {
		RoutePath prevRoutePath;
		RoutePath nextRoutePath;
		SwitchImpl swCur;
		VsanImpl prevVsan;
		VsanImpl nextVsan;
	}

	/**
	 * Each property outside its range is replaced by the ceiling, e.g. tracepath.maxhops=12 gives
	 * 7 while 3 gives 3; a non-numeric value throws NumberFormatException, which is swallowed,
	 * leaving the static limit as it was.
	 */
	protected ZoneRoute() {
		fcnsList = new ArrayList();
		fcRewriteList = new ArrayList();
		switch2Lsdb = new ArrayList();
		switch2IVRState = new HashMap();
		try {
			int num = Integer.parseInt(System.getProperty("tracepath.maxhops", "7"));
			if (num < 1 || num > 7)
				num = 7;
			maxHops = num;
		} catch (NumberFormatException nfex) {
		}
		try {
			int num = Integer.parseInt(System.getProperty("tracepath.maxpaths", "2000"));
			if (num < 1 || num > 2000)
				num = 2000;
			maxPaths = num;
		} catch (NumberFormatException nfex) {
		}
	}

	/**
	 * Creates the shared instance on the first call and returns the same one afterwards;
	 * newInstance gives an independent object with its own caches.
	 */
	public static ZoneRoute getInstance() {
		if (repInstance == null)
			repInstance = new ZoneRoute();

		_Logger.debug("Instance of Trace Path used");
		return (ZoneRoute) repInstance;
	}

	public static ZoneRoute newInstance() {
		return new ZoneRoute();
	}

	protected Logger getLogger() {
		return _Logger;
	}

	/**
	 * Empties all four per-run caches; runReport calls it first so links, IVR state and rewrite
	 * results from an earlier run are not reused.
	 */
	public void clearAll() {
		fcnsList.clear();
		fcRewriteList.clear();
		switch2Lsdb.clear();
		switch2IVRState.clear();
	}

	/**
	 * Records the report ID even when it then returns early because a report is already running;
	 * otherwise it starts a new report and runs the generator on a fresh thread, so results arrive
	 * through the report state rather than a return value.
	 */
	public void generateReportAsynchronously(int fid, String vsanPKString, Object[] param, int reportType, int rptId,
			long fabricDbID, long vsanDbID) {
		reptId = rptId;
		_Logger.debug("Start Running Trace Path Report Asynchronously vsan PK:" + vsanPKString);
		setStatus("Start Running Trace Path Report Asynchronously");
		if (isReportRunning())
			return;
		ZoneRouteAnalysisGenerator repGenerator = new ZoneRouteAnalysisGenerator(fid, vsanPKString, param, true, this);
		initNewReport();
		new Thread(repGenerator).start();
	}

	/**
	 * Runs the generator in the caller's thread; an error the generator recorded is rethrown here,
	 * otherwise the path list is returned.
	 */
	public ArrayList generateReportSynchronously(int fid, String vsanPKString, Object[] param, int reportType,
			long fabricDbID, long vsanDbID) throws Exception {
		ZoneRouteAnalysisGenerator repGenerator = new ZoneRouteAnalysisGenerator(fid, vsanPKString, param, false, this);
		_Logger.debug("Start Running Trace Path Report Synchronously vsan PK:" + vsanPKString);
		setStatus("Start Running Trace Path Report Synchronously");
		initNewReport();

		repGenerator.run();// call run directly not via thread start.

		if (isErrorInProcessing()) {
			throw getErrorException();
		}

		return repGenerator.getThReport().getReportData();
	}

	/**
	 * Traces source to destination and then destination to source, each on freshly cleared caches.
	 * It then removes every forward path whose switch sequence is the exact reverse of some
	 * reverse path, pairing each forward path with at most one reverse path. What remains is
	 * returned as {forward leftovers, reverse leftovers} and logged as Extra and Missing; an
	 * element is null when runReport rejected the ports.
	 */
	public static Object[] runComparisonReport(String epSrc, short srcVsan, String epDst, short dstVsan,
			ReportAnalysis parentRpt) throws SnmpException {
		parentRpt.cleanUpExistingReport();
		parentRpt.clearReport();
		((ZoneRoute) parentRpt).clearAll();

		_Logger.info("*********Start Forward PAth**************************");
		ArrayList rep1 = runReport(epSrc, srcVsan, epDst, dstVsan, parentRpt);
		parentRpt.cleanUpExistingReport();
		parentRpt.clearReport();
		((ZoneRoute) parentRpt).clearAll();
		_Logger.info("*********Start Reverse PAth**************************");
		ArrayList rep2 = runReport(epDst, dstVsan, epSrc, srcVsan, parentRpt);

		if (rep1 != null) {
			Iterator itr1 = rep1.iterator();

			while (itr1.hasNext()) {
				ArrayList path1 = (ArrayList) itr1.next();
				Iterator itr2 = rep2.iterator();
				while (itr2.hasNext()) {
					ArrayList path2 = (ArrayList) itr2.next();
					// Both paths are put in source-to-destination order, so the forward path read
					// from its start must equal the reverse path read from its end; forward A-B-C
					// matches reverse C-B-A.
					ArrayList normPath1 = normalizePath(path1);
					ArrayList normPath2 = normalizePath(path2);

					if (normPath1.size() == normPath2.size()) {
						boolean nodeMatch = true;
						for (int idx = 0; idx < normPath1.size(); idx++) {
							byte[] src1 = (byte[]) normPath1.get(idx);
							byte[] src2 = (byte[]) normPath2.get(normPath2.size() - 1 - idx);

							if (!SnmpString.equals(src1, src2)) {
								nodeMatch = false;
								break;
							}
						}
						if (nodeMatch) {
							// Removing through the iterators keeps both loops valid, and the break
							// moves on to the next forward path so one reverse path is not matched
							// twice.
							itr1.remove();
							itr2.remove();
							break;
						}
					}
				}
			}
		}

		Object[] balData = new Object[] { rep1, rep2 };

		_Logger.info("Extra:");
		if (rep1 != null)
			for (int i = 0; i < rep1.size(); i++) {
				ArrayList pathList = (ArrayList) rep1.get(i);
				ArrayList fullPath = normalizePath(pathList);

				StringBuffer logData = new StringBuffer();
				for (int k = 0; k < fullPath.size(); k++) {
					if (k > 0)
						logData.append("-");
					// Hop entries hold the switch IP address as bytes, so decoding them gives back
					// the address text for the log.
					logData.append(new String((byte[]) fullPath.get(k)));
				}
				_Logger.info(logData);
			}

		_Logger.info("Missing:");
		if (rep2 != null)

			for (int i = 0; i < rep2.size(); i++) {
				ArrayList pathList = (ArrayList) rep2.get(i);

				StringBuffer logData = new StringBuffer();

				ArrayList fullPath = normalizePath(pathList);
				logData = new StringBuffer();
				for (int k = 0; k < fullPath.size(); k++) {
					if (k > 0)
						logData.append("-");
					logData.append(new String((byte[]) fullPath.get(k)));
				}
				_Logger.info(logData);
			}
		return balData;
	}

	/**
	 * buildPathReportList stores hops destination first, so walking backward and keeping each
	 * hop's current-switch address yields the switches from source to destination; entries [C, B,
	 * A] give [A, B, C].
	 */
	private static ArrayList normalizePath(ArrayList path) {
		ArrayList normalizedPath = new ArrayList();

		for (int idx = path.size() - 1; idx >= 0; idx--) {
			Object[] hop = (Object[]) path.get(idx);
			byte[] src1 = (byte[]) hop[0];
			byte[] dst1 = (byte[]) hop[1];

			normalizedPath.add(src1);
		}

		return normalizedPath;
	}

	/**
	 * Returns null, with a status message, when either WWN is unknown or its port is not in the
	 * given VSAN. When both ports resolve to the same VSAN object they must also share one active
	 * zone, or an SnmpException is thrown; cross-VSAN traces skip this check.
	 */
	public static ArrayList runReport(String epSrc, short srcVsan, String epDst, short dstVsan,
			ReportAnalysis parentRpt) throws SnmpException {

		EndPortImpl epSrcImpl = SanManager.getInstance().findEndPortByWwn(new Wwn(epSrc, true));

		if (epSrcImpl == null || !epSrcImpl.isMemberOfVsan(srcVsan)) {
			_Logger.info("Selected port " + epSrc + " is either not in Fabric or not a member of VSAN " + srcVsan);
			parentRpt.setStatus("Selected port " + epSrc + " is either not in Fabric or not a member of VSAN "
					+ srcVsan);
			return null;
		}
		EndPortImpl epDstImpl = SanManager.getInstance().findEndPortByWwn(new Wwn(epDst, true));
		if (epDstImpl == null || !epDstImpl.isMemberOfVsan(dstVsan)) {
			_Logger.info("Selected port " + epDst + " is either not in Fabric or not a member of VSAN " + dstVsan);
			parentRpt.setStatus("Selected port " + epDst + " is either not in Fabric or not a member of VSAN "
					+ dstVsan);
			return null;
		}

		_Logger.debug("Start Run Trace Path Report Source VSAN ID:" + srcVsan + " EndPort:" + epSrcImpl
				+ " Dest VSAN ID:" + dstVsan + " EndPort:" + epDstImpl);
		parentRpt.setStatus("Start Run Trace Path Report Source VSAN ID:" + srcVsan + " EndPort:" + epSrcImpl
				+ " Dest VSAN ID:" + dstVsan + " EndPort:" + epDstImpl);

		VsanImpl srcVsanImpl = epSrcImpl.getSwitch().getVsan(srcVsan);
		VsanImpl dstVsanImpl = epDstImpl.getSwitch().getVsan(dstVsan);

		if (srcVsanImpl != null && dstVsanImpl != null) {
			if (dstVsanImpl.equals(srcVsanImpl)) {
				if (!validateZoneMemberShip(epSrcImpl, srcVsanImpl, epDstImpl, dstVsanImpl))
					throw new SnmpException("Selected ports are not member of a single Active Zone.");
			}
		}

		return runReport(epSrcImpl, srcVsanImpl, epDstImpl, dstVsanImpl, parentRpt);
	}

	/**
	 * Same checks as the String overload but from raw WWN bytes; the status text leaves the WWN
	 * out and only the log shows it in hex.
	 */
	public static ArrayList runReport(byte[] epSrc, short srcVsan, byte[] epDst, short dstVsan, ReportAnalysis parentRpt)
			throws SnmpException {
		EndPortImpl epSrcImpl = SanManager.getInstance().findEndPortByWwn(new Wwn(epSrc));
		if (epSrcImpl == null || !epSrcImpl.isMemberOfVsan(srcVsan)) {
			_Logger.info("Selected port " + SnmpString.toHexString(epSrc)
					+ " is either not in Fabric or not a member of VSAN " + srcVsan);
			parentRpt.setStatus("Selected port is either not in Fabric or not a member of VSAN " + srcVsan);
			return null;
		}
		EndPortImpl epDstImpl = SanManager.getInstance().findEndPortByWwn(new Wwn(epDst));
		if (epDstImpl == null || !epDstImpl.isMemberOfVsan(dstVsan)) {
			_Logger.info("Selected port " + SnmpString.toHexString(epDst)
					+ " is either not in Fabric or not a member of VSAN " + dstVsan);
			parentRpt.setStatus("Selected port is either not in Fabric or not a member of VSAN " + dstVsan);
			return null;
		}
		_Logger.debug("Start Run Trace Path Report Source VSAN ID:" + srcVsan + " EndPort:" + epSrcImpl
				+ " Dest VSAN ID:" + dstVsan + " EndPort:" + epDstImpl);
		parentRpt.setStatus("Start Run Trace Path Report Source VSAN ID:" + srcVsan + " EndPort:" + epSrcImpl
				+ " Dest VSAN ID:" + dstVsan + " EndPort:" + epDstImpl);

		VsanImpl srcVsanImpl = epSrcImpl.getSwitch().getVsan(srcVsan);
		VsanImpl dstVsanImpl = epDstImpl.getSwitch().getVsan(dstVsan);

		if (srcVsanImpl != null && dstVsanImpl != null) {
			if (dstVsanImpl.equals(srcVsanImpl)) {
				if (!validateZoneMemberShip(epSrcImpl, srcVsanImpl, epDstImpl, dstVsanImpl))
					throw new SnmpException("Selected ports are not member of a single Active Zone.");
			}
		}

		return runReport(epSrcImpl, srcVsanImpl, epDstImpl, dstVsanImpl, parentRpt);
	}

	/**
	 * Returns null when a switch or VSAN is missing, an empty list when NAT-mode IVR finds no FCID
	 * for the destination in the source VSAN, and otherwise one hop list per path found. The root
	 * node starts at the source switch with the source port's FCID in the source VSAN.
	 */
	public static ArrayList runReport(EndPortImpl epSrc, VsanImpl srcVsanImpl, EndPortImpl epDst,
			VsanImpl dstVsanImpl, ReportAnalysis parentRpt) throws SnmpException {
		((ZoneRoute) parentRpt).clearAll();

		SwitchImpl swSrc = epSrc.getSwitch();
		SwitchImpl swDst = epDst.getSwitch();
		if (swSrc == null || swDst == null) {
			return null;
		}
		if (srcVsanImpl == null || dstVsanImpl == null) {
			return null;
		}

		RouteNode rootNd = new RouteNode();
		rootNd.prevRouteNode = null;
		rootNd.curSwitch = swSrc;
		rootNd.prevVsan = srcVsanImpl;
		EndPortBase baseObject = (EndPortBase) epSrc.getBaseObject();

		rootNd.srcEpFcidInPreVsan = EndPortBase.getFcIdAsString(epSrc.getFcId(srcVsanImpl.getId()));
		rootNd.dstEpFcidInPrevVsan = null;

		ArrayList endRouteNodes = new ArrayList();

		parentRpt.setStatus("Start building route between Source port: " + epSrc + " Destination port:" + epDst);
		parentRpt.setStopped(false);

		// Across VSANs the destination's FCID in the source VSAN comes from the name server first;
		// populateNsAndIvrData also caches this switch's IVR state, which is why the lookup just
		// below finds an entry.
		if (!srcVsanImpl.equals(dstVsanImpl)) {
			populateNsAndIvrData(rootNd, epDst, srcVsanImpl.getId(), dstVsanImpl.getId(), (ZoneRoute) parentRpt);

			boolean state[] = (boolean[]) ((ZoneRoute) parentRpt).switch2IVRState.get(rootNd.curSwitch.getInetAddress());

			if (state[1]) { // Check for nat mode
				if (rootNd.dstEpFcidInPrevVsan == null) { // check for fcid mapping

					_Logger.info(rootNd.curSwitch + " The Destination End port WWN " + epDst.getPortWwn()
							+ " not present in Source End Port VSAN " + srcVsanImpl);
					_Logger.info("No paths exist between the selected ports");

					return new ArrayList();
				}
			}
		}
		// Depth-first search from the root; every node that reaches the destination switch is
		// appended to endRouteNodes.
		buildNextRouteNode(rootNd, epSrc, epDst, srcVsanImpl.getId(), dstVsanImpl.getId(), endRouteNodes,
				(ZoneRoute) parentRpt);

		return buildPathReportList(endRouteNodes, epDst);
	}

	/**
	 * True only when some single zone contains both ports; the found flags reset per zone, so the
	 * source in one zone and the destination in another give false. Within one VSAN the enforced
	 * zones are searched, or the default zone when there are neither zones nor an active zone set
	 * name; across VSANs every IVR enforced zone of the source fabric is searched.
	 */
	private static boolean validateZoneMemberShip(EndPortImpl epSrc, VsanImpl vsanSrc, EndPortImpl epDst,
			VsanImpl vsanDst) {
		ZoneBase[] zones = null;
		if (vsanSrc.equals(vsanDst)) {
			zones = vsanSrc.getEnforcedZones();

			if ((zones == null || zones.length == 0)
					&& (vsanSrc.getEnforcedZoneSetName() == null || vsanSrc.getEnforcedZoneSetName().trim().length() == 0)) {
				// The default zone's members are loaded through DefaultZoneMembersImpl.refresh; an
				// SNMP failure there counts as not zoned.
				try {
					ZoneImpl zDef = new ZoneImpl(vsanSrc, new ZoneBase(0, "Default Zone", false));
					DefaultZoneMembersImpl defImpl = new DefaultZoneMembersImpl(zDef);
					defImpl.refresh();
					zones = new ZoneBase[] { zDef.getBaseObject() };
				} catch (SnmpException ex) {
					return false;
				}
			}
		} else {
			ArrayList ivrregions = vsanSrc.getFabric().getAllIvrEnforcedZoneSetRegionIds();

			ArrayList ivrZns = new ArrayList();
			if (ivrregions != null) {
				for (int r = 0; r < ivrregions.size(); r++) {
					ZoneBase ivrrgZns[] = vsanSrc.getFabric().getIvrEnforcedZones(
							((Integer) ivrregions.get(r)).intValue());

					if (ivrrgZns != null) {
						for (int rg = 0; rg < ivrrgZns.length; rg++) {
							ivrZns.add(ivrrgZns[rg]);
						}
					}
				}
			}
			zones = ivrZns.size() == 0 ? null : (ZoneBase[]) ivrZns.toArray(new ZoneBase[ivrZns.size()]);
		}
		boolean foundSrc = false;
		boolean foundDst = false;
		if (zones != null) {
			for (int i = 0; i < zones.length; i++) {
				Array members = zones[i].getMembers();
				foundSrc = false;
				foundDst = false;
				if (members != null) {
					for (int k = 0; k < members.size(); k++) {
						ZoneMemberBase mem = (ZoneMemberBase) members.elementAt(k);
						// Each zone member is expanded into the end ports it covers; the VSAN is
						// passed only for same-VSAN checks, and null for IVR zones.
						ArrayList endPorts = ZoneService.getAllEndPorts(vsanSrc.getFabric().getFabricBase(null), mem,
								vsanSrc.equals(vsanDst) ? (VsanBase) vsanSrc.getBaseObject() : null, false);
						for (int z = 0; z < endPorts.size(); z++) {
							EndPortBase epBs = (EndPortBase) endPorts.get(z);
							if (epBs.equals(epSrc.getBaseObject())) {
								foundSrc = true;
							}
							if (epBs.equals(epDst.getBaseObject())) {
								foundDst = true;
							}
						}
						if (foundSrc && foundDst)
							break;
					}
				}
				if (foundSrc && foundDst)
					break;
			}
		}

		return foundSrc && foundDst;
	}

	private static void buildPathReport(ArrayList endRouteNodes, EndPortImpl epDst) {

		for (int i = 0; i < endRouteNodes.size(); i++) {
			RouteNode node = (RouteNode) endRouteNodes.get(i);
			if (!epDst.getSwitch().equals(node.curSwitch)) {
				continue;
			}

			SwitchImpl refSw = node.curSwitch;
			RouteNode refNode = node;

			while (refSw != null) {
				refSw = (refNode.prevRouteNode != null) ? refNode.prevRouteNode.curSwitch : null;
				refNode = refNode.prevRouteNode;
			}
		}
	}

	/**
	 * Each path is a list of Object[4] hop entries ordered destination to source: [0] this
	 * switch's IP bytes, [1] the previous switch's IP bytes, [2] short[]{prevVsan ID, nextVsan
	 * ID}, [3] int[][] link triples from the previous switch. [1] and [3] stay null for the source
	 * switch. A-B-C gives entries for C (from B), B (from A), then A.
	 */
	private static ArrayList buildPathReportList(ArrayList endRouteNodes, EndPortImpl epDst) {

		ArrayList routeList = new ArrayList();
		for (int i = 0; i < endRouteNodes.size(); i++) {
			RouteNode node = (RouteNode) endRouteNodes.get(i);
			// End nodes are only added at the destination switch, so this filter normally keeps
			// them all.
			if (!epDst.getSwitch().equals(node.curSwitch)) {
				continue;
			}

			SwitchImpl refSw = node.curSwitch;
			RouteNode refNode = node;
			ArrayList pathList = new ArrayList();
			// walk back from the end node to the source, one hop entry per switch
			while (refSw != null) {
				Object[] routend = new Object[4];
				routend[0] = refSw.getIpAddress().getBytes();
				routend[2] = new short[] { refNode.prevVsan.getId(), refNode.nextVsan.getId() };

				RouteNode prevNode = refNode.prevRouteNode != null ? refNode.prevRouteNode : null;
				if (prevNode != null) {
					routend[1] = prevNode.curSwitch.getIpAddress().getBytes();
					ArrayList portList = prevNode.getPortList(refNode);
					if (portList != null) {
						int[][] portData = new int[portList.size()][];
						for (int j = 0; j < portList.size(); j++) {
							portData[j] = (int[]) portList.get(j);
						}
						routend[3] = portData;
					}
				}

				refSw = prevNode != null ? prevNode.curSwitch : null;
				refNode = prevNode;
				pathList.add(routend);
			}
			routeList.add(pathList);
		}
		return routeList;
	}

	/**
	 * Counts switches from node back to the root inclusive; the root alone gives 1.
	 */
	private static int nodeLength(RouteNode node) {
		int count = 0;
		RouteNode testNode = node;

		while (testNode != null) {
			count++;
			testNode = testNode.prevRouteNode;
		}
		return count;

	}

	/**
	 * Expands one node: finds the VSAN leaving its switch, lists the FSPF neighbors in that VSAN,
	 * makes a child for each neighbor not already on the path, and recurses. A failure or stop
	 * abandons just this branch. The destination test comes before the limits, so end nodes can
	 * exceed maxPaths slightly, because siblings are still visited.
	 */
	private static void buildNextRouteNode(RouteNode node, EndPortImpl epSrc, EndPortImpl epDst, short srcVsan,
			short destVsan, ArrayList endRouteNodes, ZoneRoute parentRpt) throws SnmpException {

		_Logger.info("Previous Node:" + ((node.prevRouteNode != null) ? node.prevRouteNode.curSwitch : "None")
				+ "  Current Node:" + node.curSwitch);

		int ndDepth = nodeLength(node);

		if (epDst.getSwitch().equals(node.curSwitch)) { // Found End of
														// Path
			node.nextVsan = epDst.getSwitch().getVsan(destVsan);
			endRouteNodes.add(node);
			return;
		}

		// Depth counts switches, so with maxHops 7 a node at depth 8 is recorded only if it is the
		// destination and otherwise dropped.
		if (ndDepth > maxHops) {
			_Logger.info("Skipping Node as max hops reached.  Hops:" + ndDepth);
			return;
		}

		if (endRouteNodes.size() > maxPaths) {
			_Logger.info("Skipping Node as max number of Paths reached.  Paths:" + endRouteNodes.size());
			return;
		}

		if (ndDepth > maxHops) {
			_Logger.info("Skipping Node as max hops reached.  Hops:" + ndDepth);
			return;
		}

		if (endRouteNodes.size() > maxPaths) {
			_Logger.info("Skipping Node as max number of Paths reached.  Paths:" + endRouteNodes.size());
			return;
		}

		// Returns {next VSAN, source FCID, destination FCID} as seen in that next VSAN, or null on
		// error or stop.
		Object nextVsanData[] = getNextVsan(node, epSrc, epDst, srcVsan, destVsan, parentRpt);

		if (nextVsanData == null) {
			_Logger.info("***Could not get Next VSAN for Switch:" + node.curSwitch + " Current VSAN:"
					+ node.prevVsan);
			return;
		}

		if (parentRpt.isStopped()) {
			_Logger.info("Report stopped.");
			parentRpt.setStatus("Report Stopped");
			return;
		}

		node.nextVsan = (VsanImpl) nextVsanData[0];

		if (node.nextVsan == null) { // No Next VSAN on this switch
			_Logger.debug("*** " + node.curSwitch + " No next VSAN identified on " + node.curSwitch
					+ " previous VSAN " + node.prevVsan + ". Quitting this path.");
			return;
		}

		if (node.nextRouteNodePortList == null)
			node.nextRouteNodePortList = new ArrayList();

		if (parentRpt.isStopped()) {
			_Logger.info("Report stopped.");
			parentRpt.setStatus("Report Stopped");
			return;
		}

		// The query may go to another switch in the VSAN, but the index below still names this
		// switch's domain, so the rows returned describe this switch's links.
		SwitchImpl swLsdbQuery = getSwitchForLsdbNSQuery(node.nextVsan, node.curSwitch);

		if (swLsdbQuery == null) {
			_Logger.info("*** Unable to fetch LSDB information for switch " + node.curSwitch + " for VSAN:"
					+ node.nextVsan + " skipping this path");

			return;
		}

		// {VSAN ID, this switch's domain ID in that VSAN} both keys the cache and selects this
		// switch's FSPF link rows.
		int index[] = new int[] { node.nextVsan.getId(), node.curSwitch.getDomainId(node.nextVsan.getId()) };
		switchLsdbIvrstateEntry swLsDB = new switchLsdbIvrstateEntry(node.curSwitch, index);

		int indexLsDB = (parentRpt != null) ? parentRpt.switch2Lsdb.indexOf(swLsDB) : -1;

		HashMap swMap = new HashMap();

		StringBuffer nextSwitches = new StringBuffer();
		if (indexLsDB == -1) {
			_Logger.debug("Fetch LSDB on switch " + node.curSwitch + " for VSAN ID:" + index[0] + " Domain ID:"
					+ index[1] + " from " + swLsdbQuery);

			VarBindList vbl = new VarBindList();
			// Four columns in one getBulk, so the reply comes back in groups of four per link
			// (neighbor domain, local port, neighbor port, cost), and the loop below steps by four
			// in that order.
			vbl.add(MibNode.get("fspfLinkNbrDomainId").getOid(), index);
			vbl.add(MibNode.get("fspfLinkPortIndex").getOid(), index);
			vbl.add(MibNode.get("fspfLinkNbrPortIndex").getOid(), index);
			vbl.add(MibNode.get("fspfLinkCost").getOid(), index);

			VarBindList response = SnmpFetch.getBulk(swLsdbQuery.getPeer(), vbl).getVariables();
			// Returning here leaves nothing cached for this switch, so a partial table is never
			// reused.
			if (parentRpt.isStopped()) {
				_Logger.info("Report stopped.");
				parentRpt.setStatus("Report Stopped");
				return;
			}

			for (int i = 0; i < response.size(); i += 4) {

				int nextdomainId = response.intValue(i);
				// FSPF port indexes become ifIndex values; links on an unsupported interface type
				// come back as 0 and are skipped.
				int curPort = getIfIndexForFSPFport(response.intValue(i + 1));
				int nextPort = getIfIndexForFSPFport(response.intValue(i + 2));
				if (nextPort == 0 || curPort == 0)
					continue;
				int linkCost = response.intValue(i + 3);

				// The neighbor is found by domain ID within the next VSAN; domains not known
				// there, and links back to this switch, are dropped.
				SwitchImpl nextSwitch = node.nextVsan.findSwitchByDomainId(nextdomainId);

				if (nextSwitch == null || nextSwitch.equals(node.curSwitch)) { // loop back to self
					if (nextSwitch != null)
						_Logger.debug("*******Skipping same switch " + node.curSwitch + " **********");
					continue;
				}

				// Parallel links to one neighbor accumulate in one list, so that neighbor gets a
				// single child carrying all its links.
				ArrayList prtList = (ArrayList) swMap.get(nextSwitch);

				if (prtList == null)
					prtList = new ArrayList();

				prtList.add(new int[] { nextPort, curPort, linkCost });

				swMap.put(nextSwitch, prtList);
				nextSwitches.append(nextSwitch.getIpAddress());
				if (nextSwitches.length() > 0)
					nextSwitches.append(", ");
			}

			// Cached even when empty, so a switch with no usable links is not queried again.
			swLsDB.swLsdbMap = swMap;
			parentRpt.switch2Lsdb.add(swLsDB);
		} else {
			_Logger.debug("Using cached LSDB on switch " + node.curSwitch + " for VSAN ID:" + index[0] + " Domain ID:"
					+ index[1]);
			// Reuses the cached map object itself; its port lists are shared by every node built
			// from it.
			swLsDB = (switchLsdbIvrstateEntry) parentRpt.switch2Lsdb.get(indexLsDB);

			swMap = swLsDB.swLsdbMap;

			for (Iterator itr = swMap.entrySet().iterator(); itr.hasNext();) {
				Map.Entry obEntry = (Map.Entry) itr.next();
				SwitchImpl swCache = (SwitchImpl) obEntry.getKey();
				nextSwitches.append(swCache.getIpAddress());
				if (nextSwitches.length() > 0)
					nextSwitches.append(", ");
			}
		}

		if (nextSwitches.length() > 0) {
			_Logger.debug("LSDB for switch " + node.curSwitch + " on VSAN " + index[0] + " " + nextSwitches);
		}

		// Children follow HashMap iteration order, which sets the order in which paths come out.
		for (Iterator itr = swMap.entrySet().iterator(); itr.hasNext();) {
			Map.Entry obEntry = (Map.Entry) itr.next();
			ArrayList portList = (ArrayList) obEntry.getValue();

			RouteNode nextNd = new RouteNode();
			nextNd.prevRouteNode = node;
			nextNd.curSwitch = (SwitchImpl) obEntry.getKey();
			// Skips neighbors already on the path back to the root, so no path visits a switch
			// twice and the search cannot loop.
			if (isSwitchPresentInNode(nextNd.curSwitch, node))
				continue;
			if (nextNd.curSwitch.equals(node.curSwitch))
				_Logger.info("******Error Same switch stored in LSDB cache as current switch " + node.curSwitch);
			// The child arrives in the VSAN this switch leaves in.
			nextNd.prevVsan = node.nextVsan;
			RouteNodePortList swPrtList = new RouteNodePortList();
			swPrtList.rtNd = nextNd;
			swPrtList.portList = portList;
			node.nextRouteNodePortList.add(swPrtList);
		}

		if (node.nextRouteNodePortList == null || node.nextRouteNodePortList.size() == 0) {
			_Logger.debug(node.curSwitch + " No next switch found in LSDB for " + " VSAN:" + srcVsan
					+ " Source port:" + epSrc + ". Quitting this path.");
			parentRpt.setStatus("No next switch found in LSDB for " + node.curSwitch + " VSAN:" + srcVsan
					+ " Source port:" + epSrc);
			return;
		}
		// Every child takes the FCIDs translated for the next VSAN before it is expanded.
		for (int i = 0; i < node.nextRouteNodePortList.size(); i++) {
			RouteNodePortList rtNdListNext = (RouteNodePortList) node.nextRouteNodePortList.get(i);
			rtNdListNext.rtNd.srcEpFcidInPreVsan = (String) nextVsanData[1];
			rtNdListNext.rtNd.dstEpFcidInPrevVsan = (String) nextVsanData[2];
			buildNextRouteNode(rtNdListNext.rtNd, epSrc, epDst, srcVsan, destVsan, endRouteNodes, parentRpt);
		}
	}

	/**
	 * Uses curSw when isManageableMDS is true for it; otherwise the first such switch in the
	 * VSAN's switch list, or null when there is none.
	 */
	private static SwitchImpl getSwitchForLsdbNSQuery(VsanImpl vv, SwitchImpl curSw) {

		SwitchImpl nextQuerySwitch = null;

		if (!curSw.isManageableMDS()) {
			List swVsanLst = vv.getSwitches();

			for (int k = 0; k < swVsanLst.size(); k++) {
				SwitchImpl swImpl = (SwitchImpl) swVsanLst.get(k);

				if (swImpl.isManageableMDS()) {
					nextQuerySwitch = swImpl;
					return nextQuerySwitch;
				}
			}
			_Logger.info("*** No manageble MDS found in VSAN " + vv);
			return null;
		} else {
			nextQuerySwitch = curSw;
		}
		return nextQuerySwitch;
	}

	/**
	 * Walks from node back to the root comparing switches with equals; the node's own switch
	 * counts.
	 */
	private static boolean isSwitchPresentInNode(SwitchImpl swImpl, RouteNode node) {
		SwitchImpl refSw = node.curSwitch;
		RouteNode refNode = node;

		while (refSw != null) {
			if (refSw.equals(swImpl)) {
				return true;
			}
			refSw = refNode.prevRouteNode != null ? refNode.prevRouteNode.curSwitch : null;
			refNode = refNode.prevRouteNode;
		}
		return false;
	}

	/**
	 * Maps an FSPF port index to an ifIndex and keeps it only when its type is 1, 4, 10 or 30; any
	 * other type yields 0, which buildNextRouteNode treats as no link.
	 */
	private static int getIfIndexForFSPFport(int fspfPort) {
		int port = IfIndexUtil.fspfPortIndexToIfIndex(fspfPort);
		int type = IfIndexUtil.getType(port);
		if ((type != 1) && (type != 4) && (type != 10) && (type != 30)) {
			return 0;
		}
		return port;
	}

	/**
	 * Runs only for cross-VSAN traces. It probes and caches this switch's IVR state, then looks up
	 * the destination WWN in the name server of node.prevVsan through a vsh CLI command. The FCID
	 * found, or null, goes into node.dstEpFcidInPrevVsan. A failure to open the session or run the
	 * command becomes an SnmpException.
	 */
	private static void populateNsAndIvrData(RouteNode node, EndPortImpl epDst, short srcVsan, short destVsan,
			ZoneRoute parentRpt) throws SnmpException {

		if (srcVsan == destVsan) {
			return;
		}
		boolean state[] = (boolean[]) parentRpt.switch2IVRState.get(node.curSwitch.getInetAddress());

		boolean ivrEnabled = false;
		boolean natMode = false;

		if (state == null) {

			VarBindList vbResp = null;
			// Only switches where isMDS is true are probed; others are cached with IVR off. The
			// NAT-mode object is requested only from version 2.1(0) on, so the reply may hold one
			// value or two.
			if (node.curSwitch.isMDS()) {
				VarBindList vbl = new VarBindList();

				vbl.add(MibNode.get("cfcFeatureCtrlOpStatus").getOid(), 1);

				if (node.curSwitch.isVersionGreaterThanEqual("2.1(0)")) {
					vbl.add(MibNode.get("civrFcidNatMode").getOid(), 0);
				}

				try {
					vbResp = SnmpFetch.get(node.curSwitch.getPeer(), vbl).getVariables();
				} catch (SnmpException exS) {
					// A NOSUCHNAME reply leaves vbResp null, so the switch is cached with IVR and
					// NAT both off; other SNMP errors propagate.
					if (!(exS.getMessage().toUpperCase().indexOf("NOSUCHNAME") != -1))
						throw exS;
				}
			}
			ivrEnabled = vbResp != null ? (vbResp.intValue(0) == featureenabled) : false;
			// NAT mode needs a second value equal to 1; a one-value reply means NAT off.
			natMode = vbResp != null ? (vbResp.size() == 2 ? vbResp.intValue(1) == 1 : false) : false;
			parentRpt.switch2IVRState.put(node.curSwitch.getInetAddress(), new boolean[] { ivrEnabled, natMode });
		} else {
			ivrEnabled = state[0];
			natMode = state[1];
		}

		SwitchImpl swNsQuery = getSwitchForLsdbNSQuery(node.prevVsan, node.curSwitch);

		// With no switch able to answer for this VSAN the destination FCID cannot be learned, so
		// the whole trace fails rather than one branch.
		if (swNsQuery == null) {
			_Logger.info("*** Unable to fetch Name Server information for VSAN " + node.prevVsan);
			throw new SnmpException("Unable to fetch Name Server information for VSAN " + node.prevVsan);

		}

		String cmd = "show fcns database vsan " + node.prevVsan.getId() + " | include "
				+ SnmpString.toHexString(epDst.getPortWwn().getValue());
		_Logger.debug(swNsQuery + "  " + cmd);
		parentRpt.setStatus(swNsQuery + "  " + cmd);

		// A stop here returns before the lookup, leaving dstEpFcidInPrevVsan null.
		if (parentRpt != null && parentRpt.isStopped()) {
			_Logger.info("Report stopped.");
			parentRpt.setStatus("Report Stopped");
			return;
		}
		try {

			Vsh vsh = Vsh.get(null, swNsQuery.getPeer(), ExternalTools.isUseSSH());

			if (vsh != null) {
				vsh.send(cmd + "\n");
				String cmdResult;
				try {
					Thread.sleep(100L);
				} catch (Exception ex) {
				}
				cmdResult = vsh.readPrompt();
				_Logger.debug("Command output:" + cmdResult);
				parentRpt.setStatus("Command output:" + cmdResult);

				fcnsEntry fcNsE = new fcnsEntry(epDst.getPortWwn(), node.prevVsan);

				if (parentRpt != null)
					parentRpt.setStatus("Command output:" + cmdResult);
				// Drops the echoed command from the front of the reply; the reply must be at least
				// as long as the command or substring throws.
				cmdResult = cmdResult.substring(cmd.length());

				// The FCID is the first '0x' token, taken as eight characters ('0x' plus six hex
				// digits); when none appears, wwnFcid stays null.
				int fcidIndex = cmdResult.indexOf("0x");
				if (fcidIndex != -1) {
					fcNsE.wwnFcid = cmdResult.substring(fcidIndex, 8 + fcidIndex);
				}
				node.dstEpFcidInPrevVsan = fcNsE.wwnFcid;
				parentRpt.fcnsList.add(fcNsE);
			} else {
				throw new SnmpException("Unable to open session with " + swNsQuery);
			}
		} catch (IOException exx) {
			throw new SnmpException("VSH command failed:" + exx.getMessage());
		}
	}

	/**
	 * Non-NAT IVR: reads the switch's vsan-rewrite table and returns the next-hop VSAN of the row
	 * matching this trace, or null when the header is not as expected or no row matches.
	 */
	private static VsanImpl getIVR1NextVSAN(RouteNode node, EndPortImpl epSrc, EndPortImpl epDst, short srcVsan,
			short destVsan, ZoneRoute parentRpt) throws SnmpException {

		try {
			boolean useSsh = ExternalTools.isUseSSH();
			Vsh vsh = Vsh.get(null, node.curSwitch.getPeer(), useSsh);
			// IVR 1 check in IVR rewrite.

			String cmd = "show ivr internal vsan-rewrite-list";
			_Logger.debug(node.curSwitch + " Sending Command for Non NAT Mode " + cmd);
			parentRpt.setStatus(node.curSwitch + " Sending Command for Non NAT Mode " + cmd);

			vsh.send(cmd + "\n");

			String cmdResult = vsh.readPrompt();
			_Logger.debug("Command output:" + cmdResult);

			parentRpt.setStatus("Command output:" + cmdResult);

			if (parentRpt != null)
				parentRpt.setStatus("Command output:" + cmdResult);

			cmdResult = cmdResult.substring(cmd.length());

			// Line breaks become spaces so the whole table tokenizes as one stream: five header
			// words, then rows of five values.
			char[] outCh = changeNextLineChar2Space(cmdResult);
			cmdResult = outCh != null && (outCh.length > 0) ? new String(outCh) : "";
			String tokdata[] = StringUtil.tokenize(cmdResult, " ");

			// Requires at least eleven tokens and the exact five header words in order.
			if (tokdata != null && tokdata.length > 10) {
				if (!tokdata[0].trim().equalsIgnoreCase("vsan"))
					return null;
				if (!tokdata[1].trim().equalsIgnoreCase("src-fcid"))
					return null;
				if (!tokdata[2].trim().equalsIgnoreCase("dest-fcid"))
					return null;
				if (!tokdata[3].trim().equalsIgnoreCase("next-hop-vsan"))
					return null;
				if (!tokdata[4].trim().equalsIgnoreCase("dest-vsan"))
					return null;
			} else {
				return null;
			}

			// Rows are {vsan, src-fcid, dest-fcid, next-hop-vsan, dest-vsan}. A row matches when
			// its vsan and dest-vsan are the trace's end VSANs and its FCIDs are the end ports'
			// FCIDs in those VSANs. With source VSAN 10, destination VSAN 30 and matching FCIDs,
			// the row '10 0x010101 0x020202 20 30' yields VSAN 20 on this switch.
			for (int k = 5; k < tokdata.length; k = k + 5) {
				if (tokdata[k].trim().equalsIgnoreCase(Short.toString(srcVsan))) {
					String s = tokdata[k + 1].trim();
					EndPortBase baseObject = (EndPortBase) epSrc.getBaseObject();

					if (!s.equalsIgnoreCase(EndPortBase.getFcIdAsString(epSrc.getFcId(srcVsan))))
						continue;

					String s1 = tokdata[k + 2].trim();
					EndPortBase baseObject1 = (EndPortBase) epDst.getBaseObject();

					if (!s1.equalsIgnoreCase(EndPortBase.getFcIdAsString(epDst.getFcId(destVsan))))
						continue;

					if (!tokdata[k + 4].trim().equalsIgnoreCase(Short.toString(destVsan)))
						continue; // check for vsan
					_Logger.info(node.curSwitch + " Found VSAN change switch " + "next VSAN:" + tokdata[k + 3]);
					parentRpt.setStatus(node.curSwitch + " Found VSAN change switch " + "next VSAN:" + tokdata[k + 3]);
					if (parentRpt != null)
						parentRpt.setStatus("Found VSAN change switch " + node.curSwitch + "next VSAN:" + tokdata[k + 3]);
					// Null when this switch has no VSAN with that ID, which ends the branch.
					return node.curSwitch.getVsan(Short.parseShort(tokdata[k + 3].trim()));
				}
			}
			return null;

		} catch (IOException exx) {
			throw new SnmpException("VSH command failed:" + exx.getMessage());

		}

	}

	/**
	 * NAT-mode IVR: asks the switch how it rewrites traffic between the two FCIDs in node.prevVsan
	 * and returns {next VSAN, source FCID, destination FCID} there. Results are cached per switch,
	 * VSAN and FCID pair; a missing source FCID throws, which getNextVsan turns into a dropped
	 * branch.
	 */
	private static Object[] getIVR2NextVSANFcid(RouteNode node, EndPortImpl epSrc, EndPortImpl epDst, short srcVsan,
			short destVsan, ZoneRoute parentRpt) throws SnmpException {
		try {

			_Logger.debug(node.curSwitch + " NAT MODE Test");

			if (node.srcEpFcidInPreVsan == null) {
				_Logger.debug(node.curSwitch + " FCID for Source End Port in VSAN " + node.prevVsan + " not provided");
				parentRpt.setStatus(node.curSwitch + " FCID for Source End Port in VSAN " + node.prevVsan
						+ " not provided");
				throw new SnmpException(node.curSwitch + " FCID for Source End Port in VSAN " + node.prevVsan
						+ " not provided");
			}

			fcidRewriteEntry fcidRE = new fcidRewriteEntry(node.dstEpFcidInPrevVsan, node.srcEpFcidInPreVsan,
					node.prevVsan, node.curSwitch);

			_Logger.debug("Prev VSAN " + node.prevVsan + " cur Switch " + node.curSwitch);
			int fcidRwIndex = (parentRpt != null) ? parentRpt.fcRewriteList.indexOf(fcidRE) : -1;
			if (fcidRwIndex == -1) {
				boolean useSsh = ExternalTools.isUseSSH();
				Vsh vsh = Vsh.get(null, node.curSwitch.getPeer(), useSsh);
				if (vsh == null) {
					_Logger.info(node.curSwitch + "  *******Could not start vsh session for switch ");
					parentRpt.setStatus(node.curSwitch + "  *******Could not start vsh session for switch ");
					return null;
				}
				Vsh.put(vsh);

				String cmd = "show ivr internal fcid-rewrite-list vsan " + node.prevVsan.getId() + " did "
						+ node.dstEpFcidInPrevVsan + " sid " + node.srcEpFcidInPreVsan;

				if (parentRpt != null && parentRpt.isStopped()) {
					_Logger.info("Report stopped.");
					parentRpt.setStatus("Report Stopped");
					return null;
				}

				_Logger.debug(node.curSwitch + " Sending Comman:" + cmd);
				parentRpt.setStatus(node.curSwitch + " Sending Comman:" + cmd);

				// At most two sends. A reply not longer than the command counts as a timed-out
				// session: the session is reopened and the command resent. The loop condition
				// compares the text after the echo with the command length, so a first reply whose
				// remainder is that short is also sent again.
				int counter = 0;
				String cmdResult = " ";
				do {
					cmdResult = " ";
					vsh.send(cmd + "\n");
					cmdResult = vsh.readPrompt();

					_Logger.debug("Command output:" + cmdResult);

					parentRpt.setStatus("Command output:" + cmdResult);
					if (parentRpt != null)
						parentRpt.setStatus("Command output:" + cmdResult);

					char[] outCh = changeNextLineChar2Space(cmdResult);
					cmdResult = outCh != null && (outCh.length > 0) ? new String(outCh) : "";
					if (cmdResult.trim().length() > cmd.length())
						cmdResult = cmdResult.substring(cmd.length());
					else {
						cmdResult = "";
						_Logger.info("*****Did not get full output from VSH for " + node.curSwitch
								+ "  VSH may have timed out");
						vsh.disconnect();
						vsh = Vsh.get(null, node.curSwitch.getPeer(), useSsh);
						if (vsh == null) {
							_Logger.info(node.curSwitch + "  *******Could not start vsh session for switch loop "
									+ counter);
							parentRpt.setStatus(node.curSwitch + "  *******Could not start vsh session for switch ");
							return null;
						}
						_Logger.info(counter + 1 < 2 ? "Resending Command" : "Giving up too many tries");
					}
				} while (++counter < 2 && cmdResult.trim().length() <= cmd.length());

				// Empty after both tries means no answer, so nothing is cached and the branch
				// ends.
				if (cmdResult.length() == 0) {
					parentRpt.setStatus(node.curSwitch + " No fcid-rewrite output received from switch ");
					return null;
				}

				int indexNhVsan = cmdResult.indexOf("nh_vsan");
				int indexNhSid = cmdResult.indexOf("nh_sid");
				int indexNhDid = cmdResult.indexOf("nh_did");

				// All three next-hop fields present means a rewrite: each FCID is the first '0x'
				// token after its label, eight characters long, and the VSAN is the text after the
				// first colon following nh_vsan, up to the next space.
				if (indexNhVsan != -1 && indexNhSid != -1 && indexNhDid != -1) {
					String tmpStr = cmdResult.substring(indexNhSid);
					int tmpIndex = tmpStr.indexOf("0x");
					if (tmpIndex != -1) {
						fcidRE.srcEpFcidInNextVsan = tmpStr.substring(tmpIndex, tmpIndex + 8);
					}

					tmpStr = cmdResult.substring(indexNhDid);
					tmpIndex = tmpStr.indexOf("0x");
					if (tmpIndex != -1) {
						fcidRE.dstEpFcidInNextVsan = tmpStr.substring(tmpIndex, tmpIndex + 8);
					}

					tmpStr = cmdResult.substring(indexNhVsan);
					tmpIndex = tmpStr.indexOf(":");
					// Falls back to the current VSAN when no colon follows or this switch has no
					// VSAN with the parsed ID.
					fcidRE.nextVImpl = node.prevVsan;
					if (tmpIndex != -1) {
						String nextHopVSAN = tmpStr.substring(tmpIndex + 1).trim();

						int spaceIndex = nextHopVSAN.indexOf(' ');

						nextHopVSAN = nextHopVSAN.substring(0, spaceIndex);
						VsanImpl vImpl = node.curSwitch.getVsan(Short.parseShort(nextHopVSAN));

						fcidRE.nextVImpl = vImpl != null ? vImpl : node.prevVsan;
					}

					String msg = node.curSwitch + " Next hop data: VSAN: " + fcidRE.nextVImpl + " Source FCID:"
							+ fcidRE.srcEpFcidInNextVsan + " Destination FCID:" + fcidRE.dstEpFcidInNextVsan;
					_Logger.debug(msg);
					parentRpt.setStatus(msg);
				} else {
					// No rewrite fields: the traffic stays in prevVsan with unchanged FCIDs.
					_Logger.debug(node.curSwitch + " No VSAN change for this Switch ");
					parentRpt.setStatus(node.curSwitch + " No VSAN change for this Switch ");
					fcidRE.dstEpFcidInNextVsan = fcidRE.destFcid;
					fcidRE.srcEpFcidInNextVsan = fcidRE.srcFcid;
					fcidRE.nextVImpl = node.prevVsan;
				}
				// Cached so other branches through this switch with the same FCIDs skip the CLI
				// call.
				parentRpt.fcRewriteList.add(fcidRE);
			} else {

				_Logger.debug(node.curSwitch + " Used cached fcrewrite");
				parentRpt.setStatus(node.curSwitch + " Used cached fcrewrite");
				fcidRE = (fcidRewriteEntry) parentRpt.fcRewriteList.get(fcidRwIndex);
				if (fcidRE.nextVImpl == null) {
					_Logger.debug(node.curSwitch + " No VSAN change from fcrewrite ");
					parentRpt.setStatus(node.curSwitch + " No VSAN change from fcrewrite ");
				} else {

					_Logger.debug(node.curSwitch + " Next hop data: VSAN: " + fcidRE.nextVImpl + " Source FCID:"
							+ fcidRE.srcEpFcidInNextVsan + " Destination FCID:" + fcidRE.dstEpFcidInNextVsan);
				}

			}
			return new Object[] { fcidRE.nextVImpl, fcidRE.srcEpFcidInNextVsan, fcidRE.dstEpFcidInNextVsan };

		} catch (IOException ex) {
			throw new SnmpException(ex.getMessage());
		}
	}

	/**
	 * Decides the VSAN traffic leaves curSwitch in. When the trace's end VSAN IDs are equal, or
	 * the switch has IVR off, the answer is prevVsan with the FCIDs unchanged. With IVR on it is
	 * the vsan-rewrite result (non-NAT, FCIDs unchanged) or the fcid-rewrite result (NAT). Any
	 * exception, or a stop, gives null.
	 */
	private static Object[] getNextVsan(RouteNode node, EndPortImpl epSrc, EndPortImpl epDst, short srcVsan,
			short destVsan, ZoneRoute parentRpt) {

		EndPortBase baseObject = (EndPortBase) epSrc.getBaseObject();
		String srcEpFcidInNextVsan = node.srcEpFcidInPreVsan;
		String dstEpFcidInNextVsan = node.dstEpFcidInPrevVsan;
		Vsh vsh = null;

		if (srcVsan == destVsan) { // Same VSAN.. no need to call
									// vsh IVR check

			return new Object[] { node.prevVsan, srcEpFcidInNextVsan, dstEpFcidInNextVsan };
		}

		try {
			VarBindList vbResp;
			boolean state[] = (boolean[]) parentRpt.switch2IVRState.get(node.curSwitch.getInetAddress());

			boolean ivrEnabled = false;
			boolean natMode = false;

			// Unlike populateNsAndIvrData, this probe asks for both objects on any switch; a
			// failure is caught below and drops the branch.
			if (state == null) {
				VarBindList vbl = new VarBindList();

				vbl.add(MibNode.get("cfcFeatureCtrlOpStatus").getOid(), 1);
				vbl.add(MibNode.get("civrFcidNatMode").getOid(), 0);
				vbResp = SnmpFetch.get(node.curSwitch.getPeer(), vbl).getVariables();
				ivrEnabled = vbResp.intValue(0) == featureenabled;
				natMode = vbResp.intValue(1) == 1;
				parentRpt.switch2IVRState
						.put(node.curSwitch.getInetAddress(), new boolean[] { ivrEnabled, natMode });
			} else {
				ivrEnabled = state[0];
				natMode = state[1];
			}

			if (!ivrEnabled) {
				_Logger.info(node.curSwitch + "  IVR is not enabled ");
				parentRpt.setStatus(node.curSwitch + "  IVR is not enabled ");
				return new Object[] { node.prevVsan, srcEpFcidInNextVsan, dstEpFcidInNextVsan };
			}

			boolean useSsh = ExternalTools.isUseSSH();

			_Logger.debug(node.curSwitch + " Checking for VSAN change" + " Prev Switch:"
					+ (node.prevRouteNode != null ? node.prevRouteNode.curSwitch : "None"));
			if (parentRpt != null) {
				parentRpt.setStatus(node.curSwitch + " Checking for VSAN change");
				if (parentRpt.isStopped()) {
					_Logger.info("Report stopped.");
					parentRpt.setStatus("Report Stopped");
					return null;
				}
			}

			String cmd = "";
			if (!natMode) {
				VsanImpl vsanIvr1 = getIVR1NextVSAN(node, epSrc, epDst, srcVsan, destVsan, parentRpt);
				return new Object[] { vsanIvr1, srcEpFcidInNextVsan, dstEpFcidInNextVsan };
			}
			return getIVR2NextVSANFcid(node, epSrc, epDst, srcVsan, destVsan, parentRpt);
		} catch (Exception ex) {
			_Logger.info("*******Error in vsh session for switch******* " + node.curSwitch + " Error:"
					+ ex.getMessage());
			parentRpt.setStatus(node.curSwitch + " Error in vsh session for switch ");
			return null;
		}
	}

	/**
	 * Replaces each CR and LF with a space in a copy, keeping the length, so positions found in
	 * the result line up with the raw output.
	 */
	private static char[] changeNextLineChar2Space(String data) {
		char outCh[] = data.toCharArray();
		if (outCh != null) {
			for (int i = 0; i < outCh.length; i++) {
				if (outCh[i] == '\r' || outCh[i] == '\n') {
					outCh[i] = ' ';
				}
			}
			return outCh;
		} else {
			return null;
		}
	}

	/**
	 * Report thread body for the generate methods. param must hold {source WWN bytes, destination
	 * WWN bytes, short[]{source VSAN, destination VSAN}}. doAction traces with the byte[]
	 * runReport, puts the path list in a new report and hands that report to the outer ZoneRoute
	 * as well as returning it.
	 */
	class ZoneRouteAnalysisGenerator extends RunReportThread {

		int faId;
		String vsanPKString;
		int reportType;
		Object portData[];

		ReportAnalysis parentRpt;

		public ZoneRouteAnalysisGenerator(int faId, String vsanPKString, Object[] param, boolean asynchronous,
				ReportAnalysis rpt) {
			super(asynchronous);
			this.faId = faId;
			this.vsanPKString = vsanPKString;
			this.portData = param;
			this.parentRpt = rpt;
		}

		protected BaseAnalysisReport doAction() throws Exception {
			byte port1[] = (byte[]) portData[0];
			short srcVsan = ((short[]) portData[2])[0];

			byte port2[] = (byte[]) portData[1];
			short dstVsan = ((short[]) portData[2])[1];

			ArrayList data = ZoneRoute.runReport(port1, srcVsan, port2, dstVsan, parentRpt);
			BaseAnalysisReport znRpt = new BaseAnalysisReport(faId, vsanPKString, reportType);
			ZoneRoute.this.setReportData(znRpt);
			znRpt.setReportData(data);
			return znRpt;
		}

	}

}
