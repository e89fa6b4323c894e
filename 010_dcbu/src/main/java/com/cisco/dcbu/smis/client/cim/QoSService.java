/*
 * Wraps one CIM QoS service instance read through a WBEM client, with typed getters and setters
 * for its properties and calls to its StartService, StopService and RequestStateChange methods.
 * The constructor decides which instance the object holds. If the client's text form contains
 * WSManClient, typeConversion turns values that may arrive as strings into Boolean,
 * UnsignedInteger16, CIMDateTimeAbsolute and UnsignedInteger16[] values and rebuilds the object
 * path from the four key properties; otherwise the instance is kept as given. Getters read the
 * held instance, setters write through CIMBase.setPropertyValue, and the method calls address the
 * server by the held instance's object path.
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
 * Each getter casts the stored value to one fixed Java type, so the held instance must already
 * carry those types. For WS-Man clients the conversion step in the constructor arranges this; for
 * other clients the instance is used exactly as received.
 */
public class QoSService extends CIMBase implements CIM_QoSService
{
	/**
	 * Class version
	 */
	private static final String mClassVersion = "2.7.0";

	/**
	 * Key properties
	 */
	private static final String mKeys[] = {"SystemCreationClassName", "SystemName", "CreationClassName", "Name"};

	/**
	 * Property Constants
	 */
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	/**
	 * These names are passed as they are to getPropertyValue, setPropertyValue and the CIMProperty
	 * objects built in typeConversion, so each must match the property name the server reports.
	 */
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

	/**
	 * Constructor
	 * 
	 * @param pWBEMClient WBEM client
	 * @param pCIMInstance CIM instance
	 */
	public QoSService(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// The superclass receives the raw instance first; the branch below then settles, through
		// setCIMInstance, which instance the getters and method calls finally use.
		super(pWBEMClient, pCIMInstance);

		// type conversion
		if(pWBEMClient.toString().contains("WSManClient"))
		{
			// The client type is detected only by the text of its toString. With a WS-Man client,
			// typed values may arrive as strings, and a getter such as getStarted would then fail
			// its cast without this conversion.
			typeConversion(pCIMInstance);
		}
		else
		{
			// Other clients are expected to deliver values already typed, so the instance is
			// stored unchanged.
			setCIMInstance(pCIMInstance);
		}

		return;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.CIMBase#getClassVersion()
	 */
	public String getClassVersion()
	{
		return (mClassVersion);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.CIMBase#getKeyPropertyNames()
	 */
	public String[] getKeyPropertyNames()
	{
		// The shared static array itself is returned, not a copy, so a caller that changes it
		// changes the key names for every instance of this class.
		return (mKeys);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSService#getSystemCreationClassName()
	 */
	public void setSystemCreationClassName(String pSystemCreationClassName)	throws IllegalArgumentException
	{
		// Null is rejected before setPropertyValue is reached, so a property cannot be cleared
		// through this setter; every setter in this class follows the same pattern.
		if((null == pSystemCreationClassName))
			throw (new IllegalArgumentException());

		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSService#getSystemCreationClassName()
	 */
	public String getSystemCreationClassName()
	{
		// Reads only the locally held instance and makes no server call; the cast expects a String
		// value.
		return ((String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSService#getSystemName()
	 */
	public void setSystemName(String pSystemName) throws IllegalArgumentException
	{
		if((null == pSystemName))
			throw (new IllegalArgumentException());

		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSService#getSystemName()
	 */
	public String getSystemName()
	{
		return ((String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSService#getCreationClassName()
	 */
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
	{
		if((null == pCreationClassName))
			throw (new IllegalArgumentException());

		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSService#getCreationClassName()
	 */
	public String getCreationClassName()
	{
		return ((String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSService#getName()
	 */
	public void setName(String pName) throws IllegalArgumentException
	{
		if((null == pName))
			throw (new IllegalArgumentException());

		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSService#getName()
	 */
	public String getName()
	{
		return ((String) mCimInstance.getPropertyValue(CPN_NAME));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSService#getPrimaryOwnerName()
	 */
	public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException
	{
		if((null == pPrimaryOwnerName))
			throw (new IllegalArgumentException());

		setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSService#getPrimaryOwnerName()
	 */
	public String getPrimaryOwnerName()
	{
		return ((String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSService#getPrimaryOwnerContact()
	 */
	public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException
	{
		if((null == pPrimaryOwnerContact))
			throw (new IllegalArgumentException());

		setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSService#getPrimaryOwnerContact()
	 */
	public String getPrimaryOwnerContact()
	{
		return ((String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSService#getStartMode()
	 */
	public void setStartMode(String pStartMode) throws IllegalArgumentException
	{
		if((null == pStartMode))
			throw (new IllegalArgumentException());

		setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSService#getStartMode()
	 */
	public String getStartMode()
	{
		return ((String) mCimInstance.getPropertyValue(CPN_STARTMODE));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSService#getStarted()
	 */
	public void setStarted(Boolean pStarted) throws IllegalArgumentException
	{
		if(null == pStarted)
			throw (new IllegalArgumentException());

		// The CIM type passed to setPropertyValue must agree with the Java value: BOOLEAN_T for
		// Boolean, UINT16_T for UnsignedInteger16, DATETIME_T for CIMDateTime, and the array types
		// for arrays.
		setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSService#getStarted()
	 */
	public Boolean getStarted()
	{
		// Holds a Boolean for WS-Man clients because typeConversion rebuilds Started with
		// getBooleanValue.
		return ((Boolean) mCimInstance.getPropertyValue(CPN_STARTED));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSService#getEnabledState()
	 */
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
	{
		if((null == pEnabledState))
			throw (new IllegalArgumentException());

		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSService#getEnabledState()
	 */
	public UnsignedInteger16 getEnabledState()
	{
		return ((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSService#getOtherEnabledState()
	 */
	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
	{
		if((null == pOtherEnabledState))
			throw (new IllegalArgumentException());

		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSService#getOtherEnabledState()
	 */
	public String getOtherEnabledState()
	{
		return ((String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSService#getRequestedState()
	 */
	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
	{
		if((null == pRequestedState))
			throw (new IllegalArgumentException());

		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSService#getRequestedState()
	 */
	public UnsignedInteger16 getRequestedState()
	{
		return ((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSService#getEnabledDefault()
	 */
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
	{
		if((null == pEnabledDefault))
			throw (new IllegalArgumentException());

		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSService#getEnabledDefault()
	 */
	public UnsignedInteger16 getEnabledDefault()
	{
		return ((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSService#getTimeOfLastStateChange()
	 */
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
	{
		if((null == pTimeOfLastStateChange))
			throw (new IllegalArgumentException());

		// Any CIMDateTime subtype is accepted here, while typeConversion only ever produces
		// CIMDateTimeAbsolute values.
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSService#getTimeOfLastStateChange()
	 */
	public CIMDateTime getTimeOfLastStateChange()
	{
		return ((CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSService#getInstallDate()
	 */
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
	{
		if((null == pInstallDate))
			throw (new IllegalArgumentException());

		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSService#getInstallDate()
	 */
	public CIMDateTime getInstallDate()
	{
		return ((CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSService#getOperationalStatus()
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
	{
		if((null == pOperationalStatus))
			throw (new IllegalArgumentException());

		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSService#getOperationalStatus()
	 */
	public UnsignedInteger16[] getOperationalStatus()
	{
		// For WS-Man clients, a single scalar string read from the server is stored as a
		// one-element array by getUnsignedInteger16ArrValue, so this cast still holds.
		return ((UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSService#getStatusDescriptions()
	 */
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
	{
		if((null == pStatusDescriptions))
			throw (new IllegalArgumentException());

		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSService#getStatusDescriptions()
	 */
	public String[] getStatusDescriptions()
	{
		// For WS-Man clients, the value was rebuilt by getStringArrValue, which is inherited from
		// CIMBase.
		return ((String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSService#getStatus()
	 */
	public void setStatus(String pStatus) throws IllegalArgumentException
	{
		if((null == pStatus))
			throw (new IllegalArgumentException());

		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSService#getStatus()
	 */
	public String getStatus()
	{
		return ((String) mCimInstance.getPropertyValue(CPN_STATUS));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSService#getHealthState()
	 */
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
	{
		if((null == pHealthState))
			throw (new IllegalArgumentException());

		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSService#getHealthState()
	 */
	public UnsignedInteger16 getHealthState()
	{
		return ((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSService#getInstanceID()
	 */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
		if((null == pInstanceID))
			throw (new IllegalArgumentException());

		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSService#getInstanceID()
	 */
	public String getInstanceID()
	{
		return ((String) mCimInstance.getPropertyValue(CPN_INSTANCEID));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSService#getCaption()
	 */
	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		if((null == pCaption))
			throw (new IllegalArgumentException());

		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSService#getCaption()
	 */
	public String getCaption()
	{
		return ((String) mCimInstance.getPropertyValue(CPN_CAPTION));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSService#getDescription()
	 */
	public void setDescription(String pDescription) throws IllegalArgumentException
	{
		if((null == pDescription))
			throw (new IllegalArgumentException());

		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSService#getDescription()
	 */
	public String getDescription()
	{
		return ((String) mCimInstance.getPropertyValue(CPN_DESCRIPTION));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSService#getElementName()
	 */
	public void setElementName(String pElementName) throws IllegalArgumentException
	{
		if((null == pElementName))
			throw (new IllegalArgumentException());

		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSService#getElementName()
	 */
	public String getElementName()
	{
		return ((String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
	}

	/**
	 * Initiate provider
	 * 
	 * @param pHandle Provider handle
	 * @exception WBEMException
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
		// Does no setup; nothing else in this class uses a provider handle.
		return;
	}

	/**
	 * Type conversion
	 * 
	 * @param pInstance CIM instance
	 */
	private void typeConversion(CIMInstance pInstance)
	{
		// Builds one typed replacement for each property whose getter casts to a non-String type.
		// For example, a Started value of "true" becomes Boolean.TRUE and an EnabledState of "2"
		// becomes UnsignedInteger16 2. A value that cannot be converted is put in as null rather
		// than stopping construction.
		CIMProperty<?>[] propList = new CIMProperty<?>[] { 
			new CIMProperty<Boolean>(
					CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STARTED)), 
			new CIMProperty<UnsignedInteger16>(
					CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
			new CIMProperty<UnsignedInteger16>(
					CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
			new CIMProperty<UnsignedInteger16>(
					CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
			new CIMProperty<CIMDateTimeAbsolute>(
					CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
			new CIMProperty<CIMDateTimeAbsolute>(
					CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
			new CIMProperty<UnsignedInteger16[]>(
					CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
			new CIMProperty<UnsignedInteger16>(
					CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
			new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
		};
		
		// deriveInstance replaces the listed properties by name and keeps all others, such as the
		// scalar string properties, unchanged.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// The key values are read again as Strings so that the rebuilt object path has typed key
		// properties. startService, stopService and requestStateChange address the server with
		// that path.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] { 
			new CIMProperty<String>(
					CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)), 
			new CIMProperty<String>(
					CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
			new CIMProperty<String>(
					CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
			new CIMProperty<String>(
					CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))					
		};

		// Get old object path reference and create a new one
		CIMObjectPath op = pInstance.getObjectPath();
		// Only the key properties change. Scheme, host, port, namespace, class name and XML schema
		// name are copied from the received path.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps, op.getXmlSchemaName());
		
		// The path is attached in a second deriveInstance on the already converted instance, so
		// the stored instance carries both the typed properties and the new path.
		setCIMInstance( tempInst.deriveInstance(derivedOP) );
		
		return;
	}

	/**
     * Try to get a String value from the CIMInstance for given property name.
     * Returns null if no property for given name or property value is not string type or the property value is null. 
     * @param pInstance CIM instance
     * @param pPropName Property name
     * @return Returns string value for property (if any) 
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                propertyValue= (String) property.getValue();
            } catch (Throwable th) {
                // A value that is not a String fails the cast; the error is only printed, and the
                // method returns null instead of throwing.
                th.printStackTrace();	
                //todo How to handle conversion errors?
            }
        }
        return propertyValue;
    }
    
    /**
     * Returns a Boolean value as it is and parses a String value. Returns null when the property
     * is absent, and also when the value is of another type, because the failed cast is caught.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if(property.getValue() instanceof java.lang.Boolean) {
                propertyValue = (Boolean) property.getValue();
            }
            else {
                try {
                    // A property that is present but holds null also lands here and yields null.
                    String strValue = (String) property.getValue();
                    // Boolean(String) yields true only for "true" in any letter case, so "TRUE"
                    // gives true while "yes" or "1" give false rather than an error.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();   
                    //todo How to handle conversion errors?
                }   
            }
        }
        return propertyValue;
    }
    
    /**
     * Returns an UnsignedInteger16 value as it is and parses a String value. Returns null when the
     * property is absent or when the conversion throws.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if(property.getValue() instanceof javax.cim.UnsignedInteger16) {
                propertyValue = (UnsignedInteger16) property.getValue();
            }
            else {
                try {
                    String strValue = (String) property.getValue();
                    // The constructor accepts only decimal text within 0 to 65535. For example,
                    // "3" gives 3, while "70000" or "abc" throw; the exception is caught below and
                    // null is returned.
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();   
                    //todo How to handle conversion errors?
                }   
            }
        }
        return propertyValue;
    }
    
    /**
     * Returns a CIMDateTimeAbsolute value as it is, otherwise parses a String value with the
     * CIMDateTimeAbsolute(String) constructor. A string that constructor rejects, or a value of
     * another type, ends in the catch block and yields null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if(property.getValue() instanceof javax.cim.CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            }
            else {
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();   
                    //todo How to handle conversion errors?
                }   
            }
        }
        return propertyValue;
    }
    
    /**
     * Reads a property as UnsignedInteger16[]. A String[] is converted element by element, so {"2",
     * "5"} becomes [2, 5]. An element that fails to parse ends the loop, and null is returned.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if(property.getValue() instanceof javax.cim.UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[]) property.getValue();
            }
            else {
                try {
                	// A String[] is converted element by element; the first element that fails to
                	// parse throws out of the loop.
                	if(property.getValue() instanceof java.lang.String[]) {
                		String strValueArr[] = (String[]) property.getValue();
                		if(strValueArr != null) {
                			propertyValue = new UnsignedInteger16[strValueArr.length];
                		}
                		for(int ndx=0; ndx<propertyValue.length; ndx++) {
                			propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                		}
                	}
                	else {
                		// A single scalar string is wrapped into a one-element array, so "2"
                		// becomes [2] and the getter's array cast still works.
                		String strValue = (String) property.getValue();
                		propertyValue = new UnsignedInteger16[1];
                		propertyValue[0] = new UnsignedInteger16(strValue);	
                	}
                } catch (Throwable th) {
                    th.printStackTrace();
                    // Any array built before the failure is discarded, so callers get either a
                    // fully converted array or null, never a partly filled one.
                    propertyValue = null;   
                    //todo How to handle conversion errors?
                }   
            }
        }
        return propertyValue;
    }
    
	/**
	 * Invoke method: StartService
	 * 
	 * @return Return value
	 * @exception WBEMException
	 */
	public UnsignedInteger32 startService() throws WBEMException
    {
		// Calls StartService with no input arguments on the held instance's object path; for
		// WS-Man clients this is the path rebuilt in typeConversion.
		try
		{
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
			// The return value is cast to UnsignedInteger32. If the server returns another type,
			// the ClassCastException is caught below like any other failure.
			return ((UnsignedInteger32) obj);
		} catch (Throwable t)
		{
			// Every failure, including a WBEMException from the server, is replaced by a new
			// CIM_ERR_FAILED exception, so the original error code and cause do not reach the
			// caller.
			throw (new WBEMException(WBEMException.CIM_ERR_FAILED));
		}
    }
	/**
	 * Invoke method: StopService
	 * 
	 * @return Return value
	 * @exception WBEMException
	 */
	public UnsignedInteger32 stopService() throws WBEMException
    {
		// Works like startService but calls StopService. Its return value and all of its errors
		// are handled the same way.
		try
		{
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
			return ((UnsignedInteger32) obj);
		} catch (Throwable t)
		{
			throw (new WBEMException(WBEMException.CIM_ERR_FAILED));
		}
	 }
	/**
	 * Invoke method: RequestStateChange
	 * 
	 * @return Return value
	 * @exception WBEMException
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException
	{
		try
		{
			// Sends two input arguments, RequestedState as UINT16 and TimeoutPeriod as DATETIME. A
			// null parameter is passed on as a null argument value, not rejected.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// No output arguments are gathered; only the method's return value reaches the caller,
			// cast to UnsignedInteger32.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
			return ((UnsignedInteger32) obj);
		} catch (Throwable t)
		{
			throw (new WBEMException(WBEMException.CIM_ERR_FAILED));
		}
	}
}
