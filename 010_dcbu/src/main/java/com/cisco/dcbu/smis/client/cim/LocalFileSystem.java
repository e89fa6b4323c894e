/*
 * Wraps one CIM local-file-system instance so callers can read and write its properties through
 * typed getters and setters, and can call its RequestStateChange method over the WBEM client. The
 * constructor hands the client and instance to the base class. For a WS-Man client it then
 * rebuilds the instance: text values are converted to their declared CIM types, and a new object
 * path is made from the four key properties. Every getter casts the value held in the inherited
 * mCimInstance to the type it declares. Every setter rejects null and passes the name, CIM type
 * and value to setPropertyValue. requestStateChange targets the object path of whatever instance
 * the constructor or setters last left in place.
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
 * Declares no instance fields; all per-object state is the inherited mCimInstance and mWBEMClient,
 * which the getters, setters and requestStateChange share.
 */
public class LocalFileSystem 
			extends CIMBase
			implements CIM_LocalFileSystem
{
    /**********************************************************
     * Class Attributes
     **********************************************************/
    private static final String mClassVersion = "2.6.0";
    /**
     * The four properties that identify an instance. They match, in name and order, the keyProps
     * that typeConversion builds into the object path, so a change to one list must be made to the
     * other. getKeyPropertyNames returns this shared static array itself, so callers must not
     * write into it.
     */
    private static final String[] mKeys =  { "CSCreationClassName", "CSName", "CreationClassName", "Name" };

    /**********************************************************
     * Property Names
     **********************************************************/
    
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
    
    /**
     * pWBEMClient must be non-null, because its toString is called to choose the path.
     */
    public LocalFileSystem (WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
    	// The base constructor gets the raw instance. The branch below then gives setCIMInstance
    	// either the converted instance or the same raw one.
    	super (pWBEMClient, pCIMInstance);
    	// The client kind is detected by a substring of its toString text. A client whose text
    	// contains "WSManClient" takes the conversion path. Any other client keeps the instance
    	// exactly as the server sent it, so its property values must already have their CIM types
    	// for the getters' casts to succeed.
    	if( pWBEMClient.toString().contains("WSManClient") ) 
    	{
    	//for WS-Man clients, convert the property values to their CIM types
    	//and rebuild the object path from the key properties
        typeConversion(pCIMInstance);
       }
	else
        setCIMInstance (pCIMInstance);
    }

    /**
     * Returns the fixed "2.6.0" whatever the instance holds.
     */
    @Override
	public String getClassVersion() { return mClassVersion; }

    /**  
    * Method Name: String[] getKeyPropertyNames ()
    * METHOD DESCRIPTION: Method to return the key names.
    */
    @Override
	public String[] getKeyPropertyNames () { return mKeys; }

    /**
     * Each setter follows this shape: a null argument throws IllegalArgumentException, with no
     * message, before anything is changed; otherwise the name, CIM type and value go to
     * setPropertyValue. CSCreationClassName is one of the four keys in mKeys.
     */
    public void setCSCreationClassName(String pCSCreationClassName)
    		throws IllegalArgumentException
    {
        if (pCSCreationClassName == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_CSCREATIONCLASSNAME, CIMDataType.STRING_T, pCSCreationClassName);
    }

    /**
     * Each getter follows this shape: it returns the stored value cast to its declared type, or
     * null if the value is null. A value stored under another Java type makes the cast throw
     * ClassCastException.
     */
    public String getCSCreationClassName() { return (String)mCimInstance.getPropertyValue(CPN_CSCREATIONCLASSNAME); }

    public void setCSName(String pCSName)
    		throws IllegalArgumentException
    {
        if (pCSName == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_CSNAME, CIMDataType.STRING_T, pCSName);
    }

    public String getCSName() { return (String)mCimInstance.getPropertyValue(CPN_CSNAME); }

    public void setCreationClassName(String pCreationClassName)
    		throws IllegalArgumentException
    {
        if (pCreationClassName == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    public String getCreationClassName() { return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME); }

    public void setName(String pName)
    		throws IllegalArgumentException
    {
        if (pName == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    public String getName() { return (String)mCimInstance.getPropertyValue(CPN_NAME); }

    public void setRoot(String pRoot)
    		throws IllegalArgumentException
    {
        if (pRoot == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_ROOT, CIMDataType.STRING_T, pRoot);
    }

    public String getRoot() { return (String)mCimInstance.getPropertyValue(CPN_ROOT); }

    /**
     * The value is stored with type UINT64_T, matching the type that typeConversion gives
     * BlockSize on the WS-Man path.
     */
    public void setBlockSize(UnsignedInteger64 pBlockSize)
    		throws IllegalArgumentException
    {
        if (pBlockSize == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_BLOCKSIZE, CIMDataType.UINT64_T, pBlockSize);
    }

    /**
     * On the WS-Man path typeConversion leaves this value as an UnsignedInteger64 or null, so the
     * cast holds. For example, text "4096" arrives here as UnsignedInteger64 4096.
     */
    public UnsignedInteger64 getBlockSize() { return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_BLOCKSIZE); }

    public void setFileSystemSize(UnsignedInteger64 pFileSystemSize)
    		throws IllegalArgumentException
    {
        if (pFileSystemSize == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_FILESYSTEMSIZE, CIMDataType.UINT64_T, pFileSystemSize);
    }

    public UnsignedInteger64 getFileSystemSize() { return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_FILESYSTEMSIZE); }

    public void setAvailableSpace(UnsignedInteger64 pAvailableSpace)
    		throws IllegalArgumentException
    {
        if (pAvailableSpace == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_AVAILABLESPACE, CIMDataType.UINT64_T, pAvailableSpace);
    }

    public UnsignedInteger64 getAvailableSpace() { return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_AVAILABLESPACE); }

    /**
     * Takes a Boolean object, not a primitive, so null can reach the check and be rejected.
     */
    public void setReadOnly(Boolean pReadOnly)
    		throws IllegalArgumentException
    {
        if (pReadOnly == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_READONLY, CIMDataType.BOOLEAN_T, pReadOnly);
    }

    public Boolean getReadOnly() { return (Boolean)mCimInstance.getPropertyValue(CPN_READONLY); }

    public void setEncryptionMethod(String pEncryptionMethod)
    		throws IllegalArgumentException
    {
        if (pEncryptionMethod == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_ENCRYPTIONMETHOD, CIMDataType.STRING_T, pEncryptionMethod);
    }

    public String getEncryptionMethod() { return (String)mCimInstance.getPropertyValue(CPN_ENCRYPTIONMETHOD); }

    public void setCompressionMethod(String pCompressionMethod)
    		throws IllegalArgumentException
    {
        if (pCompressionMethod == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_COMPRESSIONMETHOD, CIMDataType.STRING_T, pCompressionMethod);
    }

    public String getCompressionMethod() { return (String)mCimInstance.getPropertyValue(CPN_COMPRESSIONMETHOD); }

    public void setCaseSensitive(Boolean pCaseSensitive)
    		throws IllegalArgumentException
    {
        if (pCaseSensitive == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_CASESENSITIVE, CIMDataType.BOOLEAN_T, pCaseSensitive);
    }

    public Boolean getCaseSensitive() { return (Boolean)mCimInstance.getPropertyValue(CPN_CASESENSITIVE); }

    public void setCasePreserved(Boolean pCasePreserved)
    		throws IllegalArgumentException
    {
        if (pCasePreserved == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_CASEPRESERVED, CIMDataType.BOOLEAN_T, pCasePreserved);
    }

    public Boolean getCasePreserved() { return (Boolean)mCimInstance.getPropertyValue(CPN_CASEPRESERVED); }

    /**
     * Only null is rejected; an empty array is accepted and stored as an empty UINT16_ARRAY_T
     * value.
     */
    public void setCodeSet(UnsignedInteger16[] pCodeSet)
    		throws IllegalArgumentException
    {
        if (pCodeSet == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_CODESET, CIMDataType.UINT16_ARRAY_T, pCodeSet);
    }

    /**
     * Returns the array held by the instance; on the WS-Man path it may have been built from a
     * single text value as a one-element array.
     */
    public UnsignedInteger16[] getCodeSet() { return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_CODESET); }

    public void setMaxFileNameLength(UnsignedInteger32 pMaxFileNameLength)
    		throws IllegalArgumentException
    {
        if (pMaxFileNameLength == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_MAXFILENAMELENGTH, CIMDataType.UINT32_T, pMaxFileNameLength);
    }

    public UnsignedInteger32 getMaxFileNameLength() { return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_MAXFILENAMELENGTH); }

    public void setClusterSize(UnsignedInteger32 pClusterSize)
    		throws IllegalArgumentException
    {
        if (pClusterSize == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_CLUSTERSIZE, CIMDataType.UINT32_T, pClusterSize);
    }

    public UnsignedInteger32 getClusterSize() { return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_CLUSTERSIZE); }

    public void setFileSystemType(String pFileSystemType)
    		throws IllegalArgumentException
    {
        if (pFileSystemType == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_FILESYSTEMTYPE, CIMDataType.STRING_T, pFileSystemType);
    }

    public String getFileSystemType() { return (String)mCimInstance.getPropertyValue(CPN_FILESYSTEMTYPE); }

    public void setPersistenceType(UnsignedInteger16 pPersistenceType)
    		throws IllegalArgumentException
    {
        if (pPersistenceType == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_PERSISTENCETYPE, CIMDataType.UINT16_T, pPersistenceType);
    }

    public UnsignedInteger16 getPersistenceType() { return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PERSISTENCETYPE); }

    public void setOtherPersistenceType(String pOtherPersistenceType)
    		throws IllegalArgumentException
    {
        if (pOtherPersistenceType == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_OTHERPERSISTENCETYPE, CIMDataType.STRING_T, pOtherPersistenceType);
    }

    public String getOtherPersistenceType() { return (String)mCimInstance.getPropertyValue(CPN_OTHERPERSISTENCETYPE); }

    public void setNumberOfFiles(UnsignedInteger64 pNumberOfFiles)
    		throws IllegalArgumentException
    {
        if (pNumberOfFiles == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_NUMBEROFFILES, CIMDataType.UINT64_T, pNumberOfFiles);
    }

    public UnsignedInteger64 getNumberOfFiles() { return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_NUMBEROFFILES); }

    public void setEnabledState(UnsignedInteger16 pEnabledState)
    		throws IllegalArgumentException
    {
        if (pEnabledState == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    public UnsignedInteger16 getEnabledState() { return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE); }

    public void setOtherEnabledState(String pOtherEnabledState)
    		throws IllegalArgumentException
    {
        if (pOtherEnabledState == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    public String getOtherEnabledState() { return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE); }

    public void setRequestedState(UnsignedInteger16 pRequestedState)
    		throws IllegalArgumentException
    {
        if (pRequestedState == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    public UnsignedInteger16 getRequestedState() { return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE); }

    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
    		throws IllegalArgumentException
    {
        if (pEnabledDefault == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    public UnsignedInteger16 getEnabledDefault() { return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT); }

    /**
     * The type is DATETIME_T, which covers both absolute and interval values; this setter does not
     * tell them apart.
     */
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
    		throws IllegalArgumentException
    {
        if (pTimeOfLastStateChange == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    /**
     * typeConversion stores a CIMDateTimeAbsolute, which is a subclass of CIMDateTime, so this
     * cast holds on the WS-Man path.
     */
    public CIMDateTime getTimeOfLastStateChange() { return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE); }

    public void setInstallDate(CIMDateTime pInstallDate)
    		throws IllegalArgumentException
    {
        if (pInstallDate == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    public CIMDateTime getInstallDate() { return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE); }

    /**
     * Same array handling as setCodeSet: an empty array passes the check, and only null is
     * refused.
     */
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
    		throws IllegalArgumentException
    {
        if (pOperationalStatus == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    public UnsignedInteger16[] getOperationalStatus() { return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS); }

    /**
     * StatusDescriptions is the only string array that typeConversion rebuilds; this setter stores
     * it as STRING_ARRAY_T.
     */
    public void setStatusDescriptions(String[] pStatusDescriptions)
    		throws IllegalArgumentException
    {
        if (pStatusDescriptions == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    public String[] getStatusDescriptions() { return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS); }

    public void setStatus(String pStatus)
    		throws IllegalArgumentException
    {
        if (pStatus == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    public String getStatus() { return (String)mCimInstance.getPropertyValue(CPN_STATUS); }

    public void setHealthState(UnsignedInteger16 pHealthState)
    		throws IllegalArgumentException
    {
        if (pHealthState == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    public UnsignedInteger16 getHealthState() { return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE); }

    public void setInstanceID(String pInstanceID)
    		throws IllegalArgumentException
    {
        if (pInstanceID == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    public String getInstanceID() { return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID); }

    public void setCaption(String pCaption)
    		throws IllegalArgumentException
    {
        if (pCaption == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    public String getCaption() { return (String)mCimInstance.getPropertyValue(CPN_CAPTION); }

    public void setDescription(String pDescription)
    		throws IllegalArgumentException
    {
        if (pDescription == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    public String getDescription() { return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION); }

    public void setElementName(String pElementName)
    		throws IllegalArgumentException
    {
        if (pElementName == null) { throw new IllegalArgumentException(); }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    public String getElementName() { return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME); }

    public void initialize(ProviderHandle pHandle)
    		throws WBEMException
    {

    }
    
    /**
     * Builds two arrays and derives in two steps. First the converted properties are applied to a
     * copy of pInstance. Then that copy gets an object path with rebuilt keys. setCIMInstance runs
     * once, at the end, so the wrapper never holds a half-converted instance. pInstance itself is
     * not changed, since each deriveInstance call returns a new instance.
     */
    private void typeConversion(CIMInstance pInstance) 
    {
    	// Only the non-string and string-array properties are rebuilt here, each with its declared
    	// CIM type. Absent or unconvertible values go in as null-valued properties rather than being
    	// left out.
    	// String-valued properties such as Root or Caption are not listed and keep whatever the
    	// source instance holds.
    	CIMProperty<?>[] propList = { new CIMProperty<UnsignedInteger64>(CPN_BLOCKSIZE, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_BLOCKSIZE)),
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
        				  		  		  new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)) };
        // The properties in propList take the place of the same-named ones in the derived copy.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // The key values are read as Strings. A key property that is absent, or that is not a
        // String, becomes a null-valued key in the new path.
        CIMProperty<?>[] keyProps = { new CIMProperty<String>(CPN_CSCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_CSCREATIONCLASSNAME)),
        				  		  		  new CIMProperty<String>(CPN_CSNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_CSNAME)),
        				  		  		  new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_CREATIONCLASSNAME)),
        				  		  		  new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_NAME)) };
        // The original path supplies the scheme, host, port, namespace, class name and XML schema
        // name; only its keys are replaced.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        // The path is derived onto tempInst, not onto pInstance, so the converted properties are
        // kept.
        setCIMInstance (tempInst.deriveInstance(derivedOP));
     }
    	/**
    	 * Returns null when the property is absent, when its value is null, or when the value is
    	 * not a String. In that last case the cast fails, the exception is caught and printed, and
    	 * null is returned.
    	 */
    	private String getStringValue(CIMInstance pInstance,String pPropName)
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
	 * Uses one of two routes. A value that is already an UnsignedInteger64 is returned as is.
	 * Anything else is cast to String and parsed: "1048576" gives 1048576. Text that is not a
	 * number, or is outside 0 to 2^64-1 (for example "-1"), makes the constructor throw. The error
	 * is caught and printed, and the result stays null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance,String pPropName)
	{
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if(null != property)
		{
			if ( property.getValue() instanceof UnsignedInteger64 )
			{
				propertyValue = (UnsignedInteger64)property.getValue();
			}
			else
			{
				try
			 	{
					// A value that is neither UnsignedInteger64 nor String, such as a Long, fails
					// this cast and ends in the catch with a null result.
					String strValue = (String)property.getValue();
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
	 * Same two routes as the integer readers: a Boolean value is kept, text goes through the parse
	 * below, and any other type fails the String cast and gives null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance,String pPropName)
	{
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if(null != property)
		{
			if ( property.getValue() instanceof Boolean )
			{
				propertyValue = (Boolean)property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					// new Boolean(String) yields TRUE only for "true" in any letter case. Every
					// other text, including "1" and "yes", becomes FALSE. A null value gives null,
					// so a present but empty Boolean property reads as absent.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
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
	 * Accepts three shapes. An UnsignedInteger16[] is kept as is. A String[] is converted element
	 * by element: {"2","5"} gives [2,5]. A single String becomes a one-element array: "2" gives
	 * [2]. An empty String[] gives an empty array.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance,String pPropName)
	{
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if(null != property)
		{
			if ( property.getValue() instanceof UnsignedInteger16[] )
			{
				propertyValue = (UnsignedInteger16[])property.getValue();
			}
			else
			{
				try
				{
					if ( property.getValue() instanceof String[] )
					{
						String[] strValueArr = (String[])property.getValue();
						
						if ( strValueArr != null )
						{
							propertyValue = new UnsignedInteger16[strValueArr.length];
							
							for ( int ndx = 0; ndx < propertyValue.length; ndx++ )
							{
								// Each element must be text for a whole number from 0 to 65535.
								// The first element that fails jumps to the catch and ends the
								// loop.
								propertyValue[ndx] = new UnsignedInteger16 (strValueArr[ndx]);
							}
						}
					}
					else
					{
						// Any value that is neither array type is treated as one text value; a
						// non-String value fails this cast and ends in the catch.
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}
				catch(Throwable th)
				{
					th.printStackTrace();
					// Clears the partly filled array so the caller gets null, not a mix. For
					// example, {"2","x"} would otherwise leave [2, null].
					propertyValue = null;
				}
			}	
		}
		return propertyValue;
	}
	
	/**
	 * Same routes as getUnsignedInteger64Value, with the range 0 to 4294967295. "4294967295" is
	 * accepted; "4294967296" throws, is caught, and gives null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance,String pPropName)
	{
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if(null != property)
		{
			if ( property.getValue() instanceof UnsignedInteger32 )
			{
				propertyValue = (UnsignedInteger32)property.getValue();
			}
			else
			{
				try
			 	{
					String strValue = (String)property.getValue();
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
	 * Same routes again, with the range 0 to 65535. "65535" converts; "70000" throws and gives
	 * null. The result feeds the UINT16_T properties EnabledState, RequestedState, EnabledDefault,
	 * PersistenceType and HealthState.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,String pPropName)
	{
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if(null != property)
		{
			if ( property.getValue() instanceof UnsignedInteger16 )
			{
				propertyValue = (UnsignedInteger16)property.getValue();
			}
			else
			{
				try
			 	{
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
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
	 * A value that is already a CIMDateTimeAbsolute is kept. Text must be in the absolute CIM
	 * datetime form to parse. Text in interval form, or a stored CIMDateTimeInterval object, fails
	 * the parse or the cast, and the method returns null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance,String pPropName)
	{
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if(null != property)
		{
			if ( property.getValue() instanceof CIMDateTimeAbsolute )
			{
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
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

    /**
     * Sends the requested state and the timeout as UINT16_T and DATETIME_T arguments to
     * RequestStateChange on the current object path, and returns the method's result cast to
     * UnsignedInteger32. Any failure, including a WBEMException from the client or a failed cast
     * of the result, reaches the caller only as a new WBEMException with code CIM_ERR_FAILED.
     */
    public UnsignedInteger32 requestStateChange (UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod)
    		throws WBEMException
    {
    	try
    	{
	    	CIMArgument<?>[] inParams = {
	    	    new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
	    	    new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
	    	};
	    	// Output arguments are passed as null, so none are read back; only the return value is
	    	// used.
	    	CIMArgument<?>[] outParams = null;
	        Object obj = null;
	        // On the WS-Man path this is the object path rebuilt from the four keys in
	        // typeConversion, not the one the instance first arrived with.
	        obj = mWBEMClient.invokeMethod (mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
	    
	        // A null result passes the cast and is returned as null; a result of any other type
	        // throws and becomes the CIM_ERR_FAILED exception.
	        return (UnsignedInteger32)obj; 
    	}catch (Throwable t)
		{
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
    }
}
