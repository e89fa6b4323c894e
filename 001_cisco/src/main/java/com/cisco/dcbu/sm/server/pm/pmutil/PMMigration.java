/*
 * Converts each ".rrd" file in the performance database directory into a JRobin database with a
 * new layout, then moves the original into a backup directory. Callers either use start(), which
 * runs the work on a new thread, or, as main does, call preConversion and then updateRrds on the
 * current thread. Progress and state are kept in static fields that getStatus reads. A failure on
 * the thread is written to an error log, and getStatus reports state 2 while that log exists. For
 * each file, figureOutType classifies it, buildDb opens or creates the target, and migrateRrdFile
 * copies each archive robin into the datasources reserved for the file's object index.
 */
package com.cisco.dcbu.sm.server.pm.pmutil;

import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.lib.util.StringUtil;
import com.cisco.dcbu.sm.common.model.PmAdvancePolicyBase;
import com.cisco.dcbu.sm.common.pm.ConvertionStatus;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.PmAdvancePolicyImpl;
import com.cisco.dcbu.sm.server.pm.PmCollect;
import com.cisco.dcbu.sm.server.pm.PmFileStoreManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Properties;

import org.jrobin.core.Archive;
import org.jrobin.core.Datasource;
import org.jrobin.core.DsDef;
import org.jrobin.core.RrdDb;
import org.jrobin.core.RrdDef;
import org.jrobin.core.RrdException;

/**
 * Migrate rrd DB to new version
 */
public class PMMigration implements Runnable {
    final static String SEPARATOR = System.getProperty("file.separator");
    /**
     * The database step in seconds; buildDb also uses it as each datasource's heartbeat.
     */
    final static int POLL_INTERVAL = 300;
    final static long ARCH_STEPS[] = new long[]{300, 1800, 7200, (24 * 60 * 60)};
    /**
     * 0 means idle, 1 means a conversion is running, and 2 means the last run failed (set by
     * logError, or by getStatus when the error log exists).
     */
    static int State = 0;

    static int TotalFiles = 0;
    /**
     * Counts every directory entry the loop reaches, including skipped and non-rrd ones, so it is
     * measured against TotalFiles.
     */
    static int CurrentProcessedFiles = 0;
    static long StartTime = 0L;
    static PMMigration _Instance = null;
    PmAdvancePolicyImpl _papi = null;
    static PmAdvancePolicyBase dbConfigBackup = null;
    /**
     * Checked before each file, so a cancel takes effect between files, never partway through one;
     * it is negated and passed to postConversion.
     */
    boolean stopFlag = false;
    File _log = null;
    Thread _t = null;
    File _backupDir;
    String _backupFilePath = null;

    private PMMigration() {
    }

    /**
     * Creates the single instance lazily; all progress fields are static, so every caller sees the
     * same state.
     */
    public static PMMigration getInstance() {
        if (_Instance == null) {
            _Instance = new PMMigration();
        }
        return _Instance;
    }

    public void setPolicy(PmAdvancePolicyImpl impl) {
        _papi = impl;
    }

    /**
     * setPolicy must be called first, because updateRrds reads the policy's sample-day settings; a
     * preConversion failure is only printed, and the thread still starts.
     */
    public void start() {
        try {
            preConversion();
        } catch (SQLException event) {
            System.err.println("preMigration failed:" + event.getMessage());
        }

        _t = new Thread(this);
        _t.start();
    }

    /**
     * stop convertion process
     *
     * @throws Exception
     */
    public void stopConversion() throws Exception {
        // A conversion counts as running only while the worker thread reference exists and State
        // is 1.
        if (_t == null || State != 1) {
            throw new Exception("Convertion is not running.");
        }
        if (stopFlag) {
            throw new Exception("The cancel request is being processed.");
        }
        stopFlag = true;
    }

    /**
     * When idle, an error log left on disk by an earlier failed run reports state 2 until the next
     * updateRrds deletes it.
     */
    public ConvertionStatus getStatus() {
        if (State == 0) {
            State = (getLog().exists()) ? 2 : 0;
        }
        ConvertionStatus cs = new ConvertionStatus(State, TotalFiles,
                CurrentProcessedFiles, StartTime);
        return cs;
    }

    /**
     * Clearing _t in finally makes stopConversion reject requests once the run has ended, whether
     * it succeeded or failed.
     */
    public void run() {
        try {
            updateRrds(_papi);
        } catch (Exception event) {
            logError(event.getMessage());
        } finally {
            _t = null;
        }
    }

    File getLog() {
        if (_log == null) {
            String fn = PmCollect.getPmDir() + SEPARATOR + "convertion_err.log";
            _log = new File(fn);
        }
        return _log;
    }

    /**
     * FileWriter is opened without append, so the log only ever holds the most recent message.
     */
    void logError(String msg) {
        State = 2;
        File log = getLog();
        try {
            if (!log.exists()) {
                log.createNewFile();
            }
            BufferedWriter bs = new BufferedWriter(
                    new FileWriter(log));
            bs.write(msg);
            bs.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    void removeLog() {
        File log = getLog();
        if (log.exists()) {
            log.delete();
        }
    }

    /**
     * Deleting the old log first means getStatus stops reporting an earlier failure as soon as a
     * new run begins.
     */
    void updateRrds(PmAdvancePolicyImpl papi) throws Exception {
        removeLog();

        State = 1;
        StartTime = System.currentTimeMillis();
        stopFlag = false;
        String filePath = PmCollect.getPmDir() + SEPARATOR + "db";
        File pmDir = new File(filePath);
        if (!pmDir.exists() || !pmDir.isDirectory()) {
            throw new IOException(
                    "Can not find Performance database directory in " + filePath);
        }
        // listFiles gives null for an unreadable directory; both null and empty return before the
        // try, so postConversion is not called in that case.
        File[] files = pmDir.listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        int total = files.length;
        System.out.println("Need to migration " + files.length + " rrd files");

        // New files are written into the same db directory, under names produced by
        // getMappedFileName.
        String newFilePath = PmCollect.getPmDir() + SEPARATOR + "db"
                + SEPARATOR;
        File pmNewDir = new File(newFilePath);
        if (!pmNewDir.exists()) {
            pmNewDir.mkdir();
        }

        _backupFilePath = PmCollect.getPmDir() + SEPARATOR + "backupdb"
                + SEPARATOR;
        _backupDir = new File(_backupFilePath);
        if (!_backupDir.exists()) {
            _backupDir.mkdir();
        }

        // Each interval row is {steps per consolidated point, rows}. With the 300-second step, 1,
        // 6, 24 and 288 steps give 5 minutes, 30 minutes, 2 hours and 86400 seconds (one day). The
        // policy's sample-day values become the row counts.
        try {
            // Build consolidation intervals
            int[][] intervals = new int[][]{{1, papi.getBase().get5minSampleDays()}, {6, papi.getBase().get30minSampleDays()},
                    {24, papi.getBase().get2hourSampleDays()}, {288, papi.getBase().getdailySampleDays()}};
            TotalFiles = files.length;
            CurrentProcessedFiles = 0;
            for (int i = 0; i < files.length && !stopFlag; i++) {
                CurrentProcessedFiles++;
                if (!files[i].getName().endsWith(".rrd")) {
                    continue;
                }
                long start = System.currentTimeMillis();
                // A failure in one file is printed and that file is skipped, so the rest still
                // run; the file stays in place because only a completed migrateRrdFile moves it to
                // backup.
                try {
                    RrdDb db = new RrdDb(files[i].getPath());
                    int type = figureOutType(files[i].getName());
                    // Type 0 files are closed and left untouched.
                    if (type == 0) {
                        System.err
                                .println(files[i].getName() + ": file version format is current, skip migration");
                        db.close();
                        continue; //not a migration file, so skip it
                    }
                    migrateRrdFile(files[i], newFilePath, intervals, db, type);
                } catch (Exception event) {
                    System.out.println("skip rrd migration:" + files[i].getName() + event.toString());
                    continue; //skip file
                }

                long end = System.currentTimeMillis();
                long dur = (end - start) / 1000;
                // i is zero-based here, so the first file prints as 0/total.
                System.out.println("Done rrd migration: " + i + "/" + total
                        + " elapse:" + dur + " " + files[i].getName());
            }
        } catch (Exception event) {
            // Only failures outside the per-file try reach this point, for example a missing
            // policy; stopFlag is set so that postConversion receives false.
            event.printStackTrace();
            stopFlag = true;

            throw event;
        } finally {
            // State is reset before the rethrown exception reaches run, which then sets it to 2
            // through logError.
            State = 0;
            postConversion(!stopFlag);
        }
    }

    private void migrateRrdFile(File file, String newFilePath,
                                int[][] intervals, RrdDb db, int type) throws IOException, RrdException {
        // A name counts as an error-counter file only when "_err" appears after its first
        // character.
        boolean errFile = file.getName().indexOf("_err") > 0;
        PmFileStoreManager pmStore = PmFileStoreManager.getInstance();

        String newFileName = pmStore.getMappedFileName(newFilePath
                + file.getName(), type, errFile, true);
        boolean isErrorFile = newFileName.indexOf("_err") != -1;
        RrdDb ndb = null;
        try {
            // The target always gets two variables per object; if the mapped file already exists,
            // buildDb reopens it unchanged.
            ndb = buildDb(newFileName, intervals, 2, db.getRrdDef()
                    .getStartTime(), newFileName.indexOf("_err") != -1, type);

            // The object index comes from the original file name and selects which group of
            // datasources in the shared target file receives this file's data.
            int index = PmFileStoreManager.getInstance().getIndex(file.getName());
            getNewFileDsIndex(ndb, index);
            // The served JRobin sets no last update time (per file or per datasource): the new file
            // keeps the start time buildDb gave it.
            // Each object owns datasources "index.0", "index.1", ...; for example, index 3 gives "3.0"
            // and "3.1". startsWith keeps "13.0" from matching index 3.
            String dsPattern = index + ".";
            Archive[] srcArs = new Archive[db.getHeader().getArcCount()];
            Archive[] destArs = new Archive[ndb.getHeader().getArcCount()];
            for (int k = 0; k < srcArs.length; k++) srcArs[k] = db.getArchive(k);
            for (int k = 0; k < destArs.length; k++) destArs[k] = ndb.getArchive(k);
            // buildDb skips intervals whose row count is 0, so a policy with a zero sample-day
            // setting can give a different archive count; in that case nothing is copied.
            if (srcArs.length != destArs.length) {
                System.err
                        .println("dest and source archive doest not match");
            } else {
                // Archives are paired by position, so source and target must define their archives
                // in the same order.
                for (int k = 0; k < srcArs.length; k++) {
                    // Source datasource di's robin goes to "index.di" of the new file.
                    for (int di = 0; di < db.getHeader().getDsCount(); di++)
                        srcArs[k].getRobin(di).copyStateTo(destArs[k].getRobin(ndb.getDsIndex(dsPattern + di)));
                }

                Datasource[] dss = new Datasource[db.getHeader().getDsCount()];
                for (int di = 0; di < dss.length; di++) {
                    String dsName = dsPattern + di;
                    Datasource nds = ndb.getDatasource(dsName);
                    // The served JRobin sets no last value, last update time or comment on a
                    // datasource; the logical name stays in the data index (getMappedFileName above).
                }
            }
        } finally {
            // Both databases are closed even when copying throws, which releases the source before
            // it is renamed.
            db.close();
            if (ndb != null) {
                ndb.close();
            }
        }
        // Reached only when no exception escaped above; an older backup with the same name is
        // deleted first so renameTo can move the source.
        String newLocation = _backupFilePath + file.getName();
        File backupFile = new File(newLocation);
        if (backupFile.exists()) {
            backupFile.delete();
        }
        file.renameTo(backupFile);
    }

    /**
     * Values loaded from server.properties are copied into the system properties and replace any
     * entries with the same names.
     */
    private static void loadProperties() throws IOException {
        String _ConfigFile = ClientCache.getConfDir() + "server.properties";
        Properties properties = new Properties();
        GenUtil.loadConfiguration(_ConfigFile, properties);
        System.out.println("Server configuration file loaded: " + _ConfigFile);

        // add system properties
        System.getProperties().putAll(properties);
    }

    /**
     * Runs the whole migration on the calling thread, using the first policy loaded from the
     * database; any failure, including an empty policy list, is only printed, and no error log is
     * written.
     */
    public static void main(String[] args) {
        try {
            loadProperties();
            List list = PmAdvancePolicyImpl.loadAllFromDB();
            PmAdvancePolicyImpl papi = (PmAdvancePolicyImpl) list.get(0);

            PMMigration.getInstance().preConversion();
            PMMigration.getInstance().updateRrds(papi);
            long endTime = System.currentTimeMillis();
            // StartTime was set by updateRrds, so the duration covers only the migration itself.
            long dur = (endTime - StartTime) / 1000;
            System.out.println("finished all migration: " + dur + " seconds");
        } catch (Exception event) {
            event.printStackTrace();
        }
    }

    /**
     * Determines the file type from its name: 0 = skip (current format or
     * error), 1 = other, 2 = flow, 3 = port, 4 = target.
     */
    int figureOutType(String fileName) {
        // Defaults to 1; the database connection is used only for port-style names.
        Connection con = null;
        int ret = 1;

        try {
            con = ConnectionManager.getConnection();
            // file name without extension, split into its parts
            String[] v = StringUtil.tokenize(fileName.substring(0, fileName
                    .indexOf('.')), "_");

            // A single token, or a second token beginning with "err" such as "0a0b_err.rrd", is
            // treated as a port name whose first token is hex.
            if (v.length == 1 || (v.length == 2 && v[1].startsWith("err"))) // this is a port file or error file for port
            {
                byte[] wwn = SnmpString.fromHexString(v[0], false);
                EndPortImpl ep = null;
                try {
                    ep = EndPortImpl.findByWwn(con, wwn);

                } catch (SQLException event) {
                    // The connection is still returned by the finally block after this early
                    // return.
                    return 0;
                }

                // An endpoint with no database record gives 0, so its file is skipped; a target
                // gives 4, and any other endpoint gives 3.
                if (ep == null) {
                    ret = 0;
                } else if (ep.isTarget()) {
                    ret = 4;
                } else {
                    ret = 3;
                }
            } else if (fileName.indexOf("_flow") > 0) {
                ret = 2;
            } else {
                ret = 1; // other objects
            }
        } catch (NumberFormatException event) {
            // Any NumberFormatException inside the try classifies the file as 0, so it is skipped
            // rather than aborting the run.
            ret = 0;
        } catch (SQLException ex) {
            System.err.println(ex);
            ret = 0;
            // we do not throw Exception, we just take it as an error type.
        } finally {
            try {
                // Errors while returning the connection are ignored so they cannot replace the
                // computed type.
                ConnectionManager.returnConnection(con);
            } catch (Exception event) {
            }
        }
        return ret;
    }

    /**
     * Scans the datasource definitions in order and returns the position of the first name
     * containing "index."; it returns -1 when nothing matches or the definition cannot be read.
     * Because buildDb names groups in ascending order, index 3 finds "3.0" before "13.0".
     */
    private short getNewFileDsIndex(RrdDb db, int index) {
        try {
            RrdDef def = db.getRrdDef();
            DsDef[] dsdefs = def.getDsDefs();
            for (short i = 0; i < dsdefs.length; i++) {
                if (dsdefs[i].getDsName().indexOf(
                        Integer.toString(index) + ".") >= 0) {
                    return i;
                }
            }
        } catch (RrdException ex) {
            System.err.println("rrdexception can not get index for:" + index
                    + ":" + ex.getMessage());
            return -1;
        } catch (IOException event) {
            System.err.println("ioexception can not get index for:" + index
                    + ":" + event.getMessage());
            return -1;
        }
        return -1;
    }

    /**
     * Opens the rrd file if it exists, otherwise creates it. Each object in
     * the file gets numVars datasources (COUNTER, or ABSOLUTE for error
     * counters); each non-empty interval gets an AVERAGE and a MAX archive,
     * or only an AVERAGE archive for error counters.
     *
     * @param fileName
     * @param intervals
     * @param numVars
     * @param startTime
     * @param isErrorCounter
     * @param type
     * @return
     * @throws IOException
     * @throws RrdException
     */
    static RrdDb buildDb(String fileName, int[][] intervals, int numVars,
                         long startTime, boolean isErrorCounter, int type) throws IOException,
            RrdException {
        File f = new File(fileName);
        // An existing file is returned as it is, so numVars, intervals and the error-counter
        // setting only affect newly created files.
        if (f.exists()) {
            return new RrdDb(fileName);
        }
        if (numVars == 1 && fileName.endsWith("_flow.rrd")) {
            numVars = 2;
        }

        // startTime comes from the source file, so the new database begins where the old one
        // began.
        RrdDef rrdDef = new RrdDef(fileName, startTime, POLL_INTERVAL);
        // Datasource names are "object.variable"; with two variables, object 0 gets "0.0" and
        // "0.1", object 1 gets "1.0" and "1.1", and so on. The minimum is 0 and the maximum NaN
        // leaves the upper bound open.
        for (int k = 0; k < PmFileStoreManager.NUM_OBJECTS_PER_FILE; k++) {
            for (int i = 0; i < numVars; i++) {
                if (!isErrorCounter) {
                    rrdDef.addDatasource(Integer.toString(k) + "."
                            + Integer.toString(i), "COUNTER", POLL_INTERVAL,
                            0.0, Double.NaN);
                } else {
                    rrdDef.addDatasource(Integer.toString(k) + "."
                            + Integer.toString(i), "ABSOLUTE", POLL_INTERVAL,
                            0.0, Double.NaN);
                }
            }
        }
        // A 0.5 xff lets a consolidated point be built when up to half of its primary points are
        // unknown. For example, {6, 30} gives archives of 6 steps (1800 s) with 30 rows.
        for (int i = 0; i < intervals.length; i++) {
            if (intervals[i][1] == 0) {
                continue;
            }
            if (!isErrorCounter) {
                rrdDef.addArchive("AVERAGE", 0.5, intervals[i][0],
                        intervals[i][1]);
                rrdDef.addArchive("MAX", 0.5, intervals[i][0], intervals[i][1]);
            } else {
                rrdDef.addArchive("AVERAGE", 0.5, intervals[i][0],
                        intervals[i][1]);
            }

        }
        return new RrdDb(rrdDef);

    }

    private void preConversion() throws SQLException {
    }

    private void postConversion(boolean flag) {

    }
}
