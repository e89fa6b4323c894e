/*
 * Wraps one CIM instance of a logical file and exposes each of its properties through typed
 * getters and setters that reject null. The constructor chooses a path from the client's toString
 * text: if it contains "WSManClient", typeConversion rebuilds the instance so that numeric, date,
 * boolean and array properties hold javax.cim types and its object path carries the six key
 * properties; an instance from any other client is stored as given. Getters read mCimInstance and
 * cast, so they depend on the stored values already having the expected types. Setters pass each
 * value with a fixed CIM data type to setPropertyValue.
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

public class LogicalFile extends CIMBase implements CIM_LogicalFile
{
	/**
	 * Returned unchanged by getClassVersion.
	 */
	private static final String mClassVersion = "2.6.0";
	
	// this string array is used to store the key names of classes that require key bindings
	private static final String[] mKeys = new String[]{"CSCreationClassName", "CSName", "FSCreationClassName", "FSName", "CreationClassName", "Name" };

	/**
	 * Property names used by the setters and by typeConversion; the first six repeat the key names
	 * in mKeys and must stay spelled the same, because the getters use their own literal copies of
	 * these strings rather than these constants.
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

	/*
	 *Leave this constructor public
	 */
	public LogicalFile(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// The base class receives the raw instance first; one of the two branches below then
		// stores the instance this object actually reads from.
		super(pWBEMClient, pCIMInstance);
        // The client kind is detected only from its toString text; for a client whose string
        // contains "WSManClient" the instance is rebuilt by typeConversion, whose helpers accept
        // either an already typed value or a string to parse.
        if (pWBEMClient.toString().contains("WSManClient")) {
        	typeConversion(pCIMInstance);
        } else {
        	// Instances from other clients are kept exactly as received, so their values must
        	// already match the casts in the getters.
        	setCIMInstance(pCIMInstance);
        }
	}

	public String getClassVersion()
	{
		return mClassVersion;
	}

	public String[] getKeyPropertyNames()
	{
		// Returns the static array itself, not a copy, so writing into the result changes it for
		// every instance of this class.
		return mKeys;
	}

	/**
	 * Like every setter here, rejects null with IllegalArgumentException before anything is
	 * stored, then passes the value with its fixed CIM type, here STRING_T, to the base class.
	 */
	public void setCSCreationClassName(String pCSCreationClassName) throws IllegalArgumentException
	{
		if (pCSCreationClassName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CSCREATIONCLASSNAME, CIMDataType.STRING_T, pCSCreationClassName);
	}

	public String getCSCreationClassName()
	{
		// Like every getter here, reads by a literal name rather than the CPN constant and casts;
		// a value of another type raises ClassCastException, and an absent property yields null.
		return (String)mCimInstance.getPropertyValue("CSCreationClassName");
	}

	public void setCSName(String pCSName) throws IllegalArgumentException
	{
		if (pCSName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CSNAME, CIMDataType.STRING_T, pCSName);
	}

	public String getCSName()
	{
		return (String)mCimInstance.getPropertyValue("CSName");
	}

	public void setFSCreationClassName(String pFSCreationClassName) throws IllegalArgumentException
	{
		if (pFSCreationClassName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_FSCREATIONCLASSNAME, CIMDataType.STRING_T, pFSCreationClassName);
	}

	public String getFSCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue("FSCreationClassName");
	}

	public void setFSName(String pFSName) throws IllegalArgumentException
	{
		if (pFSName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_FSNAME, CIMDataType.STRING_T, pFSName);
	}

	public String getFSName()
	{
		return (String)mCimInstance.getPropertyValue("FSName");
	}

	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
	{
		if (pCreationClassName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	public String getCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue("CreationClassName");
	}

	public void setName(String pName) throws IllegalArgumentException
	{
		if (pName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	public String getName()
	{
		return (String)mCimInstance.getPropertyValue("Name");

	}
	
	public void setFileSize(UnsignedInteger64 pFileSize) throws IllegalArgumentException
	{
		if (pFileSize == null)
			throw new IllegalArgumentException();
		// FileSize is set as UINT64_T, range 0 to 2^64-1, the same type that typeConversion
		// produces for it.
		setPropertyValue(CPN_FILESIZE, CIMDataType.UINT64_T, pFileSize);
	}

	public UnsignedInteger64 getFileSize()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue("FileSize");

	}

	public void setCreationDate(CIMDateTime pCreationDate) throws IllegalArgumentException
	{
		if (pCreationDate == null)
			throw new IllegalArgumentException();
		// Date properties use DATETIME_T; typeConversion fills them with CIMDateTimeAbsolute, a
		// subtype of CIMDateTime, so the cast in getCreationDate accepts it.
		setPropertyValue(CPN_CREATIONDATE, CIMDataType.DATETIME_T, pCreationDate);
	}

	public CIMDateTime getCreationDate()
	{
		return (CIMDateTime)mCimInstance.getPropertyValue("CreationDate");

	}

    public void setLastModified(CIMDateTime pLastModified) throws IllegalArgumentException
    {
    	if (pLastModified == null)
    		throw new IllegalArgumentException();
    	setPropertyValue(CPN_LASTMODIFIED, CIMDataType.DATETIME_T, pLastModified);
    }
    
    public CIMDateTime getLastModified()
    {
    	return  (CIMDateTime)mCimInstance.getPropertyValue("LastModified");
    	
    }
    
	public void setLastAccessed(CIMDateTime pLastAccessed) throws IllegalArgumentException
	{
		if (pLastAccessed == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_LASTACCESSED, CIMDataType.DATETIME_T, pLastAccessed);
	}

	public CIMDateTime getLastAccessed()
	{
		return (CIMDateTime)mCimInstance.getPropertyValue("LastAccessed");
		
	}

	public void setReadable(Boolean pReadable) throws IllegalArgumentException
	{
		if (pReadable == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_READABLE, CIMDataType.BOOLEAN_T, pReadable);
	}
	

	public Boolean getReadable()
	{
		// After conversion a string source value has been turned into a Boolean by
		// getBooleanValue, or left null when it was null.
		return (Boolean) mCimInstance.getPropertyValue("Readable");
	}

	public void setWriteable(Boolean pWriteable) throws IllegalArgumentException
	{
		if (pWriteable == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_WRITEABLE, CIMDataType.BOOLEAN_T, pWriteable);
	}

	public Boolean getWriteable()
	{
		return (Boolean) mCimInstance.getPropertyValue("Writeable");
	}
	
	public void setExecutable(Boolean pExecutable) throws IllegalArgumentException
	{
		if (pExecutable == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_EXECUTABLE, CIMDataType.BOOLEAN_T, pExecutable);
	}

	public Boolean getExecutable()
	{
		return (Boolean) mCimInstance.getPropertyValue("Executable");
	}

	public void setCompressionMethod(String pCompressionMethod) throws IllegalArgumentException
	{
		if (pCompressionMethod == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_COMPRESSIONMETHOD, CIMDataType.STRING_T, pCompressionMethod);
	}

	public String getCompressionMethod()
	{
		return (String)mCimInstance.getPropertyValue("CompressionMethod");

	}

	public void setEncryptionMethod(String pEncryptionMethod) throws IllegalArgumentException
	{
		if (pEncryptionMethod == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ENCRYPTIONMETHOD, CIMDataType.STRING_T, pEncryptionMethod);
	}

	public String getEncryptionMethod()
	{
		return (String)mCimInstance.getPropertyValue("EncryptionMethod");

	}

	public void setInUseCount(UnsignedInteger64 pInUseCount) throws IllegalArgumentException
	{
		if (pInUseCount == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INUSECOUNT, CIMDataType.UINT64_T, pInUseCount);
	}

	public UnsignedInteger64 getInUseCount()
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue("InUseCount");
	}

	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
	{
		if (pInstallDate == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	public CIMDateTime getInstallDate()
	{
		return (CIMDateTime)mCimInstance.getPropertyValue("InstallDate");

	}

	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
	{
		if (pOperationalStatus == null)
			throw new IllegalArgumentException();
		// Stored as UINT16_ARRAY_T; only null is rejected, so an empty array is accepted.
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	public UnsignedInteger16[] getOperationalStatus()
	{
		// After conversion this can be a one-element array built from a single string, as
		// getUnsignedInteger16ArrValue produces.
		return (UnsignedInteger16[])mCimInstance.getPropertyValue("OperationalStatus");

	}

	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
	{
		if (pStatusDescriptions == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	public String[] getStatusDescriptions()
	{
		return (String[])mCimInstance.getPropertyValue("StatusDescriptions");

	}

	public void setStatus(String pStatus) throws IllegalArgumentException
	{
		if (pStatus == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	public String getStatus()
	{
		return (String)mCimInstance.getPropertyValue("Status");

	}

	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
	{
		if (pHealthState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	public UnsignedInteger16 getHealthState()
	{
		// After conversion this holds an UnsignedInteger16 in the range 0 to 65535, or null when
		// the source value could not be parsed.
		return (UnsignedInteger16) mCimInstance.getPropertyValue("HealthState");
	}

	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
		if (pInstanceID == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID()
	{
		return (String) mCimInstance.getPropertyValue("InstanceID");
	}

	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		if (pCaption == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption()
	{
		return (String) mCimInstance.getPropertyValue("Caption");
	}

	public void setDescription(String pDescription) throws IllegalArgumentException
	{
		if (pDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription()
	{
		return (String)mCimInstance.getPropertyValue("Description");
	}

	public void setElementName(String pElementName) throws IllegalArgumentException
	{
		if (pElementName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName()
	{
		return (String)mCimInstance.getPropertyValue("ElementName");

	}

	public void initialize(ProviderHandle pHandle) throws WBEMException 
	{
	}

    /**
     * Rebuilds the instance in two steps: first the twelve listed non-key properties are given
     * values coerced by the get*Value helpers, then a new object path is built whose keys are the
     * six key properties read as strings. A helper that cannot read or parse a value returns null,
     * so that property ends up null instead of the constructor failing. String properties such as
     * Caption or CompressionMethod are not in the list.
     */
    private void typeConversion(CIMInstance pInstance) {
        CIMProperty<?>[] propList = {
                new CIMProperty<UnsignedInteger64>(
                		CPN_FILESIZE,
                		CIMDataType.UINT64_T,
                		getUnsignedInteger64Value(pInstance, CPN_FILESIZE)),
                new CIMProperty<CIMDateTimeAbsolute>(
                		CPN_CREATIONDATE,
                		CIMDataType.DATETIME_T,
                		getCIMDateTimeAbsoluteValue(pInstance, CPN_CREATIONDATE)),
                new CIMProperty<CIMDateTimeAbsolute>(
                		CPN_LASTMODIFIED,
                		CIMDataType.DATETIME_T,
                		getCIMDateTimeAbsoluteValue(pInstance, CPN_LASTMODIFIED)),
                new CIMProperty<CIMDateTimeAbsolute>(
                		CPN_LASTACCESSED,
                		CIMDataType.DATETIME_T,
                		getCIMDateTimeAbsoluteValue(pInstance, CPN_LASTACCESSED)),
                new CIMProperty<Boolean>(
                		CPN_READABLE,
                		CIMDataType.BOOLEAN_T,
                		getBooleanValue(pInstance, CPN_READABLE)),
                new CIMProperty<Boolean>(
                		CPN_WRITEABLE,
                		CIMDataType.BOOLEAN_T,
                		getBooleanValue(pInstance, CPN_WRITEABLE)),
                new CIMProperty<Boolean>(
                		CPN_EXECUTABLE,
                		CIMDataType.BOOLEAN_T,
                		getBooleanValue(pInstance, CPN_EXECUTABLE)),
                new CIMProperty<UnsignedInteger64>(
                		CPN_INUSECOUNT,
                		CIMDataType.UINT64_T,
                		getUnsignedInteger64Value(pInstance, CPN_INUSECOUNT)),
                new CIMProperty<CIMDateTimeAbsolute>(
                		CPN_INSTALLDATE,
                		CIMDataType.DATETIME_T,
                		getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
                new CIMProperty<UnsignedInteger16[]>(
                		CPN_OPERATIONALSTATUS,
                		CIMDataType.UINT16_ARRAY_T,
                		getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
                new CIMProperty<UnsignedInteger16>(
                		CPN_HEALTHSTATE,
                		CIMDataType.UINT16_T,
                		getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
                new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))

            };
        
        // CIMInstance is immutable, so deriveInstance returns a new instance and pInstance keeps
        // its original values for the key reads below.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Key values come from the source instance's properties, not from its existing object
        // path; a missing or non-string key property gives a key with a null value.
        CIMProperty<?>[] keyProps = { 
                new CIMProperty<String>(
                	CPN_CSCREATIONCLASSNAME, 
                	CIMDataType.STRING_T, 
                	getStringValue(pInstance, CPN_CSCREATIONCLASSNAME)),
                new CIMProperty<String>(
                	CPN_CSNAME, 
                	CIMDataType.STRING_T, 
                	getStringValue(pInstance, CPN_CSNAME)),
                new CIMProperty<String>(
                	CPN_FSCREATIONCLASSNAME, 
                	CIMDataType.STRING_T, 
                	getStringValue(pInstance, CPN_FSCREATIONCLASSNAME)),
                new CIMProperty<String>(
                	CPN_FSNAME, 
                	CIMDataType.STRING_T, 
                	getStringValue(pInstance, CPN_FSNAME)),
                new CIMProperty<String>(
                	CPN_CREATIONCLASSNAME, 
                	CIMDataType.STRING_T, 
                	getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
                new CIMProperty<String>(
                	CPN_NAME, 
                	CIMDataType.STRING_T, 
                	getStringValue(pInstance, CPN_NAME))
     		};

		CIMObjectPath op = pInstance.getObjectPath();
        // The new path keeps the original scheme, host, port, namespace, class name and XML schema
        // name and only swaps in the six string keys, in the same order as mKeys.
        CIMObjectPath derivedOP = new CIMObjectPath(
        		op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), 
        		keyProps, op.getXmlSchemaName());

        // Save this type-converted instance
        setCIMInstance(tempInst.deriveInstance(derivedOP));

    }

    /**
     * Returns null when the property is absent or its value is not a String; the failed cast is
     * caught and its stack trace printed instead of propagating to the constructor.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        CIMProperty<?> property;
        property = pInstance.getProperty(pPropName);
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
     * Returns the value unchanged if it is already an UnsignedInteger64, otherwise parses it as a
     * decimal string, so "1024" becomes 1024. A negative or non-numeric string, or a value that is
     * neither type, is caught and gives null.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger64 propertyValue = null;
        CIMProperty<?> property;
        property = pInstance.getProperty(pPropName);
        if (null != property) {
        	if (property.getValue() instanceof UnsignedInteger64) {
        		propertyValue = (UnsignedInteger64)property.getValue();
        	} else {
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
     * Returns an existing CIMDateTimeAbsolute unchanged; a string is parsed by the
     * CIMDateTimeAbsolute(String) constructor, and anything that constructor rejects, or a value
     * that is not a string, ends as null after the stack trace is printed.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
    	CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property;
        property = pInstance.getProperty(pPropName);
        if (null != property) {
        	if (property.getValue() instanceof CIMDateTimeAbsolute) {
        		propertyValue = (CIMDateTimeAbsolute)property.getValue();
        	} else {
        		try {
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
     * Boolean values pass through; a string becomes true only when it equals "true" ignoring case,
     * so "TRUE" gives true while "yes" or "1" give false. A null string stays null rather than
     * becoming false.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
    	Boolean propertyValue = null;
        CIMProperty<?> property;
        property = pInstance.getProperty(pPropName);
        if (null != property) {
        	if (property.getValue() instanceof Boolean) {
        		propertyValue = (Boolean)property.getValue();
        	} else {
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
     * Accepts three shapes: an UnsignedInteger16 array is returned as is, a String array is parsed
     * element by element so {"2", "5"} gives [2, 5], and a single string becomes a one-element
     * array so "2" gives [2].
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
    	UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property;
        property = pInstance.getProperty(pPropName);
        if (null != property) {
        	if (property.getValue() instanceof UnsignedInteger16[]) {
        		propertyValue = (UnsignedInteger16[])property.getValue();
        	} else {
        		try {
        			if (property.getValue() instanceof String[]) {
        				String[] strValueArr = (String[]) property.getValue();
        				if (strValueArr != null) {
        					propertyValue = new UnsignedInteger16[strValueArr.length];
            				for (int ndx=0; ndx < propertyValue.length; ndx++) {
            					propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
            				}
        				}
        			} else {
            		       // Any other non-null value, neither array nor String, fails this cast
            		       // and lands in the catch.
            		       String strValue = (String) property.getValue();
                		propertyValue = new UnsignedInteger16[1];
            			propertyValue[0] = new UnsignedInteger16(strValue);        				
        			}
        		}
        		catch (Throwable th) {
        			th.printStackTrace();
        			// The result array is allocated before parsing, so an element failing part
        			// way, such as {"2", "x"}, would leave it half filled; resetting here makes
        			// any failure return null instead of a partial array.
        			propertyValue = null;
        		}
        	}
        }
        return propertyValue;
    }

    /**
     * Same pattern for a single value; a string outside 0 to 65535, such as "70000", or a
     * non-numeric one throws in the UnsignedInteger16 constructor and gives null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
    	UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property;
        property = pInstance.getProperty(pPropName);
        if (null != property) {
        	if (property.getValue() instanceof UnsignedInteger16) {
        		propertyValue = (UnsignedInteger16)property.getValue();
        	} else {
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

}
