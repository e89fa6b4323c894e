package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_AccountManagementService extends CIMBaseInterface {

	// Get the class version.
	public String getClassVersion();

	// Get the set of properties that is the logical identifier of a class
	public String[] getKeyPropertyNames();

	// Set the SystemCreationClassName property of the
	// CIM_AccountManagementService CIMInstance.
	public void setSystemCreationClassName(String SystemCreationClassName)
			throws IllegalArgumentException;

	// Get the SystemCreationClassName property of the
	// CIM_AccountManagementService CIMInstance.
	public String getSystemCreationClassName();

	// Set the SystemName property of the CIM_AccountManagementService
	// CIMInstance.
	public void setSystemName(String SystemName)
			throws IllegalArgumentException;

	// Get the SystemName property of the CIM_AccountManagementService
	// CIMInstance.
	public String getSystemName();

	// Set the CreationClassName property of the CIM_AccountManagementService
	// CIMInstance.
	public void setCreationClassName(String CreationClassName)
			throws IllegalArgumentException;

	// Get the CreationClassName property of the CIM_AccountManagementService
	// CIMInstance.
	public String getCreationClassName();

	// Set the Name property of the CIM_AccountManagementService CIMInstance.
	public void setName(String Name) throws IllegalArgumentException;

	// Get the Name property of the CIM_AccountManagementService CIMInstance.
	public String getName();

	// Set the PrimaryOwnerName property of the CIM_AccountManagementService
	// CIMInstance.
	public void setPrimaryOwnerName(String PrimaryOwnerName)
			throws IllegalArgumentException;

	// Get the PrimaryOwnerName property of the CIM_AccountManagementService
	// CIMInstance.
	public String getPrimaryOwnerName();

	// Set the PrimaryOwnerContact property of the CIM_AccountManagementService
	// CIMInstance.
	public void setPrimaryOwnerContact(String PrimaryOwnerContact)
			throws IllegalArgumentException;

	// Get the PrimaryOwnerContact property of the
	// CIM_AccountManagementService CIMInstance.
	public String getPrimaryOwnerContact();

	// Set the StartMode property of the CIM_AccountManagementService
	// CIMInstance.
	public void setStartMode(String StartMode) throws IllegalArgumentException;

	// Get the StartMode property of the CIM_AccountManagementService
	// CIMInstance.
	public String getStartMode();

	// Set the Started property of the CIM_AccountManagementService CIMInstance.
	public void setStarted(Boolean Started) throws IllegalArgumentException;

	// Get the Started property of the CIM_AccountManagementService CIMInstance.
	public Boolean getStarted();

	// Set the EnabledState property of the CIM_AccountManagementService
	// CIMInstance.
	public void setEnabledState(UnsignedInteger16 EnabledState)
			throws IllegalArgumentException;

	// Get the EnabledState property of the CIM_AccountManagementService
	// CIMInstance.
	public UnsignedInteger16 getEnabledState();

	// Set the OtherEnabledState property of the CIM_AccountManagementService
	// CIMInstance.
	public void setOtherEnabledState(String OtherEnabledState)
			throws IllegalArgumentException;

	// Get the OtherEnabledState property of the CIM_AccountManagementService
	// CIMInstance.
	public String getOtherEnabledState();

	// Set the RequestedState property of the CIM_AccountManagementService
	// CIMInstance.
	public void setRequestedState(UnsignedInteger16 RequestedState)
			throws IllegalArgumentException;

	// Get the RequestedState property of the CIM_AccountManagementService
	// CIMInstance.
	public UnsignedInteger16 getRequestedState();

	// Set the EnabledDefault property of the CIM_AccountManagementService
	// CIMInstance.
	public void setEnabledDefault(UnsignedInteger16 EnabledDefault)
			throws IllegalArgumentException;

	// Get the EnabledDefault property of the CIM_AccountManagementService
	// CIMInstance.
	public UnsignedInteger16 getEnabledDefault();

	// Set the TimeOfLastStateChange property of the
	// CIM_AccountManagementService CIMInstance.
	public void setTimeOfLastStateChange(CIMDateTime TimeOfLastStateChange)
			throws IllegalArgumentException;

	// Get the TimeOfLastStateChange property of the
	// CIM_AccountManagementService CIMInstance.
	public CIMDateTime getTimeOfLastStateChange();

	// Set the InstallDate property of the CIM_AccountManagementService
	// CIMInstance.
	public void setInstallDate(CIMDateTime InstallDate)
			throws IllegalArgumentException;

	// Get the InstallDate property of the CIM_AccountManagementService
	// CIMInstance.
	public CIMDateTime getInstallDate();

	// Set the OperationalStatus property of the CIM_AccountManagementService
	// CIMInstance.
	public void setOperationalStatus(UnsignedInteger16[] OperationalStatus)
			throws IllegalArgumentException;

	// Get the OperationalStatus property of the CIM_AccountManagementService
	// CIMInstance.
	public UnsignedInteger16[] getOperationalStatus();

	// Set the StatusDescriptions property of the CIM_AccountManagementService
	// CIMInstance.
	public void setStatusDescriptions(String[] StatusDescriptions)
			throws IllegalArgumentException;

	// Get the StatusDescriptions property of the CIM_AccountManagementService
	// CIMInstance.
	public String[] getStatusDescriptions();

	// Set the Status property of the CIM_AccountManagementService CIMInstance.
	public void setStatus(String Status) throws IllegalArgumentException;

	// Get the Status property of the CIM_AccountManagementService CIMInstance.
	public String getStatus();

	// Set the HealthState property of the CIM_AccountManagementService
	// CIMInstance.
	public void setHealthState(UnsignedInteger16 HealthState)
			throws IllegalArgumentException;

	// Get the HealthState property of the CIM_AccountManagementService
	// CIMInstance.
	public UnsignedInteger16 getHealthState();

	// Set the InstanceID property of the CIM_AccountManagementService
	// CIMInstance.
	public void setInstanceID(String InstanceID)
			throws IllegalArgumentException;

	// Get the InstanceID property of the CIM_AccountManagementService
	// CIMInstance.
	public String getInstanceID();

	// Set the Caption property of the CIM_AccountManagementService CIMInstance.
	public void setCaption(String Caption) throws IllegalArgumentException;

	// Get the Caption property of the CIM_AccountManagementService CIMInstance.
	public String getCaption();

	// Set the Description property of the CIM_AccountManagementService
	// CIMInstance.
	public void setDescription(String Description)
			throws IllegalArgumentException;

	// Get the Description property of the CIM_AccountManagementService
	// CIMInstance.
	public String getDescription();

	// Set the ElementName property of the CIM_AccountManagementService
	// CIMInstance.
	public void setElementName(String ElementName)
			throws IllegalArgumentException;

	// Get the ElementName property of the CIM_AccountManagementService
	// CIMInstance.
	public String getElementName();

	// Create Account
	public UnsignedInteger32 createAccount(CIMObjectPath TargetSystem,
			String AccountType, CIMObjectPath Account, CIMObjectPath[] RootScopes) throws WBEMException;

	// Start Service
	public UnsignedInteger32 startService() throws WBEMException;

	// Stop Service
	public UnsignedInteger32 stopService() throws WBEMException;

	// Request State Change
	public UnsignedInteger32 requestStateChange(
			UnsignedInteger16 RequestedState, CIMObjectPath Job,
			CIMDateTime TimeoutPeriod) throws WBEMException;

}
