/*
 * Wraps one CIM instance of media physical statistics, exposing nine unsigned 64-bit counters for
 * scan, pick and put outcomes, four key strings and four other strings through typed getters and
 * setters. The constructor decides how the instance is stored. When the client's string form
 * contains "WSManClient", typeConversion parses textual counter and key values into typed
 * properties, rebuilds the object path and stores the derived instance. Otherwise the instance is
 * stored as received. Getters read the stored instance and setters write through the inherited
 * setPropertyValue, so both rely on the constructor having stored an instance. resetCounter
 * invokes ResetCounter on the stored instance's object path through the held client.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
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
 * Builds on CIMBase, whose inherited fields mWBEMClient and mCimInstance are what every accessor
 * and resetCounter in this class read.
 */
public class MediaPhysicalStatInfo extends CIMBase implements CIM_MediaPhysicalStatInfo {

    /*********************************************************************
     * Class version from the mof.
     *********************************************************************/
    static private final String mClassVersion = "2.7.0";

    /*********************************************************************
     * Names of the CIM keys in the class.
     *********************************************************************/
    static private final String mKeys[] = { "PhysicalCreationClassName", "Tag", "CreationClassName", "Name" };

    /*********************************************************************
     * Names of the class's properties.
     *********************************************************************/
    static private final String CPN_SCANSUCCESSES = "ScanSuccesses";
    static private final String CPN_SCANFAILURES = "ScanFailures";
    static private final String CPN_SCANRETRIES = "ScanRetries";
    static private final String CPN_PICKSUCCESSES = "PickSuccesses";
    static private final String CPN_PICKFAILURES = "PickFailures";
    static private final String CPN_PICKRETRIES = "PickRetries";
    static private final String CPN_PUTSUCCESSES = "PutSuccesses";
    static private final String CPN_PUTFAILURES = "PutFailures";
    static private final String CPN_PUTRETRIES = "PutRetries";
    static private final String CPN_PHYSICALCREATIONCLASSNAME = "PhysicalCreationClassName";
    static private final String CPN_TAG = "Tag";
    static private final String CPN_CREATIONCLASSNAME = "CreationClassName";
    static private final String CPN_NAME = "Name";
    static private final String CPN_INSTANCEID = "InstanceID";
    static private final String CPN_CAPTION = "Caption";
    static private final String CPN_DESCRIPTION = "Description";
    static private final String CPN_ELEMENTNAME = "ElementName";

    /*********************************************************************
     * Create the object from a CIM instance. Instances coming from a
     * WS-Management client have their property values converted first.
     * 
     * @param pWBEMClient -
     * @param pCIMInstance -
     *********************************************************************/
    public MediaPhysicalStatInfo(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        // The instance the accessors read is chosen after the superclass constructor returns,
        // because both branches below end in setCIMInstance.
        super(pWBEMClient, pCIMInstance);
        // The client kind is recognised only by its string form. A WS-Management client can
        // deliver counters as text, for example "42" as a String, which the typed getters could
        // not cast, so those values are converted before storing.
        if(pWBEMClient.toString().contains("WSManClient")) { 
            typeConversion(pCIMInstance);
        } else {
            // For any other client the instance is stored unchanged, with no parsing of counters
            // or rebuilding of the object path.
            setCIMInstance(pCIMInstance);
        }
    }

    /*********************************************************************
     * Get the class's version.
     * 
     * @return The class's version.
     *********************************************************************/
    @Override
    public String getClassVersion()
    {
        // The value is a fixed constant and does not depend on the stored instance.
        return mClassVersion;
    }

    /*********************************************************************
     * Get an array of key property names for the class.
     * 
     * @return An array of the key property names for the class.
     *********************************************************************/
    @Override
    public String[] getKeyPropertyNames()
    {
        // The shared static array is returned without copying, so writing into it would change the
        // key names for every object. Its order matches the key properties that typeConversion
        // builds.
        return mKeys;
    }

    /**********************************************************************
     * CIM_MediaPhysicalStatInfo Interface *
     **********************************************************************/

    /*********************************************************************
     * Property ScanSuccesses
     *********************************************************************/

    @Override
    public void setScanSuccesses( UnsignedInteger64 pScanSuccesses )
            throws IllegalArgumentException
    {
        // Null is rejected before any write, so a failed call leaves the stored property as it
        // was. The same guard, with no exception message, opens every setter in this class.
        if( pScanSuccesses == null )
        {
            throw new IllegalArgumentException();
        }
        // The value is written with an explicit UINT64 type, so the property keeps the type that
        // getScanSuccesses casts back to UnsignedInteger64.
        setPropertyValue( CPN_SCANSUCCESSES, CIMDataType.UINT64_T,
                pScanSuccesses );
    }

    @Override
    public UnsignedInteger64 getScanSuccesses()
    {
        // Reads directly from the stored instance. The cast throws ClassCastException if the
        // stored value has another Java type, such as an unparsed String.
        return (UnsignedInteger64) mCimInstance.getPropertyValue( CPN_SCANSUCCESSES );
    }

    /*********************************************************************
     * Property ScanFailures
     *********************************************************************/

    @Override
    public void setScanFailures( UnsignedInteger64 pScanFailures )
            throws IllegalArgumentException
    {
        if( pScanFailures == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_SCANFAILURES, CIMDataType.UINT64_T,
                pScanFailures );
    }

    @Override
    public UnsignedInteger64 getScanFailures()
    {
        return (UnsignedInteger64) mCimInstance.getPropertyValue( CPN_SCANFAILURES );
    }

    /*********************************************************************
     * Property ScanRetries
     *********************************************************************/

    @Override
    public void setScanRetries( UnsignedInteger64 pScanRetries )
            throws IllegalArgumentException
    {
        if( pScanRetries == null )
        {
            throw new IllegalArgumentException();
        }
        // Follows the same pattern as the other counters: null check first, then a UINT64 write
        // under the ScanRetries name.
        setPropertyValue( CPN_SCANRETRIES, CIMDataType.UINT64_T, pScanRetries );
    }

    @Override
    public UnsignedInteger64 getScanRetries()
    {
        return (UnsignedInteger64) mCimInstance.getPropertyValue( CPN_SCANRETRIES );
    }

    /*********************************************************************
     * Property PickSuccesses
     *********************************************************************/

    @Override
    public void setPickSuccesses( UnsignedInteger64 pPickSuccesses )
            throws IllegalArgumentException
    {
        if( pPickSuccesses == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_PICKSUCCESSES, CIMDataType.UINT64_T,
                pPickSuccesses );
    }

    @Override
    public UnsignedInteger64 getPickSuccesses()
    {
        return (UnsignedInteger64) mCimInstance.getPropertyValue( CPN_PICKSUCCESSES );
    }

    /*********************************************************************
     * Property PickFailures
     *********************************************************************/

    @Override
    public void setPickFailures( UnsignedInteger64 pPickFailures )
            throws IllegalArgumentException
    {
        if( pPickFailures == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_PICKFAILURES, CIMDataType.UINT64_T,
                pPickFailures );
    }

    @Override
    public UnsignedInteger64 getPickFailures()
    {
        return (UnsignedInteger64) mCimInstance.getPropertyValue( CPN_PICKFAILURES );
    }

    /*********************************************************************
     * Property PickRetries
     *********************************************************************/

    @Override
    public void setPickRetries( UnsignedInteger64 pPickRetries )
            throws IllegalArgumentException
    {
        if( pPickRetries == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_PICKRETRIES, CIMDataType.UINT64_T, pPickRetries );
    }

    @Override
    public UnsignedInteger64 getPickRetries()
    {
        return (UnsignedInteger64) mCimInstance.getPropertyValue( CPN_PICKRETRIES );
    }

    /*********************************************************************
     * Property PutSuccesses
     *********************************************************************/

    @Override
    public void setPutSuccesses( UnsignedInteger64 pPutSuccesses )
            throws IllegalArgumentException
    {
        if( pPutSuccesses == null )
        {
            throw new IllegalArgumentException();
        }
        // The put counters are stored like the scan and pick counters, and all nine are rebuilt by
        // typeConversion when the client is WS-Management.
        setPropertyValue( CPN_PUTSUCCESSES, CIMDataType.UINT64_T, pPutSuccesses );
    }

    @Override
    public UnsignedInteger64 getPutSuccesses()
    {
        return (UnsignedInteger64) mCimInstance.getPropertyValue( CPN_PUTSUCCESSES );
    }

    /*********************************************************************
     * Property PutFailures
     *********************************************************************/

    @Override
    public void setPutFailures( UnsignedInteger64 pPutFailures )
            throws IllegalArgumentException
    {
        if( pPutFailures == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_PUTFAILURES, CIMDataType.UINT64_T, pPutFailures );
    }

    @Override
    public UnsignedInteger64 getPutFailures()
    {
        return (UnsignedInteger64) mCimInstance.getPropertyValue( CPN_PUTFAILURES );
    }

    /*********************************************************************
     * Property PutRetries
     *********************************************************************/

    @Override
    public void setPutRetries( UnsignedInteger64 pPutRetries )
            throws IllegalArgumentException
    {
        if( pPutRetries == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_PUTRETRIES, CIMDataType.UINT64_T, pPutRetries );
    }

    @Override
    public UnsignedInteger64 getPutRetries()
    {
        return (UnsignedInteger64) mCimInstance.getPropertyValue( CPN_PUTRETRIES );
    }

    /*********************************************************************
     * Property PhysicalCreationClassName *
     *********************************************************************/

    @Override
    public void setPhysicalCreationClassName( String pPhysicalCreationClassName )
            throws IllegalArgumentException
    {
        if( pPhysicalCreationClassName == null )
        {
            throw new IllegalArgumentException();
        }
        // This is one of the four key names in mKeys, and it is the first key that typeConversion
        // copies into the rebuilt object path.
        setPropertyValue( CPN_PHYSICALCREATIONCLASSNAME, CIMDataType.STRING_T,
                pPhysicalCreationClassName );
    }

    @Override
    public String getPhysicalCreationClassName()
    {
        return (String) mCimInstance.getPropertyValue( CPN_PHYSICALCREATIONCLASSNAME );
    }

    /*********************************************************************
     * Property Tag *
     *********************************************************************/

    @Override
    public void setTag( String pTag ) throws IllegalArgumentException
    {
        if( pTag == null )
        {
            throw new IllegalArgumentException();
        }
        // Tag is also a key, so its value is one of the four entries typeConversion places into
        // the object path.
        setPropertyValue( CPN_TAG, CIMDataType.STRING_T, pTag );
    }

    @Override
    public String getTag()
    {
        return (String) mCimInstance.getPropertyValue( CPN_TAG );
    }

    /*********************************************************************
     * Property CreationClassName *
     *********************************************************************/

    @Override
    public void setCreationClassName( String pCreationClassName )
            throws IllegalArgumentException
    {
        if( pCreationClassName == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
                pCreationClassName );
    }

    @Override
    public String getCreationClassName()
    {
        return (String) mCimInstance.getPropertyValue( CPN_CREATIONCLASSNAME );
    }

    /*********************************************************************
     * Property Name *
     *********************************************************************/

    @Override
    public void setName( String pName ) throws IllegalArgumentException
    {
        if( pName == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_NAME, CIMDataType.STRING_T, pName );
    }

    @Override
    public String getName()
    {
        return (String) mCimInstance.getPropertyValue( CPN_NAME );
    }

    /*********************************************************************
     * Property InstanceID *
     ********************************************************************/

    @Override
    public void setInstanceID( String pInstanceID ) throws IllegalArgumentException
    {
        if( pInstanceID == null )
        {
            throw new IllegalArgumentException();
        }
        // InstanceID is not among the keys in mKeys, so typeConversion neither parses it nor puts
        // it into the object path.
        setPropertyValue( CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID );
    }

    @Override
    public String getInstanceID()
    {
        return (String) mCimInstance.getPropertyValue( CPN_INSTANCEID );
    }

    /*********************************************************************
     * Property Caption *
     ********************************************************************/

    @Override
    public void setCaption( String pCaption ) throws IllegalArgumentException
    {
        if( pCaption == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_CAPTION, CIMDataType.STRING_T, pCaption );
    }

    @Override
    public String getCaption()
    {
        return (String) mCimInstance.getPropertyValue( CPN_CAPTION );
    }

    /*********************************************************************
     * Property Description *
     *********************************************************************/

    @Override
    public void setDescription( String pDescription )
            throws IllegalArgumentException
    {
        if( pDescription == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription );
    }

    @Override
    public String getDescription()
    {
        return (String) mCimInstance.getPropertyValue( CPN_DESCRIPTION );
    }

    /*********************************************************************
     * Property ElementName *
     *********************************************************************/

    @Override
    public void setElementName( String pElementName )
            throws IllegalArgumentException
    {
        if( pElementName == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName );
    }

    @Override
    public String getElementName()
    {
        return (String) mCimInstance.getPropertyValue( CPN_ELEMENTNAME );
    }

    /**********************************************************************
     * Methods *
     **********************************************************************/

    /*********************************************************************
     * Initialize an object. Does nothing here.
     * 
     * @param pHandle
     *            - Access control information.
     * @throws WBEMException
     *             - Declared for callers that expect it.
     *********************************************************************/
    public void initialize( ProviderHandle pHandle ) throws WBEMException
    {
    }
    
    /*********************************************************************
     * typeConversion for WS 
     *********************************************************************/
    private void typeConversion(CIMInstance pInstance) {
        // Rebuilds all nine counters as UINT64 properties. A counter that is missing from the
        // source or cannot be parsed still becomes a property, with a null value.
        CIMProperty<?> propList[] = {
                                new CIMProperty<Object>( CPN_SCANSUCCESSES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_SCANSUCCESSES)),
                                new CIMProperty<Object>( CPN_SCANFAILURES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_SCANFAILURES)),
                                new CIMProperty<Object>( CPN_SCANRETRIES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_SCANRETRIES)),
                                new CIMProperty<Object>( CPN_PICKSUCCESSES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_PICKSUCCESSES)),
                                new CIMProperty<Object>( CPN_PICKFAILURES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_PICKFAILURES)),
                                new CIMProperty<Object>( CPN_PICKRETRIES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_PICKRETRIES)),
                                new CIMProperty<Object>( CPN_PUTSUCCESSES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_PUTSUCCESSES)),
                                new CIMProperty<Object>( CPN_PUTFAILURES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_PUTFAILURES)),
                                new CIMProperty<Object>( CPN_PUTRETRIES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_PUTRETRIES))
                                };
        
        // The counters are derived onto a new instance first, because the object path is replaced
        // in a second derivation further below.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // Key values are rebuilt in the same order as mKeys and read only as Strings. A key whose
        // value is not a String ends up with a null value in the new path.
        CIMProperty<?> keyProps[] = {
                                     new CIMProperty<Object>(CPN_PHYSICALCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_PHYSICALCREATIONCLASSNAME)),
                                     new CIMProperty<Object>(CPN_TAG, CIMDataType.STRING_T, getStringValue(pInstance, CPN_TAG)),
                                     new CIMProperty<Object>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
                                     new CIMProperty<Object>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))                                     
                                    };
                                     
        // Scheme, host, port, namespace, class name and XML schema name are taken from the source
        // path. Only the key set is replaced.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
            op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName()); 
    
        // The path is derived onto tempInst rather than pInstance. Deriving from pInstance here
        // would drop the converted counters from the stored instance.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
        
    }
    
    /**
     * A value that is already an UnsignedInteger64 passes through unchanged, and a String is
     * parsed. For example, "42" gives 42, while text the UnsignedInteger64 constructor rejects,
     * such as "-1" or "abc", prints a stack trace and gives null. A missing property also gives
     * null.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger64 propertyValue = null;        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // The type check comes first, so a typed value from a client that already converts
            // types is never parsed as text.
            if(property.getValue() instanceof UnsignedInteger64) {
                // already typed_mof
                propertyValue = (UnsignedInteger64)property.getValue();
            } else {
                try {
                    // A value of any other type, for example a Long, fails this cast and reaches
                    // the catch, which also gives null.
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger64(strValue);
                }catch(Throwable th) {
                    // The failure is only printed to standard error. The caller sees null, exactly
                    // as for an absent property.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    
    /**
     * Returns the value only if it already is a String. Nothing is parsed, so a missing property
     * or a value of another type gives null, the latter after printing a stack trace.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
           try {
               propertyValue = (String) property.getValue();
            }catch(Throwable th) {
                    th.printStackTrace();
            
            }
        }
        return propertyValue;
    }
    
    /**
     * Asks the server to reset the selected counter by invoking the CIM method ResetCounter on
     * this instance's object path. The method's result is returned as an UnsignedInteger32.
     */
    @Override
    public UnsignedInteger32 resetCounter(UnsignedInteger16 pSelectedCounter)
            throws WBEMException {
        try {
            // SelectedCounter is the only input argument and is sent with an explicit UINT16 type.
            CIMArgument<?> inParams[] = {
                new CIMArgument<UnsignedInteger16>("SelectedCounter", CIMDataType.UINT16_T, pSelectedCounter)
            };
            // No output argument array is supplied, so only the returned object is used as the
            // result.
            CIMArgument<?> outParams[] = null;                         
            Object obj = null;
            
            // The method is invoked on this instance's object path with the selected counter as its
            // only input argument, so the path must hold valid keys.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ResetCounter", inParams, outParams);
            // A result of any other type raises ClassCastException here, and the catch below turns
            // it into the same failure as a transport or server error.
            return (UnsignedInteger32) obj;
        }
        catch( Throwable t )
        {
            // Every Throwable, including a WBEMException from the call with its own status code,
            // is replaced by a plain CIM_ERR_FAILED with no message and no cause.
            throw new WBEMException( WBEMException.CIM_ERR_FAILED );
        }
    }
}
