package com.cisco.dcbu.sm.server.web.dashboard;

import com.cisco.dcbu.jaxws.san.wo.PerformanceSummaryDO;
import com.cisco.dcbu.jaxws.san.wo.PerformanceSummaryItemDO;
import com.cisco.dcbu.jaxws.wo.CredentialDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.lib.jnm.DefaultSnmpNumberRenderer;
import com.cisco.dcbu.sm.common.model.ZoneBase;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.VsanImpl;
import com.cisco.dcbu.sm.server.web.inventory.EndDeviceHandler;
import com.cisco.dcbu.sm.server.web.inventory.EndDeviceStatHandler;
import com.cisco.dcbu.sm.server.web.inventory.FlowStatHandler;
import com.cisco.dcbu.sm.server.web.inventory.IslHandler;
import com.cisco.dcbu.sm.server.web.inventory.IslStatHandler;
import com.cisco.dcbu.sm.server.web.inventory.NpvLinkHandler;
import com.cisco.dcbu.sm.server.web.inventory.NpvLinkStatHandler;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import org.apache.log4j.Logger;

public class PerformanceSummaryHandler {
    private static PerformanceSummaryHandler _Instance = null;
    private static Timestamp LAST_UPDATE_TIME = null;

    private long _vsan = -1;
    private long _dbFid = -1;
    private boolean _isGroup = false;
    double _totalErrors = 0;
    double _totalDiscards = 0;
    double _totalThroughput = 0;
    double _totalUtilization = 0;
    private int _totalRows = 0;

    public static String ntDelimiters = System.getProperty("web.performance.networkThroughput.delimitingValues", "10,20,40,60,100");
    public static int[] ntDelimiter = {10,20,40,60,100};

    private static String[] netThroughLabels = {
        "0-10 MB/s", "10-20 MB/s", "20-40 MB/s", "40-60 MB/s",  "60-100 MB/s", ">=100 MB/s"
    };

    private static String[] barNetThroughLabels = {
        "zerototen", "tentotwenty", "twentytofourty", "fourtytosixty",  "sixtytohundred", "hundredtoinf"
    };

    public static int[] islDelimiter = {50,100,200,500,1000};

    private static String[] islThroughLabels = {
        "0-50 MB/s", "50-100 MB/s", "100-200 MB/s", "200-500 MB/s",  "500-1000 MB/s", ">=1 GB/s"
    };

    private static String[] barNetThroughISLLabels = {
        "zerotofifty", "fiftytohundred", "hundredtotwohundred", "twohundredtofivehundred",  "fivehundredtothousand", "thousandtoinf"
    };

    private static String[] linkUtilLabels = {
        "0-9%", "10-19%", "20-39%", "40-59%",  "60-79%", "80-100%"
    };

    private static String[] barLinkUtilLabels = {
        "zerototen", "tentotwenty", "twentytofourty", "fourtytosixty",  "sixtytoeighty", "eightytohundred"
    };

    private Logger _Log = Logger.getLogger("fms");

    public static PerformanceSummaryHandler getInstance() {
        if (_Instance == null) {
            _Instance = new PerformanceSummaryHandler();
        }
        return _Instance;
    }

    private PerformanceSummaryHandler() {

    }

    /**
     * Gets the Performance Summary.
     * @param cred
     * @param dbFilter
     * @return
     */
    public PerformanceSummaryDO getPerformanceSummary(CredentialDO cred, DbFilterDO dbFilter) {
        PerformanceSummaryDO psdo = new PerformanceSummaryDO();

        psdo.setDataSource(dbFilter.getFilterStr());

        if (dbFilter.getFabricDbId() == -3) {
            dbFilter.setFabricDbId(-1);
        }

        _isGroup = dbFilter.isGroup();
        _dbFid = dbFilter.getFabricDbId();
        _vsan = dbFilter.getVsanDbId();
        _isGroup = dbFilter.isGroup();

        Connection con = null;
        try {
            con = ConnectionManager.getConnection();

            psdo.setPmIsRunning(isPmRunning(con, dbFilter));

            String[] delimiters = ntDelimiters.split(",");
            try {
                for ( int i = 0; i < 5; i++ )
                    ntDelimiter[i] = Integer.parseInt(delimiters[i].trim());
            }
            catch (NumberFormatException e) {
                ntDelimiter = new int[] {10, 20, 40, 60, 100};
            }
            catch (Exception ex) {
                ntDelimiter = new int[] {10, 20, 40, 60, 100};
            }
            Arrays.sort(ntDelimiter);

            _totalErrors = 0;
            _totalDiscards = 0;
            _totalThroughput = 0;
            _totalUtilization = 0;
            ArrayList<String> chartData = getDashBoardData(con, psdo, cred);

            // format strings for display
            String throughputText = DefaultSnmpNumberRenderer.formatLong((long) _totalThroughput);
            String utilText = Math.round(_totalUtilization/_totalRows) + "";

            String displayThroughput  = throughputText + "B/s";
            String displayUtilization = "Link Utilization = " + utilText + "% (Rx + Tx)/(2 x Speed)";

            String data = "<document>\n";

            for (String s: chartData) {
                data += s;
            }

            data += "  </document>\n";

            psdo.setTotalErrors(DefaultSnmpNumberRenderer.formatLong((long) _totalErrors));
            psdo.setTotalDiscards(DefaultSnmpNumberRenderer.formatLong((long) _totalDiscards));
            psdo.setTotalThroughput(DefaultSnmpNumberRenderer.formatLong((long) _totalThroughput) + "B/s");
            psdo.setTotalUtilization((long) _totalUtilization + "%");

            psdo.setDisplayNetworkThroughput(displayThroughput);
            psdo.setDisplayLinkUtilization(displayUtilization);

            psdo.setData(data);

            int monitoredEndDevices = 0;
            int totalEndDevices = 0;
            int monitoredIsls = 0;
            int totalIsls = 0;

            if (dbFilter.getNetworkType().equals("Data Center") || dbFilter.getNetworkType().equals("SAN"))  {

                monitoredEndDevices = EndDeviceStatHandler.getInstance().getEndDeviceStatDataLength(dbFilter, "All Ports", "24 Hours");
                totalEndDevices = EndDeviceHandler.getInstance().getEndDevicesDataLength(dbFilter, "All", "All");
            }

            try {
                dbFilter.setSortField("Name");
                dbFilter.setSortType("ASC");

                totalIsls = IslHandler.getInstance().getIslDataLength(dbFilter, "All");
                totalIsls += NpvLinkHandler.getInstance().getDataLength(dbFilter, "All");

                monitoredIsls = IslStatHandler.getInstance().getIslStatDataLength(dbFilter, "24 Hours");

                monitoredIsls += NpvLinkStatHandler.getInstance().getNpvLinkStatDataLength(dbFilter, "24 Hours");

            }
            catch (Throwable e) {
                // swallow it...
            }

            psdo.setMonitoredEndDevices(monitoredEndDevices);
            psdo.setTotalEndDevices(totalEndDevices);
            psdo.setMonitoredISLs(monitoredIsls);
            psdo.setTotalISLs(totalIsls);

            if (dbFilter.getSortField() == null || dbFilter.getSortField().length() == 0 ) {
                dbFilter.setSortField("totalRxTxStr");
            }

            int flows = FlowStatHandler.getInstance().getFlowStatDataLength(dbFilter, "24 Hours");
            psdo.setFlows(flows);

            int zones = getZoneSize(dbFilter);
            psdo.setZones(zones);

        }
        catch (Exception ex) {
            _Log.warn("Exception getting performance chart data", ex);
        }
        finally {
            DbUtil.close(con);
        }

        return psdo;
    }


    /**
     * Gets XML chart data that includes "rows".
     * @param con
     * @param psdo
     * @param credentials
     * @return ArrayList of chart rows
     * @throws Exception
     */
    public ArrayList<String> getDashBoardData(Connection con, PerformanceSummaryDO psdo, CredentialDO credentials) throws Exception{
        ArrayList<String> chartData = new ArrayList<String>();
        ArrayList<PerformanceSummaryItemDO> throughputISL = new ArrayList<PerformanceSummaryItemDO>();
        ArrayList<PerformanceSummaryItemDO> throughputHost = new ArrayList<PerformanceSummaryItemDO>();
        ArrayList<PerformanceSummaryItemDO> throughputStorage = new ArrayList<PerformanceSummaryItemDO>();
        ArrayList<PerformanceSummaryItemDO> utilISL = new ArrayList<PerformanceSummaryItemDO>();
        ArrayList<PerformanceSummaryItemDO> utilHost = new ArrayList<PerformanceSummaryItemDO>();
        ArrayList<PerformanceSummaryItemDO> utilStorage = new ArrayList<PerformanceSummaryItemDO>();

        // initiate variables
        _totalErrors = 0;
        _totalDiscards = 0;
        _totalThroughput = 0;
        _totalUtilization = 0;
        _totalRows = 0;
        LAST_UPDATE_TIME = new Timestamp(0);

        // HOST rows
        ArrayList hostPerf = getPerformanceData(con, credentials, 3, ntDelimiter);
        // STORAGE
        ArrayList storagePerf = getPerformanceData(con, credentials, 4, ntDelimiter);
        // ISL
        ArrayList islPerf = getPerformanceData(con, credentials, 1, islDelimiter);

        // Throughput chart
        if (hostPerf.size() > 0){
            String ntHostUrl = "context+hostUrl&linkUtilization=All&throughput=";
            String ntHost = "<Chart type=\"Hosts\" name =\"Network Throughput\" url=\"" + ntHostUrl + "\">\n";
            int[] throughputValues = (int[])hostPerf.get(0);
            for (int i=0; i<throughputValues.length; i++){
                ntHost += "    <row>\n";
                ntHost += "        <Type>" + netThroughLabels[i] + "</Type>\n";
                ntHost += "        <Value>" + throughputValues[i] + "</Value>\n";
                ntHost += "    </row>\n";

                PerformanceSummaryItemDO item = new PerformanceSummaryItemDO();
                item.setName(netThroughLabels[i]);
                item.setValue(throughputValues[i]);
                throughputHost.add(item);
            }
            ntHost += "</Chart>";
            chartData.add(ntHost);

            String luHostUrl = "context+hostUrl&throughput=All&linkUtilization=";
            String luHost = "<Chart type=\"Hosts\" name =\"Link Utilization\" url=\"" + luHostUrl + "\">\n";
            int[] utilValues = (int[])hostPerf.get(1);
            for (int i=0; i<utilValues.length; i++){
                luHost += "    <row>\n";
                luHost += "        <Type>" + linkUtilLabels[i] + "</Type>\n";
                luHost += "        <Value>" + utilValues[i] + "</Value>\n";
                luHost += "    </row>\n";

                PerformanceSummaryItemDO item = new PerformanceSummaryItemDO();
                item.setName(linkUtilLabels[i]);
                item.setValue(utilValues[i]);
                utilHost.add(item);
            }
            luHost += "</Chart>";
            chartData.add(luHost);
        }

        if (storagePerf.size() > 0){
            String ntStorageUrl = "context+storageUrl&linkUtilization=All&throughput=";
            String ntStorage = "<Chart type=\"Storage\" name =\"Network Throughput\" url=\"" + ntStorageUrl + "\">\n";
            int[] throughputValues = (int[])storagePerf.get(0);
            for (int i=0; i<throughputValues.length; i++){
                ntStorage += "    <row>\n";
                ntStorage += "        <Type>" + netThroughLabels[i] + "</Type>\n";
                ntStorage += "        <Value>" + throughputValues[i] + "</Value>\n";
                ntStorage += "    </row>\n";

                PerformanceSummaryItemDO item = new PerformanceSummaryItemDO();
                item.setName(netThroughLabels[i]);
                item.setValue(throughputValues[i]);
                throughputStorage.add(item);
            }
            ntStorage += "</Chart>";
            chartData.add(ntStorage);

            String luStorageUrl = "context+storageUrl&throughput=All&linkUtilization=";
            String luStorage = "<Chart type=\"Storage\" name =\"Link Utilization\" url=\"" + luStorageUrl + "\">\n";
            int[] utilValues = (int[])storagePerf.get(1);
            for (int i=0; i<utilValues.length; i++){
                luStorage += "    <row>\n";
                luStorage += "        <Type>" + linkUtilLabels[i] + "</Type>\n";
                luStorage += "        <Value>" + utilValues[i] + "</Value>\n";
                luStorage += "    </row>\n";

                PerformanceSummaryItemDO item = new PerformanceSummaryItemDO();
                item.setName(linkUtilLabels[i]);
                item.setValue(utilValues[i]);
                utilStorage.add(item);
            }
            luStorage += "</Chart>";
            chartData.add(luStorage);
        }

        if (islPerf.size() >0){
            String ntIslUrl = "context+IslUrl&linkUtilization=All&throughput=";
            String ntIsl = "<Chart type=\"Isl\" name =\"Network Throughput\" url=\"" + ntIslUrl + "\">\n";
            int[] throughputValues = (int[])islPerf.get(0);
            for (int i=0; i<throughputValues.length; i++){
                ntIsl += "    <row>\n";
                ntIsl += "        <Type>" + islThroughLabels[i] + "</Type>\n";
                ntIsl += "        <Value>" + throughputValues[i] + "</Value>\n";
                ntIsl += "    </row>\n";

                PerformanceSummaryItemDO item = new PerformanceSummaryItemDO();
                item.setName(islThroughLabels[i]);
                item.setValue(throughputValues[i]);
                throughputISL.add(item);
            }
            ntIsl += "</Chart>";
            chartData.add(ntIsl);

            String luIslUrl = "context+IslUrl&throughput=All&linkUtilization=";
            String luIsl = "<Chart type=\"Isl\" name =\"Link Utilization\" url=\"" + luIslUrl + "\">\n";
            int[] utilValues = (int[])islPerf.get(1);
            for (int i=0; i<utilValues.length; i++){
                luIsl += "    <row>\n";
                luIsl += "        <Type>" + linkUtilLabels[i] + "</Type>\n";
                luIsl += "        <Value>" + utilValues[i] + "</Value>\n";
                luIsl += "    </row>\n";

                PerformanceSummaryItemDO item = new PerformanceSummaryItemDO();
                item.setName(linkUtilLabels[i]);
                item.setValue(utilValues[i]);
                utilISL.add(item);
            }
            luIsl += "</Chart>";
            chartData.add(luIsl);
        }

        // **********************************************************************
        // XML Bar Chart
        // **********************************************************************

        chartData.add("<Chart>\n");
        // HOST rows
        if (hostPerf.size() > 0){
            String normalNtHost = "<row>\n";
            normalNtHost += "  <SnapDate>Hosts%</SnapDate>\n";
            int[] throughputValues = (int[])hostPerf.get(0);
            long totalNtHost = 0;
            for (int i=0; i<throughputValues.length; i++){
                totalNtHost += throughputValues[i];
            }

            // find index of highest range
            int highestRange = 0;

            for (int i=0; i<throughputValues.length; i++){
                if (throughputValues[i] >= throughputValues[highestRange]){
                    highestRange = i;
                }
            }

            // calculate total percentage
            double percentTotal = 0;
            for (int i=0; i<throughputValues.length; i++){
                percentTotal += percentize(throughputValues[i], totalNtHost, 0, false);
            }
            double percentDelta = 100 - percentTotal;

            // it will update the highest range value by delta percentage
            for (int i=0; i<throughputValues.length; i++){
                normalNtHost += "  <" + barNetThroughLabels[i] + ">" +
                        percentize(throughputValues[i], totalNtHost, percentDelta, i==highestRange) +
                        "</" + barNetThroughLabels[i] + ">\n";
            }
            normalNtHost += "</row>\n";
            chartData.add(normalNtHost);

            String luHost = "<row>\n";
            luHost += "  <SnapDate>Hosts - Link Utilization</SnapDate>\n";
            int[] utilValues = (int[])hostPerf.get(1);
            for (int i=0; i<utilValues.length; i++){
                luHost += "  <" + barLinkUtilLabels[i] + ">" + throughputValues[i] +
                "</" + barLinkUtilLabels[i] + ">\n";
            }
            luHost += "</row>";
        }

        // STORAGE rows
        if (storagePerf.size() > 0){
            String normalNtStorage = "<row>\n";
            normalNtStorage += "  <SnapDate>Storage%</SnapDate>\n";
            int[] throughputValues = (int[])storagePerf.get(0);
            long totalNtStorage = 0;
            for (int i=0; i<throughputValues.length; i++){
                totalNtStorage += throughputValues[i];
            }

            // find index of highest range
            int highestRange = 0;

            for (int i=0; i<throughputValues.length; i++){
                if (throughputValues[i] >= throughputValues[highestRange]){
                    highestRange = i;
                }
            }

            // calculate total percentage
            double percentTotal = 0;
            for (int i=0; i<throughputValues.length; i++){
                percentTotal += percentize(throughputValues[i], totalNtStorage, 0, false);
            }
            double percentDelta = 100 - percentTotal;

            // it will update the highest range value by delta percentage
            for (int i=0; i<throughputValues.length; i++){
                normalNtStorage += "  <" + barNetThroughLabels[i] + ">" +
                        percentize(throughputValues[i], totalNtStorage, percentDelta, i==highestRange) +
                        "</" + barNetThroughLabels[i] + ">\n";
            }
            normalNtStorage += "</row>\n";
            chartData.add(normalNtStorage);

            String luStorage = "<row>\n";
            luStorage += "  <SnapDate>Storage - Link Utilization</SnapDate>\n";
            int[] utilValues = (int[])storagePerf.get(1);
            for (int i=0; i<utilValues.length; i++){
                luStorage += "  <" + barLinkUtilLabels[i] + ">" + throughputValues[i] +
                "</" + barLinkUtilLabels[i] + ">\n";
            }
            luStorage += "</row>\n";
        }

        // ISL rows
        if (islPerf.size() >0){
            String normalNtIsl = "<row>\n";
            normalNtIsl += "  <SnapDate>ISL%</SnapDate>\n";
            int[] throughputValues = (int[])islPerf.get(0);
            long totalNtISL = 0;
            for (int i=0; i<throughputValues.length; i++){
                totalNtISL += throughputValues[i];
            }

            // find index of highest range
            int highestRange = 0;

            for (int i=0; i<throughputValues.length; i++){
                if (throughputValues[i] >= throughputValues[highestRange]){
                    highestRange = i;
                }
            }

            // calculate total percentage
            double percentTotal = 0;
            for (int i=0; i<throughputValues.length; i++){
                percentTotal += percentize(throughputValues[i], totalNtISL, 0, false);
            }
            double percentDelta = 100 - percentTotal;

            // it will update the highest range value by delta percentage
            for (int i=0; i<throughputValues.length; i++){
                normalNtIsl += "  <" + barNetThroughISLLabels[i] + ">" +
                        percentize(throughputValues[i], totalNtISL, percentDelta, i==highestRange) +
                        "</" + barNetThroughISLLabels[i] + ">\n";
            }
            normalNtIsl += "</row>\n";
            chartData.add(normalNtIsl);

            String luIsl = "<row>\n";
            luIsl += "  <SnapDate>ISL - Link Utilization</SnapDate>\n";
            int[] utilValues = (int[])islPerf.get(1);
            for (int i=0; i<utilValues.length; i++){
                luIsl += "  <" + barLinkUtilLabels[i] + ">" + throughputValues[i] +
                "</" + barLinkUtilLabels[i] + ">\n";
            }
            luIsl += "</row>\n";
        }
        chartData.add("</Chart>\n");
        // **********************************************************************

        psdo.setThroughputISL(throughputISL.toArray(new PerformanceSummaryItemDO[throughputISL.size()]));

        psdo.setThroughputHost(throughputHost.toArray(new PerformanceSummaryItemDO[throughputHost.size()]));
        psdo.setThroughputStorage(throughputStorage.toArray(new PerformanceSummaryItemDO[throughputStorage.size()]));
        psdo.setUtilISL(utilISL.toArray(new PerformanceSummaryItemDO[utilISL.size()]));
        psdo.setUtilHost(utilHost.toArray(new PerformanceSummaryItemDO[utilHost.size()]));
        psdo.setUtilStorage(utilStorage.toArray(new PerformanceSummaryItemDO[utilStorage.size()]));

        return chartData;

    }

    // Convert long value to percentage
    private double percentize(long value, long total, double percentDelta, boolean highestRange){
        if (total == 0) return 0;
        DecimalFormat twoDForm = new DecimalFormat("#.##");
        if (highestRange) return Double.valueOf(twoDForm.format((value * Double.valueOf(100))/total+percentDelta));
        return Double.valueOf(twoDForm.format((value * Double.valueOf(100))/total));
    }


    /**
     * Gets ISL, Host or Storage throughput and link utilization counts.
     * @param con
     * @param credentials
     * @param type 1 = ISL, 3 = Host, 4 = Storage
     * @param delimiter throughput range limits in MB/s
     * @return ArrayList
     * @throws Exception
     */
    public ArrayList getPerformanceData(Connection con, CredentialDO credentials, int type, int[] delimiter) throws Exception {
        ArrayList list = new ArrayList();

        // throughput counts per range of delimiter
        int[] dataCount = {0, 0, 0, 0, 0, 0};
        // 0-10% link utilization, 10-20% link utilization, ..., 80%-100% link utilization
        int[] utilCount = {0, 0, 0, 0, 0, 0};

        if ( credentials == null )
        {
            list.add(dataCount);
            list.add(utilCount);
            return list;
        }

        if (!SQLLoader.canExecute()) {
            list.add(dataCount);
            list.add(utilCount);
            return list;
        }

        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            String sql = null;
            String prefix = "DashboardAction.";
            switch (type) {
                case 1:
                    prefix = prefix + "ISL_";
                    break;
                case 3:
                    prefix = prefix + "HOST_";
                    break;
                case 4:
                    prefix = prefix + "STORAGE_";
                    break;
                default:
                    break;
            }
            if (_vsan != -1)
            {
                prefix = prefix + "VSAN_";
            } else if (_dbFid >= 0) {
                if (_isGroup) {
                    prefix = prefix + "GROUP_";
                } else {
                    prefix = prefix + "FABRIC_";
                }
            } else {
                prefix = prefix + "";
            }

            prefix = prefix + "STMT";

            if (_vsan != -1)
            {
                sql = SQLLoader.getSql(prefix);
                stmt = con.prepareStatement(sql);
                stmt.setLong(1, _dbFid);
                stmt.setLong(2, _vsan);
            }
            else if (_dbFid >= 0) {

                sql = SQLLoader.getSql(prefix);
                stmt = con.prepareStatement(sql);
                if (_isGroup) {
                    stmt.setLong(1, _dbFid);
                } else {
                    stmt.setLong(1, _dbFid);
                }
            } else {
                sql = SQLLoader.getSql(prefix);
                stmt = con.prepareStatement(sql);
            }

            long MB = 1000*1000L;

            rs = SQLLoader.execute(stmt);
            Hashtable ht = new Hashtable();

            while (rs.next()) {
                long islId = -1;

                Double rxTx = PersistentHelper.getHelper().getPmDouble(rs, 1);
                // speed column is scaled down by 10
                long speed = (rs.getLong(2))/10;
                Double errors = PersistentHelper.getHelper().getPmDouble(rs, 3);
                Double discards = PersistentHelper.getHelper().getPmDouble(rs, 4);
                Timestamp updateTime = rs.getTimestamp(5);

                if ( updateTime != null ) {
                    if (updateTime.after(LAST_UPDATE_TIME)) {
                        LAST_UPDATE_TIME = updateTime;
                    }
                }

                if ( rxTx.isNaN() )
                    rxTx = new Double(0.0);
                if ( errors.isNaN() )
                    errors = new Double(0.0);
                if ( discards.isNaN() )
                    discards = new Double(0.0);

                double throughput = rxTx.doubleValue();
                double utilization = throughput / (2*speed);

                if ( Double.isNaN(utilization) || speed < 1 )
                    utilization = 0.0;

                throughput = Math.round(throughput);
                utilization *= 100;
                utilization = (long) utilization;


                if (type == 1) {
                    islId = rs.getLong(6);

                    if (isCounted(ht, islId)) {
                        continue;
                    } else {
                        ht.put(islId + "", new Long(islId));
                        _totalThroughput += throughput;
                        _totalUtilization += utilization;
                        _totalRows++;
                    }
                } else {
                    _totalThroughput += throughput;
                    _totalUtilization += utilization;
                    _totalRows++;
                }

                _totalThroughput = Math.round(_totalThroughput);
                _totalUtilization = Math.round(_totalUtilization);

                if (throughput >= delimiter[4]*MB) {
                    dataCount[5]++;
                } else if (throughput >= (delimiter[3]*MB) && throughput < (delimiter[4]*MB)) {
                    dataCount[4]++;
                } else if (throughput >= (delimiter[2]*MB) && throughput < (delimiter[3]*MB)) {
                    dataCount[3]++;
                } else if (throughput >= (delimiter[1]*MB) && throughput < (delimiter[2]*MB)) {
                    dataCount[2]++;
                } else if (throughput >= (delimiter[0]*MB) && throughput < (delimiter[1]*MB)) {
                    dataCount[1]++;
                } else {
                    dataCount[0]++;
                }

                if ( utilization >= 80 ) {
                    utilCount[5]++;
                } else if ( utilization >= 60 && utilization < 80 ) {
                    utilCount[4]++;
                } else if ( utilization >= 40 && utilization < 60 ) {
                    utilCount[3]++;
                } else if ( utilization >= 20 && utilization < 40 ) {
                    utilCount[2]++;
                } else if ( utilization >= 10 && utilization < 20 ) {
                    utilCount[1]++;
                } else {
                    utilCount[0]++;
                }
            }

        }
        catch (SQLException ex) {
            _Log.error("SQL Error in PerformanceSummaryHandler ", ex);
        }
        finally {
            DbUtil.close(rs);
            DbUtil.close(stmt);
        }

        list.add(dataCount);
        list.add(utilCount);

        return list;
    }

    // Hashtable contains LinkId, if not found then it returns false
    private boolean isCounted(Hashtable ht, long id) {
        Object obj = ht.get(id+"");
        return (obj != null);
    }

    private int getIslCount(Connection con, DbFilterDO dbFilter) {
        PreparedStatement stmt = null;
        String sql = null;
        ResultSet rs = null;
        int totalCount = 0;
        long dbid = dbFilter.getFabricDbId();

        try {
            if ( dbid >= 0) {
                sql = SQLLoader.getSql("DashboardFlex.COUNT_ISL_FABRIC_STMT");
                stmt = con.prepareStatement(sql);
                stmt.setLong(1, dbid);
            }
            else {
                sql = SQLLoader.getSqlWithoutLicensingCheck("DashboardFlex.COUNT_ISL_STMT");
                stmt = con.prepareStatement(sql);
            }
            rs = SQLLoader.execute(stmt);
            if ( rs.next() )
                totalCount = rs.getInt(1);
        }
        catch (SQLException ex) {
            _Log.error("Exception in PerformanceSummaryHandler.getISLs ", ex);
        }
        finally {
            DbUtil.close(rs);
            DbUtil.close(stmt);
        }

        return totalCount;
    }

    private int getEthIslCount(Connection con, DbFilterDO dbFilter) {
        PreparedStatement stmt = null;
        String sql = null;
        ResultSet rs = null;
        int regularCount = 0;

        try {
            sql = SQLLoader.getSql("SummaryAction.LAN_ISL_REGULAR_STMT");
            stmt = con.prepareStatement(sql);
            rs = SQLLoader.execute(stmt);
            if ( rs.next() )
                regularCount = rs.getInt(1);
        }
        catch (SQLException ex) {
            _Log.error("Exception in PerformanceSummaryHandler.getEthIslCount ", ex);
        }
        finally {
            DbUtil.close(rs);
            DbUtil.close(stmt);
        }

        return regularCount;
    }


    public int getZoneSize(DbFilterDO dbFilter) {
        int numberZones = 0;

        FabricImpl[] fabricList = SanManager.getInstance().getFabrics();

        for (FabricImpl fImpl: fabricList) {
            VsanImpl[] vsanList = fImpl.getVsans();

            for (VsanImpl vImpl: vsanList) {
                ZoneBase[] zoneList = vImpl.getEnforcedZones();

                if (zoneList != null) {
                    numberZones += zoneList.length;
                    for (ZoneBase z : zoneList) {
                        _Log.debug("Vsan " + vImpl.getName() + " zone " + z.getName());
                    }
                }
            }
            List<ZoneBase> ivrZoneList = fImpl.getAllIvrEnforcedZones();

            if (ivrZoneList != null) {
                numberZones += ivrZoneList.size();
                for (ZoneBase z : ivrZoneList) {
                    _Log.debug("ivr zone " + z.getName());
                }
            }
        }
        return  numberZones;
    }

    boolean isPmRunning(Connection con, DbFilterDO dbFilter) {
        _Log.debug("isPMRunning?");

        boolean found = false;
        PreparedStatement stmt = null;
        String sql = null;
        ResultSet rs = null;

        try {
            if ( dbFilter.getFabricDbId() > 0) {
                sql = SQLLoader.getSql("DashboardFlex.PM_STATUS_FABRIC_STMT");
            }
            else {
                sql = SQLLoader.getSql("DashboardFlex.PM_STATUS_STMT");
            }

            stmt = con.prepareStatement(sql);

            if ( dbFilter.getFabricDbId() > 0) {
                stmt.setLong(1, dbFilter.getFabricDbId());
            }

            rs = SQLLoader.execute(stmt);
            while ( rs.next() ) {
                found = true;
                boolean isl = rs.getBoolean(1);
                boolean host = rs.getBoolean(2);
                boolean storage = rs.getBoolean(3);
                Timestamp lastUpdated = rs.getTimestamp(4);
                _Log.debug("Dashboard.PM status query mon isl=" + isl + " mon host=" + host + " mon stor=" + storage + "lastUpdated=" + lastUpdated);
            }

        }
        catch (SQLException ex) {
            _Log.error("Exception in PerformanceSummaryHandler.getEthIslCount ", ex);
        }
        finally {
            DbUtil.close(rs);
            DbUtil.close(stmt);
        }

        return found;

    }

}
