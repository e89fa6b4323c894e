/*
 * Reads and commits a port-security CFS feature on switches over SNMP and reports progress through
 * the StatusIf status methods. Static generatePeer calls resolve a switch name or address to a
 * known switch and return an SnmpPeer that is cached per credential and address. The instance
 * fields stopAction, lastActionSuccess, status and errorException are shared by startCommit, the
 * status callbacks and MergeStatusThread. MergeStatusThread polls cfsMergeStatusValue through
 * getSwitchMergeState, and buildCFSIndex forms its instance index from the feature index and
 * scope, then ends with actionFinished or handleError.
 */
package com.cisco.dcbu.sm.server.ps;

import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.mds.CfsActionCommitter;
import com.cisco.dcbu.lib.mds.zm.ActionEnabler;
import com.cisco.dcbu.lib.mds.zm.StatusIf;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpAggregrate;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.IntArray;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.rif.PortSecurityRif;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class PSBase implements StatusIf {

	public static Logger _Logger = LogManager.getLogger("FM.PSMWizard");

	/**
	 * Milliseconds slept before each merge poll; every constructor call may replace it from the
	 * MERGE_SLEEP_TIME system property.
	 */
	private static int MERGE_SLEEP_TIME = 5000;

	/**
	 * Maximum number of merge polls; with the defaults the thread sleeps at most 4 × 5000 ms = 20
	 * s in total.
	 */
	private static int MERGE_CHECK_TRIES = 4;

	/**
	 * Shared cache of peers keyed by username (v3) or community, followed by the switch address.
	 */
	private static HashMap userIp2Peer = new HashMap();

	protected boolean stopAction;

	protected boolean lastActionSuccess;

	protected ActionEnabler acEnabler;

	protected String status;

	protected Exception[] errorException;

	public PSBase() {
		// A missing or non-numeric property leaves the current static value unchanged, because the
		// parse exception is ignored.
		String exTime = System.getProperty("MERGE_SLEEP_TIME", "5000");
		try {
			MERGE_SLEEP_TIME = Integer.parseInt(exTime);
		} catch (Exception ex) {
		}

		String numTries = System.getProperty("MERGE_CHECK_TRIES", "4");
		try {
			MERGE_CHECK_TRIES = Integer.parseInt(numTries);
		} catch (Exception ex) {
		}
		status = "";
	}

	/**
	 * Returns null when sw is null. The key holds no password or protocol, so a later call with
	 * the same username and address gets the first cached peer even if those settings differ.
	 */
	static public SnmpPeer generatePeer(SwitchBase sw, SnmpUserOpt snmpUserOpt)
			throws SnmpException {

		SnmpPeer peer = null;

		if (sw != null) {
			String key = (snmpUserOpt.isV3() ? snmpUserOpt.getUsername()
					: snmpUserOpt.getCommunity())
					+ sw.getIpAddress();

			peer = (SnmpPeer) userIp2Peer.get(key);
			if (peer != null) {
				return peer;
			}

			if (snmpUserOpt.isV3()) {
				peer = new SnmpPeer(sw.getInetAddress(), SnmpSession
						.getInstance(), snmpUserOpt.getUsername(), snmpUserOpt
						.getPassword(), snmpUserOpt.getAuthProtocol(),
						snmpUserOpt.getPrivPassword(), snmpUserOpt
								.getPrivProtocol());
				peer.setLogger(_Logger);

			} else {
				peer = new SnmpPeer(sw.getInetAddress(), snmpUserOpt
						.getCommunity(), snmpUserOpt.getCommunity(),
						SnmpSession.getInstance());
				peer.setLogger(_Logger);
			}
			userIp2Peer.put(key, peer);
		}

		return peer;
	}

	/**
	 * An unresolvable name, an address with no known switch, or a switch without a base object all
	 * become an SnmpException.
	 */
	public static SnmpPeer generatePeer(String sw, SnmpUserOpt snmpUserOpt)
			throws SnmpException {
		try {
			InetAddress iAdd = InetAddress.getByName(sw);
			SwitchImpl swImpl = SanManager.getInstance().findSwitchByIP(iAdd);
			if (swImpl == null) {
				throw new SnmpException("Unreachable Switch:" + sw);
			}
			SwitchBase swB = (SwitchBase) SanManager.getInstance()
					.findSwitchByIP(iAdd).getBaseObject();
			if (swB == null) {
				throw new SnmpException("Unreachable Switch:" + sw);
			}
			return generatePeer(swB, snmpUserOpt);
		} catch (UnknownHostException exx) {
			throw new SnmpException("Unreachable Switch:" + sw);
		}
	}

	/**
	 * Picks column 2 of the first FEATURE_TABLE row for N5K or N7K switches and column 1 for every
	 * other switch.
	 */
	public int[] getCfsIndex(String sw) {
		if (isN5KOrN7K(sw)) {
			return (int[]) PortSecurityRif.FEATURE_TABLE[0][2];
		}
		return (int[]) PortSecurityRif.FEATURE_TABLE[0][1];

	}

	public static ArrayList<String> getN5KAndN7KSwitchList(
			ArrayList<String> swList) {
		ArrayList<String> n5kAndN7KSwitches = new ArrayList();
		for (String sw : swList) {
			if (isN5KOrN7K(sw)) {
				n5kAndN7KSwitches.add(sw);

			}
		}
		return n5kAndN7KSwitches;
	}

	/**
	 * Unresolvable names and addresses not known to SanManager count as not N5K/N7K.
	 */
	public static boolean isN5KOrN7K(String sw) {
		try {
			InetAddress iAdd = InetAddress.getByName(sw);
			SwitchImpl swImpl = SanManager.getInstance().findSwitchByIP(iAdd);
			if (swImpl == null) {
				return false;
			} else {
				if ((swImpl.isN5K()) || (swImpl.isN7K())) {
					return true;
				}
				return false;
			}
		} catch (UnknownHostException exx) {
			return false;
		}
	}

	public boolean isError() {
		return ((errorException != null) && (errorException.length > 0));
	}

	public void setStatus(String stat) {
		_Logger.info(stat);
		status = stat;
	}

	/**
	 * Exception texts are concatenated with no separator for the log, and the action is marked
	 * failed.
	 */
	public void handleError(Exception[] ex) {

		errorException = ex;
		lastActionSuccess = false;
		StringBuffer errMsg = new StringBuffer();
		if ((ex != null) && (ex.length > 0))
			for (int i = 0; i < ex.length; i++) {
				errMsg.append(ex[i]);

			}
		_Logger.error("last Action Failed:" + errMsg);
	}

	public void dispose() {
		if (errorException != null) {
			errorException = null;
		}
	}

	public void actionFinished() {
		_Logger.info("Successfully finished last action");
		lastActionSuccess = true;
	}

	public Exception[] getErrorException() {
		return errorException;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Sets the flag checked by startCommit and by the merge polling loop, and stops the current
	 * committer's polling if one has been started.
	 */
	public void stopAction() {
		stopAction = true;

		if (acEnabler != null) {
			acEnabler.stopPolling();
		}
	}

	/**
	 * Must run before a new action after stopAction, otherwise startCommit declines to start.
	 */
	public void resetStopAction() {
		stopAction = false;
		lastActionSuccess = true;
		errorException = null;
	}

	public boolean isLastActionSuccess() {
		return lastActionSuccess;
	}

	/**
	 * The CFS index is taken from getCfsIndex(sw), and the switch is wrapped as a one-peer list.
	 */
	public boolean startCommit(String sw, SnmpUserOpt userOpt, int[] cfsIndex,
			int[] scope, String name, int commitVal) throws SnmpException {

		ArrayList swList = new ArrayList();
		swList.add(PSBase.generatePeer(sw, userOpt));
		return startCommit(swList, getCfsIndex(sw), scope, name, commitVal);

	}

	/**
	 * Status and errors are cleared first. The committer gets this object as its StatusIf. When
	 * stopped, it returns false without starting and counts as success. An empty swList throws
	 * IndexOutOfBoundsException at the log line after the committer is built.
	 */
	public boolean startCommit(ArrayList swList, int[] cfsIndex, int[] scope,
			String name, int commitVal) throws SnmpException {

		status = "";
		errorException = null;

		CfsActionCommitter cfsCommitter = new CfsActionCommitter(swList, this,
				cfsIndex, scope, commitVal, name);
		if (!stopAction) {
			acEnabler = cfsCommitter;
			lastActionSuccess = false;
			_Logger.info("Committing on Switch " + swList.get(0) + ", Info:"
					+ name);
			cfsCommitter.startAction();
			return true;
		}
		lastActionSuccess = true;
		_Logger.info("Operation Stopped");
		return false;
	}

	/**
	 * The index comes from getCfsIndex(sw), and the option is written with a single SNMP set.
	 */
	public void setReadFrom(String sw, boolean running, int[] cfsIndex,
			SnmpUserOpt userOpt) throws SnmpException {
		VarBindList vbl = new VarBindList();
		readFromVbl(vbl, running, getCfsIndex(sw));

		_Logger
				.info("Port Security Wizard:Set Read DB from on "
						+ sw
						+ " to "
						+ (running ? "running DB" : "Pending DB"));

		SnmpFetch.set(generatePeer(sw, userOpt), vbl);
	}

	public void readFromVbl(VarBindList vbl, boolean readRunning, int[] cfsIndex) {
		// 1 reads from the running DB, 2 from the pending DB
		vbl.add(MibNode.get("cfsFeatureOpShowCfgOption").getOid(), cfsIndex,
				new SnmpInt(readRunning ? 1 : 2));
	}

	protected SnmpPDU buildPSMPDU(byte action, VarBindList vbl) {
		SnmpPDU pdu = new SnmpPDU(action, vbl);
		pdu.setLogger(_Logger);
		return pdu;
	}

	/**
	 * Sends one cfsMergeStatusValue get to all peers at once. The first PDU with a nonzero error
	 * throws and discards earlier results, and PDUs with no variables are skipped, so the list can
	 * be shorter than swList. Each entry is {host address or null, one-element int array holding
	 * the state}.
	 */
	public ArrayList getSwitchMergeState(String[] swList, int[] cfsIndex,
			int[] scope, SnmpUserOpt userOpt) throws SnmpException {
		SnmpPeer[] peers = new SnmpPeer[swList.length];

		for (int i = 0; i < swList.length; i++) {
			peers[i] = PSBase.generatePeer(swList[i], userOpt);
		}
		ArrayList featureList = new ArrayList();
		VarBindList vbl = new VarBindList();
		vbl
				.add(MibNode.get("cfsMergeStatusValue").getOid(),
						buildCFSIndex(cfsIndex, scope));

		SnmpPDU[] pdus = new SnmpAggregrate().get(peers, vbl);
		for (int i = 0; i < pdus.length; i++) {
			if (pdus[i].getError() != 0) {
				throw new SnmpException(
						pdus[i].getAddress().getHostName()
								+ ": "
								+ SnmpException
										.toError(pdus[i].getError()));
			}

			VarBindList response = pdus[i].getVariables();
			if (response != null) {
				Object[] obb = new Object[2];
				SnmpPeer prr = findPeer(pdus[i].getAddress(), peers);
				obb[0] = (prr != null) ? prr.getAddress().getHostAddress()
						: null;
				// a value of type 5 is reported as merge state 1
				obb[1] = new int[] { ((response.getVb(0).getVar().getType() == 5) ? 1
						: (response.intValue(0))) };
				featureList.add(obb);
			}
		}
		return featureList;
	}

	/**
	 * Linear search by InetAddress equality. It returns null when either argument is null or no
	 * peer matches.
	 */
	protected SnmpPeer findPeer(InetAddress add, SnmpPeer[] peers) {
		if ((peers == null) || (add == null)) {
			return null;
		}

		for (int i = 0; i < peers.length; i++) {
			if (add.equals(peers[i].getAddress())) {
				return peers[i];
			}
		}
		return null;
	}

	/**
	 * Example: featureIndex {7} with scope {1, 3} gives {7, 1, 3}. Scope 2 also adds the encoded
	 * bytes. A null scope, a length other than two, or any other scope[0] returns featureIndex
	 * itself, not a copy.
	 */
	protected int[] buildCFSIndex(int[] featureIndex, int[] scope) {
		IntArray intAr = new IntArray(featureIndex);

		if ((scope != null) && (scope.length == 2)) {
			intAr.add(scope);
			if (scope[0] == 1)
				return intAr.toArray();
			if (scope[0] == 2) {
				// scope 2 also appends the encoded bytes of the scope value
				byte[] bt = SnmpIntList.valueOf(new int[] { scope[1] });
				int[] btVal = new int[bt.length];
				for (int k = 0; k < bt.length; k++) {
					// Bytes are taken as unsigned values, so each index element is 0 to 255.
					btVal[k] = bt[k] & 0xFF;
				}
				intAr.add(btVal);
				return intAr.toArray();
			}
		}
		return featureIndex;
	}

	public class MergeStatusThread implements Runnable {
		String[] cfsSwitchList;

		int[] cfsIndex;

		int[] scope;

		SnmpUserOpt userOpt;

		public MergeStatusThread(String[] swList, int[] cfsIndex, int[] scope,
				SnmpUserOpt userOpt) {
			cfsSwitchList = swList;
			this.cfsIndex = cfsIndex;
			this.scope = scope;
			this.userOpt = userOpt;

		}

		/**
		 * Each try sleeps first, then polls. An interrupted sleep just moves on to the poll. The
		 * loop ends early once no switch reports state 2 or 4, or when stopAction is set.
		 */
		public void run() {
			int counter = 0;
			boolean mergeInProgress = true;
			ArrayList mergeStateList = null;
			String mergeWaitSwitch = null;
			String mergeSwitch = null;
			setStatus("Validating CFS merge...");
			try {
				for (; (counter < MERGE_CHECK_TRIES) && (mergeInProgress)
						&& (!stopAction); counter++) {
					try {
						Thread.sleep(MERGE_SLEEP_TIME);
					} catch (Exception ex) {
					}

					mergeStateList = getSwitchMergeState(cfsSwitchList,
							cfsIndex, scope, userOpt);

					// Reset each try, so only the latest poll decides whether the merge is still
					// running.
					mergeInProgress = false;

					for (int m = 0; m < mergeStateList.size(); m++) {
						Object[] ob = (Object[]) mergeStateList.get(m);
						int mergeState = ((int[]) ob[1])[0];

						// Before the first state 2 or 4 is seen, a state-3 switch name is only
						// remembered. After that, the scan looks for a state-4 switch to name in
						// the failure message and stops there.
						if (!mergeInProgress) {
							if ((mergeState == 2)
									|| (mergeState == 4)) {
								mergeInProgress = true;
								mergeSwitch = (String) ob[0];
								setStatus("CFS Merge waiting on " + mergeSwitch
										+ "...");
							} else if (mergeState == 3) {
								if (ob[0] != null)
									mergeSwitch = (String) ob[0];
							}
						} else {
							if (mergeState == 4) {
								mergeWaitSwitch = (String) ob[0];
								break;
							}
						}
					}
				}

				// A stop counts as success. Otherwise an unfinished merge after all tries is
				// reported through handleError.
				if (stopAction) {
					lastActionSuccess = true;
					_Logger.info("Operation Stopped");
				} else {
					if (!mergeInProgress) {
						actionFinished();
					} else {
						String msg = "CFS Merge is in Progress."
								+ ((mergeWaitSwitch != null) ? (" (" + mergeWaitSwitch + "...)")
										: "")
								+ ". \nThis can happen if CFS Merge is locked for other features.\n"
								+ "Please check Merge Status and merge locks for all features by \nissuing CLI command 'show cfs merge status...' \n"
								+ "and restart wizard after clearing the merge locks for other features.";
						handleError(new Exception[] { new Exception(msg) });
					}
				}
			} catch (SnmpException ex) {
				// Any SNMP failure during a poll ends polling at once and is reported as the
				// action's error.
				handleError(new Exception[] { ex });
			}
		}
	}
}
