/*
 * Declares get/set access to an iSCSI capabilities object on a WBEM server: a minimum and a
 * maximum specification version, the supported authentication methods, and descriptive strings. It
 * has no operations.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger8;

public interface CIM_iSCSICapabilities extends CIMBaseInterface
{
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    /**
     * Both version bounds are UnsignedInteger8, limited to 0 to 255, and nothing in the interface
     * relates the minimum to the maximum.
     */
    public void setMinimumSpecificationVersionSupported(
            UnsignedInteger8 value) throws IllegalArgumentException;

    public UnsignedInteger8 getMinimumSpecificationVersionSupported();

    public void setMaximumSpecificationVersionSupported(
            UnsignedInteger8 value) throws IllegalArgumentException;

    public UnsignedInteger8 getMaximumSpecificationVersionSupported();

    /**
     * Supported authentication methods form an array of unsigned 16-bit codes, so several methods
     * can be reported at once.
     */
    public void setAuthenticationMethodsSupported(UnsignedInteger16[] value)
            throws IllegalArgumentException;

    public UnsignedInteger16[] getAuthenticationMethodsSupported();

    public void setInstanceID(String value) throws IllegalArgumentException;

    public String getInstanceID();

    public void setElementName(String value) throws IllegalArgumentException;

    public String getElementName();

    public void setCaption(String value) throws IllegalArgumentException;

    public String getCaption();

    public void setDescription(String value) throws IllegalArgumentException;

    public String getDescription();
}
