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
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Typed wrapper around one CIM_BGPService instance. Every property is read from and written to the
 * wrapped CIMInstance by its CIM property name. The four key properties also form the object path
 * used for the method calls below.
 */
public class BGPService extends CIMBase implements CIM_BGPService
{
	private static final String mClassVersion = "2.7.0";
	/**
	 * Key names in the same order as the key properties built in typeConversion. A change here
	 * must be made there too.
	 */
	private static final String[] mKeys = { "SystemCreationClassName", "SystemName", "CreationClassName",
			"Name" };
	private static final String CPN_BGPVERSION = "BGPVersion";
	private static final String CPN_LASTERRORCODE = "LastErrorCode";
	private static final String CPN_LASTMESSAGEERRORSUBCODE = "LastMessageErrorSubCode";
	private static final String CPN_LASTOPENERRORSUBCODE = "LastOpenErrorSubCode";
	private static final String CPN_LASTUPDATEERRORSUBCODE = "LastUpdateErrorSubCode";
	private static final String CPN_ROUTERID = "RouterID";
	private static final String CPN_ALGORITHMTYPE = "AlgorithmType";
	private static final String CPN_KEYWORDS = "Keywords";
	private static final String CPN_SERVICEURL = "ServiceURL";
	private static final String CPN_STARTUPCONDITIONS = "StartupConditions";
	private static final String CPN_STARTUPPARAMETERS = "StartupParameters";
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_NAME = "Name";
	private static final String CPN_PRIMARYOWNERNAME = "PrimaryOwnerName";
	private static final String CPN_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";
	private static final String CPN_STARTMODE = "StartMode";
	private static final String CPN_STARTED = "Started";
	private static final String CPN_ENABLEDSTATE = "EnabledState";
	private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
	private static final String CPN_REQUESTEDSTATE = "RequestedState";
	private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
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

	public BGPService(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{

		super(pWBEMClient, pCIMInstance);
		// WS-Management clients may deliver numeric, boolean and datetime properties as plain
		// strings, so their instance is rebuilt with typed values. The client is recognised only
		// by its toString text. Any other client's instance is kept exactly as received.
		if (pWBEMClient.toString().contains("WSManClient"))
		{
			typeConversion(pCIMInstance);
		} else
		{
			setCIMInstance(pCIMInstance);
		}
	}

	public String getClassVersion()
	{

		return mClassVersion;
	}

	public String[] getKeyPropertyNames()
	{

		// Returns the shared static array itself. A caller that changes an element changes it for
		// every instance of this class.
		return mKeys;
	}

	/**
	 * Write the value of property BGPVersion.
	 * 
	 * @param pBGPVersion
	 *            The new value.
	 * @throws IllegalArgumentException
	 *             Thrown if the new value is <code>null</code>
	 */
	public void setBGPVersion(UnsignedInteger8 pBGPVersion) throws IllegalArgumentException
	{

		// Null is rejected before anything is written, so a property cannot be cleared through
		// these setters. The same rule holds for every setter in this class.
		if (pBGPVersion == null)
		{
			throw new IllegalArgumentException();
		}

		// The declared CIM type travels with the value. It must match the type this property is
		// given in typeConversion, UINT8 here.
		setPropertyValue(CPN_BGPVERSION, CIMDataType.UINT8_T, pBGPVersion);
	}

	/**
	 * Read the value of property BGPVersion.
	 * 
	 * @return BGPVersion
	 */
	public UnsignedInteger8 getBGPVersion()
	{

		// For an instance rebuilt from a WS-Management client, this is null when the property was
		// missing or its text did not convert. For other clients, the value is cast as received,
		// so a string value here would fail the cast.
		return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_BGPVERSION);
	}

	/**
	 * Write the value of property LastErrorCode.
	 * 
	 * @param pLastErrorCode
	 *            The new value.
	 * @throws IllegalArgumentException
	 *             Thrown if the new value is <code>null</code>
	 */
	public void setLastErrorCode(UnsignedInteger16 pLastErrorCode) throws IllegalArgumentException
	{

		if (pLastErrorCode == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT16_T, pLastErrorCode);
	}

	/**
	 * Read the value of property LastErrorCode.
	 * 
	 * @return LastErrorCode
	 */
	public UnsignedInteger16 getLastErrorCode()
	{

		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
	}

	/**
	 * Write the value of property LastMessageErrorSubCode.
	 * 
	 * @param pLastMessageErrorSubCode
	 *            The new value.
	 * @throws IllegalArgumentException
	 *             Thrown if the new value is <code>null</code>
	 */
	public void setLastMessageErrorSubCode(UnsignedInteger16 pLastMessageErrorSubCode)
			throws IllegalArgumentException
	{

		if (pLastMessageErrorSubCode == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_LASTMESSAGEERRORSUBCODE, CIMDataType.UINT16_T, pLastMessageErrorSubCode);
	}

	/**
	 * Read the value of property LastMessageErrorSubCode.
	 * 
	 * @return LastMessageErrorSubCode
	 */
	public UnsignedInteger16 getLastMessageErrorSubCode()
	{

		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_LASTMESSAGEERRORSUBCODE);
	}

	/**
	 * Write the value of property LastOpenErrorSubCode.
	 * 
	 * @param pLastOpenErrorSubCode
	 *            The new value.
	 * @throws IllegalArgumentException
	 *             Thrown if the new value is <code>null</code>
	 */
	public void setLastOpenErrorSubCode(UnsignedInteger16 pLastOpenErrorSubCode)
			throws IllegalArgumentException
	{

		if (pLastOpenErrorSubCode == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_LASTOPENERRORSUBCODE, CIMDataType.UINT16_T, pLastOpenErrorSubCode);
	}

	/**
	 * Read the value of property LastOpenErrorSubCode.
	 * 
	 * @return LastOpenErrorSubCode
	 */
	public UnsignedInteger16 getLastOpenErrorSubCode()
	{

		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_LASTOPENERRORSUBCODE);
	}

	/**
	 * Write the value of property LastUpdateErrorSubCode.
	 * 
	 * @param pLastUpdateErrorSubCode
	 *            The new value.
	 * @throws IllegalArgumentException
	 *             Thrown if the new value is <code>null</code>
	 */
	public void setLastUpdateErrorSubCode(UnsignedInteger16 pLastUpdateErrorSubCode)
			throws IllegalArgumentException
	{

		if (pLastUpdateErrorSubCode == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_LASTUPDATEERRORSUBCODE, CIMDataType.UINT16_T, pLastUpdateErrorSubCode);
	}

	/**
	 * Read the value of property LastUpdateErrorSubCode.
	 * 
	 * @return LastUpdateErrorSubCode
	 */
	public UnsignedInteger16 getLastUpdateErrorSubCode()
	{

		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_LASTUPDATEERRORSUBCODE);
	}

	/**
	 * Write the value of property RouterID.
	 * 
	 * @param pRouterID
	 *            The new value.
	 * @throws IllegalArgumentException
	 *             Thrown if the new value is <code>null</code>
	 */
	public void setRouterID(String pRouterID) throws IllegalArgumentException
	{

		if (pRouterID == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ROUTERID, CIMDataType.STRING_T, pRouterID);
	}

	/**
	 * Read the value of property RouterID.
	 * 
	 * @return RouterID
	 */
	public String getRouterID()
	{

		return (String) mCimInstance.getPropertyValue(CPN_ROUTERID);
	}

	/**
	 * Write the value of property AlgorithmType.
	 * 
	 * @param pAlgorithmType
	 *            The new value.
	 * @throws IllegalArgumentException
	 *             Thrown if the new value is <code>null</code>
	 */
	public void setAlgorithmType(UnsignedInteger16 pAlgorithmType) throws IllegalArgumentException
	{

		if (pAlgorithmType == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ALGORITHMTYPE, CIMDataType.UINT16_T, pAlgorithmType);
	}

	/**
	 * Read the value of property AlgorithmType.
	 * 
	 * @return AlgorithmType
	 */
	public UnsignedInteger16 getAlgorithmType()
	{

		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ALGORITHMTYPE);
	}

	/**
	 * Write the value of property Keywords.
	 * 
	 * @param pKeywords
	 *            The new value.
	 * @throws IllegalArgumentException
	 *             Thrown if the new value is <code>null</code>
	 */
	public void setKeywords(String[] pKeywords) throws IllegalArgumentException
	{

		// Only null is rejected. An empty array passes and is written as an empty value.
		if (pKeywords == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_KEYWORDS, CIMDataType.STRING_ARRAY_T, pKeywords);
	}

	/**
	 * Read the value of property Keywords.
	 * 
	 * @return String[] Keywords
	 */
	public String[] getKeywords()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_KEYWORDS);
	}

	/**
	 * Write the value of property ServiceURL.
	 * 
	 * @param pServiceURL
	 *            The new value.
	 * @throws IllegalArgumentException
	 *             Thrown if the new value is <code>null</code>
	 */
	public void setServiceURL(String pServiceURL) throws IllegalArgumentException
	{

		if (pServiceURL == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_SERVICEURL, CIMDataType.STRING_T, pServiceURL);
	}

	/**
	 * Read the value of property ServiceURL.
	 * 
	 * @return ServiceURL
	 */
	public String getServiceURL()
	{

		return (String) mCimInstance.getPropertyValue(CPN_SERVICEURL);
	}

	/**
	 * Write the value of property StartupConditions.
	 * 
	 * @param pStartupConditions
	 *            The new value.
	 * @throws IllegalArgumentException
	 *             Thrown if the new value is <code>null</code>
	 */
	public void setStartupConditions(String[] pStartupConditions) throws IllegalArgumentException
	{

		if (pStartupConditions == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_STARTUPCONDITIONS, CIMDataType.STRING_ARRAY_T, pStartupConditions);
	}

	/**
	 * Read the value of property StartupConditions.
	 * 
	 * @return String[] StartupConditions
	 */
	public String[] getStartupConditions()
	{

		return (String[]) mCimInstance.getPropertyValue(CPN_STARTUPCONDITIONS);
	}

	/**
	 * Write the value of property StartupParameters.
	 * 
	 * @param pStartupParameters
	 *            The new value.
	 * @throws IllegalArgumentException
	 *             Thrown if the new value is <code>null</code>
	 */
	public void setStartupParameters(String[] pStartupParameters) throws IllegalArgumentException
	{

		if (pStartupParameters == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_STARTUPPARAMETERS, CIMDataType.STRING_ARRAY_T, pStartupParameters);
	}

	/**
	 * Read the value of property StartupParameters.
	 * 
	 * @return String[] StartupParameters
	 */
	public String[] getStartupParameters()
	{

		return (String[]) mCimInstance.getPropertyValue(CPN_STARTUPPARAMETERS);
	}

	/**
	 * Write the value of property SystemCreationClassName.
	 * 
	 * @param pSystemCreationClassName
	 *            The new value.
	 * @throws IllegalArgumentException
	 *             Thrown if the new value is <code>null</code>
	 */
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
	{

		if (pSystemCreationClassName == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	/**
	 * Read the value of property SystemCreationClassName.
	 * 
	 * @return SystemCreationClassName
	 */
	public String getSystemCreationClassName()
	{

		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	/**
	 * Write the value of property SystemName.
	 * 
	 * @param pSystemName
	 *            The new value.
	 * @throws IllegalArgumentException
	 *             Thrown if the new value is <code>null</code>
	 */
	public void setSystemName(String pSystemName) throws IllegalArgumentException
	{

		if (pSystemName == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	/**
	 * Read the value of property SystemName.
	 * 
	 * @return SystemName
	 */
	public String getSystemName()
	{

		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	/**
	 * Write the value of property CreationClassName.
	 * 
	 * @param pCreationClassName
	 *            The new value.
	 * @throws IllegalArgumentException
	 *             Thrown if the new value is <code>null</code>
	 */
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
	{

		if (pCreationClassName == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	/**
	 * Read the value of property CreationClassName.
	 * 
	 * @return CreationClassName
	 */
	public String getCreationClassName()
	{

		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	/**
	 * Write the value of property Name.
	 * 
	 * @param pName
	 *            The new value.
	 * @throws IllegalArgumentException
	 *             Thrown if the new value is <code>null</code>
	 */
	public void setName(String pName) throws IllegalArgumentException
	{

		if (pName == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	/**
	 * Read the value of property Name.
	 * 
	 * @return Name
	 */
	public String getName()
	{

		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	/**
	 * Write the value of property PrimaryOwnerName.
	 * 
	 * @param pPrimaryOwnerName
	 *            The new value.
	 * @throws IllegalArgumentException
	 *             Thrown if the new value is <code>null</code>
	 */
	public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException
	{

		if (pPrimaryOwnerName == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
	}

	/**
	 * Read the value of property PrimaryOwnerName.
	 * 
	 * @return PrimaryOwnerName
	 */
	public String getPrimaryOwnerName()
	{

		return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
	}

	/**
	 * Write the value of property PrimaryOwnerContact.
	 * 
	 * @param pPrimaryOwnerContact
	 *            The new value.
	 * @throws IllegalArgumentException
	 *             Thrown if the new value is <code>null</code>
	 */
	public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException
	{

		if (pPrimaryOwnerContact == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
	}

	/**
	 * Read the value of property PrimaryOwnerContact.
	 * 
	 * @return PrimaryOwnerContact
	 */
	public String getPrimaryOwnerContact()
	{

		return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
	}

	/**
	 * Write the value of property StartMode.
	 * 
	 * @param pStartMode
	 *            The new value.
	 * @throws IllegalArgumentException
	 *             Thrown if the new value is <code>null</code>
	 */
	public void setStartMode(String pStartMode) throws IllegalArgumentException
	{

		if (pStartMode == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
	}

	/**
	 * Read the value of property StartMode.
	 * 
	 * @return StartMode
	 */
	public String getStartMode()
	{

		return (String) mCimInstance.getPropertyValue(CPN_STARTMODE);
	}

	/**
	 * Write the value of property Started.
	 * 
	 * @param pStarted
	 *            The new value.
	 * @throws IllegalArgumentException
	 *             Thrown if the new value is <code>null</code>
	 */
	public void setStarted(Boolean pStarted) throws IllegalArgumentException
	{

		if (pStarted == null)
		{
			throw new IllegalArgumentException();
		}

		// Written with BOOLEAN type, matching the conversion done for Started in typeConversion.
		setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
	}

	/**
	 * Read the value of property Started.
	 * 
	 * @return Started
	 */
	public Boolean getStarted()
	{

		return (Boolean) mCimInstance.getPropertyValue(CPN_STARTED);
	}

	/**
	 * Write the value of property EnabledState.
	 * 
	 * @param pEnabledState
	 *            The new value.
	 * @throws IllegalArgumentException
	 *             Thrown if the new value is <code>null</code>
	 */
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
	{

		if (pEnabledState == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	/**
	 * Read the value of property EnabledState.
	 * 
	 * @return EnabledState
	 */
	public UnsignedInteger16 getEnabledState()
	{

		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	/**
	 * Write the value of property OtherEnabledState.
	 * 
	 * @param pOtherEnabledState
	 *            The new value.
	 * @throws IllegalArgumentException
	 *             Thrown if the new value is <code>null</code>
	 */
	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
	{

		if (pOtherEnabledState == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	/**
	 * Read the value of property OtherEnabledState.
	 * 
	 * @return OtherEnabledState
	 */
	public String getOtherEnabledState()
	{

		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	/**
	 * Write the value of property RequestedState.
	 * 
	 * @param pRequestedState
	 *            The new value.
	 * @throws IllegalArgumentException
	 *             Thrown if the new value is <code>null</code>
	 */
	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
	{

		if (pRequestedState == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	/**
	 * Read the value of property RequestedState.
	 * 
	 * @return RequestedState
	 */
	public UnsignedInteger16 getRequestedState()
	{

		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	/**
	 * Write the value of property EnabledDefault.
	 * 
	 * @param pEnabledDefault
	 *            The new value.
	 * @throws IllegalArgumentException
	 *             Thrown if the new value is <code>null</code>
	 */
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
	{

		if (pEnabledDefault == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	/**
	 * Read the value of property EnabledDefault.
	 * 
	 * @return EnabledDefault
	 */
	public UnsignedInteger16 getEnabledDefault()
	{

		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	/**
	 * Write the value of property TimeOfLastStateChange.
	 * 
	 * @param pTimeOfLastStateChange
	 *            The new value.
	 * @throws IllegalArgumentException
	 *             Thrown if the new value is <code>null</code>
	 */
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
	{

		if (pTimeOfLastStateChange == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	/**
	 * Read the value of property TimeOfLastStateChange.
	 * 
	 * @return TimeOfLastStateChange
	 */
	public CIMDateTime getTimeOfLastStateChange()
	{

		// After a WS-Management conversion, this holds a CIMDateTimeAbsolute, or null if the text
		// was not an absolute datetime.
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	/**
	 * Write the value of property InstallDate.
	 * 
	 * @param pInstallDate
	 *            The new value.
	 * @throws IllegalArgumentException
	 *             Thrown if the new value is <code>null</code>
	 */
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
	{

		if (pInstallDate == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	/**
	 * Read the value of property InstallDate.
	 * 
	 * @return InstallDate
	 */
	public CIMDateTime getInstallDate()
	{

		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	/**
	 * Write the value of property OperationalStatus.
	 * 
	 * @param pOperationalStatus
	 *            The new value.
	 * @throws IllegalArgumentException
	 *             Thrown if the new value is <code>null</code>
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
	{

		if (pOperationalStatus == null)
		{
			throw new IllegalArgumentException();
		}

		// An empty array passes the null check. Element values are not range-checked here, beyond
		// what UnsignedInteger16 itself enforces.
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	/**
	 * Read the value of property OperationalStatus.
	 * 
	 * @return UnsignedInteger16[] OperationalStatus
	 */
	public UnsignedInteger16[] getOperationalStatus()
	{

		// After a WS-Management conversion, this array is null when one of the source
		// strings failed to parse.
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	/**
	 * Write the value of property StatusDescriptions.
	 * 
	 * @param pStatusDescriptions
	 *            The new value.
	 * @throws IllegalArgumentException
	 *             Thrown if the new value is <code>null</code>
	 */
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
	{

		if (pStatusDescriptions == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	/**
	 * Read the value of property StatusDescriptions.
	 * 
	 * @return String[] StatusDescriptions
	 */
	public String[] getStatusDescriptions()
	{

		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	/**
	 * Write the value of property Status.
	 * 
	 * @param pStatus
	 *            The new value.
	 * @throws IllegalArgumentException
	 *             Thrown if the new value is <code>null</code>
	 */
	public void setStatus(String pStatus) throws IllegalArgumentException
	{

		if (pStatus == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	/**
	 * Read the value of property Status.
	 * 
	 * @return Status
	 */
	public String getStatus()
	{

		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	/**
	 * Write the value of property HealthState.
	 * 
	 * @param pHealthState
	 *            The new value.
	 * @throws IllegalArgumentException
	 *             Thrown if the new value is <code>null</code>
	 */
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
	{

		if (pHealthState == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	/**
	 * Read the value of property HealthState.
	 * 
	 * @return HealthState
	 */
	public UnsignedInteger16 getHealthState()
	{

		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	/**
	 * Write the value of property InstanceID.
	 * 
	 * @param pInstanceID
	 *            The new value.
	 * @throws IllegalArgumentException
	 *             Thrown if the new value is <code>null</code>
	 */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{

		if (pInstanceID == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/**
	 * Read the value of property InstanceID.
	 * 
	 * @return InstanceID
	 */
	public String getInstanceID()
	{

		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * Write the value of property Caption.
	 * 
	 * @param pCaption
	 *            The new value.
	 * @throws IllegalArgumentException
	 *             Thrown if the new value is <code>null</code>
	 */
	public void setCaption(String pCaption) throws IllegalArgumentException
	{

		if (pCaption == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/**
	 * Read the value of property Caption.
	 * 
	 * @return Caption
	 */
	public String getCaption()
	{

		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * Write the value of property Description.
	 * 
	 * @param pDescription
	 *            The new value.
	 * @throws IllegalArgumentException
	 *             Thrown if the new value is <code>null</code>
	 */
	public void setDescription(String pDescription) throws IllegalArgumentException
	{

		if (pDescription == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/**
	 * Read the value of property Description.
	 * 
	 * @return Description
	 */
	public String getDescription()
	{

		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * Write the value of property ElementName.
	 * 
	 * @param pElementName
	 *            The new value.
	 * @throws IllegalArgumentException
	 *             Thrown if the new value is <code>null</code>
	 */
	public void setElementName(String pElementName) throws IllegalArgumentException
	{

		if (pElementName == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/**
	 * Read the value of property ElementName.
	 * 
	 * @return ElementName
	 */
	public String getElementName()
	{

		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * Does nothing; all state of this wrapper is set up by the constructor.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException
	{

	}

	/**
	 * Rebuilds the instance with typed property values and key properties,
	 * converting values that arrive as strings into their CIM data types.
	 */
	private void typeConversion(CIMInstance pInstance)
	{

		// Only the non-string and string-array properties are listed here, so only they are
		// converted. String properties such as RouterID are not in this list. A property that is
		// missing or fails to convert is still added, with a null value and the declared CIM type.
		CIMProperty<?>[] propList =
			{
					new CIMProperty<UnsignedInteger8>(CPN_BGPVERSION, CIMDataType.UINT8_T,
							getUnsignedInteger8Value(pInstance, CPN_BGPVERSION)),
					new CIMProperty<UnsignedInteger16>(CPN_LASTERRORCODE, CIMDataType.UINT16_T,
							getUnsignedInteger16Value(pInstance, CPN_LASTERRORCODE)),
					new CIMProperty<UnsignedInteger16>(CPN_LASTMESSAGEERRORSUBCODE, CIMDataType.UINT16_T,
							getUnsignedInteger16Value(pInstance, CPN_LASTMESSAGEERRORSUBCODE)),
					new CIMProperty<UnsignedInteger16>(CPN_LASTOPENERRORSUBCODE, CIMDataType.UINT16_T,
							getUnsignedInteger16Value(pInstance, CPN_LASTOPENERRORSUBCODE)),
					new CIMProperty<UnsignedInteger16>(CPN_LASTUPDATEERRORSUBCODE, CIMDataType.UINT16_T,
							getUnsignedInteger16Value(pInstance, CPN_LASTUPDATEERRORSUBCODE)),
					new CIMProperty<UnsignedInteger16>(CPN_ALGORITHMTYPE, CIMDataType.UINT16_T,
							getUnsignedInteger16Value(pInstance, CPN_ALGORITHMTYPE)),
					new CIMProperty<Boolean>(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,
							CPN_STARTED)),
					new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T,
							getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
					new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,
							getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
					new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,
							getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
					new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE,
							CIMDataType.DATETIME_T,
							getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
					new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T,
							getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
					new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
							getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
					new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T,
							getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
					new CIMProperty<String[]>(CPN_KEYWORDS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_KEYWORDS)),
					new CIMProperty<String[]>(CPN_STARTUPCONDITIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STARTUPCONDITIONS)),
					new CIMProperty<String[]>(CPN_STARTUPPARAMETERS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STARTUPPARAMETERS)),
					new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)), };
		// The typed properties are applied first, and the key path is attached afterwards to this
		// derived instance. The result is what setCIMInstance finally keeps.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// These key properties must stay in step with mKeys, in the same names and order. They are
		// read as strings, so a non-string key value becomes null here.
		CIMProperty<?>[] keyProps =
			{
					new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
							getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
					new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance,
							CPN_SYSTEMNAME)),
					new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(
							pInstance, CPN_CREATIONCLASSNAME)),
					new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance,
							CPN_NAME)), };
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and XML schema name are copied from the
		// incoming path. Only the key properties are replaced with the ones built above.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op
				.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	@SuppressWarnings("unchecked")
	private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger8 propertyValue = null;
		CIMProperty<UnsignedInteger8> property = (CIMProperty<UnsignedInteger8>) pInstance
				.getProperty(pPropName);
		if (null != property)
		{
			// A value already of the target type is used as is. Anything else is assumed to be its
			// string form.
			if (property.getValue() instanceof UnsignedInteger8)
			{
				propertyValue = property.getValue();
			} else
			{
				// Any failure yields null after printing the stack trace. This covers a value that
				// is neither the target type nor a String (ClassCastException) and text that does
				// not parse. It also covers numbers outside the unsigned 8-bit range 0..255: "255"
				// gives 255, while "256" or "-1" gives null.
				try
				{
					String strValue = (String) (Object) property.getValue();
					propertyValue = new UnsignedInteger8(strValue);
				} catch (Throwable th)
				{
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	@SuppressWarnings("unchecked")
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16 propertyValue = null;
		CIMProperty<UnsignedInteger16> property = (CIMProperty<UnsignedInteger16>) pInstance
				.getProperty(pPropName);
		if (null != property)
		{
			if (property.getValue() instanceof UnsignedInteger16)
			{
				propertyValue = property.getValue();
			} else
			{
				// As for the 8-bit case, but the accepted range is 0..65535. "65535" converts,
				// while "65536" or "abc" gives null with a printed stack trace.
				try
				{
					String strValue = (String) (Object) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th)
				{
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	@SuppressWarnings("unchecked")
	private String getStringValue(CIMInstance pInstance, String pPropName)
	{
		String propertyValue = null;
		CIMProperty<String> property = (CIMProperty<String>) pInstance.getProperty(pPropName);
		if (null != property)
		{
			// There is no conversion, only a cast. A value that is present but not a String is
			// caught and returned as null.
			try
			{
				propertyValue = property.getValue();
			} catch (Throwable th)
			{
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

	@SuppressWarnings("unchecked")
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
	{
		Boolean propertyValue = null;
		CIMProperty<Boolean> property = (CIMProperty<Boolean>) pInstance.getProperty(pPropName);
		if (null != property)
		{
			if (property.getValue() instanceof Boolean)
			{
				propertyValue = property.getValue();
			} else
			{
				// Boolean's string constructor never throws for a String. It gives true only for
				// "true" in any letter case, so "TRUE" gives true, while "yes" or "1" give
				// false. A null value gives null, and a value that is neither Boolean nor String
				// ends in the catch and returns null.
				try
				{
					String strValue = (String) (Object) property.getValue();
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th)
				{
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	@SuppressWarnings("unchecked")
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
	{
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<CIMDateTimeAbsolute> property = (CIMProperty<CIMDateTimeAbsolute>) pInstance
				.getProperty(pPropName);
		if (null != property)
		{
			// Only absolute datetimes pass directly. A value already held as another CIMDateTime
			// kind, such as an interval, is not a String either, so the cast fails and null is
			// returned.
			if (property.getValue() instanceof CIMDateTimeAbsolute)
			{
				propertyValue = property.getValue();
			} else
			{
				// The string must be in the CIM absolute datetime format accepted by
				// CIMDateTimeAbsolute. Text that does not match it ends in the catch and returns
				// null.
				try
				{
					String strValue = (String) (Object) property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable th)
				{
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	@SuppressWarnings("unchecked")
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<UnsignedInteger16[]> property = (CIMProperty<UnsignedInteger16[]>) pInstance
				.getProperty(pPropName);
		if (null != property)
		{
			// Three input shapes are accepted: a typed array, an array of strings, or a single
			// string. For example, {"2", "5"} gives [2, 5], and "2" gives the one-element array
			// [2].
			if (property.getValue() instanceof UnsignedInteger16[])
			{
				propertyValue = property.getValue();
			} else
			{
				try
				{
					if ((Object) property.getValue() instanceof String[])
					{
						String[] strValueArr = (String[]) (Object) property.getValue();
						if (strValueArr != null)
						{
							// If any element fails to parse, the catch sets the result to null.
							// For example, {"2", "x", "5"} gives null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx = 0; ndx < propertyValue.length; ndx++)
							{
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					} else
					{
						// A lone string becomes a one-element array. A value of any other type
						// fails the String cast and yields null.
						String strValue = (String) (Object) property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable th)
				{
					th.printStackTrace();
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}

	public UnsignedInteger32 startService() throws WBEMException
	{
		try
		{
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			// No input or output arguments are sent. The method's return value is expected to be
			// an UnsignedInteger32.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams,
					outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	public UnsignedInteger32 stopService() throws WBEMException
	{
		try
		{
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams,
					outParams);
			// Same contract as startService: the result is cast to UnsignedInteger32 without a
			// type check, and any failure becomes CIM_ERR_FAILED.
			return (UnsignedInteger32) obj;
		} catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob,
			CIMDateTime pTimeoutPeriod) throws WBEMException
	{
		try
		{
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams,
					outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
}
