/*
 * Keeps the vcenter table and the vCenter-to-server mapping held by ClusterMapping in step, and
 * answers lookups on both. A single shared instance is built on first request, and building it
 * maps every vCenter that has no server yet to the local server. Query methods each open their own
 * connection from ConnectionManager, read rows by column position, and close the result set,
 * statement and connection in a finally block. Failures are logged and rethrown to the caller. The
 * only listener callbacks with bodies are the vCenter open, close and remove events; each turns
 * the event into a state update or a mapping change and logs any error instead of throwing it.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.sm.common.event.ChangedModelObject;
import com.cisco.dcbu.sm.common.event.MovedModelObject;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.VcenterPK;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.db.ClusterMapping;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.vi.model.VirtualCenterBase;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class GlobalViManager implements ModelEventListenerIf {

	public static final TraceLogger _Tracer = new TraceLogger(Logger.getLogger("fms.model"),true,false,false,false); 
	private static GlobalViManager _Instance = null;
	/**
	 * Every reader below takes columns by their 1-based position, so the column order in these
	 * select lists must stay as written. In the full query, vc_id is 1, ip_address is 2, user_name
	 * is 4, and so on up to last_update_time at 10.
	 */
	static final String SQL_Query_ALL_VCenter = "select vc_id, ip_address, id, user_name, password, discovery, state, status_description, last_scan_time, last_update_time from vcenter";
	static final String SQL_Query_VCenterByVCenterId = "select vc_id, ip_address, id, state from vcenter where vc_id=?";
	static final String SQL_Query_VCenterByVCenterDBID = "select vc_id, ip_address, id, state from vcenter where id=?";
	static final String SQL_Query_AllVCenterPKs = "select vc_id, ip_address, id from vcenter";
	/**
	 * Joins vcenter to logicsvr_fabric on vc_id = f_id, so it returns only the vCenters that have
	 * a mapping row for the given server id.
	 */
	static final String SQL_Query_VCenterPKsBySvrId = "select vc_id, ip_address, id from vcenter, logicsvr_fabric where vc_id=f_id and lsvr_id=?";
	static final String SQL_Set_VCenterManageableByVCenterId = "update vcenter set state=? where vc_id=?";
	/**
	 * Updates the state of every vCenter mapped to one server in a single statement through the
	 * subquery on logicsvr_fabric.
	 */
	static final String SQL_Update_VCenterManangedBySvrId = "update vcenter set state=? where vcenter.vc_id in  (select f_id from logicsvr_fabric where lsvr_id=? ) ";
	static final String SQL_Update_VCenterManangedByVCenterId = "update vcenter set state=? where vcenter.vc_id=?";
	
	/**
	 * Reads the SNMP users linked to one fabric id through the userfabric join table, with the
	 * fabric id bound as the only parameter.
	 */
	static final String SQL_Query_SnmpUserByLanId = "select userfabric.fabric_id, snmpuser.id, snmpuser.version, snmpuser.user_name, snmpuser.auth_password, snmpuser.priv_password, snmpuser.auth_protocol, snmpuser.priv_protocol, snmpuser.security_name, snmpuser.role_name, snmpuser.is_logging_in, snmpuser.last_update_time from userfabric, snmpuser where snmpuser.id=userfabric.snmpuser_id and userfabric.fabric_id=? ";
	
	/**
	 *  Singleton
	 */
	public synchronized  static GlobalViManager getInstance()
	{
		// Because the method is synchronized, at most one instance is ever built even under
		// concurrent first calls. The database work in the constructor runs inside that lock, on
		// the first call only.
		if (_Instance == null)
			_Instance = new GlobalViManager();
		return _Instance;
	}

	
	/*
	 * private constructor
	 */
	private GlobalViManager()
	{
		// Runs at construction, so any vCenter added while no instance existed is claimed by the
		// server that first calls getInstance.
		persistIdleVCenters();
	} 
	
	/*
	 * Maps every vCenter that has no server yet to this server.
	 */
	private void persistIdleVCenters()
	{
		// An SQLException here is logged and swallowed, so construction still succeeds and some
		// vCenters may remain unmapped.
		try 
		{
			List<VcenterPK> VcenterPKs = getAllVcenterPKs();
			for (VcenterPK lpk: VcenterPKs)
			{
				int id = lpk.getId();
				List<Integer> sIds = ClusterMapping.getInstance().qSIdsFromFId(id);
				// A vCenter counts as idle when the mapping returns null or an empty list. Only
				// those get a row that assigns them to this server's id from Sequence.
				if ( sIds == null || sIds.size() == 0)
				{
					ClusterMapping.getInstance().persistLOGIC(Sequence.getSequence().getServerId(), id);
				}
			}
		}
		catch(SQLException ex)
		{
			_Tracer.log(Level.WARN, "GlobalViManager->persistIdleVCenters failed", ex);
		}
	}
	
	/**
	 * Prefers the IP address already mapped to the vCenter's id. When there is none, it derives a
	 * server from the vCenter's database id and returns null if the vCenter is not in the table.
	 */
	public String getServerForVCenter(VcenterPK vcPK) throws SQLException, UnknownHostException {
		String ip = null;
		ip = ClusterMapping.getInstance().qIPStrfromFID(vcPK.getId());
		if (ip == null ) {
			int dbid = (int)getInstance().getVCenterDBIDByVcenterPK(vcPK);
			if (dbid < 0 ) {
				return  null;
			}
			// The fallback server id is the database id modulo 10. For example, database id 23
			// selects server id 3 and id 40 selects server id 0, whose host address is then
			// returned as text.
			ip = ClusterMapping.getInstance().qIPFromSId( dbid % 10).getHostAddress();
		}
		return ip;
	}

	/**
	 * Writes the flag into the state column first. Only when the flag is true does it also map the
	 * vCenter to a server, so unmanaging leaves any existing mapping in place.
	 */
	public void persistVCenterManageable(VcenterPK lpk, boolean manageable, InetAddress svrIp) throws SQLException 
	{
		Connection con= null;
		PreparedStatement updateStat = null;
		try 
		{
			con = ConnectionManager.getConnection();
			updateStat = con.prepareStatement(SQL_Set_VCenterManageableByVCenterId);
            updateStat.setBoolean(1, manageable);
            updateStat.setInt(2, lpk.getId());
            updateStat.execute();
	        if (manageable)
	        {
	            // Runs while the update's connection is still open. An exception thrown from here
	            // passes through the catch below and is logged a second time.
	            persistVCenterWithServer(lpk, svrIp);
	        }
		}
		catch(SQLException ex)
		{
			_Tracer.log(Level.WARN, "GlobalViManager->persistVCenterManageable failed for "+lpk+", isManageable="+manageable, ex);
			throw ex;
		}
		finally 
		{
			DbUtil.close(updateStat);
			DbUtil.close(con);
		}
	}
	
	/**
	 * A null address means the local server. Otherwise the id is looked up from the address.
	 */
	public void persistVCenterWithServer(VcenterPK lpk, InetAddress svrIp) throws SQLException {
		int svrId = -1;
		try {
	        if (svrIp == null)
	        {
	            svrId = Sequence.getSequence().getServerId();
	        }
	        else
	        {
	            svrId = ClusterMapping.getInstance().qSIdFromIP(svrIp);
	        }
	        // When the resolved id is -1, an SQLException is raised, so no mapping row is written
	        // for that id.
	        if (svrId == -1)
	        {
	        	throw new SQLException ("GlobalViManager->persistVCenterWithServer failed for svrId="+svrId);
	        }
    		ClusterMapping.getInstance().persistLOGIC(svrId, lpk.getId());
		}
		catch(SQLException ex)
		{
			_Tracer.log(Level.WARN, "GlobalViManager->persistVCenterWithServer failed for "+lpk+", svrId="+svrId, ex);
			throw ex;
		}
	}
	
	/**
	 * Resolves the server id the same way as persistVCenterWithServer and removes that one
	 * server-to-vCenter mapping row.
	 */
	public void deleteVCenterWithServer(VcenterPK lpk, InetAddress svrIp) throws SQLException {
        int svrId = 0;
        if (svrIp == null)
        {
            svrId = Sequence.getSequence().getServerId();
        }
        else
        {
            svrId = ClusterMapping.getInstance().qSIdFromIP(svrIp);
        }
		ClusterMapping.getInstance().deleteLOGIC(svrId,lpk.getId());		
	}

	/**
	 * Builds one VirtualCenterBase per vcenter row, in the order the database returns them. An
	 * empty table yields an empty array, not null.
	 */
	public VirtualCenterBase[] getAllVCenters() throws SQLException {
        Connection con = null;
        PreparedStatement stat = null;
        ResultSet rs = null;
        List<VirtualCenterBase> ret = new ArrayList<VirtualCenterBase>();
        try {
            con = ConnectionManager.getConnection();
            stat = con.prepareStatement(SQL_Query_ALL_VCenter);            
            rs = stat.executeQuery();
            while (rs.next()) 
            {
                int vcId = rs.getInt(1);
                InetAddress ip = null;
                try 
                {
                    // The address is stored as raw bytes. InetAddress.getByAddress accepts only 4-
                    // or 16-byte arrays, so any other length raises UnknownHostException; the
                    // trace is printed, the address stays null, and the row is still returned.
                    byte[] b = rs.getBytes(2);
                    if (b != null)
                    {
                        ip = InetAddress.getByAddress(b);
                    }
                }
                catch (UnknownHostException ex) 
                {
                    ex.printStackTrace();
                }
                String username = rs.getString(4);
                String passwd = rs.getString(5);
                boolean discovery = rs.getBoolean(6);
                boolean state = rs.getBoolean(7);                
                String statusDescription = rs.getString(8);
                long lastScanTime = rs.getLong(9);
                Timestamp lastUpdateTime = rs.getTimestamp(10);
                // A null last_update_time becomes 0 rather than failing the row.
                long lutime = (lastUpdateTime == null ? 0 : lastUpdateTime.getTime());
                VirtualCenterBase vCenter = new VirtualCenterBase(new VcenterPK(vcId), ip, username, passwd, discovery);
                vCenter.setLastScanTime(lastScanTime);
                vCenter.setLastUpdateTime(lutime);
                vCenter.setManageState(state);
                vCenter.setStatusDescription(statusDescription);
                ret.add(vCenter);
            }
        }
        catch(SQLException ex)
        {
            _Tracer.log(Level.WARN, "GlobalViManager->getAllVcenters failed", ex);
            throw ex;
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);           
        } 
        return ret.toArray(new VirtualCenterBase[ret.size()]);
	}
	
	/**
	 * Looks a vCenter up by its database id and returns null when no row matches. If several rows
	 * matched, the PK from the last one would be the result.
	 */
	public VcenterPK getVcenterPKByVCenterDBID(long vcDBID) throws SQLException {
	    Connection con = null;
	    PreparedStatement stat = null;
	    ResultSet rs = null;
	    VcenterPK ret = null;
	    try {
	        con = ConnectionManager.getConnection();
	        stat = con.prepareStatement(SQL_Query_VCenterByVCenterDBID);
	        stat.setLong(1, vcDBID);
	        rs = stat.executeQuery();
	        while (rs.next()) 
	        {
	            int vcId = rs.getInt(1);
	            ret = new VcenterPK(vcId);
	        }
	        
	    }
	    catch(SQLException ex)
	    {
	        _Tracer.log(Level.WARN, "GlobalViManager->getVcenterPKByVCenterDBID failed", ex);
	        throw ex;
	    } finally {
	        DbUtil.close(rs);
	        DbUtil.close(stat);
	        DbUtil.close(con);           
	    } 
	    return ret;
	}
	
	/**
	 * Returns a PK for every row of vcenter, built from vc_id alone. An empty table gives an empty
	 * list.
	 */
	public List<VcenterPK> getAllVcenterPKs() throws SQLException {
	    Connection con = null;
	    PreparedStatement stat = null;
	    ResultSet rs = null;
	    List<VcenterPK> ret = new ArrayList<VcenterPK>();
	    try {
	        con = ConnectionManager.getConnection();
	        stat = con.prepareStatement(SQL_Query_AllVCenterPKs);
	        rs = stat.executeQuery();
	        while (rs.next()) 
	        {
	            int vcId = rs.getInt(1);
	            VcenterPK vcPK = new VcenterPK(vcId);
	            ret.add(vcPK);
	        }
	        
	    }
	    catch(SQLException ex)
	    {
	        _Tracer.log(Level.WARN, "GlobalViManager->getAllVcenterPKs failed", ex);
	        throw ex;
	    } finally {
	        DbUtil.close(rs);
	        DbUtil.close(stat);
	        DbUtil.close(con);           
	    } 
	    return ret;
	}
	
	/**
	 * A null address again stands for the local server. The resolved id is bound to the join query
	 * without further checks.
	 */
	public List<VcenterPK> getVcenterPKsByServer(InetAddress svrIp) throws SQLException {
	    int svrId = 0;
	    if (svrIp == null)
	    {
	        svrId = Sequence.getSequence().getServerId();
	    }
	    else
	    {
	        svrId = ClusterMapping.getInstance().qSIdFromIP(svrIp);
	    }
	    Connection con = null;
	    PreparedStatement stat = null;
	    ResultSet rs = null;
	    List<VcenterPK> ret = new ArrayList<VcenterPK>();
	    try {
	        con = ConnectionManager.getConnection();
	        stat = con.prepareStatement(SQL_Query_VCenterPKsBySvrId);
	        stat.setInt(1, svrId);
	        rs = stat.executeQuery();
	        while (rs.next()) 
	        {
	            int vcId = rs.getInt(1);
	            VcenterPK vcPK = new VcenterPK(vcId);
	            ret.add(vcPK);
	        }
	        
	    }
	    catch(SQLException ex)
	    {
	        _Tracer.log(Level.WARN, "GlobalViManager->getVcenterPKsByServer failed", ex);
	        throw ex;
	    } finally {
	        DbUtil.close(rs);
	        DbUtil.close(stat);
	        DbUtil.close(con);           
	    } 
	    return ret;
    }
	
	/**
	 * Returns -1 when no row matches the vCenter's vc_id. getServerForVCenter relies on that
	 * negative value to detect an unknown vCenter.
	 */
	public long getVCenterDBIDByVcenterPK(VcenterPK vcPK) throws SQLException {
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		long ret = -1;
		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(SQL_Query_VCenterByVCenterId);
            stat.setInt(1, vcPK.getId());
            rs = stat.executeQuery();
            if ( ! rs.next()) 
            {
				return ret;
			} 
            // The id column is the third in the select list of SQL_Query_VCenterByVCenterId.
            long dbid = rs.getLong(3);
            return dbid;
		} catch(SQLException ex) {
            _Tracer.log(Level.WARN, "GlobalViManager->getVCenterDBIDByVCenterId:"+vcPK, ex);
            throw ex;
        }finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);           
        } 
	}
	
	/**
	 * An unknown vCenter reads as not managed (false), not as an error. The flag is the fourth
	 * column, state.
	 */
	public boolean getVCenterManagedByVcenterPK(VcenterPK vcPK) throws SQLException {
        Connection con = null;
        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            con = ConnectionManager.getConnection();
            stat = con.prepareStatement(SQL_Query_VCenterByVCenterId);
            stat.setInt(1, vcPK.getId());
            rs = stat.executeQuery();
            if ( ! rs.next()) 
            {
                return false;
            } 
            return rs.getBoolean(4);
        }
        catch(SQLException ex)
        {
            _Tracer.log(Level.WARN, "GlobalViManager->getVCenterManagedByVcenterPK failed:" + vcPK, ex);
            throw ex;
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);           
        } 
    }

	/**
	 * All fabric, LAN and model-object callbacks from here to the vCenter handlers have empty
	 * bodies, so those events leave the database unchanged.
	 */
	@Override
	public void fabricClosed(FabricImpl fabric) {
	}

	@Override
	public void fabricDiscovered(FabricImpl fabric) {
	}

	@Override
	public void fabricRemoved(FabricImpl fabric) {
	}

	@Override
	public void fabricClosed(FabricPK fpk) {
	}

	@Override
	public void fabricMerged(FabricImpl mergerFabric, FabricPK mergeePK) {
	}

	@Override
	public void fabricOpened(FabricImpl fabric) {
	}

	@Override
	public void fabricRediscovered(FabricImpl fabric) {
	}

	@Override
	public void fabricEmptied(FabricImpl fabric) {
	}

	@Override
	public void fabricSplit(FabricImpl origFabric, FabricImpl newFabric) {
	}

	@Override
	public void memberPurged(FabricImpl fImpl, PKIf[] pks) {
	}

	@Override
	public void membersAdded(FabricImpl fabric, AbstractModelObjectImpl[] mos) {
	}

	@Override
	public void membersChanged(FabricImpl fabric, ChangedModelObject[] mos) {
	}

	@Override
	public void membersMoved(FabricImpl fImpl, MovedModelObject[] mos) {
	}

	@Override
	public void membersRemoved(FabricImpl fabric, PKIf[] pks) {
	}

	@Override
	public void modelObjectCreated(AbstractModelObjectImpl mo) {
	}

	@Override
	public void modelObjectRemoved(AbstractModelObjectImpl mo) {
	}

	@Override
	public void cdpSeedAdded(CdpSeedImpl cdpSeed) {
	}

	@Override
	public void cdpSeedRemoved(CdpSeedImpl cdpSeed) {
	}

	@Override
	public void lanRemoved(CdpSeedImpl cdpSeed, LanImpl lan) {
	}

	@Override
	public void lanDiscovered(LanImpl lan) {
	}

	@Override
	public void lanRediscovered(LanImpl lan) {
	}

	@Override
	public void memberPurged(LanImpl lan, PKIf[] pks) {
	}

	@Override
	public void membersAdded(LanImpl lan, AbstractModelObjectImpl[] mos) {
	}

	@Override
	public void membersChanged(LanImpl lan, ChangedModelObject[] mos) {
	}

	@Override
	public void membersMoved(LanImpl lan, MovedModelObject[] mos) {
	}

	@Override
	public void membersRemoved(LanImpl lan, PKIf[] pks) {
	}

	@Override
	public void lanClosed(LanImpl lan) {
	}

	@Override
	public void lanOpened(LanImpl lan) {
	}

	/**
	 * Marks the vCenter unmanaged without touching its server mapping. Any exception is logged, so
	 * a database failure never reaches the event source.
	 */
	public void vCenterClosed(VirtualCenterImpl vc) {
	    try {
	        persistVCenterManageable((VcenterPK)vc.getVcPK(), false, null);
	    }
	    catch(Exception e) {
	        _Tracer.log(Level.WARN, "GlobalViManager->lanClosed failed for unmanaging the vCenter"+ ((VcenterPK)vc.getPK()).getIdName(), e);
	    }
	}

	/**
	 * Marks the vCenter managed and, through persistVCenterManageable, maps it to the local
	 * server, because the address argument is null.
	 */
	public void vCenterOpened(VirtualCenterImpl vc) {
	    try {
	        persistVCenterManageable((VcenterPK)vc.getPK(), true, null);
	    }
	    catch(Exception e) {
	        _Tracer.log(Level.WARN, "GlobalViManager->lanOpened failed for managing the vCenter" + ((VcenterPK)vc.getPK()).getIdName(), e);
	    }
	}

	/**
	 * Removes only the mapping between the vCenter and the local server; the vcenter row itself is
	 * not deleted here. Failures are logged and not rethrown.
	 */
	public void vCenterRemoved(VirtualCenterImpl vc) {
	    try {
	        deleteVCenterWithServer(((VcenterPK)vc.getPK()), null);
	    }
	    catch(Exception e) {
	        _Tracer.log(Level.WARN,  "GlobalViManager->vCenterRemoved failed for cannot remove the logic mapping " + ((VcenterPK)vc.getPK()).getIdName(), e);
	    }
	}

	/**
	 * These overloads for vCenter member events have empty bodies, so member changes under a
	 * vCenter do not touch the mapping or state.
	 */
	public void lanRediscovered(VirtualCenterImpl lan) {
	}

	public void memberPurged(VirtualCenterImpl lan, PKIf[] pks) {
	}

	public void membersAdded(VirtualCenterImpl lan, AbstractModelObjectImpl[] mos) {
	}

	public void membersChanged(VirtualCenterImpl lan, ChangedModelObject[] mos) {
	}

	public void membersMoved(VirtualCenterImpl lan, MovedModelObject[] mos) {
	}

	public void membersRemoved(VirtualCenterImpl lan, PKIf[] pks) {
	}

    /**
     * A purge by database id is ignored; it neither changes the vcenter table nor removes mapping
     * rows.
     */
    @Override
    public void dbObjectPurged(long dbid) {
    }
	
}
