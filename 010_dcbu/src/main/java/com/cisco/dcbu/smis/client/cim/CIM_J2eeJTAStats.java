/*
 * Declares a typed client view of a CIM statistics instance holding three counters as
 * UnsignedInteger64 plus identity and sampling-time properties, each with a setter and getter.
 * getStartTime, getLastSampleTime and resetSelectedStats declare WBEMException, unlike the
 * property accessors.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_J2eeJTAStats extends CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

    /**
     * Active, committed and rolled-back counts are set separately; nothing in these signatures
     * ties one to another.
     */
    public void setActiveCount(UnsignedInteger64 value) throws IllegalArgumentException;
    public UnsignedInteger64 getActiveCount();

    /**
     * UnsignedInteger64 reaches 18446744073709551615, so counts above Long.MAX_VALUE do not fit in
     * a long.
     */
    public void setCommittedCount(UnsignedInteger64 value) throws IllegalArgumentException;
    public UnsignedInteger64 getCommittedCount();

    public void setRolledbackCount(UnsignedInteger64 value) throws IllegalArgumentException;
    public UnsignedInteger64 getRolledbackCount();

    public void setInstanceID(String value) throws IllegalArgumentException;
    public String getInstanceID();

    public void setElementName(String value) throws IllegalArgumentException;
    public String getElementName();

    public void setStartStatisticTime(CIMDateTime value) throws IllegalArgumentException;
    public CIMDateTime getStartStatisticTime();

    public void setStatisticTime(CIMDateTime value) throws IllegalArgumentException;
    public CIMDateTime getStatisticTime();

    public void setSampleInterval(CIMDateTime value) throws IllegalArgumentException;
    public CIMDateTime getSampleInterval();

    public void setCaption(String value) throws IllegalArgumentException;
    public String getCaption();

    public void setDescription(String value) throws IllegalArgumentException;
    public String getDescription();

    public UnsignedInteger64 getStartTime() throws WBEMException;
    public UnsignedInteger64 getLastSampleTime() throws WBEMException;
    /**
     * Returns an UnsignedInteger32; values past 2147483647 need longValue to read whole.
     */
    public UnsignedInteger32 resetSelectedStats(String[] SelectedStats) throws WBEMException;
}
