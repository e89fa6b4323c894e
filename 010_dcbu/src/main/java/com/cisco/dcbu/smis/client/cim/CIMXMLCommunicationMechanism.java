/*
 * Wraps one CIM instance of a communication mechanism with typed getters and setters, one pair per
 * property named by the CPN_ constants, plus a call to the RequestStateChange method. The
 * constructor hands the client and instance to CIMBase, then either stores the instance as it is
 * or first runs typeConversion, which rebuilds both the instance and its object path with values
 * turned from strings into UnsignedInteger16, Boolean, arrays and CIMDateTimeAbsolute by the
 * private get...Value helpers. Getters read mCimInstance directly and cast, so they depend on the
 * stored values already having the expected Java types. Setters refuse null and hand name, CIM
 * type and value to setPropertyValue. requestStateChange calls the CIM method on the stored
 * instance's object path through mWBEMClient.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * mCimInstance and mWBEMClient, used throughout below, are inherited from CIMBase; this class adds
 * no instance fields of its own.
 */
public class CIMXMLCommunicationMechanism extends CIMBase implements
		CIM_CIMXMLCommunicationMechanism
{

	/**
	 * Returned by getClassVersion as a fixed string, whatever the wrapped instance itself reports.
	 */
	private static final String mClassVersion = "2.8.0";
	/**
	 * The key property names; typeConversion builds the object path from these same four names in
	 * this order, so a change here must be made there as well.
	 */
	private static final String[] mKeys = {
			"SystemCreationClassName",
			"SystemName",
			"CreationClassName",
			"Name" };

	// Class Property Names(start)
	private static final String CPN_COMMUNICATIONMECHANISM = "CommunicationMechanism";
	/**
	 * Each CPN_ constant is the exact property name passed to getPropertyValue and
	 * setPropertyValue, so a misspelling shows up as a null from the getter rather than as an
	 * error.
	 */
	private static final String CPN_VERSION = "Version";
	private static final String CPN_CIMXMLPROTOCOLVERSION = "CIMXMLProtocolVersion";
	private static final String CPN_CIMVALIDATED = "CIMValidated";
	private static final String CPN_OTHERCOMMUNICATIONMECHANISMDESCRIPTION = "OtherCommunicationMechanismDescription";
	private static final String CPN_FUNCTIONALPROFILESSUPPORTED = "FunctionalProfilesSupported";
	private static final String CPN_FUNCTIONALPROFILEDESCRIPTIONS = "FunctionalProfileDescriptions";
	private static final String CPN_MULTIPLEOPERATIONSSUPPORTED = "MultipleOperationsSupported";
	private static final String CPN_AUTHENTICATIONMECHANISMSSUPPORTED = "AuthenticationMechanismsSupported";
	private static final String CPN_AUTHENTICATIONMECHANISMDESCRIPTIONS = "AuthenticationMechanismDescriptions";
	private static final String CPN_ADVERTISETYPES = "AdvertiseTypes";
	private static final String CPN_ADVERTISETYPEDESCRIPTIONS = "AdvertiseTypeDescriptions";
	/**
	 * These four are the key properties also listed in mKeys; typeConversion reads them as plain
	 * strings and puts them into the rebuilt object path, not into its converted property list.
	 */
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_NAME = "Name";
	private static final String CPN_ENABLEDSTATE = "EnabledState";
	private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
	private static final String CPN_REQUESTEDSTATE = "RequestedState";
	private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
	/**
	 * TimeOfLastStateChange and InstallDate are converted to CIMDateTimeAbsolute in
	 * typeConversion, so a delivered string that the absolute constructor rejects leaves them
	 * null.
	 */
	private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
	private static final String CPN_INSTALLDATE = "InstallDate";
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	private static final String CPN_STATUS = "Status";
	private static final String CPN_HEALTHSTATE = "HealthState";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";
	// Class Property Names(end)

	public CIMXMLCommunicationMechanism(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// CIMBase receives the client and the unconverted instance before either branch below
		// runs.
		super(pWBEMClient, pCIMInstance);
		
		// WS-Man clients deliver property values as strings, so convert them to CIM types
		if(pWBEMClient.toString().contains("WSManClient"))
		{
			// The test is on the client's toString text, so any client whose string form contains
			// that substring takes this path; typeConversion ends by calling setCIMInstance with
			// the rebuilt instance.
			typeConversion(pCIMInstance);
		}
		else
		{
			// An instance from any other client is stored unchanged, so its values must already
			// have the Java types the getters cast to.
			setCIMInstance(pCIMInstance);
		}
	}

	// *********************************************************************
	// Basic Interface methods
	// *********************************************************************

	public String getClassVersion()
	{
		return mClassVersion;
	}

	public String[] getKeyPropertyNames()
	{
		// Returns the static array itself rather than a copy, so every caller gets the same array
		// object.
		return mKeys;
	}

	// *********************************************************************
	// CommunicationMechanism
	// *********************************************************************

	public void setCommunicationMechanism(UnsignedInteger16 pCommunicationMechanism)
			throws IllegalArgumentException
	{
		// Every setter follows this shape: null is refused with an IllegalArgumentException that
		// carries no message, and the value goes to setPropertyValue with the CIM type matching
		// the type its getter casts to.
		if (pCommunicationMechanism == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_COMMUNICATIONMECHANISM, CIMDataType.UINT16_T,
				((Object) pCommunicationMechanism));
	}

	public UnsignedInteger16 getCommunicationMechanism()
	{
		// Every getter reads mCimInstance directly and casts; an absent property gives null, and a
		// value of another Java type, such as a String left in an unconverted instance, throws
		// ClassCastException.
		return ((UnsignedInteger16) (mCimInstance
				.getPropertyValue(CPN_COMMUNICATIONMECHANISM)));
	}

	// *********************************************************************
	// Version
	// *********************************************************************

	public void setVersion(String pVersion) throws IllegalArgumentException
	{
		if (pVersion == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_VERSION, CIMDataType.STRING_T,
				((Object) pVersion));
	}

	public String getVersion()
	{
		// Version is not in typeConversion's list, so this cast relies on the delivered value
		// already being a String.
		return ((String) (mCimInstance
				.getPropertyValue(CPN_VERSION)));
	}

	// *********************************************************************
	// CIMXMLProtocolVersion
	// *********************************************************************

	public void setCIMXMLProtocolVersion(UnsignedInteger16 pCIMXMLProtocolVersion)
			throws IllegalArgumentException
	{
		if (pCIMXMLProtocolVersion == null)
			throw new IllegalArgumentException();
		// Stored as UINT16, the same CIM type typeConversion gives this property when it parses a
		// delivered string.
		setPropertyValue(CPN_CIMXMLPROTOCOLVERSION,
				CIMDataType.UINT16_T, ((Object) pCIMXMLProtocolVersion));
	}

	public UnsignedInteger16 getCIMXMLProtocolVersion()
	{
		// For a converted instance this value came through getUnsignedInteger16Value, so a
		// delivered string that failed to parse reads back here as null.
		return ((UnsignedInteger16) (mCimInstance
				.getPropertyValue(CPN_CIMXMLPROTOCOLVERSION)));
	}

	// *********************************************************************
	// CIMValidated
	// *********************************************************************

	public void setCIMValidated(Boolean pCIMValidated) throws IllegalArgumentException
	{
		if (pCIMValidated == null)
			throw new IllegalArgumentException();
		// Only a non-null Boolean is accepted, so this setter cannot clear the property.
		setPropertyValue(CPN_CIMVALIDATED, CIMDataType.BOOLEAN_T,
				((Object) pCIMValidated));
	}

	public Boolean getCIMValidated()
	{
		// For a converted instance this came from getBooleanValue, so a delivered "yes" reads back
		// here as false, not null.
		return ((Boolean) (mCimInstance
				.getPropertyValue(CPN_CIMVALIDATED)));
	}

	// *********************************************************************
	// OtherCommunicationMechanismDescription
	// *********************************************************************

	public void setOtherCommunicationMechanismDescription(
			String pOtherCommunicationMechanismDescription)
			throws IllegalArgumentException
	{
		if (pOtherCommunicationMechanismDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERCOMMUNICATIONMECHANISMDESCRIPTION,
				CIMDataType.STRING_T, ((Object) pOtherCommunicationMechanismDescription));
	}

	public String getOtherCommunicationMechanismDescription()
	{
		return ((String) (mCimInstance
				.getPropertyValue(CPN_OTHERCOMMUNICATIONMECHANISMDESCRIPTION)));
	}

	// *********************************************************************
	// FunctionalProfilesSupported
	// *********************************************************************

	public void setFunctionalProfilesSupported(
			UnsignedInteger16[] pFunctionalProfilesSupported)
			throws IllegalArgumentException
	{
		if (pFunctionalProfilesSupported == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_FUNCTIONALPROFILESSUPPORTED,
				CIMDataType.UINT16_ARRAY_T, ((Object) pFunctionalProfilesSupported));
	}

	public UnsignedInteger16[] getFunctionalProfilesSupported()
	{
		// For a converted instance that delivered one string instead of an array, this returns a
		// one-element array: "3" gives [3].
		return ((UnsignedInteger16[]) (mCimInstance
				.getPropertyValue(CPN_FUNCTIONALPROFILESSUPPORTED)));
	}

	// *********************************************************************
	// FunctionalProfileDescriptions
	// *********************************************************************

	public void setFunctionalProfileDescriptions(String[] pFunctionalProfileDescriptions)
			throws IllegalArgumentException
	{
		if (pFunctionalProfileDescriptions == null)
			throw new IllegalArgumentException();
		// Stored independently of FunctionalProfilesSupported; nothing here keeps the two arrays
		// the same length.
		setPropertyValue(CPN_FUNCTIONALPROFILEDESCRIPTIONS,
				CIMDataType.STRING_ARRAY_T, ((Object) pFunctionalProfileDescriptions));
	}

	public String[] getFunctionalProfileDescriptions()
	{
		return ((String[]) (mCimInstance
				.getPropertyValue(CPN_FUNCTIONALPROFILEDESCRIPTIONS)));
	}

	// *********************************************************************
	// MultipleOperationsSupported
	// *********************************************************************

	public void setMultipleOperationsSupported(Boolean pMultipleOperationsSupported)
			throws IllegalArgumentException
	{
		if (pMultipleOperationsSupported == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_MULTIPLEOPERATIONSSUPPORTED,
				CIMDataType.BOOLEAN_T, ((Object) pMultipleOperationsSupported));
	}

	public Boolean getMultipleOperationsSupported()
	{
		// For a converted instance, "True" delivered as text reads back as true, since the
		// Boolean(String) parse ignores letter case.
		return ((Boolean) (mCimInstance
				.getPropertyValue(CPN_MULTIPLEOPERATIONSSUPPORTED)));
	}

	// *********************************************************************
	// AuthenticationMechanismsSupported
	// *********************************************************************

	public void setAuthenticationMechanismsSupported(
			UnsignedInteger16[] pAuthenticationMechanismsSupported)
			throws IllegalArgumentException
	{
		if (pAuthenticationMechanismsSupported == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_AUTHENTICATIONMECHANISMSSUPPORTED,
				CIMDataType.UINT16_ARRAY_T, ((Object) pAuthenticationMechanismsSupported));
	}

	public UnsignedInteger16[] getAuthenticationMechanismsSupported()
	{
		// For a converted instance, one element that fails to parse makes this whole array null
		// rather than dropping that element.
		return ((UnsignedInteger16[]) (mCimInstance
				.getPropertyValue(CPN_AUTHENTICATIONMECHANISMSSUPPORTED)));
	}

	// *********************************************************************
	// AuthenticationMechanismDescriptions
	// *********************************************************************

	public void setAuthenticationMechanismDescriptions(
			String[] pAuthenticationMechanismDescriptions)
			throws IllegalArgumentException
	{
		if (pAuthenticationMechanismDescriptions == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_AUTHENTICATIONMECHANISMDESCRIPTIONS,
				CIMDataType.STRING_ARRAY_T, ((Object) pAuthenticationMechanismDescriptions));
	}

	public String[] getAuthenticationMechanismDescriptions()
	{
		// Nothing in this class checks that this array lines up in length with
		// getAuthenticationMechanismsSupported; each is read and written on its own.
		return ((String[]) (mCimInstance
				.getPropertyValue(CPN_AUTHENTICATIONMECHANISMDESCRIPTIONS)));
	}

	// *********************************************************************
	// AdvertiseTypes
	// *********************************************************************

	public void setAdvertiseTypes(UnsignedInteger16[] pAdvertiseTypes)
			throws IllegalArgumentException
	{
		if (pAdvertiseTypes == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ADVERTISETYPES, CIMDataType.UINT16_ARRAY_T,
				((Object) pAdvertiseTypes));
	}

	public UnsignedInteger16[] getAdvertiseTypes()
	{
		// Converted the same way as the other UINT16 arrays, so an empty delivered String[] reads
		// back as an empty array, not null.
		return ((UnsignedInteger16[]) (mCimInstance
				.getPropertyValue(CPN_ADVERTISETYPES)));
	}

	// *********************************************************************
	// AdvertiseTypeDescriptions
	// *********************************************************************

	public void setAdvertiseTypeDescriptions(String[] pAdvertiseTypeDescriptions)
			throws IllegalArgumentException
	{
		if (pAdvertiseTypeDescriptions == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ADVERTISETYPEDESCRIPTIONS,
				CIMDataType.STRING_ARRAY_T, ((Object) pAdvertiseTypeDescriptions));
	}

	public String[] getAdvertiseTypeDescriptions()
	{
		return ((String[]) (mCimInstance
				.getPropertyValue(CPN_ADVERTISETYPEDESCRIPTIONS)));
	}

	// *********************************************************************
	// SystemCreationClassName
	// *********************************************************************

	public void setSystemCreationClassName(String pSystemCreationClassName)
			throws IllegalArgumentException
	{
		if (pSystemCreationClassName == null)
			throw new IllegalArgumentException();
		// This is one of the four key properties in mKeys; the object path built in typeConversion
		// took its key values from the instance at construction time.
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME,
				CIMDataType.STRING_T, ((Object) pSystemCreationClassName));
	}

	public String getSystemCreationClassName()
	{
		// For a converted instance this is the key value read by getStringValue, which gives null
		// if the delivered value was not a String.
		return ((String) (mCimInstance
				.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME)));
	}

	// *********************************************************************
	// SystemName
	// *********************************************************************

	public void setSystemName(String pSystemName) throws IllegalArgumentException
	{
		if (pSystemName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T,
				((Object) pSystemName));
	}

	public String getSystemName()
	{
		return ((String) (mCimInstance
				.getPropertyValue(CPN_SYSTEMNAME)));
	}

	// *********************************************************************
	// CreationClassName
	// *********************************************************************

	public void setCreationClassName(String pCreationClassName)
			throws IllegalArgumentException
	{
		if (pCreationClassName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
				((Object) pCreationClassName));
	}

	public String getCreationClassName()
	{
		return ((String) (mCimInstance
				.getPropertyValue(CPN_CREATIONCLASSNAME)));
	}

	// *********************************************************************
	// Name
	// *********************************************************************

	public void setName(String pName) throws IllegalArgumentException
	{
		if (pName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T,
				((Object) pName));
	}

	public String getName()
	{
		// Name is the last of the four keys and is the last key property placed in the rebuilt
		// object path.
		return ((String) (mCimInstance.getPropertyValue(CPN_NAME)));
	}

	// *********************************************************************
	// EnabledState
	// *********************************************************************

	public void setEnabledState(UnsignedInteger16 pEnabledState)
			throws IllegalArgumentException
	{
		if (pEnabledState == null)
			throw new IllegalArgumentException();
		// Stored as UINT16 like RequestedState and EnabledDefault, the three single-value state
		// properties that typeConversion parses.
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T,
				((Object) pEnabledState));
	}

	public UnsignedInteger16 getEnabledState()
	{
		return ((UnsignedInteger16) (mCimInstance
				.getPropertyValue(CPN_ENABLEDSTATE)));
	}

	// *********************************************************************
	// OtherEnabledState
	// *********************************************************************

	public void setOtherEnabledState(String pOtherEnabledState)
			throws IllegalArgumentException
	{
		if (pOtherEnabledState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T,
				((Object) pOtherEnabledState));
	}

	public String getOtherEnabledState()
	{
		return ((String) (mCimInstance
				.getPropertyValue(CPN_OTHERENABLEDSTATE)));
	}

	// *********************************************************************
	// RequestedState
	// *********************************************************************

	public void setRequestedState(UnsignedInteger16 pRequestedState)
			throws IllegalArgumentException
	{
		if (pRequestedState == null)
			throw new IllegalArgumentException();
		// Only the stored property changes; no CIM method is invoked, unlike requestStateChange,
		// which calls RequestStateChange on the instance's path.
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,
				((Object) pRequestedState));
	}

	public UnsignedInteger16 getRequestedState()
	{
		return ((UnsignedInteger16) (mCimInstance
				.getPropertyValue(CPN_REQUESTEDSTATE)));
	}

	// *********************************************************************
	// EnabledDefault
	// *********************************************************************

	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
			throws IllegalArgumentException
	{
		if (pEnabledDefault == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,
				((Object) pEnabledDefault));
	}

	public UnsignedInteger16 getEnabledDefault()
	{
		return ((UnsignedInteger16) (mCimInstance
				.getPropertyValue(CPN_ENABLEDDEFAULT)));
	}

	// *********************************************************************
	// TimeOfLastStateChange
	// *********************************************************************

	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
			throws IllegalArgumentException
	{
		if (pTimeOfLastStateChange == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE,
				CIMDataType.DATETIME_T, ((Object) pTimeOfLastStateChange));
	}

	public CIMDateTime getTimeOfLastStateChange()
	{
		// The CIMDateTime cast accepts both the CIMDateTimeAbsolute produced by typeConversion and
		// any other CIMDateTime a client supplies.
		return ((CIMDateTime) (mCimInstance
				.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE)));
	}

	// *********************************************************************
	// InstallDate
	// *********************************************************************

	public void setInstallDate(
			CIMDateTime pInstallDate)
			throws IllegalArgumentException {
			if( pInstallDate == null )
				throw new IllegalArgumentException();
			// Accepts any CIMDateTime, so an interval value can be stored here even though
			// typeConversion only produces absolute values for this property.
			setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, ((Object)pInstallDate));
	}
	
	public CIMDateTime getInstallDate() {
		return ((CIMDateTime) (mCimInstance.getPropertyValue(CPN_INSTALLDATE)));
	}

	// *********************************************************************
	// OperationalStatus
	// *********************************************************************

	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
			throws IllegalArgumentException
	{
		if (pOperationalStatus == null)
			throw new IllegalArgumentException();
		// Stored with UINT16_ARRAY_T, the same type typeConversion gives the delivered form.
		setPropertyValue(CPN_OPERATIONALSTATUS,
				CIMDataType.UINT16_ARRAY_T, ((Object) pOperationalStatus));
	}

	public UnsignedInteger16[] getOperationalStatus()
	{
		// For a converted instance, a single delivered status string such as "2" reads back here
		// as the array [2].
		return ((UnsignedInteger16[]) (mCimInstance
				.getPropertyValue(CPN_OPERATIONALSTATUS)));
	}

	// *********************************************************************
	// StatusDescriptions
	// *********************************************************************

	public void setStatusDescriptions(String[] pStatusDescriptions)
			throws IllegalArgumentException
	{
		if (pStatusDescriptions == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUSDESCRIPTIONS,
				CIMDataType.STRING_ARRAY_T, ((Object) pStatusDescriptions));
	}

	public String[] getStatusDescriptions()
	{
		// For a converted instance, this array comes from getStringArrValue in CIMBase rather than
		// from the helpers in this class.
		return ((String[]) (mCimInstance
				.getPropertyValue(CPN_STATUSDESCRIPTIONS)));
	}

	// *********************************************************************
	// Status
	// *********************************************************************

	public void setStatus(String pStatus) throws IllegalArgumentException
	{
		if (pStatus == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T,
				((Object) pStatus));
	}

	public String getStatus()
	{
		// Status is not in typeConversion's list, so its value is read back exactly as delivered.
		return ((String) (mCimInstance.getPropertyValue(CPN_STATUS)));
	}

	// *********************************************************************
	// HealthState
	// *********************************************************************

	public void setHealthState(UnsignedInteger16 pHealthState)
			throws IllegalArgumentException
	{
		if (pHealthState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T,
				((Object) pHealthState));
	}

	public UnsignedInteger16 getHealthState()
	{
		// For a converted instance, a missing HealthState and one whose text failed to parse both
		// read back as null.
		return ((UnsignedInteger16) (mCimInstance
				.getPropertyValue(CPN_HEALTHSTATE)));
	}

	// *********************************************************************
	// InstanceID
	// *********************************************************************

	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
		if (pInstanceID == null)
			throw new IllegalArgumentException();
		// InstanceID is not among mKeys, so it takes no part in the object path built by
		// typeConversion.
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T,
				((Object) pInstanceID));
	}

	public String getInstanceID()
	{
		return ((String) (mCimInstance
				.getPropertyValue(CPN_INSTANCEID)));
	}

	// *********************************************************************
	// Caption
	// *********************************************************************

	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		if (pCaption == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T,
				((Object) pCaption));
	}

	public String getCaption()
	{
		// Like Caption, the remaining descriptive strings are not converted and are read back as
		// delivered.
		return ((String) (mCimInstance.getPropertyValue(CPN_CAPTION)));
	}

	// *********************************************************************
	// Description
	// *********************************************************************

	public void setDescription(String pDescription) throws IllegalArgumentException
	{
		if (pDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T,
				((Object) pDescription));
	}

	public String getDescription()
	{
		return ((String) (mCimInstance
				.getPropertyValue(CPN_DESCRIPTION)));
	}

	// *********************************************************************
	// ElementName
	// *********************************************************************

	public void setElementName(String pElementName) throws IllegalArgumentException
	{
		if (pElementName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T,
				((Object) pElementName));
	}

	public String getElementName()
	{
		return ((String) (mCimInstance
				.getPropertyValue(CPN_ELEMENTNAME)));
	}

	// *********************************************************************
	// Lifecycle methods
	// *********************************************************************

	public void initialize(ProviderHandle pHandle) throws WBEMException
	{

	}

	/**
	 * Builds a replacement for a string-valued instance in three steps: derive an instance whose
	 * non-key properties carry typed values, rebuild the object path with the four key properties
	 * read as strings, then store the instance with that path. Each helper returns null instead of
	 * throwing, so one bad value becomes one null property and construction still completes.
	 */
	private void typeConversion(CIMInstance pInstance)
	{
		// Each helper reads from the original pInstance, so every converted value is based on what
		// the client delivered, not on an earlier entry in this list.
		CIMProperty<?>[] propList = new CIMProperty<?>[]  
 			{
 			new CIMProperty(CPN_COMMUNICATIONMECHANISM, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_COMMUNICATIONMECHANISM)),
 			new CIMProperty(CPN_CIMXMLPROTOCOLVERSION, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_CIMXMLPROTOCOLVERSION)),
 			new CIMProperty(CPN_CIMVALIDATED, CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_CIMVALIDATED)),
 			new CIMProperty(CPN_FUNCTIONALPROFILESSUPPORTED, CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance,CPN_FUNCTIONALPROFILESSUPPORTED)),
 			new CIMProperty(CPN_MULTIPLEOPERATIONSSUPPORTED, CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_MULTIPLEOPERATIONSSUPPORTED)),
 			new CIMProperty(CPN_AUTHENTICATIONMECHANISMSSUPPORTED, CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance,CPN_AUTHENTICATIONMECHANISMSSUPPORTED)),
 			new CIMProperty(CPN_ADVERTISETYPES, CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance,CPN_ADVERTISETYPES)),
 			new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_ENABLEDSTATE)),
 			new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_REQUESTEDSTATE)),
 			new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_ENABLEDDEFAULT)),
 			new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance,CPN_TIMEOFLASTSTATECHANGE)),
 			new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance,CPN_INSTALLDATE)),
 			new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance,CPN_OPERATIONALSTATUS)),
 			new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_HEALTHSTATE)),
 			new CIMProperty(CPN_FUNCTIONALPROFILEDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_FUNCTIONALPROFILEDESCRIPTIONS)),
 			new CIMProperty(CPN_AUTHENTICATIONMECHANISMDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_AUTHENTICATIONMECHANISMDESCRIPTIONS)),
 			new CIMProperty(CPN_ADVERTISETYPEDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_ADVERTISETYPEDESCRIPTIONS)),
 			new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
 			};
 			
 		// deriveInstance returns a new instance and leaves pInstance as it was, which is why the
 		// key values below can still be read from pInstance.
 		CIMInstance tempInst = pInstance.deriveInstance(propList);
 		// Keys are read as plain strings; a key whose delivered value is not a String ends up with
 		// a null value in the path.
 		CIMProperty<?>[] keyProps = new CIMProperty<?>[]
         {
 			
         	new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME,CIMDataType.STRING_T,getStringValue(pInstance,CPN_SYSTEMCREATIONCLASSNAME)),
         	new CIMProperty(CPN_SYSTEMNAME,CIMDataType.STRING_T,getStringValue(pInstance,CPN_SYSTEMNAME)), 
         	new CIMProperty(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T,getStringValue(pInstance,CPN_CREATIONCLASSNAME)), 
         	new CIMProperty(CPN_NAME,CIMDataType.STRING_T,getStringValue(pInstance,CPN_NAME)), 
         	  				
         };
 			
 			
  		// Scheme, host, port, namespace, class name and XML schema name are all taken from the
  		// original path; only the key list is replaced.
  		CIMObjectPath op = pInstance.getObjectPath();   		
 		CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(),
 				op.getHost(),
 				op.getPort(),
 				op.getNamespace(),
 				op.getObjectName(),
 				keyProps, 
 				op.getXmlSchemaName());
 		// The new path is set on the already converted tempInst, so the stored instance carries
 		// both the typed property values and the rebuilt path.
 		setCIMInstance(tempInst.deriveInstance(derivedOP));
 			
	}
	
	/**
	 * Returns the value as it is when it is already UnsignedInteger16; otherwise it casts the
	 * value to String and parses it, so "5" gives 5. An absent property gives null, and so does
	 * any cast or parse that throws, as for a non-String value, a null value, or text outside 0 to
	 * 65535 such as "70000".
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,String pPropName)
	{
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		 if(null != property)
		 {
			 if( property.getValue() instanceof UnsignedInteger16 )
			 {
					propertyValue = (UnsignedInteger16)property.getValue();
			 }
			 else 
			 {
				 try
				 {
					 String strValue = (String)property.getValue();
					 propertyValue = new UnsignedInteger16(strValue);
				 }
				 catch(Throwable th)
				 {
					// Throwable is caught, so any error, not only a parse failure, is printed to
					// standard error and leaves the result null instead of stopping construction.
					th.printStackTrace();
				 }
			 }
		 }
		 return propertyValue;
	}

	/**
	 * String values go through new Boolean(String), which is true only for "true" in any letter
	 * case. "TRUE" gives true, while "yes" and "1" give false rather than null. An absent
	 * property, a null value, or a value that is neither Boolean nor String, gives null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance,String pPropName)
	{
		Boolean propertyValue=null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		 if(null != property)
		 {
			 if( property.getValue() instanceof Boolean )
			 {
					propertyValue = (Boolean)property.getValue();
			 }
			 else 
			 {
				 try
				 {
					 String strValue = (String)property.getValue();
					 propertyValue = (null == strValue) ? null : new Boolean(strValue);
				 }
				 catch(Throwable th)
				 {
					th.printStackTrace();
				 }
			 }
		 }
		 return propertyValue;
	}
	
	/**
	 * Accepts three delivered forms: an UnsignedInteger16[] is returned as it is, a String[] is
	 * parsed element by element, and anything else is cast to String and wrapped as a one-element
	 * array, so "4" gives [4]. An absent property gives null, and so does a value that is neither
	 * of those arrays nor a String.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance,String pPropName)
	{
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			if( property.getValue() instanceof UnsignedInteger16[] )
			{
					propertyValue = (UnsignedInteger16[])property.getValue();
			}
			 
			else 
			{
				 try
				 {
					 if( property.getValue() instanceof String[] )
					 {
						 String[] strValueArr= (String[])property.getValue();
						 if( strValueArr != null)
						 {
							
							 // A bad element ends the loop and the caught exception leaves the
							 // result null: {"2", "x", "3"} gives null.
							 propertyValue = new UnsignedInteger16[strValueArr.length];
							 // An empty String[] gives an empty UnsignedInteger16[] of length
							 // zero, not null.
							 for(int ndx=0; ndx< propertyValue.length; ndx++)
							 {
								 propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							 }
						 }
						
					 }
					 else
					 {
						 String strValue = (String)property.getValue();
						 propertyValue = new UnsignedInteger16[1];
						 propertyValue[0] = new UnsignedInteger16(strValue);
					 } 
				 }
				 catch(Throwable th)
				 {
					th.printStackTrace();
					// Setting null here drops the partly filled array left by the loop, so a
					// caller never receives an array with unfilled null slots.
					propertyValue = null;
				 }
			}

		}
		return propertyValue;
	} 	

	/**
	 * Returns the value when it is a String or null; any other type fails the cast, is printed,
	 * and gives null, as does an absent property.
	 */
	private String getStringValue(CIMInstance pInstance,String pPropName)
	{
		  String propertyValue = null;
		 CIMProperty<?> property = pInstance.getProperty(pPropName);
		 if(null != property)
		 {
			 try
			 {
			 	propertyValue = (String)property.getValue();
			 }
			 catch(Throwable th)
			 {
				th.printStackTrace();
			 }
		 }
		 return propertyValue;
	}
	/**
	 * Passes a CIMDateTimeAbsolute through unchanged; otherwise it casts the value to String and
	 * parses it with the CIMDateTimeAbsolute constructor. A CIMDateTimeInterval value fails that
	 * cast and gives null, and so does text the constructor rejects.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance,String pPropName)
	{
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		 if(null != property)
		 {
			 if( property.getValue() instanceof CIMDateTimeAbsolute )
			 {
					propertyValue = (CIMDateTimeAbsolute)property.getValue();
			 }
			 else 
			 {
				 try
				 {
					 String strValue = (String)property.getValue();
					 propertyValue = new CIMDateTimeAbsolute(strValue);
				 }
				 catch(Throwable th)
				 {
					th.printStackTrace();
				 }
			 }
		 }
		 return propertyValue;
	}
	
	/**
	 * Calls RequestStateChange on the stored instance's object path, with RequestedState and
	 * TimeoutPeriod sent as input arguments, and returns the method's return value as an
	 * UnsignedInteger32.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException
	{
		try
		{			
			// Neither argument is checked for null here, unlike the property setters; both values
			// are sent with the CIM types declared in these arguments.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
			
			Object obj = null;

			// The object path is that of the stored instance, so for a converted instance the call
			// goes to the rebuilt path whose keys were read as strings.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
					"RequestStateChange", inParams, outParams);
			
			// A return value of any other type throws ClassCastException here, which the catch
			// below turns into a WBEMException.
			return (UnsignedInteger32) obj ;
		}
		catch (Throwable t)
		{
			// Because Throwable is caught, a WBEMException thrown by invokeMethod is replaced too,
			// so callers see only CIM_ERR_FAILED and not the original error code.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}		
	}

}
