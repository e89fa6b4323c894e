/*
 * Builds the fabric configuration report. It reads a versioned XML policy file and collects the
 * SNMP peers of the fabric's manageable switches. Then, through reflection, it calls the
 * CheckMethods method that has the same name as each selected category in _Options. Every check
 * writes its raw rows into one shared Array, and the peer list is shared by all checks as well.
 * Once the categories are done, each raw row is turned into one report row. Generator runs the
 * whole process, either on a new thread or in the calling thread.
 */
package com.cisco.dcbu.sm.server.fc;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.ReportUtil;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.server.analysis.BaseAnalysisReport;
import com.cisco.dcbu.sm.server.analysis.ReportAnalysis;
import com.cisco.dcbu.sm.server.analysis.ReportProgressTracker;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Fabric configuration report: compares the switches of a fabric with a policy file (made from
 * a policy switch) category by category, through the check methods of CheckMethods.
 * Parameters: [0] the name of the policy file in the policy directory, [1] the categories to
 * check (String[]; null checks all).
 * Each row of the report is { switch, category, description of the discrepancy }.
 */
public class FabricCheckAnalysis extends ReportAnalysis {
    /**
     * Public and static, so every instance and every Generator thread logs to the same
     * FM.WebReport logger.
     */
    public static Logger _Logger = LogManager.getLogger("FM.WebReport");

    /**
     * A subdirectory of ReportUtil._FullReportDir; getConfigFilesLocation joins the two with the
     * platform separator.
     */
    static final String POLICY_DIR = "fcpolicy";
    /** the software version that a policy file must have been made by */
    static final String POLICY_VERSION = "6.3(1)";

    /**
     * The categories and which of their checks (mismatch, missing, extra) apply.
     */
    static final Object[][] _Options = {
        {"Version",          Boolean.TRUE, null,         null},
        {"VSAN",             Boolean.TRUE, Boolean.TRUE, Boolean.TRUE},
        {"IPFC",             Boolean.TRUE, null,         null},
        {"ISL",              Boolean.TRUE, null,         null},
        {"FCIP",             Boolean.TRUE, null,         null},
        {"FSPF",             Boolean.TRUE, null,         null},
        {"Port_Channels",    Boolean.TRUE, null,         null},
        {"Domain_Manager",   Boolean.TRUE, null,         null},
        {"Zone_Policies",    Boolean.TRUE, null,         null},
        {"NameServer_Proxy", Boolean.TRUE, null,         null},
        {"Timers_Policies",  Boolean.TRUE, null,         null},
        {"VRRP",             Boolean.TRUE, Boolean.TRUE, Boolean.TRUE},
        {"CallHome",         Boolean.TRUE, Boolean.TRUE, Boolean.TRUE},
        {"Syslog",           Boolean.TRUE, Boolean.TRUE, Boolean.TRUE},
        {"AAA",              Boolean.TRUE, Boolean.TRUE, Boolean.TRUE},
        {"Snmp_User",        Boolean.TRUE, Boolean.TRUE, Boolean.TRUE},
        {"Snmp_Events",      Boolean.TRUE, null,         null},
        {"Port_Security",    Boolean.TRUE, null,         null},
        {"NTP_Server",       Boolean.TRUE, Boolean.TRUE, Boolean.TRUE},
        {"IP_Filter",        Boolean.TRUE, Boolean.TRUE, Boolean.TRUE},
        {"Feature",          Boolean.TRUE, null,         null},
    };

    /**
     * Set lazily by getInstance; it is declared as ReportAnalysis, which is why getInstance casts
     * it.
     */
    protected static ReportAnalysis repInstance = null;

    /**
     * Creates the shared instance on the first call and returns that same object on later calls;
     * newInstance returns a fresh object each time.
     */
    public static FabricCheckAnalysis getInstance() {
        if (repInstance == null)
            repInstance = new FabricCheckAnalysis();
        return (FabricCheckAnalysis) repInstance;
    }

    public static FabricCheckAnalysis newInstance() {
        return new FabricCheckAnalysis();
    }

    /** The directory of the policy files. */
    public static String getConfigFilesLocation() {
        return ReportUtil._FullReportDir + File.separator + POLICY_DIR;
    }

    /** The names of the policy files. */
    public static String[] getConfigFiles() {
        // File.list returns null when the directory is missing or cannot be read; that case
        // becomes an empty array, so callers can loop without a null check.
        String[] files = new File(getConfigFilesLocation()).list();
        return files != null ? files : new String[0];
    }

    protected Logger getLogger() {
        return _Logger;
    }

    public void generateReportAsynchronously(int fid, String vPKString, Object[] params, int repType,
            int reportId, long fabricDbID, long vsanDbID) {
        reptId = reportId;
        _Logger.info("Start Running Fabric Configuration Report Async FID:" + fid + " Report Type:" + repType);
        // One report at a time per instance: while a report is running, a new request is dropped
        // without an error.
        if (isReportRunning())
            return;
        Generator repGenerator = new Generator(fid, params, repType, true, fabricDbID, vsanDbID);
        // The report state is reset before the thread starts, so the new thread starts from a
        // fresh report.
        initNewReport();
        new Thread(repGenerator).start();
    }

    public ArrayList generateReportSynchronously(int fid, String vPKString, Object[] params, int repType,
            long fabricDbID, long vsanDbID) throws Exception {
        Generator repGenerator = new Generator(fid, params, repType, false, fabricDbID, vsanDbID);
        _Logger.info("Start Running Fabric Configuration Report Sync FID:" + fid + " Report Type:" + repType);
        initNewReport();
        // Runs in the calling thread; an error recorded while processing is rethrown here instead
        // of coming out of run.
        repGenerator.run();
        if (isErrorInProcessing())
            throw getErrorException();
        return repGenerator.getThReport().getReportData();
    }

    /**
     * Compares the manageable switches of one fabric with the policy file.
     */
    public void buildReportSynchronously(VsanPK vPk, FabricPK fPk, ArrayList reportList, Object[] params,
            ReportProgressTracker prTracker, long fdbId, long vsanDbId) throws Exception {
        // params[0] must be a non-blank String naming a file in the policy directory; if it is
        // missing or blank, the method throws before any switch is looked at.
        String policyFile = (params != null && params.length > 0) ? (String) params[0] : null;
        if (policyFile == null || policyFile.trim().length() == 0)
            throw new Exception("No policy file given");
        // params[1] is used only when it is a String[]; anything else, including a missing entry,
        // gives null, which checks every category.
        String[] categories = (params != null && params.length > 1 && params[1] instanceof String[])
                ? (String[]) params[1] : null;

        FabricImpl fabric = SanManager.getInstance().findFabric(fPk);
        Array peers = new Array();
        // Only switches that are manageable and have an SNMP peer are compared; for example, a
        // fabric of three switches with one unmanageable switch yields two peers.
        for (SwitchImpl sw : fabric.getSwitches()) {
            if (sw.isManageable() && sw.getPeer() != null)
                peers.addElement(sw.getPeer());
        }
        // With no peers, the report gets a warning and no rows, and the policy file is never read.
        if (peers.size() == 0) {
            warnings.add("There are no manageable switches to compare in " + fabric);
            return;
        }

        // Read once and shared by every category check; a missing file or a version mismatch
        // throws out of this method.
        Element policy = readPolicy(new File(getConfigFilesLocation(), policyFile));

        // Keyed by method name, so each category label in _Options finds its check; if a name is
        // overloaded, only the last method listed by getDeclaredMethods is kept.
        HashMap<String, Method> methodsByName = new HashMap<String, Method>();
        for (Method m : CheckMethods.class.getDeclaredMethods())
            methodsByName.put(m.getName(), m);

        Array data = new Array();
        // Categories run in table order, and isStopped is tested before each one, so a stop
        // request takes effect between categories.
        for (int i = 0; i < _Options.length && !isStopped(); i++) {
            String name = (String) _Options[i][0];
            if (categories != null && !contains(categories, name))
                continue;
            // A category with no method of the same name in CheckMethods is skipped without a
            // warning.
            Method m = methodsByName.get(name);
            if (m == null)
                continue;
            // Table columns 1 to 3 become the mismatch, missing and extra flags, and null counts
            // as false: "Version" gives [true, false, false], and "VSAN" gives all three true.
            boolean[] checks = new boolean[3];
            for (int k = 0; k < 3; k++)
                checks[k] = _Options[i][k + 1] != null && ((Boolean) _Options[i][k + 1]).booleanValue();
            prTracker.setStatus("Checking " + name);
            try {
                // The arguments, in order, are null, the flags, the shared peer list, the shared
                // data rows, the policy root, the category name and the fabric key.
                m.invoke(CheckMethods.class, new Object[] { null, checks, peers, data, policy, name, fPk });
            } catch (InvocationTargetException ex) {
                // A check that throws is logged and its message becomes a warning, and the
                // remaining categories still run; other reflection errors are not caught here and
                // leave the method.
                Throwable cause = ex.getTargetException();
                _Logger.warn("Checking " + name + " of " + fabric + " failed: " + cause, cause);
                warnings.add(name + ": " + cause.getMessage());
            }
            // The peer list is shared with the checks; if it has been emptied, nothing is left to
            // compare and the remaining categories are skipped.
            if (peers.size() == 0)
                break;
        }

        // Each raw row is an Object[] with the peer at index 0; column 1 is dropped, and columns 2
        // and 3 follow the switch name.
        for (int i = 0; i < data.size(); i++) {
            Object[] row = (Object[]) data.elementAt(i);
            SnmpPeer peer = (SnmpPeer) row[0];
            SwitchImpl sw = peer == null ? null : SanManager.getInstance().findSwitchByIP(peer.getAddress());
            // The switch name is used when the peer's address maps to a known switch, otherwise
            // the textual IP address; a null peer gives an empty name.
            String swName = sw != null ? sw.getName() : (peer == null ? "" : peer.getAddress().getHostAddress());
            reportList.add(new Object[] { swName, row[2], row[3] });
        }
    }

    /**
     * A linear, case-sensitive exact match.
     */
    private static boolean contains(String[] names, String name) {
        for (String n : names) {
            if (name.equals(n))
                return true;
        }
        return false;
    }

    /** The root of a policy file, which must have been made by this software version. */
    static Element readPolicy(File file) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // the policy file must not pull in external entities
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        factory.setExpandEntityReferences(false);
        DocumentBuilder builder = factory.newDocumentBuilder();
        InputStream in = new FileInputStream(file);
        try {
            Document doc = builder.parse(in);
            // normalize merges adjacent text nodes and removes empty ones, so each value under the
            // root is read as a single text node.
            doc.getDocumentElement().normalize();
            Element root = doc.getDocumentElement();
            // The ver attribute of the root must equal POLICY_VERSION exactly, so a file without
            // the attribute is rejected as well.
            if (!POLICY_VERSION.equals(root.getAttribute("ver")))
                throw new Exception("The policy file version " + root.getAttribute("ver")
                        + "\ndoes not match current software version " + POLICY_VERSION);
            return root;
        } finally {
            // Closed in finally, so the stream is released both on success and when the version
            // check throws.
            in.close();
        }
    }

    /**
     * Holds the request parameters for one run; the asynchronous flag is passed on to
     * RunReportThread.
     */
    class Generator extends RunReportThread {
        final int faId;
        final Object[] params;
        final int reportType;
        final long fabricDbID, vsanDbID;

        Generator(int fid, Object[] params, int reportType, boolean asynchronous, long fabricDbID, long vsanDbID) {
            super(asynchronous);
            this.faId = fid;
            this.params = params;
            this.reportType = reportType;
            this.fabricDbID = fabricDbID;
            this.vsanDbID = vsanDbID;
        }

        protected BaseAnalysisReport doAction() throws Exception {
            ArrayList data = FabricCheckAnalysis.this.buildReportSynchronously(null, faId, params, true, fabricDbID, vsanDbID);
            BaseAnalysisReport rpt = new BaseAnalysisReport(faId, null, reportType);
            // The new report is registered with the outer analysis first and then given the
            // collected rows.
            FabricCheckAnalysis.this.setReportData(rpt);
            rpt.setReportData(data);
            return rpt;
        }
    }
}
