/*
 * Wraps a CIM data-file instance and gives typed get and set access to its 25 properties, which
 * are read from and written to the instance held by the base class. Each setter rejects null and
 * hands the value to setPropertyValue with the matching CIM data type. Each getter reads the held
 * instance and casts the value. When the client's toString contains "WSManClient", the constructor
 * runs typeConversion, which rebuilds the instance with values parsed from their string forms and
 * with an object path keyed by the six mKeys names; other clients keep the instance as it was
 * received. The private value helpers all work the same way: a missing property gives null, a
 * value already of the right type is used as is, a string is parsed, and any failure is printed
 * and becomes null.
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
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Property values live in the inherited mCimInstance, which every getter reads directly without
 * going through the base class.
 */
public class DataFile extends CIMBase implements CIM_DataFile {
	/*
	 * Data members.
	 */
	private final static String mClassVersion = "2.6.0";

	/**
	 * Each CPN_ constant is the exact CIM property name. It serves both as the lookup key in the
	 * getters and as the name of the properties built in typeConversion, so changing one changes
	 * what is read and what is written.
	 */
	private static final String CPN_CSCREATIONCLASSNAME = "CSCreationClassName";
	private static final String CPN_CSNAME = "CSName";
	private static final String CPN_FSCREATIONCLASSNAME = "FSCreationClassName";
	private static final String CPN_FSNAME = "FSName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_NAME = "Name";
	private static final String CPN_FILESIZE = "FileSize";
	private static final String CPN_CREATIONDATE = "CreationDate";
	private static final String CPN_LASTMODIFIED = "LastModified";
	private static final String CPN_LASTACCESSED = "LastAccessed";
	private static final String CPN_READABLE = "Readable";
	private static final String CPN_WRITEABLE = "Writeable";
	private static final String CPN_EXECUTABLE = "Executable";
	private static final String CPN_COMPRESSIONMETHOD = "CompressionMethod";
	private static final String CPN_ENCRYPTIONMETHOD = "EncryptionMethod";
	private static final String CPN_INUSECOUNT = "InUseCount";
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
	 * Six key names, in the same order as the key properties that typeConversion puts into the
	 * rebuilt object path.
	 */
	private final static String[] mKeys = { CPN_CSCREATIONCLASSNAME,
			CPN_CSNAME, CPN_FSCREATIONCLASSNAME, CPN_FSNAME,
			CPN_CREATIONCLASSNAME, CPN_NAME, };
	
	/*
	 * Constructors.
	 */
	public DataFile(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// The base constructor receives the raw instance. Both branches below then call
		// setCIMInstance; typeConversion makes that call as its last step.
		super(pWBEMClient, pCIMInstance);
		// WS-Man clients deliver mistyped property values, so convert them
		if (pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);
	}

	/*
	 * Method - getClassVersion().
	 */
	public String getClassVersion() {
		return mClassVersion;
	}

	/*
	 * Method - getKeyPropertyNames().
	 */
	public String[] getKeyPropertyNames() {
		// Returns the static key-name array itself.
		return mKeys;
	}

	/*
	 * Methods for handling the various CIM properties.
	 */
	public void setCSCreationClassName(String pCSCreationClassName) throws IllegalArgumentException {
		// Every setter follows this pattern. A null argument throws IllegalArgumentException, with
		// no message, before anything is written, so these setters cannot set a property to null.
		// Otherwise the value goes to setPropertyValue tagged with its CIM type.
		if (pCSCreationClassName == null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_CSCREATIONCLASSNAME, CIMDataType.STRING_T, pCSCreationClassName);
	}

	public String getCSCreationClassName() {
		// Every getter reads straight from mCimInstance and casts. A value stored as a different
		// Java type, such as a String under FileSize, raises ClassCastException at read time, not
		// when the instance is stored.
		return (String) mCimInstance.getPropertyValue(CPN_CSCREATIONCLASSNAME);
	}
	
	public void setCSName(String pCSName) throws IllegalArgumentException {
		if (pCSName == null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_CSNAME, CIMDataType.STRING_T, pCSName);
	}

	public String getCSName() {
		return (String) mCimInstance.getPropertyValue(CPN_CSNAME);
	}
	
	public void setFSCreationClassName(String pFSCreationClassName) throws IllegalArgumentException {
		if (pFSCreationClassName == null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_FSCREATIONCLASSNAME, CIMDataType.STRING_T, pFSCreationClassName);
	}

	public String getFSCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_FSCREATIONCLASSNAME);
	}
	
	public void setFSName(String pFSName) throws IllegalArgumentException {
		if (pFSName == null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_FSNAME, CIMDataType.STRING_T, pFSName);
	}

	public String getFSName() {
		return (String) mCimInstance.getPropertyValue(CPN_FSNAME);
	}
	
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
		if (pCreationClassName == null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}
	
	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}
	
	/**
	 * FileSize and InUseCount are the two unsigned 64-bit properties. For WS-Man clients,
	 * typeConversion parses both through getUnsignedInteger64Value.
	 */
	public void setFileSize(UnsignedInteger64 pFileSize) throws IllegalArgumentException {
		if (pFileSize == null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_FILESIZE, CIMDataType.UINT64_T, pFileSize);
	}

	public UnsignedInteger64 getFileSize() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_FILESIZE);
	}
	
	/**
	 * The four datetime setters accept any CIMDateTime, whereas typeConversion only ever produces
	 * CIMDateTimeAbsolute values for these properties.
	 */
	public void setCreationDate(CIMDateTime pCreationDate) throws IllegalArgumentException {
		if (pCreationDate == null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_CREATIONDATE, CIMDataType.DATETIME_T, pCreationDate);
	}

	public CIMDateTime getCreationDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_CREATIONDATE);
	}
	
	public void setLastModified(CIMDateTime pLastModified) throws IllegalArgumentException {
		if (pLastModified == null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_LASTMODIFIED, CIMDataType.DATETIME_T, pLastModified);
	}

	public CIMDateTime getLastModified() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_LASTMODIFIED);
	}
	
	public void setLastAccessed(CIMDateTime pLastAccessed) throws IllegalArgumentException {
		if (pLastAccessed == null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_LASTACCESSED, CIMDataType.DATETIME_T, pLastAccessed);
	}

	public CIMDateTime getLastAccessed() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_LASTACCESSED);
	}
	
	/**
	 * Readable, Writeable and Executable are stored as BOOLEAN_T. For WS-Man clients they come
	 * from getBooleanValue.
	 */
	public void setReadable(Boolean pReadable) throws IllegalArgumentException {
		if (pReadable == null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_READABLE, CIMDataType.BOOLEAN_T, pReadable);
	}

	public Boolean getReadable() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_READABLE);
	}
	
	public void setWriteable(Boolean pWriteable) throws IllegalArgumentException {
		if (pWriteable == null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_WRITEABLE, CIMDataType.BOOLEAN_T, pWriteable);
	}

	public Boolean getWriteable() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_WRITEABLE);
	}
	
	public void setExecutable(Boolean pExecutable) throws IllegalArgumentException {
		if (pExecutable == null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_EXECUTABLE, CIMDataType.BOOLEAN_T, pExecutable);
	}

	public Boolean getExecutable() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_EXECUTABLE);
	}
	
	public void setCompressionMethod(String pCompressionMethod) throws IllegalArgumentException {
		if (pCompressionMethod == null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_COMPRESSIONMETHOD, CIMDataType.STRING_T, pCompressionMethod);
	}

	public String getCompressionMethod() {
		return (String) mCimInstance.getPropertyValue(CPN_COMPRESSIONMETHOD);
	}
	
	public void setEncryptionMethod(String pEncryptionMethod) throws IllegalArgumentException {
		if (pEncryptionMethod == null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_ENCRYPTIONMETHOD, CIMDataType.STRING_T, pEncryptionMethod);
	}

	public String getEncryptionMethod() {
		return (String) mCimInstance.getPropertyValue(CPN_ENCRYPTIONMETHOD);
	}
	
	public void setInUseCount(UnsignedInteger64 pInUseCount) throws IllegalArgumentException {
		if (pInUseCount == null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_INUSECOUNT, CIMDataType.UINT64_T, pInUseCount);
	}

	public UnsignedInteger64 getInUseCount() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_INUSECOUNT);
	}
	
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
		if (pInstallDate == null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}
	
	/**
	 * OperationalStatus is the only uint16 array property. typeConversion accepts it as a typed
	 * array, a string array or a single string.
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
		if (pOperationalStatus == null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}
	
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
		if (pStatusDescriptions == null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}
	
	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (pStatus == null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}
	
	/**
	 * HealthState is a scalar uint16, unlike the OperationalStatus array.
	 */
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
		if (pHealthState == null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}
	
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}
	
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}
	
	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}
	
	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/*
	 * Method - initialize().
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	/**
	 * Both the property list and the key list are read from the original pInstance, not from
	 * tempInst. The final deriveInstance attaches the rebuilt path to the retyped instance, so
	 * setCIMInstance receives both corrections together.
	 */
	private void typeConversion(CIMInstance pInstance) {
		/* 
		 * This is for the case of the client connecting via WS-Man. 
		 * Correct type mismatches of the received properties and rebuild
		 * the object path with properly typed key properties.
		 */
		CIMDataType u64type = CIMDataType.UINT64_T;
		// Only properties that are neither scalar strings nor keys are listed; string properties
		// such as Caption or Status are not retyped here. A listed property that could not be read
		// is still written, with a null value.
		CIMProperty<?> [] propList = new CIMProperty<?> [] {
				new CIMProperty<UnsignedInteger64> (CPN_FILESIZE, u64type, getUnsignedInteger64Value(pInstance, CPN_FILESIZE)),
				new CIMProperty<CIMDateTimeAbsolute> (CPN_CREATIONDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_CREATIONDATE)),
				new CIMProperty<CIMDateTimeAbsolute> (CPN_LASTMODIFIED, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_LASTMODIFIED)),
				new CIMProperty<CIMDateTimeAbsolute> (CPN_LASTACCESSED, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_LASTACCESSED)),
				new CIMProperty<Boolean> (CPN_READABLE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_READABLE)),
				new CIMProperty<Boolean> (CPN_WRITEABLE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_WRITEABLE)),
				new CIMProperty<Boolean> (CPN_EXECUTABLE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_EXECUTABLE)),
				new CIMProperty<UnsignedInteger64> (CPN_INUSECOUNT, u64type, getUnsignedInteger64Value(pInstance, CPN_INUSECOUNT)),
				new CIMProperty<CIMDateTimeAbsolute> (CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
				new CIMProperty<UnsignedInteger16[]> (CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
				new CIMProperty<UnsignedInteger16> (CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),				
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
		};
		// The derived instance carries the twelve retyped values. Its object path is still the one
		// received from the client, with keys as they arrived.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		CIMDataType stype = CIMDataType.STRING_T;
		// Each key is rebuilt as a STRING_T property. For example, a Name delivered as a string
		// passes through unchanged, while a Name delivered in any other Java type fails the String
		// cast in getStringValue and enters the path as null.
		CIMProperty<?> [] keyProps = new CIMProperty<?> [] {
				new CIMProperty<String> (CPN_CSCREATIONCLASSNAME, stype, getStringValue(pInstance, CPN_CSCREATIONCLASSNAME)),
				new CIMProperty<String> (CPN_CSNAME, stype, getStringValue(pInstance, CPN_CSNAME)),
				new CIMProperty<String> (CPN_FSCREATIONCLASSNAME, stype, getStringValue(pInstance, CPN_FSCREATIONCLASSNAME)),
				new CIMProperty<String> (CPN_FSNAME, stype, getStringValue(pInstance, CPN_FSNAME)),
				new CIMProperty<String> (CPN_CREATIONCLASSNAME, stype, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				new CIMProperty<String> (CPN_NAME, stype, getStringValue(pInstance, CPN_NAME)),
		};
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and XML schema name are copied from the
		// received path. Only the key property array is replaced.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Returns the property's value as a String. If the property is absent it returns null. If the
	 * value is of a non-String type, the ClassCastException is caught, its stack trace is printed,
	 * and null is returned.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?>  property = pInstance.getProperty(pPropName);
		if (null != property){
			try {
				propertyValue = (String) property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}
	
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?>  property = pInstance.getProperty(pPropName);
		if (null != property){
			// A value already typed as UnsignedInteger64 is returned as is, with no parsing.
			if (property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64) property.getValue();
			} else {
				try {
					// Any other value must be a String. A non-String value throws
					// ClassCastException here, which the catch turns into a null result.
					String strValue = (String) property.getValue();
					// Parses decimal text, for example "4096" gives 4096. If the constructor
					// rejects the text, the result stays null.
					propertyValue = new UnsignedInteger64(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Same pattern as getUnsignedInteger64Value, but parses the string form of a CIM datetime into
	 * an absolute datetime.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?>  property = pInstance.getProperty(pPropName);
		if (null != property){
			// A CIMDateTimeInterval object fails this test and then fails the String cast below,
			// so it ends as null rather than being kept.
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					// If the constructor rejects the text, the exception is printed and the
					// property is written back as null.
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?>  property = pInstance.getProperty(pPropName);
		if (null != property){
			// A Boolean value passes through unchanged; any other value is treated as a String
			// below.
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean) property.getValue();
			} else {
				try {
					// A value that is neither Boolean nor String throws ClassCastException here
					// and the method returns null.
					String strValue = (String) property.getValue();
					// new Boolean(String) never throws: only "true", in any letter case, gives
					// TRUE, and any other text such as "1" or "yes" gives FALSE. A present property
					// whose value is null gives null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Accepts three shapes of value: a typed array, a string array converted element by element,
	 * or a single string wrapped into a one-element array.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?>  property = pInstance.getProperty(pPropName);
		if (null != property){
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[]) property.getValue();
			} else {
				try {
					// Example: {"2", "5"} becomes [2, 5], and an empty string array becomes an
					// empty typed array.
					if (property.getValue() instanceof String[]) {
						String[] strValueArr = (String[]) property.getValue();
					    if (strValueArr != null) {
					    	// The array is allocated before any element is parsed, so a parse
					    	// failure partway through leaves it only partly filled.
					    	propertyValue = new UnsignedInteger16[strValueArr.length];
					    	for (int ndx = 0; ndx < propertyValue.length; ndx++)
					    		propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
					    }
					} else {
						// Example: a lone "2" becomes the one-element array [2]. A value of any
						// other non-String type throws ClassCastException here.
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable th) {
					th.printStackTrace();
					// Discards a partly filled array, so one bad element such as "abc" makes the
					// whole result null rather than leaving null entries.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Scalar version of the array helper: an UnsignedInteger16 value passes through, a String is
	 * parsed, and any failure yields null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?>  property = pInstance.getProperty(pPropName);
		if (null != property){
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
}
