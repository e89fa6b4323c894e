package com.cisco.dcbu.smis.client.cim;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;

/**
 * Java wrapper interface for CIMClass CIM_CertificateAuthority.
 */ 
public interface CIM_CertificateAuthority  extends com.cisco.dcbu.smis.client.CIMBaseInterface {

	/**
	 * Get the ClassVersion value.
	 * @return Returns the value of ClassVersion, or null if not set.
	 */
	String getClassVersion();

	/**
	 * Get the keyPropertyNames associated with this instance.
	 * @return Returns the names of the key properties.
	 */
	String [] getKeyPropertyNames();

	/**
	 * Set the CAPolicyStatement value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setCAPolicyStatement(String value) throws IllegalArgumentException;

	/**
	 * Get the CAPolicyStatement value.
	 * @return Returns the value of CAPolicyStatement, or null if not set.
	 */
	String getCAPolicyStatement();

	/**
	 * Set the CRL value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setCRL(String [] value) throws IllegalArgumentException;

	/**
	 * Get the CRL value.
	 * @return Returns the value of CRL, or null if not set.
	 */
	String [] getCRL();

	/**
	 * Set the CRLDistributionPoint value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setCRLDistributionPoint(String [] value) throws IllegalArgumentException;

	/**
	 * Get the CRLDistributionPoint value.
	 * @return Returns the value of CRLDistributionPoint, or null if not set.
	 */
	String [] getCRLDistributionPoint();

	/**
	 * Set the CADistinguishedName value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setCADistinguishedName(String value) throws IllegalArgumentException;

	/**
	 * Get the CADistinguishedName value.
	 * @return Returns the value of CADistinguishedName, or null if not set.
	 */
	String getCADistinguishedName();

	/**
	 * Set the CRLRefreshFrequency value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setCRLRefreshFrequency(UnsignedInteger8 value) throws IllegalArgumentException;

	/**
	 * Get the CRLRefreshFrequency value.
	 * @return Returns the value of CRLRefreshFrequency, or null if not set.
	 */
	UnsignedInteger8 getCRLRefreshFrequency();

	/**
	 * Set the MaxChainLength value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setMaxChainLength(UnsignedInteger8 value) throws IllegalArgumentException;

	/**
	 * Get the MaxChainLength value.
	 * @return Returns the value of MaxChainLength, or null if not set.
	 */
	UnsignedInteger8 getMaxChainLength();

	/**
	 * Set the SystemCreationClassName value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setSystemCreationClassName(String value) throws IllegalArgumentException;

	/**
	 * Get the SystemCreationClassName value.
	 * @return Returns the value of SystemCreationClassName, or null if not set.
	 */
	String getSystemCreationClassName();

	/**
	 * Set the SystemName value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setSystemName(String value) throws IllegalArgumentException;

	/**
	 * Get the SystemName value.
	 * @return Returns the value of SystemName, or null if not set.
	 */
	String getSystemName();

	/**
	 * Set the CreationClassName value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setCreationClassName(String value) throws IllegalArgumentException;

	/**
	 * Get the CreationClassName value.
	 * @return Returns the value of CreationClassName, or null if not set.
	 */
	String getCreationClassName();

	/**
	 * Set the Name value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setName(String value) throws IllegalArgumentException;

	/**
	 * Get the Name value.
	 * @return Returns the value of Name, or null if not set.
	 */
	String getName();

	/**
	 * Set the PrimaryOwnerName value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setPrimaryOwnerName(String value) throws IllegalArgumentException;

	/**
	 * Get the PrimaryOwnerName value.
	 * @return Returns the value of PrimaryOwnerName, or null if not set.
	 */
	String getPrimaryOwnerName();

	/**
	 * Set the PrimaryOwnerContact value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setPrimaryOwnerContact(String value) throws IllegalArgumentException;

	/**
	 * Get the PrimaryOwnerContact value.
	 * @return Returns the value of PrimaryOwnerContact, or null if not set.
	 */
	String getPrimaryOwnerContact();

	/**
	 * Set the StartMode value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setStartMode(String value) throws IllegalArgumentException;

	/**
	 * Get the StartMode value.
	 * @return Returns the value of StartMode, or null if not set.
	 */
	String getStartMode();

	/**
	 * Set the Started value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setStarted(Boolean value) throws IllegalArgumentException;

	/**
	 * Get the Started value.
	 * @return Returns the value of Started, or null if not set.
	 */
	Boolean getStarted();

	/**
	 * Set the EnabledState value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setEnabledState(UnsignedInteger16 value) throws IllegalArgumentException;

	/**
	 * Get the EnabledState value.
	 * @return Returns the value of EnabledState, or null if not set.
	 */
	UnsignedInteger16 getEnabledState();

	/**
	 * Set the OtherEnabledState value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setOtherEnabledState(String value) throws IllegalArgumentException;

	/**
	 * Get the OtherEnabledState value.
	 * @return Returns the value of OtherEnabledState, or null if not set.
	 */
	String getOtherEnabledState();

	/**
	 * Set the RequestedState value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setRequestedState(UnsignedInteger16 value) throws IllegalArgumentException;

	/**
	 * Get the RequestedState value.
	 * @return Returns the value of RequestedState, or null if not set.
	 */
	UnsignedInteger16 getRequestedState();

	/**
	 * Set the EnabledDefault value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setEnabledDefault(UnsignedInteger16 value) throws IllegalArgumentException;

	/**
	 * Get the EnabledDefault value.
	 * @return Returns the value of EnabledDefault, or null if not set.
	 */
	UnsignedInteger16 getEnabledDefault();

	/**
	 * Set the TimeOfLastStateChange value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setTimeOfLastStateChange(CIMDateTime value) throws IllegalArgumentException;

	/**
	 * Get the TimeOfLastStateChange value.
	 * @return Returns the value of TimeOfLastStateChange, or null if not set.
	 */
	CIMDateTime getTimeOfLastStateChange();

	/**
	 * Set the InstallDate value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setInstallDate(CIMDateTime value) throws IllegalArgumentException;

	/**
	 * Get the InstallDate value.
	 * @return Returns the value of InstallDate, or null if not set.
	 */
	CIMDateTime getInstallDate();

	/**
	 * Set the OperationalStatus value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setOperationalStatus(UnsignedInteger16 [] value) throws IllegalArgumentException;

	/**
	 * Get the OperationalStatus value.
	 * @return Returns the value of OperationalStatus, or null if not set.
	 */
	UnsignedInteger16 [] getOperationalStatus();

	/**
	 * Set the StatusDescriptions value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setStatusDescriptions(String [] value) throws IllegalArgumentException;

	/**
	 * Get the StatusDescriptions value.
	 * @return Returns the value of StatusDescriptions, or null if not set.
	 */
	String [] getStatusDescriptions();

	/**
	 * Set the Status value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setStatus(String value) throws IllegalArgumentException;

	/**
	 * Get the Status value.
	 * @return Returns the value of Status, or null if not set.
	 */
	String getStatus();

	/**
	 * Set the HealthState value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setHealthState(UnsignedInteger16 value) throws IllegalArgumentException;

	/**
	 * Get the HealthState value.
	 * @return Returns the value of HealthState, or null if not set.
	 */
	UnsignedInteger16 getHealthState();

	/**
	 * Set the InstanceID value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setInstanceID(String value) throws IllegalArgumentException;

	/**
	 * Get the InstanceID value.
	 * @return Returns the value of InstanceID, or null if not set.
	 */
	String getInstanceID();

	/**
	 * Set the Caption value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setCaption(String value) throws IllegalArgumentException;

	/**
	 * Get the Caption value.
	 * @return Returns the value of Caption, or null if not set.
	 */
	String getCaption();

	/**
	 * Set the Description value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setDescription(String value) throws IllegalArgumentException;

	/**
	 * Get the Description value.
	 * @return Returns the value of Description, or null if not set.
	 */
	String getDescription();

	/**
	 * Set the ElementName value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setElementName(String value) throws IllegalArgumentException;

	/**
	 * Get the ElementName value.
	 * @return Returns the value of ElementName, or null if not set.
	 */
	String getElementName();

	/**
	 * Invoke the StartService method and return the result.
	 * @return Returns the result of the method.
	 * @throws WBEMException Thrown on implementation-specific errors.
	 */
	UnsignedInteger32 startService() throws WBEMException;

	/**
	 * Invoke the StopService method and return the result.
	 * @return Returns the result of the method.
	 * @throws WBEMException Thrown on implementation-specific errors.
	 */
	UnsignedInteger32 stopService() throws WBEMException;

	/**
	 * Invoke the RequestStateChange method and return the result.
	 * @param requestedState Method argument.
	 * @param job Method argument.
	 * @param timeoutPeriod Method argument.
	 * @return Returns the result of the method.
	 * @throws WBEMException Thrown on implementation-specific errors.
	 */
	UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;

}
