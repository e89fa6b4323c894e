package com.cisco.dcbu.sm.server.db;
import com.cisco.dcbu.sm.common.dto.FcPortAlias;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.ZoneBase;
import com.cisco.dcbu.sm.server.model.CfsRegionImpl;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.FcPortImpl;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;
import com.cisco.dcbu.sm.server.model.VsanNxPortImpl;
import com.cisco.dcbu.sm.server.model.ZoneImpl;

import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class InventoryPersistentManager {
    static Logger _Logger = LogManager.getLogger("fms.db");

    /**
     * Writes the fabric's end ports and deletes rows for end ports no longer present. Ids left in
     * the fabric's end-port id map after the loop are deleted, along with everything on the
     * fabric's remove list. Example: the map holds 11, 12 and 13, and this call handles ports
     * whose ids are 11 and 13, so row 12 is deleted.
     */
    private void persistEndPorts(Connection con, EndPortImpl[] endPorts, FabricImpl fimpl) throws SQLException{
        Map<Long, Long> existingEndportIds = fimpl.getEndPortDbIds(); 
        // The id map is fetched before this guard, so an empty or null array returns without
        // deleting anything.
        if (con == null || endPorts == null || endPorts.length == 0) {
            return;
        }
        PreparedStatement insertStat = null;
        PreparedStatement updateStat = null;
        PreparedStatement checkStat = null;
        PreparedStatement deleteStat = null;

        try {
            insertStat = con.prepareStatement(EndPortImpl.getInsertSqlStr());
            updateStat = con.prepareStatement(EndPortImpl.getUpdateSqlStr());
            deleteStat = con.prepareStatement(EndPortImpl.getDeleteSqlStr());
            checkStat = con.prepareStatement(EndPortImpl.getCheckExistenceSqlStr());

        for (int i = 0; i < endPorts.length; i++) {
            // Only ports without a DB ID are looked up. The check may find an existing row and
            // assign its ID, which is why the ID is tested again below.
            if (endPorts[i].getDBID() == 0) {
                endPorts[i].setupCheckExistenceStatement(checkStat);
                checkPreexistRecord(endPorts[i], checkStat);
            }

            if (endPorts[i].getDBID() == 0) {
                // A new primary key is assigned before the insert is set up, so the insert and the
                // fabric's id index both use it.
                endPorts[i].setDBID(Sequence.getSequence().getPK());
                endPorts[i].setupInsertStatement(insertStat);
                // Executed one row at a time, not batched, unlike the VSAN, CFS region and VSAN
                // end-port inserts.
                insertStat.execute();
                fimpl.addEndPortById(endPorts[i]);
            } else {
                // Update only when modified.
                if (endPorts[i].getBaseObject().isModified()) {
                    endPorts[i].setupUpdateStatement(updateStat);
                    // An update that matches no row falls back to an insert under the same DB ID.
                    if (updateStat.executeUpdate() < 1) {
                        endPorts[i].setupInsertStatement(insertStat);
                        insertStat.execute(); 
                    }
                }
            }
            fimpl.addEndPortById(endPorts[i]);
            // Removing the ID marks this port as still present, so it is not deleted in the loop
            // below.
            existingEndportIds.remove(endPorts[i].getDBID());
        }
        for(long  id : existingEndportIds.keySet()){
            deleteStat.setLong(1, id);
            deleteStat.addBatch();
        }
        for(EndPortImpl ep : fimpl.getEndPortRemoveList()){
            deleteStat.setLong(1, ep.getDBID());
            deleteStat.addBatch();
        }
        // Deletes run only after every insert and update above has been executed.
        deleteStat.executeBatch();

        } finally {
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
            DbUtil.close(checkStat);
            DbUtil.close(deleteStat);
        }        
    }
    
    /**
     * Writes VSAN end ports. Updates execute immediately, while inserts are batched and sent
     * together after the loop.
     */
    private void persistVsanEndPorts(Connection con, VsanNxPortImpl[] vEndPorts)
    throws SQLException{
        if (con == null || vEndPorts == null || vEndPorts.length == 0) {
            return;
        }
        PreparedStatement insertStat = null;
        PreparedStatement updateStat = null;
        PreparedStatement checkStat = null;

        try {
            insertStat = con.prepareStatement(VsanNxPortImpl.getInsertSqlStr());
            updateStat = con.prepareStatement(VsanNxPortImpl.getUpdateSqlStr());
            checkStat = con.prepareStatement(VsanNxPortImpl.getCheckExistenceSqlStr());

        for (int i = 0; i < vEndPorts.length; i++) {
            // DB ID only exists for previously persisted ones.
            if (vEndPorts[i].getDBID() == 0) {
                vEndPorts[i].setupCheckExistenceStatement(checkStat);
                checkPreexistRecord(vEndPorts[i], checkStat);
            }

            // Still zero here means the existence check found no matching row.
            if (vEndPorts[i].getDBID() == 0) {
                vEndPorts[i].setupInsertStatement(insertStat);
                insertStat.addBatch();
            } else {
                vEndPorts[i].setupUpdateStatement(updateStat);
                if (updateStat.executeUpdate() < 1) {
                    vEndPorts[i].setupInsertStatement(insertStat);
                    insertStat.addBatch();
                }
            }
            }
            // Nothing is inserted until this point. An exception earlier in the loop drops the
            // whole pending batch.
            insertStat.executeBatch();

        } finally {
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
            DbUtil.close(checkStat);
        }
    }

    /**
     * Writes the fabric's CFS regions with the same check, then insert or update, pattern used for
     * VSANs.
     */
    public void persistFabricCfsRegions(FabricImpl fImpl, Connection con)
    throws DBException, SQLException 
    {
        CfsRegionImpl[] cfsRegions = fImpl.getCfsRegions();
        if (cfsRegions == null) {
            return;
        }
        PreparedStatement insertStat = null;
        PreparedStatement updateStat = null;
        PreparedStatement checkStat = null;
        try {
            insertStat = con.prepareStatement(CfsRegionImpl.getInsertSqlStr());
            updateStat = con.prepareStatement(CfsRegionImpl.getUpdateSqlStr());
            checkStat = con.prepareStatement(CfsRegionImpl.getCheckExistenceSqlStr());
            for (int i = 0; i < cfsRegions.length; i++) {
                // DB ID only exists for previously persisted ones.
                if (cfsRegions[i].getDBID() == 0) {
                    cfsRegions[i].setupCheckExistenceStatement(checkStat);
                    checkPreexistRecord(cfsRegions[i], checkStat);
                }
    
                // Still zero here means no existing row was found, so the region gets a fresh
                // primary key and is queued for insert.
                if (cfsRegions[i].getDBID() == 0) {
                    cfsRegions[i].setDBID(Sequence.getSequence().getPK());
                    cfsRegions[i].setupInsertStatement(insertStat);
                    insertStat.addBatch();
                } else {
                    cfsRegions[i].setupUpdateStatement(updateStat);
                    // No row updated means the row is gone, so it is re-inserted with its current
                    // DB ID.
                    if (updateStat.executeUpdate() < 1) {
                        cfsRegions[i].setupInsertStatement(insertStat);
                        insertStat.addBatch();
                    }
                }
            }
            insertStat.executeBatch();
    
            _Logger.debug("  persist " + ((cfsRegions == null)? 0 : cfsRegions.length) + " VSANs");
    
        } catch (SQLException ex) {
            _Logger.log(Level.WARN, "persistFabricVsans", ex);
            throw ex;
        } catch (Exception ex) {
            _Logger.log(Level.WARN, "persistFabricVsans", ex);
        } finally {
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
            DbUtil.close(checkStat);
        }
    }
    /**
     * Writes VSANs and then the FC aliases of each VSAN. SQL errors are rethrown, and other
     * exceptions are only logged.
     */
    public void persistFabricVsans(FabricImpl fImpl, Connection con)
    throws DBException, SQLException
    {
        VsanImpl[] vsans = fImpl.getVsans();
        if (vsans == null) {
            return;
        }
        PreparedStatement insertStat = null;
        PreparedStatement updateStat = null;
        PreparedStatement checkStat = null;
        try {
            insertStat = con.prepareStatement(VsanImpl.getInsertSqlStr());
            updateStat = con.prepareStatement(VsanImpl.getUpdateSqlStr());
            checkStat = con.prepareStatement(VsanImpl.getCheckExistenceSqlStr());

        for (int i = 0; i < vsans.length; i++) {
            // DB ID only exists for previously persisted ones.
            if (vsans[i].getDBID() == 0) {
                vsans[i].setupCheckExistenceStatement(checkStat);
                checkPreexistRecord(vsans[i], checkStat);
            }

            if (vsans[i].getDBID() == 0) {
                vsans[i].setDBID(Sequence.getSequence().getPK());
                vsans[i].setupInsertStatement(insertStat);
                insertStat.addBatch();
            } else {
                vsans[i].setupUpdateStatement(updateStat);
                if (updateStat.executeUpdate() < 1) {
                    vsans[i].setupInsertStatement(insertStat);
                    insertStat.addBatch();
                }
            }
        }
        // Flushes the queued VSAN inserts. This has to happen before the alias loop, so every VSAN
        // row and DB ID exists when its aliases are written.
        insertStat.executeBatch();

        _Logger.debug("  persist " + ((vsans == null)? 0 : vsans.length) + " VSANs");

        // Aliases are handled in a second pass, after all VSAN rows are written.
        for (int i = 0; i < vsans.length; i++) {
            // process fc aliases
            FcPortAlias[] fcAliases = vsans[i].getFcAliases();

            persistFcAliases(con, vsans[i], fcAliases);

        }
        } catch (SQLException ex) {
            _Logger.log(Level.WARN, "persistFabricVsans", ex);
            throw ex;
        } catch (Exception ex) {
            _Logger.log(Level.WARN, "persistFabricVsans", ex);
        } finally {
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
            DbUtil.close(checkStat);
        }
    }

    /**
     * Wraps each VSAN's enforced zones in ZoneImpl objects and persists them one VSAN at a time.
     * VSANs with no zones are skipped.
     */
    public void persistFabricEnfZones(FabricImpl fImpl, Connection con)
    throws DBException, SQLException 
    {
        VsanImpl[] vsans = fImpl.getVsans();
        if (vsans == null) {
            return;
        }

        try {
            int zmCount = 0;
            for (int i = 0; i < vsans.length; i++) {
                ZoneBase[] zones = vsans[i].getEnforcedZones();
    
                if (zones != null && zones.length != 0) {
                    zmCount += zones.length;
                    ZoneImpl[] zoneImpls = new ZoneImpl[zones.length];
                    for(int j = 0; j < zones.length; j++) {
                        zoneImpls[j] = new ZoneImpl(vsans[i], zones[j]);
                    }
                    // Zones of earlier VSANs are already written if a later VSAN fails.
                    persistZones(con, zoneImpls);
                }
            }
        } catch (SQLException ex) {
            _Logger.log(Level.WARN, "persistFabricEnfZones", ex);
            throw ex;
        } catch (Exception ex) {
            _Logger.log(Level.WARN, "persistFabricEnfZones", ex);
        }
    }
    /**
     * Writes switches, then replaces each switch's management addresses. An existing row is looked
     * up by WWN when one is known, otherwise by IP address.
     */
    public void persistFabricSwitches(FabricImpl fImpl, Connection con)
    throws DBException, SQLException 
    {
        SwitchImpl[] sws = fImpl.getSwitches();
        if (sws == null) {
            return;
        }
        PreparedStatement insertSwitchStat = null;
        PreparedStatement updateSwitchStat = null;
        PreparedStatement checkSwitchByFabricIdIpStat = null;
        PreparedStatement checkSwitchByFabricIdWwnStat = null;

        try {
            insertSwitchStat = con.prepareStatement(SwitchImpl.getInsertSqlStr());
            updateSwitchStat = con.prepareStatement(SwitchImpl.getUpdateSqlStr());
            checkSwitchByFabricIdIpStat = con.prepareStatement(SwitchImpl.getCheckExistenceByFabricIdIpSqlStr());
            checkSwitchByFabricIdWwnStat = con.prepareStatement(SwitchImpl.getCheckExistenceByFabricIdWwnSqlStr());

        for (int i = 0; i < sws.length; i++) {
            // DB ID only exists for previously persisted ones.
            if (sws[i].getDBID() == 0) {
				if (sws[i].getWwn() != null) {
	                sws[i].setupCheckExistenceByFabricIdWwnStatement(checkSwitchByFabricIdWwnStat);
	                checkPreexistRecord(sws[i], checkSwitchByFabricIdWwnStat);					
				} else if (sws[i].getInetAddress() != null) {
	                sws[i].setupCheckExistenceByFabricIdIpStatement(checkSwitchByFabricIdIpStat);
	                checkPreexistRecord(sws[i], checkSwitchByFabricIdIpStat);
				} 
            }

            // A switch without a WWN is never inserted or updated. It can still receive a DB ID
            // from the IP lookup, and then its management addresses are still rewritten below.
            if (sws[i].getWwn() == null) {
                _Logger.debug("  skip persisting switch without wwn: " + sws[i]);
            } else if (sws[i].getDBID() == 0) {
                // The fresh primary key becomes the switch_id used for the management address
                // rows.
                sws[i].setDBID(Sequence.getSequence().getPK());
                sws[i].setupInsertStatement(insertSwitchStat);
                insertSwitchStat.execute();
            } else {
                sws[i].setupUpdateStatement(updateSwitchStat);
                int updateRes = updateSwitchStat.executeUpdate();
                // A zero row count falls back to an insert under the existing DB ID.
                if (updateRes < 1) {    // Another chance. Insert if Update failed
                   sws[i].setupInsertStatement(insertSwitchStat);
                   insertSwitchStat.execute();
               }
            }
        }
        } finally {
            DbUtil.close(insertSwitchStat);
            DbUtil.close(updateSwitchStat);
            DbUtil.close(checkSwitchByFabricIdIpStat);
            DbUtil.close(checkSwitchByFabricIdWwnStat);
        }

        // Runs after the switch statements are closed. Each call prepares its own statements and
        // skips switches that still have no DB ID.
        for (int i = 0; i < sws.length; i++) {
            // persist mgmt addresses
            persistSwitchMgmtAddresses(con, sws[i]);
        }

        _Logger.debug("  persist " + ((sws == null)? 0 : sws.length) + " Switches");
    }

    /**
     * Replaces all management address rows of one switch: it deletes them, then inserts the
     * current set. A null address array leaves the switch with no rows.
     */
    public void persistSwitchMgmtAddresses(Connection con, SwitchImpl sw)
    throws SQLException {
        if (con == null || sw == null || sw.getDBID() == 0) {
            return;
        }

        long switchId = sw.getDBID();

        PreparedStatement deletMgmtAddrStat = null;
        PreparedStatement insertMgmtAddrStat = null;
        try {
            // All rows written in this call share one timestamp.
            final Timestamp time = new Timestamp(System.currentTimeMillis());

            deletMgmtAddrStat = con.prepareStatement(
                    "delete from switch_mgmt_address where switch_id= ?");
            deletMgmtAddrStat.setLong(1, switchId);
            // The delete runs even when there are no addresses, so stale rows are always cleared
            // for a persisted switch.
            deletMgmtAddrStat.execute();

    
            InetAddress[] addrs = sw.getManagementAddresses();
            if (addrs != null) {
                insertMgmtAddrStat = con.prepareStatement(
                        "insert into switch_mgmt_address (" +
                        "switch_id, " +
                        "mgmt_address, " +
                        "mgmt_type, " +
                        "last_update_time) " +
                        "values (?,?,?,?)");    
                for (int i = 0; i < addrs.length; i++) {
                    if (addrs[i] != null) {
                        insertMgmtAddrStat.setLong(1, switchId);
                        // Stores raw address bytes: 4 for IPv4, 16 for IPv6.
                        insertMgmtAddrStat.setBytes(2, addrs[i].getAddress());
                        // mgmt_type is always written as NULL here.
                        insertMgmtAddrStat.setNull(3, Types.SMALLINT);
                        insertMgmtAddrStat.setTimestamp(4, time);
                        insertMgmtAddrStat.addBatch();
                    }
                }
                insertMgmtAddrStat.executeBatch();
            }

            // The count includes null entries. Example: three entries with one null logs 3 but
            // inserts 2.
            _Logger.trace("  persist " + ((addrs == null)? 0 : addrs.length) + " mgmt addresses for " + sw.getIpAddress());

        } finally {
            DbUtil.close(deletMgmtAddrStat);
            DbUtil.close(insertMgmtAddrStat);
        }
    }

    /**
     * Collects SME ports from every switch and persists them in a single persistSwitchPorts call.
     * Null switches and switches with no SME port list are skipped.
     */
    public void persistSMEPorts(FabricImpl fImpl, Connection con)
    throws DBException, SQLException 
    {
        ArrayList<FcPortImpl> switchPorts = new ArrayList<FcPortImpl>();
        SwitchImpl[] sws = fImpl.getSwitches();
        for (int i = 0; sws != null && i < sws.length; i++) {
            if (sws[i] == null) {
                continue; 
            }
            List smePorts = sws[i].findSMEPorts();
            if (smePorts == null) {
                continue;
            }
            Iterator it = smePorts.iterator();
            while (it.hasNext()) {
                FcPortBase smePort = (FcPortBase) it.next();
                              
                FcPortImpl spImpl = getFcPortImpl(sws[i],
                    smePort.getIfIndex(), smePort.getIfSpeed(), 
                    false, smePort.getFcConnectorType());
                // SME state and cluster id are copied onto the port object that is persisted.
                spImpl.setSMEState(smePort.getSMEState());
                spImpl.setClusterId(smePort.getClusterId());
                switchPorts.add(spImpl);

            }
        }

        persistSwitchPorts(con, 
            (FcPortImpl[]) switchPorts.toArray(new FcPortImpl[switchPorts.size()]), fImpl);

    }    

    /**
     * Collects gigabit Ethernet ports from all switches, with their type and oper status, and
     * persists them together.
     */
    public void persistGigaEthPorts(FabricImpl fImpl, Connection con)
    throws DBException, SQLException 
    {
        SwitchImpl[] sws = fImpl.getSwitches();
        ArrayList<FcPortImpl> switchPorts = new ArrayList<FcPortImpl>();
        for (int i = 0; sws != null && i < sws.length; i++) {
            if (sws[i] == null) {
                continue; 
            }
            sws[i].getSwitchPK();
            List gEPorts = sws[i].findGigaEthPorts();
            if (gEPorts == null) {
                continue;
            }
            Iterator it = gEPorts.iterator();
            while (it.hasNext()) {
                FcPortBase gEPort = (FcPortBase) it.next();
                FcPortImpl spImpl = getFcPortImpl(sws[i],
                    gEPort.getIfIndex(), gEPort.getIfSpeed(), 
                    false, gEPort.getFcConnectorType());
                spImpl.setIfType(gEPort.getIfType());
                spImpl.setIfOperStatus(gEPort.getIfOPerStatus());
                switchPorts.add(spImpl);
            }
        }

        persistSwitchPorts(con, 
            (FcPortImpl[]) switchPorts.toArray(new FcPortImpl[switchPorts.size()]), fImpl);

        _Logger.debug("  persist " + switchPorts.size() + " GigaE Ports"); 

        switchPorts.clear();
    } 

    /**
     * Collects other FC ports plus management ports from every switch and persists them in one
     * call.
     */
    public void persistOtherFcPorts(FabricImpl fImpl, Connection con)
    throws DBException, SQLException 
    {
        SwitchImpl[] sws = fImpl.getSwitches();
        ArrayList<FcPortImpl> switchPorts = new ArrayList<FcPortImpl>();
        for (int i = 0; sws != null && i < sws.length; i++) {
            if (sws[i] == null) {
                continue; 
            }
            sws[i].getSwitchPK();
            List fcPorts = sws[i].findOtherNonENonFxNonPCnlFcPorts();
            List mgmtPorts = sws[i].findMgmtPorts();
            // Management ports are appended to the same list, so they go through the same
            // persistSwitchPorts call.
            fcPorts.addAll(mgmtPorts);
            if (fcPorts == null) {
                continue;
            }
            Iterator it = fcPorts.iterator();
            while (it.hasNext()) {
                FcPortBase fcPort = (FcPortBase) it.next();
                FcPortImpl spImpl = getFcPortImpl(sws[i],
                    fcPort.getIfIndex(), fcPort.getIfSpeed(), 
                    false, fcPort.getFcConnectorType());
                spImpl.setIfType(fcPort.getIfType());
                switchPorts.add(spImpl);

				
            }
        }

        persistSwitchPorts(con, 
            (FcPortImpl[]) switchPorts.toArray(new FcPortImpl[switchPorts.size()]), fImpl);

        _Logger.debug("  persist " + switchPorts.size() + " Other FC Ports");

        switchPorts.clear();
    }
    /**
     * Collects non-IPS Ethernet ports, with their type and oper status, and persists them
     * together.
     */
    public void persistNonIPSEthPorts(FabricImpl fImpl, Connection con)
    throws DBException, SQLException
    {
        SwitchImpl[] sws = fImpl.getSwitches();
        ArrayList<FcPortImpl> switchPorts = new ArrayList<FcPortImpl>();
        for (int i = 0; sws != null && i < sws.length; i++) {
            if (sws[i] == null) {
                continue;
            }
            sws[i].getSwitchPK();
            List ePorts = sws[i].findNonIPSEthPorts();
            if (ePorts == null) {
                continue;
            }
            Iterator it = ePorts.iterator();
            while (it.hasNext()) {
                FcPortBase ePort = (FcPortBase) it.next();
                FcPortImpl spImpl = getFcPortImpl(sws[i],
                    ePort.getIfIndex(), ePort.getIfSpeed(),
                    false, ePort.getFcConnectorType());
                spImpl.setIfType(ePort.getIfType());
                spImpl.setIfOperStatus(ePort.getIfOPerStatus());
                switchPorts.add(spImpl);
            }
        }

        persistSwitchPorts(con,
        (FcPortImpl[]) switchPorts.toArray(new FcPortImpl[switchPorts.size()]), fImpl);

        _Logger.debug("  persist " + switchPorts.size() + " GigaE and non-IPS Ethernet Ports");
        switchPorts.clear();
    }

    /**
     * Collects non-IPS Ethernet port channels, with their type and oper status, and persists them
     * together.
     */
    public void persistNonIPSEthPortChannels(FabricImpl fImpl, Connection con)
    throws DBException, SQLException
    {
        SwitchImpl[] sws = fImpl.getSwitches();
        ArrayList<FcPortImpl> switchPorts = new ArrayList<FcPortImpl>();
        for (int i = 0; sws != null && i < sws.length; i++) {
            if (sws[i] == null) {
                continue;
            }
            sws[i].getSwitchPK();
            List ePorts = sws[i].findNonIPSEthPortChannels();
            if (ePorts == null) {
                continue;
            }
            Iterator it = ePorts.iterator();
            while (it.hasNext()) {
                FcPortBase ePort = (FcPortBase) it.next();
                FcPortImpl spImpl = getFcPortImpl(sws[i],
                    ePort.getIfIndex(), ePort.getIfSpeed(),
                    false, ePort.getFcConnectorType());
                spImpl.setIfType(ePort.getIfType());
                spImpl.setIfOperStatus(ePort.getIfOPerStatus());
                switchPorts.add(spImpl);
            }
        }

        // Called even when no channels were found, with an empty array.
        persistSwitchPorts(con,
        (FcPortImpl[]) switchPorts.toArray(new FcPortImpl[switchPorts.size()]), fImpl);

        _Logger.debug("  persist " + switchPorts.size() + " Ethernet Port Channels");
        switchPorts.clear();
    }

   
}
