/*
 * Runs a hop-limited neighbor discovery over SNMP. Seed addresses become CdpCacheEntry objects
 * that addEntry stores in a shared set and hands to a 16-thread pool. Each SiteScanCallable probes
 * one device with a GET for system and inventory values, then bulk-reads its CDP cache table and
 * feeds each neighbor back through addEntry and addEdge, so the processed set and edges list grow
 * from every worker thread until no new neighbors appear or the hop limit stops the walk.
 * getStatus reports progress from the collected futures; after that, cleanup merges entries, sets
 * status reasons against switches already in the ETHSWITCH table and drops edges whose endpoints
 * are unknown. The getDisplay methods and getHiddenEdges then turn the result into transfer
 * objects, with hidden edges joining otherwise disconnected groups.
 */
package com.cisco.dcbu.sm.server.discovery;

import com.cisco.dcbu.jaxws.san.wo.AdminShallowDiscoverEdgeDO;
import com.cisco.dcbu.jaxws.san.wo.AdminShallowDiscoverNodeDO;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.UcsClusterBase;
import com.cisco.dcbu.sm.common.type.PlatformType;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.LanImpl;
import com.cisco.dcbu.sm.server.model.ServiceUtil;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class CdpShallow implements CdpHandler {

	/**
	 * Overall state reported by getStatus only while no task has been submitted; once futuresList
	 * is non-empty the futures decide the answer instead.
	 */
	CdpDiscoveryStatusEnum status = CdpDiscoveryStatusEnum.None;
	/**
	 * Hop limit checked by every SiteScanCallable; the constructor always overwrites this default.
	 */
	int hopMax = 3;
	/**
	 * SNMP timeout in milliseconds, applied to each peer and request PDU; the constructor derives
	 * it from its seconds argument.
	 */
	int snmptimeout = 3000;

	/**
	 * Fixed pool that runs one SiteScanCallable per entry accepted by addEntry; interrupt shuts it
	 * down.
	 */
	ExecutorService pool;
	CompletionService<CdpDiscoveryStatusEnum> ecs;
	/**
	 * keeping track of discovered entries
	 */
	private final Collection<CdpCacheEntry> processed = Collections.synchronizedSet(new HashSet<CdpCacheEntry>());

	/**
	 * keeping track of all the discovered edges
	 */
	private final Collection<CdpShallowNeighbors> edges = Collections
			.synchronizedList(new ArrayList<CdpShallowNeighbors>());

	/**
	 * the SnmpUserOpt object for the discovery
	 */
	SnmpUserOpt snmpuser;
	/**
	 * Session opened once in the constructor and passed to every SiteScanCallable.
	 */
	SnmpSession session;
	private Logger _Logger = Logger.getLogger("fms.disc");

	/**
	 * to allow trigger after complete retrieve of the snmp poll responses...
	 */
	ArrayList<Future<CdpDiscoveryStatusEnum>> futuresList = new ArrayList<Future<CdpDiscoveryStatusEnum>>();

	/**
	 * Constructor
	 * 
	 * @param user
	 *            - the SnmpUserOpt object for the discovery
	 * @param maxHops
	 *            - the max hopper to discover, 0 - immediate, 1- max 1 hop, etc
	 * @param secTimeout
	 *            - the snmp timeout in seconds (1 to 60, otherwise 5)
	 */
	public CdpShallow(SnmpUserOpt user, int maxHops, int secTimeout) {

		// A secTimeout outside 1..60 becomes 5, so 0 gives 5000 ms and 30 gives 30000 ms.
		snmpuser = user;
		this.hopMax = maxHops;
		status = CdpDiscoveryStatusEnum.Init;
		pool = Executors.newFixedThreadPool(16);
		if (secTimeout < 1 || secTimeout > 60)
			secTimeout = 5;
		snmptimeout = secTimeout * 1000;
		session = SnmpSession.getInstance("udp");

		try {
			session.open();
		} catch (IOException e1) {
		}

		// Resolves the seven CdpCache_MibCmds column names to numeric OIDs in the same order, so
		// CdpCacheOids[i] pairs with the column index constants used when parsing the bulk
		// response; the array is static and each constructor rebuilds it.
		CdpCacheOids = new int[CdpCache_MibCmds.length][];
		for (int i = 0; i < CdpCache_MibCmds.length; i++) {
			CdpCacheOids[i] = MibNode.get(CdpCache_MibCmds[i]).getOid();
		}
	}

	/**
	 * current discovery status
	 * 
	 * @return - CdpDiscoveryStatusEnum
	 */
	public CdpDiscoveryStatusEnum getStatus() {

		// Before any task is submitted, the plain status field is the answer, such as Init or the
		// Complete set after the fakedata shortcut.
		if (futuresList.isEmpty()) {
			return status;
		}

		// Cancelled futures also count as done, so after interrupt has cancelled every pending
		// task this loop reports Complete.
		boolean completed = true;
		for (Future<CdpDiscoveryStatusEnum> f : futuresList) {
			if (!f.isDone()) {
				completed = false;
			}
		}

		if (!completed) {
			return CdpDiscoveryStatusEnum.InProgress;
		}

		return CdpDiscoveryStatusEnum.Complete;
	}

	/**
	 * Set by discover when more than one seed is given; while true, SiteScanCallable walks
	 * neighbors even at or beyond hopMax.
	 */
	private boolean multiSeed = false;

	public boolean isMultiSeed() {
		return multiSeed;
	}

	/**
	 * special post scan processing for cleaning up scan result
	 * 
	 * currently it will remove duplicates found (or merge over from one entry
	 * to another on being a better copy (i.e. appears in other's scan
	 */
	public void cleanup() {

		// Entries are copied into cleanList in iteration order, and a later entry equal to one
		// already kept is merged into it instead of being added again.
		ArrayList<CdpCacheEntry> cleanList = new ArrayList<CdpCacheEntry>();

		// Switches already in the database, each holding primary address and device id, used to
		// mark entries as known.
		ArrayList<CdpCacheEntry> knownList = getLanDeviceIds();

		for (Iterator<CdpCacheEntry> it = processed.iterator(); it.hasNext();) {
			CdpCacheEntry e = it.next();

			if (cleanList.contains(e)) {

				for (CdpCacheEntry m : cleanList) {
					if (m.equals(e)) {
						// Merge rule: a lower hop count wins; when the kept entry's hop count is
						// not higher, a non-empty primary address from the duplicate is copied
						// over instead.
						if (m.getHopCount() > e.getHopCount()) {
							// take the one with a lower hop count
							m.setHopCount(e.getHopCount());
						} else {
							// check primary and use nonzero...
							if (e.getPrimary() != null && e.getPrimary().length() > 0) {
								m.setPrimary(e.getPrimary());
							}
						}
					}
				}

				continue;
			}

			if (knownList.contains(e)) {
				e.setKnown(true);
			}

			// Only an authenticated, reachable, valid entry that is not already managed becomes
			// selectable; the other reasons are tried in fixed priority, so an entry that is both
			// unreachable and unauthenticated gets "timeout", and a known entry gets "already
			// managed" regardless of its other flags.
			if (e.isAuth() && !e.isKnown() && e.isReachable() && e.isValid()) {
				e.setSelectable(true);
				e.setStatusReason("manageable");
			} else {
				if (e.isKnown()) {
					e.setStatusReason("already managed");
				} else if (!e.isReachable()) {
					e.setStatusReason("timeout");
				} else if (!e.isAuth()) {
					// Keeps a reason already set during the scan, such as the password-length
					// message, and only fills in a generic one when none exists.
					if (e.getStatusReason() == null || e.getStatusReason().trim().equals("")) {
						e.setStatusReason("unknown user/pass");
					}
				} else if (!e.isValid()) {
					if (e.getStatusReason() == null || e.getStatusReason().trim().equals("")) {
						e.setStatusReason("unsupported");
					}
				}
			}
			// Every first occurrence is kept, selectable or not, so the display still lists
			// devices that cannot be managed with their reason.
			cleanList.add(e);
		}

		// clean up the processed list with the clean one
		processed.clear();
		for (CdpCacheEntry e : cleanList) {
			// Entries without a device id fall back to their primary address, so edges and
			// getHiddenEdges can key every node by deviceIndex.
			if (e.getDeviceIndex() == null || e.getDeviceIndex().length() == 0)
				e.setDeviceIndex(e.getPrimary());
			processed.add(e);
		}

		// now also go ahead and clean up the edges, we remove all the edges
		// where source or destination isn't in the clean list
		ArrayList<CdpShallowNeighbors> cleanEdges = new ArrayList<CdpShallowNeighbors>();

		for (CdpShallowNeighbors n : edges) {
			// Edges with an empty end are dropped outright; the remaining ones survive only when
			// both ids match the deviceIndex of some entry in the cleaned set.
			if (n.getDstId() == null || n.getDstId().length() == 0 || n.getSrcId() == null
					|| n.getSrcId().length() == 0) {
				continue;
			}

			boolean foundSrc = false;
			boolean foundDst = false;
			for (CdpCacheEntry e : processed) {
				if (!foundDst && e.getDeviceIndex() != null && e.getDeviceIndex().equals(n.getDstId())) {
					foundDst = true;
				}
				if (!foundSrc && e.getDeviceIndex() != null && e.getDeviceIndex().equals(n.getSrcId())) {
					foundSrc = true;
				}
			}

			if (foundSrc && foundDst) {
				cleanEdges.add(n);
			}
		}

		// Replaces the shared list contents in place rather than the reference, because the field
		// is final and worker threads hold the same list.
		edges.clear();
		edges.addAll(cleanEdges);

	}

	/**
	 * query to retrieve all the node entries processed (or still in progress)
	 * 
	 * @return ArrayList<CdpCacheEntry>
	 */
	public ArrayList<CdpCacheEntry> getNodes() {
		// Returns a snapshot containing only entries for which isUsed holds; later changes to
		// processed do not alter the returned list.
		ArrayList<CdpCacheEntry> nodeList = new ArrayList<CdpCacheEntry>();

		for (Iterator<CdpCacheEntry> it = processed.iterator(); it.hasNext();) {
			CdpCacheEntry e = it.next();
			if (e.isUsed())
				nodeList.add(e);
		}
		return nodeList;
	}

	public AdminShallowDiscoverNodeDO[] getDisplayNodes() {
		// The array is sized from processed before iterating, so it assumes no worker adds entries
		// while this runs, which holds once the scan has finished.
		AdminShallowDiscoverNodeDO[] nodeList = new AdminShallowDiscoverNodeDO[processed.size()];
		int i = 0;

		for (Iterator<CdpCacheEntry> it = processed.iterator(); it.hasNext();) {
			CdpCacheEntry ce = it.next();
			_Logger.info("CDP Scan result for " + ce.toString());
			AdminShallowDiscoverNodeDO node = new AdminShallowDiscoverNodeDO();
			node.setAuth(ce.isAuth());
			node.setDeviceIndex(ce.getDeviceIndex());
			node.setIpaddr(ce.getPrimary());
			node.setPlatform(ce.getPlatform());
			node.setReachable(ce.isReachable());
			node.setSelectable(ce.isSelectable());
			node.setKnown(ce.isKnown());
			node.setSysName(ce.getSysName());
			node.setVersion(ce.getVersion());
			node.setValid(ce.isValid());
			node.setStatusReason(ce.getStatusReason());

			// populate from other relative fields if missing
			if (node.getSysName() == null || node.getSysName().length() == 0) {
				node.setSysName(node.getIpaddr());
			}

			if (node.getSysName() == null || node.getSysName().length() == 0 || node.getSysName().equals("0.0.0.0")) {
				node.setSysName(node.getPlatform());
			}

			nodeList[i++] = node;
		}
		return nodeList;
	}

	/**
	 * query to retrieve all the processed edges
	 * 
	 * @return ArrayList<CdpShallowNeighbors>
	 */
	public ArrayList<CdpShallowNeighbors> getEdges() {
		// Copies the shared edges into a new list, so callers may modify the result without
		// touching the discovery state.
		ArrayList<CdpShallowNeighbors> edgeList = new ArrayList<CdpShallowNeighbors>();

		for (Iterator<CdpShallowNeighbors> it = edges.iterator(); it.hasNext();) {
			CdpShallowNeighbors e = it.next();
			edgeList.add(e);
		}
		return edgeList;
	}

	public AdminShallowDiscoverEdgeDO[] getDisplayEdges() {
		// Maps each neighbor pair to a transfer object carrying only the source and destination
		// device ids.
		AdminShallowDiscoverEdgeDO[] edgeList = new AdminShallowDiscoverEdgeDO[edges.size()];
		int i = 0;

		for (Iterator<CdpShallowNeighbors> it = edges.iterator(); it.hasNext();) {
			CdpShallowNeighbors e = it.next();
			AdminShallowDiscoverEdgeDO edge = new AdminShallowDiscoverEdgeDO();

			edge.setSrcId(e.getSrcId());
			edge.setDstId(e.getDstId());

			edgeList[i++] = edge;
		}
		return edgeList;
	}

	/**
	 * Splits the node set into connected groups through the edges and returns one extra edge from
	 * the first group's first node to the first node of every other group, so the display forms a
	 * single connected picture. For example groups {A,B}, {C} and {D,E} give the edges A-C and
	 * A-D; a single group gives an empty array.
	 */
	public AdminShallowDiscoverEdgeDO[] getHiddenEdges() {
		ArrayList<AdminShallowDiscoverEdgeDO> hiddenList = new ArrayList<AdminShallowDiscoverEdgeDO>();
		// Keyed by deviceIndex, so cleanup should have run first to give every node an id; nodes
		// sharing an id keep only the last one seen.
		HashMap<String, CdpCacheEntry> nodeMap = new HashMap<String, CdpCacheEntry>();

		HashSet<CdpCacheEntry> freeNodes = new HashSet<CdpCacheEntry>();
		ArrayList<ArrayList<CdpCacheEntry>> graphList = new ArrayList<ArrayList<CdpCacheEntry>>();

		freeNodes.addAll(processed);
		HashSet<CdpShallowNeighbors> edgeList = new HashSet<CdpShallowNeighbors>();
		// Works on a copy of the edges so that removing traversed edges does not alter the shared
		// list.
		edgeList.addAll(edges);

		for (CdpCacheEntry n : processed) {
			nodeMap.put(n.getDeviceIndex(), n);
		}

		// Each node still in freeNodes starts a new group; nodes reached from an earlier group
		// were removed from freeNodes and are skipped here.
		for (CdpCacheEntry n : processed) {
			if (freeNodes.contains(n)) {

				ArrayList<CdpCacheEntry> graph = new ArrayList<CdpCacheEntry>();
				graph.add(n);

				// not all checked node are in the graph list, as some node
				// doesn't have any valid edges, those also need to be removed
				// from the free node list
				ArrayList<CdpCacheEntry> checkNodes = new ArrayList<CdpCacheEntry>();

				checkNodes.add(n);

				// Breadth-first walk: each dequeued node is removed from freeNodes and each edge
				// touching it is consumed once, adding the partner node to the group and queue if
				// not already present.
				while (!checkNodes.isEmpty()) {
					CdpCacheEntry check = checkNodes.remove(0);

					freeNodes.remove(check); // no longer needed

					// look for n in the edge list

					for (Iterator<CdpShallowNeighbors> edgeIt = edgeList.iterator(); edgeIt.hasNext();) {
						CdpShallowNeighbors edge = edgeIt.next();

						String partner = null;
						if (edge.getSrcId() != null && edge.getSrcId().equals(check.getDeviceIndex())) {
							partner = edge.getDstId();
						} else if (edge.getDstId() != null && edge.getDstId().equals(check.getDeviceIndex())) {
							partner = edge.getSrcId();
						}

						if (partner != null) {
							// Removing the edge stops it from being followed again from its other
							// end, which keeps the walk finite.
							edgeIt.remove();

							CdpCacheEntry pNode = nodeMap.get(partner);

							if (!graph.contains(pNode)) {
								checkNodes.add(pNode);
								graph.add(pNode);
							}
						}

					}
				}

				graphList.add(graph);
			}
		}
		// The first element of each group is the node that started it, so the root link always
		// points from the first group's starting node.
		if (graphList.size() > 1) {
			CdpCacheEntry root = graphList.get(0).get(0);

			for (int i = 1; i < graphList.size(); i++) {
				CdpCacheEntry gRoot = graphList.get(i).get(0);

				AdminShallowDiscoverEdgeDO hidden = new AdminShallowDiscoverEdgeDO();

				hidden.setSrcId(root.getDeviceIndex());
				hidden.setDstId(gRoot.getDeviceIndex());

				hiddenList.add(hidden);
			}
		}

		return hiddenList.toArray(new AdminShallowDiscoverEdgeDO[hiddenList.size()]);
	}

	public ArrayList<CdpCacheEntry> getLanDeviceIds() {
		ArrayList<CdpCacheEntry> deviceIds = new ArrayList<CdpCacheEntry>();

		// Addresses in ETHSWITCH are read as raw bytes and turned into text with InetAddress, so a
		// 4-byte value yields a dotted IPv4 string that can match a discovered primary address.
		String sql = "SELECT GLOBAL_DEVICE_ID, IP_ADDRESS FROM ETHSWITCH";

		PreparedStatement stmt = null;
		ResultSet rs = null;

		Connection con = null;
		try {
			con = ConnectionManager.getConnection();
			stmt = con.prepareStatement(sql);

			rs = SQLLoader.execute(stmt);

			while (rs.next()) {
				String devid = rs.getString(1);
				byte[] ipAddress = rs.getBytes(2);

				// Rows without an address are skipped, so those switches never mark a discovered
				// entry as known.
				if (ipAddress == null) {
					continue;
				}

				String ip = InetAddress.getByAddress(ipAddress).getHostAddress();

				CdpCacheEntry entry = new CdpCacheEntry();
				entry.setPrimary(ip);
				entry.setDeviceIndex(devid);

				deviceIds.add(entry);
			}

		} catch (Exception e) {
			// Any failure returns the rows collected so far, possibly none; the finally block
			// still closes the result set, statement and connection.
			return deviceIds;
		} finally {
			if (rs != null)
				DbUtil.close(rs);
			if (stmt != null)
				DbUtil.close(stmt);
			DbUtil.close(con);
		}
		return deviceIds;
	}

	public void display() {
		// for run time debug
		System.out.println("processed size: " + processed.size());
		System.out.println("futures size: " + futuresList.size());
		for (Iterator<CdpCacheEntry> it = processed.iterator(); it.hasNext();) {
			CdpCacheEntry e = it.next();
			System.out.println(e.toString());
		}

		for (Future<CdpDiscoveryStatusEnum> f : futuresList) {
			if (f.isCancelled()) {
				System.out.println("Future cancelled");
			}
			if (f.isDone()) {
				System.out.println("Future done");
				try {
					System.out.println("Future done" + f.get().toString());
				} catch (InterruptedException e) {
					System.out.println("Future done Interrupted...");
					e.printStackTrace();
				} catch (ExecutionException e) {
					System.out.println("Future done" + e.getMessage());
					e.printStackTrace();
				}
			}
		}

		for (CdpShallowNeighbors s : edges) {
			System.out.println("edge " + s.getSrcId() + " <-> " + s.getDstId());
		}

	}

	/*
	 * public service APIs
	 */

	/**
	 * starts/initiate the discovery, java class working thread for discovery
	 * task creation
	 * 
	 * @param ipList
	 *            - the seed addresses
	 */
	public void discover(ArrayList<String> ipList) {
		_Logger.info("Shallow CDP Discovery initated for " + ipList);
		// Status becomes InProgress here, but getStatus only reports it while futuresList is still
		// empty.
		status = CdpDiscoveryStatusEnum.InProgress;

		if (ipList.size() > 1) {
			// if multiple seed, need to set suitable flag
			multiSeed = true;
		}

		// A single seed containing "10.10.10." skips all SNMP work and fills the results with
		// generated data through fakedata.
		if (ipList.size() == 1 && ipList.get(0).indexOf("10.10.10.") >= 0) {
			fakedata(ipList.get(0));

			status = CdpDiscoveryStatusEnum.Complete;
			return;
		}

		// Each seed enters at hop 0 with both address fields set to the given string; addEntry
		// submits a scan task for it unless an equal entry is already present.
		for (String s : ipList) {
			CdpCacheEntry e = new CdpCacheEntry();
			e.setAddr(s);
			e.setPrimary(s);
			e.setHopCount(0);
			addEntry(e);
		}
	}

	/**
	 * for test purpose
	 * 
	 * @param s
	 */
	public void fakedata(String s) {
		// 10.10.10.xxx
		String[] sl = s.split("\\.");
		int cnt = Integer.valueOf(sl[sl.length - 1]);

		Random r = new Random();

		// first create nodes
		for (int i = 0; i < cnt; i++) {
			CdpCacheEntry e = new CdpCacheEntry();
			e.setPrimary("10.10.10." + i);
			e.setHopCount(0);
			e.setAuth(true);
			e.setDeviceIndex("DEV_ID00" + i);
			e.setKnown(false);
			e.setPlatform("N7K");
			e.setReachable(true);
			e.setSelectable(true);
			e.setSysName("CSN-" + i);
			e.setValid(true);
			e.setVersion("6.2.1");

			processed.add(e);
		}

		// now add some random edges
		for (int i = 0; i < cnt; i++) {

			// Nodes already touched by an earlier generated edge get no edges of their own.
			boolean found = false;
			String dev = "DEV_ID00" + i;
			for (CdpShallowNeighbors nc : edges) {
				if (nc.getSrcId().equals(dev) || nc.getDstId().equals(dev)) {
					found = true;
					break;
				}
			}

			if (found) {
				continue;
			}

			// The random draw is mapped to an extra-edge count: 6 to 9 become 0, 4 and 5 become 1,
			// and 0 to 3 stay, so with the inclusive loop below a node gets one to four edge
			// attempts; a draw of 7 gives one edge, 2 gives three.
			int ncon = r.nextInt(10);
			if (ncon > 5)
				ncon = 0;
			if (ncon > 3)
				ncon = 1;

			for (int j = 0; j <= ncon; j++) {
				int neb = r.nextInt(cnt);
				// A partner equal to the node itself is moved one index down, wrapping from 0 to
				// the last node.
				if (neb == i) {
					neb--;
					if (neb < 0) {
						neb = cnt - 1;
					}
				}

				CdpShallowNeighbors n = new CdpShallowNeighbors();
				n.setSrcId("DEV_ID00" + i);
				n.setDstId("DEV_ID00" + neb);

				if (!edges.contains(n)) {
					edges.add(n);
				}
			}
		}
	}

	/**
	 * stops the discovery process (interrupt everything)
	 */
	public void interrupt() {
		_Logger.warn("Shallow CDP Discovery interrupted");
		// A finished scan is left untouched, so its status stays Complete.
		if (status.equals(CdpDiscoveryStatusEnum.Complete)) {
			// if complete nothing to interrupt
			return;
		}
		status = CdpDiscoveryStatusEnum.Interrupted;
		// Shutting the pool down rejects later submissions, so a running task that still reaches
		// addEntry gets a RejectedExecutionException from submit.
		pool.shutdown();
		for (Future<CdpDiscoveryStatusEnum> f : futuresList) {
			if (!f.isDone()) {
				// Cancelling with true interrupts running threads; call checks the interrupt flag
				// at its start, after peer setup and before each neighbor row.
				f.cancel(true);
			}
		}
	}

	// classes for the service APIs

	public class SiteScanCallable implements Callable<CdpDiscoveryStatusEnum> {

		SnmpUserOpt snmpUserOpt;
		CdpCacheEntry cdpentry;
		CdpHandler cdphandler;
		SnmpSession session;
		/**
		 * Per-task status; call sets it to InProgress before the neighbor walk, but only the
		 * returned value reaches getStatus through the future.
		 */
		CdpDiscoveryStatusEnum status = CdpDiscoveryStatusEnum.None;

		public SiteScanCallable(SnmpUserOpt user, SnmpSession snmpsession, CdpCacheEntry entry, CdpHandler handler) {
			snmpUserOpt = user;
			cdpentry = entry;
			cdphandler = handler;
			status = CdpDiscoveryStatusEnum.Init;
			session = snmpsession;
		}

		public String trim(String s) {
			if (s != null && s.startsWith("/")) {
				return s.substring(1);
			}
			return s;
		}

		public CdpDiscoveryStatusEnum call() {
			_Logger.debug(Thread.currentThread().getId() + " starting for " + cdpentry.getPrimary());
			long totalStart = System.currentTimeMillis();
			if (Thread.currentThread().isInterrupted()) {
				return (CdpDiscoveryStatusEnum.Interrupted);
			}

			InetAddress swIP = null;
			// An entry without a primary address keeps swIP null and is returned as Complete below
			// without changing its flags.
			if (cdpentry.getPrimary() != null) {
				try {
					swIP = InetAddress.getByName(cdpentry.getPrimary());

					// Wildcard and loopback addresses are marked invalid and unreachable so
					// cleanup reports them as "timeout" rather than as selectable.
					if (swIP.isAnyLocalAddress() || swIP.isLoopbackAddress()) {
						swIP = null;
					}
					if (swIP == null) {
						// prune off from processing list for invalid
						// addresses...
						cdpentry.setValid(false);
						cdpentry.setSelectable(false);
						cdpentry.setReachable(false);
						cdpentry.setAuth(false);
					}
				} catch (UnknownHostException e1) {
					swIP = null;
				}
			}

			if (swIP == null) {
				// avoid addresses 0.0.0.0 and 127.0.0.1
				_Logger.debug("Pruned one entry, no valid ip " + cdpentry.getPrimary());
				long totalEnd = System.currentTimeMillis();
				long totalTime = (totalEnd - totalStart) / 1000;
				_Logger.trace(Thread.currentThread().getId() + " took " + totalTime + " seconds");
				return (CdpDiscoveryStatusEnum.Complete);
			}

			SnmpPeer peer = null;
			long start = System.currentTimeMillis();
			// Handle if we have SNMP V3 connections.
			try {
				// SNMPv3 credentials are checked against the snmp.minPasswordLength system
				// property, default 8, before any peer is built.
				if (snmpUserOpt.isV3()) {
					// Before we create snmp peer validate password
					int minPasswordLength = Integer.valueOf(System.getProperty("snmp.minPasswordLength", "8"));
					// If the length of password is below minimum log error
					// message and return.
					if ((snmpUserOpt.getPassword().length() == 0) || (snmpUserOpt.getPassword().length() < minPasswordLength)) {
						
						// A configured minimum of 0 is raised to 1 only for the message, so an
						// empty password reports "password less than 1 chars"; with the default,
						// "abc" reports "password less than 8 chars".
						if (minPasswordLength == 0) minPasswordLength++; 
						_Logger.error("The password must have at least " + minPasswordLength + " charaters");
						cdpentry.setReachable(true);
						cdpentry.setAuth(false);
						cdpentry.setStatusReason("password less than " + minPasswordLength + " chars");
						return (CdpDiscoveryStatusEnum.ErrorSnmpSession);
					}
					// Create SNMP V3 peer
					peer = ServiceUtil.createSnmpPeer(swIP, snmpUserOpt, DCManager.getInstance().getSnmpSession(),
							SnmpSession._PreferTcp);

				} else {

					// SNMPv2/1 may be disabled through the snmp.v3only
					// system property
					Boolean v3Only = Boolean.parseBoolean(System.getProperty("snmp.v3only"));
					// With snmp.v3only set to true, non-v3 credentials are refused: the entry
					// counts as reachable and authenticated but invalid, so cleanup keeps this
					// reason.
					if (v3Only == true) {
						_Logger.error("SNMPv2/1 is not supported");
						cdpentry.setReachable(true);
						cdpentry.setAuth(true);
						cdpentry.setValid(false);
						cdpentry.setStatusReason("SNMPv2/1 is not supported");
						return (CdpDiscoveryStatusEnum.ErrorSnmpSession);

					}

					// already determined V12
					peer = new SnmpPeer(swIP, snmpUserOpt.getCommunity(), null, SnmpSession.getInstance("udp"));
				}

				// Zero retries means each request waits at most one timeout period.
				peer.setTimeout(snmptimeout);
				peer.setRetries(0);

			} catch (SnmpException e) {
				// Any failure other than a timeout means the device answered, so it is marked
				// reachable; a timeout leaves the flag as it was.
				if (!e.isTimeOut()) {
					cdpentry.setReachable(true);
				}
				_Logger.debug("Finished for " + cdpentry.getPrimary() + " snmp exception " + e.getMessage());
				long totalEnd = System.currentTimeMillis();
				long totalTime = (totalEnd - totalStart) / 1000;
				_Logger.trace(Thread.currentThread().getId() + " took " + totalTime + " seconds");
				if (peer != null) {
					peer.close();
				}
				return (CdpDiscoveryStatusEnum.Complete);
			}
			long end = System.currentTimeMillis();
			long took = ((end - start) / 1000);
			_Logger.debug("Peer init for " + cdpentry.getPrimary() + " took " + took + " seconds");
			// Reaching this point counts as both reachable and authenticated before any request
			// has been answered; a failed GET below resets both.
			cdpentry.setReachable(true);
			cdpentry.setAuth(true);
			if (Thread.currentThread().isInterrupted()) {
				peer.close();
				_Logger.info("CDP scan is interrupted for " + cdpentry.getAddr());
				return (CdpDiscoveryStatusEnum.Interrupted);
			}

			// First make a request to get system discovery info
			_Logger.debug("Walking " + swIP.getHostAddress());

			// Positions in this array fix which response variable each later getVar call reads: 0
			// sysName, 1 and 7, 8, 11 and 5 model names, 2 device id, 3 sysObjectID, 4 the main
			// software revision, and 6, 9, 10, 12 to 16 fallback revisions tried in that order.
			SnmpOID[] SysVars = new SnmpOID[17];
			SysVars[0] = new SnmpOID(MibNode.get("sysName").getOid(), 0);
			SysVars[1] = new SnmpOID(MibNode.get("entPhysicalModelName").getOid(), 0);
			SysVars[2] = new SnmpOID(MibNode.get("cdpGlobalDeviceId").getOid(), 0);

			SysVars[3] = new SnmpOID(MibNode.get("sysObjectID").getOid(), 0);
			SysVars[4] = new SnmpOID(MibNode.get("entPhysicalSoftwareRev").getOid(), 0);

			// inventory related platform info
			SysVars[5] = new SnmpOID(MibNode.get("entPhysicalModelName").getOid(), 10);
			SysVars[6] = new SnmpOID(MibNode.get("entPhysicalSoftwareRev").getOid(), 22);

			SysVars[7] = new SnmpOID(MibNode.get("entPhysicalModelName").getOid(), 1);
			SysVars[8] = new SnmpOID(MibNode.get("entPhysicalModelName").getOid(), 2);
			SysVars[9] = new SnmpOID(MibNode.get("entPhysicalSoftwareRev").getOid(), 23);
			SysVars[10] = new SnmpOID(MibNode.get("entPhysicalSoftwareRev").getOid(), 30);

			SysVars[11] = new SnmpOID(MibNode.get("entPhysicalModelName").getOid(), 22);
			SysVars[12] = new SnmpOID(MibNode.get("entPhysicalSoftwareRev").getOid(), 1000);
			
			SysVars[13] = new SnmpOID(MibNode.get("entPhysicalSoftwareRev").getOid(), 25);

			SysVars[14] = new SnmpOID(MibNode.get("entPhysicalSoftwareRev").getOid(), 27);
			SysVars[15] = new SnmpOID(MibNode.get("entPhysicalSoftwareRev").getOid(), 31);
			SysVars[16] = new SnmpOID(MibNode.get("entPhysicalSoftwareRev").getOid(), 24);

			// 0xA0: SNMP GetRequest PDU
			SnmpPDU reqPdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(17));
			reqPdu.setTimeout(snmptimeout);
			reqPdu.setRetries(0);
			reqPdu.setResourceUnavailableRetries(0);
			reqPdu.addNull(SysVars[0]);
			reqPdu.addNull(SysVars[1]);
			reqPdu.addNull(SysVars[2]);
			reqPdu.addNull(SysVars[3]);
			reqPdu.addNull(SysVars[4]);
			reqPdu.addNull(SysVars[5]);
			reqPdu.addNull(SysVars[6]);
			reqPdu.addNull(SysVars[7]);
			reqPdu.addNull(SysVars[8]);
			reqPdu.addNull(SysVars[9]);
			reqPdu.addNull(SysVars[10]);
			reqPdu.addNull(SysVars[11]);
			reqPdu.addNull(SysVars[12]);
			reqPdu.addNull(SysVars[13]);
			reqPdu.addNull(SysVars[14]);
			reqPdu.addNull(SysVars[15]);
			reqPdu.addNull(SysVars[16]);

			peer.setTimeout(snmptimeout);

			SnmpPDU rspPdu = null;
			try {
				rspPdu = peer.send(reqPdu);

			} catch (SnmpException e) {
				_Logger.error(e);
				cdpentry.setValid(false);
				cdpentry.setSelectable(false);
				cdpentry.setReachable(false);
				cdpentry.setAuth(false);
			}

			// A failed or unanswered GET ends the task with an error status and no neighbor walk.
			if (rspPdu == null) {
				// The element wasn't happy with request
				peer.close();

				long totalEnd = System.currentTimeMillis();
				long totalTime = (totalEnd - totalStart) / 1000;
				_Logger.trace(Thread.currentThread().getId() + " took " + totalTime + " seconds");
				return (CdpDiscoveryStatusEnum.ErrorSnmpSession);
			}

			SnmpVar var = rspPdu.getVar(0);
			String sysName = var.toString();

			if (sysName != null && sysName.length() > 0) {
				cdpentry.setSysName(sysName);
			}

			var = rspPdu.getVar(1);
			String model = var.toString();
			if (model != null && model.length() > 0) {
				// "n/a" is skipped everywhere here so it never replaces a platform or version.
				if (!model.equals("n/a")) {
					cdpentry.setPlatform(model);
				}
			}

			// start platform discovery
			PlatformType t = null;
			try {
				// Platform detection makes its own SNMP requests on the same peer; failure leaves
				// t null, which skips the validity check, the isCATSwitch model override and the
				// isUCS cluster handling.
				t = CdpSnmpAdapter.getPlatformType(peer);
			} catch (SnmpException e) {
				_Logger.debug("CdpSnmpAdapter.getPlatformType exception", e);
			}
			if (t != null) {
				boolean valid = LanImpl.isAllowedCdpDevice(t);
				cdpentry.setValid(valid);
				// For platforms passing isCATSwitch the model is taken from entity index 1, or
				// index 2 when index 1 is empty or "n/a".
				if (PlatformType.isCATSwitch(t)) {
					var = rspPdu.getVar(7);
					model = var.toString();

					if (model != null && model.length() > 0 && !model.equals("n/a")) {
						cdpentry.setPlatform(model);
						_Logger.debug("platform " + cdpentry.getPlatform());
					} else {
						var = rspPdu.getVar(8);
						model = var.toString();

						if (model != null && model.length() > 0) {
							if (!model.equals("n/a")) {
								cdpentry.setPlatform(model);
								_Logger.debug("platform " + cdpentry.getPlatform());
							}
						}
					}
				}
			}

			var = rspPdu.getVar(2);
			String deviceId = var.toString();
			if (deviceId != null && deviceId.length() > 0) {
				// use serial number
				List<String> values = CdpSnmpAdapter.serialNumMap.get(peer.getAddress().getHostAddress());
				if (values != null) {
					cdpentry.setDeviceIndex(values.get(0));
				} else {
					cdpentry.setDeviceIndex(deviceId);
				}
			}

			// for a UCS cluster, also scan the peer fabric interconnect
			if (PlatformType.isUCS(t)) {
				if (snmpUserOpt.isV3() && Boolean.parseBoolean(System.getProperty("cdp.discoverUcsClusterInfo", "true"))) {
					try {
						// An entry created by addUCSEntry was linked with its IP address as
						// destination id; now that the real device id is known, the first edge
						// pointing at that IP is rewritten to it.
						if (cdpentry.isUcsClusterDiscovered()) {
							// add cluster id.
							for (Iterator<CdpShallowNeighbors> edgeIter = edges.iterator(); edgeIter.hasNext();) {
								CdpShallowNeighbors n = edgeIter.next();
								if (n.getDstId() != null && n.getDstId().equals(cdpentry.getPrimary())) {
									n.setDstId(cdpentry.getDeviceIndex());
									break;
								}
							}
						} else {
							long startTime = System.currentTimeMillis();
							UcsClusterBase ucsCluster = UcsManager.getInstance().getUcsCluster(cdpentry.getPrimary(),
									snmpUserOpt.getUsername(), snmpUserOpt.getPassword());
							long endTime = System.currentTimeMillis();
							long totalTime = (endTime - startTime) / 1000;
							_Logger.debug("ucsCluster took " + totalTime + " seconds");
							if (ucsCluster.isCluster()) {

								// Whichever cluster member this address is, the other member is
								// queued: the cluster or primary address adds the secondary,
								// anything else adds the primary.
								if (cdpentry.getPrimary().equals(ucsCluster.getClusterAddress())
										|| cdpentry.getPrimary().equals(ucsCluster.getPrimaryIp())) {
									addUCSEntry(cdpentry, ucsCluster.getSecondaryIp());
								} else {
									addUCSEntry(cdpentry, ucsCluster.getPrimaryIp());
								}
							}

						}
					} catch (Exception e) {
						_Logger.error("Unable to get UCS cluster infor for the IP: " + cdpentry.getPrimary() + " " + e.getMessage());
					}
				}
			}

			var = rspPdu.getVar(4);
			String version = var.toString();
			if (version != null && version.length() > 0) {

				// Only text after "Version " up to the next whitespace is kept, so "System
				// Software, Version 6.2(1) RELEASE" becomes "6.2(1)"; text without "Version"
				// leaves the version unset here.
				if (version != null && version.indexOf("Version") >= 0) {
					Pattern p = Pattern.compile("Version (\\S+)");
					Matcher m = p.matcher(version);
					if (m.find()) {
						version = m.group(1);
						cdpentry.setVersion(version);
					}
				}
			}

			// cdp platform name
			if (t != null && t == PlatformType.N1KV && (cdpentry.getPlatform() == null || (cdpentry.getPlatform()).length() == 0)) {
				var = rspPdu.getVar(11);
				model = var.toString();
				if (model != null && model.length() > 0) {
					if (!model.equals("n/a")) {
						cdpentry.setPlatform(model);
						_Logger.debug("platform " + cdpentry.getPlatform());
					}
				}
			} else {
				var = rspPdu.getVar(5);
				model = var.toString();
				if (model != null && model.length() > 0) {
					if (!model.equals("n/a")) {
						cdpentry.setPlatform(model);
						_Logger.debug("platform " + cdpentry.getPlatform());
					}
				}
			}

			// When every model source was empty or "n/a", the detected platform's device key names
			// the platform.
			if (t != null && (cdpentry.getPlatform() == null || (cdpentry.getPlatform()).length() == 0)) {
				cdpentry.setPlatform(t.getDeviceKey());
				_Logger.debug("platform " + cdpentry.getPlatform());
			}

			// for cdp version field
			if (cdpentry.getVersion() == null) {
				var = rspPdu.getVar(6);
				version = var.toString();

				if (version != null && version.length() > 0 && !version.equals("n/a")) {
					cdpentry.setVersion(version);
				}
			}

			if (cdpentry.getVersion() == null) {
				var = rspPdu.getVar(9);
				version = var.toString();

				if (version != null && version.length() > 0 && !version.equals("n/a")) {
					cdpentry.setVersion(version);
				}
			}

			if (cdpentry.getVersion() == null) {
				var = rspPdu.getVar(10);
				version = var.toString();

				if (version != null && version.length() > 0 && !version.equals("n/a")) {
					cdpentry.setVersion(version);
				}
			}

			if (cdpentry.getVersion() == null) {
				var = rspPdu.getVar(12);
				version = var.toString();

				if (version != null && version.length() > 0 && !version.equals("n/a")) {
					cdpentry.setVersion(version);
				}
			}
			
			if (cdpentry.getVersion() == null) {
				var = rspPdu.getVar(13);
				version = var.toString();

				if (version != null && version.length() > 0 && !version.equals("n/a")) {
					cdpentry.setVersion(version);
				}
			}

			if (cdpentry.getVersion() == null) {
				var = rspPdu.getVar(14);
				version = var.toString();

				if (version != null && version.length() > 0 && !version.equals("n/a")) {
					cdpentry.setVersion(version);
				}
			}

			if (cdpentry.getVersion() == null) {
				var = rspPdu.getVar(15);
				version = var.toString();

				if (version != null && version.length() > 0 && !version.equals("n/a")) {
					cdpentry.setVersion(version);
				}
			}

			if (cdpentry.getVersion() == null) {
				var = rspPdu.getVar(16);
				version = var.toString();

				if (version != null && version.length() > 0 && !version.equals("n/a")) {
					cdpentry.setVersion(version);
				}
			}

			// Without multiple seeds, an entry at or beyond hopMax is probed for its own data but
			// its neighbors are not read; with hopMax 3 a device at hop 3 stops here.
			if (!cdphandler.isMultiSeed() && cdpentry.getHopCount() >= hopMax) {
				_Logger.debug("Reached Max hops, not exploring for " + cdpentry.getPrimary());

				// we won't continue to explore onto others
				long totalEnd = System.currentTimeMillis();
				long totalTime = (totalEnd - totalStart) / 1000;
				_Logger.trace(Thread.currentThread().getId() + " took " + totalTime + " seconds");

				peer.close();

				return (CdpDiscoveryStatusEnum.Complete);
			}

			_Logger.debug("Entry self discovery finished");

			// now go ahead and find all the neighbors
			// send a get bulk and walk the response to gather the neighbor info

			VarBindList vbl = new VarBindList(CdpCacheOids.length);
			for (int i = 0; i < CdpCacheOids.length; i++) {
				vbl.add(CdpCacheOids[i]);
			}
			peer.setTimeout(snmptimeout);

			rspPdu = null;
			try {
				rspPdu = SnmpFetch.getBulk(peer, vbl);
			} catch (SnmpException e) {
				_Logger.error(e);
			}

			if (rspPdu != null) {
				vbl = rspPdu.getVariables();

				if (vbl.size() < CdpCacheOids.length) {
					_Logger.debug("Seems incomplete... the resp length only " + vbl.size());
				}

				// Sets only this task's own status field; the shared status of the outer scan is
				// untouched.
				status = CdpDiscoveryStatusEnum.InProgress;
				int colSize = CdpCacheOids.length;
				// i is advanced by the column loop below
				for (int i = 0; i < vbl.size();) {
					// we will make a new cdp cache entry and keep processing
					// until the end of the column
					// linear search
					int[] oidF = vbl.getVb(i).getOid().getValue();

					CdpCacheEntry cce = new CdpCacheEntry();
					cce.setHopCount(cdpentry.getHopCount() + 1);

					if (Thread.currentThread().isInterrupted()) {
						peer.close();

						_Logger.info("CDP scan is interrupted for " + cdpentry.getAddr());
						return (CdpDiscoveryStatusEnum.Interrupted);
					}
					for (int col = 0; col < colSize; col++) {
						// need to start from i offset

						int[] oid = vbl.getVb(i).getOid().getValue();
						MibNode node = MibNode.oidToNode(oid);

						// A variable from a different column than the one expected is consumed and
						// this column is left empty for the current neighbor.
						if (MibNode.equals(node.getOid(), MibNode.get(CdpCache_MibCmds[col]).getOid()) != 0) {
							i++;
							continue;
						}

						// The last two OID components form the row index; a variable with another
						// index is consumed and skipped so values from different rows are never
						// mixed in one entry.
						if ((oid[oid.length - 2] != oidF[oidF.length - 2]) || (oid[oid.length - 1] != oidF[oidF.length - 1])) {
							// something isn't right
							// not within the column value range
							i++;
							continue;
						}

						if (col == CdpCache_addr_idx) {
							InetAddress addr = null;

							byte[] addrBytes = null;
							try {
					
								// Any non-empty byte array is accepted here; an empty value leaves
								// addr null, the next call throws, and the catch logs the bytes
								// while the neighbor keeps no address.
								addrBytes = vbl.byteValue(i++);
							
								if (addrBytes != null && addrBytes.length > 0) {
									addr = InetAddress.getByAddress(addrBytes);
								}
								cce.setAddr(addr.getHostAddress());
							
							} catch(Throwable e) {
								_Logger.warn("Invalid cdp cached address: " + Arrays.toString(addrBytes));
							}
							
						} else if (col == CdpCache_primMgmtAddr_idx) {
							InetAddress addr = null;

							byte[] addrBytes = null;
							try {
								addrBytes = vbl.byteValue(i++);

								// Only 4- or 16-byte values, IPv4 or IPv6 lengths, become the
								// primary management address.
								if (addrBytes != null && (addrBytes.length == 4 || addrBytes.length == 16)) {
									addr = InetAddress.getByAddress(addrBytes);
									if (col == CdpCache_primMgmtAddr_idx) {
										cce.setPrimary(addr.getHostAddress());
									}
								}
							} catch(Throwable e) {
								_Logger.warn("Invalid cdp cached primary address: " + Arrays.toString(addrBytes));
							}
							
						} else {
							// just throw the entry

							try {
								String s = vbl.stringValue(i++);

								if (col == CdpCache_platf_idx) {

									cce.setPlatform(s);
								} else if (col == CdpCache_sysName_idx) {
									cce.setSysName(s);
								} else if (col == CdpCache_last_change_idx) {
									cce.setLastChange(s);
								} else if (col == CdpCache_deviceId_idx) {
									// use serial number
									List<String> values = CdpSnmpAdapter.serialNumMap.get(peer.getAddress().getHostAddress());
									if (values != null) {
										cce.setDeviceIndex(values.get(0));
									} else {
										cce.setDeviceIndex(s);
									}
								} else if (col == cdpCache_version_idx) {
									if (s != null && s.indexOf("Version") >= 0) {
										Pattern p = Pattern.compile("Version (\\S+)");
										Matcher m = p.matcher(s);
										if (m.find()) {
											s = m.group(1);
										}
									}
									cce.setVersion(s);
								}
							} catch (Exception e) {
							}

						}
					}
					// now add the entries to the list
					// we'll need to add the new info to the processed list to
					// not go into infinite loop
					if (cce.getPrimary() == null && cce.getAddr() != null) {
						cce.setPrimary(cce.getAddr());
					}

					if (cce.isUsed()) {
						boolean exists = false;
						// The entry being scanned is skipped, so a neighbor that describes this
						// device does not merge with it. Matching uses the primary address for
						// entries without a device id, and device id or primary address otherwise;
						// the match fills its missing platform, version and sysName and then
						// stands in for the new object, so edges use its device id.
						for (CdpCacheEntry test : processed) {
							if (test.equals(cdpentry)) {
								continue;
							}

							if (test.getDeviceIndex() == null) {
								// check the primary non-null now
								if (test.getPrimary() != null && cce.getPrimary() != null
										&& cce.getPrimary().equals(test.getPrimary())) {

									// update the result
									test.setDeviceIndex(cce.getDeviceIndex());
									if (test.getPlatform() == null)
										test.setPlatform(cce.getPlatform());

									if (test.getVersion() == null)
										test.setVersion(cce.getVersion());

									if (test.getSysName() == null)
										test.setSysName(cce.getSysName());

									cce = test;
									exists = true;
									break;
								}
							} else {
								if ((cce.getDeviceIndex() != null && cce.getDeviceIndex().equals(test.getDeviceIndex()))
										|| (cce.getPrimary() != null &&
												test.getPrimary() != null &&
												cce.getPrimary().equals(test.getPrimary()))) {
									if (test.getPlatform() == null)
										test.setPlatform(cce.getPlatform());

									if (test.getVersion() == null)
										test.setVersion(cce.getVersion());

									if (test.getSysName() == null)
										test.setSysName(cce.getSysName());

									cce = test;

									exists = true;
									break;
								}
							}
						}

						// New neighbors are queued only while the scanned entry is below hopMax,
						// so with hopMax 3 an entry at hop 2 adds hop-3 neighbors but a multi-seed
						// entry at hop 3 only records edges to them.
						if (!exists && cdpentry.getHopCount() < hopMax) {
							// if we don't already have it under processing
							// list, then we put in the processing list
							// plus we don't chase the hops beyond max hops
							cdphandler.addEntry(cce);
						}

						// The edge is recorded even when the neighbor is not queued, linking the
						// scanned entry to a merged or unexplored node.
						cdphandler.addEdge(cdpentry, cce);
					}

				}
			}
			peer.close();

			long totalEnd = System.currentTimeMillis();
			long totalTime = (totalEnd - totalStart) / 1000;
			_Logger.trace(Thread.currentThread().getId() + " took " + totalTime + " seconds");
			_Logger.debug(Thread.currentThread().getId() + " finished for " + cdpentry.getPrimary());

			return (CdpDiscoveryStatusEnum.Complete);
		}
	}

	/**
	 * Filled by the constructor from CdpCache_MibCmds and shared by all instances.
	 */
	static int[][] CdpCacheOids = null;

	/*
	 * CDP cache MIB columns
	 */
	public static final int CdpCache_addr_idx = 0;
	public static final int CdpCache_primMgmtAddr_idx = 1;
	public static final int CdpCache_platf_idx = 2;
	public static final int cdpCache_version_idx = 3;
	public static final int CdpCache_sysName_idx = 4;
	public static final int CdpCache_last_change_idx = 5;

	public static final int CdpCache_deviceId_idx = 6;

	public static final String[] CdpCache_MibCmds = { "cdpCacheAddress", "cdpCachePrimaryMgmtAddr", "cdpCachePlatform",
			"cdpCacheVersion", "cdpCacheSysName", "cdpCacheLastChange", "cdpCacheDeviceId" };

	/**
	 * Linear search of processed by primary address only, used to avoid queuing a cluster member
	 * twice.
	 */
	private boolean isAlreadyProcessed(String ipAddress) {
		_Logger.debug("Inside isAlreadyProcessed(): " + ipAddress);
		for (Iterator<CdpCacheEntry> iter = processed.iterator(); iter.hasNext();) {
			CdpCacheEntry ent = iter.next();
			_Logger.debug("processed IP: " + ent.getPrimary());
			if (ent.getPrimary() != null && ent.getPrimary().equals(ipAddress)) {
				_Logger.debug("Quick scan already start for the UCS switch: " + ipAddress + ". Returning true!!!");
				return true;
			}
		}
		return false;
	}

	/**
	 * Queues the other cluster member at hop 0 and flagged as cluster-discovered, so its scan
	 * takes the edge-rewriting branch instead of querying the cluster again. Its device id is the
	 * IP address, letting addEdge record the link right away.
	 */
	private void addUCSEntry(CdpCacheEntry source, String ipAddress) {
		_Logger.debug("Inside addUcsEntry(): " + ipAddress);
		_Logger.debug("Source entry IP: " + source.getPrimary());
		if (!isAlreadyProcessed(ipAddress)) {
			_Logger.debug("Starting quick scan for the UCS switch: " + ipAddress);
			CdpCacheEntry e = new CdpCacheEntry();
			e.setAddr(ipAddress);
			e.setPrimary(ipAddress);
			e.setucsClusterDiscovered(true);
			e.setDeviceIndex(ipAddress);
			e.setHopCount(0);
			addEntry(e);
			addEdge(source, e);
		}
	}

	@Override
	public synchronized void addEntry(CdpCacheEntry entry) {
		if (!processed.contains(entry)) {
			_Logger.info("CDP Scan received add entry for " + entry.getPrimary());

			// add the entry into the list
			processed.add(entry);

			Future<CdpDiscoveryStatusEnum> res = pool.submit(new SiteScanCallable(snmpuser, session, entry, this));
			futuresList.add(res);
		} else {
			for (Iterator<CdpCacheEntry> iter = processed.iterator(); iter.hasNext();) {
				CdpCacheEntry ent = iter.next();
				// Stored entries without a device id are never updated here, and an incoming entry
				// without one matches nothing.
				if (ent.getDeviceIndex() != null && ent.getDeviceIndex().equals(entry.getDeviceIndex())) {
					if (entry.getPrimary() != null) {
						ent.setPrimary(entry.getPrimary());
					}
				}
			}
		}
	}

	@Override
	public void addEdge(CdpCacheEntry source, CdpCacheEntry entry) {

		CdpShallowNeighbors n = new CdpShallowNeighbors();
		n.setSrcId(source.getDeviceIndex());
		n.setDstId(entry.getDeviceIndex());
		// Duplicate pairs, as judged by CdpShallowNeighbors equality, are stored only once.
		if (edges.contains(n)) {
			return;
		}
		edges.add(n);
	}
}
