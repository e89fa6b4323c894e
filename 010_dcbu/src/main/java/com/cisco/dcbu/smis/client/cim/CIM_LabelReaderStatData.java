/*
 * Describes a CIM statistical-data record for a label reader: three scan counters, the time span
 * they cover and descriptive text, each with a getter and a setter. The one extrinsic call,
 * resetSelectedStats, takes an array of statistic identifiers, returns an UnsignedInteger32 code
 * and declares WBEMException. The setters declare only IllegalArgumentException. The same counters
 * appear on CIM_LabelReaderStatInfo.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_LabelReaderStatData
        extends CIMBaseInterface {

    public abstract java.lang.String getClassVersion();

    public abstract java.lang.String[] getKeyPropertyNames();

    /**
     * Counters are UnsignedInteger64, covering 0 to 2^64-1, more than a Java long holds, so
     * compare or add them through the type's BigInteger value.
     */
    public abstract void setScanSuccesses( UnsignedInteger64 scanSuccesses )
            throws IllegalArgumentException;

    public abstract UnsignedInteger64 getScanSuccesses();

    public abstract void setScanFailures( UnsignedInteger64 scanFailures )
            throws IllegalArgumentException;

    public abstract UnsignedInteger64 getScanFailures();

    public abstract void setScanRetries( UnsignedInteger64 scanRetries )
            throws IllegalArgumentException;

    public abstract UnsignedInteger64 getScanRetries();

    public abstract void setInstanceID( java.lang.String instanceID )
            throws IllegalArgumentException;

    public abstract java.lang.String getInstanceID();

    public abstract void setElementName( java.lang.String elementName )
            throws IllegalArgumentException;

    public abstract java.lang.String getElementName();

    /**
     * StartStatisticTime and StatisticTime are points in time bounding the sampled period.
     * SampleInterval is a duration, so it fits the CIMDateTimeInterval form rather than the
     * absolute one.
     */
    public abstract void setStartStatisticTime( CIMDateTime startStatisticTime )
            throws IllegalArgumentException;

    public abstract CIMDateTime getStartStatisticTime();

    public abstract void setStatisticTime( CIMDateTime statisticTime )
            throws IllegalArgumentException;

    public abstract CIMDateTime getStatisticTime();

    public abstract void setSampleInterval( CIMDateTime sampleInterval )
            throws IllegalArgumentException;

    public abstract CIMDateTime getSampleInterval();

    public abstract void setCaption( java.lang.String caption )
            throws IllegalArgumentException;

    public abstract java.lang.String getCaption();

    public abstract void setDescription( java.lang.String description )
            throws IllegalArgumentException;

    public abstract java.lang.String getDescription();

    // Methods

    public abstract UnsignedInteger32 resetSelectedStats( java.lang.String[] statIDs )
            throws WBEMException;

}
