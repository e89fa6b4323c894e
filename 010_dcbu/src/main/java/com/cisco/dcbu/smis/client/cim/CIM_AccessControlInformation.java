package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

/**
 *  
 *  Property accessors for the CIM_AccessControlInformation class.
 * 
 */
public interface CIM_AccessControlInformation extends CIMBaseInterface {
    /**
     * 
     * Returns the classVersion constant value.
     * 
     * @return String: the classVersion constant value.
     */
    String getClassVersion();

    /**
     * 
     * Returns the array of the key property names.
     * 
     * @return String[]: the names of the key properties.
     */
    String[] getKeyPropertyNames();

    /**
     * 
     * Sets the system creation class name property value.
     */
    void setSystemCreationClassName(String systemCreationClassName)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the system creation class name property value.
     * 
     * @return String: the systemCreationClassName property
     */
    String getSystemCreationClassName();

    /**
     * 
     * Sets the system name property value.
     */
    void setSystemName(String systemName)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the system name property value.
     * 
     * @return String: the systemName property
     */
    String getSystemName();

    /**
     * 
     * Sets the creation class name property value.
     */
    void setCreationClassName(String creationClassName)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the creation class name property value.
     * 
     * @return String: the creationClassName property
     */
    String getCreationClassName();

    /**
     * 
     * Sets the name property value.
     */
    void setName(String name)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the name property value.
     * 
     * @return String: the name property
     */
    String getName();

    /**
     * 
     * Sets the security classification property value.
     */
    void setSecurityClassification(String securityClassification)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the security classification property value.
     * 
     * @return String: the securityClassification property
     */
    String getSecurityClassification();

    /**
     * 
     * Sets the access type property value.
     */
    void setAccessType(String[] accessType)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the access type property value.
     * 
     * @return String[]: the accessType property
     */
    String[] getAccessType();

    /**
     * 
     * Sets the access qualifier property value.
     */
    void setAccessQualifier(String[] accessQualifier)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the access qualifier property value.
     * 
     * @return String[]: the accessQualifier property
     */
    String[] getAccessQualifier();

    /**
     * 
     * Sets the permission property value.
     */
    void setPermission(String[] permission)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the permission property value.
     * 
     * @return String[]: the permission property
     */
    String[] getPermission();

    /**
     * 
     * Sets the install date property value.
     */
    void setInstallDate(CIMDateTime installDate)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the install date property value.
     * 
     * @return CIMDateTime: the installDate property
     */
    CIMDateTime getInstallDate();

    /**
     * 
     * Sets the operational status property value.
     */
    void setOperationalStatus(UnsignedInteger16[] operationalStatus)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the operational status property value.
     * 
     * @return UnsignedInteger16[]: the operationalStatus property
     */
    UnsignedInteger16[] getOperationalStatus();

    /**
     * 
     * Sets the status description property value.
     */
    void setStatusDescriptions(String[] statusDescriptions)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the status description property value.
     * 
     * @return String[]: the statusDescriptions property
     */
    String[] getStatusDescriptions();

    /**
     * 
     * Sets the status property value.
     */
    void setStatus(String status)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the status property value.
     * 
     * @return String: the status property
     */
    String getStatus();

    /**
     * 
     * Sets the health state property value.
     */
    void setHealthState(UnsignedInteger16 healthState)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the health state property value.
     * 
     * @return UnsignedInteger16: the healthState property
     */
    UnsignedInteger16 getHealthState();

    /**
     * 
     * Sets the instance I d property value.
     */
    void setInstanceID(String instanceID)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the instance I d property value.
     * 
     * @return String: the instanceID property
     */
    String getInstanceID();

    /**
     * 
     * Sets the caption property value.
     */
    void setCaption(String caption)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the caption property value.
     * 
     * @return String: the caption property
     */
    String getCaption();

    /**
     * 
     * Sets the description property value.
     */
    void setDescription(String description)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the description property value.
     * 
     * @return String: the description property
     */
    String getDescription();

    /**
     * 
     * Sets the element name property value.
     */
    void setElementName(String elementName)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the element name property value.
     * 
     * @return String: the elementName property
     */
    String getElementName();

}
