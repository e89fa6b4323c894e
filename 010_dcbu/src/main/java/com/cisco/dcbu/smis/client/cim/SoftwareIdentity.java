/*
 * Wraps one CIM software identity instance keyed by InstanceID, and exposes each version, status
 * and description property through a typed getter and a null-rejecting setter over the instance
 * held by CIMBase. For an instance from a WS-Management client, the constructor runs
 * typeConversion. It turns text values into UInt16, UInt16 array, datetime, boolean and string
 * array values through the get...Value helpers, then rebuilds the object path keyed by InstanceID.
 * Each helper shown here returns null for an absent property or a value it cannot convert,
 * printing the exception instead of passing it on. An instance from any other client is stored as
 * received, so its getters cast whatever types that client supplied.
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

public class SoftwareIdentity extends CIMBase implements CIM_SoftwareIdentity
{
	/**
	 * Returned unchanged by getClassVersion; nothing in this class compares it with the received
	 * instance.
	 */
	private static final String mClassVersion = "2.19.0";
	/**
	 * Single key, matching the one property typeConversion places in the rebuilt object path.
	 */
	private static final String[] mKeys = {"InstanceID"};

	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_MAJORVERSION = "MajorVersion";
	private static final String CPN_MINORVERSION = "MinorVersion";
	private static final String CPN_REVISIONNUMBER = "RevisionNumber";
	private static final String CPN_BUILDNUMBER = "BuildNumber";
	private static final String CPN_VERSIONSTRING = "VersionString";
	private static final String CPN_TARGETOPERATINGSYSTEMS = "TargetOperatingSystems";
	private static final String CPN_MANUFACTURER = "Manufacturer";
	private static final String CPN_LANGUAGES = "Languages";
	private static final String CPN_CLASSIFICATIONS = "Classifications";
	private static final String CPN_CLASSIFICATIONDESCRIPTIONS = "ClassificationDescriptions";
	private static final String CPN_SERIALNUMBER = "SerialNumber";
	private static final String CPN_RELEASEDATE = "ReleaseDate";
	private static final String CPN_IDENTITYINFOVALUE = "IdentityInfoValue";
	private static final String CPN_IDENTITYINFOTYPE = "IdentityInfoType";
	private static final String CPN_ISENTITY = "IsEntity";
	private static final String CPN_TARGETOSTYPES = "TargetOSTypes";
	private static final String CPN_INSTALLDATE = "InstallDate";
	private static final String CPN_NAME = "Name";
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	private static final String CPN_STATUS = "Status";
	private static final String CPN_HEALTHSTATE = "HealthState";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	public SoftwareIdentity(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// The raw instance goes to super first. Either branch then sets the instance the getters
		// read, converted or as received.
		super(pWBEMClient, pCIMInstance);
		
		//Instances from a WS-Management client carry untyped values that need converting
		if(pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);
	}


	public String getClassVersion()
	{
		return (mClassVersion);
	}

	/**
	 * Returns the static array itself, whose one entry names the property used as the object path
	 * key.
	 */
	public String[] getKeyPropertyNames()
	{
		return (mKeys);
	}


	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
		if (pInstanceID == null)
			throw new IllegalArgumentException();

		// Each setter passes the CIM type that matches its getter's cast, so a value set here
		// reads back without ClassCastException. Null is refused before anything is written, and
		// the exception carries no message.
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID()
	{
		// InstanceID is not in typeConversion's property list. For a WS-Management instance this
		// returns the value as it arrived, so it must already be a String or the cast throws.
		return((String)mCimInstance.getPropertyValue(CPN_INSTANCEID));
	}


	/**
	 * The 0 to 65535 range is enforced when an UnsignedInteger16 is constructed, so this setter
	 * only has to check for null.
	 */
	public void setMajorVersion(UnsignedInteger16 pMajorVersion)
						 throws IllegalArgumentException
	{
		if (pMajorVersion == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_MAJORVERSION, CIMDataType.UINT16_T, pMajorVersion);
	}

	public UnsignedInteger16 getMajorVersion()
	{
		// After conversion this is an UnsignedInteger16 or null. For an instance stored
		// unconverted, a value of any other type makes this cast throw ClassCastException.
		return((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_MAJORVERSION));
	}


	public void setMinorVersion(UnsignedInteger16 pMinorVersion)
						 throws IllegalArgumentException
	{
		if (pMinorVersion == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_MINORVERSION, CIMDataType.UINT16_T, pMinorVersion);
	}

	public UnsignedInteger16 getMinorVersion()
	{
		return((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_MINORVERSION));
	}


	public void setRevisionNumber(UnsignedInteger16 pRevisionNumber)
						   throws IllegalArgumentException
	{
		if (pRevisionNumber == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_REVISIONNUMBER, CIMDataType.UINT16_T, pRevisionNumber);
	}

	public UnsignedInteger16 getRevisionNumber()
	{
		return((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REVISIONNUMBER));
	}


	public void setBuildNumber(UnsignedInteger16 pBuildNumber)
						throws IllegalArgumentException
	{
		if (pBuildNumber == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_BUILDNUMBER, CIMDataType.UINT16_T, pBuildNumber);
	}

	public UnsignedInteger16 getBuildNumber()
	{
		return((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_BUILDNUMBER));
	}


	public void setVersionString(String pVersionString)
						  throws IllegalArgumentException
	{
		if (pVersionString == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_VERSIONSTRING, CIMDataType.STRING_T, pVersionString);
	}

	public String getVersionString()
	{
		return((String)mCimInstance.getPropertyValue(CPN_VERSIONSTRING));
	}


	public void setTargetOperatingSystems(String[] pTargetOperatingSystems)
							   throws IllegalArgumentException
	{
		if (pTargetOperatingSystems == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_TARGETOPERATINGSYSTEMS, CIMDataType.STRING_ARRAY_T,
						 pTargetOperatingSystems);
	}

	public String[] getTargetOperatingSystems()
	{
		return((String[])mCimInstance.getPropertyValue(CPN_TARGETOPERATINGSYSTEMS));
	}


	public void setManufacturer(String pManufacturer)
						 throws IllegalArgumentException
	{
		if (pManufacturer == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_MANUFACTURER, CIMDataType.STRING_T, pManufacturer);
	}

	public String getManufacturer()
	{
		return((String)mCimInstance.getPropertyValue(CPN_MANUFACTURER));
	}


	public void setLanguages(String[] pLanguages) throws IllegalArgumentException
	{
		if (pLanguages == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_LANGUAGES, CIMDataType.STRING_ARRAY_T, pLanguages);
	}

	public String[] getLanguages()
	{
		return((String[])mCimInstance.getPropertyValue(CPN_LANGUAGES));
	}


	public void setClassifications(UnsignedInteger16[] pClassifications)
							throws IllegalArgumentException
	{
		if (pClassifications == null)
			throw new IllegalArgumentException();

		// UINT16_ARRAY_T matches both the UnsignedInteger16[] cast in getClassifications and the
		// array form that typeConversion produces for this property.
		setPropertyValue(CPN_CLASSIFICATIONS, CIMDataType.UINT16_ARRAY_T,
						 pClassifications);
	}

	public UnsignedInteger16[] getClassifications()
	{
		return((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_CLASSIFICATIONS));
	}


	public void setClassificationDescriptions(String[] pClassificationDescriptions)
									   throws IllegalArgumentException
	{
		if (pClassificationDescriptions == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_CLASSIFICATIONDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
						 pClassificationDescriptions);
	}

	public String[] getClassificationDescriptions()
	{
		return((String[])mCimInstance.getPropertyValue(CPN_CLASSIFICATIONDESCRIPTIONS));
	}


	public void setSerialNumber(String pSerialNumber) throws IllegalArgumentException
	{
		if (pSerialNumber == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_SERIALNUMBER, CIMDataType.STRING_T, pSerialNumber);
	}

	public String getSerialNumber()
	{
		return((String)mCimInstance.getPropertyValue(CPN_SERIALNUMBER));
	}


	public void setReleaseDate(CIMDateTime pReleaseDate)
						throws IllegalArgumentException
	{
		if (pReleaseDate == null)
			throw new IllegalArgumentException();

		// Accepts any CIMDateTime, intervals included, while typeConversion only ever yields
		// absolute datetimes for this property.
		setPropertyValue(CPN_RELEASEDATE, CIMDataType.DATETIME_T, pReleaseDate);
	}

	public CIMDateTime getReleaseDate()
	{
		// Typed as CIMDateTime, the common parent, so both absolute values from conversion and
		// interval values from an unconverted instance pass the cast.
		return((CIMDateTime)mCimInstance.getPropertyValue(CPN_RELEASEDATE));
	}


	public void setIdentityInfoValue(String[] pIdentityInfoValue)
							  throws IllegalArgumentException
	{
		if (pIdentityInfoValue == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_IDENTITYINFOVALUE, CIMDataType.STRING_ARRAY_T,
						 pIdentityInfoValue);
	}

	public String[] getIdentityInfoValue()
	{
		return((String[])mCimInstance.getPropertyValue(CPN_IDENTITYINFOVALUE));
	}


	public void setIdentityInfoType(String[] pIdentityInfoType)
							 throws IllegalArgumentException
	{
		if (pIdentityInfoType == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_IDENTITYINFOTYPE, CIMDataType.STRING_ARRAY_T,
						 pIdentityInfoType);
	}

	public String[] getIdentityInfoType()
	{
		return((String[])mCimInstance.getPropertyValue(CPN_IDENTITYINFOTYPE));
	}


	public void setIsEntity(Boolean pIsEntity) throws IllegalArgumentException
	{
		if (pIsEntity == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ISENTITY, CIMDataType.BOOLEAN_T, pIsEntity);
	}

	public Boolean getIsEntity()
	{
		// Returns null when the property is missing. After conversion it also returns null when
		// the received value was null or was neither a Boolean nor a String.
		return((Boolean)mCimInstance.getPropertyValue(CPN_ISENTITY));
	}


	public void setTargetOSTypes(UnsignedInteger16[] pTargetOSTypes)
						  throws IllegalArgumentException
	{
		if (pTargetOSTypes == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_TARGETOSTYPES, CIMDataType.UINT16_ARRAY_T,
						 pTargetOSTypes);
	}

	public UnsignedInteger16[] getTargetOSTypes()
	{
		return((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_TARGETOSTYPES));
	}


	public void setInstallDate(CIMDateTime pInstallDate)
						throws IllegalArgumentException
	{
		if (pInstallDate == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	public CIMDateTime getInstallDate()
	{
		return((CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE));
	}


	public void setName(String pName) throws IllegalArgumentException
	{
		if (pName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	public String getName()
	{
		return((String)mCimInstance.getPropertyValue(CPN_NAME));
	}


	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
							  throws IllegalArgumentException
	{
		if (pOperationalStatus == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
						 pOperationalStatus);
	}

	public UnsignedInteger16[] getOperationalStatus()
	{
		// Same shape as getClassifications: a converted instance holds a UInt16 array or null
		// here.
		return((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS));
	}


	public void setStatusDescriptions(String[] pStatusDescriptions)
							   throws IllegalArgumentException
	{
		if (pStatusDescriptions == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
						 pStatusDescriptions);
	}

	public String[] getStatusDescriptions()
	{
		return((String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS));
	}


	public void setStatus(String pStatus) throws IllegalArgumentException
	{
		if (pStatus == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	public String getStatus()
	{
		return((String)mCimInstance.getPropertyValue(CPN_STATUS));
	}


	public void setHealthState(UnsignedInteger16 pHealthState)
						throws IllegalArgumentException
	{
		if (pHealthState == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	public UnsignedInteger16 getHealthState()
	{
		return((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE));
	}


	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		if (pCaption == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption()
	{
		return((String)mCimInstance.getPropertyValue(CPN_CAPTION));
	}


	public void setDescription(String pDescription) throws IllegalArgumentException
	{
		if (pDescription == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription()
	{
		return((String)mCimInstance.getPropertyValue(CPN_DESCRIPTION));
	}


	public void setElementName(String pElementName)
						throws IllegalArgumentException
	{
		if (pElementName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName()
	{
		return((String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
	}


	/**
	 * Empty body; nothing is prepared from the provider handle.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
	}
    
    /**
     * Only non-string and string-array properties are listed; scalar strings are used as they
     * arrive, and every property left out of this list keeps the value pInstance carried.
     */
    private void typeConversion(CIMInstance pInstance)
    {
        {
            // Values are read from pInstance, the received instance. Each helper returns null when
            // the property is missing or its text does not convert, so the derived instance then
            // holds that property with a null value of the listed type.
            CIMProperty<?>[] propList = new CIMProperty<?>[] {
                new CIMProperty(CPN_MAJORVERSION, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_MAJORVERSION)),
                new CIMProperty(CPN_MINORVERSION, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_MINORVERSION)),
                new CIMProperty(CPN_REVISIONNUMBER, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REVISIONNUMBER)),
                new CIMProperty(CPN_BUILDNUMBER, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_BUILDNUMBER)),
                new CIMProperty(CPN_CLASSIFICATIONS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_CLASSIFICATIONS)),
                new CIMProperty(CPN_RELEASEDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_RELEASEDATE)),
                new CIMProperty(CPN_ISENTITY, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ISENTITY)),
                new CIMProperty(CPN_TARGETOSTYPES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_TARGETOSTYPES)),
                new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
                new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
                new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
                new CIMProperty(CPN_TARGETOPERATINGSYSTEMS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_TARGETOPERATINGSYSTEMS)),
                new CIMProperty(CPN_LANGUAGES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_LANGUAGES)),
                new CIMProperty(CPN_CLASSIFICATIONDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_CLASSIFICATIONDESCRIPTIONS)),
                new CIMProperty(CPN_IDENTITYINFOVALUE, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTITYINFOVALUE)),
                new CIMProperty(CPN_IDENTITYINFOTYPE, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTITYINFOTYPE)),
                new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
            };
            
            // deriveInstance returns a new instance, so pInstance stays as received and is still
            // read below for the key value and the original path.
            CIMInstance tempInst = pInstance.deriveInstance(propList);

            //setting keys
            CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
               new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID))
            };

            // The received path supplies everything but the key: scheme, host, port, namespace,
            // class name and schema name carry over unchanged.
            CIMObjectPath op = pInstance.getObjectPath();
            
            // The key list holds only InstanceID, taken by getStringValue. If that value is
            // missing or not a String, the key value is null.
            CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
            // Applying the path to tempInst rather than pInstance keeps the converted property
            // values together with the rebuilt key.
            setCIMInstance(tempInst.deriveInstance(derivedOP));
        }
    }
    
    /**
     * Reads a scalar string without conversion. An absent property gives null, and a value of
     * another type fails the cast, is printed and also gives null.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
            {
                try
                {
                    propertyValue = (String) property.getValue();
                }
                catch(Throwable th)
                {
                    th.printStackTrace();
                }
            }
        
        return (propertyValue);
    }

    /**
     * A UInt16 value passes through; otherwise the value is parsed as decimal text, so "12" gives
     * 12. Text outside 0 to 65535 such as "70000", non-numeric text or a non-String value throws,
     * is printed and leaves null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            // instanceof is false for null, so a present property whose value is null goes to the
            // string branch rather than being returned directly.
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
        
        return (propertyValue);
    }

    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16[] propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            // Three shapes are accepted. A UInt16 array passes as is, a String array is converted
            // element by element, and a lone String is wrapped into a one-element array, so "5"
            // gives [5].
            if(property.getValue() instanceof UnsignedInteger16[])
            {
                propertyValue = (UnsignedInteger16[]) property.getValue();
            }
            else
            {
                try
                {
                    if(property.getValue() instanceof String[]) {
                        String[] strValueArr = (String[]) property.getValue();

                        if (strValueArr != null) {
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            // Elements convert in order. One bad entry, for example {"1", "x"},
                            // throws partway through the loop and the whole array is dropped.
                            for (int ndx = 0; ndx < propertyValue.length; ndx++)
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                        }
                    } else {
                        // A value that is neither an array nor a String fails this cast, and the
                        // catch then leaves null.
                        String strValue = (String) property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                }
                catch(Throwable th)
                {
                    th.printStackTrace();
                    // The array is allocated before the loop, so without this reset a partly
                    // converted array with null slots would be returned after a failure.
                    propertyValue = null;
                }
            }
        }
        
        return (propertyValue);
    }

    /**
     * Only absolute datetimes pass through directly. A CIMDateTimeInterval value is not a String
     * either, so its cast fails and the result is null. Text is parsed by CIMDateTimeAbsolute, and
     * text not in the CIM datetime format throws, is printed and leaves null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            if(property.getValue() instanceof CIMDateTimeAbsolute)
            {
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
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
        
        return (propertyValue);
    }

    /**
     * new Boolean(String) never throws: it is true only for "true" in any letter case, so "TRUE"
     * gives true while "yes" or "1" give false. A present property whose value is null gives null,
     * and a value that is not a String reaches the catch and yields null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        Boolean propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            if(property.getValue() instanceof Boolean)
            {
                propertyValue = (Boolean) property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String) property.getValue();
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                }
                catch(Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
        
        return (propertyValue);
    }
}
