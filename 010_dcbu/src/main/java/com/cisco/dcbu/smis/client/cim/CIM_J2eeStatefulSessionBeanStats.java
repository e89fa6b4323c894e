package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/**
 * Statistics for stateful session beans. getStartTime and getLastSampleTime return epoch
 * milliseconds as UnsignedInteger64, while StartStatisticTime and StatisticTime are CIMDateTime
 * values. For example, 86400000 is one day after the epoch, and a StartTime of 0 means unknown
 * rather than the epoch itself. resetSelectedStats takes property names as in the getters below,
 * such as "CreateCount" or "PassiveCount".
 */
public interface CIM_J2eeStatefulSessionBeanStats extends CIMBaseInterface
{
    public String getClassVersion();
    /**
     * An object path for an instance of this class is built from the property names in this list.
     */
    public String[] getKeyPropertyNames();

    // datamember
    public void setPassiveCount( UnsignedInteger64 value ) throws IllegalArgumentException;
    /**
     * These counters and water marks are UnsignedInteger64. Values above Long.MAX_VALUE wrap
     * negative when read through longValue().
     */
    public UnsignedInteger64 getPassiveCount();

    // datamember
    public void setPassiveLowWaterMark( UnsignedInteger64 value ) throws IllegalArgumentException;
    public UnsignedInteger64 getPassiveLowWaterMark();

    // datamember
    public void setPassiveHighWaterMark( UnsignedInteger64 value ) throws IllegalArgumentException;
    public UnsignedInteger64 getPassiveHighWaterMark();

    // datamember
    public void setMethodReadyCount( UnsignedInteger64 value ) throws IllegalArgumentException;
    public UnsignedInteger64 getMethodReadyCount();

    // datamember
    public void setMethodReadyLowWaterMark( UnsignedInteger64 value ) throws IllegalArgumentException;
    public UnsignedInteger64 getMethodReadyLowWaterMark();

    // datamember
    public void setMethodReadyHighWaterMark( UnsignedInteger64 value ) throws IllegalArgumentException;
    public UnsignedInteger64 getMethodReadyHighWaterMark();

    // datamember
    public void setCreateCount( UnsignedInteger64 value ) throws IllegalArgumentException;
    public UnsignedInteger64 getCreateCount();

    // datamember
    public void setRemoveCount( UnsignedInteger64 value ) throws IllegalArgumentException;
    public UnsignedInteger64 getRemoveCount();

    // datamember
    public void setInstanceID( String value ) throws IllegalArgumentException;
    public String getInstanceID();

    // datamember
    public void setElementName( String value ) throws IllegalArgumentException;
    public String getElementName();

    // datamember
    public void setStartStatisticTime( CIMDateTime value ) throws IllegalArgumentException;
    public CIMDateTime getStartStatisticTime();

    // datamember
    public void setStatisticTime( CIMDateTime value ) throws IllegalArgumentException;
    public CIMDateTime getStatisticTime();

    // datamember
    public void setSampleInterval( CIMDateTime value ) throws IllegalArgumentException;
    public CIMDateTime getSampleInterval();

    // datamember
    public void setCaption( String value ) throws IllegalArgumentException;
    public String getCaption();

    // datamember
    public void setDescription( String value ) throws IllegalArgumentException;
    public String getDescription();

    /**
     * StartTime will contain the date/time when the underlying resource(s)
     * represented by the StatisticalData object began executing. The value is
     * returned represented as an INDICATION OF THE NUMBER OF MILLISECONDS SINCE
     * 00:00:00 GMT January 1, 1970. If Startime is not knowable, it can be set
     * to an interval of zero.
     */
    public UnsignedInteger64 getStartTime() throws WBEMException;

    /**
     * LastSampleTime will contain the date/time when the last set of statistics
     * were updated. The value is returned represented as an INDICATION OF THE
     * NUMBER OF MILLISECONDS SINCE 00:00:00 GMT January 1, 1970.
     */
    public UnsignedInteger64 getLastSampleTime() throws WBEMException;

    /**
     * This operation will reset the selected statistics
     * which are identified through elements in statisticNames array
     * These will be the names of the properties in the class
    */
    public UnsignedInteger32 resetSelectedStats( String statisticNames[] ) throws WBEMException;

}
