/*
 * Carries a performance policy for XML transfer: switches for absolute critical and warning
 * thresholds with their limits, a flag to threshold only ISLs, and LAN collection and
 * error-discard flags. The two limits start at "80" and "50"; every flag starts false.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PerformancePolicyDO")
@XmlAccessorType(XmlAccessType.FIELD)
public class PerformancePolicyDO implements Serializable {

	private boolean enableAbsoluteCritical;
	/**
	 * The limits are strings that are neither parsed nor range-checked here, so "abc" or a warning
	 * above the critical limit is accepted as given.
	 */
	private String absoluteCriticalLimit = "80";
	/**
	 * Each limit is independent of its enable flag: setting a limit does not turn the threshold
	 * on, and turning it off keeps the limit.
	 */
	private boolean enableAbsoluteWarning;
	private String absoluteWarningLimit = "50";
	/**
	 * All LAN and ISL flags are independent booleans with no setter that touches another.
	 */
	private boolean thresholdIslOnly;
	private boolean lanIslCollect;
	private boolean lanFexCollect;
	private boolean lanOtherCollect;
	private boolean lanErrorDiscard;

	public PerformancePolicyDO() {
	}

	public boolean isEnableAbsoluteCritical() {
		return enableAbsoluteCritical;
	}

	public void setEnableAbsoluteCritical(boolean enableAbsoluteCritical) {
		this.enableAbsoluteCritical = enableAbsoluteCritical;
	}

	public boolean isEnableAbsoluteWarning() {
		return enableAbsoluteWarning;
	}

	public void setEnableAbsoluteWarning(boolean enableAbsoluteWarning) {
		this.enableAbsoluteWarning = enableAbsoluteWarning;
	}

	/**
	 * The setters replace the defaults "80" and "50" outright, null included, since nothing here
	 * checks the value.
	 */
	public void setAbsoluteCriticalLimit(String absoluteCriticalLimit) {
		this.absoluteCriticalLimit = absoluteCriticalLimit;
	}

	public void setAbsoluteWarningLimit(String absoluteWarningLimit) {
		this.absoluteWarningLimit = absoluteWarningLimit;
	}

	public String getAbsoluteCriticalLimit() {
		return absoluteCriticalLimit;
	}

	public String getAbsoluteWarningLimit() {
		return absoluteWarningLimit;
	}

	public boolean isThresholdIslOnly() {
		return thresholdIslOnly;
	}

	public void setThresholdIslOnly(boolean thresholdIslOnly) {
		this.thresholdIslOnly = thresholdIslOnly;
	}

	public boolean isLanIslCollect() {
		return lanIslCollect;
	}

	public void setLanIslCollect(boolean lanIslCollect) {
		this.lanIslCollect = lanIslCollect;
	}

	public boolean isLanFexCollect() {
		return lanFexCollect;
	}

	public void setLanFexCollect(boolean lanFexCollect) {
		this.lanFexCollect = lanFexCollect;
	}

	public boolean isLanOtherCollect() {
		return lanOtherCollect;
	}

	public void setLanOtherCollect(boolean lanOtherCollect) {
		this.lanOtherCollect = lanOtherCollect;
	}

	public boolean isLanErrorDiscard() {
		return lanErrorDiscard;
	}

	public void setLanErrorDiscard(boolean lanErrorDiscard) {
		this.lanErrorDiscard = lanErrorDiscard;
	}

}
