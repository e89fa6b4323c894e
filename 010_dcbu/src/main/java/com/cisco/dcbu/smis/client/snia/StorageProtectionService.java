/*
 * Wraps one CIM storage protection service instance, giving typed getters and setters for its
 * properties and calls to its extrinsic methods through a WBEMClient. The constructor picks how
 * the instance is stored: a client whose toString contains "WSManClient" sends it through
 * typeConversion, which parses string values into their declared CIM types and rebuilds the object
 * path keys; any other client stores it as received. Getters read from the inherited mCimInstance
 * and cast the value, while setters reject null and hand the value with its CIM type to
 * setPropertyValue. Every method invocation targets the stored instance's object path, so the
 * constructor must have stored an instance with a usable path before any method is called.
 */
package com.cisco.dcbu.smis.client.snia;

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
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class StorageProtectionService extends CIMBase implements SNIA_StorageProtectionService
{
    /**
     * Returned unchanged by getClassVersion; nothing in this class reads it otherwise.
     */
    private static final String mClassVersion = "2.13";

    /**
     * Lists the four key property names in the order CreationClassName, Name,
     * SystemCreationClassName, SystemName. The constants are referenced before they are declared,
     * which compiles because they are qualified by the class name and are compile-time constants,
     * so their string values are inlined rather than read as not-yet-initialised fields.
     */
    private static final String[] mKeys = {
		StorageProtectionService.CPN_CREATIONCLASSNAME,
		StorageProtectionService.CPN_NAME,
		StorageProtectionService.CPN_SYSTEMCREATIONCLASSNAME,
		StorageProtectionService.CPN_SYSTEMNAME,
    };

	////// Property names //////
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	/**
	 * Each name is used both to read and write the property on the wrapped instance and, in
	 * typeConversion, to look up the raw value in the WS-Man response, so renaming one changes all
	 * three paths at once.
	 */
	private static final String CPN_NAME = "Name";
	private static final String CPN_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";
	private static final String CPN_PRIMARYOWNERNAME = "PrimaryOwnerName";
	private static final String CPN_STARTMODE = "StartMode";
	private static final String CPN_STARTED = "Started";
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_AVAILABLEREQUESTEDSTATES = "AvailableRequestedStates";
	private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
	private static final String CPN_ENABLEDSTATE = "EnabledState";
	private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
	private static final String CPN_REQUESTEDSTATE = "RequestedState";
	private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
	private static final String CPN_TRANSITIONINGTOSTATE = "TransitioningToState";
	private static final String CPN_COMMUNICATIONSTATUS = "CommunicationStatus";
	private static final String CPN_DETAILEDSTATUS = "DetailedStatus";
	private static final String CPN_HEALTHSTATE = "HealthState";
	private static final String CPN_INSTALLDATE = "InstallDate";
	private static final String CPN_OPERATINGSTATUS = "OperatingStatus";
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
	private static final String CPN_PRIMARYSTATUS = "PrimaryStatus";
	private static final String CPN_STATUS = "Status";
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";
	private static final String CPN_GENERATION = "Generation";
	private static final String CPN_INSTANCEID = "InstanceID";

	public StorageProtectionService(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// The branch below decides which instance is finally stored through setCIMInstance: a
		// converted copy for WS-Man clients, or the instance passed in for any other client.
		super(pWBEMClient, pCIMInstance);

		// WS-Man responses carry property values that need converting to CIM types
		if ( pWBEMClient.toString().contains("WSManClient") )
			typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);
	}

	public String getClassVersion()
	{
		return mClassVersion;
	}
	
	/**
	 * The same static array is returned on every call, so all instances share it.
	 */
	public String[] getKeyPropertyNames()
	{
		return mKeys;
	}
    
    /////////////////// Properties ////////////////////
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
	{
		// This null check opens every setter in the class, so none of them can clear a property by
		// writing null; the value and its CIM type are passed together to setPropertyValue.
		if ( null == pCreationClassName ) throw new IllegalArgumentException();
		this.setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	public String getCreationClassName()
	{
		// The property value is cast straight to String; a value of another type raises
		// ClassCastException here.
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	public void setName(String pName) throws IllegalArgumentException
	{
		if ( null == pName ) throw new IllegalArgumentException();
		this.setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	public String getName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException
	{
		if ( null == pPrimaryOwnerContact ) throw new IllegalArgumentException();
		this.setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
	}

	public String getPrimaryOwnerContact()
	{
		return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
	}

	public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException
	{
		if ( null == pPrimaryOwnerName ) throw new IllegalArgumentException();
		this.setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
	}

	public String getPrimaryOwnerName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
	}

	public void setStartMode(String pStartMode) throws IllegalArgumentException
	{
		if ( null == pStartMode ) throw new IllegalArgumentException();
		this.setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
	}

	public String getStartMode()
	{
		return (String) mCimInstance.getPropertyValue(CPN_STARTMODE);
	}

	public void setStarted(Boolean pStarted) throws IllegalArgumentException
	{
		if ( null == pStarted ) throw new IllegalArgumentException();
		this.setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
	}

	public Boolean getStarted()
	{
		// After WS-Man construction this holds either a Boolean parsed by getBooleanValue, for
		// example "True" giving TRUE, or null when the response lacked the property or held a
		// value that could not be cast to String.
		return (Boolean) mCimInstance.getPropertyValue(CPN_STARTED);
	}

	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
	{
		if ( null == pSystemCreationClassName ) throw new IllegalArgumentException();
		this.setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	public String getSystemCreationClassName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	public void setSystemName(String pSystemName) throws IllegalArgumentException
	{
		if ( null == pSystemName ) throw new IllegalArgumentException();
		this.setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	public String getSystemName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	public void setAvailableRequestedStates(UnsignedInteger16[] pAvailableRequestedStates) throws IllegalArgumentException
	{
		if ( null == pAvailableRequestedStates ) throw new IllegalArgumentException();
		// The whole array is stored as one UINT16 array property, with no check on its elements or
		// length; an empty array is accepted.
		this.setPropertyValue(CPN_AVAILABLEREQUESTEDSTATES, CIMDataType.UINT16_ARRAY_T, pAvailableRequestedStates);
	}

	public UnsignedInteger16[] getAvailableRequestedStates()
	{
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_AVAILABLEREQUESTEDSTATES);
	}

	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
	{
		if ( null == pEnabledDefault ) throw new IllegalArgumentException();

		// UINT16_T must match the declared CIM type of EnabledDefault; the same pairing of name
		// and type appears in typeConversion's property list.
		this.setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	public UnsignedInteger16 getEnabledDefault()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
	{
		if ( null == pEnabledState ) throw new IllegalArgumentException();

		this.setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	public UnsignedInteger16 getEnabledState()
	{
		// After WS-Man construction the value is either an UnsignedInteger16 or null, null when
		// the response omitted it or its string did not parse, so callers should test for null
		// before unboxing.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
	{
		if ( null == pOtherEnabledState ) throw new IllegalArgumentException();

		this.setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	public String getOtherEnabledState()
	{
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
	{
		if ( null == pRequestedState ) throw new IllegalArgumentException();

		this.setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	public UnsignedInteger16 getRequestedState()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
	{
		if ( null == pTimeOfLastStateChange ) throw new IllegalArgumentException();

		// Any CIMDateTime is accepted, absolute or interval, whereas the WS-Man conversion path
		// only ever produces CIMDateTimeAbsolute for this property.
		this.setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	public CIMDateTime getTimeOfLastStateChange()
	{
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	public void setTransitioningToState(UnsignedInteger16 pTransitioningToState) throws IllegalArgumentException
	{
		if ( null == pTransitioningToState ) throw new IllegalArgumentException();

		this.setPropertyValue(CPN_TRANSITIONINGTOSTATE, CIMDataType.UINT16_T, pTransitioningToState);
	}

	public UnsignedInteger16 getTransitioningToState()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_TRANSITIONINGTOSTATE);
	}

	public void setCommunicationStatus(UnsignedInteger16 pCommunicationStatus) throws IllegalArgumentException
	{
		if ( null == pCommunicationStatus ) throw new IllegalArgumentException();

		this.setPropertyValue(CPN_COMMUNICATIONSTATUS, CIMDataType.UINT16_T, pCommunicationStatus);
	}

	public UnsignedInteger16 getCommunicationStatus()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_COMMUNICATIONSTATUS);
	}

	public void setDetailedStatus(UnsignedInteger16 pDetailedStatus) throws IllegalArgumentException
	{
		if ( null == pDetailedStatus ) throw new IllegalArgumentException();

		this.setPropertyValue(CPN_DETAILEDSTATUS, CIMDataType.UINT16_T, pDetailedStatus);
	}

	public UnsignedInteger16 getDetailedStatus()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DETAILEDSTATUS);
	}

	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
	{
		if ( null == pHealthState ) throw new IllegalArgumentException();

		this.setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	public UnsignedInteger16 getHealthState()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
	{
		if ( null == pInstallDate ) throw new IllegalArgumentException();

		this.setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	public CIMDateTime getInstallDate()
	{
		// The declared return type is CIMDateTime; for an instance built from a WS-Man response
		// the object is a CIMDateTimeAbsolute or null.
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	public void setOperatingStatus(UnsignedInteger16 pOperatingStatus) throws IllegalArgumentException
	{
		if ( null == pOperatingStatus ) throw new IllegalArgumentException();

		this.setPropertyValue(CPN_OPERATINGSTATUS, CIMDataType.UINT16_T, pOperatingStatus);
	}

	public UnsignedInteger16 getOperatingStatus()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_OPERATINGSTATUS);
	}

	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
	{
		if ( null == pOperationalStatus ) throw new IllegalArgumentException();

		// OperationalStatus is stored as a UINT16 array, matching getUnsignedInteger16ArrValue's
		// output on the WS-Man path, where a single string becomes a one-element array.
		this.setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	public UnsignedInteger16[] getOperationalStatus()
	{
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	public void setPrimaryStatus(UnsignedInteger16 pPrimaryStatus) throws IllegalArgumentException
	{
		if ( null == pPrimaryStatus ) throw new IllegalArgumentException();

		this.setPropertyValue(CPN_PRIMARYSTATUS, CIMDataType.UINT16_T, pPrimaryStatus);
	}

	public UnsignedInteger16 getPrimaryStatus()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PRIMARYSTATUS);
	}

	public void setStatus(String pStatus) throws IllegalArgumentException
	{
		if ( null == pStatus ) throw new IllegalArgumentException();

		this.setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	public String getStatus()
	{
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
	{
		if ( null == pStatusDescriptions ) throw new IllegalArgumentException();

		// Stored as a STRING array; typeConversion also rebuilds this property, through
		// getStringArrValue, despite its string element type.
		this.setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	public String[] getStatusDescriptions()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		if ( null == pCaption ) throw new IllegalArgumentException();

		this.setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption()
	{
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setDescription(String pDescription) throws IllegalArgumentException
	{
		if ( null == pDescription ) throw new IllegalArgumentException();

		this.setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription()
	{
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setElementName(String pElementName) throws IllegalArgumentException
	{
		if ( null == pElementName ) throw new IllegalArgumentException();

		this.setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	public void setGeneration(UnsignedInteger64 pGeneration) throws IllegalArgumentException
	{
		if ( null == pGeneration ) throw new IllegalArgumentException();

		// Generation is the only UINT64 property here; values beyond the 16-bit range therefore
		// fit, unlike the UINT16 status fields.
		this.setPropertyValue(CPN_GENERATION, CIMDataType.UINT64_T, pGeneration);
	}

	public UnsignedInteger64 getGeneration()
	{
		// The cast expects an UnsignedInteger64; on the WS-Man path getUnsignedInteger64Value
		// guarantees that type or null.
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_GENERATION);
	}

	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
		if ( null == pInstanceID ) throw new IllegalArgumentException();

		this.setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID()
	{
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
	}
	
	
	////////////////////// Helper methods to fix the response from WSMAN ////////////////////////////////////////////////
	
	private void typeConversion(CIMInstance pInstance)
	{
		// Each non-string property is rebuilt with its declared CIM type. A property missing from
		// the response, or one whose value fails to convert, still gets an entry here, with a null
		// value. Scalar string properties outside the key set are not listed and keep whatever the
		// response carried.
		CIMProperty[] propList = 
				new CIMProperty[] {
					new CIMProperty(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STARTED)),
					new CIMProperty(CPN_AVAILABLEREQUESTEDSTATES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_AVAILABLEREQUESTEDSTATES)),
					new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
					new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
					new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
					new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
					new CIMProperty(CPN_TRANSITIONINGTOSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_TRANSITIONINGTOSTATE)),
					new CIMProperty(CPN_COMMUNICATIONSTATUS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_COMMUNICATIONSTATUS)),
					new CIMProperty(CPN_DETAILEDSTATUS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DETAILEDSTATUS)),
					new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
					new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
					new CIMProperty(CPN_OPERATINGSTATUS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_OPERATINGSTATUS)),
					new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
					new CIMProperty(CPN_PRIMARYSTATUS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PRIMARYSTATUS)),
					new CIMProperty(CPN_GENERATION, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_GENERATION)),
					new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
				};
		// deriveInstance keeps the properties of pInstance not named in propList and takes the
		// rebuilt ones for the names it does list, so the string properties left out stay as
		// received.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// The key values are read from pInstance, not from tempInst, because none of the four keys
		// appear in propList and both instances hold the same strings for them.
		CIMProperty[] keyProps = 
			new CIMProperty[] {
					new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
					new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)),
					new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
					new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
			};
		// The original path supplies scheme, host, port, namespace, class name and XML schema
		// name; only its key set is replaced.
		CIMObjectPath op = pInstance.getObjectPath();
		// The new path carries the four keys rebuilt from the instance's own property values, so
		// lookups by this path use the same keys that the getters return; a key missing from the
		// response becomes a key with a null value.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), 
                op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		
		// Properties are converted first and the path is attached last; the stored instance
		// therefore has both typed values and the rebuilt key path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	private String getStringValue(CIMInstance pInstance, String pPropName)
	{
		String propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if ( null != property )
		{
			// A value that is not a String fails the cast; the failure is printed and the method
			// returns null instead of throwing.
			try { propertyValue = (String)property.getValue(); } 
			catch (Throwable th) { th.printStackTrace(); }
		}
		return propertyValue;
	}

	/**
	 * A Boolean passes through unchanged. A String is parsed with Boolean(String), where only
	 * "true" in any case gives true: "TRUE" gives true, while "yes" or "1" give false. A property
	 * that is present but holds null gives null, and any other value type fails the cast and yields
	 * null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
	{
		Boolean propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if ( null != property )
		{
			if ( property.getValue() instanceof Boolean )
				propertyValue = (Boolean)property.getValue();
			else
			{
				try 
				{ 
					String strValue = (String)property.getValue();
					propertyValue = (null == strValue) ? null : new Boolean(strValue); 
				} 
				catch (Throwable th) { th.printStackTrace(); }
			}
		}
		return propertyValue;
	}

	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) 
	{
		// Stays null unless one of the branches below completes, so a missing property and a
		// failed parse look the same to the caller.
		UnsignedInteger16[] propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if ( null != property )
		{
			// A value already typed as an UnsignedInteger16 array is passed through without
			// copying or checking.
			if ( property.getValue() instanceof UnsignedInteger16[] )
				propertyValue = 
						(UnsignedInteger16[])property.getValue();
			else
			{
				try 
				{
					// WS-Man may deliver a multi-valued property as a String array or a
					// single-valued one as a plain String; this branch handles the array form, for
					// example {"2", "3"} giving [2, 3].
					if ( property.getValue() instanceof String[] )
					{
						String[] strValueArr = (String[])property.getValue();
						if ( null != strValueArr )
						{
							// The array is allocated before its elements are parsed, which is why
							// the catch resets the result to null: with {"2", "x"} the first
							// element parses, the second throws, and the caller gets null instead
							// of a half-filled array.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for ( int ndx = 0; ndx < propertyValue.length; ndx++ )
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
						}
					}
					else
					{
						// A lone string becomes a one-element array, so "5" gives [5]; a value
						// that is neither a String nor a String array fails this cast and yields
						// null.
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} 
				catch (Throwable th) { th.printStackTrace(); propertyValue = null; }
			}
		}
		return propertyValue;
	}

    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
    	UnsignedInteger16 propertyValue = null;
    	CIMProperty property = pInstance.getProperty(pPropName);
    	if ( null != property )
    	{
    		// An UnsignedInteger16 already in the response is returned as is; anything else is
    		// treated as its string form.
    		if ( property.getValue() instanceof UnsignedInteger16 )
    			propertyValue = (UnsignedInteger16)property.getValue();
    		else
    		{
    			try 
    			{
    				String strValue = (String)property.getValue();
    				// The string is parsed into the range 0 to 65535, so "70000" or "-1" make the
    				// constructor throw, the stack trace is printed and null is returned.
    				propertyValue = new UnsignedInteger16(strValue);
    			} 
    			catch (Throwable th) { th.printStackTrace(); }
    		}
    	}
    	return propertyValue;
    }

    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
    {
    	CIMDateTimeAbsolute propertyValue = null;
    	CIMProperty property = pInstance.getProperty(pPropName);
    	if ( null != property )
    	{
    		// A value that is already an absolute datetime is passed through; an interval value is
    		// not an instance of this type and goes to the string branch.
    		if ( property.getValue() instanceof CIMDateTimeAbsolute )
    			propertyValue = (CIMDateTimeAbsolute)property.getValue();
    		else
    		{
    			try 
    			{
    				String strValue = (String)property.getValue();
    				// The string must be in the form the CIMDateTimeAbsolute constructor accepts;
    				// any string it rejects is caught, printed and turned into a null result.
    				propertyValue = new CIMDateTimeAbsolute(strValue);
    			} 
    			catch (Throwable th) { th.printStackTrace(); }
    		}
    	}
    	return propertyValue;
    }

    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
    {
    	UnsignedInteger64 propertyValue = null;
    	CIMProperty property = pInstance.getProperty(pPropName);
    	if ( null != property )
    	{
    		// Same pattern as the 16-bit helper: an already typed UnsignedInteger64 passes
    		// through, anything else is read as a string.
    		if ( property.getValue() instanceof UnsignedInteger64 )
    			propertyValue = (UnsignedInteger64)property.getValue();
    		else
    		{
    			try 
    			{
    				String strValue = (String)property.getValue();
    				// Parsing covers 0 up to 2^64 - 1, so values too large for a Java long, such
    				// as "18446744073709551615", still convert; negative or non-numeric strings
    				// give null.
    				propertyValue = new UnsignedInteger64(strValue);
    			} 
    			catch (Throwable th) { th.printStackTrace(); }
    		}
    	}
    	return propertyValue;
    }

    ////////////////// Methods /////////////////////////////////
    public UnsignedInteger32 protect(
            CIMObjectPath pJob,
            CIMObjectPath pElement,
            UnsignedInteger16 pElementType,
            UnsignedInteger16 pAccess,
            UnsignedInteger16[] pInquiryProtection,
            Boolean pDenyAsCopyTarget,
            Boolean pLUNMappingConfigure,
            UnsignedInteger16 pProtectionExpirationType,
            CIMDateTime pProtectionTime
            )
    		throws WBEMException
    {
        // The method name sent to the agent is the string "Protect", and it is invoked on the
        // stored instance's object path, which on the WS-Man path is the rebuilt key path from
        // typeConversion.
        CIMArgument[] inParams;
        CIMArgument[] outParams;
        UnsignedInteger32 retVal = null;
        Object obj = null;
        
    	// Everything inside this try, including the client call and the cast, is funnelled into
    	// the single catch below.
    	try
        {
    		inParams = null;
    		outParams = null;
    		
    		// Make a call to the Agent here
    		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Protect", inParams, outParams);
    		// The agent's return value is cast to UnsignedInteger32; a null result passes through
    		// as null, while any other type throws ClassCastException and is turned into
    		// CIM_ERR_FAILED.
    		retVal = (UnsignedInteger32) obj;

        }
        catch ( Throwable t )
        {
            // Any Throwable ends here as a new WBEMException with CIM_ERR_FAILED, so callers see
            // only that code and cannot tell a transport failure, an agent error or a bad return
            // type apart.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);            
        }
        return retVal;
    }
   
    public UnsignedInteger32 changeAffectedElementsAssignedSequence(
            CIMObjectPath[] pManagedElements, 
            UnsignedInteger16[] pAssignedSequence,
            CIMObjectPath pJob)
    		throws WBEMException
    {
        // The target is the stored instance's object path, and the agent method name is
        // "ChangeAffectedElementsAssignedSequence".
        CIMArgument[] inParams;
        CIMArgument[] outParams;
        UnsignedInteger32 retVal = null;
        Object obj = null;
        
    	try
        {
    		inParams = null;
    		outParams = null;
    		
    		// Make a call to the Agent here
    		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ChangeAffectedElementsAssignedSequence", inParams, outParams);
    		// A return value that is not an UnsignedInteger32 fails this cast and reaches callers
    		// only as CIM_ERR_FAILED.
    		retVal = (UnsignedInteger32) obj;

        }
        catch ( Throwable t )
        {
            // As in the other invokers, the original exception is replaced by a fresh
            // WBEMException with only the CIM_ERR_FAILED code.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);            
        }
        return retVal;
    }
    
    public UnsignedInteger32 startService()
    		throws WBEMException
    {
        // Invokes "StartService" on the stored instance's path; any failure reaches callers as
        // CIM_ERR_FAILED.
        CIMArgument[] inParams;
        CIMArgument[] outParams;
        UnsignedInteger32 retVal = null;
        Object obj = null;
        
    	try
        {
    		inParams = null;
    		outParams = null;
    		
    		// Make a call to the Agent here
    		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
    		// The return code is cast to UnsignedInteger32; null from the client is returned to
    		// the caller unchanged.
    		retVal = (UnsignedInteger32) obj;

        }
        catch ( Throwable t )
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);            
        }
        return retVal;
    }
   
    public UnsignedInteger32 stopService() 
    		throws WBEMException
    {
        // Invokes "StopService" on the stored instance's path, following the same call, cast and
        // error pattern as startService.
        CIMArgument[] inParams;
        CIMArgument[] outParams;
        UnsignedInteger32 retVal = null;
        Object obj = null;
        
    	try
        {
    		inParams = null;
    		outParams = null;
    		
    		// Make a call to the Agent here
    		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
    		// A return value that is not an UnsignedInteger32 throws here and is reported by the
    		// catch below as CIM_ERR_FAILED.
    		retVal = (UnsignedInteger32) obj;

        }
        catch ( Throwable t )
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);            
        }
        return retVal;
    }
   
    public UnsignedInteger32 requestStateChange(
            UnsignedInteger16 pRequestedState, 
            CIMObjectPath pJob,
            CIMDateTime pTimeoutPeriod)
    		throws WBEMException
    {
        // The call goes to "RequestStateChange" on the stored instance's object path.
        CIMArgument[] inParams;
        CIMArgument[] outParams;
        UnsignedInteger32 retVal = null;
        Object obj = null;
        
    	try
        {
    		// Two arguments are built in order, RequestedState typed UINT16 and TimeoutPeriod
    		// typed DATETIME, each taking the caller's value as given.
    		inParams = new CIMArgument[] {
    		    new CIMArgument("RequestedState", CIMDataType.UINT16_T, pRequestedState),
    		    new CIMArgument("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
    		};
    		outParams = null;
    		
    		// Make a call to the Agent here
    		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
    		// As in the other invokers, a non-null return value must be an UnsignedInteger32 or
    		// the cast throws and is caught below.
    		retVal = (UnsignedInteger32) obj;

        }
        catch ( Throwable t )
        {
            // Errors from building the arguments, the client call or the cast all become the same
            // CIM_ERR_FAILED exception.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);            
        }
        return retVal;
    }
   

}
