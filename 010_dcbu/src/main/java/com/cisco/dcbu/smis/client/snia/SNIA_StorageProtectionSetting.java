/*
 * Declares get/set access to a storage protection setting's access code, copy-target and
 * LUN-mapping flags, inquiry protection list, expiration fields and naming properties, on top of
 * CIMBaseInterface. Each setter declares IllegalArgumentException, and there are no operations, so
 * no WBEMException appears here. The interface holds no state and needs no order of calls.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

/**
* 	A wrapper for the Storage Protection Setting class.
*/
public interface SNIA_StorageProtectionSetting extends CIMBaseInterface
{
    public abstract String getClassVersion();

    public abstract String[] getKeyPropertyNames();

    public abstract void setAccess( UnsignedInteger16 access)
    		throws IllegalArgumentException ;

    public abstract UnsignedInteger16 getAccess();

    /**
     * The flag setters take Boolean, so null can be passed as a value distinct from false.
     */
    public abstract void setDenyAsCopyTarget( Boolean denyAsCopyTarget)
    		throws IllegalArgumentException ;

    public abstract Boolean getDenyAsCopyTarget();

    /**
     * Array of 16-bit codes; null and an empty array are different inputs.
     */
    public abstract void setInquiryProtection(
			UnsignedInteger16[] inquiryProtection)
    		throws IllegalArgumentException ;

    public abstract UnsignedInteger16[] getInquiryProtection();

    public abstract void setLUNMappingConfigurable( Boolean lunMappingConfigurable)
    		throws IllegalArgumentException ;

    public abstract Boolean getLUNMappingConfigurable();

    public abstract void setProtectionControlled( Boolean protectionControlled)
    		throws IllegalArgumentException ;

    public abstract Boolean getProtectionControlled();

    /**
     * A 16-bit unsigned code, separate from the CIMDateTime remaining-time value below; neither
     * setter changes the other.
     */
    public abstract void setProtectionExpirationSpecified(
			UnsignedInteger16 protectionExpirationSpecified)
    		throws IllegalArgumentException ;

    public abstract UnsignedInteger16 getProtectionExpirationSpecified();

    /**
     * Accepts either an interval or an absolute CIMDateTime, since both subtypes share that base
     * class.
     */
    public abstract void setRemainingProtectionTime(
			CIMDateTime remainingProtectionTime)
    		throws IllegalArgumentException ;

    public abstract CIMDateTime getRemainingProtectionTime();

    public abstract void setChangeableType(
			UnsignedInteger16 changeableType)
    		throws IllegalArgumentException ;

    public abstract UnsignedInteger16 getChangeableType();

    public abstract void setConfigurationName(String configurationName)
    		throws IllegalArgumentException ;

    public abstract String getConfigurationName();

    public abstract void setElementName(String elementName)
    		throws IllegalArgumentException ;

    public abstract String getElementName();

    public abstract void setInstanceID(String instanceID)
    		throws IllegalArgumentException ;

    public abstract String getInstanceID();

    public abstract void setCaption(String caption)
    		throws IllegalArgumentException ;

    public abstract String getCaption();

    public abstract void setDescription(String description)
    		throws IllegalArgumentException ;

    public abstract String getDescription();

    /**
     * Generation is a 64-bit unsigned value that can exceed the range of a Java long.
     */
    public abstract void setGeneration( UnsignedInteger64 generation)
    		throws IllegalArgumentException ;

    public abstract UnsignedInteger64 getGeneration();

}
