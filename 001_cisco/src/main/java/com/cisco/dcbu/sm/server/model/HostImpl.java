/*
 * Maps host table rows, and the host_map rows linking them to enclosures, vhosts and LAN hosts, to
 * HostImpl objects and back. Column values live in a HostBase and links live in a list of
 * HostMapImpl. setData merges MAC, IP and WWN text from each linked record into the host. Static
 * loaders run the SQL constants below and build objects through loadDBRecord, whose column order
 * every full host select follows. Saves assign a Sequence key when the id is 0 and then store the
 * maps under that id, and cleanup removes map rows that point nowhere before removing hosts left
 * without maps.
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class HostImpl extends AbstractModelObjectImpl {

    /**
     * Shared by every instance and every static method here; errors are logged through it and, in
     * most methods, swallowed instead of rethrown.
     */
    static final TraceLogger _logger = new TraceLogger(Logger.getLogger("fms.model"), false, false, false, false);

	/**
	 * loadDBRecord reads these fifteen columns by position, so any select handed to it must keep
	 * the same order, with id first and last_updated_time last.
	 */
	public static final String QuerySQL = "select id, name, full_name, enclosure_id, vhost_id, user_modified, mac, ip, pwwn, multipath, os_info, hbas, vcluster, created_time, last_updated_time from host";
	public static final String QueryIdsSQL = "select id from host";

	public static final String QuerySQLByName = "select id, name, full_name, enclosure_id, vhost_id, user_modified, mac, ip, pwwn, multipath, os_info, hbas, vcluster, created_time, last_updated_time from host where name=?";

	/**
	 * Only the id is read, by checkPreexistRecord, so that a save can reuse an existing row with
	 * the same name instead of inserting a second one.
	 */
	public static final String QuerySQLEsitingRecord = "select id from host where name=?";

	/**
	 * Joins a host through host_map to enclosures of type 47 that own end ports on the given
	 * fabric, taking enclosure_id and vhost_id from host_map rather than from host. The select is
	 * not distinct, so a host with several matching end ports comes back once per port row.
	 */
	public static final String QuerySQLByFabricId = "select h.id, h.name, h.full_name, m.enclosure_id, m.vhost_id, h.user_modified, h.mac, h.ip, h.pwwn, h.multipath, h.os_info, h.hbas, h.vcluster, h.created_time, h.last_updated_time from host h, host_map m, enclosure e, end_port ep where h.id=m.host_id and m.enclosure_id=e.id and e.enc_type=47 and e.id=ep.enclosure_id and ep.fabric_id=?";

	public static final String QuerySQLById = "select id, name, full_name, enclosure_id, vhost_id, user_modified, mac, ip, pwwn, multipath, os_info, hbas, vcluster, created_time, last_updated_time from host where id=?";
	
	/**
	 * Returns hosts linked to one vhost through host_map; the enclosure and vhost ids in each
	 * result come from the map row.
	 */
	public static final String QuerySQLByVhostId = "select h.id, h.name, h.full_name, m.enclosure_id, m.vhost_id, h.user_modified, h.mac, h.ip, h.pwwn, h.multipath, h.os_info, h.hbas, h.vcluster, h.created_time, h.last_updated_time from host h, host_map m where m.vhost_id=? AND m.host_id=h.id";
	
    /**
     * Returns enclosure ids repeated once per end port; getSanHostIds folds the repeats into a
     * set.
     */
    static final String QuerySQLSanHostIds = "select enc.id from enclosure enc, end_port ep where ep.enclosure_id=enc.id and enc.enc_type=47";

    /**
     * LAN hosts are recognised only by a positive host_map.lanhost_id; a host with several such
     * maps appears once per map.
     */
    public static final String QueryLanHostSQL = "select h.id, h.name, h.full_name, m.enclosure_id, m.vhost_id, h.user_modified, h.mac, h.ip, h.pwwn, h.multipath, h.os_info, h.hbas, h.vcluster, h.created_time, h.last_updated_time from host h, host_map m where h.id=m.host_id and m.lanhost_id>0";

    public static final String QuerySanHostSQL = "select h.id, h.name, h.full_name, m.enclosure_id, m.vhost_id, h.user_modified, h.mac, h.ip, h.pwwn, h.multipath, h.os_info, h.hbas, h.vcluster, h.created_time, h.last_updated_time from host h, host_map m where m.enclosure_id>0 AND h.id=m.host_id";

    /**
     * Unlike the other host queries, this reads enclosure_id and vhost_id from the host table
     * itself and needs no host_map row.
     */
    public static final String QueryVHostHostSQL = "select h.id, h.name, h.full_name, h.enclosure_id, h.vhost_id, h.user_modified, h.mac, h.ip, h.pwwn, h.multipath, h.os_info, h.hbas, h.vcluster, h.created_time, h.last_updated_time from host h where h.vhost_id>0";

    /**
     * Reaches a vhost from a MAC pattern in three ways: the vhost's own address, one of its
     * physical NICs, or a virtual NIC of one of its VMs. The column values are upper-cased but the
     * bound pattern is not, so letters match only when the caller passes upper case. getHostByMac
     * binds the same pattern to all three placeholders.
     */
    public static final String QueryHostByMacSQL = "select h.id, h.name, h.full_name, m.enclosure_id, m.vhost_id, h.user_modified, h.mac, h.ip, h.pwwn, h.multipath, h.os_info, h.hbas, h.vcluster, h.created_time, h.last_updated_time from host h, host_map m where h.id=m.host_id and ((m.vhost_id in (select id from vhost where upper(mac_address) like ?)) or (m.vhost_id in (select vhost_id from phynic where upper(mac) like ?)) or (m.vhost_id in (select vh.id from vhost vh, vm vm left join vnic vn on upper(mac) like ? where vh.id=vm.vhost_id and vm.id=vn.vm_id)))";
    
    /**
     * The lanhost_id filter sits in the join condition, and the where clause then requires a
     * matching map, so only hosts linked to that LAN host id are returned.
     */
    public static final String QueryHostByLanHostIdSQL = "select h.id, h.name, h.full_name, m.enclosure_id, m.vhost_id, h.user_modified, h.mac, h.ip, h.pwwn, h.multipath, h.os_info, h.hbas, h.vcluster, h.created_time, h.last_updated_time from host h left join host_map m on m.lanhost_id=? where h.id=m.host_id";

    /**
     * Same shape as the LAN host lookup, keyed by host_map.enclosure_id.
     */
    public static final String QueryHostBySanHostIdSQL = "select h.id, h.name, h.full_name, m.enclosure_id, m.vhost_id, h.user_modified, h.mac, h.ip, h.pwwn, h.multipath, h.os_info, h.hbas, h.vcluster, h.created_time, h.last_updated_time from host h left join host_map m on m.enclosure_id=? where h.id=m.host_id";

    public static final String QueryVHostSQL = "select h.id, h.name, h.full_name, m.enclosure_id, m.vhost_id, h.user_modified, h.mac, h.ip, h.pwwn, h.multipath, h.os_info, h.hbas, h.vcluster, h.created_time, h.last_updated_time from host h, host_map m where m.vhost_id>0 AND h.id=m.host_id";

    /**
     * Each row becomes a lightweight name-only host in loadEnclosuresDB; distinct drops duplicate
     * rows.
     */
    public static final String QueryEnclosureSQL = "select distinct e.id, e.name, e.vhost_id from enclosure e where e.enc_type=47";

    public static final String QueryEnclosureByFabricIdSQL = "select distinct e.id, e.name, e.vhost_id from enclosure e, end_port ep where e.id=ep.enclosure_id and e.enc_type=47 and ep.fabric_id=?";

	public static final String QueryVhostSQL = "select v.id, v.name, v.full_name from vhost v";

	/**
	 * Reads only four columns, so getHostByVhostIdFromDB builds its hosts by hand instead of
	 * through loadDBRecord.
	 */
	public static final String QueryHostByVhostIdSQL = "select id, name, full_name, enclosure_id from host where vhost_id=?"; 

    public static final String QueryAcsNameSQL = "select a.instanceclassid, a.name, n.physicalport_id, n.macaddress from networkinterface n left join abstractcomputersystem a on a.instanceclassid=n.abstractcomputersystem_id where n.abstractcomputersystem_id is not null and n.physicalport_id is not null";

    public static final String QuerySwitchNameAndIfNameSQL = "select distinct es.id, es.sys_name, n.name from ethswitch es, physicalport b left join networkinterface n on b.networkinterface_id=n.instanceclassid where es.serial_number in (select b.serialnumber from physicalport a where a.port_link_id = b.port_link_id and a.hardware_id = ? and b.hardware_id != ?)";

    public static final String QueryPhynicSQL = "select count(*) from phynic p where upper(p.mac)=?";
    
    public static final String QueryVnicSQL = "select count(*) from vnic v where upper(v.mac)=?";
    
	public static final String QueryVhostMacSQL = "select count(*) from vhost v where upper(v.mac_address) like ?";

    public static final String QueryFexNameSQL = "select fs.id, fs.sys_name from ethswitch s, ethswitch fs, ethswitch_fex f where s.id=? and f.switch_id=s.id and fs.id=f.fex_id and fs.fex_id=?";
    
	public static final String DeleteAllSQL = "delete from host";

	public static final String DeleteSQL = "delete from host where id=?";
	/**
	 * Judges LAN hosts only by the host table's own enclosure_id and vhost_id both being 0;
	 * host_map is not consulted.
	 */
	public static final String DeleteAllLanHostSQL = "delete from host where enclosure_id=0 and vhost_id=0";

	/**
	 * Picks host ids through host_map and leaves those map rows in place; DeleteInvalidHostMapSQL
	 * removes map rows whose host no longer exists.
	 */
	public static final String DeleteByLanHostIdSQL = "delete from host where id in (select host_id from host_map m where m.lanhost_id=?)";

	public static final String DeleteByIdSQL = "delete from host where id=?";

    /**
     * cleanupHosts runs this after DeleteInvalidHostMapSQL, so a host whose only maps were just
     * removed is deleted as well.
     */
    public static final String DeleteInvalidHostSQL = "delete from host where id not in (select host_id from host_map)";

	/**
	 * The host_id > 0 guard leaves map rows that carry no host id untouched.
	 */
	public static final String DeleteInvalidHostMapSQL = "delete from host_map m where m.host_id > 0 and m.host_id not in (select id from host)";

    /**
     * Drops map rows whose enclosure no longer exists as a type-47 enclosure; DeleteInvalidHostSQL
     * can then remove hosts left without maps.
     */
    public static final String DeleteInvalidSANHostMapSQL = "delete from host_map m where m.enclosure_id > 0 and m.enclosure_id not in (select id from enclosure where enc_type=47)";

	/**
	 * Fifteen placeholders, bound in exactly this order by setupInsertStatement.
	 */
	public static final String InsertSQL = "insert into host(id, name, full_name, enclosure_id, vhost_id, user_modified, mac, ip, pwwn, multipath, os_info, hbas, vcluster, created_time, last_updated_time) values(?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?)"; 

	/**
	 * Fourteen placeholders: created_time is never changed, and id comes last for the where
	 * clause, matching the binding order in setupUpdateStatement.
	 */
	public static final String UpdateSQL = "update host set name=?, full_name=?, enclosure_id=?, vhost_id=?, user_modified=?, mac=?, ip=?, pwwn=?, multipath=?, os_info=?, hbas=?, vcluster=?, last_updated_time=? where id=?";

    static final String TableName = "host";

	/**
	 * Holds every column value; the accessors below delegate to it, so the object returned by
	 * getBaseObject always reflects the same state.
	 */
	private final HostBase _base;

	/**
	 * Links to enclosure, vhost or LAN host records. It stays null until setHostMaps, getHostMaps
	 * or addHostMap sets or creates it.
	 */
	private List<HostMapImpl> hostMaps;
	
	/**
	 * Builds an unsaved host holding only a name; no database id is assigned here.
	 */
	public HostImpl(String name) {
		_base = new HostBase(name);
	}

	public HostImpl(long id, String name, String fullName, 
						long enclosureId, long vhostId, boolean userModified,
						String mac, String ip, String pwwn, String multipath, String osinfo, 
						String hbas, String vcluster) {
		// Calls the superclass directly because the overriding setDBID also writes to _base, which
		// is not yet assigned at this point.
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

    
    public String getDBTableName() {
        return TableName;
    }

	/**
	 * Always returns null, so callers cannot reach a fabric from a host object.
	 */
	public FabricImpl getFabric() {
		return null;
	}

	public BaseModelObject getBaseObject() {
		return _base;
	}
	
	public HostBase getBase() {
		return _base;
	}
	
	/**
	 * Fires property change 1793 only when the flag actually flips, because XOR is true only when
	 * the old and new values differ. It returns the value held before the call. Example: old false
	 * and new true fires a change and returns false; old true and new true fires nothing and
	 * returns true.
	 */
	public boolean setPresent(boolean isPresent) {
		boolean wasPresent = _base.isPresent();
		if (wasPresent ^ isPresent) {
			_base.setPresent(isPresent);
			propertyChanged((short) 1793, wasPresent, isPresent);
		}
		return wasPresent;
	}
	
    /**
     * Keeps the model object's id and the HostBase id equal. SQL binding reads getDBID, while the
     * base object carries its own id.
     */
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
    
    /**
     * Returns the multipath text held in the base.
     */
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
     * Creates the list on first use, so callers always get a non-null list they can add to
     * directly.
     */
    public List<HostMapImpl> getHostMaps() {
        if (hostMaps == null)
            hostMaps = new ArrayList<HostMapImpl>();
        return hostMaps;
    }    

    /**
     * Stores the given list as it is, which may be null; isLanHost and setData treat null as
     * having no maps.
     */
    public void setHostMaps(List<HostMapImpl> hostMaps) {
        this.hostMaps = hostMaps;
    }
    
    public void addHostMap(HostMapImpl hostmap) {
        if (hostMaps == null)
            hostMaps = new ArrayList<HostMapImpl>();
        hostMaps.add(hostmap);
    }

    /**
     * Expects the list to exist already, created by getHostMaps, addHostMap or a non-null
     * setHostMaps.
     */
    public void deleteHostMap(HostMapImpl hostmap) {
        hostMaps.remove(hostmap);
    }

    /**
     * Based on the id stored in the host row itself, not on the maps; isLanHost, by contrast,
     * looks only at the maps.
     */
    public boolean isEnclosure() {
		if (_base.getEnclosureId() > 0)
			return true;
		return false;
    }
    
    public boolean isVhost() {
        if (_base.getVhostId() > 0)
            return true;
        return false;
    }
    
    /**
     * Returns true as soon as any map has a positive LAN host id; a null or empty list gives
     * false.
     */
    public boolean isLanHost() {
        if (hostMaps != null) {
            for (HostMapImpl m: hostMaps) {
                if (m.getLanHostId() > 0)
                    return true;
            }
        }
        return false;
    }
    
    public boolean isUserModified() {
        return _base.isUserModified();
    }
    
    public void setUserModified(boolean value) {
        _base.setUserModified(value);
    }
    
    /**
     * Clears the base, then rebuilds the merged address fields from each map in list order. Before
     * adding a value it checks whether the current text already contains it, using indexOf. A
     * value that appears inside a longer existing entry therefore counts as present and is
     * skipped. The results are comma-joined strings whose order follows the order of the maps.
     */
    public void setData(Connection con) {
        _base.clear();

        if (hostMaps != null) {
        for (HostMapImpl m: hostMaps) {
            // An enclosure id takes precedence, so a map carrying both an enclosure id and a vhost
            // id is handled only by this branch.
            if (m.getEnclosureId() > 0) {
            	// The enclosure is looked up by this host's name, not by the map's enclosure id.
            	EnclosureImpl enc = SanManager.getInstance().findEnclosureByName(getName());
            	if (enc != null) {
                    String pwwn = null;
            		// The literal text "null" is treated the same as a missing address.
            		if ((enc.getIpAddress() != null) && (!enc.getIpAddress().equalsIgnoreCase("null"))) {
            			if (getIp() == null || getIp().length() == 0)
            				setIp(enc.getIpAddress());
            			else if (enc.getIpAddress() != null && getIp().indexOf(enc.getIpAddress()) < 0) 
            				setIp(getIp() + "," + enc.getIpAddress());
            		}

            		// Port WWNs are fetched by the enclosure's database id. Each one becomes
            		// upper-case hex text, and any already collected in this pass or already
            		// present in the host's pwwn is skipped.
            		List<Wwn> pwwns = HostManager.getPortWwnByEnclosureId(con, enc.getDBID());
            		if (pwwns != null && !pwwns.isEmpty()) {
                        String wwns = "";
                        // Each element except the last is added with a trailing comma. The last
                        // one is handled after the loop, so the joined text has no trailing comma.
                        // Example: A and B with an empty host pwwn give "A,B".
                        for (int i=0; i<pwwns.size()-1; i++) {
                            if (pwwns.get(i) != null) {
                                pwwn = pwwns.get(i).toHexString(true);
                                pwwn = pwwn.toUpperCase();
                                if (wwns.indexOf(pwwn) < 0) {
                                	if (getPwwn() == null || getPwwn().indexOf(pwwn) < 0)
                                		wwns += (pwwn + ",");
                                }
                            }
                        }

                        pwwn = pwwns.get(pwwns.size()-1).toHexString(true);
                        pwwn = pwwn.toUpperCase();
                        if (wwns.indexOf(pwwn) < 0) {
                        	if (getPwwn() == null || getPwwn().indexOf(pwwn) < 0)
                        		wwns += pwwn;
                        }
                        
                        // A null or empty pwwn is replaced by the new list; otherwise the new list
                        // is appended after a comma. Example: "A" plus "B,C" gives "A,B,C".
                        if (getPwwn() == null || getPwwn().length() == 0)
                            setPwwn(wwns);
                        else {
                            if (getPwwn() != null)
                                setPwwn(getPwwn() + "," + wwns);
                        }
                    }            		
            	}
            } else if (m.getVhostId() > 0) {
                VHostImpl vhost = VHostImpl.getVhostById(m.getVhostId());
                if (vhost != null) {
                    String pwwn = null;

                    // Cluster name, full name, OS type and multipath are overwritten with the
                    // vhost's values, while HBAs and IPs are merged into what is already there.
                    setVcluster(vhost.getClusterName());
                    if (getHbas() == null || getHbas().length() == 0)
                        setHbas(vhost.getHbasAsString());
                    else if (vhost.getHbasAsString() != null && getHbas().indexOf(vhost.getHbasAsString()) < 0)
                        setHbas(getHbas() + "," + vhost.getHbasAsString());

                    setFullName(vhost.getHostFullName());
                    if (getIp() == null || getIp().length() == 0)
                        setIp(vhost.getIpAddressesAsString());
                    else if (vhost.getIpAddressesAsString() != null && getIp().indexOf(vhost.getIpAddressesAsString()) < 0)
                    	setIp(getIp() + "," + vhost.getIpAddressesAsString());
                    setOsInfo(vhost.getOsType());
                    setMultipath(vhost.getMultiPath());
                    
                    // Starts from the vhost's own MAC list in upper case, then adds each physical
                    // NIC MAC not already in it or in the host's MAC. When the vhost list is
                    // non-empty, a comma is added first to separate it from the NIC entries.
                    String mac = "";
                    if (vhost.getMacAddressesAsString() != null && vhost.getMacAddressesAsString().length() > 0)
                    		mac = vhost.getMacAddressesAsString().toUpperCase();
                    PhyNicImpl[] phynics = vhost.getPhyNics();
                    if (phynics != null && phynics.length > 0) {
                        if (mac.length() > 0)
                            mac += ",";
                        for (int i=0; i<phynics.length-1; i++) {
                        		if (mac.indexOf(phynics[i].getMac().toUpperCase()) < 0) {
                        			if(getMac() == null || getMac().indexOf(phynics[i].getMac().toUpperCase()) < 0)
                        				mac += (phynics[i].getMac().toUpperCase() + ",");
                        		}
                        }
                        
                        // The last NIC is handled outside the loop so that it is added without a
                        // trailing comma.
                        String temp = phynics[phynics.length-1].getMac().toUpperCase();
                        if(mac.indexOf(temp) < 0 ) {
                        		if (getMac() == null || getMac().indexOf(temp) < 0)
                        			mac += temp;
                        }
                    }
                    
                    
                    // Same replace-or-append rule as for pwwn: null or empty takes the new text,
                    // and anything else gets a comma plus the new text.
                    if (getMac() == null || getMac().length() == 0)
                        setMac(mac);
                    else
                        setMac(getMac() + "," + mac);

                    // The vhost's HBA WWNs feed pwwn with the same dedupe and comma rules as the
                    // enclosure branch.
                    List<Wwn> pwwns = vhost.getHbas();
                    if (pwwns != null && !pwwns.isEmpty()) {
                        String wwns = "";
                        for (int i=0; i<pwwns.size()-1; i++) {
                        	if (pwwns.get(i) != null) {
                                pwwn = pwwns.get(i).toHexString(true);
                                pwwn = pwwn.toUpperCase();
                                if (wwns.indexOf(pwwn) < 0) {
                                	if (getPwwn() == null || getPwwn().indexOf(pwwn) < 0)
                                		wwns += (pwwn + ",");
                                }
                        	}
                        }
                        
                        pwwn = pwwns.get(pwwns.size()-1).toHexString(true);
                        pwwn = pwwn.toUpperCase();
                        if (wwns.indexOf(pwwn) < 0) {
                        	if (getPwwn() == null || getPwwn().indexOf(pwwn) < 0)
                        		wwns += pwwn;
                        }

                        if (getPwwn() == null || getPwwn().length() == 0) {
                            setPwwn(wwns);
                        } else {
                            if (getPwwn() != null)
                                setPwwn(getPwwn() + "," + wwns);
                        }
                    }
                }
            } else if (m.getLanHostId() > 0) {
                // The LAN host is loaded through the given connection. Once the host has a MAC or
                // IP, that value is only appended to, never overwritten.
                LanHostImpl lanHost = LanHostImpl.getLanHostsById(con, m.getLanHostId());
                if (lanHost != null) {
                    if (getMac() == null || getMac().length() == 0)
                    		setMac(lanHost.getMac());
                    else {
                        if (lanHost.getMac() != null && getMac() != null && getMac().indexOf(lanHost.getMac()) < 0)
                            setMac(getMac() + "," + lanHost.getMac());
                    }
                    
                    if (getIp() == null || getIp().length() == 0)
                        setIp(lanHost.getIpAddress());
                    else {
                        if (lanHost.getIpAddress() != null && lanHost.getIpAddress() != null &&
                        		getIp().indexOf(lanHost.getIpAddress()) < 0)
                            setIp(getIp() + "," + lanHost.getIpAddress());
                    }
                }
            }
        }
        }
    }
    
    /**
     * Merges one LAN host's MAC and IP into this host without clearing the base first, so repeated
     * calls accumulate addresses. A null LAN host leaves the host unchanged.
     */
    public void setData(Connection con, LanHostImpl lanHost) {
        if (lanHost != null) {
            if (getMac() == null || getMac().length() == 0)
                setMac(lanHost.getMac());
            else {
                if (lanHost.getMac() != null && getMac() != null && getMac().indexOf(lanHost.getMac()) < 0) 
                    setMac(getMac() + "," + lanHost.getMac());
            }

            if (getIp() == null || getIp().length() == 0)
                setIp(lanHost.getIpAddress());
            else {
                if (lanHost.getIpAddress() != null && lanHost.getIpAddress() != null &&
                		getIp().indexOf(lanHost.getIpAddress()) < 0)
                    setIp(getIp() + "," + lanHost.getIpAddress());
            }
        }
    }

    /**
     * Looks up a row with the same name and, if one exists, adopts its id through setDBID so the
     * next save updates that row. Query errors are logged and leave the id unchanged, but an error
     * while preparing the statement is thrown to the caller.
     */
    public void checkPreexistRecord(Connection con) 
    throws SQLException {
    	PreparedStatement stat = con.prepareStatement(QuerySQLEsitingRecord);
    	ResultSet rs = null;
    	try {
            int i = 1;
            stat.setString(i++, getName());
            
            rs = stat.executeQuery();
            if (rs.next()) {
            	setDBID(rs.getLong(1));
            }
    	} catch (SQLException ex) {
            _logger.log(Level.ERROR, "checkPreexistRecord caught exception", ex);
    	} finally {
    		DbUtil.close(rs);
    		DbUtil.close(stat);
    	}
    }

    /**
     * Chooses between insert and update. With id 0 it first tries to find a row by name; if the id
     * is still 0 it takes a new primary key from Sequence and binds an insert. The returned
     * statement is bound but not executed, so the caller must execute and close it. The key is set
     * on the object before binding, so the object keeps it even if the statement is never run.
     */
    public PreparedStatement getUpdateSql(Connection con) 
    throws DBException, SQLException {
		
    	if (getDBID() == 0) {
    		checkPreexistRecord(con);
    	}
    	
        if (getDBID() == 0) {
            setDBID(Sequence.getSequence().getPK());
            PreparedStatement stat = con.prepareStatement(InsertSQL);
            setupInsertStatement(stat);

            return stat;
        } else {
            PreparedStatement stat = con.prepareStatement(UpdateSQL);
            setupUpdateStatement(stat);
            
            return stat;
        }
    }

    /**
     * Binds the fifteen InsertSQL parameters in column order and ignores a null statement. Long
     * text is cut to fit: MAC, IP, pwwn and HBAs longer than 4000 characters keep their first
     * 3999, and multipath and OS info longer than 1024 keep 1023. Example: a 4500-character MAC is
     * stored as 3999 characters, while one of exactly 4000 is passed unchanged.
     */
    public void setupInsertStatement(PreparedStatement stat) 
    throws SQLException {
        if (stat == null)
            return;
        
        int i=1;
        stat.setLong(i++, getDBID());
        stat.setString(i++, getName());
        stat.setString(i++, _base.getFullName());
        stat.setLong(i++, _base.getEnclosureId());
        stat.setLong(i++, _base.getVhostId());
        stat.setBoolean(i++, _base.isUserModified());
        
        if (_base.getMac() != null && _base.getMac().length() > 4000)
        	stat.setString(i++, _base.getMac().substring(0, 3999));
        else
        	stat.setString(i++, _base.getMac());
        
        if (_base.getIp() != null && _base.getIp().length() > 4000)
            stat.setString(i++, _base.getIp().substring(0, 3999));
        else
            stat.setString(i++, _base.getIp());
        
        if (_base.getPwwn() != null && _base.getPwwn().length() > 4000)
            stat.setString(i++, _base.getPwwn().substring(0, 3999));
        else
            stat.setString(i++, _base.getPwwn());
        
        if (_base.getMultipath() != null && _base.getMultipath().length() > 1024)
            stat.setString(i++, _base.getMultipath().substring(0, 1023));
        else
        	stat.setString(i++, _base.getMultipath());
        
        if (_base.getOsInfo() != null && _base.getOsInfo().length() > 1024)
            stat.setString(i++, _base.getOsInfo().substring(0, 1023));
        else
            stat.setString(i++, _base.getOsInfo());
        
        if (_base.getHbas() != null && _base.getHbas().length() > 4000)
            stat.setString(i++, _base.getHbas().substring(0, 3999));
        else
        	stat.setString(i++, _base.getHbas());

        stat.setString(i++, _base.getVcluster());
        // Created and last-updated times are both set to the current time, taken from two separate
        // clock reads.
        stat.setTimestamp(i++, new Timestamp(System.currentTimeMillis()));
        stat.setTimestamp(i++, new Timestamp(System.currentTimeMillis()));
    }

    /**
     * Binds the fourteen UpdateSQL parameters with the same truncation limits as the insert. It
     * uses the current time for last_updated_time and puts the id last for the where clause;
     * created_time is not touched.
     */
    public void setupUpdateStatement(PreparedStatement stat) 
    throws SQLException {
        if (stat == null)
            return;

        int i=1;

        stat.setString(i++, getName());
        stat.setString(i++, _base.getFullName());
        stat.setLong(i++, _base.getEnclosureId());
        stat.setLong(i++, _base.getVhostId());
        stat.setBoolean(i++, _base.isUserModified());
        if (_base.getMac() != null && _base.getMac().length() > 4000)
        	stat.setString(i++, _base.getMac().substring(0, 3999));
        else
        	stat.setString(i++, _base.getMac());

        if (_base.getIp() != null && _base.getIp().length() > 4000)
            stat.setString(i++, _base.getIp().substring(0, 3999));
        else
            stat.setString(i++, _base.getIp());

        if (_base.getPwwn() != null && _base.getPwwn().length() > 4000)
            stat.setString(i++, _base.getPwwn().substring(0, 3999));
        else
            stat.setString(i++, _base.getPwwn());
        
        if (_base.getMultipath() != null && _base.getMultipath().length() > 1024)
            stat.setString(i++, _base.getMultipath().substring(0, 1023));
        else
        	stat.setString(i++, _base.getMultipath());

        if (_base.getOsInfo() != null && _base.getOsInfo().length() > 1024)
            stat.setString(i++, _base.getOsInfo().substring(0, 1023));
        else
            stat.setString(i++, _base.getOsInfo());

        if (_base.getHbas() != null && _base.getHbas().length() > 4000)
            stat.setString(i++, _base.getHbas().substring(0, 3999));
        else
        	stat.setString(i++, _base.getHbas());

        stat.setString(i++, _base.getVcluster());
        stat.setTimestamp(i++, new Timestamp(System.currentTimeMillis()));
        stat.setLong(i++, getDBID());
    }

    public String toString() {
        return "HostImpl [_base=" + _base + "]";
    }

    /**
     * Returns the hosts on a fabric without their host maps. If the query or row loading fails, it
     * logs and returns null, because the list has not been assigned yet.
     */
    public static List<HostImpl> getHostByFabricId(Connection con, long fid) {
        PreparedStatement queryStat = null;
        ResultSet rs = null;
        List<HostImpl> list = null;

        try {
            queryStat = con.prepareStatement(QuerySQLByFabricId);
			queryStat.setLong(1, fid);

            rs = queryStat.executeQuery();
            list = loadDBRecord(rs);
        } catch(Exception ex) {
             _logger.log(Level.WARN, "loadSanHostsFromDB failed",  ex);
            return list;
        } finally {
            DbUtil.close(rs);
            DbUtil.close(queryStat);
        }

        return list;
    }

    /**
     * Turns each remaining row into a HostImpl by column position, then sets the two timestamps,
     * which the constructor does not take. Host maps are not loaded here; callers that need them
     * call HostMapImpl.loadHostMapsByHostId for each host. A null result set gives an empty list,
     * and the result set is left open for the caller to close.
     */
    public static List<HostImpl> loadDBRecord(ResultSet rs) 
    throws SQLException {
        List<HostImpl> list = new ArrayList<HostImpl>();
        if (rs == null)
            return list;

        while (rs.next()) {
            int i = 1;
            long id = rs.getLong(i++);
            String name = rs.getString(i++);
            String fullName = rs.getString(i++);
            long enclosure_id = rs.getLong(i++);
            long vhost_id = rs.getLong(i++);
            boolean userModified = rs.getBoolean(i++);
            String mac = rs.getString(i++);
            String ip = rs.getString(i++);
            String pwwn = rs.getString(i++);
            String multipath = rs.getString(i++);
            String osinfo = rs.getString(i++);
            String hbas = rs.getString(i++);
            String vcluster = rs.getString(i++);
            java.sql.Timestamp createdTime = rs.getTimestamp(i++);
            java.sql.Timestamp lastUpdatedTime = rs.getTimestamp(i++);

            HostImpl host = new HostImpl(id, name, fullName,
            							 enclosure_id, vhost_id, userModified,
            							 mac, ip, pwwn, multipath, osinfo, hbas, vcluster);
            
            host.setCreatedTime(createdTime);
            host.setLastUpdatedTime(lastUpdatedTime);
            
            list.add(host);
        }

        return list;
    }

    /**
     * Deletes the host row first and then its maps, both on the given connection. Any failure
     * triggers a rollback, ignores any error from the rollback itself, and is logged rather than
     * thrown. A null host is ignored.
     */
    public static void deleteHost(Connection con, HostImpl host) {
        if (host == null)
            return;

        PreparedStatement deleteStat = null;
        try {
        		deleteStat = con.prepareStatement(DeleteByIdSQL);
        		deleteStat.setLong(1, host.getDBID());
        		deleteStat.execute();

            List<HostMapImpl> hostMaps = HostMapImpl.loadHostMapsByHostId(con, host.getDBID());
            if (hostMaps != null && !hostMaps.isEmpty()) {
                HostMapImpl.deleteHostMaps(con, hostMaps);
            }
        } catch(Exception ex) {
            try {
                con.rollback();
            } catch(Exception sqlex) {};
            _logger.log(Level.ERROR, "deleteHost caught exception", ex);
        } finally {
        		DbUtil.close(deleteStat);
        }
    }

    /**
     * Removes every host row; host_map rows are not touched here.
     */
    public static void deleteAllHosts(Connection con) {
    	PreparedStatement deleteStat = null;
        long startTime = System.currentTimeMillis();
        try {
            deleteStat = con.prepareStatement(DeleteAllSQL);
            deleteStat.execute();
        } catch(Exception ex) {
            try {
                con.rollback();
            } catch(Exception sqlex) {};
            _logger.log(Level.ERROR, "deleteAllHosts caught exception", ex);
        } finally {
            DbUtil.close(deleteStat);
        }

        _logger.info("deleteAllHosts finished in " + (System.currentTimeMillis()-startTime) + "ms");
    }


    /**
     * Reads all host ids and all ids returned by HostMapImpl.getHostIds, then batches one delete
     * for each id in the second list that is missing from the first. Each contains call scans the
     * whole list, so the cost grows with the product of both sizes. The logged count is the number
     * of batch entries.
     */
    public static void deleteInvalidHosts(Connection con) {
    	long startTime = System.currentTimeMillis();

    	List<Long> ids = getHostIds(con);
    	List<Long> hostIds = HostMapImpl.getHostIds(con);

    	PreparedStatement deleteStat = null;
    	int[] deleted = new int[0];
        try {
            deleteStat = con.prepareStatement(DeleteSQL);
            for (Long id : hostIds) {
            	if (!ids.contains(id)) {
            		deleteStat.setLong(1, id);
            	    deleteStat.addBatch();
            	}
            }

            deleted = deleteStat.executeBatch();
        } catch(Exception ex) {
            try {
                con.rollback();
            } catch(Exception sqlex) {};
            _logger.log(Level.ERROR, "deleteHost caught exception", ex);
        } finally {
        	DbUtil.close(deleteStat);
        }

        _logger.info("deleteInvalidHosts: finished in " + (System.currentTimeMillis()-startTime) + "ms, deleted: " + deleted.length);
    }

    /**
     * Batches a delete for each host id that has no entry in the id list from
     * HostMapImpl.getHostIds. It uses the same single-statement batch and rollback-on-error
     * handling as deleteInvalidHosts.
     */
    public static void deleteInvalidLanHosts(Connection con) {
    	long startTime = System.currentTimeMillis();
    	List<Long> ids = getHostIds(con);
    	List<Long> hostIds = HostMapImpl.getHostIds(con);

    	PreparedStatement deleteStat = null;
    	int[] deleted = new int[0];
        try {
            deleteStat = con.prepareStatement(DeleteSQL);
            for (Long id : ids) {
            	if (!hostIds.contains(id)) {
            		deleteStat.setLong(1, id);
            	    deleteStat.addBatch();
            	}
            }

            deleted = deleteStat.executeBatch();
        } catch(Exception ex) {
            try {
                con.rollback();
            } catch(Exception sqlex) {};
            _logger.log(Level.ERROR, "deleteHost caught exception", ex);
        } finally {
        	DbUtil.close(deleteStat);
        }

        _logger.info("deleteInvalidHosts: finished in " + (System.currentTimeMillis()-startTime) + ", deleted: " + deleted.length);
    }

    /**
     * Deletes hosts one at a time, each with a freshly prepared statement that is closed in
     * finally. A failure is rolled back and logged but does not stop the remaining hosts. The
     * final log reports the size of the input list whatever succeeded, and when an SQLException
     * has a chained next exception, that chained one is logged.
     */
    public static void deleteHosts(Connection con, List<HostImpl> hosts) {
        if (hosts == null || hosts.size() == 0)
            return;

        long startTime = System.currentTimeMillis();
    	PreparedStatement deleteStat = null;
        for (HostImpl h: hosts) {
            try {
	            deleteStat = con.prepareStatement(DeleteByIdSQL);
	            
				deleteStat.setLong(1, h.getDBID());
                
                deleteStat.execute();  

                List<HostMapImpl> hostMaps = HostMapImpl.loadHostMapsByHostId(con, h.getDBID());
                if (hostMaps != null && !hostMaps.isEmpty()) {
                    HostMapImpl.deleteHostMaps(con, hostMaps);
                }
                
                _logger.log(Level.DEBUG, "done deleteHost: " + h.getName());
            } catch(SQLException ex) {
                _logger.log(Level.ERROR, "deleteHost '" + h.getName() + "' failed",  ex);
                
                try {
                    if (con != null)
                        con.rollback();
                } catch (Exception ex1) {};
                
                if (ex != null && ex.getNextException() != null)
                    _logger.log(Level.WARN, "deleteHosts failed and got SQLException", ex.getNextException());
                else
                    _logger.log(Level.WARN, "deleteHosts failed and got SQLException", ex);
            } finally {
                DbUtil.close(deleteStat);
            }
        }
        
        _logger.log(Level.INFO, "deleteHosts finished in " + (System.currentTimeMillis()-startTime) + "ms, deleted: " + hosts.size());
    }

    /**
     * Batches one delete per LAN host id through host_map and leaves the map rows in place.
     * Failures are logged without a rollback, and total then stays an empty array, so the log
     * reports 0 deleted. The count is the number of batch entries.
     */
    public static void deleteHostsByLanHostIds(Connection con, List<Long> ids) {
        if (ids == null || ids.size() == 0)
            return;

        long startTime = System.currentTimeMillis();
        PreparedStatement deleteStat = null;
        int[] total = new int[0];
        try {
            deleteStat = con.prepareStatement(DeleteByLanHostIdSQL);
            for (Long id: ids) {
            		deleteStat.setLong(1, id);
            		deleteStat.addBatch();
            }

            total = deleteStat.executeBatch();
        } catch(Exception ex) {
            _logger.log(Level.ERROR, "deleteHostsByLanHostIds failed",  ex);
        } finally {
            DbUtil.close(deleteStat);
        }
        
        _logger.log(Level.INFO, "deleteHosts finished in " + (System.currentTimeMillis()-startTime) + "ms, IDs: " + ids.size() +
        			", deleted: " + total.length);
    }

    /**
     * Saves one host and then its maps. A positive id means update; otherwise a new key is taken
     * from Sequence before the insert. Both statements are prepared up front and closed in
     * finally, whichever one is used. Each map receives the host id before
     * HostMapImpl.persistHostMaps runs, so the maps of a new host point at its freshly assigned
     * key.
     */
    public static void persistHost(Connection con, HostImpl host) {
        if (host == null)
            return;

        PreparedStatement insertStat = null;
        PreparedStatement updateStat = null;
        try {
            insertStat = con.prepareStatement(InsertSQL);
            updateStat = con.prepareStatement(UpdateSQL);

            if (host.getDBID() > 0) {
                host.setupUpdateStatement(updateStat);
                updateStat.executeUpdate();
            } else {
            		host.setDBID(Sequence.getSequence().getPK());
                host.setupInsertStatement(insertStat);
                insertStat.execute();
            }

            if (host.getHostMaps() != null && !host.getHostMaps().isEmpty()) {
                List<HostMapImpl>hostMaps = host.getHostMaps();
    			for (HostMapImpl m: hostMaps) {
    				m.setHostId(host.getDBID());
    			}
                HostMapImpl.persistHostMaps(con, hostMaps);
            }
        } catch(Exception ex) {
            _logger.log(Level.WARN, "persistsHosts caught exception", ex);
        } finally {
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
        }
    }

    /**
     * Saves many hosts through two batched statements: it inserts hosts with id 0 and updates only
     * those whose base reports a change. The maps of all processed hosts, changed or not, are
     * collected with their host ids and saved in one call at the end.
     */
    public static void persistHosts(Connection con, List<HostImpl> hosts) {
        if (hosts == null || hosts.size()==0)
            return;

        // Batch size cap: after 500 queued inserts or updates, that batch runs and its statement
        // is closed and nulled, so the next host prepares a fresh one. Example: 1200 new hosts run
        // insert batches at 500 and 1000, and the last 200 run after the loop.
        final int MAX_COUNT = 500;
        
        long startTime = System.currentTimeMillis();

        PreparedStatement insertStat = null;
        PreparedStatement updateStat = null;
        int insertCount = 0;
        int updateCount =0;
        int total = 0;
        
        List<HostMapImpl> hmaps = new ArrayList<HostMapImpl>();
        
        try {
            for (HostImpl h: hosts) {
                if (insertStat == null)
                		insertStat = con.prepareStatement(InsertSQL);
                if (updateStat == null)
                		updateStat = con.prepareStatement(UpdateSQL);

                try {
                    // The key is assigned before the batch runs, so the host and its maps carry
                    // the id even if a later batch execution fails.
                    if (h.getDBID() == 0) {
                    		h.setDBID(Sequence.getSequence().getPK());

                    		h.setupInsertStatement(insertStat);
                    		insertStat.addBatch();
                    		insertCount++;
                    } else if (h.getBase().isModified()) {
                    		h.setupUpdateStatement(updateStat);
                    		updateStat.addBatch();                    
                    		updateCount++;
                    }

                    if (h.getHostMaps() != null && !h.getHostMaps().isEmpty()) {
                        List<HostMapImpl>hostMaps = h.getHostMaps();
            			for (HostMapImpl m: hostMaps) {
            				m.setHostId(h.getDBID());
                            hmaps.add(m);
            			}
                    }
                    
                    // Counts every host reached without an SQLException, including unchanged hosts
                    // that queued nothing.
                    total++;
                    if (insertCount == MAX_COUNT) {
                    	    try {
    		                insertStat.executeBatch();
                	    } catch(SQLException sqlex) {
                        // A batch failure is logged and the loop carries on. The statement is
                        // still closed and replaced in finally.
                        if (sqlex != null && sqlex.getNextException() != null)
                        	_logger.log(Level.WARN, "insertHosts failed and got SQLException", sqlex.getNextException());
                        else
                        	_logger.log(Level.WARN, "insertHosts failed and got SQLException", sqlex);
                    } finally {
                    	    DbUtil.close(insertStat);
                    	    insertStat = null;
                    	    insertCount = 0;
                    }
                    }
                    
                    if (updateCount == MAX_COUNT) {
                    	try {
                    	    updateStat.executeBatch();
                    	} catch(SQLException sqlex) {
                    	    if (sqlex != null && sqlex.getNextException() != null)
                    	    	    _logger.log(Level.WARN, "updateHosts failed and got SQLException", sqlex.getNextException());
                    	    else
                    	    	    _logger.log(Level.WARN, "updateHosts failed and got SQLException", sqlex);
                    	} finally {
                    		DbUtil.close(updateStat);
                    		updateStat = null;                    
                    		updateCount = 0;
                    	}
                    }
                } catch(SQLException ex) {
                    _logger.log(Level.ERROR, "persistHost '" + h.getName() + "' failed",  ex);
                }
            }

            // Runs whatever is left in each batch; a statement nulled after a full batch on the
            // last host is skipped.
            if (insertStat != null)
                insertStat.executeBatch();
            if (updateStat != null)
            	    updateStat.executeBatch();
            
            _logger.log(Level.INFO, "persistHosts finished in " + (System.currentTimeMillis()-startTime) + "ms, persisted: " + total);
        } catch(SQLException sqlex) {
            if (sqlex != null && sqlex.getNextException() != null)
                _logger.log(Level.WARN, "persistsHosts failed and got SQLException", sqlex.getNextException());
            else
                _logger.log(Level.WARN, "persistsHosts failed and got SQLException", sqlex);
        } catch(Exception ex) {
            _logger.log(Level.WARN, "persistsHosts failed and got exception", ex);
        } finally {
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
        }

        // Runs outside the try, after both statements are closed, so the collected maps are saved
        // even when host batching failed.
        if (!hmaps.isEmpty())
            HostMapImpl.persistHostMaps(con, hmaps);
    }
    
    /**
     * Returns the first host with this name, with its maps loaded, or null when nothing matches or
     * the query fails.
     */
    public static HostImpl getHostByName(Connection con, String name) {
        PreparedStatement stat = null;
        ResultSet rs = null;
        HostImpl host = null;

        try {
            stat = con.prepareStatement(QuerySQLByName);
			stat.setString(1, name);

            rs = stat.executeQuery();
            if (rs != null) {
                List<HostImpl> hosts = loadDBRecord(rs);
                if (hosts != null && !hosts.isEmpty()) {
                	    host = hosts.get(0);
                	    host.setHostMaps(HostMapImpl.loadHostMapsByHostId(con, host.getDBID()));
                }
            }
        } catch(SQLException ex) {
            _logger.log(Level.ERROR, "getHostByName caught exception", ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
        }

        return host;
    }

    /**
     * Opens its own connection, delegates to the connection overload and always closes the
     * connection. Any failure yields null rather than an empty list, so callers can tell a failed
     * load (null) from no hosts (empty). Both overloads are static synchronized and share the
     * class lock.
     */
    public static synchronized List<HostImpl> loadHostsFromDB() 
    throws SQLException {
        List<HostImpl> result = new ArrayList<HostImpl>();

        Connection con = null;
        try {
            con = ConnectionManager.getConnection();
            result = loadHostsFromDB(con);
        } catch(Exception ex) {
            _logger.log(Level.WARN, "Load hosts from DB failed", ex);
            // Returning here skips the final return, but finally still closes the connection.
            return null;
        } finally {
            DbUtil.close(con);
        }

        return result;
    }

    /**
     * Loads every host and then queries maps one host at a time, so the cost is one query plus one
     * per host. Any error, including one while loading maps, returns null.
     */
    public static synchronized List<HostImpl> loadHostsFromDB(Connection con) 
    throws SQLException {
        List<HostImpl> result = new ArrayList<HostImpl>();

        PreparedStatement queryStat = null;
        ResultSet rs = null;
        try {
            queryStat = con.prepareStatement(QuerySQL);
            rs = queryStat.executeQuery();
            result = loadDBRecord(rs);

            if (!result.isEmpty()) {
                for (HostImpl h: result) {
                	    List<HostMapImpl> hostMaps = HostMapImpl.loadHostMapsByHostId(con, h.getDBID());
                	    h.setHostMaps(hostMaps);
                }
            }

        } catch(Exception ex) {
            _logger.log(Level.WARN, "Load hosts from DB failed", ex);
            return null;
        } finally {
            DbUtil.close(rs);
            DbUtil.close(queryStat);
        }

        return result;		
    }
    
    /**
     * Order matters: map rows pointing at missing hosts are deleted first, then hosts left with no
     * map row. Each step has its own try, so a failure in the first step still lets the second
     * run.
     */
    public static void cleanupHosts(Connection con) {
        long startTime = System.currentTimeMillis();

        PreparedStatement hostmapStat = null;
        try {
            hostmapStat = con.prepareStatement(DeleteInvalidHostMapSQL);
            hostmapStat.execute();
        } catch(SQLException ex) {
            _logger.log(Level.ERROR, "deleteInvalidHostMaps failed. ", ex);
        } finally {
            DbUtil.close(hostmapStat);
        }
        
        PreparedStatement hostStat = null;
        try {
            hostStat = con.prepareStatement(DeleteInvalidHostSQL);
            hostStat.execute();
        } catch(SQLException ex) {
            _logger.log(Level.ERROR, "deleteInvalidHosts failed. ", ex);
        } finally {
            DbUtil.close(hostStat);
        }

        _logger.info("cleanupHosts: finished in " + (System.currentTimeMillis()-startTime) + "ms");
    }
    
    /**
     * Returns every host id. On failure it logs and returns the ids read so far, possibly an empty
     * list.
     */
    public static List<Long> getHostIds(Connection con) {
    		List<Long> results = new ArrayList<Long>();
    		
    		PreparedStatement stat = null;
        ResultSet rs = null;
    	
        try {
        		stat = con.prepareStatement(QueryIdsSQL);
            rs = stat.executeQuery();
            if (rs != null) {
            		while (rs.next()) {
            			results.add(new Long(rs.getLong(1)));
            		}
            }
            
        } catch(Exception ex) {
            _logger.log(Level.ERROR, "deleteHost caught exception", ex);
        } finally {
        		DbUtil.close(stat);
            DbUtil.close(rs);
        }
    	
    		return results;
    }
    
    /**
     * Wraps the argument in % for a contains match and binds it to all three placeholders. Returns
     * the first match with its maps loaded, or null.
     */
    public static HostImpl getHostByMac(Connection con, String mac) {
        PreparedStatement stat = null;
        ResultSet rs = null;
        HostImpl host = null;

        try {
        		String macAddr = "%"+mac+"%";
        		
        		stat = con.prepareStatement(QueryHostByMacSQL);
			stat.setString(1, macAddr);
			stat.setString(2, macAddr);
			stat.setString(3, macAddr);

            rs = stat.executeQuery();
            if (rs != null) {
                List<HostImpl> hosts = loadDBRecord(rs);
                if (hosts != null && !hosts.isEmpty()) {
                	    host = hosts.get(0);
                	    host.setHostMaps(HostMapImpl.loadHostMapsByHostId(con, host.getDBID()));
                }
            }
        } catch(SQLException ex) {
            _logger.log(Level.ERROR, "getHostByMac caught exception", ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
        }

        return host;
    }

    /**
     * Returns the hosts linked to the vhost, without maps, or null on error. loadDBRecord builds
     * the whole list before finally closes the result set.
     */
    public static List<HostImpl> getHostsByVhostId(Connection con, long vhostId) {
    		PreparedStatement stat = null;
        ResultSet rs = null;

        try {
            
            stat = con.prepareStatement(QuerySQLByVhostId);
			stat.setLong(1, vhostId);

            rs = stat.executeQuery();
            if (rs == null) {
            		return null;
            } else {
            		return loadDBRecord(rs);
            }
        } catch(SQLException ex) {
            _logger.log(Level.ERROR, "getHostByVhostId caught exception", ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
        }

        return null;
    }

    /**
     * Returns hosts that have an enclosure link, without maps. Returns null if the query fails
     * before the list is built.
     */
    public static List<HostImpl> loadSanHostsFromDB(Connection con) 
    throws SQLException {
    	PreparedStatement queryStat = null;
        ResultSet rs = null;
        List<HostImpl> list = null;

        try {
            queryStat = con.prepareStatement(QuerySanHostSQL);
            rs = queryStat.executeQuery();
            
            list = loadDBRecord(rs);
        } catch(Exception ex) {
             _logger.log(Level.WARN, "loadSanHostsFromDB failed",  ex);
            return list;
        } finally {
            DbUtil.close(rs);
            DbUtil.close(queryStat);
        }

        return list;
    }
    
    /**
     * Wraps the connection overload below with its own connection, which finally always closes.
     */
    public static List<HostImpl> loadEnclosuresDB() 
    throws SQLException {
        Connection con = null;
        List<HostImpl> list = null;

        try {
            con = ConnectionManager.getConnection();
            list = loadEnclosuresDB(con);
        } catch (Exception ex) {
            _logger.log(Level.WARN, "load enclosures from DB failed", ex);
            return list;
        } finally {
            DbUtil.close(con);
        }

        return list;
    }

    /**
     * Makes one name-only host per type-47 enclosure, holding the enclosure id and, when positive,
     * its vhost id. These objects carry no database id of their own. Errors are logged and the
     * rows read so far are returned.
     */
    public static List<HostImpl> loadEnclosuresDB(Connection con) 
    throws SQLException {
        PreparedStatement queryStat = null;
        ResultSet rs = null;
        List<HostImpl> list = new ArrayList<HostImpl>();

        try {
            queryStat = con.prepareStatement(QueryEnclosureSQL);
            rs = queryStat.executeQuery();

            while(rs.next()) {
                long id = rs.getLong(1);
                String name = rs.getString(2);
                long vhost_id = rs.getLong(3);

                HostImpl host = new HostImpl(name);
                host.getBase().setEnclosureId(id);
                if (vhost_id > 0)
                    host.getBase().setVhostId(vhost_id);
                list.add(host);
            }
        } catch (Exception ex) {
            _logger.log(Level.WARN, "load enclosures from DB failed", ex);
        } finally {
        	    DbUtil.close(rs);
        	    DbUtil.close(queryStat);
        }

        return list;
    }
    
    /**
     * Same as loadEnclosuresDB, limited to enclosures with end ports on the fabric, except that an
     * error returns null instead of a partial list.
     */
    public static List<HostImpl> loadEnclosuresByFabricIdFromDB(Connection con, long fId) 
    throws SQLException {
        PreparedStatement queryStat = null;
        ResultSet rs = null;
        List<HostImpl> list = new ArrayList<HostImpl>();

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
                if (vhost_id > 0)
                    host.getBase().setVhostId(vhost_id);
                list.add(host);
            }
        } catch (Exception ex) {
            _logger.log(Level.WARN, "load enclosures from DB failed", ex);
            return null;
        } finally {
        		DbUtil.close(rs);
        		DbUtil.close(queryStat);
        }

        return list;
    }
    
    /**
     * Loads hosts reached through a positive lanhost_id map and attaches all of each host's maps.
     * Returns null if the host query fails.
     */
    public static List<HostImpl> loadLanHostsFromHostTable(Connection con) {
        List<HostImpl>hosts = null;
        PreparedStatement stat = null;
        ResultSet rs = null;
        
        try {
            stat = con.prepareStatement(QueryLanHostSQL);
            rs = stat.executeQuery();
            
            hosts = loadDBRecord(rs);
            if (hosts != null) {
                for (HostImpl h: hosts) {
                    h.setHostMaps(HostMapImpl.loadHostMapsByHostId(con, h.getDBID()));
                }
            }
        } catch (SQLException ex) {
            _logger.log(Level.ERROR, "loadLanHostsFromHostTable caught exception", ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
        }

        return hosts;
    }
    
    /**
     * Returns the first host linked to the LAN host id, with its maps loaded, or null when there
     * is none or the query fails.
     */
    public static HostImpl getHostByLanHostIdFromDB(Connection con, long lanHostId) 
    throws SQLException {
        PreparedStatement queryStat = null;
        ResultSet rs = null;
        HostImpl host = null;

        try {
        		queryStat = con.prepareStatement(QueryHostByLanHostIdSQL);
            queryStat.setLong(1, lanHostId);
            rs = queryStat.executeQuery();

            List<HostImpl>hosts = loadDBRecord(rs);
            if (hosts != null && !hosts.isEmpty()) {
                host = hosts.get(0);
                host.setHostMaps(HostMapImpl.loadHostMapsByHostId(con, host.getDBID()));
            }
        } catch (Exception ex) {
             _logger.log(Level.WARN, "getHostByLanHostIdFromDB failed",  ex);
        } finally {
                 DbUtil.close(rs);
                DbUtil.close(queryStat);
        }

        return host;
    }
    
    /**
     * Same as the LAN host lookup, keyed by enclosure id; failures are logged under the LAN host
     * method's name.
     */
    public static HostImpl getHostBySanHostIdFromDB(Connection con, long sanHostId) 
    throws SQLException {
        PreparedStatement queryStat = null;
        ResultSet rs = null;
        HostImpl host = null;

        try {
        		queryStat = con.prepareStatement(QueryHostBySanHostIdSQL);
            queryStat.setLong(1, sanHostId);
            rs = queryStat.executeQuery();

            List<HostImpl>hosts = loadDBRecord(rs);
            if (hosts != null && !hosts.isEmpty()) {
                host = hosts.get(0);
                host.setHostMaps(HostMapImpl.loadHostMapsByHostId(con, host.getDBID()));
            }
        } catch (Exception ex) {
             _logger.log(Level.WARN, "getHostByLanHostIdFromDB failed",  ex);
        } finally {
                DbUtil.close(rs);
                DbUtil.close(queryStat);
        }

        return host;
    }
    
    /**
     * Reads host rows whose own vhost_id matches and builds each one by hand from four columns,
     * taking the vhost id from the argument. Maps are loaded for every row, but only the first
     * host is returned. Returns null when no row matches or on error.
     */
    public static HostImpl getHostByVhostIdFromDB(Connection con, long vhostId) 
    throws SQLException {
        PreparedStatement queryStat = null;
        ResultSet rs = null;
        List<HostImpl> list = new ArrayList<HostImpl>();
        HostImpl res = null;

        try {
            queryStat = con.prepareStatement(QueryHostByVhostIdSQL);
            queryStat.setLong(1, vhostId);

            rs = queryStat.executeQuery();

            while(rs.next()) {
                long id = rs.getLong(1);
                String name = rs.getString(2);
                String fullName = rs.getString(3);
                long enc_id = rs.getLong(4);

                HostImpl host = new HostImpl(name);
                host.setDBID(id);
                host.setFullName(fullName);
                host.setEnclosureId(enc_id);
                host.getBase().setVhostId(vhostId);
            	    host.setHostMaps(HostMapImpl.loadHostMapsByHostId(con, host.getDBID()));
                list.add(host);
            }
            
            if (!list.isEmpty()) {
            	res = list.get(0); 
            }
        } catch (Exception ex) {
            _logger.log(Level.WARN, " load vhosts from DB failed", ex);
        } finally {
                DbUtil.close(rs);
                DbUtil.close(queryStat);
        }

        return res;
    }


    /**
     * Reads hosts whose own vhost_id is positive, using the full column list; null on error.
     */
    public static List<HostImpl> loadVHostHostsFromDB(Connection con) 
    throws SQLException {
        PreparedStatement queryStat = null;
        ResultSet rs = null;
        List<HostImpl> list = new ArrayList<HostImpl>();

        try {
            queryStat = con.prepareStatement(QueryVHostHostSQL);
            rs = queryStat.executeQuery();

            list = loadDBRecord(rs);
        } catch (Exception ex) {
             _logger.log(Level.WARN, "loadVHostHostsFromDB failed",  ex);
            return null;
        } finally {
                DbUtil.close(rs);
                DbUtil.close(queryStat);
        }

        return list;
    }

    /**
     * Makes one name-only host per vhost row, with the vhost id and full name set and no database
     * id; null on error.
     */
    public static List<HostImpl> loadVHostsFromDB(Connection con) 
    throws SQLException {
        PreparedStatement queryStat = null;
        ResultSet rs = null;
        List<HostImpl> list = new ArrayList<HostImpl>();
        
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
        } catch (Exception ex) {
            _logger.log(Level.WARN, "loadVHostsFromDB failed", ex);
            return null;
        } finally {
                DbUtil.close(rs);
                DbUtil.close(queryStat);
        }

        return list;
    }

    /**
     * Keys SAN hosts by their enclosure id; if two rows share an enclosure id, the later one
     * replaces the earlier. A failed load gives an empty map, because the loader's null result is
     * skipped.
     */
    public static Map<Long, HostImpl> getSanHosts(Connection con) throws SQLException {
        Map<Long, HostImpl> hosts = new HashMap<Long, HostImpl>();
        
        List<HostImpl> sanHosts = loadSanHostsFromDB(con);
        if (sanHosts != null) {
            for (HostImpl h: sanHosts) {
                List<HostMapImpl> hostMaps = HostMapImpl.loadHostMapsByHostId(con, h.getDBID());
                if (hostMaps != null) {
                    h.setHostMaps(hostMaps);
                }
                hosts.put(h.getBase().getEnclosureId(), h);
            }
        }
        
        return hosts;
    }
    
    /**
     * Collects enclosure ids; the set drops the repeats that come from one row per end port.
     * Returns null on error.
     */
    public static Set<Long> getSanHostIds(Connection con) 
    throws SQLException {
        Set<Long> ids = new HashSet<Long>();
        
        PreparedStatement queryStat = null;
        ResultSet rs = null;

        try {
            queryStat = con.prepareStatement(QuerySQLSanHostIds);
            rs = queryStat.executeQuery();

            while(rs.next()) {
                long id = rs.getLong(1);
                
                ids.add(id);
            }
        } catch (Exception ex) {
             _logger.log(Level.WARN, "load SAN host Ids failed",  ex);
            return null;
        } finally {
            DbUtil.close(rs);
            DbUtil.close(queryStat);
        }

        return ids;
    }
    
    /**
     * Stops the LAN host worker first, then runs the cleanup on a new thread and returns at once,
     * so the caller is not told when the cleanup finishes.
     */
    public static void cleanupLanHosts() {
    	HostManager.getInstance().stopLanHostWorker();

		Thread cleanup = new Thread(new CleanupLanHosts(), "CleanupLanHosts");
		cleanup.start();
    }
    
	/**
	 * Cleanup job run on its own thread with its own connection, which it closes when done.
	 */
	public static class CleanupLanHosts implements Runnable {
		public CleanupLanHosts() {
		}

		public void run() {
			long startTime = System.currentTimeMillis();
			Connection con = null;
			try {
				con = ConnectionManager.getConnection();
				
				LanImpl lan = DCManager.getInstance().getLan();
				List<EthSwitchImpl> swList = null;
				if (lan != null)
					swList = lan.getEthSwitches();
				
				// Compares the switch ids known to the current LAN with those referenced by LAN
				// host rows; only LAN hosts on switches no longer present are deleted.
				if (swList != null && !swList.isEmpty()) {
					List<Long> swIds = new ArrayList<Long>();
					for (EthSwitchImpl s: swList) {
						swIds.add(s.getDBID());
					}

					
					List<Long> swIdsInLanHosts = LanHostImpl.getEthSwitchIds(con);
				    List<Long> invalidSwIds = new ArrayList<Long>();
				    for (Long l: swIdsInLanHosts) {
				        if (!swIds.contains(l))
				            invalidSwIds.add(l);
				    }
				    
			        if (!invalidSwIds.isEmpty()) {
			            List<Long> lanHostIds = new ArrayList<Long>();
			            for (Long l: invalidSwIds) {
			                lanHostIds.addAll(LanHostImpl.getLanHostIdsBySwitchId(con, l));
			            }
			            
			            // LAN host rows are deleted first, then deleteOldLanHosts cleans the host
			            // table.
			            if (!lanHostIds.isEmpty()) {
			                //delete entries in LanHost table
			            	LanHostImpl.deleteLanHostsByIds(con, lanHostIds);

	    					//remove old Lan hosts in Host table
			            	HostImpl.deleteOldLanHosts(con);
			            }
			        }
				} else {
					// With no LAN or no switches, every LAN host is removed before the host table
					// is cleaned.
					LanHostImpl.deleteAllLanHosts(con);
					
					HostImpl.deleteOldLanHosts(con);
				}
			} catch (Exception e) {
				_logger.log(Level.ERROR, "cleanupLanHosts caught exception", e);
			} finally {
				DbUtil.close(con);
			}
			
	        _logger.info("cleanupLanHosts finished in " + (System.currentTimeMillis()-startTime) + "ms");
		}
	}
	
    /**
     * Drops map rows for enclosures that no longer exist. Only when the manager reports zero
     * ethernet switches does it also run cleanupHosts, which removes hosts left without maps.
     * Errors are logged.
     */
    public static void deleteOldSanHosts(Connection con) {
        try {
            long startTime = System.currentTimeMillis();
            
            PreparedStatement stat = null;
            try {
                stat = con.prepareStatement(DeleteInvalidSANHostMapSQL);
                stat.execute();
            } catch(SQLException ex) {
                _logger.log(Level.ERROR, "deleteOldSanHosts failed. ", ex);
            } finally {
                DbUtil.close(stat);
            }
            
            if (DCManager.getInstance().getNumEthSwitches() == 0)
                cleanupHosts(con);
            
            _logger.info("deleteOldSanHosts finished in " + (System.currentTimeMillis()-startTime) + "ms");
        } catch (Exception ex) {
            _logger.log(Level.ERROR, "deleteOldSanHosts caught exception", ex);
        }
    }

    /**
     * Deletes host rows whose own enclosure and vhost ids are both 0, whatever their maps say.
     */
    public static void deleteAllLanHosts(Connection con) {
    		PreparedStatement stat = null;
        long startTime = System.currentTimeMillis();
        try {
            stat = con.prepareStatement(DeleteAllLanHostSQL);
            stat.execute();
        } catch(Exception ex) {
            _logger.log(Level.ERROR, "deleteAllLanHosts caught exception", ex);
        } finally {
            DbUtil.close(stat);
        }

        _logger.info("deleteAllLanHosts finished in " + (System.currentTimeMillis()-startTime) + "ms");
    }

    /**
     * Runs LanHostImpl.deleteInvalidLanHosts, then cleanupHosts removes map rows pointing at
     * missing hosts and hosts left without maps. Errors are logged, not thrown.
     */
    public static void deleteOldLanHosts(Connection con) {
        try {
            long startTime = System.currentTimeMillis();
            
            LanHostImpl.deleteInvalidLanHosts(con);
            
            cleanupHosts(con);
            
            _logger.info("deleteOldLanHosts finished in " + (System.currentTimeMillis()-startTime) + "ms");
        } catch (Exception ex) {
            _logger.log(Level.ERROR, "deleteOldLanHosts caught exception", ex);
        }
    }
    
}
