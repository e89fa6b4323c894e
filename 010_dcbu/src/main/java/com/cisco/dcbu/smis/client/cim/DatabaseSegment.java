/*
 * Wraps one CIM instance of a database segment as typed Java properties plus remote method calls,
 * with the inherited mCimInstance and mWBEMClient as the state all methods share. Each getter
 * casts mCimInstance.getPropertyValue for a CPN_ name to its declared Java type. Each setter
 * rejects null and passes the name, CIM data type and value to the inherited setPropertyValue.
 * When the client's string form contains WSManClient, the constructor runs typeConversion, which
 * reads loosely typed values through the private get...Value converters and installs a rebuilt
 * instance and object path. The eight extrinsic methods send named arguments to invokeMethod on
 * the current object path and return its result as UnsignedInteger32.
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

public class DatabaseSegment extends CIMBase implements CIM_DatabaseSegment
{
	/**
	 * Returned unchanged by getClassVersion; nothing else in this class reads it.
	 */
	private final static String mClassVersion = "2.8.0";
	/**
	 * These are the same four names, in the same order, that typeConversion copies into the
	 * rebuilt object path as keys. getKeyPropertyNames returns this array itself, shared by all
	 * instances, so callers must treat it as read-only.
	 */
	private final static String[] mKeys = { "SystemCreationClassName", "SystemName", "CreationClassName", "DeviceID" };

	/**
	 * Each CPN_ constant is the exact CIM property name used both by its getter and setter pair
	 * and by typeConversion. A misspelt name makes the getter find no property, and
	 * getPropertyValue then returns null instead of failing.
	 */
	private final static String CPN_PURPOSE = "Purpose";
	private final static String CPN_OTHERPURPOSE = "OtherPurpose";
	private final static String CPN_DATAORGANIZATION = "DataOrganization";
	private final static String CPN_ACCESS = "Access";
	private final static String CPN_ERRORMETHODOLOGY = "ErrorMethodology";
	private final static String CPN_BLOCKSIZE = "BlockSize";
	private final static String CPN_NUMBEROFBLOCKS = "NumberOfBlocks";
	private final static String CPN_CONSUMABLEBLOCKS = "ConsumableBlocks";
	private final static String CPN_ISBASEDONUNDERLYINGREDUNDANCY = "IsBasedOnUnderlyingRedundancy";
	private final static String CPN_SEQUENTIALACCESS = "SequentialAccess";
	private final static String CPN_EXTENTSTATUS = "ExtentStatus";
	private final static String CPN_NOSINGLEPOINTOFFAILURE = "NoSinglePointOfFailure";
	private final static String CPN_DATAREDUNDANCY = "DataRedundancy";
	private final static String CPN_PACKAGEREDUNDANCY = "PackageRedundancy";
	private final static String CPN_DELTARESERVATION = "DeltaReservation";
	private final static String CPN_PRIMORDIAL = "Primordial";
	private final static String CPN_NAME = "Name";
	private final static String CPN_NAMEFORMAT = "NameFormat";
	private final static String CPN_NAMENAMESPACE = "NameNamespace";
	private final static String CPN_OTHERNAMENAMESPACE = "OtherNameNamespace";
	private final static String CPN_OTHERNAMEFORMAT = "OtherNameFormat";
	/**
	 * The four names from here through DeviceID are the keys listed in mKeys. typeConversion reads
	 * them as plain strings for the object path and does not put them in its converted property
	 * list.
	 */
	private final static String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private final static String CPN_SYSTEMNAME = "SystemName";
	private final static String CPN_CREATIONCLASSNAME = "CreationClassName";
	private final static String CPN_DEVICEID = "DeviceID";
	private final static String CPN_POWERMANAGEMENTSUPPORTED = "PowerManagementSupported";
	private final static String CPN_POWERMANAGEMENTCAPABILITIES = "PowerManagementCapabilities";
	private final static String CPN_AVAILABILITY = "Availability";
	private final static String CPN_STATUSINFO = "StatusInfo";
	private final static String CPN_LASTERRORCODE = "LastErrorCode";
	private final static String CPN_ERRORDESCRIPTION = "ErrorDescription";
	private final static String CPN_ERRORCLEARED = "ErrorCleared";
	private final static String CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";
	private final static String CPN_POWERONHOURS = "PowerOnHours";
	private final static String CPN_TOTALPOWERONHOURS = "TotalPowerOnHours";
	private final static String CPN_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions";
	private final static String CPN_ADDITIONALAVAILABILITY = "AdditionalAvailability";
	private final static String CPN_MAXQUIESCETIME = "MaxQuiesceTime";
	private final static String CPN_ENABLEDSTATE = "EnabledState";
	private final static String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
	private final static String CPN_REQUESTEDSTATE = "RequestedState";
	private final static String CPN_ENABLEDDEFAULT = "EnabledDefault";
	private final static String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
	private final static String CPN_INSTALLDATE = "InstallDate";
	private final static String CPN_OPERATIONALSTATUS = "OperationalStatus";
	private final static String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	private final static String CPN_STATUS = "Status";
	private final static String CPN_HEALTHSTATE = "HealthState";
	private final static String CPN_INSTANCEID = "InstanceID";
	private final static String CPN_CAPTION = "Caption";
	private final static String CPN_DESCRIPTION = "Description";
	private final static String CPN_ELEMENTNAME = "ElementName";

	/**
	 * Constructor
	 */
	public DatabaseSegment(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// The base constructor receives the instance as given. In the WSMan case that instance is
		// replaced right afterwards by the converted one, so getters called after construction see
		// typed values.
		super(pWBEMClient, pCIMInstance);
		// The choice rests only on the client's toString text. Any client whose string form
		// contains WSManClient takes the conversion path. Every other client keeps the received
		// instance, whose values must then already carry the Java types the getters cast to.
		if(pWBEMClient.toString().contains("WSManClient")){
			// convert the property values delivered by WSMan into their CIM types
			typeConversion(pCIMInstance);
		}else{
			// just set it...
			setCIMInstance(pCIMInstance);
		}
	}

	/**
	 * @see com.cisco.dcbu.smis.client.CIMBase#getClassVersion()
	 */
	public String getClassVersion()
	{
		return(mClassVersion);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.CIMBase#getKeyPropertyNames()
	 */
	public String[] getKeyPropertyNames()
	{
		return(mKeys);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setPurpose(java.lang.String)
	 */
	public void setPurpose(String pPurpose) throws IllegalArgumentException
	{
		// Every setter in this class rejects null this way before touching the instance, so no
		// property can be cleared to null through these methods. An empty string or an empty array
		// is still accepted.
		if (pPurpose == null) throw new IllegalArgumentException();
		// The CIM data type passed here must match the Java type of the value. The setters pair
		// String with STRING_T, UnsignedInteger16 with UINT16_T and so on, and each getter later
		// casts back to that same Java type.
		setPropertyValue(CPN_PURPOSE, CIMDataType.STRING_T, pPurpose);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getPurpose()
	 */
	public String getPurpose()
	{
		// Purpose is a scalar string and is absent from typeConversion's list, so on the WSMan
		// path this getter relies on the value already being a String. If the instance has no such
		// property, the result is null.
		return (String) mCimInstance.getPropertyValue(CPN_PURPOSE);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setOtherPurpose(java.lang.String)
	 */
	public void setOtherPurpose(String pOtherPurpose) throws IllegalArgumentException
	{
		if (pOtherPurpose == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERPURPOSE, CIMDataType.STRING_T, pOtherPurpose);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getOtherPurpose()
	 */
	public String getOtherPurpose()
	{
		return (String) mCimInstance.getPropertyValue(CPN_OTHERPURPOSE);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setDataOrganization(javax.cim.UnsignedInteger16)
	 */
	public void setDataOrganization(UnsignedInteger16 pDataOrganization) throws IllegalArgumentException
	{
		if (pDataOrganization == null) throw new IllegalArgumentException();
		// UINT16 values run from 0 to 65535. That range is enforced when the caller builds the
		// UnsignedInteger16, not by this setter.
		setPropertyValue(CPN_DATAORGANIZATION, CIMDataType.UINT16_T, pDataOrganization);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getDataOrganization()
	 */
	public UnsignedInteger16 getDataOrganization()
	{
		// After typeConversion this is null when the WSMan value was absent or did not parse, for
		// example the text "abc". Callers should expect null as well as a number.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DATAORGANIZATION);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setAccess(javax.cim.UnsignedInteger16)
	 */
	public void setAccess(UnsignedInteger16 pAccess) throws IllegalArgumentException
	{
		if (pAccess == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ACCESS, CIMDataType.UINT16_T, pAccess);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getAccess()
	 */
	public UnsignedInteger16 getAccess()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ACCESS);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setErrorMethodology(java.lang.String)
	 */
	public void setErrorMethodology(String pErrorMethodology) throws IllegalArgumentException
	{
		if (pErrorMethodology == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ERRORMETHODOLOGY, CIMDataType.STRING_T, pErrorMethodology);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getErrorMethodology()
	 */
	public String getErrorMethodology()
	{
		return (String) mCimInstance.getPropertyValue(CPN_ERRORMETHODOLOGY);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setBlockSize(javax.cim.UnsignedInteger64)
	 */
	public void setBlockSize(UnsignedInteger64 pBlockSize) throws IllegalArgumentException
	{
		if (pBlockSize == null) throw new IllegalArgumentException();
		// BlockSize and both block counts use UINT64_T. UnsignedInteger64 can hold values above
		// Long.MAX_VALUE, so callers should not assume the value fits in a long.
		setPropertyValue(CPN_BLOCKSIZE, CIMDataType.UINT64_T, pBlockSize);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getBlockSize()
	 */
	public UnsignedInteger64 getBlockSize()
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_BLOCKSIZE);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setNumberOfBlocks(javax.cim.UnsignedInteger64)
	 */
	public void setNumberOfBlocks(UnsignedInteger64 pNumberOfBlocks) throws IllegalArgumentException
	{
		if (pNumberOfBlocks == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_NUMBEROFBLOCKS, CIMDataType.UINT64_T, pNumberOfBlocks);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getNumberOfBlocks()
	 */
	public UnsignedInteger64 getNumberOfBlocks()
	{
		// Like the other getters, this casts without converting. On the non-WSMan path, a value
		// stored under another Java type makes the cast throw ClassCastException.
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_NUMBEROFBLOCKS);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setConsumableBlocks(javax.cim.UnsignedInteger64)
	 */
	public void setConsumableBlocks(UnsignedInteger64 pConsumableBlocks) throws IllegalArgumentException
	{
		if (pConsumableBlocks == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_CONSUMABLEBLOCKS, CIMDataType.UINT64_T, pConsumableBlocks);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getConsumableBlocks()
	 */
	public UnsignedInteger64 getConsumableBlocks()
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_CONSUMABLEBLOCKS);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setIsBasedOnUnderlyingRedundancy(java.lang.Boolean)
	 */
	public void setIsBasedOnUnderlyingRedundancy(Boolean pIsBasedOnUnderlyingRedundancy) throws IllegalArgumentException
	{
		if (pIsBasedOnUnderlyingRedundancy == null) throw new IllegalArgumentException();
		// Boolean properties are written with BOOLEAN_T. On the WSMan path their delivered text is
		// turned into a Boolean by getBooleanValue.
		setPropertyValue(CPN_ISBASEDONUNDERLYINGREDUNDANCY, CIMDataType.BOOLEAN_T, pIsBasedOnUnderlyingRedundancy);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getIsBasedOnUnderlyingRedundancy()
	 */
	public Boolean getIsBasedOnUnderlyingRedundancy()
	{
		return (Boolean) mCimInstance.getPropertyValue(CPN_ISBASEDONUNDERLYINGREDUNDANCY);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setSequentialAccess(java.lang.Boolean)
	 */
	public void setSequentialAccess(Boolean pSequentialAccess) throws IllegalArgumentException
	{
		if (pSequentialAccess == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_SEQUENTIALACCESS, CIMDataType.BOOLEAN_T, pSequentialAccess);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getSequentialAccess()
	 */
	public Boolean getSequentialAccess()
	{
		return (Boolean) mCimInstance.getPropertyValue(CPN_SEQUENTIALACCESS);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setExtentStatus(javax.cim.UnsignedInteger16[])
	 */
	public void setExtentStatus(UnsignedInteger16[] pExtentStatus) throws IllegalArgumentException
	{
		if (pExtentStatus == null) throw new IllegalArgumentException();
		// The array is passed on as given with UINT16_ARRAY_T, and an empty array passes the null
		// check.
		setPropertyValue(CPN_EXTENTSTATUS, CIMDataType.UINT16_ARRAY_T, pExtentStatus);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getExtentStatus()
	 */
	public UnsignedInteger16[] getExtentStatus()
	{
		// On the WSMan path a single string such as "2" becomes a one-element array. A length of
		// one therefore does not show whether the provider sent an array or a scalar.
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_EXTENTSTATUS);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setNoSinglePointOfFailure(java.lang.Boolean)
	 */
	public void setNoSinglePointOfFailure(Boolean pNoSinglePointOfFailure) throws IllegalArgumentException
	{
		if (pNoSinglePointOfFailure == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_NOSINGLEPOINTOFFAILURE, CIMDataType.BOOLEAN_T, pNoSinglePointOfFailure);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getNoSinglePointOfFailure()
	 */
	public Boolean getNoSinglePointOfFailure()
	{
		return (Boolean) mCimInstance.getPropertyValue(CPN_NOSINGLEPOINTOFFAILURE);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setDataRedundancy(javax.cim.UnsignedInteger16)
	 */
	public void setDataRedundancy(UnsignedInteger16 pDataRedundancy) throws IllegalArgumentException
	{
		if (pDataRedundancy == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_DATAREDUNDANCY, CIMDataType.UINT16_T, pDataRedundancy);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getDataRedundancy()
	 */
	public UnsignedInteger16 getDataRedundancy()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DATAREDUNDANCY);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setPackageRedundancy(javax.cim.UnsignedInteger16)
	 */
	public void setPackageRedundancy(UnsignedInteger16 pPackageRedundancy) throws IllegalArgumentException
	{
		if (pPackageRedundancy == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_PACKAGEREDUNDANCY, CIMDataType.UINT16_T, pPackageRedundancy);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getPackageRedundancy()
	 */
	public UnsignedInteger16 getPackageRedundancy()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PACKAGEREDUNDANCY);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setDeltaReservation(javax.cim.UnsignedInteger8)
	 */
	public void setDeltaReservation(UnsignedInteger8 pDeltaReservation) throws IllegalArgumentException
	{
		if (pDeltaReservation == null) throw new IllegalArgumentException();
		// DeltaReservation is the only UINT8_T property in this class, so its values run from 0 to
		// 255.
		setPropertyValue(CPN_DELTARESERVATION, CIMDataType.UINT8_T, pDeltaReservation);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getDeltaReservation()
	 */
	public UnsignedInteger8 getDeltaReservation()
	{
		return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_DELTARESERVATION);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setPrimordial(java.lang.Boolean)
	 */
	public void setPrimordial(Boolean pPrimordial) throws IllegalArgumentException
	{
		if (pPrimordial == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_PRIMORDIAL, CIMDataType.BOOLEAN_T, pPrimordial);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getPrimordial()
	 */
	public Boolean getPrimordial()
	{
		return (Boolean) mCimInstance.getPropertyValue(CPN_PRIMORDIAL);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setName(java.lang.String)
	 */
	public void setName(String pName) throws IllegalArgumentException
	{
		if (pName == null) throw new IllegalArgumentException();
		// Name is a scalar string and is not rebuilt by typeConversion, unlike the numeric
		// NameFormat and NameNamespace next to it.
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getName()
	 */
	public String getName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setNameFormat(javax.cim.UnsignedInteger16)
	 */
	public void setNameFormat(UnsignedInteger16 pNameFormat) throws IllegalArgumentException
	{
		if (pNameFormat == null) throw new IllegalArgumentException();
		// NameFormat and NameNamespace are numbers and are rebuilt by typeConversion. The matching
		// OtherNameFormat and OtherNameNamespace are free text and are not.
		setPropertyValue(CPN_NAMEFORMAT, CIMDataType.UINT16_T, pNameFormat);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getNameFormat()
	 */
	public UnsignedInteger16 getNameFormat()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_NAMEFORMAT);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setNameNamespace(javax.cim.UnsignedInteger16)
	 */
	public void setNameNamespace(UnsignedInteger16 pNameNamespace) throws IllegalArgumentException
	{
		if (pNameNamespace == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_NAMENAMESPACE, CIMDataType.UINT16_T, pNameNamespace);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getNameNamespace()
	 */
	public UnsignedInteger16 getNameNamespace()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_NAMENAMESPACE);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setOtherNameNamespace(java.lang.String)
	 */
	public void setOtherNameNamespace(String pOtherNameNamespace) throws IllegalArgumentException
	{
		if (pOtherNameNamespace == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERNAMENAMESPACE, CIMDataType.STRING_T, pOtherNameNamespace);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getOtherNameNamespace()
	 */
	public String getOtherNameNamespace()
	{
		return (String) mCimInstance.getPropertyValue(CPN_OTHERNAMENAMESPACE);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setOtherNameFormat(java.lang.String)
	 */
	public void setOtherNameFormat(String pOtherNameFormat) throws IllegalArgumentException
	{
		if (pOtherNameFormat == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERNAMEFORMAT, CIMDataType.STRING_T, pOtherNameFormat);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getOtherNameFormat()
	 */
	public String getOtherNameFormat()
	{
		return (String) mCimInstance.getPropertyValue(CPN_OTHERNAMEFORMAT);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setSystemCreationClassName(java.lang.String)
	 */
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
	{
		if (pSystemCreationClassName == null) throw new IllegalArgumentException();
		// This setter and the next three write the properties named in mKeys. The extrinsic
		// methods address the remote object through mCimInstance.getObjectPath; on the WSMan path
		// typeConversion built that path's keys from the values read at construction.
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getSystemCreationClassName()
	 */
	public String getSystemCreationClassName()
	{
		// On the WSMan path getStringValue supplies this value to the object path, and a
		// non-String value there leaves the key null.
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setSystemName(java.lang.String)
	 */
	public void setSystemName(String pSystemName) throws IllegalArgumentException
	{
		if (pSystemName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getSystemName()
	 */
	public String getSystemName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setCreationClassName(java.lang.String)
	 */
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
	{
		if (pCreationClassName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getCreationClassName()
	 */
	public String getCreationClassName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setDeviceID(java.lang.String)
	 */
	public void setDeviceID(String pDeviceID) throws IllegalArgumentException
	{
		if (pDeviceID == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getDeviceID()
	 */
	public String getDeviceID()
	{
		return (String) mCimInstance.getPropertyValue(CPN_DEVICEID);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setPowerManagementSupported(java.lang.Boolean)
	 */
	public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException
	{
		if (pPowerManagementSupported == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getPowerManagementSupported()
	 */
	public Boolean getPowerManagementSupported()
	{
		return (Boolean) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setPowerManagementCapabilities(javax.cim.UnsignedInteger16[])
	 */
	public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) throws IllegalArgumentException
	{
		if (pPowerManagementCapabilities == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getPowerManagementCapabilities()
	 */
	public UnsignedInteger16[] getPowerManagementCapabilities()
	{
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setAvailability(javax.cim.UnsignedInteger16)
	 */
	public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException
	{
		if (pAvailability == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getAvailability()
	 */
	public UnsignedInteger16 getAvailability()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AVAILABILITY);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setStatusInfo(javax.cim.UnsignedInteger16)
	 */
	public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException
	{
		if (pStatusInfo == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getStatusInfo()
	 */
	public UnsignedInteger16 getStatusInfo()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_STATUSINFO);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setLastErrorCode(javax.cim.UnsignedInteger32)
	 */
	public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException
	{
		if (pLastErrorCode == null) throw new IllegalArgumentException();
		// LastErrorCode is the only UINT32_T property here, so its values run from 0 to
		// 4294967295.
		setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getLastErrorCode()
	 */
	public UnsignedInteger32 getLastErrorCode()
	{
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setErrorDescription(java.lang.String)
	 */
	public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException
	{
		if (pErrorDescription == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getErrorDescription()
	 */
	public String getErrorDescription()
	{
		return (String) mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setErrorCleared(java.lang.Boolean)
	 */
	public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException
	{
		if (pErrorCleared == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getErrorCleared()
	 */
	public Boolean getErrorCleared()
	{
		return (Boolean) mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setOtherIdentifyingInfo(java.lang.String[])
	 */
	public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException
	{
		if (pOtherIdentifyingInfo == null) throw new IllegalArgumentException();
		// String arrays use STRING_ARRAY_T. Unlike scalar strings, the three string-array
		// properties are rebuilt in typeConversion through getStringArrValue.
		setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getOtherIdentifyingInfo()
	 */
	public String[] getOtherIdentifyingInfo()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setPowerOnHours(javax.cim.UnsignedInteger64)
	 */
	public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException
	{
		if (pPowerOnHours == null) throw new IllegalArgumentException();
		// PowerOnHours, TotalPowerOnHours and MaxQuiesceTime go through the same 64-bit conversion
		// as the block fields.
		setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getPowerOnHours()
	 */
	public UnsignedInteger64 getPowerOnHours()
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_POWERONHOURS);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setTotalPowerOnHours(javax.cim.UnsignedInteger64)
	 */
	public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException
	{
		if (pTotalPowerOnHours == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getTotalPowerOnHours()
	 */
	public UnsignedInteger64 getTotalPowerOnHours()
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setIdentifyingDescriptions(java.lang.String[])
	 */
	public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException
	{
		if (pIdentifyingDescriptions == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getIdentifyingDescriptions()
	 */
	public String[] getIdentifyingDescriptions()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setAdditionalAvailability(javax.cim.UnsignedInteger16[])
	 */
	public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) throws IllegalArgumentException
	{
		if (pAdditionalAvailability == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getAdditionalAvailability()
	 */
	public UnsignedInteger16[] getAdditionalAvailability()
	{
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setMaxQuiesceTime(javax.cim.UnsignedInteger64)
	 */
	public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException
	{
		if (pMaxQuiesceTime == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getMaxQuiesceTime()
	 */
	public UnsignedInteger64 getMaxQuiesceTime()
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setEnabledState(javax.cim.UnsignedInteger16)
	 */
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
	{
		if (pEnabledState == null) throw new IllegalArgumentException();
		// EnabledState, RequestedState and EnabledDefault are UINT16 numbers. Setting
		// RequestedState here is separate from calling requestStateChange, which sends its own
		// RequestedState argument to the server.
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getEnabledState()
	 */
	public UnsignedInteger16 getEnabledState()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setOtherEnabledState(java.lang.String)
	 */
	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
	{
		if (pOtherEnabledState == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getOtherEnabledState()
	 */
	public String getOtherEnabledState()
	{
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setRequestedState(javax.cim.UnsignedInteger16)
	 */
	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
	{
		if (pRequestedState == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getRequestedState()
	 */
	public UnsignedInteger16 getRequestedState()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setEnabledDefault(javax.cim.UnsignedInteger16)
	 */
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
	{
		if (pEnabledDefault == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getEnabledDefault()
	 */
	public UnsignedInteger16 getEnabledDefault()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setTimeOfLastStateChange(javax.cim.CIMDateTime)
	 */
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
	{
		if (pTimeOfLastStateChange == null) throw new IllegalArgumentException();
		// The parameter type admits both absolute and interval CIMDateTime values. On the WSMan
		// path, however, only absolute values survive conversion in getCIMDateTimeAbsoluteValue.
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getTimeOfLastStateChange()
	 */
	public CIMDateTime getTimeOfLastStateChange()
	{
		// After WSMan conversion this holds a CIMDateTimeAbsolute. It is null when the delivered
		// text failed to parse as an absolute date-time.
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setInstallDate(javax.cim.CIMDateTime)
	 */
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
	{
		if (pInstallDate == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getInstallDate()
	 */
	public CIMDateTime getInstallDate()
	{
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setOperationalStatus(javax.cim.UnsignedInteger16[])
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
	{
		if (pOperationalStatus == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getOperationalStatus()
	 */
	public UnsignedInteger16[] getOperationalStatus()
	{
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setStatusDescriptions(java.lang.String[])
	 */
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
	{
		if (pStatusDescriptions == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getStatusDescriptions()
	 */
	public String[] getStatusDescriptions()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setStatus(java.lang.String)
	 */
	public void setStatus(String pStatus) throws IllegalArgumentException
	{
		if (pStatus == null) throw new IllegalArgumentException();
		// Status is a scalar string and is not rebuilt by typeConversion, while the numeric
		// OperationalStatus and HealthState are.
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getStatus()
	 */
	public String getStatus()
	{
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setHealthState(javax.cim.UnsignedInteger16)
	 */
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
	{
		if (pHealthState == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getHealthState()
	 */
	public UnsignedInteger16 getHealthState()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setInstanceID(java.lang.String)
	 */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
		if (pInstanceID == null) throw new IllegalArgumentException();
		// InstanceID is a plain string property and is not among the keys in mKeys.
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getInstanceID()
	 */
	public String getInstanceID()
	{
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setCaption(java.lang.String)
	 */
	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		if (pCaption == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getCaption()
	 */
	public String getCaption()
	{
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setDescription(java.lang.String)
	 */
	public void setDescription(String pDescription) throws IllegalArgumentException
	{
		if (pDescription == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getDescription()
	 */
	public String getDescription()
	{
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#setElementName(java.lang.String)
	 */
	public void setElementName(String pElementName) throws IllegalArgumentException
	{
		if (pElementName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_DatabaseSegment#getElementName()
	 */
	public String getElementName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * The body is empty, so calling this changes neither the instance nor the client.
	 */
	public void initialize(ProviderHandle pProviderHandle) throws WBEMException
	{
	}

	/**
	 * Rebuilds the instance with its non-string properties and key properties
	 * converted to their CIM types, since WSMan may deliver them as strings.
	 */
	private void typeConversion(CIMInstance pInstance){
		// Only non-string and string-array properties are listed here, because scalar string
		// properties are already usable as delivered. An absent property, or one whose value fails
		// to parse, still appears in this list with a null value of its declared CIM type.
		CIMProperty<?>[] propList =  {
			new CIMProperty<UnsignedInteger16>(CPN_DATAORGANIZATION,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_DATAORGANIZATION)),
			new CIMProperty<UnsignedInteger16>(CPN_ACCESS,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_ACCESS)),
			
			new CIMProperty<UnsignedInteger64>(CPN_BLOCKSIZE,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_BLOCKSIZE)),
			new CIMProperty<UnsignedInteger64>(CPN_NUMBEROFBLOCKS,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_NUMBEROFBLOCKS)),
			new CIMProperty<UnsignedInteger64>(CPN_CONSUMABLEBLOCKS,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_CONSUMABLEBLOCKS)),
			new CIMProperty<Boolean>(CPN_ISBASEDONUNDERLYINGREDUNDANCY,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_ISBASEDONUNDERLYINGREDUNDANCY)),
			new CIMProperty<Boolean>(CPN_SEQUENTIALACCESS,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_SEQUENTIALACCESS)),
			new CIMProperty<UnsignedInteger16[]>(CPN_EXTENTSTATUS,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance,CPN_EXTENTSTATUS)),
			new CIMProperty<Boolean>(CPN_NOSINGLEPOINTOFFAILURE,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_NOSINGLEPOINTOFFAILURE)),
			new CIMProperty<UnsignedInteger16>(CPN_DATAREDUNDANCY,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_DATAREDUNDANCY)),
			new CIMProperty<UnsignedInteger16>(CPN_PACKAGEREDUNDANCY,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_PACKAGEREDUNDANCY)),
			new CIMProperty<UnsignedInteger8>(CPN_DELTARESERVATION,CIMDataType.UINT8_T,getUnsignedInteger8Value(pInstance,CPN_DELTARESERVATION)),
			new CIMProperty<Boolean>(CPN_PRIMORDIAL,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_PRIMORDIAL)),
			
			new CIMProperty<UnsignedInteger16>(CPN_NAMEFORMAT,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_NAMEFORMAT)),
			new CIMProperty<UnsignedInteger16>(CPN_NAMENAMESPACE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_NAMENAMESPACE)),
			
			new CIMProperty<Boolean>(CPN_POWERMANAGEMENTSUPPORTED,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_POWERMANAGEMENTSUPPORTED)),
			new CIMProperty<UnsignedInteger16[]>(CPN_POWERMANAGEMENTCAPABILITIES,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance,CPN_POWERMANAGEMENTCAPABILITIES)),
			new CIMProperty<UnsignedInteger16>(CPN_AVAILABILITY,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_AVAILABILITY)),
			new CIMProperty<UnsignedInteger16>(CPN_STATUSINFO,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_STATUSINFO)),
			new CIMProperty<UnsignedInteger32>(CPN_LASTERRORCODE,CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance,CPN_LASTERRORCODE)),
			new CIMProperty<Boolean>(CPN_ERRORCLEARED,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_ERRORCLEARED)),
			new CIMProperty<UnsignedInteger64>(CPN_POWERONHOURS,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_POWERONHOURS)),
			new CIMProperty<UnsignedInteger64>(CPN_TOTALPOWERONHOURS,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_TOTALPOWERONHOURS)),
			new CIMProperty<UnsignedInteger16[]>(CPN_ADDITIONALAVAILABILITY,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance,CPN_ADDITIONALAVAILABILITY)),
			new CIMProperty<UnsignedInteger64>(CPN_MAXQUIESCETIME,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_MAXQUIESCETIME)),
			
			new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_ENABLEDSTATE)),
			new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_REQUESTEDSTATE)),
			new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_ENABLEDDEFAULT)),
			new CIMProperty<CIMDateTime>(CPN_TIMEOFLASTSTATECHANGE,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance,CPN_TIMEOFLASTSTATECHANGE)),
			
			new CIMProperty<CIMDateTime>(CPN_INSTALLDATE,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance,CPN_INSTALLDATE)),
			new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance,CPN_OPERATIONALSTATUS)),
			new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_HEALTHSTATE)),
			new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
			new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
			new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
		};

		// The converted property list is applied to the original instance first. The key values
		// below are still read from pInstance, so they see the values as delivered and not the
		// converted list.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
	        // Key properties are read only as strings. A DeviceID delivered as the text "disk1" is
	        // copied through unchanged, while a key value of any non-String type becomes null in
	        // the new path.
	        CIMProperty<?>[] keyProps = {
			new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME,CIMDataType.STRING_T,getStringValue(pInstance,CPN_SYSTEMCREATIONCLASSNAME)),
			new CIMProperty<String>(CPN_SYSTEMNAME,CIMDataType.STRING_T,getStringValue(pInstance,CPN_SYSTEMNAME)),
			new CIMProperty<String>(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T,getStringValue(pInstance,CPN_CREATIONCLASSNAME)),
			new CIMProperty<String>(CPN_DEVICEID,CIMDataType.STRING_T,getStringValue(pInstance,CPN_DEVICEID))
		};
	       

		// Convert the object path
		CIMObjectPath op = pInstance.getObjectPath();
		// Every part of the original path except its keys is carried over, so scheme, host, port,
		// namespace, class name and schema name stay the same. Only the key list is replaced by
		// keyProps.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),
				op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,
				op.getXmlSchemaName());		
		// The path is attached last, to the instance that already holds the converted properties.
		// The result becomes this object's instance, which all getters and all extrinsic methods
		// read from then on.
		this.setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns the value unchanged when the provider already sent an UnsignedInteger16; otherwise
	 * the value is parsed as text. An absent property gives null without logging, while a failed
	 * cast or parse prints a stack trace and also gives null. For example "12" gives 12, and
	 * "70000" or "twelve" give null because the constructor rejects them.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger16 propertyValue = null;
		// getProperty returns null for a name the instance does not carry, which is the absent
		// case skipped below.
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			if(property.getValue() instanceof UnsignedInteger16){
				propertyValue = (UnsignedInteger16) property.getValue();
			}else {
				try {
					// A value of any other Java type fails this cast with ClassCastException, and
					// the catch turns that into a null result.
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th){
					th.printStackTrace();
				}
			}
		}
		return(propertyValue);
	}

	/**
	 * Same scheme for 64-bit values: "4096" becomes 4096, while a negative text such as "-1" is
	 * rejected by the constructor and yields null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			if(property.getValue() instanceof UnsignedInteger64){
				propertyValue = (UnsignedInteger64) property.getValue();
			}else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				} catch (Throwable th){
					th.printStackTrace();
				}
			}
		}
		return(propertyValue);
	}

	/**
	 * For a present property, this returns null only when the value is null or neither a Boolean
	 * nor a String.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName){
		// Here too an absent property gives null, which becomes a BOOLEAN_T property with a null
		// value in typeConversion.
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			if(property.getValue() instanceof Boolean){
				propertyValue = (Boolean) property.getValue();
			}else {
				try {
					String strValue = (String) property.getValue();
					// new Boolean(String) is true only for "true" in any letter case. "TRUE" gives
					// true, but "yes" and "1" give false. A null value, or some non-String object,
					// yields null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th){
					th.printStackTrace();
				}
			}
		}
		return(propertyValue);
	}

	/**
	 * Accepts three input shapes. An UnsignedInteger16 array is returned as is, a String array is
	 * parsed element by element, and anything else is cast to a single String and wrapped in a
	 * one-element array.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName){
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			if(property.getValue() instanceof UnsignedInteger16[]){
				propertyValue = (UnsignedInteger16[]) property.getValue();
			}else {
				try {
					if(property.getValue() instanceof String[]){
						String[] strValueArr = (String[]) property.getValue();
						if(strValueArr != null){
							// If an element fails to parse, the method returns null. For example,
							// ["2","x","3"] gives null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							// The result keeps the length and order of the text array: ["2","3"]
							// becomes [2,3], and an empty text array becomes an empty result.
							for(int ndx = 0; ndx < propertyValue.length; ndx++){
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					} else {
						// A scalar text such as "5" becomes [5], so a provider that sends one
						// value for an array property still yields an array.
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable th){
					th.printStackTrace();
					// Resetting to null is needed here because a partly filled array may already
					// have been assigned to propertyValue before an element failed.
					propertyValue = null;
				}
			}
		}
		return(propertyValue);
	}

	/**
	 * 8-bit variant of the same scheme: "200" gives 200, while "300" lies outside 0 to 255 and
	 * gives null after the printed stack trace.
	 */
	private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger8 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			if(property.getValue() instanceof UnsignedInteger8){
				propertyValue = (UnsignedInteger8) property.getValue();
			}else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger8(strValue);
				} catch (Throwable th){
					th.printStackTrace();
				}
			}
		}
		return(propertyValue);
	}

	/**
	 * No parsing is done here. The value is returned only if it is already a String, and a value
	 * of any other type is logged and treated as null. typeConversion uses this for the four key
	 * properties of the object path.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName){
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
           
				try {
					propertyValue = (String) property.getValue();
				} catch (Throwable th){
					th.printStackTrace();
				}
			
		}
		return(propertyValue);
	}

	/**
	 * 32-bit variant with the same rules; typeConversion calls it only for LastErrorCode.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			if(property.getValue() instanceof UnsignedInteger32){
				propertyValue = (UnsignedInteger32) property.getValue();
			}else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger32(strValue);
				} catch (Throwable th){
					th.printStackTrace();
				}
			}
		}
		return(propertyValue);
	}

	/**
	 * Returns an absolute date-time. A CIMDateTimeAbsolute is kept as is, and text is parsed by
	 * the CIMDateTimeAbsolute constructor. A CIMDateTimeInterval object fails the String cast
	 * below, so the result is null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName){
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			if(property.getValue() instanceof CIMDateTimeAbsolute){
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			}else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable th){
					th.printStackTrace();
				}
			}
		}
		return(propertyValue);
	}

	public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime) throws WBEMException
	{
			try{
			// Both arguments are sent as given, without the null checks the property setters
			// apply.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
				new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// The call targets whatever object path mCimInstance holds now, which for WSMan
			// clients is the path rebuilt in typeConversion. outParams stays null, so only the
			// return value is used.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"SetPowerState",inParams,outParams);
			// A return value that is not an UnsignedInteger32, including any other numeric type,
			// makes this cast throw and ends in the catch below. A null return is passed back as
			// null.
			return((UnsignedInteger32)obj);
			} catch (Throwable t){
					// Every failure, whether a WBEMException from the server, a ClassCastException
					// or any other Throwable, surfaces as a fresh WBEMException with
					// CIM_ERR_FAILED. The original exception's type and message are not carried
					// along, so callers cannot tell these cases apart.
					throw(new WBEMException(WBEMException.CIM_ERR_FAILED));
			}
	}/** End of method SetPowerState **/

	public UnsignedInteger32 reset() throws WBEMException
	{
			try{
			// Reset takes no arguments, so a null argument array is passed to invokeMethod.
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// Like setPowerState, this returns the server's UnsignedInteger32 result, and any
			// failure becomes CIM_ERR_FAILED.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"Reset",inParams,outParams);
			return((UnsignedInteger32)obj);
			} catch (Throwable t){
					throw(new WBEMException(WBEMException.CIM_ERR_FAILED));
			}
	}/** End of method Reset **/

	public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException
	{
			try{
			// A single boolean is sent under the argument name Enabled. A null pEnabled is not
			// rejected here.
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"EnableDevice",inParams,outParams);
			return((UnsignedInteger32)obj);
			} catch (Throwable t){
					throw(new WBEMException(WBEMException.CIM_ERR_FAILED));
			}
	}/** End of method EnableDevice **/

	public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException
	{
			try{
			// The same pattern as enableDevice, with the argument named Online.
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"OnlineDevice",inParams,outParams);
			return((UnsignedInteger32)obj);
			} catch (Throwable t){
					throw(new WBEMException(WBEMException.CIM_ERR_FAILED));
			}
	}/** End of method OnlineDevice **/

	public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException
	{
			try{
			// The same pattern, with the argument named Quiesce.
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"QuiesceDevice",inParams,outParams);
			return((UnsignedInteger32)obj);
			} catch (Throwable t){
					throw(new WBEMException(WBEMException.CIM_ERR_FAILED));
			}
	}/** End of method QuiesceDevice **/

	public UnsignedInteger32 saveProperties() throws WBEMException
	{
			try{
			// SaveProperties and RestoreProperties are called with no arguments and return only
			// the server's result code.
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"SaveProperties",inParams,outParams);
			return((UnsignedInteger32)obj);
			} catch (Throwable t){
					throw(new WBEMException(WBEMException.CIM_ERR_FAILED));
			}
	}/** End of method SaveProperties **/

	public UnsignedInteger32 restoreProperties() throws WBEMException
	{
			try{
			// Mirrors saveProperties, invoking RestoreProperties on the same object path.
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"RestoreProperties",inParams,outParams);
			return((UnsignedInteger32)obj);
			} catch (Throwable t){
					throw(new WBEMException(WBEMException.CIM_ERR_FAILED));
			}
	}/** End of method RestoreProperties **/

	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException
	{
			try{
			// RequestedState and TimeoutPeriod are the two input arguments sent to
			// RequestStateChange, in that order, each under its exact name.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// The result and failures are handled as in the other extrinsic methods: an
			// UnsignedInteger32 return, or CIM_ERR_FAILED for any Throwable.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"RequestStateChange",inParams,outParams);
			return((UnsignedInteger32)obj);
			} catch (Throwable t){
					throw(new WBEMException(WBEMException.CIM_ERR_FAILED));
			}
	}/** End of method RequestStateChange **/

}
