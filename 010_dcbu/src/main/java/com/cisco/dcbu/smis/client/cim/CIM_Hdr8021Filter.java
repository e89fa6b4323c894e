/*
 * Declares the client-side contract for an instance with header-matching fields: source and
 * destination address and mask arrays, a protocol identifier, a priority value and a VLAN
 * identifier, alongside common identity, naming and status properties. Every property is a getter
 * and setter pair whose setter declares IllegalArgumentException; since that exception is
 * unchecked, callers are not forced to catch it. The interface extends CIMBaseInterface and adds
 * no operations, so it carries only property access plus the class version and key property names.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger8;

public interface CIM_Hdr8021Filter extends CIMBaseInterface {

    public String getClassVersion();

    public String [] getKeyPropertyNames();

    /**
     * Address and mask are arrays of UnsignedInteger8, so each element is limited to 0 through
     * 255; the signature fixes no array length.
     */
    public void setHdrSrcMACAddr8021(UnsignedInteger8 [] hdrSrcMACAddr8021) throws IllegalArgumentException;

    public UnsignedInteger8 [] getHdrSrcMACAddr8021();

    public void setHdrSrcMACMask8021(UnsignedInteger8 [] hdrSrcMACMask8021) throws IllegalArgumentException;

    public UnsignedInteger8 [] getHdrSrcMACMask8021();

    public void setHdrDestMACAddr8021(UnsignedInteger8 [] hdrDestMACAddr8021) throws IllegalArgumentException;

    public UnsignedInteger8 [] getHdrDestMACAddr8021();

    public void setHdrDestMACMask8021(UnsignedInteger8 [] hdrDestMACMask8021) throws IllegalArgumentException;

    public UnsignedInteger8 [] getHdrDestMACMask8021();

    /**
     * UnsignedInteger16 holds 0 through 65535 and the UnsignedInteger32 used for the VLAN
     * identifier holds 0 through 4294967295, unsigned ranges a plain Java short or int could not
     * carry.
     */
    public void setHdrProtocolID8021(UnsignedInteger16 hdrProtocolID8021) throws IllegalArgumentException;

    public UnsignedInteger16 getHdrProtocolID8021();

    public void setHdrPriorityValue8021(UnsignedInteger8 hdrPriorityValue8021) throws IllegalArgumentException;

    public UnsignedInteger8 getHdrPriorityValue8021();

    public void setHdrVLANID8021(UnsignedInteger32 hdrVLANID8021) throws IllegalArgumentException;

    public UnsignedInteger32 getHdrVLANID8021();

    public void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;

    public String getSystemCreationClassName();

    public void setSystemName(String systemName) throws IllegalArgumentException;

    public String getSystemName();

    public void setCreationClassName(String creationClassName) throws IllegalArgumentException;

    public String getCreationClassName();

    public void setName(String name) throws IllegalArgumentException;

    public String getName();

    /**
     * Boxed Boolean rather than boolean, so null can be passed to the setter or returned by the
     * getter.
     */
    public void setIsNegated(Boolean isNegated) throws IllegalArgumentException;

    public Boolean getIsNegated();

    public void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;

    public CIMDateTime getInstallDate();

    /**
     * Status codes here and status descriptions below are separate arrays; the signatures tie
     * neither their lengths nor their order together.
     */
    public void setOperationalStatus(UnsignedInteger16 [] operationalStatus) throws IllegalArgumentException;

    public UnsignedInteger16 [] getOperationalStatus();

    public void setStatusDescriptions(String [] statusDescriptions) throws IllegalArgumentException;

    public String [] getStatusDescriptions();

    public void setStatus(String status) throws IllegalArgumentException;

    public String getStatus();

    public void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException;

    public UnsignedInteger16 getHealthState();

    public void setInstanceID(String instanceID) throws IllegalArgumentException;

    public String getInstanceID();

    public void setCaption(String caption) throws IllegalArgumentException;

    public String getCaption();

    public void setDescription(String description) throws IllegalArgumentException;

    public String getDescription();

    public void setElementName(String elementName) throws IllegalArgumentException;

    public String getElementName();
}
