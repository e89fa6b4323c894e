/*
 * Declares typed access to one CIM statistics instance for connections. Wait and use times each
 * come with max, min and total companions as CIMDateTime values, alongside sampling metadata and
 * descriptive strings, each through a setter and getter pair. Only getStartTime, getLastSampleTime
 * and resetSelectedStats declare WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_J2eeConnectionStats extends CIMBaseInterface
{
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    /**
     * Each time statistic is four separate properties with their own setters, so a new sample
     * changes the current value, the total and, when it sets a new extreme, the max or min; after
     * waits of 4 and 9 seconds the total reads 13.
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
     * Returns an unsigned 64-bit number, not the CIMDateTime used by StartStatisticTime.
     */
    public UnsignedInteger64 getStartTime( ) throws WBEMException;

    public UnsignedInteger64 getLastSampleTime( ) throws WBEMException;

    /**
     * The unsigned 32-bit return is the CIM method's result code; a failed WBEM request arrives as
     * WBEMException.
     */
    public UnsignedInteger32 resetSelectedStats(String[] selectedStatistics ) throws WBEMException;

}
