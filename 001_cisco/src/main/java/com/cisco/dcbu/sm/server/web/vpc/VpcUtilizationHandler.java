/*
 * Builds per-vPC traffic and capacity rows for vPCs whose vPC and peer-link consistency flags are
 * both true. getAllVpcs runs the base vPC query and enriches each kept row. It adds primary and
 * secondary port-channel member interfaces, with statistics from an interval-specific utilization
 * query, and the multichassis access device name. The public list method sorts the whole result in
 * memory with a reflective comparator and cuts out one page; the length, print and export methods
 * reuse that same path. Every database helper opens and closes its own connection, so a single vPC
 * costs several round trips.
 */
package com.cisco.dcbu.sm.server.web.vpc;

import ar.com.fdvs.dj.domain.constants.HorizontalAlign;

import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.lan.wo.vpc.VpcPoMemIntfDO;
import com.cisco.dcbu.jaxws.lan.wo.vpc.VpcUtilizationDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.lib.jnm.DefaultSnmpNumberRenderer;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.rif.PMRif;
import com.cisco.dcbu.sm.common.type.LanPK;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.db.PersistentWrapperIf;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.EthPortImpl;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.model.LanImpl;
import com.cisco.dcbu.sm.server.web.ClusterProcessor;
import com.cisco.dcbu.sm.server.web.jasper.report.JasperPrintGenerator;
import com.cisco.dcbu.sm.server.web.util.DisplayUtil;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class VpcUtilizationHandler
{
    /**
     * Shared instance, created on the first getInstance call and reused afterwards.
     */
    private static VpcUtilizationHandler _Instance = null;
    private Logger _Log = Logger.getLogger("fms");
    /**
     * Maps a sort field name to an ORDER BY clause meant to be appended after
     * Constants.VPC_INFO_SQL; filled once by the constructor.
     */
    private Map<String, String> _Name2SqlHash = new HashMap<String, String>();

    /**
     * Returns the shared handler, constructing it (and its sort map) on the first call.
     */
    public static VpcUtilizationHandler getInstance()
    {
        if (_Instance == null)
        {
            _Instance = new VpcUtilizationHandler();
        }
        return _Instance;
    }

    private VpcUtilizationHandler()
    {
        initSqlSortSuffix();
    }

    /**
     * Each clause starts and ends with a space so it can be concatenated straight onto the base
     * query and before any pagination text.
     */
    private void initSqlSortSuffix()
    {
        _Name2SqlHash.put("vpcId", " order by cvpc.vpcId ");
        _Name2SqlHash.put("domainId", " order by vpcDomainId ");

        _Name2SqlHash.put("accessPoCh", " order by access_poch.name ");
        _Name2SqlHash.put("accessAne", " order by access_ane ");
    }

    /**
     * Get Total Vpc Data Length
     * 
     * @param dbFilter
     * @param interval
     * @return number of vPCs in consistent state
     * @throws SanServiceException 
     */
    public int getVpcConsistentDataLength(DbFilterDO dbFilter, String interval) throws SanServiceException {
        // The count comes from building the full consistent list, including every per-interface
        // utilization query, so it costs as much as fetching the list itself.
        int size = getAllVpcs(dbFilter, interval, "", "", 0).size();
        if (_Log.isTraceEnabled()) {
            _Log.info("vPC consistentDataLength: " + size);
        }
        return size;
    }

    /**
     * Loads every consistent vPC, sorts by the filter's sort field and type, then returns the
     * slice from startIdx up to startIdx + recordSize. For example, 25 vPCs with startIdx 20 and
     * recordSize 10 give endIndex 25 and a 5-element array. A startIdx past the list size makes
     * subList throw IndexOutOfBoundsException.
     */
    public VpcUtilizationDO[] getVpcConsistentList(DbFilterDO dbFilter, String interval, int startIdx, int recordSize) throws SanServiceException {
        List<VpcUtilizationDO> vpcs = getAllVpcs(dbFilter, interval, "", "", 0);
        Comparator<VpcUtilizationDO> comparator = new VpcComparator(dbFilter.getSortField(), dbFilter.getSortType());
        Collections.sort(vpcs, comparator);
        
        // Clips the end of the page to the list size so the last page may be short.
        int endIndex = (startIdx + recordSize) > vpcs.size() ? vpcs.size() : startIdx + recordSize;
        List<VpcUtilizationDO> _vpcs = vpcs.subList(startIdx, endIndex);
        // The slice is never longer than recordSize, so this size always equals the slice length,
        // e.g. a 5-row slice with recordSize 10 gives length 5.
        VpcUtilizationDO[] vpcdos = new VpcUtilizationDO[_vpcs.size() < recordSize ? _vpcs.size() : recordSize];
        int index = 0;
        for (VpcUtilizationDO vpcDO : _vpcs) {
            vpcdos[index++] = vpcDO;
        }
        return vpcdos;
    }

    /**
     * Get All the vPC which are in consistent state
     * @param interval 
     * @return
     */
    private ArrayList<VpcUtilizationDO> getAllVpcs(DbFilterDO dbFilter, String interval, String sortSqlSuffix, String paginationSqlSuffix, int startIdx)
    {
        // Collects the enriched rows; also returned as-is when the query fails part way.
        ArrayList<VpcUtilizationDO> resultList = new ArrayList<VpcUtilizationDO>();
        Connection       con  = null;
        PreparedStatement stmt = null;
        ResultSet           rs = null;
        String sql = null;
        // Helper used to read the consistency columns as booleans.
        PersistentWrapperIf helper = PersistentHelper.getHelper();

        try
        {
            con = ConnectionManager.getConnection();
            // The sort suffix goes before the pagination suffix so any ORDER BY precedes the
            // paging text.
            sql = Constants.VPC_INFO_SQL + sortSqlSuffix;
            // A scroll-insensitive cursor is requested so absolute() can reposition it below.
            stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql + paginationSqlSuffix, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

            rs = SQLLoader.execute(stmt);
            // absolute(startIdx) puts the cursor on row startIdx, so the next() below reads row
            // startIdx + 1. With startIdx 10 the first row handled is the eleventh; with 0 no move
            // is made and reading starts at row one.
            if (startIdx != 0)
            {
                rs.absolute(startIdx);
            }

            while (rs.next())
            {
                // The per-row try means a failure while enriching one vPC only logs a warning and
                // drops that vPC, and the loop continues with the next row.
                try {
                    if(_Log.isTraceEnabled()){
                        _Log.info("vPC ID: " + rs.getString("vpc_id"));
                    }
                    // A row is skipped when either flag is false; only rows with both flags true
                    // are built.
                    if ((!helper.getBooleanFromStringField(rs, "is_vpc_consistent"))
                        || (!helper.getBooleanFromStringField(rs, "is_peerlink_consistent")))
                    {
                        // vPC is not in consistent state.
                        if(_Log.isTraceEnabled()) {
                            _Log.info("Skipping vPC " + rs.getString("vpc_id") + " is_vpc_consistent: " + helper.getBooleanFromStringField(rs, "is_vpc_consistent") + " is_peerlink_consistent: " + helper.getBooleanFromStringField(rs, "is_peerlink_consistent"));
                        }
                        continue;
                    }
    
                    VpcUtilizationDO vpcUtilizationDO = new VpcUtilizationDO();
                    vpcUtilizationDO.vpcId = rs.getInt("vpc_id");
                    vpcUtilizationDO.domainId = rs.getInt("domain_id");
    
                    // Each step reads its own columns from the current row, so all three must
                    // finish before rs.next() moves the cursor.
                    getPrimaryVpcInformation(vpcUtilizationDO, interval, rs);
                    getSecondaryVpcInformation(vpcUtilizationDO, interval, rs);
                    getMultiChassisVpcInformation(vpcUtilizationDO, rs);
                    resultList.add(vpcUtilizationDO);
                } catch (Exception exp){
                    _Log.warn(exp.getMessage(),exp);
                }
            }

        }
        catch (Exception ex)
        {
            // Outer failures are logged and swallowed; the caller gets whatever rows were
            // collected so far and no exception.
            _Log.error("Failed to get vPCConsistent List" + ex.getMessage(), ex);
            return (resultList);

        }
        finally
        {
            // Closed in reverse order of opening, on success and on failure alike.
            DbUtil.close(rs);
            DbUtil.close(stmt);
            DbUtil.close(con);
        }

        return resultList;
    }
    
    /**
     * Sets the "access" device name for a multichassis vPC.
     */
    private void getMultiChassisVpcInformation(VpcUtilizationDO vpcUtilizationDO, ResultSet rs) throws Exception {
        if(rs.getLong("multichassis_vpc_sw_id") != 0) { // getLong returns 0 for a SQL NULL
            // A separate connection is used because the outer vPC result set is still open and
            // being iterated.
            Connection con = null;
            PreparedStatement stmt = null;
            ResultSet rsNew = null;
            String sql = "select sys_name from ethswitch where id = ?";
            try{
                con = ConnectionManager.getConnection();
                stmt = con.prepareStatement(sql);
                stmt.setLong(1, rs.getLong("multichassis_vpc_sw_id"));
                rsNew = SQLLoader.execute(stmt);
                // If several rows match, the last sys_name wins. If none match, accessDevice keeps
                // whatever value it already had.
                while (rsNew.next()) {
                    vpcUtilizationDO.accessDevice = rsNew.getString("sys_name");
                }
            }
            catch(Exception ex){
                // A failed lookup is only logged; accessDevice is then left as it was rather than
                // set to "n/a".
                _Log.warn("Unable to get ethSwitchImpl in getMultiChassisVpcInformation() for the switch id: " + rs.getLong("multichassis_vpc_sw_id"));
            } finally {
                DbUtil.close(rsNew);
                DbUtil.close(stmt);
                DbUtil.close(con);
            }
        } else {
            // A zero or NULL multichassis switch id marks the vPC as having no access device.
            vpcUtilizationDO.accessDevice = "n/a";
        }
    }

    /**
     * Fills the primary side from the current row: switch DB id, port-channel number, member
     * interfaces with stats, and sums of average Rx/Tx, speed and max Rx/Tx over the members.
     * Capacity turns into -1 as soon as any member reports speed 0, and it stays -1. Peak
     * utilization is max(sum maxRx, sum maxTx) * 100 / capacity, rounded. For example, two members
     * of speed 1000 each with maxRx sums of 500 and maxTx sums of 300 give capacity 2000 and a
     * peak of 25.
     */
    private void getPrimaryVpcInformation(VpcUtilizationDO vpcUtilizationDO, String interval, ResultSet rs) throws Exception {
        if(_Log.isTraceEnabled()) {
            _Log.info("primary vpc switch id: " + rs.getLong("primary_vpc_switch_id"));
        }
        vpcUtilizationDO.primaryVpcDBID = rs.getLong("primary_vpc_switch_id");
        vpcUtilizationDO.primaryVpcPo = rs.getInt("primary_vpc_po_id");
        ArrayList<VpcPoMemIntfDO> memIntfList = getPoMemberIntfList(vpcUtilizationDO.primaryVpcDBID, vpcUtilizationDO.primaryVpcPo, interval);
        vpcUtilizationDO.primaryPoIntfList = memIntfList;

        // The device name is taken from the first member's switch sys_name; with no members it
        // stays unset.
        if(memIntfList != null && memIntfList.size() > 0) {
            vpcUtilizationDO.primaryVpcDevice = memIntfList.get(0).deviceName;
        }

        for(VpcPoMemIntfDO intf : vpcUtilizationDO.primaryPoIntfList) {
            vpcUtilizationDO.primaryPoRx += intf.avgRx;
            vpcUtilizationDO.primaryPoTx += intf.avgTx;

            // The -1 sentinel is sticky: once set, the else branch keeps it there for every later
            // member, even ones with a non-zero speed.
            if(intf.speed != 0 && vpcUtilizationDO.primaryPoCapacity != -1) {
                vpcUtilizationDO.primaryPoCapacity += intf.speed;
            } else {
                vpcUtilizationDO.primaryPoCapacity = -1;
            }
            vpcUtilizationDO.primaryPoMaxRx += intf.maxRx;
            vpcUtilizationDO.primaryPoMaxTx += intf.maxTx;
        }

        vpcUtilizationDO.primaryPoRxStr = formatData(vpcUtilizationDO.primaryPoRx);
        vpcUtilizationDO.primaryPoTxStr = formatData(vpcUtilizationDO.primaryPoTx);

        if(vpcUtilizationDO.primaryPoCapacity != -1) {
            // Skipped when capacity is unknown, so peak utilization then keeps its prior value.
            vpcUtilizationDO.primaryPoPeakUtil = ((Math.max(vpcUtilizationDO.primaryPoMaxRx, vpcUtilizationDO.primaryPoMaxTx) * 100) / vpcUtilizationDO.primaryPoCapacity);
            vpcUtilizationDO.primaryPoPeakUtil = (double)Math.round(vpcUtilizationDO.primaryPoPeakUtil);
        }
        // Both an unknown (-1) and a zero capacity are shown as "n/a".
        vpcUtilizationDO.primaryPoCapacityStr = (vpcUtilizationDO.primaryPoCapacity <= 0) ? "n/a" : DisplayUtil.formatSpeed(vpcUtilizationDO.primaryPoCapacity);
    }

    /**
     * Mirrors the primary computation for the secondary switch and port-channel, using the
     * secondary_* columns and the same sticky -1 capacity rule.
     */
    private void getSecondaryVpcInformation(VpcUtilizationDO vpcUtilizationDO, String interval, ResultSet rs) throws Exception {
        if(_Log.isTraceEnabled()) {
            _Log.info("secondary vpc switch id: " + rs.getLong("secondary_vpc_switch_id"));
        }

        vpcUtilizationDO.secondaryVpcDBID = rs.getLong("secondary_vpc_switch_id");
        vpcUtilizationDO.secondaryVpcPo = rs.getInt("secondary_vpc_po_id");
        ArrayList<VpcPoMemIntfDO> secondaryMemIntfList = getPoMemberIntfList(vpcUtilizationDO.secondaryVpcDBID, vpcUtilizationDO.secondaryVpcPo, interval);
        vpcUtilizationDO.secondaryPoIntfList = secondaryMemIntfList;

        if(secondaryMemIntfList != null && secondaryMemIntfList.size() > 0) {
            vpcUtilizationDO.secondaryVpcDevice = secondaryMemIntfList.get(0).deviceName;
        }

        // Sums the members exactly as on the primary side. For example, avgRx values of 100 and 50
        // give secondaryPoRx 150.
        for(VpcPoMemIntfDO intf : vpcUtilizationDO.secondaryPoIntfList) {
            vpcUtilizationDO.secondaryPoRx += intf.avgRx;
            vpcUtilizationDO.secondaryPoTx += intf.avgTx;

            if(intf.speed != 0 && vpcUtilizationDO.secondaryPoCapacity != -1) {
                vpcUtilizationDO.secondaryPoCapacity += intf.speed;
            } else {
                vpcUtilizationDO.secondaryPoCapacity = -1;
            }
            vpcUtilizationDO.secondaryPoMaxRx += intf.maxRx;
            vpcUtilizationDO.secondaryPoMaxTx += intf.maxTx;
        }

        vpcUtilizationDO.secondaryPoRxStr = formatData(vpcUtilizationDO.secondaryPoRx);
        vpcUtilizationDO.secondaryPoTxStr = formatData(vpcUtilizationDO.secondaryPoTx);

        if(vpcUtilizationDO.secondaryPoCapacity != -1) {
            // Same peak formula as the primary side, computed against the secondary capacity.
            vpcUtilizationDO.secondaryPoPeakUtil = ((Math.max(vpcUtilizationDO.secondaryPoMaxRx, vpcUtilizationDO.secondaryPoMaxTx) * 100) / vpcUtilizationDO.secondaryPoCapacity);
            vpcUtilizationDO.secondaryPoPeakUtil = (double)Math.round(vpcUtilizationDO.secondaryPoPeakUtil);
        }
        vpcUtilizationDO.secondaryPoCapacityStr = (vpcUtilizationDO.secondaryPoCapacity <= 0) ? "n/a" : DisplayUtil.formatSpeed(vpcUtilizationDO.secondaryPoCapacity);
    }

    
    /**
     * Get Member Interface List for Port Channel
     * @param lan
     * @param channelNum
     * @param ethSwitchImpl
     * @param interval
     * @return
     */
    private ArrayList<VpcPoMemIntfDO> getPoMemberIntfList(LanImpl lan, int channelNum, EthSwitchImpl ethSwitchImpl, String interval)
    {
        // Builds members from the in-memory model instead of the database. DCManager returns the
        // switch's ports in the given channel, and each one is given the switch name and then
        // filled with interval stats.
        ArrayList<VpcPoMemIntfDO> resultList = new ArrayList<VpcPoMemIntfDO>();

        List<EthPortImpl> ethPortImpls = DCManager.getInstance().findChildrenByChannelNum(lan, ethSwitchImpl, channelNum);
        if( ethPortImpls != null ){
            for(EthPortImpl ethPortImpl : ethPortImpls){
                VpcPoMemIntfDO  intf = new VpcPoMemIntfDO();
                intf.name           = ethPortImpl.getIfname();
                intf.deviceName     = ethSwitchImpl.getName();
                upateIntfAvgRxTx(ethSwitchImpl.getName(), intf, interval);
                resultList.add(intf);
            }
        } else {
            // A null member list only logs a warning; the caller receives an empty list.
            _Log.warn("Unabled to get Portchannel members for the device: " + ethSwitchImpl.getIpAddress() + " Portchannel ID: " + channelNum);
        }


        return(resultList);
    }
    
    /**
     * Get Member Interface List for Port Channel
     * @param switchDBId
     * @param channelNum
     * @param interval
     * @return
     */
    private ArrayList<VpcPoMemIntfDO> getPoMemberIntfList(long switchDBId, int channelNum, String interval)
    {
        // Members found so far are kept and returned, even if a later step fails.
        ArrayList<VpcPoMemIntfDO> resultList = new ArrayList<VpcPoMemIntfDO>();
        Connection       con   = null;
        PreparedStatement stmt = null;
        ResultSet         rs   = null;

        // The inner select finds the if_index of the switch's port-channel interface. The outer
        // select returns that switch's ports whose channel_id equals it, joined to ethswitch on
        // the same id so every row carries sys_name.
        String sql = "select ethswitch_port.if_name, ethswitch.sys_name from ethswitch_port, ethswitch where " +
        		"(ethswitch_port.switch_id = ? and ethswitch.id = ?) " +
        		"and channel_id in ( " +
        		"select if_index from ethswitch_port where if_name like ? and switch_id = ? )";
        try
        {
            con   = ConnectionManager.getConnection();
            stmt = con.prepareStatement(sql);
            stmt.setLong(1, switchDBId);
            stmt.setLong(2, switchDBId);
            // The pattern has no trailing wildcard. For channel 12, "%-channel12" matches a name
            // ending in "-channel12" but not one ending in "-channel120".
            stmt.setString(3, "%-channel" + channelNum);
            stmt.setLong(4, switchDBId);

            rs = SQLLoader.execute(stmt);
            while (rs.next())
            {
                VpcPoMemIntfDO  intf = new VpcPoMemIntfDO();
                intf.name           = rs.getString("if_name");
                intf.deviceName     = rs.getString("sys_name");
                // Every member triggers another utilization query on its own connection.
                upateIntfAvgRxTx(intf.deviceName, intf, interval);
                resultList.add(intf);
            }
        }


        catch(Exception ex) {
        // On failure the partial member list is returned and no exception reaches the caller.
        _Log.warn("Unabled to get Portchannel members for the device DBId: "
                    + switchDBId + " Portchannel ID: " + channelNum);
            _Log.error("Failed to get vPCConsistent List" + ex.getMessage(), ex);
            return(resultList);
        }
        finally
        {
            DbUtil.close(rs);
            DbUtil.close(stmt);
            DbUtil.close(con);
        }


        return(resultList);
    }

    /**
     * Chooses the utilization query by interval (trimmed and case-insensitive). A null or blank
     * value, or "24 Hours", uses the 24-hour query, and Week, Month and Year use their own
     * queries. Any other value leaves sql null, so the replace call throws; the error is logged
     * and the interface keeps its existing stats. Matching result rows overwrite the interface's
     * speed and traffic fields.
     */
    private void upateIntfAvgRxTx(String deviceName, VpcPoMemIntfDO intf, String interval)
    {
        if(_Log.isTraceEnabled()){
            _Log.info("Inside upateIntfAvgRxTx() -> deviceName: " + deviceName);
            _Log.info("Inside upateIntfAvgRxTx() -> interfaceName: " + intf.name);
        }   
        Connection       con   = null;
        PreparedStatement stmt = null;
        ResultSet         rs   = null;
        String sql = null;

        try
        {
            con = ConnectionManager.getConnection();
            if(interval == null)
            {
                sql = Constants.INTERFACE_24HOURS_UTIL_SQL;
            }
            else if(interval.trim().equalsIgnoreCase("24 Hours") || interval.trim().equalsIgnoreCase("")) {
                sql = Constants.INTERFACE_24HOURS_UTIL_SQL;
            }
            else if(interval.trim().equalsIgnoreCase("Week"))
            {
                sql = Constants.INTERFACE_WEEK_UTIL_SQL;
            }
            else if(interval.trim().equalsIgnoreCase("Month"))
            {
                sql = Constants.INTERFACE_MONTH_UTIL_SQL;
            }
            else if(interval.trim().equalsIgnoreCase("Year"))
            {
                sql = Constants.INTERFACE_YEAR_UTIL_SQL;
            }

            // Names are substituted as text into quoted literals, with single quotes doubled
            // first, so a name like ab'c becomes ab''c inside the query.
            sql = sql.replace("SWITCH_NAME", escapeSqlLiteral(deviceName));
            sql = sql.replace("INTERFACE_NAME", escapeSqlLiteral(intf.name));
            stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

            rs = SQLLoader.execute(stmt);
            // If several rows come back, the last one's values win. With zero rows the interface
            // fields are left untouched.
            while (rs.next())
            {
                // A negative speed is clamped to 0. That shows as "n/a" here and marks the
                // port-channel capacity as unknown in the primary and secondary sums.
                long speed = Long.parseLong(rs.getString("intfSpeed"));
                if (speed < 0) {
                    speed = 0;
                }
                intf.speed = speed;
                intf.speedStr = (speed <= 0) ? "n/a" : DisplayUtil.formatSpeed(speed);

                // An average of 80 in the result becomes 80 * 10 / 8 = 100.
                double avgRx = (Double.parseDouble(rs.getString("avgRx")) * 10) / 8;
                intf.avgRx = avgRx;
                intf.avgRxStr = formatData(avgRx);

                double avgTx = (Double.parseDouble(rs.getString("avgTx")) * 10) / 8;
                intf.avgTx = avgTx;
                intf.avgTxStr = formatData(avgTx);

                // Max values are scaled by 10 only, not divided by 8. A stored 5 becomes 50, and
                // that is the value the peak-utilization formula divides by capacity.
                double maxRx = Double.parseDouble(rs.getString("maxRx")) * 10;
                intf.maxRx = maxRx;

                double maxTx = Double.parseDouble(rs.getString("maxTx")) * 10;
                intf.maxTx = maxTx;

                intf.rrdFile = rs.getString("rrdFile");
                intf.lanId    = rs.getInt("lanId");
            }
        }
        catch (Exception ex)
        {
            _Log.error("Failed to get Interface Utilization: " + ex.getMessage(), ex);
            return;
        }
        finally
        {
            DbUtil.close(rs);
            DbUtil.close(stmt);
            DbUtil.close(con);
        }
    }

    /**
     * Orders rows by the public VpcUtilizationDO field named by sortField, read by reflection. An
     * empty or null name falls back to vpcId. A trailing "Str" is stripped so a display column
     * such as primaryPoRxStr sorts by the numeric primaryPoRx.
     */
    class VpcComparator implements Comparator<VpcUtilizationDO> {
        String sortField = null;
        String sortType = null;

        public VpcComparator(String sortField, String sortType) {
            if (sortField == null || sortField.length() == 0) {
                sortField = "vpcId";
            }

            // Only the final "Str" is removed, via lastIndexOf; for example,
            // "secondaryPoCapacityStr" becomes "secondaryPoCapacity".
            if (sortField.endsWith("Str")) {
                sortField = sortField.substring(0, sortField.lastIndexOf("Str"));
            }
            this.sortField = sortField;
            this.sortType = sortType;
        }

        @Override
        public int compare(VpcUtilizationDO o1, VpcUtilizationDO o2) {
            try {
                // getField only sees public fields. A missing name ends in the catch blocks below
                // and returns 0 for every pair, so the stable sort leaves the original order.
                Field f = VpcUtilizationDO.class.getField(sortField);
                Object obj1 = f.get(o1);
                Object obj2 = f.get(o2);

                // Only the exact, case-sensitive string "DESC" reverses the order; every other
                // value sorts ascending.
                if (sortType.equals("DESC")) {
                    // Primitive fields come back boxed, so an int field compares as Integer. Both
                    // values must share the same box type to take a numeric branch.
                    if ((obj1 != null) && (obj2 != null) && ((obj1 instanceof Integer) && (obj2 instanceof Integer))) {
                        if ((Integer) obj1 < (Integer) obj2) {
                            return 1;
                        } else if ((Integer) obj1 > (Integer) obj2) {
                            return -1;
                        } else {
                            return 0;
                        }
                    } else if ((obj1 != null) && (obj2 != null) && ((obj1 instanceof Double) && (obj2 instanceof Double))) {
                        if ((Double) obj1 < (Double) obj2) {
                            return 1;
                        } else if ((Double) obj1 > (Double) obj2) {
                            return -1;
                        } else {
                            return 0;
                        }
                    } else if ((obj1 != null) && (obj2 != null) && ((obj1 instanceof Long) && (obj2 instanceof Long))) {
                        if ((Long) obj1 < (Long) obj2) {
                            return 1;
                        } else if ((Long) obj1 > (Long) obj2) {
                            return -1;
                        } else {
                            return 0;
                        }
                    } else {
                        // Other or mixed types compare by toString, with null treated as an empty
                        // string. This comparison is lexicographic, so "10" sorts before "9".
                        obj1 = (obj1 == null) ? "" : obj1;
                        obj2 = (obj2 == null) ? "" : obj2;
                        return (obj2.toString().compareTo(obj1.toString()));
                    }
                } else { // Assuming ASC sorting
                    if ((obj1 != null) && (obj2 != null) && ((obj1 instanceof Integer) && (obj2 instanceof Integer))) {
                        if ((Integer) obj1 > (Integer) obj2) {
                            return 1;
                        } else if ((Integer) obj1 < (Integer) obj2) {
                            return -1;
                        } else {
                            return 0;
                        }
                    } else if ((obj1 != null) && (obj2 != null) && ((obj1 instanceof Double) && (obj2 instanceof Double))) {
                        if ((Double) obj1 > (Double) obj2) {
                            return 1;
                        } else if ((Double) obj1 < (Double) obj2) {
                            return -1;
                        } else {
                            return 0;
                        }
                    } else if ((obj1 != null) && (obj2 != null) && ((obj1 instanceof Long) && (obj2 instanceof Long))) {
                        if ((Long) obj1 > (Long) obj2) {
                            return 1;
                        } else if ((Long) obj1 < (Long) obj2) {
                            return -1;
                        } else {
                            return 0;
                        }
                    } else {
                        obj1 = (obj1 == null) ? "" : obj1;
                        obj2 = (obj2 == null) ? "" : obj2;
                        return (obj1.toString().compareTo(obj2.toString()));
                    }
                }

            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            // Reached only when reflection fails; treating the pair as equal keeps the sort going.
            return 0;
        }
    }

    /**
     * NaN, zero and negative values display as "n/a". Otherwise the fraction is cut off before
     * formatting, so 1234.9 is formatted as 1234 with "B" appended.
     */
    private String formatData(double data) {
        return (Double.isNaN(data) || data <= 0) ? "n/a" : DefaultSnmpNumberRenderer.formatLong((long) data) + "B";
    }

    /**
     * Doubles every single quote so the value stays inside a SQL string literal; a null value
     * stays null.
     */
    private static String escapeSqlLiteral(String value) {
        return (value == null) ? null : value.replace("'", "''");
    }

    /****************************Print API's*************************************/
    public String printVpcUtillTable(DbFilterDO dbFilter, String inverval, int startIdx, int recordSize, String[] columnHeader) throws SanServiceException
    {
        // The trace output reads columnHeader.length, so columnHeader must not be null while trace
        // logging is on.
        if(_Log.isTraceEnabled())
        {
            _Log.info("Inside vPC Utilization printVpcUtillTable");
            _Log.info("startIdx: " + startIdx);
            _Log.info("recordSize: " + recordSize);
            _Log.info("columnHeader.length: " + columnHeader.length);
        }
        
        try {
            // Fetches the same page that getVpcConsistentList returns and hands it to the print
            // generator. A SanServiceException is logged and null is returned instead of
            // rethrowing.
            VpcUtilizationDO[] vpcUtil = VpcUtilizationHandler.getInstance().getVpcConsistentList(dbFilter, inverval, startIdx, recordSize);
            List<VpcUtilizationDO> rstList = Arrays.asList(vpcUtil);
            return(JasperPrintGenerator.getInstance().generatePrintReport("vPC Utilization", columnHeader, getColumnAlignment(), rstList));
        } catch (SanServiceException e) {
            _Log.error(e.getMessage(), e);
            return null;
        }
    }

    /**
     * Keys must equal the header strings exactly; these three columns are right-aligned and all
     * others keep the generator's default.
     */
    private HashMap<String, HorizontalAlign> getColumnAlignment() {
        HashMap<String, HorizontalAlign> columnAlignment = new HashMap<String, HorizontalAlign>();
        columnAlignment.put("Capacity", HorizontalAlign.RIGHT);
        columnAlignment.put("Avg. Rx/sec", HorizontalAlign.RIGHT);
        columnAlignment.put("Avg. Tx/sec", HorizontalAlign.RIGHT);
        return columnAlignment;
    }
    
    /**
     * Builds the same page as the print method and hands it to the Excel generator. Header entries
     * 10 and 18 of the caller's array are overwritten in place, so the array needs at least 19
     * elements. The caller also sees the changed entries afterwards.
     */
    public String exportVpcUtilTable(DbFilterDO dbFilter, String inverval, int startIdx, int recordSize, String[] columnHeader) throws SanServiceException
    {
        if(_Log.isTraceEnabled())
        {
            _Log.info("Inside vPC Utilization exportVpcUtillTable");
            _Log.info("startIdx: " + startIdx);
            _Log.info("recordSize: " + recordSize);
            _Log.info("columnHeader.length: " + columnHeader.length);
        }
        
        try {
            VpcUtilizationDO[] vpcUtil = VpcUtilizationHandler.getInstance().getVpcConsistentList(dbFilter, inverval, startIdx, recordSize);
            List<VpcUtilizationDO> rstList = Arrays.asList(vpcUtil);
            columnHeader[10] = "null" + ":null:null";
            columnHeader[18] = "null" + ":null:null";
            return(JasperPrintGenerator.getInstance().generateExcelReport("vPC Utilization", columnHeader,  getColumnAlignment(), rstList));
        } catch (SanServiceException e) {
            _Log.error(e.getMessage(), e);
            return null;
        }
    }    
    /**************** Chart Draw Functions****************************************/
    public double[][] getPmChartData(String rrdFile, int pmType, int lanId, int interval) throws SanServiceException
    {
        try
        {
            // A null rrdFile raises InvalidArgumentException, which the catch below handles at
            // once, so the method returns null.
            if (rrdFile == null) {
                throw(new InvalidArgumentException());
            }
    
            // Finds the PM interface for the LAN id through ClusterProcessor and hands the chart
            // request to it unchanged.
            PMRif pmRif = ClusterProcessor.getInstance().getPMByPK(new LanPK(lanId));
            return(pmRif.getPmChartData(rrdFile, pmType, interval));
        }
        catch(InvalidArgumentException e){
            _Log.error("SanWS caught exception in getPmChartData():", e);
        }
        catch(Throwable e)
        {
            // Any other Throwable, including a failed lookup, is also logged and turns into a null
            // result.
            _Log.error("SanWS caught exception in getPmChartData():", e);
        }
        
        return(null);
    }

    /**
     * Loads server properties, then runs the unsorted 24-hour consistent-vPC query with no
     * pagination and prints how many rows it returned.
     */
    public static void main(String[] args) throws Exception
    {
        GenUtil.loadServerProperties(null);
        DbFilterDO dbFilter = new DbFilterDO(-1L, -1L, "Name", "DESC");
        dbFilter.setSortField("");
        
        System.out.println("*********get storage ************ :");
        List<VpcUtilizationDO> list = VpcUtilizationHandler.getInstance().getAllVpcs(dbFilter, "24 Hours", "", "", 0);
        System.out.println(list.size());
        
    }    
}
