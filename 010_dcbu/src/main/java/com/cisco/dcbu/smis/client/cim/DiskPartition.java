/*
 * Wraps one disk-partition CIM instance and gives typed access to its properties and its
 * server-side methods. The constructor looks at the client's string form. For a WSManClient,
 * typeConversion re-parses the instance's values through the private get*Value helpers and
 * rebuilds its object path from the four key properties before storing it. For any other client,
 * the instance is stored as received. Each getter casts the stored value read from mCimInstance,
 * and each setter rejects null and then hands the name, CIM type and value to setPropertyValue.
 * The extrinsic methods call invokeMethod on the instance's object path and return the result cast
 * to UnsignedInteger32; any failure is reported as CIM_ERR_FAILED.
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
 * Declares no instance fields of its own: mCimInstance and mWBEMClient are inherited. Every
 * accessor and method call therefore works on whatever instance the constructor or a later
 * setCIMInstance call stored there.
 */
public class DiskPartition extends CIMBase implements CIM_DiskPartition
{
	/**
	 * A static constant shared by every object of this class; getClassVersion returns it
	 * unchanged.
	 */
	private static final String mClassVersion = "2.6.0";
	/**
	 * The four key property names. typeConversion reads the same four names, in the same order, to
	 * rebuild the object path's keys, so a change to one list must be made in the other too.
	 * getKeyPropertyNames returns this static array itself, so a write into the returned array is
	 * seen by every object of the class.
	 */
	private static final String mKeys[] = {"SystemCreationClassName", "SystemName", "CreationClassName", "DeviceID"};
	/**
	 * The CPN_ constants are the property names used for lookups by name. The same constant feeds
	 * the getter, the setter and, for non-string properties, typeConversion, so renaming one value
	 * changes all three paths at once.
	 */
	private static final String CPN_PRIMARYPARTITION = "PrimaryPartition";
  	private static final String CPN_PARTITIONTYPE = "PartitionType";
 	private static final String CPN_PARTITIONSUBTYPE = "PartitionSubtype"; 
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
  	private static final String CPN_NAMEFORMAT = "NameFormat";
 	private static final String CPN_NAMENAMESPACE = "NameNamespace";
 	private static final String CPN_OTHERNAMENAMESPACE = "OtherNameNamespace";
 	private static final String CPN_OTHERNAMEFORMAT = "OtherNameFormat";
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
	 * The client is needed both for the base class and for choosing the conversion path. Because
	 * toString is called on it directly, a null client ends in a NullPointerException here, unless
	 * super has already thrown.
	 */
	public DiskPartition(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// Java requires the superclass constructor to run before the client check below. Whatever
		// super stores is later replaced by the setCIMInstance call on either branch.
		super(pWBEMClient, pCIMInstance);
		
		// The choice is made by a substring test on toString, not by type. A client whose string
		// form includes "WSManClient" has its values re-typed, because the helpers below accept
		// String values and parse them into CIM types. Every other client's values are kept as
		// delivered.
		if(pWBEMClient.toString().contains("WSManClient"))
		{
			// WSMan conversion of types
			typeConversion(pCIMInstance);	
		}
		else
		{
			// No parsing happens on this branch. The getters' casts then rely on the server having
			// already sent values of the declared CIM types, such as Boolean for Bootable or
			// UnsignedInteger16[] for OperationalStatus.
			setCIMInstance(pCIMInstance);
		}	
	}

	/**
	 * Returns the mClassVersion constant, without looking at the wrapped instance.
	 */
	public String getClassVersion()
	{
		return mClassVersion;
	}

    /**
     * Returns the shared mKeys array: SystemCreationClassName, SystemName, CreationClassName and
     * DeviceID, in that order.
     */
    public String[] getKeyPropertyNames()
    {
    	return mKeys;
    }

	/**
	 * Every setter follows this pattern: a null argument throws IllegalArgumentException with no
	 * message, so a property cannot be cleared through these methods. A non-null value goes to
	 * setPropertyValue together with the CIM type that matches what typeConversion produces for
	 * the same name.
	 */
	public void setPrimaryPartition(java.lang.Boolean pPrimaryPartition) throws IllegalArgumentException
	{
        if(pPrimaryPartition == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_PRIMARYPARTITION, CIMDataType.BOOLEAN_T, pPrimaryPartition);
    }
	/**
	 * Every getter follows this pattern: it reads the value by name from mCimInstance and casts
	 * it. A property missing from the instance yields null. A value stored under another Java
	 * type, for example a String left unparsed, makes the cast throw ClassCastException.
	 */
	public java.lang.Boolean getPrimaryPartition()
	{
    	return (java.lang.Boolean)mCimInstance.getPropertyValue(CPN_PRIMARYPARTITION);
    }
	/**
	 * UnsignedInteger16 itself holds the 0 to 65535 range, so the setter needs no range check of
	 * its own. UINT16_T matches the type typeConversion uses for PartitionType.
	 */
	public void setPartitionType(javax.cim.UnsignedInteger16 pPartitionType) throws IllegalArgumentException
	{
        if(pPartitionType == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_PARTITIONTYPE, CIMDataType.UINT16_T, pPartitionType);
    }
	/**
	 * After WSMan conversion this returns null when the source text did not parse, because
	 * getUnsignedInteger16Value yields null in that case.
	 */
	public javax.cim.UnsignedInteger16 getPartitionType()
	{
    	return (javax.cim.UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PARTITIONTYPE);
    }
	public void setPartitionSubtype(javax.cim.UnsignedInteger16 pPartitionSubtype) throws IllegalArgumentException
	{
        if(pPartitionSubtype == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_PARTITIONSUBTYPE, CIMDataType.UINT16_T, pPartitionSubtype);
    }
	public javax.cim.UnsignedInteger16 getPartitionSubtype()
	{
    	return (javax.cim.UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PARTITIONSUBTYPE);
    }
	public void setBootable(java.lang.Boolean pBootable) throws IllegalArgumentException
	{
        if(pBootable == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_BOOTABLE, CIMDataType.BOOLEAN_T, pBootable);
    }
	public java.lang.Boolean getBootable()
	{
    	return (java.lang.Boolean)mCimInstance.getPropertyValue(CPN_BOOTABLE);
    }
	public void setAllocatable(java.lang.Boolean pAllocatable) throws IllegalArgumentException
	{
        if(pAllocatable == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_ALLOCATABLE, CIMDataType.BOOLEAN_T, pAllocatable);
    }
	public java.lang.Boolean getAllocatable()
	{
    	return (java.lang.Boolean)mCimInstance.getPropertyValue(CPN_ALLOCATABLE);
    }
	/**
	 * String-valued properties such as Signature are not in typeConversion's property list, so on
	 * the WSMan path their value reaches this getter as the source instance supplied it.
	 */
	public void setSignature(java.lang.String pSignature) throws IllegalArgumentException
	{
        if(pSignature == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_SIGNATURE, CIMDataType.STRING_T, pSignature);
    }
	public java.lang.String getSignature()
	{
    	return (java.lang.String)mCimInstance.getPropertyValue(CPN_SIGNATURE);
    }
	public void setSignatureAlgorithm(java.lang.String pSignatureAlgorithm) throws IllegalArgumentException
	{
        if(pSignatureAlgorithm == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_SIGNATUREALGORITHM, CIMDataType.STRING_T, pSignatureAlgorithm);
    }
	public java.lang.String getSignatureAlgorithm()
	{
    	return (java.lang.String)mCimInstance.getPropertyValue(CPN_SIGNATUREALGORITHM);
    }
	public void setSignatureState(java.lang.String pSignatureState) throws IllegalArgumentException
	{
        if(pSignatureState == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_SIGNATURESTATE, CIMDataType.STRING_T, pSignatureState);
    }
	public java.lang.String getSignatureState()
	{
    	return (java.lang.String)mCimInstance.getPropertyValue(CPN_SIGNATURESTATE);
    }
	public void setExtendable(java.lang.Boolean pExtendable) throws IllegalArgumentException
	{
        if(pExtendable == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_EXTENDABLE, CIMDataType.BOOLEAN_T, pExtendable);
    }
	public java.lang.Boolean getExtendable()
	{
    	return (java.lang.Boolean)mCimInstance.getPropertyValue(CPN_EXTENDABLE);
    }
	public void setDataOrganization(javax.cim.UnsignedInteger16 pDataOrganization) throws IllegalArgumentException
	{
        if(pDataOrganization == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_DATAORGANIZATION, CIMDataType.UINT16_T, pDataOrganization);
    }
	public javax.cim.UnsignedInteger16 getDataOrganization()
	{
    	return (javax.cim.UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DATAORGANIZATION);
    }
	public void setPurpose(java.lang.String pPurpose) throws IllegalArgumentException
	{
        if(pPurpose == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_PURPOSE, CIMDataType.STRING_T, pPurpose);
    }
	public java.lang.String getPurpose()
	{
    	return (java.lang.String)mCimInstance.getPropertyValue(CPN_PURPOSE);
    }
	public void setAccess(javax.cim.UnsignedInteger16 pAccess) throws IllegalArgumentException
	{
        if(pAccess == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_ACCESS, CIMDataType.UINT16_T, pAccess);
    }
	public javax.cim.UnsignedInteger16 getAccess()
	{
    	return (javax.cim.UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ACCESS);
    }
	public void setErrorMethodology(java.lang.String pErrorMethodology) throws IllegalArgumentException
	{
        if(pErrorMethodology == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_ERRORMETHODOLOGY, CIMDataType.STRING_T, pErrorMethodology);
    }
	public java.lang.String getErrorMethodology()
	{
    	return (java.lang.String)mCimInstance.getPropertyValue(CPN_ERRORMETHODOLOGY);
    }
	/**
	 * UINT64_T holds values from 0 up to 2^64 minus 1, beyond the range of a Java long. BlockSize,
	 * NumberOfBlocks and ConsumableBlocks all use this type.
	 */
	public void setBlockSize(javax.cim.UnsignedInteger64 pBlockSize) throws IllegalArgumentException
	{
        if(pBlockSize == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_BLOCKSIZE, CIMDataType.UINT64_T, pBlockSize);
    }
	public javax.cim.UnsignedInteger64 getBlockSize()
	{
    	return (javax.cim.UnsignedInteger64)mCimInstance.getPropertyValue(CPN_BLOCKSIZE);
    }
	public void setNumberOfBlocks(javax.cim.UnsignedInteger64 pNumberOfBlocks) throws IllegalArgumentException
	{
        if(pNumberOfBlocks == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_NUMBEROFBLOCKS, CIMDataType.UINT64_T, pNumberOfBlocks);
    }
	/**
	 * For example, a WSMan source giving NumberOfBlocks as the text "2048" is stored as
	 * UnsignedInteger64 2048 by typeConversion, so this cast succeeds.
	 */
	public javax.cim.UnsignedInteger64 getNumberOfBlocks()
	{
    	return (javax.cim.UnsignedInteger64)mCimInstance.getPropertyValue(CPN_NUMBEROFBLOCKS);
    }
	public void setConsumableBlocks(javax.cim.UnsignedInteger64 pConsumableBlocks) throws IllegalArgumentException
	{
        if(pConsumableBlocks == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_CONSUMABLEBLOCKS, CIMDataType.UINT64_T, pConsumableBlocks);
    }
	public javax.cim.UnsignedInteger64 getConsumableBlocks()
	{
    	return (javax.cim.UnsignedInteger64)mCimInstance.getPropertyValue(CPN_CONSUMABLEBLOCKS);
    }
	public void setIsBasedOnUnderlyingRedundancy(java.lang.Boolean pIsBasedOnUnderlyingRedundancy) throws IllegalArgumentException
	{
        if(pIsBasedOnUnderlyingRedundancy == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_ISBASEDONUNDERLYINGREDUNDANCY, CIMDataType.BOOLEAN_T, pIsBasedOnUnderlyingRedundancy);
    }
	public java.lang.Boolean getIsBasedOnUnderlyingRedundancy()
	{
    	return (java.lang.Boolean)mCimInstance.getPropertyValue(CPN_ISBASEDONUNDERLYINGREDUNDANCY);
    }
	public void setSequentialAccess(java.lang.Boolean pSequentialAccess) throws IllegalArgumentException
	{
        if(pSequentialAccess == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_SEQUENTIALACCESS, CIMDataType.BOOLEAN_T, pSequentialAccess);
    }
	public java.lang.Boolean getSequentialAccess()
	{
    	return (java.lang.Boolean)mCimInstance.getPropertyValue(CPN_SEQUENTIALACCESS);
    }
	/**
	 * Array properties take the whole array in one call with UINT16_ARRAY_T. Only a null array is
	 * rejected here; a null element inside the array is not checked by this method.
	 */
	public void setExtentStatus(javax.cim.UnsignedInteger16[] pExtentStatus) throws IllegalArgumentException
	{
        if(pExtentStatus == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_EXTENTSTATUS, CIMDataType.UINT16_ARRAY_T, pExtentStatus);
    }
	/**
	 * The cast matches what getUnsignedInteger16ArrValue builds. A single WSMan text value "2"
	 * therefore comes back here as a one-element array {2}.
	 */
	public javax.cim.UnsignedInteger16[] getExtentStatus()
	{
    	return (javax.cim.UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_EXTENTSTATUS);
    }
	public void setNoSinglePointOfFailure(java.lang.Boolean pNoSinglePointOfFailure) throws IllegalArgumentException
	{
        if(pNoSinglePointOfFailure == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_NOSINGLEPOINTOFFAILURE, CIMDataType.BOOLEAN_T, pNoSinglePointOfFailure);
    }
	public java.lang.Boolean getNoSinglePointOfFailure()
	{
    	return (java.lang.Boolean)mCimInstance.getPropertyValue(CPN_NOSINGLEPOINTOFFAILURE);
    }
	public void setDataRedundancy(javax.cim.UnsignedInteger16 pDataRedundancy) throws IllegalArgumentException
	{
        if(pDataRedundancy == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_DATAREDUNDANCY, CIMDataType.UINT16_T, pDataRedundancy);
    }
	public javax.cim.UnsignedInteger16 getDataRedundancy()
	{
    	return (javax.cim.UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DATAREDUNDANCY);
    }
	public void setPackageRedundancy(javax.cim.UnsignedInteger16 pPackageRedundancy) throws IllegalArgumentException
	{
        if(pPackageRedundancy == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_PACKAGEREDUNDANCY, CIMDataType.UINT16_T, pPackageRedundancy);
    }
	public javax.cim.UnsignedInteger16 getPackageRedundancy()
	{
    	return (javax.cim.UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PACKAGEREDUNDANCY);
    }
	/**
	 * DeltaReservation is the only property of this class typed UINT8_T, with a range of 0 to 255
	 * enforced by UnsignedInteger8.
	 */
	public void setDeltaReservation(javax.cim.UnsignedInteger8 pDeltaReservation) throws IllegalArgumentException
	{
        if(pDeltaReservation == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_DELTARESERVATION, CIMDataType.UINT8_T, pDeltaReservation);
    }
	public javax.cim.UnsignedInteger8 getDeltaReservation()
	{
    	return (javax.cim.UnsignedInteger8)mCimInstance.getPropertyValue(CPN_DELTARESERVATION);
    }
	public void setPrimordial(java.lang.Boolean pPrimordial) throws IllegalArgumentException
	{
        if(pPrimordial == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_PRIMORDIAL, CIMDataType.BOOLEAN_T, pPrimordial);
    }
	public java.lang.Boolean getPrimordial()
	{
    	return (java.lang.Boolean)mCimInstance.getPropertyValue(CPN_PRIMORDIAL);
    }
	public void setName(java.lang.String pName) throws IllegalArgumentException
	{
        if(pName == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }
	public java.lang.String getName()
	{
    	return (java.lang.String)mCimInstance.getPropertyValue(CPN_NAME);
    }
	public void setNameFormat(javax.cim.UnsignedInteger16 pNameFormat) throws IllegalArgumentException
	{
        if(pNameFormat == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_NAMEFORMAT, CIMDataType.UINT16_T, pNameFormat);
    }
	public javax.cim.UnsignedInteger16 getNameFormat()
	{
    	return (javax.cim.UnsignedInteger16)mCimInstance.getPropertyValue(CPN_NAMEFORMAT);
    }
	public void setNameNamespace(javax.cim.UnsignedInteger16 pNameNamespace) throws IllegalArgumentException
	{
        if(pNameNamespace == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_NAMENAMESPACE, CIMDataType.UINT16_T, pNameNamespace);
    }
	public javax.cim.UnsignedInteger16 getNameNamespace()
	{
    	return (javax.cim.UnsignedInteger16)mCimInstance.getPropertyValue(CPN_NAMENAMESPACE);
    }
	public void setOtherNameNamespace(java.lang.String pOtherNameNamespace) throws IllegalArgumentException
	{
        if(pOtherNameNamespace == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_OTHERNAMENAMESPACE, CIMDataType.STRING_T, pOtherNameNamespace);
    }
	public java.lang.String getOtherNameNamespace()
	{
    	return (java.lang.String)mCimInstance.getPropertyValue(CPN_OTHERNAMENAMESPACE);
    }
	public void setOtherNameFormat(java.lang.String pOtherNameFormat) throws IllegalArgumentException
	{
        if(pOtherNameFormat == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_OTHERNAMEFORMAT, CIMDataType.STRING_T, pOtherNameFormat);
    }
	public java.lang.String getOtherNameFormat()
	{
    	return (java.lang.String)mCimInstance.getPropertyValue(CPN_OTHERNAMEFORMAT);
    }
	/**
	 * This and the next three setters write the properties named in mKeys. They change the
	 * property value; whether the object path's keys follow depends on setPropertyValue.
	 */
	public void setSystemCreationClassName(java.lang.String pSystemCreationClassName) throws IllegalArgumentException
	{
        if(pSystemCreationClassName == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }
	public java.lang.String getSystemCreationClassName()
	{
    	return (java.lang.String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }
	public void setSystemName(java.lang.String pSystemName) throws IllegalArgumentException
	{
        if(pSystemName == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }
	public java.lang.String getSystemName()
	{
    	return (java.lang.String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }
	public void setCreationClassName(java.lang.String pCreationClassName) throws IllegalArgumentException
	{
        if(pCreationClassName == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }
	public java.lang.String getCreationClassName()
	{
    	return (java.lang.String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }
	public void setDeviceID(java.lang.String pDeviceID) throws IllegalArgumentException
	{
        if(pDeviceID == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
    }
	public java.lang.String getDeviceID()
	{
    	return (java.lang.String)mCimInstance.getPropertyValue(CPN_DEVICEID);
    }
	public void setPowerManagementSupported(java.lang.Boolean pPowerManagementSupported) throws IllegalArgumentException
	{
        if(pPowerManagementSupported == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
    }
	public java.lang.Boolean getPowerManagementSupported()
	{
    	return (java.lang.Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
    }
	public void setPowerManagementCapabilities(javax.cim.UnsignedInteger16[] pPowerManagementCapabilities) throws IllegalArgumentException
	{
        if(pPowerManagementCapabilities == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
    }
	public javax.cim.UnsignedInteger16[] getPowerManagementCapabilities()
	{
    	return (javax.cim.UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
    }
	public void setAvailability(javax.cim.UnsignedInteger16 pAvailability) throws IllegalArgumentException
	{
        if(pAvailability == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
    }
	public javax.cim.UnsignedInteger16 getAvailability()
	{
    	return (javax.cim.UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY);
    }
	public void setStatusInfo(javax.cim.UnsignedInteger16 pStatusInfo) throws IllegalArgumentException
	{
        if(pStatusInfo == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
    }
	public javax.cim.UnsignedInteger16 getStatusInfo()
	{
    	return (javax.cim.UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO);
    }
	/**
	 * LastErrorCode uses UINT32_T, covering 0 to 4294967295, and is parsed on the WSMan path by
	 * getUnsignedInteger32Value.
	 */
	public void setLastErrorCode(javax.cim.UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException
	{
        if(pLastErrorCode == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
    }
	public javax.cim.UnsignedInteger32 getLastErrorCode()
	{
    	return (javax.cim.UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
    }
	public void setErrorDescription(java.lang.String pErrorDescription) throws IllegalArgumentException
	{
        if(pErrorDescription == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
    }
	public java.lang.String getErrorDescription()
	{
    	return (java.lang.String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
    }
	public void setErrorCleared(java.lang.Boolean pErrorCleared) throws IllegalArgumentException
	{
        if(pErrorCleared == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
    }
	public java.lang.Boolean getErrorCleared()
	{
    	return (java.lang.Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
    }
	/**
	 * String-array properties are also re-read in typeConversion, through getStringArrValue, while
	 * scalar strings are not.
	 */
	public void setOtherIdentifyingInfo(java.lang.String[] pOtherIdentifyingInfo) throws IllegalArgumentException
	{
        if(pOtherIdentifyingInfo == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
    }
	public java.lang.String[] getOtherIdentifyingInfo()
	{
    	return (java.lang.String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
    }
	public void setPowerOnHours(javax.cim.UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException
	{
        if(pPowerOnHours == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
    }
	public javax.cim.UnsignedInteger64 getPowerOnHours()
	{
    	return (javax.cim.UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS);
    }
	public void setTotalPowerOnHours(javax.cim.UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException
	{
        if(pTotalPowerOnHours == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
    }
	public javax.cim.UnsignedInteger64 getTotalPowerOnHours()
	{
    	return (javax.cim.UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
    }
	public void setIdentifyingDescriptions(java.lang.String[] pIdentifyingDescriptions) throws IllegalArgumentException
	{
        if(pIdentifyingDescriptions == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
    }
	public java.lang.String[] getIdentifyingDescriptions()
	{
    	return (java.lang.String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
    }
	public void setAdditionalAvailability(javax.cim.UnsignedInteger16[] pAdditionalAvailability) throws IllegalArgumentException
	{
        if(pAdditionalAvailability == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
    }
	public javax.cim.UnsignedInteger16[] getAdditionalAvailability()
	{
    	return (javax.cim.UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
    }
	public void setMaxQuiesceTime(javax.cim.UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException
	{
        if(pMaxQuiesceTime == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
    }
	public javax.cim.UnsignedInteger64 getMaxQuiesceTime()
	{
    	return (javax.cim.UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
    }
	public void setEnabledState(javax.cim.UnsignedInteger16 pEnabledState) throws IllegalArgumentException
	{
        if(pEnabledState == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }
	public javax.cim.UnsignedInteger16 getEnabledState()
	{
    	return (javax.cim.UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }
	public void setOtherEnabledState(java.lang.String pOtherEnabledState) throws IllegalArgumentException
	{
        if(pOtherEnabledState == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }
	public java.lang.String getOtherEnabledState()
	{
    	return (java.lang.String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }
	public void setRequestedState(javax.cim.UnsignedInteger16 pRequestedState) throws IllegalArgumentException
	{
        if(pRequestedState == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }
	public javax.cim.UnsignedInteger16 getRequestedState()
	{
    	return (javax.cim.UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }
	public void setEnabledDefault(javax.cim.UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
	{
        if(pEnabledDefault == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }
	public javax.cim.UnsignedInteger16 getEnabledDefault()
	{
    	return (javax.cim.UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }
	/**
	 * The parameter type is CIMDateTime, so either an absolute or an interval value passes this
	 * setter. On the WSMan path, typeConversion produces only CIMDateTimeAbsolute for this
	 * property.
	 */
	public void setTimeOfLastStateChange(javax.cim.CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
	{
        if(pTimeOfLastStateChange == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }
	/**
	 * Declared as CIMDateTime. After WSMan conversion the object is a CIMDateTimeAbsolute, or null
	 * if the text did not parse.
	 */
	public javax.cim.CIMDateTime getTimeOfLastStateChange()
	{
    	return (javax.cim.CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }
	public void setInstallDate(javax.cim.CIMDateTime pInstallDate) throws IllegalArgumentException
	{
        if(pInstallDate == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }
	public javax.cim.CIMDateTime getInstallDate()
	{
    	return (javax.cim.CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }
	/**
	 * OperationalStatus is an array of codes stored with UINT16_ARRAY_T, the same type
	 * typeConversion builds for it.
	 */
	public void setOperationalStatus(javax.cim.UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
	{
        if(pOperationalStatus == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }
	public javax.cim.UnsignedInteger16[] getOperationalStatus()
	{
    	return (javax.cim.UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }
	public void setStatusDescriptions(java.lang.String[] pStatusDescriptions) throws IllegalArgumentException
	{
        if(pStatusDescriptions == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }
	public java.lang.String[] getStatusDescriptions()
	{
    	return (java.lang.String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }
	public void setStatus(java.lang.String pStatus) throws IllegalArgumentException
	{
        if(pStatus == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }
	public java.lang.String getStatus()
	{
    	return (java.lang.String)mCimInstance.getPropertyValue(CPN_STATUS);
    }
	public void setHealthState(javax.cim.UnsignedInteger16 pHealthState) throws IllegalArgumentException
	{
        if(pHealthState == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }
	public javax.cim.UnsignedInteger16 getHealthState()
	{
    	return (javax.cim.UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }
	/**
	 * InstanceID is a string property. It is not among the mKeys names and so plays no part in the
	 * rebuilt object path.
	 */
	public void setInstanceID(java.lang.String pInstanceID) throws IllegalArgumentException
	{
        if(pInstanceID == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }
	public java.lang.String getInstanceID()
	{
    	return (java.lang.String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }
	public void setCaption(java.lang.String pCaption) throws IllegalArgumentException
	{
        if(pCaption == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }
	public java.lang.String getCaption()
	{
    	return (java.lang.String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }
	public void setDescription(java.lang.String pDescription) throws IllegalArgumentException
	{
        if(pDescription == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }
	public java.lang.String getDescription()
	{
    	return (java.lang.String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }
	public void setElementName(java.lang.String pElementName) throws IllegalArgumentException
	{
        if(pElementName == null ) throw new IllegalArgumentException();
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }
	public java.lang.String getElementName()
	{
    	return (java.lang.String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }


	/**
	 * Has an empty body: calling it leaves the wrapped instance and client unchanged, and it
	 * throws nothing despite its throws clause.
	 */
	public void initialize(ProviderHandle providerHandle)throws WBEMException
	{
		;
	}
	
	/**
	 * Runs only on the WSManClient branch of the constructor, in three steps. First, non-string
	 * properties are re-typed and applied to the instance. Second, an object path is built whose
	 * keys come from the four key properties. Third, the result of both steps is stored with
	 * setCIMInstance. Each property goes through its own helper, so one unparsable value yields
	 * null for that property only and does not stop the rest.
	 */
	private void typeConversion(CIMInstance pInstance)
	{
	    // Only non-string and string-array properties are listed; scalar string properties such as
	    // Name, Signature and Caption need no parsing. Any value here may be null when the source
	    // lacks the property or its text does not parse.
	    CIMProperty<?>[] propList = {
	    		new CIMProperty(CPN_PRIMARYPARTITION, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_PRIMARYPARTITION)),
	    		new CIMProperty(CPN_PARTITIONTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PARTITIONTYPE)),
	    		new CIMProperty(CPN_PARTITIONSUBTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PARTITIONSUBTYPE)),
	    		new CIMProperty(CPN_BOOTABLE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_BOOTABLE)),
	    		new CIMProperty(CPN_ALLOCATABLE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ALLOCATABLE)),
	    		new CIMProperty(CPN_EXTENDABLE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_EXTENDABLE)),
	    		new CIMProperty(CPN_DATAORGANIZATION, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DATAORGANIZATION)),
	    		new CIMProperty(CPN_ACCESS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ACCESS)),
	    		new CIMProperty(CPN_BLOCKSIZE, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_BLOCKSIZE)),
	    		new CIMProperty(CPN_NUMBEROFBLOCKS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_NUMBEROFBLOCKS)),
	    		new CIMProperty(CPN_CONSUMABLEBLOCKS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_CONSUMABLEBLOCKS)),
	    		new CIMProperty(CPN_ISBASEDONUNDERLYINGREDUNDANCY, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ISBASEDONUNDERLYINGREDUNDANCY)),
	    		new CIMProperty(CPN_SEQUENTIALACCESS, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_SEQUENTIALACCESS)),
	    		new CIMProperty(CPN_EXTENTSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_EXTENTSTATUS)),
	    		new CIMProperty(CPN_NOSINGLEPOINTOFFAILURE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_NOSINGLEPOINTOFFAILURE)),
	    		new CIMProperty(CPN_DATAREDUNDANCY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DATAREDUNDANCY)),
	    		new CIMProperty(CPN_PACKAGEREDUNDANCY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PACKAGEREDUNDANCY)),
	    		new CIMProperty(CPN_DELTARESERVATION, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_DELTARESERVATION)),
	    		new CIMProperty(CPN_PRIMORDIAL, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_PRIMORDIAL)),
	    		new CIMProperty(CPN_NAMEFORMAT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_NAMEFORMAT)),
	    		new CIMProperty(CPN_NAMENAMESPACE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_NAMENAMESPACE)),
	    		new CIMProperty(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED)),
	    		new CIMProperty(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES)),
	    		new CIMProperty(CPN_AVAILABILITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY)),
	    		new CIMProperty(CPN_STATUSINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_STATUSINFO)),
	    		new CIMProperty(CPN_LASTERRORCODE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_LASTERRORCODE)),
	    		new CIMProperty(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ERRORCLEARED)),
	    		new CIMProperty(CPN_POWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_POWERONHOURS)),
	    		new CIMProperty(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_TOTALPOWERONHOURS)),
	    		new CIMProperty(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_ADDITIONALAVAILABILITY)),
	    		new CIMProperty(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXQUIESCETIME)),
	    		
	    		new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
	    		new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
	    		new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
		
	    		new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
	    		new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
		
	    		new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
	    		new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
	    		new CIMProperty(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
	    		new CIMProperty(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
	    		new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
	    };
	    
	    // deriveInstance returns a new instance built from pInstance with the listed properties
	    // applied. pInstance is still read below for the key values and the original object path.
	    CIMInstance tempInst = pInstance.deriveInstance(propList);
	    
		// The key values are read from pInstance's properties, not from its object path, using the
		// same four names and order as mKeys. If a key property is absent or is not a String,
		// getStringValue yields null for that key.
		CIMProperty<?>[] keyProps = {
			      	new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
			      	new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
			      	new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
			      	new CIMProperty(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_DEVICEID))
		};
	   
		// Create an object path with keys.
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and XML schema name are copied from the
		// original path, so only the key bindings differ. For example, a path with no keys gains
		// SystemCreationClassName, SystemName, CreationClassName and DeviceID, in that order.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
	    
	    // Set the derived object path back to the instance
	    setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Returns null in three cases: the property is absent, its value is null, or its value is
	 * neither a Boolean nor a String. A Boolean already present is returned as is, without
	 * parsing.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
	{
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			// A value of another type, for example an Integer, falls into the else branch. The
			// String cast there throws ClassCastException, which the catch turns into a null
			// result.
			if(property.getValue() instanceof Boolean)
			{
				propertyValue = (Boolean)property.getValue();
			}
			else 
			{
				try
				{
					String strValue = (String)(property.getValue());
					// new Boolean(String) yields true only for "true" in any letter case, so "TRUE"
					// gives true while "yes" or "1" give false. A property that is present with a
					// null value gives null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				}
				catch(Throwable th)
				{
					// The stack trace is printed and propertyValue keeps its initial null, so the
					// caller stores a null-valued property instead of aborting the whole
					// conversion.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Reads one property and returns it as UnsignedInteger16. A typed value is passed through;
	 * String text is parsed; anything else, or text that does not parse, yields null after a
	 * printed stack trace.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			// A value already of the target type needs no parsing. This branch applies when the
			// source was typed even though the client is a WSManClient.
			if(property.getValue() instanceof UnsignedInteger16)
			{
				propertyValue = (UnsignedInteger16)property.getValue();
			}
			else
			{
				try
				{					
					String strValue = (String)(property.getValue());
					// For example, the text "3" becomes 3, while "70000" is beyond 65535 and "abc"
					// is not a number. In both failing cases the constructor throws, the catch
					// runs, and the result stays null.
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch(Throwable th)
				{
					// Unlike the array helper, nothing is assigned before the parse here, so
					// reaching the catch always leaves propertyValue null.
					th.printStackTrace();
				}	
			}
		}
		return propertyValue;
	}
	
	/**
	 * Same shape as the 16-bit helper, but it parses into UnsignedInteger64. Text such as
	 * "18446744073709551615", the largest value, fits, while a negative number like "-1" makes the
	 * constructor throw and yields null.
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
					String strValue = (String)(property.getValue());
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
	 * Handles three source shapes. A typed UnsignedInteger16[] is passed through. A String[] is
	 * parsed element by element, so {"2", "10"} becomes {2, 10} and an empty String[] becomes an
	 * empty array. Any other value is cast to a single String and wrapped in a one-element array.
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
					// The String[] test must come before the single-String cast in the else
					// branch. Without it, an array value would hit a ClassCastException and be
					// lost as null.
					if(property.getValue() instanceof String[])
					{
					    String[] strValueArr = (String[])property.getValue();
					    if(strValueArr != null) {
					    	// If an element fails, the catch sets the result to null. For example,
					    	// {"2", "x", "5"} comes back as null.
					    	propertyValue = new UnsignedInteger16[strValueArr.length];
					    	for(int ndx = 0 ; ndx < propertyValue.length; ndx++) {
					    		propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
					    	}
					    }
					}
					else
					{
					    // Some sources send a one-value list as plain text. For example, "2"
					    // becomes the array {2} instead of failing the cast to an array.
					    String strValue = (String)(property.getValue());
					    propertyValue = new UnsignedInteger16[1];
					    propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}
				catch(Throwable th)
				{
					th.printStackTrace();
					// This reset is needed because propertyValue is assigned before parsing ends.
					// Without it, a failure on element 1 of {"4", "bad"} would return the
					// half-filled array {4, null}, and a failure in the single-text branch would
					// return {null}.
					propertyValue = null;
				}	
			}
		}
		return propertyValue;
	}
	
	/**
	 * Same shape as the 16-bit helper, but it parses into UnsignedInteger8. For example, "200"
	 * fits, while "256" exceeds 255, makes the constructor throw, and leaves the result null.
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
					String strValue = (String)(property.getValue());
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
	 * Used only for the four key properties. A String value is returned as is, a missing property
	 * gives null, and a value of another type fails the cast and, through the catch, also gives
	 * null.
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
	 * Same shape as the 16-bit helper, but it parses into UnsignedInteger32, whose range is 0 to
	 * 4294967295. For example, "4294967296" throws in the constructor and yields null.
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
					String strValue = (String)(property.getValue());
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
	 * Parses text in the CIM absolute datetime form into a CIMDateTimeAbsolute. An interval value,
	 * other text, or a non-String value makes the constructor or the cast throw, which yields null
	 * for InstallDate or TimeOfLastStateChange.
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
					String strValue = (String)(property.getValue());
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

	// TODO:: Only function stubs ....


    public javax.cim.UnsignedInteger32 setPowerState(javax.cim.UnsignedInteger16 pPowerState ,javax.cim.CIMDateTime pTime )
        throws WBEMException
    {
        // Each extrinsic method below has this shape. It builds the input arguments, calls
        // invokeMethod on mCimInstance's object path with the method name, and casts the returned
        // object to UnsignedInteger32. The whole call sits in a catch of Throwable, so callers see
        // only WBEMException with CIM_ERR_FAILED, whatever the cause.
        try
        {
            // The argument names PowerState and Time are sent as written here. A null pPowerState
            // or pTime is placed in the argument as a null value, with no check in this method.
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
                new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
            };
            CIMArgument<?>[] outParams = null;
            Object result = null;

            // The output-argument array passed is null, so no output parameters are gathered. Only
            // the method's return value is used.
            result = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);

            // A return value that is not an UnsignedInteger32 makes this cast throw
            // ClassCastException. The catch below then reports it as CIM_ERR_FAILED.
            return (UnsignedInteger32)result;
        }
        catch(Throwable t)
        {
            // The new exception carries only the status code. The caught Throwable, whether a
            // server-side WBEMException, a ClassCastException or a runtime error, is not attached
            // to it.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Takes no arguments, so inParams is null and only the method name and object path go to the
     * server. The result and error handling are the same as in setPowerState.
     */
    public javax.cim.UnsignedInteger32 reset( )
        throws WBEMException
    {
        try
        {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object result = null;

            result = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);

            return (UnsignedInteger32)result;
        }
        catch(Throwable t)
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Sends one Boolean argument named Enabled. A null pEnabled is sent as a null value, since no
     * check is made before the call.
     */
    public javax.cim.UnsignedInteger32 enableDevice(java.lang.Boolean pEnabled )
        throws WBEMException
    {
        try
        {
            CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
            CIMArgument<?>[] outParams = null;
            Object result = null;

            result = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);

            return (UnsignedInteger32)result;
        }
        catch(Throwable t)
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Sends one Boolean argument named Online, using the same invoke, cast and error mapping as
     * enableDevice.
     */
    public javax.cim.UnsignedInteger32 onlineDevice(java.lang.Boolean pOnline )
        throws WBEMException
    {
        try
        {
            CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
            CIMArgument<?>[] outParams = null;
            Object result = null;

            result = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);

            return (UnsignedInteger32)result;
        }
        catch(Throwable t)
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Sends one Boolean argument named Quiesce. As in every method here, any failure becomes
     * CIM_ERR_FAILED.
     */
    public javax.cim.UnsignedInteger32 quiesceDevice(java.lang.Boolean pQuiesce )
        throws WBEMException
    {
        try
        {
            CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
            CIMArgument<?>[] outParams = null;
            Object result = null;

            result = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);

            return (UnsignedInteger32)result;
        }
        catch(Throwable t)
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Sends no arguments, so inParams is null. It returns the server's UnsignedInteger32 result
     * for SaveProperties.
     */
    public javax.cim.UnsignedInteger32 saveProperties( )
        throws WBEMException
    {
        try
        {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object result = null;

            result = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);

            return (UnsignedInteger32)result;
        }
        catch(Throwable t)
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Sends no arguments, matching saveProperties. The method name passed is RestoreProperties.
     */
    public javax.cim.UnsignedInteger32 restoreProperties( )
        throws WBEMException
    {
        try
        {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object result = null;

            result = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);

            return (UnsignedInteger32)result;
        }
        catch(Throwable t)
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * The input array is built from pRequestedState and pTimeoutPeriod, named RequestedState and
     * TimeoutPeriod. pJob does not appear in inParams, and with outParams null no output arguments
     * are read back.
     */
    public javax.cim.UnsignedInteger32 requestStateChange(javax.cim.UnsignedInteger16 pRequestedState ,javax.cim.CIMObjectPath pJob ,javax.cim.CIMDateTime pTimeoutPeriod )
        throws WBEMException
    {
        try
        {
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument<?>[] outParams = null;
            Object result = null;

            result = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);

            return (UnsignedInteger32)result;
        }
        catch(Throwable t)
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }


}
