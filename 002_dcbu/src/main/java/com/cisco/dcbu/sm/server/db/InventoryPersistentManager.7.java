package com.cisco.dcbu.sm.server.db;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.model.CfsRegionImpl;
import com.cisco.dcbu.sm.server.model.ClusterImpl;
import com.cisco.dcbu.sm.server.model.EnclosureImpl;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.FcPortImpl;
import com.cisco.dcbu.sm.server.model.HostImpl;
import com.cisco.dcbu.sm.server.model.HostManager;
import com.cisco.dcbu.sm.server.model.IslImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.StorageEnclosureImpl;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VsanDomainImpl;
import com.cisco.dcbu.sm.server.model.VsanISLImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;
import com.cisco.dcbu.sm.server.model.VsanNpvLinkImpl;
import com.cisco.dcbu.sm.server.model.VsanNxPortImpl;
import com.cisco.dcbu.sm.server.model.ZoneImpl;
import com.cisco.dcbu.sm.server.model.ZoneMemberImpl;
import com.cisco.dcbu.sm.server.security.SnmpUserImpl;

import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Writes, reloads and purges a fabric's inventory in the database. Each DB pass takes the fabric's
 * lock through attemptFabric and gives it back through releaseFabric.
 */
public class InventoryPersistentManager {

    /**
     * Shared by all threads and overwritten on every persist. persistFabric copies it into startAt
     * right away so that its own duration figure holds.
     */
    static long _LastUpdateTime = 0;
    /**
     * Wait passed to attemptFabric when purging. Each interrupted purge adds 1000 to it, and the
     * shown code never lowers it, so 2000 becomes 3000 after one interrupt.
     */
    static int _PurgeTime = 2000;
    static Logger _Logger = LogManager.getLogger("fms.db");

    private static final String ZONE_DELETE_BY_FABRIC = "delete from zone_member  where zone_member.id in "
            + "(select zm.id from  zone_member zm, zone z, vsan v where  zm.zone_id=z.id and  z.parent_id=v.id and v.fabric_id=? )";

    /**
     * Matches zones whose parent_id is the bound value itself, not a VSAN row, unlike
     * ZONE_DELETE_BY_FABRIC.
     */
    private static final String IVR_ZONE_MEMBER_DELETE_BY_FABRIC = "delete from zone_member where zone_member.id in "
            + "(select zm.id from zone_member zm, zone z  where zm.zone_id=z.id and   z.parent_id=? )";

    private static final String IVR_ZONE_DELETE_BY_FABRIC = "delete from zone where zone.id in "
            + "(select z.id from vsan v, zone z where   z.parent_id=v.id and v.fabric_id=? )";

    private static final String IVR_ZONE_DELETE = "delete from zone where zone.parent_id = ? ";

    public void persistFabric(FabricImpl fImpl) throws DBException, SQLException {
        final String tName = Thread.currentThread().getName();
        Connection con = null;
        boolean hasLocker = false;
        try {
            // hasLocker is set only after the lock is granted, so the finally block releases only
            // a lock this call holds. The release uses status 2.
            if (fImpl.attemptFabric(2, 4, 2000L)) {
                hasLocker = true;
                con = ConnectionManager.getConnection();
                // With auto-commit off, everything written up to the commit below succeeds or
                // fails as one unit. A SQLException rolls back the whole unit.
                con.setAutoCommit(false);
                _LastUpdateTime = System.currentTimeMillis();
                final long startAt = _LastUpdateTime;
                _Logger.info(tName + " Persisting Fabric " + fImpl.getDBID() + " fid " + fImpl.getPK()._fid + " at "
                        + new Timestamp(_LastUpdateTime));
                fImpl.setLastUpdateTime(_LastUpdateTime);
                // If the credentials are rejected with IllegalArgumentException, the problem is
                // only logged. The fabric is still persisted, and its user DBID is left unchanged.
                try {
                    final SnmpUserImpl snmpUserImpl = new SnmpUserImpl(fImpl.getCredentials());
                    persistDBObject(con, snmpUserImpl);
                    fImpl.setUserDBID(snmpUserImpl.getDBID());
                } catch (final IllegalArgumentException ex) {
                    _Logger.warn("\nSnmpUser of " + fImpl.getDBID() + " is not persisted " + ex.getMessage());
                }
                final PersistentWrapperIf helper = PersistentHelper.getHelper();
                // Zone members are deleted before their zones, so no zone_member row is left
                // pointing at a deleted zone.
                persistMiscObject(fImpl, con, helper.getQueryString(ZONE_DELETE_BY_FABRIC));
                persistMiscObject(fImpl, con, helper.getQueryString(IVR_ZONE_MEMBER_DELETE_BY_FABRIC));
                persistMiscObject(fImpl, con, helper.getQueryString(IVR_ZONE_DELETE_BY_FABRIC));
                persistMiscObject(fImpl, con, helper.getQueryString(IVR_ZONE_DELETE));
                persistFabricEnclosures(fImpl, con);
                persistFabricDataStores(fImpl, con);
                persistFabricSwitches(fImpl, con);
                persistFabricCfsRegions(fImpl, con);
                persistFabricVsans(fImpl, con);
                persistFabricVsanDomainIDs(fImpl, con);
                persistFabricIsls(fImpl, con);
                persistNpvLinks(fImpl, con);
                persistFabricNpvls(fImpl, con);
                persistFabricEndPorts(fImpl, con);
                persistGigaEthPorts(fImpl, con);
                persistNonIPSEthPorts(fImpl, con);
                persistNonIPSEthPortChannels(fImpl, con);
                persistFcipPorts(fImpl, con);
                persistOtherFcPorts(fImpl, con);
                persistFabricEnfZones(fImpl, con);
                persistDeviceAliases(fImpl, con);
                persistClusters(fImpl, con);
                persistSMEPorts(fImpl, con);
                // The fabric row is written after the objects it contains.
                persistDBObject(con, fImpl);
                persistFabricMisc(fImpl, con);
                persistFabricObject(fImpl, con, true);
                con.commit();
                // These steps run after the commit. A failure here leaves the committed fabric
                // data in place.
                final HostManager hostMgr = HostManager.getInstance();
                long time = 0;
                hostMgr.persistEnclosureHosts(fImpl.getDBID());

                StorageEnclosureImpl.persistStorageEnclosures(con);

                time = System.currentTimeMillis();
                // Whole seconds, truncated: 2500 ms gives 2.
                final long dur = (time - startAt) / 1000;
                _Logger.info(tName + " Done persisting Fabric " + fImpl.getDBID() + " fid " + fImpl.getPK()._fid
                        + " at " + new Timestamp(time) + ", " + dur + " sec.");
                // Runs only when the whole persist succeeded.
                fImpl.postCommit();
                SanManager.getInstance().cleanEnclosure();
            } else {
                _Logger.warn(tName + " Skip persisting " + fImpl.getDBID() + " fid " + fImpl.getPK()._fid
                        + ": fabric is busy ");
            }
        } catch (final InterruptedException iex) {
            _Logger.log(Level.WARN, tName + "persistFabric", iex);
        } catch (final DBException dbex) {
            con.rollback();
            _Logger.log(Level.WARN, tName + "persistFabric", dbex);
            throw dbex;
        } catch (final SQLException sqlex) {
            if (con != null) {
                con.rollback();
            }
            _Logger.log(Level.WARN, tName + "persistFabric" + sqlex, sqlex);
            // Chained SQL errors are logged as well, since the first exception often hides the
            // cause.
            if ((sqlex != null) && (sqlex.getNextException() != null)) {
                _Logger.log(Level.WARN, tName + "persistFabric getNextSQLException", sqlex.getNextException());
            }
            throw sqlex;
        } finally {
            DbUtil.close(con);
            if (hasLocker) {
                fImpl.releaseFabric(2);
            }
        }

    }

    /**
     * Load persistent fabrics object from DB. And rebuild the inventory status for those fabrics.
     *
     * @return the loaded Fabrics.
     * @throws SQLException in case of DB exception
     */
    public ArrayList loadPersistentFabricsFromDB() throws SQLException {

        // A null result from the loader is passed through as null, not as an empty list.
        final ArrayList al = FabricImpl.loadPersistentFabricsFromDB();
        if (al == null) {
            return null;
        }
        final Iterator it = al.iterator();
        FabricImpl fImpl = null;
        while (it.hasNext()) {
            try {
                fImpl = (FabricImpl) it.next();
                // Fabrics that are not persistent are skipped but stay in the returned list.
                if (!fImpl.isPersistent()) {
                    continue;
                }
                // If the lock can't be had within the wait, the fabric stays in the list without
                // being reloaded.
                if (fImpl.attemptFabric(1, 3, 2000L)) {
                    reloadFabricElements(fImpl);
                    _Logger.info("Loaded fabric elements " + fImpl);
                    // A failed inventory reload is only logged. The switches still get their card
                    // check.
                    try {
                        InventoryPersistent.getInstance().reload(fImpl);
                        _Logger.info("Loaded Inventory for " + fImpl);
                    } catch (final Throwable t) {
                        _Logger.log(Level.WARN, "reload inventory " + fImpl.toString(), t);
                    }
                    final SwitchImpl[] sws = fImpl.getSwitches();
                    for (final SwitchImpl sw : sws) {
                        sw.checkCards();
                    }
                    // The lock arguments are the reverse of the ones at the top of the loop, with
                    // a short wait. The result is ignored.
                    fImpl.attemptFabric(3, 1, 100L);
                }
            } catch (final Exception ex) {
                _Logger.log(Level.WARN, "reloadFabric " + fImpl.toString(), ex);
                try {
                    SanManager.getInstance().closeFabric(fImpl);
                } catch (final Exception smex) {
                    _Logger.log(Level.WARN, "remove bad Fabric " + fImpl.toString(), smex);
                }
            }
        }
        return al;
    }

    /**
     * Reload the fabric and fabric component.
     *
     * @param ip
     *            input parameter
     * @return The refreshed FabricImpl object
     */
    public FabricImpl reloadFabric(InetAddress ip) {
        FabricImpl fImpl = null;
        try {
            _Logger.info("Loading fabric " + ip);
            // If this throws, fImpl stays null. reloadFabric(null) then returns at once, and the
            // method returns null.
            fImpl = FabricImpl.loadFromDB(ip);
            if (fImpl == null) {
                _Logger.info("Fabric " + ip + " not found in database.");
                return null;
            }
        } catch (final Exception ex) {
            _Logger.log(Level.WARN, "reload fabric " + ip + " error: " + ex.getMessage(), ex);
        }
        reloadFabric(fImpl);
        return fImpl;
    }

    /**
     * Same as reloadFabric(InetAddress), but the lookup also matches the VSAN include and exclude
     * lists.
     */
    public FabricImpl reloadFabric(InetAddress ip, final String inVsans, final String exVsans) {
        FabricImpl fImpl = null;
        try {
            _Logger.info("Loading fabric " + ip);
            fImpl = FabricImpl.loadFromDB(ip, inVsans, exVsans);
            if (fImpl == null) {
                _Logger.info("Fabric " + ip + " not found in database.");
                return null;
            }
        } catch (final Exception ex) {
            _Logger.log(Level.WARN, "reload fabric " + ip + " error: " + ex.getMessage(), ex);
        }
        reloadFabric(fImpl);
        return fImpl;
    }

    public void reloadFabric(FabricImpl fImpl) {
        if (fImpl == null) {
            return;
        }
        try {
            // The second attempt, from status 6, is tried only if the first, from status 1, fails.
            // Each may wait up to 2000. Success is released with status 2, and an exception leads
            // to releaseFabric(1).
            if (fImpl.attemptFabric(1, 3, 2000L)
                    || fImpl.attemptFabric(6, 3, 2000L)) {
                reloadFabricElements(fImpl);
                InventoryPersistent.getInstance().reload(fImpl);
                _Logger.info("Loaded Inventory for " + fImpl);
                fImpl.releaseFabric(2);
            }
        } catch (final Exception ex) {
            if (fImpl != null) {
                fImpl.releaseFabric(1);
            }
            _Logger.log(Level.WARN, "reload fabric " + fImpl.getPK() + " error: " + ex.getMessage(), ex);
        }
    }

    /**
     * The vsans, cfsRegions, spLists, endPortList, islList and zal lists are used without a null
     * check, so those loaders must return a list. Only the switch, enclosure, device alias and
     * host results may be null.
     */
    public FabricImpl reloadFabricElements(FabricImpl fImpl) throws SQLException, DBException {
        _Logger.debug("\treload fabric element " + fImpl.getDBID());
        final long startTime = System.currentTimeMillis();

        //switches
        ArrayList sws = SwitchImpl.loadFromDB(fImpl);
        _Logger.debug("Loading switches " + (sws == null ? 0 : sws.size()));

        //seedSwitch.
        SwitchImpl seed = fImpl.getSeed();
        if (seed == null) {
            // The stored seed id is used first. A new seed is chosen only when that switch is not
            // among the loaded ones.
            if (fImpl.findSwitchByDbId(fImpl.getSeedDBID()) != null) {
                fImpl.setSeed(fImpl.findSwitchByDbId(fImpl.getSeedDBID()));
            } else {
                fImpl.selectSeedSwitch();
            }
        }
        final SwitchImpl ivrSeed = fImpl.getIvrSeed();
        if ((ivrSeed == null) && (fImpl.findSwitchByDbId(fImpl.getIvrSeedDBID()) != null)) {
            fImpl.setIvrSeed(fImpl.findSwitchByDbId(fImpl.getIvrSeedDBID()));
        }

        //alias seed.
        final SwitchImpl aliasSeed = fImpl.getAliasSeed();
        if (aliasSeed == null) {
            // The alias seed is set even when the lookup finds nothing, which leaves it null.
            fImpl.setAliasSeed(fImpl.findSwitchByDbId(fImpl.getAliasSeedDBID()));
        }

        //vsans
        final ArrayList vsans = VsanImpl.loadFromDB(fImpl);
        _Logger.debug("Loaded vsans " + vsans.size());

        final ArrayList cfsRegions = CfsRegionImpl.loadFromDB(fImpl);
        _Logger.debug("Loaded cfsRegions " + cfsRegions.size());

        //switch-ports
        final ArrayList spLists = FcPortImpl.loadFromDB(fImpl);
        _Logger.debug("Loaded switch ports " + spLists.size());

        //enclosures.
        final ArrayList enclosureList = EnclosureImpl.loadFromDB(fImpl);
        if (enclosureList != null) {
            _Logger.debug("Loaded enclosures " + enclosureList.size());
            for (int i = 0; i < enclosureList.size(); i++) {
                InventoryPersistent.getInstance().reload((EnclosureImpl) enclosureList.get(i));
            }
        }

        //endports.
        final ArrayList endPortList = EndPortImpl.loadFromDB(fImpl);
        _Logger.debug("Loaded endports " + endPortList.size());

        //isls
        final ArrayList islList = IslImpl.loadFromDB(fImpl);
        _Logger.debug("Loaded isl " + islList.size());

        //VSAN-ISL membership;
        _Logger.debug("Loading vsan isl membership");
        // The membership loaders run after the VSANs, ISLs, domains and end ports they link are
        // loaded.
        VsanISLImpl.loadFromDB(fImpl);

        //VSAN-Domain membership.
        _Logger.debug("Loading vsan domain membership");
        VsanDomainImpl.loadFromDB(fImpl);

        //VSAN-endport membership.
        _Logger.debug("Loading vsan endport membership");
        VsanNxPortImpl.loadFromDB(fImpl);

        _Logger.debug("Loading npv links");

        loadNpvLinkFromDB(fImpl);
        // Channel members are associated after the NPV links are loaded and before the VSAN
        // NPV-link membership.
        fImpl.associateChannelMembers();

        //VSAN-npv-link membership;
        _Logger.debug("Loading vsan npv_link membership");
        VsanNpvLinkImpl.loadFromDB(fImpl);

        //device alias
        final ArrayList deviceAliases = loadDeviceAliasFromDB(fImpl);
        final int numAliases = deviceAliases == null ? 0 : deviceAliases.size();
        _Logger.debug("Loaded device aliases " + numAliases);

        //zone & member.
        ArrayList zal = null;
        _Logger.debug("Loading ivr zone & member");
        // Zones whose parent is the fabric are loaded first. The per-VSAN zones follow in the loop
        // below.
        zal = ZoneImpl.loadFromDB(fImpl);
        _Logger.debug("\tivr " + zal.size());
        for (int i = zal.size() - 1; i >= 0; i--) {
            ZoneMemberImpl.loadFromDB((ZoneImpl) zal.get(i));
        }
        _Logger.debug("Loading non ivr zone & member");
        Iterator it = vsans.iterator();
        while (it.hasNext()) {
            final VsanImpl vi = (VsanImpl) it.next();
            zal = ZoneImpl.loadFromDB(vi);
            _Logger.debug("\tvsan " + vi.getDBID() + " ivr " + zal.size());
            for (int i = zal.size() - 1; i >= 0; i--) {
                ZoneMemberImpl.loadFromDB((ZoneImpl) zal.get(i));
            }
        }
        //fc aliases
        _Logger.debug("Loading fc aliases");
        it = vsans.iterator();
        while (it.hasNext()) {
            final VsanImpl vi = (VsanImpl) it.next();
            zal = loadFcAliasFromDB(vi);
            _Logger.debug("\tvsan " + vi.getDBID() + " fcAlias " + zal.size());
        }

        //cluster.
        _Logger.debug("Loading cluster");
        ClusterImpl.loadFromDB(fImpl);

        // All hosts are loaded, not just this fabric's, and only the count is logged.
        final List<HostImpl> hostList = HostImpl.loadHostsFromDB();
        _Logger.debug("Loading hosts: " + (hostList == null ? 0 : hostList.size()));

        _Logger.debug("Done loading fabric " + fImpl + ", " + (System.currentTimeMillis() - startTime));
        return fImpl;
    }

    public FabricImpl reloadFabric(FabricPK pkey) {
        return null;
    }

    /**
     * Returns the first fabric with a switch at this address and matching VSAN lists. A null list
     * is matched as "-1". Returns null when nothing matches or a SQLException occurs.
     */
    public static FabricPK queryFabricPKByIpVsans(InetAddress ip, String inVsans, String exVsans) {
        final String sqlQuery = "select fabric.fid, fabric.name from fabric, "
                + "switch where " + "switch.ip_address=? and " + "fabric.vsans_included=? and "
                + "fabric.vsans_excluded=? and " + "fabric.id=switch.fabric_id";
        FabricPK fabricPK = null;

        Connection con = null;
        ResultSet rs = null;
        PreparedStatement stat = null;
        try {
            con = ConnectionManager.getConnection();
            stat = con.prepareStatement(sqlQuery);
            // Raw address bytes: 4 for IPv4, 16 for IPv6.
            stat.setBytes(1, ip.getAddress());
            stat.setString(2, inVsans == null ? "-1" : inVsans);
            stat.setString(3, exVsans == null ? "-1" : exVsans);

            rs = stat.executeQuery();
            if (rs.next()) {
                // The id is read as a long and narrowed to int.
                fabricPK = new FabricPK((int) rs.getLong(1));
                fabricPK.setName(rs.getString(2));
            }

        } catch (final SQLException ex) {
            _Logger.log(Level.WARN, "queryFabricPKByIp", ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }

        return fabricPK;
    }

    public static void purgeFabric(final FabricImpl fabric) throws DBException, SQLException {
        // Id 0 is ignored, because a non-null fabric takes the other branch.
        InventoryPersistentManager.purgeFabric(fabric, 0L);
    }

    public static void purgeFabric(final long fabricId) throws DBException, SQLException {
        // Ids of zero or below are ignored without touching the DB.
        if (fabricId <= 0) {
            return;
        }
        InventoryPersistentManager.purgeFabric(null, fabricId);
    }

    /**
     * When fabric is non-null, fabricId is ignored. Only a fabric in status 6 or 2 is purged. The
     * lock is released back to that same status.
     */
    public static void purgeFabric(final FabricImpl fabric, final long fabricId) throws DBException, SQLException {
        int fabricStatus = 0;
        if (fabric != null) {
            fabricStatus = fabric.getFarbicStatus();
            if ((fabricStatus != 6) && (fabricStatus != 2)) {
                _Logger.log(Level.WARN, new StringBuilder().append("Can not purge fabric ").append(fabric).append(":")
                        .append("DCNM is busy polling/discovering this fabric").toString());
                return;
            }
        }

        Connection con = null;
        PreparedStatement deleteFabricStat = null;
        PreparedStatement selectSwitchStat = null;
        ResultSet rs = null;
        boolean hasLocker = false;
        if (fabric != null) {
            try {
                con = ConnectionManager.getConnection();
                con.setAutoCommit(false);

                // Reads the current _PurgeTime, so later purges wait longer after earlier
                // interrupts.
                hasLocker = fabric.attemptFabric(fabricStatus, 4, InventoryPersistentManager._PurgeTime);
                if (hasLocker) {
                    // Dependent components are removed first: PM, UM, each switch, then fabric
                    // components and cluster mapping. The fabric row is deleted last.
                    doPurgePMComponents(fabric.getDBID(), con);
                    doPurgeUMComponents(fabric.getPK(), con);

                    final Map<Long, Wwn> sws = SwitchImpl.findSwitchIdsByFabircId(fabric.getDBID());
                    if (sws != null) {
                        final Iterator<Long> iter = sws.keySet().iterator();
                        while (iter.hasNext()) {
                            final Long swId = iter.next();
                            doPurgeSwitchComponents(swId, con);
                            InventoryPersistent.getInstance().purge(new WwnKey(sws.get(swId)), swId.longValue());
                        }
                    }

                    doPurgeFabricComponents(fabric.getDBID(), con);
                    ClusterMapping.getInstance().purgeLOGIC(fabric.getPK().get_fid(), con);
                    deleteFabricStat = con.prepareStatement("delete from fabric where id=" + fabric.getDBID());
                    deleteFabricStat.execute();
                    con.commit();

                    _Logger.debug("Purge fabric: " + fabric.toString());
                } else {
                    _Logger.log(Level.WARN, "Can not purge fabric: DCNM is busy polling/discovering this fabric");
                }
            } catch (final InterruptedException ex) {
                // An interrupted lock wait is logged, not thrown. Later purges get one more second
                // to wait.
                InventoryPersistentManager._PurgeTime += 1000;
                con.rollback();
                _Logger.log(Level.WARN, "purgeFabric ", ex);
            } catch (final SQLException sqlex) {
                if (con != null) {
                    con.rollback();
                }
                _Logger.log(Level.WARN, "purgeFabric ", sqlex);
                throw sqlex;
            } finally {
                DbUtil.close(rs);
                DbUtil.close(deleteFabricStat);
                DbUtil.close(selectSwitchStat);
                DbUtil.close(con);
                if (hasLocker) {
                    fabric.releaseFabric(fabricStatus);
                }
            }
        } else {
            // This path needs only the fabric id. It checks no status and takes no fabric lock.
            try {
                final String sql = "select id from switch where fabric_id=" + fabricId;
                if (con == null) {
                    con = ConnectionManager.getConnection();
                }
                selectSwitchStat = con.prepareStatement(sql);

                rs = selectSwitchStat.executeQuery();

                final ArrayList al = new ArrayList();
                while (rs.next()) {
                    al.add(new Long(rs.getLong(1)));
                }

                for (int i = 0; i < al.size(); i++) {
                    doPurgeSwitchComponents(((Long) al.get(i)).longValue(), con);
                }
                doPurgeFabricComponents(fabricId, con);

                final FabricPK fpk = FabricImpl.findFPKByDbId(fabricId);
                // Cluster mapping is purged only when the id still maps to a fabric key.
                if (fpk != null) {
                    ClusterMapping.getInstance().purgeLOGIC(fpk.get_fid(), con);
                }

                deleteFabricStat = con.prepareStatement("delete from fabric where id=" + fabricId);
                deleteFabricStat.execute();
                con.commit();
                _Logger.info("Done purge fabric and associated VSANs and switches: " + fabricId);
            } catch (final SQLException sqlex) {
                if (con != null) {
                    con.rollback();
                }
                _Logger.log(Level.WARN, "purgeFabric ", sqlex);
                throw sqlex;
            } finally {
                DbUtil.close(rs);
                DbUtil.close(deleteFabricStat);
                DbUtil.close(selectSwitchStat);
                DbUtil.close(con);
            }
        }
    }
}
