/*
 * Wraps one CIM memory instance that was fetched through a WBEMClient, giving typed getters and
 * setters for its properties and client-side calls to its extrinsic methods. The constructor picks
 * one of two paths. With a client whose toString contains WSManClient, typeConversion rebuilds the
 * instance, turning string-valued properties into the CIM types the getters cast to and rebuilding
 * the object path from the four key properties. With any other client, the instance is stored as
 * given. Getters read mCimInstance directly, setters go through the inherited setPropertyValue,
 * and every extrinsic method invokes by name against mCimInstance's object path, so the key values
 * in that path decide which server object is addressed.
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
 * Uses the inherited mWBEMClient and mCimInstance for every call. The class holds no state of its
 * own beyond static constants, so each getter reflects whatever instance was last handed to
 * setCIMInstance.
 */
public class Memory extends CIMBase implements CIM_Memory {
	
	/**
	 * Handed back unchanged by getClassVersion; no other code in this class reads it.
	 */
	private final static String mClassVersion = "2.8.0";
	/**
	 * Holds the same four strings as CPN_SYSTEMCREATIONCLASSNAME, CPN_SYSTEMNAME,
	 * CPN_CREATIONCLASSNAME and CPN_DEVICEID, in the order typeConversion uses for keyProps.
	 * Editing one list without the other would make getKeyPropertyNames disagree with the keys
	 * actually placed in the rebuilt object path.
	 */
	private final static String[] mKeys  ={"SystemCreationClassName" , "SystemName" , "CreationClassName" , "DeviceID"  };
	
	/**
	 * Each CPN_ constant is the property name used by both its accessor pair and typeConversion.
	 * Changing a string here changes what the getter reads, what the setter writes and which raw
	 * property the conversion looks up, all at once.
	 */
	private final static String CPN_VOLATILE
	   		= "Volatile";
	private final static String CPN_ERRORMETHODOLOGY
	   		= "ErrorMethodology";
	private final static String CPN_STARTINGADDRESS
	   		= "StartingAddress";
	private final static String CPN_ENDINGADDRESS
	   		= "EndingAddress";
	private final static String CPN_ERRORINFO
	   		= "ErrorInfo";
	private final static String CPN_OTHERERRORDESCRIPTION
	   		= "OtherErrorDescription";
	private final static String CPN_CORRECTABLEERROR
	   		= "CorrectableError";
	private final static String CPN_ERRORTIME
	   		= "ErrorTime";
	private final static String CPN_ERRORACCESS
	   		= "ErrorAccess";
	private final static String CPN_ERRORTRANSFERSIZE
	   		= "ErrorTransferSize";
	private final static String CPN_ERRORDATA
	   		= "ErrorData";
	private final static String CPN_ERRORDATAORDER
	   		= "ErrorDataOrder";
	private final static String CPN_ERRORADDRESS
	   		= "ErrorAddress";
	private final static String CPN_SYSTEMLEVELADDRESS
	   		= "SystemLevelAddress";
	private final static String CPN_ERRORRESOLUTION
	   		= "ErrorResolution";
	private final static String CPN_ADDITIONALERRORDATA
	   		= "AdditionalErrorData";
	private final static String CPN_DATAORGANIZATION
	   		= "DataOrganization";
	private final static String CPN_PURPOSE
	   		= "Purpose";
	private final static String CPN_ACCESS
	   		= "Access";
	private final static String CPN_BLOCKSIZE
	   		= "BlockSize";
	private final static String CPN_NUMBEROFBLOCKS
	   		= "NumberOfBlocks";
	private final static String CPN_CONSUMABLEBLOCKS
	   		= "ConsumableBlocks";
	private final static String CPN_ISBASEDONUNDERLYINGREDUNDANCY
	   		= "IsBasedOnUnderlyingRedundancy";
	private final static String CPN_SEQUENTIALACCESS
	   		= "SequentialAccess";
	private final static String CPN_EXTENTSTATUS
	   		= "ExtentStatus";
	private final static String CPN_NOSINGLEPOINTOFFAILURE
	   		= "NoSinglePointOfFailure";
	private final static String CPN_DATAREDUNDANCY
	   		= "DataRedundancy";
	private final static String CPN_PACKAGEREDUNDANCY
	   		= "PackageRedundancy";
	private final static String CPN_DELTARESERVATION
	   		= "DeltaReservation";
	private final static String CPN_PRIMORDIAL
	   		= "Primordial";
	private final static String CPN_NAME
	   		= "Name";
	private final static String CPN_NAMEFORMAT
	   		= "NameFormat";
	private final static String CPN_NAMENAMESPACE
	   		= "NameNamespace";
	private final static String CPN_OTHERNAMENAMESPACE
	   		= "OtherNameNamespace";
	private final static String CPN_OTHERNAMEFORMAT
	   		= "OtherNameFormat";
	/**
	 * These four key-name constants are read in typeConversion with getStringValue and go into the
	 * rebuilt object path rather than into the converted property list.
	 */
	private final static String CPN_SYSTEMCREATIONCLASSNAME
	   		= "SystemCreationClassName";
	private final static String CPN_SYSTEMNAME
	   		= "SystemName";
	private final static String CPN_CREATIONCLASSNAME
	   		= "CreationClassName";
	private final static String CPN_DEVICEID
	   		= "DeviceID";
	private final static String CPN_POWERMANAGEMENTSUPPORTED
	   		= "PowerManagementSupported";
	private final static String CPN_POWERMANAGEMENTCAPABILITIES
	   		= "PowerManagementCapabilities";
	private final static String CPN_AVAILABILITY
	   		= "Availability";
	private final static String CPN_STATUSINFO
	   		= "StatusInfo";
	private final static String CPN_LASTERRORCODE
	   		= "LastErrorCode";
	private final static String CPN_ERRORDESCRIPTION
	   		= "ErrorDescription";
	private final static String CPN_ERRORCLEARED
	   		= "ErrorCleared";
	private final static String CPN_OTHERIDENTIFYINGINFO
	   		= "OtherIdentifyingInfo";
	private final static String CPN_POWERONHOURS
	   		= "PowerOnHours";
	private final static String CPN_TOTALPOWERONHOURS
	   		= "TotalPowerOnHours";
	private final static String CPN_IDENTIFYINGDESCRIPTIONS
	   		= "IdentifyingDescriptions";
	private final static String CPN_ADDITIONALAVAILABILITY
	   		= "AdditionalAvailability";
	private final static String CPN_MAXQUIESCETIME
	   		= "MaxQuiesceTime";
	private final static String CPN_ENABLEDSTATE
	   		= "EnabledState";
	private final static String CPN_OTHERENABLEDSTATE
	   		= "OtherEnabledState";
	private final static String CPN_REQUESTEDSTATE
	   		= "RequestedState";
	private final static String CPN_ENABLEDDEFAULT
	   		= "EnabledDefault";
	private final static String CPN_TIMEOFLASTSTATECHANGE
	   		= "TimeOfLastStateChange";
	private final static String CPN_INSTALLDATE
	   		= "InstallDate";
	private final static String CPN_OPERATIONALSTATUS
	   		= "OperationalStatus";
	private final static String CPN_STATUSDESCRIPTIONS
	   		= "StatusDescriptions";
	private final static String CPN_STATUS
	   		= "Status";
	private final static String CPN_HEALTHSTATE
	   		= "HealthState";
	private final static String CPN_INSTANCEID
	   		= "InstanceID";
	private final static String CPN_CAPTION
	   		= "Caption";
	private final static String CPN_DESCRIPTION
	   		= "Description";
	private final static String CPN_ELEMENTNAME
	   		= "ElementName";

	/**
	 * A null client fails with NullPointerException at the toString check, after the superclass
	 * constructor has already run with it.
	 */
	public Memory(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// Over WS-Management, property values can arrive as strings, and the helpers below exist
		// to parse them. Other clients are assumed to deliver typed values, so their instance is
		// stored without conversion.
		if(pWBEMClient.toString().contains("WSManClient")){
			// Conversion must happen before any getter runs. Otherwise a getter such as
			// getBlockSize would cast a String to UnsignedInteger64 and throw ClassCastException.
			typeConversion(pCIMInstance);
		}
		else
			setCIMInstance(pCIMInstance);
	}

	public String getClassVersion()
    {
        return mClassVersion;
    }
	
	/**
	 * Hands out the shared static array rather than a new one.
	 */
	public String[] getKeyPropertyNames()
    {
        return mKeys;
    }
	
	/**
	 * This section is implemented to provide access to common properties for this class.
	 */
	public void setVolatile(Boolean pVolatile)	throws IllegalArgumentException	{
		// Null is refused before anything is written, so this setter can never store a null
		// Volatile. Every setter below follows this same check-then-write order.
		if(pVolatile == null) throw new IllegalArgumentException();
		// BOOLEAN_T matches the Boolean type that typeConversion builds for Volatile, so
		// getVolatile's cast holds both after this write and after conversion.
		setPropertyValue(Memory.CPN_VOLATILE, CIMDataType.BOOLEAN_T, pVolatile);
	}
	public Boolean getVolatile()	{
		// Returns null when the stored value is null, for example after typeConversion met an
		// absent or unparsable Volatile. A value of any other Java type would make the cast throw
		// ClassCastException.
		return (Boolean)mCimInstance.getPropertyValue(Memory.CPN_VOLATILE);
	}
	public void setErrorMethodology(String pErrorMethodology)	throws IllegalArgumentException	{
		if(pErrorMethodology == null) throw new IllegalArgumentException();
		// ErrorMethodology is not in typeConversion's property list, so no parsing is applied to
		// it on either constructor path.
		setPropertyValue(Memory.CPN_ERRORMETHODOLOGY, CIMDataType.STRING_T, pErrorMethodology);
	}
	public String getErrorMethodology()	{
		return (String)mCimInstance.getPropertyValue(Memory.CPN_ERRORMETHODOLOGY);
	}
	public void setStartingAddress(UnsignedInteger64 pStartingAddress)	throws IllegalArgumentException	{
		if(pStartingAddress == null) throw new IllegalArgumentException();
		// UINT64_T values run from 0 to 18446744073709551615. On the WS-Management path, a string
		// such as "4096" for StartingAddress becomes UnsignedInteger64 4096 before any getter sees
		// it.
		setPropertyValue(Memory.CPN_STARTINGADDRESS, CIMDataType.UINT64_T, pStartingAddress);
	}
	public UnsignedInteger64 getStartingAddress()	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(Memory.CPN_STARTINGADDRESS);
	}
	public void setEndingAddress(UnsignedInteger64 pEndingAddress)	throws IllegalArgumentException	{
		if(pEndingAddress == null) throw new IllegalArgumentException();
		// Nothing here compares EndingAddress with StartingAddress, so an ending value below the
		// starting one is written as given.
		setPropertyValue(Memory.CPN_ENDINGADDRESS, CIMDataType.UINT64_T, pEndingAddress);
	}
	public UnsignedInteger64 getEndingAddress()	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(Memory.CPN_ENDINGADDRESS);
	}
	public void setErrorInfo(UnsignedInteger16 pErrorInfo)	throws IllegalArgumentException	{
		if(pErrorInfo == null) throw new IllegalArgumentException();
		// UINT16_T spans 0 to 65535. An UnsignedInteger16 object is already confined to that range
		// when built, so this setter checks only for null.
		setPropertyValue(Memory.CPN_ERRORINFO, CIMDataType.UINT16_T, pErrorInfo);
	}
	public UnsignedInteger16 getErrorInfo()	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(Memory.CPN_ERRORINFO);
	}
	public void setOtherErrorDescription(String pOtherErrorDescription)	throws IllegalArgumentException	{
		if(pOtherErrorDescription == null) throw new IllegalArgumentException();
		// Any non-null string is stored, the empty string included. Only null is refused.
		setPropertyValue(Memory.CPN_OTHERERRORDESCRIPTION, CIMDataType.STRING_T, pOtherErrorDescription);
	}
	public String getOtherErrorDescription()	{
		return (String)mCimInstance.getPropertyValue(Memory.CPN_OTHERERRORDESCRIPTION);
	}
	public void setCorrectableError(Boolean pCorrectableError)	throws IllegalArgumentException	{
		if(pCorrectableError == null) throw new IllegalArgumentException();
		// On the WS-Management path, getBooleanValue decides this value. A raw "True" becomes
		// Boolean true, but "1" becomes false, so readers see false for a server that encodes true
		// as a digit.
		setPropertyValue(Memory.CPN_CORRECTABLEERROR, CIMDataType.BOOLEAN_T, pCorrectableError);
	}
	public Boolean getCorrectableError()	{
		return (Boolean)mCimInstance.getPropertyValue(Memory.CPN_CORRECTABLEERROR);
	}
	public void setErrorTime(CIMDateTime pErrorTime)	throws IllegalArgumentException	{
		if(pErrorTime == null) throw new IllegalArgumentException();
		// Accepts any CIMDateTime, absolute or interval. typeConversion, by contrast, only ever
		// builds CIMDateTimeAbsolute for ErrorTime and yields null for raw strings that do not
		// parse that way.
		setPropertyValue(Memory.CPN_ERRORTIME, CIMDataType.DATETIME_T, pErrorTime);
	}
	public CIMDateTime getErrorTime()	{
		// Typed as CIMDateTime so it can return the CIMDateTimeAbsolute that typeConversion
		// stores, which is a subclass of CIMDateTime.
		return (CIMDateTime)mCimInstance.getPropertyValue(Memory.CPN_ERRORTIME);
	}
	public void setErrorAccess(UnsignedInteger16 pErrorAccess)	throws IllegalArgumentException	{
		if(pErrorAccess == null) throw new IllegalArgumentException();
		setPropertyValue(Memory.CPN_ERRORACCESS, CIMDataType.UINT16_T, pErrorAccess);
	}
	public UnsignedInteger16 getErrorAccess()	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(Memory.CPN_ERRORACCESS);
	}
	public void setErrorTransferSize(UnsignedInteger32 pErrorTransferSize)	throws IllegalArgumentException	{
		if(pErrorTransferSize == null) throw new IllegalArgumentException();
		// UINT32_T spans 0 to 4294967295. On the WS-Management path, a raw "4294967296" is one
		// past that, so getUnsignedInteger32Value yields null and this property reads back null.
		setPropertyValue(Memory.CPN_ERRORTRANSFERSIZE, CIMDataType.UINT32_T, pErrorTransferSize);
	}	
	public UnsignedInteger32 getErrorTransferSize()	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(Memory.CPN_ERRORTRANSFERSIZE);
	}
	public void setErrorData(UnsignedInteger8[] pErrorData)	throws IllegalArgumentException	{
		 if(pErrorData == null) throw new IllegalArgumentException();
		 // The array is passed on as given. An empty array is stored as an empty value, and
		 // elements are not checked for null here.
		 setPropertyValue(Memory.CPN_ERRORDATA, CIMDataType.UINT8_ARRAY_T, pErrorData);		
	 }
   	 public UnsignedInteger8[] getErrorData()	{
   		// After WS-Management conversion this is null, not a partial array, when any element
   		// failed to parse. For example, {"7", "256"} gives null because 256 exceeds 255.
   		return (UnsignedInteger8[])mCimInstance.getPropertyValue(Memory.CPN_ERRORDATA);
	 }
	public void setErrorDataOrder(UnsignedInteger16 pErrorDataOrder)	throws IllegalArgumentException	{
		if(pErrorDataOrder == null) throw new IllegalArgumentException();
		setPropertyValue(Memory.CPN_ERRORDATAORDER, CIMDataType.UINT16_T, pErrorDataOrder);
	}	
	public UnsignedInteger16 getErrorDataOrder()	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(Memory.CPN_ERRORDATAORDER);
	}
	public void setErrorAddress(UnsignedInteger64 pErrorAddress)	throws IllegalArgumentException	{
		if(pErrorAddress == null) throw new IllegalArgumentException();
		// typeConversion converts ErrorAddress with the same 64-bit parser as StartingAddress. A
		// raw "-1" cannot be represented and ends as null.
		setPropertyValue(Memory.CPN_ERRORADDRESS, CIMDataType.UINT64_T, pErrorAddress);
	}	
	public UnsignedInteger64 getErrorAddress()	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(Memory.CPN_ERRORADDRESS);
	}
	public void setSystemLevelAddress(Boolean pSystemLevelAddress)	throws IllegalArgumentException	{
		if(pSystemLevelAddress == null) throw new IllegalArgumentException();
		setPropertyValue(Memory.CPN_SYSTEMLEVELADDRESS, CIMDataType.BOOLEAN_T, pSystemLevelAddress);
	}
	public Boolean getSystemLevelAddress()	{
		return (Boolean)mCimInstance.getPropertyValue(Memory.CPN_SYSTEMLEVELADDRESS);
	}
	public void setErrorResolution(UnsignedInteger64 pErrorResolution)	throws IllegalArgumentException	{
		if(pErrorResolution == null) throw new IllegalArgumentException();
		// ErrorResolution shares the UINT64_T typing and conversion used for the address
		// properties.
		setPropertyValue(Memory.CPN_ERRORRESOLUTION, CIMDataType.UINT64_T, pErrorResolution);
	}	
	public UnsignedInteger64 getErrorResolution()	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(Memory.CPN_ERRORRESOLUTION);
	}
	public void setAdditionalErrorData(UnsignedInteger8[] pAdditionalErrorData)	throws IllegalArgumentException	{
		 if(pAdditionalErrorData == null) throw new IllegalArgumentException();
		 // Uses the same UINT8_ARRAY_T typing as ErrorData. On the WS-Management path, a lone raw
		 // string "12" was wrapped into the one-element array [12].
		 setPropertyValue(Memory.CPN_ADDITIONALERRORDATA, CIMDataType.UINT8_ARRAY_T, pAdditionalErrorData);		
	 }
   	 public UnsignedInteger8[] getAdditionalErrorData()	{
   		return (UnsignedInteger8[])mCimInstance.getPropertyValue(Memory.CPN_ADDITIONALERRORDATA);
	 }
	public void setDataOrganization(UnsignedInteger16 pDataOrganization)	throws IllegalArgumentException	{
		if(pDataOrganization == null) throw new IllegalArgumentException();
		setPropertyValue(Memory.CPN_DATAORGANIZATION, CIMDataType.UINT16_T, pDataOrganization);
	}	
	public UnsignedInteger16 getDataOrganization()	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(Memory.CPN_DATAORGANIZATION);
	}
	public void setPurpose(String pPurpose)	throws IllegalArgumentException	{
		if(pPurpose == null) throw new IllegalArgumentException();
		// Purpose is not in typeConversion's property list, so it is never parsed.
		setPropertyValue(Memory.CPN_PURPOSE, CIMDataType.STRING_T, pPurpose);
	}
	public String getPurpose()	{
		return (String)mCimInstance.getPropertyValue(Memory.CPN_PURPOSE);
	}
	public void setAccess(UnsignedInteger16 pAccess)	throws IllegalArgumentException	{
		if(pAccess == null) throw new IllegalArgumentException();
		setPropertyValue(Memory.CPN_ACCESS, CIMDataType.UINT16_T, pAccess);
	}	
	public UnsignedInteger16 getAccess()	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(Memory.CPN_ACCESS);
	}
	public void setBlockSize(UnsignedInteger64 pBlockSize)	throws IllegalArgumentException	{
		if(pBlockSize == null) throw new IllegalArgumentException();
		// BlockSize, NumberOfBlocks and ConsumableBlocks are written independently. Nothing here
		// multiplies or compares them, so 512 and 2048 stay two separate stored values.
		setPropertyValue(Memory.CPN_BLOCKSIZE, CIMDataType.UINT64_T, pBlockSize);
	}
	public UnsignedInteger64 getBlockSize()	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(Memory.CPN_BLOCKSIZE);
	}
	public void setNumberOfBlocks(UnsignedInteger64 pNumberOfBlocks)	throws IllegalArgumentException	{
		if(pNumberOfBlocks == null) throw new IllegalArgumentException();
		setPropertyValue(Memory.CPN_NUMBEROFBLOCKS, CIMDataType.UINT64_T, pNumberOfBlocks);
	}	
	public UnsignedInteger64 getNumberOfBlocks()	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(Memory.CPN_NUMBEROFBLOCKS);
	}
	public void setConsumableBlocks(UnsignedInteger64 pConsumableBlocks)	throws IllegalArgumentException	{
		if(pConsumableBlocks == null) throw new IllegalArgumentException();
		// Nothing checks that ConsumableBlocks stays at or below NumberOfBlocks.
		setPropertyValue(Memory.CPN_CONSUMABLEBLOCKS, CIMDataType.UINT64_T, pConsumableBlocks);
	}	
	public UnsignedInteger64 getConsumableBlocks()	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(Memory.CPN_CONSUMABLEBLOCKS);
	}
	public void setIsBasedOnUnderlyingRedundancy(Boolean pIsBasedOnUnderlyingRedundancy)	throws IllegalArgumentException	{
		if(pIsBasedOnUnderlyingRedundancy == null) throw new IllegalArgumentException();
		// This flag is converted like the other Boolean properties. A raw "false", "no" or "" all
		// read back as false.
		setPropertyValue(Memory.CPN_ISBASEDONUNDERLYINGREDUNDANCY, CIMDataType.BOOLEAN_T, pIsBasedOnUnderlyingRedundancy);
	}
	public Boolean getIsBasedOnUnderlyingRedundancy()	{
		return (Boolean)mCimInstance.getPropertyValue(Memory.CPN_ISBASEDONUNDERLYINGREDUNDANCY);
	}
	public void setSequentialAccess(Boolean pSequentialAccess)	throws IllegalArgumentException	{
		if(pSequentialAccess == null) throw new IllegalArgumentException();
		setPropertyValue(Memory.CPN_SEQUENTIALACCESS, CIMDataType.BOOLEAN_T, pSequentialAccess);
	}
	public Boolean getSequentialAccess()	{
		return (Boolean)mCimInstance.getPropertyValue(Memory.CPN_SEQUENTIALACCESS);
	}
	public void setExtentStatus(UnsignedInteger16[] pExtentStatus)	throws IllegalArgumentException	{
		 if(pExtentStatus == null) throw new IllegalArgumentException();
		 // Each element must be an UnsignedInteger16, so values stay within 0 to 65535. The
		 // array's length is not limited.
		 setPropertyValue(Memory.CPN_EXTENTSTATUS, CIMDataType.UINT16_ARRAY_T, pExtentStatus);		
	 }
   	 public UnsignedInteger16[] getExtentStatus()	{
   		// On the WS-Management path, a raw {"2", "3"} arrives here as [2, 3], and a lone "2" as
   		// [2].
   		return (UnsignedInteger16[])mCimInstance.getPropertyValue(Memory.CPN_EXTENTSTATUS);
	 }
	public void setNoSinglePointOfFailure(Boolean pNoSinglePointOfFailure)	throws IllegalArgumentException	{
		if(pNoSinglePointOfFailure == null) throw new IllegalArgumentException();
		setPropertyValue(Memory.CPN_NOSINGLEPOINTOFFAILURE, CIMDataType.BOOLEAN_T, pNoSinglePointOfFailure);
	}
	public Boolean getNoSinglePointOfFailure()	{
		return (Boolean)mCimInstance.getPropertyValue(Memory.CPN_NOSINGLEPOINTOFFAILURE);
	}
	public void setDataRedundancy(UnsignedInteger16 pDataRedundancy)	throws IllegalArgumentException	{
		if(pDataRedundancy == null) throw new IllegalArgumentException();
		setPropertyValue(Memory.CPN_DATAREDUNDANCY, CIMDataType.UINT16_T, pDataRedundancy);
	}	
	public UnsignedInteger16 getDataRedundancy()	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(Memory.CPN_DATAREDUNDANCY);
	}
	public void setPackageRedundancy(UnsignedInteger16 pPackageRedundancy)	throws IllegalArgumentException	{
		if(pPackageRedundancy == null) throw new IllegalArgumentException();
		setPropertyValue(Memory.CPN_PACKAGEREDUNDANCY, CIMDataType.UINT16_T, pPackageRedundancy);
	}	
	public UnsignedInteger16 getPackageRedundancy()	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(Memory.CPN_PACKAGEREDUNDANCY);
	}
	public void setDeltaReservation(UnsignedInteger8 pDeltaReservation)	throws IllegalArgumentException	{
		if(pDeltaReservation == null) throw new IllegalArgumentException();
		// UINT8_T holds 0 to 255. On the WS-Management path, a raw "100" converts, while "256"
		// fails and leaves DeltaReservation null.
		setPropertyValue(Memory.CPN_DELTARESERVATION, CIMDataType.UINT8_T, pDeltaReservation);
	}	
	public UnsignedInteger8 getDeltaReservation()	{
		return (UnsignedInteger8)mCimInstance.getPropertyValue(Memory.CPN_DELTARESERVATION);
	}
	public void setPrimordial(Boolean pPrimordial)	throws IllegalArgumentException	{
		if(pPrimordial == null) throw new IllegalArgumentException();
		setPropertyValue(Memory.CPN_PRIMORDIAL, CIMDataType.BOOLEAN_T, pPrimordial);
	}
	public Boolean getPrimordial()	{
		return (Boolean)mCimInstance.getPropertyValue(Memory.CPN_PRIMORDIAL);
	}
	public void setName(String pName)	throws IllegalArgumentException	{
		if(pName == null) throw new IllegalArgumentException();
		// Name is not converted by typeConversion and is not one of the keys in mKeys, so writing
		// it has no bearing on the object path built at construction.
		setPropertyValue(Memory.CPN_NAME, CIMDataType.STRING_T, pName);
	}
	public String getName()	{
		return (String)mCimInstance.getPropertyValue(Memory.CPN_NAME);
	}
	public void setNameFormat(UnsignedInteger16 pNameFormat)	throws IllegalArgumentException	{
		if(pNameFormat == null) throw new IllegalArgumentException();
		// NameFormat and NameNamespace are both converted as single 16-bit values, so a raw
		// "70000" for either reads back null.
		setPropertyValue(Memory.CPN_NAMEFORMAT, CIMDataType.UINT16_T, pNameFormat);
	}	
	public UnsignedInteger16 getNameFormat()	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(Memory.CPN_NAMEFORMAT);
	}
	public void setNameNamespace(UnsignedInteger16 pNameNamespace)	throws IllegalArgumentException	{
		if(pNameNamespace == null) throw new IllegalArgumentException();
		setPropertyValue(Memory.CPN_NAMENAMESPACE, CIMDataType.UINT16_T, pNameNamespace);
	}	
	public UnsignedInteger16 getNameNamespace()	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(Memory.CPN_NAMENAMESPACE);
	}
	public void setOtherNameNamespace(String pOtherNameNamespace)	throws IllegalArgumentException	{
		if(pOtherNameNamespace == null) throw new IllegalArgumentException();
		setPropertyValue(Memory.CPN_OTHERNAMENAMESPACE, CIMDataType.STRING_T, pOtherNameNamespace);
	}
	public String getOtherNameNamespace()	{
		return (String)mCimInstance.getPropertyValue(Memory.CPN_OTHERNAMENAMESPACE);
	}
	public void setOtherNameFormat(String pOtherNameFormat)	throws IllegalArgumentException	{
		if(pOtherNameFormat == null) throw new IllegalArgumentException();
		// OtherNameFormat and OtherNameNamespace are plain strings outside typeConversion's list.
		setPropertyValue(Memory.CPN_OTHERNAMEFORMAT, CIMDataType.STRING_T, pOtherNameFormat);
	}
	public String getOtherNameFormat()	{
		return (String)mCimInstance.getPropertyValue(Memory.CPN_OTHERNAMEFORMAT);
	}
	public void setSystemCreationClassName(String pSystemCreationClassName)	throws IllegalArgumentException	{
		if(pSystemCreationClassName == null) throw new IllegalArgumentException();
		// SystemCreationClassName is one of the four keys. typeConversion copies the value it
		// finds at construction into the object path, and the extrinsic methods invoke against
		// that path.
		setPropertyValue(Memory.CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}
	public String getSystemCreationClassName()	{
		return (String)mCimInstance.getPropertyValue(Memory.CPN_SYSTEMCREATIONCLASSNAME);
	}
	public void setSystemName(String pSystemName)	throws IllegalArgumentException	{
		if(pSystemName == null) throw new IllegalArgumentException();
		// SystemName is a key as well. Its constructor-time value is the one placed in the path
		// that the extrinsic methods use.
		setPropertyValue(Memory.CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}
	public String getSystemName()	{
		return (String)mCimInstance.getPropertyValue(Memory.CPN_SYSTEMNAME);
	}
	public void setCreationClassName(String pCreationClassName)	throws IllegalArgumentException	{
		if(pCreationClassName == null) throw new IllegalArgumentException();
		// CreationClassName is the third key copied into the rebuilt object path.
		setPropertyValue(Memory.CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}
	public String getCreationClassName()	{
		return (String)mCimInstance.getPropertyValue(Memory.CPN_CREATIONCLASSNAME);
	}
	public void setDeviceID(String pDeviceID)	throws IllegalArgumentException	{
		if(pDeviceID == null) throw new IllegalArgumentException();
		// DeviceID is the last of the four keys, read with getStringValue so that a non-string raw
		// value ends as a null key value.
		setPropertyValue(Memory.CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
	}
	public String getDeviceID()	{
		return (String)mCimInstance.getPropertyValue(Memory.CPN_DEVICEID);
	}
	public void setPowerManagementSupported(Boolean pPowerManagementSupported)	throws IllegalArgumentException	{
		if(pPowerManagementSupported == null) throw new IllegalArgumentException();
		setPropertyValue(Memory.CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
	}
	public Boolean getPowerManagementSupported()	{
		return (Boolean)mCimInstance.getPropertyValue(Memory.CPN_POWERMANAGEMENTSUPPORTED);
	}
	public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities)	throws IllegalArgumentException	{
		 if(pPowerManagementCapabilities == null) throw new IllegalArgumentException();
		 // Converted on the WS-Management path like ExtentStatus. One bad element, such as "-1",
		 // nulls the whole array.
		 setPropertyValue(Memory.CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);		
	 }
   	 public UnsignedInteger16[] getPowerManagementCapabilities()	{
   		return (UnsignedInteger16[])mCimInstance.getPropertyValue(Memory.CPN_POWERMANAGEMENTCAPABILITIES);
	 }
	public void setAvailability(UnsignedInteger16 pAvailability)	throws IllegalArgumentException	{
		if(pAvailability == null) throw new IllegalArgumentException();
		// Availability and StatusInfo are both single 16-bit values and convert under the same 0
		// to 65535 rule.
		setPropertyValue(Memory.CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
	}	
	public UnsignedInteger16 getAvailability()	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(Memory.CPN_AVAILABILITY);
	}
	public void setStatusInfo(UnsignedInteger16 pStatusInfo)	throws IllegalArgumentException	{
		if(pStatusInfo == null) throw new IllegalArgumentException();
		setPropertyValue(Memory.CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
	}	
	public UnsignedInteger16 getStatusInfo()	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(Memory.CPN_STATUSINFO);
	}
	public void setLastErrorCode(UnsignedInteger32 pLastErrorCode)	throws IllegalArgumentException	{
		if(pLastErrorCode == null) throw new IllegalArgumentException();
		// LastErrorCode shares ErrorTransferSize's 32-bit parsing, so a raw "4294967295" converts
		// and anything larger reads back null.
		setPropertyValue(Memory.CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
	}	
	public UnsignedInteger32 getLastErrorCode()	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(Memory.CPN_LASTERRORCODE);
	}
	public void setErrorDescription(String pErrorDescription)	throws IllegalArgumentException	{
		if(pErrorDescription == null) throw new IllegalArgumentException();
		setPropertyValue(Memory.CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
	}
	public String getErrorDescription()	{
		return (String)mCimInstance.getPropertyValue(Memory.CPN_ERRORDESCRIPTION);
	}
	public void setErrorCleared(Boolean pErrorCleared)	throws IllegalArgumentException	{
		if(pErrorCleared == null) throw new IllegalArgumentException();
		// ErrorCleared goes through getBooleanValue, where only a case-insensitive "true" yields
		// true.
		setPropertyValue(Memory.CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
	}
	public Boolean getErrorCleared()	{
		return (Boolean)mCimInstance.getPropertyValue(Memory.CPN_ERRORCLEARED);
	}
	public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo)	throws IllegalArgumentException	{
		 if(pOtherIdentifyingInfo == null) throw new IllegalArgumentException();
		 // Elements are stored as given. typeConversion fills this property through
		 // getStringArrValue rather than one of the parsers in this class.
		 setPropertyValue(Memory.CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);		
	 }
   	 public String[] getOtherIdentifyingInfo()	{
   		return (String[])mCimInstance.getPropertyValue(Memory.CPN_OTHERIDENTIFYINGINFO);
	 }
	public void setPowerOnHours(UnsignedInteger64 pPowerOnHours)	throws IllegalArgumentException	{
		if(pPowerOnHours == null) throw new IllegalArgumentException();
		// PowerOnHours and TotalPowerOnHours are set separately, and no ordering between them is
		// enforced.
		setPropertyValue(Memory.CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
	}	
	public UnsignedInteger64 getPowerOnHours()	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(Memory.CPN_POWERONHOURS);
	}
	public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours)	throws IllegalArgumentException	{
		if(pTotalPowerOnHours == null) throw new IllegalArgumentException();
		setPropertyValue(Memory.CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
	}	
	public UnsignedInteger64 getTotalPowerOnHours()	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(Memory.CPN_TOTALPOWERONHOURS);
	}
	public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions)	throws IllegalArgumentException	{
		 if(pIdentifyingDescriptions == null) throw new IllegalArgumentException();
		 setPropertyValue(Memory.CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);		
	 }
   	 public String[] getIdentifyingDescriptions()	{
   		return (String[])mCimInstance.getPropertyValue(Memory.CPN_IDENTIFYINGDESCRIPTIONS);
	 }
	public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability)	throws IllegalArgumentException	{
		 if(pAdditionalAvailability == null) throw new IllegalArgumentException();
		 // Same 16-bit array conversion as OperationalStatus and ExtentStatus.
		 setPropertyValue(Memory.CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);		
	 }
   	 public UnsignedInteger16[] getAdditionalAvailability()	{
   		return (UnsignedInteger16[])mCimInstance.getPropertyValue(Memory.CPN_ADDITIONALAVAILABILITY);
	 }
	public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime)	throws IllegalArgumentException	{
		if(pMaxQuiesceTime == null) throw new IllegalArgumentException();
		// MaxQuiesceTime is held as an unsigned 64-bit count. Nothing here relates it to
		// quiesceDevice.
		setPropertyValue(Memory.CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
	}	
	public UnsignedInteger64 getMaxQuiesceTime()	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(Memory.CPN_MAXQUIESCETIME);
	}
	public void setEnabledState(UnsignedInteger16 pEnabledState)	throws IllegalArgumentException	{
		if(pEnabledState == null) throw new IllegalArgumentException();
		setPropertyValue(Memory.CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}	
	public UnsignedInteger16 getEnabledState()	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(Memory.CPN_ENABLEDSTATE);
	}
	public void setOtherEnabledState(String pOtherEnabledState)	throws IllegalArgumentException	{
		if(pOtherEnabledState == null) throw new IllegalArgumentException();
		setPropertyValue(Memory.CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}
	public String getOtherEnabledState()	{
		return (String)mCimInstance.getPropertyValue(Memory.CPN_OTHERENABLEDSTATE);
	}
	public void setRequestedState(UnsignedInteger16 pRequestedState)	throws IllegalArgumentException	{
		if(pRequestedState == null) throw new IllegalArgumentException();
		// requestStateChange sends its own RequestedState argument and does not read this
		// property.
		setPropertyValue(Memory.CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}	
	public UnsignedInteger16 getRequestedState()	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(Memory.CPN_REQUESTEDSTATE);
	}
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)	throws IllegalArgumentException	{
		if(pEnabledDefault == null) throw new IllegalArgumentException();
		setPropertyValue(Memory.CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}	
	public UnsignedInteger16 getEnabledDefault()	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(Memory.CPN_ENABLEDDEFAULT);
	}
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)	throws IllegalArgumentException	{
		if(pTimeOfLastStateChange == null) throw new IllegalArgumentException();
		// TimeOfLastStateChange and InstallDate convert as CIMDateTimeAbsolute, like ErrorTime, so
		// raw interval strings for them end as null.
		setPropertyValue(Memory.CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}
	public CIMDateTime getTimeOfLastStateChange()	{
		return (CIMDateTime)mCimInstance.getPropertyValue(Memory.CPN_TIMEOFLASTSTATECHANGE);
	}
	public void setInstallDate(CIMDateTime pInstallDate)	throws IllegalArgumentException	{
		if(pInstallDate == null) throw new IllegalArgumentException();
		setPropertyValue(Memory.CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}
	public CIMDateTime getInstallDate()	{
		return (CIMDateTime)mCimInstance.getPropertyValue(Memory.CPN_INSTALLDATE);
	}
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)	throws IllegalArgumentException	{
		 if(pOperationalStatus == null) throw new IllegalArgumentException();
		 setPropertyValue(Memory.CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);		
	 }
   	 public UnsignedInteger16[] getOperationalStatus()	{
   		// Converted like the other 16-bit arrays, so after WS-Management conversion a single
   		// unparsable element makes this return null.
   		return (UnsignedInteger16[])mCimInstance.getPropertyValue(Memory.CPN_OPERATIONALSTATUS);
	 }
	public void setStatusDescriptions(String[] pStatusDescriptions)	throws IllegalArgumentException	{
		 if(pStatusDescriptions == null) throw new IllegalArgumentException();
		 // Passed on unchanged. typeConversion reads StatusDescriptions through getStringArrValue.
		 setPropertyValue(Memory.CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);		
	 }
   	 public String[] getStatusDescriptions()	{
   		return (String[])mCimInstance.getPropertyValue(Memory.CPN_STATUSDESCRIPTIONS);
	 }
	public void setStatus(String pStatus)	throws IllegalArgumentException	{
		if(pStatus == null) throw new IllegalArgumentException();
		// Status is a plain string that is never converted.
		setPropertyValue(Memory.CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}
	public String getStatus()	{
		return (String)mCimInstance.getPropertyValue(Memory.CPN_STATUS);
	}
	public void setHealthState(UnsignedInteger16 pHealthState)	throws IllegalArgumentException	{
		if(pHealthState == null) throw new IllegalArgumentException();
		// HealthState converts as a single 16-bit value, so a raw "5" reads back as
		// UnsignedInteger16 5.
		setPropertyValue(Memory.CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}	
	public UnsignedInteger16 getHealthState()	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(Memory.CPN_HEALTHSTATE);
	}
	public void setInstanceID(String pInstanceID)	throws IllegalArgumentException	{
		if(pInstanceID == null) throw new IllegalArgumentException();
		// InstanceID, Caption, Description and ElementName are plain strings left out of
		// typeConversion.
		setPropertyValue(Memory.CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}
	public String getInstanceID()	{
		return (String)mCimInstance.getPropertyValue(Memory.CPN_INSTANCEID);
	}
	public void setCaption(String pCaption)	throws IllegalArgumentException	{
		if(pCaption == null) throw new IllegalArgumentException();
		setPropertyValue(Memory.CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}
	public String getCaption()	{
		return (String)mCimInstance.getPropertyValue(Memory.CPN_CAPTION);
	}
	public void setDescription(String pDescription)	throws IllegalArgumentException	{
		if(pDescription == null) throw new IllegalArgumentException();
		setPropertyValue(Memory.CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}
	public String getDescription()	{
		return (String)mCimInstance.getPropertyValue(Memory.CPN_DESCRIPTION);
	}
	public void setElementName(String pElementName)	throws IllegalArgumentException	{
		if(pElementName == null) throw new IllegalArgumentException();
		setPropertyValue(Memory.CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}
	public String getElementName()	{
		return (String)mCimInstance.getPropertyValue(Memory.CPN_ELEMENTNAME);
	}
	
	/**
	 * Java Provider initialization hook; does nothing.
	 */
	public void initialize(ProviderHandle pHandle) 	throws WBEMException	{
	}
	/**
	 * Runs only on the WS-Management path. It builds a typed copy of the instance in two steps:
	 * first the non-key properties are replaced with parsed values, then the object path is
	 * rebuilt with the key values. The result is handed to setCIMInstance. Every helper returns
	 * null instead of throwing, so a bad raw value leaves that one property null rather than
	 * failing construction.
	 */
	private void typeConversion(CIMInstance pInstance){
		// Each entry pairs a property name with the CIM type its setter uses and the parser
		// matching that type. Adding a new numeric property to the class needs an entry here, or
		// on this path its getter would meet an unparsed string. Plain string properties are left
		// out of the list.
		CIMProperty<?>[] propList = new CIMProperty<?>[]{
				new CIMProperty<Boolean>(CPN_VOLATILE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_VOLATILE)),
				new CIMProperty<UnsignedInteger64>(CPN_STARTINGADDRESS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_STARTINGADDRESS)),
				new CIMProperty<UnsignedInteger64>(CPN_ENDINGADDRESS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_ENDINGADDRESS)),
				new CIMProperty<UnsignedInteger16>(CPN_ERRORINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ERRORINFO)),
				new CIMProperty<Boolean>(CPN_CORRECTABLEERROR, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_CORRECTABLEERROR)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_ERRORTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_ERRORTIME)),
				new CIMProperty<UnsignedInteger16>(CPN_ERRORACCESS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ERRORACCESS)),
				new CIMProperty<UnsignedInteger32>(CPN_ERRORTRANSFERSIZE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_ERRORTRANSFERSIZE)),
				new CIMProperty<UnsignedInteger8[]>(CPN_ERRORDATA, CIMDataType.UINT8_ARRAY_T, getUnsignedInteger8ArrValue(pInstance, CPN_ERRORDATA)),
				new CIMProperty<UnsignedInteger16>(CPN_ERRORDATAORDER, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ERRORDATAORDER)),
				new CIMProperty<UnsignedInteger64>(CPN_ERRORADDRESS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_ERRORADDRESS)),
				new CIMProperty<Boolean>(CPN_SYSTEMLEVELADDRESS, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_SYSTEMLEVELADDRESS)),
				new CIMProperty<UnsignedInteger64>(CPN_ERRORRESOLUTION, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_ERRORRESOLUTION)),
				new CIMProperty<UnsignedInteger8[]>(CPN_ADDITIONALERRORDATA, CIMDataType.UINT8_ARRAY_T, getUnsignedInteger8ArrValue(pInstance, CPN_ADDITIONALERRORDATA)),
				new CIMProperty<UnsignedInteger16>(CPN_DATAORGANIZATION, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DATAORGANIZATION)),
				new CIMProperty<UnsignedInteger16>(CPN_ACCESS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ACCESS)),
				new CIMProperty<UnsignedInteger64>(CPN_BLOCKSIZE, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_BLOCKSIZE)),
				new CIMProperty<UnsignedInteger64>(CPN_NUMBEROFBLOCKS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_NUMBEROFBLOCKS)),
				new CIMProperty<UnsignedInteger64>(CPN_CONSUMABLEBLOCKS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_CONSUMABLEBLOCKS)),
				new CIMProperty<Boolean>(CPN_ISBASEDONUNDERLYINGREDUNDANCY, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ISBASEDONUNDERLYINGREDUNDANCY)),
				new CIMProperty<Boolean>(CPN_SEQUENTIALACCESS, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_SEQUENTIALACCESS)),
				new CIMProperty<UnsignedInteger16[]>(CPN_EXTENTSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_EXTENTSTATUS)),
				new CIMProperty<Boolean>(CPN_NOSINGLEPOINTOFFAILURE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_NOSINGLEPOINTOFFAILURE)),
				new CIMProperty<UnsignedInteger16>(CPN_DATAREDUNDANCY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DATAREDUNDANCY)),
				new CIMProperty<UnsignedInteger16>(CPN_PACKAGEREDUNDANCY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PACKAGEREDUNDANCY)),
				new CIMProperty<UnsignedInteger8>(CPN_DELTARESERVATION, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_DELTARESERVATION)),
				new CIMProperty<Boolean>(CPN_PRIMORDIAL, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_PRIMORDIAL)),
				new CIMProperty<UnsignedInteger16>(CPN_NAMEFORMAT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_NAMEFORMAT)),
				new CIMProperty<UnsignedInteger16>(CPN_NAMENAMESPACE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_NAMENAMESPACE)),
				new CIMProperty<Boolean>(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED)),
				new CIMProperty<UnsignedInteger16[]>(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES)),
				new CIMProperty<UnsignedInteger16>(CPN_AVAILABILITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY)),
				new CIMProperty<UnsignedInteger16>(CPN_STATUSINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_STATUSINFO)),
				new CIMProperty<UnsignedInteger32>(CPN_LASTERRORCODE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_LASTERRORCODE)),
				new CIMProperty<Boolean>(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ERRORCLEARED)),
				new CIMProperty<UnsignedInteger64>(CPN_POWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_POWERONHOURS)),
				new CIMProperty<UnsignedInteger64>(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_TOTALPOWERONHOURS)),
				new CIMProperty<UnsignedInteger16[]>(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_ADDITIONALAVAILABILITY)),
				new CIMProperty<UnsignedInteger64>(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXQUIESCETIME)),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
				new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
				new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
				new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
				new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)) };
		// Applies the converted property values to a new instance. pInstance itself is not
		// modified, and the key values below are still read from it.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// Key values come from the raw instance as strings, in mKeys order. An absent key property
		// contributes a null value rather than stopping construction.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[]{
				new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
				new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_DEVICEID)) };
		// Everything in the original path except its keys is reused, so scheme, host, port,
		// namespace, class name and schema name stay as the server reported them.
		CIMObjectPath op = pInstance.getObjectPath();
		// The cast to the raw CIMProperty array type is required because keyProps is declared with
		// a wildcard element type, while this constructor takes CIMProperty[].
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps,op.getXmlSchemaName());
		// Deriving from tempInst, not pInstance, keeps the converted values while attaching the
		// rebuilt path. Deriving from pInstance here would lose every parsed property.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	/**
	 * Returns a Boolean as is, parses a String, and yields null for an absent property or any
	 * value that fits neither.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName){
		Boolean propertyValue = null;
		// A lookup for a property the instance lacks returns null, which skips straight to
		// returning null.
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			// A value that is already Boolean, as a non-WS-Management server would send it, is
			// kept without parsing.
			if(property.getValue() instanceof Boolean){
				propertyValue = (Boolean)property.getValue();
			}
			else{
				try{
					// A value that is neither Boolean nor String, such as an Integer, makes this
					// cast throw. The catch below then leaves the result null.
					String strValue = (String)property.getValue();
					// new Boolean(String) is true only for "true" in any letter case, so "TRUE"
					// gives true while "yes", "1" or "" give false. A property that is present
					// with a null value gives null here, as does an absent property.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				}
				catch (Throwable th){
					// The failure is printed and swallowed, so typeConversion continues with the
					// other properties.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	/**
	 * Keeps an existing UnsignedInteger64 and otherwise parses a decimal string. For example,
	 * "4096" becomes 4096, while "-5", "abc" or a null value end as null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			if(property.getValue() instanceof UnsignedInteger64){
				propertyValue = (UnsignedInteger64)property.getValue();
			}
			else{
				// Both the cast and the parse sit in the try, so either failure is handled in the
				// same way.
				try{
					String strValue = (String)property.getValue();
					// If this constructor throws, the assignment never happens, so propertyValue
					// keeps its initial null without any reset in the catch.
					propertyValue = new UnsignedInteger64(strValue);
				}
				catch (Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	/**
	 * Same three outcomes as the 64-bit parser, limited to 0 to 65535. For example, "65535"
	 * converts, while "65536" ends as null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			if(property.getValue() instanceof UnsignedInteger16){
				propertyValue = (UnsignedInteger16)property.getValue();
			}
			else{
				try{
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch (Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	/**
	 * Only absolute date-times are produced. A raw string in interval form fails the constructor,
	 * and a CIMDateTimeInterval object fails the String cast; both yield null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName){
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			if(property.getValue() instanceof CIMDateTimeAbsolute){
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			}
			else{
				try{
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				}
				catch (Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	/**
	 * Same pattern for 0 to 4294967295. For example, "4294967295" converts and "4294967296" yields
	 * null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			if(property.getValue() instanceof UnsignedInteger32){
				propertyValue = (UnsignedInteger32)property.getValue();
			}
			else{
				try{
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger32(strValue);
				}
				catch (Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	/**
	 * Accepts three forms: an UnsignedInteger8 array kept as is, a String array parsed element by
	 * element, or a single String wrapped in a one-element array. For example, {"1", "2"} becomes
	 * [1, 2] and "9" becomes [9].
	 */
	private UnsignedInteger8[] getUnsignedInteger8ArrValue(CIMInstance pInstance, String pPropName){
		UnsignedInteger8[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			// An array already of the target type needs no parsing, which is the case for clients
			// that deliver typed values.
			if(property.getValue() instanceof UnsignedInteger8[]){
				propertyValue = (UnsignedInteger8[])property.getValue();
			}
			else{
				try{
					// An empty String array gives an empty UnsignedInteger8 array, not null.
					if(property.getValue() instanceof String[]){
						String[] strValueArr = (String[])property.getValue();
						if(strValueArr != null){
							propertyValue = new UnsignedInteger8[strValueArr.length];
							for(int ndx=0;ndx<propertyValue.length;ndx++){
								// If one element fails to parse, the result is null. For example,
								// {"1", "300"} gives null, because 300 is outside 0 to 255.
								propertyValue[ndx] = new UnsignedInteger8(strValueArr[ndx]);
							}
						}
					}
					else{
						// Any other non-array value, such as an Integer, fails this cast and
						// yields null.
						String strValue = (String)property.getValue();
						// A single unparsable string such as "300" yields null.
						propertyValue = new UnsignedInteger8[1];
						propertyValue[0] = new UnsignedInteger8(strValue);
					}
				}
				catch (Throwable th){
					// Failures are printed and swallowed; the caller gets null and never an
					// exception.
					th.printStackTrace();
					// Needed because a loop that fails partway would otherwise leave a partly
					// filled array, such as [1, null] for {"1", "300"}.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}
	/**
	 * Same three forms and rules as getUnsignedInteger8ArrValue, with elements in 0 to 65535:
	 * {"10", "65536"} gives null and a lone "4" gives [4].
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName){
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			if(property.getValue() instanceof UnsignedInteger16[]){
				propertyValue = (UnsignedInteger16[])property.getValue();
			}
			else{
				try{
					// Checked before the single-string branch, because a String array would
					// otherwise fail the String cast and end as null.
					if(property.getValue() instanceof String[]){
						String[] strValueArr = (String[])property.getValue();
						if(strValueArr != null){
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for(int ndx=0;ndx<propertyValue.length;ndx++){
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else{
						// A lone string is wrapped in a one-element array; if it fails to parse,
						// the result is null.
						String strValue = (String)property.getValue();
						// For a lone string, the array has length one. A raw "4" for
						// OperationalStatus becomes [4].
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}
				catch (Throwable th){
					th.printStackTrace();
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}
	/**
	 * Same pattern as the other scalar parsers, within 0 to 255. For example, "255" converts and
	 * "256" yields null.
	 */
	private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger8 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			if(property.getValue() instanceof UnsignedInteger8){
				propertyValue = (UnsignedInteger8)property.getValue();
			}
			else{
				try{
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger8(strValue);
				}
				catch (Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	/**
	 * Used only for the key values. A String is returned as is, any other value type fails the
	 * cast and gives null, and no parsing is attempted.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName){
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			try{
				propertyValue = (String)property.getValue();
			}
			catch (Throwable th){
				th.printStackTrace();
			}
		}
		return propertyValue;
	}
	
	
	/********************************************
	 ** Implementation of Extrinsic Methods
	********************************************/
	public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime) throws WBEMException{
		// Sends PowerState and Time as named arguments to SetPowerState on this instance's object
		// path. Any Throwable, including a server WBEMException or a failed cast of the result,
		// surfaces as a new WBEMException with CIM_ERR_FAILED.
		try{
			// The argument names and CIM types here are what the server matches the call against,
			// so they must match the method's parameter names exactly.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
				new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// The object path built by typeConversion on the WS-Management path is what routes
			// this call to the intended memory device.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);
			// The method's return value is expected to be an UnsignedInteger32. Any other result
			// type makes this cast throw, and the catch then reports CIM_ERR_FAILED.
			return(UnsignedInteger32)obj;
		}
		catch(Throwable t){
			// The original exception is not attached, so callers see only the CIM_ERR_FAILED code
			// whatever went wrong.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
		
	}
	/**
	 * Invokes Reset with no input arguments against the current object path and returns the
	 * server's UnsignedInteger32 result. It fails with CIM_ERR_FAILED in the same way as
	 * setPowerState.
	 */
	public UnsignedInteger32 reset() throws WBEMException{
		try{
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);
			return(UnsignedInteger32)obj;
		}
		catch(Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	/**
	 * Sends one Boolean argument named Enabled to EnableDevice. A null pEnabled is not rejected
	 * here and is passed on as the argument value.
	 */
	public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException{
		try{
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);
			return(UnsignedInteger32)obj;
		}catch(Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	/**
	 * Sends OnlineDevice a single Boolean named Online, and maps every failure to CIM_ERR_FAILED.
	 */
	public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException{
		try{
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);
			return(UnsignedInteger32)obj;
		}
		catch(Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	/**
	 * Sends QuiesceDevice a single Boolean named Quiesce on the same object path, and returns the
	 * server's UnsignedInteger32 result.
	 */
	public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException{
		try{
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);
			return(UnsignedInteger32)obj;
		}
		catch(Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	/**
	 * SaveProperties and RestoreProperties both take no arguments and differ only in the method
	 * name sent to the server.
	 */
	public UnsignedInteger32 saveProperties() throws WBEMException{
		try{
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);
			return(UnsignedInteger32)obj;
		}
		catch(Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	/**
	 * Invokes RestoreProperties with a null argument list. Its return and error handling match
	 * saveProperties.
	 */
	public UnsignedInteger32 restoreProperties() throws WBEMException{
		try{
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);
			return(UnsignedInteger32)obj;
		}
		catch(Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	/**
	 * Calls RequestStateChange on this instance's path with RequestedState and TimeoutPeriod. Like
	 * the other extrinsic calls, it returns the server's UnsignedInteger32 result or throws
	 * WBEMException with CIM_ERR_FAILED.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException{
		try{
			// RequestedState is sent from the argument, not from the RequestedState property, so
			// writing that property beforehand has no effect on this call.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
			return(UnsignedInteger32)obj;
		}
		catch(Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
}
