/*
 * Wraps a CIM instance describing a file check (name, size, timestamp, checksums, CRCs, MD5
 * string, check mode) in typed accessors, and calls the Invoke and InvokeOnSystem extrinsic
 * methods on it. The constructor picks one of two setup paths. For a client whose toString
 * contains WSManClient, typeConversion uses the get*Value helpers to rebuild the instance with
 * typed property values and a rebuilt object path; for any other client the instance is stored as
 * given. Getters read and cast from mCimInstance, setters reject null and pass a CIM data type to
 * the inherited setPropertyValue, and the invoke methods address the instance by its object path.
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

public class FileSpecification extends CIMBase implements
		CIM_FileSpecification {

	/**
	 * The branch depends only on the client's toString text, so a client whose string form lacks
	 * the substring WSManClient takes the plain path. Both branches end in a setCIMInstance call;
	 * on the WS-Management branch it receives a derived instance rather than pCIMInstance itself.
	 */
	public FileSpecification(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		
		// WS-Management delivers property values as strings, so convert them to CIM types
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		}
		else {
			setCIMInstance(pCIMInstance);
		}
	}

	private static final String mClassVersion = "2.6.0";
	
	/**
	 * Six key property names, in the same order as keyProps in typeConversion. A key added or
	 * renamed here also has to be added to keyProps, or the object path rebuilt on the
	 * WS-Management path will not carry it.
	 */
	private static final String[] mKeys = {
		 "Name", "Version", "SoftwareElementState", "SoftwareElementID", "TargetOperatingSystem", "CheckID"};

	/**
	 * Property name constants shared by the accessors and typeConversion, so each name used for
	 * reading, writing and converting a property is spelled once.
	 */
	private static final String CPN_FILENAME = "FileName";
	private static final String CPN_CREATETIMESTAMP = "CreateTimeStamp";
	private static final String CPN_FILESIZE = "FileSize";
	private static final String CPN_CHECKSUM = "CheckSum";
	private static final String CPN_CRC1 = "CRC1";
	private static final String CPN_CRC2 = "CRC2";
	private static final String CPN_MD5CHECKSUM = "MD5Checksum";
	private static final String CPN_NAME = "Name";
	private static final String CPN_VERSION = "Version";
	private static final String CPN_SOFTWAREELEMENTSTATE = "SoftwareElementState";
	private static final String CPN_SOFTWAREELEMENTID = "SoftwareElementID";
	private static final String CPN_TARGETOPERATINGSYSTEM = "TargetOperatingSystem";
	private static final String CPN_CHECKID = "CheckID";
	private static final String CPN_CHECKMODE = "CheckMode";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";
	
	/**
	 * @see com.cisco.dcbu.smis.client.CIMBase#getClassVersion()
	 */
	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * @see com.cisco.dcbu.smis.client.CIMBase#getKeyPropertyNames()
	 */
	@Override
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/**
	 * Every setter has this shape: a null argument raises an IllegalArgumentException with no
	 * message before anything is written. The CIMDataType passed matches the Java type the paired
	 * getter casts to, here STRING_T for String.
	 */
	@Override
	public void setFileName(String pFileName)
			throws IllegalArgumentException {
		if (pFileName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_FILENAME, CIMDataType.STRING_T, pFileName);
	}

	@Override
	public String getFileName() {
		// Every getter casts the stored value without checking its type, so a value of another
		// Java type stored under this name raises ClassCastException here instead of returning
		// null.
		return (String) mCimInstance.getPropertyValue(CPN_FILENAME);
	}

	@Override
	public void setCreateTimeStamp(CIMDateTime pCreateTimeStamp)
			throws IllegalArgumentException {
		if (pCreateTimeStamp == null)
			throw new IllegalArgumentException();
		// On the WS-Management path this property always holds a CIMDateTimeAbsolute or null,
		// because getCIMDateTimeAbsoluteValue returns nothing else.
		setPropertyValue(CPN_CREATETIMESTAMP, CIMDataType.DATETIME_T,
				pCreateTimeStamp);
	}

	@Override
	public CIMDateTime getCreateTimeStamp() {
		return (CIMDateTime) mCimInstance
				.getPropertyValue(CPN_CREATETIMESTAMP);
	}

	@Override
	public void setFileSize(UnsignedInteger64 pFileSize)
			throws IllegalArgumentException {
		if (pFileSize == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_FILESIZE, CIMDataType.UINT64_T, pFileSize);
	}

	@Override
	public UnsignedInteger64 getFileSize() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_FILESIZE);
	}

	@Override
	public void setCheckSum(UnsignedInteger32 pCheckSum)
			throws IllegalArgumentException {
		if (pCheckSum == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CHECKSUM, CIMDataType.UINT32_T, pCheckSum);
	}

	@Override
	public UnsignedInteger32 getCheckSum() {
		return (UnsignedInteger32) mCimInstance
		.getPropertyValue(CPN_CHECKSUM);
	}

	@Override
	public void setCRC1(UnsignedInteger32 pCRC1) throws IllegalArgumentException {
		if (pCRC1 == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CRC1, CIMDataType.UINT32_T, pCRC1);
		
	}

	@Override
	public UnsignedInteger32 getCRC1() {
		return (UnsignedInteger32) mCimInstance
		.getPropertyValue(CPN_CRC1);
	}

	@Override
	public void setCRC2(UnsignedInteger32 pCRC2) throws IllegalArgumentException {
		if (pCRC2 == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CRC2, CIMDataType.UINT32_T, pCRC2);
		
	}

	@Override
	public UnsignedInteger32 getCRC2() {
		return (UnsignedInteger32) mCimInstance
		.getPropertyValue(CPN_CRC2);
	}

	@Override
	public void setMD5Checksum(String pMD5Checksum)
			throws IllegalArgumentException {
		if (pMD5Checksum == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_MD5CHECKSUM, CIMDataType.STRING_T, pMD5Checksum);		
	}

	@Override
	public String getMD5Checksum() {
		return (String) mCimInstance.getPropertyValue(CPN_MD5CHECKSUM);		
	}

	@Override
	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
		
	}

	@Override
	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	@Override
	public void setVersion(String pVersion) throws IllegalArgumentException {
		if (pVersion == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_VERSION, CIMDataType.STRING_T, pVersion);
		
	}

	@Override
	public String getVersion() {
		return (String) mCimInstance.getPropertyValue(CPN_VERSION);
	}

	@Override
	public void setSoftwareElementState(UnsignedInteger16 pSoftwareElementState)
			throws IllegalArgumentException {
		if (pSoftwareElementState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T, pSoftwareElementState);
		
	}

	@Override
	public UnsignedInteger16 getSoftwareElementState() {
		return (UnsignedInteger16) mCimInstance
		.getPropertyValue(CPN_SOFTWAREELEMENTSTATE);
	}

	@Override
	public void setSoftwareElementID(String pSoftwareElementID)
			throws IllegalArgumentException {
		if (pSoftwareElementID == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SOFTWAREELEMENTID, CIMDataType.STRING_T, pSoftwareElementID);		
	}

	@Override
	public String getSoftwareElementID() {
		return (String) mCimInstance.getPropertyValue(CPN_SOFTWAREELEMENTID);
	}

	@Override
	public void setTargetOperatingSystem(
			UnsignedInteger16 pTargetOperatingSystem)
			throws IllegalArgumentException {
		if (pTargetOperatingSystem == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T,
				pTargetOperatingSystem);
	}

	@Override
	public UnsignedInteger16 getTargetOperatingSystem() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_TARGETOPERATINGSYSTEM);
	}

	@Override
	public void setCheckID(String pCheckID) throws IllegalArgumentException {
		if (pCheckID == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CHECKID, CIMDataType.STRING_T, pCheckID);
		
	}

	@Override
	public String getCheckID() {
		return (String) mCimInstance.getPropertyValue(CPN_CHECKID);
	}

	/**
	 * The boxed Boolean lets null be rejected here; on the WS-Management path the stored value
	 * comes from getBooleanValue.
	 */
	@Override
	public void setCheckMode(Boolean pCheckMode) throws IllegalArgumentException {
		if (pCheckMode == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CHECKMODE, CIMDataType.BOOLEAN_T, pCheckMode);
		
	}

	@Override
	public Boolean getCheckMode() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_CHECKMODE);
	}

	@Override
	public void setInstanceID(String pInstanceID)
			throws IllegalArgumentException {
		if (pInstanceID == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	@Override
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	@Override
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	@Override
	public void setDescription(String pDescription)
			throws IllegalArgumentException {
		if (pDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	@Override
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	@Override
	public void setElementName(String pElementName)
			throws IllegalArgumentException {
		if (pElementName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	@Override
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * Nothing in the body reads pHandle, so calling this has no effect on the object.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	/**
	 * Runs in two stages. First it derives an instance in which the eight non-string properties
	 * (timestamp, size, checksum, both CRCs, the two uint16 fields and CheckMode) are replaced by
	 * typed versions built by the get*Value helpers. Then it rebuilds the object path with the
	 * original scheme, host, port, namespace, class name and XML schema name but six typed keys,
	 * and derives the final instance from the first stage with that path. A property that is
	 * missing or fails to convert becomes a property with a null value, not an error.
	 */
	private void typeConversion(CIMInstance pInstance) { 
		
		//common types for wsman
		CIMProperty<?>[] propList = new CIMProperty<?>[] { 
			new CIMProperty<CIMDateTimeAbsolute>(CPN_CREATETIMESTAMP,   CIMDataType.DATETIME_T,  getCIMDateTimeAbsoluteValue(pInstance,CPN_CREATETIMESTAMP)),
			new CIMProperty<UnsignedInteger64>(CPN_FILESIZE,            CIMDataType.UINT64_T,    getUnsignedInteger64Value(pInstance,CPN_FILESIZE)),
			new CIMProperty<UnsignedInteger32>(CPN_CHECKSUM,            CIMDataType.UINT32_T,    getUnsignedInteger32Value(pInstance,CPN_CHECKSUM)),
			new CIMProperty<UnsignedInteger32>(CPN_CRC1,                CIMDataType.UINT32_T,    getUnsignedInteger32Value(pInstance,CPN_CRC1)),
			new CIMProperty<UnsignedInteger32>(CPN_CRC2,                CIMDataType.UINT32_T,    getUnsignedInteger32Value(pInstance,CPN_CRC2)),
			new CIMProperty<UnsignedInteger16>(CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T,   getUnsignedInteger16Value(pInstance,CPN_SOFTWAREELEMENTSTATE)),
			new CIMProperty<UnsignedInteger16>(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T,  getUnsignedInteger16Value(pInstance,CPN_TARGETOPERATINGSYSTEM)),
			new CIMProperty<Boolean>          (CPN_CHECKMODE,            CIMDataType.BOOLEAN_T,   getBooleanValue(pInstance,CPN_CHECKMODE))
		};
		// String properties such as FileName and MD5Checksum are not in propList and keep their
		// original values in the derived instance.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		//new key types for wsman
        CIMProperty<?>[] keyProps = new CIMProperty<?>[] { 
                new CIMProperty<String>(CPN_NAME,                 CIMDataType.STRING_T,   getStringValue(pInstance,CPN_NAME)),
                new CIMProperty<String>(CPN_VERSION,              CIMDataType.STRING_T,   getStringValue(pInstance,CPN_VERSION)),
                new CIMProperty<UnsignedInteger16>(CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T,   getUnsignedInteger16Value(pInstance,CPN_SOFTWAREELEMENTSTATE)),
                new CIMProperty<String>(CPN_SOFTWAREELEMENTID,    CIMDataType.STRING_T,   getStringValue(pInstance,CPN_SOFTWAREELEMENTID)),
                new CIMProperty<UnsignedInteger16>(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T,   getUnsignedInteger16Value(pInstance,CPN_TARGETOPERATINGSYSTEM)),
                new CIMProperty<String>(CPN_CHECKID,              CIMDataType.STRING_T,   getStringValue(pInstance,CPN_CHECKID))
        };
        // SoftwareElementState and TargetOperatingSystem are converted a second time in keyProps,
        // because the path keys are CIMProperty objects separate from the instance properties; a
        // key that fails conversion ends up with a null value.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                op.getHost(),
                op.getPort(),
                op.getNamespace(),
                op.getObjectName(),
                keyProps,
                op.getXmlSchemaName());
        // Deriving from tempInst rather than pInstance keeps the typed properties from the first
        // stage while swapping in the typed path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Returns null when the property is absent. A value already of type CIMDateTimeAbsolute is
	 * returned as is; any other value is cast to String and parsed as a CIM datetime string.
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
					// A value that is neither CIMDateTimeAbsolute nor String makes this cast throw
					// ClassCastException; like a parse failure, it is caught below, its stack
					// trace is printed and null is returned.
					String strValue = (String) property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				}
				catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Same pattern for unsigned 64-bit values: the string "1024" becomes UnsignedInteger64 1024,
	 * while "-1" or "abc" cannot be parsed, so the caught exception leaves null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64) property.getValue();
			}
			else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				}
				catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Same pattern for the unsigned 32-bit values of CheckSum, CRC1 and CRC2: "4294967295" is the
	 * largest string that parses, and "4294967296" ends in null.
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
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger32(strValue);
				}
				catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Unlike the numeric helpers this one does no parsing. The value is only cast, so a String
	 * comes back unchanged, and any other type raises a ClassCastException that is caught, leaving
	 * null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			try {
				propertyValue = (String) property.getValue();
			}
			catch (Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

	/**
	 * Same pattern for the unsigned 16-bit values of SoftwareElementState and
	 * TargetOperatingSystem: "2" becomes 2, while "70000" is above 65535 and ends in null.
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
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * new Boolean(String) is TRUE only for "true" in any case. "yes" and "1" give FALSE, and a null
	 * value gives null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof java.lang.Boolean) {
				propertyValue = (Boolean) property.getValue();
			}
			else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				}
				catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Calls the Invoke method of the instance named by mCimInstance's object path, with no input
	 * or output arguments, and casts the returned value to UnsignedInteger32.
	 */
	@Override
	public UnsignedInteger32 invoke() throws WBEMException {
		try {
			CIMArgument<?>[] inParams = null; 
            CIMArgument<?>[] outParams = null;
            UnsignedInteger32 obj = null;
            
            obj = (UnsignedInteger32) mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Invoke", inParams, outParams);
            return obj;
		}
		catch (Throwable t) {
			// Any Throwable is replaced by a new WBEMException with CIM_ERR_FAILED. This includes
			// a WBEMException from the client or a ClassCastException from a return value of
			// another type, so the original code and message do not reach the caller.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}		
	}

	@Override
	public UnsignedInteger32 invokeOnSystem(CIMObjectPath pTargetSystem) throws WBEMException {
		try {
			// The TargetSystem argument is declared as a reference to the class that pTargetSystem
			// itself names. A null pTargetSystem throws here and is reported as CIM_ERR_FAILED by
			// the catch below.
			CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("TargetSystem", new CIMDataType(pTargetSystem.getObjectName()), pTargetSystem) }; 
            CIMArgument<?>[] outParams = null;
            return (UnsignedInteger32) mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "InvokeOnSystem", inParams, outParams);
		}
		catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}		
	}
}
