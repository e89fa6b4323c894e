/*
 * Wraps one CIM instance of a remote file system and exposes each of its properties through a
 * typed getter and a setter that rejects null. The constructor picks the path the data takes:
 * instances from a client whose string form contains "WSManClient" go through typeConversion, and
 * any other instance is stored as given. typeConversion turns text values into CIM types with one
 * parsing helper per property, re-derives the object path from the four key properties, and then
 * stores the result. The getters cast whatever mCimInstance holds, so they depend on that
 * conversion having run first. requestStateChange invokes RequestStateChange on the stored
 * instance's object path through mWBEMClient.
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
 * Every accessor reads or writes mCimInstance, the current instance, and requestStateChange uses
 * mWBEMClient; both fields come from CIMBase. Getters are only as typed as the instance that the
 * constructor finally stores.
 */
public class RemoteFileSystem extends CIMBase implements CIM_RemoteFileSystem
{
    /**
     * Returned unchanged by getClassVersion and not used anywhere else in this class.
     */
    private static final String mClassVersion = "2.6.0";
    /**
     * These are the key properties, in the same order that typeConversion uses to rebuild the
     * object path. getKeyPropertyNames returns this shared static array itself, so callers must
     * treat it as read-only.
     */
    private static final String[] mKeys = {"CSCreationClassName","CSName","CreationClassName","Name"};
    
    // Name of all the Properties (CIMPropertyName) for this class
    //
    private static final String CPN_CSCREATIONCLASSNAME = "CSCreationClassName";
    /**
     * Lookups in the instance go by exact property name, so each constant must match the property
     * name the server sends.
     */
    private static final String CPN_CSNAME = "CSName";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_NAME = "Name";
    /**
     * From here on the properties are not keys; of these, typeConversion rebuilds only the ones
     * whose CIM type is not a scalar string.
     */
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
    
    // Constructor
    //
    public RemoteFileSystem( WBEMClient pWBEMClient, CIMInstance pCIMInstance )
    {
        // CIMBase receives the raw instance first; one of the two branches below then sets the
        // instance that the accessors will actually read.
        super( pWBEMClient, pCIMInstance );
        // Instances from a WS-Management client need their property values converted to CIM types
        //
        if( pWBEMClient.toString().contains("WSManClient") )
        {
            // typeConversion ends with its own setCIMInstance call, so both branches leave a
            // current instance set. The choice depends only on the text of the client's toString,
            // not on its class.
            typeConversion( pCIMInstance );
        }
        else
        {
            // Such an instance is used as delivered, so its values must already have the Java
            // types that the getters cast to; a String where a number is expected makes the getter
            // throw ClassCastException.
            setCIMInstance( pCIMInstance );
        }
    }

    // Method: getClassVersion
    //
    public String getClassVersion ()
    {
        return mClassVersion;
    }

    // Method: getKeyPropertyNames
    //
    public String[] getKeyPropertyNames ()
    {
        // The internal array is handed out directly, not a copy; see the comment on mKeys.
        return mKeys;
    }

    // Method: setCSCreationClassName
    //
    public void setCSCreationClassName ( String pCSCreationClassName )
        throws IllegalArgumentException
    {
        // Every setter in this class has the same guard: null is refused with an
        // IllegalArgumentException that carries no message, so no setter can clear a property to
        // null.
        if( pCSCreationClassName == null )
        {
            throw new IllegalArgumentException ();
        }

        // The CIMDataType passed with each value matches the value's Java type (STRING_T with
        // String, UINT64_T with UnsignedInteger64, and so on); a new setter has to keep that
        // pairing.
        setPropertyValue( CPN_CSCREATIONCLASSNAME, CIMDataType.STRING_T, pCSCreationClassName );
    }

    // Method: getCSCreationClassName
    //
    public String getCSCreationClassName ()
    {
        // The cast succeeds for a String or a null; the result is null when the property holds no
        // value.
        return (String) mCimInstance.getPropertyValue( CPN_CSCREATIONCLASSNAME );
    }

    // Method: setCSName
    //
    public void setCSName ( String pCSName )
        throws IllegalArgumentException
    {
        if( pCSName == null )
        {
            throw new IllegalArgumentException ();
        }

        setPropertyValue( CPN_CSNAME, CIMDataType.STRING_T, pCSName );
    }

    // Method: getCSName
    //
    public String getCSName ()
    {
        return (String) mCimInstance.getPropertyValue( CPN_CSNAME );
    }

    // Method: setCreationClassName
    //
    public void setCreationClassName ( String pCreationClassName )
        throws IllegalArgumentException
    {
        if( pCreationClassName == null )
        {
            throw new IllegalArgumentException ();
        }

        setPropertyValue( CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName );
    }

    // Method: getCreationClassName
    //
    public String getCreationClassName ()
    {
        return (String) mCimInstance.getPropertyValue( CPN_CREATIONCLASSNAME );
    }

    // Method: setName
    //
    public void setName ( String pName )
        throws IllegalArgumentException
    {
        if( pName == null )
        {
            throw new IllegalArgumentException ();
        }

        setPropertyValue( CPN_NAME, CIMDataType.STRING_T, pName );
    }

    // Method: getName
    //
    public String getName ()
    {
        return (String) mCimInstance.getPropertyValue( CPN_NAME );
    }

    // Method: setRoot
    //
    public void setRoot ( String pRoot )
        throws IllegalArgumentException
    {
        if( pRoot == null )
        {
            throw new IllegalArgumentException ();
        }

        setPropertyValue( CPN_ROOT, CIMDataType.STRING_T, pRoot );
    }

    // Method: getRoot
    //
    public String getRoot ()
    {
        return (String) mCimInstance.getPropertyValue( CPN_ROOT );
    }

    // Method: setBlockSize
    //
    public void setBlockSize ( UnsignedInteger64 pBlockSize )
        throws IllegalArgumentException
    {
        if( pBlockSize == null )
        {
            throw new IllegalArgumentException ();
        }

        setPropertyValue( CPN_BLOCKSIZE, CIMDataType.UINT64_T, pBlockSize );
    }

    // Method: getBlockSize
    //
    public UnsignedInteger64 getBlockSize ()
    {
        // Casts directly, so a value still held as text, for example from an instance that skipped
        // typeConversion, raises ClassCastException here instead of being parsed.
        return (UnsignedInteger64) mCimInstance.getPropertyValue( CPN_BLOCKSIZE );
    }

    // Method: setFileSystemSize
    //
    public void setFileSystemSize ( UnsignedInteger64 pFileSystemSize )
        throws IllegalArgumentException
    {
        if( pFileSystemSize == null )
        {
            throw new IllegalArgumentException ();
        }

        setPropertyValue( CPN_FILESYSTEMSIZE, CIMDataType.UINT64_T, pFileSystemSize );
    }

    // Method: getFileSystemSize
    //
    public UnsignedInteger64 getFileSystemSize ()
    {
        return (UnsignedInteger64) mCimInstance.getPropertyValue( CPN_FILESYSTEMSIZE );
    }

    // Method: setAvailableSpace
    //
    public void setAvailableSpace ( UnsignedInteger64 pAvailableSpace )
        throws IllegalArgumentException
    {
        if( pAvailableSpace == null )
        {
            throw new IllegalArgumentException ();
        }

        setPropertyValue( CPN_AVAILABLESPACE, CIMDataType.UINT64_T, pAvailableSpace );
    }

    // Method: getAvailableSpace
    //
    public UnsignedInteger64 getAvailableSpace ()
    {
        return (UnsignedInteger64) mCimInstance.getPropertyValue( CPN_AVAILABLESPACE );
    }

    // Method: setReadOnly
    //
    public void setReadOnly ( Boolean pReadOnly )
        throws IllegalArgumentException
    {
        if( pReadOnly == null )
        {
            throw new IllegalArgumentException ();
        }

        // Stored as a Boolean object; typeConversion produces the same type from the text "true"
        // or "false".
        setPropertyValue( CPN_READONLY, CIMDataType.BOOLEAN_T, pReadOnly );
    }

    // Method: getReadOnly
    //
    public Boolean getReadOnly ()
    {
        return (Boolean) mCimInstance.getPropertyValue( CPN_READONLY );
    }

    // Method: setEncryptionMethod
    //
    public void setEncryptionMethod ( String pEncryptionMethod )
        throws IllegalArgumentException
    {
        if( pEncryptionMethod == null )
        {
            throw new IllegalArgumentException ();
        }

        setPropertyValue( CPN_ENCRYPTIONMETHOD, CIMDataType.STRING_T, pEncryptionMethod );
    }

    // Method: getEncryptionMethod
    //
    public String getEncryptionMethod ()
    {
        return (String) mCimInstance.getPropertyValue( CPN_ENCRYPTIONMETHOD );
    }

    // Method: setCompressionMethod
    //
    public void setCompressionMethod ( String pCompressionMethod )
        throws IllegalArgumentException
    {
        if( pCompressionMethod == null )
        {
            throw new IllegalArgumentException ();
        }

        setPropertyValue( CPN_COMPRESSIONMETHOD, CIMDataType.STRING_T, pCompressionMethod );
    }

    // Method: getCompressionMethod
    //
    public String getCompressionMethod ()
    {
        return (String) mCimInstance.getPropertyValue( CPN_COMPRESSIONMETHOD );
    }

    // Method: setCaseSensitive
    //
    public void setCaseSensitive ( Boolean pCaseSensitive )
        throws IllegalArgumentException
    {
        if( pCaseSensitive == null )
        {
            throw new IllegalArgumentException ();
        }

        setPropertyValue( CPN_CASESENSITIVE, CIMDataType.BOOLEAN_T, pCaseSensitive );
    }

    // Method: getCaseSensitive
    //
    public Boolean getCaseSensitive ()
    {
        return (Boolean) mCimInstance.getPropertyValue( CPN_CASESENSITIVE );
    }

    // Method: setCasePreserved
    //
    public void setCasePreserved ( Boolean pCasePreserved )
        throws IllegalArgumentException
    {
        if( pCasePreserved == null )
        {
            throw new IllegalArgumentException ();
        }

        setPropertyValue( CPN_CASEPRESERVED, CIMDataType.BOOLEAN_T, pCasePreserved );
    }

    // Method: getCasePreserved
    //
    public Boolean getCasePreserved ()
    {
        return (Boolean) mCimInstance.getPropertyValue( CPN_CASEPRESERVED );
    }

    // Method: setCodeSet
    //
    public void setCodeSet ( UnsignedInteger16[] pCodeSet )
        throws IllegalArgumentException
    {
        if( pCodeSet == null )
        {
            throw new IllegalArgumentException ();
        }

        // The whole array is one property value of type UINT16_ARRAY_T; an empty array is
        // accepted, and only a null array is refused.
        setPropertyValue( CPN_CODESET, CIMDataType.UINT16_ARRAY_T, pCodeSet );
    }

    // Method: getCodeSet
    //
    public UnsignedInteger16[] getCodeSet ()
    {
        // After typeConversion this holds either the typed array or null; a single text value on
        // the wire has become a one-element array.
        return (UnsignedInteger16 []) mCimInstance.getPropertyValue( CPN_CODESET );
    }

    // Method: setMaxFileNameLength
    //
    public void setMaxFileNameLength ( UnsignedInteger32 pMaxFileNameLength )
        throws IllegalArgumentException
    {
        if( pMaxFileNameLength == null )
        {
            throw new IllegalArgumentException ();
        }

        // UnsignedInteger32 holds 0 to 4294967295, so this range is enforced when the caller
        // builds the value, before this setter runs.
        setPropertyValue( CPN_MAXFILENAMELENGTH, CIMDataType.UINT32_T, pMaxFileNameLength );
    }

    // Method: getMaxFileNameLength
    //
    public UnsignedInteger32 getMaxFileNameLength ()
    {
        return (UnsignedInteger32) mCimInstance.getPropertyValue( CPN_MAXFILENAMELENGTH );
    }

    // Method: setClusterSize
    //
    public void setClusterSize ( UnsignedInteger32 pClusterSize )
        throws IllegalArgumentException
    {
        if( pClusterSize == null )
        {
            throw new IllegalArgumentException ();
        }

        setPropertyValue( CPN_CLUSTERSIZE, CIMDataType.UINT32_T, pClusterSize );
    }

    // Method: getClusterSize
    //
    public UnsignedInteger32 getClusterSize ()
    {
        return (UnsignedInteger32) mCimInstance.getPropertyValue( CPN_CLUSTERSIZE );
    }

    // Method: setFileSystemType
    //
    public void setFileSystemType ( String pFileSystemType )
        throws IllegalArgumentException
    {
        if( pFileSystemType == null )
        {
            throw new IllegalArgumentException ();
        }

        setPropertyValue( CPN_FILESYSTEMTYPE, CIMDataType.STRING_T, pFileSystemType );
    }

    // Method: getFileSystemType
    //
    public String getFileSystemType ()
    {
        return (String) mCimInstance.getPropertyValue( CPN_FILESYSTEMTYPE );
    }

    // Method: setPersistenceType
    //
    public void setPersistenceType ( UnsignedInteger16 pPersistenceType )
        throws IllegalArgumentException
    {
        if( pPersistenceType == null )
        {
            throw new IllegalArgumentException ();
        }

        // The value is a UINT16 code; this class does not check it against any list of allowed
        // values.
        setPropertyValue( CPN_PERSISTENCETYPE, CIMDataType.UINT16_T, pPersistenceType );
    }

    // Method: getPersistenceType
    //
    public UnsignedInteger16 getPersistenceType ()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_PERSISTENCETYPE );
    }

    // Method: setOtherPersistenceType
    //
    public void setOtherPersistenceType ( String pOtherPersistenceType )
        throws IllegalArgumentException
    {
        if( pOtherPersistenceType == null )
        {
            throw new IllegalArgumentException ();
        }

        setPropertyValue( CPN_OTHERPERSISTENCETYPE, CIMDataType.STRING_T, pOtherPersistenceType );
    }

    // Method: getOtherPersistenceType
    //
    public String getOtherPersistenceType ()
    {
        return (String) mCimInstance.getPropertyValue( CPN_OTHERPERSISTENCETYPE );
    }

    // Method: setNumberOfFiles
    //
    public void setNumberOfFiles ( UnsignedInteger64 pNumberOfFiles )
        throws IllegalArgumentException
    {
        if( pNumberOfFiles == null )
        {
            throw new IllegalArgumentException ();
        }

        setPropertyValue( CPN_NUMBEROFFILES, CIMDataType.UINT64_T, pNumberOfFiles );
    }

    // Method: getNumberOfFiles
    //
    public UnsignedInteger64 getNumberOfFiles ()
    {
        return (UnsignedInteger64) mCimInstance.getPropertyValue( CPN_NUMBEROFFILES );
    }

    // Method: setEnabledState
    //
    public void setEnabledState ( UnsignedInteger16 pEnabledState )
        throws IllegalArgumentException
    {
        if( pEnabledState == null )
        {
            throw new IllegalArgumentException ();
        }

        // Same UINT16 pattern as PersistenceType; typeConversion parses the text form, for example
        // "2" becomes UnsignedInteger16 2.
        setPropertyValue( CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState );
    }

    // Method: getEnabledState
    //
    public UnsignedInteger16 getEnabledState ()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_ENABLEDSTATE );
    }

    // Method: setOtherEnabledState
    //
    public void setOtherEnabledState ( String pOtherEnabledState )
        throws IllegalArgumentException
    {
        if( pOtherEnabledState == null )
        {
            throw new IllegalArgumentException ();
        }

        setPropertyValue( CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState );
    }

    // Method: getOtherEnabledState
    //
    public String getOtherEnabledState ()
    {
        return (String) mCimInstance.getPropertyValue( CPN_OTHERENABLEDSTATE );
    }

    // Method: setRequestedState
    //
    public void setRequestedState ( UnsignedInteger16 pRequestedState )
        throws IllegalArgumentException
    {
        if( pRequestedState == null )
        {
            throw new IllegalArgumentException ();
        }

        setPropertyValue( CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState );
    }

    // Method: getRequestedState
    //
    public UnsignedInteger16 getRequestedState ()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_REQUESTEDSTATE );
    }

    // Method: setEnabledDefault
    //
    public void setEnabledDefault ( UnsignedInteger16 pEnabledDefault )
        throws IllegalArgumentException
    {
        if( pEnabledDefault == null )
        {
            throw new IllegalArgumentException ();
        }

        setPropertyValue( CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault );
    }

    // Method: getEnabledDefault
    //
    public UnsignedInteger16 getEnabledDefault ()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_ENABLEDDEFAULT );
    }

    // Method: setTimeOfLastStateChange
    //
    public void setTimeOfLastStateChange ( CIMDateTime pTimeOfLastStateChange )
        throws IllegalArgumentException
    {
        if( pTimeOfLastStateChange == null )
        {
            throw new IllegalArgumentException ();
        }

        // Any CIMDateTime is accepted here, absolute or interval, whereas typeConversion only ever
        // produces CIMDateTimeAbsolute for this property.
        setPropertyValue( CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange );
    }

    // Method: getTimeOfLastStateChange
    //
    public CIMDateTime getTimeOfLastStateChange ()
    {
        // Declared as the general CIMDateTime, so callers may get an absolute value from converted
        // instances and whatever the server sent from others.
        return (CIMDateTime) mCimInstance.getPropertyValue( CPN_TIMEOFLASTSTATECHANGE );
    }

    // Method: setInstallDate
    //
    public void setInstallDate ( CIMDateTime pInstallDate )
        throws IllegalArgumentException
    {
        if( pInstallDate == null )
        {
            throw new IllegalArgumentException ();
        }

        setPropertyValue( CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate );
    }

    // Method: getInstallDate
    //
    public CIMDateTime getInstallDate ()
    {
        return (CIMDateTime) mCimInstance.getPropertyValue( CPN_INSTALLDATE );
    }

    // Method: setOperationalStatus
    //
    public void setOperationalStatus ( UnsignedInteger16[] pOperationalStatus )
        throws IllegalArgumentException
    {
        if( pOperationalStatus == null )
        {
            throw new IllegalArgumentException ();
        }

        // Written as UINT16_ARRAY_T, the same type that typeConversion uses for this property.
        setPropertyValue( CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus );
    }

    // Method: getOperationalStatus
    //
    public UnsignedInteger16[] getOperationalStatus ()
    {
        return (UnsignedInteger16 []) mCimInstance.getPropertyValue( CPN_OPERATIONALSTATUS );
    }

    // Method: setStatusDescriptions
    //
    public void setStatusDescriptions ( String[] pStatusDescriptions )
        throws IllegalArgumentException
    {
        if( pStatusDescriptions == null )
        {
            throw new IllegalArgumentException ();
        }

        // A string array, so unlike scalar strings it is rebuilt in typeConversion through
        // getStringArrValue, which is inherited and not part of this class.
        setPropertyValue( CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions );
    }

    // Method: getStatusDescriptions
    //
    public String[] getStatusDescriptions ()
    {
        return (String []) mCimInstance.getPropertyValue( CPN_STATUSDESCRIPTIONS );
    }

    // Method: setStatus
    //
    public void setStatus ( String pStatus )
        throws IllegalArgumentException
    {
        if( pStatus == null )
        {
            throw new IllegalArgumentException ();
        }

        setPropertyValue( CPN_STATUS, CIMDataType.STRING_T, pStatus );
    }

    // Method: getStatus
    //
    public String getStatus ()
    {
        return (String) mCimInstance.getPropertyValue( CPN_STATUS );
    }

    // Method: setHealthState
    //
    public void setHealthState ( UnsignedInteger16 pHealthState )
        throws IllegalArgumentException
    {
        if( pHealthState == null )
        {
            throw new IllegalArgumentException ();
        }

        setPropertyValue( CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState );
    }

    // Method: getHealthState
    //
    public UnsignedInteger16 getHealthState ()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_HEALTHSTATE );
    }

    // Method: setInstanceID
    //
    public void setInstanceID ( String pInstanceID )
        throws IllegalArgumentException
    {
        if( pInstanceID == null )
        {
            throw new IllegalArgumentException ();
        }

        // InstanceID is not in mKeys, so changing it leaves the object path used by
        // requestStateChange unchanged.
        setPropertyValue( CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID );
    }

    // Method: getInstanceID
    //
    public String getInstanceID ()
    {
        return (String) mCimInstance.getPropertyValue( CPN_INSTANCEID );
    }

    // Method: setCaption
    //
    public void setCaption ( String pCaption )
        throws IllegalArgumentException
    {
        if( pCaption == null )
        {
            throw new IllegalArgumentException ();
        }

        setPropertyValue( CPN_CAPTION, CIMDataType.STRING_T, pCaption );
    }

    // Method: getCaption
    //
    public String getCaption ()
    {
        return (String) mCimInstance.getPropertyValue( CPN_CAPTION );
    }

    // Method: setDescription
    //
    public void setDescription ( String pDescription )
        throws IllegalArgumentException
    {
        if( pDescription == null )
        {
            throw new IllegalArgumentException ();
        }

        setPropertyValue( CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription );
    }

    // Method: getDescription
    //
    public String getDescription ()
    {
        return (String) mCimInstance.getPropertyValue( CPN_DESCRIPTION );
    }

    // Method: setElementName
    //
    public void setElementName ( String pElementName )
        throws IllegalArgumentException
    {
        if( pElementName == null )
        {
            throw new IllegalArgumentException ();
        }

        // All string setters store the text exactly as given; an empty string is accepted, since
        // only null is refused.
        setPropertyValue( CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName );
    }

    // Method: getElementName
    //
    public String getElementName ()
    {
        return (String) mCimInstance.getPropertyValue( CPN_ELEMENTNAME );
    }

    // Nothing to initialize for this class
    //
    public void initialize( ProviderHandle pHandle )
        throws WBEMException
    {
    }
    
    // Rebuilds the instance with typed property values and key properties in place of string values.
    //
    private void typeConversion( CIMInstance pInstance )
    {
        // Only properties with a non-string or string-array CIM type are listed; scalar string
        // properties need no conversion. Each helper returns null when the property is absent or
        // its value cannot be converted. The derived property then holds null rather than the
        // original text.
        CIMProperty<?>[] propList = {
                new CIMProperty( CPN_BLOCKSIZE, CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance, CPN_BLOCKSIZE ) ),
                new CIMProperty( CPN_FILESYSTEMSIZE, CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance, CPN_FILESYSTEMSIZE ) ),
                new CIMProperty( CPN_AVAILABLESPACE, CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance, CPN_AVAILABLESPACE ) ),
                new CIMProperty( CPN_READONLY, CIMDataType.BOOLEAN_T, getBooleanValue( pInstance, CPN_READONLY ) ),
                new CIMProperty( CPN_CASESENSITIVE, CIMDataType.BOOLEAN_T, getBooleanValue( pInstance, CPN_CASESENSITIVE ) ),
                new CIMProperty( CPN_CASEPRESERVED, CIMDataType.BOOLEAN_T, getBooleanValue( pInstance, CPN_CASEPRESERVED ) ),
                new CIMProperty( CPN_CODESET, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue( pInstance, CPN_CODESET ) ),
                new CIMProperty( CPN_MAXFILENAMELENGTH, CIMDataType.UINT32_T, getUnsignedInteger32Value( pInstance, CPN_MAXFILENAMELENGTH ) ),
                new CIMProperty( CPN_CLUSTERSIZE, CIMDataType.UINT32_T, getUnsignedInteger32Value( pInstance, CPN_CLUSTERSIZE ) ),
                new CIMProperty( CPN_PERSISTENCETYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_PERSISTENCETYPE ) ),
                new CIMProperty( CPN_NUMBEROFFILES, CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance, CPN_NUMBEROFFILES ) ),
                new CIMProperty( CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_ENABLEDSTATE ) ),
                new CIMProperty( CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_REQUESTEDSTATE ) ),
                new CIMProperty( CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_ENABLEDDEFAULT ) ),
                new CIMProperty( CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue( pInstance, CPN_TIMEOFLASTSTATECHANGE ) ),
                new CIMProperty( CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue( pInstance, CPN_INSTALLDATE ) ),
                new CIMProperty( CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue( pInstance, CPN_OPERATIONALSTATUS ) ),
                new CIMProperty( CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_HEALTHSTATE ) ),
                new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
                };
        // deriveInstance returns a new instance and leaves pInstance unchanged, so later reads of
        // the original values below still see the text values.
        CIMInstance tempInst = pInstance.deriveInstance( propList );
        
        // The keys are read again from pInstance so that the rebuilt path carries typed String
        // values. A key that is missing or is not a String gives a key with a null value rather
        // than an error.
        CIMProperty<?>[] keyProps = {
                new CIMProperty( CPN_CSCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue( pInstance, CPN_CSCREATIONCLASSNAME ) ),
                new CIMProperty( CPN_CSNAME, CIMDataType.STRING_T, getStringValue( pInstance, CPN_CSNAME ) ),
                new CIMProperty( CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue( pInstance, CPN_CREATIONCLASSNAME ) ),
                new CIMProperty( CPN_NAME, CIMDataType.STRING_T, getStringValue( pInstance, CPN_NAME ) ),
                };
        // Only the original path's scheme, host, port, namespace, class name and XML schema name
        // are reused; its key list is replaced by keyProps.
        CIMObjectPath op = pInstance.getObjectPath();
        // Example: a path whose Name key came in as text "fs1" gets a key Name of type STRING_T
        // with value "fs1"; all the other parts of the address stay the same.
        CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(),
                op.getHost(),
                op.getPort(),
                op.getNamespace(),
                op.getObjectName(),
                (CIMProperty[]) keyProps,
                op.getXmlSchemaName() ) ;

        // The typed properties from tempInst and the new path are combined into one instance,
        // which becomes the current instance; this is the only place the WS-Management branch
        // stores an instance.
        setCIMInstance( tempInst.deriveInstance( derivedOP ) );
    }
    
    /**
     * No parsing is done here: the value is cast to String, so a non-String value such as an array
     * fails the cast, the stack trace is printed, and null is returned.
     */
    private String getStringValue( CIMInstance pInstance, String pPropName )
    {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty( pPropName );
        if( null != property )
        {
            try
            {
                propertyValue = (String)property.getValue();
            }
            catch( Throwable th )
            {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }
    
    /**
     * Returns an existing UnsignedInteger64 unchanged; otherwise it treats the value as text and
     * parses it. Example: "4096" becomes 4096, while "-1", "abc" or any value outside 0 to
     * 18446744073709551615 makes the constructor throw and gives null.
     */
    private UnsignedInteger64 getUnsignedInteger64Value( CIMInstance pInstance,  String pPropName )
    {
        UnsignedInteger64 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty( pPropName );
        if( null != property )
        {
            // This check keeps already-typed instances working, so converting the same instance
            // twice gives the same result.
            if( property.getValue() instanceof UnsignedInteger64 )
            {
                propertyValue = (UnsignedInteger64)property.getValue();
            }
            else
            {
                try
                {
                    // A value that is neither an UnsignedInteger64 nor a String, such as a Long,
                    // fails this cast and ends in the catch below.
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger64( strValue );
                }
                catch( Throwable th )
                {
                    // Every failure, whether a cast or a parse, is only printed; propertyValue is
                    // still null, and null is what the caller puts into the derived property.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    
    /**
     * Keeps a Boolean value unchanged and otherwise reads the value as text; a non-String value
     * fails the cast and gives null.
     */
    private Boolean getBooleanValue( CIMInstance pInstance,  String pPropName )
    {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty( pPropName );
        if( null != property )
        {
            if( property.getValue() instanceof Boolean )
            {
                propertyValue = (Boolean)property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    // new Boolean(String) gives TRUE only for "true" in any letter case; "yes", "1"
                    // and an empty string become FALSE. A null value gives null.
                    propertyValue = (null == strValue) ? null : new Boolean( strValue );
                }
                catch( Throwable th )
                {
                    // propertyValue stays null here, because the failure happens before anything
                    // is assigned.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    
    /**
     * Handles three shapes: an existing UnsignedInteger16 array is returned unchanged, a String
     * array is parsed element by element, and any other value is treated as one String and wrapped
     * in a one-element array.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue( CIMInstance pInstance,  String pPropName )
    {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty( pPropName );
        if( null != property )
        {
            if( property.getValue() instanceof UnsignedInteger16[] )
            {
                propertyValue = (UnsignedInteger16[])property.getValue();
            }
            else
            {
                try
                {
                    // A multi-valued property may arrive as a String array, so it is parsed here;
                    // a single value takes the else branch.
                    if(property.getValue() instanceof String[] )
                    {
                        String[] strValueArr = (String[])property.getValue();
                        if( strValueArr != null )
                        {
                            // If one element fails to parse, the catch below makes the result null.
                            // An empty string array gives an empty result, not null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for( int ndx = 0; ndx < propertyValue.length; ndx++ )
                            {
                                // Each element must be in 0 to 65535. For example {"2","5"} gives
                                // [2,5], while {"2","70000"} throws on the second element.
                                propertyValue[ndx] = new UnsignedInteger16( strValueArr[ndx] );
                            }
                        }
                    }
                    else
                    {
                        // Example: the text "2" becomes [2]. A value of any other type fails the
                        // cast and ends in the catch.
                        String strValue = (String)property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16( strValue );
                    }
                }
                catch( Throwable th )
                {
                    th.printStackTrace();
                    // The reset is needed because the array was already allocated and partly
                    // filled before the element that failed; without it a half-filled array with
                    // null slots would be returned.
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }
    
    /**
     * Same pattern as the 64-bit helper, but the range is 0 to 4294967295. For example "512"
     * becomes 512, while "4294967296" fails and gives null.
     */
    private UnsignedInteger32 getUnsignedInteger32Value( CIMInstance pInstance,  String pPropName )
    {
        UnsignedInteger32 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty( pPropName );
        if( null != property )
        {
            if( property.getValue() instanceof UnsignedInteger32 )
            {
                propertyValue = (UnsignedInteger32)property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger32( strValue );
                }
                catch( Throwable th )
                {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
        
    /**
     * The range is 0 to 65535, so for example "65535" parses and "65536" gives null; it is used
     * for the scalar state and type codes.
     */
    private UnsignedInteger16 getUnsignedInteger16Value( CIMInstance pInstance,  String pPropName )
    {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty( pPropName );
        if( null != property )
        {
            if( property.getValue() instanceof UnsignedInteger16 )
            {
                propertyValue = (UnsignedInteger16)property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger16( strValue );
                }
                catch( Throwable th )
                {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
        
    /**
     * A CIMDateTimeAbsolute value is returned unchanged; a String is parsed as a CIM absolute
     * datetime. A CIMDateTimeInterval value is neither of these, so the String cast fails and the
     * result is null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue( CIMInstance pInstance,  String pPropName )
    {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty( pPropName );
        if( null != property )
        {
            if( property.getValue() instanceof CIMDateTimeAbsolute )
            {
                propertyValue = (CIMDateTimeAbsolute)property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    // Text in the interval form, or text that does not follow the CIM datetime
                    // layout, makes the constructor throw and leaves the result null.
                    propertyValue = new CIMDateTimeAbsolute( strValue );
                }
                catch( Throwable th )
                {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }    

    // Method: requestStateChange
    //
    public UnsignedInteger32 requestStateChange( UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod )
        throws WBEMException
    {
        // Sends the request to the server identified by the current instance's object path, so
        // after typeConversion it goes to the path rebuilt from the typed keys.
        try
        {
            // Setup input and output parameters
            //
            final CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            // With no output array supplied, any output arguments the server returns are not
            // collected; only the method's return value is used.
            final CIMArgument<?>[] outParams= null;

            // The return value is cast to UnsignedInteger32. A different type or a null return
            // makes the cast fail or return null, and a failed cast is caught like any other
            // error.
            Object obj = null;

            // Invoke method
            //
            obj = mWBEMClient.invokeMethod
            (
                mCimInstance.getObjectPath(),
                "RequestStateChange",
                inParams,
                outParams
            );

            // Return
            //
            return (UnsignedInteger32) obj;
        }
        catch( Throwable t )
        {
            // Every failure becomes a new WBEMException with CIM_ERR_FAILED, including a server
            // error that carried a more specific code. The original exception is not attached as
            // the cause, so callers cannot tell errors apart by code.
            throw new WBEMException( WBEMException.CIM_ERR_FAILED );
        }        
    }

}
