/*
 * Renders and exports performance data held in JRobin round-robin (.rrd) files. The chart entry
 * points (`process`, `getPmCharts`) settle an end time and build day, week, month, year and custom
 * range labels in instance fields. They then resolve one `PmConfig` per logical rrd name and hand
 * it to `processDef`. `processDef` builds graph definitions through
 * `createGraph`/`createGraphWithPeak`, saves PNGs under the www path and returns their bytes keyed
 * by path, and `buildDetailPage` writes an HTML page pointing at those PNGs. The `export`
 * overloads write AVERAGE fetch points as CSV rows. Because ranges, metadata and error flags live
 * in fields, overlapping calls on one instance would overwrite each other's state.
 */
package com.cisco.dcbu.sm.server.pm;

import com.cisco.dcbu.sm.common.pm.PmConfig;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jrobin.core.Datasource;
import org.jrobin.core.FetchPoint;
import org.jrobin.core.RrdDb;
import org.jrobin.core.RrdException;
import org.jrobin.graph.RrdGraph;
import org.jrobin.graph.RrdGraphDef;
import org.jrobin.graph.ExportData;

/**
 * The range-label fields and `_MetaData` are filled by the public entry points and read later by
 * `processDef` and `processSimpleDef`, so those entry points must run first on the same instance.
 */
public class PmDisplay {

    /**
     * Pixel size passed to every `saveAsPNG` and `getPNGBytes` call, so the saved file and the
     * returned bytes share the same dimensions.
     */
    public static final int WIDTH = 600;
    public static final int HEIGHT = 220;
    /**
     * Fixed spans in seconds: a month is always 30 days and a year always 365, so the week window
     * is 7 × 86400 = 604800 s before the end time.
     */
    static final long DAY_SECS = 24 * 3600;
    static final long WEEK_SECS = 7 * DAY_SECS;
    static final long MONTH_SECS = 30 * DAY_SECS;
    static final long YEAR_SECS = 365 * DAY_SECS;
    /**
     * One metadata object shared by every instance; `loadMetaData` creates it lazily under the
     * class lock and never replaces it.
     */
    static PmMetadata _meta = null;
    /**
     * Line colours for ordinary data sources, chosen as `i % 5`, so a sixth source reuses blue.
     */
    private static final Color[] COLORS = { Color.BLUE,
	    new Color(0, 128, 64), Color.GREEN, Color.GRAY, Color.BLACK };
    /**
     * Colours for the MAX lines drawn by `createGraphWithPeak`; with two entries, a third peak
     * line reuses the first colour.
     */
    private static final Color[] PEAK_COLORS = {
	    new Color(0, 200, 255),
	    new Color(0, 100, 80) };
    /**
     * Palette used instead of `COLORS` when the rrd path ends in "err.rrd", cycled the same way by
     * source index.
     */
    private static final Color[] ERR_COLORS = { Color.RED,
	    Color.ORANGE, Color.MAGENTA, Color.YELLOW, Color.PINK };

    PmMetadata _MetaData;
    int _NumProcessed;
    int _TotalFiles;
    /**
     * Range captions of the form "<start> to <end>", each formatted with `_DateFormat`; they are
     * passed as time-axis labels and rebuilt on every chart request.
     */
    String _EndDate;
    String _DayStartDate;
    String _WeekStartDate;
    String _MonthStartDate;
    String _YearStartDate;
    String _CustomStartDate;
    /**
     * Shapes every caption above, e.g. a time renders as "yyyy MMM dd HH:mm" with a month
     * abbreviation, in the JVM default time zone.
     */
    public DateFormat _DateFormat = new SimpleDateFormat("yyyy MMM dd HH:mm");

    /**
     * Parses "dd/MM/yyyy HH:mm:ss" in the default time zone and returns epoch milliseconds;
     * callers divide by 1000 to get RRD seconds. Text that doesn't fit the pattern throws
     * `ParseException`.
     */
    static long parseDateTime(String dateTime) throws ParseException {

	SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	Date date = sdf.parse(dateTime);

	return date.getTime();

    }

    /**
     * Builds the shared metadata on first call only, copying the collector's error/discard switch
     * at that moment; later changes to that switch are not seen by an already built instance.
     */
    static synchronized PmMetadata loadMetaData(boolean doubleFlow)
	    throws Exception {
	if (_meta == null) {
	    _meta = new PmMetadata();
	    _meta._doErrorDiscard = PmCollect._CollectErrorDiscard;
	}
	return _meta;
    }

    /**
     * Writes one CSV per data source found in the database directory. Each file is named after the
     * logical rrd name without its extension and gets a header picked by whether the name contains
     * "_err". Unreadable or unmapped sources are skipped rather than aborting the run.
     */
    public void export(String outDir) throws Exception {
	
	// Captured only to report the elapsed seconds at the end; it is not an export boundary.
	long end = System.currentTimeMillis() / 1000;

	File odir = new File(outDir);

	// Creates missing parent directories too; if creation fails, nothing is exported and the
	// caller gets an `IOException`.
	if (!odir.exists() && !odir.mkdirs()) {
	    throw new IOException("Can not create output directory: " + outDir);
	}

	_MetaData = loadMetaData(false);

	File f;
	RrdDb db = null;

	System.out.println("start to export to:" + outDir);
	// A null result means the db directory listed no files at all, which ends the export quietly
	// instead of throwing.
	ArrayList<Datasource> dataSources = getDataSource();
	if (dataSources == null) {
	    System.out.println("Did not find anything to export");
	    return;
	}
	for (int i = 0; i < dataSources.size(); i++) {
	    // A null or empty logical name means no mapping exists for this source, so it gets no CSV.
	    String fileNameLogical = PmFileStoreManager.getInstance().getLogicalFileName(dataSources.get(i));
	    if (fileNameLogical == null || fileNameLogical.length() == 0) {
		continue;
	    }
	    String fileName;
	    short dataIndex;
	    // A failure to map the name or open the RRD skips just this source. The loop continues so
	    // one corrupt file doesn't block the rest.
	    try {
		fileName = PmFileStoreManager.getInstance()
			.getMappedFileName(fileNameLogical);
		dataIndex = PmFileStoreManager.getInstance().getIndex(
			fileNameLogical);
		if (fileName == null) {
		    continue;
		}
		db = new RrdDb(_MetaData._dbPath + fileName);
	    } catch (Exception ex) {
		System.out.println("problem to read RRD:" + fileNameLogical
			+ " .. skipped");
		continue;
	    }
	    
	    // Assumes the logical name carries an extension; e.g. "a.b.rrd" becomes "a.b" because the
	    // last dot is cut.
	    String rrd = fileNameLogical.substring(0,
		    fileNameLogical.lastIndexOf('.'));
	    f = new File(outDir + PmMetadata.SEPARATOR + rrd + ".csv");
	    System.out.println("Exporting to file: " + f.toString());
	    
	    PrintStream os = null;
	    try {
		os = new PrintStream(new FileOutputStream(f));
		
		// Error databases hold error and discard counts rather than receive and transmit, so the
		// header columns change to match.
		if (rrd.indexOf("_err") != -1) {
		    writeLine(os, "Date, Time, Error, Discard");
		} else {
		    writeLine(os, "Date,Time,Rx,Tx");
		}
		 
		// `dataIndex` selects which data source inside the shared RRD is fetched, so several
		// logical names can map to one physical file.
		export(db,  os,  dataIndex);
		os.flush();
	    } finally {
		if (os != null) {
		    os.close();
		}
		if (db != null) {
		    db.close();
		}
	    }
	}
    
	System.out.println("PM export to " + outDir + " Success. Took "
		+ (System.currentTimeMillis() / 1000 - end) + " secs");
    }

    /**
     * Opens every ".rrd" file in the db directory and gathers all of its data sources, closing
     * each database before opening the next. A missing directory throws. An empty listing returns
     * null, while a directory with no readable rrd files returns an empty list.
     */
    static ArrayList<Datasource> getDataSource() throws IOException,
	    RrdException {
	String filePath = PmCollect.getPmDir() + File.separator + "db";
	
        File pmDir = new File(filePath);
	if (!pmDir.exists() || !pmDir.isDirectory()) {
	    System.out.println("Can not find Performance database directory in "
		    + filePath);
	    throw new IOException(
		    "Can not find Performance database directory in " + filePath);
	}
	File[] files = pmDir.listFiles();
	if (files == null || files.length == 0) {
	    return null;
	}
	
	System.out.println("There are " + files.length
		+ " rrd files needed to be extracted.");
	ArrayList<Datasource> dataSources = new ArrayList<Datasource>();
	RrdDb db = null;
	for (int i = 0; i < files.length; i++) {
	    if (!files[i].getName().endsWith(".rrd")) {
		continue;
	    }
	    try {
		// A file that JRobin can't open is logged and skipped, so one bad file leaves the list
		// short but still returned.
		db = new RrdDb(files[i].getPath());
	    } catch (Exception ex) {			
		System.out.println("Failed to read rrd file: " + files[i]
			+ " .. skipped!");
		continue;
	    }
	    for (int j = 0; j < db.getHeader().getDsCount(); j++) {
		dataSources.add(db.getDatasource(j));
	    }
	    db.close();
	}
	return dataSources;

    }

    /**
     * Resolves the config first through `PmConfigUtil`, swallowing any failure, and falls back to
     * the metadata lookup when that yields nothing. It then writes the traffic CSV and, when
     * present, the error CSV, returning the traffic file.
     */
    public File export(String rrdFile, int dataType, String outDir)
	    throws Exception {
	_MetaData = loadMetaData(false);

	PmConfig def = null;
	try {
	    def = new PmConfigUtil(rrdFile, dataType).findPmConfig();
	} catch (Exception ex) {
	    // nothing
	}
	if (def == null) {
	    def = _MetaData.findDef(rrdFile, dataType);
	}
	return export(def, outDir);
    }

    /**
     * Writes the traffic CSV with the title row, then a header row, then the data rows. If the
     * config names an error rrd that passes the size check, a second CSV is written with the
     * title, the max-per-second value and its own header. The traffic file is returned either way.
     */
    private File export(PmConfig def, String outDir)
	    throws Exception {

	File f;
	File ef;
	RrdDb db;
	RrdDb edb;
	// The logical key here joins the db path and the file name with `SEPARATOR`, and the same key
	// form is used for both the mapping and the index lookup.
	String fileNameLogical = _MetaData._dbPath + PmMetadata.SEPARATOR + def._rrdFile;
	String fileName = PmFileStoreManager.getInstance().getMappedFileName(
		fileNameLogical);
	short dataIndex = PmFileStoreManager.getInstance().getIndex(
		fileNameLogical);
	db = new RrdDb(fileName);
	String rrd = def._rrdFile.substring(0,
		def._rrdFile.lastIndexOf('.'));
	f = new File(outDir + PmMetadata.SEPARATOR + rrd + ".csv");

	PrintStream os = null;
	PrintStream eos = null;
	try {
	    os = new PrintStream(
		    new FileOutputStream(f));
	    writeLine(os, def._title);
	    writeLine(os, "Date,Time,Rx,Tx");
	    export(db,  os, dataIndex);
	} finally {
	    if (os != null) {
		os.close();
	    }
	    if (db != null) {
		db.close();
	    }
	}

	// The error CSV is optional: without an error rrd name, or with a file under 100 bytes, only
	// the traffic file is produced.
	if (def._errRrdFile != null) {
	    fileNameLogical = _MetaData._dbPath + PmMetadata.SEPARATOR + def._errRrdFile;
	    fileName = PmFileStoreManager.getInstance().getMappedFileName(
		    fileNameLogical);
	    dataIndex = PmFileStoreManager.getInstance().getIndex(
		    fileNameLogical);
	    if (isValidRrdFile(fileName)) {
		edb = new RrdDb(fileName);
		String errd = def._errRrdFile.substring(0,
			def._errRrdFile.lastIndexOf('.'));
		ef = new File(outDir + PmMetadata.SEPARATOR + errd + ".csv");
		try {
		    eos = new PrintStream(new FileOutputStream(ef));
		    writeLine(eos, def._title);
		    writeLine(eos, String.valueOf(def._maxValuePerSec));
		    writeLine(eos, "Date, Time, Error, Discard");
		    export(edb,  eos, dataIndex);
		} finally {
		    if (eos != null) {
			eos.close();
		    }
		    edb.close();
		}
	    }
	}
	return f;
    }

    /**
     * Converts RRD seconds to milliseconds and formats them as "yyyy/MM/dd, HH:mm:ss". The
     * embedded comma splits date and time into the two leading columns that the "Date,Time"
     * headers expect.
     */
    private String formatRrdTime(long time) {

	Date date = new Date(time * 1000);

	SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd, HH:mm:ss");

	return sdf.format(date);
    }

    /**
     * Streams AVERAGE values for one data source as CSV, walking the metadata's interval table
     * from finest to coarsest resolution. Each window sits directly behind the previous one in
     * time, so together they cover the whole retained history without overlap.
     */
    private void export(RrdDb db,  PrintStream os,
	    int relativeIndex) throws Exception {
	try {
	    
	    // The RRD step is in seconds and scales every window length below; `lastUpdateTime`
	    // anchors all windows, not the wall clock.
	    int pollInterval = (int) db.getRrdDef().getStep();
	    long lastUpdateTime = db.getLastUpdateTime();

	    // each interval window ends where the previous (finer) one starts
	    long prevLen = 0;
	    // Each `_Intervals` row is treated as {steps per point, number of points}, matching the
	    // two indexes read below.
	    for (int i = 0; i < _MetaData._Intervals.length; i++) {
		long prevInterval = 0;
		int count = _MetaData._Intervals[i][1];
		// Each window covers count × multiplier poll steps and is pushed back by the combined
		// length of the earlier windows. With a 300 s step and intervals {1,288},{6,336}, window 0 runs from
		// last-86400 to last. Window 1 has prevLen 288×300 = 86400, so it runs from
		// last-604800-86400 to last-86400.
		long start = lastUpdateTime - count 
			* _MetaData._Intervals[i][0] * pollInterval;

		// Only windows after the first are shifted; `prevLen` accumulates the lengths of every
		// earlier window, not just the one before.
		if (i != 0) {
		    prevInterval = _MetaData._Intervals[i - 1][0]
			    * pollInterval;
		    prevLen += _MetaData._Intervals[i - 1][1] * prevInterval;
		    start -= prevLen;
		}
		long end = lastUpdateTime - prevLen;
		FetchPoint[] fetchPoints;

		// Fetches AVERAGE data for just this window and source index. The code below reads element
		// 0 before looping, so it expects a non-empty result.
		fetchPoints = PMStatisticsManager.getRrdData(db,
			"AVERAGE", start, end, relativeIndex);

		int valueSize = fetchPoints[0].getSize();
		double value;

		// Walks the points newest first, so rows inside each window, and the file as a whole, run
		// backwards in time.
		for (int idx = fetchPoints.length - 1; idx >= 0; idx--) {
		    long time = fetchPoints[idx].getTime();

		    // Points the fetch returns outside [start, end] are dropped; both ends are inclusive,
		    // so a point exactly on a window boundary is kept in both windows.
		    if (time < start || time > end)
			continue;
		    StringBuffer sb = new StringBuffer(formatRrdTime(time));
		    for (int j = 0; j < valueSize; j++) {
			// Unknown samples come back as NaN and are written as the text "NaN" by
			// `String.valueOf`.
			value = fetchPoints[idx].getValue(j);
			    sb.append("," + String.valueOf(value));
		    }
		    writeLine(os, sb.toString());
		}
	    }
	} catch (Exception ex) {
	    ex.printStackTrace();
	    throw ex;
	}
    }

    /**
     * Renders the chosen chart range to PNG and writes the detail page, returning the page path
     * from its "/pm/" segment onward. Chart type 5 uses the given start and end strings; every
     * other type ends at the demo time property or now, and leaves `start` at 0.
     */
    public String process(String contextName, String rrdFile, int data_type,
	    String startTime, String endTime, int chart_type, PrintStream ps)
	    throws Exception {

	try {
	    long start=0;
	    long end=0;
	    // Custom range: both times use the "dd/MM/yyyy HH:mm:ss" pattern, and the custom caption
	    // is built from them as well as the end caption.
	    if( chart_type == 5) {
		start = parseDateTime(startTime)/1000;
		end = parseDateTime(endTime)/1000;

		// Equal times are rejected too, since a zero-length window has nothing to plot.
		if( end <= start) {
		    throw new Exception("Invalid time range: End Time is before Start time.");
		}
		_EndDate = _DateFormat.format(new Date(end * 1000));
		_CustomStartDate = _DateFormat.format(new Date(start*1000)) + " to " + _EndDate;
	    } else {
		// A security restriction on reading system properties is ignored and treated as if the
		// property were unset.
		String pct = null;
		try { 
		    pct = System.getProperty("pmchart.currenttime");
		} catch (Exception ex){}
		// A non-empty "pmchart.currenttime" pins the end time for demonstrations; a value that
		// fails to parse falls back to the real clock instead of failing the request.
		if( pct != null && !pct.equals("")) {
		    
		    try {
			end = parseDateTime(pct)/1000;
		    } catch(Exception ex) {
			System.out.println("PM Chart demo time is defined ("+pct+" ) incorrect. Use real time for chart.");
			end = System.currentTimeMillis() / 1000;
		    }
		} else {
		    end = System.currentTimeMillis() / 1000;
		}
		_EndDate = _DateFormat.format(new Date(end * 1000));
	    }
	    
		    
	    // All four fixed-range captions are rebuilt on every call, custom included, because
	    // `processDef` may draw any of them.
	    _DayStartDate = _DateFormat.format(new Date((end - DAY_SECS) 
		    * 1000)) + " to " + _EndDate;
	    _WeekStartDate = _DateFormat.format(new Date((end - WEEK_SECS) 
		    * 1000)) + " to " + _EndDate;
	    _MonthStartDate = _DateFormat.format(new Date((end - MONTH_SECS) 
		    * 1000)) + " to " + _EndDate;
	    _YearStartDate = _DateFormat.format(new Date((end - YEAR_SECS) 
		    * 1000)) + " to " + _EndDate;
	    _MetaData = loadMetaData(false);

	    PmConfig def = null;
	    try {
		def = new PmConfigUtil(rrdFile, data_type).findPmConfig();
	    } catch (Exception ex) {
		// nothing
	    }
	    if (def == null) {
		def = _MetaData.findDef(rrdFile, data_type);
	    }
	    

	    PmConfig[] defs = new PmConfig[] { def };
	    
	    // Rendering has to happen before the page is written: it sets the config's
	    // `_hasValidError`, which decides the page layout below. The returned PNG map is not
	    // needed here because the page points at the saved files.
	    processDef(defs, start, end, chart_type);
	    String file = buildDetailPage(contextName, rrdFile, data_type, def, chart_type,
		    ps);
	    // Requires "/pm/" in the page path; e.g. an absolute path ending in "/pm/www/x.htm" yields
	    // "/pm/www/x.htm".
	    return file.substring(file.indexOf(File.separator + "pm" + File.separator));
	} catch (Exception ex) {
	    ex.printStackTrace();
	    throw ex;
	}
    }
    
    /**
     * Same setup as `process`, but times arrive in milliseconds and nothing is written as HTML;
     * the PNG bytes are returned keyed by their saved path. The "Single" title makes the graph
     * file name come from the rrd name.
     */
    public Map<String, byte[]> getPmCharts(String rrdFile, int data_type,
	    long startTime, long endTime, int chart_type,
	    double criticalThresholdValue, double warningThresholdValue,
	    double yLowRng, double yUpRng) throws Exception {
	
	try {
	    long start=0;
	    long end=0;
	    if( chart_type == 5) {
		// RRD times are whole seconds, so the millisecond inputs are divided. The custom captions
		// below format the original millisecond values directly.
		start = startTime/1000;
		end = endTime/1000;

		if( end <= start) {
		    throw new Exception("Invalid time range: End Time is before Start time.");
		}
		_EndDate = _DateFormat.format(new Date(endTime));
		_CustomStartDate = _DateFormat.format(new Date(startTime)) + " to " + _EndDate;
	    } else {
		String pct = null;
		try { 
		    pct = System.getProperty("pmchart.currenttime");
		} catch (Exception ex){}
		if( pct != null && !pct.equals("")) {
		    
		    try {
			end = parseDateTime(pct)/1000;
		    } catch(Exception ex) {
			System.out.println("PM Chart demo time is defined ("+pct+" ) incorrect. Use real time for chart.");
			end = System.currentTimeMillis() / 1000;
		    }
		} else {
		    end = System.currentTimeMillis() / 1000;
		}
		_EndDate = _DateFormat.format(new Date(end * 1000));
	    }
	    
		    
	    _DayStartDate = _DateFormat.format(new Date((end - DAY_SECS) 
		    * 1000)) + " to " + _EndDate;
	    _WeekStartDate = _DateFormat.format(new Date((end - WEEK_SECS) 
		    * 1000)) + " to " + _EndDate;
	    _MonthStartDate = _DateFormat.format(new Date((end - MONTH_SECS) 
		    * 1000)) + " to " + _EndDate;
	    _YearStartDate = _DateFormat.format(new Date((end - YEAR_SECS) 
		    * 1000)) + " to " + _EndDate;
	    _MetaData = loadMetaData(false);

	    PmConfig def = null;
	    try {
		def = new PmConfigUtil(rrdFile, data_type).findPmConfig();
	    } catch (Exception ex) {
		// nothing
	    }
	    if (def == null) {
		def = _MetaData.findDef(rrdFile, data_type);
	    }
	    

	    PmConfig[] defs = new PmConfig[] { def };
	    
	    return processDef(defs, "Single", start, end, chart_type, criticalThresholdValue, warningThresholdValue, yLowRng, yUpRng);
	    
	} catch (Exception ex) {
	    ex.printStackTrace();
	    throw ex;
	}
    }

    
    
    /**
     * Overlays several rrd files in one chart. Each file gets its own config through the same
     * two-step lookup, and with more than one file `aggrTitle` becomes both the chart title and
     * the PNG base name.
     */
    public Map<String, byte[]> getPmCharts(List<String> rrdFile, String aggrTitle, int data_type,
	    long startTime, long endTime, int chart_type,
	    double criticalThresholdValue, double warningThresholdValue,
	    double yLowRng, double yUpRng) throws Exception {
	
	try {
	    long start=0;
	    long end=0;
	    if( chart_type == 5) {
		start = startTime/1000;
		end = endTime/1000;

		if( end <= start) {
		    throw new Exception("Invalid time range: End Time is before Start time.");
		}
		_EndDate = _DateFormat.format(new Date(endTime));
		_CustomStartDate = _DateFormat.format(new Date(startTime)) + " to " + _EndDate;
	    } else {
		String pct = null;
		try { 
		    pct = System.getProperty("pmchart.currenttime");
		} catch (Exception ex){}
		if( pct != null && !pct.equals("")) {
		    
		    try {
			end = parseDateTime(pct)/1000;
		    } catch(Exception ex) {
			System.out.println("PM Chart demo time is defined ("+pct+" ) incorrect. Use real time for chart.");
			end = System.currentTimeMillis() / 1000;
		    }
		} else {
		    end = System.currentTimeMillis() / 1000;
		}
		_EndDate = _DateFormat.format(new Date(end * 1000));
	    }
	    
		    
	    _DayStartDate = _DateFormat.format(new Date((end - DAY_SECS) 
		    * 1000)) + " to " + _EndDate;
	    _WeekStartDate = _DateFormat.format(new Date((end - WEEK_SECS) 
		    * 1000)) + " to " + _EndDate;
	    _MonthStartDate = _DateFormat.format(new Date((end - MONTH_SECS) 
		    * 1000)) + " to " + _EndDate;
	    _YearStartDate = _DateFormat.format(new Date((end - YEAR_SECS) 
		    * 1000)) + " to " + _EndDate;
	    _MetaData = loadMetaData(false);

	    PmConfig def = null;
	    PmConfig[] defs = new PmConfig[rrdFile.size()];
	    
	    // Position `i` in `defs` matches position `i` in the input list, and later label and index
	    // lists rely on that alignment.
	    for(int i=0; i< rrdFile.size(); i++) {
	    	String e = rrdFile.get(i);
	    	def = null;
	    	try {
	    		def = new PmConfigUtil(e, data_type).findPmConfig();
	    	} catch (Exception ex) {
	    		// nothing
	    	}
	    	if (def == null) {
	    		def = _MetaData.findDef(e, data_type);
	    	}
	    	defs[i] = def;
	    }
	    
	    
	    return processDef(defs, aggrTitle, start, end, chart_type, criticalThresholdValue, warningThresholdValue, yLowRng, yUpRng);
	    
	} catch (Exception ex) {
	    ex.printStackTrace();
	    throw ex;
	}
    }
    
    /**
     * Builds graph definitions without rendering them. The ranges always end at the current clock,
     * with no demo-time override, and only chart types 1 to 4 produce a result.
     */
    public RrdGraphDef[] process(String rrdFile, int data_type,
	    String startTime, String endTime, int chart_type,
	    double criticalThresholdValue, double warningThresholdValue)
	    throws Exception {
	long start=0;
	long end = System.currentTimeMillis() / 1000;

	_EndDate = _DateFormat.format(new Date(end * 1000));
	_DayStartDate = _DateFormat.format(new Date((end - DAY_SECS) 
		* 1000)) + " to " + _EndDate;
	_WeekStartDate = _DateFormat.format(new Date((end - WEEK_SECS) 
		* 1000)) + " to " + _EndDate;
	_MonthStartDate = _DateFormat.format(new Date((end - MONTH_SECS) 
		* 1000)) + " to " + _EndDate;
	_YearStartDate = _DateFormat.format(new Date((end - YEAR_SECS) 
		* 1000)) + " to " + _EndDate;
	_MetaData = loadMetaData(false);

	PmConfig def = null;
	try {
	    def = new PmConfigUtil(rrdFile, data_type).findPmConfig();
	} catch (Exception ex) {
	    // nothing
	}
	if (def == null) {
	    def = _MetaData.findDef(rrdFile, data_type);
	}


	return processSimpleDef(def, start, end, chart_type,
		criticalThresholdValue, warningThresholdValue);
    }
    
    /**
     * Writes the detail page to the given stream, or to "<wwwPath><rrd>.htm" when the stream is
     * null. It closes only a stream it opened itself, and returns the .htm path even when writing
     * to the caller's stream.
     */
    private String buildDetailPage(String contextName, String rrdFile, int type,
	    PmConfig def, int chartType, PrintStream os) throws IOException,
	    RrdException {

	boolean hasPO = true;
	String rrd = def._rrdFile.substring(0, def._rrdFile.lastIndexOf('.'));
	File f = new File(_MetaData._wwwPath + rrd + ".htm");
	// The context goes into HTML attributes, so it is entity-escaped. The JavaScript form is
	// escaped twice because it sits in a quoted JS string inside an HTML attribute.
	String htmlContext = escapeHtml(contextName);
	String jsContext = escapeHtml(escapeJs(contextName));

	try {
	    if (os == null) {
		hasPO = false;
		os = new PrintStream(new FileOutputStream(f));
	    }
	    
	    // Without a context there are no stylesheet or picker scripts, and the body has no form or
	    // combo handlers.
	    if (contextName == null){
		writeLine(os, "<html><head><title>" + def._title
		    + " Traffic</title>");
	    } else {
		writeLine(os,
			"<html><head>" + "<link rel=\"stylesheet\" href=\"../"+ htmlContext + "/uii/global.css\">" + "<title>" + def._title + " Traffic</title>");
		
		writeLine(os,
			"<script language=\"javascript\" type=\"text/javascript\" src=\"../../../"+htmlContext+"/js/datetimepicker.js\"></script>");
		
		writeLine(os,
			"<script language=\"javascript\" type=\"text/javascript\" src=\"../../../"+htmlContext+"/js/pmcombo.js\"></script>");

	    }
	    writeLine(os,
		    "<META http-equiv=\"Expires\" content=\"Tue, 20 Aug 2000 14:00:00 GMT\">");
	    writeLine(os, "</head>");
	    if (contextName == null){
		writeLine(os, "<body topmargin=0 leftmargin=0><font face=Arial>");
		writeLine(os, "<table border=0 width=100%>");
	    } else {
		writeLine(os, "<body topmargin=0 leftmargin=0 onLoad=\"setCombo();\"><form name=\"comboForm\" method=\"post\" onSubmit=\"return submitForm('"+jsContext+"');\">");
		writeLine(os,"<table border=0 height=\"350\" cellspacing=\"0\" cellpadding=\"0\"><tr><td valign=\"top\" colspan=\"2\"><table border=0 cellspacing=\"0\" cellpadding=\"2\">");
            }
	    writeLine(os, "<tr><td colspan=\"2\" nowrap background=\"../"+ htmlContext + "/RSRC/en_US/images/vertlines_dk.gif\" >" +
		    "<img src=\"../"+ htmlContext + "/RSRC/en_US/images/shim.gif\" />" +
		    "</td></tr>");
	    writeLine(os, "<tr bgcolor=\"#cecfce\"><td width=\"75%\" colspan=\"1\"><b>");
	    if (def._message != null) {
		writeLine(os, def._message);
	    }
	    writeLine(os, " </b></td>" +
		    "<td align=right>&nbsp;<a style=\"cursor:pointer;cursor:hand; color:#6666CC;\" onClick=\"javascript:window.open(self.location,'_blank','width=606,height=370,directories=no,location=no,menubar=no,scrollbars=no,status=no,toolbar=no,resizable=yes');\">Clone</a>" +
		    "</td></tr>");
	    
	    writeLine(os, "<tr><td colspan=\"2\" nowrap background=\"../"+ htmlContext + "/RSRC/en_US/images/vertlines_dk.gif\" >" +
		    "<img src=\"../"+ htmlContext + "/RSRC/en_US/images/shim.gif\" />" +
		    "</td></tr>");
	    writeLine(os, "<tr>");
	    writeLine(os, "<td align=\"left\" valign=\"middle\" nowrap=\"nowrap\"><span id=\"timediv\" style=\"display:none; padding-right: 5px;\">" +
		    "<INPUT id=\"StartTime\" type=\"text\" name=\"startTime\" size=\"16\" value=\"Start Time\">");
	    writeLine(os, "<a href=\"javascript:NewCal('StartTime', 'ddmmyyyy', true, 24)\">" +
		    "<img src=\"../../../"+htmlContext+"/dTree/img/cal.gif\" width=\"20\" height=\"16\" border=\"0\" alt=\"Pick a date\" style=\"vertical-align:-22%;\"></a>");
	    writeLine(os, "<INPUT id=\"EndTime\" type=\"text\" name=\"endTime\" size=\"16\" value=\"End Time\">");
	    writeLine(os, "<a href=\"javascript:NewCal('EndTime', 'ddmmyyyy', true, 24)\">" + 
		    "<img src=\"../../../"+htmlContext+"/dTree/img/cal.gif\" width=\"20\" height=\"16\" border=\"0\" alt=\"Pick a date\" style=\"vertical-align:-22%;\"></a>");
	    writeLine(os, "<input type=\"submit\" value=\"Show\"/>" +
		    "</span></td>");
	 
	    writeLine(os, "<td align=\"right\" valign=\"middle\" nowrap=\"nowrap\"><span style=\"vertical-align: -45%;\">Last: " +
		    " <select name=\"charttype\" size=\"1\" onchange=\"changeCombo('"+jsContext+"');\">");
	    // Options 1 to 5 match the chart-type codes, so the current range appears preselected in
	    // the drop-down.
	    writeLine(os, "\t<option "+(chartType==1?"selected":"")+">24 Hours</option>");
	    writeLine(os, "\t<option "+(chartType==2?"selected":"")+">Week</option>");
	    writeLine(os, "\t<option "+(chartType==3?"selected":"")+">Month</option>");
	    writeLine(os, "\t<option "+(chartType==4?"selected":"")+">Year</option>");
	    writeLine(os, "\t<option " +(chartType==5?"selected":"")+ ">Custom</option>" +
		    "</select></span>");
	    
	    if (contextName != null){
		// rrdFile is URL-encoded for the query, then the whole URL is HTML-escaped, turning & into
		// &amp; inside the href.
		String url = contextName + "pmreport?command=Export&rrd="+URLEncoder.encode(String.valueOf(rrdFile), "UTF-8")+"&type="+type;
		String img = "../"+htmlContext+"/RSRC/en_US/images/btn_export32.gif";
		writeLine(os, "<a href=\""+escapeHtml(url)+"\"><img src=\""+img+"\" alt=\"Export current report to CSV format\" border=\"0\" style=\"vertical-align:middle;\" /></a>");
	    }
	    
	    writeLine(os, "</td>" +
		    "</tr>");
	    writeLine(os, "<tr>");
	    writeLine(os, "<td colspan=\"2\">" +
		    "<div id=\"otherdiv\" style=\"display:none\">" +
		    "<INPUT id=\"xmlFile\" type=\"text\" name=\"xmlFile\" size=\"16\" value=\"\">");
	    writeLine(os, "<INPUT id=\"rrdFile\" type=\"text\" name=\"rrdFile\" size=\"16\" value=\""+escapeHtml(rrdFile)+"\">");
	    writeLine(os, "<INPUT id=\"type\" type=\"text\" name=\"type\" size=\"16\" value=\""+type+"\">" +
		    "</div></td>" +
		    "</tr>");
	    writeLine(os,
		    "<tr><td width=100% colspan=2 bgcolor=#C0C0C0 size=2><b>");
	    writeLine(os, " </b></font></td></tr><tr>");
	    
	    String[] defs = null;

	    // `_hasValidError` is whatever the preceding `processDef` call left on this config, so
	    // calling this page builder without rendering first keeps the single-chart layout whenever
	    // the flag was never set.
	    if (def._rrdFile.endsWith("_flow.rrd") || def._errRrdFile == null
		    || !def._hasValidError) {
		// flow chart, no error rrd file, or no valid error/discard data

		defs = new String[] { "_day", "_week", "_month", "_year", // 0,1,2,3
		"_custom" }; // 4

		String fileName = PmCollect.getPmDir() + File.separator
			+ "db" + File.separator + PmFileStoreManager.getInstance().getMappedFileName(rrdFile);
		File testFile = new File(fileName);
		if (testFile.exists()) {
			// Chart type picks the suffix by position; e.g. type 2 selects "_week", giving
			// "/pm/www/<rrd>_week.png?".
			writeLine(os, "<td colspan=\"2\"><img border=\"0\" src=\"/pm/www/" + rrd + defs[chartType - 1] + ".png?\"></td>");
		} else{
			writeLine(os,"<td colspan=\"2\">"+escapeHtml(rrdFile)+" not found."+"</td>");
		}
		if( def._errRrdFile != null){
		    writeLine(os, "</tr><tr>");
		    writeLine(os, "<td colspan=\"2\">No Errors or Discards found.</td>");
		}
	    } else {
		defs = new String[] { "_day", "_week", "_month", "_year", // 0,1,2,3
		"_custom", // 4
		"err_day", "err_week", "err_month", // 5,6,7
		"err_year", "err_custom" }; // 8,9 

		String fileName = PmCollect.getPmDir() + File.separator
		+ "db" + File.separator + PmFileStoreManager.getInstance().getMappedFileName(rrdFile);
		File testFile = new File(fileName);
		if (testFile.exists()) {
			// Adding 4 to the type selects the matching error image; e.g. type 3 gives index 7,
			// "err_month", under the traffic image.
			writeLine(os, "<td colspan=\"2\"><img border=\"0\" src=\"/pm/www/" + rrd + defs[chartType - 1] + ".png?\"></td>");
			writeLine(os, "</tr><tr>");
			writeLine(os, "<td colspan=\"2\"><script type=\"text/javascript\" language=\"javascript\">window.resizeTo(606,550);if(document.all) {offW = document.body.clientWidth; offH = document.body.clientHeight; diffW = 606 - offW; diffH = 550 - offH; window.resizeBy(diffW, diffH); }</script><img border=\"0\" src=\"/pm/www/" + rrd + defs[chartType + 4] + ".png?\"></td>");
		}
		else{
		    // With ten names the bound is 4, so `i` takes 0 and 2. The page gets day/week traffic,
		    // then day/week error (5, 6), then month/year traffic, then month/year error (7, 8).
		    for (int i = 0; i < defs.length / 2 - 1; i += 2) {
			writeLine(os, "<td width=50%><img border=\"0\" src=\"" + rrd + defs[i]
				+ ".png?\"></td>");
			writeLine(os, "<td width=50%><img border=\"0\" src=\"" + rrd
				+ defs[i + 1] + ".png?\"></td>");
	
			writeLine(os, "</tr><tr>");
	
			writeLine(os, "<td width=50%><img border=\"0\" src=\"" + rrd + defs[i + 5]
				+ ".png?\"></td>");
			writeLine(os, "<td width=50%><img border=\"0\" src=\"" + rrd
				+ defs[i + 6] + ".png?\"></td>");
	
			writeLine(os, "</tr><tr>");
		    }
		}
	    }
	    writeLine(os,
		    "</tr></table></td></tr><tr height=\"2%\">");
	    
	    // The update-interval note only accompanies the 24-hour chart.
	    if (chartType == 1){
		writeLine(os,
			"<td align=\"left\"><font size=\"-2\"><i>Note: Values updated every " + getIntervalString(def) + ".</i></font></td>");
	    }

	    writeLine(os,
		    "</tr></table></form></body></html>");
	    return f.getAbsolutePath();
	} finally {
	    if (!hasPO) {
		if (os != null) {
		    os.close();
		}
	    }
	}
    }

    // return true if any source has a positive maximum
    public static boolean checkValidError(ExportData srs) throws RrdException {
	// A null export means the error graph could not be built, which counts as having no errors.
	// NaN maxima, from sources with no samples, are ignored as well.
	if (srs == null) {
	    return false;
	}
	double max;
	for (int i = srs.getDsNames().length - 1; i >= 0; i--) {
	    max = srs.getAggregate(srs.getDsNames()[i], "MAX"); // max
	    if (!Double.isNaN(max) && max > 0) {
		return true;
	    }
	}
	return false;

    }

    /**
     * Formats the polling step as minutes and leftover seconds, using the ISL interval for config
     * type 1. E.g. 90 gives "1 min 30 sec " and 300 gives "5 min ", both with a trailing space.
     */
    private String getIntervalString(PmConfig config) throws RrdException,
	    IOException {
	long steps = PmMetadata.POLL_INTERVAL;
	    // type 1 uses the ISL polling interval
	    if (config.getType() == 1) {
		steps = _MetaData._isl_interval;
	    }
	long min = steps/60;
	long sec = steps % 60;
 
	StringBuffer ret = new StringBuffer(Long.toString(min) + " min ");
	
	if( sec != 0L) {
	    ret.append(Long.toString(sec) + " sec ");
	}
	return ret.toString();
    }

    /**
     * Passes -1 for both thresholds and both range bounds, which fail every positive check below,
     * so no threshold rules or fixed grid range are applied.
     */
    private Map<String, byte[]>  processDef(PmConfig[] defs, long start, long end, int chartType) throws RrdException, IOException  {
	return processDef(defs, "Single", start, end, chartType, -1, -1, -1, -1);
    }
    
    /**
     * Resolves each config to a physical rrd and an optional error rrd, then renders the ranges
     * chosen by `chartType`: 0 draws day to year, 1 to 4 draw one range, 5 draws the custom range.
     * Each PNG is saved to disk and also stored as bytes in the returned map under its full path.
     */
    private Map<String, byte[]>  processDef(PmConfig[] defs, String aggrTitle, long start, long end, int chartType, double criticalThresholdValue, double warningThresholdValue,
	    double yLowRng, double yUpRng) throws RrdException, IOException  {
	
	Map<String, byte[]> graphMap = new HashMap<String, byte[]>();
	
	List<String> rrdFile = new ArrayList<String>();
	List<String> errRrdFile = new ArrayList<String>();
	List<String> rrdFileLogical = new  ArrayList<String>();
	List<String> errRrdFileLogical = new ArrayList<String>();
	
	for(int i=0; i<defs.length; i++) {
		PmConfig def = defs[i];
		
	    String temprrdFileLogical = _MetaData._dbPath + def._rrdFile;
	    String tempRrdFile =  PmFileStoreManager.getInstance().getMappedFileName(temprrdFileLogical);
	    
	    // An unmappable name aborts the whole request with an exception, but a mapped file that is
	    // missing on disk returns an empty map at once, even if earlier configs resolved.
	    if (tempRrdFile == null) {
		throw new RrdException("Can not map logical file"
			+ rrdFileLogical);
	    }
	    
	    File f = new File(tempRrdFile);
	    if (!f.exists()) {
		System.out.println(rrdFile + " not found");
		return graphMap;
	    }
	    rrdFile.add(tempRrdFile);
	    rrdFileLogical.add(temprrdFileLogical);
	    
	    File errF = null;
	    // An error file is charted only when error/discard collection is on, the config names one
	    // and it exists. The error list can therefore be shorter than the traffic list.
	    if (_MetaData._doErrorDiscard && def._errRrdFile != null) {
		
		String temperrRrdFileLogical = _MetaData._dbPath + def._errRrdFile;
		String tempErrRrdFile =  PmFileStoreManager.getInstance().getMappedFileName(temperrRrdFileLogical);
		
		errF = new File(tempErrRrdFile);
		if (!errF.exists()) {
		    System.out.println(errRrdFile + "not found");
		// no error rrd
		} else {
		    
		    errRrdFile.add(tempErrRrdFile);
		    errRrdFileLogical.add(temperrRrdFileLogical);
		}
	    } else {
		System.out.println(def._rrdFile + " has no err rrd file");
	    }
	    
	}
	
	// A single config names the PNGs after its rrd minus the extension; e.g. "x.rrd" becomes
	// "<wwwPath>x_day.png". Several configs use the aggregate title instead.
	String graphFile = _MetaData._wwwPath
			+ (defs.length==1?defs[0]._rrdFile.substring(0, defs[0]._rrdFile.lastIndexOf('.')):
		    aggrTitle);
	 
	String title = defs.length==1?defs[0]._title:aggrTitle;
	// Axis title and options come from the first config only, so overlaid files are assumed to
	// share units.
	String yTitle = defs[0]._yTitle;
	String opt = defs[0]._options;
	String errGraphFile = null;
	String errYTitle = null;

	if (errRrdFile.size() > 0) {
	    errGraphFile = _MetaData._wwwPath
		    + defs[0]._errRrdFile.substring(0,
			    defs[0]._errRrdFile.lastIndexOf('.'));
	    errYTitle = defs[0].getErrYTitle();
	}
	
	RrdGraphDef errGDef = null;
	if (chartType == 1 || chartType == 0) {
	    
	    String xTitle = title.startsWith("CPU") ?  title + " - Past 24 Hours" :  
		title + " Traffic - Past 24 Hours";
	    RrdGraphDef gDef = createGraph(rrdFile, xTitle, yTitle,
		    _DayStartDate, opt, end - DAY_SECS, end, 
		    getLabelList(defs),
		    PmFileStoreManager.getInstance().getIndex(rrdFileLogical));

	    // The error graph is rendered once just to test whether any source's max is above 0, and
	    // rendered again for the PNG only when it is. Ranges with no errors therefore produce no
	    // error image.
	    if (errRrdFile.size() > 0) {
		
		errGDef = createGraph(errRrdFile,title
			+ " Error/Discard - Past 24 Hours", errYTitle + " / "
			+ getIntervalString(defs[0]), _DayStartDate, opt,
			end - DAY_SECS, end, getErrorLabelList(defs),
			PmFileStoreManager.getInstance().getIndex(errRrdFileLogical));
		if (errGDef != null && checkValidError(new RrdGraph(errGDef).fetchExportData())) {
		    // Here a lower bound of 0 is accepted (`>= 0`), while the other ranges require a
		    // positive lower bound before fixing the grid range.
		    if( yLowRng >= 0 && yUpRng > 0 ) {
			errGDef.setGridRange(yLowRng, yUpRng, true);
		    }
		    RrdGraph eGraph = new RrdGraph(errGDef);
		    eGraph.saveAsPNG(graphFile + "err_day.png", WIDTH, HEIGHT);
		    graphMap.put(graphFile + "err_day.png", eGraph.getPNGBytes(WIDTH, HEIGHT));
		    // Each range overwrites this flag, so with chart type 0 the year's result is the one
		    // the detail page sees.
		    defs[0]._hasValidError = true;
		}
		else{
		    defs[0]._hasValidError = false;
		}
	    }
		if( gDef != null) {
		if( yLowRng >= 0 && yUpRng > 0 ) {
		    gDef.setGridRange(yLowRng, yUpRng, true);
		}
		// Thresholds draw horizontal rules only when positive; the -1 defaults from the short
		// overload skip both.
		if( criticalThresholdValue > 0 ) {
		    gDef.hrule(criticalThresholdValue, Color.RED, "--Critical");
		}
		if( warningThresholdValue > 0  && gDef != null) {
		    gDef.hrule(warningThresholdValue, Color.PINK, "--Warning");
		}
		    
	    }
	
	    RrdGraph graph = new RrdGraph(gDef);
		    
		graph.saveAsPNG(graphFile + "_day.png", WIDTH, HEIGHT);
	    graphMap.put(graphFile + "_day.png", graph.getPNGBytes(WIDTH, HEIGHT));
		    
	    // The 24-hour graph also fills the first config's average and max arrays, one slot per
	    // plotted source name. `_both` adds each average to its current value; e.g. averages 10
	    // and 30 add 40.
	    String[] sources = graph.getExportData().getDsNames();
	    defs[0]._avg = new double[sources.length];
	    defs[0]._max = new double[sources.length];
	    
	    for( int j=0; j<sources.length; j++) {
		defs[0]._avg[j] = graph.getExportData().getAggregate(sources[j], "AVERAGE"); // average
		defs[0]._both += defs[0]._avg[j];
		defs[0]._max[j] = graph.getExportData().getAggregate(sources[j], "MAX"); // max
	    }
	    
	    
	}
	if (chartType == 2 || chartType == 0) {
	    RrdGraphDef gDef = null;
	    errGDef = null;
	    String xTitle = title.startsWith("CPU") ?  title + " - Past Week" :  
		title + " Traffic - Past Week";
	    


		// Week, month and year add MAX lines next to the averages, so short peaks lost in coarse
		// averaging stay visible; the day and custom ranges draw averages only.
		gDef = createGraphWithPeak(rrdFile, xTitle, yTitle,
			_WeekStartDate, opt, end - WEEK_SECS, end, 
			getLabelList(defs), getPeakLabelList(defs), PmFileStoreManager.getInstance().getIndex(rrdFileLogical));

	    if (errRrdFile.size() > 0) {
		errGDef = createGraph(errRrdFile,title
			+ " Error/Discard - Past Week", errYTitle + " / 30 mins",
			_WeekStartDate, opt, end - WEEK_SECS, end,
			getErrorLabelList(defs),
			PmFileStoreManager.getInstance().getIndex(errRrdFileLogical));
		if (errGDef != null && checkValidError(new RrdGraph(errGDef).fetchExportData())) {
		    if( yLowRng > 0 && yUpRng > 0) {
			errGDef.setGridRange(yLowRng, yUpRng, true);
		    }
		    RrdGraph eGraph = new RrdGraph(errGDef);
		    eGraph.saveAsPNG(graphFile + "err_week.png", WIDTH, HEIGHT);
		    graphMap.put(graphFile + "err_week.png", eGraph.getPNGBytes(WIDTH, HEIGHT));
		    defs[0]._hasValidError = true;
		}
		else{
		    defs[0]._hasValidError = false;
		}
	    }
		if( gDef != null) {
		if( yLowRng > 0 && yUpRng > 0 ) {
		    gDef.setGridRange(yLowRng, yUpRng, true);
		}
		if( criticalThresholdValue > 0 ) {
		    gDef.hrule(criticalThresholdValue, Color.RED, "--Critical");
		}
		if( warningThresholdValue > 0  && gDef != null) {
		    gDef.hrule(warningThresholdValue, Color.PINK, "--Warning");
		}
		    
	    }
	    RrdGraph graph = new RrdGraph(gDef);
	    graph.saveAsPNG(graphFile + "_week.png", WIDTH, HEIGHT);
	    graphMap.put(graphFile + "_week.png", graph.getPNGBytes(WIDTH, HEIGHT));
	    
	}
	
	if (chartType == 3 || chartType == 0) {
	    RrdGraphDef gDef = null;
	    errGDef = null;
	    String xTitle = title.startsWith("CPU") ?  title + " - Past Month" :  
		title + " Traffic - Past Month";


		gDef = createGraphWithPeak(rrdFile, xTitle, yTitle,
			_MonthStartDate, opt, end - MONTH_SECS,
			end,  getLabelList(defs), getPeakLabelList(defs), PmFileStoreManager.getInstance().getIndex(rrdFileLogical));

	    if (errRrdFile.size() > 0) {
		File graph = new File(errGraphFile + "_month.png");
		
		errGDef = createGraph(errRrdFile,title
			+ " Error/Discard - Past Month", errYTitle + " / 2 hours",
			_MonthStartDate, opt, end - MONTH_SECS, end,
			getErrorLabelList(defs),
			PmFileStoreManager.getInstance().getIndex(errRrdFileLogical));
		if (errGDef != null && checkValidError(new RrdGraph(errGDef).fetchExportData())) {
		    if( yLowRng > 0 && yUpRng > 0) {
			errGDef.setGridRange(yLowRng, yUpRng, true);
		    }
		    RrdGraph eGraph = new RrdGraph(errGDef);
		    eGraph.saveAsPNG(graphFile + "err_month.png", WIDTH, HEIGHT);
		    graphMap.put(graphFile + "err_month.png", eGraph.getPNGBytes(WIDTH, HEIGHT));
		    defs[0]._hasValidError = true;
		}
		else{
		    defs[0]._hasValidError = false;
		}
	    }
		if( gDef != null) {
		if( yLowRng > 0 && yUpRng > 0 ) {
		    gDef.setGridRange(yLowRng, yUpRng, true);
		}
		if( criticalThresholdValue > 0 ) {
		    gDef.hrule(criticalThresholdValue, Color.RED, "--Critical");
		}
		if( warningThresholdValue > 0  && gDef != null) {
		    gDef.hrule(warningThresholdValue, Color.PINK, "--Warning");
		}
		    
	    }
	    RrdGraph graph = new RrdGraph(gDef);
	    graph.saveAsPNG(graphFile + "_month.png", WIDTH, HEIGHT);
	    graphMap.put(graphFile + "_month.png", graph.getPNGBytes(WIDTH, HEIGHT));
	    
	}
	if (chartType == 4 || chartType == 0) {
	    RrdGraphDef gDef = null;
	    errGDef = null;
	    String xTitle = title.startsWith("CPU") ?  title + " - Past Year" :  
		title + " Traffic - Past Year";

		gDef = createGraphWithPeak(rrdFile, xTitle, yTitle,
			_YearStartDate, opt, end - YEAR_SECS, end, 
			getLabelList(defs),getPeakLabelList(defs), PmFileStoreManager.getInstance().getIndex(rrdFileLogical));

	    if (errRrdFile.size() > 0) {
		File graph = new File(errGraphFile + "_year.png");
		
		errGDef = createGraph(errRrdFile, title
			+ " Error/Discard - Past Year", errYTitle + " / day",
			_YearStartDate, opt, end - YEAR_SECS, end,
			getErrorLabelList(defs),
			PmFileStoreManager.getInstance().getIndex(errRrdFileLogical));
		if (errGDef != null && checkValidError(new RrdGraph(errGDef).fetchExportData())) {
		    if( yLowRng > 0 && yUpRng > 0) {
			errGDef.setGridRange(yLowRng, yUpRng, true);
		    }
		    RrdGraph eGraph = new RrdGraph(errGDef);
		    eGraph.saveAsPNG(graphFile + "err_year.png", WIDTH, HEIGHT);
		    graphMap.put(graphFile + "err_year.png", eGraph.getPNGBytes(WIDTH, HEIGHT));
		    defs[0]._hasValidError = true;
		}
		else{
		    defs[0]._hasValidError = false;
		}
	    }
		if( gDef != null) {
		if( yLowRng > 0 && yUpRng > 0 ) {
		    gDef.setGridRange(yLowRng, yUpRng, true);
		}
		if( criticalThresholdValue > 0 ) {
		    gDef.hrule(criticalThresholdValue, Color.RED, "--Critical");
		}
		if( warningThresholdValue > 0  && gDef != null) {
		    gDef.hrule(warningThresholdValue, Color.PINK, "--Warning");
		}
		    
	    }
	    RrdGraph graph = new RrdGraph(gDef);
	    graph.saveAsPNG(graphFile + "_year.png", WIDTH, HEIGHT);

	    graphMap.put(graphFile + "_year.png", graph.getPNGBytes(WIDTH, HEIGHT));
	
	}
	
	// The custom range uses the caller's start and end directly, and its error axis title has no
	// per-interval suffix.
	if( chartType == 5 ) {
	    RrdGraphDef gDef = null;
	    errGDef = null;
	    
			gDef = createGraph(rrdFile, title + " Traffic - "
					+ _CustomStartDate, yTitle, _CustomStartDate, opt, start,
					end, getLabelList(defs), PmFileStoreManager.getInstance().getIndex(rrdFileLogical));

		if (errRrdFile.size() > 0) {
			errGDef = createGraph(errRrdFile, title
					+ " Error/Discard - " + _CustomStartDate, errYTitle,
					_CustomStartDate, opt, start, end, getErrorLabelList(defs), PmFileStoreManager.getInstance().getIndex(errRrdFileLogical));
			if (errGDef != null && checkValidError(new RrdGraph(errGDef).fetchExportData())) {
			    if( yLowRng > 0 && yUpRng > 0) {
				errGDef.setGridRange(yLowRng, yUpRng, true);
			    }
			    RrdGraph eGraph = new RrdGraph(errGDef);
			    eGraph.saveAsPNG(graphFile + "err_custom.png", WIDTH, HEIGHT);
			    graphMap.put(graphFile + "err_custom.png", eGraph.getPNGBytes(WIDTH, HEIGHT));
			    defs[0]._hasValidError = true;
			}
			else{
			    defs[0]._hasValidError = false;
			}
		}
			if( gDef != null) {
			if( yLowRng > 0 && yUpRng > 0 ) {
			    gDef.setGridRange(yLowRng, yUpRng, true);
			}
			if( criticalThresholdValue > 0 ) {
			    gDef.hrule(criticalThresholdValue, Color.RED, "--Critical");
			}
			if( warningThresholdValue > 0  && gDef != null) {
			    gDef.hrule(warningThresholdValue, Color.PINK, "--Warning");
			}
			    
		    }
			RrdGraph graph = new RrdGraph(gDef);
			graph.saveAsPNG(graphFile + "_custom.png", WIDTH, HEIGHT);
			graphMap.put(graphFile + "_custom.png", graph.getPNGBytes(WIDTH, HEIGHT));
		
	}
	
	return graphMap;
    }

    /**
     * For several configs, each label is prefixed with its config title, e.g. title "A" and label
     * "Rx" give "A Rx". For one config, the raw labels come first; since `createGraph` reads entry
     * `j` only for `j` below the file count, a single file gets the raw labels.
     */
    private List<String[]> getLabelList(PmConfig[] defs) {
	
	List<String[]> ret = new ArrayList<String[]>();
	if( defs.length == 1) {
	    ret.add(defs[0]._labels);
	}
	
	for( int i=0; i<defs.length; i++) {
	    String[] labels = new String[defs[i]._labels.length];
	    for(int j=0; j< labels.length; j++) {
		labels[j] = new String(defs[i]._title+" " + defs[i]._labels[j]);
	    }
	    ret.add(labels);
	}
	
	return ret;
    }
    
    /**
     * Same layout as `getLabelList`, built from the peak labels, so entry `j` lines up with rrd
     * file `j` in `createGraphWithPeak`.
     */
    private List<String[]> getPeakLabelList(PmConfig[] defs) {
	
   	List<String[]> ret = new ArrayList<String[]>();
   	if( defs.length == 1) {
   	    ret.add(defs[0]._peakLabels);
   	}
   	
   	for( int i=0; i<defs.length; i++) {
   	    String[] labels = new String[defs[i]._peakLabels.length];
   	    for(int j=0; j< labels.length; j++) {
   		labels[j] = new String(defs[i]._title+" " + defs[i]._peakLabels[j]);
   	    }
   	    ret.add(labels);
   	}
   	
   	return ret;
       }
    
    /**
     * One error/discard label array per config, in config order, with no title prefix and no extra
     * leading entry.
     */
    private List<String[]> getErrorLabelList(PmConfig[] defs) {
	List<String[]> ret = new ArrayList<String[]>();
	
	for( int i=0; i<defs.length; i++) {
	    ret.add(defs[i].getErrorDiscardLabelStrings());
	}
	
	return ret;
    }

    /**
     * Returns a two-element array, traffic then error definition, for chart types 1 to 4 without
     * rendering. It returns null for other types or when the traffic rrd is missing. Either
     * element can be null when its file fails `isValidRrdFile`.
     */
    public RrdGraphDef[] processSimpleDef(PmConfig def, long start,
	    long end, int chartType, double critalThreshold,
	    double warningThreshold) throws RrdException, IOException {

	String rrdFileLogical = _MetaData._dbPath + def._rrdFile;
	String rrdFile = PmFileStoreManager.getInstance().getMappedFileName(rrdFileLogical);
	
	if (rrdFile == null) {
	    throw new RrdException("can not map logical file name" + rrdFileLogical);
	}
	File f = new File(rrdFile);
	if (!f.exists()) {
	    System.out.println(rrdFile + " not found");
	    return null;
	}
	String errRrdFile = null;
	File errF = null;
	String errRrdFileLogical = null;
	
	if (_MetaData._doErrorDiscard && def._errRrdFile != null) {
	    errRrdFileLogical = _MetaData._dbPath + def._errRrdFile;
	    errRrdFile = PmFileStoreManager.getInstance().getMappedFileName(errRrdFileLogical);
	    errF = new File(errRrdFile);
	    // `errF` stays non-null here even for a missing file, so an error definition is still
	    // attempted and comes back null from `createGraph`.
	    if (!errF.exists()) {
		System.out.println(errRrdFile + "not found");
		// no error rrd
	    }
	} else {
	    System.out.println(def._rrdFile + " has no err rrd file");
	}

	String title = def._title;
	String yTitle = def._yTitle;
	String opt = def._options;
	String errYTitle = null;

	if (errF != null) {
	    errYTitle = def.getErrYTitle();
	}
	
	RrdGraphDef errGDef = null;
	RrdGraphDef gDef = null;
	if (chartType == 1) {
	    gDef = createGraph(rrdFile, title + " - Past 24 Hours",
		    yTitle, _DayStartDate, opt, end - DAY_SECS, end,
		    def._labels, PmFileStoreManager.getInstance().getIndex(rrdFileLogical));
	    if (critalThreshold > 0 && gDef != null) {
		gDef.hrule(critalThreshold, Color.RED, "--Critical");
	    }
	    if (warningThreshold > 0 && gDef != null) {
		gDef.hrule(warningThreshold, Color.PINK, "--Warning");
	    }
	    if (errF != null) {
		errGDef = createGraph(errRrdFile,title
			+ " Error/Discard - Past 24 Hours", errYTitle + " / "
			+ getIntervalString(def), _DayStartDate, opt,
			end - DAY_SECS, end, def.getErrorDiscardLabelStrings(),
			PmFileStoreManager.getInstance().getIndex(errRrdFileLogical));
	    }
	    RrdGraphDef[] rv = new RrdGraphDef[2];
	    rv[0] = gDef;
	    rv[1] = errGDef;
	    return rv;
	} else if (chartType == 2) {
	    errGDef = null;
	    gDef = createGraph(rrdFile, title + " - Past Week",
		    yTitle, _WeekStartDate, opt, end - WEEK_SECS, end,
		    def._labels, PmFileStoreManager.getInstance().getIndex(rrdFileLogical));
	    if (critalThreshold > 0 && gDef != null) {
		gDef.hrule(critalThreshold, Color.RED, "--Critical");
	    }
	    if (warningThreshold > 0 && gDef != null) {
		gDef.hrule(warningThreshold, Color.PINK, "--Warning");
	    }
	    if (errF != null) {
		errGDef = createGraph(errRrdFile, title
			+ " Error/Discard - Past Week", errYTitle + " / 30 mins",
			_WeekStartDate, opt, end - WEEK_SECS, end,
			def.getErrorDiscardLabelStrings(), PmFileStoreManager.getInstance().getIndex(errRrdFileLogical));
	    }
	    RrdGraphDef[] rv = new RrdGraphDef[2];
	    rv[0] = gDef;
	    rv[1] = errGDef;
	    return rv;
	} else if (chartType == 3) {
	    errGDef = null;
	    gDef = createGraph(rrdFile, title + " - Past Month",
		    yTitle, _MonthStartDate, opt, end - MONTH_SECS,
		    end, def._labels, PmFileStoreManager.getInstance().getIndex(rrdFileLogical));
	    if (critalThreshold > 0 && gDef != null) {
		gDef.hrule(critalThreshold, Color.RED, "--Critial");
	    }
	    if (warningThreshold > 0 && gDef != null) {
		gDef.hrule(warningThreshold, Color.PINK, "--Warning");
	    }
	    if (errF != null) {
		errGDef = createGraph(errRrdFile, title
			+ " Error/Discard - Past Month", errYTitle + " / 2 hours",
			_MonthStartDate, opt, end - MONTH_SECS, end,
			def.getErrorDiscardLabelStrings(), PmFileStoreManager.getInstance().getIndex(errRrdFileLogical));
	    }
	    RrdGraphDef[] rv = new RrdGraphDef[2];
	    rv[0] = gDef;
	    rv[1] = errGDef;
	    return rv;
	} else if (chartType == 4) {
	    errGDef = null;
	    gDef = createGraph(rrdFile, title + " - Past Year", yTitle,
		    _YearStartDate, opt, end - YEAR_SECS, end,
		    def._labels, PmFileStoreManager.getInstance().getIndex(rrdFileLogical));
	    if (critalThreshold > 0 && gDef != null) {
		gDef.hrule(critalThreshold, Color.RED, "--Critical");
	    }
	    if (warningThreshold > 0 && gDef != null) {
		gDef.hrule(warningThreshold, Color.PINK, "--Warning");
	    }
	    if (errF != null) {
		errGDef = createGraph(errRrdFile, title
			+ " Error/Discard - Past Year", errYTitle + " / day",
			_YearStartDate, opt, end - YEAR_SECS, end,
			def.getErrorDiscardLabelStrings(),
			PmFileStoreManager.getInstance().getIndex(errRrdFileLogical));
	    }
	    RrdGraphDef[] rv = new RrdGraphDef[2];
	    rv[0] = gDef;
	    rv[1] = errGDef;
	    return rv;
	}

	return null;
    }

    /**
     * Accepts only an existing regular file of at least 100 bytes; e.g. a zero-length rrd left by
     * an interrupted write is rejected before JRobin opens it.
     */
    private boolean isValidRrdFile(String rrdFile) {
	File rrdFd = new File(rrdFile);
	if (!rrdFd.exists() || !rrdFd.isFile()) {
	    return false;
	}
	if (rrdFd.length() < 100) {
	    return false;
	}
	return true;

    }

    /**
     * Create graph definition for given parameters.
     * 
     * @param rrdFile
     *            RRD file to take data from
     * @param title
     *            Graph title
     * @param yTitle
     *            Value axis label
     * @param xTitle
     *            Time axis label
     * @param options
     *            Additional rendering options
     * @param start
     *            Period starting time
     * @param end
     *            Period ending time
     * @param labels
     *            Legend labels, one per data source
     * @param dsIndex
     *            Data source index prefix
     * @return RrdGraphDef instance, or null if the RRD file is not valid
     */
    private RrdGraphDef createGraph(String rrdFile, String title,
			String yTitle, String xTitle, String options,
			long start, long end, String[] labels, int dsIndex)
			throws RrdException, IOException {

	// Returns null rather than throwing for an unusable file, so every caller must check for null
	// before adding rules or rendering.
	if( !isValidRrdFile(rrdFile)) {
	    return null;
	}

	RrdGraphDef gDef = new RrdGraphDef();
	gDef.setTimePeriod(start, end);
	gDef.setTitle(title);

	if (options != null && options.indexOf("-log") != -1) {
	    // (the served JRobin draws no logarithmic value axis)
	}

	gDef.setVerticalLabel(yTitle);
	gDef.setTimeAxisLabel(xTitle);
	for (int i = 0; i < labels.length; i++) {
	    // The name "<dsIndex>.<i>" serves as both the graph-local name and the data-source name
	    // inside the RRD; e.g. index 3 and the second label read source "3.1".
	    String dataset = Integer.toString(dsIndex)+"."+Integer.toString(i);
	   
	    gDef.datasource(dataset, rrdFile, dataset, "AVERAGE");
	    
	    // The colour set is chosen from the physical path's ending, so error databases draw in red
	    // and warm colours.
	    if (rrdFile.endsWith("err.rrd")) {
		gDef.line(dataset, ERR_COLORS[i % ERR_COLORS.length], labels[i]);
	    } else
		gDef.line(dataset, COLORS[i % COLORS.length], labels[i]);
	}
	
	return gDef;
	
    }
    
    /**
     * Overlay version of `createGraph`. Every file must pass the size check or no definition is
     * returned. Label list entry `j` and index entry `j` describe file `j`, and the number of
     * labels decides how many sources are read from that file.
     */
    private RrdGraphDef createGraph(List<String> rrdFile, String title,
	    String yTitle, String xTitle, String options, long start, long end,
	    List<String[]> labelList, List<Short> dsIndex) throws RrdException, IOException {

	for( String e: rrdFile) {
	    if( !isValidRrdFile(e)) {
		return null;
	    }
	}

	RrdGraphDef gDef = new RrdGraphDef();
	gDef.setTimePeriod(start, end);
	gDef.setTitle(title);

	if (options != null && options.indexOf("-log") != -1) {
	    // (the served JRobin draws no logarithmic value axis)
	}

	gDef.setVerticalLabel(yTitle);
	gDef.setTimeAxisLabel(xTitle);
	
	for( int j=0; j< rrdFile.size(); j++) {
	    String[] labels = labelList.get(j);
	for (int i = 0; i < labels.length; i++) {
	    // Each file contributes names built from its own index, so sources from different files
	    // stay distinct only while their indexes differ.
	    String dataset = Integer.toString(dsIndex.get(j).shortValue())+"."+Integer.toString(i);
	    gDef.datasource(dataset, rrdFile.get(j), dataset, "AVERAGE");
	    if (rrdFile.get(j).endsWith("err.rrd")) {
	        gDef.line(dataset, ERR_COLORS[i % ERR_COLORS.length], labels[i]);
	    } else
		gDef.line(dataset, COLORS[i % COLORS.length], labels[i]);
	}
	}
	
	return gDef;
	
    }

    /**
     * Like the overlay `createGraph`, but each file also gets one MAX line per peak label, read
     * from the same RRD source as the average line with the same position. Colours always come
     * from the traffic palettes.
     */
    private RrdGraphDef createGraphWithPeak(List<String> rrdFile, String title,
	    String yTitle, String xTitle, String options, long start, long end,
	    List<String[]> labelList, List<String[]> peakLabelList, List<Short> dsIndex) 
	    		throws RrdException, IOException {

	for( String e: rrdFile) {
	    if( !isValidRrdFile(e)) {
		return null;
	    }
	}

	RrdGraphDef gDef = new RrdGraphDef();
	gDef.setTimePeriod(start, end);
	gDef.setTitle(title);

	if (options != null && options.indexOf("-log") != -1) {
	    // (the served JRobin draws no logarithmic value axis)
	}

	gDef.setVerticalLabel(yTitle);
	gDef.setTimeAxisLabel(xTitle);
	for( int j=0; j< rrdFile.size(); j++) {
	    String[] labels = labelList.get(j);
	    String[] peakLabels = peakLabelList.get(j);
	for (int i = 0; i < labels.length; i++) {
	    String dataset = Integer.toString(dsIndex.get(j).shortValue())+"."+Integer.toString(i);
	    gDef.datasource(dataset, rrdFile.get(j), dataset, "AVERAGE");
	    gDef.line(dataset, COLORS[i % COLORS.length], labels[i]);
	}
	for (int i = 0; i < peakLabels.length; i++) {
	    String dataset = Integer.toString(dsIndex.get(j).shortValue())+"."+Integer.toString(i);
	    // The "_max" suffix keeps the peak datasource name apart from the AVERAGE one; e.g. "3.0"
	    // and "3.0_max" both read source "3.0".
	    String peakName = dataset + "_max";
	    gDef.datasource(peakName, rrdFile.get(j), dataset, "MAX");
	    gDef.line(peakName, PEAK_COLORS[i % PEAK_COLORS.length], peakLabels[i]);
	}
	}
	
	return gDef;
	
    }
    /**
     * Each call emits one line using the platform line separator, as `println` does.
     */
    private static void writeLine(PrintStream os, String msg) {
	os.println(msg);
    }

    /**
     * Replaces the five HTML-special characters with entities so the value stays inside its
     * attribute or text node. A null input becomes the literal text "null" through
     * `String.valueOf`.
     */
    private static String escapeHtml(String s) {
	String str = String.valueOf(s);
	StringBuilder sb = new StringBuilder(str.length());
	for (int i = 0; i < str.length(); i++) {
	    char c = str.charAt(i);
	    switch (c) {
	    case '&': sb.append("&amp;"); break;
	    case '<': sb.append("&lt;"); break;
	    case '>': sb.append("&gt;"); break;
	    case '"': sb.append("&quot;"); break;
	    case '\'': sb.append("&#39;"); break;
	    default: sb.append(c);
	    }
	}
	return sb.toString();
    }

    private static String escapeJs(String s) {
	String str = String.valueOf(s);
	StringBuilder sb = new StringBuilder(str.length());
	for (int i = 0; i < str.length(); i++) {
	    char c = str.charAt(i);
	    if (c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>'
		    || c == '&' || c < 0x20) {
		sb.append(String.format("\\u%04x", (int) c));
	    } else {
		sb.append(c);
	    }
	}
	return sb.toString();
    }

    /**
     * Command-line run that renders a 24-hour chart overlaying two rrd files, then a single-file
     * chart, and prints each returned map. Chart type 1 ignores the start and end arguments, so
     * the 0 and the seconds value have no effect.
     */
    public static void mainx(String[] args) {
	
	try {
		PM.loadProperties();
		List<String> files = new ArrayList<String>();
		files.add("200000053000371e_20488192_2000000b4679f180_17305600.rrd");
		files.add("200000053000371e_20484096_2000000b4679f180_17301504.rrd");
		
	    Map<String, byte[]> chartFromServer = new PmDisplay().getPmCharts(files, "Aggregated Name Here", 1, 0, System.currentTimeMillis()/1000, 1, -1, -1, -1, -1);
	    
	    System.out.println(chartFromServer);
	    
	    
	    chartFromServer = new PmDisplay().getPmCharts("200000053000371e_20488192_2000000b4679f180_17305600.rrd", 1, 0, System.currentTimeMillis()/1000, 1, -1, -1, -1, -1);

	    System.out.println(chartFromServer);

	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    /**
     * Command-line run that renders the 24-hour chart for one rrd with data type 15 and prints the
     * resulting path-to-bytes map; any failure is printed as a stack trace.
     */
    public static void main(String[] args) {
	
	try {
		
		PM.loadProperties();
	    
	    Map<String, byte[]> chartFromServer = new PmDisplay().getPmCharts("172.22.31.108_1.3.6.1.4.1.9.9.305.1.1.1.0.rrd", 15, 0, System.currentTimeMillis()/1000, 1, -1, -1, -1, -1);
	    
	    System.out.println(chartFromServer);
	    
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }
}
