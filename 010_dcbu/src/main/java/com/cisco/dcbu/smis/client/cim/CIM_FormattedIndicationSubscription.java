/*
 * Describes a formatted indication subscription as a set of typed CIM properties with paired
 * accessors and no invocable operations. It links a filter and a handler through two CIMObjectPath
 * references. It also holds text-format settings, fatal-error and repeat-notification policies,
 * subscription state, and timing values. Durations and intervals use UnsignedInteger64, policies
 * and states use UnsignedInteger16, and every setter declares IllegalArgumentException for a
 * rejected value.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

public interface CIM_FormattedIndicationSubscription extends CIMBaseInterface {

	public String getClassVersion();

	public String[] getKeyPropertyNames();

	/* Properties */
	public void setTextFormatOwningEntity(String TextFormatOwningEntity)
			throws IllegalArgumentException;

	public String getTextFormatOwningEntity();

	public void setTextFormatID(String TextFormatID)
			throws IllegalArgumentException;

	public String getTextFormatID();

	public void setTextFormat(String TextFormat)
			throws IllegalArgumentException;

	public String getTextFormat();

	/**
	 * TextFormatParameters is a String array, so it can hold zero or more entries, unlike the
	 * single-string TextFormat.
	 */
	public void setTextFormatParameters(String[] TextFormatParameters)
			throws IllegalArgumentException;

	public String[] getTextFormatParameters();

	/**
	 * Filter and Handler hold CIMObjectPath references to other instances, so setting them stores
	 * a path, not the referenced instance's data.
	 */
	public void setFilter(CIMObjectPath Filter) throws IllegalArgumentException;

	public CIMObjectPath getFilter();

	public void setHandler(CIMObjectPath Handler) throws IllegalArgumentException;

	public CIMObjectPath getHandler();

	/**
	 * OnFatalErrorPolicy is a numeric code with OtherOnFatalErrorPolicy as its free-text
	 * companion; SubscriptionState and RepeatNotificationPolicy follow the same code-plus-text
	 * pairing.
	 */
	public void setOnFatalErrorPolicy(UnsignedInteger16 OnFatalErrorPolicy)
			throws IllegalArgumentException;

	public UnsignedInteger16 getOnFatalErrorPolicy();

	public void setOtherOnFatalErrorPolicy(String OtherOnFatalErrorPolicy)
			throws IllegalArgumentException;

	public String getOtherOnFatalErrorPolicy();

	/**
	 * Interval and duration values here use UnsignedInteger64 (0 to 2^64 − 1), while the points in
	 * time, TimeOfLastStateChange and SubscriptionStartTime, use CIMDateTime.
	 */
	public void setFailureTriggerTimeInterval(UnsignedInteger64 FailureTriggerTimeInterval)
			throws IllegalArgumentException;

	public UnsignedInteger64 getFailureTriggerTimeInterval();

	public void setSubscriptionState(UnsignedInteger16 SubscriptionState)
			throws IllegalArgumentException;

	public UnsignedInteger16 getSubscriptionState();

	public void setOtherSubscriptionState(String OtherSubscriptionState)
			throws IllegalArgumentException;

	public String getOtherSubscriptionState();

	public void setTimeOfLastStateChange(CIMDateTime TimeOfLastStateChange)
			throws IllegalArgumentException;

	public CIMDateTime getTimeOfLastStateChange();

	public void setSubscriptionDuration(UnsignedInteger64 SubscriptionDuration)
			throws IllegalArgumentException;

	public UnsignedInteger64 getSubscriptionDuration();

	public void setSubscriptionStartTime(CIMDateTime SubscriptionStartTime)
			throws IllegalArgumentException;

	public CIMDateTime getSubscriptionStartTime();

	public void setSubscriptionTimeRemaining(UnsignedInteger64 SubscriptionTimeRemaining)
			throws IllegalArgumentException;

	public UnsignedInteger64 getSubscriptionTimeRemaining();

	public void setRepeatNotificationPolicy(UnsignedInteger16 RepeatNotificationPolicy)
			throws IllegalArgumentException;

	public UnsignedInteger16 getRepeatNotificationPolicy();

	public void setOtherRepeatNotificationPolicy(String OtherRepeatNotificationPolicy)
			throws IllegalArgumentException;

	public String getOtherRepeatNotificationPolicy();

	public void setRepeatNotificationInterval(UnsignedInteger64 RepeatNotificationInterval)
			throws IllegalArgumentException;

	public UnsignedInteger64 getRepeatNotificationInterval();

	public void setRepeatNotificationGap(UnsignedInteger64 RepeatNotificationGap)
			throws IllegalArgumentException;

	public UnsignedInteger64 getRepeatNotificationGap();

	/**
	 * RepeatNotificationCount is an UnsignedInteger16, so it tops out at 65535, unlike the 64-bit
	 * interval and gap values above.
	 */
	public void setRepeatNotificationCount(UnsignedInteger16 RepeatNotificationCount)
			throws IllegalArgumentException;

	public UnsignedInteger16 getRepeatNotificationCount();

}
