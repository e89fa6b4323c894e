package com.cisco.dcbu.sm.server.db;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.common.dto.FcPortAlias;
import com.cisco.dcbu.sm.common.dto.VsanDomain;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.NpvLinkBase;
import com.cisco.dcbu.sm.server.model.ChannelMemberNpvl;
import com.cisco.dcbu.sm.server.model.ClusterImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.FcPortImpl;
import com.cisco.dcbu.sm.server.model.NpvLinkImpl;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VsanDomainImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class InventoryPersistentManager {
    private String _insertDeviceAliasSQL = null;
    private String _updateDeviceAliasSQL = null;
    private String _deleteDeviceAliasSQL = null;
    private String _insertNpvLinkSQL = null;
    private String _updateNpvLinkSQL = null;

    private String[] _deviceAliasCols = {
        "ID", "FABRIC_ID", "CFS_REGION_ID", "WWN", "ALIAS", "LAST_UPDATE_TIME",
    };

    static Logger _Logger = LogManager.getLogger("fms.db");

    public void persistFcipPorts(FabricImpl fImpl, Connection con)
        throws DBException, SQLException {
        SwitchImpl[] sws = fImpl.getSwitches();
        ArrayList<FcPortImpl> switchPorts = new ArrayList<FcPortImpl>();

        // Null switches and switches with no FCIP ports are skipped. An empty list still reaches
        // persistSwitchPorts.
        for (int i = 0; sws != null && i < sws.length; i++) {
            if (sws[i] == null) continue;

            List fcipPorts = sws[i].findFcipPorts();
            if (fcipPorts == null) continue;

            sws[i].getSwitchPK();

            Iterator it = fcipPorts.iterator();
            while (it.hasNext()) {
                FcPortBase fcipPort = (FcPortBase) it.next();
                // Each FCIP port is re-created through getFcPortImpl, passing false. Its interface
                // type and parent are then copied from the discovered port.
                FcPortImpl spImpl = getFcPortImpl(sws[i], fcipPort.getIfIndex(),
                                                  fcipPort.getIfSpeed(),
                                                  false,
                                                  fcipPort.getFcConnectorType());
                spImpl.setIfType(fcipPort.getIfType());
                spImpl.setParent(fcipPort.getParent());
                switchPorts.add(spImpl);
            }
        }

        persistSwitchPorts(con, (FcPortImpl [])switchPorts.toArray(new FcPortImpl[switchPorts.size()]), fImpl);
        _Logger.debug("  persist " + switchPorts.size() + " Fcip Ports");
        switchPorts.clear();
    }

    public void persistDeviceAliases(FabricImpl fImpl, Connection con) throws DBException, SQLException {
        FcPortAlias [] deviceAliases = fImpl.getDeviceAliases();
        // Nothing is done for an empty alias list, so the remove list is not processed in that
        // case either.
        if (deviceAliases == null || deviceAliases.length == 0) {
            return;
        }

        // IDs of alias rows already stored for this fabric decide between update and insert.
        HashSet hash = loadDeviceAliasIds(fImpl, con);
        PreparedStatement insertStat = null;
        PreparedStatement updateStat = null;
        PreparedStatement stat = null;
        PreparedStatement deleteStat = null;

        try {
            updateStat = con.prepareStatement(_updateDeviceAliasSQL);
            insertStat = con.prepareStatement(_insertDeviceAliasSQL);

            for (int i = 0; i < deviceAliases.length; i++) {
                int index = 1;
                long id = deviceAliases[i].getDBID();
                if (hash.contains(new Long(id))) {
                    // An alias already in the database and unmodified is skipped entirely,
                    // including the addAlias call below.
                    if (!deviceAliases[i].isModified()) {
                        continue;
                    }

                    // update
                    stat = updateStat;
                    // The update statement takes ID as its last parameter, at the column count
                    // (6), so FABRIC_ID through LAST_UPDATE_TIME bind at 1 to 5. The insert binds
                    // ID at 1 and the same five values at 2 to 6.
                    stat.setLong(_deviceAliasCols.length, id);

                } else {
                    // insert
                    id = Sequence.getSequence().getPK();
                    hash.add(new Long(id));
                    deviceAliases[i].setDBID(id);

                    stat = insertStat;
                    stat.setLong(index++, id);
                }

                stat.setLong(index++, fImpl.getDBID());
                stat.setInt(index++, deviceAliases[i].getCfsRegionId());
                stat.setBytes(index++, deviceAliases[i].getWwn().getValue());
                stat.setString(index++, deviceAliases[i].getAlias());
                stat.setTimestamp(index++, new Timestamp(System.currentTimeMillis()));
                stat.addBatch();

                fImpl.addAlias(deviceAliases[i]);
            }

            // Updates run before inserts here. Deletes run only after both batches succeed, one
            // statement per removed alias.
            updateStat.executeBatch();
            insertStat.executeBatch();

            deleteStat = con.prepareStatement(_deleteDeviceAliasSQL);
            List<FcPortAlias> removeList = fImpl.getDeviceAliasRemoveList();
            for (FcPortAlias alias : removeList) {
                deleteStat.setLong(1, alias.getDBID());
                deleteStat.execute();
            }
        } finally {
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
            DbUtil.close(deleteStat);
            DbUtil.close(stat);
            // Cleared in finally so the loaded ID set is released even when a statement fails.
            hash.clear();
            hash = null;
        }
    }

    public void persistClusters(FabricImpl fImpl, Connection con) throws DBException, SQLException {
        ClusterImpl [] clusters = fImpl.getClusters();
        // Nothing to persist, so no statements are prepared.
        if (clusters == null || clusters.length == 0) {
            return;
        }

        PreparedStatement insertStat = null, updateStat = null, checkStat = null;

        try {
            insertStat = con.prepareStatement(ClusterImpl.getInsertSqlStr());
            updateStat = con.prepareStatement(ClusterImpl.getUpdateSqlStr());
            checkStat = con.prepareStatement(ClusterImpl.getCheckExistenceSqlStr());

            for (int i = 0; i < clusters.length; i++) {
                // Only a cluster without an ID is looked up. checkPreexistRecord may set its DBID
                // from a matching row.
                if (clusters[i].getDBID() == 0) {
                    // not yet assigned an ID: look for an existing record in the database
                    clusters[i].setupCheckExistenceStatement(checkStat);
                    checkPreexistRecord(clusters[i], checkStat);
                }

                if (clusters[i].getDBID() == 0) { // not exist yet
                    clusters[i].setDBID(Sequence.getSequence().getPK());
                    clusters[i].setupInsertStatement(insertStat);
                    insertStat.addBatch();
                } else {
                    if (clusters[i].getBaseObject().isModified()) {
                        clusters[i].setupUpdateStatement(updateStat);
                        // No row updated means the row was removed after its ID was known, so it
                        // is re-inserted with the same ID.
                        if (updateStat.executeUpdate() < 1) {
                            // the record was removed after the check above, so insert it
                            clusters[i].setupInsertStatement(insertStat);
                            insertStat.addBatch();
                        }
                    }
                }
                // Marked flushed whether it was inserted, updated or unchanged.
                clusters[i].getBaseObject().setFlushed(true);
            }  // end for

            // Inserts are batched while updates run at once. A failure here leaves the earlier
            // updates applied on the connection.
            insertStat.executeBatch();
            _Logger.debug("  persist " + (clusters == null ? 0 : clusters.length) + " CLUSTERs");
        } finally {
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
            DbUtil.close(checkStat);
        }
    }

    public void persistNpvLinks(FabricImpl fImpl, Connection con)
        throws DBException, SQLException {
        NpvLinkImpl [] npvLinks = fImpl.getNpvLinks();
        ArrayList<FcPortImpl> switchPortList = new ArrayList<FcPortImpl>(); 

        if (npvLinks == null || npvLinks.length == 0) {
            return;
        }

        // IDs of NPV link rows already stored for this fabric decide between update and insert.
        HashSet hash = loadNpvLinkIds(fImpl, con);
        PreparedStatement insertStat = null, updateStat = null, stat = null;

        try {
            updateStat = con.prepareStatement(_updateNpvLinkSQL);
            insertStat = con.prepareStatement(_insertNpvLinkSQL);

            for (int i = 0; i < npvLinks.length; i++) {
                int index = 1;
                long id = npvLinks[i].getDBID();

                if (hash.contains(new Long(id))) {
                    // update
                    stat = updateStat;
                    // ID is bound last, at the column count, for the update. The 13 values below
                    // then take 1 to 13, so the column list must be those 13 plus ID, 14 in all,
                    // matching the insert's ID at 1 followed by 2 to 14.
                    stat.setLong(_npvLinkCols.length, id);

                } else {
                    // insert
                    id = Sequence.getSequence().getPK();
                    hash.add(new Long(id));
                    npvLinks[i].setDBID(id);

                    stat = insertStat;
                    stat.setLong(index++, id);
                }

                stat.setLong(index++, npvLinks[i].getCoreSwitch().getDBID());
                stat.setLong(index++, npvLinks[i].getEdgeSwitch().getDBID());
                stat.setInt(index++, npvLinks[i].getFPortIfIndex());
                stat.setInt(index++, npvLinks[i].getNpPortIfIndex());
                stat.setBytes(index++, npvLinks[i].getFPortWwn().getValue());
                stat.setBytes(index++, npvLinks[i].getNpPortWwn().getValue());
                stat.setInt(index++, npvLinks[i].getOperStatusCause());
                stat.setLong(index++, npvLinks[i].getSpeed());
                stat.setBoolean(index++, npvLinks[i].isPresent());
                stat.setTimestamp(index++, new Timestamp(System.currentTimeMillis()));
                stat.setLong(index++, npvLinks[i].getLastScanTime());

                boolean isChannelMember = (npvLinks[i] instanceof ChannelMemberNpvl);
                stat.setBoolean(index++, isChannelMember);
                // Non-member links store 0 as the parent ID.
                stat.setLong(index++,
                             isChannelMember ?  ((ChannelMemberNpvl)npvLinks[i]).getParent().getDBID() : 0);

                stat.addBatch();
            }

            // Inserts run before updates here, the reverse of the alias order.
            insertStat.executeBatch();
            updateStat.executeBatch();
        } finally {
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
            hash.clear();
            hash = null;
        }
        // insert switchPort info 
        SwitchImpl sw1, sw2; 
        for (int i = 0; i < npvLinks.length; i++) {
            sw1 = npvLinks[i].getCoreSwitch();
            sw2 = npvLinks[i].getEdgeSwitch();
            NpvLinkBase base = (NpvLinkBase)npvLinks[i].getBaseObject();
            FcPortImpl spImpl1 = getFcPortImpl(sw1, npvLinks[i].getFPortIfIndex(),
                                               npvLinks[i].getSpeed(),
                                               false, base.getFcConnectorType());
            FcPortImpl spImpl2 = getFcPortImpl(sw2, npvLinks[i].getNpPortIfIndex(),
                                               npvLinks[i].getSpeed(),
                                               false, base.getFcConnectorType());
            switchPortList.add(spImpl1);
            switchPortList.add(spImpl2);

        }
        persistSwitchPorts(con, (FcPortImpl [])switchPortList.toArray(new FcPortImpl[switchPortList.size()]), fImpl);

    }

    private void persistNpvLinks(Connection con, NpvLinkImpl [] npvls, FabricImpl fImpl)
        throws DBException, SQLException {
        if (con == null || npvls == null || npvls.length == 0) {
            return;
        }
        HashSet hash = loadNpvLinkIds(fImpl, con);
        PreparedStatement insertStat = null, updateStat = null, checkStat = null, stat = null;

        try {
            updateStat = con.prepareStatement(_updateNpvLinkSQL);
            insertStat = con.prepareStatement(_insertNpvLinkSQL);
            checkStat = con.prepareStatement(NpvLinkImpl.getCheckExistenceByWwnSqlStr());

            for (int i = 0; i < npvls.length; i++) {
                int index = 1;
                long id = npvls[i].getDBID();

                // Without an ID, an existing row is looked up by both port WWNs. That lookup is
                // skipped when either WWN is null.
                if (id == 0 && npvls[i].getFPortWwn() != null && npvls[i].getNpPortWwn() != null) {
                    // not yet assigned an ID: look for an existing record by the port WWNs
                    npvls[i].setupCheckExistenceStatement(checkStat);
                    checkPreexistRecord(npvls[i], checkStat);
                }

                // Re-read because checkPreexistRecord may have assigned an ID.
                id = npvls[i].getDBID();
                if (hash.contains(new Long(id))) {
                    // update
                    stat = updateStat;
                    // Same layout as the public overload: the update takes ID at the column count,
                    // after the 13 shared values.
                    stat.setLong(_npvLinkCols.length, id);

                } else {
                    // insert
                    id = Sequence.getSequence().getPK();
                    hash.add(new Long(id));
                    npvls[i].setDBID(id);

                    stat = insertStat;
                    stat.setLong(index++, id);
                }
                stat.setLong(index++, npvls[i].getCoreSwitch().getDBID());
                stat.setLong(index++, npvls[i].getEdgeSwitch().getDBID());
                stat.setInt(index++, npvls[i].getFPortIfIndex());
                stat.setInt(index++, npvls[i].getNpPortIfIndex());
                stat.setBytes(index++, npvls[i].getFPortWwn().getValue());
                stat.setBytes(index++, npvls[i].getNpPortWwn().getValue());
                stat.setInt(index++, npvls[i].getOperStatusCause());
                stat.setLong(index++, npvls[i].getSpeed());
                stat.setBoolean(index++, npvls[i].isPresent());
                stat.setTimestamp(index++, new Timestamp(System.currentTimeMillis()));
                stat.setLong(index++, npvls[i].getLastScanTime());

                boolean isChannelMember = (npvls[i] instanceof ChannelMemberNpvl);
                stat.setBoolean(index++, isChannelMember);
                stat.setLong(index++,
                          isChannelMember ?  ((ChannelMemberNpvl)npvls[i]).getParent().getDBID() : 0);

                stat.addBatch();
            }

            insertStat.executeBatch();
            updateStat.executeBatch();
        } finally {
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
            DbUtil.close(checkStat);
            DbUtil.close(stat);
            hash.clear();
            hash = null;
        }
    }

    public void persistFabricVsanDomainIDs(FabricImpl fImpl, Connection con)
        throws DBException, SQLException {
        VsanImpl [] vsans = fImpl.getVsans();
        int persisted = 0;
        PreparedStatement insertStat = null, updateStat = null, checkStat = null;

        try {
            insertStat = con.prepareStatement(VsanDomainImpl.getInsertSqlStr());
            updateStat = con.prepareStatement(VsanDomainImpl.getUpdateSqlStr());
            checkStat = con.prepareStatement(VsanDomainImpl.getCheckExistenceSqlStr());

            for (VsanImpl vsan: vsans) {
                _Logger.trace("vsandomain   " + vsan.getId() + "/" + vsan.isUp()  + " " + vsan.getDBID());
                for (SwitchImpl sw: vsan.getAllSwitches()) {
                    VsanDomain domainPk = sw.getVsanDomain(vsan.getId());

                    // A switch with no domain in this VSAN is skipped and not counted.
                    if (domainPk == null) {
                        _Logger.trace(sw.getIpAddress() + " -- not found domain id in VSAN " + vsan.getId());
                        continue;
                    }
                    _Logger.trace(sw.getIpAddress() + " -- domain id " + domainPk._domainId);
                    Wwn vwwn = domainPk == null ? null : domainPk.getVsanWwn();
                    // The mask keeps only the low 8 bits, so the stored domain ID is always 0 to
                    // 255. A sign-extended byte of -1 is stored as 255.
                    VsanDomainImpl vImpl = new VsanDomainImpl(vsan, domainPk._domainId & 0xff, vwwn, sw);

                    // A freshly built VsanDomainImpl that still has ID 0 is matched against
                    // existing rows before choosing insert or update.
                    if (vImpl.getDBID() == 0) {
                        vImpl.setupCheckExistenceStatement(checkStat);
                        checkPreexistRecord(vImpl, checkStat);
                    }

                    if (vImpl.getDBID() == 0) {
                        vImpl.setupInsertStatement(insertStat);
                        insertStat.addBatch();
                    } else {
                        vImpl.setupUpdateStatement(updateStat);
                        // The row was deleted after the existence check, so it is inserted again.
                        if (updateStat.executeUpdate() < 1) {
                            // domain id record deleted in database, so have to
                            // insert it back
                            vImpl.setupInsertStatement(insertStat);
                            insertStat.addBatch();
                        }
                    }
                    // The batch is flushed for each switch, so at most one insert is pending at a
                    // time. The persisted count includes updates as well as inserts.
                    insertStat.executeBatch();
                    ++persisted;
                }
            }

            _Logger.debug("  persist " + persisted + " VsanDomains");
        } finally {
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
            DbUtil.close(checkStat);
        }
    }

    // for misc objects
    public void persistMiscObject(FabricImpl fImpl, Connection con, String sql) throws DBException, SQLException {
        persistMiscObject(fImpl, con, sql, false);
    }
    
    public void persistMiscObject(FabricImpl fImpl, Connection con, String sql, boolean useLastUpdateTime) throws DBException, SQLException {
        PreparedStatement ps = null;

        try {
            ps = con.prepareStatement(sql);
            // Parameters are bound only when a fabric is given. With a null fabric the SQL must
            // take no parameters.
            if (ps != null) {
                if (fImpl != null) {
                    ps.setLong(1, fImpl.getDBID());
                    if (useLastUpdateTime) {
                        // The timestamp goes in parameter 2, so such SQL must have exactly the
                        // fabric ID at 1 and a time at 2.
                        ps.setTimestamp(2, new java.sql.Timestamp(fImpl.getLastUpdateTime()));
                    }
                }
                
                ps.execute();

                int count = ps.getUpdateCount();
                // Only statements that changed rows are logged.
                if (count != 0) {
                    // log only the "delete from <table>" prefix of the statement
                    String str = sql;
                    int index = str.indexOf("delete from ");
                    if (index != -1) {
                        // Cuts the SQL after the table name. For example, "delete from vsan where
                        // ..." is logged as "delete from vsan: 3".
                        index = sql.indexOf(" ", index + "delete from ".length());
                        if (index != -1) {
                            str = str.substring(0, index);
                        }
                    }
                    _Logger.debug(str + ": " + count);
                }
            }
        } catch (SQLException ex) {
            // Logged with the full SQL, then rethrown so the caller's transaction sees the
            // failure.
            _Logger.log(Level.WARN, sql, ex);
            throw ex;
        } finally {
            DbUtil.close(ps);
        }
    }
    
    public int countCleanObject(FabricImpl fImpl, Connection con, String sql) throws DBException, SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        int count = 0;

        try {
            ps = con.prepareStatement(sql);
            if (ps != null) {
                if (fImpl != null) {
                    ps.setLong(1, fImpl.getDBID());
                }

                rs = ps.executeQuery();
                // An empty result leaves the count at 0.
                if (rs.next()) {
                    count = rs.getInt(1);
                }
            }
        } catch (SQLException ex) {
            _Logger.log(Level.WARN, "countCleanObject", ex);
            throw ex;
        } finally {
            DbUtil.close(rs);
            DbUtil.close(ps);
        }
        return count;
    }
    
    public void persistFabricMisc(FabricImpl fImpl, Connection con) throws DBException, SQLException {
        PersistentWrapperIf helper = PersistentHelper.getHelper();

        // important Note: the order of the delete statements below
        // must follow the table dependency order. For example a record in vsan_isl_info has
        // to be deleted before the corresponding record in ISL is deleted.
        
        persistMiscObject(fImpl, con, helper.getQueryString("delete from vsan_endport_info where vsan_endport_info.endport_id in " +
            "(select vep1.endport_id from vsan_endport_info vep1, vsan v, fabric f " +
            "where vep1.vsan_id = v.id and v.fabric_id = f.id and f.id=? and vep1.last_update_time < f.last_update_time" + 
            ") "));
        
        persistMiscObject(fImpl, con, helper.getQueryString("delete from vsan_domain_info where vsan_domain_info.switch_id in " +
        "(select vd1.switch_id from vsan_domain_info vd1, vsan v, fabric f " +
        "where vd1.vsan_id = v.id and v.fabric_id = f.id and f.id=? and vd1.last_update_time < f.last_update_time" +
        ") "));
        
        persistMiscObject(fImpl, con, helper.getQueryString("delete from vsan_isl_info  where vsan_isl_info.isl_id in " +
            "(select vi1.isl_id from vsan_isl_info vi1, vsan v, fabric f " +
            "where vi1.vsan_id = v.id and v.fabric_id = f.id and f.id=? and vi1.last_update_time < f.last_update_time" + 
            ") "));

        persistMiscObject(fImpl, con, helper.getQueryString("delete from isl  where isl.id in " +
            "(select isl1.id from switch_port sp, switch s, fabric f, isl isl1 " +
            "where isl1.port1_id=sp.id and sp.switch_id=s.id and s.fabric_id=f.id and f.id=? AND isl1.last_update_time < f.last_update_time" + 
            ")"));

        persistMiscObject(fImpl, con, helper.getQueryString("delete from vsan_npvl_info  where vsan_npvl_info.npvl_id in " +
            "(select vi1.npvl_id from vsan_npvl_info vi1, vsan v, fabric f " +
            "where vi1.vsan_id = v.id and v.fabric_id = f.id and f.id=? and vi1.last_update_time < f.last_update_time" + 
            ") "));
        
        persistMiscObject(fImpl, con, helper.getQueryString("delete from npv_link  where npv_link.id in " +
            "(select npvLink1.id from switch s, fabric f, npv_link npvLink1 " +
            "where npvLink1.core_switch_id=s.id and s.fabric_id=f.id and f.id=? AND npvLink1.last_update_time < f.last_update_time" + 
            ")"));

        persistMiscObject(fImpl, con, helper.getQueryString("delete from fc_alias where fc_alias.id in (select " +
            "fc1.id from fabric f, vsan v, fc_alias fc1 where fc1.vsan_id=v.id and v.fabric_id=f.id and " +
            "f.id=? and fc1.last_update_time < f.last_update_time)"));

        // Switch ports are cleaned after ISLs, NPV links and aliases, which join through
        // switch_port, and before the vsan and switch rows are deleted.
        cleanSwitchPort(fImpl, con); 

        persistMiscObject(fImpl, con, helper.getQueryString("delete from vsan where vsan.id in (select " +
            "v1.id from fabric f, vsan v1 where v1.fabric_id=f.id and f.id=? and v1.last_update_time < f.last_update_time )"));

        persistMiscObject(fImpl, con, helper.getQueryString("delete from cfs_region where cfs_region.id in (select " +
            "r1.id from fabric f, cfs_region r1 where r1.fabric_id=f.id and f.id=? and r1.last_update_time < f.last_update_time )"));

        persistMiscObject(fImpl, con, helper.getQueryString("delete from switch  where switch.id in (select " +
                "s1.id from fabric f, switch s1 where s1.fabric_id=f.id and f.id=? and s1.last_update_time < f.last_update_time)"));

        // Clusters are cleaned last, after their switches are gone.
        cleanCluster(fImpl, con); 
    }
}
