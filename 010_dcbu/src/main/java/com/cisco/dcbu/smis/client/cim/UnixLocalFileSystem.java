/*
 * Wraps a CIM instance that describes a Unix local file system, and exposes each of its properties
 * as a typed getter and setter keyed by the CPN_ name constants. The constructor checks the
 * client's toString text to decide whether the instance's values need rebuilding. For
 * WS-Management clients, typeConversion uses per-type helpers to parse values that arrived as
 * strings into unsigned integer, boolean, array and datetime objects, and it rebuilds the object
 * path from the four string keys. The helpers return null rather than throw when a property is
 * missing or does not parse. requestStateChange invokes RequestStateChange on the stored
 * instance's object path and reports any failure as CIM_ERR_FAILED.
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
 * Reads through mCimInstance and calls through mWBEMClient, neither of which is declared here, so
 * both come from CIMBase; every getter and requestStateChange acts on whatever instance the
 * constructor last stored.
 */
public class UnixLocalFileSystem extends CIMBase implements CIM_UnixLocalFileSystem {

	/**
	 * Returned unchanged by getClassVersion; nothing in this class compares against it.
	 */
	static private final String mClassVersion = "2.8.0";
	/**
	 * The four key property names, matching the four properties that typeConversion puts into the
	 * rebuilt object path; getKeyPropertyNames hands out this same array object, so a caller that
	 * writes into it changes it for every instance of the class.
	 */
	static private final String[] mKeys = new String[] {
		"CSCreationClassName",
		"CSName",
		"CreationClassName",
		"Name",
	};

	/**
	 * Each property name is used both by its accessor pair and, for typed properties, by
	 * typeConversion, so renaming a constant's value changes the property looked up in both
	 * places.
	 */
	static private final String CPN_FREEINODES = "FreeInodes";
	static private final String CPN_TOTALINODES = "TotalInodes";
	static private final String CPN_FSRESERVEDCAPACITY = "FSReservedCapacity";
	static private final String CPN_CSCREATIONCLASSNAME = "CSCreationClassName";
	static private final String CPN_CSNAME = "CSName";
	static private final String CPN_CREATIONCLASSNAME = "CreationClassName";
	static private final String CPN_NAME = "Name";
	static private final String CPN_ROOT = "Root";
	static private final String CPN_BLOCKSIZE = "BlockSize";
	static private final String CPN_FILESYSTEMSIZE = "FileSystemSize";
	static private final String CPN_AVAILABLESPACE = "AvailableSpace";
	static private final String CPN_READONLY = "ReadOnly";
	static private final String CPN_ENCRYPTIONMETHOD = "EncryptionMethod";
	static private final String CPN_COMPRESSIONMETHOD = "CompressionMethod";
	static private final String CPN_CASESENSITIVE = "CaseSensitive";
	static private final String CPN_CASEPRESERVED = "CasePreserved";
	static private final String CPN_CODESET = "CodeSet";
	static private final String CPN_MAXFILENAMELENGTH = "MaxFileNameLength";
	static private final String CPN_CLUSTERSIZE = "ClusterSize";
	static private final String CPN_FILESYSTEMTYPE = "FileSystemType";
	static private final String CPN_PERSISTENCETYPE = "PersistenceType";
	static private final String CPN_OTHERPERSISTENCETYPE = "OtherPersistenceType";
	static private final String CPN_NUMBEROFFILES = "NumberOfFiles";
	static private final String CPN_ENABLEDSTATE = "EnabledState";
	static private final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
	static private final String CPN_REQUESTEDSTATE = "RequestedState";
	static private final String CPN_ENABLEDDEFAULT = "EnabledDefault";
	static private final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
	static private final String CPN_INSTALLDATE = "InstallDate";
	static private final String CPN_OPERATIONALSTATUS = "OperationalStatus";
	static private final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	static private final String CPN_STATUS = "Status";
	static private final String CPN_HEALTHSTATE = "HealthState";
	static private final String CPN_INSTANCEID = "InstanceID";
	static private final String CPN_CAPTION = "Caption";
	static private final String CPN_DESCRIPTION = "Description";
	static private final String CPN_ELEMENTNAME = "ElementName";
	
	/** 
	 * Wraps the given instance; instances from a WS-Management client get their
	 * property values converted to the proper CIM types first.
	 */
	public UnixLocalFileSystem(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// The superclass receives the raw instance first; the branch below then stores the
		// instance again, either as a converted copy or unchanged.
		super(pWBEMClient, pCIMInstance);

		// The client kind is chosen by substring match on its toString output, so any client whose
		// text contains that name takes the conversion path and every other client keeps the
		// values exactly as delivered.
		if (pWBEMClient.toString().contains("WSManClient")) {
			// typeConversion stores its result itself through setCIMInstance, so nothing more is
			// needed in this branch.
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}
	public String getClassVersion()	{
		return mClassVersion;
	}

	public String[] getKeyPropertyNames() {
		return mKeys;
	}
	
	////////////////////////////////////////////////////////////////////////////
	// 
	// accessors
	//
	////////////////////////////////////////////////////////////////////////////
	public void setFreeInodes(UnsignedInteger64 pFreeInodes) throws IllegalArgumentException	{
		if (pFreeInodes == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_FREEINODES, CIMDataType.UINT64_T, pFreeInodes);
	}
	/**
	 * Every getter reads the stored instance directly and casts the value; a missing property
	 * gives null, and a value of a different Java type, such as a string left unconverted, throws
	 * ClassCastException at the cast.
	 */
	public UnsignedInteger64 getFreeInodes()	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_FREEINODES);
	}
	public void setTotalInodes(UnsignedInteger64 pTotalInodes) throws IllegalArgumentException	{
		if (pTotalInodes == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TOTALINODES, CIMDataType.UINT64_T, pTotalInodes);
	}
	public UnsignedInteger64 getTotalInodes()	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALINODES);
	}
	public void setFSReservedCapacity(UnsignedInteger64 pFSReservedCapacity) throws IllegalArgumentException	{
		if (pFSReservedCapacity == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_FSRESERVEDCAPACITY, CIMDataType.UINT64_T, pFSReservedCapacity);
	}
	public UnsignedInteger64 getFSReservedCapacity()	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_FSRESERVEDCAPACITY);
	}
	public void setCSCreationClassName(String pCSCreationClassName) throws IllegalArgumentException	{
		if (pCSCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CSCREATIONCLASSNAME, CIMDataType.STRING_T, pCSCreationClassName);
	}
	public String getCSCreationClassName()	{
		return (String)mCimInstance.getPropertyValue(CPN_CSCREATIONCLASSNAME);
	}
	public void setCSName(String pCSName) throws IllegalArgumentException	{
		if (pCSName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CSNAME, CIMDataType.STRING_T, pCSName);
	}
	public String getCSName()	{
		return (String)mCimInstance.getPropertyValue(CPN_CSNAME);
	}
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException	{
		if (pCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}
	public String getCreationClassName()	{
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}
	public void setName(String pName) throws IllegalArgumentException	{
		if (pName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}
	public String getName()	{
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}
	public void setRoot(String pRoot) throws IllegalArgumentException	{
		if (pRoot == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ROOT, CIMDataType.STRING_T, pRoot);
	}
	public String getRoot()	{
		return (String)mCimInstance.getPropertyValue(CPN_ROOT);
	}
	public void setBlockSize(UnsignedInteger64 pBlockSize) throws IllegalArgumentException	{
		if (pBlockSize == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_BLOCKSIZE, CIMDataType.UINT64_T, pBlockSize);
	}
	public UnsignedInteger64 getBlockSize()	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_BLOCKSIZE);
	}
	public void setFileSystemSize(UnsignedInteger64 pFileSystemSize) throws IllegalArgumentException	{
		if (pFileSystemSize == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_FILESYSTEMSIZE, CIMDataType.UINT64_T, pFileSystemSize);
	}
	public UnsignedInteger64 getFileSystemSize()	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_FILESYSTEMSIZE);
	}
	public void setAvailableSpace(UnsignedInteger64 pAvailableSpace) throws IllegalArgumentException	{
		if (pAvailableSpace == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_AVAILABLESPACE, CIMDataType.UINT64_T, pAvailableSpace);
	}
	public UnsignedInteger64 getAvailableSpace()	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_AVAILABLESPACE);
	}
	public void setReadOnly(Boolean pReadOnly) throws IllegalArgumentException	{
		if (pReadOnly == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_READONLY, CIMDataType.BOOLEAN_T, pReadOnly);
	}
	public Boolean getReadOnly()	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_READONLY);
	}
	public void setEncryptionMethod(String pEncryptionMethod) throws IllegalArgumentException	{
		if (pEncryptionMethod == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENCRYPTIONMETHOD, CIMDataType.STRING_T, pEncryptionMethod);
	}
	public String getEncryptionMethod()	{
		return (String)mCimInstance.getPropertyValue(CPN_ENCRYPTIONMETHOD);
	}
	public void setCompressionMethod(String pCompressionMethod) throws IllegalArgumentException	{
		if (pCompressionMethod == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_COMPRESSIONMETHOD, CIMDataType.STRING_T, pCompressionMethod);
	}
	public String getCompressionMethod()	{
		return (String)mCimInstance.getPropertyValue(CPN_COMPRESSIONMETHOD);
	}
	public void setCaseSensitive(Boolean pCaseSensitive) throws IllegalArgumentException	{
		if (pCaseSensitive == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CASESENSITIVE, CIMDataType.BOOLEAN_T, pCaseSensitive);
	}
	public Boolean getCaseSensitive()	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_CASESENSITIVE);
	}
	public void setCasePreserved(Boolean pCasePreserved) throws IllegalArgumentException	{
		if (pCasePreserved == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CASEPRESERVED, CIMDataType.BOOLEAN_T, pCasePreserved);
	}
	public Boolean getCasePreserved()	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_CASEPRESERVED);
	}
	/**
	 * An empty array passes the null check and is stored as is; only a null reference is refused.
	 */
	public void setCodeSet(UnsignedInteger16[] pCodeSet) throws IllegalArgumentException	{
		if (pCodeSet == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CODESET, CIMDataType.UINT16_ARRAY_T, pCodeSet);
	}
	/**
	 * After WS-Management conversion, a single delivered string such as "2" comes back here as a
	 * one-element array holding 2.
	 */
	public UnsignedInteger16[] getCodeSet()	{
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_CODESET);
	}
	public void setMaxFileNameLength(UnsignedInteger32 pMaxFileNameLength) throws IllegalArgumentException	{
		if (pMaxFileNameLength == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MAXFILENAMELENGTH, CIMDataType.UINT32_T, pMaxFileNameLength);
	}
	public UnsignedInteger32 getMaxFileNameLength()	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_MAXFILENAMELENGTH);
	}
	public void setClusterSize(UnsignedInteger32 pClusterSize) throws IllegalArgumentException	{
		if (pClusterSize == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CLUSTERSIZE, CIMDataType.UINT32_T, pClusterSize);
	}
	public UnsignedInteger32 getClusterSize()	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_CLUSTERSIZE);
	}
	public void setFileSystemType(String pFileSystemType) throws IllegalArgumentException	{
		if (pFileSystemType == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_FILESYSTEMTYPE, CIMDataType.STRING_T, pFileSystemType);
	}
	public String getFileSystemType()	{
		return (String)mCimInstance.getPropertyValue(CPN_FILESYSTEMTYPE);
	}
	public void setPersistenceType(UnsignedInteger16 pPersistenceType) throws IllegalArgumentException	{
		if (pPersistenceType == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PERSISTENCETYPE, CIMDataType.UINT16_T, pPersistenceType);
	}
	public UnsignedInteger16 getPersistenceType()	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PERSISTENCETYPE);
	}
	public void setOtherPersistenceType(String pOtherPersistenceType) throws IllegalArgumentException	{
		if (pOtherPersistenceType == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERPERSISTENCETYPE, CIMDataType.STRING_T, pOtherPersistenceType);
	}
	public String getOtherPersistenceType()	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERPERSISTENCETYPE);
	}
	public void setNumberOfFiles(UnsignedInteger64 pNumberOfFiles) throws IllegalArgumentException	{
		if (pNumberOfFiles == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NUMBEROFFILES, CIMDataType.UINT64_T, pNumberOfFiles);
	}
	public UnsignedInteger64 getNumberOfFiles()	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_NUMBEROFFILES);
	}
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException	{
		if (pEnabledState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}
	public UnsignedInteger16 getEnabledState()	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}
	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException	{
		if (pOtherEnabledState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}
	public String getOtherEnabledState()	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}
	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException	{
		if (pRequestedState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}
	public UnsignedInteger16 getRequestedState()	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException	{
		if (pEnabledDefault == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}
	public UnsignedInteger16 getEnabledDefault()	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}
	/**
	 * Accepts any CIMDateTime, including an interval form, whereas the WS-Management conversion
	 * path only produces absolute datetimes.
	 */
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException	{
		if (pTimeOfLastStateChange == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}
	/**
	 * After conversion the stored object is a CIMDateTimeAbsolute, which is a subtype of
	 * CIMDateTime, so this cast succeeds for converted values.
	 */
	public CIMDateTime getTimeOfLastStateChange()	{
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException	{
		if (pInstallDate == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}
	public CIMDateTime getInstallDate()	{
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException	{
		if (pOperationalStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}
	public UnsignedInteger16[] getOperationalStatus()	{
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException	{
		if (pStatusDescriptions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}
	public String[] getStatusDescriptions()	{
		return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}
	public void setStatus(String pStatus) throws IllegalArgumentException	{
		if (pStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}
	public String getStatus()	{
		return (String)mCimInstance.getPropertyValue(CPN_STATUS);
	}
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException	{
		if (pHealthState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}
	public UnsignedInteger16 getHealthState()	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException	{
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}
	public String getInstanceID()	{
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}
	public void setCaption(String pCaption) throws IllegalArgumentException	{
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}
	public String getCaption()	{
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}
	public void setDescription(String pDescription) throws IllegalArgumentException	{
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}
	public String getDescription()	{
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}
	public void setElementName(String pElementName) throws IllegalArgumentException	{
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}
	public String getElementName()	{
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * Empty body: calling it does not touch the wrapped instance or the client.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	/**
	 * Rebuilds the instance with typed property values and key properties,
	 * since WS-Management delivers values as strings.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// Lists every non-string property plus StatusDescriptions, each built from a helper that
		// parses the delivered value; a property that is absent or fails to parse still gets an
		// entry, with a null value.
		CIMProperty<?>[] propList = {
				new CIMProperty<UnsignedInteger64>(CPN_FREEINODES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_FREEINODES)),
				new CIMProperty<UnsignedInteger64>(CPN_TOTALINODES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_TOTALINODES)),
				new CIMProperty<UnsignedInteger64>(CPN_FSRESERVEDCAPACITY, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_FSRESERVEDCAPACITY)),
				new CIMProperty<UnsignedInteger64>(CPN_BLOCKSIZE, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_BLOCKSIZE)),
				new CIMProperty<UnsignedInteger64>(CPN_FILESYSTEMSIZE, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_FILESYSTEMSIZE)),
				new CIMProperty<UnsignedInteger64>(CPN_AVAILABLESPACE, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_AVAILABLESPACE)),
				new CIMProperty<Boolean>(CPN_READONLY, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,CPN_READONLY)),
				new CIMProperty<Boolean>(CPN_CASESENSITIVE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,CPN_CASESENSITIVE)),
				new CIMProperty<Boolean>(CPN_CASEPRESERVED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,CPN_CASEPRESERVED)),
				new CIMProperty<UnsignedInteger16[]>(CPN_CODESET, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_CODESET)),
				new CIMProperty<UnsignedInteger32>(CPN_MAXFILENAMELENGTH, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_MAXFILENAMELENGTH)),
				new CIMProperty<UnsignedInteger32>(CPN_CLUSTERSIZE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_CLUSTERSIZE)),
				new CIMProperty<UnsignedInteger16>(CPN_PERSISTENCETYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_PERSISTENCETYPE)),
				new CIMProperty<UnsignedInteger64>(CPN_NUMBEROFFILES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_NUMBEROFFILES)),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_ENABLEDSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_REQUESTEDSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_ENABLEDDEFAULT)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_TIMEOFLASTSTATECHANGE)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_INSTALLDATE)),
				new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_OPERATIONALSTATUS)),
				new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_HEALTHSTATE)),
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
		};

		// Derives a new instance carrying the typed values; the object path is still the original
		// one at this point and is replaced below.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Key values are read from the original instance; a key that is missing or not a String
		// becomes a null value in the path.
		CIMProperty<?>[] keyProps = {
				new CIMProperty<String>(CPN_CSCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_CSCREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_CSNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_CSNAME)),
				new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_CREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_NAME)),
		};

		// The original path supplies every part of the new path except its keys.
		CIMObjectPath op = pInstance.getObjectPath();

		// Rebuilds the path with the same scheme, host, port, namespace, class name and schema
		// name, swapping in only the key properties built above.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps, op.getXmlSchemaName());


		// Applies the rebuilt path to the already typed instance and stores the result; this is
		// the path that requestStateChange later invokes against.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * All the scalar helpers follow this shape: no property gives null, a value already of the
	 * target type is returned unchanged, and anything else is cast to String and parsed, with any
	 * failure leaving null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger64 propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// Values already typed, as from a client that delivers typed properties, skip parsing
			// entirely.
			if (property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64) property.getValue();
			}
			else {
				try {
					// The cast itself can fail when the value is neither the target type nor a
					// String; for example "4096" parses to 4096, while "-5" is rejected by the
					// unsigned constructor.
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				} catch (Throwable th){
					// Whether the cast or the parse fails, the stack trace is printed and null is
					// returned, so the caller builds a property with a null value instead of
					// aborting the whole conversion.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Used for the key properties; no parsing is done, only a cast.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			try {
				// A non-String value, such as a number, fails this cast and yields null.
				propertyValue = (String) property.getValue();
			} catch (Throwable th){
				th.printStackTrace();
			}
		} 
		return propertyValue;
	}

	/**
	 * Unlike the numeric helpers, this conversion does not reject unrecognised text; only a
	 * missing property, a null value or a failed cast gives null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean) property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					// Boolean(String) is true only for "true" in any letter case, so "TRUE" gives
					// true but "yes" or "1" gives false, never null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th){
					th.printStackTrace();
				}
			}
		} 
		return propertyValue;
	}

	/**
	 * Handles three delivered forms: an already typed array, an array of strings parsed element by
	 * element, or a single string wrapped into a one-element array.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A typed array is returned as the same array object, not a copy.
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[]) property.getValue();
			}
			else {
				try {
					// For example ["2", "3"] becomes [2, 3]; an empty string array becomes an
					// empty typed array.
					if (property.getValue() instanceof String[]) {
						String[] strValueArr = (String[])property.getValue();
						if (strValueArr != null) {
							// If element k fails, for example "70000" against the 0..65535 range of
							// UnsignedInteger16, the caught exception makes the result null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx = 0; ndx < propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else {
						// a single value is wrapped into a one-element array
						String strValue = (String)property.getValue();
						// A bad single value, such as "abc", yields null.
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable th){
					th.printStackTrace();
					// Needed because the result array is allocated before the elements are parsed;
					// without this reset, a failure at a later element would return a partly
					// filled array with null slots.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Same shape as the 64-bit helper, but the parse is bounded to 0..4294967295, so "4294967296"
	 * fails and yields null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger32 propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger32) {
				propertyValue = (UnsignedInteger32) property.getValue();
			}
			else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger32(strValue);
				} catch (Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Parses into 0..65535; "65535" succeeds while "65536" or "-1" fails and yields null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			}
			else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Only the absolute datetime form is produced; a value already held as an absolute datetime is
	 * reused as is.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			}
			else {
				try {
					String strValue = (String)property.getValue();
					// A string that the CIMDateTimeAbsolute constructor rejects, such as a value
					// in interval form, ends in the catch below and yields null.
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Invokes the extrinsic RequestStateChange method on the wrapped instance and returns its
	 * return value.
	 */
	public UnsignedInteger32 requestStateChange(
			UnsignedInteger16 pRequestedState,
			CIMObjectPath pJob,
			CIMDateTime pTimeoutPeriod)
	throws WBEMException {
		try {
			// Sends two named arguments; a null pTimeoutPeriod is passed along as a null argument
			// value and is not rejected here.
			CIMArgument<?>[] inParams = {
					new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
					new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod),
			};
			CIMArgument<?>[] outParams =  null;
			Object obj = null;
			// Uses the stored instance's object path, which on the WS-Management path is the one
			// rebuilt in typeConversion; passing null for the output array means only the method's
			// return value is read.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);

			// A return value of any other type throws ClassCastException here, which the catch
			// below turns into the same generic failure.
			return (UnsignedInteger32)obj;
		} catch (Throwable t) {
			// Every failure, whether a WBEMException from the call, a cast error or anything else,
			// reaches the caller only as CIM_ERR_FAILED, so the underlying cause is not visible at
			// the call site.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
}
