package com.cisco.dcbu.sm.server.web.util;

import com.cisco.dcbu.sm.common.rif.PMRif;
import com.cisco.dcbu.sm.common.type.LanPK;
import com.cisco.dcbu.sm.server.web.ClusterProcessor;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Utility class for perf stuff.
 * 
 */
public class PerfUtil {
	/** Error or null   */
	static public final String UNKNOWN   = "n/a";
	static public final String DEFAULT_SORT_COLUMN = "rxTx";
	/**Invalid Mbps value when data file can not be read */
	static public final double initDouble  = -1;
	/**
	 * Decimal mega, 1,000,000, not 1,048,576.
	 */
	static public final double MB = 1000d*1000d;
	
	private PerfUtil() {
	}
	
	static Logger _Logger = LogManager.getLogger("fms.ws");
	
	/**
	 * Returns the set of valid intervals.
	 * @return Valid Intervals.
	 */
	static public String[] getIntervals()
	{
		// The column getters match by position 0 to 3, so reordering or renaming these entries
		// changes which column each interval maps to.
		String[] rate = { "24 Hours", "Week", "Month", "Year", };
		return rate;
	}
	/**
	 * Gets the avg rate that corresponds to this interval.
	 * @param interval - the interval
	 * @return the column name that corresponds to column and interval
	 */
	public static String getAvgIntervalColumn(String interval)
	{
		String col = "STAT.AVG_";
		// The interval is trimmed and compared exactly, case included. Any unmatched value falls
		// back to the 24 Hours column, and a null interval throws NullPointerException. Only the
		// 24 Hours name carries the STAT. prefix.
		if( interval.trim().equals( getIntervals()[ 0 ] ) )
		{
			col = col;
		}
		else if( interval.trim().equals( getIntervals()[ 1 ] ) )
		{
			col = "LAST_WEEK_AVG_";
		}
		else if( interval.trim().equals( getIntervals()[ 2 ] ) )
		{
			col = "LAST_MONTH_AVG_";
		}
		else if( interval.trim().equals( getIntervals()[ 3 ] ) )
		{
			col = "LAST_YEAR_AVG_";
		}
		
		return col;
	}
	/**
	 * Gets the max rate that corresponds to this interval.
	 * @param interval - the interval
	 * @return the column name that corresponds to column and interval
	 */
	public static String getMaxIntervalColumn(String interval)
	{
		String col = "STAT.MAX_";
		if( interval.trim().equals( getIntervals()[ 0 ] ) )
		{
			col = col;
		}
		else if( interval.trim().equals( getIntervals()[ 1 ] ) )
		{
			col = "LAST_WEEK_MAX_";
		}
		else if( interval.trim().equals( getIntervals()[ 2 ] ) )
		{
			col = "LAST_MONTH_MAX_";
		}
		else if( interval.trim().equals( getIntervals()[ 3 ] ) )
		{
			col = "LAST_YEAR_MAX_";
		}
		
		return col;
	}
	/**
	 * Gets the total Error that corresponds to this interval.
	 * @param interval - the interval
	 * @return the column name that corresponds to column and interval
	 */
	public static String getErrorIntervalColumn(String interval)
	{
		String col = "STAT.TOTAL_ERR";
		if( interval.trim().equals( getIntervals()[ 0 ] ) )
		{
			col = col;
		}
		else if( interval.trim().equals( getIntervals()[ 1 ] ) )
		{
			col = "LAST_WEEK_TOTAL_ERR";
		}
		else if( interval.trim().equals( getIntervals()[ 2 ] ) )
		{
			col = "LAST_MONTH_TOTAL_ERR";
		}
		else if( interval.trim().equals( getIntervals()[ 3 ] ) )
		{
			col = "LAST_YEAR_TOTAL_ERR";
		}
		
		return col;
	}
	
	/**
	 * Gets the total discards that corresponds to this interval.
	 * @param interval - the interval
	 * @return the column name that corresponds to column and interval
	 */
	public static String getDiscardIntervalColumn(String interval)
	{
		String col = "STAT.TOTAL_DISCARD";
		if( interval.trim().equals( getIntervals()[ 0 ] ) )
		{
			col = col;
		}
		else if( interval.trim().equals( getIntervals()[ 1 ] ) )
		{
			col = "LAST_WEEK_TOTAL_DISCARD";
		}
		else if( interval.trim().equals( getIntervals()[ 2 ] ) )
		{
			col = "LAST_MONTH_TOTAL_DISCARD";
		}
		else if( interval.trim().equals( getIntervals()[ 3 ] ) )
		{
			col = "LAST_YEAR_TOTAL_DISCARD";
		}
		
		return col;
	}
	
	/**
	 * Gets the total RXTX  that corresponds to this interval.
	 * @param interval - the interval
	 * @return the column name that corresponds to column and interval
	 */
	public static String getTotalIntervalColumn(String interval)
	{
		String col = "STAT.TOTAL_RXTX";
		if( interval.trim().equals( getIntervals()[ 0 ] ) )
		{
			col = col;
		}
		else if( interval.trim().equals( getIntervals()[ 1 ] ) )
		{
			col = "LAST_WEEK_TOTAL_RXTX";
		}
		else if( interval.trim().equals( getIntervals()[ 2 ] ) )
		{
			col = "LAST_MONTH_TOTAL_RXTX";
		}
		else if( interval.trim().equals( getIntervals()[ 3 ] ) )
		{
			col = "LAST_YEAR_TOTAL_RXTX";
		}
		
		return col;
	}
	
	/**
	 * Strips a trailing '%' from the input.
	 * @param encode user input
	 * @return the input without a trailing '%'
	 */
	static public String xssReformat(String encode){
		String result=encode;

		// The empty string is returned unchanged, and only one trailing '%' is removed, so "50%%"
		// becomes "50%". A null input throws.
		if (encode.length() > 0 && encode.charAt(encode.length()-1) == '%'){
			result = encode.substring(0,encode.length()-1);
		}
		return result;
	}
	
	/**
	 * Returns the percentage of samples whose rx or tx exceeds the limit, or -1 on error.
	 */
	static public double getExceedThresholdCoumn(String rrdFile, int pmType, int fid, int interval, double limit){
		double ret=initDouble;
		try {
			// Any failure here or below, including a row with fewer than two columns, is caught,
			// so the result stays -1.
			PMRif pmRif = ClusterProcessor.getInstance().getPMByPK(new LanPK(fid));
			double [][] rxtx = pmRif.getPmChartData(rrdFile,pmType,interval);
			if (rxtx != null){
				int totalCount = rxtx.length;
				int exceedCount = 0;
				for (int i=0; i<rxtx.length; i++) {
				        double rx = rxtx[i][0];
				        double tx = rxtx[i][1];
				        // A sample is counted once even when both rx and tx exceed the limit. A
				        // value equal to the limit does not count.
				        if (rx > limit || tx > limit){
				        	exceedCount++;
				        }
				}
				// Truncates the percentage to two decimals: 3 of 7 samples gives 3/7*10000 =
				// 4285.7, truncated to 4285, so the result is 42.85. An empty array gives 0/0 =
				// NaN, and (int)NaN is 0, so the result is 0.0, not -1.
				ret = (int)((double)exceedCount/(double)totalCount*10000)/(double)100;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
}
