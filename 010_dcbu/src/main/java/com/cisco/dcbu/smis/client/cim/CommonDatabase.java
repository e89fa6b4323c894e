/*
 * Wraps a CIM instance of a common database and reads and writes its properties by name, each
 * accessor pairing one CPN_ constant with the CIM data type it stores. The constructor decides how
 * the instance is stored. For a client whose string form names WSManClient, typeConversion first
 * rebuilds the instance so that numeric, date-time and array properties hold CIM types instead of
 * strings, and gives it an object path keyed only by InstanceID. Instances from other clients are
 * stored as given. The getters then cast to the types the setters write, and requestStateChange
 * sends RequestStateChange through the client against the stored instance's object path.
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

	public class CommonDatabase extends CIMBase implements CIM_CommonDatabase
	{
		/**
		 * Schema version string handed back unchanged by getClassVersion.
		 */
		private static final String mClassVersion = "2.19.0";
		/**
		 * Names the single key property; typeConversion builds the object path key from the same
		 * InstanceID property.
		 */
		private static final String[] mKeys = new String[] {"InstanceID"};

		/**
		 * Property names as they appear in the CIM instance; each is used by a setter and its
		 * getter, and the converted ones also by typeConversion.
		 */
		private static final String CPN_INSTANCEID = "InstanceID";
		private static final String CPN_DATABASEVERSION = "DatabaseVersion";
		private static final String CPN_LASTBACKUP = "LastBackup";
		private static final String CPN_SIZEALLOCATED = "SizeAllocated";
		private static final String CPN_SIZEUNITS = "SizeUnits";
		private static final String CPN_ENABLEDSTATE = "EnabledState";
		private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
		private static final String CPN_REQUESTEDSTATE = "RequestedState";
		private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
		private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
		private static final String CPN_INSTALLDATE = "InstallDate";
		private static final String CPN_NAME = "Name";
		private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
		private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
		private static final String CPN_STATUS = "Status";
		private static final String CPN_HEALTHSTATE = "HealthState";
		private static final String CPN_CAPTION = "Caption";
		private static final String CPN_DESCRIPTION = "Description";
		private static final String CPN_ELEMENTNAME = "ElementName";

	/**
	 * Wraps the given instance; values from a WSMan client are converted to their CIM types first
	 */
	public CommonDatabase(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// Both objects go to the base first; either branch below then calls setCIMInstance, so the
		// stored instance ends up as either the converted copy or the original.
		super(pWBEMClient, pCIMInstance);
		// Only the client's toString text picks the path: a client whose string contains
		// WSManClient gets conversion, and any other client stores the instance unchanged.
		if(pWBEMClient.toString().contains("WSManClient"))
		{
			typeConversion(pCIMInstance);
		}
		else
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
		return mKeys;
	}

	/**
	 * Set InstanceID
	 */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
		// Every setter rejects null with IllegalArgumentException before writing, so no property
		// can be cleared through these methods; the CIM type passed alongside must match the cast
		// in the matching getter.
		if(pInstanceID == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T,pInstanceID);
	}

	public String getInstanceID()
	{
		// Getters cast the raw property value; null comes back when the property is absent or
		// holds null, and a value of another Java type fails the cast with ClassCastException.
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}
	/**
	 * Set DatabaseVersion
	 */
	public void setDatabaseVersion(String pDatabaseVersion) throws IllegalArgumentException
	{
		if(pDatabaseVersion == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DATABASEVERSION, CIMDataType.STRING_T,pDatabaseVersion);
	}

	public String getDatabaseVersion()
	{
		return (String) mCimInstance.getPropertyValue(CPN_DATABASEVERSION);
	}
	/**
	 * Set LastBackup
	 */
	public void setLastBackup(CIMDateTime pLastBackup) throws IllegalArgumentException
	{
		if(pLastBackup == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_LASTBACKUP, CIMDataType.DATETIME_T,pLastBackup);
	}

	public CIMDateTime getLastBackup()
	{
		// After WSMan conversion this holds a CIMDateTimeAbsolute, or null if the source text was
		// missing or did not parse.
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_LASTBACKUP);
	}
	/**
	 * Set SizeAllocated
	 */
	public void setSizeAllocated(UnsignedInteger32 pSizeAllocated) throws IllegalArgumentException
	{
		if(pSizeAllocated == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SIZEALLOCATED, CIMDataType.UINT32_T,pSizeAllocated);
	}

	public UnsignedInteger32 getSizeAllocated()
	{
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_SIZEALLOCATED);
	}
	/**
	 * Set SizeUnits
	 */
	public void setSizeUnits(UnsignedInteger16 pSizeUnits) throws IllegalArgumentException
	{
		if(pSizeUnits == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SIZEUNITS, CIMDataType.UINT16_T,pSizeUnits);
	}

	public UnsignedInteger16 getSizeUnits()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SIZEUNITS);
	}
	/**
	 * Set EnabledState
	 */
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
	{
		if(pEnabledState == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T,pEnabledState);
	}

	public UnsignedInteger16 getEnabledState()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}
	/**
	 * Set OtherEnabledState
	 */
	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
	{
		if(pOtherEnabledState == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T,pOtherEnabledState);
	}

	public String getOtherEnabledState()
	{
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}
	/**
	 * Set RequestedState
	 */
	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
	{
		if(pRequestedState == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,pRequestedState);
	}

	public UnsignedInteger16 getRequestedState()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}
	/**
	 * Set EnabledDefault
	 */
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
	{
		if(pEnabledDefault == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,pEnabledDefault);
	}

	public UnsignedInteger16 getEnabledDefault()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}
	/**
	 * Set TimeOfLastStateChange
	 */
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
	{
		if(pTimeOfLastStateChange == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,pTimeOfLastStateChange);
	}

	public CIMDateTime getTimeOfLastStateChange()
	{
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}
	/**
	 * Set InstallDate
	 */
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
	{
		if(pInstallDate == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T,pInstallDate);
	}

	public CIMDateTime getInstallDate()
	{
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}
	/**
	 * Set Name
	 */
	public void setName(String pName) throws IllegalArgumentException
	{
		if(pName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T,pName);
	}

	public String getName()
	{
		// Name is not among the properties typeConversion rewrites, so for a WSMan instance this
		// returns the value as the source gave it.
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}
	/**
	 * Set OperationalStatus
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
	{
		if(pOperationalStatus == null)
		{
			throw new IllegalArgumentException();
		}
		// The array is stored as given in a uint16 array property; an empty array is accepted
		// because only null is rejected.
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,pOperationalStatus);
	}

	public UnsignedInteger16[] getOperationalStatus()
	{
		// For a WSMan instance, a single string source value will have become a one-element array
		// here.
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}
	/**
	 * Set StatusDescriptions
	 */
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
	{
		if(pStatusDescriptions == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,pStatusDescriptions);
	}

	public String[] getStatusDescriptions()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}
	/**
	 * Set Status
	 */
	public void setStatus(String pStatus) throws IllegalArgumentException
	{
		if(pStatus == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T,pStatus);
	}

	public String getStatus()
	{
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}
	/**
	 * Set HealthState
	 */
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
	{
		if(pHealthState == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T,pHealthState);
	}

	public UnsignedInteger16 getHealthState()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}
	/**
	 * Set Caption
	 */
	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		if(pCaption == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T,pCaption);
	}

	public String getCaption()
	{
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}
	/**
	 * Set Description
	 */
	public void setDescription(String pDescription) throws IllegalArgumentException
	{
		if(pDescription == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T,pDescription);
	}

	public String getDescription()
	{
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}
	/**
	 * Set ElementName
	 */
	public void setElementName(String pElementName) throws IllegalArgumentException
	{
		if(pElementName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T,pElementName);
	}

	public String getElementName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}


	/**
	 * Does no work; all setup happens in the constructor.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException
	{

	}
	//////////////////////////////////////////////////////////////
	// methods
	//////////////////////////////////////////////////////////////
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException
	{
		try
		{
			// Only RequestedState and TimeoutPeriod go in as method arguments, typed as uint16 and
			// datetime.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			// The call targets the object path of the stored instance, which for a WSMan instance
			// is the rebuilt path carrying InstanceID as its only key.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);

		// The method's return value is cast straight to UnsignedInteger32; a return of another
		// type fails the cast inside the try.
		return (UnsignedInteger32)obj;
		}
		catch(Throwable t)
		{
			// Any failure, from the client call or from the cast, surfaces as a WBEMException with
			// CIM_ERR_FAILED, and the original cause is not attached to it.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}


	/**
	 * This function is used to process the WSMan client, if the property is not found then it returns NULL the caller
	 * method should handle it appropriately
	 * */
	private void typeConversion( CIMInstance pInstance)
	{
		// Each entry replaces the source property with a typed one. A helper that cannot find or
		// parse the value yields null, so the property is still present but empty.
		// DatabaseVersion, OtherEnabledState, Name, Status, Caption, Description and ElementName
		// are left out and keep their source values.
		CIMProperty<?>[] propList = {
			new CIMProperty<CIMDateTimeAbsolute>(CPN_LASTBACKUP,CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_LASTBACKUP)),
			new CIMProperty<UnsignedInteger32>(CPN_SIZEALLOCATED,CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_SIZEALLOCATED)),
			new CIMProperty<UnsignedInteger16>(CPN_SIZEUNITS,CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SIZEUNITS)),
			new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE,CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
			new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE,CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
			new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT,CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
			new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE,CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
			new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE,CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
			new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
			new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE,CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
			new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
		};

		// The typed properties are merged into a copy first, so the path step below starts from an
		// instance that already holds them.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// The key list holds only InstanceID, read as a string; if the source lacks it, the key
		// value is null.
		CIMProperty<?>[] keyProps = {new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T,getStringValue(pInstance,CPN_INSTANCEID)),};
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and XML schema name are copied from the source
		// path; only the keys are replaced.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());
		// Deriving with the new path yields an instance with both the typed properties and the
		// rebuilt path, and that is what every accessor reads from then on.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	private String getStringValue(CIMInstance pInstance, String pPropName)
	{
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			try
			{
				// A value that is not a String fails the cast, its stack trace is printed, and the
				// method returns null.
				propertyValue = (String) property.getValue();
			}
			catch(Throwable th)
			{
				th.printStackTrace();
			}
		}
		return propertyValue;
	}


	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
	{
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			// A value already typed is kept as it is. Anything else is cast to String and parsed
			// as CIM datetime text, so a non-string or malformed value prints its stack trace and
			// yields null.
			if(property.getValue() instanceof CIMDateTimeAbsolute)
			{
				propertyValue  = (CIMDateTimeAbsolute) property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String) property.getValue();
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

	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			// Text is parsed as an unsigned 32-bit number: "4096" gives 4096, while "-1", "abc" or
			// a value above 4294967295 throws inside the try and leaves null.
			if(property.getValue() instanceof UnsignedInteger32)
			{
				propertyValue = (UnsignedInteger32) property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger32(strValue);
				}
				catch(Throwable th)
				{
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			// Same as the 32-bit helper but with the range 0 to 65535, so "2" gives 2 and "70000"
			// gives null.
			if(property.getValue() instanceof UnsignedInteger16)
			{
				propertyValue = (UnsignedInteger16) property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch(Throwable th)
				{
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			// Three shapes are accepted: an UnsignedInteger16 array kept as it is, a String array
			// parsed element by element, or a single String that becomes a one-element array, so
			// "2" gives {2}.
			if(property.getValue() instanceof UnsignedInteger16[])
			{
				propertyValue = (UnsignedInteger16[]) property.getValue();
			}
			else
			{
				try
				{
					if(property.getValue() instanceof String[])
					{
						String[] strValueArr = (String[])property.getValue();
						if(strValueArr != null)
						{
							// The result has the same length as the input, so an empty String
							// array gives an empty result, not null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for(int ndx =0 ; ndx < propertyValue.length; ndx++)
							{
								// If one element fails, the loop stops and the result is null.
								// For example, {"2","x","3"} gives null.
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else
					{
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}
				catch(Throwable th)
				{
					th.printStackTrace();
					// Resetting here matters because the array may already be allocated and partly
					// filled when an element fails.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}
}
