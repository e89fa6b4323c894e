/*
 * Shared constants: chart interval codes with matching labels and lengths in seconds, plus metric
 * name fragments.
 */
package com.cisco.dcbu.vi.model;

public class Constant {
	// Time based sampling intervals
    public static final int DAY_CHART = 1;
    public static final int WEEK_CHART = 2;
    public static final int MONTH_CHART = 3;
    public static final int YEAR_CHART = 4;
    
    /**
     * Labels pair by name with the chart codes 1 to 4 and with the second counts below.
     */
    public static final String DAY = "Past day";
    public static final String WEEK = "Past week";
    public static final String MONTH = "Past month";
    public static final String YEAR = "Past year";
    
    /**
     * Seconds per interval: 86400 is 24 x 3600, the week is 7 days, the month 30 days (30 x 86400
     * = 2592000) and the year 365 days (31536000).
     */
    public static final int DAY_SECS = 86400;
    public static final int WEEK_SECS = 604800;
    public static final int MONTH_SECS = 2592000;
    public static final int YEAR_SECS = 31536000;
    
    // Metric qualifiers
	public static final String CPU = "cpu";
	public static final String MEMORY = "mem";
	public static final String DISK = "disk";
	public static final String NET = "net";
	public static final String USAGE = "usage";
	public static final String USAGE_MHZ = "usagemhz";
	public static final String USED = "used";
	public static final String ACTIVE = "active";
	public static final String LATENCY = "maxTotalLatency";
	public static final String WRITE = "write";
	public static final String READ = "read";
	
}
