/*
 * Declares a typed client view of a CIM statistics instance with only identity, caption and
 * sampling-time properties, each as a setter and getter. The three methods at the end declare
 * WBEMException and return unsigned javax.cim numbers.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_J2eeJMSStats extends CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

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
     * Both return UnsignedInteger64, a numeric time distinct from the CIMDateTime properties
     * above; nothing here converts between them.
     */
    public UnsignedInteger64 getStartTime() throws WBEMException;
    public UnsignedInteger64 getLastSampleTime() throws WBEMException;
    /**
     * The UnsignedInteger32 result can pass 2147483647, so read it with longValue.
     */
    public UnsignedInteger32 resetSelectedStats(String[] SelectedStats) throws WBEMException;
}
