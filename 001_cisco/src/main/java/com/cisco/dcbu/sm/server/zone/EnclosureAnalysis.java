/*
 * Builds the enclosure report in two stages. buildReportSynchronously walks the enforced zones of
 * one VSAN and adds one path entry per host and storage port pair, and buildTextReport then folds
 * those entries into one row per enclosure pair. A run goes through a Generator, either on a new
 * thread or on the caller's thread. Whether a run is already going, and any error it recorded, is
 * kept in the inherited report state.
 */
package com.cisco.dcbu.sm.server.zone;

import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.common.model.VsanBase;
import com.cisco.dcbu.sm.common.model.ZoneBase;
import com.cisco.dcbu.sm.common.model.ZoneMemberBase;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.server.analysis.BaseAnalysisReport;
import com.cisco.dcbu.sm.server.analysis.ReportAnalysis;
import com.cisco.dcbu.sm.server.analysis.ReportProgressTracker;
import com.cisco.dcbu.sm.server.model.EnclosureImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.VsanImpl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Enclosure report: which host enclosures can communicate with which storage enclosures
 * through the enforced zones, with the paths (host port to storage port) between them. A path
 * is active when both ports are present and members of the zone's VSAN.
 * Each row of the report is { host enclosure, storage enclosure, number of active paths, active
 * paths, number of inactive paths, inactive paths }.
 */
public class EnclosureAnalysis extends ReportAnalysis {
    public static Logger _Logger = LogManager.getLogger("FM.WebReport");

    /**
     * Created on the first getInstance call and shared afterwards; newInstance bypasses it for a
     * separate analysis.
     */
    protected static ReportAnalysis repInstance = null;

    public static EnclosureAnalysis getInstance() {
        if (repInstance == null)
            repInstance = new EnclosureAnalysis();
        return (EnclosureAnalysis) repInstance;
    }

    public static EnclosureAnalysis newInstance() {
        return new EnclosureAnalysis();
    }

    protected Logger getLogger() {
        return _Logger;
    }

    public void generateReportAsynchronously(int fid, String vPKString, Object[] params, int repType,
            int reportId, long fabricDbID, long vsanDbID) {
        // The report id is stored before the running check, so it changes even when an earlier run
        // makes this call return without starting.
        reptId = reportId;
        _Logger.info("Start Running Enclosure Report Async FID:" + fid + " vsanPK:" + vPKString);
        if (isReportRunning())
            return;
        Generator repGenerator = new Generator(fid, vPKString, params, repType, true, fabricDbID, vsanDbID);
        // The new report state is set up before the thread starts, so the thread never sees the
        // previous run's state.
        initNewReport();
        new Thread(repGenerator).start();
    }

    public ArrayList generateReportSynchronously(int fid, String vPKString, Object[] params, int repType,
            long fabricDbID, long vsanDbID) throws Exception {
        Generator repGenerator = new Generator(fid, vPKString, params, repType, false, fabricDbID, vsanDbID);
        _Logger.info("Start Running Enclosure Report Sync FID:" + fid + " vsanPK:" + vPKString);
        initNewReport();
        repGenerator.run();
        // Runs on the caller's thread; an error the run recorded is rethrown here instead of
        // returning partial data.
        if (isErrorInProcessing())
            throw getErrorException();
        return repGenerator.getThReport().getReportData();
    }

    /**
     * Adds a path entry { host enclosure, storage enclosure, path, active } for each host and
     * storage port of each enforced zone of the VSAN.
     */
    public void buildReportSynchronously(VsanPK vPk, FabricPK fPk, ArrayList reportList, Object[] params,
            ReportProgressTracker prTracker, long fdbId, long vsanDbId) throws Exception {
        FabricImpl fImpl = SanManager.getInstance().findFabric(fPk);
        VsanImpl vImpl = vPk == null ? null : SanManager.getInstance().findVsan(vPk);
        // A null VSAN key, an unknown fabric or an unknown VSAN adds no entries and is not an
        // error.
        if (fImpl == null || vImpl == null)
            return;
        FabricBase fB = fImpl.getFabricBase(null);
        VsanBase vB = (VsanBase) vImpl.getBaseObject();
        ZoneBase[] zones = vB.getEnforcedZones();
        if (zones == null)
            return;
        // Stopping is checked once per zone, so the zone in progress is finished first.
        for (int z = 0; z < zones.length && !isStopped(); z++) {
            prTracker.setStatus("Analyzing Zone " + zones[z]);
            ArrayList<EndPortBase> hosts = new ArrayList<EndPortBase>();
            ArrayList<EndPortBase> storage = new ArrayList<EndPortBase>();
            Array members = zones[z].getMembers();
            for (int i = 0; members != null && i < members.size(); i++) {
                ArrayList eps = ZoneService.getAllEndPortsAndSetStatus(fB, (ZoneMemberBase) members.elementAt(i), vB);
                for (Object o : eps) {
                    EndPortBase ep = (EndPortBase) o;
                    // Ports marked as targets count as storage; every other port counts as a host.
                    if (ep.isTarget())
                        storage.add(ep);
                    else
                        hosts.add(ep);
                }
            }
            // Every host is paired with every storage port of the zone, so a zone with 2 hosts and
            // 3 storage ports adds 6 entries.
            for (EndPortBase h : hosts) {
                for (EndPortBase s : storage) {
                    boolean active = isActive(h, vB) && isActive(s, vB);
                    reportList.add(new Object[] { enclosureName(h), enclosureName(s),
                            h.getPortWwn() + " -> " + s.getPortWwn() + " (VSAN " + vB.getId() + ")",
                            Boolean.valueOf(active) });
                }
            }
        }
    }

    /** Groups the path entries by enclosure pair into the rows of the report. */
    protected ArrayList buildTextReport(ArrayList pathList) {
        // Insertion order is kept, so rows appear in the order their enclosure pair first shows up
        // in the path list.
        Map<String, Object[]> rows = new LinkedHashMap<String, Object[]>();
        for (Object o : pathList) {
            Object[] p = (Object[]) o;
            String key = p[0] + "\n" + p[1];
            Object[] row = rows.get(key);
            if (row == null) {
                row = new Object[] { p[0], p[1], Integer.valueOf(0), new StringBuffer(), Integer.valueOf(0), new StringBuffer() };
                rows.put(key, row);
            }
            // Chooses the column pair: an active path updates the count at index 2 and the text at
            // 3, and an inactive one updates 4 and 5. For example, a first active path sets row[2]
            // to 1 and row[3] to that path.
            int count = ((Boolean) p[3]).booleanValue() ? 2 : 4;
            StringBuffer details = (StringBuffer) row[count + 1];
            // A path already in that text is not counted again, so the same pair found in two
            // zones counts once.
            if (details.indexOf(p[2].toString()) >= 0)
                continue;
            row[count] = Integer.valueOf(((Integer) row[count]).intValue() + 1);
            details.append(details.length() > 0 ? ", " : "").append(p[2]);
        }
        ArrayList report = new ArrayList();
        for (Object[] row : rows.values()) {
            // Turns the buffers into plain strings so the rows hold only immutable values.
            row[3] = row[3].toString();
            row[5] = row[5].toString();
            report.add(row);
        }
        return report;
    }

    private static boolean isActive(EndPortBase ep, VsanBase vB) {
        // A port is active only when it is present and also a member of this VSAN.
        return ep.isPresent() && ep.isMemberOfVsan(vB.getId());
    }

    private static String enclosureName(EndPortBase ep) {
        NameKey nk = ep.getEnclosurePK();
        EnclosureImpl encl = nk == null ? null : SanManager.getInstance().findEnclosureByPK(nk);
        // Falls back to the port WWN when the port has no enclosure key or the key is not found.
        return encl != null ? encl.toString() : ep.getPortWwn().toString();
    }

    class Generator extends RunReportThread {
        final int faId;
        final String vsanPKString;
        final Object[] params;
        final int reportType;
        final long fabricDbID, vsanDbID;

        Generator(int fid, String vsanPKString, Object[] params, int reportType, boolean asynchronous,
                long fabricDbID, long vsanDbID) {
            super(asynchronous);
            this.faId = fid;
            this.vsanPKString = vsanPKString;
            this.params = params;
            this.reportType = reportType;
            this.fabricDbID = fabricDbID;
            this.vsanDbID = vsanDbID;
        }

        /**
         * Uses the buildReportSynchronously overload that takes the VSAN key string and fabric id,
         * then stores the report on the analysis before filling it with the data.
         */
        protected BaseAnalysisReport doAction() throws Exception {
            ArrayList data = EnclosureAnalysis.this.buildReportSynchronously(vsanPKString, faId, params, false,
                    fabricDbID, vsanDbID);
            BaseAnalysisReport rpt = new BaseAnalysisReport(faId, vsanPKString, reportType);
            EnclosureAnalysis.this.setReportData(rpt);
            rpt.setReportData(data);
            return rpt;
        }
    }
}
