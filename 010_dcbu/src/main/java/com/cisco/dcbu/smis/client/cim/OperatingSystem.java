/*
 * Wraps one CIM operating-system instance so callers read and write its properties as typed Java
 * values and invoke its Reboot, Shutdown and RequestStateChange methods through the WBEM client.
 * The constructor decides how the instance is stored. For a client whose toString contains
 * "WSManClient", it first rebuilds the instance with typed values parsed from string values. For
 * any other client, it stores the instance as given. Each getter then casts the stored value of
 * one property. Each setter rejects null and passes the value with its CIM type to the inherited
 * setPropertyValue. The three method calls address the stored instance's object path.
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
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Declares no instance fields of its own. All per-object state is the inherited mCimInstance and
 * mWBEMClient, which the getters and the three method calls read at call time.
 */
public class OperatingSystem
	extends CIMBase
	implements CIM_OperatingSystem
{
	/**
	 * Returned unchanged by getClassVersion; nothing else in the class reads it.
	 */
	private static final String mClassVersion = "2.17.1";

	/** The keys collection */
	private static final String[] mKeys =
	{
		"CSCreationClassName",
		"CSName",
		"CreationClassName",
		"Name"
	};

	/** Class property names */
	private static final String CPN_CSCREATIONCLASSNAME = "CSCreationClassName";
	/**
	 * The CPN_ constants hold the exact CIM property names used for every lookup and update below.
	 * The four key names (CSCreationClassName, CSName, CreationClassName, Name) also appear in
	 * mKeys and in the key list typeConversion puts in the object path, so renaming one means
	 * changing all three places.
	 */
	private static final String CPN_CSNAME = "CSName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_NAME = "Name";
	/**
	 * OSType's type, UINT16 held as UnsignedInteger16, must agree in three places: its setter's
	 * CIMDataType, its getter's cast, and its entry in typeConversion. The same holds for every
	 * non-string property.
	 */
	private static final String CPN_OSTYPE = "OSType";
	private static final String CPN_OTHERTYPEDESCRIPTION = "OtherTypeDescription";
	private static final String CPN_VERSION = "Version";
	/**
	 * Date properties are declared as CIMDateTime. On the WSMan path, typeConversion stores them
	 * as CIMDateTimeAbsolute, so getLastBootUpTime and the other date getters return that subclass
	 * there.
	 */
	private static final String CPN_LASTBOOTUPTIME = "LastBootUpTime";
	private static final String CPN_LOCALDATETIME = "LocalDateTime";
	/**
	 * CurrentTimeZone is the only signed integer property, SINT16 held as Short. It therefore
	 * accepts negative values such as -300, which the unsigned types reject.
	 */
	private static final String CPN_CURRENTTIMEZONE = "CurrentTimeZone";
	private static final String CPN_NUMBEROFLICENSEDUSERS = "NumberOfLicensedUsers";
	private static final String CPN_NUMBEROFUSERS = "NumberOfUsers";
	private static final String CPN_NUMBEROFPROCESSES = "NumberOfProcesses";
	private static final String CPN_MAXNUMBEROFPROCESSES = "MaxNumberOfProcesses";
	/**
	 * The eight size and memory properties from TotalSwapSpaceSize to MaxProcessMemorySize are
	 * UINT64, held as UnsignedInteger64. That type covers 0 to 2^64-1 and so reaches past the
	 * range of Java long.
	 */
	private static final String CPN_TOTALSWAPSPACESIZE = "TotalSwapSpaceSize";
	private static final String CPN_TOTALVIRTUALMEMORYSIZE = "TotalVirtualMemorySize";
	private static final String CPN_FREEVIRTUALMEMORY = "FreeVirtualMemory";
	private static final String CPN_FREEPHYSICALMEMORY = "FreePhysicalMemory";
	private static final String CPN_TOTALVISIBLEMEMORYSIZE = "TotalVisibleMemorySize";
	private static final String CPN_SIZESTOREDINPAGINGFILES = "SizeStoredInPagingFiles";
	private static final String CPN_FREESPACEINPAGINGFILES = "FreeSpaceInPagingFiles";
	private static final String CPN_MAXPROCESSMEMORYSIZE = "MaxProcessMemorySize";
	private static final String CPN_DISTRIBUTED = "Distributed";
	private static final String CPN_MAXPROCESSESPERUSER = "MaxProcessesPerUser";
	private static final String CPN_ENABLEDSTATE = "EnabledState";
	private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
	private static final String CPN_REQUESTEDSTATE = "RequestedState";
	private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
	private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
	private static final String CPN_INSTALLDATE = "InstallDate";
	/**
	 * OperationalStatus and StatusDescriptions are the only array-valued properties. Their setters
	 * reject a null array but do not check the elements inside it.
	 */
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	private static final String CPN_STATUS = "Status";
	private static final String CPN_HEALTHSTATE = "HealthState";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	/**
	 * Chooses how the instance is stored based on the text of client.toString(). client must not
	 * be null, since its toString() is called after super returns.
	 */
	public OperatingSystem(WBEMClient client, CIMInstance instance)
	{
		super(client, instance);
		// Detection rests on that text appearing in toString(), not on an instanceof test. A
		// client that delivers string values without this text takes the else branch, and its
		// values are stored unparsed, so typed getters such as getOSType would then throw
		// ClassCastException.
		if( client.toString().contains("WSManClient") )
		{
			// Parses string values into CIM types and rebuilds the object path before storing, so
			// the getters' casts succeed.
			typeConversion(instance);
		}
		else
		{
			// No parsing happens here. Getters later cast the stored values directly, so they must
			// already have the Java types their CIM types map to.
			setCIMInstance(instance);
		}
	}

	/**
	 * @see com.cisco.dcbu.smis.client.CIMBase#getClassVersion()
	 */
	@Override
	public String getClassVersion()
	{
		return mClassVersion;
	}

	/**
	 * @see com.cisco.dcbu.smis.client.CIMBase#getKeyPropertyNames()
	 */
	@Override
	public String[] getKeyPropertyNames()
	{
		// Returns the shared static array itself, so a caller that writes into it changes the key
		// names for every OperatingSystem. The order is CSCreationClassName, CSName,
		// CreationClassName, Name, the same order typeConversion uses for the path keys.
		return mKeys;
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#setCSCreationClassName(java.lang.String)
	 */
	@Override
	public void setCSCreationClassName(String value)
		throws IllegalArgumentException
	{
		// Null is rejected before setPropertyValue runs, so these setters cannot clear a property.
		// The same check opens every setter in this class.
		if( value == null )
			throw(new IllegalArgumentException());
		// The CIMDataType passed must match both the Java type of value and the cast in the
		// matching getter. STRING_T pairs with String.
		setPropertyValue(CPN_CSCREATIONCLASSNAME, CIMDataType.STRING_T, value);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#getCSCreationClassName()
	 */
	@Override
	public String getCSCreationClassName()
	{
		// getPropertyValue yields null when the property is absent, and the cast passes null
		// through, so every getter returns null for a missing property. A stored value of another
		// Java type throws ClassCastException instead.
		return (String)mCimInstance.getPropertyValue(CPN_CSCREATIONCLASSNAME);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#setCSName(java.lang.String)
	 */
	@Override
	public void setCSName(String value)
		throws IllegalArgumentException
	{
		if( value == null )
			throw(new IllegalArgumentException());
		setPropertyValue(CPN_CSNAME, CIMDataType.STRING_T, value);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#getCSName()
	 */
	@Override
	public String getCSName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CSNAME);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#setCreationClassName(java.lang.String)
	 */
	@Override
	public void setCreationClassName(String value)
		throws IllegalArgumentException
	{
		if( value == null )
			throw(new IllegalArgumentException());
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, value);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#getCreationClassName()
	 */
	@Override
	public String getCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#setName(java.lang.String)
	 */
	@Override
	public void setName(String value)
		throws IllegalArgumentException
	{
		if( value == null )
			throw(new IllegalArgumentException());
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, value);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#getName()
	 */
	@Override
	public String getName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#setOSType(javax.cim.UnsignedInteger16)
	 */
	@Override
	public void setOSType(UnsignedInteger16 value)
		throws IllegalArgumentException
	{
		if( value == null )
			throw(new IllegalArgumentException());
		setPropertyValue(CPN_OSTYPE, CIMDataType.UINT16_T, value);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#getOSType()
	 */
	@Override
	public UnsignedInteger16 getOSType()
	{
		// On the WSMan path, this holds the value parsed by getUnsignedInteger16Value, or null
		// when parsing failed. A null here therefore does not prove the provider omitted OSType.
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_OSTYPE);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#setOtherTypeDescription(java.lang.String)
	 */
	@Override
	public void setOtherTypeDescription(String value)
		throws IllegalArgumentException
	{
		if( value == null )
			throw(new IllegalArgumentException());
		setPropertyValue(CPN_OTHERTYPEDESCRIPTION, CIMDataType.STRING_T, value);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#getOtherTypeDescription()
	 */
	@Override
	public String getOtherTypeDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERTYPEDESCRIPTION);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#setVersion(java.lang.String)
	 */
	@Override
	public void setVersion(String value)
		throws IllegalArgumentException
	{
		if( value == null )
			throw(new IllegalArgumentException());
		setPropertyValue(CPN_VERSION, CIMDataType.STRING_T, value);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#getVersion()
	 */
	@Override
	public String getVersion()
	{
		return (String)mCimInstance.getPropertyValue(CPN_VERSION);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#setLastBootUpTime(javax.cim.CIMDateTime)
	 */
	@Override
	public void setLastBootUpTime(CIMDateTime value)
		throws IllegalArgumentException
	{
		if( value == null )
			throw(new IllegalArgumentException());
		// DATETIME_T pairs with CIMDateTime, so both an absolute time and an interval object pass
		// the parameter type check here.
		setPropertyValue(CPN_LASTBOOTUPTIME, CIMDataType.DATETIME_T, value);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#getLastBootUpTime()
	 */
	@Override
	public CIMDateTime getLastBootUpTime()
	{
		// On the WSMan path, the stored object is a CIMDateTimeAbsolute built by
		// getCIMDateTimeAbsoluteValue. Elsewhere it may be any CIMDateTime subclass the provider
		// sent.
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_LASTBOOTUPTIME);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#setLocalDateTime(javax.cim.CIMDateTime)
	 */
	@Override
	public void setLocalDateTime(CIMDateTime value)
		throws IllegalArgumentException
	{
		if( value == null )
			throw(new IllegalArgumentException());
		setPropertyValue(CPN_LOCALDATETIME, CIMDataType.DATETIME_T, value);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#getLocalDateTime()
	 */
	@Override
	public CIMDateTime getLocalDateTime()
	{
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_LOCALDATETIME);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#setCurrentTimeZone(java.lang.Short)
	 */
	@Override
	public void setCurrentTimeZone(Short value)
		throws IllegalArgumentException
	{
		if( value == null )
			throw(new IllegalArgumentException());
		setPropertyValue(CPN_CURRENTTIMEZONE, CIMDataType.SINT16_T, value);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#getCurrentTimeZone()
	 */
	@Override
	public Short getCurrentTimeZone()
	{
		return (Short)mCimInstance.getPropertyValue(CPN_CURRENTTIMEZONE);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#setNumberOfLicensedUsers(javax.cim.UnsignedInteger32)
	 */
	@Override
	public void setNumberOfLicensedUsers(UnsignedInteger32 value)
		throws IllegalArgumentException
	{
		if( value == null )
			throw(new IllegalArgumentException());
		// UINT32_T pairs with UnsignedInteger32, which holds 0 to 4294967295. The other UINT32
		// setters below use the same pairing.
		setPropertyValue(CPN_NUMBEROFLICENSEDUSERS, CIMDataType.UINT32_T, value);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#getNumberOfLicensedUsers()
	 */
	@Override
	public UnsignedInteger32 getNumberOfLicensedUsers()
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_NUMBEROFLICENSEDUSERS);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#setNumberOfUsers(javax.cim.UnsignedInteger32)
	 */
	@Override
	public void setNumberOfUsers(UnsignedInteger32 value)
		throws IllegalArgumentException
	{
		if( value == null )
			throw(new IllegalArgumentException());
		setPropertyValue(CPN_NUMBEROFUSERS, CIMDataType.UINT32_T, value);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#getNumberOfUsers()
	 */
	@Override
	public UnsignedInteger32 getNumberOfUsers()
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_NUMBEROFUSERS);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#setNumberOfProcesses(javax.cim.UnsignedInteger32)
	 */
	@Override
	public void setNumberOfProcesses(UnsignedInteger32 value)
		throws IllegalArgumentException
	{
		if( value == null )
			throw(new IllegalArgumentException());
		setPropertyValue(CPN_NUMBEROFPROCESSES, CIMDataType.UINT32_T, value);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#getNumberOfProcesses()
	 */
	@Override
	public UnsignedInteger32 getNumberOfProcesses()
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_NUMBEROFPROCESSES);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#setMaxNumberOfProcesses(javax.cim.UnsignedInteger32)
	 */
	@Override
	public void setMaxNumberOfProcesses(UnsignedInteger32 value)
		throws IllegalArgumentException
	{
		if( value == null )
			throw(new IllegalArgumentException());
		setPropertyValue(CPN_MAXNUMBEROFPROCESSES, CIMDataType.UINT32_T, value);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#getMaxNumberOfProcesses()
	 */
	@Override
	public UnsignedInteger32 getMaxNumberOfProcesses()
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_MAXNUMBEROFPROCESSES);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#setTotalSwapSpaceSize(javax.cim.UnsignedInteger64)
	 */
	@Override
	public void setTotalSwapSpaceSize(UnsignedInteger64 value)
		throws IllegalArgumentException
	{
		if( value == null )
			throw(new IllegalArgumentException());
		// UINT64 values such as 18446744073709551615 fit here even though they exceed
		// Long.MAX_VALUE, because UnsignedInteger64 holds its value as a BigInteger.
		setPropertyValue(CPN_TOTALSWAPSPACESIZE, CIMDataType.UINT64_T, value);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#getTotalSwapSpaceSize()
	 */
	@Override
	public UnsignedInteger64 getTotalSwapSpaceSize()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALSWAPSPACESIZE);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#setTotalVirtualMemorySize(javax.cim.UnsignedInteger64)
	 */
	@Override
	public void setTotalVirtualMemorySize(UnsignedInteger64 value)
		throws IllegalArgumentException
	{
		if( value == null )
			throw(new IllegalArgumentException());
		setPropertyValue(CPN_TOTALVIRTUALMEMORYSIZE, CIMDataType.UINT64_T, value);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#getTotalVirtualMemorySize()
	 */
	@Override
	public UnsignedInteger64 getTotalVirtualMemorySize()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALVIRTUALMEMORYSIZE);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#setFreeVirtualMemory(javax.cim.UnsignedInteger64)
	 */
	@Override
	public void setFreeVirtualMemory(UnsignedInteger64 value)
		throws IllegalArgumentException
	{
		if( value == null )
			throw(new IllegalArgumentException());
		setPropertyValue(CPN_FREEVIRTUALMEMORY, CIMDataType.UINT64_T, value);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#getFreeVirtualMemory()
	 */
	@Override
	public UnsignedInteger64 getFreeVirtualMemory()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_FREEVIRTUALMEMORY);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#setFreePhysicalMemory(javax.cim.UnsignedInteger64)
	 */
	@Override
	public void setFreePhysicalMemory(UnsignedInteger64 value)
		throws IllegalArgumentException
	{
		if( value == null )
			throw(new IllegalArgumentException());
		setPropertyValue(CPN_FREEPHYSICALMEMORY, CIMDataType.UINT64_T, value);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#getFreePhysicalMemory()
	 */
	@Override
	public UnsignedInteger64 getFreePhysicalMemory()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_FREEPHYSICALMEMORY);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#setTotalVisibleMemorySize(javax.cim.UnsignedInteger64)
	 */
	@Override
	public void setTotalVisibleMemorySize(UnsignedInteger64 value)
		throws IllegalArgumentException
	{
		if( value == null )
			throw(new IllegalArgumentException());
		setPropertyValue(CPN_TOTALVISIBLEMEMORYSIZE, CIMDataType.UINT64_T, value);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#getTotalVisibleMemorySize()
	 */
	@Override
	public UnsignedInteger64 getTotalVisibleMemorySize()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALVISIBLEMEMORYSIZE);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#setSizeStoredInPagingFiles(javax.cim.UnsignedInteger64)
	 */
	@Override
	public void setSizeStoredInPagingFiles(UnsignedInteger64 value)
		throws IllegalArgumentException
	{
		if( value == null )
			throw(new IllegalArgumentException());
		setPropertyValue(CPN_SIZESTOREDINPAGINGFILES, CIMDataType.UINT64_T, value);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#getSizeStoredInPagingFiles()
	 */
	@Override
	public UnsignedInteger64 getSizeStoredInPagingFiles()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_SIZESTOREDINPAGINGFILES);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#setFreeSpaceInPagingFiles(javax.cim.UnsignedInteger64)
	 */
	@Override
	public void setFreeSpaceInPagingFiles(UnsignedInteger64 value)
		throws IllegalArgumentException
	{
		if( value == null )
			throw(new IllegalArgumentException());
		setPropertyValue(CPN_FREESPACEINPAGINGFILES, CIMDataType.UINT64_T, value);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#getFreeSpaceInPagingFiles()
	 */
	@Override
	public UnsignedInteger64 getFreeSpaceInPagingFiles()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_FREESPACEINPAGINGFILES);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#setMaxProcessMemorySize(javax.cim.UnsignedInteger64)
	 */
	@Override
	public void setMaxProcessMemorySize(UnsignedInteger64 value)
		throws IllegalArgumentException
	{
		if( value == null )
			throw(new IllegalArgumentException());
		setPropertyValue(CPN_MAXPROCESSMEMORYSIZE, CIMDataType.UINT64_T, value);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#getMaxProcessMemorySize()
	 */
	@Override
	public UnsignedInteger64 getMaxProcessMemorySize()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXPROCESSMEMORYSIZE);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#setDistributed(java.lang.Boolean)
	 */
	@Override
	public void setDistributed(Boolean value)
		throws IllegalArgumentException
	{
		if( value == null )
			throw(new IllegalArgumentException());
		setPropertyValue(CPN_DISTRIBUTED, CIMDataType.BOOLEAN_T, value);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#getDistributed()
	 */
	@Override
	public Boolean getDistributed()
	{
		// On the WSMan path, a Distributed value that could not be read as Boolean or String is
		// stored as null, so this returns null rather than false.
		return (Boolean)mCimInstance.getPropertyValue(CPN_DISTRIBUTED);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#setMaxProcessesPerUser(javax.cim.UnsignedInteger32)
	 */
	@Override
	public void setMaxProcessesPerUser(UnsignedInteger32 value)
		throws IllegalArgumentException
	{
		if( value == null )
			throw(new IllegalArgumentException());
		// MaxProcessesPerUser is UINT32 like the process counts above it, not UINT64 like the
		// memory sizes. Its setter, getter and typeConversion entry all use the 32-bit type.
		setPropertyValue(CPN_MAXPROCESSESPERUSER, CIMDataType.UINT32_T, value);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#getMaxProcessesPerUser()
	 */
	@Override
	public UnsignedInteger32 getMaxProcessesPerUser()
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_MAXPROCESSESPERUSER);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#setEnabledState(javax.cim.UnsignedInteger16)
	 */
	@Override
	public void setEnabledState(UnsignedInteger16 value)
		throws IllegalArgumentException
	{
		if( value == null )
			throw(new IllegalArgumentException());
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, value);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#getEnabledState()
	 */
	@Override
	public UnsignedInteger16 getEnabledState()
	{
		// EnabledState, RequestedState and EnabledDefault are all UINT16 and converted the same
		// way as OSType. OtherEnabledState is a string and gets no conversion.
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#setOtherEnabledState(java.lang.String)
	 */
	@Override
	public void setOtherEnabledState(String value)
		throws IllegalArgumentException
	{
		if( value == null )
			throw(new IllegalArgumentException());
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, value);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#getOtherEnabledState()
	 */
	@Override
	public String getOtherEnabledState()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#setRequestedState(javax.cim.UnsignedInteger16)
	 */
	@Override
	public void setRequestedState(UnsignedInteger16 value)
		throws IllegalArgumentException
	{
		if( value == null )
			throw(new IllegalArgumentException());
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, value);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#getRequestedState()
	 */
	@Override
	public UnsignedInteger16 getRequestedState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#setEnabledDefault(javax.cim.UnsignedInteger16)
	 */
	@Override
	public void setEnabledDefault(UnsignedInteger16 value)
		throws IllegalArgumentException
	{
		if( value == null )
			throw(new IllegalArgumentException());
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, value);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#getEnabledDefault()
	 */
	@Override
	public UnsignedInteger16 getEnabledDefault()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#setTimeOfLastStateChange(javax.cim.CIMDateTime)
	 */
	@Override
	public void setTimeOfLastStateChange(CIMDateTime value)
		throws IllegalArgumentException
	{
		if( value == null )
			throw(new IllegalArgumentException());
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, value);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#getTimeOfLastStateChange()
	 */
	@Override
	public CIMDateTime getTimeOfLastStateChange()
	{
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#setInstallDate(javax.cim.CIMDateTime)
	 */
	@Override
	public void setInstallDate(CIMDateTime value)
		throws IllegalArgumentException
	{
		if( value == null )
			throw(new IllegalArgumentException());
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, value);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#getInstallDate()
	 */
	@Override
	public CIMDateTime getInstallDate()
	{
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#setOperationalStatus(javax.cim.UnsignedInteger16[])
	 */
	@Override
	public void setOperationalStatus(UnsignedInteger16[] value)
		throws IllegalArgumentException
	{
		if( value == null )
			throw(new IllegalArgumentException());
		// UINT16_ARRAY_T pairs with UnsignedInteger16[]. Only the array reference is checked for
		// null; its elements are not examined.
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, value);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#getOperationalStatus()
	 */
	@Override
	public UnsignedInteger16[] getOperationalStatus()
	{
		// On the WSMan path, a single string value is stored as a one-element array and a failed
		// parse as null. Callers should test for null before reading the length.
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#setStatusDescriptions(java.lang.String[])
	 */
	@Override
	public void setStatusDescriptions(String[] value)
		throws IllegalArgumentException
	{
		if( value == null )
			throw(new IllegalArgumentException());
		// STRING_ARRAY_T pairs with String[]. An empty array passes the null check and is stored.
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, value);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#getStatusDescriptions()
	 */
	@Override
	public String[] getStatusDescriptions()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#setStatus(java.lang.String)
	 */
	@Override
	public void setStatus(String value)
		throws IllegalArgumentException
	{
		if( value == null )
			throw(new IllegalArgumentException());
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, value);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#getStatus()
	 */
	@Override
	public String getStatus()
	{
		return (String)mCimInstance.getPropertyValue(CPN_STATUS);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#setHealthState(javax.cim.UnsignedInteger16)
	 */
	@Override
	public void setHealthState(UnsignedInteger16 value)
		throws IllegalArgumentException
	{
		if( value == null )
			throw(new IllegalArgumentException());
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, value);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#getHealthState()
	 */
	@Override
	public UnsignedInteger16 getHealthState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#setInstanceID(java.lang.String)
	 */
	@Override
	public void setInstanceID(String value)
		throws IllegalArgumentException
	{
		if( value == null )
			throw(new IllegalArgumentException());
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, value);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#getInstanceID()
	 */
	@Override
	public String getInstanceID()
	{
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#setCaption(java.lang.String)
	 */
	@Override
	public void setCaption(String value)
		throws IllegalArgumentException
	{
		if( value == null )
			throw(new IllegalArgumentException());
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, value);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#getCaption()
	 */
	@Override
	public String getCaption()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#setDescription(java.lang.String)
	 */
	@Override
	public void setDescription(String value)
		throws IllegalArgumentException
	{
		if( value == null )
			throw(new IllegalArgumentException());
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, value);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#getDescription()
	 */
	@Override
	public String getDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#setElementName(java.lang.String)
	 */
	@Override
	public void setElementName(String value)
		throws IllegalArgumentException
	{
		if( value == null )
			throw(new IllegalArgumentException());
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, value);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_OperatingSystem#getElementName()
	 */
	@Override
	public String getElementName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * Has an empty body, so calling it has no effect on this object. It declares WBEMException but
	 * never throws it.
	 */
	public void initialize(ProviderHandle handle)
		throws WBEMException
	{
	}

	/**
	 * Builds a new instance in two steps and stores the result. First, deriveInstance applies the
	 * converted non-key properties. Then deriveInstance runs again with an object path whose four
	 * keys are re-read as strings. Each helper returns null rather than throwing when a value
	 * cannot be parsed, so one bad property becomes a null value instead of aborting construction.
	 */
	private void typeConversion(CIMInstance instance)
	{
		// Only the properties listed in this array receive converted values. The string properties
		// are not in it.
		CIMProperty<?>[] propList = new CIMProperty<?>[] {
			new CIMProperty<Object>(CPN_OSTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(instance, CPN_OSTYPE)),
			new CIMProperty<Object>(CPN_LASTBOOTUPTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(instance, CPN_LASTBOOTUPTIME)),
			new CIMProperty<Object>(CPN_LOCALDATETIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(instance, CPN_LOCALDATETIME)),
			new CIMProperty<Object>(CPN_CURRENTTIMEZONE, CIMDataType.SINT16_T, getShortValue(instance, CPN_CURRENTTIMEZONE)),
			new CIMProperty<Object>(CPN_NUMBEROFLICENSEDUSERS, CIMDataType.UINT32_T, getUnsignedInteger32Value(instance, CPN_NUMBEROFLICENSEDUSERS)),
			new CIMProperty<Object>(CPN_NUMBEROFUSERS, CIMDataType.UINT32_T, getUnsignedInteger32Value(instance, CPN_NUMBEROFUSERS)),
			new CIMProperty<Object>(CPN_NUMBEROFPROCESSES, CIMDataType.UINT32_T, getUnsignedInteger32Value(instance, CPN_NUMBEROFPROCESSES)),
			new CIMProperty<Object>(CPN_MAXNUMBEROFPROCESSES, CIMDataType.UINT32_T, getUnsignedInteger32Value(instance, CPN_MAXNUMBEROFPROCESSES)),
			new CIMProperty<Object>(CPN_TOTALSWAPSPACESIZE, CIMDataType.UINT64_T, getUnsignedInteger64Value(instance, CPN_TOTALSWAPSPACESIZE)),
			new CIMProperty<Object>(CPN_TOTALVIRTUALMEMORYSIZE, CIMDataType.UINT64_T, getUnsignedInteger64Value(instance, CPN_TOTALVIRTUALMEMORYSIZE)),
			new CIMProperty<Object>(CPN_FREEVIRTUALMEMORY, CIMDataType.UINT64_T, getUnsignedInteger64Value(instance, CPN_FREEVIRTUALMEMORY)),
			new CIMProperty<Object>(CPN_FREEPHYSICALMEMORY, CIMDataType.UINT64_T, getUnsignedInteger64Value(instance, CPN_FREEPHYSICALMEMORY)),
			new CIMProperty<Object>(CPN_TOTALVISIBLEMEMORYSIZE, CIMDataType.UINT64_T, getUnsignedInteger64Value(instance, CPN_TOTALVISIBLEMEMORYSIZE)),
			new CIMProperty<Object>(CPN_SIZESTOREDINPAGINGFILES, CIMDataType.UINT64_T, getUnsignedInteger64Value(instance, CPN_SIZESTOREDINPAGINGFILES)),
			new CIMProperty<Object>(CPN_FREESPACEINPAGINGFILES, CIMDataType.UINT64_T, getUnsignedInteger64Value(instance, CPN_FREESPACEINPAGINGFILES)),
			new CIMProperty<Object>(CPN_MAXPROCESSMEMORYSIZE, CIMDataType.UINT64_T, getUnsignedInteger64Value(instance, CPN_MAXPROCESSMEMORYSIZE)),
			new CIMProperty<Object>(CPN_DISTRIBUTED, CIMDataType.BOOLEAN_T, getBooleanValue(instance, CPN_DISTRIBUTED)),
			new CIMProperty<Object>(CPN_MAXPROCESSESPERUSER, CIMDataType.UINT32_T, getUnsignedInteger32Value(instance, CPN_MAXPROCESSESPERUSER)),
			new CIMProperty<Object>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(instance, CPN_ENABLEDSTATE)),
			new CIMProperty<Object>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(instance, CPN_REQUESTEDSTATE)),
			new CIMProperty<Object>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(instance, CPN_ENABLEDDEFAULT)),
			new CIMProperty<Object>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(instance, CPN_TIMEOFLASTSTATECHANGE)),
			new CIMProperty<Object>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(instance, CPN_INSTALLDATE)),
			new CIMProperty<Object>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(instance, CPN_OPERATIONALSTATUS)),
			new CIMProperty<Object>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(instance, CPN_HEALTHSTATE)),
			new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(instance, CPN_STATUSDESCRIPTIONS))
		};
		// Keys are handled separately because reboot, shutdown and requestStateChange address
		// mCimInstance.getObjectPath(), so the key values must sit in the path as well.
		CIMInstance tempInst = instance.deriveInstance(propList);

		// Key values are read with getStringValue. A key whose value is not a String therefore
		// becomes null in the path instead of being converted.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
			new CIMProperty<Object>(CPN_CSCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(instance, CPN_CSCREATIONCLASSNAME)),
			new CIMProperty<Object>(CPN_CSNAME, CIMDataType.STRING_T, getStringValue(instance, CPN_CSNAME)),
			new CIMProperty<Object>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(instance, CPN_CREATIONCLASSNAME)),
			new CIMProperty<Object>(CPN_NAME, CIMDataType.STRING_T, getStringValue(instance, CPN_NAME))
		};

		// Scheme, host, port, namespace, class name and XML schema name are copied from the source
		// path; only the key list is replaced by keyProps.
		CIMObjectPath op = instance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		// Deriving from tempInst rather than instance keeps the converted property values while
		// attaching the rebuilt path. Deriving from instance here would drop the conversions made
		// above.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns null when the property is absent, when its value is null, or when the value is not a
	 * String. In the last case it prints the ClassCastException's stack trace instead of
	 * propagating it.
	 */
	private String getStringValue(CIMInstance instance, String propName)
	{
		String propertyValue = null;

		CIMProperty<?> property = instance.getProperty(propName);
		if( null != property )
			try {
				propertyValue = (String)property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}

		return propertyValue;
	}

	/**
	 * Uses the value directly when it is already an UnsignedInteger16; otherwise it casts the
	 * value to String and parses it. Any failure in the cast or parse is printed, and the method
	 * returns null. For example, "42" gives 42, while "abc" or "70000" (past 65535) gives null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance instance, String propName)
	{
		UnsignedInteger16 propertyValue = null;

		CIMProperty<?> property = instance.getProperty(propName);
		if( null != property )
			if( property.getValue() instanceof UnsignedInteger16 )
				propertyValue = (UnsignedInteger16)property.getValue();
			else
				try {
					// A null value fails the instanceof test and arrives here as a null string.
					// Whether that parses is up to the UnsignedInteger16 constructor, and any
					// exception it throws ends in a null result.
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}

		return propertyValue;
	}

	/**
	 * Follows the same pattern for dates. An existing CIMDateTimeAbsolute is kept, and a string is
	 * parsed by the CIMDateTimeAbsolute constructor. A string not in CIM datetime form makes that
	 * constructor throw, so the result is null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance instance, String propName)
	{
		CIMDateTimeAbsolute propertyValue = null;

		CIMProperty<?> property = instance.getProperty(propName);
		if( null != property )
			if( property.getValue() instanceof CIMDateTimeAbsolute )
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			else
				try {
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}

		return propertyValue;
	}

	/**
	 * Parses with new Short(String), which accepts an optional minus sign and decimal digits.
	 * "-300" gives -300, while "40000" exceeds 32767 and "1.5" is not an integer, so both give
	 * null.
	 */
	private Short getShortValue(CIMInstance instance, String propName)
	{
		Short propertyValue = null;

		CIMProperty<?> property = instance.getProperty(propName);
		if( null != property )
			if( property.getValue() instanceof Short )
				propertyValue = (Short)property.getValue();
			else
				try {
					String strValue = (String)property.getValue();
					propertyValue = new Short(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}

		return propertyValue;
	}

	/**
	 * Works like the 16-bit helper but with the range 0 to 4294967295. "4294967295" parses, while
	 * "4294967296", one past the top, gives null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance instance, String propName)
	{
		UnsignedInteger32 propertyValue = null;

		CIMProperty<?> property = instance.getProperty(propName);
		if( null != property )
			if( property.getValue() instanceof UnsignedInteger32 )
				propertyValue = (UnsignedInteger32)property.getValue();
			else
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger32(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}

		return propertyValue;
	}

	/**
	 * The 64-bit helper accepts strings up to 18446744073709551615. A negative string such as "-1"
	 * makes the constructor throw and gives null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance instance, String propName)
	{
		UnsignedInteger64 propertyValue = null;

		CIMProperty<?> property = instance.getProperty(propName);
		if( null != property )
			if( property.getValue() instanceof UnsignedInteger64 )
				propertyValue = (UnsignedInteger64)property.getValue();
			else
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}

		return propertyValue;
	}

	/**
	 * new Boolean(String) yields true only for "true" in any letter case, so "TRUE" gives true
	 * while "1" or "yes" give false. An absent property, a present property whose value is null, or
	 * a value that is neither Boolean nor String, gives null.
	 */
	private Boolean getBooleanValue(CIMInstance instance, String propName)
	{
		Boolean propertyValue = null;

		CIMProperty<?> property = instance.getProperty(propName);
		if( null != property )
			if( property.getValue() instanceof Boolean )
				propertyValue = (Boolean)property.getValue();
			else
				try {
					String strValue = (String)property.getValue();
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}

		return propertyValue;
	}

	/**
	 * Accepts three shapes: an UnsignedInteger16[] used directly, a String[] parsed element by
	 * element, and a single String parsed into a one-element array. For example, "3" gives {3}.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance instance, String propName)
	{
		UnsignedInteger16[] propertyValue = null;

		CIMProperty<?> property = instance.getProperty(propName);
		if( null != property )
			if( property.getValue() instanceof UnsignedInteger16[] )
				propertyValue = (UnsignedInteger16[])property.getValue();
			else
				try {
					// The String[] test must come before the single-string cast, which would
					// otherwise throw ClassCastException on an array and lose the whole value.
					if( property.getValue() instanceof String[] )
					{
						String[] strValueArr = (String[])property.getValue();
						if( strValueArr != null )
						{
							// A failing element makes the whole result null. For example,
							// {"2","x","5"} gives null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for( int ndx = 0; ndx < propertyValue.length; ndx++ )
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
						}
					}
					else
					{
						// Any other non-array value, including null, reaches this cast. A value
						// that is not a String throws ClassCastException here and ends in the
						// catch.
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable th) {
					th.printStackTrace();
					// propertyValue may already point at a partly filled array when an element
					// fails. Without this reset, the caller would get an array with null slots
					// instead of null.
					propertyValue = null;
				}

		return propertyValue;
	}

	/**
	 * Invokes the extrinsic Reboot method on the stored instance's object path with no input
	 * arguments. It returns the method's return value cast to UnsignedInteger32.
	 */
	@Override
	public UnsignedInteger32 reboot()
		throws WBEMException
	{
		try
		{
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reboot", inParams, outParams);

			return (UnsignedInteger32)obj;
		}
		catch( Throwable t )
		{
			// Every Throwable is replaced by a new WBEMException carrying only CIM_ERR_FAILED.
			// This includes a WBEMException from the call and a ClassCastException from a return
			// value of another type, so the original code and message do not reach the caller.
			throw(new WBEMException(WBEMException.CIM_ERR_FAILED));
		}
	}

	/**
	 * Follows the same flow as reboot, using the method name Shutdown. A null return value passes
	 * the cast and is returned as null.
	 */
	@Override
	public UnsignedInteger32 shutdown()
		throws WBEMException
	{
		try
		{
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Shutdown", inParams, outParams);

			return (UnsignedInteger32)obj;
		}
		catch( Throwable t )
		{
			throw(new WBEMException(WBEMException.CIM_ERR_FAILED));
		}
	}

	/**
	 * Sends RequestedState as UINT16 and TimeoutPeriod as DATETIME, in that order, to
	 * RequestStateChange on the stored path. The arguments are built without null checks on
	 * pRequestedState or pTimeoutPeriod.
	 */
	@Override
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod)
		throws WBEMException
	{
		try
		{
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			// With outParams null, no output arguments are collected, so the cast return value is
			// all the caller receives.
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);

			// A server that returns a type other than UnsignedInteger32 makes this cast throw. The
			// catch below then turns that into CIM_ERR_FAILED.
			return (UnsignedInteger32)obj;
		}
		catch( Throwable t )
		{
			throw(new WBEMException(WBEMException.CIM_ERR_FAILED));
		}
	}
}
