/*
 * Builds and runs the SQL behind a port mapping view: a paged, filtered and sorted list of network
 * interfaces, and the STP details of one device for MST or PVST/RPVST+ protocols. One lazily
 * created instance holds lookup maps, filled once in the constructor, that turn UI column keys
 * into ORDER BY clauses, WHERE fragments and enum ordinals. Each query method starts from a SQL
 * template in Constants and appends the getColFilterSql output, plus an optional sort clause with
 * getSortDirection. It then walks a scrollable result set, skipping startIdx rows and stopping
 * after recordSize. Count methods use the same filter, so their totals match the pages. Print and
 * export feed one page into JasperPrintGenerator, and database errors are logged and swallowed, so
 * callers get 0 or a partial or empty array.
 */
package com.cisco.dcbu.sm.server.web.portmapper;

import com.cisco.dcbu.dcm.model.enumkind.NetworkInterfaceAdminStatus;
import com.cisco.dcbu.dcm.model.enumkind.NetworkInterfaceDuplexMode;
import com.cisco.dcbu.dcm.model.enumkind.NetworkInterfaceOperationStatus;
import com.cisco.dcbu.dcm.model.enumkind.NetworkInterfaceSpeedMode;
import com.cisco.dcbu.dcm.model.enumkind.StpLinkType;
import com.cisco.dcbu.dcm.model.enumkind.StpPortPriorityEnum;
import com.cisco.dcbu.dcm.model.enumkind.StpPortRole;
import com.cisco.dcbu.dcm.model.enumkind.StpPortState;
import com.cisco.dcbu.dcm.model.enumkind.StpProtocol;
import com.cisco.dcbu.dcm.model.enumkind.SwitchedNetworkInterfaceMode;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.jaxws.wo.InterfaceInfo;
import com.cisco.dcbu.jaxws.wo.StpInfoDo;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.db.PersistentWrapperIf;
import com.cisco.dcbu.sm.server.web.jasper.report.JasperPrintGenerator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * This class is to retrieve the information from DB based on the user search
 * criteria
 */
public class PortMapperHandler {

    /**
     * Created on the first getInstance call; every caller then shares this one instance and the
     * maps it holds.
     */
    private static PortMapperHandler _Instance = null;

    /**
     * Logs generated SQL at info level and caught exceptions as warnings under the logger named
     * "fms".
     */
    private Logger _Log = Logger.getLogger("fms");

    /* Map store's column name and order by fields. */
    private Map<String, String> _Name2SqlHash = new HashMap<String, String>();
    /**
     * Maps a port list column key to a WHERE fragment. Fragments ending in "like" are followed by
     * a quoted wildcard pattern, and those ending in "=" by an enum ordinal from _enumType2Hash.
     * The keys match those in _Name2SqlHash, so a column can be both filtered and sorted.
     */
    private Map<String, String> _FilterHash = new HashMap<String, String>();
    /**
     * Maps a column key followed directly by an enum name to that enum value's ordinal, e.g.
     * "duplex" plus a duplex mode name; the prefix keeps equal names from different enums apart in
     * this single map.
     */
    private Map<String, Integer> _enumType2Hash;
    /**
     * STP counterpart of _FilterHash, used when getColFilterSql gets "stp". The mstId, cost and
     * vlanId fragments end in neither "like" nor "=", because the cast branch wraps them in
     * CAST(... AS varchar) like.
     */
    private Map<String, String> _stpFilterSqlHash = new HashMap<String, String>();
    /**
     * STP counterpart of _Name2SqlHash; both getStpInfo methods append an entry only when the sort
     * field is one of its keys.
     */
    private Map<String, String> _stpOrderingHash = new HashMap<String, String>();
    private Map<String, String> _networkInterfaceSpeedModeType;

    /**
     * Creates the instance on the first call and returns the same object afterwards. The
     * constructor builds all lookup maps, so the first call pays that cost.
     */
    public static PortMapperHandler getInstance() {
        if (_Instance == null) {
            _Instance = new PortMapperHandler();
        }
        return _Instance;
    }

    /**
     * Private, so instances come only through getInstance. _enumType2Hash must exist before
     * initEnumTypeHash fills it. initSqlSortSuffix touches only maps already created at their
     * declarations, so it can run first.
     */
    private PortMapperHandler() {

        initSqlSortSuffix();
        _enumType2Hash = new HashMap<String, Integer>();
        _networkInterfaceSpeedModeType = new HashMap<String, String>();
        initEnumTypeHash();
    }

    /**
     * Fills the four string maps that translate UI column keys to SQL. The keys must match the
     * sort fields and filter keys sent in DbFilterDO. The table aliases in the fragments (ni, ane,
     * operstauts, portstauts, sfp, mst, stpSetting, status, vlanref) must match the aliases in the
     * Constants templates these fragments are appended to.
     */
    private void initSqlSortSuffix() {
        // Add SQL for field names
        _Name2SqlHash.put("interfaceName", "order by ni.name");
        _Name2SqlHash.put("description", "order by ni.description");
        _Name2SqlHash.put("hostName", "order by ane.hostname");
        _Name2SqlHash.put("speed", "order by operstauts.speed");
        _Name2SqlHash.put("portType", "order by ni.snimode");
        _Name2SqlHash.put("duplex", "order by portstauts.duplex");
        _Name2SqlHash.put("adminStatus", "order by ni.adminstatus");
        _Name2SqlHash.put("operationalStatus", "order by operstauts.operationalstatus");
        _Name2SqlHash.put("allowedVlans", "order by ni.allowedvlans");
        _Name2SqlHash.put("macAddress", "order by ni.macaddress");
        _Name2SqlHash.put("ipAddress", "order by ni.ipaddressprefix");
        _Name2SqlHash.put("sfpSerialNumber", "order by sfp.serialnumber");
        _Name2SqlHash.put("stpProtocol", "order by ane.protocol");

        // Add SQL for filed of STP Info
        _stpOrderingHash.put("mstId", "order by  mst.mstsetting_id");
        _stpOrderingHash.put("vlansmapped", "order by stpSetting.vlansmapped");
        _stpOrderingHash.put("priority", "order by status.priority");
        _stpOrderingHash.put("state", "order by status.state");
        _stpOrderingHash.put("linkType", "order by status.linktype");
        _stpOrderingHash.put("role", "order by status.role");
        _stpOrderingHash.put("cost", "order by status.cost");
        _stpOrderingHash.put("boundaryPort", "order by status.boundaryport");
        _stpOrderingHash.put("preStandardPort", "order by status.prestandardport");
        _stpOrderingHash.put("vlanId", "order by vlanref.vlanid");

        // filteration for the above filed
        _FilterHash.put("interfaceName", "ni.name like");
        _FilterHash.put("description", "ni.description like");
        _FilterHash.put("hostName", "ane.hostname like");
        _FilterHash.put("speed", "operstauts.speed=");
        _FilterHash.put("portType", "ni.snimode=");
        _FilterHash.put("duplex", "portstauts.duplex=");
        _FilterHash.put("adminStatus", "ni.adminstatus=");
        _FilterHash.put("operationalStatus", "operstauts.operationalstatus=");
        _FilterHash.put("allowedVlans", "ni.allowedvlans like");
        _FilterHash.put("macAddress", "ni.macaddressburntin like");
        _FilterHash.put("ipAddress", "ni.ipaddressprefix like");
        _FilterHash.put("sfpSerialNumber", "sfp.serialnumber like");
        _FilterHash.put("stpProtocol", "ane.protocol=");

        // filteration for STP Info
        _stpFilterSqlHash.put("mstId", "mst.mstsetting_id");
        _stpFilterSqlHash.put("vlansmapped", "stpSetting.vlansmapped like");
        _stpFilterSqlHash.put("priority", "status.priority=");
        _stpFilterSqlHash.put("state", "status.state=");
        _stpFilterSqlHash.put("linkType", "status.linktype=");
        _stpFilterSqlHash.put("role", "status.role=");
        _stpFilterSqlHash.put("cost", "status.cost");
        _stpFilterSqlHash.put("boundaryPort", "status.boundaryport =");
        _stpFilterSqlHash.put("preStandardPort", "status.prestandardport =");
        _stpFilterSqlHash.put("vlanId", "vlanref.vlanid");

    }

    /**
     * Store all the ENUM type values available for the PortMapper table columns
     */
    private void initEnumTypeHash() {
        // Add SQL for admin status enum
        for (int idx = 0; idx <= NetworkInterfaceAdminStatus.maxOrdinal(); idx++) {
            // Every loop in this method walks ordinals 0 through maxOrdinal inclusive and stores
            // prefix plus name mapped to ordinal. The prefix equals the filter key that
            // getColFilterSql uses when it builds the same concatenation from a "key:value" entry.
            // A filter value therefore matches only when it equals an enum name exactly, case
            // included.
            NetworkInterfaceAdminStatus niAdminStatus = NetworkInterfaceAdminStatus.getInstance(idx);
            _enumType2Hash.put("adminStatus" + niAdminStatus.getName(), new Integer(niAdminStatus.getOrdinal()));
        }

        // Add SQL for operation status enum
        for (int idx = 0; idx <= NetworkInterfaceOperationStatus.maxOrdinal(); idx++) {
            NetworkInterfaceOperationStatus niOperationalStatus = NetworkInterfaceOperationStatus.getInstance(idx);
            _enumType2Hash.put("operationalStatus" + niOperationalStatus.getName(), new Integer(niOperationalStatus.getOrdinal()));
        }

        // Add SQL for speed mode enum
        for (int idx = 0; idx <= NetworkInterfaceSpeedMode.maxOrdinal(); idx++) {
            NetworkInterfaceSpeedMode niSpeedMode = NetworkInterfaceSpeedMode.getInstance(idx);
            _enumType2Hash.put("speed" + niSpeedMode.getName(), new Integer(niSpeedMode.getOrdinal()));
        }

        // Add SQL for Duplex mode enum
        for (int idx = 0; idx <= NetworkInterfaceDuplexMode.maxOrdinal(); idx++) {
            NetworkInterfaceDuplexMode niDuplexMode = NetworkInterfaceDuplexMode.getInstance(idx);
            _enumType2Hash.put("duplex" + niDuplexMode.getName(), new Integer(niDuplexMode.getOrdinal()));
        }

        // Add SQL for STP protocol enum
        for (int idx = 0; idx <= StpProtocol.maxOrdinal(); idx++) {
            StpProtocol stpProtocol = StpProtocol.getInstance(idx);
            _enumType2Hash.put("stpProtocol" + stpProtocol.getName(), new Integer(stpProtocol.getOrdinal()));
        }

        // Add SQL for STP link type enum
        for (int idx = 0; idx <= StpLinkType.maxOrdinal(); idx++) {
            StpLinkType stpLinkType = StpLinkType.getInstance(idx);
            _enumType2Hash.put("linkType" + stpLinkType.getName(), new Integer(stpLinkType.getOrdinal()));
        }

        // Add SQL for STP priority enum
        for (int idx = 0; idx <= StpPortPriorityEnum.maxOrdinal(); idx++) {
            StpPortPriorityEnum stpPortPriority = StpPortPriorityEnum.getInstance(idx);
            _enumType2Hash.put("priority" + stpPortPriority.getName(), new Integer(stpPortPriority.getOrdinal()));
        }

        // Add SQL for STP port role enum
        for (int idx = 0; idx <= StpPortRole.maxOrdinal(); idx++) {
            StpPortRole stpProtRole = StpPortRole.getInstance(idx);
            _enumType2Hash.put("role" + stpProtRole.getName(), new Integer(stpProtRole.getOrdinal()));
        }

        // Add SQL for STP state enum
        for (int idx = 0; idx <= StpPortState.maxOrdinal(); idx++) {
            StpPortState stpPortState = StpPortState.getInstance(idx);
            _enumType2Hash.put("state" + stpPortState.getName(), new Integer(stpPortState.getOrdinal()));
        }
        // Add SQL for port type enum
        for (int idx = 0; idx <= SwitchedNetworkInterfaceMode.maxOrdinal(); idx++) {
            SwitchedNetworkInterfaceMode switchedNetworkInterfaceMode = SwitchedNetworkInterfaceMode.getInstance(idx);
            _enumType2Hash.put("portType" + switchedNetworkInterfaceMode.getName(), new Integer(switchedNetworkInterfaceMode.getOrdinal()));
        }
    }

    /**
     * Returns the total number of interface rows matching the column filter, for paging. It uses
     * the same template suffix and filter as getPortMappingInfo but no sort. The loop keeps the
     * first column of the last row read, so a one-row count query yields that count; on any
     * exception the error is logged and 0 is returned.
     */
    public int getPortMappingDataLength(DbFilterDO dbFilter) {
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        int portCount = 0;
        String sql = Constants.portMappingCount + Constants.excludePortProfile;
        try {
            // Passing null as the second argument selects the interface branch of getColFilterSql
            // rather than the STP branch.
            sql = sql + " " + getColFilterSql(dbFilter.getColFilterStr(), null);
            _Log.info("getPortMappingDataLength Sql" + sql);
            con = ConnectionManager.getConnection();
            stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            rs = stmt.executeQuery();
            while (rs.next()) {
                portCount = rs.getInt(1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            _Log.warn(ex.getMessage(), ex);
        } finally {
            // Result set, statement and connection are closed in reverse order of opening, whether
            // or not the query succeeded.
            DbUtil.close(rs);
            DbUtil.close(stmt);
            DbUtil.close(con);
        }
        return portCount;
    }

    /**
     * 
     * @param dbFilter
     * @param startIdx
     * @param recordSize
     * @return
     * @throws SanServiceException
     * 
     * This gives the new InterfaceInfo object by user provided params
     */
    public InterfaceInfo[] getPortMappingInfo(DbFilterDO dbFilter, int startIdx, int recordSize) throws SanServiceException {
        // Returns at most recordSize interfaces after skipping startIdx rows of the filtered,
        // sorted query, with enum codes turned into names. A second phase then marks which of them
        // have MST or PVST settings by querying their instance class ids. That phase opens its own
        // connections, because the first ones are closed in the finally block before it runs.
        List<InterfaceInfo> portMappingInterfaceList = new ArrayList<InterfaceInfo>(recordSize);
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String sql = null;
        // Holds the page's instance class ids as strings, later joined with commas into the STP
        // lookup templates; the set below collects the ids those lookups return.
        List<String> nIInstanceClassIdList = new ArrayList<>();
        Set<Long> niInstanceClassIdSet = new HashSet<Long>();

        try {
            con = ConnectionManager.getConnection();
            sql = Constants.portMappingInfo + Constants.excludePortProfile;
            sql = sql + " " + getColFilterSql(dbFilter.getColFilterStr(), null);
            // The sort field must be a key of _Name2SqlHash. The direction is whatever
            // getSortDirection accepts; when it gives "", the database's default direction
            // applies.
            sql = sql + " " + _Name2SqlHash.get(dbFilter.getSortField());
            sql = sql + " " + getSortDirection(dbFilter.getSortType());
            _Log.info("getPortMappingInfo Sql query" + sql);
            stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            rs = stmt.executeQuery();
            // absolute(n) puts the cursor on row n, counting from 1, so the following next() reads
            // row n+1: with startIdx 20 the first interface returned is the 21st row. With 0 the
            // cursor is left before the first row.
            if (startIdx != 0) {
                rs.absolute(startIdx);
            }
            int curIdx = 0;
            while (rs.next()) {
                InterfaceInfo ifInfo = new InterfaceInfo();
                ifInfo.setInterfaceName(rs.getString("name"));
                ifInfo.setHostName(rs.getString("hostname"));
                ifInfo.setDefaultVdc(rs.getBoolean("defaultvdc"));
                ifInfo.setAllowedVlans(rs.getString("allowedvlans"));
                ifInfo.setAllowedvlansforpvlantrunk(rs.getString("allowedvlansforpvlantrunk"));
                ifInfo.setDescription(rs.getString("description"));

                String speed = NetworkInterfaceSpeedMode.getInstance(rs.getInt("speed")).getName();
                ifInfo.setSpeed(speed);

                // Port type and STP protocol depend on snimode. A non-null snimode gives the mode
                // name, and the protocol name only when protocol is present and the mode is not
                // FABRICPATH. A null snimode gives an empty type when class_type is
                // vlanNetworkInterface, and "Routed" otherwise.
                String classType = rs.getString("class_type");
                // getObject is checked because getInt returns 0 for SQL NULL, which could not be
                // told apart from ordinal 0.
                if (rs.getObject("snimode") != null) {
                    String sniMode = SwitchedNetworkInterfaceMode.getInstance(rs.getInt("snimode")).getName();
                    ifInfo.setPortType(sniMode);
                    if (rs.getObject("protocol") != null && !(SwitchedNetworkInterfaceMode.FABRICPATH.getName().equals(sniMode))) {
                        ifInfo.setStpProtocol(StpProtocol.getInstance(rs.getInt("protocol")).getName());
                    } else {
                        ifInfo.setStpProtocol("");
                    }
                } else if ("vlanNetworkInterface".equalsIgnoreCase(classType)) {
                    ifInfo.setPortType("");
                    ifInfo.setStpProtocol("");
                } else {
                    ifInfo.setPortType("Routed");
                    ifInfo.setStpProtocol("");
                }

                // Uses the same NULL test as snimode, so a missing duplex value shows as an empty
                // string rather than the name of ordinal 0.
                if (rs.getObject("duplex") != null) {
                    ifInfo.setDuplex(NetworkInterfaceDuplexMode.getInstance(rs.getInt("duplex")).getName());
                } else {
                    ifInfo.setDuplex("");
                }

                ifInfo.setMacAddress(rs.getString("macaddressburntin"));
                ifInfo.setIpAddress(rs.getString("ipaddressprefix"));
                ifInfo.setAdminStatus(NetworkInterfaceAdminStatus.getInstance(rs.getInt("adminstatus")).getName());
                ifInfo.setSfpSerialNumber(rs.getString("serialnumber"));
                ifInfo.setOperationalStatus(NetworkInterfaceOperationStatus.getInstance(rs.getInt("operationalstatus")).getName());
                ifInfo.setInstanceClassId(rs.getLong("instanceclassid"));

                nIInstanceClassIdList.add(ifInfo.getInstanceClassId().toString());
                portMappingInterfaceList.add(ifInfo);

                // Stops after recordSize rows, so only one page is built even though the
                // scrollable result set holds every matching row.
                if (++curIdx >= recordSize) {
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            _Log.warn(ex.getMessage(), ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stmt);
            DbUtil.close(con);
        }
        // The STP presence lookups run only when the page has between 1 and 50 rows. For an empty
        // or larger page they are skipped, and every row ends with stpStatusExist false.
        if (nIInstanceClassIdList.size() > 0 && nIInstanceClassIdList.size() <= 50) {
            try {
                con = ConnectionManager.getConnection();
                // The comma-joined ids, e.g. "101,102", fill placeholder {0} of the MST settings
                // template; each networkinterface_id returned marks an interface with an MST
                // setting.
                sql = MessageFormat.format(Constants.mstSettingOnInterface, convertCommaSeperatedString(nIInstanceClassIdList));
                stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                rs = stmt.executeQuery();
                while (rs.next()) {
                    niInstanceClassIdSet.add(rs.getLong("networkinterface_id"));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                _Log.warn(ex.getMessage(), ex);
            } finally {
                DbUtil.close(rs);
                DbUtil.close(stmt);
                DbUtil.close(con);
            }

            // The PVST lookup adds to the same set, so an interface found by either query counts
            // as having STP status. A failure in one lookup is logged and does not stop the other.
            try {
                con = ConnectionManager.getConnection();
                sql = MessageFormat.format(Constants.pvstSettingOnInterface, convertCommaSeperatedString(nIInstanceClassIdList));
                stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                rs = stmt.executeQuery();
                while (rs.next()) {
                    niInstanceClassIdSet.add(rs.getLong("networkinterface_id"));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                _Log.warn(ex.getMessage(), ex);
            } finally {
                DbUtil.close(rs);
                DbUtil.close(stmt);
                DbUtil.close(con);
            }
        }

        // Marks each page row by looking up its instance class id in the set; this runs even when
        // the lookups were skipped or failed, which leaves the flag false.
        Iterator<InterfaceInfo> iterator = portMappingInterfaceList.iterator();
        while (iterator.hasNext()) {
            InterfaceInfo ifInfo = iterator.next();
            ifInfo.setStpStatusExist(niInstanceClassIdSet.contains(ifInfo.getInstanceClassId()));
        }

        return portMappingInterfaceList.toArray(new InterfaceInfo[portMappingInterfaceList.size()]);
    }

    /**
     * 
     * @param dbFilter
     * @param neInstanceClassId
     * @param stpProtocolType
     * @return
     * @throws SanServiceException
     * 
     *             This gives the stp information based on the user search
     *             criteria
     */

    public StpInfoDo[] getStpInfo(DbFilterDO dbFilter, Long neInstanceClassId, String stpProtocolType) throws SanServiceException {
        // Returns every STP row of one device matching the filter, with no paging. MST and
        // PVST/RPVST+ use different templates and fill different fields, putting "N/A" in the ones
        // that do not apply: MST rows carry the instance id and mapped VLANs, PVST rows the VLAN
        // id. Any other protocol name yields an empty array, and a failed query returns the rows
        // read before the error.
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String sql = null;
        List<StpInfoDo> portStpInfoList = new ArrayList<StpInfoDo>();
        try {
            if (StpProtocol.MST.getName().equals(stpProtocolType)) {
                con = ConnectionManager.getConnection();
                // The id is passed as a String, so MessageFormat inserts its digits unchanged; a
                // Long argument would be formatted with locale grouping, e.g. 1234567 as
                // "1,234,567".
                sql = MessageFormat.format(Constants.portMappingMst, neInstanceClassId.toString());
                sql = sql + " " + getColFilterSql(dbFilter.getColFilterStr(), "stp");
                // Sorting is added only for a known STP sort key; an unknown or missing key leaves
                // the query without ORDER BY or direction.
                if (_stpOrderingHash.containsKey(dbFilter.getSortField())) {
                    sql = sql + " " + _stpOrderingHash.get(dbFilter.getSortField());
                    sql = sql + " " + getSortDirection(dbFilter.getSortType());
                }
                // Runs after the filter is appended, so the boolean literals and the varchar cast
                // from getColFilterSql are rewritten for non-Postgres databases.
                sql = getQueryString(sql);
                _Log.info("getStpInfo Sql query" + sql);
                System.out.println(sql);
                stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                rs = stmt.executeQuery();
                while (rs.next()) {
                    StpInfoDo stpInfo = new StpInfoDo();
                    // boundaryport and prestandardport are read through the helper's
                    // string-to-boolean conversion, while the enum columns hold ordinals that are
                    // mapped to names here.
                    stpInfo.setBoundaryPort(PersistentHelper.getHelper().getBooleanFromStringField(rs, "boundaryport"));
                    stpInfo.setCost(rs.getInt("cost"));
                    stpInfo.setLinkType(StpLinkType.getInstance(rs.getInt("linktype")).getName());
                    stpInfo.setPreStandardPort(PersistentHelper.getHelper().getBooleanFromStringField(rs, "prestandardport"));
                    stpInfo.setPriority(StpPortPriorityEnum.getInstance(rs.getInt("priority")).getName());
                    stpInfo.setRole(StpPortRole.getInstance(rs.getInt("role")).getName());
                    stpInfo.setState(StpPortState.getInstance(rs.getInt("state")).getName());
                    stpInfo.setMstId(rs.getString("instanceId"));
                    stpInfo.setVlansmapped(rs.getString("vlansmapped"));
                    stpInfo.setVlanId("N/A");
                    portStpInfoList.add(stpInfo);
                }
            } else if (StpProtocol.RPVST_PLUS.getName().equals(stpProtocolType) || StpProtocol.PVST.getName().equals(stpProtocolType)) {
                con = ConnectionManager.getConnection();
                sql = MessageFormat.format(Constants.portMappingPvst, neInstanceClassId.toString());
                sql = sql + " " + getColFilterSql(dbFilter.getColFilterStr(), "stp");
                if (_stpOrderingHash.containsKey(dbFilter.getSortField())) {
                    sql = sql + " " + _stpOrderingHash.get(dbFilter.getSortField());
                    sql = sql + " " + getSortDirection(dbFilter.getSortType());
                }
                sql = getQueryString(sql);
                stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                rs = stmt.executeQuery();
                while (rs.next()) {
                    StpInfoDo stpInfo = new StpInfoDo();
                    stpInfo.setBoundaryPort(PersistentHelper.getHelper().getBooleanFromStringField(rs, "boundaryport"));
                    stpInfo.setCost(rs.getInt("cost"));
                    stpInfo.setLinkType(StpLinkType.getInstance(rs.getInt("linktype")).getName());
                    stpInfo.setPreStandardPort(PersistentHelper.getHelper().getBooleanFromStringField(rs, "prestandardport"));
                    stpInfo.setPriority(StpPortPriorityEnum.getInstance(rs.getInt("priority")).getName());
                    stpInfo.setRole(StpPortRole.getInstance(rs.getInt("role")).getName());
                    stpInfo.setState(StpPortState.getInstance(rs.getInt("state")).getName());
                    stpInfo.setMstId("N/A");
                    stpInfo.setVlansmapped("N/A");
                    stpInfo.setVlanId(rs.getString("vlanid"));
                    portStpInfoList.add(stpInfo);
                }
            }
        } catch (Exception ex) {
            _Log.warn(ex.getMessage(), ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stmt);
            DbUtil.close(con);
        }
        return portStpInfoList.toArray(new StpInfoDo[portStpInfoList.size()]);
    }

    /**
     * 
     * @param colFilterStr
     * @param stpInfo
     * @return
     * 
     *         This gives SQL filteration string
     */
    private String getColFilterSql(String colFilterStr, String stpInfo) {
        // Turns a "key:value;key:value" filter string into a run of " AND ..." clauses to append
        // to a query template; null or empty input gives "". With stpInfo equal to "stp", keys go
        // through _stpFilterSqlHash, otherwise through _FilterHash. A value of "All" adds nothing
        // in either branch.
        String filterSql = "";
        // Boolean columns are compared with a true or false literal. The numeric columns in
        // castAttibutes are cast to text, so that a partial value can match with like.
        Set<String> booleanAttributes = new HashSet<>();
        booleanAttributes.add("boundaryPort");
        booleanAttributes.add("preStandardPort");
        Set<String> castAttibutes = new HashSet<>();
        castAttibutes.add("cost");
        castAttibutes.add("vlanId");
        castAttibutes.add("mstId");
        if (colFilterStr != null && colFilterStr.length() > 0) {
            // The filter string is a list of key:value entries separated by ";". The key is the
            // text before the first colon. STP entries use the text between the first and second
            // colons as the value; other entries use all text after the first colon, so
            // "macAddress:00:1A" filters on "00:1A".
            String[] pairs = colFilterStr.split(";");
            if ("stp".equals(stpInfo)) {
                for (int i = 0; i < pairs.length; i++) {
                    String item = pairs[i];
                    // Entries without a colon are skipped; e.g. "cost" alone adds nothing.
                    if (item.split(":").length < 2)
                        continue;
                    String key = item.split(":")[0];
                    String vlu = item.split(":")[1];
                    // "All" means no restriction for that column, and keys missing from
                    // _stpFilterSqlHash add nothing.
                    if (!"All".equals(vlu) && _stpFilterSqlHash.containsKey(key)) {
                        String enumKey = key + vlu;
                        // Enum columns compare against the ordinal: if "state" plus the value is a
                        // key mapping to 3, this adds " AND status.state=3".
                        if (_enumType2Hash.containsKey(enumKey)) {
                            filterSql += " AND " + _stpFilterSqlHash.get(key) + _enumType2Hash.get(enumKey);
                        } else if (booleanAttributes.contains(key)) {
                            // Only true or false is accepted, ignoring case and surrounding
                            // spaces, so "boundaryPort:yes" adds nothing. "boundaryPort:TRUE" adds
                            // " AND status.boundaryport =true", which getQueryString turns into =1
                            // on non-Postgres databases.
                            if ("true".equalsIgnoreCase(vlu.trim()) || "false".equalsIgnoreCase(vlu.trim())) {
                                filterSql += " AND " + _stpFilterSqlHash.get(key) + String.valueOf(Boolean.parseBoolean(vlu.trim()));
                            }
                        } else if (castAttibutes.contains(key)) {
                            // "cost:19" adds " AND CAST(status.cost AS varchar) like '%19%' ", so
                            // 19, 119 and 190 all match. Single quotes in the value are doubled so
                            // they stay inside the literal.
                            filterSql += " AND CAST(" + _stpFilterSqlHash.get(key) + " AS varchar) like " + "'%" + vlu.replace("'", "''") + "%' ";
                        } else {
                            // The remaining keys get a contains match; this suits vlansmapped,
                            // whose fragment ends in "like".
                            filterSql += " AND " + _stpFilterSqlHash.get(key) + "'%" + vlu.replace("'", "''") + "%' ";
                        }
                    }
                }

            } else {
                // Holds the last portType value seen. Entries are processed in order, so a
                // portType entry affects only the stpProtocol entries that come after it.
                String modeValue = "";
                for (int i = 0; i < pairs.length; i++) {
                    String item = pairs[i];
                    // Requires at least one colon; split with limit 2 keeps any later colons as
                    // part of the value.
                    if (item.split(":")[0] != null && item.split(":").length >= 2) {
                        String key = item.split(":")[0];
                        String vlu = item.split(":", 2)[1];
                        if (!"All".equals(vlu)) {
                            if ("portType".equals(key)) {
                                modeValue = vlu;
                            }
                            String enumKey = key + vlu;
                            // With an earlier portType of Routed, an stpProtocol filter still
                            // compares the protocol ordinal and requires a non-null snimode, but
                            // without the snimode 8 exclusion of the next case.
                            if ("Routed".equals(modeValue) && "stpProtocol".equals(key)) {
                                filterSql += " AND " + _FilterHash.get(key) + _enumType2Hash.get(enumKey) + "  AND snimode is not null ";
                            } else if (_enumType2Hash.containsKey(enumKey) && "stpProtocol".equals(key)) {
                                filterSql += " AND " + _FilterHash.get(key) + _enumType2Hash.get(enumKey) + "  AND snimode is not null " + " AND ni.snimode!=8 ";
                            } else if ("Routed".equals(vlu)) {
                                filterSql += " AND snimode is null ";
                            } else if (_enumType2Hash.containsKey(enumKey)) {
                                filterSql += " AND " + _FilterHash.get(key) + _enumType2Hash.get(enumKey);
                            } else if (_FilterHash.containsKey(key)) {
                                filterSql += " AND " + _FilterHash.get(key) + "'%" + vlu.replace("'", "''") + "%' ";
                            }
                        }
                    }
                }

            }
        }
        return filterSql;
    }

    /**
     * 
     * @param dbFilter
     * @param neInstanceClassId
     * @param stpProtocolType
     * @return
     * 
     *         This gives no of records available for the STP Info
     */
    public int getStpInfoDataLength(DbFilterDO dbFilter, Long neInstanceClassId, String stpProtocolType) {
        // Counts the STP rows of one device under the same filter as getStpInfo, without sorting.
        // The template is chosen by protocol. For any other protocol name sql stays null,
        // MessageFormat.format throws, and the caught exception leaves the count at 0.
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        int stpCount = 0;
        String sql = null;
        if (StpProtocol.MST.getName().equals(stpProtocolType)) {

            sql = Constants.portMappingMstCount;
        } else if (StpProtocol.RPVST_PLUS.getName().equals(stpProtocolType) || StpProtocol.PVST.getName().equals(stpProtocolType)) {
            sql = Constants.portMappingPvstCount;
        }
        try {
            sql = MessageFormat.format(sql, neInstanceClassId.toString());
            sql = sql + " " + getColFilterSql(dbFilter.getColFilterStr(), "stp");
            sql = getQueryString(sql);
            _Log.info("getStpInfoDataLength Sql" + sql);
            con = ConnectionManager.getConnection();
            stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            rs = stmt.executeQuery();
            while (rs.next()) {
                stpCount = rs.getInt(1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            _Log.warn(ex.getMessage(), ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stmt);
            DbUtil.close(con);
        }
        return stpCount;
    }

    /**
     * 
     * @param dbFilter
     * @param neInstanceClassId
     * @param stpProtocolType
     * @param startIdx
     * @param recordSize
     * @return
     * @throws SanServiceException
     *             This gets the all the stp information available based on the
     *             user search criteria
     */
    public StpInfoDo[] getStpInfo(DbFilterDO dbFilter, Long neInstanceClassId, String stpProtocolType, int startIdx, int recordSize) throws SanServiceException {
        // Paged form of getStpInfo, with the same templates, filter, sorting and row mapping. It
        // skips startIdx rows with absolute and stops after recordSize rows, as getPortMappingInfo
        // does; e.g. startIdx 10 and recordSize 10 return rows 11 to 20 of the sorted result.
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String sql = null;
        List<StpInfoDo> portStpInfoList = new ArrayList<StpInfoDo>();
        int curIdx = 0;
        try {
            if (StpProtocol.MST.getName().equals(stpProtocolType)) {
                con = ConnectionManager.getConnection();
                sql = Constants.portMappingMst;
                sql = MessageFormat.format(sql, neInstanceClassId.toString());
                sql = sql + " " + getColFilterSql(dbFilter.getColFilterStr(), "stp");
                if (_stpOrderingHash.containsKey(dbFilter.getSortField())) {
                    sql = sql + " " + _stpOrderingHash.get(dbFilter.getSortField());
                    sql = sql + " " + getSortDirection(dbFilter.getSortType());
                }
                sql = getQueryString(sql);
                _Log.info("getStpInfo Sql query" + sql);
                System.out.println(sql);
                stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                rs = stmt.executeQuery();
                if (startIdx != 0) {
                    rs.absolute(startIdx);
                }
                while (rs.next()) {
                    StpInfoDo stpInfo = new StpInfoDo();
                    stpInfo.setBoundaryPort(PersistentHelper.getHelper().getBooleanFromStringField(rs, "boundaryport"));
                    stpInfo.setCost(rs.getInt("cost"));
                    stpInfo.setLinkType(StpLinkType.getInstance(rs.getInt("linktype")).getName());
                    stpInfo.setPreStandardPort(PersistentHelper.getHelper().getBooleanFromStringField(rs, "prestandardport"));
                    stpInfo.setPriority(StpPortPriorityEnum.getInstance(rs.getInt("priority")).getName());
                    stpInfo.setRole(StpPortRole.getInstance(rs.getInt("role")).getName());
                    stpInfo.setState(StpPortState.getInstance(rs.getInt("state")).getName());
                    stpInfo.setMstId(rs.getString("instanceId"));
                    stpInfo.setVlansmapped(rs.getString("vlansmapped"));
                    stpInfo.setVlanId("N/A");
                    portStpInfoList.add(stpInfo);
                    // curIdx counts the rows added, so the loop ends as soon as the page is full.
                    if (++curIdx >= recordSize) {
                        break;
                    }
                }
            } else if (StpProtocol.RPVST_PLUS.getName().equals(stpProtocolType) || StpProtocol.PVST.getName().equals(stpProtocolType)) {
                con = ConnectionManager.getConnection();
                sql = Constants.portMappingPvst;
                sql = MessageFormat.format(sql, neInstanceClassId.toString());
                sql = sql + " " + getColFilterSql(dbFilter.getColFilterStr(), "stp");
                if (_stpOrderingHash.containsKey(dbFilter.getSortField())) {
                    sql = sql + " " + _stpOrderingHash.get(dbFilter.getSortField());
                    sql = sql + " " + getSortDirection(dbFilter.getSortType());
                }
                sql = getQueryString(sql);
                stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                rs = stmt.executeQuery();
                if (startIdx != 0) {
                    rs.absolute(startIdx);
                }
                while (rs.next()) {
                    StpInfoDo stpInfo = new StpInfoDo();
                    stpInfo.setBoundaryPort(PersistentHelper.getHelper().getBooleanFromStringField(rs, "boundaryport"));
                    stpInfo.setCost(rs.getInt("cost"));
                    stpInfo.setLinkType(StpLinkType.getInstance(rs.getInt("linktype")).getName());
                    stpInfo.setPreStandardPort(PersistentHelper.getHelper().getBooleanFromStringField(rs, "prestandardport"));
                    stpInfo.setPriority(StpPortPriorityEnum.getInstance(rs.getInt("priority")).getName());
                    stpInfo.setRole(StpPortRole.getInstance(rs.getInt("role")).getName());
                    stpInfo.setState(StpPortState.getInstance(rs.getInt("state")).getName());
                    stpInfo.setMstId("N/A");
                    stpInfo.setVlansmapped("N/A");
                    stpInfo.setVlanId(rs.getString("vlanid"));
                    portStpInfoList.add(stpInfo);
                    if (++curIdx >= recordSize) {
                        break;
                    }
                }

            }

        } catch (Exception ex) {
            _Log.warn(ex.getMessage(), ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stmt);
            DbUtil.close(con);
        }

        return portStpInfoList.toArray(new StpInfoDo[portStpInfoList.size()]);
    }

    /**
     * 
     * @param dbFilter
     * @param startIdx
     * @param recordSize
     * @param columnHeader
     * @return
     * @throws SanServiceException
     *             This prints the portmapper information
     */
    public String printPortMapperTable(DbFilterDO dbFilter, int startIdx, int recordSize, String[] columnHeader) throws SanServiceException {
        // Builds one page through the shared instance and passes it to the report generator under
        // a fixed title; the string returned is whatever generatePrintReport returns.
        InterfaceInfo[] interfaceInfoArray = getInstance().getPortMappingInfo(dbFilter, startIdx, recordSize);
        List<InterfaceInfo> interfaceList = Arrays.asList(interfaceInfoArray);
        String title = "PortMapper Report";
        return JasperPrintGenerator.getInstance().generatePrintReport(title, columnHeader, interfaceList);
    }

    /**
     * 
     * @param dbFilter
     * @param startIdx
     * @param recordSize
     * @param columnHeader
     * @return
     * @throws SanServiceException
     * 
     * This exports the portmapper information
     */
    public String exportPortMapperTable(DbFilterDO dbFilter, int startIdx, int recordSize, String[] columnHeader) throws SanServiceException {
        // Runs the same page query as printPortMapperTable, but sends the rows to the Excel report
        // generator.
        InterfaceInfo[] interfaceInfoArray = getInstance().getPortMappingInfo(dbFilter, startIdx, recordSize);
        List<InterfaceInfo> interfaceList = Arrays.asList(interfaceInfoArray);
        String title = "PortMapper Report";
        return JasperPrintGenerator.getInstance().generateExcelReport(title, columnHeader, interfaceList);
    }

    /**
     * Accepts only asc or desc, ignoring case and surrounding spaces, e.g. " DESC " gives "DESC".
     * Anything else, including null, gives "", so no direction reaches the SQL.
     */
    private String getSortDirection(String sortType) {
        if (sortType != null) {
            String direction = sortType.trim();
            if ("asc".equalsIgnoreCase(direction) || "desc".equalsIgnoreCase(direction)) {
                return direction;
            }
        }
        return "";
    }

    /**
     * Joins the ids with commas and no spaces, e.g. ["101", "102"] gives "101,102"; an empty list
     * gives "", though getPortMappingInfo calls it only with 1 to 50 ids.
     */
    private String convertCommaSeperatedString(List<String> neInstanceClassIdList) {
        StringBuilder sb = new StringBuilder();
        for (String item : neInstanceClassIdList) {
            if (sb.length() > 0)
                sb.append(',');
            sb.append(item);
        }
        return sb.toString();
    }

    /**
     * Adapts SQL written for Postgres to other databases. replaceAll treats its first argument as
     * a regular expression and works on the whole statement text, so every occurrence is
     * rewritten. For example "status.boundaryport =true" becomes "status.boundaryport =1", and "AS
     * varchar" becomes "AS varchar2(10)".
     */
    public String getQueryString(String in) {
        PersistentWrapperIf persistentWrapper = PersistentHelper.getHelper();
        // Only rewritten when the db type is not Postgres
        if (!persistentWrapper.isPostgresDB()) {
            in = in.replaceAll("true", "1");
            in = in.replaceAll("false", "0");
            in = in.replaceAll("varchar", "varchar2(10)");
        }
        return in;
    }

}
