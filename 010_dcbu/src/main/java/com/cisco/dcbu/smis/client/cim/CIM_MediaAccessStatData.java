/*
 * Declares a statistics record for media access as getter and setter pairs. It holds unsigned
 * 64-bit counters for read, write and seek outcomes, plus identifying text and three CIMDateTime
 * values. One operation resets statistics and may throw WBEMException. The interface fixes no
 * order between reading counters and calling the reset.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_MediaAccessStatData extends CIMBaseInterface {
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    /**
     * These counters are UnsignedInteger64, so totals above 9223372036854775807 stay exact only
     * through bigIntegerValue(). Adding two counters with long arithmetic can wrap to a negative
     * number.
     */
    public void setReadOperations(UnsignedInteger64 readOperations) throws IllegalArgumentException;

    public UnsignedInteger64 getReadOperations();

    public void setUnrecoverableReadOperations(UnsignedInteger64 unrecoverableReadOperations) throws IllegalArgumentException;

    public UnsignedInteger64 getUnrecoverableReadOperations();

    public void setWriteOperations(UnsignedInteger64 writeOperations) throws IllegalArgumentException;

    public UnsignedInteger64 getWriteOperations();

    public void setUnrecoverableWriteOperations(UnsignedInteger64 unrecoverableWriteOperations) throws IllegalArgumentException;

    public UnsignedInteger64 getUnrecoverableWriteOperations();

    public void setRecoveredReadOperations(UnsignedInteger64 recoveredReadOperations) throws IllegalArgumentException;

    public UnsignedInteger64 getRecoveredReadOperations();

    public void setRecoveredWriteOperations(UnsignedInteger64 recoveredWriteOperations) throws IllegalArgumentException;

    public UnsignedInteger64 getRecoveredWriteOperations();

    public void setRecoveredSeekOperations(UnsignedInteger64 recoveredSeekOperations) throws IllegalArgumentException;

    public UnsignedInteger64 getRecoveredSeekOperations();

    public void setUnrecoverableSeekOperations(UnsignedInteger64 unrecoverableSeekOperations) throws IllegalArgumentException;

    public UnsignedInteger64 getUnrecoverableSeekOperations();

    public void setInstanceID(String instanceID) throws IllegalArgumentException;

    public String getInstanceID();

    public void setElementName(String elementName) throws IllegalArgumentException;

    public String getElementName();

    /**
     * The three time properties share the CIMDateTime type, which can hold either an absolute time
     * or an interval. Check isInterval() before treating any of them as one particular form.
     */
    public void setStartStatisticTime(CIMDateTime startStatisticTime) throws IllegalArgumentException;

    public CIMDateTime getStartStatisticTime();

    public void setStatisticTime(CIMDateTime statisticTime) throws IllegalArgumentException;

    public CIMDateTime getStatisticTime();

    public void setSampleInterval(CIMDateTime sampleInterval) throws IllegalArgumentException;

    public CIMDateTime getSampleInterval();

    public void setCaption(String caption) throws IllegalArgumentException;

    public String getCaption();

    public void setDescription(String description) throws IllegalArgumentException;

    public String getDescription();

    /**
     * Takes a String array and returns an UnsignedInteger32 code. The interface does not define
     * which strings are accepted or what a null or empty array does.
     */
    public UnsignedInteger32 resetSelectedStats(String[] selection) throws WBEMException;}
