/*
 * Wraps a CIM instance describing a Unix device file and gives typed getters and setters over its
 * named properties, which live in the mCimInstance state inherited from CIMBase. The constructor
 * picks a path by the client's string form. When it contains "WSManClient", typeConversion turns
 * string values into typed CIM values and rebuilds the key properties before storing the instance.
 * Any other client has its instance stored as given. Each setter rejects null and then hands the
 * value to the inherited setPropertyValue with its CIM type. Each getter reads the stored instance
 * and casts the value to the type its setter writes.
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

public class UnixDeviceFile extends CIMBase implements CIM_UnixDeviceFile {

	/**
	 * Returned unchanged by getClassVersion.
	 */
	private static final String mClassVersion = "2.8.0";

	/**
	 * Key property names; typeConversion rebuilds these same six, in this order, as string keys of
	 * the object path it derives.
	 */
	private static final String[] mKeys = { "CSCreationClassName", "CSName",
			"FSCreationClassName", "FSName", "CreationClassName", "Name" };

	/**
	 * Property names used by the getter and setter pairs; typeConversion spells most of the same
	 * names as literals instead, so renaming a constant here does not change what it converts.
	 */
	private	static final	String	CPN_DEVICEFILETYPE	 	 	= "DeviceFileType";
	private	static final	String	CPN_OTHERTYPEDESCRIPTION 	= "OtherTypeDescription";
	private	static final	String	CPN_DEVICEID 	 	 	 	= "DeviceId";
	private	static final	String	CPN_DEVICEDESCRIPTION 	 	= "DeviceDescription";
	private	static final	String	CPN_DEVICEMAJOR 	 	 	= "DeviceMajor";
	private	static final	String	CPN_DEVICEMINOR 	 	 	= "DeviceMinor";
	private	static final	String	CPN_CSCREATIONCLASSNAME 	= "CSCreationClassName";
	private	static final	String	CPN_CSNAME 	 	 	 		= "CSName";
	private	static final	String	CPN_FSCREATIONCLASSNAME 	= "FSCreationClassName";
	private	static final	String	CPN_FSNAME 	 	 	 		= "FSName";
	private	static final	String	CPN_CREATIONCLASSNAME 	 	= "CreationClassName";
	private	static final	String	CPN_NAME 	 	 			= "Name";
	private	static final	String	CPN_FILESIZE 	 	 	 	= "FileSize";
	private	static final	String	CPN_CREATIONDATE 	 	 	= "CreationDate";
	private	static final	String	CPN_LASTMODIFIED 	 	 	= "LastModified";
	private	static final	String	CPN_LASTACCESSED 	 	 	= "LastAccessed";
	private	static final	String	CPN_READABLE 	 	 		= "Readable";
	private	static final	String	CPN_WRITEABLE 	 	 		= "Writeable";
	private	static final	String	CPN_EXECUTABLE 	 	 		= "Executable";
	private	static final	String	CPN_COMPRESSIONMETHOD 	 	= "CompressionMethod";
	private	static final	String	CPN_ENCRYPTIONMETHOD 	 	= "EncryptionMethod";
	private	static final	String	CPN_INUSECOUNT 	 	 		= "InUseCount";
	private	static final	String	CPN_INSTALLDATE 	 	 	= "InstallDate";
	private	static final	String	CPN_OPERATIONALSTATUS 	 	= "OperationalStatus";
	private	static final	String	CPN_STATUSDESCRIPTIONS 	 	= "StatusDescriptions";
	private	static final	String	CPN_STATUS 	 	 			= "Status";
	private	static final	String	CPN_HEALTHSTATE 	 	 	= "HealthState";
	private	static final	String	CPN_INSTANCEID 	 	 		= "InstanceID";
	private	static final	String	CPN_CAPTION 	 	 		= "Caption";
	private	static final	String	CPN_DESCRIPTION 	 	 	= "Description";
	private	static final	String	CPN_ELEMENTNAME 	 	 	= "ElementName";

	/**
	 * The instance goes to the superclass first; the branch below then decides what is stored as
	 * the current instance.
	 */
	public UnixDeviceFile(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		
		// A plain substring test on toString, so any client whose string form contains that text
		// takes the conversion path.
		if(pWBEMClient.toString().contains("WSManClient")){ //WinRM Condition
			typeConversion(pCIMInstance);
		} else {
			// Non-WS-Man instances are stored unchanged, so their property values are assumed to
			// already carry the Java types the getters cast to.
			setCIMInstance(pCIMInstance);
		}
	}
	
	public String getClassVersion() {
		return mClassVersion;
	}

	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/**
	 * Every setter follows this shape: null throws IllegalArgumentException with no message,
	 * otherwise the value goes to setPropertyValue with the matching CIM data type.
	 */
	public void setDeviceFileType(UnsignedInteger16 pDeviceFileType) throws IllegalArgumentException {
		if (pDeviceFileType == null )
			throw new IllegalArgumentException ();

		setPropertyValue(CPN_DEVICEFILETYPE, CIMDataType.UINT16_T, pDeviceFileType);
    }

	public UnsignedInteger16 getDeviceFileType() {
		// Every getter casts the stored value straight to its return type, so a value of another
		// Java type makes the getter throw ClassCastException rather than return null.
		return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DEVICEFILETYPE));
	}

	public void setOtherTypeDescription(String pOtherTypeDescription) throws IllegalArgumentException {
		if (pOtherTypeDescription == null )
			throw new IllegalArgumentException ();

		setPropertyValue(CPN_OTHERTYPEDESCRIPTION, CIMDataType.STRING_T, pOtherTypeDescription);
    }

	/**
	 * String properties such as this one are not listed in typeConversion, so on the WS-Man path
	 * they keep whatever value the incoming instance held.
	 */
	public String getOtherTypeDescription() {
		return ((String)mCimInstance.getPropertyValue(CPN_OTHERTYPEDESCRIPTION));
	}

	public void setDeviceId(String pDeviceId) throws IllegalArgumentException {
		if (pDeviceId == null )
			throw new IllegalArgumentException ();

		setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceId);
    }

	public String getDeviceId() {
		return ((String)mCimInstance.getPropertyValue(CPN_DEVICEID));
	}

	public void setDeviceDescription(String pDeviceDescription) throws IllegalArgumentException {
		if (pDeviceDescription == null )
			throw new IllegalArgumentException ();

		setPropertyValue(CPN_DEVICEDESCRIPTION, CIMDataType.STRING_T, pDeviceDescription);
    }

	public String getDeviceDescription() {
		return ((String)mCimInstance.getPropertyValue(CPN_DEVICEDESCRIPTION));
	}

	public void setDeviceMajor(String pDeviceMajor) throws IllegalArgumentException {
		if (pDeviceMajor == null )
			throw new IllegalArgumentException ();

		setPropertyValue(CPN_DEVICEMAJOR, CIMDataType.STRING_T, pDeviceMajor);
    }

	public String getDeviceMajor() {
		return ((String)mCimInstance.getPropertyValue(CPN_DEVICEMAJOR));
	}

	public void setDeviceMinor(String pDeviceMinor) throws IllegalArgumentException {
		if (pDeviceMinor == null )
			throw new IllegalArgumentException ();

		setPropertyValue(CPN_DEVICEMINOR, CIMDataType.STRING_T, pDeviceMinor);
    }

	public String getDeviceMinor() {
		return ((String)mCimInstance.getPropertyValue(CPN_DEVICEMINOR));
	}

	public void setCSCreationClassName(String pCSCreationClassName) throws IllegalArgumentException {
		if (pCSCreationClassName == null )
			throw new IllegalArgumentException ();

		setPropertyValue(CPN_CSCREATIONCLASSNAME, CIMDataType.STRING_T, pCSCreationClassName);
    }

	public String getCSCreationClassName() {
		return ((String)mCimInstance.getPropertyValue(CPN_CSCREATIONCLASSNAME));
	}

	public void setCSName(String pCSName) throws IllegalArgumentException {
		if (pCSName == null )
			throw new IllegalArgumentException ();

		setPropertyValue(CPN_CSNAME, CIMDataType.STRING_T, pCSName);
    }

	public String getCSName() {
		return ((String)mCimInstance.getPropertyValue(CPN_CSNAME));
	}

	public void setFSCreationClassName(String pFSCreationClassName) throws IllegalArgumentException {
		if (pFSCreationClassName == null )
			throw new IllegalArgumentException ();

		setPropertyValue(CPN_FSCREATIONCLASSNAME, CIMDataType.STRING_T, pFSCreationClassName);
    }

	public String getFSCreationClassName() {
		return ((String)mCimInstance.getPropertyValue(CPN_FSCREATIONCLASSNAME));
	}

	public void setFSName(String pFSName) throws IllegalArgumentException {
		if (pFSName == null )
			throw new IllegalArgumentException ();

		setPropertyValue(CPN_FSNAME, CIMDataType.STRING_T, pFSName);
    }

	public String getFSName() {
		return ((String)mCimInstance.getPropertyValue(CPN_FSNAME));
	}

	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
		if (pCreationClassName == null )
			throw new IllegalArgumentException ();

		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

	public String getCreationClassName() {
		return ((String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME));
	}

	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null )
			throw new IllegalArgumentException ();

		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

	public String getName() {
		return ((String)mCimInstance.getPropertyValue(CPN_NAME));
	}

	/**
	 * FileSize and InUseCount are both written as UINT64, the type typeConversion also gives them.
	 */
	public void setFileSize(UnsignedInteger64 pFileSize) throws IllegalArgumentException {
		if (pFileSize == null )
			throw new IllegalArgumentException ();

		setPropertyValue(CPN_FILESIZE, CIMDataType.UINT64_T, pFileSize);
    }

	public UnsignedInteger64 getFileSize() {
		return ((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_FILESIZE));
	}

	public void setCreationDate(CIMDateTime pCreationDate) throws IllegalArgumentException {
		if (pCreationDate == null )
			throw new IllegalArgumentException ();

		setPropertyValue(CPN_CREATIONDATE, CIMDataType.DATETIME_T, pCreationDate);
    }

	/**
	 * typeConversion stores CIMDateTimeAbsolute values, and since that type extends CIMDateTime
	 * this cast also works on converted instances.
	 */
	public CIMDateTime getCreationDate() {
		return ((CIMDateTime)mCimInstance.getPropertyValue(CPN_CREATIONDATE));
	}

	public void setLastModified(CIMDateTime pLastModified) throws IllegalArgumentException {
		if (pLastModified == null )
			throw new IllegalArgumentException ();

		setPropertyValue(CPN_LASTMODIFIED, CIMDataType.DATETIME_T, pLastModified);
    }

	public CIMDateTime getLastModified() {
		return ((CIMDateTime)mCimInstance.getPropertyValue(CPN_LASTMODIFIED));
	}

	public void setLastAccessed(CIMDateTime pLastAccessed) throws IllegalArgumentException {
		if (pLastAccessed == null )
			throw new IllegalArgumentException ();

		setPropertyValue(CPN_LASTACCESSED, CIMDataType.DATETIME_T, pLastAccessed);
    }

	public CIMDateTime getLastAccessed() {
		return ((CIMDateTime)mCimInstance.getPropertyValue(CPN_LASTACCESSED));
	}

	public void setReadable(Boolean pReadable) throws IllegalArgumentException {
		if (pReadable == null )
			throw new IllegalArgumentException ();

		setPropertyValue(CPN_READABLE, CIMDataType.BOOLEAN_T, pReadable);
    }

	/**
	 * On the WS-Man path this value comes from getBooleanValue, so a text value other than "true"
	 * in any case reads back as false.
	 */
	public Boolean getReadable() {
		return ((Boolean)mCimInstance.getPropertyValue(CPN_READABLE));
	}

	public void setWriteable(Boolean pWriteable) throws IllegalArgumentException {
		if (pWriteable == null )
			throw new IllegalArgumentException ();

		setPropertyValue(CPN_WRITEABLE, CIMDataType.BOOLEAN_T, pWriteable);
    }

	public Boolean getWriteable() {
		return ((Boolean)mCimInstance.getPropertyValue(CPN_WRITEABLE));
	}

	public void setExecutable(Boolean pExecutable) throws IllegalArgumentException {
		if (pExecutable == null )
			throw new IllegalArgumentException ();

		setPropertyValue(CPN_EXECUTABLE, CIMDataType.BOOLEAN_T, pExecutable);
    }

	public Boolean getExecutable() {
		return ((Boolean)mCimInstance.getPropertyValue(CPN_EXECUTABLE));
	}

	public void setCompressionMethod(String pCompressionMethod) throws IllegalArgumentException {
		if (pCompressionMethod == null )
			throw new IllegalArgumentException ();

		setPropertyValue(CPN_COMPRESSIONMETHOD, CIMDataType.STRING_T, pCompressionMethod);
    }

	public String getCompressionMethod() {
		return ((String)mCimInstance.getPropertyValue(CPN_COMPRESSIONMETHOD));
	}

	public void setEncryptionMethod(String pEncryptionMethod) throws IllegalArgumentException {
		if (pEncryptionMethod == null )
			throw new IllegalArgumentException ();

		setPropertyValue(CPN_ENCRYPTIONMETHOD, CIMDataType.STRING_T, pEncryptionMethod);
    }

	public String getEncryptionMethod() {
		return ((String)mCimInstance.getPropertyValue(CPN_ENCRYPTIONMETHOD));
	}

	public void setInUseCount(UnsignedInteger64 pInUseCount) throws IllegalArgumentException {
		if (pInUseCount == null )
			throw new IllegalArgumentException ();

		setPropertyValue(CPN_INUSECOUNT, CIMDataType.UINT64_T, pInUseCount);
    }

	public UnsignedInteger64 getInUseCount() {
		return ((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_INUSECOUNT));
	}

	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
		if (pInstallDate == null )
			throw new IllegalArgumentException ();

		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

	public CIMDateTime getInstallDate() {
		return ((CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE));
	}

	/**
	 * The whole array is passed as one UINT16 array value; an empty array is accepted because only
	 * null is rejected.
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
		if (pOperationalStatus == null )
			throw new IllegalArgumentException ();

		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

	public UnsignedInteger16[] getOperationalStatus() {
		// On the WS-Man path a single string value arrives here as a one-element array built by
		// getUnsignedInteger16ArrValue.
		return ((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS));
	}

	public void setStatusDescriptions(String pStatusDescriptions[]) throws IllegalArgumentException {
		if (pStatusDescriptions == null )
			throw new IllegalArgumentException ();

		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

	public String[] getStatusDescriptions() {
		// On the WS-Man path this value is produced by getStringArrValue, which is not defined in
		// this class.
		return ((String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS));
	}

	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (pStatus == null )
			throw new IllegalArgumentException ();

		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

	public String getStatus() {
		return ((String)mCimInstance.getPropertyValue(CPN_STATUS));
	}

	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
		if (pHealthState == null )
			throw new IllegalArgumentException ();

		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

	public UnsignedInteger16 getHealthState() {
		return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE));
	}

	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null )
			throw new IllegalArgumentException ();

		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

	public String getInstanceID() {
		return ((String)mCimInstance.getPropertyValue(CPN_INSTANCEID));
	}

	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null )
			throw new IllegalArgumentException ();

		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

	public String getCaption() {
		return ((String)mCimInstance.getPropertyValue(CPN_CAPTION));
	}

	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null )
			throw new IllegalArgumentException ();

		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

	public String getDescription() {
		return ((String)mCimInstance.getPropertyValue(CPN_DESCRIPTION));
	}

	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null )
			throw new IllegalArgumentException ();

		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

	public String getElementName() {
		return ((String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
	}

	
	public void initialize(ProviderHandle pHandle) throws WBEMException {
    }
	
	// Rebuilds the instance with typed property values and key properties
	private void typeConversion(CIMInstance pInstance){
		// Thirteen non-key properties are rebuilt with explicit CIM types from values read off the
		// incoming instance. A helper that cannot read or parse a value returns null, so that
		// property is rebuilt with a null value rather than being dropped.
		CIMProperty<?>[] propList = {
			new CIMProperty<UnsignedInteger16>("DeviceFileType", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,  "DeviceFileType")),
			new CIMProperty<UnsignedInteger64>("FileSize", CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,  "FileSize")),
			new CIMProperty<CIMDateTimeAbsolute>("CreationDate", CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, "CreationDate")),
			new CIMProperty<CIMDateTimeAbsolute>("LastModified", CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, "LastModified")),
			new CIMProperty<CIMDateTimeAbsolute>("LastAccessed", CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance, "LastAccessed")),
			new CIMProperty<Boolean>("Readable", CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, "Readable")),
			new CIMProperty<Boolean>("Writeable", CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, "Writeable")),
			new CIMProperty<Boolean>("Executable", CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, "Executable")),
			new CIMProperty<UnsignedInteger64>("InUseCount", CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,  "InUseCount")),
			new CIMProperty<CIMDateTimeAbsolute>("InstallDate", CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, "InstallDate")),
			new CIMProperty<UnsignedInteger16[]>("OperationalStatus", CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, "OperationalStatus")),
			new CIMProperty<UnsignedInteger16>("HealthState", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "HealthState")),
			new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
		};
		// deriveInstance yields a new instance carrying these typed properties, and pInstance
		// itself is left as it was; the key rebuild below still reads from pInstance.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		//CCCN, CSN, FSCCN, FSN, CCN, Name
		CIMProperty<?>[] keyProps = {
			new CIMProperty<String>("CSCreationClassName", CIMDataType.STRING_T, getStringValue(pInstance,  "CSCreationClassName")),
			new CIMProperty<String>("CSName", CIMDataType.STRING_T, getStringValue(pInstance,  "CSName")),
			new CIMProperty<String>("FSCreationClassName", CIMDataType.STRING_T, getStringValue(pInstance,  "FSCreationClassName")),
			new CIMProperty<String>("FSName", CIMDataType.STRING_T, getStringValue(pInstance,  "FSName")),
			new CIMProperty<String>("CreationClassName", CIMDataType.STRING_T, getStringValue(pInstance,  "CreationClassName")),
			new CIMProperty<String>("Name", CIMDataType.STRING_T, getStringValue(pInstance,  "Name"))
		};
	
		// The six key values are read as strings from the incoming instance and placed into a new
		// object path. That path copies scheme, host, port, namespace, class name and XML schema
		// name from the old one, so only the keys change.
		CIMObjectPath op = pInstance.getObjectPath();
		
		// keyProps is cast to a raw CIMProperty array to fit the constructor, hence the rawtypes
		// suppression.
		@SuppressWarnings("rawtypes")
		CIMObjectPath	derivedOP	=	new	CIMObjectPath(op.getScheme(), 
				op.getHost(), 
				op.getPort(), 
				op.getNamespace(), 
				op.getObjectName(),
				(CIMProperty[])keyProps,				
				op.getXmlSchemaName());

		// The path is derived from tempInst, not pInstance, so the stored instance keeps both the
		// typed properties and the rebuilt keys; deriving from pInstance here would discard the
		// conversion.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Returns the value unchanged when it is already an UnsignedInteger16, otherwise parses it as
	 * text, so "5" gives 5. An absent property gives null. A non-string value or text out of the 0
	 * to 65535 range, such as "70000", is caught, its stack trace printed, and null returned.
	 */
	private UnsignedInteger16	 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger16	propertyValue	=	null;
		CIMProperty<?> property       		=   pInstance.getProperty(pPropName);
		
		if(null != property){
			if(property.getValue() instanceof UnsignedInteger16){
				propertyValue = (UnsignedInteger16) property.getValue();
			} else{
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
	
	/**
	 * Returns the string value of the property, or null when it is absent. A non-string value
	 * fails the cast, prints a stack trace and also gives null.
	 */
	private String	 getStringValue(CIMInstance pInstance, String pPropName){
		String	propertyValue			=	null;
		CIMProperty<?> property       	=   pInstance.getProperty(pPropName);
		
		if(null != property){
			try {
				 propertyValue = (String) property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
			
		return propertyValue;
	}
	
	/**
	 * Same pattern as the 16-bit helper: an existing UnsignedInteger64 is kept and text is parsed,
	 * so "4096" gives 4096. A negative text such as "-1", a value past 64 bits or a non-string
	 * value is caught and gives null.
	 */
	private UnsignedInteger64	 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger64	propertyValue			=	null;
		CIMProperty<?> property       		=   pInstance.getProperty(pPropName);
		
		if(null != property){
			if(property.getValue() instanceof UnsignedInteger64){
				propertyValue = (UnsignedInteger64) property.getValue();
			} else{
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
			
		return propertyValue;
	}
	
	/**
	 * An existing CIMDateTimeAbsolute is kept; any other value is treated as a CIM datetime string
	 * and parsed. Text that the constructor rejects, or a value that is not a string, prints a
	 * stack trace and leaves the result null.
	 */
	private CIMDateTimeAbsolute	 getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName){
		CIMDateTimeAbsolute	propertyValue			=	null;
		CIMProperty<?> property       		=   pInstance.getProperty(pPropName);
		
		if(null != property){
			if(property.getValue() instanceof CIMDateTimeAbsolute){
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			} else{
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
	 * A value that is already a Boolean is kept. Text gives true only for "true" in any letter
	 * case. Every other text, including "1" or "yes", gives false rather than null. A null value
	 * gives null, and a non-string, non-Boolean value fails the cast and gives null.
	 */
	private Boolean	 getBooleanValue(CIMInstance pInstance, String pPropName){
		Boolean	propertyValue			=	null;
		CIMProperty<?> property       		=   pInstance.getProperty(pPropName);
		
		if(null != property){
			if(property.getValue() instanceof Boolean){
				propertyValue = (Boolean) property.getValue();
			} else{
				try {
					String strValue = (String) property.getValue();
					// The explicit null test keeps a missing value as null; new Boolean(null)
					// would otherwise turn it into false.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
			
		return propertyValue;
	}
	
	/**
	 * Accepts three shapes and returns an UnsignedInteger16 array. An array already of that type
	 * is kept as is. A String array is parsed element by element, so {"2","3"} gives [2, 3]. Any
	 * other value is cast to a single string and wrapped, so "2" gives [2]. An absent property
	 * gives null.
	 */
	private UnsignedInteger16[]	 getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName){
		UnsignedInteger16[]	propertyValue			=	null;
		CIMProperty<?> property       		=   pInstance.getProperty(pPropName);
		
		if(null != property){
			if(property.getValue() instanceof UnsignedInteger16[]){
				propertyValue = (UnsignedInteger16[]) property.getValue();
			} else{
				try {
					// WS-Man values may arrive as string arrays, so each element is parsed in
					// order into an array of the same length.
					if(property.getValue() instanceof String[]){ //WinRM Condition
						String[] strValueArr = (String[]) property.getValue(); 
						if(strValueArr != null){
							propertyValue	=	new UnsignedInteger16[strValueArr.length];
							for(int ndx=0; ndx<propertyValue.length;ndx++){
								propertyValue[ndx]	=	new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					} else{
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable th) {
					th.printStackTrace();
					// The reset is needed because a parse failure part way through a string array
					// would otherwise return a partly filled array. With it, one bad element, as
					// in {"2","x"}, makes the whole result null.
					propertyValue = null;
				}
			}
		}
			
		return propertyValue;
	}
}
