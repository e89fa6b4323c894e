/*
 * Declares a typed client view of one CIM statistics instance: message and subscription counters
 * as UnsignedInteger64, wait times as CIMDateTime, and the sampling timestamps, each with a setter
 * and getter. getStartTime, getLastSampleTime and resetSelectedStats declare WBEMException, unlike
 * the property accessors, so only those calls need WBEM error handling here.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_J2eeJMSSessionStats extends CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

    /**
     * UnsignedInteger64 holds up to 18446744073709551615, beyond Long.MAX_VALUE of
     * 9223372036854775807, so a very large count does not fit in a long.
     */
    public void setDurableSubscriptionCount(UnsignedInteger64 value) throws IllegalArgumentException;
    public UnsignedInteger64 getDurableSubscriptionCount();

    public void setExpiredMessageCount(UnsignedInteger64 value) throws IllegalArgumentException;
    public UnsignedInteger64 getExpiredMessageCount();

    public void setMessageCount(UnsignedInteger64 value) throws IllegalArgumentException;
    public UnsignedInteger64 getMessageCount();

    public void setMessageWaitTime(CIMDateTime value) throws IllegalArgumentException;
    public CIMDateTime getMessageWaitTime();

    /**
     * Max, min and total wait times are set independently; these signatures do not derive one from
     * another or check min against max.
     */
    public void setMessageWaitTimeMaxTime(CIMDateTime value) throws IllegalArgumentException;
    public CIMDateTime getMessageWaitTimeMaxTime();

    public void setMessageWaitTimeMinTime(CIMDateTime value) throws IllegalArgumentException;
    public CIMDateTime getMessageWaitTimeMinTime();

    public void setMessageWaitTimeTotalTime(CIMDateTime value) throws IllegalArgumentException;
    public CIMDateTime getMessageWaitTimeTotalTime();

    public void setPendingMessageCount(UnsignedInteger64 value) throws IllegalArgumentException;
    public UnsignedInteger64 getPendingMessageCount();

    public void setInstanceID(String value) throws IllegalArgumentException;
    public String getInstanceID();

    public void setElementName(String value) throws IllegalArgumentException;
    public String getElementName();

    public void setStartStatisticTime(CIMDateTime value) throws IllegalArgumentException;
    public CIMDateTime getStartStatisticTime();

    public void setStatisticTime(CIMDateTime value) throws IllegalArgumentException;
    public CIMDateTime getStatisticTime();

    /**
     * SampleInterval takes a CIMDateTime, which can be the interval subclass rather than a point
     * in time.
     */
    public void setSampleInterval(CIMDateTime value) throws IllegalArgumentException;
    public CIMDateTime getSampleInterval();

    public void setCaption(String value) throws IllegalArgumentException;
    public String getCaption();

    public void setDescription(String value) throws IllegalArgumentException;
    public String getDescription();

    public UnsignedInteger64 getStartTime() throws WBEMException;
    public UnsignedInteger64 getLastSampleTime() throws WBEMException;
    /**
     * SelectedStats is a String array; the UnsignedInteger32 result can exceed 2147483647, so read
     * it with longValue.
     */
    public UnsignedInteger32 resetSelectedStats(String[] SelectedStats) throws WBEMException;
}
