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
 * The UnixDirectory class.
 * <p> 
 * Version - 2.6.0
 *
 */

public class UnixDirectory
    extends CIMBase
    implements CIM_UnixDirectory {

    private static final String mClassVersion = "2.6.0";
    /**
     * Order of the key property names; typeConversion builds the object path keys in this same
     * order.
     */
    private static final String mKeys[] = {
        "CSCreationClassName",
        "CSName",
        "FSCreationClassName",
        "FSName",
        "CreationClassName",
        "Name", 
        };

/**
 * Property names
 *
 */
    private static final String CPN_FILESIZEBITS = "FileSizeBits";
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
 * Constructs a new UnixDirectory Object.
 *
 * @param pWBEMClient - The WBEMClient.
 * @param pCIMInstance - The CIMInstance.
 */
    public UnixDirectory( WBEMClient pWBEMClient, CIMInstance pCIMInstance ) {

        super( pWBEMClient, pCIMInstance );
        // The choice rests only on the client's toString containing "WSManClient"; any other
        // client is assumed to deliver already typed values and skips conversion.
        if (pWBEMClient.toString().contains("WSManClient")) {
	    typeConversion(pCIMInstance);
        } else {
            // Non-WSMan path: the instance is stored as received, so a getter throws
            // ClassCastException if the server sent a value whose type differs from the getter's.
            setCIMInstance(pCIMInstance);
        }
    }  // constructor( WBEMClient, CIMInstance )


/**
 * Returns the class version.
 *
 * @return The class version string - Version 2.6.0.
 */
    public String getClassVersion() {

        return( mClassVersion );

    }  // getClassVersion()

/** 
 * Returns the Key property names.
 *
 * @return The key property names.
 */
    public String[] getKeyPropertyNames() {

        // Returns the shared static array itself, so a caller that modifies it changes the key
        // list for every instance.
        return( mKeys );

    }  // getKeyPropertyNames()

/** 
 * Sets the FileSizeBits property.
 *
 * @param pFileSizeBits - The FileSizeBits property.
 * @throws IllegalArgumentException
 */
    public void setFileSizeBits( UnsignedInteger64 pFileSizeBits )
        throws IllegalArgumentException {

        // Setters reject null, so a property cannot be cleared through this class; the same rule
        // holds for every setter below.
        if( pFileSizeBits == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_FILESIZEBITS, CIMDataType.UINT64_T, pFileSizeBits );

    }  // setFileSizeBits()


/** 
 * Returns the FileSizeBits property.
 *
 * @return The FileSizeBits property.
 */
    public UnsignedInteger64 getFileSizeBits() {
        // Returns null when the instance holds no value; like every getter here, it throws
        // ClassCastException if the stored value has a different type.
        return( (UnsignedInteger64)mCimInstance.getPropertyValue( CPN_FILESIZEBITS ) );
    }  // getFileSizeBits()


/** 
 * Sets the CSCreationClassName property.
 *
 * @param pCSCreationClassName - The CSCreationClassName property.
 * @throws IllegalArgumentException
 */
    public void setCSCreationClassName( String pCSCreationClassName )
        throws IllegalArgumentException {

        if( pCSCreationClassName == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_CSCREATIONCLASSNAME, CIMDataType.STRING_T, pCSCreationClassName );

    }  // setCSCreationClassName()


/** 
 * Returns the CSCreationClassName property.
 *
 * @return The CSCreationClassName property.
 */
    public String getCSCreationClassName() {
        return( (String)mCimInstance.getPropertyValue( CPN_CSCREATIONCLASSNAME ) );
    }  // getCSCreationClassName()


/** 
 * Sets the CSName property.
 *
 * @param pCSName - The CSName property.
 * @throws IllegalArgumentException
 */
    public void setCSName( String pCSName )
        throws IllegalArgumentException {

        if( pCSName == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_CSNAME, CIMDataType.STRING_T, pCSName );

    }  // setCSName()


/** 
 * Returns the CSName property.
 *
 * @return The CSName property.
 */
    public String getCSName() {
        return( (String)mCimInstance.getPropertyValue( CPN_CSNAME ) );
    }  // getCSName()


/** 
 * Sets the FSCreationClassName property.
 *
 * @param pFSCreationClassName - The FSCreationClassName property.
 * @throws IllegalArgumentException
 */
    public void setFSCreationClassName( String pFSCreationClassName )
        throws IllegalArgumentException {

        if( pFSCreationClassName == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_FSCREATIONCLASSNAME, CIMDataType.STRING_T, pFSCreationClassName );

    }  // setFSCreationClassName()


/** 
 * Returns the FSCreationClassName property.
 *
 * @return The FSCreationClassName property.
 */
    public String getFSCreationClassName() {
        return( (String)mCimInstance.getPropertyValue( CPN_FSCREATIONCLASSNAME ) );
    }  // getFSCreationClassName()


/** 
 * Sets the FSName property.
 *
 * @param pFSName - The FSName property.
 * @throws IllegalArgumentException
 */
    public void setFSName( String pFSName )
        throws IllegalArgumentException {

        if( pFSName == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_FSNAME, CIMDataType.STRING_T, pFSName );

    }  // setFSName()


/** 
 * Returns the FSName property.
 *
 * @return The FSName property.
 */
    public String getFSName() {
        return( (String)mCimInstance.getPropertyValue( CPN_FSNAME ) );
    }  // getFSName()


/** 
 * Sets the CreationClassName property.
 *
 * @param pCreationClassName - The CreationClassName property.
 * @throws IllegalArgumentException
 */
    public void setCreationClassName( String pCreationClassName )
        throws IllegalArgumentException {

        if( pCreationClassName == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName );

    }  // setCreationClassName()


/** 
 * Returns the CreationClassName property.
 *
 * @return The CreationClassName property.
 */
    public String getCreationClassName() {
        return( (String)mCimInstance.getPropertyValue( CPN_CREATIONCLASSNAME ) );
    }  // getCreationClassName()


/** 
 * Sets the Name property.
 *
 * @param pName - The Name property.
 * @throws IllegalArgumentException
 */
    public void setName( String pName )
        throws IllegalArgumentException {

        if( pName == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_NAME, CIMDataType.STRING_T, pName );

    }  // setName()


/** 
 * Returns the Name property.
 *
 * @return The Name property.
 */
    public String getName() {
        return( (String)mCimInstance.getPropertyValue( CPN_NAME ) );
    }  // getName()


/** 
 * Sets the FileSize property.
 *
 * @param pFileSize - The FileSize property.
 * @throws IllegalArgumentException
 */
    public void setFileSize( UnsignedInteger64 pFileSize )
        throws IllegalArgumentException {

        if( pFileSize == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_FILESIZE, CIMDataType.UINT64_T, pFileSize );

    }  // setFileSize()


/** 
 * Returns the FileSize property.
 *
 * @return The FileSize property.
 */
    public UnsignedInteger64 getFileSize() {
        return( (UnsignedInteger64)mCimInstance.getPropertyValue( CPN_FILESIZE ) );
    }  // getFileSize()


/** 
 * Sets the CreationDate property.
 *
 * @param pCreationDate - The CreationDate property.
 * @throws IllegalArgumentException
 */
    public void setCreationDate( CIMDateTime pCreationDate )
        throws IllegalArgumentException {

        if( pCreationDate == null)
            throw new IllegalArgumentException();

        // Accepts any CIMDateTime, interval or absolute, while typeConversion only produces
        // CIMDateTimeAbsolute for this property.
        setPropertyValue( CPN_CREATIONDATE, CIMDataType.DATETIME_T, pCreationDate );

    }  // setCreationDate()


/** 
 * Returns the CreationDate property.
 *
 * @return The CreationDate property.
 */
    public CIMDateTime getCreationDate() {
        return( (CIMDateTime)mCimInstance.getPropertyValue( CPN_CREATIONDATE ) );
    }  // getCreationDate()


/** 
 * Sets the LastModified property.
 *
 * @param pLastModified - The LastModified property.
 * @throws IllegalArgumentException
 */
    public void setLastModified( CIMDateTime pLastModified )
        throws IllegalArgumentException {

        if( pLastModified == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_LASTMODIFIED, CIMDataType.DATETIME_T, pLastModified );

    }  // setLastModified()


/** 
 * Returns the LastModified property.
 *
 * @return The LastModified property.
 */
    public CIMDateTime getLastModified() {
        return( (CIMDateTime)mCimInstance.getPropertyValue( CPN_LASTMODIFIED ) );
    }  // getLastModified()


/** 
 * Sets the LastAccessed property.
 *
 * @param pLastAccessed - The LastAccessed property.
 * @throws IllegalArgumentException
 */
    public void setLastAccessed( CIMDateTime pLastAccessed )
        throws IllegalArgumentException {

        if( pLastAccessed == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_LASTACCESSED, CIMDataType.DATETIME_T, pLastAccessed );

    }  // setLastAccessed()


/** 
 * Returns the LastAccessed property.
 *
 * @return The LastAccessed property.
 */
    public CIMDateTime getLastAccessed() {
        return( (CIMDateTime)mCimInstance.getPropertyValue( CPN_LASTACCESSED ) );
    }  // getLastAccessed()


/** 
 * Sets the Readable property.
 *
 * @param pReadable - The Readable property.
 * @throws IllegalArgumentException
 */
    public void setReadable( Boolean pReadable )
        throws IllegalArgumentException {

        if( pReadable == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_READABLE, CIMDataType.BOOLEAN_T, pReadable );

    }  // setReadable()


/** 
 * Returns the Readable property.
 *
 * @return The Readable property.
 */
    public Boolean getReadable() {
        return( (Boolean)mCimInstance.getPropertyValue( CPN_READABLE ) );
    }  // getReadable()


/** 
 * Sets the Writeable property.
 *
 * @param pWriteable - The Writeable property.
 * @throws IllegalArgumentException
 */
    public void setWriteable( Boolean pWriteable )
        throws IllegalArgumentException {

        if( pWriteable == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_WRITEABLE, CIMDataType.BOOLEAN_T, pWriteable );

    }  // setWriteable()


/** 
 * Returns the Writeable property.
 *
 * @return The Writeable property.
 */
    public Boolean getWriteable() {
        return( (Boolean)mCimInstance.getPropertyValue( CPN_WRITEABLE ) );
    }  // getWriteable()


/** 
 * Sets the Executable property.
 *
 * @param pExecutable - The Executable property.
 * @throws IllegalArgumentException
 */
    public void setExecutable( Boolean pExecutable )
        throws IllegalArgumentException {

        if( pExecutable == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_EXECUTABLE, CIMDataType.BOOLEAN_T, pExecutable );

    }  // setExecutable()


/** 
 * Returns the Executable property.
 *
 * @return The Executable property.
 */
    public Boolean getExecutable() {
        return( (Boolean)mCimInstance.getPropertyValue( CPN_EXECUTABLE ) );
    }  // getExecutable()


/** 
 * Sets the CompressionMethod property.
 *
 * @param pCompressionMethod - The CompressionMethod property.
 * @throws IllegalArgumentException
 */
    public void setCompressionMethod( String pCompressionMethod )
        throws IllegalArgumentException {

        if( pCompressionMethod == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_COMPRESSIONMETHOD, CIMDataType.STRING_T, pCompressionMethod );

    }  // setCompressionMethod()


/** 
 * Returns the CompressionMethod property.
 *
 * @return The CompressionMethod property.
 */
    public String getCompressionMethod() {
        return( (String)mCimInstance.getPropertyValue( CPN_COMPRESSIONMETHOD ) );
    }  // getCompressionMethod()


/** 
 * Sets the EncryptionMethod property.
 *
 * @param pEncryptionMethod - The EncryptionMethod property.
 * @throws IllegalArgumentException
 */
    public void setEncryptionMethod( String pEncryptionMethod )
        throws IllegalArgumentException {

        if( pEncryptionMethod == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_ENCRYPTIONMETHOD, CIMDataType.STRING_T, pEncryptionMethod );

    }  // setEncryptionMethod()


/** 
 * Returns the EncryptionMethod property.
 *
 * @return The EncryptionMethod property.
 */
    public String getEncryptionMethod() {
        return( (String)mCimInstance.getPropertyValue( CPN_ENCRYPTIONMETHOD ) );
    }  // getEncryptionMethod()


/** 
 * Sets the InUseCount property.
 *
 * @param pInUseCount - The InUseCount property.
 * @throws IllegalArgumentException
 */
    public void setInUseCount( UnsignedInteger64 pInUseCount )
        throws IllegalArgumentException {

        if( pInUseCount == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_INUSECOUNT, CIMDataType.UINT64_T, pInUseCount );

    }  // setInUseCount()


/** 
 * Returns the InUseCount property.
 *
 * @return The InUseCount property.
 */
    public UnsignedInteger64 getInUseCount() {
        return( (UnsignedInteger64)mCimInstance.getPropertyValue( CPN_INUSECOUNT ) );
    }  // getInUseCount()


/** 
 * Sets the InstallDate property.
 *
 * @param pInstallDate - The InstallDate property.
 * @throws IllegalArgumentException
 */
    public void setInstallDate( CIMDateTime pInstallDate )
        throws IllegalArgumentException {

        if( pInstallDate == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate );

    }  // setInstallDate()


/** 
 * Returns the InstallDate property.
 *
 * @return The InstallDate property.
 */
    public CIMDateTime getInstallDate() {
        return( (CIMDateTime)mCimInstance.getPropertyValue( CPN_INSTALLDATE ) );
    }  // getInstallDate()


/** 
 * Sets the OperationalStatus property.
 *
 * @param pOperationalStatus - The OperationalStatus property.
 * @throws IllegalArgumentException
 */
    public void setOperationalStatus( UnsignedInteger16 pOperationalStatus[] )
        throws IllegalArgumentException {

        if( pOperationalStatus == null)
            throw new IllegalArgumentException();

        // The whole array is stored as one UINT16 array value; an empty array is accepted, only
        // null is rejected.
        setPropertyValue( CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus );

    }  // setOperationalStatus()


/** 
 * Returns the OperationalStatus property.
 *
 * @return The OperationalStatus property.
 */
    public UnsignedInteger16[] getOperationalStatus() {
        // Values from a WSMan client are converted to UnsignedInteger16[] by typeConversion, so
        // this cast holds for both client kinds when conversion succeeded.
        return( (UnsignedInteger16[])mCimInstance.getPropertyValue( CPN_OPERATIONALSTATUS ) );
    }  // getOperationalStatus()


/** 
 * Sets the StatusDescriptions property.
 *
 * @param pStatusDescriptions - The StatusDescriptions property.
 * @throws IllegalArgumentException
 */
    public void setStatusDescriptions( String pStatusDescriptions[] )
        throws IllegalArgumentException {

        if( pStatusDescriptions == null)
            throw new IllegalArgumentException();

        // Not covered by typeConversion, so with a WSMan client the stored value keeps whatever
        // form the server sent.
        setPropertyValue( CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions );

    }  // setStatusDescriptions()


/** 
 * Returns the StatusDescriptions property.
 *
 * @return The StatusDescriptions property.
 */
    public String[] getStatusDescriptions() {
        return( (String[])mCimInstance.getPropertyValue( CPN_STATUSDESCRIPTIONS ) );
    }  // getStatusDescriptions()


/** 
 * Sets the Status property.
 *
 * @param pStatus - The Status property.
 * @throws IllegalArgumentException
 */
    public void setStatus( String pStatus )
        throws IllegalArgumentException {

        if( pStatus == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_STATUS, CIMDataType.STRING_T, pStatus );

    }  // setStatus()


/** 
 * Returns the Status property.
 *
 * @return The Status property.
 */
    public String getStatus() {
        return( (String)mCimInstance.getPropertyValue( CPN_STATUS ) );
    }  // getStatus()


/** 
 * Sets the HealthState property.
 *
 * @param pHealthState - The HealthState property.
 * @throws IllegalArgumentException
 */
    public void setHealthState( UnsignedInteger16 pHealthState )
        throws IllegalArgumentException {

        if( pHealthState == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState );

    }  // setHealthState()


/** 
 * Returns the HealthState property.
 *
 * @return The HealthState property.
 */
    public UnsignedInteger16 getHealthState() {
        return( (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_HEALTHSTATE ) );
    }  // getHealthState()


/** 
 * Sets the InstanceID property.
 *
 * @param pInstanceID - The InstanceID property.
 * @throws IllegalArgumentException
 */
    public void setInstanceID( String pInstanceID )
        throws IllegalArgumentException {

        if( pInstanceID == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID );

    }  // setInstanceID()


/** 
 * Returns the InstanceID property.
 *
 * @return The InstanceID property.
 */
    public String getInstanceID() {
        return( (String)mCimInstance.getPropertyValue( CPN_INSTANCEID ) );
    }  // getInstanceID()


/** 
 * Sets the Caption property.
 *
 * @param pCaption - The Caption property.
 * @throws IllegalArgumentException
 */
    public void setCaption( String pCaption )
        throws IllegalArgumentException {

        if( pCaption == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_CAPTION, CIMDataType.STRING_T, pCaption );

    }  // setCaption()


/** 
 * Returns the Caption property.
 *
 * @return The Caption property.
 */
    public String getCaption() {
        return( (String)mCimInstance.getPropertyValue( CPN_CAPTION ) );
    }  // getCaption()


/** 
 * Sets the Description property.
 *
 * @param pDescription - The Description property.
 * @throws IllegalArgumentException
 */
    public void setDescription( String pDescription )
        throws IllegalArgumentException {

        if( pDescription == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription );

    }  // setDescription()


/** 
 * Returns the Description property.
 *
 * @return The Description property.
 */
    public String getDescription() {
        return( (String)mCimInstance.getPropertyValue( CPN_DESCRIPTION ) );
    }  // getDescription()


/** 
 * Sets the ElementName property.
 *
 * @param pElementName - The ElementName property.
 * @throws IllegalArgumentException
 */
    public void setElementName( String pElementName )
        throws IllegalArgumentException {

        if( pElementName == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName );

    }  // setElementName()


/** 
 * Returns the ElementName property.
 *
 * @return The ElementName property.
 */
    public String getElementName() {
        return( (String)mCimInstance.getPropertyValue( CPN_ELEMENTNAME ) );
    }  // getElementName()


/** 
 * Provider initialization hook; does nothing here.
 *
 * @param pHandle - The provider Handle.
 * @throws WBEMException
 */
    public void initialize( ProviderHandle pHandle ) throws WBEMException {

    }  // initialize()


    /**
     * Used only for clients whose string form names WSManClient, which may deliver typed values as
     * strings. Rebuilds the non-string properties with their CIM types and rebuilds the object
     * path from the six key properties, then installs the result with setCIMInstance. Properties
     * not listed here, such as Caption, keep whatever value the source instance had.
     */
    private void typeConversion(CIMInstance pInstance) {

	// Each entry is created even when the source lacks the property or its value cannot be
	// converted; the helper then yields null, so the derived instance carries a null-valued
	// property of the declared type rather than omitting it.
	CIMProperty<?>[] propList = new CIMProperty<?>[] {
	    new CIMProperty<UnsignedInteger64>(CPN_FILESIZEBITS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_FILESIZEBITS)),
	    new CIMProperty<UnsignedInteger64>(CPN_FILESIZE, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_FILESIZE)),
	    new CIMProperty<CIMDateTimeAbsolute>(CPN_CREATIONDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_CREATIONDATE)),
	    new CIMProperty<CIMDateTimeAbsolute>(CPN_LASTMODIFIED, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_LASTMODIFIED)),
	    new CIMProperty<CIMDateTimeAbsolute>(CPN_LASTACCESSED, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_LASTACCESSED)),
	    new CIMProperty<Boolean>(CPN_READABLE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_READABLE)),
	    new CIMProperty<Boolean>(CPN_WRITEABLE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_WRITEABLE)),
	    new CIMProperty<Boolean>(CPN_EXECUTABLE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_EXECUTABLE)),
	    new CIMProperty<UnsignedInteger64>(CPN_INUSECOUNT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_INUSECOUNT)),
	    new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
	    new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
	    new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
	    new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),

	};

	// The typed properties must be applied before the path is replaced, because the second
	// deriveInstance at the end builds on this intermediate instance.
	CIMInstance tempInst = pInstance.deriveInstance(propList);

	// Same names and order as mKeys; keep the two lists in step when a key is added or removed.
	CIMProperty<?>[] keyProps = {
	    new CIMProperty<String>(CPN_CSCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CSCREATIONCLASSNAME)),
	    new CIMProperty<String>(CPN_CSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CSNAME)),
	    new CIMProperty<String>(CPN_FSCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_FSCREATIONCLASSNAME)),
	    new CIMProperty<String>(CPN_FSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_FSNAME)),
	    new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
	    new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)),

	};

	// Scheme, host, port, namespace, class name and schema name are carried over unchanged; only
	// the key bindings are replaced with the string values read above.
	CIMObjectPath op = pInstance.getObjectPath();
	
	CIMObjectPath derivedOP =  new CIMObjectPath(
	    op.getScheme(),
	    op.getHost(),
	    op.getPort(),
	    op.getNamespace(),
	    op.getObjectName(),
	    keyProps,
	    op.getXmlSchemaName());

	// Replaces the instance that the super constructor was given, so getters see the converted
	// values.
	this.setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns null when the property is missing, when its value is neither UnsignedInteger64 nor
     * String, or when the text does not parse. For example "4096" becomes 4096. Failures are
     * printed and swallowed, never thrown to the caller.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
	UnsignedInteger64 propertyValue = null;
	String strValue;

	CIMProperty<?> property = pInstance.getProperty(pPropName);

	if (null != property) {
	    if (property.getValue() instanceof UnsignedInteger64) {
		propertyValue = (UnsignedInteger64)property.getValue();
	    } else {
		// Both a failed cast and a failed parse land in the catch, so a value of an unexpected
		// type ends up null rather than aborting construction.
		try {
		    strValue = (String)property.getValue();
		    propertyValue = new UnsignedInteger64(strValue);
		} catch (Throwable th) {
		    th.printStackTrace();
		}
            }
        }
	return propertyValue;
    }

    /**
     * Returns null for a missing property or a non-String value. Used for key properties, so a
     * null here becomes a null key binding in the derived object path.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
	String propertyValue = null;
	CIMProperty<?> property = pInstance.getProperty(pPropName);

	if (null != property) {
	    try {
		propertyValue = (String)property.getValue();
	    } catch (Throwable th) {
		th.printStackTrace();
	    }
	}
	return propertyValue;
    }

    /**
     * Same contract as the UnsignedInteger64 helper: returns the value as is if already
     * CIMDateTimeAbsolute, otherwise parses its text as an absolute CIM datetime. Interval values
     * or bad text give null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
	CIMDateTimeAbsolute propertyValue = null;
	String strValue;

	CIMProperty<?> property = pInstance.getProperty(pPropName);

	if (null != property) {
	    if (property.getValue() instanceof CIMDateTimeAbsolute) {
		propertyValue = (CIMDateTimeAbsolute)property.getValue();
	    } else {
		try {
		    strValue = (String)property.getValue();
		    propertyValue = new CIMDateTimeAbsolute(strValue);
		} catch (Throwable th) {
		    th.printStackTrace();
		}
            }
        }
	return propertyValue;
    }

    /**
     * Conversion from text follows Boolean(String): only "true", ignoring case, gives true. "TRUE"
     * gives true, while "yes" or "1" give false, not null. A null value gives null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
	Boolean propertyValue = null;
	String strValue;

	CIMProperty<?> property = pInstance.getProperty(pPropName);

	if (null != property) {
	    if (property.getValue() instanceof Boolean) {
		propertyValue = (Boolean)property.getValue();
	    } else {
		try {
		    strValue = (String)property.getValue();
		    propertyValue = (null == strValue) ? null : new Boolean(strValue);
		} catch (Throwable th) {
		    th.printStackTrace();
		}
            }
        }
	return propertyValue;
    }

    /**
     * Returns null if the property is missing or its value is neither UnsignedInteger16[],
     * String[] nor String. A single String becomes a one-element array, for example "2" gives [2].
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
	UnsignedInteger16[] propertyValue = null;
	String strValue;
	String[] strValueArr;

	CIMProperty<?> property = pInstance.getProperty(pPropName);

	if (null != property) {
	    if (property.getValue() instanceof UnsignedInteger16[]) {
		propertyValue = (UnsignedInteger16[])property.getValue();
	    } else {
		try {
	            if (property.getValue() instanceof String[]) {
	                strValueArr = (String[])property.getValue();

			if (strValueArr != null) {
			    // If an element fails to parse, null is returned. For example {"2","x","3"} gives
			    // null.
			    propertyValue = new UnsignedInteger16[strValueArr.length];
			    for(int ndx=0; ndx < propertyValue.length; ndx++)
			    	propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
			}
		    } else {
		        strValue = (String)property.getValue();
			propertyValue = new UnsignedInteger16[1];
			propertyValue[0] = new UnsignedInteger16(strValue);
		    }
		} catch (Throwable th) {
		    th.printStackTrace();
		    propertyValue = null;
                }
            }
        }
	return propertyValue;
    }

    /**
     * Same contract as the UnsignedInteger64 helper, producing a single UnsignedInteger16.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
	UnsignedInteger16 propertyValue = null;
	String strValue;

	CIMProperty<?> property = pInstance.getProperty(pPropName);

	if (null != property) {
	    if (property.getValue() instanceof UnsignedInteger16) {
		propertyValue = (UnsignedInteger16)property.getValue();
	    } else {
		try {
		    strValue = (String)property.getValue();
		    propertyValue = new UnsignedInteger16(strValue);
		} catch (Throwable th) {
		    th.printStackTrace();
		}
            }
        }
	return propertyValue;
    }

}  // class UnixDirectory
