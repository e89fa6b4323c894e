/*
 * Reads and writes rows of the PM_EXTRAOID table, each describing one extra value to collect from
 * one switch: name, display name, type, fabric or LAN id, switch IP, switch name and switch id. An
 * instance wraps a PmExtraOidBase, which holds the DB id, and getUpdateSql turns that base into an
 * insert or an update. When the id is 0, getUpdateSql first looks for an existing row. Static
 * helpers turn rows into instances through loadDBRecord, delete or re-key rows by fabric, switch
 * or seed, and build CPU and Memory entries for the switches of a LAN or fabric, handing each one
 * to InventoryPersistentManager. Most helpers open and close their own ConnectionManager
 * connection, while checkPreexistRecord and searchFromDBByWwnAndSwitchIpAndFid use the connection
 * they are given.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.sm.common.model.PmExtraOidBase;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.PlatformType;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.InventoryPersistentManager;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.sm.server.pm.PM;

import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Has no id field of its own: getDBID and setDBID read and write the wrapped base, so the base and
 * this object always agree on the id.
 */
public final class PmExtraOidImpl extends AbstractDBObjectImpl {
   /*
    * SQL statements  
    */
    final static String QuerySQLByNameAndSwitchIPAndFid = "select ID,  NAME,  DISPLAYNAME, FID, SWITCHIP, TYPE, SWITCHNAME, SWITCHID  from pm_extraoid where name=? and switchip=? and fid=? order by switchip";    
    /**
     * Selects the eight columns that loadDBRecord reads by name, so any query passed to
     * loadDBRecord needs all of them.
     */
    final static String QuerySQL = "select ID,  NAME,  DISPLAYNAME, FID, SWITCHIP, TYPE, SWITCHNAME, SWITCHID from pm_extraoid";

    final static String QueryByFidSQL = "select ID,  NAME,  DISPLAYNAME, FID, SWITCHIP, TYPE, SWITCHNAME, SWITCHID  from pm_extraoid where FID= ?";

    final static String QueryExistBYSQL = "select ID,  NAME,  DISPLAYNAME, FID, SWITCHIP, TYPE, SWITCHNAME, SWITCHID  from pm_extraoid where SWITCHIP=? and NAME=? and FID=?";

    final static String QuerySQLById = "select ID,  NAME,  DISPLAYNAME, FID, SWITCHIP, TYPE  from pm_extraoid where id = ? ";

    final static String DeleteSQL = "delete  from pm_extraoid where id = ? ";
    final static String QuerySQLByFabricId = "select ID,  NAME,  DISPLAYNAME, FID, SWITCHIP, TYPE  from pm_extraoid where fid = ? ";
    final static String DeleteSQLBySWid = "delete from pm_extraoid where switchid= ? ";
    final static String DeleteSQLByFid = "delete from pm_extraoid where fid= ? ";
    /**
     * The subquery maps a seed id to its switch ids through ethswitch_seed, so one call removes
     * the rows of every switch under that seed.
     */
    final static String DeleteSQLBySeed_ID = "delete from pm_extraoid where pm_extraoid.switchid in (select ed.switch_id from ethswitch_seed ed where ed.seed_id=?) ";
    /**
     * Moves the rows of every switch under a seed to a new fid, using the same seed-to-switch
     * mapping as the delete above.
     */
    final static String UpdateFidBySeed_ID = "update pm_extraoid set fid=? where pm_extraoid.switchid in (select ed.switch_id from ethswitch_seed ed where ed.seed_id=?) ";

    /**
     * The placeholder order here is the order in which getUpdateSql binds the insert values, with
     * the new id first.
     */
    final static String InsertSQL = "insert into PM_EXTRAOID (ID,  NAME, DISPLAYNAME, FID,SWITCHIP, TYPE, SWITCHNAME, SWITCHID) values (?,?,?,?,?,?,?,?) ";

    /**
     * The row id is the eighth placeholder, after the seven updated columns.
     */
    final static String UpdateSQL = "update PM_EXTRAOID set NAME=?,DISPLAYNAME=?,FID=?,SWITCHIP=?,TYPE=?, SWITCHNAME=?, SWITCHID=? where id=?";

    final static String TableName = "PM_EXTRAOID";

    private PmExtraOidBase _base;
    
    /**
     * switch.ip_address is compared against raw address bytes, which is why getSysName binds a
     * byte array and not the IP text.
     */
    final static String QuerySwitchByIp = "select s.sys_name from switch s where s.ip_address=?";
    /**
     * Returns only ethernet switches with is_pm_collect set that lanswitch_map links to the given
     * LAN id; the IP comes back as bytes.
     */
    final static String QueryPMCollectEthSwitch = "select s.id, s.model_name, s.ip_address, s.sys_name from ethswitch s, lanswitch_map m where m.id=s.id and s.is_pm_collect=true and m.lan_id=?";
    /**
     * Finds rows whose SWITCHID is still 0, meaning they are not yet linked to a switch;
     * updateSwitchIDforOtherOID fills those in.
     */
    final static String QuertyOtherWithDefaultSwitchID = "select id, fid, displayname, switchip, switchname from pm_extraoid where SWITCHID=0";
    /**
     * Looks up a switch by name in both fabric switches and LAN ethernet switches, so the same fid
     * value is bound both as fabric_id and as lan_id.
     */
    final static String QuerySwitchIDWithFidAndSwName = "select id, sys_name from switch where fabric_id=? and sys_name=? union select ethswitch.id, sys_name from ethswitch, lanswitch_map where ethswitch.id=lanswitch_map.id and lan_id=? and sys_name=?";
    final static String UpdateSwitchIdByOidID = "update PM_EXTRAOID set SWITCHID=? where id=?";
    
    /**
     * The third placeholder matches DISPLAYNAME; CleanCPUOidByfidOidType binds its type argument
     * there.
     */
    final static String cleanCPUOidQuery = "delete from pm_extraoid where fid=? and name=? and displayname=?";

    /**
     * Constructor
     */
    public PmExtraOidImpl(PmExtraOidBase base) {
        // _base must be assigned before setDBID runs, because the overridden setDBID dereferences
        // it.
        _base = base;
        setDBID(base.getDBID());
    }

    public PmExtraOidBase getBase() {
        return _base;
    }

    public long getDBID() {
        return _base.getDBID();
    }

    public void setDBID(long id) {
        _base.setDBID(id);
    }

    /**
     * Adopts the id of a row with the same switch IP, name and fid, so that getUpdateSql updates
     * that row instead of inserting a duplicate. A failed query is only printed and leaves the id
     * at 0, which leads to an insert.
     */
    void checkPreexistRecord(Connection con) throws SQLException {
        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            stat = con.prepareStatement(QueryExistBYSQL);
            stat.setString(1, _base.getSwitchIp());
            stat.setString(2, _base.getName());
            stat.setLong(3, _base.getFid());
            rs = stat.executeQuery();
            if (rs.next()) {
                setDBID(rs.getLong(1));
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {            
            if (rs != null) {
                rs.close();
            }            if (stat != null) {
                stat.close();
            }
        }
    }

    /**
     * Inplementation of interface method
     */
    public PreparedStatement getUpdateSql(Connection con)
        throws DBException, SQLException {
        
        // The second test is needed because checkPreexistRecord may have set a non-zero id, which
        // turns this into an update.
        if (getDBID() == 0) checkPreexistRecord(con);        
        if (getDBID() == 0) {
            // The new id is taken from Sequence and stored in the base before binding, so after an
            // insert the object carries the id of its row.
            setDBID(Sequence.getSequence().getPK());
            PreparedStatement stat = con.prepareStatement(InsertSQL);
            stat.setLong(1, getDBID());
            stat.setString(2, _base.getName());
            stat.setString(3, _base.getDisplayName());
            stat.setLong(4, _base.getFid());
            stat.setString(5, _base.getSwitchIp());
            stat.setString(6, _base.getType());
            // Without a stored switch name, the sys_name of the switch with this IP is used; when
            // there is no match or the lookup fails, the IP text itself is used.
            if(_base.getSwitchName()!=null){
                stat.setString(7, _base.getSwitchName());
            }else{
                stat.setString(7, getSysName(_base.getSwitchIp()));
            }
            stat.setLong(8, _base.getSwitchId());
            // The statement is returned unexecuted; the caller runs and closes it.
            return stat;
        } else {
            PreparedStatement stat = con.prepareStatement(UpdateSQL);
            stat.setString(1, _base.getName());
            stat.setString(2, _base.getDisplayName());
            stat.setLong(3, _base.getFid());
            stat.setString(4, _base.getSwitchIp());
            stat.setString(5, _base.getType());
            if(_base.getSwitchName()!=null){
                stat.setString(6, _base.getSwitchName());
            }else{
                stat.setString(6, getSysName(_base.getSwitchIp()));
            }
            stat.setLong(7, _base.getSwitchId());
            stat.setLong(8, getDBID());
            return stat;
        }
    }

    /**
     * Load DB records into PmExtraOidImpl
     * 
     * @throws SQLException
     */
    public static List<PmExtraOidImpl> loadAllFromDB() throws SQLException {
        // Getting the connection is outside the try, so a failure there propagates as
        // SQLException. A failing query returns null rather than an empty list, and callers have
        // to handle both.
        Connection con = ConnectionManager.getConnection();
        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            stat = con.prepareStatement(QuerySQL);
            rs = stat.executeQuery();        
            List<PmExtraOidImpl> al = loadDBRecord(rs);
            // Closing and clearing rs here keeps the finally block from closing it a second time.
            rs.close();
            rs = null;
            return al;
        } catch (SQLException ex) {            
            return null;
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }
    }
    
    /**
     * Deletes rows of one fid whose name and display name match. The third argument fills the
     * DISPLAYNAME placeholder. A SQLException is logged rather than thrown, so the collection
     * setup that follows still runs.
     */
    private static void CleanCPUOidByfidOidType(long fid, String OID, String type) throws SQLException{
        Connection con = ConnectionManager.getConnection();
        PreparedStatement stat = null;
        try {
            stat = con.prepareStatement(cleanCPUOidQuery);
            stat.setLong(1, fid);
            stat.setString(2, OID);
            stat.setString(3, type);
            int deletedRow = stat.executeUpdate();
            if(deletedRow>0){
                PM._Logger.info("Clean up PMExtraOid for CPU where fid="+fid+", and old OID="+OID);
            }
        } catch (SQLException ex) {
            PM._Logger.error("Got exception in CleanCPUOidByfidOid, fid is: "+fid+ex);            
        } finally {
            DbUtil.close(stat);
            DbUtil.close(con);
        }

    }

    /**
     * Deletes the rows of every switch under a seed. Errors are only logged, so the caller cannot
     * tell failure from no match.
     */
    public static void deletePMExtraOidBySeedId(long seedId) throws SQLException{
        PM._Logger.info("Invoking deletePMExraOidBySeedId: "+seedId);
        Connection con = ConnectionManager.getConnection();
        PreparedStatement stat = null;
        try {
            stat = con.prepareStatement(DeleteSQLBySeed_ID);
            stat.setLong(1, seedId);
            int deletedRow = stat.executeUpdate();
            if(deletedRow>0){
                PM._Logger.info("Delete PMExtraOid for ethSwitch_seed where seed_Id="+seedId+", and number Of deletedRow="+deletedRow);
            }
        } catch (SQLException ex) {
            PM._Logger.error("Got exception in deletePMExtaOidBySeedId, Seed_Id is: "+seedId+"."+ex);
            
        } finally {
            DbUtil.close(stat);
            DbUtil.close(con);
        }
    }

    /**
     * Returns the number of rows moved to lanId; it is 0 both when nothing matched and when the
     * update failed.
     */
    public static int updatePMExtraOidFidBySeedId(long seedId, long lanId) throws SQLException{
        PM._Logger.info("Invoking updatePMExtraOidFidBySeedId: seedId="+seedId+", set lanId="+lanId);
        Connection con = ConnectionManager.getConnection();
        PreparedStatement stat = null;
        int changedRow = 0;
        try {
            stat = con.prepareStatement(UpdateFidBySeed_ID);
            stat.setLong(1, lanId);
            stat.setLong(2, seedId);
            changedRow = stat.executeUpdate();
            if(changedRow>0){
                PM._Logger.info("Update LanId to"+lanId+" of PMExtraOid for ethSwitch_seed where seed_Id="+seedId+", and number Of deletedRow="+changedRow);
            }
        } catch (SQLException ex) {
            PM._Logger.error("Got exception in updatePMExtraOidFidBySeedId, Seed_Id is: "+seedId+"."+ex);            
        } finally {
            DbUtil.close(stat);
            DbUtil.close(con);
        }
        return changedRow;
    }

    /**
     * Returns the number of rows deleted for the fid, or 0 if the statement failed, since the
     * exception is logged rather than thrown.
     */
    public static int deletePMExtraOidByFid(long fid) throws SQLException{
        PM._Logger.info("Invoking deletePMExtraOidByFid: "+fid);
        Connection con = ConnectionManager.getConnection();
        PreparedStatement stat = null;
        int deletedRow = 0;
        try {
            stat = con.prepareStatement(DeleteSQLByFid);
            stat.setLong(1, fid);
            deletedRow = stat.executeUpdate();
            if(deletedRow>0){
                PM._Logger.info("Delete PMExtraOid for fid="+fid+", and number Of deletedRow="+deletedRow);
            }
        } catch (SQLException ex) {
            PM._Logger.error("Got exception in deletePMExtaOidByFid, Fid is: "+fid+"."+ex);
            
        } finally {
            DbUtil.close(stat);
            DbUtil.close(con);
        }
        return deletedRow;
    }

    
    /**
     * Same contract as deletePMExtraOidByFid, keyed on SWITCHID instead.
     */
    public static int deletePMExtraOidBySWid(long swid) throws SQLException{
        PM._Logger.info("Invoking deletePMExtraOidBySWid: "+swid);
        Connection con = ConnectionManager.getConnection();
        PreparedStatement stat = null;
        int deletedRow = 0;
        try {
            stat = con.prepareStatement(DeleteSQLBySWid);
            stat.setLong(1, swid);
            deletedRow = stat.executeUpdate();
            if(deletedRow>0){
                PM._Logger.info("Delete PMExtraOid for SWid="+swid+", and number Of deletedRow="+deletedRow);
            }
        } catch (SQLException ex) {
            PM._Logger.error("Got exception in deletePMExtaOidBySWid, SWid is: "+swid+"."+ex);
            
        } finally {
            DbUtil.close(stat);
            DbUtil.close(con);
        }
        return deletedRow;
    }
    
    /**
     * Links each row whose SWITCHID is 0 to a switch with the same fid and name. For example, a
     * row with id 7, fid 3 and switch name sw1 is looked up as fabric_id 3 or lan_id 3 with
     * sys_name sw1; if the first match has id 42, that row's SWITCHID becomes 42.
     */
    public static void updateSwitchIDforOtherOID() throws SQLException{
        
        Connection con = null;
        PreparedStatement stat=null;
        PreparedStatement stat2=null;
        PreparedStatement stat3=null;
        ResultSet rs = null;
        ResultSet rs2 = null;
        try {
            con = ConnectionManager.getConnection();
            stat = con.prepareStatement(QuertyOtherWithDefaultSwitchID);
            rs = stat.executeQuery();
            while(rs.next()){
                long oidId = rs.getLong(1);
                long fid = rs.getLong(2);
                // Columns 3 and 4 are read and discarded; only the id, fid and switch name are
                // used.
                rs.getString(3);
                rs.getString(4);
                String swName = rs.getString(5);
                
                // A new statement is prepared for every outer row and closed at the end of that
                // iteration. The finally block closes these again in case an exception leaves one
                // open.
                stat2 = con.prepareStatement(QuerySwitchIDWithFidAndSwName);
                stat2.setLong(1, fid);
                stat2.setString(2, swName);
                stat2.setLong(3, fid);
                stat2.setString(4, swName);                
                rs2 = stat2.executeQuery();
                // Only the first matching switch is used; with no match the row keeps SWITCHID 0
                // and is picked up again on the next call.
                if(rs2.next()){
                     long sid = rs2.getLong(1);
                     stat3 = con.prepareStatement(UpdateSwitchIdByOidID);
                     stat3.setLong(1, sid);
                     stat3.setLong(2, oidId);
                     int updateRow = stat3.executeUpdate();
                     if(updateRow>0){
                         PM._Logger.info("Update PMExtraOid for OidId="+oidId+", set switchId="+sid);
                     }
                     DbUtil.close(stat3);
                 }
                                    
                DbUtil.close(stat2);
                DbUtil.close(rs2);
             }             
        } catch (SQLException ex) {            
            // A SQLException stops the loop, so rows not yet reached stay unlinked; it is printed
            // and not thrown.
            ex.printStackTrace();            
        } finally {
            DbUtil.close(stat3);
            DbUtil.close(stat2);
            DbUtil.close(rs2);
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }
   
    }    
    
    
    /**
     * Works only on the LAN that DCManager holds, and throws when that LAN is missing or has
     * another id. It removes the CPU row that oidOID names and then persists a CPU and a Memory
     * entry, each with id 0, for every PM-collecting ethernet switch of the LAN.
     */
    public static void addOrUpdateCpuMemoryCollectionForLan(long lanDBId) throws Exception{
        LanImpl lan = DCManager.getInstance().getLan();
        if(lan==null || lan.getDBID()!=lanDBId) throw new Exception("Cannot find LAN with lan id:"+lanDBId);
        // The cleanup deletes this name only where the display name is CPU, for this LAN id.
        String oidOID = "1.3.6.1.4.1.9.9.109.1.1.1.1.8.1";
        //first clean up the CPU OID, just in a special case 
        CleanCPUOidByfidOidType(lanDBId, oidOID, "CPU");
        Connection con = ConnectionManager.getConnection();
        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            // The query text goes through PersistentHelper.getQueryString before it is prepared.
            stat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(QueryPMCollectEthSwitch));
            stat.setLong(1, lanDBId);
            rs = stat.executeQuery();
            while(rs.next()){
                long sId = rs.getLong(1);
                String model = rs.getString(2);
                // The address is stored as raw bytes and turned into text with InetAddress. A null
                // value leaves ipStr empty, and a byte array of illegal length throws
                // UnknownHostException, which is not caught here.
                byte[] ipAddress = rs.getBytes(3);
                String ipStr ="";
                if(ipAddress != null) {
                    ipStr = InetAddress.getByAddress(ipAddress).getHostAddress();
                }
                String sysName = rs.getString(4);
                // An empty or null model takes the same OID pair as the non-CAT branch below.
                if(model == null || model.length()<=0){//lefted switch
                    PmExtraOidBase base = new PmExtraOidBase(0, lan.getDBID(), ipStr, "1.3.6.1.4.1.9.9.305.1.1.1.0", "CPU", "GAUGE", sysName, sId);
                    PmExtraOidImpl ppi = new PmExtraOidImpl(base);
                    InventoryPersistentManager.getInstance().persistDBObject(ppi);
                    base = new PmExtraOidBase(0, lan.getDBID(), ipStr, "1.3.6.1.4.1.9.9.305.1.1.2.0", "Memory", "GAUGE", sysName, sId);
                    ppi = new PmExtraOidImpl(base);
                    InventoryPersistentManager.getInstance().persistDBObject(ppi);
                }else{
                    PlatformType platform = PlatformType.getTypeByDeviceKey(model);
                    boolean isCat = PlatformType.isTypeOf(platform, PlatformType.CAT);
                    // The result is discarded, so only isCat picks the OID pair.
                    PlatformType.isTypeOf(platform, PlatformType.NEXUS);
                        if(isCat){
                            PmExtraOidBase base = new PmExtraOidBase(0, lan.getDBID(), ipStr, "1.3.6.1.4.1.9.2.1.58.0", "CPU", "GAUGE", sysName, sId);
                            PmExtraOidImpl ppi = new PmExtraOidImpl(base);
                            InventoryPersistentManager.getInstance().persistDBObject(ppi);
                            base = new PmExtraOidBase(0, lan.getDBID(), ipStr, "1.3.6.1.4.1.9.9.48.1.2.1.2.0", "Memory", "GAUGE", sysName, sId);
                            ppi = new PmExtraOidImpl(base);
                            InventoryPersistentManager.getInstance().persistDBObject(ppi);
                        }else{
                            PmExtraOidBase base = new PmExtraOidBase(0, lan.getDBID(), ipStr, "1.3.6.1.4.1.9.9.305.1.1.1.0", "CPU", "GAUGE", sysName, sId);
                            PmExtraOidImpl ppi = new PmExtraOidImpl(base);
                            InventoryPersistentManager.getInstance().persistDBObject(ppi);
                            base = new PmExtraOidBase(0, lan.getDBID(), ipStr, "1.3.6.1.4.1.9.9.305.1.1.2.0", "Memory", "GAUGE", sysName, sId);
                            ppi = new PmExtraOidImpl(base);
                            InventoryPersistentManager.getInstance().persistDBObject(ppi);
                        }
                }                                
            }
            // Closed and cleared early so the finally block does not close them again.
            rs.close();
            rs = null;
            stat.close();
            stat = null;
        } catch (SQLException ex) {            
            PM._Logger.error("Got exception in addOrUpdateCpuMemoryCollectionForLan: "+ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }
    }
    
    /**
     * The fabric counterpart of the LAN method: it cleans the old CPU row for the fid, then for
     * each switch that is both manageable and MDS persists CPU and Memory entries, taking the IP,
     * name and id from the in-memory switch.
     */
    public static void addCpuMemoryCollection(long fid) throws SQLException, DBException{
        String oidOID = "1.3.6.1.4.1.9.9.109.1.1.1.1.8.1";
        //first clean up the CPU OID, just in a special case 
        CleanCPUOidByfidOidType(fid, oidOID, "CPU");
        
        FabricPK fpk = FabricImpl.findFPKByDbId(fid);
        FabricImpl fab = SanManager.getInstance().findFabric(fpk);
        SwitchImpl[] sws = fab.getSwitches();
        // A fabric with a null switch array adds nothing.
        if(sws != null){
            for(int i=0;i<sws.length;i++){
                if(sws[i].isManageable() && sws[i].isMDS()){
                    PlatformType platform = sws[i].getBase().getPlatformType();
                    // The result is discarded, so every qualifying switch gets the same OID pair.
                    PlatformType.isNexusSwitch(platform);
                        String ipStr = sws[i].getIpAddress();
                        String sysName = sws[i].getSysName();
                        long sId = sws[i].getDBID();
                        PmExtraOidBase base = new PmExtraOidBase(0, fid, ipStr, "1.3.6.1.4.1.9.9.305.1.1.1.0", "CPU", "GAUGE", sysName, sId);
                        PmExtraOidImpl ppi = new PmExtraOidImpl(base);
                        InventoryPersistentManager.getInstance().persistDBObject(ppi);
                        base = new PmExtraOidBase(0, fid, ipStr, "1.3.6.1.4.1.9.9.305.1.1.2.0", "Memory", "GAUGE", sysName, sId);
                        ppi = new PmExtraOidImpl(base);
                        InventoryPersistentManager.getInstance().persistDBObject(ppi);
                }
            }
        }
    }
    /**
     * Same error behavior as loadAllFromDB: null on a query failure, and an empty list when the
     * fid has no rows.
     */
    public static List<PmExtraOidImpl> findAllByFid(long fid) throws SQLException {
        Connection con = ConnectionManager.getConnection();
        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            stat = con.prepareStatement(QueryByFidSQL);
            stat.setLong(1, fid);
            rs = stat.executeQuery();            
            List<PmExtraOidImpl> al = loadDBRecord(rs);
            rs.close();
            rs = null;
            return al; 
        } catch (SQLException ex) {            
            return null;
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }
    }

    /*
     * Search DB record by name, switch ip and fid
     */
    public static List<PmExtraOidImpl> searchFromDBByWwnAndSwitchIpAndFid(Connection con, String ipAddress, String name, Long fid) throws SQLException {                

        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            // The binding order is name, IP, fid, which differs from the parameter order. The
            // connection belongs to the caller and is not closed here. A null fid fails on
            // unboxing before the try can catch it.
            stat = con.prepareStatement(QuerySQLByNameAndSwitchIPAndFid);
            stat.setString(1, name);
            stat.setString(2, ipAddress);
            stat.setLong(3, fid);
            rs = stat.executeQuery();
            // On success the result set is fully read before the finally block closes it; close
            // errors are ignored.
            return loadDBRecord(rs);
        } catch (SQLException ex) {            
            return null;
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception ex) {
                }
            }
            if (stat != null) {
                try {
                    stat.close();
                } catch (Exception ex) {
                }
            }

        }
    }
    
    private String getSysName(String ipStr){
        PreparedStatement pstmt_s=null;
        Connection conn = null;            
        ResultSet rs = null;
        try{
            conn = ConnectionManager.getConnection();
            pstmt_s = conn.prepareStatement(QuerySwitchByIp);
            pstmt_s.setBytes(1, InetAddress.getByName(ipStr).getAddress());
            rs = pstmt_s.executeQuery();
            if(rs.next()){
                return rs.getString(1);
            }else{
                return ipStr;
            }                    
        }catch (Exception ex){
            return ipStr;
        }finally{
            DbUtil.close(rs);
            DbUtil.close(pstmt_s);
            DbUtil.close(conn);
        }        
    }

    /*
     * @param ResultSet is from java.sql package, it's a result set from execution of SQL.
     * @return A list of configuration records converted from the rs
     * @throws SQLException
     * Database exceptions
     */
    public static List<PmExtraOidImpl> loadDBRecord(ResultSet rs) throws SQLException {
        
        // A raw ArrayList is returned as List<PmExtraOidImpl>. It reads all remaining rows and
        // returns an empty list when there are none, and it leaves closing rs to the caller.
        ArrayList al = new ArrayList();
        while (rs.next()) {
            // The constructor takes id, fid, switch IP, name, display name, type, switch name and
            // switch id in that order, which differs from the column order of the SELECTs.
            PmExtraOidBase ppb = new PmExtraOidBase(rs.getLong("ID"), rs
                .getLong("FID"), rs.getString("SWITCHIP"), rs
                .getString("NAME"), rs.getString("DISPLAYNAME"), rs
                .getString("TYPE"), rs.getString("SWITCHNAME"), rs.getLong("SWITCHID"));

            PmExtraOidImpl ppi = new PmExtraOidImpl(ppb);
            al.add(ppi);
        }
        return al;
    }

    /*
     * DB table name 
     */
    public String getDBTableName() {
        return TableName;
    }
}
