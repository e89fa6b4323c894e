/*
 * Wraps one CIM instance of a tape partition class and exposes its properties as typed getters and
 * setters, plus calls to its extrinsic methods. The constructor stores the instance through the
 * inherited setCIMInstance. When the client's toString names a WSManClient, the instance first
 * goes through typeConversion, which rebuilds String-valued properties into the UINT, Boolean,
 * datetime and array types the getters cast to, and rebuilds the object path keys. Getters read
 * from the inherited mCimInstance, and setters write through the inherited setPropertyValue. The
 * extrinsic calls send that instance's object path to the inherited mWBEMClient, and the CPN_
 * constants tie all of these to the same property names.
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
 * The class declares no instance fields of its own; it works on the CIM instance and client
 * inherited from CIMBase, which the constructor fills and the other methods read.
 */
public class TapePartition extends CIMBase implements
CIM_TapePartition
{
	/**
	 * Schema version string, returned unchanged by getClassVersion.
	 */
	private static final String mClassVersion = "2.6.0";
	/**
	 * Names of the four key properties, in path order. typeConversion builds its derived object
	 * path from the same four names in the same order, but it uses the CPN_ constants rather than
	 * this array, so a change to the key set has to be made in both places.
	 */
	private static final String[] mKeys = new String[]
	{
		"SystemCreationClassName",
		"SystemName",
		"CreationClassName",
		"DeviceID"
	};
	/**
	 * Each CPN_ constant is the literal CIM property name that a getter, a setter and, for
	 * converted types, typeConversion look up. Lookups are by string, so the spelling must match
	 * the property name the server reports; a mismatched name makes the getter read a property
	 * that is not there.
	 */
	private static final String CPN_NAMEFORMAT = "NameFormat";
	private static final String CPN_NAMENAMESPACE = "NameNamespace";
	private static final String CPN_UNUSEDBLOCKS = "UnusedBlocks";
	private static final String CPN_BOOTABLE = "Bootable";
	private static final String CPN_ALLOCATABLE = "Allocatable";
	private static final String CPN_SIGNATURE = "Signature";
	private static final String CPN_SIGNATUREALGORITHM = "SignatureAlgorithm";
	private static final String CPN_SIGNATURESTATE = "SignatureState";
	private static final String CPN_EXTENDABLE = "Extendable";
	private static final String CPN_DATAORGANIZATION = "DataOrganization";
	private static final String CPN_PURPOSE = "Purpose";
	private static final String CPN_ACCESS = "Access";
	private static final String CPN_ERRORMETHODOLOGY = "ErrorMethodology";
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
	private static final String CPN_NAME = "Name";
	private static final String CPN_OTHERNAMENAMESPACE = "OtherNameNamespace";
	private static final String CPN_OTHERNAMEFORMAT = "OtherNameFormat";
	/**
	 * These four names repeat the entries of mKeys; typeConversion reads their values as strings
	 * and places them in the rebuilt object path.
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
	 * Wraps an instance together with the client that produced it. The superclass keeps the client
	 * for the extrinsic method calls further down. The instance reaches the getters only after one
	 * of the two branches below stores it.
	 */
	public TapePartition(final WBEMClient pWBEMClient, 
				final CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		// The transport is recognised by a substring of the client's toString text. The helpers
		// used by typeConversion accept String values and parse them into typed ones. Without that
		// step, a getter such as getNameFormat would cast a String to UnsignedInteger16 and throw
		// ClassCastException. Any other client text takes the else branch, and the instance is
		// stored as received.
		if(pWBEMClient.toString().contains("WSManClient"))
		{
			// typeConversion ends with its own setCIMInstance call, so each branch stores exactly
			// one instance: the converted copy here, the original in the else branch.
			typeConversion(pCIMInstance);
		}else
		setCIMInstance(pCIMInstance);
	}
	public String getClassVersion() 
	{
		return mClassVersion;
	}
	/**
	 * Returns the shared static array itself, not a copy, so every instance and caller sees the
	 * same four entries in the same order.
	 */
	public String[] getKeyPropertyNames()
	{
		return mKeys;
	}
	/**
	 * Each setter follows this shape. A null argument is rejected with IllegalArgumentException
	 * before anything is written. Then the value goes to the inherited setPropertyValue together
	 * with the CIM type that matches its Java type. Because null is refused, these setters cannot
	 * clear a property to null.
	 */
	public void setNameFormat(final UnsignedInteger16 pNameFormat)
		throws IllegalArgumentException
	{
		if(null == pNameFormat)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NAMEFORMAT,
				CIMDataType.UINT16_T,
				pNameFormat);
	}

	/**
	 * Each getter reads the named property from the current instance and casts it to the type its
	 * setter writes. The cast passes a null value through as null, while a value of another Java
	 * type, such as an unconverted String, throws ClassCastException.
	 */
	public UnsignedInteger16 getNameFormat()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_NAMEFORMAT);
	}
	public void setNameNamespace(final UnsignedInteger16 pNameNamespace)
		throws IllegalArgumentException
	{
		if(null == pNameNamespace)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NAMENAMESPACE,
				CIMDataType.UINT16_T,
				pNameNamespace);
	}

	public UnsignedInteger16 getNameNamespace()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_NAMENAMESPACE);
	}
	/**
	 * UINT64 values such as block counts use UnsignedInteger64, which holds the full unsigned
	 * 64-bit range that a Java long cannot.
	 */
	public void setUnusedBlocks(final UnsignedInteger64 pUnusedBlocks)
		throws IllegalArgumentException
	{
		if(null == pUnusedBlocks)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_UNUSEDBLOCKS,
				CIMDataType.UINT64_T,
				pUnusedBlocks);
	}

	public UnsignedInteger64 getUnusedBlocks()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_UNUSEDBLOCKS);
	}
	/**
	 * Boolean properties take the boxed type, so null can reach the check below and be rejected; a
	 * primitive boolean could never be null.
	 */
	public void setBootable(final Boolean pBootable)
		throws IllegalArgumentException
	{
		if(null == pBootable)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_BOOTABLE,
				CIMDataType.BOOLEAN_T,
				pBootable);
	}

	public Boolean getBootable()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_BOOTABLE);
	}
	public void setAllocatable(final Boolean pAllocatable)
		throws IllegalArgumentException
	{
		if(null == pAllocatable)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ALLOCATABLE,
				CIMDataType.BOOLEAN_T,
				pAllocatable);
	}

	public Boolean getAllocatable()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_ALLOCATABLE);
	}
	public void setSignature(final String pSignature)
		throws IllegalArgumentException
	{
		if(null == pSignature)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SIGNATURE,
				CIMDataType.STRING_T,
				pSignature);
	}

	public String getSignature()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SIGNATURE);
	}
	public void setSignatureAlgorithm(final String pSignatureAlgorithm)
		throws IllegalArgumentException
	{
		if(null == pSignatureAlgorithm)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SIGNATUREALGORITHM,
				CIMDataType.STRING_T,
				pSignatureAlgorithm);
	}

	public String getSignatureAlgorithm()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SIGNATUREALGORITHM);
	}
	public void setSignatureState(final String pSignatureState)
		throws IllegalArgumentException
	{
		if(null == pSignatureState)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SIGNATURESTATE,
				CIMDataType.STRING_T,
				pSignatureState);
	}

	public String getSignatureState()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SIGNATURESTATE);
	}
	public void setExtendable(final Boolean pExtendable)
		throws IllegalArgumentException
	{
		if(null == pExtendable)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_EXTENDABLE,
				CIMDataType.BOOLEAN_T,
				pExtendable);
	}

	public Boolean getExtendable()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_EXTENDABLE);
	}
	public void setDataOrganization(final UnsignedInteger16 pDataOrganization)
		throws IllegalArgumentException
	{
		if(null == pDataOrganization)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DATAORGANIZATION,
				CIMDataType.UINT16_T,
				pDataOrganization);
	}

	public UnsignedInteger16 getDataOrganization()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DATAORGANIZATION);
	}
	public void setPurpose(final String pPurpose)
		throws IllegalArgumentException
	{
		if(null == pPurpose)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PURPOSE,
				CIMDataType.STRING_T,
				pPurpose);
	}

	public String getPurpose()
	{
		return (String)mCimInstance.getPropertyValue(CPN_PURPOSE);
	}
	public void setAccess(final UnsignedInteger16 pAccess)
		throws IllegalArgumentException
	{
		if(null == pAccess)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ACCESS,
				CIMDataType.UINT16_T,
				pAccess);
	}

	public UnsignedInteger16 getAccess()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ACCESS);
	}
	public void setErrorMethodology(final String pErrorMethodology)
		throws IllegalArgumentException
	{
		if(null == pErrorMethodology)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ERRORMETHODOLOGY,
				CIMDataType.STRING_T,
				pErrorMethodology);
	}

	public String getErrorMethodology()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ERRORMETHODOLOGY);
	}
	public void setBlockSize(final UnsignedInteger64 pBlockSize)
		throws IllegalArgumentException
	{
		if(null == pBlockSize)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_BLOCKSIZE,
				CIMDataType.UINT64_T,
				pBlockSize);
	}

	public UnsignedInteger64 getBlockSize()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_BLOCKSIZE);
	}
	public void setNumberOfBlocks(final UnsignedInteger64 pNumberOfBlocks)
		throws IllegalArgumentException
	{
		if(null == pNumberOfBlocks)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NUMBEROFBLOCKS,
				CIMDataType.UINT64_T,
				pNumberOfBlocks);
	}

	public UnsignedInteger64 getNumberOfBlocks()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_NUMBEROFBLOCKS);
	}
	public void setConsumableBlocks(final UnsignedInteger64 pConsumableBlocks)
		throws IllegalArgumentException
	{
		if(null == pConsumableBlocks)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CONSUMABLEBLOCKS,
				CIMDataType.UINT64_T,
				pConsumableBlocks);
	}

	public UnsignedInteger64 getConsumableBlocks()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_CONSUMABLEBLOCKS);
	}
	public void setIsBasedOnUnderlyingRedundancy(final Boolean pIsBasedOnUnderlyingRedundancy)
		throws IllegalArgumentException
	{
		if(null == pIsBasedOnUnderlyingRedundancy)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ISBASEDONUNDERLYINGREDUNDANCY,
				CIMDataType.BOOLEAN_T,
				pIsBasedOnUnderlyingRedundancy);
	}

	public Boolean getIsBasedOnUnderlyingRedundancy()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_ISBASEDONUNDERLYINGREDUNDANCY);
	}
	public void setSequentialAccess(final Boolean pSequentialAccess)
		throws IllegalArgumentException
	{
		if(null == pSequentialAccess)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SEQUENTIALACCESS,
				CIMDataType.BOOLEAN_T,
				pSequentialAccess);
	}

	public Boolean getSequentialAccess()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_SEQUENTIALACCESS);
	}
	/**
	 * Array-valued setters check only the array reference: an empty array passes, and null
	 * elements inside the array are not checked here.
	 */
	public void setExtentStatus(final UnsignedInteger16[] pExtentStatus)
		throws IllegalArgumentException
	{
		if(null == pExtentStatus)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_EXTENTSTATUS,
				CIMDataType.UINT16_ARRAY_T,
				pExtentStatus);
	}

	/**
	 * On the WS-Man path typeConversion has already turned this property into an UnsignedInteger16
	 * array. That includes the case where the instance held a single String, which becomes a
	 * one-element array.
	 */
	public UnsignedInteger16[] getExtentStatus()
	{
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_EXTENTSTATUS);
	}
	public void setNoSinglePointOfFailure(final Boolean pNoSinglePointOfFailure)
		throws IllegalArgumentException
	{
		if(null == pNoSinglePointOfFailure)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NOSINGLEPOINTOFFAILURE,
				CIMDataType.BOOLEAN_T,
				pNoSinglePointOfFailure);
	}

	public Boolean getNoSinglePointOfFailure()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_NOSINGLEPOINTOFFAILURE);
	}
	public void setDataRedundancy(final UnsignedInteger16 pDataRedundancy)
		throws IllegalArgumentException
	{
		if(null == pDataRedundancy)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DATAREDUNDANCY,
				CIMDataType.UINT16_T,
				pDataRedundancy);
	}

	public UnsignedInteger16 getDataRedundancy()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DATAREDUNDANCY);
	}
	public void setPackageRedundancy(final UnsignedInteger16 pPackageRedundancy)
		throws IllegalArgumentException
	{
		if(null == pPackageRedundancy)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PACKAGEREDUNDANCY,
				CIMDataType.UINT16_T,
				pPackageRedundancy);
	}

	public UnsignedInteger16 getPackageRedundancy()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PACKAGEREDUNDANCY);
	}
	/**
	 * DeltaReservation is the only UINT8 property here. typeConversion parses it with
	 * getUnsignedInteger8Value, so on the WS-Man path a text value outside 0 to 255 ends up as
	 * null.
	 */
	public void setDeltaReservation(final UnsignedInteger8 pDeltaReservation)
		throws IllegalArgumentException
	{
		if(null == pDeltaReservation)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DELTARESERVATION,
				CIMDataType.UINT8_T,
				pDeltaReservation);
	}

	public UnsignedInteger8 getDeltaReservation()
	{
		return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_DELTARESERVATION);
	}
	public void setPrimordial(final Boolean pPrimordial)
		throws IllegalArgumentException
	{
		if(null == pPrimordial)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PRIMORDIAL,
				CIMDataType.BOOLEAN_T,
				pPrimordial);
	}

	public Boolean getPrimordial()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_PRIMORDIAL);
	}
	public void setName(final String pName)
		throws IllegalArgumentException
	{
		if(null == pName)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME,
				CIMDataType.STRING_T,
				pName);
	}

	public String getName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}
	public void setOtherNameNamespace(final String pOtherNameNamespace)
		throws IllegalArgumentException
	{
		if(null == pOtherNameNamespace)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERNAMENAMESPACE,
				CIMDataType.STRING_T,
				pOtherNameNamespace);
	}

	public String getOtherNameNamespace()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERNAMENAMESPACE);
	}
	public void setOtherNameFormat(final String pOtherNameFormat)
		throws IllegalArgumentException
	{
		if(null == pOtherNameFormat)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERNAMEFORMAT,
				CIMDataType.STRING_T,
				pOtherNameFormat);
	}

	public String getOtherNameFormat()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERNAMEFORMAT);
	}
	/**
	 * SystemCreationClassName, SystemName, CreationClassName and DeviceID are the key properties
	 * listed in mKeys. This setter uses the same setPropertyValue call as the non-key setters.
	 */
	public void setSystemCreationClassName(final String pSystemCreationClassName)
		throws IllegalArgumentException
	{
		if(null == pSystemCreationClassName)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME,
				CIMDataType.STRING_T,
				pSystemCreationClassName);
	}

	public String getSystemCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}
	public void setSystemName(final String pSystemName)
		throws IllegalArgumentException
	{
		if(null == pSystemName)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMNAME,
				CIMDataType.STRING_T,
				pSystemName);
	}

	public String getSystemName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}
	public void setCreationClassName(final String pCreationClassName)
		throws IllegalArgumentException
	{
		if(null == pCreationClassName)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CREATIONCLASSNAME,
				CIMDataType.STRING_T,
				pCreationClassName);
	}

	public String getCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}
	public void setDeviceID(final String pDeviceID)
		throws IllegalArgumentException
	{
		if(null == pDeviceID)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DEVICEID,
				CIMDataType.STRING_T,
				pDeviceID);
	}

	public String getDeviceID()
	{
		return (String)mCimInstance.getPropertyValue(CPN_DEVICEID);
	}
	public void setPowerManagementSupported(final Boolean pPowerManagementSupported)
		throws IllegalArgumentException
	{
		if(null == pPowerManagementSupported)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED,
				CIMDataType.BOOLEAN_T,
				pPowerManagementSupported);
	}

	public Boolean getPowerManagementSupported()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
	}
	public void setPowerManagementCapabilities(final UnsignedInteger16[] pPowerManagementCapabilities)
		throws IllegalArgumentException
	{
		if(null == pPowerManagementCapabilities)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES,
				CIMDataType.UINT16_ARRAY_T,
				pPowerManagementCapabilities);
	}

	public UnsignedInteger16[] getPowerManagementCapabilities()
	{
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
	}
	public void setAvailability(final UnsignedInteger16 pAvailability)
		throws IllegalArgumentException
	{
		if(null == pAvailability)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_AVAILABILITY,
				CIMDataType.UINT16_T,
				pAvailability);
	}

	public UnsignedInteger16 getAvailability()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY);
	}
	public void setStatusInfo(final UnsignedInteger16 pStatusInfo)
		throws IllegalArgumentException
	{
		if(null == pStatusInfo)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUSINFO,
				CIMDataType.UINT16_T,
				pStatusInfo);
	}

	public UnsignedInteger16 getStatusInfo()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO);
	}
	/**
	 * LastErrorCode is the one UINT32 property. typeConversion parses it with
	 * getUnsignedInteger32Value, whose range is 0 to 4294967295.
	 */
	public void setLastErrorCode(final UnsignedInteger32 pLastErrorCode)
		throws IllegalArgumentException
	{
		if(null == pLastErrorCode)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_LASTERRORCODE,
				CIMDataType.UINT32_T,
				pLastErrorCode);
	}

	public UnsignedInteger32 getLastErrorCode()
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
	}
	public void setErrorDescription(final String pErrorDescription)
		throws IllegalArgumentException
	{
		if(null == pErrorDescription)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ERRORDESCRIPTION,
				CIMDataType.STRING_T,
				pErrorDescription);
	}

	public String getErrorDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
	}
	public void setErrorCleared(final Boolean pErrorCleared)
		throws IllegalArgumentException
	{
		if(null == pErrorCleared)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ERRORCLEARED,
				CIMDataType.BOOLEAN_T,
				pErrorCleared);
	}

	public Boolean getErrorCleared()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
	}
	/**
	 * String arrays are written as STRING_ARRAY_T; as with the other array setters, an empty array
	 * is accepted.
	 */
	public void setOtherIdentifyingInfo(final String[] pOtherIdentifyingInfo)
		throws IllegalArgumentException
	{
		if(null == pOtherIdentifyingInfo)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERIDENTIFYINGINFO,
				CIMDataType.STRING_ARRAY_T,
				pOtherIdentifyingInfo);
	}

	public String[] getOtherIdentifyingInfo()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
	}
	public void setPowerOnHours(final UnsignedInteger64 pPowerOnHours)
		throws IllegalArgumentException
	{
		if(null == pPowerOnHours)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_POWERONHOURS,
				CIMDataType.UINT64_T,
				pPowerOnHours);
	}

	public UnsignedInteger64 getPowerOnHours()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS);
	}
	public void setTotalPowerOnHours(final UnsignedInteger64 pTotalPowerOnHours)
		throws IllegalArgumentException
	{
		if(null == pTotalPowerOnHours)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_TOTALPOWERONHOURS,
				CIMDataType.UINT64_T,
				pTotalPowerOnHours);
	}

	public UnsignedInteger64 getTotalPowerOnHours()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
	}
	public void setIdentifyingDescriptions(final String[] pIdentifyingDescriptions)
		throws IllegalArgumentException
	{
		if(null == pIdentifyingDescriptions)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS,
				CIMDataType.STRING_ARRAY_T,
				pIdentifyingDescriptions);
	}

	public String[] getIdentifyingDescriptions()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
	}
	public void setAdditionalAvailability(final UnsignedInteger16[] pAdditionalAvailability)
		throws IllegalArgumentException
	{
		if(null == pAdditionalAvailability)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ADDITIONALAVAILABILITY,
				CIMDataType.UINT16_ARRAY_T,
				pAdditionalAvailability);
	}

	public UnsignedInteger16[] getAdditionalAvailability()
	{
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
	}
	public void setMaxQuiesceTime(final UnsignedInteger64 pMaxQuiesceTime)
		throws IllegalArgumentException
	{
		if(null == pMaxQuiesceTime)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_MAXQUIESCETIME,
				CIMDataType.UINT64_T,
				pMaxQuiesceTime);
	}

	public UnsignedInteger64 getMaxQuiesceTime()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
	}
	public void setEnabledState(final UnsignedInteger16 pEnabledState)
		throws IllegalArgumentException
	{
		if(null == pEnabledState)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDSTATE,
				CIMDataType.UINT16_T,
				pEnabledState);
	}

	public UnsignedInteger16 getEnabledState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}
	public void setOtherEnabledState(final String pOtherEnabledState)
		throws IllegalArgumentException
	{
		if(null == pOtherEnabledState)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERENABLEDSTATE,
				CIMDataType.STRING_T,
				pOtherEnabledState);
	}

	public String getOtherEnabledState()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}
	public void setRequestedState(final UnsignedInteger16 pRequestedState)
		throws IllegalArgumentException
	{
		if(null == pRequestedState)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_REQUESTEDSTATE,
				CIMDataType.UINT16_T,
				pRequestedState);
	}

	public UnsignedInteger16 getRequestedState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}
	public void setEnabledDefault(final UnsignedInteger16 pEnabledDefault)
		throws IllegalArgumentException
	{
		if(null == pEnabledDefault)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDDEFAULT,
				CIMDataType.UINT16_T,
				pEnabledDefault);
	}

	public UnsignedInteger16 getEnabledDefault()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}
	/**
	 * Accepts any CIMDateTime, absolute or interval, because the parameter is the common
	 * supertype; the value is stored under DATETIME_T.
	 */
	public void setTimeOfLastStateChange(final CIMDateTime pTimeOfLastStateChange)
		throws IllegalArgumentException
	{
		if(null == pTimeOfLastStateChange)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE,
				CIMDataType.DATETIME_T,
				pTimeOfLastStateChange);
	}

	/**
	 * On the WS-Man path typeConversion stores a CIMDateTimeAbsolute here, or null if the text
	 * could not be parsed; the cast to the supertype CIMDateTime accepts either.
	 */
	public CIMDateTime getTimeOfLastStateChange()
	{
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}
	public void setInstallDate(final CIMDateTime pInstallDate)
		throws IllegalArgumentException
	{
		if(null == pInstallDate)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTALLDATE,
				CIMDataType.DATETIME_T,
				pInstallDate);
	}

	public CIMDateTime getInstallDate()
	{
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}
	/**
	 * OperationalStatus is one of four UINT16 array properties, along with ExtentStatus,
	 * PowerManagementCapabilities and AdditionalAvailability. typeConversion converts each of them
	 * through getUnsignedInteger16ArrValue.
	 */
	public void setOperationalStatus(final UnsignedInteger16[] pOperationalStatus)
		throws IllegalArgumentException
	{
		if(null == pOperationalStatus)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OPERATIONALSTATUS,
				CIMDataType.UINT16_ARRAY_T,
				pOperationalStatus);
	}

	public UnsignedInteger16[] getOperationalStatus()
	{
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}
	public void setStatusDescriptions(final String[] pStatusDescriptions)
		throws IllegalArgumentException
	{
		if(null == pStatusDescriptions)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUSDESCRIPTIONS,
				CIMDataType.STRING_ARRAY_T,
				pStatusDescriptions);
	}

	public String[] getStatusDescriptions()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}
	public void setStatus(final String pStatus)
		throws IllegalArgumentException
	{
		if(null == pStatus)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUS,
				CIMDataType.STRING_T,
				pStatus);
	}

	public String getStatus()
	{
		// Status is a scalar string, so on either path this cast sees the value as the client
		// delivered it, and a String value casts directly.
		return (String)mCimInstance.getPropertyValue(CPN_STATUS);
	}
	public void setHealthState(final UnsignedInteger16 pHealthState)
		throws IllegalArgumentException
	{
		if(null == pHealthState)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_HEALTHSTATE,
				CIMDataType.UINT16_T,
				pHealthState);
	}

	public UnsignedInteger16 getHealthState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}
	public void setInstanceID(final String pInstanceID)
		throws IllegalArgumentException
	{
		if(null == pInstanceID)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID,
				CIMDataType.STRING_T,
				pInstanceID);
	}

	public String getInstanceID()
	{
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}
	public void setCaption(final String pCaption)
		throws IllegalArgumentException
	{
		if(null == pCaption)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION,
				CIMDataType.STRING_T,
				pCaption);
	}

	public String getCaption()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}
	public void setDescription(final String pDescription)
		throws IllegalArgumentException
	{
		if(null == pDescription)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION,
				CIMDataType.STRING_T,
				pDescription);
	}

	public String getDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}
	public void setElementName(final String pElementName)
		throws IllegalArgumentException
	{
		if(null == pElementName)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME,
				CIMDataType.STRING_T,
				pElementName);
	}

	public String getElementName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}
	public void initialize(final ProviderHandle pHandle)
		throws WBEMException
	{
	}
	/**
	 * Builds a typed copy of pInstance in two steps, first replacing property values and then the
	 * object path, and stores the result. Every helper reads from pInstance, not from the partly
	 * built copy, so the order of entries in the lists below does not change any value.
	 */
	private void typeConversion(final CIMInstance pInstance)
	{
		// Every non-String property that the getters cast is listed here with its declared CIM
		// type. This lets those casts succeed after conversion. Scalar string properties other
		// than the keys are not listed.
		CIMProperty<?>[] propList = 
		{
			new CIMProperty<UnsignedInteger16>(CPN_NAMEFORMAT, 
					CIMDataType.UINT16_T,
					getUnsignedInteger16Value(pInstance, CPN_NAMEFORMAT)),
			new CIMProperty<UnsignedInteger16>(CPN_NAMENAMESPACE, 
					CIMDataType.UINT16_T,
					getUnsignedInteger16Value(pInstance, CPN_NAMENAMESPACE)),
			new CIMProperty<UnsignedInteger64>(CPN_UNUSEDBLOCKS, 
					CIMDataType.UINT64_T,
					getUnsignedInteger64Value(pInstance, CPN_UNUSEDBLOCKS)),
			new CIMProperty<Boolean>(CPN_BOOTABLE, 
					CIMDataType.BOOLEAN_T,
					getBooleanValue(pInstance, CPN_BOOTABLE)),
			new CIMProperty<Boolean>(CPN_ALLOCATABLE, 
					CIMDataType.BOOLEAN_T,
					getBooleanValue(pInstance, CPN_ALLOCATABLE)),
			new CIMProperty<Boolean>(CPN_EXTENDABLE, 
					CIMDataType.BOOLEAN_T,
					getBooleanValue(pInstance, CPN_EXTENDABLE)),
			new CIMProperty<UnsignedInteger16>(CPN_DATAORGANIZATION, 
					CIMDataType.UINT16_T,
					getUnsignedInteger16Value(pInstance, CPN_DATAORGANIZATION)),
			new CIMProperty<UnsignedInteger16>(CPN_ACCESS, 
					CIMDataType.UINT16_T,
					getUnsignedInteger16Value(pInstance, CPN_ACCESS)),
			new CIMProperty<UnsignedInteger64>(CPN_BLOCKSIZE, 
					CIMDataType.UINT64_T,
					getUnsignedInteger64Value(pInstance, CPN_BLOCKSIZE)),
			new CIMProperty<UnsignedInteger64>(CPN_NUMBEROFBLOCKS, 
					CIMDataType.UINT64_T,
					getUnsignedInteger64Value(pInstance, CPN_NUMBEROFBLOCKS)),
			new CIMProperty<UnsignedInteger64>(CPN_CONSUMABLEBLOCKS, 
					CIMDataType.UINT64_T,
					getUnsignedInteger64Value(pInstance, CPN_CONSUMABLEBLOCKS)),
			new CIMProperty<Boolean>(CPN_ISBASEDONUNDERLYINGREDUNDANCY, 
					CIMDataType.BOOLEAN_T,
					getBooleanValue(pInstance, CPN_ISBASEDONUNDERLYINGREDUNDANCY)),
			new CIMProperty<Boolean>(CPN_SEQUENTIALACCESS, 
					CIMDataType.BOOLEAN_T,
					getBooleanValue(pInstance, CPN_SEQUENTIALACCESS)),
			new CIMProperty<UnsignedInteger16[]>(CPN_EXTENTSTATUS, 
					CIMDataType.UINT16_ARRAY_T,
					getUnsignedInteger16ArrValue(pInstance, CPN_EXTENTSTATUS)),
			new CIMProperty<Boolean>(CPN_NOSINGLEPOINTOFFAILURE, 
					CIMDataType.BOOLEAN_T,
					getBooleanValue(pInstance, CPN_NOSINGLEPOINTOFFAILURE)),
			new CIMProperty<UnsignedInteger16>(CPN_DATAREDUNDANCY, 
					CIMDataType.UINT16_T,
					getUnsignedInteger16Value(pInstance, CPN_DATAREDUNDANCY)),
			new CIMProperty<UnsignedInteger16>(CPN_PACKAGEREDUNDANCY, 
					CIMDataType.UINT16_T,
					getUnsignedInteger16Value(pInstance, CPN_PACKAGEREDUNDANCY)),
			new CIMProperty<UnsignedInteger8>(CPN_DELTARESERVATION, 
					CIMDataType.UINT8_T,
					getUnsignedInteger8Value(pInstance, CPN_DELTARESERVATION)),
			new CIMProperty<Boolean>(CPN_PRIMORDIAL, 
					CIMDataType.BOOLEAN_T,
					getBooleanValue(pInstance, CPN_PRIMORDIAL)),
			new CIMProperty<Boolean>(CPN_POWERMANAGEMENTSUPPORTED, 
					CIMDataType.BOOLEAN_T,
					getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED)),
			new CIMProperty<UnsignedInteger16[]>(CPN_POWERMANAGEMENTCAPABILITIES, 
					CIMDataType.UINT16_ARRAY_T,
					getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES)),
			new CIMProperty<UnsignedInteger16>(CPN_AVAILABILITY, 
					CIMDataType.UINT16_T,
					getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY)),
			new CIMProperty<UnsignedInteger16>(CPN_STATUSINFO, 
					CIMDataType.UINT16_T,
					getUnsignedInteger16Value(pInstance, CPN_STATUSINFO)),
			new CIMProperty<UnsignedInteger32>(CPN_LASTERRORCODE, 
					CIMDataType.UINT32_T,
					getUnsignedInteger32Value(pInstance, CPN_LASTERRORCODE)),
			new CIMProperty<Boolean>(CPN_ERRORCLEARED, 
					CIMDataType.BOOLEAN_T,
					getBooleanValue(pInstance, CPN_ERRORCLEARED)),
			new CIMProperty<UnsignedInteger64>(CPN_POWERONHOURS, 
					CIMDataType.UINT64_T,
					getUnsignedInteger64Value(pInstance, CPN_POWERONHOURS)),
			new CIMProperty<UnsignedInteger64>(CPN_TOTALPOWERONHOURS, 
					CIMDataType.UINT64_T,
					getUnsignedInteger64Value(pInstance, CPN_TOTALPOWERONHOURS)),
			new CIMProperty<UnsignedInteger16[]>(CPN_ADDITIONALAVAILABILITY, 
					CIMDataType.UINT16_ARRAY_T,
					getUnsignedInteger16ArrValue(pInstance, CPN_ADDITIONALAVAILABILITY)),
			new CIMProperty<UnsignedInteger64>(CPN_MAXQUIESCETIME, 
					CIMDataType.UINT64_T,
					getUnsignedInteger64Value(pInstance, CPN_MAXQUIESCETIME)),
			new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, 
					CIMDataType.UINT16_T,
					getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
			new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, 
					CIMDataType.UINT16_T,
					getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
			new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, 
					CIMDataType.UINT16_T,
					getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
			new CIMProperty<CIMDateTime>(CPN_TIMEOFLASTSTATECHANGE, 
					CIMDataType.DATETIME_T,
					getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
			new CIMProperty<CIMDateTime>(CPN_INSTALLDATE, 
					CIMDataType.DATETIME_T,
					getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
			new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, 
					CIMDataType.UINT16_ARRAY_T,
					getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
			new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, 
					CIMDataType.UINT16_T,
					getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
			new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
			new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
			new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
		};
		// deriveInstance returns a new instance carrying these typed properties. An entry whose
		// helper returned null carries null as its value.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// Key values are read with getStringValue, so a key whose value is not a String becomes
		// null here instead of aborting the conversion.
		CIMProperty<?>[] keyProps = 
		{
			new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, 
					CIMDataType.STRING_T,
					getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
			new CIMProperty<String>(CPN_SYSTEMNAME, 
					CIMDataType.STRING_T,
					getStringValue(pInstance, CPN_SYSTEMNAME)),
			new CIMProperty<String>(CPN_CREATIONCLASSNAME, 
					CIMDataType.STRING_T,
					getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
			new CIMProperty<String>(CPN_DEVICEID, 
					CIMDataType.STRING_T,
					getStringValue(pInstance, CPN_DEVICEID)),
		};
		// The original path supplies every part of the new path except the keys.
		CIMObjectPath op = pInstance.getObjectPath();
		// Only the key array changes. Scheme, host, port, namespace, class name and XML schema
		// name are copied from op, so the derived path still names the same class in the same
		// namespace on the same host.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(),
				op.getPort(),
				op.getNamespace(),
				op.getObjectName(),
				keyProps,
				op.getXmlSchemaName());
		// The path is applied to tempInst, not pInstance, so the stored instance has both the
		// typed properties from the first step and the rebuilt keys.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	/**
	 * Returns the property as UnsignedInteger16, or null when the property is absent or its value
	 * cannot be turned into one. A value already of that type is returned as is; anything else is
	 * treated as decimal text.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(final CIMInstance pInstance, final String pPropName) 
	{
		UnsignedInteger16 propertyValue = null;
		// getProperty returns null when pInstance does not carry a property of this name, and that
		// case returns the initial null.
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) 
		{
			if(property.getValue() instanceof UnsignedInteger16)
				propertyValue = (UnsignedInteger16)property.getValue();
			else
			{
				try
				{
					// A non-String value fails the cast, and text outside 0 to 65535 fails the
					// constructor. Both are caught, the trace is printed, and null is returned.
					// For example, "42" gives 42, while "65536" and "-1" give null.
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch(Throwable th){
					// The stack trace goes to standard error and the method carries on, returning
					// the null it started with.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	/**
	 * Same steps as getUnsignedInteger16Value, using the 64-bit type.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(final CIMInstance pInstance, final String pPropName) 
	{
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) 
		{
			if(property.getValue() instanceof UnsignedInteger64)
				propertyValue = (UnsignedInteger64)property.getValue();
			else
			{
				try
				{
					String strValue = (String) property.getValue();
					// The range is 0 to 18446744073709551615, so "18446744073709551615" parses,
					// while "-5" or "1.5" fail and leave null.
					propertyValue = new UnsignedInteger64(strValue);
				} catch(Throwable th){
 					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	/**
	 * Returns null when the property is absent or its value is null. Every other present property
	 * gives TRUE or FALSE, as described at the parse below.
	 */
	private Boolean getBooleanValue(final CIMInstance pInstance, final String pPropName) 
	{
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) 
		{
			// A value that is already a Boolean is returned without passing through the String
			// branch.
			if(property.getValue() instanceof Boolean)
				propertyValue = (Boolean)property.getValue();
			else
			{
				try
				{
					String strValue = (String) property.getValue();
					// Boolean(String) never throws: it yields TRUE only for "true" in any letter
					// case and FALSE for everything else. So "TRUE" gives true, while "yes", "1"
					// and "" all give false. Unlike the other helpers, a property that is present
					// but unparseable comes back as FALSE, not null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch(Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	/**
	 * Returns an UnsignedInteger16 array from one of three inputs. An array of that type is
	 * returned as is, a String array is parsed element by element, and a single String is wrapped
	 * as a one-element array. An absent property and any failure both give null.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(final CIMInstance pInstance, final String pPropName) 
	{
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) 
		{
			if(property.getValue() instanceof UnsignedInteger16[])
				propertyValue = (UnsignedInteger16[])property.getValue();
			else
			{
				try
				{
					// The String array case is tested before the single-String case, because
					// casting a String array to String would throw.
					if(property.getValue() instanceof String[])
					{
						String[] strValueArr = (String[])property.getValue();
						if(strValueArr != null)
						{
							// If an element fails to parse, the catch below sets the result to
							// null. For example, {"2","x","5"} gives null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							// An empty String array yields an empty result array, not null,
							// because the loop runs zero times.
							for(int ndx = 0; ndx < propertyValue.length; ndx++)
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
						}
					}else
					{
						// Every other value reaches this cast. A single String such as "7" becomes
						// {7}, while a non-String value throws ClassCastException and the catch
						// returns null.
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch(Throwable th){
					th.printStackTrace();
					// Resetting to null discards an array that was allocated but only partly
					// filled when an element failed, so the caller never sees trailing null
					// entries.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}
	/**
	 * Same steps, using the 8-bit type with its range of 0 to 255: "255" parses, while "256" is
	 * caught and gives null.
	 */
	private UnsignedInteger8 getUnsignedInteger8Value(final CIMInstance pInstance, final String pPropName) 
	{
		UnsignedInteger8 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) 
		{
			if(property.getValue() instanceof UnsignedInteger8)
				propertyValue = (UnsignedInteger8)property.getValue();
			else
			{
				try
				{
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger8(strValue);
				} catch(Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	/**
	 * Used only for the four key properties. No parsing is done: a String value is returned as is,
	 * and a value of any other type fails the cast, which is caught and yields null.
	 */
	private String getStringValue(final CIMInstance pInstance, final String pPropName) 
	{
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) 
		{
			try
			{
				propertyValue = (String)property.getValue();
			} catch(Throwable th){
				th.printStackTrace();
			}
		}
		return propertyValue;
	}
	/**
	 * Same steps, using the 32-bit type: "4294967295" parses, while "4294967296" is caught and
	 * gives null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(final CIMInstance pInstance, final String pPropName) 
	{
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) 
		{
			if(property.getValue() instanceof UnsignedInteger32)
				propertyValue = (UnsignedInteger32)property.getValue();
			else
			{
				try
				{
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger32(strValue);
				} catch(Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	/**
	 * Returns an absolute CIM datetime, parsing text when needed. A CIMDateTimeInterval value is
	 * neither the expected type nor a String, so it fails the cast and yields null. Text not in
	 * the CIM datetime format fails the constructor and also yields null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(final CIMInstance pInstance, final String pPropName) 
	{
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) 
		{
			if(property.getValue() instanceof CIMDateTimeAbsolute)
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			else
			{
				try
				{
					String strValue = (String) property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch(Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	/**
	 * Invokes SetPowerState on the instance addressed by the current object path, passing
	 * PowerState and Time as named inputs. Null arguments are not checked here and are sent as the
	 * values of their CIMArgument entries.
	 */
	public UnsignedInteger32 setPowerState(final UnsignedInteger16 pPowerState,
					final CIMDateTime pTime)
					throws WBEMException
	{
		try
		{
			CIMArgument<?>[] inParams = 
			{
				new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
				new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// No output-argument array is supplied, and the code uses only the object this call
			// returns.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
					"SetPowerState",
					inParams,
					outParams);
			// The return value is cast to UnsignedInteger32; a return of any other type throws
			// ClassCastException inside the try.
			return (UnsignedInteger32)obj;
		}catch(Throwable t)
		{
			// Every Throwable is replaced by a new WBEMException with CIM_ERR_FAILED: a
			// WBEMException from the server, a ClassCastException from the cast, or a runtime
			// error. The original error code and cause are not attached, so callers see one code
			// for all failures.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	/**
	 * Calls Reset with no input arguments; the result and failures are handled as in
	 * setPowerState.
	 */
	public UnsignedInteger32 reset()
					throws WBEMException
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
		}catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	/**
	 * Sends the single Boolean Enabled argument to EnableDevice; the result and failures are
	 * handled as in setPowerState.
	 */
	public UnsignedInteger32 enableDevice(final Boolean pEnabled)
					throws WBEMException
	{
		try
		{
			CIMArgument<?>[] inParams = 
			{
				new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
					"EnableDevice",
					inParams,
					outParams);
			return (UnsignedInteger32)obj;
		}catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	/**
	 * Same shape as enableDevice, sending Online to OnlineDevice.
	 */
	public UnsignedInteger32 onlineDevice(final Boolean pOnline)
					throws WBEMException
	{
		try
		{
			CIMArgument<?>[] inParams = 
			{
				new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
					"OnlineDevice",
					inParams,
					outParams);
			return (UnsignedInteger32)obj;
		}catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	/**
	 * Same shape as enableDevice, sending Quiesce to QuiesceDevice.
	 */
	public UnsignedInteger32 quiesceDevice(final Boolean pQuiesce)
					throws WBEMException
	{
		try
		{
			CIMArgument<?>[] inParams = 
			{
				new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
					"QuiesceDevice",
					inParams,
					outParams);
			return (UnsignedInteger32)obj;
		}catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	/**
	 * Calls SaveProperties with no input arguments; any failure, including an unexpected return
	 * type, reaches the caller as CIM_ERR_FAILED.
	 */
	public UnsignedInteger32 saveProperties()
					throws WBEMException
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
		}catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	/**
	 * Calls RestoreProperties with no input arguments, handled like saveProperties.
	 */
	public UnsignedInteger32 restoreProperties()
					throws WBEMException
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
		}catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	/**
	 * Builds two named inputs, RequestedState and TimeoutPeriod, and invokes RequestStateChange on
	 * the current object path.
	 */
	public UnsignedInteger32 requestStateChange(final UnsignedInteger16 pRequestedState,
					final CIMObjectPath pJob,
					final CIMDateTime pTimeoutPeriod)
					throws WBEMException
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
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
					"RequestStateChange",
					inParams,
					outParams);
			// As in the other calls, the UnsignedInteger32 return is the only result read back.
			return (UnsignedInteger32)obj;
		}catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
}
