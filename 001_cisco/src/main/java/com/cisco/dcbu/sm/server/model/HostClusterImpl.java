/*
 * Maps a ClusterComputeResource to rows of the host_cluster table and keeps the set of VHostImpl
 * objects that belong to the cluster. Persistence follows an adopt-or-insert pattern. A cluster
 * with id 0 looks for a row with the same name and takes its id; if none is found it gets a new id
 * and an insert, otherwise an update. loadDBRecord turns result rows into clusters through
 * SanManager. addHost and removeHost set the host's back reference as well as the set. dump prints
 * the name and host names using VirtualCenterImpl.LIL indentation.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.vi.model.ClusterComputeResource;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class HostClusterImpl extends AbstractModelObjectImpl
{	
	static final String QuerySQL = "select id, name, last_update_time from host_cluster";
	static final String QuerySQLByName = "select id, name, last_update_time from host_cluster where name=?";
	static final String QuerySQLByID = "select id, name, last_update_time from host_cluster where id=?";
	/**
	 * A cluster is found for a fabric only through end ports of that fabric whose enclosure points
	 * at it; distinct drops repeats when several ports share a cluster.
	 */
	static final String QuerySQLByFabricID = "select distinct host_cluster.id, host_cluster.name from host_cluster, enclosure, end_port "  +
			"where end_port.enclosure_id=enclosure.id and enclosure.cluster_id=host_cluster.id and end_port.fabric_id=?";
	static final String InsertSQL = "insert into host_cluster(id, name, last_update_time ) values(?,?,?)";
	static final String UpdateSQL = "update host_cluster set name=?, last_update_time=? where id=?";
	static final String DeleteSQL = "delete from host_cluster where id=?";
	static final String TableName = "host_cluster";

	private final ClusterComputeResource _base;
	/**
	 * getHosts hands out a copy, so callers can iterate or change it without affecting this set.
	 */
	private final Set<VHostImpl> _hosts = Collections.synchronizedSet(new HashSet<VHostImpl>(10));

    public HostClusterImpl(String name)
	{	
		_base = new ClusterComputeResource(name);
	}

	public String getDBTableName()
	{
		return TableName;
	}
	
	public NameKey getClusterPK()
	{
		return (NameKey) _base.getPK();
	}
	
	public BaseModelObject getBaseObject()
	{
		return _base;
	}
	
	/**
	 * set the present status of this host cluster object
	 * 
	 * @param isPresent
	 * @return previous status
	 */
	public boolean setPresent(boolean isPresent)
	{
		boolean wasPresent = _base.isPresent();
		// XOR is true only when the flags differ. For example, was true and given false: the base
		// becomes false and true is returned.
		if(wasPresent ^ isPresent) {
			_base.setPresent(isPresent);
		}
		
		return wasPresent;
	}

	public FabricImpl getFabric()
	{
		return null;
	}
	
	public String getClusterName()
	{
		return _base.getName();
	}
	
	void setClusterName(String newName)
	{
		_base.getName();
		_base.setName(newName);
	}

	//look up an existing DB record with the same cluster name and take over its id
	void checkPreexistRecord(Connection con) throws SQLException
	{
		// Prepared outside the try, so a prepare failure reaches the caller, while query failures
		// are only printed and leave the id at 0.
		PreparedStatement stat = con.prepareStatement(QuerySQLByName);
		ResultSet rs = null;
		
		try {
			stat.setString(1, getClusterName());
			rs = stat.executeQuery();
			if(rs.next()) 
				this.setDBID(rs.getLong(1));
		} catch(SQLException ex) {
			ex.printStackTrace();
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
		}
	}	
	
	public PreparedStatement getUpdateSql(Connection con) throws DBException, SQLException
	{
		PreparedStatement stat;

		if(getDBID() == 0)
			checkPreexistRecord(con);

		// Example: a cluster named c1 already stored with id 7 takes 7 above and falls to the
		// update branch, binding c1, now and 7.
		if(getDBID() == 0) {
			setDBID(Sequence.getSequence().getPK());
			stat = con.prepareStatement(InsertSQL);
			stat.setLong(1, getDBID());
			stat.setString(2,  getClusterName());
			stat.setTimestamp(3, new Timestamp(System.currentTimeMillis()));
		} else {
			stat = con.prepareStatement(UpdateSQL);
			stat.setString(1,  getClusterName());
			stat.setTimestamp(2, new Timestamp(System.currentTimeMillis()));
			stat.setLong(3, getDBID());
		}

		return stat;
	}
	
	/**
	 * Reads column 1 as id and column 2 as name, which every query string here returns first. An
	 * empty result gives an empty list.
	 */
	public static ArrayList loadDBRecord(ResultSet rs) throws SQLException
	{
		ArrayList al = new ArrayList();
		while(rs.next()) {	
			HostClusterImpl hostCluster = SanManager.getInstance().createHostCluster(rs.getString(2)); 
			hostCluster.setDBID(rs.getLong(1));
			
			al.add(hostCluster);
		}
		
		return al;
	}

	public static String getInsertSqlStr()
	{
		return InsertSQL;
	}
	
	public static String getDeleteSqlStr()
	{
		return DeleteSQL;
	}

	public static String getUpdateSqlStr()
	{
		return UpdateSQL;
	}

	public static String getCheckExistenceSqlStr()
	{
		return QuerySQLByName;
	}

	public void setupInsertStatement(PreparedStatement stat) throws SQLException
	{
		if(stat == null)
			return;
		
		stat.setLong(1, getDBID());
		stat.setString(2,  getClusterName());
		stat.setTimestamp(3, new Timestamp(System.currentTimeMillis()));
	}

	public void setupUpdateStatement(PreparedStatement stat) throws SQLException
	{
		if(stat == null)
			return;
		
		stat.setString(1,  getClusterName());
		stat.setTimestamp(2, new Timestamp(System.currentTimeMillis()));
		stat.setLong(3, getDBID());
	}

	public void setupCheckExistenceStatement(PreparedStatement stat) throws SQLException
	{
		if(stat == null)
			return;
		
		stat.setString(1, getClusterName());
	}
	
	public void addHost(VHostImpl host)
	{
		// If the stored entry is this same instance, the loop finds nothing to replace and the set
		// stays as is. A different object with an equal PK is swapped for this one.
		if(_hosts.contains(host)) {
			//replace another host object with the same PK by this one
			for(Iterator<VHostImpl> it = _hosts.iterator(); it.hasNext(); ) {
				VHostImpl oldHost = it.next();
				if(oldHost.getPK().equals(host.getPK()) && oldHost != host) {
					// The old entry is removed through the iterator, and the loop breaks right
					// after the add, so the iterator is not used once the set has changed.
					it.remove();
					_hosts.add(host);
					break;
				}
			}
		} else 
			_hosts.add(host);

		host.setCluster(this);
	}
	
	public void removeHost(VHostImpl host)
	{
		// The host's back reference is cleared even if the host was not in the set.
		host.setCluster(null);
		_hosts.remove(host);
	}
	
	public List<VHostImpl> getHosts()
	{
		return new ArrayList<VHostImpl>(_hosts);
	}

	public String dump(int level)
	{
		StringBuilder sb = new StringBuilder();
		// level + 2 must be a valid index into VirtualCenterImpl.LIL.
		sb.append(VirtualCenterImpl.LIL[level]).append("Host Cluster: ").append(getClusterName());
		sb.append(VirtualCenterImpl.LIL[level+1]).append("VHosts: ");
		// An empty cluster prints n/a in place of host names.
		if(_hosts.size() == 0)
			sb.append("n/a");
		else {	
			for(VHostImpl host : _hosts) 
				if(host != null)
					sb.append(VirtualCenterImpl.LIL[level+2]).append(host.getHostName());
		}
		
		return sb.toString();
	}
}
