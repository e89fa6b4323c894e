package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/**
 * URL statistics with no counters of their own. getStartTime and getLastSampleTime give epoch
 * milliseconds as UnsignedInteger64, so 60000 is one minute after the epoch. resetSelectedStats
 * returns a status code, and a WBEMException means the call itself failed.
 */
public interface CIM_J2eeURLStats extends CIMBaseInterface
{
    public String getClassVersion();
    public String[] getKeyPropertyNames();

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
    /**
     * SampleInterval is a CIMDateTime, which can hold an interval rather than a point in time.
     */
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
