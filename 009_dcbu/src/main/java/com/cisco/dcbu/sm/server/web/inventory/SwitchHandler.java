/*
 * Builds the switch inventory tables of a web view from the database: SAN switches (the switch
 * table and SQL statements loaded through SQLLoader), LAN switches (ethswitch rows joined to nav
 * groups), blades, feature flags, other vdc rows and the managing server of a LAN switch. The list
 * methods pick a statement, move a scrollable cursor to the page start, turn each row into a
 * SwitchDO with derived status, ports, license and SNMP user name, and apply a status filter and a
 * row limit. getSwitchDataLength stores the SAN count in the shared singleton, and getSwitchList
 * reads it to split one Data Center page across the SAN and LAN queries, so the count call has to
 * come first. Each public query opens and closes its own connection through ConnectionManager;
 * helpers that take a Connection leave it open for the caller. Failures are logged and the method
 * returns what it built so far or an empty value.
 */
package com.cisco.dcbu.sm.server.web.inventory;

import com.cisco.dcbu.jaxws.san.wo.BladeDO;
import com.cisco.dcbu.jaxws.san.wo.SwitchDO;
import com.cisco.dcbu.jaxws.san.wo.SwitchNameDO;
import com.cisco.dcbu.jaxws.san.wo.WwnDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.jaxws.wo.NameValueDO;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.sm.common.dto.SwitchAssignedLicenseInfo;
import com.cisco.dcbu.sm.common.model.AbstractSwitchBase;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.licmgr.FileLicensingHelper;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.model.GlobalDCManager;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.security.SnmpUserImpl;
import com.cisco.dcbu.sm.server.web.jasper.report.JasperPrintGenerator;
import com.cisco.dcbu.sm.server.web.util.DisplayUtil;
import com.cisco.dcbu.sm.server.web.util.NavigationUtil;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;

import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Only one instance exists, so the SAN count stored by one count call is what every later
 * getSwitchList call sees.
 */
public class SwitchHandler {
    /**
     * Created on the first getInstance call and kept for the life of the class.
     */
    private static SwitchHandler _Instance = null;
    /**
     * A connUnitStatus equal to this value makes getSwitchStatusType return "Warning" and makes
     * getSwitchStatus add "Module Warning," or "Warning,".
     */
    public static final int CONN_UNIT_WARNING = 4;
    private Logger _Log = Logger.getLogger("fms");
    /**
     * Written only by getSwitchDataLength. getSwitchList uses it as the boundary between SAN and
     * LAN rows in the Data Center view, and the LAN list methods add it to row indices when
     * lanOnly is false. It starts at 0, so before any count call a Data Center page is served from
     * the LAN query alone.
     */
    private int sanDataLength = 0;
    private int lanDataLength = 0;

    /**
     * Column order is fixed by getAllSwitches: 1 sys_name, 2 ip bytes, 3 type, 4 manageable, 5
     * wwn, 6 is_mds, 7 fabric fid, 8 snmpuser version (compared to 3), 9 switch id, 10 fabric db
     * id. The join yields only switches whose fabric has an snmpuser row.
     */
    static final String SQL_Query_all_san_switch = "select sw.sys_name, sw.ip_address, sw.type, sw.is_managable,"
            + "sw.wwn, sw.is_mds, f.fid, snU.version, sw.id, sw.fabric_id  from switch sw, fabric f, snmpuser snU "
            + "where sw.fabric_id=f.id AND f.fmuser_id=snU.id";
    /**
     * Read by position 1 to 33 in getLanSwitchList. The join gives one row per group membership,
     * so a switch in two nav groups comes back twice. Because this text already ends in a WHERE
     * clause, a caller suffix that starts with "where" is rewritten to "and" before it is
     * appended.
     */
    static final String SQL_Query_all_lan_switch = "select nav_groups.name, ethswitch.id, ip_address, model_name, sys_name, sys_contact, sys_location, version, "
            + "serial_number, sys_uptime,vendor,num_ports,is_present,is_manageable, unmanageable_cause, is_vdc, vdc_id, vdc_name,"
            + "fcoe_enabled, cpu_usage, mem_usage, ethswitch.last_scan_time, vdc_mac, is_fex, num_1g_port, num_2g_port, num_4g_port, num_8g_port, "
            + "num_10g_port, num_16g_port, num_40g_port, num_100g_port, primary_ip "
            + "from ethswitch, nav_group_member, nav_groups "
            + "where ethswitch.id=nav_group_member.mem_dbid and ethswitch.is_fex=false and nav_group_member.group_id=nav_groups.id";

    /**
     * Same 33 columns as the plain LAN query plus cap.health at position 34. Its one placeholder
     * is the capacity time id. The left outer join keeps switches with no capacity row and gives
     * them a NULL health. With no WHERE clause here, a suffix starting with "where" can be
     * appended unchanged.
     */
    static final String SQL_Query_all_lan_switch_capacity = "select nav_groups.name, ethswitch.id, ip_address, model_name, sys_name, sys_contact, sys_location, version, "
            + "serial_number, sys_uptime,vendor,num_ports,is_present,is_manageable, unmanageable_cause, is_vdc, vdc_id, vdc_name,"
            + "fcoe_enabled, cpu_usage, mem_usage, ethswitch.last_scan_time, vdc_mac, is_fex, num_1g_port, num_2g_port, num_4g_port, num_8g_port, "
            + "num_10g_port, num_16g_port, num_40g_port, num_100g_port, primary_ip, cap.health "
            + "from ethswitch left outer join capacity_data cap on cap.time_id=? and cap.switch_id=ethswitch.id "
            + "join nav_group_member on ethswitch.id=nav_group_member.mem_dbid and ethswitch.is_fex=false "
            + "join nav_groups on nav_group_member.group_id=nav_groups.id";

    /**
     * The single placeholder is the ethswitch id. Returns the server address bytes, the switch
     * name, the switch address bytes and the manageable flag, in the order getFMSManagingLanSwitch
     * reads them.
     */
    static final String SQL_Query_swith_managing_server = "select ps.ip_addr, etsw.sys_name, etsw.ip_address, etsw.is_manageable from physical_logicsvr ps,"
            + " logicsvr_fabric ls, lanswitch_map lm, lan l, ethswitch etsw "
            + " where lm.lan_id=l.id AND l.lan_id=ls.f_id AND ls.lsvr_id=ps.lsvr_id AND etsw.id=lm.id AND lm.id=?";

    /**
     * The instance is created on the first call; every caller afterwards shares it and its count
     * fields.
     */
    public static SwitchHandler getInstance() {
        if (_Instance == null)
            _Instance = new SwitchHandler();

        return _Instance;
    }

    /**
     * Private so getInstance is the only way to obtain a handler.
     */
    private SwitchHandler() {
    }

    /**
     * With isLan false the switch id is looked up in the switch/fabric join and slot 0 gets the
     * fabric db id; with isLan true slot 0 gets the nav group id. Slot 1 of the two-slot result is
     * never set and stays null. No row or any exception gives an empty array, so callers should
     * check the length before reading slot 0.
     */
    public Long[] getSwitchFabricOrLanID(long switchDbID, boolean isLan) {
        String sqlFabric = "SELECT f.id, f.fid FROM switch sw, fabric f Where f.id=sw.fabric_id AND sw.id = ?";
        String sqlLan = "select nav.group_id from NAV_GROUP_MEMBER nav where nav.mem_dbid=?";
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            con = ConnectionManager.getConnection();
            // Both queries have one placeholder, so the same setLong call serves whichever text
            // was chosen.
            stmt = PersistentHelper.getHelper().getPreparedStmt(con, isLan ? sqlLan : sqlFabric,
                    ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

            stmt.setLong(1, switchDbID);
            rs = stmt.executeQuery();

            // Only the first row is used; for a LAN switch in several groups the group returned is
            // whichever row the database gives first.
            if (rs.next()) {
                Long[] rst = new Long[2];
                rst[0] = rs.getLong(1); // fabric or group db id
                return rst;
            }

        } catch (Exception ex) {
            _Log.warn(ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stmt);
            DbUtil.close(con);
        }

        // Reached when no row matched or the query failed.
        return new Long[0];
    }

    /**
     * Turns a page request into per-network start and size values. In the Data Center view SAN
     * rows fill positions 0 to sanDataLength-1 and LAN rows follow. With sanDataLength 25,
     * startIdx 20 and recordSize 10, the SAN query returns rows 20 to 24 (size 5) and the LAN
     * query rows 0 to 4 (size 5). With startIdx 30 the SAN size is 0 and the LAN query starts at 5
     * with size 10. In the SAN or LAN view both start values are startIdx.
     */
    public ArrayList<SwitchDO> getSwitchList(DbFilterDO dbFilter, String swStatus, int startIdx,
            int recordSize) {
        String networkType = dbFilter.getNetworkType();
        ArrayList<SwitchDO> totalList = new ArrayList<SwitchDO>();

        int sanStartIdx = 0;
        int lanStartIdx = 0;

        int sanRecordSize = 0;
        int lanRecordSize = 0;

        // in the Data Center view SAN switches come first, then LAN switches
        if (networkType != null && networkType.equals("Data Center")) {
            // Needs sanDataLength from an earlier getSwitchDataLength call with the same filter;
            // otherwise the split point is stale.
            if (startIdx < sanDataLength) {
                sanStartIdx = startIdx;

                int retrieveSize = sanStartIdx + recordSize;
                // The test is strict, so a page that ends exactly on the last SAN row goes to the
                // else branch. There the LAN size works out to 0, as with startIdx 20, recordSize
                // 5 and 25 SAN rows, and the LAN query below is then skipped.
                if (retrieveSize < sanDataLength) {
                    sanRecordSize = recordSize;
                } else {
                    sanRecordSize = sanDataLength - sanStartIdx;
                    lanRecordSize = recordSize - sanRecordSize;
                    lanStartIdx = 0;
                }

            } else {
                // The SAN query still runs in this case. absolute(sanDataLength) puts its cursor
                // on the last row when the count matches the query, so rs.next() finds nothing and
                // no SAN row is added.
                sanStartIdx = sanDataLength;
                sanRecordSize = 0;
                lanStartIdx = startIdx - sanDataLength;
                lanRecordSize = recordSize;
            }
        } else {
            // Outside the Data Center view only one of the two branches below runs, so setting
            // both pairs does no harm.
            lanStartIdx = startIdx;
            sanStartIdx = startIdx;
            lanRecordSize = recordSize;
            sanRecordSize = recordSize;
        }

        // A null network type skips both queries and returns an empty list.
        if (networkType != null
                && (networkType.equals("SAN") || networkType
                        .equals("Data Center"))) {

            // The group fabric filter comes first and the ORDER BY suffix last, so the filter
            // joins the statement's WHERE clause before the sort.
            String groupFabricFilterSqlSuffix = NavigationUtil.getInstance().getFabricIdsInGroup(
                    dbFilter.getGroupFilterXml());
            String sortSqlSuffix = getSqlSortSuffix(dbFilter.getSortField(),
                    dbFilter.getSortType(), false);
            totalList.addAll(getSanSwitchList(dbFilter, swStatus, sanStartIdx, sanRecordSize,
                    groupFabricFilterSqlSuffix + sortSqlSuffix));
        }

        // In the Data Center view the LAN query runs only when the page reaches past the SAN rows.
        if (networkType != null
                && (networkType.equals("LAN") || (networkType
                        .equals("Data Center") && lanRecordSize > 0))) {
            String groupLanFilterSqlSuffix = NavigationUtil.getInstance().getEntitiesInGroup(
                    dbFilter.getGroupFilterXml(), 1);
            // Turns a comma-separated id list such as "5,7" into " where ethswitch.id in (5,7)".
            // An empty list leaves only the ORDER BY suffix.
            if (groupLanFilterSqlSuffix != null && groupLanFilterSqlSuffix.length() > 0) {
                groupLanFilterSqlSuffix = " where ethswitch.id in (" + groupLanFilterSqlSuffix
                        + ")";
            }

            String sortSqlSuffix = getSqlSortSuffix(dbFilter.getSortField(),
                    dbFilter.getSortType(), true);
            // lanOnly is true only for the LAN view; in the Data Center view LAN indices are
            // shifted by sanDataLength so they continue after the SAN numbering.
            totalList.addAll(getLanSwitchList(lanStartIdx, swStatus, lanRecordSize,
                    groupLanFilterSqlSuffix + sortSqlSuffix,
                    networkType.equals("LAN")));
        }

        return totalList;
    }

    /**
     * Returns the other ethswitch rows that share this switch's serial number, excluding the
     * switch itself. Each becomes a LAN SwitchDO with its id, name and dotted address. Address
     * bytes that are null or not a valid length make InetAddress.getByAddress throw, which ends
     * the loop; the rows already gathered are still returned.
     */
    public SwitchDO[] getOtherVDCList(long switchDbId, String serialNumber) {
        String sql = "SELECT S1.is_vdc, S1.vdc_id, S1.vdc_name, S1.id, S1.ip_address, S1.sys_name "
                + "FROM ethswitch S1 Where S1.serial_number = ? "
                + "AND S1.ID != ?";

        ArrayList<SwitchDO> vdcList = new ArrayList<SwitchDO>();
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            con = ConnectionManager.getConnection();
            stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql,
                    ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            con.prepareStatement(sql);
            stmt.setString(1, serialNumber);
            stmt.setLong(2, switchDbId);

            rs = stmt.executeQuery();

            int curIdx = 0;
            while (rs.next()) {
                boolean isVdc = rs.getBoolean(1);
                int vdcId = rs.getInt(2);
                String vdcName = rs.getString(3);

                long switchDbID = rs.getLong(4);
                byte[] ipAddress = rs.getBytes(5);
                String sys_name = rs.getString(6);

                SwitchDO wrapper = new SwitchDO();

                wrapper.setSwitchDbID(switchDbID);
                wrapper.setLogicalName(sys_name);
                wrapper.setIpAddress(InetAddress.getByAddress(ipAddress).getHostAddress());
                wrapper.setNetwork("LAN");
                wrapper.setupMapping();

                // Rows that are not vdc get -1 and an empty name, so callers can test the id
                // alone.
                if (isVdc) {
                    wrapper.setVdcId(vdcId);
                    wrapper.setVdcName(vdcName);
                } else {
                    wrapper.setVdcId(-1);
                    wrapper.setVdcName("");
                }

                vdcList.add(wrapper);
                curIdx++;
            }

        } catch (Exception ex) {
            _Log.warn(ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stmt);
            DbUtil.close(con);
        }

        return vdcList.toArray(new SwitchDO[0]);
    }

    /**
     * The left join yields one row per management interface of a blade. Rows are merged by the dn
     * column (stored as destination): the first row for a dn builds the BladeDO and later rows
     * only extend its address. Two rows for one dn with addresses a and b give "a, b". Columns 7,
     * 11 and 35 are never read.
     */
    public BladeDO[] getBlades(long switchDbId) {
        String sql = "SELECT ucs.admin_power, ucs.admin_state, ucs.assigned_to_dn, ucs.association,  "
                + "ucs.availability, ucs.available_memory, ucs.chassis_id, ucs.descr, ucs.dn, ucs.low_voltage_memory, "
                + "ucs.managing_inst, ucs.memory_speed, ucs.model, ucs.name, ucs.num_of_adaptors, "
                + "ucs.num_of_cores, ucs.num_of_cores_enabled, ucs.num_of_cpus, ucs.num_of_eth_host_ifs, ucs.num_of_fc_host_ifs, "
                + "ucs.num_of_threads, ucs.oper_power, ucs.oper_qualifier, ucs.oper_state, ucs.operability, "
                + "ucs.original_uuid, ucs.presence, ucs.revision, ucs.serial, ucs.server_id, ucs.slot_id, "
                + "ucs.total_memory, ucs.uuid, ucs.vendor, ucs.created_time, ucs.last_update_time, "
                + "ucs_mgmt.ip " +
                "FROM ucs_blade ucs LEFT JOIN ucs_blade_mgmt_if ucs_mgmt ON ucs.id = ucs_mgmt.blade_id " +
                "WHERE ucs.switch_id = ?";

        // Keyed by dn, so the result order follows the hash map, not the query order, and rows
        // whose dn is null all merge into one entry.
        HashMap<String, BladeDO> blades = new HashMap<String, BladeDO>();
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            con = ConnectionManager.getConnection();
            stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql,
                    ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            con.prepareStatement(sql);
            stmt.setLong(1, switchDbId);

            rs = stmt.executeQuery();

            int curIdx = 0;

            while (rs.next()) {
                String adminPower = rs.getString(1);
                String adminState = rs.getString(2);
                String assignedToDN = rs.getString(3);
                String association = rs.getString(4);
                String availability = rs.getString(5);
                long availMemory = rs.getLong(6);
                String description = rs.getString(8);
                String destination = rs.getString(9);
                String lowVoltageMemory = rs.getString(10);
                int memorySpeed = rs.getInt(12);
                String model = rs.getString(13);
                String name = rs.getString(14);
                int numAdaptors = rs.getInt(15);
                int numCores = rs.getInt(16);
                int numCoresEnabled = rs.getInt(17);
                int numCPUs = rs.getInt(18);
                int numEthHostIfs = rs.getInt(19);
                int numFCHostIfs = rs.getInt(20);
                int numThreads = rs.getInt(21);
                String operPower = rs.getString(22);
                String operQualifier = rs.getString(23);
                String operState = rs.getString(24);
                String operability = rs.getString(25);
                rs.getString(26);
                rs.getString(27);
                int revision = rs.getInt(28);
                String serial = rs.getString(29);
                rs.getString(30);
                int slotId = rs.getInt(31);
                long totalMemory = rs.getLong(32);
                String uuid = rs.getString(33);
                String vendor = rs.getString(34);
                rs.getLong(36);
                String ipAddress = rs.getString(37);

                // a blade with several management interfaces gets all their addresses
                BladeDO bladeDO = blades.get(destination);
                // A dn seen before only gets its address string extended; the other fields stay as
                // the first row set them.
                if (bladeDO != null) {
                    String ipAdd = bladeDO.getIpAddress();
                    bladeDO.setIpAddress(ipAdd + ", " + ipAddress);
                    blades.put(destination, bladeDO);
                } else {

                    BladeDO wrapper = new BladeDO();

                    wrapper.setAdminPower(adminPower);
                    wrapper.setAdminState(adminState);
                    wrapper.setAssignedToDN(assignedToDN);
                    wrapper.setAssociated(association);
                    wrapper.setAvailability(availability);
                    wrapper.setAvailmemory(availMemory);
                    wrapper.setDescription(description);
                    wrapper.setDestination(destination);
                    wrapper.setLowVoltageMemory(lowVoltageMemory);
                    wrapper.setMemorySpeed(memorySpeed);
                    wrapper.setModel(model);
                    wrapper.setName(name);
                    wrapper.setNumAdaptors(numAdaptors);
                    wrapper.setNumCores(numCores);
                    wrapper.setNumCoresEnabled(numCoresEnabled);
                    wrapper.setNumCPUs(numCPUs);
                    wrapper.setNumEthHostIf(numEthHostIfs);
                    wrapper.setNumFCHostIf(numFCHostIfs);
                    wrapper.setNumThreads(numThreads);
                    wrapper.setOperability(operability);
                    wrapper.setOperPower(operPower);
                    wrapper.setOperQualifier(operQualifier);
                    wrapper.setOperState(operState);
                    wrapper.setRevision(revision);
                    wrapper.setSerial(serial);
                    wrapper.setSlotId(slotId);
                    wrapper.setTotalMemory(totalMemory);
                    wrapper.setUuid(uuid);
                    wrapper.setVendor(vendor);
                    wrapper.setIpAddress(ipAddress);

                    blades.put(destination, wrapper);

                    curIdx++;
                }
            }

        } catch (Exception ex) {
            _Log.warn(ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stmt);
            DbUtil.close(con);
        }

        // A query failure returns the blades built before the exception.
        return blades.values().toArray(new BladeDO[0]);
    }

    /**
     * Each character of features_string is one feature value, and its position is the flag passed
     * to AbstractSwitchBase.Feature.getFeatureByFlag. For "10" the result is the feature for flag
     * 0 with value "1" and the feature for flag 1 with value "0". A null string throws inside the
     * try, so the result is logged and whatever was built is returned.
     */
    public NameValueDO[] getFeatures(long switchDbId, boolean isLAN) {
        String sql = "SELECT S1.features_string FROM switch S1 Where S1.id = ?";
        // LAN switches keep their features in ethswitch, SAN switches in switch; both queries take
        // the id as the only placeholder.
        if(isLAN) {
            sql = "SELECT S1.features_string FROM ethswitch S1 Where S1.id = ?";
        }
        
        ArrayList<NameValueDO> enabledFeatures = new ArrayList<NameValueDO>();
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            con = ConnectionManager.getConnection();
            stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql,
                    ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            stmt.setLong(1, switchDbId);

            rs = stmt.executeQuery();

            while (rs.next()) {
                String featureString = rs.getString(1);

                // each character of the string is the value of the feature with that flag
                for (int i = 0; i < featureString.length(); i++) {
                    String featureName = AbstractSwitchBase.Feature.getFeatureByFlag(i)
                            .toString();
                    enabledFeatures.add(new NameValueDO(featureName, "" + featureString.charAt(i)));
                }
            }

        } catch (Exception ex) {
            _Log.warn(ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stmt);
            DbUtil.close(con);
        }

        return enabledFeatures.toArray(new NameValueDO[0]);
    }

    /**
     * SAN switches take the user of their fabric's snmpuser row; LAN switches take the user of the
     * credential of their discovery seed. The result is "admin" when no row matches or the query
     * fails.
     */
    private String getSnmpUsername(long switchDbId, boolean isLAN) {

        String sqlSAN = "select sn.user_name from snmpuser sn, fabric f, switch sw where f.id = sw.fabric_id and sn.id = f.fmuser_id and sw.id = ?";
        String sqlLAN = "select sn.user_name from snmpuser sn, cdp_seed seed, ethswitch_seed es where seed.id = es.seed_id and sn.id = seed.cred_id and es.switch_id = ?";
        String user = "admin";

        String sql = isLAN ? sqlLAN : sqlSAN;
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            con = ConnectionManager.getConnection();
            stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql,
                    ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            con.prepareStatement(sql);
            stmt.setLong(1, switchDbId);

            rs = stmt.executeQuery();

            // With several matching rows the last one read wins.
            while (rs.next()) {
                user = rs.getString(1);
            }

        } catch (Exception ex) {
            _Log.warn(ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stmt);
            DbUtil.close(con);
        }

        return user;
    }

    /**
     * Returns every LAN switch of one nav group with no status filter and no row limit (-1). The
     * suffix, with the group id concatenated in, is appended after the chosen LAN query text.
     */
    public ArrayList<SwitchDO> getLanSwitchListByGroupId(long groupId) {
        return getLanSwitchList(0, "All", -1, ", nav_group_member ngm where ngm.mem_dbid = ethswitch.id and ngm.group_id="
                + groupId, true);
    }

    // switch with FEX links is only counted as 1 in LAN group.
    private ArrayList<SwitchDO> getLanSwitchList(int startIdx, String swStatus, int recordSize,
            String sortSql, boolean lanOnly) {
        // Steps: find the latest capacity time id, load used-port and LAN-id maps on one
        // connection, run the capacity or plain query with the caller's suffix, skip to startIdx,
        // build one SwitchDO per row, filter by status, stop at recordSize, then adjust port
        // counts by getFexPortMod. A recordSize of 0 or less means no limit.
        ArrayList<SwitchDO> lanList = new ArrayList<SwitchDO>();
        // Stays null if anything throws before getFexPortMod runs, and the port adjustment after
        // the try is then skipped.
        HashMap<Long, Integer> fexPortModHash = null;

        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {

            boolean hasCapData = false;
            // -1 means no capacity data, which selects the query without the health column.
            int maxTimeId = getMaxTimeIdFromCapacity();
            if (maxTimeId != -1) {
                hasCapData = true;
            }

            con = ConnectionManager.getConnection();

            // Both maps are read on the connection that the main query uses, before that query
            // opens its result set.
            HashMap<Long, Integer> usedPortHash = getAllUsedPorts(con, "LAN");
            HashMap<Long, Long> lanIdHash = getLanIdSwitchMap(con);

            if (hasCapData) {
                stmt = PersistentHelper
                        .getHelper()
                        .getPreparedStmt(
                                con,
                                PersistentHelper
                                        .getHelper()
                                        .getQueryString(
                                                SwitchHandler.SQL_Query_all_lan_switch_capacity
                                                        + sortSql),
                                ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

                // The only placeholder is cap.time_id, so the caller's suffix must not add
                // placeholders.
                stmt.setInt(1, maxTimeId);
                rs = stmt.executeQuery();
            } else {

                // The plain query already ends in WHERE, so a suffix starting with "where" in any
                // case becomes " and". " where ethswitch.id in (5,7) ORDER BY SYS_NAME ASC"
                // becomes " and ethswitch.id in (5,7) ORDER BY SYS_NAME ASC".
                stmt = PersistentHelper
                        .getHelper()
                        .getPreparedStmt(
                                con,
                                PersistentHelper.getHelper().getQueryString(
                                        SwitchHandler.SQL_Query_all_lan_switch
                                                + sortSql.replaceFirst("^\\s*(?i)where\\b", " and")),
                                ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                rs = stmt.executeQuery();

            }

            // absolute(startIdx) puts the cursor on row startIdx (rows count from 1), so the next
            // rs.next() reads row startIdx+1. With startIdx 10 the first row read is row 11,
            // skipping ten rows.
            if (startIdx != 0) {
                rs.absolute(startIdx);
            }

            int curIdx = 0;

            FileLicensingHelper flHelper = FileLicensingHelper.getInstance();
            while (rs.next()) {
                String groupName = rs.getString(1);
                long switchDbID = rs.getLong(2);
                byte[] ipAddress = rs.getBytes(3);
                String model = rs.getString(4);
                String sys_name = rs.getString(5);
                String sys_contact = rs.getString(6);
                String sys_location = rs.getString(7);
                String version = rs.getString(8);
                String serialNo = rs.getString(9);
                long sysUpTime = rs.getLong(10);
                String vendor = rs.getString(11);
                rs.getInt(12);
                boolean is_present = rs.getBoolean(13);
                boolean isManagable = rs.getBoolean(14);
                String unmanagableCause = rs.getString(15);
                boolean isVdc = rs.getBoolean(16);
                int vdcId = rs.getInt(17);
                String vdcName = rs.getString(18);
                boolean isFcoeEnabled = rs.getBoolean(19);
                int cpuUsage = rs.getInt(20);
                int memoryUsage = rs.getInt(21);
                long lastScanTime = rs.getLong(22);
                String vdcMac = rs.getString(23);
                boolean isFex = rs.getBoolean(24);
                int num_1gports = rs.getInt(25);
                int num_2gports = rs.getInt(26);
                int num_4gports = rs.getInt(27);
                int num_8gports = rs.getInt(28);
                int num_10gports = rs.getInt(29);
                int num_16gports = rs.getInt(30);
                int num_40gports = rs.getInt(31);
                int num_100gports = rs.getInt(32);
                // The port count is the sum of the per-speed columns; a switch with 48 at 10g and
                // 4 at 40g gets 52.
                int totalPorts = num_1gports + num_2gports + num_4gports + num_8gports
                        + num_10gports + num_16gports + num_40gports + num_100gports;
                String primaryIP = rs.getString(33);
                // -1 marks "no health"; a stored fraction is scaled to a percent and truncated, so
                // 0.876 becomes 87.
                int health = -1;
                if (hasCapData) {
                    double health_double = rs.getDouble(34);
                    // wasNull separates a missing capacity row (left join gives NULL) from a real
                    // 0.0, which still gives health 0.
                    if(!rs.wasNull()) {
                        health = (int)(health_double * 100);
                    }
                }

                // get all switch license assigned
                SwitchAssignedLicenseInfo assignedLicenseInfo = flHelper
                        .getLanLicenseInfoSwitchAssignment(switchDbID);

                SwitchDO wrapper = new SwitchDO();
                wrapper.setSwitchDbID(switchDbID);

                wrapper.setLogicalName(sys_name);
                // For LAN switches the serial number fills both the serial and the name shown in
                // the wwn column.
                wrapper.setSwWwnName(serialNo);
                wrapper.setSerialNumber(serialNo);
                if (ipAddress != null) {
                    wrapper.setIpAddress(InetAddress.getByAddress(ipAddress).getHostAddress());
                }
                wrapper.setModel(model);
                wrapper.setNonMdsModel(model);
                wrapper.setManagable(isManagable);
                wrapper.setUnmanagableCause(unmanagableCause);
                wrapper.setNetwork("LAN");
                wrapper.setFabricName(groupName);
                wrapper.setNumberOfPorts(totalPorts);
                wrapper.setVendor(vendor);
                wrapper.setRelease(version);
                wrapper.setLocation(sys_location);
                wrapper.setContact(sys_contact);
                wrapper.setPresent(is_present);
                wrapper.setLastScanTime(lastScanTime);
                // sys_uptime is used as an epoch time in milliseconds; now minus it, divided by
                // 10, gives hundredths of a second, the SNMP timeticks unit. A switch up for one
                // hour gives 3,600,000 ms, which is 360,000 ticks. A stored 0 gives an empty
                // string.
                wrapper.setUpTimeStr(sysUpTime != 0 ? SnmpTimeticks.formatTimeElapsed((System
                        .currentTimeMillis() - sysUpTime) / 10) : "");
                // The display status is set before the status filter below, which uses
                // getSwitchStatusType instead.
                wrapper.setStatus(DisplayUtil.getEthSwitchStatus(wrapper));
                // Indices count from 1 across pages. With sanDataLength 25, startIdx 5 and a Data
                // Center page, the first LAN row gets 0 + 5 + 1 + 25 = 31.
                wrapper.setIndex(curIdx + startIdx + 1 + (lanOnly ? 0 : sanDataLength));
                wrapper.setupMapping();
                wrapper.setFid(lanIdHash.get(switchDbID));
                wrapper.setPrimaryIP(primaryIP);
                // Used ports are taken only when the map has the switch and it reports a positive
                // port total; otherwise 0.
                wrapper.setUsedPorts(usedPortHash.containsKey(switchDbID) && totalPorts > 0 ? usedPortHash
                        .get(switchDbID) : 0);
                // Each switch with an address costs one more query and connection through
                // getSnmpUsername.
                if(ipAddress != null) {
                    wrapper.setUsername(getSnmpUsername(switchDbID, true));
                }
                
                // Evaluation licenses show the state and expiry date joined by " - "; other
                // licenses show the state alone.
                if (assignedLicenseInfo != null) {
                    if (assignedLicenseInfo.isEval()) {
                        wrapper.setLicenseDetail(assignedLicenseInfo.getLicenseState() + " - "
                                + assignedLicenseInfo.getExpireDateStr());
                    } else {
                        wrapper.setLicenseDetail(assignedLicenseInfo.getLicenseState());
                    }
                }

                if (isVdc) {
                    wrapper.setVdcId(vdcId);
                    wrapper.setVdcName(vdcName);
                    wrapper.setVdcMac(vdcMac);
                } else {
                    wrapper.setVdcId(-1);
                }

                wrapper.setFcoeEnabled(isFcoeEnabled);
                wrapper.setCpuUsage(cpuUsage);
                wrapper.setMemoryUsage(memoryUsage);
                wrapper.setFex(isFex);

                if(health != -1) {
                    wrapper.setHealth(health);
                }

                // true means the row is kept. swStatus must not be null here, because equals is
                // called on it. "All" keeps every row.
                boolean filtered = true;
                if (!swStatus.equals("All")
                        && !getSwitchStatusType(wrapper).equals(swStatus)) {
                    filtered = false;
                }

                if (filtered) {
                    lanList.add(wrapper);

                    // The limit counts kept rows only. When the filter is "Warning" in any case
                    // the loop does not stop at recordSize, so every remaining warning switch
                    // after startIdx is returned.
                    if (recordSize > 0) {
                        curIdx++;
                        if (curIdx >= recordSize
                                && (swStatus == null || (swStatus != null && !swStatus
                                        .equalsIgnoreCase("Warning"))))
                            break;
                    }

                }
            }
            // Runs on the same open connection with the same suffix, and only when the loop
            // finished without an exception.
            fexPortModHash = getFexPortMod(con, sortSql);
        } catch (Exception ex) {
            _Log.warn(ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stmt);
            DbUtil.close(con);
        }

        // For each listed switch that has an entry, the entry is subtracted from its port count,
        // but only when the count stays positive. 48 ports with an entry of 40 become 8; 32 ports
        // with 40 stay 32.
        if (fexPortModHash != null) {
            for (SwitchDO s : lanList) {
                Integer val = fexPortModHash.get(new Long(s.getSwitchDbID()));
                if (val != null) {
                    int cur = s.getNumberOfPorts();
                    _Log.debug("Switch " + s.getSwitchDbID() + " adjusting from "
                            + s.getNumberOfPorts() + " by " + val.intValue());
                    if (cur > val.intValue()) {
                        s.setNumberOfPorts(s.getNumberOfPorts() - val.intValue());
                    }

                }
            }
        }
        return lanList;
    }

    /**
     * First loads every ethswitch row (filtered and sorted by the suffix) into a map by id, taking
     * the parent device id from device_id where it contains "fex-" plus the fex id. Then counts
     * rows per parent and fex pair from ethswitch_fex left-joined to ethswitch_port, and for each
     * fex adds its ports minus that count to the parent's entry. Uses the caller's connection and
     * closes only its own statements.
     */
    private HashMap<Long, Integer> getFexPortMod(Connection con, String sortSql) {

        HashMap<Long, Integer> map = new HashMap<Long, Integer>();
        HashMap<Long, SwitchDO> switchmap = new HashMap<Long, SwitchDO>();

        String query = "select id, num_ports, device_id, is_fex, fex_id from ethswitch ";
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = PersistentHelper.getHelper().getPreparedStmt(con,
                    PersistentHelper.getHelper().getQueryString(query + sortSql),
                    ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

            rs = stmt.executeQuery();
            while (rs.next()) {
                long dbid = rs.getLong(1);
                int num_ports = rs.getInt(2);
                String deviceId = rs.getString(3);
                boolean isFex = rs.getBoolean(4);
                int fex_id = rs.getInt(5);
                SwitchDO sw = new SwitchDO();
                sw.setSwitchDbID(dbid);
                sw.setNumberOfPorts(num_ports);
                sw.setFex(isFex);
                sw.setDomain(deviceId);
                // A match at position 0 gives no parent link. For device_id "abc:fex-101" with
                // fex_id 101, idx is 4 and the parent is "abc", dropping the one character before
                // "fex-".
                int idx = deviceId.indexOf("fex-" + fex_id);
                if (idx > 0) {
                    String parentDeviceId = deviceId.substring(0, idx - 1);
                    sw.setLinkName(parentDeviceId);

                }
                switchmap.put(new Long(dbid), sw);
            }
            rs.close();
            stmt.close();

            // The second query already has WHERE, so the first lowercase "where" in the suffix
            // becomes "and"; this match is case-sensitive, unlike the regex in getLanSwitchList.
            sortSql = sortSql.replaceFirst("where", "and");
            // strip off last order by
            sortSql = sortSql.substring(0, sortSql.indexOf("ORDER BY SYS_NAME"));
            // count(*) of the left join is at least 1 per fex even when it has no port rows.
            query = "select ethswitch_fex.switch_id, ethswitch_fex.fex_id, count(*) from ethswitch, ethswitch_fex left join ethswitch_port on ethswitch_port.switch_id=ethswitch_fex.fex_id where ethswitch_fex.switch_id=ethswitch.id "
                    + sortSql + " group by ethswitch_fex.switch_id, ethswitch_fex.fex_id";
            stmt = PersistentHelper.getHelper().getPreparedStmt(con,
                    PersistentHelper.getHelper().getQueryString(query),
                    ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            rs = stmt.executeQuery();
            while (rs.next()) {
                long switchId = rs.getLong(1);
                long fexId = rs.getLong(2);
                int uplCnt = rs.getInt(3);
                // Both ids must be among the rows of the first pass; a missing one throws, and the
                // map keeps the entries added before.
                SwitchDO parSw = switchmap.get(new Long(switchId));
                SwitchDO fexSw = switchmap.get(new Long(fexId));
                // A fex whose parsed parent device id equals the parent's device id is skipped;
                // only fex rows without such a link are counted into the parent.
                if (fexSw.getLinkName() == null || !fexSw.getLinkName().equals(parSw.getDomain())) {
                    int ports = fexSw.getNumberOfPorts() - uplCnt;
                    Long swId = new Long(parSw.getSwitchDbID());
                    // Entries add up over several fex rows. A fex with 48 ports and count 4 gives
                    // 44, a second with 32 and count 4 gives 28, so the parent's entry is 72.
                    Integer cnt = map.remove(swId);
                    if (cnt != null) {
                        ports += cnt.intValue();
                    }
                    map.put(swId, new Integer(ports));
                }
            }

        } catch (Exception ex) {
            _Log.warn(ex);
        } finally {
            DbUtil.close(rs);
            // The connection belongs to getLanSwitchList and is closed there.
            DbUtil.close(stmt);
        }

        return map;
    }

    /**
     * Unpacks the vsan, fabric and group ids of the filter; each is -1 when not set.
     */
    public ArrayList<SwitchDO> getSanSwitchList(DbFilterDO dbFilter, String swStatus, int startIdx,
            int recordSize, String sortSqlSuffix) {
        long vsanDbId = dbFilter.getVsanDbId();
        long fabricDbId = dbFilter.getFabricDbId();
        long groupDbId = dbFilter.getGroupId();
        return getSanSwitchList(vsanDbId, fabricDbId, groupDbId, swStatus, startIdx, recordSize,
                sortSqlSuffix);
    }

    /**
     * Looks for a SAN switch with this id (and fabric fid when fid is not -1) first and falls back
     * to the LAN query only when none is found. The ids are longs, so the text put into the SQL is
     * only digits and a sign.
     */
    public ArrayList<SwitchDO> getSwitchList(long switchId, long fid) {
        String sqlSuffix = " AND SWITCH.ID =" + switchId;
        if (fid != -1) {
            sqlSuffix += " AND FABRIC.FID = " + fid;
        }

        // The suffix starts with " AND", so the SAN statement chosen must already have a WHERE
        // clause; at most 31 rows are read.
        ArrayList<SwitchDO> rstList = getSanSwitchList(-1, -1, -1, "All", 0, 31,
                sqlSuffix);

        if (rstList.size() == 0) {
            sqlSuffix = " AND ethswitch.id =" + switchId;
            rstList = getLanSwitchList(0, "All", 31, sqlSuffix, true);
        }
        return rstList;
    }

    /**
     * The "Where" suffix is rewritten to " and" by the case-insensitive regex when there is no
     * capacity data; at most 31 rows are read.
     */
    public ArrayList<SwitchDO> getLanSwitchList(long switchId, long lanId) {
        String sqlSuffix = " Where ethswitch.id =" + switchId;

        return getLanSwitchList(0, "All", 31, sqlSuffix, true);
    }

    /**
     * Chooses the SAN statement by filter: a vsan id takes the vsan statement with fabric and vsan
     * bound; a fabric id takes the group statement (group type 1) or nx port group statement with
     * the group bound, or the fabric statement without a group; otherwise the capacity or plain
     * statement. Each row becomes a SwitchDO with status, license, ports and, for the vsan
     * statement, domain and principal.
     */
    public ArrayList<SwitchDO> getSanSwitchList(long vsanDbId, long fabricDbId, long groupDbId,
            String swStatus, int startIdx, int recordSize, String sqlSuffix) {
        ArrayList<SwitchDO> resultList = new ArrayList<SwitchDO>();
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String sql = null;

        try {
            boolean hasCapData = false;
            int maxTimeId = getMaxTimeIdFromCapacity();
            if (maxTimeId != -1) {
                hasCapData = true;
            }

            con = ConnectionManager.getConnection();

            HashMap<Long, Integer> usedPortHash = getAllUsedPorts(con, "SAN");

            // The vsan statement carries two extra columns (domain and principal wwn at 26 and
            // 27), which shifts every later column by two compared with the other statements.
            if (vsanDbId != -1) {

                sql = SQLLoader.getSqlStmt("SwitchAction.SWITCH_VSAN_STMT");

                stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql + sqlSuffix,
                        ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

                stmt.setLong(1, fabricDbId);
                stmt.setLong(2, vsanDbId);
            } else if (fabricDbId != -1) {
                if (groupDbId != -1) {
                    // get group type
                    int groupType = DisplayUtil.getGroupType(con, groupDbId);
                    // Group type is read from the database on the same connection before the group
                    // statement is picked.
                    if (groupType == 1) {
                        sql = SQLLoader.getSqlStmt("SwitchAction.SWITCH_GROUP_STMT");
                    } else {
                        sql = SQLLoader.getSqlStmt("SwitchAction.NX_PORT_GROUP_STMT");
                    }

                    stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql + sqlSuffix,
                            ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                    stmt.setLong(1, groupDbId);
                } else {
                    sql = SQLLoader.getSqlStmt("SwitchAction.SWITCH_FABRIC_STMT");

                    stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql + sqlSuffix,
                            ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                    stmt.setLong(1, fabricDbId);
                }
            } else {
                // Only the unfiltered case can use the capacity statement, whose one placeholder
                // is the latest time id.
                if (hasCapData) {
                    sql = SQLLoader.getSqlStmt("SwitchAction.SWITCH_CAPACITY_STMT");
                    stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql + sqlSuffix,
                            ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                    stmt.setInt(1, maxTimeId);

                } else {
                    sql = SQLLoader.getSqlStmt("SwitchAction.SWITCH_STMT");
                    stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql + sqlSuffix,
                            ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                }
            }

            rs = SQLLoader.execute(stmt);

            if (startIdx != 0) {
                rs.absolute(startIdx);
            }
            int curIdx = 0;

            FileLicensingHelper flHelper = FileLicensingHelper.getInstance();
            while (rs.next()) {
                String fabric = rs.getString(1);
                boolean isPresent = rs.getBoolean(2);
                byte[] wwn = rs.getBytes(4);
                byte[] ipAddress = rs.getBytes(5);
                boolean isMds = rs.getBoolean(6);
                int type = rs.getInt(7);
                boolean isManagable = rs.getBoolean(8);
                String nonMdsModel = rs.getString(9);
                String sysName = rs.getString(10);
                String sysContact = rs.getString(11);
                String sysLocation = rs.getString(12);
                long sysUpTime = rs.getLong(13);
                int activeSupSlot = rs.getInt(14);
                int standbySupState = rs.getInt(15);
                int connUnitStatus = rs.getInt(16);
                String version = rs.getString(17);
                boolean isLicenseViolation = rs.getBoolean(18);
                String unmanagableCause = rs.getString(19);
                long lastScanTime = rs.getLong(20);
                rs.getInt(21);
                long id = rs.getLong(22);

                // domain and principal switch are only read when a VSAN is selected
                int domain = -1;
                byte[] swwn = null;

                int totalPorts = 0;
                boolean isVdc = rs.getBoolean(23);
                int vdcId = rs.getInt(24);
                boolean isFcoeEnabled = rs.getBoolean(25);
                int cpuUsage = 0;
                int memoryUsage = 0;
                long fid = 0;
                String primaryIP = "";
                String serialNumber = "";

                // get all switch license assigned
                SwitchAssignedLicenseInfo assignedLicenseInfo = flHelper
                        .getSanLicenseInfoSwitchAssignment(id);

                // Ports, fid and primary IP are read two positions further on in vsan rows, for
                // example fid at 39 instead of 37.
                if (vsanDbId != -1) {
                    domain = rs.getInt(26);
                    swwn = rs.getBytes(27);
                    cpuUsage = rs.getInt(28);
                    memoryUsage = rs.getInt(29);
                    serialNumber = rs.getString(30);
                    int num_1gports = rs.getInt(31);
                    int num_2gports = rs.getInt(32);
                    int num_4gports = rs.getInt(33);
                    int num_8gports = rs.getInt(34);
                    int num_10gports = rs.getInt(35);
                    int num_16gports = rs.getInt(36);
                    int num_40gports = rs.getInt(37);
                    int num_100gports = rs.getInt(38);
                    totalPorts = num_1gports + num_2gports + num_4gports + num_8gports
                            + num_10gports + num_16gports + num_40gports + num_100gports;
                    fid = rs.getLong(39);
                    primaryIP = rs.getString(40);
                } else {
                    cpuUsage = rs.getInt(26);
                    memoryUsage = rs.getInt(27);
                    serialNumber = rs.getString(28);
                    int num_1gports = rs.getInt(29);
                    int num_2gports = rs.getInt(30);
                    int num_4gports = rs.getInt(31);
                    int num_8gports = rs.getInt(32);
                    int num_10gports = rs.getInt(33);
                    int num_16gports = rs.getInt(34);
                    int num_40gports = rs.getInt(35);
                    int num_100gports = rs.getInt(36);
                    totalPorts = num_1gports + num_2gports + num_4gports + num_8gports
                            + num_10gports + num_16gports + num_40gports + num_100gports;
                    fid = rs.getLong(37);
                    primaryIP = rs.getString(38);
                }

                int health = -1;
                // Health is read from column 39 whenever capacity data exists and no vsan is
                // selected, then scaled to a percent as in the LAN list.
                if (hasCapData && vsanDbId == -1) {
                    double health_double = rs.getDouble(39);
                    if(!rs.wasNull()) {
                        health = (int)(health_double * 100);
                    }
                }

                SwitchDO switchDo = new SwitchDO();
                switchDo.setFabricName(fabric);
                if (ipAddress != null) {
                    switchDo.setIpAddress(InetAddress.getByAddress(ipAddress).getHostAddress());
                }
                switchDo.setLogicalName(sysName);
                switchDo.setSwitchDbID(id);
                switchDo.setFid(fid);
                switchDo.setRelease(version);
                switchDo.setLocation(sysLocation);
                switchDo.setContact(sysContact);
                // Same uptime conversion as the LAN list: elapsed milliseconds divided by 10 gives
                // SNMP timeticks.
                switchDo.setUpTimeStr(sysUpTime != 0 ? SnmpTimeticks.formatTimeElapsed((System
                        .currentTimeMillis() - sysUpTime) / 10) : "");
                switchDo.setUpTimeNumber(3);
                switchDo.setPresent(isPresent);
                switchDo.setNetwork("SAN");
                switchDo.setLicenseViolation(isLicenseViolation);
                switchDo.setManagable(isManagable);
                switchDo.setMds(isMds);
                switchDo.setModelType(type);
                switchDo.setNonMdsModel(nonMdsModel);
                switchDo.setConnUnitStatus(connUnitStatus);
                switchDo.setStandbySupState(standbySupState);
                switchDo.setActiveSupSlot(activeSupSlot);
                switchDo.setUnmanagableCause(unmanagableCause);
                switchDo.setLastScanTime(lastScanTime);
                
                switchDo.setNumberOfPorts(totalPorts);
                switchDo.setUsedPorts(usedPortHash.containsKey(id) && totalPorts > 0 ? usedPortHash
                        .get(id) : 0);
                
                if(ipAddress != null) {
                    switchDo.setUsername(getSnmpUsername(id, false));
                }

                if (assignedLicenseInfo != null) {
                    if (assignedLicenseInfo.isEval()) {
                        switchDo.setLicenseDetail(assignedLicenseInfo.getLicenseState() + " - "
                                + assignedLicenseInfo.getExpireDateStr());
                    } else {
                        switchDo.setLicenseDetail(assignedLicenseInfo.getLicenseState());
                    }
                }
                // Vsan rows show the domain in hex and decimal, so domain 10 becomes "0xa(10)".
                // The principal is "self" when the principal wwn equals the switch wwn, otherwise
                // the principal wwn in text.
                if (vsanDbId != -1) {
                    switchDo.setVsanWwn(new WwnDO(wwn));
                    switchDo.setVsanWwnName(SnmpString.toHexString(wwn));
                    switchDo.setDomain("0x" + Integer.toHexString(domain) + "(" + domain + ")");
                    if (DisplayUtil.equal(swwn, wwn)) {
                        switchDo.setPrincipal("self");
                    } else {
                        switchDo.setPrincipal(DisplayUtil.getWwn(swwn).toString());
                    }
                }

                switchDo.setSwWwn(new WwnDO(wwn));
                switchDo.setSwWwnName(SnmpString.toHexString(wwn));
                // Model, status and vendor are computed from the filled SwitchDO, so they must
                // come after the fields above are set.
                switchDo.setModel(DisplayUtil.getSwitchModel(switchDo));
                switchDo.setStatus(getSwitchStatus(switchDo));
                switchDo.setVendor(DisplayUtil.getSwitchVendor(switchDo));

                // SAN indices count from 1 with no offset, because SAN rows come first in the Data
                // Center view.
                switchDo.setIndex(curIdx + startIdx + 1);
                switchDo.setupMapping();

                if (isVdc) {
                    switchDo.setVdcId(vdcId);
                } else {
                    switchDo.setVdcId(-1);
                }

                switchDo.setFcoeEnabled(isFcoeEnabled);
                switchDo.setCpuUsage(cpuUsage);
                switchDo.setMemoryUsage(memoryUsage);
                switchDo.setSerialNumber(serialNumber);
                
                if(health != -1) {
                    switchDo.setHealth(health);
                }
                switchDo.setPrimaryIP(primaryIP);

                boolean filtered = true;
                if (!swStatus.equals("All")
                        && !getSwitchStatusType(switchDo).equals(swStatus)) {
                    filtered = false;
                }

                // Unlike the LAN list, the counter advances for every kept row whatever recordSize
                // is, so a recordSize of 0 or less stops after the first kept row unless the
                // filter is "Warning".
                if (filtered) {
                    resultList.add(switchDo);
                    curIdx++;
                    if (curIdx >= recordSize
                            && (swStatus == null || (swStatus != null && !swStatus
                                    .equalsIgnoreCase("Warning")))) {
                        break;
                    }
                }
            }

            // The finally block still closes the result set, statement and connection after this
            // return.
            return resultList;

        } catch (Exception ex) {
            _Log.warn(ex.getMessage(), ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stmt);
            DbUtil.close(con);
        }

        // Reached only after an exception, with the rows built before it.
        return resultList;
    }

    /**
     * Returns the first column of the first row of the capacity statement, or -1 when there is no
     * row or the query fails. Opens its own connection, separate from the caller's.
     */
    private int getMaxTimeIdFromCapacity() {
        int ret = -1;
        Connection con = null;
        PreparedStatement stat = null;
        ResultSet rs = null;

        try {
            con = ConnectionManager.getConnection();
            String sql = SQLLoader.getSqlStmt("SwitchAction.MAX_TIME_CAPACITY_STMT");
            stat = PersistentHelper.getHelper().getPreparedStmt(con, sql,
                    ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

            rs = SQLLoader.execute(stat);

            if (rs.next()) {
                ret = rs.getInt(1);

            }

        } catch (SQLException e) {
            _Log.warn("getMaxTimeIdFromCapacity: caught exception", e);
        } catch (Exception ex) {
            _Log.warn(ex.getMessage(), ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }

        return ret;
    }

    /**
     * Maps ethswitch id (LANSWITCH_MAP.id) to LAN.lan_id. Uses the caller's connection and leaves
     * it open; a duplicate switch id keeps the last row's value, and a failure returns the entries
     * read so far.
     */
    private static HashMap<Long, Long> getLanIdSwitchMap(Connection con) {
        HashMap<Long, Long> idHash = new HashMap<Long, Long>();

        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {

            String sql = "SELECT MAP.id, LAN.lan_id FROM LAN LAN, LANSWITCH_MAP MAP WHERE LAN.id = MAP.lan_id";

            stmt = con.prepareStatement(sql);
            rs = SQLLoader.execute(stmt);

            long switchDbId = 0;
            long lanId = 0;
            while (rs.next()) {
                switchDbId = rs.getLong(1);
                lanId = rs.getLong(2);
                idHash.put(switchDbId, lanId);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stmt);
        }

        return idHash;

    }

    /**
     * Sums the second column per switch id over every row. Rows (7, 3) and (7, 2) give 7 → 5. The
     * network type chooses the LAN or SAN statement; the caller's connection stays open.
     */
    private static HashMap<Long, Integer> getAllUsedPorts(Connection con, String networktype) {
        HashMap<Long, Integer> portHash = new HashMap<Long, Integer>();

        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {

            String sql = networktype.equals("LAN") ? SQLLoader
                    .getSqlStmt("SwitchAction.GET_USED_LAN_PORTS") : SQLLoader
                    .getSqlStmt("SwitchAction.GET_USED_SAN_PORTS");

            stmt = con.prepareStatement(sql);
            rs = SQLLoader.execute(stmt);

            long switchDbId = 0;
            int count = 0;

            while (rs.next()) {
                switchDbId = rs.getLong(1);
                count = rs.getInt(2);

                int curCnt = portHash.containsKey(switchDbId) ? portHash.get(switchDbId) : 0;
                portHash.put(switchDbId, count + curCnt);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stmt);
        }

        return portHash;
    }

    /**
     * Counts used ports per switch name for a vsan, a fabric or everything. The vsan statement
     * takes fabric and vsan ids three times in turn, the fabric statement the fabric id three
     * times, the last statement nothing.
     */
    private static HashMap<String, Integer> getUsedPortInfo(Connection con, long vsanDbId,
            long fabricDbId) {
        HashMap<String, Integer> portHash = new HashMap<String, Integer>();

        String[] sqls = { "SwitchAction.FC_PORT_VSAN_STMT", "SwitchAction.FC_PORT_FABRIC_STMT",
                "SwitchAction.FC_PORT_STMT" };

        PreparedStatement stmt = null;
        String sql = null;
        ResultSet rs = null;

        try {

            if (vsanDbId != -1) {
                sql = SQLLoader.getSqlStmt(sqls[0]);
                stmt = con.prepareStatement(sql);
                stmt.setLong(1, fabricDbId);
                stmt.setLong(2, vsanDbId);
                stmt.setLong(3, fabricDbId);
                stmt.setLong(4, vsanDbId);
                stmt.setLong(5, fabricDbId);
                stmt.setLong(6, vsanDbId);
            } else if (fabricDbId != -1) {
                sql = SQLLoader.getSqlStmt(sqls[1]);
                stmt = con.prepareStatement(sql);
                stmt.setLong(1, fabricDbId);
                stmt.setLong(2, fabricDbId);
                stmt.setLong(3, fabricDbId);
            } else {
                sql = SQLLoader.getSqlStmt(sqls[2]);
                stmt = con.prepareStatement(sql);
            }

            rs = SQLLoader.execute(stmt);

            int cnt1 = 0;
            int cnt2 = 0;
            String s1SysName = null;
            String s2SysName = null;

            // Each row adds cnt1 to the first switch name and cnt2 to the second. Row (2, 3, "a",
            // "b") adds 2 to "a" and 3 to "b".
            while (rs.next()) {
                cnt1 = rs.getInt(1);
                cnt2 = rs.getInt(2);

                s1SysName = rs.getString(3);
                s2SysName = rs.getString(4);

                int curCnt = portHash.containsKey(s1SysName) ? portHash.get(s1SysName) : 0;
                portHash.put(s1SysName, cnt1 + curCnt);

                // When both names match ignoring case, only cnt1 is added, so a row naming one
                // switch twice counts once.
                if (!s1SysName.equalsIgnoreCase(s2SysName)) {
                    curCnt = portHash.containsKey(s2SysName) ? portHash.get(s2SysName) : 0;
                    portHash.put(s2SysName, cnt2 + curCnt);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stmt);
        }

        return portHash;
    }

    /**
     * Group type 0 yields fabric ids and type 1 yields LAN switch ids, both comma-separated.
     * Negative ids are skipped. Each list must hold only numbers; an empty list adds no switch.
     */
    public List<SwitchDO> getCliSwitches(DbFilterDO dbFilter) {
        List<SwitchDO> rstList = new ArrayList<SwitchDO>();
        String fidsInStr = NavigationUtil.getInstance().getEntitiesInGroup(
                dbFilter.getGroupFilterXml(), 0);

        // "".split(",") gives one empty element, which parseLong would reject, so an empty list
        // becomes a zero-length array.
        String[] fidArr = fidsInStr.length() == 0 ? new String[0] : fidsInStr.split(",");

        long swId = -1;
        for (String fidStr : fidArr) {
            // A non-numeric entry throws NumberFormatException out of this method, since nothing
            // here catches it.
            swId = Long.parseLong(fidStr);
            if (swId >= 0) {
                // Each fabric id expands into every switch NavigationUtil lists for it.
                rstList.addAll(NavigationUtil.getInstance().getSwitchList(swId));
            }
        }

        String lanSwIdsInStr = NavigationUtil.getInstance().getEntitiesInGroup(
                dbFilter.getGroupFilterXml(), 1);
        String[] lanSwIdArr = lanSwIdsInStr.length() == 0 ? new String[0] : lanSwIdsInStr.split(",");
        for (String lanSwId : lanSwIdArr) {
            swId = Long.parseLong(lanSwId);
            if (swId >= 0) {
                // Each LAN id adds one switch detail object.
                rstList.add(NavigationUtil.getInstance().getLanSwitchDetail(swId));
            }
        }

        return rstList;

    }

    /**
     * Sets sanDataLength (and the LAN count) as a side effect, which getSwitchList later needs, so
     * call this first with the same filter. For 25 SAN and 12 LAN switches in the Data Center view
     * the result is 37. The network type must not be null.
     */
    public int getSwitchDataLength(DbFilterDO dbFilter, String swStatus) {
        // Number of records for whole group view
        int totalLength = 0;

        // A null status is read as "All", which lets the SAN count use the fast path.
        if (swStatus == null) {
            swStatus = "All";
        }

        if (dbFilter.getNetworkType().equals("Data Center")
                || dbFilter.getNetworkType().equals("SAN")) {
            sanDataLength = getSanSwitchDataLength(dbFilter, swStatus);
            totalLength += sanDataLength;
        }

        if (dbFilter.getNetworkType().equals("Data Center")
                || dbFilter.getNetworkType().equals("LAN")) {
            lanDataLength = getLanSwitchDataLength(dbFilter, swStatus);
            totalLength += lanDataLength;
        }

        return totalLength;
    }

    /**
     * Uses the same statement choice as getSanSwitchList, without the capacity variant, with the
     * group fabric filter as the suffix. For "All" it counts rows by moving to the last one; for
     * another status it rebuilds each row's status type and counts the matches.
     */
    public int getSanSwitchDataLength(DbFilterDO dbFilter, String swStatus) {
        int dataLength = 0;
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String sql = null;

        try {
            String groupFabricFilterSqlSuffix = NavigationUtil.getInstance().getFabricIdsInGroup(
                    dbFilter.getGroupFilterXml());

            con = ConnectionManager.getConnection();
            long vsanDbId = dbFilter.getVsanDbId();
            long fabricDbId = dbFilter.getFabricDbId();
            long groupDbId = dbFilter.getGroupId();

            // The vsan statement binds fabric and vsan ids in the same order as the list query.
            if (vsanDbId != -1) {

                sql = SQLLoader.getSqlStmt("SwitchAction.SWITCH_VSAN_STMT");

                stmt = PersistentHelper.getHelper().getPreparedStmt(con,
                        sql + groupFabricFilterSqlSuffix, ResultSet.TYPE_SCROLL_INSENSITIVE,
                        ResultSet.CONCUR_READ_ONLY);

                stmt.setLong(1, fabricDbId);
                stmt.setLong(2, vsanDbId);
            } else if (fabricDbId >= 0) {
                if (groupDbId != -1) {
                    // get group type
                    int groupType = DisplayUtil.getGroupType(con, groupDbId);
                    if (groupType == 1) {
                        sql = SQLLoader.getSqlStmt("SwitchAction.SWITCH_GROUP_STMT");
                    } else {
                        sql = SQLLoader.getSqlStmt("SwitchAction.NX_PORT_GROUP_STMT");
                    }

                    stmt = PersistentHelper.getHelper().getPreparedStmt(con,
                            sql + groupFabricFilterSqlSuffix, ResultSet.TYPE_SCROLL_INSENSITIVE,
                            ResultSet.CONCUR_READ_ONLY);
                    stmt.setLong(1, groupDbId);
                } else {
                    sql = SQLLoader.getSqlStmt("SwitchAction.SWITCH_FABRIC_STMT");

                    stmt = PersistentHelper.getHelper().getPreparedStmt(con,
                            sql + groupFabricFilterSqlSuffix, ResultSet.TYPE_SCROLL_INSENSITIVE,
                            ResultSet.CONCUR_READ_ONLY);
                    stmt.setLong(1, fabricDbId);
                }
            } else {
                sql = SQLLoader.getSqlStmt("SwitchAction.SWITCH_STMT");
                stmt = PersistentHelper.getHelper().getPreparedStmt(con,
                        sql + groupFabricFilterSqlSuffix, ResultSet.TYPE_SCROLL_INSENSITIVE,
                        ResultSet.CONCUR_READ_ONLY);
            }

            rs = SQLLoader.execute(stmt);

            // The cursor is scroll-insensitive, so last() plus getRow() gives the row count
            // without reading every row. An empty result leaves getRow() at 0.
            if (swStatus.equals("All")) {
                rs.last();
                return rs.getRow();
            }

            // Start to process rs.next only if swStatus is not "All".
            while (rs.next()) {
                boolean isPresent = rs.getBoolean(2);
                int type = rs.getInt(7);
                boolean isManagable = rs.getBoolean(8);
                int standbySupState = rs.getInt(15);
                int connUnitStatus = rs.getInt(16);
                boolean isLicenseViolation = rs.getBoolean(18);

                // Only the columns read by getSwitchStatusType and the DisplayUtil checks it calls
                // are copied; column positions match getSanSwitchList.
                SwitchDO switchDo = new SwitchDO();
                switchDo.setPresent(isPresent);
                switchDo.setLicenseViolation(isLicenseViolation);
                switchDo.setManagable(isManagable);
                switchDo.setConnUnitStatus(connUnitStatus);
                switchDo.setStandbySupState(standbySupState);
                switchDo.setModelType(type);

                if (getSwitchStatusType(switchDo).equals(swStatus)) {
                    dataLength++;
                }
            }

        } catch (Exception ex) {
            _Log.warn(ex.getMessage(), ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stmt);
            DbUtil.close(con);
        }

        return dataLength;
    }

    /**
     * Sets isLicensed from each entry whose db id matches. With several matches the last wins;
     * with none the flag is left as it was.
     */
    private void updateSwitchLicenseInfo(List<SwitchAssignedLicenseInfo> swLcns, SwitchNameDO swDo,
            long switchDbId) {
        if (swLcns != null) {
            for (int i = 0; i < swLcns.size(); i++) {
                SwitchAssignedLicenseInfo swAsLn = swLcns.get(i);
                if (swAsLn != null && switchDbId == swAsLn.getDbID()) {
                    swDo.setLicensed(swAsLn.isLicensed());
                }
            }
        }
    }

    /**
     * For SwitchDO the license flag is stored inverted, as a violation.
     */
    private void updateSwitchLicenseInfo(List<SwitchAssignedLicenseInfo> swLcns, SwitchDO swDo,
            long switchDbId) {
        if (swLcns != null) {
            for (int i = 0; i < swLcns.size(); i++) {
                SwitchAssignedLicenseInfo swAsLn = swLcns.get(i);
                if (swAsLn != null && switchDbId == swAsLn.getDbID()) {
                    swDo.setLicenseViolation(!swAsLn.isLicensed());
                }
            }
        }
    }

    /**
     * Returns {server address, switch name, switch address, manageable} with both addresses as
     * text, or null when the switch has no managing server row. SQL failures are logged and
     * rethrown to the caller.
     */
    public Object[] getFMSManagingLanSwitch(long swDbID) throws SQLException {
        Connection con = null;
        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            con = ConnectionManager.getConnection();
            stat = con.prepareStatement(SQL_Query_swith_managing_server);
            stat.setLong(1, swDbID);

            rs = stat.executeQuery();

            if (rs.next()) {
                return new Object[] { new SnmpIpAddress(rs.getBytes(1)).toString(),
                        rs.getString(2), new SnmpIpAddress(rs.getBytes(3)).toString(),
                        rs.getBoolean(4) };
            }

            return null;
        } catch (SQLException e) {
            _Log.warn("getFMSManagingLanSwitch: caught exception", e);
            throw e;
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }
    }

    /**
     * Combines SAN switches from SQL_Query_all_san_switch with every LAN switch from
     * getLanSwitchList into SwitchNameDO entries, marks SNMPv3 use and license state for each, and
     * rethrows SQL failures after logging them.
     */
    public List<SwitchNameDO> getAllSwitches() throws SQLException {
        List<SwitchNameDO> ret = new ArrayList<SwitchNameDO>();
        Connection con = null;
        PreparedStatement stat = null;
        ResultSet rs = null;

        try {
            // check switch license violation
            List<SwitchAssignedLicenseInfo> swLcns = FileLicensingHelper.getInstance()
                    .getLicenseInfoSwitchAssignment();
            // The license list is fetched before the connection opens and is used for both the SAN
            // and the LAN loops.
            con = ConnectionManager.getConnection();
            stat = con.prepareStatement(SQL_Query_all_san_switch);
            rs = stat.executeQuery();

            while (rs.next()) {
                String swIpAddress = new SnmpIpAddress(rs.getBytes(2)).toString();
                // A switch without a sys_name is listed under its address.
                String swName = rs.getString(1) != null ? rs.getString(1) : swIpAddress;
                SwitchNameDO swdo = new SwitchNameDO(swName, swIpAddress, rs.getInt(3));
                swdo.isManageble = rs.getBoolean(4);
                swdo.wwn = rs.getBytes(5);
                swdo.isMds = rs.getBoolean(6);
                swdo.colId = rs.getLong(7);
                // SNMPv3 is taken from the fabric's snmpuser version column equal to 3.
                swdo.isV3 = rs.getInt(8) == 3;
                swdo.swDbId = rs.getLong(9);
                // fabric db id
                swdo.colDBId = rs.getLong(10);

                // update san switch license info
                updateSwitchLicenseInfo(swLcns, swdo, swdo.swDbId);

                ret.add(swdo);
            }
            // The LAN list opens its own connection while this one is still open. Its query joins
            // nav groups, so a LAN switch in several groups is added once per group.
            ArrayList<SwitchDO> rstList = getLanSwitchList(0, "All", -1, "", true);

            // Maps a switch db id to a long array; element 2 is used below as the credential id to
            // load.
            HashMap swDbIdToCdpMap = GlobalDCManager.getInstance()
                    .querCdpIdLanIdBySwitchDbId();

            for (int i = 0; i < rstList.size(); i++) {
                SwitchDO swDOi = rstList.get(i);
                String swName = swDOi.getLogicalName() == null ? swDOi.getIpAddress() : swDOi
                        .getLogicalName();
                SwitchNameDO swdo = new SwitchNameDO(swName, swDOi.getIpAddress(), 0,
                        swDOi.getModelType());
                swdo.wwn = null;
                swdo.isMds = false;
                swdo.isLanSwitch = true;
                swdo.swDbId = swDOi.getSwitchDbID();
                swdo.isManageble = swDOi.isManagable();
                swdo.swDbId = swDOi.getSwitchDbID();

                // Switches missing from the map keep the isV3 value the SwitchNameDO starts with.
                long[] rsP = (long[]) swDbIdToCdpMap.get(swDOi.getSwitchDbID());
                if (rsP != null) {
                    long cdpCredID = rsP[2];
                    SnmpUser credential = getSnmpUser(rsP[2]);
                    swdo.isV3 = credential != null
                            && credential.getSecurityModel() == 3;
                }

                // set license info for LAN
                swdo.isLicensed = !swDOi.isLicenseViolation();
                // update license info
                updateSwitchLicenseInfo(swLcns, swdo, swDOi.getSwitchDbID());

                ret.add(swdo);
            }

        } catch (SQLException e) {
            _Log.warn("GlobalFabricManager->findFabricPK(): caught exception", e);
            throw e;
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }

        return ret;
    }

    /**
     * Any exception from loading the credential gives null, which callers treat as not SNMPv3.
     */
    public static SnmpUser getSnmpUser(long crId) {

        SnmpUser credential = null;
        try {
            credential = SnmpUserImpl.loadFromDB(crId);
        } catch (Exception ex) {
            // do nothing
        }

        return credential;

    }
    
    /**
     * Lists LAN switches (not fex) whose nav group id equals lanId. Unlike getLanSwitchList it
     * sets a module link name, available ports and no health, fid or license; a recordSize of 0 or
     * less means no limit.
     */
    private ArrayList<SwitchDO> getLanSwitchListForLanId(int startIdx,
            String swStatus, int recordSize, String sortSql, boolean lanOnly, long lanId) {
        ArrayList<SwitchDO> lanList = new ArrayList<SwitchDO>();

        String lanSql = "select sw.id, sw.ip_address, sw.model_name, sw.sys_name, sw.sys_contact, sw.sys_location, sw.version, sw.serial_number, sw.sys_uptime,"
                + "sw.vendor,sw.num_ports,sw.is_present,sw.is_manageable, sw.unmanageable_cause, sw.is_vdc, sw.vdc_id, sw.vdc_name,sw.fcoe_enabled, sw.cpu_usage,"
                + " sw.mem_usage, sw.last_scan_time, sw.vdc_mac, sw.num_1g_port, sw.num_2g_port, sw.num_4g_port, sw.num_8g_port, "
                + "sw.num_10g_port, sw.num_16g_port, sw.num_40g_port, sw.num_100g_port "
                + "from ethswitch sw, nav_group_member ngm "
                + "where sw.id = ngm.mem_dbid " 
                + "AND ngm.group_id = ? "
                + "and is_fex = false";
                
        Connection con = null;
        PreparedStatement stmt = null;
        String sql = lanSql;
        ResultSet rs = null;

        try {
            con = ConnectionManager.getConnection();

            HashMap<Long, Integer> usedPortHash = getAllUsedPorts(con, "LAN");

            // The query string is converted once, and the sort suffix is appended afterwards
            // without conversion.
            sql = PersistentHelper.getHelper().getQueryString(lanSql);
            stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql + sortSql,
                    ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            con.prepareStatement(sql);
            stmt.setLong(1, lanId);
            rs = stmt.executeQuery();

            if (startIdx != 0) {
                rs.absolute(startIdx);
            }

            int curIdx = 0;
            while (rs.next()) {

                long switchDbID = rs.getLong(1);
                byte[] ipAddress = rs.getBytes(2);
                String model = rs.getString(3);
                String sys_name = rs.getString(4);
                String sys_contact = rs.getString(5);
                String sys_location = rs.getString(6);
                String version = rs.getString(7);
                String serialNo = rs.getString(8);
                long sysUpTime = rs.getLong(9);
                String vendor = rs.getString(10);
                rs.getInt(11);
                boolean is_present = rs.getBoolean(12);
                boolean isManagable = rs.getBoolean(13);
                String unmanagableCause = rs.getString(14);
                boolean isVdc = rs.getBoolean(15);
                int vdcId = rs.getInt(16);
                String vdcName = rs.getString(17);
                boolean isFcoeEnabled = rs.getBoolean(18);
                int cpuUsage = rs.getInt(19);
                int memoryUsage = rs.getInt(20);
                long lastScanTime = rs.getLong(21);
                String vdcMac = rs.getString(22);
                int num_1gports = rs.getInt(23);
                int num_2gports = rs.getInt(24);
                int num_4gports = rs.getInt(25);
                int num_8gports = rs.getInt(26);
                int num_10gports = rs.getInt(27);
                int num_16gports = rs.getInt(28);
                int num_40gports = rs.getInt(29);
                int num_100gports = rs.getInt(30);
                int totalPorts = num_1gports + num_2gports + num_4gports + num_8gports
                        + num_10gports + num_16gports + num_40gports + num_100gports;

                SwitchDO wrapper = new SwitchDO();
                wrapper.setSwitchDbID(switchDbID);
                
                // A switch whose cause does not mention "Unreachable" gets a module link; id 42
                // gives "#Modules_42".
                if(unmanagableCause == null || !unmanagableCause.contains("Unreachable")) {
                    wrapper.setLinkName("#Modules_" + switchDbID);
                }
                
                wrapper.setLogicalName(sys_name);
                wrapper.setSwWwnName(serialNo);
                wrapper.setSerialNumber(serialNo);
                if (ipAddress != null) {
                    wrapper.setIpAddress(InetAddress.getByAddress(ipAddress).getHostAddress());
                }
                wrapper.setModel(model);
                wrapper.setNonMdsModel(model);
                wrapper.setManagable(isManagable);
                wrapper.setUnmanagableCause(unmanagableCause);
                wrapper.setNetwork("LAN");
                wrapper.setNumberOfPorts(totalPorts);

                int usedPorts = usedPortHash.containsKey(switchDbID) && totalPorts > 0 ? usedPortHash
                        .get(switchDbID) : 0;
                wrapper.setUsedPorts(usedPorts);
                // Available ports are total minus used: 48 total and 10 used give 38. A switch
                // with 0 total gets 0 used and 0 available.
                wrapper.setAvailPorts(totalPorts - usedPorts);

                wrapper.setVendor(vendor);
                wrapper.setRelease(version);
                wrapper.setLocation(sys_location);
                wrapper.setContact(sys_contact);
                wrapper.setPresent(is_present);
                wrapper.setLastScanTime(lastScanTime);
                wrapper.setUpTimeStr(sysUpTime != 0 ? SnmpTimeticks.formatTimeElapsed((System
                        .currentTimeMillis() - sysUpTime) / 10) : "");
                wrapper.setStatus(DisplayUtil.getEthSwitchStatus(wrapper));
                wrapper.setIndex(curIdx + startIdx + 1 + (lanOnly ? 0 : sanDataLength));
                wrapper.setupMapping();

                if(ipAddress != null) {
                    wrapper.setUsername(getSnmpUsername(switchDbID, true));
                }

                if (isVdc) {
                    wrapper.setVdcId(vdcId);
                    wrapper.setVdcName(vdcName);
                    wrapper.setVdcMac(vdcMac);
                } else {
                    wrapper.setVdcId(-1);
                }

                wrapper.setFcoeEnabled(isFcoeEnabled);
                wrapper.setCpuUsage(cpuUsage);
                wrapper.setMemoryUsage(memoryUsage);

                // Rows of another status type are skipped before being added, so they do not count
                // toward recordSize.
                if (!swStatus.equals("All")
                        && !getSwitchStatusType(wrapper).equals(swStatus)) {
                    continue;
                }

                lanList.add(wrapper);

                if (recordSize > 0) {
                    curIdx++;
                    if (curIdx >= recordSize) {
                        break;
                    }
                }
            }

        } catch (Exception ex) {
            _Log.warn(ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stmt);
            DbUtil.close(con);
        }

        return lanList;
    }

    /**
     * All rows of one group, no status filter, no limit and no sort suffix.
     */
    public ArrayList<SwitchDO> getLanSwitchListForGroupId(long groupId) {
        return getLanSwitchListForGroupId(0, "All", -1, "", true, groupId);
    }

    /**
     * Builds name objects for every switch of a group, sorted by SwitchDO's natural order. The
     * name falls back to the address, the wwn is an empty array when blank, and the SNMPv3 flag
     * comes from the credential id in element 2 of the map entry.
     */
    public SwitchNameDO[] getAllLanSwitchesForGroupID(long lid) throws Exception  {
            List<SwitchDO> swLst =  SwitchHandler.getInstance().getLanSwitchListForGroupId(lid);
            HashMap swDbIdToCdpMap = GlobalDCManager.getInstance()
                .querCdpIdLanIdBySwitchDbId();
            Collections.sort(swLst);
            SwitchDO[] swDo =   swLst.toArray(new SwitchDO[swLst.size()]);
           
            if(swDo != null) {
                SwitchNameDO[] swNmDO = new SwitchNameDO[swDo.length];
                
                for (int i = 0; i < swDo.length; i++) {
                    swNmDO[i] = new SwitchNameDO();
                    swNmDO[i].name = swDo[i].getLogicalName();
                    swNmDO[i].isFex = swDo[i].isFex();
                    swNmDO[i].ipAddress = swDo[i].getIpAddress();
                    if (swNmDO[i].name == null) {
                        swNmDO[i].name = swNmDO[i].getIpAddress();
                    }
                    swNmDO[i].isLicensed = !swDo[i].isLicenseViolation();
                    swNmDO[i].isManageble = swDo[i].isManagable();
                    WwnDO swWWN =  swDo[i].getWwn();
                    // A null or blank wwn gives an empty byte array, so callers never see a null
                    // wwn here.
                    swNmDO[i].wwn =  swWWN == null || swWWN.toString().trim().length() == 0 ? new byte[0] : swWWN.toWwn().getValue();
                    // isMds is true when the uppercase model contains "DS"; isCat below uses
                    // "WS-C" the same way. A null model gives false.
                    swNmDO[i].isMds = swDo[i].getModel() == null ? false : swDo[i].getModel().toUpperCase().indexOf("DS") != -1;
                    // colId is the group id passed in, not read from the row.
                    swNmDO[i].colId = lid;
                    swNmDO[i].swDbId = swDo[i].getSwitchDbID();
                    
                    long[] rsP = (long[]) swDbIdToCdpMap.get(swDo[i].getSwitchDbID());
                    if (rsP != null) {
                        SnmpUser credential = getSnmpUser(rsP[2]);
                        swNmDO[i].isV3 = credential != null && credential.getSecurityModel() == 3;
                    }
                    swNmDO[i].isLanSwitch = true;
                    swNmDO[i].isCat = swDo[i].getModel() == null ? false : swDo[i].getModel().toUpperCase().indexOf("WS-C") != -1;

                }
                return swNmDO;
            }else {
                return new SwitchNameDO[0];
            }
    }
    
    /**
     * Lists LAN switches joined to nav group members, with no is_fex filter. A groupId of -1 drops
     * the group clause and its placeholder, so every group's members are listed, once per
     * membership. License state comes from the file license list.
     */
    private ArrayList<SwitchDO> getLanSwitchListForGroupId(int startIdx,
            String swStatus, int recordSize, String sortSql, boolean lanOnly, long groupId) {
        ArrayList<SwitchDO> lanList = new ArrayList<SwitchDO>();

        String lanSql = "select sw.id, sw.ip_address, sw.model_name, sw.sys_name, sw.sys_contact, sw.sys_location, sw.version, sw.serial_number, sw.sys_uptime,"
                + "sw.vendor,sw.num_ports,sw.is_present,sw.is_manageable, sw.unmanageable_cause, sw.is_vdc, sw.vdc_id, sw.vdc_name,sw.fcoe_enabled, sw.cpu_usage,"
                + " sw.mem_usage, sw.last_scan_time, sw.vdc_mac, nv.group_id, sw.num_1g_port, sw.num_2g_port, sw.num_4g_port, sw.num_8g_port, "
                + "sw.num_10g_port, sw.num_16g_port, sw.num_40g_port, sw.num_100g_port "
                + " from ethswitch sw,  nav_group_member nv where " 
                + " sw.id = nv.mem_dbid";
                
                // -1 is the "all groups" value here, and the same test decides below whether a
                // parameter is bound.
                lanSql += groupId != -1L ? "  AND nv.group_id = ? " : "";
                
        Connection con = null;
        PreparedStatement stmt = null;
        String sql = lanSql;
        ResultSet rs = null;

        try {
            // check switch license violation
            List<SwitchAssignedLicenseInfo> swLcns = FileLicensingHelper.getInstance()
                    .getLicenseInfoSwitchAssignment();
            con = ConnectionManager.getConnection();

            stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql + sortSql,
                    ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            con.prepareStatement(sql);
            if(groupId != -1L){
                stmt.setLong(1, groupId);
            }
            rs = stmt.executeQuery();

            if (startIdx != 0) {
                rs.absolute(startIdx);
            }

            int curIdx = 0;
            while (rs.next()) {

                long switchDbID = rs.getLong(1);
                byte[] ipAddress = rs.getBytes(2);
                String model = rs.getString(3);
                String sys_name = rs.getString(4);
                String sys_contact = rs.getString(5);
                String sys_location = rs.getString(6);
                String version = rs.getString(7);
                String serialNo = rs.getString(8);
                long sysUpTime = rs.getLong(9);
                String vendor = rs.getString(10);
                rs.getInt(11);
                boolean is_present = rs.getBoolean(12);
                boolean isManagable = rs.getBoolean(13);
                String unmanagableCause = rs.getString(14);
                boolean isVdc = rs.getBoolean(15);
                int vdcId = rs.getInt(16);
                String vdcName = rs.getString(17);
                boolean isFcoeEnabled = rs.getBoolean(18);
                int cpuUsage = rs.getInt(19);
                int memoryUsage = rs.getInt(20);
                long lastScanTime = rs.getLong(21);
                String vdcMac = rs.getString(22);
                long colId = rs.getLong(23);
                int num_1gports = rs.getInt(24);
                int num_2gports = rs.getInt(25);
                int num_4gports = rs.getInt(26);
                int num_8gports = rs.getInt(27);
                int num_10gports = rs.getInt(28);
                int num_16gports = rs.getInt(29);
                int num_40gports = rs.getInt(30);
                int num_100gports = rs.getInt(31);
                int totalPorts = num_1gports + num_2gports + num_4gports + num_8gports
                        + num_10gports + num_16gports + num_40gports + num_100gports;

                SwitchDO wrapper = new SwitchDO();
                wrapper.setSwitchDbID(switchDbID);
                wrapper.setLogicalName(sys_name);
                wrapper.setSwWwnName(serialNo);
                wrapper.setSerialNumber(serialNo);
                if (ipAddress != null) {
                    wrapper.setIpAddress(InetAddress.getByAddress(ipAddress).getHostAddress());
                }
                // The group id of the membership row is stored as the collection id.
                wrapper.setColDBId(colId);
                wrapper.setModel(model);
                wrapper.setNonMdsModel(model);
                wrapper.setManagable(isManagable);
                wrapper.setUnmanagableCause(unmanagableCause);
                wrapper.setNetwork("LAN");
                wrapper.setNumberOfPorts(totalPorts);

                wrapper.setVendor(vendor);
                wrapper.setRelease(version);
                wrapper.setLocation(sys_location);
                wrapper.setContact(sys_contact);
                wrapper.setPresent(is_present);
                wrapper.setLastScanTime(lastScanTime);
                wrapper.setUpTimeStr(sysUpTime != 0 ? SnmpTimeticks.formatTimeElapsed((System
                        .currentTimeMillis() - sysUpTime) / 10) : "");
                wrapper.setStatus(DisplayUtil.getEthSwitchStatus(wrapper));
                wrapper.setIndex(curIdx + startIdx + 1 + (lanOnly ? 0 : sanDataLength));
                wrapper.setupMapping();

                if(ipAddress != null) {
                    wrapper.setUsername(getSnmpUsername(switchDbID, true));
                }

                if (isVdc) {
                    wrapper.setVdcId(vdcId);
                    wrapper.setVdcName(vdcName);
                    wrapper.setVdcMac(vdcMac);
                } else {
                    wrapper.setVdcId(-1);
                }

                wrapper.setFcoeEnabled(isFcoeEnabled);
                wrapper.setCpuUsage(cpuUsage);
                wrapper.setMemoryUsage(memoryUsage);
                // update license info
                updateSwitchLicenseInfo(swLcns, wrapper, wrapper.getSwitchDbID());
                
                // Keeps a row when SQLLoader.isKeywordPresent accepts its display status for
                // swStatus; this compares the status text, not getSwitchStatusType.
                if(SQLLoader.isKeywordPresent(wrapper.getStatus(), swStatus)){
                    lanList.add(wrapper);

                    if (recordSize > 0) {
                        curIdx++;
                        if (curIdx >= recordSize) {
                            break;
                        }
                    }
                }

            }

        } catch (Exception ex) {
            _Log.warn(ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stmt);
            DbUtil.close(con);
        }

        return lanList;
    }

    /**
     * Lists only switches with is_pm_collect set, joined to nav group members. Here -99, not -1,
     * means all groups. There is no status filter or row limit, and license state comes from the
     * file license list.
     */
    public ArrayList<SwitchDO> getPMCollectedLanSwitchListForGroupId(long groupId) {
        ArrayList<SwitchDO> lanList = new ArrayList<SwitchDO>();

        String lanSql = "select sw.id, sw.ip_address, sw.model_name, sw.sys_name, sw.sys_contact, sw.sys_location, sw.version, sw.serial_number, sw.sys_uptime,"
                + "sw.vendor,sw.num_ports,sw.is_present,sw.is_manageable, sw.unmanageable_cause, sw.is_vdc, sw.vdc_id, sw.vdc_name,sw.fcoe_enabled, sw.cpu_usage,"
                + " sw.mem_usage, sw.last_scan_time, sw.vdc_mac, nv.group_id, sw.num_1g_port, sw.num_2g_port, sw.num_4g_port, sw.num_8g_port, "
                + "sw.num_10g_port, sw.num_16g_port, sw.num_40g_port, sw.num_100g_port "
                + " from ethswitch sw,  nav_group_member nv where " 
                + " sw.id = nv.mem_dbid "
                + "AND sw.is_pm_collect = true";
                
                // The same -99 test below decides whether the group id is bound, keeping the
                // placeholder and parameter in step.
                lanSql += groupId != -99L ? "  AND nv.group_id = ? " : "";
                
        Connection con = null;
        PreparedStatement stmt = null;
        String sql = PersistentHelper.getHelper().getQueryString(lanSql);
        ResultSet rs = null;

        try {
            // check switch license violation
            List<SwitchAssignedLicenseInfo> swLcns = FileLicensingHelper.getInstance()
                    .getLicenseInfoSwitchAssignment();
            con = ConnectionManager.getConnection();

            stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql,
                    ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            con.prepareStatement(sql);
            if(groupId != -99L){
                stmt.setLong(1, groupId);
            }
            rs = stmt.executeQuery();

            int curIdx = 0;
            while (rs.next()) {

                long switchDbID = rs.getLong(1);
                byte[] ipAddress = rs.getBytes(2);
                String model = rs.getString(3);
                String sys_name = rs.getString(4);
                String sys_contact = rs.getString(5);
                String sys_location = rs.getString(6);
                String version = rs.getString(7);
                String serialNo = rs.getString(8);
                long sysUpTime = rs.getLong(9);
                String vendor = rs.getString(10);
                rs.getInt(11);
                boolean is_present = rs.getBoolean(12);
                boolean isManagable = rs.getBoolean(13);
                String unmanagableCause = rs.getString(14);
                boolean isVdc = rs.getBoolean(15);
                int vdcId = rs.getInt(16);
                String vdcName = rs.getString(17);
                boolean isFcoeEnabled = rs.getBoolean(18);
                int cpuUsage = rs.getInt(19);
                int memoryUsage = rs.getInt(20);
                long lastScanTime = rs.getLong(21);
                String vdcMac = rs.getString(22);
                long colId = rs.getLong(23);
                int num_1gports = rs.getInt(24);
                int num_2gports = rs.getInt(25);
                int num_4gports = rs.getInt(26);
                int num_8gports = rs.getInt(27);
                int num_10gports = rs.getInt(28);
                int num_16gports = rs.getInt(29);
                int num_40gports = rs.getInt(30);
                int num_100gports = rs.getInt(31);
                int totalPorts = num_1gports + num_2gports + num_4gports + num_8gports
                        + num_10gports + num_16gports + num_40gports + num_100gports;

                SwitchDO wrapper = new SwitchDO();
                wrapper.setSwitchDbID(switchDbID);
                wrapper.setLogicalName(sys_name);
                wrapper.setSwWwnName(serialNo);
                wrapper.setSerialNumber(serialNo);
                if (ipAddress != null) {
                    wrapper.setIpAddress(InetAddress.getByAddress(ipAddress).getHostAddress());
                }
                wrapper.setColDBId(colId);
                wrapper.setModel(model);
                wrapper.setNonMdsModel(model);
                wrapper.setManagable(isManagable);
                wrapper.setUnmanagableCause(unmanagableCause);
                wrapper.setNetwork("LAN");
                wrapper.setNumberOfPorts(totalPorts);

                wrapper.setVendor(vendor);
                wrapper.setRelease(version);
                wrapper.setLocation(sys_location);
                wrapper.setContact(sys_contact);
                wrapper.setPresent(is_present);
                wrapper.setLastScanTime(lastScanTime);
                wrapper.setUpTimeStr(sysUpTime != 0 ? SnmpTimeticks.formatTimeElapsed((System
                        .currentTimeMillis() - sysUpTime) / 10) : "");
                wrapper.setStatus(DisplayUtil.getEthSwitchStatus(wrapper));
                wrapper.setIndex(curIdx);
                wrapper.setupMapping();

                if(ipAddress != null) {
                    wrapper.setUsername(getSnmpUsername(switchDbID, true));
                }

                if (isVdc) {
                    wrapper.setVdcId(vdcId);
                    wrapper.setVdcName(vdcName);
                    wrapper.setVdcMac(vdcMac);
                } else {
                    wrapper.setVdcId(-1);
                }

                wrapper.setFcoeEnabled(isFcoeEnabled);
                wrapper.setCpuUsage(cpuUsage);
                wrapper.setMemoryUsage(memoryUsage);
                // update license info
                updateSwitchLicenseInfo(swLcns, wrapper, wrapper.getSwitchDbID());       
                lanList.add(wrapper);
            }

        } catch (Exception ex) {
            _Log.warn(ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stmt);
            DbUtil.close(con);
        }

        return lanList;
    }
    
    /**
     * Looks the switch up by address in the in-memory DCManager or SanManager and returns the user
     * of its existing SNMP peer. "admin" is returned when no switch or peer is found or an
     * exception occurs. InetAddress.getByName accepts a host name as well as a dotted address.
     */
    private String getSnmpUsername(String ipAddress, boolean isLAN) {
        
        // evaluate the snmp username for the switch
        String username = "admin";
        try {
            InetAddress inet = InetAddress.getByName(ipAddress);
            SnmpPeer peer = null;
            if(isLAN) {
                EthSwitchImpl ethSw = DCManager.getInstance().findEthSwitchBySwIp(inet);
                if(ethSw != null) {
                    peer = ethSw.getPeerWithoutCreate();
                }
                
            } else {
                SwitchImpl sw = SanManager.getInstance().findSwitchByIP(inet);
                if(sw != null) {
                    peer = sw.getPeerWithoutCreate();
                }
                
            }
            
            if(peer != null) {
                username = peer.getUserName();
            }
            
        } catch(Exception ex) {
            _Log.warn("Could not get SNMP username for switch " + ipAddress + ":" + ex);
        }
        
        return username;
    }

    /**
     * Public entry for getLanSwitchListForLanId: all statuses, no limit, no sort, with the id
     * bound to nav group id.
     */
    public ArrayList<SwitchDO> getLanSwitchList(long lanId) {
        return getLanSwitchListForLanId(0, "All", -1, "", true, lanId);
    }
    

    /**
     * Counts LAN switches (not fex) for the filter's group. For "All" (or null) it runs count(*);
     * for another status it builds a SwitchDO per row and counts those whose getSwitchStatusType
     * matches.
     */
    public int getLanSwitchDataLength(DbFilterDO dbFilter, String swStatus) {
        // Number of records
        int dataLength = 0;

        String groupLanFilterSqlSuffix = NavigationUtil.getInstance().getEntitiesInGroup(
                dbFilter.getGroupFilterXml(), 1);
        // The base queries already have WHERE is_fex=false, so the id list is added with " and",
        // for example " and ethswitch.id in (5,7)".
        if (groupLanFilterSqlSuffix != null && groupLanFilterSqlSuffix.length() > 0) {
            groupLanFilterSqlSuffix = " and ethswitch.id in (" + groupLanFilterSqlSuffix + ")";
        }

        // If need to filter status of switches, get all switches from network.
        if (swStatus != null && !swStatus.equals("All")) {

            // Reads the columns this count needs by position; the layout differs from the list
            // query, so the positions below are specific to this text.
            String lanSql = "select ethswitch.id, ip_address, model_name, sys_name, sys_contact, sys_location, version, serial_number, sys_uptime,"
                    + "vendor,num_ports,is_present,is_manageable, unmanageable_cause, num_1g_port, num_2g_port, num_4g_port, num_8g_port,"
                    + " num_10g_port, num_16g_port, num_40g_port, num_100g_port  from ethswitch where ethswitch.is_fex=false ";

            Connection con = null;
            PreparedStatement stmt = null;
            String sql = lanSql;
            ResultSet rs = null;

            try {
                con = ConnectionManager.getConnection();
                stmt = con.prepareStatement(PersistentHelper.getHelper().getQueryString(
                        sql + groupLanFilterSqlSuffix));
                rs = SQLLoader.execute(stmt);

                while (rs.next()) {

                    long switchDbId = rs.getLong(1);
                    byte[] ipAddress = rs.getBytes(2);
                    String model = rs.getString(3);
                    String sys_name = rs.getString(4);
                    String sys_contact = rs.getString(5);
                    String sys_location = rs.getString(6);
                    String version = rs.getString(7);
                    String serialNo = rs.getString(8);
                    long sysUpTime = rs.getLong(9);
                    String vendor = rs.getString(10);
                    rs.getInt(11);
                    boolean is_present = rs.getBoolean(12);
                    boolean isManagable = rs.getBoolean(13);
                    String unmanagableCause = rs.getString(14);
                    int num_1gports = rs.getInt(15);
                    int num_2gports = rs.getInt(16);
                    int num_4gports = rs.getInt(17);
                    int num_8gports = rs.getInt(18);
                    int num_10gports = rs.getInt(19);
                    int num_16gports = rs.getInt(20);
                    int num_40gports = rs.getInt(21);
                    int num_100gports = rs.getInt(22);
                    int totalPorts = num_1gports + num_2gports + num_4gports + num_8gports
                            + num_10gports + num_16gports + num_40gports + num_100gports;

                    SwitchDO wrapper = new SwitchDO();
                    wrapper.setLogicalName(sys_name);
                    wrapper.setSwWwnName(serialNo);
                    if (ipAddress != null) {
                        wrapper.setIpAddress(InetAddress.getByAddress(ipAddress).getHostAddress());
                    }
                    wrapper.setModel(model);
                    wrapper.setNonMdsModel(model);
                    wrapper.setManagable(isManagable);
                    wrapper.setUnmanagableCause(unmanagableCause);
                    wrapper.setNetwork("LAN");
                    wrapper.setNumberOfPorts(totalPorts);
                    wrapper.setVendor(vendor);
                    wrapper.setRelease(version);
                    wrapper.setLocation(sys_location);
                    wrapper.setContact(sys_contact);
                    wrapper.setPresent(is_present);
                    wrapper.setUpTimeStr(sysUpTime != 0 ? SnmpTimeticks.formatTimeElapsed(sysUpTime)
                            : "");
                    wrapper.setStatus(DisplayUtil.getEthSwitchStatus(wrapper));
                    if(ipAddress != null) {
                        // Each counted row with an address also runs the SNMP user query.
                        wrapper.setUsername(getSnmpUsername(switchDbId, true));
                    }
                    wrapper.setupMapping();

                    if (!swStatus.equals("All")
                            && !getSwitchStatusType(wrapper).equals(swStatus)) {
                        continue;
                    }
                    dataLength++;
                }
            } catch (Exception ex) {
                _Log.warn(ex);
            } finally {
                DbUtil.close(rs);
                DbUtil.close(stmt);
                DbUtil.close(con);
            }
            return dataLength;
        }
        // If it is "All", we could just shortcut to do count(*)
        else {
            // A single count row; the loop takes its value, and 0 stays when the query fails.
            String lanSql = "select count(*) from ethswitch where ethswitch.is_fex=false ";

            Connection con = null;
            PreparedStatement stmt = null;
            String sql = lanSql;
            ResultSet rs = null;

            try {
                con = ConnectionManager.getConnection();
                stmt = con.prepareStatement(PersistentHelper.getHelper().getQueryString(
                        sql + groupLanFilterSqlSuffix));
                rs = stmt.executeQuery();
                while (rs.next()) {
                    dataLength = rs.getInt(1);
                }
            } catch (Exception ex) {
                _Log.warn(ex);
            } finally {
                DbUtil.close(rs);
                DbUtil.close(stmt);
                DbUtil.close(con);
            }
            return dataLength;
        }
    }

    /**
     * Returns "Unmanaged" for absent or unmanageable switches, "Warning" for a director without
     * hot standby, a connUnitStatus equal to CONN_UNIT_WARNING or a license violation, and "All"
     * for anything else. A present, managed switch with connUnitStatus 4 gives "Warning"; a
     * healthy one gives "All", which is why list filters treat "All" as "keep everything".
     */
    public static String getSwitchStatusType(SwitchDO switchDo) {
        String statusType = "All";

        // Presence and manageability are checked first, so an absent switch with a license
        // violation is still "Unmanaged".
        if (!switchDo.isPresent() || !switchDo.isManagable()) {
            return "Unmanaged";
        } else {
            if (DisplayUtil.isMdsDirector(switchDo) && !DisplayUtil.isHotStandby(switchDo)) {
                return "Warning";
            } else if (switchDo.getConnUnitStatus() == CONN_UNIT_WARNING) {
                return "Warning";
            } else if (switchDo.isLicenseViolation()) {
                // license violation counts as a warning
                return "Warning";
            }
        }

        return statusType;
    }

    /**
     * Absent switches show "last seen" with the last scan time. Unmanageable ones show "No IP
     * Address", the stored cause or "Unreachable", in that order. Otherwise the warnings are
     * joined with commas, or "ok" when there are none. An isMds switch with connUnitStatus 4 and a
     * license violation, scanned before, gives "Module Warning,License Violation".
     */
    public static String getSwitchStatus(SwitchDO switchDo) {
        String status = "";
        if (!switchDo.isPresent()) {
            return "last seen "
                    + SnmpTimeticks.getDateFormat().format(new Date(switchDo.getLastScanTime()));
        }

        if (!switchDo.isManagable()) {
            if (switchDo.getIpAddress() == null) {
                return "No IP Address";
            } else if (switchDo.getUnmanagableCause() != null) {
                return switchDo.getUnmanagableCause();
            } else {
                return "Unreachable";
            }
        }
        // Each warning adds its text with a trailing comma; the last comma is removed below.
        StringBuffer sb = new StringBuffer();
        if (DisplayUtil.isMdsDirector(switchDo) && !DisplayUtil.isHotStandby(switchDo)) {
            sb.append("No Hot Standby,");
        }
        if (switchDo.getConnUnitStatus() == CONN_UNIT_WARNING) {
            sb.append(switchDo.isMds() ? "Module Warning," : "Warning,");
        }

        // license violation
        if (switchDo.isLicenseViolation()) {
            sb.append("License Violation,");
        }

        if (sb.length() > 0) {
            // The trailing comma is removed only when lastScanTime is positive; with 0 a status
            // such as "Warning," keeps it.
            if (switchDo.getLastScanTime() > 0) {
                sb.setLength(sb.length() - 1);
            }
            status = sb.toString();
        } else {
            status = "ok";
        }

        return status;
    }

    /**
     * Maps a view field name to a column and builds " ORDER BY <column> <direction>". Unknown
     * fields sort by SYS_NAME, and "nonMdsModel" uses MODEL_NAME for LAN and NON_MDS_MODEL for
     * SAN. ("release", "desc") gives " ORDER BY VERSION DESC". sortField must not be null.
     */
    private String getSqlSortSuffix(String sortField, String sortType, boolean forLAN) {
        StringBuilder sortStr = new StringBuilder(" ORDER BY ");

        if (sortField.equals("logicalName")) {
            sortStr.append("SYS_NAME ");
        } else if (sortField.equals("Name")) {
            sortStr.append("SYS_NAME ");
        } else if (sortField.equals("release")) {
            sortStr.append("VERSION ");
        } else if (sortField.equals("serialNumber")) {
            sortStr.append("serial_number ");
        } else if (sortField.equals("nonMdsModel")) {
            if (forLAN) {
                sortStr.append("MODEL_NAME ");
            } else {
                sortStr.append("NON_MDS_MODEL ");
            }
        } else {
            // The name fields and unknown fields give "ORDER BY SYS_NAME", the text getFexPortMod
            // searches for to cut the suffix.
            sortStr.append("SYS_NAME ");
        }

        // only a known sort direction goes into the SQL
        sortStr.append("DESC".equalsIgnoreCase(sortType) ? "DESC" : "ASC");
        return sortStr.toString();
    }

    /**
     * Runs the SAN count and then the first 31 SAN switches sorted by name, in the required order.
     * It needs a database reachable through ConnectionManager, and the results are not used
     * further.
     */
    public static void main(String[] args) {
        DbFilterDO dbFilter = new DbFilterDO();
        dbFilter.setSortField("Name");
        dbFilter.setSortType("ASC");
        dbFilter.setNetworkType("SAN");

        int total = SwitchHandler.getInstance().getSwitchDataLength(dbFilter, "All");
        ArrayList<SwitchDO> rstList = SwitchHandler.getInstance().getSwitchList(dbFilter,
                "All", 0, 31);

        int i = 0;

    }

    /**
     * Fetches the page through getSwitchList, passes "health" and "healthStr" to the generator's
     * header replacement, and returns the print report titled "Switches" for those rows.
     */
    public String printSwitchTable(DbFilterDO dbFilter, String status, int startIdx, int recordSize,
            String[] columnHeader) {
        ArrayList<SwitchDO> rstList = getInstance().getSwitchList(dbFilter, status, startIdx,
                recordSize);
        JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "health",
                "healthStr");
        return JasperPrintGenerator.getInstance().generatePrintReport("Switches", columnHeader,
                rstList);

    }

    /**
     * Same page fetch and header replacement as printSwitchTable, but the rows go to an Excel
     * report.
     */
    public String exportSwitchTable(DbFilterDO dbFilter, String status, int startIdx,
            int recordSize, String[] columnHeader) {
        ArrayList<SwitchDO> rstList = getInstance().getSwitchList(dbFilter, status, startIdx,
                recordSize);
        JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "health",
                "healthStr");
        return JasperPrintGenerator.getInstance().generateExcelReport("Switches", columnHeader,
                rstList);
    }
}
