/*
 * Keeps a single shared instance that reads and writes the LAN, CDP seed, Ethernet switch and FC
 * switch tables over JDBC, and records which cluster server owns each LAN through ClusterMapping.
 * Most methods take a connection from ConnectionManager for one call, bind parameters into the SQL
 * constants by position, and close the result set, statement and connection in a finally block.
 * Most failures are logged through _Tracer and rethrown; a few lookups log and return a default
 * such as false, -1, 0, null or an empty map. Building the instance maps every LAN that has no
 * server to the local server. As a model event listener it marks a LAN manageable or unmanageable
 * when it is opened or closed and drops the local mapping when it is removed; every other event is
 * ignored.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.lib.jnm.IpUtil;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.sm.common.event.ChangedModelObject;
import com.cisco.dcbu.sm.common.event.MovedModelObject;
import com.cisco.dcbu.sm.common.model.CdpSeedBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.type.DiscStateType;
import com.cisco.dcbu.sm.common.type.DiscTaskType;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.LanPK;
import com.cisco.dcbu.sm.common.type.MacAddress;
import com.cisco.dcbu.sm.common.type.MacKey;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SerialNumKey;
import com.cisco.dcbu.sm.common.type.TaskKey;
import com.cisco.dcbu.sm.common.type.VdcPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.db.ClusterMapping;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.sm.server.security.SnmpUserImpl;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * The class <b>GlobalDCManager</b> used to manage data center related
 * DB table map and access the global data center. 
 */
public class GlobalDCManager implements ModelEventListenerIf
{
	// Trace Logger
	public static final TraceLogger _Tracer = new TraceLogger(Logger.getLogger("fms.model"), true, false, false, false);

	/**
	 * Stays null until the first getInstance call; that call builds the instance, and the
	 * constructor then runs persistIdleLans against the database.
	 */
	private static GlobalDCManager _Instance = null;
	
	// SQL statements
	static final String SQL_Query_LanByLanId = 
		"select lan_id, lan_name, id, is_manageable from lan where lan_id=?";
	/**
	 * Looks a LAN up by the lan table's own row id rather than by lan_id. getLanPKByLanDBID reads
	 * lan_id and lan_name from positions 1 and 2.
	 */
	static final String SQL_Query_LanByLanDBID = 
		"select lan_id, lan_name, id, is_manageable from lan where id=?";
	/**
	 * Columns come back as lan_id, lan_name, id. getAllLanPKs reads positions 1 and 2 to build
	 * each LanPK.
	 */
	static final String SQL_Query_AllLanPKs = 
		"select lan_id, lan_name, id from lan";
	/**
	 * Joins lan_id to logicsvr_fabric.f_id, so a LAN's lan_id is the key under which the server
	 * mapping stores it. The single parameter is the server id.
	 */
	static final String SQL_Query_LanPKsBySvrId =
		"select lan_id, lan_name, id from lan, logicsvr_fabric where lan_id=f_id and lsvr_id=?";
	
	/**
	 * Parameter 1 is the flag and parameter 2 is lan_id, not the row id. persistLanManageable
	 * binds them in that order.
	 */
	static final String SQL_Set_LanManageableByLanId = 
		"update lan set is_manageable=? where lan_id=?";
	/**
	 * Parameter 1 is the new name and parameter 2 is lan_id. A lan_id with no row updates nothing.
	 */
	static final String SQL_Set_LanNameByLanId = 
		"update lan set lan_name=? where lan_id=?";
	
	// Update the DB record operation queries
	static final String SQL_Update_LanManangedBySvrId = 
		"update lan set is_manageable=? where lan.lan_id in "
		+" (select f_id from logicsvr_fabric where lsvr_id=? ) ";
	
	/**
	 * Parameter 1 is the flag and parameter 2 is lan_id. It changes at most the one LAN rather
	 * than every LAN of a server.
	 */
	static final String SQL_Update_LanManangedByLanId = 
		"update lan set is_manageable=? where lan.lan_id=?";
	
	// PM related query
	static final String SQL_Query_LanSwIsPMCollectBySWId =
		"select is_pm_collect from ethswitch where id=?";
	
	// SnmpUser related queeries
	static final String SQL_Query_SnmpUserByLanId = 
		"select userfabric.fabric_id, " +
			   "snmpuser.id, " +
			   "snmpuser.version, " +
			   "snmpuser.user_name, " +
			   "snmpuser.auth_password, " +
			   "snmpuser.priv_password, " +
			   "snmpuser.auth_protocol, " +
			   "snmpuser.priv_protocol, " +
			   "snmpuser.security_name, " +
			   "snmpuser.role_name, " +
			   "snmpuser.is_logging_in, " +
			   "snmpuser.last_update_time " +
		 "from userfabric, snmpuser " +
		"where snmpuser.id=userfabric.snmpuser_id and userfabric.fabric_id=? ";
	
	/**
	 * Returns the credential id that a seed row refers to. JDBC getLong reads an SQL NULL cred_id
	 * as 0.
	 */
	static final String SQL_Query_SnmpUserIdByCdpSeedId = 
		"select cred_id from cdp_seed where id=? ";
	
	/**
	 * Has no filter. queryCdpSeedDBIDsBySeedPK reads every seed and compares serial_number in
	 * Java.
	 */
	static final String SQL_Query_seedInfo =
		"select cs.id, cs.serial_number, cs.inet_addr from cdp_seed cs";
	
	/**
	 * Filters on cdp_seed.lan_id, which holds the lan table's row id, so the caller binds a LAN DB
	 * id.
	 */
	static final String SQL_Query_seedInfoByLanDBID =
		"select cs.id, cs.serial_number, cs.inet_addr from cdp_seed cs where cs.lan_id=?";
	
	/**
	 * Unlike the previous query, this binds lan_id and reaches the seed's lan row id through the
	 * join.
	 */
	static final String SQL_Query_seedInfoByLanId =
		"select cs.id, cs.serial_number, cs.inet_addr from cdp_seed cs, lan l where cs.lan_id=l.id and l.lan_id=?";
	
	/**
	 * Selects 21 columns whose positions loadDBRecordForCdpSeed reads by number. The two filtered
	 * variants below must keep the same select list in the same order.
	 */
	static final String SQL_Query_CdpSeeds =
		"select cs.id, cs.lan_id, cs.inet_addr, cs.ip_range, cs.subnet, cs.mask, " +
		"cs.cred_id, cs.max_hops, cs.last_update_time, cs.serial_number, cs.platform, cs.seed_type, " +
		"cs.disc_state, cs.ip_list, cs.group_id, cs.create_time, cs.enable_pwd, cs.dcnm_user, " +
		"cs.deep_taskid, cs.deep_updatetime, cs.manageable " +
		"from cdp_seed cs";
	
	/**
	 * Uses the same 21 columns as the unfiltered seed query, limited to seeds whose lan row has
	 * the bound lan_id.
	 */
	static final String SQL_Query_CdpSeedsByLanId =
		"select cs.id, cs.lan_id, cs.inet_addr, cs.ip_range, cs.subnet, cs.mask, " +
		"cs.cred_id, cs.max_hops, cs.last_update_time, cs.serial_number, cs.platform, cs.seed_type, " +
		"cs.disc_state, cs.ip_list, cs.group_id, cs.create_time, cs.enable_pwd, cs.dcnm_user, " +
		"cs.deep_taskid, cs.deep_updatetime, cs.manageable " +
		"from cdp_seed cs, lan l " +
		"where l.id=cs.lan_id and l.lan_id=?";
	
	/**
	 * Uses the same 21 columns, limited to seeds whose cred_id equals the bound snmpuser id.
	 */
	static final String SQL_Query_CdpSeedsBySnmpUserId =
		"select cs.id, cs.lan_id, cs.inet_addr, cs.ip_range, cs.subnet, cs.mask, " +
		"cs.cred_id, cs.max_hops, cs.last_update_time, cs.serial_number, cs.platform, cs.seed_type, " +
		"cs.disc_state, cs.ip_list, cs.group_id, cs.create_time, cs.enable_pwd, cs.dcnm_user, " +
		"cs.deep_taskid, cs.deep_updatetime, cs.manageable " +
		"from cdp_seed cs, snmpuser s " +
		"where s.id=? and s.id=cs.cred_id";
	
	/**
	 * Counts the seeds that use one credential; getCdpSeedCountBySnmpUserId binds the snmpuser id.
	 */
	static final String SQL_Query_CdpSeedCountBySnmpUserId =
		"select count(*) from cdp_seed cs, snmpuser s " +
		"where s.id=? and s.id=cs.cred_id ";
	
	/**
	 * ethswitch_seed links each seed to the switches it found. Only the switch ids are returned.
	 */
	static final String SQL_Query_SwitchDBIDsBySeedDBID =
		"select switch_id from ethswitch_seed where seed_id =?";
	
	/**
	 * Compares cdp_seed.serial_number with the bound string. Several seeds can share a value, so
	 * more than one LAN can come back.
	 */
	static final String SQL_Query_LanPKByCdpSeedPK = 
		"select lan_id, lan_name, id from lan " 
		+"where lan.id in (select seed.lan_id from cdp_seed seed where seed.serial_number=?)";
	
	/**
	 * Compares inet_addr with the bound raw address bytes, not with a dotted string.
	 */
	static final String SQL_Query_LanPKByCdpSeedIp = 
		"select lan_id, lan_name, id from lan " 
		+"where lan.id in (select seed.lan_id from cdp_seed seed where seed.inet_addr=?)";
	
	/**
	 * Columns are lan_id, id, manageable. getCdpSeedManagedBySeedPK reads position 3, and
	 * isCdpSeedDBPersist only checks that a row exists.
	 */
	static final String SQL_Query_CdpSeedByCdpSeedId = 
		"select lan_id, id, manageable from cdp_seed where id=?";
	
	// Update the DB record operation queries
	static final String SQL_Update_CdpSeedManangedBySeedId = 
		"update cdp_seed set manageable=?, last_update_time=? where cdp_seed.id=?";
	
	/**
	 * Parameter 1 is the new lan row id, 2 is the update time and 3 is the seed id.
	 */
	static final String SQL_Update_CdpSeedLANIdBySeedId = 
		"update cdp_seed set lan_id=?, last_update_time=? where cdp_seed.id=?";
	
	/**
	 * Column order is wwn, serial_number, sys_name. The coexistence builders read WWN bytes from
	 * 1, the serial from 2 and the name from 3.
	 */
	static final String SQL_Query_AllFcSwitchKeys = 
		"select wwn, serial_number, sys_name from switch";
	/**
	 * The bound value is matched against fabric.fid, and switches are joined to the fabric through
	 * fabric.id.
	 */
	static final String SQL_Query_FcSwitchKeysByFabricId = 
		"select sw.wwn, sw.serial_number, sw.sys_name from switch sw, fabric f where f.fid=? and sw.fabric_id=f.id";
	/**
	 * Seven columns. loadDBRcordForEthSwitchPK reads the serial, name, IP bytes and VDC flag from
	 * 1 to 4, and the VDC id, MAC string and name from 5 to 7.
	 */
	static final String SQL_Query_AllEthSwitchKeys = 
		"SELECT es.serial_number, es.sys_name, es.ip_address, es.is_vdc, es.vdc_id, es.vdc_mac, es.vdc_name " +
		" FROM ethswitch es";
	/**
	 * Uses the same seven columns, limited through lanswitch_map to the switches of the LAN with
	 * the bound lan_id.
	 */
	static final String SQL_Query_EthSwitchKeysByLanId = 
		"SELECT es.serial_number, es.sys_name, es.ip_address, es.is_vdc, es.vdc_id, es.vdc_mac, es.vdc_name "
		+"FROM ethswitch es, lanswitch_map ls, lan l "
		+"WHERE es.id=ls.id AND ls.lan_id=l.id AND l.lan_id=?";
		
	/**
	 * lanswitch_map.id holds the switch id and lan_id holds the lan row id, so this binds a LAN DB
	 * id.
	 */
	static final String SQL_Query_EthSwitchDBIDsByLanDBID = 
		"select id from lanswitch_map where lan_id=?";
	
	/**
	 * A switch that has rows in several LANs returns several rows here; getLanDBIDBySwitchDBID
	 * keeps only the first.
	 */
	static final String SQL_Query_LanDBIDBythSwitchDBID = 
		"select lan_id from lanswitch_map where id=?";
	
	/**
	 * ip_address is matched as raw bytes. getSwitchDBIDBySwIP may append an extra condition to
	 * this text.
	 */
	static final String SQL_Query_EthSwitchDBIDBySwIP = 
		"select id from ethswitch where ip_address=?";
	
	/**
	 * Returns the ids of the fex entries attached to one parent switch.
	 */
	static final String SQL_Query_FexDBIDBySwDBID = 
		"select fex_id from ethswitch_fex where switch_id=?";
	
	/**
	 * The UNION ALL combines switch ids from ethswitch with parent switch ids from ethswitch_fex,
	 * so a switch can appear twice. Each row carries switch id, seed lan row id, seed id and seed
	 * credential id.
	 */
	static final String SQL_Query_CDPID_LANIDBYSwitchDBID = 
		"select et.id, cs.lan_id, cs.id, cs.cred_id from ETHSWITCH_SEED esd, " 
		+"(SELECT DISTINCT id from ETHSWITCH UNION ALL SELECT SWITCH_ID as id FROM ETHSWITCH_FEX) et," 
		+"cdp_seed cs where esd.SWITCH_ID=et.id AND cs.id = esd.SEED_ID ";
	
	// Update the DB record operation queries
	static final String SQL_Update_EthSwitchManangedBySeedId = 
		"update ethswitch es set is_manageable=?, unmanageable_cause=?, last_update_time=? where es.id in "
		+"(select ed.switch_id from ethswitch_seed ed where ed.seed_id=?)";
	
	/**
	 * Moves the switches found by a seed, together with the fex entries of those switches, to a
	 * new LAN. The seed id must be bound twice, as parameters 3 and 4.
	 */
	static final String SQL_Update_EthSwitchLANIdBySeedId = 
		"update lanswitch_map lm set lan_id=?, last_update_time=? where lm.id in "
		+"(select ed.switch_id from ethswitch_seed ed where ed.seed_id=?) OR lm.id in " 
		+"(select ef.fex_id from ethswitch_fex ef, ethswitch_seed ed where ef.switch_id = ed.switch_id and ed.seed_id=?) ";
	
	/**
	 * Selects the same set of lanswitch_map ids that the seed-wide move updates, without changing
	 * them. The seed id is bound at positions 1 and 2.
	 */
	static final String SQL_Load_EthSwitchIdsBySeedId =
		"select id from lanswitch_map lm where lm.id in "
		+"(select ed.switch_id from ethswitch_seed ed where ed.seed_id=?) OR lm.id in "
		+"(select ef.fex_id from ethswitch_fex ef, ethswitch_seed ed where ef.switch_id = ed.switch_id and ed.seed_id=?) ";
	
	/**
	 * Removes exactly one switch-to-LAN row. Parameter 1 is the switch id and parameter 2 is the
	 * LAN DB id.
	 */
	static final String SQL_Delete_EthSwitchLANByDbIdLANId =
		"delete from lanswitch_map lm where lm.id = ? AND lm.lan_id = ? ";
	
	/**
	 * Parameter 1 is the new LAN DB id, 2 the time, 3 the switch id and 4 the old LAN DB id. Only
	 * the row with the old LAN changes.
	 */
	static final String SQL_Update_EthSwitchLANByDbIdLANId =
		"update lanswitch_map lm set lan_id=?, last_update_time=? where lm.id=? AND lm.lan_id=? ";
	
	/**
	 * Synchronized so that two threads cannot both see null and build two instances. The first
	 * caller also waits for the constructor's database work.
	 */
	public synchronized static GlobalDCManager getInstance()
	{
		if( _Instance == null)
			_Instance = new GlobalDCManager();
		
		return _Instance;
	}
	
	private GlobalDCManager()
	{
		// Runs once, when the single instance is built, so LANs left without an owning server get
		// the local server before anyone uses the manager.
		persistIdleLans();
	}
	
	private void persistIdleLans()
	{		
		try
		{
			// An SQLException from any LAN stops the loop, is logged as a warning, and is not
			// passed on; the LANs after it keep no mapping until a later call.
			List<LanPK> lanPKs = getAllLanPKs();
			for( LanPK lpk : lanPKs)
			{
				int id = lpk.getId();
				// The LAN's lan_id is passed as the fabric id, matching how logicsvr_fabric stores
				// LANs.
				List<Integer> sIds = ClusterMapping.getInstance().qSIdsFromFId(id);
				if (sIds == null || sIds.size() == 0)
				{
					// The LAN is assigned to the server id that Sequence reports for this process.
					ClusterMapping.getInstance().persistLOGIC( Sequence.getSequence().getServerId(), id);
				}
			}
		}
		catch (SQLException ex)
		{
			_Tracer.log(Level.WARN, "GlobalDCManager->persistIdleLans failed", ex);
		}
	}
		
	/**
	 * Method returns server address where the lanId is assigned. 
	 * @param lanPK			
	 * @return
	 * @throws SQLException
	 * @throws UnknownHostException
	 */
	public String getServerForLan(LanPK lanPK) throws SQLException, UnknownHostException
	{
		String ip = null;
		// An existing ClusterMapping entry wins. Only when none exists is the server derived from
		// the LAN's database row id.
		ip = ClusterMapping.getInstance().qIPStrfromFID(lanPK.getId());
		if(ip == null)
		{
			int dbid = (int) getInstance().getLanDBIDByLanPK(lanPK);
			// A LAN with no lan row gives -1 from getLanDBIDByLanPK, and the method then returns
			// null instead of an address.
			if(dbid<0)
			{
				return null;
			}
			// The server id is the DB id modulo 10. For example, DB id 23 gives server id 3, and
			// its address is returned in text form.
			ip = ClusterMapping.getInstance().qIPFromSId(dbid % 10).getHostAddress();
		}
		return ip;
	}
	
	/**
	 * Method returns server address derived from the lan DB id. 
	 * @param lanDBID			
	 * @return
	 * @throws SQLException
	 * @throws UnknownHostException
	 */
	public String getServerForLanDBID(long lanDBID) throws SQLException, UnknownHostException
	{
		// The cast runs before the modulo, so the id is cut to int and then reduced: 47 gives
		// server id 7. No existing mapping is consulted, unlike in getServerForLan.
		return ClusterMapping.getInstance().qIPFromSId((int)lanDBID % 10).getHostAddress();
	}
	
	/**
	 * This method set the lan 'is_manageable' field and, if manageable, associates the lan object with a svrIp.
	 * @param lpk
	 * @param manageable
	 * @param svrIp
	 * @throws SQLException
	 */
	public void persistLanManageable(LanPK lpk, boolean manageable, InetAddress svrIp) throws SQLException
	{
		Connection con = null;
		PreparedStatement updateStat = null;
		try
		{
			con = ConnectionManager.getConnection();
			updateStat = con.prepareStatement(SQL_Set_LanManageableByLanId);
			updateStat.setBoolean(1, manageable);
			updateStat.setInt(2, lpk.getId());
			
			// The flag is written first. The server mapping is added only when manageable is true,
			// so unmanaging a LAN leaves its existing mapping in place, and a failed update writes
			// no mapping.
			updateStat.execute();
			
			// Persist the lan-svr association
			if (manageable ==true)
				persistLanWithServer(lpk,svrIp);
		}
		catch (SQLException ex)
		{
			_Tracer.log(Level.WARN, "GlobalDCManager->persistLanManageable failed for "+lpk
					+", isManageable="+manageable , ex);
			// Logged and rethrown. The finally block still closes the statement and the
			// connection.
			throw ex;
		}
		finally
		{
			DbUtil.close(updateStat);
			DbUtil.close(con);
		}
	}
	
	public boolean persistLanName( LanPK lanPK, String lanName) throws SQLException
	{
		Connection con = null;
		PreparedStatement updateStat = null;
		try
		{
			con = ConnectionManager.getConnection();
			updateStat = con.prepareStatement(SQL_Set_LanNameByLanId);
			updateStat.setString(1, lanName);
			updateStat.setInt(2, lanPK.getId());
			
			// Returns true when at least one row changed. If no lan row has that lan_id the name
			// is not written and the result is false.
			int cnt = updateStat.executeUpdate();
			return cnt>0;

		}
		catch (SQLException ex)
		{
			_Tracer.log(Level.WARN, "GlobalDCManager->persistLanName failed for "+lanPK
					+", lanName="+lanName , ex);
			throw ex;
		}
		finally
		{
			DbUtil.close(updateStat);
			DbUtil.close(con);
		}
	}

	/**
	 * Method associates a lanPK with a svrId
	 * @param lpk
	 * @param svrIp
	 * @throws SQLException
	 */
	public void persistLanWithServer(LanPK lpk, InetAddress svrIp) throws SQLException
	{
		int svrId = -1;
		try
		{
			// A null address means this server, whose id comes from Sequence. Otherwise the id is
			// looked up from the address.
			if(svrIp==null)
				svrId = Sequence.getSequence().getServerId();
			else
				svrId = ClusterMapping.getInstance().qSIdFromIP(svrIp);
			
			// A server id of -1 becomes an SQLException so that ClusterMapping is never handed -1.
			// The same catch block logs it and rethrows it.
			if(svrId == -1)
				throw new SQLException( "GlobalDCManager->persistLanWithServer failed for svrId="+svrId);
			
			// Persist the association
			ClusterMapping.getInstance().persistLOGIC(svrId, lpk.getId());
		}
		catch(SQLException ex)
		{
			_Tracer.log(Level.WARN, "GlobalDCManager->persistLanWithServer failed for "+lpk
					+", svrId="+svrId, ex);
			throw ex;
		}
	}
	
	/**
	 * Delete the entry from the logicsvr_fabric table
	 * @param lpk
	 * @param svrIp
	 * @throws SQLException
	 */
	public void deleteLanWithServer(LanPK lpk, InetAddress svrIp) throws SQLException
	{
		// No connection is opened here; the removal is left to ClusterMapping. A null address
		// means this server, as in persistLanWithServer.
		int svrId = 0;
		if(svrIp==null)
			svrId = Sequence.getSequence().getServerId();
		else
			svrId = ClusterMapping.getInstance().qSIdFromIP(svrIp);
		
		// The pair is keyed by the LAN's lan_id, the same value persistLanWithServer stored.
		ClusterMapping.getInstance().deleteLOGIC(svrId, lpk.getId());
				
	}
	
	/**
	 * Method to mark set the is_manageable database field to the specified value, for
	 * all lan that is currently being managed by this dcnm server.
	 * @param manageable
	 * @throws SQLException
	 */
	public void updateLanManageableByServer(boolean manageable, InetAddress svrIp) throws SQLException
	{
		// Resolves the server the same way as persistLanWithServer, without the -1 check.
		int svrId = 0;
		if(svrIp==null)
			svrId = Sequence.getSequence().getServerId();
		else
			svrId = ClusterMapping.getInstance().qSIdFromIP(svrIp);
		
		Connection con = null;
		PreparedStatement  lanUpdate = null;

		int rowAffected=0;
		try
		{
			con = ConnectionManager.getConnection();
			lanUpdate=con.prepareStatement(SQL_Update_LanManangedBySvrId);
			lanUpdate.setBoolean(1, manageable);
			lanUpdate.setInt(2, svrId);
			// One statement updates every LAN that logicsvr_fabric maps to this server. Zero
			// matching LANs is not treated as an error.
			rowAffected = lanUpdate.executeUpdate();
		}
		catch(SQLException ex)
		{
			_Tracer.log(Level.DEBUG, "GlobalDCManager->updateLanManageableByServer failed for server:"+svrId
			            +", manageable="+manageable, ex);
			throw ex;
		}
		finally
		{
			DbUtil.close(lanUpdate);
			DbUtil.close(con);
		}

	}
	
	public void updateLanManageableByLanPK(boolean manageable, LanPK lanPK) throws SQLException
	{
		// A null key is ignored silently instead of raising an error.
		if(lanPK == null)
			return;
		
		Connection con = null;
		PreparedStatement  lanUpdate = null;

		int rowAffected=0;
		try
		{
			con = ConnectionManager.getConnection();
			lanUpdate=con.prepareStatement(SQL_Update_LanManangedByLanId);
			lanUpdate.setBoolean(1, manageable);
			// Binds the key's _lid field directly rather than calling getId().
			lanUpdate.setInt(2, lanPK._lid);
			rowAffected = lanUpdate.executeUpdate();
		}
		catch(SQLException ex)
		{
			_Tracer.log(Level.DEBUG, "GlobalDCManager->updateLanManageableByLanPK failed for "+lanPK+", manageable="+manageable, ex);
			throw ex;
		}
		finally
		{
			DbUtil.close(lanUpdate);
			DbUtil.close(con);
		}
	
	}
	
	/**
	 * This method retrieve a candidate list of the cdp seeds that is belongs to the specified Lan.
	 * Only the raw database records are retrieved
	 * @param lanPK
	 * @return
	 * list of cdp seed DBIDs
	 * @throws SQLException
	 */
	public List<Long> queryCdpSeedDBIDsByLanPK(LanPK lanPK) throws SQLException
	{
		// Unlike the update methods, which ignore null, a null key here raises
		// IllegalArgumentException.
		if(lanPK == null)
			throw new IllegalArgumentException("Invalid lanPK:" +lanPK);
		
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		List<Long> ret = new ArrayList<Long>(5);
		
			try 
			{
				con = ConnectionManager.getConnection();
				stat = con.prepareStatement(SQL_Query_seedInfoByLanId);
				// Binds the LAN's lan_id; the query reaches the seeds through the lan row's id.
				stat.setInt(1, lanPK.getId());
				rs = stat.executeQuery();	
				while(rs.next())
				{
					// Only the seed ids are kept; the serial and address columns the query also
					// returns are not read.
					ret.add( new Long( rs.getLong(1)));
				}
			}
			catch (SQLException ex)
			{
				_Tracer.log(Level.WARN, "GlobalDCManager->queryCdpSeedDBIDsByLanPK failed:"+lanPK, ex);
				throw ex;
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
	 * This method retrieve the DBID of the cdp seed whose serial number matches the specified seed key.
	 * Only the raw database records are retrieved
	 * @param seedPK
	 * @return
	 * the seed DBID, -1 if no seed matches
	 * @throws SQLException
	 */
	public long queryCdpSeedDBIDsBySeedPK(PKIf seedPK) throws SQLException
	{
		if(seedPK == null)
			throw new IllegalArgumentException("Invalid seedPK:" +seedPK);
		
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		List<Long> ret = new ArrayList<Long>(5);
		
			try 
			{
				con = ConnectionManager.getConnection();
				// Loads every seed and matches in Java. The serial_number column is compared with
				// whatever the key holds.
				stat = con.prepareStatement(SQL_Query_seedInfo);
				rs = stat.executeQuery();	
				while(rs.next())
				{
					long seedDBID = rs.getLong(1);
					String pkStr = rs.getString(2);
					// Only SerialNumKey and VdcPK keys can match. Any other key type, or no
					// matching row, ends with -1.
					if(seedPK instanceof SerialNumKey)
					{
						// Compares the key's serial string exactly, case included, with the stored
						// serial_number.
						if(((SerialNumKey) seedPK)._serialNum.equals(pkStr))
							return seedDBID;
					}
					else if(seedPK instanceof VdcPK)
					{
						// For a VDC key, the MAC address in its string form is compared with the
						// serial_number column.
						if(((VdcPK)seedPK)._macAddr.toString().equals(pkStr))
						{
							// Returning from inside the loop still runs the finally block, which
							// closes the result set, statement and connection.
							return seedDBID;
						}
					}
				}
			}
			catch (SQLException ex)
			{
				_Tracer.log(Level.WARN, "GlobalDCManager->queryCdpSeedDBIDsBySeedPK failed:"+seedPK, ex);
				throw ex;
			}
			finally
			{
				DbUtil.close(rs);
				DbUtil.close(stat);
				DbUtil.close(con);
			}
		
		// Reached when the scan ends without a match.
		return -1;
	}
	
	
	public List<Long> queryCdpSeedDBIDsByLanDBID(long lanDBID) throws SQLException
	{
		// A zero id returns null rather than an empty list, so callers must check for null before
		// iterating.
		if(lanDBID == 0) return null;
		
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		List<Long> ret = new ArrayList<Long>(5);
		
			try 
			{
				con = ConnectionManager.getConnection();
				stat = con.prepareStatement(SQL_Query_seedInfoByLanDBID);
				// Binds the lan row's DB id directly; there is no join, unlike in
				// queryCdpSeedDBIDsByLanPK.
				stat.setLong(1, lanDBID);
				rs = stat.executeQuery();	
				while(rs.next())
				{
					ret.add( new Long( rs.getLong(1)));
				}
			}
			catch (SQLException ex)
			{
				_Tracer.log(Level.WARN, "GlobalDCManager->queryCdpSeedDBIDsByLanDBID failed:"+lanDBID, ex);
				throw ex;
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
	 * This method set the CdpSeed manageable field by DBID.
	 * @param manageable
	 * @param taskKey
	 * @throws SQLException
	 */
	public void updateCdpSeedManageableBySeedPK(boolean manageable, TaskKey taskKey) throws SQLException
	{
		// A null key is ignored. The key's id is the cdp_seed row id.
		if(taskKey == null)
			return;
		
		Connection con = null;
		PreparedStatement  CdpSeedUpdate = null;
		int rowAffected=0;
		try
		{
			con = ConnectionManager.getConnection();
			CdpSeedUpdate=con.prepareStatement(SQL_Update_CdpSeedManangedBySeedId);
			CdpSeedUpdate.setBoolean(1, manageable);
			// last_update_time is set to the current wall-clock time on every call.
			long lastDBUpdateTime = System.currentTimeMillis();
			CdpSeedUpdate.setTimestamp(2, new java.sql.Timestamp(lastDBUpdateTime));
			// A key with no seed row updates nothing, and that is not reported.
			CdpSeedUpdate.setLong(3, taskKey.getId());
			rowAffected = CdpSeedUpdate.executeUpdate();
		}
		catch(SQLException ex)
		{
			_Tracer.log(Level.DEBUG, "GlobalDCManager->updateCdpSeedManageableBySeedPK failed for "+taskKey+", manageable="+manageable, ex);
			throw ex;
		}
		finally
		{
			DbUtil.close(CdpSeedUpdate);
			DbUtil.close(con);
		}
	}
	
	
	public void updateCdpSeedWithLan(TaskKey taskKey, long lanDBId) throws SQLException
	{
		// A null key is ignored. Only the seed row moves; its switches are moved separately by
		// updateEthSwitchWithLan.
		if(taskKey == null)
			return;
		
		Connection con = null;
		PreparedStatement  CdpSeedUpdate = null;
		int rowAffected=0;
		try
		{
			con = ConnectionManager.getConnection();
			CdpSeedUpdate=con.prepareStatement(SQL_Update_CdpSeedLANIdBySeedId);
			// The new value is a lan row DB id, not a lan_id.
			CdpSeedUpdate.setLong(1, lanDBId);
			long lastDBUpdateTime = System.currentTimeMillis();
			CdpSeedUpdate.setTimestamp(2, new java.sql.Timestamp(lastDBUpdateTime));
			CdpSeedUpdate.setLong(3, taskKey.getId());
			rowAffected = CdpSeedUpdate.executeUpdate();
		}
		catch(SQLException ex)
		{
			_Tracer.log(Level.DEBUG, "GlobalDCManager->updateCdpSeedWithLan failed for "+taskKey+", lanDBId="+lanDBId, ex);
			throw ex;
		}
		finally
		{
			DbUtil.close(CdpSeedUpdate);
			DbUtil.close(con);
		}
	}
	
	/**
	 * Moves each switch and fex entry found by the seed from the old LAN to the new one without
	 * leaving two rows for one switch. For example, if switch 7 has rows for LAN 1 and LAN 2 and
	 * moves from 1 to 2, its LAN 1 row is deleted; if it has only the LAN 1 row, that row is
	 * rewritten to LAN 2.
	 */
	public void updateEthSwitchWithLan(TaskKey taskKey, long oldLanDBId, long newLanDBId) 
		throws Exception
	{
		if(taskKey == null)
			return;
		
		Connection con = null;
		PreparedStatement  lmUpdate = null;
		PreparedStatement  lmDelete = null;
		PreparedStatement  lmCheck = null;
		ResultSet rs = null;
		
		try
		{
			con = ConnectionManager.getConnection();
			
		    HashSet<Long> ethswDbIds = null;
		    try {
		        // The ids are loaded on this method's own connection. The set already holds each
		        // switch or fex id only once.
		        ethswDbIds = loadLanSwitchmapEthswIds(taskKey.getId(), con);
		    } catch (SQLException ex) {
		    	_Tracer.log(Level.DEBUG, "GlobalDCManager->loadLanSwitchmapEthswIds failed for "
		    		+taskKey+", lanDBId="+oldLanDBId, ex);
		        throw ex;
		    } catch (DBException ex1) {
		    	_Tracer.log(Level.DEBUG, "GlobalDCManager->loadLanSwitchmapEthswIds failed for "
		    		+taskKey+", lanDBId="+oldLanDBId, ex1);
		        throw ex1;
		    }
			if(ethswDbIds == null) 
				return;
			
			for(Long ethswDbId : ethswDbIds) {
				
				//Check that entry exists  with the new LanId
				lmCheck = con.prepareStatement("select count(*) from lanswitch_map lm where lm.id = ? AND lm.lan_id = ? ");
				// Counts rows that already pair this switch with the new LAN.
				lmCheck.setLong(1, ethswDbId);
				lmCheck.setLong(2, newLanDBId);
				rs = lmCheck.executeQuery();
				
			
				//If Entry exists delete entry with old LanId
				if(rs.next()) {
					int rst = rs.getInt(1);
					// A row for the new LAN already exists, so the old-LAN row is deleted rather
					// than updated, which would create a second row for the same pair.
					if(rst > 0) {
						lmDelete = con.prepareStatement(SQL_Delete_EthSwitchLANByDbIdLANId);
						lmDelete.setLong(1, ethswDbId);
						lmDelete.setLong(2, oldLanDBId);
						lmDelete.execute();
						DbUtil.close(lmDelete);
						// Skips the rewrite for this switch, since its new-LAN row already exists.
						continue;
					}
				}
			
				DbUtil.close(lmCheck);
				DbUtil.close(rs);
				// No new-LAN row exists, so the old-LAN row is rewritten in place with a fresh
				// timestamp.
				lmUpdate = con.prepareStatement(SQL_Update_EthSwitchLANByDbIdLANId);
				lmUpdate.setLong(1, newLanDBId);
				long lastDBUpdateTime = System.currentTimeMillis();
				lmUpdate.setTimestamp(2, new java.sql.Timestamp(lastDBUpdateTime));
				lmUpdate.setLong(3, ethswDbId);
				lmUpdate.setLong(4, oldLanDBId);
				lmUpdate.execute();
				DbUtil.close(lmUpdate);
			}
		} 
		catch (Exception ex2) 
		{
			_Tracer.log(Level.DEBUG, "GlobalDCManager->updateEthSwitchWithLan failed for "+taskKey+", lanDBId="+newLanDBId, ex2);
			// Every failure, including DBException, is logged at debug level and rethrown to the
			// caller.
			throw ex2;
		} 
		finally
		{
			DbUtil.close(lmCheck);
			DbUtil.close(lmUpdate);
			DbUtil.close(lmDelete);
			DbUtil.close(rs);
			DbUtil.close(con);
		}
	}
	
	
	/**
	 * This method set the manageable field and cause of the eth switches discovered by the CdpSeed.
	 * @param manageable
	 * @param cause
	 * @param taskKey
	 * @throws SQLException
	 */
	public void updateEthSwitchManageableBySeedPK(boolean manageable, String cause, TaskKey taskKey) throws SQLException
	{
		if(taskKey == null)
			return;
		
		Connection con = null;
		PreparedStatement  EthswitchUpdate = null;
		int rowAffected=0;
		try
		{
			con = ConnectionManager.getConnection();
			// Only switches linked to the seed in ethswitch_seed are updated. Fex entries are not
			// included, unlike in the LAN move.
			EthswitchUpdate=con.prepareStatement(SQL_Update_EthSwitchManangedBySeedId);
			EthswitchUpdate.setBoolean(1, manageable);
			// The cause string is written whether manageable is true or false.
			EthswitchUpdate.setString(2, cause);
			long lastDBUpdateTime = System.currentTimeMillis();
			EthswitchUpdate.setTimestamp(3, new java.sql.Timestamp(lastDBUpdateTime));
			// The seed id from the task key selects the switches through the subquery.
			EthswitchUpdate.setLong(4, taskKey.getId());
			rowAffected = EthswitchUpdate.executeUpdate();
		}
		catch(SQLException ex)
		{
			_Tracer.log(Level.DEBUG, "GlobalDCManager->EthSwitchManageableBySeedPK failed for "+taskKey+", manageable="+manageable, ex);
			throw ex;
		}
		finally
		{
			DbUtil.close(EthswitchUpdate);
			DbUtil.close(con);
		}
	}
	
	/**
	 * This method retrieve the switch DBIDs for a seedDBID.
	 * @param seedDBID
	 * @return
	 * List of switch DBIDs
	 * @throws SQLException
	 */
	public List<Long> querySwDBIDsBySeedDBID(long seedDBID) throws SQLException
	{
		
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		List<Long> ret = new ArrayList<Long>(5);
		try 
		{
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(SQL_Query_SwitchDBIDsBySeedDBID);
			stat.setLong(1, seedDBID);
			rs = stat.executeQuery();	
			while(rs.next())
			{
				// The order follows the database result; an unknown seed gives an empty list, not
				// null.
				ret.add(new Long( rs.getLong(1)));
			}
		}
		catch (SQLException ex)
		{
			_Tracer.log(Level.WARN, "GlobalDCManager->querySwDBIDsBySeedDBID failed:"+seedDBID, ex);
			throw ex;
		} finally	
		{
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		return ret;
	}
	
	/**
	 * This method retrieve fex DBIDs for a switchDBID.
	 * @param swDBID
	 * @return
	 * List of fex DBIDs
	 * @throws SQLException
	 */
	public List<Long> querFexDBIDsBySwDBID(long swDBID) throws SQLException
	{
		
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		List<Long> ret = new ArrayList<Long>(5);
		try 
		{
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(SQL_Query_FexDBIDBySwDBID);
			stat.setLong(1, swDBID);
			rs = stat.executeQuery();	
			while(rs.next())
			{
				// Holds one id per fex row of the parent switch; an empty list means none are
				// attached.
				ret.add(new Long( rs.getLong(1)));
			}
		}
		catch (SQLException ex)
		{
			_Tracer.log(Level.WARN, "GlobalDCManager->queryFexDBIDsBySwDBID failed:"+swDBID, ex);
			throw ex;
		} finally	
		{
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		return ret;
	}
	
	/**
	 * This method retrieve the CDPID and LANID for a switchDBID.
	 * @return
	 * Hashmap of <switchDBID,[lanDBID][cdpId][snmpId]>
	 * @throws SQLException
	 */
	public HashMap querCdpIdLanIdBySwitchDbId() throws SQLException
	{
		
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		// A raw HashMap: keys are Long switch ids and values are long arrays of length 3.
		HashMap ret =  new HashMap();
		
		try 
		{
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(SQL_Query_CDPID_LANIDBYSwitchDBID);
			rs = stat.executeQuery();	
			while(rs.next())
			{
				// A switch id returned more than once, which the UNION ALL allows, keeps only the
				// values from its last row.
				ret.put(
					new Long(rs.getLong(1)),
					new long[] {
						rs.getLong(2), // LAN-ID
						rs.getLong(3), // Cdp-ID
						rs.getLong(4), // SNMP-ID
					});
			}
		}
		catch (SQLException ex)
		{
			_Tracer.log(Level.WARN, "GlobalDCManager->querCdpIdLanIdBySwitchDbId failed:");
			throw ex;
		} finally	{
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		return ret;
	}
	
	/**
	 * This method retrieve the switch DBIDs for a lanDBID.
	 * @param lanDBID
	 * @return
	 * List of switch DBIDs
	 * @throws SQLException
	 */
	public List<Long> getSwitchDBIDsByLanDBID(long lanDBID) throws SQLException
	{
		List<Long> ret = new ArrayList<Long>();
		Connection con = null;
		
		PreparedStatement queryAddrStat = null;
		ResultSet rs = null;
		
		try 
		{
			con = ConnectionManager.getConnection();
			queryAddrStat = con.prepareStatement(SQL_Query_EthSwitchDBIDsByLanDBID);
			queryAddrStat.setLong(1, lanDBID);
			rs = queryAddrStat.executeQuery();	
			while(rs.next())
			{
				// Every switch mapped to the LAN is listed; an empty list means none.
				ret.add(new Long( rs.getLong(1)));
			}
		}
		catch (SQLException ex)
		{
			_Tracer.log(Level.WARN, "GlobalDCManager->getSwitchDBIDsByLanDBID failed:"+lanDBID, ex);
			throw ex;
		} finally	
		{
			DbUtil.close(rs);
			DbUtil.close(queryAddrStat);
			DbUtil.close(con);
		}
		return ret;
	}

	/**
	 * This method retrieve the lanDBID for a switchDBID.
	 * @param DBID
	 * @return
	 * the lan DBID, -1 if not found
	 * @throws SQLException
	 */
	public Long getLanDBIDBySwitchDBID(long DBID) throws SQLException
	{
		// Stays -1 when the switch has no lanswitch_map row.
		Long ret = new Long(-1);
		
		Connection con = null;
		
		PreparedStatement queryAddrStat = null;
		ResultSet rs = null;
		try 
		{
			con = ConnectionManager.getConnection();
			queryAddrStat = con.prepareStatement(SQL_Query_LanDBIDBythSwitchDBID);
			queryAddrStat.setLong(1, DBID);
			rs = queryAddrStat.executeQuery();	
			// Only the first row is used when the switch has rows in several LANs.
			if(rs.next())
			{
				ret= new Long( rs.getLong(1));
			}
		}
		catch (SQLException ex)
		{
			_Tracer.log(Level.WARN, "GlobalDCManager->getLanDBIDBySwitchDBID failed:"+DBID, ex);
			throw ex;
		} finally	
		{
			
			DbUtil.close(rs);
			DbUtil.close(queryAddrStat);
			DbUtil.close(con);
		}
		return ret;
	}

	public long getSwitchDBIDBySwIP(InetAddress swIP) throws SQLException
	{
		return getSwitchDBIDBySwIP(swIP, false);
	}
		
	public long getSwitchDBIDBySwIP(InetAddress swIP, boolean cdpSeedCheck) throws SQLException
	{
		List<Long> ret = new ArrayList<Long>();
		Connection con = null;
		
		PreparedStatement queryAddrStat = null;
		ResultSet rs = null;
		
		try 
		{
			con = ConnectionManager.getConnection();
			// With cdpSeedCheck set, only switches that some seed discovered can match.
			if (cdpSeedCheck)
				queryAddrStat = con.prepareStatement(SQL_Query_EthSwitchDBIDBySwIP+" and id in (select switch_id from ethswitch_seed) ");
			else
				queryAddrStat = con.prepareStatement(SQL_Query_EthSwitchDBIDBySwIP);
			
			// Binds the raw address bytes, 4 for IPv4 and 16 for IPv6. A null address fails with
			// NullPointerException before any query runs.
			queryAddrStat.setBytes(1, swIP.getAddress());
			rs = queryAddrStat.executeQuery();
			
			if(!rs.next())
			{
				// No switch has this address; the finally block still closes everything.
				return -1;
			}
				
			// Returns the first matching row's id when several switches share the address.
			return rs.getLong(1);
		}
		catch (SQLException ex)
		{
			_Tracer.log(Level.WARN, "GlobalDCManager->getSwitchDBIDsBySwIP failed:"+swIP, ex);
			throw ex;
		} finally	
		{
			DbUtil.close(rs);
			DbUtil.close(queryAddrStat);
			DbUtil.close(con);
		}
	}
	
		
	/**
	 * @param lanDBID
	 * @return
	 * @throws SQLException
	 */
	public LanPK getLanPKByLanDBID(long lanDBID) throws SQLException
	{
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		LanPK ret = null;
		
		try 
		{
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(SQL_Query_LanByLanDBID);
			stat.setLong(1, lanDBID);
			rs = stat.executeQuery();
			
			// lan row ids are unique, so at most one row is expected; if none is found the result
			// stays null.
			while(rs.next())
			{
				int lanId = rs.getInt(1);
				String lanName = rs.getString(2);
				// The LanPK is built from lan_id and name only.
				ret = new LanPK(lanId, lanName);
			}
		}
		catch (SQLException ex)
		{
			_Tracer.log(Level.WARN, "GlobalDCManager->getLanPKByLanDBID failed", ex);
			throw ex;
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
	 * Input is Cdp Seed DB ID
	 * output is SNMPv3 Cred DB ID
	 */
	public Long getSnmpUserDBIDByCdpSeedDBID( long DBID ) throws SQLException  
	{
		Long ret = new Long(-1);
		
		Connection con = null;
		
		PreparedStatement queryAddrStat = null;
		ResultSet rs = null;
		try 
		{
			con = ConnectionManager.getConnection();
			queryAddrStat = con.prepareStatement(SQL_Query_SnmpUserIdByCdpSeedId);
			queryAddrStat.setLong(1, DBID);
			rs = queryAddrStat.executeQuery();	
			// Stays -1 when the seed row is missing. A seed with a NULL cred_id gives 0.
			if(rs.next())
			{
				ret= new Long( rs.getLong(1));
			}
		}
		catch (SQLException ex)
		{
			_Tracer.log(Level.WARN, "GlobalDCManager->getSnmpUserDBIDByCdpSeedDBID failed:"+DBID, ex);
			throw ex;
		} finally	
		{
			
			DbUtil.close(rs);
			DbUtil.close(queryAddrStat);
			DbUtil.close(con);
		}
		return ret;
	}
	
	/**
	 * @return
	 * @throws SQLException
	 */
	public List<LanPK> getAllLanPKs() throws SQLException
	{
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		List<LanPK> ret = new ArrayList<LanPK>();
		
		try 
		{
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(SQL_Query_AllLanPKs);
			rs = stat.executeQuery();
			
			while(rs.next())
			{
				int lanId = rs.getInt(1);
				String lanName = rs.getString(2);
				LanPK lanPK = new LanPK(lanId, lanName);
				ret.add(lanPK);
			}
		}
		catch (SQLException ex)
		{
			_Tracer.log(Level.WARN, "GlobalDCManager->getAllLanPKs failed", ex);
			throw ex;
		}
		finally
		{
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		
		return ret;
	}

	
	public List<LanPK> getLanPKsByServer(InetAddress svrIp) throws SQLException
	{
		int svrId = 0;
		// A null address means this server; any other address is resolved to an id through
		// ClusterMapping.
		if(svrIp==null)
			svrId = Sequence.getSequence().getServerId();
		else
			svrId = ClusterMapping.getInstance().qSIdFromIP(svrIp);
		
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		List<LanPK> ret = new ArrayList<LanPK>();
		
		try 
		{
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(SQL_Query_LanPKsBySvrId);
			// Lists the LANs mapped to this server in logicsvr_fabric, in result order.
			stat.setInt(1, svrId);
			rs = stat.executeQuery();
			
			while(rs.next())
			{
				int lanId = rs.getInt(1);
				String lanName = rs.getString(2);
				LanPK lanPK = new LanPK(lanId, lanName);
				ret.add(lanPK);
			}
		}
		catch (SQLException ex)
		{
			_Tracer.log(Level.WARN, "GlobalDCManager->getLanPKsByServer failed", ex);
			throw ex;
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
	 * @param lanPK
	 * @return
	 * @throws SQLException
	 */
	public long getLanDBIDByLanPK(LanPK lanPK) throws SQLException
	{
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		long ret = -1;
		
		try 
		{
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(SQL_Query_LanByLanId);
			stat.setInt(1, lanPK.getId());
			rs = stat.executeQuery();
			
			// -1 means no lan row has this lan_id; getServerForLan relies on that value.
			if(! rs.next())
				return ret;
			
			// Column 3 of the lan_id lookup is the row id. Changing the select list order would
			// change what comes back here.
			long dbid = rs.getLong(3);
			return dbid;
			
		}
		catch (SQLException ex)
		{
			_Tracer.log(Level.WARN, "GlobalDCManager->getLanDBIDByLanId:"+lanPK, ex);
			throw ex;
		}
		finally
		{
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		
	}

	
	/**
	 * @return
	 * @throws SQLException
	 */
	public String getLanNameByLanPK(LanPK lanPK) throws SQLException
	{
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		String ret = null;
		
		try 
		{
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(SQL_Query_LanByLanId);
		
			stat.setInt(1, lanPK.getId());
			rs = stat.executeQuery();
			
			// Returns null when no LAN has this lan_id. Otherwise column 2 holds the name.
			if(! rs.next())
				return ret;
			
			String lanName = rs.getString(2);
			return lanName;
		}
		catch (SQLException ex)
		{
			_Tracer.log(Level.WARN, "GlobalDCManager->getLanNameByLanPK failed:"+lanPK, ex);
			throw ex;
		}
		finally
		{
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		
	}
	
	
	/**
	 * @param lanPK
	 * @return
	 * @throws SQLException
	 */
	public boolean getLanManagedByLanPK(LanPK lanPK) throws SQLException
	{
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		
		try 
		{
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(SQL_Query_LanByLanId);
			stat.setInt(1, lanPK.getId());
			rs = stat.executeQuery();
			
			if(! rs.next())
				return false;
				
			// Column 4 is is_manageable. A missing LAN also gives false, so callers cannot tell it
			// from an unmanaged one.
			return rs.getBoolean(4);
		}
		catch (SQLException ex)
		{
			_Tracer.log(Level.WARN, "GlobalDCManager->getLanManagedByLanPK failed:"+lanPK, ex);
			throw ex;
		}
		finally
		{
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	
	/**
	 * @param ethSwitchId
	 * @return
	 */
	public boolean isLanSwitchPmCollect(long ethSwitchId)
	{
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		
		try 
		{
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(SQL_Query_LanSwIsPMCollectBySWId);
			stat.setLong(1, ethSwitchId);
			rs = stat.executeQuery();
			
			if(! rs.next())
				return false;
			
			return rs.getBoolean(1);
		}
		catch (SQLException ex)
		{
			_Tracer.log(Level.WARN, 
					"GlobalDCManager->isLanSwitchPmCollect failed: EthSwitch DB ID:"+ethSwitchId, ex);
			// Unlike most lookups, a failure is not rethrown; it is logged and reported as not
			// collecting.
			return false;
		}
		finally
		{
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}
	
	public List<CdpSeedBase> getAllCdpSeeds() throws SQLException
	{
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		List<CdpSeedBase> cdpSeeds = null;
		
		try 
		{
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(SQL_Query_CdpSeeds);
			rs = stat.executeQuery();
			// The loader consumes the whole result set here, before the finally block closes it.
			cdpSeeds = loadDBRecordForCdpSeed(rs);
		}
		catch (SQLException ex)
		{
			_Tracer.log(Level.WARN, "GlobalDCManager->getAllCdpSeeds failed", ex);
			throw ex;
		}
		finally
		{
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		
		return cdpSeeds;
	}
	
	public List<CdpSeedBase> getCdpSeedsByLanPK(LanPK lanPK) throws SQLException
	{
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		List<CdpSeedBase> cdpSeeds = null;
		
		try 
		{
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(SQL_Query_CdpSeedsByLanId);
			stat.setInt(1,lanPK.getId());
			rs = stat.executeQuery();
			// Binds the LAN's lan_id; an unknown LAN gives an empty list.
			cdpSeeds = loadDBRecordForCdpSeed(rs);
		}
		catch (SQLException ex)
		{
			_Tracer.log(Level.WARN, "GlobalDCManager->getCdpSeedsByLanPK failed:"+lanPK, ex);
			throw ex;
		}
		finally
		{
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		
		return cdpSeeds;
	}

	public int getCdpSeedCountBySnmpUserId(long snmpuserId) throws SQLException
	{
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		int cdpSeedCount = 0;
		
		try 
		{
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(SQL_Query_CdpSeedCountBySnmpUserId);
			stat.setLong(1,snmpuserId);
			rs = stat.executeQuery();
			
			if (rs.next())
				cdpSeedCount = rs.getInt(1);
		}
		catch (SQLException ex)
		{
			_Tracer.log(Level.WARN, "GlobalDCManager->getCdpSeedCountBySnmpUserId failed:"+snmpuserId, ex);
			// Despite the throws clause, a query failure is logged and reported as a count of 0.
			return cdpSeedCount;
		}
		finally
		{
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		
		return cdpSeedCount;
	}
	
	public boolean getCdpSeedManagedBySeedPK(TaskKey taskKey) throws SQLException
	{
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		
		try 
		{
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(SQL_Query_CdpSeedByCdpSeedId);
			stat.setLong(1, taskKey.getId());
			rs = stat.executeQuery();
			
			if(! rs.next())
				return false;
				
			// Column 3 is manageable. A missing seed also gives false.
			return rs.getBoolean(3);
		}
		catch (SQLException ex)
		{
			_Tracer.log(Level.WARN, "GlobalDCManager->getCdpSeedManagedBySeedPK failed:"+taskKey, ex);
			throw ex;
		}
		finally
		{
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		
	}
	
	public boolean isCdpSeedDBPersist(TaskKey taskKey) throws SQLException
	{
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		
		try 
		{
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(SQL_Query_CdpSeedByCdpSeedId);
			stat.setLong(1, taskKey.getId());
			rs = stat.executeQuery();
			
			// True only if a seed row with this id exists; the column values are not read.
			if(! rs.next())
				return false;
				
			return true;
		}
		catch (SQLException ex)
		{
			_Tracer.log(Level.WARN, "GlobalDCManager->isCdpSeedDBPersist failed:"+taskKey, ex);
			throw ex;
		}
		finally
		{
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		
	}
	
	private List<CdpSeedBase> loadDBRecordForCdpSeed( ResultSet rs) throws SQLException
	{
		List<CdpSeedBase> cdpSeeds = new ArrayList<CdpSeedBase>();
		// A null result set yields an empty list, never null.
		if(rs == null)
			return cdpSeeds;
		
		while(rs.next())
		{
			Long dbid = rs.getLong(1);
			// Column 1, the seed's row id, becomes the TaskKey that identifies the seed.
			TaskKey taskKey = new TaskKey(dbid.longValue());
			Long lanId = rs.getLong(2);

			HashSet<InetAddress> ipSet = new HashSet<InetAddress>();
			try
			{
				// inet_addr holds raw address bytes. A missing or bad value is logged and the seed
				// is still built from any other addresses.
				byte[] b = rs.getBytes(3);
				if(b != null)
					ipSet.add(InetAddress.getByAddress(b));
			}
			catch(Exception ex)
			{
				_Tracer.log(Level.WARN, "CdpSeedImpl cannot get ip", ex);
			}

			Long userDBID = rs.getLong(7);
			SnmpUser credential = null;
			try
			{
				// A credential that fails to load is logged, and the seed is built with a null
				// SNMP user rather than dropped.
				credential = SnmpUserImpl.loadFromDB(userDBID.longValue());
			}
			catch(Exception ex)
			{
				_Tracer.log(Level.WARN, "CdpSeedImpl cannot load credential from DB record", ex);
			}
			SnmpUserOpt snmpUser = null;
			if(credential!=null)
				snmpUser = SnmpUserOpt.convertToSnmpUserOpt(credential);

			int maxHop = rs.getInt(8);
			Timestamp t = rs.getTimestamp(9);
			// Column 12 is seed_type and column 13 is disc_state; both integers are converted by
			// their type lookups.
			DiscTaskType taskType = DiscTaskType.getType(rs.getInt(12));
			DiscStateType discState = DiscStateType.getType(rs.getInt(13));
			String ipStr = rs.getString(14);
			if(ipStr!=null && (ipStr.length() > 0))
			{
				try
				{
					// ip_list holds comma-separated addresses that are merged into the same set,
					// so an address also held in inet_addr appears only once.
					List<InetAddress> list = IpUtil.getIPListFromString(ipStr, ",");
					if(list != null)
						ipSet.addAll(list);
				}
				catch(Exception ex)
				{
					_Tracer.log(Level.WARN, "CdpSeedImpl cannot resolve "+ipStr+" from DB record", ex);
				}
			}
			// The list is copied from a HashSet, so the address order does not follow the
			// database.
			List<InetAddress> ipList = new ArrayList<InetAddress>(ipSet);
			
			long groupDBID = rs.getLong(15);
			long createTime = rs.getLong(16);
			String enablePwd = rs.getString(17);
			String dcnmUser = rs.getString(18);
			Long deepTaskId = rs.getLong(19);
			Long deepUpdateTime = rs.getLong(20);
			boolean manageable = rs.getBoolean(21);
			CdpSeedBase task = null;
			// A LAN_MAXHOP seed is built from a single address, the first in the list; other types
			// receive the whole list.
			if(taskType == DiscTaskType.LAN_MAXHOP)
				task = new CdpSeedBase(taskKey, ipList.get(0), maxHop, snmpUser, enablePwd, groupDBID, createTime, dcnmUser, false);
			else
				task = new CdpSeedBase(taskKey, ipList, maxHop, snmpUser, enablePwd, groupDBID, createTime, dcnmUser, false);
			task.setDiscState(discState);
			if(deepTaskId != null)
				task.setDeepTaskId(deepTaskId.longValue());
			if(deepUpdateTime != null)
				task.setDeepUpdateTime(deepUpdateTime.longValue());
			// The DB manageable flag is applied after construction, which always receives false
			// for its last argument.
			task.setManageable(manageable);

			cdpSeeds.add(task);
		}
		
		return cdpSeeds;
			
	}
	
	public LanPK getLanPKByCdpSeedPK(PKIf cdpSeedPK)
	{
		if(cdpSeedPK == null)
			return null;
		
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		LanPK ret = null;
		
		try 
		{
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(SQL_Query_LanPKByCdpSeedPK);
			// The key's toString form is matched against cdp_seed.serial_number.
			stat.setString(1, cdpSeedPK.toString());
			rs = stat.executeQuery();
			
			// If several LANs match, the last row's LAN is returned.
			while(rs.next())
			{
				int lanId = rs.getInt(1);
				String lanName = rs.getString(2);
				ret = new LanPK(lanId, lanName);
			}
		}
		catch (SQLException ex)
		{
			_Tracer.log(Level.WARN, "GlobalDCManager->getLanPKByCdpSeedPK failed", ex);
			// A failure is logged and null is returned; it is not rethrown.
			return ret;
		}
		finally
		{
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		
		return ret;
	}
	
	public LanPK getLanPKByCdpSeedIp(InetAddress seedIp)
	{
		if(seedIp == null)
			return null;
		
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		LanPK ret = null;
		
		try 
		{
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(SQL_Query_LanPKByCdpSeedIp);
			// The seed address is bound as raw bytes to match inet_addr.
			stat.setBytes(1, seedIp.getAddress());
			rs = stat.executeQuery();
			
			while(rs.next())
			{
				int lanId = rs.getInt(1);
				String lanName = rs.getString(2);
				ret = new LanPK(lanId, lanName);
			}
		}
		catch (SQLException ex)
		{
			_Tracer.log(Level.WARN, "GlobalDCManager->getLanPKByCdpSeedIp failed", ex);
			return ret;
		}
		finally
		{
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		
		return ret;
	}

	public Map<PKIf, PKIf> getAllCoexistSwPKs()
	{
		Connection con = null;
		PreparedStatement ethswStat = null;
		PreparedStatement fcswStat = null;
		ResultSet rs = null;
		HashMap<PKIf, PKIf> ethPKMap = new HashMap<PKIf, PKIf>();
		Map<PKIf, PKIf> coexistSwPKMap = new HashMap<PKIf, PKIf>();
		try 
		{
			// Pairs each Ethernet switch key with the FC switch key of the same chassis. All
			// Ethernet keys are loaded first into a lookup map, and then every FC switch row is
			// looked up in it.
			con = ConnectionManager.getConnection();
			ethswStat = con.prepareStatement(SQL_Query_AllEthSwitchKeys);
			rs = ethswStat.executeQuery();
			
			// A failed Ethernet query leaves the map empty, and the early return below then gives
			// an empty result.
			ethPKMap = loadDBRcordForEthSwitchPK(rs);
		}
		catch (SQLException ex)
		{
			_Tracer.log(Level.WARN, "Cannot query eth switch keys:"+ex.getMessage(), ex);
		}
		finally
		{
			DbUtil.close(rs);
			DbUtil.close(ethswStat);
			DbUtil.close(con);
		}
		
		// With no Ethernet keys no pair can form, so the FC query is skipped.
		if(ethPKMap.size() == 0)
			return coexistSwPKMap;
		
		try 
		{
			con = ConnectionManager.getConnection();
			fcswStat = con.prepareStatement(SQL_Query_AllFcSwitchKeys);
			rs = fcswStat.executeQuery();
			
			while(rs.next())
			{
				String serialNum = rs.getString(2);
				byte[] wwnBytes = rs.getBytes(1);
				// Rows with a null or empty WWN are logged and skipped, since neither the WWN key
				// nor the MAC can be built.
				if(wwnBytes == null || wwnBytes.length <=0)
				{
					_Tracer.log(Level.WARN,	"WWN is empty for switch '"+rs.getString(3)+"'");
					continue;
				}
				
				WwnKey wwnKey = new WwnKey(new Wwn(wwnBytes));
				String sysName = rs.getString(3);
				PKIf ethswPK = null;
				// The WWN is converted to a MAC through WwnDictionary. The last byte is zeroed to
				// form the base MAC; a converted MAC ending 0x5a is looked up as ending 0x00.
				byte[] baseMacBytes = WwnDictionary.convertWwnBytes2MacBytes(wwnBytes);
				if(baseMacBytes != null)
				{
					baseMacBytes[baseMacBytes.length - 1] = 0;
					// Only VDC rows are stored under MacKey in the Ethernet map, so this step can
					// only find VDC keys.
					ethswPK = ethPKMap.get(new MacKey(new MacAddress(baseMacBytes)));
				}
				
				// Falls back to the serial number, which finds non-VDC chassis keys stored as
				// SerialNumKey.
				if(ethswPK==null && serialNum != null)
					ethswPK = ethPKMap.get(new SerialNumKey(serialNum));
				
				// The last fallback is the system name, which the Ethernet map stores for both VDC
				// and non-VDC switches.
				if(ethswPK == null && sysName!= null)
					ethswPK = ethPKMap.get(new NameKey(sysName));
				
				if(ethswPK == null)
					continue;
				
				// Both directions are stored, so a WWN key finds its Ethernet key and the Ethernet
				// key finds its WWN key; one match adds two entries.
				coexistSwPKMap.put(ethswPK, wwnKey);
				coexistSwPKMap.put(wwnKey, ethswPK);
			}
		}
		catch (SQLException ex)
		{
			_Tracer.log(Level.WARN, "Cannot query fc switch keys:"+ex.getMessage(), ex);
			// A failure in the FC query returns the pairs built so far.
			return coexistSwPKMap;
		}
		finally
		{
			DbUtil.close(rs);
			DbUtil.close(fcswStat);
			DbUtil.close(con);
		}
		
		return coexistSwPKMap;
	}
	
	public Map<PKIf, PKIf> getCoexistSwPKsByFabric(FabricPK fabricPK)
	{
		Map<PKIf, PKIf> coexistSwPKMap = new HashMap<PKIf, PKIf>();
		// A null fabric gives an empty map without touching the database.
		if(fabricPK == null)
			return coexistSwPKMap;
		
		Connection con = null;
		PreparedStatement ethswStat = null;
		PreparedStatement fcswStat = null;
		ResultSet rs = null;
		Map<PKIf, PKIf> ethPKMap = null;
		
		try 
		{
			con = ConnectionManager.getConnection();
			ethswStat = con.prepareStatement(SQL_Query_AllEthSwitchKeys);
			rs = ethswStat.executeQuery();
			
			ethPKMap = loadDBRcordForEthSwitchPK(rs);
		}
		catch (SQLException ex)
		{
			_Tracer.log(Level.WARN, "Cannot query eth switch keys:"+ex.getMessage(), ex);
		}
		finally
		{
			DbUtil.close(rs);
			DbUtil.close(ethswStat);
			DbUtil.close(con);
		}
		
		// A failed Ethernet query leaves the map null, so this checks for null as well as for
		// empty.
		if(ethPKMap == null || ethPKMap.size() == 0)
			return coexistSwPKMap;
		
		try 
		{
			con = ConnectionManager.getConnection();
			fcswStat = con.prepareStatement(SQL_Query_FcSwitchKeysByFabricId);
			// The fabric's _fid is compared with fabric.fid, so only that fabric's FC switches are
			// paired; matching then works as in getAllCoexistSwPKs.
			fcswStat.setInt(1, fabricPK._fid);
			rs = fcswStat.executeQuery();
			
			while(rs.next())
			{
				String serialNum = rs.getString(2);
				byte[] wwnBytes = rs.getBytes(1);
				WwnKey wwnKey = new WwnKey(new Wwn(wwnBytes));
				String sysName = rs.getString(3);
				PKIf ethswPK = null;
				byte[] baseMacBytes = WwnDictionary.convertWwnBytes2MacBytes(wwnBytes);
				if(baseMacBytes != null)
				{
					baseMacBytes[baseMacBytes.length - 1] = 0;
					ethswPK = ethPKMap.get(new MacKey(new MacAddress(baseMacBytes)));
				}
				
				if(ethswPK==null && serialNum != null)
					ethswPK = ethPKMap.get(new SerialNumKey(serialNum));

				if(ethswPK == null && sysName!= null)
					ethswPK = ethPKMap.get(new NameKey(sysName));

				if(ethswPK == null)
					continue;
				
				coexistSwPKMap.put(ethswPK, wwnKey);
				coexistSwPKMap.put(wwnKey, ethswPK);
			}
		}
		catch (SQLException ex)
		{
			_Tracer.log(Level.WARN, "Cannot query fc switch keys:"+ex.getMessage(), ex);
			return coexistSwPKMap;
		}
		finally
		{
			DbUtil.close(rs);
			DbUtil.close(fcswStat);
			DbUtil.close(con);
		}
		return coexistSwPKMap;
	}
	
	private HashMap<PKIf, PKIf> getAllEthSwitchPKs()
	{
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		
		try 
		{
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(SQL_Query_AllEthSwitchKeys);
			rs = stat.executeQuery();
			
			// The map is fully built before the finally block closes the result set.
			return loadDBRcordForEthSwitchPK(rs);
		}
		catch (SQLException ex)
		{
			_Tracer.log(Level.WARN, "Cannot query eth switch keys:"+ex.getMessage(), ex);
		}
		finally
		{
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		// Reached only after a logged SQLException; callers get an empty map, not null.
		return new HashMap<PKIf, PKIf>();
	}
	
	private HashMap<PKIf, PKIf> getEthSwitchPKsByLanPK(LanPK lanPK)
	{
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		
		try 
		{
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(SQL_Query_EthSwitchKeysByLanId);
			// Binds the LAN's lan_id; a failure also ends with an empty map.
			stat.setInt(1, lanPK.getId());
			rs = stat.executeQuery();
			return loadDBRcordForEthSwitchPK(rs);
		}
		catch (SQLException ex)
		{
			_Tracer.log(Level.WARN, "Cannot query eth switch keys by lan: "+lanPK, ex);
		}
		finally
		{
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		return new HashMap<PKIf, PKIf>();
	}
	
	private HashMap<PKIf, PKIf> loadDBRcordForEthSwitchPK(ResultSet rs) throws SQLException
	{
		// Builds the Ethernet lookup map: each switch appears under one or two keys, and every key
		// points to that switch's canonical key.
		HashMap<PKIf, PKIf> ethPKByRefs = new HashMap<PKIf, PKIf>(5);
		while(rs.next())
		{
			String serialNum = rs.getString(1);
			String sysName = rs.getString(2);
			boolean isVdc = rs.getBoolean(4);
			InetAddress swIp = null;
			byte[] b = rs.getBytes(3);
			try
			{
				if(b != null)
				{
					swIp = InetAddress.getByAddress(b);
				}
				
			}
			catch(UnknownHostException ex)
			{
				_Tracer.log(Level.WARN, "Cannot get switch ip:"+Arrays.toString(b), ex);
			}
			
			PKIf ethPK = null;
			SerialNumKey chassisKey = null;
			// The chassis key is taken from the serial unless the serial contains "n/a", then from
			// the system name, then from the IP in text form. For example, serial "n/a" with name
			// "sw1" gives SerialNumKey("sw1").
			if(serialNum != null && serialNum.indexOf("n/a") < 0)
				chassisKey = new SerialNumKey(serialNum);
			else if(sysName != null)
				chassisKey = new SerialNumKey(sysName);
			else if(swIp != null)
				chassisKey = new SerialNumKey(swIp.getHostAddress());
			
			// VDC rows are keyed by MAC because the FC pairing derives a MAC from the WWN.
			if(isVdc)
			{
				int vdcId = rs.getInt(5);
				String vdcMacStr = rs.getString(6);
				// A VDC row without a MAC cannot be keyed and is skipped.
				if(vdcMacStr == null)
					continue;
				
				MacAddress vdcMac = new MacAddress(vdcMacStr);
				String vdcName = rs.getString(7);
				// The chassis key inside the VdcPK may be null when the serial, name and IP are
				// all missing.
				VdcPK vdcKey = new VdcPK(chassisKey, vdcMac, vdcId);
				vdcKey.setName(vdcName);
				MacAddress baseMac = WwnDictionary.convertCiscoVdcMacToBaseMac(vdcMac);
				// The VDC MAC is reduced to its base MAC so that it can match the base MAC derived
				// from a WWN.
				ethPKByRefs.put(new MacKey(baseMac), vdcKey);
				if(sysName != null)
					ethPKByRefs.put(new NameKey(sysName), vdcKey);
			}
			else
			{
				// A non-VDC row with no usable serial, name or IP is skipped.
				if(chassisKey == null)
					continue;
				// The chassis key maps to itself so that serial lookups return the canonical key.
				// A later row with the same key or name replaces the earlier entry.
				ethPKByRefs.put(chassisKey, chassisKey);
				if(sysName != null)
					ethPKByRefs.put(new NameKey(sysName), chassisKey);
			}
		}
		return ethPKByRefs;
	}
	
	/**
	 *
	 * @param cdpSeedDbId
	 * @param con
	 * @return
	 * @throws DBException
	 * @throws SQLException
	 */
	private HashSet<Long> loadLanSwitchmapEthswIds(long cdpSeedDbId, Connection con)
			throws DBException, SQLException
	 {
	        // A HashSet, so an id that both subqueries return is kept once.
	        HashSet<Long> hash = new HashSet<Long>();
				 
	        PreparedStatement stat = null;
	        ResultSet rs = null;
	        
	        try
	        {
		        // Runs on the caller's connection; only the result set and statement are closed
		        // here, and the connection stays open for the caller.
		        stat=con.prepareStatement(SQL_Load_EthSwitchIdsBySeedId);
		        stat.setLong(1,cdpSeedDbId);
		        // The seed id fills both subqueries: switches linked to the seed, and the fex
		        // entries of those switches.
		        stat.setLong(2, cdpSeedDbId);
		        rs=stat.executeQuery();
		         while(rs.next())
		            	hash.add(new Long(rs.getLong(1)));
	        }
	        finally
	        {
	        	  DbUtil.close(rs);
	              DbUtil.close(stat);
	        }
	        return hash;
	  }
	
	////begin ModelEventListenerIf methods
	public void fabricClosed(FabricImpl fabric)  {/* empty*/}
	/**
	 * Fabric and membership events need no database work here. Among the listener methods, only
	 * lanClosed, lanOpened and lanRemoved do anything.
	 */
	public void fabricDiscovered(FabricImpl fabric) {/* empty*/}
	public void fabricRemoved(FabricImpl fabric) {/* empty*/}
	public void fabricClosed(FabricPK fpk) {/* empty*/}
	public void fabricMerged(FabricImpl mergerFabric, FabricPK mergeePK) {/* empty*/}
	public void fabricOpened(FabricImpl fabric) {/* empty*/}
	public void fabricRediscovered(FabricImpl fabric) {/* empty*/}
	public void fabricEmptied( FabricImpl fabric) {/* empty*/}
	public void fabricSplit(FabricImpl origFabric, FabricImpl newFabric) {/* empty*/}
	public void memberPurged(FabricImpl fImpl, PKIf[] pks) {/* empty*/}
	public void membersAdded(FabricImpl fabric, AbstractModelObjectImpl[] mos) {/* empty*/}
	public void membersChanged(FabricImpl fabric, ChangedModelObject[] mos) {/* empty*/}
	public void membersMoved(FabricImpl fImpl, MovedModelObject[] mos) {/* empty*/}
	public void membersRemoved(FabricImpl fabric, PKIf[] pks) {/* empty*/}
	public void modelObjectCreated(AbstractModelObjectImpl mo) {/* empty*/}
	public void modelObjectRemoved(AbstractModelObjectImpl mo) {/* empty*/}
	public void cdpSeedAdded( CdpSeedImpl cdpSeed) {/* empty*/}
	public void cdpSeedRemoved(CdpSeedImpl cdpSeed) {/* empty*/}
	
	/**
	 * Marks the closed LAN as unmanageable. Its server mapping stays in place, because
	 * persistLanManageable maps only when the flag is true.
	 */
	public void lanClosed(LanImpl lan) {
		if(lan ==null)
			return;
		try
		{
			// A null address means this server, but for false it is not used.
			persistLanManageable(lan.getPK(),false,null);
		}
		catch(Exception e)
		{
			// Errors are logged and not rethrown, so the code that sent the event is not
			// interrupted.
			_Tracer.log(Level.WARN, "GlobalDCManager->lanClosed failed for unmanaging the lan "+lan.getPK().getIdName(), e);
		}
	}
	/**
	 * Marks the opened LAN as manageable and maps it to this server, since the address passed is
	 * null.
	 */
	public void lanOpened(LanImpl lan) {  
		if(lan ==null)
			return;
		try
		{
			// If the flag update fails, the mapping step is skipped and the error is only logged.
			persistLanManageable(lan.getPK(),true,null);
		}
		catch(Exception e)
		{
			_Tracer.log(Level.WARN, "GlobalDCManager->lanOpened failed for managing the lan "+lan.getPK().getIdName(), e);
		}
	}
	/**
	 * Removes the mapping between the LAN and this server. The seed argument is not used.
	 */
	public void lanRemoved(CdpSeedImpl cdpSeed, LanImpl lan) { 
		if(lan ==null)
			return;
		
		try
		{
			// A null address makes deleteLanWithServer use the local server id from Sequence.
			deleteLanWithServer(lan.getPK(),null);
		}
		
		catch(Exception e)
		{
			_Tracer.log(Level.WARN, "GlobalDCManager->lanRemoved failed for cannot remove the logic mapping "+lan.getPK().getIdName(), e);
		}
	}
	/**
	 * Discovery and member events for LANs need no database work here.
	 */
	public void lanDiscovered(LanImpl lan) {/* empty*/}
	public void lanRediscovered(LanImpl lan) {/* empty*/}
	public void memberPurged(LanImpl lan, PKIf[] pks) {/* empty*/}
	public void membersAdded(LanImpl lan, AbstractModelObjectImpl[] mos) {/* empty*/}
	public void membersChanged(LanImpl lan, ChangedModelObject[] mos) {/* empty*/}
	public void membersMoved(LanImpl lan, MovedModelObject[] mos) {/* empty*/}
	public void membersRemoved(LanImpl lan, PKIf[] pks) {/* empty*/}
	
	/**
	 * Purges by database id are ignored by this listener.
	 */
	public void dbObjectPurged(long dbid) {/* empty*/}
	////end ModelEventListenerIf methods
}
