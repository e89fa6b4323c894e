package com.cisco.dcbu.sm.server.pm;

import com.cisco.dcbu.lib.util.StringUtil;
import com.cisco.dcbu.sm.common.pm.PmConfig;
import com.cisco.dcbu.sm.common.pm.PmLinearRegression;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DbUtil;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.List;

import org.jrobin.core.FetchPoint;
import org.jrobin.core.FetchRequest;
import org.jrobin.core.RrdDb;
import org.jrobin.core.RrdException;
import org.jrobin.core.Util;

/**
 * This class manages all the persisting and retrieving operations of the
 * Statistics data stored in rrd files.
 */
@SuppressWarnings("deprecation")
public class PMStatisticsManager {

    /**
     * In milliseconds, unlike the *_SECS constants, because it is subtracted from
     * System.currentTimeMillis().
     */
    private final static int ONE_HOUR = 1 * 60 * 60 * 1000;
    // weekly, monthly and yearly averages are refreshed every 12 runs
    private final static int NUM_AGGREGATE_FOR_HOURLY = 12;
    @SuppressWarnings("deprecation")
    public static DateFormat _DateFormat = new SimpleDateFormat("MMM dd HH:mm");

    // constants for Time intervals, in seconds
    static final long HOUR_SECS = 3600;
    /**
     * MONTH_SECS and YEAR_SECS are 4 and 52 weeks, so every window covers whole weeks.
     */
    static final long DAY_SECS = 24 * HOUR_SECS;
    static final long WEEK_SECS = 7 * DAY_SECS;
    static final long MONTH_SECS = 28 * DAY_SECS;
    static final long YEAR_SECS = 364 * DAY_SECS;

    /**
     * Takes the type and a cutoff timestamp. The query below takes only the type.
     */
    static final String CleanStatsDataQuery = "delete from statistics where type = ? and last_update_time < ?";
    static final String CleanSumStatsDataQuery = "delete from statistics where type = ?";

    public static final int MAX = 0;
    public static final int MIN = 1;
    public static final int LAST = 2;
    public static final int AVERAGE = 3;

    /**
     * Returns rrd data in fetch points
     * 
     * @param rrdPathLogical
     *            logical rrd file path
     * @param consolFun
     *            rrd Consolidation function
     * @param start
     *            start time
     * @param end
     *            end time
     * @param dsIndex
     *            rrd data source index
     * @return FetchPoint[]
     * @throws RrdException
     */
    @SuppressWarnings("null")
    public static FetchPoint[] getRrdData(String rrdPathLogical, String consolFun, long start, long end, int dsIndex)
            throws RrdException, IOException {
        String rrdPath = PmFileStoreManager.getInstance().getMappedFileName(rrdPathLogical);
        // The data-source block is chosen by the index the file store assigns to the logical path.
        short relativeIndex = PmFileStoreManager.getInstance().getIndex(rrdPathLogical);
        RrdDb rrd = new RrdDb(rrdPath);

        FetchPoint[] fps = getRrdData(rrd, consolFun, start, end, relativeIndex);

        rrd.close();
        return fps;
    }

    /**
     * Returns rrd data in fetch points for an already opened RrdDb.
     * 
     * @param rrd
     * @param consolFun
     * @param start
     * @param end
     * @param dsIndex
     * @return FetchPoint[]
     * @throws RrdException
     */
    public static FetchPoint[] getRrdData(RrdDb rrd, String consolFun, long start, long end, int dsIndex)
            throws RrdException, IOException {
        String[] indexes = getIndexes(rrd, dsIndex);

        FetchRequest request = rrd.createFetchRequest(consolFun, start, end, 1);
        request.setFilter(indexes);
        FetchPoint[] fetchPoints = request.fetch();
        return fetchPoints;
    }

    /**
     * Returns the names of the rrd data sources at the indexes for the given offset into the values stored in each DS.
     *
     * @param rrd
     * @param dsIndex
     * @return indexes
     */
    private static String[] getIndexes(RrdDb rrd, int dsIndex) throws IOException {
        // Each file holds NUM_OBJECTS_PER_FILE objects with an equal share of the data sources,
        // and dsIndex picks one contiguous block. For example, with 12 data sources and 4 objects
        // per file, numPerDs is 3 and dsIndex 2 gives indexes 6, 7 and 8. Integer division drops
        // any leftover data sources.
        int numPerDs = rrd.getHeader().getDsCount() / PmFileStoreManager.NUM_OBJECTS_PER_FILE;
        int startIdx = dsIndex * numPerDs;
        String[] indexes = new String[numPerDs];
        for (int i = 0 ; i < numPerDs ; ++i) {
            indexes[i] = rrd.getDatasource(startIdx + i).getDsName();
        }

        return indexes;
    }

    /**
     * Returns rrd data in double array given a specific time
     * 
     * @param rrdPathLogical
     *            logical rrd file path
     * @param consolFun
     *            rrd Consolidation function
     * @param time
     *            start time
     * @param step
     *            step size
     * @return double[]
     * @throws RrdException
     */
    public static double[] getRrdDataWithTime(String rrdPathLogical, String consolFun, long time, long step)
            throws RrdException, IOException {
        String rrdPath = PmFileStoreManager.getInstance().getMappedFileName(rrdPathLogical);
        RrdDb rrd = new RrdDb(rrdPath);
        double[] results = getRrdDataWithTime(rrd, consolFun, time, step, PmFileStoreManager.getInstance().getIndex(rrdPathLogical));
        rrd.close();
        return results;
    }

    public static double[] getRrdDataWithTime(RrdDb rrd, String consolFun, long time, long step, short relativeIndex)
            throws RrdException, IOException {
        // Aligns time down to a step boundary, where rrd rows are stamped. For example, time 1000
        // with step 300 becomes 900.
        time = Util.normalize(time, step);

        String[] indexes = getIndexes(rrd, relativeIndex);

        // Fetches a window of ±10 s around the aligned time. Only a point stamped exactly at that
        // time is copied; otherwise every value stays NaN.
        FetchRequest request = rrd.createFetchRequest(consolFun, time - 10, time + 10, 1);
        request.setFilter(indexes);
        FetchPoint[] fetchPoints = request.fetch();
        int numPoints = fetchPoints.length;
        // Assumes the fetch returned at least one point.
        double[] results = new double[fetchPoints[0].getSize()];
        for (int i = 0; i < results.length; i++)
            results[i] = Double.NaN;
        for (int i = 0; i < numPoints; i++) {
            long ftime = fetchPoints[i].getTime();
            if (ftime == time) {
                for (int ii = 0; ii < results.length; ii++)
                    results[ii] = fetchPoints[i].getValue(ii);
                break;
            }
        }
        return results;
    }

    /**
     * calculate aggregate of the given type for provided FetchPoints fp from start time to end time
     * 
     * @param consolFun
     *            aggregate type
     * @param dsIndex
     *            rrd data source index
     * @param start
     *            start time
     * @param end
     *            end time
     * @param fp
     *            FetchPoint array
     * @param isTotal
     *            whether to calculate the sum instead of the average, used in avg aggregate
     * @return double
     * @throws RrdException
     */
    public static double getAggregate(String consolFun, int dsIndex, long start, long end, FetchPoint[] fp, boolean isTotal)
            throws RrdException {

        double result = Double.NaN;

        // The third letter tells the function apart: 'X' for MAX, 'N' for MIN, 'E' for AVERAGE.
        // Any other name leaves result NaN, which is reported as -1. A name shorter than three
        // characters throws StringIndexOutOfBoundsException.
        switch (consolFun.charAt(2)) {
        case 'X':

            result = getMaxAggregate(dsIndex, start, end, fp, isTotal);
            break;

        case 'N':
            result = getMinAggregate(dsIndex, start, end, fp, isTotal);
            break;

        case 'T':
            result = getLastAggregate(dsIndex, start, end, fp, isTotal);
            break;

        case 'E':
            result = getAvgAggregate(dsIndex, start, end, fp, isTotal);
            break;
        }
        /**
         * in case there is no data points fetched between (start, end), result = Double.NaN
         */
        result = Double.isNaN(result) ? -1 : result;

        return result;
    }

    /**
     * calculate average aggregate for provided FetchPoints fp from start time to end time
     * 
     * @param dsIndex
     * @param start
     * @param end
     * @param fp
     * @param isTotal
     *            whether to calculate the sum instead of the average
     * @return double
     * @throws RrdException
     */
    public static double getAvgAggregate(int dsIndex, long start, long end, FetchPoint[] fp, boolean isTotal) throws RrdException {
        double sum = 0;
        int count = 0;
        double value = 0;

        // only the inner points are used, the first and last fetch points are skipped
        for (int i = 1; i < (fp.length - 1); i++) {
            if ((fp[i].getTime() >= start) && (fp[i].getTime() <= end)) {
                value = fp[i].getValue(dsIndex);
                if (!Double.isNaN(value)) {
                    sum += value;
                    count++;
                }
            }
        }
        // sum of total does not need count check
        if (isTotal) {
            // all NaN in result means insufficient data collected so far
            // hence Double.NaN is returned
            if (count == 0)
                return Double.NaN;
            else
                return sum;
        } else if (count > 0 && fp.length > 0)
            return sum / count;
        else
            return Double.NaN;
    }

    public static double getLastAggregate(int dsIndex, long start, long end, FetchPoint[] fp, boolean isTotal) throws RrdException {
        // An empty range returns 0, not NaN. A NaN at the last point in range is returned as it
        // is.
        double last = 0;
        double value = 0;

        for (int i = 1; i < (fp.length - 1); i++) {
            if ((fp[i].getTime() >= start) && (fp[i].getTime() <= end)) {
                value = fp[i].getValue(dsIndex);
                last = value;
            }
        }

        return last;
    }

    public static double getMinAggregate(int dsIndex, long start, long end, FetchPoint[] fp, boolean isTotal) throws RrdException {
        // Seeded with MAX_VALUE / 2 rather than NaN, so a range with no points returns that value,
        // which getAggregate does not turn into -1.
        double min = Double.MAX_VALUE / 2;
        double value = 0;
        // only the inner points are used, the first and last fetch points are skipped
        for (int i = 1; i < (fp.length - 1); i++) {
            if ((fp[i].getTime() >= start) && (fp[i].getTime() <= end)) {
                value = fp[i].getValue(dsIndex);
                min = Util.min(min, value);
            }
        }
        return min;
    }

    public static double getMaxAggregate(int dsIndex, long start, long end, FetchPoint[] fp, boolean isTotal) throws RrdException {
        // Seeded with NaN, so a range with no points returns NaN and getAggregate reports -1.
        double max = Double.NaN;
        double value = 0;
        // only the inner points are used, the first and last fetch points are skipped
        for (int i = 1; i < (fp.length - 1); i++) {
            if ((fp[i].getTime() >= start) && (fp[i].getTime() <= end)) {
                value = fp[i].getValue(dsIndex);
                max = Util.max(max, value);
            }
        }
        return max;
    }

    /**
     * Fetch Average data between start time and end time.
     */
    public static double[] getDataAvg(String rrdPathLogical, String consolFun, long start, long end, int dsIndex, boolean isTotal)
            throws RrdException, IOException {
        String rrdPath = PmFileStoreManager.getInstance().getMappedFileName(rrdPathLogical);
        short relativeIndex = PmFileStoreManager.getInstance().getIndex(rrdPathLogical);
        RrdDb rrd = null;
        // A file PmCollect already holds open is reused and left open. Only a file opened here is
        // closed.
        rrd = PmCollect.getRrdDb(rrdPath);
        double[] results = null;

        if (rrd == null) {
            rrd = new RrdDb(rrdPath);
            results = getDataAvg(rrd, consolFun, start, end, relativeIndex, isTotal);
            rrd.close();
        } else {
            results = getDataAvg(rrd, consolFun, start, end, relativeIndex, isTotal);
        }
        return results;
    }

    /**
     * Fetch average datapoints between start time and end time for an opened rrd file.
     * Used by getDataAvg(String rrdPathLogical, ...).
     */
    public static double[] getDataAvg(RrdDb rrd, String consolFun, long start, long end, int dsIndex, boolean isTotal)
            throws RrdException, IOException {
        FetchPoint[] fps;
        FetchPoint[] maxfps = null;
        fps = getRrdData(rrd, consolFun, start, end, dsIndex);

        if (fps == null)
            return null;
        // len is the number of values per point, i.e. the block size from getIndexes. fps must be
        // non-empty.
        int len = fps[0].getValues().length;
        double[] avgs;
        // Sums, used for error files, need no MAX half.
        if (isTotal)
            avgs = new double[len];
        else
        // save extra space for MAX aggregate
        {
            // The first len slots hold the consolFun aggregate of each value in the block, and
            // slots len to 2*len-1 hold the MAX aggregate of the same value. With len 3, avgs[4]
            // is the MAX of value 1.
            avgs = new double[2 * len];
            maxfps = getRrdData(rrd, "MAX", start, end, dsIndex);
        }

        for (int i = 0; i < len; i++) {
            avgs[i] = getAggregate(consolFun, i, start, end, fps, isTotal);
            if (!isTotal)
                avgs[len + i] = getAggregate("MAX", i, start, end, maxfps, isTotal);
        }

        return avgs;

    }

    /**
     * Returns false for an unmapped path, a missing or non-regular file, or a file under 100
     * bytes.
     */
    static boolean checkFile(String rrdFileLogical) {
        String rrdFile = PmFileStoreManager.getInstance().getMappedFileName(rrdFileLogical);
        if (rrdFile == null)
            return false;

        File rrdFd = new File(rrdFile);

        if (!rrdFd.exists() || !rrdFd.isFile()) {
            PM._Logger.debug("rrd file :" + rrdFile + " does not exist");
            return false;
        }

        // Ignore too small rrd files, no point to process it
        if (rrdFd.length() < 100) {
            PM._Logger.debug("rrd file :" + rrdFile + " is really small");
            return false;
        }

        return true;
    }

    /**
     * deletes all the Statistics records of the given type older than 1 hour, or all records of the type when type is 7
     *
     * @param type
     *            delete data of given type, older than 1 hr, or all data of given type if type is 7
     */
    static void cleanOldData(int type) throws SQLException {
        // Obtained outside the try, so a failed connection propagates as SQLException. Errors from
        // the statement itself are only logged.
        Connection conn = ConnectionManager.getConnection();
        PreparedStatement pstmt_s = null;
        try {
            pstmt_s = null;
            if (type != 7)
                pstmt_s = conn.prepareStatement(CleanStatsDataQuery);
            else
                pstmt_s = conn.prepareStatement(CleanSumStatsDataQuery);
            pstmt_s.setInt(1, type);
            // type 7 removes all data of the type
            // else remove data older than an hour
            if (type != 7)
                pstmt_s.setTimestamp(2, new Timestamp(System.currentTimeMillis() - ONE_HOUR));
            int count = pstmt_s.executeUpdate();
            pstmt_s.close();
            // Cleared so that finally closes the statement again only when execution failed before
            // this point.
            pstmt_s = null;
            PM._Logger.debug("PM clean old flow:" + count + " successful.\n");
        } catch (Exception ex) {
            PM._Logger.warn("PM clean old data error: " + ex.getMessage(), ex);
        } finally {
            DbUtil.close(pstmt_s);
            DbUtil.close(conn);
        }
    }

    /**
     * calculate the average data and aggregrate to db table
     *
     * @param defs
     *            config array
     * @param dbPath
     *            rrd file base dir
     * @param end
     *            time
     * @param type
     *            config type
     */
    private static void processDef(PmConfig[] defs, String dbPath, long end, int type, int count) throws RrdException, IOException {
        int numProcessed = 0;
        String[] v = null;
        boolean err = false;
        for (int i = 0; i < defs.length; i++) {

            PmConfig def = defs[i];
            String rrdFile = dbPath + def._rrdFile;
            // Checked before each config, so a shutdown stops the loop between files, not in the
            // middle of one.
            if (PmCollect._IsShuttingDown) {
                PM._Logger.info("PM is shutting down , skipping PMStatistics processDef ");
                return;
            }
            try {
                if (!checkFile(rrdFile)) {
                    PM._Logger.info("pmstat: skip invalid rrd file " + rrdFile);
                    continue;
                }

                // non-active target list does not get processed
                if (!PmCollect.isActive(def)) {
                    PM._Logger.debug("pmstat: skip inactive rrd file " + rrdFile);
                    continue;
                }
                // Pass 0 handles the main file, and pass 1 handles the error file when one is
                // configured. Error files are aggregated as sums (isTotal), not averages.
                for (int ii = 0; ii < 2; ii++) {
                    err = false;
                    boolean isErrorFile = false;
                    if (ii == 1) {
                        if (def._errRrdFile == null)
                            continue;
                        rrdFile = dbPath + def._errRrdFile;
                        isErrorFile = true;
                    }
                    // Calculate the average data in the last one day period
                    double[] avgs = getDataAvg(rrdFile, "AVERAGE", end - DAY_SECS, end, 1, isErrorFile);
                    // longer period averages only on first run or every NUM_AGGREGATE_FOR_HOURLY runs
                    double[] week_avgs = null;
                    double[] month_avgs = null;
                    double[] year_avgs = null;
                    // Weekly, monthly and yearly windows are computed when no stats are cached yet
                    // or when count is 0, 12, 24 and so on. Otherwise they stay null and updateDB
                    // receives the previous stats from def.getStat().
                    if (def.getStat() == null || (count % NUM_AGGREGATE_FOR_HOURLY) == 0) {
                        week_avgs = getDataAvg(rrdFile, "AVERAGE", end - WEEK_SECS, end, 1, isErrorFile);
                        month_avgs = getDataAvg(rrdFile, "AVERAGE", end - MONTH_SECS, end, 1, isErrorFile);
                        year_avgs = getDataAvg(rrdFile, "AVERAGE", end - YEAR_SECS, end, 1, isErrorFile);
                    }
                    // prepare task name and flowid
                    switch (def.getType()) {
                    case 1:
                        if (isErrorFile) {
                            // Cuts the name at "_err." or at the first '.', and the rest must
                            // split into exactly four '_' tokens. If the marker is missing,
                            // indexOf returns -1 and substring throws; the outer catch logs this
                            // and moves to the next config.
                            v = StringUtil.tokenize(def._errRrdFile.substring(0, def._errRrdFile.indexOf("_err.")), "_");
                        } else {

                            v = StringUtil.tokenize(def._rrdFile.substring(0, def._rrdFile.indexOf('.')), "_");
                        }
                        if (v.length != 4) {
                            PM._Logger.warn("pmstat: wrong isl rrd file name : " + rrdFile);
                            err = true;
                        }
                        break;
                    case 2:
                        // Splits the whole file name, extension included, and expects exactly
                        // three tokens.
                        v = StringUtil.tokenize(def._rrdFile, "_");
                        if (v.length != 3) {
                            PM._Logger.warn("pmstat: wrong flow rrd file name : " + rrdFile);
                            err = true;
                        }
                        break;
                    case 3:
                    case 4:
                    case 11:
                        v = new String[1];
                        // Takes the name up to the first '.'. A name without '.' throws and is
                        // logged by the outer catch.
                        v[0] = def._rrdFile.substring(0, def._rrdFile.indexOf('.'));
                        break;
                    case 5:
                        v = StringUtil.tokenize(def._rrdFile, "_");
                        break;
                    case 6:
                        v = new String[1];
                        v[0] = def._rrdFile.substring(0, def._rrdFile.indexOf('.'));
                        break;
                    case 8:
                    case 9:
                    case 10:
                        if (isErrorFile) {
                            v = StringUtil.tokenize(def._errRrdFile.substring(0, def._errRrdFile.indexOf("_err.")), "_");
                        } else {

                            v = StringUtil.tokenize(def._rrdFile.substring(0, def._rrdFile.indexOf('.')), "_");
                        }
                        if (v.length != 4) {
                            PM._Logger.warn("pmstat: wrong isl rrd file name : " + rrdFile);
                            err = true;
                        }
                        break;
                    case 15:
                        v = StringUtil.tokenize(def._rrdFile, "_");
                        break;

                    default:
                        break;
                    }

                    // A malformed name skips only the database write for this pass; the other pass
                    // still runs.
                    if (!err && v != null) {
                        try {
                            List<PMStatistics> stats = PMStatistics.updateDB(def._rrdFile, avgs, week_avgs, month_avgs, year_avgs,
                                    def._type, v, isErrorFile, def._maxValuePerSec, def.getStat(), count);
                            // Caching the stats makes later runs skip the long windows until count
                            // is again a multiple of NUM_AGGREGATE_FOR_HOURLY.
                            def.setStat(stats);

                        } catch (SQLException ex) {
                            PM._Logger.warn("PMStat database error: " + ex.getMessage(), ex);
                        } catch (DBException ex) {
                            PM._Logger.warn("PMStat database error: " + ex.getMessage(), ex);
                        }
                    }
                }
            } catch (Exception ex) {
                // Any failure for one config is logged with its physical path and index, and the
                // loop goes on to the next config.
                String rrdPhysicalPath = PmFileStoreManager.getInstance().getMappedFileName(def._rrdFile);
                short relativeIndex = PmFileStoreManager.getInstance().getIndex(def._rrdFile);
                PM._Logger.warn("PMStat error during storing statistics, physical: " + rrdPhysicalPath + ":" + relativeIndex
                        + ": logical : " + def._rrdFile + ". Error: " + ex.getMessage(), ex);
            }
            // Configs skipped by checkFile or isActive are not counted, but configs that failed
            // with an exception are.
            numProcessed++;
            PM._Logger.debug("pmstat: " + numProcessed + "/" + defs.length + ": " + def._rrdFile);
        }
    }

    /**
     * @throws RrdException
     * @throws IOException
     * @throws SQLException
     */
    static void processCfg(int count) throws RrdException, IOException, SQLException {
        // Epoch seconds, matching rrd timestamps. The same end is passed to every thread so all
        // windows end at the same instant.
        long end = System.currentTimeMillis() / 1000;
        PmMetadata metaData = PmCollect._MetaData;

        // remove statistics of type 2 older than an hour
        cleanOldData(2);
        // process config in parallel threads
        Thread otherThread = createProcessThread(end, metaData, metaData._otherDef, 5, count);
        Thread islThread = createProcessThread(end, metaData, metaData._islDef, 1, count);
        Thread etherislThread = createProcessThread(end, metaData, metaData._ethislDef, 10, count);
        Thread etherotherThread = createProcessThread(end, metaData, metaData._ethotherDef, 15, count);
        Thread etherintfThread = createProcessThread(end, metaData, metaData._ethintfDef, 11, count);
        Thread initThread = createProcessThread(end, metaData, metaData._initiatorDef, 3, count);
        Thread targetThread = createProcessThread(end, metaData, metaData._targetDef, 4, count);
        Thread flowThread = createProcessThread(end, metaData, metaData._flowDef, 2, count);
        Thread gigeThread = createProcessThread(end, metaData, metaData._gigeDef, 6, count);

        // wait for threads to finish
        try {
            // A join only waits. An interruption is ignored, and the remaining joins still run.
            otherThread.join();
        } catch (Exception ex) {
        }
        ;
        try {
            islThread.join();
        } catch (Exception ex) {
        }
        ;
        try {
            initThread.join();
        } catch (Exception ex) {
        }
        ;
        try {
            targetThread.join();
        } catch (Exception ex) {
        }
        ;
        try {
            flowThread.join();
        } catch (Exception ex) {
        }
        ;
        try {
            gigeThread.join();
        } catch (Exception ex) {
        }
        ;
        try {
            etherislThread.join();
        } catch (Exception ex) {
        }
        ;
        try {
            etherintfThread.join();
        } catch (Exception ex) {
        }
        ;
        try {
            etherotherThread.join();
        } catch (Exception ex) {
        }
        ;

        // Elapsed time in whole seconds since end was taken.
        PM._Logger.debug("Success.  Took " + (System.currentTimeMillis() / 1000 - end) + " secs");
    }

    private static Thread createProcessThread(final long end, final PmMetadata metaData, final PmConfig[] def, final int type,
            final int count) {
        // Started before returning, so callers only join. An empty config array ends at once. Any
        // exception is logged and ends only this thread.
        Thread otherThread = new Thread() {
            @Override
            public void run() {

                if (def.length > 0) {
                    try {
                        processDef(def, metaData._dbPath, end, type, count);
                    } catch (Exception ex) {
                        PM._Logger.error("process other config:", ex);
                    }
                }

            }
        };
        // start thread
        otherThread.start();
        return otherThread;
    }

    /**
     * Least-squares line value = a + b * x, with x in seconds from start, over the inner points in
     * [start, end] that are not NaN. For example, points (0, 2) and (300, 5) give sxx 45000, sxy
     * 450, b 0.01 and a 2.
     */
    public static PmLinearRegression getLinearRegression(int dsIndex, long start, long end, FetchPoint[] fp) throws RrdException {
        int count = 0;
        double sxx = 0.0;
        double sxy = 0.0;
        double a = 0;
        double b = 0;
        double sumx = 0;
        double sumxx = 0;
        double sumxy = 0;
        double sumy = 0;
        int last = 0;
        long finalStep = 0;

        for (int i = 1; i < fp.length - 1; i++) {
            if ((fp[i] != null) && (fp[i].getTime() >= start) && (fp[i].getTime() <= end)) {
                double value = fp[i].getValue(dsIndex);
                if (!Double.isNaN(value)) {

                    // base 0 for x
                    long x = fp[i].getTime() - start;
                    sumxx += x * x;
                    sumx += x;
                    sumy += value;
                    sumxy += value * x;
                    count++;
                    last = i;
                }
            }
        }

        // With no usable point the line is flat at 0. With a single point it is flat at that
        // value. finalStep stays 0 in both cases.
        if (count == 0) {
            a = 0;
            b = 0;
        } else if (count == 1) {
            a = sumy;
            b = 0;
        } else {
            sxx = sumxx - (sumx * sumx / count);
            sxy = sumxy - (sumx * sumy / count);

            b = sxy / sxx;
            a = (sumy - b * sumx) / count;

            // finalStep is the offset from start of the last point used.
            finalStep = fp[last].getTime() - start;
        }

        return new PmLinearRegression(a, b, finalStep);
    }

    public static PmLinearRegression getLinearRegression(int dsIndex, long start, long end, FetchPoint[] fp, int peakSampleSize)
            throws RrdException {
        LinkedList<FetchPoint> temp = new LinkedList<FetchPoint>();
        // Splits the inner points into brackets of peakSampleSize and keeps the peak of each
        // bracket. For example, 10 points give 8 inner points, brackets of 3 give 3, 3 and 2, and
        // 3 peaks remain. peakSampleSize must be positive when fp has inner points, or the modulo
        // throws ArithmeticException.
        int bracketSize = peakSampleSize;
        FetchPoint[] p = new FetchPoint[bracketSize];
        for (int i = 1; i < fp.length - 1; i++) {
            p[(i - 1) % bracketSize] = fp[i];
            if ((i - 1) % bracketSize == bracketSize - 1 || i == fp.length - 2) {
                temp.add(getPeakPoint(p, start, end, dsIndex));
            }
        }
        // Padding at both ends because the base method skips the first and last entries. It also
        // skips null entries.
        temp.addFirst(null);
        temp.addLast(null);
        return getLinearRegression(dsIndex, start, end, temp.toArray(new FetchPoint[temp.size()]));
    }

    private static FetchPoint getPeakPoint(FetchPoint[] in, long start, long end, int dsIndex) {
        // Slot 0 seeds the peak, and a null seed is replaced by the first non-null point. Slots
        // after it are set to null once compared, so a short final bracket does not see them
        // again.
        FetchPoint temp = in[0];
        if (in == null) {
            return temp;
        }
        if (in != null) {
            for (int i = 1; i < in.length; i++) {
                FetchPoint fetchPoint = in[i];
                if (temp == null && fetchPoint != null) {
                    temp = fetchPoint;
                    continue;
                }
                try {

                    if ((fetchPoint != null) && (fetchPoint.getTime() >= start) && (fetchPoint.getTime() <= end)
                            && (fetchPoint.getValue(dsIndex) > temp.getValue(dsIndex)))
                        temp = fetchPoint;
                    in[i] = null;
                } catch (Exception ex) {
                }
            }
        }
        return temp;
    }

    /**
     * Computes the statistics of all configurations and stores them in the database.
     *
     * @throws Exception
     */
    @SuppressWarnings("deprecation")
    static void aggregrate2DB(int count) throws Exception {
        // count is the run counter that decides when the long windows are refreshed.
        PM._Logger.debug(": aggregate to db");
        processCfg(count);
    }

}
