/*
 * Wraps one CIM instance of storage configuration capabilities, giving typed getters and setters
 * over its properties and a call to one extrinsic method. The constructor picks one of two paths.
 * When the client's toString contains "WSManClient", typeConversion rebuilds the instance so that
 * string-encoded values become UnsignedInteger16, UnsignedInteger64, Boolean or array objects,
 * with a fresh object path keyed on InstanceID. Otherwise the instance is stored unchanged.
 * Getters read the inherited mCimInstance and cast the stored value, setters reject null before
 * handing off to setPropertyValue, and createGoalSettings sends CreateGoalSettings through the
 * inherited mWBEMClient to the stored object path.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Every accessor depends on the constructor having stored an instance first, because getters
 * dereference mCimInstance directly and each cast assumes the stored value already has the Java
 * type named in the signature.
 */
public class StorageConfigurationCapabilities extends CIMBase implements SNIA_StorageConfigurationCapabilities
{
	/**
	 * Fixed string handed back unchanged by getClassVersion; nothing else in this class reads it.
	 */
	private static final String mClassVersion = "2.20.0";
	/**
	 * Lists the single key property, which matches the only key that typeConversion places on the
	 * rebuilt object path.
	 */
	private static final String[] mKeys = new String[] {"InstanceID"};

    /**
     * Property names serve as lookup keys in both the accessors and typeConversion, so each must
     * match the instance's property name exactly, including case.
     */
    private static final String CPN_SUPPORTEDSTORAGEELEMENTTYPES = "SupportedStorageElementTypes";
    private static final String CPN_CLIENTSETTABLEELEMENTUSAGE = "ClientSettableElementUsage";
    private static final String CPN_CLIENTSETTABLEPOOLUSAGE = "ClientSettablePoolUsage";
    private static final String CPN_INITIALREPLICATIONSTATE = "InitialReplicationState";
    private static final String CPN_MAXIMUMELEMENTCREATECOUNT = "MaximumElementCreateCount";
    private static final String CPN_MAXIMUMELEMENTDELETECOUNT = "MaximumElementDeleteCount";
    private static final String CPN_MULTIPLEELEMENTCREATEFEATURES = "MultipleElementCreateFeatures";
    private static final String CPN_MULTIPLEELEMENTDELETEFEATURES = "MultipleElementDeleteFeatures";
    private static final String CPN_SUPPORTEDASYNCHRONOUSACTIONS = "SupportedAsynchronousActions";
    private static final String CPN_SUPPORTEDCOPYTYPES = "SupportedCopyTypes";
    private static final String CPN_SUPPORTEDSTORAGEELEMENTFEATURES = "SupportedStorageElementFeatures";
    private static final String CPN_SUPPORTEDSTORAGEELEMENTUSAGE = "SupportedStorageElementUsage";
    private static final String CPN_SUPPORTEDSTORAGEPOOLFEATURES = "SupportedStoragePoolFeatures";
    private static final String CPN_SUPPORTEDSTORAGEPOOLUSAGE = "SupportedStoragePoolUsage";
    private static final String CPN_SUPPORTEDSYNCHRONOUSACTIONS = "SupportedSynchronousActions";
    private static final String CPN_THINPROVISIONEDCLIENTSETTABLERESERVE = "ThinProvisionedClientSettableReserve";
    private static final String CPN_THINPROVISIONEDDEFAULTRESERVE = "ThinProvisionedDefaultReserve";
    private static final String CPN_ELEMENTNAME = "ElementName";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_GENERATION = "Generation";

	/**
	 * The superclass constructor runs first, so whatever it sets up is in place before the client
	 * check picks between converting the instance and storing it as it arrived.
	 */
	public StorageConfigurationCapabilities(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
        
		// The choice rests only on the client's toString text. A client whose toString lacks that
		// substring skips conversion, and its string-valued properties would then make the typed
		// getters throw ClassCastException.
		if ( pWBEMClient.toString().contains("WSManClient"))
		    typeConversion(pCIMInstance);
        else
            setCIMInstance(pCIMInstance);
	}

	public String getClassVersion()
	{
		return mClassVersion;
	}

	/**
	 * The same static array instance is returned on every call.
	 */
	public String[] getKeyPropertyNames()
	{
		return mKeys;
	}

    /**
     * Each setter follows this pattern: a null argument raises IllegalArgumentException before the
     * instance is touched, and otherwise the value goes to setPropertyValue paired with the CIM
     * data type that matches the Java type.
     */
    public void setSupportedStorageElementTypes(UnsignedInteger16[] pSupportedStorageElementTypes)
            throws IllegalArgumentException
    {
        if (pSupportedStorageElementTypes == null)
        {
            throw new IllegalArgumentException();
        }

        // UINT16_ARRAY_T must agree with the UnsignedInteger16[] parameter and with the cast in
        // the matching getter; a mismatch would only appear when that getter runs.
        setPropertyValue(CPN_SUPPORTEDSTORAGEELEMENTTYPES, CIMDataType.UINT16_ARRAY_T, pSupportedStorageElementTypes);
    }

    /**
     * Each getter casts whatever mCimInstance holds under the name. On the WSMan path
     * typeConversion has already turned strings into this type; on the other path the cast
     * succeeds only if the server sent it typed.
     */
    public UnsignedInteger16[] getSupportedStorageElementTypes()
    {
        return(UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_SUPPORTEDSTORAGEELEMENTTYPES);
    }
                
    public void setClientSettableElementUsage(UnsignedInteger16[] pClientSettableElementUsage)
            throws IllegalArgumentException
    {
        if (pClientSettableElementUsage == null)
        {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_CLIENTSETTABLEELEMENTUSAGE, CIMDataType.UINT16_ARRAY_T, pClientSettableElementUsage);
    }

    public UnsignedInteger16[] getClientSettableElementUsage()
    {
        return(UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_CLIENTSETTABLEELEMENTUSAGE);
    }
    
    public void setClientSettablePoolUsage(UnsignedInteger16[] pClientSettablePoolUsage)
            throws IllegalArgumentException
    {
        if (pClientSettablePoolUsage == null)
        {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_CLIENTSETTABLEPOOLUSAGE, CIMDataType.UINT16_ARRAY_T, pClientSettablePoolUsage);
    }

    public UnsignedInteger16[] getClientSettablePoolUsage()
    {
        return(UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_CLIENTSETTABLEPOOLUSAGE);
    }
    
    /**
     * A scalar property: unlike the array setters it takes a single UnsignedInteger16, which
     * typeConversion reads with the scalar helper.
     */
    public void setInitialReplicationState(UnsignedInteger16 pInitialReplicationState)
            throws IllegalArgumentException
    {
        if (pInitialReplicationState == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_INITIALREPLICATIONSTATE, CIMDataType.UINT16_T, pInitialReplicationState);
    }

    public UnsignedInteger16 getInitialReplicationState()
    {
        return(UnsignedInteger16) mCimInstance.getPropertyValue(CPN_INITIALREPLICATIONSTATE);
    }

    /**
     * UnsignedInteger64 allows values from 0 to 2^64 - 1, wider than Java's long, so counts above
     * Long.MAX_VALUE still fit.
     */
    public void setMaximumElementCreateCount(UnsignedInteger64 pMaximumElementCreateCount)
            throws IllegalArgumentException
    {
        if (pMaximumElementCreateCount == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_MAXIMUMELEMENTCREATECOUNT, CIMDataType.UINT64_T, pMaximumElementCreateCount);
    }

    public UnsignedInteger64 getMaximumElementCreateCount()
    {
        return(UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXIMUMELEMENTCREATECOUNT);
    }

    public void setMaximumElementDeleteCount(UnsignedInteger64 pMaximumElementDeleteCount)
            throws IllegalArgumentException
    {
        if (pMaximumElementDeleteCount == null)
        {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_MAXIMUMELEMENTDELETECOUNT, CIMDataType.UINT64_T, pMaximumElementDeleteCount);
    }

    public UnsignedInteger64 getMaximumElementDeleteCount()
    {
        return(UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXIMUMELEMENTDELETECOUNT);
    }
    
    public void setMultipleElementCreateFeatures(UnsignedInteger16[] pMultipleElementCreateFeatures)
            throws IllegalArgumentException
    {
        if (pMultipleElementCreateFeatures == null)
        {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_MULTIPLEELEMENTCREATEFEATURES, CIMDataType.UINT16_ARRAY_T, pMultipleElementCreateFeatures);
    }

    public UnsignedInteger16[] getMultipleElementCreateFeatures()
    {
        return(UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_MULTIPLEELEMENTCREATEFEATURES);
    }

    public void setMultipleElementDeleteFeatures(UnsignedInteger16[] pMultipleElementDeleteFeatures)
            throws IllegalArgumentException
    {
        if (pMultipleElementDeleteFeatures == null)
        {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_MULTIPLEELEMENTDELETEFEATURES, CIMDataType.UINT16_ARRAY_T, pMultipleElementDeleteFeatures);
    }

    public UnsignedInteger16[] getMultipleElementDeleteFeatures()
    {
        return(UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_MULTIPLEELEMENTDELETEFEATURES);
    }
    
    public void setSupportedAsynchronousActions(UnsignedInteger16[] pSupportedAsynchronousActions)
            throws IllegalArgumentException
    {
        if (pSupportedAsynchronousActions == null)
        {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_SUPPORTEDASYNCHRONOUSACTIONS, CIMDataType.UINT16_ARRAY_T, pSupportedAsynchronousActions);
    }

    public UnsignedInteger16[] getSupportedAsynchronousActions()
    {
        return(UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_SUPPORTEDASYNCHRONOUSACTIONS);
    }

    public void setSupportedCopyTypes(UnsignedInteger16[] pSupportedCopyTypes)
            throws IllegalArgumentException
    {
        if (pSupportedCopyTypes == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SUPPORTEDCOPYTYPES, CIMDataType.UINT16_ARRAY_T, pSupportedCopyTypes);
    }

    public UnsignedInteger16[] getSupportedCopyTypes()
    {
        return(UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_SUPPORTEDCOPYTYPES);
    }
        
    public void setSupportedStorageElementFeatures(UnsignedInteger16[] pSupportedStorageElementFeatures)
            throws IllegalArgumentException
    {
        if (pSupportedStorageElementFeatures == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SUPPORTEDSTORAGEELEMENTFEATURES, CIMDataType.UINT16_ARRAY_T, pSupportedStorageElementFeatures);
    }

    public UnsignedInteger16[] getSupportedStorageElementFeatures()
    {
        return(UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_SUPPORTEDSTORAGEELEMENTFEATURES);
    }

    public void setSupportedStorageElementUsage(UnsignedInteger16[] pSupportedStorageElementUsage)
            throws IllegalArgumentException
    {
        if (pSupportedStorageElementUsage == null)
        {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_SUPPORTEDSTORAGEELEMENTUSAGE, CIMDataType.UINT16_ARRAY_T, pSupportedStorageElementUsage);
    }

    public UnsignedInteger16[] getSupportedStorageElementUsage()
    {
        return(UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_SUPPORTEDSTORAGEELEMENTUSAGE);
    }
    
    public void setSupportedStoragePoolFeatures(UnsignedInteger16[] pSupportedStoragePoolFeatures)
            throws IllegalArgumentException
    {
        if (pSupportedStoragePoolFeatures == null)
        {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_SUPPORTEDSTORAGEPOOLFEATURES, CIMDataType.UINT16_ARRAY_T, pSupportedStoragePoolFeatures);
    }

    public UnsignedInteger16[] getSupportedStoragePoolFeatures()
    {
        return(UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_SUPPORTEDSTORAGEPOOLFEATURES);
    }
    
    public void setSupportedStoragePoolUsage(UnsignedInteger16[] pSupportedStoragePoolUsage)
            throws IllegalArgumentException
    {
        if (pSupportedStoragePoolUsage == null)
        {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_SUPPORTEDSTORAGEPOOLUSAGE, CIMDataType.UINT16_ARRAY_T, pSupportedStoragePoolUsage);
    }

    public UnsignedInteger16[] getSupportedStoragePoolUsage()
    {
        return(UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_SUPPORTEDSTORAGEPOOLUSAGE);
    }
    
    public void setSupportedSynchronousActions(UnsignedInteger16[] pSupportedSynchronousActions)
            throws IllegalArgumentException
    {
        if (pSupportedSynchronousActions == null)
        {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_SUPPORTEDSYNCHRONOUSACTIONS, CIMDataType.UINT16_ARRAY_T, pSupportedSynchronousActions);
    }

    public UnsignedInteger16[] getSupportedSynchronousActions()
    {
        return(UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_SUPPORTEDSYNCHRONOUSACTIONS);
    }
    
    /**
     * Boolean here is the boxed type, so null is rejected explicitly rather than unboxed.
     */
    public void setThinProvisionedClientSettableReserve(Boolean pThinProvisionedClientSettableReserve)
            throws IllegalArgumentException
    {
        if (pThinProvisionedClientSettableReserve == null)
        {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_THINPROVISIONEDCLIENTSETTABLERESERVE, CIMDataType.BOOLEAN_T, pThinProvisionedClientSettableReserve);
    }

    public Boolean getThinProvisionedClientSettableReserve()
    {
        return(Boolean) mCimInstance.getPropertyValue(CPN_THINPROVISIONEDCLIENTSETTABLERESERVE);
    }
    
    public void setThinProvisionedDefaultReserve(UnsignedInteger64 pThinProvisionedDefaultReserve)
            throws IllegalArgumentException
    {
        if (pThinProvisionedDefaultReserve == null)
        {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_THINPROVISIONEDDEFAULTRESERVE, CIMDataType.UINT64_T, pThinProvisionedDefaultReserve);
    }

    public UnsignedInteger64 getThinProvisionedDefaultReserve()
    {
        return(UnsignedInteger64) mCimInstance.getPropertyValue(CPN_THINPROVISIONEDDEFAULTRESERVE);
    }
    
    /**
     * The four string properties (ElementName, InstanceID, Caption, Description) use STRING_T and
     * are not among the typed properties typeConversion rebuilds; InstanceID is read there only to
     * key the object path.
     */
    public void setElementName(String pElementName)
            throws IllegalArgumentException
    {
        if (pElementName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    public String getElementName()
    {
        return(String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Changing InstanceID through this setter alters the property value; the object path built by
     * typeConversion is derived once and is not recomputed here.
     */
    public void setInstanceID(String pInstanceID)
            throws IllegalArgumentException
    {
        if (pInstanceID == null)
        {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    public String getInstanceID()
    {
        return(String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    public void setCaption(String pCaption)
            throws IllegalArgumentException
    {
        if (pCaption == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    public String getCaption()
    {
        return(String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    public void setDescription(String pDescription)
            throws IllegalArgumentException
    {
        if (pDescription == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    public String getDescription()
    {
        return(String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * Scalar UINT64 property, converted during typeConversion with the same helper as the two
     * element-count properties and the default reserve.
     */
    public void setGeneration(UnsignedInteger64 pGeneration)
            throws IllegalArgumentException
    {
        if (pGeneration == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_GENERATION, CIMDataType.UINT64_T, pGeneration);
    }

    public UnsignedInteger64 getGeneration()
    {
        return(UnsignedInteger64) mCimInstance.getPropertyValue(CPN_GENERATION);
    }

    /**
     * The body is empty, so calling it with any handle, including null, changes nothing in this
     * wrapper.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    // Rebuilds the instance with typed property values, since values may arrive as strings
    private void typeConversion(CIMInstance pInstance)
    {
        // Each entry pairs a property name with the CIM type its getter expects and the value
        // converted by the matching helper. A property that is absent or fails to parse goes in
        // with a null value rather than being dropped from the list.
        CIMProperty<?>[] propList =
        {
            new CIMProperty(CPN_SUPPORTEDSTORAGEELEMENTTYPES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_SUPPORTEDSTORAGEELEMENTTYPES)),
            new CIMProperty(CPN_CLIENTSETTABLEELEMENTUSAGE, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_CLIENTSETTABLEELEMENTUSAGE)),
            new CIMProperty(CPN_CLIENTSETTABLEPOOLUSAGE, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_CLIENTSETTABLEPOOLUSAGE)),
            new CIMProperty(CPN_INITIALREPLICATIONSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_INITIALREPLICATIONSTATE)),
            new CIMProperty(CPN_MAXIMUMELEMENTCREATECOUNT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXIMUMELEMENTCREATECOUNT)),
            new CIMProperty(CPN_MAXIMUMELEMENTDELETECOUNT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXIMUMELEMENTDELETECOUNT)),
            new CIMProperty(CPN_MULTIPLEELEMENTCREATEFEATURES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_MULTIPLEELEMENTCREATEFEATURES)),
            new CIMProperty(CPN_MULTIPLEELEMENTDELETEFEATURES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_MULTIPLEELEMENTDELETEFEATURES)),
            new CIMProperty(CPN_SUPPORTEDASYNCHRONOUSACTIONS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_SUPPORTEDASYNCHRONOUSACTIONS)),
            new CIMProperty(CPN_SUPPORTEDCOPYTYPES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_SUPPORTEDCOPYTYPES)),
            new CIMProperty(CPN_SUPPORTEDSTORAGEELEMENTFEATURES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_SUPPORTEDSTORAGEELEMENTFEATURES)),
            new CIMProperty(CPN_SUPPORTEDSTORAGEELEMENTUSAGE, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_SUPPORTEDSTORAGEELEMENTUSAGE)),
            new CIMProperty(CPN_SUPPORTEDSTORAGEPOOLFEATURES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_SUPPORTEDSTORAGEPOOLFEATURES)),
            new CIMProperty(CPN_SUPPORTEDSTORAGEPOOLUSAGE, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_SUPPORTEDSTORAGEPOOLUSAGE)),            
            new CIMProperty(CPN_SUPPORTEDSYNCHRONOUSACTIONS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_SUPPORTEDSYNCHRONOUSACTIONS)),
            new CIMProperty(CPN_THINPROVISIONEDCLIENTSETTABLERESERVE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_THINPROVISIONEDCLIENTSETTABLERESERVE)),
            new CIMProperty(CPN_THINPROVISIONEDDEFAULTRESERVE, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_THINPROVISIONEDDEFAULTRESERVE)),
            new CIMProperty(CPN_GENERATION, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_GENERATION))
        };
                
        // deriveInstance is given the typed properties and returns a new instance; pInstance is
        // not modified.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // Only InstanceID is put into the key list, matching getKeyPropertyNames. If the incoming
        // instance has no InstanceID, the key property carries a null value.
        CIMProperty<?>[] keyProps = {new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID))};
        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and XML schema name are carried over from the
        // original path, so only the key list differs.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        // The path is attached in a second derivation from the already typed instance, and the
        // result is the one thing stored. Before this line mCimInstance is not set on this path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns null when the property is absent. A value that is already UnsignedInteger16[] passes
     * through as the same array. A String[] is parsed element by element, so {"2","5"} becomes [2,
     * 5]. A single String is wrapped, so "3" becomes a one-element array [3].
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?>  property = pInstance.getProperty(pPropName);
        if ( null != property)
        {
            // A null value fails this instanceof test and falls to the string branches below.
            if (property.getValue() instanceof UnsignedInteger16[])
            {
                propertyValue = (UnsignedInteger16[]) property.getValue();
            }
            else
            {
                try
                {
                    // An element outside 0 to 65535 makes the UnsignedInteger16 constructor throw,
                    // so a single bad entry such as "70000" discards the whole array.
                    if (property.getValue() instanceof String[])
                    {
                        String[] strValueArr = (String[]) property.getValue();
                        if ( strValueArr != null )
                        {
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for(int ndx = 0; ndx < propertyValue.length; ndx++)
                            {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    }
                    else
                    {
                        // Any non-array value other than UnsignedInteger16[] is cast to String
                        // here. A value of another type throws ClassCastException, which is caught
                        // below and yields null.
                        String strValue = (String) property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                }    
                catch(Throwable th)
                {
                    // Every failure, whether a cast, a number format or a range error, is printed
                    // and swallowed, so the caller sees only a null result and construction
                    // continues.
                    th.printStackTrace();
                    propertyValue = null;
                }
            }
        }
                
        return propertyValue;
    }

    /**
     * Scalar version of the array helper: a typed value passes through, and a string such as "4"
     * is parsed to UnsignedInteger16 4.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?>  property = pInstance.getProperty(pPropName);
        if ( null != property)
        {
            if (property.getValue() instanceof UnsignedInteger16)
            {
                propertyValue = (UnsignedInteger16) property.getValue();
            }
            else
            {
                try
                {
                    // A null value also reaches this point, and the constructor then throws for
                    // null input. The exception is caught, so the result stays null.
                    String strValue = (String) property.getValue();
                    // Parsing is strict decimal within 0 to 65535, so "-1" or "65536" throws and
                    // the property ends up null.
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
     * Same flow as the 16-bit helper but for UnsignedInteger64, which accepts decimal strings from
     * "0" up to "18446744073709551615".
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger64 propertyValue = null;
        CIMProperty<?>  property = pInstance.getProperty(pPropName);
        if ( null != property)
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
                    // A value such as "1e3" or " 5" with surrounding text does not parse; the
                    // exception is caught below and null is returned.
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
     * A typed Boolean passes through, a null or absent value gives null, and any other string is
     * converted by Boolean's string constructor.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
    {
        Boolean propertyValue = null;
        CIMProperty<?>  property = pInstance.getProperty(pPropName);
        if ( null != property)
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
                    // Boolean's string constructor yields true only for "true" in any letter case,
                    // so "TRUE" gives true while "yes", "1" or "" give false.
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
     * Used only for InstanceID. A value that is not a String triggers ClassCastException, which is
     * caught, leaving the result null.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
        String propertyValue = null;
        CIMProperty<?>  property = pInstance.getProperty(pPropName);
        if ( null != property)
        {
            try
            {
                propertyValue = (String) property.getValue();
            }
            catch(Throwable th)
            {
                th.printStackTrace();
            }
        }
        
        return propertyValue;
    }
    
    /**
     * Calls the extrinsic CreateGoalSettings method on the CIM object at this wrapper's own object
     * path, passing both arrays as given; null arrays are not checked here.
     */
    public UnsignedInteger16 createGoalSettings(String[] pTemplateGoalSettings, String[] pSupportedGoalSettings)
                        throws WBEMException
    {
        final String METHODNAME = "CreateGoalSettings";
        try
        {
            // Argument names and STRING_ARRAY_T types are sent exactly as written, so they must
            // match the method's parameter names on the server.
            CIMArgument<?>[] inParams =
            {
                new CIMArgument<String[]>("TemplateGoalSettings", CIMDataType.STRING_ARRAY_T, pTemplateGoalSettings),
                new CIMArgument<String[]>("SupportedGoalSettings", CIMDataType.STRING_ARRAY_T, pSupportedGoalSettings)
            };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            
            // Both the client and the object path come from the inherited state set during
            // construction.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), METHODNAME, inParams, outParams);
            // The cast assumes the server returns an UnsignedInteger16. Any other return type
            // throws ClassCastException, which the catch below turns into a WBEMException.
            return (UnsignedInteger16) obj;
        }
        catch(Throwable t)
        {
            // Every failure, including a server-side WBEMException with its own code, is reported
            // to the caller as CIM_ERR_FAILED, without the original exception attached.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }             
    }

}
