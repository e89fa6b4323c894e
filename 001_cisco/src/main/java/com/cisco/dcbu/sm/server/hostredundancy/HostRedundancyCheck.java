/*
 * Checks whether host enclosures reach each zoned storage enclosure over more than one usable
 * fabric path, records each shortfall as a numbered error row per logical server, and keeps
 * summary counts in the database for later display. doRedundancyCheck drives a pass: it reloads
 * the test flags from server properties, picks host enclosures with two or more end ports, walks
 * enforced zones to find target ports, and sorts every storage enclosure as unreachable,
 * single-path or multi-path. Only hosts that have a redundant path and no error yet go on to the
 * optional switch slot, LUN and data-store tests, in that order. Results then flow through
 * persistToDB and persistIgnoredToDB, which diff against stored rows, and persistSummaryNumbers,
 * which recounts from the tables. getValidFlowPairs reuses the same zone walk to pair end ports
 * whose measured traffic exceeds a utilization threshold with their zoned targets.
 */
package com.cisco.dcbu.sm.server.hostredundancy;

import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.zm.ZoneMemberFormat;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.PropertyWrapper;
import com.cisco.dcbu.lib.util.Schedule;
import com.cisco.dcbu.lib.util.ScheduledTask;
import com.cisco.dcbu.lib.util.SchedulerSingleton;
import com.cisco.dcbu.sm.common.dto.FcPortAlias;
import com.cisco.dcbu.sm.common.dto.PossibleFCFlowTrafficDto;
import com.cisco.dcbu.sm.common.model.VsanBase;
import com.cisco.dcbu.sm.common.model.ZoneBase;
import com.cisco.dcbu.sm.common.model.ZoneMemberBase;
import com.cisco.dcbu.sm.common.rif.FMServerRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.db.ClusterMapping;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.sm.server.facade.FMServerImpl;
import com.cisco.dcbu.sm.server.model.EnclosureImpl;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;
import com.cisco.dcbu.sm.server.security.ServerPropertyUtil;

import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Only one instance is ever created, through getInstance, so the synchronized persistence methods
 * all lock the same monitor; the four test flags below are instance state shared by a pass and
 * rewritten by every readConfigurationProperties call.
 */
public class HostRedundancyCheck
{

	/**
	 * The order matters: titles[0] and titles[1] are read by index in getNonRedundantHostPathCount
	 * and getMissingHostPathCount, and each string is also the title key of a row in
	 * host_redundancy_Summary, so renaming one leaves the row stored under the old title in place,
	 * because persistSummaryNumbers deletes by the new title only.
	 */
	public static final String[] titles = new String[] { 
		"Hosts path not redundant", 
		"Hosts path missing - no path found",
		"Hosts missing path to storage found in VCenter",
		"Hosts path with mismatched LUNs exposed", 
		"Hosts path connected to non-redundant linecard/switch",
	};

	// maps the titles above to the error IDs stored in the database
	public static final Object[][] titleToErrorMap = new Object[][]
	      {   
		    { titles[0], new int[]{1,2,3,4,5}, 0 }, 
		    { titles[1], new int[]{7,8,9}, 1},
		    { titles[2], new int[]{6}, 0 },
		    { titles[3], new int[]{10}, 0 },
		    { titles[4], new int[]{11}, 0 }
	      };

	/**
	 * AUTO_RUN_PROP only gates the scheduled worker; the other three keys gate runVCenterTest,
	 * runLunTest and runSwitchTest inside a pass.
	 */
	public static final String AUTO_RUN_PROP = "hostRedundancy.state.enabled.automatic.run";
	public static final String VCENTER_TEST_PROP = "hostRedundancy.test.storage.found.vcenter";
	public static final String LUN_TEST_PROP = "hostRedundancy.test.lun.mismatch";
	public static final String SWITCH_TEST_PROP = "hostRedundancy.test.nonredudant.switch";

	/**
	 * Whitelist used by getHostRedundancyProperties to pick these four entries out of all server
	 * properties; a new host redundancy property must be added here and handled in
	 * readConfigurationProperties, or it is ignored.
	 */
	public static final ArrayList <String> propertyList = new ArrayList <String> (Arrays.asList(		
			AUTO_RUN_PROP,
			VCENTER_TEST_PROP,
			LUN_TEST_PROP,
			SWITCH_TEST_PROP
			));

	/**
	 * The flags start false and change only in readConfigurationProperties; a key absent from the
	 * server properties leaves its flag at the previous value rather than resetting it.
	 */
	boolean automaticallyRun;
	boolean runVCenterTest;
	boolean runLunTest;
	boolean runSwitchTest;


	//@formatter:off

	static final String GETALL_HOST_REDUNDANCY_ERRORS = "SELECT lsvr_id, host_enclosure_id, he.name, storage_enclosure_id, se.name, storage_str, " +
			"error_id, first_seen, severity from host_redundancy_errors, enclosure he, enclosure se " +
			"where host_enclosure_id = he.id AND storage_enclosure_id = se.id " +
			"UNION " +
			"SELECT lsvr_id, host_enclosure_id, he.name, storage_enclosure_id, null, storage_str, " +
			"error_id, first_seen, severity from host_redundancy_errors, enclosure he " +
			"where host_enclosure_id = he.id AND storage_enclosure_id = -1";

	/**
	 * Same UNION as GETALL_HOST_REDUNDANCY_ERRORS restricted to one logical server, so the id is
	 * bound twice, at parameters 1 and 2. Rows whose storage_enclosure_id is neither -1 nor the id
	 * of an existing enclosure match neither branch and are never returned.
	 */
	static final String GETALL_HOST_REDUNDANCY_ERRORS_FOR_SERVER_ID = "SELECT lsvr_id, host_enclosure_id, he.name, storage_enclosure_id, se.name, storage_str, " +
			"error_id, first_seen, severity from host_redundancy_errors, enclosure he, enclosure se " +
			"where host_enclosure_id = he.id AND storage_enclosure_id = se.id AND lsvr_id = ? " +
			"UNION " +
			"SELECT lsvr_id, host_enclosure_id, he.name, storage_enclosure_id, null, storage_str, " +
			"error_id, first_seen, severity from host_redundancy_errors, enclosure he " +
			"where host_enclosure_id = he.id AND storage_enclosure_id = -1 AND lsvr_id = ?";

	/**
	 * No join with enclosure, so names are not available; column 6 is first_seen and 7 is
	 * severity, which getAllErrorsPerHostEnclosure reads by position.
	 */
	static final String GETALL_ERRORS_PER_HOST_ENCLOSURE_AND_SERVER = "SELECT lsvr_id, host_enclosure_id, storage_enclosure_id, storage_str, " +
			"error_id, first_seen, severity from host_redundancy_errors where host_enclosure_id = ? AND lsvr_id = ? ";

	/**
	 * lsvr_id, host_enclosure_id and storage_enclosure_id together identify a row, as the UPDATE
	 * and DELETE statements key on the same three columns; the server IP and enclosure names held
	 * in HostRedundancyError are not stored.
	 */
	static final String INSERT_STMT = "INSERT INTO host_redundancy_errors(lsvr_id, host_enclosure_id, "+
			"storage_enclosure_id, storage_str, error_id, severity, first_seen) " +
			"VALUES(?, ?, ?, ?, ?, ?, ?)";

	/**
	 * Parameter order differs from INSERT_STMT: the four changed values come first and the three
	 * key columns last, matching the bindings in updateEventDataToDB.
	 */
	static final String UDPATE_STMT = "UPDATE host_redundancy_errors set storage_str=?, error_id = ?, severity =?, first_seen=? where lsvr_id = ? AND host_enclosure_id = ? AND storage_enclosure_id=?";

	static final String DELETE_STMT = "DELETE FROM host_redundancy_errors WHERE lsvr_id = ? AND host_enclosure_id = ? AND storage_enclosure_id=?";

	static final String DELETE_ALL_ERRORS_STMT = "DELETE FROM host_redundancy_errors";

	static final String DELETE_ALL_ERRORS_PER_SERVER_STMT = "DELETE FROM host_redundancy_errors WHERE lsvr_id = ?";

	/**
	 * There is no lsvr_id filter, so addIgnoreHost removes the host's error rows written by every
	 * server, not only this one.
	 */
	static final String DELETE_STMT_BY_HOST = "DELETE FROM host_redundancy_errors WHERE host_enclosure_id = ? ";

	static final String DELETE_STMT_BY_STORAGE = "DELETE FROM host_redundancy_errors WHERE storage_enclosure_id = ?  AND lsvr_id = ?";

	static final String GETALL_ORPHAN_HOST_ENCLOSURE_ID = "SELECT lsvr_id, host_enclosure_id, he.name from host_redundancy_errors LEFT OUTER JOIN enclosure he on host_enclosure_id = he.id " +
			"AND lsvr_id = ?";

	static final String GETALL_ORPHAN_STORAGE_ENCLOSURE_ID = "SELECT lsvr_id, host_enclosure_id, storage_enclosure_id, se.name from host_redundancy_errors LEFT OUTER JOIN enclosure se on storage_enclosure_id = se.id " +
			"WHERE lsvr_id = ? AND storage_enclosure_id > -1 AND se.name IS NULL";

	/**
	 * Binds one host port WWN, given by getLunMapData as the upper-case hex string from
	 * Wwn.toHexString(false), and returns every LUN mapping row of that host port.
	 */
	static final String LUN_TEST_STMT = "SELECT hp.host_pwwn, lm.target_pwwn, lm.lun_id, lm.lun_db_id, lm.host_lun_id, lm.access_priv_granted " +
			"FROM smis_host_lun_map lm, smis_host_port hp WHERE hp.id = lm.host_port_db_id AND hp.host_pwwn = ?";

	/**
	 * The outer join keeps ignored rows whose enclosure has gone, returning a null name;
	 * getIgnoredList uses that null to find and delete such rows.
	 */
	static final String GETALL_IGNORED_HOST_STMT = "SELECT host_enclosure_id, enc.name, type, reason FROM host_redundancy_ignored_host " +
			"LEFT OUTER JOIN enclosure enc on host_enclosure_id = enc.id";

	static final String GET_USER_IGNORED_HOST_STMT = "SELECT host_enclosure_id, enc.name, type FROM host_redundancy_ignored_host " +
			"LEFT OUTER JOIN enclosure enc on host_enclosure_id = enc.id WHERE type = 1"; // constant 1 = user ignored

	/**
	 * Type 1 rows are written by addIgnoreHost for user-ignored hosts and type 2 rows by the
	 * automatic skips that persistIgnoredToDB stores after a pass.
	 */
	static final String INSERT_IGNORED_HOST_STMT = "INSERT INTO host_redundancy_ignored_host(host_enclosure_id, type, reason) VALUES(?, ?, ?)";

	static final String UPDATE_IGNORED_HOST_STMT = "UPDATE host_redundancy_ignored_host set type=?,reason=? WHERE host_enclosure_id = ?";

	static final String DELETE_IGNORED_HOST_STMT = "DELETE FROM host_redundancy_ignored_host WHERE host_enclosure_id = ?";

	static final String DELETE_ALL_IGNORED_HOSTS_STMT = "DELETE FROM host_redundancy_ignored_host";
	/**
	 * The leading space is needed because deleteAllIgnoredHosts appends this text directly, giving
	 * "DELETE FROM host_redundancy_ignored_host WHERE type =2".
	 */
	static final String WHERE_TYPE_NOT_USER_IGNORED_STMT = " WHERE type =2";

	/**
	 * Writers keep one row per title, either by deleting the title before inserting or by updating
	 * it in clearSummaryNumbers when it already exists.
	 */
	static final String INSERT_SUMMARY_NUMBER = "INSERT INTO host_redundancy_Summary (title, summary_type, count, filter_type, last_update_time) VALUES(?,?,?,?,?)";

	static final String UPDATE_SUMMARY_NUMBER = "UPDATE host_redundancy_Summary set count=?, last_update_time=? WHERE title = ?"; 

	static final String DELETE_SUMMARY_NUMBER = "DELETE FROM host_redundancy_Summary WHERE title=?";

	static final String GETALL_SUMMARY_NUMBERS = "SELECT title, summary_type, count, filter_type, last_update_time FROM host_redundancy_Summary";

	/**
	 * Used as the total number of host enclosures when the "Good" count is derived; it counts
	 * enclosure rows of one enc_type in the database, not SanManager's in-memory enclosures.
	 */
	static final String GETALL_HOST_ENCLOSURES = "Select count (1) from enclosure where enc_type = 47";

	/**
	 * Yields one row per error id with its row count; persistSummaryNumbers sums these per title
	 * through titleToErrorMap.
	 */
	static final String GET_HOST_REDUNDANCY_ERROR_COUNT_STMT = "Select error_id, count (1) from host_redundancy_errors group by error_id";

	/**
	 * A host with several error rows, for example one per storage enclosure, counts once here, so
	 * this is the "Errored" host total rather than an error total.
	 */
	static final String GET_DISTINCT_HOST_ERROR_COUNT = "SELECT count(DISTINCT host_enclosure_id) as count from host_redundancy_errors";

	static final String GET_SKIPPED_COUNT = "SELECT count(*) from host_redundancy_ignored_host";

	//@formatter:on

	private Logger _logger = LogManager.getLogger("fms.HostRedundancyCheck");
	/**
	 * Set once by getInstance and never reset.
	 */
	private static HostRedundancyCheck _Instance = null;

	/**
	 * The fast path returns an already built instance without locking; otherwise the null test is
	 * repeated under the class lock so that concurrent first callers build only one instance.
	 */
	public static HostRedundancyCheck getInstance() 
	{
		if(_Instance != null) {
			return _Instance;
		}
		synchronized(HostRedundancyCheck.class) 
		{
			if(_Instance == null) {
				_Instance = new HostRedundancyCheck();
			}
		}
		return _Instance;
	}
	/**
	 * Private so getInstance is the only creator; the flags set here are refreshed again at the
	 * start of every doRedundancyCheck and every scheduled run.
	 */
	private HostRedundancyCheck() 
	{
		// read the configuration properties on intilization (may change after this point)
		this.readConfigurationProperties();
	}

	/**
	 * Federation here means the cluster mapping lists more than one server IP. A failing lookup
	 * counts as a single server, so in that pass no enclosure is looked up or skipped as spanning
	 * servers.
	 */
	private boolean isFederation()
	{
		// TODO: need to determine what is the best way to get the server list. 
		boolean isFederation = false;
		try
		{
			List<String> serverList = ClusterMapping.getInstance().qALlIPStrings();
			isFederation = serverList != null && serverList.size() > 1;
		}
		catch (Exception ex)
		{
			_logger.warn("failed on qALlIPStrings(), default to federation false");
		}
		return isFederation;
	}

	//@formatter:off
	private static final String DATA_STORE_FOR_HOST_ENCLOSURE_ID = 
	"SELECT " + 
		"hmap.id, hmap.host_id, hmap.enclosure_id, hmap.vhost_id, hmap.lanhost_id, " + 
		"vm.name, vm.full_name, " + 
		"ds.fabric_id, ds.node_wwn,  ds.port_wwn, ds.name " + 
	    "FROM host_map hmap, vm, vm_datastore_info, data_store ds, host_map hmap2 " +
	    "Where hmap2.host_id = hmap.host_id AND hmap2.enclosure_id > 0 " +
	    "AND vm.vhost_id = hmap.vhost_id " +
	    "AND vm_datastore_info.vm_id = vm.id " +
	    "AND vm_datastore_info.datastore_id = ds.id " + 
	    "AND hmap2.enclosure_id=?"; 
	//@formatter:on

	//@formatter:off
	// Counts distinct servers so only one row is returned for each enclosure.
	private static final String ENCLOSURES_THAT_SPAN_FEDERATED_SERVERS = 
			"SELECT e.enclosure_id, count(Distinct l.lsvr_id) as num_server" +
			" FROM end_port e, logicsvr_fabric l, fabric f" +
			" where e.fabric_id = f.id AND f.fid = l.f_id" +
			" group by e.enclosure_id" +
			" having count(Distinct l.lsvr_id) > 1" +
			" order by enclosure_id";
	//@formatter:on

	private static final String SKIP_NO_VSAN = " Skipped: No VSAN Found";
	/**
	 * These reason strings go only into the per-port skip maps and builders that stay local to a
	 * pass; they are not persisted.
	 */
	private static final String SKIP_NOT_ZONED = " Skipped: Not zoned";
	//Performance related queries

	//@formatter:off
	private static final String pmTrafficQuery="select src_id, avg_rx, avg_tx, max_rx, max_tx, " +
			"ep.switch_port_id, sp.if_speed, s.type, ep.wwn, sw.TYPE " +
			"from statistics s, end_port ep, switch_port sp, switch sw " +
			"where s.type=? AND ep.fabric_id = ? AND src_id = ep.id AND ep.switch_port_id = sp.id " +
			"AND sp.switch_id = sw.id";

	/**
	 * Same column layout as pmTrafficQuery but reading last week's averages and maxima;
	 * getHostPortsPerTrafficParameters reads columns 1 to 10 by position, so the order must stay
	 * the same in all four queries.
	 */
	private static final String pmLastWeekTrafficQuery="select src_id, last_week_avg_rx, last_week_avg_tx, last_week_max_rx, last_week_max_tx, " +
			"ep.switch_port_id, sp.if_speed, s.type, ep.wwn, sw.TYPE " +
			"from statistics s, end_port ep, switch_port sp, switch sw " +
			"where s.type=? AND ep.fabric_id = ? AND src_id = ep.id AND ep.switch_port_id = sp.id " +
			"AND sp.switch_id = sw.id";

	/**
	 * Binds only the fabric id, at parameter 1, because the statistics type is fixed to 3 or 4 in
	 * the text; the two single-type queries take the type at 1 and the fabric at 2.
	 */
	private static final String pmTrafficBothQuery="select src_id, avg_rx, avg_tx, max_rx, max_tx, " +
			"ep.switch_port_id, sp.if_speed, s.type, ep.wwn, sw.TYPE " +
			"from statistics s, end_port ep, switch_port sp, switch sw " +
			"where (s.type=3 OR s.type=4) AND ep.fabric_id = ? AND src_id = ep.id AND ep.switch_port_id = sp.id " +
			"AND sp.switch_id = sw.id";

	private static final String pmLastWeekTrafficBothQuery="select src_id, last_week_avg_rx, last_week_avg_tx, last_week_max_rx, last_week_max_tx, " +
			"ep.switch_port_id, sp.if_speed, s.type, ep.wwn, sw.TYPE " +
			"from statistics s, end_port ep, switch_port sp, switch sw " +
			"where (s.type=3 OR s.type=4) AND ep.fabric_id = ? AND src_id = ep.id AND ep.switch_port_id = sp.id " +
			"AND sp.switch_id = sw.id";

	/**
	 * Any collection period other than DAY selects the last-week queries, so WEEK is never
	 * compared directly.
	 */
	private static final int COLL_PERIOD_TYPE_DAY =1;
	private static final int COLL_PERIOD_TYPE_WEEK =2;
	/**
	 * Decides whether peak or average utilization is compared with the percent threshold; any
	 * other value matches no port.
	 */
	private static final int COLL_DATA_TYPE_PEAK =1;
	private static final int COLL_DATA_TYPE_AVG =2;
	/**
	 * Picks the statistics type bound in the query: HOST_STOR binds 3, STOR_STOR binds 4 and BOTH
	 * uses the queries that accept either.
	 */
	private static final int CONVERSATION_TYPE_HOST_STOR =1;
	private static final int CONVERSATION_TYPE_STOR_STOR =2;
	private static final int CONVERSATION_TYPE_BOTH = 3;
	//@formatter:on

	public List <Long> getAllEnclosuresThatSpanFedServers()
	{

		// Returns ids of enclosures whose end ports sit in fabrics mapped to more than one logical
		// server. On an SQL error the list is empty, so no enclosure is skipped as spanning
		// servers in that pass.
		List <Long> ret = new ArrayList <Long>();
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;

		try
		{
			con = ConnectionManager.getConnection();

			stat = con.prepareStatement(ENCLOSURES_THAT_SPAN_FEDERATED_SERVERS);
			rs = stat.executeQuery();

			while(rs.next())
			{
				long enclId = rs.getLong(1);
				ret.add(enclId);
			}
		}
		catch(SQLException ex)
		{
			_logger.error("DB error", ex);
		}
		finally
		{
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		return ret;
	}

	/**
	 * load the current configuration values into the class variables.
	 */
	public void readConfigurationProperties()
	{
		// A property whose value is not exactly "true", case included, sets its flag false; keys
		// outside the four known ones never reach here because getHostRedundancyProperties has
		// filtered them.
		List <PropertyWrapper> propertiesToDisplay = getHostRedundancyProperties();

		for(int i = 0; i < propertiesToDisplay.size(); i++)
		{
			String key = propertiesToDisplay.get(i).getKey();
			Boolean value = "true".equals(propertiesToDisplay.get(i).getValue());

			if(AUTO_RUN_PROP.equals(key))
			{
				this.automaticallyRun = value;
			}
			else if(VCENTER_TEST_PROP.equals(key))
			{
				this.runVCenterTest = value;
			}
			else if(LUN_TEST_PROP.equals(key))
			{
				this.runLunTest = value;
			}
			else if(SWITCH_TEST_PROP.equals(key))
			{
				this.runSwitchTest = value;
			}
		}
	}

	public List <PropertyWrapper> getHostRedundancyProperties()
	{
		// Null entries are skipped and order follows the server property list; if a key appeared
		// twice, the later entry would win in readConfigurationProperties.
		ArrayList <PropertyWrapper> nu = ServerPropertyUtil.readServerProperties();		
		ArrayList <PropertyWrapper> propertiesToDisplay = new ArrayList <PropertyWrapper>();

		Iterator <PropertyWrapper> itr = nu.iterator();
		while(itr.hasNext())
		{
			PropertyWrapper property = itr.next();

			if(property != null)
			{
				String key = property.getKey();
				if(HostRedundancyCheck.propertyList.contains(key))
				{
					propertiesToDisplay.add(property);
				}
			}
		}
		return propertiesToDisplay;
	}

	//Kick off the host redundancy check
	public void doRedundancyCheck() throws Exception
	{
		//Get the latest properties from the server property file
		readConfigurationProperties();

		//Check for and act on any enclosures that we know don't work.
		List <Long> enclosuresSpanningFedServers = new ArrayList <Long>();

		// The spanning list is only fetched in a federation; with one server it stays empty and
		// every host enclosure with two or more end ports is checked.
		boolean isFederation = isFederation();
		if (isFederation) {
			enclosuresSpanningFedServers = getAllEnclosuresThatSpanFedServers();
		}

		ArrayList <HostRedundancyIgnoredHost> enclosureSkipReason = new ArrayList <HostRedundancyIgnoredHost>();
		// enclosureSkipReason is filled by this call and extended during the loop, so the total
		// computed next covers checked hosts plus hosts skipped before the loop.
		ArrayList <EnclosureImpl> enclToCheck = getEnclosureWithMoreThanOneHostMember(enclosureSkipReason, enclosuresSpanningFedServers);
		int totalHostEnclosureCount = enclToCheck.size() + enclosureSkipReason.size();

		int skippedPortNoVsan = 0, skippedPortNoZone = 0, totalZonesCheckedForStorage = 0;
		ArrayList <EnclosureImpl> hostsWithRedundantPaths = new ArrayList <EnclosureImpl>();

		// The server id tags every error row, so rows written by other federated servers are left
		// alone by the cleanup in persistToDB.
		int currentServerId = Sequence.getSequence().getServerId();
		String serverIP = "";
		// If the IP lookup fails, serverIP stays empty; that affects only log text and the
		// in-memory error objects, since the INSERT does not store the IP.
		try
		{
			InetAddress adr = ClusterMapping.getInstance().qIPFromSId(currentServerId);
			serverIP = adr.getHostAddress();         
		}
		catch (Exception e)
		{
			_logger.error("unable to get this servers IP address:", e);
		}

		HashMap <EnclosureImpl, ArrayList<HostRedundancyError>> errorsByHost = new HashMap <EnclosureImpl, ArrayList<HostRedundancyError>>();
		// One Calendar, created before the host loop, is shared by all errors and summary rows of
		// the pass, so first_seen of new errors is that moment rather than when each was found.
		Calendar eventTime = Calendar.getInstance();

		for(EnclosureImpl nextHostEncl : enclToCheck) 
		{
			// Errors for this host only; a non-empty list both stops the later optional tests and
			// moves the host into errorsByHost.
			ArrayList <HostRedundancyError> thisPassErrors = new ArrayList <HostRedundancyError>();
			if(isFederation && enclosuresSpanningFedServers.contains(nextHostEncl.getDBID())) 
			{
				enclosureSkipReason.add(new HostRedundancyIgnoredHost(nextHostEncl.getEnclosureName(), 
						nextHostEncl.getDBID(), 2, 
						" Host enclosure ports managed by multiple federated servers.  Check can't be run."));
				continue;
			}

			HashMap <EndPortImpl, String> skipReason = new HashMap <EndPortImpl, String>();
			StringBuilder skipReasonStr = new StringBuilder();
			// Counts host ports that have at least one zoned target, whatever that target's state:
			// 0 skips the host, 1 yields error 1, and 2 or more leads to the per-storage
			// classification.
			int completeZonedPathHostPortCount = 0;
			// hostEndPortsWithFoundPathPerStorage feeds runSwitchLinecardTest,
			// hostPortToStoragePortPaths feeds runLunTest and storageEndPortsZonedToHostEnclosure
			// feeds runVCenterTest; all three are filled only from usable paths.
			HashMap <EnclosureImpl, List <EndPortImpl>> hostEndPortsWithFoundPathPerStorage = new HashMap <EnclosureImpl, List <EndPortImpl>>();
			HashMap <EndPortImpl, List <EndPortImpl>> hostPortToStoragePortPaths = new HashMap<EndPortImpl, List<EndPortImpl>>();
			List <Wwn> storageEndPortsZonedToHostEnclosure = new ArrayList <Wwn>();

			// A storage enclosure sits in at most one of NoUpPath, OnlyOnce and MultiplePaths: an
			// unusable path puts it in NoUpPath only if it is in none of them, the first usable
			// path moves it into OnlyOnce and the second into MultiplePaths.
			ArrayList <EnclosureImpl> storageEnclosureZonedToHostEnclosureNoUpPath = new ArrayList <EnclosureImpl>();
			ArrayList <EnclosureImpl> storageEnclosureZonedToHostEnclosureOnlyOnce = new ArrayList <EnclosureImpl>();
			ArrayList <EnclosureImpl> storageEnclosureZonedToHostEnclosureMultiplePaths = new ArrayList <EnclosureImpl>();
			// These reason lists can hold an enclosure that is also in OnlyOnce, for example when
			// one path is usable and another leads to a down storage port; they are cleared for an
			// enclosure only when it reaches MultiplePaths.
			List <EnclosureImpl> storageZonedVSANMismatchToHost = new ArrayList <EnclosureImpl>();
			List <EnclosureImpl> storageZonedDownPortToHost = new ArrayList <EnclosureImpl>();
			List <EnclosureImpl> hostPortDownToStorageEnclosure = new ArrayList <EnclosureImpl>();

			//Now check each host port to see if the fabric has a path to the enclosure.
			List <EndPortImpl> endPorts = nextHostEncl.getEndPorts();
			for (EndPortImpl ep : endPorts)
			{
				VsanImpl hostVsan = getVsanForEndPort(ep);
				// A port whose VSAN can't be resolved is not counted in
				// completeZonedPathHostPortCount, so a host whose ports all fail here ends up
				// skipped with no path to storage.
				if (hostVsan == null)
				{
					skippedPortNoVsan++;
					skipReason.put(ep, SKIP_NO_VSAN);
					skipReasonStr.append(";").append(ep).append(SKIP_NO_VSAN);
				}
				else
				{				
					//Get the fabric for the VSAN on which the endport lies
					FabricImpl vsanFab = hostVsan.getFabric();
					List <ZoneBase> zonesForEP = getZoneForEndPort (ep);
					if (zonesForEP.size() == 0)
					{
						skippedPortNoZone++;
						skipReason.put(ep, SKIP_NOT_ZONED);
						skipReasonStr.append(";").append(ep).append(SKIP_NOT_ZONED);
						continue;
					}
					//We have a fabric and vsan, so we can find all valid targets that this endport is zoned to.
					totalZonesCheckedForStorage += zonesForEP.size();
					List <EndPortImpl> storageEndPorts = getTargetPortsInZone(ep, zonesForEP, vsanFab, hostVsan);
					// A zoned target in any state counts the host port here, before the checks
					// below decide whether that path is usable.
					if (storageEndPorts.size() > 0)
					{
						completeZonedPathHostPortCount++;
					}
					for(EndPortImpl nextStoreEp : storageEndPorts) 
					{
						//Is the storage port up?
						VsanImpl storageEpVsan = getVsanForEndPort(nextStoreEp);
						EnclosureImpl storageEnclosure = nextStoreEp.getEnclosure();

						// A target without an enclosure can't be classified, so the pair is
						// dropped; the host port was still counted above.
						if(storageEnclosure == null) {
							_logger.error("Host Redundancy error - unable to check redudancy for <host enclosure>/<storage port> combo as storage enclosure is null" + 
									nextHostEncl + "/" + nextStoreEp);
							continue;
						}

						// Checks run in the order VSAN, storage port presence, host port presence,
						// so an unusable pair records only the first failing reason; a pair in
						// matching VSANs whose storage and host ports are both down is filed only
						// under storageZonedDownPortToHost.
						if(!hostVsan.equals(storageEpVsan)) 
						{
							// check for VSAN issues
							if(!storageZonedVSANMismatchToHost.contains(storageEnclosure)) {
								storageZonedVSANMismatchToHost.add(storageEnclosure);
							}
							// An unusable pair marks the enclosure as having no usable path only
							// when no earlier pair put it in any of the three lists, so a usable
							// path already found is never downgraded.
							if(!storageEnclosureZonedToHostEnclosureOnlyOnce.contains(storageEnclosure) &&
									!storageEnclosureZonedToHostEnclosureMultiplePaths.contains(storageEnclosure) &&
									!storageEnclosureZonedToHostEnclosureNoUpPath.contains(storageEnclosure)) 
							{
								storageEnclosureZonedToHostEnclosureNoUpPath.add(storageEnclosure);
							}
							continue;
						}
						else if(!nextStoreEp.isPresent()) 
						{
							// check for down paths
							if(!storageZonedDownPortToHost.contains(storageEnclosure)) {
								storageZonedDownPortToHost.add(storageEnclosure);
							}
							if(!storageEnclosureZonedToHostEnclosureOnlyOnce.contains(storageEnclosure) &&
									!storageEnclosureZonedToHostEnclosureMultiplePaths.contains(storageEnclosure) &&
									!storageEnclosureZonedToHostEnclosureNoUpPath.contains(storageEnclosure)) 
							{
								storageEnclosureZonedToHostEnclosureNoUpPath.add(storageEnclosure);
							}
							continue;
						}		
						else if(!ep.isPresent()) 
						{
							// check for down paths
							if(!hostPortDownToStorageEnclosure.contains(storageEnclosure)) {
								hostPortDownToStorageEnclosure.add(storageEnclosure);
							}
							if(!storageEnclosureZonedToHostEnclosureOnlyOnce.contains(storageEnclosure) &&
									!storageEnclosureZonedToHostEnclosureMultiplePaths.contains(storageEnclosure) &&
									!storageEnclosureZonedToHostEnclosureNoUpPath.contains(storageEnclosure)) 
							{
								storageEnclosureZonedToHostEnclosureNoUpPath.add(storageEnclosure);
							}
							continue;
						}					
						else 
						{
							// Reached only for a usable path: same VSAN and both ports present.
							Wwn portWwn = nextStoreEp.getPortWwn();
							if(portWwn == null) 
							{
								// without a port WWN this storage port can't be used for the VCenter test
								if(runVCenterTest) 
								{
									_logger.error("Host Redundancy error - unable to check VCENTER for <host enclosure>/<storage port> combo as storage port wwn is null" + 
											nextHostEncl + "/" + nextStoreEp);
								}
							}
							else {
								// The WWN can repeat when several host ports reach the same
								// storage port; runVCenterTest only uses contains, so repeats do
								// not change its result.
								storageEndPortsZonedToHostEnclosure.add(portWwn);
							}

							List <EndPortImpl> hostPortsToStorage = hostEndPortsWithFoundPathPerStorage.get(storageEnclosure);
							if(hostPortsToStorage == null) 
							{
								hostPortsToStorage = new ArrayList <EndPortImpl>();
								hostEndPortsWithFoundPathPerStorage.put(storageEnclosure, hostPortsToStorage);
							}
							// Each list keeps its ports unique, so the same pair found through
							// several zones does not add duplicate input to the switch or LUN
							// tests.
							if(!hostPortsToStorage.contains(ep)) {
								hostPortsToStorage.add(ep);
							}
							
							List <EndPortImpl> storagePorts = hostPortToStoragePortPaths.get(ep);
							if(storagePorts == null) 
							{
								storagePorts = new ArrayList <EndPortImpl>();
								hostPortToStoragePortPaths.put(ep, storagePorts);
							}
							if(!storagePorts.contains(nextStoreEp)) {
								storagePorts.add(nextStoreEp);
							}
						}


						// Each usable host-port/storage-port pair counts as one path, so one host
						// port zoned to two ports of the same storage enclosure also reaches
						// MultiplePaths. Example: pair H1-T1 puts the enclosure in OnlyOnce, H1-T2
						// moves it to MultiplePaths, and a third pair H2-T1 finds it already there
						// and changes nothing.
						if(!storageEnclosureZonedToHostEnclosureOnlyOnce.contains(storageEnclosure)) 
						{
							if(!storageEnclosureZonedToHostEnclosureMultiplePaths.contains(storageEnclosure)) 
							{
								storageEnclosureZonedToHostEnclosureOnlyOnce.add(storageEnclosure);
								storageEnclosureZonedToHostEnclosureNoUpPath.remove(storageEnclosure);
							}
						}
						else 
						{
							// we found more than one path
							storageEnclosureZonedToHostEnclosureOnlyOnce.remove(storageEnclosure);
							storageEnclosureZonedToHostEnclosureMultiplePaths.add(storageEnclosure);
							storageZonedVSANMismatchToHost.remove(storageEnclosure);
							storageZonedDownPortToHost.remove(storageEnclosure);
							hostPortDownToStorageEnclosure.remove(storageEnclosure);
							storageEnclosureZonedToHostEnclosureNoUpPath.remove(storageEnclosure);

							// Marks the host once any storage enclosure has two usable paths; this
							// gates the optional tests and is undone below if the host ends up
							// with errors.
							if(!hostsWithRedundantPaths.contains(nextHostEncl)) {
								hostsWithRedundantPaths.add(nextHostEncl);
							}

							_logger.info("Redundant path fround for host: " + nextHostEncl + " to Storage: " + storageEnclosure);
						}
					}
				}             
			}

			//Now check for any errors and build the HostRedundancyError object.
			if(completeZonedPathHostPortCount > 0) 
			{

				// Error 1 is host-level, with storage id -1 and an empty storage name, which is
				// why the read queries have a second UNION branch. With exactly one zoned port the
				// per-storage classification gathered above is not reported at all.
				if(completeZonedPathHostPortCount == 1) 
				{
					String event = "Non-Redundant Event: Host (" + nextHostEncl + "): " + " Host enclosure only has one port zoned.";
					_logger.info(event);
					thisPassErrors.add( new HostRedundancyError(currentServerId, serverIP, nextHostEncl.getDBID(), nextHostEncl.getEnclosureName(),
							-1, "", null, 1, eventTime, 0) );
				}
				else
				{

					// Single-path reason codes are 4 for VSAN mismatch, 2 for storage port down, 3
					// for host port down and 5 when nothing else was recorded; all get severity 0
					// and are summed under titles[0]. Example: usable H1-T1 plus H2-T2 with T2
					// down gives code 2.
					if(!storageEnclosureZonedToHostEnclosureOnlyOnce.isEmpty()) 
					{
						StringBuilder event = new StringBuilder("Non-Redundant Event: Following Storage Enclosures have only one path from Host (" + nextHostEncl + "): ");
						for(EnclosureImpl nextStorage : storageEnclosureZonedToHostEnclosureOnlyOnce) 
						{
							StringBuilder reason = new StringBuilder();
							int reasonCode = 0;
							if(storageZonedVSANMismatchToHost.contains(nextStorage)) 
							{
								if(reason.length() > 0) {
									reason.append(" ,");
								}
								reason.append(" Host enclosure port(s) zoned to storage in different or segmented VSANs.");
								reasonCode = 4;
							}
							else if(storageZonedDownPortToHost.contains(nextStorage)) 
							{
								if(reason.length() > 0) {
									reason.append(" ,");
								}
								reason.append(" Host enclosure port zoned to down storage port.");
								reasonCode = 2;
							}
							else if(hostPortDownToStorageEnclosure.contains(nextStorage)) 
							{
								if(reason.length() > 0) {
									reason.append(" ,");
								}
								reason.append(" Host enclosure port down.");
								reasonCode = 3;
							}
							else 
							{
								reason.append(" Storage enclosure only has one zoned port to the host.");
								reasonCode = 5;
							}

							if(reason.length() == 0) {
								reason.append(" Unknown");
							}
							event.append(" ").append(nextStorage).append(" reason(s):").append(reason);
							thisPassErrors.add( new HostRedundancyError(currentServerId, serverIP, nextHostEncl.getDBID(), nextHostEncl.getEnclosureName(),
									nextStorage.getDBID(), nextStorage.getEnclosureName(), null, reasonCode, eventTime, 0) );
						}
						_logger.info(event);					
					}
					// No-path codes are 9 for VSAN mismatch, 7 for storage port down and 8 for
					// host port down, with severity 1, summed under titles[1]; the same check
					// order means an enclosure in several reason lists gets the VSAN code.
					if(!storageEnclosureZonedToHostEnclosureNoUpPath.isEmpty()) 
					{
						StringBuilder event = new StringBuilder("SEVERE Non-Redundant Event: Following Storage Enclosures have no path from Host (" + nextHostEncl + "): ");
						for(EnclosureImpl nextStorage : storageEnclosureZonedToHostEnclosureNoUpPath) 
						{
							StringBuilder reason = new StringBuilder();
							int reasonCode = 0;
							if(storageZonedVSANMismatchToHost.contains(nextStorage)) 
							{
								if(reason.length() > 0) {
									reason.append(" ,");
								}
								reason.append("Severe - Host has no path to storage: Host enclosure port(s) zoned to storage in different or segmented vsans.");
								reasonCode = 9;
							}
							else if(storageZonedDownPortToHost.contains(nextStorage)) 
							{
								if(reason.length() > 0) {
									reason.append(" ,");
								}
								reason.append("Severe - Host has no path to storage: Host enclosure port zoned to down storage port.");
								reasonCode = 7;
							}
							else if(hostPortDownToStorageEnclosure.contains(nextStorage)) 
							{
								if(reason.length() > 0) {
									reason.append(" ,");
								}
								reason.append("Severe - Host has no path to storage: Host enclosure port down.");
								reasonCode = 8;
							}

							if(reason.length() == 0) {
								reason.append(" Unknown");
							}
							event.append(" - STORAGE (").append(nextStorage).append(") reason(s):").append(reason).append(".");
							thisPassErrors.add( new HostRedundancyError(currentServerId, serverIP, nextHostEncl.getDBID(), nextHostEncl.getEnclosureName(),
									nextStorage.getDBID(), nextStorage.getEnclosureName(), null, reasonCode, eventTime, 1) );

						}
						_logger.info(event);
					}
				}
				// The optional tests run in the order switch slot, LUN, data store, each only
				// while this host has no error, so a host gets at most one kind among errors 11,
				// 10 and 6 per pass; each test returns nothing when its flag is off.
				if(thisPassErrors.isEmpty() && hostsWithRedundantPaths.contains(nextHostEncl))
				{
					// check whether the host paths to a storage all go through a single switch line card
					thisPassErrors.addAll(runSwitchLinecardTest(currentServerId, serverIP, nextHostEncl, hostEndPortsWithFoundPathPerStorage, eventTime)); 
				}

				if(thisPassErrors.isEmpty() && hostsWithRedundantPaths.contains(nextHostEncl)) {
					// check if the LUNs match across the redundant paths between the host ports and the storage ports
					thisPassErrors.addAll(runLunTest(currentServerId, serverIP, nextHostEncl, hostPortToStoragePortPaths, eventTime)); 
				}

				if(thisPassErrors.isEmpty() && hostsWithRedundantPaths.contains(nextHostEncl)) {
					// now check against VCenter and see if there are any LUNs not zoned and exposed
					thisPassErrors.addAll(runVCenterTest(currentServerId, serverIP, nextHostEncl, storageEndPortsZonedToHostEnclosure, eventTime)); 
				}

				// Erroring hosts leave hostsWithRedundantPaths so the summary log counts only
				// hosts that came out with redundancy and no error.
				if(!thisPassErrors.isEmpty()) 
				{
					errorsByHost.put(nextHostEncl, thisPassErrors);
					hostsWithRedundantPaths.remove(nextHostEncl);
				}
			}
			else
			{
				// Zero means no host port had any zoned target, including ports skipped for VSAN
				// or zoning; the host is then stored as a type 2 skip rather than as an error.
				enclosureSkipReason.add(new HostRedundancyIgnoredHost(nextHostEncl.getEnclosureName(), 
						nextHostEncl.getDBID(), 2, 
						" Skipped: no path to storage found"));
			}
		}

		// Errors are written before the skip list, and persistSummaryNumbers recounts from both
		// tables, so it runs after both writers to include this pass.
		persistToDB(currentServerId, errorsByHost);
		_logger.info("Summary - Total Host Enclosure Count" + totalHostEnclosureCount + " Host Enclosure with 2+ members Checked = " + enclToCheck.size() + 
				" Host Enclosure found redundant paths = " +  hostsWithRedundantPaths.size() + "; Host Enclosures skipped = "  + enclosureSkipReason.size() + 
				"; Hosts Non-redundant = " + errorsByHost.size());

		for(HostRedundancyIgnoredHost next : enclosureSkipReason) {
			_logger.info("SKIPPED HOST ENCLOSURE: " + next.getHostEnclosureName() + ", Reason: " + next.getReason());
		}
		persistIgnoredToDB(enclosureSkipReason);
		persistSummaryNumbers(true, eventTime);
	}

	/**
	 * Groups usable paths by storage enclosure and, for each enclosure, compares the LUN map seen
	 * through each host-port/storage-port pair; a difference yields one error 10 for that
	 * enclosure. LUN rows are fetched once per host port, limited to the storage WWNs that host
	 * port reaches.
	 */
	private List<HostRedundancyError> runLunTest(int currentServerId, String serverIP, EnclosureImpl nextHostEncl,
			HashMap<EndPortImpl, List<EndPortImpl>> hostPortToStoragePortPaths, Calendar eventTime) 
	{
		ArrayList <HostRedundancyError> errors = new ArrayList <HostRedundancyError>();

		if(runLunTest) 
		{
			HashMap<EndPortImpl, HashMap<String, List<LunMapData>>> hostPortToStorageEncToLunMap = new HashMap<EndPortImpl, HashMap<String,List<LunMapData>>>();

			HashMap<EnclosureImpl, List<PathPair>> storageEncPathPairs = 
			new HashMap<EnclosureImpl, List<PathPair>> ();
			for(EndPortImpl nextHostPort : hostPortToStoragePortPaths.keySet()) 
			{
				List<EndPortImpl> storagePortsWithPathToHostPort = hostPortToStoragePortPaths.get(nextHostPort);

				List <String> storagePortsWwns = new ArrayList<String>();
				// The WWN strings built here are the upper-case hex form that getLunMapData
				// filters on and that the comparison loop below uses as map keys, so both places
				// must build them the same way.
				for(EndPortImpl nextStoragePort : storagePortsWithPathToHostPort) 
				{
					// A storage port without a port WWN has no LUN data to look up, so it is left out here.
					if(nextStoragePort.getPortWwn() == null) {
						continue;
					}
					String wwn = nextStoragePort.getPortWwn().toHexString(false).toUpperCase();
					storagePortsWwns.add(wwn);

					EnclosureImpl storageEnclosure = nextStoragePort.getEnclosure();
					List <PathPair> pathPairs = storageEncPathPairs.get(storageEnclosure);
					if(pathPairs == null) 
					{
						pathPairs = new ArrayList <PathPair>();
						storageEncPathPairs.put(storageEnclosure, pathPairs);
					}
					pathPairs.add(new PathPair(nextHostPort, nextStoragePort));
				}
				HashMap <String, List<LunMapData>> storageLunData = getLunMapData(nextHostPort, storagePortsWwns);
				hostPortToStorageEncToLunMap.put(nextHostPort, storageLunData);
				_logger.info("LUN data retrieved for host port: " + nextHostPort + " data : " + storageLunData);
			}

			// For each enclosure the first pair with LUN data becomes the reference; each later
			// pair must hold the same number of entries, all found in the reference. Example:
			// reference {(0,A),(1,B)} against {(0,A)} differs in size and raises error 10.
			for(EnclosureImpl nextStorageEnclosure : storageEncPathPairs.keySet()) 
			{
				_logger.info("Compairing LUN data for next storage enclosure: " + nextStorageEnclosure);

				List <LunMapData> lastHPLunData = null;
				boolean errorFound = false;

				int pairCountIndex = 0;
				for(PathPair nextPathPair : storageEncPathPairs.get(nextStorageEnclosure)) 
				{
					HashMap <String, List<LunMapData>> storageLunData = hostPortToStorageEncToLunMap.get(nextPathPair.getHostPort());
					// The storage port WWN is non-null here because pairs are only created for
					// storage ports that have one.
					List <LunMapData> nextHPLunData = storageLunData.get(nextPathPair.getStoragePort().getPortWwn().toHexString(false).toUpperCase());

					if(nextHPLunData != null)
					{
						_logger.info("next host port: " + nextPathPair.getHostPort() + " storage enclosure : " + nextPathPair.getStoragePort()  + " LUN data :" + nextHPLunData);

						if(lastHPLunData == null) 
						{
							if(pairCountIndex != 0) 
							{
								errorFound = true;
								break;
							}
							lastHPLunData = nextHPLunData;
						}
						else 
						{
							_logger.info("compairing " + nextHPLunData + " to : " + lastHPLunData);
							// LunMapData equality ignores accessPrivGranted, so two paths that
							// differ only in granted access compare as equal.
							if(lastHPLunData.size() != nextHPLunData.size()) 
							{
								errorFound = true;
								break;
							}
							if(!lastHPLunData.containsAll(nextHPLunData))
							{
								errorFound = true;
								break;
							}
						}
						pairCountIndex++;
					}
					else {
						// host port has no data, so this is error condition if previous ports had data
						if(lastHPLunData != null) 
						{
							errorFound = true;
							break;
						}
						_logger.info("no LUN data found from host port: " + nextPathPair.getHostPort() + " to storage port : " + nextPathPair.getStoragePort());
					}

				}

				// One error per storage enclosure, with severity 0, counted under titles[3].
				if(errorFound) 
				{
					errors.add( new HostRedundancyError(currentServerId, serverIP, nextHostEncl.getDBID(), nextHostEncl.getEnclosureName(),
							nextStorageEnclosure.getDBID(), nextStorageEnclosure.getEnclosureName(), null, 10, eventTime, 0) );
				}
			}
		}
		return errors;
	}

	/**
	 * For each storage enclosure, adds the switch and slot of every host port with a usable path
	 * to a map shared across enclosures; while that map holds one switch with one slot, the
	 * enclosure gets error 11, counted under titles[4].
	 */
	private List<HostRedundancyError> runSwitchLinecardTest(int currentServerId, String serverIP, EnclosureImpl nextHostEncl, 
			HashMap<EnclosureImpl, List<EndPortImpl>> hostEndPortsWithFoundPathPerStorage, Calendar eventTime) 
	{
		ArrayList <HostRedundancyError> errors = new ArrayList <HostRedundancyError>();

		if(runSwitchTest) 
		{
			HashMap <SwitchImpl, List<Integer>> connectedSwitchSlotMap = new HashMap <SwitchImpl, List<Integer>>();

			for(EnclosureImpl nextStorage : hostEndPortsWithFoundPathPerStorage.keySet())
			{
				List <EndPortImpl> hostPortsToStorage = hostEndPortsWithFoundPathPerStorage.get(nextStorage);
				for(EndPortImpl next : hostPortsToStorage) 
				{
					SwitchImpl nextSwitch = next.getSwitch();
					final SwitchIntKey portPK = next.getFPortPK();
					int ifIndex = portPK.getIfindex();
					// The slot is the card decoded from the F-port ifIndex plus one; only whether
					// two values differ matters here, so the offset does not change the outcome.
					int nextSlot = IfIndexUtil.ifIndex2Card(ifIndex) + 1;

					// Slot lists stay duplicate-free so two ports on the same slot count as one.
					// Example: host ports on switch S slots 3 and 3 give one slot and raise error
					// 11; slots 3 and 4 give two and do not.
					List <Integer> connectedPortsList = connectedSwitchSlotMap.get(nextSwitch);
					if(connectedPortsList == null) {
						connectedPortsList = new ArrayList <Integer>();
						connectedPortsList.add(nextSlot);
						connectedSwitchSlotMap.put(nextSwitch, connectedPortsList);
					}
					else if(!connectedPortsList.contains(nextSlot)) 
					{
						connectedPortsList.add(nextSlot);
					}
				}

				// if host is only connected through one line card of a single switch, raise error
				if(connectedSwitchSlotMap.size() == 1) 
				{
					for(List <Integer> nextSlotList : connectedSwitchSlotMap.values()) 
					{
						if(nextSlotList.size() == 1) 
						{
							errors.add( new HostRedundancyError(currentServerId, serverIP, nextHostEncl.getDBID(), nextHostEncl.getEnclosureName(),
									nextStorage.getDBID(), nextStorage.getEnclosureName(), null, 11, eventTime, 0) );
							break;
						}
					}
				}				
			}
		}
		return errors;
	}

	/**
	 * Compares the data-store port WWNs found for the host's VMs by getVMDataStore with the
	 * storage ports reached over usable paths, and reports every data-store WWN not among them as
	 * one host-level error 6.
	 */
	private ArrayList<HostRedundancyError> runVCenterTest(int currentServerId, String serverIP, EnclosureImpl nextHostEncl,
			List<Wwn> storageEndPortsZonedToHostEnclosure, Calendar eventTime) 
	{
		ArrayList <HostRedundancyError> errors = new ArrayList <HostRedundancyError>();

		if(runVCenterTest) 
		{

			StringBuilder dataStoreNotInZone = new StringBuilder();
			ArrayList<Wwn> storagePortWwn = getVMDataStore(nextHostEncl);
			for (Wwn nextStrgPort : storagePortWwn)
			{
				// Matching relies on Wwn.equals between data-store WWNs and zoned storage port
				// WWNs.
				if(!storageEndPortsZonedToHostEnclosure.contains(nextStrgPort))
				{
					if(dataStoreNotInZone.length() > 0) {
						dataStoreNotInZone.append(", ");
					}
					dataStoreNotInZone.append(nextStrgPort);
				}
			}

			if(dataStoreNotInZone.length() > 0)
			{
				String event = "Non-Redundant Event: Host (" + nextHostEncl + ")" + " Host has storage configured in VCenter but not in active zones." + dataStoreNotInZone;
				_logger.info(event);
				// Storage id -1 keeps this error host-level; the comma-separated WWN list goes
				// into storage_str.
				errors.add( new HostRedundancyError(currentServerId, serverIP, nextHostEncl.getDBID(), nextHostEncl.getEnclosureName(),
						-1, "", dataStoreNotInZone.toString(), 6, eventTime, 0) );
			}
		}
		return errors;
	}

	//when updateGoodCount is true, the overall good count is recomputed as well
	private synchronized void persistSummaryNumbers(boolean updateGoodCount, Calendar time) throws Exception 
	{
		// first get a map of the current values in the DB
		HashMap <String, HostRedundancySummary> currentSummaryDBEntries = getAllSummaryEntries();

		// A null time comes from the ignore and unignore paths; reusing the stored "Good" time
		// keeps the last-check timestamp from moving when only the ignore list changes. Without a
		// "Good" row the current time is used.
		if(time == null) 
		{
			//use last update time if present
			if(currentSummaryDBEntries.containsKey("Good")) 
			{
				HostRedundancySummary goodValue = currentSummaryDBEntries.get("Good");
				time = goodValue.getLastUpdateTime();
			}
			else
			{
				time = Calendar.getInstance();
			}
		}

		//get a list of current errors in the DB
		HashMap <Integer, Integer> currentDBErrors = getCurrentDBErrorSummary();
		int hostEnclosureCount = getCurrentHostEnclousureCount();
		int skippedCount = getCurrentSkippedCount();
		int hostEnclosureWithProblemCount = getNumberUnigueHostEnclosuresWithErrors();

		//add in the know summary numbers if specified
		if(updateGoodCount) 
		{
			// Example: 20 host enclosure rows, 4 skipped and 3 with errors give a Good count of
			// 13. Only a full pass sets updateGoodCount, so ignore changes leave Good as it was
			// while Errored and Skipped below are always recounted.
			int hostEnclosureWithgoodPathCount = hostEnclosureCount - skippedCount - hostEnclosureWithProblemCount;
			deleteSummaryFromDB("Good");
			insertSummaryToDB("Good", 1, hostEnclosureWithgoodPathCount, false, time);
		}

		// Delete then insert replaces the row whether or not it existed, without a separate
		// existence check.
		deleteSummaryFromDB("Errored");
		insertSummaryToDB("Errored", 1, hostEnclosureWithProblemCount, false, time);

		deleteSummaryFromDB("Skipped");
		insertSummaryToDB("Skipped", 1, skippedCount, false, time);


		// Each title's count is the sum over its error ids. Example: error counts {1:2, 5:1, 7:3}
		// give 3 for titles[0], 3 for titles[1] and 0 for the rest, since ids with no rows add
		// nothing.
		for(int i = 0; i < titleToErrorMap.length; i++)
		{
			int errorCount = 0;
			String nextTitle = (String) titleToErrorMap[i][0];
			int [] errorIds =  (int[])titleToErrorMap[i][1];

			for(int nextId : errorIds) 
			{
				Integer countPerNextId = currentDBErrors.get(nextId);
				if(countPerNextId != null) 
				{
					errorCount += countPerNextId;
				}
			}

			deleteSummaryFromDB(nextTitle);
			insertSummaryToDB(nextTitle, 0, errorCount, true, time);
		}
	}

	/*
	 * Clears all non-skipped data directly -  good paths, errored paths, skipped enclosures specifically added by the user will stay
	 */
	private synchronized void clearSummaryNumbers() throws Exception {
		// first get a map of the current values in the DB
		HashMap <String, HostRedundancySummary> currentSummaryDBEntries = getAllSummaryEntries();
		// Counts are zeroed in place with a null update time, except Skipped, which takes the
		// remaining ignored rows; clearAllHostRedundancyErrors deletes non-user skips first, so
		// this leaves the user-ignored count.
		int skippedCount = getCurrentSkippedCount();

		//add in the know summary numbers if specified
		if(currentSummaryDBEntries.containsKey("Good")) 
		{
			updateSummaryToDB("Good", 1, 0, false, null);
		}
		else
		{
			insertSummaryToDB("Good", 1, 0, false, null);
		}

		if(currentSummaryDBEntries.containsKey("Errored")) 
		{
			updateSummaryToDB("Errored", 1, 0, false, null);
		}
		else
		{
			insertSummaryToDB("Errored", 1, 0, false, null);
		}

		if(currentSummaryDBEntries.containsKey("Skipped")) 
		{
			updateSummaryToDB("Skipped", 1, skippedCount, false, null);
		}
		else
		{
			insertSummaryToDB("Skipped", 1, skippedCount, false, null);
		}

		for(int i = 0; i < titleToErrorMap.length; i++)
		{
			String nextTitle = (String) titleToErrorMap[i][0];
			if(currentSummaryDBEntries.containsKey(nextTitle)) 
			{
				updateSummaryToDB(nextTitle, 0, 0, true, null);
			}
			else
			{
				insertSummaryToDB(nextTitle, 0, 0, true, null);
			}		
		}	
	}

	private synchronized void persistIgnoredToDB(ArrayList <HostRedundancyIgnoredHost> enclosureSkipReason) throws Exception {
		// Diffs this pass's automatic skips against stored non-user rows by enclosure id: a known
		// id is updated only when its reason text changed, a new id is inserted, and stored ids
		// not skipped this pass are handled below. User-ignored rows are not loaded, so this
		// method never updates or deletes them.
		HashMap<Long, HostRedundancyIgnoredHost> currentDBIgnoredHosts = getIgnoredListAsMapWithoutUserIgnored();

		for(HostRedundancyIgnoredHost nextSkipped : enclosureSkipReason) 
		{
			HostRedundancyIgnoredHost dbVersion = currentDBIgnoredHosts.get(nextSkipped.hostEnclosureId);
			if(dbVersion != null) {
				if(!nextSkipped.reason.equals(dbVersion.reason)) {
					updateIgnoredHostToDB(nextSkipped.hostEnclosureId, nextSkipped.type, nextSkipped.reason);
				}
				// Removing the id marks it as skipped again this pass, so it survives the cleanup
				// below.
				currentDBIgnoredHosts.remove(nextSkipped.hostEnclosureId);
			}
			else {
				insertIgnoredHostToDB(nextSkipped.hostEnclosureId, nextSkipped.type, nextSkipped.reason);
			}
		}

		//Hosts left in currentDBIgnoredHosts were not skipped in this pass; drop their entries if the enclosure still exists
		SanManager sanM = SanManager.getInstance();
		Collection <HostRedundancyIgnoredHost> remainingDbHosts = currentDBIgnoredHosts.values();
		for(HostRedundancyIgnoredHost next : remainingDbHosts) 
		{
			// A leftover row is deleted only when the enclosure is still found by name; rows for
			// vanished enclosures are left for getIgnoredList, which removes rows whose join finds
			// no enclosure name.
			EnclosureImpl encImpl = sanM.findEnclosureByName(next.getHostEnclosureName());
		
			if(encImpl != null) 
			{
				deleteIgnoredHostFromDB(next.getHostEnclosureId());
			}
		}

	}

	private synchronized void persistToDB(int currentServerId, HashMap<EnclosureImpl, ArrayList<HostRedundancyError>> errorsByHost) throws Exception 
	{
		// Reconciles this server's error rows with the pass in two steps: first per erroring host,
		// keyed by storage enclosure id, then across the server, deleting rows of hosts that had
		// no errors at all this pass.
		Set <EnclosureImpl> hostEnclosures = errorsByHost.keySet();
		Iterator <EnclosureImpl> iter = hostEnclosures.iterator();
		List <HostRedundancyError> allErrrosFromThisPass = new ArrayList<HostRedundancyError>();
		while(iter.hasNext()) 
		{
			EnclosureImpl next = iter.next();
			// Keys are storage enclosure ids, -1 for host-level errors, matching the three-column
			// row key used by UPDATE and DELETE.
			HashMap <Long, HostRedundancyError> existingByStorageId = getAllErrorsPerHostEnclosure(currentServerId, next.getDBID());

			List <HostRedundancyError> errorsFromThisPass = errorsByHost.get(next);

			for(HostRedundancyError nextError : errorsFromThisPass) 
			{				
				allErrrosFromThisPass.add(nextError);
				HostRedundancyError existingError = existingByStorageId.get(nextError.getStorage_enclosure_id());
				// An unchanged error id means no write, so first_seen keeps the time first stored;
				// a changed id rewrites the row with this pass's time and severity.
				if(existingError != null) 
				{
					// only update when the error type has changed
					if(existingError.getError_id() != nextError.getError_id()) 
					{
						updateEventDataToDB(nextError);
					}
					// Removing matched entries leaves only rows this pass no longer reports, which
					// are deleted next.
					existingByStorageId.remove(nextError.getStorage_enclosure_id());
				}
				else 
				{
					insertEventDataToDB(nextError);
				}
			}

			//Remove any errors left in the map
			for(HostRedundancyError nextToRemove : existingByStorageId.values()) 
			{
				deleteEventDataFromDB(nextToRemove);
			}
		}

		// now clean up any endpoints which may have vanished
		List <HostRedundancyError> existingDbErrors = getAllErrorsHostEnclosureIdsPerServer(currentServerId);
		for (HostRedundancyError nextExisting : existingDbErrors)
		{
			// HostRedundancyError.equals decides which rows read back here match objects built in
			// this pass, and so which rows survive.
			if (!allErrrosFromThisPass.contains(nextExisting))
			{
				// clean this item from the DB
				deleteEventDataFromDB(nextExisting);
			}
		}

	}

	/**
	 * Each persistence helper opens its own connection, closes statement and connection in
	 * finally, and rethrows after logging, so a failure stops the caller's loop.
	 */
	private synchronized void insertEventDataToDB(HostRedundancyError event) throws Exception {
		Connection con = null;
		PreparedStatement stat = null;

		try {
			con = ConnectionManager.getConnection();

			stat = con.prepareStatement(INSERT_STMT);

			stat.setInt(1, event.getLogical_server_id());
			stat.setLong(2, event.getHost_enclosure_id());
			stat.setLong(3, event.getStorage_enclosure_id());
			stat.setString(4, event.getStorage_str());
			stat.setInt(5, event.getError_id());
			stat.setInt(6, event.getSeverity());
			// first_seen is stored from the Calendar's epoch milliseconds.
			stat.setTimestamp(7, new Timestamp(event.getFirst_seen().getTimeInMillis()));

			stat.executeUpdate();
			stat.close();
			stat = null;
		}
		catch(Exception e1) {
			_logger.warn(e1.getMessage());
			throw e1;
		}
		finally {
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	/**
	 * Removes every error row of the host across all servers.
	 */
	private synchronized void deleteEventsFromDBForEnclosure(long hostEnclosureId) throws Exception {
		Connection con = null;
		PreparedStatement stat = null;

		try {
			con = ConnectionManager.getConnection();

			stat = con.prepareStatement(DELETE_STMT_BY_HOST);
			stat.setLong(1, hostEnclosureId);
			stat.executeUpdate();
			stat.close();
			stat = null;
		}
		catch(Exception e1) {
			_logger.warn(e1.getMessage());
			throw e1;
		}
		finally {
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	/**
	 * Deletes by the three-column key, so the error id of the event plays no part.
	 */
	private synchronized void deleteEventDataFromDB(HostRedundancyError event) throws Exception {
		Connection con = null;
		PreparedStatement stat = null;

		try {
			con = ConnectionManager.getConnection();

			stat = con.prepareStatement(DELETE_STMT);
			stat.setInt(1, event.getLogical_server_id());
			stat.setLong(2, event.getHost_enclosure_id());
			stat.setLong(3, event.getStorage_enclosure_id());
			stat.executeUpdate();
			stat.close();
			stat = null;
		}
		catch(Exception e1) {
			_logger.warn(e1.getMessage());
			throw e1;
		}
		finally {
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	private synchronized void updateEventDataToDB(HostRedundancyError event) throws Exception 
	{
		Connection con = null;
		PreparedStatement stat = null;

		try {
			con = ConnectionManager.getConnection();

			stat = con.prepareStatement(UDPATE_STMT);

			// A null storage_str is written as an empty string on update, whereas
			// insertEventDataToDB passes it straight to setString.
			if(event.getStorage_str() == null) {
				stat.setString(1, "");
			}else {
				stat.setString(1, event.getStorage_str());
			}
			stat.setInt(2, event.getError_id());
			stat.setInt(3, event.getSeverity());
			stat.setTimestamp(4, new Timestamp(event.getFirst_seen().getTimeInMillis()));
			stat.setInt(5, event.getLogical_server_id());
			stat.setLong(6, event.getHost_enclosure_id());
			stat.setLong(7, event.getStorage_enclosure_id());
			stat.executeUpdate();
			stat.close();
			stat = null;

		}
		catch(Exception e1) {
			_logger.warn(e1.getMessage());
			throw e1;
		}
		finally {
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	private synchronized void insertIgnoredHostToDB(long hostEnclosureId, int type, String reason) throws Exception {
		Connection con = null;
		PreparedStatement stat = null;

		try {
			con = ConnectionManager.getConnection();

			stat = con.prepareStatement(INSERT_IGNORED_HOST_STMT);
			stat.setLong(1, hostEnclosureId);
			stat.setInt(2, type);
			stat.setString(3, reason);

			stat.executeUpdate();
			stat.close();
			stat = null;
		}
		catch(Exception e1) {
			_logger.warn(e1.getMessage());
			throw e1;
		}
		finally {
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	/**
	 * Rewrites type and reason of an existing ignored row; persistIgnoredToDB passes the skip
	 * entry's type, which is 2 for every entry doRedundancyCheck builds.
	 */
	private synchronized void updateIgnoredHostToDB(long hostEnclosureId,
			int type, String reason) throws Exception {

		Connection con = null;
		PreparedStatement stat = null;

		try {
			con = ConnectionManager.getConnection();

			stat = con.prepareStatement(UPDATE_IGNORED_HOST_STMT);
			stat.setInt(1, type);
			stat.setString(2, reason);
			stat.setLong(3, hostEnclosureId);
			stat.executeUpdate();
			stat.close();
			stat = null;
		}
		catch(Exception e1) {
			_logger.warn(e1.getMessage());
			throw e1;
		}
		finally {
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	/**
	 * Deletes the row whatever its type, which is how removeFromIgnoreHost can lift a user ignore.
	 */
	private synchronized void deleteIgnoredHostFromDB(long hostEnclosureId) throws Exception {
		Connection con = null;
		PreparedStatement stat = null;

		try {
			con = ConnectionManager.getConnection();

			stat = con.prepareStatement(DELETE_IGNORED_HOST_STMT);
			stat.setLong(1, hostEnclosureId);
			stat.executeUpdate();
			stat.close();
			stat = null;
		}
		catch(Exception e1) {
			_logger.warn(e1.getMessage());
			throw e1;
		}
		finally {
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	private synchronized void insertSummaryToDB(String title, int summary_type, int count, boolean filter_type, Calendar time) 
			throws Exception 
	{

		Connection con = null;
		PreparedStatement stat = null;

		try {
			con = ConnectionManager.getConnection();

			stat = con.prepareStatement(INSERT_SUMMARY_NUMBER);

			stat.setString(1, title); 
			stat.setInt(2, summary_type);
			stat.setInt(3, count);
			// filter_type is stored as 1 or 0; a null time is stored as SQL NULL, which
			// getAllSummaryEntries reads back as a null Calendar.
			stat.setInt(4, filter_type ? 1 : 0); 
			if(time == null) {
				stat.setNull(5, java.sql.Types.TIMESTAMP);
			}else {
				stat.setTimestamp(5, new Timestamp(time.getTimeInMillis()));
			}

			stat.executeUpdate();
			stat.close();
			stat = null;

		}
		catch(Exception e1) {
			_logger.warn(e1.getMessage());
			throw e1;
		}
		finally {
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	private synchronized void updateSummaryToDB(String title, int summary_type, int count, boolean filter_type, Calendar time) 
			throws Exception {

		Connection con = null;
		PreparedStatement stat = null;

		try {
			con = ConnectionManager.getConnection();

			// Only count and last_update_time change; summary_type and filter_type are accepted
			// but not written, and a title without a row updates nothing.
			stat = con.prepareStatement(UPDATE_SUMMARY_NUMBER);
			stat.setInt(1, count);
			if(time == null) {
				stat.setNull(2, java.sql.Types.TIMESTAMP);
			}
			else {
				stat.setTimestamp(2, new Timestamp(time.getTimeInMillis()));
			}
			stat.setString(3, title);

			stat.executeUpdate();
			stat.close();
			stat = null;

		}
		catch(Exception e1) {
			_logger.warn(e1.getMessage());
			throw e1;
		}
		finally {
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	private synchronized void deleteSummaryFromDB(String title) throws Exception {
		Connection con = null;
		PreparedStatement stat = null;
		try 
		{
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(DELETE_SUMMARY_NUMBER);
			stat.setString(1, title);
			stat.executeUpdate();
			stat.close();
			stat = null;
		}
		catch(Exception e1) 
		{
			_logger.warn(e1.getMessage());
			throw e1;
		}
		finally {
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	private HashMap<Integer, Integer> getCurrentDBErrorSummary() 
	{
		// Error ids with no rows are absent from the map, so callers treat null as zero; an SQL
		// error also yields an empty map, making every title count 0.
		HashMap <Integer, Integer> ret = new HashMap <Integer, Integer>();
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;

		try 
		{
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(GET_HOST_REDUNDANCY_ERROR_COUNT_STMT);
			rs = stat.executeQuery();

			while(rs.next())
			{
				int error_id = rs.getInt(1);
				int count = rs.getInt(2);
				ret.put(error_id, count);
			}
		}
		catch(SQLException ex) {
			_logger.error("DB error", ex);
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}

		return ret;
	}

	private int getCurrentSkippedCount() 
	{
		// Counted through getIgnoredList, so rows for vanished enclosures are deleted, and not
		// counted, as a side effect.
		List <HostRedundancyIgnoredHost> skipped = getIgnoredList();
		return skipped.size();
	}

	private int getNumberUnigueHostEnclosuresWithErrors() 
	{
		return getCount(GET_DISTINCT_HOST_ERROR_COUNT);
	}

	private int getCurrentHostEnclousureCount() {
		return getCount(GETALL_HOST_ENCLOSURES);
	}

	/**
	 * Returns the first column of the first row, or 0 when there is no row or the query fails.
	 */
	private int getCount(String sqlStatement) 
	{
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		int count = 0;

		try 
		{
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(sqlStatement);
			rs = stat.executeQuery();			

			if(rs.next()) 
			{
				count = rs.getInt(1);
			}
		}
		catch(SQLException ex) {
			_logger.error("DB error", ex);
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}

		return count;
	}

	private HashMap<Long, HostRedundancyError> getAllErrorsPerHostEnclosure(int currentServerId, long hostEnclosureId) 
	{
		// Builds errors for comparison only: server IP and both names are left empty.
		HashMap <Long, HostRedundancyError> ret = new HashMap <Long, HostRedundancyError>();
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;

		try 
		{
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(GETALL_ERRORS_PER_HOST_ENCLOSURE_AND_SERVER));
			stat.setLong(1, hostEnclosureId);

			stat.setInt(2, currentServerId);
			rs = stat.executeQuery();

			while(rs.next())
			{
				// lsvr_id is read as a short and widened to int.
				int serverId = rs.getShort(1);
				//host enclosure ID from input
				String serverIP = "";
				long storageEnclosureId = rs.getLong(3);
				String storageStr = rs.getString(4);
				int errorId = rs.getInt(5);
				long time = rs.getTimestamp(6).getTime();
				int severity = rs.getInt(7);
				Calendar firstSeen = Calendar.getInstance();
				firstSeen.setTimeInMillis(time);

				ret.put(storageEnclosureId, new HostRedundancyError(serverId, serverIP, hostEnclosureId, "", 
						storageEnclosureId, "", storageStr, errorId, firstSeen, severity));
			}
		}
		catch(SQLException ex) 
		{
			_logger.error("DB error", ex);

		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}

		return ret;
	}

	private List <HostRedundancyError> getAllErrorsHostEnclosureIdsPerServer(int logicalServerId) 
	{
		HashMap <Integer, String> idToIP = new HashMap <Integer, String>();
		List <HostRedundancyError> ret = new ArrayList <HostRedundancyError>();

		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;

		try 
		{
			con = ConnectionManager.getConnection();

			// the second part of the UNION covers errors without a storage enclosure
			stat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(GETALL_HOST_REDUNDANCY_ERRORS_FOR_SERVER_ID));
			stat.setInt(1, logicalServerId);
			stat.setInt(2, logicalServerId);
			rs = stat.executeQuery();

			while(rs.next())
			{
				int serverId = rs.getShort(1);
				// The IP per server id is cached for this call; when a lookup fails, serverIP
				// stays null for that row and the lookup is tried again on the next row of the
				// same server.
				String serverIP = idToIP.get(serverId);
				if(serverIP == null) 
				{
					try
					{
						InetAddress adr = ClusterMapping.getInstance().qIPFromSId(serverId);
						serverIP = adr.getHostAddress();
						idToIP.put(serverId, serverIP);
					}
					catch (Exception e)
					{
						_logger.error("unable to get this servers IP address:", e);
					}
				}

				long hostEnclosureId = rs.getLong(2);
				String hostEnclosureName = rs.getString(3);
				long storageEnclosureId = rs.getLong(4);
				String storageEnclosureName = rs.getString(5);
				String storageStr = rs.getString(6);
				int errorId = rs.getInt(7);
				long time = rs.getTimestamp(8).getTime();
				int severity = rs.getInt(9);
				Calendar firstSeen = Calendar.getInstance();
				firstSeen.setTimeInMillis(time);

				ret.add( new HostRedundancyError(serverId, serverIP, hostEnclosureId, hostEnclosureName, 
						storageEnclosureId, storageEnclosureName, storageStr, errorId, firstSeen, severity) );
			}
		}
		catch(SQLException ex) 
		{
			_logger.error("DB error", ex);

		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}

		return ret;
	}

	/*
	 *  Returns the ignored hosts keyed by enclosure id, without the hosts ignored by the user.
	 */
	public HashMap<Long, HostRedundancyIgnoredHost> getIgnoredListAsMapWithoutUserIgnored() 
	{
		// If the table held two rows for one enclosure id, the later one would replace the earlier
		// in the map.
		HashMap<Long, HostRedundancyIgnoredHost> map = new HashMap<Long, HostRedundancyIgnoredHost>();
		List <HostRedundancyIgnoredHost> result = getIgnoredList(false);
		for (HostRedundancyIgnoredHost next : result)
		{
			map.put(next.hostEnclosureId, next);
		}
		return map;
	}

	/*
	 * Returns all ignored hosts, including the hosts ignored by the user.
	 */
	public List <HostRedundancyIgnoredHost> getIgnoredList() 
	{
		return this.getIgnoredList(true);
	}

	/*
	 * return: a list of host enclosure ID that was manullay ignored by users.
	 * 
	 */
	private List<Long> getUserIgnoredEnclosureIds() {
		// Enclosures that no longer exist are left out because the outer join gives them a null or
		// empty name.
		List <Long> result = new ArrayList <Long>();

		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;

		try 
		{
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(GET_USER_IGNORED_HOST_STMT));
			rs = stat.executeQuery();

			while(rs.next())
			{
				long hostEnclosureId = rs.getLong(1);
				String hostEnclosureName = rs.getString(2);

				if(hostEnclosureName != null && hostEnclosureName.length() > 0)
				{
					result.add(hostEnclosureId);
				}

			}
		}
		catch(SQLException ex) 
		{
			_logger.error("DB error", ex);

		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		return result;
	}

	private List <HostRedundancyIgnoredHost> getIgnoredList(boolean includeUserIgnored)
	{
		// Reads all ignored rows, drops type 1 rows when includeUserIgnored is false, and collects
		// rows without a live enclosure for deletion. Deletion happens after the result set and
		// connection are closed; each delete opens its own connection.
		List <HostRedundancyIgnoredHost> result = new ArrayList <HostRedundancyIgnoredHost>();
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		List <Long> obsoleteEncToDeleteFromIgnoredList = new ArrayList <Long>();
		
		try 
		{
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(GETALL_IGNORED_HOST_STMT));
			rs = stat.executeQuery();

			while(rs.next())
			{
				long hostEnclosureId = rs.getLong(1);
				String hostEnclosureName = rs.getString(2);
				int type = rs.getInt(3);
				String reason = rs.getString(4);

				if(hostEnclosureName == null || hostEnclosureName.length() == 0) 
				{
					obsoleteEncToDeleteFromIgnoredList.add(hostEnclosureId);
				}
				else if(includeUserIgnored || type != 1)
				{ 					
					result.add( new HostRedundancyIgnoredHost(hostEnclosureName, hostEnclosureId, type, reason) );
				}
			}

		}
		catch(SQLException ex) 
		{
			_logger.error("DB error", ex);
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);

		}
		
			// Remove data in the host_redundancy_ignored_host that are obsolete
		for (Long nextToDelete : obsoleteEncToDeleteFromIgnoredList) {
			
				try
				{
					deleteIgnoredHostFromDB(nextToDelete);
				}
				catch (Exception e)
				{
					_logger.error("Error while deleting obsolete enclosure Id from the host_redundancy_ignored_host table for id:" + nextToDelete);
				}
			
		}
			
		// The summary refresh reads the ignored list again; the stale rows are already deleted by
		// then, so that nested read finds none to delete.
		if(obsoleteEncToDeleteFromIgnoredList.size() > 0)
		{
			// Fix up summary numbers as well (based on DB)
			try
			{
				persistSummaryNumbers(false, null);
			}
			catch (Exception e)
			{
				_logger.error("Error while updated summary numbers after deleting obsolete enclosure Id from the host_redundancy_ignored_host table");
			}
		}

		return result;
	}

	public void clearAllHostRedundancyErrors() throws SanServiceException
	{
		// Order matters: errors and automatic skips are deleted before clearSummaryNumbers counts
		// skips, so Skipped ends as the number of user-ignored hosts. Any failure is wrapped in
		// SanServiceException.
		try
		{
			this.deleteAllErrors();
			this.deleteAllIgnoredHosts(false); // only machines that are not user ignored
			this.clearSummaryNumbers();
		}
		catch (Exception e)
		{
			throw new SanServiceException("Can't clear errors and ignoredHost", e);
		}
	}

	public void runDelete(String sql) throws Exception
	{
		// Executes the statement text as given, with no parameters; SQL errors are logged and
		// rethrown.
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;

		try 
		{
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(sql);
			stat.executeUpdate();
		}
		catch(SQLException ex) 
		{
			_logger.error("DB error", ex);
			throw ex;
		}
		finally
		{
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	public void deleteAllErrors() throws Exception
	{
		this.runDelete(DELETE_ALL_ERRORS_STMT);
	}

	public void deleteAllIgnoredHosts(boolean includeUserManullyIgnoredHosts) throws Exception
	{
		// With false the appended WHERE clause keeps user-ignored rows; with true every row is
		// deleted.
		String sql = DELETE_ALL_IGNORED_HOSTS_STMT;
		if(!includeUserManullyIgnoredHosts)
		{
			sql += WHERE_TYPE_NOT_USER_IGNORED_STMT;
		}
		this.runDelete(sql);
	}

	/*
	 * Returns: an array of failed enclosure Ids. Empty array means all was successful.
	 * 
	 */
	public Long[] addIgnoreHost(Long[] enclosureIds) throws SanServiceException
	{
		// Per id, a failed insert skips the error delete and marks the id failed; a failed delete
		// also marks it failed while the ignore row stays. The summary is refreshed once at the
		// end whatever happened, and a failure there is only logged.
		ArrayList <Long> failedIds = new ArrayList <Long>();
		for (Long nextId : enclosureIds)
		{
			try
			{
				//delete from host redundancy errors and ignore
				this.insertIgnoredHostToDB(nextId, 1, "Host was ignored by the user");
				this.deleteEventsFromDBForEnclosure(nextId);
			}
			catch (Exception e)
			{
				failedIds.add(nextId);
			}
		}

		// Fix up summary numbers as well (based on DB)
		try
		{
			this.persistSummaryNumbers(false, null);
		}
		catch (Exception e)
		{
			_logger.info("Failed to update Host Redundancy summary numbers: ", e);
		}

		return failedIds.toArray(new Long[failedIds.size()]);
	}

	public Long[] removeFromIgnoreHost(Long[] enclosureIds) throws SanServiceException
	{
		// Lifting an ignore does not bring back the host's errors; they reappear only when the
		// next check finds them.
		ArrayList<Long> failedIds = new ArrayList<Long>();

		for (Long nextId : enclosureIds)
		{
			try
			{
				this.deleteIgnoredHostFromDB(nextId);
			}
			catch (Exception e)
			{
				failedIds.add(nextId);
			}
		}
		// Fix up summary numbers as well (based on DB)
		try
		{
			this.persistSummaryNumbers(false, null);
		}
		catch (Exception e)
		{
			_logger.info("Failed to update Host Redundancy summary numbers: ", e);
		}

		return failedIds.toArray(new Long[failedIds.size()]);
	}

	public int getNonRedundantHostPathCount( DbFilterDO dbFilter) 
	{
		// Reads the stored summary row rather than the error table, so the value is as of the last
		// summary write: the sum of error ids 1 to 5. Any network type other than "Data Center" or
		// "SAN" gives 0.
		int totalCount = 0;
		if ((dbFilter.getNetworkType().equals("Data Center") || 
				(dbFilter.getNetworkType().equals("SAN"))))
		{
			HashMap<String, HostRedundancySummary> summaryNumbers = this.getAllSummaryEntries();
			HostRedundancySummary pathErrors = summaryNumbers.get(HostRedundancyCheck.titles[0]);
			if (pathErrors != null)
			{
				totalCount = pathErrors.count;
			}
		}
		return totalCount;
	}

	public int getMissingHostPathCount(DbFilterDO dbFilter) 
	{
		// Same as getNonRedundantHostPathCount but for titles[1], the sum of error ids 7, 8 and 9.
		int totalCount = 0;
		if ((dbFilter.getNetworkType().equals("Data Center") || 
				(dbFilter.getNetworkType().equals("SAN"))))
		{
			HashMap<String, HostRedundancySummary> summaryNumbers = this.getAllSummaryEntries();
			HostRedundancySummary pathErrors = summaryNumbers.get(HostRedundancyCheck.titles[1]);
			if (pathErrors != null)
			{
				totalCount = pathErrors.count;
			}
		}
		return totalCount;	
	}

	public HashMap<String, HostRedundancySummary> getAllSummaryEntries() 
	{
		// Keyed by title; on an SQL error the map is empty, so callers see no summary at all.
		HashMap<String, HostRedundancySummary> ret = new HashMap<String, HostRedundancySummary>();
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;

		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(GETALL_SUMMARY_NUMBERS));
			rs = stat.executeQuery();
			
			while (rs.next()) 
			{
				String title = rs.getString(1);
				int summaryType = rs.getInt(2);
				int count = rs.getInt(3);
				int filter_type = rs.getInt(4);
				Timestamp timeStamp = rs.getTimestamp(5);
				Calendar lastUpdate = null;
				// A NULL last_update_time, as clearSummaryNumbers writes, leaves lastUpdate null.
				if (timeStamp != null)
				{
					long time = timeStamp.getTime();
					lastUpdate = Calendar.getInstance();
					lastUpdate.setTimeInMillis(time);
				}
				HostRedundancySummary next = new HostRedundancySummary(title, summaryType, count, filter_type,
						lastUpdate);
				ret.put(title, next);
			}
		} 
		catch(SQLException ex) {
			_logger.error("DB error", ex);
		} finally 
		{
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		return ret;
	}

	public List<HostRedundancyError> getAllErrors() {
		// Returns the errors of every server, joined with enclosure names; storage-less errors
		// come back with storage id -1 and a null storage name.
		HashMap<Integer, String> idToIP = new HashMap<Integer, String>();
		List<HostRedundancyError> ret = new ArrayList<HostRedundancyError>();

		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;

		try 
		{
			con = ConnectionManager.getConnection();

			// the second part of the UNION covers errors without a storage enclosure
			stat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(GETALL_HOST_REDUNDANCY_ERRORS));
			rs = stat.executeQuery();

			while(rs.next())
			{
				int serverId = rs.getShort(1);
				String serverIP = idToIP.get(serverId);
				if(serverIP == null) 
				{
					try
					{
						InetAddress adr = ClusterMapping.getInstance().qIPFromSId(serverId);
						serverIP = adr.getHostAddress();
						idToIP.put(serverId, serverIP);
					}
					catch (Exception e)
					{
						_logger.error("unable to get this servers IP address:", e);
					}
				}

				long hostEnclosureId = rs.getLong(2);
				String hostEnclosureName = rs.getString(3);
				long storageEnclosureId = rs.getLong(4);
				String storageEnclosureName = rs.getString(5);
				String storageStr = rs.getString(6);
				int errorId = rs.getInt(7);
				long time = rs.getTimestamp(8).getTime();
				int severity = rs.getInt(9);
				Calendar firstSeen = Calendar.getInstance();
				firstSeen.setTimeInMillis(time);

				ret.add( new HostRedundancyError(serverId, serverIP, hostEnclosureId, hostEnclosureName, 
						storageEnclosureId, storageEnclosureName, storageStr, errorId, firstSeen, severity) );
			}
		}
		catch(SQLException ex) 
		{
			_logger.error("DB error", ex);

		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}

		return ret;
	}	

	/**
	 * Returns the pairs of devices in a fabric that can result in a flow when the 
	 * utilization is over a given %
	 */
	public List<PossibleFCFlowTrafficDto> getValidFlowPairs(FabricPK fabric, int collectionPeriod, int collectionDataType, int percent, int conversationType) throws Exception
	{
		/*
		 * Start with the host ports whose traffic is over the limits, then find all storage end points
		 * zoned to those host ports and emit a list of host-storage and storage-host pairs.
		 */
		HashMap <EndPortImpl, double []> hostEndPortsForPairToCheck;
		// Any failure while selecting ports is logged and rethrown as a plain Exception carrying
		// only the message text.
		try
		{
			hostEndPortsForPairToCheck = getHostPortsPerTrafficParameters(fabric, collectionPeriod, collectionDataType, percent, conversationType);
		}
		catch (Exception e)
		{
			_logger.error("Unable to get Host list per Traffic Parameters - received error - ", e);
			throw new Exception("Unable to get Host list per Traffic Parameters, recieved error " + e.getMessage());
		}

		int skippedPortNoVsan = 0, skippedPortNoZone = 0, totalZonesCheckedForStorage = 0;
		ArrayList <PossibleFCFlowTrafficDto> results = new ArrayList <PossibleFCFlowTrafficDto> ();
		// Each key is an end port above the threshold; ports without a resolvable VSAN or enforced
		// zone produce no rows.
		Iterator iter = hostEndPortsForPairToCheck.keySet().iterator();
		while(iter.hasNext()) 
		{
			EndPortImpl ep = (EndPortImpl) iter.next();
			HashMap <EndPortImpl, String> skipReason = new HashMap <EndPortImpl, String>();
			StringBuilder skipReasonStr = new StringBuilder();
			int completeZonedPathHostPortCount = 0;
			VsanImpl hostVsan = getVsanForEndPort(ep);
			if (hostVsan == null)
			{
				skippedPortNoVsan++;
				skipReason.put(ep, SKIP_NO_VSAN);
				skipReasonStr.append(";").append(ep).append(SKIP_NO_VSAN);		
				continue;
			}
			//Get the fabric for this VSAN on which this endport belongs
			FabricImpl vsanFab = hostVsan.getFabric();

			List <ZoneBase> zonesForEP = getZoneForEndPort (ep);
			if (zonesForEP.size() == 0)
			{
				skippedPortNoZone++;
				skipReason.put(ep, SKIP_NOT_ZONED);
				skipReasonStr.append(";").append(ep).append(SKIP_NOT_ZONED);
				continue;
			}
			//We have a fabric and vsan, so we can find all valid targets that this endport is zoned to.
			totalZonesCheckedForStorage += zonesForEP.size();
			List <EndPortImpl> storageEndPorts = getTargetPortsInZone(ep, zonesForEP, vsanFab, hostVsan);
			//Now check the VSAN for the storage ports - if they match and the port is present, consider this a possible flow
			if (storageEndPorts.size() > 0)
			{
				completeZonedPathHostPortCount++;
			}
			for(EndPortImpl nextStoreEp : storageEndPorts) 
			{
				//ensure storage port and VSAN are up and matching
				VsanImpl storageEpVsan = getVsanForEndPort(nextStoreEp);
				// A pair is emitted only when both ports are present and in the same VSAN, and
				// each pair yields two rows. Example: traffic {maxRx 8, maxTx 2, avgRx 4, avgTx 1}
				// gives the forward row 8, 2, 4, 1 and the reverse row 2, 8, 1, 4.
				if((hostVsan.equals(storageEpVsan) && nextStoreEp.isPresent() && ep.isPresent())) 
				{
					double [] traffic = hostEndPortsForPairToCheck.get(ep);
					PossibleFCFlowTrafficDto row = new PossibleFCFlowTrafficDto( ep.getSwitch().getBase(), (VsanBase)hostVsan.getBaseObject(),
							ep.getBase(), nextStoreEp.getBase(), traffic[0], traffic[1], traffic[2], traffic[3] );
					results.add(row);
					
					// we now need to add the reverse pair as well so we can check the storage->host direction. In this case, the tx numbers from the host end
					// become the rx numbers of the storage end, etc.
					PossibleFCFlowTrafficDto reverseRow = new PossibleFCFlowTrafficDto( nextStoreEp.getSwitch().getBase(), (VsanBase)storageEpVsan.getBaseObject(),
							nextStoreEp.getBase(), ep.getBase(), traffic[1], traffic[0], traffic[3], traffic[2] );
					results.add(reverseRow);
				}
			}
		}

		return results;
	}

	private ArrayList <EnclosureImpl> getEnclosureWithMoreThanOneHostMember(ArrayList <HostRedundancyIgnoredHost> enclosureSkipReason, 
			List <Long> enclosuresSpanningFedServers)
	{
		// Enclosures with database id 0 and non-host enclosures go into neither the returned list
		// nor the skip list, so they are left out of the pass totals.
		ArrayList <EnclosureImpl> foundEncl = new ArrayList <EnclosureImpl>();
		EnclosureImpl[] allEnclosures = SanManager.getInstance().getEnclosures();
		
		// In the multi-port and single-port branches, user-ignored hosts are left out without a skip
		// entry of their own, so their type 1 row stays as the user set it. Other hosts with fewer
		// than two end ports, and hosts spanning federated servers, get a type 2 skip entry.
		List <Long> enclosureIdsUserSkipped = this.getUserIgnoredEnclosureIds();

		for (EnclosureImpl nextEncl : allEnclosures) 
		{
			if(nextEncl.getDBID() == 0) 
			{
				_logger.error("Skipped enclosure for host redundancy check as the enclosure dbid was 0 - " + nextEncl);
			}
			else if(nextEncl.isHost()) 
			{
				if(enclosuresSpanningFedServers.contains(nextEncl.getDBID()))
				{
					enclosureSkipReason.add(new HostRedundancyIgnoredHost(nextEncl.getEnclosureName(), nextEncl.getDBID(),
							2, " Host enclosure ports managed by multiple federated servers.  Check can't be run."));
				}
				else if(nextEncl.getNumOfEndPorts() > 1) 
				{
					if(!enclosureIdsUserSkipped.contains(nextEncl.getDBID()))
					{
						foundEncl.add(nextEncl);
					}
					else
					{
						if (_logger.isDebugEnabled())
						{
							_logger.debug("Host was ignored by the user -  " + nextEncl);
						}
					}
				}
				else 
				{
					if(!enclosureIdsUserSkipped.contains(nextEncl.getDBID()))
					{
						enclosureSkipReason.add(new HostRedundancyIgnoredHost(nextEncl.getEnclosureName(), nextEncl.getDBID(),
								2, " Skipped: Enclosure has only one HBA"));
					}
				}
			}
			else 
			{
				if (_logger.isDebugEnabled())
				{
					_logger.debug("Skipped:Enclosure is of type storage -  " + nextEncl);
				}
			}
		}

		return foundEncl;
	}

	/**
	 * Given the traffic speed params, return the end ports that are above that utilization,
	 * with their traffic data.
	 */
	private HashMap <EndPortImpl, double[]>   getHostPortsPerTrafficParameters (FabricPK fabric, int collectionPeriod, int collectionDataType, int percent, int conversationType) throws Exception {
		// Returns end ports whose peak or average utilization in either direction is above
		// percent, each mapped to {maxRx, maxTx, avgRx, avgTx, speed}, which getValidFlowPairs
		// reads by index.
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		HashMap <EndPortImpl, double []> results = new HashMap<EndPortImpl, double[]>(); 
		FabricImpl fab = SanManager.getInstance().findFabric(fabric);
		try
		{
			conn = ConnectionManager.getConnection();
			// conversationType must be 1, 2 or 3: the other branch binds the statistics type only
			// for 1 or 2, so any other value leaves parameter 1 unbound and executing the query
			// fails, surfacing as the wrapped Exception.
			if(conversationType == CONVERSATION_TYPE_BOTH)
			{
				// return all ports that have conversations of type host/stor or stor/stor that are above limits. We will find the matches in the hosts
				// list later
				if(collectionPeriod == COLL_PERIOD_TYPE_DAY) 
				{
					pstmt = conn.prepareStatement(pmTrafficBothQuery);
					pstmt.setLong(1, fab.getDBID());
				}
				else
				{
					pstmt = conn.prepareStatement(pmLastWeekTrafficBothQuery);
					pstmt.setLong(1, fab.getDBID());
				}
			}
			else
			{
			if(collectionPeriod == COLL_PERIOD_TYPE_DAY) 
			{
				pstmt = conn.prepareStatement(pmTrafficQuery);				
			}
			else
			{
				pstmt = conn.prepareStatement(pmLastWeekTrafficQuery);
			}
			// only returning the data from the given conversation type
			if (conversationType == CONVERSATION_TYPE_HOST_STOR)
			{
				pstmt.setInt(1, 3);
			}
			else if (conversationType == CONVERSATION_TYPE_STOR_STOR)
			{
				pstmt.setInt(1, 4);
			}
			pstmt.setLong(2, fab.getDBID());
			}
			rs = pstmt.executeQuery();
			
			SanManager san = SanManager.getInstance();
			while (rs.next()) 
			{
				long srcId = rs.getLong(1);
				double avgRx = PersistentHelper.getHelper().getPmDouble(rs, 2);
				double avgTx = PersistentHelper.getHelper().getPmDouble(rs, 3);
				double maxRx = PersistentHelper.getHelper().getPmDouble(rs, 4);
				double maxTx = PersistentHelper.getHelper().getPmDouble(rs, 5);
				long fportId = rs.getLong(6);
				// if_speed is divided by 10 before it is used as the divisor. Example: if_speed
				// 10,000,000,000 gives speed 1,000,000,000, and avgRx 250,000,000 then gives
				// avgRxUtil (int)(0.25*100) = 25.
				long speed = rs.getLong(7) / 10;
				int type = rs.getInt(8);
				Wwn epWwn = null;
		        // Rows whose WWN bytes can't be turned into a Wwn are skipped.
		        try {
		        	epWwn = new Wwn(rs.getBytes(9));
		        }
		        catch (Exception ex) {
		        }
		        if (epWwn == null)
		        {
		        	continue;
		        }
		        int modelType = rs.getInt(10);
		        // When the speed is 0 and FRUConstants.isN5K reports the switch model, a fixed
		        // divisor of 1,000,000,000 is used; that product fits in an int and widens to
		        // long.
		        if (speed == 0 && FRUConstants.isN5K(modelType)) {
					speed = 1*1000*1000*1000;
		        }

				// Utilization stays -1 when the speed is 0 or a rate is NaN, so such a port never
				// exceeds a percent of 0 or more; values are truncated, so 20.9 becomes 20.
				int avgRxUtil = -1;
				int avgTxUtil = -1;
				int peakRxUtil = -1;
				int peakTxUtil = -1;

				if (speed > 0) {
					avgRxUtil = (!Double.isNaN(avgRx)) ? (int)((avgRx/speed)*100) : -1;
					avgTxUtil = (!Double.isNaN(avgTx)) ? (int)((avgTx/speed)*100) : -1;
					peakRxUtil = (!Double.isNaN(maxRx)) ? (int)((maxRx/speed)*100) : -1;
					peakTxUtil = (!Double.isNaN(maxTx)) ? (int)((maxTx/speed)*100) : -1;
				}
				//Do we have a hit?
				if ((collectionDataType == COLL_DATA_TYPE_PEAK) && 
						((peakRxUtil > percent) || (peakTxUtil > percent))) {
			          // The comparison is strict, so with percent 20 a utilization of exactly 20
			          // is not a hit. A port that is a hit in several statistics rows keeps the
			          // data of the last one, since the map is keyed by end port.
			          final double[]  data = new double[]{maxRx,maxTx,avgRx,avgTx,speed};
			          EndPortImpl endPortImpl=san.findEndPort( epWwn, fabric);
			          results.put(endPortImpl, data);
				}
				else if ((collectionDataType == COLL_DATA_TYPE_AVG) &&
						((avgRxUtil > percent) || (avgTxUtil > percent))) {
					   final double[]  data = new double[]{maxRx,maxTx,avgRx,avgTx,speed};		
				       EndPortImpl endPortImpl=san.findEndPort( epWwn, fabric);
				       results.put(endPortImpl, data);
				}
			}
		} 
		catch (Exception ex)
		{
			throw new Exception(ex);
		}
		finally 
		{
			DbUtil.close(rs);
			DbUtil.close(pstmt);
			DbUtil.close(conn);
		}
		return results;
	}


	private HashMap<String, List <LunMapData>> getLunMapData(EndPortImpl nextHostPort,
			List<String> storageEndPortsZonedToHostEnclosure) 
	{
		// Keys results by target WWN string exactly as returned by the database and keeps only
		// targets in the given list of upper-case hex strings, so a target stored in another form
		// is dropped. Only SQLException is caught; the map then holds what was read before the
		// error.
		HashMap<String, List <LunMapData>> ret = new HashMap<String, List <LunMapData>>();
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;

		try {
			con = ConnectionManager.getConnection();

			stat = con.prepareStatement(LUN_TEST_STMT);
			stat.setString(1, nextHostPort.getPortWwn().toHexString(false).toUpperCase());		
			rs = stat.executeQuery();

			while (rs.next()) 
			{
				String hostPwwn = rs.getString(1); // unused
				String targetPwwn = rs.getString(2);
				if(storageEndPortsZonedToHostEnclosure.contains(targetPwwn)) 
				{
					String lunId = rs.getString(3);
					String hostLunId = rs.getString(5);
					boolean accessPrivGranted = rs.getBoolean(6);

					List <LunMapData> luns = ret.get(targetPwwn);
					if(luns == null) 
					{
						luns = new ArrayList <LunMapData>();
						ret.put(targetPwwn, luns);
					}
					// Entries keep database order and duplicates are kept, which affects the size
					// check in runLunTest.
					luns.add(new LunMapData(hostLunId, lunId, accessPrivGranted));
				}
			}
		}
		catch(SQLException ex) {
			_logger.error("DB error", ex);
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}

		return ret;
	}

	private ArrayList<Wwn> getVMDataStore(EnclosureImpl hostEncl)
	{
		// Follows host_map from the given enclosure to every host_map row with the same host_id,
		// then to their VMs and data stores, and returns the distinct data-store port WWNs from
		// column 10; distinctness relies on Wwn.equals.
		ArrayList<Wwn> ret = new ArrayList<Wwn>();
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;

		try {
			con = ConnectionManager.getConnection();

			stat = con.prepareStatement(DATA_STORE_FOR_HOST_ENCLOSURE_ID);
			stat.setLong(1, hostEncl.getDBID());		
			rs = stat.executeQuery();

			while (rs.next()) 
			{
				long dbid = rs.getLong(2);
				long enclosure_id = rs.getLong(3);
				String vm_name = rs.getString(6);  
				String vm_full_name = rs.getString(7);
				
		        Wwn node_wwn = null;
		        String test = rs.getString(10);
		        try {
		        	node_wwn = new Wwn(rs.getBytes(9));
		        }
		        catch (Exception ex) {
		        }
		        Wwn port_wwn = null;
		        try {
		        	port_wwn = new Wwn(rs.getBytes(10));
		        }
		        catch (Exception ex) {
		        }
		        
		        if(!ret.contains(port_wwn)) {
		        	ret.add(port_wwn);
		        }
			}
		}
		catch(SQLException ex) 
		{
			_logger.error("DB error", ex);
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		return ret;
	}
	
	/**
	 * Returns null instead of throwing when the switch or VSAN lookup fails, which callers count
	 * as a "no VSAN" skip.
	 */
	private VsanImpl getVsanForEndPort (EndPortImpl ep){
		VsanImpl vsan = null;
		try {
		vsan = ep.getSwitch().getVsan(ep.getVsan());
		} catch (Exception e) {
			_logger.error("Unable to getVsan for Endport -" + ep);
		}
		return vsan;
	}
	
	/* This call returns a list of endpoints that the given endpoint (src) can talk to across the vsan.
	 */
	private List <EndPortImpl>getTargetPortsInZone (EndPortImpl srcPort, List<ZoneBase> zonesForEP, FabricImpl fab, VsanImpl vsan) {
		// Resolves each zone member to end ports: type 1 by WWN in this fabric, type 7 by switch
		// domain id and interface index within the VSAN, type 10 by looking the alias string up in
		// the fabric. Only target ports, other than the source port and not yet listed, are kept.
		ArrayList <EndPortImpl> targetsForEndPort = new ArrayList <EndPortImpl> ();
		SanManager sanMan = SanManager.getInstance();
		for (ZoneBase nextZone : zonesForEP) {
	        // A failure in one zone is logged and the walk goes on with the next zone, keeping
	        // targets already found.
	        try {
			Array zoneMembers = nextZone.getMembers();
			for (int i=0; i < zoneMembers.size(); i++)
			{
				ZoneMemberBase zoneMember = (ZoneMemberBase) zoneMembers.elementAt(i);
				if(zoneMember.getType()==1/*wwn*/) 
				{
					final Wwn memWwn = new Wwn(zoneMember.getId());
					//Now try to find this member as portPK
					EndPortImpl possibleTargetEp = sanMan.findEndPort(new WwnKey(memWwn), fab.getPK());
					if (possibleTargetEp != null && possibleTargetEp.isTarget() && !targetsForEndPort.contains(possibleTargetEp) 
							&& !srcPort.equals(possibleTargetEp)) 
					{
						targetsForEndPort.add(possibleTargetEp);
					}
				}
				else if (zoneMember.getType() == 7/*domain/port*/){
					byte[] id = zoneMember.getId();
					// The domain id is the first id byte read unsigned, so 0xEF gives 239 rather
					// than -17; the interface index is decoded from the bytes starting at offset
					// 1.
					final int domainId = 0xff & id[0];
					SwitchImpl sw = vsan.findSwitchByDomainId(0xff & id[0]);
					if(sw != null) {
						final int ifIndex = ZoneMemberFormat.getIfFormatIfIndex( id, 1);
						List <EndPortImpl>ports= this.findEndPortsBySwitchIfIndex(vsan, sw.getPK(), ifIndex);                                	  
						for(EndPortImpl nextPort : ports) {
							if (nextPort != null && nextPort.isTarget() && !targetsForEndPort.contains(nextPort) 
									&& !srcPort.equals(nextPort)) {
								targetsForEndPort.add(nextPort);
							} 
						}
					}
				}
				else if (zoneMember.getType()==10) {
					final byte[] id = zoneMember.getId();
					// new String(id) uses the platform default charset, so alias bytes outside
					// ASCII depend on that setting.
					String deviceAlias = new String(id);
					FcPortAlias fcPortAlias = fab.getDeviceAlias(deviceAlias);
					if (fcPortAlias != null) {
						final Wwn memWwn = fcPortAlias.getWwn();
						//Now try to find this member as portPK
						EndPortImpl possibleTargetEp = sanMan.findEndPort(new WwnKey(memWwn), fab.getPK());
						if (possibleTargetEp != null && possibleTargetEp.isTarget() && !targetsForEndPort.contains(possibleTargetEp)
								&& ! srcPort.equals(possibleTargetEp)) 
						{
							targetsForEndPort.add(possibleTargetEp);
						}
					}
				}
			}
	        }
	        catch (Exception e) {
	        	_logger.error("Error while getting targets ports in zone - " + nextZone, e);
	        }
		}
		
		return targetsForEndPort;
	}
	
	/**
	 * Linear scan of the VSAN's end ports; every port on that switch with that interface index is
	 * returned.
	 */
	private List<EndPortImpl> findEndPortsBySwitchIfIndex(VsanImpl vsan, PKIf swPK, int ifIndex) {
		List <EndPortImpl> epList = new ArrayList <EndPortImpl>(); 
		for(EndPortImpl ep : vsan.getEndPorts()) {
			if(swPK.equals(ep.getSwitchPK()) && ep.getIfIndex() == ifIndex) {
				epList.add(ep);
			}
		}
		return epList;
	}


	private List<ZoneBase> getZoneForEndPort(final EndPortImpl ep) {
		// Only enforced zones of the port's own VSAN are considered; any exception yields the
		// zones found so far, and an empty result makes the caller skip the port as not zoned.
		ArrayList <ZoneBase> zonesForEndPort = new ArrayList <ZoneBase> ();
		try {		
			VsanImpl vsan = this.getVsanForEndPort(ep);
			if (vsan != null)
			{
				ZoneBase[] zones = vsan.getEnforcedZones();
				for (ZoneBase nextZone : zones)
				{
					if(isEndPortInZone(ep, nextZone, vsan)) {
						zonesForEndPort.add(nextZone);
					}
				}
			}
		}
		catch (Exception e)
		{
		}
		
		return zonesForEndPort;
	}

	/**
	 * Checks whether the end port is a member of the zone, matching by pWWN, domain/port or device alias,
	 * using the in-memory SanManager data structures.
	 */
	public boolean isEndPortInZone(EndPortImpl ep, ZoneBase zoneBase, VsanImpl vsan)
	{
		// A null or empty member list means the port is in no zone.
		Array members = zoneBase.getMembers();
		if(members == null || members.getData() == null || members.size() == 0) {
			return false;
		}
		
		// The switch's domain id is looked up for this VSAN's id, and domain/port members must
		// match both that domain and the port's interface index.
		int epSwitchDomainID = ep.getSwitch().getDomainId(vsan.getId());
		Object[] allMembers = members.getData();
		for (int k = 0; k < members.size(); k++)
		{
			ZoneMemberBase obj = (ZoneMemberBase) allMembers[k];
			int type = obj.getType();
			if(type == 1/*wwn*/) 
			{
				Wwn memWwn = new Wwn(obj.getId());
				WwnKey epKey = ep.getEndPortPK();
				if(memWwn.equals(epKey._wwn)) 
				{
					return true;
				}
			}
			else if(type == 7/*domain/port*/) 
			{
				byte[] id = obj.getId();
				final int domainId = 0xff & id[0];
				if(epSwitchDomainID == domainId) 
				{
					final int ifIndex = ZoneMemberFormat.getIfFormatIfIndex( id, 1);
					SwitchIntKey swIntKey = ep.getSwitchIntKey();
					if(swIntKey._index == ifIndex) 
					{
						return true;
					}	
				}
			}
		    else if (type == 10) 
		    {
				byte[] id = obj.getId();
				String deviceAlias = new String(id);
				// The device alias is compared as an exact, case-sensitive string.
				String epDeviceAlias = ep.getDeviceAlias();
				if ((epDeviceAlias != null) && (epDeviceAlias.equals(deviceAlias))) 
				{
					return true;
				}
		    }
		}
		return false;
	}

	
	/**
	 * One usable path from a host port to a storage port; runLunTest groups these per storage
	 * enclosure.
	 */
	class PathPair 
	{
		EndPortImpl hostPort;// not using host encl id and name here as all enclosures in this pair will be same
		EndPortImpl storagePort;

		public PathPair(EndPortImpl hostPort, EndPortImpl storagePort) {
			super();
			this.hostPort = hostPort;
			this.storagePort = storagePort;
		}


		public EndPortImpl getHostPort() {
			return hostPort;
		}

		public EndPortImpl getStoragePort() {
			return storagePort;
		}


		@Override
		public String toString() {
			return "PathPair [hostPort=" + hostPort + ", storagePort="
					+ storagePort + "]";
		}		
	}

	/**
	 * One LUN mapping row seen from a host port; equals and hashCode use the outer instance,
	 * hostLunId and lunId only, so accessPrivGranted plays no part in the LUN comparison.
	 */
	class LunMapData 
	{
		String hostLunId;
		String lunId;
		boolean accessPrivGranted;

		public LunMapData(String hostLunId, String lunId, boolean accessPrivGranted) {
			super();
			this.hostLunId = hostLunId;
			this.lunId = lunId;
			this.accessPrivGranted = accessPrivGranted;
		}

		public String getHostLunId() {
			return hostLunId;
		}

		public String getLunId() {
			return lunId;
		}

		public boolean isAccessPrivGranted() {
			return accessPrivGranted;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			// The outer instance is part of hashCode to stay consistent with equals; since
			// getInstance creates a single instance, it never tells entries apart.
			result = prime * result + getOuterType().hashCode();
			result = prime * result + ((hostLunId == null) ? 0 : hostLunId.hashCode());
			result = prime * result + ((lunId == null) ? 0 : lunId.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			LunMapData other = (LunMapData) obj;
			if (!getOuterType().equals(other.getOuterType()))
				return false;
			if (hostLunId == null) {
				if (other.hostLunId != null)
					return false;
			} else if (!hostLunId.equals(other.hostLunId))
				return false;
			if (lunId == null) {
				if (other.lunId != null)
					return false;
			} else if (!lunId.equals(other.lunId))
				return false;
			return true;
		}

		private HostRedundancyCheck getOuterType() {
			return HostRedundancyCheck.this;
		}

		@Override
		public String toString() {
			return "LunMapData [accessPrivGranted=" + accessPrivGranted
			+ ", hostLunId=" + hostLunId + ", lunId=" + lunId + "]";
		}
	}

	/**
	 * Scheduled task that, when the automatic-run property is on, asks the server facade to rerun
	 * the check rather than calling doRedundancyCheck itself.
	 */
	class AutomaticHostRedundancyCheckWorker extends ScheduledTask
	{
		public AutomaticHostRedundancyCheckWorker()
		{
			// 10 minute delay, then every 24 hours
			super("AutomaticHostRedundancyCheckWorker-", new Schedule(10 * 60 * 1000L, 24 * 60* 60 * 1000L, false));
		}

		@Override
		public void run()
		{
			try
			{
				HostRedundancyCheck checker = HostRedundancyCheck.getInstance();
				// Re-reading the properties on each run lets the automatic-run switch take effect
				// without a restart.
				checker.readConfigurationProperties();
				if(checker.automaticallyRun) {
					FMServerRif fmServerRif = FMServerImpl.getInstance();
					fmServerRif.triggerReRunOfHostRedundancyCheck(true);
				}
			}
			catch (Exception e)
			{
				// Errors are logged and not rethrown from run.
				_logger.error("Unable to automatically run the Host Redundancy Check, recieved error:", e);
			}
		}
	}

	//Start this task automatically
	public void  startTask ()
	{
		// Every call registers another worker, so calling startTask twice schedules two
		// independent daily runs.
		HostRedundancyCheck.AutomaticHostRedundancyCheckWorker checkWorker = new HostRedundancyCheck.AutomaticHostRedundancyCheckWorker();
		SchedulerSingleton.getInstance().addTask(checkWorker);
	}
}
