/*
 * Declares the client-side accessors for a statistics object that counts sent mail: a setter and
 * getter pair for each value, plus three operations. Property accessors declare only the unchecked
 * IllegalArgumentException. getStartTime, getLastSampleTime and resetSelectedStats declare the
 * checked WBEMException, so callers must catch or rethrow it.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_J2eeJavaMailStats extends CIMBaseInterface {
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setSentMailCount(UnsignedInteger64 sentMailCount)
        throws IllegalArgumentException;

    public UnsignedInteger64 getSentMailCount();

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

    /**
     * CIMDateTime in javax.cim covers both absolute times and intervals, and this parameter
     * accepts either subtype because the interface does not narrow it.
     */
    public void setSampleInterval(CIMDateTime sampleInterval)
        throws IllegalArgumentException;

    public CIMDateTime getSampleInterval();

    public void setCaption(String caption)
        throws IllegalArgumentException;

    public String getCaption();

    public void setDescription(String description)
        throws IllegalArgumentException;

    public String getDescription();

    public UnsignedInteger64 getStartTime()
        throws WBEMException;

    public UnsignedInteger64 getLastSampleTime()
        throws WBEMException;

    public UnsignedInteger32 resetSelectedStats(String[] parm1)
        throws WBEMException;

}
