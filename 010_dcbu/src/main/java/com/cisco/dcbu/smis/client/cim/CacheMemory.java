/*
 * Wraps one CIM cache-memory instance so callers can read and write its properties as typed Java
 * values and call its extrinsic methods through a WBEMClient. The constructor checks the client's
 * toString text to decide whether the incoming instance must first pass through typeConversion.
 * typeConversion runs each typed property through a per-type helper that keeps a value already of
 * the right type or parses a string, then rebuilds the object path from the four key properties.
 * Every getter reads the inherited mCimInstance and casts, and every setter rejects null before
 * passing a name, a CIM type constant and the value to the inherited setPropertyValue. The
 * extrinsic-method wrappers invoke by name on the current object path of mCimInstance and turn any
 * failure into a WBEMException with CIM_ERR_FAILED.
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
 * A property is reached through the same name constant in its setter, in its getter and, for typed
 * or key properties, in typeConversion. The CIM type chosen in the setter and in typeConversion
 * must match the cast in the getter. For example, Level is UINT16_T in both places and getLevel
 * casts to UnsignedInteger16, so changing one of the three alone makes the getter's cast throw.
 */
public class CacheMemory extends CIMBase implements CIM_CacheMemory
{
	/**
	 * Fixed text that getClassVersion returns unchanged; nothing else in the class reads it.
	 */
	private static final String mClassVersion = "2.8.0";

	/**
	 * Each constant is the exact CIM property name passed to getPropertyValue, setPropertyValue
	 * and the conversion helpers, so editing a value here changes which property all three touch
	 * at once.
	 */
	private static final String CPN_LEVEL = "Level";
	private static final String CPN_WRITEPOLICY = "WritePolicy";
	private static final String CPN_CACHETYPE = "CacheType";
	private static final String CPN_LINESIZE = "LineSize";
	private static final String CPN_REPLACEMENTPOLICY = "ReplacementPolicy";
	private static final String CPN_READPOLICY = "ReadPolicy";
	private static final String CPN_FLUSHTIMER = "FlushTimer";
	private static final String CPN_ASSOCIATIVITY = "Associativity";
	private static final String CPN_VOLATILE = "Volatile";
	private static final String CPN_ERRORMETHODOLOGY = "ErrorMethodology";
	private static final String CPN_STARTINGADDRESS = "StartingAddress";
	private static final String CPN_ENDINGADDRESS = "EndingAddress";
	private static final String CPN_ERRORINFO = "ErrorInfo";
	private static final String CPN_OTHERERRORDESCRIPTION = "OtherErrorDescription";
	private static final String CPN_CORRECTABLEERROR = "CorrectableError";
	private static final String CPN_ERRORTIME = "ErrorTime";
	private static final String CPN_ERRORACCESS = "ErrorAccess";
	private static final String CPN_ERRORTRANSFERSIZE = "ErrorTransferSize";
	private static final String CPN_ERRORDATA = "ErrorData";
	private static final String CPN_ERRORDATAORDER = "ErrorDataOrder";
	private static final String CPN_ERRORADDRESS = "ErrorAddress";
	private static final String CPN_SYSTEMLEVELADDRESS = "SystemLevelAddress";
	private static final String CPN_ERRORRESOLUTION = "ErrorResolution";
	private static final String CPN_ADDITIONALERRORDATA = "AdditionalErrorData";
	private static final String CPN_DATAORGANIZATION = "DataOrganization";
	private static final String CPN_PURPOSE = "Purpose";
	private static final String CPN_ACCESS = "Access";
	private static final String CPN_BLOCKSIZE = "BlockSize";
	private static final String CPN_NUMBEROFBLOCKS = "NumberOfBlocks";
	private static final String CPN_CONSUMABLEBLOCKS = "ConsumableBlocks";
	private static final String CPN_ISBASEDONUNDERLYINGREDUNDANCY = "IsBasedOnUnderlyingRedundancy";
	private static final String CPN_SEQUENTIALACCESS = "SequentialAccess";
	private static final String CPN_EXTENTSTATUS = "ExtentStatus";
	private static final String CPN_NOSINGLEPOINTOFFAILURE = "NoSinglePointOfFailure";
	private static final String CPN_DATAREDUNDANCY = "DataRedundancy";
	private static final String CPN_PACKAGEREDUNDANCY = "PackageRedundancy";
	private static final String CPN_DELTARESERVATION = "DeltaReservation";
	private static final String CPN_PRIMORDIAL = "Primordial";
	/**
	 * Name and the other plain String properties that are not keys have no entry in the conversion
	 * list, so their values are never parsed, only read back by a String cast.
	 */
	private static final String CPN_NAME = "Name";
	private static final String CPN_NAMEFORMAT = "NameFormat";
	private static final String CPN_NAMENAMESPACE = "NameNamespace";
	private static final String CPN_OTHERNAMENAMESPACE = "OtherNameNamespace";
	private static final String CPN_OTHERNAMEFORMAT = "OtherNameFormat";
	/**
	 * The four constants starting here are the key properties. They are listed in mKeys and are
	 * the only values typeConversion places into the rebuilt object path.
	 */
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_DEVICEID = "DeviceID";
	private static final String CPN_POWERMANAGEMENTSUPPORTED = "PowerManagementSupported";
	private static final String CPN_POWERMANAGEMENTCAPABILITIES = "PowerManagementCapabilities";
	private static final String CPN_AVAILABILITY = "Availability";
	private static final String CPN_STATUSINFO = "StatusInfo";
	private static final String CPN_LASTERRORCODE = "LastErrorCode";
	private static final String CPN_ERRORDESCRIPTION = "ErrorDescription";
	private static final String CPN_ERRORCLEARED = "ErrorCleared";
	private static final String CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";
	private static final String CPN_POWERONHOURS = "PowerOnHours";
	private static final String CPN_TOTALPOWERONHOURS = "TotalPowerOnHours";
	private static final String CPN_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions";
	private static final String CPN_ADDITIONALAVAILABILITY = "AdditionalAvailability";
	private static final String CPN_MAXQUIESCETIME = "MaxQuiesceTime";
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
	 * Key names in the order they go into the rebuilt object path. The first three are written as
	 * literals equal to the matching CPN_ constants, so renaming those constants does not change
	 * this array.
	 */
	private static final String[] mKeys = {"SystemCreationClassName",
	                                       "SystemName",
	                                       "CreationClassName",
	                                       CPN_DEVICEID};


	/**
	 * Calls toString on the client, so the client must be non-null. Both branches end with an
	 * instance being passed to setCIMInstance.
	 */
	public CacheMemory(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// The superclass gets both arguments first. The branch below then passes either the given
		// instance or a converted copy to setCIMInstance.
		super(pWBEMClient, pCIMInstance);
		
		// The client kind is detected from text only. Any client whose toString contains
		// WSManClient anywhere takes the conversion path, and every other client's instance is
		// stored as given.
		if(pWBEMClient.toString().contains("WSManClient"))
		{
			// typeConversion calls setCIMInstance itself with the converted copy, so this branch
			// needs no further step.
			typeConversion(pCIMInstance);
		}
		else
		{
			// No parsing happens on this path. Each getter's cast therefore succeeds only if the
			// client already delivered values of the matching type, for example an
			// UnsignedInteger16 for Level.
			setCIMInstance(pCIMInstance);
		}
	}

	@Override 
	public String getClassVersion()
	{
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames()
	{
		return mKeys;
	}

	/**
	 * Every setter in this class follows this shape. A null argument throws
	 * IllegalArgumentException with no message and nothing is written; otherwise the value goes to
	 * setPropertyValue together with the CIM type that matches the getter's cast.
	 */
	@Override
	public void setLevel(UnsignedInteger16 pLevel) 
		throws 
		IllegalArgumentException
	{
		// Null is the only value rejected here. Range is not checked, because an UnsignedInteger16
		// can only be constructed for 0 to 65535.
		if(pLevel == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			// UINT16_T must stay paired with the UnsignedInteger16 cast in getLevel and with the
			// UINT16_T entry for Level in typeConversion.
			setPropertyValue(CPN_LEVEL, CIMDataType.UINT16_T, pLevel);
		}
	}    
	/**
	 * Every getter casts whatever getPropertyValue returns. A null passes through the cast
	 * unchanged, while a value of another type, such as an unparsed string on an unconverted
	 * instance, throws ClassCastException.
	 */
	@Override
	public UnsignedInteger16 getLevel()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_LEVEL);
	}
	
	@Override
	public void setWritePolicy(UnsignedInteger16 pWritePolicy) 
		throws 
		IllegalArgumentException
	{
		if(pWritePolicy == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_WRITEPOLICY, CIMDataType.UINT16_T, pWritePolicy);
		}
	}    
	/**
	 * On the converted path, a delivered text of 2 becomes UnsignedInteger16 2 before this cast
	 * runs, and a text such as abc becomes null.
	 */
	@Override
	public UnsignedInteger16 getWritePolicy()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_WRITEPOLICY);
	}
	
	@Override
	public void setCacheType(UnsignedInteger16 pCacheType) 
		throws 
		IllegalArgumentException
	{
		if(pCacheType == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_CACHETYPE, CIMDataType.UINT16_T, pCacheType);
		}
	}    
	@Override
	public UnsignedInteger16 getCacheType()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_CACHETYPE);
	}
	
	/**
	 * LineSize is 32-bit unsigned. UnsignedInteger32 holds 0 to 4294967295, so a larger count
	 * cannot even be built to pass here.
	 */
	@Override
	public void setLineSize(UnsignedInteger32 pLineSize) 
		throws 
		IllegalArgumentException
	{
		if(pLineSize == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_LINESIZE, CIMDataType.UINT32_T, pLineSize);
		}
	}    
	/**
	 * On the converted path, a delivered text of 64 yields UnsignedInteger32 64. A text of
	 * 4294967296 fails in the constructor, and this getter then returns null.
	 */
	@Override
	public UnsignedInteger32 getLineSize()
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LINESIZE);
	}
	
	@Override
	public void setReplacementPolicy(UnsignedInteger16 pReplacementPolicy) 
		throws 
		IllegalArgumentException
	{
		if(pReplacementPolicy == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_REPLACEMENTPOLICY, CIMDataType.UINT16_T, pReplacementPolicy);
		}
	}    
	@Override
	public UnsignedInteger16 getReplacementPolicy()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REPLACEMENTPOLICY);
	}
	
	@Override
	public void setReadPolicy(UnsignedInteger16 pReadPolicy) 
		throws 
		IllegalArgumentException
	{
		if(pReadPolicy == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_READPOLICY, CIMDataType.UINT16_T, pReadPolicy);
		}
	}    
	@Override
	public UnsignedInteger16 getReadPolicy()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_READPOLICY);
	}
	
	/**
	 * FlushTimer also uses UINT32_T; the setter and the entry in typeConversion must keep that
	 * type for the UnsignedInteger32 cast below to hold.
	 */
	@Override
	public void setFlushTimer(UnsignedInteger32 pFlushTimer) 
		throws 
		IllegalArgumentException
	{
		if(pFlushTimer == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_FLUSHTIMER, CIMDataType.UINT32_T, pFlushTimer);
		}
	}    
	@Override
	public UnsignedInteger32 getFlushTimer()
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_FLUSHTIMER);
	}
	
	@Override
	public void setAssociativity(UnsignedInteger16 pAssociativity) 
		throws 
		IllegalArgumentException
	{
		if(pAssociativity == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_ASSOCIATIVITY, CIMDataType.UINT16_T, pAssociativity);
		}
	}    
	@Override
	public UnsignedInteger16 getAssociativity()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ASSOCIATIVITY);
	}
	
	/**
	 * Boolean properties are written as BOOLEAN_T; a Boolean wrapper is required because null is
	 * rejected rather than read as false.
	 */
	@Override
	public void setVolatile(Boolean pVolatile) 
		throws 
		IllegalArgumentException
	{
		if(pVolatile == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_VOLATILE, CIMDataType.BOOLEAN_T, pVolatile);
		}
	}    
	/**
	 * After conversion, the text true in any letter case gives TRUE. Every other non-null text,
	 * such as yes or 1, gives FALSE, so FALSE here does not prove the source said false.
	 */
	@Override
	public Boolean getVolatile()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_VOLATILE);
	}
	
	/**
	 * ErrorMethodology is a plain String property and has no entry in typeConversion.
	 */
	@Override
	public void setErrorMethodology(String pErrorMethodology) 
		throws 
		IllegalArgumentException
	{
		if(pErrorMethodology == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_ERRORMETHODOLOGY, CIMDataType.STRING_T, pErrorMethodology);
		}
	}    
	/**
	 * On either path this returns the value as the client delivered it; a non-String value would
	 * make the cast throw.
	 */
	@Override
	public String getErrorMethodology()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ERRORMETHODOLOGY);
	}
	
	/**
	 * UINT64 values range from 0 to 18446744073709551615, and UnsignedInteger64 enforces that when
	 * it is built, before this method sees it.
	 */
	@Override
	public void setStartingAddress(UnsignedInteger64 pStartingAddress) 
		throws 
		IllegalArgumentException
	{
		if(pStartingAddress == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_STARTINGADDRESS, CIMDataType.UINT64_T, pStartingAddress);
		}
	}    
	/**
	 * On the converted path, a delivered decimal text such as 4096 becomes UnsignedInteger64 4096,
	 * and text that does not parse leaves null.
	 */
	@Override
	public UnsignedInteger64 getStartingAddress()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_STARTINGADDRESS);
	}
	
	/**
	 * StartingAddress and EndingAddress are set independently; nothing here checks that the ending
	 * address is above the starting address.
	 */
	@Override
	public void setEndingAddress(UnsignedInteger64 pEndingAddress) 
		throws 
		IllegalArgumentException
	{
		if(pEndingAddress == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_ENDINGADDRESS, CIMDataType.UINT64_T, pEndingAddress);
		}
	}    
	@Override
	public UnsignedInteger64 getEndingAddress()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_ENDINGADDRESS);
	}
	
	@Override
	public void setErrorInfo(UnsignedInteger16 pErrorInfo) 
		throws 
		IllegalArgumentException
	{
		if(pErrorInfo == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_ERRORINFO, CIMDataType.UINT16_T, pErrorInfo);
		}
	}    
	@Override
	public UnsignedInteger16 getErrorInfo()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ERRORINFO);
	}
	
	@Override
	public void setOtherErrorDescription(String pOtherErrorDescription) 
		throws 
		IllegalArgumentException
	{
		if(pOtherErrorDescription == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_OTHERERRORDESCRIPTION, CIMDataType.STRING_T, pOtherErrorDescription);
		}
	}    
	@Override
	public String getOtherErrorDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERERRORDESCRIPTION);
	}
	
	@Override
	public void setCorrectableError(Boolean pCorrectableError) 
		throws 
		IllegalArgumentException
	{
		if(pCorrectableError == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_CORRECTABLEERROR, CIMDataType.BOOLEAN_T, pCorrectableError);
		}
	}    
	@Override
	public Boolean getCorrectableError()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_CORRECTABLEERROR);
	}
	
	/**
	 * Accepts any CIMDateTime, absolute or interval, because the parameter is their common
	 * supertype.
	 */
	@Override
	public void setErrorTime(CIMDateTime pErrorTime) 
		throws 
		IllegalArgumentException
	{
		if(pErrorTime == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_ERRORTIME, CIMDataType.DATETIME_T, pErrorTime);
		}
	}    
	/**
	 * On the converted path this holds a CIMDateTimeAbsolute, a subtype of CIMDateTime, so the
	 * cast succeeds. A string not in the absolute datetime form becomes null instead.
	 */
	@Override
	public CIMDateTime getErrorTime()
	{
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_ERRORTIME);
	}
	
	@Override
	public void setErrorAccess(UnsignedInteger16 pErrorAccess) 
		throws 
		IllegalArgumentException
	{
		if(pErrorAccess == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_ERRORACCESS, CIMDataType.UINT16_T, pErrorAccess);
		}
	}    
	@Override
	public UnsignedInteger16 getErrorAccess()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ERRORACCESS);
	}
	
	@Override
	public void setErrorTransferSize(UnsignedInteger32 pErrorTransferSize) 
		throws 
		IllegalArgumentException
	{
		if(pErrorTransferSize == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_ERRORTRANSFERSIZE, CIMDataType.UINT32_T, pErrorTransferSize);
		}
	}    
	@Override
	public UnsignedInteger32 getErrorTransferSize()
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_ERRORTRANSFERSIZE);
	}
	
	/**
	 * An empty array passes the null check; only a null array is rejected.
	 */
	@Override
	public void setErrorData(UnsignedInteger8 [] pErrorData) 
		throws 
		IllegalArgumentException
	{
		if(pErrorData == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_ERRORDATA, CIMDataType.UINT8_ARRAY_T, pErrorData);
		}
	}    
	/**
	 * After conversion, the string array {"1","2"} becomes two UnsignedInteger8 values, and a
	 * single string 7 becomes a one-element array. Each element must lie from 0 to 255.
	 */
	@Override
	public UnsignedInteger8 [] getErrorData()
	{
		return (UnsignedInteger8 [])mCimInstance.getPropertyValue(CPN_ERRORDATA);
	}
	
	@Override
	public void setErrorDataOrder(UnsignedInteger16 pErrorDataOrder) 
		throws 
		IllegalArgumentException
	{
		if(pErrorDataOrder == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_ERRORDATAORDER, CIMDataType.UINT16_T, pErrorDataOrder);
		}
	}    
	@Override
	public UnsignedInteger16 getErrorDataOrder()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ERRORDATAORDER);
	}
	
	@Override
	public void setErrorAddress(UnsignedInteger64 pErrorAddress) 
		throws 
		IllegalArgumentException
	{
		if(pErrorAddress == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_ERRORADDRESS, CIMDataType.UINT64_T, pErrorAddress);
		}
	}    
	@Override
	public UnsignedInteger64 getErrorAddress()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_ERRORADDRESS);
	}
	
	@Override
	public void setSystemLevelAddress(Boolean pSystemLevelAddress) 
		throws 
		IllegalArgumentException
	{
		if(pSystemLevelAddress == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_SYSTEMLEVELADDRESS, CIMDataType.BOOLEAN_T, pSystemLevelAddress);
		}
	}    
	@Override
	public Boolean getSystemLevelAddress()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_SYSTEMLEVELADDRESS);
	}
	
	@Override
	public void setErrorResolution(UnsignedInteger64 pErrorResolution) 
		throws 
		IllegalArgumentException
	{
		if(pErrorResolution == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_ERRORRESOLUTION, CIMDataType.UINT64_T, pErrorResolution);
		}
	}    
	@Override
	public UnsignedInteger64 getErrorResolution()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_ERRORRESOLUTION);
	}
	
	/**
	 * Same UINT8 array contract as ErrorData, including the one-element wrapping of a lone string
	 * during conversion.
	 */
	@Override
	public void setAdditionalErrorData(UnsignedInteger8 [] pAdditionalErrorData) 
		throws 
		IllegalArgumentException
	{
		if(pAdditionalErrorData == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_ADDITIONALERRORDATA, CIMDataType.UINT8_ARRAY_T, pAdditionalErrorData);
		}
	}    
	@Override
	public UnsignedInteger8 [] getAdditionalErrorData()
	{
		return (UnsignedInteger8 [])mCimInstance.getPropertyValue(CPN_ADDITIONALERRORDATA);
	}
	
	@Override
	public void setDataOrganization(UnsignedInteger16 pDataOrganization) 
		throws 
		IllegalArgumentException
	{
		if(pDataOrganization == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_DATAORGANIZATION, CIMDataType.UINT16_T, pDataOrganization);
		}
	}    
	@Override
	public UnsignedInteger16 getDataOrganization()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DATAORGANIZATION);
	}
	
	@Override
	public void setPurpose(String pPurpose) 
		throws 
		IllegalArgumentException
	{
		if(pPurpose == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_PURPOSE, CIMDataType.STRING_T, pPurpose);
		}
	}    
	@Override
	public String getPurpose()
	{
		return (String)mCimInstance.getPropertyValue(CPN_PURPOSE);
	}
	
	@Override
	public void setAccess(UnsignedInteger16 pAccess) 
		throws 
		IllegalArgumentException
	{
		if(pAccess == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_ACCESS, CIMDataType.UINT16_T, pAccess);
		}
	}    
	@Override
	public UnsignedInteger16 getAccess()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ACCESS);
	}
	
	@Override
	public void setBlockSize(UnsignedInteger64 pBlockSize) 
		throws 
		IllegalArgumentException
	{
		if(pBlockSize == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_BLOCKSIZE, CIMDataType.UINT64_T, pBlockSize);
		}
	}    
	@Override
	public UnsignedInteger64 getBlockSize()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_BLOCKSIZE);
	}
	
	@Override
	public void setNumberOfBlocks(UnsignedInteger64 pNumberOfBlocks) 
		throws 
		IllegalArgumentException
	{
		if(pNumberOfBlocks == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_NUMBEROFBLOCKS, CIMDataType.UINT64_T, pNumberOfBlocks);
		}
	}    
	@Override
	public UnsignedInteger64 getNumberOfBlocks()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_NUMBEROFBLOCKS);
	}
	
	@Override
	public void setConsumableBlocks(UnsignedInteger64 pConsumableBlocks) 
		throws 
		IllegalArgumentException
	{
		if(pConsumableBlocks == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_CONSUMABLEBLOCKS, CIMDataType.UINT64_T, pConsumableBlocks);
		}
	}    
	@Override
	public UnsignedInteger64 getConsumableBlocks()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_CONSUMABLEBLOCKS);
	}
	
	@Override
	public void setIsBasedOnUnderlyingRedundancy(Boolean pIsBasedOnUnderlyingRedundancy) 
		throws 
		IllegalArgumentException
	{
		if(pIsBasedOnUnderlyingRedundancy == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_ISBASEDONUNDERLYINGREDUNDANCY, CIMDataType.BOOLEAN_T, pIsBasedOnUnderlyingRedundancy);
		}
	}    
	@Override
	public Boolean getIsBasedOnUnderlyingRedundancy()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_ISBASEDONUNDERLYINGREDUNDANCY);
	}
	
	@Override
	public void setSequentialAccess(Boolean pSequentialAccess) 
		throws 
		IllegalArgumentException
	{
		if(pSequentialAccess == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_SEQUENTIALACCESS, CIMDataType.BOOLEAN_T, pSequentialAccess);
		}
	}    
	@Override
	public Boolean getSequentialAccess()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_SEQUENTIALACCESS);
	}
	
	/**
	 * ExtentStatus is a UINT16 array, so each element must already be an UnsignedInteger16 in 0 to
	 * 65535.
	 */
	@Override
	public void setExtentStatus(UnsignedInteger16 [] pExtentStatus) 
		throws 
		IllegalArgumentException
	{
		if(pExtentStatus == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_EXTENTSTATUS, CIMDataType.UINT16_ARRAY_T, pExtentStatus);
		}
	}    
	/**
	 * Conversion wraps a lone string such as 2 into a one-element array, so callers may see an
	 * array even when the client sent one value.
	 */
	@Override
	public UnsignedInteger16 [] getExtentStatus()
	{
		return (UnsignedInteger16 [])mCimInstance.getPropertyValue(CPN_EXTENTSTATUS);
	}
	
	@Override
	public void setNoSinglePointOfFailure(Boolean pNoSinglePointOfFailure) 
		throws 
		IllegalArgumentException
	{
		if(pNoSinglePointOfFailure == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_NOSINGLEPOINTOFFAILURE, CIMDataType.BOOLEAN_T, pNoSinglePointOfFailure);
		}
	}    
	@Override
	public Boolean getNoSinglePointOfFailure()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_NOSINGLEPOINTOFFAILURE);
	}
	
	@Override
	public void setDataRedundancy(UnsignedInteger16 pDataRedundancy) 
		throws 
		IllegalArgumentException
	{
		if(pDataRedundancy == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_DATAREDUNDANCY, CIMDataType.UINT16_T, pDataRedundancy);
		}
	}    
	@Override
	public UnsignedInteger16 getDataRedundancy()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DATAREDUNDANCY);
	}
	
	@Override
	public void setPackageRedundancy(UnsignedInteger16 pPackageRedundancy) 
		throws 
		IllegalArgumentException
	{
		if(pPackageRedundancy == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_PACKAGEREDUNDANCY, CIMDataType.UINT16_T, pPackageRedundancy);
		}
	}    
	@Override
	public UnsignedInteger16 getPackageRedundancy()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PACKAGEREDUNDANCY);
	}
	
	/**
	 * DeltaReservation is the only scalar UINT8 property here, so its range is 0 to 255.
	 */
	@Override
	public void setDeltaReservation(UnsignedInteger8 pDeltaReservation) 
		throws 
		IllegalArgumentException
	{
		if(pDeltaReservation == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_DELTARESERVATION, CIMDataType.UINT8_T, pDeltaReservation);
		}
	}    
	/**
	 * After conversion, the text 10 gives 10, while the text 256 falls outside 0 to 255, throws in
	 * the constructor and leaves null.
	 */
	@Override
	public UnsignedInteger8 getDeltaReservation()
	{
		return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_DELTARESERVATION);
	}
	
	@Override
	public void setPrimordial(Boolean pPrimordial) 
		throws 
		IllegalArgumentException
	{
		if(pPrimordial == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_PRIMORDIAL, CIMDataType.BOOLEAN_T, pPrimordial);
		}
	}    
	@Override
	public Boolean getPrimordial()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_PRIMORDIAL);
	}
	
	/**
	 * Name is stored as STRING_T with no other check, so an empty string is accepted.
	 */
	@Override
	public void setName(String pName) 
		throws 
		IllegalArgumentException
	{
		if(pName == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
		}
	}    
	/**
	 * Like the other unconverted String properties, this reads the value exactly as the client
	 * delivered it.
	 */
	@Override
	public String getName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}
	
	@Override
	public void setNameFormat(UnsignedInteger16 pNameFormat) 
		throws 
		IllegalArgumentException
	{
		if(pNameFormat == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_NAMEFORMAT, CIMDataType.UINT16_T, pNameFormat);
		}
	}    
	@Override
	public UnsignedInteger16 getNameFormat()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_NAMEFORMAT);
	}
	
	@Override
	public void setNameNamespace(UnsignedInteger16 pNameNamespace) 
		throws 
		IllegalArgumentException
	{
		if(pNameNamespace == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_NAMENAMESPACE, CIMDataType.UINT16_T, pNameNamespace);
		}
	}    
	@Override
	public UnsignedInteger16 getNameNamespace()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_NAMENAMESPACE);
	}
	
	@Override
	public void setOtherNameNamespace(String pOtherNameNamespace) 
		throws 
		IllegalArgumentException
	{
		if(pOtherNameNamespace == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_OTHERNAMENAMESPACE, CIMDataType.STRING_T, pOtherNameNamespace);
		}
	}    
	@Override
	public String getOtherNameNamespace()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERNAMENAMESPACE);
	}
	
	@Override
	public void setOtherNameFormat(String pOtherNameFormat) 
		throws 
		IllegalArgumentException
	{
		if(pOtherNameFormat == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_OTHERNAMEFORMAT, CIMDataType.STRING_T, pOtherNameFormat);
		}
	}    
	@Override
	public String getOtherNameFormat()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERNAMEFORMAT);
	}
	
	/**
	 * SystemCreationClassName is the first key. typeConversion is the only method here that builds
	 * an object path from the key values.
	 */
	@Override
	public void setSystemCreationClassName(String pSystemCreationClassName) 
		throws 
		IllegalArgumentException
	{
		if(pSystemCreationClassName == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
		}
	}    
	@Override
	public String getSystemCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}
	
	@Override
	public void setSystemName(String pSystemName) 
		throws 
		IllegalArgumentException
	{
		if(pSystemName == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
		}
	}    
	/**
	 * The converted path does not retype this property; its String value is also copied into the
	 * rebuilt object path as the second key.
	 */
	@Override
	public String getSystemName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}
	
	@Override
	public void setCreationClassName(String pCreationClassName) 
		throws 
		IllegalArgumentException
	{
		if(pCreationClassName == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
		}
	}    
	@Override
	public String getCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}
	
	@Override
	public void setDeviceID(String pDeviceID) 
		throws 
		IllegalArgumentException
	{
		if(pDeviceID == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
		}
	}    
	/**
	 * On the converted path the DeviceID property itself is left as delivered, and its String
	 * value is also copied into the rebuilt object path as the fourth key.
	 */
	@Override
	public String getDeviceID()
	{
		return (String)mCimInstance.getPropertyValue(CPN_DEVICEID);
	}
	
	/**
	 * Written as BOOLEAN_T, matching the getBooleanValue entry in typeConversion.
	 */
	@Override
	public void setPowerManagementSupported(Boolean pPowerManagementSupported) 
		throws 
		IllegalArgumentException
	{
		if(pPowerManagementSupported == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
		}
	}    
	@Override
	public Boolean getPowerManagementSupported()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
	}
	
	/**
	 * A UINT16 array; the conversion entry uses getUnsignedInteger16ArrValue, so both string-array
	 * and single-string inputs end up as arrays.
	 */
	@Override
	public void setPowerManagementCapabilities(UnsignedInteger16 [] pPowerManagementCapabilities) 
		throws 
		IllegalArgumentException
	{
		if(pPowerManagementCapabilities == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
		}
	}    
	@Override
	public UnsignedInteger16 [] getPowerManagementCapabilities()
	{
		return (UnsignedInteger16 [])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
	}
	
	@Override
	public void setAvailability(UnsignedInteger16 pAvailability) 
		throws 
		IllegalArgumentException
	{
		if(pAvailability == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
		}
	}    
	@Override
	public UnsignedInteger16 getAvailability()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY);
	}
	
	@Override
	public void setStatusInfo(UnsignedInteger16 pStatusInfo) 
		throws 
		IllegalArgumentException
	{
		if(pStatusInfo == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
		}
	}    
	@Override
	public UnsignedInteger16 getStatusInfo()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO);
	}
	
	/**
	 * LastErrorCode is 32-bit unsigned and must stay UINT32_T in both the setter and
	 * typeConversion.
	 */
	@Override
	public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) 
		throws 
		IllegalArgumentException
	{
		if(pLastErrorCode == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
		}
	}    
	@Override
	public UnsignedInteger32 getLastErrorCode()
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
	}
	
	/**
	 * ErrorDescription is not in the conversion list, so it is read back by a plain String cast.
	 */
	@Override
	public void setErrorDescription(String pErrorDescription) 
		throws 
		IllegalArgumentException
	{
		if(pErrorDescription == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
		}
	}    
	@Override
	public String getErrorDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
	}
	
	@Override
	public void setErrorCleared(Boolean pErrorCleared) 
		throws 
		IllegalArgumentException
	{
		if(pErrorCleared == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
		}
	}    
	@Override
	public Boolean getErrorCleared()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
	}
	
	/**
	 * String arrays are stored as STRING_ARRAY_T; on the converted path they get their own helper
	 * in typeConversion.
	 */
	@Override
	public void setOtherIdentifyingInfo(String [] pOtherIdentifyingInfo) 
		throws 
		IllegalArgumentException
	{
		if(pOtherIdentifyingInfo == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
		}
	}    
	@Override
	public String [] getOtherIdentifyingInfo()
	{
		return (String [])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
	}
	
	/**
	 * PowerOnHours and TotalPowerOnHours are both UINT64, so either can hold up to
	 * 18446744073709551615.
	 */
	@Override
	public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) 
		throws 
		IllegalArgumentException
	{
		if(pPowerOnHours == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
		}
	}    
	@Override
	public UnsignedInteger64 getPowerOnHours()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS);
	}
	
	@Override
	public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) 
		throws 
		IllegalArgumentException
	{
		if(pTotalPowerOnHours == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
		}
	}    
	@Override
	public UnsignedInteger64 getTotalPowerOnHours()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
	}
	
	@Override
	public void setIdentifyingDescriptions(String [] pIdentifyingDescriptions) 
		throws 
		IllegalArgumentException
	{
		if(pIdentifyingDescriptions == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
		}
	}    
	@Override
	public String [] getIdentifyingDescriptions()
	{
		return (String [])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
	}
	
	@Override
	public void setAdditionalAvailability(UnsignedInteger16 [] pAdditionalAvailability) 
		throws 
		IllegalArgumentException
	{
		if(pAdditionalAvailability == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
		}
	}    
	@Override
	public UnsignedInteger16 [] getAdditionalAvailability()
	{
		return (UnsignedInteger16 [])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
	}
	
	/**
	 * MaxQuiesceTime uses UINT64_T, matching its UnsignedInteger64 entry in typeConversion.
	 */
	@Override
	public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) 
		throws 
		IllegalArgumentException
	{
		if(pMaxQuiesceTime == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
		}
	}    
	@Override
	public UnsignedInteger64 getMaxQuiesceTime()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
	}
	
	@Override
	public void setEnabledState(UnsignedInteger16 pEnabledState) 
		throws 
		IllegalArgumentException
	{
		if(pEnabledState == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
		}
	}    
	@Override
	public UnsignedInteger16 getEnabledState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}
	
	@Override
	public void setOtherEnabledState(String pOtherEnabledState) 
		throws 
		IllegalArgumentException
	{
		if(pOtherEnabledState == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
		}
	}    
	@Override
	public String getOtherEnabledState()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}
	
	/**
	 * This writes the RequestedState property through setPropertyValue. requestStateChange, by
	 * contrast, invokes the server method RequestStateChange.
	 */
	@Override
	public void setRequestedState(UnsignedInteger16 pRequestedState) 
		throws 
		IllegalArgumentException
	{
		if(pRequestedState == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
		}
	}    
	@Override
	public UnsignedInteger16 getRequestedState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}
	
	@Override
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) 
		throws 
		IllegalArgumentException
	{
		if(pEnabledDefault == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
		}
	}    
	@Override
	public UnsignedInteger16 getEnabledDefault()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}
	
	/**
	 * TimeOfLastStateChange and InstallDate, like ErrorTime, are DATETIME_T properties; the
	 * conversion path produces them as absolute datetimes.
	 */
	@Override
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) 
		throws 
		IllegalArgumentException
	{
		if(pTimeOfLastStateChange == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
		}
	}    
	@Override
	public CIMDateTime getTimeOfLastStateChange()
	{
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}
	
	@Override
	public void setInstallDate(CIMDateTime pInstallDate) 
		throws 
		IllegalArgumentException
	{
		if(pInstallDate == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
		}
	}    
	@Override
	public CIMDateTime getInstallDate()
	{
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}
	
	/**
	 * OperationalStatus is a UINT16 array. During conversion, one bad element makes the whole
	 * property null rather than dropping just that element.
	 */
	@Override
	public void setOperationalStatus(UnsignedInteger16 [] pOperationalStatus) 
		throws 
		IllegalArgumentException
	{
		if(pOperationalStatus == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
		}
	}    
	@Override
	public UnsignedInteger16 [] getOperationalStatus()
	{
		return (UnsignedInteger16 [])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}
	
	/**
	 * StatusDescriptions is one of the three String arrays listed in typeConversion.
	 */
	@Override
	public void setStatusDescriptions(String [] pStatusDescriptions) 
		throws 
		IllegalArgumentException
	{
		if(pStatusDescriptions == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
		}
	}    
	@Override
	public String [] getStatusDescriptions()
	{
		return (String [])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}
	
	@Override
	public void setStatus(String pStatus) 
		throws 
		IllegalArgumentException
	{
		if(pStatus == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
		}
	}    
	@Override
	public String getStatus()
	{
		return (String)mCimInstance.getPropertyValue(CPN_STATUS);
	}
	
	@Override
	public void setHealthState(UnsignedInteger16 pHealthState) 
		throws 
		IllegalArgumentException
	{
		if(pHealthState == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
		}
	}    
	@Override
	public UnsignedInteger16 getHealthState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}
	
	/**
	 * InstanceID is not among the four keys in mKeys, so it plays no part in the object path built
	 * by typeConversion.
	 */
	@Override
	public void setInstanceID(String pInstanceID) 
		throws 
		IllegalArgumentException
	{
		if(pInstanceID == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
		}
	}    
	@Override
	public String getInstanceID()
	{
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}
	
	/**
	 * Caption, Description and ElementName are unconverted Strings; the conversion path leaves
	 * them as delivered.
	 */
	@Override
	public void setCaption(String pCaption) 
		throws 
		IllegalArgumentException
	{
		if(pCaption == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
		}
	}    
	@Override
	public String getCaption()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}
	
	@Override
	public void setDescription(String pDescription) 
		throws 
		IllegalArgumentException
	{
		if(pDescription == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
		}
	}    
	@Override
	public String getDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}
	
	@Override
	public void setElementName(String pElementName) 
		throws 
		IllegalArgumentException
	{
		if(pElementName == null)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
		}
	}    
	/**
	 * Returns null when the property has no value, because the cast passes null through.
	 */
	@Override
	public String getElementName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}
	

	public void initialize(ProviderHandle pHandle)
		throws
		WBEMException
	{
	}

	/**
	 * Rebuilds the instance with every property converted to its CIM type,
	 * since a WS-Man client delivers values as strings.
	 */
	private void typeConversion(CIMInstance pInstance)
	{
		// Each entry pairs a property name with the CIM type its getter expects and with the
		// helper that parses values into that type. A helper returning null still produces an
		// entry, so a missing or unparsable property gets a null value.
		CIMProperty<?> propList[] =
		{
			new CIMProperty(CPN_LEVEL, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_LEVEL)),
			new CIMProperty(CPN_WRITEPOLICY, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_WRITEPOLICY)),
			new CIMProperty(CPN_CACHETYPE, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_CACHETYPE)),
			new CIMProperty(CPN_LINESIZE, CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance, CPN_LINESIZE)),
			new CIMProperty(CPN_REPLACEMENTPOLICY, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_REPLACEMENTPOLICY)),
			new CIMProperty(CPN_READPOLICY, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_READPOLICY)),
			new CIMProperty(CPN_FLUSHTIMER, CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance, CPN_FLUSHTIMER)),
			new CIMProperty(CPN_ASSOCIATIVITY, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_ASSOCIATIVITY)),
			new CIMProperty(CPN_VOLATILE, CIMDataType.BOOLEAN_T,getBooleanValue(pInstance, CPN_VOLATILE)),
			new CIMProperty(CPN_STARTINGADDRESS, CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance, CPN_STARTINGADDRESS)),
			new CIMProperty(CPN_ENDINGADDRESS, CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance, CPN_ENDINGADDRESS)),
			new CIMProperty(CPN_ERRORINFO, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_ERRORINFO)),
			new CIMProperty(CPN_CORRECTABLEERROR, CIMDataType.BOOLEAN_T,getBooleanValue(pInstance, CPN_CORRECTABLEERROR)),
			new CIMProperty(CPN_ERRORTIME, CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance, CPN_ERRORTIME)),
			new CIMProperty(CPN_ERRORACCESS, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_ERRORACCESS)),
			new CIMProperty(CPN_ERRORTRANSFERSIZE, CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance, CPN_ERRORTRANSFERSIZE)),
			new CIMProperty(CPN_ERRORDATA, CIMDataType.UINT8_ARRAY_T,getUnsignedInteger8ArrValue(pInstance, CPN_ERRORDATA)),
			new CIMProperty(CPN_ERRORDATAORDER, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_ERRORDATAORDER)),
			new CIMProperty(CPN_ERRORADDRESS, CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance, CPN_ERRORADDRESS)),
			new CIMProperty(CPN_SYSTEMLEVELADDRESS, CIMDataType.BOOLEAN_T,getBooleanValue(pInstance, CPN_SYSTEMLEVELADDRESS)),
			new CIMProperty(CPN_ERRORRESOLUTION, CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance, CPN_ERRORRESOLUTION)),
			new CIMProperty(CPN_ADDITIONALERRORDATA, CIMDataType.UINT8_ARRAY_T,getUnsignedInteger8ArrValue(pInstance, CPN_ADDITIONALERRORDATA)),
			new CIMProperty(CPN_DATAORGANIZATION, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_DATAORGANIZATION)),
			new CIMProperty(CPN_ACCESS, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_ACCESS)),
			new CIMProperty(CPN_BLOCKSIZE, CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance, CPN_BLOCKSIZE)),
			new CIMProperty(CPN_NUMBEROFBLOCKS, CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance, CPN_NUMBEROFBLOCKS)),
			new CIMProperty(CPN_CONSUMABLEBLOCKS, CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance, CPN_CONSUMABLEBLOCKS)),
			new CIMProperty(CPN_ISBASEDONUNDERLYINGREDUNDANCY, CIMDataType.BOOLEAN_T,getBooleanValue(pInstance, CPN_ISBASEDONUNDERLYINGREDUNDANCY)),
			new CIMProperty(CPN_SEQUENTIALACCESS, CIMDataType.BOOLEAN_T,getBooleanValue(pInstance, CPN_SEQUENTIALACCESS)),
			new CIMProperty(CPN_EXTENTSTATUS, CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance, CPN_EXTENTSTATUS)),
			new CIMProperty(CPN_NOSINGLEPOINTOFFAILURE, CIMDataType.BOOLEAN_T,getBooleanValue(pInstance, CPN_NOSINGLEPOINTOFFAILURE)),
			new CIMProperty(CPN_DATAREDUNDANCY, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_DATAREDUNDANCY)),
			new CIMProperty(CPN_PACKAGEREDUNDANCY, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_PACKAGEREDUNDANCY)),
			new CIMProperty(CPN_DELTARESERVATION, CIMDataType.UINT8_T,getUnsignedInteger8Value(pInstance, CPN_DELTARESERVATION)),
			new CIMProperty(CPN_PRIMORDIAL, CIMDataType.BOOLEAN_T,getBooleanValue(pInstance, CPN_PRIMORDIAL)),
			new CIMProperty(CPN_NAMEFORMAT, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_NAMEFORMAT)),
			new CIMProperty(CPN_NAMENAMESPACE, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_NAMENAMESPACE)),
			new CIMProperty(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T,getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED)),
			new CIMProperty(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES)),
			new CIMProperty(CPN_AVAILABILITY, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY)),
			new CIMProperty(CPN_STATUSINFO, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_STATUSINFO)),
			new CIMProperty(CPN_LASTERRORCODE, CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance, CPN_LASTERRORCODE)),
			new CIMProperty(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T,getBooleanValue(pInstance, CPN_ERRORCLEARED)),
			new CIMProperty(CPN_POWERONHOURS, CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance, CPN_POWERONHOURS)),
			new CIMProperty(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance, CPN_TOTALPOWERONHOURS)),
			new CIMProperty(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance, CPN_ADDITIONALAVAILABILITY)),
			new CIMProperty(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance, CPN_MAXQUIESCETIME)),
			new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
			new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
			new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
			new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
			new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
			new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
			new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
			new CIMProperty(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
			new CIMProperty(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
			new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
		};

		// deriveInstance replaces the values of listed properties that already exist and adds
		// those that do not, keeping all others. Unlisted String properties such as Name therefore
		// pass through unchanged.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Key values are only read as Strings, not parsed, and go into the path rather than into
		// propList. A key whose value is not a String becomes null in the path, because
		// getStringValue catches the failed cast.
		CIMProperty<?> keyProps[] =
		{
			new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
			new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T,getStringValue(pInstance, CPN_SYSTEMNAME)),
			new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
			new CIMProperty(CPN_DEVICEID, CIMDataType.STRING_T,getStringValue(pInstance, CPN_DEVICEID))
		};

		// Turn the keyProps into an objectPath.

		CIMObjectPath op = pInstance.getObjectPath();

		// The new path copies the scheme, host, port, namespace, class name and XML schema name
		// from the incoming path, and swaps in only the key properties, in the order of mKeys.
		CIMObjectPath derivedOP = new CIMObjectPath(
		                                           op.getScheme(),
		                                           op.getHost(),
		                                           op.getPort(),
		                                           op.getNamespace(),
		                                           op.getObjectName(),
		                                           keyProps,
		                                           op.getXmlSchemaName());

		// The path is applied to the converted copy rather than to pInstance, so the typed
		// properties and the rebuilt keys end up together in the one instance passed to
		// setCIMInstance.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}


	/**
	 * A utility method to assist in converting CIMInstance properties into
	 * UnsignedInteger16 type
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
	{
		// Starts as null, so a missing property or any failure below returns null rather than a
		// default such as 0.
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		// An absent property skips conversion entirely; typeConversion then builds its CIMProperty
		// with a null value.
		if(null != property)
		{
			// A value the client already typed is returned as it is, so the helper also works on
			// instances that need no conversion.
			if(property.getValue() instanceof UnsignedInteger16)
			{
				propertyValue = (UnsignedInteger16)property.getValue();
			}
			else
			{
				// A value that is neither UnsignedInteger16 nor String makes the cast throw
				// ClassCastException, which the catch treats like a parse failure.
				try
				{
					String strValue = (String)property.getValue();
					// For example, the text 42 gives UnsignedInteger16 42. The text 65536 or -1
					// lies outside 0 to 65535 and makes the constructor throw, as does non-numeric
					// text such as abc.
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch(Throwable th)
				{
					// The failure is only printed to standard error. propertyValue is still null
					// here, so the property is kept with a null value and construction of the
					// object continues.
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * A utility method to assist in converting CIMInstance properties into
	 * UnsignedInteger32 type
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if(null != property)
		{
			// An UnsignedInteger32 value is returned as it is; only other values reach the string
			// parse.
			if(property.getValue() instanceof UnsignedInteger32)
			{
				propertyValue = (UnsignedInteger32)property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					// For example, the text 4096 gives 4096, while anything above 4294967295 or
					// below 0 throws and yields null.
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
	 * A utility method to assist in converting CIMInstance properties into
	 * Boolean type
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
	{
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if(null != property)
		{
			// A Boolean value is returned as it is; any other value goes to the string branch.
			if(property.getValue() instanceof Boolean)
			{
				propertyValue = (Boolean)property.getValue();
			}
			else
			{
				// Unlike the numeric helpers, parsing text here never throws. Only a value of some
				// third type, which fails the String cast, reaches the catch.
				try
				{
					String strValue = (String)property.getValue();
					// The explicit null check keeps a null value as null instead of turning it
					// into FALSE, which new Boolean(null) would return. Any non-null text other
					// than true in some letter case becomes FALSE, not null.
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
	 * A utility method to assist in converting CIMInstance properties into
	 * UnsignedInteger64 type
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if(null != property)
		{
			// An UnsignedInteger64 value is returned as it is.
			if(property.getValue() instanceof UnsignedInteger64)
			{
				propertyValue = (UnsignedInteger64)property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					// UnsignedInteger64 reads the text as a 64-bit unsigned number.
					// 18446744073709551615 is accepted, while 18446744073709551616 or any negative
					// text throws and yields null.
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
	 * A utility method to assist in converting CIMInstance properties into
	 * CIMDateTimeAbsolute type
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
	{
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if(null != property)
		{
			// Checks for the absolute subtype only. A value already held as an interval object
			// fails this test, then fails the String cast, and gives null.
			if(property.getValue() instanceof CIMDateTimeAbsolute)
			{
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					// The text must be in the absolute CIM datetime string form this constructor
					// accepts. An interval-form string or any other text throws and leaves null.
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
	 * A utility method to assist in converting CIMInstance properties into
	 * UnsignedInteger8[] type
	 */
	private UnsignedInteger8[] getUnsignedInteger8ArrValue(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger8[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if(null != property)
		{
			// An already typed array is returned as the same array object, not a copy.
			if(property.getValue() instanceof UnsignedInteger8[])
			{
				propertyValue = (UnsignedInteger8[])property.getValue();
			}
			else
			{
				try
				{
					// Three input shapes are handled: a String array is converted element by
					// element, a single String is wrapped into a one-element array, and anything
					// else fails the String cast in the else branch.
					if(property.getValue() instanceof String[])
					{
						String[] strValueArr = (String[])property.getValue();

						if(strValueArr != null)
						{
							// If one element fails, the result is null. For example, {"1","x","2"}
							// gives null.
							propertyValue = new UnsignedInteger8[strValueArr.length];

							// The new array has the same length as the input, so an empty String
							// array converts to an empty UnsignedInteger8 array, not null.
							for(int ndx = 0; ndx < propertyValue.length; ndx++)
							{
								propertyValue[ndx] = new UnsignedInteger8(strValueArr[ndx]);
							}
						}
					}
					else
					{
						String strValue = (String)property.getValue();
						// A lone value, for example the text 7, becomes the array {7}; text
						// outside 0 to 255, such as 300, throws on the next line.
						propertyValue = new UnsignedInteger8[1];
						propertyValue[0] = new UnsignedInteger8(strValue);
					}
				}
				catch(Throwable th)
				{
					th.printStackTrace();
					// The reset is needed because the array may already be allocated when an
					// element fails. Without it, a partly filled array with trailing nulls would
					// be returned.
					propertyValue = null;
				}
			}
		}

		return propertyValue;
	}

	/**
	 * A utility method to assist in converting CIMInstance properties into
	 * UnsignedInteger16[] type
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
					// Same three input shapes as the UnsignedInteger8 array helper, with each
					// element limited to 0 to 65535.
					if(property.getValue() instanceof String[])
					{
						String[] strValueArr = (String[])property.getValue();

						if(strValueArr != null)
						{
							// As in the UnsignedInteger8[] helper, a bad element makes the result
							// null. For example, {"2","70000","3"} gives null.
							propertyValue = new UnsignedInteger16[strValueArr.length];

							// For example, {"2","3"} gives two UnsignedInteger16 values, and an
							// empty String array gives an empty result.
							for(int ndx = 0; ndx < propertyValue.length; ndx++)
							{
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else
					{
						// A single text such as 5 becomes the one-element array {5}; a value of
						// any other type fails this cast and goes to the catch.
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}
				catch(Throwable th)
				{
					th.printStackTrace();
					// Clears any partly filled array, so that a failure always returns null rather
					// than an array holding nulls.
					propertyValue = null;
				}
			}
		}

		return propertyValue;
	}

	/**
	 * A utility method to assist in converting CIMInstance properties into
	 * UnsignedInteger8 type
	 */
	private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger8 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if(null != property)
		{
			// An UnsignedInteger8 value is returned as it is.
			if(property.getValue() instanceof UnsignedInteger8)
			{
				propertyValue = (UnsignedInteger8)property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					// The range is 0 to 255: the text 200 gives 200, and the text 256 throws and
					// leaves null.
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
	 * A utility method to assist in converting CIMInstance properties into
	 * String type
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName)
	{
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		// A missing key property returns null, and that null then becomes the key value in the
		// rebuilt path.
		if(null != property)
		{
			try
			{
				// No parsing happens here. The only failure is a value that is not a String, which
				// makes the cast throw and leaves null.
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
	 * Invokes SetPowerState on the server against the object path of the current instance, passing
	 * PowerState and Time. Neither argument is null-checked, so a null goes into its CIMArgument
	 * as a null value.
	 */
	public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime)
	    throws
	    WBEMException
	{
		try
		{
			// The strings PowerState and Time are sent as the argument names, so they must match
			// the parameter names of the server method.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
				new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
			};
			// Passing null for the output array means no output arguments are collected; only the
			// method's return value comes back.
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			// The object path is read from mCimInstance at call time, so on the converted path it
			// carries the key values rebuilt by typeConversion.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
			                               "SetPowerState",
			                               inParams,
			                               outParams);

			// The return value is cast to UnsignedInteger32. A null return passes through as null,
			// and any other type throws and is handled by the catch below.
			return (UnsignedInteger32)obj;
		}
		catch(Throwable t)
		{
			// Every Throwable, including a WBEMException the server raised with its own code, is
			// replaced by a new WBEMException with CIM_ERR_FAILED and no cause, so every failure
			// reaches the caller with the same code.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Invokes Reset with no input arguments, since inParams is null, and shares the return and
	 * error handling of setPowerState.
	 */
	public UnsignedInteger32 reset()
	    throws
	    WBEMException
	{
		try
		{
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
			                               "Reset",
			                               inParams,
			                               outParams);

			return (UnsignedInteger32)obj;
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Sends the single BOOLEAN argument Enabled. Like the other wrappers, it returns the server's
	 * UnsignedInteger32 result and maps any failure to CIM_ERR_FAILED.
	 */
	public UnsignedInteger32 enableDevice(Boolean pEnabled)
	    throws
	    WBEMException
	{
		try
		{
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
			                               "EnableDevice",
			                               inParams,
			                               outParams);

			return (UnsignedInteger32)obj;
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Sends the single BOOLEAN argument Online to OnlineDevice; a null pOnline is placed into the
	 * argument as it is.
	 */
	public UnsignedInteger32 onlineDevice(Boolean pOnline)
	    throws
	    WBEMException
	{
		try
		{

			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
			                               "OnlineDevice",
			                               inParams,
			                               outParams);

			return (UnsignedInteger32)obj;
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Sends the single BOOLEAN argument Quiesce to QuiesceDevice, with the same return cast and
	 * failure mapping as the other wrappers.
	 */
	public UnsignedInteger32 quiesceDevice(Boolean pQuiesce)
	    throws
	    WBEMException
	{
		try
		{
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
			                               "QuiesceDevice",
			                               inParams,
			                               outParams);

			return (UnsignedInteger32)obj;
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Invokes SaveProperties with no input arguments; the result is the server's UnsignedInteger32
	 * return value or null.
	 */
	public UnsignedInteger32 saveProperties()
	    throws
	    WBEMException
	{
		try
		{
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
			                               "SaveProperties",
			                               inParams,
			                               outParams);

			return (UnsignedInteger32)obj;
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Invokes RestoreProperties with no input arguments, using the same pattern as saveProperties.
	 */
	public UnsignedInteger32 restoreProperties()
	    throws
	    WBEMException
	{
		try
		{
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
			                               "RestoreProperties",
			                               inParams,
			                               outParams);

			return (UnsignedInteger32)obj;
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Sends RequestedState and TimeoutPeriod to the server method RequestStateChange. The local
	 * RequestedState property is not changed by this call; only setRequestedState writes it.
	 */
	@Override
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,
	                                            CIMObjectPath pJob,
	                                            CIMDateTime pTimeoutPeriod)
	    throws
	    WBEMException
	{
		try
		{
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
			                               "RequestStateChange",
			                               inParams,
			                               outParams);

			// A null return from the server is passed on as null rather than as a status code, so
			// callers must check for null before reading the value.
			return (UnsignedInteger32)obj;
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
}
