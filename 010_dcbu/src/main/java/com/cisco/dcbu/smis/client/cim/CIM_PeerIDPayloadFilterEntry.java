/*
 * Declares the typed client contract for a filter entry matched on an identity. A numeric
 * MatchIdentityType sits next to a String MatchIdentityValue, and a Boolean IsNegated sits beside
 * the common naming, status and description properties. Every property is exposed as a same-typed
 * getter and setter pair, with setters declaring the unchecked IllegalArgumentException. Unlike
 * the service and controller interfaces, it declares no operations, so nothing here throws
 * WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

public interface CIM_PeerIDPayloadFilterEntry extends CIMBaseInterface
{
    public String getClassVersion();
    /******************* START PROPERTIES *******************/
    public void setMatchIdentityType(UnsignedInteger16 matchIdentityType)
        throws IllegalArgumentException;
    /**
     * UnsignedInteger16, so in 0 to 65535. The value is carried as a number, while
     * MatchIdentityValue just below is free-form text.
     */
    public UnsignedInteger16 getMatchIdentityType();

    public void setMatchIdentityValue(String matchIdentityValue)
        throws IllegalArgumentException;
    public String getMatchIdentityValue();

    public void setSystemCreationClassName(String systemCreationClassName)
        throws IllegalArgumentException;
    public String getSystemCreationClassName();

    public void setSystemName(String systemName)
        throws IllegalArgumentException;
    public String getSystemName();

    public void setCreationClassName(String creationClassName)
        throws IllegalArgumentException;
    public String getCreationClassName();

    public void setName(String name)
        throws IllegalArgumentException;
    public String getName();

    public void setIsNegated(Boolean isNegated)
        throws IllegalArgumentException;
    /**
     * Boolean wrapper, so it can be null as well as true or false. Check for null before unboxing.
     */
    public Boolean getIsNegated();

    public void setInstallDate(CIMDateTime installDate)
        throws IllegalArgumentException;
    public CIMDateTime getInstallDate();

    public void setOperationalStatus(UnsignedInteger16[] operationalStatus)
        throws IllegalArgumentException;
    /**
     * Array of UnsignedInteger16 elements in 0 to 65535. The array may itself be null or empty.
     */
    public UnsignedInteger16[] getOperationalStatus();

    public void setStatusDescriptions(String[] statusDescriptions)
        throws IllegalArgumentException;
    public String[] getStatusDescriptions();

    public void setStatus(String status)
        throws IllegalArgumentException;
    public String getStatus();

    public void setHealthState(UnsignedInteger16 healthState)
        throws IllegalArgumentException;
    public UnsignedInteger16 getHealthState();

    public void setInstanceID(String instanceID)
        throws IllegalArgumentException;
    public String getInstanceID();

    public void setCaption(String caption)
        throws IllegalArgumentException;
    public String getCaption();

    public void setDescription(String description)
        throws IllegalArgumentException;
    public String getDescription();

    public void setElementName(String elementName)
        throws IllegalArgumentException;
    public String getElementName();

    /**
     * Read-only: unlike every property above, it has no matching setter.
     */
    public String[] getKeyPropertyNames();
    /********************* END PROPERTIES *******************/
}
