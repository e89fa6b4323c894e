/*
 * Holds the threshold settings for performance alerts, each an enable flag paired with a limit:
 * one set for absolute limits and one for limits against a baseline period. Limits are kept as
 * strings and are never parsed or range-checked here. The baseline period is stored as text such
 * as "1 Week", and the two ...Value methods read or write it as a day count.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access lets JAXB bind these private fields directly, so their names, not the accessor
 * names, become the XML elements.
 */
@XmlType(name = "PerformanceThreshold")
@XmlAccessorType(XmlAccessType.FIELD)
public class PerformanceThresholdDO implements Serializable {
	// Absolute
	private boolean enableAbsoluteCritical = false;
	/**
	 * Defaults are plain strings. Every enable flag starts false, so a fresh object has no
	 * threshold turned on.
	 */
	private String absoluteCriticalLimit = "80";
	private boolean enableAbsoluteWarning = false;
	private String absoluteWarningLimit = "50";

	// Baseline
	private String baselineTimeRange = "1 Week";
	private boolean enableBaselineCritical = false;
	private String baselineCriticalLimit = "400";
	private boolean enableBaselineWarning = false;
	private String baselineWarningLimit = "200";

	public boolean isEnableAbsoluteCritical() {
		return enableAbsoluteCritical;
	}

	public void setEnableAbsoluteCritical(boolean enabled) {
		enableAbsoluteCritical = enabled;
	}

	public boolean isEnableAbsoluteWarning() {
		return enableAbsoluteWarning;
	}

	public void setEnableAbsoluteWarning(boolean enabled) {
		enableAbsoluteWarning = enabled;
	}

	public boolean isEnableBaselineCritical() {
		return enableBaselineCritical;
	}

	public void setEnableBaselineCritical(boolean enabled) {
		enableBaselineCritical = enabled;
	}

	public boolean isEnableBaselineWarning() {
		return enableBaselineWarning;
	}

	public void setEnableBaselineWarning(boolean enabled) {
		enableBaselineWarning = enabled;
	}

	public String getAbsoluteCriticalLimit() {
		return absoluteCriticalLimit;
	}

	public String getAbsoluteWarningLimit() {
		return absoluteWarningLimit;
	}

	public String getBaselineTimeRange() {
		return baselineTimeRange;
	}

	public String getBaselineCriticalLimit() {
		return baselineCriticalLimit;
	}

	public String getBaselineWarningLimit() {
		return baselineWarningLimit;
	}

	/**
	 * Maps the stored text to days by the first keyword found, checked in the order Week, Month,
	 * Year. "1 Week" gives 7, "1 Month" gives 30, "1 Year" gives 365, and text with none of these
	 * words gives 1. The number before the word is ignored, so "2 Weeks" still gives 7.
	 */
	public int getBaselineTimeRangeValue() {
		int value = 1;
		if (baselineTimeRange.indexOf("Week") != -1) {
			value = 7;
		} else if (baselineTimeRange.indexOf("Month") != -1) {
			value = 30;
		} else if (baselineTimeRange.indexOf("Year") != -1) {
			value = 365;
		}
		return value;
	}

	public void setAbsoluteCriticalLimit(String limit) {
		this.absoluteCriticalLimit = limit;
	}

	public void setAbsoluteWarningLimit(String limit) {
		this.absoluteWarningLimit = limit;
	}

	public void setBaselineTimeRange(String range) {
		this.baselineTimeRange = range;
	}

	public void setBaselineCriticalLimit(String limit) {
		this.baselineCriticalLimit = limit;
	}

	public void setBaselineWarningLimit(String limit) {
		this.baselineWarningLimit = limit;
	}

    /**
     * Picks an option by the trimmed length of the input alone. Three characters such as "365"
     * select "1 Year", and two such as "30" select "1 Month". Anything else, including null or
     * "7", selects "1 Week", so the day counts from getBaselineTimeRangeValue round-trip.
     */
    public void setBaselineTimeRangeValue(String val) {
    	if ( (val!= null) && (val.trim().length() == 3)  )
    	{
    		this.baselineTimeRange = getBaselineTimeRangeOptions()[2];
    	}
    	else if ( (val!= null) && (val.trim().length() == 2) )
    	{
    		this.baselineTimeRange = getBaselineTimeRangeOptions()[1];
    	}
    	else 
    	{
    		this.baselineTimeRange = getBaselineTimeRangeOptions()[0];
    	}
    }

	/**
	 * Builds a new array on each call, so a caller that changes it cannot alter the options the
	 * setter later sees.
	 */
	public String[] getBaselineTimeRangeOptions() {
		String optionsValue[] = new String[] { "1 Week", "1 Month", "1 Year" };
		return optionsValue;
	}
}
