/*
 * Wraps a CIM instance and exposes each of its named properties through a typed getter and setter
 * pair. Setters refuse null and pass the name, the CIM data type and the value to the inherited
 * setPropertyValue. Getters read the inherited mCimInstance and cast the stored value. The
 * constructor checks the client's string form: for a client whose name contains WSManClient,
 * typeConversion first rebuilds the instance so that string-valued properties and keys carry the
 * types the getters cast to; otherwise the instance is stored unchanged. The private converters
 * each return null when a property is absent or cannot be converted, and print the stack trace on
 * failure.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class IPSOFilterEntry extends CIMBase implements CIM_IPSOFilterEntry
{
	// CIM Version Number
	private static final String mClassVersion = "2.8.0";

	// Key Property list
	private static final String mKeys[] =
	{
		"SystemCreationClassName",
		"SystemName",
		"CreationClassName",
		"Name"
	};

	// CIM Property Names
	private static final String CPN_MATCHCONDITIONTYPE 	    	= "MatchConditionType";
	private static final String CPN_CLASSIFICATIONLEVEL 		= "ClassificationLevel";
	private static final String CPN_OTHERCLASSIFICATIONLEVEL 	= "OtherClassificationLevel";
	private static final String CPN_PROTECTIONAUTHORITIES 		= "ProtectionAuthorities";
	private static final String CPN_OTHERPROTECTIONAUTHORITIES	= "OtherProtectionAuthorities";
	/**
	 * These four constants name the key properties; typeConversion places their values in the
	 * object path rather than in the property list.
	 */
	private static final String CPN_SYSTEMCREATIONCLASSNAME 	= "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME 					= "SystemName";
	private static final String CPN_CREATIONCLASSNAME 			= "CreationClassName";
	private static final String CPN_NAME						= "Name";
	private static final String CPN_ISNEGATED					= "IsNegated";
	private static final String CPN_INSTALLDATE					= "InstallDate";
	private static final String CPN_OPERATIONALSTATUS			= "OperationalStatus";
	private static final String CPN_STATUSDESCRIPTIONS			= "StatusDescriptions";
	private static final String CPN_STATUS						= "Status";
	private static final String CPN_HEALTHSTATE 				= "HealthState";
	private static final String CPN_INSTANCEID 					= "InstanceID";
	private static final String CPN_CAPTION						= "Caption";
	private static final String CPN_DESCRIPTION					= "Description";
	private static final String CPN_ELEMENTNAME					= "ElementName";

	/**
	 * The superclass receives the raw instance first, and both branches below then store an
	 * instance again through setCIMInstance, so the stored instance is the converted one when
	 * conversion runs.
	 */
	public IPSOFilterEntry(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		// The choice rests only on the text of the client's toString, so a client class whose
		// string form lacks this substring skips conversion and keeps string-typed values.
		if(pWBEMClient.toString().contains("WSManClient"))
		{
			// Conversion stores its own result through setCIMInstance, so this branch needs no
			// separate store.
			typeConversion(pCIMInstance);
		}
		else
		{
			setCIMInstance(pCIMInstance);
		}
	}

	/*
	 * Class information methods
	 */
	public String getClassVersion()
	{
		return mClassVersion;
	}

	public String[] getKeyPropertyNames()
	{
		// Returns the static array itself rather than a copy, so the same four names are shared by
		// every instance.
		return mKeys;
	}

	// MatchConditionType
	public void setMatchConditionType(UnsignedInteger16 pMatchConditionType) throws IllegalArgumentException
	{
		// Every setter follows this pattern: a null argument throws IllegalArgumentException
		// before anything is stored, so no property can be cleared through these setters.
		if (pMatchConditionType == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_MATCHCONDITIONTYPE, CIMDataType.UINT16_T, pMatchConditionType);
	}

	public UnsignedInteger16 getMatchConditionType()
	{
		// The cast throws ClassCastException if the stored value is not an UnsignedInteger16, for
		// instance a string left in place when typeConversion did not run.
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_MATCHCONDITIONTYPE);
	}

	// ClassificationLevel
	public void setClassificationLevel(UnsignedInteger16 pClassificationLevel) throws IllegalArgumentException
	{
		if (pClassificationLevel == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CLASSIFICATIONLEVEL, CIMDataType.UINT16_T, pClassificationLevel);
	}

	public UnsignedInteger16 getClassificationLevel()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_CLASSIFICATIONLEVEL);
	}

	// OtherClassificationLevel
	public void setOtherClassificationLevel(String pOtherClassificationLevel) throws IllegalArgumentException
	{
		if (pOtherClassificationLevel == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERCLASSIFICATIONLEVEL, CIMDataType.STRING_T, pOtherClassificationLevel);
	}

	public String getOtherClassificationLevel()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERCLASSIFICATIONLEVEL);
	}

	// ProtectionAuthorities
	public void setProtectionAuthorities(UnsignedInteger16[] pProtectionAuthorities) throws IllegalArgumentException
	{
		if (pProtectionAuthorities == null)
			throw new IllegalArgumentException();
		// Array properties use the matching array data type; an empty array passes the null check
		// and is stored as given.
		setPropertyValue(CPN_PROTECTIONAUTHORITIES, CIMDataType.UINT16_ARRAY_T, pProtectionAuthorities);
	}

	public UnsignedInteger16[] getProtectionAuthorities()
	{
		// After typeConversion this value is an UnsignedInteger16 array or null, since a failed
		// element conversion yields null rather than a partial array.
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_PROTECTIONAUTHORITIES);
	}

	// OtherProtectionAuthorities
	public void setOtherProtectionAuthorities(String[] pOtherProtectionAuthorities) throws IllegalArgumentException
	{
		if (pOtherProtectionAuthorities == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERPROTECTIONAUTHORITIES, CIMDataType.STRING_ARRAY_T, pOtherProtectionAuthorities);
	}

	public String[] getOtherProtectionAuthorities()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_OTHERPROTECTIONAUTHORITIES);
	}

	// SystemCreationClassName
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
	{
		if (pSystemCreationClassName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	public String getSystemCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	// SystemName
	public void setSystemName(String pSystemName) throws IllegalArgumentException
	{
		if (pSystemName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	public String getSystemName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	// CreationClassName
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
	{
		if (pCreationClassName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	public String getCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	// Name
	public void setName(String pName) throws IllegalArgumentException
	{
		if (pName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	public String getName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}

	// IsNegated
	public void setIsNegated(Boolean pIsNegated) throws IllegalArgumentException
	{
		if (pIsNegated == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ISNEGATED, CIMDataType.BOOLEAN_T, pIsNegated);
	}

	public Boolean getIsNegated()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_ISNEGATED);
	}

	// InstallDate
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
	{
		if (pInstallDate == null)
			throw new IllegalArgumentException();
		// Any CIMDateTime is accepted here, while typeConversion only ever produces the
		// CIMDateTimeAbsolute subtype.
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	public CIMDateTime getInstallDate()
	{
		// The CIMDateTimeAbsolute built by typeConversion passes this cast because it implements
		// CIMDateTime.
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	// OperationalStatus
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
	{
		if (pOperationalStatus == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	public UnsignedInteger16[] getOperationalStatus()
	{
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	// StatusDescriptions
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
	{
		if (pStatusDescriptions == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	public String[] getStatusDescriptions()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	// Status
	public void setStatus(String pStatus) throws IllegalArgumentException
	{
		if (pStatus == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	public String getStatus()
	{
		return (String)mCimInstance.getPropertyValue(CPN_STATUS);
	}

	// HealthState
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
	{
		if (pHealthState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	public UnsignedInteger16 getHealthState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	// InstanceID
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
		if (pInstanceID == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID()
	{
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	// Caption
	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		if (pCaption == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	// Description
	public void setDescription(String pDescription) throws IllegalArgumentException
	{
		if (pDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	// ElementName
	public void setElementName(String pElementName) throws IllegalArgumentException
	{
		if (pElementName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * Empty: it neither stores the handle nor throws.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }

	/**
	 * Runs in two steps. Non-key properties are converted and merged through deriveInstance, then
	 * the key values are rebuilt as string key properties in a new object path that is attached to
	 * that result. Properties not listed here, such as Caption or ElementName, are not converted.
	 */
	private void typeConversion(CIMInstance pInstance)
	{
		// Convert non-key properties first
		CIMProperty<?> []propList = 
		{ 
				new CIMProperty<UnsignedInteger16>(CPN_MATCHCONDITIONTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_MATCHCONDITIONTYPE)),
				new CIMProperty<UnsignedInteger16>(CPN_CLASSIFICATIONLEVEL, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_CLASSIFICATIONLEVEL)),
				new CIMProperty<UnsignedInteger16[]>(CPN_PROTECTIONAUTHORITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_PROTECTIONAUTHORITIES)),
				new CIMProperty<Boolean>(CPN_ISNEGATED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ISNEGATED)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
				new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
				new CIMProperty<UnsignedInteger16> (CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
				new CIMProperty<String[]>(CPN_OTHERPROTECTIONAUTHORITIES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERPROTECTIONAUTHORITIES)),
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
		};
		// Each listed property is given its converted value, which is null when the source
		// property is missing or fails to convert.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		//Conversion for KeyProperties
		CIMProperty<?> []keyProps = 
		{ 
				new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
				new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))
		};
		CIMObjectPath op = pInstance.getObjectPath();
		// Everything except the keys is copied from the original path, so only the key property
		// values and types change.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), 
				op.getObjectName(), keyProps, op.getXmlSchemaName());
		// The path is attached after the property merge so the result carries both the converted
		// properties and the rebuilt keys.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns the value unchanged if it is already typed; otherwise it parses the string form.
	 * Example: a value of "5" gives UnsignedInteger16 5, while "70000" lies outside 0 to 65535 and
	 * returns null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			if( property.getValue() instanceof UnsignedInteger16)
			{
				propertyValue = (UnsignedInteger16)property.getValue();
			}
			else
			{
				try
				{
					// A non-string value makes this cast throw, and the catch below turns that
					// into a null result.
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch(Throwable th)
				{
					// The exception is only printed; propertyValue is still null because the
					// assignment never completed.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Accepts a typed array, a string array or a single string. Example: {"2","3"} gives [2,3],
	 * "2" alone gives [2], and {"2","x"} gives null.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			if(property.getValue() instanceof UnsignedInteger16[])
			{
				propertyValue = (UnsignedInteger16[])property.getValue();
			}
			else
			{
				try
				{
					// The string-array case is tested before the single-string cast, which would
					// otherwise throw for an array.
					if(property.getValue() instanceof String[])
					{
						String []strValueArr = (String[])property.getValue();
						if(strValueArr != null)
						{
							// If an element fails, the result is null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for(int ndx =0; ndx < propertyValue.length; ndx++)
							{
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else // single string value becomes a one-element array
					{
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}
				catch(Throwable th)
				{
					// Reset to null because the loop may already have allocated the array and
					// filled some of its elements.
					th.printStackTrace();
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Only string values pass; any other type fails the cast and returns null, which then becomes
	 * a null key value in the rebuilt object path.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName)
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
	 * Parsing follows Boolean's string rule: only "true", in any letter case, gives true, so "yes"
	 * or "1" give false rather than null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
	{
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			if(property.getValue() instanceof Boolean)
			{
				propertyValue = (Boolean)property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					// A null string value is kept as null instead of being turned into false.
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
	 * A string value must be in the form CIMDateTimeAbsolute can parse; any other text or type is
	 * caught and returns null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
	{
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			if(property.getValue() instanceof CIMDateTimeAbsolute)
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
		// Null here means InstallDate was missing or could not be parsed; typeConversion does not
		// tell these two cases apart.
		return propertyValue;
	}
}
