package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 *  
 *  Property accessors and extrinsic methods for the CIM_Account class.
 * 
 */
public interface CIM_Account extends CIMBaseInterface {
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
     * Sets the user I d property value.
     */
    void setUserID(String userID)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the user I d property value.
     * 
     * @return String: the userID property
     */
    String getUserID();

    /**
     * 
     * Sets the object class property value.
     */
    void setObjectClass(String[] objectClass)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the object class property value.
     * 
     * @return String[]: the objectClass property
     */
    String[] getObjectClass();

    /**
     * 
     * Sets the descriptions property value.
     */
    void setDescriptions(String[] descriptions)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the descriptions property value.
     * 
     * @return String[]: the descriptions property
     */
    String[] getDescriptions();

    /**
     * 
     * Sets the host property value.
     */
    void setHost(String[] host)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the host property value.
     * 
     * @return String[]: the host property
     */
    String[] getHost();

    /**
     * 
     * Sets the locality name property value.
     */
    void setLocalityName(String[] localityName)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the locality name property value.
     * 
     * @return String[]: the localityName property
     */
    String[] getLocalityName();

    /**
     * 
     * Sets the organization name property value.
     */
    void setOrganizationName(String[] organizationName)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the organization name property value.
     * 
     * @return String[]: the organizationName property
     */
    String[] getOrganizationName();

    /**
     * 
     * Sets the o u property value.
     */
    void setOU(String[] oU)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the o u property value.
     * 
     * @return String[]: the oU property
     */
    String[] getOU();

    /**
     * 
     * Sets the see also property value.
     */
    void setSeeAlso(String[] seeAlso)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the see also property value.
     * 
     * @return String[]: the seeAlso property
     */
    String[] getSeeAlso();

    /**
     * 
     * Sets the user certificate property value.
     */
    void setUserCertificate(String[] userCertificate)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the user certificate property value.
     * 
     * @return String[]: the userCertificate property
     */
    String[] getUserCertificate();

    /**
     * 
     * Sets the user password property value.
     */
    void setUserPassword(String[] userPassword)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the user password property value.
     * 
     * @return String[]: the userPassword property
     */
    String[] getUserPassword();

    /**
     * 
     * Sets the user password encryption algorithm property value.
     */
    void setUserPasswordEncryptionAlgorithm(UnsignedInteger16 userPasswordEncryptionAlgorithm)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the user password encryption algorithm property value.
     * 
     * @return UnsignedInteger16: the userPasswordEncryptionAlgorithm property
     */
    UnsignedInteger16 getUserPasswordEncryptionAlgorithm();

    /**
     * 
     * Sets the other user password encryption algorithm property value.
     */
    void setOtherUserPasswordEncryptionAlgorithm(String otherUserPasswordEncryptionAlgorithm)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the other user password encryption algorithm property value.
     * 
     * @return String: the otherUserPasswordEncryptionAlgorithm property
     */
    String getOtherUserPasswordEncryptionAlgorithm();

    /**
     * 
     * Sets the enabled state property value.
     */
    void setEnabledState(UnsignedInteger16 enabledState)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the enabled state property value.
     * 
     * @return UnsignedInteger16: the enabledState property
     */
    UnsignedInteger16 getEnabledState();

    /**
     * 
     * Sets the other enabled state property value.
     */
    void setOtherEnabledState(String otherEnabledState)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the other enabled state property value.
     * 
     * @return String: the otherEnabledState property
     */
    String getOtherEnabledState();

    /**
     * 
     * Sets the requested state property value.
     */
    void setRequestedState(UnsignedInteger16 requestedState)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the requested state property value.
     * 
     * @return UnsignedInteger16: the requestedState property
     */
    UnsignedInteger16 getRequestedState();

    /**
     * 
     * Sets the enabled default property value.
     */
    void setEnabledDefault(UnsignedInteger16 enabledDefault)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the enabled default property value.
     * 
     * @return UnsignedInteger16: the enabledDefault property
     */
    UnsignedInteger16 getEnabledDefault();

    /**
     * 
     * Sets the time of last state change property value.
     */
    void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the time of last state change property value.
     * 
     * @return CIMDateTime: the timeOfLastStateChange property
     */
    CIMDateTime getTimeOfLastStateChange();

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

    /**
     * 
     * Invokes the RequestStateChange extrinsic method.
     * 
     * @param  requestedState The UnsignedInteger16 parameter value.
     * @param  job The CIMObjectPath parameter value.
     * @param  timeoutPeriod The CIMDateTime parameter value.
     * @return UnsignedInteger32: The method return value.
     */
    UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod)
        throws WBEMException;

}
