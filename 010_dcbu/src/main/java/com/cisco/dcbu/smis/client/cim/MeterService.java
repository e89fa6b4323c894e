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
 * Wraps one meter service CIM instance. Keys are SystemCreationClassName, SystemName,
 * CreationClassName and Name, in the order listed in mKeys.
 */
public class MeterService extends CIMBase implements CIM_MeterService {
	//	Class version
	private static final String mClassVersion = "2.7.0";

	//	Get class keys - primary keys
	private static final String[] mKeys = new String[] { "SystemCreationClassName", "SystemName",
			"CreationClassName", "Name" };

	/** property or parameter name: 'MeterType' */
	private static final String CPN_METERTYPE = "MeterType";
	/** property or parameter name: 'OtherMeterType' */
	private static final String CPN_OTHERMETERTYPE = "OtherMeterType";
	/** property or parameter name: 'ConformanceLevels' */
	private static final String CPN_CONFORMANCELEVELS = "ConformanceLevels";
	/** property or parameter name: 'Enabled' */
	private static final String CPN_ENABLED = "Enabled";
	/** property or parameter name: 'SystemCreationClassName' */
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	/** property or parameter name: 'SystemName' */
	private static final String CPN_SYSTEMNAME = "SystemName";
	/** property or parameter name: 'CreationClassName' */
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	/** property or parameter name: 'Name' */
	private static final String CPN_NAME = "Name";
	/** property or parameter name: 'PrimaryOwnerName' */
	private static final String CPN_PRIMARYOWNERNAME = "PrimaryOwnerName";
	/** property or parameter name: 'PrimaryOwnerContact' */
	private static final String CPN_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";
	/** property or parameter name: 'StartMode' */
	private static final String CPN_STARTMODE = "StartMode";
	/** property or parameter name: 'Started' */
	private static final String CPN_STARTED = "Started";
	/** property or parameter name: 'EnabledState' */
	private static final String CPN_ENABLEDSTATE = "EnabledState";
	/** property or parameter name: 'OtherEnabledState' */
	private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
	/** property or parameter name: 'RequestedState' */
	private static final String CPN_REQUESTEDSTATE = "RequestedState";
	/** property or parameter name: 'EnabledDefault' */
	private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
	/** property or parameter name: 'TimeOfLastStateChange' */
	private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
	/** property or parameter name: 'InstallDate' */
	private static final String CPN_INSTALLDATE = "InstallDate";
	/** property or parameter name: 'OperationalStatus' */
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
	/** property or parameter name: 'StatusDescriptions' */
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	/** property or parameter name: 'Status' */
	private static final String CPN_STATUS = "Status";
	/** property or parameter name: 'HealthState' */
	private static final String CPN_HEALTHSTATE = "HealthState";
	/** property or parameter name: 'InstanceID' */
	private static final String CPN_INSTANCEID = "InstanceID";
	/** property or parameter name: 'Caption' */
	private static final String CPN_CAPTION = "Caption";
	/** property or parameter name: 'Description' */
	private static final String CPN_DESCRIPTION = "Description";
	/** property or parameter name: 'ElementName' */
	private static final String CPN_ELEMENTNAME = "ElementName";

	//	Constructor
	public MeterService(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

		//If we are using WSMAN Client, we need to preparse (typecaste) the instance, otherwise setCIMInstance() would fail enum cast
		if(pWBEMClient.toString().contains("WSManClient")) {
			// typeConversion calls setCIMInstance itself, so exactly one branch sets the instance.
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}

	}

	//	Get class version
	public String getClassVersion() {return mClassVersion;}

	//	Get key properties - primary keys
	public String[] getKeyPropertyNames() {return mKeys;}

	/** Sets the property MeterType */
	public void setMeterType(UnsignedInteger16 pMeterType) throws IllegalArgumentException {
		// Setters reject null with IllegalArgumentException, so none of these properties can be
		// cleared through this class.
		if (pMeterType ==null) {
			throw new IllegalArgumentException();}
		setPropertyValue(CPN_METERTYPE, CIMDataType.UINT16_T, pMeterType);
	}
	/** This method returns meter type */
	public UnsignedInteger16 getMeterType() {
		// The cast needs an UnsignedInteger16 value. With the WSMan client this holds only because
		// typeConversion rebuilt this property in the constructor.
		return(UnsignedInteger16)mCimInstance.getPropertyValue(CPN_METERTYPE);    }
	/** Sets the property OtherMeterType */
	public void setOtherMeterType(String pOtherMeterType) throws IllegalArgumentException {
		if (pOtherMeterType ==null) {
			throw new IllegalArgumentException();}
		setPropertyValue(CPN_OTHERMETERTYPE, CIMDataType.STRING_T, pOtherMeterType);
	}
	/** This method returns a custom meter type */
	public String getOtherMeterType() {
		// Under the WSMan path this string property is never converted, so it holds whatever value
		// the incoming instance carried.
		return(String)mCimInstance.getPropertyValue(CPN_OTHERMETERTYPE);    }
	/** Sets the property ConformanceLevels */
	public void setConformanceLevels(UnsignedInteger16 pConformanceLevels) throws IllegalArgumentException {
		if (pConformanceLevels ==null) {
			throw new IllegalArgumentException();}
		setPropertyValue(CPN_CONFORMANCELEVELS, CIMDataType.UINT16_T, pConformanceLevels);
	}
	/** This method returns the conformance levels */
	public UnsignedInteger16 getConformanceLevels() {
		return(UnsignedInteger16)mCimInstance.getPropertyValue(CPN_CONFORMANCELEVELS);    }
	/** Sets the property Enabled */
	public void setEnabled(Boolean pEnabled) throws IllegalArgumentException {
		if (pEnabled ==null) {
			throw new IllegalArgumentException();}
		setPropertyValue(CPN_ENABLED, CIMDataType.BOOLEAN_T, pEnabled);
	}
	/** If true, the Meter Service is enabled */
	public Boolean getEnabled() {
		return(Boolean)mCimInstance.getPropertyValue(CPN_ENABLED);    }
	/**
	 *  The scoping System's CreationClassName 
	 */
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
		if (pSystemCreationClassName ==null) {
			throw new IllegalArgumentException();}
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	/**
	 * @return The scoping System's CreationClassName 
	 */
	public String getSystemCreationClassName() {
		return(String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);    }
	/** The scoping System's Name  */
	public void setSystemName(String pSystemName) throws IllegalArgumentException {
		if (pSystemName ==null) {
			throw new IllegalArgumentException();}
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}
	/** The scoping System's Name  */
	public String getSystemName() {
		return(String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);    }
	/** The CreationClassName of this service */
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
		if (pCreationClassName ==null) {
			throw new IllegalArgumentException();}
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}
	/**
	 * @return  the CreationClassName of this service 
	 */
	public String getCreationClassName() {
		return(String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);    }
	/** A unique identifier for the service */
	public void setName(String pName) throws IllegalArgumentException {
		if (pName ==null) {
			throw new IllegalArgumentException();}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	/**
	 * @return A unique identifier for the service 
	 */
	public String getName() {
		return(String)mCimInstance.getPropertyValue(CPN_NAME);    }
	/** Owner of the Meter service instance */
	public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException {
		if (pPrimaryOwnerName ==null) {
			throw new IllegalArgumentException();}
		setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
	}
	/**
	 * @return  Owner of the Meter service instance 
	 */
	public String getPrimaryOwnerName() {
		return(String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);    }
	/** Contact information for the PrimaryOwnerName */
	public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException {
		if (pPrimaryOwnerContact ==null) {
			throw new IllegalArgumentException();}
		setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
	}
	/** Contact information for the PrimaryOwnerName */
	public String getPrimaryOwnerContact() {
		return(String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);    }
	/** Sets the property StartMode */
	public void setStartMode(String pStartMode) throws IllegalArgumentException {
		if (pStartMode ==null) {
			throw new IllegalArgumentException();}
		setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
	}
	/**
	 * @return  the StartMode property 
	 */
	public String getStartMode() {
		return(String)mCimInstance.getPropertyValue(CPN_STARTMODE);    }
	/** Sets the property Started */
	public void setStarted(Boolean pStarted) throws IllegalArgumentException {
		if (pStarted ==null) {
			throw new IllegalArgumentException();}
		setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
	}
	/**
	 * @return  the Started property 
	 */
	public Boolean getStarted() {
		return(Boolean)mCimInstance.getPropertyValue(CPN_STARTED);    }
	/**
	 *  Sets the effective EnabledState 
	 */
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
		if (pEnabledState ==null) {
			throw new IllegalArgumentException();}
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}


	/** 
	 *  @return the effective EnabledState 
	 */
	public UnsignedInteger16 getEnabledState() {
		return(UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);    }
	/**
	 *   Sets the property OtherEnabledState 
	 */
	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
		if (pOtherEnabledState ==null) {
			throw new IllegalArgumentException();}
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	/**
	 * @return  the OtherEnabledState property 
	 */
	public String getOtherEnabledState() {
		return(String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);    }
	/**
	 *  Sets the property RequestedState 
	 */
	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
		if (pRequestedState ==null) {
			throw new IllegalArgumentException();}
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	/**
	 * @return  the RequestedState property 
	 */
	public UnsignedInteger16 getRequestedState() {
		return(UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);    }
	/**
	 * Sets the property EnabledDefault 
	 */
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
		if (pEnabledDefault ==null) {
			throw new IllegalArgumentException();}
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	/**
	 * @return the EnabledDefault property 
	 */
	public UnsignedInteger16 getEnabledDefault() {
		return(UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);    }
	/**
	 *  Sets the property TimeOfLastStateChange 
	 */
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
		if (pTimeOfLastStateChange ==null) {
			throw new IllegalArgumentException();}
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	/**
	 * @return  the TimeOfLastStateChange property 
	 */
	public CIMDateTime getTimeOfLastStateChange() {
		return(CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);    }
	/**
	 *  Sets the property InstallDate 
	 */
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
		if (pInstallDate ==null) {
			throw new IllegalArgumentException();}
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	/**
	 * @return  the InstallDate property 
	 */
	public CIMDateTime getInstallDate() {
		return(CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);    }
	/**
	 * Sets the property OperationalStatus 
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
		if (pOperationalStatus ==null) {
			throw new IllegalArgumentException();}
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	/**
	 * @return the OperationalStatus property 
	 */
	public UnsignedInteger16[] getOperationalStatus() {
		return(UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);    }
	/**
	 * Sets the property StatusDescriptions 
	 */
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
		if (pStatusDescriptions ==null) {
			throw new IllegalArgumentException();}
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	/**
	 * @return the StatusDescriptions property 
	 */
	public String[] getStatusDescriptions() {
		return(String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);    }
	/** 
	 * Sets the property Status 
	 */
	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (pStatus ==null) {
			throw new IllegalArgumentException();}
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	/**
	 * @return the Status property 
	 */
	public String getStatus() {
		return(String)mCimInstance.getPropertyValue(CPN_STATUS);    }
	/**
	 *  Sets the property HealthState 
	 */
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
		if (pHealthState ==null) {
			throw new IllegalArgumentException();}
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	/**
	 * @return  the HealthState property 
	 */
	public UnsignedInteger16 getHealthState() {
		return(UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);    }
	/**
	 * Sets the property InstanceID 
	 */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID ==null) {
			throw new IllegalArgumentException();}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/** @return the InstanceID property 
	 */
	public String getInstanceID() {
		return(String)mCimInstance.getPropertyValue(CPN_INSTANCEID);    }
	/**
	 * Sets the property Caption 
	 */
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption ==null) {
			throw new IllegalArgumentException();}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/** 
	 * @return the Caption property 
	 */
	public String getCaption() {
		return(String)mCimInstance.getPropertyValue(CPN_CAPTION);    }
	/**
	 * Sets the property Description 
	 */
	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription ==null) {
			throw new IllegalArgumentException();}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/**
	 * @return the Description property 
	 */
	public String getDescription() {
		return(String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);    }
	/**
	 * Sets the property ElementName 
	 */
	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName ==null) {
			throw new IllegalArgumentException();}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/**
	 * @return the ElementName property 
	 */
	public String getElementName() {
		return(String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);    }

	// Derived classes need to override this method
	public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

	/**
	 * When we use <code>WSManClient</code>, the values of properties (of EnumTypes) in the CIMInstance are of type String.
	 * This would cause an exception when setCIMInstance() would be called, hence we need to parse them and use explicit  
	 * type casting while creating an instance of this object, in which the type will be explicitly set.
	 * @param pInstance CIMInstance
	 */
	private void typeConversion (CIMInstance pInstance) {
		// Only these eleven non-string properties and StatusDescriptions are converted; string
		// properties such as OtherMeterType keep the values they arrived with. The array size must
		// match the entries filled below, since an unfilled slot would pass a null element to
		// deriveInstance.
		CIMProperty<?> [] propList = new CIMProperty<?>[12];

		//	MeterType - UnsignedInteger16 
		propList[0] = new CIMProperty(CPN_METERTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_METERTYPE));

		//	ConformanceLevels - UnsignedInteger16 
		propList[1] = new CIMProperty(CPN_CONFORMANCELEVELS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_CONFORMANCELEVELS));

		//	Enabled - Boolean 
		propList[2] = new CIMProperty(CPN_ENABLED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ENABLED));

		//	Started - Boolean 
		propList[3] = new CIMProperty(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STARTED));

		//	EnabledState - UnsignedInteger16 
		propList[4] = new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE));

		//	RequestedState - UnsignedInteger16 
		propList[5] = new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE));

		//	EnabledDefault - UnsignedInteger16 
		propList[6] = new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT));

		//	TimeOfLastStateChange - CIMDateTimeAbsolute 
		propList[7] = new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, 
				getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE));			

		//	InstallDate - CIMDateTimeAbsolute 
		propList[8] = new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, 
				getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE));	

		//	OperationalStatus - UnsignedInteger16 array
		propList[9] = new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, 
				getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS));

		//	HealthState - UnsignedInteger16 
		propList[10] = new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE));

		//	StatusDescriptions - String array
		propList[11] = new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS));

		// Properties that are missing or cannot be parsed reach the derived instance with a null
		// value rather than stopping construction.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// The key values are rebuilt in the same order as mKeys. A key that is absent or not a
		// string becomes null in the new object path.
		CIMProperty<?> [] keyProps = new CIMProperty<?>[4];
		//SystemCreationClassName - String
		keyProps[0] = new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, 
				getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME));
		
		//SystemName - String
		keyProps[1] = new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, 
				getStringValue(pInstance, CPN_SYSTEMNAME));

		//CreationClassName  - String
		keyProps[2] = new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, 
				getStringValue(pInstance, CPN_CREATIONCLASSNAME));

		//Name  - String
		keyProps[3] = new CIMProperty(CPN_NAME, CIMDataType.STRING_T, 
				getStringValue(pInstance, CPN_NAME));
		
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and schema are copied from the incoming path,
		// and only the key properties are replaced.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),
				op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[]) keyProps, op.getXmlSchemaName());
		// This is the only place the instance is stored on the WSMan path, so the getters below
		// see the converted types, not the strings from the wire.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}	

	/**
	 * Method for type cast to UInt16
	 * @param pInstance
	 * @param pPropName
	 * @return
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {
			// If the value is neither an UnsignedInteger16 nor a String, the String cast throws
			// and the method returns null. A string outside 0..65535 or one that is not a number,
			// such as "70000" or "abc", also returns null. Every failure prints a stack trace
			// instead of throwing.
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16)property.getValue();
			}
			else {
				try {
					String strValue = (String)property.getValue();				
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();

				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Method for type cast to Boolean
	 * @param pInstance
	 * @param pPropName
	 * @return
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {
			// A value that is neither a Boolean nor a String fails the cast and yields null.
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean)property.getValue();
			}
			else {
				try {
					String strValue = (String)property.getValue();				
					// Boolean(String) yields true only for "true" in any letter case and false for
					// anything else, so "TRUE" gives true, while "yes" and "1" give false. A null
					// value gives null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();

				}
			}
		}
		return propertyValue;
	}
	/**
	 * Method to type cast to String
	 * @param pInstance
	 * @param pPropName
	 * @return
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {
			try {
				// A non-string value fails this cast, and the caller receives null, which then
				// becomes a null key value.
				propertyValue = (String)property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}
	/**
	 * Method for type cast to CIMDateTimeAbsolute
	 * @param pInstance
	 * @param pPropName
	 * @return
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {
			// The string must be in CIM datetime format, or the method returns null. A
			// CIMDateTimeInterval value is not a String either, so an interval stored under these
			// properties also comes back as null.
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			}
			else {
				try {
					String strValue = (String)property.getValue();  
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable th) {
					th.printStackTrace();

				}
			}
		}
		return propertyValue;
	}

	/**
	 * Method for type cast to UInt16[]
	 * @param pInstance
	 * @param pPropName
	 * @return
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[])property.getValue();
			}
			else {
				try {
					if(property.getValue() instanceof String[]) {
						String[] strValueArr = (String[])property.getValue();
						if (strValueArr !=null) {
							// If one element fails to parse, the result is null; for example
							// {"2", "x", "3"} gives null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx=0; ndx<propertyValue.length; ndx++ ) {
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					} else {
						// Any value that is neither an UnsignedInteger16[] nor a String[] is
						// treated as one string and wrapped in a one-element array, so "2" gives
						// {2}; a value of another type fails the cast and yields null.
						String strValue = (String)property.getValue();				
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable th) {
					th.printStackTrace();
					propertyValue = null;

				}
			}
		}
		return propertyValue;
	}

	// METHODS
	public UnsignedInteger32 startService () throws WBEMException {
		try {
			CIMArgument<?> [] inParams = null;
			CIMArgument<?> [] outParams = null; 

			Object obj = null;
			// No input or output arguments are sent, and the return value is cast directly to
			// UnsignedInteger32.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"StartService",inParams ,outParams );
			return (UnsignedInteger32)obj;
		} catch (Throwable t) {
			// Any failure, including a return value of another type, reaches callers only as
			// CIM_ERR_FAILED. The underlying error is not passed on.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	public UnsignedInteger32 stopService () throws WBEMException {
		try {
			CIMArgument<?> [] inParams = null;
			CIMArgument<?> [] outParams = null; 

			Object obj = null;
			// Same call shape and error mapping as startService.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"StopService",inParams ,outParams );
			return (UnsignedInteger32)obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}


	public UnsignedInteger32 requestStateChange (UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException  {
		try {
			CIMArgument<?> [] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?> [] outParams = null; 

			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"RequestStateChange",inParams ,outParams );
			return (UnsignedInteger32)obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

}
