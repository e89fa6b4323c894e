/*
 * Describes a subscription that joins a Filter and a Handler, both given as CIMObjectPath
 * references. It also holds policy codes, state, timing and repeat-notification settings. Each
 * code-valued property (error policy, state, repeat policy) has a free-text Other companion with
 * its own setter. Times of day use CIMDateTime, while intervals, durations and remaining time are
 * UnsignedInteger64 numbers whose unit the signatures do not state.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

public interface CIM_IndicationSubscription extends CIMBaseInterface {
   


    public String getClassVersion();
    public String[] getKeyPropertyNames();

    // Methods for setting property values.
    public void setFilter(CIMObjectPath p_value) throws IllegalArgumentException;
    public void setHandler(CIMObjectPath p_value) throws IllegalArgumentException;
    public void setOnFatalErrorPolicy(UnsignedInteger16 p_value) throws IllegalArgumentException;
    public void setOtherOnFatalErrorPolicy(String p_value) throws IllegalArgumentException;
    /**
     * The interval is a bare UnsignedInteger64, ranging from 0 to 18446744073709551615, with no
     * unit carried in the type.
     */
    public void setFailureTriggerTimeInterval(UnsignedInteger64 p_value) throws IllegalArgumentException;
    public void setSubscriptionState(UnsignedInteger16 p_value) throws IllegalArgumentException;
    public void setOtherSubscriptionState(String p_value) throws IllegalArgumentException;
    public void setTimeOfLastStateChange(CIMDateTime p_value) throws IllegalArgumentException;
    public void setSubscriptionDuration(UnsignedInteger64 p_value) throws IllegalArgumentException;
    /**
     * The start time is a CIMDateTime while the duration and time remaining are UnsignedInteger64
     * numbers. Relating the remaining time to the start time means converting between the two
     * types.
     */
    public void setSubscriptionStartTime(CIMDateTime p_value) throws IllegalArgumentException;
    public void setSubscriptionTimeRemaining(UnsignedInteger64 p_value) throws IllegalArgumentException;
    public void setRepeatNotificationPolicy(UnsignedInteger16 p_value) throws IllegalArgumentException;
    public void setOtherRepeatNotificationPolicy(String p_value) throws IllegalArgumentException;
    public void setRepeatNotificationInterval(UnsignedInteger64 p_value) throws IllegalArgumentException;
    public void setRepeatNotificationGap(UnsignedInteger64 p_value) throws IllegalArgumentException;
    /**
     * The repeat count is an UnsignedInteger16, so it tops out at 65535, while the interval and
     * gap beside it are 64-bit.
     */
    public void setRepeatNotificationCount(UnsignedInteger16 p_value) throws IllegalArgumentException;

    // Methods for retrieving property values.
    public CIMObjectPath getFilter();
    public CIMObjectPath getHandler();
    public UnsignedInteger16 getOnFatalErrorPolicy();
    public String getOtherOnFatalErrorPolicy();
    public UnsignedInteger64 getFailureTriggerTimeInterval();
    /**
     * Returns the state code as an UnsignedInteger16, which may be null; getOtherSubscriptionState
     * holds the free-text form separately.
     */
    public UnsignedInteger16 getSubscriptionState();
    public String getOtherSubscriptionState();
    public CIMDateTime getTimeOfLastStateChange();
    public UnsignedInteger64 getSubscriptionDuration();
    public CIMDateTime getSubscriptionStartTime();
    public UnsignedInteger64 getSubscriptionTimeRemaining();
    public UnsignedInteger16 getRepeatNotificationPolicy();
    public String getOtherRepeatNotificationPolicy();
    public UnsignedInteger64 getRepeatNotificationInterval();
    public UnsignedInteger64 getRepeatNotificationGap();
    public UnsignedInteger16 getRepeatNotificationCount();

}
