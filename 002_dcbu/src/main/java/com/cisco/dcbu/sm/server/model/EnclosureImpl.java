/*
 * Keeps the server's in-memory state for one enclosure on top of an EnclosureBase value object and
 * stores it in the enclosure table. Most setters compare the old and new value, write to the base,
 * and then call propertyChanged. That method finds every fabric holding one of the enclosure's end
 * ports and forwards the change to each of them once. End port keys live in the base, while the
 * live EndPortImpl objects sit in a synchronized list, and the add and remove methods update both.
 * Saving goes through getUpdateSql, which looks the record up by name before choosing insert or
 * update; the static loaders rebuild instances from query rows.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.lib.util.StringUtil;
import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.model.EnclosureBase;
import com.cisco.dcbu.sm.common.model.Hba;
import com.cisco.dcbu.sm.common.model.ScsiTarget;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.vi.model.HostSystem;

import java.io.Serializable;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Server-side wrapper around the EnclosureBase class that also handles
 * storing the enclosure in the database.
 */
public final class EnclosureImpl extends AbstractModelObjectImpl
{
   /**
    * Finds enclosure rows whose id is not the enclosure_id of any end_port row. Column 1 is the
    * name and column 2 is the id, and findObsoleteEnclosures reads them in that order.
    */
   final static String QueryObsoleteSQL = "select name, id from enclosure where id not in ( select enclosure_id from end_port) ";
   final static String QuerySQL = "select id, is_virtual, ip_address, name, dm_path, enc_type, last_scan_time from enclosure";
   /**
    * Used by checkPreexistRecord, which reads only column 1 (the id) from the first matching row.
    */
   final static String QuerySQLByName = QuerySQL + " where name=?";
   final static String QuerySQLByID = QuerySQL + " where id=?";
   /**
    * loadDBRecord reads these fourteen columns by position, so their order must not change. The
    * join yields one row per end port in the fabric, so distinct keeps an enclosure with several
    * such ports to a single row.
    */
   final static String QuerySQLByFabricID = "select distinct enclosure.id, enclosure.is_virtual, enclosure.ip_address, enclosure.name, enclosure.dm_path, enclosure.enc_type, enclosure.last_scan_time, enclosure.os_info, enclosure.vendor, enclosure.model, enclosure.version, enclosure.is_vm_host, enclosure.service_profile, enclosure.server_blade " +
                                            " from enclosure, end_port where end_port.enclosure_id=enclosure.id and end_port.fabric_id=?";
   /**
    * The sixteen placeholders are bound in this exact order by setupInsertStatement, with the id
    * first.
    */
   final static String InsertSQL = "insert into enclosure(id,name,is_virtual, ip_address, dm_path, enc_type, last_scan_time, last_update_time, os_info, vendor, model, version, is_vm_host, vhost_id, service_profile, server_blade) values(?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?)";
   /**
    * setupUpdateStatement binds the same fields shifted down by one and puts the id last, at
    * position 16, for the where clause.
    */
   final static String UpdateSQL = "update enclosure set name =?, is_virtual=?, ip_address=?, dm_path=?, enc_type=?, last_scan_time=?, last_update_time=?, os_info=?, vendor=?, model=?, version=?, is_vm_host=?,vhost_id=?, service_profile=?, server_blade=? where id=?";
   final static String TableName = "enclosure";
   
   /**
    * Holds every field that is shown or saved. getBaseObject hands it out, and loadDBRecord writes
    * to it directly.
    */
   private final EnclosureBase _base;
   
   /**
    * Live end port objects that parallel the keys kept in _base. The list's own methods are
    * synchronized, but iterating over it is not, so each loop in this class holds the list's lock.
    * hasEndPorts also copes with this transient field being null.
    */
   private transient List<EndPortImpl> _endports = Collections.synchronizedList(new ArrayList<EndPortImpl>(3));
   /**
    * The linked virtual host. Its DB id is written to vhost_id, or -1 when no host is set.
    */
   private VHostImpl _vhost;

   /**
    * Package-private. loadDBRecord obtains instances through SanManager.createEnclosure, while
    * findObsoleteEnclosures calls this constructor directly.
    */
   EnclosureImpl(String name, InetAddress ipAddress, boolean isVirtual)
   {
      super();
      _base = new EnclosureBase(name, ipAddress, isVirtual);
   }
   
   @Override
   public BaseModelObject getBaseObject()
   {
      return _base;
   }

   public NameKey getEnclosurePK()
   {
      return _base.getEnclosurePK();
   }

   /**
    * Returns null because one enclosure can reach several fabrics; getConnectedFabrics gives that
    * set instead.
    */
   @Override
   public FabricImpl getFabric()
   {
      return null;
   }
   
   /** return FC fabrics that the enclosure is connected to */
   public List<FabricPK> getConnectedFabrics()
   {
      // Collects the distinct non-null fabric keys in end port order. For example, ports in
      // fabrics A, A and none yield [A]. With no end ports the result is the shared immutable
      // empty list, so callers must not add to it.
      List<FabricPK> fpkeys;
      if (hasEndPorts())
      {
         fpkeys = new ArrayList<FabricPK>(5);
         synchronized(_endports)
         {
            for (EndPortImpl ep: _endports)
            {
               FabricPK fpk = ep.getFabricPK();
               if (fpk != null && !fpkeys.contains(fpk))
                  fpkeys.add(fpk);
            }
         }         
      } else {
         fpkeys = Collections.emptyList();
      }
      return fpkeys;
   }

   public String getEnclosureName()
   {
      return _base.getEnclosureName();
   }

   /**
    * Acts only when the base reports a real change. It then calls setEnclosure(this) on each
    * attached end port before raising the 1794 event with the old and new names.
    */
   void setEnclosureName(String newName)
   {
      String oldName = _base.getEnclosureName();
      if (_base.setEnclosureName(newName))
      {
         if (hasEndPorts())
         {
            synchronized(_endports)
            {
               for (EndPortImpl ep: _endports)
                  ep.setEnclosure(this);
            }
         }
         propertyChanged((short) 1794, oldName, newName);
      }
   }

   public String getIpAddress()
   {
      return _base.getIpAddress();
   }

   /**
    * The event is raised only when the base setter returns true. The old address is read first so
    * it can be reported.
    */
   public void setIpAddress(String inetAddr)
   {
      String oldAddr = _base.getIpAddress();
      if (_base.setIpAddress(inetAddr))
         propertyChanged((short) 1796, oldAddr, inetAddr);
   }

   public String getDMPath()
   {
      return _base.getDMPath();
   }

   public void setDMPath(String dmPath)
   {
      String oldPath = getDMPath();
      if (_base.setDMPath(dmPath))
         propertyChanged((short) 1800, oldPath, dmPath);
   }
   
   public String getClusterName()
   {
      return _base.getClusterName();
   }

   /**
    * Unlike the other setters, this one raises no change event.
    */
   public void setCluster(String clusterName)
   {
      _base.setClusterName(clusterName);
   }

   
   public int getType()
   {
      return _base.getType();
   }      
   
   public void setType(int type)
   {
      // The old type is boxed before the base changes so the event carries the previous value.
      Integer oldType = new Integer(_base.getType());
      if (_base.setType(type))
         propertyChanged((short) 1795, oldType, new Integer(type));
   }      

   /**
    * The comparison is done here with GenUtil.equals instead of relying on a base return value.
    * That makes null-to-null a no-op, while null to a value still fires the 1797 event.
    */
   public void setVendor(String vendor)
   {
      if (!GenUtil.equals(_base.getVendor(), vendor))
      {
         String old = _base.getVendor();
         _base.setVendor(vendor);
         propertyChanged((short) 1797, old, vendor);
      }
   }

   public void setModel(String model)
   {
      if (!GenUtil.equals(_base.getModel(), model))
      {
         String old = _base.getModel();
         _base.setModel(model);
         propertyChanged((short) 1798, old, model);
      }
   }

   public void setVersion(String version)
   {
      if (!GenUtil.equals(_base.getVersion(), version))
      {
         String old = _base.getVersion();
         _base.setVersion(version);
         propertyChanged((short) 1799, old, version);
      }
   }

   public boolean isStorage()
   {
      return _base.isStorage();
   }
   
   public boolean isHost()
   {
      return _base.isHost();
   }

   public boolean isVirtual()
   {
      return _base.isVirtual();
   }
   
   public void setOSInfo(String osInfo)
   {
      if (!GenUtil.equals(osInfo, _base.getOSInfo()))
      {
         String oldInfo = _base.getOSInfo();
         _base.setOSInfo(osInfo);
         propertyChanged((short) 1801, oldInfo, osInfo);
      }
   }
   
   public int getNumOfEndPorts()
   {
      return _base.getNumOfEndPorts();
   }

   public List getEndPortPKs()
   {
      return _base.getEndPortPKs();
   }

   public boolean hasEndPort(EndPortImpl ep)
   {
      return _base.hasEndPort(ep.getEndPortPK());
   }
   
   /**
    * A key the base already holds is ignored and raises no event. A new key is reported with a
    * null old value.
    */
   public void addEndPort(WwnKey epPK)
   {
      if (!_base.hasEndPort(epPK))
      {
         _base.addEndPort(epPK);
         propertyChanged((short) 1802, null, epPK);
      }
   }
   
   /**
    * Removing and then adding keeps an EndPortImpl that is already present from being listed
    * twice, and it moves to the end. The type is then derived from this port.
    */
   public void addEndPort(EndPortImpl ep)
   {
      addEndPort(ep.getEndPortPK());
      synchronized (_endports)
      {
         _endports.remove(ep);
         _endports.add(ep);
      }
      calcAndSetType(ep);
      
   }

   /**
    * Acts only while the type is still 31, so the first port or HBA/target call that sets it
    * decides the type and later ports leave it alone. The order of checks matters: a port that is
    * both initiator and target gives 0 before the initiator-only test could give 47. A port
    * matching none of the tests falls through to 47.
    */
   public void calcAndSetType(EndPortImpl endport)
   {
      // Captured so the debug log below fires only when this call actually changed the type.
      int oldType = _base.getType();
      if (_base.getType() == 31)
      {
         if (endport.isInitiatorAndTarget())
         {
            setType(0);
         }
         else if (endport.isIntiator())
         {
            setType(47);
         }
         else if (endport.isTarget())
         {
            setType(0);
         }
         else if (endport.isStorageOnlyVendor())
         {
            setType(0);
         }
         else if (endport.isHostOnlyVendor())
         {
            setType(47);
         }
         else
         { // set type as HBA for types that are not specified.
            setType(47);
            FabricImpl._Logger.info(this + " set as HBA for an ambiguous endport device:" + endport.toPrint() + ", vendor:" + endport.getVendor() );
         }
         
         if (oldType != _base.getType())
            if (FabricImpl._Logger.isDebugEnabled())
               FabricImpl._Logger.debug(this + " set type as :" + _base.getTypeName() + " , endport:" + endport.toPrint() + ", vendor:" + endport.getVendor() );
            
      }
   }
   
   /**
    * Does anything only if the base held the key. It then raises the removal event and drops the
    * first EndPortImpl whose getPK equals the key, holding both this object's lock and the list's
    * lock.
    */
   public synchronized void removeEndPort(WwnKey epPK)
   {
      if (_base.removeEndPort(epPK))
      {
         propertyChanged((short) 1802, epPK, null);
         if(hasEndPorts())
         {
            synchronized (_endports)
            {
               for (Iterator<EndPortImpl> it = _endports.iterator(); it.hasNext();)
               {
                  EndPortImpl ep = it.next();
                  if (ep.getPK().equals(epPK))
                  {
                     it.remove();
                     break;
                  }
               }
            }
         }
      }
   }

   /**
    * A read-only view backed by the live list, not a snapshot, so later adds and removes show
    * through it.
    */
   public List<EndPortImpl> getEndPorts()
   {
      return Collections.unmodifiableList(_endports);
   }

   public boolean hasEndPorts()
   {
      // The null test covers the transient list being absent, so callers can use this guard before
      // locking _endports.
      return _endports != null && _endports.size() != 0; 
   }
   
   /**
    * Removes the port from both the base keys and the live list without raising an event and
    * without taking the locks that removeEndPort takes.
    */
   void dereferenceEndPort(EndPortImpl ep)
   {
      _base.removeEndPort(ep.getEndPortPK());
      _endports.remove(ep);
   }

   /**
    * The old array is read first so the event can carry it. A change is reported if the base says
    * the HBA was added, or if the HBA itself is flagged as changed. Either way, a type still at 31
    * becomes 47.
    */
   public void addHba(Hba hba)
   {
      Hba[] oldHbas = _base.getHbas();
      if (_base.addHba(hba) || hba.isChanged())
         propertyChanged((short) 1804, oldHbas, _base.getHbas());
      
      if (getType() == 31)
         setType(47);
   }
   
   public Hba[] getHbas()
   {
      return _base.getHbas();
   }
   
   public void setHbas(Hba[] hbas)
   {
      _base.setHbas(hbas);
   }
   
   public ScsiTarget getScsiTarget()
   {
      return _base.getScsiTarget();
   }

   /**
    * Only a target that differs from the current one is stored and reported. After that, a type
    * still at 31 becomes 0.
    */
   public void setScsiTarget(ScsiTarget target)
   {
      ScsiTarget oldTarget = _base.getScsiTarget();
      if (!GenUtil.equals(target, oldTarget))
      {
         _base.setScsiTarget(target);
         propertyChanged((short) 1803, oldTarget, _base.getScsiTarget());
         if (_base.getType() == 31)
            setType(0);
      }
   }
   
   public String getName()
   {
      return _base.getName();
   }
   

   /**
    * Returns true when there are no end ports, or when every end port has disappeared since
    * lastScanTime. The first port still present returns false at once; for example, ports [gone,
    * present] give false.
    */
   @Override
   public boolean hasDisappeared(long lastScanTime)
   {
      if (hasEndPorts())
      {
         synchronized (_endports)
         {
            for (Iterator it = _endports.iterator(); it.hasNext();)
            {
               EndPortImpl ep = (EndPortImpl) it.next();
               if (!ep.hasDisappeared(lastScanTime))
               {
                  return false;
               }
            }
         }
         return true;
      }
      return true;
   }
   
   /**
    * Returns true as soon as any end port reports it reappeared since lastScanTime. An enclosure
    * with no end ports returns false.
    */
   @Override
   public boolean hasReappeared(long lastScanTime)
   {
      if (hasEndPorts())
      {
         synchronized (_endports)
         {
            for (Iterator it = _endports.iterator(); it.hasNext();)
            {
               EndPortImpl ep = (EndPortImpl) it.next();
               if (ep.hasReappeared(lastScanTime))
               {
                  return true;
               }
            }
         }
      }
      return false;
   }

   /**
    * Scans the live end ports for one whose fabric key equals fabricPK. Ports with a null fabric
    * key are skipped.
    */
   public boolean connectedToFabric(FabricPK fabricPK)
   {
      if (hasEndPorts())
      {
         synchronized (_endports)
         {
            for (Iterator it = _endports.iterator(); it.hasNext();)
            {
               EndPortImpl ep = (EndPortImpl) it.next();
               FabricPK fpk = ep.getFabricPK();
               if (fpk != null && fpk.equals(fabricPK))
                  return true;
            }
         }
      }
      return false;
   }

   /**
    * The XOR is true only when the requested state differs from the current one, so a repeated
    * call raises no event. The return value is the previous state, not whether anything changed.
    */
   @Override
   public boolean setPresent(boolean isPresent)
   {
      boolean wasPresent = _base.isPresent();
      if (wasPresent ^ isPresent)
      {
         _base.setPresent(isPresent);
         propertyChanged((short) 1793, wasPresent, isPresent);
      }
      return wasPresent;
   }
   

   @Override
   protected void propertyChanged(short propId, Serializable oldValue,
         Serializable newValue) {
      
      // notify each fabric that holds one of the enclosure's end ports,
      // once per fabric
      
      ArrayList<FabricImpl> fabrics = new ArrayList<FabricImpl>();
      // With no fabric keys there is nobody to notify, so the change is dropped without
      // forwarding.
      FabricPK[] fPKs = SanManager.getInstance().getFabricPKs();
      if (fPKs == null) {
         return;
      }
      // Walks the base's end port keys rather than the live list, and tries each key against each
      // fabric. The cost is keys times fabrics. The fabrics list ensures a fabric holding several
      // of the enclosure's ports gets each change only once.
      for (Iterator<WwnKey> it = _base.getEndPortPKs().iterator();it.hasNext();)
      {
         WwnKey epPK = it.next();
         for(int i=0;i< fPKs.length;i++) {
               EndPortImpl epImpl = SanManager.getInstance().findEndPort(epPK,	fPKs[i]);
               FabricImpl fabric;	
               if (epImpl != null && (fabric = epImpl.getFabric()) != null
               && !fabrics.contains(fabric))
               {
                  fabrics.add(fabric);	
                  fabric.modelObjectChanged(_base.getPK(), propId, oldValue,
                     newValue);
               }
               }
               }
   }

   
   /**
    * level indexes FabricImpl.LIL, and the end port lines use level+1, so both must be valid
    * indexes. Null fields print as "none". The HBA section appears only for hosts and the SCSI
    * section only for storage.
    */
   public String dump(int level)
   {
      StringBuffer sb = new StringBuffer(50);
      sb.append(FabricImpl.LIL[level]).append(_base.getEnclosureName());
      sb.append(FabricImpl.LIL[level]).append("type: ").append(_base.getTypeName());
      sb.append(FabricImpl.LIL[level]).append("IP: ").append(_base.getIpAddress() == null? "none" : _base.getIpAddress());
      sb.append(FabricImpl.LIL[level]).append("path: ").append(_base.getDMPath() == null? "none" : _base.getDMPath());
      sb.append(FabricImpl.LIL[level]).append("OS: ").append(_base.getOSInfo() == null? "none" : _base.getOSInfo());
      
      sb.append(FabricImpl.LIL[level]).append("NxPort: ");
      for (Iterator it = _base.getEndPortPKs().iterator(); it.hasNext();)
      {
         WwnKey ep = (WwnKey)it.next();
         sb.append(FabricImpl.LIL[level+1]).append(ep);
      }

      if (_base.isHost())
      {
         sb.append(FabricImpl.LIL[level]).append("HBA: ");
         Hba[] hs = _base.getHbas();
         if (hs == null)
         {
            sb.append("none");
         }
         else
         {
            for (Hba hba: hs)
            {
               sb.append("\n").append(StringUtil.indentLines(hba.toString()));
            }
         }
      }
      if (_base.isStorage())
      {
         sb.append(FabricImpl.LIL[level]).append("SCSI target: ");
         ScsiTarget tinfo = _base.getScsiTarget();
         if (tinfo == null)
         {
            sb.append("none");
         }
         else
         {
            sb.append(FabricImpl.LIL[level+1]).append(tinfo);
         }
      }
      return sb.toString();
   }
   
   /**
    * Adopts the id of the first row with this enclosure's name, so a stored record under that name
    * is updated rather than duplicated. An SQL error while querying is printed and swallowed,
    * leaving the DB id unchanged. A failure in prepareStatement, before the try, still reaches the
    * caller.
    */
   void checkPreexistRecord(Connection con) throws SQLException
   {
      PreparedStatement stat = null;
      ResultSet rs = null;
      stat = con.prepareStatement(QuerySQLByName);
      try
      {
         stat.setString(1,getEnclosureName());
         rs = stat.executeQuery();
         if(rs.next())
         {
            setDBID(rs.getLong(1));
         }
      }
      catch(SQLException ex)
      {
         ex.printStackTrace();
         return;
      }
      finally
      {
         DbUtil.close(rs);
         DbUtil.close(stat);
      }
   }

   @Override
   public PreparedStatement getUpdateSql(Connection con) throws DBException,
         SQLException {
      PreparedStatement stat;
      // A DB id of 0 means the object is not yet linked to a row. The name lookup runs before a
      // new id is allocated.
      if (getDBID() == 0)
      {
         checkPreexistRecord(con);  
      }
            
      if(getDBID() == 0)
      {
         // The new sequence id must be set before setupInsertStatement, because that method binds
         // getDBID to column 1. The caller must execute and close the returned statement.
         setDBID(Sequence.getSequence().getPK());
         stat = con.prepareStatement(InsertSQL);
         setupInsertStatement(stat);
      }
      else
      {
         stat = con.prepareStatement(UpdateSQL);
         setupUpdateStatement(stat);
      }
      return stat;
   }

   @Override
   public String getDBTableName() {
      return TableName;
   }
   
   /** get a list of obsolete EnclosureImpl which are not connected to any end port */
   public static List<EnclosureImpl> findObsoleteEnclosures()
   {
      Connection con = null;
      PreparedStatement stat = null;
      ResultSet rs = null;							
      List<EnclosureImpl> al = null;

      al = new ArrayList<EnclosureImpl>();
      
      try
      {
         con = ConnectionManager.getConnection();
         stat = con.prepareStatement(QueryObsoleteSQL);
         rs = stat.executeQuery();
         EnclosureImpl impl;
         while(rs.next())
         {
            impl = new EnclosureImpl(rs.getString(1), null, false);
            impl.setDBID(rs.getLong(2));
            al.add(impl);
         }
      }
      catch(SQLException ex)
      {
         FabricImpl._Logger.error("findObsoleteEnclosures", ex);
      }
      finally
      {
         DbUtil.close(rs);
         DbUtil.close(stat);
         DbUtil.close(con);
      }
      return al;
   }
   
   /**
    * Loads every enclosure with an end port in this fabric and adds each one to the fabric. On
    * SQLException the trace is printed and null is returned, so callers must handle null.
    */
   public static ArrayList loadFromDB(FabricImpl fabric) throws SQLException
   {
      Connection con = null;
      PreparedStatement stat = null;
      ResultSet rs = null;
      ArrayList al;
      
      try
      {
         con = ConnectionManager.getConnection();
         stat = con.prepareStatement(QuerySQLByFabricID);
         stat.setLong(1,fabric.getDBID());
         rs = stat.executeQuery();
         al = loadDBRecord(rs);
         
         // Adds the loaded enclosures to the fabric from the last row to the first.
         for (int i = al.size()-1; i >= 0; i--)
         {
            fabric.addEnclosure((EnclosureImpl)al.get(i));
         }
      
         return al;
      }
      catch(SQLException ex)
      {
         ex.printStackTrace();
      }
      finally
      {
         DbUtil.close(rs);
         DbUtil.close(stat);
         DbUtil.close(con);
      }
      return null;
   }   

   
   
   /**
    * Reads columns by position, so the result set must have QuerySQLByFabricID's fourteen-column
    * shape. Rows with id 0 are skipped. Fields are written straight to _base, bypassing the
    * setters, so loading raises no change events.
    */
   public static ArrayList loadDBRecord(ResultSet rs) throws SQLException
   {
      ArrayList<EnclosureImpl> al = new ArrayList<EnclosureImpl>();

      while(rs.next())
      {
         if(rs.getLong(1) == 0) continue;
         
         InetAddress ipAddr = null;
         // The IP address is stored as text; it is applied to the base after creation.
         String ipAddrStr = rs.getString(3);
         
         EnclosureImpl encImpl = SanManager.getInstance().createEnclosure(
               rs.getString(4),
               ipAddr, 
               rs.getBoolean(2));
         
            
         // Setting the stored id means a later getUpdateSql issues an update instead of an insert.
         encImpl.setDBID(rs.getLong(1));
         if (ipAddrStr != null)
            encImpl._base.setIpAddress(ipAddrStr);
         encImpl._base.setDMPath(rs.getString(5));
         encImpl._base.setType(rs.getInt(6));
         encImpl._base.setLastScanTime(rs.getLong(7));
         encImpl._base.setOSInfo(rs.getString(8));
         encImpl._base.setVendor(rs.getString(9));
         encImpl._base.setModel(rs.getString(10));
         encImpl._base.setVersion(rs.getString(11));
         encImpl._base.setVmHost(rs.getBoolean(12));
         encImpl._base.setServiceProfile(rs.getString(13));
         encImpl._base.setServerBlade(rs.getString(14));
         al.add(encImpl);
      }
      return al;
   }
   
   public static String getInsertSqlStr()
   {
      return InsertSQL;
   }

   public static String getUpdateSqlStr()
   {
      return UpdateSQL;
   }
   public static String getCheckExistenceSqlStr()
   {
      return QuerySQLByName;
   }

   /**
    * A null statement is ignored. last_update_time is always the current clock, and vhost_id is -1
    * when no virtual host is linked.
    */
   public void setupInsertStatement(PreparedStatement stat) throws SQLException
   {
      if (stat == null)
         return;
      
      stat.setLong(1, getDBID());
      stat.setString(2,getEnclosureName());
      stat.setBoolean(3, _base.isVirtual());
      stat.setString(4, _base.getIpAddress());
      stat.setString(5, getDMPath());
      stat.setInt(6, _base.getType());
      stat.setLong(7, _base.getLastScanTime());
      stat.setTimestamp(8, new Timestamp(System.currentTimeMillis()));
      stat.setString(9, _base.getOSInfo());
      stat.setString(10, _base.getVendor());
      stat.setString(11, _base.getModel());
      stat.setString(12, _base.getVersion());
      stat.setBoolean(13, _base.isVmHost());
      stat.setLong(14, _vhost == null? -1 : _vhost.getDBID());
      stat.setString(15, _base.getServiceProfile());
      stat.setString(16, _base.getServerBlade());
   }
   
   /**
    * Binds the same values as the insert, shifted down by one place, with the id last at position
    * 16 for the where clause.
    */
   public void setupUpdateStatement(PreparedStatement stat) throws SQLException
   {
      if (stat == null)
         return;
      
      stat.setString(1, getEnclosureName());
      stat.setBoolean(2, _base.isVirtual());
      stat.setString(3, _base.getIpAddress());
      stat.setString(4, getDMPath());
      stat.setInt(5, _base.getType());
      stat.setLong(6, _base.getLastScanTime());
      stat.setTimestamp(7, new Timestamp(System.currentTimeMillis()));
      stat.setString(8, _base.getOSInfo());
      stat.setString(9, _base.getVendor());
      stat.setString(10, _base.getModel());
      stat.setString(11, _base.getVersion());
      stat.setBoolean(12, _base.isVmHost());
      stat.setLong(13, _vhost == null? -1 : _vhost.getDBID());
      stat.setString(14, _base.getServiceProfile());
      stat.setString(15, _base.getServerBlade());
      stat.setLong(16,getDBID());                           
   }

   /**
    * Binds only the name, matching the single placeholder of QuerySQLByName.
    */
   public void setupCheckExistenceStatement(PreparedStatement stat) throws SQLException
   {
      if (stat == null)
         return;
      
      stat.setString(1, getEnclosureName());
   }

   /**
    * These hardware and VM-host accessors pass straight through to the base and raise no change
    * events.
    */
   public long getMemorySize()
   {
      return _base.getMemorySize();
   }
   public void setMemorySize(long memorySize)
   {
      _base.setMemorySize(memorySize);      
   }
   public short getCpuCount()
   {
      return _base.getCpuCount();
   }
   public void setCpuCount(short cpuCount)
   {
      _base.setCpuCount(cpuCount);
   }
   public long getCpuSpeedAvg()
   {
      return _base.getCpuSpeedAvg();
   }
   public void setCpuSpeedAvg(long cpuSpeedAvg)
   {
      _base.setCpuSpeedAvg(cpuSpeedAvg);
   }
   public boolean isVmHost()
   {
      return _base.isVmHost();
   }
   public void setVmHost(boolean isVmHost)
   {
      _base.setVmHost(isVmHost);
   }

   public VHostImpl getVhost()
   {
      return _vhost;
   }
   

   /**
    * Covers three cases. If both the old and new hosts are null, it returns with nothing changed.
    * If the host keys differ, including when one side is null, the base's HostSystem is replaced
    * and event 1809 is raised. If the keys match, each field is copied into the existing
    * HostSystem and every changed field raises its own event. After the last two cases, the VM
    * count is recomputed and the new host is kept.
    */
   public void setVhost(VHostImpl vhost)
   {
      NameKey oldHsPK = _vhost == null? null:(NameKey)_vhost.getPK();
      NameKey newHsPK = vhost == null? null:(NameKey)vhost.getPK();
      
      if ((_vhost == null) && (vhost == null))
      {
         return;
      }
      if (!GenUtil.equals(oldHsPK, newHsPK))
      {
         _base.setVHost(vhost == null? null: (HostSystem) vhost.getBaseObject());

         propertyChanged((short) 1809,
               _vhost == null? null : _vhost.getBaseObject(),
               vhost == null? null : vhost.getBaseObject());
      }
      else
      {

         //now compare individual fields.
         HostSystem hs = _base.getVHost();
         // Returning here skips setNumVms and leaves _vhost at its old value.
         if (hs == null) 
         {
            FabricImpl._Logger.info(this + " HostSystem is null");
            return;
         }
         setOsType(hs, hs.getOsType(), vhost.getOsType());
         setVendor(hs, hs.getVendor(), vhost.getVendor());
         setVersion(hs, hs.getVersion(), vhost.getVersion());
         setModel(hs, hs.getModel(), vhost.getModel());
         setMemorySize(hs, hs.getMemorySize(), vhost.getMemorySize());
         setCpuCount(hs, hs.getCpuCount(), vhost.getCpuCount());
         setCpuSpeedAvg(hs, hs.getCpuSpeedAvg(), vhost.getCpuSpeedAvg());
         setHostName(hs, hs.getHostName(), vhost.getHostName());
         setHostFullName(hs, hs.getHostFullName(), vhost.getHostFullName());
         setVmPKs(hs, hs.getVmPKs(), vhost.getVmPKs());
         setIpAddresses(hs, hs.getIpAddresses(), vhost.getIpAddresses());
         setMacAddresses(hs, hs.getMacAddresses(), vhost.getMacAddresses());
         setAliases(hs, hs.getAliases(), vhost.getAliases());
         setMultiPath(hs, hs.getMultiPath(), vhost.getMultiPath());
         setClusterName(hs, hs.getClusterName(), vhost.getClusterName());
         setVCPK(hs, hs.getVCPK(), vhost.getVCPK());
         setPowerState(hs, hs.getPowerState(), vhost.getPowerState());
         setConnState(hs, hs.getConnState(), vhost.getConnState());
      }
      
      setNumVms();
      
      _vhost = vhost;

   }
   
   
   /**
    * Returns null, not an empty list, when no virtual host is linked.
    */
   public List<VmImpl> getVms()
   {
      return _vhost == null? null : _vhost.getVms();
   }
   
   /**
    * Each of these helpers compares the old value with the new one, writes only a changed value
    * into the HostSystem, and reports it under its own event id.
    */
   private void setOsType(HostSystem hs, String oldOsType, String newOsType)
   {

      if (!GenUtil.equals(oldOsType, newOsType))
      {
         hs.setOsType(newOsType);
         propertyChanged((short) 3841, 
                         oldOsType, newOsType);
      }
   }
   
   private void setVendor(HostSystem hs, String oldVendor, String newVendor)
   {

      if (!GenUtil.equals(oldVendor, newVendor))
      {
         hs.setVendor(newVendor);
         propertyChanged((short) 3842, 
                         oldVendor, newVendor);
      }
   }
   
   private void setVersion(HostSystem hs, String oldVersion, String newVersion)
   {

      if (!GenUtil.equals(oldVersion, newVersion))
      {
         hs.setVersion(newVersion);
         propertyChanged((short) 3843, 
                         oldVersion, newVersion);
      }
      
   }
   
   private void setModel(HostSystem hs, String oldModel, String newModel)
   {

      if (!GenUtil.equals(oldModel, newModel))
      {
         hs.setModel(newModel);
         propertyChanged((short) 3844, 
                         oldModel, newModel);
      }
      
   }
   
   /**
    * Primitive values are boxed because propertyChanged takes Serializable arguments.
    */
   private void setMemorySize(HostSystem hs, long oldMSize, long newMSize)
   {
      if (oldMSize != newMSize)
      {
         hs.setMemorySize(newMSize);
         propertyChanged((short) 3845, 
                         new Long(oldMSize), new Long(newMSize));
      }
      
   }
   
   private void setCpuCount(HostSystem hs, short oldCpuCount, short newCpuCount)
   {
      if (oldCpuCount != newCpuCount)
      {
         hs.setCpuCount(newCpuCount);
         propertyChanged((short) 3846, 
                         new Short(oldCpuCount), new Short(newCpuCount));
      }
      
   }
   
   private void setCpuSpeedAvg(HostSystem hs, long oldCpuSpeedAvg, long newCpuSpeedAvg)
   {
      if (oldCpuSpeedAvg != newCpuSpeedAvg)
      {
         hs.setCpuSpeedAvg(newCpuSpeedAvg);
         propertyChanged((short) 3847, 
                         new Long(oldCpuSpeedAvg), new Long(newCpuSpeedAvg));
      }
      
   }
   
   private void setHostName(HostSystem hs, String oldHostName, String newHostName)
   {

      if (!GenUtil.equals(oldHostName, newHostName))
      {
         hs.setHostName(newHostName);
         propertyChanged((short) 3848, 
                         oldHostName, newHostName);
      }
      
   }

   private void setHostFullName(HostSystem hs, String oldHostFullName, String newHostFullName)
   {

      if (!GenUtil.equals(oldHostFullName, newHostFullName))
      {
         hs.setHostFullName(newHostFullName);
         propertyChanged((short) 3849, 
                         oldHostFullName, newHostFullName);
      }
      
   }

   /**
    * The key lists are cast to Serializable for the event, so the list classes passed in must
    * implement it.
    */
   private void setVmPKs(HostSystem hs, List<NameKey> oldVmPKs, List<NameKey> newVmPKs)
   {
      if (!GenUtil.equals(oldVmPKs, newVmPKs))
      {
         hs.setVms(newVmPKs);
         propertyChanged((short) 3850, 
                         (Serializable)oldVmPKs, 
          	       (Serializable) newVmPKs);
      }
      
   }

   private void setIpAddresses(HostSystem hs, ArrayList<String> oldIpAddresses, 
         ArrayList<String> newIpAddresses)
   {
      if (!GenUtil.equals(oldIpAddresses, newIpAddresses))
      {
         hs.setIpAddresses(newIpAddresses);
         propertyChanged((short) 3851, 
               oldIpAddresses, newIpAddresses);
      }
      
   }

   private void setMacAddresses(HostSystem hs, ArrayList<String> oldMacAddresses, 
         ArrayList<String> newMacAddresses)
   {
      if (!GenUtil.equals(oldMacAddresses, newMacAddresses))
      {
         hs.setMacAddresses(newMacAddresses);
         propertyChanged((short) 3852, 
               oldMacAddresses, newMacAddresses);
      }
      
   }

   private void setAliases(HostSystem hs, ArrayList<String> oldAliases, 
         ArrayList<String> newAliases)
   {

      if (!GenUtil.equals(oldAliases, newAliases))
      {
         hs.setAliases(newAliases);
         propertyChanged((short) 3853, 
               oldAliases, newAliases);
      }
      
   }

   private void setMultiPath(HostSystem hs, String oldMultipath, 
         String newMultipath)
   {

      if (!GenUtil.equals(oldMultipath, newMultipath))
      {
         hs.setMultiPath(newMultipath);
         propertyChanged((short) 3854, 
                         oldMultipath, newMultipath);
      }
      
   }     

   private void setClusterName(HostSystem hs, String oldCluster, 
         String newCluster)
   {

      if (!GenUtil.equals(oldCluster, newCluster))
      {
         hs.setClusterName(newCluster);
         propertyChanged((short) 3855, 
                         oldCluster, newCluster);
      }
           
   }     

   private void setVCPK(HostSystem hs, InetAddress oldVcPK, 
         InetAddress newVcPK)
   {
      if (!GenUtil.equals(oldVcPK, newVcPK))
      {
         hs.setVCPK(newVcPK);
         propertyChanged((short) 3856, 
               oldVcPK, newVcPK);
      }
      
   }  

   private void setPowerState(HostSystem hs, int oldPowerState, 
         int newPowerState)
   {
      if (oldPowerState != newPowerState)
      {
         hs.setPowerState(newPowerState);
         propertyChanged((short) 3857, 
                         new Integer(oldPowerState), new Integer(newPowerState));
      }
      
      
   }

   private void setConnState(HostSystem hs, int oldConnState, 
         int newConnState)
   {
      if (oldConnState != newConnState)
      {
         hs.setConnState(newConnState);
         propertyChanged((short) 3858, 
                         new Integer(oldConnState), new Integer(newConnState));
      }
         
   }
   
   /**
    * Counts the VM keys of the base's HostSystem, giving 0 when there is no host or no key list.
    * For example, three keys give 3. Event 1806 fires only if the base reports that the stored
    * count changed.
    */
   private void setNumVms()
   {
      int numVms = -1;
      HostSystem hs = _base.getVHost();
      if (hs == null) 
      {
         numVms = 0;
      }
      else 
      {
         numVms = hs.getVmPKs() == null ? 0 : hs.getVmPKs().size();
      }
      Integer oldNumVms = new Integer(_base.getNumVms());
      if (_base.setNumVms(numVms))
      {
         propertyChanged((short) 1806, oldNumVms, new Integer(numVms));
      }
      
   }   
   
   public String getServiceProfile()
   {
      return _base.getServiceProfile();
   }
   
   /**
    * The old profile is read first, and the event is raised only when the base setter reports a
    * change.
    */
   public void setServiceProfile(String serviceProfile)
   {
      String oldServiceProfile = _base.getServiceProfile();
      if (_base.setServiceProfile(serviceProfile))
      {
         propertyChanged((short) 1807, 
               oldServiceProfile, serviceProfile);
      }
   
   }

   public String getServerBlade()
   {
      return _base.getServerBlade();
   }
   
   /**
    * Follows the same rule as setServiceProfile: read the old value, then report only a real
    * change, here as event 1808.
    */
   public void setServerBlade(String serverBlade)
   {
      String oldServerBlade = _base.getServerBlade();
      if (_base.setServerBlade(serverBlade))
      {
         propertyChanged((short) 1808, 
               oldServerBlade, serverBlade);
      }
   }
   
   /**
    * Returns the count last stored by setNumVms or the base, not a fresh count from the host.
    */
   public int getNumVms()
   {
      return _base.getNumVms();
   }
 
}
