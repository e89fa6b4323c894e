package com.cisco.dcbu.sm.server.hostredundancy;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Container class that holds information about the host redundancy check result set.
 */
public class HostRedundancySummary implements Serializable
{
	public static final String GOOD = "Good";
	public static final String SKIPPED = "Skipped";
	public static final String ERRORED = "Errored";
	
    public static final int SUMMARY_TYPE_ERRORS = 0;
    public static final int SUMMARY_TYPE_SUM    = 1;

	public static final int FILTER_TYPE_NOT_FILTER = 0;
	public static final int FILTER_TYPE_FILTER = 1;

	String title;
	
	int summaryType;
	
	int count;
	
	int filterType;
	
	Calendar lastUpdateTime;

	/**
	 * @param title
	 * @param summaryType
	 * @param count
	 * @param filterType
	 * @param lastUpdate
	 */
	public HostRedundancySummary(String title, int summaryType, int count, int filterType, Calendar lastUpdate) {
		super();
		this.title = title;
		this.summaryType = summaryType;
		this.count = count;
		this.filterType = filterType;
		this.lastUpdateTime = lastUpdate;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @return the summaryType
	 */
	public int getSummaryType() {
		return summaryType;
	}

	/**
	 * @return the count
	 */
	public int getCount() {
		return count;
	}

	/**
	 * @return the filter_type
	 */
	public int getFilter_type() {
		return filterType;
	}

	/**
	 * @return the lastUpdateTime
	 */
	public Calendar getLastUpdateTime() {
		return lastUpdateTime;
	}

	/**
	 * @return the lastUpdateTime as a string, or "N/A" if it is not set
	 */
	public String getLastUpdateTimeStr() {
		if(lastUpdateTime == null) {
			return "N/A";
		}
		// Uses Date.toString, so the text is in the JVM default time zone and is not
		// locale-formatted.
		return lastUpdateTime.getTime().toString();
	}


	/**
	 * @param filterErrorIds
	 * @return comma delim list of filtered ids
	 */
	public static String getFilterErrorIdsList(int[] filterErrorIds) {
		// Commas go only between ids. For example, {3, 7, 10} gives "3,7,10", and a null or empty
		// array gives "".
		StringBuilder errorIdStr = new StringBuilder();
		if(filterErrorIds != null) {
			for (int errorId : filterErrorIds) {
				if(errorIdStr.length() > 0 ) {
					errorIdStr.append(",");
				}

				errorIdStr.append(errorId);
			}
		}
		return errorIdStr.toString();
	}
}
