package com.cisco.dcbu.sm.server.db;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.FcPortImpl;
import com.cisco.dcbu.sm.server.model.IslImpl;
import com.cisco.dcbu.sm.server.model.NpvLinkImpl;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Deletes inventory rows for switches, ISLs, NPV links, end ports and switch ports. Child rows go
 * before the rows their subqueries join through, because once the parent rows are gone those
 * subqueries match nothing.
 */
public class InventoryPersistentManager {
	
	/**
	 * Timeout handed to attemptFabric when purging switches. It is shared by all callers and never
	 * reset, and each interrupted purge adds 1000 to it, so later purges wait longer.
	 */
	static int _PurgeTime = 2000;
	
	static Logger _Logger = LogManager.getLogger("fms.db");
	
	/**
	 * Statistics rows are found only by joining end_port and switch_port, so this must run while
	 * those rows still exist.
	 */
	private static void doPurgePMComponents(long fabricId, Connection con) throws SQLException {
		PreparedStatement stat1 = null;
		PreparedStatement stat2 = null;
		PreparedStatement stat3 = null;
		try {
			stat1 = con.prepareStatement("delete from pm_collection where fabric_id=?");
			stat1.setLong(1, fabricId);
			stat1.execute();
			
			stat2 = con.prepareStatement(
				"delete from statistics where src_id in (" +
				"select statistics.src_id from end_port ep where statistics.src_id=ep.id and ep.fabric_id=?)");
			stat2.setLong(1, fabricId);
			stat2.execute();
			
			stat3 = con.prepareStatement(
				"delete from statistics where src_id in (" +
				"select statistics.src_id from switch_port sp, switch sw where statistics.src_id=sp.id and sp.switch_id = sw.id and sw.fabric_id=?)");
			stat3.setLong(1, fabricId);
			stat3.execute();
			
		} catch (SQLException ex){
			throw ex;	
		} finally {
			DbUtil.close(stat1);
			DbUtil.close(stat2);
			DbUtil.close(stat3);
		}
	}

	/**
	 * A null key is a no-op. Only userfabric rows for fpk.get_fid() are removed.
	 */
	private static void doPurgeUMComponents(FabricPK fpk, Connection con) throws SQLException {
		PreparedStatement stat = null;
		
		if (fpk == null) return;
		
		try {
			stat = con.prepareStatement("delete from userfabric where fabric_id = ?");
			stat.setLong(1, fpk.get_fid());
			stat.execute();
			
		} catch (SQLException ex){
			throw ex;	
		} finally {
			DbUtil.close(stat);
		}
	}
	
	/**
	 * The order matters. Every delete that selects through vsan, zone or switch runs before the
	 * delete of that table, or its subquery would find nothing.
	 */
	private static void doPurgeFabricComponents(long fabricId, Connection con) throws SQLException {
		PreparedStatement purgeVsanDomainInfoStat = null;
		PreparedStatement purgeVsanIslInfoStat = null;
		PreparedStatement purgeVsanEndPortInfoStat = null;
		PreparedStatement purgeIvrZoneMemberStat = null;
		PreparedStatement purgeEndPortStat = null;
		PreparedStatement purgeIvrZoneStat = null;
		PreparedStatement purgeEnfZoneMemberStat = null;
		PreparedStatement purgeEnfZoneStat = null;
		PreparedStatement purgeVsanStat = null;
		PreparedStatement purgeCfsRegionStat = null;
		PreparedStatement purgeSwitchStat = null;
		PreparedStatement purgeClusterStat = null;
		PreparedStatement purgeDeviceAliasStat = null;
		PreparedStatement purgeLicenseStat = null;
	
		try {
            // License rows are reached through switch, so they must go before the switch delete
            // below.
            purgeLicenseStat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(
                    "delete from license where switch_id in (select id from switch where fabric_id =? )"));
            purgeLicenseStat.setLong(1, fabricId);
            purgeLicenseStat.execute();
            
			// The three vsan_* info deletes select vsan ids by fabric and must run before vsan
			// rows are deleted.
			purgeVsanDomainInfoStat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(
				"delete from vsan_domain_info where vsan_id in (select vsan.id from vsan where vsan.fabric_id=?)"));
			purgeVsanDomainInfoStat.setLong(1, fabricId);
			purgeVsanDomainInfoStat.execute();
			
			purgeVsanIslInfoStat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(
				"delete from vsan_isl_info where vsan_id in (select vsan.id from vsan where vsan.fabric_id=?)"));
			purgeVsanIslInfoStat.setLong(1, fabricId);
			purgeVsanIslInfoStat.execute();
			
			purgeVsanEndPortInfoStat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(
				"delete from vsan_endport_info where vsan_id in (select vsan.id from vsan where vsan.fabric_id=?)"));
			purgeVsanEndPortInfoStat.setLong(1, fabricId);
			purgeVsanEndPortInfoStat.execute();
			
			// IVR zones hang directly off the fabric (parent_id is the fabric id), unlike ordinary
			// zones, which hang off a vsan.
			purgeIvrZoneMemberStat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(
				"delete from zone_member where id in " +
				"(select zone_member.id from zone, vsan where zone.is_ivr=true and zone_member.zone_id=zone.id and zone.parent_id=?) "));
			purgeIvrZoneMemberStat.setLong(1, fabricId);
			purgeIvrZoneMemberStat.execute();
		
			purgeEndPortStat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(
				"delete from end_port where fabric_id=?"));
			purgeEndPortStat.setLong(1, fabricId);
			purgeEndPortStat.execute();
		
			// IVR zone members were removed above; the members must go first because their delete
			// joins zone.
			purgeIvrZoneStat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(
				"delete from zone where is_ivr=true and parent_id=?"));
			purgeIvrZoneStat.setLong(1, fabricId);
			purgeIvrZoneStat.execute();
		
			// Ordinary zone members are reached through zone and vsan, so this runs before both of
			// those deletes.
			purgeEnfZoneMemberStat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(
				"delete from zone_member where id in " +
				"(select zone_member.id from zone, vsan where zone.is_ivr=false and zone_member.zone_id=zone.id and zone.parent_id=vsan.id and vsan.fabric_id=?)"));
			purgeEnfZoneMemberStat.setLong(1, fabricId);
			purgeEnfZoneMemberStat.execute();

			purgeEnfZoneStat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(
				"delete from zone where id in " +
				"(select zone.id from vsan where zone.is_ivr=false and zone.parent_id=vsan.id and vsan.fabric_id=?)"));
			purgeEnfZoneStat.setLong(1, fabricId);
			purgeEnfZoneStat.execute();
		
			purgeVsanStat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(
				"delete from vsan where fabric_id=?"));
			purgeVsanStat.setLong(1, fabricId);
			purgeVsanStat.execute();
			
			purgeCfsRegionStat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(
				"delete from vsan where fabric_id=?"));
			purgeCfsRegionStat.setLong(1, fabricId);
			purgeCfsRegionStat.execute();
			
			purgeClusterStat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(
				"delete from base_svc_cluster where fabric_id=?"));
			purgeClusterStat.setLong(1, fabricId);
			purgeClusterStat.execute();
			
			purgeSwitchStat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(
				"delete from switch where fabric_id=?"));
			purgeSwitchStat.setLong(1, fabricId);
			purgeSwitchStat.execute();
			
			purgeDeviceAliasStat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(
				"delete from device_alias where fabric_id=?"));
			purgeDeviceAliasStat.setLong(1, fabricId);
			purgeDeviceAliasStat.execute();
	
		} catch (SQLException ex){
			throw ex;	
		} finally {
			DbUtil.close(purgeVsanDomainInfoStat);
			DbUtil.close(purgeVsanIslInfoStat);
			DbUtil.close(purgeVsanEndPortInfoStat);
			DbUtil.close(purgeIvrZoneMemberStat);
			DbUtil.close(purgeEndPortStat);
			DbUtil.close(purgeIvrZoneStat);
			DbUtil.close(purgeEnfZoneMemberStat);
			DbUtil.close(purgeEnfZoneStat);
			DbUtil.close(purgeVsanStat);
			DbUtil.close(purgeCfsRegionStat);
			DbUtil.close(purgeSwitchStat);
			DbUtil.close(purgeClusterStat);
			DbUtil.close(purgeDeviceAliasStat);
			DbUtil.close(purgeLicenseStat);
		}
	}

	/**
	 * A null switch or a DBID of 0 returns without opening a connection.
	 */
	public static void purgeSwitchAndComponents(SwitchImpl sw) throws DBException, SQLException {
		if (sw == null || sw.getDBID() == 0L) return;
		purgeSwitchAndComponents(new SwitchImpl[]{sw});
	}
	
	/**
	 * Purges all given switches in one transaction; any SQLException rolls back the whole batch
	 * and is rethrown. Null entries and DBID 0 entries are skipped.
	 */
	public static void purgeSwitchAndComponents(SwitchImpl[] sws) throws DBException, SQLException {
		if ( sws == null || sws.length == 0) return;
		
		Connection con = null;
		FabricImpl fabric = null;
		PreparedStatement stat = null;
		boolean bool = true;
		
		try {
			con = ConnectionManager.getConnection();
			con.setAutoCommit(false);
			//first get fabric attempt for this switch
			fabric = sws[0].getFabric();
			// When there is no fabric, bool stays true and the purge runs without a fabric
			// attempt.
			if (fabric != null)
				bool = fabric.attemptFabric(2, 4, _PurgeTime);
			//now do the inventory related purge
			if (bool) {
				for (int i = 0; i < sws.length; i++) {
					if (sws[i] == null || sws[i].getDBID() == 0L) continue;
					// Dependent rows go before the switch row in the same transaction.
					doPurgeSwitchComponents(sws[i].getDBID(), con);
					_Logger.debug("Purged switch and associated items: " + sws[i].getName());
				
					// The id is a long, so concatenating it needs no quoting.
					String sql = "delete from switch where id=" + sws[i].getDBID();
					stat = con.prepareStatement(sql);
					stat.execute();
				}
			}
			// If the fabric attempt was refused, nothing was deleted and this commit is empty.
			con.commit();
		} catch (InterruptedException ex) {
			// An interrupted wait rolls back and is logged but not rethrown, so the caller returns
			// normally with nothing purged.
			_PurgeTime += 1000;
			con.rollback();
			_Logger.log(Level.WARN, "purgeSwitchComponents ", ex);
		} catch (SQLException sqlex){
			if (con != null) con.rollback();
			_Logger.log(Level.WARN, "purgeSwitchComponents ", sqlex);
			throw sqlex;
		} finally {
			DbUtil.close(stat);
			DbUtil.close(con);
			// Released with the same first argument passed to attemptFabric.
			if (fabric != null && bool) {
				fabric.releaseFabric(2);
			}
		}
	}
	
	/*
	 * deletes all inventory components associated with switch entry
	 */
	private static void doPurgeSwitchComponents(long switchId, Connection con) throws DBException, SQLException {
		PreparedStatement purgeIslStat1 = null;
		PreparedStatement purgeIslStat2 = null;
		PreparedStatement purgeNpvStat1 = null;
		PreparedStatement purgeNpvStat2 = null;
		PreparedStatement purgeVsanDoaminIdStat = null;
		PreparedStatement purgeEndPortStat1 = null;
		PreparedStatement purgeEndPortStat2 = null;
		PreparedStatement purgeSwitchMgmtAddrStat = null;
		PreparedStatement purgeUcsBladeStat = null;
		try {
			// ISL and end_port rows are found through switch_port, so both must be deleted before
			// switch_port rows are.
			purgeIslStat1 = con.prepareStatement(
				"delete from isl where port1_id in " +
				"(select switch_port.id from switch, switch_port where switch_port.switch_id= switch.id and switch.id=?)");
			purgeIslStat1.setLong(1, switchId);
			purgeIslStat1.execute();
		
			purgeIslStat2 = con.prepareStatement(
				"delete from isl where port2_id in " +
				"(select switch_port.id from switch, switch_port where switch_port.switch_id= switch.id and switch.id=?)");
			purgeIslStat2.setLong(1, switchId);
			purgeIslStat2.execute();
		
			// A switch can be either end of an NPV link, so both columns are cleared.
			purgeNpvStat1 = con.prepareStatement("delete from npv_link where core_switch_id=?");
			purgeNpvStat1.setLong(1, switchId);
			purgeNpvStat1.execute();

			purgeNpvStat2 = con.prepareStatement("delete from npv_link where np_switch_id=?");
			purgeNpvStat2.setLong(1, switchId);
			purgeNpvStat2.execute();
		
			purgeVsanDoaminIdStat = con.prepareStatement(
				"delete from vsan_domain_info where switch_id=?");
			purgeVsanDoaminIdStat.setLong(1, switchId);
			purgeVsanDoaminIdStat.execute();
			
			purgeEndPortStat1 = con.prepareStatement(
				"delete from end_port where switch_port_id in " +
				"(select switch_port.id from switch, switch_port where switch_port.switch_id= switch.id and switch.id=?)");
			purgeEndPortStat1.setLong(1, switchId);
			purgeEndPortStat1.execute();

			purgeEndPortStat2 = con.prepareStatement("delete from switch_port where switch_id =?");
			purgeEndPortStat2.setLong(1, switchId);
			purgeEndPortStat2.execute();
			
			purgeSwitchMgmtAddrStat = con.prepareStatement(
				"delete from switch_mgmt_address where switch_id=?");
			purgeSwitchMgmtAddrStat.setLong(1, switchId);
			purgeSwitchMgmtAddrStat.execute();
			
			purgeUcsBladeStat = con.prepareStatement("delete from ucs_blade where switch_id=?");
			purgeUcsBladeStat.setLong(1, switchId);
			purgeUcsBladeStat.execute();
			
		} catch (SQLException ex){
			throw ex;	
		} finally {
			DbUtil.close(purgeIslStat1);
			DbUtil.close(purgeIslStat2);
			DbUtil.close(purgeNpvStat1);
			DbUtil.close(purgeNpvStat2);
			DbUtil.close(purgeVsanDoaminIdStat);
			DbUtil.close(purgeEndPortStat1);
			DbUtil.close(purgeEndPortStat2);
			DbUtil.close(purgeSwitchMgmtAddrStat);
			DbUtil.close(purgeUcsBladeStat);
		}
	}
	
	public void purgeIsl(IslImpl isl) throws DBException, SQLException {
		if (isl == null || isl.getDBID() == 0L) return;
		purgeIsls(new IslImpl[]{isl});
	}
	
	/**
	 * Purges all ISLs in one transaction; an SQLException rolls back every ISL in the array.
	 */
	public void purgeIsls(IslImpl[] isls) throws DBException, SQLException {
		if ( isls == null || isls.length == 0) return;
		
		Connection con = null;
		PreparedStatement stat = null;
		
		try {
			con = ConnectionManager.getConnection();
			con.setAutoCommit(false);
			
			for (int i = 0; i < isls.length; i++){
				try {
					if (isls[i] == null || isls[i].getDBID() == 0L) continue;
				
					// This deletes the ISL's ports through the isl row, so it must run before that
					// row is deleted.
					doPurgeIslComponents(isls[i], con);
					// Members of a port channel point at it through channel_id and are deleted
					// before the channel row.
					if (isls[i].isPortChannel()){
						stat = con.prepareStatement("delete from isl where channel_id="+isls[i].getDBID());
						stat.execute();
						_Logger.debug("Purged port-channel members for isl : " + isls[i].toString());
					}
					stat = con.prepareStatement("delete from isl where id=" + isls[i].getDBID());
					stat.execute();
					_Logger.debug("Purged isl and associated items: " + isls[i].toString());
				}
				finally
				{
					DbUtil.close(stat);
				}
			}
			con.commit();
		} catch (SQLException sqlex){
			if (con != null) con.rollback();
			_Logger.log(Level.WARN, "purgeIsl ", sqlex);
			throw sqlex;
		} finally {
			DbUtil.close(con);
		}
	}
	
	/**
	 * Removes the switch_port rows at both ends of the ISL and its vsan_isl_info rows.
	 */
	private void doPurgeIslComponents(IslImpl isl, Connection con) throws SQLException {
		PreparedStatement stat1 = null;
		PreparedStatement stat2 = null;
		PreparedStatement stat3 = null;
		try {
			long islId = isl.getDBID();
			
			stat1 = con.prepareStatement("delete from switch_port where id in (select port1_id from isl where id=?)");
			stat1.setLong(1, islId);
			stat1.execute();
			
			stat2 = con.prepareStatement("delete from switch_port where id in (select port2_id from isl where id=?)");
			stat2.setLong(1, islId);
			stat2.execute();
			
			stat3 = con.prepareStatement("delete from vsan_isl_info where isl_id=?");
			stat3.setLong(1, islId);
			stat3.execute();
			
		} catch (SQLException ex){
			throw ex;	
		} finally {
			DbUtil.close(stat1);
			DbUtil.close(stat2);
			DbUtil.close(stat3);
		}
	}
	
	public void purgeNpvLink(NpvLinkImpl npvl) throws DBException, SQLException {
		if (npvl == null || npvl.getDBID() == 0L) return;
		purgeNpvLinks(new NpvLinkImpl[]{npvl});
	}
	
	/**
	 * One transaction for the whole array. vsan_npvl_info rows go before each npv_link row.
	 */
	public void purgeNpvLinks(NpvLinkImpl[] npvls) throws DBException, SQLException {
		if ( npvls == null || npvls.length == 0) return;
		
		Connection con = null;
		PreparedStatement stat = null;
		
		try {
			con = ConnectionManager.getConnection();
			con.setAutoCommit(false);
			
			for (int i = 0; i < npvls.length; i++){
				if (npvls[i] == null || npvls[i].getDBID() == 0L) continue;
				
				doPurgeNpvlComponents(npvls[i], con);
				stat = con.prepareStatement("delete from npv_link where id=" + npvls[i].getDBID());
				stat.execute();
				_Logger.debug("Purged npvl and associated items: " + npvls[i].toString());
				
				stat.close();
			}
			con.commit();
		} catch (SQLException sqlex){
			if (con != null) con.rollback();
			_Logger.log(Level.WARN, "purgeNpvl ", sqlex);
			throw sqlex;
		} finally {
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}
	
	private void doPurgeNpvlComponents(NpvLinkImpl npvl, Connection con) throws SQLException {
		PreparedStatement stat1 = null;

		try {
			long npvlId = npvl.getDBID();
			stat1 = con.prepareStatement("delete from vsan_npvl_info where npvl_id=?");
			stat1.setLong(1, npvlId);
			stat1.execute();
			
		} catch (SQLException ex){
			throw ex;	
		} finally {
			DbUtil.close(stat1);
		}
	}
	
	public void purgeEndPort(EndPortImpl ep) throws DBException, SQLException {
		if (ep == null || ep.getDBID() == 0L) return;
		purgeEndPorts(new EndPortImpl[]{ep});
	}
	
	/**
	 * One transaction for the whole array. Each port's components are purged before its end_port
	 * row.
	 */
	public void purgeEndPorts(EndPortImpl[] eps) throws DBException, SQLException {
		if ( eps == null || eps.length == 0) return;
		
		Connection con = null;
		PreparedStatement stat = null;
		
		try {
			con = ConnectionManager.getConnection();
			con.setAutoCommit(false);
			
			for (int i = 0; i < eps.length; i++){
				if (eps[i] == null || eps[i].getDBID() == 0L) continue;
				
				doPurgeEndPortComponents(eps[i], con);
				stat = con.prepareStatement("delete from end_port where id= ?");
                stat.setLong(1, eps[i].getDBID());
				stat.execute();
                stat.close();
				_Logger.debug("Purged end port and associated items: " + eps[i].toString());
			}
			con.commit();
		} catch (SQLException sqlex){
			if (con != null) con.rollback();
			_Logger.log(Level.WARN, "purgeEndPort ", sqlex);
			throw sqlex;
		} finally {
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}
	
	public void purgeSwitchPort(FcPortImpl port) throws DBException, SQLException {
		if (port == null || port.getDBID() == 0L) return;
		purgeSwitchPorts(new FcPortImpl[]{port});
	}
	
	/**
	 * Deletes only switch_port rows, with no dependent cleanup. Entries with DBID 0 are skipped.
	 */
	public void purgeSwitchPorts(FcPortImpl[] ports) throws DBException, SQLException {
		if ( ports == null || ports.length == 0) return;
		
		Connection con = null;
		PreparedStatement stat = null;
		
		try {
			con = ConnectionManager.getConnection();
			con.setAutoCommit(false);
			
			for (FcPortImpl port : ports) {
				if (port.getDBID() == 0L) continue;
				stat = con.prepareStatement("delete from switch_port where id= ?");
				stat.setLong(1, port.getDBID());
				stat.execute();
				stat.close();
				if(_Logger.isDebugEnabled()) {
					_Logger.debug("Purged switch port: " + port);
				}
			}
			con.commit();
		} catch (SQLException sqlex) {
			if (con != null) {
				con.rollback();
			}
			_Logger.log(Level.WARN, "purgeSwitchPorts ", sqlex);
			throw sqlex;
		} finally {
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}
	
	/**
	 * Same transaction handling as purgeEndPorts, but it calls doPurgeVsanEndPorts instead of
	 * doPurgeEndPortComponents.
	 */
	public void purgeDupEndPorts(EndPortImpl[] eps) throws DBException, SQLException {
		if ( eps == null || eps.length == 0) return;
		
		Connection con = null;
		PreparedStatement stat = null;
		
		try {
			con = ConnectionManager.getConnection();
			con.setAutoCommit(false);
			
			for (int i = 0; i < eps.length; i++){
				if (eps[i] == null || eps[i].getDBID() == 0L) continue;
			
				doPurgeVsanEndPorts(eps[i], con);
				stat = con.prepareStatement("delete from end_port where id=" + eps[i].getDBID());
				stat.execute();
				stat.close();
				_Logger.debug("Purged end port and associated items: " + eps[i].toString());
			}
			con.commit();
		} catch (SQLException sqlex){
			if (con != null) con.rollback();
			_Logger.log(Level.WARN, "purgeEndPort ", sqlex);
			throw sqlex;
		} finally {
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

}
