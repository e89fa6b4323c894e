/*
 * Wraps a CIM instance of a database storage area so callers can read and write its properties
 * through typed getters and setters, and ask the server to change its state. The constructor picks
 * one of two paths. For a client whose toString contains "WSManClient", it runs typeConversion,
 * which parses string values into the boolean, datetime, unsigned and array types the getters cast
 * to, rebuilds the object path keys, and stores the result. For any other client, it stores the
 * instance as it is. Getters read mCimInstance, setters hand a name, CIM type tag and value to
 * setPropertyValue, and requestStateChange invokes a server method on the stored instance's object
 * path.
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
 * Inherits client and instance handling from CIMBase; mWBEMClient, mCimInstance, setCIMInstance
 * and setPropertyValue used below all come from there.
 */
public class DatabaseStorageArea extends CIMBase implements
		CIM_DatabaseStorageArea {

	public DatabaseStorageArea(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// super receives the raw instance first, and the branch below then hands setCIMInstance
		// either the converted or the unchanged instance; a null client throws
		// NullPointerException at the toString call.
		super(pWBEMClient, pCIMInstance);

		// WS-Management clients deliver property values as strings
		if (pWBEMClient.toString().contains("WSManClient")) {
			// typeConversion ends by calling setCIMInstance itself, so this branch needs no
			// separate call.
			typeConversion(pCIMInstance);
		} else {
			// Here the instance keeps whatever Java types the client produced, and each getter
			// relies on those types matching its cast.
			setCIMInstance(pCIMInstance);
		}
	}

	

	/**
	 * Returns the fixed mClassVersion constant, the same for every instance.
	 */
	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * The four names in mKeys are the same properties that typeConversion puts into the rebuilt
	 * object path.
	 */
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	public void setIsSystemArea(Boolean pIsSystemArea)
			throws IllegalArgumentException {

		// Like every setter here, a null argument is rejected with IllegalArgumentException before
		// anything is written, so no property can be cleared through these setters.
		if (pIsSystemArea == null)
			throw new IllegalArgumentException();
		// The type tag passed with each value matches the cast the paired getter applies, here
		// BOOLEAN_T for a Boolean.
		setPropertyValue(CPN_ISSYSTEMAREA, CIMDataType.BOOLEAN_T,
				pIsSystemArea);
	}

	public Boolean getIsSystemArea() {
		// A stored null casts to null; a stored value of another Java type makes this cast throw
		// ClassCastException.
		return (Boolean) mCimInstance.getPropertyValue(CPN_ISSYSTEMAREA);
	}

	public void setLastBackup(CIMDateTime pLastBackup)
			throws IllegalArgumentException {

		if (pLastBackup == null)
			throw new IllegalArgumentException();
		// Any CIMDateTime subclass is accepted; only null is rejected.
		setPropertyValue(CPN_LASTBACKUP, CIMDataType.DATETIME_T,
				pLastBackup);
	}

	public CIMDateTime getLastBackup() {
		// typeConversion stores this property as CIMDateTimeAbsolute, a subclass of CIMDateTime,
		// so the cast works on both construction paths.
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_LASTBACKUP);
	}

	public void setCSCreationClassName(String pCSCreationClassName)
			throws IllegalArgumentException {

		if (pCSCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		// CSCreationClassName is one of the keys in mKeys; this class rebuilds object path keys
		// only in typeConversion, so whether a value set here reaches the path used by
		// requestStateChange depends on setPropertyValue.
		setPropertyValue(CPN_CSCREATIONCLASSNAME, CIMDataType.STRING_T,
				pCSCreationClassName);
	}

	public String getCSCreationClassName() {
		// Key properties are not in typeConversion's property list; they are copied, through
		// getStringValue, only into the object path.
		return (String) mCimInstance.getPropertyValue(CPN_CSCREATIONCLASSNAME);
	}

	public void setCSName(String pCSName) throws IllegalArgumentException {

		if (pCSName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CSNAME, CIMDataType.STRING_T, pCSName);
	}

	public String getCSName() {
		return (String) mCimInstance.getPropertyValue(CPN_CSNAME);
	}

	public void setCreationClassName(String pCreationClassName)
			throws IllegalArgumentException {

		if (pCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
				pCreationClassName);
	}

	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	public void setName(String pName) throws IllegalArgumentException {

		if (pName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	public void setRoot(String pRoot) throws IllegalArgumentException {

		if (pRoot == null) {
			throw new IllegalArgumentException();
		}
		// Root is a scalar string with no entry in typeConversion, so no parsing is applied to it
		// on the WS-Management path.
		setPropertyValue(CPN_ROOT, CIMDataType.STRING_T, pRoot);
	}

	public String getRoot() {
		return (String) mCimInstance.getPropertyValue(CPN_ROOT);
	}

	public void setBlockSize(UnsignedInteger64 pBlockSize)
			throws IllegalArgumentException {

		if (pBlockSize == null) {
			throw new IllegalArgumentException();
		}
		// UINT64_T pairs with the UnsignedInteger64 cast in getBlockSize; a mismatched pairing
		// would surface as a ClassCastException in the getter.
		setPropertyValue(CPN_BLOCKSIZE, CIMDataType.UINT64_T, pBlockSize);
	}

	public UnsignedInteger64 getBlockSize() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_BLOCKSIZE);
	}

	public void setFileSystemSize(UnsignedInteger64 pFileSystemSize)
			throws IllegalArgumentException {

		if (pFileSystemSize == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_FILESYSTEMSIZE, CIMDataType.UINT64_T,
				pFileSystemSize);
	}

	public UnsignedInteger64 getFileSystemSize() {
		// On the WS-Management path this value was parsed by getUnsignedInteger64Value, and it is
		// null here if parsing failed.
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_FILESYSTEMSIZE);
	}

	public void setAvailableSpace(UnsignedInteger64 pAvailableSpace)
			throws IllegalArgumentException {

		if (pAvailableSpace == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_AVAILABLESPACE, CIMDataType.UINT64_T,
				pAvailableSpace);
	}

	public UnsignedInteger64 getAvailableSpace() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_AVAILABLESPACE);
	}

	public void setReadOnly(Boolean pReadOnly) throws IllegalArgumentException {

		if (pReadOnly == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_READONLY, CIMDataType.BOOLEAN_T, pReadOnly);
	}

	public Boolean getReadOnly() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_READONLY);
	}

	public void setEncryptionMethod(String pEncryptionMethod)
			throws IllegalArgumentException {

		if (pEncryptionMethod == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENCRYPTIONMETHOD, CIMDataType.STRING_T,
				pEncryptionMethod);
	}

	public String getEncryptionMethod() {
		return (String) mCimInstance.getPropertyValue(CPN_ENCRYPTIONMETHOD);
	}

	public void setCompressionMethod(String pCompressionMethod)
			throws IllegalArgumentException {

		if (pCompressionMethod == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_COMPRESSIONMETHOD, CIMDataType.STRING_T,
				pCompressionMethod);
	}

	public String getCompressionMethod() {
		return (String) mCimInstance.getPropertyValue(CPN_COMPRESSIONMETHOD);
	}

	public void setCaseSensitive(Boolean pCaseSensitive)
			throws IllegalArgumentException {

		if (pCaseSensitive == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CASESENSITIVE, CIMDataType.BOOLEAN_T,
				pCaseSensitive);
	}

	public Boolean getCaseSensitive() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_CASESENSITIVE);
	}

	public void setCasePreserved(Boolean pCasePreserved)
			throws IllegalArgumentException {

		if (pCasePreserved == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CASEPRESERVED, CIMDataType.BOOLEAN_T,
				pCasePreserved);
	}

	public Boolean getCasePreserved() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_CASEPRESERVED);
	}

	public void setCodeSet(UnsignedInteger16[] pCodeSet)
			throws IllegalArgumentException {

		if (pCodeSet == null) {
			throw new IllegalArgumentException();
		}
		// UINT16_ARRAY_T is the array tag; the value is an array even when it holds a single code.
		setPropertyValue(CPN_CODESET, CIMDataType.UINT16_ARRAY_T, pCodeSet);
	}

	/**
	 * For a WS-Management instance, this is null after a failed conversion in
	 * getUnsignedInteger16ArrValue.
	 */
	public UnsignedInteger16[] getCodeSet() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_CODESET);
	}

	public void setMaxFileNameLength(UnsignedInteger32 pMaxFileNameLength)
			throws IllegalArgumentException {

		if (pMaxFileNameLength == null) {
			throw new IllegalArgumentException();
		}
		// UINT32_T matches the UnsignedInteger32 that getUnsignedInteger32Value produces in
		// typeConversion.
		setPropertyValue(CPN_MAXFILENAMELENGTH, CIMDataType.UINT32_T,
				pMaxFileNameLength);
	}

	public UnsignedInteger32 getMaxFileNameLength() {
		return (UnsignedInteger32) mCimInstance
				.getPropertyValue(CPN_MAXFILENAMELENGTH);
	}

	public void setClusterSize(UnsignedInteger32 pClusterSize)
			throws IllegalArgumentException {

		if (pClusterSize == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CLUSTERSIZE, CIMDataType.UINT32_T, pClusterSize);
	}

	public UnsignedInteger32 getClusterSize() {
		return (UnsignedInteger32) mCimInstance
				.getPropertyValue(CPN_CLUSTERSIZE);
	}

	public void setFileSystemType(String pFileSystemType)
			throws IllegalArgumentException {

		if (pFileSystemType == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_FILESYSTEMTYPE, CIMDataType.STRING_T,
				pFileSystemType);
	}

	public String getFileSystemType() {
		return (String) mCimInstance.getPropertyValue(CPN_FILESYSTEMTYPE);
	}

	public void setPersistenceType(UnsignedInteger16 pPersistenceType)
			throws IllegalArgumentException {

		if (pPersistenceType == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PERSISTENCETYPE, CIMDataType.UINT16_T,
				pPersistenceType);
	}

	public UnsignedInteger16 getPersistenceType() {
		// On the WS-Management path a decimal string such as "2" is parsed into UnsignedInteger16;
		// a value outside 0 to 65535 fails and becomes null.
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_PERSISTENCETYPE);
	}

	public void setOtherPersistenceType(String pOtherPersistenceType)
			throws IllegalArgumentException {

		if (pOtherPersistenceType == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERPERSISTENCETYPE, CIMDataType.STRING_T,
				pOtherPersistenceType);
	}

	public String getOtherPersistenceType() {
		return (String) mCimInstance
				.getPropertyValue(CPN_OTHERPERSISTENCETYPE);
	}

	public void setNumberOfFiles(UnsignedInteger64 pNumberOfFiles)
			throws IllegalArgumentException {

		if (pNumberOfFiles == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NUMBEROFFILES, CIMDataType.UINT64_T,
				pNumberOfFiles);
	}

	public UnsignedInteger64 getNumberOfFiles() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_NUMBEROFFILES);
	}

	public void setEnabledState(UnsignedInteger16 pEnabledState)
			throws IllegalArgumentException {

		if (pEnabledState == null) {
			throw new IllegalArgumentException();
		}
		// The value is stored as given; this class makes no check against allowed state codes.
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T,
				pEnabledState);
	}

	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_ENABLEDSTATE);
	}

	public void setOtherEnabledState(String pOtherEnabledState)
			throws IllegalArgumentException {

		if (pOtherEnabledState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T,
				pOtherEnabledState);
	}

	public String getOtherEnabledState() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {

		if (pRequestedState == null) {
			throw new IllegalArgumentException();
		}
		// Writes the RequestedState property only; asking the server for a change goes through
		// requestStateChange, which sends its own argument.
		setPropertyValue(CPN_REQUESTEDSTATE,
				CIMDataType.UINT16_T, pRequestedState);
	}

	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {

		if (pEnabledDefault == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDDEFAULT,
				CIMDataType.UINT16_T, pEnabledDefault);
	}

	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {

		if (pTimeOfLastStateChange == null) {
			throw new IllegalArgumentException();
		}
		// Like LastBackup and InstallDate, stored with DATETIME_T; typeConversion gives all three
		// CIMDateTimeAbsolute values.
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE,
				CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	public CIMDateTime getTimeOfLastStateChange() {
		return (CIMDateTime) mCimInstance
				.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {

		if (pInstallDate == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T,
				pInstallDate);
	}

	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {

		if (pOperationalStatus == null) {
			throw new IllegalArgumentException();
		}
		// Stored as UINT16_ARRAY_T, the same tag typeConversion uses, where a single string value
		// becomes a one-element array.
		setPropertyValue(CPN_OPERATIONALSTATUS,
				CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[]) mCimInstance
				.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {

		if (pStatusDescriptions == null) {
			throw new IllegalArgumentException();
		}
		// StatusDescriptions is the only string-typed entry in typeConversion's property list,
		// converted there through getStringArrValue because it is an array.
		setPropertyValue(CPN_STATUSDESCRIPTIONS,
				CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance
				.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	public void setStatus(String pStatus) throws IllegalArgumentException {

		if (pStatus == null) {
			throw new IllegalArgumentException();
		}
		// Status is a scalar string, so no type conversion is applied to it on either path.
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {

		if (pHealthState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_HEALTHSTATE);
	}

	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {

		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		// InstanceID is not in mKeys, so it does not enter the rebuilt object path.
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setCaption(String pCaption) throws IllegalArgumentException {

		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setDescription(String pDescription) throws IllegalArgumentException {

		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T,
				pDescription);
	}

	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setElementName(String pElementName) throws IllegalArgumentException {

		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	/**
	 * This rebuilds the instance with typed values for every non-string property that the getters
	 * below cast to a numeric, boolean, datetime or array type. Scalar string properties need no
	 * conversion, so they are not listed. A property that fails to convert is stored as null, and
	 * that failure only shows up as a printed stack trace.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// Each entry pairs a property name with its CIM type and a value from one of the
		// get...Value helpers, which pass through an already typed value and otherwise parse its
		// string. For example, a BlockSize of "4096" becomes UnsignedInteger64 4096, and a
		// ReadOnly of "false" becomes Boolean.FALSE.
		CIMProperty<?>[] propList = { new CIMProperty<Boolean>(CPN_ISSYSTEMAREA,
				CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ISSYSTEMAREA)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_LASTBACKUP,
						CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(
								pInstance, CPN_LASTBACKUP)),
				new CIMProperty<UnsignedInteger64>(CPN_BLOCKSIZE,
						CIMDataType.UINT64_T, getUnsignedInteger64Value(
								pInstance, CPN_BLOCKSIZE)),
				new CIMProperty<UnsignedInteger64>(CPN_FILESYSTEMSIZE,
						CIMDataType.UINT64_T, getUnsignedInteger64Value(
								pInstance, CPN_FILESYSTEMSIZE)),
				new CIMProperty<UnsignedInteger64>(CPN_AVAILABLESPACE,
						CIMDataType.UINT64_T, getUnsignedInteger64Value(
								pInstance, CPN_AVAILABLESPACE)),
				new CIMProperty<Boolean>(CPN_READONLY, CIMDataType.BOOLEAN_T,
						getBooleanValue(pInstance, CPN_READONLY)),
				new CIMProperty<Boolean>(CPN_CASESENSITIVE,
						CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,
								CPN_CASESENSITIVE)),
				new CIMProperty<Boolean>(CPN_CASEPRESERVED,
						CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,
								CPN_CASEPRESERVED)),
				new CIMProperty<UnsignedInteger16[]>(CPN_CODESET,
						CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_CODESET)),
				new CIMProperty<UnsignedInteger32>(CPN_MAXFILENAMELENGTH,
						CIMDataType.UINT32_T, getUnsignedInteger32Value(
								pInstance, CPN_MAXFILENAMELENGTH)),
				new CIMProperty<UnsignedInteger32>(CPN_CLUSTERSIZE,
						CIMDataType.UINT32_T, getUnsignedInteger32Value(
								pInstance, CPN_CLUSTERSIZE)),
				new CIMProperty<UnsignedInteger16>(CPN_PERSISTENCETYPE,
						CIMDataType.UINT16_T, getUnsignedInteger16Value(
								pInstance, CPN_PERSISTENCETYPE)),
				new CIMProperty<UnsignedInteger64>(CPN_NUMBEROFFILES,
						CIMDataType.UINT64_T, getUnsignedInteger64Value(
								pInstance, CPN_NUMBEROFFILES)),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE,
						CIMDataType.UINT16_T, getUnsignedInteger16Value(
								pInstance, CPN_ENABLEDSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE,
						CIMDataType.UINT16_T, getUnsignedInteger16Value(
								pInstance, CPN_REQUESTEDSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT,
						CIMDataType.UINT16_T, getUnsignedInteger16Value(
								pInstance, CPN_ENABLEDDEFAULT)),
				new CIMProperty<CIMDateTimeAbsolute>(
						CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
						getCIMDateTimeAbsoluteValue(pInstance,
								CPN_TIMEOFLASTSTATECHANGE)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE,
						CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(
								pInstance, CPN_INSTALLDATE)),
				new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS,
						CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
				new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE,
						CIMDataType.UINT16_T, getUnsignedInteger16Value(
								pInstance, CPN_HEALTHSTATE)),
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)) };

		// The converted properties are applied first to give tempInst; this overload takes only
		// properties, and the object path is set by a second derive below.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		 
		// Key values are read as strings through getStringValue; a key absent from the instance
		// gets a null value in the path.
		CIMProperty<?>[] keyProps = { new CIMProperty<String>(CPN_CSCREATIONCLASSNAME,
				CIMDataType.STRING_T, getStringValue(pInstance,
						CPN_CSCREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_CSNAME, CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_CSNAME)),
				new CIMProperty<String>(CPN_CREATIONCLASSNAME,
						CIMDataType.STRING_T, getStringValue(pInstance,
								CPN_CREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_NAME)) };

		CIMObjectPath op = pInstance.getObjectPath();
		// The new path keeps scheme, host, port, namespace, class name and XML schema name from
		// the original and swaps in only the key properties.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		
		// Deriving with the path comes last, so the instance handed to setCIMInstance carries both
		// the typed properties and the rebuilt keys; requestStateChange later invokes the server
		// method on this path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * An absent property gives null, and so does a present property with a null value. Any string
	 * other than "true" in any letter case gives false. For example, "TRUE" is true, but "yes" and
	 * "1" are false.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A value that is already Boolean is passed through, and only other values go to the
			// string branch.
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean) property.getValue();
			} else {
				try {
					// A value that is neither Boolean nor String makes this cast throw
					// ClassCastException, which is caught and leaves the result null.
					String strValue = (String) property.getValue();
					propertyValue = (null == strValue) ? null : new Boolean (strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	/**
	 * Passes through a CIMDateTimeAbsolute value, otherwise parses its string form. An absent
	 * property, a non-string value, or a string the CIMDateTimeAbsolute constructor rejects gives
	 * null. A CIMDateTimeInterval value also fails, at the String cast, and gives null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	/**
	 * Used only for the four key properties; a non-string value fails the cast and yields null, as
	 * does an absent property.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			try {
				propertyValue = (String) property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}
	/**
	 * Same pattern as the other scalar helpers: pass through an UnsignedInteger64, else parse the
	 * string, else return null. For example, "1024" gives 1024, while "-1" or "1.5" throws
	 * NumberFormatException and gives null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger64 (strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	/**
	 * Accepts three shapes: an UnsignedInteger16 array passed through, a String array parsed
	 * element by element, or a single string wrapped as a one-element array. For example,
	 * {"2","3"} gives [2, 3], and "2" gives [2].
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 [] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[]) property.getValue();
			} else {
				try {
					// A property that is present with a null value lands here rather than in the
					// String[] branch; its parse fails and the result is null. An absent property
					// returns null too.
					if (property.getValue() instanceof String[]) {
						String[] strValueArr = (String[]) property.getValue();
						if (strValueArr != null) {
							// If an element fails to parse, the loop stops and the result is null.
							propertyValue = new UnsignedInteger16 [strValueArr.length];
							for (int ndx = 0; ndx < propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger16 (strValueArr[ndx]);	
							}
						}
					} else {
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger16 [1];
						propertyValue[0] = new UnsignedInteger16 (strValue);	
					}
				} catch (Throwable th) {
					th.printStackTrace();
					// The reset matters because the array may already be allocated and partly
					// filled when an element fails; without it a caller would get an array holding
					// nulls.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}
	/**
	 * Parses into UnsignedInteger32, whose range is 0 to 4294967295; a larger string such as
	 * "4294967296" fails and gives null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger32) {
				propertyValue = (UnsignedInteger32) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger32 (strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	/**
	 * Parses into UnsignedInteger16; for example "5" gives 5, while "70000" is out of range and
	 * gives null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16 (strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Sends RequestedState and TimeoutPeriod as input arguments to the server's RequestStateChange
	 * method on the stored instance's object path, and returns the method's return value cast to
	 * UnsignedInteger32.
	 */
	public UnsignedInteger32 requestStateChange(
			UnsignedInteger16 pRequestedState, CIMObjectPath pJob,
			CIMDateTime pTimeoutPeriod) throws WBEMException {
		
		try {
			
			CIMArgument<?> [] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			// No array is passed to receive output arguments, so any output arguments the server
			// returns are not available here.
			CIMArgument<?> [] outParams = null;

			// Invoke the method
			Object obj = null;
			
			// Uses mCimInstance's path, so on the WS-Management path this is the path rebuilt with
			// string keys in typeConversion.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
					
			// A return value that is not UnsignedInteger32 throws ClassCastException here, and the
			// catch below turns it into a WBEMException.
			return (UnsignedInteger32)obj;
		} catch (Throwable t) {
			// Every failure, whether from the server call or the cast, becomes a WBEMException
			// with CIM_ERR_FAILED and no cause attached, so callers cannot tell them apart by
			// type.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);

		}
		
		
		
	
		
	}
/**
 * Returned unchanged by getClassVersion.
 */
private static final String mClassVersion = "2.8.0";

	/**
	 * Spelling matches CPN_CSCREATIONCLASSNAME, CPN_CSNAME, CPN_CREATIONCLASSNAME and CPN_NAME,
	 * the keys rebuilt in typeConversion; a change to one list has to be made to the other.
	 */
	private static final String[] mKeys = new String[] {"CSCreationClassName", "CSName", "CreationClassName", "Name"};

	/**
	 * Each CPN_ value is the CIM property name used by getProperty and getPropertyValue for lookup
	 * and by setPropertyValue for writes, so it has to match the name on the server's instance
	 * exactly.
	 */
	private static final String CPN_ISSYSTEMAREA = "IsSystemArea";
	private static final String CPN_LASTBACKUP = "LastBackup";
	private static final String CPN_CSCREATIONCLASSNAME = "CSCreationClassName";
	private static final String CPN_CSNAME = "CSName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_NAME = "Name";
	private static final String CPN_ROOT = "Root";
	private static final String CPN_BLOCKSIZE = "BlockSize";
	private static final String CPN_FILESYSTEMSIZE = "FileSystemSize";
	private static final String CPN_AVAILABLESPACE = "AvailableSpace";
	private static final String CPN_READONLY = "ReadOnly";
	private static final String CPN_ENCRYPTIONMETHOD = "EncryptionMethod";
	private static final String CPN_COMPRESSIONMETHOD = "CompressionMethod";
	private static final String CPN_CASESENSITIVE = "CaseSensitive";
	private static final String CPN_CASEPRESERVED = "CasePreserved";
	private static final String CPN_CODESET = "CodeSet";
	private static final String CPN_MAXFILENAMELENGTH = "MaxFileNameLength";
	private static final String CPN_CLUSTERSIZE = "ClusterSize";
	private static final String CPN_FILESYSTEMTYPE = "FileSystemType";
	private static final String CPN_PERSISTENCETYPE = "PersistenceType";
	private static final String CPN_OTHERPERSISTENCETYPE = "OtherPersistenceType";
	private static final String CPN_NUMBEROFFILES = "NumberOfFiles";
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
}
