/*
 * Wraps a DataStore model object and persists it as a row of data_store through JDBC statements
 * that the caller executes; most getters and setters just delegate to that object. getUpdateSql
 * chooses between insert and update: a zero DBID first triggers a lookup by fabric id and LUN
 * UUID, and a new id is drawn from Sequence only if that lookup finds nothing. The fabric and the
 * virtual center must be set before persisting, because their DB ids fill the fabric_id and
 * vcenter_id columns. Two synchronized in-memory lists hold the linked enclosures and VMs, which
 * this class does not persist, and dump renders everything as indented text.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.vi.model.DataStore;
import com.cisco.dcbu.vi.model.HostSystem;
import com.cisco.dcbu.vi.model.VirtualMachine;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * DB Persistent Implementation Object for DataStore.
 */
public final class DataStoreImpl extends AbstractModelObjectImpl {
	/**
	 * Referencing TableName before its declaration works because it is a compile-time constant, so
	 * its literal is inlined here. This query backs getCheckExistenceSqlStr and matches on
	 * canonical_name alone.
	 */
	static final String QuerySQLByName = "select id, vcenter_id, fabric_id, node_wwn, port_wwn, lun_uuid, lun, scsi_lun, uuid, canonical_name, url, name, free_space, max_filesize, last_scan_time "
			+ "from " + DataStoreImpl.TableName + " where canonical_name=? ";
	/**
	 * checkPreexistRecord uses this query to find a row already stored for the same fabric and LUN
	 * UUID, so a fresh object reuses that row's id instead of inserting a second row; only column
	 * 1, id, is read.
	 */
	static final String QuerySQLByFabricIDLunUuID = "select id, vcenter_id, fabric_id, node_wwn, port_wwn, lun_uuid, lun, scsi_lun, uuid, canonical_name, url, name, free_space, max_filesize, last_scan_time "
			+ "from " + DataStoreImpl.TableName + " where fabric_id=? and lun_uuid=? ";
	/**
	 * The parameter order must match setupInsertStatement: id comes first, then the data columns,
	 * with last_update_time sixteenth.
	 */
	static final String InsertSQL = "insert into " + DataStoreImpl.TableName
			+ "(id, vcenter_id, fabric_id, node_wwn, port_wwn, lun_uuid, lun, scsi_lun, uuid, canonical_name, url, name, free_space, max_filesize, last_scan_time,last_update_time) "
			+ "values(?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?)";
	/**
	 * The data columns are bound in the same order as in InsertSQL without id, which moves to the
	 * sixteenth parameter in the where clause; see setupUpdateStatement.
	 */
	static final String UpdateSQL = "update " + DataStoreImpl.TableName 
			+ " set vcenter_id=?, fabric_id=?, node_wwn=?, port_wwn=?, lun_uuid=?, lun=?, scsi_lun=?, uuid=?, canonical_name=?, url=?, name=?, free_space=?, max_filesize=?, last_scan_time=?, last_update_time=? where id=?";
	static final String DeleteSQL = "delete from " + DataStoreImpl.TableName + " where id=?";

	static final String TableName = "data_store";
	
	static Logger _Logger = LogManager.getLogger("fms.model");
	
	private FabricImpl _fabric;
	private final DataStore _base;
	private VirtualCenterImpl _vc;

	/**
	 * These lists live in memory only. The synchronized wrapper makes single add and contains
	 * calls atomic, but iteration must lock on the list itself, as removeVm and removeEnclosure
	 * do.
	 */
	private transient List<EnclosureImpl> _encls = Collections.synchronizedList(new ArrayList<EnclosureImpl>(3));
	private transient List<VmImpl> _vms = Collections.synchronizedList(new ArrayList<VmImpl>(3));

	public DataStoreImpl(long nwwn, long pwwn, String lunUuid, int lun, String scsiLun, String uuid, String canonicalName) {
		_base = new DataStore(nwwn, pwwn, lunUuid, lun, scsiLun, uuid, canonicalName);
	}
	
	public DataStoreImpl(DataStore vbase) {
		_base = vbase;
	}

	public BaseModelObject getBaseObject() {
		return _base;
	}
	
	public NameKey getDataStorePK(){
		return (NameKey)_base.getPK();
	}
	
	public String getName(){
		return _base.getName();
	}
	
	/**
	 * Copies the id of an existing row with this fabric's id and LUN UUID into the DBID. With no
	 * fabric, no matching row, or a SQLException (printed, not rethrown), the DBID keeps its
	 * current value.
	 */
	void checkPreexistRecord(Connection con) throws SQLException {
		PreparedStatement stat = null;
		ResultSet rs = null;
		
		FabricImpl fabric = getFabric();
		if (fabric == null)
			return;
		try {
			stat = con.prepareStatement(QuerySQLByFabricIDLunUuID);
			stat.setLong(1, fabric.getDBID());
			stat.setString(2, getLunUuid());
			rs = stat.executeQuery();
			if (rs.next()) {
				setDBID(rs.getLong(1));
			}
		}catch(SQLException ex) {
			ex.printStackTrace();
		} finally {
			DbUtil.close(rs); DbUtil.close(stat);
		}
		
	}
	
	/**
	 * Returns a prepared, fully bound statement for the caller to execute and close, or null when
	 * no fabric is set. Example: a new object with DBID 0 whose fabric and LUN UUID pair already
	 * has a row takes that row's id and yields an UPDATE; otherwise it gets a Sequence id and
	 * yields an INSERT.
	 */
	public PreparedStatement getUpdateSql(Connection con) throws DBException, SQLException {
		
		PreparedStatement stat;
		FabricImpl fabric = getFabric();
		if (fabric == null) {
			return null;
		}
		if (getDBID() == 0) {
			checkPreexistRecord(con);
		}
		// The id is checked a second time because checkPreexistRecord may have just set it.
		if (getDBID() == 0) {
			// save new record
			setDBID(Sequence.getSequence().getPK());
			stat = con.prepareStatement(InsertSQL);
			setupInsertStatement(stat);
			return stat;
		}
		// update
		stat = con.prepareStatement(UpdateSQL);
		setupUpdateStatement(stat);
		return stat;
	}

	public String getDBTableName() {
		return TableName;
	}

	public static String getInsertSqlStr() {
		return InsertSQL;
	}

	public static String getUpdateSqlStr() {
		return UpdateSQL;
	}

	public static String getDeleteSqlStr() {
		return DeleteSQL;
	}

	public static String getCheckExistenceSqlStr() {
		return QuerySQLByName;
	}

	/**
	 * Binds all sixteen InsertSQL parameters. setVirtualCenter must have run first because _vc is
	 * dereferenced here, and a missing fabric is stored as -1. The WWNs go in as 8-byte arrays
	 * from valueOf, and last_update_time is the current wall-clock time.
	 */
	public void setupInsertStatement(PreparedStatement stat) throws SQLException {
		if (stat == null)
			return;

		FabricImpl fabric = getFabric();
		stat.setLong(1, getDBID());
		stat.setLong(2, _vc.getDBID());
		stat.setLong(3, fabric == null ? -1 : fabric.getDBID());
		stat.setBytes(4, valueOf(_base.getNwwn()));
		stat.setBytes(5, valueOf(_base.getPwwn()));
		stat.setString(6, _base.getLunUuid());
		stat.setInt(7, _base.getLun());
		stat.setString(8, _base.getScsiLun());
		stat.setString(9, _base.getUuid());
		stat.setString(10, _base.getCanonicalName());
		stat.setString(11, _base.getUrl());
		stat.setString(12, _base.getName());
		stat.setLong(13, _base.getFreeSpace());
		stat.setLong(14, _base.getMaxFileSize());
		stat.setLong(15, _base.getLastScanTime());
		stat.setTimestamp(16, new Timestamp(System.currentTimeMillis()));
	}

	/**
	 * Binds the same values as setupInsertStatement, each shifted down one position, with the row
	 * id bound last for the where clause.
	 */
	public void setupUpdateStatement(PreparedStatement stat) throws SQLException {
		if (stat == null)
			return;

		FabricImpl fabric = getFabric();
		stat.setLong(1, _vc.getDBID());
		stat.setLong(2, fabric == null ? -1 : fabric.getDBID());
		stat.setBytes(3, valueOf(_base.getNwwn()));
		stat.setBytes(4, valueOf(_base.getPwwn()));
		stat.setString(5, _base.getLunUuid());
		stat.setInt(6, _base.getLun());
		stat.setString(7, _base.getScsiLun());
		stat.setString(8, _base.getUuid());
		stat.setString(9, _base.getCanonicalName());
		stat.setString(10, _base.getUrl());
		stat.setString(11, _base.getName());
		stat.setLong(12, _base.getFreeSpace());
		stat.setLong(13, _base.getMaxFileSize());
		stat.setLong(14, _base.getLastScanTime());
		stat.setTimestamp(15, new Timestamp(System.currentTimeMillis()));
		stat.setLong(16, getDBID());
	}

	public void setupCheckExistenceStatement(PreparedStatement stat) throws SQLException {
		if (stat == null)
			return;

		stat.setString(1, _base.getCanonicalName());
	}

	public boolean setPresent(boolean isPresent) {
		boolean wasPresent = _base.isPresent();
		return wasPresent;
	}

	public FabricImpl getFabric() {
		return _fabric;
	}
	
	/**
	 * Splits a long into 8 bytes, most significant first; this is the form stored in node_wwn and
	 * port_wwn and passed to Wwn in dump. Example: 0x0102030405060708L gives {1,2,3,4,5,6,7,8},
	 * since each & 0xff keeps only the low byte after the shift.
	 */
	public static byte[] valueOf(long inm) {
		 byte[] b = new byte[8];
		 b[0] = (byte) ((inm >> 56) & 0xff);
		 b[1] = (byte) ((inm >> 48) & 0xff);
		 b[2] = (byte) ((inm >> 40) & 0xff);
		 b[3] = (byte) ((inm >> 32) & 0xff);
		 b[4] = (byte) ((inm >> 24) & 0xff);
		 b[5] = (byte) ((inm >> 16) & 0xff);
		 b[6] = (byte) ((inm >> 8) & 0xff);
		 b[7] = (byte) (inm & 0xff);
		 return b;
	}
	
	public List<VmImpl> getVms(){
		return Collections.unmodifiableList(_vms);
	}
	
	/**
	 * Rebuilds the links to VmImpl objects by matching names in the base object's VM list against
	 * the VMs of the fabric's type-3 enclosures. It needs a fabric, adds each match once, and
	 * never removes entries that no longer match.
	 */
	public void setVms(){
		ArrayList<VirtualMachine> vmlist = _base.getVms();
		if(vmlist == null)
			return;
		// enclosure type 3 holds the virtual hosts
		EnclosureImpl[] encls = this.getFabric().getEnclosures(3);
		if(encls == null)
			return;
		for(VirtualMachine v : vmlist){
			for(int i=0; i < encls.length; i++){
				List<VmImpl> vms = encls[i] == null ? null : encls[i].getVms();
				if(vms == null)
					continue;
				for(VmImpl vm : vms){
					// A VM with a null name is skipped rather than matched.
					if( (vm.getName() != null) && vm.getName().equals(v.getName()) ){
						if(!_vms.contains(vm))
							_vms.add(vm);
					}
				}
			}			
		}
	}
	
	/**
	 * Removes the VM from the base object first and fires a property change only if that removal
	 * succeeded. It then drops the first VmImpl with the same key from _vms. An unknown key
	 * changes nothing.
	 */
	public void removeVm(NameKey vmPK){
		VirtualMachine vm = _base.findVm(vmPK);
		if(vm == null)
			return;
		
		if(_base.removeVm(vm))
			propertyChanged((short) 1802, vmPK, null);
		if(hasVms()){
			// Iterating a synchronized list needs an explicit lock on it; otherwise a concurrent
			// add could cause a ConcurrentModificationException.
			synchronized(_vms){
				for(Iterator<VmImpl>it = _vms.iterator(); it.hasNext();){
					if( (it.next().getPK()).equals(vmPK) ) {
						it.remove();
						break;
					}
				}
			}
		}
	}
	
	public boolean hasVms(){
		return _vms !=null && _vms.size() != 0;
	}
	
	public List<EnclosureImpl> getEnclosures(){
		return Collections.unmodifiableList(_encls);
	}
	
	/**
	 * Replaces the list outright, so the caller's list is shared from then on, and later adds,
	 * removals and synchronized blocks act on it directly.
	 */
	public void setEnclosures(List<EnclosureImpl> encls) {
		_encls = encls;
	}
	
	public void removeEnclosure(NameKey enclosurePK){
		if(hasEnclosures()){
			synchronized(_encls){
				for(Iterator<EnclosureImpl> it = _encls.iterator(); it.hasNext();){
					if( it.next().getPK().equals(enclosurePK) ) {
						it.remove();
						break;
					}
				}
			}
		}
	}
	
	public void addEnclosure(EnclosureImpl encl){
		if(!_encls.contains(encl))
			_encls.add(encl);
	}
	
	public boolean hasEnclosures(){
		return _encls !=null && _encls.size() != 0;
	}

	public FabricPK getFabricPK() {
		return _base.getFabricPK();
	}

	/**
	 * Acts only when the reference changes, and keeps the base object's fabric key in step with
	 * _fabric, setting the key to null when fabric is null.
	 */
	public void setFabric(FabricImpl fabric) {
		if (_fabric != fabric) {
			_base.getFabricPK();
			FabricPK newKey = fabric == null ? null : fabric.getPK();
			_base.setFabricPK(newKey);
			_fabric = fabric;
		}
	}
	
	public long getNwwn(){
		return _base.getNwwn();
	}
	
	public void setNwwn(long nwwn){
		_base.setNwwn(nwwn);
	}
	
	public long getPwwn(){
		return _base.getPwwn();
	}
	
	public void setPwwn(long pwwn){
		_base.setPwwn(pwwn);
	}
	
	public int getLun(){
		return _base.getLun();
	}
	
	public void setLun(int lun){
		_base.setLun(lun);
	}
	
	public long getFreeSpace(){
		return _base.getFreeSpace();
	}
	
	public void setFreeSpace(long freeSpace){
		_base.setFreeSpace(freeSpace);
	}
	
	public long getMaxFileSize(){
		return _base.getMaxFileSize();
	}
	
	public void setMaxFileSize(long maxFileSize){
		_base.setMaxFileSize(maxFileSize);
	}
	
	public String getUuid(){
		return _base.getUuid();
	}
	
	public void setUuid(String uuid){
		_base.setUuid(uuid);
	}
	
	public String getLunUuid(){
		return _base.getLunUuid();
	}
	
	public void setLunUuid(String lunUuid){
		_base.setLunUuid(lunUuid);
	}
	
	public String getScsiLun(){
		return _base.getScsiLun();
	}
	
	public void setScsiLun(String scsiLun){
		_base.setScsiLun(scsiLun);
	}
	
	public void addHost(HostSystem ht){
		_base.addHost(ht);
	}
	
	public ArrayList<HostSystem> getHosts(){
		return _base.getHosts();
	}
	
	public String getUrl(){
		return _base.getUrl();
	}
	
	public void setUrl(String url){
		_base.setUrl(url);
	}
	
	/**
	 * A VM not yet in _vms is added both to _vms and to the base object. An equal VM already
	 * present is replaced in place by the new instance, and the base object's list is left as it
	 * was.
	 */
	public void addVm(VmImpl vm){
		if(!_vms.contains(vm)){
			_vms.add(vm);
			_base.addVm((VirtualMachine) vm.getBaseObject());
		} else {
			_vms.set(_vms.indexOf(vm), vm);
		}
	}
	
	public void setName(String name){
		_base.setName(name);
	}
	
	public String getCanonicalName(){
		return _base.getCanonicalName();
	}
	
	public VirtualCenterImpl getVirtualCenter(){
		return _vc;
	}
	
	/**
	 * vc must be non-null; the base object records vc's IP address as its virtual center key.
	 */
	public void setVirtualCenter(VirtualCenterImpl vc){
		_base.setVCPK(vc.getIpAddress());
		_vc = vc;
	}
    
    /**
     * level indexes VirtualCenterImpl.LIL as an indent prefix, and child lines use level+1 and
     * level+2, so those indexes must exist. The host and VM lists are sorted in place, which
     * changes their stored order, and an empty list prints n/a instead of a count.
     */
    public String dump(int level) {
        StringBuilder sb = new StringBuilder();
        sb.append(VirtualCenterImpl.LIL[level]).append("dataStore: ").append(_base.getPK())
        
        .append(VirtualCenterImpl.LIL[level+1]).append("lunUuid=").append(getLunUuid())
        .append(VirtualCenterImpl.LIL[level+1]).append("uuid=").append(getUuid())
        .append(VirtualCenterImpl.LIL[level+1]).append("scsiLun=").append(getScsiLun())
        .append(VirtualCenterImpl.LIL[level+1]).append("canonicalName=").append(getCanonicalName())
        .append(VirtualCenterImpl.LIL[level+1]).append("name=").append(getName())
        .append(VirtualCenterImpl.LIL[level+1]).append("freeSpace=").append(getFreeSpace())
        .append(VirtualCenterImpl.LIL[level+1]).append("maxFileSize=").append(getMaxFileSize())
        .append(VirtualCenterImpl.LIL[level+1]).append("url=").append(getUrl())
        .append(VirtualCenterImpl.LIL[level+1]).append("pwwn=").append(new Wwn(DataStoreImpl.valueOf(getPwwn())))
        .append(VirtualCenterImpl.LIL[level+1]).append("nwwn=").append(new Wwn(DataStoreImpl.valueOf(getNwwn())))
        .append(VirtualCenterImpl.LIL[level+1]).append("Num of VHosts: ");
        java.util.List<HostSystem> hosts = _base.getHosts();
        if (hosts.size() == 0) {
            sb.append("n/a");
        } else {
            sb.append(hosts.size());
            Collections.sort(hosts);
            for(HostSystem host : hosts){
            	sb.append(VirtualCenterImpl.LIL[level+2]).append(host.getHostName());
            }
        }
        sb.append(VirtualCenterImpl.LIL[level+1]).append("Num of VMs: ");
        if (_vms.size() == 0) {
            sb.append("n/a");
        } else {
            sb.append(_vms.size());
            Collections.sort(_vms);
            for(VmImpl vm: _vms){
            	sb.append(VirtualCenterImpl.LIL[level+2]).append(vm.getName());
            }
        }
        return sb.toString();
    }
 
}
