/*
 * Declares a typed client view of a CIM statistics instance: heap sizes and bounds as
 * UnsignedInteger64, UpTime as CIMDateTime, plus identity and sampling-time properties, each as a
 * setter and getter. The three methods at the end declare WBEMException and return unsigned
 * javax.cim numbers.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_J2eeJVMStats extends CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

    /**
     * Heap values as UnsignedInteger64 range from 0 to 18446744073709551615, more than a long
     * holds.
     */
    public void setHeapSize(UnsignedInteger64 value) throws IllegalArgumentException;
    public UnsignedInteger64 getHeapSize();

    /**
     * Upper and lower bounds and the low and high water marks are separate properties; these
     * signatures do not check that the heap size lies between them.
     */
    public void setHeapSizeUpperBound(UnsignedInteger64 value) throws IllegalArgumentException;
    public UnsignedInteger64 getHeapSizeUpperBound();

    public void setHeapSizeLowerBound(UnsignedInteger64 value) throws IllegalArgumentException;
    public UnsignedInteger64 getHeapSizeLowerBound();

    public void setHeapSizeLowWaterMark(UnsignedInteger64 value) throws IllegalArgumentException;
    public UnsignedInteger64 getHeapSizeLowWaterMark();

    public void setHeapSizeHighWaterMark(UnsignedInteger64 value) throws IllegalArgumentException;
    public UnsignedInteger64 getHeapSizeHighWaterMark();

    /**
     * UpTime is a CIMDateTime, which can be an interval subclass rather than an absolute time;
     * check before reading it.
     */
    public void setUpTime(CIMDateTime value) throws IllegalArgumentException;
    public CIMDateTime getUpTime();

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

    /**
     * A numeric UnsignedInteger64 time, separate from the CIMDateTime StartStatisticTime property.
     */
    public UnsignedInteger64 getStartTime() throws WBEMException;
    public UnsignedInteger64 getLastSampleTime() throws WBEMException;
    public UnsignedInteger32 resetSelectedStats(String[] SelectedStats) throws WBEMException;

}
