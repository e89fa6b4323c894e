package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_CIMXMLCommunicationMechanism extends CIMBaseInterface {

	public abstract String getClassVersion();

	public abstract String[] getKeyPropertyNames();

	/**
	 * A single UnsignedInteger16 code from 0 to 65535. A free-text alternative is set separately
	 * through setOtherCommunicationMechanismDescription.
	 */
	public abstract void setCommunicationMechanism(UnsignedInteger16 communicationMechanism)
			throws IllegalArgumentException;

	public abstract UnsignedInteger16 getCommunicationMechanism();

	public abstract void setVersion(String version) throws IllegalArgumentException;

	public abstract String getVersion();

	/**
	 * The protocol version is a numeric UnsignedInteger16 code, while setVersion above takes a
	 * String, so the two are set and read independently.
	 */
	public abstract void setCIMXMLProtocolVersion(UnsignedInteger16 cIMXMLProtocolVersion)
			throws IllegalArgumentException;

	public abstract UnsignedInteger16 getCIMXMLProtocolVersion();

	public abstract void setCIMValidated(Boolean cIMValidated) throws IllegalArgumentException;

	public abstract Boolean getCIMValidated();

	public abstract void setOtherCommunicationMechanismDescription(String otherCommunicationMechanismDescription)
			throws IllegalArgumentException;

	public abstract String getOtherCommunicationMechanismDescription();

	/**
	 * The codes and setFunctionalProfileDescriptions are separate properties. Nothing here checks
	 * that the two arrays have matching lengths, so callers that pair them by index must keep them
	 * aligned.
	 */
	public abstract void setFunctionalProfilesSupported(UnsignedInteger16[] functionalProfilesSupported)
			throws IllegalArgumentException;

	public abstract UnsignedInteger16[] getFunctionalProfilesSupported();

	public abstract void setFunctionalProfileDescriptions(String[] functionalProfileDescriptions)
			throws IllegalArgumentException;

	public abstract String[] getFunctionalProfileDescriptions();

	/**
	 * A boxed Boolean accepts null as well as true and false.
	 */
	public abstract void setMultipleOperationsSupported(Boolean multipleOperationsSupported)
			throws IllegalArgumentException;

	public abstract Boolean getMultipleOperationsSupported();

	/**
	 * As with the profiles, these codes and the description strings below are two independent
	 * arrays that the caller must keep aligned if they are read by index.
	 */
	public abstract void setAuthenticationMechanismsSupported(UnsignedInteger16[] authenticationMechanismsSupported)
			throws IllegalArgumentException;

	public abstract UnsignedInteger16[] getAuthenticationMechanismsSupported();

	public abstract void setAuthenticationMechanismDescriptions(String[] authenticationMechanismDescriptions)
			throws IllegalArgumentException;

	public abstract String[] getAuthenticationMechanismDescriptions();

	/**
	 * Advertise type codes are UnsignedInteger16 values from 0 to 65535, with their descriptions
	 * in a separate String array.
	 */
	public abstract void setAdvertiseTypes(UnsignedInteger16[] advertiseTypes) throws IllegalArgumentException;

	public abstract UnsignedInteger16[] getAdvertiseTypes();

	public abstract void setAdvertiseTypeDescriptions(String[] advertiseTypeDescriptions)
			throws IllegalArgumentException;

	public abstract String[] getAdvertiseTypeDescriptions();

	public abstract void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;

	public abstract String getSystemCreationClassName();

	public abstract void setSystemName(String systemName) throws IllegalArgumentException;

	public abstract String getSystemName();

	public abstract void setCreationClassName(String creationClassName) throws IllegalArgumentException;

	public abstract String getCreationClassName();

	public abstract void setName(String name) throws IllegalArgumentException;

	public abstract String getName();

	public abstract void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException;

	public abstract UnsignedInteger16 getEnabledState();

	public abstract void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException;

	public abstract String getOtherEnabledState();

	public abstract void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException;

	public abstract UnsignedInteger16 getRequestedState();

	public abstract void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException;

	public abstract UnsignedInteger16 getEnabledDefault();

	/**
	 * CIMDateTime in javax.cim may be an absolute or an interval instance; this setter accepts
	 * either.
	 */
	public abstract void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException;

	public abstract CIMDateTime getTimeOfLastStateChange();

	public abstract void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;

	public abstract CIMDateTime getInstallDate();

	public abstract void setOperationalStatus(UnsignedInteger16[] operationalStatus) throws IllegalArgumentException;

	public abstract UnsignedInteger16[] getOperationalStatus();

	public abstract void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException;

	public abstract String[] getStatusDescriptions();

	public abstract void setStatus(String status) throws IllegalArgumentException;

	public abstract String getStatus();

	public abstract void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException;

	public abstract UnsignedInteger16 getHealthState();

	public abstract void setInstanceID(String instanceID) throws IllegalArgumentException;

	public abstract String getInstanceID();

	public abstract void setCaption(String caption) throws IllegalArgumentException;

	public abstract String getCaption();

	public abstract void setDescription(String description) throws IllegalArgumentException;

	public abstract String getDescription();

	public abstract void setElementName(String elementName) throws IllegalArgumentException;

	public abstract String getElementName();

	/**
	 * Unlike setRequestedState, which only stores a property, this call declares the checked
	 * WBEMException and returns an unsigned UnsignedInteger32 from 0 to 4294967295.
	 */
	public abstract UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedStateParamValue,
			CIMObjectPath jobParamValue, CIMDateTime timeoutPeriodParamValue) throws WBEMException;

}
