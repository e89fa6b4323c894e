/*
 * Maps one virtual host to the vhost table and holds its in-memory children: VMs keyed by managed
 * object reference, physical NICs keyed by NIC key, and LAN host links built from switch-port
 * hints. Most accessors delegate to the wrapped HostSystem, which carries the values written to
 * the database. To persist, a caller asks getUpdateSql for a statement; it first looks for an
 * existing row by moRef and vCenter id, then prepares and binds either the insert or the update.
 * Static helpers read the table by full name or IP, or scan ViManager's loaded hosts by id.
 * Several compound changes to the VM and NIC maps lock on the map itself.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.VcenterPK;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.vi.model.ComputeResource;
import com.cisco.dcbu.vi.model.HostSystem;
import com.cisco.dcbu.vi.model.PhyNic;
import com.cisco.dcbu.vi.model.ViManager;
import com.vmware.vim25.HostNetworkInfo;
import com.vmware.vim25.PhysicalNic;
import com.vmware.vim25.PhysicalNicHintInfo;
import com.vmware.vim25.PhysicalNicIpHint;
import com.vmware.vim25.mo.HostNetworkSystem;

import java.io.Serializable;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public final class VHostImpl extends AbstractModelObjectImpl 
{ 
	// NOTE: 'vid' = 'vcenter_id'!
    
	static final String QuerySQL = "select id, vcenter_id, name, full_name, mac_address, ip_address, last_scan_time from vhost";
	/**
	 * Used by checkPreexistRecord and exposed through getCheckExistenceSqlStr; a row matches only
	 * when both the moRef and the vCenter key agree.
	 */
	static final String QuerySQLByMoRef = "select id, vcenter_id, name, full_name, mac_address, ip_address, last_scan_time, moref from vhost where moref=? and vcenter_id=?";	
	/**
	 * vcenter_id is not selected here, so column 2 is name and moref is column 7;
	 * getVhostByFullName reads by these shifted positions.
	 */
	static final String QuerySQLByFullName = "select id, name, full_name, mac_address, ip_address, last_scan_time, moref from vhost where full_name=? and vcenter_id=?";
	static final String QuerySQLByID = "select id, vcenter_id, name, full_name, mac_address, ip_address, last_update_time, moref from vhost where id=?";
	static final String QuerySQLByIp = "select id from vhost where ip_address=?";

    /**
     * The 23 placeholders are bound by position in setupInsertStatement, so a column added or
     * moved here must be matched there.
     */
    static final String InsertSQL = "insert into vhost"
    	+ "(id,vcenter_id, name,  full_name, mac_address, ip_address, os_info, vendor, model, version,"
        + "cluster_id, memory_size, cpucount, cpu_speed_avg, hbas, multipath, iscsi_names, aliases, conn_state, power_state,"
        + " moRef, last_scan_time, last_update_time) values(?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?)";
    /**
     * The 22 SET placeholders come first and the id for the WHERE clause is parameter 23, matching
     * setupUpdateStatement.
     */
    static final String UpdateSQL = "update vhost set vcenter_id =?, name =?,  full_name=?, mac_address=?, ip_address=?,"
    	+ " os_info=?, vendor=?, model=?, version=?, cluster_id=?, memory_size=?, cpucount=?, cpu_speed_avg=?,"
    	+ " hbas=?, multipath=?, iscsi_names=?, aliases=?, conn_state=?, power_state=?, moRef=?, last_scan_time=?, last_update_time=?"
    	+ " where id=?";

    static final String TableName = "vhost";
    
    static Logger _Logger = LogManager.getLogger("fms.db");
      
    /**
     * Owning vCenter; its IP address also becomes the vCenter key stored in the base object.
     */
    private VirtualCenterImpl _vc;
    private HostClusterImpl _cluster; 
    /**
     * Holds nearly all host data; the getters and setters below read and write it, and the insert
     * and update binds take their values from it.
     */
    private final HostSystem _base;
    
    /**
     * VMs keyed by a NameKey built from the VM's moRef, not its display name; the base object
     * keeps a parallel list of these keys.
     */
    private ConcurrentHashMap<NameKey, VmImpl> _vmByNameKey = new ConcurrentHashMap<NameKey, VmImpl>();
    private ConcurrentHashMap<NameKey, PhyNicImpl> _phynicByNameKey = new ConcurrentHashMap<NameKey, PhyNicImpl>();
    /**
     * Stays null until createLanHosts runs, and each later run replaces it with a new list.
     */
    private List<LanHostImpl> _lanHosts = null;

    static final String[] LIL = {"\n", "\n\t", "\n\t\t", "\n\t\t\t", "\n\t\t\t\t"};
    
    public VHostImpl(long[] nwwns, long[] pwwns, String ostype, String vendor, String model,
		String version, long memorySize, short cpuCount, long cpuSpeedAvg, String hostName,
		String hostFullName, int powerState, int connState,ArrayList<String> macAddresses, ArrayList<String> ipAddresses,
		 String moRef, VirtualCenterImpl vc){
		
		// vc must be non-null, since its IP address is read here and becomes the base object's
		// vCenter key.
		_base = new HostSystem(nwwns, pwwns, ostype, vendor, model,
                version, memorySize, cpuCount, cpuSpeedAvg, hostName, hostFullName, powerState, connState,
                macAddresses, ipAddresses, moRef, vc.getIpAddress());
		_vc = vc;
    }

    @Override
    public BaseModelObject getBaseObject() {
	return _base;
    }

    @Override
    public FabricImpl getFabric() {
	// Always null for a virtual host, so callers must handle a missing fabric.
	return null;
    }

    public VirtualCenterImpl getVirtualCenter() {
	return _vc;
    }
    
    public void setVirtualCenter(VirtualCenterImpl vc) {
	// Keeps the base object's vCenter key in step with the owner, so the two are always changed
	// together.
	_base.setVCPK(vc.getIpAddress());
	_vc = vc;
    }

    public boolean setPresent(boolean isPresent) {
	// The flag is written only when the value actually changes; the previous value is returned,
	// e.g. marking a present host present again returns true and writes nothing.
	boolean wasPresent = _base.isPresent();
	if ( wasPresent ^ isPresent ) {
	    _base.setPresent(isPresent);
	}
	return wasPresent;
    }

    /**
     * Fills in the DB id from an existing row with the same moRef and vCenter, so getUpdateSql
     * updates that row instead of inserting a duplicate; when nothing matches, the id stays 0.
     */
    void checkPreexistRecord(Connection con) throws SQLException {
    	PreparedStatement stat = con.prepareStatement(QuerySQLByMoRef);
		ResultSet rs = null;
    	try {   			
			stat.setString(1,getMoRef());
			stat.setLong(2, ((VcenterPK)this._vc.getVcPK())._vid);
			rs = stat.executeQuery();
			if(rs.next()){
				setDBID(rs.getLong(1));
			}
    	}catch (SQLException ex) {
    		// A query failure is printed and swallowed, leaving the id at 0 so the caller goes on
    		// to insert.
    		ex.printStackTrace();
			return; // if not found then insert.
		}finally{
			DbUtil.close(rs);
			DbUtil.close(stat);
		}
    }
    
    public PreparedStatement getUpdateSql(Connection con) 
    throws DBException, SQLException {
    	
    	// check if exists
    	if(this.getDBID() == 0){
    		checkPreexistRecord(con);
    	}
    	
    	PreparedStatement stat;
    	// Checked again because checkPreexistRecord may just have set the id; only when it is
    	// still 0 is a new key drawn from the sequence and an insert prepared.
    	if ( getDBID() == 0 ) {
    		setDBID(Sequence.getSequence().getPK());
        	stat = con.prepareStatement(getInsertSqlStr());
	    	setupInsertStatement(stat);
    	} else {
    		stat = con.prepareStatement(getUpdateSqlStr());
    		setupUpdateStatement(stat);
    	}
    	return stat;
    }

    public String getDBTableName() {
    	return TableName;
    }
    
    public static String getInsertSqlStr(){
    	return InsertSQL;
	}
    
	public static String getUpdateSqlStr(){
		return UpdateSQL;
	}
    
	public static String getCheckExistenceSqlStr(){
		return QuerySQLByMoRef;
	}
    
    public void setupInsertStatement(PreparedStatement stat) throws SQLException {
		// A null statement is silently ignored rather than raising an error.
		if(stat == null)
			return;
		
		stat.setLong(1, getDBID());
		stat.setLong(2, _vc.getDBID());
		stat.setString(3, this.getHostName());
		stat.setString(4, this.getHostFullName());
		stat.setString(5, _base.getMacAddressesAsString());
		stat.setString(6, _base.getIpAddressesAsString());
		stat.setString(7, _base.getOsType());
		stat.setString(8, _base.getVendor());
		stat.setString(9, _base.getModel());
		stat.setString(10, _base.getVersion());
		// -1 stands in the cluster column when the host is not in any cluster.
		stat.setLong(11, _cluster == null? -1 : _cluster.getDBID());
		stat.setLong(12, _base.getMemorySize());
		stat.setInt(13, _base.getCpuCount());
		stat.setLong(14, _base.getCpuSpeedAvg());
		stat.setString(15, _base.getHbasAsString());
		stat.setString(16, _base.getMultiPath());
		stat.setString(17, _base.getIscsiNamesAsString());
		stat.setString(18, _base.getAliasesAsString());
		stat.setInt(19, _base.getConnState());
		stat.setInt(20, _base.getPowerState());
		stat.setString(21, _base.getMoRef());
		stat.setLong(22, _base.getLastScanTime());
		// last_update_time is always the current time when binding, not a stored value.
		stat.setTimestamp(23, new Timestamp(System.currentTimeMillis()));
	}
	    
	public void setupUpdateStatement(PreparedStatement stat) throws SQLException {
		if(stat == null)
			return;
		
		stat.setLong(1, _vc.getDBID());
		stat.setString(2, this.getHostName());
		stat.setString(3, this.getHostFullName());
		stat.setString(4, _base.getMacAddressesAsString());
		stat.setString(5, _base.getIpAddressesAsString());
		stat.setString(6, _base.getOsType());
		stat.setString(7, _base.getVendor());
		stat.setString(8, _base.getModel());
		stat.setString(9, _base.getVersion());
		stat.setLong(10, _cluster == null? -1 : _cluster.getDBID());
		stat.setLong(11, _base.getMemorySize());
		stat.setInt(12, _base.getCpuCount());
		stat.setLong(13, _base.getCpuSpeedAvg());
		stat.setString(14, _base.getHbasAsString());
		stat.setString(15, _base.getMultiPath());
		stat.setString(16, _base.getIscsiNamesAsString());
		stat.setString(17, _base.getAliasesAsString());
		stat.setInt(18, _base.getConnState());
		stat.setInt(19, _base.getPowerState());
		stat.setString(20, _base.getMoRef());
		stat.setLong(21, _base.getLastScanTime());
		stat.setTimestamp(22, new Timestamp(System.currentTimeMillis()));
		// The row id binds the WHERE clause, after all the SET values.
		stat.setLong(23, this.getDBID());
	}
	  
	public void setupCheckExistenceStatement(PreparedStatement stat) throws SQLException {
	   	if(stat == null)
			return;

		stat.setString(1,getMoRef());
		// Binds the same two keys as checkPreexistRecord, in QuerySQLByMoRef's parameter order.
		stat.setLong(2, ((VcenterPK)this._vc.getVcPK())._vid);
	}
	
    public String getVendor() {
	return _base.getVendor();
    }

    public void setVendor(String vendor) {
	_base.setVendor(vendor);
    }

    public long getMemorySize() {
	return _base.getMemorySize();
    }

    public void setMemorySize(long memorySize) {
    	_base.setMemorySize(memorySize);
    }

    public short getCpuCount() {
	return _base.getCpuCount();
    }

    public void setCpuCount(short cpuCount) {
	_base.setCpuCount(cpuCount);
    }

    public long getCpuSpeedAvg() {
	return _base.getCpuSpeedAvg();
    }

    public void setCpuSpeedAvg(long cpuSpeedAvg) {
	_base.setCpuSpeedAvg(cpuSpeedAvg);
    }

    public String getHostName() {
	return _base.getHostName();
    }

    public void setHostName(String hostName) {
	_base.setHostName(hostName);
    }
    
    public String getHostFullName() {
    	return _base.getHostFullName();
        }

    public void setHostFullName(String hostName) {
	_base.setHostFullName(hostName);
    }
    public String getMoRef() {
    	return _base.getMoRef();
        }

        public void setMoRef(String moRef) {
    	_base.setMoRef(moRef);
        }
        public int getDcId(){
    	return _base.getDcId();
        }
        
        public void setDcId(int dcId){
    	_base.setDcId(dcId);
        }
        public ComputeResource getRes(){
    	return _base.getRes();
        }
        
        public void setRes(ComputeResource res){
    	_base.setRes(res);
        }
        public int getResId() {
    	return _base.getResId();
        }

        public void setResId(int resId) {
    	_base.setResId(resId);
        }

    public long[] getNwwns() {
	return _base.getNwwns();
    }
    
    public String getNodeWwnsAsString() {
    	return _base.getNodeWwnsAsString();
    }

    public void setNwwns(long[] nwwns) {
	_base.setNwwns(nwwns);
    }
    
    public long[] getPwwns() {
    	return _base.getPwwns();
        }

        public void setPwwns(long[] pwwns) {
    	_base.setPwwns(pwwns);
        }

    public String getOsType() {
	return _base.getOsType();
    }

    public void setOsType(String ostype) {
	_base.setOsType(ostype);
    }

    public String getClusterName() {
    	return _base.getClusterName();
    }

    public InetAddress getVCPK() {
	return _base.getVCPK();
    }
    
    public String getMultiPath() {
    	return _base.getMultiPath();
        }

    public void setMultiPath(String multiPath) {
    	_base.setMultiPath(multiPath);
        }
    
    public ArrayList<String> getIpAddresses() {
	return _base.getIpAddresses();
    }

    public void setIpAddresses(ArrayList<String> ipAddresses) {
    	_base.setIpAddresses(ipAddresses);
    }
    
    public String getIpAddressesAsString(){
        return _base.getIpAddressesAsString();
    }
    public ArrayList<String> getMacAddresses() {
    	return _base.getMacAddresses();
        }

        public void setMacAddresses(ArrayList<String> macAddresses) {
    	_base.setMacAddresses(macAddresses);
        }
        
        public String getMacAddressesAsString(){
        	return _base.getMacAddressesAsString();
        }

    public ArrayList<Wwn> getHbas() {
	return _base.getHbas();
    }

    public String getHbasAsString() {
    	return _base.getHbasAsString();
    }

    public boolean hasVm(NameKey vmPK) {
	return _base.hasVm(vmPK);
    }

	public String getVersion() {
	    return _base.getVersion();
	}
	public void setVersion(String version) {
	    _base.setVersion(version);
	}
	public int getConnState() {
	    return _base.getConnState();
	}
	public void setConnState(int connState) {
	    _base.setConnState(connState);
	}
	public int getPowerState() {
	    return _base.getPowerState();
	}
	public void setPowerState(int powerState) {
	    _base.setPowerState(powerState);
	}
    
    public String getModel() {
    	return _base.getModel();
        }

        public void setModel(String model) {
    	_base.setModel(model);
        }

	public void setVmPKs(List<NameKey> vms){
		_base.setVms(vms);
	}
	  
	public List<NameKey> getVmPKs() {
	return _base.getVmPKs();
	}
    
	public List<String> getIscsiNames() {
		return _base.getIscsiNames();
	}
	public String getIscsiNamesAsString(){
		return _base.getIscsiNamesAsString();
	}

	public void setIscsiNames(List<String> names) {
		_base.setIscsiNames(names);
	}
 
    public void removeVm(NameKey vmPK) {
    	// The old key list is copied before removal so the change event can carry distinct before
    	// and after values.
    	List<NameKey> oldVmPKs = new ArrayList<NameKey>( _base.getVmPKs() );
    	if ( _base.removeVm(vmPK) ) {
    	    // The event fires only when the base object reports that it held the key; the map
    	    // entry is dropped in either case.
    	    propertyChanged((short) 3850, (Serializable) oldVmPKs, (Serializable) _base.getVmPKs());
    	}
    	_vmByNameKey.remove(vmPK);
    }
    
    public boolean hasVms() {
    	// True when at least one VM is in the map, regardless of the base object's key list.
    	return _vmByNameKey.values()!=null && _vmByNameKey.values().size() > 0;
    }

    /**
     * Builds a partial host from one row: only name, full name, a single MAC and IP string, moRef,
     * scan time and id are set, and every other field is null or zero. Returns null when no row
     * matches or the query fails, the failure being logged.
     */
    public static VHostImpl getVhostByFullName(VirtualCenterImpl vc, String fullName) {
    	
    	VHostImpl result = null;
    	PreparedStatement stat = null;
    	Connection con = null;
    	ResultSet rs = null;
    	try {
  		   con = ConnectionManager.getConnection();
    	   stat = con.prepareStatement(QuerySQLByFullName);
    	   stat.setString(1, fullName);
     	   stat.setLong(2, vc.getDBID());
    	   rs = stat.executeQuery();
    	   if( rs!=null && rs.next() ) {
    		   long id = rs.getLong(1);
    		   String name = rs.getString(2);
    		   String full_name = rs.getString(3);
    		   String mac_address = rs.getString(4);
    		   String ip_address = rs.getString(5);
    		   long last_scan_time = rs.getLong(6);
    		   String moRef = rs.getString(7);
    		   ArrayList<String> macAddresses = new ArrayList<String>();
    		   // The stored MAC column becomes the only list entry, as one string and without
    		   // being split.
    		   macAddresses.add(mac_address);
    		   ArrayList<String> ipAddresses = new ArrayList<String>();
    		   ipAddresses.add(ip_address);
    		   result = new VHostImpl(null, null, null, null, null, 
    				   null, 0, (short)0, 0, name, 
    				   full_name, 0, 0, macAddresses,  ipAddresses, moRef, vc);
    		   result._base.setLastScanTime(last_scan_time);
    		   result._base.setId(id); 
    	   }
    	} catch (SQLException e) {
    		_Logger.error("getVhostByFullName failed",e);
    	} finally {
    		DbUtil.close(rs);
         	DbUtil.close(stat);
  		    DbUtil.close(con);
    	}
    	return result;
    }
    
    /**
     * Looks only at hosts ViManager has already loaded, by linear scan, and returns the first with
     * a matching DB id, or null.
     */
    public static VHostImpl getVhostById(long id) {
    	
    	VHostImpl vhost = null;
    	
    	VHostImpl[] hosts = ViManager.getInstance().getHosts();
    	if (hosts != null) {
    		for(VHostImpl v: hosts) {
    			if(v.getDBID() == id){
    				vhost = v;
    				break;
    			}
    		}
    	}
    	
    	return vhost;    	
    }
    
    public List<LanHostImpl> getLanHosts(){
    	return this._lanHosts;
	}
    
	    public VmImpl createVm(String name, String fullName, String moRef, long memorySize,
		    int cpuCount, long hostId, String ostype, String ipaddr, int powerState) {
		// Lookup and both inserts run under the map lock so two callers cannot create the same VM
		// twice.
		synchronized(_vmByNameKey) {
		    // The lookup key is moRef; if a VM with that moRef exists it is returned as is, and
		    // the other arguments are ignored.
		    VmImpl vm = findVmByName(moRef);
		    if ( vm == null ){
			vm = new VmImpl(name, fullName, moRef, memorySize, cpuCount, 
					hostId, ostype, ipaddr, powerState);
			vm.setVhost(this);
			_vmByNameKey.put(new NameKey(moRef), vm);
			// The key also goes into the base object's VM list so it matches the map.
			_base.addVm(new NameKey(moRef));
		    }
		    return vm;
		}
    }

    public void addVm(VmImpl vm) {
    	synchronized(_vmByNameKey) {
		    VmImpl oldvm = findVmByName(vm.getMoRef());
		    // An existing VM with the same moRef is kept and the passed one is dropped without
		    // notice.
		    if ( oldvm == null ){
		    	_vmByNameKey.put(new NameKey(vm.getMoRef()), vm);
		    	_base.addVm(new NameKey(vm.getMoRef()));
		    }
    	}
    }
    

    public List<VmImpl> getVms() { 
    	// Returns a new list built from a snapshot of the map values, so callers can change the
    	// list without touching the map.
    	VmImpl[] vms = _vmByNameKey.values().toArray(new VmImpl[_vmByNameKey.size()]);
    	ArrayList<VmImpl> vmList = new ArrayList<VmImpl>();
    	for(int i = 0; vms != null && i<vms.length; i++)
    		vmList.add(vms[i]);
    	return vmList;
    }
 
    
    public VmImpl findVmByPK(NameKey pkey) {
        	return (pkey == null)? null : _vmByNameKey.get(pkey);
    }

    public VmImpl findVmByName(String name){
    	return findVmByPK(new NameKey(name));
    }
    
    /**
     * Does the same lookup as findVmByPK.
     */
    public VmImpl findAllVm(NameKey pkey) {
    	return (pkey == null)? null : _vmByNameKey.get(pkey);
    }
    
    public VmImpl updateVm(String vmName, String fullName, String moRef, long memorySize,
	    int cpuCount, long hostId, String ostype, String ipaddr, int powerState) throws Exception {
	// Found by moRef only; every field other than moRef is then overwritten from the arguments.
	VmImpl vm = findVmByPK(new NameKey(moRef));
		if ( vm == null ) {
		    throw new Exception("vm " + moRef +" not found");
		}
		vm.setMemorySize(memorySize);
		vm.setCpuCount(cpuCount);
		vm.setHostId(hostId);
		vm.setOstype(ostype);
		vm.setIpAddress(ipaddr);
		vm.setPowerState(powerState);
		vm.setName(vmName);
		vm.setFullName(fullName);
		vm.setVhost(this);
		return vm;
    }

    /**
     * Unlike removeVm, only the map entry is dropped: the base object's VM key list is left
     * unchanged and no change event fires.
     */
    public void removeEnclosure(NameKey encPK) throws Exception{
    	VmImpl enc = findVmByPK(encPK);
    	if ( enc == null ) {
    		throw new Exception("enclosure " + encPK._name + " not found");
    	}
    	_vmByNameKey.remove(encPK);
    }

    public HostClusterImpl getCluster() {
	return _cluster;
    }

    public void setCluster(HostClusterImpl cluster) {
	_cluster = cluster;
	// Keeps the base object's cluster name in step; passing null clears both.
	_base.setClusterName((cluster == null)? null : cluster.getClusterName());
    }
    
    public ArrayList<String> getAliases() {
    	return _base.getAliases();
        }

    public Set<NameKey> getAllVmPKs() {
    	synchronized(_vmByNameKey) {
    	    // A copy is taken under the lock, so later map changes do not show in the returned
    	    // set.
    	    return new HashSet<NameKey>(_vmByNameKey.keySet());
    	}
    }
    
    /**
     * level indexes VirtualCenterImpl.LIL, and nested lines use level+1, so both must be valid
     * indexes there.
     */
    public String dump(int level){
    	StringBuilder sb = new StringBuilder();
    	String[] LIL = VirtualCenterImpl.LIL;
    	sb.append(LIL[level]+"vHost: "+getMoRef());
    	sb.append(LIL[level]+"Host Name: "+getHostName());
    	    sb.append(LIL[level+1]+"IP Addresses: "+getIpAddressesAsString());
	sb.append(LIL[level+1]+"Mac Addresses: "+getMacAddressesAsString());
	sb.append(LIL[level+1]+"Node wwns: "+getNodeWwnsAsString());
    	    sb.append(LIL[level+1]+"HBAs: "+getHbasAsString());
    	    sb.append(LIL[level+1]+"MultiPath: "+getMultiPath());
	  sb.append(LIL[level+1]+"Connection State: "+getConnState());
	  sb.append(LIL[level+1]+"Power State: "+getPowerState());
    	    sb.append(LIL[level+1]+"OS Type: ");
    	    // Null text fields print as "n/a" instead of "null".
    	    if(getOsType()==null)
    	      sb.append("n/a");
    	    else
    	      sb.append(getOsType());
    	    sb.append(LIL[level+1]+"Vendor: ");
    	    if(getVendor()==null)
        	      sb.append("n/a");
        	    else
      	      sb.append(getVendor());
    	    sb.append(LIL[level+1]+"Model: ");
    	    if(getModel()==null)
    	      sb.append("n/a");
    	    else
    	      sb.append(getModel());
    	    sb.append(LIL[level+1]+"Version: ");
    	    if(getVersion()==null)
      	      sb.append("n/a");
      	    else
        	      sb.append(getVersion());
    	    sb.append(LIL[level+1]+"Aliases: ");
    	    List<String> aliases = getAliases();
    	    if(aliases == null||aliases.size() == 0)
      	      sb.append("n/a");
    	   else
   	    	  for(String alias:aliases){
		       if(alias!=null)
    	     sb.append(alias).append(",");
    	   }
    	    sb.append(LIL[level+1]+"Memory Size: "+getMemorySize());
    	    sb.append(LIL[level+1]+"CPU Count: "+getCpuCount());
    	    sb.append(LIL[level+1]+"CPU Speed Avg: "+getCpuSpeedAvg());
    	    sb.append(LIL[level+1]+"Last Scan Time: "+new Date(getLastScanTime()));
    	    sb.append(dumpVms(level+1));
    	    return sb.toString();
    }

    public String dumpVms(int level){
    	StringBuffer sb = new StringBuffer();
    	// When there are no VMs, "n/a" is appended straight after the count, giving "Num of
    	// Virtual Machines: 0n/a".
    	sb.append(VirtualCenterImpl.LIL[level]+"Num of Virtual Machines: "+getVms().size());
    	List<VmImpl> vms = getVms();
    	if(vms.size() == 0)
    		sb.append("n/a");
    	else{
	    	for(VmImpl vm:vms){
	    		sb.append(vm.dump(level));
	    	}
    	}
    	return sb.toString();
    }
    
    /**
     * Clears only the VM map and returns the removed keys; the base object's key list is not
     * touched here.
     */
    Set<NameKey>  purgeVms() {
    	synchronized(_vmByNameKey) {
    	    Set<NameKey> purged = new HashSet<NameKey>(_vmByNameKey.keySet());
    	    _vmByNameKey.clear();
    	    return purged;
    	}
    }
    
    public void createPhyNics(PhyNic[] pnics) {
    	synchronized(_phynicByNameKey) {
    		// Starts with every current NIC key as a removal candidate; each key seen in the input
    		// is taken off, and whatever remains is dropped at the end.
    		ArrayList<NameKey> prepnics = new ArrayList<NameKey>(_phynicByNameKey.keySet());
    		// Example: current keys A and B, input B and C gives B updated in place, C created and
    		// A removed; a null input removes all NICs.
    		for ( int i=0; pnics!=null && i<pnics.length; i++ ) { 
    			PhyNicImpl pnicImpl = findPhynicByName(pnics[i].getKey());
    	     if (pnicImpl == null) {
    	    	 pnicImpl = new PhyNicImpl(pnics[i]);
			}else{
				// An existing entry keeps its identity; only device name and MAC are refreshed.
				pnicImpl.setDevice(pnics[i].getDevice());
				pnicImpl.setMac(pnics[i].getMac());
			}
    	     pnicImpl.setVhost(this);
    	     _phynicByNameKey.put(new NameKey(pnics[i].getKey()), pnicImpl);
    	     prepnics.remove(new NameKey(pnics[i].getKey()));
    	    }
    		for(NameKey prepnic:prepnics){
    			_phynicByNameKey.remove(prepnic);
    		}
    		// The base object receives the raw input array, including null.
    		_base.setPnic(pnics);
    	}
      }
    
    public PhyNicImpl findPhynicByPK(NameKey pkey) {
    	return (pkey == null)? null : _phynicByNameKey.get(pkey);
    }
    
    public PhyNicImpl findPhynicByName(String name){
    	return findPhynicByPK(new NameKey(name));
    }
    
    public PhyNicImpl[] getPhyNics() {
      return _phynicByNameKey.values().toArray(new PhyNicImpl[_phynicByNameKey.size()]);
    }
    
    /**
     * Returns true only when the stored ip_address column equals the given string exactly; a query
     * failure is logged and returns false.
     */
    public static boolean findVHostByIp(String ip) {
	boolean result = false;
	PreparedStatement stat = null;
	Connection con = null;
	ResultSet rs = null;
	try {
	    con = ConnectionManager.getConnection();
	    stat = con.prepareStatement(QuerySQLByIp);
	    stat.setString(1, ip);
	    rs = stat.executeQuery();
	    if( rs!=null && rs.next() ) {
		result = true;
	    } 
	} catch (SQLException e) {
	    _Logger.error("findVHostByIpOrMac failed",e);
	} finally {
	    DbUtil.close(rs);
	    DbUtil.close(stat);
	    DbUtil.close(con);
	}
	return result;
    }

    /**
     * Rebuilds the links between this host's physical NICs and the Ethernet switch ports they
     * report, then saves them; it needs a DB id, since host, switch and stored links are all
     * looked up by it. Errors for one NIC skip only that NIC, while any other failure rolls back
     * and leaves the list as built so far.
     */
    public void createLanHosts(HostNetworkSystem hns) {
    	if(hns==null)
    		return;
    	HostNetworkInfo hninfo = hns.getNetworkInfo();
    	if (hninfo == null)
    		return;
    	
    	Connection con = null;
    	try
    	{
    		con = ConnectionManager.getConnection();
	   	   	PhysicalNic[] pnics = hninfo.getPnic();
    		// Replaced before the loop, so a failed run leaves a new, possibly partial list.
    		_lanHosts = new ArrayList<LanHostImpl>();
    		// Index of the new links by composite key, used below to match them against stored
    		// rows.
    		Map<String, LanHostImpl> macs = new HashMap<String, LanHostImpl>();
 	   	
    		for (int i=0; i<pnics.length; i++) {
	   		try {
	   			// The hint query takes an array of device names; one NIC is asked about at a time.
	   			String[] device = new String[1];
		   		device[0] = pnics[i].device;
		   		PhysicalNicHintInfo[] nicHintInfos = hns.queryNetworkHint(device);
		   		if (nicHintInfos != null) {
		   			for (int j=0; j<nicHintInfos.length; j++) {
		   				// Hints without switch-port data cannot be linked and are skipped.
		   				if (nicHintInfos[j].connectedSwitchPort == null)
		   					continue;

		   				String name = pnics[i].mac;
		   				if (name==null)
		   					continue;
		   				// The raw MAC is kept as the link name and in the key, while the
		   				// upper-cased form is stored as the MAC.
		   				String mac = name.toUpperCase();
		   				String ip = nicHintInfos[j].connectedSwitchPort.mgmtAddr;
		   				// A missing or all-zero management address cannot identify a switch.
		   				if ((ip==null) || (ip.equals("0.0.0.0")))
		   					continue;
		   				String portId = nicHintInfos[j].connectedSwitchPort.portId;
		   				PhysicalNicIpHint[] ipHints = nicHintInfos[j].subnet;
		   				int vlanId = 0;
		   				if ((ipHints!=null) && (ipHints.length>0))
		   					vlanId = ipHints[0].vlanId;
		   				EthSwitchImpl sw = DCManager.getInstance().findEthSwitchBySwIp(InetAddress.getByName(ip));
		   				if (sw == null)
		   					continue;
		   				long swId = LanHostImpl.getSwitchIdFromIfName(con, sw, portId);
		   				HostImpl host = HostImpl.getHostByVHostId(con, getDBID());
		   				// Skips the port unless the switch interface resolves to a positive id and
		   				// a host record exists for this virtual host.
		   				if ((swId <=0) || (host==null))
		   					continue;
	
		   				// Port names like "Ethernet101/1/1" or "Eth101/1/1" begin with a number
		   				// that, at 100 or above, is read here as a fabric extender id; "Eth1/5"
		   				// gives 1 and keeps the parent switch id.
		   				if (portId.startsWith("Eth")) {
		   					StringTokenizer tokenizer = new StringTokenizer(portId, "/");
		   					if (tokenizer.hasMoreElements()) {
		   						String temp = null;
		   						// "Ethernet" is tested first because it also starts with "Eth";
		   						// the other order would strip only three letters and leave
		   						// "ernet101".
		   						if (portId.startsWith("Ethernet"))
		   							temp = ((String)tokenizer.nextElement()).substring("Ethernet".length());
		   						else if (portId.startsWith("Eth"))
		   							temp = ((String)tokenizer.nextElement()).substring("Eth".length());

		   						if ((temp!=null) && (!temp.equals(""))) {
		   							int fexId = -1;
		   							try {
		   								fexId = Integer.parseInt(temp);
		   							} catch (Exception e) {
		   								_Logger.debug("ifname='" + portId + "', switch='" + sw.getIpAddress() + "'." +
		   										e.getMessage());
		   							}
		   							_Logger.debug("fexID: " + fexId);
		   							if (fexId >= 100) {
		   								PreparedStatement queryStat=null;
		   								ResultSet rs=null;
		   								try {
		   									// Looks up the extender switch attached to the parent
		   									// switch with this extender number.
		   									queryStat = con.prepareStatement("select fs.id, fs.sys_name "
		   											+ "from ethswitch s, ethswitch fs, ethswitch_fex f "
		   											+ "where s.id=? and f.switch_id=s.id and fs.id=f.fex_id and fs.fex_id=?");
		   									queryStat.setLong(1, sw.getDBID());
		   									queryStat.setInt(2, fexId);
		   									rs = queryStat.executeQuery();
		   									if (rs != null)
		   									{
		   										// If several rows come back, the last one's id wins;
		   										// with no rows swId keeps the parent switch id.
		   										while (rs.next()) {
		   											// set the target switchId
		   											swId = rs.getLong(1);
		   											String ethSwName = rs.getString(2);
		   											_Logger.debug("fex switch name: " + ethSwName);
		   										}
		   									} else {
		   										_Logger.debug("Cannot find fex switch with fexID=" + fexId + " for switch '" +
		   												sw.getName() + "'");
		   									}
		   								} catch (SQLException e) {
		   									_Logger.info("Query FEX switch ID and name failed." + e.getMessage());
		   								} finally {
		   									DbUtil.close(rs);
		   									DbUtil.close(queryStat);
		   								}
		   							}
		   						}
		   					}
		   				}

		   				LanHostImpl e = new LanHostImpl(name, "", mac, swId, portId, ip, vlanId, getDBID());
		   				e.setHostId(host.getDBID());
		   				_lanHosts.add(e);
		   				// Two links with the same key both stay in the list, but only the later is
		   				// kept in the map and can receive a stored id.
		   				String key = name+"-"+swId+"-"+portId+"-"+vlanId;
		   				macs.put(key, e);
		   			}
		   		}
	   		}
	   		catch (Exception e)
	   		{
	   			// Any error for this NIC, including a failed name lookup or hint query, drops only
	   			// this NIC's links.
	   			_Logger.debug("get vhost.connectedSwitchPort failed: " + e.getMessage());
	   			continue;
	   		}
    	}
	   	
    		// get the previous entries 
    		List<LanHostImpl> existingLanHosts = LanHostImpl.getLanHostsByVhostId(con, getDBID());
    		if (existingLanHosts != null)
    		{
    			for (LanHostImpl l : existingLanHosts)
    			{
    				String key = l.getName()+"-"+l.getEthSwitchId()+"-"+l.getEthIfName()+"-"+l.getVlan();
    				LanHostImpl e = macs.get(key);
    				if (e != null)
    					e.setDBID(l.getDBID());
		 		}
     		}

	   		// Nothing is written when no NIC produced a link; stored rows are left as they were.
	   		if (_lanHosts != null && !_lanHosts.isEmpty() ) {
	   			LanHostImpl.persistLanHosts(con, _lanHosts);
	   			_Logger.info("persisted vhost.connectedSwitchPort: " + _lanHosts.size());
	   		}
	   	} catch (Exception e) {
	   		_Logger.error("createLanHosts: failed to persist. " + e.getMessage());
	   		try {
	   			if (con != null) {
	   				// The connection is rolled back on failure; an error during rollback is
	   				// ignored so the connection is still closed below.
	   				con.rollback();
	   			}
	   		} catch (Exception ex) {
	   			// Ignore
	   		}
	   	} finally {
	   		DbUtil.close(con);
	   	}
    }
    
}
