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
 * Client wrapper for CIM_DeviceFile instances, keyed like a logical file.
 */

public class DeviceFile extends CIMBase implements CIM_DeviceFile
{

	/**
	 * This is a version marker for this class
	 */
	private static final String mClassVersion = "2.6.0";

	/**
	 * This attribute contains key names
	 */
	private static final String[] mKeys =
	{
		"CSCreationClassName", "CSName", "FSCreationClassName", "FSName",
		"CreationClassName", "Name",
	};

	/**
	 * This is a list of property names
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


	public DeviceFile(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// The base class receives the received instance first. Both branches then install the
		// instance the getters read, and typeConversion reads from the argument, not from the
		// stored instance.
		super(pWBEMClient, pCIMInstance);

        // The branch rests only on the client's toString text. A WS-Management client whose
        // toString lacks "WSManClient" takes the default path, so its string values reach the
        // typed getters unconverted and their casts would throw.
        if (pWBEMClient.toString().contains("WSManClient")== true)
		{
			/**
			 * Case of a WS-Management client.
			 */
			typeConversion(pCIMInstance);
        }
		else
		{
			/**
			 * Default WBEM case.
			 */
			setCIMInstance(pCIMInstance);
		}

	}

    /**
    * Get the class version
    * @return This returns a String representing the class version
    */
    public String getClassVersion()
	{
        return(mClassVersion);
    }

    /**
    * This method returns the key names thru a String Array
    * @return This returns a String Array
    */
    public String[] getKeyPropertyNames()
	{
        // The shared static array is returned, not a copy, so a caller that changes it changes the
        // key names for every instance.
        return(mKeys);
    }

    /**
     * Sets the value for the property CSCreationClassName.
     * Propagated Key: This is a key propagated from the scoping System.
     * @param pCSCreationClassName
     * @throws IllegalArgumentException
     */
    public void setCSCreationClassName(String pCSCreationClassName) throws IllegalArgumentException
	{
        // A null argument is rejected, here and in every setter below, so no property can be
        // cleared through this wrapper.
        if(pCSCreationClassName == null)
			throw new IllegalArgumentException();
        setPropertyValue(CPN_CSCREATIONCLASSNAME, CIMDataType.STRING_T, pCSCreationClassName);
    }

    /**
     * Gets the value for the property CSCreationClassName.
     * Propagated Key: This is a key propagated from the scoping System.
     * @return String
     */
    public String getCSCreationClassName()
	{
        // On the default path the instance is used as received, so each getter's cast assumes the
        // server already sent the declared type. A getter returns null when the property is
        // absent.
        return (String) mCimInstance.getPropertyValue(CPN_CSCREATIONCLASSNAME);
    }

    /**
     * Sets the value for the property CSName.
     * Propagated Key: This is a key propagated from the scoping System.
     * @param pCSName
     * @throws IllegalArgumentException
     */
    public void setCSName(String pCSName) throws IllegalArgumentException
	{
        if(pCSName == null)
			throw new IllegalArgumentException();
        setPropertyValue(CPN_CSNAME, CIMDataType.STRING_T, pCSName);
    }

    /**
     * Gets the value for the property CSName.
     * Propagated Key: This is a key propagated from the scoping System.
     * @return String
     */
    public String getCSName()
	{
        return (String) mCimInstance.getPropertyValue(CPN_CSNAME);
    }

    /**
     * Sets the value for the property FSCreationClassName.
     * Propagated Key: This is a key propagated from the scoping FileSystem.
     * @param pFSCreationClassName
     * @throws IllegalArgumentException
     */
    public void setFSCreationClassName(String pFSCreationClassName) throws IllegalArgumentException
	{
        if(pFSCreationClassName == null)
			throw new IllegalArgumentException();
        setPropertyValue(CPN_FSCREATIONCLASSNAME, CIMDataType.STRING_T, pFSCreationClassName);
    }

    /**
     * Gets the value for the property FSCreationClassName.
     * Propagated Key: This is a key propagated from the scoping FileSystem.
     * @return String
     */
    public String getFSCreationClassName()
	{
        return (String) mCimInstance.getPropertyValue(CPN_FSCREATIONCLASSNAME);
    }

    /**
     * Sets the value for the property FSName.
     * Propagated Key: This is a key propagated from the scoping FileSystem.
     * @param pFSName
     * @throws IllegalArgumentException
     */
    public void setFSName(String pFSName) throws IllegalArgumentException
	{
        if(pFSName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_FSNAME, CIMDataType.STRING_T, pFSName);
    }

    /**
     * Gets the value for the property FSName.
     * Propagated Key: This is a key propagated from the scoping FileSystem.
     * @return String
     */
    public String getFSName()
	{
        return (String) mCimInstance.getPropertyValue(CPN_FSNAME);
    }

    /**
     * Sets the value for the property CreationClassName.
     * Key property.
     * @param pCreationClassName
     * @throws IllegalArgumentException
     */
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
	{
        if(pCreationClassName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    /**
     * Gets the value for the property CreationClassName.
     * Key property.
     * @return String
     */
    public String getCreationClassName()
	{
        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    /**
     * Sets the value for the property Name.
     * Key: This string contains the complete filename (including extension), relative
     * to the root of the FileSystem.
     * @param pName
     * @throws IllegalArgumentException
     */
    public void setName(String pName) throws IllegalArgumentException
	{
        if(pName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    /**
     * Gets the value for the property Name.
     * Key: This string contains the complete filename (including extension), relative
     * to the root of the FileSystem.
     * @return String
     */
    public String getName()
	{
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    /**
     * Sets the value for the property FileSize.
     * The FileSize property indicates the size of the file in bytes.
     * @param pFileSize
     * @throws IllegalArgumentException
     */
    public void setFileSize(UnsignedInteger64 pFileSize) throws IllegalArgumentException
	{
        if(pFileSize == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_FILESIZE, CIMDataType.UINT64_T, pFileSize);
    }

    /**
     * Gets the value for the property FileSize.
     * The FileSize property indicates the size of the file in bytes.
     * @return UnsignedInteger64
     */
    public UnsignedInteger64 getFileSize()
	{
        // After conversion this is also null when the received string did not parse, so null does
        // not tell a missing size from a malformed one.
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_FILESIZE);
    }

    /**
     * Sets the value for the property CreationDate.
     * File creation date.
     * @param pCreationDate
     * @throws IllegalArgumentException
     */
    public void setCreationDate(CIMDateTime pCreationDate) throws IllegalArgumentException
	{
        if(pCreationDate == null)
			throw new IllegalArgumentException();
        setPropertyValue(CPN_CREATIONDATE, CIMDataType.DATETIME_T, pCreationDate);
    }

    /**
     * Gets the value for the property CreationDate.
     * File creation date.
     * @return CIMDateTime
     */
    public CIMDateTime getCreationDate()
	{
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_CREATIONDATE);
    }

    /**
     * Sets the value for the property LastModified.
     * Last modification date of the file.
     * @param pLastModified
     * @throws IllegalArgumentException
     */
    public void setLastModified(CIMDateTime pLastModified) throws IllegalArgumentException
	{
        if(pLastModified == null)
			throw new IllegalArgumentException();
        setPropertyValue(CPN_LASTMODIFIED, CIMDataType.DATETIME_T, pLastModified);
    }

    /**
     * Gets the value for the property LastModified.
     * Last modification date of the file.
     * @return CIMDateTime
     */
    public CIMDateTime getLastModified()
	{
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_LASTMODIFIED);
    }

    /**
     * Sets the value for the property LastAccessed.
     * Last access date of the file.
     * @param pLastAccessed
     * @throws IllegalArgumentException
     */
    public void setLastAccessed(CIMDateTime pLastAccessed) throws IllegalArgumentException
	{
        if(pLastAccessed == null)
			throw new IllegalArgumentException();
        setPropertyValue(CPN_LASTACCESSED, CIMDataType.DATETIME_T, pLastAccessed);
    }

    /**
     * Gets the value for the property LastAccessed.
     * Last access date of the file.
     * @return CIMDateTime
     */
    public CIMDateTime getLastAccessed()
	{
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_LASTACCESSED);
    }

    /**
     * Sets the value for the property Readable.
     * Read access permissions
     * @param pReadable
     * @throws IllegalArgumentException
     */
    public void setReadable(Boolean pReadable) throws IllegalArgumentException
	{
        if(pReadable == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_READABLE, CIMDataType.BOOLEAN_T, pReadable);
    }

    /**
     * Gets the value for the property Readable.
     * Read access permissions
     * @return Boolean
     */
    public Boolean getReadable()
	{
        return (Boolean) mCimInstance.getPropertyValue(CPN_READABLE);
    }

    /**
     * Sets the value for the property Writeable.
     * Write access permissions
     * @param pWriteable
     * @throws IllegalArgumentException
     */
    public void setWriteable(Boolean pWriteable) throws IllegalArgumentException
	{
        if(pWriteable == null)
			throw new IllegalArgumentException();
        setPropertyValue(CPN_WRITEABLE, CIMDataType.BOOLEAN_T, pWriteable);
    }

    /**
     * Gets the value for the property Writeable.
     * Write access permissions
     * @return Boolean
     */
    public Boolean getWriteable()
	{
        return (Boolean) mCimInstance.getPropertyValue(CPN_WRITEABLE);
    }

    /**
     * Sets the value for the property Executable.
     * Execute access permissions
     * @param pExecutable
     * @throws IllegalArgumentException
     */
    public void setExecutable(Boolean pExecutable) throws IllegalArgumentException
	{
        if(pExecutable == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_EXECUTABLE, CIMDataType.BOOLEAN_T, pExecutable);
    }

    /**
     * Gets the value for the property Executable.
     * Execute access permissions
     * @return Boolean
     */
    public Boolean getExecutable()
	{
        return (Boolean) mCimInstance.getPropertyValue(CPN_EXECUTABLE);
    }

    /**
     * Sets the value for the property CompressionMethod.
     * This property contains the file's compression method, if any. Typical compression
     * algorithms include compress, gzip, compact, or none. A null value means no
     * compression method is specified. 
     * @param pCompressionMethod
     * @throws IllegalArgumentException
     */
    public void setCompressionMethod(String pCompressionMethod) throws IllegalArgumentException
	{
        // A null value is described as meaning no method is specified, yet null is rejected here;
        // that state can only come with the received instance.
        if(pCompressionMethod == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_COMPRESSIONMETHOD, CIMDataType.STRING_T, pCompressionMethod);
    }

    /**
     * Gets the value for the property CompressionMethod.
     * This property contains the file's compression method, if any. Typical compression
     * algorithms include compress, gzip, compact, or none. A null value means no
     * compression method is specified. 
     * @return String
     */
    public String getCompressionMethod()
	{
        return (String) mCimInstance.getPropertyValue(CPN_COMPRESSIONMETHOD);
    }

    /**
     * Sets the value for the property EncryptionMethod.
     * This property contains the file's encryption method, if any. Typical encryption
     * algorithms include des, 3-des, rsa, 3-rsa, blowfish, rc4, aes, or none. A null value
     * means no encryption method is specified. 
     * @param pEncryptionMethod
     * @throws IllegalArgumentException
     */
    public void setEncryptionMethod(String pEncryptionMethod) throws IllegalArgumentException
	{
        if(pEncryptionMethod == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ENCRYPTIONMETHOD, CIMDataType.STRING_T, pEncryptionMethod);
    }

    /**
     * Gets the value for the property EncryptionMethod.
     * This property contains the file's encryption method, if any. Typical encryption
     * algorithms include des, 3-des, rsa, 3-rsa, blowfish, rc4, aes, or none. A null value
     * means no encryption method is specified. 
     * @return String
     */
    public String getEncryptionMethod()
	{
        return (String) mCimInstance.getPropertyValue(CPN_ENCRYPTIONMETHOD);
    }

    /**
     * Sets the value for the property InUseCount.
     * This contains the number of usages/references to this file within the
     * FileSystem/computer system. This can be an application running or an open file
     * handle. If this is unknown or not supported, then use the value '0'.
     * @param pInUseCount
     * @throws IllegalArgumentException
     */
    public void setInUseCount(UnsignedInteger64 pInUseCount) throws IllegalArgumentException
	{
        if(pInUseCount == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_INUSECOUNT, CIMDataType.UINT64_T, pInUseCount);
    }

    /**
     * Gets the value for the property InUseCount.
     * This contains the number of usages/references to this file within the
     * FileSystem/computer system. This can be an application running or an open file
     * handle. If this is unknown or not supported, then use the value '0'.
     * @return UnsignedInteger64
     */
    public UnsignedInteger64 getInUseCount()
	{
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_INUSECOUNT);
    }

    /**
     * Sets the value for the property InstallDate.
     * A datetime value indicating when the object was installed. A lack of a value
     * does not indicate that the object is not installed.
     * @param pInstallDate
     * @throws IllegalArgumentException
     */
    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
	{
        if(pInstallDate == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    /**
     * Gets the value for the property InstallDate.
     * A datetime value indicating when the object was installed. A lack of a value
     * does not indicate that the object is not installed.
     * @return CIMDateTime
     */
    public CIMDateTime getInstallDate()
	{
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    /**
     * Sets the value for the property OperationalStatus.
     * 
     * @param pOperationalStatus
     * @throws IllegalArgumentException
     */
    public void setOperationalStatus(UnsignedInteger16  [] pOperationalStatus) throws IllegalArgumentException
	{
        if(pOperationalStatus == null)
			throw new IllegalArgumentException();
        // The whole array is stored as one property value; an empty array is accepted, only null
        // is rejected.
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    /**
     * Gets the value for the property OperationalStatus.
     * 
     * @return UnsignedInteger16  []
     */
    public UnsignedInteger16  [] getOperationalStatus()
	{
        return (UnsignedInteger16  []) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    /**
     * Sets the value for the property StatusDescriptions.
     * 
     * @param pStatusDescriptions
     * @throws IllegalArgumentException
     */
    public void setStatusDescriptions(String [] pStatusDescriptions) throws IllegalArgumentException
	{
        if(pStatusDescriptions == null)
			throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    /**
     * Gets the value for the property StatusDescriptions.
     * 
     * @return String []
     */
    public String [] getStatusDescriptions()
	{
        return (String []) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    /**
     * Sets the value for the property Status.
     * 
     * @param pStatus
     * @throws IllegalArgumentException
     */
    public void setStatus(String pStatus) throws IllegalArgumentException
	{
        if(pStatus == null)
			throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    /**
     * Gets the value for the property Status.
     * 
     * @return String
     */
    public String getStatus()
	{
        return (String) mCimInstance.getPropertyValue(CPN_STATUS);
    }

    /**
     * Sets the value for the property HealthState.
     * Indicates the current health of the element. This attribute expresses the health
     * of this element but not necessarily that of its subcomponents.
     * @param pHealthState
     * @throws IllegalArgumentException
     */
    public void setHealthState(UnsignedInteger16  pHealthState) throws IllegalArgumentException
	{
        if(pHealthState == null)
			throw new IllegalArgumentException();
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    /**
     * Gets the value for the property HealthState.
     * Indicates the current health of the element. This attribute expresses the health
     * of this element but not necessarily that of its subcomponents.
     * @return UnsignedInteger16 
     */
    public UnsignedInteger16  getHealthState()
	{
        return (UnsignedInteger16 ) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    /**
     * Sets the value for the property InstanceID.
     * 
     * @param pInstanceID
     * @throws IllegalArgumentException
     */
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
        if(pInstanceID == null)
			throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * Gets the value for the property InstanceID.
     * 
     * @return String
     */
    public String getInstanceID()
	{
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * Sets the value for the property Caption.
     * The Caption property is a short textual description (one- line string) of the
     * object.
     * @param pCaption
     * @throws IllegalArgumentException
     */
    public void setCaption(String pCaption) throws IllegalArgumentException
	{
        if(pCaption == null)
			throw new IllegalArgumentException();
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /**
     * Gets the value for the property Caption.
     * The Caption property is a short textual description (one- line string) of the
     * object.
     * @return String
     */
    public String getCaption()
	{
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * Sets the value for the property Description.
     * The Description property provides a textual description of the object.
     * @param pDescription
     * @throws IllegalArgumentException
     */
    public void setDescription(String pDescription) throws IllegalArgumentException
	{
        if(pDescription == null)
			throw new IllegalArgumentException();
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * Gets the value for the property Description.
     * The Description property provides a textual description of the object.
     * @return String
     */
    public String getDescription()
	{
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * Sets the value for the property ElementName.
     * The user-friendly name for the Element.
     * @param pElementName
     * @throws IllegalArgumentException
     */
    public void setElementName(String pElementName) throws IllegalArgumentException
	{
        if(pElementName == null)
			throw new IllegalArgumentException();
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /**
     * Gets the value for the property ElementName.
     * The user-friendly name for the Element.
     * @return String
     */
    public String getElementName()
	{
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Derived method to override to initialize an object after it is created
     * @param pHandle not used
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException
	{
    }	
    
	/**
	 * Rebuilds the instance with properties and keys converted from their
	 * string form into the matching CIM types.
	 * @param pInstance
	 */
	@SuppressWarnings({"unchecked", "deprecation"})
	private void typeConversion(CIMInstance pInstance)
	{
		// Only properties with a non-string or string-array type are rebuilt here; string
		// properties such as Caption and Status are not touched. Each helper returns null instead
		// of throwing, so one malformed value leaves that property null rather than aborting
		// construction.
		CIMProperty<?> propList[] = new CIMProperty[]
		{
			new CIMProperty(CPN_FILESIZE, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_FILESIZE)),
			new CIMProperty(CPN_CREATIONDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_CREATIONDATE)),
			new CIMProperty(CPN_LASTMODIFIED, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_LASTMODIFIED)),
			new CIMProperty(CPN_LASTACCESSED, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_LASTACCESSED)),
			new CIMProperty(CPN_READABLE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_READABLE)),
			new CIMProperty(CPN_WRITEABLE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_WRITEABLE)),
			new CIMProperty(CPN_EXECUTABLE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_EXECUTABLE)),
			new CIMProperty(CPN_INUSECOUNT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_INUSECOUNT)),
			new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
			new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
			new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
			new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
		};
		
		// This copy holds the converted values but still carries the received object path; its
		// keys are replaced below.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		/*
		 * Key properties modification.
		 */
		CIMProperty<?> keyProps[] = new CIMProperty[]
		{
			new CIMProperty(CPN_CSCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CSCREATIONCLASSNAME)),
			new CIMProperty(CPN_CSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CSNAME)),
			new CIMProperty(CPN_FSCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_FSCREATIONCLASSNAME)),
			new CIMProperty(CPN_FSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_FSNAME)),
			new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
			new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)),
		};

		// Key values are read from the instance's own properties, not from the received path, and
		// listed in the same order as mKeys. A missing or non-string key property becomes a key
		// with a null value.
		CIMObjectPath op = pInstance.getObjectPath();
		// Every part of the received path except its keys is carried over, so the result still
		// addresses the same host, namespace and class.
		CIMObjectPath derivedOP = new CIMObjectPath(
			op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

		// The stored instance combines the converted properties with the rebuilt path, and every
		// getter on this wrapper reads only this result.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns null when the property is absent or its value is not a String; the failed cast is
	 * printed, not rethrown.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName)
	{
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			try
			{
				propertyValue = (String) property.getValue();
			}
			catch (Throwable th)
			{
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

	/**
	 * Accepts a value already typed as UnsignedInteger64 or its decimal string, e.g. "4096"
	 * becomes 4096. A string that does not parse as an unsigned 64-bit value, or a value of
	 * another type, prints the error and yields null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			if (property.getValue() instanceof UnsignedInteger64)
			{
				propertyValue = (UnsignedInteger64) property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				}
				catch (Throwable th)
				{
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Accepts a CIMDateTimeAbsolute or its string form. The result is always absolute or null,
	 * even though the setters accept any CIMDateTime: a string that is not a valid absolute
	 * datetime, or another type, prints the error and yields null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
	{
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			if (property.getValue() instanceof CIMDateTimeAbsolute)
			{
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String) property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				}
				catch (Throwable th)
				{
					th.printStackTrace();
				}
			}	
		}
		return propertyValue;
	}

	/**
	 * Boolean(String) is true only for "true" in any letter case. Every other string, including
	 * "yes" or "1", gives false. A null value, or a value that is neither Boolean nor String, leads
	 * to null here.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
	{
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			if (property.getValue() instanceof Boolean)
			{
				propertyValue = (Boolean) property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String) property.getValue();
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				}
				catch (Throwable th)
				{
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Three shapes are accepted. A typed array is kept, a string array is parsed element by
	 * element (e.g. {"2", "5"} becomes [2, 5]), and any other value is parsed as one string into a
	 * one-element array. Each element must lie within 0 to 65535.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16 []propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if( null != property )
		{
			if( property.getValue() instanceof UnsignedInteger16[] )
				propertyValue = (UnsignedInteger16 [])property.getValue();
			else
			{
				try 
				{
					if( property.getValue() instanceof String[] )
					{
						String []strValueArr = (String [])property.getValue();
						if( strValueArr != null )
						{
							// If an element fails to parse, the result is null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for( int ndx = 0; ndx < propertyValue.length; ndx++ )
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
						}
					}
					else
					{
						String strValue = (String)property.getValue();
						// A single string that fails to parse also gives null.
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} 
				catch( Throwable th )
				{
					th.printStackTrace();
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Accepts a typed value or its decimal string, e.g. "5" becomes 5. A string outside 0 to
	 * 65535, or one that does not parse, prints the error and yields null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{	
			if (property.getValue() instanceof UnsignedInteger16)
			{
				propertyValue = (UnsignedInteger16) property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch (Throwable th)
				{
					th.printStackTrace();
				}
			}
		}
		return propertyValue;	
	}
}
