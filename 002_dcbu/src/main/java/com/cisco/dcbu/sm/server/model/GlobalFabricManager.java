package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.security.CommunityUser;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.lib.snmp.security.UsmUser;
import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.sm.common.dto.SwitchAssignedLicenseInfo;
import com.cisco.dcbu.sm.common.event.ChangedModelObject;
import com.cisco.dcbu.sm.common.event.MovedModelObject;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.db.ClusterMapping;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.sm.server.em.AlertNotifier;
import com.cisco.dcbu.sm.server.licmgr.FileLicensingHelper;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class GlobalFabricManager implements ModelEventListenerIf {

	private static GlobalFabricManager		_Instance	= null;
	private static Logger	_Logger = LogManager.getLogger("fms.model");

	/**
	 * Columns are read by index as fid, name, id by getAllFabricPKs and getAllFabricPKSet.
	 */
	static final String			SQL_Query_AllFabricPKs	= "select fid, name,id from fabric";

	/**
	 * Query used to populate list of fabrics in the UI dashboard. Query reads the ip
	 * address and user name for each fabric - for a fabric to show up in the list both
	 * of these must be non null.
	 */
	static final String			SQL_Query_AllDisplayFabricPKs = "select f.fid, f.name, f.id, s.ip_address, u.user_name from fabric f, switch s, snmpuser u where f.seed_switch_id=s.id AND f.fmuser_id = u.id AND s.ip_address IS NOT NULL AND u.user_name IS NOT NULL";

	/**
	 * A fabric counts as non-empty when some switch row points at it through fabric_id.
	 */
	static final String			SQL_Query_AllNonEmptyFabricPKs	= "select f.fid, f.name from fabric f where f.id in (select distinct fabric_id from switch)";

	static final String			SQL_Query_AllNonEmptyFabricScopeVsans	= "select f.fid, f.vsans_included, f.vsans_excluded  from fabric f where f.id in (select distinct fabric_id from switch)";

	static final String			SQL_Query_SnmpUserByFabricId = "select fabric.fid, " + "snmpuser.id, "
												+ "snmpuser.version, " + "snmpuser.user_name, "
												+ "snmpuser.auth_password, " + "snmpuser.priv_password, "
												+ "snmpuser.auth_protocol, " + "snmpuser.priv_protocol, "
												+ "snmpuser.security_name, " + "snmpuser.role_name, "
												+ "snmpuser.is_logging_in, " + "snmpuser.last_update_time "
												+ "from fabric, snmpuser "
												+ "where snmpuser.id=fabric.fmuser_id and fabric.fid=? ";

	static final String			SQL_Set_FabricManangedByFabricId = "update fabric set is_manageable=? where fid=?";
	static final String			SQL_Query_SWWWN_ByIPAddress      = "select wwn from switch where ip_address=?";
	
	static final String			SQL_Query_SID_ByIPAddress        = "select id from switch where ip_address=?";
	
	/**
	 * Parameter 2 is a server id. Only fabrics listed for that server in LOGICSVR_FABRIC are
	 * updated; fabrics mapped to other servers keep their flag.
	 */
	static final String			SQL_Init_FabricManangedByFabricId = 
			"update fabric set is_manageable=? where fabric.fid in  (select F_ID from LOGICSVR_FABRIC where LSVR_ID=? ) ";
	
	/**
	 * Column 1 is read by isFabricManageable and column 2 by getFabricLicenseId.
	 */
	static final String			SQL_Query_FabricManagedByFabricId= "select is_manageable, license_id from fabric where fid=?";
	/**
	 * Columns are read by index: 1 polling_interval by getFabricPollingInterval, 2
	 * on_demand_poll_freq by getFabricRediscoverInterval, 3 is_persistent by isFabricPersistent.
	 */
	static final String			SQL_Query_PooledIntervalByFabricId= "select polling_interval, on_demand_poll_freq, is_persistent from fabric where fid=?";

	static final String			SQL_Query_seedip_ById = "select sw.IP_ADDRESS from switch sw, fabric f where f.seed_switch_id = sw.id and f.fid=?";
	/**
	 * The sub-select finds wwns stored in more than one switch row, and each such row is returned
	 * with its fabric.
	 */
	static final String			SQL_Query_duplicated_switches= "select f.fid, sw.wwn, sw.ip_address from fabric f, switch sw " +
			"where sw.wwn in (select sw.wwn from switch sw group by sw.wwn having count(*) > 1) and f.id=sw.fabric_id";

	/**
	 * Query used to map every switch wwn to the fabrics it belongs to
	 */
	static final String			SQL_Query_FabricPK_BySwPK = "SELECT sw.wwn, f.fid " +
			"FROM Fabric f, Switch sw WHERE sw.fabric_id=f.id";

	static final String			SQL_Query_FabricPK_BySnmpUserId= "select f.fid, f.name, f.id  from fabric f, snmpuser s where s.id=? and s.id=f.fmuser_id";
	
	/**
	 * Query used to find out all switches which appear as NPV peers in npv_link.
	 */
	static final String			SQL_Query_Npv_Switches = "select sw.wwn " +
			"from switch sw " +
			"where sw.id in (select np_switch_id from npv_link)";

	static final String			SQL_Query_fid_ByIp    = "select f.fid, f.name  from fabric f, switch s where s.ip_address=? and f.id=s.fabric_id";
	static final String			SQL_Query_fid_ByIpVsans   = "select f.fid, f.name  from fabric f, switch s where s.ip_address=? and f.vsans_included=? and f.vsans_excluded=? and f.id=s.fabric_id";
	static final String			SQL_Query_fnanme_ById = "select f.name  from fabric f where  f.fid=?";
	
	static final String			SQL_Query_fnanme_ByFDBId = "select f.name  from fabric f where  f.id=?";
			
	static final String			SQL_Query_SwitchIPAddressForSwDBID = "select sw.ip_address from switch sw where sw.id = ?";

	/**
	 * Get the single instance of this model node
	 * 
	 * @return
	 */
	public static GlobalFabricManager getInstance() {
		if (_Instance == null)
			_Instance = new GlobalFabricManager();

		return _Instance;
	}

	/**
	 * Registers as a model listener before any database work. initFabricManageable runs after
	 * grabIdleFabrics, so the reset, keyed on this server's id, applies to the server's fabric
	 * mapping as it stands after idle fabrics have been taken.
	 */
	private GlobalFabricManager() {
		SanManager.getInstance().addListener(this);
		
		// take ownership of fabrics not mapped to any server
		grabIdleFabrics();

		this.initFabricManageable();
	}
	
	/**
	 * Assigns every fabric with a null or empty server id list to this server's id. An
	 * SQLException stops the loop at that fabric, and the fabrics after it stay unmapped until the
	 * next call. If getAllFabricPKs hits an error, it returns only the rows read so far, so fewer
	 * fabrics are checked.
	 */
	void grabIdleFabrics()
	{
		List<FabricPK> list = getAllFabricPKs();
		
		try{
		for(FabricPK fpk : list)
		{
			int fid = fpk.get_fid();
			List<Integer> sIds = ClusterMapping.getInstance().qSIdsFromFId(fid);
			
			if(sIds==null || sIds.size()==0)
			{
				ClusterMapping.getInstance().persistLOGIC(Sequence.getSequence().getServerId(),fid);
		
			}
		}
		}catch(SQLException ex)
		{   
			
		}
	
	}

	/**
	 * Get ip address of switch given its database id
	 * 
	 * @param swDBID
	 * @return
	 */
	public String getIpAddressOfSwitch(long swDBID) {
		String ipAddress = null;
		Connection con = null;
		ResultSet rs = null;
		PreparedStatement stat = null;

		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(SQL_Query_SwitchIPAddressForSwDBID);
			stat.setLong(1, swDBID);

			rs = stat.executeQuery();

			// If more than one row matches, the last non-null address wins. The method returns
			// null for no row, a NULL column, or an SQL error.
			while (rs.next()) {
				byte[] ipByte = rs.getBytes(1);
				if (ipByte != null) {
					ipAddress = SnmpIpAddress.toString(ipByte);
				}
			}
		}
		catch (SQLException e) {
			_Logger.warn("GlobalFabricManager->getIpAddressOfSwitch(): caught exception", e);
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		return ipAddress;
	}

	/**
	 * Returns an snmp user object given a fabric primary key
	 * 
	 * @param fabricPK
	 *            FabricPK of fabric for which user object needs to be returned
	 * @return A valid UsmUser or CommunityUser object if found, null other wise
	 */
	public SnmpUser getUserByFabricPK(FabricPK fabricPK) {
		if (fabricPK == null)
			return null;

		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		SnmpUser user = null;

		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(SQL_Query_SnmpUserByFabricId);
			stat.setInt(1, fabricPK._fid);
			rs = stat.executeQuery();

			// Only the first row is used. Column indexes follow the select list of
			// SQL_Query_SnmpUserByFabricId (3 version, 4 user_name, 5 auth_password, 6
			// priv_password, 7 auth_protocol, 8 priv_protocol, 10 role_name), so reordering that
			// select means renumbering here.
			if (rs.next()) {
				int version = rs.getInt(3);

				// Version 3 builds a UsmUser with the decrypted name and passwords. A null priv
				// password stays null instead of being decrypted. Any other version builds a
				// CommunityUser from the name and version.
				if (version == 3) {
					String privPass = rs.getString(6);
					user = new UsmUser(
							StringEncrypter.decryptString("DES", rs.getString(4)), //user_name
							rs.getInt(7), //auth_protocol
							StringEncrypter.decryptString("DES", rs.getString(5)), //auth_password
							rs.getInt(8), //priv_protocol
							privPass == null ? privPass : StringEncrypter.decryptString("DES", privPass)); //priv_password
				} else {
					user = new CommunityUser(
							StringEncrypter.decryptString("DES",rs.getString(4)), //user_name
							version);
				}
				user.setRoleName(rs.getString(10)); //role_name
				
			}
		} 
		 catch (Exception e) {
			_Logger.warn("GlobalFabricManager->getUserByFabricPK(): caught exception", e);
			return null;
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		return user;
	}

	/**
	 * Method to retrieve all fabrics in the database.
	 * 
	 * @return List<FabricPK> containing primary keys of all fabrics. Will be an
	 *         empty list if no fabrics were found.
	 */
	public List<FabricPK> getAllFabricPKs() {
		List<FabricPK> fabricPKs = new ArrayList<FabricPK>();
		Connection con = null;
		ResultSet rs = null;
		PreparedStatement stat = null;

		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(SQL_Query_AllFabricPKs);
			rs = stat.executeQuery();

			while (rs.next()) {
				// fid is read as a long and narrowed to int. On an SQL error the rows read so far
				// are returned, so the list may be partial or empty.
				FabricPK fpk = new FabricPK((int) rs.getLong(1));
				fpk.setName(rs.getString(2));
				fpk.id = rs.getLong(3);
				fabricPKs.add(fpk);
			}
		}
		catch (SQLException e) {
			_Logger.warn("GlobalFabricManager->getAllFabricPKs(): caught exception", e);
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		return fabricPKs;
	}

	/**
	 * Method to retrieve the ids of all fabrics in the database.
	 * 
	 * @return Set<Integer> containing fids of all fabrics. Will be an
	 *         empty set if no fabrics were found.
	 */
	public Set<Integer> getAllFabricPKSet() {
	
		// Duplicate fids collapse into one entry. The set may be partial or empty after an SQL
		// error.
		Set<Integer> fabricIDs = new HashSet<Integer>();
		Connection con = null;
		ResultSet rs = null;
		PreparedStatement stat = null;

		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(SQL_Query_AllFabricPKs);
			rs = stat.executeQuery();

			while (rs.next()) {		
				fabricIDs.add(rs.getInt(1));
			}
		}
		catch (SQLException e) {
			_Logger.warn("GlobalFabricManager->getAllFabricPKs(): caught exception", e);
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		return fabricIDs;
	}
	
	public List<FabricPK> getAllNonEmptyFabricPKs() {
		List<FabricPK> fabricPKs = new ArrayList<FabricPK>();
		Connection con = null;
		ResultSet rs = null;
		PreparedStatement stat = null;

		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(SQL_Query_AllNonEmptyFabricPKs);
			rs = stat.executeQuery();

			while (rs.next()) {
				// Only fabrics with at least one switch are returned. The database id is not
				// filled in here, unlike getAllFabricPKs.
				FabricPK fpk = new FabricPK((int) rs.getLong(1));
				fpk.setName(rs.getString(2));
				fabricPKs.add(fpk);
			}
		}
		catch (SQLException e) {
			_Logger.warn("GlobalFabricManager->getAllFabricPKs(): caught exception", e);
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		return fabricPKs;
	}
	
	/**
	 * Method to retrieve all fabrics displayed in the dashboard.
	 * Returns the same as getAllFabricPKs except that it filters
	 * those fabric objects that do not have ip_address or user_name
	 * set in db.
	 * 
	 * @return List<FabricPK> containing primary keys of all fabrics. Will be an
	 *         empty list if no fabrics were found.
	 */
	public List<FabricPK> getAllDisplayFabricPKs() {
		List<FabricPK> fabricPKs = new ArrayList<FabricPK>();
		Connection con = null;
		ResultSet rs = null;
		PreparedStatement stat = null;

		try {
			con = ConnectionManager.getConnection();
			// The inner joins also drop fabrics that have no seed switch row or no fm user row.
			stat = con.prepareStatement(SQL_Query_AllDisplayFabricPKs);
			rs = stat.executeQuery();

			while (rs.next()) {
				FabricPK fpk = new FabricPK((int) rs.getLong(1));
				fpk.setName(rs.getString(2));
				fpk.id = rs.getLong(3);
				fabricPKs.add(fpk);
			}
		}
		catch (SQLException e) {
			_Logger.warn("GlobalFabricManager->getAllDisplayFabricPKs(): caught exception", e);
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		return fabricPKs;
	}

	
	public HashMap<WwnKey, Set<FabricPK>> getAllDuplicatedSwitches() {

		Connection con = null;
		ResultSet rs = null;
		PreparedStatement stat = null;
		HashMap<WwnKey, Set<FabricPK>> fabricsByswwn = new HashMap<WwnKey, Set<FabricPK>>();

		try {
			con = ConnectionManager.getConnection();
			stat = con
					.prepareStatement(SQL_Query_duplicated_switches);
			rs = stat.executeQuery();

			// Each row is a switch whose wwn appears in more than one switch row. Rows whose wwn
			// cannot be parsed are skipped. The result maps each wwn to the set of fabrics it is
			// found in.
			while (rs.next()) {
				FabricPK fpk = new FabricPK((int) rs.getLong(1));
				Wwn wwn = null;
				try {
					wwn = new Wwn(rs.getBytes(2));
				} catch (Exception ex) {
				}
				if (_Logger.isTraceEnabled()) {
					_Logger.trace("GlobalFabricManager->getAllDuplicatedSwitches(): fabricPK="
							+ fpk + " wwn=" + wwn);
				}
				if (wwn == null)
					continue;

				InetAddress ip = null;
				try {
					byte[] b = rs.getBytes(3);
					if (b != null) {
						ip = InetAddress.getByAddress(b);
					}
				} catch (UnknownHostException ex) {
					_Logger.debug("GlobalFabricManager->getAllDuplicatedSwitches(): caught "
							+ "exception in switch ip", ex);
				}

				// The lookup uses a new WwnKey, so grouping depends on WwnKey comparing by wwn
				// value.
				Set<FabricPK> fabricPKs = fabricsByswwn.get(new WwnKey(wwn));
				if (fabricPKs == null) {
					fabricPKs = new HashSet<FabricPK>();
				}
				fabricPKs.add(fpk);
				fabricsByswwn.put(new WwnKey(wwn), fabricPKs);
			}
		} catch (SQLException e) {
			_Logger.warn("GlobalFabricManager->getAllDuplicatedSwitches(): caught exception", e);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		return fabricsByswwn;
	}

	/**
	 * Returns an empty map for a null or empty list. Otherwise the query reads every switch row,
	 * so the map covers all switches in the database. Unlike most getters here, an SQLException is
	 * logged and then rethrown.
	 */
	public Map<WwnKey, Set<FabricPK>> getFabricPKsBySwitchPKs(List<WwnKey> swPKs) throws SQLException
	{
		if (swPKs == null || swPKs.size() == 0)
			return Collections.emptyMap();

		Connection con = null;
		ResultSet rs = null;
		PreparedStatement stat = null;
		HashMap<Wwn, WwnKey> wwnMap = new HashMap<Wwn, WwnKey>();
		Map<WwnKey, Set<FabricPK>> fabricsByswwn = new HashMap<WwnKey, Set<FabricPK>>();

		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(SQL_Query_FabricPK_BySwPK);

			rs = stat.executeQuery();

			while (rs.next()) {
				Wwn wwn = null;
				try {
					wwn = new Wwn(rs.getBytes(1));
				} catch (Exception ex) {
				}
				if (wwn == null)
					continue;
				// Reuses one WwnKey per Wwn, so every row for the same wwn adds to a single fabric
				// set.
				WwnKey key = wwnMap.get(wwn);
				if (key == null) {
					key = new WwnKey(wwn);
					wwnMap.put(wwn, key);
				}
				
				FabricPK fpk = new FabricPK((int) rs.getLong(2));

				Set<FabricPK> fabricPKs = fabricsByswwn.get(key);
				if (fabricPKs == null) {
					fabricPKs = new HashSet<FabricPK>();
					fabricsByswwn.put(key, fabricPKs);
				}
				fabricPKs.add(fpk);
			}
		} catch (SQLException e) {
			_Logger.warn("GlobalFabricManager->getFabricPKsBySwitchPKs(): caught exception", e);
			throw e;
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		return fabricsByswwn;
	}

	/**
	 * @param snmpuserId
	 * @return
	 */
	public List<FabricPK> getFabricPKsBySnmpUserId(long snmpuserId) {
		// Fabrics whose fm user is snmpuserId. The list is empty when none match or on an SQL
		// error.
		List<FabricPK> fabricPKs = new ArrayList<FabricPK>();
		Connection con = null;
		ResultSet rs = null;
		PreparedStatement stat = null;

		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(SQL_Query_FabricPK_BySnmpUserId);
			stat.setLong(1, snmpuserId);
			rs = stat.executeQuery();

			while (rs.next()) {
				FabricPK fpk = new FabricPK((int) rs.getLong(1));
				fpk.setName(rs.getString(2));
				fpk.id = rs.getLong(3);
				fabricPKs.add(fpk);
			}
		}
		catch (SQLException e) {
			_Logger.warn("GlobalFabricManager->getFabricPKsBySnmpUserId(): caught exception", e);
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		return fabricPKs;
	}

	/**
	 * Method to retrieve all NPV switches from all fabrics.
	 * 
	 * @return HashSet<WwnKey> containing keys of all npv switches. Will be an
	 *         empty HashSet if no npv switches were found.
	 */
	public HashSet<WwnKey> getAllNpvSwPKs() {
		Connection con = null;
		ResultSet rs = null;
		PreparedStatement stat = null;
		HashSet<WwnKey> npvSwPKs = new HashSet<WwnKey>();

		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(SQL_Query_Npv_Switches);
			rs = stat.executeQuery();

			// A row with an unreadable wwn is skipped, and the loop continues with the next row.
			while (rs.next()) {
				WwnKey wwn = null;
				try {
					wwn = new WwnKey(new Wwn(rs.getBytes(1)));
					if (wwn != null) {
						npvSwPKs.add(wwn);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		catch (SQLException e) {
			_Logger.warn("GlobalFabricManager->getAllNpvSwPKs(): caught exception", e);
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		return npvSwPKs;
	}


	/**
	 * Result rows line up with fpks by index: results[i] holds {included, excluded} for fpks[i]. A
	 * fabric with no switches, or with no row, keeps {null, null}. For example, fpks {fid 5, fid
	 * 9} where only fid 9 has switches gives results[0] = {null, null}. An SQL error returns
	 * whatever was filled in before it.
	 */
	public String[][] getInExVsans(FabricPK[] fpks) {
		if (fpks == null || fpks.length == 0)
			return new String[0][0];

		Connection con = null;
		ResultSet rs = null;
		PreparedStatement stat = null;
		String[][] results = new String[fpks.length][2];

		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(SQL_Query_AllNonEmptyFabricScopeVsans);
			rs = stat.executeQuery();

			while (rs.next()) {
				int fid = (int) rs.getLong(1);
				String inVsans = rs.getString(2);
				String exVsans = rs.getString(3);
				for (int i = 0; i < fpks.length; i++) {
					if (fid == fpks[i].get_fid()) {
						// "-1" is the stored form of "no list", the same value findFabricPK writes
						// for a null list.
						results[i][0] = (inVsans == null || inVsans.equals("-1")) ? null
								: inVsans;
						results[i][1] = (exVsans == null || exVsans.equals("-1")) ? null
								: exVsans;
					}
				}
			}
		} catch (SQLException e) {
			_Logger.warn("GlobalFabricManager->getInExVsans(): caught exception", e);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		return results;
	}

	/**
	 * Method to set a particular fabric managed or not.
	 * 
	 * @param fabricPK
	 *            The primary key of the fabric
	 * @param manageable
	 *            Set true is fabric should be managed
	 */
	public void setFabricManageable(FabricPK fabricPK, boolean manageable) {
		PreparedStatement fabricUpdate = null;
		Connection con = null;

		try {
			con = ConnectionManager.getConnection();
			fabricUpdate = con.prepareStatement(SQL_Set_FabricManangedByFabricId);

			fabricUpdate.setBoolean(1, manageable);
			fabricUpdate.setLong(2, fabricPK._fid);
			fabricUpdate.execute();
			
			// Marking a fabric manageable also maps it to this server. Clearing the flag leaves
			// the server mapping as it is. A null fabricPK fails inside the try block and is only
			// logged.
			if (manageable) {
				ClusterMapping.getInstance().persistLOGIC(Sequence.getSequence().getServerId(),fabricPK.get_fid());
			}		
		} catch (Exception e) {
			_Logger.warn(
					"Cannot set fabric managed:" + fabricPK + ", isManageable="+manageable, 
					e);
		} finally {
			DbUtil.close(fabricUpdate);
			DbUtil.close(con);
		}
	}
	
	/**
	 * Method to set a particular fabric managed .
	 * 
	 * @param fabricPK
	 *            The primary key of the fabric
	 */	
	public void setFabricManageable(FabricPK fabricPK) {
		PreparedStatement fabricUpdate = null;
		Connection con = null;

		try {
			con = ConnectionManager.getConnection();
			fabricUpdate = con.prepareStatement(SQL_Set_FabricManangedByFabricId);

			fabricUpdate.setBoolean(1, true);
			fabricUpdate.setLong(2, fabricPK._fid);
			fabricUpdate.execute();
		} catch (Exception e) {
			_Logger.warn(
					"Cannot set fabric managed:" + fabricPK + ", isManageable=" + true,
					e);
		} finally {
			DbUtil.close(fabricUpdate);
			DbUtil.close(con);
		}
	}	

	/**
	 * Method to mark the fabrics mapped to this server as unmanaged when the server starts,
	 * since a fabric may still be marked managed in db from a previous owner.
	 */
	private void initFabricManageable() {
		PreparedStatement fabricUpdate = null;
		Connection con = null;
		int rowAffected = 0;
		try {
			con = ConnectionManager.getConnection();
			fabricUpdate = con.prepareStatement(
					SQL_Init_FabricManangedByFabricId
					);

			fabricUpdate.setBoolean(1, false);
			fabricUpdate.setInt(2, Sequence.getSequence().getServerId());
			rowAffected = fabricUpdate.executeUpdate();
			
		} catch (Exception e) {
			_Logger.warn(
					"Cannot set fabric managed isManageable=false",
					e);
		} finally {
			DbUtil.close(fabricUpdate);
			DbUtil.close(con);
		}
	}
	/**
	 * Checks if fabric is marked as manageable
	 * 
	 * @param fabricPK
	 *            The primary key of the fabric
	 * @return true if manageable, false if not
	 */
	public boolean isFabricManageable(FabricPK fabricPK) {
		// Returns false for null, for a missing fabric, and on any error.
		if (fabricPK == null) {
			return false;
		}

		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		boolean manageable = false;
		try {
			
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(SQL_Query_FabricManagedByFabricId);
			stat.setInt(1, fabricPK._fid);
			rs = stat.executeQuery();

			if (rs.next()) {
				manageable = rs.getBoolean(1);
			}

		} catch (Exception e) {
			_Logger.warn(
					"GlobalFabricManager->getUserByFabricPK(): caught exception",
					e);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		
		return manageable;
	}

	/**
	 * Checks if the licensing for the given fabric is marked as persistent
	 * @param fabricPK The fabric for which license should be checked
	 * @return true if marked persistent, false if not
	 */
	public boolean isFabricPersistent(FabricPK fabricPK) throws SQLException {
		boolean ret = false;
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;

		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(SQL_Query_PooledIntervalByFabricId);
			stat.setInt(1, fabricPK._fid);
			rs = stat.executeQuery();
			// A missing fabric ends in an SQLException rather than returning false.
			if (rs.next())
				ret = rs.getBoolean(3);
			else
				throw new SQLException("can not find Fabirc for:" + fabricPK);
		}catch (SQLException e) {
			_Logger.warn("GlobalFabricManager->getFabricRediscoverInterval(): caught exception", e);
			throw e;
		}finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		return ret;

	}

	/**
	 * Method to retrieve rediscover interval for a fabric, given its primary
	 * key.
	 * 
	 * @param fabricPK
	 *            The primary key of the fabric
	 * @return Rediscover interval, or throws SQLException if fabric does not
	 *         exist.
	 */
	public int getFabricRediscoverInterval(FabricPK fabricPK) throws SQLException{
		int ret = 0;
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
	
		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(SQL_Query_PooledIntervalByFabricId);
			stat.setInt(1, fabricPK._fid);
			rs = stat.executeQuery();
			if (rs.next()) {
				ret = rs.getInt(2);
			}
		} catch (SQLException e) {
			_Logger.warn(
					"GlobalFabricManager->getFabricRediscoverInterval(): caught exception",
					e);
			throw e;
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		// A stored 0 is treated as missing, and so is SQL NULL, which getInt returns as 0. Both,
		// like a missing fabric, end in an SQLException.
		if(ret==0)
			throw new SQLException("can not find rediscoverinterval for:"+fabricPK);
		
		return ret;
	}
	
	/**
	 * Search method being used to obtain fabric primary key of fabric which contains switch
	 * with given IP address.
	 * 
	 * @param inetAddr
	 * @return
	 * @throws SQLException
	 */
	public FabricPK findFabricPK(InetAddress inetAddr) throws SQLException {
		List<FabricPK> list = findFabricPKs(inetAddr); 
		// Null when no switch has this address; otherwise the single fabric found by
		// findFabricPKs.
		if (list.size() == 0)
			return null;
		return list.get(0);
	}
	
	/**
	 * Search method being used to obtain switch WWN given IP address of switch
	 * 
	 * @param inetAddr
	 * @return
	 * @throws SQLException
	 */
	public Wwn findSwitchWwn(InetAddress inetAddr) throws SQLException {
		Wwn ret = null;
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;

		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(SQL_Query_SWWWN_ByIPAddress);
			// The ip_address column holds raw address bytes, so the parameter is bound as bytes
			// rather than text.
			stat.setBytes(1, inetAddr.getAddress());
			rs = stat.executeQuery();

			if (rs.next()) {
				ret = new Wwn(rs.getBytes(1));
			}
		} catch (SQLException e) {
			_Logger.warn("GlobalFabricManager->findSwitchWwn(): caught exception", e);
			throw e;
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		return ret;
	}
	
	
	/**
	 * Returns -1 when no switch has this address. The address is matched as its raw bytes, 4 for
	 * IPv4 or 16 for IPv6.
	 */
	public long findSwitchId(InetAddress inetAddr) throws SQLException {
		long ret = -1;
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;

		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(SQL_Query_SID_ByIPAddress);
			stat.setBytes(1, inetAddr.getAddress());
			rs = stat.executeQuery();

			if (rs.next()) {
				ret = rs.getLong(1);
		
			}
		} catch (SQLException e) {
			_Logger.warn("GlobalFabricManager->findSwitchId(): caught exception", e);
			throw e;
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		return ret;
	}

	public List<FabricPK> findFabricPKs(InetAddress inetAddr) throws SQLException {
		FabricPK fpk = null;
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		List<FabricPK> list = new ArrayList<FabricPK>();

		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(SQL_Query_fid_ByIp);
			stat.setBytes(1, inetAddr.getAddress());
			rs = stat.executeQuery();

			// Reads only the first matching row, so the list holds at most one fabric. It is empty
			// when no switch has this address.
			if (rs.next()) {
				fpk = new FabricPK(rs.getInt(1));
				fpk.setName(rs.getString(2));
				list.add(fpk);
			}
		} catch (SQLException e) {
			_Logger.warn("GlobalFabricManager->findFabricPK(): caught exception", e);
			throw e;
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		return list;
	}
	
	/**
	 * Search method used to retreive fabric primary key using switch IP address and scoping
	 * VSANS.
	 * 
	 * @param inetAddr
	 *            IP address of switch which is expected to be part of fabric
	 * @param inVsans
	 *            String which has the include VSAN list
	 * @param exVsans
	 *            String which has the exclude VSAN list
	 * @return null if no object found, or a valid primary key
	 * @throws SQLException
	 */
	public FabricPK findFabricPK(InetAddress inetAddr, String inVsans,
			String exVsans) throws SQLException {

		FabricPK ret = null;
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;

		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(SQL_Query_fid_ByIpVsans);

			stat.setBytes(1, inetAddr.getAddress());
			// A null VSAN list is stored and matched as the string "-1". getInExVsans turns "-1"
			// back into null. For example, inVsans null and exVsans "10" match vsans_included='-1'
			// and vsans_excluded='10'.
			stat.setString(2, (inVsans == null) ? "-1" : inVsans);
			stat.setString(3, (exVsans == null) ? "-1" : exVsans);

			rs = stat.executeQuery();

			if (rs.next()) {
				ret = new FabricPK(rs.getInt(1));
				ret.setName(rs.getString(2));
			}
		} catch (SQLException e) {
			_Logger.warn("GlobalFabricManager->findFabricPK(): caught exception", e);
			throw e;
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		return ret;
	}


	/**
	 * Retreive seed switch address for this fabric
	 * 
	 * @param fpk
	 *            The primary key of the fabric
	 * @return Valid InetAddress object or null if none was found
	 * @throws Exception
	 */
	public InetAddress getSeedSwitchAddress(FabricPK fpk) throws Exception {

		InetAddress ret = null;
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;

		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(SQL_Query_seedip_ById);

			stat.setInt(1, fpk._fid);
			rs = stat.executeQuery();
			// Null when the fabric has no seed switch row.
			if (rs.next()) {
				ret = InetAddress.getByAddress(rs.getBytes(1));
			}
		} catch (UnknownHostException ex) {
			_Logger.warn("GlobalFabricManager->getSeedSwitchAddress(): caught exception", ex);
			throw ex;
		} catch (SQLException e) {
			_Logger.warn("GlobalFabricManager->getSeedSwitchAddress(): caught exception", e);
			throw e;
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		return ret;
	}

	/**
	 * Method to retrieve fabric name, given its primary key.
	 * 
	 * @param fpk
	 *            The primary key of the fabric
	 * @return Fabric name, or null if fabric does not exist.
	 */
	public String getFabricName(FabricPK fpk) throws SQLException {

		String ret = null;
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;

		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(SQL_Query_fnanme_ById);
			stat.setInt(1, fpk._fid);
			rs = stat.executeQuery();
			// Null when no fabric has this fid.
			if (rs.next()) {
				ret = rs.getString(1);
			}
		} catch (SQLException e) {
			_Logger.warn("GlobalFabricManager->findFabricPK(): caught exception", e);
			throw e;
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		return ret;
	}
	
	/**
	 * Method to retrieve fabric name, given its database id.
	 * 
	 * @param fDbID
	 *            The Database ID of the fabric
	 * @return Fabric Name, or null if fabric does not exist.
	 */
	public String getFabricNameFromDBID(long fDbID) throws SQLException {

		String ret = null;
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;

		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(SQL_Query_fnanme_ByFDBId);
			stat.setLong(1, fDbID);
			rs = stat.executeQuery();
			// Null when no fabric has this database id.
			if (rs.next()) {
				ret = rs.getString(1);
			}
		} catch (SQLException e) {
			_Logger.warn("GlobalFabricManager->getFabricNameFromDBID(): caught exception", e);
			throw e;
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		return ret;
	}
	
	/**
	 * Method to retrieve pooling interval for a fabric, given its primary key.
	 * 
	 * @param fabricPK
	 *            The primary key of the fabric
	 * @return Pooling interval, or throws SQLException if fabric does not exist.
	 * @throws SQLException
	 */
	public int getFabricPollingInterval(FabricPK fabricPK) throws SQLException {
		int ret = 0;
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
	
		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(SQL_Query_PooledIntervalByFabricId);
			stat.setInt(1, fabricPK._fid);
			rs = stat.executeQuery();
			if (rs.next()) {
				ret = rs.getInt(1);
			}
		} catch (SQLException e) {
			_Logger.warn(
					"GlobalFabricManager->getFabricPollingInterval(): caught exception",
					e);
			throw e;
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		// A stored 0, a SQL NULL, or a missing fabric all end in an SQLException.
		if(ret==0)
			throw new SQLException("can not find polling interval for:"+fabricPK);
		return ret;
	}
	
	/**
	 * Method to retrieve licenid for a fabric, given its primary key.
	 * 
	 * @param fabricPK
	 *            The primary key of the fabric
	 * @return licenseid
	 */
	public int getFabricLicenseId(FabricPK fabricPK) {
		// Returns 0 for a missing fabric, a NULL license_id, or any error.
		int ret = 0;
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;

		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(SQL_Query_FabricManagedByFabricId);
			stat.setInt(1, fabricPK._fid);
			rs = stat.executeQuery();

			if (rs.next()) {
				ret = rs.getInt(2);
			}

		} catch (Exception e) {
			_Logger.warn(
					"GlobalFabricManager->getUserByFabricPK(): caught exception",
					e);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}

		return ret;
	}

	// ModelEventListenerIf methods implementations

	@Override
	public void fabricDiscovered(FabricImpl fabric) {
	}

	@Override
	public void fabricRemoved(FabricImpl fabric) {
		// Stop event forwarding for the removed fabric
		AlertNotifier.getInstance().removeEventForward(
				fabric.getPK().get_fid(), 0);
	}

	@Override
	public void fabricOpened(FabricImpl fabric) {
		// Opening marks the fabric manageable without mapping it to this server.
		setFabricManageable(fabric.getPK());
	}

	@Override
	public void fabricClosed(FabricImpl fabric) {
		// Closing clears the flag; the server mapping is kept.
		setFabricManageable(fabric.getPK(), false);
	}

	@Override
	public void fabricClosed(FabricPK fpk) {
		setFabricManageable(fpk, false);
	}	

	@Override
	public void fabricMerged(FabricImpl mergerFabric, FabricPK mergeePK) {
	}

	@Override
	public void fabricSplit(FabricImpl origFabric, FabricImpl newFabric) {
	}

	@Override
	public void fabricRediscovered(FabricImpl fabric) {
	}

	@Override
	public void fabricEmptied(FabricImpl fabric) {
	}

	@Override
	public void membersAdded(FabricImpl fabric, AbstractModelObjectImpl[] mos) {
	}

	@Override
	public void membersRemoved(FabricImpl fabric, PKIf[] pks) {
	}

	@Override
	public void membersChanged(FabricImpl fabric, ChangedModelObject[] mos) {
	}

	@Override
	public void membersMoved(FabricImpl fImpl, MovedModelObject[] mos) {
	}

	@Override
	public void memberPurged(FabricImpl fImpl, PKIf[] pks) {
	}

	@Override
	public void modelObjectCreated(AbstractModelObjectImpl mo) {
	}

	@Override
	public void cdpSeedAdded(CdpSeedImpl cdpSeed) {
	}

	@Override
	public void cdpSeedRemoved(CdpSeedImpl cdpSeed) {
	}

	@Override
	public void lanOpened(LanImpl lan) {
	}

	@Override
	public void lanClosed(LanImpl lan) {
	}

	@Override
	public void lanRemoved(CdpSeedImpl cdpSeed, LanImpl lan) {
		// Stop event forwarding for the removed LAN
		AlertNotifier.getInstance().removeEventForward(
				lan.getPK().get_fid(), 1);
	}

	@Override
	public void lanDiscovered(LanImpl lan) {
	}

	@Override
	public void lanRediscovered(LanImpl lan) {
	}

	@Override
	public void membersAdded(LanImpl lan, AbstractModelObjectImpl[] mos) {
	}

	@Override
	public void membersRemoved(LanImpl lan, PKIf[] pks) {
	}

	@Override
	public void membersChanged(LanImpl lan, ChangedModelObject[] mos) {
	}

	@Override
	public void membersMoved(LanImpl lan, MovedModelObject[] mos) {
	}

	@Override
	public void memberPurged(LanImpl lan, PKIf[] pks) {
	}

	@Override
	public void dbObjectPurged(long dbid) {
	}

	@Override
	public void modelObjectRemoved(AbstractModelObjectImpl mo) {
	} 
	
	/**
	 * Delegates to FileLicensingHelper; nothing is read from the fabric tables here.
	 */
	public List<SwitchAssignedLicenseInfo> getLicenseInfoSwitchAssignment(){
		
		return FileLicensingHelper.getInstance().getLicenseInfoSwitchAssignment();
	}
}
