package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

/**
 *  
 *  Property accessors for the CIM_AbstractIndicationSubscription association.
 * 
 */
public interface CIM_AbstractIndicationSubscription extends CIMBaseInterface {
    /**
     * 
     * Returns the classVersion constant value.
     * 
     * @return String: the classVersion constant value.
     */
    String getClassVersion();

    /**
     * 
     * Returns the array of the key property names.
     * 
     * @return String[]: the names of the key properties.
     */
    String[] getKeyPropertyNames();

    /**
     * 
     * Sets the filter property value.
     */
    void setFilter(CIMObjectPath filter)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the filter property value.
     * 
     * @return CIMObjectPath: the filter property
     */
    CIMObjectPath getFilter();

    /**
     * 
     * Sets the handler property value.
     */
    void setHandler(CIMObjectPath handler)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the handler property value.
     * 
     * @return CIMObjectPath: the handler property
     */
    CIMObjectPath getHandler();

    /**
     * 
     * Sets the on fatal error policy property value.
     */
    void setOnFatalErrorPolicy(UnsignedInteger16 onFatalErrorPolicy)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the on fatal error policy property value.
     * 
     * @return UnsignedInteger16: the onFatalErrorPolicy property
     */
    UnsignedInteger16 getOnFatalErrorPolicy();

    /**
     * 
     * Sets the other on fatal error policy property value.
     */
    void setOtherOnFatalErrorPolicy(String otherOnFatalErrorPolicy)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the other on fatal error policy property value.
     * 
     * @return String: the otherOnFatalErrorPolicy property
     */
    String getOtherOnFatalErrorPolicy();

    /**
     * 
     * Sets the failure trigger time interval property value.
     */
    void setFailureTriggerTimeInterval(UnsignedInteger64 failureTriggerTimeInterval)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the failure trigger time interval property value.
     * 
     * @return UnsignedInteger64: the failureTriggerTimeInterval property
     */
    UnsignedInteger64 getFailureTriggerTimeInterval();

    /**
     * 
     * Sets the subscription state property value.
     */
    void setSubscriptionState(UnsignedInteger16 subscriptionState)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the subscription state property value.
     * 
     * @return UnsignedInteger16: the subscriptionState property
     */
    UnsignedInteger16 getSubscriptionState();

    /**
     * 
     * Sets the other subscription state property value.
     */
    void setOtherSubscriptionState(String otherSubscriptionState)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the other subscription state property value.
     * 
     * @return String: the otherSubscriptionState property
     */
    String getOtherSubscriptionState();

    /**
     * 
     * Sets the time of last state change property value.
     */
    void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the time of last state change property value.
     * 
     * @return CIMDateTime: the timeOfLastStateChange property
     */
    CIMDateTime getTimeOfLastStateChange();

    /**
     * 
     * Sets the subscription duration property value.
     */
    void setSubscriptionDuration(UnsignedInteger64 subscriptionDuration)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the subscription duration property value.
     * 
     * @return UnsignedInteger64: the subscriptionDuration property
     */
    UnsignedInteger64 getSubscriptionDuration();

    /**
     * 
     * Sets the subscription start time property value.
     */
    void setSubscriptionStartTime(CIMDateTime subscriptionStartTime)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the subscription start time property value.
     * 
     * @return CIMDateTime: the subscriptionStartTime property
     */
    CIMDateTime getSubscriptionStartTime();

    /**
     * 
     * Sets the subscription time remaining property value.
     */
    void setSubscriptionTimeRemaining(UnsignedInteger64 subscriptionTimeRemaining)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the subscription time remaining property value.
     * 
     * @return UnsignedInteger64: the subscriptionTimeRemaining property
     */
    UnsignedInteger64 getSubscriptionTimeRemaining();

    /**
     * 
     * Sets the repeat notification policy property value.
     */
    void setRepeatNotificationPolicy(UnsignedInteger16 repeatNotificationPolicy)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the repeat notification policy property value.
     * 
     * @return UnsignedInteger16: the repeatNotificationPolicy property
     */
    UnsignedInteger16 getRepeatNotificationPolicy();

    /**
     * 
     * Sets the other repeat notification policy property value.
     */
    void setOtherRepeatNotificationPolicy(String otherRepeatNotificationPolicy)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the other repeat notification policy property value.
     * 
     * @return String: the otherRepeatNotificationPolicy property
     */
    String getOtherRepeatNotificationPolicy();

    /**
     * 
     * Sets the repeat notification interval property value.
     */
    void setRepeatNotificationInterval(UnsignedInteger64 repeatNotificationInterval)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the repeat notification interval property value.
     * 
     * @return UnsignedInteger64: the repeatNotificationInterval property
     */
    UnsignedInteger64 getRepeatNotificationInterval();

    /**
     * 
     * Sets the repeat notification gap property value.
     */
    void setRepeatNotificationGap(UnsignedInteger64 repeatNotificationGap)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the repeat notification gap property value.
     * 
     * @return UnsignedInteger64: the repeatNotificationGap property
     */
    UnsignedInteger64 getRepeatNotificationGap();

    /**
     * 
     * Sets the repeat notification count property value.
     */
    void setRepeatNotificationCount(UnsignedInteger16 repeatNotificationCount)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the repeat notification count property value.
     * 
     * @return UnsignedInteger16: the repeatNotificationCount property
     */
    UnsignedInteger16 getRepeatNotificationCount();

}
