/*
 * Wraps one CIM instance of a volatile storage device, as returned by a WBEM client, behind typed
 * getters and setters and behind calls to the device's extrinsic methods. The constructor first
 * hands the client and the instance to CIMBase. It then stores the instance with setCIMInstance,
 * either unchanged or, when the client's string form contains WSManClient, after typeConversion
 * has parsed text values into CIM types and rebuilt the object path from the four key properties.
 * Getters read the inherited mCimInstance and cast the value; setters refuse null and pass name,
 * CIM type and value to setPropertyValue. Method wrappers call invokeMethod on the path of
 * mCimInstance, cast the result to UnsignedInteger32 and report any failure as CIM_ERR_FAILED.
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
import javax.cim.UnsignedInteger64;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * @version 2.8.0
 * 
 */
public class VolatileStorage
    extends CIMBase
    implements CIM_VolatileStorage
{
    private static final String  mClassVersion = "2.8.0";

    /**
     * Names of the four key properties, in the order getKeyPropertyNames reports them.
     * typeConversion spells the same four names as string literals when it rebuilds the object
     * path, so renaming or reordering a key here has to be repeated there.
     */
    private static final String[] mKeys =
    {
        "SystemCreationClassName",
        "SystemName",
        "CreationClassName",
        "DeviceID"         
    };

    /**
     * Each CPN_ constant is the exact CIM property name for one property. The same constant feeds
     * the getter, the setter and, for non-string and String[] properties, the matching
     * typeConversion entry, so a spelling change here moves all three at once.
     */
    private static final String CPN_CACHEABLE                      = "Cacheable";
    private static final String CPN_CACHETYPE                      = "CacheType";
    private static final String CPN_VOLATILE                       = "Volatile";
    private static final String CPN_ERRORMETHODOLOGY               = "ErrorMethodology";
    private static final String CPN_STARTINGADDRESS                = "StartingAddress";
    private static final String CPN_ENDINGADDRESS                  = "EndingAddress";
    private static final String CPN_ERRORINFO                      = "ErrorInfo";
    private static final String CPN_OTHERERRORDESCRIPTION          = "OtherErrorDescription";
    private static final String CPN_CORRECTABLEERROR               = "CorrectableError";
    private static final String CPN_ERRORTIME                      = "ErrorTime";
    private static final String CPN_ERRORACCESS                    = "ErrorAccess";
    private static final String CPN_ERRORTRANSFERSIZE              = "ErrorTransferSize";
    private static final String CPN_ERRORDATA                      = "ErrorData";
    private static final String CPN_ERRORDATAORDER                 = "ErrorDataOrder";
    private static final String CPN_ERRORADDRESS                   = "ErrorAddress";
    private static final String CPN_SYSTEMLEVELADDRESS             = "SystemLevelAddress";
    private static final String CPN_ERRORRESOLUTION                = "ErrorResolution";
    private static final String CPN_ADDITIONALERRORDATA            = "AdditionalErrorData";
    private static final String CPN_DATAORGANIZATION               = "DataOrganization";
    private static final String CPN_PURPOSE                        = "Purpose";
    private static final String CPN_ACCESS                         = "Access";
    private static final String CPN_BLOCKSIZE                      = "BlockSize";
    private static final String CPN_NUMBEROFBLOCKS                 = "NumberOfBlocks";
    private static final String CPN_CONSUMABLEBLOCKS               = "ConsumableBlocks";
    private static final String CPN_ISBASEDONUNDERLYINGREDUNDANCY  = "IsBasedOnUnderlyingRedundancy";
    private static final String CPN_SEQUENTIALACCESS               = "SequentialAccess";
    private static final String CPN_EXTENTSTATUS                   = "ExtentStatus";
    private static final String CPN_NOSINGLEPOINTOFFAILURE         = "NoSinglePointOfFailure";
    private static final String CPN_DATAREDUNDANCY                 = "DataRedundancy";
    private static final String CPN_PACKAGEREDUNDANCY              = "PackageRedundancy";
    private static final String CPN_DELTARESERVATION               = "DeltaReservation";
    private static final String CPN_PRIMORDIAL                     = "Primordial";
    private static final String CPN_NAME                           = "Name";
    private static final String CPN_NAMEFORMAT                     = "NameFormat";
    private static final String CPN_NAMENAMESPACE                  = "NameNamespace";
    private static final String CPN_OTHERNAMENAMESPACE             = "OtherNameNamespace";
    private static final String CPN_OTHERNAMEFORMAT                = "OtherNameFormat";
    /**
     * These four names repeat the entries of mKeys as constants for the key getters and setters;
     * they must stay equal to those entries.
     */
    private static final String CPN_SYSTEMCREATIONCLASSNAME        = "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME                     = "SystemName";
    private static final String CPN_CREATIONCLASSNAME              = "CreationClassName";
    private static final String CPN_DEVICEID                       = "DeviceID";
    private static final String CPN_POWERMANAGEMENTSUPPORTED       = "PowerManagementSupported";
    private static final String CPN_POWERMANAGEMENTCAPABILITIES    = "PowerManagementCapabilities";
    private static final String CPN_AVAILABILITY                   = "Availability";
    private static final String CPN_STATUSINFO                     = "StatusInfo";
    private static final String CPN_LASTERRORCODE                  = "LastErrorCode";
    private static final String CPN_ERRORDESCRIPTION               = "ErrorDescription";
    private static final String CPN_ERRORCLEARED                   = "ErrorCleared";
    private static final String CPN_OTHERIDENTIFYINGINFO           = "OtherIdentifyingInfo";
    private static final String CPN_POWERONHOURS                   = "PowerOnHours";
    private static final String CPN_TOTALPOWERONHOURS              = "TotalPowerOnHours";
    private static final String CPN_IDENTIFYINGDESCRIPTIONS        = "IdentifyingDescriptions";
    private static final String CPN_ADDITIONALAVAILABILITY         = "AdditionalAvailability";
    private static final String CPN_MAXQUIESCETIME                 = "MaxQuiesceTime";
    private static final String CPN_ENABLEDSTATE                   = "EnabledState";
    private static final String CPN_OTHERENABLEDSTATE              = "OtherEnabledState";
    private static final String CPN_REQUESTEDSTATE                 = "RequestedState";
    private static final String CPN_ENABLEDDEFAULT                 = "EnabledDefault";
    private static final String CPN_TIMEOFLASTSTATECHANGE          = "TimeOfLastStateChange";
    private static final String CPN_INSTALLDATE                    = "InstallDate";
    private static final String CPN_OPERATIONALSTATUS              = "OperationalStatus";
    private static final String CPN_STATUSDESCRIPTIONS             = "StatusDescriptions";
    private static final String CPN_STATUS                         = "Status";
    private static final String CPN_HEALTHSTATE                    = "HealthState";
    private static final String CPN_INSTANCEID                     = "InstanceID";
    private static final String CPN_CAPTION                        = "Caption";
    private static final String CPN_DESCRIPTION                    = "Description";
    private static final String CPN_ELEMENTNAME                    = "ElementName";
    
    /**
     * Takes the client that fetched the instance and the instance itself; neither is checked for
     * null before use.
     */
    public VolatileStorage(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // The branch rests only on the text of pWBEMClient.toString(): any string containing
        // "WSManClient" routes the instance through typeConversion, and every other client stores
        // it unchanged. A null client fails here with NullPointerException, after the CIMBase
        // constructor has already run.
        if(pWBEMClient.toString().contains("WSManClient"))
            typeConversion(pCIMInstance);
        else
            setCIMInstance(pCIMInstance);
    }
    
    @Override
    public String getClassVersion()
    {
        return (mClassVersion);
    }

    /**
     * Returns the shared static mKeys array itself, so every instance of this class hands out the
     * same four-element array object.
     */
    @Override
    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }
    
    /**
     * Every setter in this class has this shape. A null argument throws IllegalArgumentException
     * with no message, so no property can be cleared to null through these methods. Otherwise the
     * property name, the CIMDataType that matches the parameter type and the value go to
     * setPropertyValue from CIMBase.
     */
    @Override
	public void setCacheable(Boolean pCacheable) throws IllegalArgumentException
	{
		if (pCacheable == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CACHEABLE, CIMDataType.BOOLEAN_T, pCacheable);
	}

    /**
     * Every getter in this class reads the named property from the inherited mCimInstance and
     * casts it to the type its setter takes, so a value of any other type throws
     * ClassCastException at the cast. On the WSMan path Cacheable was rebuilt by getBooleanValue,
     * so a server text of "TRUE" reaches this getter as Boolean.TRUE.
     */
    @Override
	public Boolean getCacheable()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_CACHEABLE);
	}

    @Override
	public void setCacheType(UnsignedInteger16 pCacheType) throws IllegalArgumentException
	{
		if (pCacheType == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CACHETYPE, CIMDataType.UINT16_T, pCacheType);
	}

    /**
     * On the WSMan path CacheType was parsed as an unsigned 16-bit number: text "2" arrives here
     * as UnsignedInteger16 2, while "65536" is out of range, is stored as null and makes this
     * getter return null instead of failing.
     */
    @Override
	public UnsignedInteger16 getCacheType()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_CACHETYPE);
	}

    @Override
	public void setVolatile(Boolean pVolatile) throws IllegalArgumentException
	{
		if (pVolatile == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_VOLATILE, CIMDataType.BOOLEAN_T, pVolatile);
	}

    @Override
	public Boolean getVolatile()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_VOLATILE);
	}

    @Override
	public void setErrorMethodology(String pErrorMethodology) throws IllegalArgumentException
	{
		if (pErrorMethodology == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORMETHODOLOGY, CIMDataType.STRING_T, pErrorMethodology);
	}

    /**
     * ErrorMethodology is a plain String and is not listed in typeConversion, so on both paths
     * this returns the value exactly as the server sent it.
     */
    @Override
	public String getErrorMethodology()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ERRORMETHODOLOGY);
	}

    @Override
	public void setStartingAddress(UnsignedInteger64 pStartingAddress) throws IllegalArgumentException
	{
		if (pStartingAddress == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STARTINGADDRESS, CIMDataType.UINT64_T, pStartingAddress);
	}

    /**
     * StartingAddress is an unsigned 64-bit value, 0 to 18446744073709551615. On the WSMan path
     * text such as "-1" cannot be parsed, the property is stored as null and this getter returns
     * null.
     */
    @Override
	public UnsignedInteger64 getStartingAddress()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_STARTINGADDRESS);
	}

    @Override
	public void setEndingAddress(UnsignedInteger64 pEndingAddress) throws IllegalArgumentException
	{
		if (pEndingAddress == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENDINGADDRESS, CIMDataType.UINT64_T, pEndingAddress);
	}

    /**
     * EndingAddress is parsed on its own, the same way as StartingAddress; nothing in this class
     * compares the two or checks that the end is not below the start.
     */
    @Override
	public UnsignedInteger64 getEndingAddress()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_ENDINGADDRESS);
	}

    @Override
	public void setErrorInfo(UnsignedInteger16 pErrorInfo) throws IllegalArgumentException
	{
		if (pErrorInfo == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORINFO, CIMDataType.UINT16_T, pErrorInfo);
	}

    @Override
	public UnsignedInteger16 getErrorInfo()
	{
		// On the WSMan path ErrorInfo went through getUnsignedInteger16Value, so any value that
		// did not parse as 0 to 65535 comes back as null here.
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ERRORINFO);
	}

    @Override
	public void setOtherErrorDescription(String pOtherErrorDescription) throws IllegalArgumentException
	{
		if (pOtherErrorDescription == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERERRORDESCRIPTION, CIMDataType.STRING_T, pOtherErrorDescription);
	}

    @Override
	public String getOtherErrorDescription()
	{
		// OtherErrorDescription is a String and is never converted, so the getter returns the
		// server's own text on both paths.
		return (String)mCimInstance.getPropertyValue(CPN_OTHERERRORDESCRIPTION);
	}

    @Override
	public void setCorrectableError(Boolean pCorrectableError) throws IllegalArgumentException
	{
		if (pCorrectableError == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CORRECTABLEERROR, CIMDataType.BOOLEAN_T, pCorrectableError);
	}

    @Override
	public Boolean getCorrectableError()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_CORRECTABLEERROR);
	}

    @Override
	public void setErrorTime(CIMDateTime pErrorTime) throws IllegalArgumentException
	{
		if (pErrorTime == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORTIME, CIMDataType.DATETIME_T, pErrorTime);
	}

    @Override
	public CIMDateTime getErrorTime()
	{
		// On the WSMan path ErrorTime was parsed into a CIMDateTimeAbsolute, a subclass of
		// CIMDateTime, so the cast here succeeds; text that is not a CIM absolute datetime was
		// stored as null.
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_ERRORTIME);
	}

    @Override
	public void setErrorAccess(UnsignedInteger16 pErrorAccess) throws IllegalArgumentException
	{
		if (pErrorAccess == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORACCESS, CIMDataType.UINT16_T, pErrorAccess);
	}

    @Override
	public UnsignedInteger16 getErrorAccess()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ERRORACCESS);
	}

    @Override
	public void setErrorTransferSize(UnsignedInteger32 pErrorTransferSize) throws IllegalArgumentException
	{
		if (pErrorTransferSize == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORTRANSFERSIZE, CIMDataType.UINT32_T, pErrorTransferSize);
	}

    @Override
	public UnsignedInteger32 getErrorTransferSize()
	{
		// ErrorTransferSize is an unsigned 32-bit value, 0 to 4294967295; on the WSMan path
		// "4294967296" fails to parse and this getter then returns null.
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_ERRORTRANSFERSIZE);
	}

    @Override
	public void setErrorData(UnsignedInteger8[] pErrorData) throws IllegalArgumentException
	{
		if (pErrorData == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORDATA, CIMDataType.UINT8_ARRAY_T, pErrorData);
	}

    @Override
	public UnsignedInteger8[] getErrorData()
	{
		// On the WSMan path each ErrorData element had to parse as 0 to 255; a single element such
		// as "256" makes the whole property null, so a null here does not mean the server sent
		// nothing.
		return (UnsignedInteger8[])mCimInstance.getPropertyValue(CPN_ERRORDATA);
	}

    @Override
	public void setErrorDataOrder(UnsignedInteger16 pErrorDataOrder) throws IllegalArgumentException
	{
		if (pErrorDataOrder == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORDATAORDER, CIMDataType.UINT16_T, pErrorDataOrder);
	}

    @Override
	public UnsignedInteger16 getErrorDataOrder()
	{
		// ErrorDataOrder is a 16-bit value like ErrorInfo and follows the same WSMan parsing and
		// null rules.
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ERRORDATAORDER);
	}

    @Override
	public void setErrorAddress(UnsignedInteger64 pErrorAddress) throws IllegalArgumentException
	{
		if (pErrorAddress == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORADDRESS, CIMDataType.UINT64_T, pErrorAddress);
	}

    @Override
	public UnsignedInteger64 getErrorAddress()
	{
		// ErrorAddress uses the 64-bit parser on the WSMan path; text outside 0 to
		// 18446744073709551615 comes back as null.
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_ERRORADDRESS);
	}

    @Override
	public void setSystemLevelAddress(Boolean pSystemLevelAddress) throws IllegalArgumentException
	{
		if (pSystemLevelAddress == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMLEVELADDRESS, CIMDataType.BOOLEAN_T, pSystemLevelAddress);
	}

    @Override
	public Boolean getSystemLevelAddress()
	{
		// On the WSMan path any text other than "true" in some letter case was turned into
		// Boolean.FALSE, so a false from this getter may come from a value such as "1".
		return (Boolean)mCimInstance.getPropertyValue(CPN_SYSTEMLEVELADDRESS);
	}

    @Override
	public void setErrorResolution(UnsignedInteger64 pErrorResolution) throws IllegalArgumentException
	{
		if (pErrorResolution == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORRESOLUTION, CIMDataType.UINT64_T, pErrorResolution);
	}

    @Override
	public UnsignedInteger64 getErrorResolution()
	{
		// ErrorResolution follows the same 64-bit parsing as ErrorAddress; an unparsable value
		// reaches the caller as null.
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_ERRORRESOLUTION);
	}

    @Override
	public void setAdditionalErrorData(UnsignedInteger8[] pAdditionalErrorData) throws IllegalArgumentException
	{
		if (pAdditionalErrorData == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ADDITIONALERRORDATA, CIMDataType.UINT8_ARRAY_T, pAdditionalErrorData);
	}

    @Override
	public UnsignedInteger8[] getAdditionalErrorData()
	{
		// AdditionalErrorData follows the same WSMan conversion rules as ErrorData: a lone string
		// becomes a one-element array, and one bad element makes the whole value null.
		return (UnsignedInteger8[])mCimInstance.getPropertyValue(CPN_ADDITIONALERRORDATA);
	}

    @Override
	public void setDataOrganization(UnsignedInteger16 pDataOrganization) throws IllegalArgumentException
	{
		if (pDataOrganization == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DATAORGANIZATION, CIMDataType.UINT16_T, pDataOrganization);
	}

    @Override
	public UnsignedInteger16 getDataOrganization()
	{
		// DataOrganization is parsed by getUnsignedInteger16Value on the WSMan path, like the
		// other 16-bit scalars.
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DATAORGANIZATION);
	}

    @Override
	public void setPurpose(String pPurpose) throws IllegalArgumentException
	{
		if (pPurpose == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PURPOSE, CIMDataType.STRING_T, pPurpose);
	}

    @Override
	public String getPurpose()
	{
		// Purpose is a String and is not converted on either path.
		return (String)mCimInstance.getPropertyValue(CPN_PURPOSE);
	}

    @Override
	public void setAccess(UnsignedInteger16 pAccess) throws IllegalArgumentException
	{
		if (pAccess == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ACCESS, CIMDataType.UINT16_T, pAccess);
	}

    @Override
	public UnsignedInteger16 getAccess()
	{
		// Access is stored as an unsigned 16-bit value; on the WSMan path a server text outside 0
		// to 65535 leaves it null.
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ACCESS);
	}

    @Override
	public void setBlockSize(UnsignedInteger64 pBlockSize) throws IllegalArgumentException
	{
		if (pBlockSize == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_BLOCKSIZE, CIMDataType.UINT64_T, pBlockSize);
	}

    @Override
	public UnsignedInteger64 getBlockSize()
	{
		// BlockSize is parsed as an unsigned 64-bit number on the WSMan path; it is read
		// independently of NumberOfBlocks, and this class never multiplies the two.
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_BLOCKSIZE);
	}

    @Override
	public void setNumberOfBlocks(UnsignedInteger64 pNumberOfBlocks) throws IllegalArgumentException
	{
		if (pNumberOfBlocks == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NUMBEROFBLOCKS, CIMDataType.UINT64_T, pNumberOfBlocks);
	}

    @Override
	public UnsignedInteger64 getNumberOfBlocks()
	{
		// NumberOfBlocks and ConsumableBlocks are parsed independently; nothing here checks that
		// the consumable count does not exceed the total.
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_NUMBEROFBLOCKS);
	}

    @Override
	public void setConsumableBlocks(UnsignedInteger64 pConsumableBlocks) throws IllegalArgumentException
	{
		if (pConsumableBlocks == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CONSUMABLEBLOCKS, CIMDataType.UINT64_T, pConsumableBlocks);
	}

    @Override
	public UnsignedInteger64 getConsumableBlocks()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_CONSUMABLEBLOCKS);
	}

    @Override
	public void setIsBasedOnUnderlyingRedundancy(Boolean pIsBasedOnUnderlyingRedundancy) throws IllegalArgumentException
	{
		if (pIsBasedOnUnderlyingRedundancy == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ISBASEDONUNDERLYINGREDUNDANCY, CIMDataType.BOOLEAN_T, pIsBasedOnUnderlyingRedundancy);
	}

    @Override
	public Boolean getIsBasedOnUnderlyingRedundancy()
	{
		// IsBasedOnUnderlyingRedundancy goes through getBooleanValue on the WSMan path, so only
		// the text "true" in some letter case yields true.
		return (Boolean)mCimInstance.getPropertyValue(CPN_ISBASEDONUNDERLYINGREDUNDANCY);
	}

    @Override
	public void setSequentialAccess(Boolean pSequentialAccess) throws IllegalArgumentException
	{
		if (pSequentialAccess == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SEQUENTIALACCESS, CIMDataType.BOOLEAN_T, pSequentialAccess);
	}

    @Override
	public Boolean getSequentialAccess()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_SEQUENTIALACCESS);
	}

    @Override
	public void setExtentStatus(UnsignedInteger16[] pExtentStatus) throws IllegalArgumentException
	{
		if (pExtentStatus == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_EXTENTSTATUS, CIMDataType.UINT16_ARRAY_T, pExtentStatus);
	}

    @Override
	public UnsignedInteger16[] getExtentStatus()
	{
		// On the WSMan path this is null when the property was absent or any element failed to
		// parse, and an empty String[] from the server gives an empty array rather than null.
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_EXTENTSTATUS);
	}

    @Override
	public void setNoSinglePointOfFailure(Boolean pNoSinglePointOfFailure) throws IllegalArgumentException
	{
		if (pNoSinglePointOfFailure == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NOSINGLEPOINTOFFAILURE, CIMDataType.BOOLEAN_T, pNoSinglePointOfFailure);
	}

    @Override
	public Boolean getNoSinglePointOfFailure()
	{
		// NoSinglePointOfFailure is converted by getBooleanValue on the WSMan path, with the same
		// true-only-for-"true" rule.
		return (Boolean)mCimInstance.getPropertyValue(CPN_NOSINGLEPOINTOFFAILURE);
	}

    @Override
	public void setDataRedundancy(UnsignedInteger16 pDataRedundancy) throws IllegalArgumentException
	{
		if (pDataRedundancy == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DATAREDUNDANCY, CIMDataType.UINT16_T, pDataRedundancy);
	}

    @Override
	public UnsignedInteger16 getDataRedundancy()
	{
		// DataRedundancy and PackageRedundancy are separate 16-bit properties, each parsed on its
		// own by getUnsignedInteger16Value on the WSMan path.
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DATAREDUNDANCY);
	}

    @Override
	public void setPackageRedundancy(UnsignedInteger16 pPackageRedundancy) throws IllegalArgumentException
	{
		if (pPackageRedundancy == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PACKAGEREDUNDANCY, CIMDataType.UINT16_T, pPackageRedundancy);
	}

    @Override
	public UnsignedInteger16 getPackageRedundancy()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PACKAGEREDUNDANCY);
	}

    @Override
	public void setDeltaReservation(UnsignedInteger8 pDeltaReservation) throws IllegalArgumentException
	{
		if (pDeltaReservation == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DELTARESERVATION, CIMDataType.UINT8_T, pDeltaReservation);
	}

    @Override
	public UnsignedInteger8 getDeltaReservation()
	{
		// DeltaReservation is the only scalar 8-bit property here: on the WSMan path "255" gives
		// 255, while "256" fails to parse and this getter returns null.
		return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_DELTARESERVATION);
	}

    @Override
	public void setPrimordial(Boolean pPrimordial) throws IllegalArgumentException
	{
		if (pPrimordial == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PRIMORDIAL, CIMDataType.BOOLEAN_T, pPrimordial);
	}

    @Override
	public Boolean getPrimordial()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_PRIMORDIAL);
	}

    @Override
	public void setName(String pName) throws IllegalArgumentException
	{
		if (pName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

    @Override
	public String getName()
	{
		// Name is a String and is not touched by typeConversion, so the getter returns the server
		// text unchanged on both paths.
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}

    @Override
	public void setNameFormat(UnsignedInteger16 pNameFormat) throws IllegalArgumentException
	{
		if (pNameFormat == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAMEFORMAT, CIMDataType.UINT16_T, pNameFormat);
	}

    @Override
	public UnsignedInteger16 getNameFormat()
	{
		// NameFormat and NameNamespace are 16-bit numbers on the WSMan path, while OtherNameFormat
		// and OtherNameNamespace stay plain Strings.
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_NAMEFORMAT);
	}

    @Override
	public void setNameNamespace(UnsignedInteger16 pNameNamespace) throws IllegalArgumentException
	{
		if (pNameNamespace == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAMENAMESPACE, CIMDataType.UINT16_T, pNameNamespace);
	}

    @Override
	public UnsignedInteger16 getNameNamespace()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_NAMENAMESPACE);
	}

    @Override
	public void setOtherNameNamespace(String pOtherNameNamespace) throws IllegalArgumentException
	{
		if (pOtherNameNamespace == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERNAMENAMESPACE, CIMDataType.STRING_T, pOtherNameNamespace);
	}

    @Override
	public String getOtherNameNamespace()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERNAMENAMESPACE);
	}

    @Override
	public void setOtherNameFormat(String pOtherNameFormat) throws IllegalArgumentException
	{
		if (pOtherNameFormat == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERNAMEFORMAT, CIMDataType.STRING_T, pOtherNameFormat);
	}

    @Override
	public String getOtherNameFormat()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERNAMEFORMAT);
	}

    @Override
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
	{
		if (pSystemCreationClassName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

    @Override
	public String getSystemCreationClassName()
	{
		// On the WSMan path the rebuilt object path took its SystemCreationClassName key from this
		// property, read as a String when the instance was constructed.
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

    @Override
	public void setSystemName(String pSystemName) throws IllegalArgumentException
	{
		if (pSystemName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

    @Override
	public String getSystemName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

    @Override
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
	{
		if (pCreationClassName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

    @Override
	public String getCreationClassName()
	{
		// CreationClassName is one of the four keys; on the WSMan path its value was also copied,
		// as a String, into the rebuilt object path.
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

    @Override
	public void setDeviceID(String pDeviceID) throws IllegalArgumentException
	{
		if (pDeviceID == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
	}

    @Override
	public String getDeviceID()
	{
		// DeviceID is the last of the four keys in mKeys and in the rebuilt WSMan object path; a
		// non-String value there would have left the path key null.
		return (String)mCimInstance.getPropertyValue(CPN_DEVICEID);
	}

    @Override
	public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException
	{
		if (pPowerManagementSupported == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
	}

    @Override
	public Boolean getPowerManagementSupported()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
	}

    @Override
	public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) throws IllegalArgumentException
	{
		if (pPowerManagementCapabilities == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
	}

    @Override
	public UnsignedInteger16[] getPowerManagementCapabilities()
	{
		// PowerManagementCapabilities is converted like ExtentStatus on the WSMan path: a lone
		// string becomes a one-element array, one bad element gives null.
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
	}

    @Override
	public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException
	{
		if (pAvailability == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
	}

    @Override
	public UnsignedInteger16 getAvailability()
	{
		// Availability and StatusInfo are 16-bit scalars parsed by getUnsignedInteger16Value on
		// the WSMan path.
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY);
	}

    @Override
	public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException
	{
		if (pStatusInfo == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
	}

    @Override
	public UnsignedInteger16 getStatusInfo()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO);
	}

    @Override
	public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException
	{
		if (pLastErrorCode == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
	}

    @Override
	public UnsignedInteger32 getLastErrorCode()
	{
		// LastErrorCode is an unsigned 32-bit value; on the WSMan path text outside 0 to
		// 4294967295 is stored as null.
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
	}

    @Override
	public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException
	{
		if (pErrorDescription == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
	}

    @Override
	public String getErrorDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
	}

    @Override
	public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException
	{
		if (pErrorCleared == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
	}

    @Override
	public Boolean getErrorCleared()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
	}

    @Override
	public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException
	{
		if (pOtherIdentifyingInfo == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
	}

    @Override
	public String[] getOtherIdentifyingInfo()
	{
		// On the WSMan path OtherIdentifyingInfo was read through getStringArrValue from CIMBase
		// rather than by one of the parsers in this class.
		return (String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
	}

    @Override
	public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException
	{
		if (pPowerOnHours == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
	}

    @Override
	public UnsignedInteger64 getPowerOnHours()
	{
		// PowerOnHours and TotalPowerOnHours are separate 64-bit properties; each is parsed on its
		// own, and no relation between them is checked.
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS);
	}

    @Override
	public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException
	{
		if (pTotalPowerOnHours == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
	}

    @Override
	public UnsignedInteger64 getTotalPowerOnHours()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
	}

    @Override
	public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException
	{
		if (pIdentifyingDescriptions == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
	}

	public String[] getIdentifyingDescriptions()
	{
		// IdentifyingDescriptions is also a String[] read through getStringArrValue on the WSMan
		// path, like OtherIdentifyingInfo.
		return (String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
	}
	
    @Override
	public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) throws IllegalArgumentException
	{
		if (pAdditionalAvailability == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
	}

    @Override
	public UnsignedInteger16[] getAdditionalAvailability()
	{
		// AdditionalAvailability uses the 16-bit array conversion on the WSMan path; an
		// out-of-range element such as "65536" makes the whole value null.
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
	}

    @Override
	public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException
	{
		if (pMaxQuiesceTime == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
	}

    @Override
	public UnsignedInteger64 getMaxQuiesceTime()
	{
		// MaxQuiesceTime is an unsigned 64-bit value, parsed by getUnsignedInteger64Value on the
		// WSMan path.
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
	}

    @Override
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
	{
		if (pEnabledState == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

    @Override
	public UnsignedInteger16 getEnabledState()
	{
		// EnabledState, RequestedState and EnabledDefault are each 16-bit scalars parsed on the
		// WSMan path; OtherEnabledState stays a String.
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

    @Override
	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
	{
		if (pOtherEnabledState == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

    @Override
	public String getOtherEnabledState()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

    @Override
	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
	{
		if (pRequestedState == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

    @Override
	public UnsignedInteger16 getRequestedState()
	{
		// This reads the RequestedState property stored in the instance; requestStateChange below
		// sends its own RequestedState argument to the server and does not read or update this
		// property.
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

    @Override
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
	{
		if (pEnabledDefault == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

    @Override
	public UnsignedInteger16 getEnabledDefault()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

    @Override
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
	{
		if (pTimeOfLastStateChange == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

    @Override
	public CIMDateTime getTimeOfLastStateChange()
	{
		// TimeOfLastStateChange is parsed into a CIMDateTimeAbsolute on the WSMan path; an
		// interval value or malformed text leaves it null.
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

    @Override
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
	{
		if (pInstallDate == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

    @Override
	public CIMDateTime getInstallDate()
	{
		// InstallDate follows the same datetime conversion as ErrorTime and TimeOfLastStateChange.
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

    @Override
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
	{
		if (pOperationalStatus == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

    @Override
	public UnsignedInteger16[] getOperationalStatus()
	{
		// OperationalStatus is converted by getUnsignedInteger16ArrValue on the WSMan path, with
		// the same all-or-nothing rule for bad elements.
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

    @Override
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
	{
		if (pStatusDescriptions == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

    @Override
	public String[] getStatusDescriptions()
	{
		// StatusDescriptions is one of the three String[] properties read through
		// getStringArrValue on the WSMan path.
		return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

    @Override
	public void setStatus(String pStatus) throws IllegalArgumentException
	{
		if (pStatus == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

    @Override
	public String getStatus()
	{
		return (String)mCimInstance.getPropertyValue(CPN_STATUS);
	}

    @Override
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
	{
		if (pHealthState == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

    @Override
	public UnsignedInteger16 getHealthState()
	{
		// HealthState is a 16-bit scalar; on the WSMan path an unparsable value reaches the caller
		// as null.
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

    @Override
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
		if (pInstanceID == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

    @Override
	public String getInstanceID()
	{
		// InstanceID is a String that is not among the four keys in mKeys, so it does not enter
		// the rebuilt object path.
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

    @Override
	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		if (pCaption == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

    @Override
	public String getCaption()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

    @Override
	public void setDescription(String pDescription) throws IllegalArgumentException
	{
		if (pDescription == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

    @Override
	public String getDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

    @Override
	public void setElementName(String pElementName) throws IllegalArgumentException
	{
		if (pElementName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

    @Override
	public String getElementName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }
    
    /* 
     * Following is for WSMan
     */
    @SuppressWarnings("unchecked")
	private void typeConversion(CIMInstance pInstance)
    {
        // Only non-string and String[] properties are listed. String properties such as Name,
        // Purpose or ErrorMethodology are not converted. Each entry's CIMDataType, its helper
        // and the cast in the matching getter must agree. Otherwise the getter throws
        // ClassCastException later. For example, CacheType uses UINT16_T,
        // getUnsignedInteger16Value and a cast to UnsignedInteger16. Date-times are parsed as
        // CIMDateTimeAbsolute, a subclass of the CIMDateTime the getters return. A listed
        // property that is missing or unparsable is still built here, with a null value.
        CIMProperty<?>[] propList =
        {
            new CIMProperty<Boolean>(CPN_CACHEABLE, CIMDataType.BOOLEAN_T, 
            		getBooleanValue(pInstance, CPN_CACHEABLE)),
            new CIMProperty<UnsignedInteger16>(CPN_CACHETYPE, CIMDataType.UINT16_T, 
            		getUnsignedInteger16Value(pInstance, CPN_CACHETYPE)),
            new CIMProperty<Boolean>(CPN_VOLATILE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_VOLATILE)),
            new CIMProperty<UnsignedInteger64>(CPN_STARTINGADDRESS, CIMDataType.UINT64_T, 
            		getUnsignedInteger64Value(pInstance, CPN_STARTINGADDRESS)),
            new CIMProperty<UnsignedInteger64>(CPN_ENDINGADDRESS, CIMDataType.UINT64_T, 
            		getUnsignedInteger64Value(pInstance, CPN_ENDINGADDRESS)),
            new CIMProperty<UnsignedInteger16>(CPN_ERRORINFO, CIMDataType.UINT16_T, 
            		getUnsignedInteger16Value(pInstance, CPN_ERRORINFO)),
            new CIMProperty<Boolean>(CPN_CORRECTABLEERROR, CIMDataType.BOOLEAN_T, 
            		getBooleanValue(pInstance, CPN_CORRECTABLEERROR)),
            new CIMProperty<CIMDateTimeAbsolute>(CPN_ERRORTIME, CIMDataType.DATETIME_T, 
            		getCIMDateTimeAbsoluteValue(pInstance, CPN_ERRORTIME)),
            new CIMProperty<UnsignedInteger16>(CPN_ERRORACCESS, CIMDataType.UINT16_T, 
            		getUnsignedInteger16Value(pInstance, CPN_ERRORACCESS)),
            new CIMProperty<UnsignedInteger32>(CPN_ERRORTRANSFERSIZE, CIMDataType.UINT32_T, 
            		getUnsignedInteger32Value(pInstance, CPN_ERRORTRANSFERSIZE)),
            new CIMProperty<UnsignedInteger8[]>(CPN_ERRORDATA, CIMDataType.UINT8_ARRAY_T, 
            		getUnsignedInteger8ArrValue(pInstance, CPN_ERRORDATA)),
            new CIMProperty<UnsignedInteger16>(CPN_ERRORDATAORDER, CIMDataType.UINT16_T, 
            		getUnsignedInteger16Value(pInstance, CPN_ERRORDATAORDER)),
            new CIMProperty<UnsignedInteger64>(CPN_ERRORADDRESS, CIMDataType.UINT64_T, 
            		getUnsignedInteger64Value(pInstance, CPN_ERRORADDRESS)),
            new CIMProperty<Boolean>(CPN_SYSTEMLEVELADDRESS, CIMDataType.BOOLEAN_T, 
            		getBooleanValue(pInstance, CPN_SYSTEMLEVELADDRESS)),
            new CIMProperty<UnsignedInteger64>(CPN_ERRORRESOLUTION, CIMDataType.UINT64_T, 
            		getUnsignedInteger64Value(pInstance, CPN_ERRORRESOLUTION)),
            new CIMProperty<UnsignedInteger8[]>(CPN_ADDITIONALERRORDATA, CIMDataType.UINT8_ARRAY_T, 
            		getUnsignedInteger8ArrValue(pInstance, CPN_ADDITIONALERRORDATA)),
            new CIMProperty<UnsignedInteger16>(CPN_DATAORGANIZATION, CIMDataType.UINT16_T, 
            		getUnsignedInteger16Value(pInstance, CPN_DATAORGANIZATION)),
            new CIMProperty<UnsignedInteger16>(CPN_ACCESS, CIMDataType.UINT16_T, 
            		getUnsignedInteger16Value(pInstance, CPN_ACCESS)),
            new CIMProperty<UnsignedInteger64>(CPN_BLOCKSIZE, CIMDataType.UINT64_T, 
            		getUnsignedInteger64Value(pInstance, CPN_BLOCKSIZE)),
            new CIMProperty<UnsignedInteger64>(CPN_NUMBEROFBLOCKS, CIMDataType.UINT64_T, 
            		getUnsignedInteger64Value(pInstance, CPN_NUMBEROFBLOCKS)),
            new CIMProperty<UnsignedInteger64>(CPN_CONSUMABLEBLOCKS, CIMDataType.UINT64_T, 
            		getUnsignedInteger64Value(pInstance, CPN_CONSUMABLEBLOCKS)),
            new CIMProperty<Boolean>(CPN_ISBASEDONUNDERLYINGREDUNDANCY, CIMDataType.BOOLEAN_T, 
            		getBooleanValue(pInstance, CPN_ISBASEDONUNDERLYINGREDUNDANCY)),
            new CIMProperty<Boolean>(CPN_SEQUENTIALACCESS, CIMDataType.BOOLEAN_T, 
            		getBooleanValue(pInstance, CPN_SEQUENTIALACCESS)),
            new CIMProperty<UnsignedInteger16[]>(CPN_EXTENTSTATUS, CIMDataType.UINT16_ARRAY_T, 
            		getUnsignedInteger16ArrValue(pInstance, CPN_EXTENTSTATUS)),
            new CIMProperty<Boolean>(CPN_NOSINGLEPOINTOFFAILURE, CIMDataType.BOOLEAN_T, 
            		getBooleanValue(pInstance, CPN_NOSINGLEPOINTOFFAILURE)),
            new CIMProperty<UnsignedInteger16>(CPN_DATAREDUNDANCY, CIMDataType.UINT16_T,
            		getUnsignedInteger16Value(pInstance, CPN_DATAREDUNDANCY)),
            new CIMProperty<UnsignedInteger16>(CPN_PACKAGEREDUNDANCY, CIMDataType.UINT16_T, 
            		getUnsignedInteger16Value(pInstance, CPN_PACKAGEREDUNDANCY)),
            new CIMProperty<UnsignedInteger8>(CPN_DELTARESERVATION, CIMDataType.UINT8_T, 
            		getUnsignedInteger8Value(pInstance, CPN_DELTARESERVATION)),
            new CIMProperty<Boolean>(CPN_PRIMORDIAL, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_PRIMORDIAL)),
            new CIMProperty<UnsignedInteger16>(CPN_NAMEFORMAT, CIMDataType.UINT16_T, 
            		getUnsignedInteger16Value(pInstance, CPN_NAMEFORMAT)),
            new CIMProperty<UnsignedInteger16>(CPN_NAMENAMESPACE, CIMDataType.UINT16_T, 
            		getUnsignedInteger16Value(pInstance, CPN_NAMENAMESPACE)),
            new CIMProperty<Boolean>(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, 
            		getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED)),
            new CIMProperty<UnsignedInteger16[]>(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, 
            		getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES)),
            new CIMProperty<UnsignedInteger16>(CPN_AVAILABILITY, CIMDataType.UINT16_T, 
            		getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY)),
            new CIMProperty<UnsignedInteger16>(CPN_STATUSINFO, CIMDataType.UINT16_T, 
            		getUnsignedInteger16Value(pInstance, CPN_STATUSINFO)),
            new CIMProperty<UnsignedInteger32>(CPN_LASTERRORCODE, CIMDataType.UINT32_T, 
            		getUnsignedInteger32Value(pInstance, CPN_LASTERRORCODE)),
            new CIMProperty<Boolean>(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, 
            		getBooleanValue(pInstance, CPN_ERRORCLEARED)),
            new CIMProperty<UnsignedInteger64>(CPN_POWERONHOURS, CIMDataType.UINT64_T, 
            		getUnsignedInteger64Value(pInstance, CPN_POWERONHOURS)),
            new CIMProperty<UnsignedInteger64>(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, 
            		getUnsignedInteger64Value(pInstance, CPN_TOTALPOWERONHOURS)),
            new CIMProperty<UnsignedInteger16[]>(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, 
            		getUnsignedInteger16ArrValue(pInstance, CPN_ADDITIONALAVAILABILITY)),
            new CIMProperty<UnsignedInteger64>(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T,
            		getUnsignedInteger64Value(pInstance, CPN_MAXQUIESCETIME)),
            new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T,
            		getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
            new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, 
            		getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
            new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, 
            		getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
            new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
            		getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
            new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T,
            		getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
            new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, 
            		getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
            new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, 
            		getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
            new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
            new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
            new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
        };
        // Derives from pInstance an instance that carries the converted properties. pInstance
        // itself is not changed by the derivation, and it still supplies the key values and the
        // object path read below.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // Key values are read as plain Strings from the original instance, in the same order as
        // mKeys. A key that is absent or not a String gets a null value here instead of stopping
        // construction.
        CIMProperty<?>[] keyProps =
        {
        	new CIMProperty<String>("SystemCreationClassName", CIMDataType.STRING_T, 
        			getStringValue(pInstance, "SystemCreationClassName")),
        	new CIMProperty<String>("SystemName", CIMDataType.STRING_T, 
        			getStringValue(pInstance, "SystemName")),
        	new CIMProperty<String>("CreationClassName", CIMDataType.STRING_T, 
        			getStringValue(pInstance, "CreationClassName")),
        	new CIMProperty<String>("DeviceID", CIMDataType.STRING_T, 
        			getStringValue(pInstance, "DeviceID")),         
        };
        
        // Only the keys of the path change. Scheme, host, port, namespace, class name and XML
        // schema name are copied from the original path.
        CIMObjectPath op = pInstance.getObjectPath();
        // Builds the new path from the copied parts with keyProps in place of the original keys,
        // so the keys now hold the String values read above.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), 
        		op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        
        // The second derivation attaches the rebuilt path to the converted properties, and the
        // result is stored with setCIMInstance, as the other constructor branch stores the raw
        // instance.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    
    /**
     * Following methods for WSMan convert string value in Instance to standard DataType
     */
    /*
     * A property value that already has the target type is returned as is; a String value is
     * parsed into the target type. Values that cannot be converted are reported and left null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
    {
    	// Errors never leave these helpers: a bad value ends as null with only a stack trace on
    	// standard error, so typeConversion and the constructor finish even when every listed
    	// value fails.
    	Boolean propertyValue = null; 
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
        	// A value that already has the target type is passed through untouched, so running the
        	// conversion on an already converted instance gives the same Boolean again.
        	if(property.getValue() instanceof Boolean)
        	{
        		propertyValue = (Boolean)property.getValue();
        	}
        	else
        	{
        		try
        		{
                	String strValue = (String)property.getValue();
                	// new Boolean(String) does not throw. It gives true only for "true" in any
                	// letter case, and false for every other string. So "yes" or "1" become
                	// Boolean.FALSE, and a property with no value gives null. Only a value that is
                	// neither Boolean nor String reaches the catch and leaves null.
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
     * Same pattern as getBooleanValue, but the String is parsed by the UnsignedInteger16
     * constructor, which throws on bad input and so lets the catch leave null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
    	UnsignedInteger16 propertyValue = null; 
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
        	if(property.getValue() instanceof UnsignedInteger16)
        	{
        		propertyValue = (UnsignedInteger16)property.getValue();
        	}
        	else
        	{
        		try
        		{
                	String strValue = (String)property.getValue();
                	// The constructor accepts numbers from 0 to 65535: "42" gives 42, while
                	// "65536", "-1" or "abc" throw and leave propertyValue null.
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
    
    /**
     * Mirrors getUnsignedInteger16Value for unsigned 64-bit values; the result feeds every
     * UINT64_T entry in typeConversion.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
    {
    	UnsignedInteger64 propertyValue = null; 
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
        	if(property.getValue() instanceof UnsignedInteger64)
        	{
        		propertyValue = (UnsignedInteger64)property.getValue();
        	}
        	else
        	{
        		try
        		{
                	String strValue = (String)property.getValue();
                	// Accepts 0 to 18446744073709551615; "18446744073709551616" or "-5" throw, and
                	// the caught exception leaves null.
                	propertyValue = new UnsignedInteger64(strValue);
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
     * Produces the datetime values for ErrorTime, TimeOfLastStateChange and InstallDate in
     * typeConversion.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
    {
    	CIMDateTimeAbsolute propertyValue = null; 
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
        	// A CIMDateTimeInterval value is not a CIMDateTimeAbsolute, so it falls through to the
        	// String cast below, throws ClassCastException there and ends as null.
        	if(property.getValue() instanceof CIMDateTimeAbsolute)
        	{
        		propertyValue = (CIMDateTimeAbsolute)property.getValue();
        	}
        	else
        	{
        		try
        		{
                	String strValue = (String)property.getValue();
                	// The constructor expects the 25-character CIM datetime form,
                	// yyyymmddhhmmss.mmmmmmsutc; text in another layout, such as an ISO 8601
                	// timestamp, throws and leaves null.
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
     * Mirrors the other scalar helpers for unsigned 32-bit values, used for ErrorTransferSize and
     * LastErrorCode.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName)
    {
    	UnsignedInteger32 propertyValue = null; 
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
        	if(property.getValue() instanceof UnsignedInteger32)
        	{
        		propertyValue = (UnsignedInteger32)property.getValue();
        	}
        	else
        	{
        		try
        		{
                	String strValue = (String)property.getValue();
                	// Accepts 0 to 4294967295; "4294967296" throws and yields null.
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
    
    /**
     * Used for ErrorData and AdditionalErrorData; unlike the scalar helpers it accepts three
     * shapes: a ready UnsignedInteger8[], a String[] parsed element by element, or any other value
     * treated as one String.
     */
    private UnsignedInteger8[] getUnsignedInteger8ArrValue(CIMInstance pInstance, String pPropName)
    {
    	UnsignedInteger8[] propertyValue = null; 
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
        	if(property.getValue() instanceof UnsignedInteger8[])
        	{
        		propertyValue = (UnsignedInteger8[])property.getValue();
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
                    		// A bad element stops the loop, and null is returned: ["1","x","3"]
                    		// gives null. An empty String[] gives an empty array, not null.
                    		propertyValue = new UnsignedInteger8[strValueArr.length];
                    		for(int ndx = 0; ndx < propertyValue.length; ndx++)
                    		{
                    			propertyValue[ndx] = new UnsignedInteger8(strValueArr[ndx]);
                    		}
                    	}
        			}
        			else
        			{
                    	String strValue = (String)property.getValue();
                    	// A lone String becomes a one-element array: "7" gives [7]. Text that does
                    	// not parse, such as "300", or a null property value yields null.
                    	propertyValue = new UnsignedInteger8[1];
                    	propertyValue[0] = new UnsignedInteger8(strValue);
        			}
        		}
        		catch(Throwable th)
        		{
        			th.printStackTrace();
        			// Resetting to null matters because the array was allocated before the failing
        			// element: without this line a partly filled array with trailing null elements
        			// would be returned.
        			propertyValue = null;
        		}
        	}
        }
        return propertyValue;
    }
    
    /**
     * Handles the UINT16_ARRAY_T properties ExtentStatus, PowerManagementCapabilities,
     * AdditionalAvailability and OperationalStatus with the same three input shapes as
     * getUnsignedInteger8ArrValue.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
    {
    	UnsignedInteger16[] propertyValue = null; 
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
        	// Unlike the scalar helpers, a failure on any single element discards the entire
        	// array, so callers see either every element converted or null.
        	if(property.getValue() instanceof UnsignedInteger16[])
        	{
        		propertyValue = (UnsignedInteger16[])property.getValue();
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
                    		propertyValue = new UnsignedInteger16[strValueArr.length];
                    		for(int ndx = 0; ndx < propertyValue.length; ndx++)
                    		{
                    			// One bad element makes the result null: ["2","70000","5"] gives
                    			// null because 70000 exceeds 65535.
                    			propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                    		}
                    	}
        			}
        			else
        			{
                    	String strValue = (String)property.getValue();
                    	// A lone String becomes a one-element array: "3" gives [3]. Unparsable
                    	// text, a null value, or a value that is neither String nor String[] yields
                    	// null.
                    	propertyValue = new UnsignedInteger16[1];
                    	propertyValue[0] = new UnsignedInteger16(strValue);
        			}
        		}
        		catch(Throwable th)
        		{
        			th.printStackTrace();
        			// As in getUnsignedInteger8ArrValue, this discards the half-filled array that
        			// existed when an element failed.
        			propertyValue = null;
        		}
        	}
        }
        return propertyValue;
    }
    
    /**
     * Used only for DeltaReservation; the same pattern as the other scalar helpers, narrowed to 0
     * to 255.
     */
    private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName)
    {
    	UnsignedInteger8 propertyValue = null; 
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
        	if(property.getValue() instanceof UnsignedInteger8)
        	{
        		propertyValue = (UnsignedInteger8)property.getValue();
        	}
        	else
        	{
        		try
        		{
                	String strValue = (String)property.getValue();
                	// "255" gives 255, while "256" or "-1" throw and leave propertyValue null.
                	propertyValue = new UnsignedInteger8(strValue);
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
     * Used only for the four key values. There is no parsing, only a cast, so a key value that is
     * not a String, such as an UnsignedInteger16, throws ClassCastException inside the try and
     * yields null.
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
     * Calls the extrinsic method SetPowerState on the path of mCimInstance, passing PowerState as
     * uint16 and Time as datetime, and returns the method's return value cast to
     * UnsignedInteger32.
     */
    public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime ) throws WBEMException
    {
    	 try 
    	 {
			 CIMArgument<?>[] inParams =
			 {
				 new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
				 new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
			 };
			 // outParams stays null, so any output arguments of the method are not handed back to
			 // the caller of this wrapper; only the return value is.
			 CIMArgument<?>[] outParams = null;
			 Object obj = null;
			 
			 obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams );
			 
			 // If the server returns a value of another type, this cast throws ClassCastException,
			 // which the catch below reports like any other failure.
			 return (UnsignedInteger32)obj;
		 } 
    	 catch ( Throwable t ) 
    	 {
    		 // Every failure, whether a WBEMException from the server, a transport error or the
    		 // cast above, is replaced by a new WBEMException with status CIM_ERR_FAILED, so
    		 // callers only ever see that one status.
    		 throw new WBEMException( WBEMException.CIM_ERR_FAILED );
		 }
    }

    /**
     * Calls the extrinsic method Reset with no input arguments, with the same return cast and the
     * same error reporting as setPowerState.
     */
    public UnsignedInteger32 reset() throws WBEMException
    {
    	 try 
    	 {
			 // Reset takes no input arguments, so null is passed in place of an argument array.
			 CIMArgument<?>[] inParams = null;
			 CIMArgument<?>[] outParams = null;
			 Object obj = null;
			 
			 obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "Reset", inParams, outParams );
			 
			 return (UnsignedInteger32)obj;
		 } 
    	 catch ( Throwable t ) 
    	 {
    		 throw new WBEMException( WBEMException.CIM_ERR_FAILED );
		 }
    }

    /**
     * Calls EnableDevice with one boolean argument named Enabled and returns its UnsignedInteger32
     * result; any failure becomes CIM_ERR_FAILED.
     */
    public UnsignedInteger32 enableDevice(Boolean pEnabled ) throws WBEMException
    {
    	 try 
    	 {
			 CIMArgument<?>[] inParams =
			 {
				 new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled)
			 };
			 CIMArgument<?>[] outParams = null;
			 Object obj = null;
			 
			 obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams );
			 
			 return (UnsignedInteger32)obj;
		 } 
    	 catch ( Throwable t ) 
    	 {
    		 throw new WBEMException( WBEMException.CIM_ERR_FAILED );
		 }
    }

    /**
     * Calls OnlineDevice with one boolean argument named Online, following the same invoke, cast
     * and error pattern as enableDevice.
     */
    public UnsignedInteger32 onlineDevice(Boolean pOnline ) throws WBEMException
    {
    	 try 
    	 {
			 CIMArgument<?>[] inParams =
			 {
				 new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline)
			 };
			 CIMArgument<?>[] outParams = null;
			 Object obj = null;
			 
			 obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams );
			 
			 return (UnsignedInteger32)obj;
		 } 
    	 catch ( Throwable t ) 
    	 {
    		 throw new WBEMException( WBEMException.CIM_ERR_FAILED );
		 }
    }

    /**
     * Calls QuiesceDevice with one boolean argument named Quiesce; the result and error handling
     * match the other wrappers.
     */
    public UnsignedInteger32 quiesceDevice(Boolean pQuiesce ) throws WBEMException
    {
    	 try 
    	 {
			 CIMArgument<?>[] inParams =
			 {
				 new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce)
			 };
			 CIMArgument<?>[] outParams = null;
			 Object obj = null;
			 
			 obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams );
			 
			 return (UnsignedInteger32)obj;
		 } 
    	 catch ( Throwable t ) 
    	 {
    		 throw new WBEMException( WBEMException.CIM_ERR_FAILED );
		 }
    }

    /**
     * Calls SaveProperties with no arguments; as with reset, only the return value is passed back.
     */
    public UnsignedInteger32 saveProperties() throws WBEMException
    {
    	 try 
    	 {
			 CIMArgument<?>[] inParams = null;
			 CIMArgument<?>[] outParams = null;
			 Object obj = null;
			 
			 obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams );
			 
			 return (UnsignedInteger32)obj;
		 } 
    	 catch ( Throwable t ) 
    	 {
    		 throw new WBEMException( WBEMException.CIM_ERR_FAILED );
		 }
    }

    /**
     * Calls RestoreProperties with no arguments, mirroring saveProperties in how it calls the
     * server and reports failures.
     */
    public UnsignedInteger32 restoreProperties() throws WBEMException
    {
    	 try 
    	 {
			 CIMArgument<?>[] inParams = null;
			 CIMArgument<?>[] outParams = null;
			 Object obj = null;
			 
			 obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams );
			 
			 return (UnsignedInteger32)obj;
		 } 
    	 catch ( Throwable t ) 
    	 {
    		 throw new WBEMException( WBEMException.CIM_ERR_FAILED );
		 }
    }

    /**
     * Calls RequestStateChange, passing the requested state as uint16 and the timeout as datetime.
     * The return value is cast to UnsignedInteger32, and any failure is reported as
     * CIM_ERR_FAILED.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod ) throws WBEMException
    {
    	 try 
    	 {
			 CIMArgument<?>[] inParams =
			 {
				 new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				 new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			 };
			 CIMArgument<?>[] outParams = null;
			 Object obj = null;
			 
			 // The call targets the object path of mCimInstance at the moment of the call, as
			 // every wrapper in this class does.
			 obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams );
			 
			 return (UnsignedInteger32)obj;
		 } 
    	 catch ( Throwable t ) 
    	 {
    		 throw new WBEMException( WBEMException.CIM_ERR_FAILED );
		 }
    }
}
