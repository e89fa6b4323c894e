/*
 * Declares get/set access to configurable iSCSI connection settings on a WBEM server. These cover
 * the receive segment length, primary and secondary header and data digest methods, a marker
 * request flag, primary and secondary authentication methods, and descriptive strings. No
 * operations are declared.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;

public interface CIM_iSCSIConnectionSettings extends CIMBaseInterface
{
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setMaxReceiveDataSegmentLength(UnsignedInteger32 value)
            throws IllegalArgumentException;

    public UnsignedInteger32 getMaxReceiveDataSegmentLength();

    /**
     * The digest settings come as four 16-bit codes: primary header, primary data, secondary
     * header and secondary data. Each has its own Other… String, giving eight accessor pairs in
     * all.
     */
    public void setPrimaryHeaderDigestMethod(UnsignedInteger16 value)
            throws IllegalArgumentException;

    public UnsignedInteger16 getPrimaryHeaderDigestMethod();

    public void setOtherPrimaryHeaderDigestMethod(String value)
            throws IllegalArgumentException;

    public String getOtherPrimaryHeaderDigestMethod();

    public void setPrimaryDataDigestMethod(UnsignedInteger16 value)
            throws IllegalArgumentException;

    public UnsignedInteger16 getPrimaryDataDigestMethod();

    public void setOtherPrimaryDataDigestMethod(String value)
            throws IllegalArgumentException;

    public String getOtherPrimaryDataDigestMethod();

    public void setSecondaryHeaderDigestMethod(UnsignedInteger16 value)
            throws IllegalArgumentException;

    public UnsignedInteger16 getSecondaryHeaderDigestMethod();

    public void setOtherSecondaryHeaderDigestMethod(String value)
            throws IllegalArgumentException;

    public String getOtherSecondaryHeaderDigestMethod();

    public void setSecondaryDataDigestMethod(UnsignedInteger16 value)
            throws IllegalArgumentException;

    public UnsignedInteger16 getSecondaryDataDigestMethod();

    public void setOtherSecondaryDataDigestMethod(String value)
            throws IllegalArgumentException;

    public String getOtherSecondaryDataDigestMethod();

    /**
     * RequestingMarkersOnReceive is a boxed Boolean, so null must be handled before unboxing.
     */
    public void setRequestingMarkersOnReceive(Boolean value)
            throws IllegalArgumentException;

    public Boolean getRequestingMarkersOnReceive();

    /**
     * Primary and secondary authentication methods are two independent 16-bit codes, and nothing
     * here requires them to differ.
     */
    public void setPrimaryAuthenticationMethod(UnsignedInteger16 value)
            throws IllegalArgumentException;

    public UnsignedInteger16 getPrimaryAuthenticationMethod();

    public void setSecondaryAuthenticationMethod(UnsignedInteger16 value)
            throws IllegalArgumentException;

    public UnsignedInteger16 getSecondaryAuthenticationMethod();

    public void setInstanceID(String value) throws IllegalArgumentException;

    public String getInstanceID();

    public void setElementName(String value) throws IllegalArgumentException;

    public String getElementName();

    public void setCaption(String value) throws IllegalArgumentException;

    public String getCaption();

    public void setDescription(String value) throws IllegalArgumentException;

    public String getDescription();
}
