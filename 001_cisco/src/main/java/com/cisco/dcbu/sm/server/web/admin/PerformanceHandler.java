/*
 * Serves the performance-monitoring admin pages by reading collection policies, threshold and
 * retention settings, and port, VSAN and VLAN statistics from the database, along with extra OID
 * definitions, then turning them into DO and wrapper objects for the web layer. Most reads use
 * named SQL from SQLLoader and return an empty or null result when SQLLoader.canExecute is false;
 * the others use the query strings declared at the top of the class. Writes go to the PM and
 * cluster services through PMRif, IscRif and FMServerRif, to the inventory persistence manager, or
 * straight to the ethswitch table. Each database method borrows a connection from
 * ConnectionManager and releases it in a finally block, and an id of -1 usually selects the
 * all-fabrics or all-groups form of a query. Threshold choices travel as a bit mask built from
 * _AC, _AW, _BC and _BW.
 */
package com.cisco.dcbu.sm.server.web.admin;

import com.cisco.dcbu.jaxws.ep.IdentityManager;
import com.cisco.dcbu.jaxws.handler.SecurityHandler;
import com.cisco.dcbu.jaxws.san.wo.CollectionDO;
import com.cisco.dcbu.jaxws.san.wo.FabricKeyDO;
import com.cisco.dcbu.jaxws.san.wo.KeyValueDO;
import com.cisco.dcbu.jaxws.san.wo.PerformanceDBDO;
import com.cisco.dcbu.jaxws.san.wo.PerformanceOidDO;
import com.cisco.dcbu.jaxws.san.wo.PerformancePolicyDO;
import com.cisco.dcbu.jaxws.san.wo.PerformanceThresholdDO;
import com.cisco.dcbu.jaxws.san.wo.SwitchDO;
import com.cisco.dcbu.jaxws.san.wo.SwitchNameDO;
import com.cisco.dcbu.lib.jnm.DefaultSnmpNumberRenderer;
import com.cisco.dcbu.lib.jnm.SnmpLongList;
import com.cisco.dcbu.lib.serviceconf.ServiceConfig;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.sm.common.dto.SwitchAssignedLicenseInfo;
import com.cisco.dcbu.sm.common.event.LogEventType;
import com.cisco.dcbu.sm.common.event.Severity;
import com.cisco.dcbu.sm.common.event.SyslogEntry;
import com.cisco.dcbu.sm.common.model.PmAdvancePolicyBase;
import com.cisco.dcbu.sm.common.model.PmExtraOidBase;
import com.cisco.dcbu.sm.common.model.PmPolicyBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.rif.FMServerRif;
import com.cisco.dcbu.sm.common.rif.IscRif;
import com.cisco.dcbu.sm.common.rif.PMRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.InventoryPersistentManager;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.event.EventControllerService;
import com.cisco.dcbu.sm.server.facade.FMServerImpl;
import com.cisco.dcbu.sm.server.facade.PMImpl;
import com.cisco.dcbu.sm.server.licmgr.FileLicensingHelper;
import com.cisco.dcbu.sm.server.model.PmExtraOidImpl;
import com.cisco.dcbu.sm.server.pm.PmCollect;
import com.cisco.dcbu.sm.server.web.inventory.SwitchHandler;
import com.cisco.dcbu.sm.server.web.util.DisplayUtil;
import com.cisco.dcbu.sm.server.web.util.FabricUtil;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;
import com.cisco.dcbu.sm.server.web.wrapper.CollectionFabrics;
import com.cisco.dcbu.sm.server.web.wrapper.CollectionsWrapper;
import com.cisco.dcbu.sm.server.web.wrapper.DataStatisticsWrapper;
import com.cisco.dcbu.sm.server.web.wrapper.FabricWrapper;

import java.io.File;
import java.io.FilenameFilter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class PerformanceHandler {

    /**
     * Joins ethswitch to a CDP seed through ethswitch_seed, with the cdp_seed id as the only
     * parameter. getMonitoredEthSw reads the four selected columns by position, so their order
     * here must stay as it is.
     */
    static final String queryEthSwitchByCdpSeedDbId = "select "
            + "ethswitch.id, ethswitch.sys_name, ethswitch.ip_address, ethswitch.is_pm_collect " + "from ethswitch, "
            + "ethswitch_seed, cdp_seed " + "where (ethswitch.id=ethswitch_seed.switch_id) "
            + "AND (ethswitch_seed.seed_id=cdp_seed.id) " + "AND (cdp_seed.id=?)";

    static final int DEFAULT_LOG_TYPE = 5;
    static final int DEFAULT_LOG_ID = 15;

    /**
     * Caps how many port rows getVlanStatsInSWByVlanName turns into wrappers for one VLAN name.
     * The rows arrive sorted by total_rxtx descending, so these are the busiest ones.
     */
    static final int MAX_LIST_SWITCHES_PER_VLAN = 20;
    /**
     * Ends with "in " so that the caller appends a parenthesised id list such as " (4,9)". Each
     * matching interface name comes back once because of distinct.
     */
    static final String queryVlanNamesBySwList = "select distinct if_name from ethswitch_port where if_name like 'Vlan%' and switch_id in ";

    /**
     * Returns one row per ethswitch port with the given if_name that has a statistics row. The
     * caller appends the ORDER BY, and columns 1 to 11 are read by position.
     */
    static final String queryStatsByVlanName = "select src_id, esw.sys_name, rrd_file, avg_rx, avg_tx, max_rx, max_tx, total_err, total_discard, total_rxtx, statistics.last_update_time "
            + " from statistics, ethswitch_port eswp, ethswitch esw where eswp.id=statistics.src_id and eswp.switch_id=esw.id and eswp.if_name =? ";

    /**
     * getStatsBySrcId binds the same id to both placeholders, so a port's rows match whether it is
     * the source or the destination. The 26 columns are read by position: current values, then the
     * last week, month and year blocks, then the update time.
     */
    static final String queryStatsBySrcId = "select type, rrd_file, capacity, avg_rx, avg_tx, total_rxtx, max_rx, max_tx, total_err, total_discard, "
            + "last_week_avg_rx, last_week_avg_tx, last_week_total_rxtx, last_week_max_rx, last_week_max_tx, "
            + "last_month_avg_rx, last_month_avg_tx, last_month_total_rxtx, last_month_max_rx, last_month_max_tx, "
            + "last_year_avg_rx, last_year_avg_tx, last_year_total_rxtx, last_year_max_rx, last_year_max_tx, last_update_time from statistics "
            + "where src_id=? or dest_id =? ";

    /**
     * getEndPortIdBySWPortId runs this with a switch port id. If several end ports share that
     * switch port, the last row read wins.
     */
    static final String queryEndPortIdBySPId = "select id from end_port where switch_port_id =? ";

    /**
     * getFIdBySWId uses this query when its type argument is exactly "SAN" and the LAN query below
     * for any other type.
     */
    static final String queryFIDBySwitchID = "select fid from fabric, switch where fabric.id=switch.fabric_id and switch.id=? ";
    static final String queryLanIDByEthSwitchID = "select lan.lan_id from lan, lanswitch_map where lan.id=lanswitch_map.lan_id and lanswitch_map.id=? ";

    /**
     * Lazily created template for getDateFormat, which hands out clones because SimpleDateFormat
     * is not synchronized and keeps formatting state in the instance.
     */
    private DateFormat _dateFormat;

    static Logger _Logger = Logger.getLogger("fms");

    private static PerformanceHandler _Instance = null;

    private Map<String, String> _Name2SqlHash = new HashMap<String, String>();

    /**
     * Returns the one shared handler and creates it on the first call. The null check and the
     * assignment are not synchronized.
     */
    public static PerformanceHandler getInstance() {
        if (_Instance == null) {
            _Instance = new PerformanceHandler();
        }
        return _Instance;
    }
    
    PerformanceHandler() {
        this._Name2SqlHash.put("sw", " ORDER BY TIMESTAMP(EVENT.HOST_TIME) DESC");
    }

    /**
     * Returns collected fabrics first, then the licensed fabrics that have no collection yet. Both
     * kinds become CollectionDO through their own constructor. The array is sized for both lists.
     */
    public CollectionDO[] getCollections() throws Exception {
        List<CollectionsWrapper> list = new ArrayList<CollectionsWrapper>();
        List<CollectionFabrics> nonMonitoredFabrics = new ArrayList<CollectionFabrics>();
        getCollectionsDocFromDB(list, nonMonitoredFabrics);

        CollectionDO[] cols = new CollectionDO[list.size() + nonMonitoredFabrics.size()];
        for (int i = 0; i < list.size(); i++) {
            CollectionsWrapper wrapper = list.get(i);
            CollectionDO dto = new CollectionDO(wrapper);
            cols[i] = dto;
        }
        for (int i = 0; i < nonMonitoredFabrics.size(); i++) {
            CollectionFabrics wrapper = nonMonitoredFabrics.get(i);
            CollectionDO dto = new CollectionDO(wrapper);
            // The second list is written after the first. Example: 3 collections and 2 collectible
            // fabrics fill indices 0 to 2 from the first loop and 3 to 4 from this one.
            cols[i + list.size()] = dto;
        }
        return cols;
    }

    /**
     * Lists the Ethernet switches found through a CDP seed that have is_pm_collect set, as
     * key/value pairs. The key is the switch's database id as text. The value is its sys_name, or
     * its IP text when sys_name is null or empty. SQLExceptions are logged and rethrown.
     */
    public List<KeyValueDO> getMonitoredEthSw(long cdpSeedDbId) throws Exception {
        ArrayList<KeyValueDO> monitoredEthSw = new ArrayList<KeyValueDO>();
        Connection con = null;
        PreparedStatement stat = null;
        ResultSet rs = null;

        try {
            con = ConnectionManager.getConnection();
            stat = con.prepareStatement(queryEthSwitchByCdpSeedDbId);

            stat.setLong(1, cdpSeedDbId);
            rs = stat.executeQuery();

            while (rs.next()) {
                long dbId = rs.getLong(1);
                String sysName = rs.getString(2);
                // ip_address is stored as raw bytes. InetAddress.getByAddress accepts 4 or 16
                // bytes and throws UnknownHostException for any other length, which leaves ethSwIP
                // as an empty string.
                byte[] b = rs.getBytes(3);

                // convert to human readable IP address string
                String ethSwIP = "";
                if (b != null) {
                    try {
                        InetAddress ad = InetAddress.getByAddress(b);
                        ethSwIP = ad.getHostAddress();
                    } catch (UnknownHostException ue) {
                        _Logger.error("getMonitoredEthSw failed to resolve ethSwIP from DB ", ue);
                    }
                }
                // Switches that are not collected are filtered here rather than in SQL, so the
                // address conversion above runs for every row.
                boolean isPmCollect = rs.getBoolean(4);
                if (isPmCollect) {
                    String name = (sysName != null && sysName.length() != 0) ? sysName : ethSwIP;
                    KeyValueDO ethSw = new KeyValueDO(Long.toString(dbId), name);
                    monitoredEthSw.add(ethSw);
                }
            }
        } catch (SQLException ex) {
            _Logger.error("getMonitoredEthSw ", ex);
            throw ex;
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }

        return monitoredEthSw;
    }

    /**
     * Runs the full collection load and keeps only its second output: licensed fabrics that have
     * no collection row.
     */
    public List<CollectionFabrics> getCollectibleFabrics() throws Exception {
        ArrayList<CollectionsWrapper> list = new ArrayList<CollectionsWrapper>();
        ArrayList<CollectionFabrics> nonMonitoredFabrics = new ArrayList<CollectionFabrics>();
        getCollectionsDocFromDB(list, nonMonitoredFabrics);
        return nonMonitoredFabrics;
    }

    /**
     * Turns each collection row into a fabric entry with its database id, name and fid. A
     * collection whose fabric was not in the persistent fabric list gets a null name.
     */
    public List<CollectionFabrics> getCollectedFabrics() throws Exception {
        ArrayList<CollectionsWrapper> list = new ArrayList<CollectionsWrapper>();
        ArrayList<CollectionFabrics> nonMonitoredFabrics = new ArrayList<CollectionFabrics>();

        getCollectionsDocFromDB(list, nonMonitoredFabrics);

        ArrayList<CollectionFabrics> collectedFabrics = new ArrayList<CollectionFabrics>();
        for (CollectionsWrapper rap : list) {
            CollectionFabrics fab = new CollectionFabrics(rap.getFabricId(), rap.getFabric(), rap.getFid());
            collectedFabrics.add(fab);
        }

        return collectedFabrics;

    }

    /**
     * Fills list with one wrapper per collection row, and canBeCollectedFabrics with fabrics that
     * have no collection and that a cluster server reports as licensed. Three queries run in order
     * on one connection: persistent fabrics, all collections, then the policies table. Each
     * collection claims its fabric from the local nonMonitoredFabrics list, so what remains is the
     * uncollected set that is matched against getFabricsFromRemote. When SQLLoader cannot execute,
     * both lists are left untouched.
     */
    private void getCollectionsDocFromDB(List<CollectionsWrapper> list, List<CollectionFabrics> canBeCollectedFabrics)
            throws Exception {

        if (!SQLLoader.canExecute()) {
            return;
        }

        Connection con = null;
        String sql = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        // Local working list that starts with every persistent fabric and shrinks as collection
        // rows claim their fabric.
        ArrayList<CollectionFabrics> nonMonitoredFabrics = new ArrayList<CollectionFabrics>();

        try {

            con = ConnectionManager.getConnection();

            sql = SQLLoader.getSql("CollectionsAction.FABRICS_ID_NAME_PERSISTENT");

            stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
                    ResultSet.CONCUR_READ_ONLY);
            rs = SQLLoader.execute(stmt);
            while (rs.next()) {
                nonMonitoredFabrics.add(new CollectionFabrics(rs.getLong(1), rs.getString(2), rs.getInt(3)));
            }

            // The first statement and result set are closed here because the variables are
            // reassigned and the finally block only closes the last ones assigned.
            rs.close();
            stmt.close();

            sql = SQLLoader.getSql("CollectionsAction.ALL_COLLECTIONS");

            stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
                    ResultSet.CONCUR_READ_ONLY);

            rs = SQLLoader.execute(stmt);

            DocumentBuilderFactory ftory = DocumentBuilderFactory.newInstance();
            DocumentBuilder bldr = ftory.newDocumentBuilder();
            Document doc = bldr.newDocument();
            Element collections = doc.createElement("collectionPolicy");
            doc.appendChild(collections);

            while (rs.next()) {

                long dbId = rs.getLong(1);
                long fDbId = rs.getLong(2);

                String fName = null;

                // Fabrics are looked up by database id. A collection whose fabric is absent leaves
                // fName null and removes nothing from the list.
                CollectionFabrics fa = CollectionFabrics.findByDBId(nonMonitoredFabrics, fDbId);
                if (fa != null) {
                    fName = fa.getName();
                    nonMonitoredFabrics.remove(fa);
                }

                String vsanList = rs.getString(3);
                // An empty, blank or "0" VSAN list means all VSANs. Example: " 0 " trims to "0",
                // so isAllVsanScope is true and vsanList ends up as "". A list such as "1-3,7" is
                // kept as it is.
                boolean isAllVsanScope = vsanList == null || vsanList.trim().length() == 0
                        || "0".equalsIgnoreCase(vsanList.trim());
                vsanList = (vsanList == null || "0".equalsIgnoreCase(vsanList.trim())) ? "" : vsanList;
                // All-VSAN scope always stores an empty list, which also covers a blank string
                // like "  " that the line above leaves unchanged.
                vsanList = isAllVsanScope ? "" : vsanList;

                boolean isls = rs.getBoolean(4);
                boolean hosts = rs.getBoolean(5);
                boolean storage = rs.getBoolean(6);
                boolean flows = rs.getBoolean(7);
                boolean gige = rs.getBoolean(8);
                boolean others = rs.getBoolean(9);

                boolean tThreshold = rs.getBoolean(10);
                boolean eThreshold = rs.getBoolean(11);

                // Column 13 holds the fabric's fid. Column 12 is not read.
                int fid = rs.getInt(13);

                String fidS = Integer.toString(fid);

                CollectionsWrapper wrapper = new CollectionsWrapper();
                wrapper.setDbId(dbId);
                wrapper.setFabricId(fDbId);
                wrapper.setFabric(fName);
                wrapper.setAllVsanScope(isAllVsanScope);
                wrapper.setVsanList(vsanList);

                wrapper.setIsls(isls);
                wrapper.setHosts(hosts);
                wrapper.setStorage(storage);
                wrapper.setFlows(flows);
                wrapper.setGige(gige);
                wrapper.setOthers(others);

                wrapper.setTrafficThreshold(tThreshold);
                wrapper.setEventThreshold(eThreshold);

                wrapper.setFid(fid);
                list.add(wrapper);

            }

            // These are the fabrics opened on cluster servers, each carrying its fid as text and a
            // licensed flag as text.
            List fabricsOnServer = getFabricsFromRemote();

            // only expose the fabrics that are licensed.
            for (int i = 0; i < fabricsOnServer.size(); i++) {
                Object o = fabricsOnServer.get(i);

                // The list is treated as raw, so each element is type-checked before the cast.
                // findByFid only searches fabrics still uncollected, so a fabric that already has
                // a collection can never be offered here.
                if (o != null && o instanceof FabricWrapper) {
                    CollectionFabrics temp = CollectionFabrics.findByFid(nonMonitoredFabrics,
                            ((FabricWrapper) o).getFid());

                    if (temp != null) {
                        // getLicensed is the text form of a boolean produced in
                        // getFabricsFromRemote, so only the exact string "true" passes.
                        if ("true".equals(((FabricWrapper) o).getLicensed())) {

                            canBeCollectedFabrics.add(temp);
                        }
                    }

                }
            }

            // PM policy

            rs.close();
            stmt.close();

            sql = SQLLoader.getSql("Threshold.ALL_POLICIES");

            stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
                    ResultSet.CONCUR_READ_ONLY);
            rs = SQLLoader.execute(stmt);

            while (rs.next()) {
                rs.getBoolean(2);
                rs.getBoolean(3);
            }
        } catch (SQLException ex) {
            _Logger.error(ex.getMessage());
            throw ex;
        } finally {
            // rs and stmt here are the last ones assigned. The earlier ones were already closed
            // inline.
            if (rs != null)
                rs.close();
            if (stmt != null)
                stmt.close();
            // The connection goes back to the pool even when a query throws.
            ConnectionManager.returnConnection(con);
        }
    }

    /**
     * A device type of 0 means no device-type filter is applied.
     */
    public ArrayList getVSANRxTxFromDB(long fabricId) throws SQLException, Exception {
        return getVSANRxTxFromDB(fabricId, 0);
    }

    /**
     * Picks one of four named queries: a fabricId of -1 means all fabrics, and a devType above 0
     * adds a device-type filter. The parameter positions shift with the choice. With a fabric, the
     * fabric id binds at 1 and the device type at 2; without a fabric, the device type alone binds
     * at 1. Returns an empty list when SQLLoader cannot execute.
     */
    public ArrayList getVSANRxTxFromDB(long fabricId, int devType) throws SQLException, Exception {

        ArrayList data = new ArrayList();

        if (!SQLLoader.canExecute()) {
            return data;
        }
        Connection con = null;
        String sql = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            con = ConnectionManager.getConnection();
            if (devType > 0) {
                sql = SQLLoader
                        .getSql(fabricId == -1L ? "CollectionsAction.VSAN_DEVTYPE_STAT_COLLECTIONS"
                                : "CollectionsAction.VSAN_FABRIC_DEVTYPE_STAT_COLLECTIONS");
                stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
                        ResultSet.CONCUR_READ_ONLY);
                if (fabricId != -1L) {
                    stmt.setLong(1, fabricId);
                    stmt.setInt(2, devType);
                } else
                    stmt.setInt(1, devType);
            } else {
                sql = SQLLoader.getSql(fabricId == -1L ? "CollectionsAction.VSAN_STAT_COLLECTIONS"
                        : "CollectionsAction.VSAN_FABRIC_STAT_COLLECTIONS");
                stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
                        ResultSet.CONCUR_READ_ONLY);

                if (fabricId != -1L)
                    stmt.setLong(1, fabricId);
            }
            rs = SQLLoader.execute(stmt);

            // Columns 5 to 9 are clamped so that negative values become 0. Example: -1.0 is stored
            // as 0.0 and 3.5 stays 3.5.
            double d5, d6, d7, d8, d9;
            while (rs.next()) {
                d5 = PersistentHelper.getHelper().getDouble(rs, 5);
                d5 = (d5 < 0 ? 0 : d5);
                d6 = PersistentHelper.getHelper().getDouble(rs, 6);
                d6 = (d6 < 0 ? 0 : d6);
                d7 = PersistentHelper.getHelper().getDouble(rs, 7);
                d7 = (d7 < 0 ? 0 : d7);
                d8 = PersistentHelper.getHelper().getDouble(rs, 8);
                d8 = (d8 < 0 ? 0 : d8);
                d9 = PersistentHelper.getHelper().getDouble(rs, 9);
                d9 = (d9 < 0 ? 0 : d9);

                // Row layout: columns 1 and 2 as text, clamped columns 5 to 9 as Doubles, columns
                // 3 and 4 as Longs, then column 10 as text. Callers index this array by position.
                data.add(new Object[] { rs.getString(1), rs.getString(2), new Double(d5), new Double(d6), new Double(d7),
                        new Double(d8), new Double(d9), Long.valueOf(rs.getLong(3)), Long.valueOf(rs.getLong(4)),
                        rs.getString(10) });
            }

            // Closing and nulling here keeps the finally block from closing the same objects a
            // second time.
            rs.close();
            rs = null;
            stmt.close();
            stmt = null;

        } catch (SQLException ex) {
            _Logger.error(ex.getMessage());
            throw ex;
        } finally {
            if (rs != null)
                rs.close();
            if (stmt != null)
                stmt.close();
            ConnectionManager.returnConnection(con);
        }

        return data;

    }

    /**
     * Works like the fabric variant, but the id selects a group, and -1 means all. The all-groups
     * case reuses the all-fabrics query names, so the rows have the same layout.
     */
    public ArrayList getVSANRxTxFromDBByGroup(long groupId, int devType) throws SQLException, Exception {
        ArrayList data = new ArrayList();

        if (!SQLLoader.canExecute()) {
            return data;
        }

        Connection con = null;
        String sql = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            con = ConnectionManager.getConnection();
            if (devType > 0) {
                sql = SQLLoader.getSql(groupId == -1L ? "CollectionsAction.VSAN_DEVTYPE_STAT_COLLECTIONS"
                        : "CollectionsAction.VSAN_GROUP_DEVTYPE_STAT_COLLECTIONS");
                stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
                        ResultSet.CONCUR_READ_ONLY);
                if (groupId != -1L) {
                    stmt.setLong(1, groupId);
                    stmt.setInt(2, devType);
                } else
                    stmt.setInt(1, devType);
            } else {
                sql = SQLLoader.getSql(groupId == -1L ? "CollectionsAction.VSAN_STAT_COLLECTIONS"
                        : "CollectionsAction.VSAN_GROUP_STAT_COLLECTIONS");
                stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
                        ResultSet.CONCUR_READ_ONLY);

                if (groupId != -1L)
                    stmt.setLong(1, groupId);
            }
            rs = SQLLoader.execute(stmt);

            double d5, d6, d7, d8, d9;
            while (rs.next()) {
                d5 = PersistentHelper.getHelper().getDouble(rs, 5);
                d5 = (d5 < 0 ? 0 : d5);
                d6 = PersistentHelper.getHelper().getDouble(rs, 6);
                d6 = (d6 < 0 ? 0 : d6);
                d7 = PersistentHelper.getHelper().getDouble(rs, 7);
                d7 = (d7 < 0 ? 0 : d7);
                d8 = PersistentHelper.getHelper().getDouble(rs, 8);
                d8 = (d8 < 0 ? 0 : d8);
                d9 = PersistentHelper.getHelper().getDouble(rs, 9);
                d9 = (d9 < 0 ? 0 : d9);

                data.add(new Object[] { rs.getString(1), rs.getString(2), new Double(d5), new Double(d6), new Double(d7),
                        new Double(d8), new Double(d9), Long.valueOf(rs.getLong(3)), Long.valueOf(rs.getLong(4)),
                        rs.getString(10) });
            }

            rs.close();
            rs = null;
            stmt.close();
            stmt = null;

        } catch (SQLException ex) {
            _Logger.error(ex.getMessage());
            throw ex;
        } finally {
            if (rs != null)
                rs.close();
            if (stmt != null)
                stmt.close();
            ConnectionManager.returnConnection(con);
        }

        return data;
    }

    /**
     * An id of -1 selects every end port. Otherwise isGroup decides whether the id binds as a
     * group id or a fabric id at position 1.
     */
    public ArrayList getAllNoTrafficPortsRxTxFromDB(long id, boolean isGroup) throws SQLException, Exception {
        ArrayList data = new ArrayList();
        if (!SQLLoader.canExecute()) {
            return data;
        }
        Connection con = null;
        String sql = null;

        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            String queryStr = id == -1L ? SQLLoader.getSql("CollectionsAction.ALL_END_PORT_TOTAL_STAT_COLLECTIONS")
                    : (isGroup ? SQLLoader.getSql("CollectionsAction.GROUP_END_PORT_TOTAL_STAT_COLLECTIONS") : SQLLoader
                            .getSql("CollectionsAction.FABRIC_END_PORT_TOTAL_STAT_COLLECTIONS"));

            con = ConnectionManager.getConnection();
            stmt = PersistentHelper.getHelper().getPreparedStmt(con, queryStr, ResultSet.TYPE_SCROLL_INSENSITIVE,
                    ResultSet.CONCUR_READ_ONLY);
            if (id != -1L)
                stmt.setLong(1, id);

            rs = SQLLoader.execute(stmt);

            double d6, d7;

            while (rs.next()) {
                d6 = PersistentHelper.getHelper().getDouble(rs, 6);
                d7 = PersistentHelper.getHelper().getDouble(rs, 7);

                // Column 7 is placed before column 6, and both are clamped at 0. Column 3 is
                // passed on as the raw byte array, so getObject must return a byte array or the
                // cast throws ClassCastException. Then come column 4, column 8 as an Integer,
                // column 9 as a Long and column 10.
                data.add(new Object[] { rs.getString(1), rs.getString(2),
                        Double.valueOf(d7 < 0 ? 0 : d7), Double.valueOf(d6 < 0 ? 0 : d6),
                        (byte[]) rs.getObject(3), rs.getString(4), Integer.valueOf(rs.getInt(8)),
                        Long.valueOf(rs.getLong(9)), rs.getString(10) });
            }
            rs.close();
            rs = null;
            stmt.close();
            stmt = null;

        } catch (SQLException ex) {
            _Logger.error(ex.getMessage());
            throw ex;
        } finally {
            if (rs != null)
                rs.close();
            if (stmt != null)
                stmt.close();
            ConnectionManager.returnConnection(con);
        }

        return data;

    }

    /**
     * Delegates with no device-type filter.
     */
    public ArrayList getEndPortRxTxFromDB(long vsanDbID) throws SQLException, Exception {
        return getEndPortRxTxFromDB(vsanDbID, 0);
    }

    /**
     * vsanDbID -1 selects the all-VSAN query with no VSAN parameter, and with a device type the
     * type then binds at position 1. Each row holds column 1, column 2, column 3 as hex text, column 5, and columns 6
     * to 10 as unclamped Doubles. It ends with column 11 as Integer, column 4, and column 12 as
     * Long.
     */
    public ArrayList getEndPortRxTxFromDB(long vsanDbID, int devType) throws SQLException, Exception {
        ArrayList data = new ArrayList();
        if (!SQLLoader.canExecute()) {
            return data;
        }

        Connection con = null;
        String sql = null;
        PreparedStatement stmt = null;

        ResultSet rs = null;

        try {
            con = ConnectionManager.getConnection();
            if (devType > 0) {
                sql = SQLLoader.getSql(vsanDbID == -1L ? "CollectionsAction.ALL_END_PORT_DEVTYPE_STAT_COLLECTIONS"
                        : "CollectionsAction.END_PORT_DEVTYPE_STAT_COLLECTIONS");
                stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
                        ResultSet.CONCUR_READ_ONLY);
                if (vsanDbID != -1L) {
                    stmt.setLong(1, vsanDbID);
                    stmt.setInt(2, devType);
                } else
                    stmt.setInt(1, devType);
            } else {
                sql = SQLLoader.getSql(vsanDbID == -1L ? "CollectionsAction.ALL_END_PORT_STAT_COLLECTIONS"
                        : "CollectionsAction.END_PORT_STAT_COLLECTIONS");
                stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
                        ResultSet.CONCUR_READ_ONLY);
                if (vsanDbID != -1L) {
                    stmt.setLong(1, vsanDbID);
                }
            }

            rs = SQLLoader.execute(stmt);

            while (rs.next()) {
                String sw = rs.getString(5);
                data.add(new Object[] { rs.getString(1), rs.getString(2),
                        SnmpString.toHexString(rs.getBytes(3)), sw,
                        Double.valueOf(PersistentHelper.getHelper().getDouble(rs, 6)),
                        Double.valueOf(PersistentHelper.getHelper().getDouble(rs, 7)), Double.valueOf(PersistentHelper
                                .getHelper().getDouble(rs, 8)), Double.valueOf(PersistentHelper.getHelper()
                                .getDouble(rs, 9)), Double.valueOf(PersistentHelper.getHelper().getDouble(rs, 10)),
                        Integer.valueOf(rs.getInt(11)), rs.getString(4),
                        Long.valueOf(rs.getLong(12)) });

            }
            rs.close();
            rs = null;
            stmt.close();
            stmt = null;

        } catch (SQLException ex) {
            _Logger.error(ex.getMessage());
            throw ex;
        } finally {
            if (rs != null)
                rs.close();
            if (stmt != null)
                stmt.close();
            ConnectionManager.returnConnection(con);
        }

        return data;
    }

    /**
     * Produces the same row layout as getEndPortRxTxFromDB. A fabricDbID of -1 picks the
     * all-fabrics query with no parameter; any other value binds at position 1.
     */
    public ArrayList getUderUsedStoragePortsRxTxFromDB(long fabricDbID) throws SQLException, Exception {
        ArrayList data = new ArrayList();
        if (!SQLLoader.canExecute()) {
            return data;
        }

        Connection con = null;
        String sql = null;
        PreparedStatement stmt = null;

        ResultSet rs = null;

        try {
            con = ConnectionManager.getConnection();
            sql = SQLLoader
                    .getSql(fabricDbID != -1L ? "CollectionsAction.END_PORT_FABRIC_UNDERUSEDSTORAGE_COLLECTIONS"
                            : "CollectionsAction.END_PORT_ALL_FABRIC_UNDERUSEDSTORAGE_COLLECTIONS");
            stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

            if (fabricDbID != -1L) {
                stmt.setLong(1, fabricDbID);
            }

            rs = SQLLoader.execute(stmt);

            while (rs.next()) {
                String sw = rs.getString(5);
                data.add(new Object[] { rs.getString(1), rs.getString(2),
                        SnmpString.toHexString(rs.getBytes(3)), sw,
                        Double.valueOf(PersistentHelper.getHelper().getDouble(rs, 6)),
                        Double.valueOf(PersistentHelper.getHelper().getDouble(rs, 7)), Double.valueOf(PersistentHelper
                                .getHelper().getDouble(rs, 8)), Double.valueOf(PersistentHelper.getHelper()
                                .getDouble(rs, 9)), Double.valueOf(PersistentHelper.getHelper().getDouble(rs, 10)),
                        Integer.valueOf(rs.getInt(11)), rs.getString(4),
                        Long.valueOf(rs.getLong(12)) });

            }
            rs.close();
            rs = null;
            stmt.close();
            stmt = null;

        } catch (SQLException ex) {
            _Logger.error(ex.getMessage());
            throw ex;
        } finally {
            if (rs != null)
                rs.close();
            if (stmt != null)
                stmt.close();
            ConnectionManager.returnConnection(con);
        }

        return data;
    }
   
    /**
     * Always binds the group id at position 1. Unlike the fabric variant it has no all-groups
     * branch, so -1 reaches the query as an ordinary id.
     */
    public ArrayList getUderUsedStoragePortsRxTxFromDBByGroup(long groupDbID) throws SQLException, Exception {
        ArrayList data = new ArrayList();
        if (!SQLLoader.canExecute()) {
            return data;
        }
        
        Connection con = null;
        String sql = null;
        PreparedStatement stmt = null;
        
        ResultSet rs = null;
        
        try {
            con = ConnectionManager.getConnection();
            sql = SQLLoader
                    .getSql("CollectionsAction.END_PORT_GROUP_UNDERUSEDSTORAGE_COLLECTIONS");
            stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
     
            stmt.setLong(1, groupDbID);
            
            rs = SQLLoader.execute(stmt);
            
            while (rs.next()) {
                String sw = rs.getString(5);
                data.add(new Object[] { rs.getString(1), rs.getString(2),
                        SnmpString.toHexString(rs.getBytes(3)), sw,
                        Double.valueOf(PersistentHelper.getHelper().getDouble(rs, 6)),
                        Double.valueOf(PersistentHelper.getHelper().getDouble(rs, 7)), Double.valueOf(PersistentHelper
                                .getHelper().getDouble(rs, 8)), Double.valueOf(PersistentHelper.getHelper()
                                .getDouble(rs, 9)), Double.valueOf(PersistentHelper.getHelper().getDouble(rs, 10)),
                        Integer.valueOf(rs.getInt(11)), rs.getString(4),
                        Long.valueOf(rs.getLong(12)) });
                
            }
            rs.close();
            rs = null;
            stmt.close();
            stmt = null;
            
        } catch (SQLException ex) {
            _Logger.error(ex.getMessage());
            throw ex;
        } finally {
            if (rs != null)
                rs.close();
            if (stmt != null)
                stmt.close();
            ConnectionManager.returnConnection(con);
        }
        
        return data;
    }

    /**
     * Builds the policy DO from the policies table. If several rows exist the last one wins, and
     * with no rows the DO keeps its constructor defaults. Column 4 is the threshold bit mask,
     * columns 5 and 6 are the critical and warning limits, and columns 14 to 18 are the LAN
     * collection flags.
     */
    public PerformancePolicyDO getCollectionPolicies() throws SQLException, Exception {

        Connection con = null;
        String sql = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        int criticalLimit = 0, warningLimit = 0, thresholdType = 0;
        boolean lanIslCollect = false;

        PerformancePolicyDO pmPolicyDO = new PerformancePolicyDO();

        try {

            con = ConnectionManager.getConnection();
            sql = SQLLoader.getSql("Threshold.ALL_POLICIES");
            stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
                    ResultSet.CONCUR_READ_ONLY);
            rs = SQLLoader.execute(stmt);

            while (rs.next()) {
                thresholdType = rs.getInt(4);
                criticalLimit = rs.getInt(5);
                warningLimit = rs.getInt(6);
                boolean lanFexCollect, lanOtherCollect, lanErrorCollect, lanIslOnly;
                lanFexCollect = lanOtherCollect = lanErrorCollect = lanIslOnly = false;

                lanIslCollect = rs.getBoolean(14);
                lanFexCollect = rs.getBoolean(15);
                lanOtherCollect = rs.getBoolean(16);
                lanErrorCollect = rs.getBoolean(17);
                lanIslOnly = rs.getBoolean(18);

                // A limit counts as enabled only if its bit is set and the stored limit is
                // positive; otherwise the form shows 80 or 50. Example: type 6 (bits 2 and 4),
                // critical 0 and warning 40 give critical disabled showing "80" and warning
                // enabled showing "40".
                boolean enableAbsoluteCritical = ((thresholdType & _AC) > 0);
                boolean enableAbsoluteWarning = ((thresholdType & _AW) > 0);
                pmPolicyDO.setEnableAbsoluteCritical(enableAbsoluteCritical && criticalLimit > 0);
                pmPolicyDO.setAbsoluteCriticalLimit((enableAbsoluteCritical && criticalLimit > 0) ? Integer
                        .toString(criticalLimit) : "80");
                pmPolicyDO.setEnableAbsoluteWarning(enableAbsoluteWarning && warningLimit > 0);
                pmPolicyDO.setAbsoluteWarningLimit((enableAbsoluteWarning && warningLimit > 0) ? Integer
                        .toString(warningLimit) : "50");

                pmPolicyDO.setLanIslCollect(lanIslCollect);
                pmPolicyDO.setLanFexCollect(lanFexCollect);
                pmPolicyDO.setLanOtherCollect(lanOtherCollect);
                pmPolicyDO.setLanErrorDiscard(lanErrorCollect);
                pmPolicyDO.setThresholdIslOnly(lanIslOnly);
            }

        } catch (SQLException ex) {
            _Logger.error(ex.getMessage());
            throw ex;
        } finally {
            if (rs != null)
                rs.close();
            if (stmt != null)
                stmt.close();
            ConnectionManager.returnConnection(con);
        }
        return pmPolicyDO;
    }

    private String xmlToString(Document doc) throws TransformerFactoryConfigurationError,
            TransformerConfigurationException, TransformerException {

        DOMSource src = new DOMSource(doc);
        TransformerFactory tf = TransformerFactory.newInstance();
        Transformer xformer = tf.newTransformer();
        xformer.setOutputProperty(OutputKeys.METHOD, "xml");
        xformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes"); // because we don't need a header
        xformer.setOutputProperty(OutputKeys.INDENT, "yes"); // pretty print
        StringWriter writer = new StringWriter();
        StreamResult stream = new StreamResult(writer);
        xformer.transform(src, stream);
        return writer.toString();

    }

    /**
     * Asks the local server for all fabrics, reaches the cluster node that holds each one, and
     * keeps a fabric only if that node reports it opened. A fabric whose node cannot be resolved
     * is logged and skipped; any other failure is logged and rethrown. Returns an empty list when
     * the server or its fabric array is null.
     */
    public static ArrayList<FabricWrapper> getFabricsFromRemote() throws Exception {
        ArrayList<FabricWrapper> list = new ArrayList<FabricWrapper>();

        try {

            FMServerRif server = FMServerImpl.getInstance();
            if (server != null) {

                FabricPK[] allFabrics = server.getFabrics();
                if (allFabrics != null) {

                    IscRif remoteIscRif = null;
                    for (int i = 0; i < allFabrics.length; i++) {
                        FabricPK currentFabric = allFabrics[i];
                        String ip = server.getServerForFabric(currentFabric);

                        try {
                            // use the inter-cluster interface to connect to the server holding the fabric.
                            remoteIscRif = server.getClusterProcessor().getIscByIp(ip);
                        } catch (Exception ex) {
                            _Logger.warn(ex.getMessage());
                            continue;
                        }

                        if (remoteIscRif != null && remoteIscRif.isFabricOpened(currentFabric))
                        {
                            if (currentFabric != null) {
                                FabricWrapper wrapper = new FabricWrapper();
                                // The fid text is the FabricPK's hashCode. getCollectionsDocFromDB
                                // looks fabrics up by this string through findByFid.
                                wrapper.setFid(currentFabric.hashCode() + "");
                                wrapper.setName(currentFabric.getName());
                                wrapper.setMonitored("true");
                                wrapper.setPk(currentFabric);
                                wrapper.setLicensed(""
                                        + (FabricUtil.getLicenseStatusCode(remoteIscRif, currentFabric) >= 1));
                                list.add(wrapper);
                            }

                        }
                    }
                }

            }
        } catch (RemoteException rex) {
            _Logger.error(rex.getMessage());
            throw rex;

        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
            throw ex;
        }

        return list;

    }

    /**
     * Sends an advance-policy update of type 1 that carries the two flags. The other constructor
     * arguments are fixed zeros and 300. Always returns true, and remote failures surface as
     * RemoteException.
     */
    public boolean setThresholdPolicies(boolean autoCollect, boolean interpolate) throws java.rmi.RemoteException {

        PMRif pm = PMImpl.getInstance();
        PmAdvancePolicyBase pmB = new PmAdvancePolicyBase(autoCollect, interpolate, 0, 0, 0, 0, 0, 0, 0, 0, 300);
        pmB.setUpdateType(1);
        pm.updatePmAdvancePolicy(pmB);

        return true;

    }

    /**
     * Converts the form into an advance-policy update of type 6. Both limits are parsed first, so
     * a non-numeric limit fails even when its box is off, and it is reported with the generic
     * integer message. The enabled boxes become the bit mask; for example, both enabled gives 2 |
     * 4 = 6.
     */
    public boolean setAllPMPolicies(PerformancePolicyDO bean) throws Exception {

        PMRif pm = PMImpl.getInstance();
        PmAdvancePolicyBase pmB = null;

        try {
            int criticalLimit = 0, warningLimit = 0, thresholdType = 0;
            criticalLimit = Integer.parseInt(bean.getAbsoluteCriticalLimit());
            warningLimit = Integer.parseInt(bean.getAbsoluteWarningLimit());

            if (bean.isEnableAbsoluteCritical())
                thresholdType |= _AC;
            if (bean.isEnableAbsoluteWarning())
                thresholdType |= _AW;

            boolean collectLanISL = bean.isLanIslCollect();
            boolean collectLanFex = bean.isLanFexCollect();
            boolean collectLanOther = bean.isLanOtherCollect();
            boolean collectLanError = bean.isLanErrorDiscard();
            boolean thresholdIslOnly = bean.isThresholdIslOnly();

            pmB = new PmAdvancePolicyBase(true, false, thresholdType, criticalLimit, warningLimit, 0, 0, 0, 0, 0, 0,
                    collectLanISL, collectLanFex, collectLanOther, collectLanError, thresholdIslOnly);
            pmB.setUpdateType(6);
            pm.updatePmAdvancePolicy(pmB);
            return true;
        } catch (NumberFormatException ne) {
            _Logger.error(ne.getMessage());
            throw new Exception("Invalid input for threshold value, must be an Integer.");
        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
            throw ex;
        }
    }

    /**
     * Adds selected fabrics one at a time through addCollection. Unselected ones are gathered and
     * removed in a single removeCollections call, which is skipped when nothing is unselected. The
     * LAN switch lists are applied last, so an exception from a fabric step leaves them unchanged.
     */
    public boolean updatePMCollection(CollectionDO[] fabrics, String collectLanSwitchList, String unCollectLanSwitchList)
            throws Exception {
        ArrayList<FabricKeyDO> removeList = new ArrayList<FabricKeyDO>();
        for (CollectionDO fabric : fabrics) {
            if (fabric.isSelected()) {
                addCollection(fabric);
            } else {
                removeList.add(fabric.getFabricKey());
            }
        }
        if (removeList.size() > 0) {
            FabricKeyDO[] fkeyDO = new FabricKeyDO[removeList.size()];
            removeList.toArray(fkeyDO);
            removeCollections(fkeyDO);
        }

        updateLanPMCollection(collectLanSwitchList, unCollectLanSwitchList);
        return true;
    }

    /**
     * Update LAN switch PM collection
     */
    public boolean updateLanPMCollection(String collectLanSwitchList, String unCollectLanSwitchList) throws Exception {
        Connection con = null;
        // The id list is appended inside parentheses, so "1,5,9" gives "... where id in(1,5,9)".
        // Only the boolean flag is a bound parameter.
        String pre_sql = "update ethswitch set is_pm_collect=? where id in";
        PreparedStatement stmt1 = null, stmt2 = null;

        try {
            con = ConnectionManager.getConnection();
            // Both lists must be non-null. An empty string skips that update.
            if (!collectLanSwitchList.equals("")) {
                // checkIdList runs before the SQL text is built. Its SQLException is caught below,
                // logged and rethrown.
                checkIdList(collectLanSwitchList);
                String collect_sql = pre_sql + "(" + collectLanSwitchList + ")";
                stmt1 = con.prepareStatement(collect_sql);
                stmt1.setBoolean(1, true);
                stmt1.execute();
            }
            if (!unCollectLanSwitchList.equals("")) {
                checkIdList(unCollectLanSwitchList);
                String unCollect_sql = pre_sql + "(" + unCollectLanSwitchList + ")";
                stmt2 = con.prepareStatement(unCollect_sql);
                stmt2.setBoolean(1, false);
                stmt2.execute();
            }
        } catch (SQLException ex) {
            _Logger.error(ex.getMessage());
            throw ex;
        } finally {
            if (stmt1 != null) {
                stmt1.close();
            }
            if (stmt2 != null) {
                stmt2.close();
            }
            ConnectionManager.returnConnection(con);
        }

        return true;
    }

    // the id lists are put into the SQL text, so only numbers and separators are accepted
    private static void checkIdList(String idList) throws SQLException {
        // The pattern allows digits, commas, whitespace and hyphens, and it also matches an empty
        // string. Example: "3, 4" passes and "3;4" throws.
        if (!idList.matches("[0-9,\\s-]*")) {
            throw new SQLException("Invalid switch id list: " + idList);
        }
    }

    /**
     * Checks the VSAN list, requires a fabric key, and finds the fabric by fid among all
     * persistent fabrics, throwing if it is absent. The policy goes to the PM of the cluster node
     * that owns the fabric, and only when that node says the fabric is licensed. An unlicensed
     * fabric is skipped without an error and true is still returned. An accounting event is
     * published after the update.
     */
    public boolean addCollection(CollectionDO item) throws Exception {
        validate(item);
        if (item.getFabricKey() == null) {
            throw new Exception("Fabric key cannot be null.");
        }
        // The fid alone builds the FabricPK used for both cluster lookups below.
        FabricPK pk = new FabricPK(item.getFabricKey().getFid());
        List<CollectionFabrics> allFabs = getAllFabrics();
        CollectionFabrics fab = findById(allFabs, item.getFabricKey().getFid());
        if (fab == null) {
            throw new Exception("Fabric " + item.getFabricKey().getFid() + " (" + item.getFabricKey().getName()
                    + ") not found");
        }
        IscRif isc = FMServerImpl.getInstance().getClusterProcessor().getIscByPK(pk);
        boolean licensed = isc.isLicensed(pk);
        // Collect only licensed fabrics
        if (licensed) {
            PMRif pm = FMServerImpl.getInstance().getClusterProcessor().getPMByPK(pk);
            // fab._id is the fabric's database id. It keys the policy and is also used as the
            // event's fabric id.
            pm.updatePmPolicy(new PmPolicyBase(fab._id, item.getVsanList(),
                    item.isIsls(), item.isHosts(), item.isStorage(), item.isFlows(), item.isGige(),
                    item.isOthers(), item.isTrafficThreshold(), item.isEventThreshold()));
            
            sendEvent(fab._id, "Fabric " + item.getFabricKey().getName() + " has been added into PM Collection.");
        }

        return true;
    }
    
    /**
     * Reads the user name from the request's security token. With no token it logs an error and
     * falls back to "admin".
     */
    private String getCurrentUsername() {
        String token = SecurityHandler.getToken();
        if (token != null) {
            return IdentityManager.getInstance().extractToken(token).getUsername();
        } else {
            _Logger.error("Unable to get logged in Username, returning default username Admin!!!!");
            return "admin";
        }
    }
    
    /**
     * Publishes an INFO-severity accounting syslog entry from this server's address, tagged with
     * the current user. The event controller service is looked up by name on every call.
     */
    private void sendEvent(long fid, String msg) {
        SyslogEntry se = new SyslogEntry(
                FMServerImpl.getInstance().getCurrentServerInetAddr(),
                fid,
                "DCNM-SAN",
                LogEventType.OTHER.toString(),
                getCurrentUsername(), msg, Severity.INFO.getValue(), 0);
        EventControllerService eventSvc = (EventControllerService) ServiceConfig
                .findService("Event Controller Service");
        eventSvc.publishAccounting(se);
    }

    /**
     * Searches the list linearly by fid, not by database id. Returns the first match, or null.
     */
    public static CollectionFabrics findById(List<CollectionFabrics> fab, int id) {
        for (int k = 0; k < fab.size(); k++) {
            CollectionFabrics f = fab.get(k);
            if (f.getFid() == id) {
                return f;
            }
        }

        return null;
    }

    /**
     * Loads fabrics with the FABRICS_ID_NAME query, which differs from the persistent-fabric query
     * in getCollectionsDocFromDB. SQLExceptions propagate without being logged, but the resources
     * are still released.
     */
    List<CollectionFabrics> getAllFabrics() throws Exception {
        List<CollectionFabrics> fabrics = new ArrayList<CollectionFabrics>();

        if (!SQLLoader.canExecute()) {
            return fabrics;
        }
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Connection con = null;

        try {
            con = ConnectionManager.getConnection();

            String sql = SQLLoader.getSql("CollectionsAction.FABRICS_ID_NAME");
            stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
                    ResultSet.CONCUR_READ_ONLY);
            rs = SQLLoader.execute(stmt);

            while (rs.next()) {
                fabrics.add(new CollectionFabrics(rs.getLong(1), rs.getString(2), rs.getInt(3)));
            }

        } finally {
            if (rs != null)
                rs.close();
            if (stmt != null)
                stmt.close();
            if (con != null)
                ConnectionManager.returnConnection(con);
        }

        return fabrics;
    }

    public void checkoutEvalLicSwitches(FabricPK pk, SnmpUserOpt userOpt) throws Exception {
    }

    public List<SwitchBase> getAllFMEvalNotCheckedoutSwitches(FabricPK fPk) throws Exception {
        return new ArrayList<SwitchBase>();
    }

    /**
     * Parses the VSAN list only when the scope is not all VSANs. An unparseable or empty list is
     * only logged, so addCollection continues with it.
     */
    private void validate(CollectionDO item) {
        if (!item.isAllVsanScope()) {
            long[] outData = SnmpLongList.parse(item.getVsanList());
            if (outData == null || outData.length == 0) {
                _Logger.error("Invalid Vsan List " + item.getVsanList());
            }
        }

    }

    /**
     * Reloads the collections, then for every key deletes each collection whose fid matches. When
     * no collections remain, every PM in the cluster is restarted and the returned flag is
     * cleared. Otherwise the flag tells whether anything was deleted. The event is sent after the
     * loops, with the last matched fabric's database id, or -1 if nothing matched.
     */
    public boolean removeCollections(FabricKeyDO[] keys) throws Exception {
        if (keys == null) {
            return false;
        }
        ArrayList<CollectionsWrapper> list = new ArrayList<CollectionsWrapper>();
        ArrayList<CollectionFabrics> nonMonitoredFabrics = new ArrayList<CollectionFabrics>();

        boolean restartPm = false;
        String fabNames = "";
        long fDbId = -1;
        try {
            getCollectionsDocFromDB(list, nonMonitoredFabrics);
            PMRif pm = PMImpl.getInstance();
            for (FabricKeyDO key : keys) {
                // Iterates backwards because removing index i shifts only later elements, and
                // those were already visited.
                for (int i = list.size() - 1; i >= 0; i--) {
                    CollectionsWrapper col = list.get(i);
                    if (key.getFid() == col.getFid()) {
                        // The policy is rebuilt from the wrapper's text flags.
                        // Boolean.parseBoolean turns anything but "true" (in any case) into false.
                        pm.deleteCollection(new PmPolicyBase(col.getDbId(), col.getFabricId(), col.getVsanList(), Boolean
                                .parseBoolean(col.getIsls()), Boolean.parseBoolean(col.getHosts()), Boolean
                                .parseBoolean(col.getStorage()), Boolean.parseBoolean(col.getFlows()), Boolean
                                .parseBoolean(col.getGige()), Boolean.parseBoolean(col.getOthers()), Boolean
                                .parseBoolean(col.getTrafficThreshold()), Boolean.parseBoolean(col
                                .getEventThreshold())));
                        list.remove(i);
                        restartPm = true;
                        // Example: keys named A and B build "A B ", so the message reads "Fabric A
                        // B has been removed from PM Collection."
                        fabNames += key.getName() + " ";
                        fDbId = col.getFabricId();
                    }
                }
            }
            nonMonitoredFabrics.clear();
            // list.size() counts the collections that remain across all fabrics, not only the ones
            // removed in this call.
            if (list.size() == 0) {
                _Logger.debug("Restart service upon removeCollections(): PM");
            	List<PMRif> pmList = FMServerImpl.getInstance().getClusterProcessor().getPMRifs();
            	for (PMRif rif:pmList) {
            		rif.restart();
            	}
                _Logger.debug("Stoping service: PM");
                restartPm = false;
            } 
        } catch (Exception ex) {
            _Logger.error("Unable to delete collections: " + ex.getMessage());
            throw ex;
        }
        sendEvent(fDbId, "Fabric " + fabNames + "has been removed from PM Collection.");
        return restartPm;
    }

    /**
     * Reads the single policies row and converts the four retention tiers from sample counts into
     * days, rounded to three decimals. It also reads the ISL interval and adds the total size of
     * the rrd files. Returns null when SQLLoader cannot execute. An SQLException is only logged,
     * and the resulting missing bean then triggers IllegalStateException, as does a second row.
     */
    public PerformanceDBDO getPerformanceDatabase() throws Exception {
        if (!SQLLoader.canExecute()) {
            return null;
        }

        PreparedStatement stmt = null;
        ResultSet rs = null;
        Connection con = null;

        PerformanceDBDO bean = null;
        try {
            con = ConnectionManager.getConnection();
            String sql = SQLLoader.getSql("Threshold.ALL_POLICIES");
            stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
                    ResultSet.CONCUR_READ_ONLY);
            rs = SQLLoader.execute(stmt);

            double precision = 1000;
            int i = 0;
            while (rs.next()) {
                if (i != 0) {
                    throw new IllegalStateException("More than one Performance DB policies");
                }
                // The counts are read from columns 9 to 12 and the ISL interval from column 13,
                // each written as a position plus 7.
                int s5m = rs.getInt(2 + 7);
                int s30m = rs.getInt(3 + 7);
                int s2hr = rs.getInt(4 + 7);
                int s1day = rs.getInt(5 + 7);
                int isl_interval = rs.getInt(6 + 7);

                rs.getBoolean(2);
                rs.getBoolean(3);

                // convert
                double a = s5m * 5.0 / 1440;
                // Each count becomes days by multiplying by the sample interval and dividing by
                // the day length. Example: 288 five-minute samples give 288*5/1440 = 1.0, 48
                // thirty-minute samples give 1.0, and 12 two-hour samples give 12*2/24 = 1.0.
                // s1day is taken as days directly.
                double b = s30m * 30.0 / 1440;
                double c = s2hr * 2.0 / 24;
                double d = s1day;

                // Rounds to thousandths. Example: 100 samples give 100*5/1440 = 0.34722…, times
                // 1000 is 347.22, which rounds to 347, so the result is 0.347.
                a = Math.round(a * precision) / precision;
                b = Math.round(b * precision) / precision;
                c = Math.round(c * precision) / precision;
                d = Math.round(d * precision) / precision;

                bean = new PerformanceDBDO();
                bean.setDaysA(a);
                bean.setDaysB(b);
                bean.setDaysC(c);
                bean.setDaysD(d);

                bean.setSelectedIsl(isl_interval);

                i++;
            }
        } catch (SQLException ex) {
            _Logger.error(ex.getMessage());
        } finally {
            try {
                if (rs != null)
                    rs.close();
            } catch (Exception ex) {
                _Logger.error(ex.getMessage());
            }
            try {
                if (stmt != null)
                    stmt.close();
            } catch (Exception ex) {
                _Logger.error(ex.getMessage());
            }
            try {
                ConnectionManager.returnConnection(con);
            } catch (Exception ex) {
                _Logger.error(ex.getMessage());
            }
        }

        if (bean == null) {
            throw new IllegalStateException("There should be a Performance DB policy.");
        }
        long totalSpace = getTotalSpace();
        // The size comes from the local file system, not from the database row.
        bean.setTotalSpace(totalSpace);
        return bean;
    }

    /**
     * Directory scanned by getTotalSpace: the PM directory plus "db", ending in a separator. It is
     * evaluated once, when the class loads.
     */
    final static String PM_DB_PATH = PmCollect.getPmDir() + File.separator + "db" + File.separator;

    /**
     * Bit values OR-ed into the threshold type: 2 and 4 for the absolute critical and warning
     * boxes, 8 and 16 for the baseline ones. Readers test them with &.
     */
    private static final int _AC = 2;
    private static final int _AW = 4;
    private static final int _BC = 8;
    private static final int _BW = 16;
    private static final int NONE = 0;

    /**
     * Sums the lengths of the files directly in PM_DB_PATH whose names pass the filter;
     * subdirectories are not searched. Returns 0 when the directory is missing, is not a
     * directory, cannot be listed, or has no matching file.
     */
    private long getTotalSpace() {
        File dir = new File(PM_DB_PATH);
        if (!dir.exists()) {
            return 0;
        }
        if (!dir.isDirectory()) {
            return 0;
        }

        File[] files = dir.listFiles(new FilenameFilter() {
            public boolean accept(File parent, String name) {
                // indexOf > 0 requires "rrd" to appear after the first character. Example:
                // "port1.rrd" matches and "rrdtool.log" does not.
                if (name != null && name.indexOf("rrd") > 0) {
                    return true;
                }
                return false;
            }
        });

        if (files == null || files.length == 0) {
            return 0;
        }
        long size = 0;
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            size += file.length();
        }

        return size;
    }

    /**
     * Converts the day values back to sample counts and sends each active server's PM a type-4
     * interval update with true as the second argument, collecting the strings it returns.
     * applyDatabasePolicy passes false instead. A failing server is logged and skipped, and a null
     * status adds nothing.
     */
    public List<String> getDatabaseStatusList(PerformanceDBDO bean) throws java.rmi.RemoteException {
        List<String> svrIps = FMServerImpl.getInstance().getActiveServerNodes();
        List<String> statusList = new ArrayList<String>();

        PmAdvancePolicyBase pmB = null;
        // Reverses the conversion in getPerformanceDatabase: days times samples per day, rounded.
        // Example: 1.0 day gives 1.0*24*60/5 = 288 five-minute samples, 48 thirty-minute samples
        // and 12 two-hour samples. getDaysD is truncated, so 2.9 becomes 2.
        int s5m = (int) Math.round(bean.getDaysA() * 24 * 60 / 5);
        int s30m = (int) Math.round(bean.getDaysB() * 24 * 60 / 30);
        int s2hr = (int) Math.round(bean.getDaysC() * 24 / 2);
        int s1day = (int) bean.getDaysD();
        int isl_interval = bean.getSelectedIsl();

        pmB = new PmAdvancePolicyBase(false, false, 0, 0, 0, 0, s5m, s30m, s2hr, s1day, isl_interval);
        pmB.setUpdateType(4);
        PMRif pmRif = null;
        for (String svrIp : svrIps) {
            try {
            	pmRif = FMServerImpl.getInstance().getClusterProcessor().getPMByIp(svrIp);
                String[] status = pmRif.updatePmPeriodInterval(pmB, true);
                // Each server whose call returns adds half a second of delay before the next
                // server is contacted.
                Thread.sleep(500);
                if (status == null) {
                    status = new String[0];
                }
                statusList.addAll(Arrays.asList(status));             
            } catch (Exception ex) {
            	_Logger.warn(ex.getMessage());
            }
        }
        
        return statusList;
    }

    /**
     * Performs the same conversion and type-4 update as getDatabaseStatusList, but passes false
     * and ignores the result. Per-server failures are logged and never thrown, so the method
     * returns normally even if no server was updated.
     */
    public void applyDatabasePolicy(PerformanceDBDO bean) throws Exception {
        List<String> svrIps = FMServerImpl.getInstance().getActiveServerNodes();
        PmAdvancePolicyBase pmB = null;
        int s5m = (int) Math.round(bean.getDaysA() * 24 * 60 / 5);
        int s30m = (int) Math.round(bean.getDaysB() * 24 * 60 / 30);
        int s2hr = (int) Math.round(bean.getDaysC() * 24 / 2);
        int s1day = (int) bean.getDaysD();
        int isl_interval = bean.getSelectedIsl();

        pmB = new PmAdvancePolicyBase(false, false, 0, 0, 0, 0, s5m, s30m, s2hr, s1day, isl_interval);
        pmB.setUpdateType(4);
        PMRif pmRif = null;
        for (String svrIp : svrIps) {
            try {
                pmRif = FMServerImpl.getInstance().getClusterProcessor().getPMByIp(svrIp);
                pmRif.updatePmPeriodInterval(pmB, false);
                Thread.sleep(500);            
            } catch (Exception ex) {
                _Logger.warn(ex.getMessage());
            }
        }
    }
    
    /**
     * When any of the four threshold boxes is checked, it validates the absolute limits and takes
     * each limit from its absolute field if that box is on, or else from the baseline field. It
     * then sends a type-2 update with the combined bit mask. With no box checked, it sends mask 0
     * with the baseline limits. Returns false only when there is no PM instance, and parse
     * failures become a generic Exception.
     */
    public boolean applyThresholds(PerformanceThresholdDO bean) throws Exception {
        PMRif isc = PMImpl.getInstance();
        if (isc != null) {
            try {
                PmAdvancePolicyBase pmB = null;
                int criticalLimit = 0, warningLimit = 0, thresholdType = 0;
                if (bean.isEnableAbsoluteCritical() || bean.isEnableAbsoluteWarning() || bean.isEnableBaselineCritical()
                        || bean.isEnableBaselineWarning()) {

                    // Called with true, so only the absolute 5–95 rules and the
                    // critical-above-warning rule are checked here.
                    validateThreshold(bean, true /* absolute limits */);
                    // Example: absolute critical on at "90", absolute warning off and baseline
                    // warning "200" give critical 90 and warning 200.
                    criticalLimit = (bean.isEnableAbsoluteCritical()) ? Integer.parseInt(bean
                            .getAbsoluteCriticalLimit()) : Integer.parseInt(bean.getBaselineCriticalLimit());

                    warningLimit = (bean.isEnableAbsoluteWarning()) ? Integer
                            .parseInt(bean.getAbsoluteWarningLimit()) : Integer.parseInt(bean.getBaselineWarningLimit());

                    if (bean.isEnableAbsoluteCritical())
                        thresholdType |= _AC;
                    if (bean.isEnableAbsoluteWarning())
                        thresholdType |= _AW;
                    if (bean.isEnableBaselineCritical())
                        thresholdType |= _BC;
                    // Example: absolute critical plus baseline warning gives 2 | 16 = 18.
                    if (bean.isEnableBaselineWarning())
                        thresholdType |= _BW;

                    pmB = new PmAdvancePolicyBase(false, false, thresholdType, criticalLimit, warningLimit, bean
                            .getBaselineTimeRangeValue());
                    pmB.setUpdateType(2);
                    isc.updatePmAdvancePolicy(pmB);
                    return true;
                } else {
                    // With every box off, the baseline fields must still parse as integers, or the
                    // NumberFormatException handler below turns the failure into the generic
                    // message.
                    pmB = new PmAdvancePolicyBase(false, false, 0, Integer.parseInt(bean.getBaselineCriticalLimit()),
                            Integer.parseInt(bean.getBaselineWarningLimit()), bean.getBaselineTimeRangeValue());
                    pmB.setUpdateType(2);
                    isc.updatePmAdvancePolicy(pmB);
                    return true;
                }

            } catch (NumberFormatException ne) {
                _Logger.error(ne.getMessage());
                throw new Exception("Invalid input for threshold value, must be an Integer.");
            } catch (Exception ex) {
                _Logger.error(ex.getMessage());
                throw ex;
            }

        } else {
            return false;
        }

    }

    /**
     * Fills the threshold DO from the policies table, with the last row winning. Columns 5 and 6
     * hold a single critical limit and a single warning limit that both modes share. SQLExceptions
     * are logged, and the DO is returned as far as it was filled.
     */
    public PerformanceThresholdDO getThresholdsFromDB() throws Exception {
        if (!SQLLoader.canExecute()) {
            return null;
        }

        PerformanceThresholdDO thFb = new PerformanceThresholdDO();
        // The connection is taken before the try block, so a failure here propagates directly and
        // nothing needs releasing.
        Connection con = ConnectionManager.getConnection();
        String sql = null;

        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            sql = SQLLoader.getSql("Threshold.ALL_POLICIES");
            stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
                    ResultSet.CONCUR_READ_ONLY);
            rs = SQLLoader.execute(stmt);
            while (rs.next()) {

                int thresholdType = rs.getInt(4);
                boolean enableAbsoluteCritical = ((thresholdType & _AC) > 0);

                boolean enableAbsoluteWarning = ((thresholdType & _AW) > 0);

                boolean enableBaselineCritical = ((thresholdType & _BC) > 0);

                boolean enableBaselineWarning = ((thresholdType & _BW) > 0);

                // Each mode shows the stored value only when its bit is set and the value is
                // positive; otherwise it shows 80/50 for absolute or 400/200 for baseline.
                // Example: type 10 (2|8) with column 5 = 300 enables both absolute critical and
                // baseline critical, each showing "300".
                thFb.setEnableAbsoluteCritical(enableAbsoluteCritical && rs.getInt(5) > 0);
                thFb
                        .setAbsoluteCriticalLimit((enableAbsoluteCritical && rs.getInt(5) > 0) ? Integer.toString(rs
                                .getInt(5)) : "80");
                thFb.setEnableAbsoluteWarning(enableAbsoluteWarning && rs.getInt(6) > 0);
                thFb.setAbsoluteWarningLimit((enableAbsoluteWarning && rs.getInt(6) > 0) ? Integer.toString(rs
                        .getInt(6)) : "50");
                thFb.setEnableBaselineCritical(enableBaselineCritical && rs.getInt(5) > 0);
                thFb.setBaselineCriticalLimit((enableBaselineCritical && rs.getInt(5) > 0) ? Integer.toString(rs
                        .getInt(5)) : "400");
                thFb.setEnableBaselineWarning(enableBaselineWarning && rs.getInt(6) > 0);
                thFb.setBaselineWarningLimit((enableBaselineWarning && rs.getInt(6) > 0) ? Integer.toString(rs
                        .getInt(6)) : "200");

                thFb.setBaselineTimeRangeValue(rs.getString(7));

            }
        } catch (SQLException ex) {
            _Logger.error(ex.getMessage());
        } finally {
            ConnectionManager.returnConnection(con);
            if (rs != null)
                rs.close();
            if (stmt != null)
                stmt.close();
        }
        return thFb;
    }

    /**
     * Throws RuntimeException with a user-facing message when an enabled limit is out of range or,
     * with both limits enabled, critical is below warning. Absolute limits must lie in 5–95 and
     * baseline limits in 100–500, inclusive. A non-numeric enabled limit becomes a request for a
     * percentage value.
     */
    private void validateThreshold(PerformanceThresholdDO bean, boolean useAbsoluteLimit) {
        try {
            if (useAbsoluteLimit) {
                int crital = 0;
                int warning = 0;
                if (bean.isEnableAbsoluteCritical()) {
                    crital = Integer.parseInt(bean.getAbsoluteCriticalLimit());

                    if (crital > 95 || crital < 5) {
                        throw new RuntimeException("Threshold percentage value should be in 5 - 95.");
                    }
                }
                if (bean.isEnableAbsoluteWarning()) {
                    warning = Integer.parseInt(bean.getAbsoluteWarningLimit());
                    if (warning > 95 || warning < 5) {
                        throw new RuntimeException("Threshold percentage value should be in 5 - 95.");
                    }
                }
                // With one box off, its value stays 0, so the ordering check only runs when both
                // boxes are on.
                if (!(bean.isEnableAbsoluteCritical() && bean.isEnableAbsoluteWarning())) {
                    return;
                }
                // critical must be greater than or equal to warning
                if (crital < warning) {
                    // Equal values pass. Example: critical 70 with warning 80 throws, while 80
                    // with 80 is accepted.
                    throw new RuntimeException("Warning Threshold should be lower than Critical Threshold.");
                }
            } else {
                // use baseline value
                int crital = 0;
                int warning = 0;
                if (bean.isEnableBaselineCritical()) {
                    crital = Integer.parseInt(bean.getBaselineCriticalLimit());

                    if (crital > 500 || crital < 100) {
                        throw new RuntimeException("Threshold percentage value should be in 100 - 500.");
                    }
                }
                if (bean.isEnableBaselineWarning()) {
                    warning = Integer.parseInt(bean.getBaselineWarningLimit());
                    if (warning > 500 || warning < 100) {
                        throw new RuntimeException("Threshold percentage value should be in 100 - 500.");
                    }
                }
                if (!(bean.isEnableBaselineCritical() && bean.isEnableBaselineWarning())) {
                    return;
                }
                // critical must be greater than or equal to warning
                if (crital < warning) {
                    throw new RuntimeException("Warning Threshold should be lower than Critical Threshold.");
                }
            }

        } catch (NumberFormatException e) {
            throw new RuntimeException("Please enter a percentage value for the threshold.");
        }
    }

    /**
     * Runs the full OID load and keeps only the fabric list. The OID rows and per-fabric switch
     * lists are built and discarded.
     */
    public List<CollectionFabrics> getFabricListForOid() throws Exception {
        List<PerformanceOidDO> list = new ArrayList<PerformanceOidDO>();
        List<CollectionFabrics> fabricsList = new ArrayList<CollectionFabrics>();
        Hashtable<FabricKeyDO, List<SwitchNameDO>> fabricToSwitchHash = new Hashtable<FabricKeyDO, List<SwitchNameDO>>();
        getOidsFromDB(list, fabricsList, fabricToSwitchHash);
        return fabricsList;
    }

    /**
     * Looks the key up in a Hashtable keyed by FabricKeyDO, so a hit depends on FabricKeyDO's
     * equals and hashCode. Returns null for an unknown fabric.
     */
    public List<SwitchNameDO> getSwitchNames(FabricKeyDO key) throws Exception {
        List<PerformanceOidDO> list = new ArrayList<PerformanceOidDO>();
        List<CollectionFabrics> fabricsList = new ArrayList<CollectionFabrics>();
        Hashtable<FabricKeyDO, List<SwitchNameDO>> fabricToSwitchHash = new Hashtable<FabricKeyDO, List<SwitchNameDO>>();
        getOidsFromDB(list, fabricsList, fabricToSwitchHash);

        List<SwitchNameDO> switches = fabricToSwitchHash.get(key);
        return switches;
    }

    /**
     * A type of 1 returns SAN switches and 2 returns LAN switches. Any other value returns both,
     * with the SAN entries first.
     */
    public List<SwitchNameDO> getGroupLicensedSwitchList(int type) throws Exception {
        List<SwitchNameDO> list = new ArrayList<SwitchNameDO>();

        if (type == 1) {// SAN
            list = this.getLicensedSANSwitchList();
        } else if (type == 2) {// LAN
            list = this.getLicensedLANSwitchList();
        } else {// ALL
            list = this.getLicensedSANSwitchList();
            List<SwitchNameDO> tmp = this.getLicensedLANSwitchList();
            for (int i = 0; i < tmp.size(); i++) {
                list.add(tmp.get(i));
            }
        }

        return list;
    }

    /**
     * Deletes each OID row directly through removeNewOid. Returns true if at least one deletion
     * completed; the first failure is rethrown and stops the loop.
     */
    public boolean removeOid(PerformanceOidDO[] beans) throws Exception {
        boolean needRestartPM = false;
        for (PerformanceOidDO b : beans) {
            if (removeNewOid(b))
                needRestartPM = true;
        }
        return needRestartPM;
    }

    /**
     * Finds the first list entry with the same id and asks the PM for the fabric to delete it,
     * then returns true. Returns false when no PM serves the fabric or no id matches.
     */
    public boolean removeOid(PerformanceOidDO toRemove, List<PerformanceOidDO> list) throws Exception {

        try {
            PMRif pm = FMServerImpl.getInstance().getClusterProcessor().getPMByPK(new FabricPK(toRemove.getFid()));
            if (pm != null) {
                for (int i = 0; i < list.size(); i++) {
                    PerformanceOidDO bean = list.get(i);
                    if (toRemove.getId() == bean.getId()) {// entry exists
                        _Logger.debug("Removing OID:" + bean.getId());
                        pm.deletePmExtraOid(new PmExtraOidBase(bean.getId(), bean.getFid(), bean.getSwitchIP(), bean
                                .getOidName(), bean.getDisplayName(), bean.getType(), bean.getSwitchName(), bean
                                .getSwitchId()));
                        return true;
                    } else {
                        continue;
                    }

                }
            } else {
                return false;
            }
        } catch (Exception ex) {
            _Logger.error(ex);
            throw ex;
        }

        return false;
    }

    /**
     * Deletes through the inventory persistence manager instead of the PM remote interface.
     * Returns true on success; a failure is logged and rethrown.
     */
    public boolean removeNewOid(PerformanceOidDO bean) throws Exception {
        boolean ret = false;
        try {

            PmExtraOidBase baseObj = new PmExtraOidBase(bean.getId(), bean.getFid(), bean.getSwitchIP(),
                    bean.getOidName(), bean.getDisplayName(), bean.getType(), bean.getSwitchName(), bean
                            .getSwitchId());
            PmExtraOidImpl ppi = new PmExtraOidImpl(baseObj);
            InventoryPersistentManager.getInstance().deleteDBObject(ppi);
            ret = true;

        } catch (Exception ex) {
            _Logger.error(ex);
            throw ex;
        }

        return ret;
    }

    /**
     * Loads the fabric list through getOidsFromDB so that the private addOid can map the bean's
     * fid to a fabric database id.
     */
    public boolean addOid(PerformanceOidDO bean) throws Exception {
        List<PerformanceOidDO> list = new ArrayList<PerformanceOidDO>();
        List<CollectionFabrics> fabricsList = new ArrayList<CollectionFabrics>();
        Hashtable<FabricKeyDO, List<SwitchNameDO>> fabricToSwitchHash = new Hashtable<FabricKeyDO, List<SwitchNameDO>>();
        getOidsFromDB(list, fabricsList, fabricToSwitchHash);
        boolean needRestartPM = addOid(bean, fabricsList);
        return needRestartPM;
    }

    /**
     * Persists each OID through addNewOid. Null or empty input returns false; otherwise the result
     * is true once any insert succeeds. An invalid OID or a failed insert aborts the remaining
     * ones.
     */
    public boolean addOids(PerformanceOidDO[] beans) throws Exception {
        if (beans == null || beans.length == 0) {
            return false;
        }
        boolean needRestartPM = false;
        for (PerformanceOidDO oid : beans) {
            if (addNewOid(oid))
                needRestartPM = true;
        }
        return needRestartPM;
    }

    /**
     * Text starting with a digit is passed to MibNode.oidToName. Anything else is parsed by
     * MibNode.parseName into an int array and rendered by SnmpOID.toString. Failures are logged
     * and replaced by an "OID is invalid" Exception. An empty string throws from charAt before
     * either branch.
     */
    private String parseOid(String oid) throws Exception {
        if (Character.isDigit(oid.charAt(0))) {
            // starts with digit
            try {
                return MibNode.oidToName(oid);
            } catch (Exception ex) {
                _Logger.warn(ex.getMessage(), ex);
                throw new Exception("OID is invalid.");
            }
        } else {
            // starts with symbolic name
            try {
                int[] b = MibNode.parseName(oid);
                return SnmpOID.toString(b);
            } catch (Exception ex) {
                _Logger.warn(ex.getMessage(), ex);
                throw new Exception("OID is invalid");
            }
        }
    }

    /**
     * Stores the OID in the converted notation returned by parseOid, with id 0 and the bean's
     * fabric database id, through the inventory persistence manager. Returns true on success.
     */
    private boolean addNewOid(PerformanceOidDO bean) throws Exception {
        boolean pmNeedRestart = false;
        long ID = 0;
        String oidName = bean.getOidName();
        String displayName = bean.getDisplayName();
        String switchIP = bean.getSwitchIP();
        String type = bean.getType();
        String switchName = bean.getSwitchName();
        long switchId = bean.getSwitchId();
        long fDbId = bean.getFDbId();

        String newOidName = parseOid(oidName);

        // assemble and persist the domain object
        try {

            PmExtraOidBase baseObj = new PmExtraOidBase(ID, fDbId, switchIP, newOidName, displayName, type,
                    switchName, switchId);
            PmExtraOidImpl ppi = new PmExtraOidImpl(baseObj);
            InventoryPersistentManager.getInstance().persistDBObject(ppi);
            pmNeedRestart = true;
        } catch (Exception rex) {
            _Logger.error(rex.getMessage());
            throw rex;
        }
        return pmNeedRestart;
    }

    /**
     * Resolves the fabric database id by fid, leaving it at -1 when no fabric matches, then hands
     * the OID to the PM that owns the fabric. The original oidName is sent, so parseOid here only
     * rejects invalid input. Returns true even when no PM is found.
     */
    private boolean addOid(PerformanceOidDO bean, List<CollectionFabrics> fabricsList) throws Exception {

        boolean pmNeedRestart = false;
        long ID = 0;
        long FID = -1;
        String oidName = bean.getOidName();
        String displayName = bean.getDisplayName();
        String switchIP = bean.getSwitchIP();
        String type = bean.getType();
        String switchName = bean.getSwitchName();
        long switchId = bean.getSwitchId();
        int fabricId = bean.getFid();

        String newOidName = parseOid(oidName);

        for (CollectionFabrics cf : fabricsList) {
            if (cf.getFid() == bean.getFid()) {
                FID = cf.getId();
                break;
            }
        }

        // assemble the domain object and hand it to the PM of the fabric
        try {
            PMRif pIf = FMServerImpl.getInstance().getClusterProcessor().getPMByPK(new FabricPK(fabricId));
            if (pIf != null) {
                // FID is the database id found above, while fabricId, the fid, was used only to
                // locate the PM.
                pIf.updatePmExtraOid(new PmExtraOidBase(ID, FID, switchIP, oidName, displayName, type, switchName,
                        switchId));
            }
        } catch (Exception rex) {
            _Logger.error(rex.getMessage());
            throw rex;
        }
        pmNeedRestart = true;
        return pmNeedRestart;

    }

    /**
     * Returns all OID rows. The list is empty when SQLLoader cannot execute or the query fails.
     */
    public List<PerformanceOidDO> getOidsFromDB() throws Exception {
        List<PerformanceOidDO> list = new ArrayList<PerformanceOidDO>();
        getOidsFromDB(list);
        return list;
    }

    /**
     * Fills three outputs: the fabrics from OidsAction.FABRICS_ID_NAME, one switch list per fabric
     * keyed by fid and name, and every OID row. An SQLException is logged and ends the load,
     * leaving whatever was already added.
     */
    public void getOidsFromDB(List<PerformanceOidDO> list, List<CollectionFabrics> fabricsList,
            Hashtable<FabricKeyDO, List<SwitchNameDO>> fabricsToSwitchHash) throws Exception {

        if (!SQLLoader.canExecute()) {
            return;
        }
        Connection con = null;
        String sql = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {

            con = ConnectionManager.getConnection();

            sql = SQLLoader.getSql("OidsAction.FABRICS_ID_NAME");

            stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
                    ResultSet.CONCUR_READ_ONLY);
            rs = SQLLoader.execute(stmt);
            while (rs.next()) {
                fabricsList.add(new CollectionFabrics(rs.getLong(1), rs.getString(2), rs.getInt(3)));
            }

            rs.close();
            stmt.close();

            // Opens further connections, one per fabric, while this method's connection stays
            // open.
            getFabricToSwitchHash(fabricsList, fabricsToSwitchHash);

            sql = SQLLoader.getSql("OidsAction.All_OIDS");

            stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
                    ResultSet.CONCUR_READ_ONLY);
            rs = SQLLoader.execute(stmt);
            while (rs.next()) {
                PerformanceOidDO wrapper = new PerformanceOidDO();
                wrapper.setId(rs.getLong(1));
                // Column 2 is read as text and parsed, so a non-numeric value throws
                // NumberFormatException, which passes the SQLException handler. Column 9 holds the
                // fid.
                wrapper.setFDbId(Long.parseLong(rs.getString(2)));
                wrapper.setFid(rs.getInt(9));

                wrapper.setOidName(rs.getString(3));
                wrapper.setDisplayName(rs.getString(4));
                wrapper.setSwitchIP(rs.getString(5));
                wrapper.setType(rs.getString(6));
                wrapper.setFabricName(rs.getString(7));
                wrapper.setSwitchName(rs.getString(8));

                list.add(wrapper);

            }

        } catch (SQLException ex) {
            _Logger.error(ex);
            return;
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stmt);
            DbUtil.close(con);
        }

    }

    /**
     * Maps OID rows the same way as the three-output variant, without loading fabrics or switches.
     */
    public void getOidsFromDB(List<PerformanceOidDO> list) throws Exception {

        if (!SQLLoader.canExecute()) {
            return;
        }
        Connection con = null;
        String sql = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {

            con = ConnectionManager.getConnection();

            sql = SQLLoader.getSql("OidsAction.All_OIDS");

            stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
                    ResultSet.CONCUR_READ_ONLY);
            rs = SQLLoader.execute(stmt);
            while (rs.next()) {
                PerformanceOidDO wrapper = new PerformanceOidDO();
                wrapper.setId(rs.getLong(1));
                wrapper.setFDbId(Long.parseLong(rs.getString(2)));
                wrapper.setFid(rs.getInt(9));

                wrapper.setOidName(rs.getString(3));
                wrapper.setDisplayName(rs.getString(4));
                wrapper.setSwitchIP(rs.getString(5));
                wrapper.setType(rs.getString(6));
                wrapper.setFabricName(rs.getString(7));
                wrapper.setSwitchName(rs.getString(8));

                list.add(wrapper);

            }

        } catch (SQLException ex) {
            _Logger.error(ex);
            return;
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stmt);
            DbUtil.close(con);
        }

    }

    /**
     * Runs one switch query per fabric database id and stores the list under a new FabricKeyDO of
     * fid and name. A later fabric with an equal key replaces the earlier entry.
     */
    private static void getFabricToSwitchHash(List fab, Hashtable<FabricKeyDO, List<SwitchNameDO>> fabricToSwitch)
            throws Exception {
        if (!SQLLoader.canExecute()) {
            return;
        }
        for (int k = 0; k < fab.size(); k++) {
            CollectionFabrics f = (CollectionFabrics) fab.get(k);
            long id = f._id;
            ArrayList<SwitchNameDO> switchIPList = getSwitchIPListByDBid(id);
            fabricToSwitch.put(new FabricKeyDO(f.getFid(), f.getName()), switchIPList);
        }
    }

    /**
     * Fetches a fabric's switches as name/IP pairs. The filter text is built from the id and given
     * to SQLLoader.getSql as a replacement; for example, id 7 gives "FABRIC.ID = 7". An
     * SQLException returns whatever was collected so far.
     */
    public static ArrayList<SwitchNameDO> getSwitchIPListByDBid(long id) throws UnknownHostException {
        ArrayList<SwitchNameDO> switchIPList = new ArrayList<SwitchNameDO>();
        Connection con = null;
        String sql = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            con = ConnectionManager.getConnection();

            String[] rep = new String[1];
            String roleFilter = "FABRIC.ID = " + String.valueOf(id);
            rep[0] = roleFilter;

            int[] ind = { 99 };

            sql = SQLLoader.getSql("OidsAction.FABRICS_TO_SWITCH", ind, rep);
            stmt = con.prepareStatement(sql);
            rs = SQLLoader.execute(stmt);
            String sysName, ip;
            switchIPList = new ArrayList<SwitchNameDO>();

            while (rs.next()) {
                try {
                    // Any Throwable from converting the address bytes or reading the name is
                    // logged, and only that row is skipped.
                    ip = InetAddress.getByAddress(rs.getBytes(2)).getHostAddress();
                    sysName = rs.getString(3);
                    SwitchNameDO bean = new SwitchNameDO(sysName, ip);

                    switchIPList.add(bean);
                } catch (Throwable t) {
                _Logger.warn("getSwitchIPListByDBid:can not convert to ipaddress", t);
                }

            }

        } catch (SQLException ex) {
            _Logger.error(ex);
            return switchIPList;
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stmt);
            DbUtil.close(con);
        }

        return switchIPList;

    }

    /**
     * Lists SAN switches with the fabric id, fabric name and switch database id, keeping only
     * switches that the file licensing helper reports as licensed. colId and colDBId both get
     * column 1. An unconvertible address throws UnknownHostException out of the method after the
     * resources are closed.
     */
    public ArrayList<SwitchNameDO> getLicensedSANSwitchList() throws UnknownHostException {
        ArrayList<SwitchNameDO> switchIPList = new ArrayList<SwitchNameDO>();
        Connection con = null;
        String sql = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            con = ConnectionManager.getConnection();
            sql = SQLLoader.getSql("OidAction.SAN_SWITCH");
            stmt = con.prepareStatement(sql);
            rs = SQLLoader.execute(stmt);
            String sysName, ip;
            switchIPList = new ArrayList<SwitchNameDO>();

            while (rs.next()) {
                long fid = rs.getLong(1);
                String fName = rs.getString(2);
                long swId = rs.getLong(3);
                ip = InetAddress.getByAddress(rs.getBytes(4)).getHostAddress();
                sysName = rs.getString(5);
                SwitchNameDO bean = new SwitchNameDO(sysName, ip);
                bean.setColId(fid);
                bean.setColDBId(fid);
                bean.setSwDbId(swId);
                bean.setGroupName(fName);

                // Each licence check happens per row, while the result set is still open.
                if (this.isSanSwitchLicensed(swId))
                    switchIPList.add(bean);

            }

        } catch (SQLException ex) {
            _Logger.error(ex);
            return switchIPList;
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stmt);
            DbUtil.close(con);
        }

        return switchIPList;

    }

    /**
     * Produces the same entries for LAN switches, with the LAN id and group name and isLanSwitch
     * set. No licence filter is applied.
     */
    public ArrayList<SwitchNameDO> getLicensedLANSwitchList() throws UnknownHostException {
        ArrayList<SwitchNameDO> switchIPList = new ArrayList<SwitchNameDO>();
        Connection con = null;
        String sql = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            con = ConnectionManager.getConnection();
            sql = SQLLoader.getSql("OidAction.LAN_SWITCH");
            stmt = con.prepareStatement(sql);
            rs = SQLLoader.execute(stmt);
            String sysName, ip;
            switchIPList = new ArrayList<SwitchNameDO>();
            while (rs.next()) {
                long lanid = rs.getLong(1);
                String gName = rs.getString(2);
                long swId = rs.getLong(3);
                ip = InetAddress.getByAddress(rs.getBytes(4)).getHostAddress();
                sysName = rs.getString(5);
                SwitchNameDO bean = new SwitchNameDO(sysName, ip);
                bean.setColId(lanid);
                bean.setColDBId(lanid);
                bean.setSwDbId(swId);
                bean.setGroupName(gName);
                bean.isLanSwitch = true;
                switchIPList.add(bean);

            }

        } catch (SQLException ex) {
            _Logger.error(ex);
            return switchIPList;
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stmt);
            DbUtil.close(con);
        }

        return switchIPList;

    }

    /**
     * A switch with no licence assignment record counts as unlicensed.
     */
    private boolean isSanSwitchLicensed(long sanSwitchId) {
        SwitchAssignedLicenseInfo sLicense = FileLicensingHelper.getInstance().getSanLicenseInfoSwitchAssignment(
                sanSwitchId);
        if (sLicense != null)
            return sLicense.isLicensed();
        return false;
    }

    /**
     * The format is created on first use; each call gets its own copy. The pattern is
     * year/month/day-hour:minute:second on a 24-hour clock.
     */
    private synchronized DateFormat getDateFormat() {
        if (_dateFormat == null) {
            _dateFormat = new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss");
        }
        return (DateFormat) _dateFormat.clone();
    }

    /**
     * Returns up to MAX_LIST_SWITCHES_PER_VLAN port statistics for interfaces named vlanName,
     * busiest first and numbered from 1. SQLExceptions are logged, and the rows built so far are
     * returned.
     */
    public ArrayList<DataStatisticsWrapper> getVlanStatsInSWByVlanName(String vlanName) {
        ArrayList<DataStatisticsWrapper> switchList = new ArrayList<DataStatisticsWrapper>();
        Connection con = null;
        String sql = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            con = ConnectionManager.getConnection();
            sql = queryStatsByVlanName + " order by total_rxtx DESC";
            stmt = con.prepareStatement(sql);
            stmt.setString(1, vlanName);
            rs = SQLLoader.execute(stmt);
            switchList = new ArrayList<DataStatisticsWrapper>();
            int index = 1;
            // Example: with 25 matching rows, entries 1 to 20 are built and the rest are ignored.
            while (rs.next() && index <= MAX_LIST_SWITCHES_PER_VLAN) {
                long src_id = rs.getLong(1);
                String swName = rs.getString(2);
                String rrd = rs.getString(3);

                // Rate columns go through formatEthPmStat, while errors and discards go through
                // formatPmStat.
                double rx = DisplayUtil.formatEthPmStat(PersistentHelper.getHelper().getPmDouble(rs, 4));
                double tx = DisplayUtil.formatEthPmStat(PersistentHelper.getHelper().getPmDouble(rs, 5));
                double maxRx = DisplayUtil.formatEthPmStat(PersistentHelper.getHelper().getPmDouble(rs, 6));
                double maxTx = DisplayUtil.formatEthPmStat(PersistentHelper.getHelper().getPmDouble(rs, 7));
                double errors = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 8));
                double discards = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 9));
                double rxTx = DisplayUtil.formatEthPmStat(PersistentHelper.getHelper().getPmDouble(rs, 10));
                Date lastUpdated = rs.getTimestamp(11);
                DataStatisticsWrapper bean = new DataStatisticsWrapper(swName);
                bean.setIndex(index);
                bean.setAvgRx(rx);
                bean.setAvgTx(tx);
                bean.setMaxRx(maxRx);
                bean.setMaxTx(maxTx);
                bean.setError(errors);
                bean.setDiscard(discards);
                bean.setRxTx(rxTx);
                bean.setLastUpdateTimeStr(getDateFormat().format(lastUpdated));
                // A NaN value shows as "n/a". Any other value is cast to long, which truncates
                // toward zero, before formatting; for example, 12.9 is shown from 12.
                bean.setAvgRxStr((!Double.isNaN(rx)) ? DefaultSnmpNumberRenderer.formatLong((long) rx) : "n/a");
                bean.setAvgTxStr((!Double.isNaN(tx)) ? DefaultSnmpNumberRenderer.formatLong((long) tx) : "n/a");
                bean.setMaxRxStr((!Double.isNaN(maxRx)) ? DefaultSnmpNumberRenderer.formatLong((long) maxRx) : "n/a");
                bean.setMaxTxStr((!Double.isNaN(maxTx)) ? DefaultSnmpNumberRenderer.formatLong((long) maxTx) : "n/a");
                bean.setErrorStr((!Double.isNaN(errors)) ? DefaultSnmpNumberRenderer.formatLong((long) errors) : "n/a");
                bean.setDiscardStr((!Double.isNaN(discards)) ? DefaultSnmpNumberRenderer.formatLong((long) discards)
                        : "n/a");
                bean.setRxTxStr((!Double.isNaN(rxTx)) ? DefaultSnmpNumberRenderer.formatLong((long) rxTx) : "n/a");
                switchList.add(bean);
                index++;
            }

        } catch (SQLException ex) {
            _Logger.error(ex);
            return switchList;
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stmt);
            DbUtil.close(con);
        }

        return switchList;

    }

    /**
     * Builds " (id1,id2,...)" from the group's PM-collected LAN switches, using " (-1)" when there
     * are none so the IN clause has at least one value. It then returns the VLAN totals for those
     * switches. Any exception is logged, and the list built so far, possibly empty, is returned.
     */
    public ArrayList<DataStatisticsWrapper> getVlanListByLanGroupId(long groupId) {
        ArrayList<DataStatisticsWrapper> vlanList = new ArrayList<DataStatisticsWrapper>();
        try {
            ArrayList<SwitchDO> lanSwitches = SwitchHandler.getInstance()
                    .getPMCollectedLanSwitchListForGroupId(groupId);

            String sql_swIds = " (";
            int total = lanSwitches.size(), current = 1;
            if (total < 1)
                sql_swIds += "-1";
            else {
                for (SwitchDO e : lanSwitches) {
                    sql_swIds += e.getSwitchDbID();
                    // Example: switches 4, 9 and 12 give " (4,9,12)". current counts separators,
                    // so no comma follows the last id.
                    if (current < total) {
                        sql_swIds += ",";
                        current++;
                    }
                }
            }
            sql_swIds += ")";

            vlanList = getVlanListBySwitchListStr(sql_swIds);
        } catch (Exception e) {
            _Logger.error(e);
        }
        return vlanList;
    }

    /**
     * For each distinct VLAN interface name on the listed switches, sums its port statistics,
     * sorts the results in DataStatisticsWrapper's natural order, and numbers them from 1 after
     * sorting.
     */
    private ArrayList<DataStatisticsWrapper> getVlanListBySwitchListStr(String swList) {
        ArrayList<DataStatisticsWrapper> vlanList = new ArrayList<DataStatisticsWrapper>();
        Connection con = null;
        String sql = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            con = ConnectionManager.getConnection();
            sql = queryVlanNamesBySwList + swList;
            stmt = con.prepareStatement(sql);
            rs = SQLLoader.execute(stmt);
            int index = 1;
            while (rs.next()) {
                String vlanName = rs.getString(1);

                // Each VLAN name triggers another query on a separate connection.
                DataStatisticsWrapper vlan = this.getVlanTotalStatByVlanName(vlanName);
                vlanList.add(vlan);
            }
            Collections.sort(vlanList);
            for (DataStatisticsWrapper e : vlanList) {
                e.setIndex(index++);
            }

        } catch (SQLException ex) {
            _Logger.error(ex);
            return vlanList;
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stmt);
            DbUtil.close(con);
        }

        return vlanList;
    }

    /**
     * Adds each metric across the port rows, ignoring NaN values. A total starts as NaN, takes the
     * first non-NaN value, then accumulates. Example: avgRx values NaN, 5 and 7 give 12, while all
     * NaN leaves NaN, shown as "n/a".
     */
    private DataStatisticsWrapper getVlanTotalStatByVlanName(String vlanName) {
        DataStatisticsWrapper dataWrapper = new DataStatisticsWrapper(vlanName);
        ArrayList<DataStatisticsWrapper> swList = getVlanStatsInSWByVlanName(vlanName);
        double rx = Double.NaN, tx = Double.NaN, maxRx = Double.NaN, maxTx = Double.NaN, error = Double.NaN, discard = Double.NaN, rxTx = Double.NaN;

        for (DataStatisticsWrapper e : swList) {
            if (!Double.isNaN(rx) && !Double.isNaN(e.getAvgRx())) {
                rx += e.getAvgRx();
            } else if (!Double.isNaN(e.getAvgRx())) {
                rx = e.getAvgRx();
            }
            if (!Double.isNaN(tx) && !Double.isNaN(e.getAvgTx())) {
                tx += e.getAvgTx();
            } else if (!Double.isNaN(e.getAvgTx())) {
                tx = e.getAvgTx();
            }
            if (!Double.isNaN(maxRx) && !Double.isNaN(e.getMaxRx())) {
                maxRx += e.getMaxRx();
            } else if (!Double.isNaN(e.getMaxRx())) {
                maxRx = e.getMaxRx();
            }
            if (!Double.isNaN(maxTx) && !Double.isNaN(e.getMaxTx())) {
                maxTx += e.getMaxTx();
            } else if (!Double.isNaN(e.getMaxTx())) {
                maxTx = e.getMaxTx();
            }
            if (!Double.isNaN(error) && !Double.isNaN(e.getError())) {
                error += e.getError();
            } else if (!Double.isNaN(e.getError())) {
                error = e.getError();
            }
            if (!Double.isNaN(discard) && !Double.isNaN(e.getDiscard())) {
                discard += e.getDiscard();
            } else if (!Double.isNaN(e.getDiscard())) {
                discard = e.getDiscard();
            }
            if (!Double.isNaN(rxTx) && !Double.isNaN(e.getRxTx())) {
                rxTx += e.getRxTx();
            } else if (!Double.isNaN(e.getRxTx())) {
                rxTx = e.getRxTx();
            }
        }
        dataWrapper.setAvgRx(rx);
        dataWrapper.setAvgTx(tx);
        dataWrapper.setMaxRx(maxRx);
        dataWrapper.setMaxTx(maxTx);
        dataWrapper.setError(error);
        dataWrapper.setDiscard(discard);
        dataWrapper.setRxTx(rxTx);

        dataWrapper.setAvgRxStr(!Double.isNaN(rx) ? DefaultSnmpNumberRenderer.formatLong((long) rx) : "n/a");
        dataWrapper.setAvgTxStr(!Double.isNaN(tx) ? DefaultSnmpNumberRenderer.formatLong((long) tx) : "n/a");
        dataWrapper.setMaxRxStr(!Double.isNaN(maxRx) ? DefaultSnmpNumberRenderer.formatLong((long) maxRx) : "n/a");
        dataWrapper.setMaxTxStr(!Double.isNaN(maxTx) ? DefaultSnmpNumberRenderer.formatLong((long) maxTx) : "n/a");
        dataWrapper.setErrorStr(!Double.isNaN(error) ? DefaultSnmpNumberRenderer.formatLong((long) error) : "n/a");
        dataWrapper.setDiscardStr(!Double.isNaN(discard) ? DefaultSnmpNumberRenderer.formatLong((long) discard)
                : "n/a");
        dataWrapper.setRxTxStr(!Double.isNaN(rxTx) ? DefaultSnmpNumberRenderer.formatLong((long) rxTx) : "n/a");

        // The link is an in-page anchor. Example: the name "Vlan10" gives "#Vlan_Vlan10".
        dataWrapper.setLinkName("#" + "Vlan_" + vlanName);

        return dataWrapper;
    }

    /**
     * Reads statistics rows where the id is either the source or the destination, and builds a
     * wrapper from the last qualifying row. Returns null when no row qualifies or the query fails
     * before one does.
     */
    public DataStatisticsWrapper getStatsBySrcId(long srcId, boolean hasConnTo) {
        DataStatisticsWrapper dataStat = null;
        Connection con = null;
        String sql = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            con = ConnectionManager.getConnection();
            sql = queryStatsBySrcId;
            stmt = con.prepareStatement(sql);
            stmt.setLong(1, srcId);
            stmt.setLong(2, srcId);
            rs = SQLLoader.execute(stmt);

            // Types 1, 3, 4, 8, 9 and 10 take the FC path below, which uses formatPmStat.
            while (rs.next()) {
                int pmType = rs.getInt(1);
                if (pmType != 1 && pmType != 8 && pmType != 9 && pmType != 3 && pmType != 4 && pmType != 10) {
                    // Precedence makes this test (not 6 and not 11) or hasConnTo. Example: type 6
                    // with hasConnTo true is skipped, type 6 with false is formatted, and type 5
                    // is always skipped.
                    if (pmType != 6 && pmType != 11 || hasConnTo) {
                        continue;
                    }
                    // this is an ethernet stat
                    String rrd = rs.getString(2);
                    long speed = rs.getLong(3);
                    double rx = DisplayUtil.formatEthPmStat(PersistentHelper.getHelper().getPmDouble(rs, 4));
                    double tx = DisplayUtil.formatEthPmStat(PersistentHelper.getHelper().getPmDouble(rs, 5));
                    double rxTx = DisplayUtil.formatEthPmStat(PersistentHelper.getHelper().getPmDouble(rs, 6));
                    double maxRx = DisplayUtil.formatEthPmStat(PersistentHelper.getHelper().getPmDouble(rs, 7));
                    double maxTx = DisplayUtil.formatEthPmStat(PersistentHelper.getHelper().getPmDouble(rs, 8));
                    double errors = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 9));
                    double discards = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 10));
                    double weekRx = DisplayUtil.formatEthPmStat(PersistentHelper.getHelper().getPmDouble(rs, 11));
                    double weekTx = DisplayUtil.formatEthPmStat(PersistentHelper.getHelper().getPmDouble(rs, 12));
                    double weekTotalRxTx = DisplayUtil.formatEthPmStat(PersistentHelper.getHelper().getPmDouble(rs, 13));
                    double weekMaxRx = DisplayUtil.formatEthPmStat(PersistentHelper.getHelper().getPmDouble(rs, 14));
                    double weekMaxTx = DisplayUtil.formatEthPmStat(PersistentHelper.getHelper().getPmDouble(rs, 15));
                    double monthRx = DisplayUtil.formatEthPmStat(PersistentHelper.getHelper().getPmDouble(rs, 16));
                    double monthTx = DisplayUtil.formatEthPmStat(PersistentHelper.getHelper().getPmDouble(rs, 17));
                    double monthTotalRxTx = DisplayUtil.formatEthPmStat(PersistentHelper.getHelper()
                            .getPmDouble(rs, 18));
                    double monthMaxRx = DisplayUtil.formatEthPmStat(PersistentHelper.getHelper().getPmDouble(rs, 19));
                    double monthMaxTx = DisplayUtil.formatEthPmStat(PersistentHelper.getHelper().getPmDouble(rs, 20));
                    double yearRx = DisplayUtil.formatEthPmStat(PersistentHelper.getHelper().getPmDouble(rs, 21));
                    double yearTx = DisplayUtil.formatEthPmStat(PersistentHelper.getHelper().getPmDouble(rs, 22));
                    double yearTotalRxTx = DisplayUtil
                            .formatEthPmStat(PersistentHelper.getHelper().getPmDouble(rs, 23));
                    double yearMaxRx = DisplayUtil.formatEthPmStat(PersistentHelper.getHelper().getPmDouble(rs, 24));
                    double yearMaxTx = DisplayUtil.formatEthPmStat(PersistentHelper.getHelper().getPmDouble(rs, 25));
                    Date lastUpdated = rs.getTimestamp(26);

                    dataStat = new DataStatisticsWrapper();
                    dataStat.setPmtype(pmType);
                    dataStat.setRrdFile(rrd);
                    dataStat.setSpeed(speed);
                    // A speed of zero or less shows as "n/a".
                    dataStat.setSpeedStr((speed <= 0) ? "n/a" : DisplayUtil.formatSpeed(speed));
                    dataStat.setAvgRx(rx);
                    dataStat.setAvgTx(tx);
                    dataStat.setRxTx(rxTx);
                    dataStat.setMaxRx(maxRx);
                    dataStat.setMaxTx(maxTx);
                    dataStat.setAvgRxStr((!Double.isNaN(rx)) ? DefaultSnmpNumberRenderer.formatLong((long) rx) : "n/a");
                    dataStat.setAvgTxStr((!Double.isNaN(tx)) ? DefaultSnmpNumberRenderer.formatLong((long) tx) : "n/a");
                    dataStat.setMaxRxStr((!Double.isNaN(maxRx)) ? DefaultSnmpNumberRenderer.formatLong((long) maxRx)
                            : "n/a");
                    dataStat.setMaxTxStr((!Double.isNaN(maxTx)) ? DefaultSnmpNumberRenderer.formatLong((long) maxTx)
                            : "n/a");
                    dataStat.setErrorStr((!Double.isNaN(errors)) ? DefaultSnmpNumberRenderer.formatLong((long) errors)
                            : "n/a");
                    dataStat.setDiscardStr((!Double.isNaN(discards)) ? DefaultSnmpNumberRenderer
                            .formatLong((long) discards) : "n/a");
                    dataStat.setRxTxStr((!Double.isNaN(rxTx)) ? DefaultSnmpNumberRenderer.formatLong((long) rxTx)
                            : "n/a");
                    // week
                    dataStat.setLastWeekAvgRxStr((!Double.isNaN(weekRx)) ? DefaultSnmpNumberRenderer
                            .formatLong((long) weekRx) : "n/a");
                    dataStat.setLastWeekAvgTxStr((!Double.isNaN(weekTx)) ? DefaultSnmpNumberRenderer
                            .formatLong((long) weekTx) : "n/a");
                    dataStat.setLastWeekMaxRxStr((!Double.isNaN(weekMaxRx)) ? DefaultSnmpNumberRenderer
                            .formatLong((long) weekMaxRx) : "n/a");
                    dataStat.setLastWeekMaxTxStr((!Double.isNaN(weekMaxTx)) ? DefaultSnmpNumberRenderer
                            .formatLong((long) weekMaxTx) : "n/a");

                    // month
                    dataStat.setLastMonthAvgRxStr((!Double.isNaN(monthRx)) ? DefaultSnmpNumberRenderer
                            .formatLong((long) monthRx) : "n/a");
                    dataStat.setLastMonthAvgTxStr((!Double.isNaN(monthTx)) ? DefaultSnmpNumberRenderer
                            .formatLong((long) monthTx) : "n/a");
                    dataStat.setLastMonthMaxRxStr((!Double.isNaN(monthMaxRx)) ? DefaultSnmpNumberRenderer
                            .formatLong((long) monthMaxRx) : "n/a");
                    dataStat.setLastMonthMaxTxStr((!Double.isNaN(monthMaxTx)) ? DefaultSnmpNumberRenderer
                            .formatLong((long) monthMaxTx) : "n/a");
                    // year
                    dataStat.setLastYearAvgRxStr((!Double.isNaN(yearRx)) ? DefaultSnmpNumberRenderer
                            .formatLong((long) yearRx) : "n/a");
                    dataStat.setLastYearAvgTxStr((!Double.isNaN(yearTx)) ? DefaultSnmpNumberRenderer
                            .formatLong((long) yearTx) : "n/a");
                    dataStat.setLastYearMaxRxStr((!Double.isNaN(yearMaxRx)) ? DefaultSnmpNumberRenderer
                            .formatLong((long) yearMaxRx) : "n/a");
                    dataStat.setLastYearMaxTxStr((!Double.isNaN(yearMaxTx)) ? DefaultSnmpNumberRenderer
                            .formatLong((long) yearMaxTx) : "n/a");

                    dataStat.setLastUpdateTimeStr(getDateFormat().format(lastUpdated));
                    // continue skips the FC branch below, which would otherwise overwrite dataStat
                    // with FC formatting.
                    continue;
                }
                // this is fc stat
                String rrd = rs.getString(2);
                long speed = rs.getLong(3);
                // FC rows format every column with formatPmStat, including rx and tx, which the
                // Ethernet path formats with formatEthPmStat.
                double rx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 4));
                double tx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 5));
                double rxTx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 6));
                double maxRx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 7));
                double maxTx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 8));
                double errors = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 9));
                double discards = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 10));
                double weekRx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 11));
                double weekTx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 12));
                double weekTotalRxTx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 13));
                double weekMaxRx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 14));
                double weekMaxTx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 15));
                double monthRx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 16));
                double monthTx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 17));
                double monthTotalRxTx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 18));
                double monthMaxRx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 19));
                double monthMaxTx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 20));
                double yearRx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 21));
                double yearTx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 22));
                double yearTotalRxTx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 23));
                double yearMaxRx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 24));
                double yearMaxTx = DisplayUtil.formatPmStat(PersistentHelper.getHelper().getPmDouble(rs, 25));
                Date lastUpdated = rs.getTimestamp(26);

                dataStat = new DataStatisticsWrapper();
                dataStat.setPmtype(pmType);
                dataStat.setRrdFile(rrd);
                dataStat.setSpeed(speed);
                dataStat.setSpeedStr((speed <= 0) ? "n/a" : DisplayUtil.formatSpeed(speed));
                dataStat.setAvgRx(rx);
                dataStat.setAvgTx(tx);
                dataStat.setRxTx(rxTx);
                dataStat.setMaxRx(maxRx);
                dataStat.setMaxTx(maxTx);
                dataStat.setAvgRxStr((!Double.isNaN(rx)) ? DefaultSnmpNumberRenderer.formatLong((long) rx) : "n/a");
                dataStat.setAvgTxStr((!Double.isNaN(tx)) ? DefaultSnmpNumberRenderer.formatLong((long) tx) : "n/a");
                dataStat.setMaxRxStr((!Double.isNaN(maxRx)) ? DefaultSnmpNumberRenderer.formatLong((long) maxRx)
                        : "n/a");
                dataStat.setMaxTxStr((!Double.isNaN(maxTx)) ? DefaultSnmpNumberRenderer.formatLong((long) maxTx)
                        : "n/a");
                dataStat.setErrorStr((!Double.isNaN(errors)) ? DefaultSnmpNumberRenderer.formatLong((long) errors)
                        : "n/a");
                dataStat.setDiscardStr((!Double.isNaN(discards)) ? DefaultSnmpNumberRenderer.formatLong((long) discards)
                        : "n/a");
                dataStat.setRxTxStr((!Double.isNaN(rxTx)) ? DefaultSnmpNumberRenderer.formatLong((long) rxTx) : "n/a");

                // week
                dataStat.setLastWeekAvgRxStr((!Double.isNaN(weekRx)) ? DefaultSnmpNumberRenderer
                        .formatLong((long) weekRx) : "n/a");
                dataStat.setLastWeekAvgTxStr((!Double.isNaN(weekTx)) ? DefaultSnmpNumberRenderer
                        .formatLong((long) weekTx) : "n/a");
                dataStat.setLastWeekMaxRxStr((!Double.isNaN(weekMaxRx)) ? DefaultSnmpNumberRenderer
                        .formatLong((long) weekMaxRx) : "n/a");
                dataStat.setLastWeekMaxTxStr((!Double.isNaN(weekMaxTx)) ? DefaultSnmpNumberRenderer
                        .formatLong((long) weekMaxTx) : "n/a");

                // month
                dataStat.setLastMonthAvgRxStr((!Double.isNaN(monthRx)) ? DefaultSnmpNumberRenderer
                        .formatLong((long) monthRx) : "n/a");
                dataStat.setLastMonthAvgTxStr((!Double.isNaN(monthTx)) ? DefaultSnmpNumberRenderer
                        .formatLong((long) monthTx) : "n/a");
                dataStat.setLastMonthMaxRxStr((!Double.isNaN(monthMaxRx)) ? DefaultSnmpNumberRenderer
                        .formatLong((long) monthMaxRx) : "n/a");
                dataStat.setLastMonthMaxTxStr((!Double.isNaN(monthMaxTx)) ? DefaultSnmpNumberRenderer
                        .formatLong((long) monthMaxTx) : "n/a");
                // year
                dataStat.setLastYearAvgRxStr((!Double.isNaN(yearRx)) ? DefaultSnmpNumberRenderer
                        .formatLong((long) yearRx) : "n/a");
                dataStat.setLastYearAvgTxStr((!Double.isNaN(yearTx)) ? DefaultSnmpNumberRenderer
                        .formatLong((long) yearTx) : "n/a");
                dataStat.setLastYearMaxRxStr((!Double.isNaN(yearMaxRx)) ? DefaultSnmpNumberRenderer
                        .formatLong((long) yearMaxRx) : "n/a");
                dataStat.setLastYearMaxTxStr((!Double.isNaN(yearMaxTx)) ? DefaultSnmpNumberRenderer
                        .formatLong((long) yearMaxTx) : "n/a");

                dataStat.setLastUpdateTimeStr(getDateFormat().format(lastUpdated));
            }

        } catch (SQLException ex) {
            _Logger.error(ex);
            return dataStat;
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stmt);
            DbUtil.close(con);
        }

        return dataStat;

    }

    /**
     * Returns the end port id for a switch port, or -1 when none exists or the query fails. With
     * several matches, the last row read wins.
     */
    public long getEndPortIdBySWPortId(long spId) {
        long epId = -1;
        Connection con = null;
        String sql = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            con = ConnectionManager.getConnection();
            sql = queryEndPortIdBySPId;
            stmt = con.prepareStatement(sql);
            stmt.setLong(1, spId);
            rs = SQLLoader.execute(stmt);

            while (rs.next()) {
                epId = rs.getLong(1);
            }

        } catch (SQLException ex) {
            _Logger.error(ex);
            return epId;
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stmt);
            DbUtil.close(con);
        }

        return epId;

    }

    /**
     * A type of exactly "SAN" maps a switch id to its fabric fid, and any other value maps an
     * Ethernet switch id through lanswitch_map to its lan_id. Returns -1 when nothing matches or
     * the query fails. A null type throws NullPointerException before any query runs.
     */
    public long getFIdBySWId(long sId, String type) {
        long fid = -1;
        Connection con = null;
        String sql = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            con = ConnectionManager.getConnection();
            if (type.equals("SAN"))
                sql = queryFIDBySwitchID;
            else
                sql = queryLanIDByEthSwitchID;
            stmt = con.prepareStatement(sql);
            stmt.setLong(1, sId);
            rs = SQLLoader.execute(stmt);

            while (rs.next()) {
                fid = rs.getLong(1);
            }

        } catch (SQLException ex) {
            _Logger.error(ex);
            return fid;
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stmt);
            DbUtil.close(con);
        }

        return fid;

    }
}
