/*
 * Holds the performance-monitoring collection setup: which links, ports, flows and switch objects
 * to poll, grouped into PmConfig arrays by numeric type code, plus threshold, interval and
 * retention settings. The constructor and refreshIslInterval read only the ISL polling interval
 * from the first stored advance policy. loadFromDB reads that whole policy and every stored
 * policy, waits for each SAN fabric and the LAN to be persisted, gathers configs per category, and
 * then replaces every array at once. Callers look configs up by file name and type with findDef,
 * and can append single entries with addConfig, which only takes effect once loadFromDB has built
 * the arrays. The retention tables and _PmPolicys are static, so a load in any instance changes
 * them for all instances.
 */
package com.cisco.dcbu.sm.server.pm;

import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.sm.common.model.EthSwitchBase;
import com.cisco.dcbu.sm.common.model.PmAdvancePolicyBase;
import com.cisco.dcbu.sm.common.model.PmPolicyBase;
import com.cisco.dcbu.sm.common.pm.PmConfig;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.LanPK;
import com.cisco.dcbu.sm.server.licmgr.LicenseManager;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.LanImpl;
import com.cisco.dcbu.sm.server.model.PmAdvancePolicyImpl;
import com.cisco.dcbu.sm.server.model.PmExtraOidImpl;
import com.cisco.dcbu.sm.server.model.PmPolicyImpl;
import com.cisco.dcbu.sm.server.model.SanManager;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PmMetadata {
	/**
	 * Defaults used until loadFromDB rebuilds this table from the policy's sample-day values;
	 * being static, a rebuild in one instance replaces it for every instance.
	 */
	static int[][] _Intervals = { { 1, 600 }, { 6, 700 }, { 24, 775 }, { 288, 300 }, };
	/**
	 * Same defaults for ISLs; loadFromDB rescales the first column of each row by the ISL
	 * interval.
	 */
	static int[][] _ISLIntervals = { { 1, 600 }, { 6, 700 }, { 24, 775 }, { 288, 300 }, };
	/**
	 * Fallback ISL interval whenever a stored interval is zero or negative; also the numerator of
	 * the first ISL retention row.
	 */
	static int POLL_INTERVAL = 300;
	static final int DBSyncInterval = 3600;

	/**
	 * Read only by parseName; while it is null, every symbolic name resolves to null.
	 */
	static private HashMap _SnmpDesc2Oid = null;

	static final String SEPARATOR = System.getProperty("file.separator");
	// PM data directory.
	static final String PATH = PmCollect.getPmDir() + SEPARATOR;

	public static final int Event_Count_Max = 3;
	static final int _AC = 2;
	static final int _AW = 4;
	static final int _BC = 8;
	static final int _BW = 16;

	/**
	 * Rebuilt by each loadFromDB with every stored policy, LAN policies included.
	 */
	public static ArrayList<PmPolicyBase> _PmPolicys;

	String _fabricName;
	String _rootDir;
	String _dbPath;
	String _wwwPath;

	boolean _doErrorDiscard;
	boolean _doInterpolation;
	boolean _autoCollectNewDevice;
	public boolean _collectLanISL;
	public boolean _collectLanFex;
	public boolean _collectLanError;
	boolean _thresholdISLOnly;

	/**
	 * Config arrays per type code (see findDef); null until loadFromDB, and afterwards only ever
	 * replaced whole, never changed in place.
	 */
	PmConfig[] _islDef;
	PmConfig[] _ethislDef;		// ethernet isl link
	PmConfig[] _ethintfDef;		// up ethernet interface
	PmConfig[] _ethotherDef; 		// other LAN Device CPU and Memory collection OID
	PmConfig[] _targetDef;
	PmConfig[] _initiatorDef;
	PmConfig[] _flowDef;
	PmConfig[] _otherDef;
	PmConfig[] _gigeDef;

	/**
	 * Null until loadFromDB creates it.
	 */
	public PmThresholdDef _thresholdDef = null;
	long _lastModified;
	HashMap<PmConfig, PmDoubleFlowData> _flowHash = new HashMap<PmConfig, PmDoubleFlowData>();
	/**
	 * Must stay positive because loadFromDB divides by it; every loader replaces zero or negative
	 * stored values with POLL_INTERVAL.
	 */
	int _isl_interval = 300;
	/**
	 * Sample-day counts copied from the advance policy; zero until loadFromDB.
	 */
	private int _fmin_samples;
	private int _tmin_samples;
	private int _thour_samples;
	private int _daily_samples;
	/**
	 * Every stored policy from the last loadFromDB; null before the first load.
	 */
	private List<PmPolicyImpl> _fabricPolicyList;

	// util class to document performance threshold def.
	public class PmThresholdDef {
		public int _period;
		/**
		 * Filled by loadFromDB from the advance policy; the high mark always gets severity 0 and
		 * the low mark severity 1.
		 */
		public int _highWaterMark, _highSeverity;
		public int _lowWaterMark, _lowSeverity;
		public boolean _checkThreshold = false; // threshold type != 0
		public int _thresholdType;
	}

	// Add PmConfig based on type.
	public void addConfig(PmConfig def, int type) {
		// Appends by copy-on-write: a new array one element longer is built and then assigned, so
		// code iterating the old array never sees it change. Only codes 1, 3, 4, 10 and 11 are
		// handled; any other code, or a category whose array is still null before loadFromDB,
		// drops the config silently. Because findDef scans from the end, an appended config is
		// found before an older one with the same file name.
		switch (type) {
		case 1:
			if (_islDef != null) {
				synchronized (_islDef) {
					PmConfig[] isls = new PmConfig[_islDef.length + 1];
					System.arraycopy(_islDef, 0, isls, 0, _islDef.length);
					isls[_islDef.length] = def;
					_islDef = isls;
				}
			}
			break;
		case 11:
			if (_ethintfDef != null) {
				synchronized (_ethintfDef) {
					PmConfig[] ethIntfs = new PmConfig[_ethintfDef.length + 1];
					System.arraycopy(_ethintfDef, 0, ethIntfs, 0, _ethintfDef.length);
					ethIntfs[_ethintfDef.length] = def;
					_ethintfDef = ethIntfs;
				}
			}
			break;
		case 10:
			if (_ethislDef != null) {
				synchronized (_ethislDef) {
					PmConfig[] ethIsls = new PmConfig[_ethislDef.length + 1];
					System.arraycopy(_ethislDef, 0, ethIsls, 0, _ethislDef.length);
					ethIsls[_ethislDef.length] = def;
					_ethislDef = ethIsls;
				}
			}
			break;
		case 3:
			if (_initiatorDef != null) {
				synchronized (_initiatorDef) {
					PmConfig[] initiators = new PmConfig[_initiatorDef.length + 1];
					System.arraycopy(_initiatorDef, 0, initiators, 0, _initiatorDef.length);
					initiators[_initiatorDef.length] = def;
					_initiatorDef = initiators;
				}
			}
			break;
		case 4:
			if (_targetDef != null) {
				synchronized (_targetDef) {
					PmConfig[] targets = new PmConfig[_targetDef.length + 1];
					System.arraycopy(_targetDef, 0, targets, 0, _targetDef.length);
					targets[_targetDef.length] = def;
					_targetDef = targets;
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Returns null before loadFromDB.
	 */
	public PmThresholdDef getThresholdDef() {
		return _thresholdDef;
	}

	/**
	 * A name starting with a digit is parsed as a numeric OID unchanged; otherwise the text before
	 * the first dot is looked up in _SnmpDesc2Oid and the rest is parsed numerically and joined to
	 * it, so "abc.3.1" gives abc's stored prefix followed by 3.1. An unknown prefix prints a
	 * message and returns null, so callers must check for null.
	 */
	public static SnmpOID parseName(String name) {
		if (Character.isDigit(name.charAt(0))) {
			return new SnmpOID(name);
		}
		int dot = name.indexOf('.');
		int oid[] = null;

		if (_SnmpDesc2Oid != null) {
			oid = (int[]) _SnmpDesc2Oid.get(name.substring(0, dot));
		}
		if (oid == null) {
			System.out.println(name + ": unknown");
			return null;
		} else {
			return new SnmpOID(oid, SnmpOID.stringToOid(name.substring(dot + 1)));
		}
	}

	/**
	 * Matches _rrdFile ignoring case, scanning from the last entry so the newest of duplicate
	 * names wins. A null or empty array falls through to the IOException, exactly like no match.
	 */
	public PmConfig findDef(String rrdFile, PmConfig[] defs) throws Exception {
		if (defs != null && defs.length > 0) {
			for (int i = defs.length - 1; i >= 0; i--) {
				if (defs[i]._rrdFile.equalsIgnoreCase(rrdFile)) {
					return defs[i];
				}
			}
		}
		throw new IOException(rrdFile + " is not found in Performance data");
	}

	/**
	 * Type codes 1, 8 and 9 share the ISL array; 2 is flows, 3 initiators (hosts), 4 targets, 5
	 * other, 6 gige, 10 ethernet ISLs, 11 ethernet interfaces and 15 other LAN objects; any other
	 * code throws IOException. Before loadFromDB the arrays are null, so every lookup throws.
	 */
	public PmConfig findDef(String rrdFile, int type) throws Exception {
		switch (type) {
		case 1:
			// npv links (8) and type 9 share the ISL definitions
		case 8:
		case 9:
			return findDef(rrdFile, _islDef);
		case 2:
			return findDef(rrdFile, _flowDef);
		case 3:
			return findDef(rrdFile, _initiatorDef);
		case 4:
			return findDef(rrdFile, _targetDef);
		case 5:
			return findDef(rrdFile, _otherDef);
		case 6:
			return findDef(rrdFile, _gigeDef);
		case 10:
			return findDef(rrdFile, _ethislDef);
		case 11:		// eth interface
			return findDef(rrdFile, _ethintfDef);
		case 15:
			return findDef(rrdFile, _ethotherDef);
		default:
			throw new IOException(rrdFile + " is not found in Performance data");
		}
	}

	public PmMetadata() {
		// Both paths sit under the static PM data directory PATH.
		_dbPath = PATH + SEPARATOR + "db" + SEPARATOR;
		_wwwPath = PATH + SEPARATOR + "www" + SEPARATOR;

		// loading refresh isl interval
		try {
			// Only the first stored advance policy is read; with none stored, or on any failure,
			// the interval keeps its field default of 300.
			ArrayList paps = PmAdvancePolicyImpl.loadAllFromDB();
			if (paps.size() > 0) {
				PmAdvancePolicyBase papb = ((PmAdvancePolicyImpl) paps.get(0)).getBase();
				_isl_interval = papb.getIslInterval();
				if (_isl_interval <= 0) {
					_isl_interval = POLL_INTERVAL;
				}
			}
		} catch (Exception ex) {
			PM._Logger.error("can not load ISL interval", ex);
		}
	}

	/**
	 * Re-reads the ISL interval the same way the constructor does but leaves the retention tables
	 * alone; they keep the old interval until the next loadFromDB. On failure the previous value
	 * stays.
	 */
	public void refreshIslInterval() {
		// loading refresh isl interval
		try {
			ArrayList paps = PmAdvancePolicyImpl.loadAllFromDB();
			if (paps.size() > 0) {
				PmAdvancePolicyBase papb = ((PmAdvancePolicyImpl) paps.get(0)).getBase();
				_isl_interval = papb.getIslInterval();
				if (_isl_interval <= 0) {
					_isl_interval = POLL_INTERVAL;
				}
			}
		} catch (Exception ex) {
			PM._Logger.error("can not load ISL interval");
		}

	}

	/**
	 * Throws if there is no advance policy, or if there are neither stored policies nor LAN
	 * configs. Threshold settings, flags and retention tables are assigned before those later
	 * checks and waits, while the config arrays are swapped only at the end, so a failed load
	 * leaves the old arrays in place next to the new settings. doError only sets _doErrorDiscard.
	 * Can block indefinitely while waiting for fabrics.
	 */
	public void loadFromDB(boolean doError) throws Exception {
		ArrayList paps = PmAdvancePolicyImpl.loadAllFromDB();

		if (paps.size() == 0) {
			throw new Exception("No pm advance policy in database, please recreate it from FM Web client.");
		}

		PmAdvancePolicyBase papb = ((PmAdvancePolicyImpl) paps.get(0)).getBase();

		_thresholdDef = new PmThresholdDef();
		_thresholdDef._checkThreshold = (papb.getThresholdType() != 0);
		_thresholdDef._period = papb.getBaseLinePeriod();
		_thresholdDef._highWaterMark = papb.getCriticalWaterMark();
		_thresholdDef._highSeverity = 0;
		_thresholdDef._lowWaterMark = papb.getWarningWaterMark();
		_thresholdDef._lowSeverity = 1;
		_thresholdDef._thresholdType = papb.getThresholdType();

		_autoCollectNewDevice = papb.getAutoCOllectNewDevice();
		_doInterpolation = papb.getInterpolation();
		_doErrorDiscard = doError;
		_collectLanISL = papb.getCollectLanISL();
		PM._Logger.info("PM _CollectLanISL: " + _collectLanISL);
		_collectLanFex = papb.getCollectLanFex();
		PM._Logger.info("PM _CollectLanFex: " + _collectLanFex);
		_collectLanError = papb.getCollectLanError();
		PM._Logger.info("PM _collectLanError: " + _collectLanError);
		_thresholdISLOnly = papb.getThresholdIslOnly();

		// Must be set before _ISLIntervals is built below, which divides by it.
		_isl_interval = papb.getIslInterval();
		if (_isl_interval <= 0) {
			_isl_interval = POLL_INTERVAL;
		}

		PM._Logger.info("Auto collect new device traffic set to " + _autoCollectNewDevice);
		PM._Logger.info("Perform interpolation set to " + _doInterpolation);
		PM._Logger.info("Perform isl interval set to " + _isl_interval);

		_fmin_samples = papb.get5minSampleDays();
		_tmin_samples = papb.get30minSampleDays();
		_thour_samples = papb.get2hourSampleDays();
		_daily_samples = papb.getdailySampleDays();

		// _Intervals = {{resolution in poll steps, sample setting},...}
		_Intervals = new int[][] { { 1, _fmin_samples }, { 6, _tmin_samples }, { 24, _thour_samples }, { 288, _daily_samples }, };
		// Example with _isl_interval 60 and a 5-minute setting of 2: the rows become {1, 10}, {30,
		// _tmin_samples}, {120, _thour_samples}, {1440, _daily_samples}, using 300 / 60 * 2 = 10.
		_ISLIntervals = new int[][] { { 1, POLL_INTERVAL / _isl_interval * _fmin_samples }, { 1800 / _isl_interval, _tmin_samples },
				{ 7200 / _isl_interval, _thour_samples }, { 86400 / _isl_interval, _daily_samples }, };
		_PmPolicys = new ArrayList<PmPolicyBase>();
		ArrayList<PmConfig> isls = new ArrayList<PmConfig>();
		ArrayList<PmConfig> etherisls = new ArrayList<PmConfig>();
		ArrayList<PmConfig> etherintfs = new ArrayList<PmConfig>();
		ArrayList<PmConfig> etherothers = new ArrayList<PmConfig>();
		ArrayList<PmConfig> hosts = new ArrayList<PmConfig>();
		ArrayList<PmConfig> targets = new ArrayList<PmConfig>();
		ArrayList<PmConfig> flows = new ArrayList<PmConfig>();
		ArrayList<PmConfig> others = new ArrayList<PmConfig>();
		ArrayList<PmConfig> giges = new ArrayList<PmConfig>();

		_fabricPolicyList = PmPolicyImpl.loadAllFromDB();

		Iterator it;

		PmExtraOidImpl.updateSwitchIDforOtherOID();

		it = _fabricPolicyList.iterator();
		while (it.hasNext()) {
			PmPolicyBase ppb = ((PmPolicyImpl) it.next()).getBase();
			// LAN policies stay in _PmPolicys but skip SAN gathering; LAN configs come from
			// getLanEntities below.
			_PmPolicys.add(ppb);
			if (ppb.isLan())
				continue;

			getSanEntities(isls, hosts, targets, flows, others, giges, ppb);
		}
		
		// Must run after _collectLanISL and _collectLanFex are set above, because it reads them.
		getLanEntities(etherisls, etherintfs, etherothers);

		// The policy count includes LAN policies, so a stored LAN policy on its own passes this
		// check.
		if ((_fabricPolicyList.size() == 0) && etherisls.size() == 0 && etherintfs.size() == 0 && etherothers.size() == 0) {
			throw new Exception("No Fabric policy and LAN switches in PM collection.");
		}

		// All arrays are replaced together here, after every step that can throw.
		_islDef = isls.toArray(new PmConfig[isls.size()]);
		_ethislDef = etherisls.toArray(new PmConfig[etherisls.size()]);
		_ethintfDef = etherintfs.toArray(new PmConfig[etherintfs.size()]);
		_ethotherDef = etherothers.toArray(new PmConfig[etherothers.size()]);
		_targetDef = targets.toArray(new PmConfig[targets.size()]);
		_initiatorDef = hosts.toArray(new PmConfig[hosts.size()]);
		_flowDef = flows.toArray(new PmConfig[flows.size()]);
		_otherDef = others.toArray(new PmConfig[others.size()]);
		_gigeDef = giges.toArray(new PmConfig[giges.size()]);
	}

	/**
	 * Adds CPU/memory objects to others every time, ethernet ISLs only when _collectLanISL is set,
	 * and up interfaces only when _collectLanFex is set. The parameter named giges receives
	 * loadFromDB's ethernet interface list. Any exception while finding the LAN, including an
	 * interrupt during the wait, is logged and the method returns with nothing added, so
	 * loadFromDB carries on with SAN data only.
	 */
	private void getLanEntities(ArrayList<PmConfig> isls, ArrayList<PmConfig> giges, ArrayList<PmConfig> others) throws Exception, InterruptedException {
		LanImpl lan = null;
		try {
			LanPK lanPK = PmMetaDataUtil.findLanPKByServerId();
			if (lanPK == null) {
				PM._Logger.info("No LAN exist: move on ");
				return;
			}
			lan = DCManager.getInstance().getLan();
			// Polls every 20 seconds, with no upper limit, until the LAN exists and is persisted.
			while (lan == null || !lan.isPersisted()) {
				PM._Logger.info("waiting while LAN " + lanPK.getName() + " is being discovered");
				Thread.sleep(20000);
				lan = DCManager.getInstance().getLan();
			}
		} catch (Exception e) {
			PM._Logger.info("PM get Exception on getLanEntities: " + e.getMessage());
			return;
		}

		// Map each unlicensed switch address to itself for address lookups.
		List<EthSwitchBase> unLicensedSwitches = LicenseManager.getInstance().getAllUnLicensedLANSwitches();
		HashMap<InetAddress, InetAddress> unLicensedSwMap = new HashMap<InetAddress, InetAddress>();
		for (EthSwitchBase sw : unLicensedSwitches) {
			// Switches without an address are left out of the map.
			if (sw.getInetAddress() != null)
				unLicensedSwMap.put(sw.getInetAddress(), sw.getInetAddress());
		}

		// add if any CPU and MEM OIDs depended on models.
		PmExtraOidImpl.addOrUpdateCpuMemoryCollectionForLan(lan.getDBID());

		ArrayList<PmConfig> pmcs = null;
		pmcs = PmMetaDataUtil.findEthSwitchPmConfig(lan.getDBID(), unLicensedSwMap);
		// A null or empty result adds nothing.
		if (pmcs != null && pmcs.size() > 0) {
			others.addAll(pmcs);
			int otherSize = pmcs.size();
			PM._Logger.info(" found " + otherSize + " others for lan.");
		}

		if (_collectLanISL) {
			pmcs = PmMetaDataUtil.findEthISLPmConfig(lan.getDBID(), unLicensedSwMap);
			if (pmcs != null && pmcs.size() > 0) {
				isls.addAll(pmcs);
				int islSize = pmcs.size();
				PM._Logger.info(" found " + islSize + " up ether isl.");
			}
		}
		pmcs = null;
		if (_collectLanFex) {
			pmcs = PmMetaDataUtil.findEthIntfPmConfig(lan.getDBID(), unLicensedSwMap);
			if (pmcs != null && pmcs.size() > 0) {
				giges.addAll(pmcs);
				int gigesSize = pmcs.size();
				PM._Logger.info(" found " + gigesSize + " up ether interface.");
			}
		}
	}

	/**
	 * For one SAN policy, waits until its fabric is persisted, then reads six lists from
	 * findPmConfig in a fixed order: ISL and NPV links, host ports, storage ports, flows, other
	 * objects and gige ports. Each list is added only when the policy monitors that category.
	 * Unlike getLanEntities, an interrupt during the wait propagates up to loadFromDB.
	 */
	private void getSanEntities(ArrayList<PmConfig> isls, ArrayList<PmConfig> hosts, ArrayList<PmConfig> targets, ArrayList<PmConfig> flows,
			ArrayList<PmConfig> others, ArrayList<PmConfig> giges, PmPolicyBase ppb) throws Exception, InterruptedException {
		SanManager sanMan = SanManager.getInstance();
		FabricPK fpk = new FabricPK(PmMetaDataUtil.findFabricIdByDbId(ppb.getFabricId()));
		FabricImpl fabric = sanMan.findFabric(fpk);

		// Re-checks every 20 seconds with no upper limit.
		while ((fabric == null) || !fabric.isPersisted()) {
			PM._Logger.info("waiting while fabric " + ppb.getFabricName() + " is being discovered");
			Thread.sleep(20000);
			fabric = sanMan.findFabric(fpk);
		}

		PM._Logger.info("SEARCHING fabric " + ppb.getFabricName());
		ArrayList<ArrayList<PmConfig>> pmcs = PmMetaDataUtil.findPmConfig(this, ppb.getFabricId(), ppb.getVsans(), ppb);

		if (ppb.isMonitoringISL()) {
			// Index 0 holds type 1 ISLs and type 8 NPV links together; the two counts below only
			// feed the log.
			isls.addAll(pmcs.get(0));
			int islSize = getIslSize(pmcs.get(0));
			int npvSize = getNpvSize(pmcs.get(0));
			PM._Logger.info(ppb.getFabricName() + " found " + islSize + " up isl.");
			PM._Logger.info(ppb.getFabricName() + " found " + npvSize + " up npvlink.");
		}

		if (ppb.isMonitoringHost()) {
			hosts.addAll(pmcs.get(1));
			PM._Logger.info(ppb.getFabricName() + " found " + pmcs.get(1).size() + " up host ports.");
		}

		if (ppb.isMonitoringStorage()) {
			targets.addAll(pmcs.get(2));
			PM._Logger.info(ppb.getFabricName() + " found " + pmcs.get(2).size() + " up storage ports.");
		}

		if (ppb.isMonitoringFlow()) {
			flows.addAll(pmcs.get(3));
			PM._Logger.info(ppb.getFabricName() + " found " + getFlowSize(pmcs.get(3)) + " flows.");
		}

		if (ppb.isMonitoringOther()) {
			others.addAll(pmcs.get(4));
			PM._Logger.info(ppb.getFabricName() + " found " + pmcs.get(4).size() + " others.");
		}

		if (ppb.isMonitoringGige()) {
			giges.addAll(pmcs.get(5));
			PM._Logger.info(ppb.getFabricName() + " found " + pmcs.get(5).size() + " gige/non-ips eth ports.");
		}
	}

	/**
	 * Counts only type 1 entries, leaving out the NPV links stored in the same list.
	 */
	private int getIslSize(ArrayList<PmConfig> pmlist) {
		int count = 0;
		for (int i = 0; i < pmlist.size(); i++)
			if (pmlist.get(i)._type == 1)
				count++;
		return count;
	}

	private int getNpvSize(ArrayList<PmConfig> pmlist) {
		int count = 0;
		for (int i = 0; i < pmlist.size(); i++)
			if (pmlist.get(i)._type == 8)
				count++;
		return count;
	}

	/**
	 * Each double flow is stored as two configs but counted once: 10 configs with 4 double-flow
	 * entries give 10 - 4/2 = 8.
	 */
	private int getFlowSize(ArrayList<PmConfig> pmlist) {
		int size = pmlist.size();
		int doubleflowsize = 0;

		for (Iterator<PmConfig> iter = pmlist.iterator(); iter.hasNext();) {
			PmConfig config = iter.next();
			if (config._isDoubleFlow)
				doubleflowsize++;
		}

		return size - doubleflowsize / 2;
	}

	public String getDbPath() {
		return _dbPath;
	}

	public int getIslInterval() {
		return _isl_interval;
	}

	public int getDailySamples() {
		return _daily_samples;
	}

	public int get5minSamples() {
		return _fmin_samples;
	}

	public int get2hourSamples() {
		return _thour_samples;
	}

	public int get30minSamples() {
		return _tmin_samples;
	}

	/**
	 * Returns the live list, so resetFabricPolicyList also empties what callers hold; null before
	 * loadFromDB.
	 */
	public List<PmPolicyImpl> getFabricPolicyList() {
		return _fabricPolicyList;
	}

	/**
	 * Needs a prior loadFromDB; clears the shared list in place and leaves _PmPolicys untouched.
	 */
	public void resetFabricPolicyList() {
		_fabricPolicyList.clear();
	}

}
