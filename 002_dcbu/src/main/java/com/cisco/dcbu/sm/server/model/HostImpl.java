/*
 * Loads host rows from the host table into in-memory host objects, enriches them from enclosure,
 * virtual host and LAN host data, and writes them back. Each object keeps its fields in a
 * HostBase, and every full-row query goes through loadDBRecord, which reads the fifteen columns in
 * the fixed order of QuerySQL. setData merges MAC, IP, WWN and HBA values into comma-separated
 * strings before persisting. getUpdateSql, persistHost and persistHosts then choose an insert or
 * an update by whether the database id is zero. Static cleanup methods delete host rows whose
 * enclosure or LAN host record no longer exists, and one of them runs on its own thread.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.model.HostBase;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Persistent host object whose state lives in _base. The database id is held both by the
 * superclass and by _base, and the setDBID override keeps the two in step.
 */
public class HostImpl extends AbstractModelObjectImpl {
	
	final static TraceLogger _logger = new TraceLogger(Logger
			.getLogger("fms.model"), false, false, false, false);	
	
	/**
	 * loadDBRecord reads columns by position, so every select handed to it must list these fifteen
	 * columns in exactly this order.
	 */
	public static final String QuerySQL = "select id, " +
			"name, " +
			"full_name, " +
			"enclosure_id, " +
			"vhost_id, " +
			"user_modified, " +
			"mac, " +
			"ip, " +
			"pwwn, " +
			"multipath, " +
			"os_info, " +
			"hbas, " +
			"vcluster, " +
			"created_time, " +
			"last_updated_time from " +
			"host";
	/**
	 * Single-parameter filters over the full column list; callers take only the first row
	 * returned.
	 */
	public static final String QuerySQLByName = QuerySQL + " where name=?";
	public static final String QuerySQLByVHostId = QuerySQL + " where vhost_id=?";
	/**
	 * Returns only the id, so checkPreexistRecord can find an already stored host with the same
	 * name.
	 */
	public static final String QuerySQLEsitingRecord = "select id from host where name=?";
	/**
	 * Joins host to enclosure to end_port without distinct. A host therefore appears once per
	 * matching end port of its enclosure on the given fabric.
	 */
	public static final String QuerySQLByFabricId = "select h.id, h.name, h.full_name, h.enclosure_id, h.vhost_id, " +
			"h.user_modified, h.mac, h.ip, h.pwwn, h.multipath, h.os_info, h.hbas, h.vcluster, h.created_time, " +
			"h.last_updated_time from host h, enclosure e, end_port ep where h.enclosure_id=e.id and e.enc_type=" +
			47 + " and e.id=ep.enclosure_id and ep.fabric_id=?";
	public static final String QuerySQLById = QuerySQL + " where id=?"; 
	/**
	 * Picks hosts linked to an enclosure id that is not among enclosures of the listed enc_type.
	 * Hosts with enclosure_id 0 are excluded by the first condition.
	 */
	static final String QuerySQLInvalidSanHosts = "select h.id, h.name, h.full_name, h.enclosure_id, h.vhost_id, h.user_modified, h.mac, h.ip, " +
		"h.pwwn, h.multipath, h.os_info, h.hbas, h.vcluster, h.created_time, h.last_updated_time from " +
		"host h where h.enclosure_id > 0 and h.enclosure_id not in " +
		"(select id from enclosure where enc_type=" + 47 + ")";
	/**
	 * Hosts counted as SAN hosts are those with a positive enclosure_id.
	 */
	public static final String QuerySanHostSQL = "select h.id, h.name, h.full_name, h.enclosure_id, h.vhost_id, h.user_modified, h.mac, h.ip, h.pwwn, " +
		"h.multipath, h.os_info, h.hbas, h.vcluster, h.created_time, h.last_updated_time from host h where h.enclosure_id>0";
	/**
	 * Hosts counted as virtual-host hosts are those with a positive vhost_id.
	 */
	public static final String QueryVHostHostSQL = "select h.id, h.name, h.full_name, h.enclosure_id, h.vhost_id, h.user_modified, h.mac, h.ip, h.pwwn, " +
		"h.multipath, h.os_info, h.hbas, h.vcluster, h.created_time, h.last_updated_time from host h where h.vhost_id>0";
	/**
	 * Takes the same LIKE pattern three times and matches the host's virtual host MAC, any
	 * physical NIC MAC of that virtual host, or a vNIC MAC. Every column is upper-cased before the
	 * comparison.
	 */
	public static final String QueryHostByMacSQL = "select h.id, h.name, h.full_name, h.enclosure_id, h.vhost_id, h.user_modified, h.mac, h.ip, h.pwwn, h.multipath, h.os_info, h.hbas, " +
			"h.vcluster, h.created_time, h.last_updated_time from host h where ((h.vhost_id in (select id from vhost where upper(mac_address) like ?)) or " +
			"(h.vhost_id in (select vhost_id from phynic where upper(mac) like ?)) or " + 
			"(h.vhost_id in (select vh.id from vhost vh, vm vm left join vnic vn on upper(mac) like ? where vh.id=vm.vhost_id and vm.id=vn.vm_id)))";
	/**
	 * Returns distinct enclosures of the listed type that have at least one end port on the
	 * fabric. It yields id, name and vhost_id, which loadEnclosuresByFabricIdFromDB reads by
	 * position.
	 */
	public static final String QueryEnclosureByFabricIdSQL = "select distinct e.id, e.name, e.vhost_id from enclosure e, end_port ep where " + 
		"e.id=ep.enclosure_id and e.enc_type=" +
		47 + " and ep.fabric_id=?";
	/**
	 * Takes two parameters: the parent switch id and the fex id to look up.
	 */
	public static final String QueryFexNameSQL = "select fs.id, fs.sys_name from ethswitch s, " + 
		"ethswitch fs, ethswitch_fex f where s.id=? and f.switch_id=s.id and fs.id=f.fex_id and " + 
		"fs.fex_id=?";
	public static final String QueryVhostSQL = "select v.id, v.name, v.full_name from vhost v";
	/**
	 * These count queries compare upper-cased columns, so a lower-case MAC passed in cannot match
	 * the equality tests.
	 */
	public static final String QueryPhynicSQL = "select count(*) from phynic p where upper(p.mac)=?";
	public static final String QueryVnicSQL = "select count(*) from vnic v where upper(v.mac)=?";
	public static final String QueryVhostMacSQL = "select count(*) from vhost v where upper(v.mac_address) like ?";
	
	public static final String DeleteSQL = "delete from host where id=?";
	/**
	 * Rows with neither an enclosure link nor a virtual host link (both 0) are the LAN hosts.
	 */
	public static final String DeleteAllLanHostSQL = "delete from host where enclosure_id=0 and vhost_id=0";
	/**
	 * Narrows the LAN-host delete to rows whose id or whose name no longer appears in lan_host.
	 */
	public static final String DeleteInvalidLanHostSQL = DeleteAllLanHostSQL + " and (id not in " +
			"(select host_id from lan_host)  or " +
			"name not in (select name from lan_host))";
	public static final String DeleteInvalidSANHostsSQL = "delete from host h where h.enclosure_id > 0 and " +
			"h.enclosure_id not in (select id from enclosure where enc_type=" + 47 + ")";
	
	/**
	 * Placeholder order is id, the twelve data columns, then created_time and last_updated_time.
	 * This order is what setupInsertStatement binds.
	 */
	public static final String InsertSQL = "insert into host(id, " +
			"name, " +
			"full_name, " +
			"enclosure_id, " +
			"vhost_id, " +
			"user_modified, " +
			"mac, " +
			"ip, " +
			"pwwn, " +
			"multipath, " +
			"os_info, " +
			"hbas, " +
			"vcluster, " +
			"created_time, " +
			"last_updated_time) values(?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?)";
	/**
	 * The id comes last and created_time is left out, so an update never changes a row's creation
	 * time.
	 */
	public static final String UpdateSQL = "update host set " +
			"name=?, " +
			"full_name=?, " +
			"enclosure_id=?, " +
			"vhost_id=?, " +
			"user_modified=?, " +
			"mac=?, " +
			"ip=?, " +
			"pwwn=?, " +
			"multipath=?, " +
			"os_info=?, " +
			"hbas=?, " +
			"vcluster=?, " +
			"last_updated_time=? " +
			"where id=?";
	
	static final String TableName = "host";
	
	/**
	 * Final, and every accessor below delegates to it.
	 */
	private final HostBase _base;
	
	/**
	 * Builds an object from a name only and sets no id here. It is used for the lightweight hosts
	 * built from enclosure and vhost rows.
	 */
	public HostImpl(String name) {
		_base = new HostBase(name);
	}
	
	/**
	 * Calls super.setDBID rather than the override, because the override writes to _base, which
	 * has not been assigned yet at this point. The id is copied into _base explicitly once _base
	 * exists.
	 */
	public HostImpl(long id, String name, String fullName, long enclosureId, long vhostId, boolean userModified, String mac,
			String ip, String pwwn, String multipath, String osinfo, String hbas, String vcluster) {
		super.setDBID(id);
		
		_base = new HostBase(name, fullName);
		_base.setId(id);
		_base.setEnclosureId(enclosureId);
		_base.setVhostId(vhostId);
		_base.setUserModified(userModified);
		_base.setMac(mac);
		_base.setIp(ip);
		_base.setPwwn(pwwn);
		_base.setMultipath(multipath);
		_base.setOsInfo(osinfo);
		_base.setHbas(hbas);
		_base.setVcluster(vcluster);
	}
	
	@Override
	public String getDBTableName() {
		return TableName;
	}
	
	@Override
	public FabricImpl getFabric() {
		return null;
	}
	
	@Override
	public BaseModelObject getBaseObject() {
		return _base;
	}
	
	public HostBase getBase() {
		return _base;
	}
	
	@Override
	public boolean setPresent(boolean isPresent) {
        boolean wasPresent = _base.isPresent();
        if (wasPresent ^ isPresent) {
            _base.setPresent(isPresent);
            propertyChanged((short) 1793, wasPresent, isPresent);
        }

        return wasPresent;
	}
	
	@Override
	public void setDBID(long id) {
		super.setDBID(id);
		_base.setId(id);
	}
	
	public String getName() {
		return _base.getName();
	}
	public void setName(String name) {
		_base.setName(name);
	}
	public String getFullName() {
		return _base.getFullName();
	}
	public void setFullName(String value) {
		_base.setFullName(value);
	}
	public String getMac() {
		return _base.getMac();
	}
	public void setMac(String value) {
		_base.setMac(value);
	}
	public String getIp() {
		return _base.getIp();
	}
	public void setIp(String ip) {
		_base.setIp(ip);
	}
	public String getPwwn() {
		return _base.getPwwn();
	}
	public void setPwwn(String pwwn) {
		_base.setPwwn(pwwn);
	}
	public String getMutipath() {
		return _base.getMultipath();
	}
	public void setMultipath(String multipath) {
		_base.setMultipath(multipath);
	}
	public String getOsInfo() {
		return _base.getOsInfo();
	}
	public void setOsInfo(String osinfo) {
		_base.setOsInfo(osinfo);
	}
	public String getHbas() {
		return _base.getHbas();
	}
	public void setHbas(String hbas) {
		_base.setHbas(hbas);
	}
	public String getVcluster() {
		return _base.getVcluster();
	}
	public void setVcluster(String vcluster) {
		_base.setVcluster(vcluster);
	}
	public Timestamp getCreatedTime() {
		return _base.getCreatedTime();
	}
	public void setCreatedTime(Timestamp t) {
		_base.setCreatedTime(t);
	}
	public Timestamp getLastUpdatedTime() {
		return _base.getLastUpdatedTime();
	}
	public void setLastUpdatedTime(Timestamp t) {
		_base.setLastUpdatedTime(t);
	}

	public long getEnclosureId() {
		return _base.getEnclosureId();
	}	
	public void setEnclosureId(long id) {
		_base.setEnclosureId(id);
	}
	public long getVhostId() {
		return _base.getVhostId();
	}
	
	public void setVhostId(long id) {
		_base.setVhostId(id);
	}
	
	/**
	 * Any id of 0 or below counts as having no enclosure link.
	 */
	public boolean isEnclosure() {
		if(_base.getEnclosureId()>0) return true;
		return false;
	}	

	/**
	 * Any id of 0 or below counts as having no virtual host link.
	 */
	public boolean isVhost() {
		if(_base.getVhostId()>0) return true;
		return false;
	}	
	
	public boolean isUserModified() {
		return _base.isUserModified();
	}
	
	public void setUserModified(boolean value) {
		_base.setUserModified(value);
	}
	
	public void setData(Connection con) {	
		_base.clear();
		if(this.getEnclosureId()>0) {
			EnclosureImpl enc = SanManager.getInstance().findEnclosureByName(getName());
			if(enc!=null) {
				// A literal "null" string from the enclosure is treated the same as no address.
				if(enc.getIpAddress()!=null && !enc.getIpAddress().equalsIgnoreCase("null")) {
					if(getIp()==null || getIp().length()==0) setIp(enc.getIpAddress());
					else
						if(enc.getIpAddress()!=null && getIp().indexOf(enc.getIpAddress())<0)
							setIp(getIp()+","+enc.getIpAddress());
				}
				
				// Collects the enclosure's port WWNs as upper-case hex and skips any already
				// collected or already in pwwn. The last element is handled outside the loop so no
				// comma follows it.
				List<Wwn> pwwns = HostManager.getPortWwnByEnclosureId(con, enc.getDBID());				
				if(pwwns!=null && !pwwns.isEmpty()) {
					String wwns = "";
					for(int i=0; i<pwwns.size()-1; i++) {
						if(pwwns.get(i)==null) continue;
						String pwwn = pwwns.get(i).toHexString(true).toUpperCase();
						if(wwns.indexOf(pwwn)<0 && (getPwwn()==null || getPwwn().indexOf(pwwn)<0)) wwns += (pwwn+",");
					}
					String pwwn = pwwns.get(pwwns.size()-1).toHexString(true).toUpperCase();
					if(wwns.indexOf(pwwn)<0 && (getPwwn()==null || getPwwn().indexOf(pwwn)<0)) wwns += pwwn;
					
					// Replaces an empty pwwn; otherwise appends with a comma, so existing "A" with
					// new "B,C" gives "A,B,C".
					if(getPwwn()==null || getPwwn().length()==0) setPwwn(wwns);
					else setPwwn(getPwwn()+","+wwns);					
				}
			}						
		}
		// From the virtual host, vcluster, fullName, osInfo and multipath are overwritten. hbas
		// and ip are appended when not already contained.
		if(this.getVhostId()>0) {
			VHostImpl vhost = VHostImpl.getVhostById(this.getVhostId());
			if(vhost!=null) {
				setVcluster(vhost.getClusterName());
				if(this.getHbas()==null || this.getHbas().length()==0) setHbas(vhost.getHbasAsString());
				else
					if(vhost.getHbasAsString()!=null && getHbas().indexOf(vhost.getHbasAsString())<0)
						setHbas(getHbas()+","+vhost.getHbasAsString());
				setFullName(vhost.getHostFullName());
				if(getIp()==null || getIp().length()==0) setIp(vhost.getIpAddressesAsString());
				else 
					if(vhost.getIpAddressesAsString()!=null && getIp().indexOf(vhost.getIpAddressesAsString())<0)
						setIp(getIp()+","+vhost.getIpAddressesAsString());
				setOsInfo(vhost.getOsType());
				setMultipath(vhost.getMultiPath());
				// Builds the MAC list from the virtual host's own MACs, then its physical NICs.
				// All values are upper-cased so the substring checks compare like with like.
				String mac="";
				if(vhost.getMacAddressesAsString()!=null && vhost.getMacAddressesAsString().length()>0) 
					mac=vhost.getMacAddressesAsString().toUpperCase();
				PhyNicImpl[] phynics = vhost.getPhyNics();
				if(phynics!=null && phynics.length>0) {
					// Adds a separator only when vhost MACs are already present, so the NIC list
					// joins with a single comma.
					if(mac.length()>0) mac += ",";
					for(int i=0; i<phynics.length-1; i++) {
						if(mac.indexOf(phynics[i].getMac().toUpperCase())<0 && 
								(getMac()==null || 
								getMac().indexOf(phynics[i].getMac().toUpperCase())<0)) mac += (phynics[i].getMac().toUpperCase()+",");
					}
					String temp = phynics[phynics.length-1].getMac().toUpperCase();
					if(mac.indexOf(temp)<0 && (getMac()==null || getMac().indexOf(temp)<0))
						mac += temp;
				}
				// Appends to an existing MAC string with a comma, otherwise replaces it.
				if(this.getMac()==null || this.getMac().length()==0) setMac(mac);
				else
					setMac(getMac() + "," + mac);
				// Same WWN merge as the enclosure path. It checks against pwwn as already extended
				// there, so a WWN reported by both sources is added once.
				List<Wwn> pwwns = vhost.getHbas();				
				if(pwwns!=null && !pwwns.isEmpty()) {
					String wwns = "";
					for(int i=0; i<pwwns.size()-1; i++) {
						if(pwwns.get(i)==null) continue;
						String pwwn = pwwns.get(i).toHexString(true).toUpperCase();
						if(wwns.indexOf(pwwn)<0 && (getPwwn()==null || getPwwn().indexOf(pwwn)<0)) wwns += (pwwn+",");
					}
					String pwwn = pwwns.get(pwwns.size()-1).toHexString(true).toUpperCase();
					if(wwns.indexOf(pwwn)<0 && (getPwwn()==null || getPwwn().indexOf(pwwn)<0)) wwns += pwwn;
					
					if(getPwwn()==null || getPwwn().length()==0) setPwwn(wwns);
					else setPwwn(getPwwn()+","+wwns);					
				}				
			}
		}		
	}
	
	/**
	 * Merges a LAN host's MAC and IP into this host. Each value is appended with a comma only when
	 * it is not already a substring, and replaces the field when the field is empty.
	 */
	public void setData(Connection con,LanHostImpl lanHost) {	
		if(lanHost!=null) {
			if(this.getMac()==null || this.getMac().length()==0) setMac(lanHost.getMac());
			else
				if(lanHost.getMac()!=null && getMac()!=null && getMac().indexOf(lanHost.getMac())<0) 
					setMac(getMac() + "," + lanHost.getMac());
			if(getIp()==null || getIp().length()==0) setIp(lanHost.getIpAddress());
			else
				if(lanHost.getIpAddress()!=null && lanHost.getIpAddress()!=null && getIp().indexOf(lanHost.getIpAddress())<0)
					setIp(getIp()+","+lanHost.getIpAddress());
		}
	}
	
	/**
	 * Looks up a stored row with the same name and adopts its id, so a later save updates that row
	 * instead of inserting a second one. Errors during the query are logged and swallowed. A
	 * failure in prepareStatement happens before the try and propagates to the caller.
	 */
	public void checkPreexistRecord(Connection con) throws SQLException {
		PreparedStatement stat = con.prepareStatement(QuerySQLEsitingRecord);
		ResultSet rs = null;
		
		try {
			int i = 1;
			stat.setString(i++, this.getName());
			
			rs = stat.executeQuery();
			if(rs.next()) {
				this.setDBID(rs.getLong(1));
			}			
		}
		catch(SQLException ex) {
			_logger.log(Level.ERROR, "checkPreexistRecord caught exception", ex);
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
		}		
	}
	
	@Override
	public PreparedStatement getUpdateSql(Connection con) throws DBException, SQLException {
		PreparedStatement stat = null;
		
		if(getDBID()==0) checkPreexistRecord(con);
		
		if(this.getDBID()==0) {
			this.setDBID(Sequence.getSequence().getPK());		
			stat = con.prepareStatement(InsertSQL);
			setupInsertStatement(stat);
		}
		else {
			stat = con.prepareStatement(UpdateSQL);
			setupUpdateStatement(stat);
		}
		
		return stat;
	}

	/**
	 * Binds in InsertSQL order. Values over 4000 chars are cut to their first 3999, and multipath
	 * and osInfo over 1024 to their first 1023, so a 5000-char MAC is stored as 3999 chars. Both
	 * timestamps come from separate clock reads.
	 */
	public void setupInsertStatement(PreparedStatement stat) throws SQLException {
		// A null statement binds nothing and returns quietly.
		if(stat==null) return;
		
		int i = 1;
		stat.setLong(i++, this.getDBID());
		stat.setString(i++, this.getName());
		stat.setString(i++, _base.getFullName());
		stat.setLong(i++, _base.getEnclosureId());
		stat.setLong(i++, _base.getVhostId());
		stat.setBoolean(i++, _base.isUserModified());
		if(_base.getMac()!=null && _base.getMac().length()>4000) 
			stat.setString(i++, _base.getMac().substring(0,3999));
		else
			stat.setString(i++, _base.getMac());
		if(_base.getIp()!=null && _base.getIp().length()>4000) 
			stat.setString(i++, _base.getIp().substring(0,3999));
		else
			stat.setString(i++, _base.getIp());
		if(_base.getPwwn()!=null && _base.getPwwn().length()>4000) 
			stat.setString(i++, _base.getPwwn().substring(0,3999));
		else
			stat.setString(i++, _base.getPwwn());
		if(_base.getMultipath()!=null && _base.getMultipath().length()>1024) 
			stat.setString(i++, _base.getMultipath().substring(0,1023));
		else
			stat.setString(i++, _base.getMultipath());
		if(_base.getOsInfo()!=null && _base.getOsInfo().length()>1024) 
			stat.setString(i++, _base.getOsInfo().substring(0,1023));
		else
			stat.setString(i++, _base.getOsInfo());
		if(_base.getHbas()!=null && _base.getHbas().length()>4000) 
			stat.setString(i++, _base.getHbas().substring(0,3999));
		else
			stat.setString(i++, _base.getHbas());
		stat.setString(i++, _base.getVcluster());
		stat.setTimestamp(i++, new Timestamp(System.currentTimeMillis()));
		stat.setTimestamp(i++, new Timestamp(System.currentTimeMillis()));
	}

	/**
	 * Same truncation rules as the insert. The id is bound last, as the fourteenth parameter, to
	 * match the where clause of UpdateSQL.
	 */
	public void setupUpdateStatement(PreparedStatement stat) throws SQLException {
		if(stat==null) return;
		
		int i = 1;
		stat.setString(i++, this.getName());
		stat.setString(i++, _base.getFullName());
		stat.setLong(i++, _base.getEnclosureId());
		stat.setLong(i++, _base.getVhostId());
		stat.setBoolean(i++, _base.isUserModified());
		if(_base.getMac()!=null && _base.getMac().length()>4000) 
			stat.setString(i++, _base.getMac().substring(0,3999));
		else
			stat.setString(i++, _base.getMac());
		if(_base.getIp()!=null && _base.getIp().length()>4000) 
			stat.setString(i++, _base.getIp().substring(0,3999));
		else
			stat.setString(i++, _base.getIp());
		if(_base.getPwwn()!=null && _base.getPwwn().length()>4000) 
			stat.setString(i++, _base.getPwwn().substring(0,3999));
		else
			stat.setString(i++, _base.getPwwn());
		if(_base.getMultipath()!=null && _base.getMultipath().length()>1024) 
			stat.setString(i++, _base.getMultipath().substring(0,1023));
		else
			stat.setString(i++, _base.getMultipath());
		if(_base.getOsInfo()!=null && _base.getOsInfo().length()>1024) 
			stat.setString(i++, _base.getOsInfo().substring(0,1023));
		else
			stat.setString(i++, _base.getOsInfo());
		if(_base.getHbas()!=null && _base.getHbas().length()>4000) 
			stat.setString(i++, _base.getHbas().substring(0,3999));
		else
			stat.setString(i++, _base.getHbas());
		stat.setString(i++, _base.getVcluster());
		stat.setTimestamp(i++, new Timestamp(System.currentTimeMillis()));
		
		stat.setLong(i++, getDBID());
	}
	
	@Override
	public String toString() {
		return "HostImpl [_base=" + _base + "]";
	}
	
	/**
	 * Reads the fifteen columns by position, so the query must follow QuerySQL's column order. A
	 * null result set yields an empty list. The result set is not closed here; callers close it.
	 */
	public static List<HostImpl> loadDBRecord(ResultSet rs) throws SQLException {
		List<HostImpl> list = new ArrayList<HostImpl>();
		if(rs==null) return list;
		
		while(rs.next()) {
			int i = 1;
			long id = rs.getLong(i++);
			String name = rs.getString(i++);
			String fullName = rs.getString(i++);
			long enclosure_id = rs.getLong(i++);
			long vhost_id = rs.getLong(i++);
			boolean userModified = rs.getBoolean(i++);
			String mac=rs.getString(i++);
			String ip=rs.getString(i++);
			String pwwn=rs.getString(i++);
			String multipath=rs.getString(i++);
			String osinfo=rs.getString(i++);
			String hbas=rs.getString(i++);
			String vcluster=rs.getString(i++);
			Timestamp createdTime=rs.getTimestamp(i++);
			Timestamp lastUpdatedTime = rs.getTimestamp(i++);
			
			HostImpl host = new HostImpl(id, name, fullName, enclosure_id, vhost_id, userModified, mac,
					ip, pwwn, multipath, osinfo, hbas, vcluster);
			host.setCreatedTime(createdTime);
			host.setLastUpdatedTime(lastUpdatedTime);
			list.add(host);
		}		
		
		return list;
	}
	
	/**
	 * Deletes the host row, then the host maps loaded for the same id. Any failure triggers a
	 * rollback whose own errors are ignored, and the failure is logged. Nothing is committed here.
	 */
	public static void deleteHost(Connection con, HostImpl host) {
		if(host==null) return;
		
		PreparedStatement deleteStat = null;
		try {
			deleteStat = con.prepareStatement(DeleteSQL);
			deleteStat.setLong(1, host.getDBID());
			deleteStat.execute();
			List<HostMapImpl> hostMaps = HostMapImpl.loadHostMapsByHostId(con, host.getDBID());
			if(hostMaps!=null && !hostMaps.isEmpty()) HostMapImpl.deleteHostMaps(con, hostMaps);
    	} catch (Exception ex) {
    		try {
        		con.rollback();
        	}
        	catch (Exception sqlex) {
        	}    
			_logger.log(Level.ERROR, "deleteHost caught exception", ex);
		}
		finally {            		
			DbUtil.close(deleteStat);         		
		}
	}
	
	/**
	 * Deletes hosts one at a time, each with a fresh statement closed in finally. A failure logs,
	 * calls rollback on the connection, and continues with the next host. With auto-commit off,
	 * that rollback undoes every uncommitted delete on con, not just this host's. The final log
	 * reports the list size, which includes failed hosts.
	 */
	public static void deleteHosts(Connection con, List<HostImpl> hosts) {
		if(hosts==null || hosts.size()==0) return;
		
		long startTime=System.currentTimeMillis();
		PreparedStatement deleteStat = null;
		for(HostImpl h : hosts) {
			try {
    			deleteStat = con.prepareStatement(DeleteSQL);
    			deleteStat.setLong(1, h.getDBID());
    			deleteStat.execute();
    			List<HostMapImpl> hostMaps = HostMapImpl.loadHostMapsByHostId(con, h.getDBID());
    			if(hostMaps!=null && !hostMaps.isEmpty()) HostMapImpl.deleteHostMaps(con, hostMaps);
    			_logger.log(Level.DEBUG, "done deleteHost: " + h.getName());
        	} catch (SQLException ex) {
            	_logger.log(Level.ERROR, "deleteHost '" + h.getName() + "' failed", ex);
            	try {
            		if(con!=null) con.rollback();
            	}
            	catch (Exception e) {
            	}
            	// Logs the chained next exception when there is one, otherwise the original.
            	if(ex!=null && ex.getNextException()!=null) {
            		_logger.log(Level.WARN, "deleteHosts failed and got SQLException", ex.getNextException());		
            	} else {
            		_logger.log(Level.WARN, "deleteHosts failed and got SQLException", ex);		
            	}
            } finally {            		
            	DbUtil.close(deleteStat);
            }
		}
		
		_logger.log(Level.INFO, "deleteHosts finished in " + (System.currentTimeMillis()-startTime) + "ms, deleted: " + hosts.size());
	}
	
	/**
	 * Prepares both statements and uses one of them. A positive id updates; otherwise a fresh
	 * sequence key is assigned and the row inserted. Exceptions are logged at WARN, with no commit
	 * or rollback.
	 */
	public static void persistHost(Connection con, HostImpl host) {
		if(host==null) return;
		
		PreparedStatement insertStat = null;
		PreparedStatement updateStat = null;
		
		try {			
			insertStat = con.prepareStatement(InsertSQL);
        	updateStat = con.prepareStatement(UpdateSQL);
        	       	        
            if(host.getDBID()>0) {
				host.setupUpdateStatement(updateStat);
				updateStat.executeUpdate();
			} else {
				host.setDBID(Sequence.getSequence().getPK());
				host.setupInsertStatement(insertStat);
				insertStat.execute();
			}
		} catch (Exception ex) {
			_logger.log(Level.WARN, "persistsHosts caught exception", ex);		
		} finally {
			DbUtil.close(insertStat);
			DbUtil.close(updateStat);
		}
	}

	/**
	 * Batches new hosts (id 0) as inserts and, among existing hosts, only those whose base reports
	 * modified as updates. Each statement is flushed after 500 batched rows and then discarded.
	 * For example, 1200 new hosts flush at 500 and 1000, and the last 200 go in the final
	 * executeBatch. A single commit covers everything.
	 */
	public static void persistHosts(Connection con, List<HostImpl> hosts) {
		if(hosts==null || hosts.size()==0) return;
		
		final int MAX_COUNT = 500;
		
		long startTime=System.currentTimeMillis();
		PreparedStatement insertStat = null;
		PreparedStatement updateStat = null;

		int insertCount = 0;
		int updateCount = 0;
		int total = 0;
		
		try {
			for(HostImpl h : hosts) {
				// Re-creates a statement that the 500-row flush closed and nulled.
				if(insertStat==null) insertStat = con.prepareStatement(InsertSQL);
				if(updateStat==null) updateStat = con.prepareStatement(UpdateSQL);
				try {
					if(h.getDBID()==0) {
						// The key is assigned before binding so the insert carries it. The object
						// keeps this id even if its batch later fails.
						h.setDBID(Sequence.getSequence().getPK());
						h.setupInsertStatement(insertStat);
						insertStat.addBatch();
						insertCount ++;
					} else
						if(h.getBase().isModified())  {
							h.setupUpdateStatement(updateStat);
							updateStat.addBatch();
							updateCount++;
						}
					
					// Counts unmodified hosts too, so the logged "persisted" total can exceed rows
					// actually written.
					total ++;
					
					// A failed chunk is logged, and its statement is still closed and reset so the
					// loop carries on with the following hosts.
					if(insertCount==MAX_COUNT) {
						try {
							insertStat.executeBatch();
						}
						catch (SQLException sqlex) {
		            		if(sqlex!=null && sqlex.getNextException()!=null) {
		            			_logger.log(Level.WARN, "insertHosts failed and got SQLException", sqlex.getNextException());		
			            	} else {
			            		_logger.log(Level.WARN, "insertHosts failed and got SQLException", sqlex);		
			            	}
		            	} finally {
		            		DbUtil.close(insertStat);
		            		insertStat = null;
		            		insertCount = 0;
		            	}	            					
					}
					
					if(updateCount==MAX_COUNT) {
						try {
							updateStat.executeBatch();
						}
						catch (SQLException sqlex) {
		            		if(sqlex!=null && sqlex.getNextException()!=null) {
		            			_logger.log(Level.WARN, "updateHosts failed and got SQLException", sqlex.getNextException());		
			            	} else {
			            		_logger.log(Level.WARN, "updateHosts failed and got SQLException", sqlex);		
			            	}
		            	} finally {
		            		DbUtil.close(updateStat);
		            		updateStat = null;
		            		updateCount = 0;
		            	}					
					}					
				} catch (SQLException ex) {
	            	_logger.log(Level.ERROR, "persistHost '" + h.getName() + "' failed", ex);
	            } 
			}

			// Flushes whatever is left below 500 before the single commit.
			if(insertStat!=null) insertStat.executeBatch();
			if(updateStat!=null) updateStat.executeBatch();
			// Commits every chunk that succeeded, even if an earlier chunk's batch failed.
			con.commit();
			
			_logger.log(Level.INFO, "persistHosts finished in " + (System.currentTimeMillis()-startTime) + "ms, persisted: " + total);
		}
		catch (SQLException sqlex) {
    		if(sqlex!=null && sqlex.getNextException()!=null) {
    			_logger.log(Level.WARN, "persistsHosts failed and got SQLException", sqlex.getNextException());		
        	} else {
        		_logger.log(Level.WARN, "persistsHosts failed and got SQLException", sqlex);		
        	}					
    	} catch (Exception ex) {
			_logger.log(Level.WARN, "persistsHosts failed and got exception", ex);		
		} finally {
			DbUtil.close(insertStat);
			DbUtil.close(updateStat);
		}
	}
		
	/**
	 * Returns the first matching row, or null when there are no rows or an SQL error occurred.
	 */
	public static HostImpl getHostByName(Connection con, String name) {
		PreparedStatement stat = null;
		ResultSet rs = null;
		HostImpl host = null; 
		try {
			stat = con.prepareStatement(QuerySQLByName);
			stat.setString(1, name);
			rs = stat.executeQuery();
			if(rs==null) return host;
			
			List<HostImpl> hosts = HostImpl.loadDBRecord(rs);
			if(hosts==null || hosts.isEmpty()) return host;
			
			host = hosts.get(0);			
		}
		catch(SQLException ex) {
			_logger.log(Level.ERROR, "getHostByName caught exception", ex);
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
		}			
		
		return host;		
	}
	
	/**
	 * Same pattern keyed on vhost_id: first row, or null on no match or error.
	 */
	public static HostImpl getHostByVHostId(Connection con, long id) {
		PreparedStatement stat = null;
		ResultSet rs = null;
		HostImpl host = null; 
		try {
			stat = con.prepareStatement(QuerySQLByVHostId);
			stat.setLong(1, id);
			rs = stat.executeQuery();
			if(rs==null) return host;
			
			List<HostImpl> hosts = HostImpl.loadDBRecord(rs);
			if(hosts==null || hosts.isEmpty()) return host;
			
			host = hosts.get(0);			
		}
		catch(SQLException ex) {
			_logger.log(Level.ERROR, "getHostByName caught exception", ex);
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
		}			
		
		return host;		
	}
	
	/**
	 * Opens and closes its own connection. It returns null on any failure rather than throwing,
	 * and an empty list when the table is empty. Both overloads are static synchronized, so they
	 * share the class lock.
	 */
	public static synchronized List<HostImpl> loadHostsFromDB() throws SQLException {
		List<HostImpl> result = new ArrayList<HostImpl>();
		Connection con = null;
		
		try {
			con = ConnectionManager.getConnection();
			result = loadHostsFromDB(con);
		}
		catch (Exception ex) {
			_logger.log(Level.WARN, "Load hosts from DB failed", ex);			
			return null;
		} finally {
			DbUtil.close(con);
		}
		
		return result;
	}
	
	/**
	 * Loads every host row with the caller's connection, which is left open. It returns null on
	 * failure.
	 */
	public static synchronized List<HostImpl> loadHostsFromDB(Connection con) throws SQLException {
		List<HostImpl> result = new ArrayList<HostImpl>();
		PreparedStatement queryStat = null;
		ResultSet rs = null;
		
		try {
			queryStat = con.prepareStatement(QuerySQL);
			rs = queryStat.executeQuery();
			result = loadDBRecord(rs);			
		}
		catch (Exception ex) {
			_logger.log(Level.WARN, "Load hosts from DB failed", ex);			
			return null;
		} finally {
			DbUtil.close(rs);
			DbUtil.close(queryStat);
		}
		
		return result;
	}
	
	/**
	 * Runs the LAN-host delete on the caller's connection without committing. Errors are logged,
	 * and the timing is logged either way.
	 */
	public static void cleanupLanHosts(Connection con) {
		long startTime = System.currentTimeMillis();
		PreparedStatement hostStat = null;
		try {
    		hostStat = con.prepareStatement(DeleteInvalidLanHostSQL);
    		hostStat.execute();
    	}
    	catch(SQLException ex) {
    		_logger.log(Level.ERROR, "deleteInvalidHosts failed. ", ex);
    	} finally {
    		DbUtil.close(hostStat);
    	}
		_logger.info("cleanupHosts: finished in " + (System.currentTimeMillis()-startTime) + "ms");
	}

	/**
	 * Wraps the MAC in % so it matches as a substring: "AA:BB" becomes "%AA:BB%". The columns are
	 * upper-cased in SQL and the input is not, so a lower-case MAC finds nothing.
	 */
	public static HostImpl getHostByMac(Connection con, String mac) {
		PreparedStatement stat = null;
		ResultSet rs = null;
		HostImpl host = null; 
		
		try {			
			String macAddr = "%" + mac + "%";
			stat = con.prepareStatement(QueryHostByMacSQL);
			stat.setString(1, macAddr);
			stat.setString(2, macAddr);
			stat.setString(3, macAddr);
			
			rs = stat.executeQuery();
			if(rs==null) return host;
			
			List<HostImpl> hosts = HostImpl.loadDBRecord(rs);
			if(hosts==null || hosts.isEmpty()) return host;
			
			host = hosts.get(0);			
		}
		catch(SQLException ex) {
			_logger.log(Level.ERROR, "getHostByMac caught exception", ex);
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
		}			
		
		return host;
	}
	
	/**
	 * Returns null if the query fails, because the list is only assigned on success.
	 */
	public static List<HostImpl> loadSanHostsFromDB(Connection con) throws SQLException {
		PreparedStatement queryStat = null;
		ResultSet rs = null;
		List<HostImpl> list = null;

		try {
			queryStat = con.prepareStatement(QuerySanHostSQL);
			rs = queryStat.executeQuery();
			list = loadDBRecord(rs);
		}
		catch(Exception ex) {
			_logger.log(Level.WARN, "loadSanHostsFromDB failed", ex);
			return list;
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(queryStat);
		}
		
		return list;		
	}
	
	/**
	 * Builds lightweight host objects from enclosure rows rather than host rows. The name comes
	 * from the enclosure, enclosureId is set to the enclosure's own id, and vhostId is set only
	 * when positive. No database id is set, and the method returns null on failure.
	 */
	public static List<HostImpl> loadEnclosuresByFabricIdFromDB(Connection con, long fId) throws SQLException {
		PreparedStatement queryStat = null;
		ResultSet rs = null;
		List<HostImpl> list = new ArrayList<HostImpl>();
		
		try {
			try {
				queryStat = con.prepareStatement(QueryEnclosureByFabricIdSQL);
				queryStat.setLong(1, fId);
				rs = queryStat.executeQuery();
				while(rs.next()) {
					long id = rs.getLong(1);
					String name = rs.getString(2);
					long vhost_id = rs.getLong(3);
					HostImpl host = new HostImpl(name);
					host.getBase().setEnclosureId(id);					
					if(vhost_id>0) host.getBase().setVhostId(vhost_id);							
					list.add(host);
				}			
			}
			catch (Exception ex) {
				_logger.log(Level.WARN, "load enclosures from DB failed", ex);			
				return null;
			}
		}finally {
			DbUtil.close(rs);
			DbUtil.close(queryStat);
		}
		return list;
	}
	
	/**
	 * Loads hosts with a positive vhost_id, returning null on failure.
	 */
	public static List<HostImpl> loadVHostHostsFromDB(Connection con) throws SQLException {
		PreparedStatement queryStat = null;
		ResultSet rs = null;
		List<HostImpl> list = new ArrayList<HostImpl>();
		
		try {
			queryStat = con.prepareStatement(QueryVHostHostSQL);
			rs = queryStat.executeQuery();
			list = loadDBRecord(rs);
		} catch(Exception ex) {
			_logger.log(Level.WARN, "loadVHostHostsFromDB failed", ex);
			return null;
		}finally {
			DbUtil.close(rs);
			DbUtil.close(queryStat);
		}
		return list;
	}	
	
	/**
	 * Builds one lightweight host per vhost row, with vhostId and fullName set and no database id.
	 * It returns null on failure.
	 */
	public static List<HostImpl> loadVHostsFromDB(Connection con) throws SQLException {
		PreparedStatement queryStat = null;
		ResultSet rs = null;
		List<HostImpl> list = new ArrayList<HostImpl>();
		
		try {
			try {
				queryStat = con.prepareStatement(QueryVhostSQL);
				rs = queryStat.executeQuery();
				while(rs.next()) {
					long id = rs.getLong(1);
					String name = rs.getString(2);
					String fullName = rs.getString(3);
					HostImpl host = new HostImpl(name);
					host.getBase().setVhostId(id);
					host.setFullName(fullName);
					list.add(host);
				}
			}
			catch (Exception ex) {
				_logger.log(Level.WARN, "loadVHostsFromDB failed", ex);
				return null;
			}
		} finally {
			DbUtil.close(rs);
			DbUtil.close(queryStat);		
		}
		return list;		
	}
	
	/**
	 * Returns hosts whose enclosure link points outside the listed enclosure type, or null if the
	 * query fails.
	 */
	public static List<HostImpl> getInvalidSanHosts(Connection con) throws SQLException {
		List<HostImpl> hosts = new ArrayList<HostImpl>();
		PreparedStatement queryStat = null;
		ResultSet rs = null;
		
		try {
			queryStat = con.prepareStatement(QuerySQLInvalidSanHosts);
			rs = queryStat.executeQuery();
			hosts = loadDBRecord(rs);
		}
		catch (Exception ex) {
			_logger.log(Level.WARN, "load SAN host Ids failed", ex);
			return null;
		} finally {
			DbUtil.close(rs);
			DbUtil.close(queryStat);
		}
		return hosts;
	}
	
	/**
	 * Stops the LAN host worker first, then runs the cleanup on a new named thread and returns at
	 * once, without waiting for it.
	 */
	public static void cleanupLanHosts() {
		HostManager.getInstance().stopLanHostWorker();
		Thread cleanup = new Thread(new CleanupLanHosts(), "CleanupLanHosts");
		cleanup.start();
	}	
	
	public static class CleanupLanHosts implements Runnable {
		@Override
		public void run(){
			long startTime = System.currentTimeMillis();
			Connection con = null;
			try {
				con = ConnectionManager.getConnection();
				LanImpl lan = DCManager.getInstance().getLan();
				List<EthSwitchImpl> swList = null;
				
				if(lan!=null) swList = lan.getEthSwitches();
				if(swList==null || swList.isEmpty()) {
					LanHostImpl.deleteAllLanHosts(con);
					cleanupLanHosts(con);
				} else {
					HostImpl.deleteOldLanHosts(con);
				}
			}
	    	catch(Exception ex) {
	    		_logger.log(Level.ERROR, "cleanupLanHosts caught exception", ex);
	    	} finally {
	    		DbUtil.close(con);
	    	}
			_logger.info("cleanupLanHosts finished in " + (System.currentTimeMillis()-startTime) + "ms");
		}
	}
	
	/**
	 * Deletes SAN host rows whose enclosure is not of the listed type, and logs the timing. Errors
	 * are logged and not rethrown.
	 */
	public static void deleteOldSanHosts(Connection con) {
		PreparedStatement stat = null;
		try {
			long startTime = System.currentTimeMillis();
			stat = con.prepareStatement(DeleteInvalidSANHostsSQL);
			stat.execute();
			_logger.info("deleteOldSanHosts finished in " + (System.currentTimeMillis()-startTime) + "ms");
		}
		catch(Exception ex) {
			_logger.log(Level.ERROR, "deleteOldSanHosts caught exception", ex);
		} finally {
			DbUtil.close(stat);
		}
	}
	
	/**
	 * Removes every host row with no enclosure and no virtual host link, without checking
	 * lan_host.
	 */
	public static void deleteAllLanHosts(Connection con) {
		PreparedStatement stat = null;
		long startTime = System.currentTimeMillis();
		try {
			stat = con.prepareStatement(DeleteAllLanHostSQL);
			stat.execute();
		}
		catch(Exception ex) {
			_logger.log(Level.ERROR, "deleteAllLanHosts caught exception", ex);
		} finally {
			DbUtil.close(stat);
		}
		_logger.info("deleteAllLanHosts finished in " + (System.currentTimeMillis()-startTime) + "ms");
	}
	
	/**
	 * Order matters here: stale lan_host rows go first, so the host delete that follows compares
	 * against the pruned lan_host table.
	 */
	public static void deleteOldLanHosts(Connection con) {
		try {
			long startTime = System.currentTimeMillis();
			LanHostImpl.deleteInvalidLanHosts(con);
			HostImpl.cleanupLanHosts(con);
			_logger.info("deleteOldLanHosts finished in " + (System.currentTimeMillis()-startTime) + "ms");
		} catch(Exception ex) {
			_logger.log(Level.ERROR, "deleteOldLanHosts caught exception", ex);		
		} 
	}		
}
