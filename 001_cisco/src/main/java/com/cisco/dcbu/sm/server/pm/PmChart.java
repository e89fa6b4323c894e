/*
 * Reads performance data from JRobin round-robin database files and live interface counters over
 * SNMP, and shapes them into arrays for charts. getPmChartInfo and getPmStats both turn a chart
 * type into a time window with getInterval and split a semicolon-separated list of database names.
 * They map each logical path through PmFileStoreManager, then fetch AVERAGE and MAX series from
 * the main file and an AVERAGE series from its companion error file. getRrdFileConfig resolves
 * each name to a PmConfig, first through PmConfigUtil and then through metadata loaded by
 * PmDisplay, and it replaces the shared static _MetaData on every call. The real-time methods ask
 * SNMP peers found by PmCollect for counters and add up the values over the configured addresses.
 * Stats rows hold Rx/Tx averages in columns 0–1, time in 2 and Rx/Tx maxima in 3–4; getPmStats
 * adds error and discard in 5–6 when errors exist.
 */
package com.cisco.dcbu.sm.server.pm;

import com.cisco.dcbu.lib.pm.PmChartInfo;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.common.pm.PmConfig;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.jrobin.core.FetchPoint;
import org.jrobin.core.RrdDb;
import org.jrobin.core.RrdException;

/**
 * Class used for pm audit. Retrieves PM data from database and display in UI.
 */
public class PmChart {

	/**
	 * Resolved once, when the class loads, from PmCollect; DB_PATH and WWW_PATH are fixed from
	 * this value at the same time.
	 */
	static final String PATH = PmCollect.getPmDir();
	static final int CHART_WIDTH = 450;
	static final int CHART_HEIGHT = 190;
	static final String DB_PATH = PATH + File.separator + "db";
	static final String WWW_PATH = PATH + File.separator + "www";
	/**
	 * Starts with a separator so it can be appended directly to a base directory.
	 */
	static final String REPORT_DIR = File.separator + "reports";
	/**
	 * Static and replaced by every getRrdFileConfig call, so all callers share whichever metadata
	 * was loaded last.
	 */
	static PmMetadata _MetaData = null;

	private static PmChart _Instance = null;
	private Map<String, String[]> rt_IpToVarMap = null;

	private PmChart() {
		rt_IpToVarMap = new HashMap<String, String[]>();

	}

	/**
	 * Creates the instance on the first call; later calls return the same object.
	 */
	public static PmChart getInstance() {
		if (_Instance == null)
			_Instance = new PmChart();

		return _Instance;
	}

	/**
	 * A chartType outside 1–5 makes getInterval return null, which selects the real-time case.
	 * There the loop only merges each config's address-to-variables map, and the result carries
	 * null stats and null error stats. Returns null if any config lookup throws, or if the name
	 * list splits to nothing, e.g. ";" gives an empty array and def stays null.
	 */
	public static PmChartInfo getPmChartInfo(String rrdFile, int pmType, int chartType, long start, long end) throws IOException, RrdException {
		long[] interval = getInterval(chartType, start, end);

		PmConfig def = null;
		double[][] stats = null;
	    double[][] errStats = null;
	    boolean haveErr = false;
		boolean	rtChart = (interval == null) ? true : false;
		Map<String, String[]> ipToVarMap = new HashMap<String, String[]>();
		
		// String.split drops trailing empty strings, so "a.rrd;" yields the single name "a.rrd".
		String[] rrdFiles = rrdFile.split(";");
		for(String rrd : rrdFiles) {
			try {
				def = getRrdFileConfig(rrd, pmType);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			if (rtChart) {
				ipToVarMap.putAll(def._ipToVarMap);
				continue;
			}
			
			if (rtChart)	
				return new PmChartInfo(def._message, def._title, null, null, ipToVarMap);

			// The logical paths come from the config's file names, and PmFileStoreManager maps
			// them to the names actually opened; the index it returns is handed to getRrdData.
			String fileNameLogical = DB_PATH + File.separator + def._rrdFile;
			String errFileNameLogical = DB_PATH + File.separator + def._errRrdFile;
			String fileName = PmFileStoreManager.getInstance().getMappedFileName(fileNameLogical);
			String errFileName = PmFileStoreManager.getInstance().getMappedFileName(errFileNameLogical);
			short dataIndex = PmFileStoreManager.getInstance().getIndex(fileNameLogical);
			// For pmType 2 the error index is set to -1 without asking the manager.
			short errDataIndex = (pmType == 2 ? -1:PmFileStoreManager.getInstance().getIndex(errFileNameLogical));
			RrdDb db = new RrdDb(fileName);
			FetchPoint[] fetchPoints = PMStatisticsManager.getRrdData(db, "AVERAGE", interval[0], interval[1], dataIndex);
			FetchPoint[] fetchMaxPoints = PMStatisticsManager.getRrdData(db, "MAX", interval[0], interval[1], dataIndex);
			// Allocated from the first file's point count and then added into for each later file,
			// so the series of several files are summed row by row.
			if(stats == null) {
				stats = new double[fetchPoints.length][5];
			}
			for(int i = 0; i < fetchPoints.length; i++) {
				double rx = fetchPoints[i].getValues()[0];
				// A NaN or negative average counts as 0 here and is not passed through convert,
				// unlike the maxima below.
				stats[i][0] += Double.isNaN(rx) || (rx < 0) ? 0 : rx;
				// pmType 5 has no Tx average, so column 1 is forced to NaN for every file.
				if (pmType == 5) {
					stats[i][1] = Double.NaN;
				} else {
					double tx = fetchPoints[i].getValues()[1];
					stats[i][1] += Double.isNaN(tx) || (tx < 0) ? 0:tx;
				}
				stats[i][2] = fetchPoints[i].getTime();
			}
			for(int i = 0; i < fetchMaxPoints.length; i++) {
				double[] fparr = fetchMaxPoints[i].getValues();
				double rx = fparr[0];
				// A NaN or negative maximum becomes NaN, and NaN plus anything stays NaN, so one
				// missing maximum in any file leaves that summed row NaN.
				stats[i][3] += Double.isNaN(rx) || (rx < 0) ? Double.NaN : convert(rx, pmType);
				if (fparr.length > 1) {
					double tx = fetchMaxPoints[i].getValues()[1];
					stats[i][4] += Double.isNaN(tx) || (tx < 0) ? Double.NaN :convert(tx, pmType);
				} else {
					// A file with a single data source contributes 0 to the Tx maximum.
					stats[i][4] += 0;//Rx only.
				}
			}
			db.close();
			
			RrdDb errDb = null;		
			// The error file is optional: it is read only when the mapped name is non-null and the
			// file exists on disk.
			if ((errFileName != null) && (new File(errFileName)).exists()) {
				errDb = new RrdDb(errFileName);
				FetchPoint[] errFetchPoints = PMStatisticsManager.getRrdData(errDb, "AVERAGE", interval[0], interval[1], errDataIndex);
				// Recreated for each file that has an error database, so it holds only the last
				// such file's series.
				errStats = new double[errFetchPoints.length][3];
				double discard = Double.NaN;
				double error = Double.NaN;
		        for(int i=0; i<errFetchPoints.length; i++){
		        	discard = errFetchPoints[i].getValues()[0];
		        	error = errFetchPoints[i].getValues()[1];
		        	// Becomes true once any discard or error value is positive, and stays true for
		        	// the remaining files.
		        	if (!haveErr && ((!Double.isNaN(discard) && discard > 0) || (!Double.isNaN(error) && error > 0))) {
		        		haveErr = true;
		        	}
		        	errStats[i][0] += discard;
		        	errStats[i][1] += error;
		        	errStats[i][2] = errFetchPoints[i].getTime();
		        }
		        errDb.close();
			}
			
			ipToVarMap.putAll(def._ipToVarMap);
		}
			
		if (def == null) {
			return null;
		}
		// Error stats are returned only when at least one positive discard or error value was
		// seen.
		return new PmChartInfo(def._message, def._title, stats, haveErr == true ? errStats : null, ipToVarMap);
	}
	
	/**
	 * Tries PmConfigUtil first. A double-flow config with a single variable is replaced by
	 * findFlowWithDiffIPPmConfig. Otherwise, a config without an address map gets a one-entry map
	 * from _ipAddr to _vars, so callers can merge _ipToVarMap. Exceptions from PmConfigUtil are
	 * swallowed and the lookup falls back to _MetaData.findDef; a failure loading metadata
	 * propagates.
	 */
	private static PmConfig getRrdFileConfig(String rrdFile, int pmType) throws Exception {
		
		_MetaData = PmDisplay.loadMetaData(false);
	    PmConfig def = null;
	    
	    try {
	    	def = new PmConfigUtil(rrdFile, pmType).findPmConfig();
	    	if (def != null) {
	    		if (def._isDoubleFlow && (def._vars.length == 1)) {
			    	def = new PmConfigUtil(rrdFile, pmType).findFlowWithDiffIPPmConfig(rrdFile);
			    } else if (def._ipToVarMap == null) {
			    	def._ipToVarMap = new HashMap<String, String[]>();
			    	def._ipToVarMap.put(def._ipAddr, def._vars);
			    }
	    	}
	    } catch (Exception ex) { }
		
	    if (def == null)
	    	def = _MetaData.findDef(rrdFile, pmType);
	    return def;  
	}
	
	/**
	 * Collects pm data; start and end are UTC times in seconds.
	 */
	public static double[][] getPmStats(String rrdFile, int pmType , int chartType) throws IOException, RrdException {
		// The -1 start and end are only used when chartType is 5.
		return getPmStats(rrdFile, pmType, chartType,  -1, -1);
	}
	/**
	 * An empty name returns an empty array, and a chartType outside 1–5 returns null before any
	 * file is opened.
	 */
	public static double[][] getPmStats(String rrdFile, int pmType , int chartType, long start, long end) throws IOException, RrdException {

		if (rrdFile.length()== 0)
			return new double[0][];
		
		long[] interval = getInterval(chartType, start, end);
		double[][] stats = null;
	    double[][] errStats = null;
	    boolean haveErr = false;
		String[] rrdFiles = rrdFile.split(";");
		for(String rrd : rrdFiles) {
			String fileNameLogical = DB_PATH + File.separator + rrd;
			// The error file name replaces the ".rrd" suffix, e.g. "abc.rrd" becomes
			// "abc_err.rrd". A name without ".rrd" makes indexOf return -1, and substring throws.
			String err_rrd = rrd.substring(0, rrd.indexOf(".rrd")) + "_err.rrd";
			String errFileNameLogical = DB_PATH + File.separator + err_rrd;
			String fileName = PmFileStoreManager.getInstance().getMappedFileName(fileNameLogical);
			String errFileName = PmFileStoreManager.getInstance().getMappedFileName(errFileNameLogical);
			short dataIndex = PmFileStoreManager.getInstance().getIndex(fileNameLogical);
			short errDataIndex = (pmType == 2 ? -1:PmFileStoreManager.getInstance().getIndex(errFileNameLogical));
			RrdDb errDb = null;		
		    // Reset for each file, so whether a row gets 5 or 7 columns depends only on the
		    // current file's error data.
		    haveErr = false; 

			if (interval == null)
				return null;
			// Unlike getPmChartInfo, this also requires an error index other than -1, so pmType 2
			// never reads an error file.
			if ((errFileName != null) && (new File(errFileName)).exists() && errDataIndex != -1) {
				errDb = new RrdDb(errFileName);
				FetchPoint[] errFetchPoints = PMStatisticsManager.getRrdData(errDb, "AVERAGE", interval[0], interval[1], errDataIndex);
				errStats = new double[errFetchPoints.length][3];
				double discard = Double.NaN;
				double error = Double.NaN;
		        for(int i=0; i<errFetchPoints.length; i++){
		        	discard = errFetchPoints[i].getValues()[0];
		        	error = errFetchPoints[i].getValues()[1];
		        	if (!haveErr && ((!Double.isNaN(discard) && discard > 0) || (!Double.isNaN(error) && error > 0))) {
		        		haveErr = true;
		        	}
		        	errStats[i][0] += discard;
		        	errStats[i][1] += error;
		        	errStats[i][2] = errFetchPoints[i].getTime();
		        }
		        errDb.close();
			}
			RrdDb db = new RrdDb(fileName);	
			FetchPoint[] fetchPoints = PMStatisticsManager.getRrdData(db, "AVERAGE", interval[0], interval[1], dataIndex);
			FetchPoint[] fetchMaxPoints = PMStatisticsManager.getRrdData(db, "MAX", interval[0], interval[1], dataIndex); 
			// stats is reallocated for each file, so the returned array describes the last file in
			// the list.
			if (!haveErr) {
				stats = new double[fetchPoints.length][5];	
				for(int i = 0; i < fetchPoints.length; i++) {
					double[] fparr = fetchPoints[i].getValues();
					double rx = fparr[0];
					// Here the averages are converted too, and NaN or negative values become NaN
					// rather than 0.
					stats[i][0] += Double.isNaN(rx) || (rx < 0) ? Double.NaN : convert(rx, pmType);
					if (fparr.length > 1) {
						double tx = fetchPoints[i].getValues()[1];
						stats[i][1] += Double.isNaN(tx) || (tx < 0) ? Double.NaN : convert(tx, pmType);
					} else {
						stats[i][1] += 0; //RX only.
					}
					stats[i][2] = fetchPoints[i].getTime();
				}
				for(int i = 0; i < fetchMaxPoints.length; i++) {
					double[] fparr = fetchMaxPoints[i].getValues();
					double rx = fparr[0];
					stats[i][3] += Double.isNaN(rx) || (rx < 0) ? Double.NaN : convert(rx, pmType);
					if (fparr.length > 1) {
						double tx = fetchMaxPoints[i].getValues()[1];
						stats[i][4] += Double.isNaN(tx) || (tx < 0) ? Double.NaN :convert(tx, pmType);
					} else {
						stats[i][4] += 0; //Rx only.
					}
				}
			} else {
				// With errors present, column 5 takes the error series (error-file column 1) and
				// column 6 the discard series (error-file column 0), both aligned by row index
				// with the main series.
				stats = new double[fetchPoints.length][7];			
				for(int i = 0; i < fetchPoints.length; i++) {
					double[] fparr = fetchPoints[i].getValues();
					double rx = fparr[0];
					stats[i][0] += Double.isNaN(rx) || (rx < 0) ? Double.NaN : convert(rx, pmType);
					if (fparr.length > 1) {
						double tx = fetchPoints[i].getValues()[1];
						stats[i][1] += Double.isNaN(tx) || (tx < 0) ? Double.NaN : convert(tx, pmType);
					} else {
						stats[i][1] += 0; //RX only.
					}
					stats[i][2] = fetchPoints[i].getTime();
				}
				for(int i = 0; i < fetchMaxPoints.length; i++) {
					double[] fparr = fetchMaxPoints[i].getValues();
					double rx = fparr[0];
					stats[i][3] += Double.isNaN(rx) || (rx < 0) ? Double.NaN : convert(rx, pmType);
					if (fparr.length > 1) {
						double tx = fetchMaxPoints[i].getValues()[1];
						stats[i][4] += Double.isNaN(tx) || (tx < 0) ? Double.NaN :convert(tx, pmType);
					} else {
						stats[i][4] += 0; //Rx only.
					}
					stats[i][5] = Double.isNaN(errStats[i][1]) || (errStats[i][1] < 0) ? Double.NaN : errStats[i][1];
					stats[i][6] = Double.isNaN(errStats[i][0]) || (errStats[i][0] < 0) ? Double.NaN : errStats[i][0];
				}
			}
			db.close();	
		}

		return stats;
	}
	
	/**
	 * For pmType 10 and 11 the value is scaled by 10/8, e.g. 800 becomes 1000; other types pass
	 * through unchanged.
	 */
	static double convert(double in, int pmType) {
		double result = in;
		
		if (pmType == 11 || pmType == 10)
			result = (in * 10) / 8;
		return result;
	}
		
	/**
	 * The end is the current time in seconds. For example, if now is 1,000,000 and chartType is 1,
	 * the result is {913600, 1000000}. The offsets are 1, 7, 28 and 364 days. Type 5 uses the
	 * given start and end as they are; any other type returns null.
	 */
	public static long[] getInterval(int chartType, long start, long end) {
		long startTime = -1L;
		long endTime   = System.currentTimeMillis()/1000;		
		
		switch (chartType) {
			case 1: startTime = endTime - 86400L;     break;      //last day
			case 2: startTime = endTime - 604800L;    break;     //last week
			case 3: startTime = endTime - 2419200L;   break;   //last month
			case 4: startTime = endTime - 31449600L;  break;  //last year
			case 5: startTime = start;endTime = end;  break;//given range
			default: return null;
		}
		

		return new long[] {startTime, endTime};
	}
	
	/**
	 * Asks the peer for the ifHCInOctets and ifHCOutOctets counters of one interface and returns
	 * the two raw values in that order.
	 */
	public static long[] getRealTimeStats(String ipAddr, String ifIndex)throws Exception {
		SnmpPeer peer = PmCollect.findPeer(ipAddr);
		
		//1.3.6.1.2.1.31.1.1.1.6  --> ifHCInOctets, 1.3.6.1.2.1.31.1.1.1.10  --> ifHCOutOctets
		VarBindList vbl = buildVBList(ifIndex);
		
		SnmpPDU responsePdu = SnmpFetch.get(peer,vbl);
		long[] values = new long[2];
		values[0] = responsePdu.getVariables().longValue(0);
		values[1] = responsePdu.getVariables().longValue(1);
		return values;
	}
	
	/**
	 * Merges the address-to-variables maps of every listed file and delegates to the map-based
	 * version; returns null if a config lookup throws.
	 */
	public long[] getRealTimeStats(String rrdFile, int pmType)throws Exception {
	    PmConfig def = null;
	    HashMap<String, String[]> map = new HashMap<String, String[]>();
	   
		String[] rrdFiles = rrdFile.split(";");
		for(String rrd : rrdFiles) {
			try {
				def = getRrdFileConfig(rrd, pmType);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			map.putAll(def._ipToVarMap);
		}
		return getRealTimeStats(map, pmType);
	}
	
	/**
	 * values[0] sums Rx, values[1] sums Tx, values[2] keeps the receive time of the last source
	 * response, and values[3] records the type.
	 */
	public static long[] getRealTimeStats(Map<String, String[]> map, int type)throws Exception {
		long[] values = new long[4]; //Rx, Tx, Time, PmType
		Iterator<String> itr=map.keySet().iterator(); 
		String srcIp = null;
		double rx = 0;
		double tx = 0;
		
		while (itr.hasNext()) {
			srcIp = itr.next();
			String[] srcVars = map.get(srcIp);
			
			SnmpPeer srcPeer = PmCollect.findPeer(srcIp);
			VarBindList srcVbl = buildVBList(srcVars);
			SnmpPDU responsePdu = SnmpFetch.get(srcPeer,srcVbl);
			values[3] = type;
			
			// For types other than 2, every address contributes its first value to Rx and its
			// optional second value to Tx.
			if(type != 2){
				VarBindList vbList = responsePdu.getVariables();
				rx = vbList.longValue(0);		
				values[0] += (Double.isNaN(rx) ? 0 : rx);
				if (vbList.size() > 1) { 
					tx = vbList.longValue(1);	
					values[1] += (Double.isNaN(tx) ? 0 : tx);
				}
				values[2] = responsePdu.getTimeReceived();
				continue;
			}
			
			// For type 2, entries are consumed in pairs in iteration order: the first acts as the
			// source, and the first value of the next is added to Tx. The pairing therefore
			// follows the map's iteration order, which for a HashMap is not insertion order.
			if(type == 2){
				VarBindList vbList = responsePdu.getVariables();
				rx = vbList.longValue(0);		
				values[0] += (Double.isNaN(rx) ? 0 : rx);
				if (vbList.size() > 1 ) { 
					tx = vbList.longValue(1);	
					values[1] += (Double.isNaN(tx) ? 0 : tx);
				}
				
				values[2] = responsePdu.getTimeReceived();

				// The next entry is the destination side; its first value is added to Tx
				if (itr.hasNext()) { 
					String desIp = itr.next();	
					String[] desVars = map.get(desIp);
					SnmpPeer desPeer = PmCollect.findPeer(desIp);
					VarBindList desVbl = buildVBList(desVars);
					responsePdu = SnmpFetch.get(desPeer,desVbl);
					rx = responsePdu.getVariables().longValue(0);		
					values[1] += (Double.isNaN(rx) ? 0 : rx);
				}	
				continue;
			}
			
			return values;
		}
		return values;
	}
	
	/**
	 * Appends the interface index to both counter OIDs, so response index 0 is the in-octets
	 * counter and index 1 the out-octets counter.
	 */
	private static VarBindList buildVBList(String ifIndex){
		VarBindList vbl = null;
		String[]oids = {"1.3.6.1.2.1.31.1.1.1.6." + ifIndex, "1.3.6.1.2.1.31.1.1.1.10." + ifIndex};
		vbl = new VarBindList(); 
		for(int j = 0; j < oids.length; j++){
			vbl.add(new SnmpVarBind(new SnmpOID(oids[j])));
		}
		return vbl;
	}
	
	/**
	 * Keeps the configured OID order, so response index 0 matches the first configured variable.
	 */
	private static VarBindList buildVBList(String[]oids){
		VarBindList vbl = null;
		vbl = new VarBindList(); 
		for(int j = 0; j < oids.length; j++){
			vbl.add(new SnmpVarBind(new SnmpOID(oids[j])));
		}
		return vbl;
	}
	/**
	 * Fetches the last day of stats for one file with pmType 3 and writes each row as Time, Rx and
	 * Tx elements inside a Document element.
	 */
	public static void main(String[] args) {
			try {
				double[][] pmStats = getPmStats("2100001b320227cb.rrd;", 3, 1);
				
				File toFile = new File("c:\\tmp\\data.xml");
				BufferedWriter writer = new BufferedWriter(new FileWriter(toFile));
				writer.write("<Document>");
				if(pmStats == null) {
					return;
				}
				for (int i = 0; i < pmStats.length; i++) {
			         double[] pmStat = pmStats[i];
			         writer.write("<row>");
			         writer.write("<Time>");
			         writer.write(String.valueOf(pmStat[2]));
			         writer.write("</Time>");
			         
			         writer.write("<Rx>");
			         writer.write(dataFormat(pmStat[0]));
			         writer.write("</Rx>");
			         writer.write("<Tx>");
			         writer.write(dataFormat(pmStat[1]));
			         writer.write("</Tx>");
			         writer.write("</row>");
			         writer.newLine();
				}
				 writer.write("</Document>");
				 writer.close();
			}catch (Exception e) {
				e.printStackTrace();
			}
	}
	
	/**
	 * NaN prints as "0.0". Values below 1000 get three decimals, e.g. 12.5 gives "12.500"; larger
	 * values use scientific form, e.g. 25000 gives "2.500E4".
	 */
	public static String dataFormat(double d) {
		if (Double.isNaN(d))
			return "0.0";
		
		String expression = (d < 1000) ? "0.000" : "0.000E0";
		DecimalFormat df = new DecimalFormat(expression);
		return df.format(d);
	}

}
