package com.cisco.dcbu.sm.server.analysis;

import com.cisco.dcbu.jaxws.wo.DBEntryDO;
import com.cisco.dcbu.jaxws.wo.DBRowDO;
import com.cisco.dcbu.jaxws.wo.SlowDrainFilterDO;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.web.ClusterProcessor;
import com.cisco.dcbu.sm.server.web.util.WebUtil;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

/**
 * Keeps the slow drain port diagnostic of each fabric, keyed by fabric id.
 */
public class PortDiagnosticFactory {

    /**
     * Created lazily on the first getInstance call and kept for the life of the class, so every
     * caller shares one map of fabrics.
     */
    private static PortDiagnosticFactory _Instance = null;
    /**
     * Keys are the fabric id written as a decimal string (fid + ""). Every lookup must build the
     * key the same way, and getSlowDrainJobs parses it back with Integer.parseInt.
     */
    protected Map<String, PortDiagnostic> _PortDiagMap = null;
    static final int TIMER_PERIOD = 1000 * 60 * 60;    // 1 hours in milliseconds
    public Logger _Logger = Logger.getLogger("fms.portDiagnostic");

    /**
     * Singleton pattern
     */
    private PortDiagnosticFactory() {

        // ConcurrentHashMap lets the job list and dump iterate while another request adds a
        // fabric, without a ConcurrentModificationException.
        _PortDiagMap = new ConcurrentHashMap<String, PortDiagnostic>();
    }

    public static PortDiagnosticFactory getInstance() {
        if (_Instance == null) {
            _Instance = new PortDiagnosticFactory();
        }
        return _Instance;
    }

    public static void main(String args[]) {
    }

    /**
     * Called when client wants to start gathering the slow drain data
     * 
     * @param fid
     * @param sessionId
     * @param intv collection interval in seconds
     * @return int - it will return -1 if still in the middle of collecting data, 0 if everything is fine.
     */
    public int collectData(int fid, String sessionId, int intv) {

        int status = 0;
        // Fabric 12 gives the key "12".
        String key = fid + "";

        // The first request for a fabric creates its diagnostic. Later requests reuse it, so the
        // last result stays readable after collection ends.
        PortDiagnostic valueObj = _PortDiagMap.get(key);
        if (valueObj == null) {
            valueObj = new PortDiagnostic();
            _PortDiagMap.put(key, valueObj);
        }
        else {
            // Check if it is in the middle of collecting data
            if (valueObj.isCollecting()) {
                return -1;
            }
        }

        valueObj.collectData(fid, intv);

        // Times are stamped after collection is started. The end time is the planned end: intv 300
        // gives start + 300000 ms. The long multiplier keeps large intervals from overflowing int.
        valueObj.setStartTime(System.currentTimeMillis());
        valueObj.setEndTime(System.currentTimeMillis() + (intv * 1000L));

        return status;
    }

    /**
     * Retrieve the chart data after user choose a particular chart type such as slow drained flows
     * 
     * @param fid
     * @param key
     * @param sessionId
     * @return DBEntryDO - the chart data, or null if the fabric has no port diagnostic.
     */

    public DBEntryDO getChartData(int fid, String key, String sessionId) {

        PortDiagnostic valueObj = _PortDiagMap.get(fid + "");
        if (valueObj == null) {
            _Logger.warn("Can not find the port Diagnostic.");
            return null;
        }
        return valueObj.getChartData(key);

    }

    /**
     * 
     * User press stop collect button on the client to stop gathering the slow drain data.
     * 
     * @param fid
     * @param sessionId
     * @return DBEntryDO - the result of stopping, or null if the fabric has no port diagnostic.
     */
    public DBEntryDO stopCollect(int fid, String sessionId) {
        PortDiagnostic valueObj = _PortDiagMap.get(fid + "");
        if (valueObj == null) {
            _Logger.warn("Can not find the port Diagnostic.");
            return null;
        }

        // Overwrites the planned end with the moment of the stop, so the job list shows when
        // collection really ended.
        valueObj.setEndTime(System.currentTimeMillis());

        return valueObj.stopCollectOnly(fid);
    }

    public DBEntryDO getSlowDrainData(int fid, String sessionId) {

        PortDiagnostic valueObj = _PortDiagMap.get(fid + "");
        if (valueObj == null) {
            _Logger.warn("Can not find the port Diagnostic.");
            // Unlike the other lookups, a missing fabric gives an entry carrying -1 and a message
            // rather than null.
            return new DBEntryDO(-1, "Can not find the fabric");
        }

        return valueObj.getSlowDrainResult(fid);

    }

    public DBEntryDO getJobStatus() {
        List<String> rstList = getSlowDrainJobs();

        DBEntryDO dbEntry = new DBEntryDO();
        DBRowDO[] rows = new DBRowDO[rstList.size()];

        for (int i = 0; i < rstList.size(); i++) {
            rows[i] = new DBRowDO();
            // Each job string is "fid:status:start:end", for example "12:Collection
            // Finished:1000:301000". It splits into four entries because neither status text
            // contains a colon.
            String rowVlu[] = rstList.get(i).split(":");
            rows[i].setEntry(rowVlu);
        }

        dbEntry.setRow(rows);

        return dbEntry;

    }

    public List<String> getSlowDrainJobs() {

        List<String> rstList = new ArrayList<String>();

        Iterator<Map.Entry<String, PortDiagnostic>> itr = _PortDiagMap.entrySet().iterator();
        while (itr.hasNext()) {
            Map.Entry<String, PortDiagnostic> entry = itr.next();
            int fid = Integer.parseInt(entry.getKey());

            //check if fabric is valid
            if (SanManager.getInstance().findFabric(new FabricPK(fid)) == null)
                continue;

            rstList.add(fid + ":" + (entry.getValue().isCollecting() ? "Collection In Progress" : "Collection Finished")
                    + ":" + entry.getValue().getStartTime() + ":" + entry.getValue().getEndTime());
        }

        return rstList;

    }

    /**
     * Get the latest slow drain data of the fabric
     *
     */
    public DBEntryDO pollSlowDrain(int fid, String sessionId) {
        PortDiagnostic valueObj = _PortDiagMap.get(fid + "");
        if (valueObj == null) {
            _Logger.warn("Can not find the port Diagnostic.");
            return null;
        }

        return valueObj.pollSlowDrain();

    }

    public String exportTable(int fid, int exportType, String[] columnHeader, String sessionId,
            SlowDrainFilterDO sdFilter) {
        PortDiagnostic valueObj = _PortDiagMap.get(fid + "");
        if (valueObj == null) {
            _Logger.warn("Can not find the port Diagnostic.");
            return null;
        }
        String urlPrefix = "";
        try {
            ArrayList<String> webProperties = WebUtil.getWebServerConfig();
            urlPrefix = (Boolean.valueOf(webProperties.get(0)) ? "https" : "http") + "://"
                    + InetAddress.getLocalHost().getHostAddress() + ":" + Integer.parseInt(webProperties.get(1));
        }
        catch (Exception ex) {
            // On any failure the prefix stays empty, and only the path from the diagnostic is
            // returned.
            _Logger.warn(ex.getMessage(), ex);
        }
        return urlPrefix + valueObj.exportTable(fid, exportType, columnHeader, sdFilter);
    }

    public String dump() {
        StringBuilder sb = new StringBuilder("Port Diagnostic--Slow Drain Feature \n");
        sb.append("Num of Fabric in Port Diagnostic: ").append(_PortDiagMap.size());

        if (_PortDiagMap.size() > 0) {
            Iterator<Map.Entry<String, PortDiagnostic>> itr = _PortDiagMap.entrySet().iterator();
            while (itr.hasNext()) {
                Map.Entry<String, PortDiagnostic> itm = itr.next();
                String fid_str = itm.getKey();

                sb.append("\n Fabric fid== " + fid_str + "\n\t");
                PortDiagnostic pd = itm.getValue();
                // Fabrics still collecting are reported by status only, and no partial result is
                // read.
                if (pd.isCollecting()) {
                    sb.append("This Frabic is in the middle of collecting data");
                    continue;
                }

                DBEntryDO entry = pd.getSlowDrainResult(-1);
                String[] columnName = entry.getColumn();
                // Null checks here and below let a result with no columns, rows or row entries
                // still be dumped.
                for (int i = 0; columnName != null && i < columnName.length; i++) {
                    sb.append(columnName[i] + ":");
                }

                sb.append("\n Total row size is: " + entry.getRowSize());
                DBRowDO[] rows = entry.getRows();
                for (int j = 0; rows != null && j < rows.length; j++) {
                    sb.append("\n\t");
                    String[] row = rows[j].getEntry();
                    for (int x = 0; row != null && x < row.length; x++) {
                        sb.append(row[x] + ":");
                    }

                }
            }
        }

        return sb.toString();
    }

}
