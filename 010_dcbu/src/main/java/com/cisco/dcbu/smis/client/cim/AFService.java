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
 * Client-side wrapper around a CIM_AFService instance.
 */
public class AFService extends CIMBase implements CIM_AFService
{
	//==========================================================
	// Constants
	//==========================================================

	// Version number of this class definition.
	private static final String 	mClassVersion = "2.7.0";
	
	/** Names of the properties that compose the key properties. */
	private static final String[] 	mKeys =
	{
		"SystemCreationClassName",
		"SystemName",
		"CreationClassName",
		"Name"
	};
	
	/* Every Class Property has an associated Constant.
	 * These Names are used in the "getters" and "setters".
	 */

	/** Property Name: ClassNumber */ 
	private static final String	CPN_CLASSNUMBER 					= "ClassNumber";
	/** Property Name: DropperNumber */ 
	private static final String CPN_DROPPERNUMBER 					= "DropperNumber";
	/** Property Name: DSCP */ 
	private static final String CPN_DSCP 							= "DSCP";
	
	/** Property Name: PHBID */ 
	private static final String CPN_PHBID 							= "PHBID";
	
	// Key Property Constants
	/** Property Name: SystemCreationClassName */
	private static final String CPN_SYSTEMCREATIONCLASSNAME 		= "SystemCreationClassName";
	
	/** Property Name: SystemName */
	private static final String CPN_SYSTEMNAME 						= "SystemName";

	/** Property Name: CreationClassName */
	private static final String CPN_CREATIONCLASSNAME 				= "CreationClassName";

	/** Property Name: Name */
	private static final String CPN_NAME 							= "Name";

	// Non-Key Properties Constants
	/** Property Name: PrimaryOwnerName */
	private static final String CPN_PRIMARYOWNERNAME 				= "PrimaryOwnerName";
	
	/** Property Name: PrimaryOwnerContact */
	private static final String CPN_PRIMARYOWNERCONTACT 			= "PrimaryOwnerContact";
	
	/** Property Name: StartMode */
	private static final String CPN_STARTMODE 						= "StartMode";
	
	/** Property Name: Started */
	private static final String CPN_STARTED 						= "Started";
	
	/** Property Name: EnabledState */
	private static final String CPN_ENABLEDSTATE 					= "EnabledState";
	
	/** Property Name: OtherEnabledState */
	private static final String CPN_OTHERENABLEDSTATE 				= "OtherEnabledState";
	
	/** Property Name: RequestedState */
	private static final String CPN_REQUESTEDSTATE 					= "RequestedState";
	
	/** Property Name: EnabledDefault */
	private static final String CPN_ENABLEDDEFAULT 					= "EnabledDefault";
	
	/** Property Name: TimeOfLastStateChange */
	private static final String CPN_TIMEOFLASTSTATECHANGE 			= "TimeOfLastStateChange";
	
	/** Property Name: InstallDate */
	private static final String CPN_INSTALLDATE 					= "InstallDate";
	
	/** Property Name: OperationalStatus */
	private static final String CPN_OPERATIONALSTATUS 				= "OperationalStatus";
	
	/** Property Name: StatusDescriptions */
	private static final String CPN_STATUSDESCRIPTIONS 				= "StatusDescriptions";
	
	/** Property Name: Status */
	private static final String CPN_STATUS 							= "Status";
	
	/** Property Name: HealthState */
	private static final String CPN_HEALTHSTATE 					= "HealthState";
	
	/** Property Name: InstanceID */
	private static final String CPN_INSTANCEID 						= "InstanceID";
	
	/** Property Name: Caption */
	private static final String CPN_CAPTION 						= "Caption";
	
	/** Property Name: Description */
	private static final String CPN_DESCRIPTION 					= "Description";
	
	/** Property Name: ElementName */
	private static final String CPN_ELEMENTNAME 					= "ElementName";
	

	//==========================================================
	// Constructors
	//==========================================================

	/** Constructor.
	 * 
	 * @param pWBEMClient is the WBEMClient used for communication.
	 * @param pCIMInstance is the CIMInstance of this object.
	 */
	public AFService(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);

		// WS-Management clients may deliver property values as strings, so convert them to their CIM types
		if (pWBEMClient.toString().contains("WSManClient"))
		{
			// WS-Management detection rests on the client's toString text, and pWBEMClient must
			// not be null. If a client's toString lacks "WSManClient", its values are stored as
			// received, and the typed getters throw ClassCastException on any value still held as
			// a String.
			typeConversion(pCIMInstance);
		}
		else
		{
			setCIMInstance(pCIMInstance);
		}
	}

	//==========================================================
	// Public Instance Methods
	//==========================================================

	/**
	 * Returns a String representing the version of this System Class definition.
	 * 
	 * @return String representing the version of this System Class definition.
	 */
	public String getClassVersion()
	{
		return mClassVersion;
	}

	/**
	 * Returns the Key property names that make up the object path, in priority order.
	 * 
	 * @return a String array of the Key Property names.
	 */
	public String[] getKeyPropertyNames()
	{
		// Returns the shared static array itself. A caller that changes an element changes it for
		// every instance.
		return mKeys;
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#setClassNumber(javax.cim.UnsignedInteger8)
	 */
	public void setClassNumber(UnsignedInteger8 pClassNumber) throws IllegalArgumentException
	{
		// Every setter here refuses null, so no property can be cleared through these methods. The
		// IllegalArgumentException carries no message.
		if (pClassNumber == null)
		{
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_CLASSNUMBER, CIMDataType.UINT8_T, pClassNumber);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#getClassNumber()
	 */
	public UnsignedInteger8 getClassNumber()
	{
		// The cast expects the value to be an UnsignedInteger8 already. The constructor's
		// WS-Management conversion arranges this; a value of another type throws
		// ClassCastException.
		return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_CLASSNUMBER);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#setDropperNumber(javax.cim.UnsignedInteger8)
	 */
	public void setDropperNumber(UnsignedInteger8 pDropperNumber) throws IllegalArgumentException
	{
		if (pDropperNumber == null)
		{
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_DROPPERNUMBER, CIMDataType.UINT8_T, pDropperNumber);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#getDropperNumber()
	 */
	public UnsignedInteger8 getDropperNumber()
	{
		return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_DROPPERNUMBER);
	}


	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#setDSCP(javax.cim.UnsignedInteger8)
	 */
	public void setDSCP(UnsignedInteger8 pDSCP) throws IllegalArgumentException
	{
		if (pDSCP == null)
		{
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_DSCP, CIMDataType.UINT8_T, pDSCP);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#getDSCP()
	 */
	public UnsignedInteger8 getDSCP()
	{
		return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_DSCP);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#setPHBID(javax.cim.UnsignedInteger16)
	 */
	public void setPHBID(UnsignedInteger16 pPHBID) throws IllegalArgumentException
	{
		if (pPHBID == null)
		{
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_PHBID, CIMDataType.UINT16_T, pPHBID);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#getPHBID()
	 */
	public UnsignedInteger16 getPHBID()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PHBID);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#setSystemCreationClassName(java.lang.String)
	 */
	public void setSystemCreationClassName(String pSystemCreationClassName)  throws IllegalArgumentException
	{
		if (pSystemCreationClassName == null)
		{
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#getSystemCreationClassName()
	 */
	public String getSystemCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#setSystemName(java.lang.String)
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
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#getSystemName()
	 */
	public String getSystemName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#setCreationClassName(java.lang.String)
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
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#getCreationClassName()
	 */
	public String getCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#setName(java.lang.String)
	 */
	public void setName(String pName)  throws IllegalArgumentException
	{
		if (pName == null)
		{
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#getName()
	 */
	public String getName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}
	
	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#setPrimaryOwnerName(java.lang.String)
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
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#getPrimaryOwnerName()
	 */
	public String getPrimaryOwnerName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#setPrimaryOwnerContact(java.lang.String)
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
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#getPrimaryOwnerContact()
	 */
	public String getPrimaryOwnerContact()
	{
		return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#setStartMode(java.lang.String)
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
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#getStartMode()
	 */
	public String getStartMode()
	{
		return (String)mCimInstance.getPropertyValue(CPN_STARTMODE);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#setStarted(java.lang.Boolean)
	 */
	public void setStarted(Boolean pStarted) throws IllegalArgumentException
	{
		if (pStarted == null)
		{
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#getStarted()
	 */
	public Boolean getStarted()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_STARTED);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#setEnabledState(javax.cim.UnsignedInteger16)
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
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#getEnabledState()
	 */
	public UnsignedInteger16 getEnabledState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#setOtherEnabledState(java.lang.String)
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
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#getOtherEnabledState()
	 */
	public String getOtherEnabledState()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#setRequestedState(javax.cim.UnsignedInteger16)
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
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#getRequestedState()
	 */
	public UnsignedInteger16 getRequestedState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#setEnabledDefault(javax.cim.UnsignedInteger16)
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
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#getEnabledDefault()
	 */
	public UnsignedInteger16 getEnabledDefault()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#setTimeOfLastStateChange(javax.cim.CIMDateTime)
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
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#getTimeOfLastStateChange()
	 */
	public CIMDateTime getTimeOfLastStateChange()
	{
		// After WS-Management conversion the stored value is a CIMDateTimeAbsolute, which this
		// cast accepts as a CIMDateTime.
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#setInstallDate(javax.cim.CIMDateTime)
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
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#getInstallDate()
	 */
	public CIMDateTime getInstallDate()
	{
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#setOperationalStatus(javax.cim.UnsignedInteger16[])
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
	{
		if (pOperationalStatus == null)
		{
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#getOperationalStatus()
	 */
	public UnsignedInteger16[] getOperationalStatus()
	{
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#setStatusDescriptions(java.lang.String[])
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
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#getStatusDescriptions()
	 */
	public String[] getStatusDescriptions()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#setStatus(java.lang.String)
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
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#getStatus()
	 */
	public String getStatus()
	{
		return (String)mCimInstance.getPropertyValue(CPN_STATUS);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#setHealthState(javax.cim.UnsignedInteger16)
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
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#getHealthState()
	 */
	public UnsignedInteger16 getHealthState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#setInstanceID(java.lang.String)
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
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#getInstanceID()
	 */
	public String getInstanceID()
	{
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#setCaption(java.lang.String)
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
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#getCaption()
	 */
	public String getCaption()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#setDescription(java.lang.String)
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
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#getDescription()
	 */
	public String getDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#setElementName(java.lang.String)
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
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AFService#getElementName()
	 */
	public String getElementName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * Does nothing.
	 */
	public void initialize(ProviderHandle pHandle)throws WBEMException
	{
	}

	/**
	 * Rebuilds the instance and its object path with properties converted to their CIM types.
	 *
	 * @param pInstance the instance whose property values may be strings
	 */
	@SuppressWarnings({"cast","unchecked"}) 
	private void typeConversion(CIMInstance pInstance)
	{
        // Only the non-string and string-array properties are listed. String properties such as
        // Caption or PrimaryOwnerName are read by the String getters as they come. A property that
        // is absent or fails to parse enters this list with a null value.
        CIMProperty[] propList = {
        		new CIMProperty<UnsignedInteger8>(CPN_CLASSNUMBER, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_CLASSNUMBER)),
        		new CIMProperty<UnsignedInteger8>(CPN_DROPPERNUMBER, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_DROPPERNUMBER)),
        		new CIMProperty<UnsignedInteger8>(CPN_DSCP, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_DSCP)),
        		
        		new CIMProperty<UnsignedInteger16>(CPN_PHBID, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PHBID)),
        		
        		
        		new CIMProperty<Boolean>(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STARTED)),
        		
        		new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
        		new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
        		new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
        		
        		new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
        		new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
        		
        		new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
        		
        		new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
        		new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
        };
       
        // The typed properties are applied first. The object path is rebuilt below from
        // pInstance's own key values, and the final derive attaches it.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // Same order as mKeys. The path's key values are re-read as Strings, so a key held in any
        // other type becomes null in the rebuilt path.
        CIMProperty[] keyProps = {
        		new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
        		new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
        		new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
        		new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)),
        };

        CIMObjectPath op = pInstance.getObjectPath();
        
        // Everything but the keys comes from the original path: scheme, host, port, namespace,
        // class name and XML schema name.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),
        		op.getPort(), op.getNamespace(), op.getObjectName(),
        		(CIMProperty<?>[])keyProps, op.getXmlSchemaName());

        // The path is attached last, so the stored instance carries both the typed properties and
        // the rebuilt keys.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Reads a property as UnsignedInteger8, parsing it when it is held as a string.
	 *
	 * @return the value, or null if the property is missing or cannot be converted
	 */
	private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger8 propertyValue = null;
		// extract value
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
	        // A value that already has the CIM type, as sent by a non-WS-Management client, passes
	        // through unchanged.
	        if (property.getValue() instanceof UnsignedInteger8)
	        {
	        	propertyValue = (UnsignedInteger8)property.getValue();
	        }
	        else
	        {
				try
				{
					// A non-String value throws ClassCastException on this cast. That exception, a
					// null value, or text outside 0..255 (for example "300" or "abc") all land in
					// the catch below, and the result stays null.
					String strValue = (String)property.getValue();
		        	propertyValue = new UnsignedInteger8(strValue);
				}
				catch (Throwable th)
				{
					// Conversion failures are only printed to standard error. The caller sees null
					// and the property is stored with no value.
					th.printStackTrace();
				}
	        }
        }		
		return propertyValue;
	}

	/**
	 * Reads a property as UnsignedInteger16, parsing it when it is held as a string.
	 *
	 * @return the value, or null if the property is missing or cannot be converted
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16 propertyValue = null;
		// extract value
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
	        if (property.getValue() instanceof UnsignedInteger16)
	        {
	        	propertyValue = (UnsignedInteger16)property.getValue();
	        }
	        else
	        {
				try
				{
					String strValue = (String)property.getValue();
		        	// Same as the 8-bit case, with the range 0..65535: "70000" or "abc" yields
		        	// null.
		        	propertyValue = new UnsignedInteger16(strValue);
				}
				catch (Throwable th)
				{
					th.printStackTrace();
				}
	        }
        }		
		return propertyValue;
	}

	/**
	 * Reads a property as String.
	 *
	 * @return the value, or null if the property is missing or not a string
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName)
	{
		String propertyValue = null;
		// extract value
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
			try
			{
				// A value that is not a String throws ClassCastException here. It is caught, so
				// the caller gets null instead of an exception.
				propertyValue = (String)property.getValue();
			}
			catch (Throwable th)
			{
				th.printStackTrace();
			}
        }		
		return propertyValue;
	}

	/**
	 * Reads a property as Boolean, parsing it when it is held as a string.
	 *
	 * @return the value, or null if the property is missing or cannot be converted
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
	{
		Boolean propertyValue = null;
		// extract value
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
	        // A value that is already a Boolean passes through unchanged.
	        if (property.getValue() instanceof Boolean)
	        {
	        	propertyValue = (Boolean)property.getValue();
	        }
	        else
	        {
				try
				{
					String strValue = (String)property.getValue();
		        	// new Boolean(String) gives TRUE only for "true" in any letter case. Every
		        	// other string, including "yes" and "1", gives FALSE and never throws. A null
		        	// value gives null.
		        	propertyValue = (null == strValue) ? null : new Boolean(strValue);
				}
				catch (Throwable th)
				{
					th.printStackTrace();
				}
	        }
        }		
		return propertyValue;
	}

	/**
	 * Reads a property as CIMDateTimeAbsolute, parsing it when it is held as a string.
	 *
	 * @return the value, or null if the property is missing or cannot be converted
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
	{
		CIMDateTimeAbsolute propertyValue = null;
		// extract value
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
	        if (property.getValue() instanceof CIMDateTimeAbsolute)
	        {
	        	propertyValue = (CIMDateTimeAbsolute)property.getValue();
	        }
	        else
	        {
				try
				{
					String strValue = (String)property.getValue();
		        	// Only the absolute CIM datetime string form is accepted. An interval string
		        	// or any other text fails and yields null.
		        	propertyValue = new CIMDateTimeAbsolute(strValue);
				}
				catch (Throwable th)
				{
					th.printStackTrace();
				}
	        }
        }		
		return propertyValue;
	}

	/**
	 * Reads a property as UnsignedInteger16[], parsing a string array or a single string.
	 *
	 * @return the value, or null if the property is missing or cannot be converted
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16[] propertyValue = null;
		// extract value
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
	        if (property.getValue() instanceof UnsignedInteger16[])
	        {
	        	propertyValue = (UnsignedInteger16[])property.getValue();
	        }
	        else
	        {
				try
				{
					// A multi-valued property may arrive either as a String array or as a single
					// String. Both forms are handled.
					if (property.getValue() instanceof String[])
					{
						String[] strValueArr = (String[])property.getValue();
						if (strValueArr != null)
						{
							// For example, {"2","5"} becomes [2, 5]. An empty array gives an empty
							// result, not null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx=0; ndx<propertyValue.length; ndx++)
							{
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else
					{
						String strValue = (String)property.getValue();
						
						// A single string such as "2" becomes the one-element array [2].
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}
				catch (Throwable th)
				{
					th.printStackTrace();
					propertyValue = null;
				}
	        }
        }		
		return propertyValue;
	}

	@Override
	public UnsignedInteger32 startService() throws WBEMException {
		try
		{
			CIMArgument<?> [] inParams  = null;
			CIMArgument<?> [] outParams = null;
			Object obj 	= null;

			// No input or output arguments are passed. The invoked method's return value is the
			// result.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);

			// Any Throwable, from the call or from this cast (for example a return value that is
			// not an UnsignedInteger32), is rethrown as WBEMException with CIM_ERR_FAILED and no
			// cause attached.
			return (UnsignedInteger32)obj;
		}
		catch (Throwable t) 
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	@Override
	public UnsignedInteger32 stopService() throws WBEMException {
		try
		{
			CIMArgument<?> [] inParams  = null;
			CIMArgument<?> [] outParams = null;
			Object obj 	= null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);

			// Failures map to CIM_ERR_FAILED as in startService.
			return (UnsignedInteger32)obj;
		}
		catch (Throwable t) 
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	@Override
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
		try
		{
			CIMArgument<?> [] inParams  = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?> [] outParams = null;
			Object obj 	= null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);

			// Failures map to CIM_ERR_FAILED as in startService.
			return (UnsignedInteger32)obj;
		}
		catch (Throwable t) 
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

}
