/*
 * Declares typed get/set access to a zone set's properties on a WBEM server, with no operations of
 * its own; the Active flag is a boxed Boolean and the connectivity status is an unsigned 16-bit
 * code.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

/***************************************************************
 * Manages information for CIM_ZoneSet in a WBEM server.
 **************************************************************/
public interface CIM_ZoneSet extends CIMBaseInterface
{
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setElementName(String value) throws IllegalArgumentException;

    public String getElementName();

    /**
     * If getActive returns null, unboxing it into a boolean throws NullPointerException.
     */
    public void setActive(Boolean value) throws IllegalArgumentException;

    public Boolean getActive();

    /**
     * Connectivity status is an UnsignedInteger16, so only 0 to 65535 can be stored.
     */
    public void setConnectivityStatus(UnsignedInteger16 value)
            throws IllegalArgumentException;

    public UnsignedInteger16 getConnectivityStatus();

    public void setInstanceID(String value) throws IllegalArgumentException;

    public String getInstanceID();

    public void setCaption(String value) throws IllegalArgumentException;

    public String getCaption();

    public void setDescription(String value) throws IllegalArgumentException;

    public String getDescription();
}
