/*
 * Declares typed access to one CIM statistics instance for a connection pool. Its properties cover
 * created and closed counts, and the free-pool size, pool size and waiting-thread count, each as a
 * current value with bounds and water marks. Wait and use times are CIMDateTime durations with
 * max, min and total companions. Sampling metadata and descriptive strings complete the
 * properties. Only getStartTime, getLastSampleTime and resetSelectedStats declare WBEMException,
 * so only they need handling for that checked exception.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_J2eeConnectionPoolStats extends CIMBaseInterface
{
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    /**
     * Counts use UnsignedInteger64, which reaches 18446744073709551615, beyond a signed long, so
     * reading one through longValue wraps: 9223372036854775808 comes back as -9223372036854775808.
     */
    public void setCloseCount(UnsignedInteger64 aVal) throws IllegalArgumentException;

    public UnsignedInteger64 getCloseCount();

    public void setCreateCount(UnsignedInteger64 aVal) throws IllegalArgumentException;

    public UnsignedInteger64 getCreateCount();

    /**
     * Each gauge is five properties: the current value, an upper and lower bound for the permitted
     * range, and low and high water marks for the extremes seen. A free pool that held between 3
     * and 10 connections would show marks of 3 and 10.
     */
    public void setFreePoolSize(UnsignedInteger64 aVal) throws IllegalArgumentException;

    public UnsignedInteger64 getFreePoolSize();

    public void setFreePoolSizeUpperBound(UnsignedInteger64 aVal) throws IllegalArgumentException;

    public UnsignedInteger64 getFreePoolSizeUpperBound();

    public void setFreePoolSizeLowerBound(UnsignedInteger64 aVal) throws IllegalArgumentException;

    public UnsignedInteger64 getFreePoolSizeLowerBound();

    public void setFreePoolSizeLowWaterMark(UnsignedInteger64 aVal) throws IllegalArgumentException;

    public UnsignedInteger64 getFreePoolSizeLowWaterMark();

    public void setFreePoolSizeHighWaterMark(UnsignedInteger64 aVal) throws IllegalArgumentException;

    public UnsignedInteger64 getFreePoolSizeHighWaterMark();

    public void setPoolSize(UnsignedInteger64 aVal) throws IllegalArgumentException;

    public UnsignedInteger64 getPoolSize();

    public void setPoolSizeUpperBound(UnsignedInteger64 aVal) throws IllegalArgumentException;

    public UnsignedInteger64 getPoolSizeUpperBound();

    public void setPoolSizeLowerBound(UnsignedInteger64 aVal) throws IllegalArgumentException;

    public UnsignedInteger64 getPoolSizeLowerBound();

    public void setPoolSizeLowWaterMark(UnsignedInteger64 aVal) throws IllegalArgumentException;

    public UnsignedInteger64 getPoolSizeLowWaterMark();

    public void setPoolSizeHighWaterMark(UnsignedInteger64 aVal) throws IllegalArgumentException;

    public UnsignedInteger64 getPoolSizeHighWaterMark();

    public void setWaitingThreadCount(UnsignedInteger64 aVal) throws IllegalArgumentException;

    public UnsignedInteger64 getWaitingThreadCount();

    public void setWaitingThreadCountUpperBound(UnsignedInteger64 aVal) throws IllegalArgumentException;

    public UnsignedInteger64 getWaitingThreadCountUpperBound();

    public void setWaitingThreadCountLowerBound(UnsignedInteger64 aVal) throws IllegalArgumentException;

    public UnsignedInteger64 getWaitingThreadCountLowerBound();

    public void setWaitingThreadCountLowWaterMark(UnsignedInteger64 aVal) throws IllegalArgumentException;

    public UnsignedInteger64 getWaitingThreadCountLowWaterMark();

    public void setWaitingThreadCountHighWaterMark(UnsignedInteger64 aVal) throws IllegalArgumentException;

    public UnsignedInteger64 getWaitingThreadCountHighWaterMark();

    /**
     * WaitTime and UseTime are durations with max, min and total companions; waits of 2, 5 and 8
     * seconds give a max of 8, a min of 2 and a total of 15.
     */
    public void setWaitTime(CIMDateTime aVal) throws IllegalArgumentException;

    public CIMDateTime getWaitTime();

    public void setWaitTimeMaxTime(CIMDateTime aVal) throws IllegalArgumentException;

    public CIMDateTime getWaitTimeMaxTime();

    public void setWaitTimeMinTime(CIMDateTime aVal) throws IllegalArgumentException;

    public CIMDateTime getWaitTimeMinTime();

    public void setWaitTimeTotalTime(CIMDateTime aVal) throws IllegalArgumentException;

    public CIMDateTime getWaitTimeTotalTime();

    public void setUseTime(CIMDateTime aVal) throws IllegalArgumentException;

    public CIMDateTime getUseTime();

    public void setUseTimeMaxTime(CIMDateTime aVal) throws IllegalArgumentException;

    public CIMDateTime getUseTimeMaxTime();

    public void setUseTimeMinTime(CIMDateTime aVal) throws IllegalArgumentException;

    public CIMDateTime getUseTimeMinTime();

    public void setUseTimeTotalTime(CIMDateTime aVal) throws IllegalArgumentException;

    public CIMDateTime getUseTimeTotalTime();

    public void setInstanceID(String aVal) throws IllegalArgumentException;

    public String getInstanceID();

    public void setElementName(String aVal) throws IllegalArgumentException;

    public String getElementName();

    /**
     * StartStatisticTime and StatisticTime are points in time for when collection began and when
     * values were taken, while SampleInterval is the spacing between samples and so takes the
     * interval form of CIMDateTime.
     */
    public void setStartStatisticTime(CIMDateTime aVal) throws IllegalArgumentException;

    public CIMDateTime getStartStatisticTime();

    public void setStatisticTime(CIMDateTime aVal) throws IllegalArgumentException;

    public CIMDateTime getStatisticTime();

    public void setSampleInterval(CIMDateTime aVal) throws IllegalArgumentException;

    public CIMDateTime getSampleInterval();

    public void setCaption(String aVal) throws IllegalArgumentException;

    public String getCaption();

    public void setDescription(String aVal) throws IllegalArgumentException;

    public String getDescription();

    /**
     * Returns an unsigned 64-bit number rather than the CIMDateTime of StartStatisticTime, so a
     * caller mixing the two must convert between representations.
     */
    public UnsignedInteger64 getStartTime( ) throws WBEMException;

    public UnsignedInteger64 getLastSampleTime( ) throws WBEMException;

    /**
     * selectedStatistics names the statistics to reset; the unsigned 32-bit result is the CIM
     * method's result code, and a failed WBEM request surfaces as WBEMException.
     */
    public UnsignedInteger32 resetSelectedStats(String[] selectedStatistics ) throws WBEMException;

}
