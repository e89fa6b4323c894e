/*
 * Declares accessors for message-driven bean statistics: three unsigned 64-bit counters for
 * messages, creations and removals, the statistic timing fields and descriptive text. Apart from
 * those counters, its members match the mail statistics interface in this package. That includes
 * getStartTime, getLastSampleTime and resetSelectedStats, which declare WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_J2eeMessageDrivenBeanStats extends CIMBaseInterface {
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    /**
     * UnsignedInteger64 spans 0 through 2^64 - 1, wider than a Java long, so the counts are
     * carried as that object type rather than as a primitive.
     */
    public void setMessageCount(UnsignedInteger64 messageCount)
        throws IllegalArgumentException;

    public UnsignedInteger64 getMessageCount();

    public void setCreateCount(UnsignedInteger64 createCount)
        throws IllegalArgumentException;

    public UnsignedInteger64 getCreateCount();

    public void setRemoveCount(UnsignedInteger64 removeCount)
        throws IllegalArgumentException;

    public UnsignedInteger64 getRemoveCount();

    public void setInstanceID(String instanceID)
        throws IllegalArgumentException;

    public String getInstanceID();

    public void setElementName(String elementName)
        throws IllegalArgumentException;

    public String getElementName();

    public void setStartStatisticTime(CIMDateTime startStatisticTime)
        throws IllegalArgumentException;

    public CIMDateTime getStartStatisticTime();

    public void setStatisticTime(CIMDateTime statisticTime)
        throws IllegalArgumentException;

    public CIMDateTime getStatisticTime();

    public void setSampleInterval(CIMDateTime sampleInterval)
        throws IllegalArgumentException;

    public CIMDateTime getSampleInterval();

    public void setCaption(String caption)
        throws IllegalArgumentException;

    public String getCaption();

    public void setDescription(String description)
        throws IllegalArgumentException;

    public String getDescription();

    /**
     * getStartTime and getLastSampleTime return UnsignedInteger64 rather than the CIMDateTime used
     * by the statistic time properties above, and they can fail with WBEMException.
     */
    public UnsignedInteger64 getStartTime()
        throws WBEMException;

    public UnsignedInteger64 getLastSampleTime()
        throws WBEMException;

    /**
     * Takes a String array of selections and returns an unsigned 32-bit value. The interface sets
     * no rule for an empty or null array.
     */
    public UnsignedInteger32 resetSelectedStats(String[] parm1)
        throws WBEMException;

}
