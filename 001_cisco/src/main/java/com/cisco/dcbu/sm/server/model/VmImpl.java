/*
 * Wraps a VirtualMachine model object, adding database persistence and links to its host,
 * datastore and guest NICs. Most accessors pass straight through to the wrapped object. setVhost
 * and setDataStore also keep its stored host and datastore keys in step with the linked objects,
 * and setVhost moves the VM between hosts. getUpdateSql looks for an existing vm row by moRef and
 * host id when no DBID is known, then prepares and binds an insert or an update from the wrapped
 * fields.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.vi.model.GuestNic;
import com.cisco.dcbu.vi.model.PhyNic;
import com.cisco.dcbu.vi.model.VirtualMachine;

import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public final class VmImpl extends AbstractModelObjectImpl
{
   /**
    * Selects by moRef and vCenter id, ordered by vhost_id. getCheckExistenceSqlStr returns it and
    * setupCheckExistenceStatement binds it.
    */
   static final String QuerySQLByName = "select id, vcenter_id, vhost_id, name, memory_size, cpucount, os_type, dns_name, ip_address, power_state, heart_beat_status, disk_read_avg, disk_write_avg, moRef, last_scan_time from vm where moref=? and vcenter_id=? order by vhost_id ";
   static final String QuerySQLByVhostIDName = "select id, vcenter_id, vhost_id, name, memory_size, cpucount, os_type, dns_name, ip_address, power_state, heart_beat_status, disk_read_avg, disk_write_avg, moRef, last_scan_time from vm where vhost_id=? and wwn=?";
   /**
    * Used by checkPreexistRecord: matches moRef plus vhost_id to find a row already stored for
    * this VM on this host.
    */
   static final String QueryExistingRecordSQL = "select id, vcenter_id, vhost_id, name, memory_size, cpucount, os_type, dns_name, ip_address, power_state, heart_beat_status, disk_read_avg, disk_write_avg, moRef, last_scan_time from vm where moref=? and vhost_id=? ";
   static final String InsertSQL = "insert into vm(id, vcenter_id, vhost_id, name, full_name, memory_size, cpucount, os_type, dns_name, ip_address, power_state, heart_beat_status, disk_read_avg, disk_write_avg, moRef, last_scan_time,last_update_time) values(?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?)";
   /**
    * Same columns as the insert except id, which moves to the WHERE clause as parameter 17, so
    * every other index is one lower than in the insert.
    */
   static final String UpdateSQL = "update vm set vcenter_id=?, vhost_id=?, name=?, full_name=?, memory_size=?, cpucount=?, os_type=?, dns_name=?, ip_address=?, power_state=?, heart_beat_status=?, disk_read_avg=?, disk_write_avg=?, moref=?, last_scan_time=?, last_update_time=? where id=?";
   static final String DeleteSQL = "delete from vm where id=?";
   static final String TableName = "vm";
   static Logger _Logger = LogManager.getLogger("fms.model");
   
   // Don't mutate _base directly. Instead go through the wrapper functions to make sure that
   // implementation members are consistent with _base.
   private final VirtualMachine _base;
   /**
    * Linked host; setVhost keeps it consistent with the wrapped object's vhost key, and it
    * supplies the vCenter and vhost ids when binding.
    */
   private VHostImpl _vhost;
   private DataStoreImpl _dataStore;
   /**
    * Guest NIC wrappers keyed by a NameKey of the MAC address; createVNics rebuilds the map while
    * holding a lock on it.
    */
   private ConcurrentHashMap<NameKey, GuestNicImpl> _guestnicByNameKey = new ConcurrentHashMap<NameKey, GuestNicImpl>();

   VmImpl(String name, String fullName, String moRef, long memorySize, int cpuCount, String ostype)
   {
      _base = new VirtualMachine(name, fullName, moRef, memorySize, cpuCount, ostype);
   }
   
   VmImpl(String name, String fullName, String moRef, long memorySize, int cpuCount, long hostId,
            String ostype, String ipaddr, int powerState)
   {
      _base = new VirtualMachine(name, fullName, moRef, memorySize, cpuCount, hostId, ostype, ipaddr, powerState);
   }
   
   /**
    * Keeps the given object itself, so changes made through this wrapper are seen by anyone else
    * holding vbase.
    */
   public VmImpl(VirtualMachine vbase)
   {
      _base = vbase;
   }
   
   @Override
   public BaseModelObject getBaseObject() {
      return (_base);
   }
   
   public NameKey getVmPK() {
       return ((NameKey) _base.getPK());
   }
   
   /**
    * Looks for a stored row by moRef and the wrapped host id (not the linked VHostImpl's DBID) and
    * takes that row's id as DBID. If nothing matches, or the query throws (the error is only
    * printed), DBID is left unchanged.
    */
   void checkPreexistRecord(Connection con) throws SQLException {
      PreparedStatement stat = null;
      ResultSet rs = null;
      try {
        stat = con.prepareStatement(QueryExistingRecordSQL);
        stat.setString(1, this.getMoRef());
        stat.setLong(2, this.getHostId());
        rs = stat.executeQuery();
        if (rs.next()) {
           setDBID(rs.getLong(1));
        }
     } catch (SQLException ex) {
        ex.printStackTrace();
     } finally {
        DbUtil.close(rs);
        DbUtil.close(stat);
     }
  }

  @Override
  public PreparedStatement getUpdateSql(Connection con) throws DBException, SQLException {
     // don't store the VM if the fabric is not created yet
     FabricImpl fabric = getFabric();
     // Callers must handle a null statement here.
     if (fabric == null) {
        return null;
     }

     // Checking only while DBID is 0 lets a VM whose row already exists reuse that row's id
     // instead of being inserted a second time.
     if (getDBID() == 0L) {
        checkPreexistRecord(con);
     }
     
     PreparedStatement stat;      
     if (getDBID() == 0L) {
        // The new key has to be set before binding, because setupInsertStatement writes getDBID()
        // into column 1.
        setDBID(Sequence.getSequence().getPK());
        stat = con.prepareStatement(InsertSQL);
        setupInsertStatement(stat);
     } else {
        stat = con.prepareStatement(UpdateSQL);
        setupUpdateStatement(stat);
     }
     return stat;
  }

   @Override
   public String getDBTableName()
   {
      return (TableName);
   }
   
   public static String getInsertSqlStr()
   {
      return (InsertSQL);
   }

   public static String getUpdateSqlStr()
   {
      return (UpdateSQL);
   }
   
   public static String getDeleteSqlStr() {
      return DeleteSQL;
   }

   public static String getCheckExistenceSqlStr()
   {
      return QuerySQLByName;
   }
      
   /**
    * Binds InsertSQL's 17 parameters. vcenter_id and vhost_id become 0 when no host is linked or
    * the host has no vCenter. For example, a VM with a host but no vCenter gets 0 in column 2 and
    * the host's DBID in column 3.
    */
   public void setupInsertStatement(PreparedStatement stat) throws SQLException
   {
      if (stat == null) {
         return;
      }
      stat.setLong(1, getDBID());
      
      if (_vhost != null) {
         VirtualCenterImpl vc = _vhost.getVirtualCenter();
         if (vc != null) {
            stat.setLong(2, vc.getDBID());
         } else {
            stat.setLong(2, 0);//0 for invalid DBID
         }
         stat.setLong(3, _vhost.getDBID());
      } else {
         stat.setLong(2, 0);//0 for invalid DBID
         stat.setLong(3, 0);//0 for invalid DBID
      }            
      stat.setString(4, _base.getName());
      stat.setString(5, _base.getFullName());
      stat.setLong(6, _base.getMemorySize());
      stat.setInt(7, _base.getCpuCount());     
      stat.setString(8, _base.getOstype());
      stat.setString(9, ""); //  dns name is not used
      // The IP string is turned into raw bytes for the binary column: an IPv4 literal gives 4
      // bytes and an IPv6 literal 16. A blank string, or any failure swallowed by the empty catch,
      // stores SQL NULL. A host name instead of a literal may cause a DNS lookup.
      InetAddress ipAddr = null;
      try {
         if (_base.getIpAddress() != null && !_base.getIpAddress().trim().equals("")) {
            ipAddr = InetAddress.getByName(_base.getIpAddress());
         }
      } catch (Exception ex) {
      }
      if (ipAddr != null) {
         stat.setBytes(10, ipAddr.getAddress());
      } else {
         stat.setNull(10, Types.BINARY);
      }
      stat.setInt(11, _base.getPowerState());
      stat.setString(12, _base.getGuestHeartbeatStatus());
      stat.setDouble(13, _base.getDiskReadAvg());
      stat.setDouble(14, _base.getDiskWriteAvg());
      stat.setString(15, _base.getMoRef());
      // last_scan_time is the wrapped object's raw long; last_update_time is the current time when
      // binding.
      stat.setLong(16, _base.getLastScanTime());
      long lastUpdateTime = System.currentTimeMillis();
      stat.setTimestamp(17, new Timestamp(lastUpdateTime));
   }
   
   /**
    * Binds the same values as setupInsertStatement, each one index lower, with the row id last for
    * the WHERE clause. For example, the name goes to 3 here and to 4 in the insert.
    */
   public void setupUpdateStatement(PreparedStatement stat) throws SQLException
   {
      if (stat == null) {
         return;
      }
      if (_vhost != null) {
         VirtualCenterImpl vc = _vhost.getVirtualCenter();
         if (vc != null) {
            stat.setLong(1, vc.getDBID());
         } else {
            stat.setLong(1, 0);//0 for invalid DBID
         }
         stat.setLong(2, _vhost.getDBID());
      } else {
         stat.setLong(1, 0);//0 for invalid DBID
         stat.setLong(2, 0);//0 for invalid DBID
      }            
      stat.setString(3, _base.getName());
      stat.setString(4, _base.getFullName());
      stat.setLong(5, _base.getMemorySize());
      stat.setInt(6, _base.getCpuCount());     
      stat.setString(7, _base.getOstype());
      stat.setString(8, ""); //  dns name is not used
      InetAddress ipAddr = null;
      try {
         if (_base.getIpAddress() != null && !_base.getIpAddress().trim().equals("")) {
            ipAddr = InetAddress.getByName(_base.getIpAddress());
         }
      } catch (Exception ex) {
      }
      if (ipAddr != null) {
         stat.setBytes(9, ipAddr.getAddress());
      } else {
         stat.setNull(9, Types.BINARY);
      }
      stat.setInt(10, _base.getPowerState());
      stat.setString(11, _base.getGuestHeartbeatStatus());
      stat.setDouble(12, _base.getDiskReadAvg());
      stat.setDouble(13, _base.getDiskWriteAvg());
      stat.setString(14, _base.getMoRef());
      stat.setLong(15, _base.getLastScanTime());
      long lastUpdateTime = System.currentTimeMillis();
      stat.setTimestamp(16, new Timestamp(lastUpdateTime));
      stat.setLong(17, getDBID());
   }

   /**
    * Binds QuerySQLByName: the moRef, then the vCenter DBID reached through the linked host, or 0
    * when either link is missing.
    */
   public void setupCheckExistenceStatement(PreparedStatement stat) throws SQLException
   {
      if (stat == null) {
         return;
      }
      stat.setString(1, _base.getMoRef());
      if (_vhost != null) {
         VirtualCenterImpl vc = _vhost.getVirtualCenter();
         if (vc != null) {
            stat.setLong(2, vc.getDBID());
         } else {
            stat.setLong(2, 0);//0 for invalid DBID
         }
      } else {
         stat.setLong(2, 0);//0 for invalid DBID
      }                  
   }
   @Override
   public boolean setPresent(boolean isPresent)
   {
      boolean wasPresent = _base.isPresent();
      return (wasPresent);
   }

   @Override
   public FabricImpl getFabric()
   {
      // TODO: Fabric for VM should be calculated on the fly from VM -> VHostWWN ->
      // VirtualCenter table. For now, always return null until this is real code.
      return null;
   }
   
   public VHostImpl getVhost() {
      return (_vhost);
   }
   
   /**
    * Nothing changes if the old and new host keys are equal per GenUtil.equals, even when a
    * different VHostImpl object is passed. Otherwise the VM is removed from the previous host by
    * its own key and added to the new one, and the new key is recorded. Passing null detaches the
    * VM and clears the key.
    */
   public void setVhost(VHostImpl vhost) {
      NameKey oldVhostPK = _base.getVhostPK();
      NameKey newVhostPK = (vhost == null ? null : (NameKey) vhost.getPK());
      if (GenUtil.equals(oldVhostPK, newVhostPK))
         return;
      
      // If the same host object comes back with a different key, only the stored key is refreshed.
      if (_vhost != vhost) {
         // First remove from old vhost
         if (_vhost != null) {
            _vhost.removeVm((NameKey) _base.getPK());
         }
         // Add to new vhost
         if (vhost != null) {
            vhost.addVm(this);
         }
         _vhost = vhost;
      }
      _base.setVhostPK(newVhostPK);
   }
   
   public DataStoreImpl getDataStore() {
      return (_dataStore);
   }
   
   /**
    * Returns early on equal keys, like setVhost, but keeps no back-link on the datastore. The
    * datastore's name is copied into the wrapped object for dump.
    */
   public void setDataStore(DataStoreImpl dataStore) {
      NameKey oldDataStorePK = _base.getDataStorePK();
      NameKey newDataStorePK = (dataStore == null ? null : (NameKey) dataStore.getPK());
      if (GenUtil.equals(oldDataStorePK, newDataStorePK))
         return;
      
      _dataStore = dataStore;
      _base.setDataStorePK(newDataStorePK);
      _base.setDataStore(dataStore == null ? null : dataStore.getName());
   }
   
   public NameKey getNameKey()
   {
      return (_base.getNameKey());
   }
     
   public String getName()
   {
      return (_base.getName());
   }
   
   public void setName(String name)
   {
      _base.setName(name);
   }

   public String getFullName()
   {
      return (_base.getFullName());
   }

   public void setFullName(String name) {
       _base.setFullName(name);
   }

   public long getMemorySize()
   {
      return (_base.getMemorySize());
   }
   
   public void setMemorySize(long memorySize)
   {
      _base.setMemorySize(memorySize);
   }
   
   public int getCpuCount()
   {
      return (_base.getCpuCount());
   }
   
   public void setCpuCount(int cpuCount)
   {
      _base.setCpuCount(cpuCount);
   }
      
   public int getPowerState() {
      return (_base.getPowerState());
   }
     
   public void setPowerState(int powerState) {
      _base.setPowerState(powerState);
   }

   public String getGuestHeartbeatStatus() {
      return (_base.getGuestHeartbeatStatus());
   }

   public void setGuestHeartbeatStatus(String guestHeartbeatStatus) {
      _base.setGuestHeartbeatStatus(guestHeartbeatStatus);
   }

   public String getOstype() {
      return (_base.getOstype());
   }
   
   public void setOstype(String ostype) {
      _base.setOstype(ostype);
   }

   public String getIpAddress() {
      return (_base.getIpAddress());
   }

   public void setIpAddress(String ipaddress) {
      _base.setIpAddress(ipaddress);
   }

   public String getDnsName() {
      return (_base.getDnsName());
   }
   
   public void setDnsName(String dnsname) {
      _base.setDnsName(dnsname);
   }
   
   public GuestNic[] getVnic() {
      return (_base.getVnic());
   }

   public void setVnic(GuestNic[] vnic) {
      _base.setVnic(vnic);
   }
   
   public List<String> getPnicKeys() {
      return (_base.getPnicKeys());
   }

   public PhyNic[] getPnic() {
      return (_base.getPnic());
   }

   public void setPnic(PhyNic[] pnic) {
      _base.setPnic(pnic);
   }
   
   public long getHostId() {
      return (_base.getHostId());
   }

   public void setHostId(long hostId) {
      _base.setHostId(hostId);
   }
   
   public double getDiskReadAvg() {
      return (_base.getDiskReadAvg());
   }

   public void setDiskReadAvg(double diskReadAvg) {
      _base.setDiskReadAvg(diskReadAvg);
   }

   public double getDiskWriteAvg() {
      return (_base.getDiskWriteAvg());
   }

   public void setDiskWriteAvg(double diskWriteAvg) {
      _base.setDiskWriteAvg(diskWriteAvg);
   }
   
   public long getLastUpdateTime() {
      return (_base.getLastUpdateTime());
   }
   
   public void setLastUpdateTime(long lastUpdateTime) {
      _base.setLastUpdateTime(lastUpdateTime);
   }

   public String getMoRef() {
      return (_base.getMoRef());
   }

   public void setMoRef(String moRef) {
      _base.setMoRef(moRef);
   }
   /**
    * format the VM
    */
   static final String[] LIL = {"\n", "\n\t", "\n\t\t", "\n\t\t\t", "\n\t\t\t\t"};
   /**
    * Uses LIL[level] for the VM line, LIL[level+1] for fields and LIL[level+2] for NIC details, so
    * level must be 0, 1 or 2. Level 3 would index past LIL's five entries and throw
    * ArrayIndexOutOfBoundsException. For example, level 0 puts fields one tab deep and NIC lines
    * two tabs deep.
    */
   public String dump(int level)
   {
      StringBuilder sb = new StringBuilder();
      sb.append(LIL[level]).append("VM : ").append(getMoRef())
        .append(LIL[level+1]).append("Name: ").append(getName())
        .append(LIL[level+1]).append("FullName: ").append(getFullName())
        .append(LIL[level+1]).append("MemorySize: ").append(getMemorySize())
        .append(LIL[level+1]).append("CpuCount: ").append(getCpuCount())
        .append(LIL[level+1]).append("HostId: ").append(getHostId())
        .append(LIL[level+1]).append("OsType: ").append(getOstype())
        .append(LIL[level+1]).append("DnsName: ").append(getDnsName())
        .append(LIL[level+1]).append("IpAddress: ").append(getIpAddress())
        .append(LIL[level+1]).append("GuestHeartbeatStatus: ").append(getGuestHeartbeatStatus())
        .append(LIL[level+1]).append("PowerState: ").append(getPowerState())
        .append(LIL[level+1]).append("DataStore: ").append(_base.getDataStore())
        .append(LIL[level+1]).append("DiskReadAvg: ").append(getDiskReadAvg())
        .append(LIL[level+1]).append("DiskWriteAvg: ").append(getDiskWriteAvg())
        .append(LIL[level+1]).append("LastUpdateTime: ").append(new Date(getLastUpdateTime()));
      
      sb.append(LIL[level+1]).append("Virtual NICs: ");
      GuestNic[] vnics = getVnic();
      if (vnics == null || vnics.length == 0) {
         sb.append(LIL[level+2]).append("n/a");
      } else {
         for (int i=0; i < vnics.length; i++) {
           if (vnics[i] != null) {
             sb.append(LIL[level+2]).append("Network: ").append(vnics[i].getNetwork())
               .append(LIL[level+2]).append("MacAddress: ").append(vnics[i].getMacAddress())
               .append(LIL[level+2]).append("IpAddresses: ");
             // Each address is followed by a comma, the last one included; a null array prints
             // nothing.
             String[] ipAddresses = vnics[i].getIpAddress();
             for (int j=0; ipAddresses != null && j < ipAddresses.length; j++) {
                sb.append(LIL[level+2]).append(ipAddresses[j]).append(",");
             }
            sb.append("\n");
           }
         }
      }
      
      sb.append(LIL[level+1]).append("Host Physical NICs: ");
      PhyNic[] pnics = getPnic();
      if (pnics == null || pnics.length == 0) {
         sb.append(LIL[level+2]).append("n/a");
      } else {
         for (int i=0; i < pnics.length; i++) {
           if (pnics[i] != null) {
             sb.append(LIL[level+2]).append("Device: ").append(pnics[i].getDevice())
               .append(LIL[level+2]).append("Key: ").append(pnics[i].getKey())
               .append(LIL[level+2]).append("MacAddress: ").append(pnics[i].getMac());
           }
           sb.append("\n");
         }
      }
      
      return (sb.toString());
   }

   /**
    * reuse all vnics instances
    */
   public void createVNics(GuestNic[] vnics) {
     // The lock only holds off other createVNics calls. findGuestnicByPK and getVNics do not lock,
     // so they can see a map that is partly rebuilt.
     synchronized (_guestnicByNameKey) {
        // Takes a snapshot of the keys before the rebuild. Each incoming MAC is struck off, and
        // any key left over is dropped. For example, previous {A, B} and incoming [B, C]: B is
        // reused with its network and IPs refreshed, C is created, and A is removed.
        ArrayList<NameKey> prevnics = new ArrayList<NameKey>(_guestnicByNameKey.keySet());
        GuestNicImpl vnicImpl;
        // A null array skips the loop, so all previous NICs are removed and the wrapped array
        // becomes null. A null element throws NullPointerException at getMacAddress.
        for (int i=0; vnics != null && i < vnics.length; i++) {
           vnicImpl = findGuestnicByName(vnics[i].getMacAddress());
           if (vnicImpl == null) {
              vnicImpl = new GuestNicImpl(vnics[i]);
           } else {
              vnicImpl.setNetwork(vnics[i].getNetwork());
              vnicImpl.setIpAddress(vnics[i].getIpAddress());
           }
           vnicImpl.setVM(this);
           _guestnicByNameKey.put(new NameKey(vnics[i].getMacAddress()), vnicImpl);         
           prevnics.remove(new NameKey(vnics[i].getMacAddress()));
        }
        for (NameKey prevnic: prevnics) {
          _guestnicByNameKey.remove(prevnic);
        }
          
        _base.setVnic(vnics);
     }
   }
   
   /**
    * A null key returns null before reaching ConcurrentHashMap.get, which rejects null keys.
    */
   public GuestNicImpl findGuestnicByPK(NameKey pkey){
      return pkey == null ? null : _guestnicByNameKey.get(pkey);
   }
   
   /**
    * The name looked up is the MAC address, the same key createVNics uses.
    */
   public GuestNicImpl findGuestnicByName(String name) {
      return findGuestnicByPK(new NameKey(name));
   }

   
   /**
    * Returns a snapshot array in the map's iteration order, not the order given to createVNics.
    */
   public GuestNicImpl[] getVNics() {
      return (_guestnicByNameKey.values().toArray(new GuestNicImpl[_guestnicByNameKey.size()]));
   }

   public PhyNic[] getPhyNics() {
      return (_base.getPnic());
   }
   
   /**
    * Calls through to the linked host, so setVhost must have linked a non-null host first;
    * otherwise this throws NullPointerException.
    */
   public PhyNicImpl getPhyNic(String pnickey) {
     return (_vhost.findPhynicByName(pnickey));
   }

}
